/*
 * Walks every path from the first "start" node depth-first through findNextNode. It checks three
 * things: no path revisits a node, pair start and terminate nodes close as matching pairs, and
 * every path ends at an "end" node. Each branch receives its own copies of the visited list and
 * the open-pair list, so siblings cannot affect each other's state.
 */
package jp.co.eldeto.system.bpw.designer.graph.validator.process;

import java.util.ArrayList;
import java.util.List;

import jp.co.eldeto.system.bpw.designer.graph.BPWContext;
import jp.co.eldeto.system.bpw.designer.graph.validator.RouteCheckException;
import jp.co.eldeto.system.bpw.designer.model.Node;
import jp.co.eldeto.system.bpw.designer.model.NodeModel;

/**
 * 業務フロールートの整合性を確認する<br>
 *
 */
public class RouteValidator implements ProcessValidator {

	@Override
	public void validate(BPWContext context) throws RouteCheckException{

		// 開始ノードへの経由
		List<NodeModel> startNodes = context.findNodeByNodeType("start");
		// Unlike ApplicantValidator, a graph without a start node is an error here.
		if(startNodes.isEmpty()){
			throw new RouteCheckException("ERR0112");
		}

		NodeModel startNode = startNodes.get(0);

		// 業務フローのルートの確認
		this.checkRoute(startNode, context);

	}

	/**
	 * 経路の確認を行う。
	* （分岐・ペア・ループ・終了の経路の一貫性チェック）<br/>
	*
	* @param node 経路チェックを行うポイント
	* @param context 核となるグラフ情報
	* @exception RouteCheckException チェック結果を詰め込んだ例外オブジェクト
	*/
	private void checkRoute(NodeModel node, BPWContext context) throws RouteCheckException {

		// 経路を格納する配列
		List<NodeModel> routes = new ArrayList<>();

		// ペアノードのスタック
		List<NodeModel> innerBranches = new ArrayList<>();

		// ルートを深さ優先で確認していく
		this.checkRoute(node, context, routes, innerBranches);
	}

	/**
	 * routes holds the nodes on the current path only. innerBranches holds pair start nodes that
	 * are still open on that path.
	 */
	private void checkRoute(NodeModel node, BPWContext context, List<NodeModel> routes, List<NodeModel> innerBranches) throws RouteCheckException {

		// 既に通過済みの場合は無限ループなのでエラー終了
		if(routes.contains(node)) {
			// Because routes is per path, a node reached by two different branches (such as a join
			// after a split) is allowed; only a node that recurs on the same path counts as a
			// loop.
			throw new RouteCheckException("ERR0101", node);
		}

		// 経路に追加
		routes.add(node);

		// ノードの型を取得
		String pointNodeType = node.getNodeType();

		// 経由情報から終了ノードを発見した場合
		if(pointNodeType.equals("end")){

			// スタックに残りのペアノード存在した場合はペアが正常に終了していない可能性が高い
			if(innerBranches.size() > 0){

				// Each unclosed pair start is listed together with its partner, so the list holds
				// two entries per open pair.
				List<NodeModel> errorList = new ArrayList<>();

				for (NodeModel innerbranch : innerBranches) {
					// 対になるペアノードを取得する
					NodeModel pair = context.findPairNodeModel(innerbranch);

					errorList.add(innerbranch);
					errorList.add(pair);
				}

				// 見逃しているペアが存在する場合
				throw new RouteCheckException("ERR0102", errorList);
			}

			// An end node stops this path; its successors are not followed.
			return;
		}

		// ペア開始ノードの場合
		else if (Node.isPairStartNode(node)){
			// スタックに追加
			innerBranches.add(node);
		}

		// ペア終了ノードの場合
		else if (Node.isPairTerminateNode(node)){

			// ペアノードを発見する
			NodeModel pairNode = context.findPairNodeModel(node);

			// 同じペアか確認する
			if (!innerBranches.contains(pairNode)) {
				// A terminate node whose start is not open on this path (for example, a pair
				// closed out of order) is rejected, with both nodes attached.
				throw new RouteCheckException("ERR0102", node, pairNode);
			}

			// スタックから取り出す
			innerBranches.remove(pairNode);
		}

		// 現在のノードから次のノードを取得(次ノード、ペアノードの場合は複数)
		List<NodeModel> nextNodes = context.findNextNode(node);

		// A null result means the node has no outgoing connection, which is an error; an empty
		// list just ends the path without error.
		if(nextNodes != null) {
			// 再帰処理で次のノードを確認していく
			for (NodeModel nextNode : nextNodes) {
				//次の検査を始める
				this.checkRoute(nextNode, context,
						new ArrayList<>(routes),
						new ArrayList<>(innerBranches));
			}
		}else {
			// 紐付いているノードがない
			throw new RouteCheckException("ERR0149",node);
		}
	}

}
