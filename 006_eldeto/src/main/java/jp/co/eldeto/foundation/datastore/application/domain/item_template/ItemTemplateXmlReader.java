package jp.co.eldeto.foundation.datastore.application.domain.item_template;

import jp.co.eldeto.common.aid.jdk.javax.xml.XmlNode;
import jp.co.eldeto.foundation.datastore.application.domain.item_template.template.ItemTemplate;
import jp.co.eldeto.foundation.datastore.exception.ImportException;

/**
 * アイテムテンプレート情報のXmlNodeから情報を取得し、<br>
 * DTO(Data Transfer Object)に詰め込むクラスです。<br>
 */
class ItemTemplateXmlReader {
	
	/** アイテムテンプレート情報を保持しているXmlNode */
	private XmlNode node = null;
	
	/**
	 * インスタンスの初期化を行います。
	 * @param baseNode アイテムテンプレートを保持しているXmlNode
	 */
	void
	init(final XmlNode baseNode){
		this.node = baseNode;
	}
	
	/**
	 * init メソッドで設定されたXmlNodeの情報からアイテムテンプレート情報を取得し、
	 * ItemTemplateのインスタンスに情報を設定します。
	 * @param dto 情報を設定するnewしただけの状態のDTO
	 * @return アイテムテンプレート情報を保持するDTO
	 * @exception ImportException 情報のインポート時に発生した例外
	 */
	ItemTemplate
	read( final ItemTemplate dto )
	throws ImportException {
		// The template code is checked first, so a missing code fails before the name is read.
		dto.setTemplateCode(getTemplateCode());
		dto.setTemplateName(getTemplateName());
		// Notes are optional and may be null.
		dto.setNotes(getNotes());
		return dto;
	}
	
	/**
	 * アイテムテンプレートキーの取得を行います。
	 * @return アイテムテンプレートキー
	 * @exception ImportException 情報のインポート時に発生した例外
	 */
	public String
	getTemplateCode()
	throws ImportException {
		final String value = node.getString(ItemTemplateImporterConst.TEMPLATE_CODE);
		if ( value == null ){
			throw ItemTemplateImporterErrorUtil.getException("template_code.neccesary");
		}else{
			return value;
		}
	}
	
	/**
	 * アイテムテンプレート名の取得を行います。
	 * @return アイテムテンプレート名
	 * @exception ImportException 情報のインポート時に発生した例外
	 */
	public String
	getTemplateName()
	throws ImportException {
		final String value = node.getString(ItemTemplateImporterConst.TEMPLATE_NAME);
		if ( value == null ){
			throw ItemTemplateImporterErrorUtil.getException("template_name.neccesary");
		}else{
			return value;
		}
	}
	
	/**
	 * 備考の取得を行います。
	 * Exceptionが発生しないのは仕様です。
	 * @return 備考
	 */
	public String
	getNotes(){
		return node.getString(ItemTemplateImporterConst.NOTES);
	}
	
}
