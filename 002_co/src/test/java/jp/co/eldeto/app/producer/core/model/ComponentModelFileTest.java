package jp.co.eldeto.app.producer.core.model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import jp.co.eldeto.app.producer.core.model.ctr.BizProcessControllerComponent;
import jp.co.eldeto.app.producer.core.model.ctr.CtrFactory;
import jp.co.eldeto.app.producer.core.model.ctr.CtrPackage;
import jp.co.eldeto.app.producer.core.model.ctr.EnderElement;
import jp.co.eldeto.app.producer.core.model.ctr.Expression;
import jp.co.eldeto.app.producer.core.model.ctr.IF;
import jp.co.eldeto.app.producer.core.model.ctr.StarterElement;

import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.emf.ecore.resource.ResourceSet;
import org.eclipse.emf.ecore.resource.impl.ResourceSetImpl;
import org.eclipse.emf.ecore.xmi.XMLResource;
import org.eclipse.emf.ecore.xmi.impl.XMIResourceFactoryImpl;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * A controller component written to its component file the way ComponentManager saves one, and read back.
 */
public class ComponentModelFileTest {

	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	/**
	 * Each call builds a new set. The ctr extension is mapped to XMI, and both packages are
	 * registered so their namespaces resolve when the file is read.
	 */
	private ResourceSet resourceSet() {
		ResourceSet resSet = new ResourceSetImpl();
		resSet.getResourceFactoryRegistry().getExtensionToFactoryMap().put("ctr", new XMIResourceFactoryImpl());
		resSet.getPackageRegistry().put(ModelPackage.eINSTANCE.getNsURI(), ModelPackage.eINSTANCE);
		resSet.getPackageRegistry().put(CtrPackage.eINSTANCE.getNsURI(), CtrPackage.eINSTANCE);
		return resSet;
	}

	@Test
	public void controllerComponentSurvivesSaveAndLoad() throws Exception {
		BizProcessControllerComponent component = CtrFactory.eINSTANCE.createBizProcessControllerComponent();
		component.setProducerId("jp.co.sample");
		component.setFileExtension("ctr");
		component.setId("jp.co.sample.order.OrderController");
		component.setName("受注コントローラ");
		component.setEventKey("order");
		Interfaces interfaces = ModelFactory.eINSTANCE.createInterfaces();
		Interface input = ModelFactory.eINSTANCE.createInterface();
		input.setVariableName("orderNo");
		input.setType(InterfaceType.TYPE_PRIMITIVE);
		interfaces.getInputs().add(input);
		component.setInterfaces(interfaces);
		StarterElement starter = CtrFactory.eINSTANCE.createStarterElement();
		starter.setId("start");
		EnderElement ender = CtrFactory.eINSTANCE.createEnderElement();
		ender.setId("end");
		ender.setMimeType("text/html");
		IF branch = CtrFactory.eINSTANCE.createIF();
		Expression condition = CtrFactory.eINSTANCE.createExpression();
		condition.setJavaExpression("orderNo != null");
		branch.setCondition(condition);
		// The order of these adds fixes the indices checked after loading: starter, then ender,
		// then IF.
		component.getElements().add(starter);
		component.getElements().add(ender);
		component.getElements().add(branch);

		File file = new File(tmp.getRoot(), "OrderController.ctr");
		Resource out = resourceSet().createResource(URI.createFileURI(file.getPath()));
		out.getContents().add(component);
		Map<Object, Object> options = new HashMap<Object, Object>();
		options.put(XMLResource.OPTION_ENCODING, "UTF-8");
		// The saved file names the schemas of its namespaces, as ComponentManager writes it.
		options.put(XMLResource.OPTION_SCHEMA_LOCATION, Boolean.TRUE);
		out.save(options);

		// A separate resource set, so the component is parsed from the file rather than handed
		// back from the set that saved it.
		Resource in = resourceSet().getResource(URI.createFileURI(file.getPath()), true);
		BizProcessControllerComponent loaded = (BizProcessControllerComponent) in.getContents().get(0);
		// producerId and id are transient: the component file's place gives them, not its contents.
		assertNull(loaded.getId());
		assertEquals("ctr", loaded.getFileExtension());
		assertEquals("受注コントローラ", loaded.getName());
		assertEquals("order", loaded.getEventKey());
		assertEquals(3, loaded.getElements().size());
		assertEquals("text/html", ((EnderElement) loaded.getElements().get(1)).getMimeType());
		// IF takes its condition from the Conditioned mix-in.
		assertEquals("orderNo != null", ((IF) loaded.getElements().get(2)).getCondition().getJavaExpression());
		// The input is found by its variable name, and its type enum comes back through the string
		// form.
		assertEquals(InterfaceType.TYPE_PRIMITIVE, loaded.getInput("orderNo").getType());
		// orderNo is only an input, so looking it up as an output finds nothing.
		assertNull(loaded.getOutput("orderNo"));
		assertTrue(loaded.getOutputs().isEmpty());
	}
}
