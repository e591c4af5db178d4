package jp.co.eldeto.system.workflow.internal.manager.flow;

/**
 * MailInfo.
 */
public class MailInfo {

    /**
     * Has the same four fields as ImBoxInfo, but the two classes share no type, so neither can
     * stand in for the other.
     */
    private String classify;

    private String id;

    private String localeId;

    private String path;

    public String getClassify() {
        return classify;
    }

    public void setClassify(String classify) {
        this.classify = classify;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getLocaleId() {
        return localeId;
    }

    public void setLocaleId(String localeId) {
        this.localeId = localeId;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

}
