/*
 * Groups the login, locale, user, matter and node values for one call as plain fields with getters
 * and setters. It extends no class and declares no constructor, so every field starts null and
 * changes only through its setter. Each setter stores its argument unchecked, and each getter
 * returns it unchanged.
 */
package jp.co.eldeto.system.workflow.listener.param;

import java.util.Locale;

/**
 * 権限絞込機能 MEMO用パラメータ
 * 
 */
public class WorkflowAuthorityDeletePluginParameter {
    
    /*
     * <パラメータ内容> 
     * 
     * ログイングループ
     * ロケール
     * ユーザコード
     * システム申請ID 
     * ユーザ申請ID 
     * ノードID
     * ノード名
     * 申請動作ステータス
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
    
    //申請動作ステータス
    private String resultStatus;                //申請動作ステータス

    //ログイングループ
    public String getLoginGroupId() {
        return loginGroupId;
    }
    public void setLoginGroupId(String loginGroupId) {
        this.loginGroupId = loginGroupId;
    }

    //ロケール
    public Locale getLocale() {
        return locale;
    }
    public void setLocale(Locale locale) {
        // Keeps the Locale as given; null is accepted, so readers of getLocale must handle a
        // missing locale.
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
    /**
     * systemMatterId and userDataId are independent fields, so setting one leaves the other
     * untouched.
     */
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

    //申請動作ステータス
    public String getResultStatus() {
        // The status string is returned as stored, with no fixed set of values enforced in this
        // class.
        return resultStatus;
    }
    public void setResultStatus(String resultStatus) {
        this.resultStatus = resultStatus;
    }

}
