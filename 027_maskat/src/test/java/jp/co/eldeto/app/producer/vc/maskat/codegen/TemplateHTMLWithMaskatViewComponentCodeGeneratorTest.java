package jp.co.eldeto.app.producer.vc.maskat.codegen;

import static org.junit.Assert.assertTrue;

import java.io.File;
import java.lang.reflect.Method;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.Map;

import jp.co.eldeto.app.producer.core.codegen.model.ParmModelGenSource;
import jp.co.eldeto.app.producer.core.model.Interface;
import jp.co.eldeto.app.producer.core.model.InterfaceType;
import jp.co.eldeto.app.producer.core.model.Interfaces;
import jp.co.eldeto.app.producer.core.model.ModelFactory;
import jp.co.eldeto.app.producer.core.model.vc.VcFactory;
import jp.co.eldeto.app.producer.core.model.vc.ViewComponent;
import jp.sf.maskat.core.event.Bind;
import jp.sf.maskat.core.event.Event;
import jp.sf.maskat.core.event.Result;
import jp.sf.maskat.core.event.Target;

import org.eclipse.core.resources.IProject;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * The ServiceResult class of a Maskat event whose result fills a text field from node "name": a
 * target with a bind and no inkey.
 */
public class TemplateHTMLWithMaskatViewComponentCodeGeneratorTest {

	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	@Test
	public void targetWithBindsAndNoInkey() throws Exception {
		String reqEvtName = "layout/button1/onclick";
		Target target = new Target();
		target.setAttribute("in", "name");
		Bind bind = new Bind();
		bind.setAttribute("node", "name");
		target.addChild(bind);
		Result result = new Result();
		result.addChild(target);
		Event event = new Event();
		event.addChild(result);
		Map<String, Event> events = new HashMap<String, Event>();
		events.put(reqEvtName, event);

		ViewComponent vc = VcFactory.eINSTANCE.createViewComponent();
		Interfaces interfaces = ModelFactory.eINSTANCE.createInterfaces();
		Interface anInterface = ModelFactory.eINSTANCE.createInterface();
		anInterface.setVariableName(reqEvtName);
		anInterface.setType(InterfaceType.TYPE_XML_HTTP_REQUEST);
		interfaces.getInputs().add(anInterface);
		vc.setInterfaces(interfaces);
		vc.setInputItemDocument(VcFactory.eINSTANCE.createViewComponentDocument());

		Map<String, Object> genSrcMap = new HashMap<String, Object>();
		genSrcMap.put("5", "app.model.Person");
		genSrcMap.put("KEY_SERVICE_PACKAGE", "app.service");
		genSrcMap.put("KEY_MKSERVICECONTROLLER_NAME", "Button1Onclick");
		ParmModelGenSource model = new ParmModelGenSource();
		model.setDirectTempSrcPath(folder.getRoot().getPath() + "/");
		model.setEncoding("UTF-8");

		// the generator's public entry reads the layout files of a workspace project, so its result step is run alone
		Method createServiceResult = TemplateHTMLWithMaskatViewComponentCodeGenerator.class.getDeclaredMethod(
				"createServiceResult", Map.class, String.class, ViewComponent.class, Map.class, IProject.class,
				String.class, String.class, ParmModelGenSource.class);
		createServiceResult.setAccessible(true);
		createServiceResult.invoke(new TemplateHTMLWithMaskatViewComponentCodeGenerator(), events, reqEvtName, vc,
				genSrcMap, null, "app.service", "Button1Onclick", model);

		String source = new String(Files.readAllBytes(
				new File(folder.getRoot(), "app/service/Button1OnclickServiceResult.java").toPath()), StandardCharsets.UTF_8);
		assertTrue(source, source.contains("aElementValue = model.getName();"));
	}
}
