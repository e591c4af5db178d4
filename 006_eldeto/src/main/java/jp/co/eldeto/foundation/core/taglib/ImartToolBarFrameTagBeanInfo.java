/*
 * Supplies JavaBeans metadata for ImartToolBarFrameTag, exposing exactly two properties, "style"
 * and "class", each bound to named getter and setter methods.
 */
package jp.co.eldeto.foundation.core.taglib;

import java.beans.IntrospectionException;
import java.beans.PropertyDescriptor;
import java.beans.SimpleBeanInfo;

public class ImartToolBarFrameTagBeanInfo extends SimpleBeanInfo {

  public ImartToolBarFrameTagBeanInfo() {}

  public PropertyDescriptor[] getPropertyDescriptors() {
    PropertyDescriptor[] properties = new PropertyDescriptor[2];
    try {
      properties[0] = new PropertyDescriptor("style", ImartToolBarFrameTag.class, "getStyle", "setStyle");
      // Explicit accessor names are needed because getClass already belongs to Object.
      properties[1] = new PropertyDescriptor("class", ImartToolBarFrameTag.class, "getClassName", "setClassName");
    } catch(IntrospectionException e) {
      // On failure, any slots not yet filled remain null in the returned array.
      e.printStackTrace();
    }
    return(properties);
  }
}
