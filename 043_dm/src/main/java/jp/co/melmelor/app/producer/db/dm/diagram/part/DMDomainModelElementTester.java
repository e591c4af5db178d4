package jp.co.melmelor.app.producer.db.dm.diagram.part;

import jp.co.melmelor.app.producer.db.dm.dmPackage;

import org.eclipse.core.expressions.PropertyTester;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EObject;

/**
 * Property tester that answers true for any EObject whose exact EClass is one of the model classes
 * listed below; the property name, arguments and expected value are ignored.
 */
public class DMDomainModelElementTester extends PropertyTester {

	public boolean test(Object receiver, String method, Object[] args, Object expectedValue) {
		// Non-EObject receivers, including null, never match.
		if (false == receiver instanceof EObject) {
			return false;
		}
		EObject eObject = (EObject) receiver;
		EClass eClass = eObject.eClass();
		// Checks use identity on the EClass, not isSuperTypeOf, so a subclass matches only if it
		// is listed itself.
		if (eClass == dmPackage.eINSTANCE.getEntity()) {
			return true; // instance of Entity
		} 
		if (eClass == dmPackage.eINSTANCE.getRelationship()) {
			return true; // instance of Relationship
		} 
		if (eClass == dmPackage.eINSTANCE.getColumn()) {
			return true; // instance of Column
		} 
		if (eClass == dmPackage.eINSTANCE.getNamedItem()) {
			return true; // instance of NamedItem
		} 
		if (eClass == dmPackage.eINSTANCE.getDataModelDiagram()) {
			return true; // instance of DataModelDiagram
		} 
		if (eClass == dmPackage.eINSTANCE.getDependentRelationship()) {
			return true; // instance of DependentRelationship
		} 
		if (eClass == dmPackage.eINSTANCE.getIndependentRelationship()) {
			return true; // instance of IndependentRelationship
		} 
		if (eClass == dmPackage.eINSTANCE.getManyToManyRelationship()) {
			return true; // instance of ManyToManyRelationship
		} 
		if (eClass == dmPackage.eINSTANCE.getSubrelationship()) {
			return true; // instance of Subrelationship
		} 
		if (eClass == dmPackage.eINSTANCE.getSubEntity()) {
			return true; // instance of SubEntity
		} 
		if (eClass == dmPackage.eINSTANCE.getBaseRelationship()) {
			return true; // instance of BaseRelationship
		} 
		if (eClass == dmPackage.eINSTANCE.getView()) {
			return true; // instance of View
		} 
		if (eClass == dmPackage.eINSTANCE.getReference()) {
			return true; // instance of Reference
		} 
		if (eClass == dmPackage.eINSTANCE.getViewColumn()) {
			return true; // instance of ViewColumn
		} 
		if (eClass == dmPackage.eINSTANCE.getViewReference()) {
			return true; // instance of ViewReference
		}

		// Any other EClass, including one from a different package, fails the test.
		return false;
	}
}
