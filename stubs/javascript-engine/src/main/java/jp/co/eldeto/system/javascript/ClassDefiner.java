// Stand-in for the script engine: hands its work to Mozilla Rhino (org.mozilla.javascript).
package jp.co.eldeto.system.javascript;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Member;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.Map;

import jp.co.eldeto.system.javascript.annotations.JSFunction;

/**
 * ScriptableObject.defineClass and defineFunctionProperties: turns a Java class into a
 * JavaScript constructor, prototype and functions, kept in Rhino objects.
 */
final class ClassDefiner {
    private static final String FUNCTION_PREFIX = "jsFunction_";
    private static final String STATIC_PREFIX = "jsStaticFunction_";
    private static final String GETTER_PREFIX = "jsGet_";
    private static final String SETTER_PREFIX = "jsSet_";

    private ClassDefiner() {
    }

    static String defineClass(Scriptable scope, Class<?> clazz, boolean sealed)
            throws IllegalAccessException, InstantiationException, InvocationTargetException,
            ClassDefinitionException, PropertyException {
        // As in Rhino, a class with a static init(Scriptable) defines itself on the scope.
        for (Method m : clazz.getMethods()) {
            if (m.getName().equals("init") && Modifier.isStatic(m.getModifiers())
                    && Arrays.equals(m.getParameterTypes(), new Class<?>[] { Scriptable.class })) {
                m.invoke(null, scope);
                return null;
            }
        }
        ScriptableObject proto;
        try {
            proto = (ScriptableObject) clazz.getConstructor().newInstance();
        } catch (NoSuchMethodException e) {
            throw new ClassDefinitionException(clazz.getName());
        }
        String className = proto.getClassName();

        // A concrete ScriptableObject superclass is defined first and lends its prototype.
        Scriptable superProto = null;
        Class<?> superClass = clazz.getSuperclass();
        if (ScriptableObject.class.isAssignableFrom(superClass) && superClass != ScriptableObject.class
                && !Modifier.isAbstract(superClass.getModifiers())) {
            String superName = defineClass(scope, superClass, sealed);
            if (superName != null) {
                superProto = ScriptableObject.getClassPrototype(scope, superName);
            }
        }
        if (superProto == null) {
            superProto = ScriptableObject.getObjectPrototype(scope);
        }
        proto.setPrototype(superProto);
        proto.setParentScope(scope);

        Method[] methods = clazz.getMethods();
        Member ctorMember = null;
        for (Method m : methods) {
            if (m.getName().equals("jsConstructor")) {
                ctorMember = m;
                break;
            }
        }
        if (ctorMember == null) {
            Constructor<?>[] ctors = clazz.getConstructors();
            for (Constructor<?> c : ctors) {
                if (c.getParameterTypes().length > 0 || ctorMember == null) {
                    ctorMember = c;
                }
            }
        }
        if (ctorMember == null) {
            throw new ClassDefinitionException(clazz.getName());
        }
        FunctionObject ctor = new FunctionObject(className, ctorMember, scope);
        ((org.mozilla.javascript.BaseFunction) ctor.peer).setImmunePrototypeProperty(proto.peer);
        proto.defineProperty("constructor", ctor, ScriptableObject.DONTENUM);

        Map<String, Method> getters = new LinkedHashMap<String, Method>();
        Map<String, Method> setters = new LinkedHashMap<String, Method>();
        for (Method m : methods) {
            String name = m.getName();
            if (name.startsWith(FUNCTION_PREFIX)) {
                defineFunction(proto, name.substring(FUNCTION_PREFIX.length()), m, proto);
            } else if (name.startsWith(STATIC_PREFIX)) {
                if (!Modifier.isStatic(m.getModifiers())) {
                    throw new ClassDefinitionException(clazz.getName() + "." + name);
                }
                defineFunction(ctor, name.substring(STATIC_PREFIX.length()), m, ctor);
            } else if (m.isAnnotationPresent(JSFunction.class)) {
                defineFunction(proto, name, m, proto);
            } else if (name.startsWith(GETTER_PREFIX)) {
                getters.put(name.substring(GETTER_PREFIX.length()), m);
            } else if (name.startsWith(SETTER_PREFIX)) {
                setters.put(name.substring(SETTER_PREFIX.length()), m);
            }
        }
        org.mozilla.javascript.ScriptableObject rProto = proto.rhinoObject();
        for (Map.Entry<String, Method> e : getters.entrySet()) {
            String name = e.getKey();
            FunctionObject getter = new FunctionObject(name, e.getValue(), proto);
            rProto.setGetterOrSetter(name, 0, (org.mozilla.javascript.Callable) getter.peer, false);
            Method setter = setters.get(name);
            if (setter != null) {
                rProto.setGetterOrSetter(name, 0, (org.mozilla.javascript.Callable) new FunctionObject(name, setter, proto).peer, true);
            }
        }

        for (Method m : methods) {
            Class<?>[] p = m.getParameterTypes();
            if (m.getName().equals("finishInit") && Modifier.isStatic(m.getModifiers()) && p.length == 3
                    && p[0] == Scriptable.class && p[1] == FunctionObject.class && p[2] == Scriptable.class) {
                m.invoke(null, scope, ctor, proto);
                break;
            }
        }
        if (sealed) {
            ctor.sealObject();
            proto.sealObject();
        }
        ScriptableObject.defineProperty(scope, className, ctor, ScriptableObject.DONTENUM);
        return className;
    }

    private static void defineFunction(ScriptableObject target, String name, Method m, Scriptable scope) {
        // With overloads, the first one met stays.
        if (!target.has(name, target)) {
            target.defineProperty(name, new FunctionObject(name, m, scope), ScriptableObject.DONTENUM);
        }
    }

    static void defineFunctionProperties(ScriptableObject target, String[] names, Class<?> clazz, int attributes)
            throws PropertyException {
        Method[] methods = clazz.getMethods();
        for (String name : names) {
            Method found = null;
            for (Method m : methods) {
                if (m.getName().equals(name)) {
                    found = m;
                    break;
                }
            }
            if (found == null) {
                throw new PropertyException("Method \"" + name + "\" not found in \"" + clazz.getName() + "\".");
            }
            target.defineProperty(name, new FunctionObject(name, found, target), attributes);
        }
    }
}
