/*
 * Supplies the data an image tag needs to draw the flow of one matter, identified by
 * systemMatterId. getXmlString, getActvNodes and getImageFileData each fetch the matter status
 * through the inherited getUserMatterStatus and branch to the active, completed or archived
 * source, with archived matters also passing their archive month. localeId and loginGroupId come
 * from the base class. An unrecognised status code is reported as IMW.SRV.ERR.2036 with a null
 * result, except in getActvNodes, which returns an empty JSON object.
 */
package jp.co.eldeto.system.workflow.taglib;

import jp.co.eldeto.common.platform.log.Logger;
import jp.co.eldeto.foundation.workflow.application.general.ActvMatter;
import jp.co.eldeto.foundation.workflow.application.general.ArcMatter;
import jp.co.eldeto.foundation.workflow.application.general.CplMatter;
import jp.co.eldeto.foundation.workflow.application.model.UserMatterStatusModel;
import jp.co.eldeto.foundation.workflow.code.MatterStatus;
import jp.co.eldeto.foundation.workflow.exception.WorkflowException;
import jp.co.eldeto.foundation.workflow.util.WorkflowImageManager;
import jp.co.eldeto.system.workflow.exception.LevelType;
import jp.co.eldeto.system.workflow.exception.WorkflowExceptionDispatcher;
import jp.co.eldeto.system.workflow.taglib.util.ImartTag4WorkflowUtil;
import jp.co.eldeto.system.workflow.util.Draw2dUtil;
import jp.co.eldeto.system.workflow.util.WorkflowUtil;

import org.json.simple.JSONObject;

/**
 * ワークフロー 業務システム用画像コンポーネントタグのフロー画像コンポーネント<br>
 *
 * 使用方法：<br>
 * &lt;im_flowimage:flowimage system_matter_id="システム案件管理ID"/&gt;<br>
 * または、<br>
 * &lt;im_workflow:flowimage system_matter_id="システム案件管理ID"/&gt;<br>
 *
 * 引数：<br>
 *  system_matter_id ＝ "システム案件管理ID"<br>
 */
@SuppressWarnings("serial")
public class WorkflowFlowImage extends AbstractImageTagHandler{

	/** ロガー */
	protected static Logger logger = Logger.getLogger(WorkflowFlowImage.class);

	/** シリアルID */
	private static final long serialVersionUID = -3999570050782604982L;

	/** 画像ファイル名 */
	private static final String IMAGE_FILE_NAME = "flow_image";

	/** 業務システム案件管理ID */
	private String systemMatterId = null;

	/**
	 * コンストラクタ
	 */
	public WorkflowFlowImage(){
		// Starts with no id, so validate rejects the tag until the attribute is set.
		systemMatterId = null;
	}

	/**
	 * 業務システム案件管理IDを設定
	 *
	 * @param systemMatterId 業務システム案件管理ID
	 */
	public void setSystemMatterId(String systemMatterId) {
		this.systemMatterId = systemMatterId;
	}

	/**
	 * @see jp.co.eldeto.system.workflow.taglib.AbstractImageTagHandler#validate()
	 */
	@Override
	protected boolean validate() {
		// Only the presence of the id is checked here; whether the matter exists is found later by
		// getUserMatterStatus.
		if (ImartTag4WorkflowUtil.isBlank(systemMatterId)) {
			logger.warn(WorkflowUtil.getMessage("IMW.SRV.ERR.2027"));	//パラメータが不正です。
			return false;
		}
		return true;
	}

	/**
	 * 画像表示に使用されるXMLデータ文字列を取得する
	 *
	 * @return String XMLデータ文字列
	 * @throws WorkflowException ワークフローAPI例外処理
	 */
	@Override
	protected String getXmlString() throws WorkflowException {

		// Status is looked up on every call rather than cached, so each of the three
		// status-branching methods queries it separately.
		UserMatterStatusModel status = getUserMatterStatus(systemMatterId);
		String statusCd = status.getMatterStatusCode();

		// The code string is compared with each MatterStatus constant's toString form.
		if (statusCd.equals(MatterStatus.matSts_Active.toString())) {
			//進行中申請案件の場合
			return getActvXmlString();

		} else if (statusCd.equals(MatterStatus.matSts_Complete.toString())) {
			//完了済み申請案件の場合
			return getCplXmlString();

		} else if (statusCd.equals(MatterStatus.matSts_Archived.toString())) {
			//アーカイブ済み申請案件の場合
			return getArcXmlString(status.getArchiveMonth());
		}
		WorkflowExceptionDispatcher.dispatchException(new WorkflowException(LevelType.ERROR, "IMW.SRV.ERR.2036", statusCd));	//申請ステータスの取得に失敗しました
		return null;
	}

	/**
	 * 進行中申請案件における画像で使用する経路XMLデータの文字列を取得する
	 *
	 * @return XMLデータ文字列
	 * @throws WorkflowException ワークフローAPI例外処理
	 */
	private String getActvXmlString() throws WorkflowException {

		// Draw2dUtil turns the master flow XML stored with the matter into route XML for the
		// locale, evaluated at the matter's apply base date; any WorkflowException is rewrapped as
		// IMW.SRV.ERR.2089 with the matter id.
		try {
			// 進行中申請案件情報の取得クラス
			ActvMatter actvManager = new ActvMatter(localeId, systemMatterId);

			// ログイングループIDを指定してDraw2dUtilを生成
			Draw2dUtil util = new Draw2dUtil(loginGroupId);

			//経路XMLデータ文字列の取得
			return util.getRouteXmlString(util.getRouteXmlFileDataMasterFlow(actvManager.getMasterFlowXML(),localeId),
										  actvManager.getMatter().getApplyBaseDate(), localeId);

		} catch (WorkflowException e) {
			WorkflowExceptionDispatcher.dispatchException(new WorkflowException(LevelType.ERROR, "IMW.SRV.ERR.2089", e, systemMatterId));
		}
		return null;
	}

	/**
	 * 完了済み申請案件における画像で使用する経路XMLデータの文字列を取得する
	 *
	 * @return XMLデータ文字列
	 * @throws WorkflowException ワークフローAPI例外処理
	 */
	private String getCplXmlString() throws WorkflowException {

		// Same conversion for a completed matter; failures are rewrapped as IMW.SRV.ERR.2104.
		try {
			// 完了済み申請案件情報の取得クラス
			CplMatter cplManager = new CplMatter(localeId, systemMatterId);

			// ログイングループIDを指定してDraw2dUtilを生成
			Draw2dUtil util = new Draw2dUtil(loginGroupId);

			//経路XMLデータ文字列の取得
			return util.getRouteXmlString(util.getRouteXmlFileDataMasterFlow(cplManager.getMasterFlowXML(),localeId),
										  cplManager.getMatter().getApplyBaseDate(), localeId);

		} catch (WorkflowException e) {
			WorkflowExceptionDispatcher.dispatchException(new WorkflowException(LevelType.ERROR, "IMW.SRV.ERR.2104", e, systemMatterId));
		}
		return null;
	}

	/**
	 * アーカイブ済み申請案件における画像で使用する経路XMLデータの文字列を取得する
	 *
	 * @param archiveMonth アーカイブ月（yyyymm）
	 * @return XMLデータ文字列
	 * @throws WorkflowException ワークフローAPI例外処理
	 */
	private String getArcXmlString(String archiveMonth) throws WorkflowException {

		// Same conversion for an archived matter, located with archiveMonth; failures are
		// rewrapped as IMW.SRV.ERR.2105.
		try {
			// アーカイブ済み申請案件情報の取得クラス
			ArcMatter arcManager = new ArcMatter(localeId, systemMatterId, archiveMonth);

			// ログイングループIDを指定してDraw2dUtilを生成
			Draw2dUtil util = new Draw2dUtil(loginGroupId);

			//経路XMLデータ文字列の取得
			return util.getRouteXmlString(util.getRouteXmlFileDataMasterFlow(arcManager.getMasterFlowXML(),localeId),
										  arcManager.getMatter().getApplyBaseDate(), localeId);

		} catch (WorkflowException e) {
			WorkflowExceptionDispatcher.dispatchException(new WorkflowException(LevelType.ERROR, "IMW.SRV.ERR.2105", e, systemMatterId));
		}
		return null;
	}

	/**
	 * 進行中申請案件において、マウスパンイベント用の座標が埋め込まれたノード情報の取得
	 *
	 * @return 進行中申請案件の座標が設定されたノード情報
	 * @throws WorkflowException ワークフローAPI例外
	 */
	@Override
	protected String getActvNodes() throws WorkflowException {
		UserMatterStatusModel status = getUserMatterStatus(systemMatterId);
		String statusCd = status.getMatterStatusCode();

		// The inherited per-status helpers build the node data for this matter id, using the same
		// three-way status choice as getXmlString.
		if (statusCd.equals(MatterStatus.matSts_Active.toString())) {
			//進行中申請案件の場合
			return getActvNodes4SystemMatterId(systemMatterId);
		} else if (statusCd.equals(MatterStatus.matSts_Complete.toString())) {
			//完了済み申請案件の場合
			return getCplNodes4SystemMatterId(systemMatterId);
		} else if (statusCd.equals(MatterStatus.matSts_Archived.toString())) {
			//アーカイブ済み申請案件の場合
			return  getArcNodes4SystemMatterId(systemMatterId, status.getArchiveMonth());
		}
		// An unknown status yields the empty object string {} and no error is dispatched.
		return (new JSONObject()).toString();
	}

	/**
	 * 画像ファイル作成に使用するマスターフローのイメージファイルデータを取得する
	 *
	 * @return バイト配列のイメージファイルデータ
	 * @throws WorkflowException ワークフローAPI例外処理
	 */
	@Override
	protected byte[] getImageFileData() throws WorkflowException {
		UserMatterStatusModel status = getUserMatterStatus(systemMatterId);
		String statusCd = status.getMatterStatusCode();

		// WorkflowImageManager returns the stored master flow image bytes for the matter, chosen
		// by status and, for archived matters, by archive month.
		WorkflowImageManager manager = new WorkflowImageManager();

		if (statusCd.equals(MatterStatus.matSts_Active.toString())) {
			// 進行中申請案件の場合
			return manager.getActvMatterMasterFlowImage(systemMatterId);
		} else if (statusCd.equals(MatterStatus.matSts_Complete.toString())) {
			// 完了済み申請案件の場合
			return manager.getCplMatterMasterFlowImage(systemMatterId);
		} else if (statusCd.equals(MatterStatus.matSts_Archived.toString())) {
			// アーカイブ済み申請案件の場合
			return manager.getArcMatterMasterFlowImage(systemMatterId, status.getArchiveMonth());
		}
		WorkflowExceptionDispatcher.dispatchException(new WorkflowException(LevelType.ERROR, "IMW.SRV.ERR.2036", statusCd));	//申請ステータスの取得に失敗しました
		return null;
	}

	/**
	 * 画像ファイルの名称を取得する
	 *
	 * @return ファイル名称
	 * @throws WorkflowException ワークフローAPI例外処理
	 */
	@Override
	protected String getImageFileName() throws WorkflowException {
		// The name is fixed, so every image from this tag is named flow_image.
		return IMAGE_FILE_NAME;
	}
}
