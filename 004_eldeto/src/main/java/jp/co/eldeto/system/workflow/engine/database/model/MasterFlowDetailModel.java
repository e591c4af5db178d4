/*
 * Holds one flow's detail settings as read-only values. The class and every field are marked only
 * for result mapping, and there is no setter or constructor, so the private fields can be filled
 * only by code that writes them directly, such as reflection. Each getter returns null until then.
 * flowId and flowVersionId are the two primary fields and together identify a record. The other
 * fields split into four required ones and twelve optional flags and settings.
 */
package jp.co.eldeto.system.workflow.engine.database.model;

import jp.co.eldeto.system.workflow.engine.database.annotation.MappingType;
import jp.co.eldeto.system.workflow.engine.database.annotation.WorkflowDAOClass;
import jp.co.eldeto.system.workflow.engine.database.annotation.WorkflowDAOField;
import jp.co.eldeto.system.workflow.engine.database.annotation.WorkflowDAOPrimaryField;

/**
 * フロー詳細情報のモデルクラス<br>
 */
@WorkflowDAOClass(mapping=MappingType.RESULT,tableName="")
public class MasterFlowDetailModel {

////////////////////////////////////////////////////////////
///								Key element
////////////////////////////////////////////////////////////
	@WorkflowDAOPrimaryField(mapping={MappingType.RESULT},columnName="")
	private String flowId;
	@WorkflowDAOPrimaryField(mapping={MappingType.RESULT},columnName="")
	private String flowVersionId;

	/**
	 * Required, like routeId and contentsId below. The validity window is kept as two separate
	 * Date values, and nothing here checks that startDate comes before limitDate.
	 */
	@WorkflowDAOField(mapping={MappingType.RESULT},columnName="",required=true)
	private java.util.Date startDate;
	@WorkflowDAOField(mapping={MappingType.RESULT},columnName="",required=true)
	private java.util.Date limitDate;
	@WorkflowDAOField(mapping={MappingType.RESULT},columnName="",required=true)
	private String routeId;
	@WorkflowDAOField(mapping={MappingType.RESULT},columnName="",required=true)
	private String contentsId;

	/**
	 * From here on every field is marked required=false, and all of them, flags included, are
	 * plain Strings, so the model does no parsing and an unset one stays null.
	 */
	@WorkflowDAOField(mapping={MappingType.RESULT},columnName="",required=false)
	private String lumpProcessFlag;
	@WorkflowDAOField(mapping={MappingType.RESULT},columnName="",required=false)
	private String lumpConfirmFlag;
	@WorkflowDAOField(mapping={MappingType.RESULT},columnName="",required=false)
	private String attachFileFlag;
	@WorkflowDAOField(mapping={MappingType.RESULT},columnName="",required=false)
	private String confirmUserSetupFlag;
	@WorkflowDAOField(mapping={MappingType.RESULT},columnName="",required=false)
	private String completeMatterConfirmFlag;
	@WorkflowDAOField(mapping={MappingType.RESULT},columnName="",required=false)
	private String autoProcessFlag;
	/**
	 * The day count is held as text, not a number. A caller that needs arithmetic must parse it
	 * and handle null or non-numeric content itself.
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
	private String asyncProcessFlag;
	@WorkflowDAOField(mapping={MappingType.RESULT},columnName="",required=false)
	private String calendarId;



////////////////////////////////////////////////////////////
///								Public Method
////////////////////////////////////////////////////////////
///////////********************************************************
///			Getter method (all fields)
///*******************************************************
	public String getFlowId(){return flowId;}
	public String getFlowVersionId(){return flowVersionId;}
	/**
	 * Returns the stored Date object itself, not a copy, so changing the returned value changes
	 * what later callers of this getter see; the same holds for getLimitDate.
	 */
	public java.util.Date getStartDate(){return startDate;}
	public java.util.Date getLimitDate(){return limitDate;}
	public String getRouteId(){return routeId;}
	public String getContentsId(){return contentsId;}

	public String getLumpProcessFlag(){return lumpProcessFlag;}
	public String getLumpConfirmFlag(){return lumpConfirmFlag;}
	public String getAttachFileFlag(){return attachFileFlag;}
	public String getConfirmUserSetupFlag(){return confirmUserSetupFlag;}
	public String getCompleteMatterConfirmFlag(){return completeMatterConfirmFlag;}
	public String getAutoProcessFlag(){return autoProcessFlag;}

	public String getAutoProcessLimitDay(){return autoProcessLimitDay;}
	public String getAutoProcessLimitType(){return autoProcessLimitType;}
	public String getAutoPressFlag(){return autoPressFlag;}
	public String getAutoPressLimitDay(){return autoPressLimitDay;}
	public String getAsyncProcessFlag(){return asyncProcessFlag;}

	public String getCalendarId(){return calendarId;}

}
