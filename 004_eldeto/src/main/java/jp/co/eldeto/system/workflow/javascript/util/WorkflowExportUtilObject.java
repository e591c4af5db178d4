/*
 * Wraps a WorkflowExportUtil instance so that scripts can use it as an object whose class name is
 * WorkflowExportUtil, checking and converting each call's arguments before passing the call on.
 * The script constructor builds the wrapped instance only when it is called with new and exactly
 * one String argument. Every other form gives an object whose manager stays null, so each later
 * call dispatches IMW.SRV.ERR.2266 and does no work. Each jsFunction_ method checks the manager,
 * then the type of each argument (a mismatch dispatches IMW.SRV.ERR.2200), turns the models
 * argument into one bean or a bean array depending on whether a NativeArray arrived, and calls the
 * WorkflowExportUtil method of the same name. The answer goes back through WorkflowJsUtil as a
 * success object, carrying a String for the getters, outputBuffer and outputXMLFile and no value
 * for the rest; any Exception comes back as an error object instead.
 */
package jp.co.eldeto.system.workflow.javascript.util;

import java.beans.IntrospectionException;
import java.io.IOException;
import java.io.Serializable;

import jp.co.eldeto.foundation.workflow.administrator.model.ActAdministrationModel;
import jp.co.eldeto.foundation.workflow.administrator.model.AdminGroupModel;
import jp.co.eldeto.foundation.workflow.administrator.model.ContentsDataModel;
import jp.co.eldeto.foundation.workflow.administrator.model.FlowDataModel;
import jp.co.eldeto.foundation.workflow.administrator.model.FlowGroupModel;
import jp.co.eldeto.foundation.workflow.administrator.model.ImBoxTemplateDataModel;
import jp.co.eldeto.foundation.workflow.administrator.model.ListPatternDataModel;
import jp.co.eldeto.foundation.workflow.administrator.model.MailTemplateDataModel;
import jp.co.eldeto.foundation.workflow.administrator.model.MatterPropertyDataModel;
import jp.co.eldeto.foundation.workflow.administrator.model.RouteDataModel;
import jp.co.eldeto.foundation.workflow.administrator.model.RuleDataModel;
import jp.co.eldeto.foundation.workflow.exception.WorkflowException;
import jp.co.eldeto.jssp.exception.IllegalConversionException;
import jp.co.eldeto.jssp.util.JavaScriptUtility;
import jp.co.eldeto.system.javascript.Context;
import jp.co.eldeto.system.javascript.Function;
import jp.co.eldeto.system.javascript.NativeArray;
import jp.co.eldeto.system.javascript.Scriptable;
import jp.co.eldeto.system.javascript.ScriptableObject;
import jp.co.eldeto.system.workflow.exception.LevelType;
import jp.co.eldeto.system.workflow.exception.WorkflowExceptionDispatcher;
import jp.co.eldeto.system.workflow.util.WorkflowExportUtil;
import jp.co.eldeto.system.workflow.util.WorkflowJsUtil;

/**
 * The only per-instance state is the manager reference, so every call made on one script object
 * reaches the same WorkflowExportUtil. Because that field is transient, an instance restored by
 * Java deserialization has a null manager and answers each call with IMW.SRV.ERR.2266 until it is
 * rebuilt through jsConstructor.
 */
public class WorkflowExportUtilObject extends ScriptableObject implements Serializable {
    /**
     * シリアルID
     */
    private static final long serialVersionUID = 420118455436342358L;

    /**
     * クラス名を定義します。
     */
    private static final String CLASS_NAME  = "WorkflowExportUtil";

    /**
     * ドメインオブジェクトを定義します。
     */
    private transient WorkflowExportUtil manager = null;


    /**
     * コンストラクタ
     */
    public WorkflowExportUtilObject(){
    }

    /**
     * jsConstructor calls this constructor after converting its single String argument, and it is
     * the only place in the class that sets manager. The constructor declares no checked
     * exceptions, so the checked ones caught in jsConstructor come from the argument conversion;
     * an unchecked exception thrown from here is not caught there and leaves jsConstructor.
     */
    private WorkflowExportUtilObject(String loginGroupId){
        // The login group id is handed unchanged to WorkflowExportUtil; null can only reach here
        // if the conversion in jsConstructor returns null.
        manager = new WorkflowExportUtil(loginGroupId);
    }

    /**
     * Builds the object that a script receives. When inNewExpr is false it returns null and builds
     * nothing. With new and one String argument it returns an object with a manager. With no
     * arguments, two or more arguments, a non-String argument, or a conversion that throws one of
     * the five caught checked types, it returns an object built by the public constructor, whose
     * manager is null. Example: new WorkflowExportUtil(5) succeeds, but the first getOutputDir
     * call on the result dispatches IMW.SRV.ERR.2266.
     */
    public static Object jsConstructor(Context cx, Object[] args,
            Function ctorObj, boolean inNewExpr) {
        if (!inNewExpr){
            return null;
        }

        try{
            // Both conditions are required. Two arguments whose first is a String still take the
            // else branch and give an object without a manager. The instanceof test has already
            // proved the argument is a String, so converting it to String.class is only a
            // formality at this point.
            if (args.length == 1 && (args[0] instanceof String)){
                return new WorkflowExportUtilObject(
                                    (String)JavaScriptUtility.jsToJavaBean(args[0], String.class));
            }
            else{
                // This object is not null and so does not signal failure at construction time; the
                // problem shows up only when its first method runs the manager guard.
                return new WorkflowExportUtilObject();
            }
        }
        catch(IllegalConversionException e){
            // Each caught conversion failure still returns a usable-looking object, so a script
            // detects it only through the IMW.SRV.ERR.2266 that its first method call dispatches.
            return new WorkflowExportUtilObject();
        }
        catch(IOException e){
            return new WorkflowExportUtilObject();
        }
        catch(InstantiationException e){
            return new WorkflowExportUtilObject();
        }
        catch(IllegalAccessException e){
            return new WorkflowExportUtilObject();
        }
        catch (IntrospectionException e) {
            return new WorkflowExportUtilObject();
        }
    }

    public static void jsConst_WorkflowExportUtil(String loginGroupId){

    }

    @Override
    public String getClassName() {
        // The script-visible class name comes from CLASS_NAME and drops the Object suffix of this
        // Java class name, matching the name in jsConst_WorkflowExportUtil.
        return CLASS_NAME;
    }

    /**
     * Reads the output directory from the manager and returns it as the value of a success result.
     * The String is passed through javaBeanToJS before wrapping, so the script receives a
     * converted value and not the raw Java object.
     */
    public Scriptable jsFunction_getOutputDir(){
        Scriptable objRet = null;

        try{
            // Every jsFunction_ method opens with this guard. If dispatchException returns
            // normally, the method returns null rather than a result object. If it throws an
            // Exception, the catch at the end of the method turns that into an error result.
            if (manager == null){
                WorkflowExceptionDispatcher.dispatchException(new WorkflowException(LevelType.ERROR,"IMW.SRV.ERR.2266"));
                return null;
            }

            String ret = manager.getOutputDir();
            objRet = WorkflowJsUtil.getSuccessResult(JavaScriptUtility
                            .javaBeanToJS(ret));
        }
        catch(Exception e){
            // Catches every Exception from the guard, the conversion or the manager and returns it
            // as an error result, so no checked or runtime exception reaches the script from this
            // method. Errors are not caught.
            objRet = WorkflowJsUtil.getErrorResult(e);
        }

        return objRet;
    }
    /**
     * Sets the manager's output directory and returns a success result that has no value.
     */
    public Scriptable jsFunction_setOutputDir(Object outputDir){
        Scriptable objRet = null;

        try{
            if (manager == null){
                WorkflowExceptionDispatcher.dispatchException(new WorkflowException(LevelType.ERROR,"IMW.SRV.ERR.2266"));
                return null;
            }
            // This type test runs after the manager guard, so when both are wrong the script sees
            // IMW.SRV.ERR.2266, not IMW.SRV.ERR.2200. Null and any non-String value, such as a
            // Number, are rejected before the manager is touched.
            if (!(outputDir instanceof String)){
                WorkflowExceptionDispatcher.dispatchException(new WorkflowException(LevelType.ERROR,"IMW.SRV.ERR.2200"));
                return null;
            }


            // A plain cast is enough because instanceof has already proved the type; unlike the
            // constructor path, no jsToJavaBean conversion is applied.
            String outputDirConvert = (String) outputDir;


            manager.setOutputDir(outputDirConvert);


            objRet = WorkflowJsUtil.getSuccessResult();
        }
        catch(Exception e){
            objRet = WorkflowJsUtil.getErrorResult(e);
        }

        return objRet;
    }
    /**
     * Gets the manager's String for one contents id, built from ContentsDataModel beans, and
     * returns it as a success value. The checks run in a fixed order, each returning early:
     * manager, then contentsId as a String, then models as either a ScriptableObject or a
     * NativeArray. Every check happens before any conversion, so a rejected call never converts
     * beans.
     */
    public Scriptable jsFunction_getContentsData(Object contentsId, Object models){
        Scriptable objRet = null;

        try{
            if (manager == null){
                WorkflowExceptionDispatcher.dispatchException(new WorkflowException(LevelType.ERROR,"IMW.SRV.ERR.2266"));
                return null;
            }
            if (!(contentsId instanceof String)){
                WorkflowExceptionDispatcher.dispatchException(new WorkflowException(LevelType.ERROR,"IMW.SRV.ERR.2200"));
                return null;
            }
            // The value passes if it is either type. Only a value that is neither, such as null or
            // a bare Java String, dispatches IMW.SRV.ERR.2200.
            if (!(models instanceof ScriptableObject) && !(models instanceof NativeArray)){
                WorkflowExceptionDispatcher.dispatchException(new WorkflowException(LevelType.ERROR,"IMW.SRV.ERR.2200"));
                return null;
            }


            String contentsIdConvert = (String) contentsId;

            String ret = null;

            // The array test comes first. A NativeArray is converted to ContentsDataModel[] and
            // goes to the array overload; any other value that passed the check is converted to a
            // single ContentsDataModel. The choice depends only on the runtime type, so a
            // one-element array still takes the array path.
            if (models instanceof NativeArray){

                // If this conversion throws, the manager is never called; the exception is caught
                // below and returned as an error result.
                ContentsDataModel[] modelsConvert = (ContentsDataModel[]) JavaScriptUtility.jsToJavaBean(models, ContentsDataModel[].class);


                ret = manager.getContentsData(contentsIdConvert, modelsConvert);

            }
            else{

                ContentsDataModel modelsConvert = (ContentsDataModel) JavaScriptUtility.jsToJavaBean(models, ContentsDataModel.class);


                ret = manager.getContentsData(contentsIdConvert, modelsConvert);

            }

            // ret has been assigned on both branches, so a successful call always wraps the
            // manager's answer, after javaBeanToJS converts it.
            objRet = WorkflowJsUtil.getSuccessResult(JavaScriptUtility
                            .javaBeanToJS(ret));
        }
        catch(Exception e){
            objRet = WorkflowJsUtil.getErrorResult(e);
        }

        return objRet;
    }
    /**
     * Returns the manager's String for routeId, built from RouteDataModel beans, using the same
     * order of checks as getContentsData. A conversion or manager exception becomes an error
     * result, and a failed type check dispatches IMW.SRV.ERR.2200.
     */
    public Scriptable jsFunction_getRouteData(Object routeId, Object models){
        Scriptable objRet = null;

        try{
            if (manager == null){
                WorkflowExceptionDispatcher.dispatchException(new WorkflowException(LevelType.ERROR,"IMW.SRV.ERR.2266"));
                return null;
            }
            if (!(routeId instanceof String)){
                WorkflowExceptionDispatcher.dispatchException(new WorkflowException(LevelType.ERROR,"IMW.SRV.ERR.2200"));
                return null;
            }
            if (!(models instanceof ScriptableObject) && !(models instanceof NativeArray)){
                WorkflowExceptionDispatcher.dispatchException(new WorkflowException(LevelType.ERROR,"IMW.SRV.ERR.2200"));
                return null;
            }


            String routeIdConvert = (String) routeId;

            String ret = null;

            // A NativeArray selects the RouteDataModel[] overload. A single scriptable object is
            // converted to one RouteDataModel and goes to the single-bean overload.
            if (models instanceof NativeArray){

                RouteDataModel[] modelsConvert = (RouteDataModel[]) JavaScriptUtility.jsToJavaBean(models, RouteDataModel[].class);


                ret = manager.getRouteData(routeIdConvert, modelsConvert);

            }
            else{

                RouteDataModel modelsConvert = (RouteDataModel) JavaScriptUtility.jsToJavaBean(models, RouteDataModel.class);


                ret = manager.getRouteData(routeIdConvert, modelsConvert);

            }

            objRet = WorkflowJsUtil.getSuccessResult(JavaScriptUtility
                            .javaBeanToJS(ret));
        }
        catch(Exception e){
            objRet = WorkflowJsUtil.getErrorResult(e);
        }

        return objRet;
    }
    /**
     * Returns the manager's String for flowId, built from FlowDataModel beans. A null or
     * non-String flowId is rejected before models is even examined, so only one IMW.SRV.ERR.2200
     * is dispatched even when both arguments are wrong.
     */
    public Scriptable jsFunction_getFlowData(Object flowId, Object models){
        Scriptable objRet = null;

        try{
            if (manager == null){
                WorkflowExceptionDispatcher.dispatchException(new WorkflowException(LevelType.ERROR,"IMW.SRV.ERR.2266"));
                return null;
            }
            if (!(flowId instanceof String)){
                WorkflowExceptionDispatcher.dispatchException(new WorkflowException(LevelType.ERROR,"IMW.SRV.ERR.2200"));
                return null;
            }
            if (!(models instanceof ScriptableObject) && !(models instanceof NativeArray)){
                WorkflowExceptionDispatcher.dispatchException(new WorkflowException(LevelType.ERROR,"IMW.SRV.ERR.2200"));
                return null;
            }


            String flowIdConvert = (String) flowId;

            String ret = null;

            // The same split applies: NativeArray goes to FlowDataModel[], and any other accepted
            // object goes to one FlowDataModel. Both overloads return the String that is wrapped
            // below.
            if (models instanceof NativeArray){

                FlowDataModel[] modelsConvert = (FlowDataModel[]) JavaScriptUtility.jsToJavaBean(models, FlowDataModel[].class);


                ret = manager.getFlowData(flowIdConvert, modelsConvert);

            }
            else{

                FlowDataModel modelsConvert = (FlowDataModel) JavaScriptUtility.jsToJavaBean(models, FlowDataModel.class);


                ret = manager.getFlowData(flowIdConvert, modelsConvert);

            }

            objRet = WorkflowJsUtil.getSuccessResult(JavaScriptUtility
                            .javaBeanToJS(ret));
        }
        catch(Exception e){
            objRet = WorkflowJsUtil.getErrorResult(e);
        }

        return objRet;
    }
    /**
     * Keyed by matterPropertyKey rather than an id, but otherwise the same pattern: the key must
     * be a String, models are turned into MatterPropertyDataModel beans, and the manager's String
     * comes back inside a success object.
     */
    public Scriptable jsFunction_getMatterPropertyData(Object matterPropertyKey, Object models){
        Scriptable objRet = null;

        try{
            if (manager == null){
                WorkflowExceptionDispatcher.dispatchException(new WorkflowException(LevelType.ERROR,"IMW.SRV.ERR.2266"));
                return null;
            }
            if (!(matterPropertyKey instanceof String)){
                WorkflowExceptionDispatcher.dispatchException(new WorkflowException(LevelType.ERROR,"IMW.SRV.ERR.2200"));
                return null;
            }
            if (!(models instanceof ScriptableObject) && !(models instanceof NativeArray)){
                WorkflowExceptionDispatcher.dispatchException(new WorkflowException(LevelType.ERROR,"IMW.SRV.ERR.2200"));
                return null;
            }


            String matterPropertyKeyConvert = (String) matterPropertyKey;

            String ret = null;

            // Array input becomes MatterPropertyDataModel[]. A lone object becomes one
            // MatterPropertyDataModel.
            if (models instanceof NativeArray){

                MatterPropertyDataModel[] modelsConvert = (MatterPropertyDataModel[]) JavaScriptUtility.jsToJavaBean(models, MatterPropertyDataModel[].class);


                ret = manager.getMatterPropertyData(matterPropertyKeyConvert, modelsConvert);

            }
            else{

                MatterPropertyDataModel modelsConvert = (MatterPropertyDataModel) JavaScriptUtility.jsToJavaBean(models, MatterPropertyDataModel.class);


                ret = manager.getMatterPropertyData(matterPropertyKeyConvert, modelsConvert);

            }

            objRet = WorkflowJsUtil.getSuccessResult(JavaScriptUtility
                            .javaBeanToJS(ret));
        }
        catch(Exception e){
            objRet = WorkflowJsUtil.getErrorResult(e);
        }

        return objRet;
    }
    /**
     * Returns the manager's String for ruleId using RuleDataModel beans. Every failure path ends
     * in one of three outcomes: null after a dispatched code, an error result, or the success
     * result.
     */
    public Scriptable jsFunction_getRuleData(Object ruleId, Object models){
        Scriptable objRet = null;

        try{
            if (manager == null){
                WorkflowExceptionDispatcher.dispatchException(new WorkflowException(LevelType.ERROR,"IMW.SRV.ERR.2266"));
                return null;
            }
            if (!(ruleId instanceof String)){
                WorkflowExceptionDispatcher.dispatchException(new WorkflowException(LevelType.ERROR,"IMW.SRV.ERR.2200"));
                return null;
            }
            if (!(models instanceof ScriptableObject) && !(models instanceof NativeArray)){
                WorkflowExceptionDispatcher.dispatchException(new WorkflowException(LevelType.ERROR,"IMW.SRV.ERR.2200"));
                return null;
            }


            String ruleIdConvert = (String) ruleId;

            String ret = null;

            // NativeArray goes to the RuleDataModel[] overload; any other accepted object goes to
            // the single-bean overload.
            if (models instanceof NativeArray){

                RuleDataModel[] modelsConvert = (RuleDataModel[]) JavaScriptUtility.jsToJavaBean(models, RuleDataModel[].class);


                ret = manager.getRuleData(ruleIdConvert, modelsConvert);

            }
            else{

                RuleDataModel modelsConvert = (RuleDataModel) JavaScriptUtility.jsToJavaBean(models, RuleDataModel.class);


                ret = manager.getRuleData(ruleIdConvert, modelsConvert);

            }

            objRet = WorkflowJsUtil.getSuccessResult(JavaScriptUtility
                            .javaBeanToJS(ret));
        }
        catch(Exception e){
            objRet = WorkflowJsUtil.getErrorResult(e);
        }

        return objRet;
    }
    /**
     * The models for mailId are converted to MailTemplateDataModel, not to a type named after mail
     * data, and the manager's String result is wrapped as a success value.
     */
    public Scriptable jsFunction_getMailData(Object mailId, Object models){
        Scriptable objRet = null;

        try{
            if (manager == null){
                WorkflowExceptionDispatcher.dispatchException(new WorkflowException(LevelType.ERROR,"IMW.SRV.ERR.2266"));
                return null;
            }
            if (!(mailId instanceof String)){
                WorkflowExceptionDispatcher.dispatchException(new WorkflowException(LevelType.ERROR,"IMW.SRV.ERR.2200"));
                return null;
            }
            if (!(models instanceof ScriptableObject) && !(models instanceof NativeArray)){
                WorkflowExceptionDispatcher.dispatchException(new WorkflowException(LevelType.ERROR,"IMW.SRV.ERR.2200"));
                return null;
            }


            String mailIdConvert = (String) mailId;

            String ret = null;

            // An array of template objects becomes MailTemplateDataModel[]. One object becomes a
            // single MailTemplateDataModel.
            if (models instanceof NativeArray){

                MailTemplateDataModel[] modelsConvert = (MailTemplateDataModel[]) JavaScriptUtility.jsToJavaBean(models, MailTemplateDataModel[].class);


                ret = manager.getMailData(mailIdConvert, modelsConvert);

            }
            else{

                MailTemplateDataModel modelsConvert = (MailTemplateDataModel) JavaScriptUtility.jsToJavaBean(models, MailTemplateDataModel.class);


                ret = manager.getMailData(mailIdConvert, modelsConvert);

            }

            objRet = WorkflowJsUtil.getSuccessResult(JavaScriptUtility
                            .javaBeanToJS(ret));
        }
        catch(Exception e){
            objRet = WorkflowJsUtil.getErrorResult(e);
        }

        return objRet;
    }
    /**
     * Returns the manager's String for patternId, built from ListPatternDataModel beans, using the
     * same guard order as the other getters.
     */
    public Scriptable jsFunction_getListPatternData(Object patternId, Object models){
        Scriptable objRet = null;

        try{
            if (manager == null){
                WorkflowExceptionDispatcher.dispatchException(new WorkflowException(LevelType.ERROR,"IMW.SRV.ERR.2266"));
                return null;
            }
            if (!(patternId instanceof String)){
                WorkflowExceptionDispatcher.dispatchException(new WorkflowException(LevelType.ERROR,"IMW.SRV.ERR.2200"));
                return null;
            }
            if (!(models instanceof ScriptableObject) && !(models instanceof NativeArray)){
                WorkflowExceptionDispatcher.dispatchException(new WorkflowException(LevelType.ERROR,"IMW.SRV.ERR.2200"));
                return null;
            }


            String patternIdConvert = (String) patternId;

            String ret = null;

            // NativeArray selects ListPatternDataModel[]; any other accepted value is converted to
            // one ListPatternDataModel.
            if (models instanceof NativeArray){

                ListPatternDataModel[] modelsConvert = (ListPatternDataModel[]) JavaScriptUtility.jsToJavaBean(models, ListPatternDataModel[].class);


                ret = manager.getListPatternData(patternIdConvert, modelsConvert);

            }
            else{

                ListPatternDataModel modelsConvert = (ListPatternDataModel) JavaScriptUtility.jsToJavaBean(models, ListPatternDataModel.class);


                ret = manager.getListPatternData(patternIdConvert, modelsConvert);

            }

            objRet = WorkflowJsUtil.getSuccessResult(JavaScriptUtility
                            .javaBeanToJS(ret));
        }
        catch(Exception e){
            objRet = WorkflowJsUtil.getErrorResult(e);
        }

        return objRet;
    }
    /**
     * Returns the manager's String for flowGroupId from FlowGroupModel beans. Unlike
     * writeFlowGroupData, it takes no includeFlow argument, so there are only two argument checks.
     */
    public Scriptable jsFunction_getFlowGroupData(Object flowGroupId, Object models){
        Scriptable objRet = null;

        try{
            if (manager == null){
                WorkflowExceptionDispatcher.dispatchException(new WorkflowException(LevelType.ERROR,"IMW.SRV.ERR.2266"));
                return null;
            }
            if (!(flowGroupId instanceof String)){
                WorkflowExceptionDispatcher.dispatchException(new WorkflowException(LevelType.ERROR,"IMW.SRV.ERR.2200"));
                return null;
            }
            if (!(models instanceof ScriptableObject) && !(models instanceof NativeArray)){
                WorkflowExceptionDispatcher.dispatchException(new WorkflowException(LevelType.ERROR,"IMW.SRV.ERR.2200"));
                return null;
            }


            String flowGroupIdConvert = (String) flowGroupId;

            String ret = null;

            // NativeArray goes to FlowGroupModel[]; any other accepted object goes to one
            // FlowGroupModel.
            if (models instanceof NativeArray){

                FlowGroupModel[] modelsConvert = (FlowGroupModel[]) JavaScriptUtility.jsToJavaBean(models, FlowGroupModel[].class);


                ret = manager.getFlowGroupData(flowGroupIdConvert, modelsConvert);

            }
            else{

                FlowGroupModel modelsConvert = (FlowGroupModel) JavaScriptUtility.jsToJavaBean(models, FlowGroupModel.class);


                ret = manager.getFlowGroupData(flowGroupIdConvert, modelsConvert);

            }

            objRet = WorkflowJsUtil.getSuccessResult(JavaScriptUtility
                            .javaBeanToJS(ret));
        }
        catch(Exception e){
            objRet = WorkflowJsUtil.getErrorResult(e);
        }

        return objRet;
    }
    /**
     * Returns the manager's String for adminGroupId from AdminGroupModel beans. It takes no
     * includeMaster argument, unlike writeAdminGroupData.
     */
    public Scriptable jsFunction_getAdminGroupData(Object adminGroupId, Object models){
        Scriptable objRet = null;

        try{
            if (manager == null){
                WorkflowExceptionDispatcher.dispatchException(new WorkflowException(LevelType.ERROR,"IMW.SRV.ERR.2266"));
                return null;
            }
            if (!(adminGroupId instanceof String)){
                WorkflowExceptionDispatcher.dispatchException(new WorkflowException(LevelType.ERROR,"IMW.SRV.ERR.2200"));
                return null;
            }
            if (!(models instanceof ScriptableObject) && !(models instanceof NativeArray)){
                WorkflowExceptionDispatcher.dispatchException(new WorkflowException(LevelType.ERROR,"IMW.SRV.ERR.2200"));
                return null;
            }


            String adminGroupIdConvert = (String) adminGroupId;

            String ret = null;

            // NativeArray goes to AdminGroupModel[]; any other accepted object goes to one
            // AdminGroupModel.
            if (models instanceof NativeArray){

                AdminGroupModel[] modelsConvert = (AdminGroupModel[]) JavaScriptUtility.jsToJavaBean(models, AdminGroupModel[].class);


                ret = manager.getAdminGroupData(adminGroupIdConvert, modelsConvert);

            }
            else{

                AdminGroupModel modelsConvert = (AdminGroupModel) JavaScriptUtility.jsToJavaBean(models, AdminGroupModel.class);


                ret = manager.getAdminGroupData(adminGroupIdConvert, modelsConvert);

            }

            objRet = WorkflowJsUtil.getSuccessResult(JavaScriptUtility
                            .javaBeanToJS(ret));
        }
        catch(Exception e){
            objRet = WorkflowJsUtil.getErrorResult(e);
        }

        return objRet;
    }
    /**
     * The only getter with no id argument: the manager receives just the ActAdministrationModel
     * beans. The checks are therefore the manager guard and the models type test, and the returned
     * String is wrapped as the success value.
     */
    public Scriptable jsFunction_getActAuthData(Object models){
        Scriptable objRet = null;

        try{
            if (manager == null){
                WorkflowExceptionDispatcher.dispatchException(new WorkflowException(LevelType.ERROR,"IMW.SRV.ERR.2266"));
                return null;
            }
            if (!(models instanceof ScriptableObject) && !(models instanceof NativeArray)){
                WorkflowExceptionDispatcher.dispatchException(new WorkflowException(LevelType.ERROR,"IMW.SRV.ERR.2200"));
                return null;
            }


            String ret = null;

            // A NativeArray becomes ActAdministrationModel[]; any other accepted object becomes
            // one ActAdministrationModel.
            if (models instanceof NativeArray){

                ActAdministrationModel[] modelsConvert = (ActAdministrationModel[]) JavaScriptUtility.jsToJavaBean(models, ActAdministrationModel[].class);


                ret = manager.getActAuthData(modelsConvert);

            }
            else{

                ActAdministrationModel modelsConvert = (ActAdministrationModel) JavaScriptUtility.jsToJavaBean(models, ActAdministrationModel.class);


                ret = manager.getActAuthData(modelsConvert);

            }

            objRet = WorkflowJsUtil.getSuccessResult(JavaScriptUtility
                            .javaBeanToJS(ret));
        }
        catch(Exception e){
            objRet = WorkflowJsUtil.getErrorResult(e);
        }

        return objRet;
    }
    /**
     * Passes contentsId and ContentsDataModel beans to the manager's appendContentsData. Unlike
     * getContentsData, it returns nothing from the manager, so the success result carries no
     * value. A script learns of failure only from a null return after a dispatched code, or from
     * an error result.
     */
    public Scriptable jsFunction_appendContentsData(Object contentsId, Object models){
        Scriptable objRet = null;

        try{
            if (manager == null){
                WorkflowExceptionDispatcher.dispatchException(new WorkflowException(LevelType.ERROR,"IMW.SRV.ERR.2266"));
                return null;
            }
            if (!(contentsId instanceof String)){
                WorkflowExceptionDispatcher.dispatchException(new WorkflowException(LevelType.ERROR,"IMW.SRV.ERR.2200"));
                return null;
            }
            if (!(models instanceof ScriptableObject) && !(models instanceof NativeArray)){
                WorkflowExceptionDispatcher.dispatchException(new WorkflowException(LevelType.ERROR,"IMW.SRV.ERR.2200"));
                return null;
            }


            String contentsIdConvert = (String) contentsId;


            // Same overload choice as the getter: NativeArray goes to ContentsDataModel[], and any
            // other accepted object goes to one bean.
            if (models instanceof NativeArray){

                ContentsDataModel[] modelsConvert = (ContentsDataModel[]) JavaScriptUtility.jsToJavaBean(models, ContentsDataModel[].class);


                manager.appendContentsData(contentsIdConvert, modelsConvert);

            }
            else{

                ContentsDataModel modelsConvert = (ContentsDataModel) JavaScriptUtility.jsToJavaBean(models, ContentsDataModel.class);


                manager.appendContentsData(contentsIdConvert, modelsConvert);

            }

            // Reached only when the conversion and the manager call both completed without
            // throwing.
            objRet = WorkflowJsUtil.getSuccessResult();
        }
        catch(Exception e){
            objRet = WorkflowJsUtil.getErrorResult(e);
        }

        return objRet;
    }
    /**
     * Passes routeId and RouteDataModel beans to the manager's appendRouteData. On success it
     * returns a result with no value; a type mismatch dispatches IMW.SRV.ERR.2200 before anything
     * is converted.
     */
    public Scriptable jsFunction_appendRouteData(Object routeId, Object models){
        Scriptable objRet = null;

        try{
            if (manager == null){
                WorkflowExceptionDispatcher.dispatchException(new WorkflowException(LevelType.ERROR,"IMW.SRV.ERR.2266"));
                return null;
            }
            if (!(routeId instanceof String)){
                WorkflowExceptionDispatcher.dispatchException(new WorkflowException(LevelType.ERROR,"IMW.SRV.ERR.2200"));
                return null;
            }
            if (!(models instanceof ScriptableObject) && !(models instanceof NativeArray)){
                WorkflowExceptionDispatcher.dispatchException(new WorkflowException(LevelType.ERROR,"IMW.SRV.ERR.2200"));
                return null;
            }


            String routeIdConvert = (String) routeId;


            // NativeArray goes to RouteDataModel[]; a single object goes to one RouteDataModel.
            if (models instanceof NativeArray){

                RouteDataModel[] modelsConvert = (RouteDataModel[]) JavaScriptUtility.jsToJavaBean(models, RouteDataModel[].class);


                manager.appendRouteData(routeIdConvert, modelsConvert);

            }
            else{

                RouteDataModel modelsConvert = (RouteDataModel) JavaScriptUtility.jsToJavaBean(models, RouteDataModel.class);


                manager.appendRouteData(routeIdConvert, modelsConvert);

            }

            objRet = WorkflowJsUtil.getSuccessResult();
        }
        catch(Exception e){
            objRet = WorkflowJsUtil.getErrorResult(e);
        }

        return objRet;
    }
    /**
     * Passes flowId and FlowDataModel beans to the manager's appendFlowData and reports only
     * success or error, with no returned data.
     */
    public Scriptable jsFunction_appendFlowData(Object flowId, Object models){
        Scriptable objRet = null;

        try{
            if (manager == null){
                WorkflowExceptionDispatcher.dispatchException(new WorkflowException(LevelType.ERROR,"IMW.SRV.ERR.2266"));
                return null;
            }
            if (!(flowId instanceof String)){
                WorkflowExceptionDispatcher.dispatchException(new WorkflowException(LevelType.ERROR,"IMW.SRV.ERR.2200"));
                return null;
            }
            if (!(models instanceof ScriptableObject) && !(models instanceof NativeArray)){
                WorkflowExceptionDispatcher.dispatchException(new WorkflowException(LevelType.ERROR,"IMW.SRV.ERR.2200"));
                return null;
            }


            String flowIdConvert = (String) flowId;


            // The runtime type of models alone chooses between the FlowDataModel[] and single
            // FlowDataModel overloads.
            if (models instanceof NativeArray){

                FlowDataModel[] modelsConvert = (FlowDataModel[]) JavaScriptUtility.jsToJavaBean(models, FlowDataModel[].class);


                manager.appendFlowData(flowIdConvert, modelsConvert);

            }
            else{

                FlowDataModel modelsConvert = (FlowDataModel) JavaScriptUtility.jsToJavaBean(models, FlowDataModel.class);


                manager.appendFlowData(flowIdConvert, modelsConvert);

            }

            objRet = WorkflowJsUtil.getSuccessResult();
        }
        catch(Exception e){
            objRet = WorkflowJsUtil.getErrorResult(e);
        }

        return objRet;
    }
    /**
     * Passes matterPropertyKey and MatterPropertyDataModel beans to the manager's
     * appendMatterPropertyData. The key must be a Java String; null is rejected with
     * IMW.SRV.ERR.2200.
     */
    public Scriptable jsFunction_appendMatterPropertyData(Object matterPropertyKey, Object models){
        Scriptable objRet = null;

        try{
            if (manager == null){
                WorkflowExceptionDispatcher.dispatchException(new WorkflowException(LevelType.ERROR,"IMW.SRV.ERR.2266"));
                return null;
            }
            if (!(matterPropertyKey instanceof String)){
                WorkflowExceptionDispatcher.dispatchException(new WorkflowException(LevelType.ERROR,"IMW.SRV.ERR.2200"));
                return null;
            }
            if (!(models instanceof ScriptableObject) && !(models instanceof NativeArray)){
                WorkflowExceptionDispatcher.dispatchException(new WorkflowException(LevelType.ERROR,"IMW.SRV.ERR.2200"));
                return null;
            }


            String matterPropertyKeyConvert = (String) matterPropertyKey;


            // Array input becomes MatterPropertyDataModel[]; a lone object becomes one bean.
            if (models instanceof NativeArray){

                MatterPropertyDataModel[] modelsConvert = (MatterPropertyDataModel[]) JavaScriptUtility.jsToJavaBean(models, MatterPropertyDataModel[].class);


                manager.appendMatterPropertyData(matterPropertyKeyConvert, modelsConvert);

            }
            else{

                MatterPropertyDataModel modelsConvert = (MatterPropertyDataModel) JavaScriptUtility.jsToJavaBean(models, MatterPropertyDataModel.class);


                manager.appendMatterPropertyData(matterPropertyKeyConvert, modelsConvert);

            }

            objRet = WorkflowJsUtil.getSuccessResult();
        }
        catch(Exception e){
            objRet = WorkflowJsUtil.getErrorResult(e);
        }

        return objRet;
    }
    /**
     * Passes ruleId and RuleDataModel beans to the manager's appendRuleData and returns a success
     * result without a value once the call completes.
     */
    public Scriptable jsFunction_appendRuleData(Object ruleId, Object models){
        Scriptable objRet = null;

        try{
            if (manager == null){
                WorkflowExceptionDispatcher.dispatchException(new WorkflowException(LevelType.ERROR,"IMW.SRV.ERR.2266"));
                return null;
            }
            if (!(ruleId instanceof String)){
                WorkflowExceptionDispatcher.dispatchException(new WorkflowException(LevelType.ERROR,"IMW.SRV.ERR.2200"));
                return null;
            }
            if (!(models instanceof ScriptableObject) && !(models instanceof NativeArray)){
                WorkflowExceptionDispatcher.dispatchException(new WorkflowException(LevelType.ERROR,"IMW.SRV.ERR.2200"));
                return null;
            }


            String ruleIdConvert = (String) ruleId;


            // NativeArray goes to RuleDataModel[]; any other accepted object goes to one
            // RuleDataModel.
            if (models instanceof NativeArray){

                RuleDataModel[] modelsConvert = (RuleDataModel[]) JavaScriptUtility.jsToJavaBean(models, RuleDataModel[].class);


                manager.appendRuleData(ruleIdConvert, modelsConvert);

            }
            else{

                RuleDataModel modelsConvert = (RuleDataModel) JavaScriptUtility.jsToJavaBean(models, RuleDataModel.class);


                manager.appendRuleData(ruleIdConvert, modelsConvert);

            }

            objRet = WorkflowJsUtil.getSuccessResult();
        }
        catch(Exception e){
            objRet = WorkflowJsUtil.getErrorResult(e);
        }

        return objRet;
    }
    /**
     * Passes mailId and MailTemplateDataModel beans to the manager's appendMailData; the success
     * result carries no value.
     */
    public Scriptable jsFunction_appendMailData(Object mailId, Object models){
        Scriptable objRet = null;

        try{
            if (manager == null){
                WorkflowExceptionDispatcher.dispatchException(new WorkflowException(LevelType.ERROR,"IMW.SRV.ERR.2266"));
                return null;
            }
            if (!(mailId instanceof String)){
                WorkflowExceptionDispatcher.dispatchException(new WorkflowException(LevelType.ERROR,"IMW.SRV.ERR.2200"));
                return null;
            }
            if (!(models instanceof ScriptableObject) && !(models instanceof NativeArray)){
                WorkflowExceptionDispatcher.dispatchException(new WorkflowException(LevelType.ERROR,"IMW.SRV.ERR.2200"));
                return null;
            }


            String mailIdConvert = (String) mailId;


            // An array becomes MailTemplateDataModel[]; a single object becomes one
            // MailTemplateDataModel.
            if (models instanceof NativeArray){

                MailTemplateDataModel[] modelsConvert = (MailTemplateDataModel[]) JavaScriptUtility.jsToJavaBean(models, MailTemplateDataModel[].class);


                manager.appendMailData(mailIdConvert, modelsConvert);

            }
            else{

                MailTemplateDataModel modelsConvert = (MailTemplateDataModel) JavaScriptUtility.jsToJavaBean(models, MailTemplateDataModel.class);


                manager.appendMailData(mailIdConvert, modelsConvert);

            }

            objRet = WorkflowJsUtil.getSuccessResult();
        }
        catch(Exception e){
            objRet = WorkflowJsUtil.getErrorResult(e);
        }

        return objRet;
    }
    /**
     * Passes patternId and ListPatternDataModel beans to the manager's appendListPatternData and
     * returns a success result with no value.
     */
    public Scriptable jsFunction_appendListPatternData(Object patternId, Object models){
        Scriptable objRet = null;

        try{
            if (manager == null){
                WorkflowExceptionDispatcher.dispatchException(new WorkflowException(LevelType.ERROR,"IMW.SRV.ERR.2266"));
                return null;
            }
            if (!(patternId instanceof String)){
                WorkflowExceptionDispatcher.dispatchException(new WorkflowException(LevelType.ERROR,"IMW.SRV.ERR.2200"));
                return null;
            }
            if (!(models instanceof ScriptableObject) && !(models instanceof NativeArray)){
                WorkflowExceptionDispatcher.dispatchException(new WorkflowException(LevelType.ERROR,"IMW.SRV.ERR.2200"));
                return null;
            }


            String patternIdConvert = (String) patternId;


            // NativeArray goes to ListPatternDataModel[]; any other accepted object goes to one
            // bean.
            if (models instanceof NativeArray){

                ListPatternDataModel[] modelsConvert = (ListPatternDataModel[]) JavaScriptUtility.jsToJavaBean(models, ListPatternDataModel[].class);


                manager.appendListPatternData(patternIdConvert, modelsConvert);

            }
            else{

                ListPatternDataModel modelsConvert = (ListPatternDataModel) JavaScriptUtility.jsToJavaBean(models, ListPatternDataModel.class);


                manager.appendListPatternData(patternIdConvert, modelsConvert);

            }

            objRet = WorkflowJsUtil.getSuccessResult();
        }
        catch(Exception e){
            objRet = WorkflowJsUtil.getErrorResult(e);
        }

        return objRet;
    }
    /**
     * Passes flowGroupId and FlowGroupModel beans to the manager's appendFlowGroupData. There is
     * no includeFlow flag here, unlike the write variant.
     */
    public Scriptable jsFunction_appendFlowGroupData(Object flowGroupId, Object models){
        Scriptable objRet = null;

        try{
            if (manager == null){
                WorkflowExceptionDispatcher.dispatchException(new WorkflowException(LevelType.ERROR,"IMW.SRV.ERR.2266"));
                return null;
            }
            if (!(flowGroupId instanceof String)){
                WorkflowExceptionDispatcher.dispatchException(new WorkflowException(LevelType.ERROR,"IMW.SRV.ERR.2200"));
                return null;
            }
            if (!(models instanceof ScriptableObject) && !(models instanceof NativeArray)){
                WorkflowExceptionDispatcher.dispatchException(new WorkflowException(LevelType.ERROR,"IMW.SRV.ERR.2200"));
                return null;
            }


            String flowGroupIdConvert = (String) flowGroupId;


            // NativeArray goes to FlowGroupModel[]; any other accepted object goes to one
            // FlowGroupModel.
            if (models instanceof NativeArray){

                FlowGroupModel[] modelsConvert = (FlowGroupModel[]) JavaScriptUtility.jsToJavaBean(models, FlowGroupModel[].class);


                manager.appendFlowGroupData(flowGroupIdConvert, modelsConvert);

            }
            else{

                FlowGroupModel modelsConvert = (FlowGroupModel) JavaScriptUtility.jsToJavaBean(models, FlowGroupModel.class);


                manager.appendFlowGroupData(flowGroupIdConvert, modelsConvert);

            }

            objRet = WorkflowJsUtil.getSuccessResult();
        }
        catch(Exception e){
            objRet = WorkflowJsUtil.getErrorResult(e);
        }

        return objRet;
    }
    /**
     * Passes adminGroupId and AdminGroupModel beans to the manager's appendAdminGroupData. No
     * includeMaster flag is taken here, unlike the write variant.
     */
    public Scriptable jsFunction_appendAdminGroupData(Object adminGroupId, Object models){
        Scriptable objRet = null;

        try{
            if (manager == null){
                WorkflowExceptionDispatcher.dispatchException(new WorkflowException(LevelType.ERROR,"IMW.SRV.ERR.2266"));
                return null;
            }
            if (!(adminGroupId instanceof String)){
                WorkflowExceptionDispatcher.dispatchException(new WorkflowException(LevelType.ERROR,"IMW.SRV.ERR.2200"));
                return null;
            }
            if (!(models instanceof ScriptableObject) && !(models instanceof NativeArray)){
                WorkflowExceptionDispatcher.dispatchException(new WorkflowException(LevelType.ERROR,"IMW.SRV.ERR.2200"));
                return null;
            }


            String adminGroupIdConvert = (String) adminGroupId;


            // NativeArray goes to AdminGroupModel[]; any other accepted object goes to one
            // AdminGroupModel.
            if (models instanceof NativeArray){

                AdminGroupModel[] modelsConvert = (AdminGroupModel[]) JavaScriptUtility.jsToJavaBean(models, AdminGroupModel[].class);


                manager.appendAdminGroupData(adminGroupIdConvert, modelsConvert);

            }
            else{

                AdminGroupModel modelsConvert = (AdminGroupModel) JavaScriptUtility.jsToJavaBean(models, AdminGroupModel.class);


                manager.appendAdminGroupData(adminGroupIdConvert, modelsConvert);

            }

            objRet = WorkflowJsUtil.getSuccessResult();
        }
        catch(Exception e){
            objRet = WorkflowJsUtil.getErrorResult(e);
        }

        return objRet;
    }
    /**
     * Passes only ActAdministrationModel beans to the manager's appendActAuthData, with no id
     * argument. The checks are the manager guard and the models type test.
     */
    public Scriptable jsFunction_appendActAuthData(Object models){
        Scriptable objRet = null;

        try{
            if (manager == null){
                WorkflowExceptionDispatcher.dispatchException(new WorkflowException(LevelType.ERROR,"IMW.SRV.ERR.2266"));
                return null;
            }
            if (!(models instanceof ScriptableObject) && !(models instanceof NativeArray)){
                WorkflowExceptionDispatcher.dispatchException(new WorkflowException(LevelType.ERROR,"IMW.SRV.ERR.2200"));
                return null;
            }


            // A NativeArray becomes ActAdministrationModel[]; any other accepted value becomes one
            // bean.
            if (models instanceof NativeArray){

                ActAdministrationModel[] modelsConvert = (ActAdministrationModel[]) JavaScriptUtility.jsToJavaBean(models, ActAdministrationModel[].class);


                manager.appendActAuthData(modelsConvert);

            }
            else{

                ActAdministrationModel modelsConvert = (ActAdministrationModel) JavaScriptUtility.jsToJavaBean(models, ActAdministrationModel.class);


                manager.appendActAuthData(modelsConvert);

            }

            objRet = WorkflowJsUtil.getSuccessResult();
        }
        catch(Exception e){
            objRet = WorkflowJsUtil.getErrorResult(e);
        }

        return objRet;
    }
    /**
     * Takes no arguments, so the manager guard is its only check. The String returned by the
     * manager's outputBuffer is converted with javaBeanToJS and returned as the success value.
     */
    public Scriptable jsFunction_outputBuffer(){
        Scriptable objRet = null;

        try{
            if (manager == null){
                WorkflowExceptionDispatcher.dispatchException(new WorkflowException(LevelType.ERROR,"IMW.SRV.ERR.2266"));
                return null;
            }

            String ret = manager.outputBuffer();
            objRet = WorkflowJsUtil.getSuccessResult(JavaScriptUtility
                            .javaBeanToJS(ret));
        }
        catch(Exception e){
            objRet = WorkflowJsUtil.getErrorResult(e);
        }

        return objRet;
    }
    /**
     * Passes contentsId and ContentsDataModel beans to the manager's writeContentsData. Like the
     * append family, it returns a success result with no value, and failures surface as a
     * dispatched code or an error result.
     */
    public Scriptable jsFunction_writeContentsData(Object contentsId, Object models){
        Scriptable objRet = null;

        try{
            if (manager == null){
                WorkflowExceptionDispatcher.dispatchException(new WorkflowException(LevelType.ERROR,"IMW.SRV.ERR.2266"));
                return null;
            }
            if (!(contentsId instanceof String)){
                WorkflowExceptionDispatcher.dispatchException(new WorkflowException(LevelType.ERROR,"IMW.SRV.ERR.2200"));
                return null;
            }
            if (!(models instanceof ScriptableObject) && !(models instanceof NativeArray)){
                WorkflowExceptionDispatcher.dispatchException(new WorkflowException(LevelType.ERROR,"IMW.SRV.ERR.2200"));
                return null;
            }


            String contentsIdConvert = (String) contentsId;


            // NativeArray goes to ContentsDataModel[]; any other accepted object goes to one bean.
            if (models instanceof NativeArray){

                ContentsDataModel[] modelsConvert = (ContentsDataModel[]) JavaScriptUtility.jsToJavaBean(models, ContentsDataModel[].class);


                manager.writeContentsData(contentsIdConvert, modelsConvert);

            }
            else{

                ContentsDataModel modelsConvert = (ContentsDataModel) JavaScriptUtility.jsToJavaBean(models, ContentsDataModel.class);


                manager.writeContentsData(contentsIdConvert, modelsConvert);

            }

            objRet = WorkflowJsUtil.getSuccessResult();
        }
        catch(Exception e){
            objRet = WorkflowJsUtil.getErrorResult(e);
        }

        return objRet;
    }
    /**
     * Passes routeId and RouteDataModel beans to the manager's writeRouteData and returns a
     * success result without a value.
     */
    public Scriptable jsFunction_writeRouteData(Object routeId, Object models){
        Scriptable objRet = null;

        try{
            if (manager == null){
                WorkflowExceptionDispatcher.dispatchException(new WorkflowException(LevelType.ERROR,"IMW.SRV.ERR.2266"));
                return null;
            }
            if (!(routeId instanceof String)){
                WorkflowExceptionDispatcher.dispatchException(new WorkflowException(LevelType.ERROR,"IMW.SRV.ERR.2200"));
                return null;
            }
            if (!(models instanceof ScriptableObject) && !(models instanceof NativeArray)){
                WorkflowExceptionDispatcher.dispatchException(new WorkflowException(LevelType.ERROR,"IMW.SRV.ERR.2200"));
                return null;
            }


            String routeIdConvert = (String) routeId;


            // Array input becomes RouteDataModel[]; a single object becomes one RouteDataModel.
            if (models instanceof NativeArray){

                RouteDataModel[] modelsConvert = (RouteDataModel[]) JavaScriptUtility.jsToJavaBean(models, RouteDataModel[].class);


                manager.writeRouteData(routeIdConvert, modelsConvert);

            }
            else{

                RouteDataModel modelsConvert = (RouteDataModel) JavaScriptUtility.jsToJavaBean(models, RouteDataModel.class);


                manager.writeRouteData(routeIdConvert, modelsConvert);

            }

            objRet = WorkflowJsUtil.getSuccessResult();
        }
        catch(Exception e){
            objRet = WorkflowJsUtil.getErrorResult(e);
        }

        return objRet;
    }
    /**
     * Passes flowId and FlowDataModel beans to the manager's writeFlowData. As elsewhere, a null
     * flowId fails the String test and dispatches IMW.SRV.ERR.2200.
     */
    public Scriptable jsFunction_writeFlowData(Object flowId, Object models){
        Scriptable objRet = null;

        try{
            if (manager == null){
                WorkflowExceptionDispatcher.dispatchException(new WorkflowException(LevelType.ERROR,"IMW.SRV.ERR.2266"));
                return null;
            }
            if (!(flowId instanceof String)){
                WorkflowExceptionDispatcher.dispatchException(new WorkflowException(LevelType.ERROR,"IMW.SRV.ERR.2200"));
                return null;
            }
            if (!(models instanceof ScriptableObject) && !(models instanceof NativeArray)){
                WorkflowExceptionDispatcher.dispatchException(new WorkflowException(LevelType.ERROR,"IMW.SRV.ERR.2200"));
                return null;
            }


            String flowIdConvert = (String) flowId;


            // NativeArray goes to FlowDataModel[]; any other accepted object goes to one
            // FlowDataModel.
            if (models instanceof NativeArray){

                FlowDataModel[] modelsConvert = (FlowDataModel[]) JavaScriptUtility.jsToJavaBean(models, FlowDataModel[].class);


                manager.writeFlowData(flowIdConvert, modelsConvert);

            }
            else{

                FlowDataModel modelsConvert = (FlowDataModel) JavaScriptUtility.jsToJavaBean(models, FlowDataModel.class);


                manager.writeFlowData(flowIdConvert, modelsConvert);

            }

            objRet = WorkflowJsUtil.getSuccessResult();
        }
        catch(Exception e){
            objRet = WorkflowJsUtil.getErrorResult(e);
        }

        return objRet;
    }
    /**
     * Passes matterPropertyKey and MatterPropertyDataModel beans to the manager's
     * writeMatterPropertyData and returns a success result with no value.
     */
    public Scriptable jsFunction_writeMatterPropertyData(Object matterPropertyKey, Object models){
        Scriptable objRet = null;

        try{
            if (manager == null){
                WorkflowExceptionDispatcher.dispatchException(new WorkflowException(LevelType.ERROR,"IMW.SRV.ERR.2266"));
                return null;
            }
            if (!(matterPropertyKey instanceof String)){
                WorkflowExceptionDispatcher.dispatchException(new WorkflowException(LevelType.ERROR,"IMW.SRV.ERR.2200"));
                return null;
            }
            if (!(models instanceof ScriptableObject) && !(models instanceof NativeArray)){
                WorkflowExceptionDispatcher.dispatchException(new WorkflowException(LevelType.ERROR,"IMW.SRV.ERR.2200"));
                return null;
            }


            String matterPropertyKeyConvert = (String) matterPropertyKey;


            // An array becomes MatterPropertyDataModel[]; a lone object becomes one bean.
            if (models instanceof NativeArray){

                MatterPropertyDataModel[] modelsConvert = (MatterPropertyDataModel[]) JavaScriptUtility.jsToJavaBean(models, MatterPropertyDataModel[].class);


                manager.writeMatterPropertyData(matterPropertyKeyConvert, modelsConvert);

            }
            else{

                MatterPropertyDataModel modelsConvert = (MatterPropertyDataModel) JavaScriptUtility.jsToJavaBean(models, MatterPropertyDataModel.class);


                manager.writeMatterPropertyData(matterPropertyKeyConvert, modelsConvert);

            }

            objRet = WorkflowJsUtil.getSuccessResult();
        }
        catch(Exception e){
            objRet = WorkflowJsUtil.getErrorResult(e);
        }

        return objRet;
    }
    /**
     * Passes ruleId and RuleDataModel beans to the manager's writeRuleData. Any Exception from the
     * conversion or the manager is returned as an error result.
     */
    public Scriptable jsFunction_writeRuleData(Object ruleId, Object models){
        Scriptable objRet = null;

        try{
            if (manager == null){
                WorkflowExceptionDispatcher.dispatchException(new WorkflowException(LevelType.ERROR,"IMW.SRV.ERR.2266"));
                return null;
            }
            if (!(ruleId instanceof String)){
                WorkflowExceptionDispatcher.dispatchException(new WorkflowException(LevelType.ERROR,"IMW.SRV.ERR.2200"));
                return null;
            }
            if (!(models instanceof ScriptableObject) && !(models instanceof NativeArray)){
                WorkflowExceptionDispatcher.dispatchException(new WorkflowException(LevelType.ERROR,"IMW.SRV.ERR.2200"));
                return null;
            }


            String ruleIdConvert = (String) ruleId;


            // NativeArray goes to RuleDataModel[]; any other accepted object goes to one
            // RuleDataModel.
            if (models instanceof NativeArray){

                RuleDataModel[] modelsConvert = (RuleDataModel[]) JavaScriptUtility.jsToJavaBean(models, RuleDataModel[].class);


                manager.writeRuleData(ruleIdConvert, modelsConvert);

            }
            else{

                RuleDataModel modelsConvert = (RuleDataModel) JavaScriptUtility.jsToJavaBean(models, RuleDataModel.class);


                manager.writeRuleData(ruleIdConvert, modelsConvert);

            }

            objRet = WorkflowJsUtil.getSuccessResult();
        }
        catch(Exception e){
            objRet = WorkflowJsUtil.getErrorResult(e);
        }

        return objRet;
    }
    /**
     * Passes mailId and MailTemplateDataModel beans to the manager's writeMailData and returns a
     * success result with no value.
     */
    public Scriptable jsFunction_writeMailData(Object mailId, Object models){
        Scriptable objRet = null;

        try{
            if (manager == null){
                WorkflowExceptionDispatcher.dispatchException(new WorkflowException(LevelType.ERROR,"IMW.SRV.ERR.2266"));
                return null;
            }
            if (!(mailId instanceof String)){
                WorkflowExceptionDispatcher.dispatchException(new WorkflowException(LevelType.ERROR,"IMW.SRV.ERR.2200"));
                return null;
            }
            if (!(models instanceof ScriptableObject) && !(models instanceof NativeArray)){
                WorkflowExceptionDispatcher.dispatchException(new WorkflowException(LevelType.ERROR,"IMW.SRV.ERR.2200"));
                return null;
            }


            String mailIdConvert = (String) mailId;


            // An array becomes MailTemplateDataModel[]; a single object becomes one
            // MailTemplateDataModel.
            if (models instanceof NativeArray){

                MailTemplateDataModel[] modelsConvert = (MailTemplateDataModel[]) JavaScriptUtility.jsToJavaBean(models, MailTemplateDataModel[].class);


                manager.writeMailData(mailIdConvert, modelsConvert);

            }
            else{

                MailTemplateDataModel modelsConvert = (MailTemplateDataModel) JavaScriptUtility.jsToJavaBean(models, MailTemplateDataModel.class);


                manager.writeMailData(mailIdConvert, modelsConvert);

            }

            objRet = WorkflowJsUtil.getSuccessResult();
        }
        catch(Exception e){
            objRet = WorkflowJsUtil.getErrorResult(e);
        }

        return objRet;
    }
    /**
     * Passes patternId and ListPatternDataModel beans to the manager's writeListPatternData and
     * returns a success result with no value.
     */
    public Scriptable jsFunction_writeListPatternData(Object patternId, Object models){
        Scriptable objRet = null;

        try{
            if (manager == null){
                WorkflowExceptionDispatcher.dispatchException(new WorkflowException(LevelType.ERROR,"IMW.SRV.ERR.2266"));
                return null;
            }
            if (!(patternId instanceof String)){
                WorkflowExceptionDispatcher.dispatchException(new WorkflowException(LevelType.ERROR,"IMW.SRV.ERR.2200"));
                return null;
            }
            if (!(models instanceof ScriptableObject) && !(models instanceof NativeArray)){
                WorkflowExceptionDispatcher.dispatchException(new WorkflowException(LevelType.ERROR,"IMW.SRV.ERR.2200"));
                return null;
            }


            String patternIdConvert = (String) patternId;


            // NativeArray goes to ListPatternDataModel[]; any other accepted object goes to one
            // bean.
            if (models instanceof NativeArray){

                ListPatternDataModel[] modelsConvert = (ListPatternDataModel[]) JavaScriptUtility.jsToJavaBean(models, ListPatternDataModel[].class);


                manager.writeListPatternData(patternIdConvert, modelsConvert);

            }
            else{

                ListPatternDataModel modelsConvert = (ListPatternDataModel) JavaScriptUtility.jsToJavaBean(models, ListPatternDataModel.class);


                manager.writeListPatternData(patternIdConvert, modelsConvert);

            }

            objRet = WorkflowJsUtil.getSuccessResult();
        }
        catch(Exception e){
            objRet = WorkflowJsUtil.getErrorResult(e);
        }

        return objRet;
    }
    /**
     * The write variant for flow groups takes an extra includeFlow argument, which is passed to
     * the manager between the id and the beans. Four checks run in order: manager, flowGroupId,
     * includeFlow, models. The first one that fails decides which code is dispatched.
     */
    public Scriptable jsFunction_writeFlowGroupData(Object flowGroupId, Object includeFlow, Object models){
        Scriptable objRet = null;

        try{
            if (manager == null){
                WorkflowExceptionDispatcher.dispatchException(new WorkflowException(LevelType.ERROR,"IMW.SRV.ERR.2266"));
                return null;
            }
            if (!(flowGroupId instanceof String)){
                WorkflowExceptionDispatcher.dispatchException(new WorkflowException(LevelType.ERROR,"IMW.SRV.ERR.2200"));
                return null;
            }
            // includeFlow has to arrive as a Java String. Null, a Boolean or a Number fails here
            // with IMW.SRV.ERR.2200, so a script must pass the flag as text.
            if (!(includeFlow instanceof String)){
                WorkflowExceptionDispatcher.dispatchException(new WorkflowException(LevelType.ERROR,"IMW.SRV.ERR.2200"));
                return null;
            }
            if (!(models instanceof ScriptableObject) && !(models instanceof NativeArray)){
                WorkflowExceptionDispatcher.dispatchException(new WorkflowException(LevelType.ERROR,"IMW.SRV.ERR.2200"));
                return null;
            }


            String flowGroupIdConvert = (String) flowGroupId;
            // Plain casts are enough because both values have just passed instanceof String;
            // neither goes through jsToJavaBean.
            String includeFlowConvert = (String) includeFlow;


            // The bean overload is chosen as in the other methods; includeFlow is passed unchanged
            // to both overloads.
            if (models instanceof NativeArray){

                FlowGroupModel[] modelsConvert = (FlowGroupModel[]) JavaScriptUtility.jsToJavaBean(models, FlowGroupModel[].class);


                manager.writeFlowGroupData(flowGroupIdConvert, includeFlowConvert, modelsConvert);

            }
            else{

                FlowGroupModel modelsConvert = (FlowGroupModel) JavaScriptUtility.jsToJavaBean(models, FlowGroupModel.class);


                manager.writeFlowGroupData(flowGroupIdConvert, includeFlowConvert, modelsConvert);

            }

            objRet = WorkflowJsUtil.getSuccessResult();
        }
        catch(Exception e){
            objRet = WorkflowJsUtil.getErrorResult(e);
        }

        return objRet;
    }
    /**
     * The write variant for admin groups takes an extra includeMaster argument, checked and passed
     * like includeFlow in writeFlowGroupData. It is placed between the id and the AdminGroupModel
     * beans in the manager call.
     */
    public Scriptable jsFunction_writeAdminGroupData(Object adminGroupId, Object includeMaster, Object models){
        Scriptable objRet = null;

        try{
            if (manager == null){
                WorkflowExceptionDispatcher.dispatchException(new WorkflowException(LevelType.ERROR,"IMW.SRV.ERR.2266"));
                return null;
            }
            if (!(adminGroupId instanceof String)){
                WorkflowExceptionDispatcher.dispatchException(new WorkflowException(LevelType.ERROR,"IMW.SRV.ERR.2200"));
                return null;
            }
            // includeMaster must be a Java String. Null, a Boolean or a Number dispatches
            // IMW.SRV.ERR.2200 before models is examined.
            if (!(includeMaster instanceof String)){
                WorkflowExceptionDispatcher.dispatchException(new WorkflowException(LevelType.ERROR,"IMW.SRV.ERR.2200"));
                return null;
            }
            if (!(models instanceof ScriptableObject) && !(models instanceof NativeArray)){
                WorkflowExceptionDispatcher.dispatchException(new WorkflowException(LevelType.ERROR,"IMW.SRV.ERR.2200"));
                return null;
            }


            String adminGroupIdConvert = (String) adminGroupId;
            String includeMasterConvert = (String) includeMaster;


            // NativeArray goes to AdminGroupModel[]; any other accepted object goes to one
            // AdminGroupModel, with the same includeMaster value in both cases.
            if (models instanceof NativeArray){

                AdminGroupModel[] modelsConvert = (AdminGroupModel[]) JavaScriptUtility.jsToJavaBean(models, AdminGroupModel[].class);


                manager.writeAdminGroupData(adminGroupIdConvert, includeMasterConvert, modelsConvert);

            }
            else{

                AdminGroupModel modelsConvert = (AdminGroupModel) JavaScriptUtility.jsToJavaBean(models, AdminGroupModel.class);


                manager.writeAdminGroupData(adminGroupIdConvert, includeMasterConvert, modelsConvert);

            }

            objRet = WorkflowJsUtil.getSuccessResult();
        }
        catch(Exception e){
            objRet = WorkflowJsUtil.getErrorResult(e);
        }

        return objRet;
    }
    /**
     * Passes only ActAdministrationModel beans to the manager's writeActAuthData; there is no id,
     * so the checks are the manager guard and the models type test.
     */
    public Scriptable jsFunction_writeActAuthData(Object models){
        Scriptable objRet = null;

        try{
            if (manager == null){
                WorkflowExceptionDispatcher.dispatchException(new WorkflowException(LevelType.ERROR,"IMW.SRV.ERR.2266"));
                return null;
            }
            if (!(models instanceof ScriptableObject) && !(models instanceof NativeArray)){
                WorkflowExceptionDispatcher.dispatchException(new WorkflowException(LevelType.ERROR,"IMW.SRV.ERR.2200"));
                return null;
            }


            // A NativeArray becomes ActAdministrationModel[]; any other accepted value becomes one
            // bean.
            if (models instanceof NativeArray){

                ActAdministrationModel[] modelsConvert = (ActAdministrationModel[]) JavaScriptUtility.jsToJavaBean(models, ActAdministrationModel[].class);


                manager.writeActAuthData(modelsConvert);

            }
            else{

                ActAdministrationModel modelsConvert = (ActAdministrationModel) JavaScriptUtility.jsToJavaBean(models, ActAdministrationModel.class);


                manager.writeActAuthData(modelsConvert);

            }

            objRet = WorkflowJsUtil.getSuccessResult();
        }
        catch(Exception e){
            objRet = WorkflowJsUtil.getErrorResult(e);
        }

        return objRet;
    }
    /**
     * Passes fileName to the manager's outputXMLFile and returns the String that the manager gives
     * back as the success value. Null or any non-String name is rejected with IMW.SRV.ERR.2200
     * before the manager is called.
     */
    public Scriptable jsFunction_outputXMLFile(Object fileName){
        Scriptable objRet = null;

        try{
            if (manager == null){
                WorkflowExceptionDispatcher.dispatchException(new WorkflowException(LevelType.ERROR,"IMW.SRV.ERR.2266"));
                return null;
            }
            if (!(fileName instanceof String)){
                WorkflowExceptionDispatcher.dispatchException(new WorkflowException(LevelType.ERROR,"IMW.SRV.ERR.2200"));
                return null;
            }


            String fileNameConvert = (String) fileName;


            // Unlike the write and append calls, this one yields a String, which is converted with
            // javaBeanToJS before being wrapped.
            String ret = manager.outputXMLFile(fileNameConvert);
            objRet = WorkflowJsUtil.getSuccessResult(JavaScriptUtility
                            .javaBeanToJS(ret));
        }
        catch(Exception e){
            objRet = WorkflowJsUtil.getErrorResult(e);
        }

        return objRet;
    }
    /**
     * Takes no arguments and calls the manager's removeTemporary. The success result carries no
     * value, and an exception from the manager comes back as an error result.
     */
    public Scriptable jsFunction_removeTemporary(){
        Scriptable objRet = null;

        try{
            if (manager == null){
                WorkflowExceptionDispatcher.dispatchException(new WorkflowException(LevelType.ERROR,"IMW.SRV.ERR.2266"));
                return null;
            }

            manager.removeTemporary();

            objRet = WorkflowJsUtil.getSuccessResult();
        }
        catch(Exception e){
            objRet = WorkflowJsUtil.getErrorResult(e);
        }

        return objRet;
    }
    /**
     * Passes imBoxId and ImBoxTemplateDataModel beans to the manager's writeImBoxData. This class
     * offers no get or append call for this model type, only this write.
     */
    public Scriptable jsFunction_writeImBoxData(Object imBoxId, Object models){
        Scriptable objRet = null;

        try{
            if (manager == null){
                WorkflowExceptionDispatcher.dispatchException(new WorkflowException(LevelType.ERROR,"IMW.SRV.ERR.2266"));
                return null;
            }
            if (!(imBoxId instanceof String)){
                WorkflowExceptionDispatcher.dispatchException(new WorkflowException(LevelType.ERROR,"IMW.SRV.ERR.2200"));
                return null;
            }
            if (!(models instanceof ScriptableObject) && !(models instanceof NativeArray)){
                WorkflowExceptionDispatcher.dispatchException(new WorkflowException(LevelType.ERROR,"IMW.SRV.ERR.2200"));
                return null;
            }


            String imBoxIdConvert = (String) imBoxId;


            // NativeArray goes to ImBoxTemplateDataModel[]; any other accepted object goes to one
            // ImBoxTemplateDataModel.
            if (models instanceof NativeArray){

                ImBoxTemplateDataModel[] modelsConvert = (ImBoxTemplateDataModel[]) JavaScriptUtility.jsToJavaBean(models, ImBoxTemplateDataModel[].class);


                manager.writeImBoxData(imBoxIdConvert, modelsConvert);

            }
            else{

                ImBoxTemplateDataModel modelsConvert = (ImBoxTemplateDataModel) JavaScriptUtility.jsToJavaBean(models, ImBoxTemplateDataModel.class);


                manager.writeImBoxData(imBoxIdConvert, modelsConvert);

            }

            // Returned only after the manager call completes without throwing; like the other
            // write calls, it carries no value.
            objRet = WorkflowJsUtil.getSuccessResult();
        }
        catch(Exception e){
            objRet = WorkflowJsUtil.getErrorResult(e);
        }

        return objRet;
    }

}
