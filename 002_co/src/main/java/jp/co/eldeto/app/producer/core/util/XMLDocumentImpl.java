/*
 * Wraps a W3C DOM Document with helpers to load, edit, query and serialize XML. An instance is
 * built from a file, a path, a stream or a string, or it wraps an existing or empty Document. The
 * file loader also records the declared encoding, which toString later uses. Editing goes through
 * the wrapped Document, and lookups walk child nodes along a slash-separated path matched either
 * by tag name or by a "name" attribute. Output goes through a Xerces XMLSerializer set up from the
 * instance's formatting fields, and parsers come from a factory configured anew for each parse.
 */
package jp.co.eldeto.app.producer.core.util;

import java.io.BufferedReader;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.StringReader;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.StringTokenizer;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import jp.co.eldeto.app.producer.core.exception.ApplicationProducerProductUnexpectedException;

import org.apache.xerces.dom.DocumentImpl;
import org.apache.xml.serialize.DOMSerializer;
import org.apache.xml.serialize.OutputFormat;
import org.apache.xml.serialize.XMLSerializer;
import org.w3c.dom.Attr;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.w3c.dom.Text;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;

public class XMLDocumentImpl {

	/**
	 * Every instance method reads this field, so it must be set by a constructor before any other
	 * call.
	 */
	private Document document = null;
	/**
	 * Formatting flags read by createFormat: isHeader keeps the XML declaration, and isComment
	 * keeps comments, which are off by default and so dropped on output. Within this class only
	 * the encoding field is ever reassigned, and only by load.
	 */
	private boolean isHeader = true;
	private boolean isComment = false;
	private boolean indenting = true;
	private boolean preserveSpace = false;
	/**
	 * Starts as UTF-8 and is replaced by load. Only toString uses it; writeToFile takes its own
	 * encoding argument.
	 */
	private String encoding = "UTF-8";
	private int indent = 2;

	public XMLDocumentImpl(File file) throws IOException, SAXException{
		this.load(file);
	}
	public XMLDocumentImpl(Document doc){
		this.document = doc;
	}
	public XMLDocumentImpl(String path) throws IOException, SAXException{
		this.load(new File(path));
	}
	/**
	 * Builder configuration failures become the unchecked application exception, while parse
	 * errors propagate as SAXException. The stream is not closed here.
	 */
	public XMLDocumentImpl(InputStream inputStream) throws IOException, SAXException{
		try {
			DocumentBuilder builder = this.getDocumentBuilder();
			this.document = builder.parse(inputStream);
		} catch (ParserConfigurationException e) {
			throw new ApplicationProducerProductUnexpectedException("パースに失敗しました。", e);
		}
	}

	/**
	 * The string is read as characters through a StringReader, so no byte-level encoding detection
	 * happens. For example, "<a/>" gives a document whose root is a.
	 */
	public synchronized static XMLDocumentImpl newDocument(String str) throws IOException, SAXException, ParserConfigurationException {
		Document document = getDocumentBuilder().parse(new InputSource(new StringReader(str)));
	    return new XMLDocumentImpl(document);
	}

	/**
	 * The new document has no root element; createRootElement adds one.
	 */
	public static XMLDocumentImpl newDocument() throws IOException, SAXException, ParserConfigurationException {
	    Document document =  getDocumentBuilder().newDocument();
	    return new XMLDocumentImpl(document);
	}

	/**
	 * Works in two passes: a plain text scan for the declared encoding, then a real parse of the
	 * file's bytes.
	 */
	private void load(File file) throws IOException, SAXException {

		this.document = null;

		FileReader fileReder =null;;
		BufferedReader reader =null;
		try {
			DocumentBuilder builder = this.getDocumentBuilder();
		    	fileReder = new FileReader(file);
		    	reader = new BufferedReader(fileReder);

			// Stops at the first line that contains both "<?" and encoding=". For example, <?xml
			// version="1.0" encoding="ISO-8859-1"?> sets encoding to ISO-8859-1. A "<?" line
			// without an encoding does not stop the scan.
			while (reader.ready()) {
				String line = reader.readLine();
				int index = line.indexOf("<?");
				if (index == -1){
					continue;
				}
				index = line.indexOf("encoding=\"");
				if (index == -1){
					continue;
				}
				line = line.substring(index+"encoding=\"".length());
				index = line.indexOf("\"");
				if (index != -1)
					this.encoding = line.substring(0, index);
				break;
			}

			// Parsing from a byte stream lets the parser detect the encoding itself, independently
			// of the text scan above.
			InputSource src = new InputSource(new FileInputStream(file));
			this.document = builder.parse(src);

			// When the parser yields a Xerces DocumentImpl, its non-empty encoding replaces the
			// scanned value.
			if(this.document instanceof DocumentImpl){
				String enc = ((DocumentImpl)this.document).getEncoding();
				if(enc != null && enc.length() > 0){
					this.encoding = enc;
				}
			}

		} catch (ParserConfigurationException e) {
			throw new IOException("xml Configuration Error!");
		}finally{
			if(reader != null)try{ reader.close(); }catch(IOException ignore){}
			if(fileReder != null)try{ fileReder.close(); }catch(IOException ignore){}
		}
	}

	public Document getDocument() {
		return this.document;
	}

	public Element createRootElement(String rootTagName){
		// Idempotent: an existing root is returned and the tag name is ignored.
		if(document.getDocumentElement() == null){
			Element root = document.createElement(rootTagName);
			document.appendChild(root);
			return root;
		}else{
			return document.getDocumentElement();
		}
	}

	public Node addNode(Node parentNode, String tagName){
		Element newFileNode = getDocument().createElement(tagName);

		// Passing the Document itself appends under its root element, because a Document holds
		// only one element child.
		if(parentNode instanceof Document){
			parentNode = ((Document) parentNode).getDocumentElement();
		}
		parentNode.appendChild(newFileNode);
		return newFileNode;
	}

	/**
	 * Behaves the same as setNodeAttr: it creates the attribute or overwrites its value, and
	 * returns null for a non-element node.
	 */
	public Node addAttr(Node thisNode, String name, String value) {
	    Attr attr = null;
	    if (thisNode instanceof Element) {
	      Element element = (Element) thisNode;
	      attr = element.getAttributeNode(name);
	      if (attr == null) {
	        attr = element.getOwnerDocument().createAttribute(name);
	        attr.setValue(value);
	        attr = element.setAttributeNode(attr);
	      } else {
	        attr.setValue(value);
	      }
	      return thisNode;
	    } else {
	      return null;
	    }
	  }

	public Node delNode(Node oldChild) {
	   // Returns the detached node, which can then be re-appended elsewhere.
	   return oldChild.getParentNode().removeChild(oldChild);
	}

	public Node setNodeAttr(Node thisNode, String name, String value) {
		Attr attr = null;
		if (thisNode instanceof Element) {
			Element element = (Element) thisNode;
			attr = element.getAttributeNode(name);
			if (attr == null) {
				attr = element.getOwnerDocument().createAttribute(name);
				attr.setValue(value);
				attr = element.setAttributeNode(attr);
			} else {
				attr.setValue(value);
			}
			return thisNode;
		}else{
			return null;
		}
	}
	/**
	 * A missing attribute is a no-op, and the node is still returned. Non-elements give null.
	 */
	public Node delNodeAttr(Node thisNode, String name) {
		Attr attr = null;
		if (thisNode instanceof Element) {
			Element element = (Element) thisNode;
			attr = element.getAttributeNode(name);
			if (attr != null) {
				element.removeAttributeNode(attr);
			}
			return thisNode;
		}else{
			return null;
		}
	}
	/**
	 * Names and values are paired by index, so values must be at least as long as names, or an
	 * ArrayIndexOutOfBoundsException is thrown. For example, names {"a","b"} with values {"1","2"}
	 * sets a=1 and b=2.
	 */
	public Node setNodeAttrs(Node thisNode, String[] attributeNames, String[] attributeValues) {
		int i=0;
		for(String attribute : attributeNames){
			setNodeAttr(thisNode, attribute, attributeValues[i++]);
		}
		return thisNode;
	}

	/**
	 * A non-element gives an empty map, never null. HashMap keeps no attribute order.
	 */
	public Map<String, String> getNodeAttributes(Node thisNode){
		Map<String, String> attributes = new HashMap<String, String>();
		if (thisNode instanceof Element) {
	        	NamedNodeMap map = thisNode.getAttributes();
	        	for(int i = 0; i < map.getLength(); i++){
	        		Attr item = ((Attr)map.item(i));
	        		attributes.put(item.getName(), item.getValue());
	        	}
	        	return attributes;
	      	}else{
			return attributes;
	      	}
	}

	/**
	 * Builds the whole attribute map on every call and returns null when the key is absent.
	 */
	public String getNodeAttributesByKey(Node thisNode, String key){
		Map<String, String> map = getNodeAttributes(thisNode);
		return map.get(key);
	}

	/**
	 * Returns the first Text child whose trimmed content is non-empty, itself trimmed, so
	 * indentation-only text is skipped. For example, <a>\n  hi \n</a> gives "hi". An Attr gives
	 * its raw value, and any other node type gives null.
	 */
	public String getValue(Node thisNode) {
		String value = null;
		if (thisNode instanceof Document || thisNode instanceof Element) {
		  if (thisNode.hasChildNodes()) {
	        	NodeList nlist = thisNode.getChildNodes();
	        	for (int i = 0; i < nlist.getLength(); i++) {
	          		Node cn = nlist.item(i);
		          	if (cn instanceof Text) {
		            		String nv = cn.getNodeValue().trim();
		            		if (nv.length() > 0) {
		              			value = nv;
		              			break;
		            		}
		          	}
	        	}
		  }
	    	} else if (thisNode instanceof Attr) {
		  Attr atr = (Attr) thisNode;
		  value = atr.getValue();
	    }
	return value;
	}

	/**
	 * Unlike getValue, this takes the first Text child even if it is only whitespace, and it
	 * creates no text when the node has none.
	 */
	public Node setNodeValue(Node thisNode, String value) {
		if (thisNode instanceof Document || thisNode instanceof Element) {
	        	if (thisNode.hasChildNodes()) {
		          NodeList nlist = thisNode.getChildNodes();
		          for (int i = 0; i < nlist.getLength(); i++) {
					Node cn = nlist.item(i);
					if (cn instanceof Text) {
			            	cn.setNodeValue(value);
			            	break;
					}
		          }
	        	}
	    	} else if (thisNode instanceof Attr) {
		  Attr atr = (Attr) thisNode;
		  atr.setNodeValue(value);
	    	}
	return thisNode;
	}

	/**
	 * Removes the same text node that getValue reads. For an Attr, nothing is removed.
	 */
	public void removeValue(Node thisNode) {
		Text text = null;
		if (thisNode instanceof Document || thisNode instanceof Element) {
	        	if (thisNode.hasChildNodes()) {
		          NodeList nlist = thisNode.getChildNodes();
		          for (int i = 0; i < nlist.getLength(); i++) {
					Node cn = nlist.item(i);
					if (cn instanceof Text) {
			            	String nv = cn.getNodeValue().trim();
						if (nv.length() > 0) {
							text = (Text)cn;
							break;
						}
					}
		          }
	        	}
	    	} else if (thisNode instanceof Attr) {
		  text = null;
	    	}

		if (text != null)
			thisNode.removeChild(text);
	}

	/**
	 * Returns attributes first, then the node itself when its only child is text, then its element
	 * children. For example, <a id="1"><b/></a> gives [id, b], and <a id="1">x</a> gives [id, a].
	 */
	public Node[] getChildNodes(Node thisNode) {
		List<Node> result = new ArrayList<Node>();
		NamedNodeMap alist = thisNode.getAttributes();
		if (alist != null && alist.getLength() > 0) {
			for (int i = 0; i < alist.getLength(); i++) {
				Node cn = alist.item(i);
				result.add(cn);
	        	}
	    	}
		if (thisNode.hasChildNodes()) {
		      NodeList nlist = thisNode.getChildNodes();
		      if (nlist.getLength() == 1 && nlist.item(0) instanceof Text)
		    		result.add(thisNode);
		      for (int i = 0; i < nlist.getLength(); i++) {
		        	Node cn = nlist.item(i);
		        	if (cn instanceof Element) {
		          		result.add(cn);
		        	}
		      }
		}

		return result.toArray(new Node[result.size()]);
	}

	/**
	 * Matches on getNodeName across everything getChildNodes returns, so attributes and the parent
	 * itself can match. For example, "a" on <a>x</a> returns a.
	 */
	public Node[] getChildNodeByName(Node parent, String nodeName) {
		List<Node> nodes = new ArrayList<Node>();
		Node[] childNodes = this.getChildNodes(parent);
		for(Node node : childNodes){
			if(node.getNodeName().equals(nodeName)) nodes.add(node);
		}
		return nodes.toArray(new Node[nodes.size()]);
	}

	/**
	 * importNode makes a deep copy owned by this document, so the source document is not changed.
	 * The parent must belong to this document.
	 */
	public void importNodes(Node otherNode, Node parent) {
	    //otherNodeをこのドキュメントにインポートして、新しいNodeを取得する。
	    Node importNode = document.importNode(otherNode, true);
	    parent.appendChild(importNode);
	}

	/**
	 * Passes a null encoding, so output is UTF-8 rather than the encoding found by load. Failing
	 * to open the file returns false.
	 */
	public boolean writeToFile(File file) {
		try {
			return writeToFile(new FileOutputStream(file), null);
		} catch (IOException e) {
			return false;
		}
	}

	public boolean writeToFile(File file, String enc) {
		try {
			return writeToFile(new FileOutputStream(file), enc);
		} catch (IOException e) {
			return false;
		}
	}

	/**
	 * The stream is closed in finally whether or not serialization succeeds. An IOException gives
	 * false.
	 */
	private boolean writeToFile(OutputStream stream, String enc){
		boolean result = true;
		OutputFormat format = createFormat(enc);

		try {
			DOMSerializer writer = new XMLSerializer(stream, format).asDOMSerializer();
			writer.serialize(document);
			stream.flush();
		} catch (IOException e) {
			result =false;
		} finally {
			try{ stream.close();}catch(Exception ignore){}
		}
		return result;
	}

	/**
	 * A null or empty encoding falls back to UTF-8. A line width of 1000 means lines wrap only
	 * beyond 1000 characters.
	 */
	private OutputFormat createFormat(String enc){
		if (enc == null || enc.length() == 0)
		  enc = "UTF-8";

		OutputFormat format = new OutputFormat(document);
		format.setEncoding(enc);
		format.setIndenting(indenting);
		format.setIndent(indent);
		format.setPreserveSpace(preserveSpace);
		format.setOmitXMLDeclaration(!isHeader);
		format.setOmitComments(!isComment);
		format.setLineWidth(1000);
		return format;
	}

	/**
	 * The path is a chain of "name" attribute values. For example, "x/y" finds the element child
	 * with name="x" and then its element child with name="y".
	 */
	public Node getFirstNodeByName(String path) {
		List<String> pathArray = parseTags(path);

		return lookupName(pathArray, this.getDocument());
	}

	private Node lookupName(List<String> tags, Node thisNode) {
		Node res = null;
		if (thisNode == null || tags.size() == 0)
			return res;
		String tag = tags.iterator().next();
		// Consumes the path from the front: remove(tag) drops the first equal entry, which is the
		// one just read. An empty path gives null.
		tags.remove(tag);

		if (thisNode instanceof Document || thisNode instanceof Element) {
			if (thisNode.hasChildNodes()) {
		        	NodeList nlist = thisNode.getChildNodes();
		        	for (int i = 0; i < nlist.getLength(); i++) {
		          		if (nlist.item(i) instanceof Element) {
	      	    				// Every element child scanned before a match must carry a name
	      	    				// attribute for getNamedItem to return a node.
	      	    				String nameValue =  nlist.item(i).getAttributes().getNamedItem("name").getNodeValue();
			    			if (tag.equals(nameValue)) {
			      				res = nlist.item(i);
			      				// Only the first matching sibling is searched. If a deeper segment
			      				// fails, the result is null rather than the partial match.
			      				if (tags.size() > 0)
			        				res = lookupName(tags, res);
			      				break;
			    			}
		          		}
		        	}
		  	}
	    	}
		return res;
	}

	public Node getFirstNodeByPath(String path) {
		List<String> pathArray = parseTags(path);

		// The search starts at the Document, so the first path segment must name the root element.
		// For example, "Root/Folder/File" requires the root to be Root.
		return lookup(pathArray, this.getDocument());
	}

	private Node lookup(List<String> tags, Node thisNode) {
		Node res = null;
		if (thisNode == null || tags.size() == 0)
			return res;
		String tag = tags.iterator().next();
		tags.remove(tag);

		if (thisNode instanceof Document || thisNode instanceof Element) {
		  	if (thisNode.hasChildNodes()) {
		        	NodeList nlist = thisNode.getChildNodes();
		        	for (int i = 0; i < nlist.getLength(); i++) {
		          		// This compares tag names of every child node, not only elements, and
		          		// stops at the first match without trying same-named siblings.
		          		if (tag.equals(nlist.item(i).getNodeName())) {
			      			res = nlist.item(i);
			      			if (tags.size() > 0)
			        			res = lookup(tags, res);
			      			break;
		          		}
		        	}
		  	}
	    	}
		return res;
	}

	private List<String> parseTags(String tags) {
		List<String> v = new ArrayList<String>();
		if (tags != null) {
			// StringTokenizer drops empty tokens, so "/Root//a/" gives [Root, a]. A null path
			// gives an empty list.
			StringTokenizer st = new StringTokenizer(tags, "/");
			while (st.hasMoreTokens())
				v.add(st.nextToken());
		}
		return v;
	}

	@Override
	public String toString() {
		try{
			// Serializes with the loaded encoding and decodes with the same one, then re-reads
			// line by line. Each line is trimmed and ends with "\n", so indentation disappears.
			InputStream is = getInputStream(encoding);
			BufferedReader br = new BufferedReader(new InputStreamReader(is, encoding));

			StringBuffer sb = new StringBuffer("");

			String lineData;
			while ((lineData=br.readLine())!=null) {
				sb.append(lineData.trim()+"\n");
			}
			return sb.toString();
		}catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	}

	private InputStream getInputStream(String enc) {
		ByteArrayOutputStream abos = new ByteArrayOutputStream();
		OutputFormat format = createFormat(enc);
		try {
			DOMSerializer writer = new XMLSerializer(abos, format).asDOMSerializer();
			writer.serialize(document);
			return new ByteArrayInputStream(abos.toByteArray());
       	} catch(IOException err) {
       }
       // A serialization error yields an empty stream, so toString then returns an empty string.
       return new ByteArrayInputStream(new byte[0]);
	}

	private static DocumentBuilderFactory getDocumentBuilderFactory(){
	    DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
	    // 外部エンティティ・外部DTDを読み込まない
	    try {
	        // An unsupported feature throws, and that skips the remaining setFeature calls in this
	        // try; the factory is still returned.
	        factory.setFeature("http://xml.org/sax/features/external-general-entities", false);
	        factory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
	        factory.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
	    } catch (ParserConfigurationException ignore) {
	    }
	    factory.setXIncludeAware(false);
	    return factory;
	}

	/**
	 * A fresh factory and builder are made for each call, so no parser is shared between parses.
	 */
	private static DocumentBuilder getDocumentBuilder() throws ParserConfigurationException{
	    return getDocumentBuilderFactory().newDocumentBuilder();
	}

	/**
	 * Manual exercise of the API: add a node, set and delete an attribute, import a node from a
	 * second copy of the file, delete the node, and write the result.
	 */
	public static void main(String[] args) throws  Exception {
		String path = "D:/ebuilder70/eclipse/runtime-EclipseApplication/component_perference.xml";
		XMLDocumentImpl docImpl = new XMLDocumentImpl(path);
		Document document = docImpl.getDocument();
		Node rootElement = document;
		docImpl.addNode(rootElement, "testNode");
		System.out.println("1_______________"+docImpl);
		// addNode put testNode under the root element, so this path finds it only when the root is
		// named Root.
		Node testNode = docImpl.getFirstNodeByPath("Root/testNode");
		docImpl.setNodeAttrs(testNode, new String[]{"attri"}, new String[]{"value1"});

		docImpl.getNodeAttributes(testNode);

		System.out.println("2_______________"+docImpl);
		docImpl.delNodeAttr(testNode, "attri");
		XMLDocumentImpl doc2 = new XMLDocumentImpl(path);

		Node copyNode = doc2.getFirstNodeByPath("Root/Folder/File");
		docImpl.importNodes(copyNode, testNode);

		System.out.println("3_______________"+docImpl);

		System.out.println(docImpl);
		docImpl.delNode(testNode);
		System.out.println(docImpl);
		docImpl.getDocument().setXmlStandalone(true);
		docImpl.getDocument().setXmlVersion("1.0");
		docImpl.writeToFile(new File("c:/a.xml"));
  	}
}
