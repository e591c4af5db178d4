/*
 * Holds per-node attribute values for one flow version as read-only data. The class and fields are
 * marked for result mapping only and there are no setters, so the fields are filled only by direct
 * field writes such as reflection. flowId, flowVersionId and nodeId are the three primary fields
 * that together identify a record. The seven non-key fields reuse names from MasterFlowDetailModel
 * and, as there, each is optional.
 */
package jp.co.eldeto.system.workflow.engine.database.model;

import jp.co.eldeto.system.workflow.engine.database.annotation.MappingType;
import jp.co.eldeto.system.workflow.engine.database.annotation.WorkflowDAOClass;
import jp.co.eldeto.system.workflow.engine.database.annotation.WorkflowDAOField;
import jp.co.eldeto.system.workflow.engine.database.annotation.WorkflowDAOPrimaryField;

@WorkflowDAOClass(mapping=MappingType.RESULT,tableName="")
public class MasterNodeAttributeModel {
////////////////////////////////////////////////////////////
///								Key element
////////////////////////////////////////////////////////////
	@WorkflowDAOPrimaryField(mapping={MappingType.RESULT},columnName="")
	private String flowId;
	@WorkflowDAOPrimaryField(mapping={MappingType.RESULT},columnName="")
	private String flowVersionId;
	/**
	 * nodeId is the third key part, so records that share flowId and flowVersionId are told apart
	 * by this value alone.
	 */
	@WorkflowDAOPrimaryField(mapping={MappingType.RESULT},columnName="")
	private String nodeId;

	@WorkflowDAOField(mapping={MappingType.RESULT},columnName="",required=false)
	private String attachFileFlag;
	@WorkflowDAOField(mapping={MappingType.RESULT},columnName="",required=false)
	private String autoProcessFlag;
	/**
	 * Day count and limit type are both Strings. Nothing here parses them or checks them against
	 * each other, and either may be null when unset.
	 */
	@WorkflowDAOField(mapping={MappingType.RESULT},columnName="",required=false)
	private String autoProcessLimitDay;
	@WorkflowDAOField(mapping={MappingType.RESULT},columnName="",required=false)
	private String autoProcessLimitType;
	@WorkflowDAOField(mapping={MappingType.RESULT},columnName="",required=false)
	private String autoPressFlag;
	@WorkflowDAOField(mapping={MappingType.RESULT},columnName="",required=false)
	private String autoPressLimitDay;
	@WorkflowDAOField(mapping={MappingType.RESULT},columnName="",required=false)
	private String lumpProcessFlag;


////////////////////////////////////////////////////////////
///								Public Method
////////////////////////////////////////////////////////////
///////////********************************************************
///			Getter method (all fields)
///*******************************************************
	public String getFlowId(){return flowId;}
	public String getFlowVersionId(){return flowVersionId;}
	public String getNodeId(){return nodeId;}
	public String getAttachFileFlag(){return attachFileFlag;}
	public String getAutoProcessFlag(){return autoProcessFlag;}
	public String getAutoProcessLimitDay(){return autoProcessLimitDay;}
	public String getAutoProcessLimitType(){return autoProcessLimitType;}
	public String getAutoPressFlag(){return autoPressFlag;}
	public String getAutoPressLimitDay(){return autoPressLimitDay;}
	public String getLumpProcessFlag(){return lumpProcessFlag;}
}
