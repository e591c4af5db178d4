package jp.co.eldeto.system.bpw.designer.graph;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.awt.Color;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.InvalidClassException;
import java.io.ObjectOutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import javax.swing.SwingUtilities;

import jp.co.eldeto.system.bpw.designer.graph.command.Command;
import jp.co.eldeto.system.bpw.designer.graph.command.CommandStack;
import jp.co.eldeto.system.bpw.designer.graph.io.SerializeBPWModelReader;
import jp.co.eldeto.system.bpw.designer.graph.io.XMLBPWModelReader;
import jp.co.eldeto.system.bpw.designer.graph.io.XMLBPWModelWriter;
import jp.co.eldeto.system.bpw.designer.graph.util.BPWModelUtils;
import jp.co.eldeto.system.bpw.designer.graph.validator.RouteCheck;
import jp.co.eldeto.system.bpw.designer.graph.validator.RouteCheckErrorModel;
import jp.co.eldeto.system.bpw.designer.graph.validator.RouteCheckException;
import jp.co.eldeto.system.bpw.designer.graph.validator.node.SwitchNodeValidator;
import jp.co.eldeto.system.bpw.designer.model.BPWDesignerInfoModel;
import jp.co.eldeto.system.bpw.designer.model.CategoryDataModel;
import jp.co.eldeto.system.bpw.designer.model.ExecutorInfoModel;
import jp.co.eldeto.system.bpw.designer.model.FlowModel;
import jp.co.eldeto.system.bpw.designer.model.NodeModel;
import jp.co.eldeto.system.bpw.designer.model.ProcessBasicModel;
import jp.co.eldeto.system.bpw.designer.model.ProcessDefDataModel;

import org.junit.Before;
import org.junit.Test;

public class BPWContextTest {

	private BPWDesignerInfoModel model;
	private BPWContext context;
	private final List<Command> done = new ArrayList<Command>();

	@Before
	public void setUp() {
		model = new BPWDesignerInfoModel();
		ProcessBasicModel basicInfo = new ProcessBasicModel();
		basicInfo.setLocale("en");
		basicInfo.getProcessData().setProcessKind("0");
		model.setBasicInfo(basicInfo);
		context = new BPWContext(model);
		context.setCommandStack(new CommandStack() {
			public void push(Command command) {
				command.execute();
				done.add(command);
			}
		});
	}

	private NodeModel node(String type, int x, int y) {
		NodeModel node = context.newNodeModel(type);
		node.setX(x);
		node.setY(y);
		node.getBasicInfo().setNodeName(type);
		List<NodeModel> nodes = new ArrayList<NodeModel>(Arrays.asList(model.getNodes()));
		nodes.add(node);
		model.setNodes(nodes.toArray(new NodeModel[0]));
		return node;
	}

	/** Connecting from a route select node links both ends and adds a route; undo takes all of it back. */
	@Test
	public void addFlowFromRouteSelectAndUndo() {
		NodeModel select = node("route_select", 0, 0);
		NodeModel work = node("work", 100, 0);
		FlowModel flow = context.newFlowModel();

		context.add(flow, select, work);

		assertArrayEquals(new FlowModel[] { flow }, model.getFlows());
		assertArrayEquals(new int[] { work.getId() }, select.getNextId());
		assertArrayEquals(new int[] { select.getId() }, work.getPrevId());
		assertEquals(work.getId(), select.getRouteSelectInfo().getRoutes()[0].getNextNodeId());
		assertEquals(Arrays.asList(work), context.findNextNode(select));

		done.get(0).undo();

		assertEquals(0, model.getFlows().length);
		assertEquals(0, select.getNextId().length);
		assertEquals(0, work.getPrevId().length);
		assertEquals(0, select.getRouteSelectInfo().getRoutes().length);
	}

	/** Removing a route select's first flow numbers the remaining routes 1, 2, also on redo. */
	@Test
	public void removeFlowRenumbersRoutes() {
		NodeModel select = node("route_select", 0, 0);
		FlowModel first = context.newFlowModel();
		context.add(first, select, node("work", 100, 0));
		context.add(context.newFlowModel(), select, node("work", 100, 100));
		context.add(context.newFlowModel(), select, node("work", 100, 200));

		context.remove(first);
		Command remove = done.get(done.size() - 1);
		assertEquals("1", select.getRouteSelectInfo().getRoutes()[0].getSortNo());
		assertEquals("2", select.getRouteSelectInfo().getRoutes()[1].getSortNo());
		remove.undo();
		remove.execute();
		assertEquals("1", select.getRouteSelectInfo().getRoutes()[0].getSortNo());
		assertEquals("2", select.getRouteSelectInfo().getRoutes()[1].getSortNo());
	}

	/** Copies get new ids and move to the offset; a flow to a node left behind is not copied. */
	@Test
	public void cloneObjectsRenumbersAndDropsOpenFlows() {
		NodeModel a = node("work", 100, 50);
		NodeModel b = node("work", 130, 80);
		NodeModel c = node("end", 300, 80);
		FlowModel ab = context.newFlowModel();
		context.add(ab, a, b);
		context.add(context.newFlowModel(), b, c);

		Set<Object> selection = new HashSet<Object>(Arrays.asList(a, b, ab, model.getFlows()[1]));
		Set<?> copies = context.cloneObjects(selection, 10, 10);

		List<NodeModel> nodes = new ArrayList<NodeModel>();
		List<FlowModel> flows = new ArrayList<FlowModel>();
		for (Object copy : copies) {
			if (copy instanceof NodeModel) {
				nodes.add((NodeModel) copy);
			} else {
				flows.add((FlowModel) copy);
			}
		}
		assertEquals(2, nodes.size());
		assertEquals(1, flows.size());
		Set<Integer> usedIds = new HashSet<Integer>(Arrays.asList(a.getId(), b.getId(), c.getId(), ab.getId()));
		Set<Integer> copiedNodeIds = new HashSet<Integer>();
		for (NodeModel copy : nodes) {
			assertTrue(!usedIds.contains(copy.getId()));
			assertEquals(0, copy.getNextId().length);
			copiedNodeIds.add(copy.getId());
			assertTrue(copy.getX() == 10 && copy.getY() == 10 || copy.getX() == 40 && copy.getY() == 40);
		}
		FlowModel flow = flows.get(0);
		assertTrue(copiedNodeIds.contains(flow.getPrevNodeId()));
		assertTrue(copiedNodeIds.contains(flow.getNextNodeId()));
		// the originals are untouched
		assertEquals(100, a.getX());
		assertArrayEquals(new int[] { b.getId() }, a.getNextId());
	}

	/** A switch's condition to a node that two copied flows reach is copied once. */
	@Test
	public void cloneObjectsCopiesEachConditionOnce() {
		NodeModel sw = node("switch", 0, 0);
		NodeModel a = node("work", 100, 0);
		NodeModel b = node("switch_terminate", 200, 0);
		sw.setPairId(b.getId());
		b.setPairId(sw.getId());
		context.add(context.newFlowModel(), sw, a);
		context.add(context.newFlowModel(), sw, b);
		context.add(context.newFlowModel(), a, b);

		Set<Object> selection = new HashSet<Object>(Arrays.asList(sw, a, b));
		selection.addAll(Arrays.asList(model.getFlows()));
		for (Object copy : context.cloneObjects(selection, 0, 0)) {
			if (copy instanceof NodeModel && "switch".equals(((NodeModel) copy).getNodeType())) {
				assertEquals(2, ((NodeModel) copy).getConditionInfo().getConditions().length);
			}
		}
	}

	/** A branch copied without its terminate node is copied without a pair. */
	@Test
	public void cloneObjectsCopiesHalfAPairUnpaired() {
		NodeModel sw = node("switch", 0, 0);
		NodeModel b = node("switch_terminate", 200, 0);
		sw.setPairId(b.getId());
		b.setPairId(sw.getId());

		Set<?> copies = context.cloneObjects(new HashSet<Object>(Arrays.asList(sw)), 0, 0);
		assertEquals(-1, ((NodeModel) copies.iterator().next()).getPairId());
	}

	/** An end node that nothing leads to is an error, and the check paints it red. */
	@Test
	public void routeCheckMarksUnreachedEnd() throws Exception {
		NodeModel start = node("start", 0, 0);
		NodeModel end = node("end", 200, 0);
		NodeModel lonelyEnd = node("end", 200, 100);
		context.add(context.newFlowModel(), start, end);

		List<RouteCheckErrorModel> errors = RouteCheck.validate(context);
		SwingUtilities.invokeAndWait(new Runnable() {
			public void run() {
				// waits for the colouring the check queued
			}
		});

		boolean found = false;
		for (RouteCheckErrorModel error : errors) {
			for (RouteCheckErrorModel.ErrorNodeModel errorNode : error.getNodes()) {
				if (errorNode.getNode() == lonelyEnd) {
					assertTrue(error.getErrorMessage(), error.getErrorMessage().startsWith("The node is not connected"));
					found = true;
				}
			}
		}
		assertTrue(errors.toString(), found);
		assertEquals(Color.RED, lonelyEnd.getLineColor());
		assertNull(end.getLineColor());
	}

	/** The exported XML reads back as the same flow. */
	@Test
	public void xmlExportReadsBack() throws Exception {
		NodeModel start = node("start", 5, 6);
		NodeModel end = node("end", 200, 6);
		FlowModel flow = context.newFlowModel();
		flow.setName("go");
		context.add(flow, start, end);

		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		XMLBPWModelWriter writer = new XMLBPWModelWriter(bytes);
		writer.write(model);
		writer.close();
		XMLBPWModelReader reader = new XMLBPWModelReader(new ByteArrayInputStream(bytes.toByteArray()));
		BPWDesignerInfoModel read = reader.read();
		reader.close();

		assertEquals("en", read.getBasicInfo().getLocale());
		assertEquals(2, read.getNodes().length);
		NodeModel readStart = read.getNodes()[0];
		assertEquals("start", readStart.getNodeType());
		assertEquals(5, readStart.getX());
		assertArrayEquals(new int[] { end.getId() }, readStart.getNextId());
		assertEquals("go", read.getFlows()[0].getName());
		assertEquals(end.getId(), read.getFlows()[0].getNextNodeId());
	}

	/** A serialized flow (as the server stores it) reads back, with its marked node's colour; another class is refused. */
	@Test
	public void serializedModelReadsBackAndOtherClassesAreRefused() throws Exception {
		NodeModel start = node("start", 5, 6);
		start.setLineColor(Color.RED);
		context.add(context.newFlowModel(), start, node("end", 200, 6));
		model.getBasicInfo().putKeyData("selectcmd", "designer");

		BPWDesignerInfoModel read = new SerializeBPWModelReader(new ByteArrayInputStream(serialize(model))).read();
		assertEquals(Color.RED, read.getNodes()[0].getLineColor());
		assertEquals("designer", read.getBasicInfo().getKeyData().get("selectcmd"));

		try {
			new SerializeBPWModelReader(new ByteArrayInputStream(serialize(new File("flow")))).read();
			fail("a file holding another class must be refused");
		} catch (InvalidClassException e) {
			// refused before the object was made
		}
	}

	private static byte[] serialize(Object object) throws Exception {
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		ObjectOutputStream output = new ObjectOutputStream(bytes);
		output.writeObject(object);
		output.close();
		return bytes.toByteArray();
	}

	/** A reopened work node whose target is the drafter (kind 8) keeps the drafter's label. */
	@Test
	public void drafterTargetKeepsItsLabel() {
		NodeModel work = node("work", 0, 0);
		ExecutorInfoModel drafter = new ExecutorInfoModel();
		drafter.setKindCd("8");
		drafter.setDisplayKind(" ");
		drafter.setDisplayName("Drafter");
		work.getTargetInfo().setTargetInfo(new ExecutorInfoModel[] { drafter });

		BPWModelUtils.setupDisplayName(work, context);

		assertEquals(" :Drafter", drafter.toString());
	}

	/** A flow that loops back to an earlier node is laid out once round, left to right. */
	@Test
	public void layoutEndsOnLoop() throws Exception {
		// the scene the layout draws on reads these: no categories, no other process definitions
		model.setCategories(new CategoryDataModel[0]);
		model.setProcesses(new ProcessDefDataModel[0]);
		NodeModel start = node("start", 0, 0);
		NodeModel a = node("work", 0, 0);
		NodeModel b = node("work", 0, 0);
		context.add(context.newFlowModel(), start, a);
		context.add(context.newFlowModel(), a, b);
		context.add(context.newFlowModel(), b, a);

		SwingUtilities.invokeAndWait(new Runnable() {
			public void run() {
				new ProcessFlowLayout().layoutNode(model);
			}
		});

		assertTrue(start.getX() < a.getX());
		assertTrue(a.getX() < b.getX());
	}

	/** A condition without a sort number is reported as an error of the switch. */
	@Test
	public void conditionWithoutSortNoIsAnError() {
		NodeModel start = node("start", 0, 0);
		NodeModel sw = node("switch", 100, 0);
		context.add(context.newFlowModel(), start, sw);
		context.add(context.newFlowModel(), sw, node("work", 200, 0));
		context.add(context.newFlowModel(), sw, node("work", 200, 100));
		sw.getConditionInfo().getConditions()[0].setSortNo(null);

		try {
			new SwitchNodeValidator().validate(sw, context);
			fail();
		} catch (RouteCheckException e) {
			assertEquals("ERR0103", e.getErrorCode());
		}
	}
}
