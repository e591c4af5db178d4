/*
 * Creates the four model types of this package; eINSTANCE is obtained once through
 * FcFactoryImpl.init when this interface is first used.
 */
package jp.co.eldeto.app.producer.core.model.fc;

import jp.co.eldeto.app.producer.core.model.fc.impl.FcFactoryImpl;

import org.eclipse.emf.ecore.EFactory;

public interface FcFactory extends EFactory {
	FcFactory eINSTANCE = FcFactoryImpl.init();
	
	FunctionComponent createFunctionComponent();
	FCException createFCException();
	CRUDDescription createCRUDDescription();
	Table createTable();
	
	FcPackage getFcPackage();
}
