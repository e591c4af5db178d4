/*
 * Checked exception a validator throws to report one route error, carrying an error code and the
 * nodes it concerns. RouteCheck catches it and turns it into a RouteCheckErrorModel. Every
 * constructor starts from the single-argument one, so the node list always exists and getNodes
 * never returns null.
 */
package jp.co.eldeto.system.bpw.designer.graph.validator;

import java.util.ArrayList;
import java.util.List;

import jp.co.eldeto.system.bpw.designer.model.NodeModel;

/**
 * ルートチェック例外
 *
 */
public class RouteCheckException extends Exception {
	/** serialVersionUID */
    private static final long serialVersionUID = -6549987832910190964L;

    /** エラーコード */
    private final String errorCode;

    /** エラーが発生したノード */
    private final List<NodeModel> nodes;

    /**
     * コンストラクタ
     * @param errorCode エラーコード
     */
	public RouteCheckException(String errorCode) {
    	this.errorCode = errorCode;
    	this.nodes = new ArrayList<NodeModel>();
    }
    /**
     * コンストラクタ
     * @param errorCode エラーコード
     * @param nodes エラーが発生したノード
     */
	public RouteCheckException(String errorCode, NodeModel...nodes) {
    	// Delegating first creates the empty list that addAllNode appends to; calling with no node
    	// arguments leaves that list empty.
    	this(errorCode);
        this.addAllNode(nodes);
    }

	/**
     * コンストラクタ
     * @param errorCode エラーコード
     * @param nodes エラーが発生したノード群
     */
	public RouteCheckException(String errorCode, List<NodeModel> nodes) {
    	this(errorCode);
        // The given nodes are appended into this exception's own list, so later changes to the
        // caller's list do not reach it.
        this.addAllNode(nodes);
    }

	/**
     * エラーコードを取得する。
     * @return エラーコード
     */
    public String getErrorCode() {
        return this.errorCode;
    }

    /**
     * エラーが発生したノードリストを取得する。
     * @return エラーが発生したノードリスト
     */
    public List<NodeModel> getNodes() {
        return nodes;
    }

    private void addAllNode(NodeModel...nodes) {
    	for (NodeModel node : nodes) {
    		this.nodes.add(node);
    	}
    }
    private void addAllNode(List<NodeModel> nodes) {
    	this.nodes.addAll(nodes);
    }
}
