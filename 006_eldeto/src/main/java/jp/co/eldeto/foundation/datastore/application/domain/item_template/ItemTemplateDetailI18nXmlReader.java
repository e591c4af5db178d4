/*
 * Reads one template-detail-i18n node. init stores the node, and read copies the required template
 * detail name into an ItemTemplateDetailInternational. getLocale reads the Locale from the same
 * node through ImportXmlUtil. The caller pairs the name and the Locale itself, since read does not
 * set a Locale.
 */
package jp.co.eldeto.foundation.datastore.application.domain.item_template;

import java.util.Locale;

import jp.co.eldeto.common.aid.jdk.javax.xml.XmlNode;
import jp.co.eldeto.foundation.datastore.application.domain.item_template.detail.ItemTemplateDetailInternational;
import jp.co.eldeto.foundation.datastore.exception.ImportException;
import jp.co.eldeto.system.datastore.application.domain.ImportXmlUtil;

/**
 * アイテムテンプレート詳細の国際化対応情報のXmlNodeから情報を取得し、<br>
 * DTO(Data Transfer Object)に詰め込むクラスです。<br>
 */
class ItemTemplateDetailI18nXmlReader {
		
	/** 情報の国際化対応情報を保持しているXmlNode */
	private XmlNode node = null;
	
	/**
	 * 国際化情報を保持しているXmlNodeを設定します。
	 * @param i18nNode 国際化情報を保持しているXmlNode
	 */
	void
	init( final XmlNode i18nNode ){
		this.node = i18nNode;
	}
	
	/**
	 * 国際化情報のXmlNodeを解析し、DTOに情報を設定します。
	 * ロケールは別のメソッドから取得する必要があります。
	 * @param dtoI 国際化アイテムテンプレート詳細DTO
	 * @exception ImportException 情報のインポート時に発生した例外
	 */
	void
	read( final ItemTemplateDetailInternational dtoI ) throws ImportException {
		// init must come first; with no node set, getName dereferences null and throws
		// NullPointerException.
		dtoI.setTemplateDetailName(getName());
	}
	
	/**
	 * 国際化情報を保持しているXmlNodeからロケールを取得します。
	 * @return	取得したロケール
	 */
	Locale
	getLocale(){
		return ImportXmlUtil.getLocale( node );
	}
	
	/**
	 * アイテムテンプレート詳細名の取得を行います。
	 * @return アイテムテンプレート詳細名
	 * @exception ImportException 情報のインポート時に発生した例外
	 */
	public String
	getName()
	throws ImportException {
		final String value = node.getString(ItemTemplateImporterConst.TEMPLATE_DETAIL_NAME);
		// A missing name raises ImportException instead of storing null.
		if ( value == null ){
			throw ItemTemplateImporterErrorUtil.getException("template_detail_name.neccesary");
		}else{
			return value;
		}
	}
	
}
