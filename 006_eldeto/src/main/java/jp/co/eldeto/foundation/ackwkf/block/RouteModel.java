package jp.co.eldeto.foundation.ackwkf.block;

/**
 * 稟議ルートロジック<br/>
 * 稟議ルートをモデリングするためのインタフェース<br/>
 * ブロック生成処理はこのインタフェースをもとに接続を行うため<br/>
 * 稟議ルート情報のみカスタマイズ可能だが稟議ブロック作成に関しては<br/>
 * 変更してはいけない
 * 
 * @see jp.co.eldeto.foundation.ackwkf.WorkFlow
 */
public interface RouteModel {
	/**
	 * 発行済みの稟議ルート情報テーブルの該当コードを返す
	 * @return 稟議ルート情報コード
	 */
	public String getRouteCode();

	/**
	 * 発行済みの稟議ルート履歴情報テーブルの該当コードを返す
	 * @return 稟議ルート履歴情報コード
	 */	
	public String getRouteHistoryCode();
	
	/**
	 * 設定された稟議ルート名を返す
	 * @return 稟議ルート名
	 */	
	public String getName();
	
	/**
	 * 稟議ルート名を設定する
	 * @param name 稟議ルート名
	 */	
	public void setName(String name) throws IllegalArgumentException;
	
	/**
	 * 設定された稟議ルートカテゴリコードを返す
	 * @return 稟議ルートカテゴリコード
	 */	
	public String getCategoryCode();
	
	/**
	 * 既存の稟議ルートカテゴリコードを設定する　新規ルートカテゴリは作成できない
	 * @param categoryCode 稟議ルートカテゴリコード
	 */	
	public void setCategoryCode(String categoryCode);
	
	/**
	 * 設定された申請ブロックを返す
	 * @return 申請ブロック
	 * @see ApplyBlockModel
	 */
	public ApplyBlockModel getApplyBlock();
	
	/**
	 * 一人の稟議者（ユーザ）による承認を可能とする一人稟議ブロックを作成する
	 * @return 一人ユーザ稟議ブロック
	 * @param userCode 該当する稟議ユーザコード
	 * @param orgn_name 該当する稟議ユーザのオーガニゼーション名
	 * @param orgnPath 該当するオーガニゼーションのパス
	 * @param postName 該当する稟議ユーザのポスト名
	 * @see UserAcknowledgeBlockModel
	 */
	public UserAcknowledgeBlockModel createUserAcknowledgeBlock(String userCode, String orgn_name, String orgnPath, String postName);
	
	/**
	 * <p>一人の稟議者（ユーザ）による承認を可能とする一人稟議ブロックを作成する<br/>
	 * 引数のプログラムタイプは選択時、稟議選択定義より検索して存在する<br/>
	 * プログラムタイプのみをテーブルに保存する</p>
	 * <p>＊beforeProgram と afterProgramは別の申請ルートで申請されても変更されない<br/>
	 *    以下のメソッドを使用する場合は注意して使用する必要がある。</p>
	 * @return 一人ユーザ稟議ブロック
	 * @param userCode 該当する稟議ユーザコード
	 * @param orgn_name 該当する稟議ユーザのオーガニゼーション名
	 * @param orgnPath 該当するオーガニゼーションのパス
	 * @param postName 該当する稟議ユーザのポスト名
	 * @param beforeProgram 該当する稟議申請時にコールされる前カスタムクラスのプログラムID
	 * @param afterProgram 該当する稟議承認時にコールされる後カスタムクラスのプログラムID
	 * @see UserAcknowledgeBlockModel
	 */
	public UserAcknowledgeBlockModel createUserAcknowledgeBlock(String userCode, String orgn_name, String orgnPath, String postName, String beforeProgram, String afterProgram);
	
	/**
	 * 多人数をグルーピングし稟議行動を設定したグループを利用した稟議ブロックを作成する<br/>
	 * 作成されたグループ稟議ブロックは、コピーされた各モデルはテーブルにグルーピングコードで保存され<br/>
	 * 稟議獲得時に稟議行動コードを検索し、稟議者合議するかどうか決定される
	 * @return グループ稟議ブロック
	 * @param groupCode 稟議グループコード　指定すると全ブロックモデルに同じIDがつく
	 * @param groupName 稟議グループ名称　指定するとグループ全てのコード名が変更される
	 * @param orgnPath 該当するオーガニゼーションのパス
	 * @param candidate_type 稟議ブロック申請者および候補者タイプ 作成されたブロックは同じ設定がされる
	 * @see GroupingAcknowledgeBlockModel
	 */
	public GroupingAcknowledgeBlockModel createGroupingAcknowledgeBlock(String groupCode, String groupName, String orgnPath, CandidateType candidate_type);
	
	/**
	 * <p>多人数をグルーピングし稟議行動を設定したグループを利用した稟議ブロックを作成する<br/>
	 * 作成されたグループ稟議ブロックは、コピーされた各モデルはテーブルにグルーピングコードで保存され<br/>
	 * 稟議獲得時に稟議行動コードを検索し、稟議者合議するかどうか決定される</p>
	 *　<p>beforeProgram と afterProgramを設定すると以下のメソッドで生成したモデルの接続コピーを<br/>
	 *	setBeforeProgram(String) およびsetAfterProgram(String)で接続すると<br/>
	 *	他の申請ルートで申請された際もプログラムを呼ぶことができる。</p>
	 * @return グループ稟議ブロック
	 * @param groupCode 稟議グループコード　指定すると全ブロックモデルに同じIDがつく
	 * @param groupName 稟議グループ名称　指定するとグループ全てのコード名が変更される
	 * @param orgnPath 該当するオーガニゼーションのパス
	 * @param candidate_type 稟議ブロック申請者および候補者タイプ 作成されたブロックは同じ設定がされる
	 * @param beforeProgram 該当する稟議申請時にコールされる前カスタムクラスのプログラムID
	 * @param afterProgram 該当する稟議承認時にコールされる後カスタムクラスのプログラムID
	 * @see GroupingAcknowledgeBlockModel
	 */
	public GroupingAcknowledgeBlockModel createGroupingAcknowledgeBlock(String groupCode, String groupName, String orgnPath, CandidateType candidate_type ,String beforeProgram, String afterProgram);
		
	/**
	 * <p>多人数の稟議者（ユーザ）による選択承認を可能とする選択承認ブロックを作成する</p>
	 * @return 選択承認ブロック
	 * @see ChoiceAcknowledgeBlockModel
	 */
	public ChoiceAcknowledgeBlockModel createChoiceAcknowledgeBlock(boolean endable);
	
	/**
	 * <p>多人数の稟議者（ユーザ）による選択承認を可能とする選択承認ブロックを作成する</p>
	 *　<p>beforeProgram と afterProgramを設定すると以下のメソッドで生成したモデルの接続コピーを<br/>
	 *	setBeforeProgram(String) およびsetAfterProgram(String)で接続すると<br/>
	 *	他の申請ルートで申請された際もプログラムを呼ぶことができる。</p>
	 *　<p>beforeProgram と afterProgramを設定すると以下のメソッドで生成したモデルの接続コピーを<br/>
	 *	addNextBlock(AcknowledgeBlockModel)で接続すると<br/>
	 *	他の申請ルートで申請された際もプログラムを呼ぶことができる。</p>
	 * @return 選択承認ブロック
	 * @param beforeProgram 該当する稟議申請時にコールされる前カスタムクラスのプログラムID
	 * @param afterProgram 該当する稟議承認時にコールされる後カスタムクラスのプログラムID
	 * @see ChoiceAcknowledgeBlockModel
	 */	
	public ChoiceAcknowledgeBlockModel createChoiceAcknowledgeBlock(boolean endable, String beforeProgram, String afterProgram);
	
	/**
	 * <p>多人数の稟議者（ユーザ）の中の一人によって窓口承認を可能とする窓口承認ブロックを作成する<br/>
	 * グループ、実行層など直接稟議者が指定できない場合に使用する</p>
	 * @return 窓口承認ブロック
	 * @see AttachedAcknowledgeBlockModel
	 */
	public AttachedAcknowledgeBlockModel createAttachedAcknowledgeBlock(boolean endable, CandidateType candidate_type);
	
	/**
	 * <p>多人数の稟議者（ユーザ）の中の一人によって窓口承認を可能とする窓口承認ブロックを作成する<br/>
	 * 窓口承認ブロック同等</p>
	 *　<p>beforeProgram と afterProgramを設定すると以下のメソッドで生成したモデルの接続コピーを<br/>
	 *	addNextBlock(AcknowledgeBlockModel)で接続すると<br/>
	 *	他の申請ルートで申請された際もプログラムを呼ぶことができる。</p>
	 * @return 窓口承認ブロック
	 * @param beforeProgram 該当する稟議申請時にコールされる前カスタムクラスのプログラムID
	 * @param afterProgram 該当する稟議承認時にコールされる後カスタムクラスのプログラムID
	 * @see AttachedAcknowledgeBlockModel
	 */	
	public AttachedAcknowledgeBlockModel createAttachedAcknowledgeBlock(boolean endable, CandidateType candidate_type, String beforeProgram, String afterProgram);
	
	
	/**
	 * <p>多人数の稟議者（ユーザ）の中の一人を決定し、抜き出しを実行するサイン登録窓口承認を可能とする<br/>
	 * サイン登録窓口承認ブロックを作成する</p>
	 * @return サイン登録窓口承認ブロック
	 * @see UpperAcknowledgeBlockModel
	 */
	public UpperAcknowledgeBlockModel createUpperAcknowledgeBlock(boolean endable,  CandidateType candidate_type);

	/**
	 * <p>多人数の稟議者（ユーザ）の中の一人を決定し、抜き出しを実行するサイン登録窓口承認を可能とする<br/>
	 * サイン登録窓口承認ブロックを作成する</p>
	 *　<p>次の稟議ブロックとして登録することで他の申請ルートの際に呼び出す事も可能</p>
	 * @return サイン登録窓口承認ブロック
	 * @param beforeProgram 該当する稟議申請時にコールされる前カスタムクラスのプログラムID
	 * @param afterProgram 該当する稟議承認時にコールされる後カスタムクラスのプログラムID
	 * @see UpperAcknowledgeBlockModel
	 */
	public UpperAcknowledgeBlockModel createUpperAcknowledgeBlock(boolean endable,  CandidateType candidate_type, String beforeProgram, String afterProgram);
}
