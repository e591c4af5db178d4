/*
 * Supplies the data an image tag needs to draw a master flow chosen by flowId at applyBaseDate
 * rather than by a matter. getXmlString and getImageFileData both resolve the route in two steps:
 * getRouteId takes the first flow detail matching the date and locale, then getRouteVersionId
 * reads that routeId field and takes the first route version valid at the same date, so the two
 * must run in that order. Route XML goes through Draw2dUtil and image bytes come from
 * WorkflowImageManager; getActvNodes always returns an empty JSON object.
 */
package jp.co.eldeto.system.workflow.taglib;

import jp.co.eldeto.common.platform.log.Logger;
import jp.co.eldeto.foundation.workflow.administrator.FlowDataManager;
import jp.co.eldeto.foundation.workflow.administrator.RouteDataManager;
import jp.co.eldeto.foundation.workflow.administrator.model.FlowDataSearchConditionInfo;
import jp.co.eldeto.foundation.workflow.administrator.model.FlowDetailDataModel;
import jp.co.eldeto.foundation.workflow.administrator.model.RouteDataSearchConditionInfo;
import jp.co.eldeto.foundation.workflow.administrator.model.RouteDetailDataModel;
import jp.co.eldeto.foundation.workflow.exception.WorkflowException;
import jp.co.eldeto.foundation.workflow.util.WorkflowImageManager;
import jp.co.eldeto.system.workflow.engine.database.WorkflowDAOException;
import jp.co.eldeto.system.workflow.exception.LevelType;
import jp.co.eldeto.system.workflow.exception.WorkflowExceptionDispatcher;
import jp.co.eldeto.system.workflow.taglib.util.ImartTag4WorkflowUtil;
import jp.co.eldeto.system.workflow.util.Draw2dUtil;
import jp.co.eldeto.system.workflow.util.WorkflowUtil;

import org.json.simple.JSONObject;

/**
 * ワークフロー 業務システム用画像コンポーネントタグのマスターフロー画像コンポーネント<br>
 *
 * 使用方法：<br>
 * &lt;im_flowimage:masterflowimage flow_id="フローID" apply_base_date="適用日時"/&gt;<br>
 * または、<br>
 * &lt;im_workflow:masterflowimage flow_id="フローID" apply_base_date="適用日時"/&gt;<br>
 *
 * 引数：<br>
 * flow_id = "フローID"<br>
 * apply_base_date = "適用基準日時"<br>
 */
@SuppressWarnings("serial")
public class WorkflowMasterFlowImage extends AbstractImageTagHandler{

	/** ロガー */
	protected static Logger logger = Logger.getLogger(WorkflowMasterFlowImage.class);

	/** シリアルID */
	private static final long serialVersionUID = -8316666532324375390L;

	/** 画像ファイル名 */
	private static final String IMAGE_FILE_NAME = "master_flow_image";

	/** フローID */
	private String flowId = null;

	/** 適用基準日時 */
	private String applyBaseDate = null;

	/** 経路ID */
	private String routeId;

	/** 経路バージョンID */
	private String routeVersionId;

	/**
	 * コンストラクタ
	 */
	public WorkflowMasterFlowImage(){
		// Both required attributes start null, so validate fails until the tag sets them.
		flowId = null;
		applyBaseDate = null;
	}

	/**
	 * フローIDを設定する
	 * @param flowId フローID
	 */
	public void setFlowId(String flowId) {
		this.flowId = flowId;
	}

	/**
	 * 適用基準日時を設定する
	 * @param applyBaseDate 適用基準日時
	 */
	public void setApplyBaseDate(String applyBaseDate) {
		this.applyBaseDate = applyBaseDate;
	}

	/**
	 * @see jp.co.eldeto.system.workflow.taglib.AbstractImageTagHandler#validate()
	 */
	@Override
	protected boolean validate() {
		// flowId and applyBaseDate must both be non-blank; either one missing logs the
		// invalid-parameter message.
		if(ImartTag4WorkflowUtil.isBlank(flowId) || ImartTag4WorkflowUtil.isBlank(applyBaseDate)) {
			logger.warn(WorkflowUtil.getMessage("IMW.SRV.ERR.2027")); //パラメータが不正です。
			return false;
		}
		return true;
	}

	/**
	 * 画像表示に使用されるXMLデータ文字列を取得する(getRouteXmlString)
	 * @return String XMLデータ文字列
	 * @throws WorkflowException ワークフローAPI例外処理
	 */
	@Override
	protected String getXmlString() throws WorkflowException {
		try {
			// 経路情報の取得クラス
			RouteDataManager routeDataManager = new RouteDataManager();

			// マスタフロー情報の取得
			routeId = getRouteId();
			// getRouteVersionId reads the routeId field assigned just above, so this order is
			// required; a null routeId gives a null version.
			routeVersionId = getRouteVersionId(routeDataManager);

			// Detail data for the resolved route and version in the current locale supplies the
			// route XML file.
			RouteDetailDataModel detailDataModel = routeDataManager.getRouteDetailDataFamilyWithLocale(routeId, routeVersionId, localeId);

			// ログイングループIDを指定してDraw2dUtilを生成
			Draw2dUtil util = new Draw2dUtil(loginGroupId);

			//経路XMLデータの取得
			return util.getRouteXmlString(detailDataModel.getRouteXmlFile(), applyBaseDate, localeId);
		} catch (WorkflowException e) {
			// Any WorkflowException during resolution or conversion is reported as
			// IMW.SRV.ERR.2090 with the flow id and date.
			WorkflowExceptionDispatcher.dispatchException(new WorkflowException(LevelType.ERROR, "IMW.SRV.ERR.2090",  e, flowId, applyBaseDate));
		}
		return null;
	}

	/**
	 * フローデータマネージャを使用して経路IDを取得する
	 * @return 経路ID
	 */
	private String getRouteId() throws WorkflowException {

		try {
			FlowDataManager flowDataManager = new FlowDataManager();
			FlowDataSearchConditionInfo flowSearchConditionInfo = new FlowDataSearchConditionInfo();
			flowSearchConditionInfo.setBaseDate(applyBaseDate);
			flowSearchConditionInfo.setLocaleId(localeId);
			// The search uses the tag's apply date and locale; when several details match, only
			// the first one's route id is used.
			FlowDetailDataModel flowDetailDataModelArray[] = flowDataManager.getFlowDetailDataList(flowId, flowSearchConditionInfo);
			// No match returns null rather than an error, and getRouteVersionId then passes that
			// null on.
			if (flowDetailDataModelArray == null || flowDetailDataModelArray.length == 0) {
				return null;
			} else {
				return flowDetailDataModelArray[0].getRouteId();
			}
		} catch (WorkflowDAOException e) {
			// DAO failures are reported as IMW.SRV.ERR.2045 with the flow id and date.
			WorkflowExceptionDispatcher.dispatchException(new WorkflowException(LevelType.ERROR, "IMW.SRV.ERR.2045",  e, flowId, applyBaseDate));
		}
		return null;
	}

	/**
	 * 経路バージョンIDを取得する
	 * @param manager 経路データマネージャ
	 * @return 経路バージョンID
	 */
	private String getRouteVersionId(RouteDataManager manager) throws WorkflowException {
		try {
			// A null routeId, from no matching flow, returns null without querying routes.
			if (routeId == null) {
				return null;
			}
			RouteDataSearchConditionInfo searchConditionInfo = new RouteDataSearchConditionInfo();
			searchConditionInfo.setBaseDate(applyBaseDate);
			searchConditionInfo.setLocaleId(localeId);
			// Route versions are searched at the same apply date and locale; the first result's
			// version id is used.
			RouteDetailDataModel detailDataModelArray[] = manager.getRouteDetailDataList(routeId, searchConditionInfo);
			if (detailDataModelArray == null || detailDataModelArray.length == 0) {
				return null;
			} else {
				return detailDataModelArray[0].getRouteVersionId();
			}
		} catch (WorkflowDAOException e) {
			// DAO failures here use IMW.SRV.ERR.2046 with the route id and date.
			WorkflowExceptionDispatcher.dispatchException(new WorkflowException(LevelType.ERROR, "IMW.SRV.ERR.2046",  e, routeId, applyBaseDate));
		}
		return null;
	}

	/**
	 * 画像ファイル作成に使用するノード位置情報文字列を取得する
	 * @return String ノード位置情報
	 * @throws WorkflowException ワークフローAPI例外処理
	 */
	@Override
	protected String getActvNodes() throws WorkflowException {
		// Always the empty object string {}, since no matter is involved.
		return (new JSONObject()).toString();
	}

	/**
	 * 画像ファイル作成に使用するマスターフローのイメージファイルデータを取得する
	 * @return バイト配列のイメージファイルデータ
	 * @throws WorkflowException ワークフローAPI例外処理
	 */
	@Override
	protected byte[] getImageFileData() throws WorkflowException {
		try {
			// 経路データマネージャ
			RouteDataManager routeDataManager = new RouteDataManager();
			//経路情報の取得
			routeId = getRouteId();
			// Same resolution order as getXmlString, recomputed on each call and overwriting the
			// routeId and routeVersionId fields.
			routeVersionId = getRouteVersionId(routeDataManager);

			WorkflowImageManager manager = new WorkflowImageManager();
			// The image is looked up by route id and route version id.
			return manager.getRouteImage(routeId, routeVersionId);

		} catch (WorkflowException e) {
			// Failures here are reported with the invalid-parameter code IMW.SRV.ERR.2027.
			WorkflowExceptionDispatcher.dispatchException(new WorkflowException(LevelType.ERROR, "IMW.SRV.ERR.2027",  e)); //パラメータが不正です。
		}
		return null;
	}

	/**
	 * 画像ファイルの名称を取得する
	 * @return ファイル名称
	 * @throws WorkflowException ワークフローAPI例外処理
	 */
	@Override
	protected String getImageFileName() throws WorkflowException {
		return IMAGE_FILE_NAME;
	}
}
