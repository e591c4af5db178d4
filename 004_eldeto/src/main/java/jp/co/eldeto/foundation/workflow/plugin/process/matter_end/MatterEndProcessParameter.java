package jp.co.eldeto.foundation.workflow.plugin.process.matter_end;

import java.util.Map;

import jp.co.eldeto.foundation.workflow.code.ImBoxReplaceId;
import jp.co.eldeto.foundation.workflow.code.MailReplaceId;

/**
 * {@link MatterEndProcessEventListener}のコールバックメソッド{@link MatterEndProcessEventListener#execute(MatterEndProcessParameter)}の入力とするクラスです。<br>
 * 
 * 各コンテンツ(申請単位)毎に設定している処理フローのコンポーネントである完了プロセスの実行時に、<br>
 * ワークフローエンジン内の情報を本クラスにセットして、本クラスを引数として<code>execute</code>メソッドを呼び出します。<br>
 * 
 *
 */
public class MatterEndProcessParameter {
    /** アクションフラグ <br>プロセスが実行された場合に"true"、実行されなかった場合に"false"が入る*/
    private String actFlag = null;

    /** 適用基準日 */
    private String applyBaseDate = null;

    /** コンテンツID */
    private String contentsId = null;

    /** コンテンツバージョンID */
    private String contentsVersionId = null;

    /** フローID */
    private String flowId = null;

    /** フローバージョンID */
    private String flowVersionId = null;

    /** 最終処理者CD（ログインユーザCD||"#SYSTEM"） */
    private String lastAuthUserCd = null;

    /** 最終処理者CD */
    private String lastExecUserCd = null;

    /** 最終処理ノードID */
    private String lastProcessNodeId = null;

    /** 最終処理結果（申請取消の場合は「申請取消」が入る） */
    private String lastResultStatus = null;

    /** ロケールID */
    private String localeId = null;

    /** ログイングループID */
    private String loginGroupId = null;

    /** ユーザが任意に設定可能な情報(本パラメータは前段プロセスで設定したものがセットされる) */
    private String parameter = null;

    /** 処理日 */
    private String processDate = null;

    /** 送信対象インボックスID一覧 */
    private String[] imBoxIds = null;

    /** 置換ワード（インボックス）<ウェルカムメッセージ> */
    private Map<ImBoxReplaceId, String> imBoxReplaceMap = null;

    /** 送信対象メールID一覧 */
    private String[] mailIds = null;

    /** 置換ワード（メール）<メール件名、メール本文> */
    private Map<MailReplaceId, String> mailReplaceMap = null;

    /** ルートID */
    private String routeId = null;

    /** ルートバージョンID */
    private String routeVersionId = null;

    /** システム申請ID */
    private String systemMatterId = null;

    /** 申請に設定したロケールの一覧 */
    private String[] targetLocales = null;

    /** ユーザデータID */
    private String userDataId = null;

    /**
     * @return the actFlag
     */
    public String getActFlag() {
        // The flag is text: "true" when the process ran and "false" when it did not, so compare
        // strings rather than parse a boolean.
        return actFlag;
    }

    /**
     * @return the applyBaseDate
     */
    public String getApplyBaseDate() {
        return applyBaseDate;
    }

    /**
     * @return the contentsId
     */
    public String getContentsId() {
        return contentsId;
    }

    /**
     * @return the contentsVersionId
     */
    public String getContentsVersionId() {
        return contentsVersionId;
    }

    /**
     * @return the flowId
     */
    public String getFlowId() {
        return flowId;
    }

    /**
     * @return the flowVersionId
     */
    public String getFlowVersionId() {
        return flowVersionId;
    }

    /**
     * @return the lastAuthUserCd
     */
    public String getLastAuthUserCd() {
        // This holds either a login user code or "#SYSTEM", so do not assume it always names a
        // real user.
        return lastAuthUserCd;
    }

    /**
     * @return the lastExecUserCd
     */
    public String getLastExecUserCd() {
        return lastExecUserCd;
    }

    /**
     * @return the lastProcessNodeId
     */
    public String getLastProcessNodeId() {
        return lastProcessNodeId;
    }

    /**
     * @return the lastResultStatus
     */
    public String getLastResultStatus() {
        // For a cancelled matter this holds the cancellation status instead of an ordinary node
        // result.
        return lastResultStatus;
    }

    /**
     * @return the localeId
     */
    public String getLocaleId() {
        return localeId;
    }

    /**
     * @return the loginGroupId
     */
    public String getLoginGroupId() {
        return loginGroupId;
    }

    /**
     * @return the parameter
     */
    public String getParameter() {
        // This value is whatever the preceding process stored, so it may be null or in any format
        // that process chose.
        return parameter;
    }

    /**
     * @return the processDate
     */
    public String getProcessDate() {
        return processDate;
    }

    /**
     * @return the imBoxIds
     */
    public String[] getImBoxIds() {
        // The array is returned as stored, not copied, so changes made by a listener are visible
        // to anything else holding this parameter.
        return imBoxIds;
    }

    /**
     * @return the imBoxReplaceMap
     */
    public Map<ImBoxReplaceId, String> getImBoxReplaceMap() {
        // The map is returned as stored, not copied, so entries put here by a listener stay in
        // this object.
        return imBoxReplaceMap;
    }

    /**
     * @return the mailIds
     */
    public String[] getMailIds() {
        // The array is returned as stored, not copied, so changes made by a listener are visible
        // to anything else holding this parameter.
        return mailIds;
    }

    /**
     * @return the mailReplaceMap
     */
    public Map<MailReplaceId, String> getMailReplaceMap() {
        // The map is returned as stored, not copied, so entries put here by a listener stay in
        // this object.
        return mailReplaceMap;
    }

    /**
     * @return the routeId
     */
    public String getRouteId() {
        return routeId;
    }

    /**
     * @return the routeVersionId
     */
    public String getRouteVersionId() {
        return routeVersionId;
    }

    /**
     * @return the systemMatterId
     */
    public String getSystemMatterId() {
        return systemMatterId;
    }

    /**
     * @return the targetLocales
     */
    public String[] getTargetLocales() {
        // Returns the stored array itself, which may be null when the engine set no locales.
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
     * @param actFlag the actFlag to set
     */
    public void setActFlag(String actFlag) {
        this.actFlag = actFlag;
    }

    /**
     * @param applyBaseDate the applyBaseDate to set
     */
    public void setApplyBaseDate(String applyBaseDate) {
        this.applyBaseDate = applyBaseDate;
    }

    /**
     * @param contentsId the contentsId to set
     */
    public void setContentsId(String contentsId) {
        this.contentsId = contentsId;
    }

    /**
     * @param contentsVersionId the contentsVersionId to set
     */
    public void setContentsVersionId(String contentsVersionId) {
        this.contentsVersionId = contentsVersionId;
    }

    /**
     * @param flowId the flowId to set
     */
    public void setFlowId(String flowId) {
        this.flowId = flowId;
    }

    /**
     * @param flowVersionId the flowVersionId to set
     */
    public void setFlowVersionId(String flowVersionId) {
        this.flowVersionId = flowVersionId;
    }

    /**
     * @param lastAuthUserCd the lastAuthUserCd to set
     */
    public void setLastAuthUserCd(String lastAuthUserCd) {
        this.lastAuthUserCd = lastAuthUserCd;
    }

    /**
     * @param lastExecUserCd the lastExecUserCd to set
     */
    public void setLastExecUserCd(String lastExecUserCd) {
        this.lastExecUserCd = lastExecUserCd;
    }

    /**
     * @param lastProcessNodeId the lastProcessNodeId to set
     */
    public void setLastProcessNodeId(String lastProcessNodeId) {
        this.lastProcessNodeId = lastProcessNodeId;
    }

    /**
     * @param lastResultStatus the lastResultStatus to set
     */
    public void setLastResultStatus(String lastResultStatus) {
        this.lastResultStatus = lastResultStatus;
    }

    /**
     * @param localeId the localeId to set
     */
    public void setLocaleId(String localeId) {
        this.localeId = localeId;
    }

    /**
     * @param loginGroupId the loginGroupId to set
     */
    public void setLoginGroupId(String loginGroupId) {
        this.loginGroupId = loginGroupId;
    }

    /**
     * @param parameter the parameter to set
     */
    public void setParameter(String parameter) {
        this.parameter = parameter;
    }

    /**
     * @param processDate the processDate to set
     */
    public void setProcessDate(String processDate) {
        this.processDate = processDate;
    }

    /**
     * @param imBoxIds the imBoxIds to set
     */
    public void setImBoxIds(String[] imBoxIds) {
        // The array reference is kept as given and not copied, so later changes by the caller
        // still show through the getter.
        this.imBoxIds = imBoxIds;
    }

    /**
     * @param imBoxReplaceMap the imBoxReplaceMap to set
     */
    public void setImBoxReplaceMap(Map<ImBoxReplaceId, String> imBoxReplaceMap) {
        this.imBoxReplaceMap = imBoxReplaceMap;
    }

    /**
     * @param mailIds the mailIds to set
     */
    public void setMailIds(String[] mailIds) {
        this.mailIds = mailIds;
    }

    /**
     * @param mailReplaceMap the mailReplaceMap to set
     */
    public void setMailReplaceMap(Map<MailReplaceId, String> mailReplaceMap) {
        // The map reference is kept as given and not copied, so later changes by the caller still
        // show through the getter.
        this.mailReplaceMap = mailReplaceMap;
    }

    /**
     * @param routeId the routeId to set
     */
    public void setRouteId(String routeId) {
        this.routeId = routeId;
    }

    /**
     * @param routeVersionId the routeVersionId to set
     */
    public void setRouteVersionId(String routeVersionId) {
        this.routeVersionId = routeVersionId;
    }

    /**
     * @param systemMatterId the systemMatterId to set
     */
    public void setSystemMatterId(String systemMatterId) {
        this.systemMatterId = systemMatterId;
    }

    /**
     * @param targetLocales the targetLocales to set
     */
    public void setTargetLocales(String[] targetLocales) {
        this.targetLocales = targetLocales;
    }

    /**
     * ユーザデータIDを設定します。
     *
     * @param userDataId
     *            ユーザデータID
     */
    public void setUserDataId(String userDataId) {
        this.userDataId = userDataId;
    }
}
