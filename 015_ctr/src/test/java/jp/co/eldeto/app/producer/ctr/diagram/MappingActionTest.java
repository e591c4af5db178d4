package jp.co.eldeto.app.producer.ctr.diagram;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import jp.co.eldeto.app.producer.core.model.ctr.CtrFactory;
import jp.co.eldeto.app.producer.ctr.diagram.custom.edit.mapping.MappingAction;
import jp.co.eldeto.app.producer.ctr.diagram.edit.parts.BreakEditPart;
import jp.co.eldeto.app.producer.ctr.diagram.edit.parts.DaoComponentElementEditPart;
import jp.co.eldeto.app.producer.ctr.diagram.edit.parts.FunctionComponentElementEditPart;

import org.eclipse.emf.ecore.EObject;
import org.eclipse.gmf.runtime.notation.Node;
import org.eclipse.gmf.runtime.notation.NotationFactory;
import org.eclipse.jface.action.Action;
import org.eclipse.jface.viewers.StructuredSelection;
import org.junit.Test;

/**
 * The mapping action (popup on the diagram's nodes) is offered for an element that has an
 * interface to map: not for break, and not for a function element that refers to no component.
 */
public class MappingActionTest {

	private static Node node(EObject element) {
		Node node = NotationFactory.eINSTANCE.createNode();
		node.setElement(element);
		return node;
	}

	private static boolean enabledFor(Object editPart) {
		// Action is abstract, so an empty subclass stands in for the popup's action.
		Action action = new Action() {
		};
		// Enabled first, so a false result can only come from selectionChanged turning it off.
		action.setEnabled(true);
		new MappingAction().selectionChanged(action, new StructuredSelection(editPart));
		return action.isEnabled();
	}

	@Test
	public void mappingIsOfferedOnlyForElementsWithAnInterfaceToMap() {
		assertTrue(enabledFor(new DaoComponentElementEditPart(node(CtrFactory.eINSTANCE.createDaoComponentElement()))));
		assertFalse(enabledFor(new BreakEditPart(node(CtrFactory.eINSTANCE.createBreak()))));
		// A function element made without a component has no interface to map, so the action must
		// be disabled.
		assertFalse(enabledFor(new FunctionComponentElementEditPart(
				node(CtrFactory.eINSTANCE.createFunctionComponentElement()))));
	}
}
