package jp.co.eldeto.bin.server.core;

/**
 * The product's brand, version and copyright: identification.properties.
 */
@SuppressWarnings("serial")
public final class IdentificationProperties extends ResourceProperties {

	private static IdentificationProperties instance;

	private IdentificationProperties() {
		super("identification.properties");
	}

	public static synchronized IdentificationProperties instance() {
		if (instance == null) {
			instance = new IdentificationProperties();
		}
		return instance;
	}

	/** true when the other side is of the same brand and package version */
	public boolean compatibleWith(IdentificationProperties other) {
		// A missing entry on this side becomes the text "null", and a missing one on the other
		// side compares as null. So two sides that both lack an entry are not compatible.
		return other != null
				&& String.valueOf(getProperty("product.brand.name")).equals(other.getProperty("product.brand.name"))
				&& String.valueOf(getProperty("product.package.version")).equals(other.getProperty("product.package.version"));
	}
}
