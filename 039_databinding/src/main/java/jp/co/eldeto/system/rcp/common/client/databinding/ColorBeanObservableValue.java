/*
 * Exposes three integer bean properties of one object as a single observable RGB value, reading
 * and writing them through each descriptor's getter and setter by reflection. Reflection failures
 * are rethrown wrapped in RuntimeException.
 */
package jp.co.eldeto.system.rcp.common.client.databinding;

import java.beans.PropertyDescriptor;
import java.lang.reflect.InvocationTargetException;

import org.eclipse.core.databinding.observable.Diffs;
import org.eclipse.core.databinding.observable.value.AbstractObservableValue;
import org.eclipse.swt.graphics.RGB;

class ColorBeanObservableValue extends AbstractObservableValue {
	private final Object object;
	private final PropertyDescriptor rpd;
	private final PropertyDescriptor gpd;
	private final PropertyDescriptor bpd;

	public ColorBeanObservableValue(Object object, PropertyDescriptor rpd,
			PropertyDescriptor gpd, PropertyDescriptor bpd) {
		this.object = object;
		this.rpd = rpd;
		this.gpd = gpd;
		this.bpd = bpd;
	}
	
	protected Object doGetValue() {
    	// RGBの値をBeanのプロパティから取得する
    	try {
			// Each getter must return an Integer; the cast unboxes it, so a null return throws
			// NullPointerException.
			int r = (Integer)rpd.getReadMethod().invoke(object);
			int g = (Integer)gpd.getReadMethod().invoke(object);
			int b = (Integer)bpd.getReadMethod().invoke(object);
			return new RGB(r, g, b);
		} catch (IllegalAccessException e) {
			throw new RuntimeException(e);
		} catch (InvocationTargetException e) {
			throw new RuntimeException(e);
		}
	}
	
	protected void doSetValue(Object value) {
    	// RGBの値をBeanのプロパティへ書き込む
		RGB rgb = (RGB)value;
		// The old colour is read before writing so the change event can report both states; the
		// new value is read again after all three setters, so it reflects whatever the bean
		// actually stored.
		final Object oldValue = doGetValue();
		try {
			rpd.getWriteMethod().invoke(object, rgb.red);
			gpd.getWriteMethod().invoke(object, rgb.green);
			bpd.getWriteMethod().invoke(object, rgb.blue);
		} catch (IllegalAccessException e) {
			throw new RuntimeException(e);
		} catch (InvocationTargetException e) {
			throw new RuntimeException(e);
		}
		fireValueChange(Diffs.createValueDiff(oldValue, doGetValue()));
	}
	
	public Object getValueType() {
		return RGB.class;
	}
}
