package jp.co.eldeto.system.net;

import static org.junit.Assert.assertEquals;

import java.awt.Point;
import java.io.EOFException;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.Date;
import java.util.Locale;
import java.util.Properties;

import org.junit.Test;

import jp.co.eldeto.foundation.service.client.ActionListener;
import jp.co.eldeto.foundation.utility.io.ExtendedOutputStream;
import jp.co.eldeto.foundation.utility.net.ExtendedSocket;

/**
 * The receiver runs an agent sent as the platform's clients send it, and refuses a class the messages never carry.
 */
public class AgentReceiverTest {

	/** An agent that answers with its argument. */
	static final class EchoAgent implements ActionListener {
		private static final long serialVersionUID = 1L;

		public Object action(Object obj) {
			return obj;
		}
	}

	@Test
	public void runsTheAgentAndRefusesAnArgumentOfAnotherClass() throws Exception {
		Properties argument = new Properties();
		argument.put("date", new Date(0));
		argument.put("locale", Locale.JAPAN);
		assertEquals(argument, send(argument));

		try {
			send(new Point(1, 2));
			throw new AssertionError("an argument of a class outside the messages must be refused");
		} catch (EOFException e) {
			// the receiver closed the connection without an answer
		}
	}

	/** Sends the echo agent with the argument to a receiver, as NetworkConnector does, and reads the answer. */
	private static Object send(Object argument) throws Exception {
		ServerSocket server = new ServerSocket(0);
		try {
			ExtendedSocket client = new ExtendedSocket(new Socket("localhost", server.getLocalPort()));
			final AgentReceiver receiver = new AgentReceiver(new ExtendedSocket(server.accept()));
			new Thread() {
				public void run() {
					receiver.fire();
				}
			}.start();
			try {
				ExtendedOutputStream out = client.getOutputStream();
				out.write(250);
				out.writeObject(new EchoAgent());
				out.writeObject(argument);
				out.flush();
				return client.getInputStream().readObject();
			} finally {
				client.close();
			}
		} finally {
			server.close();
		}
	}
}
