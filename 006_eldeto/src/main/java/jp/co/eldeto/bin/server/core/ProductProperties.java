package jp.co.eldeto.bin.server.core;

/**
 * The product package: its names, grade, the servers it runs, and its licence settings:
 * product.properties.
 */
@SuppressWarnings("serial")
public final class ProductProperties extends ResourceProperties {

	private static ProductProperties instance;

	private ProductProperties() {
		super("product.properties");
	}

	public static synchronized ProductProperties instance() {
		if (instance == null) {
			instance = new ProductProperties();
		}
		return instance;
	}

	/** a copy of these properties, to be stored or sent */
	public java.util.Properties getMyProperties() {
		java.util.Properties copy = new java.util.Properties();
		// A plain java.util.Properties holding the same entries, so the receiver does not need
		// this class. Later puts on either side do not reach the other.
		copy.putAll(this);
		return copy;
	}
}
