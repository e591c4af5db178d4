// The page system/security/common/page_requester, to which SecureRedirector forwards a request (after a login, a
// logout, a menu choice): it sends the browser on to the page of the request attribute im_redirect_page, by the method of
// im_redirect_page_method, with the properties of im_redirect_page_args as its fields, through a form that submits
// itself. The form is the markup of the tag type imPageRequester, which the script defines when it is loaded (as
// ApplicationRuntimeService does for a jssp-tag/tag-script of conf/system-install.xml, which can't name it: that service
// starts before the resource service that reads page scripts).
Imart.defineType("imPageRequester", imPageRequester);

function imPageRequester(oAttr, oInput) {
	var request = Packages.jp.co.eldeto.common.aid.jsdk.javax.servlet.http.HTTPContextManager.getInstance().getCurrentContext().getRequest();
	var html = '<form name="im_page_requester" method="' + escapeAttribute(request.getAttribute("im_redirect_page_method"))
		+ '" action="' + escapeAttribute(request.getAttribute("im_redirect_page")) + '">';
	var args = request.getAttribute("im_redirect_page_args");
	if (args != null) {
		var ids = args.getIds();
		for (var i = 0; i < ids.length; i++) {
			html += '<input type="hidden" name="' + escapeAttribute(ids[i]) + '" value="' + escapeAttribute(args.get(String(ids[i]), args)) + '"/>';
		}
	}
	return html + '<noscript><input type="submit"/></noscript></form>';
}

function escapeAttribute(value) {
	return String(value).replace(/&/g, "&amp;").replace(/</g, "&lt;").replace(/>/g, "&gt;").replace(/"/g, "&quot;");
}
