/*
 * Turns metaclass descriptions into concrete objects of the screen-transition model. A caller
 * obtains the factory through init, which prefers the factory already registered for the package's
 * namespace URI and builds a fresh one only when none is usable. Generic code calls create with an
 * EClass, and a switch on its classifier ID sends it to one typed creator per class; typed callers
 * can call those creators directly. Each creator just invokes the matching constructor, so any
 * per-object setup, such as the generated ID that ScreenTransitionElementImpl assigns, happens
 * inside the implementation classes.
 */
package jp.co.eldeto.app.producer.core.model.st.impl;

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
import jp.co.eldeto.app.producer.core.model.st.StFactory;
import jp.co.eldeto.app.producer.core.model.st.StPackage;
import jp.co.eldeto.app.producer.core.model.st.StartElement;
import jp.co.eldeto.app.producer.core.model.st.SubmitToControllerDirectedEdgeElement;
import jp.co.eldeto.app.producer.core.model.st.ToEndEdgeElement;
import jp.co.eldeto.app.producer.core.model.st.ViewElement;
import jp.co.eldeto.app.producer.core.model.st.ViewToViewDirectedEdgeElement;
import jp.co.eldeto.app.producer.core.model.st.XMLHTTPRequestEvent;

import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EPackage;
import org.eclipse.emf.ecore.impl.EFactoryImpl;
import org.eclipse.emf.ecore.plugin.EcorePlugin;

/**
 * <!-- begin-user-doc -->
 * An implementation of the model <b>Factory</b>.
 * <!-- end-user-doc -->
 */
public class StFactoryImpl extends EFactoryImpl implements StFactory {
	/**
	 * Creates the default factory implementation.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 */
	public static StFactory init() {
		// Everything that can fail in the lookup, including the cast, sits inside this try, so a
		// failure never escapes init; it only leads to the fallback below.
		try {
			// Reusing the registered factory keeps one shared instance per namespace URI instead
			// of one per caller; the cast throws ClassCastException if something other than an
			// StFactory is registered there, which the catch below handles.
			StFactory theStFactory = (StFactory)EPackage.Registry.INSTANCE.getEFactory("jp.co.melmelor.app.producer.core.st"); 
			// A null result means nothing is registered under this URI yet, which is not treated
			// as an error; control simply falls through to building a new factory.
			if (theStFactory != null) {
				return theStFactory;
			}
		}
		catch (Exception exception) {
			// The exception is logged and swallowed, so callers still receive a working factory
			// even when the registry lookup throws.
			EcorePlugin.INSTANCE.log(exception);
		}
		// Reached both when the registry had no entry and when the lookup threw; the new instance
		// is returned to the caller and is not added to the registry by this code.
		return new StFactoryImpl();
	}

	/**
	 * Creates an instance of the factory.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 */
	public StFactoryImpl() {
		super();
	}

	public EObject create(EClass eClass) {
		switch (eClass.getClassifierID()) {
			case StPackage.SCREEN_TRANSITION_COMPONENT: return createScreenTransitionComponent();
			case StPackage.SCREEN_TRANSITION_ELEMENT: return createScreenTransitionElement();
			case StPackage.MENU_ELEMENT: return createMenuElement();
			case StPackage.REF_ELEMENT: return createRefElement();
			case StPackage.START_ELEMENT: return createStartElement();
			case StPackage.END_ELEMENT: return createEndElement();
			case StPackage.REQUEST_CONTROLLER_ELEMENT: return createRequestControllerElement();
			case StPackage.VIEW_ELEMENT: return createViewElement();
			case StPackage.DIRECTED_EDGE_ELEMENT: return createDirectedEdgeElement();
			case StPackage.SUBMIT_TO_CONTROLLER_DIRECTED_EDGE_ELEMENT: return createSubmitToControllerDirectedEdgeElement();
			case StPackage.CONTROLLER_TO_VIEW_DIRECTED_EDGE_ELEMENT: return createControllerToViewDirectedEdgeElement();
			case StPackage.CONTROLLER_TO_CONTROLLER_DIRECTED_EDGE_ELEMENT: return createControllerToControllerDirectedEdgeElement();
			case StPackage.VIEW_TO_VIEW_DIRECTED_EDGE_ELEMENT: return createViewToViewDirectedEdgeElement();
			case StPackage.DIRECTED_EDGE_ELEMENT_WITH_IFM: return createDirectedEdgeElementWithIFM();
			case StPackage.ST_REF_COMPONENT: return createSTRefComponent();
			case StPackage.DASHED_SUBMIT_TO_CONTROLLER_DIRECTED_EDGE_ELEMENT: return createDashedSubmitToControllerDirectedEdgeElement();
			case StPackage.DASHED_CONTROLLER_TO_VIEW_DIRECTED_EDGE_ELEMENT: return createDashedControllerToViewDirectedEdgeElement();
			case StPackage.DASHED_CONTROLLER_TO_CONTROLLER_DIRECTED_EDGE_ELEMENT: return createDashedControllerToControllerDirectedEdgeElement();
			case StPackage.DASHED_VIEW_TO_VIEW_DIRECTED_EDGE_ELEMENT: return createDashedViewToViewDirectedEdgeElement();
			case StPackage.XMLHTTP_REQUEST_EVENT: return createXMLHTTPRequestEvent();
			case StPackage.MASKAT_REQUEST_EVENT: return createMaskatRequestEvent();
			case StPackage.TO_END_EDGE_ELEMENT: return createToEndEdgeElement();
			case StPackage.DIRECTED_EDGE_ELEMENT_WITH_OUT_IFM: return createDirectedEdgeElementWithOutIFM();
			case StPackage.PARAMETER: return createParameter();
			case StPackage.REQUEST_ELEMENT: return createRequestElement();
			case StPackage.OUTSIDE_VIEW_ELEMENT: return createOutsideViewElement();
			// Any ID without a case here, for instance an abstract or otherwise non-instantiable
			// classifier, ends in an IllegalArgumentException that names the rejected class.
			default:
				throw new IllegalArgumentException("The class '" + eClass.getName() + "' is not a valid classifier");
		}
	}

	/**
	 * The implementation constructors used below are protected, so code outside this package that
	 * does not subclass them has to create model objects through these methods.
	 */
	public ScreenTransitionComponent createScreenTransitionComponent() {
		ScreenTransitionComponentImpl screenTransitionComponent = new ScreenTransitionComponentImpl();
		return screenTransitionComponent;
	}

	/**
	 * The ScreenTransitionElementImpl constructor calls setId with a value from
	 * DiagramUtilImpl.getAutoGenerateID(), so every element returned here, and every subclass
	 * instance such as a start or view element, already has an ID set before the caller sees it.
	 */
	public ScreenTransitionElement createScreenTransitionElement() {
		ScreenTransitionElementImpl screenTransitionElement = new ScreenTransitionElementImpl();
		return screenTransitionElement;
	}

	public MenuElement createMenuElement() {
		MenuElementImpl menuElement = new MenuElementImpl();
		return menuElement;
	}

	public RefElement createRefElement() {
		RefElementImpl refElement = new RefElementImpl();
		return refElement;
	}

	/**
	 * StartElementImpl extends ScreenTransitionElementImpl without adding features, so the result
	 * has the source-edge and target-edge lists and the idx attribute, with idx starting at 0.
	 */
	public StartElement createStartElement() {
		StartElementImpl startElement = new StartElementImpl();
		return startElement;
	}

	public EndElement createEndElement() {
		EndElementImpl endElement = new EndElementImpl();
		return endElement;
	}

	public RequestControllerElement createRequestControllerElement() {
		RequestControllerElementImpl requestControllerElement = new RequestControllerElementImpl();
		return requestControllerElement;
	}

	/**
	 * The returned view also owns a list of request events whose members are contained by the
	 * view; that list is only allocated on its first access through getRequestEvent.
	 */
	public ViewElement createViewElement() {
		ViewElementImpl viewElement = new ViewElementImpl();
		return viewElement;
	}

	public DirectedEdgeElement createDirectedEdgeElement() {
		DirectedEdgeElementImpl directedEdgeElement = new DirectedEdgeElementImpl();
		return directedEdgeElement;
	}

	/**
	 * SubmitToControllerDirectedEdgeElementImpl, like the view-to-view and to-end edge classes,
	 * extends DirectedEdgeElementWithIFMImpl and only overrides eStaticClass, so all three share
	 * the behaviour of that base class.
	 */
	public SubmitToControllerDirectedEdgeElement createSubmitToControllerDirectedEdgeElement() {
		SubmitToControllerDirectedEdgeElementImpl submitToControllerDirectedEdgeElement = new SubmitToControllerDirectedEdgeElementImpl();
		return submitToControllerDirectedEdgeElement;
	}

	public ControllerToViewDirectedEdgeElement createControllerToViewDirectedEdgeElement() {
		ControllerToViewDirectedEdgeElementImpl controllerToViewDirectedEdgeElement = new ControllerToViewDirectedEdgeElementImpl();
		return controllerToViewDirectedEdgeElement;
	}

	public ControllerToControllerDirectedEdgeElement createControllerToControllerDirectedEdgeElement() {
		ControllerToControllerDirectedEdgeElementImpl controllerToControllerDirectedEdgeElement = new ControllerToControllerDirectedEdgeElementImpl();
		return controllerToControllerDirectedEdgeElement;
	}

	/**
	 * A new edge is not attached to any element. Linking it happens later through the elements'
	 * edge lists, whose inverse feature updates the edge's source or target reference to match.
	 */
	public ViewToViewDirectedEdgeElement createViewToViewDirectedEdgeElement() {
		ViewToViewDirectedEdgeElementImpl viewToViewDirectedEdgeElement = new ViewToViewDirectedEdgeElementImpl();
		return viewToViewDirectedEdgeElement;
	}

	public DirectedEdgeElementWithIFM createDirectedEdgeElementWithIFM() {
		DirectedEdgeElementWithIFMImpl directedEdgeElementWithIFM = new DirectedEdgeElementWithIFMImpl();
		return directedEdgeElementWithIFM;
	}

	public STRefComponent createSTRefComponent() {
		STRefComponentImpl stRefComponent = new STRefComponentImpl();
		return stRefComponent;
	}

	public DashedSubmitToControllerDirectedEdgeElement createDashedSubmitToControllerDirectedEdgeElement() {
		DashedSubmitToControllerDirectedEdgeElementImpl dashedSubmitToControllerDirectedEdgeElement = new DashedSubmitToControllerDirectedEdgeElementImpl();
		return dashedSubmitToControllerDirectedEdgeElement;
	}

	public DashedControllerToViewDirectedEdgeElement createDashedControllerToViewDirectedEdgeElement() {
		DashedControllerToViewDirectedEdgeElementImpl dashedControllerToViewDirectedEdgeElement = new DashedControllerToViewDirectedEdgeElementImpl();
		return dashedControllerToViewDirectedEdgeElement;
	}

	public DashedControllerToControllerDirectedEdgeElement createDashedControllerToControllerDirectedEdgeElement() {
		DashedControllerToControllerDirectedEdgeElementImpl dashedControllerToControllerDirectedEdgeElement = new DashedControllerToControllerDirectedEdgeElementImpl();
		return dashedControllerToControllerDirectedEdgeElement;
	}

	public DashedViewToViewDirectedEdgeElement createDashedViewToViewDirectedEdgeElement() {
		DashedViewToViewDirectedEdgeElementImpl dashedViewToViewDirectedEdgeElement = new DashedViewToViewDirectedEdgeElementImpl();
		return dashedViewToViewDirectedEdgeElement;
	}

	public XMLHTTPRequestEvent createXMLHTTPRequestEvent() {
		XMLHTTPRequestEventImpl xmlhttpRequestEvent = new XMLHTTPRequestEventImpl();
		return xmlhttpRequestEvent;
	}

	public MaskatRequestEvent createMaskatRequestEvent() {
		MaskatRequestEventImpl maskatRequestEvent = new MaskatRequestEventImpl();
		return maskatRequestEvent;
	}

	/**
	 * Even though it is used for edges toward an end element, this class inherits everything from
	 * DirectedEdgeElementWithIFMImpl and adds only its own EClass.
	 */
	public ToEndEdgeElement createToEndEdgeElement() {
		ToEndEdgeElementImpl toEndEdgeElement = new ToEndEdgeElementImpl();
		return toEndEdgeElement;
	}

	public DirectedEdgeElementWithOutIFM createDirectedEdgeElementWithOutIFM() {
		DirectedEdgeElementWithOutIFMImpl directedEdgeElementWithOutIFM = new DirectedEdgeElementWithOutIFMImpl();
		return directedEdgeElementWithOutIFM;
	}

	public Parameter createParameter() {
		ParameterImpl parameter = new ParameterImpl();
		return parameter;
	}

	public RequestElement createRequestElement() {
		RequestElementImpl requestElement = new RequestElementImpl();
		return requestElement;
	}

	public OutsideViewElement createOutsideViewElement() {
		OutsideViewElementImpl outsideViewElement = new OutsideViewElementImpl();
		return outsideViewElement;
	}

	/**
	 * Returns the package this factory instance is attached to; the cast throws ClassCastException
	 * if the factory was bound to a package that is not an StPackage.
	 */
	public StPackage getStPackage() {
		return (StPackage)getEPackage();
	}

	/**
	 * Unlike getStPackage, this static accessor ignores any factory instance and always returns
	 * the StPackage.eINSTANCE singleton.
	 */
	@Deprecated
	public static StPackage getPackage() {
		return StPackage.eINSTANCE;
	}

} //StFactoryImpl
