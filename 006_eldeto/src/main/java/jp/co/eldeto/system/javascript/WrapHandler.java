package jp.co.eldeto.system.javascript;

/**
 * An external interface that can participate in wrapping values. When a Java
 * method returns neither a Scriptable nor a String nor a Number nor a Boolean,
 * the runtime may ask a registered one of these to wrap the return value.
 */
public interface WrapHandler {
	/**
	 * Return a wrapped object.
	 *
	 * @param scope
	 *			the scope of the executing script
	 * @param obj
	 *			the object to be wrapped. Note it can be null.
	 * @param staticClass
	 *			the class that should be used to get values from this
	 *			object.
	 */
	public Object wrap(Scriptable scope, Object obj,
			Class staticClass);
}
