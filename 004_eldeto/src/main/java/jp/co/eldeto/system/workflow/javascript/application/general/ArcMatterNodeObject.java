/*
 * Wraps an ArcMatterNode lookup for scripts. jsConstructor picks one of three private constructors
 * by argument count, and each builds the ArcMatterNode held in manager; otherwise it falls back to
 * an empty object with no manager. Each jsFunction_ query first runs parameterCheck, which reports
 * a missing manager or a non-String node ID. It then casts the node ID, asks manager for a model,
 * converts it with JavaScriptUtility.javaBeanToJS and wraps it with
 * WorkflowJsUtil.getSuccessResult. Any Exception on that path is caught and returned through
 * WorkflowJsUtil.getErrorResult, so scripts inspect a result object instead of catching errors.
 */
package jp.co.eldeto.system.workflow.javascript.application.general;

import java.io.Serializable;

import jp.co.eldeto.foundation.workflow.application.general.ArcMatterNode;
import jp.co.eldeto.foundation.workflow.application.model.MatterNodeConfigModel;
import jp.co.eldeto.foundation.workflow.application.model.MatterNodeModel;
import jp.co.eldeto.foundation.workflow.application.model.MatterProcessHistoryModel;
import jp.co.eldeto.foundation.workflow.exception.WorkflowException;
import jp.co.eldeto.jssp.util.JavaScriptUtility;
import jp.co.eldeto.system.javascript.Context;
import jp.co.eldeto.system.javascript.Function;
import jp.co.eldeto.system.javascript.Scriptable;
import jp.co.eldeto.system.javascript.ScriptableObject;
import jp.co.eldeto.system.workflow.exception.LevelType;
import jp.co.eldeto.system.workflow.exception.WorkflowExceptionDispatcher;
import jp.co.eldeto.system.workflow.util.WorkflowJsUtil;

/**
 * 文書アーカイブのノード情報を扱うScriptableObject
 */
public class ArcMatterNodeObject extends ScriptableObject implements Serializable {
    /** シリアルバージョンUID */
    private static final long serialVersionUID = 1724415282938288051L;
    /**
     * Passed as the argument of error IMW.SRV.ERR.2029 in parameterCheck and returned by
     * getClassName, so both name the object the same way.
     */
    private static final String CLASS_NAME = "ArcMatterNode";

    /**
     * Transient, so it is null after Java deserialization as well as after the public no-argument
     * constructor; parameterCheck reports that null state before every query.
     */
    private transient ArcMatterNode manager = null;

    /** コンストラクタ */
    public ArcMatterNodeObject(){
    }

    /** コンストラクタ */
    private ArcMatterNodeObject(String systemMatterId, String archiveMonth){
        manager = new ArcMatterNode(systemMatterId, archiveMonth);
    }
    /** コンストラクタ */
    private ArcMatterNodeObject(String localeId, String systemMatterId, String archiveMonth){
        manager = new ArcMatterNode(localeId, systemMatterId, archiveMonth);
    }
    /** コンストラクタ */
    private ArcMatterNodeObject(String loginGroupId, String localeId, String systemMatterId, String archiveMonth){
        manager = new ArcMatterNode(loginGroupId, localeId, systemMatterId, archiveMonth);
    }
    /** static constructor */
    public static Object jsConstructor(Context cx, Object[] args, Function ctorObj, boolean inNewExpr){
        if(!inNewExpr){
            // If not called as a constructor, return null.
            return null;
        }
        try{
            // Arguments are matched only by count and by all being String; for example ("m", 5)
            // has two arguments but fails the type test, falls past all three branches and yields
            // an object without a manager.
            if(args.length == 2 && args[0] instanceof String && args[1] instanceof String){
                return new ArcMatterNodeObject(
                    (String)args[0],
                    (String)args[1]);
            }
            // Three Strings are read as localeId, systemMatterId, archiveMonth, and four put
            // loginGroupId in front, so the position of systemMatterId shifts with the count.
            if(args.length == 3 && args[0] instanceof String && args[1] instanceof String && args[2] instanceof String){
                return new ArcMatterNodeObject(
                    (String)args[0],
                    (String)args[1],
                    (String)args[2]);
            }
            if(args.length == 4 && args[0] instanceof String && args[1] instanceof String && args[2] instanceof String && args[3] instanceof String){
                return new ArcMatterNodeObject(
                    (String)args[0],
                    (String)args[1],
                    (String)args[2],
                    (String)args[3]);
            }
            // Reached for zero, one or more than four arguments, or any non-String; the object is
            // still created, but every query on it returns an error result.
            return new ArcMatterNodeObject();
        }catch(Exception e){
            // A failure inside the ArcMatterNode constructor is swallowed the same way, so the
            // script learns of it only from the error results of later queries.
            return new ArcMatterNodeObject();
        }
    }
    /**
     * 定数
     *
     * @param localeId localeId
     * @param systemMatterId システム文書ID
     * @param archiveMonth アーカイブ月
     */
    public static void jsConst_ArcMatterNode(String localeId, String systemMatterId, String archiveMonth){
    }
    /**
     * 定数
     *
     * @param loginGroupId ログイングループID
     * @param localeId localeId
     * @param systemMatterId システム文書ID
     * @param archiveMonth アーカイブ月
     */
    public static void jsConst_ArcMatterNode(String loginGroupId, String localeId, String systemMatterId, String archiveMonth){
    }
    /**
     * ノード情報を取得する
     *
     * @param nodeId ノードID
     * @return ワークフローノード情報
     */
    public Scriptable jsFunction_getMatterNode(Object nodeId){
        try{
            // If the dispatcher does not throw, a null manager or a non-String nodeId still makes
            // the next line throw, and the catch turns that into an error result.
            parameterCheck(nodeId);

            MatterNodeModel model = manager.getMatterNode((String)nodeId);

            return WorkflowJsUtil.getSuccessResult(JavaScriptUtility.javaBeanToJS(model));

        }catch(Exception e){
            return WorkflowJsUtil.getErrorResult(e);
        }
    }
    /**
     * 承認ノード実行条件一覧を取得する
     *
     * @param nodeId ノードID
     * @return 承認ノード実行条件情報
     */
    public Scriptable jsFunction_getExecNodeConfig(Object nodeId){
        try{
            parameterCheck(nodeId);

            MatterNodeConfigModel model = manager.getExecNodeConfig((String)nodeId);

            return WorkflowJsUtil.getSuccessResult(JavaScriptUtility.javaBeanToJS(model));

        }catch(Exception e){
            return WorkflowJsUtil.getErrorResult(e);
        }
    }
    /**
     * ノードの処理履歴を取得する
     *
     * @param nodeId ノードID
     * @return 実行済みノードの処理履歴情報
     */
    public Scriptable jsFunction_getProcessHistoryList(Object nodeId){
        try{
            parameterCheck(nodeId);

            MatterProcessHistoryModel[] model = manager.getProcessHistoryList((String)nodeId);

            return WorkflowJsUtil.getSuccessResult(JavaScriptUtility.javaBeanToJS(model));

        }catch(Exception e){
            return WorkflowJsUtil.getErrorResult(e);
        }
    }
    /**
     * ノードの処理履歴の件数を取得する。
     *
     * @param nodeId ノードID
     * @return 件数(int)
     */
    public Scriptable jsFunction_getProcessHistoryListCount(Object nodeId){
        try{
            parameterCheck(nodeId);

            // The int is autoboxed to Integer for javaBeanToJS, so the count travels through the
            // same success wrapper as the models.
            int rstInt = manager.getProcessHistoryListCount((String)nodeId);

            return WorkflowJsUtil.getSuccessResult(JavaScriptUtility.javaBeanToJS(rstInt));

        }catch(Exception e){
            return WorkflowJsUtil.getErrorResult(e);
        }
    }
    /**
     * 承認ノードの最新の処理履歴を取得する
     *
     * @param nodeId ノードID
     * @return 処理履歴情報
     */
    public Scriptable jsFunction_getProcessHistoryLatest(Object nodeId){
        try{
            parameterCheck(nodeId);

            // Yields a single model for one node, while ArcMatterObject's latest-history query
            // returns an array for the whole document.
            MatterProcessHistoryModel model = manager.getProcessHistoryLatest((String)nodeId);

            return WorkflowJsUtil.getSuccessResult(JavaScriptUtility.javaBeanToJS(model));

        }catch(Exception e){
            return WorkflowJsUtil.getErrorResult(e);
        }
    }
    /**
     * パラメータチェック
     *
     * @param nodeId ノードID
     */
    private void parameterCheck(Object nodeId) throws WorkflowException{
        // Checked before the node ID, so an object built from unmatched constructor arguments
        // reports 2029 with the class name rather than the type error 2200.
        if(manager == null){
            WorkflowExceptionDispatcher.dispatchException(
                new WorkflowException(LevelType.ERROR, "IMW.SRV.ERR.2029", CLASS_NAME));

            // Each return after a dispatch keeps the following check from running once an error
            // has been reported.
            return;
        }

        // null also fails instanceof, so a missing node ID reports 2200 just like a number or an
        // object would.
        if(!(nodeId instanceof String)){
            WorkflowExceptionDispatcher.dispatchException(
                new WorkflowException(LevelType.ERROR,
                                      "IMW.SRV.ERR.2200"));
            return;
        }
    }
    /**
     * このクラス名を返します。
     *
     * @return {@value #CLASS_NAME}
     */
    @Override
    public String getClassName(){
        return CLASS_NAME;
    }
}
