package jp.co.eldeto.app.producer.wizards.project.process;

import static org.junit.Assert.assertEquals;

import jp.co.eldeto.app.producer.core.model.ModelPackage;
import jp.co.eldeto.app.producer.core.model.fc.FCException;
import jp.co.eldeto.app.producer.core.model.fc.FcPackage;

import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.emf.ecore.resource.ResourceSet;
import org.eclipse.emf.ecore.resource.impl.ResourceSetImpl;
import org.eclipse.emf.ecore.xmi.impl.XMIResourceFactoryImpl;
import org.junit.Test;

/**
 * The default project files that CopyDefaultApplicaitonProducerProjectFiles copies from the bundle:
 * the FC exception a new project starts with, read the way the core plug-in reads the project's
 * .settings/intra-mart/FCExceptions/&lt;type&gt;/&lt;name&gt;.xml.
 */
public class DefaultProjectFilesTest {

	@Test
	public void theDefaultFcExceptionIsReadFromWhereItsTypeAndNamePlaceIt() {
		String path = "template/ApplicaitonProducerProject/.settings/intra-mart/FCExceptions/java.lang/Exception.xml";
		ResourceSet resourceSet = new ResourceSetImpl();
		// The template ends in .xml, so EMF has to be told to read that extension as XMI; without
		// this getResource finds no factory for the file.
		resourceSet.getResourceFactoryRegistry().getExtensionToFactoryMap().put("xml", new XMIResourceFactoryImpl());
		// Both packages are registered under their namespace URIs so the elements in the file
		// resolve to the model and FC classes.
		resourceSet.getPackageRegistry().put(ModelPackage.eINSTANCE.getNsURI(), ModelPackage.eINSTANCE);
		resourceSet.getPackageRegistry().put(FcPackage.eINSTANCE.getNsURI(), FcPackage.eINSTANCE);
		// getResource on the class loader gives null when the template is not on the test class
		// path, and toString then throws.
		Resource resource = resourceSet.getResource(URI.createURI(getClass().getClassLoader().getResource(path).toString()), true);

		// The FC exception is expected as the first root object of the file.
		FCException exception = (FCException) resource.getContents().get(0);
		assertEquals("java.lang", exception.getExceptionType());
		assertEquals("Exception", exception.getExceptionName());
		assertEquals("java.lang.Exception", exception.getJavaExceptionClassName());
	}
}
