package jp.co.eldeto.app.producer.core.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import java.beans.Introspector;
import java.beans.PropertyDescriptor;
import java.io.File;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Properties;
import java.util.Set;

import jp.co.melmelor.app.producer.db.dm.InputLimitType;

import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.resource.ResourceSet;
import org.eclipse.emf.ecore.resource.impl.ResourceSetImpl;
import org.eclipse.xsd.XSDComplexTypeDefinition;
import org.eclipse.xsd.XSDElementDeclaration;
import org.eclipse.xsd.XSDModelGroup;
import org.eclipse.xsd.XSDParticle;
import org.eclipse.xsd.XSDSchema;
import org.eclipse.xsd.util.XSDResourceFactoryImpl;
import org.eclipse.xsd.util.XSDResourceImpl;
import org.junit.Test;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * The files the bundle hands to new application projects: the default folder layout and the common
 * XSD models.
 */
public class BundledProjectFilesTest {

	/**
	 * The layout is read two ways: by name attribute (ApplicationProducerProjectInfoImpl) and by a
	 * leaf's text, a parent's first child being blank (the new project wizard's tree and folders).
	 */
	@Test
	public void folderLayoutGivesEachLeafItsNameAsAttributeAndText() throws Exception {
		// new File needs a file: URI, so the resource must be a plain file on the test class path
		// and not an entry inside a jar.
		XMLDocumentImpl doc = new XMLDocumentImpl(new File(getClass().getResource("/config/ApplicationProjectDirectory.xml").toURI()));
		List<Element> leaves = new ArrayList<Element>();
		collectLeaves(doc.getDocument().getDocumentElement(), leaves);
		// The count is tied to the bundled layout: adding or removing a leaf folder changes it.
		assertEquals(30, leaves.size());
		for (Element leaf : leaves) {
			// Exactly one child node, the text itself, so the name may carry no surrounding
			// whitespace or comment.
			assertEquals(1, leaf.getChildNodes().getLength());
			assertEquals(leaf.getAttribute("name"), leaf.getFirstChild().getNodeValue());
		}
	}

	/**
	 * Walks depth-first in document order. Every element with child elements must start with
	 * whitespace-only text; if a child element comes first, getNodeValue() is null and trim()
	 * throws.
	 */
	private static void collectLeaves(Element element, List<Element> leaves) {
		boolean hasChildElement = false;
		for (Node child = element.getFirstChild(); child != null; child = child.getNextSibling()) {
			if (child instanceof Element) {
				hasChildElement = true;
				collectLeaves((Element) child, leaves);
			}
		}
		if (hasChildElement) {
			assertEquals("", element.getFirstChild().getNodeValue().trim());
		} else {
			leaves.add(element);
		}
	}

	/**
	 * Each common XSD model is named by its path (the id XSDUtil.getXsdId gives), carries that id as
	 * its namespace until XSDUtil.convertXsdSchema makes it a URI, and describes the runtime class
	 * of that name in its first complex type, one element per bean property, each type resolved
	 * (OrderByClause's through its import).
	 */
	@Test
	public void commonXsdModelsDescribeTheRuntimeModelClasses() throws Exception {
		File root = new File(getClass().getResource("/runtime/ApplicaitonProducerProject/.settings/intra-mart/XSDModel").toURI());
		ResourceSet resourceSet = new ResourceSetImpl();
		// Registered on this resource set so each .xsd loads as an XSDResourceImpl, which the cast
		// below relies on.
		resourceSet.getResourceFactoryRegistry().getExtensionToFactoryMap().put("xsd", new XSDResourceFactoryImpl());
		String[] ids = { "jp.co.eldeto.product.eb.model.dao.OrderByClause", "jp.co.eldeto.product.eb.model.dao.OrderByOutputColumn",
				"jp.co.eldeto.product.eb.model.templatehtml.tag.ImListHeaderObject",
				"jp.co.eldeto.product.eb.model.templatehtml.tag.ImSelectOptionObject" };
		for (String id : ids) {
			// A dotted ID maps to a nested path: "jp.co.eldeto.product.eb.model.dao.OrderByClause"
			// becomes "jp/co/eldeto/product/eb/model/dao/OrderByClause.xsd".
			File file = new File(root, id.replace('.', '/') + ".xsd");
			XSDSchema schema = ((XSDResourceImpl) resourceSet.getResource(URI.createFileURI(file.getPath()), true)).getSchema();
			assertEquals(id, schema.getTargetNamespace());

			// The runtime model classes must be on the test class path, or forName throws
			// ClassNotFoundException.
			Class<?> modelClass = Class.forName(id);
			XSDComplexTypeDefinition type = (XSDComplexTypeDefinition) schema.getTypeDefinitions().get(0);
			assertEquals(modelClass.getSimpleName(), type.getName());
			List<String> elements = new ArrayList<String>();
			// The first type's content must be a particle holding a model group whose particles
			// are all element declarations. Any other shape makes these casts fail.
			for (XSDParticle particle : ((XSDModelGroup) ((XSDParticle) type.getContent()).getContent()).getContents()) {
				XSDElementDeclaration element = (XSDElementDeclaration) particle.getContent();
				// A reference that does not resolve leaves a type with no schema, so a non-null
				// schema means the type was found, including through an import.
				assertNotNull(element.getTypeDefinition().getSchema());
				elements.add(element.getName());
			}
			// Passing Object as the stop class leaves out getClass. Only properties with a setter
			// must have an element, and remove() consumes each match, so a name can match only
			// once.
			for (PropertyDescriptor property : Introspector.getBeanInfo(modelClass, Object.class).getPropertyDescriptors()) {
				if (property.getWriteMethod() != null) {
					assertTrue(id + "." + property.getName(), elements.remove(property.getName()));
				}
			}
			// Whatever is left is an element with no writable property of that name.
			assertTrue(id + " " + elements, elements.isEmpty());
		}
	}

	/**
	 * The default data types (config/datatype.xml), read as DataTypeUtil.loadConfigData reads them:
	 * each has a UID, its limits are InputLimitType values and its model type is a ResultSet getter
	 * type of config/applicationProducerDatatype.xml; the default column types of that file and
	 * DataTypePropUtil's default VARCHAR are among the names.
	 */
	@Test
	public void dataTypesCarryLimitsAndGetterTypesAndCoverTheDefaultColumnTypes() throws Exception {
		Document doc = XMLUtil.parseXmlFile(new File(getClass().getResource("/config/datatype.xml").toURI()), true);
		List<Properties> items = XMLUtil.loadFromXML(doc, DataTypeUtil.CONFIG_ROOT, DataTypeUtil.CONFIG_ITEM);
		assertFalse(items.isEmpty());
		Document producerTypes = XMLUtil.parseXmlFile(
				new File(getClass().getResource("/config/applicationProducerDatatype.xml").toURI()), false);
		Set<String> getterTypes = new HashSet<String>();
		NodeList getters = producerTypes.getElementsByTagName("resultSetGetterMethodType");
		for (int i = 0; i < getters.getLength(); i++) {
			getterTypes.add(((Element) getters.item(i)).getAttribute("type"));
		}
		Set<String> names = new HashSet<String>();
		Set<String> uids = new HashSet<String>();
		for (Properties item : items) {
			String name = item.getProperty(DataTypeUtil.CONFIG_PROP_NAME);
			names.add(name);
			// add() returns false for a UID already seen, so a duplicate fails with the type's
			// name as the message.
			assertTrue(name, uids.add(item.getProperty(DataTypeUtil.CONFIG_PROP_UID)));
			// A missing or non-numeric limit value throws NumberFormatException and fails the test
			// as an error, not as an assertion.
			assertNotNull(name, InputLimitType.get(Integer.parseInt(item.getProperty(DataTypeUtil.CONFIG_PROP_LEN_TYPE))));
			assertNotNull(name, InputLimitType.get(Integer.parseInt(item.getProperty(DataTypeUtil.CONFIG_PROP_SCL_TYPE))));
			assertNotNull(name, item.getProperty(DataTypeUtil.CONFIG_PROP_DEFAULT));
			assertTrue(name, getterTypes.contains(item.getProperty(DataTypeUtil.CONFIG_PROP_MODEL_TYPE)));
		}
		// VARCHAR must exist because DataTypePropUtil falls back to it.
		assertTrue(names.contains("VARCHAR"));
		NodeList defaults = producerTypes.getElementsByTagName("defaultColumnDatatype");
		for (int i = 0; i < defaults.getLength(); i++) {
			String columnType = ((Element) defaults.item(i)).getAttribute("columnDatatype");
			assertTrue(columnType, names.contains(columnType));
		}
	}
}
