package jp.co.eldeto.system.workflow.internal.manager.action;

import jp.co.eldeto.foundation.workflow.code.PriorityLevel;

/**
 * 申請・各種アクション時に必要な情報をまとめたBeanです。個別アクションパラメータのスーパークラスです。
 * 
 * @see CommonParams#setUserDataId(String)
 * @see CommonParams#setMatterName(String)
 * @see CommonParams#setExecuteUserCode(String)
 * @see CommonParams#setAuthCompanyCode(String)
 * @see CommonParams#setAuthOrganizationSetCode(String)
 * @see CommonParams#setAuthOrganizationCode(String)
 * @see CommonParams#setMatterNumber(String)
 * @see CommonParams#setComment(String)
 * @see CommonParams#setPriorityLevel(PriorityLevel)
 * @see CommonParams#setActFlag(boolean)
 * @see CommonParams#setActOrgUserCode(String)
 * @see CommonParams#setTempDirKey(String)
 * @see CommonParams#setNegoMail(NegoMailParams)
 */
public class CommonParams {

	/**
	 * userdataId
	 * 
	 * @see CommonParams#setUserDataId(String)
	 * @see CommonParams#getUserDataId()
	 */
	private String userDataId;

	/**
	 * matterName
	 * 
	 * @see CommonParams#setMatterName(String)
	 * @see CommonParams#getMatterName()
	 */
	private String matterName;

	/**
	 * executeUserCode
	 * 
	 * @see CommonParams#setExecuteUserCode(String)
	 * @see CommonParams#getExecuteUserCode()
	 */
	private String executeUserCode;

	/**
	 * authCompanyCode
	 * 
	 * @see CommonParams#setAuthCompanyCode(String)
	 * @see CommonParams#getAuthCompanyCode()
	 */
	private String authCompanyCode;

	/**
	 * authOrganizationSetCode
	 * 
	 * @see CommonParams#setAuthOrganizationSetCode(String)
	 * @see CommonParams#getAuthOrganizationSetCode()
	 */
	private String authOrganizationSetCode;

	/**
	 * authOrganizationCode
	 * 
	 * @see CommonParams#setAuthOrganizationCode(String)
	 * @see CommonParams#getAuthOrganizationCode()
	 */
	private String authOrganizationCode;

	/**
	 * matterNumber
	 * 
	 * @see CommonParams#setMatterNumber(String)
	 * @see CommonParams#getMatterNumber()
	 */
	private String matterNumber;

	/**
	 * comment
	 * 
	 * @see CommonParams#setComment(String)
	 * @see CommonParams#getComment()
	 */
	private String comment;

	/**
	 * priorityLevel
	 * 
	 * @see CommonParams#getPriorityLevel()
	 * @see CommonParams#setPriorityLevel(PriorityLevel)
	 */
	private PriorityLevel priorityLevel;

	/**
	 * actFlag
	 * 
	 * @see CommonParams#isActFlag()
	 * @see CommonParams#setActFlag(boolean)
	 */
	private boolean actFlag;

	/**
	 * actOrgUserCode
	 * 
	 * @see CommonParams#getActOrgUserCode()
	 * @see CommonParams#setActOrgUserCode(String)
	 */
	private String actOrgUserCode;

	/**
	 * tempDirKey
	 * 
	 * @see CommonParams#getTempDirKey()
	 * @see CommonParams#setTempDirKey(String)
	 */
	private String tempDirKey;

	/**
	 * systemFileNameForDelete
	 */
	private String[] systemFileNameForDelete;

	/**
	 * Mail settings for this action; left null unless setNegoMail is called.
	 */
	private NegoMailParams negoMail;

	/**
	 * @return userdataId
	 */
	public String getUserDataId() {
		return userDataId;
	}

	/**
	 * 案件と紐付くアプリケーションデータのIDをセットします。
	 * 
	 * @param userDataId
	 *            アプリケーションデータのID
	 */
	public void setUserDataId(String userDataId) {
		this.userDataId = userDataId;
	}

	/**
	 * @return matterName
	 */
	public String getMatterName() {
		return matterName;
	}

	/**
	 * 案件名をセットします。
	 * 
	 * @param matterName
	 *            案件名
	 */
	public void setMatterName(String matterName) {
		this.matterName = matterName;
	}

	/**
	 * @return executeUserCode
	 */
	public String getExecuteUserCode() {
		return executeUserCode;
	}

	/**
	 * 実行者となるユーザコードをセットします。
	 * 
	 * @param executeUserCode
	 *            実行者となるユーザコード
	 */
	public void setExecuteUserCode(String executeUserCode) {
		this.executeUserCode = executeUserCode;
	}

	/**
	 * @return authCompanyCode
	 */
	public String getAuthCompanyCode() {
		return authCompanyCode;
	}

	/**
	 * 使用する発令会社コードをセットします。
	 * 
	 * @param authCompanyCode
	 *            発令会社コード
	 */
	public void setAuthCompanyCode(String authCompanyCode) {
		this.authCompanyCode = authCompanyCode;
	}

	/**
	 * @return authOrganizationSetCode
	 */
	public String getAuthOrganizationSetCode() {
		return authOrganizationSetCode;
	}

	/**
	 * 使用する階層組織のセットコードをセットします。
	 * 
	 * @param authOrganizationSetCode
	 *            階層組織のセットコード
	 */
	public void setAuthOrganizationSetCode(String authOrganizationSetCode) {
		this.authOrganizationSetCode = authOrganizationSetCode;
	}

	/**
	 * @return authOrganizationCode
	 */
	public String getAuthOrganizationCode() {
		return authOrganizationCode;
	}

	/**
	 * 使用する階層組織コードをセットします。
	 * 
	 * @param authOrganizationCode
	 *            階層組織コード
	 */
	public void setAuthOrganizationCode(String authOrganizationCode) {
		this.authOrganizationCode = authOrganizationCode;
	}

	/**
	 * @return matterNumber
	 */
	public String getMatterNumber() {
		return matterNumber;
	}

	/**
	 * 案件番号をセットします。
	 * 
	 * @param matterNumber
	 *            案件番号
	 */
	public void setMatterNumber(String matterNumber) {
		this.matterNumber = matterNumber;
	}

	/**
	 * @return comment
	 */
	public String getComment() {
		return comment;
	}

	/**
	 * コメントをセットします。
	 * 
	 * @param comment
	 *            コメント
	 */
	public void setComment(String comment) {
		this.comment = comment;
	}

	/**
	 * @return priorityLevel
	 */
	public PriorityLevel getPriorityLevel() {
		return priorityLevel;
	}

	/**
	 * 処理の優先度をセットします。
	 * 
	 * @param priorityLevel
	 *            処理の優先度
	 */
	public void setPriorityLevel(PriorityLevel priorityLevel) {
		this.priorityLevel = priorityLevel;
	}

	/**
	 * @return actFlag
	 */
	public boolean isActFlag() {
		// Defaults to false, which means the action is a normal one done by the user personally.
		return actFlag;
	}

	/**
	 * 代理申請/補助作業のフラグをセットします。
	 * 
	 * <pre>
	 * true:   代理申請（補助作業）を行う
	 * false:  代理申請を行わない（自分自身の申請）
	 * デフォルトfalse
	 * </pre>
	 * 
	 * @param actFlag
	 *            代理申請/補助作業のフラグ
	 */
	public void setActFlag(boolean actFlag) {
		// When true, the action is done on behalf of another person, as described above.
		this.actFlag = actFlag;
	}

	/**
	 * @return actOrgUserCode
	 */
	public String getActOrgUserCode() {
		return actOrgUserCode;
	}

	/**
	 * 利用組織のユーザコードをセットします。
	 * 
	 * @param actOrgUserCode
	 *            ユーザコード
	 */
	public void setActOrgUserCode(String actOrgUserCode) {
		this.actOrgUserCode = actOrgUserCode;
	}

	/**
	 * @return tempDirKey
	 */
	public String getTempDirKey() {
		return tempDirKey;
	}

	/**
	 * 一時ファイル取得キーを文字列で設定します。
	 * 
	 * @param tempDirKey
	 *            一時ファイル取得キー
	 */
	public void setTempDirKey(String tempDirKey) {
		this.tempDirKey = tempDirKey;
	}

	/**
	 * @return systemFileNameForDelete
	 */
	public String[] getSystemFileNameForDelete() {
		// Returns the stored array itself; null means nothing was set for deletion.
		return systemFileNameForDelete;
	}

	/**
	 * 添付ファイルから削除するファイルのシステム内部ファイル名の配列を設定します。
	 * 
	 * @param systemFileNameForDelete
	 *            削除するファイルのシステム内部ファイル名
	 */
	public void setSystemFileNameForDelete(String[] systemFileNameForDelete) {
		// Stored by reference with no check, so later changes to the caller's array show up here.
		this.systemFileNameForDelete = systemFileNameForDelete;
	}

	/**
	 *
	 * @param negoMail
	 *            NegoMailのパラメータ
	 */
	public void setNegoMail(NegoMailParams negoMail) {
		// null is accepted and stored as given.
		this.negoMail = negoMail;
	}

	/**
	 *
	 * @return NegoMailのパラメータ
	 */
	public NegoMailParams getNegoMail() {
		return negoMail;
	}
}
