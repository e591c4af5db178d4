package jp.co.eldeto.foundation.datastore.application.domain.public_group;

/**
 * <p>公的グループ構造インターフェイス<br/>
 * 
 */
public interface PublicGroupStruct {
    
    /**
     * <p>公的グループセットコードを取得する。
     * 
     * @return 公的グループセットコード
     */
    public String getPublicGroupSetCode();
    
    /**
     * <p>公的グループコードを取得する。
     * 
     * @return 公的グループコード
     */
    public String getPublicGroupCode();
    
    /**
     * <p>名称を取得する。
     * @return 名称
     */
    public String getName();
}
