/*
 * Gives a frame page JSP its request data: init copies the next application and service ids, the
 * HTTP method and an enctype string from the request into fields that the getters return.
 * getMockupTransitionDiv finds a mockup transition XML on the class path, picks the service entry
 * matching the stored next service id and renders a hidden div of links to its next pages,
 * returning an empty string otherwise. init must run first, since that method reads the service id
 * field.
 */
package jp.co.eldeto.product.eb.jsp;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.Serializable;
import java.net.URL;

import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import jp.co.eldeto.framework.base.web.bean.HelperBean;
import jp.co.eldeto.framework.base.web.bean.HelperBeanException;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;
import org.w3c.dom.ls.DOMImplementationLS;
import org.w3c.dom.ls.LSInput;
import org.w3c.dom.ls.LSParser;

public class FramePageHelperBean extends HelperBean implements Serializable{
	private static final long serialVersionUID = 1L;
	private static final String EMPTY_STRING = "";

	private String nextPageApplicationId;
	private String nextPageServiceId;
	private String httpMethod;
	private String formEnctype;

	public FramePageHelperBean() throws HelperBeanException {
		super();
	}

	/**
	 * このヘルパーの初期化メソッドです。<br>
	 * @throws HelperBeanException
	 */
	public void init() throws HelperBeanException {
		nextPageApplicationId = (String) getRequest().getAttribute("nextPageApplicationId");
		nextPageServiceId = (String) getRequest().getAttribute("nextPageServiceId");
		this.httpMethod = getRequest().getMethod();
		
		// Without a request content type the field holds the bare default media type; otherwise it
		// holds a whole escaped attribute, for example enctype="multipart/form-data".
		formEnctype = getRequest().getContentType() == null ? "application/x-www-form-urlencoded" : new StringBuilder("enctype=\"").append(escapeHtmlAttribute(getRequest().getContentType())).append("\"").toString();
	}

	/**
	 * Escapes the five HTML-special characters so a value can sit inside a quoted attribute.
	 * Example: a"b becomes a&quot;b.
	 */
	private static String escapeHtmlAttribute(String value) {
		StringBuilder sb = new StringBuilder(value.length());
		for (int i = 0; i < value.length(); i++) {
			char c = value.charAt(i);
			switch (c) {
			case '&': sb.append("&amp;"); break;
			case '<': sb.append("&lt;"); break;
			case '>': sb.append("&gt;"); break;
			case '"': sb.append("&quot;"); break;
			// The apostrophe uses a numeric reference so single-quoted attributes are covered too.
			case '\'': sb.append("&#39;"); break;
			default: sb.append(c);
			}
		}
		return sb.toString();
	}

	public String getNextPageApplicationId() {
		return nextPageApplicationId;
	}

	public String getNextPageServiceId() {
		return nextPageServiceId;
	}

	public String getHttpMethod() {
		return this.httpMethod;
	}
	
	public String getFormEnctype() {
		return formEnctype;
	}

	/**
	 * モックアップの遷移定義ファイルから、遷移先選択用のdiv要素を生成します。<br>
	 * 定義が見つからない場合は空文字を返します。
	 */
	public String getMockupTransitionDiv() {

		// Read from the request attribute at call time rather than from the field; dots become
		// slashes, so a.b.c resolves to a/b/c/mockup/mockup-page-transition.xml.
		String producerId = (String) this.getRequest().getAttribute("nextPageApplicationId");
		URL url = this.getClass().getClassLoader().getResource(new StringBuilder(producerId.replaceAll("\\.", "/")).append("/mockup/mockup-page-transition.xml").toString());
		if (url == null) {
			return EMPTY_STRING;
		}

		// The URL's file part is treated as a file system path, so only resources that are plain
		// files on disk pass the exists check.
		String transitionFilePath = url.getFile();
		File transitionFile = new File(transitionFilePath);
		if (!transitionFile.exists()) {
			return EMPTY_STRING;
		}

		StringBuffer buffer = new StringBuffer("<div id=\"im_mockup_im_mockup_menu_form\" style=\"display:none\">\n");
		buffer.append("\t<p><span style=\"padding: 10px; text-align: left; font-size: 17px; color: #64355A;\">\n");
		buffer.append("\t\t<label>遷移先を選択してください。</label></span>\n");
		buffer.append("\t</p>\n");
		FileInputStream stream = null;
		try {
			stream = new FileInputStream(transitionFile);
			DOMImplementationLS domImpLS = (DOMImplementationLS) DocumentBuilderFactory.newInstance().newDocumentBuilder().getDOMImplementation();
			LSInput input = domImpLS.createLSInput();
			input.setByteStream(stream);
			LSParser parser = domImpLS.createLSParser(DOMImplementationLS.MODE_SYNCHRONOUS, null);
			Document doc = parser.parse(input);
			Element rootElement = (Element) doc.getElementsByTagName("mockup-page-transition").item(0);
			NodeList serviceNodeList = rootElement.getElementsByTagName("service");
			for (int i = 0; i < serviceNodeList.getLength(); i++) {
				Element serviceElement = (Element)serviceNodeList.item(i);
				if (serviceElement.hasAttribute("id")) {
					// The first service whose id equals the stored next service id decides the
					// result; later services are not examined.
					if (serviceElement.getAttributeNode("id").getNodeValue().equals(this.getNextPageServiceId())) {

						NodeList nextPageNodes = serviceElement.getElementsByTagName("next-page");
						for (int index = 0; index < nextPageNodes.getLength(); index++) {
							Element nextPageElement = (Element)nextPageNodes.item(index);
							// Each next-page yields one link from its first page-key and page-name
							// descendants: the key becomes the submit script argument, the name
							// the visible label.
							Element pageKeyElement = (Element)nextPageElement.getElementsByTagName("page-key").item(0);
							Element pageNameElement = (Element)nextPageElement.getElementsByTagName("page-name").item(0);
							// One incomplete next-page discards the whole div, including links
							// already appended, and returns the empty string.
							if (pageKeyElement == null || pageNameElement == null ) {
								return EMPTY_STRING;
							}
							buffer.append("\t<a href=\"javascript:onsubmitIMForm4MockupTransition4FramePage('im_mockup_menu_form', '");
							buffer.append(pageKeyElement.getTextContent()).append("')\">\n");
							buffer.append("\t\t<span style=\"font-size:13px\">").append(pageNameElement.getTextContent()).append("</span>\n");
							buffer.append("\t</a><br/>\n");
						}
						// A matched service with no next-page elements still returns the
						// header-only div.
						buffer.append("</div>");
						return buffer.toString();
					}
				}
			}

		} catch (FileNotFoundException | ParserConfigurationException e) {
			e.printStackTrace();
		} finally {
			// The stream is closed on every exit, including the early returns inside the loop.
			try {
				if (stream != null) {
					stream.close();
				}
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
		return EMPTY_STRING;
	}
}
