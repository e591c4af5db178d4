/*
 * Renames a MappingNodeModel as an undoable GEF command. The current name is captured when the
 * command is built, so undo can restore it.
 */
package jp.co.eldeto.app.producer.mapping.gef.command;

import jp.co.eldeto.app.producer.mapping.gef.model.MappingNodeModel;

import org.eclipse.gef.commands.Command;

/**
 * プレビューにおいて、変更ノードの名前変更Command。
 *
 */
public class ChangeNodeNameCommand extends Command {
    private MappingNodeModel model;
    private String oldName;
    private String newName;
    public ChangeNodeNameCommand(MappingNodeModel model,String newName){
        this.model=model;
        this.newName=newName;
        // Captured here and not in execute, so undo restores the name the model had when the
        // command was built.
        this.oldName=model.getName();
    }

    @Override
    public void execute() {
        model.setName(newName);
    }

    @Override
    public void undo() {
        model.setName(oldName);
    }
}
