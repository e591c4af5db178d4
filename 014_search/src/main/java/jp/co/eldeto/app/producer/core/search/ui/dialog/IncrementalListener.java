/*
 * Turns text edits and selection events into calls to incrementalSearch, but only while the
 * incremental checkbox is checked. The event methods are final, so subclasses supply only the
 * search itself.
 */
package jp.co.eldeto.app.producer.core.search.ui.dialog;

import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.events.ModifyListener;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;

/**
 * インクリメンタル検索制御のリスナを表すクラスです。
 */
public abstract class IncrementalListener implements SelectionListener, ModifyListener {
	private IncrementalClickComposite incrementalClickComposite;
	
	/**
	 * コンストラクタ
	 * @param incrementalClickComposite インクリメンタルチェックボックスコンポジット
	 */
	public IncrementalListener(IncrementalClickComposite incrementalClickComposite) {
		this.incrementalClickComposite = incrementalClickComposite;
	}

	/**
	 * Fires on every text change, so an incremental search may run once per keystroke.
	 */
	public final void modifyText(ModifyEvent e) {
		settingChanged();
	}

	/**
	 * Default selection, such as Enter on a control, is deliberately ignored.
	 */
	public final void widgetDefaultSelected(SelectionEvent e) {
	}

	public final void widgetSelected(SelectionEvent e) {
		settingChanged();
	}

	/**
	 * 検索条件変更時の処理です。
	 */
	private void settingChanged() {
		if (incrementalClickComposite.isChecked()) {
			incrementalSearch();
		}
	}
	/**
	 * インクリメンタル検索を実行します。
	 */
	public abstract void incrementalSearch();
	
}
