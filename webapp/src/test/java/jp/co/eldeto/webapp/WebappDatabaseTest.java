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
import java.sql.Statement;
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
		clearRouteFiles();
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

	/** The workflow script objects of a page script of one's own on the shipped settings (parameter files, plugin.xml):
	 *  a flow group family made and read back, a validator made, the system parameter file read as its text, two
	 *  numbers in a row. */
	@Test
	public void workflowScriptObjectsWorkOnTheShippedSettings() throws Exception {
		String session = login();
		String page = runPage("setup/workflow_objects", "\tvar out = [], locale = AccessSecurityManager.getSessionInfo().locale, groups = new FlowGroupManager();\n"
				+ "\tDatabaseManager.beginTransaction();\n"
				+ "\tvar made = groups.createFlowGroupFamily({flowGroupId: \"fg1\", localeId: locale, flowGroupName: \"[group]\", absoluteLevel: \"1\", sortKey: \"1\"});\n"
				+ "\tDatabaseManager.commit();\n"
				+ "\tout.push(made.error ? made.errorMessage : groups.getFlowGroupWithLocale(\"fg1\", locale).data.flowGroupName);\n"
				+ "\tvar validated = new WorkflowValidateUtil(\"default\").validateForClass(\"FlowGroupModel\", {flowGroupId: \"fg1\"});\n"
				+ "\tout.push(validated && !validated.error);\n"
				+ "\tout.push(new WorkflowParameterFileUtil().read().indexOf(\"<param-name>flow-group-hierarchy</param-name>\") > 0);\n"
				+ "\tout.push(WorkflowNumberingManager.getNumber().data + \" \" + WorkflowNumberingManager.getNumber().data);\n"
				+ "\ttext = out.join(\"|\");\n", "", session);
		Matcher m = Pattern.compile("<p>\\[group\\]\\|true\\|true\\|(\\d+) (\\d+)</p>").matcher(page);
		assertTrue(page, m.find());
		assertEquals(Long.parseLong(m.group(1)) + 1, Long.parseLong(m.group(2)));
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
	 *  database uses the master data and flow the first one made; archived (MatterArchiveManager), it is listed among
	 *  user1's archived matters (ArcMatterList). A flow whose approve node is the department above the applicant's (the
	 *  shipped plugin reading the departments' inclusions) is applied by user1 and listed to user2, of that department. */
	@Test
	public void matterAppliedAndApprovedThroughPageScriptsIsDrawnByTheMatterTags() throws Exception {
		String session = login();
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
		// the apply settings of the sample's flow (ApplyManager.getConfigSetToApply): no attached files
		String config = runPage("setup/apply_config", "\tvar config = new ApplyManager(AccessSecurityManager.getSessionInfo().locale)"
				+ ".getConfigSetToApply(\"approval\", \"2020/01/01\");\n\ttext = config.error ? config.errorMessage : config.data.attachmentFileConfig;\n", "", session);
		assertTrue(config, config.contains("<p>0</p>"));
		String second = page("/sample/workflow_approval.jssp?name=approval2", session);
		assertTrue(second, second.contains("approve by user2, completed</p>"));
		// the second, completed matter archived (its apply base month 202001) for user1, whose archived matters list it
		m = Pattern.compile("<p id=\"matter\">([^<]+)</p>").matcher(second);
		assertTrue(second, m.find());
		String archived = runPage("test/archive", "\tvar archived = new MatterArchiveManager().archive(request.matter, [\"user1\"]);\n"
				+ "\tvar listed = new ArcMatterList(\"user1\", \"en\", \"202001\").getProcessedList(new ListSearchCondition());\n"
				+ "\tvar ids = [];\n\tfor (var i = 0; i < listed.data.length; i++) ids.push(listed.data[i].systemMatterId);\n"
				+ "\ttext = (archived.error ? \"failed\" : \"archived\") + \":\" + ids.join();\n", "?matter=" + m.group(1), session);
		assertTrue(archived, archived.contains("<p>archived:" + m.group(1) + "</p>"));
		// the department D2 above D1 (a version of C1), user2 in it; a flow whose approve node is the department above the
		// applicant's: user1 of D1 applies, and user2 has it to approve
		String upper = runPage("test/upper", "\tvar s = AccessSecurityManager.getSessionInfo(), from = new Date(2000, 0, 1), to = new Date(2100, 0, 1), names = {};\n"
				+ "\tnames[s.locale] = {name: \"Head\"};\n\tvar cm = new CompanyManager(s.user, s.loginGroup);\n"
				+ "\tvar v = {startDate: \"2000/01/01\", limitDate: \"2999/12/31\", versionStatus: \"1\", localeId: s.locale, routeVersionId: \"v1\"};\n"
				+ "\tfunction node(id, type, previous, next) { return {nodeId: id, nodeName: id, nodeType: type, nodeVariety: previous && next ? \"human\" : \"system\","
				+ " startNodeFlag: String(!previous), endNodeFlag: String(!next), previousNodeIds: previous ? [previous] : [], nextNodeIds: next ? [next] : []}; }\n"
				+ "\tfunction users(id, nodeId, type, point, plugin, parameter) { return {routePluginId: id, routeId: \"upper\", routeVersionId: \"v1\", nodeId: nodeId,"
				+ " nodeType: type, extensionPointId: point, pluginId: point + \".\" + plugin, parameter: parameter, targetType: plugin, targetCode: parameter}; }\n"
				+ "\tDatabaseManager.beginTransaction();\n"
				+ "\tvar r = [cm.addDepartment({companyCode: \"C1\", departmentCode: \"D2\", terms: [{startDate: from, endDate: to, locales: names}]}),\n"
				+ "\t\tcm.setMember({userCode: \"user2\", companyCode: \"C1\", departmentCode: \"D2\", terms: [{startDate: from, endDate: to}]}),\n"
				+ "\t\tcm.addVersion({companyCode: \"C1\", versionCode: \"V1\", startDate: from, endDate: to}),\n"
				+ "\t\tcm.joinDepartment(\"C1\", \"C1\", \"D2\", \"V1\"), cm.joinDepartment(\"C1\", \"D2\", \"D1\", \"V1\"),\n"
				+ "\t\tnew RouteDataManager().createRouteDataFamily({routeId: \"upper\", localeId: s.locale, routeName: \"upper\", routeType: \"0\", details: [Object.assign({routeId: \"upper\","
				+ " routeXmlFile: {routeId: \"upper\", routeVersionId: \"v1\", routeType: \"0\", nodes: [node(\"start\", \"nodeTyp_Start\", null, \"apply\"),"
				+ " node(\"apply\", \"nodeTyp_Apply\", \"start\", \"approve\"), node(\"approve\", \"nodeTyp_Approve\", \"apply\", \"end\"), node(\"end\", \"nodeTyp_End\", \"approve\", null)]},"
				+ " plugins: [users(\"p1\", \"apply\", \"2\", \"jp.co.eldeto.workflow.plugin.authority.node.apply\", \"department\", \"C1^C1^D1\"),"
				+ " users(\"p2\", \"approve\", \"3\", \"jp.co.eldeto.workflow.plugin.authority.node.approve\", \"applyUserOneStepUpperDepartment\", \"\")]}, v)]}),\n"
				+ "\t\tnew FlowDataManager().createFlowDataFamily({flowId: \"upper\", localeId: s.locale, flowName: \"upper\", details: [Object.assign({flowId: \"upper\","
				+ " flowVersionId: \"v1\", contentsId: \"approval\", routeId: \"upper\"}, v)]})];\n"
				+ "\tDatabaseManager.commit();\n"
				+ "\tr.push(new ApplyManager(s.locale).apply({flowId: \"upper\", matterName: \"upper1\", applyBaseDate: \"2020/01/01\", applyExecuteUserCode: \"user1\","
				+ " applyAuthUserCode: \"user1\", applyAuthCompanyCode: \"C1\", applyAuthOrgzSetCode: \"C1\", applyAuthOrgzCode: \"D1\"}, {}));\n"
				+ "\tvar listed = new UnprocessActvMatterList(\"user2\", s.loginGroup, s.locale).getProcessList({approveFlg: \"1\"}, new ListSearchCondition());\n"
				+ "\ttext = r.map(function (x) { return !!x.error; }).join() + \":\";\n"
				+ "\tfor (var i = 0; i < listed.data.length; i++) text += listed.data[i].matterName + \" \";\n", "", session);
		assertTrue(upper, upper.matches("(?s).*<p>false,false,false,false,false,false,false,false:[^<]*upper1 .*")); // beside other tests' matters
	}

	/** The workflow engine's lists, called by a page script of one's own on matters of the flow "handled" (the route of
	 *  the page sample/workflow_approval's flow, from 2021 so that the sample's flows of 2020 stay as they were; the role
	 *  "approver", user2, may handle its matters), one left for approval and one approved, and on the personal and
	 *  application acts of user1 for user2: each answers the rows its matters, users and acts imply, an empty list where
	 *  nothing applies (user2 confirms no matter). */
	@Test
	public void workflowListsAnswerTheRowsOfTheirMattersUsersAndActs() throws Exception {
		String session = login();
		assertTrue(page("/sample/workflow_approval.jssp?name=lists", session).contains("completed</p>"));
		writePage("test/workflow_lists", "var out = [];\n"
				+ "function init(request) {\n"
				+ "\tvar s = AccessSecurityManager.getSessionInfo(), g = s.loginGroup, l = s.locale, none = new ListSearchConditionNoMatterProperty();\n"
				+ "\tvar role = {extensionPointId: 'jp.co.eldeto.workflow.plugin.authority.node.approve', pluginId: 'jp.co.eldeto.workflow.plugin.authority.node.approve.role', parameter: 'approver', no: '1', handleLevel: '1'};\n"
				+ "\tcheck(new FlowDataManager().createFlowDataFamily({flowId: 'handled', localeId: l, flowName: 'handled', details: [{flowId: 'handled', flowVersionId: 'v1', contentsId: 'approval', routeId: 'approval', startDate: '2021/01/01', limitDate: '2999/12/31', versionStatus: '1', localeId: l, handleUsers: [role]}]}));\n"
				+ "\tvar act = {originalActUserCode: 'user1', startDate: '2000/01/01', limitDate: '2099/12/31', extensionPointId: 'jp.co.eldeto.workflow.plugin.authority.node.apply', pluginId: 'jp.co.eldeto.workflow.plugin.authority.node.apply.user', parameter: 'user2', targetType: 'user', targetCode: 'user2', applyAuth: '1', approveAuth: '1'};\n"
				+ "\tcheck(new ActConfig().createActConfig([merge(act, {no: 'a1', actClassify: '0'}), merge(act, {no: 'a2', actClassify: '1', flowId: 'approval'})], false, ''));\n"
				+ "\tvar open = apply('open'), done = apply('done');\n"
				+ "\tcheck(new ProcessManager(l, done, 'approve').approve({executeUserCode: 'user2', authUserCode: 'user2'}, {}));\n"
				+ "\tshow('handle', new ActvMatter(l, open).getMatterHandleAuthList(new SortConditionForAuthUser()), 'userCode', 'handleLevel');\n"
				+ "\tshow('cplhandle', new CplMatter(l, done).getMatterHandleAuthUserList(new SortConditionForAuthUser()), 'userCode', 'handleLevel');\n"
				+ "\tshow('executable', new ActvMatterNode(l, open).getExecutableUserList(none), 'nodeId', 'authUserCode');\n"
				+ "\tshow('cnfm', new CnfmActvMatterList('user2', g, l).getCnfmList(new ListSearchCondition()), 'systemMatterId');\n"
				+ "\tshow('cnfmcount', new CnfmActvMatterList('user2', g, l).getCnfmListCount(new ListSearchCondition()));\n"
				+ "\tshow('pers', new OriginalActList('user1', g, l).getPersList(none), 'no', 'targetActUserCode');\n"
				+ "\tshow('appli', new OriginalActList('user1', g, l).getAppliList(none), 'no', 'flowName');\n"
				+ "\tshow('target', new TargetActList('user2', g, l).getAppliList(none), 'no', 'originalActUserCode');\n"
				+ "\tshow('processed', new ProcessedActvMatterList('user1', g, l).getProcessedList({applyFlg: '1'}, new ListSearchCondition()), 'matterName', 'nodeId');\n"
				+ "\tshow('processedcount', new ProcessedActvMatterList('user1', g, l).getProcessedListCount({applyFlg: '1'}, new ListSearchCondition()));\n"
				+ "\tfunction apply(name) {\n"
				+ "\t\treturn check(new ApplyManager(l).apply({flowId: 'handled', matterName: name, applyBaseDate: '2021/01/01', applyExecuteUserCode: 'user1', applyAuthUserCode: 'user1'}, {})).data.systemMatterId;\n"
				+ "\t}\n"
				+ "}\n"
				+ "function show(name, result, fields) {\n"
				+ "\tvar rows = [], data = check(result).data;\n"
				+ "\tfor (var i = 0; arguments.length > 2 && i < data.length; i++) {\n"
				+ "\t\tfor (var f = 2, row = []; f < arguments.length; f++) row.push(data[i][arguments[f]]);\n"
				+ "\t\trows.push(row.join(' '));\n"
				+ "\t}\n"
				+ "\tout.push(name + '=' + (arguments.length > 2 ? rows.join(', ') : data));\n"
				+ "}\n"
				+ "function check(result) {\n"
				+ "\tif (result.resultFlag === false) throw new Error(String(result.resultStatus.messageId) + ' ' + String(result.errorMessage));\n"
				+ "\treturn result;\n"
				+ "}\n"
				+ "function merge(a, b) { var m = {}; for (var k in a) m[k] = a[k]; for (var k in b) m[k] = b[k]; return m; }\n"
				+ "Imart.defineType('lists', function (oAttr, oInput) { return out.join('\\n'); });\n", "<html><body><pre><IMART type=\"lists\"/></pre></body></html>");
		String page = page("/test/workflow_lists.jssp", session);
		assertTrue(page, page.contains("<pre>handle=user2 1\ncplhandle=user2 1\nexecutable=approve user2\ncnfm=\ncnfmcount=0\n"
				+ "pers=a1 user2\nappli=a2 approval\ntarget=a2 user1\nprocessed=open apply\nprocessedcount=1</pre>"));
	}

	/** ParameterManager answers the parameters of conf/parameter.xml; the searches that read them find what the page's
	 *  transactions added before (ItemManager.getItemsByKey, DealManager.getDeal: item.search.max.count), and
	 *  DatabaseExport.exportCSV (vc.output.simultaneous.max.count) writes a table's rows into the storage, leaving the
	 *  connection it read on writable for the next transaction. */
	@Test
	public void parametersAnswerAndTheSearchesAndTheExportReadingThemWork() throws Exception {
		String session = login();
		String page = runPage("test/parameters", "\tvar s = AccessSecurityManager.getSessionInfo();\n"
				+ "\tvar items = new ItemManager(s.user, s.loginGroup), deals = new DealManager(s.user, s.loginGroup);\n"
				+ "\tvar from = new Date(2000, 0, 1), to = new Date(2100, 0, 1);\n\tDatabaseManager.beginTransaction();\n"
				+ "\titems.addItem({itemCode: \"i1\", terms: [{startDate: from, endDate: to, locales: {en: {itemName: \"pen\"}}}]});\n"
				+ "\tDatabaseManager.commit();\n"
				+ "\tvar exported = DatabaseExport.exportCSV(\"SELECT item_code FROM b_m_item\", [], \"export/items.csv\").error;\n"
				+ "\tDatabaseManager.beginTransaction();\n"
				+ "\tdeals.addDeal({customerCompanyCode: \"C1\", customerDepartmentCode: \"D1\", dealCode: \"d1\", dealName: \"pens\",\n"
				+ "\t\tterms: [{startDate: from, endDate: to, unitPrice: 2, detail: [{itemCode: \"i1\", amount: 3, unitPrice: 2}]}]});\n"
				+ "\tDatabaseManager.commit();\n\tvar found = items.getItemsByKey(\"i1\", null, new Date()).data;\n"
				+ "\ttext = ParameterManager.getParameterNames().length + \":\" + ParameterManager.getParameter(\"item.search.max.count\") + \":\"\n"
				+ "\t\t+ found.length + found[0].itemCode + \":\" + exported + \":\" + deals.getDeal(\"C1\", \"D1\", \"d1\").data.dealName;\n", "", session);
		assertTrue(page, page.contains("<p>2:1000:1i1:false:pens</p>"));
		assertEquals("i1", new String(Files.readAllBytes(Paths.get(System.getProperty("eldeto.home"), "storage/export/items.csv")), "UTF-8").trim());
	}

	/** MenuControlManager (conf/menu-control-config.xml, its StandardMenuControlAccessor): a page script stops menus,
	 *  clears one, and reads back what was stored and the group-default stopped-menu page. */
	@Test
	public void menuControlManagerAnswersTheMenusItStopped() throws Exception {
		String page = runPage("test/menu_control", "\tvar manager = new MenuControlManager(\"default\");\n"
				+ "\tmanager.setStoppedMenus([\"m1\", \"m2\"]);\n\tmanager.clearStoppedMenuByMenuId(\"m2\");\n\tvar info = manager.getStoppedMenuInfo();\n"
				+ "\ttext = manager.isStoppedMenu(\"m1\") + \":\" + manager.isStoppedMenu(\"m2\") + \":\" + info.length + \":\" + info[0].menuId\n"
				+ "\t\t+ \":\" + manager.getStoppedMenuPage(\"pc\");\n", "", null);
		assertTrue(page, page.contains("<p>true:false:1:m1:/error/error.html</p>"));
	}

	/** ShortCutManager (conf/short-cut-config.xml, its StandardShortCutAccessor): a page script makes a shortcut, reads
	 *  it back with its allowed user, and deletes it. */
	@Test
	public void shortCutManagerAnswersTheShortCutItStored() throws Exception {
		String page = runPage("test/short_cut", "\tvar manager = new ShortCutManager(\"default\");\n"
				+ "\tvar id = manager.createShortCut({url: \"/sample/hello\", allowUsers: [\"aoki\"], validEndDate: manager.addValidEndDate(1)});\n"
				+ "\tvar read = manager.getShortCutInfo(id);\n\ttext = read.url + \":\" + manager.isAllowUser(read, \"aoki\") + \":\" + manager.isAllowUser(read, \"ueda\")\n"
				+ "\t\t+ \":\" + manager.getMainPage() + \":\" + manager.deleteShortCut(id) + \":\" + manager.getShortCutInfo(id);\n", "", null);
		assertTrue(page, page.contains("<p>/sample/hello:true:false:/user.portal:true:null</p>"));
	}

	/** Procedure, BatchServer and Constant of conf/system-install.xml define themselves by their static init (as in
	 *  Rhino's defineClass): a page script calls their members; Constant.load takes a page script's variables. */
	@Test
	public void procedureBatchServerAndConstantAnswerTheirMembers() throws Exception {
		writePage("test/constants", "var loaded = \"from load\";\n", "");
		String page = runPage("test/objects", "\tProcedure.define(\"twice\", function (n) { return n * 2; });\n"
				+ "\tConstant.define(\"defined\", request.value).load(\"test/constants\");\n"
				+ "\ttext = Procedure.twice(2) + \":\" + Constant.defined + \":\" + Constant.loaded + \":\" + BatchServer.isConnected();\n", "?value=given", null);
		assertTrue(page, page.contains("<p>4:given:from load:true</p>"));
	}

	/** The platform's script objects on the tables of 006's schema (a group administrator's page script): an image icon
	 *  added is read back, the password reminder answers its setting (switched on here), CurrencyManager its system
	 *  currency, and two item templates added are found by getTemplates(name). */
	@Test
	public void platformObjectsReadAndWriteTheTablesOfTheSchema() throws Exception {
		String session = login();
		try (Connection c = Platform.connect(POSTGRES); Statement s = c.createStatement()) {
			s.execute("UPDATE b_m_password_reminder_info SET enable_flag = '0'");
		}
		String page = runPage("test/platform", "\tvar s = AccessSecurityManager.getSessionInfo();\n"
				+ "\tvar icons = new ImageIconManager(s.loginGroup), templates = new ItemTemplateManager(s.user, s.loginGroup);\n"
				+ "\ticons.addGroupImageIcon({imageIconCd: \"i1\", src: \"icon/a.png\", sortKey: 1});\n"
				+ "\t[\"t1\", \"t2\"].forEach(function (code) { templates.addTemplate({templateCode: code, templateName: \"size \" + code}); });\n"
				+ "\ttext = [icons.getImageIcon(\"i1\").src, new PasswordReminderManager(s.user, s.loginGroup, \"http://h\", \"en\").isEnabled(),\n"
				+ "\t\tnew CurrencyManager(s.user, s.loginGroup).getSystemCurrencyCode().data, templates.getTemplates(\"size\").data.length].join();\n", "", session);
		assertTrue(page, page.contains("<p>icon/a.png,true,JPY,2</p>"));
	}

	/** CertServlet (/cert) past its licence check, which refuses here: getUserInfo answers the name and mail address that
	 *  the data store holds for a user added through UserManager (a group administrator's page script). */
	@Test
	public void certServletAnswersTheNameAndMailOfAUserOfTheDataStore() throws Exception {
		String session = login();
		String page = runPage("test/cert", "\tvar s = AccessSecurityManager.getSessionInfo();\n"
				+ "\tnew UserManager(s.user, s.loginGroup).addUser({userCode: \"cert1\", terms: [{startDate: new Date(2000, 0, 1),\n"
				+ "\t\tendDate: new Date(2100, 0, 1), emailAddress1: \"cert1@example.com\", locales: {en: {name: \"Cert One\"}}}]});\n"
				+ "\tvar info = Packages.jp.co.eldeto.foundation.security.AccessSecurityManager.getInstance().createLoginRequestInfo(\"user\");\n"
				+ "\tinfo.setLoginGroup(s.loginGroup);\n\tinfo.setUser(\"cert1\");\n\tinfo.setLocale(new java.util.Locale(\"en\"));\n"
				+ "\tvar p = new Packages.jp.co.eldeto.system.servlet.CertServlet().getUserInfo(info);\n"
				+ "\ttext = p.getProperty(\"name\") + \":\" + p.getProperty(\"madrs\");\n", "", session);
		assertTrue(page, page.contains("<p>Cert One:cert1@example.com</p>"));
	}

	/** The acknowledge objects of conf/system-install.xml in a page script (each builds 006's AckUtil, whose script
	 *  object AckUtil is defined by conf/system-install.xml's api-script): an agent acknowledge and an agent applicant set
	 *  for two users, and a category set with AckCategory, are read back from the b_m_ack tables, and the category is deleted;
	 *  each call releases the connection it took. */
	@Test
	public void agentAcknowledgesAgentApplicantsAndACategorySetByPageScriptsAreReadBack() throws Exception {
		String session = login();
		String page = runPage("test/ack", "\tvar out = [], ack = new AgentAcknowledge(\"default\"), app = new AgentApplicant(\"default\"), cat = new AckCategory(\"default\");\n"
				+ "\tfor (var i = 1; i <= 2; i++) {\n\t\tvar agent = {user_cd: \"user\" + i, ack_kind_cd: \"kind1\", ack_type: \"user\","
				+ " ack_user_cd: \"agent\" + i, start_date: \"2020/01/01\", end_date: \"2020/12/31\", post_name: \"post\" + i};\n"
				+ "\t\tout.push(ack.setAgentAcknowledge(agent, true), app.setAgentApplicant(agent, true));\n"
				+ "\t\tout.push(ack.getAgentAcknowledge(agent.user_cd, \"kind1\").ack_user_cd, app.getAgentApplicant(agent.user_cd, \"kind1\").post_name);\n\t}\n"
				+ "\tout.push(cat.setCategory({cat_cd: \"cat1\", cat_name: \"expenses\", notes: \"n1\"}, true), cat.getCategory(\"cat1\").cat_name,\n"
				+ "\t\tcat.delCategory(\"cat1\", true), cat.getCategory(\"cat1\"));\n\ttext = out.join(\":\");\n", "", session);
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
	/** A page script of one's own at name (writePage), as the README writes them: its init(request) runs the statements
	 *  given, which set text, and the page shows text. The page's answer to the query in the session. */
	private static String runPage(String name, String init, String query, String session) throws Exception {
		writePage(name, "var text;\nfunction init(request) {\n" + init + "}\nImart.defineType(\"text\", function (oAttr, oInput) { return text; });\n",
				"<html><body><p><IMART type=\"text\"/></p></body></html>");
		return page("/" + name + ".jssp" + query, session);
	}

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
