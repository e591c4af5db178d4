package jp.co.melmelor.app.producer.db.dm.diagram.edit.policies;

import static org.junit.Assert.assertEquals;

import jp.co.melmelor.app.producer.db.dm.DataModelDiagram;
import jp.co.melmelor.app.producer.db.dm.Entity;
import jp.co.melmelor.app.producer.db.dm.dmFactory;
import jp.co.melmelor.app.producer.db.dm.diagram.edit.parts.DMEditPartFactory;
import jp.co.melmelor.app.producer.db.dm.diagram.edit.parts.RelationshipLabelsTest;
import jp.co.melmelor.app.producer.db.dm.diagram.view.factories.DataModelDiagramViewFactory;
import jp.co.melmelor.app.producer.db.dm.diagram.view.factories.EntityViewFactory;

import org.eclipse.draw2d.geometry.Point;
import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.emf.transaction.RecordingCommand;
import org.eclipse.emf.transaction.TransactionalEditingDomain;
import org.eclipse.gef.EditPart;
import org.eclipse.gef.EditPartFactory;
import org.eclipse.gef.RequestConstants;
import org.eclipse.gef.commands.CommandStack;
import org.eclipse.gef.requests.ChangeBoundsRequest;
import org.eclipse.gmf.runtime.diagram.ui.editparts.ShapeNodeEditPart;
import org.eclipse.gmf.runtime.diagram.ui.parts.DiagramEditDomain;
import org.eclipse.gmf.runtime.diagram.ui.parts.DiagramGraphicalViewer;
import org.eclipse.gmf.runtime.emf.core.GMFEditingDomainFactory;
import org.eclipse.gmf.runtime.emf.core.util.EObjectAdapter;
import org.eclipse.gmf.runtime.notation.Bounds;
import org.eclipse.gmf.runtime.notation.Diagram;
import org.eclipse.gmf.runtime.notation.Node;
import org.eclipse.swt.layout.FillLayout;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Shell;
import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * A table of an opened data model dragged to another place: the diagram's layout policy
 * (FigureOperateEditPolicy) makes the move, which sets the table view's bounds; undo puts it back.
 */
public class TableMoveTest {

	private Shell shell;

	@BeforeClass
	public static void platform() throws Exception {
		RelationshipLabelsTest.platform();
	}

	@After
	public void close() {
		// Each test's viewer goes with its shell.
		if (shell != null) shell.dispose();
	}

	@Test
	public void aDraggedTableMovesAndUndoPutsItBack() throws Exception {
		final DataModelDiagram model = dmFactory.eINSTANCE.createDataModelDiagram();
		model.setDbState(1); // its data types already the project's: opening it changes nothing
		final Entity table = dmFactory.eINSTANCE.createEntity();
		model.getEntityList().add(table);
		final Diagram diagram = new DataModelDiagramViewFactory().createView(new EObjectAdapter(model), "DM", null);
		TransactionalEditingDomain domain = GMFEditingDomainFactory.INSTANCE.createEditingDomain();
		final Resource resource = domain.getResourceSet().createResource(URI.createURI("memory:/shop.dm"));
		domain.getCommandStack().execute(new RecordingCommand(domain) {
			protected void doExecute() {
				Node node = (Node) new EntityViewFactory().createView(new EObjectAdapter(table), diagram, "1001", -1, true, null);
				((Bounds) node.getLayoutConstraint()).setX(40);
				resource.getContents().add(diagram);
				resource.getContents().add(model);
			}
		});
		Node node = (Node) diagram.getChildren().get(0);
		// Read once; the move and its undo change this same Bounds object, so it is read again
		// after each.
		Bounds bounds = (Bounds) node.getLayoutConstraint();

		shell = new Shell(Display.getDefault());
		shell.setLayout(new FillLayout());
		DiagramGraphicalViewer viewer = new DiagramGraphicalViewer();
		viewer.createControl(shell);
		viewer.setEditDomain(new DiagramEditDomain(null));
		// the diagram as it is (its layout policy), the table as a plain shape: its own reads the
		// project's domains from the workspace
		viewer.setEditPartFactory(new EditPartFactory() {
			public EditPart createEditPart(EditPart context, Object model) {
				if (model instanceof Node) return new ShapeNodeEditPart((Node) model) {
				};
				return new DMEditPartFactory().createEditPart(context, model);
			}
		});
		viewer.setContents(diagram);
		shell.setSize(500, 300);
		shell.layout();
		viewer.flush();

		EditPart part = (EditPart) viewer.getEditPartRegistry().get(node);
		viewer.select(part);
		ChangeBoundsRequest move = new ChangeBoundsRequest(RequestConstants.REQ_MOVE);
		move.setEditParts(part);
		// 40 + 30 = 70 and 0 + 120 = 120 are the bounds expected after the move.
		move.setMoveDelta(new Point(30, 120));
		CommandStack stack = viewer.getEditDomain().getCommandStack();
		// The part's command comes from its parent diagram's layout policy, which is what
		// FigureOperateEditPolicy provides.
		stack.execute(part.getCommand(move));
		assertEquals(70, bounds.getX());
		assertEquals(120, bounds.getY());

		// Undo restores both coordinates: back to (40, 0).
		stack.undo();
		assertEquals(40, bounds.getX());
		assertEquals(0, bounds.getY());
	}
}
