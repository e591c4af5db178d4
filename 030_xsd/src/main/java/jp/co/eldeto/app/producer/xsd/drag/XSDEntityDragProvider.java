/*
 * Lets the user drag XSD files and element declarations out of a tree. The constructor stores the
 * parent as the drag control, turns on copy, move and link, and registers this object as the
 * listener of a new DragSource. dragStart reads the tree selection into dragData, dragSetData
 * hands it to the common transfer type, and dragFinished clears it.
 */
package jp.co.eldeto.app.producer.xsd.drag;

import jp.co.eldeto.app.producer.core.component.dnd.ComponentCommonTransfer;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IFolder;
import org.eclipse.core.resources.IProject;
import org.eclipse.swt.dnd.DND;
import org.eclipse.swt.dnd.DragSource;
import org.eclipse.swt.dnd.DragSourceEvent;
import org.eclipse.swt.dnd.DragSourceListener;
import org.eclipse.swt.dnd.TextTransfer;
import org.eclipse.swt.dnd.Transfer;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Tree;
import org.eclipse.swt.widgets.TreeItem;
import org.eclipse.xsd.XSDElementDeclaration;

/**
 * The parent given to the constructor must be a Tree, because dragStart casts the drag control to
 * Tree.
 */
public class XSDEntityDragProvider implements DragSourceListener {
	/** DragOperation */
	private int dragOperation = 0;
	/** DragTypes */
	private Transfer[] dragTypes = new Transfer[0];

	/** ドラッグ 制御コントロール */
	private Control dragControl;

	/** ドラッグソース */
	private DragSource dragSource;
	
	/** ドラッグデータ */
	private Object dragData;

	/**
	 * コンストラクタ
	 * @param parent
	 */
	public XSDEntityDragProvider(final Composite parent) {
		//ドラッグ操作生成
		this.createDragOperations(parent);
	}

	/**
	 * ドラッグ操作生成
	 * @param parent
	 */
	private void createDragOperations(final Composite parent) {
		//ドラッグ制御コントロール
		this.dragControl = parent;
		//ドラッグオペレーション
		this.dragOperation |= (DND.DROP_COPY | DND.DROP_MOVE | DND.DROP_LINK);
		//ドラッグソース生成
		this.createDragSource();
	}

	/**
	 * ドラッグソース生成
	 */
	private void createDragSource() {
		//ドラッグソースが存在する場合、Dispose
		if(this.dragSource != null) {
			// Disposes any earlier drag source before building a new one. On the first call from
			// the constructor the field is still null, so nothing is disposed.
			this.dragSource.dispose();
		}
		//ドラッグソース生成
		this.dragSource = new DragSource(this.dragControl, this.dragOperation);
		//ドラッグ可能タイプ
		if(this.dragTypes == null || this.dragTypes.length == 0) {
			//初期値を設定
			this.dragTypes = new Transfer[2];
			// The defaults apply only when no types are set: the common component transfer first,
			// then plain text.
			this.dragTypes[0] = ComponentCommonTransfer.getInstance();
			this.dragTypes[1] = TextTransfer.getInstance();
		}
		//ドラッグ可能タイプ設定
		this.dragSource.setTransfer(this.dragTypes);
		//リスナー設定
		this.dragSource.addDragListener(this);
	}

	/**
	 * @param event
	 */
	@Override
	public void dragFinished(final DragSourceEvent event) {
		//データ設定
		event.data = this.dragData;
		//ドラッグデータクリア
		this.dragData = null;
	}

	/**
	 * @param event
	 */
	@Override
	public void dragSetData(final DragSourceEvent event) {
		//共通転送タイプの場合
		if(ComponentCommonTransfer.getInstance().isSupportedType(event.dataType)) {
			// Only requests for the common transfer type are filled. A text request leaves
			// event.data unset.
			event.data = this.dragData;
		}
	}

	/**
	 * @param event
	 */
	@Override
	public void dragStart(final DragSourceEvent event) {
		//ツリードラッグ
		final Tree tree = (Tree) this.dragControl;
		//選択アイテム取得
		final TreeItem[] items = tree.getSelection();
		//選択アイテム判定
		if(items.length == 0) {
			//未選択の場合
			event.doit = false;
		} else {
			//選択アイテム処理
			for(int i=0;i<items.length;i++) {
				//ツリーアイテムデータ取得
				final Object data = items[i].getData();
				// A project or folder anywhere in the selection cancels the drag. dragData still
				// ends up holding the last file or element declaration found in the loop.
				if(data instanceof IProject || data instanceof IFolder) {
					//プロジェクト・フォルダの場合、ドラッグ無効
					event.doit = false;
				} else if(data instanceof IFile || data instanceof XSDElementDeclaration) {
					//ファイル・エレメント定義の場合
					this.dragData = data;
					//データ設定
					event.data = this.dragData;
				}
			}
		}
	}

}
