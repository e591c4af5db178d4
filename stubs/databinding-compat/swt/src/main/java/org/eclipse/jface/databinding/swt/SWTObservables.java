/*
 * Stand-in for the removed Eclipse databinding factory org.eclipse.jface.databinding.swt.SWTObservables
 * (gone from the 4.33 bundles). Only the static methods the project calls; each hands its work to the
 * typed WidgetProperties API of 4.33.
 */
package org.eclipse.jface.databinding.swt;

import org.eclipse.jface.databinding.swt.typed.WidgetProperties;
import org.eclipse.swt.widgets.Control;

/**
 * Observables on SWT controls, in the realm of the control's display.
 */
@SuppressWarnings("rawtypes")
public final class SWTObservables {

	private SWTObservables() {
	}

	/**
	 * Observes the selection of a control: Button (Boolean), Spinner, Scale, Slider (Integer),
	 * Combo, CCombo, List (selected text), DateTime.
	 */
	public static ISWTObservableValue observeSelection(Control control) {
		return WidgetProperties.widgetSelection().observe(control);
	}

	/**
	 * Observes the text of a control; for Text and StyledText the value changes on the given SWT event
	 * (SWT.Modify, SWT.FocusOut, SWT.DefaultSelection or SWT.None).
	 */
	public static ISWTObservableValue observeText(Control control, int event) {
		return WidgetProperties.text(event).observe(control);
	}
}
