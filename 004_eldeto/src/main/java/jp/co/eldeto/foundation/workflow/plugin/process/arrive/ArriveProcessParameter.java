package jp.co.eldeto.foundation.workflow.plugin.process.arrive;

import java.util.Map;

import jp.co.eldeto.foundation.workflow.code.ImBoxReplaceId;
import jp.co.eldeto.foundation.workflow.code.MailReplaceId;

/**
 * {@link ArriveProcessEventListener}のコールバックメソッド{@link ArriveProcessEventListener#execute(ArriveProcessParameter)}の入力とするクラスです。<br>
 * 各コンテンツ(申請単位)毎に設定している処理フローの<br>
 * コンポーネント「到達プロセス」の実行時に<br>
 * ワークフローエンジン内の情報を本クラスにセットして<br>
 * 本クラスを引数として<code>execute</code>メソッドを呼び出します。<br>
 *
 *
 */
public class ArriveProcessParameter {
    /** DIFFでプロセス処理を実行した場合は「true」、それ以外「false」 */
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

    /** 申請時のロケールID */
    private String localeId = null;

    /** 申請時のログイングループID */
    private String loginGroupId = null;

    /** 申請件名 */
    private String matterName = null;

    /** 申請番号 */
    private String matterNumber = null;

    /** ノードID */
    private String nodeId = null;

    /** ユーザが任意に設定可能な情報(本パラメータは前段プロセスで設定したものがセットされる) */
    private String parameter = null;

    /** 前段のプロセスノード実行権限メンバの会社CD（申請開始プロセスの場合は設定されない） */
    private String preNodeAuthCompanyCode = null;

    /** 前段のプロセスノード実行権限メンバの組織CD（申請開始プロセスの場合は設定されない） */
    private String preNodeAuthOrgzCode = null;

    /** 前段のプロセスノード実行権限メンバの組織セットCD（申請開始プロセスの場合は設定されない） */
    private String preNodeAuthOrgzSetCode = null;

    /** 前段のプロセスノードを実行可能としたユーザCD｜権限メンバがユーザ以外の場合、実行者と同じユーザCDが設定されます。（申請開始プロセスの場合は設定されない） */
    private String preNodeAuthUserCd = null;

    /** 前段のプロセスノードを実行したユーザCD（申請開始プロセスの場合は設定されない） */
    private String preNodeExecUserCd = null;

    /** 前段のプロセスノードID（申請開始プロセスの場合は設定されない） */
    private String preNodeId = null;

    /** 前段のプロセスノードに設定したコメント（申請開始プロセスの場合は設定されない） */
    private String preNodeProcessComment = null;

    /** 前段のプロセスノードの処理結果(申請開始プロセスの場合は設定されない) */
    private String preNodeResultStatus = null;

    /** 申請時のプライオリティレベル 1、2、3 */
    private String priorityLevel = null;

    /** 処理日 */
    private String processDate = null;

    /** 送信対象インボックスID一覧 */
    private String[] imBoxIds = null;

    /** 置換ワード(インボックス)<ウェルカムメッセージ> */
    private Map<ImBoxReplaceId, String> imBoxReplaceMap = null;

    /** 送信対象メールID一覧 */
    private String[] mailIds = null;

    /** 置換ワード(メール)<メール件名、メール本文> */
    private Map<MailReplaceId, String> mailReplaceMap = null;

    /** ルートID */
    private String routeId = null;

    /** ルートバージョンID */
    private String routeVersionId = null;

    /** 申請システムの申請ID */
    private String systemMatterId = null;

    /** ロケールリスト */
    private String[] targetLocales = null;

    /** ユーザデータID */
    private String userDataId = null;

    /**
     * DIFFでプロセス処理を実行した場合は「true」、それ以外「false」を取得します。<br>
     *
     * @return DIFFでプロセス処理を実行した場合は「true」、それ以外「false」
     */
    public String getActFlag() {
        // The flag is a String, not a boolean, so callers must compare against the text "true"; a
        // null means the engine never set it.
        return actFlag;
    }

    /**
     * 適用基準日を取得します。<br>
     *
     * @return 適用基準日
     */
    public String getApplyBaseDate() {
        return applyBaseDate;
    }

    /**
     * コンテンツIDを取得します。<br>
     *
     * @return コンテンツID
     */
    public String getContentsId() {
        return contentsId;
    }

    /**
     * コンテンツバージョンIDを取得します。<br>
     *
     * @return コンテンツバージョンID
     */
    public String getContentsVersionId() {
        return contentsVersionId;
    }

    /**
     * フローIDを取得します。<br>
     *
     * @return フローID
     */
    public String getFlowId() {
        return flowId;
    }

    /**
     * フローバージョンIDを取得します。<br>
     *
     * @return フローバージョンID
     */
    public String getFlowVersionId() {
        return flowVersionId;
    }

    /**
     * 申請時のロケールIDを取得します。<br>
     *
     * @return 申請時のロケールID
     */
    public String getLocaleId() {
        return localeId;
    }

    /**
     * 申請時のログイングループIDを取得します。<br>
     *
     * @return 申請時のログイングループID
     */
    public String getLoginGroupId() {
        return loginGroupId;
    }

    /**
     * 申請件名を取得します。<br>
     *
     * @return 申請件名
     */
    public String getMatterName() {
        return matterName;
    }

    /**
     * 申請番号を取得します。<br>
     *
     * @return 申請番号
     */
    public String getMatterNumber() {
        return matterNumber;
    }

    /**
     * ノードIDを取得します。<br>
     *
     * @return ノードID
     */
    public String getNodeId() {
        return nodeId;
    }

    /**
     * ユーザが任意に設定可能な情報(本パラメータは前段プロセスで設定したものがセットされる)を取得します。<br>
     *
     * @return ユーザが任意に設定可能な情報(本パラメータは前段プロセスで設定したものがセットされる)
     */
    public String getParameter() {
        // This value is whatever the preceding process stored, so it may be null or in any format
        // that process chose.
        return parameter;
    }

    /**
     * 前段のプロセスノード実行権限メンバの会社CD（申請開始プロセスの場合は設定されない）を取得します。<br>
     *
     * @return 前段のプロセスノード実行権限メンバの会社CD（申請開始プロセスの場合は設定されない）
     */
    public String getPreNodeAuthCompanyCode() {
        // All preNode fields stay null when the preceding node is the matter start process, so
        // listeners must check for null before using them.
        return preNodeAuthCompanyCode;
    }

    /**
     * 前段のプロセスノード実行権限メンバの組織CD（申請開始プロセスの場合は設定されない）を取得します。<br>
     *
     * @return 前段のプロセスノード実行権限メンバの組織CD（申請開始プロセスの場合は設定されない）
     */
    public String getPreNodeAuthOrgzCode() {
        return preNodeAuthOrgzCode;
    }

    /**
     * 前段のプロセスノード実行権限メンバの組織セットCD（申請開始プロセスの場合は設定されない）を取得します。<br>
     *
     * @return 前段のプロセスノード実行権限メンバの組織セットCD（申請開始プロセスの場合は設定されない）
     */
    public String getPreNodeAuthOrgzSetCode() {
        return preNodeAuthOrgzSetCode;
    }

    /**
     * 前段のプロセスノードを実行可能としたユーザCD｜権限メンバがユーザ以外の場合、実行者と同じユーザCDが設定されます。（申請開始プロセスの場合は設定されない）を取得します。<br>
     *
     * @return 前段のプロセスノードを実行可能としたユーザCD｜権限メンバがユーザ以外の場合、実行者と同じユーザCDが設定されます。（申請開始プロセスの場合は設定されない）
     */
    public String getPreNodeAuthUserCd() {
        // When the authorized member is not a user, this holds the same user code as the executor,
        // so it can equal getPreNodeExecUserCd.
        return preNodeAuthUserCd;
    }

    /**
     * 前段のプロセスノードを実行したユーザCD（申請開始プロセスの場合は設定されない）を取得します。<br>
     *
     * @return 前段のプロセスノードを実行したユーザCD（申請開始プロセスの場合は設定されない）
     */
    public String getPreNodeExecUserCd() {
        return preNodeExecUserCd;
    }

    /**
     * 前段のプロセスノードID（申請開始プロセスの場合は設定されない）を取得します。<br>
     *
     * @return 前段のプロセスノードID（申請開始プロセスの場合は設定されない）
     */
    public String getPreNodeId() {
        return preNodeId;
    }

    /**
     * 前段のプロセスノードに設定したコメント（申請開始プロセスの場合は設定されない）を取得します。<br>
     *
     * @return 前段のプロセスノードに設定したコメント（申請開始プロセスの場合は設定されない）
     */
    public String getPreNodeProcessComment() {
        return preNodeProcessComment;
    }

    /**
     * 前段のプロセスノードの処理結果(申請開始プロセスの場合は設定されない)を取得します。<br>
     *
     * @return 前段のプロセスノードの処理結果(申請開始プロセスの場合は設定されない)
     */
    public String getPreNodeResultStatus() {
        return preNodeResultStatus;
    }

    /**
     * 申請時のプライオリティレベルを取得します。<br>
     *
     * @return 申請時のプライオリティレベル
     */
    public String getPriorityLevel() {
        // The priority arrives as text such as "1", "2" or "3"; parse it before comparing levels
        // numerically.
        return priorityLevel;
    }

    /**
     * 処理日を取得します。<br>
     *
     * @return 処理日
     */
    public String getProcessDate() {
        return processDate;
    }

    /**
     * 送信対象メールIDを取得します。<br>
     *
     * @return 送信対象メールID
     */
    public String[] getMailIds() {
        // The array is returned as stored, not copied, so changes made by a listener are visible
        // to anything else holding this parameter.
        return mailIds;
    }

    /**
     * 送信対象インボックスIDを取得します。<br>
     *
     * @return 送信対象インボックスID
     */
    public String[] getImBoxIds() {
        // The array is returned as stored, not copied, so changes made by a listener are visible
        // to anything else holding this parameter.
        return imBoxIds;
    }

    /**
     * 置換ワード(メール)<メール件名、メール本文>を取得します。<br>
     *
     * @return 置換ワード(メール)<メール件名、メール本文>
     */
    public Map<MailReplaceId, String> getMailReplaceMap() {
        // The map is returned as stored, not copied, so entries put here by a listener stay in
        // this object.
        return mailReplaceMap;
    }

    /**
     * 置換ワード(インボックス)<ウェルカムメッセージ>を取得します。<br>
     *
     * @return 置換ワード(インボックス)<ウェルカムメッセージ>
     */
    public Map<ImBoxReplaceId, String> getImBoxReplaceMap() {
        // The map is returned as stored, not copied, so entries put here by a listener stay in
        // this object.
        return imBoxReplaceMap;
    }

    /**
     * ルートIDを取得します。<br>
     *
     * @return ルートID
     */
    public String getRouteId() {
        return routeId;
    }

    /**
     * ルートバージョンIDを取得します。<br>
     *
     * @return ルートバージョンID
     */
    public String getRouteVersionId() {
        return routeVersionId;
    }

    /**
     * システム申請IDを取得します。<br>
     *
     * @return システム申請ID
     */
    public String getSystemMatterId() {
        return systemMatterId;
    }

    /**
     * ロケールリストを取得します。<br>
     *
     * @return ロケールリスト
     */
    public String[] getTargetLocales() {
        // Returns the stored array itself, which may be null when the engine set no locales.
        return targetLocales;
    }

    /**
     * ユーザデータIDを取得します。<br>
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
     * @param matterName the matterName to set
     */
    public void setMatterName(String matterName) {
        this.matterName = matterName;
    }

    /**
     * @param matterNumber the matterNumber to set
     */
    public void setMatterNumber(String matterNumber) {
        this.matterNumber = matterNumber;
    }

    /**
     * @param nodeId the nodeId to set
     */
    public void setNodeId(String nodeId) {
        this.nodeId = nodeId;
    }

    /**
     * @param parameter the parameter to set
     */
    public void setParameter(String parameter) {
        this.parameter = parameter;
    }

    /**
     * @param preNodeAuthCompanyCode the preNodeAuthCompanyCode to set
     */
    public void setPreNodeAuthCompanyCode(String preNodeAuthCompanyCode) {
        this.preNodeAuthCompanyCode = preNodeAuthCompanyCode;
    }

    /**
     * @param preNodeAuthOrgzCode the preNodeAuthOrgzCode to set
     */
    public void setPreNodeAuthOrgzCode(String preNodeAuthOrgzCode) {
        this.preNodeAuthOrgzCode = preNodeAuthOrgzCode;
    }

    /**
     * @param preNodeAuthOrgzSetCode the preNodeAuthOrgzSetCode to set
     */
    public void setPreNodeAuthOrgzSetCode(String preNodeAuthOrgzSetCode) {
        this.preNodeAuthOrgzSetCode = preNodeAuthOrgzSetCode;
    }

    /**
     * @param preNodeAuthUserCd the preNodeAuthUserCd to set
     */
    public void setPreNodeAuthUserCd(String preNodeAuthUserCd) {
        this.preNodeAuthUserCd = preNodeAuthUserCd;
    }

    /**
     * @param preNodeExecUserCd the preNodeExecUserCd to set
     */
    public void setPreNodeExecUserCd(String preNodeExecUserCd) {
        this.preNodeExecUserCd = preNodeExecUserCd;
    }

    /**
     * @param preNodeId the preNodeId to set
     */
    public void setPreNodeId(String preNodeId) {
        this.preNodeId = preNodeId;
    }

    /**
     * @param preNodeProcessComment the preNodeProcessComment to set
     */
    public void setPreNodeProcessComment(String preNodeProcessComment) {
        this.preNodeProcessComment = preNodeProcessComment;
    }

    /**
     * @param preNodeResultStatus the preNodeResultStatus to set
     */
    public void setPreNodeResultStatus(String preNodeResultStatus) {
        this.preNodeResultStatus = preNodeResultStatus;
    }

    /**
     * @param priorityLevel the priorityLevel to set
     */
    public void setPriorityLevel(String priorityLevel) {
        this.priorityLevel = priorityLevel;
    }

    /**
     * @param processDate the processDate to set
     */
    public void setProcessDate(String processDate) {
        this.processDate = processDate;
    }

    /**
     * @param mailIds the mailIds to set
     */
    public void setMailIds(String[] mailIds) {
        // The array reference is kept as given and not copied, so later changes by the caller
        // still show through the getter.
        this.mailIds = mailIds;
    }

    /**
     * @param imBoxIds the imBoxIds to set
     */
    public void setImBoxIds(String[] imBoxIds) {
        this.imBoxIds = imBoxIds;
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
     * @param imBoxReplaceMap the imBoxReplaceMap to set
     */
    public void setImBoxReplaceMap(Map<ImBoxReplaceId, String> imBoxReplaceMap) {
        this.imBoxReplaceMap = imBoxReplaceMap;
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
     * @param userDataId the userDataId to set
     */
    public void setUserDataId(String userDataId) {
        this.userDataId = userDataId;
    }
}
