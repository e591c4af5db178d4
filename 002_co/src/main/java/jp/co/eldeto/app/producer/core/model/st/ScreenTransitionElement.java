package jp.co.eldeto.app.producer.core.model.st;

import jp.co.eldeto.app.producer.core.model.Element;

import org.eclipse.emf.common.util.EList;

/**
 * <!-- begin-user-doc -->
 * A representation of the model object '<em><b>Screen Transition Element</b></em>'.
 * <!-- end-user-doc -->
 *
 * <p>
 * The following features are supported:
 * <ul>
 *   <li>{@link jp.co.eldeto.app.producer.core.model.st.ScreenTransitionElement#getSourceEdges <em>Source Edges</em>}</li>
 *   <li>{@link jp.co.eldeto.app.producer.core.model.st.ScreenTransitionElement#getTargetEdges <em>Target Edges</em>}</li>
 *   <li>{@link jp.co.eldeto.app.producer.core.model.st.ScreenTransitionElement#getIdx <em>Idx</em>}</li>
 * </ul>
 * </p>
 *
 * @see jp.co.eldeto.app.producer.core.model.st.StPackage#getScreenTransitionElement()
 * @generated
 */
public interface ScreenTransitionElement extends Element {
	/**
	 * Returns the value of the '<em><b>Source Edges</b></em>' reference list.
	 * The list contents are of type {@link jp.co.eldeto.app.producer.core.model.st.DirectedEdgeElement}.
	 * It is bidirectional and its opposite is '{@link jp.co.eldeto.app.producer.core.model.st.DirectedEdgeElement#getSource <em>Source</em>}'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the value of the '<em>Source Edges</em>' reference list.
	 * @see jp.co.eldeto.app.producer.core.model.st.StPackage#getScreenTransitionElement_SourceEdges()
	 * @see jp.co.eldeto.app.producer.core.model.st.DirectedEdgeElement#getSource
	 * @model opposite="source"
	 * @generated
	 */
	EList<DirectedEdgeElement> getSourceEdges();

	/**
	 * Returns the value of the '<em><b>Target Edges</b></em>' reference list.
	 * The list contents are of type {@link jp.co.eldeto.app.producer.core.model.st.DirectedEdgeElement}.
	 * It is bidirectional and its opposite is '{@link jp.co.eldeto.app.producer.core.model.st.DirectedEdgeElement#getTarget <em>Target</em>}'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the value of the '<em>Target Edges</em>' reference list.
	 * @see jp.co.eldeto.app.producer.core.model.st.StPackage#getScreenTransitionElement_TargetEdges()
	 * @see jp.co.eldeto.app.producer.core.model.st.DirectedEdgeElement#getTarget
	 * @model opposite="target"
	 * @generated
	 */
	EList<DirectedEdgeElement> getTargetEdges();

	/**
	 * Returns the value of the '<em><b>Idx</b></em>' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the value of the '<em>Idx</em>' attribute.
	 * @see #setIdx(int)
	 * @see jp.co.eldeto.app.producer.core.model.st.StPackage#getScreenTransitionElement_Idx()
	 * @model
	 * @generated
	 */
	int getIdx();

	/**
	 * Sets the value of the '{@link jp.co.eldeto.app.producer.core.model.st.ScreenTransitionElement#getIdx <em>Idx</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @param value the new value of the '<em>Idx</em>' attribute.
	 * @see #getIdx()
	 * @generated
	 */
	void setIdx(int value);

} // ScreenTransitionElement
