package jp.co.eldeto.bin.server.util;

/**
 * Runs when its command is read from the standard input (see {@link StdinCommandController}).
 */
public abstract class AbstractStdinCommandListener implements Runnable {

	/**
	 * This is compared exactly with the trimmed input line, so case matters and the command should
	 * have no surrounding spaces.
	 */
	private final String command;

	protected AbstractStdinCommandListener(String command) {
		this.command = command;
	}

	public String getCommand() {
		return command;
	}
}
