/*
 * Runs pull-back for one active matter, whose system matter id is fixed at construction.
 * getNodesToPullBack resolves the matter's current flow and maps each pull-back task row returned
 * for a user to a node model of that flow. pullBack fills ProcessParams with the pull-back status,
 * the users, the comment and any negotiation mail, then hands the target node to the ActionManager
 * for this matter. Only WorkflowException is caught and dispatched, with codes 2753 and 2754.
 */
package jp.co.eldeto.foundation.workflow.application.process;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import jp.co.eldeto.common.aid.jdk.java.util.LocaleUtil;
import jp.co.eldeto.foundation.workflow.application.model.MatterNodeModel;
import jp.co.eldeto.foundation.workflow.application.model.param.PullBackParam;
import jp.co.eldeto.foundation.workflow.code.TaskStatus;
import jp.co.eldeto.foundation.workflow.exception.WorkflowApiException;
import jp.co.eldeto.foundation.workflow.exception.WorkflowException;
import jp.co.eldeto.system.workflow.api.common.CommonApiLogic;
import jp.co.eldeto.system.workflow.api.database.SelectDao4ProcessAPI;
import jp.co.eldeto.system.workflow.common.AbstractBase;
import jp.co.eldeto.system.workflow.engine.database.model.ActvCplTaskDataModel;
import jp.co.eldeto.system.workflow.engine.tool.EngineMatterUtil;
import jp.co.eldeto.system.workflow.exception.LevelType;
import jp.co.eldeto.system.workflow.exception.WorkflowExceptionDispatcher;
import jp.co.eldeto.system.workflow.internal.manager.action.ActionManager;
import jp.co.eldeto.system.workflow.internal.manager.action.ActionManagerFactory;
import jp.co.eldeto.system.workflow.internal.manager.action.NegoMailParams;
import jp.co.eldeto.system.workflow.internal.manager.action.ProcessParams;
import jp.co.eldeto.system.workflow.internal.manager.flow.Flow;
import jp.co.eldeto.system.workflow.internal.manager.flow.FlowManager;
import jp.co.eldeto.system.workflow.internal.manager.flow.Node;

/**
 * プルバック
 *
 * 稼働案件に対するプルバック処理を行うためのAPIクラスです。
 */
public class PullBackManager extends AbstractBase {

    /** システム案件ID **/
    private final String systemMatterId;

    /**
     * Passing null as the login group id and locale id leaves both for AbstractBase to handle.
     */
    public PullBackManager(String systemMatterId) {
	    this(null,null,systemMatterId);
    }

	public PullBackManager(String localeId,String systemMatterId) {
	    this(null,localeId,systemMatterId);
    }

	/**
	 * The matter id is stored once and used by every call on this instance.
	 */
	public PullBackManager(String loginGroupId,String localeId,String systemMatterId) {
	    super(loginGroupId, localeId);
	    this.systemMatterId = systemMatterId;
    }


	/**
	 * プルバック可能な工程モデルを取得します。
	 *
	 * @param executeUserCode 実行者ユーザコード
	 * @throws WorkflowException
	 */
	public MatterNodeModel[] getNodesToPullBack(String executeUserCode) throws WorkflowException {
		// Only WorkflowException is caught here, so runtime exceptions reach the caller unwrapped.
		try{
			// 最新案件工程取得
			String lastProcessId = EngineMatterUtil.getLastProcessID4ActiveMatter(
		    		this.loginGroupId,
		    		this.systemMatterId
			);

			// フロー取得
		    FlowManager manager=new FlowManager(this.loginGroupId,LocaleUtil.toLocale(this.localeId));
			// The flow is resolved through the matter's last process id, so the task rows' node
			// ids are looked up in the flow version in use.
			Flow flow = manager.getTransactionFlow4ActiveMatter(
				this.systemMatterId,
				lastProcessId
			);

			// 案件工程モデル取得
			SelectDao4ProcessAPI dao = new SelectDao4ProcessAPI(this.loginGroupId);
			// The DAO returns the task rows this user may pull back to on this matter, using this
			// instance's locale id.
			ActvCplTaskDataModel[] getModels = dao.getNodesToPullBack(
				this.localeId,
				executeUserCode,
				this.systemMatterId
			);

			// 工程モデルへの変換
			List<MatterNodeModel> rtnList = new ArrayList<MatterNodeModel>();

			MatterNodeModel rtnModel = null;
			for(ActvCplTaskDataModel model : getModels) {
				// Each task row's node id is looked up in the flow and converted to a
				// MatterNodeModel, in the order the DAO returned the rows.
				Node node = flow.getNode(model.getNodeId());
				rtnModel = new CommonApiLogic().nodeMapping(node);

				rtnList.add(rtnModel);
			}

			return rtnList.toArray(new MatterNodeModel[0]);

		} catch(WorkflowException e) {
			WorkflowExceptionDispatcher.dispatchException(new WorkflowApiException(LevelType.ERROR, "IMW.SRV.ERR.2753", e));
			// If the dispatcher returns instead of throwing, the caller receives null rather than
			// an empty array.
			return null;
		}
	}

	/**
	 * プルバック処理を実行します。
	 *
	 * @param pullBackParam プルバック実行パラメタ
	 * @param userParam ユーザデータ
	 * @throws WorkflowException 例外
	 */
	public void pullBack(PullBackParam pullBackParam, Map<String, Object> userParam) throws WorkflowException {
		try{
            // パラメータのセット
            ProcessParams params = new ProcessParams();

            // The pull-back status tells the action manager how the current task is being
            // completed.
            params.setCompleteStatus(TaskStatus.PULLBACK);									// プルバック
            params.setExecuteUserCode(pullBackParam.getExecuteUserCode());						// 実行ユーザーコード
            params.setActOrgUserCode(pullBackParam.getAuthUserCode());							// 権限実行ユーザーコード

            // 権限実行かどうかの判定
            if(pullBackParam.getExecuteUserCode().equals(pullBackParam.getAuthUserCode())){
                // The act flag is false only when the two user codes are equal, for example "u1"
                // and "u1"; "u1" and "u2" set it true. A null execute user code throws
                // NullPointerException, which the catch below does not handle.
                params.setActFlag(false);
            } else {
                params.setActFlag(true);
            }

            params.setComment(pullBackParam.getProcessComment());								// 処理コメント

            // 交渉メール
            if(pullBackParam.getNegoModel() != null){
                // Negotiation mail parameters are built only when the caller supplied a
                // negotiation model; otherwise none are set.
                NegoMailParams nego = new NegoMailParams();
                nego.parseModel(pullBackParam.getNegoModel());
                params.setNegoMail(nego);
            }

            // 処理実行
            ActionManager action = ActionManagerFactory.getActionManager(
                    this.loginGroupId,
                    LocaleUtil.toLocale(this.localeId),
                    this.systemMatterId
            );

            // The action manager receives the target node id, the assembled parameters and the
            // caller's user data map.
            action.pullBack(pullBackParam.getPullBackTargetNodeId(), params, userParam);

		} catch(WorkflowException e) {
			// Failures are reported with code 2754, and nothing is returned to the caller.
			WorkflowExceptionDispatcher.dispatchException(new WorkflowApiException(LevelType.ERROR, "IMW.SRV.ERR.2754", e));
		}
	}
}
