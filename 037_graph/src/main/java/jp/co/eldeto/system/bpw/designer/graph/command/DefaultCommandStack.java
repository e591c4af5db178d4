/*
 * Keeps a list of executed commands; push runs a command only when canExecute allows it, and
 * records it only in that case.
 */
package jp.co.eldeto.system.bpw.designer.graph.command;

import java.util.ArrayList;
import java.util.List;

public class DefaultCommandStack implements CommandStack {

	private final List<Command> stack = new ArrayList<Command>();

	@Override
	public void push(Command command) {

		if (command.canExecute()) {

			command.execute();

			stack.add(command);

		}

	}

}
