/*
 * Supplies the fixed settings for screen-transition components: the StPackage EMF package, folder
 * id "st-component", file extension "st", a false ordered-interface flag and STEditor as editor.
 */
package jp.co.eldeto.app.producer.core.model.st.component;

import jp.co.eldeto.app.producer.core.component.AbstractComponentReader;
import jp.co.eldeto.app.producer.core.model.st.StPackage;
import jp.co.eldeto.app.producer.core.model.st.custom.editor.STEditor;

import org.eclipse.emf.ecore.EPackage;

/**
 * 画面遷移用プロデューサコンポーネントの読み取りクラス
 *
 *
 */
public class STComponentReader extends AbstractComponentReader {

	@Override
	public EPackage getEPackage() {
		return StPackage.eINSTANCE;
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
		return "st";
	}

	@Override
	public String getEditorClassName() {
		// Uses the class's fully qualified name, so moving or renaming STEditor keeps this value
		// in step.
		return STEditor.class.getName();
	}

}
