/*
 * Forwards each HTTPActionEventResult call to the result given at construction, so a subclass can
 * override only the calls it changes while inheriting the rest.
 */
package jp.co.eldeto.foundation.service.client.application;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;

public class HTTPActionEventResultWrapper implements HTTPActionEventResult {
	private HTTPActionEventResult parentHTTPActionEventResult = null;
	
	public HTTPActionEventResultWrapper(final HTTPActionEventResult parent) {
		parentHTTPActionEventResult = parent;
	}
	
	public HttpURLConnection getConnection() {
		return getParent().getConnection();
	}
	
	public int getResponseCode() throws IOException {
		return getParent().getResponseCode();
	}
	
	public String getResponseMessage() throws IOException {
		return getParent().getResponseMessage();
	}
	
	public InputStream getInputStream() throws IOException {
		return getParent().getInputStream();
	}
	
	public boolean isError() {
		return getParent().isError();
	}
	
	/**
	 * Subclasses reach the wrapped result through this, for calls they override but still need to
	 * forward.
	 */
	protected HTTPActionEventResult getParent() {
		return parentHTTPActionEventResult;
	}
}
