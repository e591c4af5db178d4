package jp.co.eldeto.app.producer.core.model.st.impl;

import jp.co.eldeto.app.producer.core.model.st.DashedControllerToControllerDirectedEdgeElement;
import jp.co.eldeto.app.producer.core.model.st.StPackage;

import org.eclipse.emf.ecore.EClass;

/**
 * <!-- begin-user-doc -->
 * An implementation of the model object '<em><b>Dashed Controller To Controller Directed Edge Element</b></em>'.
 * <!-- end-user-doc -->
 *
 * @generated
 */
public class DashedControllerToControllerDirectedEdgeElementImpl extends ControllerToControllerDirectedEdgeElementImpl implements DashedControllerToControllerDirectedEdgeElement {
	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	protected DashedControllerToControllerDirectedEdgeElementImpl()	{
		super();
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	@Override
	protected EClass eStaticClass() {
		return StPackage.Literals.DASHED_CONTROLLER_TO_CONTROLLER_DIRECTED_EDGE_ELEMENT;
	}

} //DashedControllerToControllerDirectedEdgeElementImpl
