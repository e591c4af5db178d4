package jp.co.eldeto.system.workflow.plugin.authority.im_master;

import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import jp.co.eldeto.common.aid.jdk.java.util.LocaleUtil;
import jp.co.eldeto.foundation.security.message.MessageManager;
import jp.co.eldeto.foundation.workflow.exception.WorkflowException;
import jp.co.eldeto.foundation.workflow.exception.WorkflowPluginException;
import jp.co.eldeto.foundation.workflow.listener.model.TargetUserModel;
import jp.co.eldeto.foundation.workflow.listener.model.WorkflowSortCondition;
import jp.co.eldeto.foundation.workflow.listener.param.WorkflowAuthorityParameter;
import jp.co.eldeto.foundation.workflow.listener.param.WorkflowMatterParameter;
import jp.co.eldeto.foundation.workflow.listener.param.WorkflowParameter;
import jp.co.eldeto.foundation.workflow.plugin.authority.im_master.model.UserDataModel;
import jp.co.eldeto.system.workflow.exception.LevelType;
import jp.co.eldeto.system.workflow.exception.WorkflowExceptionDispatcher;
import jp.co.eldeto.system.workflow.listener.model.ITargetData;
import jp.co.eldeto.system.workflow.plugin.authority.im_master.blogic.CompanyPostExtendLogic;
import jp.co.eldeto.system.workflow.plugin.authority.im_master.blogic.LowerDepartmentExtendLogic;

/**
 * 対象者取得イベント：パラメータ指定担当者に対して前ユーザが所属する部署に所属する役職の下位の部署の職位者を対象とした対象者を取得するクラス<br>
 * このイベントは、前の処理対象者に対して、下位の部署を一段階まで指定できるイベントクラスです。
 * <br>
 *
 */
public class BeforeUserOneStepLowerDepartmentAndCompanyPostExtendEvent extends ExtendEventBase {

	/**
	 * Logics run in registration order, so the department logic comes before the company post
	 * logic, matching the department part first and post part second of the built parameter.
	 */
	public BeforeUserOneStepLowerDepartmentAndCompanyPostExtendEvent(){
		super.addExecuteList(new LowerDepartmentExtendLogic());
		super.addExecuteList(new CompanyPostExtendLogic());
	}

	/**
	 * 指定したパラメータを条件として、対象者を取得する<br>
	 *
	 * <BR>○概要<BR>
	 * 指定したパラメータの条件で対象者を取得する。<BR>
	 *
	 * <BR>○実装条件<BR>
	 * パラメータのフォーマットは 以下のとおり<br>
	 *   １つ前の対象者の所属コード＋所属階層取得あり＋上位所属の階層[｜]会社内役職IDが指定可能。
	 *
	 * <BR>○処理詳細<BR>
	 * <OL>
	 *   <LI>パラメータ：１つ前の対象者の所属コード＋所属階層取得あり＋上位所属の階層[｜]会社内役職IDで対象者を取得する</LI>
	 *   <LI>上記対象者を返却する</LI>
	 * </OL>
	 *
	 * @param workflowParam ワークフロープラグインパラメータ
	 * @param matterParam 案件情報パラメータ
	 * @return ユーザ情報モデルのリスト
	 * @exception WorkflowException ワークフロー例外
	 */
	public List<UserDataModel> execute(
			WorkflowAuthorityParameter workflowParam,
			WorkflowMatterParameter matterParam)
	throws WorkflowException
	{
		// パラメータの修正を行う
		modifyParam(workflowParam, matterParam);

		// The parameter is rewritten in place before delegation; calling this method twice on the
		// same workflowParam would split the already rewritten value.
		return super.execute(workflowParam, matterParam);
	}

	/**
	 * イベントが保持しているパラメータに対して、
	 * １つ前の対象者の所属コード＋所属階層取得あり＋上位所属の階層[｜]会社内役職IDのパラメータを設定する。<br>
	 * <div style="border: 1px solid #FF0000; margin: 5px; padding: 5px;" >
	 * ＜ポイント＞<br>
	 * <b>ダイナミック経路設定画面で指定するパラメータに、動的に生成できるパラメータを挿入し、新たなパラメータと組み合わせ、各ロジック・グループに渡すパラメータを作成します。</b>
	 * </div><br>
	 * <BR>○概要<br>
	 * １つ前の処理対象者からさらに下位の所属と会社内役職のパラメータを設定する。<BR>
	 *
	 * <BR>○実装条件<br>
	 * なし
	 *
	 * <BR>○存在しないパラメータの場合<br>
	 * IDに紐づいたパラメータが存在しない場合、エラーとする。
	 *
	 * <BR>○処理詳細<br>
	 * <OL>
	 * <LI>引数で渡されたパラメータを分割</LI>
	 * <LI>処理結果が分割数<>2 の場合、例外処理を行う</LI>
	 * <LI>１つ前の対処者の所属コードを取得し、直前処理の対象者＋所属階層取得“なし”のパラメータを設定する。</LI>
	 * <LI>各種パラメータ情報の内容を追記する。</LI>
	 * <LI>上記パラメータをbasic I/Fに設定する</LI>
	 * </OL>
	 * @param workflowParam ワークフロープラグインパラメータ
	 * @param matterParam 案件情報パラメータ
	 * @exception WorkflowException ワークフロー例外
	 */
	private void modifyParam(
			WorkflowAuthorityParameter workflowParam,
			WorkflowMatterParameter matterParam)
	throws WorkflowException
	{
		// 入力値のチェック
		if( (workflowParam == null) ||
			(matterParam == null) ){
			// Null input is reported through the dispatcher; if that returns normally the method
			// stops here and the parameter is unchanged.
			WorkflowExceptionDispatcher.dispatchException(
					new WorkflowPluginException(
							LevelType.ERROR,
							"IMW.PLG.ERR.9052"
							));
			return;
		}

		//パラメータを２つに分割 （｜が文字列に入り込むことへの配慮）
		String parameter = workflowParam.getParameter();
		// split takes a regex, so the pipe must be escaped; for example "2|POST01" gives ["2",
		// "POST01"]. A parameter of null would fail here before the length check.
		String[] params = parameter.split("\\|");
		// Exactly one pipe is accepted; "2" or "2|A|B" is rejected. Trailing empty parts are
		// dropped by split, so "2|" also has length 1 and is rejected.
		if(params.length != 2){
			// Reports a parameter that does not have exactly two parts; if dispatchException
			// returns normally, the parameter is left unchanged.
			WorkflowExceptionDispatcher.dispatchException(
					new WorkflowPluginException(
							LevelType.ERROR,
							"IMW.PLG.ERR.9052"
							));
			// Stops after reporting a malformed parameter, so params[1] below is only read when
			// split produced exactly two parts.
			return;
		}
		//直前の対象者の所属コードを取得
		String departmentCode = super.getBeforeUserDepartmentParam(
				workflowParam.getLoginGroupId(), workflowParam.getLocaleId(),
				matterParam.getSystemMatterId(), matterParam.getNodeId());
		//直前処理の対象者＋所属階層取得なし
		departmentCode = departmentCode + "^" + "false";
		//上位所属取得階層はそのまま、経由したい会社内役職はそのまま
		departmentCode = departmentCode + "|" + params[1];

		// With department code D and parameter "2|POST01" the result is "D^false|POST01";
		// params[0] from the screen is dropped and replaced by the derived code.
		workflowParam.setParameter(departmentCode);
	}

	/**
	 * 国ごとに表示ラベルを切り替えるメソッド<br>
	 * <br>
	 * <b>【概要】</b><br>
	 * 国ごとに表示ラベルを切り替えるためのメソッド。<br>
	 * 多言語対応でない場合にこのメソッドをオーバーライドする必要はない。<br>
	 * <br>
	 * <b>【処理詳細】</b><br>
	 * <ol>
	 * 	<li>アプリケーションから送られてきていた多言語情報を、イベントに登録されたメッセージIDを元に各言語ごとに表示ラベルを設定する。</li>
	 * </ol><br>
	 * @param workflowParam ワークフロー共通パラメータ
	 * @return Map<String, String> ロケールIDをキー、表示ラベルを値とするマップ
	 * @exception WorkflowException 表示名の取得に失敗した場合にスロー
	 */
	public Map<String, String> getDisplayName(WorkflowParameter workflowParam) throws WorkflowException {
		// 親クラスのメソッドで表示名を取得
		Map<String, String> localeMap = super.getDisplayName(workflowParam);
		// メッセージマネージャーを取得
		MessageManager manager   = MessageManager.getInstance();
		// Reused across iterations; it only holds the locale of the entry being processed.
		Locale local     = null;                  // ロケール
		// Any exception thrown by locale conversion or message lookup in this block is wrapped as
		// a WorkflowPluginException below.
		try {
			// 表示名の先頭にラベルを追加する
			Iterator<Map.Entry<String, String>> ite = localeMap.entrySet().iterator();
			// Values are replaced through the entry rather than by put, so the map is not
			// structurally changed while it is being iterated.
			while(ite.hasNext()){
				Map.Entry<String, String> entry = ite.next();
				local = LocaleUtil.toLocale(entry.getKey());
				// The label is prepended to the base-class name, e.g. label L and name N become
				// "LN" with no separator.
				entry.setValue(manager.getMessage(local, "IMW.CAP.PLG.0058") + entry.getValue() );
			}
		}
		catch(Exception e){
			// Wraps any lookup failure so callers only ever see a WorkflowPluginException.
			throw new WorkflowPluginException(e);
		}

		return localeMap;
	}

	/**
	 * 指定したパラメータを条件として、対象者を取得する<br>
	 *
	 * <BR>○概要<BR>
	 * 指定したパラメータの条件で対象者を取得する。<BR>
	 *
	 * <BR>○実装条件<BR>
	 * なし
	 *
	 * <BR>○処理詳細<BR>
	 * <OL>
	 *   <LI>パラメータ：１つ前の対象者の所属コード＋所属階層取得あり＋上位所属の階層[｜]会社内役職IDで対象者を取得する</LI>
	 *   <LI>上記対象者を返却する</LI>
	 * </OL>
	 *
	 * @param workflowParam  ワークフロープラグインパラメータ
	 * @param matterParam 案件情報パラメータ
	 * @param sort ソート条件
	 * @return Map<String, TargetUserModel[]> 対象者情報ユーザモデル
	 * @exception WorkflowException ワークフロー例外
	 */
	public Map<String, TargetUserModel[]> getTargetUserList(
			WorkflowAuthorityParameter workflowParam,
			WorkflowMatterParameter matterParam,
			WorkflowSortCondition[] sort
	)
	throws WorkflowException {
		// パラメータの修正を行う
		modifyParam(workflowParam, matterParam);

		return super.getTargetUserList(workflowParam, matterParam, sort);
	}

	/**
	 * 指定したパラメータを条件として、対象者を取得する<br>
	 *
	 * <BR>○概要<BR>
	 * 指定したパラメータの条件で対象者を取得する。<BR>
	 *
	 * <BR>○実装条件<BR>
	 * なし
	 *
	 * <BR>○処理詳細<BR>
	 * <OL>
	 *   <LI>パラメータ：１つ前の対象者の所属コード＋所属階層取得あり＋上位所属の階層[｜]会社内役職IDで対象者を取得する</LI>
	 *   <LI>上記対象者を返却する</LI>
	 * </OL>
	 *
	 * @param workflowParam  ワークフロープラグインパラメータ
	 * @param matterParam 案件情報パラメータ
	 * @param sort ソート条件
	 * @return Map<String, ITargetData[]> 選択情報
	 * @exception WorkflowException ワークフロー例外
	 */
	public Map<String, ITargetData[]> getUserInfoList(
			WorkflowAuthorityParameter workflowParam,
			WorkflowMatterParameter matterParam,
			WorkflowSortCondition[] sort
	)
	throws WorkflowException {
		// パラメータの修正を行う
		modifyParam(workflowParam, matterParam);

		return super.getUserInfoList(workflowParam, matterParam, sort);
	}

	/**
	 * 担当したユーザが配属していた組織を取得する<br>
	 * 経路を作成する際に利用する<br>
	 *
	 * <BR>○概要<BR>
	 * 経路作成に必要となる組織情報を取得する<BR>
	 *
	 * <BR>○実装条件<BR>
	 * なし
	 *
	 * <BR>○処理詳細<BR>
	 * <OL>
	 *   <LI>パラメータ：１つ前の対象者の所属コード＋所属階層取得あり＋上位所属の階層[｜]会社内役職IDで対象者を取得する</LI>
	 *   <LI>上記対象者を返却する</LI>
	 * </OL>
	 *
	 * @param workflowParam  ワークフロープラグインパラメータ
	 * @param matterParam 案件情報パラメータ
	 * @return Map<String,Map<String,UserDataModel>>ユーザモデルリスト
	 * @exception WorkflowException ワークフロー例外
	 */
	public Map<String, Map<String, UserDataModel>> getTargetUserOrgzList(
			WorkflowAuthorityParameter workflowParam,
			WorkflowMatterParameter matterParam
	)
	throws WorkflowException {
		// パラメータの修正を行う
		modifyParam(workflowParam, matterParam);

		return super.getTargetUserOrgzList(workflowParam, matterParam);
	}
}
