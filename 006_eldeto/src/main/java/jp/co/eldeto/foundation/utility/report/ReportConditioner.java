package jp.co.eldeto.foundation.utility.report;

/**
 * Tells a {@link FileReporter} when to start its file anew.
 */
public abstract class ReportConditioner {

	/**
	 * Asked before each message is written.
	 *
	 * @param reporter the reporter, with its file and what it wrote since the file was started
	 * @param length the length of the message about to be written
	 * @return true to start the file anew first
	 */
	protected abstract boolean isRefresh(FileReporter reporter, int length);

	/** told when the file has been started anew */
	protected void refreshed() {
	}
}
