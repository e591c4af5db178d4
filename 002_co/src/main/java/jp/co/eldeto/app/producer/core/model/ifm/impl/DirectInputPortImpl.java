package jp.co.eldeto.app.producer.core.model.ifm.impl;

import jp.co.eldeto.app.producer.core.model.ifm.DirectInputPort;
import jp.co.eldeto.app.producer.core.model.ifm.IfmPackage;

import org.eclipse.emf.ecore.EClass;

/**
 * <!-- begin-user-doc -->
 * An implementation of the model object '<em><b>Direct Input Port</b></em>'.
 * <!-- end-user-doc -->
 *
 */
public class DirectInputPortImpl extends InterfacePortImpl implements DirectInputPort {
	/**
	 * <!-- begin-user-doc -->
	 * The default constructor for object '<em><b>Direct Input Port</b></em>'.
	 * <!-- end-user-doc -->
	 *
	 */
	protected DirectInputPortImpl() {
		super();
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	@Override
	protected EClass eStaticClass() {
		return IfmPackage.Literals.DIRECT_INPUT_PORT;
	}

} //DirectInputPortImpl
