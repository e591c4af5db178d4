package jp.co.eldeto.system.bpw.designer.model;

import java.io.Serializable;

/**
 * プロセスの基本オプション情報です。
 */
public class ProcessBasicInfoOptionModel extends AbstractObservableModel implements Serializable {

	/** シリアルバージョンID */
	private static final long serialVersionUID = 1L;

	/** プロセス種別 */
	private String processKind = "";

	/** サブプロセスフラグ */
	private String subProcessFlag = "";

	/** 添付ファイルフラグ */
	private String attachmentFlag = "";

	/** プロセス名 */
	private String processName = "";

	/**
	 * コンストラクタです。
	 */
	public ProcessBasicInfoOptionModel() {
		super();
	}

	/**
	 * プロセス種別を取得します。
	 * @return プロセス種別
	 */
	public String getProcessKind() {
		// Returns "" rather than null until a setter stores null; the setters do not check for
		// null.
		return processKind;
	}

	/**
	 * プロセス種別を設定します。
	 * @param processKind プロセス種別
	 */
	public void setProcessKind(String processKind) {
		// The old value is taken before assignment, so the event carries both values; reading it
		// afterwards would make old and new equal.
		String oldVal = this.processKind;
		this.processKind = processKind;
		String newVal = processKind;
		support.firePropertyChange("processKind", oldVal, newVal);
	}

	/**
	 * サブプロセスフラグを取得します。
	 * @return サブプロセスフラグ
	 */
	public String getSubProcessFlag() {
		// The flag is held as a String, not a boolean; the values it may take are not checked
		// here.
		return subProcessFlag;
	}

	/**
	 * サブプロセスフラグを設定します。
	 * @param subProcessFlag サブプロセスフラグ
	 */
	public void setSubProcessFlag(String subProcessFlag) {
		String oldVal = this.subProcessFlag;
		this.subProcessFlag = subProcessFlag;
		String newVal = subProcessFlag;
		support.firePropertyChange("subProcessFlag", oldVal, newVal);
	}

	/**
	 * 添付ファイルフラグを取得します。
	 * @return 添付ファイルフラグ
	 */
	public String getAttachmentFlag() {
		return attachmentFlag;
	}

	/**
	 * 添付ファイルフラグを設定します。
	 * @param attachmentFlag 添付ファイルフラグ
	 */
	public void setAttachmentFlag(String attachmentFlag) {
		String oldVal = this.attachmentFlag;
		this.attachmentFlag = attachmentFlag;
		String newVal = attachmentFlag;
		support.firePropertyChange("attachmentFlag", oldVal, newVal);
	}

	/**
	 * プロセス名を取得します。
	 * @return プロセス名
	 */
	public String getProcessName() {
		return processName;
	}

	/**
	 * プロセス名を設定します。
	 * @param processName プロセス名
	 */
	public void setProcessName(String processName) {
		String oldVal = this.processName;
		this.processName = processName;
		String newVal = processName;
		support.firePropertyChange("processName", oldVal, newVal);
	}


}
