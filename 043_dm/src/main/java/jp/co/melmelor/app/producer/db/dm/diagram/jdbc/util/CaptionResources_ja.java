/*
 * Supplies Japanese display text for captions, dialog messages, tooltips and menu labels through
 * the standard ResourceBundle mechanism. Each entry is keyed by its English source text or by a
 * short identifier. The single static table of key/value pairs is handed to ListResourceBundle
 * through getContents, and ListResourceBundle answers lookups such as getString from it. When
 * ResourceBundle.getBundle is asked for a base name ending in CaptionResources with a Japanese
 * locale, it selects this class by its _ja suffix and creates it through the public no-argument
 * constructor. No state is held apart from the shared table, and no call order is needed beyond
 * construction before lookup.
 */
package jp.co.melmelor.app.producer.db.dm.diagram.jdbc.util;

import java.util.ListResourceBundle;

/**
 * This is the Japanese captions defaut resource bundle.
 */
public class CaptionResources_ja extends ListResourceBundle {

	/**
	 * ResourceBundle.getBundle needs this public no-argument constructor to create the bundle
	 * reflectively when it finds the class by name. The class keeps nothing per instance, so every
	 * instance serves the same static table. Declaring only a constructor that takes parameters
	 * would remove the implicit public one, and the bundle could then no longer be loaded by name.
	 */
	public CaptionResources_ja() {
		// Only the superclass setup runs here. This class adds no instance fields, so creating
		// several instances makes no extra copies of the captions, because all of them read the
		// one static _contents array.
		super();
	}

	/**
	 * ListResourceBundle calls this to obtain the pairs it serves. Each inner array is one pair:
	 * the first element is the String key and the second is the value returned for it. Lookups
	 * match keys exactly and case-sensitively, so "Alias" and "&Alias" are separate entries. A key
	 * missing from this table gets no value here. The lookup then falls to the bundle's parent, if
	 * there is one, and otherwise getString throws MissingResourceException.
	 */
	@Override
	protected Object[][] getContents() {
		// Returns the shared static array itself rather than a copy, so every instance and every
		// call see the same rows. Each row must keep exactly two elements in key-then-value order,
		// because ListResourceBundle reads them that way.
		return _contents;
	}

	/**
	 * Shared lookup table with one two-element row per caption: an English key or identifier,
	 * followed by the display text, mostly written as Unicode escapes. Keys must match exactly,
	 * including any ampersand that marks a mnemonic and any embedded \n, so "Columns" and
	 * "Col&umns" resolve to different values. Placeholders such as {0} are stored as plain text
	 * for callers to fill in. Some values stay in English, such as those keyed "s" through
	 * "ssssssssssss". The two NON-NLS markers on each row, one per literal, keep Eclipse's
	 * externalization checks from flagging these strings.
	 */
	static final Object[][] _contents = {
		{ "", "" },//$NON-NLS-1$ //$NON-NLS-2$
		{ "=", "=" }, //$NON-NLS-1$ //$NON-NLS-2$
		{ "&About Azzurri Clay...", "\u30a2\u30c3\u30ba\u30fc\u30ea Clay \u306b\u3064\u3044\u3066(&A)..." },//$NON-NLS-1$ //$NON-NLS-2$
		{ "About {0}", "{0} \u306b\u3064\u3044\u3066" },//$NON-NLS-1$ //$NON-NLS-2$
		{ "Add &Copy", "\u30b3\u30d4\u30fc\u3092\u8ffd\u52a0(&C)" },//$NON-NLS-1$ //$NON-NLS-2$
		{ "Add Table", "\u30c6\u30fc\u30d6\u30eb\u306e\u8ffd\u52a0" },//$NON-NLS-1$ //$NON-NLS-2$
		{ "Add Ne&w", "\u65b0\u898f\u8ffd\u52a0(&W)" },//$NON-NLS-1$ //$NON-NLS-2$
		{ "Add a new column", "\u5217\u306e\u65b0\u898f\u8ffd\u52a0" },//$NON-NLS-1$ //$NON-NLS-2$
		{ "Add a new index", "\u30a4\u30f3\u30c7\u30c3\u30af\u30b9\u306e\u65b0\u898f\u8ffd\u52a0" },//$NON-NLS-1$ //$NON-NLS-2$
		{ "Add a new index column", "\u30a4\u30f3\u30c7\u30c3\u30af\u30b9\u5217\u306e\u65b0\u898f\u8ffd\u52a0" },//$NON-NLS-1$ //$NON-NLS-2$
		{ "Add a new key", "\u30ad\u30fc\u306e\u65b0\u898f\u8ffd\u52a0" },//$NON-NLS-1$ //$NON-NLS-2$
		{ "Add a new schema", "\u30b9\u30ad\u30fc\u30de\u306e\u65b0\u898f\u8ffd\u52a0" },//$NON-NLS-1$ //$NON-NLS-2$
		{ "Add, edit or delete schemas", "\u30b9\u30ad\u30fc\u30de\u306e\u8ffd\u52a0\u3001\u7de8\u96c6\u307e\u305f\u306f\u524a\u9664" },//$NON-NLS-1$ //$NON-NLS-2$
		{ "&Alias", "\u5225\u540d(&A)" },//$NON-NLS-1$ //$NON-NLS-2$
		{ "Alias", "\u5225\u540d" },//$NON-NLS-1$ //$NON-NLS-2$
		{ "Aliases are used in generated code.", "\u5225\u540d\u306f\u30bd\u30fc\u30b9\u30b3\u30fc\u30c9\u751f\u6210\u306b\u4f7f\u3044\u307e\u3059" },//$NON-NLS-1$ //$NON-NLS-2$
		{ "Alignment", "\u6574\u5217" },//$NON-NLS-1$ //$NON-NLS-2$
		{ "Alternative Keys", "\u4ed6\u30ad\u30fc" },//$NON-NLS-1$ //$NON-NLS-2$
		{ "Al&ways Surround Identifiers with Quotation Marks", "\u8b58\u5225\u5b50\u3092\u5e38\u306b\u5f15\u7528\u7b26\u3067\u56f2\u3080(&W)" },//$NON-NLS-1$ //$NON-NLS-2$
		{ "Ascend&ing", "\u6607\u9806(&I)" },//$NON-NLS-1$ //$NON-NLS-2$
		{ "A&uthor", "\u4f5c\u8005(&U)" },//$NON-NLS-1$ //$NON-NLS-2$
		{ "Author", "\u4f5c\u8005" },//$NON-NLS-1$ //$NON-NLS-2$
		{ "Auto-&Increment", "\u81ea\u52d5\u30a4\u30f3\u30af\u30ea\u30e1\u30f3\u30c8(&I)" },//$NON-NLS-1$ //$NON-NLS-2$
		{ "Auto-Migrate Foreign Key Columns", "\u5916\u90e8\u30ad\u30fc\u5217\u306e\u81ea\u52d5\u79fb\u52d5" },//$NON-NLS-1$ //$NON-NLS-2$
		{ "Azzurri Clay Preferences", "\u30a2\u30c3\u30ba\u30fc\u30ea Clay Preferences" },//$NON-NLS-1$ //$NON-NLS-2$
		{ "Azzurri Clay Product Information", "\u30a2\u30c3\u30ba\u30fc\u30ea Clay \u88fd\u54c1\u60c5\u5831" },//$NON-NLS-1$ //$NON-NLS-2$
		{ "&Begin Script", "\u958b\u59cb\u30b9\u30af\u30ea\u30d7\u30c8(&B)" },//$NON-NLS-1$ //$NON-NLS-2$
		{ "Bendpoint Router (Manual)", "\u66f2\u70b9\u30eb\u30fc\u30bf\uff08\u624b\u52d5\uff09(&B)" },//$NON-NLS-1$ //$NON-NLS-2$
		{ "&Bottom", "\u4e0b (&B)" },//$NON-NLS-1$ //$NON-NLS-2$
		{ "Bounds.height", "Bounds.height" },//$NON-NLS-1$ //$NON-NLS-2$
		{ "Bounds.width", "Bounds.width" },//$NON-NLS-1$ //$NON-NLS-2$
		{ "Bounds.x", "Bounds.x" },//$NON-NLS-1$ //$NON-NLS-2$
		{ "Bounds.y", "Bounds.y" },//$NON-NLS-1$ //$NON-NLS-2$
		{ "Browse", "\u53c2\u7167" },//$NON-NLS-1$ //$NON-NLS-2$
		{ "Cancel", "\u30ad\u30e3\u30f3\u30bb\u30eb" },//$NON-NLS-1$ //$NON-NLS-2$
		{ "Change", "\u5909\u66f4" },//$NON-NLS-1$ //$NON-NLS-2$
		{ "Charset", "\u6587\u5b57\u30bb\u30c3\u30c8" },//$NON-NLS-1$ //$NON-NLS-2$
		{ "Child Table", "\u5b50\u30c6\u30fc\u30d6\u30eb" },//$NON-NLS-1$ //$NON-NLS-2$
		{ "Chopbox Anchor (Center)", "\u4e2d\u592e\u30a2\u30f3\u30ab\u30fc" },//$NON-NLS-1$ //$NON-NLS-2$
		{ "Close", "\u9589\u3058\u308b" },//$NON-NLS-1$ //$NON-NLS-2$
		{ "Code", "\u30b3\u30fc\u30c9" },//$NON-NLS-1$ //$NON-NLS-2$
		{ "Column", "\u5217" },//$NON-NLS-1$ //$NON-NLS-2$
		{ "Column Name", "\u5217\u540d" },//$NON-NLS-1$ //$NON-NLS-2$
		{ "Column Type", "\u5217\u306e\u578b" },//$NON-NLS-1$ //$NON-NLS-2$
		{ "Column list", "\u5217\u306e\u4e00\u89a7" },//$NON-NLS-1$ //$NON-NLS-2$
		{ "Columns", "\u5217" },//$NON-NLS-1$ //$NON-NLS-2$
		{ "Col&umns", "\u5217(&U)" },//$NON-NLS-1$ //$NON-NLS-2$
		{ "Comment on &Column", "\u5217\u306e\u30b3\u30e1\u30f3\u30c8(&C)" },//$NON-NLS-1$ //$NON-NLS-2$
		{ "Comment on Inde&x", "\u30a4\u30f3\u30c7\u30c3\u30af\u30b9\u306e\u30b3\u30e1\u30f3\u30c8(&X)" },//$NON-NLS-1$ //$NON-NLS-2$
		{ "Comment on T&able", "\u30c6\u30fc\u30d6\u30eb\u306e\u30b3\u30e1\u30f3\u30c8(&A)" },//$NON-NLS-1$ //$NON-NLS-2$
		{ "Comment on User Defined T&ype", "\u30e6\u30fc\u30b6\u5b9a\u7fa9\u578b\u306e\u30b3\u30e1\u30f3\u30c8(&Y)" },//$NON-NLS-1$ //$NON-NLS-2$
		{ "Confirmation", "\u78ba\u8a8d" },//$NON-NLS-1$ //$NON-NLS-2$
		{ "Confirm Delete", "\u524a\u9664\u306e\u78ba\u8a8d" },//$NON-NLS-1$ //$NON-NLS-2$
		{ "Connection Anchor Style", "\u63a5\u7d9a\u306e\u30a2\u30f3\u30ab\u30fc\u30b9\u30bf\u30a4\u30eb" },//$NON-NLS-1$ //$NON-NLS-2$
		{ "Connection Routing Algorithm", "\u63a5\u7d9a\u30eb\u30fc\u30c6\u30a3\u30f3\u30b0\u30a2\u30eb\u30b4\u30ea\u30ba\u30e0" },//$NON-NLS-1$ //$NON-NLS-2$
		{ "&Connection Type", "\u63a5\u7d9a\u30c6\u30f3\u30d7\u30ec\u30fc\u30c8(&C)" },//$NON-NLS-1$ //$NON-NLS-2$
		{ "Connections", "\u63a5\u7d9a(&O)" },//$NON-NLS-1$ //$NON-NLS-2$
		{ "Connections Foreground", "\u63a5\u7d9a\u306e\u524d\u666f(&G)" },//$NON-NLS-1$ //$NON-NLS-2$
		{ "Control Group", "\u5236\u5fa1\u30b0\u30eb\u30fc\u30d7" },//$NON-NLS-1$ //$NON-NLS-2$
		{ "&Copy Table {0}", "\u30c6\u30fc\u30d6\u30eb {0} \u306e\u30b3\u30d4\u30fc(&C)" },//$NON-NLS-1$ //$NON-NLS-2$
		{ "&Copy {0} Selected Tables", "{0} \u9078\u629e\u3057\u305f\u30c6\u30fc\u30d6\u30eb\u306e\u30b3\u30d4\u30fc(&C)" },//$NON-NLS-1$ //$NON-NLS-2$
		{ "Create DDL (Data Definition Language) SQL Script", "DDL (Data Definition Language) SQL \u30b9\u30af\u30ea\u30d7\u30c8\u751f\u6210" },//$NON-NLS-1$ //$NON-NLS-2$
		{ "Create a new DDL (Data Definition Language) SQL script", "\u65b0\u3057\u3044 DDL (Data Definition Language) SQL \u30b9\u30af\u30ea\u30d7\u30c8\u751f\u6210" },//$NON-NLS-1$ //$NON-NLS-2$
		{ "Create a new DDL (Data Definition Language) SQL script \n{0} selected table", "\u65b0\u3057\u3044 DDL (Data Definition Language) SQL \u30b9\u30af\u30ea\u30d7\u30c8\u751f\u6210 \n\u9078\u629e\u3055\u308c\u305f\u30c6\u30fc\u30d6\u30eb\u304c {0}\u3064" },//$NON-NLS-1$ //$NON-NLS-2$
		{ "Create a new DDL (Data Definition Language) SQL script \n{0} selected tables", "\u65b0\u3057\u3044 DDL (Data Definition Language) SQL \u30b9\u30af\u30ea\u30d7\u30c8\u751f\u6210 \n\u9078\u629e\u3055\u308c\u305f\u30c6\u30fc\u30d6\u30eb\u304c {0}\u3064" },//$NON-NLS-1$ //$NON-NLS-2$
		{ "Create a new empty Database Model", "\u65b0\u898f\u306e\u30c7\u30fc\u30bf\u30d9\u30fc\u30b9\u30e2\u30c7\u30eb\u4f5c\u6210" },//$NON-NLS-1$ //$NON-NLS-2$
		{ "Create working copy before editing?", "\u7de8\u96c6\u3059\u308b\u524d\u306b\u4f5c\u696d\u7528\u30b3\u30d4\u30fc\u4f5c\u6210\u3057\u307e\u3059\u304b\uff1f" },//$NON-NLS-1$ //$NON-NLS-2$
		{ "Create &Index", "Create \u30a4\u30f3\u30c7\u30c3\u30af\u30b9(&I)" },//$NON-NLS-1$ //$NON-NLS-2$
		{ "Create &Table", "Create \u30c6\u30fc\u30d6\u30eb(&T)" },//$NON-NLS-1$ //$NON-NLS-2$
		{ "Create &User Defined Type", "Create \u30e6\u30fc\u30b6\u5b9a\u7fa9\u578b(&U)" },//$NON-NLS-1$ //$NON-NLS-2$
		{ "Data &Type", "\u30c7\u30fc\u30bf\u578b(&T)" },//$NON-NLS-1$ //$NON-NLS-2$
		{ "Data type, length or scale are different than values defined in the domain {0}. Do you want to overwrite these by domain data type?", "\u7269\u7406\u578b\u3001\u9577\u3055\u3001\u307e\u305f\u306f\u5c0f\u6570\u90e8\u6841\u6570\u304c\u30e6\u30fc\u30b6\u5b9a\u7fa9\u578b {0} \u306b\u5b9a\u7fa9\u3055\u308c\u305f\u5024\u3068\u9055\u3044\u307e\u3059\u3002\u30e6\u30fc\u30b6\u5b9a\u7fa9\u578b\u306b\u5b9a\u7fa9\u3055\u308c\u305f\u578b\u3067\u7269\u7406\u578b\u306e\u8a2d\u5b9a\u3092\u4e0a\u66f8\u304d\u3057\u307e\u3059\u304b\uff1f" },//$NON-NLS-1$ //$NON-NLS-2$
		{ "Database", "\u30c7\u30fc\u30bf\u30d9\u30fc\u30b9" },//$NON-NLS-1$ //$NON-NLS-2$
		{ "Database Model", "\u30c7\u30fc\u30bf\u30d9\u30fc\u30b9\u30e2\u30c7\u30eb" },//$NON-NLS-1$ //$NON-NLS-2$
		{ "Database &Model", "\u30c7\u30fc\u30bf\u30d9\u30fc\u30b9\u30e2\u30c7\u30eb(&M)" },//$NON-NLS-1$ //$NON-NLS-2$
		{ "Database Model {0}", "\u30c7\u30fc\u30bf\u30d9\u30fc\u30b9\u30e2\u30c7\u30eb {0}" },//$NON-NLS-1$ //$NON-NLS-2$
		{ "Database schemas", "\u30c7\u30fc\u30bf\u30d9\u30fc\u30b9\u30b9\u30ad\u30fc\u30de" },//$NON-NLS-1$ //$NON-NLS-2$
		{ "Database tables", "\u30c7\u30fc\u30bf\u30d9\u30fc\u30b9\u30c6\u30fc\u30d6\u30eb" },//$NON-NLS-1$ //$NON-NLS-2$
		{ "DbtoolPreferences", "DB \u30c4\u30fc\u30eb\u306e\u8a2d\u5b9a" },//$NON-NLS-1$ //$NON-NLS-2$
		{ "Default", "\u30c7\u30d5\u30a9\u30eb\u30c8" },//$NON-NLS-1$ //$NON-NLS-2$
		{ "De&fault", "\u30c7\u30d5\u30a9\u30eb\u30c8(&F)" },//$NON-NLS-1$ //$NON-NLS-2$
		{ "Default Value", "\u30c7\u30d5\u30a9\u30eb\u30c8\u5024" },//$NON-NLS-1$ //$NON-NLS-2$
		{ "Define &Primary Keys with ALTER TABLE", "ALTER TABLE \u3067\u4e3b\u30ad\u30fc\u3092\u5b9a\u7fa9\u3059\u308b(&P)" },//$NON-NLS-1$ //$NON-NLS-2$
		{ "Define Unique &Keys with ALTER TABLE", "ALTER TABLE \u3067\u30e6\u30cb\u30fc\u30af\u30ad\u30fc\u3092\u5b9a\u7fa9\u3059\u308b(&L)" },//$NON-NLS-1$ //$NON-NLS-2$
		{ "Define Foreign Keys with A&LTER TABLE", "ALTER TABLE \u3067\u5916\u90e8\u30ad\u30fc\u3092\u5b9a\u7fa9\u3059\u308b(&K)" },//$NON-NLS-1$ //$NON-NLS-2$
		{ "&Delete", "\u524a\u9664(&D)" },//$NON-NLS-1$ //$NON-NLS-2$
		{ "De&lete", "\u524a\u9664(&L)" },//$NON-NLS-1$ //$NON-NLS-2$
		{ "Delete the selected column", "\u9078\u629e\u3057\u305f\u5217\u3092\u524a\u9664" },//$NON-NLS-1$ //$NON-NLS-2$
		{ "Delete the selected index", "\u9078\u629e\u3057\u305f\u30a4\u30f3\u30c7\u30c3\u30af\u30b9\u3092\u524a\u9664" },//$NON-NLS-1$ //$NON-NLS-2$
		{ "Delete the selected index column", "\u9078\u629e\u3057\u305f\u30a4\u30f3\u30c7\u30c3\u30af\u30b9\u5217\u3092\u524a\u9664" },//$NON-NLS-1$ //$NON-NLS-2$
		{ "Delete the selected key", "\u9078\u629e\u3057\u305f\u30ad\u30fc\u3092\u524a\u9664" },//$NON-NLS-1$ //$NON-NLS-2$
		{ "Delete the selected schema", "\u9078\u629e\u3057\u305f\u30b9\u30ad\u30fc\u30de\u3092\u524a\u9664" },//$NON-NLS-1$ //$NON-NLS-2$
		{ "Descendin&g", "\u964d\u9806(&G)" },//$NON-NLS-1$ //$NON-NLS-2$
		{ "Des&cription", "\u8aac\u660e(&C)" },//$NON-NLS-1$ //$NON-NLS-2$
		{ "Description", "\u8aac\u660e" },//$NON-NLS-1$ //$NON-NLS-2$
		{ "Description of Column", "\u5217\u306e\u8aac\u660e" },//$NON-NLS-1$ //$NON-NLS-2$
		{ "Description of Index", "\u30a4\u30f3\u30c7\u30c3\u30af\u30b9\u306e\u8aac\u660e" },//$NON-NLS-1$ //$NON-NLS-2$
		{ "Description of Schema", "\u30b9\u30ad\u30fc\u30de\u306e\u8aac\u660e" },//$NON-NLS-1$ //$NON-NLS-2$
		{ "Description of Unique Key", "\u30e6\u30cb\u30fc\u30af\u30ad\u30fc\u306e\u8aac\u660e" },//$NON-NLS-1$ //$NON-NLS-2$
		{ "Description of {0}: {1}", "{0} {1} \u306e\u8aac\u660e" },//$NON-NLS-1$ //$NON-NLS-2$
		{ "Descriptions are used as the source code comment in generated code.", "\u8aac\u660e\u306f\u751f\u6210\u3057\u305f\u30bd\u30fc\u30b9\u30b3\u30fc\u30c9\u306e\u30b3\u30e1\u30f3\u30c8\u3068\u3057\u3066\u4f7f\u3044\u307e\u3059\u3002" },//$NON-NLS-1$ //$NON-NLS-2$
		{ "Diagram", "\u56f3" },//$NON-NLS-1$ //$NON-NLS-2$
		{ "Directory", "\u30c7\u30a3\u30ec\u30af\u30c8\u30ea" },//$NON-NLS-1$ //$NON-NLS-2$
		{ "D&omain", "\u30c9\u30e1\u30a4\u30f3(&O)" },//$NON-NLS-1$ //$NON-NLS-2$
		{ "Domain", "\u30c9\u30e1\u30a4\u30f3" },//$NON-NLS-1$ //$NON-NLS-2$
		{ "Domain Name", "\u30c9\u30e1\u30a4\u30f3\u540d" },//$NON-NLS-1$ //$NON-NLS-2$
		{ "Domain \"{0}\" does not exist. Do you want to create it?", "\u30c9\u30e1\u30a4\u30f3 \"{0}\" \u306f\u5b58\u5728\u3057\u307e\u305b\u3093\u3002\u4f5c\u6210\u3057\u307e\u3059\u304b\uff1f" },//$NON-NLS-1$ //$NON-NLS-2$
		{ "&Drop Table", "Drop \u30c6\u30fc\u30d6\u30eb(&D)" },//$NON-NLS-1$ //$NON-NLS-2$
		{ "D&rop Index", "Drop \u30a4\u30f3\u30c7\u30c3\u30af\u30b9(&R)" },//$NON-NLS-1$ //$NON-NLS-2$
		{ "Dr&op User Defined Type", "Drop \u30e6\u30fc\u30b6\u5b9a\u7fa9\u578b(&O)" },//$NON-NLS-1$ //$NON-NLS-2$
		{ "Driver", "\u30c9\u30e9\u30a4\u30d0" },//$NON-NLS-1$ //$NON-NLS-2$
		{ "Driver &Location", "\u30c9\u30e9\u30a4\u30d0\u306e\u5834\u6240(&L)" },//$NON-NLS-1$ //$NON-NLS-2$
		{ "Edit", "\u4fee\u6b63" },//$NON-NLS-1$ //$NON-NLS-2$
		{ "Edit Alternative Keys for Table {0}", "\u30c6\u30fc\u30d6\u30eb {0} \u306e\u4ed6\u30ad\u30fc\u306e\u7de8\u96c6" },//$NON-NLS-1$ //$NON-NLS-2$
		{ "Edit Alternative Keys for table", "\u30c6\u30fc\u30d6\u30eb\u306e\u4ed6\u30ad\u30fc\u306e\u7de8\u96c6" },//$NON-NLS-1$ //$NON-NLS-2$
		{ "Edit Columns of Table {0}", "\u30c6\u30fc\u30d6\u30eb {0} \u306e\u5217\u306e\u7de8\u96c6" },//$NON-NLS-1$ //$NON-NLS-2$
		{ "Edit Columns of table", "\u30c6\u30fc\u30d6\u30eb\u306e\u5217\u306e\u7de8\u96c6" },//$NON-NLS-1$ //$NON-NLS-2$
		{ "Edit Columns of the selected Table", "\u9078\u629e\u3057\u305f\u30c6\u30fc\u30d6\u30eb\u306e\u5217\u306e\u7de8\u96c6" },//$NON-NLS-1$ //$NON-NLS-2$
		{ "Edit Connection", "\u63a5\u7d9a\u8a2d\u5b9a\u306e\u4fee\u6b63" },//$NON-NLS-1$ //$NON-NLS-2$
		{ "Edit Database &Model...", "\u30c7\u30fc\u30bf\u30d9\u30fc\u30b9\u30e2\u30c7\u30eb\u306e\u7de8\u96c6(&M)..." },//$NON-NLS-1$ //$NON-NLS-2$
		{ "Edit &Domains...", "\u30c9\u30e1\u30a4\u30f3\u306e\u7de8\u96c6(&D)..." },//$NON-NLS-1$ //$NON-NLS-2$
		{ "Edit Domain of Schema {0}", "\u30b9\u30ad\u30fc\u30de {0} \u306e\u30c9\u30e1\u30a4\u30f3\u306e\u7de8\u96c6" },//$NON-NLS-1$ //$NON-NLS-2$
		{ "Edit Domains of Schema {0}", "\u30b9\u30ad\u30fc\u30de {0} \u306e\u30c9\u30e1\u30a4\u30f3\u306e\u7de8\u96c6" },//$NON-NLS-1$ //$NON-NLS-2$
		{ "Edit Domains of the selected Schema", "\u9078\u629e\u3057\u305f\u30b9\u30ad\u30fc\u30de\u306e\u30c9\u30e1\u30a4\u30f3\u306e\u7de8\u96c6" },//$NON-NLS-1$ //$NON-NLS-2$
		{ "Edit &Foreign Key...", "\u5916\u90e8\u30ad\u30fc\u306e\u7de8\u96c6(&F)..." },//$NON-NLS-1$ //$NON-NLS-2$
		{ "Edit Indexes for Table {0}", "\u30c6\u30fc\u30d6\u30eb {0} \u306e\u30a4\u30f3\u30c7\u30c3\u30af\u30b9\u306e\u7de8\u96c6" },//$NON-NLS-1$ //$NON-NLS-2$
		{ "Edit Indexes for table", "\u30c6\u30fc\u30d6\u30eb\u306e\u30a4\u30f3\u30c7\u30c3\u30af\u30b9\u306e\u7de8\u96c6" },//$NON-NLS-1$ //$NON-NLS-2$
		{ "Edit Indexes of the selected Table", "\u9078\u629e\u3057\u305f\u30c6\u30fc\u30d6\u30eb\u306e\u30a4\u30f3\u30c7\u30c3\u30af\u30b9\u306e\u7de8\u96c6" },//$NON-NLS-1$ //$NON-NLS-2$
		{ "Edit Table", "\u30c6\u30fc\u30d6\u30eb\u306e\u4fee\u6b63" },//$NON-NLS-1$ //$NON-NLS-2$
		{ "Edit Table C&olumns...", "\u30c6\u30fc\u30d6\u30eb\u306e\u5217\u306e\u7de8\u96c6(&O)..." },//$NON-NLS-1$ //$NON-NLS-2$
		{ "Edit Table Inde&xes...", "\u30c6\u30fc\u30d6\u30eb\u306e\u30a4\u30f3\u30c7\u30c3\u30af\u30b9\u306e\u7de8\u96c6(&X)..." },//$NON-NLS-1$ //$NON-NLS-2$
		{ "Edit Table &Unique Keys...", "\u30c6\u30fc\u30d6\u30eb\u306e\u4ed6\u30ad\u30fc\u306e\u7de8\u96c6(&U)..." },//$NON-NLS-1$ //$NON-NLS-2$
		{ "Edit Table {0}", "\u30c6\u30fc\u30d6\u30eb {0} \u306e\u7de8\u96c6" },//$NON-NLS-1$ //$NON-NLS-2$
		{ "Edit &Table...", "\u30c6\u30fc\u30d6\u30eb\u306e\u7de8\u96c6(&T)..." },//$NON-NLS-1$ //$NON-NLS-2$
		{ "Edit Sc&hemas...", "\u30b9\u30ad\u30fc\u30de\u306e\u7de8\u96c6(&H)..." },//$NON-NLS-1$ //$NON-NLS-2$
		{ "Edit Unique Keys of the selected table", "\u9078\u629e\u3057\u305f\u30c6\u30fc\u30d6\u30eb\u306e\u30e6\u30cb\u30fc\u30af\u30ad\u30fc\u306e\u7de8\u96c6" },//$NON-NLS-1$ //$NON-NLS-2$
		{ "Edit properties of the Database Model", "\u30c7\u30fc\u30bf\u30d9\u30fc\u30b9\u30e2\u30c7\u30eb\u306e\u30d7\u30ed\u30d1\u30c6\u30a3\u306e\u7de8\u96c6" },//$NON-NLS-1$ //$NON-NLS-2$
		{ "Edit properties of the selected Foreign Key", "\u9078\u629e\u3057\u305f\u5916\u90e8\u30ad\u30fc\u306e\u30d7\u30ed\u30d1\u30c6\u30a3\u306e\u7de8\u96c6" },//$NON-NLS-1$ //$NON-NLS-2$
		{ "Edit properties of the selected Table", "\u9078\u629e\u3057\u305f\u30c6\u30fc\u30d6\u30eb\u306e\u30d7\u30ed\u30d1\u30c6\u30a3\u306e\u7de8\u96c6" },//$NON-NLS-1$ //$NON-NLS-2$
		{ "Edit the description. Descriptions are used as class documentation in generated code.", "\u8aac\u660e\u306e\u7de8\u96c6\u3002\u8aac\u660e\u306f\u751f\u6210\u3057\u305f\u30bd\u30fc\u30b9\u30b3\u30fc\u30c9\u306e\u30af\u30e9\u30b9\u30b3\u30e1\u30f3\u30c8\u3068\u3057\u3066\u4f7f\u3044\u307e\u3059\u3002" },//$NON-NLS-1$ //$NON-NLS-2$
		{ "Edit the description. Descriptions are used as documentation in generated source code.", "\u8aac\u660e\u306e\u7de8\u96c6\u3002\u8aac\u660e\u306f\u751f\u6210\u3057\u305f\u30bd\u30fc\u30b9\u30b3\u30fc\u30c9\u306e\u30b3\u30e1\u30f3\u30c8\u3068\u3057\u3066\u4f7f\u3044\u307e\u3059\u3002" },//$NON-NLS-1$ //$NON-NLS-2$
		{ "EditDatabaseModelDialog.msg.SQLDialectChanged", "\u3042\u308b\u30c7\u30fc\u30bf\u578b\u3092\u624b\u3067\u5909\u66f4\u3057\u306a\u3051\u308c\u3070\u306a\u3089\u306a\u3044\u53ef\u80fd\u6027\u304c\u3042\u308a\u307e\u3059\u3002\n\u30d5\u30a1\u30a4\u30eb\u3092\u4fdd\u5b58\u3059\u308b\u3068\u3001Task List \u306b\u30a8\u30e9\u30fc\u3068\u8b66\u544a\u304c\u8868\u793a\u3055\u308c\u307e\u3059\u3002" },//$NON-NLS-1$ //$NON-NLS-2$
		{ "Editing", "\u7de8\u96c6" },//$NON-NLS-1$ //$NON-NLS-2$
		{ "Editor Background", "\u30a8\u30c7\u30a3\u30bf\u306e\u80cc\u666f(&E)" },//$NON-NLS-1$ //$NON-NLS-2$
		{ "&End Script", "\u7d42\u4e86\u30b9\u30af\u30ea\u30d7\u30c8(&E)" },//$NON-NLS-1$ //$NON-NLS-2$
		{ "Errors occurred while reverse engineering.\nWould you like to see the error log?", "\u30ea\u30d0\u30fc\u30b9\u30a8\u30f3\u30b8\u30cb\u30a2\u4e2d\u306b\u30a8\u30e9\u30fc\u304c\u767a\u751f\u3057\u307e\u3057\u305f\u3002\n\u30a8\u30e9\u30fc\u30ed\u30b0\u3092\u898b\u307e\u3059\u304b\uff1f" },//$NON-NLS-1$ //$NON-NLS-2$
		{ "Except Indexes that Duplicate a Uni&que Key", "\u30e6\u30cb\u30fc\u30af\u30ad\u30fc\u3068\u91cd\u8907\u3059\u308b\u30a4\u30f3\u30c7\u30c3\u30af\u30b9\u306f\u4f5c\u3089\u306a\u3044(&Q)" },//$NON-NLS-1$ //$NON-NLS-2$
		{ "Fields", "\u30d5\u30a3\u30fc\u30eb\u30c9" },//$NON-NLS-1$ //$NON-NLS-2$
		{ "File name", "\u30d5\u30a1\u30a4\u30eb\u540d" },//$NON-NLS-1$ //$NON-NLS-2$
		{ "File exists. Overwrite?", "\u30d5\u30a1\u30a4\u30eb\u304c\u65e2\u306b\u5b58\u5728\u3057\u307e\u3059\u3002\u4e0a\u66f8\u304d\u3057\u307e\u3059\u304b\uff1f" },//$NON-NLS-1$ //$NON-NLS-2$
		{ "File {0} already exists. Overwrite?", "\u30d5\u30a1\u30a4\u30eb{0}\u304c\u65e2\u306b\u5b58\u5728\u3057\u307e\u3059\u3002\u4e0a\u66f8\u304d\u3057\u307e\u3059\u304b\uff1f" },//$NON-NLS-1$ //$NON-NLS-2$
		{ "File {0} already exists in folder {1}. Overwrite?", "\u30d5\u30a1\u30a4\u30eb{0}\u304c\u65e2\u306b\u30d5\u30a9\u30eb\u30c0{1}\u306b\u5b58\u5728\u3057\u307e\u3059\u3002\u4e0a\u66f8\u304d\u3057\u307e\u3059\u304b\uff1f" },//$NON-NLS-1$ //$NON-NLS-2$
		{ "First", "\u6700\u521d" },//$NON-NLS-1$ //$NON-NLS-2$
		{ "Fit &Height", "\u9ad8\u3055\u3092\u5408\u308f\u305b\u308b(&H)" },//$NON-NLS-1$ //$NON-NLS-2$
		{ "Fit &Page", "\u30da\u30fc\u30b8\u306b\u5408\u308f\u305b\u308b(&P)" },//$NON-NLS-1$ //$NON-NLS-2$
		{ "Fit &Width", "\u5e45\u3092\u5408\u308f\u305b\u308b(&W)" },//$NON-NLS-1$ //$NON-NLS-2$
		{ "Fixed Anchor (Manual)", "\u56fa\u5b9a\u30a2\u30f3\u30ab\u30fc\uff08\u624b\u52d5\uff09" },//$NON-NLS-1$ //$NON-NLS-2$
		{ "Foreign Key", "\u5916\u90e8\u30ad\u30fc" },//$NON-NLS-1$ //$NON-NLS-2$
		{ "Foreign Key Reference", "\u5916\u90e8\u30ad\u30fc\u53c2\u7167" },//$NON-NLS-1$ //$NON-NLS-2$
		{ "Foreign Key {0}", "\u5916\u90e8\u30ad\u30fc {0}" },//$NON-NLS-1$ //$NON-NLS-2$
		{ "Foreign Keys", "\u5916\u90e8\u30ad\u30fc" },//$NON-NLS-1$ //$NON-NLS-2$
		{ "Foreign key columns", "\u5916\u90e8\u30ad\u30fc\u5217" },//$NON-NLS-1$ //$NON-NLS-2$
		{ "Generate", "\u751f\u6210" },//$NON-NLS-1$ //$NON-NLS-2$
		{ "Generate SQL", "SQL \u3092\u751f\u6210" },//$NON-NLS-1$ //$NON-NLS-2$
		{ "Generate SQL (CREATE TABLE) script", "SQL (CREATE TABLE) \u30b9\u30af\u30ea\u30d7\u30c8\u751f\u6210" },//$NON-NLS-1$ //$NON-NLS-2$
		{ "Generate &SQL (CREATE TABLE) Script...", "SQL (CREATE TABLE) \u30b9\u30af\u30ea\u30d7\u30c8\u751f\u6210(&S)..." },//$NON-NLS-1$ //$NON-NLS-2$
		{ "Has Default", "\u30c7\u30d5\u30a9\u30eb\u30c8\u5024\u3042\u308a" },//$NON-NLS-1$ //$NON-NLS-2$
		{ "Header", "\u30d8\u30c3\u30c0" },//$NON-NLS-1$ //$NON-NLS-2$
		{ "Help", "\u30d8\u30eb\u30d7" },//$NON-NLS-1$ //$NON-NLS-2$
		{ "Index", "\u30a4\u30f3\u30c7\u30c3\u30af\u30b9" },//$NON-NLS-1$ //$NON-NLS-2$
		{ "Index Column", "\u30a4\u30f3\u30c7\u30c3\u30af\u30b9\u5217" },//$NON-NLS-1$ //$NON-NLS-2$
		{ "Index Name", "\u30a4\u30f3\u30c7\u30c3\u30af\u30b9\u540d" },//$NON-NLS-1$ //$NON-NLS-2$
		{ "Index list", "\u30a4\u30f3\u30c7\u30c3\u30af\u30b9\u306e\u4e00\u89a7" },//$NON-NLS-1$ //$NON-NLS-2$
		{ "Indexes", "\u30a4\u30f3\u30c7\u30c3\u30af\u30b9" },//$NON-NLS-1$ //$NON-NLS-2$
		{ "Ins&ert New", "\u65b0\u898f\u633f\u5165(&E)" },//$NON-NLS-1$ //$NON-NLS-2$
		{ "&Insert New", "\u65b0\u898f\u633f\u5165(&I)" },//$NON-NLS-1$ //$NON-NLS-2$
		{ "Insert a new column at current position", "\u73fe\u5728\u306e\u4f4d\u7f6e\u306b\u65b0\u898f\u306e\u5217\u3092\u633f\u5165" },//$NON-NLS-1$ //$NON-NLS-2$
		{ "JDBC &Driver", "JDBC \u30c9\u30e9\u30a4\u30d0(&D)" },//$NON-NLS-1$ //$NON-NLS-2$
		{ "Key Column", "\u30ad\u30fc\u5217" },//$NON-NLS-1$ //$NON-NLS-2$
		{ "Key Column list", "\u30ad\u30fc\u5217\u306e\u4e00\u89a7" },//$NON-NLS-1$ //$NON-NLS-2$
		{ "Key Name", "\u30ad\u30fc\u540d" },//$NON-NLS-1$ //$NON-NLS-2$
		{ "Land&scape", "\u6a2a (&S)" },//$NON-NLS-1$ //$NON-NLS-2$
		{ "Landscape", "\u6a2a" },//$NON-NLS-1$ //$NON-NLS-2$
		{ "Language", "\u8a00\u8a9e" },//$NON-NLS-1$ //$NON-NLS-2$
		{ "L&anguage Preference", "\u8a00\u8a9e\u306e\u8a2d\u5b9a(&A)" },//$NON-NLS-1$ //$NON-NLS-2$
		{ "Last", "\u6700\u5f8c" },//$NON-NLS-1$ //$NON-NLS-2$
		{ "&Left", "\u5de6 (&L)" },//$NON-NLS-1$ //$NON-NLS-2$
		{ "Length", "\u9577\u3055" },//$NON-NLS-1$ //$NON-NLS-2$
		{ "List Columns", "\u5217\u306e\u4e00\u89a7" },//$NON-NLS-1$ //$NON-NLS-2$
		{ "List of Columns Based on this Domain", "\u3053\u306e\u30c9\u30e1\u30a4\u30f3\u306b\u57fa\u3065\u304f\u5217\u306e\u4e00\u89a7" },//$NON-NLS-1$ //$NON-NLS-2$
		{ "List the columns based on this domain.", "\u3053\u306e\u30c9\u30e1\u30a4\u30f3\u306b\u57fa\u3065\u304f\u5217\u306e\u4e00\u89a7\u3092\u8868\u793a\u3059\u308b" },//$NON-NLS-1$ //$NON-NLS-2$
		{ "Location", "\u5834\u6240" },//$NON-NLS-1$ //$NON-NLS-2$
		{ "&Logical Name", "\u8ad6\u7406\u540d(&L)" },//$NON-NLS-1$ //$NON-NLS-2$
		{ "Logical Name", "\u8ad6\u7406\u540d" },//$NON-NLS-1$ //$NON-NLS-2$
		{ "Lo&gical View", "\u8ad6\u7406\u30d3\u30e5\u30fc(&G)" },//$NON-NLS-1$ //$NON-NLS-2$
		{ "Logical View", "\u8ad6\u7406\u30d3\u30e5\u30fc" },//$NON-NLS-1$ //$NON-NLS-2$
		{ "&Mandatory", "\u5fc5\u9808(&M)" },//$NON-NLS-1$ //$NON-NLS-2$
		{ "Mandatory", "\u5fc5\u9808" },//$NON-NLS-1$ //$NON-NLS-2$
		{ "Manhattan Router (Automatic)", "Manhattan \u30eb\u30fc\u30bf\uff08\u81ea\u52d5\uff09(&M)" },//$NON-NLS-1$ //$NON-NLS-2$
		{ "Margins (millimeters)", "\u4f59\u767d\uff08\u30df\u30ea\uff09" },//$NON-NLS-1$ //$NON-NLS-2$
		{ "Max column name length is {0} for SQL dialect {1}", "SQL \u65b9\u8a00 {1} \u306b\u306f\u3001\u5217\u540d\u306e\u6700\u5927\u306e\u9577\u3055\u306f {0} \u3067\u3059" },//$NON-NLS-1$ //$NON-NLS-2$
		{ "Max foreign key name length is {0} for SQL dialect {1}", "SQL \u65b9\u8a00 {1} \u306b\u306f\u3001\u5916\u90e8\u30ad\u30fc\u540d\u306e\u6700\u5927\u306e\u9577\u3055\u306f {0} \u3067\u3059" },//$NON-NLS-1$ //$NON-NLS-2$
		{ "Max index name length is {0} for SQL dialect {1}", "SQL \u65b9\u8a00 {1} \u306b\u306f\u3001\u30a4\u30f3\u30c7\u30c3\u30af\u30b9\u540d\u306e\u6700\u5927\u306e\u9577\u3055\u306f {0} \u3067\u3059" },//$NON-NLS-1$ //$NON-NLS-2$
		{ "Max schema name length is {0} for SQL dialect {1}", "SQL \u65b9\u8a00 {1} \u306b\u306f\u3001\u30b9\u30ad\u30fc\u30de\u540d\u306e\u6700\u5927\u306e\u9577\u3055\u306f {0} \u3067\u3059" },//$NON-NLS-1$ //$NON-NLS-2$
		{ "Max table name length is {0} for SQL dialect {1}", "SQL \u65b9\u8a00 {1} \u306b\u306f\u3001\u30c6\u30fc\u30d6\u30eb\u540d\u306e\u6700\u5927\u306e\u9577\u3055\u306f {0} \u3067\u3059" },//$NON-NLS-1$ //$NON-NLS-2$
		{ "Max unique key name length is {0} for SQL dialect {1}", "SQL \u65b9\u8a00 {1} \u306b\u306f\u3001\u30e6\u30cb\u30fc\u30af\u30ad\u30fc\u540d\u306e\u6700\u5927\u306e\u9577\u3055\u306f {0} \u3067\u3059" },//$NON-NLS-1$ //$NON-NLS-2$
		{ "Move all schemas into left list", "\u3059\u3079\u3066\u306e\u30b9\u30ad\u30fc\u30de\u3092\u5de6\u306e\u30ea\u30b9\u30c8\u306b\u79fb\u52d5" },//$NON-NLS-1$ //$NON-NLS-2$
		{ "Move all schemas into right list", "\u3059\u3079\u3066\u306e\u30b9\u30ad\u30fc\u30de\u3092\u53f3\u306e\u30ea\u30b9\u30c8\u306b\u79fb\u52d5" },//$NON-NLS-1$ //$NON-NLS-2$
		{ "Move all tables into left list", "\u3059\u3079\u3066\u306e\u30c6\u30fc\u30d6\u30eb\u3092\u5de6\u306e\u30ea\u30b9\u30c8\u306b\u79fb\u52d5" },//$NON-NLS-1$ //$NON-NLS-2$
		{ "Move all tables into right list", "\u3059\u3079\u3066\u306e\u30c6\u30fc\u30d6\u30eb\u3092\u53f3\u306e\u30ea\u30b9\u30c8\u306b\u79fb\u52d5" },//$NON-NLS-1$ //$NON-NLS-2$
		{ "Move selected schemas into left list", "\u9078\u629e\u3057\u305f\u30b9\u30ad\u30fc\u30de\u3092\u5de6\u306e\u30ea\u30b9\u30c8\u306b\u79fb\u52d5" },//$NON-NLS-1$ //$NON-NLS-2$
		{ "Move selected schemas into right list", "\u9078\u629e\u3057\u305f\u30b9\u30ad\u30fc\u30de\u3092\u53f3\u306e\u30ea\u30b9\u30c8\u306b\u79fb\u52d5" },//$NON-NLS-1$ //$NON-NLS-2$
		{ "Move selected tables into left list", "\u9078\u629e\u3057\u305f\u30c6\u30fc\u30d6\u30eb\u3092\u5de6\u306e\u30ea\u30b9\u30c8\u306b\u79fb\u52d5" },//$NON-NLS-1$ //$NON-NLS-2$
		{ "Move selected tables into right list", "\u9078\u629e\u3057\u305f\u30c6\u30fc\u30d6\u30eb\u3092\u53f3\u306e\u30ea\u30b9\u30c8\u306b\u79fb\u52d5" },//$NON-NLS-1$ //$NON-NLS-2$
		{ "&Name", "\u540d\u524d(&N)" },//$NON-NLS-1$ //$NON-NLS-2$
		{ "Name", "\u540d\u524d" },//$NON-NLS-1$ //$NON-NLS-2$
		{ "Name of the object in the DDL (SQL CREATE) statement.", "DDL (SQL CREATE) \u30b9\u30c6\u30fc\u30c8\u30e1\u30f3\u30c8\u3067\u306e\u30aa\u30d6\u30b8\u30a7\u30af\u30c8\u306e\u540d\u524d." },//$NON-NLS-1$ //$NON-NLS-2$
		{ "Naming Rule in Edit Dialogs", "\u7de8\u96c6\u30c0\u30a4\u30a2\u30ed\u30b0\u306e\u30cd\u30fc\u30df\u30f3\u30b0\u30eb\u30fc\u30eb" },//$NON-NLS-1$ //$NON-NLS-2$
		{ "Ne&w", "\u65b0\u898f(&W)" },//$NON-NLS-1$ //$NON-NLS-2$
		{ "N&ew", "\u65b0\u898f(&E)" },//$NON-NLS-1$ //$NON-NLS-2$
		{ "New Database Model", "\u65b0\u898f\u30c7\u30fc\u30bf\u30d9\u30fc\u30b9\u30e2\u30c7\u30eb" },//$NON-NLS-1$ //$NON-NLS-2$
		{ "Next", "\u6b21" },//$NON-NLS-1$ //$NON-NLS-2$
		{ "Never Use &Schema Names", "\u30b9\u30ad\u30fc\u30de\u540d\u3092\u4f7f\u308f\u306a\u3044(&S)" },//$NON-NLS-1$ //$NON-NLS-2$
		{ "No output directory specified", "\u51fa\u529b\u30c7\u30a3\u30ec\u30af\u30c8\u30ea\u30fc\u304c\u6307\u5b9a\u3055\u308c\u3066\u3044\u307e\u305b\u3093" },//$NON-NLS-1$ //$NON-NLS-2$
		{ "Notes", "\u30ce\u30fc\u30c8" },//$NON-NLS-1$ //$NON-NLS-2$
		{ "OK", "OK" },//$NON-NLS-1$ //$NON-NLS-2$
		{ "Off", "\u30aa\u30d5" },//$NON-NLS-1$ //$NON-NLS-2$
		{ "On", "\u30aa\u30f3" },//$NON-NLS-1$ //$NON-NLS-2$
		{ "ON DELETE", "ON DELETE" },//$NON-NLS-1$ //$NON-NLS-2$
		{ "ON &DELETE", "ON DELETE(&D)" },//$NON-NLS-1$ //$NON-NLS-2$
		{ "ON UPDATE", "ON UPDATE" },//$NON-NLS-1$ //$NON-NLS-2$
		{ "ON &UPDATE", "ON UPDATE(&U)" },//$NON-NLS-1$ //$NON-NLS-2$
		{ "Options", "\u30aa\u30d7\u30b7\u30e7\u30f3" },//$NON-NLS-1$ //$NON-NLS-2$
		{ "Page Lines &Color", "\u30da\u30fc\u30b8\u7dda\u306e\u8272 (&C)" },//$NON-NLS-1$ //$NON-NLS-2$
		{ "Parent", "\u89aa" },//$NON-NLS-1$ //$NON-NLS-2$
		{ "&Password", "\u30d1\u30b9\u30ef\u30fc\u30c9(&P)" },//$NON-NLS-1$ //$NON-NLS-2$
		{ "&Paste Copy of Table {0}", "\u30c6\u30fc\u30d6\u30eb {0} \u306e\u30b3\u30d4\u30fc\u3092\u8cbc\u308a\u4ed8\u3051(&P)" },//$NON-NLS-1$ //$NON-NLS-2$
		{ "&Paste Copies of {0} Selected Tables", "{0} \u9078\u629e\u3057\u305f\u30c6\u30fc\u30d6\u30eb\u306e\u30b3\u30d4\u30fc\u3092\u8cbc\u308a\u4ed8\u3051(&P)" },//$NON-NLS-1$ //$NON-NLS-2$
		{ "Ph&ysical View", "\u7269\u7406\u30d3\u30e5\u30fc(&Y)" },//$NON-NLS-1$ //$NON-NLS-2$
		{ "Physical View", "\u7269\u7406\u30d3\u30e5\u30fc" },//$NON-NLS-1$ //$NON-NLS-2$
		{ "Portrait", "\u7e26" },//$NON-NLS-1$ //$NON-NLS-2$
		{ "P&ortrait", "\u7e26 (&O)" },//$NON-NLS-1$ //$NON-NLS-2$
		{ "&Precision", "\u6841\u6570(&P)" },//$NON-NLS-1$ //$NON-NLS-2$
		{ "Preview Options (in Diagram)", "\u30d7\u30ec\u30d3\u30e5\u30fc\u306e\u8a2d\u5b9a\uff08\u56f3\u3067\uff09" },//$NON-NLS-1$ //$NON-NLS-2$
		{ "Preview Page Orientation", "\u30d7\u30ec\u30d3\u30e5\u30fc\u306e\u30da\u30fc\u30b8\u65b9\u5411" },//$NON-NLS-1$ //$NON-NLS-2$
		{ "Previous", "\u524d" },//$NON-NLS-1$ //$NON-NLS-2$
		{ "Primary &Key", "\u4e3b\u30ad\u30fc(&K)" },//$NON-NLS-1$ //$NON-NLS-2$
		{ "Primary key columns", "\u4e3b\u30ad\u30fc\u5217" },//$NON-NLS-1$ //$NON-NLS-2$
		{ "Print", "\u5370\u5237" },//$NON-NLS-1$ //$NON-NLS-2$
		{ "Print Bac&kground Color", "\u80cc\u666f\u8272\u3092\u5370\u5237 (&K)" },//$NON-NLS-1$ //$NON-NLS-2$
		{ "Print Diagram", "\u56f3\u306e\u5370\u5237" },//$NON-NLS-1$ //$NON-NLS-2$
		{ "&Print Diagram...", "\u56f3\u306e\u5370\u5237(&P)..." },//$NON-NLS-1$ //$NON-NLS-2$
		{ "Print Options", "\u5370\u5237\u30aa\u30d7\u30b7\u30e7\u30f3" },//$NON-NLS-1$ //$NON-NLS-2$
		{ "Print Page Bord&er", "\u30da\u30fc\u30b8\u30dc\u30fc\u30c0\u3092\u5370\u5237 (&E)" },//$NON-NLS-1$ //$NON-NLS-2$
		{ "Print using {0} orientation?", "\u5370\u5237\u65b9\u5411\u306f{0}\u3067\u3044\u3044\u3067\u3059\u304b\uff1f" },//$NON-NLS-1$ //$NON-NLS-2$
		{ "Printer orientation ({0}) and diagram page orientation ({1}) are different.\n\nPrint using {2}?", "\u5370\u5237\u65b9\u5411\uff08{0}\uff09\u306f\u56f3\u306e\u30da\u30fc\u30b8\u65b9\u5411\uff08{1}\uff09\u3068\u9055\u3044\u307e\u3059\u3002\n\n{2}\u3067\u5370\u5237\u3057\u307e\u3059\u304b\uff1f" },//$NON-NLS-1$ //$NON-NLS-2$
		{ "Print and Print Preview Settings", "\u5370\u5237\u3068\u5370\u5237\u30d7\u30ec\u30d3\u30e5\u30fc\u306e\u8a2d\u5b9a" },//$NON-NLS-1$ //$NON-NLS-2$
		{ "Project Header", "\u30d7\u30ed\u30b8\u30a7\u30af\u30c8\u30d8\u30c3\u30c0" },//$NON-NLS-1$ //$NON-NLS-2$
		{ "&Query Editor...", "\u30af\u30a8\u30ea\u306e\u7de8\u96c6(&Q)..." },//$NON-NLS-1$ //$NON-NLS-2$
		{ "Query Editor", "\u30af\u30a8\u30ea\u306e\u7de8\u96c6" },//$NON-NLS-1$ //$NON-NLS-2$
		{ "Referenced Key", "\u53c2\u7167\u3055\u308c\u305f\u30ad\u30fc" },//$NON-NLS-1$ //$NON-NLS-2$
		{ "Referenced Primary/Unique Key", "\u53c2\u7167\u3055\u308c\u305f\u4e3b\u30ad\u30fc\u30fb\u30e6\u30cb\u30fc\u30af\u30ad\u30fc" },//$NON-NLS-1$ //$NON-NLS-2$
		{ "R&eferences", "\u53c2\u7167(&E)" },//$NON-NLS-1$ //$NON-NLS-2$
		{ "Refresh", "\u6700\u65b0\u8868\u793a" },//$NON-NLS-1$ //$NON-NLS-2$
		{ "Refresh Tree", "\u30c8\u30ea\u30fc\u30d3\u30e5\u30fc\u306e\u6700\u65b0\u8868\u793a" },//$NON-NLS-1$ //$NON-NLS-2$
		{ "&Remarks", "\u6ce8\u91c8(&R)" },//$NON-NLS-1$ //$NON-NLS-2$
		{ "Remarks", "\u6ce8\u91c8" },//$NON-NLS-1$ //$NON-NLS-2$
		{ "Remarks are used as the COMMENT ON the column in the SQL CREATE TABLE statement.", "\u6ce8\u91c8\u306f CREATE TABLE \u306e\u5217\u306e COMMENT ON \u306b\u4f7f\u3044\u307e\u3059\u3002" },//$NON-NLS-1$ //$NON-NLS-2$
		{ "Remarks are used as the COMMENT ON the constraint in the SQL CREATE TABLE statement.", "\u6ce8\u91c8\u306f CREATE TABLE \u306e\u5236\u7d04\u306e COMMENT ON \u306b\u4f7f\u3044\u307e\u3059\u3002" },//$NON-NLS-1$ //$NON-NLS-2$
		{ "Remarks are used as the COMMENT ON the index in the SQL CREATE INDEX statement.", "\u6ce8\u91c8\u306f CREATE INDEX \u306e\u30a4\u30f3\u30c7\u30c3\u30af\u30b9\u306e COMMENT ON \u306b\u4f7f\u3044\u307e\u3059\u3002" },//$NON-NLS-1$ //$NON-NLS-2$
		{ "Remarks are used as the COMMENT ON the object in the DDL (SQL CREATE) statement.", "\u6ce8\u91c8\u306f CREATE TABLE \u306e\u30aa\u30d6\u30b8\u30a7\u30af\u30c8\u306e COMMENT ON \u306b\u4f7f\u3044\u307e\u3059\u3002" },//$NON-NLS-1$ //$NON-NLS-2$
		{ "Remarks are used as the COMMENT ON the table in the SQL CREATE TABLE statement.", "\u6ce8\u91c8\u306f CREATE TABLE \u306e\u30c6\u30fc\u30d6\u30eb\u306e COMMENT ON \u306b\u4f7f\u3044\u307e\u3059\u3002" },//$NON-NLS-1$ //$NON-NLS-2$
		{ "Resi&ze {0} Selected Tables to Default Size", "\u9078\u629e\u3057\u305f\u30c6\u30fc\u30d6\u30eb\u3092\u30c7\u30d5\u30a9\u30eb\u30c8\u30b5\u30a4\u30ba\u306b\u5909\u66f4(&Z)" },//$NON-NLS-1$ //$NON-NLS-2$
		{ "Resi&ze {0} to Default Size", "{0} \u3092\u30c7\u30d5\u30a9\u30eb\u30c8\u30b5\u30a4\u30ba\u306b\u5909\u66f4(&Z)" },//$NON-NLS-1$ //$NON-NLS-2$
		{ "Reverse Engineer a Database", "\u30c7\u30fc\u30bf\u30d9\u30fc\u30b9\u3092\u30ea\u30d0\u30fc\u30b9\u30a8\u30f3\u30b8\u30cb\u30a2" },//$NON-NLS-1$ //$NON-NLS-2$
		{ "&Reverse Engineer Database...", "\u30c7\u30fc\u30bf\u30d9\u30fc\u30b9\u306e\u30ea\u30d0\u30fc\u30b9\u30a8\u30f3\u30b8\u30cb\u30a2(&R)..." },//$NON-NLS-1$ //$NON-NLS-2$
		{ "Reverse engineer database objects from a JDBC connection", "JDBC \u63a5\u7d9a\u304b\u3089\u30c7\u30fc\u30bf\u30d9\u30fc\u30b9\u30aa\u30d6\u30b8\u30a7\u30af\u30c8\u306e\u30ea\u30d0\u30fc\u30b9\u30a8\u30f3\u30b8\u30cb\u30a2" },//$NON-NLS-1$ //$NON-NLS-2$
		{ "&Right", "\u53f3 (&R)" },//$NON-NLS-1$ //$NON-NLS-2$
		{ "&SQL", "&SQL" },//$NON-NLS-1$ //$NON-NLS-2$
		{ "&SQL Dialect", "SQL \u65b9\u8a00(&S)" },//$NON-NLS-1$ //$NON-NLS-2$
		{ "SQL Dialect", "SQL \u65b9\u8a00" },//$NON-NLS-1$ //$NON-NLS-2$
		{ "SQL Dialect changed", "SQL \u65b9\u8a00\u304c\u5909\u66f4\u3055\u308c\u307e\u3057\u305f" },//$NON-NLS-1$ //$NON-NLS-2$
		{ "Save Project As", "\u30d7\u30ed\u30b8\u30a7\u30af\u30c8\u3092\u540d\u524d\u3092\u4ed8\u3051\u3066\u4fdd\u5b58..." },//$NON-NLS-1$ //$NON-NLS-2$
		{ "&Scale", "\u5c0f\u6570\u90e8\u6841\u6570(&S)" },//$NON-NLS-1$ //$NON-NLS-2$
		{ "Scale", "\u5c0f\u6570\u90e8\u6841\u6570" },//$NON-NLS-1$ //$NON-NLS-2$
		{ "Schema", "\u30b9\u30ad\u30fc\u30de" },//$NON-NLS-1$ //$NON-NLS-2$
		{ "Sc&hema", "\u30b9\u30ad\u30fc\u30de(&H)" },//$NON-NLS-1$ //$NON-NLS-2$
		{ "Schema List", "\u30b9\u30ad\u30fc\u30de\u306e\u4e00\u89a7" },//$NON-NLS-1$ //$NON-NLS-2$
		{ "Schema Name", "\u30b9\u30ad\u30fc\u30de\u540d" },//$NON-NLS-1$ //$NON-NLS-2$
		{ "Schemas", "\u30b9\u30ad\u30fc\u30de" },//$NON-NLS-1$ //$NON-NLS-2$
		{ "Schemas selected for import", "\u30a4\u30f3\u30dd\u30fc\u30c8\u3059\u308b\u30b9\u30ad\u30fc\u30de" },//$NON-NLS-1$ //$NON-NLS-2$
		{ "Select a connection", "\u63a5\u7d9a\u3092\u9078\u629e\u3057\u3066\u304f\u3060\u3055\u3044" },//$NON-NLS-1$ //$NON-NLS-2$
		{ "Select database schemas to import", "\u30a4\u30f3\u30dd\u30fc\u30c8\u3059\u308b\u30c7\u30fc\u30bf\u30d9\u30fc\u30b9\u30b9\u30ad\u30fc\u30de\u3092\u9078\u629e" },//$NON-NLS-1$ //$NON-NLS-2$
		{ "Select database schemas to import into the model", "\u30e2\u30c7\u30eb\u306b\u30a4\u30f3\u30dd\u30fc\u30c8\u3059\u308b\u30c7\u30fc\u30bf\u30d9\u30fc\u30b9\u30b9\u30ad\u30fc\u30de\u3092\u9078\u629e\u3057\u3066\u304f\u3060\u3055\u3044" },//$NON-NLS-1$ //$NON-NLS-2$
		{ "Select database tables to import into the model", "\u30e2\u30c7\u30eb\u306b\u30a4\u30f3\u30dd\u30fc\u30c8\u3059\u308b\u30c7\u30fc\u30bf\u30d9\u30fc\u30b9\u30c6\u30fc\u30d6\u30eb\u3092\u9078\u629e\u3057\u3066\u304f\u3060\u3055\u3044" },//$NON-NLS-1$ //$NON-NLS-2$
		{ "Select Domain", "\u30c9\u30e1\u30a4\u30f3\u306e\u9078\u629e" },//$NON-NLS-1$ //$NON-NLS-2$
		{ "Select from the list of domains that exist in this schema", "\u3053\u306e\u30b9\u30ad\u30fc\u30de\u306b\u5b58\u5728\u3059\u308b\u30c9\u30e1\u30a4\u30f3\u306e\u4e00\u89a7\u304b\u3089\u9078\u629e\u3059\u308b" },//$NON-NLS-1$ //$NON-NLS-2$
		{ "Select Print Mode", "\u5370\u5237\u30e2\u30fc\u30c9\u306e\u9078\u629e" },//$NON-NLS-1$ //$NON-NLS-2$
		{ "Select tables to import", "\u30a4\u30f3\u30dd\u30fc\u30c8\u3059\u308b\u30c6\u30fc\u30d6\u30eb\u3092\u9078\u629e" },//$NON-NLS-1$ //$NON-NLS-2$
		{ "Show errors?", "\u30a8\u30e9\u30fc\u3092\u8868\u793a\u3057\u307e\u3059\u304b\uff1f" },//$NON-NLS-1$ //$NON-NLS-2$
		{ "Show Page Li&nes", "\u30da\u30fc\u30b8\u7dda\u3092\u8868\u793a (&N)" },//$NON-NLS-1$ //$NON-NLS-2$
		{ "Size", "\u30b5\u30a4\u30ba" },//$NON-NLS-1$ //$NON-NLS-2$
		{ "Sort", "\u30bd\u30fc\u30c8" },//$NON-NLS-1$ //$NON-NLS-2$
		{ "Source", "\u30bd\u30fc\u30b9" },//$NON-NLS-1$ //$NON-NLS-2$
		{ "Statement Ter&minator", "\u30b9\u30c6\u30fc\u30c8\u30e1\u30f3\u30c8\u30fb\u30bf\u30fc\u30df\u30cd\u30fc\u30bf(&M)" },//$NON-NLS-1$ //$NON-NLS-2$
		{ "Table", "\u30c6\u30fc\u30d6\u30eb" },//$NON-NLS-1$ //$NON-NLS-2$
		{ "Ta&ble", "\u30c6\u30fc\u30d6\u30eb(&B)" },//$NON-NLS-1$ //$NON-NLS-2$
		{ "Table Figures", "\u30c6\u30fc\u30d6\u30eb\u56f3\u5f62(&F)" },//$NON-NLS-1$ //$NON-NLS-2$
		{ "Table Figures Background", "\u30c6\u30fc\u30d6\u30eb\u56f3\u5f62\u306e\u80cc\u666f(&T)" },//$NON-NLS-1$ //$NON-NLS-2$
		{ "TableSpace", "\u30c6\u30fc\u30d6\u30eb\u30b9\u30da\u30fc\u30b9" },//$NON-NLS-1$ //$NON-NLS-2$
		{ "Tables", "\u30c6\u30fc\u30d6\u30eb" },//$NON-NLS-1$ //$NON-NLS-2$
		{ "Tables selected for import", "\u30a4\u30f3\u30dd\u30fc\u30c8\u3059\u308b\u30c6\u30fc\u30d6\u30eb" },//$NON-NLS-1$ //$NON-NLS-2$
		{ "This unique key is referenced by a foreign key on another table.\nDelete anyway?", "\u3053\u306e\u30e6\u30cb\u30fc\u30af\u30ad\u30fc\u306f\u5225\u306e\u30c6\u30fc\u30d6\u30eb\u306e\u5916\u90e8\u30ad\u30fc\u306b\u53c2\u7167\u3055\u308c\u3066\u3044\u307e\u3059\u3002\n\u524a\u9664\u3057\u307e\u3059\u304b\uff1f" },//$NON-NLS-1$ //$NON-NLS-2$
		{ "&Tile", "\u30bf\u30a4\u30eb(&T)" },//$NON-NLS-1$ //$NON-NLS-2$
		{ "&Top", "\u4e0a (&T)" },//$NON-NLS-1$ //$NON-NLS-2$
		{ "&Type", "\u578b(&T)" },//$NON-NLS-1$ //$NON-NLS-2$
		{ "Type", "\u578b" },//$NON-NLS-1$ //$NON-NLS-2$
		{ "&URL", "URL(&U)" },//$NON-NLS-1$ //$NON-NLS-2$
		{ "Uni&que", "UNIQUE\uff08\u91cd\u8907\u3057\u306a\u3044\uff09(&Q)" },//$NON-NLS-1$ //$NON-NLS-2$
		{ "Unique Key", "\u30e6\u30cb\u30fc\u30af\u30ad\u30fc" },//$NON-NLS-1$ //$NON-NLS-2$
		{ "Unique Key list", "\u30e6\u30cb\u30fc\u30af\u30ad\u30fc\u306e\u4e00\u89a7" },//$NON-NLS-1$ //$NON-NLS-2$
		{ "Unique Keys", "\u30e6\u30cb\u30fc\u30af\u30ad\u30fc" },//$NON-NLS-1$ //$NON-NLS-2$
		{ "Use Us&er Defined Types in CREATE TABLE where Possible", "\u53ef\u80fd\u306a\u5834\u5408 CREATE TABLE \u3067\u30e6\u30fc\u30b6\u5b9a\u7fa9\u578b\u3092\u4f7f\u3046(&E)" },//$NON-NLS-1$ //$NON-NLS-2$
		{ "&Use This Printer's Page Size", "\u3053\u306e\u30d7\u30ea\u30f3\u30bf\u306e\u30da\u30fc\u30b8\u30b5\u30a4\u30ba\u3092\u4f7f\u7528 (&U)" },//$NON-NLS-1$ //$NON-NLS-2$
		{ "U&ser", "\u30e6\u30fc\u30b6(&S)" },//$NON-NLS-1$ //$NON-NLS-2$
		{ "&Version", "\u30d0\u30fc\u30b8\u30e7\u30f3(&V)" },//$NON-NLS-1$ //$NON-NLS-2$
		{ "Version", "\u30d0\u30fc\u30b8\u30e7\u30f3" },//$NON-NLS-1$ //$NON-NLS-2$
		{ "height", "\u9ad8\u3055" },//$NON-NLS-1$ //$NON-NLS-2$
		{ "menu.format.lower", "\u30aa\u30d6\u30b8\u30a7\u30af\u30c8\u540d\u3092\u5c0f\u6587\u5b57\u306b\u5909\u63db(&L)" },//$NON-NLS-1$ //$NON-NLS-2$
		{ "menu.format.nochange", "\u30aa\u30d6\u30b8\u30a7\u30af\u30c8\u540d\u306e\u5909\u63db\u306a\u3057(&N)" },//$NON-NLS-1$ //$NON-NLS-2$
		{ "menu.format.upper", "\u30aa\u30d6\u30b8\u30a7\u30af\u30c8\u540d\u3092\u5927\u6587\u5b57\u306b\u5909\u63db(&U)" },//$NON-NLS-1$ //$NON-NLS-2$
		{ "s", "License file not found." }, //$NON-NLS-1$ //$NON-NLS-2$
		{ "ss", "Unable to find or read license file." }, //$NON-NLS-1$ //$NON-NLS-2$
		{ "sss", "License file appears to be corrupt." }, //$NON-NLS-1$ //$NON-NLS-2$
		{ "ssss", "License file appears to be corrupt: no expiration date." }, //$NON-NLS-1$ //$NON-NLS-2$
		{ "sssss", "License expired on {0}." }, //$NON-NLS-1$ //$NON-NLS-2$
		{ "ssssss", "License file appears to be corrupt: cannot parse expiry date." }, //$NON-NLS-1$ //$NON-NLS-2$
		{ "sssssss", "License file appears to be corrupt: no licensed user." }, //$NON-NLS-1$ //$NON-NLS-2$
		{ "ssssssss", "License file appears to be corrupt: no version." }, //$NON-NLS-1$ //$NON-NLS-2$
		{ "sssssssss", "License version ({0}) not equivalent to software version ({1})." }, //$NON-NLS-1$ //$NON-NLS-2$
		{ "ssssssssss", "License file appears to be corrupt: no license key." }, //$NON-NLS-1$ //$NON-NLS-2$
		{ "sssssssssss", "License key appears to be corrupt." }, //$NON-NLS-1$ //$NON-NLS-2$
		{ "ssssssssssss", "License file appears to be corrupt: no product." }, //$NON-NLS-1$ //$NON-NLS-2$
		{ "unlimited", "\u7121\u5236\u9650" }, //$NON-NLS-1$ //$NON-NLS-2$
		{ "{0} was created with Clay version {1}.\nYour version of Clay is {2}.\nEditing this file with an older version of Clay may corrupt the file or cause data loss.\n\nCreate working copy before editing?", "{0} \u306f\u3001Clay \u30d0\u30fc\u30b8\u30e7\u30f3 {1} \u3067\u4f5c\u6210\u3055\u308c\u307e\u3057\u305f\u3002\n\u3042\u306a\u305f\u306e Clay \u306e\u30d0\u30fc\u30b8\u30e7\u30f3\u306f {2} \u3067\u3059\u3002\n\u3053\u306e\u30d5\u30a1\u30a4\u30eb\u3092 Clay \u306e\u53e4\u3044\u30d0\u30fc\u30b8\u30e7\u30f3\u3067\u7de8\u96c6\u3059\u308b\u3068\u3001\u30d5\u30a1\u30a4\u30eb\u304c\u4e0d\u6b63\u306b\u306a\u308b\u3001\u307e\u305f\u306f\u30c7\u30fc\u30bf\u3092\u5931\u3046\u53ef\u80fd\u6027\u304c\u3042\u308a\u307e\u3059\u3002\n\n\u7de8\u96c6\u3059\u308b\u524d\u306b\u4f5c\u696d\u7528\u30b3\u30d4\u30fc\u4f5c\u6210\u3057\u307e\u3059\u304b\uff1f" }, //$NON-NLS-1$ //$NON-NLS-2$
		{ "width", "\u5e45" }, //$NON-NLS-1$ //$NON-NLS-2$
		{ "Missing Schema name", "\u30b9\u30ad\u30fc\u30de\u306e\u540d\u524d\u304c\u672a\u5165\u529b\u3067\u3059" },//$NON-NLS-1$ //$NON-NLS-2$
		{ "Name is mandatory for schema on row {0}", "{0}\u884c\u76ee\u306e\u30b9\u30ad\u30fc\u30de\u306b\u540d\u524d\u3092\u5165\u529b\u3057\u3066\u304f\u3060\u3055\u3044" },//$NON-NLS-1$ //$NON-NLS-2$
		{ "Every database, schema, table, column, foreign key, etc., must have a name. This name is used in the DDL (SQL CREATE statement) to create the object. Names must be unique within their parent, eg. two columns in the same table cannot have the same name, two schemas in the same database cannot have the same name, etc.", "\u3042\u3089\u3086\u308b\u30c7\u30fc\u30bf\u30d9\u30fc\u30b9\u3001\u30b9\u30ad\u30fc\u30de\u3001\u30c6\u30fc\u30d6\u30eb\u3001\u30ab\u30e9\u30e0\u3001\u5916\u90e8\u30ad\u30fc\u306a\u3069\u306b\u306f\u3001\u540d\u524d\u304c\u306a\u3051\u308c\u3070\u306a\u308a\u307e\u305b\u3093\u3002 \u3053\u306e\u540d\u524d\u306f\u3001\u30aa\u30d6\u30b8\u30a7\u30af\u30c8\u3092\u4f5c\u6210\u3059\u308b\u306e\u306bDDL(SQL CREATE\u6587)\u3067\u4f7f\u7528\u3055\u308c\u307e\u3059\u3002 \u540d\u524d\u306f\u305d\u308c\u305e\u308c\u306e\u89aa\u30aa\u30d6\u30b8\u30a7\u30af\u30c8\u306e\u4e2d\u3067\u30e6\u30cb\u30fc\u30af\u3067\u3042\u308b\u5fc5\u8981\u304c\u3042\u308a\u307e\u3059\u3002\u4f8b\u3048\u3070\u3001\u540c\u3058\u30c6\u30fc\u30d6\u30eb\u306e2\u3064\u306e\u30ab\u30e9\u30e0\u306f\u540c\u3058\u540d\u524d\u3092\u6301\u3064\u3053\u3068\u304c\u3067\u304d\u307e\u305b\u3093\u3002\u307e\u305f\u3001\u540c\u3058\u30c7\u30fc\u30bf\u30d9\u30fc\u30b9\u306e2\u3064\u306e\u30b9\u30ad\u30fc\u30de\u306f\u540c\u3058\u540d\u524d\u3092\u6301\u3064\u3053\u3068\u304c\u3067\u304d\u307e\u305b\u3093\u3002" },//$NON-NLS-1$ //$NON-NLS-2$
		{ "Input incomplete", "\u5165\u529b\u304c\u672a\u5b8c\u4e86\u3067\u3059" },//$NON-NLS-1$ //$NON-NLS-2$
		{ "Please input a name.", "\u540d\u524d\u3092\u5165\u529b\u3057\u3066\u304f\u3060\u3055\u3044" },//$NON-NLS-1$ //$NON-NLS-2$
		{ "Appearance", "\u5916\u89b3" },//$NON-NLS-1$ //$NON-NLS-2$
		{ "&Physical View", "\u7269\u7406\u30d3\u30e5\u30fc\uff08&P\uff09" },//$NON-NLS-1$ //$NON-NLS-2$
		{ "&Logical View", "\u8ad6\u7406\u30d3\u30e5\u30fc\uff08&L\uff09" },//$NON-NLS-1$ //$NON-NLS-2$
		{ "Notation", "\u8868\u8a18\u6cd5" },//$NON-NLS-1$ //$NON-NLS-2$
		{ "&UML", "&UML" },//$NON-NLS-1$ //$NON-NLS-2$
		{ "&Information Engineering", "&Information Engineering" },//$NON-NLS-1$ //$NON-NLS-2$
		{ "Table Figures", "\u30c6\u30fc\u30d6\u30eb\u306e\u5f62\u72b6" },//$NON-NLS-1$ //$NON-NLS-2$
		{ "Data Type/Domain", "\u5217\u306e\u7269\u7406\u578b/\u30e6\u30fc\u30b6\u5b9a\u7fa9\u578b" },//$NON-NLS-1$ //$NON-NLS-2$
		{ "Show D&omain If Exists", "\u30e6\u30fc\u30b6\u5b9a\u7fa9\u578b\u304c\u3042\u308c\u3070\u3001\u30e6\u30fc\u30b6\u5b9a\u7fa9\u578b\u3092\u8868\u793a\uff08&O\uff09" },//$NON-NLS-1$ //$NON-NLS-2$
		{ "Show Data &Type", "\u7269\u7406\u578b\u3092\u8868\u793a\uff08&T\uff09" },//$NON-NLS-1$ //$NON-NLS-2$
		{ "Hide Domain/Data T&ype", "\u8868\u793a\u3057\u306a\u3044(&Y)" },//$NON-NLS-1$ //$NON-NLS-2$
		{ "Show &Key Indicator", "\u30ad\u30fc\u7a2e\u5225\u3092\u8868\u793a\u3059\u308b (&K)" },//$NON-NLS-1$ //$NON-NLS-2$
		{ "Show &Nullable Indicator", "NULL\u3092\u8a31\u53ef\u3059\u308b\u304b\u5426\u304b\u3092\u8868\u793a\u3059\u308b\uff08&N\uff09" },//$NON-NLS-1$ //$NON-NLS-2$
		{ "Show Key &Columns Only", "\u4e3b\u30ad\u30fc\u5217\u306e\u307f\u3092\u8868\u793a\u3059\u308b\uff08&C\uff09" },//$NON-NLS-1$ //$NON-NLS-2$
		{ "&Hide All Columns", "\u5168\u3066\u306e\u5217\u3092\u8868\u793a\u3057\u306a\u3044\uff08&H\uff09" },//$NON-NLS-1$ //$NON-NLS-2$
		{ "References", "\u53c2\u7167" },//$NON-NLS-1$ //$NON-NLS-2$
		{ "Show &Foreign Key Name", "\u5916\u90e8\u30ad\u30fc\u306e\u540d\u524d\u3092\u8868\u793a\u3059\u308b\uff08&F\uff09" },//$NON-NLS-1$ //$NON-NLS-2$
		{ "Show Foreign Key &Join", "\u5916\u90e8\u30ad\u30fc\u306e\u7d50\u5408\u5217\u3092\u8868\u793a\u3059\u308b\uff08&J\uff09" },//$NON-NLS-1$ //$NON-NLS-2$
		{ "Show Entity &Role", "\u30a8\u30f3\u30c6\u30a3\u30c6\u30a3\u30ed\u30fc\u30eb\u3092\u8868\u793a\u3059\u308b\uff08&R\uff09" },//$NON-NLS-1$ //$NON-NLS-2$
		{ "Show &Multiplicity", "\u591a\u91cd\u5ea6\u3092\u8868\u793a\u3059\u308b\uff08&M\uff09" },//$NON-NLS-1$ //$NON-NLS-2$
		{ "&Foreign Key", "\u5916\u90e8\u30ad\u30fc\uff08&F\uff09" },//$NON-NLS-1$ //$NON-NLS-2$
		{ "&Decorations", "\u4fee\u98fe\uff08&D\uff09" },//$NON-NLS-1$ //$NON-NLS-2$
		{ "Reference Source (Child Table)", "\u53c2\u7167\u5143(\u5b50\u30c6\u30fc\u30d6\u30eb)" },//$NON-NLS-1$ //$NON-NLS-2$
		{ "Multiplicity", "\u591a\u91cd\u5ea6" },//$NON-NLS-1$ //$NON-NLS-2$
		{ "Zero or One (0..1)", "0 \u307e\u305f\u306f 1 (0..1)" },//$NON-NLS-1$ //$NON-NLS-2$
		{ "Zero or More (0..*)", "0 \u304b\u305d\u308c\u4ee5\u4e0a (0..*)" },//$NON-NLS-1$ //$NON-NLS-2$
		{ "Only One (1..1)", "\u5e38\u306b 1 (1..1)" },//$NON-NLS-1$ //$NON-NLS-2$
		{ "One or More (1..*)", "1 \u304b\u305d\u308c\u4ee5\u4e0a (1..*)" },//$NON-NLS-1$ //$NON-NLS-2$
		{ "Specified Range: ", "\u7279\u5b9a\u306e\u7bc4\u56f2\u5185 :" },//$NON-NLS-1$ //$NON-NLS-2$
		{ "from", "from" },//$NON-NLS-1$ //$NON-NLS-2$
		{ "to", "to" },//$NON-NLS-1$ //$NON-NLS-2$
		{ "Diagram Only!\n\n ", "\u30e2\u30c7\u30eb\u4e0a\u3060\u3051\u306e\u8868\u793a\u3067\u3059!\n\n " },//$NON-NLS-1$ //$NON-NLS-2$
		{ "Using a non-default multiplicity\nwill not affect the\ngenerated DDL code.", "\u6a19\u6e96\u4ee5\u5916\u306e\u591a\u91cd\u5ea6\u3092\u9078\u629e\u3057\u305f\u5834\u5408\u3001\n\u751f\u6210\u3055\u308c\u308bDDL\u306b\u306f\u53cd\u6620\u3055\u308c\u307e\u305b\u3093\u3002" },//$NON-NLS-1$ //$NON-NLS-2$
		{ "This is the default.", "\u6a19\u6e96\u306e\u8a2d\u5b9a\u3067\u3059\u3002" },//$NON-NLS-1$ //$NON-NLS-2$
		{ "Source Entity Role", "\u53c2\u7167\u5143\u30a8\u30f3\u30c6\u30a3\u30c6\u30a3\u306e\u30ed\u30fc\u30eb" },//$NON-NLS-1$ //$NON-NLS-2$
		{ "Reference Target (Parent Key)", "\u53c2\u7167\u5148 (\u89aa\u30ad\u30fc)" },//$NON-NLS-1$ //$NON-NLS-2$
		{ "Target Entity Role", "\u53c2\u7167\u5148\u30a8\u30f3\u30c6\u30a3\u30c6\u30a3\u306e\u30ed\u30fc\u30eb" },//$NON-NLS-1$ //$NON-NLS-2$
	};

}
