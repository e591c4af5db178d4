package jp.co.eldeto.system.javascript.imapi;

import java.io.Serializable;
import java.util.Vector;

import jp.co.eldeto.system.javascript.PropertyException;
import jp.co.eldeto.system.javascript.ScriptRuntime;
import jp.co.eldeto.system.javascript.Scriptable;
import jp.co.eldeto.system.javascript.ScriptableObject;

/**
 * procedure object.
 */
public class ProcedureObject extends ScriptableObject implements Cloneable, Serializable {

	/**
	 * default property attribute.
	 */
	private static final int PROP_ATTR = ScriptableObject.EMPTY;

	/**
	 * initialize procedure object.
	 * @param scope the "this" object used to invoke the method.
	 * @return this class object instance.
	 * @exception PropertyException
	 */
	public static Scriptable init(Scriptable scope) throws PropertyException {
		ProcedureObject oProc = new ProcedureObject();
		oProc.setPrototype( getObjectPrototype(scope) );

		String[] names = { "define", "toString" };
		// These two methods are registered as non-enumerable, so getIds and toString list only the
		// defined procedures.
		oProc.defineFunctionProperties(names, ProcedureObject.class, ScriptableObject.DONTENUM);

		((ScriptableObject)scope).defineProperty("Procedure", oProc, ScriptableObject.DONTENUM);

		return oProc;
	}

	public String getClassName() {return "Procedure";}

	/**
	 * list defined procedure names.
	 * @return parameter string.
	 */
	public String toString() {
		Object[] params = getIds();

		Vector buf = new Vector(params.length);
		for(int idx = 0; idx < params.length; idx++) buf.add( ScriptRuntime.toString(params[idx]) );

		// The list's own brackets remain inside the braces, so the output looks like "{[a, b]}".
		return "{" + buf.toString() + "}";
	}

	/**
	 * define procedure.
	 * @param name procedure name.
	 * @param func procedure object.
	 */
	public void define(Object name, Object func){
		// Each procedure is stored as an ordinary enumerable property, which lets toString list
		// it.
		defineProperty(ScriptRuntime.toString(name), func, PROP_ATTR);
	}
}
