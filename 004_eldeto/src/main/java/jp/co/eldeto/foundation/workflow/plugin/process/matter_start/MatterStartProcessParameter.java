package jp.co.eldeto.foundation.workflow.plugin.process.matter_start;

/**
 * アクティビティマター起案処理イベントのパラメータクラス
 * 
 */
public class MatterStartProcessParameter {

    /** 申請基準日 */
    private String applyBaseDate = null;

    /** コンテンツID */
    private String contentsId = null;

    /** コンテンツバージョンID */
    private String contentsVersionId = null;

    /** フローID */
    private String flowId = null;

    /** フローバージョンID */
    private String flowVersionId = null;

    /** ロケールID */
    private String localeId = null;

    /** ログイングループID */
    private String loginGroupId = null;

    /** パラメータ */
    private String parameter = null;

    /** 処理日時 */
    private String processDate = null;

    /** ルートID */
    private String routeId = null;

    /** ルートバージョンID */
    private String routeVersionId = null;

    /** マターID */
    private String systemMatterId = null;

    /** 公開ロケールID */
    private String[] targetLocales = null;

    /** ユーザデータID */
    private String userDataId = null;

	/**
	 * コンストラクタ
	 */
	public MatterStartProcessParameter() { }
	
	/**
     * 申請基準日を取得します。
     * 
	 * @return 申請基準日
	 */
	public String getApplyBaseDate() {
	    // Every field starts as null and no setter checks its argument, so a listener reading any
	    // value must allow for null.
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
	 * @return　マターID
	 */
	public String getSystemMatterId() {
	    return systemMatterId;
    }
	
	/**
     * 公開ロケールIDを取得します。
     * 
	 * @return　公開ロケールID
	 */
	public String[] getTargetLocales() {
	    // The array itself is returned, not a copy, so changing its elements changes what this
	    // parameter holds.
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
	    // Dates here are plain strings and are stored without parsing, so any format check falls
	    // to the caller.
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
     * アクティビティマター起案時パラメータを設定します。
     * 
	 * @param parameter アクティビティマター起案時パラメータ
	 */
	public void setParameter(String parameter) {
	    // The value is stored as given, so a listener that replaces it changes what later readers
	    // of this object see.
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
	    // The array is kept by reference, so later changes made by the caller to it show through
	    // this object.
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
