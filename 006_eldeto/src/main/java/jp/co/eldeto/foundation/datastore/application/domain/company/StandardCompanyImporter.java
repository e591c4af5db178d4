/*
 * Parses a company master XML stream into a DOM and imports every company child of the root. Each
 * company goes through a new CompanyXmlImporter, and all of them share one CompanyManagerComponent
 * built from the user and group codes. The first failure stops the loop, and companies after it
 * are not processed.
 */
package jp.co.eldeto.foundation.datastore.application.domain.company;

import java.io.IOException;
import java.io.InputStream;

import jp.co.eldeto.common.aid.jdk.javax.xml.DOMBuilder;
import jp.co.eldeto.common.aid.jdk.javax.xml.DOMInfo;
import jp.co.eldeto.common.aid.jdk.javax.xml.XmlNode;
import jp.co.eldeto.foundation.datastore.exception.ImportException;
import jp.co.eldeto.foundation.datastore.exception.ManagerException;
import jp.co.eldeto.system.datastore.application.domain.company.CompanyManagerComponent;

import org.xml.sax.SAXException;

/**
 * 会社マスタインポーター CompanyImporterのデフォルト実装
 *
 */
public class StandardCompanyImporter
				implements CompanyImporter {
	
	/**
	 * 引数のinputstreamの内容をインポートする。<br>
	 *
	 * @param inputstream	会社マスタインポート用入力ストリーム
	 * @param user			ユーザーコード
	 * @param group			グループコード
	 */
	@Override
	public void doImport(InputStream inputstream, String user, String group)
				throws ImportException {
		try {
			DOMInfo info = DOMBuilder.newInstance(inputstream);
			XmlNode root = new XmlNode(info.getRootNode());
			XmlNode[] nodes = root.select("company");
			CompanyManagerComponent manager
							= new CompanyManagerComponent(user, group);
			for( int i = 0; i < nodes.length; i ++ ) {
				CompanyXmlImporter importer = new CompanyXmlImporter();
				importer.init(nodes[i], manager);
				importer.doImport();
			}
		} catch(NullPointerException e) {
			// NullPointerException, ManagerException, IOException and SAXException are all wrapped
			// in ImportException. An ImportException thrown by a company import passes through
			// unwrapped.
			throw new ImportException(e);
		} catch(ManagerException e) {
			throw new ImportException(e);
		} catch (IOException e) {
			throw new ImportException(e);
		} catch (SAXException e) {
			throw new ImportException(e);
		}
	}
}
