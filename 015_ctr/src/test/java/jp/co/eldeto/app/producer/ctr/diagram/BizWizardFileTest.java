package jp.co.eldeto.app.producer.ctr.diagram;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import java.io.File;
import java.io.InputStream;
import java.lang.reflect.Field;
import java.lang.reflect.Proxy;
import java.net.URL;
import java.nio.file.Files;

import jp.co.eldeto.app.producer.core.Activator;
import jp.co.eldeto.app.producer.core.model.Interface;
import jp.co.eldeto.app.producer.core.model.InterfaceType;
import jp.co.eldeto.app.producer.core.model.ModelFactory;
import jp.co.eldeto.app.producer.core.model.ctr.BizProcessControllerComponent;
import jp.co.eldeto.app.producer.core.model.ctr.CtrFactory;
import jp.co.eldeto.app.producer.core.model.ctr.EnderElement;
import jp.co.eldeto.app.producer.core.util.ApplicationProducerDatatypeManager;
import jp.co.eldeto.app.producer.ctr.diagram.part.App_producer_ctrDiagramEditorPlugin;
import jp.co.eldeto.app.producer.ctr.diagram.part.App_producer_ctrDiagramEditorUtil;
import jp.co.eldeto.test.DiagramPlatform;

import org.eclipse.core.runtime.NullProgressMonitor;
import org.eclipse.core.runtime.Plugin;
import org.eclipse.gmf.runtime.notation.Diagram;
import org.eclipse.gmf.runtime.notation.View;
import org.junit.BeforeClass;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.osgi.framework.Bundle;

/**
 * The file the new business-process wizard writes (the controllers' create code, with the bundle's
 * file kind registration, no interfaces given) opens again: the diagram's element is the component,
 * though the component's own id is not written; its ender returns the component's void output, the
 * output interface the middle-files build writes for the ender. (The core plug-in is there with its
 * installed config, its data types read as its start reads them; void is made as in the IDE, where the
 * installed types hold no void.)
 */
public class BizWizardFileTest {

	/**
	 * A new folder for each test, so every test writes its own Order.biz.
	 */
	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	/** The core plug-in's bundle: its entries are those of its installed folder (config). */
	private static Bundle core;

	@BeforeClass
	public static void platform() throws Exception {
		DiagramPlatform.start();
		new App_producer_ctrDiagramEditorPlugin().start(DiagramPlatform.context("jp.co.eldeto.app.producer.ctr"));
		// Activator's static plugin field is set by reflection, so that code reaching the core
		// plug-in through Activator gets this instance without an OSGi start.
		Field plugin = Activator.class.getDeclaredField("plugin");
		plugin.setAccessible(true);
		Activator activator = new Activator();
		plugin.set(null, activator);
		// platform() is also run by the other test classes' setup in the same JVM. The core bundle
		// is static, so the folder, the proxy and the data type read are made only on the first
		// run. Each later run only hands the same bundle to a new Activator.
		boolean first = core == null;
		if (first) {
			File installed = Files.createTempDirectory("core").toFile();
			File types = new File(installed, "config/applicationProducerDatatype.xml");
			// mkdir makes only config, since createTempDirectory has already made its parent.
			types.getParentFile().mkdir();
			// deleteOnExit deletes in reverse order of registration, so the file goes first, then
			// config, then the folder, each one empty by then.
			installed.deleteOnExit();
			types.getParentFile().deleteOnExit();
			types.deleteOnExit();
			// Copies the installed data types from the class path, so the core reads them from a
			// real file under its root.
			try (InputStream in = Activator.class.getResourceAsStream("/config/applicationProducerDatatype.xml")) {
				Files.copy(in, types.toPath());
			}
			URL root = installed.toURI().toURL();
			// The proxy answers every getEntry with the folder's root URL, whatever path is asked.
			// hashCode gives an identity hash so the bundle can be a map key. Every other call
			// returns null, so only methods returning objects may be called on it.
			core = (Bundle) Proxy.newProxyInstance(BizWizardFileTest.class.getClassLoader(), new Class<?>[] { Bundle.class },
					(p, m, a) -> m.getName().equals("getEntry") ? root
							: m.getName().equals("hashCode") ? System.identityHashCode(p) : null);
		}
		Field bundle = Plugin.class.getDeclaredField("bundle");
		bundle.setAccessible(true);
		bundle.set(activator, core);
		// Runs after the bundle is set, because the data types are read through it. Runs only on
		// the first setup, like the read at start.
		if (first) ApplicationProducerDatatypeManager.init();
	}

	@Test
	public void wizardFileOpensWithItsComponent() throws Exception {
		Diagram diagram = wizardFile(new File(tmp.getRoot(), "Order.biz"));
		// The component is the resource's first root, and the diagram points to that same object.
		assertSame(diagram.eResource().getContents().get(0), diagram.getElement());
		BizProcessControllerComponent read = (BizProcessControllerComponent) diagram.getElement();
		assertEquals("Order", read.getName());
		// Element 1, the ender, is drawn by the diagram's second child view.
		assertSame(read.getElements().get(1), ((View) diagram.getChildren().get(1)).getElement());
		Interface output = ((EnderElement) read.getElements().get(1)).getOutput();
		assertSame(read.getInterfaces().getOutputs().get(0), output);
		assertEquals(InterfaceType.TYPE_VOID, output.getType());
	}

	/** The file the wizard writes for a new business logic Order, read again: its diagram. */
	static Diagram wizardFile(File file) throws Exception {
		BizProcessControllerComponent component = CtrFactory.eINSTANCE.createBizProcessControllerComponent();
		component.setInterfaces(ModelFactory.eINSTANCE.createInterfaces());
		component.setId("demo.biz.Order");
		component.setName("Order");
		component.setFileExtension("biz");
		return DiagramPlatform.writeAndReadDiagram(file,
				uri -> App_producer_ctrDiagramEditorUtil.createDiagram(uri, new NullProgressMonitor(), component, null, null));
	}
}
