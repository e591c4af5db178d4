/*
 * Exposes the operations of ActvMatterHandleManager on a running matter to server-side scripts as
 * a scriptable host object. Scripts create it with new and two to four string arguments, and
 * jsConstructor picks the matching private constructor, which builds the one manager that all
 * later calls share. Each jsFunction_ method follows the same path: report IMW.SRV.ERR.2029 if no
 * manager exists, report IMW.SRV.ERR.2200 for an argument of the wrong type, convert script
 * objects or arrays to Java models through JavaScriptUtility.jsToJavaBean, then call the manager.
 * It returns WorkflowJsUtil's success result, or its error result for any caught Exception.
 */
package jp.co.eldeto.system.workflow.javascript.application.process;

import java.io.Serializable;

import jp.co.eldeto.foundation.workflow.application.model.MatterHandleAuthModel;
import jp.co.eldeto.foundation.workflow.application.model.MatterNodeExpansionModel;
import jp.co.eldeto.foundation.workflow.application.model.MatterNodeModel;
import jp.co.eldeto.foundation.workflow.application.model.PluginModel;
import jp.co.eldeto.foundation.workflow.application.model.param.ReserveCancelParam;
import jp.co.eldeto.foundation.workflow.application.process.ActvMatterHandleManager;
import jp.co.eldeto.foundation.workflow.exception.WorkflowException;
import jp.co.eldeto.jssp.util.JavaScriptUtility;
import jp.co.eldeto.system.javascript.Context;
import jp.co.eldeto.system.javascript.Function;
import jp.co.eldeto.system.javascript.NativeArray;
import jp.co.eldeto.system.javascript.Scriptable;
import jp.co.eldeto.system.javascript.ScriptableObject;
import jp.co.eldeto.system.javascript.Undefined;
import jp.co.eldeto.system.workflow.exception.LevelType;
import jp.co.eldeto.system.workflow.exception.WorkflowExceptionDispatcher;
import jp.co.eldeto.system.workflow.util.WorkflowJsUtil;

/**
 * カスタマイズ用個別動作制御JSファイル用 .
 * 個別動作制御にて、稼動中案件の操作を行う際に使用する。
 *
 */
public class ActvMatterHandleManagerObject extends ScriptableObject implements Serializable {

    private static final long serialVersionUID = 1467573823168450120L;
    /**
     * Name returned by getClassName, and also passed as the extra argument of every
     * IMW.SRV.ERR.2029 report.
     */
    private static final String CLASS_NAME = "ActvMatterHandleManager";

    /**
     * Set only by the constructors that take arguments and never reassigned afterwards, so it
     * stays null for objects built by the no-argument constructor; every jsFunction_ method checks
     * it first. Because it is transient, it is not written when the object is serialized and comes
     * back null after deserialization, after which every call reports IMW.SRV.ERR.2029.
     */
    private transient ActvMatterHandleManager manager = null;

    /**
     * カスタマイズ用個別動作制御JSファイル用 .
     * 案件操作クラス
     */
    public ActvMatterHandleManagerObject(){
    }

    /**
     * カスタマイズ用個別動作制御JSファイル用 .
     * 案件操作クラス
     * @param systemMatterId 案件ID
     * @param operateUserCode 操作ユーザ
     */
    private ActvMatterHandleManagerObject(String systemMatterId,
            String operateUserCode){
        // Two-argument form: the manager is built from only the matter ID and the operating user
        // code, in that order.
        manager = new ActvMatterHandleManager(
                systemMatterId,
                operateUserCode);
    }

    /**
     * カスタマイズ用個別動作制御JSファイル用 .
     * 案件操作クラス
     * @param localeId ロケールID
     * @param systemMatterId 案件ID
     * @param operateUserCode 操作ユーザ
     */
    private ActvMatterHandleManagerObject(String localeId, String systemMatterId,
            String operateUserCode){
        // Three-argument form puts the locale ID in front, matching the positional order in which
        // jsConstructor passes script arguments, e.g. (localeId, matterId, userCode).
        manager = new ActvMatterHandleManager(
                localeId,
                systemMatterId,
                operateUserCode);
    }

    /**
     * カスタマイズ用個別動作制御JSファイル用 .
     * 案件操作クラス
     * @param loginGroupId ログイングループID
     * @param localeId ロケールID
     * @param systemMatterId 案件ID
     * @param operateUserCode 操作ユーザ
     */
    private ActvMatterHandleManagerObject(String loginGroupId,String localeId, String systemMatterId,
            String operateUserCode){
        // Four-argument form puts the login group ID first. Because every argument is a plain
        // String, a script that swaps two IDs still passes the type checks and reaches the manager
        // with the wrong values.
        manager = new ActvMatterHandleManager(
                loginGroupId,
                localeId,
                systemMatterId,
                operateUserCode);
    }

    /** Rhino用コンストラクタ */
    public static Object jsConstructor(Context cx, Object[] args, Function ctorObj, boolean inNewExpr) {
        // When called as a plain function rather than with new, no object is created and the
        // script gets null.
        if (!inNewExpr) return null;

        try{
            // An overload is chosen by argument count, and only when every argument is a Java
            // String. Any other count, or a non-string such as a script number, falls through to
            // the no-argument constructor. For example ("M001", "u01") builds a two-argument
            // manager, while (1, "u01") yields an object whose manager is null, so the mismatch
            // only shows later as IMW.SRV.ERR.2029.
            if ((args.length == 2) &&
                    (args[0] instanceof String)&&
                    (args[1] instanceof String)){

                return new ActvMatterHandleManagerObject(
                                (String)args[0],
                                (String)args[1]);
            }else if((args.length == 3) &&
                    (args[0] instanceof String)&&
                    (args[1] instanceof String)&&
                    (args[2] instanceof String)){

                return new ActvMatterHandleManagerObject(
                                (String)args[0],
                                (String)args[1],
                                (String)args[2]);

            }else if((args.length == 4) &&
                    (args[0] instanceof String)&&
                    (args[1] instanceof String)&&
                    (args[2] instanceof String)&&
                    (args[3] instanceof String)){

                return new ActvMatterHandleManagerObject(
                                (String)args[0],
                                (String)args[1],
                                (String)args[2],
                                (String)args[3]);

            }else{
                // Also reached for zero arguments, so new with no arguments succeeds silently and
                // the script only learns of the missing manager from its first function call.
                return new ActvMatterHandleManagerObject();
            }
        } catch (Exception e) {
            // An Exception thrown while building the manager is swallowed here and an empty object
            // is returned, so a failed construction is also reported only when a function is first
            // called.
            return new ActvMatterHandleManagerObject();
        }
    }

    /** Rhino用プロパティ定義 */
    public static void jsConst_ActvMatterHandleManager(String localeId, String systemMatterId, String operateUserCode) {
    }

    /** Rhino用プロパティ定義 */
    public static void jsConst_ActvMatterHandleManager(String loginGroupId, String localeId, String systemMatterId, String operateUserCode) {
    }

    /**
     * マスタフローのノードをコピーし案件に登録する .
     *
     * 案件へのノード登録情報をもとにマスタフローのノード設定とプラグイン設定をコピーし、
     * 案件に登録する。
     *
     * @param masterNodeId 基準となるマスタフローのノードID
     * @param backwardNodeId コピーさせるノードの直前ノード(指定しない場合"null")
     * @param forwardNodeId コピーさせるノードの直後ノード(指定しない場合"null")
     * @param copyNodeId コピーさせるノードID
     *
     * @return 処理結果．
     */
    public Scriptable jsFunction_copyNodeFromMasterFlow(
            Object masterNodeId,
            Object backwardNodeId,
            Object forwardNodeId,
            Object copyNodeId){

        try{
            // The manager check comes before any argument check, so an unconstructed object
            // reports IMW.SRV.ERR.2029 whatever the arguments are. Dispatching happens inside the
            // try, so if dispatchException throws an Exception, the catch below turns it into an
            // error result instead of the null return.
            if(manager == null){
                WorkflowExceptionDispatcher.dispatchException(new
                        WorkflowException(LevelType.ERROR,
                                "IMW.SRV.ERR.2029",
                                CLASS_NAME) );
                return null;
            }

            // Each of the four IDs must be a String. The first one that fails stops the method
            // with IMW.SRV.ERR.2200 before the manager is touched, so no copy starts from a bad
            // argument.
            if(!(masterNodeId instanceof String)){
                WorkflowExceptionDispatcher.dispatchException(
                        new WorkflowException(LevelType.ERROR,
                                "IMW.SRV.ERR.2200") );
                return null;
            }

            // A script null or undefined is not a String and fails here, so an absent neighbour
            // has to be passed as the text "null" rather than as a null value.
            if(!(backwardNodeId instanceof String)){
                WorkflowExceptionDispatcher.dispatchException(
                        new WorkflowException(LevelType.ERROR,
                                "IMW.SRV.ERR.2200") );
                return null;
            }

            if(!(forwardNodeId instanceof String)){
                WorkflowExceptionDispatcher.dispatchException(
                        new WorkflowException(LevelType.ERROR,
                                "IMW.SRV.ERR.2200") );
                return null;
            }

            if(!(copyNodeId instanceof String)){
                WorkflowExceptionDispatcher.dispatchException(
                        new WorkflowException(LevelType.ERROR,
                                "IMW.SRV.ERR.2200") );
                return null;
            }

            // The casts cannot fail after the checks above. The IDs are passed in the order
            // received, so the caller's argument order decides which node is treated as
            // predecessor and which as successor.
            manager.copyNodeFromMasterFlow(
                    (String)masterNodeId,
                    (String)backwardNodeId,
                    (String)forwardNodeId,
                    (String)copyNodeId
            );

            // Reached only when the manager returns normally; any Exception from it comes back
            // through getErrorResult instead of propagating to the script.
            return WorkflowJsUtil.getSuccessResult();
        } catch (Exception e) {
            return WorkflowJsUtil.getErrorResult(e);
        }
    }

    /**
     * 指定したノードをフローから削除する .
     *
     * @param nodeId 対象のノードID(フロー内で一意)
     *
     * @return 処理結果．
     */
    public Scriptable jsFunction_deleteNode(Object nodeId){

        try{
            if(manager == null){
                WorkflowExceptionDispatcher.dispatchException(new
                        WorkflowException(LevelType.ERROR,
                                "IMW.SRV.ERR.2029",
                                CLASS_NAME) );
                return null;
            }

            // Only the type of the ID is checked here. Whether the node exists is left to the
            // manager, and its failures come back as an error result.
            if(!(nodeId instanceof String)){
                WorkflowExceptionDispatcher.dispatchException(
                        new WorkflowException(LevelType.ERROR,
                                "IMW.SRV.ERR.2200") );
                return null;
            }

            manager.deleteNode(
                    (String)nodeId
            );

            return WorkflowJsUtil.getSuccessResult();
        } catch (Exception e) {
            return WorkflowJsUtil.getErrorResult(e);
        }
    }

    /**
     * 横または縦分岐ノードに分岐候補プロセスを追加する .
     *
     * @param horizontalVerticalNodeId 横または縦分岐ノードのノードID
     * @param nodes 追加する分岐候補プロセスの配列
     * @return 処理結果
     */
    public Scriptable jsFunction_expandHorizontalVerticalNode(Object horizontalVerticalNodeId, Object nodes){

        try{
            if(manager == null){
                WorkflowExceptionDispatcher.dispatchException(new
                        WorkflowException(LevelType.ERROR,
                                "IMW.SRV.ERR.2029",
                                CLASS_NAME) );
                return null;
            }

            if(!(horizontalVerticalNodeId instanceof String)){
                WorkflowExceptionDispatcher.dispatchException(
                        new WorkflowException(LevelType.ERROR,
                                "IMW.SRV.ERR.2200") );
                return null;
            }

            // nodes is not type-checked beforehand, so a wrong shape is caught only by the
            // conversion or by the manager, and an Exception from either becomes an error result.
            MatterNodeExpansionModel[] nodeModels = (MatterNodeExpansionModel[])
                JavaScriptUtility.jsToJavaBean(nodes, MatterNodeExpansionModel[].class);

            manager.expandHorizontalVerticalNode(
                    (String)horizontalVerticalNodeId,
                    nodeModels
            );

            return WorkflowJsUtil.getSuccessResult();
        } catch (Exception e) {
            return WorkflowJsUtil.getErrorResult(e);
        }
    }

    /**
     * 横または縦分岐ノードを初期化する .
     *
     * @param horizontalVerticalNodeId 横または縦分岐ノードのノードID
     * @return 処理結果
     */
    public Scriptable jsFunction_initializeHorizontalVerticalNode(Object horizontalVerticalNodeId){

        try{
            if(manager == null){
                WorkflowExceptionDispatcher.dispatchException(new
                        WorkflowException(LevelType.ERROR,
                                "IMW.SRV.ERR.2029",
                                CLASS_NAME) );
                return null;
            }

            // Only the branch node ID is taken. Unlike expandHorizontalVerticalNode, no models are
            // converted, so this ID check is the only argument validation.
            if(!(horizontalVerticalNodeId instanceof String)){
                WorkflowExceptionDispatcher.dispatchException(
                        new WorkflowException(LevelType.ERROR,
                                "IMW.SRV.ERR.2200") );
                return null;
            }

            manager.initializeHorizontalVerticalNode(
                    (String)horizontalVerticalNodeId
            );

            return WorkflowJsUtil.getSuccessResult();
        } catch (Exception e) {
            return WorkflowJsUtil.getErrorResult(e);
        }
    }

    /**
     * ノードに対して、プロセス実態を作成する .
     *
     * @param nodeId ノードID(フロー内で一意)
     * @param plugins プラグイン情報の配列
     *
     * @return 処理結果．
     */
    public Scriptable jsFunction_createProcessTarget(
            Object nodeId,
            Object plugins){
        try{
            if(manager == null){
                WorkflowExceptionDispatcher.dispatchException(new
                        WorkflowException(LevelType.ERROR,
                                "IMW.SRV.ERR.2029",
                                CLASS_NAME) );
                return null;
            }

            if(!(nodeId instanceof String)){
                WorkflowExceptionDispatcher.dispatchException(
                        new WorkflowException(LevelType.ERROR,
                                "IMW.SRV.ERR.2200") );
                return null;
            }

            // Accepts either a single script object or a script array; a string, a number or null
            // is rejected with IMW.SRV.ERR.2200.
            if((!(plugins instanceof ScriptableObject))
                    &&(!(plugins instanceof NativeArray))){

                WorkflowExceptionDispatcher.dispatchException(
                        new WorkflowException(LevelType.ERROR,
                                "IMW.SRV.ERR.2200") );
                return null;
            }

            // Starts null but is always assigned by one of the two branches below, because the
            // check above leaves only arrays and script objects.
            PluginModel[] pluginModel = null;

            // The array case is tested first, and an array is converted as a whole into
            // PluginModel[]. Any other accepted object is converted alone and wrapped, so the
            // manager always receives an array. For example, a single plugin object becomes a
            // PluginModel[] of length 1.
            if(plugins instanceof NativeArray){

                pluginModel = (PluginModel[])
                    JavaScriptUtility.jsToJavaBean(plugins, PluginModel[].class);
            }else{

                pluginModel = new PluginModel[]{(PluginModel)
                    JavaScriptUtility.jsToJavaBean(plugins, PluginModel.class)};
            }

            // nodeId and the plugin array are passed straight through; nothing here checks for an
            // empty array.
            manager.createProcessTarget(
                    (String)nodeId,
                    pluginModel
            );


            return WorkflowJsUtil.getSuccessResult();
        } catch (Exception e) {
            return WorkflowJsUtil.getErrorResult(e);
        }
    }

    /**
     * ノードに対して作成された、プロセス実態を削除する .
     *
     * @param nodeId ノードID(フロー内で一意)
     * @param plugins プラグイン情報の配列
     *
     * @return 処理結果．
     */
    public Scriptable jsFunction_deleteProcessTarget(
            Object nodeId,
            Object plugins){
        try{
            if(manager == null){
                WorkflowExceptionDispatcher.dispatchException(new
                        WorkflowException(LevelType.ERROR,
                                "IMW.SRV.ERR.2029",
                                CLASS_NAME) );
                return null;
            }

            if(!(nodeId instanceof String)){
                WorkflowExceptionDispatcher.dispatchException(
                        new WorkflowException(LevelType.ERROR,
                                "IMW.SRV.ERR.2200") );
                return null;
            }

            // Same accepted shapes and the same IMW.SRV.ERR.2200 rejection as createProcessTarget.
            if((!(plugins instanceof ScriptableObject))
                    &&(!(plugins instanceof NativeArray))){

                WorkflowExceptionDispatcher.dispatchException(
                        new WorkflowException(LevelType.ERROR,
                                "IMW.SRV.ERR.2200") );
                return null;
            }

            PluginModel[] pluginModel = null;

            // A single object is wrapped into a one-element PluginModel[] exactly as in
            // createProcessTarget, so the manager's deleteProcessTarget always receives an array.
            if(plugins instanceof NativeArray){

                pluginModel = (PluginModel[])
                    JavaScriptUtility.jsToJavaBean(plugins, PluginModel[].class);
            }else{

                pluginModel = new PluginModel[]{(PluginModel)
                    JavaScriptUtility.jsToJavaBean(plugins, PluginModel.class)};
            }

            manager.deleteProcessTarget(
                    (String)nodeId,
                    pluginModel
            );

            return WorkflowJsUtil.getSuccessResult();
        } catch (Exception e) {
            return WorkflowJsUtil.getErrorResult(e);
        }
    }

    /**
     * ノードに対して作成された、すべてのプロセス実態を削除する .
     *
     * @param nodeId ノードID(フロー内で一意)
     *
     * @return 処理結果．
     */
    public Scriptable jsFunction_deleteProcessTargetAll(
            Object nodeId){
        try{
            if(manager == null){
                WorkflowExceptionDispatcher.dispatchException(new
                        WorkflowException(LevelType.ERROR,
                                "IMW.SRV.ERR.2029",
                                CLASS_NAME) );
                return null;
            }

            if(!(nodeId instanceof String)){
                WorkflowExceptionDispatcher.dispatchException(
                        new WorkflowException(LevelType.ERROR,
                                "IMW.SRV.ERR.2200") );
                return null;
            }

            // Only the node ID is passed, so unlike deleteProcessTarget there is no plugin
            // conversion and no plugin-shape error can arise.
            manager.deleteProcessTargetAll(
                    (String)nodeId
            );

            return WorkflowJsUtil.getSuccessResult();
        } catch (Exception e) {
            return WorkflowJsUtil.getErrorResult(e);
        }
    }

    /**
     * プロセス実態が存在するノードの階層を展開する .
     *
     * @param nodeId ノードID(フロー内で一意)
     *
     * @return 処理結果．
     */
    public Scriptable jsFunction_expandProcessTarget(Object nodeId){
        try{
            if(manager == null){
                WorkflowExceptionDispatcher.dispatchException(new
                        WorkflowException(LevelType.ERROR,
                                "IMW.SRV.ERR.2029",
                                CLASS_NAME) );
                return null;
            }

            if(!(nodeId instanceof String)){
                WorkflowExceptionDispatcher.dispatchException(
                        new WorkflowException(LevelType.ERROR,
                                "IMW.SRV.ERR.2200") );
                return null;
            }

            // Nothing the manager returns is read here; scripts learn only success or failure from
            // the result object.
            manager.expandProcessTarget(
                    (String)nodeId
            );

            return WorkflowJsUtil.getSuccessResult();
        } catch (Exception e) {
            return WorkflowJsUtil.getErrorResult(e);
        }
    }

    /**
     * 確認ノードにおいて、確認対象者を展開する .
     *
     * @param nodeId ノードID(フロー内で一意)
     *
     * @return 処理結果．
     */
    public Scriptable jsFunction_expandConfirmTarget(Object nodeId){
        try{
            if(manager == null){
                WorkflowExceptionDispatcher.dispatchException(new
                        WorkflowException(LevelType.ERROR,
                                "IMW.SRV.ERR.2029",
                                CLASS_NAME) );
                return null;
            }

            if(!(nodeId instanceof String)){
                WorkflowExceptionDispatcher.dispatchException(
                        new WorkflowException(LevelType.ERROR,
                                "IMW.SRV.ERR.2200") );
                return null;
            }

            // Same node-ID-only pattern as expandProcessTarget; IMW.SRV.ERR.2200 covers a missing
            // or non-string ID.
            manager.expandConfirmTarget(
                    (String)nodeId
            );

            return WorkflowJsUtil.getSuccessResult();
        } catch (Exception e) {
            return WorkflowJsUtil.getErrorResult(e);
        }
    }

    /**
     * 指定したノードIDに設定可能な、リリース先となるノード一覧を取得する。 .
     *
     * @param originalNodeId リリースを行うノードのノードID
     * @return 処理結果(MatterNodeModel[])
     */
    public Scriptable jsFunction_getNodesToMove(Object originalNodeId){
        try{
            if(manager == null){
                WorkflowExceptionDispatcher.dispatchException(new
                        WorkflowException(LevelType.ERROR,
                                "IMW.SRV.ERR.2029",
                                CLASS_NAME) );
                return null;
            }

            if(!(originalNodeId instanceof String)){
                WorkflowExceptionDispatcher.dispatchException(
                        new WorkflowException(LevelType.ERROR,
                                "IMW.SRV.ERR.2200") );
                return null;
            }

            // This is the only function here that returns data. The MatterNodeModel[] is converted
            // back to script form with javaBeanToJS and carried inside the success result, so
            // scripts read it from that result, not from the return value directly.
            MatterNodeModel[] result = manager.getNodesToMove(
                    (String)originalNodeId
            );

            return WorkflowJsUtil.getSuccessResult(
                    JavaScriptUtility.javaBeanToJS(result));
        } catch (Exception e) {
            return WorkflowJsUtil.getErrorResult(e);
        }
    }
    /**
     * ノードをリリースする .
     * 指定したノードを任意のノードにリリースする
     *
     * @param originalNodeId リリースを行うノードのノードID
     * @param targetNodeId リリース先のノードID
     * @param comment コメント（省略時はundefined）
     *
     * @return 処理結果．
     */
    public Scriptable jsFunction_moveActvNode(
            Object originalNodeId,
            Object targetNodeId,
            Object comment){
        try{
            if(manager == null){
                WorkflowExceptionDispatcher.dispatchException(new
                        WorkflowException(LevelType.ERROR,
                                "IMW.SRV.ERR.2029",
                                CLASS_NAME) );
                return null;
            }

            if(!(originalNodeId instanceof String)){
                WorkflowExceptionDispatcher.dispatchException(
                        new WorkflowException(LevelType.ERROR,
                                "IMW.SRV.ERR.2200") );
                return null;
            }

            // targetNodeId may be one ID or a script array of IDs, so one call can name several
            // target nodes.
            if((!(targetNodeId instanceof String))
                    &&(!(targetNodeId instanceof NativeArray))){

                WorkflowExceptionDispatcher.dispatchException(
                        new WorkflowException(LevelType.ERROR,
                                "IMW.SRV.ERR.2200") );
                return null;
            }
            
            // comment may be omitted (undefined) or a String. An explicit script null is neither,
            // so it fails with IMW.SRV.ERR.2200.
            if(!(comment instanceof Undefined )&&(!(comment instanceof String )))
            {
                WorkflowExceptionDispatcher.dispatchException(
                        new WorkflowException(LevelType.ERROR,
                                "IMW.SRV.ERR.2200") );
                return null;
            }

            // Normalised to an array so the manager has one signature for one or many targets. For
            // example, "N02" becomes {"N02"}, while ["N02","N03"] is converted as a whole to
            // String[].
            String[] targetNodeParams = null;
            
            if(targetNodeId instanceof NativeArray){
                targetNodeParams = (String[])
                JavaScriptUtility.jsToJavaBean(targetNodeId, String[].class);
            }else if(targetNodeId instanceof String)
            {
                targetNodeParams = new String[]{(String)
                    JavaScriptUtility.jsToJavaBean(targetNodeId, String.class)};
            }
            // An omitted comment reaches the manager as Java null rather than as the script's
            // undefined value.
            if(comment instanceof Undefined ){
                manager.moveActvNode(
                        (String)originalNodeId,
                        targetNodeParams,
                        null
                        );
            }else{
                manager.moveActvNode(
                        (String)originalNodeId,
                        targetNodeParams,
                        (String)comment
                        );
            }

            return WorkflowJsUtil.getSuccessResult();
        } catch (Exception e) {
            return WorkflowJsUtil.getErrorResult(e);
        }
    }


    /**
     * 何も処理せず、常にnullを返す .
     *
     * @param originalNodeId リリースを行うノードのノードID
     * @param targetNodeId リリース先のノードID
     *
     * @return null
     */
    public Scriptable moveActvNode(
            Object originalNodeId,
            Object targetNodeId){
        // Ignores both arguments and the manager, so it makes no null check and reports no error
        // even when the manager is missing.
        return null;
    }

    /**
     * 分岐ノードに対して、分岐先となる直後ノードを設定する .
     *
     * @param branchStartNodeId 分岐元ノードのノードID
     * @param branchForwardNodeIds 分岐先直後ノードのノードIDの配列
     *
     * @return 処理結果．
     */
    public Scriptable jsFunction_setBranchForwardNode(
            Object branchStartNodeId,
            Object branchForwardNodeIds){

        try{
            if(manager == null){
                WorkflowExceptionDispatcher.dispatchException(new
                        WorkflowException(LevelType.ERROR,
                                "IMW.SRV.ERR.2029",
                                CLASS_NAME) );
                return null;
            }

            if(!(branchStartNodeId instanceof String)){
                WorkflowExceptionDispatcher.dispatchException(
                        new WorkflowException(LevelType.ERROR,
                                "IMW.SRV.ERR.2200") );
                return null;
            }

            // Forward IDs must come as a script array, even for a single branch. Unlike
            // moveActvNode, a lone string is not wrapped and is rejected with IMW.SRV.ERR.2200.
            if(!(branchForwardNodeIds instanceof NativeArray)){
                WorkflowExceptionDispatcher.dispatchException(
                        new WorkflowException(LevelType.ERROR,
                                "IMW.SRV.ERR.2200") );
                return null;
            }

            String[] forwardNodeIds = (String[])
            JavaScriptUtility.jsToJavaBean(branchForwardNodeIds, String[].class);

            manager.setBranchForwardNode(
                    (String)branchStartNodeId,
                    forwardNodeIds
            );

            return WorkflowJsUtil.getSuccessResult();
        } catch (Exception e) {
            return WorkflowJsUtil.getErrorResult(e);
        }
    }

    /**
     * 案件に対して案件ハンドル権限を作成する .
     *
     * 案件に対して動的に案件ハンドル権限の条件を追加する.
     *
     * @param matterHandleAuth 案件ハンドル権限(MatterHandleAuthModel)
     *
     * @return 処理結果．
     */
    public Scriptable jsFunction_createMatterHandleAuth(
            Object matterHandleAuth){

        try{
            if(manager == null){
                WorkflowExceptionDispatcher.dispatchException(new
                        WorkflowException(LevelType.ERROR,
                                "IMW.SRV.ERR.2029",
                                CLASS_NAME) );
                return null;
            }

            // The three functions that take matterHandleAuth share this shape check: one script
            // object, or an array of them.
            if((!(matterHandleAuth instanceof ScriptableObject))
                    &&(!(matterHandleAuth instanceof NativeArray))){

                WorkflowExceptionDispatcher.dispatchException(
                        new WorkflowException(LevelType.ERROR,
                                "IMW.SRV.ERR.2200") );
                return null;
            }

            MatterHandleAuthModel[] model = null;

            // An array becomes MatterHandleAuthModel[] and a single object becomes a one-element
            // array, so the manager's createMatterHandleAuth always gets an array.
            if(matterHandleAuth instanceof NativeArray){
                model = (MatterHandleAuthModel[])
                JavaScriptUtility.jsToJavaBean(matterHandleAuth,
                        MatterHandleAuthModel[].class);
            }else{

                model = new MatterHandleAuthModel[]{(MatterHandleAuthModel)
                JavaScriptUtility.jsToJavaBean(matterHandleAuth,
                        MatterHandleAuthModel.class)};
            }

            manager.createMatterHandleAuth(
                    model
            );

            return WorkflowJsUtil.getSuccessResult();
        } catch (Exception e) {
            return WorkflowJsUtil.getErrorResult(e);
        }
    }

    /**
     * 案件に対して案件ハンドル権限を更新する .
     *
     * 案件に対して動的に案件ハンドル権限の条件を更新する.
     *
     * @param matterHandleAuth 案件ハンドル権限(MatterHandleAuthModel)
     *
     * @return 処理結果．
     */
    public Scriptable jsFunction_updateMatterHandleAuth(
            Object matterHandleAuth){

        try{
            if(manager == null){
                WorkflowExceptionDispatcher.dispatchException(new
                        WorkflowException(LevelType.ERROR,
                                "IMW.SRV.ERR.2029",
                                CLASS_NAME) );
                return null;
            }

            // Same accepted shapes as createMatterHandleAuth; the converted models go to the
            // manager's update call instead of create.
            if((!(matterHandleAuth instanceof ScriptableObject))
                    &&(!(matterHandleAuth instanceof NativeArray))){

                WorkflowExceptionDispatcher.dispatchException(
                        new WorkflowException(LevelType.ERROR,
                                "IMW.SRV.ERR.2200") );
                return null;
            }

            MatterHandleAuthModel[] model = null;

            if(matterHandleAuth instanceof NativeArray){
                model = (MatterHandleAuthModel[])
                JavaScriptUtility.jsToJavaBean(matterHandleAuth,
                        MatterHandleAuthModel[].class);
            }else{

                model = new MatterHandleAuthModel[]{(MatterHandleAuthModel)
                JavaScriptUtility.jsToJavaBean(matterHandleAuth,
                        MatterHandleAuthModel.class)};
            }

            manager.updateMatterHandleAuth(
                    model
            );

            return WorkflowJsUtil.getSuccessResult();
        } catch (Exception e) {
            return WorkflowJsUtil.getErrorResult(e);
        }
    }

    /**
     * 案件に対して案件ハンドル権限を削除する .
     *
     * 案件に対して動的に案件ハンドル権限の条件を削除する.
     *
     * @param matterHandleAuth 案件ハンドル権限(MatterHandleAuthModel)
     *
     * @return 処理結果．
     */
    public Scriptable jsFunction_deleteMatterHandleAuth(
            Object matterHandleAuth){

        try{
            if(manager == null){
                WorkflowExceptionDispatcher.dispatchException(new
                        WorkflowException(LevelType.ERROR,
                                "IMW.SRV.ERR.2029",
                                CLASS_NAME) );
                return null;
            }

            if((!(matterHandleAuth instanceof ScriptableObject))
                    &&(!(matterHandleAuth instanceof NativeArray))){

                WorkflowExceptionDispatcher.dispatchException(
                        new WorkflowException(LevelType.ERROR,
                                "IMW.SRV.ERR.2200") );
                return null;
            }

            MatterHandleAuthModel[] model = null;

            // Wrapped the same way as in create and update, so removing one authority and removing
            // several differ only in whether the script passes an array.
            if(matterHandleAuth instanceof NativeArray){
                model = (MatterHandleAuthModel[])
                JavaScriptUtility.jsToJavaBean(matterHandleAuth,
                        MatterHandleAuthModel[].class);
            }else{

                model = new MatterHandleAuthModel[]{(MatterHandleAuthModel)
                JavaScriptUtility.jsToJavaBean(matterHandleAuth,
                        MatterHandleAuthModel.class)};
            }

            manager.deleteMatterHandleAuth(
                    model
            );

            return WorkflowJsUtil.getSuccessResult();
        } catch (Exception e) {
            return WorkflowJsUtil.getErrorResult(e);
        }
    }

    /**
     * 案件に対して案件ハンドル権限をすべて削除する .
     *
     * @return 処理結果．
     */
    public Scriptable jsFunction_deleteMatterHandleAuthAll(){

        try{
            if(manager == null){
                WorkflowExceptionDispatcher.dispatchException(new
                        WorkflowException(LevelType.ERROR,
                                "IMW.SRV.ERR.2029",
                                CLASS_NAME) );
                return null;
            }

            // Takes no arguments, so the manager check is the only validation before the manager
            // is called.
            manager.deleteMatterHandleAuthAll();

            return WorkflowJsUtil.getSuccessResult();
        } catch (Exception e) {
            return WorkflowJsUtil.getErrorResult(e);
        }
    }

    /**
     * 案件ハンドル権限を展開する .
     *
     * @return 処理結果．
     */
    public Scriptable jsFunction_expandMatterHandleAuth(){

        try{
            if(manager == null){
                WorkflowExceptionDispatcher.dispatchException(new
                        WorkflowException(LevelType.ERROR,
                                "IMW.SRV.ERR.2029",
                                CLASS_NAME) );
                return null;
            }

            // As in deleteMatterHandleAuthAll, there is nothing to validate beyond the manager,
            // and the success result carries no data.
            manager.expandMatterHandleAuth();

            return WorkflowJsUtil.getSuccessResult();
        } catch (Exception e) {
            return WorkflowJsUtil.getErrorResult(e);
        }
    }

    /**
     * 予約解除処理を行う .
     * @param reserveCancelParam ReserveCancelParam
     * @param nodeId ノードID
     * @return 処理結果．
     */
    public Scriptable jsFunction_reserveCancel(
            Object reserveCancelParam,
            Object nodeId){

        try{
            if(manager == null){
                WorkflowExceptionDispatcher.dispatchException(new
                        WorkflowException(LevelType.ERROR,
                                "IMW.SRV.ERR.2029",
                                CLASS_NAME) );
                return null;
            }

            // reserveCancelParam must be a script object; it is later converted into one
            // ReserveCancelParam, never an array of them.
            if(!(reserveCancelParam instanceof ScriptableObject)){

                WorkflowExceptionDispatcher.dispatchException(
                        new WorkflowException(LevelType.ERROR,
                                "IMW.SRV.ERR.2200") );
                return null;
            }

            // The node ID is checked after the parameter object, so when both are wrong only one
            // IMW.SRV.ERR.2200 report is made.
            if(!(nodeId instanceof String)){
                WorkflowExceptionDispatcher.dispatchException(
                        new WorkflowException(LevelType.ERROR,
                                "IMW.SRV.ERR.2200") );
                return null;
            }

            // Conversion runs only after both checks pass; any Exception from the conversion or
            // from the manager is returned as an error result.
            ReserveCancelParam params =
                (ReserveCancelParam)JavaScriptUtility.jsToJavaBean(
                    reserveCancelParam,ReserveCancelParam.class);

            manager.reserveCancel(
                    params,
                    (String)nodeId
            );

            return WorkflowJsUtil.getSuccessResult();
        } catch (Exception e) {
            return WorkflowJsUtil.getErrorResult(e);
        }
    }

    /**
     * Overrides ScriptableObject's class-name hook with the same name that appears in
     * IMW.SRV.ERR.2029 reports.
     */
    public String getClassName() {
        return CLASS_NAME;
    }




}
