package jp.co.eldeto.system.rcp.search.model;

import java.io.Serializable;

/**
 * Condition for the server's current date.
 */
public class SystemDateCondition implements Serializable {

	/**
	 * No fields; every instance serializes identically and carries no input.
	 */
	private static final long serialVersionUID = 1L;
}
