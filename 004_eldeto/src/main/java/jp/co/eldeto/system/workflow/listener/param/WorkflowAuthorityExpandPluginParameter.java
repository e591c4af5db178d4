/*
 * Holds the inputs passed to an authority expansion plugin as plain fields: string ids and
 * statuses, a Locale, two Date values and an array of ActvExecutableUserDataModel. It has no
 * constructor and no superclass, so every field starts null and changes only through its setter;
 * no setter checks or copies its argument. The Dates and the array are kept by reference, so the
 * caller and every reader share the same mutable objects.
 */
package jp.co.eldeto.system.workflow.listener.param;

import java.util.Date;
import java.util.Locale;

import jp.co.eldeto.system.workflow.engine.database.model.ActvExecutableUserDataModel;

/**
 * 権限判定拡張機能 MEMO用パラメータ
 * <p>
 * 
 */
public class WorkflowAuthorityExpandPluginParameter {
    
    /*
     * <パラメータ内容> 
     * 
     * ログイングループ
     * ロケール
     * ユーザコード
     * システム申請ID 
     * ユーザ申請ID 
     * フローID
     * ノードID
     * ノード名
     * ノード種別
     * ノードステータス
     * 作業開始日時
     * 作業期限日時
     * 実行ユーザ（権限内ユーザ）
     * 前処理ノード
     * 前処理結果ステータス
     * 
     */

    //ログイングループ
    private String loginGroupId;                //ログイングループ
    
    //ロケール
    private Locale locale;                      //ロケール
    
    //ユーザコード
    private String userCode;                    //ユーザコード
    
    //システム申請ID
    private String systemMatterId;              //システム申請ID
    
    //ユーザ申請ID
    private String userDataId;                  //ユーザ申請ID
    
    //ノードID
    private String nodeId;                      //ノードID
    
    //ノード名
    private String nodeName;                    //ノード名

    //ノード種別
    private String nodeType;                    //ノード種別
    
    //ノードステータス
    private String nodeStatus;                  //ノードステータス
    
    //作業開始日時
    private Date startDate;                     //作業開始日時
    
    //作業期限日時
    private Date limitDate;                     //作業期限日時
    
    //ユーザ情報
    private ActvExecutableUserDataModel[] userDatas;                     //ユーザ情報
    
    //フローID
    private String flowId;                      //フローID
    
    //前ノードID
    private String preNodeId;                   //前ノードID
    
    //前ノード処理結果
    private String preNodeResultStatus;         //前ノード処理結果

    //ログイングループ
    public String getLoginGroupId() {
        return loginGroupId;
    }
    public void setLoginGroupId(String loginGroupId) {
        // Like every setter in this class it overwrites the previous value outright, so calling it
        // twice keeps only the last argument.
        this.loginGroupId = loginGroupId;
    }

    //ロケール
    public Locale getLocale() {
        return locale;
    }
    public void setLocale(Locale locale) {
        this.locale = locale;
    }

    //ユーザコード
    public String getUserCode() {
        return userCode;
    }
    public void setUserCode(String userCode) {
        this.userCode = userCode;
    }

    //システム申請ID
    public String getSystemMatterId() {
        return systemMatterId;
    }
    public void setSystemMatterId(String systemMatterId) {
        this.systemMatterId = systemMatterId;
    }
    
    //ユーザ申請ID
    public String getUserDataId() {
        return userDataId;
    }
    public void setUserDataId(String userDataId) {
        this.userDataId = userDataId;
    }

    //ノードID
    public String getNodeId() {
        return nodeId;
    }
    public void setNodeId(String nodeId) {
        this.nodeId = nodeId;
    }

    //ノード名
    public String getNodeName() {
        return nodeName;
    }
    public void setNodeName(String nodeName) {
        this.nodeName = nodeName;
    }

    //ノード種別
    public String getNodeType() {
        return nodeType;
    }
    public void setNodeType(String nodeType) {
        // Node type and status are free strings here; no allowed values are enforced, so any
        // string or null is stored.
        this.nodeType = nodeType;
    }

    //ノードステータス
    public String getNodeStatus() {
        return nodeStatus;
    }
    public void setNodeStatus(String nodeStatus) {
        this.nodeStatus = nodeStatus;
    }

    //作業開始日時
    public Date getStartDate() {
        // Returns the same Date instance that was set, so a caller that calls setTime on it
        // changes this object's start date too.
        return startDate;
    }
    public void setStartDate(Date startDate) {
        this.startDate = startDate;
    }

    //作業期限日時
    public Date getLimitDate() {
        // Nothing here compares limitDate with startDate, so a limit earlier than the start, or
        // either date being null, is held as given.
        return limitDate;
    }
    public void setLimitDate(Date limitDate) {
        this.limitDate = limitDate;
    }

    //ユーザ情報
    public ActvExecutableUserDataModel[] getUserDatas() {
        // Returns the stored array itself. An empty array and null are distinct results, and
        // changes to its elements are shared with the setter's caller.
        return userDatas;
    }
    public void setUserDatas(ActvExecutableUserDataModel[] userDatas) {
        this.userDatas = userDatas;
    }

    //フローID
    public String getFlowId() {
        return flowId;
    }
    public void setFlowId(String flowId) {
        this.flowId = flowId;
    }

    //前ノードID
    public String getPreNodeId() {
        return preNodeId;
    }
    public void setPreNodeId(String preNodeId) {
        // Stored independently of nodeId, with no check that the two differ.
        this.preNodeId = preNodeId;
    }
    
    //前ノード処理結果
    public String getPreNodeResultStatus() {
        return preNodeResultStatus;
    }
    public void setPreNodeResultStatus(String preNodeResultStatus) {
        // The earlier node's result is a plain string, separate from nodeStatus; setting one never
        // changes the other.
        this.preNodeResultStatus = preNodeResultStatus;
    }
    
}
