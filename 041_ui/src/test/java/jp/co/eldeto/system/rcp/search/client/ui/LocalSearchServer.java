package jp.co.eldeto.system.rcp.search.client.ui;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.net.InetSocketAddress;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.Function;

import org.apache.commons.httpclient.HttpClient;

import com.sun.net.httpserver.HttpServer;

import jp.co.eldeto.system.rcp.connector.client.HttpServletClientConnectorProvider;
import jp.co.eldeto.system.rcp.connector.client.IClientConnectorProvider;

/**
 * The search servlet for the tests, on localhost: it reads the serialized condition, keeps it, and writes back
 * the answer the test gives for it.
 */
public class LocalSearchServer {

	private final HttpServer server;

	/** The conditions received, in order. */
	public final List<Object> received = new CopyOnWriteArrayList<Object>();

	/** The request paths received, in order. */
	public final List<String> paths = new CopyOnWriteArrayList<String>();

	public LocalSearchServer(Function<Object, Object> answer) throws IOException {
		// Port 0 takes a free port, so parallel test runs don't clash, and backlog 0 keeps the
		// system default.
		server = HttpServer.create(new InetSocketAddress("localhost", 0), 0);
		server.createContext("/", exchange -> {
			try {
				paths.add(exchange.getRequestURI().getPath());
				// Each request carries exactly one serialized object.
				Object condition = new ObjectInputStream(exchange.getRequestBody()).readObject();
				// The handler runs on the server's thread, so the lists are concurrent copies the
				// test thread can read.
				received.add(condition);
				ByteArrayOutputStream body = new ByteArrayOutputStream();
				try (ObjectOutputStream out = new ObjectOutputStream(body)) {
					out.writeObject(answer.apply(condition));
				}
				// The answer is buffered first because the length must be known before the headers
				// go out.
				exchange.sendResponseHeaders(200, body.size());
				exchange.getResponseBody().write(body.toByteArray());
			} catch (ClassNotFoundException e) {
				// -1 means an empty body.
				exchange.sendResponseHeaders(500, -1);
			} finally {
				// Closing in finally ends the exchange even when reading or answering throws.
				exchange.close();
			}
		});
		server.start();
	}

	/** The connector provider of the designer pointed at this server. */
	public IClientConnectorProvider connector() {
		// The base path ends in "/imart/", so the search servlet is asked at
		// "/imart/SearchServlet".
		return new HttpServletClientConnectorProvider(new HttpClient(),
				"http://localhost:" + server.getAddress().getPort() + "/imart/");
	}

	public void stop() {
		// Stops at once without waiting for open exchanges.
		server.stop(0);
	}
}
