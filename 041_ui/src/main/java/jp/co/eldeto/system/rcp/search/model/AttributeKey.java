package jp.co.eldeto.system.rcp.search.model;

/**
 * The attributes of a department: own company, customer or partner.
 */
public enum AttributeKey {

	/** Own company. */
	OWNER,

	/** Customer. */
	CUSTOMER,

	/** Partner. */
	PARTNER,
}
