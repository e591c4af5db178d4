package jp.co.eldeto.system.bpw.designer.model;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;

public class FlowModelTest {

	/** Linking nodes notifies the node's observers with the old and the new links. */
	@Test
	public void linksChangeNotifiesObservers() {
		NodeModel node = new NodeModel();
		final List<PropertyChangeEvent> events = new ArrayList<PropertyChangeEvent>();
		node.addPropertyChangeListener(new PropertyChangeListener() {
			public void propertyChange(PropertyChangeEvent evt) {
				events.add(evt);
			}
		});
		node.addNextId(5);
		node.addNextId(7);
		node.addNextId(5);
		node.removeNextId(5);

		// only one of the two links to node 5 goes
		assertArrayEquals(new int[] { 7, 5 }, node.getNextId());
		assertEquals(4, events.size());
		assertEquals("nextId", events.get(3).getPropertyName());
		assertArrayEquals(new int[] { 5, 7, 5 }, (int[]) events.get(3).getOldValue());

		// removing a link that is not there changes nothing and tells nobody
		node.removePrevId(9);
		assertEquals(4, events.size());
	}

	/** An end node's execution path is reported under its property name. */
	@Test
	public void endExecutionPathChangeNamesItsProperty() {
		EndInfoOptionModel endInfo = new EndInfoOptionModel();
		final List<String> names = new ArrayList<String>();
		endInfo.addPropertyChangeListener(new PropertyChangeListener() {
			public void propertyChange(PropertyChangeEvent evt) {
				names.add(evt.getPropertyName());
			}
		});
		endInfo.setExecutoPath("sample.EndAction");
		assertEquals("[executoPath]", names.toString());
	}

	/** Branch nodes pair with their terminate type; a work node with target kind 7 is a draft route work. */
	@Test
	public void nodeTypeRules() {
		NodeModel routeSelect = new NodeModel();
		routeSelect.setNodeType(DesignerConstants.ROUTE_SELECT_NODE);
		assertTrue(Node.isPairStartNode(routeSelect));
		assertEquals(DesignerConstants.ROUTE_SELECT_TERMINATE_NODE, Node.getPairTerminateNodeType(routeSelect));
		assertFalse(routeSelect.hasPair());

		NodeModel work = new NodeModel();
		work.setNodeType(DesignerConstants.WORK_NODE);
		assertFalse(Node.isPairNode(work));
		assertFalse(Node.isDraftRouteWork(work));
		work.getTargetInfo().setTargetKindFlg("7");
		assertTrue(Node.isDraftRouteWork(work));

		ExecutorInfoModel runTimeSelected = new ExecutorInfoModel();
		runTimeSelected.setKindCd("3");
		work.getTargetInfo().setTargetInfo(new ExecutorInfoModel[] { runTimeSelected });
		assertTrue(Node.isDynamicWorkNode(work));
	}

	/** A work node without target info is not dynamic. */
	@Test
	public void workNodeWithoutTargetInfoIsNotDynamic() {
		NodeModel work = new NodeModel();
		work.setNodeType(DesignerConstants.WORK_NODE);
		work.setTargetInfo(null);
		assertFalse(Node.isDynamicWorkNode(work));
	}

	/** A model watched by a (non-serialisable) editor listener still serialises with all its parts. */
	@Test
	public void serialisesWithListenersAttached() throws Exception {
		BPWDesignerInfoModel model = new BPWDesignerInfoModel();
		ProcessBasicModel basic = new ProcessBasicModel();
		basic.setLocale("ja");
		basic.putKeyData("selectcmd", "designer");
		model.setBasicInfo(basic);
		NodeModel node = new NodeModel();
		node.setId(3);
		node.setNodeType(DesignerConstants.WORK_NODE);
		node.getBasicInfo().setNodeName("approve");
		node.addNextId(4);
		node.addPropertyChangeListener(new PropertyChangeListener() {
			public void propertyChange(PropertyChangeEvent evt) {
			}
		});
		model.setNodes(new NodeModel[] { node });

		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		ObjectOutputStream out = new ObjectOutputStream(bytes);
		out.writeObject(model);
		out.close();
		BPWDesignerInfoModel copy = (BPWDesignerInfoModel) new ObjectInputStream(
				new ByteArrayInputStream(bytes.toByteArray())).readObject();

		NodeModel copied = copy.getNodes()[0];
		assertEquals("approve", copied.getBasicInfo().getNodeName());
		assertArrayEquals(new int[] { 4 }, copied.getNextId());
		assertEquals("designer", copy.getBasicInfo().getKeyData().get("selectcmd"));

		// the copy still reports its changes
		final List<String> names = new ArrayList<String>();
		copied.addPropertyChangeListener(new PropertyChangeListener() {
			public void propertyChange(PropertyChangeEvent evt) {
				names.add(evt.getPropertyName());
			}
		});
		copied.setX(10);
		assertEquals("[x]", names.toString());
	}
}
