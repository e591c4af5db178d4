package jp.co.eldeto.system.workflow.engine.database.model;

import jp.co.eldeto.system.workflow.engine.database.annotation.MappingType;
import jp.co.eldeto.system.workflow.engine.database.annotation.WorkflowDAOClass;
import jp.co.eldeto.system.workflow.engine.database.annotation.WorkflowDAOField;
import jp.co.eldeto.system.workflow.engine.database.annotation.WorkflowDAOPrimaryField;

import org.jdom.Document;

/**
 * IMW_T_ACTV_XML_PROGRESSデータモデルクラス。<br>
 * 
 */
@WorkflowDAOClass(tableName = "imw_t_actv_xml_progress" , mapping = MappingType.PARAMETER)
public class XmlProgressModel {

	/** System業務ID */
	@WorkflowDAOPrimaryField(columnName = "SYSTEM_MATTER_ID" , mapping = MappingType.PARAMETER)
	private String systemMatterId;

	/** Process ID */
	@WorkflowDAOPrimaryField(columnName = "PROCESS_ID" , mapping = MappingType.PARAMETER)
	private String processId;

	/** ファイル名 */
	@WorkflowDAOField(columnName = "FILE_NAME" , mapping = MappingType.PARAMETER , required = true)
	private String fileName;

	/** パス */
	@WorkflowDAOField(columnName = "FILE_PATH" , mapping = MappingType.PARAMETER , required = true)
	private String filePath;

	/** データ */
	@WorkflowDAOField(columnName = "DATA" , mapping = MappingType.PARAMETER , required = true)
	private Document data;


	/**
	 * Returns the systemMatterId.
	 *
	 * @return the systemMatterId
	 */
	public String getSystemMatterId() {
		// Key column of imw_t_actv_xml_progress; together with processId it forms the primary key,
		// so both must be set before the model is used as a parameter.
		return systemMatterId;
	}

	/**
	 * Sets the systemMatterId.
	 *
	 * @param systemMatterId the systemMatterId to set
	 */
	public void setSystemMatterId(String systemMatterId) {
		this.systemMatterId = systemMatterId;
	}

	/**
	 * Returns the processId.
	 *
	 * @return the processId
	 */
	public String getProcessId() {
		// Second half of the primary key; a row is identified only by the pair of system matter id
		// and process id.
		return processId;
	}

	/**
	 * Sets the processId.
	 *
	 * @param processId the processId to set
	 */
	public void setProcessId(String processId) {
		this.processId = processId;
	}

	/**
	 * Returns the fileName.
	 *
	 * @return the fileName
	 */
	public String getFileName() {
		// FILE_NAME is marked required, so this must be set before the model is passed as an
		// insert or update parameter.
		return fileName;
	}

	/**
	 * Sets the fileName.
	 *
	 * @param fileName the fileName to set
	 */
	public void setFileName(String fileName) {
		this.fileName = fileName;
	}

	/**
	 * Returns the filePath.
	 *
	 * @return the filePath
	 */
	public String getFilePath() {
		// FILE_PATH is marked required and must be set before the model is used as a parameter.
		return filePath;
	}

	/**
	 * Sets the filePath.
	 *
	 * @param filePath the filePath to set
	 */
	public void setFilePath(String filePath) {
		this.filePath = filePath;
	}

	/**
	 * Returns the data.
	 *
	 * @return the data
	 */
	public Document getData() {
		// DATA is a JDOM Document and is marked required; it must be non-null when the model is
		// used as a parameter.
		return data;
	}

	/**
	 * Sets the data.
	 *
	 * @param data the data to set
	 */
	public void setData(Document data) {
		this.data = data;
	}
}
