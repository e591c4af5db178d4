package jp.co.eldeto.system.bpw.designer.graph;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import java.awt.Point;
import java.awt.datatransfer.StringSelection;
import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;

import javax.imageio.ImageIO;
import javax.swing.SwingUtilities;

import jp.co.eldeto.system.bpw.designer.graph.command.DefaultCommandStack;
import jp.co.eldeto.system.bpw.designer.graph.io.ImageBPWGraphSceneWriter;
import jp.co.eldeto.system.bpw.designer.graph.widget.BPWConnectionWidget;
import jp.co.eldeto.system.bpw.designer.graph.widget.BPWNodeWidget;
import jp.co.eldeto.system.bpw.designer.model.BPWDesignerInfoModel;
import jp.co.eldeto.system.bpw.designer.model.CategoryDataModel;
import jp.co.eldeto.system.bpw.designer.model.ProcessDefDataModel;
import jp.co.eldeto.system.bpw.designer.model.NodeModel;
import jp.co.eldeto.system.bpw.designer.model.ProcessBasicModel;

import org.junit.Test;
import org.netbeans.api.visual.action.ConnectorState;

public class EditableBPWGraphSceneTest {

	/**
	 * Dropping a switch tool adds the switch and its terminate as a pair with widgets; connecting
	 * them draws a routed connection, and the scene exports as an image that covers the nodes.
	 */
	@Test
	public void addPairConnectAndExport() throws Throwable {
		// The Visual Library wants its widgets touched on the event dispatch thread only.
		final Throwable[] failure = new Throwable[1];
		// invokeAndWait blocks until the body has run on the event dispatch thread, so the
		// assertions inside finish before this method returns. A Runnable cannot throw checked
		// exceptions, so any failure is parked in the array instead.
		SwingUtilities.invokeAndWait(new Runnable() {
			public void run() {
				try {
					addPairConnectAndExportOnEdt();
				} catch (Throwable e) {
					failure[0] = e;
				}
			}
		});
		// Rethrowing on the test thread is what makes JUnit report an assertion error raised on
		// the event dispatch thread.
		if (failure[0] != null) {
			throw failure[0];
		}
	}

	private void addPairConnectAndExportOnEdt() throws Exception {
		BPWDesignerInfoModel model = new BPWDesignerInfoModel();
		ProcessBasicModel basicInfo = new ProcessBasicModel();
		basicInfo.setLocale("en");
		model.setBasicInfo(basicInfo);
		// as the server sends them: no categories, no other process definitions
		model.setCategories(new CategoryDataModel[0]);
		model.setProcesses(new ProcessDefDataModel[0]);
		BPWContext context = new BPWContext(model);
		context.setCommandStack(new DefaultCommandStack());
		EditableBPWGraphScene scene = new EditableBPWGraphScene();
		scene.setContext(context);
		// Registered before any node is added, because the widget lookups below rely on the scene
		// hearing of every addition.
		context.addContextListener(new SceneWidgetContextListener(scene));

		// One drop of a pair tool adds two node models: the switch and its terminate.
		scene.addNewNode(new Point(100, 60), "switch");

		assertEquals(2, model.getNodes().length);
		// The switch is the first model in the array and the terminate the second.
		NodeModel switchNode = model.getNodes()[0];
		NodeModel terminate = context.findPairNodeModel(switchNode);
		assertEquals("switch_terminate", terminate.getNodeType());
		// The pair is linked both ways: the context finds the terminate from the switch, and the
		// terminate's pairId holds the switch id.
		assertEquals(switchNode.getId(), terminate.getPairId());
		// The terminate is placed to the right of the drop point at x 100.
		assertEquals(132, terminate.getX());
		assertTrue(scene.findWidget(switchNode) instanceof BPWNodeWidget);

		// The flow runs from the switch to its terminate.
		context.add(context.newFlowModel(), switchNode, terminate);
		Object connection = scene.findWidget(model.getFlows()[0]);
		assertTrue(connection instanceof BPWConnectionWidget);

		ByteArrayOutputStream png = new ByteArrayOutputStream();
		ImageBPWGraphSceneWriter writer = new ImageBPWGraphSceneWriter(png);
		writer.write(scene);
		// The writer is closed before the bytes are read, so the whole PNG is in the stream.
		writer.close();
		BufferedImage image = ImageIO.read(new ByteArrayInputStream(png.toByteArray()));
		assertNotNull(image);
		// the terminate node's icon starts at x 132, so the picture reaches past it
		assertTrue(image.getWidth() > 132 + 32);
		assertTrue(image.getHeight() > 84 + 32);
	}

	/** Dragging something that is not a palette tool over the scene is refused, not a crash. */
	@Test
	public void dragOverWithoutToolIsRejected() throws Exception {
		final Object[] state = new Object[1];
		SwingUtilities.invokeAndWait(new Runnable() {
			public void run() {
				EditableBPWGraphScene scene = new EditableBPWGraphScene();
				// BPWAcceptAction is an inner class, so it needs a scene instance to be created. A
				// plain text transfer carries no palette tool.
				state[0] = scene.new BPWAcceptAction().isAcceptable(scene, new Point(10, 10), new StringSelection("text"));
			}
		});
		// The array carries the result out of the Runnable, and invokeAndWait has already returned
		// by this point.
		assertEquals(ConnectorState.REJECT, state[0]);
	}
}
