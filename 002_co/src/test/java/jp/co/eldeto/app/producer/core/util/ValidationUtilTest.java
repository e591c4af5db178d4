package jp.co.eldeto.app.producer.core.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import jp.co.eldeto.app.producer.core.model.ctr.BizProcessControllerComponent;
import jp.co.eldeto.app.producer.core.model.ctr.CtrFactory;

import org.junit.Test;

/**
 * Validation of a component whose ID and interfaces are broken reports each fault with its message.
 */
public class ValidationUtilTest {

	@Test
	public void brokenComponentIsReported() {
		BizProcessControllerComponent component = CtrFactory.eINSTANCE.createBizProcessControllerComponent();
		// Mixed-case package segments are rejected with the format message. The message text is
		// compared exactly.
		component.setId("Jp.Co.Sample.Order");
		try {
			ValidationUtil.validateComponentId(component.getId(), "コンポーネントID");
			fail("an ID with upper-case package names passed");
		} catch (ValidationException e) {
			assertEquals("コンポーネントIDに正しく入力してください。ex : jp.co.sample.testComp", e.getMessage());
		}
		try {
			// A whitespace-only ID gets the required-field message, not the format message.
			ValidationUtil.validateComponentId("  ", "コンポーネントID");
			fail("a blank ID passed");
		} catch (ValidationException e) {
			assertEquals("コンポーネントIDは必須項目です。", e.getMessage());
		}
		try {
			// A newly created component has no inputs, so a minimum of 1 fails.
			ValidationUtil.validateCount(component.getInputs(), 1, "入力");
			fail("a component without inputs passed");
		} catch (ValidationException e) {
			assertEquals("入力に最低1項目は設定してください。", e.getMessage());
		}
	}
}
