package jp.co.eldeto.app.producer.process.soap.diagram;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import java.io.File;

import jp.co.eldeto.app.producer.core.model.process.ProcessFactory;
import jp.co.eldeto.app.producer.core.model.process.ServiceArchitecture;
import jp.co.eldeto.app.producer.process.soap.diagram.part.App_producer_processDiagramEditorUtil;
import jp.co.eldeto.test.DiagramPlatform;

import org.eclipse.core.runtime.NullProgressMonitor;
import org.eclipse.gmf.runtime.notation.Diagram;
import org.junit.BeforeClass;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * The file of a new SOAP service (the create code the web-service editor adds services with, with
 * the bundle's file kind registration) opens again: the diagram's element is the service, though
 * its own id is not written.
 */
public class SoapWizardFileTest {

	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	@BeforeClass
	public static void platform() throws Exception {
		// Diagram creation below depends on this setup, so it must run before any test.
		DiagramPlatform.start();
	}

	@Test
	public void newServiceFileOpensWithItsService() throws Exception {
		ServiceArchitecture service = ProcessFactory.eINSTANCE.createSoapService();
		// The id is set, but the check below rests only on the diagram's element and its name,
		// since the id is not written.
		service.setId("demo.ws.User.getUser");
		service.setName("getUser");
		service.setFileExtension("sop");
		Diagram diagram = DiagramPlatform.writeAndReadDiagram(new File(tmp.getRoot(), "getUser.sop"),
				uri -> App_producer_processDiagramEditorUtil.createDiagram(uri, service, new NullProgressMonitor()));
		// The diagram's element must be the first root of the resource read back, the same object,
		// not a separate copy.
		assertSame(diagram.eResource().getContents().get(0), diagram.getElement());
		assertEquals("getUser", ((ServiceArchitecture) diagram.getElement()).getName());
	}
}
