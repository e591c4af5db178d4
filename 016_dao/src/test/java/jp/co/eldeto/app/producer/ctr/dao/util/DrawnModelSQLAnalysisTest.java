package jp.co.eldeto.app.producer.ctr.dao.util;

import static org.junit.Assert.assertEquals;

import java.io.File;
import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.net.URL;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.Map;
import java.util.TreeMap;
import java.util.function.Function;

import jp.co.eldeto.app.producer.core.Activator;
import jp.co.eldeto.app.producer.core.component.ddf.cache.DomainDefCacheManager;
import jp.co.eldeto.app.producer.core.model.Interface;
import jp.co.eldeto.app.producer.core.model.ModelFactory;
import jp.co.eldeto.app.producer.core.model.dao.DAOComponent;
import jp.co.eldeto.app.producer.core.model.dao.DaoFactory;
import jp.co.eldeto.app.producer.core.project.ApplicationProducerProjectManager;
import jp.co.eldeto.app.producer.core.util.ApplicationProducerDatatypeManager;
import jp.co.eldeto.app.producer.core.util.sql.SQLManager;
import jp.co.eldeto.app.producer.ddf.Domain;
import jp.co.eldeto.app.producer.ddf.IDomain;

import org.eclipse.core.internal.resources.Workspace;
import org.eclipse.core.internal.runtime.DataArea;
import org.eclipse.core.internal.runtime.InternalPlatform;
import org.eclipse.core.internal.runtime.MetaDataKeeper;
import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IWorkspaceRoot;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.Path;
import org.eclipse.core.runtime.Plugin;
import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.plugin.EcorePlugin;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.emf.ecore.xmi.impl.XMIResourceFactoryImpl;
import org.junit.BeforeClass;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.osgi.framework.Bundle;

/**
 * The DAO editor's SQL analysis with the data-model checks (the DAO's producer id) on a data model saved as
 * 043's editor writes it: its columns link no domain item, so each takes the domain of its column name
 * (CODE, NAME: a new project's common domains). Outside OSGi the test gives the core plug-in its state
 * location (the domain cache's folder) and installed config, and the workspace one project holding the .dm,
 * which reaches the project manager's cache as a save does (notifyDMFileUpdated).
 */
public class DrawnModelSQLAnalysisTest {

	@ClassRule
	public static TemporaryFolder tmp = new TemporaryFolder();

	/** The workspace: its root answers the project (made without its constructor, which needs OSGi). */
	public static class TestWorkspace extends Workspace {
		/**
		 * Static, because the workspace is made by allocateInstance, which runs no constructor or
		 * field initializer.
		 */
		static IWorkspaceRoot root;

		@Override
		public IWorkspaceRoot getRoot() {
			return root;
		}
	}

	@BeforeClass
	public static void platform() throws Exception {
		// The temporary folder is both the core plug-in's state location and the folder of project
		// shop.
		File dir = tmp.getRoot();
		set(InternalPlatform.class, InternalPlatform.getDefault(), "initialized", true);
		set(DataArea.class, MetaDataKeeper.getMetaArea(), "location", new Path(dir.getPath()));
		set(DataArea.class, MetaDataKeeper.getMetaArea(), "initialized", true);
		// The bundle proxy's getEntry answers this core folder for any path, so the config must
		// sit under it.
		new File(dir, "core/config").mkdirs();
		Files.copy(Activator.class.getResourceAsStream("/config/applicationProducerDatatype.xml"),
				new File(dir, "core/config/applicationProducerDatatype.xml").toPath());
		URL installed = new File(dir, "core").toURI().toURL();
		Activator core = new Activator();
		set(Plugin.class, core, "bundle", proxy(Bundle.class, m -> m.equals("getSymbolicName") ? Activator.PLUGIN_ID
				: m.equals("getEntry") ? installed : null));
		set(Activator.class, null, "plugin", core);
		// Must run after the plug-in and its bundle are set, since the config is read through
		// them.
		ApplicationProducerDatatypeManager.init();

		// Proxies answer the named methods and give null, false or 0 for all others.
		IProject project = proxy(IProject.class, m -> m.equals("getName") ? "shop" : null);
		TestWorkspace.root = proxy(IWorkspaceRoot.class, m -> m.equals("getProject") ? project : null);
		// Unsafe.allocateInstance makes a TestWorkspace without Workspace's constructor, which
		// needs OSGi.
		Object sun = field(Class.forName("sun.misc.Unsafe"), "theUnsafe").get(null);
		Object workspace = sun.getClass().getMethod("allocateInstance", Class.class).invoke(sun, TestWorkspace.class);
		ResourcesPlugin resources = new ResourcesPlugin();
		// ResourcesPlugin reaches its workspace through this private customizer, so both it and
		// the static plugin field are set.
		Class<?> customizer = Class.forName(ResourcesPlugin.class.getName() + "$WorkspaceInitCustomizer");
		Constructor<?> init = customizer.getDeclaredConstructors()[0];
		init.setAccessible(true);
		Object workspaceInit = init.newInstance(resources, null);
		set(customizer, workspaceInit, "workspace", workspace);
		set(ResourcesPlugin.class, resources, "workspaceInitCustomizer", workspaceInit);
		set(ResourcesPlugin.class, null, "plugin", resources);
		// Private method, called with project shop and p1, the producer id that the DAO and the
		// domains use.
		Method cache = ApplicationProducerProjectManager.class.getDeclaredMethod("updateCache", String.class, String.class);
		cache.setAccessible(true);
		cache.invoke(null, "shop", "p1");

		// the common domains CODE and NAME (string) in the domain cache, as the domain definitions put them there
		DomainDefCacheManager.addCacheFromDm2("p1", Arrays.asList(domain("code", "CODE"), domain("name", "NAME")), false);

		// shop.dm saved with ITEM(CODE key, NAME), no domain item on its columns
		Resource.Factory.Registry.INSTANCE.getExtensionToFactoryMap().put("dm", new XMIResourceFactoryImpl());
		// Resolves platform resources under shop to the temporary folder's shop directory.
		EcorePlugin.getPlatformResourceMap().put("shop", URI.createFileURI(dir.getPath() + "/shop/"));
		new File(dir, "shop/dm").mkdirs();
		Files.write(new File(dir, "shop/dm/shop.dm").toPath(), ("<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n"
				+ "<xmi:XMI xmi:version=\"2.0\" xmlns:xmi=\"http://www.omg.org/XMI\" xmlns:jp.co.melmelor.app.producer.db=\"jp.co.melmelor.app.producer.db\">\n"
				+ "  <jp.co.melmelor.app.producer.db:DataModelDiagram editType=\"PHYSICAL\" dbState=\"1\">\n"
				+ "    <entityList name=\"ITEM\" UID=\"e1\" alias=\"Entity1\">\n"
				+ "      <columnList name=\"CODE\" UID=\"c1\" alias=\"Property1\" parentEntity=\"/0/@entityList.0\" isPkColumn=\"true\" fkEntityIdList=\"[]\" length=\"50\" defaultVal=\"\" notNull=\"true\" typeId=\"datatype-varchar\"/>\n"
				+ "      <columnList name=\"NAME\" UID=\"c2\" alias=\"Property2\" parentEntity=\"/0/@entityList.0\" fkEntityIdList=\"[]\" length=\"50\" defaultVal=\"\" typeId=\"datatype-varchar\"/>\n"
				+ "    </entityList>\n"
				+ "  </jp.co.melmelor.app.producer.db:DataModelDiagram>\n"
				+ "</xmi:XMI>\n").getBytes("UTF-8"));
		// The full path lets the project manager find shop.dm through the platform resource map
		// above.
		IFile dmFile = proxy(IFile.class, m -> m.equals("getProject") ? project
				: m.equals("getFullPath") ? new Path("/shop/dm/shop.dm") : null);
		@SuppressWarnings("unchecked")
		Map<String, Object> dmCache = (Map<String, Object>) field(ApplicationProducerProjectManager.class, "producerIdKeyNamedItemMap").get(null);
		// p1's named-item map starts empty, so after the update it holds only what shop.dm gives.
		dmCache.put("p1", new TreeMap<String, Object>());
		ApplicationProducerProjectManager.notifyDMFileUpdated(dmFile);
	}

	@Test
	public void aReadOnTheDrawnModelGetsItsInputAndOutput() throws Exception {
		DAOComponent dao = DaoFactory.eINSTANCE.createDAOComponent();
		dao.setProducerId("p1");
		dao.setId("jp.co.app1.item.findItem");
		dao.setInterfaces(ModelFactory.eINSTANCE.createInterfaces());
		// as the DAO editor's analysis of its SQL page
		SQLManager manager = new SQLManager(dao.getProducerId());
		manager.parseQuerySql("SELECT CODE, NAME FROM ITEM WHERE CODE = ?");
		dao.setCrudType(manager.getCrudType());
		dao.getInputColumns().addAll(manager.getInputList());
		dao.getInputs().addAll(InputOutputUtil.getInputInterfaces(dao));
		dao.getOutputColumns().addAll(manager.getOutputList());
		dao.getOutputs().add(InputOutputUtil.getOutputInterfaces(dao));

		assertEquals(1, dao.getInputs().size());
		// CODE's common domain gives the variable name code and the model type string.
		assertEquals("code", dao.getInputs().get(0).getVariableName());
		assertEquals("string", dao.getInputs().get(0).getModel().getId());
		Interface output = dao.getOutputs().get(0);
		assertEquals(true, output.isIsList());
		// Entity ITEM gives the output model id dm.Item.
		assertEquals("dm.Item", output.getModel().getId());
	}

	private static IDomain domain(String physicalName, String columnName) {
		// The item id and physical name answer the same name, as the common domains in the cache
		// have.
		return proxy(Domain.class, m -> m.equals("getItemId") || m.equals("getPhysicalName") ? physicalName
				: m.equals("getColumnName") ? columnName : m.equals("getProducerId") ? "p1"
				: m.equals("getModelDataType") ? "string" : null);
	}

	@SuppressWarnings("unchecked")
	private static <T> T proxy(Class<T> type, Function<String, Object> answer) {
		return (T) Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[] { type }, (proxy, method, args) -> {
			Object result = answer.apply(method.getName());
			// Null is passed on for object returns; primitive returns get false or 0, since a
			// proxy returning null there throws NullPointerException.
			return result != null || !method.getReturnType().isPrimitive() ? result
					: method.getReturnType() == boolean.class ? Boolean.FALSE : (Object) 0;
		});
	}

	private static Field field(Class<?> type, String name) throws Exception {
		// The fields set through this helper are private, hence setAccessible.
		Field field = type.getDeclaredField(name);
		field.setAccessible(true);
		return field;
	}

	private static void set(Class<?> type, Object target, String name, Object value) throws Exception {
		field(type, name).set(target, value);
	}
}
