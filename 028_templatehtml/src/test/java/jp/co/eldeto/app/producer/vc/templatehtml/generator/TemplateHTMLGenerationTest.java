package jp.co.eldeto.app.producer.vc.templatehtml.generator;

import static org.junit.Assert.assertTrue;

import java.io.File;
import java.lang.reflect.Field;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.Map;

import jp.co.eldeto.app.producer.core.model.vc.ViewComponent;
import jp.co.eldeto.app.producer.core.project.ApplicationProducerProjectManager;
import jp.co.eldeto.app.producer.core.util.impl.ApplicationProducerProjectInfoImpl;
import jp.co.eldeto.app.producer.vc.templatehtml.wizards.NewTemplateHTMLWizardPage;
import jp.co.eldeto.app.producer.vc.templatehtml.wizards.templates.TemplateUtil4VC;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IFolder;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.Path;
import org.eclipse.wst.sse.core.internal.provisional.IStructuredModel;
import org.eclipse.wst.sse.core.internal.provisional.text.IStructuredDocument;
import org.eclipse.wst.sse.core.internal.text.BasicStructuredDocument;
import org.eclipse.wst.xml.core.internal.document.DOMModelImpl;
import org.eclipse.wst.xml.core.internal.parser.XMLSourceParser;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * The middle JSP that the view component interface builder writes for a page made by the template HTML
 * wizard (its initial content, read into the XML-based model the editor's content type gives it): the
 * page's head keeps its title. Outside OSGi the project is a proxy whose folders the project info has
 * cached, and the middle JSP goes to a temporary folder.
 */
public class TemplateHTMLGenerationTest {

	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	@Test
	public void newPageKeepsItsTitle() throws Exception {
		// The wizard page's initial content for a template HTML page.
		final String content = TemplateUtil4VC.getTemplateString(
				new NewTemplateHTMLWizardPage("page", null, null, null, false).getTemplate("templateHTML.template"));
		final File jsp = new File(tmp.getRoot(), "sample.jsp");

		// updateCache is private and static; "p1" is also the key used in the folder cache below.
		Method cache = ApplicationProducerProjectManager.class.getDeclaredMethod("updateCache", String.class, String.class);
		cache.setAccessible(true);
		cache.invoke(null, "shop", "p1");
		Field folders = ApplicationProducerProjectInfoImpl.class.getDeclaredField("projectDirectoryCache");
		folders.setAccessible(true);
		Map<String, String> projectFolders = new HashMap<String, String>();
		// Folder kinds mapped to folder names; the page's path /shop/pl/sample.html lies under
		// "pl".
		projectFolders.put("page-layout", "pl");
		projectFolders.put("xsd-model", "xsd");
		@SuppressWarnings("unchecked")
		Map<String, Map<String, String>> folderCache = (Map<String, Map<String, String>>) folders.get(null);
		folderCache.put("p1", projectFolders);

		// no XSD written yet
		final IFile xsd = proxy(IFile.class, (p, m, a) -> m.getName().equals("exists") ? false : null);
		final IFolder folder = proxy(IFolder.class, (p, m, a) -> m.getName().equals("exists") ? true
				: m.getName().equals("getFullPath") ? new Path("/shop/pl") : m.getName().equals("getFile") ? xsd : null);
		final IProject project = proxy(IProject.class,
				(p, m, a) -> m.getName().equals("getName") ? "shop" : m.getName().equals("getFolder") ? folder : null);
		// Each proxy answers only the methods named; any other call returns null.
		IFile page = proxy(IFile.class, (p, m, a) -> m.getName().equals("getProject") ? project
				: m.getName().equals("getFullPath") ? new Path("/shop/pl/sample.html") : null);

		new TemplateHTMLGeneration(proxy(ViewComponent.class, (p, m, a) -> null), page) {
			@Override
			protected IStructuredModel getIStructuredModel(IFile file) {
				IStructuredDocument source = new BasicStructuredDocument(new XMLSourceParser());
				source.set(content);
				DOMModelImpl model = new DOMModelImpl();
				model.setStructuredDocument(source);
				return model;
			}

			@Override
			public IPath getMidileFilePathForJavaEE() {
				return new Path(jsp.getPath());
			}
		}.genMiddleFileForJavaEE();

		String middle = new String(Files.readAllBytes(jsp.toPath()), StandardCharsets.UTF_8);
		// (?s) lets .* cross lines; apart from whitespace, title must directly follow <head>.
		assertTrue(middle, middle.matches("(?s).*<head>\\s*<title.*</head>.*"));
	}

	@SuppressWarnings("unchecked")
	private static <T> T proxy(Class<T> type, InvocationHandler handler) {
		// hashCode and equals work by identity, so the proxies can act as map keys and be
		// compared; a[0] is the other object.
		return (T) Proxy.newProxyInstance(TemplateHTMLGenerationTest.class.getClassLoader(), new Class<?>[] { type },
				(p, m, a) -> m.getName().equals("hashCode") ? System.identityHashCode(p)
						: m.getName().equals("equals") ? p == a[0] : handler.invoke(p, m, a));
	}
}
