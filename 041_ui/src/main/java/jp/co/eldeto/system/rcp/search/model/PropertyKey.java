package jp.co.eldeto.system.rcp.search.model;

/**
 * The keys of the search settings the server answers to a {@link PropertyCondition}.
 */
public enum PropertyKey {

	/** Show the groups as a tree ("true"/"false"). */
	TREE_VIEW("tree_view"),

	/** Restrict the user search to a required keyword, one target and a prefix or suffix match ("true"/"false"). */
	USER_SEARCH_LIMIT("user_search_limit"),

	/** Restrict the department search likewise ("true"/"false"). */
	DEPARTMENT_SEARCH_LIMIT("department_search_limit"),

	/** The group fields a keyword may match (list of "groupcode", "groupname"). */
	GROUP_SEARCH_TARGET_ITEMS("group_search_target_items"),

	/** The group fields checked at first (list of "groupcode", "groupname"). */
	GROUP_SEARCH_TARGET_SELECTED("group_search_target_selected"),

	/** The match pattern chosen at first for groups ({@link MatchType#value()}). */
	GROUP_MATCHING_PATTERN("group_matching_pattern"),

	/** The user fields a keyword may match (list of "usercode", "username", "usernamekana"). */
	USER_SEARCH_TARGET_ITEMS("user_search_target_items"),

	/** The user fields checked at first (same names). */
	USER_SEARCH_TARGET_SELECTED("user_search_target_selected"),

	/** The match pattern chosen at first for users ({@link MatchType#value()}). */
	USER_MATCHING_PATTERN("user_matching_pattern"),

	/** Show additional user information ("true"/"false"). */
	USER_ADDITIONAL_INFO("user_additional_info"),

	/** The headword lines for narrowing down users (list of {@link HeadwordLineModel}). */
	USER_NARROW_HEADWORDS("user_narrow_headwords"),

	/** The headword lines for the user search (list of {@link HeadwordLineModel}). */
	USER_SEARCH_HEADWORDS("user_search_headwords"),
	/**
	 * This semicolon closes the constants so the field and constructor can follow; a new key goes
	 * above it.
	 */
	;

	/** The key in the settings map. */
	private final String key;

	private PropertyKey(String key) {
		this.key = key;
	}

	/**
	 * @return the key in the settings map
	 */
	public String key() {
		// Lookups in the settings map use this string, not the constant name, so the constants may
		// be renamed but a changed string no longer finds its setting.
		return key;
	}
}
