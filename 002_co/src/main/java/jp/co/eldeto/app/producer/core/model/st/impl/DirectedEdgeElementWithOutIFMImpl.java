package jp.co.eldeto.app.producer.core.model.st.impl;

import jp.co.eldeto.app.producer.core.model.st.DirectedEdgeElementWithOutIFM;
import jp.co.eldeto.app.producer.core.model.st.StPackage;

import org.eclipse.emf.ecore.EClass;

/**
 * <!-- begin-user-doc -->
 * An implementation of the model object '<em><b>Directed Edge Element With Out IFM</b></em>'.
 * <!-- end-user-doc -->
 *
 * @generated
 */
public class DirectedEdgeElementWithOutIFMImpl extends DirectedEdgeElementImpl implements DirectedEdgeElementWithOutIFM {
	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	protected DirectedEdgeElementWithOutIFMImpl() {
		super();
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	@Override
	protected EClass eStaticClass() {
		return StPackage.Literals.DIRECTED_EDGE_ELEMENT_WITH_OUT_IFM;
	}

} //DirectedEdgeElementWithOutIFMImpl
