/*
 * Output stream that buffers bytes and passes them on to the wrapped stream one line at a time,
 * flushing at each line terminator, so writers sharing a target do not interleave partial lines.
 * close writes any remaining partial line and closes the wrapped stream; any later write or flush
 * throws IOException.
 */
package jp.co.eldeto.system.service;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;

class StreamLineReporter extends OutputStream {
	private int    lineFeed = 0;
	private OutputStream out;
	private ByteArrayOutputStream  pool = new ByteArrayOutputStream();
	
	public StreamLineReporter(OutputStream stream) {
		out = stream;
		
		String lineSeparator = System.getProperty("line.separator");
		// Example: a separator of "\r\n" ends in '\n', so '\n' is the terminator; only a separator
		// ending in '\r' uses '\r'.
		lineFeed = lineSeparator.endsWith("\r") ? '\r' : '\n';
	}
	
	public synchronized void write(int b) throws IOException {
		ensureOpen();
		
		pool.write(b);
		if (b == lineFeed)  //改行文字のチェック
			//改行処理実行
			flushLine();
	}
	
	/**
	 * Flushes only the wrapped stream; a partial line in the pool stays buffered until a
	 * terminator or close.
	 */
	public void flush() throws IOException {
		ensureOpen();
		
		out.flush();
	}
	
	public synchronized void close() throws IOException {
		if (out != null) {
			try {
				flushLine();
				
			} finally {
				pool = null;
				OutputStream os = out;
				out = null;
				
				os.close();
			}
		}
	}
	
	protected void finalize() throws Throwable {
		if (out != null) {
			try {
				flushLine();
				
			} finally {
				out  = null;
				pool = null;
			}
		}
	}
	
	private synchronized void flushLine() throws IOException {
		try {
			if (pool.size() > 0) {
				try {
					pool.writeTo(out);
					
				} finally {
					pool.reset();
				}
			}
		} finally {
			out.flush();
		}
	}
	
	private void ensureOpen() throws IOException {
		if (out == null)
			throw new IOException("Stream closed");
	}
	
}
