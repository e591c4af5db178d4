package jp.co.eldeto.app.producer.core.codegen.menu.export.wizards;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * メニューインポートファイルの一メニュー分の内容。文字列は空文字で始まります。
 */
public class MenuDocModel {
    /** メニュー種別（フォルダ以外は "menu"） */
    private String menuType = "menu";
    /** 親メニューID */
    private String parentMenuId = "";
    /** メニューID */
    private String menuId = "";
    /** 画面遷移上のメニューID */
    private String menuUIId = "";
    /** メニュー名 */
    private String menuName = "";
    /** 表示名 */
    private String localeDisplayName = "";
    /** 表示名のロケール */
    private String locale = Locale.getDefault().getLanguage();
    /** 説明 */
    private String description = "";
    /** ソート番号 */
    private String sortNumber = "";
    /** クライアント種別 */
    private String clientType = "";
    /** コンテンツ */
    private String contents = "";
    /** メニューロールID */
    private List<String> roleId = new ArrayList<String>();
    /** 引数（一件ずつのマップ） */
    private List<Map<String, String>> arguments = new ArrayList<Map<String, String>>();
    /** URL */
    private String url = "";
    /** イメージパス */
    private String imagePath = "";
    /** 画面遷移コンポーネントID */
    private String stId = "";

    public String getMenuType() {
        return menuType;
    }

    /**
     * Any string is accepted here; only the "menu" default is set by this class.
     */
    public void setMenuType(String menuType) {
        this.menuType = menuType;
    }

    public String getParentMenuId() {
        return parentMenuId;
    }

    public void setParentMenuId(String parentMenuId) {
        this.parentMenuId = parentMenuId;
    }

    public String getMenuId() {
        return menuId;
    }

    public void setMenuId(String menuId) {
        this.menuId = menuId;
    }

    public String getMenuUIId() {
        return menuUIId;
    }

    public void setMenuUIId(String menuUIId) {
        this.menuUIId = menuUIId;
    }

    public String getMenuName() {
        return menuName;
    }

    public void setMenuName(String menuName) {
        this.menuName = menuName;
    }

    public String getLocaleDisplayName() {
        return localeDisplayName;
    }

    public void setLocaleDisplayName(String localeDisplayName) {
        this.localeDisplayName = localeDisplayName;
    }

    public String getLocale() {
        return locale;
    }

    /**
     * The default language is read from Locale.getDefault() when the object is created, so a later
     * change of the default locale does not affect existing objects.
     */
    public void setLocale(String locale) {
        this.locale = locale;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getSortNumber() {
        return sortNumber;
    }

    public void setSortNumber(String sortNumber) {
        this.sortNumber = sortNumber;
    }

    public String getClientType() {
        return clientType;
    }

    public void setClientType(String clientType) {
        this.clientType = clientType;
    }

    public String getContents() {
        return contents;
    }

    public void setContents(String contents) {
        this.contents = contents;
    }

    public List<String> getRoleId() {
        return roleId;
    }

    /**
     * The list is stored as given, not copied, so later changes by the caller show through.
     * Passing null replaces the empty default list.
     */
    public void setRoleId(List<String> roleId) {
        this.roleId = roleId;
    }

    public List<Map<String, String>> getArguments() {
        return arguments;
    }

    /**
     * Each map is one argument. The list is kept as given, and null replaces the empty default
     * list.
     */
    public void setArguments(List<Map<String, String>> arguments) {
        this.arguments = arguments;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getImagePath() {
        return imagePath;
    }

    public void setImagePath(String imagePath) {
        this.imagePath = imagePath;
    }

    public String getStId() {
        return stId;
    }

    public void setStId(String stId) {
        this.stId = stId;
    }
}
