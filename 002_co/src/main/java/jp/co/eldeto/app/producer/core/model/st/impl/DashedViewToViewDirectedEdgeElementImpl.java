package jp.co.eldeto.app.producer.core.model.st.impl;

import jp.co.eldeto.app.producer.core.model.st.DashedViewToViewDirectedEdgeElement;
import jp.co.eldeto.app.producer.core.model.st.StPackage;

import org.eclipse.emf.ecore.EClass;

/**
 * <!-- begin-user-doc -->
 * An implementation of the model object '<em><b>Dashed View To View Directed Edge Element</b></em>'.
 * <!-- end-user-doc -->
 *
 * @generated
 */
public class DashedViewToViewDirectedEdgeElementImpl extends ViewToViewDirectedEdgeElementImpl implements DashedViewToViewDirectedEdgeElement {
	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	protected DashedViewToViewDirectedEdgeElementImpl()	{
		super();
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	@Override
	protected EClass eStaticClass() {
		return StPackage.Literals.DASHED_VIEW_TO_VIEW_DIRECTED_EDGE_ELEMENT;
	}

} //DashedViewToViewDirectedEdgeElementImpl
