/*
 * Turns the rows of a query that joins the item attribute base table with its international table
 * into ItemAttribute DTOs, one per distinct combination of item code, template code and template
 * detail code. Column and table names are resolved once, when the class is loaded, from the table
 * configuration for the ItemAttribute entity, and are public so query builders can use the same
 * names. getItemAttributes walks the result set once and keeps a map from key to DTO. For every
 * row that carries a locale id it adds one localized string value to that DTO.
 */
package jp.co.eldeto.system.datastore.application.domain.item;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Collection;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import jp.co.eldeto.common.aid.jdk.java.util.LocaleUtil;
import jp.co.eldeto.foundation.datastore.application.domain.item.attribute.ItemAttribute;
import jp.co.eldeto.foundation.datastore.application.domain.item.attribute.ItemAttributeInternational;
import jp.co.eldeto.system.datastore.common.config.TableConfigUtil;

/**
 * <div lang="ja">
 * SQL演算結果→Dto の変換を行うクラス。<BR>
 *
 * </div>
 *
 * <div lang="en">
 * SQL演算結果→Dto の変換を行うクラス。<BR>
 *
 * </div>
 */
public class ItemAttributeSelectUtil {

    /** アイテム属性マスタ.アイテムコード          */
    public static final String COLUMN_ITEM_CD = TableConfigUtil.getColumnName(
                                                    "jp.co.melmelor.foundation.datastore.common",
                                                    "ItemAttribute",
                                                    "itemCode");
    /** アイテム属性マスタ.アイテムテンプレートコード */
    public static final String COLUMN_TEMPLATE_CD = TableConfigUtil.getColumnName(
                                                    "jp.co.melmelor.foundation.datastore.common",
                                                    "ItemAttribute",
                                                    "templateCode");
    /** アイテム属性マスタ.テンプレート明細コード */
    public static final String COLUMN_TEMPLATE_DETAIL_CD = TableConfigUtil.getColumnName(
                                                    "jp.co.melmelor.foundation.datastore.common",
                                                    "ItemAttribute",
                                                    "templateDetailCode");
    /** アイテム属性マスタ.数値                    */
    public static final String COLUMN_NUMBER_VALUE = TableConfigUtil.getColumnName(
                                                    "jp.co.melmelor.foundation.datastore.common",
                                                    "ItemAttribute",
                                                    "numberValue");
    /** アイテム属性マスタ国際化.文字列            */
    public static final String COLUMN_STRING_VALUE = TableConfigUtil.getColumnName(
                                                    "jp.co.melmelor.foundation.datastore.common",
                                                    "ItemAttribute",
                                                    "stringValue");

    /** アイテム属性マスタ           */
    public static final String TABLE_B         = TableConfigUtil.getBaseTableName(
                                                    "jp.co.melmelor.foundation.datastore.common",
                                                    "ItemAttribute");
    /** アイテム属性マスタ国際化     */
    public static final String TABLE_I         = TableConfigUtil.getInternationalTableName(
                                                    "jp.co.melmelor.foundation.datastore.common",
                                                    "ItemAttribute");
    /** アイテム属性マスタ国際化.言語ID            */
    public static final String COLUMN_LOCALE_ID_I = TableConfigUtil.getInternationalTableLocaleId(
                                                    "jp.co.melmelor.foundation.datastore.common",
                                                    "ItemAttribute");

    /**
     * ItemAttribute の配列を取得します
     *
     * @param resultSet 結果
     * @param defaultLocale デフォルトロケール
     * @return ItemAttribute の配列
     * @throws SQLException
     */
    public static ItemAttribute[] getItemAttributes(ResultSet resultSet, Locale defaultLocale) throws SQLException {
        Map primaryKeyMap;
        ItemAttribute         base;
        ItemAttributeInternational i;
        String localeString;
        Locale locale;

        // Keys are maps of the three code columns; HashMap equality compares entries, so two rows
        // with the same codes find the same DTO even though each row builds a new key map.
        Map hashMap = new HashMap();

        while(resultSet.next()){
            primaryKeyMap = getPrimaryKeyMap(resultSet);

            base = (ItemAttribute)hashMap.get(primaryKeyMap);

            // The base DTO is built from the first row seen for a key; later rows with that key
            // only contribute international values, and their number column is not read.
            if(base == null){
                base = getItemAttributeBase(resultSet);
                base.setDefaultLocale(defaultLocale);
                hashMap.put(primaryKeyMap, base);
            }

            // A null locale id means the row has no international part, for example a base row
            // without a matching international row; it still yields a DTO, just without localized
            // strings.
            localeString = resultSet.getString(COLUMN_LOCALE_ID_I);
            if(localeString != null){
                i = getItemAttributeInternational(resultSet);
                locale = LocaleUtil.toLocale(localeString);

                // Worked example: rows (A,T1,D1,ja), (A,T1,D1,en) and (B,T1,D1,null) give two
                // DTOs, the first holding ja and en strings, the second holding none.
                base.putInternational(locale,i);
            }
        }

        // The array follows the HashMap's iteration order, not the row order of the result set, so
        // any ORDER BY in the query is not carried through; an empty result set gives an empty
        // array.
        Collection col = hashMap.values();
        return (ItemAttribute[])col.toArray(new ItemAttribute[col.size()]);
    }

    private static Map getPrimaryKeyMap(ResultSet resultSet) throws SQLException {
        Map map = new HashMap();

        map.put(COLUMN_ITEM_CD    , resultSet.getString(COLUMN_ITEM_CD    ));
        map.put(COLUMN_TEMPLATE_CD, resultSet.getString(COLUMN_TEMPLATE_CD));
        map.put(COLUMN_TEMPLATE_DETAIL_CD, resultSet.getString(COLUMN_TEMPLATE_DETAIL_CD));

        return map;
    }

    private static ItemAttribute getItemAttributeBase(ResultSet resultSet) throws SQLException {
        ItemAttribute dto = new ItemAttribute();
        dto.setItemCode (resultSet.getString(COLUMN_ITEM_CD));
        dto.setTemplateCode (resultSet.getString(COLUMN_TEMPLATE_CD));
        dto.setTemplateDetailCode(resultSet.getString(COLUMN_TEMPLATE_DETAIL_CD));
        // getDouble returns 0 for SQL NULL, so a missing number and a stored zero look the same in
        // the DTO.
        dto.setNumberValue(resultSet.getDouble(COLUMN_NUMBER_VALUE));

        return dto;
    }

    private static ItemAttributeInternational getItemAttributeInternational(ResultSet resultSet) throws SQLException {
        ItemAttributeInternational i = new ItemAttributeInternational();
        // Read from the joined international column of the current row; with several locales for
        // one key, each row supplies the string for its own locale.
        i.setStringValue(resultSet.getString(COLUMN_STRING_VALUE));

        return i;
    }
}
