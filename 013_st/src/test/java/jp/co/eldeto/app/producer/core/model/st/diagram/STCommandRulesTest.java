package jp.co.eldeto.app.producer.core.model.st.diagram;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import jp.co.eldeto.app.producer.core.model.st.DirectedEdgeElement;
import jp.co.eldeto.app.producer.core.model.st.EndElement;
import jp.co.eldeto.app.producer.core.model.st.MenuElement;
import jp.co.eldeto.app.producer.core.model.st.RequestControllerElement;
import jp.co.eldeto.app.producer.core.model.st.ScreenTransitionComponent;
import jp.co.eldeto.app.producer.core.model.st.ScreenTransitionElement;
import jp.co.eldeto.app.producer.core.model.st.StFactory;
import jp.co.eldeto.app.producer.core.model.st.StartElement;
import jp.co.eldeto.app.producer.core.model.st.ViewElement;
import jp.co.eldeto.app.producer.core.model.st.diagram.edit.commands.ControllerToViewDirectedEdgeElementCreateCommand;
import jp.co.eldeto.app.producer.core.model.st.diagram.edit.commands.DirectedEdgeElementCreateCommand;
import jp.co.eldeto.app.producer.core.model.st.diagram.edit.commands.SubmitToControllerDirectedEdgeElementCreateCommand;
import jp.co.eldeto.app.producer.core.model.st.diagram.edit.commands.ToEndEdgeElementCreateCommand;
import jp.co.eldeto.app.producer.core.model.st.diagram.edit.commands.ToEndEdgeElementReorientCommand;

import org.eclipse.emf.ecore.EObject;
import org.eclipse.gmf.runtime.emf.type.core.requests.CreateRelationshipRequest;
import org.eclipse.gmf.runtime.emf.type.core.requests.ReorientRelationshipRequest;
import org.junit.Before;
import org.junit.Test;

/**
 * The rules of the screen-transition diagram's connection commands: which element kinds an edge
 * may join, how many edges an element takes, where an edge may be reconnected.
 */
public class STCommandRulesTest {

	private final StFactory st = StFactory.eINSTANCE;
	private ScreenTransitionComponent component;
	private StartElement start;
	private ViewElement view1;
	private ViewElement view2;
	private RequestControllerElement ctr;
	private MenuElement menu;
	private EndElement end;

	/**
	 * Each test gets a fresh component with one element of each kind and two views, so edge counts
	 * start at zero.
	 */
	@Before
	public void screens() {
		component = st.createScreenTransitionComponent();
		start = add(st.createStartElement());
		view1 = add(st.createViewElement());
		view2 = add(st.createViewElement());
		ctr = add(st.createRequestControllerElement());
		menu = add(st.createMenuElement());
		end = add(st.createEndElement());
	}

	private <T extends ScreenTransitionElement> T add(T element) {
		component.getElements().add(element);
		return element;
	}

	/**
	 * Wires the edge into the component as a drawn transition would be, so the create commands'
	 * count checks see it.
	 */
	private DirectedEdgeElement edge(DirectedEdgeElement edge, ScreenTransitionElement source, ScreenTransitionElement target) {
		edge.setSource(source);
		edge.setTarget(target);
		component.getEdges().add(edge);
		return edge;
	}

	/**
	 * There is no editing domain and no element type: these commands are only asked canExecute,
	 * never run.
	 */
	private static CreateRelationshipRequest request(EObject source, EObject target) {
		CreateRelationshipRequest request = new CreateRelationshipRequest(null, source, target, null);
		request.setLabel("Create");
		return request;
	}

	@Test
	public void edgesJoinOnlyTheKindsTheirEndsAccept() {
		assertTrue(new ToEndEdgeElementCreateCommand(request(view1, end), view1, end).canExecute());
		// nothing leaves the end; the start does not lead straight to the end
		assertFalse(new ToEndEdgeElementCreateCommand(request(end, view1), end, view1).canExecute());
		assertFalse(new ToEndEdgeElementCreateCommand(request(start, end), start, end).canExecute());
		assertTrue(new ControllerToViewDirectedEdgeElementCreateCommand(request(ctr, view1), ctr, view1).canExecute());
		assertFalse(new ControllerToViewDirectedEdgeElementCreateCommand(request(ctr, menu), ctr, menu).canExecute());
		// the component itself is no end of an edge; an element outside a component has nowhere to keep it
		assertFalse(new DirectedEdgeElementCreateCommand(request(component, view1), component, view1).canExecute());
		ViewElement loose = st.createViewElement();
		assertFalse(new DirectedEdgeElementCreateCommand(request(loose, view1), loose, view1).canExecute());
	}

	@Test
	public void startLeadsOnceAndAControllerIsEnteredOnce() {
		assertTrue(new DirectedEdgeElementCreateCommand(request(start, view1), start, view1).canExecute());
		edge(st.createDirectedEdgeElement(), start, view1);
		// The start already has its one outgoing edge, so a second one is refused whatever the
		// target.
		assertFalse(new DirectedEdgeElementCreateCommand(request(start, view2), start, view2).canExecute());

		assertTrue(new SubmitToControllerDirectedEdgeElementCreateCommand(request(view1, ctr), view1, ctr).canExecute());
		edge(st.createSubmitToControllerDirectedEdgeElement(), view1, ctr);
		// The controller already has an incoming submit edge from the first view.
		assertFalse(new SubmitToControllerDirectedEdgeElementCreateCommand(request(view2, ctr), view2, ctr).canExecute());
		// a view takes any number of edges
		assertTrue(new DirectedEdgeElementCreateCommand(request(view2, view1), view2, view1).canExecute());
	}

	@Test
	public void reconnectingFollowsTheSameRules() {
		DirectedEdgeElement toEnd = edge(st.createToEndEdgeElement(), view1, end);
		// Only the end of the existing edge is moved here; the edge's kind stays ToEndEdgeElement.
		assertTrue(canReorient(toEnd, view2, ReorientRelationshipRequest.REORIENT_TARGET));
		// The start never takes an incoming edge.
		assertFalse(canReorient(toEnd, start, ReorientRelationshipRequest.REORIENT_TARGET));
		// a view may lead to itself, no other element may
		assertTrue(canReorient(toEnd, view1, ReorientRelationshipRequest.REORIENT_TARGET));
		// Moving the source to the start would make the start lead straight to the end, refused as
		// at creation.
		assertFalse(canReorient(toEnd, start, ReorientRelationshipRequest.REORIENT_SOURCE));
		assertTrue(canReorient(toEnd, ctr, ReorientRelationshipRequest.REORIENT_SOURCE));
	}

	/**
	 * Always asks the ToEnd reorient command, whatever the edge's kind; the old end is read from
	 * the side being moved.
	 */
	private static boolean canReorient(DirectedEdgeElement edge, EObject newEnd, int direction) {
		EObject oldEnd = direction == ReorientRelationshipRequest.REORIENT_SOURCE ? edge.getSource() : edge.getTarget();
		ReorientRelationshipRequest request = new ReorientRelationshipRequest(null, edge, newEnd, oldEnd, direction);
		request.setLabel("Reorient");
		return new ToEndEdgeElementReorientCommand(request).canExecute();
	}
}
