/*
 * Parses the XML stream into a DOM and imports each item node selected from its root, in order,
 * with a fresh ItemXmlImporter per item. Manager, IO, SAX and null pointer exceptions are wrapped
 * in ImportException. Items handled before a failure have already been passed to the manager.
 */
package jp.co.eldeto.foundation.datastore.application.domain.item;

import java.io.IOException;
import java.io.InputStream;

import jp.co.eldeto.common.aid.jdk.javax.xml.DOMBuilder;
import jp.co.eldeto.common.aid.jdk.javax.xml.DOMInfo;
import jp.co.eldeto.common.aid.jdk.javax.xml.XmlNode;
import jp.co.eldeto.foundation.datastore.exception.ImportException;
import jp.co.eldeto.foundation.datastore.exception.ManagerException;

import org.xml.sax.SAXException;

/**
 * 商品・製品 に関するXMLファイルからデータを入力します。<br>
 * このクラスは、{@link ItemImporter}の実装したクラスです。<br>
 * 
 */
public class StandardItemImporter implements ItemImporter	{

	
	/**
	 * {@inheritDoc}
	 */
	@Override
	public void doImport(InputStream inputStream,String userId,String groupId) throws ImportException	{
		
		try {
			DOMInfo domInfo = DOMBuilder.newInstance(inputStream);
			XmlNode node = new XmlNode(domInfo.getRootNode());
			
			XmlNode[] itemNode = node.select(ItemImporterConst.ITEM);
			
			// The manager is created once for the user and group and is shared by every item
			// import in this call.
			ItemManager manager = ItemManager.getItemManager(userId,groupId);
			
			//itemNodeの回数分のループを回る
			for(int i = 0 ; i < itemNode.length;i++){
				ItemXmlImporter importer = new ItemXmlImporter();
				importer.init(itemNode[i],manager,userId,groupId);
				importer.doImport();
			}
			
			
		} catch (NullPointerException e) {
			throw new ImportException(e);
		} catch (ManagerException e) {
			throw new ImportException(e);
		} catch (IOException e) {
			throw new ImportException(e);
		} catch (SAXException e) {
			throw new ImportException(e);
		}
		
	}
}
