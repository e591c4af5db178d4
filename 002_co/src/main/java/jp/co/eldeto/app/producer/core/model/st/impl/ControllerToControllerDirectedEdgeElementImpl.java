package jp.co.eldeto.app.producer.core.model.st.impl;

import jp.co.eldeto.app.producer.core.model.st.ControllerToControllerDirectedEdgeElement;
import jp.co.eldeto.app.producer.core.model.st.StPackage;

import org.eclipse.emf.ecore.EClass;

/**
 * <!-- begin-user-doc -->
 * An implementation of the model object '<em><b>Controller To Controller Directed Edge Element</b></em>'.
 * <!-- end-user-doc -->
 *
 * @generated
 */
public class ControllerToControllerDirectedEdgeElementImpl extends DirectedEdgeElementWithIFMImpl implements ControllerToControllerDirectedEdgeElement {
	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	protected ControllerToControllerDirectedEdgeElementImpl()	{
		super();
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	@Override
	protected EClass eStaticClass() {
		return StPackage.Literals.CONTROLLER_TO_CONTROLLER_DIRECTED_EDGE_ELEMENT;
	}

} //ControllerToControllerDirectedEdgeElementImpl
