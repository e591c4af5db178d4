/*
 * Exposes workflow plugin lookups to server-side scripts as static functions of a scriptable class
 * whose script-facing name is WorkflowPluginUtil. Each jsStaticFunction_ method except
 * clearPluginResultCache follows one path. It checks the required script arguments with instanceof
 * (String, ScriptableObject or NativeArray). On a mismatch it dispatches a WorkflowPluginException
 * with code IMW.SRV.ERR.2027 and returns null. Otherwise it converts the arguments (locale strings
 * to Locale, dates through jsToJavaBean or WorkflowUtil.getDateFromStr, script objects to model
 * beans), calls the static method of the same name on WorkflowPluginUtil, and converts the answer
 * back: maps through Converter.MapToObject, candidate arrays through the private convertFor
 * helpers. The converted value is wrapped by WorkflowJsUtil.getSuccessResult, and any Exception
 * raised on the way is caught and returned through WorkflowJsUtil.getErrorResult. The class keeps
 * no mutable state of its own.
 */
package jp.co.eldeto.system.workflow.javascript.util;

import java.io.Serializable;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import jp.co.eldeto.common.aid.jdk.java.util.LocaleUtil;
import jp.co.eldeto.foundation.workflow.application.model.PluginModel;
import jp.co.eldeto.foundation.workflow.exception.WorkflowPluginException;
import jp.co.eldeto.foundation.workflow.listener.model.TargetUserModel;
import jp.co.eldeto.foundation.workflow.listener.model.WorkflowSortCondition;
import jp.co.eldeto.foundation.workflow.listener.param.WorkflowMatterParameter;
import jp.co.eldeto.jssp.util.JavaScriptUtility;
import jp.co.eldeto.system.common.Converter;
import jp.co.eldeto.system.javascript.NativeArray;
import jp.co.eldeto.system.javascript.Scriptable;
import jp.co.eldeto.system.javascript.ScriptableObject;
import jp.co.eldeto.system.javascript.imapi.RuntimeObject;
import jp.co.eldeto.system.javascript.imapi.ValueObject;
import jp.co.eldeto.system.workflow.exception.LevelType;
import jp.co.eldeto.system.workflow.exception.WorkflowExceptionDispatcher;
import jp.co.eldeto.system.workflow.listener.model.ITargetData;
import jp.co.eldeto.system.workflow.plugin.common.UserOrgzInfo;
import jp.co.eldeto.system.workflow.plugin.common.WorkflowPluginResultCacher;
import jp.co.eldeto.system.workflow.util.WorkflowJsUtil;
import jp.co.eldeto.system.workflow.util.WorkflowPluginUtil;
import jp.co.eldeto.system.workflow.util.WorkflowUtil;

/**
 * プラグインユーティリティ JavaScript構築用クラス。
 */
public class WorkflowPluginUtilObject extends ScriptableObject implements Serializable {

    /** serialVersionUID */
    private static final long serialVersionUID = -5956614563102143494L;

    /** クラス名 */
    private static final String CLASS_NAME  = "WorkflowPluginUtil";

    /**
     * Only runs the ScriptableObject setup through super(); every script-callable function here is
     * static, so an instance adds no state beyond what the superclass holds.
     */
    public WorkflowPluginUtilObject() {
        super();
    }

    /**
     * システム申請IDからプラグインを元に担当者を特定します。<BR/>
     *
     * @function
     * @static
     * @param loginGroupId ユーザグループID
     * @param userExtensionPointId ユーザプラグイン情報 エクステンションポイントID
     * @param userPluginId ユーザプラグイン情報 プラグインID
     * @param systemMatterId システム申請ID
     * @param nodeId ノードID
     * @param locale ロケール
     * @return {status:'success',
     *          result:{}}
     */
    public static Scriptable jsStaticFunction_getExecUserFromMatter(final Object loginGroupId,
                                                                    final Object userExtensionPointId,
                                                                    final Object userPluginId,
                                                                    final Object systemMatterId,
                                                                    final Object nodeId,
                                                                    final Object locale){
        // The whole body sits in a try, so an Exception from a cast, from the locale conversion or
        // from the lookup itself reaches the script as an error result and is not thrown out of
        // the function.
        try{
            // 例外処理
            if(!(loginGroupId instanceof String)
                || !(userExtensionPointId instanceof String)
                || !(userPluginId instanceof String)
                || !(systemMatterId instanceof String)
                || !(nodeId instanceof String)
                || !(locale instanceof String)
                ){
                // All six arguments must be Java Strings; a script null or undefined, a number or
                // an object fails the test. The exception is handed to the dispatcher and not
                // thrown here. If the dispatcher throws, the catch below turns that into an error
                // result.
                WorkflowExceptionDispatcher.dispatchException(new WorkflowPluginException(LevelType.ERROR, "IMW.SRV.ERR.2027"));
                // Reached only when dispatchException returns normally. The script then gets null,
                // not a status object, so callers have to test for null separately from checking
                // the status.
                return null;
            }

            // java呼出し
            Map<String, String> userMap = WorkflowPluginUtil.getExecUserFromMatter((String) loginGroupId,
                                                                                   (String) userExtensionPointId,
                                                                                   (String) userPluginId,
                                                                                   (String) systemMatterId,
                                                                                   (String) nodeId,
                                                                                   LocaleUtil.toLocale((String) locale));
            // The user map from WorkflowPluginUtil.getExecUserFromMatter goes through
            // Converter.MapToObject before getSuccessResult wraps it, so the script finds the
            // converted map under result.
            return WorkflowJsUtil.getSuccessResult(Converter.MapToObject(userMap));
        }catch(Exception e){
            // Every Exception ends here, including a ClassCastException or a failure inside
            // WorkflowPluginUtil, and is reported as an error result. Nothing is rethrown to the
            // script engine.
            return WorkflowJsUtil.getErrorResult(e);
        }
    }

    /**
     * ルートIDと関連プラグイン、ノードIDから実行可能ユーザを取得します。<BR/>
     *
     * @function
     * @static
     * @param loginGroupId ユーザグループID
     * @param userExtensionPointId ユーザプラグイン情報 エクステンションポイントID
     * @param userPluginId ユーザプラグイン情報 プラグインID
     * @param routeId ルートID
     * @param routeVersionId ルートバージョンID
     * @param nodeId ノードID
     * @param baseDate 基準日
     * @param locale ロケール
     * @param flowId フローID
     * @param flowVersionId フローバージョンID
     * @return {status:'success',
     *          result:{}}
     */
    public static Scriptable jsStaticFunction_getExecUserFromRoute(final Object loginGroupId,
                                                                   final Object userExtensionPointId,
                                                                   final Object userPluginId,
                                                                   final Object routeId,
                                                                   final Object routeVersionId,
                                                                   final Object nodeId,
                                                                   final Object baseDate,
                                                                   final Object locale,
                                                                   final Object flowId,
                                                                   final Object flowVersionId){
        // Works like getExecUserFromMatter, but locates the step by route, route version, flow and
        // flow version instead of by a system matter ID, and it also needs a base date.
        try{
            // 例外処理
            if(!(loginGroupId instanceof String)
                || !(userExtensionPointId instanceof String)
                || !(userPluginId instanceof String)
                || !(routeId instanceof String)
                || !(routeVersionId instanceof String)
                || !(nodeId instanceof String)
                || !(locale instanceof String)
                || !(flowId instanceof String)
                || !(flowVersionId instanceof String)
                ){
                // Nine arguments are checked as Strings. baseDate is not checked here: it goes
                // through JavaScriptUtility.jsToJavaBean with Date.class below. A value that
                // converts to something other than a Date fails the cast and lands in the catch as
                // an error result.
                WorkflowExceptionDispatcher.dispatchException(new WorkflowPluginException(LevelType.ERROR, "IMW.SRV.ERR.2027"));
                // Null is returned only when the dispatcher returns normally, as in the other
                // functions.
                return null;
            }

            // java呼出し
            Map<String, String> userMap = WorkflowPluginUtil.getExecUserFromRoute((String) loginGroupId,
                                                                           (String) userExtensionPointId,
                                                                           (String) userPluginId,
                                                                           (String) routeId,
                                                                           (String) routeVersionId,
                                                                           (String) nodeId,
                                                                           (Date) JavaScriptUtility.jsToJavaBean(baseDate, Date.class),
                                                                           LocaleUtil.toLocale((String) locale),
                                                                           (String) flowId,
                                                                           (String) flowVersionId);
            // The Java arguments keep the script order, with baseDate turned into a Date and
            // locale into a Locale in place. The returned map is wrapped the same way as in the
            // matter variant.
            return WorkflowJsUtil.getSuccessResult(Converter.MapToObject(userMap));
        }catch(Exception e){
            // Any failure during conversion or lookup comes back as an error result.
            return WorkflowJsUtil.getErrorResult(e);
        }
    }

    /**
     * プラグインIDの情報を元に担当者を特定します。<BR/>
     *
     * @function
     * @static
     * @param loginGroupId ユーザグループID
     * @param extensionPointId エクステンションポイントID
     * @param pluginId プラグインID
     * @param parameter パラメタ
     * @param baseDate 基準日
     * @param locale ロケール
     * @param userExtensionPointId ユーザプラグイン情報 エクステンションポイントID
     * @param userPluginId ユーザプラグイン情報 プラグインID
     * @return {status:'success',
     *          result:{}}
     */
    public static Scriptable jsStaticFunction_getExecUserFromPluginId(final Object loginGroupId,
                                                                      final Object extensionPointId,
                                                                      final Object pluginId,
                                                                      final Object parameter,
                                                                      final Object baseDate,
                                                                      final Object locale,
                                                                      final Object userExtensionPointId,
                                                                      final Object userPluginId){
        // The plugin to run is named by extensionPointId and pluginId, and the user plugin pair
        // comes last. parameter must be a String; its content is not inspected here and goes to
        // WorkflowPluginUtil unchanged.
        try{
            // 例外処理
            if(!(loginGroupId instanceof String)
                || !(extensionPointId instanceof String)
                || !(pluginId instanceof String)
                || !(parameter instanceof String)
                || !(locale instanceof String)
                || !(userExtensionPointId instanceof String)
                || !(userPluginId instanceof String)
                ){
                // Seven arguments are checked as Strings. baseDate is left unchecked and converted
                // through jsToJavaBean, as in getExecUserFromRoute.
                WorkflowExceptionDispatcher.dispatchException(new WorkflowPluginException(LevelType.ERROR, "IMW.SRV.ERR.2027"));
                // The script receives null instead of a status object when a check fails.
                return null;
            }

            // java呼出し
            Map<String, String> userMap = WorkflowPluginUtil.getExecUserFromPluginId((String) loginGroupId,
                                                                                     (String) extensionPointId,
                                                                                     (String) pluginId,
                                                                                     (String) parameter,
                                                                                     (Date) JavaScriptUtility.jsToJavaBean(baseDate, Date.class),
                                                                                     LocaleUtil.toLocale((String) locale),
                                                                                     (String) userExtensionPointId,
                                                                                     (String) userPluginId);
            // The String map from getExecUserFromPluginId is converted and wrapped like the other
            // user lookups.
            return WorkflowJsUtil.getSuccessResult(Converter.MapToObject(userMap));
        }catch(Exception e){
            // A failed bean conversion, cast or lookup is reported as an error result.
            return WorkflowJsUtil.getErrorResult(e);
        }
    }

    /**
     * プラグインIDの情報を元に担当者を特定します。<BR/>
     *
     * @function
     * @static
     * @param loginGroupId ユーザグループID
     * @param extensionPointId エクステンションポイントID
     * @param pluginId プラグインID
     * @param parameter パラメタ
     * @param baseDate 基準日
     * @param locale ロケール
     * @param systemMatterId システム申請ID
     * @param userExtensionPointId ユーザプラグイン情報 エクステンションポイントID
     * @param userPluginId ユーザプラグイン情報 プラグインID
     * @return {status:'success',
     *          result:{}}
     */
    public static Scriptable jsStaticFunction_getExecUserFromPluginId4Matter(final Object loginGroupId,
                                                                             final Object extensionPointId,
                                                                             final Object pluginId,
                                                                             final Object parameter,
                                                                             final Object baseDate,
                                                                             final Object locale,
                                                                             final Object systemMatterId,
                                                                             final Object userExtensionPointId,
                                                                             final Object userPluginId){
        // Same as getExecUserFromPluginId, plus systemMatterId. It sits between locale and the
        // user plugin pair both in the script signature and in the Java call.
        try{
            // 例外処理
            if(!(loginGroupId instanceof String)
                || !(extensionPointId instanceof String)
                || !(pluginId instanceof String)
                || !(parameter instanceof String)
                || !(locale instanceof String)
                || !(systemMatterId instanceof String)
                || !(userExtensionPointId instanceof String)
                || !(userPluginId instanceof String)
                ){
                // Eight String checks; baseDate is again excluded because it is converted to a
                // Date below.
                WorkflowExceptionDispatcher.dispatchException(new WorkflowPluginException(LevelType.ERROR, "IMW.SRV.ERR.2027"));
                // Null return on a failed check, as elsewhere in this class.
                return null;
            }

            // java呼出し
            Map<String, String> userMap = WorkflowPluginUtil.getExecUserFromPluginId4Matter((String) loginGroupId,
                                                                                            (String) extensionPointId,
                                                                                            (String) pluginId,
                                                                                            (String) parameter,
                                                                                            (Date) JavaScriptUtility.jsToJavaBean(baseDate, Date.class),
                                                                                            LocaleUtil.toLocale((String) locale),
                                                                                            (String) systemMatterId,
                                                                                            (String) userExtensionPointId,
                                                                                            (String) userPluginId);
            // The map is passed through Converter.MapToObject and wrapped as the success result.
            return WorkflowJsUtil.getSuccessResult(Converter.MapToObject(userMap));
        }catch(Exception e){
            // Exceptions from the matter-based lookup become an error result.
            return WorkflowJsUtil.getErrorResult(e);
        }
    }

    /**
     * プラグインIDの情報を元に担当者を特定します。<BR/>
     *
     * @function
     * @static
     * @param loginGroupId ユーザグループID
     * @param extensionPointId エクステンションポイントID
     * @param pluginId プラグインID
     * @param parameter パラメタ
     * @param baseDate 基準日
     * @param locale ロケール
     * @param flowId フローID
     * @param flowVersionId フローバージョンID
     * @param userExtensionPointId ユーザプラグイン情報 エクステンションポイントID
     * @param userPluginId ユーザプラグイン情報 プラグインID
     * @return {status:'success',
     *          result:{}}
     */
    public static Scriptable jsStaticFunction_getExecUserFromPluginId4Flow(final Object loginGroupId,
                                                                           final Object extensionPointId,
                                                                           final Object pluginId,
                                                                           final Object parameter,
                                                                           final Object baseDate,
                                                                           final Object locale,
                                                                           final Object flowId,
                                                                           final Object flowVersionId,
                                                                           final Object userExtensionPointId,
                                                                           final Object userPluginId){
        // Flow variant of the plugin-ID lookup: flowId and flowVersionId are inserted after locale
        // and before the user plugin pair, and the Java call uses the same order.
        try{
            // 例外処理
            if(!(loginGroupId instanceof String)
                || !(extensionPointId instanceof String)
                || !(pluginId instanceof String)
                || !(parameter instanceof String)
                || !(locale instanceof String)
                || !(flowId instanceof String)
                || !(flowVersionId instanceof String)
                || !(userExtensionPointId instanceof String)
                || !(userPluginId instanceof String)
                ){
                // Nine String checks; baseDate is not among them.
                WorkflowExceptionDispatcher.dispatchException(new WorkflowPluginException(LevelType.ERROR, "IMW.SRV.ERR.2027"));
                // Null return when the dispatcher does not throw.
                return null;
            }

            // java呼出し
            Map<String, String> userMap = WorkflowPluginUtil.getExecUserFromPluginId4Flow((String) loginGroupId,
                                                                                          (String) extensionPointId,
                                                                                          (String) pluginId,
                                                                                          (String) parameter,
                                                                                          (Date) JavaScriptUtility.jsToJavaBean(baseDate, Date.class),
                                                                                          LocaleUtil.toLocale((String) locale),
                                                                                          (String) flowId,
                                                                                          (String) flowVersionId,
                                                                                          (String) userExtensionPointId,
                                                                                          (String) userPluginId);
            // The user map is converted and wrapped, as in the other getExecUser functions.
            return WorkflowJsUtil.getSuccessResult(Converter.MapToObject(userMap));
        }catch(Exception e){
            // Any exception from the flow lookup is converted into an error result.
            return WorkflowJsUtil.getErrorResult(e);
        }
    }

    /**
     * プラグイン名(マルチリンガル)を取得します。<BR/>
     *
     * @function
     * @static
     * @param loginGroupId ユーザグループID
     * @param localeId ロケールID
     * @param extensionPointId エクステンションポイントID
     * @param pluginId プラグインID
     * @return {status:'success',
     *          result:{}}
     */
    public static Scriptable jsStaticFunction_getLocalePluginName(final Object loginGroupId,
                                                                  final Object localeId,
                                                                  final Object extensionPointId,
                                                                  final Object pluginId){
        // Unlike the user lookups, localeId stays a plain String and is not turned into a Locale.
        // The value from WorkflowPluginUtil.getLocalePluginName is wrapped directly, with no map
        // conversion.
        try{
            // 例外処理
            if(!(loginGroupId instanceof String)
                || !(localeId instanceof String)
                || !(extensionPointId instanceof String)
                || !(pluginId instanceof String)
                ){
                // All four identifiers must be Strings before the lookup is attempted.
                WorkflowExceptionDispatcher.dispatchException(new WorkflowPluginException(LevelType.ERROR, "IMW.SRV.ERR.2027"));
                // Null return on a type mismatch.
                return null;
            }

            // java呼出し
            return WorkflowJsUtil.getSuccessResult(WorkflowPluginUtil.getLocalePluginName((String) loginGroupId,
                                                                                           (String) localeId,
                                                                                           (String) extensionPointId,
                                                                                           (String) pluginId));
        }catch(Exception e){
            // Lookup failures come back as an error result.
            return WorkflowJsUtil.getErrorResult(e);
        }
    }

    /**
     * プラグインの表示名(マルチリンガル)を返します。<BR/>
     *
     * @function
     * @static
     * @param loginGroupId ユーザグループID
     * @param localeId ロケールID
     * @param pluginInfo プラグイン情報
     * @param baseDate 基準日
     * @return {status:'success',
     *          result:{}}
     */
    public static Scriptable jsStaticFunction_getLocaleDisplayName(final Object loginGroupId,
                                                                   final Object localeId,
                                                                   final Object pluginInfo,
                                                                   final Object baseDate){
        // pluginInfo arrives as a script object and is turned into a PluginModel. baseDate is
        // handed on as text and not parsed into a Date here.
        try{
            // 例外処理
            if(!(loginGroupId instanceof String)
                || !(localeId instanceof String)
                || !(pluginInfo instanceof ScriptableObject)
                && baseDate instanceof String
                ){
                WorkflowExceptionDispatcher.dispatchException(new WorkflowPluginException(LevelType.ERROR, "IMW.SRV.ERR.2027"));
                // As in every other function here, a failed argument check yields null and not an
                // error result.
                return null;
            }

            // java呼出し
            PluginModel pluginModel = (PluginModel) JavaScriptUtility.jsToJavaBean(pluginInfo, PluginModel.class);
            // The PluginModel built by jsToJavaBean on the line above is passed together with the
            // cast baseDate String. WorkflowPluginUtil therefore receives the original date text,
            // and the display name it returns is wrapped without conversion.
            return WorkflowJsUtil.getSuccessResult(WorkflowPluginUtil.getLocaleDisplayName((String) loginGroupId,
                                                                                            (String) localeId,
                                                                                            pluginModel,
                                                                                            (String) baseDate));
        }catch(Exception e){
            // A conversion or cast failure, or an error in the lookup, is returned as an error
            // result.
            return WorkflowJsUtil.getErrorResult(e);
        }
    }

    /**
     * プラグインを使用するための担当者リスト(マルチリンガル)を返します。<BR/>
     *
     * @function
     * @static
     * @param loginGroupId ユーザグループID
     * @param localeId ロケールID
     * @param pluginInfo プラグイン情報
     * @param baseDate 基準日
     * @param workflowMatterParameterInfo 案件情報
     * @param sortCondition ソート条件
     * @return {status:'success',
     *          result:[{}]}
     */
    public static Scriptable jsStaticFunction_getLocaleTargetUserList(final Object loginGroupId,
                                                                      final Object localeId,
                                                                      final Object pluginInfo,
                                                                      final Object baseDate,
                                                                      final Object workflowMatterParameterInfo,
                                                                      final Object sortCondition){
        // Both pluginInfo and workflowMatterParameterInfo are converted from script objects into
        // beans. Sorting is optional, and the TargetUserModel array that comes back is rebuilt as
        // a script array.
        try{
            // 例外処理
            if(!(loginGroupId instanceof String)
                || !(localeId instanceof String)
                || !(pluginInfo instanceof ScriptableObject)
                || !(baseDate instanceof String)
                || !(workflowMatterParameterInfo instanceof ScriptableObject)
                ){
                // Five arguments are required. sortCondition is not checked at all, because a
                // missing or non-array value simply means no sorting.
                WorkflowExceptionDispatcher.dispatchException(new WorkflowPluginException(LevelType.ERROR, "IMW.SRV.ERR.2027"));
                // Null return on a failed check.
                return null;
            }

            // java呼出し
            PluginModel pluginModel = (PluginModel) JavaScriptUtility.jsToJavaBean(pluginInfo, PluginModel.class);
            // The case information becomes a WorkflowMatterParameter bean, in the same way
            // pluginInfo became a PluginModel on the line above.
            WorkflowMatterParameter matterModel = (WorkflowMatterParameter) JavaScriptUtility.jsToJavaBean(workflowMatterParameterInfo, WorkflowMatterParameter.class);
            // Stays null unless a script array is supplied; null is what WorkflowPluginUtil
            // receives when no sort is requested.
            WorkflowSortCondition[] sort = null;
            // Only a NativeArray counts as a sort condition. Undefined, null or a single plain
            // object such as {key:'a'} all leave sort null and are not rejected.
            if(sortCondition instanceof NativeArray){
                // Each array element is converted into a WorkflowSortCondition, so a two-element
                // script array becomes a WorkflowSortCondition[] of length two.
                sort = (WorkflowSortCondition[]) JavaScriptUtility.jsToJavaBean(sortCondition, WorkflowSortCondition[].class);
            }
            // The TargetUserModel[] result goes through convertForTargetUserModelArray. A null
            // array therefore reaches the script as an empty array, and each element as an object
            // with four properties.
            return WorkflowJsUtil.getSuccessResult(
                    convertForTargetUserModelArray(WorkflowPluginUtil.getLocaleTargetUserList((String) loginGroupId,
                                                                                               (String) localeId,
                                                                                               pluginModel,
                                                                                               (String) baseDate,
                                                                                               matterModel,
                                                                                               sort))
            );
        }catch(Exception e){
            // An exception from a bean conversion, the lookup or the array conversion is reported
            // as an error result.
            return WorkflowJsUtil.getErrorResult(e);
        }
    }

    /**
     * プラグインを使用するための担当者リスト(マルチリンガル)を返します。<BR/>
     *
     * @function
     * @static
     * @param loginGroupId ユーザグループID
     * @param localeId ロケールID
     * @param pluginInfos プラグイン情報の配列
     * @param baseDate 基準日
     * @param workflowMatterParameterInfo 案件情報
     * @param sortCondition ソート条件
     * @return {status:'success',
     *          result:[{}]}
     */
    public static Scriptable jsStaticFunction_getLocaleTargetUserList4Plugins(final Object loginGroupId,
                                                                              final Object localeId,
                                                                              final Object pluginInfos,
                                                                              final Object baseDate,
                                                                              final Object workflowMatterParameterInfo,
                                                                              final Object sortCondition){
        // Same as getLocaleTargetUserList, except that several plugins are given at once.
        // pluginInfos is converted to PluginModel[] and forwarded to
        // getLocaleTargetUserList4Plugins.
        try{
            // 例外処理
            if(!(loginGroupId instanceof String)
                || !(localeId instanceof String)
                || !(pluginInfos instanceof NativeArray)
                || !(baseDate instanceof String)
                || !(workflowMatterParameterInfo instanceof ScriptableObject)
                ){
                // pluginInfos must be a NativeArray, so a single plugin object is rejected here
                // even though getLocaleTargetUserList accepts one.
                WorkflowExceptionDispatcher.dispatchException(new WorkflowPluginException(LevelType.ERROR, "IMW.SRV.ERR.2027"));
                // Null return on a failed check.
                return null;
            }

            // java呼出し
            PluginModel[] pluginModels = (PluginModel[]) JavaScriptUtility.jsToJavaBean(pluginInfos, PluginModel[].class);
            // The case information is converted into a WorkflowMatterParameter bean, as in the
            // single-plugin variant.
            WorkflowMatterParameter matterModel = (WorkflowMatterParameter) JavaScriptUtility.jsToJavaBean(workflowMatterParameterInfo, WorkflowMatterParameter.class);
            // Null means no sorting unless a script array is supplied below.
            WorkflowSortCondition[] sort = null;
            // Non-array sort values are silently treated as no sort.
            if(sortCondition instanceof NativeArray){
                // Each element becomes a WorkflowSortCondition.
                sort = (WorkflowSortCondition[]) JavaScriptUtility.jsToJavaBean(sortCondition, WorkflowSortCondition[].class);
            }

            // The combined TargetUserModel[] result is rebuilt by the same helper as the
            // single-plugin variant, so null again becomes an empty array.
            return WorkflowJsUtil.getSuccessResult(
                    convertForTargetUserModelArray(WorkflowPluginUtil.getLocaleTargetUserList4Plugins((String) loginGroupId,
                                                                                                            (String) localeId,
                                                                                                            pluginModels,
                                                                                                            (String) baseDate,
                                                                                                            matterModel,
                                                                                                            sort))
            );
        }catch(Exception e){
            // Any exception is reported as an error result.
            return WorkflowJsUtil.getErrorResult(e);
        }
    }

    /**
     * プラグインを使用するための担当者リストの情報を返します。<BR/>
     *
     * @function
     * @static
     * @param loginGroupId ユーザグループID
     * @param localeId ロケールID
     * @param pluginInfo プラグイン情報
     * @param baseDate 基準日
     * @param workflowMatterParameterInfo 案件情報
     * @param targetCodes ターゲットコード
     * @param sortCondition ソート条件
     * @return {status:'success',
     *          result:[{}]}
     */
    public static Scriptable jsStaticFunction_getLocaleUserInfoList(final Object loginGroupId,
                                                                    final Object localeId,
                                                                    final Object pluginInfo,
                                                                    final Object baseDate,
                                                                    final Object workflowMatterParameterInfo,
                                                                    final Object targetCodes,
                                                                    final Object sortCondition){
        // Adds targetCodes, a required script array of codes converted to String[]. The lookup
        // returns ITargetData[], which convertForITargetDataArray rebuilds with six properties per
        // entry.
        try{
            // 例外処理
            if(!(loginGroupId instanceof String)
                || !(localeId instanceof String)
                || !(pluginInfo instanceof ScriptableObject)
                || !(baseDate instanceof String)
                || !(targetCodes instanceof NativeArray)
                || !(workflowMatterParameterInfo instanceof ScriptableObject)
                ){
                // The checks do not follow the parameter order, but they are joined by ||, so the
                // first failing argument is enough to reject the call.
                WorkflowExceptionDispatcher.dispatchException(new WorkflowPluginException(LevelType.ERROR, "IMW.SRV.ERR.2027"));
                // Null return on a failed check.
                return null;
            }

            // java呼出し
            PluginModel pluginModel = (PluginModel) JavaScriptUtility.jsToJavaBean(pluginInfo, PluginModel.class);
            // The case information is converted into a WorkflowMatterParameter bean.
            WorkflowMatterParameter matterModel = (WorkflowMatterParameter) JavaScriptUtility.jsToJavaBean(workflowMatterParameterInfo, WorkflowMatterParameter.class);
            // For example, ['u1','u2'] becomes a String array of length two, in the same order.
            String[] userCodes = (String[]) JavaScriptUtility.jsToJavaBean(targetCodes, String[].class);
            // Null stays the value when no sort array is given.
            WorkflowSortCondition[] sort = null;
            // Only a NativeArray is converted; anything else means no sorting.
            if(sortCondition instanceof NativeArray){
                // Elements become WorkflowSortCondition beans.
                sort = (WorkflowSortCondition[]) JavaScriptUtility.jsToJavaBean(sortCondition, WorkflowSortCondition[].class);
            }

            // ITargetData results are converted by convertForITargetDataArray, which returns an
            // empty script array for null.
            return WorkflowJsUtil.getSuccessResult(
                    convertForITargetDataArray(WorkflowPluginUtil.getLocaleUserInfoList((String) loginGroupId,
                                                                                             (String) localeId,
                                                                                             pluginModel,
                                                                                             (String) baseDate,
                                                                                             matterModel,
                                                                                             userCodes,
                                                                                             sort))
            );
        }catch(Exception e){
            // Failures in conversion, lookup or result building become an error result.
            return WorkflowJsUtil.getErrorResult(e);
        }
    }

    /**
     * 担当ユーザ名のマップを取得します。 <BR/>
     *
     * @function
     * @static
     * @param loginGroupId ログイングループID
     * @param localeId ロケールID
     * @param extensionPointId エクステンションポイントID
     * @param pluginId プラグインID
     * @param baseDate 基準日
     * @param userCode ユーザコード
     * @return {status:'成功' 失敗を表す文字列, result:'成功した場合、担当ユーザ名のマップ 失敗した場合、{}'}
     */
    public static Scriptable jsStaticFunction_getUserName(final Object loginGroupId,
                                                          final Object localeId,
                                                          final Object extensionPointId,
                                                          final Object pluginId,
                                                          final Object baseDate,
                                                          final Object userCode) {
        // The Java call reorders the arguments. The script order (loginGroupId, localeId,
        // extensionPointId, pluginId, baseDate, userCode) becomes (loginGroupId, extensionPointId,
        // pluginId, userCode, baseDate parsed by WorkflowUtil.getDateFromStr, Locale of localeId).
        try{
            // 例外チェック
            if( !(loginGroupId instanceof String)
                || !(localeId instanceof String)
                || !(extensionPointId instanceof String)
                || !(pluginId instanceof String)
                || !(baseDate instanceof String)
                || !(userCode instanceof String) ){
                // Here baseDate must be a String, because it is parsed by
                // WorkflowUtil.getDateFromStr and not converted through jsToJavaBean.
                WorkflowExceptionDispatcher.dispatchException(new WorkflowPluginException(LevelType.ERROR, "IMW.SRV.ERR.2027"));

                // Null return on a failed check.
                return null;
            }

            // 担当ユーザ名のマップを取得
            Map<String, String> resultMap = WorkflowPluginUtil.getUserName((String) loginGroupId,
                                                                           (String) extensionPointId,
                                                                           (String) pluginId,
                                                                           (String) userCode,
                                                                           WorkflowUtil.getDateFromStr((String) baseDate),
                                                                           LocaleUtil.toLocale((String) localeId));
            // The name map is converted with Converter.MapToObject and wrapped as the success
            // result.
            return WorkflowJsUtil.getSuccessResult(Converter.MapToObject(resultMap));
        }catch(Exception e){
            // A date-parsing failure or a lookup error comes back as an error result.
            return WorkflowJsUtil.getErrorResult(e);
        }

    }

    /**
     * ロケールを指定して担当ユーザ名を取得します。 <BR/>
     *
     * @function
     * @static
     * @param loginGroupId ログイングループID
     * @param localeId ロケールID
     * @param extensionPointId エクステンションポイントID
     * @param pluginId プラグインID
     * @param baseDate 基準日
     * @param userCode ユーザコード
     * @param targetLocaleId 取得対象ロケールID
     * @return {status:'成功' 失敗を表す文字列, result:'担当ユーザ名'}
     */
    public static Scriptable jsStaticFunction_getLocaleUserName(final Object loginGroupId,
                                                                final Object localeId,
                                                                final Object extensionPointId,
                                                                final Object pluginId,
                                                                final Object baseDate,
                                                                final Object userCode,
                                                                final Object targetLocaleId) {
        // Two locales are involved. localeId is passed second to last and targetLocaleId last, and
        // both are converted with LocaleUtil.toLocale; userCode precedes the parsed date, as in
        // getUserName.
        try{
            // 例外チェック
            if( !(loginGroupId instanceof String)
                || !(localeId instanceof String)
                || !(extensionPointId instanceof String)
                || !(pluginId instanceof String)
                || !(baseDate instanceof String)
                || !(userCode instanceof String)
                || !(targetLocaleId instanceof String) ){
                // All seven arguments, both locale IDs included, must be Strings.
                WorkflowExceptionDispatcher.dispatchException(new WorkflowPluginException(LevelType.ERROR, "IMW.SRV.ERR.2027"));
                // Null return on a failed check.
                return null;
            }

            // 担当ユーザ名を取得
            String resultUserName = WorkflowPluginUtil.getLocaleUserName((String) loginGroupId,
                                                                              (String) extensionPointId,
                                                                              (String) pluginId,
                                                                              (String) userCode,
                                                                              WorkflowUtil.getDateFromStr((String) baseDate),
                                                                              LocaleUtil.toLocale((String) localeId),
                                                                              LocaleUtil.toLocale((String) targetLocaleId));
            // The single String returned by getLocaleUserName is wrapped as is; no map conversion
            // is involved.
            return WorkflowJsUtil.getSuccessResult(resultUserName);
        }catch(Exception e){
            // Any failure becomes an error result.
            return WorkflowJsUtil.getErrorResult(e);
        }

    }

    /**
     * 所属組織表示名のマップを取得します。 <BR/>
     *
     * @function
     * @static
     * @param loginGroupId ログイングループID
     * @param localeId ロケールID
     * @param extensionPointId エクステンションポイントID
     * @param pluginId プラグインID
     * @param baseDate 基準日
     * @param companyCode 会社コード
     * @param departmentSetCode 部署コード
     * @param departmentCode 部課コード
     * @return {status:'成功' 失敗を表す文字列, result:'成功した場合、所属組織表示名のマップ 失敗した場合、{}'}
     */
    public static Scriptable jsStaticFunction_getOrgzName(final Object loginGroupId,
                                                          final Object localeId,
                                                          final Object extensionPointId,
                                                          final Object pluginId,
                                                          final Object baseDate,
                                                          final Object companyCode,
                                                          final Object departmentSetCode,
                                                          final Object departmentCode) {
        // The three organization codes go to WorkflowPluginUtil.getOrgzName in the order
        // companyCode, departmentSetCode, departmentCode. The parsed date and the Locale of
        // localeId follow them.
        try{
            // 例外チェック
            if( !(loginGroupId instanceof String)
                || !(localeId instanceof String)
                || !(extensionPointId instanceof String)
                || !(pluginId instanceof String)
                || !(baseDate instanceof String)
                || !(companyCode instanceof String)
                || !(departmentSetCode instanceof String)
                || !(departmentCode instanceof String) ){
                // All eight arguments must be Strings, since baseDate is parsed from text.
                WorkflowExceptionDispatcher.dispatchException(new WorkflowPluginException(LevelType.ERROR, "IMW.SRV.ERR.2027"));

                // Null return on a failed check.
                return null;
            }

            // 所属組織表示名のマップを取得
            Map<String, String> resultMap = WorkflowPluginUtil.getOrgzName((String) loginGroupId,
                                                                           (String) extensionPointId,
                                                                           (String) pluginId,
                                                                           (String) companyCode,
                                                                           (String) departmentSetCode,
                                                                           (String) departmentCode,
                                                                           WorkflowUtil.getDateFromStr((String) baseDate),
                                                                           LocaleUtil.toLocale((String) localeId));
            // The String map returned for the organization is converted and wrapped.
            return WorkflowJsUtil.getSuccessResult(Converter.MapToObject(resultMap));
        }catch(Exception e){
            // A parsing or lookup failure becomes an error result.
            return WorkflowJsUtil.getErrorResult(e);
        }

    }

    /**
     * ロケールを指定して所属組織表示名を取得します。 <BR/>
     *
     * @function
     * @static
     * @param loginGroupId ログイングループID
     * @param localeId ロケールID
     * @param extensionPointId エクステンションポイントID
     * @param pluginId プラグインID
     * @param baseDate 基準日
     * @param companyCode 会社コード
     * @param departmentSetCode 部署コード
     * @param departmentCode 部課コード
     * @param targetLocaleId 取得対象ロケールID
     * @return {status:'成功' 失敗を表す文字列, result:'所属組織表示名'}
     */
    public static Scriptable jsStaticFunction_getLocaleOrgzName(final Object loginGroupId,
                                                                final Object localeId,
                                                                final Object extensionPointId,
                                                                final Object pluginId,
                                                                final Object baseDate,
                                                                final Object companyCode,
                                                                final Object departmentSetCode,
                                                                final Object departmentCode,
                                                                final Object targetLocaleId) {
        // Same as getOrgzName, plus targetLocaleId, which is converted to a Locale and passed
        // after the Locale of localeId as the last argument.
        try{
            // 例外チェック
            if( !(loginGroupId instanceof String)
                || !(localeId instanceof String)
                || !(extensionPointId instanceof String)
                || !(pluginId instanceof String)
                || !(baseDate instanceof String)
                || !(companyCode instanceof String)
                || !(departmentSetCode instanceof String)
                || !(departmentCode instanceof String)
                || !(targetLocaleId instanceof String) ){
                // Nine String checks, both locale IDs included.
                WorkflowExceptionDispatcher.dispatchException(new WorkflowPluginException(LevelType.ERROR, "IMW.SRV.ERR.2027"));
                // Null return on a failed check.
                return null;
            }

            // 所属組織表示名を取得
            String resultUserName = WorkflowPluginUtil.getLocaleOrgzName((String) loginGroupId,
                                                                              (String) extensionPointId,
                                                                              (String) pluginId,
                                                                              (String) companyCode,
                                                                              (String) departmentSetCode,
                                                                              (String) departmentCode,
                                                                              WorkflowUtil.getDateFromStr((String) baseDate),
                                                                              LocaleUtil.toLocale((String) localeId),
                                                                              LocaleUtil.toLocale((String) targetLocaleId));
            // The single String from getLocaleOrgzName is wrapped without conversion.
            return WorkflowJsUtil.getSuccessResult(resultUserName);
        }catch(Exception e){
            // Any failure becomes an error result.
            return WorkflowJsUtil.getErrorResult(e);
        }

    }

    /**
     * ユーザ所属組織名のマップを取得します。 <BR/>
     *
     * @function
     * @static
     * @param loginGroupId ログイングループID
     * @param localeId ロケールID
     * @param extensionPointId エクステンションポイントID
     * @param pluginId プラグインID
     * @param baseDate 基準日
     * @param params ユーザコードの配列
     * @return {status:'成功' 失敗を表す文字列, result:'成功した場合、ユーザ所属組織名のマップ 失敗した場合、{}'}
     */
    public static Scriptable jsStaticFunction_getUserOrgzName(final Object loginGroupId,
                                                              final Object localeId,
                                                              final Object extensionPointId,
                                                              final Object pluginId,
                                                              final Object baseDate,
                                                              final Object params) {
        // params carries the user codes as a script array and is converted to String[]. The
        // returned values are UserOrgzInfo beans, which have to be converted one by one before the
        // map can go back to the script.
        try{
            // 例外チェック
            if( !(loginGroupId instanceof String)
                || !(localeId instanceof String)
                || !(extensionPointId instanceof String)
                || !(pluginId instanceof String)
                || !(baseDate instanceof String)
                || !(params instanceof NativeArray) ){
                // params must be a NativeArray; all other arguments must be Strings.
                WorkflowExceptionDispatcher.dispatchException(new WorkflowPluginException(LevelType.ERROR, "IMW.SRV.ERR.2027"));
                // Null return on a failed check.
                return null;
            }

            // ユーザ所属組織名のマップを取得
            Map<String, UserOrgzInfo> userOrgzMap = WorkflowPluginUtil.getUserOrgzName((String) loginGroupId,
                                                                                            (String) extensionPointId,
                                                                                            (String) pluginId,
                                                                                            WorkflowUtil.getDateFromStr((String) baseDate),
                                                                                            LocaleUtil.toLocale((String) localeId),
                                                                                            (String[]) JavaScriptUtility.jsToJavaBean(params, String[].class));

            // A new map with Object values is built because its values will be the converted
            // script objects and not UserOrgzInfo beans. The keys are copied unchanged.
            Map<String, Object> resultMap = new HashMap<String, Object>();
            String targetLocaleId;
            // Visits every entry. A null map from WorkflowPluginUtil would throw
            // NullPointerException here, and the catch below turns that into an error result.
            for (Map.Entry<String, UserOrgzInfo> it : userOrgzMap.entrySet()) {
                targetLocaleId = it.getKey();
                // Each UserOrgzInfo goes through JavaScriptUtility.javaBeanToJS under its original
                // key, so a map with two users yields two entries with the same keys.
                resultMap.put(targetLocaleId, JavaScriptUtility.javaBeanToJS(it.getValue()));
            }
            // The map of converted beans is itself passed through Converter.MapToObject and
            // wrapped.
            return WorkflowJsUtil.getSuccessResult(Converter.MapToObject(resultMap));
        }catch(Exception e){
            // Any failure during lookup or conversion becomes an error result.
            return WorkflowJsUtil.getErrorResult(e);
        }

    }

    /**
     * ユーザコードから条件検索を行う際の条件コードを取得します。 <BR/>
     *
     * @function
     * @static
     * @param loginGroupId ログイングループID
     * @param localeId ロケールID
     * @param extensionPointId エクステンションポイントID
     * @param pluginId プラグインID
     * @param baseDate 基準日
     * @param userCd ユーザコード
     * @return {status:'success',
     *          result:{条件コード(配列)のマップ}}
     */
    public static Scriptable jsStaticFunction_getSearchConditionCodesFromUser(
             final Object loginGroupId
            ,final Object localeId
            ,final Object extensionPointId
            ,final Object pluginId
            ,final Object baseDate
            ,final Object userCd
        ){

        // The returned map has String[] values, one array of condition codes per key.
        try{
            // 例外チェック
            if( !(loginGroupId  instanceof String)
             || !(localeId      instanceof String)
             || !(extensionPointId   instanceof String)
             || !(pluginId      instanceof String)
             || !(baseDate      instanceof String)
             || !(userCd        instanceof String) ){
                // All six arguments must be Strings; baseDate is parsed by
                // WorkflowUtil.getDateFromStr.
                WorkflowExceptionDispatcher.dispatchException(new WorkflowPluginException(LevelType.ERROR, "IMW.SRV.ERR.2027"));
                // Null return on a failed check.
                return null;
            }

            // The Java order is group, extension point, plugin, parsed date, Locale and, last, the
            // user code, although the script passes userCd last and localeId second.
            Map<String, String[]> userOrgzMap = WorkflowPluginUtil.getSearchConditionCodesFromUser(
                            (String) loginGroupId
                           ,(String) extensionPointId
                           ,(String) pluginId
                           ,WorkflowUtil.getDateFromStr((String) baseDate)
                           ,LocaleUtil.toLocale((String) localeId)
                           ,(String) userCd);

            // The map with its String[] values is handed to Converter.MapToObject and wrapped as
            // the success result.
            return WorkflowJsUtil.getSuccessResult(Converter.MapToObject(userOrgzMap));
        } catch(Exception e) {
            // Any failure becomes an error result.
            return WorkflowJsUtil.getErrorResult(e);
        }
    }

    /**
     * 担当者候補一覧JS変換用 メソッド
     * @param array 担当者候補一覧
     * @return javascript担当者候補一覧
     */
    private static NativeArray convertForITargetDataArray(final ITargetData[] array){
        // A null result from WorkflowPluginUtil becomes an empty script array, so scripts always
        // receive an array on success.
        if(array == null) return RuntimeObject.newArrayInstance();

        // Sized to the Java array, so three candidates give a script array with indices 0, 1 and 2
        // in the same order.
        NativeArray nArray = RuntimeObject.newArrayInstance(array.length);
        for(int i = 0; i < array.length; i ++){
            // A null element would make convertForITargetData throw NullPointerException, which
            // propagates to the calling function's catch and becomes an error result.
            nArray.put(i, nArray, convertForITargetData(array[i]));
        }
        // Returned to getLocaleUserInfoList, which wraps it as the success result.
        return nArray;
    }

    /**
     * 担当者候補JS変換用 メソッド
     * @param data 担当者候補
     * @return javascript担当者候補
     */
    private static ScriptableObject convertForITargetData(final ITargetData data){
        // Builds a script object with six fixed property names; scripts read candidates through
        // these names, so renaming one changes the script-visible shape.
        ValueObject obj = new ValueObject();
        // extensionInfo is converted with Converter.MapToObject only when present; otherwise the
        // property is set to null, not left out.
        obj.put("extensionInfo", obj, data.getExtensionInfo() != null ? Converter.MapToObject(data.getExtensionInfo()) : null);
        // Plain values are copied as returned by the getters, without conversion.
        obj.put("displayName", obj, data.getDisplayName());
        obj.put("localeId", obj, data.getLocaleId());
        obj.put("sortKey", obj, data.getSortKey());
        // targetCodeInfo follows the same rule as extensionInfo: converted when non-null, null
        // otherwise.
        obj.put("targetCodeInfo", obj, data.getTargetCodeInfo() != null ? Converter.MapToObject(data.getTargetCodeInfo()) : null);
        // targetType is copied as returned, like displayName, localeId and sortKey.
        obj.put("targetType", obj, data.getTargetType());

        // The finished object is one element of the array built by convertForITargetDataArray.
        return obj;
    }

    /**
     * 担当者候補一覧JS変換用 メソッド
     * @param array 担当者候補一覧
     * @return javascript担当者候補一覧
     */
    private static NativeArray convertForTargetUserModelArray(final TargetUserModel[] array){
        // Same null rule as convertForITargetDataArray: a null result becomes an empty script
        // array.
        if(array == null) return RuntimeObject.newArrayInstance();

        // One slot per TargetUserModel, in the original order.
        NativeArray nArray = RuntimeObject.newArrayInstance(array.length);
        for(int i = 0; i < array.length; i ++){
            // A null element throws NullPointerException inside convertForTargetUserModel, which
            // ends in the caller's catch.
            nArray.put(i, nArray, convertForTargetUserModel(array[i]));
        }
        // Returned to getLocaleTargetUserList or getLocaleTargetUserList4Plugins for wrapping.
        return nArray;
    }

    /**
     * 担当者候補JS変換用 メソッド
     * @param data 担当者候補
     * @return javascript担当者候補
     */
    private static ScriptableObject convertForTargetUserModel(final TargetUserModel data){
        // Four properties are copied directly from the model, with no map conversion, which makes
        // this shape smaller than the ITargetData one.
        ValueObject obj = new ValueObject();
        obj.put("localeId", obj, data.getLocaleId());
        obj.put("sortKey", obj, data.getSortKey());
        obj.put("userCode", obj, data.getUserCode());
        obj.put("userName", obj, data.getUserName());

        return obj;
    }
    /**
     * プラグインの実行結果に対するキャッシュをクリアします。 <BR/>
     *
     * @function
     * @static
     * @return {status:'success'}
     */
    public static Scriptable jsStaticFunction_clearPluginResultCache(){
        // Unlike the other functions, this one takes no arguments and has no try, so an exception
        // from WorkflowPluginResultCacher propagates to the script engine instead of becoming an
        // error result.
        WorkflowPluginResultCacher.clearPluginResultCache();
        // getSuccessResult is called without an argument, so only the success status is returned.
        return WorkflowJsUtil.getSuccessResult();
    }

    /**
     * 当該オブジェクトのクラス名を表す文字列を返します。<BR/>
     * 通常導出されるクラス名にあった、"Object"の文字列は除去されます。<BR/>
     *
     * @function
     * @return クラス名
     */
    @Override
    public String getClassName() {
        // Returns the fixed CLASS_NAME instead of deriving the name from the Java class, so
        // WorkflowPluginUtilObject is reported as WorkflowPluginUtil.
        return CLASS_NAME;
    }
}
