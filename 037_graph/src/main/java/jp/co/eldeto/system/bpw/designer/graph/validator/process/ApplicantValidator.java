/*
 * Checks that the route from the first "start" node reaches a "work" node through a chain of
 * single successors, and that this work node is not dynamic. validate looks up start nodes and
 * passes the first one to checkApplicantNode. That method takes one step through findNextNode and
 * calls itself again for every node that is neither "process", a pair node, nor "work". Each
 * rejected shape throws RouteCheckException at once.
 */
package jp.co.eldeto.system.bpw.designer.graph.validator.process;

import java.util.List;

import jp.co.eldeto.system.bpw.designer.graph.BPWContext;
import jp.co.eldeto.system.bpw.designer.graph.validator.RouteCheckException;
import jp.co.eldeto.system.bpw.designer.model.Node;
import jp.co.eldeto.system.bpw.designer.model.NodeModel;

public class ApplicantValidator implements ProcessValidator {

	/* (非 Javadoc)
	 * @see jp.co.eldeto.system.bpw.designer.graph.validator.process.ProcessValidator#validate(jp.co.eldeto.system.bpw.designer.graph.BPWContext)
	 */
	@Override
	public void validate(BPWContext context) throws RouteCheckException {

		// 開始ノードからノードの型が「稟議起案ワークノード」又は、「稟議起案設定スクリプトノード」を経由しているかの確認
		List<NodeModel> startNodes = context.findNodeByNodeType("start");
		// When there is no start node, this check passes without error.
		if(!startNodes.isEmpty()){
			NodeModel startNode = startNodes.get(0);
			this.checkApplicantNode(startNode, context);
		}
	}

	/**
	 * ノードの型が「稟議起案ワークノード」又は、「稟議起案設定スクリプトノード」を経由しているかの確認を行う。
	 * @param start 対象のノード
	 * @param context 現在使用しているパス情報
	 * @throws RouteCheckException チェック結果
	 */
	private void checkApplicantNode(NodeModel start, BPWContext context) throws RouteCheckException{
		// 開始ノードから次ノードを取得(次ノード、ペアノードの場合は複数)
		List<NodeModel> draftNodes = context.findNextNode(start);

		// Zero successors (null or an empty list) and more than one successor (for example, a
		// branch with two targets) are both rejected with ERR0112.
		if(draftNodes == null || draftNodes.size() != 1) {
			// ペアノードが先頭になっている
			throw new RouteCheckException("ERR0112");
		}
		NodeModel draftNode = draftNodes.get(0);
		String draftNodeType = draftNode.getNodeType();

		if( draftNodeType.equals( "process" ) ) {
			// プロセスノードをチェック
			throw new RouteCheckException("ERR0113",draftNode);

		}else if(Node.isPairNode(draftNode)){
			// ペアノードをチェック
			throw new RouteCheckException("ERR0112");
		}else{
			// 経由ノードタイプを確認
			if( draftNodeType.equals( "work" ) ) {
				// 動的ワークノードの場合はエラー
				if(Node.isDynamicWorkNode(draftNode)){
					// A "work" node ends the walk; it passes unless Node.isDynamicWorkNode reports
					// it as dynamic.
					throw new RouteCheckException("ERR0108",draftNode);
				}
			}else{
				// Any other node type is passed through, and the check continues from that node's
				// single successor.
				this.checkApplicantNode(draftNode, context);
			}
		}
	}

}
