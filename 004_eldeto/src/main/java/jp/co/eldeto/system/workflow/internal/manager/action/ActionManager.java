/*
 * Runs workflow actions against one matter and its flow for a given group and locale. Each action
 * method builds the matching event from the shared flow, matter, group and locale, copies the
 * option flags onto it, then fires it. The flags are read only while an event is being built, so
 * they must be set before the action call they should affect. Instances come from
 * ActionManagerFactory, which either creates a new matter and takes a supplied flow, or loads an
 * existing matter and resolves its flow.
 */
package jp.co.eldeto.system.workflow.internal.manager.action;

import java.util.Locale;
import java.util.Map;

import jp.co.eldeto.foundation.workflow.exception.WorkflowException;
import jp.co.eldeto.system.workflow.engine.action.ActionEventApply;
import jp.co.eldeto.system.workflow.engine.action.ActionEventApplyFromUnapply;
import jp.co.eldeto.system.workflow.engine.action.ActionEventApprove;
import jp.co.eldeto.system.workflow.engine.action.ActionEventApproveEnd;
import jp.co.eldeto.system.workflow.engine.action.ActionEventDeny;
import jp.co.eldeto.system.workflow.engine.action.ActionEventDiscontinue;
import jp.co.eldeto.system.workflow.engine.action.ActionEventDraft;
import jp.co.eldeto.system.workflow.engine.action.ActionEventMatterHandle;
import jp.co.eldeto.system.workflow.engine.action.ActionEventPullBack;
import jp.co.eldeto.system.workflow.engine.action.ActionEventReApply;
import jp.co.eldeto.system.workflow.engine.action.ActionEventReserve;
import jp.co.eldeto.system.workflow.engine.action.ActionEventReserveCancel;
import jp.co.eldeto.system.workflow.engine.action.ActionEventSendBack;
import jp.co.eldeto.system.workflow.engine.core.ActiveMatter;
import jp.co.eldeto.system.workflow.engine.core.base.WorkflowCoreEvent;
import jp.co.eldeto.system.workflow.internal.manager.flow.Flow;
import jp.co.eldeto.system.workflow.internal.manager.flow.FlowManager;

public class ActionManager {

	/**
	 * Passed unchanged to FlowManager and to every event constructor, as is locale.
	 */
	private final String groupId;
	private final Locale locale;
	/**
	 * Not final: set by a constructor, replaced through setFlow, and read by every action when its
	 * event is built.
	 */
	private Flow flow;
	/**
	 * Replaced by the fired event's result only in apply and draft; the other actions leave this
	 * reference as it was after firing.
	 */
	private ActiveMatter matter;
	/**
	 * The two disable flags only ever go from false to true, so once set they apply to every later
	 * action on this instance.
	 */
	private boolean disableSendMail = false;
	private boolean disableTRFlag = false;
	/**
	 * Only a true value is forwarded to events; when false, the event's own default is left
	 * untouched.
	 */
	private boolean actionCheckFlag = false;

	/**
	 * コンストラクタ
	 * 
	 * @param groupId
	 * @param locale
	 * @param flow
	 * @param matter
	 */
	ActionManager(String groupId, Locale locale, Flow flow, ActiveMatter matter) {
		// Used when the flow is already known, as for a new matter created by
		// ActionManagerFactory.createActionManager.
		this.groupId = groupId;
		this.locale = locale;
		this.flow = flow;
		this.matter = matter;

	}

	/**
	 * Used for an existing matter: the flow is looked up from the matter's system id and last
	 * process id, so matter must be assigned before settingFlowInfo runs.
	 */
	ActionManager(String groupId, Locale locale, ActiveMatter matter)
			throws WorkflowException {
		this.groupId = groupId;
		this.locale = locale;
		this.matter = matter;

		// フローを設定する。
		this.settingFlowInfo(this.matter.getSystemMatterId(),
				this.matter.getMatterData().getLastProcessId());
	}

	/**
	 * A fresh FlowManager is built for each lookup with this manager's group and locale; a
	 * WorkflowException from the lookup propagates out of the constructor.
	 */
	private void settingFlowInfo(String systemMatterId, String lastProcessId)
			throws WorkflowException {
		FlowManager flowManager = new FlowManager(this.groupId, this.locale);
		this.flow = flowManager.getTransactionFlow4ActiveMatter(systemMatterId,
				lastProcessId);
	}

	/**
	 * Builds the apply event, forwards the flags, fires it, and stores the returned object as the
	 * new matter so getMatter and later actions see the state after applying.
	 */
	public void apply(ApplyParams wfApplyParams,
			Map<String, Object> userParamMap) throws WorkflowException {
		WorkflowCoreEvent event = new ActionEventApply(flow, matter,
				wfApplyParams, userParamMap, groupId, locale);
		if (this.disableSendMail) {
			((ActionEventApply) event).disableSendMail();
		}
		if (this.disableTRFlag) {
			((ActionEventApply) event).disableUserTransactrion();
		}
		if (this.actionCheckFlag) {
			((ActionEventApply) event).setActionCheckFlag(true);
		}
		matter = (ActiveMatter) event.fire();
	}

	/**
	 * Same steps as apply; draft also keeps the fired event's result as the current matter.
	 */
	public void draft(ApplyParams wfApplyParams,
			Map<String, Object> userParamMap) throws WorkflowException {
		WorkflowCoreEvent event = new ActionEventDraft(flow, matter,
				wfApplyParams, userParamMap, groupId, locale);
		if (this.disableSendMail) {
			((ActionEventDraft) event).disableSendMail();
		}
		if (this.disableTRFlag) {
			((ActionEventDraft) event).disableUserTransactrion();
		}
		if (this.actionCheckFlag) {
			((ActionEventDraft) event).setActionCheckFlag(true);
		}
		matter = (ActiveMatter) event.fire();

	}

	/**
	 * Unlike apply, the result of fire is discarded, so matter still refers to the object held
	 * before the call.
	 */
	public void applyFromUnapply(ApplyParams wfApplyParams,
			Map<String, Object> userParamMap) throws WorkflowException {
		WorkflowCoreEvent event = new ActionEventApplyFromUnapply(flow, matter,
				wfApplyParams, userParamMap, groupId, locale);
		if (this.disableSendMail) {
			((ActionEventApplyFromUnapply) event).disableSendMail();
		}
		if (this.disableTRFlag) {
			((ActionEventApplyFromUnapply) event).disableUserTransactrion();
		}
		if (this.actionCheckFlag) {
			((ActionEventApplyFromUnapply) event).setActionCheckFlag(true);
		}
		event.fire();

	}

	/**
	 * Re-application event; the flags are forwarded in the same order as in apply.
	 */
	public void reApply(ApplyParams wfApplyParams,
			Map<String, Object> userParamMap) throws WorkflowException {
		WorkflowCoreEvent event = new ActionEventReApply(flow, matter,
				wfApplyParams, userParamMap, groupId, locale);
		if (this.disableSendMail) {
			((ActionEventReApply) event).disableSendMail();
		}
		if (this.disableTRFlag) {
			((ActionEventReApply) event).disableUserTransactrion();
		}
		if (this.actionCheckFlag) {
			((ActionEventReApply) event).setActionCheckFlag(true);
		}
		event.fire();

	}

	/**
	 * nodeId names the node being acted on; each node action below follows the same
	 * flag-forwarding pattern.
	 */
	public void approve(String nodeId, ProcessParams params,
			Map<String, Object> userParamMap) throws WorkflowException {
		WorkflowCoreEvent event = new ActionEventApprove(flow, matter, nodeId,
				params, userParamMap, groupId, locale);
		if (this.disableSendMail) {
			((ActionEventApprove) event).disableSendMail();
		}
		if (this.disableTRFlag) {
			((ActionEventApprove) event).disableUserTransactrion();
		}
		if (this.actionCheckFlag) {
			((ActionEventApprove) event).setActionCheckFlag(true);
		}
		event.fire();

	}

	public void deny(String nodeId, ProcessParams params,
			Map<String, Object> userParamMap) throws WorkflowException {

		WorkflowCoreEvent event = new ActionEventDeny(flow, matter, nodeId,
				params, userParamMap, groupId, locale);
		if (this.disableSendMail) {
			((ActionEventDeny) event).disableSendMail();
		}
		if (this.disableTRFlag) {
			((ActionEventDeny) event).disableUserTransactrion();
		}
		if (this.actionCheckFlag) {
			((ActionEventDeny) event).setActionCheckFlag(true);
		}
		event.fire();

	}

	public void approveEnd(String nodeId, ProcessParams params,
			Map<String, Object> userParamMap) throws WorkflowException {
		WorkflowCoreEvent event = new ActionEventApproveEnd(flow, matter,
				nodeId, params, userParamMap, groupId, locale);
		if (this.disableSendMail) {
			((ActionEventApproveEnd) event).disableSendMail();
		}
		if (this.disableTRFlag) {
			((ActionEventApproveEnd) event).disableUserTransactrion();
		}
		if (this.actionCheckFlag) {
			((ActionEventApproveEnd) event).setActionCheckFlag(true);
		}
		event.fire();
	}

	public void discontinue(String nodeId, ProcessParams params,
			Map<String, Object> userParamMap) throws WorkflowException {
		WorkflowCoreEvent event = new ActionEventDiscontinue(flow, matter,
				nodeId, params, userParamMap, groupId, locale);
		if (this.disableSendMail) {
			((ActionEventDiscontinue) event).disableSendMail();
		}
		if (this.disableTRFlag) {
			((ActionEventDiscontinue) event).disableUserTransactrion();
		}
		if (this.actionCheckFlag) {
			((ActionEventDiscontinue) event).setActionCheckFlag(true);
		}
		event.fire();
	}

	/**
	 * Takes one source node and an array of target nodes, both passed to the event as given.
	 */
	public void sendBack(String fromNodeId, String[] toNodeIds,
			ProcessParams params, Map<String, Object> userParamMap)
			throws WorkflowException {

		WorkflowCoreEvent event = new ActionEventSendBack(flow, matter,
				fromNodeId, toNodeIds, params, userParamMap, groupId, locale);
		if (this.disableSendMail) {
			((ActionEventSendBack) event).disableSendMail();
		}
		if (this.disableTRFlag) {
			((ActionEventSendBack) event).disableUserTransactrion();
		}
		if (this.actionCheckFlag) {
			((ActionEventSendBack) event).setActionCheckFlag(true);
		}
		event.fire();

	}

	public void pullBack(String nodeId, ProcessParams params,
			Map<String, Object> userParamMap) throws WorkflowException {
		WorkflowCoreEvent event = new ActionEventPullBack(flow, matter, nodeId,
				params, userParamMap, groupId, locale);
		if (this.disableSendMail) {
			((ActionEventPullBack) event).disableSendMail();
		}
		if (this.disableTRFlag) {
			((ActionEventPullBack) event).disableUserTransactrion();
		}
		if (this.actionCheckFlag) {
			((ActionEventPullBack) event).setActionCheckFlag(true);
		}
		event.fire();

	}

	/**
	 * Same argument shape as sendBack, but builds a matter-handling event.
	 */
	public void matterHandle(String fromNodeId, String[] toNodeIds,
			ProcessParams params, Map<String, Object> userParamMap)
			throws WorkflowException {
		WorkflowCoreEvent event = new ActionEventMatterHandle(flow, matter,
				fromNodeId, toNodeIds, params, userParamMap, groupId, locale);
		if (this.disableSendMail) {
			((ActionEventMatterHandle) event).disableSendMail();
		}
		if (this.disableTRFlag) {
			((ActionEventMatterHandle) event).disableUserTransactrion();
		}
		if (this.actionCheckFlag) {
			((ActionEventMatterHandle) event).setActionCheckFlag(true);
		}
		event.fire();

	}

	/**
	 * Builds the reservation event for one node.
	 */
	public void reserve(String nodeId, ProcessParams param,
			Map<String, Object> userParamMap) throws WorkflowException {
		WorkflowCoreEvent event = new ActionEventReserve(flow, matter, nodeId,
				param, userParamMap, groupId, locale);
		if (this.disableSendMail) {
			((ActionEventReserve) event).disableSendMail();
		}
		if (this.disableTRFlag) {
			((ActionEventReserve) event).disableUserTransactrion();
		}
		if (this.actionCheckFlag) {
			((ActionEventReserve) event).setActionCheckFlag(true);
		}
		event.fire();

	}

	/**
	 * 予約を取り消す。
	 * 
	 * @param nodeId
	 *            Node ID
	 * @param param
	 *            ProcessParams
	 * @param userParamMap
	 *            convert用パラメータMap
	 * @throws WorkflowException
	 */
	public void reserveCancel(String nodeId, ProcessParams param,
			Map<String, Object> userParamMap) throws WorkflowException {
		WorkflowCoreEvent event = new ActionEventReserveCancel(flow, matter,
				nodeId, param, userParamMap, groupId, locale);
		if (this.disableSendMail) {
			((ActionEventReserveCancel) event).disableSendMail();
		}
		if (this.disableTRFlag) {
			((ActionEventReserveCancel) event).disableUserTransactrion();
		}
		if (this.actionCheckFlag) {
			((ActionEventReserveCancel) event).setActionCheckFlag(true);
		}
		event.fire();
	}

	/**
	 * 予約を取り消す。
	 * 
	 * @param nodeId
	 *            Node ID
	 * @param param
	 *            ProcessParams
	 * @param userParamMap
	 *            convert用パラメータMap
	 * @throws WorkflowException
	 */
	public void matterHandleReserveCancel(String nodeId, ProcessParams param,
			Map<String, Object> userParamMap) throws WorkflowException {
		// Uses the same event type as reserveCancel; the only difference is the extra
		// setDisableActionFlag(false) call made before firing.
		WorkflowCoreEvent event = new ActionEventReserveCancel(flow, matter,
				nodeId, param, userParamMap, groupId, locale);
		if (this.disableSendMail) {
			((ActionEventReserveCancel) event).disableSendMail();
		}
		if (this.disableTRFlag) {
			((ActionEventReserveCancel) event).disableUserTransactrion();
		}
		if (this.actionCheckFlag) {
			((ActionEventReserveCancel) event).setActionCheckFlag(true);
		}
		((ActionEventReserveCancel) event).setDisableActionFlag(false);
		event.fire();
	}

	/**
	 * @return flow
	 */
	public Flow getFlow() {
		return flow;
	}

	/**
	 * @param flow
	 *            設定する flow
	 */
	public void setFlow(Flow flow, boolean updateFlowArrange) {
		// flow must be non-null, because setUpdateFlowArrange is called on it right after
		// assignment; the arrange setting travels with the Flow object that later actions use.
		this.flow = flow;
		this.flow.setUpdateFlowArrange(updateFlowArrange);
	}

	/**
	 * 電子メール送信処理をOFFにします。
	 * この設定の状態は各アクション実行時に参照されます。
	 * 一度設定した場合は解除できません。
	 * 指定しない場合は、通常の通りに電子メールが送信されます。
	 */
	public void setDisableSendMail() {
		this.disableSendMail = true;
	}

	/**
	 * Returns the matter as last stored: updated by apply and draft, otherwise the one given at
	 * construction.
	 */
	public ActiveMatter getMatter() {
		return this.matter;
	}

	/**
	 * Like setDisableSendMail, this cannot be turned back off on the same instance.
	 */
	public void setDisableTransactionFlag() {
		this.disableTRFlag = true;
		return;

	}

	/**
	 * Passing false after true stops the flag from being forwarded to later events.
	 */
	public void setActionCheckFlag(boolean actionCheckFlag) {
		this.actionCheckFlag = actionCheckFlag;
	}

}
