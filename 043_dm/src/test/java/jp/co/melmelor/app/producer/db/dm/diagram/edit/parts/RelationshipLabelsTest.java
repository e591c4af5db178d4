package jp.co.melmelor.app.producer.db.dm.diagram.edit.parts;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.lang.reflect.Field;

import jp.co.eldeto.test.DiagramPlatform;
import jp.co.melmelor.app.producer.db.dm.DataModelDiagram;
import jp.co.melmelor.app.producer.db.dm.DependentRelationship;
import jp.co.melmelor.app.producer.db.dm.Entity;
import jp.co.melmelor.app.producer.db.dm.dmFactory;
import jp.co.melmelor.app.producer.db.dm.diagram.part.DMDiagramEditorPlugin;
import jp.co.melmelor.app.producer.db.dm.diagram.view.factories.DataModelDiagramViewFactory;
import jp.co.melmelor.app.producer.db.dm.diagram.view.factories.DependentRelationshipViewFactory;
import jp.co.melmelor.app.producer.db.dm.diagram.view.factories.EntityViewFactory;

import org.eclipse.core.runtime.Plugin;
import org.eclipse.draw2d.IFigure;
import org.eclipse.draw2d.geometry.Point;
import org.eclipse.draw2d.geometry.Rectangle;
import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.emf.ecore.resource.impl.ResourceSetImpl;
import org.eclipse.gef.EditPart;
import org.eclipse.gef.EditPartFactory;
import org.eclipse.gef.GraphicalEditPart;
import org.eclipse.gmf.runtime.diagram.ui.editparts.DiagramEditPart;
import org.eclipse.gmf.runtime.diagram.ui.editparts.ShapeNodeEditPart;
import org.eclipse.gmf.runtime.diagram.ui.parts.DiagramEditDomain;
import org.eclipse.gmf.runtime.diagram.ui.parts.DiagramGraphicalViewer;
import org.eclipse.gmf.runtime.draw2d.ui.figures.WrapLabel;
import org.eclipse.gmf.runtime.emf.core.util.EObjectAdapter;
import org.eclipse.gmf.runtime.notation.Bounds;
import org.eclipse.gmf.runtime.notation.Diagram;
import org.eclipse.gmf.runtime.notation.Edge;
import org.eclipse.gmf.runtime.notation.Node;
import org.eclipse.gmf.runtime.notation.View;
import org.eclipse.swt.layout.FillLayout;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Shell;
import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * A relationship's two end labels on an opened data model diagram (the diagram and its tables as plain
 * shapes): each
 * is drawn with its text, the parent's beside the line's end at the parent table and the child's
 * beside the end at the child table.
 */
public class RelationshipLabelsTest {

	private Shell shell;

	@BeforeClass
	public static void platform() throws Exception {
		DiagramPlatform.start();
		// the plug-in as the edit parts ask for it (its bundle's name); its start reads the workspace's preferences
		DMDiagramEditorPlugin plugin = new DMDiagramEditorPlugin();
		Field bundle = Plugin.class.getDeclaredField("bundle");
		bundle.setAccessible(true);
		bundle.set(plugin, DiagramPlatform.context("jp.co.melmelor.app.producer.db.dm").getBundle());
		// A static field, hence the null receiver: this makes the plug-in the shared instance the
		// edit parts reach.
		Field instance = DMDiagramEditorPlugin.class.getDeclaredField("instance");
		instance.setAccessible(true);
		instance.set(null, plugin);
	}

	@After
	public void close() {
		if (shell != null) shell.dispose();
	}

	@Test
	public void endLabelsAreDrawnByTheirEnds() throws Exception {
		DataModelDiagram model = dmFactory.eINSTANCE.createDataModelDiagram();
		Entity orders = dmFactory.eINSTANCE.createEntity();
		orders.setName("ORDERS");
		Entity customer = dmFactory.eINSTANCE.createEntity();
		customer.setName("CUSTOMER");
		model.getEntityList().add(orders);
		model.getEntityList().add(customer);
		DependentRelationship rel = dmFactory.eINSTANCE.createDependentRelationship();
		rel.setParent(customer);
		rel.setChild(orders);
		rel.setLabelForParent("places");
		rel.setLabelForChild("placed_by");
		model.getRelationshipList().add(rel);

		Diagram diagram = new DataModelDiagramViewFactory().createView(new EObjectAdapter(model), "DM", null);
		// 300 across and 200 down apart, so each label's centre lies clearly nearer one table than
		// the other.
		Node parent = node(diagram, customer, 20, 20);
		Node child = node(diagram, orders, 320, 220);
		// The null hint makes the factory use the relationship's own type; it also adds the two
		// end-label views that label() looks up.
		Edge edge = new DependentRelationshipViewFactory().createView(new EObjectAdapter(rel), diagram, null, -1, true, null);
		// The source is the parent table and the target the child, so the parent's label should
		// sit at the source end.
		edge.setSource(parent);
		edge.setTarget(child);

		Resource resource = new ResourceSetImpl().createResource(URI.createURI("memory:/shop.dm"));
		resource.getContents().add(diagram);
		resource.getContents().add(model);

		shell = new Shell(Display.getDefault());
		shell.setLayout(new FillLayout());
		DiagramGraphicalViewer viewer = new DiagramGraphicalViewer();
		viewer.createControl(shell);
		viewer.setEditDomain(new DiagramEditDomain(null));
		// the diagram and its tables as plain ones: their own read the project's data types and domains
		// from the workspace
		viewer.setEditPartFactory(new EditPartFactory() {
			public EditPart createEditPart(EditPart context, Object model) {
				if (model instanceof Diagram) {
					return new DiagramEditPart((Diagram) model);
				}
				// Only table nodes become plain shapes; the edge and its labels still come from
				// DMEditPartFactory, so the labels under test are the real ones.
				if (model instanceof Node && "1001".equals(((Node) model).getType())) {
					return new ShapeNodeEditPart((Node) model) {
					};
				}
				return new DMEditPartFactory().createEditPart(context, model);
			}
		});
		viewer.setContents(diagram);
		// 600 by 400 keeps the child table at (320, 220) within the view.
		shell.setSize(600, 400);
		shell.layout();
		viewer.flush();
		((GraphicalEditPart) viewer.getRootEditPart()).getFigure().validate();

		Rectangle parentBox = figure(viewer, parent).getBounds();
		Rectangle childBox = figure(viewer, child).getBounds();
		WrapLabel places = (WrapLabel) figure(viewer, label(edge, DependentRelationshipLabelForParentEditPart.VISUAL_ID));
		WrapLabel placedBy = (WrapLabel) figure(viewer, label(edge, DependentRelationshipLabelForChildEditPart.VISUAL_ID));
		assertEquals("places", places.getText());
		assertEquals("placed_by", placedBy.getText());
		// A zero-sized label would be laid out without being drawn.
		assertTrue(places.getBounds().width > 0 && places.getBounds().height > 0);
		assertTrue(placedBy.getBounds().width > 0 && placedBy.getBounds().height > 0);
		// Each label must lie nearer its own table than the other.
		assertTrue(nearer(places.getBounds(), parentBox, childBox));
		assertTrue(nearer(placedBy.getBounds(), childBox, parentBox));
	}

	private static Node node(Diagram diagram, Entity entity, int x, int y) {
		Node node = (Node) new EntityViewFactory().createView(new EObjectAdapter(entity), diagram, "1001", -1, true, null);
		Bounds bounds = (Bounds) node.getLayoutConstraint();
		bounds.setX(x);
		bounds.setY(y);
		return node;
	}

	private static View label(Edge edge, int visualId) {
		for (Object child : edge.getChildren()) {
			// A label view's type is its visual ID as text; with no match the test fails here.
			if (String.valueOf(visualId).equals(((View) child).getType())) return (View) child;
		}
		throw new AssertionError("no label view " + visualId);
	}

	private static IFigure figure(DiagramGraphicalViewer viewer, View view) {
		return ((GraphicalEditPart) viewer.getEditPartRegistry().get(view)).getFigure();
	}

	/** Whether the label's centre is nearer to the one box than to the other. */
	private static boolean nearer(Rectangle label, Rectangle near, Rectangle far) {
		Point c = label.getCenter();
		// Strictly nearer: a label centred exactly between the two tables counts as not nearer.
		return c.getDistance(near.getCenter()) < c.getDistance(far.getCenter());
	}
}
