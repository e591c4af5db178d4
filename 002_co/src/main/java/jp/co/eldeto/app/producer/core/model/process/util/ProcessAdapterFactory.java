package jp.co.eldeto.app.producer.core.model.process.util;

import java.io.Serializable;

import jp.co.eldeto.app.producer.core.model.Component;
import jp.co.eldeto.app.producer.core.model.Element;
import jp.co.eldeto.app.producer.core.model.process.AbstractComponent;
import jp.co.eldeto.app.producer.core.model.process.AbstractElement;
import jp.co.eldeto.app.producer.core.model.process.BatchComponent;
import jp.co.eldeto.app.producer.core.model.process.CtrElement;
import jp.co.eldeto.app.producer.core.model.process.DirectedEdge;
import jp.co.eldeto.app.producer.core.model.process.EndElement;
import jp.co.eldeto.app.producer.core.model.process.EventComponent;
import jp.co.eldeto.app.producer.core.model.process.JosnService;
import jp.co.eldeto.app.producer.core.model.process.ProcessPackage;
import jp.co.eldeto.app.producer.core.model.process.RestService;
import jp.co.eldeto.app.producer.core.model.process.ServiceArchitecture;
import jp.co.eldeto.app.producer.core.model.process.SoapService;
import jp.co.eldeto.app.producer.core.model.process.StartElement;
import jp.co.eldeto.app.producer.core.model.process.WebserviceComponent;

import org.eclipse.emf.common.notify.Adapter;
import org.eclipse.emf.common.notify.Notifier;
import org.eclipse.emf.common.notify.impl.AdapterFactoryImpl;
import org.eclipse.emf.ecore.EObject;

/**
 * <!-- begin-user-doc --> The <b>Adapter Factory</b> for the model. It provides
 * an adapter <code>createXXX</code> method for each class of the model. <!--
 * end-user-doc -->
 * 
 * @see jp.co.eldeto.app.producer.core.model.process.ProcessPackage
 * @generated
 */
public class ProcessAdapterFactory extends AdapterFactoryImpl {
	/**
	 * The cached model package. <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @generated
	 */
	protected static ProcessPackage modelPackage;

	/**
	 * Creates an instance of the adapter factory. <!-- begin-user-doc --> <!--
	 * end-user-doc -->
	 * 
	 * @generated
	 */
	public ProcessAdapterFactory() {
		if (modelPackage == null) {
			modelPackage = ProcessPackage.eINSTANCE;
		}
	}

	/**
	 * Returns whether this factory is applicable for the type of the object.
	 * <!-- begin-user-doc --> This implementation returns <code>true</code> if
	 * the object is either the model's package or is an instance object of the
	 * model. <!-- end-user-doc -->
	 * 
	 * @return whether this factory is applicable for the type of the object.
	 * @generated
	 */
	public boolean isFactoryForType(Object object) {
		if (object == modelPackage) {
			return true;
		}
		if (object instanceof EObject) {
			return ((EObject) object).eClass().getEPackage() == modelPackage;
		}
		return false;
	}

	/**
	 * The switch that delegates to the <code>createXXX</code> methods. <!--
	 * begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @generated
	 */
	protected ProcessSwitch<Adapter> modelSwitch = new ProcessSwitch<Adapter>() {
		@Override
		public Adapter caseAbstractComponent(AbstractComponent object) {
			return createAbstractComponentAdapter();
		}

		@Override
		public Adapter caseAbstractElement(AbstractElement object) {
			return createAbstractElementAdapter();
		}

		@Override
		public Adapter caseDirectedEdge(DirectedEdge object) {
			return createDirectedEdgeAdapter();
		}

		@Override
		public Adapter caseStartElement(StartElement object) {
			return createStartElementAdapter();
		}

		@Override
		public Adapter caseEndElement(EndElement object) {
			return createEndElementAdapter();
		}

		@Override
		public Adapter caseCtrElement(CtrElement object) {
			return createCtrElementAdapter();
		}

		@Override
		public Adapter caseBatchComponent(BatchComponent object) {
			return createBatchComponentAdapter();
		}

		@Override
		public Adapter caseEventComponent(EventComponent object) {
			return createEventComponentAdapter();
		}

		@Override
		public Adapter caseWebserviceComponent(WebserviceComponent object) {
			return createWebserviceComponentAdapter();
		}

		@Override
		public Adapter caseServiceArchitecture(ServiceArchitecture object) {
			return createServiceArchitectureAdapter();
		}

		@Override
		public Adapter caseJosnService(JosnService object) {
			return createJosnServiceAdapter();
		}

		@Override
		public Adapter caseRestService(RestService object) {
			return createRestServiceAdapter();
		}

		@Override
		public Adapter caseSoapService(SoapService object) {
			return createSoapServiceAdapter();
		}

		@Override
		public Adapter caseESerializable(Serializable object) {
			return createESerializableAdapter();
		}

		@Override
		public Adapter caseComponent(Component object) {
			return createComponentAdapter();
		}

		@Override
		public Adapter caseElement(Element object) {
			return createElementAdapter();
		}

		@Override
		public Adapter defaultCase(EObject object) {
			return createEObjectAdapter();
		}
	};

	/**
	 * Creates an adapter for the <code>target</code>. <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * 
	 * @param target
	 *            the object to adapt.
	 * @return the adapter for the <code>target</code>.
	 * @generated
	 */
	public Adapter createAdapter(Notifier target) {
		return modelSwitch.doSwitch((EObject) target);
	}

	/**
	 * Creates a new adapter for an object of class '{@link jp.co.eldeto.app.producer.core.model.process.AbstractComponent <em>Abstract Component</em>}'.
	 * <!-- begin-user-doc --> This default implementation returns null so that
	 * we can easily ignore cases; it's useful to ignore a case when inheritance
	 * will catch all the cases anyway. <!-- end-user-doc -->
	 * @return the new adapter.
	 * @see jp.co.eldeto.app.producer.core.model.process.AbstractComponent
	 * @generated
	 */
	public Adapter createAbstractComponentAdapter() {
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link jp.co.eldeto.app.producer.core.model.process.AbstractElement <em>Abstract Element</em>}'.
	 * <!-- begin-user-doc --> This default implementation returns null so that
	 * we can easily ignore cases; it's useful to ignore a case when inheritance
	 * will catch all the cases anyway. <!-- end-user-doc -->
	 * @return the new adapter.
	 * @see jp.co.eldeto.app.producer.core.model.process.AbstractElement
	 * @generated
	 */
	public Adapter createAbstractElementAdapter() {
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link jp.co.eldeto.app.producer.core.model.process.DirectedEdge <em>Directed Edge</em>}'.
	 * <!-- begin-user-doc --> This default implementation returns null so that
	 * we can easily ignore cases; it's useful to ignore a case when inheritance
	 * will catch all the cases anyway. <!-- end-user-doc -->
	 * @return the new adapter.
	 * @see jp.co.eldeto.app.producer.core.model.process.DirectedEdge
	 * @generated
	 */
	public Adapter createDirectedEdgeAdapter() {
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link jp.co.eldeto.app.producer.core.model.process.StartElement <em>Start Element</em>}'.
	 * <!-- begin-user-doc --> This default implementation returns null so that
	 * we can easily ignore cases; it's useful to ignore a case when inheritance
	 * will catch all the cases anyway. <!-- end-user-doc -->
	 * @return the new adapter.
	 * @see jp.co.eldeto.app.producer.core.model.process.StartElement
	 * @generated
	 */
	public Adapter createStartElementAdapter() {
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link jp.co.eldeto.app.producer.core.model.process.EndElement <em>End Element</em>}'.
	 * <!-- begin-user-doc --> This default implementation returns null so that
	 * we can easily ignore cases; it's useful to ignore a case when inheritance
	 * will catch all the cases anyway. <!-- end-user-doc -->
	 * @return the new adapter.
	 * @see jp.co.eldeto.app.producer.core.model.process.EndElement
	 * @generated
	 */
	public Adapter createEndElementAdapter() {
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link jp.co.eldeto.app.producer.core.model.process.CtrElement <em>Ctr Element</em>}'.
	 * <!-- begin-user-doc --> This default implementation returns null so that
	 * we can easily ignore cases; it's useful to ignore a case when inheritance
	 * will catch all the cases anyway. <!-- end-user-doc -->
	 * @return the new adapter.
	 * @see jp.co.eldeto.app.producer.core.model.process.CtrElement
	 * @generated
	 */
	public Adapter createCtrElementAdapter() {
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link jp.co.eldeto.app.producer.core.model.process.BatchComponent <em>Batch Component</em>}'.
	 * <!-- begin-user-doc --> This default implementation returns null so that
	 * we can easily ignore cases; it's useful to ignore a case when inheritance
	 * will catch all the cases anyway. <!-- end-user-doc -->
	 * @return the new adapter.
	 * @see jp.co.eldeto.app.producer.core.model.process.BatchComponent
	 * @generated
	 */
	public Adapter createBatchComponentAdapter() {
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link jp.co.eldeto.app.producer.core.model.process.EventComponent <em>Event Component</em>}'.
	 * <!-- begin-user-doc --> This default implementation returns null so that
	 * we can easily ignore cases; it's useful to ignore a case when inheritance
	 * will catch all the cases anyway. <!-- end-user-doc -->
	 * @return the new adapter.
	 * @see jp.co.eldeto.app.producer.core.model.process.EventComponent
	 * @generated
	 */
	public Adapter createEventComponentAdapter() {
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link jp.co.eldeto.app.producer.core.model.process.WebserviceComponent <em>Webservice Component</em>}'.
	 * <!-- begin-user-doc --> This default implementation returns null so that
	 * we can easily ignore cases; it's useful to ignore a case when inheritance
	 * will catch all the cases anyway. <!-- end-user-doc -->
	 * @return the new adapter.
	 * @see jp.co.eldeto.app.producer.core.model.process.WebserviceComponent
	 * @generated
	 */
	public Adapter createWebserviceComponentAdapter() {
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link jp.co.eldeto.app.producer.core.model.process.ServiceArchitecture <em>Service Architecture</em>}'.
	 * <!-- begin-user-doc --> This default implementation returns null so that
	 * we can easily ignore cases; it's useful to ignore a case when inheritance
	 * will catch all the cases anyway. <!-- end-user-doc -->
	 * @return the new adapter.
	 * @see jp.co.eldeto.app.producer.core.model.process.ServiceArchitecture
	 * @generated
	 */
	public Adapter createServiceArchitectureAdapter() {
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link jp.co.eldeto.app.producer.core.model.process.JosnService <em>Josn Service</em>}'.
	 * <!-- begin-user-doc --> This default implementation returns null so that
	 * we can easily ignore cases; it's useful to ignore a case when inheritance
	 * will catch all the cases anyway. <!-- end-user-doc -->
	 * @return the new adapter.
	 * @see jp.co.eldeto.app.producer.core.model.process.JosnService
	 * @generated
	 */
	public Adapter createJosnServiceAdapter() {
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link jp.co.eldeto.app.producer.core.model.process.RestService <em>Rest Service</em>}'.
	 * <!-- begin-user-doc --> This default implementation returns null so that
	 * we can easily ignore cases; it's useful to ignore a case when inheritance
	 * will catch all the cases anyway. <!-- end-user-doc -->
	 * @return the new adapter.
	 * @see jp.co.eldeto.app.producer.core.model.process.RestService
	 * @generated
	 */
	public Adapter createRestServiceAdapter() {
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link jp.co.eldeto.app.producer.core.model.process.SoapService <em>Soap Service</em>}'.
	 * <!-- begin-user-doc --> This default implementation returns null so that
	 * we can easily ignore cases; it's useful to ignore a case when inheritance
	 * will catch all the cases anyway. <!-- end-user-doc -->
	 * @return the new adapter.
	 * @see jp.co.eldeto.app.producer.core.model.process.SoapService
	 * @generated
	 */
	public Adapter createSoapServiceAdapter() {
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link java.io.Serializable <em>ESerializable</em>}'.
	 * <!-- begin-user-doc --> This default implementation returns null so that
	 * we can easily ignore cases; it's useful to ignore a case when inheritance
	 * will catch all the cases anyway. <!-- end-user-doc -->
	 * @return the new adapter.
	 * @see java.io.Serializable
	 * @generated
	 */
	public Adapter createESerializableAdapter() {
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link jp.co.eldeto.app.producer.core.model.Component <em>Component</em>}'.
	 * <!-- begin-user-doc --> This default implementation returns null so that
	 * we can easily ignore cases; it's useful to ignore a case when inheritance
	 * will catch all the cases anyway. <!-- end-user-doc -->
	 * @return the new adapter.
	 * @see jp.co.eldeto.app.producer.core.model.Component
	 * @generated
	 */
	public Adapter createComponentAdapter() {
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link jp.co.eldeto.app.producer.core.model.Element <em>Element</em>}'.
	 * <!-- begin-user-doc --> This default implementation returns null so that
	 * we can easily ignore cases; it's useful to ignore a case when inheritance
	 * will catch all the cases anyway. <!-- end-user-doc -->
	 * @return the new adapter.
	 * @see jp.co.eldeto.app.producer.core.model.Element
	 * @generated
	 */
	public Adapter createElementAdapter() {
		return null;
	}

	/**
	 * Creates a new adapter for the default case. <!-- begin-user-doc --> This
	 * default implementation returns null. <!-- end-user-doc -->
	 * @return the new adapter.
	 * @generated
	 */
	public Adapter createEObjectAdapter() {
		return null;
	}

} //ProcessAdapterFactory
