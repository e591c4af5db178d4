package jp.co.eldeto.foundation.utility.report;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import jp.co.eldeto.common.aid.jdk.java.lang.StdErr;

/**
 * Writes each message to a file; the file is started anew when one of its conditioners says so.
 */
public class FileReporter extends AbstractMessageReporter {

	private final ReportFileWriter writer;

	private final List<ReportConditioner> conditioners = new ArrayList<ReportConditioner>();

	private long written = 0L;

	private long startTime = System.currentTimeMillis();

	public FileReporter(ReportFileWriter writer) {
		this.writer = writer;
	}

	public synchronized void addConditioner(ReportConditioner conditioner) {
		conditioners.add(conditioner);
	}

	public File getFile() {
		return writer.getFile();
	}

	/** characters written since the file was started */
	public synchronized long getWritten() {
		return written;
	}

	/** when the file was started (milliseconds since 1970) */
	public synchronized long getStartTime() {
		return startTime;
	}

	@Override
	public synchronized void report(String message) {
		String text = String.valueOf(message);
		try {
			for (ReportConditioner conditioner : conditioners) {
				if (conditioner.isRefresh(this, text.length())) {
					writer.refresh();
					written = 0L;
					startTime = System.currentTimeMillis();
					for (ReportConditioner c : conditioners) {
						c.refreshed();
					}
					break;
				}
			}
			writer.write(text);
			written += text.length();
		} catch (IOException e) {
			StdErr.write("Report I/O error: " + writer.getFile(), e);
		}
	}

	@Override
	public synchronized void flush() throws IOException {
		writer.flush();
	}
}
