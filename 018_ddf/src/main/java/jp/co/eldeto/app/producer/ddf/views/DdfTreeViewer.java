package jp.co.eldeto.app.producer.ddf.views;

import org.eclipse.jface.viewers.TreeViewer;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Tree;
import org.eclipse.swt.widgets.TreeItem;

/**
 * <p>ドメイン定義用のツリービューアーです。</p>
 */
public class DdfTreeViewer extends TreeViewer {

	/**
	 * コンストラクタです。
	 *
	 * @param parent 親
	 * @param style スタイル
	 */
	public DdfTreeViewer( Composite parent, int style ) {
		super( parent, style );
	}

	/**
	 * コンストラクタです。
	 *
	 * @param parent 親
	 */
	public DdfTreeViewer( Composite parent ) {
		super( parent );
	}

	/**
	 * コンストラクタです。
	 * @param tree ツリー
	 */
	public DdfTreeViewer( Tree tree ) {
		super( tree );
	}

	/**
	 * ビューアー内の情報を一新（すべて削除）します。
	 */
	public void removeAndClearAll() {

		// Clears the tree widget and then drops the element-to-item map, so no stale mappings
		// remain after a reload.
		removeAll( this.getControl() );
		unmapAllElements();
	}

	/**
	 * <p>ツリーセルの更新を行います。</p>
	 * <p>特定のセルのみ更新したい場合に使用します。</p>
	 *
	 * @param item セル
	 * @param element 置換える要素
	 */
	public void updateCell( TreeItem item, Object element ) {
		// Redraws one item with the given element without refreshing the whole tree.
		super.doUpdateItem( item, element );
	}
}
