package jp.co.eldeto.foundation.utility.report;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.Writer;

/**
 * Writes to a file, opened (for appending) at the first write. {@link #refresh()} starts the file
 * anew as {@link #reset(Writer)} says: here it just flushes and goes on appending.
 */
public class ReportFileWriter extends Writer {

	private final File file;

	private Writer writer;

	public ReportFileWriter(File file) throws IOException {
		this.file = file;
		File parent = file.getAbsoluteFile().getParentFile();
		if (parent != null && !parent.isDirectory() && !parent.mkdirs()) {
			throw new IOException("Directory can't be made: " + parent);
		}
	}

	public File getFile() {
		return file;
	}

	/** a writer appending to the file */
	protected Writer createWriter() throws IOException {
		return new OutputStreamWriter(new FileOutputStream(file, true));
	}

	/** starts the file anew; gives the writer to go on with */
	protected Writer reset(Writer writer) throws IOException {
		writer.flush();
		return writer;
	}

	public synchronized void refresh() throws IOException {
		if (writer != null) {
			writer = reset(writer);
		}
	}

	@Override
	public synchronized void write(char[] cbuf, int off, int len) throws IOException {
		if (writer == null) {
			writer = createWriter();
		}
		writer.write(cbuf, off, len);
	}

	@Override
	public synchronized void flush() throws IOException {
		if (writer != null) {
			writer.flush();
		}
	}

	@Override
	public synchronized void close() throws IOException {
		if (writer != null) {
			writer.close();
			writer = null;
		}
	}
}
