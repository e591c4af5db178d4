package jp.co.eldeto.app.producer.process.batch.diagram;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import java.io.File;

import jp.co.eldeto.app.producer.core.model.ModelFactory;
import jp.co.eldeto.app.producer.core.model.process.BatchComponent;
import jp.co.eldeto.app.producer.core.model.process.ProcessFactory;
import jp.co.eldeto.app.producer.process.batch.diagram.part.App_producer_processDiagramEditorUtil;
import jp.co.eldeto.test.DiagramPlatform;

import org.eclipse.core.runtime.NullProgressMonitor;
import org.eclipse.gmf.runtime.notation.Diagram;
import org.junit.BeforeClass;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * The file the new batch component wizard writes (its create code, with the bundle's file kind
 * registration) opens again: the diagram's element is the component, though the component's own id
 * is not written.
 */
public class BatchWizardFileTest {

	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	@BeforeClass
	public static void platform() throws Exception {
		DiagramPlatform.start();
	}

	@Test
	public void wizardFileOpensWithItsComponent() throws Exception {
		BatchComponent component = ProcessFactory.eINSTANCE.createBatchComponent();
		component.setInterfaces(ModelFactory.eINSTANCE.createInterfaces());
		component.setId("demo.bs.Nightly");
		component.setName("Nightly");
		component.setFileExtension("bs");
		// The diagram comes back from reading the file, not from the objects built here.
		Diagram diagram = DiagramPlatform.writeAndReadDiagram(new File(tmp.getRoot(), "Nightly.bs"),
				uri -> App_producer_processDiagramEditorUtil.createDiagram(uri, component, new NullProgressMonitor()));
		// Identity with the first root is checked, since the id set above is not written and
		// cannot pick out the component after reading.
		assertSame(diagram.eResource().getContents().get(0), diagram.getElement());
		assertEquals("Nightly", ((BatchComponent) diagram.getElement()).getName());
	}
}
