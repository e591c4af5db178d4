/*
 * Supplies the settings the shared component reader needs for BIZ components: the CtrPackage
 * model, the folder id and file extension used to find component files, unordered children, and
 * the multi-page diagram editor class used to open them.
 */
package jp.co.eldeto.app.producer.ctr.component;

import jp.co.eldeto.app.producer.core.component.AbstractComponentReader;
import jp.co.eldeto.app.producer.core.model.ctr.CtrPackage;
import jp.co.eldeto.app.producer.ctr.diagram.custom.part.App_producer_multiPage_ctrDiagramEditor;

import org.eclipse.emf.ecore.EPackage;

/**
 * IM-CTRBIZ部品の定義情報を提供するクラスです。
 */
public class BizComponentReader extends AbstractComponentReader {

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
		// Folder id and extension are separate settings that happen to share the value "biz" here;
		// the CTR reader uses two different values.
		return "biz";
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
		return "biz";
	}

	/**
	 * エディタクラス名を返します。
	 * @return(呼び出し時の)エディタクラス名
	 */
	@Override
	public String getEditorClassName() {
		return App_producer_multiPage_ctrDiagramEditor.class.getName();
	}

}
