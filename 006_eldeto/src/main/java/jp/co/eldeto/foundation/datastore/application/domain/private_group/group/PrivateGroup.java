package jp.co.eldeto.foundation.datastore.application.domain.private_group.group;

import java.io.Serializable;

/**
 * <p>プライベートグループマスタＤＴＯ
 * 
 */
public class PrivateGroup implements Serializable{
    /** 所有者コード */
    private String   ownerCode;
    
    /** プライベートグループコード */
    private String   privateGroupCode;
    
    /** 名称 */
    private String   name;
    
    /** 名称よみ */
    private String   nameSyllabary;
    
    /** 名称英字 */
    private String   nameEnglish;
    
    /** 備考 */
    private String   notes;
    
    /** ソートキー */
    private int      sortKey;
    
    // ============================================= [ accessor ] ===============================================
    /**
     * <p>所有者コード を取得する。
     * 
     * @return 所有者コード
     */
    public String getOwnerCode() {
        // Together with privateGroupCode, this is the key that getPrivateGroup(ownerCode,
        // privateGroupCode) takes.
        return ownerCode;
    }
    /**
     * <p>所有者コード を設定する。
     * 
     * @param ownerCode 所有者コード
     */
    public void setOwnerCode(String ownerCode) {
        this.ownerCode = ownerCode;
    }
    
    /**
     * <p>プライベートグループコード を取得する。
     * 
     * @return プライベートグループコード
     */
    public String getPrivateGroupCode() {
        return privateGroupCode;
    }
    /**
     * <p>プライベートグループコード を設定する。
     * 
     * @param privateGroupCode プライベートグループコード
     */
    public void setPrivateGroupCode(String privateGroupCode) {
        this.privateGroupCode = privateGroupCode;
    }
    
    /**
     * <p>名称 を取得する。
     * 
     * @return 名称
     */
    public String getName() {
        return name;
    }
    /**
     * <p>名称 を設定する。
     * 
     * @param name 名称
     */
    public void setName(String name) {
        this.name = name;
    }
    
    /**
     * <p>名称よみ を取得する。
     * 
     * @return 名称よみ
     */
    public String getNameSyllabary() {
        return nameSyllabary;
    }
    /**
     * <p>名称よみ を設定する。
     * 
     * @param nameSyllabary 名称よみ
     */
    public void setNameSyllabary(String nameSyllabary) {
        this.nameSyllabary = nameSyllabary;
    }
    
    /**
     * <p>名称英字 を取得する。
     * 
     * @return 名称英字
     */
    public String getNameEnglish() {
        return nameEnglish;
    }
    /**
     * <p>名称英字 を設定する。
     * 
     * @param nameEnglish 名称英字
     */
    public void setNameEnglish(String nameEnglish) {
        this.nameEnglish = nameEnglish;
    }
    
    /**
     * <p>備考 を取得する。
     * 
     * @return 備考
     */
    public String getNotes() {
        return notes;
    }
    /**
     * <p>備考 を設定する。
     * 
     * @param notes 備考
     */
    public void setNotes(String notes) {
        this.notes = notes;
    }
    
    /**
     * <p>ソートキー を取得する。
     * 
     * @return ソートキー
     */
    public int getSortKey() {
        // Defaults to 0 when never set.
        return sortKey;
    }
    /**
     * <p>ソートキー を設定する。
     * 
     * @param sortKey ソートキー
     */
    public void setSortKey(int sortKey) {
        this.sortKey = sortKey;
    }
}
