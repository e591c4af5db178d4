/*
 * Opens the log file for appending, optionally buffering bytes below the character encoder and
 * characters above it, and encodes text with the server charset read from the Registry; subclasses
 * decide what reset does.
 */
package jp.co.eldeto.system.log;

import java.io.BufferedOutputStream;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.Writer;

import jp.co.eldeto.foundation.utility.report.ReportFileWriter;
import jp.co.eldeto.system.Registry;

public abstract class AbstractReportFileWriter extends ReportFileWriter {
	/**
	 * Zero means that layer is not buffered; the one-argument constructor leaves both sizes at
	 * zero.
	 */
	private int charBufferSize = 0;
	private int byteBufferSize = 0;
	
	public AbstractReportFileWriter(File f) throws IOException {
		super(f);
	}
	
	public AbstractReportFileWriter(File f, int chars, int bytes) throws IOException {
		super(f);
		
		// Negative sizes are rejected after the superclass is built; zero is allowed and turns
		// that layer off.
		if (chars < 0) {throw new IllegalArgumentException("charactor stream buffer size error: " + String.valueOf(chars));}
		if (bytes < 0) {throw new IllegalArgumentException("byte stream buffer size error: " + String.valueOf(bytes));}
		
		charBufferSize = chars;
		byteBufferSize = bytes;
	}
	
	@Override
	protected abstract Writer reset(Writer writer) throws IOException;
	
	@Override
	protected Writer createWriter() throws IOException {
		// Append mode, so each new writer keeps the file's existing content.
		OutputStream out = new FileOutputStream(getFile().getAbsolutePath(), true);
		
		
		if (byteBufferSize > 0) {out = new BufferedOutputStream(out, byteBufferSize);}
		
		Writer writer = new OutputStreamWriter(out, Registry.instance().getProperty("intra-mart/server-charset"));
		
		// Layer order is file stream, byte buffer, encoder, char buffer, so text is buffered
		// before encoding and bytes after it.
		if (charBufferSize > 0) {writer = new BufferedWriter(writer, charBufferSize);}
		
		return writer;
	}
}
