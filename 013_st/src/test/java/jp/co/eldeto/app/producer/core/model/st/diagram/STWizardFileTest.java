package jp.co.eldeto.app.producer.core.model.st.diagram;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import java.io.File;

import jp.co.eldeto.app.producer.core.model.st.ScreenTransitionComponent;
import jp.co.eldeto.app.producer.core.model.st.StFactory;
import jp.co.eldeto.app.producer.core.model.st.diagram.custom.util.CommandUtil;
import jp.co.eldeto.app.producer.core.model.st.diagram.part.App_producer_stDiagramEditorPlugin;
import jp.co.eldeto.test.DiagramPlatform;

import org.eclipse.core.runtime.NullProgressMonitor;
import org.eclipse.gmf.runtime.notation.Diagram;
import org.junit.BeforeClass;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * The file the new screen-transition wizard writes (its create code, with the bundle's file kind
 * registration) opens again: the diagram's element is the component, though the component's own id
 * is not written.
 */
public class STWizardFileTest {

	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	@BeforeClass
	public static void platform() throws Exception {
		DiagramPlatform.start();
		new App_producer_stDiagramEditorPlugin().start(DiagramPlatform.context("jp.co.eldeto.app.producer.st"));
	}

	@Test
	public void wizardFileOpensWithItsComponent() throws Exception {
		ScreenTransitionComponent component = StFactory.eINSTANCE.createScreenTransitionComponent();
		component.setId("demo.st.Order");
		component.setName("Order");
		component.setFileExtension("st");
		// The checks below run on the diagram that comes back from the written file.
		Diagram diagram = DiagramPlatform.writeAndReadDiagram(new File(tmp.getRoot(), "Order.st"),
				uri -> CommandUtil.createDiagram(uri, new NullProgressMonitor(), component, "App_producer_st"));
		// The element must be the resource's first root, the component itself, even though its id
		// is not written.
		assertSame(diagram.eResource().getContents().get(0), diagram.getElement());
		// The name is checked rather than the id, since the id is not written.
		assertEquals("Order", ((ScreenTransitionComponent) diagram.getElement()).getName());
	}
}
