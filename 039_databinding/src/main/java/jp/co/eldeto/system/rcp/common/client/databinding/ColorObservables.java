package jp.co.eldeto.system.rcp.common.client.databinding;

import java.beans.BeanInfo;
import java.beans.IntrospectionException;
import java.beans.Introspector;
import java.beans.PropertyDescriptor;

import org.eclipse.jface.preference.ColorSelector;

/**
 * 彩色系のOvservableValueのための各種ファクトリ
 */
public class ColorObservables {
	private ColorObservables() {
		// Do nothing
	}
	/**
     * {@link ObservableValue} wrapping the color value of a {@link ColorSelector} and
     * providing change notification when the value changes programatically or
     * when the color is changed by the user.
     * 
     * @param colorSelector
     * @see ColorSelector#getColorValue()
     * @see ColorSelector#setColorValue(RGB)
     * @return the {@link ObservableValue}
     */
	public static ColorSelectorObservableValue observe(ColorSelector colorSelector) {
		return new ColorSelectorObservableValue(colorSelector);
	}
    /**
     * RGB値の読み書きメソッドを持つオブジェクトを指定し、その色の読み書きを行う
     * ObservableValueを生成して返します。
     * 
     * @param object Beanオブジェクト
     * @param redPropertyName 赤成分のプロパティ名
     * @param greenPropertyName 緑成分のプロパティ名
     * @param bluePropertyName 青成分のプロパティ名
     * @return Beanプロパティをバックに持つObservableValue
     */
	public static ColorBeanObservableValue observe(Object object,
			String redPropertyName, String greenPropertyName, String bluePropertyName) {
		BeanInfo beanInfo;
		try {
			// Looks up the three descriptors by exact property name; a name with no match leaves
			// its descriptor null and fails only later, when the value is read or written.
			beanInfo = Introspector.getBeanInfo(object.getClass());
		} catch (IntrospectionException e) {
			throw new RuntimeException(e);
		}
		PropertyDescriptor rpd = null;
		PropertyDescriptor gpd = null;
		PropertyDescriptor bpd = null;
		for (PropertyDescriptor propertyDescriptor : beanInfo.getPropertyDescriptors()) {
			String propertyName = propertyDescriptor.getName();
			// The else-if chain means one property fills at most one channel; if two names are
			// equal, only the first matching branch is ever set.
			if (redPropertyName.equals(propertyName)) {
				rpd = propertyDescriptor;
			} else if (greenPropertyName.equals(propertyName)) {
				gpd = propertyDescriptor;
			} else if (bluePropertyName.equals(propertyName)) {
				bpd = propertyDescriptor;
			}
		}
		return new ColorBeanObservableValue(object, rpd, gpd, bpd);
	}
}
