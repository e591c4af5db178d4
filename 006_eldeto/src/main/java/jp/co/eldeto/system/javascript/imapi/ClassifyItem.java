/*
 * Holds one classification entry, a keyword with its code and a free value, all set only in the
 * constructor. ClassifyObject stores one per keyword and reads the code or value back.
 */
package jp.co.eldeto.system.javascript.imapi;

import java.io.Serializable;

/**
 * 汎用的な分類コードサービス用の補助クラスです。
 * ClassifyObjectクラスにより使用されます。
 */
class ClassifyItem implements Serializable {
	
	/**
	 * 分類の名称
	 */
	private String keyword = null;
	
	/**
	 * 分類のコード
	 */
	private Object code = null;
	
	/** 
	 * 分類コードとともに格納する自由に設定可能な値
	 */
	private Object value = null;
	
	/**
	 * コンストラクター
	 */
	public ClassifyItem(String keyword, Object code, Object value) {
		this.keyword = keyword;
		this.code = code;
		this.value = value;
	}
	
	/**
	 * コードの取得
	 */
	public Object getCode() { return this.code; }
	
	/**
	 * 分類の名称の取得
	 */
	public String getKeyword() { return this.keyword; }
	
	/**
	 * 値の取得
	 */
	public Object getValue() { return this.value; }
}
