/*
 * System exception whose message adds the given tag name after a fixed prefix. The name is also
 * kept for getTagName.
 */
package jp.co.eldeto.system.javascript.imapi.exception;

/**
 * <IMART> 要素にtypeが設定されていない場合に使用します。
 */
public class NoSuchTagException
extends JSSPSystemException
{
	private String tagName = null;
	
	/**
	 * コンストラクタ
	 * @param name タグの名前
	 */
	public NoSuchTagException(String name) {
		super("<IMART> tag type is missing: " + name);
		tagName = name;
	}

	/**
	 * スクリプト開発者が使用する事はありません。
	 */
	public String getTagName() {
		return tagName;
	}

}
