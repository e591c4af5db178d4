package jp.co.eldeto.app.producer.ctr.diagram;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import jp.co.eldeto.app.producer.core.model.ctr.BizProcessControllerComponent;
import jp.co.eldeto.app.producer.core.model.ctr.CtrFactory;
import jp.co.eldeto.app.producer.core.model.ctr.EnderElement;
import jp.co.eldeto.app.producer.core.model.ctr.Relation;
import jp.co.eldeto.app.producer.core.model.ctr.StarterElement;
import jp.co.eldeto.app.producer.ctr.diagram.edit.commands.RelationCreateCommand;
import jp.co.eldeto.app.producer.ctr.diagram.edit.commands.RelationReorientCommand;

import org.eclipse.emf.ecore.EObject;
import org.eclipse.gmf.runtime.emf.type.core.requests.CreateRelationshipRequest;
import org.eclipse.gmf.runtime.emf.type.core.requests.ReorientRelationshipRequest;
import org.junit.Test;

/**
 * The rules of the relation commands: a relation joins two controller elements of one component,
 * and is moved only onto another controller element.
 */
public class RelationCommandsTest {

	private static CreateRelationshipRequest create(EObject source, EObject target) {
		// The request carries the label; the null arguments are left unset and the commands below
		// still answer canExecute.
		CreateRelationshipRequest request = new CreateRelationshipRequest(null, source, target, null);
		request.setLabel("Create Relation");
		return request;
	}

	/**
	 * Moves only the target end, from oldEnd to newEnd; the relation's source stays where it is.
	 */
	private static ReorientRelationshipRequest reorientTarget(Relation relation, EObject newEnd, EObject oldEnd) {
		ReorientRelationshipRequest request = new ReorientRelationshipRequest(null, relation, newEnd, oldEnd,
				ReorientRelationshipRequest.REORIENT_TARGET);
		request.setLabel("Reorient Relation");
		return request;
	}

	@Test
	public void relationIsCreatedOnlyBetweenElementsOfAComponent() {
		BizProcessControllerComponent component = CtrFactory.eINSTANCE.createBizProcessControllerComponent();
		StarterElement starter = CtrFactory.eINSTANCE.createStarterElement();
		EnderElement ender = CtrFactory.eINSTANCE.createEnderElement();
		component.getElements().add(starter);
		component.getElements().add(ender);

		RelationCreateCommand command = new RelationCreateCommand(
				create(starter, ender), starter, ender);
		assertTrue(command.canExecute());
		// The relation's container is the component that holds the source, here the one holding
		// both ends.
		assertSame(component, command.getContainer());

		// A source outside any component has no container to hold the relation.
		StarterElement loose = CtrFactory.eINSTANCE.createStarterElement();
		assertFalse(new RelationCreateCommand(create(loose, ender), loose, ender)
				.canExecute());
		// A component is no controller element.
		assertFalse(new RelationCreateCommand(create(component, ender),
				component, ender).canExecute());
	}

	@Test
	public void relationIsReorientedOnlyOntoAControllerElement() {
		BizProcessControllerComponent component = CtrFactory.eINSTANCE.createBizProcessControllerComponent();
		StarterElement starter = CtrFactory.eINSTANCE.createStarterElement();
		EnderElement ender = CtrFactory.eINSTANCE.createEnderElement();
		EnderElement other = CtrFactory.eINSTANCE.createEnderElement();
		component.getElements().add(starter);
		component.getElements().add(ender);
		component.getElements().add(other);
		Relation relation = CtrFactory.eINSTANCE.createRelation();
		relation.setSource(starter);
		relation.setTarget(ender);
		// The relation sits in the component's mappings; the loose relation below differs only in
		// lacking that.
		component.getMappings().add(relation);

		// Retargeting onto another element of the same component is allowed.
		assertTrue(new RelationReorientCommand(reorientTarget(relation, other, ender)).canExecute());
		// The component itself is no controller element, so it cannot become an end.
		assertFalse(new RelationReorientCommand(reorientTarget(relation, component, ender)).canExecute());
		// A relation outside a component is not moved.
		Relation loose = CtrFactory.eINSTANCE.createRelation();
		loose.setSource(starter);
		loose.setTarget(ender);
		assertFalse(new RelationReorientCommand(reorientTarget(loose, other, ender)).canExecute());
	}
}
