// The page sample/rpc: its function add is called through JsspRpcServlet (<signed query>.jssprpc?im_func=add, the
// arguments and the answer in JSON through the marshaller page system/common/parts/json/im_json). Its view gives the
// signed query of this page (the script API object URL), drawn by the tag type sampleRpcQuery that the script defines.
Imart.defineType("sampleRpcQuery", function (oAttr, oInput) {
	return new URL("sample/rpc").location();
});

function add(a, b) {
	return { sum: a + b };
}
