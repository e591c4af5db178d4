package jp.co.eldeto.app.producer.core.model.ifm.impl;

import jp.co.eldeto.app.producer.core.model.ifm.IfmPackage;
import jp.co.eldeto.app.producer.core.model.ifm.IndirectInputPort;

import org.eclipse.emf.ecore.EClass;

/**
 * <!-- begin-user-doc -->
 * An implementation of the model object '<em><b>Indirect Input Port</b></em>'.
 * <!-- end-user-doc -->
 *
 */
public class IndirectInputPortImpl extends InterfacePortImpl implements IndirectInputPort {
	/**
	 * <!-- begin-user-doc -->
	 * The default constructor for object '<em><b>Indirect Input Port</b></em>'.
	 * <!-- end-user-doc -->
	 *
	 */
	protected IndirectInputPortImpl() {
		super();
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	@Override
	protected EClass eStaticClass() {
		return IfmPackage.Literals.INDIRECT_INPUT_PORT;
	}

} //IndirectInputPortImpl
