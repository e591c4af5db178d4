/*
 * Serializable holder for a main-page pattern's ID, URL and icon URL. The ID is fixed at
 * construction. The setters turn null into an empty string, and copy gives a package-private
 * duplicate.
 */
package jp.co.eldeto.foundation.security.group;

import java.io.Serializable;

import jp.co.eldeto.common.aid.jdk.java.lang.StringUtil;

/**
 * <span lang="ja">
 * MainPage画面のパターン情報を定義する<br>
 * </span>
 */
public class MainPagePatternInfo implements Serializable {
	
	/** <span lang="ja">MainPage画面パターンID</span> */
	private String mainPagePatternId = StringUtil.EMPTY_STRING;
	
	/** <span lang="ja">MainPage画面パターンアイコンURL</span> */
	private String mainPagePatternImageUrl = StringUtil.EMPTY_STRING;
	
	/** <span lang="ja">MainPage画面パターンURL</span> */
	private String mainPagePatternUrl = StringUtil.EMPTY_STRING;
	
	/**
	 * <span lang="ja">コンストラクタ。</span>
	 * 渡されたMainPage画面パターンIDをIDとしてオブジェクトを生成する。<br>
	  * @param mainPagePatternId MainPage画面パターンID
	 */
	public MainPagePatternInfo(String mainPagePatternId) {
		// Unlike the setters, this does not replace null, so a null ID is stored and returned as
		// given.
		this.mainPagePatternId = mainPagePatternId;
	}
	
	/**
	 * <span lang="ja">自身が持つ情報と同値のコピーを取得する。</span>
	 * 
	 * 
	 * @return 自身が持つ情報と同値のコピー
	 */
	MainPagePatternInfo copy() {
		// Strings are immutable, so copying the references gives a copy whose changes never reach
		// this object.
		MainPagePatternInfo result = new MainPagePatternInfo(this.mainPagePatternId);
		result.mainPagePatternImageUrl = this.mainPagePatternImageUrl;
		result.mainPagePatternUrl      = this.mainPagePatternUrl;
		return result;
	}
	
	/**
	 * <span lang="ja">MainPage画面パターンIDを取得する。</span>
	 * 
	 * 
	 * @return MainPage画面パターンID
	 */
	public String getMainPagePatternId() {
		return this.mainPagePatternId;
	}
	
	/**
	 * <span lang="ja">MainPage画面パターンアイコンURL文字列を取得する。</span>
	 * 
	 * 
	 * @return MainPage画面パターンアイコンURL
	 */
	public String getMainPagePatternImageUrl() {
		return this.mainPagePatternImageUrl;
	}
	
	/**
	 * <span lang="ja">MainPage画面パターンURL文字列を取得する。</span>
	 * 
	 * 
	 * @return MainPage画面パターンURL
	 */
	public String getMainPagePatternUrl() {
		return this.mainPagePatternUrl;
	}
	
	/**
	 * <span lang="ja">MainPage画面パターンアイコンURLを設定する。</span>
	 * 
	 * 
	 * @param mainPagePatternImageUrl MainPage画面パターンアイコンURL
	 */
	public void setMainPagePatternImageUrl(String mainPagePatternImageUrl) {
		// Null becomes an empty string, so the getter never returns null for the icon URL.
		if (mainPagePatternImageUrl != null) this.mainPagePatternImageUrl = mainPagePatternImageUrl; else this.mainPagePatternImageUrl = StringUtil.EMPTY_STRING;
	}
	
	/**
	 * <span lang="ja">MainPage画面パターンURLを設定する。</span>
	 * 
	 * 
	 * @param mainPagePatternUrl MainPage画面パターンURL
	 */
	public void setMainPagePatternUrl(String mainPagePatternUrl) {
		// Same null rule, so a caller can test getMainPagePatternUrl().length() without a null
		// check.
		if (mainPagePatternUrl != null) this.mainPagePatternUrl = mainPagePatternUrl; else this.mainPagePatternUrl = StringUtil.EMPTY_STRING;
	}
}
