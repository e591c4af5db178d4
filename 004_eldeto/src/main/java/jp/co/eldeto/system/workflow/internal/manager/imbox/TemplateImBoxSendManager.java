package jp.co.eldeto.system.workflow.internal.manager.imbox;

import java.util.Map;

import jp.co.eldeto.common.platform.log.Logger;
import jp.co.eldeto.foundation.workflow.application.model.param.TransferParam;
import jp.co.eldeto.foundation.workflow.code.ImBoxType;
import jp.co.eldeto.foundation.workflow.exception.WorkflowException;
import jp.co.eldeto.foundation.workflow.util.WorkflowParameterManager;
import jp.co.eldeto.system.workflow.engine.common.ActionEventType;
import jp.co.eldeto.system.workflow.engine.common.EngineException;
import jp.co.eldeto.system.workflow.engine.core.event.ForwardParams;
import jp.co.eldeto.system.workflow.engine.database.model.ActvExecutableUserDataModel;
import jp.co.eldeto.system.workflow.engine.thread.WorkflowThreadRunner;
import jp.co.eldeto.system.workflow.engine.thread.task.TemplateImBoxSendTask;
import jp.co.eldeto.system.workflow.internal.manager.flow.Flow;
import jp.co.eldeto.system.workflow.util.WorkflowUtil;

/**
 * IM-Boxテンプレート送信タスクマネージャーです。<br>
 * このクラスは各プロセス毎にインスタンスを生成してください。<br>
 */
public class TemplateImBoxSendManager {

    /** 不確定/不正のIM-Boxテンプレート送信で共通使用するテンプレートID(移動) */
    public static final String IMBOX_ID_TRANSFER = "transfer";
    
    /** 不確定/不正のIM-Boxテンプレート送信で共通使用するテンプレートID(個社) */
    public static final String IMBOX_ID_NEGOTIATION = "negotiation";
    
    /** 不確定/不正のIM-Boxテンプレート送信で共通使用するテンプレートID(自動承認) */
    public static final String IMBOX_ID_AUTOPRESS = "autopress";
    
    
    //ロガー
    private static Logger logger = Logger.getLogger(TemplateImBoxSendManager.class);
    
    
    //同期フラグ
    private boolean syncFlag = false;
    
    //IM-Boxテンプレート送信タスク
    private TemplateImBoxSendTask task = null;
    
    //設定オブジェクト
    private Flow flow = null;
    
    //タスク再作成用の引数
    private String loginGroupId = null;
    private String localeId = null;
    private String systemMatterId = null;
    private String arrivedNodeId = null;
    private String actionStartNodeId = null;
    
    /**
     * コンストラクタです。<br>
     * 
     * @param loginGroupId IM-Boxの所有者となるログイン先グループID
     * @param localeId ロケールID
     * @param flow Flow
     * @param systemMatterId システム案件ID
     * @param arrivedNodeId システム案件インスタンスがノードに到達した際のノードID
     * @param actionStartNodeId アクション実行開始時の処理ノードID アクションを実行してない場合はnull
     * @throws EngineException IM-Box送信タスク作成時に問題が発生した場合に発行されます。
     */
    public TemplateImBoxSendManager(String loginGroupId, String localeId, Flow flow, String systemMatterId, String arrivedNodeId, String actionStartNodeId) throws EngineException {
        // One task is built per manager and reused by the send methods until it is handed to a
        // background thread, after which a new one is built. A failure here propagates and no
        // manager is created.
        this.task = new TemplateImBoxSendTask(loginGroupId, localeId, flow, systemMatterId, arrivedNodeId, actionStartNodeId);
        this.loginGroupId = loginGroupId;
        this.localeId = localeId;
        this.systemMatterId = systemMatterId;
        this.arrivedNodeId = arrivedNodeId;
        this.actionStartNodeId = actionStartNodeId;
        
        // Kept only for getImBoxReplaceMapData, which builds a replace map from this flow without
        // executing the task.
        this.flow = flow;
    }

    /**
     * 未処理リスト用IM-Boxの登録を行います。
     * 
     * @param replaceMap 文字置換Map(拡張ユーザーデータテーブル連携用)
     * @param forwardParms フォワードデータ
     * @param actionEventType アクションイベントタイプ
     * @param negoImBoxFlag 個社相談IM-Box登録フラグ
     * @return 登録結果(IM-Boxタスクの実行処理が正常に処理されたかどうかで判断、非同期処理の場合は実エントリ処理完了に関わらずtrue)
     */
    public boolean sendProcessImBox(Map<Object, String> replaceMap, ForwardParams forwardParms, ActionEventType actionEventType, boolean negoImBoxFlag){
        // Only EngineException is turned into a false result; runtime exceptions, such as one from
        // a null forwardParms, still propagate to the caller.
        try {
            //文字置換データの設定
            task.saveReplaceMap(replaceMap);
            
            //フォワードデータの設定
            task.setForwardParms(forwardParms, actionEventType);
            
            // The negotiation type is added only when the caller asks for it and the forward data
            // actually carries negotiation parameters; otherwise only the process type is used.
            if(negoImBoxFlag && forwardParms.getNegoMailParams() != null){
                //IM-Boxタイプの設定
                task.setImBoxType(ImBoxType.imboxTyp_Proc, ImBoxType.imboxTyp_Nego);
            }else{
                //IM-Boxタイプの設定
                task.setImBoxType(ImBoxType.imboxTyp_Proc);
            }
            
            //IM-Boxタスクの実行
            executeImBoxTask(this.task);
            // In asynchronous mode true only means the task was handed to a new thread, not that
            // the entry was written.
            return true;
        } catch (EngineException e) {
            // All send methods log the same message key, so the log does not tell which IM-Box
            // type failed.
            logger.error(WorkflowUtil.getMessage("IMW.SRV.ERR.2107"), e);
            return false;
        }
    }

    
    /**
     * 案件終了結果IM-Boxの登録を行います。
     * 
     * @param replaceMap 文字置換Map(拡張ユーザーデータテーブル連携用)
     * @param forwardParms フォワードデータ
     * @param actionEventType アクションイベントタイプ
     * @return 登録結果(IM-Boxタスクの実行処理が正常に処理されたかどうかで判断、非同期処理の場合は実エントリ処理完了に関わらずtrue)
     */
    public boolean sendResultImBox(Map<Object, String> replaceMap, ForwardParams forwardParms, ActionEventType actionEventType){
        // Same sequence as sendProcessImBox: replace map, then forward data, then type, then
        // execute, with no negotiation variant.
        try {
            //文字置換データの設定
            this.task.saveReplaceMap(replaceMap);
            
            //フォワードデータの設定
            this.task.setForwardParms(forwardParms, actionEventType);
            
            //IM-Boxタイプの設定
            this.task.setImBoxType(ImBoxType.imboxTyp_Result);
            
            //IM-Boxタスクの実行
            executeImBoxTask(this.task);
            return true;
        } catch (EngineException e) {
            logger.error(WorkflowUtil.getMessage("IMW.SRV.ERR.2107"), e);
            return false;
        }
    }

    /**
     * 確認IM-Boxの登録を行います。
     * 
     * @param replaceMap 文字置換Map(拡張ユーザーデータテーブル連携用)
     * @param forwardParms フォワードデータ
     * @param negoImBoxFlag 個社相談IM-Box登録フラグ
     * @return 登録結果(IM-Boxタスクの実行処理が正常に処理されたかどうかで判断、非同期処理の場合は実エントリ処理完了に関わらずtrue)
     */
    public boolean sendConfirmImBox(Map<Object, String> replaceMap, ForwardParams forwardParms, boolean negoImBoxFlag){
        // The action event type is passed as null because a confirm entry has no triggering
        // action.
        try {
            //文字置換データの設定
            this.task.saveReplaceMap(replaceMap);
            
            //フォワードデータの設定
            this.task.setForwardParms(forwardParms, null);
            
            // Same rule as the process send: negotiation is added only if both the flag is set and
            // negotiation parameters exist.
            if(negoImBoxFlag && forwardParms.getNegoMailParams() != null){
                //IM-Boxタイプの設定
                this.task.setImBoxType(ImBoxType.imboxTyp_Cnfm, ImBoxType.imboxTyp_Nego);
            }else{
                //IM-Boxタイプの設定
                this.task.setImBoxType(ImBoxType.imboxTyp_Cnfm);
            }
            
            //IM-Boxタスクの実行
            executeImBoxTask(this.task);
            return true;
        } catch (EngineException e) {
            logger.error(WorkflowUtil.getMessage("IMW.SRV.ERR.2107"), e);
            return false;
        }
    }

    /**
     * 参照と個社相談の送信
     * 
     * @param replaceMap 文字置換Map(拡張ユーザーデータテーブル連携用)
     * @param forwardParms フォワードデータ
     * @return 実行結果
     */
    public boolean sendRefAndNegoImBox(Map<Object, String> replaceMap, ForwardParams forwardParms) {
        // The reference type is always set; negotiation is set by a separate call only when
        // negotiation parameters are present, with no flag check.
        try {
            //文字置換データの設定
            this.task.saveReplaceMap(replaceMap);
            
            //フォワードデータの設定
            this.task.setForwardParms(forwardParms, null);
            
            //IM-Boxタイプの設定
            this.task.setImBoxType(ImBoxType.imboxTyp_Ref);
            
            // A null forwardParms fails here or earlier with a runtime exception that the catch
            // below does not handle.
            if(forwardParms.getNegoMailParams() != null){
                //IM-Boxタイプの設定
                this.task.setImBoxType(ImBoxType.imboxTyp_Nego);
            }
            
            //IM-Boxタスクの実行
            executeImBoxTask(this.task);
            return true;
        } catch (EngineException e) {
            logger.error(WorkflowUtil.getMessage("IMW.SRV.ERR.2107"), e);
            return false;
        }
    }

    /**
     * 委譲の送信を行います。<br>
     * 
     * @param replaceMap 文字置換Map(拡張ユーザーデータテーブル連携用)
     * @param transferParam 委譲実行データ
     * @param noticeComment 通知コメント
     * @param extendUserDatas 分岐・合流アクティビティの場合、拡張ユーザー情報に分岐パスのトークンを置換したものを設定してください。
     * @return 実行結果
     */
    public boolean sendTransferImBox(Map<Object, String> replaceMap, TransferParam transferParam, String noticeComment, ActvExecutableUserDataModel[] extendUserDatas) {
        // Transfer uses its own data setter instead of forward data, so no action event type is
        // involved.
        try {
            //文字置換データの設定
            this.task.saveReplaceMap(replaceMap);
            
            //委譲用IM-Boxデータの設定
            this.task.setTransferImBoxData(transferParam, noticeComment, extendUserDatas);
            
            //IM-Boxタイプの設定
            this.task.setImBoxType(ImBoxType.imboxTyp_Trans);
            
            //IM-Boxタスクの実行
            executeImBoxTask(this.task);
            return true;
        } catch (EngineException e) {
            logger.error(WorkflowUtil.getMessage("IMW.SRV.ERR.2107"), e);
            return false;
        }
    }

    /**
     * 個社相談の送信を行います。
     * 
     * @param replaceMap 文字置換Map(拡張ユーザーデータテーブル連携用)
     * @param forwardParms フォワードデータ
     * @return 実行結果
     */
    public boolean sendNegoImBox(Map<Object, String> replaceMap, ForwardParams forwardParms) {
        // Without negotiation parameters nothing is configured or executed, and the call still
        // reports success.
        try {
            //結果に関わらず、処理が「成功」したことにする
            if(forwardParms.getNegoMailParams() == null){
                return true;
            }
            
            //文字置換データの設定
            this.task.saveReplaceMap(replaceMap);
            
            //フォワードデータの設定
            this.task.setForwardParms(forwardParms, null);
            
            //IM-Boxタイプの設定
            this.task.setImBoxType(ImBoxType.imboxTyp_Nego);
            
            //IM-Boxタスクの実行
            executeImBoxTask(this.task);
            return true;
        } catch (EngineException e) {
            logger.error(WorkflowUtil.getMessage("IMW.SRV.ERR.2107"), e);
            return false;
        }
    }

    /**
     * 自動承認時の承認IM-Boxの送信を行います。
     * 
     * @param replaceMap 文字置換Map(拡張ユーザーデータテーブル連携用)
     * @param actionId アクションID
     * @return 実行結果
     */
    public boolean sendPressImBox(Map<Object, String> replaceMap, String actionId) {
        // No forward data is set for this send; only the replace map, the type and the action ID
        // are given to the task.
        try {
            //文字置換データの設定
            this.task.saveReplaceMap(replaceMap);
            
            //IM-Boxタイプの設定
            this.task.setImBoxType(ImBoxType.imboxTyp_Press);
            // The action ID is set after the type, just before execution.
            this.task.setPressActionId(actionId);
            
            //IM-Boxタスクの実行
            executeImBoxTask(this.task);
            return true;
        } catch (EngineException e) {
            logger.error(WorkflowUtil.getMessage("IMW.SRV.ERR.2107"), e);
            return false;
        }
    }
    
    
    
    
    /**
     * IM-Boxタスクの実行を行います。
     * 
     * @param task IM-Boxタスク
     * @throws EngineException タスクの実行準備または実行に失敗した場合に発行されます。
     */
    private void executeImBoxTask(TemplateImBoxSendTask task) throws EngineException{
        // Stays null if reading the parameter fails, and null is treated as asynchronous.
        String aSyncFlag = null;
        
        // A failure to read the parameter is ignored on purpose so that sending still proceeds
        // with the default mode.
        try {
            WorkflowParameterManager pManager = new WorkflowParameterManager();
            //非同期用パラメータ
            aSyncFlag = pManager.getParameter("arrive-process-async");
        } catch (WorkflowException e) {
        }
        
        // Execution is synchronous only when the parameter is exactly "false" or setSyncFlag(true)
        // was called. Any other value, including null, starts a thread.
        if(!"false".equals(aSyncFlag) && !this.syncFlag){
        	//IM-Boxタスクの登録処理
        	WorkflowThreadRunner thread = new WorkflowThreadRunner();
        	// The thread receives this same task instance.
        	thread.addTask(task);
        	// The handed-over task belongs to the thread; later sends use a new task.
        	this.task = new TemplateImBoxSendTask(this.loginGroupId, this.localeId, this.flow, this.systemMatterId, this.arrivedNodeId, this.actionStartNodeId);
        	try {
				// A failure here is wrapped so callers see it through their existing
				// EngineException handling and return false.
				thread.addWorkflowBaseParamater(false);
			} catch (WorkflowException e) {
				// Wrapping keeps the checked exception type that the public send methods catch.
				throw new EngineException(e);
			}
        	// Each asynchronous call starts its own unmanaged thread. The caller does not wait for
        	// it, and errors inside it do not reach this method.
        	Thread threadRun= new Thread(thread);
        	threadRun.start();
        }else{
        	//IM-Boxタスクの登録処理
        	task.execute();
        }
    }

    /**
     * 同期フラグを設定します。
     * 
     * @param aSyncFlag true:同期有効
     */
    public void setSyncFlag(boolean aSyncFlag){
    	// true forces synchronous execution for every later send through this manager, whatever
    	// the system parameter says.
    	this.syncFlag = aSyncFlag;
    }

    /**
     * フォワードデータにて、ImBoxのReplaceMapデータを取得します。
     * 複数データを一度に取得することを想定しています。
     * 
     * @param forwardParms フォワードデータ
     * @param actionEventType アクションイベントタイプ
     * @param imboxTypes IMBox種別群
     * @return 配列に格納されているIMBox種別情報をもとに作成したReplaceMap、IMBox種別群がnullの場合はnull
     * @throws WorkflowException ReplaceMap作成時の処理にエラーが発生した場合に発行
     */
    public Map<Object, String> getImBoxReplaceMapData(ForwardParams forwardParms, ActionEventType actionEventType, ImBoxType... imboxTypes) throws WorkflowException{
        // Only an explicit null array returns null. An empty varargs call still configures the
        // task and builds a map.
        if(imboxTypes == null){
            return null;
        }
        
        //フォワードデータの設定
        this.task.setForwardParms(forwardParms, actionEventType);
        
        //IM-Boxタイプの設定
        this.task.setImBoxType(imboxTypes);
        
        // The task is configured but never executed here, and no replace map is saved first.
        // WorkflowException is not caught and reaches the caller.
        return this.task.createReplaceMap(this.flow);
    }

}
