// The script of the page sample/unicode: its init calls the script API object Unicode, which ApplicationRuntimeService
// defines on every page's scope from conf/system-install.xml (undefined there: a script error, answered 500).
function init(request) {
	if (Unicode.from("\u00e3\u0081\u0082", "UTF-8") != "\u3042") {
		throw new Error("not converted");
	}
}
