/*
 * Describes view component files to the shared component reading code: the vc EMF package, the
 * st-component folder, the vc extension, unordered interfaces, and the editor class that opens
 * these files.
 */
package jp.co.eldeto.app.producer.vc.component;

import jp.co.eldeto.app.producer.core.component.AbstractComponentReader;
import jp.co.eldeto.app.producer.core.model.vc.VcPackage;
import jp.co.eldeto.app.producer.vc.editors.ViewComponentEditor;

import org.eclipse.emf.ecore.EPackage;

public class ViewComponentReader extends AbstractComponentReader {

	@Override
	public EPackage getEPackage() {
		return VcPackage.eINSTANCE;
	}

	@Override
	public String getComponentFolderId() {
		return "st-component";
	}

	@Override
	public boolean isOrderedInterface() {
		return false;
	}

	@Override
	public String getComponentFileExtension() {
		return "vc";
	}

	@Override
	public String getEditorClassName() {
		return ViewComponentEditor.class.getName();
	}

}
