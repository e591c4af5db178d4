package jp.co.eldeto.app.producer.core.util.impl;

/**
 * IFM(インターフェースマッピング)連携ファイルを特定するための情報。
 * 連携元コンポーネントのプロジェクトID・コンポーネントID・拡張子と、リレーションの番号を保持します。
 */
public class IFMFileRefInfo {

	/** プロジェクトID(プロデューサーID) */
	private String projectId;

	/** 連携元コンポーネントID */
	private String stId;

	/** リレーションの番号 */
	private String index;

	/** 連携元コンポーネントの拡張子 */
	private String fileExtension;

	public IFMFileRefInfo() {
	}

	/**
	 * 画面遷移(拡張子 st)のリレーションを指す連携情報を作成します。
	 */
	public IFMFileRefInfo(String projectId, String index, String stId) {
		// The arguments arrive with index before stId, unlike the order toString prints.
		this.projectId = projectId;
		this.index = index;
		this.stId = stId;
		// This constructor always sets the extension to "st"; use the setters for any other
		// extension.
		this.fileExtension = "st";
	}

	public String getProjectId() {
		return projectId;
	}

	public void setProjectId(String projectId) {
		this.projectId = projectId;
	}

	public String getStId() {
		return stId;
	}

	public void setStId(String stId) {
		this.stId = stId;
	}

	public String getIndex() {
		return index;
	}

	public void setIndex(String index) {
		this.index = index;
	}

	public String getFileExtension() {
		return fileExtension;
	}

	public void setFileExtension(String fileExtension) {
		this.fileExtension = fileExtension;
	}

	@Override
	public String toString() {
		// Project P1, component S01 and index 2 give "P1:S01.st#2"; unset fields print as "null".
		return projectId + ":" + stId + "." + fileExtension + "#" + index;
	}
}
