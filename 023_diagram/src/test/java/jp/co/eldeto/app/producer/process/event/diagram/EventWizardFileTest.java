package jp.co.eldeto.app.producer.process.event.diagram;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import java.io.File;

import jp.co.eldeto.app.producer.core.model.process.EventComponent;
import jp.co.eldeto.app.producer.core.model.process.ProcessFactory;
import jp.co.eldeto.app.producer.process.event.diagram.part.App_producer_processDiagramEditorUtil;
import jp.co.eldeto.test.DiagramPlatform;

import org.eclipse.core.runtime.NullProgressMonitor;
import org.eclipse.gmf.runtime.notation.Diagram;
import org.eclipse.gmf.runtime.notation.View;
import org.junit.BeforeClass;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * The file the new event component wizard writes (its create code, with the bundle's file kind
 * registration) opens again: the diagram's element is the component, though the component's own id
 * is not written.
 */
public class EventWizardFileTest {

	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	@BeforeClass
	public static void platform() throws Exception {
		DiagramPlatform.start();
	}

	@Test
	public void wizardFileOpensWithItsComponent() throws Exception {
		EventComponent component = ProcessFactory.eINSTANCE.createEventComponent();
		// The id is set but never asserted, because the written file does not keep it.
		component.setId("demo.evt.Order");
		component.setName("Order");
		// The extension matches the "Order.evt" file name below.
		component.setFileExtension("evt");
		Diagram diagram = DiagramPlatform.writeAndReadDiagram(new File(tmp.getRoot(), "Order.evt"),
				uri -> App_producer_processDiagramEditorUtil.createDiagram(uri, component, new NullProgressMonitor()));
		// The read diagram's element must be the same object as the file's first root. This means
		// the component was written into that file and resolved back on reading.
		assertSame(diagram.eResource().getContents().get(0), diagram.getElement());
		EventComponent read = (EventComponent) diagram.getElement();
		assertEquals("Order", read.getName());
		// The count of two comes from what createDiagram adds to the component.
		assertEquals(2, read.getElements().size());
		// The first child view must point at the first element of the component read back.
		assertSame(read.getElements().get(0), ((View) diagram.getChildren().get(0)).getElement());
	}
}
