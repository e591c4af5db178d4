package jp.co.eldeto.foundation.workflow.plugin.process.action;

/**
 * アクションの実行情報を保持するクラスです。
 *
 */
public class ActionProcessParameter {
	
	/** アクション種別 */
	private String actFlag = null;
	/** 適用基準日 */
	private String applyBaseDate = null;
	/** 許可企業コード */
	private String authCompanyCode = null;
	/** 許可組織コード */
	private String authOrgzCode = null;
	/** 許可組織セットコード */
	private String authOrgzSetCode = null;
	/** 許可ユーザコード */
	private String authUserCd = null;
	/** コンテンツID */
	private String contentsId = null;
	/** コンテンツバージョンID */
	private String contentsVersionId = null;
	/** 実行ユーザコード */
	private String execUserCd = null;
	/** フローID */
	private String flowId = null;
	/** フローバージョンID */
	private String flowVersionId = null;
	/** ロケールID */
	private String localeId = null;
	/** ログイン時グループID */
	private String loginGroupId = null;
	/** 案件名 */
	private String matterName = null;
	/** 案件番号 */
	private String matterNumber = null;
	/** ノードID */
	private String nodeId = null;
	/** 次ノードID配列 */
	private String[] nextNodeIds = null;
	/** パラメタ */
	private String parameter = null;
	/** 処理優先度 */
	private String priorityLevel = null;
	/** 処理コメント */
	private String processComment = null;
	/** 処理日時 */
	private String processDate = null;
	/** 処理結果 */
	private String resultStatus = null;
	/** ルートID */
	private String routeId = null;
	/** ルートバージョンID */
	private String routeVersionId = null;
	/** システム案件ID */
	private String systemMatterId = null;
	/** ターゲットロケールID配列 */
	private String[] targetLocales = null;
	/** ユーザデータID */
	private String userDataId = null;
	/** 一括処理フラグ */
	private String lumpProcessFlag = null;
	/** 自動処理フラグ */
	private String autoProcessFlag = null;
	
	/**
	 * コンストラクタです。
	 * パラメタ情報を初期化します。
	 */
	public ActionProcessParameter() {
		
		// コンテンツID
		contentsId = null;
		// コンテンツバージョンID
		contentsVersionId = null;
		// ルートID
		routeId = null;
		// ルートバージョンID
		routeVersionId = null;
		// フローID
		flowId = null;
		// フローバージョンID
		flowVersionId = null;
		// ロケールID
		localeId = null;
		// ログイン時グループID
		loginGroupId = null;
		// 案件名
		matterName = null;
		// 案件番号
		matterNumber = null;
		// ノードID
		nodeId = null;
		// パラメタ
		parameter = null;
		// 処理優先度
		priorityLevel = null;
		// 処理コメント
		processComment = null;
		// 処理日時
		processDate = null;
		// 処理結果
		resultStatus = null;
		// システム案件ID
		systemMatterId = null;
		// ターゲットロケールID配列
		targetLocales = null;
		// ユーザデータID
		userDataId = null;
		// 一括処理フラグ
		lumpProcessFlag = null;
		// 自動処理フラグ
		autoProcessFlag = null;
	}
	
	/**
	 * アクション種別を返します。
	 * @return アクション種別
	 */
	public String getActFlag() {
		// All values, dates and flags included, are held as strings; no parsing or check is done
		// here.
		return actFlag;
	}
	
	/**
	 * 適用基準日を返します。
	 * @return 適用基準日
	 */
	public String getApplyBaseDate() {
		// The base date is a string in whatever format the caller supplies.
		return applyBaseDate;
	}
	
	/**
	 * 許可企業コードを返します。
	 * @return 許可企業コード
	 */
	public String getAuthCompanyCode() {
		return authCompanyCode;
	}
	
	/**
	 * 許可組織コードを返します。
	 * @return 許可組織コード
	 */
	public String getAuthOrgzCode() {
		return authOrgzCode;
	}
	
	/**
	 * 許可組織セットコードを返します。
	 * @return 許可組織セットコード
	 */
	public String getAuthOrgzSetCode() {
		return authOrgzSetCode;
	}
	
	/**
	 * 許可ユーザコードを返します。
	 * @return 許可ユーザコード
	 */
	public String getAuthUserCd() {
		return authUserCd;
	}
	
	/**
	 * コンテンツIDを返します。
	 * @return コンテンツID
	 */
	public String getContentsId() {
		return contentsId;
	}
	
	/**
	 * コンテンツバージョンIDを返します。
	 * @return コンテンツバージョンID
	 */
	public String getContentsVersionId() {
		return contentsVersionId;
	}
	
	/**
	 * 実行ユーザコードを返します。
	 * @return 実行ユーザコード
	 */
	public String getExecUserCd() {
		return execUserCd;
	}
	
	/**
	 * フローIDを返します。
	 * @return フローID
	 */
	public String getFlowId() {
		return flowId;
	}
	
	/**
	 * フローバージョンIDを返します。
	 * @return フローバージョンID
	 */
	public String getFlowVersionId() {
		return flowVersionId;
	}
	
	/**
	 * ロケールIDを返します。
	 * @return ロケールID
	 */
	public String getLocaleId() {
		return localeId;
	}
	
	/**
	 * ログイン時グループIDを返します。
	 * @return ログイン時グループID
	 */
	public String getLoginGroupId() {
		return loginGroupId;
	}
	
	/**
	 * 案件名を返します。
	 * @return 案件名
	 */
	public String getMatterName() {
		return matterName;
	}
	
	/**
	 * 案件番号を返します。
	 * @return 案件番号
	 */
	public String getMatterNumber() {
		return matterNumber;
	}
	
	/**
	 * ノードIDを返します。
	 * @return ノードID
	 */
	public String getNodeId() {
		return nodeId;
	}
	
	/**
	 * 次ノードID配列を返します。
	 * @return 次ノードID配列
	 */
	public String[] getNextNodeIds() {
		// Returns the held array itself, so changes made by the caller are visible through this
		// object.
		return nextNodeIds;
	}
	
	/**
	 * パラメタを返します。
	 * @return パラメタ
	 */
	public String getParameter() {
		return parameter;
	}
	
	/**
	 * 処理優先度を返します。
	 * @return 処理優先度
	 */
	public String getPriorityLevel() {
		return priorityLevel;
	}
	
	/**
	 * 処理コメントを返します。
	 * @return 処理コメント
	 */
	public String getProcessComment() {
		return processComment;
	}
	
	/**
	 * 処理日時を返します。
	 * @return 処理日時
	 */
	public String getProcessDate() {
		return processDate;
	}
	
	/**
	 * 処理結果を返します。
	 * @return 処理結果
	 */
	public String getResultStatus() {
		return resultStatus;
	}
	
	/**
	 * ルートIDを返します。
	 * @return ルートID
	 */
	public String getRouteId() {
		return routeId;
	}
	
	/**
	 * ルートバージョンIDを返します。
	 * @return ルートバージョンID
	 */
	public String getRouteVersionId() {
		return routeVersionId;
	}
	
	/**
	 * システム案件IDを返します。
	 * @return システム案件ID
	 */
	public String getSystemMatterId() {
		return systemMatterId;
	}
	
	/**
	 * ターゲットロケールID配列を返します。
	 * @return ターゲットロケールID配列
	 */
	public String[] getTargetLocales() {
		// Returns the held array itself, as getNextNodeIds does.
		return targetLocales;
	}
	
	/**
	 * ユーザデータIDを返します。
	 * @return ユーザデータID
	 */
	public String getUserDataId() {
		return userDataId;
	}
	
	/**
	 * 一括処理フラグを返します。
	 * @return 一括処理フラグ
	 */
	public String getLumpProcessFlag() {
		// The flag is a string, so callers compare its text rather than a boolean.
		return lumpProcessFlag;
	}
	
	/**
	 * 自動処理フラグを返します。
	 * @return 自動処理フラグ
	 */
	public String getAutoProcessFlag() {
		return autoProcessFlag;
	}
	
	/**
	 * アクション種別をセットします。
	 * @param actFlag アクション種別
	 */
	public void setActFlag(String actFlag) {
		this.actFlag = actFlag;
	}
	
	/**
	 * 適用基準日をセットします。
	 * @param applyBaseDate 適用基準日
	 */
	public void setApplyBaseDate(String applyBaseDate) {
		this.applyBaseDate = applyBaseDate;
	}
	
	/**
	 * 許可企業コードをセットします。<br>
	 * @param authCompanyCode 許可企業コード
	 */
	public void setAuthCompanyCode(String authCompanyCode) {
		this.authCompanyCode = authCompanyCode;
	}
	
	/**
	 * 許可組織コードをセットします。<br>
	 * @param authOrgzCode 許可組織コード
	 */
	public void setAuthOrgzCode(String authOrgzCode) {
		this.authOrgzCode = authOrgzCode;
	}
	
	/**
	 * 許可組織セットコードをセットします。<br>
	 * @param authOrgzSetCode 許可組織セットコード
	 */
	public void setAuthOrgzSetCode(String authOrgzSetCode) {
		this.authOrgzSetCode = authOrgzSetCode;
	}
	
	/**
	 * 許可ユーザコードをセットします。<br>
	 * @param authUserCd 許可ユーザコード
	 */
	public void setAuthUserCd(String authUserCd) {
		this.authUserCd = authUserCd;
	}
	
	/**
	 * コンテンツIDをセットします。
	 * @param contentsId コンテンツID
	 */
	public void setContentsId(String contentsId) {
		this.contentsId = contentsId;
	}
	
	/**
	 * コンテンツバージョンIDをセットします。
	 * @param contentsVersionId コンテンツバージョンID
	 */
	public void setContentsVersionId(String contentsVersionId) {
		this.contentsVersionId = contentsVersionId;
	}
	
	/**
	 * 実行ユーザコードをセットします。<br>
	 * @param execUserCd 実行ユーザコード
	 */
	public void setExecUserCd(String execUserCd) {
		this.execUserCd = execUserCd;
	}
	
	/**
	 * フローIDをセットします。
	 * @param flowId フローID
	 */
	public void setFlowId(String flowId) {
		this.flowId = flowId;
	}
	
	/**
	 * フローバージョンIDをセットします。
	 * @param flowVersionId フローバージョンID
	 */
	public void setFlowVersionId(String flowVersionId) {
		this.flowVersionId = flowVersionId;
	}
	
	/**
	 * ロケールIDをセットします。
	 * @param localeId ロケールID
	 */
	public void setLocaleId(String localeId) {
		this.localeId = localeId;
	}
	
	/**
	 * ログイン時グループIDをセットします。
	 * @param loginGroupId ログイン時グループID
	 */
	public void setLoginGroupId(String loginGroupId) {
		this.loginGroupId = loginGroupId;
	}
	
	/**
	 * 案件名をセットします。
	 * @param matterName 案件名
	 */
	public void setMatterName(String matterName) {
		this.matterName = matterName;
	}
	
	/**
	 * 案件番号をセットします。
	 * @param matterNumber 案件番号
	 */
	public void setMatterNumber(String matterNumber) {
		this.matterNumber = matterNumber;
	}
	
	/**
	 * ノードIDをセットします。
	 * @param nodeId ノードID
	 */
	public void setNodeId(String nodeId) {
		this.nodeId = nodeId;
	}
	
	/**
	 * 次ノードID配列をセットします。
	 * @param nextNodeIds 次ノードID配列
	 */
	public void setNextNodeIds(String[] nextNodeIds) {
		// Stores the given array reference as is; later changes to that array show through the
		// getter.
		this.nextNodeIds = nextNodeIds;
	}
	
	/**
	 * パラメタをセットします。<br>
	 * @param parameter パラメタ
	 */
	public void setParameter(String parameter) {
		this.parameter = parameter;
	}
	
	/**
	 * 処理優先度をセットします。
	 * @param priorityLevel 処理優先度
	 */
	public void setPriorityLevel(String priorityLevel) {
		this.priorityLevel = priorityLevel;
	}
	
	/**
	 * 処理コメントをセットします。
	 * @param processComment 処理コメント
	 */
	public void setProcessComment(String processComment) {
		this.processComment = processComment;
	}
	
	/**
	 * 処理日時をセットします。
	 * @param processDate 処理日時
	 */
	public void setProcessDate(String processDate) {
		this.processDate = processDate;
	}
	
	/**
	 * 処理結果をセットします。<br>
	 * @param resultStatus 処理結果
	 */
	public void setResultStatus(String resultStatus) {
		this.resultStatus = resultStatus;
	}
	
	/**
	 * ルートIDをセットします。
	 * @param routeId ルートID
	 */
	public void setRouteId(String routeId) {
		this.routeId = routeId;
	}
	
	/**
	 * ルートバージョンIDをセットします。
	 * @param routeVersionId ルートバージョンID
	 */
	public void setRouteVersionId(String routeVersionId) {
		this.routeVersionId = routeVersionId;
	}
	
	/**
	 * システム案件IDをセットします。
	 * @param systemMatterId システム案件ID
	 */
	public void setSystemMatterId(String systemMatterId) {
		this.systemMatterId = systemMatterId;
	}
	
	/**
	 * ターゲットロケールID配列をセットします。<br>
	 * @param targetLocales ターゲットロケールID配列
	 */
	public void setTargetLocales(String[] targetLocales) {
		// Stores the given array reference as is, with no copy.
		this.targetLocales = targetLocales;
	}
	
	/**
	 * ユーザデータIDをセットします。
	 * @param userDataId ユーザデータID
	 */
	public void setUserDataId(String userDataId) {
		this.userDataId = userDataId;
	}
	
	/**
	 * 一括処理フラグをセットします。
	 * @param lumpProcessFlag 一括処理フラグ
	 */
	public void setLumpProcessFlag(String lumpProcessFlag) {
		this.lumpProcessFlag = lumpProcessFlag;
	}
	
	/**
	 * 自動処理フラグをセットします。
	 * @param autoProcessFlag 自動処理フラグ
	 */
	public void setAutoProcessFlag(String autoProcessFlag) {
		this.autoProcessFlag = autoProcessFlag;
	}
	
}
