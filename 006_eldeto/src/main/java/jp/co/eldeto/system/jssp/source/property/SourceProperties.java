package jp.co.eldeto.system.jssp.source.property;

import java.io.Serializable;
import java.util.Properties;

/**
 * The settings of one source (read from the properties file beside it, "NAME.properties"):
 * "view-compile" (keep the compiled page), "escape-xml" and "escape-js" (escape the values the
 * page writes), and for each escape its exclusions ("escape-xml.exclusion",
 * "escape-js.exclusion") with their delimiter ("...exclusion.delimiter").
 */
@SuppressWarnings("serial")
public class SourceProperties implements Serializable {

	private final Properties properties;

	public SourceProperties(Properties properties) {
		// Null is taken as no settings.
		this.properties = properties == null ? new Properties() : properties;
	}

	/** whether the compiled page is kept; UnsupportedOperationException when the source doesn't say */
	public boolean enableViewCompile() {
		String value = properties.getProperty("view-compile");
		if (value == null) {
			// Callers must handle the unset case themselves; there is no default here.
			throw new UnsupportedOperationException("view-compile is not set");
		}
		// Only "true", in any case and with surrounding spaces allowed, gives true; any other text
		// gives false.
		return Boolean.parseBoolean(value.trim());
	}

	public boolean enableEscapeXml() {
		return Boolean.parseBoolean(properties.getProperty("escape-xml", "false").trim());
	}

	public boolean enableEscapeJs() {
		return Boolean.parseBoolean(properties.getProperty("escape-js", "false").trim());
	}

	public String getExclusionEscapeXml() {
		// Null when unset, as are the other exclusion settings and their delimiters.
		return properties.getProperty("escape-xml.exclusion");
	}

	public String getDelimiter4exclusionEscapeXml() {
		return properties.getProperty("escape-xml.exclusion.delimiter");
	}

	public String getExclusionEscapeJs() {
		return properties.getProperty("escape-js.exclusion");
	}

	public String getDelimiter4exclusionEscapeJs() {
		return properties.getProperty("escape-js.exclusion.delimiter");
	}

	@Override
	public String toString() {
		return properties.toString();
	}
}
