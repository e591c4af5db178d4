/*
 * Factory for this package's model types, with one create method per interface (components,
 * elements, edges and the service variants) and a getter for ProcessPackage.
 */
package jp.co.eldeto.app.producer.core.model.process;

import jp.co.eldeto.app.producer.core.model.process.impl.ProcessFactoryImpl;

import org.eclipse.emf.ecore.EFactory;

public interface ProcessFactory extends EFactory {
	/**
	 * As an interface field this is implicitly static and final, so ProcessFactoryImpl.init() runs
	 * once, when the interface is first initialized.
	 */
	ProcessFactory eINSTANCE = ProcessFactoryImpl.init();

	public AbstractComponent createAbstractComponent();
	public AbstractElement createAbstractElement();
	public DirectedEdge createDirectedEdge();
	public StartElement createStartElement();
	public EndElement createEndElement();
	public CtrElement createCtrElement();
	public BatchComponent createBatchComponent();
	public EventComponent createEventComponent();
	public WebserviceComponent createWebserviceComponent();
	public ServiceArchitecture createServiceArchitecture();
	public JosnService createJosnService();
	public RestService createRestService();
	public SoapService createSoapService();

	public ProcessPackage getProcessPackage();

}
