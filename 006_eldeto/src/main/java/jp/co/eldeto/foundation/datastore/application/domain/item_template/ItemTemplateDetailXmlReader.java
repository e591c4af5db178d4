/*
 * Turns one template-detail node into an ItemTemplateDetail. init stores the node, and read fills
 * in the template code given by the caller. read then takes the detail code, data type, sort key
 * and notes from the node, and finally adds one ItemTemplateDetailInternational per
 * template-detail-i18n child. A single ItemTemplateDetailI18nXmlReader is created along with this
 * reader and pointed at each i18n child in turn.
 */
package jp.co.eldeto.foundation.datastore.application.domain.item_template;

import jp.co.eldeto.common.aid.jdk.javax.xml.XmlNode;
import jp.co.eldeto.foundation.datastore.application.domain.item_template.detail.ItemTemplateDetail;
import jp.co.eldeto.foundation.datastore.application.domain.item_template.detail.ItemTemplateDetailInternational;
import jp.co.eldeto.foundation.datastore.exception.ImportException;

/**
 * アイテムテンプレート詳細情報のXmlNodeから情報を取得し、<br>
 * DTO(Data Transfer Object)に詰め込むクラスです。<br>
 */
class ItemTemplateDetailXmlReader {
	
	/** アイテムテンプレート詳細情報を保持しているXmlNode */
	private XmlNode node = null;
	
	/** アイテムテンプレート詳細情報の国際化対応情報を解析するリーダ */
	private ItemTemplateDetailI18nXmlReader i18nReader = null;
	
	/**
	 * インスタンスを生成します。
	 */
	ItemTemplateDetailXmlReader(){
		i18nReader = new ItemTemplateDetailI18nXmlReader();
	}
	
	/**
	 * インスタンスの初期化を行います。
	 * @param baseNode アイテムテンプレート詳細を保持しているXmlNode
	 */
	void
	init( final XmlNode baseNode ){
		this.node = baseNode;
	}
	
	/**
	 * init メソッドで設定されたXmlNodeの情報からアイテムテンプレート詳細情報を取得し、
	 * ItemTemplateDetailのインスタンスに情報を設定します。
	 * @param templateCode テンプレートキー
	 * @param dto 情報を設定するnewしただけの状態のインスタンス
	 * @return アイテムテンプレート詳細情報を保持するDTO
	 * @exception ImportException 情報のインポート時に発生した例外
	 */
	ItemTemplateDetail
	read( final String templateCode, final ItemTemplateDetail dto )
	throws ImportException {
		dto.setTemplateCode(templateCode);
		// The detail code is checked first, so a detail without one fails before the other fields
		// are read; notes may be null.
		dto.setTemplateDetailCode(getTemplateDetailCode());
		dto.setDataType(getDataType());
		dto.setSortKey(getSortKey());
		dto.setNotes(getNotes());
		addItemTemplateDetailInternational(dto);
		return dto;
	}
	
	/**
	 * アイテムテンプレート詳細キーの取得を行います。
	 * @return アイテムテンプレート詳細キー
	 * @exception ImportException 情報のインポート時に発生した例外
	 */
	public String
	getTemplateDetailCode()
	throws ImportException {
		final String value = node.getString(ItemTemplateImporterConst.TEMPLATE_DETAIL_CODE);
		if ( value == null ){
			throw ItemTemplateImporterErrorUtil.getException("template_detail_code.neccesary");
		}else{
			return value;
		}
	}
	
	/**
	 * データ型の取得を行います。
	 * @return データ型
	 */
	public int
	getDataType(){
		return node.getInteger(ItemTemplateImporterConst.DATA_TYPE);
	}
	
	/**
	 * ソートキーの取得を行います。
	 * @return ソートキー
	 */
	public int
	getSortKey(){
		return node.getInteger(ItemTemplateImporterConst.SORT_KEY);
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
	
	/**
	 * アイテムテンプレート詳細国際化情報を取得し、DTOに追加します。
	 * @param dto アイテムテンプレート詳細情報のDTO
	 * @exception ImportException 情報のインポート時に発生した例外
	 */
	private void
	addItemTemplateDetailInternational( final ItemTemplateDetail dto )
	throws ImportException {
		XmlNode[] i18nNodes = node.select(ItemTemplateImporterConst.TEMPLATE_DETAIL_I18N);
		// At least one i18n child is required; a null or empty selection raises ImportException
		// before the DTO gets any display data.
		if ( i18nNodes == null || i18nNodes.length == 0 )
			throw ItemTemplateImporterErrorUtil.getException("i18n.neccesary");
		
		for ( int i = 0 ; i < i18nNodes.length ; i++ ){
			// A new DTO is made for each child, so no entry is shared between Locales.
			final ItemTemplateDetailInternational dtoI = new ItemTemplateDetailInternational();
			if( i18nNodes[i] == null ){
				throw ItemTemplateImporterErrorUtil.getException("i18n.neccesary");
			}
			// The shared i18n reader is re-initialised for each child before read and getLocale,
			// so both calls see the same node. A detail with ja and en children gets two entries
			// keyed by their Locales.
			i18nReader.init(i18nNodes[i]);
			i18nReader.read(dtoI);
			dto.putInternational( i18nReader.getLocale(), dtoI );
		}
	}
	
}
