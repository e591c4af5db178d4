/*
 * Holds a company code and a department code with no public setters, replacing null with the empty
 * string when built and joining the two into a hyphen-separated key.
 */
package jp.co.eldeto.foundation.security;

import java.io.Serializable;

/**
 * 部署グループの情報を保持するためのインスタンスを生成する。<br>
 */
public class DepartmentInfo implements Serializable {
    /**
     * Every construction path leaves both fields non-null, so the getters never return null.
     */
    private String companyCode = jp.co.eldeto.common.aid.jdk.java.lang.StringUtil.EMPTY_STRING;
    private String departmentCode = jp.co.eldeto.common.aid.jdk.java.lang.StringUtil.EMPTY_STRING;

    /**
     * 固有IDなし
     */
    private DepartmentInfo() {
        // 超えてんコード防止の為
    }

    /**
     * コンストラクタ
     * @param companyCode.
     * @param departmentCode.
     */
    public DepartmentInfo(String companyCode, String departmentCode) {
        // Both setters replace null with the empty string, so getKeyString never prints the word
        // null.
        setCompanyCode(companyCode);
        setDepartmentCode(departmentCode);
    }

    /**
     * 会社コードを取得する。
     * @return 会社コード
     */
    public String getCompanyCode() {
        return companyCode;
    }

    /**
     * 部署コードを取得する。
     * @return 部署コード
     */
    public String getDepartmentCode() {
        return departmentCode;
    }

    /**
     * 会社コードをセットする。
     * @param companyCode 会社コード
     */
    private void setCompanyCode(String companyCode) {
        // Only null is replaced; an empty or blank code is stored as given.
        if (companyCode == null) {
            companyCode = jp.co.eldeto.common.aid.jdk.java.lang.StringUtil.EMPTY_STRING;
        }

        this.companyCode = companyCode;
    }

    /**
     * 部署コードをセットする。
     * @param departmentCode 部署コード
     */
    private void setDepartmentCode(String departmentCode) {
        if (departmentCode == null) {
            departmentCode = jp.co.eldeto.common.aid.jdk.java.lang.StringUtil.EMPTY_STRING;
        }

        this.departmentCode = departmentCode;
    }

    /**
     * 部署のKEYを取得する。
     * companyCode + "-" + departmentCode
     * @return 部署のKEY
     */
    public String getKeyString() {
        // Example: ("C01", null) gives "C01-". Because a code may itself contain '-', ("A-B", "C")
        // and ("A", "B-C") both give "A-B-C", so the key cannot be split back reliably.
        return companyCode + "-" + departmentCode;
    }
}
