package jp.co.eldeto.app.producer.core.model.st.diagram.part;

import org.eclipse.emf.ecore.EObject;

/**
 * @generated
 */
public class App_producer_stNodeDescriptor {

	/**
	 * @generated
	 */
	private EObject myModelElement;

	/**
	 * @generated
	 */
	private int myVisualID;

	/**
	 * @generated
	 */
	private String myType;

	/**
	 * @generated
	 */
	public App_producer_stNodeDescriptor(EObject modelElement, int visualID) {
		myModelElement = modelElement;
		myVisualID = visualID;
	}

	/**
	 * @generated
	 */
	public EObject getModelElement() {
		return myModelElement;
	}

	/**
	 * @generated
	 */
	public int getVisualID() {
		return myVisualID;
	}

	/**
	 * @generated
	 */
	public String getType() {
		if (myType == null) {
			myType = App_producer_stVisualIDRegistry.getType(getVisualID());
		}
		return myType;
	}
}
