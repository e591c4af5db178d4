/*
 * Reads an XML document into a DOM with external entities turned off, then flattens it once into
 * properties: each non-blank trimmed attribute becomes "path/@name" and each element's joined,
 * trimmed direct text becomes "path", where path is the slash-joined element names from the
 * starting node. Every occurrence is passed to setProperty and is also appended to propertyList,
 * so repeated elements keep all their values in document order for getProperties. Lookups through
 * getProperty and getProperties drop one leading "/". The DOM and starting node stay available,
 * and store writes any node back as indented XML.
 */
package jp.co.eldeto.system.jssp.utility;

import java.io.IOException;
import java.io.InputStream;
import java.io.Reader;
import java.io.Writer;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Map;
import java.util.NoSuchElementException;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;
import javax.xml.transform.OutputKeys;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerException;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import jp.co.eldeto.common.aid.jdk.java.util.ExtendedProperties;

import org.w3c.dom.Document;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;

/**
 * XML Property file access utility.
 *
 */
public class XMLProperties extends ExtendedProperties {
    /**
     * Key to a list of every value found for it, in document order; a key met twice, as with
     * sibling elements of the same name, gets a second entry instead of replacing the first.
     */
    private Map propertyList = new HashMap();
    
    private Document document;
    /**
     * Element the keys start from: the document element when parsed here, or the node given to the
     * Node constructor.
     */
    private Node rootNode;
    
    public XMLProperties(InputStream in) throws NoSuchElementException, ParserConfigurationException, SAXException, IOException {
        this(new InputSource(in));
    }
    
    public XMLProperties(Reader in) throws NoSuchElementException, ParserConfigurationException, SAXException, IOException {
        this(new InputSource(in));
    }
    
    public XMLProperties(InputSource in) throws NoSuchElementException, ParserConfigurationException, SAXException, IOException {
        DocumentBuilderFactory dbf = DocumentBuilderFactory.newInstance();
        // Do not resolve external entities.
        dbf.setFeature("http://xml.org/sax/features/external-general-entities", false);
        // setFeature throws ParserConfigurationException if the parser does not support a feature,
        // so construction fails rather than parsing with these entities enabled.
        dbf.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
        DocumentBuilder documentBuilder = dbf.newDocumentBuilder();
        
        // Malformed input throws SAXException here, before any property exists.
        document = documentBuilder.parse(in);
        
        rootNode = document.getDocumentElement();
        
        // Keys are slash paths that start at the root element, for example "/config/log/@level"
        // for an attribute or "/config/log" for element text (kept without the leading "/", which
        // callers may give or leave out).
        node2Properties(rootNode.getNodeName(), rootNode);
    }

    /** the properties of an element of a document read already; keys start with its name */
    public XMLProperties(Node node) {
        // If node is itself a Document, getOwnerDocument returns null and keys start with
        // "#document".
        document = node.getOwnerDocument();
        rootNode = node;
        node2Properties(rootNode.getNodeName(), rootNode);
    }

    /** writes the node (and all it holds) as XML text */
    public static void store(Node node, Writer writer) throws TransformerException {
        // Identity transform: the node is copied out unchanged apart from the added indentation; a
        // new transformer is made on each call.
        Transformer transformer = TransformerFactory.newInstance().newTransformer();
        transformer.setOutputProperty(OutputKeys.INDENT, "yes");
        transformer.transform(new DOMSource(node), new StreamResult(writer));
    }

    /** keys are paths of names from the root element; a leading "/" may be given or not */
    private static String key(String key) {
        // Only one slash is removed, so "//a" looks up "/a"; null passes through unchanged.
        return key != null && key.startsWith("/") ? key.substring(1) : key;
    }

    public String getProperty(String key) {
        return super.getProperty(key(key));
    }

    public String getProperty(String key, String defaultValue) {
        return super.getProperty(key(key), defaultValue);
    }

    
    private void node2Properties(String parentName, Node node) {
        String prefix = parentName.concat("/");
        
        if (node.hasAttributes()) {
            NamedNodeMap attrs = node.getAttributes();
            
            for (int idx = 0; idx < attrs.getLength(); idx++) {
                Node item = attrs.item(idx);
                
                String nodeValue = item.getNodeValue();
                
                if (nodeValue != null) {
                    nodeValue = nodeValue.trim();
                    
                    // Blank or whitespace-only attributes produce no key.
                    if (nodeValue.length() > 0) {
                        String propertyId = prefix + "@" + item.getNodeName();
                        setProperty(propertyId, nodeValue);
                        
                        Collection values = (Collection)propertyList.get(propertyId);
                        
                        if (values == null) {
                            values = new ArrayList();
                            propertyList.put(propertyId, values);
                        }
                        
                        values.add(nodeValue);
                    }
                }
            }
        }
        
        if (node.hasChildNodes()) {
            StringBuffer stringBuffer = new StringBuffer();
            
            NodeList list = node.getChildNodes();
            for (int idx = 0; idx < list.getLength(); idx++) {
                Node item = list.item(idx);
                
                if (item.getNodeType() == Node.ELEMENT_NODE) {
                    node2Properties(prefix.concat(item.getNodeName()), item);
                }else if (item.getNodeType() == Node.TEXT_NODE) {
                    String nodeValue = item.getNodeValue();
                    
                    if (nodeValue != null) {
                        stringBuffer.append(nodeValue.trim());
                    }
                }
            }
            
            // An element whose direct text is all whitespace, such as one holding only child
            // elements, gets no key of its own.
            if (stringBuffer.length() > 0) {
                String propertyValue = new String(stringBuffer);
                setProperty(parentName, propertyValue);
                
                Collection values = (Collection)propertyList.get(parentName);
                
                if (values == null) {
                    values = new ArrayList();
                    propertyList.put(parentName, values);
                }
                
                values.add(propertyValue);
            }
        }
    }
    
    public Collection getProperties(String key) {
        Collection values = (Collection)propertyList.get(key(key));
        
        if (values != null) {
            // A copy, so callers may change it without touching propertyList; an unknown key
            // yields a new empty list, never null.
            return new ArrayList(values);
        }
        
        return new ArrayList();
    }
    
    public Document getDocumentNode() {
        // Later changes to this DOM do not alter the properties, which were flattened once at
        // construction.
        return document;
    }
    
    public Node getRootNode() {
        return rootNode;
    }
}
