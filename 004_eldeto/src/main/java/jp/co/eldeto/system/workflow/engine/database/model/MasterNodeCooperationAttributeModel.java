/*
 * Holds one node cooperation attribute as a mutable bean. Unlike the getter-only master models it
 * has a setter for each field, so callers can build or change instances in code as well as receive
 * them from result mapping. flowId, flowVersionId and nodeId are the primary fields. localeId,
 * type, attrKey and value are optional non-key fields, so any of them may be null.
 */
package jp.co.eldeto.system.workflow.engine.database.model;

import jp.co.eldeto.system.workflow.engine.database.annotation.MappingType;
import jp.co.eldeto.system.workflow.engine.database.annotation.WorkflowDAOClass;
import jp.co.eldeto.system.workflow.engine.database.annotation.WorkflowDAOField;
import jp.co.eldeto.system.workflow.engine.database.annotation.WorkflowDAOPrimaryField;

/**
 * ノード連携情報のモデルクラス<br>
 * <br>
 * [privateメンバ]<br>
 * ・フローID<br>
 * ・フローバージョンID<br>
 * ・要素ID<br>
 * ・ロケール情報<br>
 * ・連携種別<br>
 * ・属性KEY<br>
 * ・値<br>
 */
@WorkflowDAOClass(mapping=MappingType.RESULT,tableName="")
public class MasterNodeCooperationAttributeModel {
////////////////////////////////////////////////////////////
///								Key element
////////////////////////////////////////////////////////////
	@WorkflowDAOPrimaryField(mapping={MappingType.RESULT},columnName="")
	private String flowId;
	@WorkflowDAOPrimaryField(mapping={MappingType.RESULT},columnName="")
	private String flowVersionId;
	@WorkflowDAOPrimaryField(mapping={MappingType.RESULT},columnName="")
	private String nodeId;

////////////////////////////////////////////////////////////
///								Member element not key
////////////////////////////////////////////////////////////
	@WorkflowDAOField(mapping={MappingType.RESULT},columnName="",required=false)
	private String localeId;
	/**
	 * type and attrKey are not primary fields, so the annotations alone do not make localeId, type
	 * or attrKey part of a record's identity; only the three key fields above do.
	 */
	@WorkflowDAOField(mapping={MappingType.RESULT},columnName="",required=false)
	private String type;
	@WorkflowDAOField(mapping={MappingType.RESULT},columnName="",required=false)
	private String attrKey;
	@WorkflowDAOField(mapping={MappingType.RESULT},columnName="",required=false)
	private String value;

////////////////////////////////////////////////////////////
///								Set/Get Method
////////////////////////////////////////////////////////////
	public String getFlowId(){return this.flowId;}
	/**
	 * Each setter stores the argument as given, with no null or empty check, so even a key field
	 * can be cleared to null.
	 */
	public void setFlowId(final String flowId){this.flowId = flowId;}

	public String getFlowVersionId(){return this.flowVersionId;}
	public void setFlowVersionId(final String flowVersionId){this.flowVersionId = flowVersionId;}

	public String getNodeId(){return this.nodeId;}
	public void setNodeId(final String nodeId){this.nodeId = nodeId;}

	public String getLocaleId(){return this.localeId;}
	public void setLocaleId(final String localeId){this.localeId = localeId;}

	public String getType(){return this.type;}
	public void setType(final String type){this.type = type;}

	public String getAttrKey(){return this.attrKey;}
	public void setAttrKey(final String attrKey){this.attrKey = attrKey;}

	public String getValue(){return this.value;}
	public void setValue(final String value){this.value = value;}
}
