package jp.co.melmelor.app.producer.db.dm.diagram.edit.policies;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import jp.co.melmelor.app.producer.db.dm.BaseRelationship;
import jp.co.melmelor.app.producer.db.dm.Column;
import jp.co.melmelor.app.producer.db.dm.DataModelDiagram;
import jp.co.melmelor.app.producer.db.dm.Entity;
import jp.co.melmelor.app.producer.db.dm.IndependentRelationship;
import jp.co.melmelor.app.producer.db.dm.dmFactory;
import jp.co.melmelor.app.producer.db.dm.diagram.edit.parts.DMEditPartFactory;
import jp.co.melmelor.app.producer.db.dm.diagram.edit.parts.RelationshipLabelsTest;
import jp.co.melmelor.app.producer.db.dm.diagram.util.model.ColumnUtil;
import jp.co.melmelor.app.producer.db.dm.diagram.view.factories.DataModelDiagramViewFactory;
import jp.co.melmelor.app.producer.db.dm.diagram.view.factories.EntityViewFactory;
import jp.co.melmelor.app.producer.db.dm.diagram.view.factories.IndependentRelationshipViewFactory;

import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.emf.transaction.RecordingCommand;
import org.eclipse.emf.transaction.TransactionalEditingDomain;
import org.eclipse.gef.EditPart;
import org.eclipse.gef.EditPartFactory;
import org.eclipse.gef.RequestConstants;
import org.eclipse.gef.commands.CommandStack;
import org.eclipse.gef.requests.GroupRequest;
import org.eclipse.gmf.runtime.diagram.ui.editparts.DiagramEditPart;
import org.eclipse.gmf.runtime.diagram.ui.editparts.ShapeNodeEditPart;
import org.eclipse.gmf.runtime.diagram.ui.editpolicies.EditPolicyRoles;
import org.eclipse.gmf.runtime.diagram.ui.parts.DiagramEditDomain;
import org.eclipse.gmf.runtime.diagram.ui.parts.DiagramGraphicalViewer;
import org.eclipse.gmf.runtime.emf.core.GMFEditingDomainFactory;
import org.eclipse.gmf.runtime.emf.core.util.EObjectAdapter;
import org.eclipse.gmf.runtime.gef.ui.figures.NodeFigure;
import org.eclipse.gmf.runtime.notation.Bounds;
import org.eclipse.gmf.runtime.notation.Diagram;
import org.eclipse.gmf.runtime.notation.Edge;
import org.eclipse.gmf.runtime.notation.Node;
import org.eclipse.gmf.runtime.notation.View;
import org.eclipse.swt.layout.FillLayout;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.internal.Workbench;
import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;

import sun.misc.Unsafe;

/**
 * A table of an opened data model deleted through its semantic edit policy, then undone and redone on
 * the editor's command stack: undo brings the table back with its columns, its edit part made again
 * from the restored table (as EntityEditPart's figure is), and redo deletes it again. A table joined
 * by a line is deleted with the line; a parent's delete, redone and undone again and again, leaves its
 * child's foreign key column with one reference to it, which a further delete removes.
 */
public class TableDeleteUndoTest {

	private Shell shell;

	@BeforeClass
	public static void platform() throws Exception {
		RelationshipLabelsTest.platform();
	}

	@After
	public void close() throws Exception {
		// Clears the workbench after every test, so a workbench made by one test never reaches the
		// next and PlatformUI again reports none.
		if (shell != null) shell.dispose();
		workbench(false);
	}

	@Test
	public void undoneDeleteBringsTheTableBackAndRedoDeletesItAgain() throws Exception {
		DataModelDiagram model = dmFactory.eINSTANCE.createDataModelDiagram();
		Entity table = table(model);
		// One column, so the undo can be checked to bring the table's columns back with it.
		table.getColumnList().add(dmFactory.eINSTANCE.createColumn());
		Diagram diagram = new DataModelDiagramViewFactory().createView(new EObjectAdapter(model), "DM", null);
		DiagramGraphicalViewer viewer = open(model, diagram);
		// The table's node is the diagram's only child, made by open.
		Node node = (Node) diagram.getChildren().get(0);

		CommandStack stack = delete(viewer, node);
		assertFalse(model.getEntityList().contains(table));
		assertFalse(diagram.getChildren().contains(node));

		stack.undo();
		// The same Entity object comes back, not a new one, and in its old place.
		assertSame(table, model.getEntityList().get(0));
		assertEquals(1, table.getColumnList().size());
		assertSame(table, ((View) diagram.getChildren().get(0)).getElement());
		// The registry is keyed by the node view, so a part found here means the restored node got
		// an edit part again, resolving to the restored table.
		assertSame(table, ((ShapeNodeEditPart) viewer.getEditPartRegistry().get(node)).resolveSemanticElement());

		stack.redo();
		assertFalse(model.getEntityList().contains(table));
		// Redo removes the node's edit part along with the table.
		assertNull(viewer.getEditPartRegistry().get(node));
	}

	@Test
	public void aTablesDeleteTakesItsLinesWithIt() throws Exception {
		DataModelDiagram model = dmFactory.eINSTANCE.createDataModelDiagram();
		Entity parent = table(model);
		Entity child = table(model);
		IndependentRelationship line = dmFactory.eINSTANCE.createIndependentRelationship();
		line.setParent(parent);
		line.setChild(child);
		model.getRelationshipList().add(line);
		Diagram diagram = new DataModelDiagramViewFactory().createView(new EObjectAdapter(model), "DM", null);
		DiagramGraphicalViewer viewer = open(model, diagram);

		// Nodes are made in entity-list order, so child 0 is the parent's node.
		delete(viewer, (Node) diagram.getChildren().get(0));
		assertEquals(Collections.singletonList(child), model.getEntityList());
		assertTrue(model.getRelationshipList().isEmpty());
		assertTrue(diagram.getEdges().isEmpty());
	}

	@Test
	public void redoneAndUndoneDeleteOfAParentLeavesItsChildOneReference() throws Exception {
		DataModelDiagram model = dmFactory.eINSTANCE.createDataModelDiagram();
		Entity parent = table(model);
		Column key = dmFactory.eINSTANCE.createColumn();
		key.setName("CUSTOMER_NO");
		key.setIsPkColumn(true);
		parent.getColumnList().add(key);
		Entity child = table(model);
		IndependentRelationship line = dmFactory.eINSTANCE.createIndependentRelationship();
		line.setParent(parent);
		line.setChild(child);
		model.getRelationshipList().add(line);
		// Made before the foreign key copy and kept until close(); this workbench has no window,
		// so no active editor is marked.
		workbench(true);
		// Gives child a foreign key column that refers to parent by its UID.
		ColumnUtil.copyFkColumns(parent, child, line);
		Diagram diagram = new DataModelDiagramViewFactory().createView(new EObjectAdapter(model), "DM", null);
		DiagramGraphicalViewer viewer = open(model, diagram);
		Node node = (Node) diagram.getChildren().get(0);

		CommandStack stack = delete(viewer, node);
		stack.undo();
		// Three rounds: each redo must remove the foreign key column again, and each undo must
		// restore it without adding another reference to parent.
		for (int i = 0; i < 3; i++) {
			stack.redo();
			assertTrue(child.getColumnList().isEmpty());
			stack.undo();
		}
		// After three undone redos the column still names parent once: a list of 1, not 4.
		assertEquals(Collections.singletonList(parent.getUID()), child.getColumnList().get(0).getFkEntityIdList());

		// The node has an edit part again after the last undo, so the same node can be deleted
		// once more.
		delete(viewer, node);
		assertTrue(child.getColumnList().isEmpty());
	}

	/**
	 * Gives PlatformUI a workbench, or none again: one made without being started has no window, so
	 * the foreign key commands find no active editor to mark the changed tables in.
	 */
	private static void workbench(boolean made) throws Exception {
		// Unsafe's singleton is read through its private field.
		Field unsafe = Unsafe.class.getDeclaredField("theUnsafe");
		unsafe.setAccessible(true);
		Field instance = Workbench.class.getDeclaredField("instance");
		instance.setAccessible(true);
		// allocateInstance makes a Workbench without running its constructor, so nothing is
		// started; null removes it.
		instance.set(null, made ? ((Unsafe) unsafe.get(null)).allocateInstance(Workbench.class) : null);
	}

	private static Entity table(DataModelDiagram model) {
		Entity table = dmFactory.eINSTANCE.createEntity();
		model.getEntityList().add(table);
		return table;
	}

	/** The model opened in a viewer: a node for each table, a line for each relationship. */
	private DiagramGraphicalViewer open(final DataModelDiagram model, final Diagram diagram) {
		TransactionalEditingDomain domain = GMFEditingDomainFactory.INSTANCE.createEditingDomain();
		// The resource is never saved, so the URI only has to be unique within this domain.
		final Resource resource = domain.getResourceSet().createResource(URI.createURI("memory:/shop.dm"));
		// Views are made and the resource filled inside one write transaction, since the
		// transactional domain refuses changes to its resources outside one.
		domain.getCommandStack().execute(new RecordingCommand(domain) {
			protected void doExecute() {
				List<Node> nodes = new ArrayList<Node>();
				for (Entity table : model.getEntityList()) {
					Node node = (Node) new EntityViewFactory().createView(new EObjectAdapter(table), diagram, "1001", -1, true, null);
					((Bounds) node.getLayoutConstraint()).setX(200 * nodes.size());
					nodes.add(node);
				}
				for (BaseRelationship r : model.getRelationshipList()) {
					Edge edge = new IndependentRelationshipViewFactory().createView(new EObjectAdapter(r), diagram, null, -1, true, null);
					// The nodes were made in entity-list order, so a table's index in that list is
					// also its node's index.
					edge.setSource(nodes.get(model.getEntityList().indexOf(r.getParent())));
					edge.setTarget(nodes.get(model.getEntityList().indexOf(r.getChild())));
				}
				resource.getContents().add(diagram);
				resource.getContents().add(model);
			}
		});

		shell = new Shell(Display.getDefault());
		shell.setLayout(new FillLayout());
		DiagramGraphicalViewer viewer = new DiagramGraphicalViewer();
		viewer.createControl(shell);
		viewer.setEditDomain(new DiagramEditDomain(null));
		// tables as plain shapes with the table's semantic policy, the figure made from the table as
		// EntityEditPart's is (that one reads the project's domains from the workspace); lines as they are
		viewer.setEditPartFactory(new EditPartFactory() {
			public EditPart createEditPart(EditPart context, Object model) {
				if (model instanceof Diagram) {
					return new DiagramEditPart((Diagram) model);
				}
				if (model instanceof Node && "1001".equals(((Node) model).getType())) {
					return new ShapeNodeEditPart((Node) model) {
						protected void createDefaultEditPolicies() {
							super.createDefaultEditPolicies();
							// The table's own semantic policy is the one that builds the delete
							// command.
							installEditPolicy(EditPolicyRoles.SEMANTIC_ROLE, new EntityItemSemanticEditPolicy());
						}

						protected NodeFigure createNodeFigure() {
							((Entity) ((View) getModel()).getElement()).isIsDependent();
							return super.createNodeFigure();
						}
					};
				}
				return new DMEditPartFactory().createEditPart(context, model);
			}
		});
		viewer.setContents(diagram);
		shell.setSize(500, 300);
		shell.layout();
		// Edit parts exist only after the flush, and the registry is read right after.
		viewer.flush();
		return viewer;
	}

	/** Deletes the node's table on the editor's command stack, as Edit > Delete does. */
	private static CommandStack delete(DiagramGraphicalViewer viewer, Node node) {
		CommandStack stack = viewer.getEditDomain().getCommandStack();
		EditPart part = (EditPart) viewer.getEditPartRegistry().get(node);
		// The command comes from the part's edit policies and runs on the viewer's stack, so it
		// can be undone there.
		stack.execute(part.getCommand(new GroupRequest(RequestConstants.REQ_DELETE)));
		return stack;
	}
}
