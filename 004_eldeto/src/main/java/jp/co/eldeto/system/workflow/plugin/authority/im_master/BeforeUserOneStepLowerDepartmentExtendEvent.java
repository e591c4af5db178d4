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
import jp.co.eldeto.system.workflow.plugin.authority.im_master.blogic.LowerDepartmentExtendLogic;

/**
 * 対象者取得イベント：パラメータ指定所属に対して前ユーザ（所属階層まで指定）の下位の部署の職位者を対象を取得するクラス<br>
 * このイベントは、前の処理対象者に対して、下位の部署を一段階まで指定できるイベントクラスです。
 * <br>
 *
 */
public class BeforeUserOneStepLowerDepartmentExtendEvent extends ExtendEventBase {

	/**
	 * Only the lower department logic is registered, so the built parameter has no pipe part.
	 */
	public BeforeUserOneStepLowerDepartmentExtendEvent(){
		super.addExecuteList(new LowerDepartmentExtendLogic());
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
	 *   <LI>パラメータ：１つ前の対象者の所属コード＋所属階層取得なしで対象者を取得する</LI>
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

		// Delegates with the parameter already replaced by "code^false"; the screen-entered value
		// is not used.
		return super.execute(workflowParam, matterParam);
	}

	/**
	 * イベントが保持しているパラメータに対して、
	 * １つ前の対処者の所属コードを設定する。<br>
	 * ＜ポイント＞
	 * <b>ダイナミック経路設定画面で指定するパラメータに、動的に生成できるパラメータを挿入し、新たなパラメータと組み合わせ、各ロジック・グループに渡すパラメータを作成します。</b>
	 * <BR>○概要<br>
	 * １つ前の対処者の所属コード＋所属階層取得なしのパラメータを設定する。<BR>
	 *
	 * <BR>○実装条件<br>
	 * なし
	 *
	 * <BR>○存在しないパラメータの場合<br>
	 * IDに紐づいたパラメータが存在しない場合、エラーとする。
	 *
	 * <BR>○処理詳細<br>
	 * <OL>
	 * <LI>１つ前の対処者の所属コードを取得し、直前処理の対象者＋所属階層取得なしのパラメータを設定する。</LI>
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
			// Null input cannot be used to find the previous handler, so it is reported as an
			// error instead of building a parameter.
			WorkflowExceptionDispatcher.dispatchException(
					new WorkflowPluginException(
							LevelType.ERROR,
							"IMW.PLG.ERR.9052"
							));
			// Without a throw from the dispatcher, the method exits with the parameter untouched.
			return;
		}
		//直前の対象者の所属コードを取得
		String departmentCode = super.getBeforeUserDepartmentParam(
				workflowParam.getLoginGroupId(), workflowParam.getLocaleId(),
				matterParam.getSystemMatterId(), matterParam.getNodeId());
		//直前処理の対象者＋所属階層取得なし
		departmentCode = departmentCode + "^" + "false";

		// For department code D this sets "D^false"; no split is done, so whatever was configured
		// on screen is ignored entirely.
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
		// Built fresh instead of from the base class, so the label is only the message for this
		// event's key.
		Map<String, String>            localeMap = new HashMap<String, String>();        // ロケールマップ
		// Obtained once and reused for every target locale below.
		MessageManager                 manager   = MessageManager.getInstance();        // メッセージマネージャー
		// Reassigned for each target locale in the loop below.
		Locale                         local     = null;                  // ロケール
		// 各言語ごとに選択項目の表示ラベルを動的に取得する
		try {
			// An empty target-locale list returns an empty map; a repeated locale ID overwrites
			// its earlier entry.
			for(String localeId : workflowParam.getTargetLocales()){
				local = LocaleUtil.toLocale(localeId);
				// ロケールに対応した表示ラベルを設定する
				localeMap.put(
						localeId,
						manager.getMessage(local, "IMW.CAP.PLG.0044"));
			}
		}
		catch(Exception e){
			// Wrapping means any locale or message failure surfaces only as a
			// WorkflowPluginException.
			throw new WorkflowPluginException(e);
		}

		// Keys are the locale IDs exactly as supplied by the caller.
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
	 *   <LI>パラメータ：直前処理対象者の所属コード＋所属階層取得なしで対象者を取得する</LI>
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
	 *   <LI>パラメータ：直前処理対象者の所属コード＋所属階層取得なしで対象者を取得する</LI>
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
	 *   <LI>パラメータ：直前処理対象者の所属コード＋所属階層取得なしで対象者を取得する</LI>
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
