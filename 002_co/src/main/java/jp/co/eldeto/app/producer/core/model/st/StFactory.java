package jp.co.eldeto.app.producer.core.model.st;

import jp.co.eldeto.app.producer.core.model.st.impl.StFactoryImpl;

import org.eclipse.emf.ecore.EFactory;

/**
 * <!-- begin-user-doc -->
 * The <b>Factory</b> for the model.
 * It provides a create method for each non-abstract class of the model.
 * <!-- end-user-doc -->
 * @see jp.co.eldeto.app.producer.core.model.st.StPackage
 * @generated
 */
public interface StFactory extends EFactory	{
	/**
	 * The singleton instance of the factory.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	StFactory eINSTANCE = StFactoryImpl.init();

	/**
	 * Returns a new object of class '<em>Screen Transition Component</em>'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return a new object of class '<em>Screen Transition Component</em>'.
	 * @generated
	 */
	ScreenTransitionComponent createScreenTransitionComponent();

	/**
	 * Returns a new object of class '<em>Screen Transition Element</em>'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return a new object of class '<em>Screen Transition Element</em>'.
	 * @generated
	 */
	ScreenTransitionElement createScreenTransitionElement();

	/**
	 * Returns a new object of class '<em>Menu Element</em>'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return a new object of class '<em>Menu Element</em>'.
	 * @generated
	 */
	MenuElement createMenuElement();

	/**
	 * Returns a new object of class '<em>Ref Element</em>'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return a new object of class '<em>Ref Element</em>'.
	 * @generated
	 */
	RefElement createRefElement();

	/**
	 * Returns a new object of class '<em>Start Element</em>'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return a new object of class '<em>Start Element</em>'.
	 * @generated
	 */
	StartElement createStartElement();

	/**
	 * Returns a new object of class '<em>End Element</em>'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return a new object of class '<em>End Element</em>'.
	 * @generated
	 */
	EndElement createEndElement();

	/**
	 * Returns a new object of class '<em>Request Controller Element</em>'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return a new object of class '<em>Request Controller Element</em>'.
	 * @generated
	 */
	RequestControllerElement createRequestControllerElement();

	/**
	 * Returns a new object of class '<em>View Element</em>'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return a new object of class '<em>View Element</em>'.
	 * @generated
	 */
	ViewElement createViewElement();

	/**
	 * Returns a new object of class '<em>Directed Edge Element</em>'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return a new object of class '<em>Directed Edge Element</em>'.
	 * @generated
	 */
	DirectedEdgeElement createDirectedEdgeElement();

	/**
	 * Returns a new object of class '<em>Submit To Controller Directed Edge Element</em>'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return a new object of class '<em>Submit To Controller Directed Edge Element</em>'.
	 * @generated
	 */
	SubmitToControllerDirectedEdgeElement createSubmitToControllerDirectedEdgeElement();

	/**
	 * Returns a new object of class '<em>Controller To View Directed Edge Element</em>'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return a new object of class '<em>Controller To View Directed Edge Element</em>'.
	 * @generated
	 */
	ControllerToViewDirectedEdgeElement createControllerToViewDirectedEdgeElement();

	/**
	 * Returns a new object of class '<em>Controller To Controller Directed Edge Element</em>'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return a new object of class '<em>Controller To Controller Directed Edge Element</em>'.
	 * @generated
	 */
	ControllerToControllerDirectedEdgeElement createControllerToControllerDirectedEdgeElement();

	/**
	 * Returns a new object of class '<em>View To View Directed Edge Element</em>'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return a new object of class '<em>View To View Directed Edge Element</em>'.
	 * @generated
	 */
	ViewToViewDirectedEdgeElement createViewToViewDirectedEdgeElement();

	/**
	 * Returns a new object of class '<em>Directed Edge Element With IFM</em>'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return a new object of class '<em>Directed Edge Element With IFM</em>'.
	 * @generated
	 */
	DirectedEdgeElementWithIFM createDirectedEdgeElementWithIFM();

	/**
	 * Returns a new object of class '<em>ST Ref Component</em>'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return a new object of class '<em>ST Ref Component</em>'.
	 * @generated
	 */
	STRefComponent createSTRefComponent();

	/**
	 * Returns a new object of class '<em>Dashed Submit To Controller Directed Edge Element</em>'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return a new object of class '<em>Dashed Submit To Controller Directed Edge Element</em>'.
	 * @generated
	 */
	DashedSubmitToControllerDirectedEdgeElement createDashedSubmitToControllerDirectedEdgeElement();

	/**
	 * Returns a new object of class '<em>Dashed Controller To View Directed Edge Element</em>'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return a new object of class '<em>Dashed Controller To View Directed Edge Element</em>'.
	 * @generated
	 */
	DashedControllerToViewDirectedEdgeElement createDashedControllerToViewDirectedEdgeElement();

	/**
	 * Returns a new object of class '<em>Dashed Controller To Controller Directed Edge Element</em>'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return a new object of class '<em>Dashed Controller To Controller Directed Edge Element</em>'.
	 * @generated
	 */
	DashedControllerToControllerDirectedEdgeElement createDashedControllerToControllerDirectedEdgeElement();

	/**
	 * Returns a new object of class '<em>Dashed View To View Directed Edge Element</em>'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return a new object of class '<em>Dashed View To View Directed Edge Element</em>'.
	 * @generated
	 */
	DashedViewToViewDirectedEdgeElement createDashedViewToViewDirectedEdgeElement();

	/**
	 * Returns a new object of class '<em>XML HTTP Request Event</em>'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return a new object of class '<em>XML HTTP Request Event</em>'.
	 * @generated
	 */
	XMLHTTPRequestEvent createXMLHTTPRequestEvent();

	/**
	 * Returns a new object of class '<em>Maskat Request Event</em>'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return a new object of class '<em>Maskat Request Event</em>'.
	 * @generated
	 */
	MaskatRequestEvent createMaskatRequestEvent();

	/**
	 * Returns a new object of class '<em>To End Edge Element</em>'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return a new object of class '<em>To End Edge Element</em>'.
	 * @generated
	 */
	ToEndEdgeElement createToEndEdgeElement();

	/**
	 * Returns a new object of class '<em>Directed Edge Element With Out IFM</em>'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return a new object of class '<em>Directed Edge Element With Out IFM</em>'.
	 * @generated
	 */
	DirectedEdgeElementWithOutIFM createDirectedEdgeElementWithOutIFM();

	/**
	 * Returns a new object of class '<em>Parameter</em>'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return a new object of class '<em>Parameter</em>'.
	 * @generated
	 */
	Parameter createParameter();

	/**
	 * Returns a new object of class '<em>Request Element</em>'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return a new object of class '<em>Request Element</em>'.
	 * @generated
	 */
	RequestElement createRequestElement();

	/**
	 * Returns a new object of class '<em>Outside View Element</em>'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return a new object of class '<em>Outside View Element</em>'.
	 * @generated
	 */
	OutsideViewElement createOutsideViewElement();

	/**
	 * Returns the package supported by this factory.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the package supported by this factory.
	 * @generated
	 */
	StPackage getStPackage();

} //StFactory
