/*
 * Runs the draft action for a matter. Inside a transaction it calls the inherited draft step and
 * checks that the step started exactly one node. It then commits and, when mail sending is on,
 * sends mail and in-box notices from the flow's start node to that started node. Last, it hands
 * the step's thread tasks to the base class.
 */
package jp.co.eldeto.system.workflow.engine.action;

import java.util.Locale;
import java.util.Map;

import jp.co.eldeto.foundation.workflow.code.TaskStatus;
import jp.co.eldeto.system.workflow.engine.common.ActionEventType;
import jp.co.eldeto.system.workflow.engine.common.EngineException;
import jp.co.eldeto.system.workflow.engine.core.ActiveMatter;
import jp.co.eldeto.system.workflow.engine.core.event.EventResult;
import jp.co.eldeto.system.workflow.engine.core.event.ForwardParams;
import jp.co.eldeto.system.workflow.internal.manager.action.ApplyParams;
import jp.co.eldeto.system.workflow.internal.manager.flow.Flow;
import jp.co.eldeto.system.workflow.internal.manager.flow.Node;
import jp.co.eldeto.system.workflow.internal.manager.imbox.TemplateImBoxSendManager;
import jp.co.eldeto.system.workflow.internal.manager.mail.TemplateMailSendManager;

public class ActionEventDraft
  extends ActionEventApply
{
  public ActionEventDraft(Flow flow, ActiveMatter matter, ApplyParams params, Map<String, Object> userParam, String groupId, Locale locale)
    throws EngineException
  {
    super(flow, matter, params, userParam, groupId, locale);
  }
  
  @Override
  public void execute()
    throws EngineException
  {
    super.transactionBegin();
    

    // The draft result supplies both the started nodes checked below and the thread tasks run at
    // the end, so it is read once and reused.
    EventResult result = super.doDraft();
    

    Node[] startedNodeList = result.getStartedNodelist();
    // An empty or null list throws before the commit, so a draft that started nothing never
    // reaches the commit or any notification.
    if ((startedNodeList == null) || (startedNodeList.length == 0)) {
      throw new EngineException("IMW.SRV.ERR.0605");
    }
    // a draft must start exactly one node
    if (startedNodeList.length > 1) {
      throw new EngineException("IMW.SRV.ERR.0606");
    }
    // Commits before notifying, so mail and in-box sends run only for a saved draft and outside
    // the transaction.
    super.transactionCommit();
    

    // Forward parameters describe the status change from draft to waiting for application, and
    // both notification managers and the thread events use them.
    ForwardParams forwardParams = getForwardParams(this.params, TaskStatus.DRAFT, TaskStatus.APPLYWAIT);
    if (this.sendMailFlag)
    {
      // Only element 0 is used as the destination, which the single-node check above makes the
      // only started node; the flow's start node is the source.
      TemplateMailSendManager mailSendManager = new TemplateMailSendManager(this.groupId, this.locale.toString(), this.flow, this.matter.getSystemMatterId(), startedNodeList[0].getId(), this.flow.getStartNode().getId());
      mailSendManager.sendNegoMail(null, forwardParams);
      
      TemplateImBoxSendManager imBoxSendManager = new TemplateImBoxSendManager(this.groupId, this.locale.toString(), this.flow, this.matter.getSystemMatterId(), startedNodeList[0].getId(), this.flow.getStartNode().getId());
      imBoxSendManager.sendNegoImBox(null, forwardParams);
    }
    // Thread events run last, after the commit and the notifications.
    super.executeThreadEvent(result.getThreadTask(), startedNodeList, this.params, forwardParams);
  }
  
  @Override
  protected ActionEventType getActionEventType()
  {
    return ActionEventType.DRAFT;
  }
}
