/*
 * Holds one route-check failure: an error code, turned into message text only when asked, plus the
 * nodes it concerns, each paired with a type label. RouteCheck fills it from a thrown exception
 * and reads its nodes back to decide which ones to outline red.
 */
package jp.co.eldeto.system.bpw.designer.graph.validator;

import java.util.ArrayList;
import java.util.List;

import jp.co.eldeto.system.bpw.designer.model.NodeModel;

/**
 * ルートチェックエラー情報を保持したモデル
 *
 */
public class RouteCheckErrorModel {
    /** エラーコード */
    private String errorCode;

    /** エラーが発生したノード */
    private List<ErrorNodeModel> nodes;

    /**
     * コンストラクタ
     */
    public RouteCheckErrorModel() {
        // The list is created here and never replaced, so getNodes never returns null and an error
        // with no nodes iterates as empty.
        this.nodes = new ArrayList<ErrorNodeModel>();
    }

    /**
     * エラーノード情報を追加する。
     * @param nodeType ノード種別
     * @param nodeModel ノード情報
     */
    public void addNode(String nodeType, NodeModel nodeModel) {
        nodes.add(new ErrorNodeModel(nodeType, nodeModel));
    }

    /**
     * エラーノードリストを取得する。
     * @return エラーノードリスト
     */
    public List<ErrorNodeModel> getNodes() {
        // Returns the model's own list, so a caller that adds to it changes this error.
        return nodes;
    }

    /**
     * エラーコードを設定する。
     * @param errorCode エラーコード
     */
    public void setErrorCode(String errorCode) {
        this.errorCode = errorCode;
    }

    /**
     * エラーメッセージを取得する。
     * @return エラーメッセージ
     */
    public String getErrorMessage() {
        // A null or empty code gives null without touching the bundle; any other code goes to
        // ValidateMessages, where an unknown key comes back wrapped in exclamation marks.
        if (this.errorCode != null && this.errorCode.length() > 0) {
            return ValidateMessages.getString(this.errorCode);
        }
        return null;
    }

    /**
     * エラーが発生したノード情報を持つモデル
     *
     */
    public class ErrorNodeModel {
        /** エラーが発生したノード */
        private final NodeModel node;

        /** エラーノードのノード種別 */
        private final String nodeType;

        /**
         * コンストラクタ
         * @param nodeType ノードの種別
         * @param node エラーが発生したノード
         */
        private ErrorNodeModel(String nodeType, NodeModel node) {
            // RouteCheck passes the label looked up from the context here, not the raw node-type
            // string.
            this.nodeType = nodeType;
            this.node = node;
        }

        /**
         * エラーが発生したノードを取得する。
         * @return エラーが発生したノード
         */
        public NodeModel getNode() {
            return node;
        }

        /**
         * エラーノードのノード種別を取得する。
         * @return エラーノードのノード種別
         */
        public String getNodeType() {
            return nodeType;
        }

        /**
         * エラーノード名を取得する
         * @return エラーノード名(nullの場合もある)
         */
        public String getNodeName() {
            // Guards both the node and its basic info, so a missing one gives null instead of
            // throwing.
            if ((this.node != null) && (this.node.getBasicInfo() != null)) {
                return this.node.getBasicInfo().getNodeName();
            }
            return null;
        }
    }
}
