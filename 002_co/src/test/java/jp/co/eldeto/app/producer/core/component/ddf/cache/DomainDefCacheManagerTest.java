package jp.co.eldeto.app.producer.core.component.ddf.cache;

import static org.junit.Assert.assertEquals;

import java.lang.reflect.Field;
import java.lang.reflect.Proxy;
import java.util.Arrays;
import java.util.Collections;

import jp.co.eldeto.app.producer.core.Activator;
import jp.co.eldeto.app.producer.core.model.ModelFactory;
import jp.co.eldeto.app.producer.core.model.RefEObjectFile;
import jp.co.eldeto.app.producer.ddf.IDomain;
import jp.co.eldeto.test.DiagramPlatform;

import org.eclipse.core.runtime.Plugin;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/** The domain cache's component reference index when one project's caches are cleaned (a clean build). */
public class DomainDefCacheManagerTest {

	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	@Test
	public void cleaningOneProjectKeepsTheOtherProjectsReferences() throws Exception {
		// the core plug-in's state location (the cache file's folder) in the temporary folder
		DiagramPlatform.inInstanceArea(tmp.getRoot(), () -> {
			Activator core = new Activator();
			field(Plugin.class, "bundle").set(core, DiagramPlatform.context(Activator.PLUGIN_ID).getBundle());
			field(Activator.class, "plugin").set(null, core);
			try {
				IDomain domain = (IDomain) Proxy.newProxyInstance(IDomain.class.getClassLoader(), new Class<?>[] { IDomain.class },
						(proxy, method, args) -> method.getName().equals("getItemId") ? "d1"
								: method.getName().equals("getProducerId") ? "p1" : null);
				DomainDefCacheManager.addCacheFromDm2("p1", Arrays.asList(domain), false);
				DomainDefCacheManager.updateComponentReferenceIndex("p1", Collections.singletonMap("d1", Arrays.asList(vc("p1", "app1.Input"))));
				DomainDefCacheManager.updateComponentReferenceIndex("p2", Collections.singletonMap("d2", Arrays.asList(vc("p2", "app2.Input"))));

				DomainDefCacheManager.cleanAllCachesOfProject("p1");

				assertEquals(0, DomainDefCacheManager.getUsedComponentIdsByItemId("p1", "d1").size());
				assertEquals("app2.Input", DomainDefCacheManager.getUsedComponentIdsByItemId("p2", "d2").get(0).getId());
			} finally {
				field(Activator.class, "plugin").set(null, null);
			}
		});
	}

	private static RefEObjectFile vc(String producerId, String id) {
		RefEObjectFile ref = ModelFactory.eINSTANCE.createRefEObjectFile();
		ref.setProducerId(producerId);
		ref.setFileExtension("vc");
		ref.setId(id);
		return ref;
	}

	private static Field field(Class<?> type, String name) throws Exception {
		Field field = type.getDeclaredField(name);
		field.setAccessible(true);
		return field;
	}
}
