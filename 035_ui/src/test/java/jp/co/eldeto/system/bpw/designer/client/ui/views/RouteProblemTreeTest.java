package jp.co.eldeto.system.bpw.designer.client.ui.views;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import jp.co.eldeto.system.bpw.designer.graph.validator.RouteCheckErrorModel;
import jp.co.eldeto.system.bpw.designer.model.NodeModel;

import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Shell;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/** Runs under a display (xvfb-run). */
public class RouteProblemTreeTest {

	private Shell shell;

	@Before
	public void openShell() {
		shell = new Shell(Display.getDefault());
	}

	@After
	public void closeShell() {
		shell.dispose();
	}

	private static NodeModel node(int id, String type, String name) {
		NodeModel node = new NodeModel();
		node.setId(id);
		node.setNodeType(type);
		node.getBasicInfo().setNodeName(name);
		return node;
	}

	@Test
	public void anErrorOnSeveralNodesIsOneRowWithAChildPerNode() {
		RouteProblemTree tree = new RouteProblemTree(shell, SWT.NONE);
		RouteCheckErrorModel unconnected = new RouteCheckErrorModel();
		unconnected.setErrorCode("ERR0101");
		unconnected.addNode("work", node(2, "work", "Approve"));
		unconnected.addNode("end", node(3, "end", "End"));
		RouteCheckErrorModel startLinked = new RouteCheckErrorModel();
		startLinked.setErrorCode("ERR0104");
		startLinked.addNode("start", node(1, "start", "Start"));
		List<RouteCheckErrorModel> errors = Arrays.asList(unconnected, startLinked);

		assertTrue(tree.set(errors));
		assertEquals(2, tree.getNodeCount(0));
		assertEquals(2, tree.getNodeCount(1));

		// the same results again change nothing; results without problems empty the tree
		assertFalse(tree.set(errors));
		assertTrue(tree.set(Collections.<RouteCheckErrorModel> emptyList()));
		assertEquals(0, tree.getNodeCount(0));
	}

	/** A tree on the shell showing one problem of node "start", which it watches for renames. */
	private NodeModel startShownInATree() {
		RouteProblemTree tree = new RouteProblemTree(shell, SWT.NONE);
		NodeModel start = node(1, "start", "Start");
		RouteCheckErrorModel startLinked = new RouteCheckErrorModel();
		startLinked.setErrorCode("ERR0104");
		startLinked.addNode("start", start);
		tree.set(Collections.singletonList(startLinked));
		return start;
	}

	@Test
	public void closingTheShellStopsWatchingNodeNames() {
		NodeModel start = startShownInATree();

		// a rename after the view is gone must not refresh the disposed tree
		shell.dispose();
		start.getBasicInfo().setNodeName("Begin");
		while (Display.getDefault().readAndDispatch()) {
		}
	}

	@Test
	public void aRenameQueuedAsTheShellClosesDoesNotRefreshTheDisposedTree() {
		NodeModel start = startShownInATree();

		// the refresh is queued before the view is gone and runs after it
		start.getBasicInfo().setNodeName("Begin");
		shell.dispose();
		while (Display.getDefault().readAndDispatch()) {
		}
	}
}
