/*
 * Gives scripts read access to one archived document through an ArcMatter held in manager.
 * jsConstructor chooses a private constructor by how many String arguments it gets, and otherwise
 * returns an object with no manager. Every jsFunction_ query follows one shape: parameterCheck
 * reports a null manager, the matching ArcMatter getter supplies a model, array, String or int,
 * JavaScriptUtility.javaBeanToJS converts it, and WorkflowJsUtil.getSuccessResult wraps it. Any
 * Exception thrown along the way is caught and returned through WorkflowJsUtil.getErrorResult, so
 * scripts get a result object in both cases. No query takes a node ID, and only
 * jsFunction_getMatterProperty takes an argument.
 */
package jp.co.eldeto.system.workflow.javascript.application.general;

import java.io.Serializable;

import jp.co.eldeto.foundation.workflow.application.general.ArcMatter;
import jp.co.eldeto.foundation.workflow.application.model.ArcMatterModel;
import jp.co.eldeto.foundation.workflow.application.model.MatterAttachFileModel;
import jp.co.eldeto.foundation.workflow.application.model.MatterCnfmHistoryModel;
import jp.co.eldeto.foundation.workflow.application.model.MatterFlowModel;
import jp.co.eldeto.foundation.workflow.application.model.MatterNodeWithProcessTypeModel;
import jp.co.eldeto.foundation.workflow.application.model.MatterProcessHistoryModel;
import jp.co.eldeto.foundation.workflow.application.model.NodeProgressModel;
import jp.co.eldeto.foundation.workflow.application.model.UserMatterPropertyModel;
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
 * 文書アーカイブの文書を扱うScriptableObject
 */
public class ArcMatterObject extends ScriptableObject implements Serializable {
    /** シリアルバージョンUID */
    private static final long serialVersionUID = 8745973155851486900L;
    /**
     * Used both as the argument of error IMW.SRV.ERR.2029 and as the value of getClassName.
     */
    private static final String CLASS_NAME = "ArcMatter";

    /**
     * Transient, so deserialization leaves it null just like the public no-argument constructor;
     * parameterCheck reports that state before each query.
     */
    private transient ArcMatter manager = null;

    /** コンストラクタ */
    public ArcMatterObject(){
    }

    /** コンストラクタ */
    private ArcMatterObject(String systemMatterId, String archiveMonth){
        // Two arguments are systemMatterId and archiveMonth; the longer forms prepend localeId and
        // then loginGroupId, so the position of systemMatterId moves with the count.
        manager = new ArcMatter(systemMatterId, archiveMonth);
    }
    /** コンストラクタ */
    private ArcMatterObject(String localeId, String systemMatterId, String archiveMonth){
        manager = new ArcMatter(localeId, systemMatterId, archiveMonth);
    }
    /** コンストラクタ */
    private ArcMatterObject(String loginGroupId, String localeId, String systemMatterId, String archiveMonth){
        manager = new ArcMatter(loginGroupId, localeId, systemMatterId, archiveMonth);
    }
    /** static constructor */
    public static Object jsConstructor(Context cx, Object[] args, Function ctorObj, boolean inNewExpr){
        if(!inNewExpr){
            // If not called as a constructor, return null.
            return null;
        }
        try{
            // For example the arguments ("x", "y") take this branch, while ("x", null) fail the
            // instanceof test and fall through to the manager-less object.
            if(args.length == 2 && args[0] instanceof String && args[1] instanceof String){
                return new ArcMatterObject(
                    (String)args[0],
                    (String)args[1]);
            }
            if(args.length == 3 && args[0] instanceof String && args[1] instanceof String && args[2] instanceof String){
                return new ArcMatterObject(
                    (String)args[0],
                    (String)args[1],
                    (String)args[2]);
            }
            if(args.length == 4 && args[0] instanceof String && args[1] instanceof String && args[2] instanceof String && args[3] instanceof String){
                return new ArcMatterObject(
                    (String)args[0],
                    (String)args[1],
                    (String)args[2],
                    (String)args[3]);
            }
            // Any other argument list, such as none or five Strings, still yields an object, but
            // each later query on it returns an error result instead of data.
            return new ArcMatterObject();
        }catch(Exception e){
            // An exception from the ArcMatter constructor is not passed on; the script gets the
            // same manager-less object and sees the problem only as error results from later
            // queries.
            return new ArcMatterObject();
        }
    }
    /**
     * 定数
     *
     * @param localeId localeId
     * @param systemMatterId システム文書ID
     * @param archiveMonth アーカイブ月
     */
    public static void jsConst_ArcMatter(String localeId, String systemMatterId, String archiveMonth){
    }
    /**
     * 定数
     *
     * @param loginGroupId ログイングループID
     * @param localeId localeId
     * @param systemMatterId システム文書ID
     * @param archiveMonth アーカイブ月
     */
    public static void jsConst_ArcMatter(String loginGroupId, String localeId, String systemMatterId, String archiveMonth){
    }
    /**
     * 文書を取得する
     *
     * @return ワークフロー文書情報
     */
    public Scriptable jsFunction_getMatter(){
        try{
            // If dispatchException does not throw, the call on a null manager below still raises a
            // NullPointerException, which the catch returns as an error result.
            parameterCheck();

            ArcMatterModel model = manager.getMatter();

            return WorkflowJsUtil.getSuccessResult(JavaScriptUtility.javaBeanToJS(model));

        }catch(Exception e){
            return WorkflowJsUtil.getErrorResult(e);
        }
    }
    /**
     * 処理履歴リストを取得する。
     *
     * @return 実行済みノードの処理履歴情報(MatterProcessHistoryModel)の配列
     */
    public Scriptable jsFunction_getProcessHistoryList(){
        try{
            parameterCheck();

            MatterProcessHistoryModel[] model = manager.getProcessHistoryList();

            return WorkflowJsUtil.getSuccessResult(JavaScriptUtility.javaBeanToJS(model));

        }catch(Exception e){
            return WorkflowJsUtil.getErrorResult(e);
        }
    }
    /**
     * 処理履歴の件数を取得する。
     *
     * @return 件数(int)
     */
    public Scriptable jsFunction_getProcessHistoryListCount(){
        try{
            parameterCheck();

            // The int count is autoboxed to Integer before javaBeanToJS, so counts travel through
            // the same success wrapper as objects.
            int rstInt = manager.getProcessHistoryListCount();

            return WorkflowJsUtil.getSuccessResult(JavaScriptUtility.javaBeanToJS(rstInt));

        }catch(Exception e){
            return WorkflowJsUtil.getErrorResult(e);
        }
    }
    /**
     * 承認ノードの最新の処理履歴リストを取得する。
     * @return 処理履歴情報(MatterProcessHistoryModel)の配列
     */
    public Scriptable jsFunction_getProcessHistoryLatestList(){
        try{
            parameterCheck();

            // Returns an array for the whole document, unlike the node-level query in
            // ArcMatterNodeObject, which yields one model for one node ID.
            MatterProcessHistoryModel[] model = manager.getProcessHistoryLatestList();

            return WorkflowJsUtil.getSuccessResult(JavaScriptUtility.javaBeanToJS(model));

        }catch(Exception e){
            return WorkflowJsUtil.getErrorResult(e);
        }
    }
    /**
     * 確認リストを取得する。
     *
     * @return 承認ノード確認者を表す ID(MatterCnfmHistoryModel)の配列
     */
    public Scriptable jsFunction_getCnfmHistoryList(){
        try{
            parameterCheck();

            MatterCnfmHistoryModel[] model = manager.getCnfmHistoryList();

            // An empty array or a zero count is still wrapped as a success, because only an
            // exception leads to getErrorResult.
            return WorkflowJsUtil.getSuccessResult(JavaScriptUtility.javaBeanToJS(model));

        }catch(Exception e){
            return WorkflowJsUtil.getErrorResult(e);
        }
    }
    /**
     * 確認の件数を取得する
     *
     * @return 確認リストの件数(int)
     */
    public Scriptable jsFunction_getCnfmHistoryListCount(){
        try{
            parameterCheck();

            int rstInt = manager.getCnfmHistoryListCount();

            return WorkflowJsUtil.getSuccessResult(JavaScriptUtility.javaBeanToJS(rstInt));

        }catch(Exception e){
            return WorkflowJsUtil.getErrorResult(e);
        }
    }
    /**
     * 添付ファイルリストを取得する
     *
     * @return 添付ファイル情報(MatterAttachFileModel)の配列
     */
    public Scriptable jsFunction_getAttachFileList(){
        try{
            parameterCheck();

            MatterAttachFileModel[] model = manager.getAttachFileList();

            return WorkflowJsUtil.getSuccessResult(JavaScriptUtility.javaBeanToJS(model));

        }catch(Exception e){
            return WorkflowJsUtil.getErrorResult(e);
        }
    }
    /**
     * 添付ファイル件数を取得する
     *
     * @return 添付ファイル件数(int)
     */
    public Scriptable jsFunction_getAttachFileListCount(){
        try{
            parameterCheck();

            int rstInt = manager.getAttachFileListCount();

            return WorkflowJsUtil.getSuccessResult(JavaScriptUtility.javaBeanToJS(rstInt));

        }catch(Exception e){
            return WorkflowJsUtil.getErrorResult(e);
        }
    }
    /**
     * 文書プロパティを取得する
     *
     * @param key プロパティキー
     * @return プロパティ情報
     */
    public Scriptable jsFunction_getMatterProperty(Object key){
        try{
            parameterCheck();

            // key reaches this cast without an instanceof test. A non-String value throws
            // ClassCastException, which the catch returns as an error result. null casts to a null
            // String and is passed on to getMatterProperty.
            UserMatterPropertyModel model = manager.getMatterProperty((String)key);

            return WorkflowJsUtil.getSuccessResult(JavaScriptUtility.javaBeanToJS(model));

        }catch(Exception e){
            return WorkflowJsUtil.getErrorResult(e);
        }
    }
    /**
     * 文書プロパティの一覧を取得する
     *
     * @return ワークフロー文書プロパティ情報(UserMatterPropertyModel)の配列
     */
    public Scriptable jsFunction_getMatterPropertyList(){
        try{
            parameterCheck();

            // Returns every property as an array, whereas getMatterProperty above returns one
            // model per key.
            UserMatterPropertyModel[] model = manager.getMatterPropertyList();

            return WorkflowJsUtil.getSuccessResult(JavaScriptUtility.javaBeanToJS(model));

        }catch(Exception e){
            return WorkflowJsUtil.getErrorResult(e);
        }
    }
    /**
     * 文書プロパティ件数を取得する
     *
     * @return 文書プロパティ件数
     */
    public Scriptable jsFunction_getMatterPropertyListCount(){
        try{
            parameterCheck();

            int rstInt = manager.getMatterPropertyListCount();

            return WorkflowJsUtil.getSuccessResult(JavaScriptUtility.javaBeanToJS(rstInt));

        }catch(Exception e){
            return WorkflowJsUtil.getErrorResult(e);
        }
    }
    /**
     * 実行された承認ノード一覧、起算ノードを取得する
     *
     * @return 承認ノード情報（処理類型あり）
     */
    public Scriptable jsFunction_getExecNodeListWithProcessType(){
        try{
            parameterCheck();

            // Same model type as jsFunction_getMasterNodeListWithProcessType below; the two differ
            // only in which ArcMatter getter supplies the array.
            MatterNodeWithProcessTypeModel[] model = manager.getExecNodeListWithProcessType();

            return WorkflowJsUtil.getSuccessResult(JavaScriptUtility.javaBeanToJS(model));

        }catch(Exception e){
            return WorkflowJsUtil.getErrorResult(e);
        }
    }
    /**
     * マスターバージョンの承認ノード、起算ノードを取得する
     *
     * @return 承認ノード情報（処理類型あり）
     */
    public Scriptable jsFunction_getMasterNodeListWithProcessType(){
        try{
            parameterCheck();

            MatterNodeWithProcessTypeModel[] model = manager.getMasterNodeListWithProcessType();

            return WorkflowJsUtil.getSuccessResult(JavaScriptUtility.javaBeanToJS(model));

        }catch(Exception e){
            return WorkflowJsUtil.getErrorResult(e);
        }
    }
    /**
     * 実行フローを取得する
     *
     * @return ワークフローフロー情報
     */
    public Scriptable jsFunction_getExecFlow(){
        try{
            parameterCheck();

            MatterFlowModel model = manager.getExecFlow();

            return WorkflowJsUtil.getSuccessResult(JavaScriptUtility.javaBeanToJS(model));

        }catch(Exception e){
            return WorkflowJsUtil.getErrorResult(e);
        }
    }
    /**
     * 実行フロー情報を文字列で取得する
     *
     * @return ワークフローフロー情報（文字列）
     */
    public Scriptable jsFunction_getExecFlowXML(){
        try{
            parameterCheck();

            // The flow arrives as a String, yet it still goes through javaBeanToJS and
            // getSuccessResult like the MatterFlowModel from jsFunction_getExecFlow.
            String model = manager.getExecFlowXML();

            return WorkflowJsUtil.getSuccessResult(JavaScriptUtility.javaBeanToJS(model));

        }catch(Exception e){
            return WorkflowJsUtil.getErrorResult(e);
        }
    }
    /**
     * マスターフローを取得する
     *
     * @return ワークフローフロー情報
     */
    public Scriptable jsFunction_getMasterFlow(){
        try{
            parameterCheck();

            MatterFlowModel model = manager.getMasterFlow();

            return WorkflowJsUtil.getSuccessResult(JavaScriptUtility.javaBeanToJS(model));

        }catch(Exception e){
            return WorkflowJsUtil.getErrorResult(e);
        }
    }
    /**
     * マスターフローXMLを取得する
     *
     * @return ワークフローフロー情報（文字列）
     */
    public Scriptable jsFunction_getMasterFlowXML(){
        try{
            parameterCheck();

            // Master counterpart of jsFunction_getExecFlowXML, with the same handling of the
            // String result.
            String model = manager.getMasterFlowXML();

            return WorkflowJsUtil.getSuccessResult(JavaScriptUtility.javaBeanToJS(model));

        }catch(Exception e){
            return WorkflowJsUtil.getErrorResult(e);
        }
    }
    /**
     * 参照権限を付与されたユーザのリストを取得する
     *
     * @return 参照権限を付与されたユーザID
     */
    public Scriptable jsFunction_getRefAuthUserList(){
        try{
            parameterCheck();

            // An array of user ID strings; the count query below asks the manager for the number
            // separately rather than measuring this array.
            String[] model = manager.getRefAuthUserList();

            return WorkflowJsUtil.getSuccessResult(JavaScriptUtility.javaBeanToJS(model));

        }catch(Exception e){
            return WorkflowJsUtil.getErrorResult(e);
        }
    }
    /**
     * 参照権限を付与されたユーザの件数を取得する
     *
     * @return 参照権限を付与されたユーザ数
     */
    public Scriptable jsFunction_getRefAuthUserListCount(){
        try{
            parameterCheck();

            int rstInt = manager.getRefAuthUserListCount();

            return WorkflowJsUtil.getSuccessResult(JavaScriptUtility.javaBeanToJS(rstInt));

        }catch(Exception e){
            return WorkflowJsUtil.getErrorResult(e);
        }
    }
    /**
     * 承認ノードの進捗状況一覧を取得する
     *
     * @return 進捗状況情報(NodeProgressModel)の配列
     */
    public Scriptable jsFunction_getNodeProgressList(){
        try{
            parameterCheck();

            NodeProgressModel[] model = manager.getNodeProgressList();

            return WorkflowJsUtil.getSuccessResult(JavaScriptUtility.javaBeanToJS(model));

        }catch(Exception e){
            return WorkflowJsUtil.getErrorResult(e);
        }
    }
    /**
     * パラメータチェック
     */
    private void parameterCheck() throws WorkflowException{
        // There is no argument to validate here, unlike the check in ArcMatterNodeObject, so a
        // null manager is the only condition reported.
        if(manager == null){
            WorkflowExceptionDispatcher.dispatchException(
                new WorkflowException(LevelType.ERROR, "IMW.SRV.ERR.2029", CLASS_NAME));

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
