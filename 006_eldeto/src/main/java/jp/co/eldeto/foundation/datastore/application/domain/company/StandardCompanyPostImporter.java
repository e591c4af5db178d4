/*
 * Parses a company-post XML stream and registers every company-post node found under each company
 * child of the root. For each company node, the company-code is read once and set on every
 * CompanyPost built from its company-post children. A new CompanyPostXmlReader then fills in the
 * post code, notes, sort key and terms. Each post is added through one CompanyManagerComponent
 * shared by the whole stream.
 */
package jp.co.eldeto.foundation.datastore.application.domain.company;

import java.io.IOException;
import java.io.InputStream;

import jp.co.eldeto.common.aid.jdk.javax.xml.DOMBuilder;
import jp.co.eldeto.common.aid.jdk.javax.xml.DOMInfo;
import jp.co.eldeto.common.aid.jdk.javax.xml.XmlNode;
import jp.co.eldeto.foundation.datastore.application.domain.company.post.CompanyPost;
import jp.co.eldeto.foundation.datastore.exception.ImportException;
import jp.co.eldeto.foundation.datastore.exception.ManagerException;
import jp.co.eldeto.system.datastore.application.domain.company.CompanyManagerComponent;

import org.xml.sax.SAXException;

/**
 * 会社役職マスタインポーター CompanyPostImporterのデフォルト実装
 *
 */
public class StandardCompanyPostImporter
				implements CompanyPostImporter {
	
	/**
	 * 引数のinputstreamの内容をインポートする。<br>
	 *
	 * @param inputstream	会社役職マスタインポート用入力ストリーム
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
				doImportCompany(nodes[i], manager);
			}
		} catch(NullPointerException e) {
			// As in the company importer, parse, I/O, manager and null-pointer failures become
			// ImportException and stop the import at the first failing post.
			throw new ImportException(e);
		} catch(ManagerException e) {
			throw new ImportException(e);
		} catch (IOException e) {
			throw new ImportException(e);
		} catch (SAXException e) {
			throw new ImportException(e);
		}
	}
	
	private void doImportCompany(XmlNode companyNode, CompanyManagerComponent manager)
				throws ManagerException {
		String companyCode = companyNode.getString(CompanyPostImporterConst.COMPANY_CODE);
		XmlNode[] companyPostNodes = companyNode.select(CompanyPostImporterConst.COMPANY_POST);
		
		// Posts are added in document order; a company node with no company-post children adds
		// nothing.
		for( int i = 0; i < companyPostNodes.length; i ++ ) {
			CompanyPost post = getCompanyPost(companyCode, companyPostNodes[i]);
			manager.addPost(post);
		}
	}
	
	private CompanyPost getCompanyPost(String companyCode, XmlNode companyPostNode) {
		CompanyPost post = new CompanyPost();
		// The company code is set before read, which fills only the fields taken from the post
		// node itself.
		post.setCompanyCode( companyCode );
		
		CompanyPostXmlReader reader = new CompanyPostXmlReader();
		reader.init(companyPostNode);
		reader.read(post);
		
		return post;
	}
}
