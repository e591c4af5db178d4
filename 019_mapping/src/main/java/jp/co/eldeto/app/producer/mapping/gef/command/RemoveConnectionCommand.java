/*
 * Removes a connection from the diagram, together with tree-side end nodes that no longer serve a
 * purpose. Source and target are read from the connection when the command is built. Execute picks
 * a cleanup path from their runtime types and then always removes the connection itself from the
 * diagram. Other pairings, such as a MappingNodeModel source with a target that is not a right
 * tree item, only remove the connection.
 */
package jp.co.eldeto.app.producer.mapping.gef.command;

import jp.co.eldeto.app.producer.mapping.gef.model.LeftTreeItemNodeModel;
import jp.co.eldeto.app.producer.mapping.gef.model.MConnectionModel;
import jp.co.eldeto.app.producer.mapping.gef.model.MappingDiagramModel;
import jp.co.eldeto.app.producer.mapping.gef.model.MappingModel;
import jp.co.eldeto.app.producer.mapping.gef.model.MappingNodeModel;
import jp.co.eldeto.app.producer.mapping.gef.model.RightTreeItemNodeModel;

import org.eclipse.gef.commands.Command;

/**接続線の削除Commandクラス
 *
 */
public class RemoveConnectionCommand extends Command {
    private MappingDiagramModel diagram;

    private MConnectionModel model;

    private MappingModel sourceNode;

    private MappingModel targetNode;

    public RemoveConnectionCommand(MappingDiagramModel diagram, MConnectionModel model) {
        this.diagram = diagram;
        this.model = model;
        this.sourceNode = model.getSourceNode();
        this.targetNode = model.getTargetNode();

    }

    @Override
    public void execute() {
        if (sourceNode instanceof MappingNodeModel
                && targetNode instanceof RightTreeItemNodeModel) {
            // ・MappingNodeと右ツリーとの接続の場合
            // ・MappingNodeと接続線を削除、右ツリー要らないのでノードと一緒に削除

            // 接続線の削除
            ((MappingNodeModel)this.sourceNode).removeOutput(model);
            // ノードの削除
            diagram.removeChild(targetNode);
        } else if (sourceNode instanceof LeftTreeItemNodeModel) {
            // ・左ツリー

            // 接続線の削除
            ((LeftTreeItemNodeModel)this.sourceNode).removeOutput(model);
            // 出口がなくなった左ツリーを削除
            if(((LeftTreeItemNodeModel)this.sourceNode).getOutputs().size()==0){
                // A left item is removed only once its output list is empty. For example, a left
                // item with two connections keeps its node after the first removal and loses it
                // after the second.
                diagram.removeChild(sourceNode);
            }
            // This check runs after the left-node cleanup. When the target is not a right tree
            // item, such as a mapping node, the target stays in the diagram.
            if (targetNode instanceof RightTreeItemNodeModel) // ・左ツリーと右ツリーとの接続線の場合
            {
                diagram.removeChild(targetNode);
            }
        }
        // ・その他の場合、接続線のみを削除
        // 接続線の削除
        this.diagram.removeChild(model);
    }

    @Override
    public void undo() {
    }
}
