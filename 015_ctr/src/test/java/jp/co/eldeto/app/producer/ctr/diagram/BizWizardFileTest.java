package jp.co.eldeto.app.producer.ctr.diagram;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import java.io.File;
import java.lang.reflect.Field;

import jp.co.eldeto.app.producer.core.Activator;
import jp.co.eldeto.app.producer.core.model.Interface;
import jp.co.eldeto.app.producer.core.model.InterfaceType;
import jp.co.eldeto.app.producer.core.model.ModelFactory;
import jp.co.eldeto.app.producer.core.model.ctr.BizProcessControllerComponent;
import jp.co.eldeto.app.producer.core.model.ctr.CtrFactory;
import jp.co.eldeto.app.producer.core.model.ctr.EnderElement;
import jp.co.eldeto.app.producer.ctr.diagram.part.App_producer_ctrDiagramEditorPlugin;
import jp.co.eldeto.app.producer.ctr.diagram.part.App_producer_ctrDiagramEditorUtil;
import jp.co.eldeto.test.DiagramPlatform;

import org.eclipse.core.runtime.NullProgressMonitor;
import org.eclipse.gmf.runtime.notation.Diagram;
import org.eclipse.gmf.runtime.notation.View;
import org.junit.BeforeClass;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * The file the new business-process wizard writes (the controllers' create code, with the bundle's
 * file kind registration, no interfaces given) opens again: the diagram's element is the component,
 * though the component's own id is not written; its ender returns the component's void output, the
 * output interface the middle-files build writes for the ender. (The void type's lookup asks the core
 * plug-in for its installed files: the plug-in is there, without a bundle, so its types are not read,
 * and void is made as in the IDE, where the installed types hold no void.)
 */
public class BizWizardFileTest {

	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	@BeforeClass
	public static void platform() throws Exception {
		DiagramPlatform.start();
		new App_producer_ctrDiagramEditorPlugin().start(DiagramPlatform.context("jp.co.eldeto.app.producer.ctr"));
		Field plugin = Activator.class.getDeclaredField("plugin");
		plugin.setAccessible(true);
		plugin.set(null, new Activator());
	}

	@Test
	public void wizardFileOpensWithItsComponent() throws Exception {
		Diagram diagram = wizardFile(new File(tmp.getRoot(), "Order.biz"));
		assertSame(diagram.eResource().getContents().get(0), diagram.getElement());
		BizProcessControllerComponent read = (BizProcessControllerComponent) diagram.getElement();
		assertEquals("Order", read.getName());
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
