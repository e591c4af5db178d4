// The script of the page sample/hello: its init runs (with the request parameters as properties) before the page's HTML is sent.
var name;
function init(request) {
	name = request.name;
}
