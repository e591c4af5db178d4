package jp.co.eldeto.system.javascript;

/**
 * Abstract interface to provide functionality necessary to support
 * different security domains and dynamic class loading.
 */
public interface SecuritySupport {

    /**
     * Install a class definition.
     * @param className fully qualified class name
     * @param classBytes bytcode array
     * @param securityDomain the security domain to associate with the code
     * @return a Class object corresponding to the class definition
     *
     * @see ClassLoader#defineClass
     */
    public Class defineClass(String className, byte[] classBytes,
                               Object securityDomain);

    /**
     * Return the current execution stack for a given thread.
     *
     * @return an array of Class objects indicating the execution stack
     */
    public Class[] getClassContext();

    /**
     * Return the security domain to record for the current execution stack,
     * or null if no security domain is needed to establish rights.
     *
     * @param cl a class in the call stack
     * @return opaque security domain value
     */
    public Object getSecurityDomain(Class cl);

    /**
     * Determine whether a given Java class is visible to the script.
     *
     * @param fullClassName fully qualified class name
     * @return true if the class may be seen and used by JavaScript
     */
    public boolean visibleToScripts(String fullClassName);
}
