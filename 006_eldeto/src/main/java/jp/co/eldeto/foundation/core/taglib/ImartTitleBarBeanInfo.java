/*
 * Describes three JavaBeans properties of ImartTitleBar, title, icon and class, through explicit
 * getter and setter names.
 */
package jp.co.eldeto.foundation.core.taglib;

import java.beans.IntrospectionException;
import java.beans.PropertyDescriptor;
import java.beans.SimpleBeanInfo;

public class ImartTitleBarBeanInfo extends SimpleBeanInfo{

    public PropertyDescriptor[] getPropertyDescriptors(){
        // Fixed at three slots, one for each property named below.
        PropertyDescriptor properties[] = new PropertyDescriptor[3];
        try{
            properties[0] = new PropertyDescriptor("title",ImartTitleBar.class,"getTitle","setTitle");
            properties[1] = new PropertyDescriptor("icon",ImartTitleBar.class,"getIcon","setIcon");
            // Binds the property named class to getClassName and setClassName, since the bean name
            // class would otherwise resolve to getClass.
            properties[2] = new PropertyDescriptor("class",ImartTitleBar.class,"getClassName","setClassName");

        }catch(IntrospectionException e){
            // On failure the trace is printed and the array is still returned, so any descriptor
            // not yet built stays null.
            e.printStackTrace();
        }
        return properties;
    }
}
