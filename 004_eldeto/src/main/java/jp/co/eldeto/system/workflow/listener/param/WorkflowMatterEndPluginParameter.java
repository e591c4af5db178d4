/*
 * Holds the values describing a finished matter as plain fields with getters and setters. These
 * cover its ids, the version ids of its content, route and flow, the login group and locale, a
 * process date, and the user, node and status of the last step. It extends no class and declares
 * no constructor, so every field starts at Java's default null and is changed only by its setter,
 * which stores the argument without checks. Unlike WorkflowMatterEndProcessParameter, it carries
 * no mail or inbox data and does not build on WorkflowProcessParameter.
 */
package jp.co.eldeto.system.workflow.listener.param;

import java.util.Locale;

/**
 * 完了時イベントリスナのパラメータの構造を持つオブジェクト
 * 
 */
public class WorkflowMatterEndPluginParameter {

    /*
     * <パラメータ内容> 
     * 
     * ログイングループ
     * ロケール
     * 処理日時
     * システム申請ID
     * ユーザ申請ID
     * コンテンツID
     * コンテンツバージョン
     * ルートID
     * ルートバージョン
     * フローID
     * フローバージョン
     * 動作フラグ
     * 最終処理実行ユーザ
     * 最終処理認証ユーザ
     * ノード種別
     * 最終処理ノードID
     * ノード名
     * 結果ステータス
     * 
     */
    
    //ログイングループ
    private String loginGroupId;                //ログイングループ

    //ロケール
    private Locale locale;                      //ロケール

    //処理日時
    private String processDate;                 //処理日時

    //システム申請ID
    private String systemMatterId;              //システム申請ID

    //ユーザ申請ID
    private String userDataId;                  //ユーザ申請ID

    //コンテンツID
    private String contentsId;                  //コンテンツID

    //コンテンツバージョン
    private String contentsVersionId;           //コンテンツバージョン

    //ルートID
    private String routeId;                     //ルートID

    //ルートバージョンID
    private String routeVersionId;              //ルートバージョンID

    //フローID
    private String flowId;                      //フローID

    //フローバージョンID
    private String flowVersionId;               //フローバージョンID

    //動作フラグ
    private String actFlag;                     //動作フラグ

    //最終処理認証ユーザ
    private String lastAuthUserCd;              //最終処理認証ユーザ

    //最終処理実行ユーザ
    private String lastExecUserCd;              //最終処理実行ユーザ

    //ノード種別
    private String lastNodeType;                //ノード種別

    //最終処理ノードID
    private String lastProcessNodeId;           //最終処理ノードID

    //ノード名
    private String lastNodeName;                //ノード名

    //結果ステータス
    private String lastResultStatus;            //結果ステータス

    public String getLoginGroupId() {
        return loginGroupId;
    }

    public void setLoginGroupId(String loginGroupId) {
        this.loginGroupId = loginGroupId;
    }

    public Locale getLocale() {
        // Returns the Locale set by setLocale, or null if none was set; no default locale is
        // substituted.
        return locale;
    }

    public void setLocale(Locale locale) {
        this.locale = locale;
    }

    public String getProcessDate() {
        // The process date is held as a String, not a Date, and no format is checked or converted
        // here, so whatever text the setter received is returned.
        return processDate;
    }

    public void setProcessDate(String processDate) {
        this.processDate = processDate;
    }

    public String getSystemMatterId() {
        return systemMatterId;
    }

    public void setSystemMatterId(String systemMatterId) {
        this.systemMatterId = systemMatterId;
    }

    public String getUserDataId() {
        return userDataId;
    }

    public void setUserDataId(String userDataId) {
        this.userDataId = userDataId;
    }

    public String getContentsId() {
        return contentsId;
    }

    public void setContentsId(String contentsId) {
        this.contentsId = contentsId;
    }

    public String getContentsVersionId() {
        return contentsVersionId;
    }

    public void setContentsVersionId(String contentsVersionId) {
        // Each version id is a separate string from its base id, and nothing ties
        // contentsVersionId to contentsId, so one can be set while the other stays null.
        this.contentsVersionId = contentsVersionId;
    }

    public String getRouteId() {
        return routeId;
    }

    public void setRouteId(String routeId) {
        this.routeId = routeId;
    }

    public String getRouteVersionId() {
        return routeVersionId;
    }

    public void setRouteVersionId(String routeVersionId) {
        this.routeVersionId = routeVersionId;
    }

    public String getFlowId() {
        return flowId;
    }

    public void setFlowId(String flowId) {
        this.flowId = flowId;
    }

    public String getFlowVersionId() {
        return flowVersionId;
    }

    public void setFlowVersionId(String flowVersionId) {
        this.flowVersionId = flowVersionId;
    }

    public String getActFlag() {
        return actFlag;
    }

    public void setActFlag(String actFlag) {
        this.actFlag = actFlag;
    }

    public String getLastAuthUserCd() {
        // The last auth user and the last exec user are kept in two fields and may hold the same
        // code or different ones; neither setter touches the other.
        return lastAuthUserCd;
    }

    public void setLastAuthUserCd(String lastAuthUserCd) {
        this.lastAuthUserCd = lastAuthUserCd;
    }

    public String getLastExecUserCd() {
        return lastExecUserCd;
    }

    public void setLastExecUserCd(String lastExecUserCd) {
        this.lastExecUserCd = lastExecUserCd;
    }

    public String getLastNodeType() {
        // lastNodeType, lastProcessNodeId and lastNodeName are set one by one, so a reader can see
        // a node id with a null name if only some setters ran.
        return lastNodeType;
    }

    public void setLastNodeType(String lastNodeType) {
        this.lastNodeType = lastNodeType;
    }

    public String getLastProcessNodeId() {
        return lastProcessNodeId;
    }

    public void setLastProcessNodeId(String lastProcessNodeId) {
        this.lastProcessNodeId = lastProcessNodeId;
    }

    public String getLastNodeName() {
        return lastNodeName;
    }

    public void setLastNodeName(String lastNodeName) {
        this.lastNodeName = lastNodeName;
    }

    public String getLastResultStatus() {
        return lastResultStatus;
    }

    public void setLastResultStatus(String lastResultStatus) {
        // The status is a free string; this class defines no allowed values and replaces any
        // earlier value outright.
        this.lastResultStatus = lastResultStatus;
    }

}
