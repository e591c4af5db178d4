/*
 * Requires exactly one node of type "start". Zero nodes, several nodes, or a null lookup result
 * all throw ERR0107.
 */
package jp.co.eldeto.system.bpw.designer.graph.validator.process;

import java.util.List;

import jp.co.eldeto.system.bpw.designer.graph.BPWContext;
import jp.co.eldeto.system.bpw.designer.graph.validator.RouteCheckException;
import jp.co.eldeto.system.bpw.designer.model.NodeModel;

public class StartCountValidator implements ProcessValidator {

	/* (非 Javadoc)
	 * @see jp.co.eldeto.system.bpw.designer.graph.validator.process.ProcessValidator#validate(jp.co.eldeto.system.bpw.designer.graph.BPWContext)
	 */
	@Override
	public void validate(BPWContext context) throws RouteCheckException {
		// 開始ノードの数のチェック
		this.checkStartNodeCount(context);
	}

	/**
	 * １．開始ノードの数のチェック<br>
	 *
	 * @param context 核となるグラフ情報
	 * @exception RouteCheckException チェック結果を詰め込んだ例外オブジェクト
	 */
	private void checkStartNodeCount(BPWContext context) throws RouteCheckException {

		// 開始ノードのチェック
		List<NodeModel> startNodes = context.findNodeByNodeType("start");

		// 開始ノードが１個だけの場合はOK
		if(startNodes == null || startNodes.size() != 1){
			// The exception carries the lookup result: several start nodes in the multiple case,
			// an empty list when there are none, or null if the lookup returned null.
			throw new RouteCheckException("ERR0107",startNodes);
		}

	}

}
