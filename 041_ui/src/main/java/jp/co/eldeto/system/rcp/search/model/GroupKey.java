package jp.co.eldeto.system.rcp.search.model;

/**
 * The kinds of group a search runs on.
 */
public enum GroupKey {

	/** Department (every department a user belongs to). */
	DEPARTMENT,

	/** Main department (only the user's main department). */
	DEPARTMENT_MAIN,

	/** Public group. */
	PUBLIC,

	/** Private group. */
	PRIVATE,

	/** Role. */
	ROLE,
}
