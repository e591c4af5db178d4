package jp.co.eldeto.system.workflow.engine.database.model;

import jp.co.eldeto.system.workflow.engine.database.annotation.MappingType;
import jp.co.eldeto.system.workflow.engine.database.annotation.WorkflowDAOClass;
import jp.co.eldeto.system.workflow.engine.database.annotation.WorkflowDAOField;

import org.jdom.Document;

/**
 * XML取得結果データモデルクラス。<br>
 *
 */
@WorkflowDAOClass(tableName = "" , mapping = MappingType.RESULT)
public class XmlResultModel {

	/** System業務ID */
	@WorkflowDAOField(columnName = "SYSTEM_MATTER_ID" , mapping = MappingType.RESULT, required = false)
	private String systemMatterId;

	/** ファイル名 */
	@WorkflowDAOField(columnName = "FILE_NAME" , mapping = MappingType.RESULT, required = false)
	private String fileName;

	/** パス */
	@WorkflowDAOField(columnName = "FILE_PATH" , mapping = MappingType.RESULT, required = false)
	private String filePath;

	/** データ */
	@WorkflowDAOField(columnName = "DATA" , mapping = MappingType.RESULT, required = false)
	private Document data;


	/**
	 * Returns the systemMatterId.
	 *
	 * @return the systemMatterId
	 */
	public String getSystemMatterId() {
		// Result-only mapping with no table name, so this class is filled from query results and
		// exposes getters only; every column is optional and may come back null.
		return systemMatterId;
	}

	/**
	 * Returns the fileName.
	 *
	 * @return the fileName
	 */
	public String getFileName() {
		return fileName;
	}

	/**
	 * Returns the filePath.
	 *
	 * @return the filePath
	 */
	public String getFilePath() {
		return filePath;
	}

	/**
	 * Returns the data.
	 *
	 * @return the data
	 */
	public Document getData() {
		// The XML column arrives already mapped to a JDOM Document, so callers need not parse it
		// themselves.
		return data;
	}
}
