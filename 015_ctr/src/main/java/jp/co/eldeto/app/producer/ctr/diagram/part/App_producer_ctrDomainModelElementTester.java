package jp.co.eldeto.app.producer.ctr.diagram.part;

import jp.co.eldeto.app.producer.core.model.ctr.CtrPackage;

import org.eclipse.core.expressions.PropertyTester;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EObject;

/**
 * Tests whether the receiver is an element of the ctr domain model.
 * 
 * @generated
 */
public class App_producer_ctrDomainModelElementTester extends PropertyTester {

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
		if(eClass == CtrPackage.eINSTANCE.getBizProcessControllerComponent())
			return true;
		if(eClass == CtrPackage.eINSTANCE.getBizProcessControllerElement())
			return true;
		if(eClass == CtrPackage.eINSTANCE.getStarterElement())
			return true;
		if(eClass == CtrPackage.eINSTANCE.getEnderElement())
			return true;
		if(eClass == CtrPackage.eINSTANCE.getFunctionComponentElement())
			return true;
		if(eClass == CtrPackage.eINSTANCE.getBizProcessControllerComponentElement())
			return true;
		if(eClass == CtrPackage.eINSTANCE.getControl())
			return true;
		if(eClass == CtrPackage.eINSTANCE.getExpression())
			return true;
		if(eClass == CtrPackage.eINSTANCE.getFor())
			return true;
		if(eClass == CtrPackage.eINSTANCE.getElseIF())
			return true;
		if(eClass == CtrPackage.eINSTANCE.getFinally())
			return true;
		if(eClass == CtrPackage.eINSTANCE.getWhile())
			return true;
		if(eClass == CtrPackage.eINSTANCE.getElse())
			return true;
		if(eClass == CtrPackage.eINSTANCE.getTRY())
			return true;
		if(eClass == CtrPackage.eINSTANCE.getCatch())
			return true;
		if(eClass == CtrPackage.eINSTANCE.getConditioned())
			return true;
		if(eClass == CtrPackage.eINSTANCE.getIF())
			return true;
		if(eClass == CtrPackage.eINSTANCE.getSign())
			return true;
		if(eClass == CtrPackage.eINSTANCE.getDaoComponentElement())
			return true;
		if(eClass == CtrPackage.eINSTANCE.getGroup())
			return true;
		if(eClass == CtrPackage.eINSTANCE.getItemDefine())
			return true;
		if(eClass == CtrPackage.eINSTANCE.getRelation())
			return true;
		return false;
	}

}
