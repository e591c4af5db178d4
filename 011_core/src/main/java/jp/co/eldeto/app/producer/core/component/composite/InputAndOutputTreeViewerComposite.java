package jp.co.eldeto.app.producer.core.component.composite;

import java.util.List;

import jp.co.eldeto.app.producer.core.model.Interface;

import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Composite;

/**
 * コンポーネントの入力と出力のインターフェースを、左右に並べた 2 つのツリーで表示するコンポジットです。
 */
public class InputAndOutputTreeViewerComposite extends Composite {

	/** 入力のツリー */
	private final InterfaceTreeViewer inputViewer;

	/** 出力のツリー */
	private final InterfaceTreeViewer outputViewer;

	/**
	 * コンストラクタ。
	 *
	 * @param parent 親コンポジット
	 * @param showInputVariableName 入力が単一の場合に変数名を表示するか
	 * @param isEditMode 表示種別（true=編集用、false=閲覧用）
	 * @param multiInput 入力を複数のインターフェースとして表示するか
	 * @param multiOutput 出力を複数のインターフェースとして表示するか
	 */
	public InputAndOutputTreeViewerComposite(Composite parent, boolean showInputVariableName, boolean isEditMode,
			boolean multiInput, boolean multiOutput) {
		super(parent, SWT.NONE);
		// 各ツリーは自身のグループをこのコンポジットに作り、このコンポジットを横並びの FillLayout にする
		inputViewer = new InterfaceTreeViewer(this, "入力", showInputVariableName, isEditMode, multiInput);
		// The output tree never shows a variable name, whatever showInputVariableName says.
		outputViewer = new InterfaceTreeViewer(this, "出力", false, isEditMode, multiOutput);
	}

	/**
	 * 入力のインターフェースを設定します。
	 * @param interfaces インターフェース。null の場合は空
	 */
	public void setInputInterfaces(List<Interface> interfaces) {
		inputViewer.setInterfaces(interfaces);
	}

	/**
	 * 出力のインターフェースを設定します。
	 * @param interfaces インターフェース。null の場合は空
	 */
	public void setOuputInterfaces(List<Interface> interfaces) {
		outputViewer.setInterfaces(interfaces);
	}

}
