/*
 * Holds a company code and a post code with no public setters, normalising null to the empty
 * string in the constructor and combining them into a key joined by a hyphen.
 */
package jp.co.eldeto.foundation.security;

import java.io.Serializable;

/**
 * 職位グループの情報を保持するためのインスタンスを生成する。<br>
 */
public class PostInfo implements Serializable {
    /**
     * Any instance built through the public constructor keeps both fields non-null, whatever is
     * passed in.
     */
    private String companyCode = jp.co.eldeto.common.aid.jdk.java.lang.StringUtil.EMPTY_STRING;
    private String postCode = jp.co.eldeto.common.aid.jdk.java.lang.StringUtil.EMPTY_STRING;

    /**
     * 固有IDなし
     */
    private PostInfo() {
        // 越えてんコード防止の為
    }

    /**
     * コンストラクタ
     * @param companyCode.
     * @param postCode.
     */
    public PostInfo(String companyCode, String postCode) {
        // Null arguments become the empty string in these setters, so the key never contains the
        // word null.
        setCompanyCode(companyCode);
        setPostCode(postCode);
    }

    /**
     * 会社コードを取得する。
     * @return 会社コード
     */
    public String getCompanyCode() {
        return companyCode;
    }

    /**
     * 職位コードを取得する。
     * @return 職位コード
     */
    public String getPostCode() {
        return postCode;
    }

    /**
     * 会社コードをセットする。
     * @param companyCode 会社コード
     */
    private void setCompanyCode(String companyCode) {
        if (companyCode == null) {
            companyCode = jp.co.eldeto.common.aid.jdk.java.lang.StringUtil.EMPTY_STRING;
        }

        this.companyCode = companyCode;
    }

    /**
     * 職位コードをセットする。
     * @param postCode 職位コード
     */
    private void setPostCode(String postCode) {
        // Empty and blank codes are kept as passed; only null is replaced.
        if (postCode == null) {
            postCode = jp.co.eldeto.common.aid.jdk.java.lang.StringUtil.EMPTY_STRING;
        }

        this.postCode = postCode;
    }

    /**
     * 職位のKEYを取得する。
     * companyCode + "-" + postCode
     * @return 職位のKEY
     */
    public String getKeyString() {
        // Example: (null, "P9") gives "-P9". Codes containing '-' can collide, as ("X-Y", "Z") and
        // ("X", "Y-Z") both give "X-Y-Z".
        return companyCode + "-" + postCode;
    }
}
