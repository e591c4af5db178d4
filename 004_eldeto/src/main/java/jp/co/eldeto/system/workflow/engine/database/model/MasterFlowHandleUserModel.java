/*
 * Carries one handling-user setting row as read-only values. The class and its fourteen fields are
 * marked for result mapping only and no setters exist, so the fields are filled only by direct
 * field writes such as reflection. Unlike the other master models it declares no primary field, so
 * nothing in the annotations identifies a single record. extensionPointId and pluginId are the
 * only required fields.
 */
package jp.co.eldeto.system.workflow.engine.database.model;

import jp.co.eldeto.system.workflow.engine.database.annotation.MappingType;
import jp.co.eldeto.system.workflow.engine.database.annotation.WorkflowDAOClass;
import jp.co.eldeto.system.workflow.engine.database.annotation.WorkflowDAOField;

@WorkflowDAOClass(mapping=MappingType.RESULT,tableName="")
public class MasterFlowHandleUserModel {

	/**
	 * mapping is written here as a single value, while the other models use a one-element array;
	 * Java treats both forms of an array-valued annotation element the same.
	 */
	@WorkflowDAOField(columnName="",mapping=MappingType.RESULT,required=true)
	private String extensionPointId;
	@WorkflowDAOField(columnName="",mapping=MappingType.RESULT,required=true)
	private String pluginId;
	/**
	 * Every field from here to the end is optional and held as a String. The flag fields get no
	 * boolean conversion, so an unset one reads as null.
	 */
	@WorkflowDAOField(columnName="",mapping=MappingType.RESULT,required=false)
	private String parameter;
	@WorkflowDAOField(columnName="",mapping=MappingType.RESULT,required=false)
	private String handleLevel;
	@WorkflowDAOField(columnName="",mapping=MappingType.RESULT,required=false)
	private String reserveCancelFlag;
	@WorkflowDAOField(columnName="",mapping=MappingType.RESULT,required=false)
	private String changeUserFlag;
	@WorkflowDAOField(columnName="",mapping=MappingType.RESULT,required=false)
	private String expandUserFlag;
	@WorkflowDAOField(columnName="",mapping=MappingType.RESULT,required=false)
	private String deleteDynamicNodeFlag;
	@WorkflowDAOField(columnName="",mapping=MappingType.RESULT,required=false)
	private String undeleteDynamicNodeFlag;
	@WorkflowDAOField(columnName="",mapping=MappingType.RESULT,required=false)
	private String horizontalNodeConfigFlag;
	@WorkflowDAOField(columnName="",mapping=MappingType.RESULT,required=false)
	private String verticalNodeConfigFlag;
	@WorkflowDAOField(columnName="",mapping=MappingType.RESULT,required=false)
	private String handleMoveForwardFlag;
	@WorkflowDAOField(columnName="",mapping=MappingType.RESULT,required=false)
	private String handleMoveBackwardFlag;
	@WorkflowDAOField(columnName="",mapping=MappingType.RESULT,required=false)
	private String handleTerminateFlag;

	/**
	 * Each getter returns the field as stored, with no default or trimming.
	 */
	public String getExtensionPointId(){return extensionPointId;}
	public String getPluginId(){return pluginId;}
	public String getParameter(){return parameter;}
	public String getHandleLevel(){return handleLevel;}
	public String getReserveCancelFlag(){return reserveCancelFlag;}
	public String getChangeUserFlag(){return changeUserFlag;}
	public String getExpandUserFlag(){return expandUserFlag;}
	public String getDeleteDynamicNodeFlag(){return deleteDynamicNodeFlag;}
	public String getUndeleteDynamicNodeFlag(){return undeleteDynamicNodeFlag;}
	public String getHorizontalNodeConfigFlag(){return horizontalNodeConfigFlag;}
	public String getVerticalNodeConfigFlag(){return verticalNodeConfigFlag;}
	public String getHandleMoveForwardFlag(){return handleMoveForwardFlag;}
	public String getHandleMoveBackwardFlag(){return handleMoveBackwardFlag;}
	public String getHandleTerminateFlag(){return handleTerminateFlag;}

}
