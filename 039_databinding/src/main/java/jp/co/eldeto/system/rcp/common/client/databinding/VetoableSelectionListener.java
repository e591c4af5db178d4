/*
 * Declares one callback that takes an SWT SelectionEvent and returns nothing.
 */
package jp.co.eldeto.system.rcp.common.client.databinding;

import org.eclipse.swt.events.SelectionEvent;

/**
 * 拒否可能な選択イベントリスナ。
 */
public interface VetoableSelectionListener {
	public void canWidgetChangeSelection(SelectionEvent e);
}
