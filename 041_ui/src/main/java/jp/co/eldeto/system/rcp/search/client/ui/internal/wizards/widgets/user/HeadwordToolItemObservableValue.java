/*
 * Exposes a HeadwordToolItem's headwords as a data-binding observable value. A selection listener
 * copies the item's current headwords into the shared selectionValue list and fires a change with
 * the old and new contents. doGetValue reads the item directly. dispose removes the listener.
 */
package jp.co.eldeto.system.rcp.search.client.ui.internal.wizards.widgets.user;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.core.databinding.observable.Diffs;
import org.eclipse.core.databinding.observable.value.AbstractObservableValue;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;

/**
 * 見出し選択ツールアイテム用の監視可能な値クラス
 * 
 */
class HeadwordToolItemObservableValue extends AbstractObservableValue {

	/** 選択ツールアイテム */
	private HeadwordToolItem item;
	
	/** 選択変更リスナ */
	private SelectionListener updateListener;
	
	/** 選択されている見出し */
	private final List<String> selectionValue; 
	
	/**
	 * コンストラクタ
	 * 
	 * @param item ツールアイテム
	 * @param value 選択されている文字列
	 */
	public HeadwordToolItemObservableValue(final HeadwordToolItem item, List<String> value) {
		this.item = item;
		// The caller's list is kept, not copied, so it is rewritten in place on every selection.
		this.selectionValue = value;
		
		// 選択時に見出しを取り込み、値の変更を通知する
		updateListener = new SelectionAdapter() {

			/**
			 * 選択された場合の処理
			 */
			public void widgetSelected(SelectionEvent e) {
				// The copy holds the previous entries for the diff; without it, old and new would
				// be the same list after clear.
				List<String> oldSelectionValue = new ArrayList<String>(selectionValue);
				selectionValue.clear();
				// setHeadwords must have run on the item first; otherwise getHeadWords returns
				// null and addAll throws NullPointerException.
				selectionValue.addAll(item.getHeadWords());

				fireValueChange(Diffs.createValueDiff(
						oldSelectionValue, selectionValue));
			}
		};
		
		this.item.addSelectionListener(updateListener);

	}
	
	@Override
	public Object doGetValue() {
		// Returns a new String array on each call, built from the item's model rather than from
		// selectionValue.
		return item.getHeadWords().toArray(new String[item.getHeadWords().size()]);
	}

	@Override
	public Object getValueType() {
		return Object.class;
	}

	/**
	 * 登録したリスナを解除して破棄します。
	 */
	@Override
	public synchronized void dispose() {
		super.dispose();
		
		// SWT throws when a listener is removed from a disposed widget, so removal is skipped once
		// the item is gone.
		if (item.isDisposed() == false) {
			item.removeSelectionListener(updateListener);
		}
	}
	
}
