package jp.co.eldeto.app.producer.core.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import java.beans.Introspector;
import java.beans.PropertyDescriptor;
import java.io.File;
import java.util.ArrayList;
import java.util.List;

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
import org.w3c.dom.Element;
import org.w3c.dom.Node;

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
		XMLDocumentImpl doc = new XMLDocumentImpl(new File(getClass().getResource("/config/ApplicationProjectDirectory.xml").toURI()));
		List<Element> leaves = new ArrayList<Element>();
		collectLeaves(doc.getDocument().getDocumentElement(), leaves);
		assertEquals(30, leaves.size());
		for (Element leaf : leaves) {
			assertEquals(1, leaf.getChildNodes().getLength());
			assertEquals(leaf.getAttribute("name"), leaf.getFirstChild().getNodeValue());
		}
	}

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
		resourceSet.getResourceFactoryRegistry().getExtensionToFactoryMap().put("xsd", new XSDResourceFactoryImpl());
		String[] ids = { "jp.co.eldeto.product.eb.model.dao.OrderByClause", "jp.co.eldeto.product.eb.model.dao.OrderByOutputColumn",
				"jp.co.eldeto.product.eb.model.templatehtml.tag.ImListHeaderObject",
				"jp.co.eldeto.product.eb.model.templatehtml.tag.ImSelectOptionObject" };
		for (String id : ids) {
			File file = new File(root, id.replace('.', '/') + ".xsd");
			XSDSchema schema = ((XSDResourceImpl) resourceSet.getResource(URI.createFileURI(file.getPath()), true)).getSchema();
			assertEquals(id, schema.getTargetNamespace());

			Class<?> modelClass = Class.forName(id);
			XSDComplexTypeDefinition type = (XSDComplexTypeDefinition) schema.getTypeDefinitions().get(0);
			assertEquals(modelClass.getSimpleName(), type.getName());
			List<String> elements = new ArrayList<String>();
			for (XSDParticle particle : ((XSDModelGroup) ((XSDParticle) type.getContent()).getContent()).getContents()) {
				XSDElementDeclaration element = (XSDElementDeclaration) particle.getContent();
				assertNotNull(element.getTypeDefinition().getSchema());
				elements.add(element.getName());
			}
			for (PropertyDescriptor property : Introspector.getBeanInfo(modelClass, Object.class).getPropertyDescriptors()) {
				if (property.getWriteMethod() != null) {
					assertTrue(id + "." + property.getName(), elements.remove(property.getName()));
				}
			}
			assertTrue(id + " " + elements, elements.isEmpty());
		}
	}
}
