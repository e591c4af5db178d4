package jp.co.eldeto.system.admin.role.javascript;

import static org.junit.Assert.assertEquals;

import jp.co.eldeto.system.javascript.Context;
import jp.co.eldeto.system.javascript.ScriptableObject;
import jp.co.eldeto.test.Platform;

import org.junit.Test;

/**
 * The role manager as a script of a logged-in user calls it: it works on the login group of the
 * request's session, through the platform's role manager, and certifies an account's roles.
 */
public class RoleInfoManagerObjectScriptTest {

	@Test
	public void scriptCertifiesTheRolesOfAnAccountOfTheSessionsTenant() throws Exception {
		// The manager works on the login group of the request's session, so the request is entered
		// before the script runs and left in the finally block.
		Platform.enterRequest("tenant1");
		Context cx = Context.enter();
		try {
			ScriptableObject scope = cx.initStandardObjects();
			// Registering the class is what lets the script call new RoleInfoManager().
			ScriptableObject.defineClass(scope, RoleInfoManagerObject.class, false);
			Object text = cx.evaluateString(scope,
					"var manager = new RoleInfoManager();"
					+ "var result = manager.certify(['manager'], ['staff', 'manager']);"
					+ "result.error + ':' + result.data",
					"test", 1, null);
			// The result carries error and data. With 'manager' in both lists, certification
			// succeeds: error is false and data is true.
			assertEquals("false:true", Context.toString(text));
		} finally {
			Context.exit();
			Platform.leaveRequest();
		}
	}
}
