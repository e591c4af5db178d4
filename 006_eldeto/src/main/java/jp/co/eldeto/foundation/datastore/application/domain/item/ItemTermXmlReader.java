/*
 * Reads one item-term node into an ItemTerminable: its activation date, its purchase and sales
 * unit prices and its localized names. ItemXmlImporter calls init, then getActivationDate to key
 * the term, then read on the term found or created for that date. Localized entries go to a single
 * ItemTermI18nXmlReader, which is reinitialized for each item-term-i18n child.
 */
package jp.co.eldeto.foundation.datastore.application.domain.item;

import java.util.Date;
import java.util.Locale;

import jp.co.eldeto.common.aid.jdk.javax.xml.XmlNode;
import jp.co.eldeto.common.platform.util.DateUtil;
import jp.co.eldeto.foundation.datastore.application.domain.item.item.ItemTerminable;
import jp.co.eldeto.foundation.datastore.application.domain.item.item.ItemTerminableInternational;
import jp.co.eldeto.foundation.datastore.exception.ImportException;
import jp.co.eldeto.system.datastore.application.domain.ImportXmlUtil;

class ItemTermXmlReader	{
	
	private XmlNode				node = null;
	private ItemTermI18nXmlReader	termI18nReader = new ItemTermI18nXmlReader();
	
	void init(XmlNode node){
		this.node = node;
	}
	
	ItemTerminable read(ItemTerminable itemTerm) throws ImportException{
		itemTerm.setPurchaseUnitPrice( getPurchaseUnitPrice(itemTerm) );
		itemTerm.setSalesUnitPrice( getSalesUnitPrice(itemTerm) );
		
		addItenTermianbleInternational(itemTerm);
		
		return itemTerm;
	}
	
	Date getActivationDate() throws ImportException{
		
		String activationDateString = node.getString(ItemImporterConst.ACTIVATION_DATE);
		
		
		String tempDateString = activationDateString;
		Date activationDate = null;
		
		if(activationDateString == null){
			throw ItemImporterErrorUtil.getException("activation.date.neccesary");
		}
		
		//ここでDateへ変換して、元の文字列と同じ書式に戻るかを確認
		activationDateString = activationDateString + "|00:00:00";
		// The time suffix is added before parsing, and the parsed date is formatted back and
		// compared with that suffixed string. Any input that parses but does not round-trip to
		// exactly the same text is therefore rejected. The error message shows the input without
		// the suffix.
		activationDate = DateUtil.stringToDate(activationDateString);
		if(activationDate == null || !activationDateString.equals(DateUtil.dateToString(activationDate)) ){
			throw ItemImporterErrorUtil.getException("activation.date.illegal.value",tempDateString);
		}
		
		return activationDate;
	}
	
	void addItenTermianbleInternational(ItemTerminable itemTerm) throws ImportException{
		XmlNode[] termI18nNodes = node.select(ItemImporterConst.ITEM_TERM_I18N);

		for(int i = 0 ; i < termI18nNodes.length;i++){
			termI18nReader.init(termI18nNodes[i]);
			
			Locale locale = termI18nReader.getLocale();
			// An existing entry for this locale is reused and re-read; otherwise a new one is
			// created. Either way it is put back under the same locale.
			ItemTerminableInternational itemTIA = itemTerm.getItemTerminableInternational(locale);
			if(itemTIA == null){
				itemTIA = new ItemTerminableInternational();
			}
			
			termI18nReader.read(itemTIA);
			
			itemTerm.putItemTerminableInternational(locale,itemTIA);
		}
	}
	
	private double getPurchaseUnitPrice(ItemTerminable itemTerm){
		return ImportXmlUtil.getDoubleValue(node,ItemImporterConst.PURCHASE_UNIT_PRICE,itemTerm.getPurchaseUnitPrice());
	}
	
	private double getSalesUnitPrice(ItemTerminable itemTerm){
		return ImportXmlUtil.getDoubleValue(node,ItemImporterConst.SALES_UNIT_PRICE,itemTerm.getSalesUnitPrice());
	}
	

}
