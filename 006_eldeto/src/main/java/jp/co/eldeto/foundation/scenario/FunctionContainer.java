package jp.co.eldeto.foundation.scenario;

import java.io.IOException;
import java.io.Reader;
import java.io.StringReader;

import jp.co.eldeto.common.platform.log.Logger;
import jp.co.eldeto.system.display.ScriptScope;
import jp.co.eldeto.system.javascript.Context;
import jp.co.eldeto.system.javascript.Function;
import jp.co.eldeto.system.javascript.Script;
import jp.co.eldeto.system.javascript.ScriptRuntime;
import jp.co.eldeto.system.javascript.Scriptable;
import jp.co.eldeto.system.javascript.ScriptableObject;
import jp.co.eldeto.system.javascript.Undefined;
import jp.co.eldeto.system.jssp.script.javascript.JavaScriptCompiler;

/**
 * ECMAScript source compile class
 */
public abstract class FunctionContainer {

    private static final Logger logger = Logger.getLogger();

    private Script practical;

    /**
     * Constructor
     */
    protected FunctionContainer() {
    }

    /**
     * Constructor
     * 
     * @param in input stream of the source. This constructor do not close the
     *            stream.
     * @throws IOException
     * @throws ScriptCompileException
     */
    public FunctionContainer(Reader in) throws IOException,
            ScriptCompileException {
        this.compileReader(in);
    }

    /**
     * Constructor
     * 
     * @param src
     * @throws IOException
     * @throws ScriptCompileException
     */
    public FunctionContainer(String src) throws IOException,
            ScriptCompileException {
        this.compileString(src);
    }

    /**
     * Compile EMCAScript source string.
     * 
     * @param src ScriptSource
     * @throws IOException
     * @throws ScriptCompileException
     * @see #compileReader
     */
    protected void compileString(String src) throws IOException,
            ScriptCompileException {
        this.compileReader(new StringReader(src));
    }

    /**
     * Compile ScriptSource stream in Reader.
     * 
     * @param in ScriptSource stream
     * @throws IOException
     * @throws ScriptCompileException
     * @see #compileString
     */
    protected void compileReader(Reader in) throws IOException,
            ScriptCompileException {
        try {
            JavaScriptCompiler compiler = new JavaScriptCompiler();
            // The compiled script is kept and reused by every execute call; sourceName is called
            // here, so a subclass must have its name set before compiling.
            this.practical = compiler.interpret(in, this.sourceName());
        } catch (IOException ioe) {
            // IOException passes through unchanged; every other failure is wrapped as
            // ScriptCompileException.
            throw ioe;
        } catch (Exception e) {
            throw new ScriptCompileException("Script compile error.", e);
        }
    }

    /**
     * @return JavaScriptSource's name. This is used by JavaScript runtime.
     */
    public abstract String sourceName();

    /**
     * Execute the ECMAScript code. Root name scope of this script is the
     * source name, or a thread based name if the source name is null
     * (_isScriptScopeNameMode_Compatible = false, default).
     * In compatible mode a non-null source name is replaced by a thread based name.
     * 
     * @return the variable scope of this code.
     * @throws ScriptRuntimeException
     */
    public VariableScope execute() throws ScriptRuntimeException {
    	String Name=getName4ScriptScope();
        return this.execute(new ScriptScope(Name));
    }

    /**
     * Execute the ECMAScript code. The request and response are not used;
     * the root name scope is chosen as in {@link #execute()}.
     * 
     * @param  req
     * @param  resp
     * @return the variable scope of this code.
     * @throws ScriptRuntimeException
     */
    public VariableScope execute(javax.servlet.http.HttpServletRequest req, javax.servlet.http.HttpServletResponse resp)
    		throws ScriptRuntimeException{
    	String Name=getName4ScriptScope();
    	return this.execute(new ScriptScope(Name));
    }

    /**
     * Name of the root scope for one run of the script.
     */
    private String getName4ScriptScope(){

    	logger.trace("_isScriptScopeNameModeCompatible: {}",
    			new Object[]{Boolean.valueOf(_isScriptScopeNameMode_Compatible)});

    	//root name scope
        String Name;
        Name = this.sourceName();

        // Default mode: source name, or thread name plus time when it is null. Compatible mode:
        // thread name plus time when a source name exists, otherwise null. Example: thread "main"
        // at 1000 ms gives "main/1000".
        if( (!_isScriptScopeNameMode_Compatible && (Name == null)) ||
    		( _isScriptScopeNameMode_Compatible && (Name != null))){
        	Name = Thread.currentThread().getName() +
                "/" + java.lang.String.valueOf(System.currentTimeMillis());
        }

        return Name;
    }

    /**
     * run mode selector.
     *
     * Property key is below string.
     * jp.co.eldeto.foundation.scenario.FunctionContainer.ScriptScopeNameMode.Compatible
     */
    private static  boolean _isScriptScopeNameMode_Compatible =
		java.lang.Boolean.valueOf(java.lang.System.getProperty(FunctionContainer.class.getName()+".ScriptScopeNameMode.Compatible")).booleanValue();

    private VariableScope execute(ScriptScope scope)
            throws ScriptRuntimeException {
        // Every enter is matched by exit in finally, even when the script throws.
        Context cx = Context.enter();
        try {
            // Every error from the script, checked or not, is wrapped as ScriptRuntimeException.
            this.practical.exec(cx, scope);
            return new ScriptScopeObject(scope);
        } catch (Exception e) {
            throw new ScriptRuntimeException("Script runtime error.", e);
        } finally {
            Context.exit();
        }
    }

    /**
     * Wraps a scope; its value is the scope itself, or the script object it was built from.
     */
    private static class ScriptScopeObject extends ScriptValueObject implements
            VariableScope {
        private ScriptScope scope;

        public ScriptScopeObject(ScriptScope scope) {
            this(scope, scope);
        }

        private ScriptScopeObject(ScriptScope scope, Object value) {
            super(value);
            this.scope = scope;
        }

        public ScriptValue invoke(String name, String arg)
                throws ScriptRuntimeException, NoSuchPropertyException {
            Object[] args = { arg };
            return this.invoke(name, args);
        }

        public ScriptValue invoke(String name, Number arg)
                throws ScriptRuntimeException, NoSuchPropertyException {
            Object[] args = { arg };
            return this.invoke(name, args);
        }

        public ScriptValue invoke(String name, Object[] args)
                throws ScriptRuntimeException, NoSuchPropertyException {
            if (this.hasProperty(name)) {
                Context cx = Context.enter();
                try {
                    Object val = this.scope.call(cx, name, args);
                    // Only non-Undefined Scriptable results are wrapped as scopes so they can be
                    // queried further; everything else becomes a plain value.
                    if (val == null || !(val instanceof Scriptable)
                            || val instanceof Undefined) {
                        return new ScriptValueObject(val);
                    } else {
                        return new ScriptScopeObject(new ScriptScope(
                                (Scriptable) val), val);
                    }
                } catch (Exception e) {
                    throw new ScriptRuntimeException("Script runtime error.", e);
                } finally {
                    Context.exit();
                }
            } else {
                // Only properties present on the scope can be called; absence is reported before a
                // Context is entered.
                throw new NoSuchPropertyException(name + " id not found.");
            }
        }

        public ScriptValue getProperty(String name)
                throws NoSuchPropertyException {
            Object val = this.scope.get(name, null);
            // NOT_FOUND marks a missing property; a property holding null or undefined is still
            // returned as a value.
            if (val != ScriptableObject.NOT_FOUND) {
                if (val == null || !(val instanceof Scriptable)
                        || val instanceof Undefined) {
                    return new ScriptValueObject(val);
                } else {
                    return new ScriptScopeObject(new ScriptScope((Scriptable) val), val);
                }
            } else {
                throw new NoSuchPropertyException(name + " id not found.");
            }
        }

        public boolean hasProperty(String name) {
            return this.scope.has(name, null);
        }

        public Object[] keys() {
            return this.scope.getIds();
        }
    }

    private static class ScriptValueObject implements ScriptValue {

        private Object val;

        public ScriptValueObject(Object val) {
            this.val = val;
        }

        public boolean isObject() {
            return (this.val instanceof Scriptable);
        }

        public boolean isFunction() {
            return (this.val instanceof Function);
        }

        public boolean isUndefined() {
            return (this.val instanceof Undefined);
        }

        public boolean isNull() {
            return (this.val == null);
        }

        /**
         * False for a null value, since Class.isInstance(null) is false.
         */
        public boolean isInstance(Class c) {
			return c.isInstance(this.val);
        }

        public Object getValue() {
            return this.val;
        }

        public String toString() {
            return ScriptRuntime.toString(this.val);
        }

        public double doubleValue() {
            return ScriptRuntime.toNumber(this.val);
        }

        public boolean booleanValue() {
            return ScriptRuntime.toBoolean(this.val);
        }

        public String typeof() {
            return ScriptRuntime.typeof(this.val);
        }
    }
}
