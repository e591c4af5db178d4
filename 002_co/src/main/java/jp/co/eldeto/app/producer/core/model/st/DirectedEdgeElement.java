package jp.co.eldeto.app.producer.core.model.st;

import jp.co.eldeto.app.producer.core.model.Element;

/**
 * <!-- begin-user-doc -->
 * A representation of the model object '<em><b>Directed Edge Element</b></em>'.
 * <!-- end-user-doc -->
 *
 * <p>
 * The following features are supported:
 * <ul>
 *   <li>{@link jp.co.eldeto.app.producer.core.model.st.DirectedEdgeElement#getSource <em>Source</em>}</li>
 *   <li>{@link jp.co.eldeto.app.producer.core.model.st.DirectedEdgeElement#getTarget <em>Target</em>}</li>
 *   <li>{@link jp.co.eldeto.app.producer.core.model.st.DirectedEdgeElement#getIdx <em>Idx</em>}</li>
 * </ul>
 * </p>
 *
 * @see jp.co.eldeto.app.producer.core.model.st.StPackage#getDirectedEdgeElement()
 * @generated
 */
public interface DirectedEdgeElement extends Element {
	/**
	 * Returns the value of the '<em><b>Source</b></em>' reference.
	 * It is bidirectional and its opposite is '{@link jp.co.eldeto.app.producer.core.model.st.ScreenTransitionElement#getSourceEdges <em>Source Edges</em>}'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the value of the '<em>Source</em>' reference.
	 * @see #setSource(ScreenTransitionElement)
	 * @see jp.co.eldeto.app.producer.core.model.st.StPackage#getDirectedEdgeElement_Source()
	 * @see jp.co.eldeto.app.producer.core.model.st.ScreenTransitionElement#getSourceEdges
	 * @model opposite="sourceEdges"
	 * @generated
	 */
	ScreenTransitionElement getSource();

	/**
	 * Sets the value of the '{@link jp.co.eldeto.app.producer.core.model.st.DirectedEdgeElement#getSource <em>Source</em>}' reference.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @param value the new value of the '<em>Source</em>' reference.
	 * @see #getSource()
	 * @generated
	 */
	void setSource(ScreenTransitionElement value);

	/**
	 * Returns the value of the '<em><b>Target</b></em>' reference.
	 * It is bidirectional and its opposite is '{@link jp.co.eldeto.app.producer.core.model.st.ScreenTransitionElement#getTargetEdges <em>Target Edges</em>}'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the value of the '<em>Target</em>' reference.
	 * @see #setTarget(ScreenTransitionElement)
	 * @see jp.co.eldeto.app.producer.core.model.st.StPackage#getDirectedEdgeElement_Target()
	 * @see jp.co.eldeto.app.producer.core.model.st.ScreenTransitionElement#getTargetEdges
	 * @model opposite="targetEdges"
	 * @generated
	 */
	ScreenTransitionElement getTarget();

	/**
	 * Sets the value of the '{@link jp.co.eldeto.app.producer.core.model.st.DirectedEdgeElement#getTarget <em>Target</em>}' reference.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @param value the new value of the '<em>Target</em>' reference.
	 * @see #getTarget()
	 * @generated
	 */
	void setTarget(ScreenTransitionElement value);

	/**
	 * Returns the value of the '<em><b>Idx</b></em>' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the value of the '<em>Idx</em>' attribute.
	 * @see #setIdx(int)
	 * @see jp.co.eldeto.app.producer.core.model.st.StPackage#getDirectedEdgeElement_Idx()
	 * @model
	 * @generated
	 */
	int getIdx();

	/**
	 * Sets the value of the '{@link jp.co.eldeto.app.producer.core.model.st.DirectedEdgeElement#getIdx <em>Idx</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @param value the new value of the '<em>Idx</em>' attribute.
	 * @see #getIdx()
	 * @generated
	 */
	void setIdx(int value);

} // DirectedEdgeElement
