package jp.co.eldeto.product.eb.model.templatehtml.tag;

import java.io.Serializable;

/**
 * 公開用 ImListHeaderValueタグ用のデータクラス<br>
 * 
 *
 */
public class ImListHeaderObject implements Serializable{

	/**
	 * シリアルバージョンUID
	 */
	private static final long serialVersionUID = 1L;
	
	/**
	 * ID
	 */
	private String id;
	
	/**
	 * 項目名
	 */	
	private String name;
	
	/**
	 * ソートリンク
	 */	
	private boolean sortLink;
	
	/**
	 * リンクURL
	 */
	private String href;
	
	/**
	 * 表示時寄せ位置
	 */
	private String align;
	
	/**
	 * 属性情報
	 */
	private String attr;
	
	/**
	 * コンストラクタ
	 */
	public ImListHeaderObject() {
	}
	
	/**
	 * コンストラクタ
	 * 
	 * @param argId ID
	 * @param argName 項目名
	 */
	public ImListHeaderObject( final String argId,final String argName ) {
		// The sort link flag stays false unless set explicitly.
		this.id = argId;
		this.name = argName;
	}
	
	/**
	 * コンストラクタ
	 * 
	 * @param argId ID
	 * @param argName 項目名
	 * @param argSortLink ソートリンクフラグ
	 */
	public ImListHeaderObject( final String argId, final String argName, final boolean argSortLink) {
		// The href stays null with this constructor, so the converter leaves the header's link
		// unset.
		this.id = argId;
		this.name = argName;
		this.sortLink = argSortLink;
	}
	
	/**
	 * コンストラクタ
	 * 
	 * @param argId ID
	 * @param argName 項目名
	 * @param argHref リンク情報
	 */
	public ImListHeaderObject( final String argId, final String argName, final String argHref ) {
		// The sort link flag stays false with this constructor.
		this.id = argId;
		this.name = argName;
		this.href = argHref;
	}
	
	/**
	 * OverWriteされたID属性
	 * @param argId ID
	 */
	public void setId( final String argId ){
		this.id = argId ;
	}
	/**
	 * OverWriteされたID取得
	 * @return OverWriteされたID属性
	 */
	public String getId( ){
		return id ;
	}
	
	/**
	 * OverWriteされた項目名
	 * @param argName 項目名
	 */
	public void setName( final String argName ){
		this.name = argName ;
	}
	/**
	 * OverWriteされた項目名
	 * @return OverWriteされた項目名
	 */
	public String getName( ){
		return name ;
	}
	
	/**
	 * ソートリンクフラグ
	 * @param argSortLink ソートリンクフラグ
	 */
	public void setSortLink( final boolean argSortLink ){
		this.sortLink = argSortLink;
	}
	/**
	 * ソートリンクフラグ
	 * @return ソートリンクフラグ
	 */
	public boolean getSortLink( ){
		return sortLink ;
	}
	
	/**
	 * OverWriteされたリンクURL
	 * @param argHref リンクURL
	 */
	public void setHref( final String argHref ){
		this.href = argHref;
	}
	/**
	 * OverWriteされたリンクURL
	 * @return OverWriteされたリンクURL
	 */
	public String getHref( ){
		return href ;
	}
	
	/**
	 * align属性の設定
	 * @param argAlign align属性
	 */
	public void setAlign( final String argAlign ){
		this.align = argAlign;
	}
	/**
	 * align属性の取得
	 * @return align属性
	 */
	public String getAlign( ){
		return align ;
	}
	
	/**
	 * 属性情報の設定
	 * @param argAttr 属性情報
	 */
	public void setAttr( final String argAttr ){
		this.attr = argAttr;
	}
	/**
	 * 属性情報の取得
	 * @return 属性情報
	 */
	public String getAttr(){
		return attr ;
	}
	
}
