package jp.co.eldeto.app.producer.ctr.diagram;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import jp.co.eldeto.app.producer.core.model.ctr.BizProcessControllerComponent;
import jp.co.eldeto.app.producer.core.model.ctr.Catch;
import jp.co.eldeto.app.producer.core.model.ctr.Control;
import jp.co.eldeto.app.producer.core.model.ctr.CtrFactory;
import jp.co.eldeto.app.producer.core.model.ctr.ElseIF;
import jp.co.eldeto.app.producer.core.model.ctr.Finally;
import jp.co.eldeto.app.producer.core.model.ctr.Group;
import jp.co.eldeto.app.producer.core.model.ctr.IF;
import jp.co.eldeto.app.producer.core.model.ctr.Sign;
import jp.co.eldeto.app.producer.core.model.ctr.TRY;
import jp.co.eldeto.app.producer.ctr.diagram.custom.util.RelationSign;
import jp.co.eldeto.app.producer.ctr.diagram.edit.commands.ElseIFCreateCommand;
import jp.co.eldeto.app.producer.ctr.diagram.edit.parts.App_producer_ctrEditPartFactory;
import jp.co.eldeto.app.producer.ctr.diagram.edit.parts.RelationEditPart;
import jp.co.eldeto.app.producer.ctr.diagram.providers.App_producer_ctrElementTypes;

import org.eclipse.core.runtime.NullProgressMonitor;
import org.eclipse.draw2d.geometry.Point;
import org.eclipse.emf.transaction.RecordingCommand;
import org.eclipse.emf.transaction.TransactionalEditingDomain;
import org.eclipse.gef.EditPart;
import org.eclipse.gef.EditPartFactory;
import org.eclipse.gef.GraphicalEditPart;
import org.eclipse.gef.RequestConstants;
import org.eclipse.gef.commands.CommandStack;
import org.eclipse.gef.requests.GroupRequest;
import org.eclipse.gmf.runtime.diagram.core.preferences.PreferencesHint;
import org.eclipse.gmf.runtime.diagram.ui.parts.DiagramEditDomain;
import org.eclipse.gmf.runtime.diagram.ui.parts.DiagramGraphicalViewer;
import org.eclipse.gmf.runtime.diagram.ui.requests.CreateViewAndElementRequest;
import org.eclipse.gmf.runtime.diagram.ui.requests.CreateViewRequest;
import org.eclipse.gmf.runtime.draw2d.ui.figures.WrapLabel;
import org.eclipse.gmf.runtime.emf.core.GMFEditingDomainFactory;
import org.eclipse.gmf.runtime.emf.core.util.EObjectAdapter;
import org.eclipse.gmf.runtime.emf.type.core.IElementType;
import org.eclipse.gmf.runtime.emf.type.core.requests.CreateElementRequest;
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
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * An if block inserted on the start-to-end arrow of a new business logic flow, as the palette's if
 * tool does it (the diagram's command for its if type, the diagram drawing the block while the arrow
 * is still the insert target), deleted as Edit > Delete does, leaves start and end joined by one arrow
 * (the flow's insert target, no arrow of the block's marks left): undone, it is back as one view
 * between start and end; redone, it is gone and start and end are joined; undone again, it is back.
 * (The arrows' parts go without their insert mark policy, which takes the workbench window.)
 */
public class InsertedIfDeleteUndoTest {

	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	private Shell shell;

	@BeforeClass
	public static void platform() throws Exception {
		BizWizardFileTest.platform();
	}

	@After
	public void close() {
		RelationSign.getRelationSign().setRelationToNull();
		if (shell != null) shell.dispose();
	}

	@Test
	public void deletedIfBlockComesBackOnUndoAndGoesOnRedo() throws Exception {
		Diagram diagram = BizWizardFileTest.wizardFile(new File(tmp.getRoot(), "Order.biz"));
		GMFEditingDomainFactory.INSTANCE.createEditingDomain(diagram.eResource().getResourceSet());
		BizProcessControllerComponent component = (BizProcessControllerComponent) diagram.getElement();
		shell = new Shell(Display.getDefault());
		DiagramGraphicalViewer viewer = open(shell, diagram);
		CommandStack stack = viewer.getEditDomain().getCommandStack();

		// the if tool clicked on the arrow's insert mark; the pointer leaves the arrow once the block is drawn
		RelationEditPart arrow = (RelationEditPart) viewer.getEditPartRegistry().get(diagram.getEdges().get(0));
		RelationSign.getRelationSign().setRelationEditPart(arrow, arrow);
		stack.execute(viewer.getContents().getCommand(
				new CreateViewAndElementRequest(App_producer_ctrElementTypes.IF_1004, PreferencesHint.USE_DEFAULTS)));
		Display.getDefault().asyncExec(() -> RelationSign.getRelationSign().setRelationToNull());
		settle();
		View blockView = ((Edge) ((View) diagram.getChildren().get(0)).getSourceEdges().get(0)).getTarget();
		Control block = (Control) blockView.getElement();

		viewer.select((EditPart) viewer.getEditPartRegistry().get(blockView));
		stack.execute(((EditPart) viewer.getSelectedEditParts().get(0)).getCommand(new GroupRequest(RequestConstants.REQ_DELETE)));
		settle();
		assertFalse(component.getElements().contains(block));
		assertJoined(diagram);

		stack.undo();
		settle();
		assertInFlow(diagram, block);
		stack.redo();
		settle();
		assertFalse(component.getElements().contains(block));
		assertEquals(0, views(diagram, block).size());
		assertJoined(diagram);
		stack.undo();
		settle();
		assertInFlow(diagram, block);
	}

	/**
	 * A catch put, as the palette's catch tool does, on the arrow from an inserted try block's top
	 * mark into its try branch (the block's compartment's command) is a third branch on finally's place,
	 * finally moved right, the three boxes side by side; undone, the block is back to its two branches,
	 * its width and its arrows; redone, the catch and its arrows are back.
	 */
	@Test
	public void catchInsertedInTryIsAThirdBranchAndGoesOnUndo() throws Exception {
		Diagram diagram = BizWizardFileTest.wizardFile(new File(tmp.getRoot(), "Order.biz"));
		GMFEditingDomainFactory.INSTANCE.createEditingDomain(diagram.eResource().getResourceSet());
		shell = new Shell(Display.getDefault());
		DiagramGraphicalViewer viewer = open(shell, diagram);
		CommandStack stack = viewer.getEditDomain().getCommandStack();
		RelationEditPart arrow = (RelationEditPart) viewer.getEditPartRegistry().get(diagram.getEdges().get(0));
		RelationSign.getRelationSign().setRelationEditPart(arrow, arrow);
		stack.execute(viewer.getContents().getCommand(
				new CreateViewAndElementRequest(App_producer_ctrElementTypes.TRY_1008, PreferencesHint.USE_DEFAULTS)));
		Display.getDefault().asyncExec(() -> RelationSign.getRelationSign().setRelationToNull());
		settle();
		View blockView = ((Edge) ((View) diagram.getChildren().get(0)).getSourceEdges().get(0)).getTarget();
		int blockWidth = ((GraphicalEditPart) viewer.getEditPartRegistry().get(blockView)).getFigure().getBounds().width;

		RelationEditPart inner = null;
		for (Object edge : diagram.getEdges()) {
			if (((Edge) edge).getTarget().getElement() instanceof TRY) {
				inner = (RelationEditPart) viewer.getEditPartRegistry().get(edge);
			}
		}
		View branches = (View) blockView.getChildren().get(1);
		int finallyX = x(branches, Finally.class);
		int edges = diagram.getEdges().size();
		RelationSign.getRelationSign().setRelationEditPart(inner, inner);
		stack.execute(inner.getSource().getParent().getCommand(
				new CreateViewAndElementRequest(App_producer_ctrElementTypes.Catch_2003, PreferencesHint.USE_DEFAULTS)));
		Display.getDefault().asyncExec(() -> RelationSign.getRelationSign().setRelationToNull());
		settle();
		assertEquals(finallyX, x(branches, Catch.class));
		assertTrue(right(viewer, branches, TRY.class) < x(branches, Catch.class));
		assertTrue(right(viewer, branches, Catch.class) < x(branches, Finally.class));
		int edgesWithCatch = diagram.getEdges().size();

		stack.undo();
		settle();
		assertEquals(-1, x(branches, Catch.class));
		assertEquals(blockWidth, ((GraphicalEditPart) viewer.getEditPartRegistry().get(blockView)).getFigure().getBounds().width);
		assertEquals(edges, diagram.getEdges().size());
		stack.redo();
		settle();
		assertEquals(finallyX, x(branches, Catch.class));
		assertEquals(edgesWithCatch, diagram.getEdges().size());
	}

	/**
	 * A try block with a catch, deleted whole and undone, shows its three branches with their own
	 * names again (each name label of its branch, not of the block), after a redo and an undo too,
	 * and saves as it did before the delete.
	 */
	@Test
	public void undoneBlockDeleteKeepsItsBranchesNames() throws Exception {
		Diagram diagram = BizWizardFileTest.wizardFile(new File(tmp.getRoot(), "Order.biz"));
		GMFEditingDomainFactory.INSTANCE.createEditingDomain(diagram.eResource().getResourceSet());
		shell = new Shell(Display.getDefault());
		DiagramGraphicalViewer viewer = open(shell, diagram);
		CommandStack stack = viewer.getEditDomain().getCommandStack();
		insert(viewer.getContents(), diagram.getEdges().get(0), App_producer_ctrElementTypes.TRY_1008);
		View blockView = ((Edge) ((View) diagram.getChildren().get(0)).getSourceEdges().get(0)).getTarget();
		for (Object edge : diagram.getEdges()) {
			if (((Edge) edge).getTarget().getElement() instanceof TRY) {
				insert(((EditPart) viewer.getEditPartRegistry().get(((Edge) edge).getSource())).getParent(), edge,
						App_producer_ctrElementTypes.Catch_2003);
				break;
			}
		}
		List<String> branches = Arrays.asList("catch", "finally", "try");
		assertEquals(branches, names(viewer, blockView));
		String saved = saved(diagram);

		viewer.select((EditPart) viewer.getEditPartRegistry().get(blockView));
		stack.execute(((EditPart) viewer.getSelectedEditParts().get(0)).getCommand(new GroupRequest(RequestConstants.REQ_DELETE)));
		settle();
		stack.undo();
		settle();
		assertEquals(branches, names(viewer, blockView));
		stack.redo();
		settle();
		stack.undo();
		settle();
		assertEquals(branches, names(viewer, blockView));
		assertEquals(saved, saved(diagram));
	}

	/**
	 * An else-if put, as the diagram's else-if command does it, on the arrow into an inserted if
	 * block's if branch is made in the block as its first else-if (index 1), with its two marks.
	 */
	@Test
	public void elseIfPutOnTheArrowIntoTheIfBranchIsMadeInTheBlock() throws Exception {
		Diagram diagram = BizWizardFileTest.wizardFile(new File(tmp.getRoot(), "Order.biz"));
		TransactionalEditingDomain domain = GMFEditingDomainFactory.INSTANCE.createEditingDomain(diagram.eResource().getResourceSet());
		shell = new Shell(Display.getDefault());
		DiagramGraphicalViewer viewer = open(shell, diagram);
		insert(viewer.getContents(), diagram.getEdges().get(0), App_producer_ctrElementTypes.IF_1004);
		Edge intoIf = null;
		for (Object edge : diagram.getEdges()) {
			if (((Edge) edge).getTarget().getElement() instanceof IF) intoIf = (Edge) edge;
		}
		RelationEditPart arrow = (RelationEditPart) viewer.getEditPartRegistry().get(intoIf);
		RelationSign.getRelationSign().setRelationEditPart(arrow, arrow);
		new ElseIFCreateCommand(new CreateElementRequest(domain, diagram.getElement(), App_producer_ctrElementTypes.ElseIF_1009))
				.execute(new NullProgressMonitor(), null);

		ElseIF elseIf = null;
		for (Object control : ((Control) intoIf.getSource().getElement().eContainer()).getControls()) {
			if (control instanceof ElseIF) elseIf = (ElseIF) control;
		}
		assertEquals("1", elseIf.getIndex());
		assertEquals(2, elseIf.getControls().size());
	}

	/**
	 * A group the model gains is drawn by the diagram at its origin (the diagram's refresh gives no
	 * point); a group dropped on the diagram is drawn where it was dropped.
	 */
	@Test
	public void groupIsDrawnAtTheOriginOrWhereDropped() throws Exception {
		Diagram diagram = BizWizardFileTest.wizardFile(new File(tmp.getRoot(), "Order.biz"));
		TransactionalEditingDomain domain = GMFEditingDomainFactory.INSTANCE.createEditingDomain(diagram.eResource().getResourceSet());
		shell = new Shell(Display.getDefault());
		DiagramGraphicalViewer viewer = open(shell, diagram);
		domain.getCommandStack().execute(new RecordingCommand(domain) {
			protected void doExecute() {
				((BizProcessControllerComponent) diagram.getElement()).getElements().add(CtrFactory.eINSTANCE.createGroup());
			}
		});
		settle();
		CreateViewRequest drop = new CreateViewRequest(new EObjectAdapter(CtrFactory.eINSTANCE.createGroup()), PreferencesHint.USE_DEFAULTS);
		drop.setLocation(new Point(300, 200));
		viewer.getEditDomain().getCommandStack().execute(viewer.getContents().getCommand(drop));
		settle();

		Bounds drawn = (Bounds) ((Node) diagram.getChildren().get(2)).getLayoutConstraint();
		Bounds dropped = (Bounds) ((Node) diagram.getChildren().get(3)).getLayoutConstraint();
		assertEquals(Arrays.asList(0, 0, 300, 200), Arrays.asList(drawn.getX(), drawn.getY(), dropped.getX(), dropped.getY()));
		assertTrue(((View) diagram.getChildren().get(3)).getElement() instanceof Group);
	}

	/** What saving the diagram's file writes. */
	private static String saved(Diagram diagram) throws Exception {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		diagram.eResource().save(out, null);
		return out.toString("UTF-8");
	}

	/** The palette's tool of the type clicked on the arrow's insert mark: the part's command run. */
	static void insert(EditPart part, Object arrow, IElementType type) {
		RelationEditPart arrowPart = (RelationEditPart) part.getViewer().getEditPartRegistry().get(arrow);
		RelationSign.getRelationSign().setRelationEditPart(arrowPart, arrowPart);
		part.getViewer().getEditDomain().getCommandStack().execute(
				part.getCommand(new CreateViewAndElementRequest(type, PreferencesHint.USE_DEFAULTS)));
		Display.getDefault().asyncExec(() -> RelationSign.getRelationSign().setRelationToNull());
		settle();
	}

	/** The drawn names of the branches in the block's branch compartment, sorted. */
	private static List<String> names(DiagramGraphicalViewer viewer, View block) {
		List<String> names = new ArrayList<String>();
		for (Object branch : ((View) block.getChildren().get(1)).getChildren()) {
			if (!(((View) branch).getElement() instanceof Sign)) {
				Object label = viewer.getEditPartRegistry().get(((View) branch).getChildren().get(0));
				names.add(((WrapLabel) ((GraphicalEditPart) label).getFigure()).getText());
			}
		}
		Collections.sort(names);
		return names;
	}

	/** The right edge of the drawn box of the branch of the kind in the block's compartment. */
	private static int right(DiagramGraphicalViewer viewer, View compartment, Class<?> kind) {
		for (Object child : compartment.getChildren()) {
			if (kind.isInstance(((View) child).getElement())) {
				return ((GraphicalEditPart) viewer.getEditPartRegistry().get(child)).getFigure().getBounds().right();
			}
		}
		return -1;
	}

	/** The x of the branch view of the kind in the block's compartment; -1 without one. */
	private static int x(View compartment, Class<?> kind) {
		for (Object child : compartment.getChildren()) {
			if (kind.isInstance(((View) child).getElement())) {
				return ((Bounds) ((Node) child).getLayoutConstraint()).getX();
			}
		}
		return -1;
	}

	/** The block is one view, with the arrow from start into it and the arrow from it to end. */
	private static void assertInFlow(Diagram diagram, Control block) {
		List<View> views = views(diagram, block);
		assertEquals(1, views.size());
		assertEquals("1013", ((Edge) views.get(0).getTargetEdges().get(0)).getSource().getType());
		assertEquals("1014", ((Edge) views.get(0).getSourceEdges().get(0)).getTarget().getType());
	}

	/** Start and end are joined by the diagram's one arrow, with its relation the component's one mapping. */
	private static void assertJoined(Diagram diagram) {
		assertEquals(1, diagram.getEdges().size());
		assertEquals(1, ((BizProcessControllerComponent) diagram.getElement()).getMappings().size());
		assertEquals("1014", ((Edge) ((View) diagram.getChildren().get(0)).getSourceEdges().get(0)).getTarget().getType());
	}

	private static List<View> views(Diagram diagram, Control block) {
		List<View> views = new ArrayList<View>();
		for (Object child : diagram.getChildren()) {
			if (((View) child).getElement() == block) views.add((View) child);
		}
		return views;
	}

	/** Runs what the diagram left for the display: its canonical refreshes. */
	static void settle() {
		while (Display.getDefault().readAndDispatch()) {
		}
	}

	/** The diagram opened in a viewer with the editor's parts, in the shell. */
	static DiagramGraphicalViewer open(Shell shell, Diagram diagram) {
		shell.setLayout(new FillLayout());
		DiagramGraphicalViewer viewer = new DiagramGraphicalViewer();
		viewer.createControl(shell);
		viewer.setEditDomain(new DiagramEditDomain(null));
		viewer.setEditPartFactory(new EditPartFactory() {
			public EditPart createEditPart(EditPart context, Object model) {
				if (model instanceof Edge) {
					return new RelationEditPart((View) model) {
						protected void createDefaultEditPolicies() {
							super.createDefaultEditPolicies();
							removeEditPolicy("Insert Point");
						}
					};
				}
				return new App_producer_ctrEditPartFactory().createEditPart(context, model);
			}
		});
		viewer.setContents(diagram);
		shell.setSize(800, 800);
		shell.layout();
		settle();
		return viewer;
	}
}
