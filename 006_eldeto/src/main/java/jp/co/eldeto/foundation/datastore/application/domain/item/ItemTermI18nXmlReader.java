/*
 * Reads one item-term-i18n node into an ItemTerminableInternational. getLocale gives the entry's
 * locale, and read fills item-name and item-caption. init sets the node and must come before both
 * calls. ItemTermXmlReader reuses the reader across nodes.
 */
package jp.co.eldeto.foundation.datastore.application.domain.item;

import java.util.Locale;

import jp.co.eldeto.common.aid.jdk.javax.xml.XmlNode;
import jp.co.eldeto.foundation.datastore.application.domain.item.item.ItemTerminableInternational;
import jp.co.eldeto.system.datastore.application.domain.ImportXmlUtil;

class ItemTermI18nXmlReader	{
	
	private XmlNode node = null;
	
	
	void init(XmlNode node){
		this.node = node;
	}
	/**
	 * Mutates and returns the same object it is given, passing each field's current value to
	 * ImportXmlUtil along with its element name.
	 */
	ItemTerminableInternational read(ItemTerminableInternational itemTIA){
		itemTIA.setItemName( getItemName(itemTIA) );
		itemTIA.setItemCaption( getItemCaption(itemTIA) );
		return itemTIA;
	}
	
	Locale getLocale(){
		return ImportXmlUtil.getLocale(node);
	}
	
	private String getItemName(ItemTerminableInternational itemTIA){
		return ImportXmlUtil.getStringValue(node,ItemImporterConst.ITEM_NAME,itemTIA.getItemName());
	}
	
	private String getItemCaption(ItemTerminableInternational itemTIA){
		return ImportXmlUtil.getStringValue(node,ItemImporterConst.ITEM_CAPTION,itemTIA.getItemCaption());
	}

}
