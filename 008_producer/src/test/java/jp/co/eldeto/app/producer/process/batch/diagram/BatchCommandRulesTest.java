package jp.co.eldeto.app.producer.process.batch.diagram;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import jp.co.eldeto.app.producer.core.model.process.AbstractElement;
import jp.co.eldeto.app.producer.core.model.process.CtrElement;
import jp.co.eldeto.app.producer.core.model.process.DirectedEdge;
import jp.co.eldeto.app.producer.core.model.process.EndElement;
import jp.co.eldeto.app.producer.core.model.process.BatchComponent;
import jp.co.eldeto.app.producer.core.model.process.ProcessFactory;
import jp.co.eldeto.app.producer.core.model.process.StartElement;
import jp.co.eldeto.app.producer.process.batch.diagram.edit.commands.DirectedEdgeReorientCommand;

import org.eclipse.emf.ecore.EObject;
import org.eclipse.gmf.runtime.emf.type.core.requests.ReorientRelationshipRequest;
import org.junit.Before;
import org.junit.Test;

/**
 * The rules of the batch diagram's reconnect command: where an edge may be reconnected.
 */
public class BatchCommandRulesTest {

	private BatchComponent component;
	private StartElement start;
	private CtrElement ctr1;
	private CtrElement ctr2;
	private EndElement end;
	private DirectedEdge startToCtr1;
	private DirectedEdge ctr1ToEnd;

	/**
	 * Each test starts from start → ctr1 → end, with ctr2 in the component but on no edge, so ctr2
	 * is the free element the rules accept.
	 */
	@Before
	public void flow() {
		component = ProcessFactory.eINSTANCE.createBatchComponent();
		start = ProcessFactory.eINSTANCE.createStartElement();
		ctr1 = ProcessFactory.eINSTANCE.createCtrElement();
		ctr2 = ProcessFactory.eINSTANCE.createCtrElement();
		end = ProcessFactory.eINSTANCE.createEndElement();
		component.getElements().add(start);
		component.getElements().add(ctr1);
		component.getElements().add(ctr2);
		component.getElements().add(end);
		startToCtr1 = edge(start, ctr1);
		ctr1ToEnd = edge(ctr1, end);
	}

	/**
	 * Sets both ends on the edge and on the elements; source and target must be AbstractElements,
	 * or the casts throw.
	 */
	private DirectedEdge edge(EObject source, EObject target) {
		DirectedEdge edge = ProcessFactory.eINSTANCE.createDirectedEdge();
		edge.setEdgeSource((AbstractElement) source);
		edge.setEdgeTarget((AbstractElement) target);
		// the elements' sources/targets are the edges' opposite ends (002's model classes do not keep them)
		((AbstractElement) source).getSources().add(edge);
		((AbstractElement) target).getTargets().add(edge);
		component.getEdges().add(edge);
		return edge;
	}

	/**
	 * The end being replaced is read from the edge by direction. Only canExecute is asked; the
	 * command is never executed, so the flow stays as built.
	 */
	private boolean canReorient(DirectedEdge edge, EObject newEnd, int direction) {
		EObject oldEnd = direction == ReorientRelationshipRequest.REORIENT_SOURCE ? edge.getEdgeSource() : edge.getEdgeTarget();
		ReorientRelationshipRequest request = new ReorientRelationshipRequest(null, edge, newEnd, oldEnd, direction);
		request.setLabel("Reorient");
		return new DirectedEdgeReorientCommand(request).canExecute();
	}

	@Test
	public void reconnectingTargetsFollowTheFlowRules() {
		// a free controller takes the edge
		assertTrue(canReorient(startToCtr1, ctr2, ReorientRelationshipRequest.REORIENT_TARGET));
		// nothing ends at the start; the start does not lead straight to the end
		assertFalse(canReorient(startToCtr1, start, ReorientRelationshipRequest.REORIENT_TARGET));
		assertFalse(canReorient(startToCtr1, end, ReorientRelationshipRequest.REORIENT_TARGET));
		// a controller has one incoming edge; an edge does not come back to its source
		assertFalse(canReorient(ctr1ToEnd, ctr1, ReorientRelationshipRequest.REORIENT_TARGET));
	}

	@Test
	public void reconnectingSourcesFollowTheFlowRules() {
		// nothing starts at the end; the start has one outgoing edge already
		assertFalse(canReorient(ctr1ToEnd, end, ReorientRelationshipRequest.REORIENT_SOURCE));
		assertFalse(canReorient(ctr1ToEnd, start, ReorientRelationshipRequest.REORIENT_SOURCE));
		// ctr2 has no outgoing edge yet, so it may become the source.
		assertTrue(canReorient(ctr1ToEnd, ctr2, ReorientRelationshipRequest.REORIENT_SOURCE));
	}
}
