/*
 * Imports the item-attribute section of one item. It reads template-code, loads that template's
 * details for the user and group, then validates and stores each attribute child. Each attribute
 * picks its template detail by attribute-code and is checked against that detail's data type. It
 * is then passed to the shared AttributerXmlImporter, which writes it through the ItemManager.
 * Attributes are stored one by one, so those before a failing attribute have already reached the
 * manager when the ImportException is thrown. init must run before doImport.
 */
package jp.co.eldeto.foundation.datastore.application.domain.item;

import java.io.IOException;

import jp.co.eldeto.common.aid.jdk.javax.xml.XmlNode;
import jp.co.eldeto.foundation.datastore.application.domain.item_template.ItemTemplateManager;
import jp.co.eldeto.foundation.datastore.application.domain.item_template.detail.ItemTemplateDetail;
import jp.co.eldeto.foundation.datastore.application.model.item_template.detail.ItemTemplateDetailBaseModel;
import jp.co.eldeto.foundation.datastore.exception.ImportException;
import jp.co.eldeto.foundation.datastore.exception.ManagerException;
import jp.co.eldeto.system.datastore.application.domain.ImportXmlUtil;

class ItemAttributeXmlImporter	{

	
	private XmlNode node = null;
	private ItemManager manager = null;
	
	private String userId = null;
	private String groupId = null;
	private String itemCode = null;
	
	private AttributerXmlImporter attributeImporter = new AttributerXmlImporter();
	
	void init(XmlNode node,ItemManager manager,String userId,String groupId,String itemCode)	{
		this.node = node;
		this.manager = manager;
		this.userId = userId;
		this.groupId = groupId;
		this.itemCode = itemCode;
	}


	void doImport() throws ManagerException,ImportException,IOException	{
		    
		String templateCode				= getTemplateCode();
		ItemTemplateDetail[] details	= getTemplateDetails(templateCode);
		
		XmlNode[] attributeNodes = node.select("attribute");
		checkAttributeNodeSize(attributeNodes);
		
		for(int i = 0;i < attributeNodes.length;i++){
			ItemTemplateDetail details2 = getDetails(attributeNodes[i],details);

			String templateDetailCode = details2.getTemplateDetailCode();
			// The error message carries the item code and the attribute-code as read from the
			// node.
			if(!isValidateDataType(attributeNodes[i], details2.getDataType() )){
				String[] values = {itemCode, Integer.toString( attributeNodes[i].getInteger("attribute-code") ) };
				throw ItemImporterErrorUtil.getException("attribute_data.illegal.type",values);
			}
			
			attributeImporter.init(attributeNodes[i],manager,itemCode,templateCode,templateDetailCode);
			attributeImporter.doImport();
		}
		
	}

	
	/**
	 * attribute-code is a 1-based position in the template details, so code 3 picks details[2].
	 * Code 0 becomes index -1 and code details.length+1 runs past the end. Both are rejected, and
	 * the message shows the code as given.
	 */
	private ItemTemplateDetail getDetails(XmlNode node,ItemTemplateDetail[] details) throws ImportException	{
		
		if(!ImportXmlUtil.hasNode(node,"attribute-code")){
			throw ItemImporterErrorUtil.getException("attribute_code.neccesary");
		}
		int index = node.getInteger("attribute-code");
		index--;
		
		
		if(index < 0 || index > (details.length -1)){
			throw ItemImporterErrorUtil.getException("attribute_code.illegal.value",Integer.toString(index+1));
		}
		
		return details[index];
	}
	
	/**
	 * A template manager is created on each call from the user and group given to init.
	 */
	private ItemTemplateDetail[] getTemplateDetails(String templateCode) throws ManagerException	{
		ItemTemplateManager templateManager = ItemTemplateManager.getItemTemplateManager(userId,groupId);
		return templateManager.getTemplateDetail(templateCode);
	}
	
	private String getTemplateCode() throws IOException,ImportException	{
		String value = node.getString("template-code");
		if(value == null){
			throw ItemImporterErrorUtil.getException("template_code.neccesary");
		}
		return value;
	}
	
	private void checkAttributeNodeSize(XmlNode[] attributes) throws ImportException	{
		if(attributes.length == 0){
			throw ItemImporterErrorUtil.getException("attribute.neccesary");
		}
	}
	
	/**
	 * A node without attribute-value passes the check. Data types other than number and string also always
	 * pass.
	 */
	private boolean isValidateDataType(XmlNode attributeNode,int dataType){
		
		XmlNode[] attributeValue = attributeNode.select("attribute-value");
		if(attributeValue.length == 0){
			return true;
		}
		// As in AttributerXmlImporter, only the first attribute-value's locale child marks the
		// whole attribute as a string. Without it the value counts as a number.
		boolean isString = ImportXmlUtil.hasNode(attributeValue[0],"locale");
		
		if(isString && dataType == ItemTemplateDetailBaseModel.DATA_TYPE_NUMBER){
			return false;
		}
		if(!isString && dataType == ItemTemplateDetailBaseModel.DATA_TYPE_STRING){
			return false;
		}
		return true;
		

	}

}
