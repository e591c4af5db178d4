package jp.co.eldeto.app.producer.core.model.st.diagram;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.lang.reflect.Proxy;
import java.util.List;

import jp.co.eldeto.app.producer.core.model.st.EndElement;
import jp.co.eldeto.app.producer.core.model.st.MenuElement;
import jp.co.eldeto.app.producer.core.model.st.RefElement;
import jp.co.eldeto.app.producer.core.model.st.RequestControllerElement;
import jp.co.eldeto.app.producer.core.model.st.ScreenTransitionComponent;
import jp.co.eldeto.app.producer.core.model.st.StFactory;
import jp.co.eldeto.app.producer.core.model.st.StartElement;
import jp.co.eldeto.app.producer.core.model.st.SubmitToControllerDirectedEdgeElement;
import jp.co.eldeto.app.producer.core.model.st.ViewElement;
import jp.co.eldeto.app.producer.core.model.st.ViewToViewDirectedEdgeElement;
import jp.co.eldeto.app.producer.core.model.st.diagram.custom.edit.part.ViewToViewDirectedEdgeElementNameEditPart;
import jp.co.eldeto.app.producer.core.model.st.diagram.edit.parts.App_producer_stEditPartFactory;
import jp.co.eldeto.app.producer.core.model.st.diagram.part.App_producer_stDiagramEditorPlugin;
import jp.co.eldeto.app.producer.core.model.st.diagram.part.App_producer_stDiagramEditorUtil;
import jp.co.eldeto.app.producer.core.model.st.diagram.part.App_producer_stDiagramUpdater;
import jp.co.eldeto.app.producer.core.model.st.diagram.part.App_producer_stLinkDescriptor;
import jp.co.eldeto.app.producer.core.model.st.diagram.part.App_producer_stNodeDescriptor;
import jp.co.eldeto.app.producer.core.model.st.diagram.part.App_producer_stVisualIDRegistry;
import jp.co.eldeto.app.producer.core.model.st.diagram.providers.App_producer_stViewProvider;
import jp.co.eldeto.app.producer.core.model.st.diagram.view.factories.ViewToViewDirectedEdgeElementViewFactory;

import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.emf.ecore.resource.impl.ResourceSetImpl;
import org.eclipse.gmf.runtime.emf.core.resources.GMFResourceFactory;
import org.eclipse.gmf.runtime.diagram.core.preferences.PreferencesHint;
import org.eclipse.gmf.runtime.emf.core.util.EObjectAdapter;
import org.eclipse.gmf.runtime.notation.Diagram;
import org.eclipse.gmf.runtime.notation.Edge;
import org.eclipse.gmf.runtime.notation.Node;
import org.eclipse.gmf.runtime.notation.View;
import org.junit.BeforeClass;
import org.osgi.framework.Bundle;
import org.osgi.framework.BundleContext;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * A screen-transition file as the editor writes it (component and diagram in one resource, the
 * views made by the editor's view provider, its save options), read back: the diagram updater finds
 * the element nodes and the edge. (The document provider needs a transactional editing domain,
 * which EMF Transaction 1.1 makes only inside OSGi.)
 */
public class STComponentFileTest {

	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	@BeforeClass
	public static void registerFileKind() throws Exception {
		// what the bundle's extension_parser registration does in the IDE
		Resource.Factory.Registry.INSTANCE.getExtensionToFactoryMap().put("st", new GMFResourceFactory());
		// the visual ID registry names its debug option after the started plug-in's bundle
		new App_producer_stDiagramEditorPlugin().start(context(bundle("jp.co.eldeto.app.producer.st")));
	}

	/** The bundle context OSGi would hand the plug-in: only its bundle is asked for. */
	static BundleContext context(Bundle bundle) {
		// Answers only getBundle() called with no arguments; every other call gets null.
		return (BundleContext) Proxy.newProxyInstance(STComponentFileTest.class.getClassLoader(),
				new Class<?>[] { BundleContext.class },
				(proxy, method, args) -> "getBundle".equals(method.getName()) && args == null ? bundle : null);
	}

	/**
	 * Primitive returns get 0, 0L or false because a proxy handler returning null for a primitive
	 * type throws NullPointerException.
	 */
	static Bundle bundle(String symbolicName) {
		return (Bundle) Proxy.newProxyInstance(STComponentFileTest.class.getClassLoader(), new Class<?>[] { Bundle.class },
				(proxy, method, args) -> "getSymbolicName".equals(method.getName()) ? symbolicName
						: method.getReturnType() == int.class ? 0 : method.getReturnType() == long.class ? 0L
								: method.getReturnType() == boolean.class ? Boolean.FALSE : null);
	}

	@Test
	public void savedFileReadsBackWithItsViewsAndLinks() throws Exception {
		// The .st extension selects the GMF resource factory registered in registerFileKind.
		File file = new File(tmp.getRoot(), "Order.st");
		writeSTFile(file);

		// A new resource set, so the objects come from the saved file and not from those
		// writeSTFile built.
		Resource resource = new ResourceSetImpl().getResource(URI.createFileURI(file.getPath()), true);
		// Index 1 holds the diagram because writeSTFile adds the component first.
		Diagram diagram = (Diagram) resource.getContents().get(1);
		ScreenTransitionComponent component = (ScreenTransitionComponent) diagram.getElement();
		assertEquals("Order", component.getName());
		// The diagram's visual ID, 79, is the one the getScreenTransitionComponent_79 updater
		// methods below are named for.
		assertEquals(79, App_producer_stVisualIDRegistry.getVisualID(diagram));

		// what the canonical edit policy keeps in step: one node per element, by visual ID
		List<?> nodes = App_producer_stDiagramUpdater.getScreenTransitionComponent_79SemanticChildren(diagram);
		// The descriptors follow the component's element order: start, view, controller, end, with
		// the hints writeSTFile passed.
		assertEquals(4, nodes.size());
		assertEquals(1002, ((App_producer_stNodeDescriptor) nodes.get(0)).getVisualID());
		assertEquals(1001, ((App_producer_stNodeDescriptor) nodes.get(1)).getVisualID());
		assertEquals(1004, ((App_producer_stNodeDescriptor) nodes.get(2)).getVisualID());
		// Index 2 is the controller's node because writeSTFile makes the nodes in element order.
		View ctrView = (View) diagram.getChildren().get(2);
		assertEquals("1004", ctrView.getType());
		assertSame(component.getElements().get(2), ctrView.getElement());
		assertEquals("4004", ((View) ctrView.getChildren().get(0)).getType());

		// No edge view was written, so the link is found from the edge kept in the component.
		List<?> links = App_producer_stDiagramUpdater.getScreenTransitionComponent_79ContainedLinks(diagram);
		assertEquals(1, links.size());
		App_producer_stLinkDescriptor link = (App_producer_stLinkDescriptor) links.get(0);
		assertSame(component.getEdges().get(0), link.getModelElement());
		assertEquals(3007, link.getVisualID());
	}

	@Test
	public void aTransitionsNameLabelGetsItsPartAndIsPlacedByItsLine() {
		StFactory st = StFactory.eINSTANCE;
		ScreenTransitionComponent component = st.createScreenTransitionComponent();
		MenuElement menu = st.createMenuElement();
		RefElement ref = st.createRefElement();
		component.getElements().add(menu);
		component.getElements().add(ref);
		ViewToViewDirectedEdgeElement transition = st.createViewToViewDirectedEdgeElement();
		transition.setSource(menu);
		transition.setTarget(ref);
		component.getEdges().add(transition);
		PreferencesHint hint = PreferencesHint.USE_DEFAULTS;
		// The diagram is the edge's container, so the factory inserts the edge into it.
		Diagram diagram = new App_producer_stViewProvider().createDiagram(new EObjectAdapter(component), "App_producer_st", hint);

		Edge line = new ViewToViewDirectedEdgeElementViewFactory().createView(new EObjectAdapter(transition), diagram, "3006", -1, true, hint);
		// The factory makes the label right after the edge, so it is the only and first child.
		Node label = (Node) line.getChildren().get(0);
		// no shape bounds: the line's figure places the label by its locator
		assertNull(label.getLayoutConstraint());
		// The edit part factory gets no context, only the label view.
		assertTrue(new App_producer_stEditPartFactory().createEditPart(null, label) instanceof ViewToViewDirectedEdgeElementNameEditPart);
	}

	private static void writeSTFile(File file) throws Exception {
		StFactory st = StFactory.eINSTANCE;
		ScreenTransitionComponent component = st.createScreenTransitionComponent();
		component.setName("Order");
		StartElement start = st.createStartElement();
		ViewElement view = st.createViewElement();
		RequestControllerElement ctr = st.createRequestControllerElement();
		EndElement end = st.createEndElement();
		component.getElements().add(start);
		component.getElements().add(view);
		component.getElements().add(ctr);
		component.getElements().add(end);
		SubmitToControllerDirectedEdgeElement edge = st.createSubmitToControllerDirectedEdgeElement();
		edge.setSource(view);
		edge.setTarget(ctr);
		component.getEdges().add(edge);

		App_producer_stViewProvider views = new App_producer_stViewProvider();
		PreferencesHint hint = PreferencesHint.USE_DEFAULTS;
		Diagram diagram = views.createDiagram(new EObjectAdapter(component), "App_producer_st", hint);
		// Nodes are made in element order so diagram child indexes match element indexes.
		views.createNode(new EObjectAdapter(start), diagram, "1002", -1, true, hint);
		views.createNode(new EObjectAdapter(view), diagram, "1001", -1, true, hint);
		views.createNode(new EObjectAdapter(ctr), diagram, "1004", -1, true, hint);
		views.createNode(new EObjectAdapter(end), diagram, "1003", -1, true, hint);

		// Component first, diagram second: the reading test takes the diagram at index 1.
		Resource resource = new ResourceSetImpl().createResource(URI.createFileURI(file.getPath()));
		resource.getContents().add(component);
		resource.getContents().add(diagram);
		// The editor's own save options, so the file is written as the editor would write it.
		resource.save(App_producer_stDiagramEditorUtil.getSaveOptions());
	}
}
