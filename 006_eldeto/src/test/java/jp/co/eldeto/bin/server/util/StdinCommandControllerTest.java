package jp.co.eldeto.bin.server.util;

import static org.junit.Assert.assertEquals;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;

import org.junit.Test;

/**
 * Lines of the standard input that are no command go on to the echo stream.
 */
public class StdinCommandControllerTest {

	@Test
	public void unusableEchoStreamDoesNotStopTheLinesAfter() throws Exception {
		OutputStream closed = new OutputStream() {
			@Override
			public void write(int b) throws IOException {
				throw new IOException("Stream closed");
			}
		};
		ByteArrayOutputStream open = new ByteArrayOutputStream();
		// Returns the stream in use before, which finally restores so that other tests keep it.
		OutputStream before = StdinCommandController.echoOutputStream(closed);
		try {
			// Writing "first" to the failing stream must not stop the dispatch of the next line.
			StdinCommandController.dispatch("first");
			StdinCommandController.echoOutputStream(open);
			StdinCommandController.dispatch("second");
		} finally {
			StdinCommandController.echoOutputStream(before);
		}
		// Only the line dispatched after the switch reaches the open stream, with a line
		// separator.
		assertEquals("second" + System.lineSeparator(), open.toString());
	}
}
