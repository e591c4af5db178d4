/*
 * Registers the SOAP component type with the shared component reader. It binds the process EMF
 * package and uses "sop" as both the file extension and the folder id. It reports an unordered
 * interface and names the multi-page editor class that opens these components.
 */
package jp.co.eldeto.app.producer.process.soap.custom.reader;

import jp.co.eldeto.app.producer.core.component.AbstractComponentReader;
import jp.co.eldeto.app.producer.core.model.process.ProcessPackage;
import jp.co.eldeto.app.producer.process.soap.custom.part.SoapComponentMultiPageEditor;

import org.eclipse.emf.ecore.EPackage;

public class SoapComponentReader extends AbstractComponentReader {

	@Override
	public EPackage getEPackage() {
		return ProcessPackage.eINSTANCE;
	}

	@Override
	public String getComponentFileExtension() {
		return "sop";
	}

	@Override
	public String getComponentFolderId() {
		return "sop";
	}

	@Override
	public boolean isOrderedInterface() {
		return false;
	}

	@Override
	public String getEditorClassName() {
		return SoapComponentMultiPageEditor.class.getName();
	}
}
