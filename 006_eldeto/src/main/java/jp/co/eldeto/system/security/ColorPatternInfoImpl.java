/*
 * Holds one color pattern: its id, color code, display name, CSS file list, image folder and extra
 * properties. The id is fixed at construction; all the other values are filled through the
 * setters. copy builds a new instance that has its own CSS array and Properties object with the
 * same entries. Because of that, later setter calls on either instance do not change the other's
 * array or Properties.
 */
package jp.co.eldeto.system.security;

import java.util.Properties;

import jp.co.eldeto.common.aid.jdk.java.lang.StringUtil;
import jp.co.eldeto.foundation.security.ColorPatternInfo;

/**
 * カラーパターン情報
 * 
 */
public class ColorPatternInfoImpl implements ColorPatternInfo{
	
	/** カラーコード */
	private String colorCode = StringUtil.EMPTY_STRING;
	
	/** カラーパターンID */
	private String colorPatternId = StringUtil.EMPTY_STRING;

	/** カラーパターンCSSファイルパス（名） */
	private String[] cssFiles = new String[]{};

	/** カラーパターン名 */
	private String displayName = StringUtil.EMPTY_STRING;
	
	/** カラーパターンイメージフォルダ（フルパス） */
	private String imageFolder = StringUtil.EMPTY_STRING;
	
	/** プロパティ */
	private Properties properties = new Properties();

	/**
	 * コンストラクタ
	 * @param id カラーパターンID
	 */
	public ColorPatternInfoImpl( String id ){
		// Only the id is set here; the rest keep their defaults until the setters run.
		this.colorPatternId = id;
	}
	
	// クローン
	public ColorPatternInfoImpl copy(){
		// Strings are shared as they are, while setCssFiles and setProperties copy the array and
		// entries into the new instance.
		ColorPatternInfoImpl result = new ColorPatternInfoImpl( this.colorPatternId );
		
		result.setColorCode( this.colorCode );
		result.setDisplayName( this.displayName );
		result.setCssFiles( this.cssFiles );
		result.setImageFolder( this.imageFolder );
		// Merges into the new instance's own fresh Properties, so the copy gets its own table with
		// the same keys and values.
		result.setProperties( this.properties );
		
		return result;
	}
		
	@Override
	public String getColorCode(){
		return colorCode;
	}

	@Override
	public String getColorPatternId(){
		return colorPatternId;
	}

	@Override
	public String getCssFile(){
		// Returns the first CSS file when there are several; an empty list gives
		// StringUtil.EMPTY_STRING instead of throwing.
		if( cssFiles.length > 0 ){
			return cssFiles[ 0 ];
		}else{
			return StringUtil.EMPTY_STRING;
		}
	}

	@Override
	public String getDisplayName(){
		return displayName;
	}

	@Override
	public String getImageFolder(){
		return imageFolder;
	}

	/**
	 * プロパティ群を返します。
	 * @return プロパティ群
	 */
	public Properties getProperties(){
		return properties;
	}
	
	@Override
	public String getProperty( String key ){
		return properties.getProperty( key );
	}
	
	@Override
	public String[] getPropertyKeys(){
		return properties.keySet().toArray( new String[ properties.size() ] );
	}

	/**
	 * カラーコードを設定します。
	 * @param colorCode カラーコード
	 */
	public void setColorCode( String colorCode ){
		this.colorCode = colorCode;
	}

	/**
	 * CSSファイルパスを設定します。
	 * @param cssFiles CSSファイルパス
	 */
	public void setCssFiles( String[] cssFiles ){
		if( cssFiles != null ){
			// Copies element by element, so later changes to the caller's array do not reach this
			// object.
			this.cssFiles = new String[ cssFiles.length ];
			for( int i = 0; i < cssFiles.length; i++ ){
				this.cssFiles[ i ] = cssFiles[ i ];
			}
		}else{
			// Null is stored as an empty array, so getCssFile and getCssFiles always have an array
			// to read.
			this.cssFiles = new String[]{};
		}
	}
	
	/**
	 * カラーパターン名を設定します。
	 * @param displayName カラーパターン名
	 */
	public void setDisplayName( String displayName ){
		this.displayName = displayName;
	}
	
	/**
	 * 画像フォルダを設定します。
	 * @param imageFolder 画像フォルダ
	 */
	public void setImageFolder( String imageFolder ){
		this.imageFolder = imageFolder;
	}

	/**
	 * プロパティを設定します。
	 * @param properties プロパティ
	 */
	public void setProperties( Properties properties ){
		// Merges rather than replaces: keys already present and not in the argument are kept, and
		// matching keys are overwritten.
		this.properties.putAll( properties );
	}

	@Override
	public String[] getCssFiles(){
		return this.cssFiles;
	}

}
