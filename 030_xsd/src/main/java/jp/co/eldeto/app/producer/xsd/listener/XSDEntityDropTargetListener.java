/*
 * Drop handling for a tree viewer: validateDrop accepts every target, operation and transfer type,
 * while performDrop returns false, so the viewer reports each drop as not performed.
 */
package jp.co.eldeto.app.producer.xsd.listener;

import org.eclipse.jface.viewers.TreeViewer;
import org.eclipse.jface.viewers.ViewerDropAdapter;
import org.eclipse.swt.dnd.TransferData;

/**
 * XSDファイルドロップターゲットリスナー
 * 
 */
public class XSDEntityDropTargetListener extends ViewerDropAdapter {

	/**
	 * コンストラクタ
	 * 
	 * @param viewer ツリービュワー
	 */
	public XSDEntityDropTargetListener(TreeViewer viewer) {
		super(viewer);
	}

	@Override
	public boolean performDrop(Object data) {
		return false;
	}

	@Override
	public boolean validateDrop(Object target, int operation, TransferData transferType) {
		return true;
	}

}
