package jp.co.eldeto.app.producer.core.docgen.datasource.queries;

/**
 * 設計書に載せるデータモデル（サブジェクトエリア）のIDと名前です。
 */
public class SubjectAreaDataModel {

	/**
	 * Both fields stay null until their setters are called.
	 */
	private String dataModelId;
	private String dataModelName;

	public String getDataModelId() {
		return dataModelId;
	}

	public void setDataModelId(String dataModelId) {
		this.dataModelId = dataModelId;
	}

	public String getDataModelName() {
		return dataModelName;
	}

	public void setDataModelName(String dataModelName) {
		this.dataModelName = dataModelName;
	}

}
