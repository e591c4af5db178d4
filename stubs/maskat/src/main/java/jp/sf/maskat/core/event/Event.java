/*
 * Stand-in for the Maskat library (jp.sf.maskat), which no registry serves: only the members that
 * 027_maskat and 028_templatehtml call. Layout and event definitions are XML files whose elements
 * become these objects; attributes are kept by name and read through the getters.
 */
package jp.sf.maskat.core.event;

import jp.sf.maskat.core.AbstractMaskatElement;

public class Event extends AbstractMaskatElement {

	public Event() {
		super("event");
	}

	public String getId() {
		return getAttribute("id");
	}

	public String getType() {
		return getAttribute("type");
	}

	public String getRemoteUrl() {
		return getAttribute("remoteUrl");
	}

	public void setRemoteUrl(String remoteUrl) {
		setAttribute("remoteUrl", remoteUrl);
	}

	public Param getParam() {
		return getChildOf(Param.class);
	}

	public Result getResult() {
		return getChildOf(Result.class);
	}
}
