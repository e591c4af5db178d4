package jp.co.eldeto.system.admin.tenant.javascript.model;

import static org.junit.Assert.assertEquals;

import java.util.Locale;

import jp.co.eldeto.foundation.admin.tenant.model.Administrator;
import jp.co.eldeto.system.javascript.Context;
import jp.co.eldeto.system.javascript.Scriptable;
import jp.co.eldeto.system.javascript.ScriptableObject;

import org.junit.Test;

/**
 * The tenant administrator as a script sees it: the model goes out to script code as an object,
 * the script edits it, and the edited object comes back as the model.
 */
public class AdministratorObjectScriptTest {

	@Test
	public void scriptEditsTheAdministratorAndTheModelIsRestored() throws Exception {
		Context cx = Context.enter();
		try {
			ScriptableObject scope = cx.initStandardObjects();
			Administrator admin = new Administrator();
			admin.setUserCd("tenant-admin");
			admin.setLocale(Locale.JAPAN);
			// The script only ever sees the converted object, never the Administrator itself.
			ScriptableObject.putProperty(scope, "admin", AdministratorObject.convertAdministrator(admin));
			// The script sets the locale as the string 'en_US', so restoring must turn it back
			// into Locale.US.
			Object edited = cx.evaluateString(scope,
					"admin.emailAddress = admin.userCd + '@localhost'; admin.locale = 'en_US'; admin;",
					"test", 1, null);
			Administrator restored = AdministratorObject.restoreAdministrator((Scriptable) edited);
			// The script never touches userCd, so it must come through the round trip unchanged.
			assertEquals("tenant-admin", restored.getUserCd());
			assertEquals("tenant-admin@localhost", restored.getEmailAddress());
			assertEquals(Locale.US, restored.getLocale());
		} finally {
			Context.exit();
		}
	}
}
