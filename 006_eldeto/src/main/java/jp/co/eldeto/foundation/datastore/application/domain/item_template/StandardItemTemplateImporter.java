/*
 * Imports item templates from an XML stream. doImport parses the stream, selects the item-template
 * nodes under the root and obtains one ItemTemplateManager for the user and group. For each
 * template node, ItemTemplateXmlReader reads the template and addTemplate receives it. Only then
 * does ItemTemplateDetailXmlReader read each template-detail child, and setTemplateDetail receives
 * it. Processing stops at the first failure, after earlier templates and details have already been
 * passed to the manager.
 */
package jp.co.eldeto.foundation.datastore.application.domain.item_template;

import java.io.IOException;
import java.io.InputStream;

import jp.co.eldeto.common.aid.jdk.javax.xml.DOMBuilder;
import jp.co.eldeto.common.aid.jdk.javax.xml.DOMInfo;
import jp.co.eldeto.common.aid.jdk.javax.xml.XmlNode;
import jp.co.eldeto.foundation.datastore.application.domain.item_template.detail.ItemTemplateDetail;
import jp.co.eldeto.foundation.datastore.application.domain.item_template.template.ItemTemplate;
import jp.co.eldeto.foundation.datastore.exception.ImportException;
import jp.co.eldeto.foundation.datastore.exception.ManagerException;

import org.xml.sax.SAXException;

/**
 * アイテムテンプレートに関するXMLインポート機能の実装クラスです。
 */
public class
StandardItemTemplateImporter
implements ItemTemplateImporter {
	
	/**
	 * {@inheritDoc}<br>
	 * @see jp.co.eldeto.foundation.datastore.application.domain.item_template.ItemTemplateImporter#doImport(java.io.InputStream, java.lang.String, java.lang.String)
	 */
	@Override
	public void
	doImport( final InputStream inputstream, final String user, final String group )
	throws ImportException {
		try {
			final DOMInfo info = DOMBuilder.newInstance(inputstream);
			final XmlNode root = new XmlNode(info.getRootNode());
			final XmlNode[] templateNodes = root.select(ItemTemplateImporterConst.ITEM_TEMPLATE);
			// The manager is requested only after the stream has been parsed, and one instance
			// serves all templates.
			final ItemTemplateManager manager = ItemTemplateManager.getItemTemplateManager(user,group);
			for ( int i = 0 ; i < templateNodes.length ; i++ ){
				doImportItemTemplate(templateNodes[i],manager);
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
	 * アイテムテンプレート情報をインポートします。<br>
	 * @param templateNode アイテムテンプレート情報を含むXmlNode
	 * @param manager アイテムテンプレート情報を取り扱うManager
	 * @throws ManagerException 処理中に問題が発生した場合に発行される例外
	 * @throws ImportException 処理中に問題が発生した場合に発行される例外
	 */
	private void doImportItemTemplate( final XmlNode templateNode, final ItemTemplateManager manager )
	throws ManagerException, ImportException {
		// Reading fails with ImportException if template-code or template-name is missing, before
		// addTemplate is called.
		final ItemTemplate template = getItemTemplate(templateNode);
		manager.addTemplate(template);
		// Details are sent only after their template has been added.
		doImportItemTemplateDetail(templateNode,manager);
	}
	
	/**
	 * アイテムテンプレート詳細情報をインポートします。<br>
	 * @param templateNode アイテムテンプレート情報を含むXmlNode
	 * @param manager アイテムテンプレート情報を取り扱うManager
	 * @throws ManagerException 処理中に問題が発生した場合に発行される例外
	 * @throws ImportException 処理中に問題が発生した場合に発行される例外
	 */
	private void
	doImportItemTemplateDetail( final XmlNode templateNode, final ItemTemplateManager manager )
	throws ManagerException, ImportException  {
		// There is no null check here because getItemTemplate has already rejected this node if
		// template-code is missing.
		final String templateCode = templateNode.getString(ItemTemplateImporterConst.TEMPLATE_CODE);
		final XmlNode[] detailNodes = templateNode.select(ItemTemplateImporterConst.TEMPLATE_DETAIL);
		// For example, template T with details D1 and D2 gives setTemplateDetail calls for (T, D1)
		// and then (T, D2); a template without details gives none.
		for ( int i = 0 ; i < detailNodes.length ; i++ ){
			final ItemTemplateDetail detail = getItemTemplateDetail(templateCode,detailNodes[i]);
			manager.setTemplateDetail(detail);
		}
	}
	
	/**
	 * アイテムテンプレート情報をXMLから取得しDTOに変換します。<br>
	 * @param templateNode アイテムテンプレート情報のXmlNode
	 * @return アイテムテンプレート情報を保持するDTO
	 * @throws ImportException 処理中に問題が発生した場合に発行される例外
	 */
	private ItemTemplate
	getItemTemplate( final XmlNode templateNode )
	throws ImportException {
		final ItemTemplate template = new ItemTemplate();
		final ItemTemplateXmlReader reader = new ItemTemplateXmlReader();
		reader.init(templateNode);
		reader.read(template);
		return template;
	}
	
	/**
	 * アイテムテンプレート詳細情報をXMLから取得しDTOに変換します。<br>
	 * @param templateCode テンプレートキー
	 * @param detailNode アイテムテンプレート詳細の情報を含むNode
	 * @return アイテムテンプレート詳細情報を保持するDTO
	 * @throws ImportException 処理中に問題が発生した場合に発行される例外
	 */
	private ItemTemplateDetail
	getItemTemplateDetail( final String templateCode , final XmlNode detailNode )
	throws ImportException {
		// A new reader and DTO are made for each detail node. The reader keeps the node from init,
		// so reusing it would need init again.
		final ItemTemplateDetail detail = new ItemTemplateDetail();
		final ItemTemplateDetailXmlReader reader = new ItemTemplateDetailXmlReader();
		reader.init(detailNode);
		reader.read(templateCode,detail);
		return detail;
	}
	
}
