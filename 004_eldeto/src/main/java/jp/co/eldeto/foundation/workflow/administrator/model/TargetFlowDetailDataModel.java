package jp.co.eldeto.foundation.workflow.administrator.model;

/**
 * 識別コードに紐付く以下の情報を保持します。
 * 
 * フロー詳細(1～N行)
 * コンテンツ基本情報(1行)
 * コンテンツ詳細(0～N行)
 * 経路基本情報(1行)
 * 経路詳細(0～N行)
 * 経路ノード(0～N行)
 * 
 */
public class TargetFlowDetailDataModel {

	/**
	 * Each detail bundles one flow detail row with its contents and route.
	 */
	private FlowDetailDataModel flowDetail;
	
	private ContentsDataModel contents;
	/**
	 * Zero or more contents detail rows; may be null when unset.
	 */
	private ContentsDetailDataModel[] contentsDetails;
	
	private RouteDataModel route;
	/**
	 * Route details and nodes may each be empty.
	 */
	private RouteDetailDataModel[] routeDetails;
	private RouteNodeDataModel[] routeNodes;
	
    private String versionStatus;

	/**
	 * @return contents
	 */
	public ContentsDataModel getContents() {
		return contents;
	}

	/**
	 * @param contents セットする contents
	 */
	public void setContents(ContentsDataModel contents) {
		this.contents = contents;
	}

	/**
	 * @return flowDetail
	 */
	public FlowDetailDataModel getFlowDetail() {
		return flowDetail;
	}

	/**
	 * @param flowDetail セットする flowDetail
	 */
	public void setFlowDetail(FlowDetailDataModel flowDetail) {
		this.flowDetail = flowDetail;
	}

	/**
	 * @return contentsDetails
	 */
	public ContentsDetailDataModel[] getContentsDetails() {
		return contentsDetails;
	}

	/**
	 * @param contentsDetails セットする contentsDetails
	 */
	public void setContentsDetails(ContentsDetailDataModel[] contentsDetails) {
		this.contentsDetails = contentsDetails;
	}

	/**
	 * @return route
	 */
	public RouteDataModel getRoute() {
		return route;
	}

	/**
	 * @param route セットする route
	 */
	public void setRoute(RouteDataModel route) {
		this.route = route;
	}

	/**
	 * @return routeDetails
	 */
	public RouteDetailDataModel[] getRouteDetails() {
		return routeDetails;
	}

	/**
	 * @param routeDetails セットする routeDetails
	 */
	public void setRouteDetails(RouteDetailDataModel[] routeDetails) {
		this.routeDetails = routeDetails;
	}

	/**
	 * @return routeNodes
	 */
	public RouteNodeDataModel[] getRouteNodes() {
		return routeNodes;
	}

	/**
	 * @param routeNodes セットする routeNodes
	 */
	public void setRouteNodes(RouteNodeDataModel[] routeNodes) {
		this.routeNodes = routeNodes;
	}

    /**
     * @return versionStatus
     */
    public String getVersionStatus() {
        return versionStatus;
    }

    /**
     * @param versionStatus セットする versionStatus
     */
    public void setVersionStatus(String versionStatus) {
        this.versionStatus = versionStatus;
    }

}
