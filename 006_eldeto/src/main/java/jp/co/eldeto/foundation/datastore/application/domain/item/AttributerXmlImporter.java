/*
 * Turns one attribute XML node into an ItemAttribute and stores it through the ItemManager. init
 * supplies the node, the manager and the item, template and template detail codes, and doImport
 * then builds the attribute with getItemAttribute and hands it to setAttribute. The instance keeps
 * this state between calls. ItemAttributeXmlImporter reuses it for each attribute node, with one
 * init per node.
 */
package jp.co.eldeto.foundation.datastore.application.domain.item;

import java.io.IOException;
import java.util.Locale;

import jp.co.eldeto.common.aid.jdk.javax.xml.XmlNode;
import jp.co.eldeto.foundation.datastore.application.domain.item.attribute.ItemAttribute;
import jp.co.eldeto.foundation.datastore.application.domain.item.attribute.ItemAttributeInternational;
import jp.co.eldeto.foundation.datastore.exception.ImportException;
import jp.co.eldeto.foundation.datastore.exception.ManagerException;
import jp.co.eldeto.system.datastore.application.domain.ImportXmlUtil;

class AttributerXmlImporter	{
	
	private XmlNode node = null;
	private ItemManager manager = null;
	
	private String itemCode = null;
	private String templateCode = null;
	private String templateDetailCode = null;
	
	void init(XmlNode node,ItemManager manager,String itemCode,String templateCode,String templateDetailCode)	{
		this.node = node;
		this.manager = manager;
		this.itemCode = itemCode;
		this.templateCode = templateCode;
		this.templateDetailCode = templateDetailCode;
	}
	
	void doImport() throws ManagerException,ImportException,IOException	{
		ItemAttribute attribute = getItemAttribute();
		
		set(attribute);
	}
	
	private void set(ItemAttribute attribute) throws ManagerException	{
		manager.setAttribute(attribute);
	}
	
	/**
	 * The first attribute-value node decides the form of the whole attribute. If it has a locale
	 * child, every attribute-value is read as a localized string. Otherwise only the first node's
	 * value is read as a number, and any further nodes are ignored.
	 */
	ItemAttribute getItemAttribute() throws ImportException,IOException	{
		ItemAttribute		attribute	= new ItemAttribute();
		attribute.setItemCode(itemCode);
		attribute.setTemplateCode(templateCode);
		attribute.setTemplateDetailCode(templateDetailCode);
		
		XmlNode[] attributeValueNodes = node.select(ItemImporterConst.ATTRIBUTE_VALUE);
		
		checkAttributeValueSize(attributeValueNodes);
		if(ImportXmlUtil.hasNode(attributeValueNodes[0],"locale")){
			// Each localized node needs its own value. A missing one throws even after earlier
			// locales were already put into the attribute.
			for(int i = 0;i < attributeValueNodes.length;i++){
				checkHasValue(attributeValueNodes[i]);

				Locale locale = ImportXmlUtil.getLocale(attributeValueNodes[i]);
				
				ItemAttributeInternational attributeI = new ItemAttributeInternational();
				attributeI.setStringValue( attributeValueNodes[i].getString(ItemImporterConst.VALUE) );
				
				attribute.putInternational(locale,attributeI);
			}
		}else{
			checkHasValue(attributeValueNodes[0]);
			attribute.setNumberValue( attributeValueNodes[0].getDouble(ItemImporterConst.VALUE));
		}

		
		return attribute;
	}
	
	/**
	 * An empty selection would make the attributeValueNodes[0] accesses fail, so it is rejected
	 * first with the attribute_value.neccesary message.
	 */
	private void checkAttributeValueSize(XmlNode[] attributeValueNodes) throws ImportException	{
		if(attributeValueNodes.length == 0){
			throw ItemImporterErrorUtil.getException("attribute_value.neccesary");
		}
	}
	
	private void checkHasValue(XmlNode attributeValueNode) throws ImportException	{
		if(!ImportXmlUtil.hasNode(attributeValueNode,ItemImporterConst.VALUE)){
			throw ItemImporterErrorUtil.getException("value.neccesary");
		}
	}

}
