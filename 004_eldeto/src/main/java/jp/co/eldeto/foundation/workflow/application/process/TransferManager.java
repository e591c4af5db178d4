/*
 * Hands the processing of one node of an active matter over to other users, with the matter and
 * node fixed when the manager is constructed. transfer runs in a single transaction: it builds a
 * PluginInfo from the transfer target plugin, performs a proxy or direct handover through
 * UserOperationManager, optionally sends mail and IMBox notices, and cancels the reservation when
 * the node's active task is waiting on one. A WorkflowException rolls back and is dispatched as
 * IMW.SRV.ERR.2758, while a RuntimeException rolls back and is rethrown unchanged.
 */
package jp.co.eldeto.foundation.workflow.application.process;

import jp.co.eldeto.common.aid.jdk.java.util.LocaleUtil;
import jp.co.eldeto.foundation.workflow.application.model.param.TransferParam;
import jp.co.eldeto.foundation.workflow.code.TaskStatus;
import jp.co.eldeto.foundation.workflow.exception.WorkflowApiException;
import jp.co.eldeto.foundation.workflow.exception.WorkflowException;
import jp.co.eldeto.system.workflow.common.AbstractBase;
import jp.co.eldeto.system.workflow.engine.database.SelectDao4Engine;
import jp.co.eldeto.system.workflow.engine.database.WorkflowDAOException;
import jp.co.eldeto.system.workflow.engine.database.model.ActvExecutableUserDataModel;
import jp.co.eldeto.system.workflow.engine.database.model.ActvTaskDataModel;
import jp.co.eldeto.system.workflow.engine.database.transaction.WorkflowTransactionManager;
import jp.co.eldeto.system.workflow.engine.tool.EngineMatterUtil;
import jp.co.eldeto.system.workflow.exception.LevelType;
import jp.co.eldeto.system.workflow.exception.WorkflowExceptionDispatcher;
import jp.co.eldeto.system.workflow.internal.manager.action.ActionManager;
import jp.co.eldeto.system.workflow.internal.manager.action.ActionManagerFactory;
import jp.co.eldeto.system.workflow.internal.manager.action.ProcessParams;
import jp.co.eldeto.system.workflow.internal.manager.action.UserOperationManager;
import jp.co.eldeto.system.workflow.internal.manager.flow.Flow;
import jp.co.eldeto.system.workflow.internal.manager.flow.FlowManager;
import jp.co.eldeto.system.workflow.internal.manager.flow.PluginInfo;
import jp.co.eldeto.system.workflow.internal.manager.imbox.TemplateImBoxSendManager;
import jp.co.eldeto.system.workflow.internal.manager.mail.TemplateMailSendManager;

/**
 * 業務処理者を引き継ぐ処理を提供するクラスです.
 * <p>
 * ノードに対する処理者の引き継ぎや予約取消を行うメソッドを保持しています.
 * </p>
 * @see UserOperationManager
 */
public class TransferManager extends AbstractBase {

    /** システムマッタID */
    private final String systemMatterId;

    /** ノードID */
    private final String nodeId;

    /**
     * コンストラクタ
     * @param systemMatterId マッタID
     * @param nodeId ノードID
     */
    public TransferManager(String systemMatterId, String nodeId) {

        // Passes null for both group id and locale id while still fixing the matter and node.
        this(null, null, systemMatterId, nodeId);
    }

    /**
     * コンストラクタ
     * @param localeId 言語・国・地域
     * @param systemMatterId マッタID
     * @param nodeId ノードID
     */
    public TransferManager(String localeId, String systemMatterId, String nodeId) {
        this(null, localeId, systemMatterId, nodeId);
    }

    /**
     * コンストラクタ
     * @param loginGroupId グループID
     * @param localeId 言語・国・地域
     * @param systemMatterId マッタID
     * @param nodeId ノードID
     */
    public TransferManager(String loginGroupId, String localeId, String systemMatterId, String nodeId) {
        // Matter and node ids are final, so one instance serves a single node of one matter.
        super(loginGroupId, localeId);
        this.systemMatterId = systemMatterId;
        this.nodeId = nodeId;
    }

    /**
     * 業務処理者を引き継ぎます.
     * @see UserOperationManager#userTransfer(String, String, String, PluginInfo)
     * @see UserOperationManager#userTransferByAct(String, String, String, String, PluginInfo)
     * @param transferParam 転送条件
     * @param sendMailFlg メール送信フラグ（true：送信 / false：送信無し）
     * @param noticeComment コメント
     * @throws WorkflowException 業務処理者の引き継ぎに失敗した場合
     */
    public void transfer(TransferParam transferParam, Boolean sendMailFlg, String noticeComment)
        throws WorkflowException {

        // トランザクションマネージャ
        WorkflowTransactionManager tr = new WorkflowTransactionManager();

        try {
            tr.begin();

            // ユーザ操作マネージャを生成
            UserOperationManager manager = new UserOperationManager(loginGroupId, LocaleUtil.toLocale(localeId), systemMatterId);

            // transferDataを作成
            PluginInfo transferData = new PluginInfo();
            transferData.setExtensionPointId(transferParam.getTransferTargetPlugin().getExtensionPointId());
            transferData.setPluginId(transferParam.getTransferTargetPlugin().getPluginId());
            transferData.setParameter(transferParam.getTransferTargetPlugin().getParameter());

            // 引き継ぎ対象のユーザデータ
            ActvExecutableUserDataModel[] extendUserDatas = null;

            // 代理処理をしているときに、処理者を引き継ぐ場合
            // 引き継ぎ処理を代理処理として行う
            if (transferParam.getTransferOriginalUserCode() != null
                && !transferParam.getTransferOriginalUserCode().equals(transferParam.getExecuteUserCode())) {
                // The proxy path is taken only when an original user code is given and differs
                // from the executing user; original "u02" with executor "u01" goes here, while a
                // null original or "u01" uses userTransfer.
                extendUserDatas = manager.userTransferByAct(
                    nodeId,
                    transferParam.getExecuteUserCode(),
                    transferParam.getTransferOriginalUserCode(),
                    noticeComment,
                    transferData);
            } else {
                extendUserDatas = manager.userTransfer(
                    nodeId,
                    transferParam.getExecuteUserCode(),
                    noticeComment,
                    transferData);
            }

            // メール送信フラグON
            if (sendMailFlg) {
                // Reached only when sendMailFlg is true; a null flag fails with
                // NullPointerException while unboxing in the test above. The flow of the matter's
                // last process supplies the templates for both notices.
                String lastProcessId = EngineMatterUtil.getLastProcessID4ActiveMatter(loginGroupId, systemMatterId);
                FlowManager fmanager = new FlowManager(loginGroupId, LocaleUtil.toLocale(localeId));
                Flow flow = fmanager.getTransactionFlow4ActiveMatter(systemMatterId, lastProcessId);

                // 転送メール発信
                TemplateMailSendManager sendMail =
                    new TemplateMailSendManager(loginGroupId, localeId, flow, systemMatterId, nodeId, nodeId);
                // The user data returned by the handover call decides who the transfer mail
                // concerns.
                sendMail.sendTransferMail(null, transferParam, noticeComment, extendUserDatas);

                // 転送IMBox送信
                TemplateImBoxSendManager sendImBox =
                    new TemplateImBoxSendManager(loginGroupId, localeId, flow, systemMatterId, nodeId, nodeId);
                // The same flow, comment and handed-over user data feed the IMBox notice.
                sendImBox.sendTransferImBox(null, transferParam, noticeComment, extendUserDatas);
            }

            // The reservation check runs after the handover and any notices, still inside the same
            // transaction, so a failed cancel also rolls back the handover.
            if (isReserveStatus()) {
                reserveCancle(transferParam);
            }

            tr.commit();
        } catch (WorkflowException e) {
            tr.rollback();
            // IMW.SRV.ERR.2758
            WorkflowExceptionDispatcher.dispatchException(new WorkflowApiException(
                LevelType.ERROR,
                "IMW.SRV.ERR.2758",
                e));
        } catch (RuntimeException e) {
            // Runtime failures are rolled back too, then rethrown as is rather than wrapped.
            tr.rollback();
            throw e;
        }
    }

    /**
     * 対象の業務が予約待ち状態かを示す値を取得します.
     * 
     * @return true:予約状態 / false:予約状態でない
     * @throws WorkflowDAOException データベースのアクセスに失敗した場合に発生
     */
    private boolean isReserveStatus() throws WorkflowDAOException {

        SelectDao4Engine engineDao = new SelectDao4Engine(loginGroupId);
        // The active task is looked up by matter and node; a null result would throw
        // NullPointerException on the status check below.
        ActvTaskDataModel task = engineDao.getActiveTaskWithNodeId(systemMatterId, nodeId);

        // The stored status string is compared with the string form of TaskStatus.RESERVEWAIT.
        if (TaskStatus.RESERVEWAIT.toString().equals(task.getStatus())) {
            return true;
        }

        return false;
    }

    /**
     * 予約状態(RESERVEWAIT)のノードの予約を取り消します.
     * @param transferParam 引継ぎ時の条件
     * @throws WorkflowException 予約の取消に失敗した場合
     */
    private void reserveCancle(TransferParam transferParam) throws WorkflowException {

        ProcessParams params = new ProcessParams();

        // 引数へセット
        params.setCompleteStatus(TaskStatus.RESERVECANCEL);
        // Describes the move from the RESERVEWAIT node to the cancelled state: the task restarts
        // as APPROVEWAIT and the reservation completes as RESERVECANCEL.
        params.setStartStatus(TaskStatus.APPROVEWAIT);

        // 実行ユーザ
        params.setExecuteUserCode(transferParam.getExecuteUserCode());
        // The executing user is also recorded as the acting original user, consistent with the act
        // flag being false.
        params.setActOrgUserCode(transferParam.getExecuteUserCode());
        params.setActFlag(false); // 代理処理ではないため
        params.setComment("");

        // 処理実行
        ActionManager action = ActionManagerFactory.getActionManager(loginGroupId, LocaleUtil.toLocale(localeId), systemMatterId);
        // The transaction flag is disabled on the action manager before the cancel runs.
        action.setDisableTransactionFlag();
        action.reserveCancel(nodeId, params, null);
    }
}
