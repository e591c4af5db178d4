package jp.co.eldeto.foundation.workflow.plugin.authority.im_master.model;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

/**
 * A user's organizations as the node-user plugins gather them: the names are optional.
 */
public class UserDataModelTest {

	@Test
	public void organizationWithoutNamesIsAddedOnce() throws Exception {
		UserDataModel user = new UserDataModel().setUser("ja", "alice", "alice");
		// Adding the same organization twice with null names keeps one entry. Only the D2 call
		// adds a second, so the count is 2.
		user.addUserOrgz("ja", "C1", null, "C1", "D1", null);
		user.addUserOrgz("ja", "C1", null, "C1", "D1", null);
		user.addUserOrgz("ja", "C1", null, "C1", "D2", null);
		assertEquals(2, user.getUserOrgzModels().length);
	}
}
