/*
 * Turns a page path into a URL string (IMQuery builds a query from it, then the presentation
 * suffix is appended) and resolves that string against a base URL. The one-argument createURL
 * takes the current request URL as its base and then hands off to the two-argument form. Request
 * and response are fixed at construction.
 */
package jp.co.eldeto.jssp.net;

import java.net.MalformedURLException;
import java.net.URL;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import jp.co.eldeto.system.session.IMQuery;
import jp.co.eldeto.system.session.web.context.PresentationPagePropertyHandler;

public class GenericURLBuilder {

	private HttpServletRequest request;
	private HttpServletResponse response;
	
	/**
	 * Null checks happen here, so later calls can rely on both servlet objects existing.
	 */
	public GenericURLBuilder(HttpServletRequest p_req, HttpServletResponse p_res) {
		super();
		if (p_req == null){
			throw new NullPointerException("request is null");
		} else if (p_res == null) {
			throw new NullPointerException("response is null");
		}
		request = p_req;
		response = p_res;
	}
	
	protected HttpServletRequest getRequest(){
		return this.request;
	}
	
	protected HttpServletResponse getResponse(){
		return this.response;
	}
	
	public URL createURL(String p_url_filepath) throws MalformedURLException {
		// The full request URL, as given by the servlet container, becomes the base for
		// java.net.URL resolution.
		String contextURL = this.request.getRequestURL().toString();
		return createURL(new URL(contextURL), p_url_filepath);
	}
	
	public URL createURL(URL p_url, String p_url_filepath) throws MalformedURLException {
		return new URL(p_url, this.createFilePath(p_url_filepath));
	}
	
	public String createFilePath(String p_url_filepath) {
		final PresentationPagePropertyHandler ppph =
			PresentationPagePropertyHandler.instance();
		
		IMQuery imQuery = new IMQuery();
		imQuery.setNextPage(p_url_filepath);
		
		// The suffix is appended after the generated query text, not inserted inside it.
		return new StringBuffer()
			.append(imQuery.createQueryParameter())
			.append(ppph.getURLSuffix()).toString();
	}

}
