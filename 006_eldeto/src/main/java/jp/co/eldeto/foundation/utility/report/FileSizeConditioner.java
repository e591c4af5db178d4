package jp.co.eldeto.foundation.utility.report;

/**
 * Starts the file anew when it has reached this many bytes.
 */
public class FileSizeConditioner extends ReportConditioner {

	private final int size;

	public FileSizeConditioner(int size) {
		this.size = size;
	}

	@Override
	protected boolean isRefresh(FileReporter reporter, int length) {
		return reporter.getFile().length() >= size;
	}
}
