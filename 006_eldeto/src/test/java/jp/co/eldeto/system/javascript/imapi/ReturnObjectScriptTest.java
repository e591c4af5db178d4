package jp.co.eldeto.system.javascript.imapi;

import static org.junit.Assert.assertEquals;

import jp.co.eldeto.foundation.security.SecurityConstraint;
import jp.co.eldeto.system.javascript.Context;
import jp.co.eldeto.system.javascript.ScriptableObject;

import org.junit.Test;

/**
 * A script API object as a script sees it: the result object's functions run from script code.
 */
public class ReturnObjectScriptTest {

	@Test
	public void scriptReadsTheResultThroughItsFunctions() throws Exception {
		Context cx = Context.enter();
		try {
			ScriptableObject scope = cx.initStandardObjects();
			ReturnObject result = new ReturnObject(Boolean.TRUE);
			result.setCode(Integer.valueOf(7));
			result.setMessage("refused");
			ScriptableObject.putProperty(scope, "result", result);
			Object text = cx.evaluateString(scope,
					"result.isSuccess() + ':' + result.getCode() + ':' + result.getMessage()", "test", 1, null);
			assertEquals("false:7:refused", Context.toString(text));
		} finally {
			Context.exit();
		}
	}

	/** SecurityConst gives scripts the results the security manager answers: no user is not an initial session */
	@Test
	public void securityConstNoUserIsTheManagersNoUserResult() throws Exception {
		Context cx = Context.enter();
		try {
			ScriptableObject scope = cx.initStandardObjects();
			ScriptableObject.defineClass(scope, SecurityConstObject.class, false);
			Object value = cx.evaluateString(scope, "SecurityConst.CR_NO_USER", "test", 1, null);
			assertEquals(String.valueOf(SecurityConstraint.CR_NO_USER), Context.toString(value));
		} finally {
			Context.exit();
		}
	}
}
