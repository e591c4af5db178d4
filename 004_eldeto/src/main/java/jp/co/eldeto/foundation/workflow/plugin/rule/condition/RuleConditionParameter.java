package jp.co.eldeto.foundation.workflow.plugin.rule.condition;

/**
 * 条件節生成処理イベントプラグインのパラメータクラス
 * 
 */
public class RuleConditionParameter {
    /**
     * All fields start as null and the setters store whatever they are given, null included,
     * without checks.
     */
    private String applyBaseDate = null;
    private String contentsId = null;
    private String contentsVersionId = null;
    private String flowId = null;
    private String flowVersionId = null;
    private String localeId = null;
    private String loginGroupId = null;
    /**
     * This is the only field beyond those in the matter start parameter; it names the node being
     * processed.
     */
    private String nodeId = null;
    private String parameter = null;
    private String processDate = null;
    private String routeId = null;
    private String routeVersionId = null;
    private String systemMatterId = null;
    private String[] targetLocales = null;
    private String userDataId = null;

	/**
	 * コンストラクタ
	 */
    public RuleConditionParameter() { }
    
    /**
     * 申請基準日を取得します。
     * 
     * @return 申請基準日
     */
    public String getApplyBaseDate() {
        return applyBaseDate;
    }
    
    /**
     * コンテンツIDを取得します。
     * 
     * @return コンテンツID
     */
    public String getContentsId() {
        return contentsId;
    }
    
    /**
     * コンテンツバージョンIDを取得します。
     * 
     * @return コンテンツバージョンID
     */
    public String getContentsVersionId() {
        return contentsVersionId;
    }
    
    /**
     * フローIDを取得します。
     * 
     * @return フローID
     */
    public String getFlowId() {
        return flowId;
    }
    
    /**
     * フローバージョンIDを取得します。
     * 
     * @return フローバージョンID
     */
    public String getFlowVersionId() {
        return flowVersionId;
    }
    
    /**
     * ロケールIDを取得します。
     * 
     * @return ロケールID
     */
    public String getLocaleId() {
        return localeId;
    }
    
    /**
     * ログイングループIDを取得します。
     * 
     * @return ログイングループID
     */
    public String getLoginGroupId() {
        return loginGroupId;
    }
    
    /**
     * 処理対象のノードIDを取得します。
     * 
     * @return 処理対象のノードID
     */
    public String getNodeId() {
        // Returns null when no node ID has been set.
        return nodeId;
    }
    
    /**
     * アクティビティマター起案時パラメータを取得します。
     * 
     * @return アクティビティマター起案時パラメータ
     */
    public String getParameter() {
        return parameter;
    }
    
    /**
     * 処理日時を取得します。
     * 
     * @return 処理日時
     */
    public String getProcessDate() {
        return processDate;
    }
    
    /**
     * ルートIDを取得します。
     * 
     * @return ルートID
     */
    public String getRouteId() {
        return routeId;
    }
    
    /**
     * ルートバージョンIDを取得します。
     * 
     * @return ルートバージョンID
     */
    public String getRouteVersionId() {
        return routeVersionId;
    }
    
    /**
     * マターIDを取得します。
     * 
     * @return マターID
     */
    public String getSystemMatterId() {
        return systemMatterId;
    }
    
    /**
     * 公開ロケールIDを取得します。
     * 
     * @return 公開ロケールID
     */
    public String[] getTargetLocales() {
        // The stored array is returned directly, so changing an element changes what this object
        // holds.
        return targetLocales;
    }
    
    /**
     * ユーザデータIDを取得します。
     * 
     * @return ユーザデータID
     */
    public String getUserDataId() {
        return userDataId;
    }
	
	/**
     * 申請基準日を設定します。
     * 
	 * @param applyBaseDate 申請基準日
	 */
	public void setApplyBaseDate(String applyBaseDate) {
	    this.applyBaseDate = applyBaseDate;
    }
	
	/**
     * コンテンツIDを設定します。
     * 
	 * @param contentsId コンテンツID
	 */
	public void setContentsId(String contentsId) {
	    this.contentsId = contentsId;
    }
	
	/**
     * コンテンツバージョンIDを設定します。
     * 
	 * @param contentsVersionId コンテンツバージョンID
	 */
	public void setContentsVersionId(String contentsVersionId) {
	    this.contentsVersionId = contentsVersionId;
    }
	
	/**
     * フローIDを設定します。
     * 
	 * @param flowId フローID
	 */
	public void setFlowId(String flowId) {
	    this.flowId = flowId;
    }
	
	/**
     * フローバージョンIDを設定します。
     * 
	 * @param flowVersionId フローバージョンID
	 */
	public void setFlowVersionId(String flowVersionId) {
	    this.flowVersionId = flowVersionId;
    }
	
	/**
     * ロケールIDを設定します。
     * 
	 * @param localeId ロケールID
	 */
	public void setLocaleId(String localeId) {
	    this.localeId = localeId;
    }
	
	/**
     * ログイングループIDを設定します。
     * 
	 * @param loginGroupId ログイングループID
	 */
	public void setLoginGroupId(String loginGroupId) {
	    this.loginGroupId = loginGroupId;
    }
	
	/**
     * 処理対象のノードIDを設定します。
     * 
	 * @param nodeId 処理対象のノードID
	 */
	public void setNodeId(String nodeId) {
	    this.nodeId = nodeId;
    }
	
	/**
     * アクティビティマター起案時パラメータを設定します。
     * 
	 * @param parameter アクティビティマター起案時パラメータ
	 */
	public void setParameter(String parameter) {
	    this.parameter = parameter;
    }
	
	/**
     * 処理日時を設定します。
     * 
	 * @param processDate 処理日時
	 */
	public void setProcessDate(String processDate) {
	    this.processDate = processDate;
    }
	
	/**
     * ルートIDを設定します。
     * 
	 * @param routeId ルートID
	 */
	public void setRouteId(String routeId) {
	    this.routeId = routeId;
    }
	
	/**
     * ルートバージョンIDを設定します。
     * 
	 * @param routeVersionId ルートバージョンID
	 */
	public void setRouteVersionId(String routeVersionId) {
	    this.routeVersionId = routeVersionId;
    }
	
	/**
     * マターIDを設定します。
     * 
	 * @param systemMatterId マターID
	 */
	public void setSystemMatterId(String systemMatterId) {
	    this.systemMatterId = systemMatterId;
    }
	
	/**
     * 公開ロケールIDを設定します。
     * 
	 * @param targetLocales 公開ロケールID
	 */
	public void setTargetLocales(String[] targetLocales) {
	    // The array reference is kept as is, with no copy taken.
	    this.targetLocales = targetLocales;
    }
	
	/**
     * ユーザデータIDを設定します。
     * 
	 * @param userDataId ユーザデータID
	 */
	public void setUserDataId(String userDataId) {
	    this.userDataId = userDataId;
    }
}
