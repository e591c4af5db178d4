package jp.co.eldeto.system.javascript.imapi;

import static org.junit.Assert.assertEquals;

import jp.co.eldeto.system.javascript.Context;
import jp.co.eldeto.system.javascript.ScriptableObject;

import org.junit.Test;

/**
 * The licence stays in force: with no licence key installed, the platform's licence module knows
 * no application, so a script asking for an application's licences is refused.
 */
public class UserLicenseObjectScriptTest {

	@Test
	public void scriptIsRefusedAnApplicationNoInstalledKeyBrings() throws Exception {
		Context cx = Context.enter();
		try {
			ScriptableObject scope = cx.initStandardObjects();
			ScriptableObject.defineClass(scope, UserLicenseObject.class, false);
			// With no key installed, 'workflow' is unknown and the call reports an error in its
			// result instead of throwing.
			Object text = cx.evaluateString(scope,
					"var result = new UserLicense().getMaxApplicationLicense('workflow');"
					+ "result.error + ':' + result.errorMessage",
					"test", 1, null);
			// The error message names the application that was asked for.
			assertEquals("true:application not installed: workflow", Context.toString(text));
		} finally {
			Context.exit();
		}
	}
}
