/*
 * Checks that a flow's nodes form a consistent graph and throws EngineException with a message
 * code at the first problem. For each node it checks that every previous and next link is mirrored
 * by the linked node, and that branch and union nodes carry well-formed conditions. It also counts
 * start and end nodes. The Flow given to the constructor is read through getNode() for the list
 * and getNode(id) for lookups. A flow passes only with exactly one start node and one end node,
 * each also a system node.
 */
package jp.co.eldeto.system.workflow.engine.validator;

import java.util.Arrays;

import jp.co.eldeto.common.platform.log.Logger;
import jp.co.eldeto.system.workflow.engine.common.EngineException;
import jp.co.eldeto.system.workflow.engine.core.base.WorkflowEventValidator;
import jp.co.eldeto.system.workflow.internal.manager.flow.BranchUnionCondition;
import jp.co.eldeto.system.workflow.internal.manager.flow.Flow;
import jp.co.eldeto.system.workflow.internal.manager.flow.Node;
import jp.co.eldeto.system.workflow.util.WorkflowUtil;

public class FlowRouteValidatorImpl implements WorkflowEventValidator {
	private static Logger logger = Logger.getLogger(FlowRouteValidatorImpl.class);
	private Flow flow = null;

	public FlowRouteValidatorImpl(Flow flow) {
		this.flow = flow;
	}

	/**
	 * Checks run per node in this order: previous links, next links, conditions, then start and
	 * end flags. The counts are checked after the loop. A flow with two start nodes passes every
	 * node check, reaches startCnt 2, and fails with 0648; an empty node array fails the same way.
	 */
	public void validate() throws EngineException {
		if (logger.isDebugEnabled()) {
			logger.debug(WorkflowUtil.getMessage("IMW.LOG.INF.1032"));
		}

		Node[] nodes = flow.getNode();
		int startCnt = 0;
		int endCnt = 0;
		for (Node node : nodes) {
			checkPreviousNodeId(node);
			checkNextNodeId(node);

			checkBranchUnionCondition(node);

			if (node.isStartNode()) {
				startCnt++;
				// A start node that is not a system node fails with 0646, before the counts are
				// checked.
				if (!node.isSystemNode() || !node.isStartNode()) {
					throw new EngineException("IMW.SRV.ERR.0646", flow.getId());
				}
			}
			if (node.isEndNode()) {
				endCnt++;
				if (!node.isSystemNode() || !node.isEndNode()) {
					throw new EngineException("IMW.SRV.ERR.0647", flow.getId());
				}
			}
		}
		if (startCnt != 1 || endCnt != 1) {
			throw new EngineException("IMW.SRV.ERR.0648", flow.getId());
		}

		if (logger.isDebugEnabled()) {
			logger.debug(WorkflowUtil.getMessage("IMW.LOG.INF.1033"));
		}

	}

	/**
	 * A null condition array or element gives 0649, and a null type gives 0650. A COUNT condition
	 * needs a non-blank target ID found among the node's next or previous IDs. For example, target
	 * "N3" with next ["N2"] and previous ["N1"] gives 0652. Other types pass unchecked.
	 */
	private void checkBranchUnionCondition(Node node) throws EngineException {
		//条件の確認
		if(node.isBranchNode() || node.isUnionNode()){
			if(node.getBranchUnionCondition() == null){
				throw new EngineException("IMW.SRV.ERR.0649", node.getId());
			}else{
				for (BranchUnionCondition condition : node.getBranchUnionCondition()) {
					if(condition == null){
						throw new EngineException("IMW.SRV.ERR.0649", node.getId());
					}

					if(condition.getType()==null){
						throw new EngineException("IMW.SRV.ERR.0650", node.getId());
					}

					switch (condition.getType()) {
						case COUNT:
							//カウント条件の対象ノードは前後ノードのいずれかでなければならない
							String targetNode = condition.getTargetNodeId();
							if(targetNode==null || targetNode.trim().length() == 0){
								throw new EngineException("IMW.SRV.ERR.0651", node.getId());
							}else{
								if((node.getNextNodeId() == null || !Arrays.asList(node.getNextNodeId()).contains(targetNode))
										&& (node.getPreviousNodeId() == null || !Arrays.asList(node.getPreviousNodeId()).contains(targetNode))){
									throw new EngineException("IMW.SRV.ERR.0652", node.getId());
								}
							}
							break;

						default:
							break;
					}
				}

			}
		}
	}

	/**
	 * A null previous array is allowed only on the start node, and a start node with one fails
	 * with 0654. If B lists A as previous but A's next IDs are only [C], this throws 0653 for B.
	 */
	private void checkPreviousNodeId(Node node) throws EngineException{
		if(node.getPreviousNodeId()==null && node.isStartNode()){
			return;
		}else if(node.getPreviousNodeId()==null && !node.isStartNode()){
			throw new EngineException("IMW.SRV.ERR.0653", node.getId());
		}else if(node.isStartNode() && node.getPreviousNodeId()!=null){
			//スタートノードは直前ノードを持てない
			throw new EngineException("IMW.SRV.ERR.0654", node.getId());
		}

		boolean findFlg = false;
		for(String preId:node.getPreviousNodeId()){
			findFlg = false;
			String[] tagertNextIds = flow.getNode(preId).getNextNodeId();
			for(String tagerNextId:tagertNextIds){
				if(tagerNextId != null && tagerNextId.equals(node.getId())){
					findFlg = true;
					break;
				}
			}
			// findFlg is reset for each previous node, so every one of them is checked.
			if(findFlg == false){
				throw new EngineException("IMW.SRV.ERR.0653", node.getId());
			}
		}
	}

	/**
	 * A null next array is accepted for end, human-confirm and union nodes, while any other node
	 * fails with 0656. An end node with a next array fails with 0655.
	 */
	private void checkNextNodeId(Node node) throws EngineException{
		if(node.getNextNodeId()==null && (node.isEndNode() || node.isHumanConfirmNode())){
			return;
		}else if(node.getNextNodeId()==null && !node.isEndNode()){
			if(node.isUnionNode()){
				//合流ノードは次ノードがなくても例外は出さない
				return;
			} else {
				throw new EngineException("IMW.SRV.ERR.0656", node.getId());	
			}
		}else if(node.isEndNode() && node.getNextNodeId()!=null){
			//終了ノードは次ノードを持てない
			throw new EngineException("IMW.SRV.ERR.0655", node.getId());
		}

		boolean findFlg = false;
		// This mirrors the previous-node check, and findFlg is likewise reset for each next
		// node.
		for(String nextId:node.getNextNodeId()){
			findFlg = false;
			// Null entries in the linked node's previous IDs are skipped rather than matched.
			String[] tagertPreIds = flow.getNode(nextId).getPreviousNodeId();
			for(String tagertPreId:tagertPreIds){
				if(tagertPreId != null && tagertPreId.equals(node.getId())){
					findFlg = true;
					break;
				}
			}
			if(findFlg == false){
				throw new EngineException("IMW.SRV.ERR.0656", node.getId());
			}
		}
	}
}
