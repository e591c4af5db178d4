package jp.co.eldeto.system.bpw.designer.model;

import java.io.Serializable;

/**
 * ロールID一覧の検索条件です。
 */
public class RoleIdListCondition extends AbstractObservableModel implements Serializable {

	/** シリアルバージョンID */
	private static final long serialVersionUID = 1L;

	/** プロセス定義コード */
	private String processDefCode;

	/** ログイングループID */
	private String loginGroupId;

	/**
	 * コンストラクタです。
	 */
	public RoleIdListCondition() {
		super();
	}

	/**
	 * プロセス定義コードを取得します。
	 * @return プロセス定義コード
	 */
	public String getProcessDefCode() {
		// Both fields start as null and stay so until set; the setters accept null.
		return processDefCode;
	}

	/**
	 * プロセス定義コードを設定します。
	 * @param processDefCode プロセス定義コード
	 */
	public void setProcessDefCode(String processDefCode) {
		// Reading the old value after assigning would hand listeners the new code twice.
		String oldVal = this.processDefCode;
		this.processDefCode = processDefCode;
		String newVal = processDefCode;
		support.firePropertyChange("processDefCode", oldVal, newVal);
	}

	/**
	 * ログイングループIDを取得します。
	 * @return ログイングループID
	 */
	public String getLoginGroupId() {
		return loginGroupId;
	}

	/**
	 * ログイングループIDを設定します。
	 * @param loginGroupId ログイングループID
	 */
	public void setLoginGroupId(String loginGroupId) {
		String oldVal = this.loginGroupId;
		this.loginGroupId = loginGroupId;
		String newVal = loginGroupId;
		support.firePropertyChange("loginGroupId", oldVal, newVal);
	}


}
