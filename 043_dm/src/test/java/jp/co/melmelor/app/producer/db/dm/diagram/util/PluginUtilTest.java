package jp.co.melmelor.app.producer.db.dm.diagram.util;

import static org.junit.Assert.assertEquals;

import java.io.File;
import java.lang.reflect.Field;

import jp.co.eldeto.test.DiagramPlatform;

import org.eclipse.core.runtime.Plugin;
import org.eclipse.ui.plugin.AbstractUIPlugin;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/** A file under a plug-in's folder, beside this plug-in's state location. */
public class PluginUtilTest {

	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	@Test
	public void aConfigFileIsTheFileAskedFor() throws Exception {
		// the platform's instance area in the temporary folder, as a running workbench has it
		DiagramPlatform.inInstanceArea(tmp.getRoot(), () -> {
			AbstractUIPlugin plugin = new AbstractUIPlugin() {
			};
			field(Plugin.class, "bundle").set(plugin, DiagramPlatform.context("dm").getBundle());
			PluginUtil.setPlugin(plugin);
			try {
				assertEquals(new File(tmp.getRoot(), ".metadata/.plugins/other/config/a.xml").getPath(),
						PluginUtil.getConfigFile("other", "config/a.xml").getPath());
			} finally {
				PluginUtil.setPlugin(null);
			}
		});
	}

	private static Field field(Class<?> type, String name) throws Exception {
		Field field = type.getDeclaredField(name);
		field.setAccessible(true);
		return field;
	}
}
