/*
 * Adds a prebuilt MappingModel to the diagram on execute and removes that same instance on undo,
 * so the command and the diagram share one model object.
 */
package jp.co.eldeto.app.producer.mapping.gef.command;

import jp.co.eldeto.app.producer.mapping.gef.model.MappingDiagramModel;
import jp.co.eldeto.app.producer.mapping.gef.model.MappingModel;

import org.eclipse.gef.commands.Command;

/**
 *ツーリーはノードの作成Command。
 *
 */
public class CreateContentCommand extends Command {
    private MappingDiagramModel diagram;
    private MappingModel newModel;
    public CreateContentCommand(MappingDiagramModel diagram,MappingModel newModel) {
      this.diagram=diagram;
      this.newModel=newModel;
    }

    @Override
    public void execute() {
        diagram.addChild(newModel);
    }

    @Override
    public void undo() {
        diagram.removeChild(newModel);
    }

}
