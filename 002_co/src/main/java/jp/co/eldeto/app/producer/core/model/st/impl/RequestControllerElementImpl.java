package jp.co.eldeto.app.producer.core.model.st.impl;

import jp.co.eldeto.app.producer.core.model.st.RequestControllerElement;
import jp.co.eldeto.app.producer.core.model.st.StPackage;

import org.eclipse.emf.ecore.EClass;

/**
 * <!-- begin-user-doc -->
 * An implementation of the model object '<em><b>Request Controller Element</b></em>'.
 * <!-- end-user-doc -->
 *
 * @generated
 */
public class RequestControllerElementImpl extends ScreenTransitionElementImpl implements RequestControllerElement {
	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	protected RequestControllerElementImpl() {
		super();
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	@Override
	protected EClass eStaticClass() {
		return StPackage.Literals.REQUEST_CONTROLLER_ELEMENT;
	}

} //RequestControllerElementImpl
