package jp.co.eldeto.app.producer.core.model.st.impl;

import jp.co.eldeto.app.producer.core.model.st.StPackage;
import jp.co.eldeto.app.producer.core.model.st.ToEndEdgeElement;

import org.eclipse.emf.ecore.EClass;

/**
 * <!-- begin-user-doc -->
 * An implementation of the model object '<em><b>To End Edge Element</b></em>'.
 * <!-- end-user-doc -->
 */
public class ToEndEdgeElementImpl extends DirectedEdgeElementWithIFMImpl implements ToEndEdgeElement {
	/**
	 * Adds no state; it exists so edges into an end element carry their own class in the model.
	 */
	protected ToEndEdgeElementImpl() {
		super();
	}

	@Override
	protected EClass eStaticClass() {
		// Must return this literal so create() and saved files map back to this class.
		return StPackage.Literals.TO_END_EDGE_ELEMENT;
	}

} //ToEndEdgeElementImpl
