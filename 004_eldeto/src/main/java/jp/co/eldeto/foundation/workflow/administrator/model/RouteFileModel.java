package jp.co.eldeto.foundation.workflow.administrator.model;

import jp.co.eldeto.system.workflow.util.annotation.WorkflowValidateClass;
import jp.co.eldeto.system.workflow.util.annotation.WorkflowValidateField;

/**
 * ルートのXMLファイルを格納するモデル
 * 
 */
@WorkflowValidateClass(className = "RouteFileModel")
public class RouteFileModel {

	/** ルートID */
	@WorkflowValidateField(fieldType = "routeId", requiredIf = "true")
	private String routeId;
	/** ルートバージョンID */
	@WorkflowValidateField(fieldType = "routeVersionId", requiredIf = "true")
	private String routeVersionId;
	/** ルート種別 */
	@WorkflowValidateField(fieldType = "routeType", requiredIf = "true")
	private String routeType;
	/* ノード情報 */
	private RouteNodeFileModel[] nodes;
	/* コメント情報 */
	private RouteCommentFileModel[] comments;
	/* スイムレーン情報 */
	private RouteSwimlaneFileModel[] swimlanes;

	/**
	 * ルートIDの取得
	 * @return ルートID
	 */
	public String getRouteId() {
		return routeId;
	}

	/**
	 * ルートIDの設定
	 * @param routeId ルートID
	 */
	public void setRouteId(String routeId) {
		// Kept in step by RouteDetailDataModel.setRouteId when this file is attached to a detail.
		this.routeId = routeId;
	}

	/**
	 * ルートバージョンIDの取得
	 * @return ルートバージョンID
	 */
	public String getRouteVersionId() {
		return routeVersionId;
	}

	/**
	 * ルートバージョンIDの設定
	 * @param routeVersionId ルートバージョンID
	 */
	public void setRouteVersionId(String routeVersionId) {
		// Kept in step by RouteDetailDataModel.setRouteVersionId when this file is attached to a
		// detail.
		this.routeVersionId = routeVersionId;
	}

	/**
	 * ルート種別の取得
	 * @return ルート種別
	 */
	public String getRouteType() {
		return routeType;
	}

	/**
	 * ルート種別の設定
	 * @param routeType ルート種別
	 */
	public void setRouteType(String routeType) {
		// Kept in step by RouteDataModel.setRouteType when this file belongs to one of its
		// details.
		this.routeType = routeType;
	}

	/**
	 * ルートノード情報の取得
	 * @return ルートノード情報
	 */
	public RouteNodeFileModel[] getNodes() {
		return nodes;
	}

	/**
	 * ルートノード情報の設定
	 * @param nodes ルートノード情報
	 */
	public void setNodes(RouteNodeFileModel[] nodes) {
		// Arrays are stored as given, with no copy, so changes the caller makes later are visible
		// here.
		this.nodes = nodes;
	}

	/**
	 * ルートコメント情報の取得
	 * @return ルートコメント情報
	 */
	public RouteCommentFileModel[] getComments() {
		return comments;
	}

	/**
	 * ルートコメント情報の設定
	 * @param comments ルートコメント情報
	 */
	public void setComments(RouteCommentFileModel[] comments) {
		this.comments = comments;
	}

	/**
	 * ルートスイムレーン情報の取得
	 * @return ルートスイムレーン情報
	 */
	public RouteSwimlaneFileModel[] getSwimlanes() {
		return swimlanes;
	}

	/**
	 * ルートスイムレーン情報の設定
	 * @param swimlanes ルートスイムレーン情報
	 */
	public void setSwimlanes(RouteSwimlaneFileModel[] swimlanes) {
		this.swimlanes = swimlanes;
	}

}
