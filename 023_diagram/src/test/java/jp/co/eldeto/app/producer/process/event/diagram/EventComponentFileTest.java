package jp.co.eldeto.app.producer.process.event.diagram;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import java.io.File;
import java.util.List;

import jp.co.eldeto.app.producer.core.model.process.CtrElement;
import jp.co.eldeto.app.producer.core.model.process.DirectedEdge;
import jp.co.eldeto.app.producer.core.model.process.EndElement;
import jp.co.eldeto.app.producer.core.model.process.EventComponent;
import jp.co.eldeto.app.producer.core.model.process.ProcessFactory;
import jp.co.eldeto.app.producer.core.model.process.StartElement;
import jp.co.eldeto.app.producer.process.event.diagram.part.App_producer_processDiagramEditorUtil;
import jp.co.eldeto.app.producer.process.event.diagram.part.App_producer_processDiagramUpdater;
import jp.co.eldeto.app.producer.process.event.diagram.part.App_producer_processLinkDescriptor;
import jp.co.eldeto.app.producer.process.event.diagram.part.App_producer_processNodeDescriptor;
import jp.co.eldeto.app.producer.process.event.diagram.part.App_producer_processVisualIDRegistry;
import jp.co.eldeto.app.producer.process.event.diagram.providers.App_producer_processViewProvider;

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
 * An event component file as the editor writes it (component and diagram in one resource, the views
 * made by the editor's view provider, its save options), read back: the diagram updater finds the
 * element nodes and the edge. (The editor's document provider needs a transactional editing domain,
 * which EMF Transaction 1.1 makes only inside OSGi.)
 */
public class EventComponentFileTest {

	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	/**
	 * Writing and reading both use fresh resource sets, which find the factory for ".evt" files
	 * only through this global extension map.
	 */
	@BeforeClass
	public static void registerFileKind() {
		// what the bundle's extension_parser registration does in the IDE
		Resource.Factory.Registry.INSTANCE.getExtensionToFactoryMap().put("evt", new GMFResourceFactory());
	}

	@Test
	public void savedFileReadsBackWithItsViewsAndLinks() throws Exception {
		File file = new File(tmp.getRoot(), "Order.evt");
		writeEventFile(file);

		// A new resource set, so the component and diagram come from the file and not from the
		// objects just written.
		Resource resource = new ResourceSetImpl().getResource(URI.createFileURI(file.getPath()), true);
		// Index 1 because writeEventFile adds the component first and the diagram second.
		Diagram diagram = (Diagram) resource.getContents().get(1);
		EventComponent component = (EventComponent) diagram.getElement();
		assertEquals("Order", component.getName());
		// 79 is the diagram's visual ID, the same number the updater methods below carry in their
		// names.
		assertEquals(79, App_producer_processVisualIDRegistry.getVisualID(diagram));

		// what the canonical edit policy keeps in step: one node per element, by visual ID
		List<?> nodes = App_producer_processDiagramUpdater.getEventComponent_79SemanticChildren(diagram);
		// Three elements give three nodes. The edge is not a node.
		assertEquals(3, nodes.size());
		// Descriptors follow component.getElements() order: start (1001), end, then ctr (1003).
		assertEquals(1001, ((App_producer_processNodeDescriptor) nodes.get(0)).getVisualID());
		assertEquals(1003, ((App_producer_processNodeDescriptor) nodes.get(2)).getVisualID());
		// Child views follow the order of the createNode calls: start, end, ctr.
		View ctrView = (View) diagram.getChildren().get(2);
		// A view's type is its visual ID as a string, the same value as the semantic hint given to
		// createNode.
		assertEquals("1003", ctrView.getType());
		assertSame(component.getElements().get(2), ctrView.getElement());
		// 4003 is the name label view that CtrElementViewFactory adds under every controller node.
		assertEquals("4003", ((View) ctrView.getChildren().get(0)).getType());

		List<?> links = App_producer_processDiagramUpdater.getEventComponent_79ContainedLinks(diagram);
		// No edge view was created, yet the updater finds the link from the model's edges list.
		assertEquals(1, links.size());
		assertSame(component.getEdges().get(0), ((App_producer_processLinkDescriptor) links.get(0)).getModelElement());
	}

	private static void writeEventFile(File file) throws Exception {
		EventComponent component = ProcessFactory.eINSTANCE.createEventComponent();
		component.setName("Order");
		StartElement start = ProcessFactory.eINSTANCE.createStartElement();
		start.setName("start");
		EndElement end = ProcessFactory.eINSTANCE.createEndElement();
		end.setName("end");
		CtrElement ctr = ProcessFactory.eINSTANCE.createCtrElement();
		ctr.setName("OrderController");
		component.getElements().add(start);
		component.getElements().add(end);
		component.getElements().add(ctr);
		DirectedEdge edge = ProcessFactory.eINSTANCE.createDirectedEdge();
		edge.setEdgeSource(start);
		edge.setEdgeTarget(ctr);
		component.getEdges().add(edge);

		App_producer_processViewProvider views = new App_producer_processViewProvider();
		PreferencesHint hint = PreferencesHint.USE_DEFAULTS;
		// This kind must match the kind the view provider checks, or it returns no diagram
		// factory.
		Diagram diagram = views.createDiagram(new EObjectAdapter(component), "App_producer_process_event", hint);
		// Each hint must equal the visual ID the provider computes for the element inside this
		// diagram; otherwise no view is made.
		views.createNode(new EObjectAdapter(start), diagram, "1001", -1, true, hint);
		views.createNode(new EObjectAdapter(end), diagram, "1002", -1, true, hint);
		views.createNode(new EObjectAdapter(ctr), diagram, "1003", -1, true, hint);

		// The component is added before the diagram, which gives the content order the read side
		// relies on.
		Resource resource = new ResourceSetImpl().createResource(URI.createFileURI(file.getPath()));
		resource.getContents().add(component);
		resource.getContents().add(diagram);
		// The editor's own save options, so the file matches what the editor writes.
		resource.save(App_producer_processDiagramEditorUtil.getSaveOptions());
	}
}
