/*
 * Holds one error or failure message for the view, along with its comment, file path and line
 * number; each field starts as an empty string.
 */
package jp.co.melmelor.fw.producer.imscript.jsunittest.view.model;

public class FailuresObject {

	private String message	= "";
	private String commont	= "";
	private String path		= "";
	private String lineNo	= "";

	public String getCommont() {
		return commont;
	}
	public void setCommont(String commont) {
		this.commont = commont;
	}
	public String getMessage() {
		return message;
	}
	public void setMessage(String message) {
		this.message = message;
	}
	public String getPath() {
		return path;
	}
	public void setPath(String path) {
		this.path = path;
	}
	public String getLineNo() {
		return lineNo;
	}
	public void setLineNo(String lineNo) {
		this.lineNo = lineNo;
	}
	/**
	 * Gives "path : lineNo" only when both parts are non-empty: path "a.js" with line "12" gives
	 * "a.js : 12". Either part empty gives "". Both fields must be non-null, since equals is
	 * called on each.
	 */
	public String getPathLine(){
		if(lineNo.equals("") || path.equals("")){
			return "";
		}
		return path + " : " + lineNo;
	}

}
