/*
 * Imports one item element. It finds the item by item-code through the ItemManager, creating it
 * when absent, reads its product model code, notes and terms, then adds or updates it. After the
 * item is stored, an optional item-attribute child is imported with the item's code. Terms from
 * the XML are merged with the item's existing terms and rebuilt into a back-to-back sequence
 * ordered by activation date. The term reader and attribute importer are reused across calls, and
 * init must come before doImport.
 */
package jp.co.eldeto.foundation.datastore.application.domain.item;

import java.io.IOException;
import java.util.Date;
import java.util.Iterator;
import java.util.TreeMap;

import jp.co.eldeto.common.aid.jdk.javax.xml.XmlNode;
import jp.co.eldeto.foundation.datastore.application.domain.item.item.Item;
import jp.co.eldeto.foundation.datastore.application.domain.item.item.ItemTerminable;
import jp.co.eldeto.foundation.datastore.common.structure.Term;
import jp.co.eldeto.foundation.datastore.exception.ImportException;
import jp.co.eldeto.foundation.datastore.exception.ManagerException;
import jp.co.eldeto.system.datastore.application.domain.ImportXmlUtil;

class ItemXmlImporter	{

	private XmlNode node = null;
	
	private ItemManager manager = null;
	
	private String userId = null;
	private String groupId = null;
	
	private ItemTermXmlReader		termReader = new ItemTermXmlReader();
	private ItemAttributeXmlImporter	itemAttributeImporter = new ItemAttributeXmlImporter();
	
	void init(XmlNode node,ItemManager manager,String userId,String groupId){
		this.node = node;
		this.manager = manager;
		this.userId = userId;
		this.groupId = groupId;
	}
	
	void doImport() throws ManagerException,ImportException, IOException {
		
		//item-codeを取得して、そのmanagerから情報を取得する
		//存在しない場合は、新規に作成する
		//既に存在するものはそのまま変更する
		
		String itemCode = getItemCode();

		Item item = manager.getItem(itemCode);
		if(item == null){
			item = new Item();
			item.setItemCode(itemCode);
			readItem(item);
			manager.addItem(item);
		}else{
			readItem(item);
			manager.updateItem(item);
		}
		
		//itemAttributeの取得を実施する
		
		XmlNode itemAttributeNode = node.lookup(ItemImporterConst.ITEM_ATTRIBUTE);
		
		if(itemAttributeNode != null){
			
			//最初にItemTemplateManagerよりテンプレートを取得して、
			//各属性を解析していく事にする
			
			itemAttributeImporter.init(itemAttributeNode,manager,userId,groupId,item.getItemCode());
			itemAttributeImporter.doImport();

		}
		
	}
	
	Item readItem(Item item) throws ImportException, IOException {
		item.setProductModelCode( getProductModelCode(item) );
		item.setNotes( getNotes(item) );
		
		addItemTerm(item);
		
		return item;
	}
	
	private String getItemCode() throws IOException,ImportException	{
		//item-code
		String itemCode = ImportXmlUtil.getIdentifierCode(node,ItemImporterConst.ITEM_CODE);
		if(itemCode == null){
			throw ItemImporterErrorUtil.getException("item_code.neccesary");
		}
		return itemCode;
	}
	
	private String getProductModelCode(Item item)	{
		return ImportXmlUtil.getStringValue(node,ItemImporterConst.PRODUCT_MODEL_CDOE,item.getProductModelCode());
	}
	
	private String getNotes(Item item)			{
		return ImportXmlUtil.getStringValue(node,ItemImporterConst.NOTES,item.getNotes());
	}
	
	
	/**
	 * Existing terms are removed from the item and kept in a TreeMap keyed by activation date. XML
	 * terms with the same date merge into them, and the keys come out in date order. lastDate is
	 * the expiration of the last term returned by getTerms, or Term.getMaxDate() when there are
	 * none.
	 */
	private void addItemTerm(Item item) throws ImportException{
		
		TreeMap treeMap = new TreeMap();
		Date lastDate = Term.getMaxDate();
		
		//既存してているものはまず、すべてを登録する
		Term[] terms = item.getTerms();
		for(int i = 0; i < terms.length;i++){
			
			item.getItemTerminable(terms[i]);
			
			treeMap.put(terms[i].getActivationDate(),item.getItemTerminable(terms[i]));
			
			item.removeItemTerminable(terms[i]);
			
			//最後の箇所のmaxDateを取得しておく
			if(i == terms.length -1){
				lastDate = terms[i].getExpirationDate();
			}
			
		}
		
		XmlNode[] itemTermNodes = node.select(ItemImporterConst.ITEM_TERM);
		
		for(int i = 0; i < itemTermNodes.length;i++){
			termReader.init(itemTermNodes[i]);
			
			
			Date activationDate = termReader.getActivationDate();
			
			// Every XML activation date must fall strictly before lastDate so that the final
			// rebuilt term can still end at lastDate.
			if(activationDate.before(lastDate) == false){
				throw ItemImporterErrorUtil.getException("activation.date.must.before.last.date");
			}
			
			ItemTerminable itemTerm = (ItemTerminable)treeMap.get(activationDate);
			if(itemTerm == null){
				itemTerm = new ItemTerminable();
			}
			
			termReader.read(itemTerm);
			
			
			//treeMapに格納
			treeMap.put(activationDate,itemTerm);
			
		}
		
		
		//Treeマップ順番に書き込む
		
		Iterator keyIte = treeMap.keySet().iterator();
		
		// Each key becomes a term that runs to the next key, and the last one runs to lastDate.
		// Example: one existing term from d1 to max plus an XML term at a later d2 gives
		// Term(d1,d2) with the old data and Term(d2,max) with the new. With no existing terms and
		// no XML terms, nothing is put.
		if(keyIte.hasNext()){
			
			Date startDate = null;
			ItemTerminable itemTerm = null;
			
			Date endDate = null;
			
			startDate = (Date)keyIte.next();
			
			itemTerm = (ItemTerminable)treeMap.get(startDate);
			while(keyIte.hasNext()){
				endDate = (Date)keyIte.next();
				
				Term term = new Term(startDate,endDate);
				item.putItemTerminable(term,itemTerm);
				
				startDate = endDate;
				itemTerm = (ItemTerminable)treeMap.get(startDate);
			}
			
			//一番後ろはMaxまで
			Term term = new Term(startDate,lastDate);
			item.putItemTerminable(term,itemTerm);
			
		}
		
	}

}
