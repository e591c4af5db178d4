package jp.co.eldeto.webapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.io.InputStream;
import java.io.ObjectInputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.List;
import java.util.Scanner;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.logging.Handler;
import java.util.logging.Level;
import java.util.logging.LogRecord;
import java.util.logging.Logger;

import org.eclipse.jetty.server.Server;
import org.eclipse.jetty.server.ServerConnector;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

import jp.co.eldeto.foundation.security.account.Account;
import jp.co.eldeto.foundation.security.account.AccountManager;
import jp.co.eldeto.foundation.security.admin.SuperUser;
import jp.co.eldeto.foundation.security.batch.Batch;
import jp.co.eldeto.foundation.security.batch.BatchManager;
import jp.co.eldeto.foundation.security.exception.DuplicateException;
import jp.co.eldeto.foundation.service.client.application.AccountSecurityHTTPActionEventFilterHandler;
import jp.co.eldeto.foundation.service.client.application.ConcreteHTTPActionEventHandler;
import jp.co.eldeto.foundation.service.client.application.HTTPActionEventHandler;
import jp.co.eldeto.foundation.service.client.application.HTTPActionEventResult;
import jp.co.eldeto.foundation.service.client.application.HTTPActionEventURL;
import jp.co.eldeto.foundation.service.client.application.LimitedSessionHTTPActionEventFilterHandler;
import jp.co.eldeto.foundation.service.client.application.WebApplicationHTTPActionEventHandler;
import jp.co.eldeto.foundation.service.client.application.content.PresentationPageHTTPActionEventHandler;
import jp.co.eldeto.foundation.security.group.LoginGroup;
import jp.co.eldeto.foundation.security.group.LoginGroupManager;
import jp.co.eldeto.system.batch.BatchEventConfig;
import jp.co.eldeto.system.batch.BatchEventConfigHandler;
import jp.co.eldeto.system.batch.BatchEventController;
import jp.co.eldeto.system.security.PermanentGroupSuperUserAccessor;
import jp.co.eldeto.system.security.PermanentLoginGroupAccessor;
import jp.co.melmelor.fw.producer.imscript.jsunittest.result.UnitTestResult;

public class WebappTest {
	private static Server server;
	private static String base;
	/** the errors (SEVERE) logged while the web application starts */
	private static final List<LogRecord> startErrors = new CopyOnWriteArrayList<>();

	@BeforeClass
	public static void start() throws Exception {
		Handler errors = new Handler() {
			public void publish(LogRecord r) { if (r.getLevel() == Level.SEVERE) startErrors.add(r); }
			public void flush() {}
			public void close() {}
		};
		Logger.getLogger("").addHandler(errors);
		server = WebappServer.start(0, "src/main/webapp");
		Logger.getLogger("").removeHandler(errors);
		base = "http://localhost:" + ((ServerConnector) server.getConnectors()[0]).getLocalPort();
	}

	@AfterClass
	public static void stop() throws Exception {
		if (server != null) server.stop();
	}

	private static HttpURLConnection get(String path) throws Exception {
		HttpURLConnection c = (HttpURLConnection) new URL(base + path).openConnection();
		c.setInstanceFollowRedirects(false);
		return c;
	}

	private static String body(HttpURLConnection c) throws Exception {
		InputStream in = c.getResponseCode() < 400 ? c.getInputStream() : c.getErrorStream();
		try (Scanner s = new Scanner(in, "UTF-8").useDelimiter("\\A")) { return s.hasNext() ? s.next() : ""; }
	}

	/** The session cookie that a response sets. */
	private static String session(HttpURLConnection c) {
		return c.getHeaderFields().get("Set-Cookie").stream().filter(h -> h.startsWith("JSESSIONID=")).findFirst().get().split(";")[0];
	}

	/** The start logs no error but the licence module's own (no licence key is shipped): SystemManager finds the names
	 *  of the locales, client types and colour patterns in conf/i18n and the colour pattern's properties in conf/design. */
	@Test
	public void theStartLogsNoErrorButTheLicenceModulesOwn() {
		for (LogRecord r : startErrors) {
			assertTrue(r.getMessage() + ": " + r.getThrown(), r.getThrown().getStackTrace()[0].getClassName().contains(".license."));
		}
	}

	/** The platform's listeners started it (else the context would not start); the logout servlet answers without a login. */
	@Test
	public void logoutWithoutSessionAnswersNoContent() throws Exception {
		assertEquals(204, get("/logout").getResponseCode());
	}

	/** 031's client asks 005's action event servlet (/HTTPActionEventListener, its init-param accept.expire given) for the
	 *  signed URL of a page (PresentationPageHTTPActionEvent); the URL serves the page. */
	@Test
	public void actionEventClientGetsThePagesSignedUrl() throws Exception {
		HTTPActionEventURL url = WebApplicationHTTPActionEventHandler.getURL(
				new PresentationPageHTTPActionEventHandler("sample/hello"), base + "/HTTPActionEventListener");
		assertFalse(url.isError());
		String signed = url.getURL();
		assertTrue(signed, body(get(signed.substring(signed.indexOf("/", signed.indexOf("//") + 2)))).contains("<p>hello</p>"));
	}

	/** The JS unit test of the IDE (044): its event JsTestActionEvent, sent as 044's JSTestCase sends it through 031's
	 *  client (the account filters of login group default's user guest), runs a test file of the platform's pages on the
	 *  server (005's JsTestLuncher) and answers the results (UnitTestResult) that the results view shows. */
	@Test
	public void jsUnitTestEventRunsATestFileAndAnswersItsResults() throws Exception {
		Path test = Paths.get(System.getProperty("eldeto.home"), "pages", "test", "arithmetic.js");
		Files.createDirectories(test.getParent());
		Files.write(test, "function testAdds() { assertEquals(2, 1 + 1); }\nfunction testFails() { assertTrue(1 > 2); }\n"
				.getBytes(StandardCharsets.UTF_8));
		if (LoginGroupManager.getInstance().getLoginGroup("default") == null) {
			new PermanentLoginGroupAccessor().insertLoginGroup(new LoginGroup("default"));
		}
		if (new AccountManager("default").getAccount("guest") == null) {
			new AccountManager("default").addAccount(new Account("guest"));
		}
		HTTPActionEventHandler event = new ConcreteHTTPActionEventHandler(
				"jp.co.melmelor.fw.producer.imscript.jsunittest.testcase.JsTestActionEvent");
		event.setParameter("imscript.unittest.files.length", "1");
		event.setParameter("jp.co.eldeto.fw.producer.js.testing.path0", "test/arithmetic");
		HTTPActionEventResult answer = new LimitedSessionHTTPActionEventFilterHandler(
				new AccountSecurityHTTPActionEventFilterHandler(event, "default", "guest")).execute(base + "/HTTPActionEventListener");
		try (ObjectInputStream in = new ObjectInputStream(answer.getInputStream())) {
			UnitTestResult result = (UnitTestResult) in.readObject();
			assertEquals(2, result.getTotal());
			assertEquals(1, result.getFailureCount());
			assertEquals(1, result.getTestResults().size());
		}
	}

	/** The batch scheduler's configuration handler that conf/system.xml names (BatchEventConfigHandlerImpl): a batch
	 *  that login group default's BatchManager keeps is a schedule entry of that group, with the times it names (-1: any). */
	@Test
	public void theSchedulersConfigurationHandlerGivesTheLoginGroupsBatches() throws Exception {
		if (LoginGroupManager.getInstance().getLoginGroup("default") == null) {
			new PermanentLoginGroupAccessor().insertLoginGroup(new LoginGroup("default"));
		}
		Batch batch = new Batch("nightly");
		batch.setProgramPath("batch/nightly");
		batch.setRunHour(3);
		batch.setValidate(true);
		if (new BatchManager("default").getBatch("nightly") == null) {
			new BatchManager("default").addBatch(batch);
		}
		BatchEventConfigHandler handler = BatchEventController.getInstance().getBatchEventConfigHandler();
		BatchEventConfig[] configs = handler.getBatchEventConfig("default");
		assertEquals(1, configs.length);
		assertEquals("default/nightly/batch/nightly/3/-1/true", configs[0].getGroupId() + "/" + configs[0].getId() + "/"
				+ configs[0].getProgramPath() + "/" + configs[0].getHour() + "/" + configs[0].getMinute() + "/" + configs[0].isValidate());
	}

	/** ForceLogoutFilter lets the request through to its servlet and ends the session afterwards. */
	@Test
	public void forceLogoutFilterPassesTheRequestOn() throws Exception {
		assertEquals(204, get("/once/logout").getResponseCode());
	}

	/** A page using the tags of 006 (imart.tld) and 004 (workflow.tld), compiled and run by the container through the
	 *  TLDs, in the login session of login group default's administrator: each tag's markup (the list control's messages
	 *  from conf/message in the session's locale, the tree's head and tail templates, the upload tag's settings with its
	 *  nested parameter and path, the body of an access controller the login group lacks by its defaultShow, the month
	 *  calendar of the session's login group from the calendar template of the storage), the bodies of a false condition
	 *  or decision left out, a loop's body drawn twice. */
	@Test
	public void tagsRenderThroughTheContainer() throws Exception {
		if (LoginGroupManager.getInstance().getLoginGroup("default") == null) {
			new PermanentLoginGroupAccessor().insertLoginGroup(new LoginGroup("default"));
		}
		if (LoginGroupManager.getInstance().getSuperUser("default") == null) {
			LoginGroupManager.getInstance().addSuperUser("default", new SuperUser("admin"));
		}
		HttpURLConnection initial = get("/default.admin");
		java.util.regex.Matcher m = java.util.regex.Pattern.compile("name=\"im_login_info\" value=\"([^\"]*)\"").matcher(body(initial));
		assertTrue(m.find());
		HttpURLConnection login = get("/certification?im_login_group=default&im_user=admin&im_password=x&im_login_info="
				+ java.net.URLEncoder.encode(m.group(1), "UTF-8"));
		login.setRequestProperty("Cookie", session(initial));
		login.getResponseCode();
		HttpURLConnection c = get("/tags.jsp");
		c.setRequestProperty("Cookie", session(login));
		String page = body(c);
		assertEquals(page, 200, c.getResponseCode());
		for (String markup : new String[] { "[shown]", "[decided]", ".imid", "1970-[01]", "1,234", "src=\"icon.gif\">[icon]",
				"src=\"icontag.gif\"", "value=\"[input]\"", ">[item]<", "onSortHeadClick('h')", "name=\"selecttd\"",
				"<SELECT name=\"select\">", "[titlebar]", "[titlebartag]", "toolbar_left\">[left]", "toolbar_right\">[right]",
				"[lefttag]<TD", "</TD>[righttag]", "\n[loop][loop]\n", "\n[repeat][repeat]\n", "im_workflow.css", "[paging]",
				"11-20/25&nbsp;&nbsp;shown", "transaction begun", "alt=\"ascending\"", "tree_click_item('tree_root/0:L/0','l');\">", "function tree_switch_folder(",
				"code:\"UploadApplet\"", "param:\"$p:[param]\",path:\"dir/a.txt\"", "[controller]",
				"<TH>S</TH><TH>M</TH>", "('2020','1','1','')\">1</A></TD><TD style=\"color:\"><A href=\"javascript:void('2020','1','2','')\">2</A>" }) {
			assertTrue(markup + " in " + page, page.contains(markup));
		}
		assertFalse(page, page.contains("[hidden]") || page.contains("[other]") || page.contains("[loop][loop][loop]"));
	}

	/** The permanent store's group super users: a second one for a login group that has one is refused as a duplicate. */
	@Test
	public void groupSuperUserAddedTwiceIsRefusedAsADuplicate() throws Exception {
		if (LoginGroupManager.getInstance().getLoginGroup("default") == null) {
			new PermanentLoginGroupAccessor().insertLoginGroup(new LoginGroup("default"));
		}
		if (LoginGroupManager.getInstance().getSuperUser("default") == null) {
			LoginGroupManager.getInstance().addSuperUser("default", new SuperUser("admin"));
		}
		try {
			new PermanentGroupSuperUserAccessor().insertSuperUser("default", new SuperUser("other"));
			fail("second super user stored");
		} catch (DuplicateException expected) {
		}
	}

	/** SessionFilter: a request without a session is forwarded to the session-timeout page, with its timeout header. */
	@Test
	public void sessionFilterSendsARequestWithoutSessionToTheTimeoutPage() throws Exception {
		HttpURLConnection c = get("/app/any");
		assertEquals(200, c.getResponseCode());
		assertTrue(c.getHeaderFields().toString(), c.getHeaderFields().keySet().stream().anyMatch(k -> k != null && k.equalsIgnoreCase(jp.co.eldeto.foundation.security.filter.SessionFilter.SESSION_TIMEOUT_HEADER_KEY)));
		assertTrue(body(c).contains(">timeout<"));
	}

	/** A super-user login from this machine: the login page, then certification with its session. */
	private static HttpURLConnection login() throws Exception {
		HttpURLConnection page = get("/system.admin");
		String cookie = session(page);
		java.util.regex.Matcher m = java.util.regex.Pattern.compile("name=\"im_login_info\" value=\"([^\"]*)\"").matcher(body(page));
		assertTrue(m.find());
		HttpURLConnection login = get("/certification?im_user=system&im_password=manager&im_login_info=" + java.net.URLEncoder.encode(m.group(1), "UTF-8"));
		login.setRequestProperty("Cookie", cookie);
		return login;
	}

	/** SessionFilter: after a super-user login, a request carrying that session passes on to the (absent: 404)
	 *  resource, without the timeout header. */
	@Test
	public void sessionFilterPassesARequestWithALoginSession() throws Exception {
		HttpURLConnection login = login();
		login.getResponseCode();
		HttpURLConnection c = get("/app/any");
		c.setRequestProperty("Cookie", session(login));
		assertEquals(404, c.getResponseCode());
		assertEquals(null, c.getHeaderField(jp.co.eldeto.foundation.security.filter.SessionFilter.SESSION_TIMEOUT_HEADER_KEY));
	}

	/** URLAccessFilter: a URL of the system filter's pattern is refused without a super login; another passes on. */
	@Test
	public void urlAccessFilterRefusesASystemUrlAndPassesOthers() throws Exception {
		HttpURLConnection c = get("/system/main.html");
		assertEquals(200, c.getResponseCode());
		assertTrue(body(c).contains(">permission<"));
		assertEquals(204, get("/logout").getResponseCode());
	}

	/** UserCertificationServlet: a request carrying no login is not certified and is sent to an error page. */
	@Test
	public void certificationWithoutLoginAnswersAnErrorPage() throws Exception {
		HttpURLConnection c = get("/certification");
		assertEquals(200, c.getResponseCode());
		assertTrue(body(c).contains(">error<"));
	}

	/** JSSPServlet: /sample/hello.jssp names the page sample/hello of the source path (eldeto-home/pages); its
	 *  script's init runs on the Rhino-backed engine (a script error would answer 500), then its HTML comes back. */
	@Test
	public void jsspPageRendersThroughJSSPServlet() throws Exception {
		HttpURLConnection c = get("/sample/hello.jssp?name=x");
		String page = body(c);
		assertEquals(page, 200, c.getResponseCode());
		assertTrue(page, page.contains("<title>hello</title>") && page.contains("<p>hello</p>"));
	}

	/** A page script calls a script API object (Unicode): ApplicationRuntimeService defined it on the page
	 *  scope at start from conf/system-install.xml, which product-config.xml's install-source provider reads. */
	@Test
	public void jsspPageScriptCallsAScriptApiObject() throws Exception {
		HttpURLConnection c = get("/sample/unicode.jssp");
		String page = body(c);
		assertEquals(page, 200, c.getResponseCode());
		assertTrue(page, page.contains("<p>converted</p>"));
	}

	/** Certification forwards (SecureRedirector) to the JSSP page system/security/common/page_requester, whose
	 *  script tag type draws the self-submitting form to the login type's main page. */
	@Test
	public void certificationSendsTheBrowserOnThroughThePageRequester() throws Exception {
		HttpURLConnection login = login();
		String page = body(login);
		assertEquals(page, 200, login.getResponseCode());
		assertTrue(page, page.contains("<form name=\"im_page_requester\" method=\"GET\" action=\"") && page.contains("system/main.html"));
	}

	/** JsspRpcServlet: a call of the page sample/rpc's function add by its signed query (which the page gives, in
	 *  this session): the JSON arguments and answer go through the marshaller page im_json. */
	@Test
	public void jsspRpcCallsAPageFunctionInJson() throws Exception {
		HttpURLConnection page = get("/sample/rpc.jssp");
		java.util.regex.Matcher m = java.util.regex.Pattern.compile("<p id=\"query\">([^<;]*)").matcher(body(page));
		assertTrue(m.find());
		HttpURLConnection c = get("/" + m.group(1) + ".jssprpc?im_func=add");
		c.setRequestProperty("Cookie", session(page));
		c.setRequestProperty("Content-Type", "application/json; charset=UTF-8");
		c.setDoOutput(true);
		c.getOutputStream().write("[1,2]".getBytes("UTF-8"));
		String answer = body(c);
		assertEquals(answer, 200, c.getResponseCode());
		assertEquals("{\"sum\":3}", answer);
	}
}
