/*
 * Imports item-category-type elements from an XML stream. It parses the stream, obtains one
 * ItemCategoryManager for the user and group, and runs an ItemCategoryTypeXmlImporter on each
 * selected node in order. Failures are wrapped in ImportException in the same way as in the item
 * attach import.
 */
package jp.co.eldeto.foundation.datastore.application.domain.item_category;

import java.io.IOException;
import java.io.InputStream;

import jp.co.eldeto.common.aid.jdk.javax.xml.DOMBuilder;
import jp.co.eldeto.common.aid.jdk.javax.xml.DOMInfo;
import jp.co.eldeto.common.aid.jdk.javax.xml.XmlNode;
import jp.co.eldeto.foundation.datastore.exception.ImportException;
import jp.co.eldeto.foundation.datastore.exception.ManagerException;

import org.xml.sax.SAXException;

/**
 * 分類情報のインポートを行うクラスです。
 */
public class
StandardItemCategoryImporter
implements ItemCategoryImporter {
	
	/**
	 * {@inheritDoc}<br>
	 * @see jp.co.eldeto.foundation.datastore.application.domain.item_category.ItemCategoryImporter#doImport(java.io.InputStream, java.lang.String, java.lang.String)
	 */
	@Override
	public void
	doImport( final InputStream inputstream, final String user, final String group )
	throws ImportException {
		try {
			final DOMInfo info = DOMBuilder.newInstance(inputstream);
			final XmlNode root = new XmlNode(info.getRootNode());
			final XmlNode[] nodes = root.select("item-category-type");
			final ItemCategoryManager manager = ItemCategoryManager.getItemCategoryManager(user,group);
			for ( int i = 0 ; i < nodes.length ; i++ ){
				// A new importer is made for each node; init must come before doImport, since init
				// hands over the node and the shared manager.
				final ItemCategoryTypeXmlImporter importer = new ItemCategoryTypeXmlImporter();
				importer.init(nodes[i],manager);
				importer.doImport();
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
	
}
