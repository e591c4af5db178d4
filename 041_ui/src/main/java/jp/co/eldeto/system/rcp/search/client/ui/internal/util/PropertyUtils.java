/*
 * Copies bean property values from one object to another by matching property names found through
 * JavaBeans introspection. copyProperties walks every readable property of the source and looks up
 * a property with the same name on the destination through getWriteMethod. It then passes the
 * getter's result straight to that setter.
 */
package jp.co.eldeto.system.rcp.search.client.ui.internal.util;

import java.beans.BeanInfo;
import java.beans.IntrospectionException;
import java.beans.Introspector;
import java.beans.PropertyDescriptor;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

/**
 * ユーティリティ・プロパティ
 *
 */
@SuppressWarnings({"rawtypes", "unchecked"})
public class PropertyUtils {

    /**
     * プロパティのコピー
     *
     * @param src 移し替え元
     * @param dest 移し替え先
     * @throws IntrospectionException 例外
     * @throws IllegalAccessException 例外
     * @throws IllegalArgumentException 例外
     * @throws InvocationTargetException 例外
     */
    public static void copyProperties(Object src, Object dest)
        throws IntrospectionException, IllegalArgumentException,
        IllegalAccessException, InvocationTargetException {

        // Both classes are introspected before copying starts, so a null dest or src fails here
        // with NullPointerException and nothing is copied.
        BeanInfo destBeanInfo = Introspector.getBeanInfo(dest.getClass());
        BeanInfo orgBeanInfo = Introspector.getBeanInfo(src.getClass());

        PropertyDescriptor[] destProperties = destBeanInfo
            .getPropertyDescriptors();
        PropertyDescriptor[] orgProperties = orgBeanInfo
            .getPropertyDescriptors();

        // Properties are matched by name only, not by type. If a getter's type does not fit the
        // same-named setter, invoke throws IllegalArgumentException, and properties already
        // handled stay copied.
        for (PropertyDescriptor orgProperty : orgProperties) {
            Method readMethod = orgProperty.getReadMethod();

            // Write-only properties of the source have nothing to read and are skipped.
            if (readMethod == null) {
                continue;
            }

            Method writeMethod = getWriteMethod(orgProperty.getName()
                .toString(), destProperties);

            // Skips names the destination lacks or cannot write, such as the class property every
            // bean reports from getClass.
            if (writeMethod == null) {
                continue;
            }

            Object value = readMethod.invoke(src);

            writeMethod.invoke(dest, value);
        }

    }

    // Searches the destination descriptors linearly and takes the first one with the name. The
    // result is null when that property is read-only or when no name matches.
    private static Method getWriteMethod(String methodName,
        PropertyDescriptor[] destProperties) {
        for (PropertyDescriptor destProperty : destProperties) {
            if (destProperty.getName().equals(methodName)) {
                return destProperty.getWriteMethod();
            }
        }
        return null;
    }

    /**
     * コンストラクタ（インスタンス化させないためprivate宣言）
     */
    private PropertyUtils() {
        super();
    }
}
