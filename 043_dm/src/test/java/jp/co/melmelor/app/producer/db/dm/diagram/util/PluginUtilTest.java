package jp.co.melmelor.app.producer.db.dm.diagram.util;

import static org.junit.Assert.assertEquals;

import java.io.File;
import java.lang.reflect.Field;

import jp.co.eldeto.test.DiagramPlatform;

import org.eclipse.core.internal.runtime.DataArea;
import org.eclipse.core.internal.runtime.InternalPlatform;
import org.eclipse.core.internal.runtime.MetaDataKeeper;
import org.eclipse.core.runtime.Path;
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
		// the platform's instance area in the temporary folder, as a running workbench has it; put back after
		Field running = field(InternalPlatform.class, "initialized");
		Field location = field(DataArea.class, "location");
		Field located = field(DataArea.class, "initialized");
		DataArea area = MetaDataKeeper.getMetaArea();
		Object[] was = { running.get(InternalPlatform.getDefault()), location.get(area), located.get(area) };
		try {
			running.set(InternalPlatform.getDefault(), true);
			location.set(area, new Path(tmp.getRoot().getPath()));
			located.set(area, true);
			AbstractUIPlugin plugin = new AbstractUIPlugin() {
			};
			field(Plugin.class, "bundle").set(plugin, DiagramPlatform.context("dm").getBundle());
			PluginUtil.setPlugin(plugin);
			assertEquals(new File(tmp.getRoot(), ".metadata/.plugins/other/config/a.xml").getPath(),
					PluginUtil.getConfigFile("other", "config/a.xml").getPath());
		} finally {
			PluginUtil.setPlugin(null);
			running.set(InternalPlatform.getDefault(), was[0]);
			location.set(area, was[1]);
			located.set(area, was[2]);
		}
	}

	private static Field field(Class<?> type, String name) throws Exception {
		Field field = type.getDeclaredField(name);
		field.setAccessible(true);
		return field;
	}
}
