package jp.co.eldeto.app.producer.process.batch.diagram.part;

import jp.co.eldeto.app.producer.core.model.process.ProcessPackage;

import org.eclipse.core.expressions.PropertyTester;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EObject;

/**
 * @generated
 */
public class App_producer_processDomainModelElementTester extends
		PropertyTester {

	/**
	 * @generated
	 */
	public boolean test(Object receiver, String method, Object[] args,
			Object expectedValue) {
		if (false == receiver instanceof EObject) {
			return false;
		}
		EObject eObject = (EObject) receiver;
		EClass eClass = eObject.eClass();
		if (eClass == ProcessPackage.eINSTANCE.getAbstractComponent()) {
			return true;
		}
		if (eClass == ProcessPackage.eINSTANCE.getAbstractElement()) {
			return true;
		}
		if (eClass == ProcessPackage.eINSTANCE.getDirectedEdge()) {
			return true;
		}
		if (eClass == ProcessPackage.eINSTANCE.getStartElement()) {
			return true;
		}
		if (eClass == ProcessPackage.eINSTANCE.getEndElement()) {
			return true;
		}
		if (eClass == ProcessPackage.eINSTANCE.getCtrElement()) {
			return true;
		}
		if (eClass == ProcessPackage.eINSTANCE.getBatchComponent()) {
			return true;
		}
		if (eClass == ProcessPackage.eINSTANCE.getEventComponent()) {
			return true;
		}
		return false;
	}

}
