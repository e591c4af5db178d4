package jp.co.eldeto.system.javascript;

/**
 * The interface that all Scripts that participate in the Scriptable protocol
 * must implement. There's a lot of latitude in implementation techniques.
 * <p>
 * The implementation of scriptable objects proper depends heavily on this
 * interface. Other implementation classes include Script, a base implementation
 * of the Scriptable methods, and ScriptableObject, a base implementation of
 * JavaScript objects.
 * <p>
 * <code>NOT_FOUND</code> Is the token that signals that the given name was not
 * found. Returning it from a get operation means that the get failed.
 * <p>
 * A Scriptable object interacts with four scopes. There is the scope in which
 * it is created, the top-level scope of the execution, the scope from which its
 * methods are being called, and the scope that is being operated on. In almost
 * all cases, the scope in which the object is created will be the top-level
 * scope of the execution. This is not necessarily true however; for instance
 * the Scriptable object that implements the scoping mechanism for a
 * JavaScript function doesn't exist at the top-level of the execution.
 * <p>
 * <code>getParentScope</code> and <code>setParentScope</code> work on the
 * scope in which the object is being operated on. <code>getPrototype</code>
 * and <code>setPrototype</code> likewise operate on that scope. The
 * top-level scope of the execution is totally irrelevant to the scope in
 * which the method is being called. The fourth relevant scope is the scope
 * from where the method is being called; this information is implicitly
 * passed to the method and may be significant to the method. For instance,
 * scripts running in this scope may be allowed to perform operations on the
 * object that are not permitted from other scopes.
 *
 */
public interface Scriptable {
	/**
	 * The empty property.
	 * <p>
	 * Used by get(int, Scriptable) and get(String, Scriptable) to
	 * indicate that the property was not found.
	 */
	public static final Object NOT_FOUND = new Object();

	/**
	 * Gets the name of the class.
	 * <p>
	 * This is either the value that was used in a call to defineClass, or
	 * "Object" or "Function" for the top-level prototypes.
	 *
	 */
	public abstract String getClassName();

	/**
	 * Get a named property from the object.
	 *
	 * @param name
	 *			the name of the property
	 * @param start
	 *			the object in which the lookup began
	 * @return the value of the property (may be null), or NOT_FOUND
	 */
	public abstract Object get(String name, Scriptable start);

	/**
	 * Get an indexed property from the object.
	 *
	 * @param index
	 *			the numeric index for the property
	 * @param start
	 *			the object in which the lookup began
	 * @return the value of the property (may be null), or NOT_FOUND
	 */
	public abstract Object get(int index, Scriptable start);

	/**
	 * Returns true if the named property is defined.
	 *
	 * @param name
	 *			the name of the property
	 * @param start
	 *			the object in which the lookup began
	 * @return true if and only if the property was found in the object
	 */
	public abstract boolean has(String name, Scriptable start);

	/**
	 * Returns true if the numbered property is defined.
	 *
	 * @param index
	 *			the numeric index for the property
	 * @param start
	 *			the object in which the lookup began
	 * @return true if and only if the property was found in the object
	 */
	public abstract boolean has(int index, Scriptable start);

	/**
	 * Sets a named property. As with get, start is the object in which the lookup began, which
	 * need not be this object. A null value can be stored, since get may return null.
	 */
	public abstract void put(String name, Scriptable start, Object value);

	/**
	 * Indexed form of put. Named and indexed properties are set through separate overloads.
	 */
	public abstract void put(int index, Scriptable start, Object value);

	/**
	 * Removes a named property. No start object is passed, so the removal applies to this object
	 * itself.
	 */
	public abstract void delete(String name);

	/**
	 * Indexed form of delete.
	 */
	public abstract void delete(int index);

	/**
	 * Returns the prototype of the object.
	 */
	public abstract Scriptable getPrototype();

	/**
	 * Sets the prototype of the object.
	 */
	public abstract void setPrototype(Scriptable prototype);

	/**
	 * Returns the parent (enclosing) scope of the object.
	 */
	public abstract Scriptable getParentScope();

	/**
	 * Sets the parent (enclosing) scope of the object.
	 */
	public abstract void setParentScope(Scriptable parent);

	/**
	 * Returns an array of all ids.
	 * <p>
	 * Not all ids must be included. If a property with such id is required, it
	 * must be gotten with get(String, Scriptable) or
	 * get(int, Scriptable). The caller of this function is allowed to
	 * modify the array. Successive calls to this function should produce new
	 * instances of the array.
	 *
	 * @return an array of all ids for this object
	 */
	public Object[] getIds();

	/**
	 * Gets the default value of the object with a given hint. The hints are
	 * String.class to indicate that a String is desired, Number.class to
	 * indicate that a Number is desired, and Boolean.class to indicate that a
	 * Boolean is desired.
	 * <p>
	 * If the hint is to be completely ignored, the caller should pass null for
	 * the hint. This will be the a case if there is an attempt to get a default
	 * value for an object being converted to an argument for a Java method
	 * invocation. In this case, an object may legitimately remain unconverted.
	 * <p>
	 * Implementations should throw a TypeError if they cannot return a
	 * reasonable default value.
	 *
	 */
	public abstract Object getDefaultValue(Class hint);

	/**
	 * implements the [[HasInstance]] method. If no instance
	 * of this object should be considered an instance of it, this method should
	 * return false.
	 *
	 */
	public boolean hasInstance(Scriptable instance);
}
