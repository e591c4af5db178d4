/*
 * Wraps a ComboValues object as an observable value of its current selection. Writes go through
 * setSelection and fire a diff from the value read before to the value read after. User selection
 * events fire a diff whose old value is the last selection this object recorded. The selection
 * field holds that record and is updated on both paths, and dispose detaches the selection
 * listener.
 */
package jp.co.eldeto.system.rcp.common.client.databinding;

import org.eclipse.core.databinding.observable.Diffs;
import org.eclipse.core.databinding.observable.value.AbstractObservableValue;
import org.eclipse.core.databinding.observable.value.ValueDiff;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;

public class ComboSelectObservableValue extends AbstractObservableValue  {

	private final ComboValues comboValues;
	/**
	 * Last selection seen by this observable; it is null until the first set or selection event,
	 * so the first event's old value is null.
	 */
	private Object selection;

	public ComboSelectObservableValue(ComboValues comboValues) {
		this.comboValues = comboValues;
		comboValues.addSelectionListener(selectionListener);
	}

	public synchronized void dispose() {
		comboValues.removeSelectionListener(selectionListener);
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
	
	SelectionListener selectionListener = new SelectionListener() {
		/* (non-Javadoc)
		 * @see org.eclipse.swt.events.SelectionListener#widgetDefaultSelected(org.eclipse.swt.events.SelectionEvent)
		 */
		public void widgetDefaultSelected(SelectionEvent e) {
			widgetSelected(e);
		}

		/* (non-Javadoc)
		 * @see org.eclipse.swt.events.SelectionListener#widgetSelected(org.eclipse.swt.events.SelectionEvent)
		 */
		public void widgetSelected(SelectionEvent e) {
			final Object newSelection = comboValues.getSelection();
			// getOldValue reads the field at call time, so the diff must be fired before the field
			// is overwritten below.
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
