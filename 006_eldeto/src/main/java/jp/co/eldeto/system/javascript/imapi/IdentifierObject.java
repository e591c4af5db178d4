/*
 * Exposes identifier generation to scripts as class Identifier; get asks one shared generator and,
 * if it throws, prints the error to standard output and falls back to the static Identifier.make.
 */
package jp.co.eldeto.system.javascript.imapi;

import java.io.Serializable;

import jp.co.eldeto.foundation.service.client.information.Identifier;
import jp.co.eldeto.system.javascript.Context;
import jp.co.eldeto.system.javascript.Function;
import jp.co.eldeto.system.javascript.ScriptableObject;

public class IdentifierObject extends ScriptableObject implements Serializable
{
	private static Identifier maker = new Identifier();

	public String getClassName() { return "Identifier"; }

	public static Object jsConstructor(Context cx, Object[] args, Function ctorObj, boolean inNewExpr) {
		// Only a new expression yields an instance; a plain function call returns null.
		if(inNewExpr) {
			return new IdentifierObject();
		}

		return null;
	}

	public static String jsStaticFunction_get() {
		try {
			return maker.get();
		}
		catch(Exception e) {
			System.out.print("Error in IdentifierObject.get: ");
			System.out.println(e);
			return Identifier.make();
		}
	}
}
