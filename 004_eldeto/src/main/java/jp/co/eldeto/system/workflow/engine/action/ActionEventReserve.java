/*
 * Reserves the start node for one user. Inside one transaction it updates the matter data, loads
 * the node's executable users and marks only the reserving user as valid. It then updates the
 * node's before-task reserve flag, runs the action plugin and forwards the node onto itself. After
 * the commit it runs the resulting thread tasks and, when sendMailFlag is set, sends template mail
 * and ImBox notifications. The node ID and process params given to the constructor are the only
 * state that execute reads from this class.
 */
package jp.co.eldeto.system.workflow.engine.action;

import java.util.Locale;
import java.util.Map;

import jp.co.eldeto.system.workflow.engine.common.ActionEventType;
import jp.co.eldeto.system.workflow.engine.common.EngineException;
import jp.co.eldeto.system.workflow.engine.core.ActiveMatter;
import jp.co.eldeto.system.workflow.engine.core.event.EventResult;
import jp.co.eldeto.system.workflow.engine.core.event.ForwardParams;
import jp.co.eldeto.system.workflow.engine.database.model.ActvExecutableUserDataModel;
import jp.co.eldeto.system.workflow.internal.manager.action.ProcessParams;
import jp.co.eldeto.system.workflow.internal.manager.action.UserOperationManager;
import jp.co.eldeto.system.workflow.internal.manager.flow.Flow;
import jp.co.eldeto.system.workflow.internal.manager.flow.Node;
import jp.co.eldeto.system.workflow.internal.manager.imbox.TemplateImBoxSendManager;
import jp.co.eldeto.system.workflow.internal.manager.mail.TemplateMailSendManager;

/**
 * 予約操作の処理を実行します。
 *
 *
 */
public class ActionEventReserve extends AbstractActionEventBase {

	// 開始ノードのノードID
	private String nodeId = null;
	// 処理プラグインのデータ
	private ProcessParams params = null;

	/**
	 * コンストラクタ
	 * @param flow フローインスタンス
	 * @param wfItem WFItemインスタンス
	 * @param nodeId 開始ノードID
	 * @param params 処理プラグインのデータ
	 * @param userParam 自由パラメータ
	 * @param groupId グループID
	 * @param locale ロケール
	 * @throws EngineException
	 */
	public ActionEventReserve(final Flow flow, final ActiveMatter wfItem,
			final String nodeId, final ProcessParams params, final Map<String, Object> userParam, final String groupId, final Locale locale) throws EngineException {

		// The base class also receives nodeId, but a local copy is kept for execute.
		super(wfItem, flow, userParam, nodeId, groupId, locale);
		this.nodeId = nodeId;
		this.params = params;
	}

	/**
	 * Action処理を実行します。
	 */
	@Override
	public void execute() throws EngineException {

		// Everything up to the commit shares this transaction. Thread tasks, mail and ImBox
		// sending come after the commit, so they are not reached if an earlier step throws.
		super.transactionBegin();

		// 業務案件情報の更新
		matter.updateMatterData(this.params.getMatterName(), this.params.getMatterNumber(), this.params.getUserDataId(),
				this.params.getPriorityLevel());

		// The node is looked up once and reused for the flag update, the plugin call and the
		// self-forward.
		Node node = flow.getNode(nodeId);

		// 開始ノードの処理ユーザを予約してください。（Action:予約）
		// 予約時は、代行しているかどうかに関わらず、実行ユーザ自身を予約してください。
		// 例外）再代行解除する場合は、キャンセルユーザ
		// ¥予約対象ユーザID　= 実行ユーザーID（再代行解除の場合は、キャンセルユーザ）

		// ユーザオペレーションクラスの生成
		UserOperationManager manager = new UserOperationManager(groupId, locale, matter.getSystemMatterId());
		// 実行可能なユーザ情報を取得
		ActvExecutableUserDataModel[] executeableUsers = manager.getExecutableUserInfo(nodeId);

		// 予約するユーザ情報にフラグを設定
		if(this.params.isActFlag()) {
			// With the act flag set, the act-origin user code becomes the reserving user instead
			// of the executing user.
			setReserveFlag(executeableUsers, this.params.getActOrgUserCode());	// 再代行解除時は、代行元ユーザが予約制御ユーザ
		} else {
			// In a normal reservation the executing user reserves the node, whether or not they
			// act for someone else.
			setReserveFlag(executeableUsers, this.params.getExecuteUserCode());	// 予約時は、実行ユーザ
		}

		// 開始ノードの予約可完了済フラグを制御
		super.updateBeforeTaskReserveFlag(node, false);

		// 処理プラグインの設定内容を遷移に設定
		ForwardParams params = super.getForwardParams4Reserve(this.params, executeableUsers, true);

		// ActionプラグインのExecuteを実行
		super.executeActionEvent(node, this.params, params);

		// 開始ノードから既存業務案件に合流する（Action:遷移）
		EventResult result = super.forwardAppointNode(node.getId(), new String[]{node.getId()}, params, userParam, false);

		// The commit comes before the thread tasks, which receive the thread list held in the
		// forward result.
		super.transactionCommit();

		// 業務に伴うスレッドタスクを実行
		super.executeThreadEvent(result.getThreadTask(), new Node[0], this.params, params);

		// メール差込・送信
		if (sendMailFlag) {
			// メールを送信
			TemplateMailSendManager mailS = new TemplateMailSendManager(groupId, this.locale.toString(), flow, matter.getSystemMatterId(), nodeId, nodeId);
			// The mail manager gets nodeId as both node arguments, and null is passed as the first
			// argument of sendNegoMail.
			mailS.sendNegoMail(null, params);

			// ImBox通知の差込・送信
			TemplateImBoxSendManager imboxS = new TemplateImBoxSendManager(groupId, this.locale.toString(), flow, matter.getSystemMatterId(), nodeId, nodeId);
			imboxS.sendNegoImBox(null, params);
		}
	}

	/**
	 * 実行可能なユーザに予約制御フラグを設定します。
	 * <P>予約対象ユーザは無効フラグ「0」、それ以外は無効フラグ「1」</P>
	 * @param executeableUsers 実行可能ユーザモデル
	 * @param authUserCode 予約制御ユーザユーザコード
	 */
	protected void setReserveFlag(final ActvExecutableUserDataModel[] executeableUsers, final String authUserCode) {

		// A null user array leaves nothing to flag, so the method returns without change.
		if (executeableUsers == null) {
			return;
		}

		for (ActvExecutableUserDataModel executeableUser : executeableUsers) {
			// authUserCode must be non-null, because equals is called on it. Example: for users A,
			// B and C with authUserCode "B", B gets "0" and A and C get "1". Every entry whose
			// code matches gets "0".
			if (authUserCode.equals(executeableUser.getAuthUserCode())) {
				executeableUser.setInvalidFlag("0");
			} else {
				executeableUser.setInvalidFlag("1");
			}
		}
	}

	@Override
	protected ActionEventType getActionEventType() {
		// Tells the base class that this event is a reservation.
		return ActionEventType.RESERVE;
	}

}
