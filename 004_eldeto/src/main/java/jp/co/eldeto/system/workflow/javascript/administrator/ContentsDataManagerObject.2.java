package jp.co.eldeto.system.workflow.javascript.administrator;
import java.io.Serializable;

import jp.co.eldeto.foundation.workflow.administrator.ContentsDataManager;
import jp.co.eldeto.foundation.workflow.administrator.model.ContentsDataModel;
import jp.co.eldeto.foundation.workflow.administrator.model.ContentsDataSearchConditionInfo;
import jp.co.eldeto.foundation.workflow.administrator.model.ContentsDetailDataModel;
import jp.co.eldeto.foundation.workflow.application.model.TargetModel;
import jp.co.eldeto.foundation.workflow.exception.WorkflowException;
import jp.co.eldeto.jssp.util.JavaScriptUtility;
import jp.co.eldeto.system.javascript.NativeArray;
import jp.co.eldeto.system.javascript.Scriptable;
import jp.co.eldeto.system.javascript.ScriptableObject;
import jp.co.eldeto.system.workflow.exception.LevelType;
import jp.co.eldeto.system.workflow.exception.WorkflowExceptionDispatcher;
import jp.co.eldeto.system.workflow.util.WorkflowJsUtil;

/**
 * Exposes contents data operations to JavaScript.
 * Each method converts its script arguments to Java beans, calls the
 * wrapped contents data manager and returns the result as a script object.
 */
public class ContentsDataManagerObject extends ScriptableObject implements Serializable {
  /**
   * Transient, so it is not serialized; after deserialization it stays null and every method takes
   * the IMW.SRV.ERR.2266 branch until it is set again.
   */
  private transient ContentsDataManager manager = null;

  /**
   * Creates one model or a family of models in a single call, depending on whether a script array
   * or a single object is passed.
   */
  public Scriptable jsFunction_createContentsDataFamily(Object models) {
    Scriptable objRet = null;
    try {
    	// The dispatch call sits inside the try, so if it throws an Exception the catch below
    	// turns it into an error result; only if it returns normally does the caller get a bare
    	// null instead of a result object.
    	if (manager == null) {
    		WorkflowExceptionDispatcher.dispatchException(
    				new WorkflowException(LevelType.ERROR, "IMW.SRV.ERR.2266"));
        return null;
      }

      // A null or undefined argument fails both instanceof tests, so it is rejected here with
      // IMW.SRV.ERR.2200 before any conversion.
      if ((!(models instanceof ScriptableObject)) && (!(models instanceof NativeArray))) {
        WorkflowExceptionDispatcher.dispatchException(
        		new WorkflowException(LevelType.ERROR, "IMW.SRV.ERR.2200"));
        return null;
      }

      // The array test must come before the single-object branch; a NativeArray converted as one
      // ContentsDataModel would not reach the array overload of the manager.
      if (models instanceof NativeArray) {
      	ContentsDataModel[] modelsConvert = (ContentsDataModel[])JavaScriptUtility.jsToJavaBean(models,  ContentsDataModel[].class);
        manager.createContentsDataFamily(modelsConvert);
      } else {
      	ContentsDataModel modelsConvert = (ContentsDataModel)JavaScriptUtility.jsToJavaBean(models, ContentsDataModel.class);
        manager.createContentsDataFamily(modelsConvert);
      }

    	// Reached only when the manager call returned without throwing; any exception from
    	// conversion or from the manager is reported through getErrorResult instead.
    	objRet = WorkflowJsUtil.getSuccessResult();
    } catch ( Exception e ) {
      objRet = WorkflowJsUtil.getErrorResult(e);
    }
    return objRet;
  }

  /**
   * Same shape as create: validate manager and argument, pick the array or single overload, wrap
   * the outcome.
   */
  public Scriptable jsFunction_updateContentsDataFamily(Object models) {
    Scriptable objRet = null;
    try {
    	if (manager == null) {
    		WorkflowExceptionDispatcher.dispatchException(
    				new WorkflowException(LevelType.ERROR, "IMW.SRV.ERR.2266"));
        return null;
      }

      if ((!(models instanceof ScriptableObject)) && (!(models instanceof NativeArray))) {
        WorkflowExceptionDispatcher.dispatchException(
        		new WorkflowException(LevelType.ERROR, "IMW.SRV.ERR.2200"));
        return null;
      }

      if (models instanceof NativeArray)  {
      	ContentsDataModel[] modelsConvert = (ContentsDataModel[])JavaScriptUtility.jsToJavaBean(models, ContentsDataModel[].class);
        manager.updateContentsDataFamily(modelsConvert);
      } else {
      	ContentsDataModel modelsConvert = (ContentsDataModel)JavaScriptUtility.jsToJavaBean(models, ContentsDataModel.class);
        manager.updateContentsDataFamily(modelsConvert);
      }

    	objRet = WorkflowJsUtil.getSuccessResult();
    } catch ( Exception e ) {
      objRet = WorkflowJsUtil.getErrorResult(e);
    }
    return objRet;
  }

  /**
   * Deletes the given model or models; the argument is converted to ContentsDataModel just like
   * create and update, so the script object must carry the model properties.
   */
  public Scriptable jsFunction_deleteContentsDataFamily(Object models) {
    Scriptable objRet = null;
    try {
    	if (manager == null) {
    		WorkflowExceptionDispatcher.dispatchException(
    				new WorkflowException(LevelType.ERROR, "IMW.SRV.ERR.2266"));
        return null;
      }

      if ((!(models instanceof ScriptableObject)) && (!(models instanceof NativeArray))) {
        WorkflowExceptionDispatcher.dispatchException(
        		new WorkflowException(LevelType.ERROR, "IMW.SRV.ERR.2200"));
        return null;
      }

      if (models instanceof NativeArray) {
      	ContentsDataModel[] modelsConvert = (ContentsDataModel[])JavaScriptUtility.jsToJavaBean(models,  ContentsDataModel[].class);
        manager.deleteContentsDataFamily(modelsConvert);
      } else {
      	ContentsDataModel modelsConvert = (ContentsDataModel)JavaScriptUtility.jsToJavaBean(models,  ContentsDataModel.class);
        manager.deleteContentsDataFamily(modelsConvert);
      }

    	objRet = WorkflowJsUtil.getSuccessResult();
    } catch ( Exception e ) {
      objRet = WorkflowJsUtil.getErrorResult(e);
    }
    return objRet;
  }

  /**
   * Like createContentsDataFamily but calls the WithAdjust variant of the manager; validation and
   * result wrapping are identical.
   */
  public Scriptable jsFunction_createContentsDataWithAdjust(Object models) {
    Scriptable objRet = null;
    try {
    	if (manager == null) {
    		WorkflowExceptionDispatcher.dispatchException(new WorkflowException(LevelType.ERROR, "IMW.SRV.ERR.2266"));

        return null;
      }

      if ((!(models instanceof ScriptableObject)) && (!(models instanceof NativeArray))) {
        WorkflowExceptionDispatcher.dispatchException(new WorkflowException(LevelType.ERROR, "IMW.SRV.ERR.2200"));

        return null;
      }

      if (models instanceof NativeArray) {
        manager.createContentsDataWithAdjust((ContentsDataModel[])JavaScriptUtility.jsToJavaBean(models,  ContentsDataModel[].class));
      } else {
        manager.createContentsDataWithAdjust((ContentsDataModel)JavaScriptUtility.jsToJavaBean(models,  ContentsDataModel.class));
      }

      objRet = WorkflowJsUtil.getSuccessResult();
    } catch ( Exception e ) {
      objRet = WorkflowJsUtil.getErrorResult(e);
    }

    return objRet;
  }

  /**
   * Update counterpart of createContentsDataWithAdjust with the same argument rules.
   */
  public Scriptable jsFunction_updateContentsDataWithAdjust(Object models) {
    Scriptable objRet = null;
    try {
      if (manager == null) {
      	WorkflowExceptionDispatcher.dispatchException(new WorkflowException(LevelType.ERROR, "IMW.SRV.ERR.2266"));

        return null;
      }

      if ((!(models instanceof ScriptableObject)) && (!(models instanceof NativeArray))) {
      	WorkflowExceptionDispatcher.dispatchException(new WorkflowException(LevelType.ERROR, "IMW.SRV.ERR.2200"));

        return null;
      }

      if (models instanceof NativeArray) {
        manager.updateContentsDataWithAdjust((ContentsDataModel[])JavaScriptUtility.jsToJavaBean(models,  ContentsDataModel[].class));
      } else {
        manager.updateContentsDataWithAdjust((ContentsDataModel)JavaScriptUtility.jsToJavaBean(models,  ContentsDataModel.class));
      }

      objRet = WorkflowJsUtil.getSuccessResult();
    } catch ( Exception e ) {
      objRet = WorkflowJsUtil.getErrorResult(e);
    }

    return objRet;
  }

  /**
   * Both arguments are checked before conversion, so no bean is built for rejected input.
   */
  public Scriptable jsFunction_getContentsDetailDataList(Object contentsId, Object condition) {
    Scriptable objRet = null;
    try {
      if (manager == null) {
      	WorkflowExceptionDispatcher.dispatchException(new WorkflowException(LevelType.ERROR, "IMW.SRV.ERR.2266"));

        return null;
      }

      // Only a java.lang.String passes; numbers or other script values are rejected rather than
      // converted.
      if (!(contentsId instanceof String)) {
      	WorkflowExceptionDispatcher.dispatchException(new WorkflowException(LevelType.ERROR, "IMW.SRV.ERR.2200"));

        return null;
      }
      if (!(condition instanceof ScriptableObject)) {
      	WorkflowExceptionDispatcher.dispatchException(new WorkflowException(LevelType.ERROR, "IMW.SRV.ERR.2200"));

        return null;
      }

      String contentsIdConvert = (String)contentsId;
      // Converted only after every check has passed; a conversion failure throws into the catch
      // and becomes an error result.
      ContentsDataSearchConditionInfo conditionConvert = (ContentsDataSearchConditionInfo)JavaScriptUtility.jsToJavaBean(condition,  ContentsDataSearchConditionInfo.class);

      ContentsDetailDataModel[] ret = manager.getContentsDetailDataList(contentsIdConvert, conditionConvert);

      // The Java result array is converted back to a script value before wrapping; a conversion
      // failure also ends in the catch.
      objRet = WorkflowJsUtil.getSuccessResult((Object)JavaScriptUtility.javaBeanToJS(ret));
    } catch ( Exception e ) {
      objRet = WorkflowJsUtil.getErrorResult(e);
    }

    return objRet;
  }

  /**
   * The access targets may be a single object or an array, each routed to the matching manager
   * overload.
   */
  public Scriptable jsFunction_getContentsDetailDataListWithAccessAuth(Object contentsId, Object condition, Object models) {
    Scriptable objRet = null;
    try {
      if (manager == null) {
      	WorkflowExceptionDispatcher.dispatchException(new WorkflowException(LevelType.ERROR, "IMW.SRV.ERR.2266"));

        return null;
      }

      if (!(contentsId instanceof String)) {
      	WorkflowExceptionDispatcher.dispatchException(new WorkflowException(LevelType.ERROR, "IMW.SRV.ERR.2200"));

        return null;
      }

      if (!(condition instanceof ScriptableObject)) {
      	WorkflowExceptionDispatcher.dispatchException(new WorkflowException(LevelType.ERROR, "IMW.SRV.ERR.2200"));

        return null;
      }

      // Checked after the condition so argument errors are reported in parameter order.
      if ((!(models instanceof ScriptableObject)) && (!(models instanceof NativeArray))) {
      	WorkflowExceptionDispatcher.dispatchException(new WorkflowException(LevelType.ERROR, "IMW.SRV.ERR.2200"));

        return null;
      }

      String contentsIdConvert = (String)contentsId;
      ContentsDataSearchConditionInfo conditionConvert = (ContentsDataSearchConditionInfo)JavaScriptUtility.jsToJavaBean(condition,  ContentsDataSearchConditionInfo.class);

      ContentsDetailDataModel[] ret = null;
      if (models instanceof NativeArray) {
        ret = manager.getContentsDetailDataListWithAccessAuth(contentsIdConvert, conditionConvert,
            (TargetModel[])JavaScriptUtility.jsToJavaBean(models,  TargetModel[].class));
      } else {
        ret = manager.getContentsDetailDataListWithAccessAuth(contentsIdConvert, conditionConvert,
            (TargetModel)JavaScriptUtility.jsToJavaBean(models,  TargetModel.class));
      }

      objRet = WorkflowJsUtil.getSuccessResult((Object)JavaScriptUtility.javaBeanToJS(ret));
    } catch ( Exception e ) {
      objRet = WorkflowJsUtil.getErrorResult(e);
    }

    return objRet;
  }

  /**
   * Access roles may be a single value or an array; a non-array script object is converted to one
   * String.
   */
  public Scriptable jsFunction_getContentsDetailDataListWithAccessRole(Object contentsId, Object condition, Object accessRoles) {
    Scriptable objRet = null;
    try {
      if (manager == null) {
      	WorkflowExceptionDispatcher.dispatchException(new WorkflowException(LevelType.ERROR, "IMW.SRV.ERR.2266"));

        return null;
      }

      if (!(contentsId instanceof String)) {
      	WorkflowExceptionDispatcher.dispatchException(new WorkflowException(LevelType.ERROR, "IMW.SRV.ERR.2200"));

        return null;
      }

      if (!(condition instanceof ScriptableObject)) {
      	WorkflowExceptionDispatcher.dispatchException(new WorkflowException(LevelType.ERROR, "IMW.SRV.ERR.2200"));

        return null;
      }

      if ((!(accessRoles instanceof ScriptableObject)) && (!(accessRoles instanceof NativeArray))) {
      	WorkflowExceptionDispatcher.dispatchException(new WorkflowException(LevelType.ERROR, "IMW.SRV.ERR.2200"));

        return null;
      }

      String contentsIdConvert = (String)contentsId;
      ContentsDataSearchConditionInfo conditionConvert = (ContentsDataSearchConditionInfo)JavaScriptUtility.jsToJavaBean(condition,  ContentsDataSearchConditionInfo.class);

      ContentsDetailDataModel[] ret = null;
      if (accessRoles instanceof NativeArray) {
        ret = manager.getContentsDetailDataListWithAccessRole(contentsIdConvert, conditionConvert,
            (String[])JavaScriptUtility.jsToJavaBean(accessRoles,  String[].class));
      } else {
        // A single role is passed to the String overload, not wrapped in a one-element array.
        ret = manager.getContentsDetailDataListWithAccessRole(contentsIdConvert, conditionConvert,
            (String)JavaScriptUtility.jsToJavaBean(accessRoles, String.class));
      }

      objRet = WorkflowJsUtil.getSuccessResult((Object)JavaScriptUtility.javaBeanToJS(ret));
    } catch ( Exception e ) {
      objRet = WorkflowJsUtil.getErrorResult(e);
    }

    return objRet;
  }

  /**
   * Both identifiers must be java.lang.String; no conversion is attempted for them.
   */
  public Scriptable jsFunction_getContentsDetailDataListWithLocale(Object contentsId, Object localeId) {
    Scriptable objRet = null;
    try {
      if (manager == null) {
      	WorkflowExceptionDispatcher.dispatchException(new WorkflowException(LevelType.ERROR, "IMW.SRV.ERR.2266"));

        return null;
      }

      if (!(contentsId instanceof String)) {
      	WorkflowExceptionDispatcher.dispatchException(new WorkflowException(LevelType.ERROR, "IMW.SRV.ERR.2200"));

        return null;
      }

      if (!(localeId instanceof String)) {
      	WorkflowExceptionDispatcher.dispatchException(new WorkflowException(LevelType.ERROR, "IMW.SRV.ERR.2200"));

        return null;
      }

      String contentsIdConvert = (String)contentsId;
      String localeIdConvert = (String)localeId;

      ContentsDetailDataModel[] ret = manager.getContentsDetailDataListWithLocale(contentsIdConvert, localeIdConvert);

      objRet = WorkflowJsUtil.getSuccessResult((Object)JavaScriptUtility.javaBeanToJS(ret));
    } catch ( Exception e ) {
      objRet = WorkflowJsUtil.getErrorResult(e);
    }

    return objRet;
  }

  /**
   * Family variant of getContentsDetailDataListWithLocale with the same argument rules.
   */
  public Scriptable jsFunction_getContentsDetailDataListFamilyWithLocale(Object contentsId, Object localeId) {
    Scriptable objRet = null;
    try {
      if (manager == null) {
      	WorkflowExceptionDispatcher.dispatchException(new WorkflowException(LevelType.ERROR, "IMW.SRV.ERR.2266"));

        return null;
      }

      if (!(contentsId instanceof String)) {
      	WorkflowExceptionDispatcher.dispatchException(new WorkflowException(LevelType.ERROR, "IMW.SRV.ERR.2200"));

        return null;
      }

      if (!(localeId instanceof String)) {
      	WorkflowExceptionDispatcher.dispatchException(new WorkflowException(LevelType.ERROR, "IMW.SRV.ERR.2200"));

        return null;
      }

      String contentsIdConvert = (String)contentsId;
      String localeIdConvert = (String)localeId;

      ContentsDetailDataModel[] ret = manager.getContentsDetailDataListFamilyWithLocale(contentsIdConvert, localeIdConvert);

      objRet = WorkflowJsUtil.getSuccessResult((Object)JavaScriptUtility.javaBeanToJS(ret));
    } catch ( Exception e ) {
      objRet = WorkflowJsUtil.getErrorResult(e);
    }

    return objRet;
  }

  /**
   * Version statuses may be one value or an array; the array branch must be tested first so arrays
   * reach the String[] overload.
   */
  public Scriptable jsFunction_getContentsDetailDataListWithLocaleAndVersionStatuses(Object contentsId, Object localeId, Object versionStatuses) {
    Scriptable objRet = null;
    try {
      if (manager == null) {
      	WorkflowExceptionDispatcher.dispatchException(new WorkflowException(LevelType.ERROR, "IMW.SRV.ERR.2266"));

        return null;
      }

      if (!(contentsId instanceof String)) {
      	WorkflowExceptionDispatcher.dispatchException(new WorkflowException(LevelType.ERROR, "IMW.SRV.ERR.2200"));

        return null;
      }

      if (!(localeId instanceof String)) {
      	WorkflowExceptionDispatcher.dispatchException(new WorkflowException(LevelType.ERROR, "IMW.SRV.ERR.2200"));

        return null;
      }

      if ((!(versionStatuses instanceof ScriptableObject)) && (!(versionStatuses instanceof NativeArray))) {
      	WorkflowExceptionDispatcher.dispatchException(new WorkflowException(LevelType.ERROR, "IMW.SRV.ERR.2200"));

        return null;
      }

      String contentsIdConvert = (String)contentsId;
      String localeIdConvert = (String)localeId;

      ContentsDetailDataModel[] ret = null;
      if (versionStatuses instanceof NativeArray) {
        ret = manager.getContentsDetailDataListWithLocaleAndVersionStatuses(contentsIdConvert, localeIdConvert,
            (String[])JavaScriptUtility.jsToJavaBean(versionStatuses,  String[].class));
      } else {
        // A single status is converted to one String and sent to the String overload.
        ret = manager.getContentsDetailDataListWithLocaleAndVersionStatuses(contentsIdConvert, localeIdConvert,
            (String)JavaScriptUtility.jsToJavaBean(versionStatuses,  String.class));
      }

      objRet = WorkflowJsUtil.getSuccessResult((Object)JavaScriptUtility.javaBeanToJS(ret));
    } catch ( Exception e ) {
      objRet = WorkflowJsUtil.getErrorResult(e);
    }

    return objRet;
  }

  /**
   * Family variant of the version status query; argument checks and overload choice match the
   * method above.
   */
  public Scriptable jsFunction_getContentsDetailDataListFamilyWithLocaleAndVersionStatuses(Object contentsId, Object localeId, Object versionStatuses) {
    Scriptable objRet = null;
    try {
      if (manager == null) {
      	WorkflowExceptionDispatcher.dispatchException(new WorkflowException(LevelType.ERROR, "IMW.SRV.ERR.2266"));

        return null;
      }

      if (!(contentsId instanceof String)) {
      	WorkflowExceptionDispatcher.dispatchException(new WorkflowException(LevelType.ERROR, "IMW.SRV.ERR.2200"));

        return null;
      }

      if (!(localeId instanceof String)) {
      	WorkflowExceptionDispatcher.dispatchException(new WorkflowException(LevelType.ERROR, "IMW.SRV.ERR.2200"));

        return null;
      }

      if ((!(versionStatuses instanceof ScriptableObject)) && (!(versionStatuses instanceof NativeArray))) {
      	WorkflowExceptionDispatcher.dispatchException(new WorkflowException(LevelType.ERROR, "IMW.SRV.ERR.2200"));

        return null;
      }

      String contentsIdConvert = (String)contentsId;
      String localeIdConvert = (String)localeId;

      ContentsDetailDataModel[] ret = null;
      if (versionStatuses instanceof NativeArray) {
        ret = manager.getContentsDetailDataListFamilyWithLocaleAndVersionStatuses(contentsIdConvert, localeIdConvert,
            (String[])JavaScriptUtility.jsToJavaBean(versionStatuses, String[].class));
      } else {
        ret = manager.getContentsDetailDataListFamilyWithLocaleAndVersionStatuses(contentsIdConvert, localeIdConvert,
            (String)JavaScriptUtility.jsToJavaBean(versionStatuses,  String.class));
      }

      objRet = WorkflowJsUtil.getSuccessResult((Object)JavaScriptUtility.javaBeanToJS(ret));
    } catch ( Exception e ) {
      objRet = WorkflowJsUtil.getErrorResult(e);
    }

    return objRet;
  }

  /**
   * Returns an array even for a single version id, as the manager does; the script caller receives
   * it as a converted array.
   */
  public Scriptable jsFunction_getContentsDetailData(Object contentsId, Object contentsVersionId) {
    Scriptable objRet = null;
    try {
      if (manager == null) {
      	WorkflowExceptionDispatcher.dispatchException(new WorkflowException(LevelType.ERROR, "IMW.SRV.ERR.2266"));

        return null;
      }

      if (!(contentsId instanceof String)) {
      	WorkflowExceptionDispatcher.dispatchException(new WorkflowException(LevelType.ERROR, "IMW.SRV.ERR.2200"));

        return null;
      }

      if (!(contentsVersionId instanceof String)) {
      	WorkflowExceptionDispatcher.dispatchException(new WorkflowException(LevelType.ERROR, "IMW.SRV.ERR.2200"));

        return null;
      }

      String contentsIdConvert = (String)contentsId;
      String contentsVersionIdConvert = (String)contentsVersionId;

      ContentsDetailDataModel[] ret = manager.getContentsDetailData(contentsIdConvert, contentsVersionIdConvert);

      objRet = WorkflowJsUtil.getSuccessResult((Object)JavaScriptUtility.javaBeanToJS(ret));
    } catch ( Exception e ) {
      objRet = WorkflowJsUtil.getErrorResult(e);
    }

    return objRet;
  }
}
