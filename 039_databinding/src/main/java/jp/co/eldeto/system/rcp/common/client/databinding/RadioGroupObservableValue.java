package jp.co.eldeto.system.rcp.common.client.databinding;

import org.eclipse.core.databinding.observable.Diffs;
import org.eclipse.core.databinding.observable.value.AbstractObservableValue;
import org.eclipse.core.databinding.observable.value.ValueDiff;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.widgets.Button;

/**
 * RadioGroupの選択中のボタンに対応する値を表すObservableValue。
 */
public class RadioGroupObservableValue extends AbstractObservableValue {

	private final RadioGroup radioGroup;
	private Object selection;

	public RadioGroupObservableValue(RadioGroup radioGroup) {
		this.radioGroup = radioGroup;
		// selectionListener is a field initialiser, which runs before this constructor body, so it
		// is already set here.
		radioGroup.addSelectionListener(selectionListener);
	}

	public synchronized void dispose() {
		radioGroup.removeSelectionListener(selectionListener);
	}

	protected void doSetValue(Object value) {
		// Read from the widgets before changing them; a value no button stands for is reported as
		// null afterwards.
		Object oldValue = doGetValue();
		radioGroup.setSelection(value);
		// Kept in step so the next user event reports this value as its old value.
		selection = value;
		fireValueChange(Diffs.createValueDiff(oldValue, doGetValue()));
	}

	protected Object doGetValue() {
		return radioGroup.getSelection();
	}

	public Object getValueType() {
		return Object.class;
	}

	SelectionListener selectionListener = new SelectionListener() {
		public void widgetDefaultSelected(SelectionEvent e) {
			widgetSelected(e);
		}

		public void widgetSelected(SelectionEvent e) {
			// 選択解除されたボタンのイベントは無視し、選択されたボタンのイベントでのみ通知する
			if (!((Button) e.widget).getSelection()) {
				return;
			}
			final Object newSelection = radioGroup.getSelection();
			final Object oldSelection = selection;
			fireValueChange(new ValueDiff() {
				public Object getNewValue() {
					return newSelection;
				}
				public Object getOldValue() {
					return oldSelection;
				}
			});
			selection = newSelection;
		}
	};
}
