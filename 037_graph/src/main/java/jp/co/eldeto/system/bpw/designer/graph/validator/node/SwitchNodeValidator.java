/*
 * Validates a conditional branch node. After the link and name checks, it sorts the node's
 * conditions numerically by sort number and treats the last one as the else case. Every other
 * condition must name an executor class. The condition count must equal the number of outgoing
 * links, and each condition's target must be one of the actual next nodes. It ends by rejecting a
 * branch whose matching terminate follows directly.
 */
package jp.co.eldeto.system.bpw.designer.graph.validator.node;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import jp.co.eldeto.system.bpw.designer.graph.BPWContext;
import jp.co.eldeto.system.bpw.designer.graph.validator.RouteCheckException;
import jp.co.eldeto.system.bpw.designer.model.BasicInfoOptionModel;
import jp.co.eldeto.system.bpw.designer.model.ConditionClassModel;
import jp.co.eldeto.system.bpw.designer.model.ConditionInfoOptionModel;
import jp.co.eldeto.system.bpw.designer.model.NodeModel;

/**
 * 条件分岐ノードの妥当性をチェックするクラス
 */
public class SwitchNodeValidator extends AbstractBranchNodeValidator implements NodeValidator {

    /**
     * 条件分岐ノードの妥当性チェックを行うメソッド
     */
    public void validate(NodeModel node, BPWContext context) throws RouteCheckException {
        checkRelation(node, context);
        checkBasic(node, context);
        checkSwitchJudgment(node, context);
        checkImmediatelyTermNode(node, context);
    }

    /**
     * 繋がり情報の妥当性チェックを行う。
     */
    protected void checkRelation(NodeModel node, BPWContext context) throws RouteCheckException {
        checkPreviousRelation(node, context);
        // A false result from the inherited next-link check becomes ERR0141.
        if (!checkNextRelation(node, context)) {
            throw new RouteCheckException("ERR0141", node);
        }
    }

    /**
     * 分岐終端ノードが直後に繋がれていないか確認する
     */
    private void checkImmediatelyTermNode(NodeModel node, BPWContext context) throws RouteCheckException {
        // ERR0150 names the switch and its paired terminate.
        if (isNextTermNode(node, context)) {
            throw new RouteCheckException("ERR0150", node, context.findPairNodeModel(node));
        }
    }

    /**
     * 基本情報の妥当性チェックを行う。
     */
    private void checkBasic(NodeModel node, BPWContext context) throws RouteCheckException {
        BasicInfoOptionModel basic = node.getBasicInfo();
        if (basic.getNodeName() == null || basic.getNodeName().equals("")) {
            throw new RouteCheckException("ERR1011", node);
        }
    }

    /**
     * 条件分岐のデータ整合性のチェックと繋がりとの整合性チェックを行う。
     */
    private void checkSwitchJudgment(NodeModel node, BPWContext context) throws RouteCheckException {
        ConditionInfoOptionModel condition = node.getConditionInfo();
        ConditionClassModel[] conditions = condition.getConditions();
        if (conditions == null || conditions.length == 0) {
            throw new RouteCheckException("ERR0103", node);
        }
        // elseを除いてリストに入れる。
        List<ConditionClassModel> requireConditions = new ArrayList<ConditionClassModel>(Arrays.asList(conditions));
        try {
            // A null element or a sort number that won't parse aborts the sort, and both cases are
            // reported as ERR0103. The order is numeric, so "10" sorts after "9".
            Collections.sort(requireConditions, new SortNoComparator());
        } catch (NullPointerException | NumberFormatException e) {
            throw new RouteCheckException("ERR0103", node);
        }
        // 最後の一件はelse
        requireConditions.remove(requireConditions.size() - 1);
        for (ConditionClassModel reqCondition : requireConditions) {
            // Null conditions are skipped here, but the sort above reports them as an error
            // first.
            if (reqCondition != null) {
                String executorClass = reqCondition.getExecutorClass();
                if (executorClass == null || executorClass.length() == 0) {
                    // executorClass が未設定だったらエラー
                    throw new RouteCheckException("ERR1072", node);
                }
            }
        }

        // 選択肢とnextIdとの対応が取れていなかったらエラー
        ConditionClassModel[] conditionClasses = condition.getConditions();
        // Compares the unsorted, full condition array, else included, with the outgoing link
        // count: three conditions need three nextIds.
        if (node.getNextId().length != conditionClasses.length) {
            throw new RouteCheckException("ERR0103", node);
        }
        List<NodeModel> nextNodes = context.findNextNode(node);
        for (ConditionClassModel conditionClass : conditionClasses) {
            if (conditionClass != null) {
                NodeModel conditionTarget = context.getNodeModel(conditionClass.getNextNodeId());
                // A nextNodeId that resolves to no node, or to a node that isn't an actual
                // successor, gives ERR0110.
                if (conditionTarget == null || !nextNodes.contains(conditionTarget)) {
                    // 条件分岐しているものがnextNodesの中になかったらエラー
                    throw new RouteCheckException("ERR0110", node);
                }
            }
        }
    }

    /**
     * ConditionClassModelのソート用Comparatorクラス
     */
    private class SortNoComparator implements Comparator<ConditionClassModel> {
        
		/**
		 * Sorts ascending by the parsed integer value of each condition's sort number.
		 */
		public int compare(ConditionClassModel o1, ConditionClassModel o2) {
			Integer sortNo1 = getSortNo(o1);
			Integer sortNo2 = getSortNo(o2);
			return sortNo1.compareTo(sortNo2);
		}

		private Integer getSortNo(ConditionClassModel condition) {
			// sortNo is parsed as an int, so a null or non-numeric value throws
			// NumberFormatException, which the caller reports as an error.
			return Integer.parseInt(condition.getSortNo());
		}

    }

}
