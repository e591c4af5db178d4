/*
 * Adapts a JFace ColorSelector to an observable RGB value: reads and writes go straight to the
 * selector, and every property change the selector reports is forwarded as a value change whose
 * old and new values are taken from that event.
 */
package jp.co.eldeto.system.rcp.common.client.databinding;

import org.eclipse.core.databinding.observable.value.AbstractObservableValue;
import org.eclipse.core.databinding.observable.value.ValueDiff;
import org.eclipse.jface.preference.ColorSelector;
import org.eclipse.jface.util.IPropertyChangeListener;
import org.eclipse.jface.util.PropertyChangeEvent;
import org.eclipse.swt.graphics.RGB;

class ColorSelectorObservableValue extends AbstractObservableValue {
	private final ColorSelector colorSelector;
	public ColorSelectorObservableValue(ColorSelector colorSelector) {
		this.colorSelector = colorSelector;
		colorSelector.addListener(new IPropertyChangeListener() {
			public void propertyChange(final PropertyChangeEvent event) {
				// The diff reads the event's values when asked, so it carries exactly what the
				// selector reported, including the old value the selector held.
				fireValueChange(new ValueDiff() {
					public Object getOldValue() {
						return event.getOldValue();
					}
					public Object getNewValue() {
						return event.getNewValue();
					}
				});
			}
		});
	}
	protected Object doGetValue() {
		return colorSelector.getColorValue();
	}
	protected void doSetValue(Object value) {
		colorSelector.setColorValue((RGB)value);
	}
	public Object getValueType() {
		return RGB.class;
	}
}
