package jp.co.eldeto.app.producer.core.model.ifm.impl;

import jp.co.eldeto.app.producer.core.model.ifm.IfmPackage;
import jp.co.eldeto.app.producer.core.model.ifm.OutputPort;

import org.eclipse.emf.ecore.EClass;

/**
 * <!-- begin-user-doc -->
 * An implementation of the model object '<em><b>Output Port</b></em>'.
 * <!-- end-user-doc -->
 *
 * @generated
 */
public class OutputPortImpl extends InterfacePortImpl implements OutputPort {
	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	protected OutputPortImpl() {
		super();
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	@Override
	protected EClass eStaticClass() {
		return IfmPackage.Literals.OUTPUT_PORT;
	}

} //OutputPortImpl
