package jp.co.eldeto.system.workflow.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.Arrays;
import java.util.List;

import org.junit.Test;

/**
 * A model copied into another class with fields of the same names.
 */
public class ObjectConverterTest {

	public static class AppModel {
		private boolean enabled;
		private List<String> names;
	}

	public static class SystemModel {
		private boolean enabled;
		private List<String> names;
	}

	@Test
	public void booleanAndListFieldsAreCopied() throws Exception {
		AppModel app = new AppModel();
		app.enabled = true;
		app.names = Arrays.asList("a", "b");

		// The two classes are unrelated and their fields are private, so fields are matched by
		// name; a primitive boolean and a generic List must both come across.
		SystemModel system = ObjectConverter.convert(app, SystemModel.class);
		assertTrue(system.enabled);
		assertEquals(Arrays.asList("a", "b"), system.names);
	}
}
