package jp.co.eldeto.app.producer.vc.templatehtml.validator;

import static org.junit.Assert.assertEquals;

import java.io.File;
import java.lang.reflect.Field;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import jp.co.eldeto.app.producer.vc.templatehtml.Activator;
import jp.co.eldeto.app.producer.vc.templatehtml.action.InitTagData;
import jp.co.eldeto.app.producer.vc.templatehtml.core.TemplateHTMLTagManager;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IMarker;
import org.eclipse.core.runtime.Plugin;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.emf.ecore.xmi.impl.XMIResourceFactoryImpl;
import org.eclipse.wst.sse.core.internal.provisional.text.IStructuredDocument;
import org.eclipse.wst.sse.core.internal.text.BasicStructuredDocument;
import org.eclipse.wst.xml.core.internal.document.DOMModelImpl;
import org.eclipse.wst.xml.core.internal.parser.XMLSourceParser;
import org.eclipse.wst.xml.core.internal.provisional.document.IDOMElement;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.osgi.framework.Bundle;

/**
 * The im:div tag check of a template HTML page (WST's DOM of the page, InitTagData's tag definitions):
 * an optional attribute left out gets no marker, one set to "" does.
 */
public class TemplateHTMLValidateTest {

	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	/** Messages of the markers put on the page file. */
	private final List<String> markers = new ArrayList<String>();

	@Test
	public void onlyAnAttributeSetEmptyIsMarked() throws Exception {
		// This test needs stored tag definitions; the CDATA test loads none.
		tagDefinitions();
		IStructuredDocument source = new BasicStructuredDocument(new XMLSourceParser());
		// The first imForm leaves attr out and the second sets it to ""; only the second may be
		// marked.
		source.set("<html><body>\n"
				+ "<im:div tag=\"imForm\" name=\"search\"></im:div>\n"
				+ "<im:div tag=\"imForm\" name=\"entry\" attr=\"\"></im:div>\n"
				+ "</body></html>");
		DOMModelImpl model = new DOMModelImpl();
		model.setStructuredDocument(source);

		Method imDivCheck = TemplateHTMLValidate.class.getDeclaredMethod("validateForImDivTag", IFile.class,
				IDOMElement.class, String.class);
		imDivCheck.setAccessible(true);
		// The method is static, so it is invoked with a null receiver.
		imDivCheck.invoke(null, pageFile(), model.getDocument().getDocumentElement(), "im");

		// The message names the tag and then the attribute.
		assertEquals(Arrays.asList("imFormのattr属性が空文字に設定されています。ご確認ください。"), markers);
	}

	@Test
	public void cdataSectionIsSkipped() throws Exception {
		IStructuredDocument source = new BasicStructuredDocument(new XMLSourceParser());
		// The CDATA text holds a bare <, which must produce no marker.
		source.set("<html><body><![CDATA[a < b]]><p>x</p></body></html>");
		DOMModelImpl model = new DOMModelImpl();
		model.setStructuredDocument(source);

		Method deepValidate = TemplateHTMLValidate.class.getDeclaredMethod("deepValidate", IFile.class,
				IDOMElement.class, String.class);
		deepValidate.setAccessible(true);
		// Runs without tagDefinitions; the page has no im:div, so no tag data is needed.
		deepValidate.invoke(null, pageFile(), model.getDocument().getDocumentElement(), "im");

		assertEquals(Arrays.asList(), markers);
	}

	/** InitTagData's imForm stored in the bundle's templateTag/ folder, a temporary folder here. */
	private void tagDefinitions() throws Exception {
		final File root = tmp.getRoot();
		new File(root, "templateTag").mkdirs();
		// Every file extension goes to the XMI factory, so the templateTag/ files load outside the
		// IDE.
		Resource.Factory.Registry.INSTANCE.getExtensionToFactoryMap().put("*", new XMIResourceFactoryImpl());
		Bundle bundle = (Bundle) Proxy.newProxyInstance(getClass().getClassLoader(), new Class<?>[] { Bundle.class },
				(proxy, method, args) -> "getEntry".equals(method.getName())
						? new File(root, (String) args[0]).toURI().toURL() : null);
		Activator activator = new Activator();
		Field bundleField = Plugin.class.getDeclaredField("bundle");
		bundleField.setAccessible(true);
		bundleField.set(activator, bundle);
		Field pluginField = Activator.class.getDeclaredField("plugin");
		pluginField.setAccessible(true);
		pluginField.set(null, activator);
		// Only imForm is stored; any other tag on the page would have no definition.
		TemplateHTMLTagManager.save(InitTagData.createFormTag());
	}

	@SuppressWarnings("unchecked")
	private static <T> T proxy(Class<T> type, InvocationHandler handler) {
		// hashCode and equals work by identity, so each proxy counts as a distinct object in
		// collections.
		return (T) Proxy.newProxyInstance(TemplateHTMLValidateTest.class.getClassLoader(), new Class<?>[] { type },
				(p, m, a) -> m.getName().equals("hashCode") ? System.identityHashCode(p)
						: m.getName().equals("equals") ? p == a[0] : handler.invoke(p, m, a));
	}

	private IFile pageFile() {
		// Only createMarker is answered; the marker proxy records MESSAGE values into markers and
		// ignores other attributes.
		return proxy(IFile.class, (p, m, a) -> {
			if (m.getName().equals("createMarker")) {
				return proxy(IMarker.class, (mp, mm, ma) -> {
					if (mm.getName().equals("setAttribute") && IMarker.MESSAGE.equals(ma[0])) {
						markers.add((String) ma[1]);
					}
					return null;
				});
			}
			return null;
		});
	}
}
