/*
 * Factory for the process model. init returns the factory found in the global EPackage registry,
 * or a new one if none is found. create maps an EClass's classifier ID to one of the typed create
 * methods, and each of those returns a new implementation instance. getProcessPackage gives access
 * to the package this factory belongs to.
 */
package jp.co.eldeto.app.producer.core.model.process.impl;

import jp.co.eldeto.app.producer.core.model.process.AbstractComponent;
import jp.co.eldeto.app.producer.core.model.process.AbstractElement;
import jp.co.eldeto.app.producer.core.model.process.BatchComponent;
import jp.co.eldeto.app.producer.core.model.process.CtrElement;
import jp.co.eldeto.app.producer.core.model.process.DirectedEdge;
import jp.co.eldeto.app.producer.core.model.process.EndElement;
import jp.co.eldeto.app.producer.core.model.process.EventComponent;
import jp.co.eldeto.app.producer.core.model.process.JosnService;
import jp.co.eldeto.app.producer.core.model.process.ProcessFactory;
import jp.co.eldeto.app.producer.core.model.process.ProcessPackage;
import jp.co.eldeto.app.producer.core.model.process.RestService;
import jp.co.eldeto.app.producer.core.model.process.ServiceArchitecture;
import jp.co.eldeto.app.producer.core.model.process.SoapService;
import jp.co.eldeto.app.producer.core.model.process.StartElement;
import jp.co.eldeto.app.producer.core.model.process.WebserviceComponent;

import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EPackage;
import org.eclipse.emf.ecore.impl.EFactoryImpl;
import org.eclipse.emf.ecore.plugin.EcorePlugin;

/**
 * An implementation of the model <b>Factory</b>.
 */
public class ProcessFactoryImpl extends EFactoryImpl implements ProcessFactory {
	/**
	 * Creates the default factory implementation.
	 */
	public static ProcessFactory init() {
		// A registered factory is returned so that all callers share one instance. A null result,
		// or any exception during lookup (such as a registered factory of another type failing the
		// cast), leads to a new factory; exceptions are logged first.
		try {
			ProcessFactory theProcessFactory = (ProcessFactory)EPackage.Registry.INSTANCE.getEFactory("jp.co.melmelor.app.producer.core.batch");
			if (theProcessFactory != null) {
				return theProcessFactory;
			}
		}
		catch (Exception exception) {
			EcorePlugin.INSTANCE.log(exception);
		}
		return new ProcessFactoryImpl();
	}

	/**
	 * Creates an instance of the factory.
	 */
	public ProcessFactoryImpl() {
		super();
	}

	/**
	 * EMF's reflective creation, such as when a resource is loaded, arrives here. An EClass whose
	 * classifier ID is not listed causes an IllegalArgumentException that names the class.
	 */
	@Override
	public EObject create(EClass eClass) {
		switch (eClass.getClassifierID()) {
			case ProcessPackage.ABSTRACT_COMPONENT: return createAbstractComponent();
			case ProcessPackage.ABSTRACT_ELEMENT: return createAbstractElement();
			case ProcessPackage.DIRECTED_EDGE: return createDirectedEdge();
			case ProcessPackage.START_ELEMENT: return createStartElement();
			case ProcessPackage.END_ELEMENT: return createEndElement();
			case ProcessPackage.CTR_ELEMENT: return createCtrElement();
			case ProcessPackage.BATCH_COMPONENT: return createBatchComponent();
			case ProcessPackage.EVENT_COMPONENT: return createEventComponent();
			case ProcessPackage.WEBSERVICE_COMPONENT: return createWebserviceComponent();
			case ProcessPackage.SERVICE_ARCHITECTURE: return createServiceArchitecture();
			case ProcessPackage.JOSN_SERVICE: return createJosnService();
			case ProcessPackage.REST_SERVICE: return createRestService();
			case ProcessPackage.SOAP_SERVICE: return createSoapService();
			default:
				throw new IllegalArgumentException("The class '" + eClass.getName() + "' is not a valid classifier");
		}
	}

	/**
	 * Each create method calls the implementation constructor directly. This works even for the
	 * protected constructors of EventComponentImpl and JosnServiceImpl, because the factory is in
	 * the same package.
	 */
	public AbstractComponent createAbstractComponent() {
		AbstractComponentImpl abstractComponent = new AbstractComponentImpl();
		return abstractComponent;
	}

	public AbstractElement createAbstractElement() {
		AbstractElementImpl abstractElement = new AbstractElementImpl();
		return abstractElement;
	}

	public DirectedEdge createDirectedEdge() {
		DirectedEdgeImpl directedEdge = new DirectedEdgeImpl();
		return directedEdge;
	}

	public StartElement createStartElement() {
		StartElementImpl startElement = new StartElementImpl();
		return startElement;
	}

	public EndElement createEndElement() {
		EndElementImpl endElement = new EndElementImpl();
		return endElement;
	}

	public CtrElement createCtrElement() {
		CtrElementImpl ctrElement = new CtrElementImpl();
		return ctrElement;
	}

	public BatchComponent createBatchComponent() {
		BatchComponentImpl batchComponent = new BatchComponentImpl();
		return batchComponent;
	}

	public EventComponent createEventComponent() {
		EventComponentImpl eventComponent = new EventComponentImpl();
		return eventComponent;
	}

	public WebserviceComponent createWebserviceComponent() {
		WebserviceComponentImpl webserviceComponent = new WebserviceComponentImpl();
		return webserviceComponent;
	}

	public ServiceArchitecture createServiceArchitecture() {
		ServiceArchitectureImpl serviceArchitecture = new ServiceArchitectureImpl();
		return serviceArchitecture;
	}

	public JosnService createJosnService() {
		JosnServiceImpl josnService = new JosnServiceImpl();
		return josnService;
	}

	public RestService createRestService() {
		RestServiceImpl restService = new RestServiceImpl();
		return restService;
	}

	public SoapService createSoapService() {
		SoapServiceImpl soapService = new SoapServiceImpl();
		return soapService;
	}

	/**
	 * The cast fails with ClassCastException if the attached package is not a ProcessPackage.
	 */
	public ProcessPackage getProcessPackage() {
		return (ProcessPackage)getEPackage();
	}

	/**
	 * Returns the package singleton whatever factory instance is used.
	 */
	@Deprecated
	public static ProcessPackage getPackage() {
		return ProcessPackage.eINSTANCE;
	}

} //ProcessFactoryImpl
