package jp.co.eldeto.system.rcp.common.client.databinding;

import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Control;

/**
 * ラジオボタンのグループと、各ボタンが表す値の対応。
 * i番目のボタンがvalues[i]の値を表す。
 */
public class RadioGroup {
	private final Control[] radioButtons;
	private final Object[] values;

	/**
	 * @param radioButtons ラジオボタン(Button)
	 * @param values ラジオボタンと同じ順序の値
	 */
	public RadioGroup(Control[] radioButtons, Object[] values) {
		this.radioButtons = radioButtons;
		this.values = values;
	}

	public Control[] getRadioButtons() {
		return radioButtons;
	}

	/**
	 * 選択中のラジオボタンの位置を返す。
	 * @return 位置。未選択の場合は-1
	 */
	public int getSelectionIndex() {
		for (int i = 0; i < radioButtons.length; i++) {
			// Every control must be a Button or this cast throws ClassCastException; if several
			// are selected, the first one wins.
			if (((Button) radioButtons[i]).getSelection()) {
				return i;
			}
		}
		return -1;
	}

	/**
	 * 選択中のラジオボタンに対応する値を返す。
	 * @return 値。未選択の場合はnull
	 */
	public Object getSelection() {
		int selectionIndex = getSelectionIndex();
		if (selectionIndex == -1) {
			return null;
		}
		return values[selectionIndex];
	}

	/**
	 * 指定した値に対応するラジオボタンだけを選択状態にする。
	 * 対応するボタンが無い場合は全て選択解除する。
	 * @param value 値
	 */
	public void setSelection(Object value) {
		// Button.setSelection sends no SelectionEvent, so listeners learn nothing of this call.
		for (int i = 0; i < radioButtons.length; i++) {
			// Every button is set, so the old selection is cleared; with repeated values, several
			// buttons could end up selected.
			boolean selected = values[i] == null ? value == null : values[i].equals(value);
			((Button) radioButtons[i]).setSelection(selected);
		}
	}

	public void addSelectionListener(SelectionListener listener) {
		for (Control radioButton : radioButtons) {
			((Button) radioButton).addSelectionListener(listener);
		}
	}

	public void removeSelectionListener(SelectionListener listener) {
		for (Control radioButton : radioButtons) {
			((Button) radioButton).removeSelectionListener(listener);
		}
	}
}
