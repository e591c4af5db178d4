/*
 * Wraps a graph Command as an Eclipse undoable operation that uses the command's label. execute,
 * undo and redo each pass the matching command call to ToolkitMediator.invokeAndWaitWithBusy
 * together with a Frame. Each then returns OK status.
 */
package jp.co.eldeto.system.bpw.designer.client.ui.operations;

import java.awt.Frame;

import jp.co.eldeto.system.bpw.designer.client.ui.util.ToolkitMediator;
import jp.co.eldeto.system.bpw.designer.graph.command.Command;

import org.eclipse.core.commands.ExecutionException;
import org.eclipse.core.commands.operations.AbstractOperation;
import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;

/**
 * CommandのProxy
 */
public class ProxyCommandOperation extends AbstractOperation {

	/** コマンド */
	private final Command command;

	/** フレーム */
	private Frame frame;

	/**
	 * コンストラクタ
	 * @param command Command
	 */
	public ProxyCommandOperation(Command command) {
		super(command.getLabel());
		this.command = command;
	}

	@Override
	public IStatus execute(IProgressMonitor monitor, IAdaptable info) throws ExecutionException {

		// The frame is read only here. undo and redo reuse it and ignore their own info, so it is
		// null if undo runs before execute.
		frame = info.getAdapter(Frame.class);
		ToolkitMediator.invokeAndWaitWithBusy(new Runnable() {
			@Override
			public void run() {
				command.execute();
			}
		}, frame);

		return Status.OK_STATUS;
	}

	@Override
	public IStatus undo(IProgressMonitor monitor, IAdaptable info) throws ExecutionException {
		// Undo uses the frame saved by the last execute.
		ToolkitMediator.invokeAndWaitWithBusy(new Runnable() {
			@Override
			public void run() {
				command.undo();
			}
		}, frame);

		return Status.OK_STATUS;
	}

	@Override
	public IStatus redo(IProgressMonitor monitor, IAdaptable info) throws ExecutionException {
		ToolkitMediator.invokeAndWaitWithBusy(new Runnable() {
			@Override
			public void run() {
				command.redo();
			}
		}, frame);

		return Status.OK_STATUS;
	}
}
