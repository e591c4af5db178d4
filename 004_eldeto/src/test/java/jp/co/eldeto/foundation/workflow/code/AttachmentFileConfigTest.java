package jp.co.eldeto.foundation.workflow.code;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

/**
 * An attachment file setting looked up by its stored code.
 */
public class AttachmentFileConfigTest {

	@Test
	public void storedCodeGivesItsSetting() {
		assertEquals(AttachmentFileConfig.atmCnf_Add, AttachmentFileConfig.getEnum("1"));
	}
}
