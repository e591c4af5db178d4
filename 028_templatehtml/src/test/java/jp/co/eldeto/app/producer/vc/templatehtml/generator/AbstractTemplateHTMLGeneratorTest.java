package jp.co.eldeto.app.producer.vc.templatehtml.generator;

import static org.junit.Assert.assertEquals;

import jp.co.eldeto.app.producer.core.model.vc.ViewComponent;

import org.eclipse.core.runtime.IPath;
import org.eclipse.wst.sse.core.internal.provisional.text.IStructuredDocument;
import org.eclipse.wst.sse.core.internal.text.BasicStructuredDocument;
import org.eclipse.wst.xml.core.internal.document.DOMModelImpl;
import org.eclipse.wst.xml.core.internal.parser.XMLSourceParser;
import org.junit.Test;

public class AbstractTemplateHTMLGeneratorTest {

	@Test
	public void pageWithSeveralMetasGetsOneContentType() {
		IStructuredDocument source = new BasicStructuredDocument(new XMLSourceParser());
		// Two meta tags, and only the second carries a content type; the page directive must have
		// exactly one contentType.
		source.set("<html><head><meta name=\"description\" content=\"shop\" />"
				+ "<meta http-equiv=\"Content-Type\" content=\"text/html; charset=Shift_JIS\" /></head></html>");
		DOMModelImpl model = new DOMModelImpl();
		model.setStructuredDocument(source);

		StringBuffer buffer = new StringBuffer();
		// Only addJspPageTag is exercised; the other methods are stubs that return null.
		new AbstractTemplateHTMLGenerator() {
			public IPath genMiddleFileForImScript() { return null; }
			public IPath genMiddleFileForJavaEE() { return null; }
			public ViewComponent getViewComponent() { return null; }
			public String getProducerId() { return null; }
		}.addJspPageTag(model.getDocument(), buffer);

		// split with limit -1 keeps trailing empty parts, so the part count minus one is the exact
		// count; for example, one occurrence gives two parts.
		assertEquals(buffer.toString(), 1, buffer.toString().split("contentType=", -1).length - 1);
	}
}
