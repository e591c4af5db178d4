/*
 * Supplies the settings a shared component-reading base class needs for web service component
 * files: the EMF package to read them with, the file extension, the project folder ID and the
 * editor class that opens them. Every method returns a constant, so they can be called in any
 * order.
 */
package jp.co.eldeto.app.producer.process.ws.custom.reader;

import jp.co.eldeto.app.producer.core.component.AbstractComponentReader;
import jp.co.eldeto.app.producer.core.model.process.ProcessPackage;
import jp.co.eldeto.app.producer.process.ws.custom.part.WebserviceComponentEditor;

import org.eclipse.emf.ecore.EPackage;

/**
 * WebServiceComponentReader
 * 「.ws」ファイルを読み取る機能を提供する。
 *
 */
public class WebserviceComponentReader extends AbstractComponentReader {

	/* (非 Javadoc)
	 * @see jp.co.eldeto.app.producer.core.component.AbstractComponentReader#getEPackage()
	 */
	@Override
	public EPackage getEPackage() {
		return ProcessPackage.eINSTANCE;
	}

	/* (非 Javadoc)
	 * @see jp.co.eldeto.app.producer.core.component.AbstractComponentReader#getComponentFileExtension()
	 */
	@Override
	public String getComponentFileExtension() {
		// Given without the leading dot; the validator and the new-component wizard page return
		// the same value, so all three act on the same files.
		return "ws";
	}

	/* (非 Javadoc)
	 * @see jp.co.eldeto.app.producer.core.component.AbstractComponentReader#getComponentFolderId()
	 */
	@Override
	public String getComponentFolderId() {
		// Matches the folder ID the wizard page uses when it places new files.
		return "ws-component";
	}

	/* (非 Javadoc)
	 * @see jp.co.eldeto.app.producer.core.component.AbstractComponentReader#isOrderedInterface()
	 */
	@Override
	public boolean isOrderedInterface() {
		return false;
	}

	/* (非 Javadoc)
	 * @see jp.co.eldeto.app.producer.core.component.AbstractComponentReader#getEditorClassName()
	 */
	@Override
	public String getEditorClassName() {
		return WebserviceComponentEditor.class.getName();
	}

}
