package jp.co.eldeto.app.producer.process.soap.custom.policy;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import jp.co.eldeto.app.producer.process.soap.diagram.edit.parts.CtrElementEditPart;
import jp.co.eldeto.app.producer.process.soap.diagram.edit.parts.EndElementEditPart;
import jp.co.eldeto.app.producer.process.soap.diagram.edit.parts.SoapServiceEditPart;
import jp.co.eldeto.app.producer.process.soap.diagram.edit.parts.StartElementEditPart;

import org.eclipse.gmf.runtime.notation.NotationFactory;
import org.eclipse.jface.viewers.StructuredSelection;
import org.junit.Test;

/**
 * Which diagram selections the SOAP diagram's popup contributions apply to: the start element, an
 * end element lying directly on the diagram, and a multiple selection holding one of them.
 */
public class PopupMenuContributionPolicyTest {

	private final PopupMenuContributionPolicy policy = new PopupMenuContributionPolicy();

	@Test
	public void appliesToStartAndToEndElementsOnTheDiagramOnly() {
		SoapServiceEditPart diagram = new SoapServiceEditPart(NotationFactory.eINSTANCE.createDiagram());
		// No parent is set here, so a start element applies wherever it sits.
		StartElementEditPart start = new StartElementEditPart(NotationFactory.eINSTANCE.createNode());
		EndElementEditPart endOnDiagram = new EndElementEditPart(NotationFactory.eINSTANCE.createNode());
		// Only the end element whose parent is the diagram part is meant to apply. The same part
		// type under a controller element must not.
		endOnDiagram.setParent(diagram);
		CtrElementEditPart ctr = new CtrElementEditPart(NotationFactory.eINSTANCE.createNode());
		EndElementEditPart nestedEnd = new EndElementEditPart(NotationFactory.eINSTANCE.createNode());
		nestedEnd.setParent(ctr);

		assertTrue(policy.appliesTo(new StructuredSelection(start), null));
		assertTrue(policy.appliesTo(new StructuredSelection(endOnDiagram), null));
		assertFalse(policy.appliesTo(new StructuredSelection(nestedEnd), null));
		assertFalse(policy.appliesTo(new StructuredSelection(ctr), null));
		// several parts: one start or end element is enough
		assertTrue(policy.appliesTo(new StructuredSelection(new Object[] { ctr, nestedEnd }), null));
		// An empty selection holds no start or end element, so it must not apply.
		assertFalse(policy.appliesTo(StructuredSelection.EMPTY, null));
	}
}
