package jp.co.eldeto.system.rcp.search.model;

import java.io.Serializable;

/**
 * Condition for the list of role categories.
 */
public class RoleCategoryCondition implements Serializable {

	/**
	 * No fields, so every instance is alike and serializes the same.
	 */
	private static final long serialVersionUID = 1L;
}
