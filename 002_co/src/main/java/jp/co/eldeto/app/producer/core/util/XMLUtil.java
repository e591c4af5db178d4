package jp.co.eldeto.app.producer.core.util;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.List;
import java.util.Map;
import java.util.Properties;

import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.w3c.dom.Document;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.SAXException;

/**
 XML関連ユーティリティ
**/

public class XMLUtil {
	public static final String KEY_NODE_NAME = "_nodeName_";
	public static final String KEY_CHILDREN = "_children_";

	public XMLUtil() {
	}

	private static List<Map<String, Object>> getChildrenList(Node node){
		ArrayList<Map<String, Object>> dataList = new ArrayList<Map<String, Object>>();
		NodeList list = node.getChildNodes();
		for(int i = 0; i < list.getLength(); i++){
			Node item = list.item(i);
			String name = item.getNodeName();
			// DOM gives names such as #text and #comment to non-element nodes; skipping every name
			// that starts with # keeps only elements.
			if(name == null || name.length() == 0 || name.startsWith("#")){ //コメント行・テキストノード等はスキップ
				continue;
			}
			// Hashtable rejects null keys and values, so an attribute with a null value would
			// throw here.
			Map<String, Object> map = new Hashtable<String, Object>();
			map.put(KEY_NODE_NAME, name);

			NamedNodeMap data = item.getAttributes();
			if(data != null){
				for(int j = 0; j < data.getLength(); j++){
					Node itemProp = data.item(j);
					map.put(itemProp.getNodeName(), itemProp.getNodeValue());
				}
			}
			// Recursion depth follows element nesting depth; every map, even for a leaf, gets a
			// list under KEY_CHILDREN, possibly empty.
			map.put(KEY_CHILDREN, getChildrenList(item));
			dataList.add(map);
		}
		return dataList;
	}

	/**
	* ルート直下の指定ノードの属性からキーと値を取り出し、プロパティに変換して返します。
	* 
	* -------------- 例）　子ノードをプロパティに変換返します。　---------------------------
	* <root>
	*  <item code="A" name="1"/>
	*  <item code="B" name="2"/>
	* </root>
	* 
	* @param doc XMLデータ
	* @param rootKey ルートノード名
	* @param itemKey 検索ノード名
	* @param itemKeyName キー情報が格納されている属性の名前
	* @param itemValueName 値情報が格納されている属性の名前
	* @param setCodeLowerCase キーをすべて小文字に変換する場合には true、変換しない場合は false
	* @return 変換したプロパティを返します。
	*/
	public static Properties getPropFromXML(Document doc, String rootKey, String itemKey, String itemKeyName, String itemValueName, boolean setCodeLowerCase){
		Properties table = new Properties();
		// The document element is checked; if its name does not match rootKey the result is empty.
		Node node = doc.getDocumentElement();
		if(node.getNodeName().equals(rootKey)){
			NodeList list = node.getChildNodes();
			for(int i = 0; i < list.getLength(); i++){
				Node item = list.item(i);
				if(item.getNodeName().equals(itemKey)){
					// Each matching item must carry both attributes, otherwise getNamedItem
					// returns null and the call throws.
					String itemCode = item.getAttributes().getNamedItem(itemKeyName).getNodeValue();
					if(setCodeLowerCase){
						itemCode = itemCode.toLowerCase();
					}
					String itemName = item.getAttributes().getNamedItem(itemValueName).getNodeValue();
					// A later item with the same key overwrites the earlier one, e.g. two code="A"
					// items keep only the last name.
					table.setProperty(itemCode, itemName);
				}
			}
		}
		return table;
	}

	/**
	* loadFromXML
	* 
	* @param doc
	* @param rootKey
	* @return
	*/
	public static List<Map<String, Object>> loadFromXML(Document doc, String rootKey){
		Node node = doc.getDocumentElement();
		if(node.getNodeName().equals(rootKey)){
			return getChildrenList(node);
		}
		// Returns null when the root name differs, unlike the overload below, which returns an
		// empty list.
		return null;
	}

	/**
	* loadFromXML<br>
	* 
	* <data cnt="2">
	*    <list code="008" name=""/>
	*    <list code="007" name=""/>
	* </data>
	* 
	* → index = 0, 1
	* 
	* @param doc
	* @param rootKey
	* @param itemKey
	* @return
	*/
	public static List<Properties> loadFromXML(Document doc, String rootKey, String itemKey){
		ArrayList<Properties> dataList = new ArrayList<Properties>();
		Node node = doc.getDocumentElement();
		if(node.getNodeName().equals(rootKey)){
			NodeList list = node.getChildNodes();
			for(int i = 0; i < list.getLength(); i++){
				Node item = list.item(i);
				if(item.getNodeName().equals(itemKey)){
					NamedNodeMap data = item.getAttributes();
					Properties prop = new Properties();
					for(int j = 0; j < data.getLength(); j++){
						Node itemProp = data.item(j);
						prop.setProperty(itemProp.getNodeName(), itemProp.getNodeValue());
					}
					dataList.add(prop);
				}
			}
		}
		return dataList;
	}

	/**
	* メイン文
	* 
	* @param args String[]
	*/
	public static void main(String[] args){
	}

	/**
	* XML化
	* 
	* @param rootKey String
	* @param dataList
	* @param encode String
	* @return String
	*/
	public static String makeXMLFromData(String rootKey, List<Map<String, Object>> dataList, String encode){
		StringBuffer output = new StringBuffer();
		//ヘッダ作成
		output.append("<?xml version=\"1.0\" encoding=\"" + encode + "\"?>\r\n");
		// cnt records the number of top-level entries, e.g. 2 for a two-entry list, matching the
		// example above.
		output.append("<" + rootKey + " cnt=\"" + dataList.size() + "\">\r\n");

		//明細作成
		output.append(toXML(dataList));
		output.append("</" + rootKey + ">\r\n");
		return output.toString();
	}

	/**
	* XML化
	* 
	* @param rootKey String
	* @param itemKey String
	* @param dataList
	* @param encode String
	* @return String
	*/
	public static String makeXMLFromData(String rootKey, String itemKey, List<Properties> dataList, String encode){
		StringBuffer output = new StringBuffer();
		//ヘッダ作成
		output.append("<?xml version=\"1.0\" encoding=\"" + encode + "\"?>\r\n");
		output.append("<" + rootKey + " cnt=\"" + dataList.size() + "\">\r\n");

		//明細作成
		for(Properties prop : dataList){
			output.append("<" + itemKey + " ");
			for(Enumeration<?> e = prop.keys();e.hasMoreElements();){
				String key = (String)e.nextElement();
				String val = prop.getProperty(key);
				// Keys are written as given; values are escaped for use in an attribute.
				output.append(key + "=\"" + escapeAttr(val) + "\" ");
			}
			output.append("/>\r\n");
		}
		output.append("</" + rootKey + ">\r\n");
		return output.toString();
	}

	/**
	* XMLファイルの解析
	* 
	* @param file File
	* @param validating 検証を行う場合は true
	* @return Document（ファイルが存在しない場合・解析に失敗した場合は null）
	*/
	public static Document parseXmlFile(File file, boolean validating){
		try{
			// Create a builder factory
			DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
			factory.setValidating(validating);
			// 外部エンティティを読み込まない
			factory.setFeature("http://xml.org/sax/features/external-general-entities", false);
			factory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
			factory.setXIncludeAware(false);
			factory.setExpandEntityReferences(false);
			// A missing file returns null without printing an error, the same result as a parse
			// failure.
			if(!file.exists()){
				return null;
			}
			// Create the builder and parse the file
			return factory.newDocumentBuilder().parse(file);
		}catch(SAXException e){
			e.printStackTrace();
		}catch(ParserConfigurationException e){
			e.printStackTrace();
		}catch(IOException e){
			e.printStackTrace();
		}
		return null;
	}

	private static String escapeAttr(String s){
		return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
	}

	private static String toXML(List<Map<String, Object>> dataList){
		StringBuffer output = new StringBuffer();
		for(Map<String, Object> map: dataList){
			// Looks up the name by the literal key, which must stay equal to KEY_NODE_NAME or
			// every element name becomes null.
			String nodeName = (String)map.get("_nodeName_");
			output.append("<" + nodeName + " ");
			// Holds the rendered children, so a node with no child elements is written as a
			// self-closing tag below.
			String subOutput = "";
			for(String key : map.keySet()){
				if(key.equals(KEY_NODE_NAME)){
					continue;
				}
				if(key.equals(KEY_CHILDREN)){
					// Key iteration order of the Hashtable is not the attribute order of the
					// source, so a round trip through getChildrenList may reorder attributes.
					List<Map<String, Object>> childList = (List)map.get(key);
					subOutput = toXML(childList);
					continue;
				}
				String val = (String)map.get(key);
				output.append(key + "=\"" + escapeAttr(val) + "\" ");
			}
			// An element whose children render to nothing, such as an empty list, is emitted
			// self-closed instead of with an open and close tag.
			if(subOutput.trim().length() == 0){
				output.append("/>\r\n");
			}else{
				output.append(">\r\n");
				output.append(subOutput);
				output.append("</" + nodeName + ">\r\n");
			}
		}
		return output.toString();
	}
}
