/*
 * Carries one executable-user XML entry for table imw_t_actv_xml_exe_user, used only for parameter
 * mapping. systemMatterId and processId are the primary fields, and fileName, filePath and the
 * parsed JDOM Document in data are each marked required. Plain getters and setters store and
 * return values as given, with no validation.
 */
package jp.co.eldeto.system.workflow.engine.database.model;

import jp.co.eldeto.system.workflow.engine.database.annotation.MappingType;
import jp.co.eldeto.system.workflow.engine.database.annotation.WorkflowDAOClass;
import jp.co.eldeto.system.workflow.engine.database.annotation.WorkflowDAOField;
import jp.co.eldeto.system.workflow.engine.database.annotation.WorkflowDAOPrimaryField;

import org.jdom.Document;

/**
 * 実行可能ユーザXML用のモデル
 */
@WorkflowDAOClass(mapping=MappingType.PARAMETER,tableName="imw_t_actv_xml_exe_user")
public class XmlExecutableUserModel {

	@WorkflowDAOPrimaryField(mapping=MappingType.PARAMETER,columnName="SYSTEM_MATTER_ID")
	private String systemMatterId;
	@WorkflowDAOPrimaryField(mapping=MappingType.PARAMETER,columnName="PROCESS_ID")
	private String processId;

	@WorkflowDAOField(mapping={MappingType.PARAMETER},columnName="FILE_NAME",required=true)
	private String fileName;
	@WorkflowDAOField(mapping={MappingType.PARAMETER},columnName="FILE_PATH",required=true)
	private String filePath;
	/**
	 * data holds the XML as a parsed JDOM Document rather than as text. getData returns that same
	 * object, so changes made through it are seen by later readers of this model.
	 */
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
	public void setData(final Document data){this.data = data;}

}
