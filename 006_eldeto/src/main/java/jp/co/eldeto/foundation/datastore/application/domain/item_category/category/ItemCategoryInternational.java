/*
 * Holds the display name of a category for one Locale. ItemCategory keeps one instance per Locale
 * and reads the name from it in getItemCategoryName.
 */
package jp.co.eldeto.foundation.datastore.application.domain.item_category.category;

import java.io.Serializable;

/**
 * 分類情報の表示名を保持するクラスです。<br>
 */
public class
ItemCategoryInternational
implements Serializable {

	/** 分類名 */
    private String itemCategoryName;

    /**
     * 分類名を取得します。
     * @return 分類名
     */
    public String getItemCategoryName(){
        return itemCategoryName;
    }

    /**
     * 分類名を設定します。
     * @param itemCategoryName 分類名
     */
    public void setItemCategoryName( final String itemCategoryName ){
        this.itemCategoryName = itemCategoryName;
    }
	
}
