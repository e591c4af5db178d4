/*
 * Base of every event handler: subclasses supply an event name and a parameter map, and execute
 * turns them into one form-encoded POST to the given URL. The public execute overloads narrow a
 * String to a URL and a URL to an HttpURLConnection before the private one writes the body and
 * returns a result built on the connection. The request parameters are read before any bytes are
 * written, and the character encoding set here is used for every URL-encoding step.
 */
package jp.co.eldeto.foundation.service.client.application;

import java.io.BufferedOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.InetAddress;
import java.net.MalformedURLException;
import java.net.ProtocolException;
import java.net.URL;
import java.net.URLEncoder;
import java.net.UnknownHostException;
import java.util.Iterator;
import java.util.Map;
import java.util.Properties;
import java.util.Set;

import jp.co.eldeto.foundation.service.client.application.core.HTTPActionEventQueryBuilder;
import jp.co.eldeto.foundation.service.client.application.core.HTTPActionEventResultImpl;

public abstract class HTTPActionEventHandler {
	private static final String ID_EVENT_REQUEST_PROOF = "event-request-proof";
	
	private String			charEncodingName = "UTF-8";
	
	protected HTTPActionEventHandler() {
		super();
	}
	
	public abstract String getName();
	
	public abstract void setParameter(String name, String value);
	
	public abstract String getParameter(String name);
	
	public abstract boolean hasParameter(String name);
	
	public abstract Set getParameterKeySet();
	
	public abstract void removeParameter(final String name);
	
	public abstract Properties getParameterMap();

	protected abstract Properties getEventRequestParameterMap() throws HTTPActionEventHandlerParameterException;
	
	public String getCharacterEncoding() {
		return charEncodingName;
	}
	
	/**
	 * Only null and empty names are rejected here; a name the platform does not support surfaces
	 * later, when URLEncoder.encode throws UnsupportedEncodingException during execute.
	 */
	public void setCharacterEncoding(String enc) throws UnsupportedEncodingException {
		if(enc != null) {
			if(enc.length() > 0) {
				charEncodingName = enc;
			} else {
				throw(new UnsupportedEncodingException("Empty string enc parameter"));
			}
		} else {
			throw(new UnsupportedEncodingException("Null string enc parameter"));
		}
	}
	
	public HTTPActionEventResult execute(String url) throws MalformedURLException, IOException, HTTPActionEventHandlerException {
		return execute(new URL(url));
	}
	
	public HTTPActionEventResult execute(URL url) throws IOException, HTTPActionEventHandlerException {
		HttpURLConnection	connection = (HttpURLConnection)url.openConnection();
		return execute(connection);
	}
	
	/**
	 * IOException and HTTPActionEventHandlerException, including its parameter subclass, pass
	 * through unchanged; any other Throwable, runtime exceptions and errors included, is wrapped
	 * with the event name.
	 */
	public HTTPActionEventResult execute(HttpURLConnection connection) throws IOException, HTTPActionEventHandlerException {
		try {
			return execute(connection, getName(), getEventRequestParameterMap());
		} catch(IOException ioe) {
			throw(ioe);
		} catch(HTTPActionEventHandlerException e) {
			throw(e);
		} catch(Throwable t) {
			throw(new HTTPActionEventHandlerException("HTTPActionEvent access error: name=" + getName(), t));
		}
	}
	
	private final HTTPActionEventResult execute(HttpURLConnection connection, String name, Properties params) throws UnknownHostException, ProtocolException, IOException {
		connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
		connection.setRequestProperty("User-Agent", getClass().getName());
		connection.setRequestProperty("Accept", "*/*");
		connection.setRequestMethod("POST");
		
		URL requestURL = connection.getURL();
		// getPort returns -1 when the URL has no explicit port, and the Host header then carries
		// the host alone.
		if(requestURL.getPort() == -1) {
			connection.setRequestProperty("Host", requestURL.getHost());
		} else {
			connection.setRequestProperty("Host", new StringBuffer().append(requestURL.getHost()).append(":").append(requestURL.getPort()).toString());
		}
		
		connection.setDoOutput(true);
		OutputStream		os  = connection.getOutputStream();
		BufferedOutputStream	out = new BufferedOutputStream(os, 8192);
		
		HTTPActionEventQueryBuilder	hb = new HTTPActionEventQueryBuilder();
		
		//-----------------------
		//	On write

		out.write(encodeParameter("event-name"));
		out.write('=');
		out.write(encodeParameter(name));
		out.write('&');
		
		out.write(encodeParameter("event-parameter-encoding"));
		out.write('=');
		out.write(encodeParameter(getCharacterEncoding()));
		
		out.write('&');
		out.write(encodeParameter("event-parameter"));
		out.write('=');
		// The parameter map is encoded by the query builder first and that result is URL-encoded
		// again, so it arrives as one form value.
		out.write(encodeParameter(hb.encodeParameter(params)));
		
		//-----------------------
		// IPアドレス送信
		InetAddress		localHost = InetAddress.getLocalHost();
		out.write('&');
		out.write(encodeParameter("CLIENT_LOCALHOST/ADDRESS"));
		out.write('=');
		out.write(encodeParameter(localHost.getHostAddress()));
		out.write('&');
		out.write(encodeParameter("CLIENT_LOCALHOST/NAME"));
		out.write('=');
		out.write(encodeParameter(localHost.getHostName()));
		
		//-----------------------
		// システムプロパティ送信
		Properties sysProp = System.getProperties();
		// Each system property becomes its own field, keyed with the CLIENT_SYSTEM_PROPERTY/
		// prefix.
		Iterator   iterator = sysProp.entrySet().iterator();
		while (iterator.hasNext()) {
			final Map.Entry entry = (Map.Entry) iterator.next();

			out.write('&');
			out.write(encodeParameter("CLIENT_SYSTEM_PROPERTY/" + entry.getKey()));
			out.write('=');
			out.write(encodeParameter((String) entry.getValue()));
		}

		//-----------------------
		// タイムスタンプ送信
		long	now = System.currentTimeMillis();
		out.write('&');
		out.write(encodeParameter("event-request-time"));
		out.write('=');
		out.write(encodeParameter(Long.toString(now)));
		
		
		//-----------------------
		// タイムスタンプとイベント名から作った検証値を送信
		int	proof = (Long.toString(now, 36).hashCode()) ^ name.hashCode();
		out.write('&');
		out.write(encodeParameter(ID_EVENT_REQUEST_PROOF));
		out.write('=');
		out.write(encodeParameter(Integer.toString(proof, 36)));
		
		// Closing the stream finishes the body; the returned result then works from the same
		// connection.
		out.flush();
		out.close();
		
		return new HTTPActionEventResultImpl(connection);
	}
	
	/**
	 * URL-encoded output is ASCII, so getBytes with the platform charset keeps it intact; a null
	 * string writes nothing, leaving an empty value.
	 */
	private byte[] encodeParameter(String s) throws UnsupportedEncodingException {
		if(s != null) {
			return URLEncoder.encode(s, getCharacterEncoding()).getBytes();
		} else {
			return new byte[0];
		}
	}
}
