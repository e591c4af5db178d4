package jp.co.eldeto.app.producer.ddf.views;

import org.eclipse.jface.util.ConfigureColumns;
import org.eclipse.jface.window.IShellProvider;
import org.eclipse.jface.window.Window;
import org.eclipse.swt.widgets.Tree;

/**
 * ドメイン定義ビューアーのカラムの順序と幅を設定するダイアログです（JFace の ConfigureColumns に委ねます）。
 */
class ConfigureColumnsDialog {

	private IShellProvider shellProvider;

	private Tree tree;

	ConfigureColumnsDialog(IShellProvider shellProvider, Tree tree) {
		this.shellProvider = shellProvider;
		this.tree = tree;
	}

	/**
	 * ダイアログを開きます。
	 *
	 * @return OK で閉じた場合は Window.OK、それ以外は Window.CANCEL
	 */
	int open() {
		// forTree is true when the user confirmed the dialog.
		return ConfigureColumns.forTree(tree, shellProvider) ? Window.OK : Window.CANCEL;
	}
}
