package jp.co.eldeto.app.producer.ctr.diagram;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.util.Collections;

import jp.co.eldeto.app.producer.core.model.ctr.Sign;
import jp.co.eldeto.app.producer.ctr.diagram.custom.util.RelationSign;
import jp.co.eldeto.app.producer.ctr.diagram.edit.parts.ForForCompartmentEditPart;
import jp.co.eldeto.app.producer.ctr.diagram.edit.parts.RelationEditPart;
import jp.co.eldeto.app.producer.ctr.diagram.providers.App_producer_ctrElementTypes;

import org.eclipse.gef.EditPart;
import org.eclipse.gef.commands.CompoundCommand;
import org.eclipse.gmf.runtime.diagram.ui.editparts.IGraphicalEditPart;
import org.eclipse.gmf.runtime.diagram.ui.parts.DiagramGraphicalViewer;
import org.eclipse.gmf.runtime.diagram.ui.requests.EditCommandRequestWrapper;
import org.eclipse.gmf.runtime.emf.type.core.requests.DestroyElementRequest;
import org.eclipse.gmf.runtime.emf.core.GMFEditingDomainFactory;
import org.eclipse.gmf.runtime.notation.Diagram;
import org.eclipse.gmf.runtime.notation.Edge;
import org.eclipse.gmf.runtime.notation.View;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Shell;
import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * Two fors following each other in a for's body, selected (the second one first) and deleted from
 * the model (each selected part's command to destroy its element, in selection order), leave the
 * body's start mark joined to its end mark and no other arrow made: though the flow's end was
 * selected before and its delete asked for, and though the fors' own body marks go with them.
 */
public class App_producer_ctrBaseItemSemanticEditPolicyTest {

	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	private Shell shell;

	@BeforeClass
	public static void platform() throws Exception {
		ForBodyInsertTest.platform();
	}

	@After
	public void close() {
		// The relation sign is shared through getRelationSign(), so it is cleared after each test
		// so the next one does not start with this test's relation.
		RelationSign.getRelationSign().setRelationToNull();
		if (shell != null) shell.dispose();
	}

	@Test
	public void twoForsDeletedTogetherLeaveTheBodyMarksJoined() throws Exception {
		Diagram diagram = BizWizardFileTest.wizardFile(new File(tmp.getRoot(), "Order.biz"));
		// The commands executed below need an editing domain on the diagram's resource set.
		GMFEditingDomainFactory.INSTANCE.createEditingDomain(diagram.eResource().getResourceSet());
		shell = new Shell(Display.getDefault());
		DiagramGraphicalViewer viewer = InsertedIfDeleteUndoTest.open(shell, diagram);
		InsertedIfDeleteUndoTest.insert(viewer.getContents(), diagram.getEdges().get(0), App_producer_ctrElementTypes.For_1002);
		EditPart start = null;
		for (Object edge : diagram.getEdges()) {
			RelationEditPart part = (RelationEditPart) viewer.getEditPartRegistry().get(edge);
			// After one for is inserted, only the body's start mark has a source inside a for's
			// compartment.
			if (part.getSource().getParent() instanceof ForForCompartmentEditPart) start = part.getSource();
		}
		EditPart body = start.getParent();
		View startView = (View) start.getModel();
		InsertedIfDeleteUndoTest.insert(body, startView.getSourceEdges().get(0), App_producer_ctrElementTypes.For_2001);
		// Each insert goes on the start mark's outgoing arrow, so both fors land between the start
		// and end marks.
		InsertedIfDeleteUndoTest.insert(body, startView.getSourceEdges().get(0), App_producer_ctrElementTypes.For_2001);
		View first = ((Edge) startView.getSourceEdges().get(0)).getTarget();
		View second = ((Edge) first.getSourceEdges().get(0)).getTarget();
		// The body holds its start mark, the two fors and its end mark.
		assertEquals(4, ((View) body.getModel()).getChildren().size());

		// the flow's end selected: the Delete menu asks for its command, which is not run
		EditPart end = (EditPart) viewer.getEditPartRegistry().get(((Edge) ((View) start.getParent().getParent().getModel()).getSourceEdges().get(0)).getTarget());
		viewer.select(end);
		// The command is only asked for and dropped, not run, as the Delete menu does while the
		// end is selected; the model must stay unchanged by it.
		end.getCommand(destroy(end));

		viewer.select((EditPart) viewer.getEditPartRegistry().get(second));
		// The second for is selected before the first, so the compound command destroys them in
		// that order.
		viewer.appendSelection((EditPart) viewer.getEditPartRegistry().get(first));
		// the selection's delete from the model: each selected part's command to destroy its element,
		// in selection order
		CompoundCommand command = new CompoundCommand();
		for (Object part : viewer.getSelectedEditParts()) {
			command.add(((EditPart) part).getCommand(destroy((EditPart) part)));
		}
		viewer.getEditDomain().getCommandStack().execute(command);
		InsertedIfDeleteUndoTest.settle();

		// Only the body's start and end marks remain.
		assertEquals(2, ((View) body.getModel()).getChildren().size());
		// start -> for -> end; the body's start mark -> its end mark
		assertEquals(2 + 1, diagram.getEdges().size());
		assertEquals(1, startView.getSourceEdges().size());
		// The start mark's single arrow leads to a Sign, which is the body's end mark.
		assertTrue(((Edge) startView.getSourceEdges().get(0)).getTarget().getElement() instanceof Sign);
	}

	/** The request to destroy the part's element, as Delete from Model sends it. */
	private static EditCommandRequestWrapper destroy(EditPart part) {
		return new EditCommandRequestWrapper(new DestroyElementRequest(
				((IGraphicalEditPart) part).getEditingDomain(), false), Collections.EMPTY_MAP);
	}
}
