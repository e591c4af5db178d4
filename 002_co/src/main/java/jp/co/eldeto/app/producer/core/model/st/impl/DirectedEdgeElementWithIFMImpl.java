package jp.co.eldeto.app.producer.core.model.st.impl;

import jp.co.eldeto.app.producer.core.model.st.DirectedEdgeElementWithIFM;
import jp.co.eldeto.app.producer.core.model.st.StPackage;

import org.eclipse.emf.ecore.EClass;

/**
 * <!-- begin-user-doc -->
 * An implementation of the model object '<em><b>Directed Edge Element With IFM</b></em>'.
 * <!-- end-user-doc -->
 *
 * @generated
 */
public class DirectedEdgeElementWithIFMImpl extends DirectedEdgeElementImpl implements DirectedEdgeElementWithIFM {
	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	protected DirectedEdgeElementWithIFMImpl()	{
		super();
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	@Override
	protected EClass eStaticClass() {
		return StPackage.Literals.DIRECTED_EDGE_ELEMENT_WITH_IFM;
	}

} //DirectedEdgeElementWithIFMImpl
