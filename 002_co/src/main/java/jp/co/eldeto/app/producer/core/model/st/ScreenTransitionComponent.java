package jp.co.eldeto.app.producer.core.model.st;

import jp.co.eldeto.app.producer.core.model.Component;
import jp.co.eldeto.app.producer.core.model.RefComponent;

import org.eclipse.emf.common.util.EList;

/**
 * <!-- begin-user-doc -->
 * A representation of the model object '<em><b>Screen Transition Component</b></em>'.
 * <!-- end-user-doc -->
 *
 * <p>
 * The following features are supported:
 * <ul>
 *   <li>{@link jp.co.eldeto.app.producer.core.model.st.ScreenTransitionComponent#getElements <em>Elements</em>}</li>
 *   <li>{@link jp.co.eldeto.app.producer.core.model.st.ScreenTransitionComponent#getEdges <em>Edges</em>}</li>
 *   <li>{@link jp.co.eldeto.app.producer.core.model.st.ScreenTransitionComponent#getLargestIDX <em>Largest IDX</em>}</li>
 *   <li>{@link jp.co.eldeto.app.producer.core.model.st.ScreenTransitionComponent#getViewRefComponents <em>View Ref Components</em>}</li>
 *   <li>{@link jp.co.eldeto.app.producer.core.model.st.ScreenTransitionComponent#getViewElements <em>View Elements</em>}</li>
 * </ul>
 * </p>
 *
 * @see jp.co.eldeto.app.producer.core.model.st.StPackage#getScreenTransitionComponent()
 * @model
 * @generated
 */
public interface ScreenTransitionComponent extends Component {
	/**
	 * Returns the value of the '<em><b>Elements</b></em>' reference list.
	 * The list contents are of type {@link jp.co.eldeto.app.producer.core.model.st.ScreenTransitionElement}.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the value of the '<em>Elements</em>' reference list.
	 * @see jp.co.eldeto.app.producer.core.model.st.StPackage#getScreenTransitionComponent_Elements()
	 * @model
	 * @generated
	 */
	EList<ScreenTransitionElement> getElements();

	/**
	 * Returns the value of the '<em><b>Edges</b></em>' reference list.
	 * The list contents are of type {@link jp.co.eldeto.app.producer.core.model.st.DirectedEdgeElement}.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the value of the '<em>Edges</em>' reference list.
	 * @see jp.co.eldeto.app.producer.core.model.st.StPackage#getScreenTransitionComponent_Edges()
	 * @model
	 * @generated
	 */
	EList<DirectedEdgeElement> getEdges();

	/**
	 * Returns the value of the '<em><b>Largest IDX</b></em>' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the value of the '<em>Largest IDX</em>' attribute.
	 * @see #setLargestIDX(int)
	 * @see jp.co.eldeto.app.producer.core.model.st.StPackage#getScreenTransitionComponent_LargestIDX()
	 * @model
	 * @generated
	 */
	int getLargestIDX();

	/**
	 * Sets the value of the '{@link jp.co.eldeto.app.producer.core.model.st.ScreenTransitionComponent#getLargestIDX <em>Largest IDX</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @param value the new value of the '<em>Largest IDX</em>' attribute.
	 * @see #getLargestIDX()
	 * @generated
	 */
	void setLargestIDX(int value);

	/**
	 * Returns the value of the '<em><b>View Ref Components</b></em>' reference list.
	 * The list contents are of type {@link jp.co.eldeto.app.producer.core.model.RefComponent}.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the value of the '<em>View Ref Components</em>' reference list.
	 * @see jp.co.eldeto.app.producer.core.model.st.StPackage#getScreenTransitionComponent_ViewRefComponents()
	 * @model
	 * @generated
	 */
	EList<RefComponent> getViewRefComponents();

	/**
	 * Returns the value of the '<em><b>View Elements</b></em>' reference list.
	 * The list contents are of type {@link jp.co.eldeto.app.producer.core.model.st.ViewElement}.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the value of the '<em>View Elements</em>' reference list.
	 * @see jp.co.eldeto.app.producer.core.model.st.StPackage#getScreenTransitionComponent_ViewElements()
	 * @model
	 * @generated
	 */
	EList<ViewElement> getViewElements();

} // ScreenTransitionComponent
