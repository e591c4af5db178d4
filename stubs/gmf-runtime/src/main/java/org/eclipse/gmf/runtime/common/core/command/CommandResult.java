// Stand-in for the GMF runtime (commands), written from the project's callers.
package org.eclipse.gmf.runtime.common.core.command;

import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;

/** The status of a command's execution and the value it returned. */
public final class CommandResult {
	private static final String PLUGIN_ID = "org.eclipse.gmf.runtime.common.core";

	private final IStatus status;
	private final Object returnValue;

	public CommandResult(IStatus status, Object returnValue) {
		this.status = status;
		this.returnValue = returnValue;
	}

	public CommandResult(IStatus status) {
		this(status, null);
	}

	public IStatus getStatus() { return status; }
	public Object getReturnValue() { return returnValue; }

	public static CommandResult newOKCommandResult() {
		return new CommandResult(Status.OK_STATUS, null);
	}

	public static CommandResult newOKCommandResult(Object returnValue) {
		return new CommandResult(Status.OK_STATUS, returnValue);
	}

	public static CommandResult newErrorCommandResult(String message) {
		return new CommandResult(new Status(IStatus.ERROR, PLUGIN_ID, message), null);
	}

	public static CommandResult newErrorCommandResult(Throwable t) {
		return new CommandResult(new Status(IStatus.ERROR, PLUGIN_ID, String.valueOf(t.getMessage()), t), null);
	}

	public static CommandResult newWarningCommandResult(String message, Object returnValue) {
		return new CommandResult(new Status(IStatus.WARNING, PLUGIN_ID, message), returnValue);
	}

	public static CommandResult newCancelledCommandResult() {
		return new CommandResult(Status.CANCEL_STATUS, null);
	}
}
