package jp.co.eldeto.system.workflow.plugin.authority.im_master;

import java.util.HashMap;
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
import jp.co.eldeto.system.workflow.plugin.authority.im_master.blogic.DepartmentExtendLogic;

/**
 * 対象者取得イベント：パラメータ指定所属に対して前ユーザ（所属階層まで指定）を対象者として取得するクラス<br>
 * <br>
 *
 */
public class BeforeUserDepartmentExtendEvent extends ExtendEventBase {

	/**
	 * Registers the single logic this event delegates to, so the parameter passed on to the base
	 * class must be the plain department code that DepartmentExtendLogic reads, with no extra
	 * separators.
	 */
	public BeforeUserDepartmentExtendEvent(){
		super.addExecuteList(new DepartmentExtendLogic());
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
	 *   <LI>パラメータ：直前処理対象者の所属コードで対象者を取得する</LI>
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

		// modifyParam has already replaced the route-screen parameter with the previous handler's
		// department code, so the base class sees only that code and never the value configured on
		// screen.
		return super.execute(workflowParam, matterParam);
	}

	/**
	 * イベントが保持しているパラメータに対して、
	 * 直前処理対象者の所属コードのパラメータを設定する。<br>
	 *
	 * <BR>○概要<br>
	 * 直前処理対象者の所属コードをパラメータとして設定する。<BR>
	 *
	 * <BR>○実装条件<br>
	 * なし
	 *
	 * <BR>○存在しないパラメータの場合<br>
	 * IDに紐づいたパラメータが存在しない場合、エラーとする。
	 *
	 * <BR>○処理詳細<br>
	 * <OL>
	 * <LI>直前に処理された対象者の所属コードを取得</LI>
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
			// Both parameters are needed to look up the previous handler, so a null for either is
			// reported as an error instead of building a parameter.
			WorkflowExceptionDispatcher.dispatchException(
					new WorkflowPluginException(
							LevelType.ERROR,
							"IMW.PLG.ERR.9052"
							));
			// If dispatchException returns without throwing, the parameter is left unchanged and
			// the caller still goes on to call the base class with it.
			return;
		}

		//直前の対象者の所属コードを取得
		String departmentCode = super.getBeforeUserDepartmentParam(
				workflowParam.getLoginGroupId(), workflowParam.getLocaleId(),
				matterParam.getSystemMatterId(), matterParam.getNodeId());

		// This overwrites whatever parameter was configured for the event, so the same
		// workflowParam object carries the derived value into the super call that follows.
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
		// A fresh map is built here instead of calling the base getDisplayName, so this event's
		// label is the bare message for its key with no prefix.
		Map<String, String>            localeMap = new HashMap<String, String>();        // ロケールマップ
		MessageManager                 manager   = MessageManager.getInstance();        // メッセージマネージャー
		Locale                         local     = null;                  // ロケール
		// 各言語ごとに選択項目の表示ラベルを動的に取得する
		try {
			// One entry is added per target locale; an empty locale list yields an empty map, and
			// a duplicate locale ID simply overwrites its earlier entry.
			for(String localeId : workflowParam.getTargetLocales()){
				local = LocaleUtil.toLocale(localeId);
				// ロケールに対応した表示ラベルを設定する
				localeMap.put(
						localeId,
						manager.getMessage(local, "IMW.CAP.PLG.0035"));
			}
		}
		catch(Exception e){
			// Any failure while converting a locale or reading a message is wrapped, so callers
			// only ever see a WorkflowPluginException from this loop.
			throw new WorkflowPluginException(e);
		}

		// Keys are the locale ID strings exactly as received, not normalised by LocaleUtil.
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
	 *   <LI>パラメータ：直前処理対象者の所属コードで対象者を取得する</LI>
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
	 *   <LI>パラメータ：直前処理対象者の所属コードで対象者を取得する</LI>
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
	 *   <LI>パラメータ：直前処理対象者の所属コードで対象者を取得する</LI>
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
