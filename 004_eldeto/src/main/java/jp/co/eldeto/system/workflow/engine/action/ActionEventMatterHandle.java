/*
 * Moves a matter by direct handling from one node to a set of target nodes. The execute method
 * sorts the move into end, backward or forward and throws 0616 when none applies. Each path
 * updates the matter data, forwards nodes and completes or cancels the active tasks the move
 * passes over, all inside one transaction. It then commits and, when mail sending is on, sends
 * mail and in-box notices addressed with the first target id. Last, it runs thread events. All
 * paths share the flow, the matter and the nodes captured in the constructor.
 */
package jp.co.eldeto.system.workflow.engine.action;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import jp.co.eldeto.system.workflow.engine.common.ActionEventType;
import jp.co.eldeto.system.workflow.engine.common.EngineException;
import jp.co.eldeto.system.workflow.engine.core.ActiveMatter;
import jp.co.eldeto.system.workflow.engine.core.ActiveTask;
import jp.co.eldeto.system.workflow.engine.core.event.EventResult;
import jp.co.eldeto.system.workflow.engine.core.event.ForwardParams;
import jp.co.eldeto.system.workflow.engine.core.tool.BeforeTaskInfoUpdater;
import jp.co.eldeto.system.workflow.engine.database.SelectDao4Engine;
import jp.co.eldeto.system.workflow.engine.database.model.ActvCplTaskDataModel;
import jp.co.eldeto.system.workflow.engine.database.model.ActvCplUserDataModel;
import jp.co.eldeto.system.workflow.engine.database.model.ActvExecutableUserDataModel;
import jp.co.eldeto.system.workflow.engine.thread.task.AbstractThreadTask;
import jp.co.eldeto.system.workflow.internal.manager.action.ProcessParams;
import jp.co.eldeto.system.workflow.internal.manager.flow.Flow;
import jp.co.eldeto.system.workflow.internal.manager.flow.Node;
import jp.co.eldeto.system.workflow.internal.manager.imbox.TemplateImBoxSendManager;
import jp.co.eldeto.system.workflow.internal.manager.mail.TemplateMailSendManager;

public class ActionEventMatterHandle
  extends AbstractActionEventBase
{
  /**
   * The node the handling starts from; it is passed to the base constructor and also kept here for
   * the move paths.
   */
  private String fromNodeId = null;
  /**
   * Target node ids; element 0 is the destination in every notification, so at least one id is
   * needed when mail sending is on.
   */
  private final String[] toNodeIds;
  private ProcessParams params = null;
  /**
   * These values equal the literals that distinctionMatterHandle returns and execute compares
   * against.
   */
  static final String MOVE_ENDNODE = "end";
  static final String MOVE_FORWARD = "forward";
  static final String MOVE_BACKWARD = "backward";
  
  public ActionEventMatterHandle(Flow flow, ActiveMatter matter, String fromNodeId, String[] toNodeIds, ProcessParams params, Map<String, Object> userParam, String groupId, Locale locale)
    throws EngineException
  {
    super(matter, flow, userParam, fromNodeId, groupId, locale);
    this.fromNodeId = fromNodeId;
    this.toNodeIds = toNodeIds;
    this.params = params;
  }
  
  /**
   * Checks run in order end, backward, forward, so a target set that holds the end node is always
   * handled as end even if it also lies before the node; null means none matched.
   */
  private String distinctionMatterHandle(Node fromNode)
  {
    if (isEndNode()) {
      return "end";
    }
    if (fromNode.isPreviousNode(this.toNodeIds)) {
      return "backward";
    }
    if (fromNode.isNextNode(this.toNodeIds)) {
      return "forward";
    }
    return null;
  }
  
  private boolean isEndNode()
  {
    // True as soon as any target is the end node; one end target among several is enough.
    Node[] toNodes = this.flow.getNode(this.toNodeIds);
    for (Node node : toNodes) {
      if (node.isEndNode()) {
        return true;
      }
    }
    return false;
  }
  
  @Override
  public void execute()
    throws EngineException
  {
    Node fromNode = this.flow.getNode(this.fromNodeId);
    String matterHandle = distinctionMatterHandle(fromNode);
    // This compares references, which works because distinctionMatterHandle returns these same
    // interned literals; a result built at run time would never match.
    if ("end" == matterHandle)
    {
      executeEndNode();
      return;
    }
    if ("forward" == matterHandle) {
      executeMove();
    } else if ("backward" == matterHandle) {
      executeBackward();
    } else {
      throw new EngineException("IMW.SRV.ERR.0616");
    }
  }
  
  public void executeBackward()
    throws EngineException
  {
    // Flow: update matter data, note which nodes are active, collect the nodes to cancel, forward
    // the handled node, cancel the collected nodes, restart each target, commit, notify, run
    // thread events.
    super.transactionBegin();
    


    this.matter.updateMatterData(this.params.getMatterName(), this.params.getMatterNumber(), this.params.getUserDataId(), this.params.getPriorityLevel());
    

    Node handleNode = this.flow.getNode(this.fromNodeId);
    
    // Active nodes are taken before any forward changes them, and the cancel loop and both
    // completion helpers read this list.
    List<Node> actvNodes = new ArrayList();
    addActvNode(actvNodes, this.matter.getAllActiveTask());
    

    List<Node> backwardAllNodes = new ArrayList();
    SelectDao4Engine dao = new SelectDao4Engine(this.groupId);
    ActvCplTaskDataModel[] taskModels = dao.getBackwardCompletedNodeInfo(this.matter.getSystemMatterId());
    
    addBackwardAllNode(backwardAllNodes, actvNodes, taskModels, handleNode);
    

    ForwardParams matterHandleParams = super.getForwardParams(this.params);
    super.executeActionEvent(handleNode, this.params, matterHandleParams, this.toNodeIds);
    // The handled node is forwarded with itself as destination, then added to the cancel list, so
    // the loop below also cancels it unless it is itself a target.
    super.forwardAppointNode(handleNode.getId(), new String[] { handleNode.getId() }, matterHandleParams, this.userParam, false);
    addBackwardNode(backwardAllNodes, handleNode);
    // cancel every node between the target nodes and the handled node
    for (Node cancelNode : backwardAllNodes)
    {
      // Targets are not cancelled, because the loop after this one starts them again.
      if (Arrays.asList(this.toNodeIds).contains(cancelNode.getId())) {
        continue;
      }
      // A node that is not active is started first so that the forward with no destinations has a
      // task to close.
      if (!actvNodes.contains(cancelNode)) {
        super.startMoveNode(cancelNode, this.params.getStartStatus(), null);
      }
      ForwardParams cancelParams = super.getForwardParams4Cancel(this.params, null, false, null);
      super.forwardAppointNode(cancelNode.getId(), new String[0], cancelParams, this.userParam, false);
    }
    List<AbstractThreadTask> threadTaskList = new ArrayList();
    for (Node toNode : this.flow.getNode(this.toNodeIds))
    {

      // If the handled node is a union, other active nodes in its closed set that lead into this
      // target are completed by the system.
      if (handleNode.isUnionNode()) {
        activeCompleteHandleNode(handleNode, actvNodes, toNode);
      }
      // If the target is a branch, active nodes inside its closed set are completed, except those
      // already cancelled above.
      if (toNode.isBranchNode()) {
        activeCompleteTargetNode(handleNode, actvNodes, toNode, backwardAllNodes);
      }
      super.startMoveNode(toNode, this.params.getStartStatus(), null);
      
      // The target's last executor, or null if none is recorded, shapes the forward parameters
      // used to restart it.
      ActvExecutableUserDataModel[] executableUsers = getExecutableUserDataModel(toNode);
      
      ForwardParams forwardParams = super.getForwardParams4Cancel(this.params, executableUsers, true, toNode);
      
      EventResult result = super.forwardAppointNode(toNode.getId(), new String[] { toNode.getId() }, forwardParams, this.userParam, false);
      
      threadTaskList.addAll(result.getThreadTask());
      // Moving back onto an apply node sets the apply completion flag to "0"; executeMove sets it
      // to "1" when leaving one.
      if (toNode.isApplyNode()) {
        super.updateApplyCplFlag("0");
      }
    }
    // Commits before any notification, so sends happen only after the data is saved.
    super.transactionCommit();
    

    if (this.sendMailFlag)
    {

      TemplateMailSendManager mailSendManager = new TemplateMailSendManager(this.groupId, this.locale.toString(), this.flow, this.matter.getSystemMatterId(), this.toNodeIds[0], this.fromNodeId);
      mailSendManager.sendNegoMail(null, matterHandleParams);
      
      TemplateImBoxSendManager imBoxSendManager = new TemplateImBoxSendManager(this.groupId, this.locale.toString(), this.flow, this.matter.getSystemMatterId(), this.toNodeIds[0], this.fromNodeId);
      
      imBoxSendManager.sendNegoImBox(null, matterHandleParams);
    }
    
    // Thread tasks gathered from every target forward run together after the commit.
    super.executeThreadEvent(threadTaskList, this.flow.getNode(this.toNodeIds), this.params, matterHandleParams);
  }
  



  /**
   * Completes, with system parameters, each active node other than the handled node that is listed
   * in the handled node's branch-union closed ids and whose next nodes include the target.
   */
  private void activeCompleteHandleNode(Node handleNode, List<Node> actvNodes, Node toNode)
    throws EngineException
  {
    ForwardParams systemParams = super.getForwardParams4System(this.params);
    

    List closedNodeIds = Arrays.asList(handleNode.getBranchUnionClosedNodeIds());
    for (Node actvNode : actvNodes) {
      if ((!handleNode.equals(actvNode)) && 
        (closedNodeIds.contains(actvNode.getId())) && (actvNode.isNextNode(toNode.getId())))
      {

        super.forwardAppointNode(actvNode.getId(), new String[0], systemParams, this.userParam, false);
      }
    }
  }
  





  /**
   * Completes each active node other than the handled node that is in the target branch's closed
   * ids and not already in the cancel list; its id is looked up in the flow again before the
   * contains check.
   */
  private void activeCompleteTargetNode(Node handleNode, List<Node> actvNodes, Node toNode, List<Node> backwardAllNodes)
    throws EngineException
  {
    ForwardParams systemParams = super.getForwardParams4System(this.params);
    

    List closedNodeIds = Arrays.asList(toNode.getBranchUnionClosedNodeIds());
    for (Node actvNode : actvNodes) {
      if ((!handleNode.equals(actvNode)) && 
        (closedNodeIds.contains(actvNode.getId())) && (!backwardAllNodes.contains(this.flow.getNode(actvNode.getId()))))
      {
        super.forwardAppointNode(actvNode.getId(), new String[0], systemParams, this.userParam, false);
      }
    }
  }
  







  /**
   * Maps each active task to its flow node; several tasks on one node add that node more than
   * once.
   */
  private void addActvNode(List<Node> actvNodes, ActiveTask[] actvTasks)
  {
    for (ActiveTask actvTask : actvTasks) {
      actvNodes.add(this.flow.getNode(actvTask.getNodeId()));
    }
  }
  







  /**
   * For each target, takes the completed tasks whose node lies among the handled node's previous
   * nodes back to that target and does not come before the target, so only nodes between the two
   * are kept. It then adds active nodes inside the closed set of any branch node on those paths.
   */
  private void addBackwardAllNode(List<Node> backwardAllNodes, List<Node> actvNodes, ActvCplTaskDataModel[] taskModels, Node handleNode)
  {
    for (Node toNode : this.flow.getNode(this.toNodeIds))
    {
      List previousNodes = Arrays.asList(handleNode.getPreviousAllNodes(toNode.getId()));
      for (ActvCplTaskDataModel taskModel : taskModels) {
        Node taskNode = this.flow.getNode(taskModel.getNodeId());
        if ((taskNode != null) && 
          (previousNodes.contains(taskNode)) && (!toNode.isPreviousNode(taskNode.getId())))
          addBackwardNode(backwardAllNodes, taskNode);
      }
    }
    for (Node preNode : handleNode.getPreviousAllNodes(this.toNodeIds)) {
      if (preNode.isBranchNode()) {
        addActvBackwardNode(backwardAllNodes, actvNodes, preNode);
      }
    }
  }
  






  private void addActvBackwardNode(List<Node> sendBackAllNodes, List<Node> actvNodes, Node branchNode)
  {
    for (Node actvNode : actvNodes) {
      if (Arrays.asList(branchNode.getBranchUnionClosedNodeIds()).contains(actvNode.getId()))
        addBackwardNode(sendBackAllNodes, actvNode);
    }
  }
  






  // inserts the node before the first node in the list that precedes it
  private void addBackwardNode(List<Node> backwardAllNodes, Node node)
  {
    // Starting at size means the node is appended when no listed node precedes it. For example,
    // with [A, B] where only B precedes N, the index becomes 1 and N goes between them, giving [A,
    // N, B].
    int index = backwardAllNodes.size();
    for (Node positionNode : backwardAllNodes) {
      if (positionNode.isNextNode(node.getId()))
      {
        int ofIndex = backwardAllNodes.indexOf(positionNode);
        index = ofIndex < index ? ofIndex : index;
      }
    }
    // A node already in the list is skipped, so repeated calls from several targets do not
    // duplicate it.
    if (!backwardAllNodes.contains(node)) {
      backwardAllNodes.add(index, node);
    }
  }
  










  /**
   * Finds who last completed the target node; null means no record, otherwise that user's auth
   * code is expanded into executable users for the target.
   */
  private ActvExecutableUserDataModel[] getExecutableUserDataModel(Node toNode)
    throws EngineException
  {
    SelectDao4Engine dao = new SelectDao4Engine(this.groupId);
    ActvCplUserDataModel model = dao.getCplUserLastExecuteUser(this.matter.getSystemMatterId(), toNode.getId());
    if (model == null) {
      return null;
    }
    return super.expandTargetUserInfo(toNode, model.getAuthUserCode());
  }
  




























  /**
   * Flow: update matter data, delete the from node's before-task info, set the apply flag,
   * complete closed union tasks, forward to the targets, complete the tasks skipped on the way,
   * commit, notify, run thread events.
   */
  private void executeMove()
    throws EngineException
  {
    Node fromNode = this.flow.getNode(this.fromNodeId);
    
    super.transactionBegin();
    


    this.matter.updateMatterData(this.params.getMatterName(), this.params.getMatterNumber(), this.params.getUserDataId(), this.params.getPriorityLevel());
    

    BeforeTaskInfoUpdater.deleteBeforeTask(this.groupId, this.matter.getSystemMatterId(), fromNode.getId(), true);
    

    if (fromNode.isApplyNode()) {
      super.updateApplyCplFlag("1");
    }
    

    // Active tasks are read before the forward, so the completions below act on tasks that existed
    // before the move.
    ActiveTask[] allActiveTask = this.matter.getAllActiveTask();
    // Leaving a union node closes its branch, so other active tasks on nodes in its closed set are
    // completed with history code 0003.
    if (fromNode.isUnionNode())
    {
      List closedNodes = Arrays.asList(fromNode.getBranchUnionClosedNodes());
      for (ActiveTask task : allActiveTask) {
        Node node = this.flow.getNode(task.getNodeId());
        if ((!fromNode.equals(node)) && 
          (closedNodes.contains(node)))
          super.doSystemComplete(task, "IMW.CMT.HIS.0003");
      }
    }
    ForwardParams forwardParams = super.getForwardParams4Move(this.params);
    
    super.executeActionEvent(fromNode, this.params, forwardParams, this.toNodeIds);
    
    EventResult result = super.forwardAppointNode(fromNode.getId(), this.toNodeIds, forwardParams, this.userParam, false);
    

    // Nodes lying between the from node and the targets; their active tasks are skipped over by a
    // forward move.
    List betweenList = Arrays.asList(fromNode.getNextAllNodes(this.toNodeIds));
    // If any target is a union node, completion follows the union closed sets back to the from
    // node instead of the plain list of nodes in between.
    if (checkToNodeIsUnionNode(this.flow.getNode(this.toNodeIds))) {
      doActiveNodeSystemComplete(fromNode, this.flow.getNode(this.toNodeIds), allActiveTask);
    } else {
      for (ActiveTask task : allActiveTask) {
        Node node = this.flow.getNode(task.getNodeId());
        if (betweenList.contains(node)) {
          super.doSystemComplete(task, "IMW.CMT.HIS.0003");
        }
      }
    }
    super.transactionCommit();
    




    if (this.sendMailFlag)
    {

      TemplateMailSendManager mailSendManager = new TemplateMailSendManager(this.groupId, this.locale.toString(), this.flow, this.matter.getSystemMatterId(), this.toNodeIds[0], this.fromNodeId);
      mailSendManager.sendNegoMail(null, forwardParams);
      
      TemplateImBoxSendManager imBoxSendManager = new TemplateImBoxSendManager(this.groupId, this.locale.toString(), this.flow, this.matter.getSystemMatterId(), this.toNodeIds[0], this.fromNodeId);
      
      imBoxSendManager.sendNegoImBox(null, forwardParams);
    }
    
    // Started nodes and thread tasks come from the single forward to all targets.
    super.executeThreadEvent(result.getThreadTask(), result.getStartedNodelist(), this.params, forwardParams);
  }
  








  /**
   * For each target, walks the nodes back to the from node, and for every union among them
   * completes active tasks, other than the from node's, whose node is in that union's closed ids.
   */
  private void doActiveNodeSystemComplete(Node fromNode, Node[] toNodes, ActiveTask[] allActiveTask)
    throws EngineException
  {
    for (Node toNode : toNodes) {
      Node[] previousNodes = toNode.getPreviousAllNodes(fromNode.getId());
      for (Node preNode : previousNodes) {
        for (ActiveTask task : allActiveTask) {
          if ((!fromNode.getId().equals(task.getNodeId())) && (preNode.isUnionNode()) && (Arrays.asList(preNode.getBranchUnionClosedNodeIds()).contains(task.getNodeId())))
            super.doSystemComplete(task, "IMW.CMT.HIS.0003");
        }
      }
    }
  }
  
  /**
   * True if any target is a union node.
   */
  private boolean checkToNodeIsUnionNode(Node[] toNodes) {
    for (Node toNode : toNodes) {
      if (toNode.isUnionNode()) {
        return true;
      }
    }
    return false;
  }
  

























  /**
   * Flow: update matter data, delete the from node's before-task info, forward to the flow's end
   * node, complete every remaining task, commit, notify, then run end processing if the forward
   * asks for it.
   */
  private void executeEndNode()
    throws EngineException
  {
    super.transactionBegin();
    


    this.matter.updateMatterData(this.params.getMatterName(), this.params.getMatterNumber(), this.params.getUserDataId(), this.params.getPriorityLevel());
    

    BeforeTaskInfoUpdater.deleteBeforeTask(this.groupId, this.matter.getSystemMatterId(), this.fromNodeId, true);
    

    ForwardParams forwardParams = super.getForwardParams4Move(this.params);
    super.executeActionEvent(this.flow.getNode(this.fromNodeId), this.params, forwardParams, this.toNodeIds);
    


    Node endNode = this.flow.getEndNode();
    // The forward always goes to the flow's end node, even when the end target was given under
    // another position in toNodeIds.
    EventResult result = super.forwardAppointNode(this.fromNodeId, new String[] { endNode.getId() }, forwardParams, this.userParam, false);
    


    // Tasks are read after the forward here, so anything still active except at the end node is
    // completed by the system.
    ActiveTask[] allTasks = this.matter.getAllActiveTask();
    for (ActiveTask task : allTasks) {
      if (!endNode.getId().equals(task.getNodeId())) {
        super.doSystemComplete(task, "IMW.CMT.HIS.0003");
      }
    }
    super.transactionCommit();
    

    if (this.sendMailFlag)
    {
      TemplateMailSendManager mailSendManager = new TemplateMailSendManager(this.groupId, this.locale.toString(), this.flow, this.matter.getSystemMatterId(), this.toNodeIds[0], this.fromNodeId);
      mailSendManager.sendNegoMail(null, forwardParams);
      
      TemplateImBoxSendManager imBoxSendManager = new TemplateImBoxSendManager(this.groupId, this.locale.toString(), this.flow, this.matter.getSystemMatterId(), this.toNodeIds[0], this.fromNodeId);
      
      imBoxSendManager.sendNegoImBox(null, forwardParams);
    }
    

    // End processing runs only when the forward result asks for it, and it uses completed-state
    // forward parameters instead of the move parameters used for notifications.
    if (result.isNeedEndProcess()) {
      super.exexuteThreadEventWithMatterEnd(result.getThreadTask(), result.getStartedNodelist(), result.isNeedEndNodeProcess(), this.params, super.getForwardParams4Completed(this.params));
    }
  }
  
  @Override
  protected ActionEventType getActionEventType()
  {
    return ActionEventType.MATTERHANDLE;
  }
}
