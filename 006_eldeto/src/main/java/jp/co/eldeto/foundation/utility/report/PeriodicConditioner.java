package jp.co.eldeto.foundation.utility.report;

/**
 * Starts the file anew when it is older than this many milliseconds.
 */
public class PeriodicConditioner extends ReportConditioner {

	private final long lifeTime;

	public PeriodicConditioner(long lifeTime) {
		this.lifeTime = lifeTime;
	}

	@Override
	protected boolean isRefresh(FileReporter reporter, int length) {
		return System.currentTimeMillis() - reporter.getStartTime() >= lifeTime;
	}
}
