package jp.co.eldeto.app.producer.core.model.st.util;

import java.io.Serializable;

import jp.co.eldeto.app.producer.core.model.Component;
import jp.co.eldeto.app.producer.core.model.Element;
import jp.co.eldeto.app.producer.core.model.Interface;
import jp.co.eldeto.app.producer.core.model.RefComponent;
import jp.co.eldeto.app.producer.core.model.RefEObjectFile;
import jp.co.eldeto.app.producer.core.model.st.ControllerToControllerDirectedEdgeElement;
import jp.co.eldeto.app.producer.core.model.st.ControllerToViewDirectedEdgeElement;
import jp.co.eldeto.app.producer.core.model.st.DashedControllerToControllerDirectedEdgeElement;
import jp.co.eldeto.app.producer.core.model.st.DashedControllerToViewDirectedEdgeElement;
import jp.co.eldeto.app.producer.core.model.st.DashedSubmitToControllerDirectedEdgeElement;
import jp.co.eldeto.app.producer.core.model.st.DashedViewToViewDirectedEdgeElement;
import jp.co.eldeto.app.producer.core.model.st.DirectedEdgeElement;
import jp.co.eldeto.app.producer.core.model.st.DirectedEdgeElementWithIFM;
import jp.co.eldeto.app.producer.core.model.st.DirectedEdgeElementWithOutIFM;
import jp.co.eldeto.app.producer.core.model.st.EndElement;
import jp.co.eldeto.app.producer.core.model.st.MaskatRequestEvent;
import jp.co.eldeto.app.producer.core.model.st.MenuElement;
import jp.co.eldeto.app.producer.core.model.st.OutsideViewElement;
import jp.co.eldeto.app.producer.core.model.st.Parameter;
import jp.co.eldeto.app.producer.core.model.st.RefElement;
import jp.co.eldeto.app.producer.core.model.st.RequestControllerElement;
import jp.co.eldeto.app.producer.core.model.st.RequestElement;
import jp.co.eldeto.app.producer.core.model.st.STRefComponent;
import jp.co.eldeto.app.producer.core.model.st.ScreenTransitionComponent;
import jp.co.eldeto.app.producer.core.model.st.ScreenTransitionElement;
import jp.co.eldeto.app.producer.core.model.st.StPackage;
import jp.co.eldeto.app.producer.core.model.st.StartElement;
import jp.co.eldeto.app.producer.core.model.st.SubmitToControllerDirectedEdgeElement;
import jp.co.eldeto.app.producer.core.model.st.ToEndEdgeElement;
import jp.co.eldeto.app.producer.core.model.st.ViewElement;
import jp.co.eldeto.app.producer.core.model.st.ViewToViewDirectedEdgeElement;
import jp.co.eldeto.app.producer.core.model.st.XMLHTTPRequestEvent;

import org.eclipse.emf.common.notify.Adapter;
import org.eclipse.emf.common.notify.Notifier;
import org.eclipse.emf.common.notify.impl.AdapterFactoryImpl;
import org.eclipse.emf.ecore.EObject;

/**
 * <!-- begin-user-doc -->
 * The <b>Adapter Factory</b> for the model.
 * It provides an adapter <code>createXXX</code> method for each class of the model.
 * <!-- end-user-doc -->
 * @see jp.co.eldeto.app.producer.core.model.st.StPackage
 * @generated
 */
public class StAdapterFactory extends AdapterFactoryImpl
{
	/**
	 * The cached model package.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	protected static StPackage modelPackage;

	/**
	 * Creates an instance of the adapter factory.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public StAdapterFactory()
	{
		if (modelPackage == null)
		{
			modelPackage = StPackage.eINSTANCE;
		}
	}

	/**
	 * Returns whether this factory is applicable for the type of the object.
	 * <!-- begin-user-doc -->
	 * This implementation returns <code>true</code> if the object is either the model's package or is an instance object of the model.
	 * <!-- end-user-doc -->
	 * @return whether this factory is applicable for the type of the object.
	 * @generated
	 */
	@Override
	public boolean isFactoryForType(Object object)
	{
		if (object == modelPackage)
		{
			return true;
		}
		if (object instanceof EObject)
		{
			return ((EObject)object).eClass().getEPackage() == modelPackage;
		}
		return false;
	}

	/**
	 * The switch that delegates to the <code>createXXX</code> methods.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	protected StSwitch<Adapter> modelSwitch =
		new StSwitch<Adapter>()
		{
			@Override
			public Adapter caseScreenTransitionComponent(ScreenTransitionComponent object)
			{
				return createScreenTransitionComponentAdapter();
			}
			@Override
			public Adapter caseScreenTransitionElement(ScreenTransitionElement object)
			{
				return createScreenTransitionElementAdapter();
			}
			@Override
			public Adapter caseMenuElement(MenuElement object)
			{
				return createMenuElementAdapter();
			}
			@Override
			public Adapter caseRefElement(RefElement object)
			{
				return createRefElementAdapter();
			}
			@Override
			public Adapter caseStartElement(StartElement object)
			{
				return createStartElementAdapter();
			}
			@Override
			public Adapter caseEndElement(EndElement object)
			{
				return createEndElementAdapter();
			}
			@Override
			public Adapter caseRequestControllerElement(RequestControllerElement object)
			{
				return createRequestControllerElementAdapter();
			}
			@Override
			public Adapter caseViewElement(ViewElement object)
			{
				return createViewElementAdapter();
			}
			@Override
			public Adapter caseDirectedEdgeElement(DirectedEdgeElement object)
			{
				return createDirectedEdgeElementAdapter();
			}
			@Override
			public Adapter caseSubmitToControllerDirectedEdgeElement(SubmitToControllerDirectedEdgeElement object)
			{
				return createSubmitToControllerDirectedEdgeElementAdapter();
			}
			@Override
			public Adapter caseControllerToViewDirectedEdgeElement(ControllerToViewDirectedEdgeElement object)
			{
				return createControllerToViewDirectedEdgeElementAdapter();
			}
			@Override
			public Adapter caseControllerToControllerDirectedEdgeElement(ControllerToControllerDirectedEdgeElement object)
			{
				return createControllerToControllerDirectedEdgeElementAdapter();
			}
			@Override
			public Adapter caseViewToViewDirectedEdgeElement(ViewToViewDirectedEdgeElement object)
			{
				return createViewToViewDirectedEdgeElementAdapter();
			}
			@Override
			public Adapter caseDirectedEdgeElementWithIFM(DirectedEdgeElementWithIFM object)
			{
				return createDirectedEdgeElementWithIFMAdapter();
			}
			@Override
			public Adapter caseSTRefComponent(STRefComponent object)
			{
				return createSTRefComponentAdapter();
			}
			@Override
			public Adapter caseDashedSubmitToControllerDirectedEdgeElement(DashedSubmitToControllerDirectedEdgeElement object)
			{
				return createDashedSubmitToControllerDirectedEdgeElementAdapter();
			}
			@Override
			public Adapter caseDashedControllerToViewDirectedEdgeElement(DashedControllerToViewDirectedEdgeElement object)
			{
				return createDashedControllerToViewDirectedEdgeElementAdapter();
			}
			@Override
			public Adapter caseDashedControllerToControllerDirectedEdgeElement(DashedControllerToControllerDirectedEdgeElement object)
			{
				return createDashedControllerToControllerDirectedEdgeElementAdapter();
			}
			@Override
			public Adapter caseDashedViewToViewDirectedEdgeElement(DashedViewToViewDirectedEdgeElement object)
			{
				return createDashedViewToViewDirectedEdgeElementAdapter();
			}
			@Override
			public Adapter caseXMLHTTPRequestEvent(XMLHTTPRequestEvent object)
			{
				return createXMLHTTPRequestEventAdapter();
			}
			@Override
			public Adapter caseMaskatRequestEvent(MaskatRequestEvent object)
			{
				return createMaskatRequestEventAdapter();
			}
			@Override
			public Adapter caseToEndEdgeElement(ToEndEdgeElement object)
			{
				return createToEndEdgeElementAdapter();
			}
			@Override
			public Adapter caseDirectedEdgeElementWithOutIFM(DirectedEdgeElementWithOutIFM object)
			{
				return createDirectedEdgeElementWithOutIFMAdapter();
			}
			@Override
			public Adapter caseParameter(Parameter object)
			{
				return createParameterAdapter();
			}
			@Override
			public Adapter caseRequestElement(RequestElement object)
			{
				return createRequestElementAdapter();
			}
			@Override
			public Adapter caseOutsideViewElement(OutsideViewElement object)
			{
				return createOutsideViewElementAdapter();
			}
			@Override
			public Adapter caseESerializable(Serializable object)
			{
				return createESerializableAdapter();
			}
			@Override
			public Adapter caseComponent(Component object)
			{
				return createComponentAdapter();
			}
			@Override
			public Adapter caseElement(Element object)
			{
				return createElementAdapter();
			}
			@Override
			public Adapter caseRefEObjectFile(RefEObjectFile object)
			{
				return createRefEObjectFileAdapter();
			}
			@Override
			public Adapter caseRefComponent(RefComponent object)
			{
				return createRefComponentAdapter();
			}
			@Override
			public Adapter caseInterface(Interface object)
			{
				return createInterfaceAdapter();
			}
			@Override
			public Adapter defaultCase(EObject object)
			{
				return createEObjectAdapter();
			}
		};

	/**
	 * Creates an adapter for the <code>target</code>.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @param target the object to adapt.
	 * @return the adapter for the <code>target</code>.
	 * @generated
	 */
	@Override
	public Adapter createAdapter(Notifier target)
	{
		return modelSwitch.doSwitch((EObject)target);
	}


	/**
	 * Creates a new adapter for an object of class '{@link jp.co.eldeto.app.producer.core.model.st.ScreenTransitionComponent <em>Screen Transition Component</em>}'.
	 * <!-- begin-user-doc -->
	 * This default implementation returns null so that we can easily ignore cases;
	 * it's useful to ignore a case when inheritance will catch all the cases anyway.
	 * <!-- end-user-doc -->
	 * @return the new adapter.
	 * @see jp.co.eldeto.app.producer.core.model.st.ScreenTransitionComponent
	 * @generated
	 */
	public Adapter createScreenTransitionComponentAdapter()
	{
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link jp.co.eldeto.app.producer.core.model.st.ScreenTransitionElement <em>Screen Transition Element</em>}'.
	 * <!-- begin-user-doc -->
	 * This default implementation returns null so that we can easily ignore cases;
	 * it's useful to ignore a case when inheritance will catch all the cases anyway.
	 * <!-- end-user-doc -->
	 * @return the new adapter.
	 * @see jp.co.eldeto.app.producer.core.model.st.ScreenTransitionElement
	 * @generated
	 */
	public Adapter createScreenTransitionElementAdapter()
	{
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link jp.co.eldeto.app.producer.core.model.st.MenuElement <em>Menu Element</em>}'.
	 * <!-- begin-user-doc -->
	 * This default implementation returns null so that we can easily ignore cases;
	 * it's useful to ignore a case when inheritance will catch all the cases anyway.
	 * <!-- end-user-doc -->
	 * @return the new adapter.
	 * @see jp.co.eldeto.app.producer.core.model.st.MenuElement
	 * @generated
	 */
	public Adapter createMenuElementAdapter()
	{
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link jp.co.eldeto.app.producer.core.model.st.RefElement <em>Ref Element</em>}'.
	 * <!-- begin-user-doc -->
	 * This default implementation returns null so that we can easily ignore cases;
	 * it's useful to ignore a case when inheritance will catch all the cases anyway.
	 * <!-- end-user-doc -->
	 * @return the new adapter.
	 * @see jp.co.eldeto.app.producer.core.model.st.RefElement
	 * @generated
	 */
	public Adapter createRefElementAdapter()
	{
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link jp.co.eldeto.app.producer.core.model.st.StartElement <em>Start Element</em>}'.
	 * <!-- begin-user-doc -->
	 * This default implementation returns null so that we can easily ignore cases;
	 * it's useful to ignore a case when inheritance will catch all the cases anyway.
	 * <!-- end-user-doc -->
	 * @return the new adapter.
	 * @see jp.co.eldeto.app.producer.core.model.st.StartElement
	 * @generated
	 */
	public Adapter createStartElementAdapter()
	{
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link jp.co.eldeto.app.producer.core.model.st.EndElement <em>End Element</em>}'.
	 * <!-- begin-user-doc -->
	 * This default implementation returns null so that we can easily ignore cases;
	 * it's useful to ignore a case when inheritance will catch all the cases anyway.
	 * <!-- end-user-doc -->
	 * @return the new adapter.
	 * @see jp.co.eldeto.app.producer.core.model.st.EndElement
	 * @generated
	 */
	public Adapter createEndElementAdapter()
	{
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link jp.co.eldeto.app.producer.core.model.st.RequestControllerElement <em>Request Controller Element</em>}'.
	 * <!-- begin-user-doc -->
	 * This default implementation returns null so that we can easily ignore cases;
	 * it's useful to ignore a case when inheritance will catch all the cases anyway.
	 * <!-- end-user-doc -->
	 * @return the new adapter.
	 * @see jp.co.eldeto.app.producer.core.model.st.RequestControllerElement
	 * @generated
	 */
	public Adapter createRequestControllerElementAdapter()
	{
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link jp.co.eldeto.app.producer.core.model.st.ViewElement <em>View Element</em>}'.
	 * <!-- begin-user-doc -->
	 * This default implementation returns null so that we can easily ignore cases;
	 * it's useful to ignore a case when inheritance will catch all the cases anyway.
	 * <!-- end-user-doc -->
	 * @return the new adapter.
	 * @see jp.co.eldeto.app.producer.core.model.st.ViewElement
	 * @generated
	 */
	public Adapter createViewElementAdapter()
	{
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link jp.co.eldeto.app.producer.core.model.st.DirectedEdgeElement <em>Directed Edge Element</em>}'.
	 * <!-- begin-user-doc -->
	 * This default implementation returns null so that we can easily ignore cases;
	 * it's useful to ignore a case when inheritance will catch all the cases anyway.
	 * <!-- end-user-doc -->
	 * @return the new adapter.
	 * @see jp.co.eldeto.app.producer.core.model.st.DirectedEdgeElement
	 * @generated
	 */
	public Adapter createDirectedEdgeElementAdapter()
	{
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link jp.co.eldeto.app.producer.core.model.st.SubmitToControllerDirectedEdgeElement <em>Submit To Controller Directed Edge Element</em>}'.
	 * <!-- begin-user-doc -->
	 * This default implementation returns null so that we can easily ignore cases;
	 * it's useful to ignore a case when inheritance will catch all the cases anyway.
	 * <!-- end-user-doc -->
	 * @return the new adapter.
	 * @see jp.co.eldeto.app.producer.core.model.st.SubmitToControllerDirectedEdgeElement
	 * @generated
	 */
	public Adapter createSubmitToControllerDirectedEdgeElementAdapter()
	{
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link jp.co.eldeto.app.producer.core.model.st.ControllerToViewDirectedEdgeElement <em>Controller To View Directed Edge Element</em>}'.
	 * <!-- begin-user-doc -->
	 * This default implementation returns null so that we can easily ignore cases;
	 * it's useful to ignore a case when inheritance will catch all the cases anyway.
	 * <!-- end-user-doc -->
	 * @return the new adapter.
	 * @see jp.co.eldeto.app.producer.core.model.st.ControllerToViewDirectedEdgeElement
	 * @generated
	 */
	public Adapter createControllerToViewDirectedEdgeElementAdapter()
	{
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link jp.co.eldeto.app.producer.core.model.st.ControllerToControllerDirectedEdgeElement <em>Controller To Controller Directed Edge Element</em>}'.
	 * <!-- begin-user-doc -->
	 * This default implementation returns null so that we can easily ignore cases;
	 * it's useful to ignore a case when inheritance will catch all the cases anyway.
	 * <!-- end-user-doc -->
	 * @return the new adapter.
	 * @see jp.co.eldeto.app.producer.core.model.st.ControllerToControllerDirectedEdgeElement
	 * @generated
	 */
	public Adapter createControllerToControllerDirectedEdgeElementAdapter()
	{
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link jp.co.eldeto.app.producer.core.model.st.ViewToViewDirectedEdgeElement <em>View To View Directed Edge Element</em>}'.
	 * <!-- begin-user-doc -->
	 * This default implementation returns null so that we can easily ignore cases;
	 * it's useful to ignore a case when inheritance will catch all the cases anyway.
	 * <!-- end-user-doc -->
	 * @return the new adapter.
	 * @see jp.co.eldeto.app.producer.core.model.st.ViewToViewDirectedEdgeElement
	 * @generated
	 */
	public Adapter createViewToViewDirectedEdgeElementAdapter()
	{
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link jp.co.eldeto.app.producer.core.model.st.DirectedEdgeElementWithIFM <em>Directed Edge Element With IFM</em>}'.
	 * <!-- begin-user-doc -->
	 * This default implementation returns null so that we can easily ignore cases;
	 * it's useful to ignore a case when inheritance will catch all the cases anyway.
	 * <!-- end-user-doc -->
	 * @return the new adapter.
	 * @see jp.co.eldeto.app.producer.core.model.st.DirectedEdgeElementWithIFM
	 * @generated
	 */
	public Adapter createDirectedEdgeElementWithIFMAdapter()
	{
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link jp.co.eldeto.app.producer.core.model.st.STRefComponent <em>ST Ref Component</em>}'.
	 * <!-- begin-user-doc -->
	 * This default implementation returns null so that we can easily ignore cases;
	 * it's useful to ignore a case when inheritance will catch all the cases anyway.
	 * <!-- end-user-doc -->
	 * @return the new adapter.
	 * @see jp.co.eldeto.app.producer.core.model.st.STRefComponent
	 * @generated
	 */
	public Adapter createSTRefComponentAdapter()
	{
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link jp.co.eldeto.app.producer.core.model.st.DashedSubmitToControllerDirectedEdgeElement <em>Dashed Submit To Controller Directed Edge Element</em>}'.
	 * <!-- begin-user-doc -->
	 * This default implementation returns null so that we can easily ignore cases;
	 * it's useful to ignore a case when inheritance will catch all the cases anyway.
	 * <!-- end-user-doc -->
	 * @return the new adapter.
	 * @see jp.co.eldeto.app.producer.core.model.st.DashedSubmitToControllerDirectedEdgeElement
	 * @generated
	 */
	public Adapter createDashedSubmitToControllerDirectedEdgeElementAdapter()
	{
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link jp.co.eldeto.app.producer.core.model.st.DashedControllerToViewDirectedEdgeElement <em>Dashed Controller To View Directed Edge Element</em>}'.
	 * <!-- begin-user-doc -->
	 * This default implementation returns null so that we can easily ignore cases;
	 * it's useful to ignore a case when inheritance will catch all the cases anyway.
	 * <!-- end-user-doc -->
	 * @return the new adapter.
	 * @see jp.co.eldeto.app.producer.core.model.st.DashedControllerToViewDirectedEdgeElement
	 * @generated
	 */
	public Adapter createDashedControllerToViewDirectedEdgeElementAdapter()
	{
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link jp.co.eldeto.app.producer.core.model.st.DashedControllerToControllerDirectedEdgeElement <em>Dashed Controller To Controller Directed Edge Element</em>}'.
	 * <!-- begin-user-doc -->
	 * This default implementation returns null so that we can easily ignore cases;
	 * it's useful to ignore a case when inheritance will catch all the cases anyway.
	 * <!-- end-user-doc -->
	 * @return the new adapter.
	 * @see jp.co.eldeto.app.producer.core.model.st.DashedControllerToControllerDirectedEdgeElement
	 * @generated
	 */
	public Adapter createDashedControllerToControllerDirectedEdgeElementAdapter()
	{
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link jp.co.eldeto.app.producer.core.model.st.DashedViewToViewDirectedEdgeElement <em>Dashed View To View Directed Edge Element</em>}'.
	 * <!-- begin-user-doc -->
	 * This default implementation returns null so that we can easily ignore cases;
	 * it's useful to ignore a case when inheritance will catch all the cases anyway.
	 * <!-- end-user-doc -->
	 * @return the new adapter.
	 * @see jp.co.eldeto.app.producer.core.model.st.DashedViewToViewDirectedEdgeElement
	 * @generated
	 */
	public Adapter createDashedViewToViewDirectedEdgeElementAdapter()
	{
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link jp.co.eldeto.app.producer.core.model.st.XMLHTTPRequestEvent <em>XMLHTTP Request Event</em>}'.
	 * <!-- begin-user-doc -->
	 * This default implementation returns null so that we can easily ignore cases;
	 * it's useful to ignore a case when inheritance will catch all the cases anyway.
	 * <!-- end-user-doc -->
	 * @return the new adapter.
	 * @see jp.co.eldeto.app.producer.core.model.st.XMLHTTPRequestEvent
	 * @generated
	 */
	public Adapter createXMLHTTPRequestEventAdapter()
	{
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link jp.co.eldeto.app.producer.core.model.st.MaskatRequestEvent <em>Maskat Request Event</em>}'.
	 * <!-- begin-user-doc -->
	 * This default implementation returns null so that we can easily ignore cases;
	 * it's useful to ignore a case when inheritance will catch all the cases anyway.
	 * <!-- end-user-doc -->
	 * @return the new adapter.
	 * @see jp.co.eldeto.app.producer.core.model.st.MaskatRequestEvent
	 * @generated
	 */
	public Adapter createMaskatRequestEventAdapter()
	{
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link jp.co.eldeto.app.producer.core.model.st.ToEndEdgeElement <em>To End Edge Element</em>}'.
	 * <!-- begin-user-doc -->
	 * This default implementation returns null so that we can easily ignore cases;
	 * it's useful to ignore a case when inheritance will catch all the cases anyway.
	 * <!-- end-user-doc -->
	 * @return the new adapter.
	 * @see jp.co.eldeto.app.producer.core.model.st.ToEndEdgeElement
	 * @generated
	 */
	public Adapter createToEndEdgeElementAdapter()
	{
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link jp.co.eldeto.app.producer.core.model.st.DirectedEdgeElementWithOutIFM <em>Directed Edge Element With Out IFM</em>}'.
	 * <!-- begin-user-doc -->
	 * This default implementation returns null so that we can easily ignore cases;
	 * it's useful to ignore a case when inheritance will catch all the cases anyway.
	 * <!-- end-user-doc -->
	 * @return the new adapter.
	 * @see jp.co.eldeto.app.producer.core.model.st.DirectedEdgeElementWithOutIFM
	 * @generated
	 */
	public Adapter createDirectedEdgeElementWithOutIFMAdapter()
	{
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link jp.co.eldeto.app.producer.core.model.st.Parameter <em>Parameter</em>}'.
	 * <!-- begin-user-doc -->
	 * This default implementation returns null so that we can easily ignore cases;
	 * it's useful to ignore a case when inheritance will catch all the cases anyway.
	 * <!-- end-user-doc -->
	 * @return the new adapter.
	 * @see jp.co.eldeto.app.producer.core.model.st.Parameter
	 * @generated
	 */
	public Adapter createParameterAdapter()
	{
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link jp.co.eldeto.app.producer.core.model.st.RequestElement <em>Request Element</em>}'.
	 * <!-- begin-user-doc -->
	 * This default implementation returns null so that we can easily ignore cases;
	 * it's useful to ignore a case when inheritance will catch all the cases anyway.
	 * <!-- end-user-doc -->
	 * @return the new adapter.
	 * @see jp.co.eldeto.app.producer.core.model.st.RequestElement
	 * @generated
	 */
	public Adapter createRequestElementAdapter()
	{
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link jp.co.eldeto.app.producer.core.model.st.OutsideViewElement <em>Outside View Element</em>}'.
	 * <!-- begin-user-doc -->
	 * This default implementation returns null so that we can easily ignore cases;
	 * it's useful to ignore a case when inheritance will catch all the cases anyway.
	 * <!-- end-user-doc -->
	 * @return the new adapter.
	 * @see jp.co.eldeto.app.producer.core.model.st.OutsideViewElement
	 * @generated
	 */
	public Adapter createOutsideViewElementAdapter()
	{
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link java.io.Serializable <em>ESerializable</em>}'.
	 * <!-- begin-user-doc -->
	 * This default implementation returns null so that we can easily ignore cases;
	 * it's useful to ignore a case when inheritance will catch all the cases anyway.
	 * <!-- end-user-doc -->
	 * @return the new adapter.
	 * @see java.io.Serializable
	 * @generated
	 */
	public Adapter createESerializableAdapter()
	{
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link jp.co.eldeto.app.producer.core.model.Component <em>Component</em>}'.
	 * <!-- begin-user-doc -->
	 * This default implementation returns null so that we can easily ignore cases;
	 * it's useful to ignore a case when inheritance will catch all the cases anyway.
	 * <!-- end-user-doc -->
	 * @return the new adapter.
	 * @see jp.co.eldeto.app.producer.core.model.Component
	 * @generated
	 */
	public Adapter createComponentAdapter()
	{
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link jp.co.eldeto.app.producer.core.model.Element <em>Element</em>}'.
	 * <!-- begin-user-doc -->
	 * This default implementation returns null so that we can easily ignore cases;
	 * it's useful to ignore a case when inheritance will catch all the cases anyway.
	 * <!-- end-user-doc -->
	 * @return the new adapter.
	 * @see jp.co.eldeto.app.producer.core.model.Element
	 * @generated
	 */
	public Adapter createElementAdapter()
	{
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link jp.co.eldeto.app.producer.core.model.RefEObjectFile <em>Ref EObject File</em>}'.
	 * <!-- begin-user-doc -->
	 * This default implementation returns null so that we can easily ignore cases;
	 * it's useful to ignore a case when inheritance will catch all the cases anyway.
	 * <!-- end-user-doc -->
	 * @return the new adapter.
	 * @see jp.co.eldeto.app.producer.core.model.RefEObjectFile
	 * @generated
	 */
	public Adapter createRefEObjectFileAdapter()
	{
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link jp.co.eldeto.app.producer.core.model.RefComponent <em>Ref Component</em>}'.
	 * <!-- begin-user-doc -->
	 * This default implementation returns null so that we can easily ignore cases;
	 * it's useful to ignore a case when inheritance will catch all the cases anyway.
	 * <!-- end-user-doc -->
	 * @return the new adapter.
	 * @see jp.co.eldeto.app.producer.core.model.RefComponent
	 * @generated
	 */
	public Adapter createRefComponentAdapter()
	{
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link jp.co.eldeto.app.producer.core.model.Interface <em>Interface</em>}'.
	 * <!-- begin-user-doc -->
	 * This default implementation returns null so that we can easily ignore cases;
	 * it's useful to ignore a case when inheritance will catch all the cases anyway.
	 * <!-- end-user-doc -->
	 * @return the new adapter.
	 * @see jp.co.eldeto.app.producer.core.model.Interface
	 * @generated
	 */
	public Adapter createInterfaceAdapter()
	{
		return null;
	}

	/**
	 * Creates a new adapter for the default case.
	 * <!-- begin-user-doc -->
	 * This default implementation returns null.
	 * <!-- end-user-doc -->
	 * @return the new adapter.
	 * @generated
	 */
	public Adapter createEObjectAdapter()
	{
		return null;
	}

}
