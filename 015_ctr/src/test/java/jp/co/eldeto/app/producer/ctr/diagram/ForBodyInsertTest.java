package jp.co.eldeto.app.producer.ctr.diagram;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import jp.co.eldeto.app.producer.core.model.ctr.BizProcessControllerComponent;
import jp.co.eldeto.app.producer.core.model.ctr.BizProcessControllerComponentElement;
import jp.co.eldeto.app.producer.core.model.ctr.Control;
import jp.co.eldeto.app.producer.core.model.ctr.For;
import jp.co.eldeto.app.producer.ctr.diagram.custom.util.RelationSign;
import jp.co.eldeto.app.producer.ctr.diagram.edit.parts.ForForCompartmentEditPart;
import jp.co.eldeto.app.producer.ctr.diagram.edit.parts.IFIFCompartmentEditPart;
import jp.co.eldeto.app.producer.ctr.diagram.edit.parts.RelationEditPart;
import jp.co.eldeto.app.producer.ctr.diagram.part.App_producer_ctrPaletteFactory;
import jp.co.eldeto.app.producer.ctr.diagram.part.Messages;
import jp.co.eldeto.app.producer.ctr.diagram.providers.App_producer_ctrElementTypes;
import jp.co.eldeto.test.DiagramPlatform;

import org.eclipse.draw2d.geometry.Point;
import org.eclipse.emf.workspace.internal.EMFWorkspacePlugin;
import org.eclipse.draw2d.geometry.Rectangle;
import org.eclipse.gef.EditPart;
import org.eclipse.gef.GraphicalEditPart;
import org.eclipse.gef.RequestConstants;
import org.eclipse.gef.Tool;
import org.eclipse.gef.commands.CommandStack;
import org.eclipse.gef.palette.PaletteContainer;
import org.eclipse.gef.palette.PaletteRoot;
import org.eclipse.gef.palette.ToolEntry;
import org.eclipse.gef.requests.GroupRequest;
import org.eclipse.gmf.runtime.diagram.core.preferences.PreferencesHint;
import org.eclipse.gmf.runtime.diagram.ui.parts.DiagramGraphicalViewer;
import org.eclipse.gmf.runtime.diagram.ui.requests.CreateViewAndElementRequest;
import org.eclipse.gmf.runtime.emf.core.GMFEditingDomainFactory;
import org.eclipse.gmf.runtime.emf.type.core.IElementType;
import org.eclipse.gmf.runtime.notation.Diagram;
import org.eclipse.gmf.runtime.notation.Edge;
import org.eclipse.gmf.runtime.notation.View;
import org.eclipse.swt.events.MouseEvent;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Shell;
import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * Business logic put into the empty body of a for block inserted on the start-to-end arrow of a new
 * business logic flow, with the palette's business logic tool as the user does it: the pointer
 * crosses the flow, then clicks the arrow inside the body. The element is made in the for, and drawn
 * once, in its body, with the body's arrow replaced by arrows from its start mark into it and on to
 * its end mark; an if block, which its create command makes in the model only, likewise. (The for
 * takes its counter's int type from the core plug-in's data types; EMF Workspace is started as in the
 * IDE, whose operations trace what they roll back.)
 */
public class ForBodyInsertTest {

	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	private Shell shell;

	@BeforeClass
	public static void platform() throws Exception {
		BizWizardFileTest.platform();
		new EMFWorkspacePlugin.Implementation().start(DiagramPlatform.context("org.eclipse.emf.workspace"));
	}

	@After
	public void close() {
		RelationSign.getRelationSign().setRelationToNull();
		if (shell != null) shell.dispose();
	}

	@Test
	public void businessLogicClickedIntoTheForBodyIsMadeAndDrawnThere() throws Exception {
		Diagram diagram = BizWizardFileTest.wizardFile(new File(tmp.getRoot(), "Order.biz"));
		GMFEditingDomainFactory.INSTANCE.createEditingDomain(diagram.eResource().getResourceSet());
		BizProcessControllerComponent component = (BizProcessControllerComponent) diagram.getElement();
		shell = new Shell(Display.getDefault());
		DiagramGraphicalViewer viewer = InsertedIfDeleteUndoTest.open(shell, diagram);
		RelationEditPart bodyArrow = forBodyArrow(viewer, diagram);
		For loop = (For) ((View) bodyArrow.getSource().getParent().getParent().getModel()).getElement();
		GraphicalEditPart body = (GraphicalEditPart) bodyArrow.getSource().getParent();

		// the business logic tool: over the flow, then a click on the body's arrow (its insert mark)
		Tool tool = tool(Messages.BizProcessControllerComponent2CreationTool_title);
		tool.setEditDomain(viewer.getEditDomain());
		tool.setViewer(viewer);
		tool.activate();
		tool.mouseMove(mouse(viewer, new Point(700, 700)), viewer);
		Rectangle bounds = body.getFigure().getBounds().getCopy();
		body.getFigure().translateToAbsolute(bounds);
		Point inBody = new Point(bounds.x + 3, bounds.getCenter().y);
		RelationSign.getRelationSign().setRelationEditPart(bodyArrow, bodyArrow);
		tool.mouseMove(mouse(viewer, inBody), viewer);
		tool.mouseDown(mouse(viewer, inBody), viewer);
		tool.mouseUp(mouse(viewer, inBody), viewer);
		Display.getDefault().asyncExec(() -> RelationSign.getRelationSign().setRelationToNull());
		InsertedIfDeleteUndoTest.settle();

		List<View> views = new ArrayList<View>();
		BizProcessControllerComponentElement logic = null;
		for (Object control : loop.getControls()) {
			if (control instanceof BizProcessControllerComponentElement) logic = (BizProcessControllerComponentElement) control;
		}
		assertNotNull(logic);
		assertFalse(component.getElements().contains(logic));
		views(diagram, logic, views);
		assertEquals(1, views.size());
		assertSame(body.getModel(), views.get(0).eContainer());
		assertFalse(diagram.getEdges().contains(bodyArrow.getModel()));
		assertEquals("2013", ((Edge) views.get(0).getTargetEdges().get(0)).getSource().getType());
		assertEquals("2013", ((Edge) views.get(0).getSourceEdges().get(0)).getTarget().getType());
	}

	/**
	 * An if put into the body the same way (its tool's command on the body; the pointer stays on the
	 * arrow while the block is drawn) is drawn with its arrows: into and out of it and inside it, the
	 * body's arrow gone. Deleted, it leaves the body's start mark joined to its end mark and no arrow
	 * of it behind; undone, it is back with its arrows; its insert undone, the body's arrow is back.
	 */
	@Test
	public void ifPutIntoTheForBodyIsDrawnWithItsArrowsAndUndone() throws Exception {
		Diagram diagram = BizWizardFileTest.wizardFile(new File(tmp.getRoot(), "Order.biz"));
		GMFEditingDomainFactory.INSTANCE.createEditingDomain(diagram.eResource().getResourceSet());
		shell = new Shell(Display.getDefault());
		DiagramGraphicalViewer viewer = InsertedIfDeleteUndoTest.open(shell, diagram);
		CommandStack stack = viewer.getEditDomain().getCommandStack();
		RelationEditPart bodyArrow = forBodyArrow(viewer, diagram);
		View body = (View) bodyArrow.getSource().getParent().getModel();

		RelationSign.getRelationSign().setRelationEditPart(bodyArrow, bodyArrow);
		stack.execute(bodyArrow.getSource().getParent().getCommand(
				new CreateViewAndElementRequest(App_producer_ctrElementTypes.IF_2012, PreferencesHint.USE_DEFAULTS)));
		InsertedIfDeleteUndoTest.settle();
		RelationSign.getRelationSign().setRelationToNull();
		View block = null;
		for (Object child : body.getChildren()) {
			if (((View) child).getElement() instanceof Control) block = (View) child;
		}
		assertEquals(3, body.getChildren().size());
		assertEquals("2013", ((Edge) block.getTargetEdges().get(0)).getSource().getType());
		assertEquals("2013", ((Edge) block.getSourceEdges().get(0)).getTarget().getType());
		// start -> for -> end; the body's start mark -> block -> end mark; in the block its start mark ->
		// if branch -> end mark, and the if branch's own arrow
		assertEquals(2 + 2 + 3, diagram.getEdges().size());

		viewer.select((EditPart) viewer.getEditPartRegistry().get(block));
		stack.execute(((EditPart) viewer.getSelectedEditParts().get(0)).getCommand(new GroupRequest(RequestConstants.REQ_DELETE)));
		InsertedIfDeleteUndoTest.settle();
		assertEquals(2 + 1, diagram.getEdges().size());
		stack.undo();
		InsertedIfDeleteUndoTest.settle();
		assertEquals(2 + 2 + 3, diagram.getEdges().size());
		stack.undo();
		InsertedIfDeleteUndoTest.settle();
		assertEquals(2, body.getChildren().size());
		assertEquals(2 + 1, diagram.getEdges().size());
	}

	/**
	 * A break, a continue and an end put into the branch of an if in the for body are drawn joined by arrows from
	 * the branch's start mark and on to its end mark; the insert undoes, redoes and undoes again, and the if's
	 * insert before it still undoes.
	 */
	@Test
	public void breakContinueAndEndPutIntoABranchInTheForGetTheirArrowsAndUndo() throws Exception {
		for (IElementType type : new IElementType[] {App_producer_ctrElementTypes.Break_8001,
				App_producer_ctrElementTypes.Continue_9001, App_producer_ctrElementTypes.EnderElement_2008}) {
			Diagram diagram = BizWizardFileTest.wizardFile(new File(tmp.newFolder(), "Order.biz"));
			GMFEditingDomainFactory.INSTANCE.createEditingDomain(diagram.eResource().getResourceSet());
			if (shell != null) shell.dispose();
			shell = new Shell(Display.getDefault());
			DiagramGraphicalViewer viewer = InsertedIfDeleteUndoTest.open(shell, diagram);
			CommandStack stack = viewer.getEditDomain().getCommandStack();
			RelationEditPart bodyArrow = forBodyArrow(viewer, diagram);
			InsertedIfDeleteUndoTest.insert(bodyArrow.getSource().getParent(), bodyArrow.getModel(),
					App_producer_ctrElementTypes.IF_2012);
			RelationEditPart branchArrow = null;
			for (Object edge : diagram.getEdges()) {
				RelationEditPart part = (RelationEditPart) viewer.getEditPartRegistry().get(edge);
				if (part.getSource().getParent() instanceof IFIFCompartmentEditPart) branchArrow = part;
			}
			View branch = (View) branchArrow.getSource().getParent().getModel();

			InsertedIfDeleteUndoTest.insert(branchArrow.getSource().getParent(), branchArrow.getModel(), type);
			View inserted = (View) branch.getChildren().get(2);
			assertEquals("2013", ((Edge) inserted.getTargetEdges().get(0)).getSource().getType());
			assertEquals("2013", ((Edge) inserted.getSourceEdges().get(0)).getTarget().getType());
			assertEquals(2 + 2 + 4, diagram.getEdges().size());
			stack.undo();
			assertEquals(2 + 2 + 3, diagram.getEdges().size());
			stack.redo();
			assertEquals(2 + 2 + 4, diagram.getEdges().size());
			stack.undo();
			stack.undo();
			assertEquals(2 + 1, diagram.getEdges().size());
		}
	}

	/**
	 * The for grown by an if put into its body leaves the end below it: the body's insert command
	 * lays out again what follows the for in the flow.
	 */
	@Test
	public void endLiesBelowTheForGrownByAnIfInItsBody() throws Exception {
		Diagram diagram = BizWizardFileTest.wizardFile(new File(tmp.getRoot(), "Order.biz"));
		GMFEditingDomainFactory.INSTANCE.createEditingDomain(diagram.eResource().getResourceSet());
		shell = new Shell(Display.getDefault());
		DiagramGraphicalViewer viewer = InsertedIfDeleteUndoTest.open(shell, diagram);
		RelationEditPart bodyArrow = forBodyArrow(viewer, diagram);
		GraphicalEditPart loop = (GraphicalEditPart) bodyArrow.getSource().getParent().getParent();
		GraphicalEditPart end = (GraphicalEditPart) ((RelationEditPart) loop.getSourceConnections().get(0)).getTarget();

		InsertedIfDeleteUndoTest.insert(bodyArrow.getSource().getParent(), bodyArrow.getModel(),
				App_producer_ctrElementTypes.IF_2012);

		assertTrue(end.getFigure().getBounds().y > loop.getFigure().getBounds().bottom());
	}

	/**
	 * A top-level if grown by an if put into its if branch leaves the element after it (the end)
	 * below it: the branch's insert climbs through the block's compartment to the diagram.
	 */
	@Test
	public void endLiesBelowTheIfGrownByAnIfInItsBranch() throws Exception {
		Diagram diagram = BizWizardFileTest.wizardFile(new File(tmp.getRoot(), "Order.biz"));
		GMFEditingDomainFactory.INSTANCE.createEditingDomain(diagram.eResource().getResourceSet());
		shell = new Shell(Display.getDefault());
		DiagramGraphicalViewer viewer = InsertedIfDeleteUndoTest.open(shell, diagram);
		RelationEditPart arrow = (RelationEditPart) viewer.getEditPartRegistry().get(diagram.getEdges().get(0));
		GraphicalEditPart end = (GraphicalEditPart) arrow.getTarget();
		InsertedIfDeleteUndoTest.insert(viewer.getContents(), arrow.getModel(), App_producer_ctrElementTypes.IF_1004);
		GraphicalEditPart block = (GraphicalEditPart) ((RelationEditPart) end.getTargetConnections().get(0)).getSource();
		RelationEditPart branchArrow = null;
		for (Object edge : diagram.getEdges()) {
			RelationEditPart part = (RelationEditPart) viewer.getEditPartRegistry().get(edge);
			EditPart box = part.getSource().getParent().getParent();
			if (box.getParent() != null && box.getParent().getParent() == block) branchArrow = part;
		}

		InsertedIfDeleteUndoTest.insert(branchArrow.getSource().getParent(), branchArrow.getModel(),
				App_producer_ctrElementTypes.IF_2012);

		assertTrue(end.getFigure().getBounds().y > block.getFigure().getBounds().bottom());
	}

	/**
	 * The for tool, moved over the start-to-end arrow (its insert mark taken) and on to the empty
	 * canvas (the mark let go), makes nothing with a click there.
	 */
	@Test
	public void forToolClickedOnTheCanvasAfterTheArrowMakesNothing() throws Exception {
		Diagram diagram = BizWizardFileTest.wizardFile(new File(tmp.getRoot(), "Order.biz"));
		GMFEditingDomainFactory.INSTANCE.createEditingDomain(diagram.eResource().getResourceSet());
		BizProcessControllerComponent component = (BizProcessControllerComponent) diagram.getElement();
		int elements = component.getElements().size();
		shell = new Shell(Display.getDefault());
		DiagramGraphicalViewer viewer = InsertedIfDeleteUndoTest.open(shell, diagram);
		RelationEditPart arrow = (RelationEditPart) viewer.getEditPartRegistry().get(diagram.getEdges().get(0));

		Tool tool = tool(Messages.For4CreationTool_title);
		tool.setEditDomain(viewer.getEditDomain());
		tool.setViewer(viewer);
		tool.activate();
		Rectangle bounds = arrow.getFigure().getBounds().getCopy();
		arrow.getFigure().translateToAbsolute(bounds);
		RelationSign.getRelationSign().setRelationEditPart(arrow, arrow);
		tool.mouseMove(mouse(viewer, bounds.getCenter()), viewer);
		RelationSign.getRelationSign().setRelationEditPart(null, arrow);
		Point canvas = new Point(600, 600);
		tool.mouseMove(mouse(viewer, canvas), viewer);
		tool.mouseDown(mouse(viewer, canvas), viewer);
		tool.mouseUp(mouse(viewer, canvas), viewer);
		InsertedIfDeleteUndoTest.settle();

		assertEquals(elements, component.getElements().size());
		assertFalse(viewer.getEditDomain().getCommandStack().isDirty());
	}

	/** A for put on the start-to-end arrow; gives the arrow in its empty body. */
	private static RelationEditPart forBodyArrow(DiagramGraphicalViewer viewer, Diagram diagram) {
		RelationEditPart arrow = (RelationEditPart) viewer.getEditPartRegistry().get(diagram.getEdges().get(0));
		RelationSign.getRelationSign().setRelationEditPart(arrow, arrow);
		viewer.getEditDomain().getCommandStack().execute(viewer.getContents().getCommand(
				new CreateViewAndElementRequest(App_producer_ctrElementTypes.For_1002, PreferencesHint.USE_DEFAULTS)));
		Display.getDefault().asyncExec(() -> RelationSign.getRelationSign().setRelationToNull());
		InsertedIfDeleteUndoTest.settle();
		for (Object edge : diagram.getEdges()) {
			EditPart part = (EditPart) viewer.getEditPartRegistry().get(edge);
			if (((RelationEditPart) part).getSource().getParent() instanceof ForForCompartmentEditPart) {
				return (RelationEditPart) part;
			}
		}
		return null;
	}

	/** The palette's tool of the label, as the business logic editor's palette has it. */
	private static Tool tool(String label) {
		PaletteRoot palette = new PaletteRoot();
		new App_producer_ctrPaletteFactory().fillPalette(palette, "biz");
		for (Object group : palette.getChildren()) {
			for (Object entry : ((PaletteContainer) group).getChildren()) {
				if (label.equals(((ToolEntry) entry).getLabel())) return ((ToolEntry) entry).createTool();
			}
		}
		return null;
	}

	private static MouseEvent mouse(DiagramGraphicalViewer viewer, Point at) {
		Event event = new Event();
		event.widget = viewer.getControl();
		event.display = Display.getDefault();
		event.x = at.x;
		event.y = at.y;
		event.button = 1;
		return new MouseEvent(event);
	}

	private static void views(View parent, Object element, List<View> views) {
		for (Object child : parent.getChildren()) {
			if (((View) child).getElement() == element) views.add((View) child);
			views((View) child, element, views);
		}
	}
}
