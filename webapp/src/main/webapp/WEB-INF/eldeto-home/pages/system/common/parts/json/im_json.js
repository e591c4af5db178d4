// The marshaller page of JsspRpcServlet (its default page-path system/common/parts/json/im_json): imJsonUnmarshall turns
// the JSON text of an RPC request's body into the arguments of the called function (an array: one argument per element),
// imJsonMarshall the function's return value into the JSON text of the answer.
function imJsonUnmarshall(json) {
	return json == "" ? [] : JSON.parse(json);
}

function imJsonMarshall(value) {
	var json = JSON.stringify(value);
	return json === undefined ? "null" : json;
}
