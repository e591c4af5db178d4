/*
 * Supplies the fixed settings that the generic component reader needs for the BS component type.
 * These are the ProcessPackage metamodel used to load the model, the "bs" file extension, the
 * "bs-component" folder id, interfaces with no fixed order, and the name of the multi-page editor
 * class that opens such files.
 */
package jp.co.eldeto.app.producer.batch.diagram.custom.component.reader;

import jp.co.eldeto.app.producer.batch.diagram.custom.part.BatchComponentMultiPageEditor;
import jp.co.eldeto.app.producer.core.component.AbstractComponentReader;
import jp.co.eldeto.app.producer.core.model.process.ProcessPackage;

import org.eclipse.emf.ecore.EPackage;

/**
 * BSファイルReader。
 * @category BUSINESS_LOGIC
 */
public class BatchComponentReader extends AbstractComponentReader {

	/**
	 * {@inheritDoc}<br>
	 * 上書き前モデルは「ProcessPackage」<br>
	 */
	@Override
	public EPackage getEPackage() {
		// The eINSTANCE singleton is the registered EMF package, so every reader returns the same
		// package object.
		return ProcessPackage.eINSTANCE;
	}

	/**
	 * {@inheritDoc}<br>
	 * BS固有の拡張子を返却します。<br>
	 */
	@Override
	public String getComponentFileExtension() {
		return "bs";
	}

	/**
	 * {@inheritDoc}<br>
	 * BS固有のコンポーネントフォルダ名を返却します。<br>
	 */
	@Override
	public String getComponentFolderId() {
		return "bs-component";
	}

	/**
	 * {@inheritDoc}<br>
	 * IF順序固定を行わないため「false」を返却します。<br>
	 */
	@Override
	public boolean isOrderedInterface() {
		return false;
	}

	/**
	 * {@inheritDoc}<br>
	 * 独自定義エディタクラス名を返却します。<br>
	 */
	@Override
	public String getEditorClassName() {
		return BatchComponentMultiPageEditor.class.getName();
	}
}
