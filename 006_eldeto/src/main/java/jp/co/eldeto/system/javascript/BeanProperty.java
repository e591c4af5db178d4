/*
 * Holds the getter and setter Method of one bean property, exactly as passed to the constructor.
 */
package jp.co.eldeto.system.javascript;

import java.io.Serializable;
import java.lang.reflect.Method;

class BeanProperty implements Serializable {
    BeanProperty(Method getter, Method setter) {
        this.getter = getter;
        this.setter = setter;
    }

    Method getter;
    Method setter;
}
