/*
 * Carries the values of one arrival step on top of WorkflowProcessParameter. These are the node
 * ids, a group of fields describing the node processed before, and the mail and inbox ids with
 * their replacement maps. Each field starts null and is changed only by its setter, which stores
 * its argument unchecked; each getter returns the stored value as is. Arrays and maps are held by
 * reference, so a caller that fills a map after passing it in changes what later readers of this
 * object see.
 */
package jp.co.eldeto.system.workflow.listener.param;

import java.util.Map;

import jp.co.eldeto.foundation.workflow.code.ImBoxReplaceId;
import jp.co.eldeto.foundation.workflow.code.MailReplaceId;

/**
 * 到達イベントリスナのパラメータの構造を持つオブジェクト
 * 
 */
public class WorkflowArriveProcessParameter extends WorkflowProcessParameter {

    private String actFlag = null;

    private String matterName = null;

    private String matterNumber = null;

    private String nodeId = null;

    /**
     * The preNode fields are set independently of nodeId and of each other, and none is derived
     * from another, so any one can be null while the rest are set.
     */
    private String preNodeAuthCompanyCode = null;

    private String preNodeAuthOrgzCode = null;

    private String preNodeAuthOrgzSetCode = null;

    private String preNodeAuthUserCd = null;

    private String preNodeExecUserCd = null;

    private String preNodeId = null;
    
    private String preNodeProcessComment = null;

    private String preNodeResultStatus = null;

    private String priorityLevel = null;
    
    /** メールID */
    private String[] mailIds = null;
    
    /** メールテンプレートの文字列置換パラメータ */
    private Map<MailReplaceId, String> mailReplaceMap = null;

    /** 受信箱ID */
    private String[] imBoxIds = null;
    
    /** 受信箱の文字列置換パラメータ */
    private Map<ImBoxReplaceId, String> imBoxReplaceMap = null;

    /**
     * 動作フラグ
     */
    public String getActFlag() {

        return this.actFlag;
    }

    /** 申請名 */
    public String getMatterName() {

        return this.matterName;
    }

    /** 申請番号 */
    public String getMatterNumber() {

        return this.matterNumber;
    }

    /** 直前処理ノードID */
    public String getNodeId() {

        return this.nodeId;
    }

    /** 1つ前のノード実行時処理会社コード */
    public String getPreNodeAuthCompanyCode() {

        return this.preNodeAuthCompanyCode;
    }

    /** 1つ前のノード実行時処理組織コード */
    public String getPreNodeAuthOrgzCode() {

        return this.preNodeAuthOrgzCode;
    }

    /** 1つ前のノード実行時処理組織セットコード */
    public String getPreNodeAuthOrgzSetCode() {

        return this.preNodeAuthOrgzSetCode;
    }

    /** 1つ前のノード実行時処理ユーザコード */
    public String getPreNodeAuthUserCd() {

        return this.preNodeAuthUserCd;
    }

    /** 1つ前のノード実行時実行ユーザコード */
    public String getPreNodeExecUserCd() {

        return this.preNodeExecUserCd;
    }

    /** 1つ前のノードID */
    public String getPreNodeId() {

        return this.preNodeId;
    }

    /** 1つ前のノード実行後の申請ステータス */
    public String getPreNodeResultStatus() {

        return this.preNodeResultStatus;
    }

    /** 直前処理に登録された優先度 */
    public String getPriorityLevel() {

        return this.priorityLevel;
    }

    /**
     * 1つ前のノードに対して行われたアクションのコメント
     * 
     * @return プロセスコメント
     */
    public String getPreNodeProcessComment() {
        
        return this.preNodeProcessComment;
    }

    public String[] getMailIds() {
        
        // Returns the stored array itself rather than a copy; it is null until setMailIds is
        // called, and an empty array is returned as given.
        return this.mailIds;
    }

    public String[] getImBoxIds() {
        
        return this.imBoxIds;
    }

    public Map<MailReplaceId, String> getMailReplaceMap() {
        
        // The map is keyed by MailReplaceId and returned as stored, so entries added by any holder
        // of the reference appear here; it is null until set.
        return this.mailReplaceMap;
    }

    public Map<ImBoxReplaceId, String> getImBoxReplaceMap() {
        
        // Returned by reference like the mail map. The id arrays and their maps are set by
        // separate calls, so one can be null while the other is filled.
        return this.imBoxReplaceMap;
    }
    
    public void setActFlag(String actFlag) {

        this.actFlag = actFlag;
    }

    public void setMatterName(String matterName) {

        this.matterName = matterName;
    }

    public void setMatterNumber(String matterNumber) {

        this.matterNumber = matterNumber;
    }

    public void setNodeId(String nodeId) {

        this.nodeId = nodeId;
    }

    public void setPreNodeAuthCompanyCode(String preNodeAuthCompanyCode) {

        this.preNodeAuthCompanyCode = preNodeAuthCompanyCode;
    }

    public void setPreNodeAuthOrgzCode(String preNodeAuthOrgzCode) {

        this.preNodeAuthOrgzCode = preNodeAuthOrgzCode;
    }

    public void setPreNodeAuthOrgzSetCode(String preNodeAuthOrgzSetCode) {

        this.preNodeAuthOrgzSetCode = preNodeAuthOrgzSetCode;
    }

    public void setPreNodeAuthUserCd(String preNodeAuthUserCd) {

        this.preNodeAuthUserCd = preNodeAuthUserCd;
    }

    public void setPreNodeExecUserCd(String preNodeExecUserCd) {

        this.preNodeExecUserCd = preNodeExecUserCd;
    }

    /**
     * Stored without comparing it to nodeId; the two ids may be equal, different or null.
     */
    public void setPreNodeId(String preNodeId) {

        this.preNodeId = preNodeId;
    }

    public void setPreNodeResultStatus(String preNodeResultStatus) {

        this.preNodeResultStatus = preNodeResultStatus;
    }

    public void setPriorityLevel(String priorityLevel) {

        this.priorityLevel = priorityLevel;
    }

    /**
     * 1つ前のノードに対して行われたアクションのコメント
     * 
     * @param preNodeProcessComment プロセスコメント
     */
    public void setPreNodeProcessComment(String preNodeProcessComment) {
        
        this.preNodeProcessComment = preNodeProcessComment;
    }

    public void setMailIds(String[] mailIds) {
        
        // Stores the caller's array without copying, so later writes into that array by the caller
        // show through getMailIds.
        this.mailIds = mailIds;
    }

    public void setImBoxIds(String[] imBoxIds) {
        
        this.imBoxIds = imBoxIds;
    }

    public void setMailReplaceMap(Map<MailReplaceId, String> mailReplaceMap) {
        
        // Keeps the map reference as given, null included; no keys are required or checked here.
        this.mailReplaceMap = mailReplaceMap;
    }

    public void setImBoxReplaceMap(Map<ImBoxReplaceId, String> imBoxReplaceMap) {
        
        this.imBoxReplaceMap = imBoxReplaceMap;
    }

}
