// Stand-in for the script engine: hands its work to Mozilla Rhino (org.mozilla.javascript).
package jp.co.eldeto.system.javascript;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Member;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;

/**
 * A JavaScript function that calls a Java method or constructor. Arguments are converted to the
 * parameter types (String, numbers, boolean, Scriptable, Object); a method taking
 * (Context, Scriptable, Object[], Function), or a constructor method taking
 * (Context, Object[], Function, boolean), gets the arguments as they are.
 */
public class FunctionObject extends BaseFunction {
    private static final long serialVersionUID = 1L;

    private final String functionName;
    private transient Member member;
    private final Class<?> declaringClass;
    private final String memberName;
    private final Class<?>[] types;
    private final boolean varArgsMethod;
    private final boolean varArgsCtor;

    public FunctionObject(String name, Member methodOrConstructor, Scriptable scope) {
        this.functionName = name;
        this.member = methodOrConstructor;
        this.declaringClass = methodOrConstructor.getDeclaringClass();
        this.memberName = methodOrConstructor instanceof Method ? methodOrConstructor.getName() : null;
        this.types = methodOrConstructor instanceof Method ? ((Method) methodOrConstructor).getParameterTypes()
                : ((Constructor<?>) methodOrConstructor).getParameterTypes();
        // Instance methods with this signature are accepted here and run on a compatible this.
        // Rhino's FunctionObject takes the (Context, Scriptable, Object[], Function) form only for
        // static methods.
        this.varArgsMethod = types.length == 4 && types[0] == Context.class && types[1] == Scriptable.class
                && types[2] == Object[].class && types[3] == Function.class;
        this.varArgsCtor = types.length == 4 && types[0] == Context.class && types[1] == Object[].class
                && types[2] == Function.class && types[3] == boolean.class;
        if (scope != null) {
            setParentScope(scope);
            setPrototype(getFunctionPrototype(scope));
        }
    }

    /** The Java member is found again by name and parameter types. */
    private void readObject(ObjectInputStream in) throws IOException, ClassNotFoundException {
        in.defaultReadObject();
        try {
            member = memberName == null ? declaringClass.getConstructor(types) : declaringClass.getMethod(memberName, types);
        } catch (NoSuchMethodException e) {
            throw new IOException(e);
        }
    }

    @Override
    public String getFunctionName() {
        return functionName == null ? "" : functionName;
    }

    private boolean isStatic() {
        return member instanceof Method && Modifier.isStatic(member.getModifiers());
    }

    private boolean isConstructorMember() {
        return member instanceof Constructor || varArgsCtor || "jsConstructor".equals(member.getName());
    }

    @Override
    public Object call(Context cx, Scriptable scope, Scriptable thisObj, Object[] args) throws JavaScriptException {
        if (varArgsCtor) {
            return invoke(null, new Object[] {cx, args, this, Boolean.FALSE});
        }
        if (isConstructorMember()) {
            return construct(cx, scope, args);
        }
        if (varArgsMethod) {
            return invoke(isStatic() ? null : compatible(thisObj), new Object[] {cx, thisObj, args, this});
        }
        return invoke(isStatic() ? null : compatible(thisObj), convertArgs(cx, scope, args));
    }

    @Override
    public Scriptable construct(Context cx, Scriptable scope, Object[] args) throws JavaScriptException {
        if (!isConstructorMember()) {
            return super.construct(cx, scope, args);
        }
        Object made;
        if (varArgsCtor) {
            made = invoke(null, new Object[] {cx, args, this, Boolean.TRUE});
        } else if (member instanceof Constructor) {
            made = invoke(null, convertArgs(cx, scope, args));
        } else if (isStatic()) {
            made = invoke(null, convertArgs(cx, scope, args));
        } else {
            try {
                made = member.getDeclaringClass().getConstructor().newInstance();
            } catch (ReflectiveOperationException e) {
                throw Bridge.toRhinoException(e instanceof InvocationTargetException ? e.getCause() : e);
            }
            initObject((Scriptable) made);
            invoke(made, convertArgs(cx, scope, args));
        }
        if (!(made instanceof Scriptable)) {
            throw org.mozilla.javascript.ScriptRuntime.typeErrorById("msg.not.ctor", getFunctionName());
        }
        initObject((Scriptable) made);
        return (Scriptable) made;
    }

    /** A new object gets this constructor's prototype and parent scope unless it has its own. */
    private void initObject(Scriptable made) {
        if (made.getPrototype() == null) {
            Object proto = get("prototype", this);
            if (proto instanceof Scriptable) {
                made.setPrototype((Scriptable) proto);
            }
        }
        if (made.getParentScope() == null) {
            made.setParentScope(getParentScope());
        }
    }

    /** The object an instance method runs on: thisObj, or the nearest on its prototype chain. */
    private Object compatible(Scriptable thisObj) {
        Class<?> owner = member.getDeclaringClass();
        for (Scriptable s = thisObj; s != null; s = s.getPrototype()) {
            if (owner.isInstance(s)) {
                return s;
            }
        }
        throw org.mozilla.javascript.ScriptRuntime.typeErrorById("msg.incompat.call", getFunctionName());
    }

    private Object[] convertArgs(Context cx, Scriptable scope, Object[] args) {
        Object[] out = new Object[types.length];
        for (int i = 0; i < types.length; i++) {
            Object arg = args != null && i < args.length ? args[i] : Undefined.instance;
            out[i] = convert(arg, types[i], scope);
        }
        return out;
    }

    private static Object convert(Object arg, Class<?> type, Scriptable scope) {
        if (type == Object.class) {
            return arg;
        }
        if (type == String.class) {
            return arg instanceof String ? arg : ScriptRuntime.toString(arg);
        }
        if (type == int.class || type == Integer.class) {
            return Integer.valueOf(ScriptRuntime.toInt32(arg));
        }
        if (type == long.class || type == Long.class) {
            return Long.valueOf((long) ScriptRuntime.toNumber(arg));
        }
        if (type == short.class || type == Short.class) {
            return Short.valueOf((short) ScriptRuntime.toInt32(arg));
        }
        if (type == double.class || type == Double.class || type == Number.class) {
            return Double.valueOf(ScriptRuntime.toNumber(arg));
        }
        if (type == float.class || type == Float.class) {
            return Float.valueOf((float) ScriptRuntime.toNumber(arg));
        }
        if (type == boolean.class || type == Boolean.class) {
            return Boolean.valueOf(ScriptRuntime.toBoolean(arg));
        }
        if (type.isInstance(arg) || arg == null) {
            return arg;
        }
        if (type == Scriptable.class && !(arg instanceof Undefined)) {
            return Context.toObject(arg, scope);
        }
        // Any other parameter type, long among them above, is converted here. Rhino's
        // FunctionObject rejects unsupported parameter types when the function is made.
        return Context.jsToJava(arg, type);
    }

    private Object invoke(Object target, Object[] javaArgs) throws JavaScriptException {
        Object result;
        try {
            if (member instanceof Constructor) {
                result = ((Constructor<?>) member).newInstance(javaArgs);
            } else {
                result = ((Method) member).invoke(target, javaArgs);
                if (((Method) member).getReturnType() == void.class) {
                    return Undefined.instance;
                }
            }
        } catch (InvocationTargetException e) {
            Throwable t = e.getCause();
            if (t instanceof JavaScriptException) {
                throw (JavaScriptException) t;
            }
            throw Bridge.toRhinoException(t);
        } catch (IllegalAccessException | InstantiationException e) {
            throw new WrappedException(e);
        }
        return result;
    }
}
