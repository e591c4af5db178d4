// The page sample/contents: its init reads the workflow engine's contents (table imw_m_contents of 004's schema) through
// the script API object DatabaseManager on the system data source "default" (conf/data-source.xml); a database error is
// a script error (answered 500). Its view lists them, drawn by the tag type sampleContents that the script defines.
var contents;

function init(request) {
	contents = DatabaseManager.select("SELECT contents_id, contents_name FROM imw_m_contents ORDER BY contents_id", 0, "default");
	if (contents.error) {
		throw new Error(contents.errorMessage);
	}
}

Imart.defineType("sampleContents", function (oAttr, oInput) {
	var items = "";
	for (var i = 0; i < contents.data.length; i++) {
		items += "<li>" + contents.data[i].contents_id + ": " + contents.data[i].contents_name + "</li>";
	}
	return items;
});
