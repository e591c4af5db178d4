/*
 * Presents a ComboValues selection as an observable value, notified through a modify listener
 * rather than a selection listener. Programmatic sets fire a diff from the value read before to
 * the value read after. Each modify event fires a diff whose old value is the last selection
 * recorded in the selection field, then records the new one. dispose detaches the modify listener.
 */
package jp.co.eldeto.system.rcp.common.client.databinding;

import org.eclipse.core.databinding.observable.Diffs;
import org.eclipse.core.databinding.observable.value.AbstractObservableValue;
import org.eclipse.core.databinding.observable.value.ValueDiff;
import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.events.ModifyListener;

public class ComboValuesObservableValue extends AbstractObservableValue  {

	private final ComboValues comboValues;
	private Object selection;

	public ComboValuesObservableValue(ComboValues comboValues) {
		this.comboValues = comboValues;
		comboValues.addModifyListener(modifyListener);
	}

	public synchronized void dispose() {
		comboValues.removeModifyListener(modifyListener);
	}

	protected void doSetValue(Object value) {
		Object oldValue = doGetValue();
		comboValues.setSelection(value);
		selection = value;
		fireValueChange(Diffs.createValueDiff(oldValue, doGetValue()));
	}

	protected Object doGetValue() {
		return comboValues.getSelection();
	}

	public Object getValueType() {
		return Object.class;
	}
	
	ModifyListener modifyListener = new ModifyListener() {
		public void modifyText(ModifyEvent e) {
			// The new selection is captured once, so the diff's new value stays fixed even if the
			// selection changes again during notification.
			final Object newSelection = comboValues.getSelection();
			fireValueChange(new ValueDiff() {
				/* (non-Javadoc)
				 * @see org.eclipse.core.databinding.observable.value.ValueDiff#getNewValue()
				 */
				public Object getNewValue() {
					return newSelection;
				}
				/* (non-Javadoc)
				 * @see org.eclipse.core.databinding.observable.value.ValueDiff#getOldValue()
				 */
				public Object getOldValue() {
					return selection;
				}
			});
			selection = newSelection;
		}
	};

}
