package jp.co.eldeto.system.workflow.engine.core.event;

import java.util.Locale;

import jp.co.eldeto.foundation.workflow.code.TaskStatus;
import jp.co.eldeto.system.workflow.engine.database.model.ActvExecutableUserDataModel;
import jp.co.eldeto.system.workflow.internal.manager.action.NegoMailParams;

/**
 * イベント遷移設定パラメータクラス
 *
 */
public class ForwardParams {

	/**
	 * 完了タスクに設定するステータス
	 */
	private TaskStatus completeStatus;

	/**
	 * 起点タスクに設定するステータス
	 */
	private TaskStatus startStatus;

	/**
	 * 権限ユーザコード
	 */
	private String authUserCode = "";

	/**
	 * 権限企業コード
	 */
	private String authCompanyCode = "";

	/**
	 * 権限組織体系コード
	 */
	private String authOrganizationSetCode = "";

	/**
	 * 権限組織コード
	 */
	private String authOrganizationCode = "";

	/**
	 * 実行ユーザコード
	 */
	private String executeUserCode = "";

	/**
	 * オペレートユーザコード
	 */
	private String operateUserCode = "";

	/**
	 * ダミーコメント
	 */
	private String comment = "";

	/**
	 * ダミータスクを稼働通知するフラグ
	 */
	private boolean actFlag;

	/**
	 * ユーザロケール
	 */
	private Locale locale;

	/**
	 * 実行可能ユーザ
	 */
	private ActvExecutableUserDataModel[] executableUser;

	/**
	 * 商談項目メール
	 */
	private NegoMailParams negoMailParams;

	/**
	 * 完了タスクに設定するステータスを取得します。
	 * @return 完了タスクに設定するステータス
	 */
	public TaskStatus getCompleteStatus() {
		return completeStatus;
	}

	/**
	 * 完了タスクに設定するステータスを設定します。
	 * @param completeStatus 完了タスクに設定するステータス
	 */
	public void setCompleteStatus(TaskStatus completeStatus) {
		this.completeStatus = completeStatus;
	}

	/**
	 * 起点タスクに設定するステータスを取得します。
	 * @return 起点タスクに設定するステータス
	 */
	public TaskStatus getStartStatus() {
		return startStatus;
	}

	/**
	 * 起点タスクに設定するステータスを設定します。
	 * @param startStatus 起点タスクに設定するステータス
	 */
	public void setStartStatus(TaskStatus startStatus) {
		this.startStatus = startStatus;
	}

	/**
	 * 権限ユーザコードを取得します。
	 * @return 権限ユーザコード
	 */
	public String getAuthUserCode() {
		return authUserCode;
	}

	/**
	 * 権限ユーザコードを設定します。
	 * @param authUserCode 権限ユーザコード
	 */
	public void setAuthUserCode(String authUserCode) {
		this.authUserCode = authUserCode;
	}

	/**
	 * 権限企業コードを取得します。
	 * @return 権限企業コード
	 */
	public String getAuthCompanyCode() {
		return authCompanyCode;
	}

	/**
	 * 権限企業コードを設定します。
	 * @param authCompanyCode 権限企業コード
	 */
	public void setAuthCompanyCode(String authCompanyCode) {
		this.authCompanyCode = authCompanyCode;
	}

	/**
	 * 権限組織体系コードを取得します。
	 * @return 権限組織体系コード
	 */
	public String getAuthOrganizationSetCode() {
		return authOrganizationSetCode;
	}

	/**
	 * 権限組織体系コードを設定します。
	 * @param authOrganizationSetCode 権限組織体系コード
	 */
	public void setAuthOrganizationSetCode(String authOrganizationSetCode) {
		this.authOrganizationSetCode = authOrganizationSetCode;
	}

	/**
	 * 権限組織コードを取得します。
	 * @return 権限組織コード
	 */
	public String getAuthOrganizationCode() {
		return authOrganizationCode;
	}

	/**
	 * 権限組織コードを設定します。
	 * @param authOrganizationCode 権限組織コード
	 */
	public void setAuthOrganizationCode(String authOrganizationCode) {
		this.authOrganizationCode = authOrganizationCode;
	}

	/**
	 * 実行ユーザコードを取得します。
	 * @return 実行ユーザコード
	 */
	public String getExecuteUserCode() {
		return executeUserCode;
	}

	/**
	 * 実行ユーザコードを設定します。
	 * @param executeUserCode 実行ユーザコード
	 */
	public void setExecuteUserCode(String executeUserCode) {
		this.executeUserCode = executeUserCode;
	}

	/**
	 * オペレートユーザコードを取得します。
	 * @return オペレートユーザコード
	 */
	public String getOperateUserCode() {
		return operateUserCode;
	}

	/**
	 * オペレートユーザコードを設定します。
	 * @param operateUserCode オペレートユーザコード
	 */
	public void setOperateUserCode(String operateUserCode) {
		this.operateUserCode = operateUserCode;
	}

	/**
	 * ダミーコメントを取得します。
	 * @return ダミーコメント
	 */
	public String getComment() {
		return comment;
	}

	/**
	 * ダミーコメントを設定します。
	 * @param comment ダミーコメント
	 */
	public void setComment(String comment) {
		this.comment = comment;
	}

	/**
	 * ダミー稼働フラグを取得します。
	 * @return true:ダミーを通知する false:ダミーは通知しない（デフォルト）
	 */
	public boolean isActFlag() {
		return actFlag;
	}

	/**
	 * ダミー稼働フラグを設定します。
	 * @param actFlag true:ダミーを通知する false:ダミーは通知しない（デフォルト）
	 */
	public void setActFlag(boolean actFlag) {
		this.actFlag = actFlag;
	}

	/**
	 * ロケールを取得します。
	 * @return ロケール
	 */
	public Locale getLocale() {
		return locale;
	}

	/**
	 * ロケールを設定します。
	 * @param locale ロケール
	 */
	public void setLocale(Locale locale) {
		this.locale = locale;
	}

	/**
	 * 実行可能ユーザ配列を取得します。
	 * @return 実行可能ユーザ配列
	 */
	public ActvExecutableUserDataModel[] getExecutableUser() {
		return executableUser;
	}

	/**
	 * 実行可能ユーザ配列を設定します。
	 * @param executableUser 実行可能ユーザ配列
	 */
	public void setExecutableUser(ActvExecutableUserDataModel[] executableUser) {
		this.executableUser = executableUser;
	}

	/**
	 * 商談項目メールパラメータを取得します。
	 * @return 商談項目メールパラメータ
	 */
	public NegoMailParams getNegoMailParams() {
		return negoMailParams;
	}

	/**
	 * 商談項目メールパラメータを設定します。
	 * @param negoMailParams 商談項目メールパラメータ
	 */
	public void setNegoMailParams(NegoMailParams negoMailParams) {
		this.negoMailParams = negoMailParams;
	}

}
