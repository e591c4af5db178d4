package jp.co.eldeto.common.platform.database.io.user;

import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/**
 * Options of a database import, as XML:
 * <pre>
 * &lt;import-options encoding="UTF-8" delete-all="false" max-error="0"&gt;
 *   &lt;listener name="scriptlistener" table="items"&gt;&lt;param name="key" value="value"/&gt;&lt;/listener&gt;
 * &lt;/import-options&gt;
 * </pre>
 * encoding: of the CSV files; delete-all: the table's rows are deleted before its file is imported;
 * max-error: the import stops and rolls back when more lines than this fail (0: no limit); one listener per
 * table, by the name it is registered under in the import configuration.
 */
public class ImportOptions {

	static final String ROOT = "import-options";

	private String encoding = "UTF-8";
	private boolean deleteAll = false;
	private int maxError = 0;
	/**
	 * Keyed by the table name in lower case, so a table has at most one listener whatever case its
	 * name uses; the map keeps the order for getXmlString.
	 */
	private final Map<String, ImportListenerModel> listeners = new LinkedHashMap<String, ImportListenerModel>();

	public String getEncoding() {
		return encoding;
	}

	public boolean isDeleteAll() {
		return deleteAll;
	}

	public int getMaxError() {
		return maxError;
	}

	public ImportListenerModel[] getListeners() {
		return listeners.values().toArray(new ImportListenerModel[listeners.size()]);
	}

	/** sets the listener of the table, replacing the one it had */
	public void setListener(String tableName, ImportListenerModel model) {
		// Lowercased here and in getListener alike; the two must match or lookups miss.
		listeners.put(tableName.toLowerCase(), model);
	}

	/** the listener of the table (names compare without case), or null */
	public ImportListenerModel getListener(String tableName) {
		return listeners.get(tableName.toLowerCase());
	}

	/** replaces the options with those of the XML; XML that is not import options is an IllegalArgumentException */
	public void setXmlString(String xml) {
		Element root = OptionsXml.parse(xml, ROOT);
		String enc = OptionsXml.attribute(root, "encoding", "UTF-8");
		if (!Charset.isSupported(enc)) {
			throw new IllegalArgumentException("unknown encoding: " + enc);
		}
		// A max-error that is not a number throws IllegalArgumentException here, before any field
		// changes.
		int max = OptionsXml.intAttribute(root, "max-error", 0);
		List<ImportListenerModel> models = new ArrayList<ImportListenerModel>();
		// Finds listener elements at any depth, in document order; a later one for the same table
		// replaces an earlier one.
		NodeList nodes = root.getElementsByTagName("listener");
		for (int i = 0; i < nodes.getLength(); i++) {
			Element e = (Element) nodes.item(i);
			if (!e.hasAttribute("name") || !e.hasAttribute("table")) {
				throw new IllegalArgumentException("a listener needs a name and a table");
			}
			ImportListenerModel model = new ImportListenerModel(e.getAttribute("name"), e.getAttribute("table"));
			// Searches for params inside this listener only.
			NodeList params = e.getElementsByTagName("param");
			for (int k = 0; k < params.getLength(); k++) {
				Element p = (Element) params.item(k);
				model.setParameter(p.getAttribute("name"), p.getAttribute("value"));
			}
			models.add(model);
		}
		// Fields change only after every check has passed, so XML that fails leaves the options
		// unchanged.
		encoding = enc;
		// parseBoolean gives true only for "true" in any case; any other value means false and
		// never throws.
		deleteAll = Boolean.parseBoolean(OptionsXml.attribute(root, "delete-all", "false"));
		maxError = max;
		listeners.clear();
		for (ImportListenerModel model : models) {
			setListener(model.getTableName(), model);
		}
	}

	public String getXmlString() {
		Document doc = OptionsXml.newDocument();
		Element root = doc.createElement(ROOT);
		root.setAttribute("encoding", encoding);
		root.setAttribute("delete-all", String.valueOf(deleteAll));
		root.setAttribute("max-error", String.valueOf(maxError));
		for (ImportListenerModel model : listeners.values()) {
			Element e = doc.createElement("listener");
			e.setAttribute("name", model.getName());
			e.setAttribute("table", model.getTableName());
			for (Iterator<String> keys = model.getParameters().iterator(); keys.hasNext();) {
				String key = keys.next();
				Element p = doc.createElement("param");
				p.setAttribute("name", key);
				p.setAttribute("value", model.getParameter(key));
				e.appendChild(p);
			}
			root.appendChild(e);
		}
		doc.appendChild(root);
		return OptionsXml.toString(doc);
	}
}
