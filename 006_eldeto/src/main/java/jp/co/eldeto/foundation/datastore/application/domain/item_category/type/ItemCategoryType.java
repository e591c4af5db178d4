/*
 * Carries the code of a category type as a serializable value object with a single field, read and
 * written through a plain getter and setter.
 */
package jp.co.eldeto.foundation.datastore.application.domain.item_category.type;

import java.io.Serializable;

/**
 * 分類区分情報を保持するクラスです。<br>
 */
public class
ItemCategoryType
implements Serializable {
	
	/** 分類区分キー */
    private String itemCategoryTypeCode;
    
    /**
     * 分類区分キーを返します。
     * @return 分類区分キー
     */
    public String
    getItemCategoryTypeCode() {
    	return itemCategoryTypeCode;
    }
    
    /**
     * 分類区分キーを設定します。
     * @param itemCategoryTypeCode 分類区分キー
     */
    public void
    setItemCategoryTypeCode( final String itemCategoryTypeCode ) {
    	this.itemCategoryTypeCode = itemCategoryTypeCode;
    }
	
}
