package jp.co.eldeto.app.producer.core.model.st.impl;

import jp.co.eldeto.app.producer.core.model.st.StPackage;
import jp.co.eldeto.app.producer.core.model.st.ViewToViewDirectedEdgeElement;

import org.eclipse.emf.ecore.EClass;

/**
 * <!-- begin-user-doc -->
 * An implementation of the model object '<em><b>View To View Directed Edge Element</b></em>'.
 * <!-- end-user-doc -->
 */
public class ViewToViewDirectedEdgeElementImpl extends DirectedEdgeElementWithIFMImpl implements ViewToViewDirectedEdgeElement {
	/**
	 * Carries no extra state; the separate type lets the diagram tell view-to-view edges from
	 * other IFM edges.
	 */
	protected ViewToViewDirectedEdgeElementImpl() {
		super();
	}

	@Override
	protected EClass eStaticClass() {
		// The factory's create() depends on this literal's classifier id.
		return StPackage.Literals.VIEW_TO_VIEW_DIRECTED_EDGE_ELEMENT;
	}

} //ViewToViewDirectedEdgeElementImpl
