package jp.co.eldeto.app.producer.core.model.st.impl;

import jp.co.eldeto.app.producer.core.model.st.StPackage;
import jp.co.eldeto.app.producer.core.model.st.StartElement;

import org.eclipse.emf.ecore.EClass;

/**
 * <!-- begin-user-doc -->
 * An implementation of the model object '<em><b>Start Element</b></em>'.
 * <!-- end-user-doc -->
 */
public class StartElementImpl extends ScreenTransitionElementImpl implements StartElement {
	/**
	 * Relies on the parent constructor to assign a generated id; adds no features of its own.
	 */
	protected StartElementImpl() {
		super();
	}

	@Override
	protected EClass eStaticClass() {
		// Reports the start class so reflective calls and the factory treat it as its own type.
		return StPackage.Literals.START_ELEMENT;
	}

} //StartElementImpl
