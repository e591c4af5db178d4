/*
 * Holds one menu entry, either a clickable item or a folder, with its ID, URL, client type,
 * description, sort number, image path, per-locale display names and string arguments. Setters
 * normalize their input: null strings become StringUtil.EMPTY_STRING, an unknown type falls back
 * to item, an unknown contents value falls back to in, and null keys or values for arguments and
 * display names are ignored. Equality and hashCode depend on the ID alone, and the no-argument
 * constructor takes a fresh ID from IdentifierManager.
 */
package jp.co.eldeto.foundation.security.menu;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import jp.co.eldeto.common.aid.jdk.java.lang.StringUtil;
import jp.co.eldeto.system.security.IdentifierManager;

/**
 * メニューに必要な情報を保持するインスタンスを作成します。メニューはメニュー項目、フォルダで構成されています。
 * 
 */
public class MenuItem implements Serializable {
	/** フォルダ */
	public static final String MENU_TYPE_FOLDER = "folder";

	/** メニュー項目 */
	public static final String MENU_TYPE_ITEM = "item";

	/** コンテンツタイプ：内部 */
	public static final String CONTENT_TYPE_IN = "in";

	/** コンテンツタイプ：外部 */
	public static final String CONTENT_TYPE_OUT = "out";

	/**
	 * Only setArgument writes to this map, and only String values, so getArgument's cast always
	 * sees Strings.
	 */
	private Map arguments = new HashMap();

	private String clientType = StringUtil.EMPTY_STRING;

	/**
	 * Starts as CONTENT_TYPE_IN, the same value setContents falls back to.
	 */
	private String contents = CONTENT_TYPE_IN;

	private String description = StringUtil.EMPTY_STRING;

	/**
	 * Keyed by Locale; a locale with no entry makes getDisplayName return null.
	 */
	private Map displayNames = new HashMap();

	private String id = StringUtil.EMPTY_STRING;

	private int sortNumber = 0;

	private String type = MENU_TYPE_ITEM;

	private String url = StringUtil.EMPTY_STRING;

	private String imagePath = StringUtil.EMPTY_STRING;

	/**
	 * 引数のないコンストラクタ。自動で施設内ＩＤを設定します。
	 */
	public MenuItem() {
		// ID属性に施設内一意IDを設定
		IdentifierManager idmng = IdentifierManager.getInstance();
		// Goes through setId, so a null identifier would be stored as StringUtil.EMPTY_STRING.
		setId(idmng.getIdentifier());
	}

	/**
	 * キーとなるメニューIDを指定してインスタンスを作成します。
	 * 
	 * @param menuId
	 *            キーとなるメニューID
	 */
	public MenuItem(String menuId) {
		setId(menuId);
	}

	/**
	 * IDが同じ場合は同一とみなします。
	 * 
	 * @param obj
	 *            比較対象
	 * @return IDが同じ場合はtrue、そうでない場合はfalse。
	 */
	public boolean equals(Object obj) {
		// インスタンスが同じならtrue
		if (super.equals(obj)) {
			return true;
		}

		// 引数がメニュー項目の場合はIDで判断
		if (obj instanceof MenuItem) {
			// Two distinct instances with the same ID are equal even if every other field differs.
			// For example, two new MenuItem("m1") objects with different URLs are equal.
			return getId().equals(((MenuItem) obj).getId());
		}

		// 引数が文字列の場合はIDと比較
		if (obj instanceof String) {
			// A plain String is compared against the ID, so item.equals("m1") is true for an item
			// whose ID is m1.
			return getId().equals(obj);
		}

		// 異なる場合
		return false;
	}

	/**
	 * 指定されたキーの引数を返します。
	 * 
	 * @param key
	 *            キー
	 * @return 指定されたキーの引数
	 */
	public String getArgument(String key) {
		return (String) arguments.get(key);
	}

	/**
	 * この項目の全ての引数のキーを配列で返す。
	 * 
	 * @return 設定されているキーのリスト
	 */
	public String[] getArgumentKeys() {
		// The array follows HashMap iteration order, which is neither sorted nor insertion order.
		return (String[]) arguments.keySet().toArray(
				new String[arguments.size()]);
	}

	/**
	 * クライアントタイプを返します。
	 * 
	 * @return クライアントタイプ
	 */
	public String getClientType() {
		return clientType;
	}

	/**
	 * コンテンツタイプを返します。
	 * 
	 * @return コンテンツタイプ
	 */
	public String getContents() {
		return contents;
	}

	/**
	 * 説明文を返します。
	 * 
	 * @return 説明文
	 */
	public String getDescription() {
		return description;
	}

	/**
	 * 指定されたロケールの差し替え文字列を返します。
	 * 
	 * @param locale
	 *            ロケール
	 * @return 差し替え文字列
	 */
	public String getDisplayName(Locale locale) {
		return (String) displayNames.get(locale);
	}

	/**
	 * 固有のIDを返します。
	 * 
	 * @return 固有のID
	 */
	public String getId() {
		return id;
	}

	/**
	 * この項目の全てのロケールを配列で返す。
	 * 
	 * @return 設定されている差し替え名のロケール一覧
	 */
	public Locale[] getLocales() {
		return (Locale[]) displayNames.keySet().toArray(
				new Locale[displayNames.keySet().size()]);
	}

	/**
	 * ソート順を返します。
	 * 
	 * @return ソート順
	 */
	public int getSortNumber() {
		return sortNumber;
	}

	/**
	 * メニュー項目のタイプを返します。
	 * 
	 * @return メニュー項目のタイプ
	 */
	public String getType() {
		return type;
	}

	/**
	 * 指定されたURLを返します。
	 * 
	 * @return 指定されたURL。クライアントタイプと関連付いたURLではないので注意して下さい。
	 */
	public String getUrl() {
		return url;
	}

	/**
	 * IDを使用します。
	 * 
	 * @return IDのハッシュコード
	 */
	public int hashCode() {
		// Agrees with equals between items. Changing the ID with setId changes this value, so an
		// item should not be re-keyed while it sits in a hash-based collection.
		return getId().hashCode();
	}

	/**
	 * 指定されたキーの引数を削除します。
	 * 
	 * @param key
	 *            削除したい引数のキー
	 */
	public void removeArgument(String key) {
		if (key != null) {
			arguments.remove(key);
		}
	}

	/**
	 * 指定したロケールの差し替え文字列を削除します。
	 * 
	 * @param locale
	 *            削除対象のロケール
	 */
	public void removeDisplayName(Locale locale) {
		if (locale != null) {
			displayNames.remove(locale);
		}
	}

	/**
	 * 指定されたキーの引数を設定します。
	 * 
	 * @param key
	 *            キー
	 * @param value
	 *            引数
	 */
	public void setArgument(String key, String value) {
		// A null key or value is dropped without error, so getArgument returns null only for a key
		// that was never set or has been removed.
		if (key != null && value != null) {
			arguments.put(key, value);
		}
	}

	/**
	 * クライアントタイプを設定します。
	 * 
	 * @param clientType
	 *            クライアントタイプ
	 */
	public void setClientType(String clientType) {
		if (clientType == null) {
			clientType = StringUtil.EMPTY_STRING;
		}
		this.clientType = clientType;
	}

	/**
	 * コンテンツタイプを設定します。
	 * 
	 * @param contents
	 *            コンテンツタイプ
	 */
	public void setContents(String contents) {
		// Uses an exact, case-sensitive match: "out" is kept, while "OUT", null or any other value
		// resets to in.
		if (CONTENT_TYPE_OUT.equals(contents) || CONTENT_TYPE_IN.equals(contents)) {
			this.contents = contents;
		} else {
			this.contents = CONTENT_TYPE_IN;
		}
	}

	/**
	 * 説明文を設定します。
	 * 
	 * @param description
	 *            説明文
	 */
	public void setDescription(String description) {
		if (description == null) {
			description = StringUtil.EMPTY_STRING;
		}
		this.description = description;
	}

	/**
	 * 指定されたロケールの差し替え文字列を設定します。
	 * 
	 * @param locale
	 *            ロケール
	 * @param displayName
	 *            差し替え文字列
	 */
	public void setDisplayName(Locale locale, String displayName) {
		// A null locale or name is ignored, and any earlier name for that locale stays in place.
		if (locale != null && displayName != null) {
			displayNames.put(locale, displayName);
		}
	}

	/**
	 * IDを設定します。
	 */
	public void setId(String id) {
		if (id == null) {
			id = StringUtil.EMPTY_STRING;
		}
		this.id = id;
	}

	/**
	 * ソート順を設定します。
	 * 
	 * @param sortNumber
	 */
	public void setSortNumber(int sortNumber) {
		this.sortNumber = sortNumber;
	}

	/**
	 * メニュー項目のタイプを設定します。
	 * 
	 * @param type
	 *            メニュー項目のタイプ
	 */
	public void setType(String type) {
		// Follows the same rule as setContents: only "item" or "folder" is kept, so
		// setType("Folder") stores item.
		if (MENU_TYPE_ITEM.equals(type) || MENU_TYPE_FOLDER.equals(type)) {
			this.type = type;
		} else {
			this.type = MENU_TYPE_ITEM;
		}
	}

	/**
	 * URLを設定します。
	 * 
	 * @param url
	 *            指定されたURL。クライアントタイプと関連付いたURLではないので注意して下さい。
	 */
	public void setUrl(String url) {
		if (url == null) {
			url = StringUtil.EMPTY_STRING;
		}
		this.url = url;
	}

    public String getImagePath() {
        return imagePath;
    }

    public void setImagePath(String imagePath) {
        // Null becomes StringUtil.EMPTY_STRING, as in the other string setters.
        if (imagePath == null) {
            imagePath = StringUtil.EMPTY_STRING;
        }
        this.imagePath = imagePath;
    }

	
}
