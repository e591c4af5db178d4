package jp.co.eldeto.product.eb.converter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.fail;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.lang.reflect.Proxy;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.servlet.ReadListener;
import javax.servlet.ServletException;
import javax.servlet.ServletInputStream;
import javax.servlet.http.HttpServletRequest;

import org.junit.Test;

import jp.co.eldeto.extension.maskat.service.controller.MKControllerObject;
import jp.co.eldeto.framework.base.service.RequestInfo;
import jp.co.eldeto.framework.base.service.controller.ControllerConverterConfig;
import jp.co.eldeto.framework.base.service.controller.ControllerObject;

/**
 * A Maskat request XML turned into the generated request model, as the generated service
 * configuration sets the converter up (param "object" = model class).
 */
public class EBNodePathControllerConverterTest {

	/** a generated request model */
	public static class Order extends MKControllerObject {
		/**
		 * Fields are filled by element name through the setters; count shows that element text is
		 * parsed into an int.
		 */
		private String item;
		private int count;
		public String getItem() { return item; }
		public void setItem(String item) { this.item = item; }
		public int getCount() { return count; }
		public void setCount(int count) { this.count = count; }
	}

	/** a request model with a list filled through its getter */
	public static class Cart extends MKControllerObject {
		/**
		 * The list must be created here: Cart has no setter for it, so the converter can only add
		 * items to the list getLines() returns.
		 */
		private List<Line> lines = new ArrayList<Line>();
		public List<Line> getLines() { return lines; }
	}

	public static class Line {
		private String code;
		public String getCode() { return code; }
		public void setCode(String code) { this.code = code; }
	}

	/** not a request model */
	public static class Plain {
		private String item;
		public String getItem() { return item; }
		public void setItem(String item) { this.item = item; }
	}

	@Test
	public void requestXmlFillsTheModel() throws Exception {
		ControllerObject result = converter(Order.class).convert(request("<order><item>pen</item><count>3</count></order>"));
		Order order = (Order) result;
		assertEquals("pen", order.getItem());
		assertEquals(3, order.getCount());
	}

	@Test
	public void emptyOrEntitySplitTextIsReadWhole() throws Exception {
		// An empty element must give "" rather than null. The text "a&amp;b" can reach the
		// converter in several pieces, and these must be joined into one value.
		Order order = (Order) converter(Order.class).convert(request("<order><item></item><count>3</count></order>"));
		assertEquals("", order.getItem());
		assertEquals(3, order.getCount());
		order = (Order) converter(Order.class).convert(request("<order><item>a&amp;b</item></order>"));
		assertEquals("a&b", order.getItem());
	}

	@Test
	public void listItemsAreAddedThroughTheGetter() throws Exception {
		Cart cart = (Cart) converter(Cart.class).convert(request("<cart><lines><line><code>x</code></line></lines></cart>"));
		assertEquals(1, cart.getLines().size());
		assertEquals("x", cart.getLines().get(0).getCode());
	}

	@Test
	public void badValueOrWrongModelIsRefused() throws Exception {
		try {
			// Element text that cannot be parsed for the property type must end the conversion
			// with a ServletException.
			converter(Order.class).convert(request("<order><item>pen</item><count>three</count></order>"));
			fail("a count that is no number must be refused");
		} catch (ServletException expected) {
		}
		try {
			converter(Plain.class).convert(request("<order><item>pen</item></order>"));
			fail("a model that is no MKControllerObject must be refused");
		} catch (ServletException e) {
			// The model type is refused by the converter's own check, not by a wrapped failure, so
			// there is no cause but there is a message.
			assertNull(e.getCause());
			assertNotNull(e.getMessage());
		}
	}

	private static EBNodePathControllerConverter converter(Class<?> model) throws Exception {
		Map<String, String> params = new HashMap<String, String>();
		// The model class is given by its fully qualified name under the "object" parameter.
		params.put(EBNodePathControllerConverter.OBJECT_PARAM_NAME, model.getName());
		EBNodePathControllerConverter converter = new EBNodePathControllerConverter();
		// init must run before convert, because the model class comes from the config.
		converter.init(new ControllerConverterConfig(params));
		return converter;
	}

	private static RequestInfo request(String xml) {
		final ByteArrayInputStream body = new ByteArrayInputStream(xml.getBytes(StandardCharsets.UTF_8));
		final ServletInputStream in = new ServletInputStream() {
			public int read() throws IOException { return body.read(); }
			// Reports finished once the whole body has been read.
			public boolean isFinished() { return body.available() == 0; }
			public boolean isReady() { return true; }
			public void setReadListener(ReadListener listener) { }
		};
		HttpServletRequest req = (HttpServletRequest) Proxy.newProxyInstance(
				EBNodePathControllerConverterTest.class.getClassLoader(), new Class<?>[] { HttpServletRequest.class },
				(proxy, method, args) -> method.getName().equals("getInputStream") ? in : null);
		return new RequestInfo(req, null);
	}
}
