package jp.co.eldeto.system.rcp.common.client.databinding;

import org.eclipse.swt.events.ModifyListener;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.widgets.Combo;

/**
 * Comboの各選択肢と値の対応。
 * i番目の選択肢がvalues[i]の値を表す。
 */
public class ComboValues {
	private final Combo combo;
	private final Object[] values;

	/**
	 * @param combo Combo
	 * @param values Comboの選択肢と同じ順序の値
	 */
	public ComboValues(Combo combo, Object[] values) {
		this.combo = combo;
		this.values = values;
	}

	/**
	 * 選択中の選択肢に対応する値を返す。
	 * @return 値。未選択の場合はnull
	 */
	public Object getSelection() {
		int selectionIndex = combo.getSelectionIndex();
		if (selectionIndex == -1) {
			return null;
		}
		// Throws ArrayIndexOutOfBoundsException if the combo has more items than values; both must
		// have the same length and order.
		return values[selectionIndex];
	}

	/**
	 * 指定した値に対応する選択肢を選択する。
	 * 対応する選択肢が無い場合は選択を解除する。
	 * @param value 値
	 */
	public void setSelection(Object value) {
		for (int i = 0; i < values.length; i++) {
			// The comparison is null-safe, and if values repeat, the first match wins.
			if (values[i] == null ? value == null : values[i].equals(value)) {
				combo.select(i);
				return;
			}
		}
		// With no match the selection is cleared, so getSelection then returns null.
		combo.deselectAll();
	}

	public void addSelectionListener(SelectionListener listener) {
		combo.addSelectionListener(listener);
	}

	public void removeSelectionListener(SelectionListener listener) {
		combo.removeSelectionListener(listener);
	}

	public void addModifyListener(ModifyListener listener) {
		combo.addModifyListener(listener);
	}

	public void removeModifyListener(ModifyListener listener) {
		combo.removeModifyListener(listener);
	}
}
