/*
 * Carries one flow XML entry for table imw_t_actv_xml_flow, mapped for parameters only. Its fields
 * and annotations match XmlExecutableUserModel: systemMatterId and processId form the key, and
 * fileName, filePath and the JDOM Document data are required. The accessors copy nothing and check
 * nothing.
 */
package jp.co.eldeto.system.workflow.engine.database.model;

import jp.co.eldeto.system.workflow.engine.database.annotation.MappingType;
import jp.co.eldeto.system.workflow.engine.database.annotation.WorkflowDAOClass;
import jp.co.eldeto.system.workflow.engine.database.annotation.WorkflowDAOField;
import jp.co.eldeto.system.workflow.engine.database.annotation.WorkflowDAOPrimaryField;

import org.jdom.Document;

/**
 * フローXML用のモデル
 */
@WorkflowDAOClass(mapping=MappingType.PARAMETER,tableName="imw_t_actv_xml_flow")
public class XmlFlowModel {


	/**
	 * Keyed by the pair systemMatterId and processId, so an entry is identified per process, not
	 * per file name as in XmlMasterModel and XmlOperationModel.
	 */
	@WorkflowDAOPrimaryField(mapping=MappingType.PARAMETER,columnName="SYSTEM_MATTER_ID")
	private String systemMatterId;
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

	/**
	 * Returns the stored Document itself, so a caller that edits it edits this model's data.
	 */
	public Document getData(){return this.data;}
	public void setData(final Document data){this.data = data;}
}
