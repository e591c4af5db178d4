package jp.co.eldeto.webapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.time.Year;
import java.util.Comparator;
import java.util.Scanner;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Stream;

import org.eclipse.jetty.server.Server;
import org.eclipse.jetty.server.ServerConnector;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.ClassRule;
import org.junit.Test;

import jp.co.eldeto.common.aid.jdk.java.util.ExtendedProperties;
import jp.co.eldeto.foundation.security.group.LoginGroupManager;
import jp.co.eldeto.foundation.security.license.LicenseManager;
import jp.co.eldeto.foundation.workflow.administrator.ContentsDataManager;
import jp.co.eldeto.foundation.workflow.administrator.FlowDataManager;
import jp.co.eldeto.foundation.workflow.administrator.RouteDataManager;
import jp.co.eldeto.foundation.workflow.administrator.model.ContentsDataModel;
import jp.co.eldeto.foundation.workflow.administrator.model.ContentsDetailDataModel;
import jp.co.eldeto.foundation.workflow.administrator.model.FlowDataModel;
import jp.co.eldeto.foundation.workflow.administrator.model.FlowDetailDataModel;
import jp.co.eldeto.foundation.workflow.administrator.model.RouteDataModel;
import jp.co.eldeto.foundation.workflow.administrator.model.RouteDetailDataModel;
import jp.co.eldeto.foundation.workflow.administrator.model.RouteFileModel;
import jp.co.eldeto.foundation.workflow.administrator.model.RouteNodeFileModel;
import jp.co.eldeto.system.workflow.unit.UnitModeUtil;
import jp.co.eldeto.system.workflow.unit.database.UnitDatabaseManager;
import jp.co.eldeto.test.Platform;
import jp.co.eldeto.test.PostgresServer;

/**
 * The web application on a throw-away PostgreSQL carrying the workflow engine's schema (004's postgresql.schema.sql)
 * and the platform's (006's postgresql.schema.sql):
 * the setting eldeto.db.url points WEB-INF/jetty-env.xml's data source at it.
 */
public class WebappDatabaseTest {

	@ClassRule
	public static final PostgresServer POSTGRES = new PostgresServer();

	private static Server server;
	private static String base;

	@BeforeClass
	public static void start() throws Exception {
		Platform.runSql(POSTGRES, "/jp/co/eldeto/foundation/workflow/database/postgresql.schema.sql",
				"/jp/co/eldeto/system/postgresql.schema.sql");
		System.setProperty("eldeto.db.url", POSTGRES.getUrl());
		System.setProperty("eldeto.db.user", POSTGRES.getUser());
		server = WebappServer.start(0, "src/main/webapp");
		base = "http://localhost:" + ((ServerConnector) server.getConnectors()[0]).getLocalPort();
	}

	@AfterClass
	public static void stop() throws Exception {
		if (server != null) server.stop();
	}

	/** JSSPServlet runs the page sample/contents, whose script's DatabaseManager.select reads the system data source
	 *  "default" of conf/data-source.xml (security-config.xml's providers, the container's JNDI): a row written to the
	 *  database comes back in the page. */
	@Test
	public void jsspPageReadsTheDatabaseThroughDatabaseManager() throws Exception {
		try (Connection c = Platform.connect(POSTGRES);
				PreparedStatement s = c.prepareStatement("INSERT INTO imw_m_contents (contents_id, locale_id, contents_name) VALUES (?, ?, ?)")) {
			s.setString(1, "c1");
			s.setString(2, "ja");
			s.setString(3, "expenses");
			s.executeUpdate();
		}
		String page = page("/sample/contents.jssp", null);
		assertTrue(page, page.contains("<li>c1: expenses</li>"));
	}

	/** The container's transaction manager (jetty-env.xml: java:comp/UserTransaction, the data source's connections joining
	 *  it): the page sample/workflow_contents, in a group administrator's session (login group "default"), creates a
	 *  workflow contents through 004's ContentsDataManager inside DatabaseManager.beginTransaction, then commits or rolls
	 *  back: the committed one is in the database, the rolled-back one is not. */
	@Test
	public void workflowContentsCreatedInATransactionIsKeptByCommitAndUndoneByRollback() throws Exception {
		String session = login();
		assertTrue(page("/sample/workflow_contents.jssp?id=kept&end=commit", session).contains("<p>committed</p>"));
		assertTrue(page("/sample/workflow_contents.jssp?id=dropped&end=rollback", session).contains("<p>rolled back</p>"));
		assertEquals(1, contents("kept"));
		assertEquals(0, contents("dropped"));
	}

	/** The workflow tags of workflow-tags.jsp (004's system.workflow.taglib) in a group administrator's session (his
	 *  locale "en") on the workflow settings of the storage: the flow "flow1" (contents, route "route1" start - apply -
	 *  approve - end) and the route template "template1" defined through the engine's administration managers, a matter
	 *  of flow1 waiting at "approve" with an attached file and a confirmation, and a stamp of admin's: each tag's markup
	 *  carries its data (the texts are message keys: the engine's message texts are not shipped). */
	@Test
	public void workflowTagsDrawTheMatterFlowsAndStampsOfTheLoggedInAccount() throws Exception {
		String session = login();
		defineFlow();
		// the matter "m1" of flow1 applied by admin, waiting at its approve node: the engine's rows of it (applying
		// through the engine needs the node-user plugins, which the server has not)
		String matter = "m1";
		try (Connection c = Platform.connect(POSTGRES)) {
			insert(c, "INSERT INTO imw_t_actv_matter (system_matter_id, flow_id, flow_version_id, user_data_id, matter_number,"
					+ " matter_name, matter_start_date, apply_date, apply_base_date, apply_auth_user_code, apply_execute_user_code,"
					+ " priority_level, last_process_id, file_dir_path) VALUES (?, 'flow1', 'fv1', 'u1', '0001', '[matter]', now(), now(),"
					+ " '2020-01-01', 'admin', 'admin', '0', 'p1', 'm1')", matter);
			insert(c, "INSERT INTO imw_t_actv_matter_locale (system_matter_id, locale_id, flow_name, apply_auth_user_name,"
					+ " apply_execute_user_name) VALUES (?, 'en', 'flow', 'admin', 'admin')", matter);
			insert(c, "INSERT INTO imw_t_actv_task (system_matter_id, node_id, task_id, node_type, node_name, status, start_date)"
					+ " VALUES (?, 'approve', 't2', 'nodeTyp_Approve', '[approve]', 'approvewait', now())", matter);
			insert(c, "INSERT INTO imw_t_actv_matter_attach_file (system_matter_id, system_file_name, locale_id, real_file_name,"
					+ " file_size, auth_user_code, auth_user_name, create_datetime) VALUES (?, 'f1', 'en', '[file].txt', '3', 'admin', 'admin', now())", matter);
			insert(c, "INSERT INTO imw_t_confirm (no, system_matter_id, node_id, locale_id, user_code, user_name, confirm_date,"
					+ " arrived_date, confirm_comment) VALUES ('1', ?, 'approve', 'en', 'admin', '[confirmer]', now(), now(), '[confirmed]')", matter);
			insert(c, "INSERT INTO imw_t_stamp (user_code, stamp_id, stamp_name, stamp_type, stamp_str1, stamp_str1_type, default_flag)"
					+ " VALUES (?, 's1', '[mystamp]', '1', '[admin]', '3', '1')", "admin");
		}
		String page = page("/workflow-tags.jsp?flow=flow1&route=template1&matter=" + matter, session);
		for (String markup : new String[] {
				"id=\"data\">.*0001.*\\[matter\\].*admin",                                   // workflowMatterData
				"value=\"m1\">.*workflowOpenPageMatterDetail\\(.*>\\[detail\\]</a>",             // workflowMatterDetailLink
				"id=\"file\">.*value=\"f1\">.*\\[file\\]\\.txt.*admin",                        // workflowMatterFile
				"id=\"confirm\">.*\\[confirmer\\].*\\[confirmed\\]",                           // workflowConfirmHistory
				"route id=&quot;route1&quot;.*&lt;name&gt;\\[approve\\]&lt;/name&gt;.*makeWorkflowDesigner\\(", // workflowMasterFlowImage
				"route id=&quot;template1&quot;.*makeWorkflowDesigner\\(",                         // workflowMasterTemplateImage
				"width: 70px;\">.*font-size:15.0px;\">\\[stamp\\]</div>.*>" + Year.now() + "</div>", // workflowStampConfig
				">\\[mystamp\\]</td>.*selectStamp\\('s1'\\).*>\\[admin\\]</div>",             // workflowStampConfigList
				"src=\"workflow/csjs/workflow_open_page.js\"",                                      // workflowOpenPageCsjs
				"<form name=\"open\".*id=\"imwSystemMatterId\" value=\"m1\".*id=\"imwFlowId\" value=\"flow1\".*\\[open\\]\\s*</form>" }) { // workflowOpenPage
			assertTrue(markup + "\n" + page, Pattern.compile(markup, Pattern.DOTALL).matcher(page).find());
		}
	}

	/** A page that throws after DatabaseManager.beginTransaction(), its workflow contents created, leaves no transaction
	 *  behind: the request's end rolls it back (HTTPContextFilter). More such pages than the data source has connections,
	 *  then a page's commit lasts (seen on a connection of its own) and none of the failed pages' contents is kept. */
	@Test
	public void aTransactionAFailingPageLeftOpenIsRolledBackWhenTheRequestEnds() throws Exception {
		String session = login();
		writePage("test/failing", "function init(request) {\n\tDatabaseManager.beginTransaction();\n"
				+ "\tnew ContentsDataManager().createContentsData({contentsId: request.id, localeId: \"ja\", contentsName: request.id, contentsType: \"0\"});\n"
				+ "\tthrow new Error(\"fails inside its transaction\");\n}\n", "<html><body></body></html>");
		for (int i = 0; i < 11; i++) {
			HttpURLConnection c = (HttpURLConnection) new URL(base + "/test/failing.jssp?id=failed" + i).openConnection();
			c.setRequestProperty("Cookie", session);
			assertEquals(500, c.getResponseCode());
		}
		assertTrue(page("/sample/workflow_contents.jssp?id=lasting&end=commit", session).contains("<p>committed</p>"));
		assertEquals(1, contents("lasting"));
		assertEquals(0, contents("failed0"));
	}

	/** A begin inside a page's transaction (as the engine's actions begin their own) is refused (transactions.properties),
	 *  as the platform expects of its container: it takes no connection of its own, and the page's transaction, its
	 *  workflow contents created before, still commits whole. */
	@Test
	public void aBeginInsideAPageTransactionIsRefusedAndTheTransactionCommitsWhole() throws Exception {
		String session = login();
		writePage("test/nested", "var text;\nfunction init(request) {\n\tDatabaseManager.beginTransaction();\n"
				+ "\tnew ContentsDataManager().createContentsData({contentsId: request.id, localeId: \"ja\", contentsName: request.id, contentsType: \"0\"});\n"
				+ "\ttext = DatabaseManager.beginTransaction().error + \":\" + DatabaseManager.commit().error;\n}\n"
				+ "Imart.defineType(\"nested\", function (oAttr, oInput) { return text; });\n",
				"<html><body><p><IMART type=\"nested\"/></p></body></html>");
		assertTrue(page("/test/nested.jssp?id=outer", session).contains("<p>true:false</p>"));
		assertEquals(1, contents("outer"));
	}

	/** The administrator of a login group made by a page script (login()) adds an account through 034's
	 *  AccountInfoManager, which reads it back; the account's user logs in at /user.portal up to the user licence,
	 *  which refuses (no key is shipped). */
	@Test
	public void anAccountAddedByTheGroupsAdministratorLogsInUpToTheLicenceCheck() throws Exception {
		String session = login();
		writePage("setup/account", "var text;\nfunction init(request) {\n\tvar manager = new AccountInfoManager();\n"
				+ "\tvar added = manager.addAccountInfo({userCd: request.user, password: request.password, locale: \"en\"});\n"
				+ "\tvar read = manager.getAccountInfo(request.user);\n"
				+ "\ttext = added.error + \":\" + read.error + \":\" + read.data.userCd;\n}\n"
				+ "Imart.defineType(\"account\", function (oAttr, oInput) { return text; });\n",
				"<html><body><p><IMART type=\"account\"/></p></body></html>");
		assertTrue(page("/setup/account.jssp?user=aoki&password=pw", session).contains("<p>false:false:aoki</p>"));
		HttpURLConnection portal = (HttpURLConnection) new URL(base + "/user.portal?im_login_group=default").openConnection();
		String login = body(portal);
		assertEquals(login, 200, portal.getResponseCode());
		Matcher m = Pattern.compile("name=\"im_login_info\" value=\"([^\"]*)\"").matcher(login);
		assertTrue(login, m.find());
		HttpURLConnection certification = (HttpURLConnection) new URL(base + "/certification?im_login_group=default"
				+ "&im_user=aoki&im_password=pw&im_login_info=" + URLEncoder.encode(m.group(1), "UTF-8")).openConnection();
		certification.setRequestProperty("Cookie", session(portal));
		String refused = body(certification);
		assertTrue(refused, refused.contains("id=\"error\""));
		assertFalse(new LicenseManager("default").isRegisteredAccountLicense("aoki"));
	}

	/** /once/logout (LogoutServlet behind ForceLogoutFilter) of a logged-in session ends the session and sends the browser
	 *  on to the session's initial URL through the secure redirect page (the page requester, not relative to /once). */
	@Test
	public void onceLogoutEndsTheSessionAndRedirectsToItsInitialUrl() throws Exception {
		String session = login();
		String page = page("/once/logout", session);
		assertTrue(page, page.contains("name=\"im_page_requester\" method=\"GET\" action=\"../default.admin\""));
	}

	/** A matter applied and approved through page scripts (the page sample/workflow_approval, in a group administrator's
	 *  session): the master data made through the data store's and the accounts' script objects, the flow through the
	 *  workflow script API, the users of its nodes given by the shipped node-user plugins (department, role); the
	 *  workflow tags that read the matter's own files draw it (workflow-matter-tags.jsp). A second matter on the same
	 *  database uses the master data and flow the first one made. */
	@Test
	public void matterAppliedAndApprovedThroughPageScriptsIsDrawnByTheMatterTags() throws Exception {
		String session = login();
		clearRouteFiles();
		String page = page("/sample/workflow_approval.jssp?name=approval1", session);
		Matcher m = Pattern.compile("<p id=\"matter\">([^<]+)</p><p id=\"steps\">master data, flow, offered to user1, apply by user1, listed to user2,"
				+ " approve by user2, completed</p>").matcher(page);
		assertTrue(page, m.find());
		String tags = page("/workflow-matter-tags.jsp?matter=" + m.group(1), session);
		for (String markup : new String[] {
				"id=\"history\">.*user1.*user2",             // workflowMatterHistory
				"id=\"result\">",                             // workflowMatterResult
				"makeWorkflowDesigner\\(.*makeWorkflowDesigner\\(", // workflowMatterImage, workflowFlowImage
				"nowrap >apply</td>\\s*<td[^>]*>approve</td>" }) {     // workflowStampList (the nodes, no stamp pressed)
			assertTrue(markup + "\n" + tags, Pattern.compile(markup, Pattern.DOTALL).matcher(tags).find());
		}
		String second = page("/sample/workflow_approval.jssp?name=approval2", session);
		assertTrue(second, second.contains("approve by user2, completed</p>"));
	}

	/** The acknowledge objects of conf/system-install.xml in a page script (each builds 006's AckUtil, whose script
	 *  object AckUtil is defined by conf/system-install.xml's api-script): an agent acknowledge and an agent applicant set
	 *  for two users, and a category set with AckCategory, are read back from the b_m_ack tables, and the category is deleted;
	 *  each call releases the connection it took. */
	@Test
	public void agentAcknowledgesAgentApplicantsAndACategorySetByPageScriptsAreReadBack() throws Exception {
		String session = login();
		writePage("test/ack", "var text = [];\nfunction init(request) {\n"
				+ "\tvar ack = new AgentAcknowledge(\"default\"), app = new AgentApplicant(\"default\"), cat = new AckCategory(\"default\");\n"
				+ "\tfor (var i = 1; i <= 2; i++) {\n\t\tvar agent = {user_cd: \"user\" + i, ack_kind_cd: \"kind1\", ack_type: \"user\","
				+ " ack_user_cd: \"agent\" + i, start_date: \"2020/01/01\", end_date: \"2020/12/31\", post_name: \"post\" + i};\n"
				+ "\t\ttext.push(ack.setAgentAcknowledge(agent, true), app.setAgentApplicant(agent, true));\n"
				+ "\t\ttext.push(ack.getAgentAcknowledge(agent.user_cd, \"kind1\").ack_user_cd, app.getAgentApplicant(agent.user_cd, \"kind1\").post_name);\n\t}\n"
				+ "\ttext.push(cat.setCategory({cat_cd: \"cat1\", cat_name: \"expenses\", notes: \"n1\"}, true), cat.getCategory(\"cat1\").cat_name,\n"
				+ "\t\tcat.delCategory(\"cat1\", true), cat.getCategory(\"cat1\"));\n}\n"
				+ "Imart.defineType(\"ack\", function (oAttr, oInput) { return text.join(\":\"); });\n",
				"<html><body><p><IMART type=\"ack\"/></p></body></html>");
		String page = page("/test/ack.jssp", session);
		assertTrue(page, page.contains("<p>true:true:agent1:post1:true:true:agent2:post2:true:expenses:true:</p>"));
		page("/sample/contents.jssp", null); // its calls gave their connections back: the pool (10) has one for this page
	}

	/** Logs the administrator "admin" of the login group "default" in; its session cookie. The first time, the group and
	 *  its administrator are made as the README says: by a page script of one's own (LoginGroupManager of
	 *  conf/system-install.xml; "default" is the group conf/data-source.xml gives a database). */
	private static String login() throws Exception {
		if (LoginGroupManager.getInstance().getLoginGroup("default") == null) {
			writePage("setup/login_group", "var made;\nfunction init(request) {\n"
					+ "\tmade = LoginGroupManager.addLoginGroup({id: request.group, locale: \"en\", encoding: \"UTF-8\"})\n"
					+ "\t\t&& LoginGroupManager.addSuperUser(request.group, {userId: request.admin, password: request.password, locale: \"en\", encoding: \"UTF-8\"});\n}\n"
					+ "Imart.defineType(\"made\", function (oAttr, oInput) { return String(made); });\n",
					"<html><body><p><IMART type=\"made\"/></p></body></html>");
			assertTrue(page("/setup/login_group.jssp?group=default&admin=admin&password=secret", null).contains("<p>true</p>"));
		}
		return login("default", "admin", "secret");
	}

	/** Logs the administrator of the login group in at /<group>.admin; its session cookie. */
	private static String login(String group, String admin, String password) throws Exception {
		HttpURLConnection initial = (HttpURLConnection) new URL(base + "/" + group + ".admin").openConnection();
		String login = body(initial);
		Matcher m = Pattern.compile("name=\"im_login_info\" value=\"([^\"]*)\"").matcher(login);
		assertTrue(login, m.find());
		HttpURLConnection certification = (HttpURLConnection) new URL(base + "/certification?im_login_group=" + group
				+ "&im_user=" + admin + "&im_password=" + password + "&im_login_info=" + URLEncoder.encode(m.group(1), "UTF-8")).openConnection();
		certification.setRequestProperty("Cookie", session(initial));
		String certified = body(certification);
		assertTrue(certified, certified.contains("group/main.html"));
		return session(certification);
	}

	/** Defines the contents "contents1", the route "route1", the route template "template1" and the flow "flow1" through
	 *  the engine's administration managers, on the engine's own connection to the test database: its unit-test mode,
	 *  switched on for this set-up alone (outside a request the engine has no session to take its login group's
	 *  connection from). */
	private static void defineFlow() throws Exception {
		Field instance = UnitModeUtil.class.getDeclaredField("instance");
		instance.setAccessible(true);
		Object serverMode = instance.get(null);
		Constructor<UnitModeUtil> make = UnitModeUtil.class.getDeclaredConstructor();
		make.setAccessible(true);
		UnitModeUtil unit = make.newInstance();
		Field properties = UnitModeUtil.class.getDeclaredField("properties");
		properties.setAccessible(true);
		((ExtendedProperties) properties.get(unit)).load(new ByteArrayInputStream(("testMode=true\ntestMode.GroupId=default"
				+ "\ntestMode.UserId=admin\ntestMode.locale=en\nut.database.driver=org.postgresql.Driver\nut.database.url="
				+ POSTGRES.getUrl() + "\nut.database.user=" + POSTGRES.getUser() + "\nut.database.password=\nut.database.autocommit=false\n")
				.getBytes(StandardCharsets.ISO_8859_1)));
		instance.set(null, unit);
		clearRouteFiles();
		try {
			ContentsDataModel contents = new ContentsDataModel();
			contents.setContentsId("contents1");
			contents.setLocaleId("en");
			contents.setContentsName("contents");
			contents.setContentsType("0");
			ContentsDetailDataModel contentsVersion = new ContentsDetailDataModel();
			contentsVersion.setContentsId("contents1");
			contentsVersion.setContentsVersionId("cv1");
			contentsVersion.setLocaleId("en");
			contentsVersion.setStartDate("2000/01/01");
			contentsVersion.setLimitDate("2999/12/31");
			contentsVersion.setVersionStatus("1");
			contents.setDetails(new ContentsDetailDataModel[] { contentsVersion });
			new ContentsDataManager("default").createContentsDataFamily(contents);

			// the route "route1" and, with the same nodes, the route template "template1"
			for (String[] routeAndType : new String[][] { { "route1", "0" }, { "template1", "1" } }) {
				String id = routeAndType[0], type = routeAndType[1];
				RouteDataModel route = new RouteDataModel();
				route.setRouteId(id);
				route.setLocaleId("en");
				route.setRouteName("route");
				route.setRouteType(type);
				RouteDetailDataModel routeVersion = new RouteDetailDataModel();
				routeVersion.setRouteId(id);
				routeVersion.setRouteVersionId("rv1");
				routeVersion.setLocaleId("en");
				routeVersion.setStartDate("2000/01/01");
				routeVersion.setLimitDate("2999/12/31");
				routeVersion.setVersionStatus("1");
				RouteFileModel xml = new RouteFileModel();
				xml.setRouteId(id);
				xml.setRouteVersionId("rv1");
				xml.setRouteType(type);
				RouteNodeFileModel start = node("start", "nodeTyp_Start", "system", null, "apply");
				start.setStartNodeFlag("true");
				RouteNodeFileModel end = node("end", "nodeTyp_End", "system", "approve", null);
				end.setEndNodeFlag("true");
				xml.setNodes(new RouteNodeFileModel[] { start, node("apply", "nodeTyp_Apply", "human", "start", "approve"),
						node("approve", "nodeTyp_Approve", "human", "apply", "end"), end });
				routeVersion.setRouteXmlFile(xml);
				route.setDetails(new RouteDetailDataModel[] { routeVersion });
				new RouteDataManager("default").createRouteDataFamily(route);
			}

			FlowDataModel flow = new FlowDataModel();
			flow.setFlowId("flow1");
			flow.setLocaleId("en");
			flow.setFlowName("flow");
			FlowDetailDataModel flowVersion = new FlowDetailDataModel();
			flowVersion.setFlowId("flow1");
			flowVersion.setFlowVersionId("fv1");
			flowVersion.setLocaleId("en");
			flowVersion.setStartDate("2000/01/01");
			flowVersion.setLimitDate("2999/12/31");
			flowVersion.setVersionStatus("1");
			flowVersion.setContentsId("contents1");
			flowVersion.setRouteId("route1");
			flow.setDetails(new FlowDetailDataModel[] { flowVersion });
			new FlowDataManager("default").createFlowDataFamily(flow);
			UnitDatabaseManager.getInstance().commit();
		} finally {
			instance.set(null, serverMode);
		}
	}

	/** Deletes the routes' XML files that an earlier run left in the storage (the database is new each run). */
	private static void clearRouteFiles() throws Exception {
		Path routeFiles = Paths.get(System.getProperty("eldeto.home"), "storage/im_workflow/data/default/master");
		if (Files.exists(routeFiles)) {
			try (Stream<Path> files = Files.walk(routeFiles)) {
				files.sorted(Comparator.reverseOrder()).forEach(f -> f.toFile().delete());
			}
		}
	}

	private static RouteNodeFileModel node(String id, String type, String variety, String previous, String next) {
		RouteNodeFileModel node = new RouteNodeFileModel();
		node.setNodeId(id);
		node.setNodeName("[" + id + "]");
		node.setNodeType(type);
		node.setNodeVariety(variety);
		node.setPreviousNodeIds(previous == null ? new String[0] : new String[] { previous });
		node.setNextNodeIds(next == null ? new String[0] : new String[] { next });
		return node;
	}

	private static void insert(Connection c, String sql, String matter) throws Exception {
		try (PreparedStatement s = c.prepareStatement(sql)) {
			s.setString(1, matter);
			s.executeUpdate();
		}
	}

	/** Writes the page (its script and view) into the platform's pages (source-path of conf/system.xml). */
	private static void writePage(String name, String script, String view) throws Exception {
		Path js = Paths.get(System.getProperty("eldeto.home"), "pages", name + ".js");
		Files.createDirectories(js.getParent());
		Files.write(js, script.getBytes(StandardCharsets.UTF_8));
		Files.write(Paths.get(System.getProperty("eldeto.home"), "pages", name + ".html"), view.getBytes(StandardCharsets.UTF_8));
	}

	/** The number of the workflow contents rows of that id. */
	private static int contents(String id) throws Exception {
		try (Connection c = Platform.connect(POSTGRES);
				PreparedStatement s = c.prepareStatement("SELECT COUNT(*) FROM imw_m_contents WHERE contents_id = ?")) {
			s.setString(1, id);
			try (ResultSet r = s.executeQuery()) {
				r.next();
				return r.getInt(1);
			}
		}
	}

	/** The page at path (with the session cookie, if any), answered 200. */
	private static String page(String path, String session) throws Exception {
		HttpURLConnection c = (HttpURLConnection) new URL(base + path).openConnection();
		c.setInstanceFollowRedirects(false);
		if (session != null) c.setRequestProperty("Cookie", session);
		String page = body(c);
		assertEquals(page, 200, c.getResponseCode());
		return page;
	}

	/** The session cookie that a response sets. */
	private static String session(HttpURLConnection c) {
		return c.getHeaderFields().get("Set-Cookie").stream().filter(h -> h.startsWith("JSESSIONID=")).findFirst().get().split(";")[0];
	}

	private static String body(HttpURLConnection c) throws Exception {
		InputStream in = c.getResponseCode() < 400 ? c.getInputStream() : c.getErrorStream();
		try (Scanner s = new Scanner(in, "UTF-8").useDelimiter("\\A")) { return s.hasNext() ? s.next() : ""; }
	}
}
