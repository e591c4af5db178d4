package jp.co.eldeto.system.workflow.internal.manager.mail;

import java.util.Map;

import jp.co.eldeto.common.platform.log.Logger;
import jp.co.eldeto.foundation.workflow.application.model.param.TransferParam;
import jp.co.eldeto.foundation.workflow.code.MailType;
import jp.co.eldeto.foundation.workflow.exception.WorkflowException;
import jp.co.eldeto.foundation.workflow.util.WorkflowParameterManager;
import jp.co.eldeto.system.workflow.engine.common.ActionEventType;
import jp.co.eldeto.system.workflow.engine.common.EngineException;
import jp.co.eldeto.system.workflow.engine.core.event.ForwardParams;
import jp.co.eldeto.system.workflow.engine.database.model.ActvExecutableUserDataModel;
import jp.co.eldeto.system.workflow.engine.thread.WorkflowThreadRunner;
import jp.co.eldeto.system.workflow.engine.thread.task.TemplateMailSendTask;
import jp.co.eldeto.system.workflow.internal.manager.flow.Flow;
import jp.co.eldeto.system.workflow.util.WorkflowUtil;

/**
 * メールテンプレートタスクマネージャーです。<br>
 * このクラスは各プロセス毎にインスタンスを生成してください。<br>
 */
public class TemplateMailSendManager {

    /** 移動通知/不確定/不正のメールテンプレート送信で共通使用するテンプレートID(移動) */
    public static final String MAIL_ID_TRANSFER = "transfer";

    /** 移動通知/不確定/不正のメールテンプレート送信で共通使用するテンプレートID(個社) */
    public static final String MAIL_ID_NEGOTIATION = "negotiation";
    
    /** 移動通知/不確定/不正のメールテンプレート送信で共通使用するテンプレートID(自動承認) */
    public static final String MAIL_ID_AUTOPRESS = "autopress";
    
    
    //ロガー
    private static Logger logger = Logger.getLogger(TemplateMailSendManager.class);
    
    
    //同期フラグ
    private boolean syncFlag = false;
    
    //メールテンプレート送信タスク
    private TemplateMailSendTask task = null;
    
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
     * @param loginGroupId 所有者となるログイン先グループID
     * @param localeId ロケールID
     * @param flow Flow
     * @param systemMatterId システム案件ID
     * @param arrivedNodeId システム案件インスタンスがノードに到達した際のノードID
     * @param actionStartNodeId アクション実行開始時の処理ノードID アクションを実行してない場合はnull
     * @throws EngineException メール送信タスク作成時に問題が発生した場合に発行されます。
     */
    public TemplateMailSendManager(String loginGroupId, String localeId, Flow flow, String systemMatterId, String arrivedNodeId, String actionStartNodeId) throws EngineException {
        // One task is built per manager and reused by the send methods until it is handed to a
        // background thread, so each call reconfigures the current object. A failure here
        // propagates and no manager is created.
        this.task = new TemplateMailSendTask(loginGroupId, localeId, flow, systemMatterId, arrivedNodeId, actionStartNodeId);
        
        // Kept for getMailReplaceMapData and for building a new task after asynchronous sending.
        this.flow = flow;
        this.loginGroupId = loginGroupId;
        this.localeId = localeId;
        this.systemMatterId = systemMatterId;
        this.arrivedNodeId = arrivedNodeId;
        this.actionStartNodeId = actionStartNodeId;
    }

    /**
     * 処理メール送信を行います。
     * 
     * @param replaceMap 文字置換Map(拡張ユーザーデータテーブル連携用)
     * @param forwardParms フォワードデータ
     * @param actionEventType アクションイベントタイプ
     * @param negoMailFlag 個社相談メール送信フラグ
     * @return 登録結果(メール送信タスクの実行処理が正常に処理されたかどうかで判断、非同期処理の場合は実エントリ処理完了に関わらずtrue)
     */
    public boolean sendProcessMail(Map<Object, String> replaceMap, ForwardParams forwardParms, ActionEventType actionEventType, boolean negoMailFlag){
        // Only EngineException becomes false; runtime exceptions, such as one from a null
        // forwardParms, propagate.
        try {
            //文字置換データの設定
            this.task.saveReplaceMap(replaceMap);
            
            //フォワードデータの設定
            this.task.setForwardParms(forwardParms, actionEventType);
            
            // Negotiation mail is added only if the flag is set and the forward data carries
            // negotiation parameters.
            if(negoMailFlag && forwardParms.getNegoMailParams() != null){
                //メールタイプの設定
                this.task.setMailType(MailType.mailTyp_Proc, MailType.mailTyp_Nego);
            }else{
                //メールタイプの設定
                this.task.setMailType(MailType.mailTyp_Proc);
            }
            
            //メール送信タスクの実行
            executeMailTask(this.task);
            // In asynchronous mode true only means a thread was started, not that mail was sent.
            return true;
        } catch (EngineException e) {
            // Every send method logs the same message key regardless of mail type.
            logger.error(WorkflowUtil.getMessage("IMW.SRV.ERR.2062"), e);
            return false;
        }
    }

    /**
     * 結果のメール送信を行います。<br>
     * 
     * @param replaceMap 文字置換Map(拡張ユーザーデータテーブル連携用)
     * @param forwardParms フォワードデータ
     * @param actionEventType アクションイベントタイプ
     * @return 実行結果
     */
    public boolean sendResultMail(Map<Object, String> replaceMap, ForwardParams forwardParms, ActionEventType actionEventType){
        // Replace map, forward data, type, then execute; there is no negotiation variant for
        // results.
        try {
            //文字置換データの設定
            this.task.saveReplaceMap(replaceMap);
            
            //フォワードデータの設定
            this.task.setForwardParms(forwardParms, actionEventType);
            
            //メールタイプの設定
            this.task.setMailType(MailType.mailTyp_Result);
            
            //メール送信タスクの実行
            executeMailTask(this.task);
            return true;
        } catch (EngineException e) {
            logger.error(WorkflowUtil.getMessage("IMW.SRV.ERR.2062"), e);
            return false;
        }
    }

    /**
     * 確認メール送信を行います。
     * 
     * @param replaceMap 文字置換Map(拡張ユーザーデータテーブル連携用)
     * @param forwardParms フォワードデータ
     * @param negoMailFlag 個社相談送信フラグ
     * @return 登録結果(メール送信タスクの実行処理が正常に処理されたかどうかで判断、非同期処理の場合は実エントリ処理完了に関わらずtrue)
     */
    public boolean sendConfirmMail(Map<Object, String> replaceMap, ForwardParams forwardParms, boolean negoMailFlag){
        // The action event type is null because confirmation is not tied to an action.
        try {
            //文字置換データの設定
            this.task.saveReplaceMap(replaceMap);
            
            //フォワードデータの設定
            this.task.setForwardParms(forwardParms, null);
            
            // Negotiation is added only when both the flag and negotiation parameters are present.
            if(negoMailFlag && forwardParms.getNegoMailParams() != null){
                //メールタイプの設定
                this.task.setMailType(MailType.mailTyp_Cnfm, MailType.mailTyp_Nego);
            }else{
                //メールタイプの設定
                this.task.setMailType(MailType.mailTyp_Cnfm);
            }
            
            //メール送信タスクの実行
            executeMailTask(this.task);
            return true;
        } catch (EngineException e) {
            logger.error(WorkflowUtil.getMessage("IMW.SRV.ERR.2062"), e);
            return false;
        }
    }

    /**
     * 参照メールと個社相談メールを送信を行います。
     * 
     * @param replaceMap 文字置換Map(拡張ユーザーデータテーブル連携用)
     * @param forwardParms フォワードデータ
     * @return 実行結果
     */
    public boolean sendRefAndNegoMail(Map<Object, String> replaceMap, ForwardParams forwardParms) {
        // Reference mail is always set; negotiation is set separately only when parameters exist,
        // with no flag check.
        try {
            //文字置換データの設定
            this.task.saveReplaceMap(replaceMap);
            
            //フォワードデータの設定
            this.task.setForwardParms(forwardParms, null);
            
            //メールタイプの設定
            this.task.setMailType(MailType.mailTyp_Ref);
            
            // A null forwardParms causes a runtime exception that the catch does not handle.
            if(forwardParms.getNegoMailParams() != null){
                //メールタイプの設定
                this.task.setMailType(MailType.mailTyp_Nego);
            }
            
            //メール送信タスクの実行
            executeMailTask(this.task);
            return true;
        } catch (EngineException e) {
            logger.error(WorkflowUtil.getMessage("IMW.SRV.ERR.2062"), e);
            return false;
        }
    }

    /**
     * 委譲メールを送信を行います。
     * 
     * @param replaceMap 文字置換Map(拡張ユーザーデータテーブル連携用)
     * @param transferParam 委譲実行データ
     * @param noticeComment 通知コメント
     * @param extendUserDatas 分岐・合流アクティビティの場合、拡張ユーザー情報に分岐パスのトークンを置換したものを設定してください。
     * @return 実行結果
     */
    public boolean sendTransferMail(Map<Object, String> replaceMap, TransferParam transferParam, String noticeComment, ActvExecutableUserDataModel[] extendUserDatas) {
        // Transfer uses its own data setter, so no forward data or action event type is set.
        try {
            //文字置換データの設定
            this.task.saveReplaceMap(replaceMap);
            
            //委譲用メールデータの設定
            this.task.setTransferMailData(transferParam, noticeComment, extendUserDatas);
            
            //メールタイプの設定
            this.task.setMailType(MailType.mailTyp_Trans);
            
            //メール送信タスクの実行
            executeMailTask(this.task);
            return true;
        } catch (EngineException e) {
            logger.error(WorkflowUtil.getMessage("IMW.SRV.ERR.2062"), e);
            return false;
        }
    }

    /**
     * 個社相談メールの送信を行います。
     * 
     * @param replaceMap 文字置換Map(拡張ユーザーデータテーブル連携用)
     * @param forwardParms フォワードデータ
     * @return 実行結果
     */
    public boolean sendNegoMail(Map<Object, String> replaceMap, ForwardParams forwardParms) {
        // Without negotiation parameters nothing is sent, and the call still returns true.
        try {
            //結果に関わらず、処理が「成功」したことにする
            if(forwardParms.getNegoMailParams() == null){
                return true;
            }
            
            //文字置換データの設定
            this.task.saveReplaceMap(replaceMap);
            
            //フォワードデータの設定
            this.task.setForwardParms(forwardParms, null);
            
            //メールタイプの設定
            this.task.setMailType(MailType.mailTyp_Nego);
            
            //メール送信タスクの実行
            executeMailTask(this.task);
            // Reached only when negotiation parameters exist.
            return true;
        } catch (EngineException e) {
            logger.error(WorkflowUtil.getMessage("IMW.SRV.ERR.2062"), e);
            return false;
        }
    }

    /**
     * 自動承認時の承認メール送信を行います。
     * 
     * @param replaceMap 文字置換Map(拡張ユーザーデータテーブル連携用)
     * @param actionId アクションID
     * @return 実行結果
     */
    public boolean sendPressMail(Map<Object, String> replaceMap, String actionId) {
        // No forward data is set; only the replace map, the type and the action ID are used.
        try {
            //文字置換データの設定
            this.task.saveReplaceMap(replaceMap);
            
            //メールタイプの設定
            this.task.setMailType(MailType.mailTyp_Press);
            // The action ID is set after the type, before execution.
            this.task.setPressActionId(actionId);
            
            //メール送信タスクの実行
            executeMailTask(this.task);
            return true;
        } catch (EngineException e) {
            logger.error(WorkflowUtil.getMessage("IMW.SRV.ERR.2062"), e);
            return false;
        }
    }
    
    
    
    
    /**
     * メール送信タスクの実行を行います。
     * 
     * @param task メール送信タスク
     * @throws EngineException タスクの実行準備または実行に失敗した場合に発行されます。
     */
    private void executeMailTask(TemplateMailSendTask task) throws EngineException{
        // Stays null when the parameter cannot be read, which results in asynchronous sending.
        String aSyncFlag = null;
        
        // A read failure is swallowed so mail sending still proceeds in the default mode.
        try {
            WorkflowParameterManager pManager = new WorkflowParameterManager();
            //非同期用パラメータ
            aSyncFlag = pManager.getParameter("arrive-process-async");
        } catch (WorkflowException e) {
        }
        
        // Synchronous only when the parameter is exactly "false" or syncFlag is true; null or any
        // other value starts a thread.
        if(!"false".equals(aSyncFlag) && !this.syncFlag){
        	//メール送信タスクの登録処理
        	WorkflowThreadRunner thread = new WorkflowThreadRunner();
        	// The thread receives this same task instance.
        	thread.addTask(task);
        	try {
				// Wrapped into EngineException so the send methods turn it into a false result.
				thread.addWorkflowBaseParamater(false);
			} catch (WorkflowException e) {
				throw new EngineException(e);
			}
        	// A new thread is started per call; the caller neither waits for it nor sees its
        	// errors.
        	// The thread keeps this task; later calls configure a new one.
        	TemplateMailSendTask nextTask = new TemplateMailSendTask(this.loginGroupId, this.localeId, this.flow, this.systemMatterId, this.arrivedNodeId, this.actionStartNodeId);
        	Thread threadRun= new Thread(thread);
        	threadRun.start();
        	this.task = nextTask;
        }else{
        	//メール送信タスクの登録処理
        	task.execute();
        }
    }

    /**
     * 同期フラグを設定します。
     * 
     * @param aSyncFlag true:同期有効
     */
    public void setSyncFlag(boolean aSyncFlag){
    	// true makes every later send on this manager run in the calling thread.
    	this.syncFlag = aSyncFlag;
    }

    /**
     * フォワードデータにてMailのReplaceMapデータを取得します。
     * 複数データを一度に取得することを想定しています。
     * 
     * @param forwardParms フォワードデータ
     * @param actionEventType アクションイベントタイプ
     * @param mailTypes メール種別群
     * @return 配列に格納されているメール種別情報をもとに作成したReplaceMap、メール種別群がnullの場合はnull
     * @throws WorkflowException ReplaceMap作成時の処理にエラーが発生した場合に発行
     */
    public Map<Object, String> getMailReplaceMapData(ForwardParams forwardParms, ActionEventType actionEventType, MailType... mailTypes) throws WorkflowException{
        // Only an explicit null returns null; an empty array still builds a map.
        if(mailTypes == null){
            return null;
        }
        
        //フォワードデータの設定
        this.task.setForwardParms(forwardParms, actionEventType);
        
        //メールタイプの設定
        this.task.setMailType(mailTypes);
        
        // Builds the map without sending and without saving a replace map first. WorkflowException
        // reaches the caller.
        return this.task.createReplaceMap(this.flow);
    }
    
}
