package jp.co.eldeto.system.workflow.javascript.administrator;
import java.io.Serializable;

import jp.co.eldeto.foundation.workflow.administrator.FlowDataManager;
import jp.co.eldeto.foundation.workflow.administrator.model.FlowDataSearchConditionInfo;
import jp.co.eldeto.foundation.workflow.administrator.model.FlowDetailDataModel;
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
 * Script-facing wrapper around FlowDataManager. Each public jsFunction_ method checks that the
 * manager is set and that every argument has the expected script type. It then converts the
 * arguments to Java values, calls the manager method of the same name and wraps the result with
 * WorkflowJsUtil.getSuccessResult. A failed check dispatches a WorkflowException and returns null,
 * while any Exception raised inside the try block comes back as WorkflowJsUtil.getErrorResult.
 */
public class FlowDataManagerObject extends ScriptableObject implements Serializable {

    /**
     * Transient, so it is not written when this object is serialized and is null after
     * deserialization until assigned again; every method tests it before looking at any argument.
     */
    private transient FlowDataManager manager = null; // 実処理オブジェクト

    /**
     * プロセスIDとプロセス世代IDを指定して、関連する情報をまとめて取得する。
     *
     * @param flowId 指定するプロセスID
     * @param flowVersionId 指定するプロセス世代ID
     * @return 以下の情報をまとめたフローデータモデルを返す。
     *     <dl>
     *         <li>プロセス情報
     *         <li>プロセス内に含まれるコンテンツの情報
     *         <li>プロセス内に含まれる経路情報
     *     </dl>
     */
    public Scriptable jsFunction_getFlowDetailDataFamily(Object flowId, Object flowVersionId) {
        Scriptable objRet = null;
        try {
            // The manager check runs before the argument checks, so with no manager the
            // missing-manager code is reported even when the arguments are also wrong. The
            // dispatch call sits inside the try, so if it throws an Exception the catch below
            // turns that into an error result instead of the null return.
            if (manager == null) { WorkflowExceptionDispatcher.dispatchException(new WorkflowException(LevelType.ERROR, "IMW.SRV.ERR.2266")); return null; }

            // instanceof is false for null, so a null ID is rejected here with the same code as a
            // value of another type, such as a number; the casts below therefore cannot fail.
            if (!(flowId instanceof String)) { WorkflowExceptionDispatcher.dispatchException(new WorkflowException(LevelType.ERROR, "IMW.SRV.ERR.2200")); return null; }
            if (!(flowVersionId instanceof String)) { WorkflowExceptionDispatcher.dispatchException(new WorkflowException(LevelType.ERROR, "IMW.SRV.ERR.2200")); return null; }

            String flowIdConvert = (String)flowId;
            String flowVersionIdConvert = (String)flowVersionId;

            // This overload returns an array of models, and javaBeanToJS converts the whole array
            // before it is wrapped as the success result.
            FlowDetailDataModel ret[] = manager.getFlowDetailDataFamily(flowIdConvert, flowVersionIdConvert);
            objRet = WorkflowJsUtil.getSuccessResult(JavaScriptUtility.javaBeanToJS(ret));

        } catch(Exception e) {
            // Exceptions from the manager or from conversion end here and reach the script as an
            // error result object, not as a thrown exception and not as null.
            objRet = WorkflowJsUtil.getErrorResult(e);
        }
        return objRet;

    }

    /**
     * プロセスID、プロセス世代ID、コンテンツ世代ID、経路世代IDを指定して、関連する情報をまとめて取得する。
     *
     * @param flowId 指定するプロセスID
     * @param flowVersionId 指定するプロセス世代ID
     * @param contentsVersionId 指定するコンテンツ世代ID
     * @param routeVersionId 指定する経路世代ID
     * @return 以下の情報をまとめたフローデータモデルを返す。
     *     <dl>
     *         <li>プロセス情報
     *         <li>プロセス内に含まれるコンテンツの情報
     *         <li>プロセス内に含まれる経路情報
     *     </dl>
     */
    public Scriptable jsFunction_getFlowDetailDataFamilyWithVersion(Object flowId, Object flowVersionId, Object contentsVersionId, Object routeVersionId) {

        Scriptable objRet = null;
        try {
            if (manager == null) { WorkflowExceptionDispatcher.dispatchException(new WorkflowException(LevelType.ERROR, "IMW.SRV.ERR.2266")); return null; }

            // The IDs are checked in order and the first failing one stops the call; every failure
            // uses the same code, so the message does not say which argument was wrong.
            if (!(flowId instanceof String)) { WorkflowExceptionDispatcher.dispatchException(new WorkflowException(LevelType.ERROR, "IMW.SRV.ERR.2200")); return null; }
            if (!(flowVersionId instanceof String)) { WorkflowExceptionDispatcher.dispatchException(new WorkflowException(LevelType.ERROR, "IMW.SRV.ERR.2200")); return null; }
            if (!(contentsVersionId instanceof String)) { WorkflowExceptionDispatcher.dispatchException(new WorkflowException(LevelType.ERROR, "IMW.SRV.ERR.2200")); return null; }
            if (!(routeVersionId instanceof String)) { WorkflowExceptionDispatcher.dispatchException(new WorkflowException(LevelType.ERROR, "IMW.SRV.ERR.2200")); return null; }

            String flowIdConvert = (String)flowId;
            String flowVersionIdConvert = (String)flowVersionId;
            String contentsVersionIdConvert = (String)contentsVersionId;
            String routeVersionIdConvert = (String)routeVersionId;

            FlowDetailDataModel ret[] = manager.getFlowDetailDataFamilyWithVersion(flowIdConvert, flowVersionIdConvert, contentsVersionIdConvert, routeVersionIdConvert);
            objRet = WorkflowJsUtil.getSuccessResult(JavaScriptUtility.javaBeanToJS(ret));

        } catch(Exception e) {
            objRet = WorkflowJsUtil.getErrorResult(e);
        }
        return objRet;

    }

    /**
     * プロセスIDとプロセス世代ID、ロケールIDを指定して、関連する情報をまとめて取得する。
     *
     * @param flowId 指定するプロセスID
     * @param flowVersionId 指定するプロセス世代ID
     * @param localeId 指定するロケールID
     * @return 以下の情報をまとめたフローデータモデルを返す。
     *     <dl>
     *         <li>プロセス情報
     *         <li>プロセス内に含まれるコンテンツの情報
     *         <li>プロセス内に含まれる経路情報
     *     </dl>
     */
    public Scriptable jsFunction_getFlowDetailDataFamilyWithLocale(Object flowId, Object flowVersionId, Object localeId) {
        Scriptable objRet = null;
        try {
            if (manager == null) { WorkflowExceptionDispatcher.dispatchException(new WorkflowException(LevelType.ERROR, "IMW.SRV.ERR.2266")); return null; }

            if (!(flowId instanceof String)) { WorkflowExceptionDispatcher.dispatchException(new WorkflowException(LevelType.ERROR, "IMW.SRV.ERR.2200")); return null; }
            if (!(flowVersionId instanceof String)) { WorkflowExceptionDispatcher.dispatchException(new WorkflowException(LevelType.ERROR, "IMW.SRV.ERR.2200")); return null; }
            if (!(localeId instanceof String)) { WorkflowExceptionDispatcher.dispatchException(new WorkflowException(LevelType.ERROR, "IMW.SRV.ERR.2200")); return null; }

            String flowIdConvert = (String)flowId;
            String flowVersionIdConvert = (String)flowVersionId;
            String localeIdConvert = (String)localeId;

            // Unlike the overload without a locale, this returns a single model, so the script
            // receives one converted object inside the success result, not an array.
            FlowDetailDataModel ret = manager.getFlowDetailDataFamilyWithLocale(flowIdConvert, flowVersionIdConvert, localeIdConvert);
            objRet = WorkflowJsUtil.getSuccessResult(JavaScriptUtility.javaBeanToJS(ret));

        } catch(Exception e) {
            objRet = WorkflowJsUtil.getErrorResult(e);
        }
        return objRet;
    }

    /**
     * プロセスID、プロセス世代ID、コンテンツ世代ID、経路世代ID、ロケールIDを指定して、関連する情報をまとめて取得する。
     *
     * @param flowId 指定するプロセスID
     * @param flowVersionId 指定するプロセス世代ID
     * @param contentsVersionId 指定するコンテンツ世代ID
     * @param routeVersionId 指定する経路世代ID
     * @param localeId 指定するロケールID
     * @return 以下の情報をまとめたフローデータモデルを返す。
     *     <dl>
     *         <li>プロセス情報
     *         <li>プロセス内に含まれるコンテンツの情報
     *         <li>プロセス内に含まれる経路情報
     *     </dl>
     */
    public Scriptable jsFunction_getFlowDetailDataFamilyWithVersionAndLocale(Object flowId, Object flowVersionId, Object contentsVersionId, Object routeVersionId, Object localeId) {
        Scriptable objRet = null;
        try {
            if (manager == null) { WorkflowExceptionDispatcher.dispatchException(new WorkflowException(LevelType.ERROR, "IMW.SRV.ERR.2266")); return null; }

            if (!(flowId instanceof String)) { WorkflowExceptionDispatcher.dispatchException(new WorkflowException(LevelType.ERROR, "IMW.SRV.ERR.2200")); return null; }
            if (!(flowVersionId instanceof String)) { WorkflowExceptionDispatcher.dispatchException(new WorkflowException(LevelType.ERROR, "IMW.SRV.ERR.2200")); return null; }
            if (!(contentsVersionId instanceof String)) { WorkflowExceptionDispatcher.dispatchException(new WorkflowException(LevelType.ERROR, "IMW.SRV.ERR.2200")); return null; }
            if (!(routeVersionId instanceof String)) { WorkflowExceptionDispatcher.dispatchException(new WorkflowException(LevelType.ERROR, "IMW.SRV.ERR.2200")); return null; }
            if (!(localeId instanceof String)) { WorkflowExceptionDispatcher.dispatchException(new WorkflowException(LevelType.ERROR, "IMW.SRV.ERR.2200")); return null; }

            String flowIdConvert = (String)flowId;
            String flowVersionIdConvert = (String)flowVersionId;
            String contentsVersionIdConvert = (String)contentsVersionId;
            String routeVersionIdConvert = (String)routeVersionId;
            String localeIdConvert = (String)localeId;

            // Returns a single model, as the locale overload does, and not the array returned by
            // the version overload without a locale.
            FlowDetailDataModel ret = manager.getFlowDetailDataFamilyWithVersionAndLocale(flowIdConvert, flowVersionIdConvert, contentsVersionIdConvert, routeVersionIdConvert, localeIdConvert);
            objRet = WorkflowJsUtil.getSuccessResult(JavaScriptUtility.javaBeanToJS(ret));

        } catch(Exception e) {
            objRet = WorkflowJsUtil.getErrorResult(e);
        }
        return objRet;
    }

    /**
     * プロセスIDを指定して、フロー詳細データの件数を返す。
     *
     * @param flowId 指定するプロセスID
     * @return 指定されたプロセスIDを持つフロー詳細データの件数を返す。
     */
    public Scriptable jsFunction_getFlowDetailDataListCount(Object flowId, Object condition) {
        Scriptable objRet = null;
        try {
            if (manager == null) { WorkflowExceptionDispatcher.dispatchException(new WorkflowException(LevelType.ERROR, "IMW.SRV.ERR.2266")); return null; }
            if (!(flowId instanceof String)) { WorkflowExceptionDispatcher.dispatchException(new WorkflowException(LevelType.ERROR, "IMW.SRV.ERR.2200")); return null; }
            // The condition must be a script object; null and plain strings fail this check before
            // any conversion is attempted.
            if (!(condition instanceof ScriptableObject)) { WorkflowExceptionDispatcher.dispatchException(new WorkflowException(LevelType.ERROR, "IMW.SRV.ERR.2200")); return null; }

            String flowIdConvert = (String)flowId;
            // The script object is mapped to a FlowDataSearchConditionInfo bean; an exception
            // during conversion goes to the catch below and becomes an error result.
            FlowDataSearchConditionInfo conditionConvert = (FlowDataSearchConditionInfo)JavaScriptUtility.jsToJavaBean(condition, FlowDataSearchConditionInfo.class);

            int ret = manager.getFlowDetailDataListCount(flowIdConvert, conditionConvert);
            // The int count is boxed so it can pass through javaBeanToJS; a count of 3 reaches the
            // script as the number 3 inside the success result.
            objRet = WorkflowJsUtil.getSuccessResult(JavaScriptUtility.javaBeanToJS(Integer.valueOf(ret)));

        } catch(Exception e) {
            objRet = WorkflowJsUtil.getErrorResult(e);
        }
        return objRet;
    }

    /**
     * プロセスIDを指定して、アクセス権を持つフロー詳細データの件数を返す。
     *
     * @param flowId 指定するプロセスID
     * @return 指定されたプロセスIDを持つフロー詳細データの件数を返す。
     */
    public Scriptable jsFunction_getFlowDetailDataListCountWithAccessAuth(Object flowId, Object condition ,Object models) {
        Scriptable objRet = null;
        try {
            if (manager == null) { WorkflowExceptionDispatcher.dispatchException(new WorkflowException(LevelType.ERROR, "IMW.SRV.ERR.2266")); return null; }
            if (!(flowId instanceof String)) { WorkflowExceptionDispatcher.dispatchException(new WorkflowException(LevelType.ERROR, "IMW.SRV.ERR.2200")); return null; }
            if (!(condition instanceof ScriptableObject)) { WorkflowExceptionDispatcher.dispatchException(new WorkflowException(LevelType.ERROR, "IMW.SRV.ERR.2200")); return null; }
            // models は単一オブジェクトか配列
            if (!(models instanceof ScriptableObject) && !(models instanceof NativeArray)) { WorkflowExceptionDispatcher.dispatchException(new WorkflowException(LevelType.ERROR, "IMW.SRV.ERR.2200")); return null; }


            // At this point models is either an array or a single script object, and the branch
            // below picks the manager overload by which one it is.
            String flowIdConvert = (String)flowId;
            FlowDataSearchConditionInfo conditionConvert = (FlowDataSearchConditionInfo)JavaScriptUtility.jsToJavaBean(condition, FlowDataSearchConditionInfo.class);

            // Both branches assign ret, so the initial 0 is never returned as the count.
            int ret = 0;
            // 配列のとき
            if (models instanceof NativeArray) {
                // The array case is tested first; a script array becomes a TargetModel array and
                // goes to the array overload, so several targets are counted in one call.
                TargetModel[] targetModelConvert = (TargetModel[]) JavaScriptUtility.jsToJavaBean(models, TargetModel[].class);
                ret = manager.getFlowDetailDataListCountWithAccessAuth(flowIdConvert, conditionConvert, targetModelConvert);
            }
            else {
                // Any other accepted object is converted as one TargetModel and goes to the
                // single-target overload.
                TargetModel targetModelConvert = (TargetModel) JavaScriptUtility.jsToJavaBean(models, TargetModel.class);
                ret = manager.getFlowDetailDataListCountWithAccessAuth(flowIdConvert, conditionConvert, targetModelConvert);
            }

            objRet = WorkflowJsUtil.getSuccessResult(JavaScriptUtility.javaBeanToJS(Integer.valueOf(ret)));

        } catch(Exception e) {
            objRet = WorkflowJsUtil.getErrorResult(e);
        }
        return objRet;
    }

    /**
     * プロセスIDを指定して、アクセス権ロールを使用してアクセス権を持つフロー詳細データの件数を返す。
     *
     * @param flowId 指定するプロセスID
     * @return 指定されたプロセスIDを持つフロー詳細データの件数を返す。
     */
    public Scriptable jsFunction_getFlowDetailDataListCountWithAccessRole(Object flowId, Object condition ,Object accessRoles) {
        Scriptable objRet = null;
        try {
            if (manager == null) { WorkflowExceptionDispatcher.dispatchException(new WorkflowException(LevelType.ERROR, "IMW.SRV.ERR.2266")); return null; }
            if (!(flowId instanceof String)) { WorkflowExceptionDispatcher.dispatchException(new WorkflowException(LevelType.ERROR, "IMW.SRV.ERR.2200")); return null; }
            if (!(condition instanceof ScriptableObject)) { WorkflowExceptionDispatcher.dispatchException(new WorkflowException(LevelType.ERROR, "IMW.SRV.ERR.2200")); return null; }
            // accessRoles は単一オブジェクトか配列
            if (!(accessRoles instanceof ScriptableObject) && !(accessRoles instanceof NativeArray)) { WorkflowExceptionDispatcher.dispatchException(new WorkflowException(LevelType.ERROR, "IMW.SRV.ERR.2200")); return null; }


            String flowIdConvert = (String)flowId;
            FlowDataSearchConditionInfo conditionConvert = (FlowDataSearchConditionInfo)JavaScriptUtility.jsToJavaBean(condition, FlowDataSearchConditionInfo.class);

            int ret = 0;
            // 配列のとき
            if (accessRoles instanceof NativeArray) {
                // A script array of roles becomes a String array for the array overload.
                String[] accessRolesConvert = (String[]) JavaScriptUtility.jsToJavaBean(accessRoles, String[].class);
                ret = manager.getFlowDetailDataListCountWithAccessRole(flowIdConvert, conditionConvert, accessRolesConvert);
            }
            else {
                // A single role object is converted to one String and passed to the single-role
                // overload.
                String accessRolesConvert = (String) JavaScriptUtility.jsToJavaBean(accessRoles, String.class);
                ret = manager.getFlowDetailDataListCountWithAccessRole(flowIdConvert, conditionConvert, accessRolesConvert);
            }

            objRet = WorkflowJsUtil.getSuccessResult(JavaScriptUtility.javaBeanToJS(Integer.valueOf(ret)));

        } catch(Exception e) {
            objRet = WorkflowJsUtil.getErrorResult(e);
        }
        return objRet;
    }

    /**
     * 全プロセスを対象に、フロー詳細データの件数を返す。
     *
     * @return フロー詳細データの件数を返す。
     */
    public Scriptable jsFunction_getFlowDetailDataListCountForAllFlow(Object condition) {
        Scriptable objRet = null;
        try {
            if (manager == null) { WorkflowExceptionDispatcher.dispatchException(new WorkflowException(LevelType.ERROR, "IMW.SRV.ERR.2266")); return null; }
            // Counts over every process, so only the condition is checked and no process ID is
            // taken.
            if (!(condition instanceof ScriptableObject)) { WorkflowExceptionDispatcher.dispatchException(new WorkflowException(LevelType.ERROR, "IMW.SRV.ERR.2200")); return null; }


            FlowDataSearchConditionInfo conditionConvert = (FlowDataSearchConditionInfo)JavaScriptUtility.jsToJavaBean(condition, FlowDataSearchConditionInfo.class);

            int ret = manager.getFlowDetailDataListCountForAllFlow(conditionConvert);
            objRet = WorkflowJsUtil.getSuccessResult(JavaScriptUtility.javaBeanToJS(Integer.valueOf(ret)));

        } catch(Exception e) {
            objRet = WorkflowJsUtil.getErrorResult(e);
        }
        return objRet;
    }

    /**
     * プロセスIDとロケールを指定して、フロー詳細データの件数を返す。
     *
     * @param flowId 指定するプロセスID
     * @param localeId 指定するロケールID
     * @return 指定されたプロセスIDとロケールに紐づくフロー詳細データの件数を返す。
     */
    public Scriptable jsFunction_getFlowDetailDataListCountWithLocale(Object flowId, Object localeId) {
        Scriptable objRet = null;
        try {
            if (manager == null) { WorkflowExceptionDispatcher.dispatchException(new WorkflowException(LevelType.ERROR, "IMW.SRV.ERR.2266")); return null; }
            if (!(flowId instanceof String)) { WorkflowExceptionDispatcher.dispatchException(new WorkflowException(LevelType.ERROR, "IMW.SRV.ERR.2200")); return null; }
            if (!(localeId instanceof String)) { WorkflowExceptionDispatcher.dispatchException(new WorkflowException(LevelType.ERROR, "IMW.SRV.ERR.2200")); return null; }


            String flowIdConvert = (String)flowId;
            String localeIdConvert = (String)localeId;

            // This count takes a locale instead of a search condition, so no condition object is
            // checked or converted.
            int ret = manager.getFlowDetailDataListCountWithLocale(flowIdConvert, localeIdConvert);
            objRet = WorkflowJsUtil.getSuccessResult(JavaScriptUtility.javaBeanToJS(Integer.valueOf(ret)));

        } catch(Exception e) {
            objRet = WorkflowJsUtil.getErrorResult(e);
        }
        return objRet;
    }

    /**
     * プロセスIDとプロセス世代IDを指定して、フロー詳細データの件数を返す。
     *
     * @param flowId 指定するプロセスID
     * @param flowVersionId 指定するプロセス世代ID
     * @return 指定されたプロセスIDとプロセス世代IDを持つフロー詳細データの件数を返す。
     */
    public Scriptable jsFunction_getFlowDetailDataCount(Object flowId, Object flowVersionId) {
        Scriptable objRet = null;
        try {
            if (manager == null) { WorkflowExceptionDispatcher.dispatchException(new WorkflowException(LevelType.ERROR, "IMW.SRV.ERR.2266")); return null; }
            if (!(flowId instanceof String)) { WorkflowExceptionDispatcher.dispatchException(new WorkflowException(LevelType.ERROR, "IMW.SRV.ERR.2200")); return null; }
            if (!(flowVersionId instanceof String)) { WorkflowExceptionDispatcher.dispatchException(new WorkflowException(LevelType.ERROR, "IMW.SRV.ERR.2200")); return null; }

            String flowIdConvert = (String)flowId;
            String flowVersionIdConvert = (String)flowVersionId;

            int ret = manager.getFlowDetailDataCount(flowIdConvert, flowVersionIdConvert);
            objRet = WorkflowJsUtil.getSuccessResult(JavaScriptUtility.javaBeanToJS(Integer.valueOf(ret)));

        } catch(Exception e) {
            objRet = WorkflowJsUtil.getErrorResult(e);
        }
        return objRet;
    }

    /**
     * プロセスIDとプロセス世代ID、ロケールIDを指定して、フロー詳細データの件数を返す。
     *
     * @param flowId 指定するプロセスID
     * @param flowVersionId 指定するプロセス世代ID
     * @param localeId 指定するロケールID
     * @return 指定されたプロセスIDとプロセス世代IDを持つ、フロー詳細データの件数を返す
     */
    public Scriptable jsFunction_getFlowDetailDataCountWithLocale(Object flowId, Object flowVersionId, Object localeId) {
        Scriptable objRet = null;
        try {
            if (manager == null) { WorkflowExceptionDispatcher.dispatchException(new WorkflowException(LevelType.ERROR, "IMW.SRV.ERR.2266")); return null; }
            if (!(flowId instanceof String)) { WorkflowExceptionDispatcher.dispatchException(new WorkflowException(LevelType.ERROR, "IMW.SRV.ERR.2200")); return null; }
            if (!(flowVersionId instanceof String)) { WorkflowExceptionDispatcher.dispatchException(new WorkflowException(LevelType.ERROR, "IMW.SRV.ERR.2200")); return null; }
            if (!(localeId instanceof String)) { WorkflowExceptionDispatcher.dispatchException(new WorkflowException(LevelType.ERROR, "IMW.SRV.ERR.2200")); return null; }


            String flowIdConvert = (String)flowId;
            String flowVersionIdConvert = (String)flowVersionId;
            String localeIdConvert = (String)localeId;

            int ret = manager.getFlowDetailDataCountWithLocale(flowIdConvert, flowVersionIdConvert, localeIdConvert);
            objRet = WorkflowJsUtil.getSuccessResult(JavaScriptUtility.javaBeanToJS(Integer.valueOf(ret)));

        } catch(Exception e) {
            objRet = WorkflowJsUtil.getErrorResult(e);
        }
        return objRet;
    }

    /**
     * コンテンツIDを指定して、コンテンツ情報を含んだフロー詳細データモデルの配列を返す。
     *
     * @param contentsId 指定するコンテンツID
     * @return 指定されたコンテンツがプロセス内に含まれている場合、以下の情報をまとめたフローデータモデルを返す。
     *     <dl>
     *         <li>プロセス情報
     *         <li>プロセス内に含まれるコンテンツの情報
     *         <li>プロセス内に含まれる経路情報
     *     </dl>
     */
    public Scriptable jsFunction_getFlowDetailDataWithContents(Object contentsId) {
        Scriptable objRet = null;
        try {
            if (manager == null) { WorkflowExceptionDispatcher.dispatchException(new WorkflowException(LevelType.ERROR, "IMW.SRV.ERR.2266")); return null; }
            if (!(contentsId instanceof String)) { WorkflowExceptionDispatcher.dispatchException(new WorkflowException(LevelType.ERROR, "IMW.SRV.ERR.2200")); return null; }

            String contentsIdConvert = (String)contentsId;

            FlowDetailDataModel[] ret = manager.getFlowDetailDataWithContents(contentsIdConvert);
            objRet = WorkflowJsUtil.getSuccessResult(JavaScriptUtility.javaBeanToJS(ret));

        } catch(Exception e) {
            objRet = WorkflowJsUtil.getErrorResult(e);
        }
        return objRet;
    }

    /**
     * コンテンツIDを指定して、コンテンツを含むフロー詳細データの件数を返す。
     *
     * @param contentsId 指定するコンテンツID
     * @return 指定されたコンテンツIDを持つコンテンツを含むフロー詳細データの件数を返す。
     */
    public Scriptable jsFunction_getFlowDetailDataCountWithContents(Object contentsId) {
        Scriptable objRet = null;
        try {
            if (manager == null) { WorkflowExceptionDispatcher.dispatchException(new WorkflowException(LevelType.ERROR, "IMW.SRV.ERR.2266")); return null; }
            if (!(contentsId instanceof String)) { WorkflowExceptionDispatcher.dispatchException(new WorkflowException(LevelType.ERROR, "IMW.SRV.ERR.2200")); return null; }

            String contentsIdConvert = (String)contentsId;

            int ret = manager.getFlowDetailDataCountWithContents(contentsIdConvert);
            objRet = WorkflowJsUtil.getSuccessResult(JavaScriptUtility.javaBeanToJS(Integer.valueOf(ret)));

        } catch(Exception e) {
            objRet = WorkflowJsUtil.getErrorResult(e);
        }
        return objRet;
    }

    /**
     * 経路IDを指定して、経路情報を含んだフロー詳細データモデルの配列を返す。
     *
     * @param routeId 指定する経路ID
     * @return 指定された経路がプロセス内に含まれている場合、以下の情報をまとめたフローデータモデルを返す。
     *     <dl>
     *         <li>プロセス情報
     *         <li>プロセス内に含まれるコンテンツの情報
     *         <li>プロセス内に含まれる経路情報
     *     </dl>
     */
    public Scriptable jsFunction_getFlowDetailDataWithRoute(Object routeId) {
        Scriptable objRet = null;
        try {
            if (manager == null) { WorkflowExceptionDispatcher.dispatchException(new WorkflowException(LevelType.ERROR, "IMW.SRV.ERR.2266")); return null; }
            if (!(routeId instanceof String)) { WorkflowExceptionDispatcher.dispatchException(new WorkflowException(LevelType.ERROR, "IMW.SRV.ERR.2200")); return null; }

            String routeIdConvert = (String)routeId;

            FlowDetailDataModel ret[] = manager.getFlowDetailDataWithRoute(routeIdConvert);
            objRet = WorkflowJsUtil.getSuccessResult(JavaScriptUtility.javaBeanToJS(ret));

        } catch(Exception e) {
            objRet = WorkflowJsUtil.getErrorResult(e);
        }
        return objRet;
    }

    /**
     * 経路IDを指定して、経路を含むフロー詳細データの件数を返す。
     *
     * @param routeId 指定する経路ID
     * @return 指定された経路IDを持つ経路を含むフロー詳細データの件数を返す。
     */
    public Scriptable jsFunction_getFlowDetailDataCountWithRoute(Object routeId) {
        Scriptable objRet = null;
        try {
            if (manager == null) { WorkflowExceptionDispatcher.dispatchException(new WorkflowException(LevelType.ERROR, "IMW.SRV.ERR.2266")); return null; }
            if (!(routeId instanceof String)) { WorkflowExceptionDispatcher.dispatchException(new WorkflowException(LevelType.ERROR, "IMW.SRV.ERR.2200")); return null; }

            String routeIdConvert = (String)routeId;

            int ret = manager.getFlowDetailDataCountWithRoute(routeIdConvert);
            objRet = WorkflowJsUtil.getSuccessResult(JavaScriptUtility.javaBeanToJS(Integer.valueOf(ret)));

        } catch(Exception e) {
            objRet = WorkflowJsUtil.getErrorResult(e);
        }
        return objRet;
    }

}
