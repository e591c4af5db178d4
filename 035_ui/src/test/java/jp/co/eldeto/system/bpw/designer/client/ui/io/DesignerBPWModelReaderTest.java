package jp.co.eldeto.system.bpw.designer.client.ui.io;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.apache.commons.httpclient.HttpClient;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import jp.co.eldeto.stubs.designerserver.DesignerData;
import jp.co.eldeto.stubs.designerserver.DesignerServer;
import jp.co.eldeto.system.bpw.designer.model.BPWDesignerInfoModel;
import jp.co.eldeto.system.bpw.designer.model.InsertEventResult;
import jp.co.eldeto.system.bpw.designer.model.NodeModel;
import jp.co.eldeto.system.bpw.designer.model.ProcessBasicModel;
import jp.co.eldeto.system.rcp.connector.client.HttpServletClientConnectorProvider;
import jp.co.eldeto.system.rcp.connector.client.IClientConnectorProvider;
import jp.co.eldeto.system.rcp.connector.client.PortalLoginPageAuthenticator;
import jp.co.eldeto.system.rcp.search.client.ui.Parameter;
import jp.co.eldeto.system.rcp.search.client.ui.internal.logic.SearchLogic;
import jp.co.eldeto.system.rcp.search.model.GroupKey;
import jp.co.eldeto.system.rcp.search.model.GroupListCondition;
import jp.co.eldeto.system.rcp.search.model.GroupModel;

/**
 * The designer's load-and-save job against the stand-in workflow server (stubs/designer-server) on localhost:
 * log in, read the flow through {@link DesignerBPWModelReader}, save it as the editor does, read it again.
 */
public class DesignerBPWModelReaderTest {

	private DesignerServer server;

	@Before
	public void startServer() throws Exception {
		try (InputStream in = DesignerServer.class.getResourceAsStream("/designer-data.properties")) {
			server = new DesignerServer(0, DesignerData.load(in), null);
		}
		server.start();
	}

	@After
	public void stopServer() {
		server.stop();
	}

	@Test
	public void loadsSavesAndReloadsAFlow() throws Exception {
		// as OpenBPWEditorWithProgress: a client that logs in, then a connector that keeps its session cookie
		String contextPath = "http://localhost:" + server.getPort() + "/imart/";
		HttpClient client = new HttpClient();
		IClientConnectorProvider provider = new HttpServletClientConnectorProvider(client, contextPath, "", true, null,
				null, false);
		new PortalLoginPageAuthenticator().login(client, contextPath, "default", "aoyama", "aoyama");

		BPWDesignerInfoModel model = new DesignerBPWModelReader(provider, basic("expense", "1", "2")).read();
		assertEquals("Expense Application", model.getBasicInfo().getProcessData().getProcessName());
		int count = model.getNodes().length;
		assertTrue(count > 0);
		// the reader puts the caller's values over the server's
		assertEquals("2", model.getBasicInfo().getProcessType());
		assertFalse(model.isNew());

		NodeModel added = new NodeModel();
		added.setId(20);
		added.setNodeType("work");
		added.getBasicInfo().setNodeName("Check");
		NodeModel[] nodes = Arrays.copyOf(model.getNodes(), count + 1);
		nodes[count] = added;
		model.setNodes(nodes);
		// as BPWEditor.doSave
		InsertEventResult result = (InsertEventResult) provider
				.createClientConnector(BPWDesignerInfoModel.class.getClassLoader())
				.request(Servlets.BPW_DESIGNER_INSERT, model);
		assertFalse(result.isError());
		assertNotEquals(model.getBasicInfo().getSyncronize(), result.getSyncronize());

		BPWDesignerInfoModel reread = new DesignerBPWModelReader(provider, basic("expense", "1", "0")).read();
		assertEquals("Check", reread.getNodes()[count].getBasicInfo().getNodeName());
		assertEquals(result.getSyncronize(), reread.getBasicInfo().getSyncronize());
		assertEquals("0", reread.getBasicInfo().getProcessType());

		// a version the server does not have: the reader's IOException names the code and the version
		try {
			new DesignerBPWModelReader(provider, basic("expense", "9", "0")).read();
			fail();
		} catch (IOException e) {
			assertTrue(e.getMessage(), e.getMessage().contains("expense") && e.getMessage().contains("9"));
		}
	}

	@Test
	public void userSearchGroupTreeGetsThePublicGroupsAboveTheMembersGroups() throws Exception {
		// as the user search's group tree for a Work node's target (log-in users of the process's roles); the tree
		// attaches a group only below its parent, from the roots without one
		String contextPath = "http://localhost:" + server.getPort() + "/imart/";
		HttpClient client = new HttpClient();
		new PortalLoginPageAuthenticator().login(client, contextPath, "default", "aoyama", "aoyama");
		Parameter params = new Parameter();
		params.put(Parameter.Key.LOGIN_USER_ONLY, true);
		params.put(Parameter.Key.TARGET_DATE, "2026/01/01");
		params.put(Parameter.Key.ROLE_IDS, new String[] {"applicant", "approver"});
		GroupListCondition condition = new GroupListCondition();
		condition.setGroupType(GroupKey.PUBLIC);
		List<String> groups = new ArrayList<String>();
		for (GroupModel g : new SearchLogic(params, new HttpServletClientConnectorProvider(client, contextPath, "",
				true, null, null, false)).findGroupsWithTargetUser(condition)) {
			groups.add(g.getGroupName() + " < " + g.getParentGroupCode());
		}
		assertEquals(Arrays.asList("Project Teams < null", "Project Alpha < all", "Project Beta < all"), groups);
	}

	private static ProcessBasicModel basic(String processDefCd, String versionCd, String processType) {
		ProcessBasicModel basic = new ProcessBasicModel();
		basic.setGroupCd("default");
		basic.setUserCd("aoyama");
		basic.setLocale("en");
		basic.setProcDefCd(processDefCd);
		basic.setProcVerCd(versionCd);
		basic.setEffectiveDate("2026/01/01");
		basic.setProcessType(processType);
		basic.putKeyData("selectcmd", "designer");
		return basic;
	}
}
