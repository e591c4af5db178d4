package jp.co.eldeto.app.producer.core.model.st.impl;

import jp.co.eldeto.app.producer.core.model.st.StPackage;
import jp.co.eldeto.app.producer.core.model.st.SubmitToControllerDirectedEdgeElement;

import org.eclipse.emf.ecore.EClass;

/**
 * <!-- begin-user-doc -->
 * An implementation of the model object '<em><b>Submit To Controller Directed Edge Element</b></em>'.
 * <!-- end-user-doc -->
 */
public class SubmitToControllerDirectedEdgeElementImpl extends DirectedEdgeElementWithIFMImpl implements SubmitToControllerDirectedEdgeElement {
	/**
	 * Inherits all edge behaviour from the IFM edge base; only the reported class differs, so the
	 * factory and serialisation can tell submit edges apart.
	 */
	protected SubmitToControllerDirectedEdgeElementImpl() {
		super();
	}

	@Override
	protected EClass eStaticClass() {
		return StPackage.Literals.SUBMIT_TO_CONTROLLER_DIRECTED_EDGE_ELEMENT;
	}

} //SubmitToControllerDirectedEdgeElementImpl
