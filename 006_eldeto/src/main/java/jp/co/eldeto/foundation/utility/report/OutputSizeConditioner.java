package jp.co.eldeto.foundation.utility.report;

/**
 * Starts the file anew when this many characters would have been written to it.
 */
public class OutputSizeConditioner extends ReportConditioner {

	private final int size;

	public OutputSizeConditioner(int size) {
		this.size = size;
	}

	@Override
	protected boolean isRefresh(FileReporter reporter, int length) {
		return reporter.getWritten() > 0 && reporter.getWritten() + length > size;
	}
}
