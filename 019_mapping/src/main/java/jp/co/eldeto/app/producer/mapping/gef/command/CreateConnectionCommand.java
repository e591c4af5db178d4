/*
 * Adds a connection between two mapping models to the diagram as a GEF command. The constructor
 * only stores the diagram, both end models and the InterfaceMapping. Execute builds an
 * MConnectionModel from them, keeps it in the connection field and adds it to the diagram as a
 * child.
 */
package jp.co.eldeto.app.producer.mapping.gef.command;

import jp.co.eldeto.app.producer.core.model.ifm.InterfaceMapping;
import jp.co.eldeto.app.producer.mapping.gef.model.MConnectionModel;
import jp.co.eldeto.app.producer.mapping.gef.model.MappingDiagramModel;
import jp.co.eldeto.app.producer.mapping.gef.model.MappingModel;

import org.eclipse.gef.commands.Command;

/**
 * ツーリーはノードの接続線を作成するCommand。
 *
 */
public class CreateConnectionCommand extends Command {
    protected MConnectionModel connection;

    MappingDiagramModel diagram;

    protected MappingModel sourceNode;

    protected MappingModel targetNode;

    protected InterfaceMapping mapping;

    public CreateConnectionCommand(MappingDiagramModel diagram, MappingModel sourceNode, MappingModel targetNode, InterfaceMapping mapping ) {
        this.sourceNode = sourceNode;
        this.targetNode = targetNode;
        this.mapping = mapping;
        this.diagram = diagram;
    }


    @Override
    public void execute() {
        // A new connection object is built on every execute call, so executing twice yields two
        // distinct connections.
        connection = new MConnectionModel(sourceNode, targetNode,mapping);
        // ・ConnectionModelはDiagramに追加、GEF　ModelはNodeとConnectionに追加。
        diagram.addChild(connection);
    }

    @Override
    public void redo() {
    }

    @Override
    public void undo() {
    }
}
