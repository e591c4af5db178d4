package jp.co.eldeto.foundation.datastore.application.domain.public_group.set;

import java.io.Serializable;

/**
 * 公開グループ集合 の国際化情報に対するValueObjectです。
 */
public class PublicGroupSetTerminableInternational implements Serializable {

    /** コンストラクタ */
    public PublicGroupSetTerminableInternational() {
    }
    /**
     * Plain holder; all three names may be null, and PublicGroupSet returns each one as it is,
     * without substitution.
     */
    private String name;
    private String nameSyllabary;
    private String nameEnglish;

    /**
     * グループ名称を取得します。
     * @return String グループ名称
     */
    public String getName() {
        return name;
    }

    /**
     * グループ名称を設定します。
     * @param name グループ名称
     */
    public void setName(String name) {
        this.name = name;
    }

    /**
     * グループ名称(読み・音節表記)を取得します。
     * @return String グループ名称(読み・音節表記)
     */
    public String getNameSyllabary() {
        return nameSyllabary;
    }

    /**
     * グループ名称(読み・音節表記)を設定します。
     * @param nameSyllabary グループ名称(読み・音節表記)
     */
    public void setNameSyllabary(String nameSyllabary) {
        this.nameSyllabary = nameSyllabary;
    }

    /**
     * グループ名称(英文)を取得します。
     * @return String グループ名称(英文)
     */
    public String getNameEnglish() {
        return nameEnglish;
    }

    /**
     * グループ名称(英文)を設定します。
     * @param nameEnglish グループ名称(英文)
     */
    public void setNameEnglish(String nameEnglish) {
        this.nameEnglish = nameEnglish;
    }
}
