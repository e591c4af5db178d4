package jp.co.eldeto.app.producer.core.model.st.impl;

import jp.co.eldeto.app.producer.core.model.impl.RefComponentImpl;
import jp.co.eldeto.app.producer.core.model.st.STRefComponent;
import jp.co.eldeto.app.producer.core.model.st.StPackage;

import org.eclipse.emf.ecore.EClass;

/**
 * <!-- begin-user-doc -->
 * An implementation of the model object '<em><b>ST Ref Component</b></em>'.
 * <!-- end-user-doc -->
 *
 * @generated
 */
public class STRefComponentImpl extends RefComponentImpl implements STRefComponent {
	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	protected STRefComponentImpl() {
		super();
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	@Override
	protected EClass eStaticClass() {
		return StPackage.Literals.ST_REF_COMPONENT;
	}

} //STRefComponentImpl
