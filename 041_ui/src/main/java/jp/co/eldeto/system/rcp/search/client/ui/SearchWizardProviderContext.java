/*
 * Gives wizard pages read access to the adapter's Parameter, to a string-keyed property map, and
 * to the target date, companies and role categories set by the caller. Every property read goes
 * through getPropertyData, which yields null when the map is unset or the key is absent. Each
 * public reader then turns that null into its own default: false for flags, null for patterns and
 * lists. Flag properties are expected as String values, and target-item properties as
 * List<String>. setForceSingleSelection overrides the MULTIPLE_SELECTION parameter.
 */
package jp.co.eldeto.system.rcp.search.client.ui;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import jp.co.eldeto.system.rcp.search.client.ui.internal.GroupMatchingTargetType;
import jp.co.eldeto.system.rcp.search.client.ui.internal.UserMatchingTargetType;
import jp.co.eldeto.system.rcp.search.model.CompanyModel;
import jp.co.eldeto.system.rcp.search.model.GroupKey;
import jp.co.eldeto.system.rcp.search.model.HeadwordLineModel;
import jp.co.eldeto.system.rcp.search.model.MatchType;
import jp.co.eldeto.system.rcp.search.model.PropertyKey;

/**
 * ProviderのContextです.
 * 
 * <p>Wizardページの動作に関するContextを提供します.</p>
 * 
 */
public class SearchWizardProviderContext {

	/**
	 * SearchAdapter.
	 */
	private final ISearchAdapter searchAdapter;

	/**
	 * プロパティ情報.
	 */
	private Map<String, Object> properties;

	/**
	 * 日付.
	 */
	private String targetDate;

	/**
	 * 企業リスト.
	 */
	private List<CompanyModel> companies;

	/**
	 * ロールのカテゴリコード.
	 */
	private String[] roleCategories;

	/**
	 * 強制単一選択.
	 */
	private boolean forceSingleSelection;

	/**
	 * Context生成.
	 * 
	 * @param searchAdapter
	 *            SearchAdapter
	 */
	public SearchWizardProviderContext(ISearchAdapter searchAdapter) {
		// The adapter cannot be swapped later; getParameters, isMultipleSelection and getGroupings
		// all dereference it.
		this.searchAdapter = searchAdapter;
	}

	/**
	 * SearchAdapterのダイアログパラメータを取得します.
	 * 
	 * @return ダイアログのパラメータ
	 */
	public Parameter getParameters() {
		// Delegated on every call, so later changes to the adapter's Parameter are seen at once.
		return searchAdapter.getParameters();
	}

	/**
	 * プロパティ情報を設定します.
	 * 
	 * @param properties
	 *            プロパティ情報
	 */
	public void setProperties(Map<String, Object> properties) {
		// The map is held by reference, so entries its owner adds later are visible to the
		// property readers.
		this.properties = properties;
	}

	/**
	 * 日付情報を設定します.
	 * 
	 * @param targetDate
	 *            日付
	 */
	public void setTargetDate(String targetDate) {
		this.targetDate = targetDate;
	}

	/**
	 * 所属の企業リストを設定します.
	 * 
	 * @param companies
	 *            企業リスト
	 */
	public void setCompanies(List<CompanyModel> companies) {
		this.companies = companies;
	}

	/**
	 * ロールのカテゴリ情報のリストを設定します.
	 * 
	 * @param roleCategories
	 *            ロールのカテゴリ情報のリスト
	 */
	public void setRoleCategories(String[] roleCategories) {
		this.roleCategories = roleCategories;
	}

	/**
	 * 企業リストを取得します.
	 * 
	 * @return 企業リスト
	 */
	public List<CompanyModel> getCompanies() {
		return companies;
	}

	/**
	 * ロールのカテゴリ情報を取得します.
	 * 
	 * @return ロールのカテゴリ情報
	 */
	public String[] getRoleCategories() {
		return roleCategories;
	}

	/**
	 * 設定された日付を取得します.
	 * 
	 * @return 日付
	 */
	public String getTargetDate() {
		return targetDate;
	}

	// ==============================================================
	// 以下、プロパティ参照関係
	// ==============================================================

	/**
	 * ツリー表示かどうか.
	 * 
	 * <p>設定しない場合や読み込めない場合.<br/>
	 * 不正な値の場合は、falseとしています。
	 * </p>
	 * 
	 * @return ツリー表示かどうか
	 */
	public boolean isDisplayedByTree() {

		// 該当なければfalse
		String value = (String)getPropertyData(PropertyKey.TREE_VIEW);
		// A non-String value would fail the cast above; parseBoolean is true only for "true" in
		// any case, so any other text such as "yes" gives false.
		if (value != null) {
			return Boolean.parseBoolean(value);
		}

		return false;
	}

	/**
	 * ユーザ検索を制限するかどうか.
	 * 
	 * <p>設定しない場合や読み込めない場合.<br/>
	 * 不正な値の場合は、falseとしています。
	 * </p>
	 * 
	 * @return ユーザ検索実行を制限するかどうか
	 */
	public boolean isUserSearchLimited() {

		// 該当ない場合はfalse
		String value = (String)getPropertyData(PropertyKey.USER_SEARCH_LIMIT);
		if (value != null) {
			return Boolean.parseBoolean(value);
		}
		return false;
	}

	/**
	 * グループ検索を制限するかどうか.
	 * 
	 * <p>設定しない場合や読み込めない場合.<br/>
	 * 不正な値の場合は、falseとしています。
	 * </p>
	 * 
	 * @return グループ検索実行を制限するかどうか
	 */
	public boolean isDepartmentSearchLimited() {

		// 該当ない場合はfalse
		String value = (String)getPropertyData(PropertyKey.DEPARTMENT_SEARCH_LIMIT);
		if (value != null) {
			return Boolean.parseBoolean(value);
		}
		return false;
	}

	/**
	 * グループのキーワード検索で使用可能な項目のリストを取得します.
	 * 
	 * @return グループ検索項目
	 */
	public List<GroupMatchingTargetType> findGroupTargetItems() {

		// 該当ない場合はnull
		List<String> targets = (List<String>)getPropertyData(PropertyKey.GROUP_SEARCH_TARGET_ITEMS);
		if (targets != null) {
			List<GroupMatchingTargetType> result = new ArrayList<GroupMatchingTargetType>();
			GroupMatchingTargetType[] types = GroupMatchingTargetType.values();
			for (String target : targets) {
				// Entries are trimmed before matching. Unknown entries are dropped silently,
				// duplicates are kept, and the result follows the configured order.
				target = target.trim();
				for (GroupMatchingTargetType type : types) {
					if (target.equals(type.value())) {
						result.add(type);
						break;
					}
				}
			}
			return result;
		}

		// Null, rather than an empty list, marks the property as unset; if it is set but nothing
		// matches, the result is an empty list.
		return null;
	}

	/**
	 * グループのキーワード検索で有効になる初期選択リストを取得します.
	 * 
	 * <p>リストの各要素のチェック状態が有効になります.
	 * </p>
	 * 
	 * @return グループ検索の初期選択対象
	 */
	public List<GroupMatchingTargetType> findGroupTargetSelected() {

		// 該当ない場合はnull
		List<String> targets = (List<String>)getPropertyData(PropertyKey.GROUP_SEARCH_TARGET_SELECTED);
		if (targets != null) {
			List<GroupMatchingTargetType> result = new ArrayList<GroupMatchingTargetType>();
			GroupMatchingTargetType[] types = GroupMatchingTargetType.values();
			for (String target : targets) {
				target = target.trim();
				for (GroupMatchingTargetType type : types) {
					if (target.equals(type.value())) {
						result.add(type);
						break;
					}
				}
			}
			return result;
		}

		return null;
	}

	/**
	 * グループのキーワード検索時のマッチパターンを取得します.
	 * 
	 * <p>設定に値に応じた検索をします.<br/>
	 * 該当ない場合、または不正な値の場合はnullです。
	 * </p>
	 * 
	 * @return MatchPattern
	 */
	public MatchType findGroupMatchingPattern() {

		String value = (String)getPropertyData(PropertyKey.GROUP_MATCHING_PATTERN);
		if (value != null) {
			// The value is trimmed and compared exactly to each MatchType value().
			String matchingPattern = value.trim();
			MatchType[] types = MatchType.values();
			for (MatchType type : types) {
				if (matchingPattern.equals(type.value())) {
					return type;
				}
			}
			// An unrecognised pattern returns null, exactly like an absent property, so callers
			// cannot tell the two apart.
			return null;
		}
		return null;
	}

	/**
	 * ユーザのキーワード検索で使用可能な項目のリストを取得します.
	 * 
	 * @return ユーザ検索項目
	 */
	public List<UserMatchingTargetType> findUserTargetItems() {

		// 該当ない場合はnull
		List<String> targets = (List<String>)getPropertyData(PropertyKey.USER_SEARCH_TARGET_ITEMS);
		if (targets != null) {
			List<UserMatchingTargetType> result = new ArrayList<UserMatchingTargetType>();
			UserMatchingTargetType[] types = UserMatchingTargetType.values();
			for (String target : targets) {
				target = target.trim();
				for (UserMatchingTargetType type : types) {
					if (target.equals(type.value())) {
						// Same trim-and-match rule as the group lists, applied against
						// UserMatchingTargetType.
						result.add(type);
						break;
					}
				}
			}
			return result;
		}

		return null;
	}

	/**
	 * ユーザのキーワード検索で有効になる初期選択リストを取得します.
	 * 
	 * <p>リストの各要素のチェック状態が有効になります.
	 * </p>
	 * 
	 * @return ユーザ検索の初期選択対象
	 */
	public List<UserMatchingTargetType> findUserTargetSelected() {

		// 該当ない場合はnull
		List<String> targets = (List<String>)getPropertyData(PropertyKey.USER_SEARCH_TARGET_SELECTED);
		if (targets != null) {
			List<UserMatchingTargetType> result = new ArrayList<UserMatchingTargetType>();
			UserMatchingTargetType[] types = UserMatchingTargetType.values();
			for (String target : targets) {
				target = target.trim();
				for (UserMatchingTargetType type : types) {
					if (target.equals(type.value())) {
						result.add(type);
						break;
					}
				}
			}
			return result;
		}

		return null;
	}

	/**
	 * ユーザのキーワード検索時のマッチパターンを取得します.
	 * 
	 * <p>設定に値に応じた検索をします.<br/>
	 * 該当ない場合、または不正な値の場合はnullです。
	 * </p>
	 * 
	 * @return MatchPattern
	 */
	public MatchType findUserMatchingPattern() {

		String value = (String)getPropertyData(PropertyKey.USER_MATCHING_PATTERN);
		if (value != null) {
			String matchingPattern = value.trim();
			MatchType[] types = MatchType.values();
			for (MatchType type : types) {
				if (matchingPattern.equals(type.value())) {
					return type;
				}
			}
			return null;
		}
		return null;
	}

	/**
	 * ユーザの追加情報を表示するかどうかを取得します.
	 * 
	 * <p>設定を行わなかった場合や不正な値を設定したは表示しません.
	 * </p>
	 * 
	 * @return 表示する場合はtrue/表示しない場合はfalse
	 */
	public boolean isDisplayedUserInformation() {
		// ADDITIONAL_DISP defaults to true through Parameter.get, so the unboxing below never sees
		// null.
		Boolean def = (Boolean)getParameters().get(Parameter.Key.ADDITIONAL_DISP);
		if (def) {
			String value = (String)getPropertyData(PropertyKey.USER_ADDITIONAL_INFO);
			// Both the ADDITIONAL_DISP parameter and a property of "true" are needed. An empty or
			// missing property gives false, even when the parameter allows display.
			if ((value != null) && (value.length() > 0)) {
				return Boolean.parseBoolean(value);
			}
		}
		return false;
	}

	/**
	 * ユーザ絞込み用の見出し行を取得します.
	 * 
	 * @return 見出し行のリスト or null
	 */
	public List<HeadwordLineModel> findHeadwordsForNarrowUser() {
		@SuppressWarnings("unchecked")
		List<HeadwordLineModel> value = (List<HeadwordLineModel>)getPropertyData(PropertyKey.USER_NARROW_HEADWORDS);
		// Returned as stored, with no copy or validation; null when the property is absent.
		return value;
	}

	/**
	 * ユーザ検索用の見出し行を取得します.
	 * 
	 * @return 見出し行のリスト or null
	 */
	public List<HeadwordLineModel> findHeadwordsForSearchUser() {
		@SuppressWarnings("unchecked")
		List<HeadwordLineModel> value = (List<HeadwordLineModel>)getPropertyData(PropertyKey.USER_SEARCH_HEADWORDS);
		return value;
	}

	/**
	 * Returns the group keys. The role key is excluded when one or more role ids are given.
	 * 
	 * @return the group keys
	 */
	public GroupKey[] getGroupings() {
		// GROUPINGS defaults to {DEPARTMENT}, so with nothing set the result is
		// [GroupKey.DEPARTMENT].
		Parameter.GroupType[] groupings = getParameters().get(Parameter.Key.GROUPINGS);
		List<GroupKey> list = new ArrayList<GroupKey>();
		for (Parameter.GroupType grouping : groupings) {
			list.add(grouping.key());
		}
		// ロールIDが1つ以上指定された場合は、ロールのグループ種類を除外する
		String[] roleIds = (String[])getParameters().get(Parameter.Key.ROLE_IDS);
		// ROLE_IDS defaults to an empty array, so the role key survives unless at least one id is
		// given.
		if (roleIds != null && roleIds.length > 0) {
			// List.remove(Object) drops only the first ROLE. For example, GROUPINGS {DEPARTMENT,
			// ROLE} with one role id yields [DEPARTMENT].
			list.remove(GroupKey.ROLE);
		}
		return list.toArray(new GroupKey[list.size()]);
	}

	/**
	 * Return property data.
	 * 
	 * @param <T>
	 *            data type
	 * @param key
	 *            data key
	 * @return property data
	 */
	@SuppressWarnings("unchecked")
	private <T> T getPropertyData(PropertyKey key) {
		// A context whose properties were never set answers every property read with null.
		if (properties != null) {
			String k = key.key();
			Object value = properties.get(k);
			if (value != null) {
				// The cast is unchecked here; a value of the wrong type only fails at the caller's
				// cast or first use.
				return (T)value;
			}
		}
		return null;
	}

	/**
	 * @return the ISearchAdapter
	 */
	public ISearchAdapter getSearchAdapter() {
		return searchAdapter;
	}

	/**
	 * 単一選択を強制します.<br>
	 * 設定によらず、常にプロパティ「multiple_selection」を「false」にします.
	 * 
	 * @param forceSingleSelection
	 *            see: {@link #forceSingleSelection}
	 */
	public void setForceSingleSelection(boolean forceSingleSelection) {
		this.forceSingleSelection = forceSingleSelection;
	}

	/**
	 * プロパティ「multiple_selection」を取得します.<br>
	 * 単一選択を強制しない場合は、 SearchAdapterから取得します.
	 * 
	 * @return multiple_selection プロパティ
	 */
	public boolean isMultipleSelection() {
		// Checked first, so a forced single selection ignores the parameter entirely.
		if (forceSingleSelection) {
			return false;
		}
		// MULTIPLE_SELECTION defaults to false, so booleanValue never runs on null.
		Boolean result = (Boolean)searchAdapter.getParameters().get(Parameter.Key.MULTIPLE_SELECTION);
		return result.booleanValue();
	}
}
