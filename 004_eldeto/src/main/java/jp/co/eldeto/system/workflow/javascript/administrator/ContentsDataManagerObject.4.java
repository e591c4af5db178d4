package jp.co.eldeto.system.workflow.javascript.administrator;
import java.io.Serializable;

import jp.co.eldeto.foundation.workflow.administrator.ContentsDataManager;
import jp.co.eldeto.foundation.workflow.administrator.model.ContentsPagePathDataModel;
import jp.co.eldeto.foundation.workflow.administrator.model.ContentsPagePathDataSearchConditionInfo;
import jp.co.eldeto.foundation.workflow.exception.WorkflowException;
import jp.co.eldeto.jssp.util.JavaScriptUtility;
import jp.co.eldeto.system.javascript.NativeArray;
import jp.co.eldeto.system.javascript.Scriptable;
import jp.co.eldeto.system.javascript.ScriptableObject;
import jp.co.eldeto.system.workflow.exception.LevelType;
import jp.co.eldeto.system.workflow.exception.WorkflowExceptionDispatcher;
import jp.co.eldeto.system.workflow.util.WorkflowJsUtil;

/*
 * Script-facing wrappers that create, update, delete and look up contents detail data
 * and contents page path data through the wrapped ContentsDataManager.
 */
public class ContentsDataManagerObject extends ScriptableObject implements Serializable {

    /**
     * Being transient, this field is null after the object is deserialized, so every method then
     * takes the 2266 branch until a manager is assigned again.
     */
    private transient ContentsDataManager manager = null;

    /**
     * Deletes contents detail data for one model or an array of models. It returns a success
     * result, an error result built from any caught exception, or null when a check fails and the
     * dispatcher returns normally.
     */
    public Scriptable jsFunction_deleteContentsDetailDataFamily(Object models) {
        Scriptable objRet = null;
        // Every check below sits inside the try. If the dispatcher throws, the catch turns that
        // exception into an error result, and the return null after it is not reached.
        try {
            // The manager is checked before the argument, so a missing manager is reported as 2266
            // even when the argument is also invalid.
            if(this.manager == null){
                WorkflowExceptionDispatcher.dispatchException(new WorkflowException(
                    LevelType.ERROR, "IMW.SRV.ERR.2266"));
                return null;
            }
            // A null or primitive argument fails both instanceof tests and is reported as 2200. A
            // JavaScript string does too, because only script objects and arrays pass.
            if(!((models instanceof ScriptableObject) || (models instanceof NativeArray))){
                WorkflowExceptionDispatcher.dispatchException(new WorkflowException(
                            LevelType.ERROR, "IMW.SRV.ERR.2200"));
                return null;
            }
            // NativeArray is tested first, so an array always goes to the array conversion and
            // array overload, whatever the outer check matched.
            if (models instanceof NativeArray)
            {
                // The cast must match the class passed to jsToJavaBean. A conversion that fails,
                // or a cast that does not match, throws into the catch and becomes an error
                // result.
                jp.co.eldeto.foundation.workflow.administrator.model.ContentsDetailDataModel[] modelsConvert =
                    (jp.co.eldeto.foundation.workflow.administrator.model.ContentsDetailDataModel[])
                    JavaScriptUtility.jsToJavaBean(models,
                        jp.co.eldeto.foundation.workflow.administrator.model.ContentsDetailDataModel[].class);
                this.manager.deleteContentsDetailDataFamily(modelsConvert);
            }
            else
            {
                jp.co.eldeto.foundation.workflow.administrator.model.ContentsDetailDataModel modelsConvert =
                    (jp.co.eldeto.foundation.workflow.administrator.model.
                        ContentsDetailDataModel)
                    JavaScriptUtility.jsToJavaBean(models,
                        jp.co.eldeto.foundation.workflow.administrator.model.
                        ContentsDetailDataModel.class);
                this.manager.deleteContentsDetailDataFamily(modelsConvert);
            }
            // The success result carries no payload for the write operations. Only the look-ups
            // below pass a converted value.
            objRet = WorkflowJsUtil.getSuccessResult();
        } catch(Exception e) {
            objRet = WorkflowJsUtil.getErrorResult(e);
        }
        return objRet;
    }

    /**
     * Creates contents detail data through the "WithAdjust" manager call, for a single model or an
     * array. Its checks and result shape match the delete-family method.
     */
    public Scriptable jsFunction_createContentsDetailDataWithAdjust(Object models) {
        Scriptable objRet = null;
        try {
            if(this.manager == null){
                WorkflowExceptionDispatcher.dispatchException(new WorkflowException(
                    LevelType.ERROR, "IMW.SRV.ERR.2266"));
                return null;
            }
            if(!((models instanceof ScriptableObject) || (models instanceof NativeArray))){
               WorkflowExceptionDispatcher.dispatchException(new WorkflowException(
                            LevelType.ERROR, "IMW.SRV.ERR.2200"));
                return null;
            }
            // Arrays use the array overload and single objects use the single-model overload. Both
            // branches must stay in step if the model type changes.
            if (models instanceof NativeArray)
            {
                jp.co.eldeto.foundation.workflow.administrator.model.ContentsDetailDataModel[] modelsConvert =
                    (jp.co.eldeto.foundation.workflow.administrator.model.ContentsDetailDataModel[])
                    JavaScriptUtility.jsToJavaBean(models,
                        jp.co.eldeto.foundation.workflow.administrator.model.ContentsDetailDataModel[].class);
                this.manager.createContentsDetailDataWithAdjust(modelsConvert);
            }
            else
            {
                jp.co.eldeto.foundation.workflow.administrator.model.ContentsDetailDataModel modelsConvert =
                    (jp.co.eldeto.foundation.workflow.administrator.model.
                    ContentsDetailDataModel)
                    JavaScriptUtility.jsToJavaBean(models,
                    jp.co.eldeto.foundation.workflow.administrator.model.
                    ContentsDetailDataModel.class);
                this.manager.createContentsDetailDataWithAdjust(modelsConvert);
            }
            objRet = WorkflowJsUtil.getSuccessResult();
        } catch(Exception e) {
            objRet = WorkflowJsUtil.getErrorResult(e);
        }
        return objRet;
    }

    /**
     * Updates contents detail data through the "WithAdjust" manager call. Its input rules and
     * result shape match the create variant.
     */
    public Scriptable jsFunction_updateContentsDetailDataWithAdjust(Object models) {
        Scriptable objRet = null;
        try {
            if(this.manager == null){
                WorkflowExceptionDispatcher.dispatchException(new WorkflowException(
                                                             LevelType.ERROR, "IMW.SRV.ERR.2266"));
                return null;
            }
            if(!((models instanceof ScriptableObject) || (models instanceof NativeArray))){
                WorkflowExceptionDispatcher.dispatchException(new WorkflowException(
                            LevelType.ERROR, "IMW.SRV.ERR.2200"));
                return null;
            }
            if (models instanceof NativeArray)
            {
                jp.co.eldeto.foundation.workflow.administrator.model.ContentsDetailDataModel[] modelsConvert =
                    (jp.co.eldeto.foundation.workflow.administrator.model.ContentsDetailDataModel[])
                    JavaScriptUtility.jsToJavaBean(models,
                        jp.co.eldeto.foundation.workflow.administrator.model.
                        ContentsDetailDataModel[].class);
                this.manager.updateContentsDetailDataWithAdjust(modelsConvert);
            }
            else
            {
                jp.co.eldeto.foundation.workflow.administrator.model.ContentsDetailDataModel modelsConvert =
                    (jp.co.eldeto.foundation.workflow.administrator.model.
                    ContentsDetailDataModel)
                    JavaScriptUtility.jsToJavaBean(models,
                    jp.co.eldeto.foundation.workflow.administrator.model.
                    ContentsDetailDataModel.class);
                this.manager.updateContentsDetailDataWithAdjust(modelsConvert);
            }
            objRet = WorkflowJsUtil.getSuccessResult();
        } catch(Exception e) {
            objRet = WorkflowJsUtil.getErrorResult(e);
        }
        return objRet;
    }

    /**
     * Deletes contents detail data through the "WithAdjust" manager call. Its input rules and
     * result shape match the create variant.
     */
    public Scriptable jsFunction_deleteContentsDetailDataWithAdjust(Object models) {
        Scriptable objRet = null;
        try {
            if(this.manager == null){
                WorkflowExceptionDispatcher.dispatchException(new WorkflowException(
                        LevelType.ERROR, "IMW.SRV.ERR.2266"));
                return null;
            }
            if(!((models instanceof ScriptableObject) || (models instanceof NativeArray))){
                WorkflowExceptionDispatcher.dispatchException(new WorkflowException(
                            LevelType.ERROR, "IMW.SRV.ERR.2200"));
                return null;
            }
            if (models instanceof NativeArray)
            {
                jp.co.eldeto.foundation.workflow.administrator.model.ContentsDetailDataModel[] modelsConvert =
                    (jp.co.eldeto.foundation.workflow.administrator.model.
                    ContentsDetailDataModel[])
                    JavaScriptUtility.jsToJavaBean(models,
                    jp.co.eldeto.foundation.workflow.administrator.model.
                    ContentsDetailDataModel[].class);
                this.manager.deleteContentsDetailDataWithAdjust(modelsConvert);
            }
            else
            {
                jp.co.eldeto.foundation.workflow.administrator.model.ContentsDetailDataModel modelsConvert =
                    (jp.co.eldeto.foundation.workflow.administrator.model.
                    ContentsDetailDataModel)
                    JavaScriptUtility.jsToJavaBean(models,
                    jp.co.eldeto.foundation.workflow.administrator.model.
                    ContentsDetailDataModel.class);
                this.manager.deleteContentsDetailDataWithAdjust(modelsConvert);
            }
            objRet = WorkflowJsUtil.getSuccessResult();
        } catch(Exception e) {
            objRet = WorkflowJsUtil.getErrorResult(e);
        }
        return objRet;
    }

    /**
     * Creates contents page path data from one model or an array of models. It follows the same
     * check, convert and dispatch pattern as the detail-data methods.
     */
    public Scriptable jsFunction_createContentsPagePathData(Object models) {
        Scriptable objRet = null;
        try {
            if(this.manager == null){
                WorkflowExceptionDispatcher.dispatchException(new WorkflowException(
                                                             LevelType.ERROR, "IMW.SRV.ERR.2266"));
                return null;
            }
            if(!((models instanceof ScriptableObject) || (models instanceof NativeArray))){
                WorkflowExceptionDispatcher.dispatchException(new WorkflowException(
                            LevelType.ERROR, "IMW.SRV.ERR.2200"));
                return null;
            }
            // The branch order matters as in the detail methods: arrays are converted to
            // ContentsPagePathDataModel[] before any single-object handling.
            if (models instanceof NativeArray)
            {
                jp.co.eldeto.foundation.workflow.administrator.model.
                    ContentsPagePathDataModel[] modelsConvert =
                    (jp.co.eldeto.foundation.workflow.administrator.model.
                    ContentsPagePathDataModel[])
                    JavaScriptUtility.jsToJavaBean(models,
                     jp.co.eldeto.foundation.workflow.administrator.model.
                    ContentsPagePathDataModel[].class);
                this.manager.createContentsPagePathData(modelsConvert);
            }
            else
            {
                jp.co.eldeto.foundation.workflow.administrator.model.
                    ContentsPagePathDataModel modelsConvert =
                    (jp.co.eldeto.foundation.workflow.administrator.model.
                    ContentsPagePathDataModel)
                    JavaScriptUtility.jsToJavaBean(models,
                    jp.co.eldeto.foundation.workflow.administrator.model.
                    ContentsPagePathDataModel.class);
                this.manager.createContentsPagePathData(modelsConvert);
            }
            objRet = WorkflowJsUtil.getSuccessResult();
        } catch(Exception e) {
            objRet = WorkflowJsUtil.getErrorResult(e);
        }
        return objRet;
    }

    /**
     * Updates contents page path data for one model or an array of models.
     */
    public Scriptable jsFunction_updateContentsPagePathData(Object models) {
        Scriptable objRet = null;
        try {
            if(this.manager == null){
                WorkflowExceptionDispatcher.dispatchException(new WorkflowException(
                        LevelType.ERROR, "IMW.SRV.ERR.2266"));
                return null;
            }
            if(!((models instanceof ScriptableObject) || (models instanceof NativeArray))){
               WorkflowExceptionDispatcher.dispatchException(new WorkflowException(
                            LevelType.ERROR, "IMW.SRV.ERR.2200"));
                return null;
            }
            if (models instanceof NativeArray)
            {
                jp.co.eldeto.foundation.workflow.administrator.model.
                    ContentsPagePathDataModel[] modelsConvert =
                    (jp.co.eldeto.foundation.workflow.administrator.model.
                        ContentsPagePathDataModel[])
                    JavaScriptUtility.jsToJavaBean(models,
                    jp.co.eldeto.foundation.workflow.administrator.model.
                        ContentsPagePathDataModel[].class);
                this.manager.updateContentsPagePathData(modelsConvert);
            }
            else
            {
                jp.co.eldeto.foundation.workflow.administrator.model.
                ContentsPagePathDataModel modelsConvert =
                    (jp.co.eldeto.foundation.workflow.administrator.model.
                        ContentsPagePathDataModel)
                    JavaScriptUtility.jsToJavaBean(models,
                    jp.co.eldeto.foundation.workflow.administrator.model.
                        ContentsPagePathDataModel.class);
                this.manager.updateContentsPagePathData(modelsConvert);
            }
            objRet = WorkflowJsUtil.getSuccessResult();
        } catch(Exception e) {
            objRet = WorkflowJsUtil.getErrorResult(e);
        }
        return objRet;
    }

    /**
     * Deletes contents page path data for one model or an array of models.
     */
    public Scriptable jsFunction_deleteContentsPagePathData(Object models) {
        Scriptable objRet = null;
        try {
            if(this.manager == null){
                WorkflowExceptionDispatcher.dispatchException(new WorkflowException(
                        LevelType.ERROR, "IMW.SRV.ERR.2266"));
                return null;
            }
            if(!((models instanceof ScriptableObject) || (models instanceof NativeArray))){
                WorkflowExceptionDispatcher.dispatchException(new WorkflowException(
                            LevelType.ERROR, "IMW.SRV.ERR.2200"));
                return null;
            }
            if (models instanceof NativeArray)
            {
                jp.co.eldeto.foundation.workflow.administrator.model.
                    ContentsPagePathDataModel[] modelsConvert =
                    (jp.co.eldeto.foundation.workflow.administrator.model.
                        ContentsPagePathDataModel[])
                    JavaScriptUtility.jsToJavaBean(models,
                    jp.co.eldeto.foundation.workflow.administrator.model.
                        ContentsPagePathDataModel[].class);
                this.manager.deleteContentsPagePathData(modelsConvert);
            }
            else
            {
                jp.co.eldeto.foundation.workflow.administrator.model.
                    ContentsPagePathDataModel modelsConvert =
                    (jp.co.eldeto.foundation.workflow.administrator.model.
                        ContentsPagePathDataModel)
                    JavaScriptUtility.jsToJavaBean(models,
                    jp.co.eldeto.foundation.workflow.administrator.model.
                        ContentsPagePathDataModel.class);
                this.manager.deleteContentsPagePathData(modelsConvert);
            }
            objRet = WorkflowJsUtil.getSuccessResult();
        } catch(Exception e) {
            objRet = WorkflowJsUtil.getErrorResult(e);
        }
        return objRet;
    }

    /**
     * Looks up page path data by contents ID and version ID, filtered by a search condition
     * object. The converted model array is returned as the payload of a success result.
     */
    public Scriptable jsFunction_getContentsPagePathDataList(
            Object contentsId, Object contentsVersionId, Object condition) {
        Scriptable objRet = null;
        try {
            if(this.manager == null){
                WorkflowExceptionDispatcher.dispatchException(new WorkflowException(
                        LevelType.ERROR, "IMW.SRV.ERR.2266"));
                return null;
            }
            // Only a java.lang.String passes this check. A number or null from script is reported
            // as 2200 rather than being converted to text.
            if(!(contentsId instanceof String)){
                WorkflowExceptionDispatcher.dispatchException(new WorkflowException(
                            LevelType.ERROR, "IMW.SRV.ERR.2200"));
                return null;
            }
            if(!(contentsVersionId instanceof String)){
                WorkflowExceptionDispatcher.dispatchException(new WorkflowException(
                            LevelType.ERROR, "IMW.SRV.ERR.2200"));
                return null;
            }
            // The condition must be a script object. Null or a string is rejected here before
            // jsToJavaBean is called.
            if(!(condition instanceof ScriptableObject)){
                WorkflowExceptionDispatcher.dispatchException(new WorkflowException(
                            LevelType.ERROR, "IMW.SRV.ERR.2200"));
                return null;
            }
            // These casts cannot fail, because the instanceof checks above already guaranteed
            // String.
            String contentsIdConvert =
                (String)contentsId;
            String contentsVersionIdConvert =
                (String)contentsVersionId;
            jp.co.eldeto.foundation.workflow.administrator.model.
                        ContentsPagePathDataSearchConditionInfo conditionConvert =
                (jp.co.eldeto.foundation.workflow.administrator.model.
                    ContentsPagePathDataSearchConditionInfo)
                JavaScriptUtility.jsToJavaBean(condition,
                jp.co.eldeto.foundation.workflow.administrator.model.
                    ContentsPagePathDataSearchConditionInfo.class);
            jp.co.eldeto.foundation.workflow.administrator.model.ContentsPagePathDataModel[]
                ret = this.manager.getContentsPagePathDataList
                    (contentsIdConvert,contentsVersionIdConvert,conditionConvert);
            // The Java array is converted back to a script value before wrapping, so callers
            // receive script objects rather than raw Java beans.
            objRet = WorkflowJsUtil.getSuccessResult((Object) JavaScriptUtility.javaBeanToJS
                (ret));
        } catch(Exception e) {
            objRet = WorkflowJsUtil.getErrorResult(e);
        }
        return objRet;
    }

    /**
     * Looks up page path data by contents ID, version ID and page path ID. The manager returns an
     * array here, not a single model.
     */
    public Scriptable jsFunction_getContentsPagePathData(
                            Object contentsId, Object contentsVersionId, Object pagePathId) {
        Scriptable objRet = null;
        try {
            if(this.manager == null){
                WorkflowExceptionDispatcher.dispatchException(new WorkflowException(
                            LevelType.ERROR, "IMW.SRV.ERR.2266"));
                return null;
            }
            // The three ID checks run in parameter order, and the first failure stops the call.
            // Each failure reports the same 2200 code, so the code alone does not show which
            // argument was wrong.
            if(!(contentsId instanceof String)){
                WorkflowExceptionDispatcher.dispatchException(new WorkflowException(
                                      LevelType.ERROR, "IMW.SRV.ERR.2200"));
                return null;
            }
            if(!(contentsVersionId instanceof String)){
                WorkflowExceptionDispatcher.dispatchException(new WorkflowException(
                                      LevelType.ERROR, "IMW.SRV.ERR.2200"));
                return null;
            }
            if(!(pagePathId instanceof String)){
                WorkflowExceptionDispatcher.dispatchException(new WorkflowException(
                            LevelType.ERROR, "IMW.SRV.ERR.2200"));
                return null;
            }
            String contentsIdConvert = (String)contentsId;
            String contentsVersionIdConvert = (String)contentsVersionId;
            String pagePathIdConvert = (String)pagePathId;
            jp.co.eldeto.foundation.workflow.administrator.model.
            ContentsPagePathDataModel[] ret =
                this.manager.getContentsPagePathData(contentsIdConvert,contentsVersionIdConvert,
                                 pagePathIdConvert);
            objRet = WorkflowJsUtil.getSuccessResult((Object) JavaScriptUtility.javaBeanToJS(ret));
        } catch(Exception e){
            objRet = WorkflowJsUtil.getErrorResult(e);
        }
        return objRet;
    }

    /**
     * Counts page path data matching the three IDs. The count comes back as an int inside a
     * success result.
     */
    public Scriptable jsFunction_getContentsPagePathDataCount(
        Object contentsId, Object contentsVersionId, Object pagePathId) {
        Scriptable objRet = null;
        try {
            if(this.manager == null){
                WorkflowExceptionDispatcher.dispatchException(new WorkflowException(
                            LevelType.ERROR, "IMW.SRV.ERR.2266"));
                return null;
            }
            if(!(contentsId instanceof String)){
                WorkflowExceptionDispatcher.dispatchException(new WorkflowException(
                            LevelType.ERROR, "IMW.SRV.ERR.2200"));
                return null;
            }
            if(!(contentsVersionId instanceof String)){
                WorkflowExceptionDispatcher.dispatchException(new WorkflowException(
                           LevelType.ERROR, "IMW.SRV.ERR.2200"));
                return null;
            }
            if(!(pagePathId instanceof String)){
                WorkflowExceptionDispatcher.dispatchException(new WorkflowException(
                            LevelType.ERROR, "IMW.SRV.ERR.2200"));
                return null;
            }
            String contentsIdConvert = (String)contentsId;
            String contentsVersionIdConvert = (String)contentsVersionId;
            String pagePathIdConvert = (String)pagePathId;
            int ret =
                this.manager.
                    getContentsPagePathDataCount(contentsIdConvert,contentsVersionIdConvert,
                        pagePathIdConvert);
            // The primitive int is boxed with Integer.valueOf before conversion, because
            // javaBeanToJS takes an object. A count of 0 is still a success result, not an error.
            objRet = WorkflowJsUtil.getSuccessResult((Object) JavaScriptUtility.javaBeanToJS(Integer.valueOf(ret)));
        } catch(Exception e) {
            objRet = WorkflowJsUtil.getErrorResult(e);
        }
        return objRet;
    }

    /**
     * Looks up a single page path model for the three IDs plus a locale ID. All four arguments
     * must be Strings.
     */
    public Scriptable jsFunction_getContentsPagePathDataWithLocale(
        Object contentsId, Object contentsVersionId, Object pagePathId, Object localeId) {
        Scriptable objRet = null;
        try {
            if(this.manager == null){
                WorkflowExceptionDispatcher.dispatchException(new WorkflowException(
                            LevelType.ERROR, "IMW.SRV.ERR.2266"));
                return null;
            }
            if(!(contentsId instanceof String)){
                WorkflowExceptionDispatcher.dispatchException(new WorkflowException(
                            LevelType.ERROR, "IMW.SRV.ERR.2200"));
                return null;
            }
            if(!(contentsVersionId instanceof String)){
                WorkflowExceptionDispatcher.dispatchException(new WorkflowException(
                           LevelType.ERROR, "IMW.SRV.ERR.2200"));
                return null;
            }
            if(!(pagePathId instanceof String)){
                WorkflowExceptionDispatcher.dispatchException(new WorkflowException(
                            LevelType.ERROR, "IMW.SRV.ERR.2200"));
                return null;
            }
            // The locale ID is checked last. A bad locale is reported only after the three IDs
            // pass.
            if(!(localeId instanceof String)){
                WorkflowExceptionDispatcher.dispatchException(new WorkflowException(
                            LevelType.ERROR, "IMW.SRV.ERR.2200"));
                return null;
            }
            String contentsIdConvert = (String)contentsId;
            String contentsVersionIdConvert = (String)contentsVersionId;
            String pagePathIdConvert = (String)pagePathId;
            String localeIdConvert = (String)localeId;
            jp.co.eldeto.foundation.workflow.administrator.model.
            ContentsPagePathDataModel ret =
                this.manager.getContentsPagePathDataWithLocale(contentsIdConvert,
                            contentsVersionIdConvert,pagePathIdConvert,localeIdConvert);
            // This method returns one model rather than an array. The payload shape differs from
            // getContentsPagePathData even though the IDs overlap.
            objRet = WorkflowJsUtil.getSuccessResult((Object) JavaScriptUtility.javaBeanToJS(ret));
        } catch(Exception e) {
            objRet = WorkflowJsUtil.getErrorResult(e);
        }
        return objRet;
    }

    /**
     * Lists page path data by contents ID, version ID and page type, filtered by a condition
     * object.
     */
    public Scriptable jsFunction_getContentsPagePathDataListWithCondition(
        Object contentsId, Object contentsVersionId, Object pageType, Object condition) {
        Scriptable objRet = null;
        try {
            if(this.manager == null){
                WorkflowExceptionDispatcher.dispatchException(new WorkflowException(
                            LevelType.ERROR, "IMW.SRV.ERR.2266"));
                return null;
            }
            if(!(contentsId instanceof String)){
                WorkflowExceptionDispatcher.dispatchException(new WorkflowException(
                            LevelType.ERROR, "IMW.SRV.ERR.2200"));
                return null;
            }
            if(!(contentsVersionId instanceof String)){
                WorkflowExceptionDispatcher.dispatchException(new WorkflowException(
                           LevelType.ERROR, "IMW.SRV.ERR.2200"));
                return null;
            }
            if(!(pageType instanceof String)){
                WorkflowExceptionDispatcher.dispatchException(new WorkflowException(
                           LevelType.ERROR, "IMW.SRV.ERR.2200"));
                return null;
            }
            // The condition is checked after the string arguments and uses the same 2200 code.
            if(!(condition instanceof ScriptableObject)){
                WorkflowExceptionDispatcher.dispatchException(new WorkflowException(
                            LevelType.ERROR, "IMW.SRV.ERR.2200"));
                return null;
            }
            String contentsIdConvert = (String)contentsId;
            String contentsVersionIdConvert = (String)contentsVersionId;
            String pageTypeConvert = (String)pageType;
            jp.co.eldeto.foundation.workflow.administrator.model.
            ContentsPagePathDataSearchConditionInfo conditionConvert =
                (jp.co.eldeto.foundation.workflow.administrator.model.
                ContentsPagePathDataSearchConditionInfo)
                JavaScriptUtility.jsToJavaBean(condition,
                jp.co.eldeto.foundation.workflow.administrator.model.
                ContentsPagePathDataSearchConditionInfo.class);
            // The result is converted back to script form and wrapped in the same way as
            // getContentsPagePathDataList.
            ContentsPagePathDataModel[] ret =
                this.manager.getContentsPagePathDataListWithCondition(contentsIdConvert,
                   contentsVersionIdConvert,pageTypeConvert,
                                                     conditionConvert);
            objRet = WorkflowJsUtil.getSuccessResult((Object) JavaScriptUtility.javaBeanToJS(ret));
        } catch(Exception e) {
            objRet = WorkflowJsUtil.getErrorResult(e);
        }
        return objRet;
    }

/**
 * Counts page path data matching the IDs, page type and condition. It mirrors the list method
 * above but returns an int payload.
 */
public Scriptable jsFunction_getContentsPagePathDataListCountWithCondition(
        Object contentsId, Object contentsVersionId, Object pageType, Object condition) {
        Scriptable objRet = null;
        try {
            if(this.manager == null){
                WorkflowExceptionDispatcher.dispatchException(new WorkflowException(
                            LevelType.ERROR, "IMW.SRV.ERR.2266"));
                return null;
            }
            if(!(contentsId instanceof String)){
                WorkflowExceptionDispatcher.dispatchException(new WorkflowException(
                            LevelType.ERROR, "IMW.SRV.ERR.2200"));
                return null;
            }
            if(!(contentsVersionId instanceof String)){
                WorkflowExceptionDispatcher.dispatchException(new WorkflowException(
                           LevelType.ERROR, "IMW.SRV.ERR.2200"));
                return null;
            }
            if(!(pageType instanceof String)){
                WorkflowExceptionDispatcher.dispatchException(new WorkflowException(
                            LevelType.ERROR, "IMW.SRV.ERR.2200"));
                return null;
            }
            if(!(condition instanceof ScriptableObject)){
                WorkflowExceptionDispatcher.dispatchException(new WorkflowException(
                            LevelType.ERROR, "IMW.SRV.ERR.2200"));
                return null;
            }
            String contentsIdConvert = (String)contentsId;
            String contentsVersionIdConvert = (String)contentsVersionId;
            String pageTypeConvert = (String)pageType;
            // The target class passed to jsToJavaBean must stay the same type as the cast, or the
            // cast throws into the catch.
            ContentsPagePathDataSearchConditionInfo conditionConvert =
                (ContentsPagePathDataSearchConditionInfo)
                JavaScriptUtility.jsToJavaBean(condition,
                jp.co.eldeto.foundation.workflow.administrator.model.
                ContentsPagePathDataSearchConditionInfo.class);
            int ret =
                this.manager.
                    getContentsPagePathDataListCountWithCondition(contentsIdConvert,
                        contentsVersionIdConvert,pageTypeConvert,
                                                             conditionConvert);
            // As in the other count method, the int is boxed before conversion, and a count of
            // zero still yields a success result.
            objRet = WorkflowJsUtil.getSuccessResult((Object) JavaScriptUtility.javaBeanToJS(Integer.valueOf(ret)));
        } catch(Exception e) {
            objRet = WorkflowJsUtil.getErrorResult(e);
        }
        return objRet;
    }

}
