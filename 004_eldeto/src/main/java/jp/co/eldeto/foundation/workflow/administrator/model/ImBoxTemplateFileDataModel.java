/*
 * Holds a thread template's FROM value, an array of TO values and a body text as a plain bean with
 * no DAO or validation annotations. The thread template data model keeps one of these.
 */
package jp.co.eldeto.foundation.workflow.administrator.model;

/**
 * スレッドテンプレートファイルデータ設定画面でのデータ管理クラスです。
 *
 */
public class ImBoxTemplateFileDataModel {

    /** テンプレートFROM */
    private String imBoxTemplateFrom;

    /** テンプレートTO */
    private String[] imBoxTemplateTo;

    /** テンプレート本文 */
    private String imBoxTemplateBody;















    /**
     * テンプレートFROMを返します。
     *
     * @return テンプレートFROM
     */
    public String getImBoxTemplateFrom() {
        // Returns the FROM text as stored, or null.
        return imBoxTemplateFrom;
    }

    /**
     * テンプレートFROMを設定します。
     *
     * @param imBoxTemplateFrom テンプレートFROM
     */
    public void setImBoxTemplateFrom(String imBoxTemplateFrom) {
        // Stored as given.
        this.imBoxTemplateFrom = imBoxTemplateFrom;
    }

    /**
     * テンプレートTOを返します。
     *
     * @return テンプレートTO
     */
    public String[] getImBoxTemplateTo() {
        // Returns the array itself, not a copy.
        return imBoxTemplateTo;
    }

    /**
     * テンプレートTOを設定します。
     *
     * @param imBoxTemplateTo テンプレートTO
     */
    public void setImBoxTemplateTo(String[] imBoxTemplateTo) {
        // Keeps the caller's array, so later changes to it show through this model.
        this.imBoxTemplateTo = imBoxTemplateTo;
    }

    /**
     * テンプレート本文を返します。
     *
     * @return テンプレート本文
     */
    public String getImBoxTemplateBody() {
        // Returns the body text unchanged.
        return imBoxTemplateBody;
    }

    /**
     * テンプレート本文を設定します。
     *
     * @param imBoxTemplateBody テンプレート本文
     */
    public void setImBoxTemplateBody(String imBoxTemplateBody) {
        // Stored as given, with no length check.
        this.imBoxTemplateBody = imBoxTemplateBody;
    }
}
