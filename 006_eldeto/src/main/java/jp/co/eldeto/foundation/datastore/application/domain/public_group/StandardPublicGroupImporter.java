/*
 * Entry point for importing public groups from an XML stream. The stream is parsed into a DOM, and
 * each public-group-set element under the root is passed to a new PublicGroupSetXmlImporter. All
 * set importers share one PublicGroupManagerComponent built from the given user and group.
 * NullPointerException, ManagerException, IOException and SAXException are each wrapped in
 * ImportException, so callers handle a single exception type.
 */
package jp.co.eldeto.foundation.datastore.application.domain.public_group;

import java.io.IOException;
import java.io.InputStream;

import jp.co.eldeto.common.aid.jdk.javax.xml.DOMBuilder;
import jp.co.eldeto.common.aid.jdk.javax.xml.DOMInfo;
import jp.co.eldeto.common.aid.jdk.javax.xml.XmlNode;
import jp.co.eldeto.foundation.datastore.exception.ImportException;
import jp.co.eldeto.foundation.datastore.exception.ManagerException;
import jp.co.eldeto.system.datastore.application.domain.public_group.PublicGroupManagerComponent;

import org.xml.sax.SAXException;

/**
 * 標準集計ツリーインポータクラス
 *
 *
 */
public class StandardPublicGroupImporter implements PublicGroupImporter{

	/**
	 * コンストラクタ
	 */
	public StandardPublicGroupImporter(){
		super();
	}

	/* (非 Javadoc)
	 * @see jp.co.eldeto.foundation.datastore.application.domain.public_group.PublicGroupImporter#doImport(java.io.InputStream, java.lang.String, java.lang.String)
	 */
	@Override
	public void doImport(InputStream is, String user, String group)
	throws ImportException {
		try{
			//Xmlをパース
			DOMInfo domInfo = DOMBuilder.newInstance(is);
			XmlNode root = new XmlNode(domInfo.getRootNode());

			//Xml解析
			XmlNode[] nodes = root.select("public-group-set");
			// The manager is created once per stream, outside the loop, so every set in the file
			// is written through the same component.
			PublicGroupManagerComponent manager = new PublicGroupManagerComponent(user, group);
			for(int i = 0 ; i < nodes.length ; i++){
				PublicGroupSetXmlImporter importer = new PublicGroupSetXmlImporter();
				importer.init(nodes[i], manager);
				importer.doImport();
			}
		}catch(NullPointerException npe){
			throw new ImportException(npe);
		}catch(ManagerException me){
			throw new ImportException(me);
		}catch(IOException ie){
			throw new ImportException(ie);
		}catch(SAXException se){
			throw new ImportException(se);
		}
	}

}
