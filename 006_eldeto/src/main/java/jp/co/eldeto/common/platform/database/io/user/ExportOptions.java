package jp.co.eldeto.common.platform.database.io.user;

import java.nio.charset.Charset;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

/**
 * Options of a database export, as XML: {@code <export-options encoding="UTF-8"/>} (the encoding of the
 * exported CSV files).
 */
public class ExportOptions {

	static final String ROOT = "export-options";

	private String exportEncoding = "UTF-8";

	public String getExportEncoding() {
		return exportEncoding;
	}

	/** replaces the options with those of the XML; XML that is not export options is an IllegalArgumentException */
	public void setXmlString(String xml) {
		Element root = OptionsXml.parse(xml, ROOT);
		// A missing encoding attribute falls back to UTF-8, the same as the default.
		String encoding = OptionsXml.attribute(root, "encoding", "UTF-8");
		// Checked before the field is set, so XML with an unknown encoding leaves the options
		// unchanged.
		if (!Charset.isSupported(encoding)) {
			throw new IllegalArgumentException("unknown encoding: " + encoding);
		}
		exportEncoding = encoding;
	}

	public String getXmlString() {
		Document doc = OptionsXml.newDocument();
		Element root = doc.createElement(ROOT);
		root.setAttribute("encoding", exportEncoding);
		doc.appendChild(root);
		return OptionsXml.toString(doc);
	}
}
