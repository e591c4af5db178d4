package jp.co.eldeto.app.producer.mapping.component;

import jp.co.eldeto.app.producer.core.component.AbstractComponentReader;
import jp.co.eldeto.app.producer.core.model.ifm.IfmPackage;

import org.eclipse.emf.ecore.EPackage;

/**
 * インターフェースマッピング(ifm)コンポーネントのデータを、保存されているファイルから読み込むクラス。
 * マッピングファイル(ifm/evm/bsm/wsm)はすべて ifm フォルダに IFMUtil が書き出す。
 */
public class IFMComponentReader extends AbstractComponentReader {

	/** {@inheritDoc} */
	@Override
	public EPackage getEPackage() {
		return IfmPackage.eINSTANCE;
	}

	/** {@inheritDoc} */
	@Override
	public String getComponentFileExtension() {
		// Subclasses override only this, so ifm, evm, bsm and wsm files share one folder and one
		// package.
		return "ifm";
	}

	/** {@inheritDoc} */
	@Override
	public String getComponentFolderId() {
		// Kept by every subclass, so all four mapping kinds are read from the ifm folder.
		return "ifm";
	}

	/** {@inheritDoc} */
	@Override
	public boolean isOrderedInterface() {
		return false;
	}

	/** {@inheritDoc} */
	@Override
	public String getEditorClassName() {
		// マッピングは専用エディタを持たず、ウィザード(MappingComponentCreateAndEditWizard)で編集する
		return null;
	}
}
