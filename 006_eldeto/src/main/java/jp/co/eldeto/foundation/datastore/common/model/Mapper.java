package jp.co.eldeto.foundation.datastore.common.model;

import java.util.Map;

import jp.co.eldeto.foundation.datastore.common.config.Relationship;
import jp.co.eldeto.foundation.datastore.exception.MapperException;

/**
 * このインターフェースは、Mapperが実装する処理を定義します。
 * 
 */

public abstract interface Mapper {
    
    /**
     * モデルを生成します。
     * 
     */
    public abstract BaseModel createBaseModel(Map keys) throws MapperException;

    /**
     * モデルを取得します。
     * 
     */
    public abstract BaseModel select(Map keys) throws MapperException;
    
    /**
     * 指定された targetベースモデルの更新を、リレーションシップのソースとなるモデルに通知します。
     * 
     */
    public abstract void notifyUpdate(Relationship relationship, BaseModel target) 
    	throws MapperException;    
	    
    /**
     * 指定された targetベースモデルの削除を、リレーションシップのソースとなるモデルに通知します。
     * 
     */
    public abstract void notifyDelete(Relationship relationship, BaseModel target)
        throws MapperException;    
        	
    /**
	 * 指定されたリレーションシップと、基準となるBaseModelをもとに、targetRelationshipsで設定された
     * リレーションシップ先のBaseModelに対し、baseBaseを基準としたチェックを行います。
     *
     * リレーションシップのリストの最後は、targetBaseのリレーションシップである必要があります。
     *
     */
    public abstract void checkByBaseProperty(Relationship[] targetRelationships, 
    		BaseModel targetBase, BaseModel baseBase) 
    			throws MapperException;
    
    /**
     * イニシャライズ。
     * 
     */
	public abstract void init(String user, String group)
		throws MapperException;

	/**
	 * Mapperの終了処理を行います。
	 * 
	 */	
	public abstract void close() throws MapperException; 	

    /**
     * クローズ済みかどうかを返します。
     * 
     */
    public abstract boolean isClosed();
    
}
