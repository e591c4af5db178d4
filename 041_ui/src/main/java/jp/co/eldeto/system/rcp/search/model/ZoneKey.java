package jp.co.eldeto.system.rcp.search.model;

/**
 * The zones a department or public group belongs to.
 */
public enum ZoneKey {

	/** Intranet. */
	INTRANET,

	/** Extranet. */
	EXTRANET,

	/** Market place. */
	MARKET_PLACE,
}
