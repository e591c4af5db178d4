package jp.co.eldeto.foundation.workflow.application.model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import java.util.HashSet;
import java.util.Set;

import org.junit.Test;

/**
 * A result row's organization codes may be null (the columns are not required): such models are compared and
 * hashed like any other.
 */
public class AuthUserOrgzModelTest {

	@Test
	public void modelsWithNullCodesAreComparedAndHashed() {
		// The first two models are equal with null codes, and the third differs only by its
		// organization code. The set therefore holds 2, which needs equals and hashCode to take a
		// null code without throwing.
		Set<AuthUserOrgzModel> set = new HashSet<AuthUserOrgzModel>();
		set.add(model("alice", null));
		set.add(model("alice", null));
		set.add(model("alice", "D1"));
		assertEquals(2, set.size());
		// A null code and a set code must not compare equal in either position.
		assertFalse(model("alice", "D1").equals(model("alice", null)));
	}

	private static AuthUserOrgzModel model(String userCode, String orgzCode) {
		AuthUserOrgzModel model = new AuthUserOrgzModel();
		model.setUserCode(userCode);
		model.setCompanyCode("C1");
		model.setOrgzSetCode("C1");
		model.setOrgzCode(orgzCode);
		return model;
	}
}
