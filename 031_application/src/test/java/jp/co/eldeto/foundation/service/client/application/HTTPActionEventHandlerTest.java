package jp.co.eldeto.foundation.service.client.application;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.util.HashMap;
import java.util.Map;
import java.util.Properties;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import jp.co.eldeto.foundation.service.client.application.core.HTTPActionEventQueryBuilder;

public class HTTPActionEventHandlerTest {

    private HttpServer server;
    private String url;

    @Before
    public void start() throws IOException {
        // Port 0 lets the system pick a free port; url is built from the port actually bound.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/event", this::answerEvent);
        // This context always answers 500, to drive the error path.
        server.createContext("/broken", ex -> reply(ex, 500, "failure"));
        server.start();
        url = "http://127.0.0.1:" + server.getAddress().getPort();
    }

    @After
    public void stop() {
        // A delay of 0 closes the server at once without waiting for open exchanges.
        server.stop(0);
    }

    /** Unwraps the filter chain as the server would and answers with what the innermost event carried. */
    private void answerEvent(HttpExchange ex) throws IOException {
        // The outermost form carries the limited-session filter's event name and parameters.
        // Inside those is the account-security event, whose filter parameter holds group and
        // account and whose event-parameter holds the wrapped event. The answer joins the three
        // names, group/account and path0 with "|".
        Map<String, String> form = readForm(ex.getRequestBody());
        HTTPActionEventQueryBuilder qb = new HTTPActionEventQueryBuilder();
        Properties limited = qb.decodeParameter(form.get("event-parameter"));
        Properties account = qb.decodeParameter(limited.getProperty("event-parameter"));
        Properties accountFilter = qb.decodeParameter(account.getProperty("event-filter-parameter"));
        Properties event = qb.decodeParameter(account.getProperty("event-parameter"));
        String answer = form.get("event-name") + "|" + limited.getProperty("event-name") + "|"
                + account.getProperty("event-name") + "|" + accountFilter.getProperty("filter-security-group") + "/"
                + accountFilter.getProperty("filter-security-account") + "|" + event.getProperty("path0");
        reply(ex, 200, answer);
    }

    private static Map<String, String> readForm(InputStream in) throws IOException {
        ByteArrayOutputStream body = new ByteArrayOutputStream();
        in.transferTo(body);
        Map<String, String> form = new HashMap<>();
        // A form-encoded body is pure ASCII; URL decoding as UTF-8 then restores non-ASCII values
        // such as 日本語.
        for (String pair : body.toString("US-ASCII").split("&")) {
            // A pair without '=' gives -1 here, and substring then throws.
            int eq = pair.indexOf('=');
            form.put(URLDecoder.decode(pair.substring(0, eq), "UTF-8"), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
        }
        return form;
    }

    private static void reply(HttpExchange ex, int code, String text) throws IOException {
        byte[] bytes = text.getBytes("UTF-8");
        // The length is the byte count, not the character count: each of 日本語 takes three bytes in
        // UTF-8.
        ex.sendResponseHeaders(code, bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(bytes);
        }
    }

    @Test
    public void sendsFilteredEventAndReadsAnswer() throws Exception {
        HTTPActionEventHandler event = new ConcreteHTTPActionEventHandler("test.event");
        // A non-ASCII path checks that the encoding survives both ways through every filter layer.
        event.setParameter("path0", "/tests/日本語.js");
        HTTPActionEventHandler handler = new LimitedSessionHTTPActionEventFilterHandler(
                new AccountSecurityHTTPActionEventFilterHandler(event, "group1", "user1"));

        HTTPActionEventResult result = handler.execute(url + "/event");

        assertEquals(200, result.getResponseCode());
        assertTrue(!result.isError());
        String answer = new String(result.getInputStream().readAllBytes(), "UTF-8");
        // The outer filter's event name comes first, then the account filter's, then the wrapped
        // event's own.
        assertEquals("jp.co.eldeto.foundation.service.provider.application.core.TemporaryFilterHTTPActionEvent|"
                + "jp.co.eldeto.foundation.service.provider.application.core.AccountSecurityFilterHTTPActionEvent|"
                + "test.event|group1/user1|/tests/日本語.js", answer);
    }

    @Test
    public void errorAnswerMakesResultAnError() throws Exception {
        HTTPActionEventResult result = new ConcreteHTTPActionEventHandler("test.event").execute(url + "/broken");

        assertEquals(500, result.getResponseCode());
        assertTrue(result.isError());
        // On an error answer the body is not readable: getInputStream throws IOException.
        try {
            result.getInputStream();
            fail("an error answer has no readable body");
        } catch (IOException expected) {
        }
    }

    @Test(expected = HTTPActionEventHandlerException.class)
    public void urlRequestNeedsWebApplicationHandler() throws Exception {
        // A filter chain around a plain ConcreteHTTPActionEventHandler is expected to be refused
        // with HTTPActionEventHandlerException.
        WebApplicationHTTPActionEventHandler.getURL(
                new LimitedSessionHTTPActionEventFilterHandler(new ConcreteHTTPActionEventHandler("test.event")),
                url + "/event");
    }
}
