package jp.co.melmelor.app.producer.db.dm.diagram.dnd;

import static org.junit.Assert.assertEquals;

import java.lang.reflect.Constructor;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import jp.co.eldeto.app.producer.core.component.dnd.ComponentCommonTransfer;
import jp.co.eldeto.app.producer.ddf.DdfFactory;
import jp.co.eldeto.app.producer.ddf.Domain;
import jp.co.melmelor.app.producer.db.dm.DataModelDiagram;
import jp.co.melmelor.app.producer.db.dm.Entity;
import jp.co.melmelor.app.producer.db.dm.dmFactory;
import jp.co.melmelor.app.producer.db.dm.diagram.edit.parts.RelationshipLabelsTest;
import jp.co.melmelor.app.producer.db.dm.diagram.edit.policies.DropXSDFileToDiagramEditPolicy;
import jp.co.melmelor.app.producer.db.dm.diagram.view.factories.DataModelDiagramViewFactory;
import jp.co.melmelor.app.producer.db.dm.diagram.view.factories.EntityViewFactory;

import org.eclipse.draw2d.geometry.Point;
import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.resource.impl.ResourceSetImpl;
import org.eclipse.gef.EditPart;
import org.eclipse.gef.EditPartFactory;
import org.eclipse.gef.GraphicalEditPart;
import org.eclipse.gef.commands.Command;
import org.eclipse.gmf.runtime.diagram.ui.editparts.DiagramEditPart;
import org.eclipse.gmf.runtime.diagram.ui.editparts.ShapeNodeEditPart;
import org.eclipse.gmf.runtime.diagram.ui.editpolicies.DragDropEditPolicy;
import org.eclipse.gmf.runtime.diagram.ui.editpolicies.EditPolicyRoles;
import org.eclipse.gmf.runtime.diagram.ui.parts.DiagramEditDomain;
import org.eclipse.gmf.runtime.diagram.ui.parts.DiagramGraphicalViewer;
import org.eclipse.gmf.runtime.diagram.ui.requests.DropObjectsRequest;
import org.eclipse.gmf.runtime.emf.core.util.EObjectAdapter;
import org.eclipse.gmf.runtime.notation.Bounds;
import org.eclipse.gmf.runtime.notation.Diagram;
import org.eclipse.gmf.runtime.notation.Node;
import org.eclipse.swt.dnd.DND;
import org.eclipse.swt.dnd.DropTargetEvent;
import org.eclipse.swt.layout.FillLayout;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Widget;
import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * A domain dragged from the Domain Definition view onto a table of an opened data model: over the
 * diagram and the table, before the drag's data has been delivered (GTK gives it only once the drop
 * asks for it), the diagram's own drop policy is asked about the drag without failing, and at the drop the
 * listener hands the table the dragged domains the project's transfer holds. The table is a plain
 * shape here with a drop policy that takes what reaches it; the data model's own
 * (DropDomainToEntityEditPolicy) asks the workbench for the active project.
 */
public class DMDiagramDropTargetListenerTest {

	private Shell shell;

	@BeforeClass
	public static void platform() throws Exception {
		// The same start as the label test: the diagram platform runs and the editor plug-in is in
		// place for the edit parts.
		RelationshipLabelsTest.platform();
	}

	@After
	public void close() {
		if (shell != null) shell.dispose();
	}

	@Test
	public void aDomainDroppedOnATableReachesTheTable() throws Exception {
		DataModelDiagram model = dmFactory.eINSTANCE.createDataModelDiagram();
		Entity table = dmFactory.eINSTANCE.createEntity();
		model.getEntityList().add(table);
		Diagram diagram = new DataModelDiagramViewFactory().createView(new EObjectAdapter(model), "DM", null);
		Node node = (Node) new EntityViewFactory().createView(new EObjectAdapter(table), diagram, "1001", -1, true, null);
		Bounds bounds = (Bounds) node.getLayoutConstraint();
		// The table spans x 20 to 140 and y 20 to 100, so (60, 50) falls on it and (300, 200) only
		// on the diagram.
		bounds.setX(20);
		bounds.setY(20);
		bounds.setWidth(120);
		bounds.setHeight(80);
		new ResourceSetImpl().createResource(URI.createURI("memory:/shop.dm")).getContents().add(diagram);

		// Filled only by the table's drop command, so it stays empty unless the drop reaches the
		// table.
		final List<Object> reached = new ArrayList<Object>();
		shell = new Shell(Display.getDefault());
		shell.setLayout(new FillLayout());
		DiagramGraphicalViewer viewer = new DiagramGraphicalViewer();
		viewer.createControl(shell);
		viewer.setEditDomain(new DiagramEditDomain(null));
		viewer.setEditPartFactory(new EditPartFactory() {
			public EditPart createEditPart(EditPart context, Object model) {
				if (model instanceof Diagram) {
					return new DiagramEditPart((Diagram) model) {
						protected void createDefaultEditPolicies() {
							super.createDefaultEditPolicies();
							// The diagram's real drop policy, so the drag over the diagram asks it
							// while no data has been delivered.
							installEditPolicy(EditPolicyRoles.DRAG_DROP_ROLE, new DropXSDFileToDiagramEditPolicy());
						}
					};
				}
				return new ShapeNodeEditPart((Node) model) {
					protected void createDefaultEditPolicies() {
						super.createDefaultEditPolicies();
						installEditPolicy(EditPolicyRoles.DRAG_DROP_ROLE, new DragDropEditPolicy() {
							protected Command getDropObjectsCommand(final DropObjectsRequest request) {
								return new Command() {
									public void execute() {
										reached.addAll(request.getObjects());
									}
								};
							}
						});
					}
				};
			}
		});
		viewer.setContents(diagram);
		// 400 by 300 keeps both drag points inside the control.
		shell.setSize(400, 300);
		shell.layout();
		// Edit parts and figures must be laid out before the listener can find the table under a
		// point.
		viewer.flush();
		((GraphicalEditPart) viewer.getRootEditPart()).getFigure().validate();

		Domain domain = DdfFactory.eINSTANCE.createDomain();
		domain.setPhysicalName("ITEM_CODE");
		ComponentCommonTransfer transfer = ComponentCommonTransfer.getInstance();
		DMDiagramDropTargetListener listener = new DMDiagramDropTargetListener(viewer, transfer);
		// Adding the listener makes the viewer's drop target, whose widget event() reads under
		// DND.DROP_TARGET_KEY, so this comes before the first event.
		viewer.addDropTargetListener(listener);
		// over the diagram, then over the table: the transfer's type is offered, its data not yet
		// delivered
		DropTargetEvent over = event(viewer, new Point(300, 200));
		listener.dragEnter(over);
		listener.dragOver(over);
		listener.dragOver(event(viewer, new Point(60, 50)));
		// the drop asks the view for its data: its drag source hands the domains to the transfer
		transfer.javaToNative(Collections.singletonList(domain), null);
		listener.drop(event(viewer, new Point(60, 50)));

		assertEquals(Collections.singletonList(domain), reached);
	}

	/** A drop event at the viewer's point, offering the project's transfer without its native data. */
	private static DropTargetEvent event(DiagramGraphicalViewer viewer, Point at) throws Exception {
		// SWT's DNDEvent is not public, and DropTargetEvent is built from one, so both come by
		// reflection.
		Class<?> dndEvent = Class.forName("org.eclipse.swt.dnd.DNDEvent");
		Constructor<?> make = dndEvent.getDeclaredConstructor();
		make.setAccessible(true);
		Event e = (Event) make.newInstance();
		e.widget = (Widget) viewer.getControl().getData(DND.DROP_TARGET_KEY);
		DropTargetEvent event = DropTargetEvent.class.getConstructor(dndEvent).newInstance(e);
		// Drop events carry display coordinates, so the viewer point is converted.
		org.eclipse.swt.graphics.Point display = viewer.getControl().toDisplay(at.x, at.y);
		event.x = display.x;
		event.y = display.y;
		event.detail = DND.DROP_COPY;
		event.operations = DND.DROP_COPY;
		event.dataTypes = ComponentCommonTransfer.getInstance().getSupportedTypes();
		// The transfer's type is offered while the event carries no data.
		event.currentDataType = event.dataTypes[0];
		return event;
	}
}
