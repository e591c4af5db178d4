/*
 * Carries one XML history entry for table imw_t_actv_xml_history, mapped for parameters only.
 * systemMatterId and processId are the primary fields. fileName, filePath and the JDOM Document in
 * data are marked required, but the setters still accept null.
 */
package jp.co.eldeto.system.workflow.engine.database.model;

import jp.co.eldeto.system.workflow.engine.database.annotation.MappingType;
import jp.co.eldeto.system.workflow.engine.database.annotation.WorkflowDAOClass;
import jp.co.eldeto.system.workflow.engine.database.annotation.WorkflowDAOField;
import jp.co.eldeto.system.workflow.engine.database.annotation.WorkflowDAOPrimaryField;

import org.jdom.Document;

/**
 * XML履歴データ用のモデル
 */
@WorkflowDAOClass(mapping=MappingType.PARAMETER,tableName="imw_t_actv_xml_history")
public class XmlHistoryModel {

	@WorkflowDAOPrimaryField(mapping=MappingType.PARAMETER,columnName="SYSTEM_MATTER_ID")
	private String systemMatterId;
	/**
	 * processId is the second key part, so entries of the same system matter are told apart by
	 * process, while fileName is an ordinary field.
	 */
	@WorkflowDAOPrimaryField(mapping=MappingType.PARAMETER,columnName="PROCESS_ID")
	private String processId;

	@WorkflowDAOField(mapping={MappingType.PARAMETER},columnName="FILE_NAME",required=true)
	private String fileName;
	@WorkflowDAOField(mapping={MappingType.PARAMETER},columnName="FILE_PATH",required=true)
	private String filePath;
	@WorkflowDAOField(mapping={MappingType.PARAMETER},columnName="DATA",required=true)
	private Document data;

	public String getSystemMatterId(){return this.systemMatterId;}
	public void setSystemMatterId(final String systemMatterId){this.systemMatterId = systemMatterId;}

	public String getProcessId(){return this.processId;}
	public void setProcessId(final String processId){this.processId = processId;}

	public String getFileName(){return this.fileName;}
	public void setFileName(final String fileName){this.fileName = fileName;}

	public String getFilePath(){return this.filePath;}
	public void setFilePath(final String filePath){this.filePath = filePath;}

	public Document getData(){return this.data;}
	/**
	 * Stores the Document reference as given, so the caller and this model share one object.
	 */
	public void setData(final Document data){this.data = data;}

}
