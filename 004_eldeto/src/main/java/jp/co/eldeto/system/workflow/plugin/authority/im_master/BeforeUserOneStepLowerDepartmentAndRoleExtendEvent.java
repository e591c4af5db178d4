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
import jp.co.eldeto.system.workflow.plugin.authority.im_master.blogic.LowerDepartmentExtendLogic;
import jp.co.eldeto.system.workflow.plugin.authority.im_master.blogic.RoleExtendLogic;

/**
 * 対象者取得イベント：パラメータ指定ロールに対して、前の処理対象者が所属する部署に所属する役職の下位の部署の職位者を対象とした対象者を取得するクラス<br>
 * このイベントは、前の処理対象者に対して、下位の部署を一段階まで指定できるイベントクラスです。
 * <br>
 *
 */
public class BeforeUserOneStepLowerDepartmentAndRoleExtendEvent extends ExtendEventBase {

	/**
	 * Logics run in registration order; the lower department logic reads the part before the pipe
	 * and the role logic reads the part after it.
	 */
	public BeforeUserOneStepLowerDepartmentAndRoleExtendEvent(){
		super.addExecuteList(new LowerDepartmentExtendLogic());
		super.addExecuteList(new RoleExtendLogic());
	}

	/**
	 * 指定したパラメータを条件として、対象者を取得する<br>
	 *
	 * <BR>○概要<BR>
	 * 指定したパラメータの条件で対象者を取得する。<BR>
	 *
	 * <BR>○実装条件<BR>
	 * パラメータのフォーマットは 以下のとおり<br>
	 *   １つ前の対象者の所属コード＋所属階層取得あり＋上位所属の階層[｜]ロールIDが指定可能。
	 *
	 * <BR>○処理詳細<BR>
	 * <OL>
	 *   <LI>パラメータ：１つ前の対象者の所属コード＋所属階層取得あり＋上位所属の階層[｜]ロールIDで対象者を取得する</LI>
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

		// The parameter has been rewritten in place to the derived form, so a second call on the
		// same object would split the rewritten value.
		return super.execute(workflowParam, matterParam);
	}

	/**
	 * イベントが保持しているパラメータに対して、
	 * １つ前の対象者の所属コード＋所属階層取得あり＋上位所属の階層[｜]ロールIDのパラメータを設定する。<br>
	 * <div style="border: 1px solid #FF0000; margin: 5px; padding: 5px;" >
	 * ＜ポイント＞<br>
	 * <b>ダイナミック経路設定画面で指定するパラメータに、動的に生成できるパラメータを挿入し、新たなパラメータと組み合わせ、各ロジック・グループに渡すパラメータを作成します。</b>
	 * </div><br>
	 * <BR>○概要<br>
	 * １つ前の処理対象者からさらに下位の所属とロールのパラメータを設定する。<BR>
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
			// Both objects are needed for the previous-handler lookup; if the dispatcher returns
			// without throwing, nothing is modified.
			WorkflowExceptionDispatcher.dispatchException(
					new WorkflowPluginException(
							LevelType.ERROR,
							"IMW.PLG.ERR.9052"
							));
			// Ends processing after reporting null input, leaving the parameter as configured.
			return;
		}

		//パラメータを２つに分割 （｜が文字列に入り込むことへの配慮）
		String parameter = workflowParam.getParameter();
		// Escaped because split treats "|" as regex alternation; unescaped it would split between
		// every character.
		String[] params = parameter.split("\\|");
		// Requires exactly one separator; "R01" or "1|R01|X" is rejected, and "1|" also fails
		// because the trailing empty string is removed.
		if(params.length != 2){
			// Reports a parameter that is not in two-part form; if the dispatcher returns
			// normally, the parameter stays unmodified.
			WorkflowExceptionDispatcher.dispatchException(
					new WorkflowPluginException(
							LevelType.ERROR,
							"IMW.PLG.ERR.9052"
							));
			// Returning here ensures params[1] is only read after a successful two-part split.
			return;
		}
		//直前の対象者の所属コードを取得
		String departmentCode = super.getBeforeUserDepartmentParam(
				workflowParam.getLoginGroupId(), workflowParam.getLocaleId(),
				matterParam.getSystemMatterId(), matterParam.getNodeId());
		//直前処理の対象者＋所属階層取得なし
		departmentCode = departmentCode + "^" + "false";
		//上位所属取得階層はそのまま、経由したいロールはそのまま
		departmentCode = departmentCode + "|" + params[1];

		// For department D and "1|ROLE_A" this sets "D^false|ROLE_A"; the first screen value is
		// discarded.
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
		// Reassigned for every entry below; no value carries over between locales.
		Locale local     = null;                  // ロケール
		// Locale conversion and message lookup failures in this block are wrapped as a
		// WorkflowPluginException below.
		try {
			// 表示名の先頭にラベルを追加する
			Iterator<Map.Entry<String, String>> ite = localeMap.entrySet().iterator();
			// setValue keeps the map's key set intact during iteration, so no
			// ConcurrentModificationException arises.
			while(ite.hasNext()){
				Map.Entry<String, String> entry = ite.next();
				local = LocaleUtil.toLocale(entry.getKey());
				// Prefixes the same message key used by the lower-department company-post event
				// onto each base-class label.
				entry.setValue(manager.getMessage(local, "IMW.CAP.PLG.0058") + entry.getValue() );
			}
		}
		catch(Exception e){
			// Callers only ever see a WorkflowPluginException for any failure in the loop.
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
	 *   <LI>パラメータ：１つ前の対象者の所属コード＋所属階層取得あり＋上位所属の階層[｜]ロールIDで対象者を取得する</LI>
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
	 *   <LI>パラメータ：１つ前の対象者の所属コード＋所属階層取得あり＋上位所属の階層[｜]ロールIDで対象者を取得する</LI>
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
	 *   <LI>パラメータ：１つ前の対象者の所属コード＋所属階層取得あり＋上位所属の階層[｜]ロールIDで対象者を取得する</LI>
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
