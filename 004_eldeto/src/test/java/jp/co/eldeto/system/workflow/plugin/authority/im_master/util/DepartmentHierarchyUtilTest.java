package jp.co.eldeto.system.workflow.plugin.authority.im_master.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

/**
 * The department parameter "company^set^department^all" of the upper and lower department plugins.
 */
public class DepartmentHierarchyUtilTest {

	@Test
	public void allDepartmentSettingIsTheCallersOwn() throws Exception {
		assertEquals("D1", DepartmentHierarchyUtil.getBizKey("C1^C1^D1^true", 4).getDepartmentCd());
		// another request parses its own parameter meanwhile
		Thread other = new Thread(() -> DepartmentHierarchyUtil.getBizKey("C1^C1^D2^false", 4));
		other.start();
		other.join();
		assertTrue(DepartmentHierarchyUtil.isAllDepartment.get());
	}
}
