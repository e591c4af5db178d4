/*
 * Changes only the input/output editor that the inherited component property section builds, by
 * supplying its own constructor flags.
 */
package jp.co.eldeto.app.producer.batch.diagram.custom.sheet;

import jp.co.eldeto.app.producer.core.component.composite.InputAndOutputTreeViewerComposite;
import jp.co.eldeto.app.producer.core.component.sheets.InterfaceForComponentPropertySection;

import org.eclipse.swt.widgets.Composite;

/**
 * ビジネスプロセスコンポーネント要素/ファンクションコンポーネント要素を編集する場合のビューを表現するクラスです。<br>
 *
 */
public class InterfaceForCtrComponentPropertySection extends
		InterfaceForComponentPropertySection {

	/**
	 * ここで使用するInputAndOutputTreeViewerCompositeを生成します。<br>
	 * @param parent 親コンポーネント
	 * @return 入力値/出力値の編集オブジェクト
	 */
	public InputAndOutputTreeViewerComposite createInputAndOutputComposite(Composite parent) {
		// The four flags false, false, false, true are passed as given; their meaning is defined
		// by InputAndOutputTreeViewerComposite.
		return new InputAndOutputTreeViewerComposite(parent, false, false , false, true);
	}
}
