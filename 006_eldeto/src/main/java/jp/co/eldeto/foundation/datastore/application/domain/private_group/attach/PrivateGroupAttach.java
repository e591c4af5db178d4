package jp.co.eldeto.foundation.datastore.application.domain.private_group.attach;

import java.io.Serializable;

/**
 *  プライベートグループ付加ＤＴＯ
 *
 */
public class PrivateGroupAttach implements Serializable{
    
    /** 所有者コード */
    private String ownerCode;
    
    /** プライベートグループコード */
    private String privateGroupCode;
    
    /** ユーザコード */
    private String userCode;
    
    /** ソートキー */
    private int sortKey;
    
    // ============================================= [ accessor ] ===============================================
    /**
     * <p>所有者コード を取得する。
     * 
     * @return 所有者コード
     */
    public String getOwnerCode() {
        // Together with privateGroupCode and userCode, this identifies one membership passed to
        // setMember or deleteMember.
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
     * <p>ユーザコード を取得する。
     * 
     * @return ユーザコード
     */
    public String getUserCode() {
        return userCode;
    }
    /**
     * <p>ユーザコード を設定する。
     * 
     * @param userCode ユーザコード
     */
    public void setUserCode(String userCode) {
        this.userCode = userCode;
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
