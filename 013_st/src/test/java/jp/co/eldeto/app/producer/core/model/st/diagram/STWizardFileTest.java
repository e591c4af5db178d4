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
import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.emf.ecore.resource.impl.ResourceSetImpl;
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
		File file = new File(tmp.getRoot(), "Order.st");
		ScreenTransitionComponent component = StFactory.eINSTANCE.createScreenTransitionComponent();
		component.setId("demo.st.Order");
		component.setName("Order");
		component.setFileExtension("st");
		try {
			CommandUtil.createDiagram(URI.createFileURI(file.getPath()), new NullProgressMonitor(), component,
					"App_producer_st");
		} catch (IllegalStateException noWorkspace) {
			// its last step sets the written file's charset in the workspace, which a test has not
		}

		Resource resource = new ResourceSetImpl().getResource(URI.createFileURI(file.getPath()), true);
		Diagram diagram = (Diagram) resource.getContents().get(1);
		assertSame(resource.getContents().get(0), diagram.getElement());
		assertEquals("Order", ((ScreenTransitionComponent) diagram.getElement()).getName());
	}
}
