package jp.co.eldeto.app.producer.vc.templatehtml.action;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.lang.reflect.Field;
import java.lang.reflect.Proxy;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import jp.co.eldeto.app.producer.core.model.vc.TemplateHTMLTag;
import jp.co.eldeto.app.producer.vc.templatehtml.Activator;
import jp.co.eldeto.app.producer.vc.templatehtml.core.TemplateHTMLTagManager;

import org.eclipse.core.runtime.Plugin;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.emf.ecore.xmi.impl.XMIResourceFactoryImpl;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.osgi.framework.Bundle;

/**
 * InitTagData's tag definitions, stored by TemplateHTMLTagManager, become the tag document
 * (templatehtml_tag_api.xml) that the tag document handler's build turns into pages.
 * The bundle's folders (templateTag/, taglibs/) are a temporary folder here.
 */
public class TemplateHTMLTagDocTest {

	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	@Before
	public void bundleInTemporaryFolder() throws Exception {
		final File root = tmp.getRoot();
		new File(root, "templateTag").mkdirs();
		new File(root, "taglibs").mkdirs();
		// what the EMF XMI bundle registers in the IDE for every extension
		Resource.Factory.Registry.INSTANCE.getExtensionToFactoryMap().put("*", new XMIResourceFactoryImpl());
		// Only getEntry is answered, mapping a bundle path to a file under the temporary root;
		// every other Bundle call returns null.
		Bundle bundle = (Bundle) Proxy.newProxyInstance(getClass().getClassLoader(), new Class<?>[] { Bundle.class },
				(proxy, method, args) -> "getEntry".equals(method.getName())
						? new File(root, (String) args[0]).toURI().toURL() : null);
		Activator activator = new Activator();
		// start is not run here, so the bundle goes straight into Plugin's private field.
		Field bundleField = Plugin.class.getDeclaredField("bundle");
		bundleField.setAccessible(true);
		bundleField.set(activator, bundle);
		Field pluginField = Activator.class.getDeclaredField("plugin");
		pluginField.setAccessible(true);
		// The field is static, so getDefault returns this instance for the rest of the JVM run
		// unless it is reset.
		pluginField.set(null, activator);
	}

	@Test
	public void tagDataBecomesTagDocument() throws Exception {
		// Writes the templateTag/ files and taglibs/templatehtml_tag_api.xml under the temporary
		// root.
		new CreateTemplateHTMLTagXML().create();

		File tagFile = new File(tmp.getRoot(), "templateTag/imRepeat.xml");
		assertTrue(tagFile.exists());
		TemplateHTMLTag repeat = TemplateHTMLTagManager.reload("imRepeat");
		assertEquals(InitTagData.createRepeatTag().getAttrs().size(), repeat.getAttrs().size());

		String doc = new String(Files.readAllBytes(new File(tmp.getRoot(), "taglibs/templatehtml_tag_api.xml").toPath()),
				StandardCharsets.UTF_8);
		assertTrue(doc.startsWith("<imart-tag-library>"));
		// each public tag once, with the category the handler's lists give it
		assertTrue(doc.contains("<id>imForm</id>"));
		// (?s) lets .* span line breaks, and \s* allows whitespace between the id and the
		// category.
		assertTrue(doc.matches("(?s).*<id>imForm</id>\\s*<category>request</category>.*"));
		assertTrue(doc.matches("(?s).*<id>imRepeat</id>\\s*<category>statement</category>.*"));
		assertTrue(doc.matches("(?s).*<id>imSelect</id>\\s*<category>control</category>.*"));
		// imRepeat's item attribute is documented with the type Item
		assertTrue(doc.matches("(?s).*<attr-name>item</attr-name>.*?<type>Item</type>.*"));
		assertFalse(doc.contains("[["));
	}
}
