package jp.co.eldeto.app.producer.core.model.process.impl;

import jp.co.eldeto.app.producer.core.model.process.ProcessPackage;
import jp.co.eldeto.app.producer.core.model.process.SoapService;

import org.eclipse.emf.ecore.EClass;

/**
 * <!-- begin-user-doc -->
 * An implementation of the model object '<em><b>Soap Service</b></em>'.
 * <!-- end-user-doc -->
 *
 * @generated
 */
public class SoapServiceImpl extends ServiceArchitectureImpl implements SoapService {
	protected SoapServiceImpl() {
		super();
	}

	@Override
	protected EClass eStaticClass() {
		return ProcessPackage.Literals.SOAP_SERVICE;
	}

} //SoapServiceImpl
