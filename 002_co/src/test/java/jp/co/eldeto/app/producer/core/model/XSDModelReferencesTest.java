package jp.co.eldeto.app.producer.core.model;

import static org.junit.Assert.assertEquals;

import java.util.Arrays;

import org.junit.Test;

/**
 * The models an XSD model refers to, as XSDmodelReferenceCacheManager indexes them: its XSD-typed
 * properties and the model it extends.
 */
public class XSDModelReferencesTest {

	@Test
	public void parentIsReferencedByAModelWithoutProperties() {
		XSDModel model = ModelFactory.eINSTANCE.createXSDModel();
		model.setProducerId("jp.co.sample");
		model.setFileExtension("xsd");
		model.setId("jp.co.sample.order.OrderDetail");
		RefModel parent = ModelFactory.eINSTANCE.createRefModel();
		parent.setProducerId("jp.co.sample");
		parent.setFileExtension("xsd");
		parent.setId("jp.co.sample.order.Order");
		model.setParent(parent);

		assertEquals(Arrays.asList(parent), model.getRefXSDModels());
	}
}
