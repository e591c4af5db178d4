package jp.co.eldeto.app.producer.core.component.ui.xsd;

import static org.junit.Assert.assertEquals;

import java.io.ByteArrayInputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import org.eclipse.emf.common.util.URI;
import org.eclipse.xsd.XSDElementDeclaration;
import org.eclipse.xsd.util.XSDResourceImpl;
import org.junit.Test;

/**
 * The children the mapping tree shows for an element of a complex type: the elements of its
 * content, also where they sit in a named group or in a group nested in the sequence.
 */
public class XSDTreeContentProviderTest {

	/**
	 * Shop's content is only a reference to the named group Address. Customer's sequence holds an
	 * element followed by a nested choice.
	 */
	private static final String SCHEMA = "<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n"
			+ "<xsd:schema xmlns:xsd=\"http://www.w3.org/2001/XMLSchema\" xmlns:tns=\"urn:sample\" targetNamespace=\"urn:sample\">\n"
			+ "  <xsd:group name=\"Address\">\n"
			+ "    <xsd:sequence>\n"
			+ "      <xsd:element name=\"city\" type=\"xsd:string\"/>\n"
			+ "      <xsd:element name=\"zip\" type=\"xsd:string\"/>\n"
			+ "    </xsd:sequence>\n"
			+ "  </xsd:group>\n"
			+ "  <xsd:complexType name=\"Shop\">\n"
			+ "    <xsd:group ref=\"tns:Address\"/>\n"
			+ "  </xsd:complexType>\n"
			+ "  <xsd:complexType name=\"Customer\">\n"
			+ "    <xsd:sequence>\n"
			+ "      <xsd:element name=\"name\" type=\"xsd:string\"/>\n"
			+ "      <xsd:choice>\n"
			+ "        <xsd:element name=\"phone\" type=\"xsd:string\"/>\n"
			+ "        <xsd:element name=\"mail\" type=\"xsd:string\"/>\n"
			+ "      </xsd:choice>\n"
			+ "    </xsd:sequence>\n"
			+ "  </xsd:complexType>\n"
			+ "</xsd:schema>\n";

	private static List<String> childNames(XSDTreeContentProvider provider, Object element) {
		List<String> names = new ArrayList<String>();
		for (Object child : provider.getChildren(element)) {
			// Every child must be an element declaration. Any other node in the tree fails here
			// with ClassCastException.
			names.add(((XSDElementDeclaration) child).getName());
		}
		return names;
	}

	@Test
	public void elementsOfAGroupReferenceAndOfANestedGroupAreChildren() throws Exception {
		XSDResourceImpl resource = new XSDResourceImpl(URI.createURI("sample.xsd"));
		// The schema is read from bytes in memory. The URI only names the resource.
		resource.load(new ByteArrayInputStream(SCHEMA.getBytes(StandardCharsets.UTF_8)), null);

		XSDTreeContentProvider provider = new XSDTreeContentProvider();
		Object[] types = provider.getElements(resource);
		// There is one top-level entry per complex type, in schema order, named after the type
		// with its first letter in lower case ("Shop" gives "shop").
		assertEquals(2, types.length);

		assertEquals("shop", ((XSDElementDeclaration) types[0]).getName());
		// The group reference is replaced by the group's own elements rather than shown as a node
		// of its own.
		assertEquals(List.of("city", "zip"), childNames(provider, types[0]));
		assertEquals("customer", ((XSDElementDeclaration) types[1]).getName());
		// The choice's elements follow "name" in document order, flattened into the same level.
		assertEquals(List.of("name", "phone", "mail"), childNames(provider, types[1]));
	}
}
