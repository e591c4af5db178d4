/*
 * Exposes WorkflowFlowResultUtil.getProcessHistoryForDisplay to scripts as the class
 * WorkflowFlowResultUtil. A script creates an instance with new and no arguments. The single
 * instance method checks that the two history lists are JavaScript arrays, then converts all three
 * arguments to Java model arrays. It returns the reordered history as a success result. The class
 * has no instance fields, so nothing is kept between calls.
 */
package jp.co.eldeto.system.workflow.javascript.util;

import java.io.Serializable;

import jp.co.eldeto.foundation.workflow.application.model.MatterActvNodeModel;
import jp.co.eldeto.foundation.workflow.application.model.MatterProcessHistoryModel;
import jp.co.eldeto.foundation.workflow.exception.WorkflowException;
import jp.co.eldeto.jssp.util.JavaScriptUtility;
import jp.co.eldeto.system.javascript.Context;
import jp.co.eldeto.system.javascript.Function;
import jp.co.eldeto.system.javascript.NativeArray;
import jp.co.eldeto.system.javascript.Scriptable;
import jp.co.eldeto.system.javascript.ScriptableObject;
import jp.co.eldeto.system.workflow.exception.LevelType;
import jp.co.eldeto.system.workflow.exception.WorkflowExceptionDispatcher;
import jp.co.eldeto.system.workflow.util.WorkflowFlowResultUtil;
import jp.co.eldeto.system.workflow.util.WorkflowJsUtil;

/**
 * ワークフローフロー情報による結果取得API
 */
public class WorkflowFlowResultUtilObject extends ScriptableObject implements Serializable {

    private static final long serialVersionUID = 7346521099873637691L;

    /**
     * クラス名
     */
    private static final String CLASS_NAME = "WorkflowFlowResultUtil";

    /**
     * コンストラクタ
     */
    public WorkflowFlowResultUtilObject() {
        super();
    }

    /**
     * JavaScriptのコンストラクタ呼び出し
     * @param cx
     * @param args
     * @param ctorObj
     * @param inNewExpr
     * @return
     */
    public static Object jsConstructor(Context cx, Object[] args,
            Function ctorObj, boolean inNewExpr) {
        if (!inNewExpr) {
            return null;
        }
        try {
            // For example, new WorkflowFlowResultUtil() returns an object, while new
            // WorkflowFlowResultUtil(x) returns null, as does a call without new.
            if (args.length == 0) {
                return new WorkflowFlowResultUtilObject();
            } else {
                return null;
            }
            
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * コンストラクタ
     */
    public static void jsConst_WorkflowFlowResultUtil() {
        return;
    }
    
    /**
     * JavaScriptのクラス名取得
     * @return String クラス名
     */
    public String getClassName() {
        return CLASS_NAME;
    }
    
    /**
     * ワークフローの各プロセス履歴を表示用に取得します。
     * @param latestList PROCESS_OID単位で最新の操作日を取得 MatterProcessHistoryArray
     * @param allList 全処理履歴 MatterProcessHistoryArray
     * @param actvNodeList 参照日順並び替えのnodeid格納されたArray
     * @return 並び替え後の処理履歴
     */
    public Scriptable jsFunction_getProcessHistoryForDisplay(Object latestList, Object allList,
            Object actvNodeList) {
        try {
            // parameterCheck covers only latestList and allList; actvNodeList goes to conversion
            // without a type check.
            parameterCheck(latestList, allList);

            MatterProcessHistoryModel[] latestListModel = null;
            latestListModel =
                    (MatterProcessHistoryModel[])JavaScriptUtility.jsToJavaBean(latestList,
                            MatterProcessHistoryModel[].class);

            MatterProcessHistoryModel[] allListModel = null;
            allListModel =
                    (MatterProcessHistoryModel[])JavaScriptUtility.jsToJavaBean(allList,
                            MatterProcessHistoryModel[].class);

            MatterActvNodeModel[] actvNodeListModel = null;
            actvNodeListModel =
                    (MatterActvNodeModel[])JavaScriptUtility.jsToJavaBean(actvNodeList,
                        MatterActvNodeModel[].class);

            // The converted arrays are passed in the order latest, all, then active nodes, and the
            // Java result is converted back with javaBeanToJS before wrapping.
            return WorkflowJsUtil
                    .getSuccessResult(
                        JavaScriptUtility.javaBeanToJS(WorkflowFlowResultUtil
                            .getProcessHistoryForDisplay(latestListModel, allListModel,
                                actvNodeListModel)));
        } catch (Exception e) {
            // Catches conversion failures, exceptions from the static call, and any
            // WorkflowException thrown out of parameterCheck, returning each as an error result.
            return WorkflowJsUtil.getErrorResult(e);
        }
    }

    /**
     * 引数チェック
     * @param latestList
     * @param allList
     * @throws WorkflowException
     */
    private void parameterCheck(Object latestList,
            Object allList) throws WorkflowException {

        // If the dispatch call returns normally, this method returns and the caller goes on to
        // conversion. If it throws, the declared WorkflowException reaches the caller's catch and
        // becomes an error result.
        if (!(latestList instanceof NativeArray)) {
            // 引数エラー
            WorkflowExceptionDispatcher.dispatchException(new WorkflowException(
                    LevelType.ERROR, "IMW.SRV.ERR.2200"));
            return;
        }
        if (!(allList instanceof NativeArray)) {
            // 引数エラー
            WorkflowExceptionDispatcher.dispatchException(new WorkflowException(
                    LevelType.ERROR, "IMW.SRV.ERR.2200"));
            return;
        }
    }
}
