package jp.co.eldeto.foundation.security.account;

import java.io.Serializable;

import jp.co.eldeto.common.aid.jdk.java.lang.StringUtil;

/**
 * アカウント情報お気に入り管理情報VOクラス<br>
 */
public class FavoriteMenu implements Serializable {

    private String displayName = StringUtil.EMPTY_STRING;

    private String menuId = StringUtil.EMPTY_STRING;

    private String imagePath = StringUtil.EMPTY_STRING;

    private int sortNumber = 0;

    /**
     * コンストラクタ<br>
     */
    private FavoriteMenu() {
    }

    /**
     * コンストラクタ(構築)<br>
     * @param menuId メニューID
     * @param displayName 表示名
     * @param sortNumber ソート番号
     */
    public FavoriteMenu(String menuId, String displayName, int sortNumber) {

        super();

        // These fields are assigned directly, bypassing the setters, so a null displayName or
        // menuId is kept as null instead of becoming the empty string.
        this.displayName = displayName;
        this.menuId = menuId;
        this.sortNumber = sortNumber;
    }

    /**
     * コンストラクタ(構築)<br>
     * @param menuId メニューID
     */
    public FavoriteMenu(String menuId) {

        super();
        // displayName and sortNumber keep their defaults, the empty string and 0.
        this.menuId = menuId;
    }

    /**
     * オブジェクトを複製して返します。<br>
     *
     * @return オブジェクト複製
     */
    FavoriteMenu copy() {
        // imagePath is passed on, so the copy has the same image path as the source.
        FavoriteMenu copied = new FavoriteMenu(this.menuId, this.displayName, this.sortNumber);
        copied.imagePath = this.imagePath;
        return copied;
    }

    /**
     * 表示名を取得します。
     *
     * @return 表示名
     */
    public String getDisplayName() {

        return displayName;
    }

    /**
     * 対応するメニューのメニューIDを取得します<br>
     * これは変更できない<br>
     *
     * @return メニューID
     */
    public String getMenuId() {

        return menuId;
    }

    /**
     * ソート番号を取得します。
     *
     * @return ソート番号
     */
    public int getSortNumber() {

        return sortNumber;
    }

    /**
     * 表示名を設定します。nullの場合は空文字を設定します。
     *
     * @param displayName 表示名
     */
    public void setDisplayName(String displayName) {

    	if (displayName == null) {
    		displayName = StringUtil.EMPTY_STRING;
    	}
        this.displayName = displayName;
    }

    /**
     * 対応するメニューのメニューIDを設定します<br>
     *
     * @param menuId メニューID
     */
    protected void setMenuId(String menuId) {

    	if (menuId == null) {
    		menuId = StringUtil.EMPTY_STRING;
    	}
        this.menuId = menuId;
    }

    /**
     * ソート番号を設定します。
     *
     * @param sortNumber ソート番号
     */
    public void setSortNumber(int sortNumber) {

        // Any int is accepted, including negatives and duplicates; no range check is made here.
        this.sortNumber = sortNumber;
    }

	public String getImagePath() {
		return imagePath;
	}

	public void setImagePath(String imagePath) {
		// Null is stored as the empty string, matching the other String setters.
		if (imagePath == null) {
			imagePath = StringUtil.EMPTY_STRING;
		}
		this.imagePath = imagePath;
	}
}
