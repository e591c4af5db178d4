package jp.co.eldeto.app.producer.ddf.views.listener;

import java.util.ArrayList;
import java.util.List;

import jp.co.eldeto.app.producer.core.component.dnd.ComponentCommonTransfer;
import jp.co.eldeto.app.producer.ddf.IDomain;

import org.eclipse.swt.dnd.DragSourceEvent;
import org.eclipse.swt.dnd.DragSourceListener;
import org.eclipse.swt.dnd.TextTransfer;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Tree;
import org.eclipse.swt.widgets.TreeItem;

/**
 * ドメイン定義ビューアーのドラッグ元リスナーです。選択されたドメイン・別名（IDomain）のリストを運びます。
 */
public class DdfDragSourceListener implements DragSourceListener {

	private Control fDragControl;

	private List<Object> dragData;

	public DdfDragSourceListener(Control control) {
		this.fDragControl = control;
	}

	public void dragStart(DragSourceEvent event) {
		// The constructor's control must be a Tree, or this cast throws when a drag starts.
		TreeItem[] selections = ((Tree) fDragControl).getSelection();
		List<Object> selected = new ArrayList<Object>();
		for (TreeItem item : selections) {
			Object data = item.getData();
			// ドメイングループ等、ドメイン・別名以外が含まれる場合はドラッグしない。
			if (!(data instanceof IDomain)) {
				event.doit = false;
				return;
			}
			selected.add(data);
		}
		// An empty selection cancels the drag, so dragData is never an empty list during a drag.
		if (selected.isEmpty()) {
			event.doit = false;
			return;
		}
		dragData = selected;
	}

	public void dragSetData(DragSourceEvent event) {
		if (ComponentCommonTransfer.getInstance().isSupportedType(event.dataType)) {
			event.data = dragData;
		} else if (TextTransfer.getInstance().isSupportedType(event.dataType)) {
			StringBuilder text = new StringBuilder();
			for (Object element : dragData) {
				// Names are separated by newlines, with none after the last name.
				if (text.length() > 0) {
					text.append('\n');
				}
				// dragStart admitted only IDomain elements, so this cast holds for every element.
				text.append(((IDomain) element).getPhysicalName());
			}
			event.data = text.toString();
		}
	}

	public void dragFinished(DragSourceEvent event) {
		// Cleared when the drag ends, so a later drag never carries this selection.
		dragData = null;
	}
}
