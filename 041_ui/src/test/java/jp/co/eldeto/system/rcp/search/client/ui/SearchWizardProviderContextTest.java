package jp.co.eldeto.system.rcp.search.client.ui;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

import org.junit.Test;

import jp.co.eldeto.system.rcp.search.client.ui.internal.GroupMatchingTargetType;
import jp.co.eldeto.system.rcp.search.model.GroupKey;
import jp.co.eldeto.system.rcp.search.model.MatchType;
import jp.co.eldeto.system.rcp.search.model.PropertyKey;

/**
 * The search settings (keyed by {@link PropertyKey}) and parameters as the wizard pages read them.
 */
public class SearchWizardProviderContextTest {

	private SearchWizardProviderContext context(Parameter params) {
		// No connector is given, so every setting here comes from setProperties.
		return new SearchWizardProviderContext(new SearchAdapter("bpw.executor.target", null, params));
	}

	@Test
	public void settingsChooseTheMatchPatternsTargetsAndLimits() {
		Map<String, Object> settings = new HashMap<String, Object>();
		// Surrounding blanks and lower case still resolve to MatchType.SUFFIX.
		settings.put(PropertyKey.USER_MATCHING_PATTERN.key(), " suffix ");
		// A pattern name that matches no MatchType gives null.
		settings.put(PropertyKey.GROUP_MATCHING_PATTERN.key(), "anywhere");
		// " groupname" maps to GROUP_NAME after trimming, and the unknown entry is dropped.
		settings.put(PropertyKey.GROUP_SEARCH_TARGET_SELECTED.key(), Arrays.asList(" groupname", "unknown"));
		// The string "true" counts as a limit, and a limit left unset reads as false.
		settings.put(PropertyKey.USER_SEARCH_LIMIT.key(), "true");
		SearchWizardProviderContext context = context(new Parameter());
		context.setProperties(settings);

		assertEquals(MatchType.SUFFIX, context.findUserMatchingPattern());
		assertNull(context.findGroupMatchingPattern());
		assertEquals(Arrays.asList(GroupMatchingTargetType.GROUP_NAME), context.findGroupTargetSelected());
		assertTrue(context.isUserSearchLimited());
		assertFalse(context.isDepartmentSearchLimited());
	}

	@Test
	public void givenRoleIdsTakeTheRoleGroupingOut() {
		Parameter params = new Parameter();
		params.put(Parameter.Key.GROUPINGS, new Parameter.GroupType[] {Parameter.GroupType.DEPARTMENT,
				Parameter.GroupType.ROLE, Parameter.GroupType.PUBLIC});
		assertArrayEquals(new GroupKey[] {GroupKey.DEPARTMENT, GroupKey.ROLE, GroupKey.PUBLIC},
				context(params).getGroupings());

		// Once role ids are given, ROLE leaves the groupings and the others keep their order.
		params.put(Parameter.Key.ROLE_IDS, new String[] {"approver"});
		assertArrayEquals(new GroupKey[] {GroupKey.DEPARTMENT, GroupKey.PUBLIC}, context(params).getGroupings());
	}
}
