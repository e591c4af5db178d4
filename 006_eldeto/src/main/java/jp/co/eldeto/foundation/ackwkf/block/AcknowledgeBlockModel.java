package jp.co.eldeto.foundation.ackwkf.block;

/**
 * 稟議ブロック基底インタフェース<br/>
 * 申請ブロック以外の稟議ブロック種類別インタフェースはこのインタフェースを継承する
 * 
 * @see jp.co.eldeto.foundation.ackwkf.WorkFlow
 * @see RouteBlockModel
 */
public interface AcknowledgeBlockModel extends RouteBlockModel {
	/**
	 * このブロックモデルのブロックコードを返す
	 * @return 稟議ブロックコード
	 */
	@Override
	public String getBlockCode();
	
	/**
	 * このブロックモデルのブロックコードを設定する
	 * @param blockCode 稟議ブロックコード
	 */	
	public void setBlockCode(String blockCode);
	
	/**
	 * 稟議ブロック種類を返す
	 * @return 稟議ブロック種類　<br/>
	 * <table>
	 * <tr><td>0</td><td>一人稟議</td></tr>
	 * <tr><td>1</td><td>多人数稟議 通過率優先</td></tr>
	 * <tr><td>2</td><td>多人数稟議 人数優先</td></tr>
	 * <tr><td>3</td><td>多人数稟議 選択承認</td></tr>
	 * <tr><td>4</td><td>多人数稟議 限定交代</td></tr>
	 * <tr><td>5</td><td>多人数稟議 合議</td></tr>
	 * </table>どれか
	 */	
	public String getAcknowledgeType();
	
	/**
	 * 稟議ブロック種類を設定する<br/>
	 * 申請ブロックにはセットできない
	 * @param acknowledgeType 稟議ブロック種類 （以下の固定コード）<br/>
	 * <table>
	 * <tr><td>0</td><td>一人稟議</td></tr>
	 * <tr><td>1</td><td>多人数稟議 通過率優先</td></tr>
	 * <tr><td>2</td><td>多人数稟議 人数優先</td></tr>
	 * <tr><td>3</td><td>多人数稟議 選択承認</td></tr>
	 * <tr><td>4</td><td>多人数稟議 限定交代</td></tr>
	 * <tr><td>5</td><td>多人数稟議 合議</td></tr>
	 * </table><br/>
	 */	
	public void setAcknowledgeType(String acknowledgeType);
	
	/**
	 * 稟議ブロックに設定された稟議プログラムタイプを返す
	 * @return 稟議プログラムタイプ
	 */
	public String getBeforeProgram();
	
	/**
	 * 稟議プログラムタイプを設定した稟議ブロックに設定する
	 * @param beforeProgram 稟議プログラムタイプ
	 */
	public void setBeforeProgram(String beforeProgram);
	
	/**
	 * 稟議ブロックの中断タイムを返す
	 * @return int 中断タイム　期間を分単位で数値化したもの
	 */
	public int getAcknowledgeTerm();
	
	/**
	 * 稟議ブロックの中断タイムを設定する
	 * @param acknowledgeTerm 中断タイム　期間を分単位で数値化したもの
	 */
	public void setAcknowledgeTerm(int acknowledgeTerm);
	
	/**
	 * 稟議コンテンツ格納パスを返す
	 * @return 稟議コンテンツ格納パス
	 */
	public String getAcknowledgeContentsPath();
	
	/**
	 * 稟議コンテンツ格納パスを設定する<br/>
	 * 
	 * @param acknowledgeContentsPath 稟議選択画面上で選択可能としたい稟議ディレクトリ
	 */
	public void setAcknowledgeContentsPath(String acknowledgeContentsPath);
	
	
}
