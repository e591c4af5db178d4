package jp.co.eldeto.foundation.security;

import java.io.Serializable;

/**
 * 公開グループグループの情報を保持するためのインスタンスを生成する。<br>
 */
public class PublicGroupInfo implements Serializable {
    /**
     * Fields start as empty strings and the setters map null to empty, so getters never return
     * null.
     */
    private String groupSetCode = jp.co.eldeto.common.aid.jdk.java.lang.StringUtil.EMPTY_STRING;
    private String groupCode = jp.co.eldeto.common.aid.jdk.java.lang.StringUtil.EMPTY_STRING;

    /*```````*/
    // CONSTRUCTOR S
    /*```````*/
    /**
     * 固有IDなし
     */
    private PublicGroupInfo() {
        // 超えてんコード防止の為
    }

    /**
     * コンストラクタ
     * @param groupSetCode 公開グループ集合コード
     * @param groupCode 公開グループコード
     */
    public PublicGroupInfo(String groupSetCode, String groupCode) {
        // Both codes go through the setters so that null input is stored as the empty string.
        setGroupSetCode(groupSetCode);
        setGroupCode(groupCode);
    }
    // CONSTRUCTOR E

    /*```````*/
    // PUBLIC METHOD S
    /*```````*/
    /**
     * 公開グループ集合コードを取得する。
     * @return 公開グループ集合コード
     */
    public String getGroupSetCode() {
        return groupSetCode;
    }

    /**
     * 公開グループコードを取得する。
     * @return 公開グループコード
     */
    public String getGroupCode() {
        return groupCode;
    }
    // PUBLIC METHOD E

    /*```````*/
    // PRIVATE METHOD S
    /*```````*/
    /**
     * 公開グループ集合コードをセットする。
     * @param groupSetCode 公開グループ集合コード
     */
    private void setGroupSetCode(String groupSetCode) {
        if (groupSetCode == null) {
            groupSetCode = jp.co.eldeto.common.aid.jdk.java.lang.StringUtil.EMPTY_STRING;
        }

        this.groupSetCode = groupSetCode;
    }

    /**
     * 公開グループコードをセットする。
     * @param groupCode 公開グループコード
     */
    private void setGroupCode(String groupCode) {
        if (groupCode == null) {
            groupCode = jp.co.eldeto.common.aid.jdk.java.lang.StringUtil.EMPTY_STRING;
        }

        this.groupCode = groupCode;
    }
    // PRIVATE METHOD E

    /*```````*/
    // OTHER S
    /*```````*/
    /**
     * 公開グループのKEYを取得する。
     * groupSetCode + "-" + groupCode
     * @return 公開グループのKEY
     */
    public String getKeyString(){
        // Example: set "S1" and group "G2" give "S1-G2"; because codes may contain "-", keys are
        // not split back reliably.
        return groupSetCode + "-" + groupCode;
    }
    // OTHER E
}
