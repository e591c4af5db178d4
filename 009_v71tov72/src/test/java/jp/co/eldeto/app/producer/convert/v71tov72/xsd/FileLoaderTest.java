package jp.co.eldeto.app.producer.convert.v71tov72.xsd;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.lang.reflect.Proxy;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.List;

import jp.co.eldeto.app.producer.core.model.ModelFactory;
import jp.co.eldeto.app.producer.core.model.RefModel;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.runtime.NullProgressMonitor;
import org.junit.Test;

/**
 * The 7.1 model ids (upper camel package segments) rewritten to 7.2 package names in the files of
 * a project that refer to them.
 */
public class FileLoaderTest {

	/** The file's text after the conversion, or null when it was not written. */
	private String written;

	/** A workspace file holding the given text (only what FileLoader asks of a file). */
	private IFile file(final String extension, final String text) {
		// Methods not listed return null, and a proxied method with a primitive return type would
		// then throw NullPointerException.
		return (IFile) Proxy.newProxyInstance(getClass().getClassLoader(), new Class<?>[] { IFile.class },
				(proxy, method, args) -> {
					switch (method.getName()) {
					case "getCharset": return "UTF-8";
					case "getFileExtension": return extension;
					case "getContents": return new ByteArrayInputStream(text.getBytes(StandardCharsets.UTF_8));
					case "setContents":
						ByteArrayOutputStream bytes = new ByteArrayOutputStream();
						((InputStream) args[0]).transferTo(bytes);
						// Records what the conversion wrote. It stays null when setContents is
						// never called, which the last test relies on.
						written = bytes.toString(StandardCharsets.UTF_8);
						return null;
					default: return null;
					}
				});
	}

	private List<RefModel> models() {
		RefModel order = ModelFactory.eINSTANCE.createRefModel();
		// The id has the upper camel segment OrderModel under the producer id jp.co.sample, which
		// the tests expect to be rewritten.
		order.setId("jp.co.sample.model.OrderModel.Order");
		order.setProducerId("jp.co.sample");
		return Arrays.asList(order);
	}

	@Test
	public void xsdPackageAndSchemaLocationAreRewritten() {
		FileLoader.convert(file("xsd",
				"<xsd:import namespace=\"jp.co.sample.model.OrderModel\" schemaLocation=\"jp/co/sample/model/OrderModel/Order.xsd\"/>"),
				models(), new NullProgressMonitor());
		// OrderModel becomes order_model in both the dotted namespace and the slash-separated
		// schema path. The output line ends with CRLF even though the input had no line break.
		assertEquals("<xsd:import namespace=\"jp.co.sample.model.order_model\" schemaLocation=\"jp/co/sample/model/order_model/Order.xsd\"/>\r\n",
				written);
	}

	@Test
	public void javaLinesChangeOnlyWhereTheProducerIsNamed() {
		FileLoader.convert(file("java", "import jp.co.sample.model.OrderModel.Order;\n// see model.OrderModel\n"),
				models(), new NullProgressMonitor());
		// The comment line names model.OrderModel without the producer id in front, so it is left
		// as it was. Each line is still written back with CRLF in place of the input's LF.
		assertEquals("import jp.co.sample.model.order_model.Order;\r\n// see model.OrderModel\r\n", written);
	}

	@Test
	public void aFileWithNothingToConvertIsNotWritten() {
		// No model id occurs in the text, so setContents is never called and written stays null.
		FileLoader.convert(file("java", "import java.util.List;\n"), models(), new NullProgressMonitor());
		assertNull(written);
	}
}
