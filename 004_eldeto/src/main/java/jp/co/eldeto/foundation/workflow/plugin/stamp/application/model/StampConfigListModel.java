package jp.co.eldeto.foundation.workflow.plugin.stamp.application.model;

/**
 * <b>概　要: </b><br>
 * DB保持のデジタルスタンプ設定情報のModelです。<br>
 * 一覧情報
 */
public class StampConfigListModel {

    /** スタンプID */
    private String stampId;

    /** ユーザーコード */
    private String userCode;

    /** 表示名 */
    private String stampName;

    /** スタンプ種類 */
    private String stampType;

    /** スタンプ文字列1 */
    private String stampStr1;

    /** スタンプ文字列2 */
    private String stampStr2;

    /** スタンプ文字列3 */
    private String stampStr3;

    /** スタンプ文字列タイプ1 */
    private String stampStr1Type;

    /** スタンプ文字列タイプ2 */
    private String stampStr2Type;

    /** スタンプ文字列タイプ3 */
    private String stampStr3Type;

    /** デフォルトフラグ */
    private String defaultFlag;

    /** タグ */
    private String[] tag;

    /**
     * @return the stampId
     */
    public String getStampId() {
        return stampId;
    }

    /**
     * @param stampId the stampId to set
     */
    public void setStampId(String stampId) {
        this.stampId = stampId;
    }

    /**
     * @return the userCode
     */
    public String getUserCode() {
        return userCode;
    }

    /**
     * @param userCode the userCode to set
     */
    public void setUserCode(String userCode) {
        this.userCode = userCode;
    }

    /**
     * @return the stampName
     */
    public String getStampName() {
        return stampName;
    }

    /**
     * @param stampName the stampName to set
     */
    public void setStampName(String stampName) {
        this.stampName = stampName;
    }

    /**
     * @return the stampType
     */
    public String getStampType() {
        return stampType;
    }

    /**
     * @param stampType the stampType to set
     */
    public void setStampType(String stampType) {
        this.stampType = stampType;
    }

    /**
     * @return the stampStr1
     */
    public String getStampStr1() {
        return stampStr1;
    }

    /**
     * @param stampStr1 the stampStr1 to set
     */
    public void setStampStr1(String stampStr1) {
        this.stampStr1 = stampStr1;
    }

    /**
     * @return the stampStr2
     */
    public String getStampStr2() {
        return stampStr2;
    }

    /**
     * @param stampStr2 the stampStr2 to set
     */
    public void setStampStr2(String stampStr2) {
        this.stampStr2 = stampStr2;
    }

    /**
     * @return the stampStr3
     */
    public String getStampStr3() {
        return stampStr3;
    }

    /**
     * @param stampStr3 the stampStr3 to set
     */
    public void setStampStr3(String stampStr3) {
        this.stampStr3 = stampStr3;
    }

    /**
     * @return the stampStr1Type
     */
    public String getStampStr1Type() {
        return stampStr1Type;
    }

    /**
     * @param stampStr1Type the stampStr1Type to set
     */
    public void setStampStr1Type(String stampStr1Type) {
        this.stampStr1Type = stampStr1Type;
    }

    /**
     * @return the stampStr2Type
     */
    public String getStampStr2Type() {
        return stampStr2Type;
    }

    /**
     * @param stampStr2Type the stampStr2Type to set
     */
    public void setStampStr2Type(String stampStr2Type) {
        this.stampStr2Type = stampStr2Type;
    }

    /**
     * @return the stampStr3Type
     */
    public String getStampStr3Type() {
        return stampStr3Type;
    }

    /**
     * @param stampStr3Type the stampStr3Type to set
     */
    public void setStampStr3Type(String stampStr3Type) {
        this.stampStr3Type = stampStr3Type;
    }

    /**
     * 同じスタンプを処理するかの判定メソッドです。
     * スタンプIDとユーザーコードの組み合わせでスタンプを判別します。
     */
    @Override
    public boolean equals(Object obj) {
        // A null argument also fails this instanceof check, so equals returns false for null.
        if(!(obj instanceof StampConfigListModel)) {
            return false;
        }

        StampConfigListModel comp = (StampConfigListModel)obj;

        // A record whose stamp ID or user code is null never equals anything, not even itself.
        // Keep that in mind before using these objects as keys in sets or maps.
        if(comp.getStampId() == null || comp.getUserCode() == null) {
            return false;
        }

        // The comparison runs from the argument's side, so a null stampId on this instance simply
        // gives false instead of throwing.
        if(!comp.getStampId().equals(this.stampId)) {
            return false;
        }

        // Two records are equal only when both the stamp ID and the user code match. The other
        // fields, including tags, are ignored.
        if(!comp.getUserCode().equals(this.userCode)) {
            return false;
        }

        return true;
    }

    /**
     * スタンプIDのハッシュコードをハッシュコード値として使用します。
     * @return ハッシュコード
     */
    @Override
    public int hashCode() {
        // The hash uses only stampId. Objects that are equal share a stamp ID, so they agree on
        // this hash even though userCode also takes part in equals. A null ID hashes to 0.
        return stampId != null ? stampId.hashCode() : 0;
    }

    /**
     * @return the defaultFlag
     */
    public String getDefaultFlag() {
        return defaultFlag;
    }

    /**
     * @param defaultFlag the defaultFlag to set
     */
    public void setDefaultFlag(String defaultFlag) {
        this.defaultFlag = defaultFlag;
    }

    /**
     * @return the tag
     */
    public String[] getTag() {
        // The array is returned as stored, without a copy, so changes made by a caller show up in
        // this model.
        return tag;
    }


    /**
     * @param tag the tag to set
     */
    public void setTag(String[] tag) {
        // The caller's array is kept as given, and later changes to it show up here.
        this.tag = tag;
    }


}
