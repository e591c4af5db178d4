/*
 * Supplies the same kind of settings as the BIZ reader, but for CTR components: the shared
 * CtrPackage model, components found under the folder id "ctr-component" with the extension "ctr",
 * unordered children, and the same diagram editor.
 */
package jp.co.eldeto.app.producer.ctr.component;

import jp.co.eldeto.app.producer.core.component.AbstractComponentReader;
import jp.co.eldeto.app.producer.core.model.ctr.CtrPackage;
import jp.co.eldeto.app.producer.ctr.diagram.custom.part.App_producer_multiPage_ctrDiagramEditor;

import org.eclipse.emf.ecore.EPackage;

/**
 * IM-CTR部品の定義情報を提供するクラスです。
 */
public class CTRComponentReader extends AbstractComponentReader {

	/**
	 * 保持すべきモデル定義を返します。
	 * @return モデル定義
	 */
	@Override
	public EPackage getEPackage() {
		return CtrPackage.eINSTANCE;
	}

	/**
	 * コンポーネントを探索するフォルダ識別子を返します。
	 * @return フォルダを特定するためのID
	 */
	@Override
	public String getComponentFolderId() {
		return "ctr-component";
	}

	/**
	 * コンポーネントの子が順序を持つか否かを指定します。
	 * @return 子が順序を持つか否か
	 */
	@Override
	public boolean isOrderedInterface() {
		return false;
	}

	/**
	 * 参照可能なコンポーネントのファイルの拡張子を指定します。
	 * @return ファイルの拡張子
	 */
	@Override
	public String getComponentFileExtension() {
		return "ctr";
	}

	/**
	 * エディタクラス名を返します。
	 * @return(呼び出し時の)エディタクラス名
	 */
	@Override
	public String getEditorClassName() {
		// Both readers name this editor, so BIZ and CTR files open in one editor type.
		return App_producer_multiPage_ctrDiagramEditor.class.getName();
	}

}
