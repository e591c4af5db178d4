package jp.co.eldeto.system.rcp.search.client.ui.internal.logic;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.GregorianCalendar;
import java.util.List;
import java.util.Locale;
import java.util.function.Function;

import org.junit.After;
import org.junit.Test;

import jp.co.eldeto.system.rcp.search.client.ui.LocalSearchServer;
import jp.co.eldeto.system.rcp.search.client.ui.Parameter;
import jp.co.eldeto.system.rcp.search.model.DepartmentListCondition;
import jp.co.eldeto.system.rcp.search.model.GroupKey;
import jp.co.eldeto.system.rcp.search.model.GroupListCondition;
import jp.co.eldeto.system.rcp.search.model.MatchType;
import jp.co.eldeto.system.rcp.search.model.SystemDateCondition;
import jp.co.eldeto.system.rcp.search.model.UserListKeywordCondition;
import jp.co.eldeto.system.rcp.search.model.UserModel;
import jp.co.eldeto.system.rcp.search.model.ZoneKey;

/**
 * The search logic against a search servlet on localhost, through the designer's connector.
 */
public class SearchLogicTest {

	private LocalSearchServer server;

	@After
	public void stop() {
		// Each test starts its own server in logic(), and this stops it.
		server.stop();
	}

	private SearchLogic logic(Parameter params, Function<Object, Object> answer) throws Exception {
		server = new LocalSearchServer(answer);
		return new SearchLogic(params, server.connector());
	}

	@Test
	public void keywordSearchSendsTheConditionWithTheParametersAndReadsTheUsersBack() throws Exception {
		UserModel user = new UserModel();
		user.setUserCd("u01");
		user.setUserName("Yamada");
		Parameter params = new Parameter();
		params.put(Parameter.Key.TARGET_DATE, "2024/04/01");
		params.put(Parameter.Key.ROLE_IDS, new String[] {"approver"});
		params.put(Parameter.Key.LOGIN_USER_ONLY, true);
		params.put(Parameter.Key.LOGIN_GROUP_ID, "default");
		params.put(Parameter.Key.LOCALE, Locale.JAPAN);
		SearchLogic logic = logic(params, condition -> new ArrayList<UserModel>(Arrays.asList(user)));

		UserListKeywordCondition condition = new UserListKeywordCondition();
		// the wizard's data binding listens to the condition while it is sent
		condition.addPropertyChangeListener(event -> { });
		condition.setKeyword("yama");
		condition.setMatchType(MatchType.PREFIX);
		condition.setContainUserName(true);
		// With a target date given, no server date is asked, so this is the only request.
		List<UserModel> users = logic.findUsersByKeyword(condition);

		assertEquals(Arrays.asList(user), users);
		assertEquals(Arrays.asList("/imart/SearchServlet"), server.paths);
		UserListKeywordCondition sent = (UserListKeywordCondition) server.received.get(0);
		assertEquals("yama", sent.getKeyword());
		assertEquals(MatchType.PREFIX, sent.getMatchType());
		assertTrue(sent.isContainUserName());
		// A date without a time gets "|00:00:00" appended.
		assertEquals("2024/04/01|00:00:00", sent.getEffectiveDate());
		assertArrayEquals(new String[] {"approver"}, sent.getRoleIds());
		assertTrue(sent.isLoginUserOnly());
		assertEquals("default", sent.getLoginGroupId());
		assertEquals(Locale.JAPAN, sent.getLocale());
	}

	@Test
	public void withoutTargetDateTheServersDateIsAskedOnceAndUsedForEverySearch() throws Exception {
		// GregorianCalendar months start at 0, so 4 is May, giving 2024/05/06 07:08:09.
		SearchLogic logic = logic(new Parameter(), condition -> condition instanceof SystemDateCondition
				? new GregorianCalendar(2024, 4, 6, 7, 8, 9).getTime() : new ArrayList<Object>());

		// Only the date part is returned.
		assertEquals("2024/05/06", logic.findTargetDate());
		logic.findDepartments(new DepartmentListCondition());

		// One date query and one department search: the server's date is not asked a second time.
		assertEquals(2, server.received.size());
		// The search keeps the server's full time, not only the date.
		assertEquals("2024/05/06|07:08:09", ((DepartmentListCondition) server.received.get(1)).getEffectiveDate());
	}

	@Test
	public void groupSearchTakesTheZonesOfItsKindAndNoRoleIdsForRoles() throws Exception {
		Parameter params = new Parameter();
		// A target date that already has a time is sent unchanged.
		params.put(Parameter.Key.TARGET_DATE, "2024/04/01|12:00:00");
		params.put(Parameter.Key.ROLE_IDS, new String[] {"approver"});
		// The public group search takes these zones as the matching ZoneKey values.
		params.put(Parameter.Key.PUBLIC_GROUP_ZONES, new Parameter.ZoneType[] {Parameter.ZoneType.EXTRANET});
		SearchLogic logic = logic(params, condition -> new ArrayList<Object>());

		GroupListCondition publicGroups = new GroupListCondition();
		publicGroups.setGroupType(GroupKey.PUBLIC);
		logic.findGroupsWithTargetUser(publicGroups);
		GroupListCondition roles = new GroupListCondition();
		roles.setGroupType(GroupKey.ROLE);
		logic.findGroupsWithTargetUser(roles);

		GroupListCondition sentPublic = (GroupListCondition) server.received.get(0);
		assertArrayEquals(new ZoneKey[] {ZoneKey.EXTRANET}, sentPublic.getZones());
		assertArrayEquals(new String[] {"approver"}, sentPublic.getRoleIds());
		assertEquals("2024/04/01|12:00:00", sentPublic.getEffectiveDate());
		GroupListCondition sentRoles = (GroupListCondition) server.received.get(1);
		// A role search gets neither the role ids nor the zones.
		assertNull(sentRoles.getRoleIds());
		assertNull(sentRoles.getZones());
	}
}
