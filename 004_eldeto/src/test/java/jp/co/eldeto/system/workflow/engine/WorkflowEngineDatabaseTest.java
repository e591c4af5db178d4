package jp.co.eldeto.system.workflow.engine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.io.File;
import java.io.FileWriter;
import java.io.Writer;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.stream.Stream;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.ClassRule;
import org.junit.Test;

import jp.co.eldeto.foundation.workflow.administrator.ActAuthorityUserManager;
import jp.co.eldeto.foundation.workflow.administrator.ContentsDataManager;
import jp.co.eldeto.foundation.workflow.administrator.FlowDataManager;
import jp.co.eldeto.foundation.workflow.administrator.MailTemplateManager;
import jp.co.eldeto.foundation.workflow.administrator.RouteDataManager;
import jp.co.eldeto.foundation.workflow.administrator.model.ActAdministrationModel;
import jp.co.eldeto.foundation.workflow.administrator.model.ContentsDataModel;
import jp.co.eldeto.foundation.workflow.administrator.model.ContentsDetailDataModel;
import jp.co.eldeto.foundation.workflow.administrator.model.FlowDataModel;
import jp.co.eldeto.foundation.workflow.administrator.model.FlowDetailDataModel;
import jp.co.eldeto.foundation.workflow.administrator.model.MailTemplateDataModel;
import jp.co.eldeto.foundation.workflow.administrator.model.RouteDataModel;
import jp.co.eldeto.foundation.workflow.administrator.model.RouteDetailDataModel;
import jp.co.eldeto.foundation.workflow.administrator.model.RouteFileModel;
import jp.co.eldeto.foundation.workflow.administrator.model.RouteNodeFileModel;
import jp.co.eldeto.foundation.workflow.administrator.model.RoutePluginDataModel;
import jp.co.eldeto.foundation.workflow.application.general.ActConfig;
import jp.co.eldeto.foundation.workflow.application.general.ApplyFlowList;
import jp.co.eldeto.foundation.workflow.application.general.CplMatter;
import jp.co.eldeto.foundation.workflow.application.general.ProcessedCplMatterList;
import jp.co.eldeto.foundation.workflow.application.general.UnprocessActvMatterList;
import jp.co.eldeto.foundation.workflow.application.general.condition.ListSearchCondition;
import jp.co.eldeto.foundation.workflow.application.general.condition.ListSearchConditionNoMatterProperty;
import jp.co.eldeto.foundation.workflow.application.general.condition.OperatorType;
import jp.co.eldeto.foundation.workflow.application.model.ActvMatterModel;
import jp.co.eldeto.foundation.workflow.application.model.ApplyFlowModel;
import jp.co.eldeto.foundation.workflow.application.model.ApplyResultModel;
import jp.co.eldeto.foundation.workflow.application.model.CplMatterModel;
import jp.co.eldeto.foundation.workflow.application.model.column.ActvMatterUnprocessType;
import jp.co.eldeto.foundation.workflow.application.model.column.ApplyFlowType;
import jp.co.eldeto.foundation.workflow.application.model.column.CplMatterProcessedType;
import jp.co.eldeto.foundation.workflow.application.model.condition.ProcessAuthCondition;
import jp.co.eldeto.foundation.workflow.application.model.condition.ProcessedAuthCondition;
import jp.co.eldeto.foundation.workflow.application.model.param.ApplyParam;
import jp.co.eldeto.foundation.workflow.application.model.param.ApproveParam;
import jp.co.eldeto.foundation.workflow.application.process.ApplyManager;
import jp.co.eldeto.foundation.workflow.application.process.ProcessManager;
import jp.co.eldeto.foundation.workflow.code.TaskStatus;
import jp.co.eldeto.system.Registry;
import jp.co.eldeto.system.datastore.javascript.imapi.CompanyManagerObject;
import jp.co.eldeto.system.datastore.javascript.imapi.UserManagerObject;
import jp.co.eldeto.system.javascript.Context;
import jp.co.eldeto.system.javascript.ScriptableObject;
import jp.co.eldeto.system.workflow.engine.database.SelectDao4Engine;
import jp.co.eldeto.system.workflow.engine.database.UpdateDAOImpl;
import jp.co.eldeto.system.workflow.engine.database.model.ConfirmDataModel;
import jp.co.eldeto.system.workflow.engine.database.model.ConfirmEnableUserDataModel;
import jp.co.eldeto.system.workflow.engine.file.WorkflowFileIOException;
import jp.co.eldeto.system.workflow.engine.file.WorkflowFileManager;
import jp.co.eldeto.system.workflow.engine.thread.task.ConfirmUserExpandInitTask;
import jp.co.eldeto.system.workflow.internal.manager.flow.Node;
import jp.co.eldeto.system.workflow.internal.manager.flow.PluginInfo;
import jp.co.eldeto.system.workflow.plugin.authority.im_master.model.TargetActUserDataModel;
import jp.co.eldeto.system.workflow.unit.database.UnitDatabaseManager;
import jp.co.eldeto.system.workflow.util.WorkflowPluginUtil;
import jp.co.eldeto.test.Platform;
import jp.co.eldeto.test.PostgresServer;

/**
 * The workflow engine on PostgreSQL, in its unit-test mode (ut_local.properties, written here for the
 * throw-away server): a flow start -> apply -> approve -> end is defined through the administration
 * managers, started as a matter and moved through its nodes. The users of the nodes come from the shipped
 * node-user plugins (main plugin.xml) over the data store: the apply node names the department of alice,
 * the approve node that of bob, both made through the data store's script objects in a request of a user
 * of the login group. (Roles are tried on the running server: accounts and roles are written through the
 * platform's permanent store, which this unit test does not start.)
 */
public class WorkflowEngineDatabaseTest {

	private static final String GROUP = "default";
	private static final String LOCALE = "ja";
	private static final String FLOW = "flow1";

	@ClassRule
	public static final PostgresServer POSTGRES = new PostgresServer();

	private static File utLocal;
	private static Path fileRoot;
	private static String previousFileRoot;

	@BeforeClass
	public static void defineFlow() throws Exception {
		// unit-test mode: the engine's own connection to the throw-away server, as group "default", user "alice"
		File classes = new File(WorkflowEngineDatabaseTest.class.getProtectionDomain().getCodeSource().getLocation().toURI());
		utLocal = new File(classes, "jp/co/eldeto/system/workflow/unit/ut_local.properties");
		utLocal.getParentFile().mkdirs();
		try (Writer w = new FileWriter(utLocal, StandardCharsets.UTF_8)) {
			w.write("testMode=true\ntestMode.GroupId=" + GROUP + "\ntestMode.UserId=alice\ntestMode.locale=" + LOCALE
					+ "\nut.database.driver=org.postgresql.Driver\nut.database.url=" + POSTGRES.getUrl()
					+ "\nut.database.user=" + POSTGRES.getUser() + "\nut.database.password=\nut.database.autocommit=false\n");
		}
		Platform.runSql(POSTGRES, "/jp/co/eldeto/foundation/workflow/database/postgresql.schema.sql",
				"/jp/co/eldeto/system/postgresql.schema.sql");
		Platform.useDatabase(POSTGRES, "<group-data-source><login-group-id>" + GROUP + "</login-group-id>"
				+ "<resource-ref-name>jdbc/test</resource-ref-name></group-data-source>");
		// the master data made in a request without a session (the data store in the system's default locale),
		// the flow run in one of a user of the login group, whose login group the node-user plugins read
		Platform.enterRequest(null);
		assertEquals("false|false|false|false|false|false|false|false|false", script(
				"function term(name) { return [{startDate: new Date(2000, 0, 1), endDate: new Date(2100, 0, 1), locales: {ja: {name: name}}}]; }"
				+ "var cm = new CompanyManager('admin', '" + GROUP + "'), um = new UserManager('admin', '" + GROUP + "');"
				+ "var r = [];"
				+ "r.push(cm.addCompany({companyCode: 'C1', terms: term('Company')}).error);"
				+ "[['D1', 'Sales', 'alice'], ['D2', 'Accounting', 'bob']].forEach(function (d) {"
				+ "  r.push(cm.addDepartment({companyCode: 'C1', departmentCode: d[0], terms: term(d[1])}).error);"
				+ "  r.push(um.addUser({userCode: d[2], sortKey: 1, terms: term(d[2])}).error);"
				+ "  r.push(cm.setMember({userCode: d[2], companyCode: 'C1', departmentCode: d[0],"
				+ "      terms: [{startDate: new Date(2000, 0, 1), endDate: new Date(2100, 0, 1)}]}).error);"
				+ "});"
				// bob holds the post P1 in D2
				+ "r.push(cm.addPost({companyCode: 'C1', postCode: 'P1', terms: term('Manager')}).error);"
				+ "r.push(cm.setMember({userCode: 'bob', companyCode: 'C1', departmentCode: 'D2',"
				+ "      terms: [{startDate: new Date(2000, 0, 1), endDate: new Date(2100, 0, 1), postCode: 'P1'}]}).error);"
				+ "r.join('|')"));
		Platform.leaveRequest();
		Platform.enterRequest(GROUP, new Locale(LOCALE));
		// the storage area (system/file-root) with the workflow parameters shipped in src/main/storage
		fileRoot = Files.createTempDirectory("workflow-files");
		Path storage = Paths.get("src/main/storage");
		try (Stream<Path> files = Files.walk(storage)) {
			for (Path p : (Iterable<Path>) files::iterator) {
				Path target = fileRoot.resolve(storage.relativize(p).toString());
				if (Files.isDirectory(p)) {
					Files.createDirectories(target);
				} else {
					Files.copy(p, target);
				}
			}
		}
		previousFileRoot = Registry.instance().getProperty("system/file-root");
		Registry.instance().setProperty("system/file-root", fileRoot.toString());

		ContentsDataModel contents = new ContentsDataModel();
		contents.setContentsId("contents1");
		contents.setLocaleId(LOCALE);
		contents.setContentsName("contents");
		contents.setContentsType("0");
		ContentsDetailDataModel contentsVersion = new ContentsDetailDataModel();
		contentsVersion.setContentsId("contents1");
		contentsVersion.setContentsVersionId("cv1");
		contentsVersion.setLocaleId(LOCALE);
		contentsVersion.setStartDate("2000/01/01");
		contentsVersion.setLimitDate("2999/12/31");
		contentsVersion.setVersionStatus("1");
		contents.setDetails(new ContentsDetailDataModel[] { contentsVersion });
		new ContentsDataManager(GROUP).createContentsDataFamily(contents);

		RouteNodeFileModel start = node("start", "nodeTyp_Start", "system", null, "apply");
		start.setStartNodeFlag("true");
		RouteNodeFileModel end = node("end", "nodeTyp_End", "system", "approve", null);
		end.setEndNodeFlag("true");
		flow(FLOW, "route1", start, node("apply", "nodeTyp_Apply", "human", "start", "approve"),
				node("approve", "nodeTyp_Approve", "human", "apply", "end"), end);
		// the definitions are committed as a request of the administration screens would be
		UnitDatabaseManager.getInstance().commit();
	}

	@AfterClass
	public static void leaveUnitTestMode() {
		Platform.leaveRequest();
		if (utLocal != null) {
			utLocal.delete();
		}
		if (previousFileRoot != null) {
			Registry.instance().setProperty("system/file-root", previousFileRoot);
		}
	}

	@Test
	public void appliedMatterIsApprovedToItsEnd() throws Exception {
		String matter = apply("m1");
		ProcessAuthCondition auth = new ProcessAuthCondition();
		auth.setApproveFlg("1");
		ListSearchCondition<ActvMatterUnprocessType> cond = new ListSearchCondition<ActvMatterUnprocessType>();
		cond.addCondition(ActvMatterUnprocessType.MATTER_NAME, "m1", OperatorType.EQ);
		ActvMatterModel[] unprocessed = new UnprocessActvMatterList("bob", GROUP, LOCALE).getProcessList(auth, cond);
		assertEquals("bob, of the approve node's department, lists it to approve", 1, unprocessed.length);
		assertEquals("m1", unprocessed[0].getMatterName());
		approveAsBob(matter);

		CplMatterModel completed = new CplMatter(GROUP, LOCALE, matter).getMatter();
		assertNotNull("the matter is among the completed ones", completed);
		assertEquals(TaskStatus.MATTERCOMPLETE.toString(), completed.getStatus());
		assertEquals("flow", completed.getFlowName());
		assertEquals("alice", completed.getApplyAuthUserCode());
	}

	/** A flow that branches and one that runs synchronously (start - apply - branch or synchronous start - approve - its end
	 *  - end), their branch and union conditions the engine's defaults (the rule plugins of plugin.xml's
	 *  standard.event.node points), are approved to their end. */
	@Test
	public void branchedAndSynchronousMattersAreApprovedToTheirEnd() throws Exception {
		for (String kind : new String[] { "Branch", "Sync" }) {
			RouteNodeFileModel start = node("start", "nodeTyp_Start", "system", null, "apply");
			start.setStartNodeFlag("true");
			RouteNodeFileModel end = node("end", "nodeTyp_End", "system", "union", null);
			end.setEndNodeFlag("true");
			flow(kind, kind, start, node("apply", "nodeTyp_Apply", "human", "start", "branch"),
					node("branch", "nodeTyp_" + kind + "_Start", "system", "apply", "approve"),
					node("approve", "nodeTyp_Approve", "human", "branch", "union"),
					node("union", "nodeTyp_" + kind + "_End", "system", "approve", "end"), end);
			UnitDatabaseManager.getInstance().commit();
			String matter = apply(kind, kind);
			approveAsBob(matter);
			assertEquals(kind, TaskStatus.MATTERCOMPLETE.toString(), new CplMatter(GROUP, LOCALE, matter).getMatter().getStatus());
		}
	}

	/** The act administrators (plugin.xml's act administration point): bob, of the department named, may set up acting
	 *  for others; alice may not. */
	@Test
	public void theActAdministrationsDepartmentMaySetUpActing() throws Exception {
		ActAdministrationModel admin = new ActAdministrationModel();
		admin.setActAdministrationPluginId("a1");
		admin.setExtensionPointId("jp.co.eldeto.workflow.plugin.authority.administrator.workflow.act");
		admin.setPluginId(admin.getExtensionPointId() + ".department");
		admin.setParameter("C1^C1^D2");
		new ActAuthorityUserManager(GROUP).createActAdministrationData(admin);
		UnitDatabaseManager.getInstance().commit();
		assertTrue(new ActConfig(GROUP).isActAuthorityUser("bob"));
		assertFalse(new ActConfig(GROUP).isActAuthorityUser("alice"));
	}

	/** The act users of a department-and-post target (as the act settings ask the node-user plugin for them): bob, who
	 *  holds the post in the department, for the period asked. */
	@Test
	public void actUsersOfADepartmentAndPostAreItsHolders() throws Exception {
		String point = "jp.co.eldeto.workflow.plugin.authority.node.approve";
		TargetActUserDataModel[] act = WorkflowPluginUtil.getTargetActUserList(GROUP, LOCALE,
				WorkflowPluginUtil.getPluginModel(point, point + ".departmentAndCompanyPost", "C1^C1^D2|C1^C1^P1"), "2020/01/01", "2020/12/31");
		assertEquals(1, act.length);
		assertEquals("bob", act[0].getUserCode());
	}

	/** The count of a list read a page at a time (no sort order) is that of the whole list, not of the page. */
	@Test
	public void pagedListIsCountedWhole() throws Exception {
		approveAsBob(apply("p1"));
		approveAsBob(apply("p2"));
		ProcessedAuthCondition auth = new ProcessedAuthCondition();
		auth.setApproveFlg("1");
		ListSearchCondition<CplMatterProcessedType> cond = new ListSearchCondition<CplMatterProcessedType>();
		int whole = new ProcessedCplMatterList("bob", GROUP, LOCALE).getProcessedListCount(auth, cond);
		assertTrue(whole >= 2);
		cond.setCount(1);
		assertEquals(whole, new ProcessedCplMatterList("bob", GROUP, LOCALE).getProcessedListCount(auth, cond));
	}

	@Test
	public void definitionAndApproversCompletedListReadBack() throws Exception {
		ContentsDataModel contents = new ContentsDataManager(GROUP).getContentsDataFamilyWithLocale("contents1", LOCALE);
		assertEquals("contents", contents.getContentsName());
		assertEquals("cv1", contents.getDetails()[0].getContentsVersionId());
		FlowDataModel flow = new FlowDataManager(GROUP).getFlowDataFamilyWithLocale(FLOW, LOCALE);
		assertEquals("flow", flow.getFlowName());
		assertEquals("route1", flow.getDetails()[0].getRouteId());

		String matter = apply("m3");
		approveAsBob(matter);

		// bob's processed and completed matters (approved as himself), found by the matter name: one row, his approve
		ProcessedAuthCondition auth = new ProcessedAuthCondition();
		auth.setApproveFlg("1");
		ListSearchCondition<CplMatterProcessedType> cond = new ListSearchCondition<CplMatterProcessedType>();
		cond.addCondition(CplMatterProcessedType.MATTER_NAME, "m3", OperatorType.EQ);
		cond.addOrder(CplMatterProcessedType.MATTER_CPL_DATE, false);
		CplMatterModel[] list = new ProcessedCplMatterList("bob", GROUP, LOCALE).getProcessedList(auth, cond);
		assertEquals(1, list.length);
		assertEquals(matter, list[0].getSystemMatterId());
		assertEquals("approve", list[0].getStatus());
		assertEquals(TaskStatus.MATTERCOMPLETE.toString(), list[0].getMatterEndStatus());
	}

	@Test
	public void onlyTheNodesUserMayProcessIt() throws Exception {
		String matter = apply("m2");

		assertFalse(new ProcessManager(GROUP, LOCALE, matter, "approve").isPossibleToProcess("alice"));
		assertTrue(new ProcessManager(GROUP, LOCALE, matter, "approve").isPossibleToProcess("bob"));
	}

	/** The flows one may apply (the shipped apply-flow search plugin): alice, of the apply node's department, gets the
	 *  flow (the one asked for: other tests define more) with its apply node; bob, of another department, gets none. */
	@Test
	public void onlyTheApplyNodesDepartmentMayApplyTheFlow() throws Exception {
		ListSearchConditionNoMatterProperty<ApplyFlowType> flow = new ListSearchConditionNoMatterProperty<ApplyFlowType>();
		flow.addCondition(ApplyFlowType.FLOW_ID, FLOW, OperatorType.EQ);
		ApplyFlowModel[] flows = new ApplyFlowList("alice", GROUP, LOCALE).getApplyFlowList("2020/01/01", null, flow);
		assertEquals(1, flows.length);
		assertEquals(FLOW, flows[0].getFlowId());
		assertEquals("apply", flows[0].getApplyNodeId());
		assertEquals(0, new ApplyFlowList("bob", GROUP, LOCALE).getApplyFlowList("2020/01/01", null,
				new ListSearchConditionNoMatterProperty<ApplyFlowType>()).length);
	}

	/** A confirmation (imw_t_confirm) is a matter's own: the same contents number and locale kept for two matters, each
	 *  reads its own back through the engine's DAO. */
	@Test
	public void eachMatterKeepsItsConfirmation() throws Exception {
		String[] matters = { apply("c1"), apply("c2") };
		confirm(matters);
		for (String matter : matters) {
			ConfirmDataModel[] kept = new SelectDao4Engine(GROUP).getConfirmData4ActiveMatter(matter, "approve");
			assertEquals(1, kept.length);
			assertEquals("seen " + matter, kept[0].getConfirmComment());
		}
	}

	/** A confirmation updated by its key (contents number, matter, locale) through the engine's DAO is the only one
	 *  changed: another matter's, of the same number and locale, keeps its comment. */
	@Test
	public void updatingAConfirmationLeavesTheOtherMatters() throws Exception {
		String[] matters = { apply("u1"), apply("u2") };
		confirm(matters);
		ConfirmDataModel change = new ConfirmDataModel();
		change.setNo("1");
		change.setSystemMatterId(matters[0]);
		change.setLocaleId(LOCALE);
		change.setConfirmComment("changed");
		assertEquals(1, new UpdateDAOImpl(GROUP).update(change));
		assertEquals("changed", new SelectDao4Engine(GROUP).getConfirmData4ActiveMatter(matters[0], "approve")[0].getConfirmComment());
		assertEquals("seen " + matters[1],
				new SelectDao4Engine(GROUP).getConfirmData4ActiveMatter(matters[1], "approve")[0].getConfirmComment());
	}

	/** A confirm node's users whose lookup fails (the matter no longer active) are left as they were, not emptied. */
	@Test
	public void confirmUsersStayWhenTheirLookupFails() throws Exception {
		ConfirmEnableUserDataModel user = new ConfirmEnableUserDataModel();
		user.setSystemMatterId("gone");
		user.setNodeId("confirm");
		user.setLocaleId(LOCALE);
		user.setNodeName("confirm");
		user.setUserCode("bob");
		user.setUserName("bob");
		user.setArrivedDate(new Date());
		user.setConfirmCplFlag("0");
		assertEquals(1, new UpdateDAOImpl(GROUP).insert(user));
		Node node = new Node();
		node.setId("confirm");
		String point = "jp.co.eldeto.workflow.plugin.authority.node.approve";
		node.setAuthorityInfo(new PluginInfo[] { new PluginInfo(point, point + ".department", "C1^C1^D2") });
		new ConfirmUserExpandInitTask(GROUP, new Locale(LOCALE), "gone", node, new Date()).execute();
		assertEquals(1, new SelectDao4Engine(GROUP).getConfirmEnableUser4ActiveMatter("gone", "confirm").length);
	}

	/** A directory copy that fails part way (its destination lies under a file) is reported, not taken as done. */
	@Test(expected = WorkflowFileIOException.class)
	public void aFailedDirectoryCopyIsReported() throws Exception {
		Files.createDirectories(fileRoot.resolve("copy/src"));
		Files.write(fileRoot.resolve("copy/src/a.txt"), "a".getBytes(StandardCharsets.UTF_8));
		Files.write(fileRoot.resolve("copy/file"), "f".getBytes(StandardCharsets.UTF_8));
		new WorkflowFileManager().copyDirectory("copy/src", "copy/file/dest");
	}

	private static String apply(String matterName) throws Exception {
		return apply(FLOW, matterName);
	}

	private static String apply(String flowId, String matterName) throws Exception {
		ApplyParam apply = new ApplyParam();
		apply.setFlowId(flowId);
		apply.setMatterName(matterName);
		apply.setApplyBaseDate("2020/01/01");
		apply.setApplyExecuteUserCode("alice");
		apply.setApplyAuthUserCode("alice");
		ApplyResultModel result = new ApplyManager(GROUP, LOCALE).apply(apply, new HashMap<String, Object>());
		assertNotNull(result);
		return result.getSystemMatterId();
	}

	/** Confirmation number 1 of each matter at its approve node, commented "seen <matter>". */
	private static void confirm(String... matters) throws Exception {
		for (String matter : matters) {
			ConfirmDataModel confirm = new ConfirmDataModel();
			confirm.setNo("1");
			confirm.setSystemMatterId(matter);
			confirm.setNodeId("approve");
			confirm.setLocaleId(LOCALE);
			confirm.setUserCode("bob");
			confirm.setUserName("bob");
			confirm.setArrivedDate(new Date());
			confirm.setConfirmDate(new Date());
			confirm.setConfirmComment("seen " + matter);
			assertEquals(1, new UpdateDAOImpl(GROUP).insert(confirm));
		}
	}

	/** Defines the route of those nodes (version rv1; its apply node's users alice's department, its approve node's bob's)
	 *  and the flow of it (version fv1, with contents1). */
	private static void flow(String flowId, String routeId, RouteNodeFileModel... nodes) throws Exception {
		RouteDataModel route = new RouteDataModel();
		route.setRouteId(routeId);
		route.setLocaleId(LOCALE);
		route.setRouteName("route");
		route.setRouteType("0");
		RouteDetailDataModel routeVersion = new RouteDetailDataModel();
		routeVersion.setRouteId(routeId);
		routeVersion.setRouteVersionId("rv1");
		routeVersion.setLocaleId(LOCALE);
		routeVersion.setStartDate("2000/01/01");
		routeVersion.setLimitDate("2999/12/31");
		routeVersion.setVersionStatus("1");
		RouteFileModel xml = new RouteFileModel();
		xml.setRouteId(routeId);
		xml.setRouteVersionId("rv1");
		xml.setRouteType("0");
		xml.setNodes(nodes);
		routeVersion.setRouteXmlFile(xml);
		routeVersion.setPlugins(new RoutePluginDataModel[] {
				users(routeId, "p1", "apply", "2", "jp.co.eldeto.workflow.plugin.authority.node.apply", "department", "C1^C1^D1"),
				users(routeId, "p2", "approve", "3", "jp.co.eldeto.workflow.plugin.authority.node.approve", "department", "C1^C1^D2") });
		route.setDetails(new RouteDetailDataModel[] { routeVersion });
		new RouteDataManager(GROUP).createRouteDataFamily(route);

		FlowDataModel flow = new FlowDataModel();
		flow.setFlowId(flowId);
		flow.setLocaleId(LOCALE);
		flow.setFlowName("flow");
		FlowDetailDataModel flowVersion = new FlowDetailDataModel();
		flowVersion.setFlowId(flowId);
		flowVersion.setFlowVersionId("fv1");
		flowVersion.setLocaleId(LOCALE);
		flowVersion.setStartDate("2000/01/01");
		flowVersion.setLimitDate("2999/12/31");
		flowVersion.setVersionStatus("1");
		flowVersion.setContentsId("contents1");
		flowVersion.setRouteId(routeId);
		flow.setDetails(new FlowDetailDataModel[] { flowVersion });
		new FlowDataManager(GROUP).createFlowDataFamily(flow);
	}

	private static void approveAsBob(String matter) throws Exception {
		ApproveParam approve = new ApproveParam();
		approve.setExecuteUserCode("bob");
		approve.setAuthUserCode("bob");
		new ProcessManager(GROUP, LOCALE, matter, "approve").approve(approve, new HashMap<String, Object>());
	}

	private static RouteNodeFileModel node(String id, String type, String variety, String previous, String next) {
		RouteNodeFileModel node = new RouteNodeFileModel();
		node.setNodeId(id);
		node.setNodeName(id);
		node.setNodeType(type);
		node.setNodeVariety(variety);
		node.setPreviousNodeIds(previous == null ? new String[0] : new String[] { previous });
		node.setNextNodeIds(next == null ? new String[0] : new String[] { next });
		return node;
	}

	/** The route plugin giving a node its users: the shipped plugin (extension point + "." + plugin) with its parameter;
	 *  its target (type and code, which the apply-flow search compares) the plugin's name and parameter. */
	private static RoutePluginDataModel users(String routeId, String id, String nodeId, String nodeType, String extensionPoint, String pluginName,
			String parameter) {
		RoutePluginDataModel plugin = new RoutePluginDataModel();
		plugin.setRoutePluginId(id);
		plugin.setRouteId(routeId);
		plugin.setRouteVersionId("rv1");
		plugin.setNodeId(nodeId);
		plugin.setNodeType(nodeType);
		plugin.setExtensionPointId(extensionPoint);
		plugin.setPluginId(extensionPoint + "." + pluginName);
		plugin.setParameter(parameter);
		plugin.setTargetType(pluginName);
		plugin.setTargetCode(parameter);
		return plugin;
	}

	/** runs the script with the data store's and the accounts' script objects defined; its value as text */
	private static String script(String source) throws Exception {
		Context cx = Context.enter();
		try {
			ScriptableObject scope = cx.initStandardObjects();
			ScriptableObject.defineClass(scope, CompanyManagerObject.class, false);
			ScriptableObject.defineClass(scope, UserManagerObject.class, false);
			return Context.toString(cx.evaluateString(scope, source, "test", 1, null));
		} finally {
			Context.exit();
		}
	}

	/** A template row whose path names another group's file: the row's delete leaves that file. */
	@Test
	public void deleteLeavesAFileOutsideTheGroupsMailFolder() throws Exception {
		Path other = fileRoot.resolve("im_workflow/data/other/master/mail/m1_ja.xml");
		Files.createDirectories(other.getParent());
		Files.write(other, "<mail/>".getBytes(StandardCharsets.UTF_8));
		MailTemplateDataModel row = new MailTemplateDataModel();
		row.setMailId("m1");
		row.setLocaleId("ja");
		row.setMailTemplatePath("im_workflow/data/other/master/mail/m1_ja.xml");
		try {
			new MailTemplateManager(GROUP).deleteMailTemplateData(row);
			fail("a path outside the group's mail folder is refused");
		} catch (Exception refused) {
			// refused: a WorkflowException on the server; here the error's log line fails first, as the platform's
			// messages (read through its permanent store) are not started in this test
		}
		assertTrue(Files.exists(other));
	}
}
