package jp.co.eldeto.app.producer.process.soap.diagram;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import java.io.File;
import java.util.List;

import jp.co.eldeto.app.producer.core.model.process.CtrElement;
import jp.co.eldeto.app.producer.core.model.process.DirectedEdge;
import jp.co.eldeto.app.producer.core.model.process.EndElement;
import jp.co.eldeto.app.producer.core.model.process.ProcessFactory;
import jp.co.eldeto.app.producer.core.model.process.SoapService;
import jp.co.eldeto.app.producer.core.model.process.StartElement;
import jp.co.eldeto.app.producer.process.soap.diagram.part.App_producer_processDiagramEditorUtil;
import jp.co.eldeto.app.producer.process.soap.diagram.part.App_producer_processDiagramUpdater;
import jp.co.eldeto.app.producer.process.soap.diagram.part.App_producer_processLinkDescriptor;
import jp.co.eldeto.app.producer.process.soap.diagram.part.App_producer_processNodeDescriptor;
import jp.co.eldeto.app.producer.process.soap.diagram.part.App_producer_processVisualIDRegistry;
import jp.co.eldeto.app.producer.process.soap.diagram.providers.App_producer_processViewProvider;

import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.emf.ecore.resource.impl.ResourceSetImpl;
import org.eclipse.gmf.runtime.emf.core.resources.GMFResourceFactory;
import org.eclipse.gmf.runtime.diagram.core.preferences.PreferencesHint;
import org.eclipse.gmf.runtime.emf.core.util.EObjectAdapter;
import org.eclipse.gmf.runtime.notation.Diagram;
import org.eclipse.gmf.runtime.notation.View;
import org.junit.BeforeClass;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * A SOAP service file (*.sop) as the editor writes it - service and diagram in one resource, the
 * views made by this editor's view provider under its own diagram kind, its save options - read
 * back: the diagram updater finds the element nodes by this diagram's visual IDs, and the edge.
 */
public class SoapServiceFileTest {

	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	/**
	 * This runs before any resource is made. Without it, a plain JUnit run has no factory for the
	 * "sop" extension, and the file is neither written nor read as a GMF resource.
	 */
	@BeforeClass
	public static void registerFileKind() {
		// what the bundle's extension_parser registration does in the IDE
		Resource.Factory.Registry.INSTANCE.getExtensionToFactoryMap().put("sop", new GMFResourceFactory());
	}

	@Test
	public void savedFileReadsBackWithItsViewsAndLinks() throws Exception {
		File file = new File(tmp.getRoot(), "getUser.sop");
		SoapService service = ProcessFactory.eINSTANCE.createSoapService();
		service.setName("getUser");
		service.setService("getUser");
		StartElement start = ProcessFactory.eINSTANCE.createStartElement();
		EndElement end = ProcessFactory.eINSTANCE.createEndElement();
		CtrElement ctr = ProcessFactory.eINSTANCE.createCtrElement();
		ctr.setName("UserController");
		service.getElements().add(start);
		service.getElements().add(end);
		service.getElements().add(ctr);
		DirectedEdge edge = ProcessFactory.eINSTANCE.createDirectedEdge();
		edge.setEdgeSource(start);
		edge.setEdgeTarget(ctr);
		service.getEdges().add(edge);

		App_producer_processViewProvider views = new App_producer_processViewProvider();
		PreferencesHint hint = PreferencesHint.USE_DEFAULTS;
		// The diagram kind must be this editor's own. The read-back expects the diagram's visual
		// ID to be 79.
		Diagram diagram = views.createDiagram(new EObjectAdapter(service), "App_producer_process_ws_soap", hint);
		// The hints are the nodes' visual IDs as strings. With index -1 each view is appended, so
		// the diagram's children follow this order: start, end, controller.
		views.createNode(new EObjectAdapter(start), diagram, "1001", -1, true, hint);
		views.createNode(new EObjectAdapter(end), diagram, "1002", -1, true, hint);
		views.createNode(new EObjectAdapter(ctr), diagram, "1003", -1, true, hint);
		Resource out = new ResourceSetImpl().createResource(URI.createFileURI(file.getPath()));
		// Service first, diagram second. The read-back takes the diagram from position 1 and
		// reaches the service through its element.
		out.getContents().add(service);
		out.getContents().add(diagram);
		out.save(App_producer_processDiagramEditorUtil.getSaveOptions());

		// A new resource set forces everything below to come from the file, not from the objects
		// still in memory.
		Resource in = new ResourceSetImpl().getResource(URI.createFileURI(file.getPath()), true);
		Diagram read = (Diagram) in.getContents().get(1);
		SoapService readService = (SoapService) read.getElement();
		assertEquals("getUser", readService.getService());
		assertEquals(79, App_producer_processVisualIDRegistry.getVisualID(read));

		List<?> nodes = App_producer_processDiagramUpdater.getSoapService_79SemanticChildren(read);
		assertEquals(3, nodes.size());
		// Position 1 is the end element, matching the order in the service's elements list.
		assertEquals(1002, ((App_producer_processNodeDescriptor) nodes.get(1)).getVisualID());
		View ctrView = (View) read.getChildren().get(2);
		assertEquals("1003", ctrView.getType());
		// The first child of the controller view is the name label its view factory adds right
		// after making the node.
		assertEquals("4003", ((View) ctrView.getChildren().get(0)).getType());

		List<?> links = App_producer_processDiagramUpdater.getSoapService_79ContainedLinks(read);
		assertEquals(1, links.size());
		// The link must point at the edge of the service read back, not at the edge built above.
		assertSame(readService.getEdges().get(0), ((App_producer_processLinkDescriptor) links.get(0)).getModelElement());
	}
}
