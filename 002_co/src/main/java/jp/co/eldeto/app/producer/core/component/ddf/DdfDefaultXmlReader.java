/*
 * Builds a DomainDefComponent model from the default domain-definition XML that ships in the
 * plugin bundle. getDefaultDomainDefData turns the bundled entry into a local file, and
 * loadDefaultDomainDefData parses it with parseXmlFile. loadFromXML checks the root element's
 * name, then getChildrenList turns the DOM into nested maps. Each map holds an element's
 * attributes as string entries, its tag under KEY_NODE_NAME and its child maps under KEY_CHILDREN.
 * The loader walks those maps by top-level section name and creates domain groups, domains,
 * attributes, validations and codes through DdfFactory, linking each child to its parent.
 */
package jp.co.eldeto.app.producer.core.component.ddf;

import java.io.File;
import java.io.IOException;
import java.net.URL;
import java.util.ArrayList;
import java.util.Hashtable;
import java.util.List;
import java.util.Map;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import jp.co.eldeto.app.producer.core.Activator;
import jp.co.eldeto.app.producer.core.util.IApplicationProducerProjectInfo;
import jp.co.eldeto.app.producer.core.util.impl.ApplicationProducerProjectInfoImpl;
import jp.co.eldeto.app.producer.ddf.Attribute;
import jp.co.eldeto.app.producer.ddf.BuiltInValidationId;
import jp.co.eldeto.app.producer.ddf.Code;
import jp.co.eldeto.app.producer.ddf.CodeItem;
import jp.co.eldeto.app.producer.ddf.DdfFactory;
import jp.co.eldeto.app.producer.ddf.Domain;
import jp.co.eldeto.app.producer.ddf.DomainDefComponent;
import jp.co.eldeto.app.producer.ddf.DomainGroup;
import jp.co.eldeto.app.producer.ddf.ElementAddType;
import jp.co.eldeto.app.producer.ddf.Validation;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.FileLocator;
import org.osgi.framework.Bundle;
import org.w3c.dom.Document;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.SAXException;

/**
 * Load default DdfDefaults.xml and initialize DomainDefComponent object
 */
public class DdfDefaultXmlReader {

	/**
	 * Map keys for an element's tag and its child list. An XML attribute with the same name as
	 * KEY_NODE_NAME would replace the stored tag, because attributes are put afterwards, while
	 * KEY_CHILDREN is put last and so always holds the child list.
	 */
	public static final String KEY_CHILDREN = "_children_";
	public static final String KEY_NODE_NAME = "_nodeName_";
	/**
	 * Expected tag of the document's root element, which the loader passes to loadFromXML.
	 */
	public static final String KEY_DOMAIN_DEF = "domain-def";
	
	/**
	 * Recursively converts each element child of node into a map and keeps document order. A leaf
	 * element yields an empty child list, never null.
	 */
	@SuppressWarnings("unchecked")
	private static List<Map<String,Object>> getChildrenList(Node node){
		ArrayList<Map<String,Object>> dataList = new ArrayList<Map<String,Object>>();
		
		NodeList list = node.getChildNodes();
		Node item = null;
		String name = null;
		Map<String,Object> map = null;
		NamedNodeMap data = null;
		for(int i = 0; i < list.getLength(); i++){
			item = list.item(i);
			name = item.getNodeName();
			
			// DOM gives text, comment and CDATA nodes names that start with '#', so whitespace
			// between tags never becomes a map.
			if(name == null || name.length() == 0 || name.startsWith("#")){
				continue; //NG Case
			}
			
			// Hashtable rejects null keys and values, which is fine here because attribute nodes
			// report their names and values as strings.
			map = new Hashtable<String, Object>();
			
			//put:NodeName
			map.put(KEY_NODE_NAME , name);
			
			//put:Node attributes
			data = item.getAttributes();
			// getAttributes returns null for node kinds other than elements, such as processing
			// instructions, whose names pass the '#' filter.
			if(data != null){
				for(int j = 0; j < data.getLength(); j++){
					Node itemProp = data.item(j);
					map.put(itemProp.getNodeName(),itemProp.getNodeValue());
				}
			}			

			//put:Child Nodes
			map.put(KEY_CHILDREN , getChildrenList(item));
			// For <a x="1"><b/></a> this adds {_nodeName_=a, x=1, _children_=[{_nodeName_=b,
			// _children_=[]}]}.
			dataList.add(map);
		}
		return dataList;
	}
	
	/**
	 * Load a DDF file and return the first root(element))'s list of variable data
	 * @param doc
	 * @param rootKey
	 * (domain-def          : domain root data)
	 * @return list of map object, or null if the root element does not match rootKey
	 */
	@SuppressWarnings("unchecked")
	public static List<Map<String,Object>> loadFromXML( Document doc , String rootKey ){

		// get root element
		Node node = doc.getFirstChild();
		// The document's first child is taken as the root; a root with another tag returns null
		// rather than an empty list.
		if( node.getNodeName().equals( rootKey ) ){
			return getChildrenList(node); 
		}
		return null;
	}
	
	/**
	 * Load default domain def from DdfDefaults.xml in the plugin bundle and 
	 * initialize a DomainDefComponent object. return the DomainDefComponent object.
	 * @param selectedProject 
	 * @return
	 */
	public static DomainDefComponent getDefaultDomainDefData(IProject selectedProject)
	{
		Bundle bundle = Activator.getDefault().getBundle();
		URL url = null;
		try
		{
			// FileLocator.toFileURL turns the bundle entry into a file: URL, extracting it to
			// local disk when the bundle is packed, so a plain File can be built from its path.
			url = FileLocator.toFileURL(bundle.getEntry("/config/DdfDefaults.xml"));
		}
		catch (IOException e)
		{
			e.printStackTrace();
		}

		File localFile = new File(url.getFile());
		// url.getFile gives the path part of the file URL, which loadDefaultDomainDefData parses
		// from disk.
		return loadDefaultDomainDefData(selectedProject, localFile);
	}

	/**
	 * Load default domain def data from DdfDefaults.xml and initialize a DomainDefComponent object.
	 * return the DomainDefComponent object. 
	 * @param selectedProject
	 * @param defaultDomainDefFile
	 * @return
	 */
	@SuppressWarnings("unchecked")
	static DomainDefComponent loadDefaultDomainDefData(IProject selectedProject, File defaultDomainDefFile){
		// Parses without DTD validation; itemList then holds one map for each top-level section
		// element under domain-def.
		Document doc = parseXmlFile(defaultDomainDefFile, false);
		List<Map<String,Object>> itemList = loadFromXML( doc, KEY_DOMAIN_DEF );

		// domainGrp, domain and attribute are reused across iterations and always hold the most
		// recently created object, which the nested loops use as the parent of each new child.
		DomainGroup domainGrp = null;
		Domain domain = null;
		Attribute attribute = null;
		
		String nodeName = null;
		ArrayList<Map<String,Object>> childrens = null;
		ArrayList<Map<String,Object>> domains = null;
		ArrayList<Map<String,Object>> attributes = null;
		
		DdfFactory ddfFactory = DdfFactory.eINSTANCE;
		DomainDefComponent domainDefComponent = ddfFactory.createDomainDefComponent();

		IApplicationProducerProjectInfo applicationProducerProjectInfo = new ApplicationProducerProjectInfoImpl(selectedProject);
		// The producer id is read from the selected project's general info under the key
		// ApplicationProducer.ProjectId and set on the component before any section is read.
		Map<String,String> generalInfoMap = applicationProducerProjectInfo.getApplicationGeneralInfo();
		String producerId = generalInfoMap.get("ApplicationProducer.ProjectId");
		domainDefComponent.setProducerId(producerId);
		
		// Each top-level element is tested against all four section names in turn; an unknown name
		// is ignored, and a repeated section appends its items again.
		for( Map<String,Object> node : itemList ){
			nodeName = (String) node.get( KEY_NODE_NAME );
			childrens = (ArrayList<Map<String, Object>>)node.get( KEY_CHILDREN );
			
			// switch node name
			//=========================
			// domain group
			//=========================
			if("domain-group".equals(nodeName)){
				// Children are handled by their place in the tree, not by tag: each child of
				// domain-group becomes a DomainGroup linked both ways with the component, its
				// children become domains, and theirs become attributes.
				for( Map<String,Object> domainGrpItem : childrens ){
					domainGrpItem.get(KEY_NODE_NAME);
					String dispName  = (String) domainGrpItem.get("displayName");
					String remark = (String) domainGrpItem.get("remark");
					domainGrp = ddfFactory.createDomainGroup();
					domainGrp.setDomainDefCompo(domainDefComponent);
					domainGrp.setDisplayName(dispName);
					domainGrp.setRemark(remark);
					domainDefComponent.getDomainGroups().add(domainGrp);
					
					//=========================
					// domain
					//=========================
					domains = (ArrayList<Map<String, Object>>)domainGrpItem.get(KEY_CHILDREN);
					for(Map<String,Object> domainData : domains){
						domainData.get(KEY_NODE_NAME);
						String logicalName = (String) domainData.get("logicalName");
						String physicalName = (String) domainData.get("physicalName");
						String columnName = (String) domainData.get("columnName");
						String dataType = (String) domainData.get("dataType");
						String lengthStr = (String)domainData.get("length");
						String useInSqlFlgStr = (String)domainData.get("useInSqlFlg");
						// Boolean.valueOf gives true only for a case-insensitive "true", so a
						// missing useInSqlFlg attribute yields false.
						Boolean useInSqlFlgBoolean = Boolean.valueOf(useInSqlFlgStr);
						
						int length = 0;
						// A missing or empty length stays 0; length="10" gives 10, and a
						// non-numeric value throws NumberFormatException out of the loader.
						if(lengthStr != null && !"".equals(lengthStr)){
							length = Integer.parseInt(lengthStr);
						}

						String scaleStr = (String)domainData.get("scale");
						// scale stays null when not specified
						Integer scale = null;
						// Only a non-empty string is parsed, so scale="" is treated the same as a
						// missing attribute.
						if(scaleStr != null && !"".equals(scaleStr)){
							scale = Integer.parseInt(scaleStr);
						}
						String domainRemark = (String) domainData.get("remark");
						String dataCategory = (String) domainData.get("dataCategory");
						
						domain = ddfFactory.createDomain();
						domain.setLogicalName(logicalName);
						domain.setPhysicalName(physicalName);
						domain.setColumnName(columnName);
						domain.setDataCategory(dataCategory);
						
						String columnType = (String) domainData.get("columnType");
						String columnLength = (String) domainData.get("columnLength");
						domain.setColumnType(columnType);
						
						// columnLength is parsed only when the attribute is present; an empty
						// value still reaches Integer.parseInt and throws.
						if(columnLength != null){
							int intColumnLength = Integer.parseInt(columnLength);
							domain.setColumnLength(intColumnLength);
						}
						
						domain.setModelDataType(dataType);
						domain.setLength(length);
						domain.setScale(scale);
						domain.setRemark(domainRemark);
						domain.setUseInSqlFlg( useInSqlFlgBoolean );
						domain.setDomainGroup(domainGrp);
						// The domain is linked to its group both ways before its attribute
						// children are read.
						domainGrp.getDomains().add(domain);
	
						//=========================
						// attribute
						//=========================
						attributes = (ArrayList<Map<String, Object>>)domainData.get(KEY_CHILDREN);
						// Each child element becomes an Attribute with alias names and a remark,
						// attached both ways to the current domain.
						for(Map<String,Object> attributeData : attributes){
							attributeData.get(KEY_NODE_NAME);
							String aliasLogicalName = (String) attributeData.get("aliasLogicalName");
							String aliasPhysicalName = (String) attributeData.get("aliasPhysicalName");
							String aliasColumnName = (String) attributeData.get("aliasColumnName");
							String attrRemark = (String) attributeData.get("remark");
							
							attribute = ddfFactory.createAttribute();
							attribute.setAliasLogicalName(aliasLogicalName);
							attribute.setAliasPhysicalName(aliasPhysicalName);
							attribute.setAliasColumnName(aliasColumnName);
							attribute.setRemark(attrRemark);
							attribute.setDomain(domain);
							domain.getAttributes().add(attribute);
						}
					}
				}
			}
			
			//=========================
			// auto-add domain group
			//=========================
			if("auto-add-domain-group".equals(nodeName)){
				// Auto-add groups get item add mode AUTO_ADD_BY_BUILDER and go into a separate
				// list; unlike ordinary groups, no back-reference to the component is set.
				for( Map<String,Object> domainGrpItem : childrens ){
					domainGrpItem.get(KEY_NODE_NAME);
					String dispName  = (String) domainGrpItem.get("displayName");
					String remark = (String) domainGrpItem.get("remark");
					domainGrp = ddfFactory.createDomainGroup();
					domainGrp.setItemAddMode(ElementAddType.AUTO_ADD_BY_BUILDER);
					domainGrp.setDisplayName(dispName);
					domainGrp.setRemark(remark);
					domainDefComponent.getAutoAddedDomainGrps().add(domainGrp);
					
					//=========================
					// domain
					//=========================
					domains = (ArrayList<Map<String, Object>>)domainGrpItem.get(KEY_CHILDREN);
					for(Map<String,Object> domainData : domains){
						domainData.get(KEY_NODE_NAME);
						String logicalName = (String)domainData.get("logicalName");
						String physicalName = (String)domainData.get("physicalName");
						String columnName = (String)domainData.get("columnName");
						String dataType = (String)domainData.get("dataType");
						String lengthStr = (String)domainData.get("length");
						
						int length = 0;
						if(lengthStr != null && !"".equals(lengthStr)){
							length = Integer.parseInt(lengthStr);
						}

						String scaleStr = (String)domainData.get("scale");
						// In this section scale defaults to 0 rather than null, and useInSqlFlg is
						// not read or set.
						int scale = 0;
						if(scaleStr != null && !"".equals(scaleStr)){
							scale = Integer.parseInt(scaleStr);
						}

						String domainRemark = (String) domainData.get("remark");
						String dataCategory = (String) domainData.get("dataCategory");
						
						domain = ddfFactory.createDomain();
						domain.setLogicalName(logicalName);
						domain.setPhysicalName(physicalName);
						domain.setColumnName(columnName);
						domain.setDataCategory(dataCategory);
						
						String columnType = (String) domainData.get("columnType");
						String columnLength = (String) domainData.get("columnLength");
						// columnLength is parsed here without a presence check, so every domain in
						// an auto-add group needs a numeric columnLength attribute or parsing
						// throws.
						int intColumnLength = Integer.parseInt(columnLength);
						domain.setColumnType(columnType);
						domain.setColumnLength(intColumnLength);
						
						domain.setModelDataType(dataType);
						domain.setLength(length);
						domain.setScale(scale);
						domain.setRemark(domainRemark);
						domain.setDomainGroup(domainGrp);
						domainGrp.getDomains().add(domain);
	
						//=========================
						// attribute
						//=========================
						attributes = (ArrayList<Map<String, Object>>)domainData.get(KEY_CHILDREN);
						for(Map<String,Object> attributeData : attributes){
							attributeData.get(KEY_NODE_NAME);
							String aliasLogicalName = (String) attributeData.get("aliasLogicalName");
							String aliasPhysicalName = (String) attributeData.get("aliasPhysicalName");
							String aliasColumnName = (String) attributeData.get("aliasColumnName");
							String attrRemark = (String) attributeData.get("remark");
							
							attribute = ddfFactory.createAttribute();
							attribute.setAliasLogicalName(aliasLogicalName);
							attribute.setAliasPhysicalName(aliasPhysicalName);
							attribute.setAliasColumnName(aliasColumnName);
							attribute.setRemark(attrRemark);
							attribute.setDomain(domain);
							domain.getAttributes().add(attribute);
						}
					}
				}
			}
			
			//=========================
			// validation
			//=========================
			if("validation".equals(nodeName)){
				for( Map<String,Object> validationItem : childrens ){
					validationItem.get(KEY_NODE_NAME);
					
					// Each validation child needs numeric index and builtinId attributes; dispFlg
					// goes through Boolean.parseBoolean, so anything but a case-insensitive "true"
					// becomes false.
					String indexStr = (String)validationItem.get("index");
					String builtinId = (String) validationItem.get("builtinId");
					String dispName = (String) validationItem.get("displayName");
					String remark = (String) validationItem.get("remark");
					String clazz = (String) validationItem.get("class");
					String dispFlgStr = (String) validationItem.get("dispFlg");
					
					Validation validation = ddfFactory.createValidation();
					validation.setIndex(Integer.parseInt(indexStr));
					validation.setDispFlg(Boolean.parseBoolean(dispFlgStr));
					// builtinId is parsed to an int and looked up with BuiltInValidationId.get;
					// for example, builtinId="3" selects the literal whose value is 3.
					validation.setBuildInItem(BuiltInValidationId.get(Integer.parseInt(builtinId)));
					validation.setDisplayName(dispName);
					validation.setRemark(remark);
					validation.setValidatorClass(clazz);
					domainDefComponent.getValidations().add(validation);
				}
			}
			
			//=========================
			// code
			//=========================
			if("code".equals(nodeName)){
				// Each child of the code section becomes one Code; the domains variable is reused
				// to hold that code's item maps, which become CodeItems with value and text.
				for( Map<String,Object> codeItem : childrens ){
					codeItem.get(KEY_NODE_NAME);
										
					String displayName = (String) codeItem.get("displayName");
					String remark = (String) codeItem.get("remark");
					domains = (ArrayList<Map<String, Object>>)codeItem.get(KEY_CHILDREN);

					//=========================
					// code(each)
					//=========================
					Code code = ddfFactory.createCode();
					code.setDisplayName(displayName);
					code.setRemark(remark);
					for(Map<String,Object> itemData : domains){
						itemData.get(KEY_NODE_NAME);
						
						String value = (String) itemData.get("value");
						String text = (String) itemData.get("text");
						
						//=========================
						// item
						//=========================
						CodeItem item = ddfFactory.createCodeItem();
						item.setValue(value);
						item.setText(text);
						// Each item points back to its Code through setRefCode as well as being in
						// the code's item list.
						item.setRefCode(code);
						code.getItems().add(item);
					}
					// The Code is added to the component only after all of its items are attached.
					domainDefComponent.getCodes().add(code);
				}
			}
		}
		
		// A new component is built on every call; this class keeps no state apart from its
		// constants.
		return domainDefComponent;
	}

	/**
	 * parse a xml file to Document object
	 * 
	 * @param file
	 * @param validating
	 * @return Document object, or null if the file does not exist or cannot be parsed
	 */
	public static Document parseXmlFile( File file, boolean validating ) {
		// The factory is set up before the existence check, so a missing file returns null without
		// any parse attempt.
		try {

			// create a DocumentBuilderFactory object
			DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
			// install validation status
			factory.setValidating( validating );
			// do not resolve external entities
			factory.setFeature( "http://xml.org/sax/features/external-general-entities", false );
			// setFeature throws ParserConfigurationException when the parser does not support a
			// feature; that case is caught below and ends in a null return.
			factory.setFeature( "http://xml.org/sax/features/external-parameter-entities", false );
			if( !file.exists() ){
				return null;
			}
			DocumentBuilder builder = factory.newDocumentBuilder();
			// builder.parse reads the whole file into an in-memory DOM tree.
			return builder.parse( file );
		} catch( SAXException e ) {
			e.printStackTrace();
		} catch( ParserConfigurationException e ) {
			e.printStackTrace();
		} catch( IOException e ) {
			e.printStackTrace();
		}
		// Every parse, configuration or I/O failure is printed and then returns null, so callers
		// get null rather than an exception.
		return null;
	}

	/**
	 * main has an empty body and does nothing when run.
	 */
	public static void main(String[] args) {
	}
}
