/*
 * Deletes a mapping node from the diagram along with what hangs off its outputs. The output list
 * is fetched from the node when the command is built. Execute removes the node first, then the
 * target node of every output connection, and finally every output connection itself from the
 * diagram.
 */
package jp.co.eldeto.app.producer.mapping.gef.command;

import java.util.List;

import jp.co.eldeto.app.producer.mapping.gef.model.MConnectionModel;
import jp.co.eldeto.app.producer.mapping.gef.model.MappingDiagramModel;
import jp.co.eldeto.app.producer.mapping.gef.model.MappingNodeModel;

import org.eclipse.gef.commands.Command;

/**
 * ノード削除Commandクラス。
 *
 */
public class RemoveNodeCommand extends Command {
    private MappingDiagramModel diagram;

    private MappingNodeModel model;

    private List<MConnectionModel> outputs;

    public RemoveNodeCommand(MappingDiagramModel diagram, MappingNodeModel model) {
        this.diagram = diagram;
        this.model = model;
        this.outputs = model.getOutputs();
    }

    @Override
    public void execute() {
        // ・NodeModelを削除
        this.diagram.removeChild(model);
        // 関する接続線を削除
        for (MConnectionModel conn : outputs) {
            //出口の削除
            this.diagram.removeChild(conn.getTargetNode());
        }
        for (MConnectionModel conn : outputs) {
            //接続線の削除
            this.diagram.removeChild(conn);
        }
    }

    @Override
    public void undo() {
    }
}
