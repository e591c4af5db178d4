/*
 * Creates instances of the four model classes, either directly through the typed create methods or
 * by EClass in create, which maps the classifier ID from FcPackage to the matching method.
 */
package jp.co.eldeto.app.producer.core.model.fc.impl;

import jp.co.eldeto.app.producer.core.model.fc.CRUDDescription;
import jp.co.eldeto.app.producer.core.model.fc.FCException;
import jp.co.eldeto.app.producer.core.model.fc.FcFactory;
import jp.co.eldeto.app.producer.core.model.fc.FcPackage;
import jp.co.eldeto.app.producer.core.model.fc.FunctionComponent;
import jp.co.eldeto.app.producer.core.model.fc.Table;

import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EPackage;
import org.eclipse.emf.ecore.impl.EFactoryImpl;
import org.eclipse.emf.ecore.plugin.EcorePlugin;

public class FcFactoryImpl extends EFactoryImpl implements FcFactory {
	public static FcFactory init() {
		try {
			// Reuses a factory already registered for the package namespace URI; a failed lookup
			// is logged and, like a missing one, falls back to a new instance.
			FcFactory theFcFactory =  (FcFactory)EPackage.Registry.INSTANCE.getEFactory(FcPackage.eNS_URI);
			if(theFcFactory != null) {
				return theFcFactory;
			}
		} catch(Exception exception) {
			EcorePlugin.INSTANCE.log(exception);
		}
		return new FcFactoryImpl();
	}
	
	public EObject create(EClass eClass) {
		// Classifier IDs 0 to 3 select the class; any other ID raises IllegalArgumentException
		// naming the class.
		switch(eClass.getClassifierID()) {
			case FcPackage.FUNCTION_COMPONENT: {
				return createFunctionComponent();
			}
			case FcPackage.FC_EXCEPTION: {
				return createFCException();
			}
			case FcPackage.CRUD_DESCRIPTION: {
				return createCRUDDescription();
			}
			case FcPackage.TABLE: {
				return createTable();
			}
			default: {
				throw new IllegalArgumentException("The class '" + eClass.getName() + "' is not a valid classifier");
			}
		}
	}
	
	public FunctionComponent createFunctionComponent() {
		final FunctionComponentImpl functionComponent = new FunctionComponentImpl();
		return functionComponent;
	}
	
	public FCException createFCException() {
		final FCExceptionImpl fcException = new FCExceptionImpl();
		return fcException;
	}
	
	public CRUDDescription createCRUDDescription() {
		final CRUDDescriptionImpl crudDescription = new CRUDDescriptionImpl();
		return crudDescription;
	}
	
	public Table createTable() {
		final TableImpl table = new TableImpl();
		return table;
	}
	
	public FcPackage getFcPackage() {
		// Returns the package this factory is attached to, cast to FcPackage.
		return (FcPackage)getEPackage();
	}
	
	/**
	 * Static shortcut returning the package singleton rather than this factory's own package.
	 */
	@Deprecated
	public static FcPackage getPackage() {
		return FcPackage.eINSTANCE;
	}
}
