package jp.co.eldeto.app.producer.process.soap.diagram.part;

import jp.co.eldeto.app.producer.core.model.process.ProcessPackage;

import org.eclipse.core.expressions.PropertyTester;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EObject;

/**
 * @generated
 */
public class App_producer_processDomainModelElementTester extends PropertyTester
{

	/**
	 * @generated
	 */
	public App_producer_processDomainModelElementTester()
	{
		super();
	}

	/**
	 * @generated
	 */
	public boolean test( Object receiver, String method, Object[] args, Object expectedValue)
	{
		if (false == receiver instanceof EObject)
		{
			return false;
		}
		EObject eObject = (EObject) receiver;
		EClass eClass = eObject.eClass();
		if( ProcessPackage.eINSTANCE.getAbstractComponent() == eClass )
		{
			return true;
		}
		if( ProcessPackage.eINSTANCE.getAbstractElement() == eClass )
		{
			return true;
		}
		if( ProcessPackage.eINSTANCE.getDirectedEdge() == eClass )
		{
			return true;
		}
		if( ProcessPackage.eINSTANCE.getStartElement() == eClass )
		{
			return true;
		}
		if( ProcessPackage.eINSTANCE.getEndElement() == eClass )
		{
			return true;
		}
		if( ProcessPackage.eINSTANCE.getCtrElement() == eClass )
		{
			return true;
		}
		if( ProcessPackage.eINSTANCE.getBatchComponent() == eClass )
		{
			return true;
		}
		if( ProcessPackage.eINSTANCE.getEventComponent() == eClass )
		{
			return true;
		}
		if( ProcessPackage.eINSTANCE.getWebserviceComponent() == eClass )
		{
			return true;
		}
		if( ProcessPackage.eINSTANCE.getServiceArchitecture() == eClass )
		{
			return true;
		}
		if( ProcessPackage.eINSTANCE.getJosnService() == eClass )
		{
			return true;
		}
		if( ProcessPackage.eINSTANCE.getRestService() == eClass )
		{
			return true;
		}
		if( ProcessPackage.eINSTANCE.getSoapService() == eClass )
		{
			return true;
		}
		return false;
	}
}
