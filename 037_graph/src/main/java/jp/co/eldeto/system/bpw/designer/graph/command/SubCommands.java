/*
 * Holds sub-steps in insertion order, runs them forward and undoes them in reverse, so each step's
 * undo sees the state that its own execute left behind.
 */
package jp.co.eldeto.system.bpw.designer.graph.command;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

class SubCommands {
    private final List<SubCommand> subCommands = new ArrayList<>();
    
    public void add(SubCommand subCommand) {
        subCommands.add(subCommand);
    }
    
    public void execute() {
        for (SubCommand subCommand : subCommands) {
            subCommand.execute();
        }
    }
    
    public void undo() {
        // The reversed copy keeps the stored order intact for later execute calls.
        List<SubCommand> reverseSubCommands = new ArrayList<>(subCommands);
        Collections.reverse(reverseSubCommands);
        
        for (SubCommand subCommand : reverseSubCommands) {
            subCommand.undo();
        }
    }
}
