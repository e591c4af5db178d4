/*
 * Carries the values of a finished matter's last step on top of WorkflowProcessParameter, together
 * with mail and inbox id arrays and their replacement maps. Each setter stores its argument
 * unchecked, and each getter returns it as stored. Arrays and maps are held by reference, not
 * copied.
 */
package jp.co.eldeto.system.workflow.listener.param;

import java.util.Map;

import jp.co.eldeto.foundation.workflow.code.ImBoxReplaceId;
import jp.co.eldeto.foundation.workflow.code.MailReplaceId;

/**
 * 完了時イベントリスナのパラメータの構造を持つオブジェクト
 * 
 */
public class WorkflowMatterEndProcessParameter extends WorkflowProcessParameter {

    /** 動作フラグ */
    private String actFlag = null;

    /** 最終処理認証ユーザ */
    private String lastAuthUserCd = null;

    /** 最終処理実行ユーザ */
    private String lastExecUserCd = null;

    /** 最終処理ノードID */
    private String lastProcessNodeId = null;

    /** 結果ステータス */
    private String lastResultStatus = null;

    /** メールID */
    private String[] mailIds = null;
    
    /** メールテンプレートの文字列置換パラメータ */
    private Map<MailReplaceId, String> mailReplaceMap = null;

    /** 受信箱ID */
    private String[] imBoxIds = null;
    
    /** 受信箱の文字列置換パラメータ */
    private Map<ImBoxReplaceId, String> imBoxReplaceMap = null;

    /**
     * コンストラクタ
     */
    public WorkflowMatterEndProcessParameter() {

        // All nine fields already start null from their initializers. This body sets eight of them
        // to null again, leaving lastProcessNodeId with only its initializer value, so a new
        // instance returns null from every getter.
        this.lastExecUserCd = null;
        this.lastAuthUserCd = null;
        this.lastResultStatus = null;
        this.actFlag = null;
        this.mailIds = null;
        this.imBoxIds = null;
        this.mailReplaceMap = null;
        this.imBoxReplaceMap = null;
        
    }

    /**
     * 動作フラグ
     * 
     * @return actFlag 動作フラグ
     */
    public String getActFlag() {

        return this.actFlag;
    }

    /**
     * 最終処理認証ユーザ
     * 
     * @return 最終処理認証ユーザ
     */
    public String getLastAuthUserCd() {

        return this.lastAuthUserCd;
    }

    /**
     * 最終処理実行ユーザ
     * 
     * @return 最終処理実行ユーザ
     */
    public String getLastExecUserCd() {

        return this.lastExecUserCd;
    }

    /**
     * 最終処理ノードID
     * 
     * @return 最終処理ノードID
     */
    public String getLastProcessNodeId() {

        return this.lastProcessNodeId;
    }

    /**
     * 結果ステータス
     * 
     * @return 結果ステータス
     */
    public String getLastResultStatus() {

        return this.lastResultStatus;
    }

    /**
     * 送信メールID配列を返します。
     * @return 送信メールID配列
     */
    public String[] getMailIds() {
        
        // Returns the stored array itself; it is null until setMailIds runs, and edits to its
        // elements are shared with whoever set it.
        return this.mailIds;
    }

    /**
     * メール文字列置換パラメータを取得する。
     * @return メール文字列置換パラメータ
     */
    public Map<MailReplaceId, String> getMailReplaceMap() {
        
        // Returned by reference, so entries added through this map by any holder appear to later
        // readers; nothing checks that its keys match the ids in mailIds.
        return mailReplaceMap;
    }

    public String[] getImBoxIds() {
        
        return this.imBoxIds;
    }

    public Map<ImBoxReplaceId, String> getImBoxReplaceMap() {
        
        // Shared by reference in the same way as the mail map. The inbox ids and this map are set
        // by separate calls, so one can be null while the other is filled.
        return this.imBoxReplaceMap;
    }

    /**
     * 動作フラグ
     * 
     * @param actFlag 動作フラグ
     */
    public void setActFlag(String actFlag) {

        this.actFlag = actFlag;
    }

    /**
     * 最終処理認証ユーザ
     * 
     * @param lastAuthUserCd 最終処理認証ユーザ
     */
    public void setLastAuthUserCd(String lastAuthUserCd) {

        this.lastAuthUserCd = lastAuthUserCd;
    }

    /**
     * 最終処理実行ユーザ
     * 
     * @param lastExecUserCd 最終処理実行ユーザ
     */
    public void setLastExecUserCd(String lastExecUserCd) {

        this.lastExecUserCd = lastExecUserCd;
    }

    public void setLastProcessNodeId(String lastProcessNodeId) {

        // Stored without checks, like every setter here; this is the one field the constructor
        // body does not touch.
        this.lastProcessNodeId = lastProcessNodeId;
    }

    /**
     *  結果ステータス
     * @param lastResultStatus 結果ステータス
     */
    public void setLastResultStatus(String lastResultStatus) {

        this.lastResultStatus = lastResultStatus;
    }

    /**
     * 送信メールID配列を設定します。
     * @param mailIds 送信メールID配列
     */
    public void setMailIds(String[] mailIds) {
        
        // Keeps the caller's array reference, so later writes by the caller into that array show
        // through getMailIds.
        this.mailIds = mailIds;
    }

    /**
     * メール文字列置換パラメータを設定する。
     * @param mailReplaceMap メール文字列置換パラメータ
     */
    public void setMailReplaceMap(Map<MailReplaceId, String> mailReplaceMap) {
        
        this.mailReplaceMap = mailReplaceMap;
    }

    public void setImBoxIds(String[] imBoxIds) {
        
        this.imBoxIds = imBoxIds;
    }

    public void setImBoxReplaceMap(Map<ImBoxReplaceId, String> imBoxReplaceMap) {
        
        this.imBoxReplaceMap = imBoxReplaceMap;
    }

}
