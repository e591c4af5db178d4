/*
 * Runs route validation over a process diagram in three stages and collects each reported failure
 * as an error model. First a fixed list of process-level validators runs. Then each node is sent
 * to a validator chosen by its node-type string. Finally a second list of process validators runs.
 * A validator reports a problem by throwing RouteCheckException, which createValidateError turns
 * into a RouteCheckErrorModel holding the error code and the nodes involved. After collection,
 * nodes named in any error are outlined red and all others are cleared, on the Swing event thread.
 */
package jp.co.eldeto.system.bpw.designer.graph.validator;

import java.awt.Color;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.swing.SwingUtilities;

import jp.co.eldeto.system.bpw.designer.graph.BPWContext;
import jp.co.eldeto.system.bpw.designer.graph.validator.node.AutoNodeValidator;
import jp.co.eldeto.system.bpw.designer.graph.validator.node.EndNodeValidator;
import jp.co.eldeto.system.bpw.designer.graph.validator.node.EventNodeValidator;
import jp.co.eldeto.system.bpw.designer.graph.validator.node.FlowNodeValidator;
import jp.co.eldeto.system.bpw.designer.graph.validator.node.FlowTerminateNodeValidator;
import jp.co.eldeto.system.bpw.designer.graph.validator.node.ManualNodeValidator;
import jp.co.eldeto.system.bpw.designer.graph.validator.node.NodeValidator;
import jp.co.eldeto.system.bpw.designer.graph.validator.node.ProcessNodeValidator;
import jp.co.eldeto.system.bpw.designer.graph.validator.node.RouteSelectNodeValidator;
import jp.co.eldeto.system.bpw.designer.graph.validator.node.RouteSelectTerminateNodeValidator;
import jp.co.eldeto.system.bpw.designer.graph.validator.node.StartNodeValidator;
import jp.co.eldeto.system.bpw.designer.graph.validator.node.SwitchNodeValidator;
import jp.co.eldeto.system.bpw.designer.graph.validator.node.SwitchTerminateNodeValidator;
import jp.co.eldeto.system.bpw.designer.graph.validator.node.WorkNodeValidator;
import jp.co.eldeto.system.bpw.designer.graph.validator.process.ApplicantValidator;
import jp.co.eldeto.system.bpw.designer.graph.validator.process.ContentsPathValidator;
import jp.co.eldeto.system.bpw.designer.graph.validator.process.DraftRouteValidator;
import jp.co.eldeto.system.bpw.designer.graph.validator.process.PoolOverlapValidator;
import jp.co.eldeto.system.bpw.designer.graph.validator.process.ProcessValidator;
import jp.co.eldeto.system.bpw.designer.graph.validator.process.RouteValidator;
import jp.co.eldeto.system.bpw.designer.graph.validator.process.StartCountValidator;
import jp.co.eldeto.system.bpw.designer.model.NodeModel;

/**
 * ルートチェッククラス
 *
 */
public class RouteCheck {
    /** ノードのバリデータマップ */
    private static final Map<String, NodeValidator> NODE_VALIDATOR_MAP;

    /** プロセスのバリデータリスト(ノード処理前) */
    private static final List<ProcessValidator> PROCESS_BEFORE_VALIDATOR_LIST;

    /** プロセスのバリデータリスト(ノード処理後) */
    private static final List<ProcessValidator> PROCESS_AFTER_VALIDATOR_LIST;

    static {
        // Keys are the raw node-type strings returned by NodeModel.getNodeType; the validator
        // instances are shared by every call, since they are created once here.
        Map<String, NodeValidator> map = new HashMap<String, NodeValidator>();
        map.put("flow", new FlowNodeValidator());
        map.put("route_select", new RouteSelectNodeValidator());
        map.put("switch", new SwitchNodeValidator());
        map.put("flow_terminate", new FlowTerminateNodeValidator());
        map.put("route_select_term", new RouteSelectTerminateNodeValidator());
        map.put("switch_terminate", new SwitchTerminateNodeValidator());
        map.put("start", new StartNodeValidator());
        map.put("end", new EndNodeValidator());
        map.put("work", new WorkNodeValidator());
        map.put("auto", new AutoNodeValidator());
        map.put("manual", new ManualNodeValidator());
        map.put("process", new ProcessNodeValidator());
        map.put("event", new EventNodeValidator());
        NODE_VALIDATOR_MAP = map;

        // Order matters in this list: the whole loop shares one try, so the first validator that
        // throws stops the ones after it.
        List<ProcessValidator> list = new ArrayList<ProcessValidator>();
        list.add(new ContentsPathValidator());
        list.add(new StartCountValidator());
        list.add(new ApplicantValidator());
        PROCESS_BEFORE_VALIDATOR_LIST = list;

        // The same variable is reused for the after-node list; these validators each get their own
        // try, so all three always run.
        list = new ArrayList<ProcessValidator>();
        list.add(new RouteValidator());
        list.add(new DraftRouteValidator());
        list.add(new PoolOverlapValidator());
        PROCESS_AFTER_VALIDATOR_LIST = list;
    }

    /**
     * ルートチェックを実行する。
     * @param context バリデーションに必要な情報等を保持するモデル
     * @return バリデーションエラー情報
     */
    public static List<RouteCheckErrorModel> validate(final BPWContext context) {
        // Returned even when an unexpected exception ends the run, in which case it holds whatever
        // errors were collected up to that point.
        List<RouteCheckErrorModel> errors = new ArrayList<RouteCheckErrorModel>();
        try {
            // One try around the whole loop means this stage adds at most one error; for example,
            // if StartCountValidator throws, ApplicantValidator never runs.
            try {
                // 全ノード処理前の処理を行う
                for(ProcessValidator validator : PROCESS_BEFORE_VALIDATOR_LIST) {
                    validator.validate(context);
                }
            } catch (RouteCheckException e) {
                RouteCheckErrorModel error = createValidateError(e, context);
                errors.add(error);
            }

            // 各ノードに対してのチェック処理を行う
            for (NodeModel node : context.getModel().getNodes()) {
                // A try per node keeps one failing node from stopping the rest; each node
                // validator throws at its first failed check, so a node adds at most one error
                // here.
                try {
                    String nodeType = node.getNodeType();
                    // A node whose type matches none of the thirteen keys is skipped with no error
                    // at all.
                    if(NODE_VALIDATOR_MAP.get(nodeType) != null) {
                        NODE_VALIDATOR_MAP.get(nodeType).validate(node, context);
                    }
                } catch (RouteCheckException e) {
                    RouteCheckErrorModel error = createValidateError(e, context);
                    errors.add(error);
                }
            }
            for(ProcessValidator validator : PROCESS_AFTER_VALIDATOR_LIST) {
                try {
                	validator.validate(context);
			    } catch (RouteCheckException e) {
			        RouteCheckErrorModel error = createValidateError(e, context);
			        errors.add(error);
			    }
	        }

            // エラーになったノードの色を設定する

        	// エラーのノード
	        final Set<NodeModel> errorNodes = new HashSet<NodeModel>();
	        // エラーノードを全件搭載
	        for(RouteCheckErrorModel e : errors) {
	        	// Collecting into a set removes duplicates, so a node named by several errors is
	        	// handled once when colouring.
	        	for(RouteCheckErrorModel.ErrorNodeModel en : e.getNodes()) {
	        		errorNodes.add(en.getNode());
	        	}
	        }

            // イベントディスパッチスレッドで後から実行される
	        SwingUtilities.invokeLater(new Runnable() {
	            public void run() {
	                // Reads the model's node list when the runnable runs, and gives every node
	                // either red or null, which also clears red outlines left by an earlier run.
	                for (NodeModel nodeModel : context.getModel().getNodes()) {
	                	// エラーノードの場合、赤くする
	                	if(errorNodes.contains(nodeModel)) {
	                		nodeModel.setLineColor(Color.RED);
	                	}
	                	// そのほかはエラー状態を解除する。
	                	else {
	                		nodeModel.setLineColor(null);
	                	}
	                }
	            }
	        });
        } catch (Exception e) {
            // Any exception other than RouteCheckException ends validation here; it is printed,
            // the partial error list is still returned, and no recolouring is queued if it
            // happened before invokeLater.
            System.out.println("EXCEPTION CAUGHT IN ROUTE CHECK");
            e.printStackTrace();
        }
        // エラー情報が入っている
        return errors;
    }

    /**
     * バリデーション例外からバリデーションエラーモデルを作成する
     *
     * @param e バリデーション例外
     * @param context バリデーション情報等を保持するコンテキストモデル
     * @return バリデーションエラーモデル
     */
    private static RouteCheckErrorModel createValidateError(
            RouteCheckException e, BPWContext context) {
        // Converts one thrown exception into one error model; it is called from all three stages.
        RouteCheckErrorModel error = new RouteCheckErrorModel();
        // エラーコードを設定する
        error.setErrorCode(e.getErrorCode());

        // Each node is paired with a display name looked up under "Node.name." plus its type, for
        // example "Node.name.auto" for an auto node; an exception carrying no nodes gives an error
        // with an empty node list, which colours nothing.
        for (NodeModel node : e.getNodes()) {
            // 失敗したノードを設定する
            error.addNode(
                    context.getMessage("Node.name." + node.getNodeType()),
                    node);
        }
        return error;
    }

    /**
     * コンストラクタ
     */
    private RouteCheck() {
    }
}
