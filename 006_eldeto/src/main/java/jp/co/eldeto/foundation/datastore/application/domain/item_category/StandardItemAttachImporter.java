/*
 * Reads an XML stream of item-attach elements and passes each item link to an ItemCategoryManager.
 * doImport parses the stream, selects the item-attach nodes under the root and obtains one manager
 * for the given user and group. doImportItemAttach then reads the category type code and the
 * category code of each node once. It builds one ItemAttach per child item, pairing those two
 * codes with that item's own item-code. Each ItemAttach goes to manager.setItem as soon as it is
 * built, so a failure stops the import after earlier links have already been passed on.
 */
package jp.co.eldeto.foundation.datastore.application.domain.item_category;

import java.io.IOException;
import java.io.InputStream;

import jp.co.eldeto.common.aid.jdk.javax.xml.DOMBuilder;
import jp.co.eldeto.common.aid.jdk.javax.xml.DOMInfo;
import jp.co.eldeto.common.aid.jdk.javax.xml.XmlNode;
import jp.co.eldeto.foundation.datastore.application.domain.item_category.attach.ItemAttach;
import jp.co.eldeto.foundation.datastore.exception.ImportException;
import jp.co.eldeto.foundation.datastore.exception.ManagerException;

import org.xml.sax.SAXException;

/**
 * 分類とアイテムの紐付けのインポートクラスです。
 */
public class
StandardItemAttachImporter
implements ItemAttachImporter {
		
	/**
	 * {@inheritDoc}<br>
	 * @see jp.co.eldeto.foundation.datastore.application.domain.item_category.ItemAttachImporter#doImport(java.io.InputStream, java.lang.String, java.lang.String)
	 */
	@Override
	public void
	doImport( final InputStream inputstream, final String user, final String group )
	throws ImportException {
		try {
			// The stream is parsed in full before the manager is requested, so a malformed
			// document raises SAXException or IOException without creating a manager.
			final DOMInfo info = DOMBuilder.newInstance(inputstream);
			final XmlNode root = new XmlNode(info.getRootNode());
			final XmlNode[] nodes = root.select("item-attach");
			// One manager instance serves every item-attach node of this stream.
			final ItemCategoryManager manager = ItemCategoryManager.getItemCategoryManager(user,group);
			for ( int i = 0 ; i < nodes.length ; i++ ){
				doImportItemAttach(nodes[i],manager);
			}
		}catch ( final NullPointerException ex ){
			throw new ImportException(ex);
		}catch ( final ManagerException ex ){
			throw new ImportException(ex);
		}catch ( final IOException ex ){
			throw new ImportException(ex);
		}catch ( final SAXException ex ){
			throw new ImportException(ex);
		}
	}
	
	/**
	 * 分類とアイテムの紐付け情報をインポートします。<br>
	 * @param itemAttachNode 分類とアイテムの紐付けの情報を含むXmlNode
	 * @param manager 分類情報を取り扱うManager
	 * @throws ManagerException 処理中に問題が発生した場合に発行される例外
	 * @throws ImportException 処理中に問題が発生した場合に発行される例外
	 */
	private void
	doImportItemAttach( final XmlNode itemAttachNode, final ItemCategoryManager manager )
	throws ImportException, ManagerException {
		// Both codes are required and are read once per item-attach node, before any of its items
		// is handled, so a missing code fails the node without calling setItem for it.
		final String itemCategoryTypeCode = getItemCategoryTypeCode(itemAttachNode);
		final String itemCategoryCode = getItemCategoryCode(itemAttachNode);
		final XmlNode[] items = itemAttachNode.select("item");
		// For example, a node with type code T, code C and items I1 and I2 yields setItem calls
		// with (T, C, I1) and then (T, C, I2); a node with no item children yields none.
		for ( int i = 0 ; i < items.length ; i++ ){
			final ItemAttach attach = getItemAttach(items[i],itemCategoryTypeCode,itemCategoryCode);
			manager.setItem(attach);
		}
	}
	
	/**
	 * 分類区分キーを取得します。<br>
	 * @param itemAttachNode 分類とアイテムの紐付けの情報を含むNode
	 * @return 分類区分キー
	 * @throws ImportException 処理中に問題が発生した場合に発行される例外
	 */
	private String
	getItemCategoryTypeCode( final XmlNode itemAttachNode )
	throws ImportException {
		final String categoryTypeCode = itemAttachNode.getString("item-category-type-code");
		// A null from getString counts as a missing element, and the message key names which
		// element is missing.
		if ( categoryTypeCode == null ){
			throw ItemCategoryImporterErrorUtil.getException("item_attach.item_category_type_code.neccesary");
		}
		return categoryTypeCode;
	}
	
	/**
	 * 分類キーを取得します。<br>
	 * @param itemAttachNode 分類とアイテムの紐付けの情報を含むNode
	 * @return 分類キー
	 * @throws ImportException 処理中に問題が発生した場合に発行される例外
	 */
	private String
	getItemCategoryCode( final XmlNode itemAttachNode )
	throws ImportException {
		final String categoryCode = itemAttachNode.getString("item-category-code");
		if ( categoryCode == null ){
			throw ItemCategoryImporterErrorUtil.getException("item_attach.item_category_code.neccesary");
		}
		return categoryCode;
	}
	
	/**
	 * 紐付け情報をDTO(Data Transfer Object)に設定します。<br>
	 * @param itemNode XmlNode
	 * @param itemCategoryTypeCode 分類区分キー
	 * @param itemCategoryCode 分類キー
	 * @return アイテム情報を持つDTO
	 * @throws ImportException 処理中に問題が発生した場合に発行される例外
	 */
	private ItemAttach
	getItemAttach( final XmlNode itemNode, final String itemCategoryTypeCode, final String itemCategoryCode )
	throws ImportException  {
		// A new DTO is built for each item, so no ItemAttach instance is passed to the manager
		// twice.
		final ItemAttach attach = new ItemAttach();
		attach.setItemCategoryTypeCode(itemCategoryTypeCode);
		attach.setItemCategoryCode(itemCategoryCode);
		attach.setItemCode(getItemCode(itemNode));
		return attach;
	}
	
	/**
	 * アイテムキーを取得します。<br>
	 * @param itemNode 分類とアイテムの紐付けの情報を含むNode
	 * @return アイテムキー
	 * @throws ImportException 処理中に問題が発生した場合に発行される例外
	 */
	private String
	getItemCode( final XmlNode itemNode )
	throws ImportException {
		final String itemCode = itemNode.getString("item-code");
		if ( itemCode == null ){
			throw ItemCategoryImporterErrorUtil.getException("item.item_code.neccesary");
		}
		return itemCode;
	}

}
