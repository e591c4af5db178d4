package jp.co.eldeto.app.producer.core.model.st.impl;

import jp.co.eldeto.app.producer.core.model.st.DashedSubmitToControllerDirectedEdgeElement;
import jp.co.eldeto.app.producer.core.model.st.StPackage;

import org.eclipse.emf.ecore.EClass;

/**
 * <!-- begin-user-doc -->
 * An implementation of the model object '<em><b>Dashed Submit To Controller Directed Edge Element</b></em>'.
 * <!-- end-user-doc -->
 *
 * @generated
 */
public class DashedSubmitToControllerDirectedEdgeElementImpl extends SubmitToControllerDirectedEdgeElementImpl implements DashedSubmitToControllerDirectedEdgeElement {
	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	protected DashedSubmitToControllerDirectedEdgeElementImpl()	{
		super();
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	@Override
	protected EClass eStaticClass() {
		return StPackage.Literals.DASHED_SUBMIT_TO_CONTROLLER_DIRECTED_EDGE_ELEMENT;
	}

} //DashedSubmitToControllerDirectedEdgeElementImpl
