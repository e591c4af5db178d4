package jp.co.eldeto.app.producer.core.model.st.impl;

import jp.co.eldeto.app.producer.core.model.st.ControllerToViewDirectedEdgeElement;
import jp.co.eldeto.app.producer.core.model.st.StPackage;

import org.eclipse.emf.ecore.EClass;

/**
 * <!-- begin-user-doc -->
 * An implementation of the model object '<em><b>Controller To View Directed Edge Element</b></em>'.
 * <!-- end-user-doc -->
 *
 * @generated
 */
public class ControllerToViewDirectedEdgeElementImpl extends DirectedEdgeElementWithIFMImpl implements ControllerToViewDirectedEdgeElement {
	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	protected ControllerToViewDirectedEdgeElementImpl()	{
		super();
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	@Override
	protected EClass eStaticClass() {
		return StPackage.Literals.CONTROLLER_TO_VIEW_DIRECTED_EDGE_ELEMENT;
	}

} //ControllerToViewDirectedEdgeElementImpl
