/*
 * Holds the export wizard's settings and the list of menus that CreateMenuFileByContext writes to
 * XML. Every string field starts as an empty string rather than null, and the root menu ID is
 * fixed for each instance.
 */
package jp.co.eldeto.app.producer.core.codegen.menu.export.wizards;

import java.util.ArrayList;
import java.util.List;

import jp.co.eldeto.app.producer.core.util.Identifier;

public class MenuGenerateModel{
    /**
     * Because each string starts as "", a getter returns null only after its setter was given
     * null.
     */
    private String applicationID = "";
    private String producerId = "";
    private String rootMenuName = "";
    private String rootMenuId = "";
    private String xmlEncoding = "";
    private String fileName = "";
    private String fileLocation = "";
    // リスト内容
    private List<MenuDocModel> menuDoc = new ArrayList<MenuDocModel>();

    /**
     * The root ID is generated once here and has no setter, so it stays fixed for the model's
     * lifetime; a new model gets a new ID from Identifier.get().
     */
    public MenuGenerateModel(){
        rootMenuId = Identifier.get();
    }

    /**
     * 申請ID
     * @return
     */
    public String getApplicationID() {
        return applicationID;
    }

    /**
     * 申請ID
     * @param applicationID
     */
    public void setApplicationID(String applicationID) {
        this.applicationID = applicationID;
    }

    /**
     * Producer ID
     * @return
     */
    public String getProducerId() {
        return producerId;
    }

    /**
     * Producer ID
     * @param producerId
     */
    public void setProducerId(String producerId) {
        this.producerId = producerId;
    }

    /**
     * 親メニュー名
     * @return
     */
    public String getRootMenuName() {
        return rootMenuName;
    }

    /**
     * 親メニュー名
     * @param rootMenuName
     */
    public void setRootMenuName(String rootMenuName) {
        this.rootMenuName = rootMenuName;
    }

    /**
     * xmlエンコード
     * @return
     */
    public String getXmlEncoding() {
        return xmlEncoding;
    }

    /**
     * xmlエンコード
     * @param xmlEncoding
     */
    public void setXmlEncoding(String xmlEncoding) {
        this.xmlEncoding = xmlEncoding;
    }

    /**
     * ファイル名
     * @return
     */
    public String getFileName() {
        return fileName;
    }

    /**
     * ファイル名
     * @param fileName
     */
    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    /**
     * ファイルフォルダー
     * @return
     */
    public String getFileLocation() {
        return fileLocation;
    }

    /**
     * ファイルフォルダー
     * @param fileLocation
     */
    public void setFileLocation(String fileLocation) {
        this.fileLocation = fileLocation;
    }

    /**
     * メニューリスト
     * @return
     */
    public List<MenuDocModel> getMenuDoc() {
        // Returns the live list, not a copy, so callers that add or remove entries change what is
        // exported and validated. It starts empty, and an export with no menus still writes the
        // root entry.
        return menuDoc;
    }

    /**
     * メニューリスト
     * @param menuDoc
     */
    public void setMenuDoc(List<MenuDocModel> menuDoc) {
        // Stores the given list itself, so later changes the caller makes to it show up in the
        // export.
        this.menuDoc = menuDoc;
    }

    public String getRootMenuId() {
        return rootMenuId;
    }
}
