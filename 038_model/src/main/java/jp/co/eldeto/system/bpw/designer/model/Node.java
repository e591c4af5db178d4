package jp.co.eldeto.system.bpw.designer.model;

/**
 * ノード種別についての判定を行うユーティリティです。
 */
public final class Node {

	/**
	 * This class holds static checks only and is never instantiated.
	 */
	private Node() {
	}

	/**
	 * 対になるノード(分岐または合流)かを判定します。
	 * @param node ノード
	 * @return 分岐または合流のノードの場合はtrue
	 */
	public static boolean isPairNode(NodeModel node) {
		// A node that is neither a branch nor a merge of the three pair kinds gives false.
		return isPairStartNode(node) || isPairTerminateNode(node);
	}

	/**
	 * 対になるノードの開始側(分岐)かを判定します。
	 * @param node ノード
	 * @return 分岐ノードの場合はtrue
	 */
	public static boolean isPairStartNode(NodeModel node) {
		String nodeType = node.getNodeType();
		// A null nodeType gives false here, because each check is made as
		// constant.equals(nodeType). A null node throws NullPointerException.
		return DesignerConstants.SWITCH_NODE.equals(nodeType)
				|| DesignerConstants.FLOW_NODE.equals(nodeType)
				|| DesignerConstants.ROUTE_SELECT_NODE.equals(nodeType);
	}

	/**
	 * 対になるノードの終了側(合流)かを判定します。
	 * @param node ノード
	 * @return 合流ノードの場合はtrue
	 */
	public static boolean isPairTerminateNode(NodeModel node) {
		String nodeType = node.getNodeType();
		return DesignerConstants.SWITCH_TERMINATE_NODE.equals(nodeType)
				|| DesignerConstants.FLOW_TERMINATE_NODE.equals(nodeType)
				|| DesignerConstants.ROUTE_SELECT_TERMINATE_NODE.equals(nodeType);
	}

	/**
	 * 分岐ノードと対になる合流ノードの種別を返します。
	 * @param node 分岐ノード
	 * @return 合流ノードの種別、分岐ノードでない場合はnull
	 */
	public static String getPairTerminateNodeType(NodeModel node) {
		// Merge nodes and non-pair nodes both return null. Callers must check for null before
		// using the result.
		String nodeType = node.getNodeType();
		if (DesignerConstants.SWITCH_NODE.equals(nodeType)) {
			return DesignerConstants.SWITCH_TERMINATE_NODE;
		} else if (DesignerConstants.FLOW_NODE.equals(nodeType)) {
			return DesignerConstants.FLOW_TERMINATE_NODE;
		} else if (DesignerConstants.ROUTE_SELECT_NODE.equals(nodeType)) {
			return DesignerConstants.ROUTE_SELECT_TERMINATE_NODE;
		}
		return null;
	}

	/**
	 * 起票ルート作業ノード(処理対象者の種別が"7"の作業ノード)かを判定します。
	 * @param node ノード
	 * @return 起票ルート作業ノードの場合はtrue
	 */
	public static boolean isDraftRouteWork(NodeModel node) {
		// Target info that is null gives false instead of throwing.
		return DesignerConstants.WORK_NODE.equals(node.getNodeType())
				&& node.getTargetInfo() != null
				&& "7".equals(node.getTargetInfo().getTargetKindFlg());
	}

	/**
	 * 動的に処理対象者が決まる作業ノード(処理対象者の種別が"3","4","5"のいずれか)かを判定します。
	 * @param node ノード
	 * @return 動的な作業ノードの場合はtrue
	 */
	public static boolean isDynamicWorkNode(NodeModel node) {
		// A null target array gives false. The loop returns true on the first target with kind
		// "3", "4" or "5".
		if (DesignerConstants.WORK_NODE.equals(node.getNodeType()) && node.getTargetInfo() != null) {
			ExecutorInfoModel[] targets = node.getTargetInfo().getTargetInfo();
			if (targets != null) {
				for (ExecutorInfoModel target : targets) {
					String kindCd = target.getKindCd();
					if ("3".equals(kindCd) || "4".equals(kindCd) || "5".equals(kindCd)) {
						return true;
					}
				}
			}
		}
		return false;
	}
}
