/*
 * Turns rows that carry both the item category base columns and the localized columns into
 * ItemCategory objects. Column and table names are resolved once, when the class loads, from
 * TableConfigUtil for the ItemCategory entity, and the row readers look columns up by those names.
 * Each row yields one ItemCategory with its base fields, the given default locale and, when the
 * row's locale id is not null, a single localized entry holding the category name. Rows are not
 * merged, so a category that appears on two rows for two locales becomes two separate objects.
 */
package jp.co.eldeto.system.datastore.application.domain.item_category;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import jp.co.eldeto.common.aid.jdk.java.util.LocaleUtil;
import jp.co.eldeto.foundation.datastore.application.domain.item_category.category.ItemCategory;
import jp.co.eldeto.foundation.datastore.application.domain.item_category.category.ItemCategoryInternational;
import jp.co.eldeto.system.datastore.common.config.TableConfigUtil;

/**
 * 品目分類の検索結果を変換するユーティリティクラスです。<br>
 * 
 */
public class ItemCategorySelectUtil {

	/////////////////////////////////////////////
	// TABLE定義
	/////////////////////////////////////////////
	/** 品目分類 COLUMN (品目分類種類コード) */
	public static final String COLUMN_ITEM_CATEGORY_TYPE_CD = TableConfigUtil.getColumnName(
										"jp.co.melmelor.foundation.datastore.common", 
										"ItemCategory", 
										"itemCategoryTypeCode");
	
	/** 品目分類 COLUMN (品目分類コード) */
	public static final String COLUMN_ITEM_CATEGORY_CD = TableConfigUtil.getColumnName(
										"jp.co.melmelor.foundation.datastore.common", 
										"ItemCategory", 
										"itemCategoryCode");
	
	/** 品目分類 COLUMN (親品目分類コード) */
	public static final String COLUMN_PARENT_ITEM_CATEGORY_CD = TableConfigUtil.getColumnName(
										"jp.co.melmelor.foundation.datastore.common", 
										"ItemCategory", 
										"parentItemCategoryCode");
	
	/** 品目分類 COLUMN (備考) */
	public static final String COLUMN_NOTES = TableConfigUtil.getColumnName(
										"jp.co.melmelor.foundation.datastore.common", 
										"ItemCategory", 
										"notes");
	
	/** 品目分類 COLUMN (並び順) */
	public static final String COLUMN_SORT_KEY = TableConfigUtil.getColumnName(
										"jp.co.melmelor.foundation.datastore.common", 
										"ItemCategory", 
										"sortKey");
	
	/** 品目分類 COLUMN (品目分類名) */
	public static final String COLUMN_ITEM_CATEGORY_NAME = TableConfigUtil.getColumnName(
										"jp.co.melmelor.foundation.datastore.common", 
										"ItemCategory", 
										"itemCategoryName");
	
	/** ＜アイテムカテゴリ＞ テーブルベース名(Table_B) */
	public static final String TABLE_B = TableConfigUtil.getBaseTableName("jp.co.melmelor.foundation.datastore.common", "ItemCategory");
	
	/** ＜アイテムカテゴリ＞ テーブル名(Table_I) */
	public static final String TABLE_I = TableConfigUtil.getInternationalTableName("jp.co.melmelor.foundation.datastore.common", "ItemCategory");
	
	/** ＜アイテムカテゴリ＞ ロケールID(Table_I) */
	public static final String COLUMN_LOCALE_ID_I = TableConfigUtil.getInternationalTableLocaleId("jp.co.melmelor.foundation.datastore.common", "ItemCategory");
	
	
	/**
	 * 構造を設定しないシンプルな品目分類情報を取得します。
	 * 
	 * 結果セットの行数分だけのItemCategoryインスタンスを持つ配列で返します。<br>
	 * 
	 * @param resultSet 結果セット
	 * @param defaultLocale デフォルトのロケール情報
	 * @return 品目分類
	 * @throws SQLException データベース処理に問題が発生した場合
	 */
	static ItemCategory[] getSimpleItemCategories(ResultSet resultSet, Locale defaultLocale) throws SQLException{
		List list = new ArrayList();
		
		// ResultSet内のデータすべてに対して、品目分類を設定
		while(resultSet.next()){
			// Each remaining row is read in cursor order and becomes one object, and the cursor
			// ends up exhausted; an empty result set gives an empty array.
			list.add(getSimpleItemCategory(resultSet, defaultLocale));
		}
		// Passing a typed array to toArray is what lets the raw List be cast to ItemCategory[].
		ItemCategory[] categories = (ItemCategory[])list.toArray(new ItemCategory[list.size()]);
		
		return categories;
	}
	
	/**
	 * 構造を設定しないシンプルな品目分類情報を取得します。
	 * 
	 * 設定内容は品目分類のみ、品目に関する情報は得られません。<br>
	 * 
	 * @param resultSet 結果セット
	 * @param defaultLocale デフォルトのロケール情報
	 * @return 品目分類
	 * @throws SQLException データベース処理に問題が発生した場合
	 */
	static ItemCategory getSimpleItemCategory(ResultSet resultSet, Locale defaultLocale) throws SQLException{
		
		// 品目分類のモデルを作成します。
		ItemCategory category = getItemCategoryBase(resultSet);
		// The default locale is set on every object, including one that ends up with no localized
		// entry.
		category.setDefaultLocale(defaultLocale);
		
		// ＜品目分類_I＞の取得
		// 品目分類_Iが存在する場合に、品目分類_iモデルを取得します。
		String localeIdString = resultSet.getString(COLUMN_LOCALE_ID_I);
		// A null locale id means the row has no localized data, and the category is returned with
		// no international entry.
		if(localeIdString != null){
			ItemCategoryInternational categoryI = getItemCategoryInternational(resultSet);
			// LocaleUtil converts the stored locale id string into the Locale that keys the
			// localized entry.
			Locale locale = LocaleUtil.toLocale(localeIdString);
			category.putInternational(locale, categoryI);
		}
		
		// 品目分類モデルを返します。
		return category;
	}
	
	/**
	 * 品目分類(_B)情報を移し替ます。<br>
	 * 
	 * @param resultSet
	 * @return 品目分類
	 * @throws SQLException
	 */
	private static ItemCategory getItemCategoryBase(ResultSet resultSet) throws SQLException{
		ItemCategory category = new ItemCategory();
		category.setItemCategoryTypeCode(resultSet.getString(COLUMN_ITEM_CATEGORY_TYPE_CD));
		category.setItemCategoryCode(resultSet.getString(COLUMN_ITEM_CATEGORY_CD));
		category.setParentItemCategoryCode(resultSet.getString(COLUMN_PARENT_ITEM_CATEGORY_CD));
		// JDBC getInt returns 0 for SQL NULL, so a missing sort key reads the same as 0.
		category.setSortKey(resultSet.getInt(COLUMN_SORT_KEY));
		category.setNotes(resultSet.getString(COLUMN_NOTES));
		return category;
	}
	
	/**
	 * 品目分類(_I)情報を移し替ます。<br>
	 * 
	 * @param resultSet
	 * @return 品目分類(_I)
	 * @throws SQLException
	 */
	private static ItemCategoryInternational getItemCategoryInternational(ResultSet resultSet) throws SQLException{
		ItemCategoryInternational categoryI = new ItemCategoryInternational();
		categoryI.setItemCategoryName(resultSet.getString(COLUMN_ITEM_CATEGORY_NAME));
		return categoryI;
	}
}
