/*
 * Carries one operation XML entry for table imw_t_actv_xml_operation, mapped for parameters only,
 * with the same shape as XmlMasterModel. systemMatterId and fileName are the primary fields, and
 * filePath and the JDOM Document in data are required.
 */
package jp.co.eldeto.system.workflow.engine.database.model;

import jp.co.eldeto.system.workflow.engine.database.annotation.MappingType;
import jp.co.eldeto.system.workflow.engine.database.annotation.WorkflowDAOClass;
import jp.co.eldeto.system.workflow.engine.database.annotation.WorkflowDAOField;
import jp.co.eldeto.system.workflow.engine.database.annotation.WorkflowDAOPrimaryField;

import org.jdom.Document;

/**
 * 運用XML用のモデル
 */
@WorkflowDAOClass(mapping=MappingType.PARAMETER,tableName="imw_t_actv_xml_operation")
public class XmlOperationModel {

	@WorkflowDAOPrimaryField(mapping=MappingType.PARAMETER,columnName="SYSTEM_MATTER_ID")
	private String systemMatterId;
	/**
	 * As in XmlMasterModel, the file name itself is part of the key, so two entries of one system
	 * matter with the same file name share one key.
	 */
	@WorkflowDAOPrimaryField(mapping=MappingType.PARAMETER,columnName="FILE_NAME")
	private String fileName;

	@WorkflowDAOField(mapping={MappingType.PARAMETER},columnName="FILE_PATH",required=true)
	private String filePath;
	@WorkflowDAOField(mapping={MappingType.PARAMETER},columnName="DATA",required=true)
	private Document data;

	public String getSystemMatterId(){return this.systemMatterId;}
	public void setSystemMatterId(final String systemMatterId){this.systemMatterId = systemMatterId;}

	public String getFileName(){return this.fileName;}
	public void setFileName(final String fileName){this.fileName = fileName;}

	public String getFilePath(){return this.filePath;}
	public void setFilePath(final String filePath){this.filePath = filePath;}

	public Document getData(){return this.data;}
	/**
	 * Stores the reference as given; null is not rejected despite required=true.
	 */
	public void setData(final Document data){this.data = data;}
}
