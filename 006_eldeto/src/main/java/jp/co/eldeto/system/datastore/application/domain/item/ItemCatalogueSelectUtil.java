/*
 * Reads item catalogue rows from a JDBC result set into ItemCatalogue DTOs, one DTO per row, in
 * the order the rows arrive. The column and table names are resolved once at class loading from
 * the table configuration of the ItemCatalogue entity. They are public, so SQL builders such as
 * ItemCatalogueDtoMapper.getCataloguesSQL select under the very names the reader later asks for.
 * Unlike the item attribute reader, it does no grouping and reads no international table.
 */
package jp.co.eldeto.system.datastore.application.domain.item;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

import jp.co.eldeto.foundation.datastore.application.domain.item.catalogue.ItemCatalogue;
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
public class ItemCatalogueSelectUtil {

    /** カタログマスタ.アイテムコード              */
    public static final String COLUMN_ITEM_CD     = TableConfigUtil.getColumnName(
                                                        "jp.co.melmelor.foundation.datastore.common",
                                                        "ItemCatalogue",
                                                        "itemCode");
    /** カタログマスタ.カタログコード              */
    public static final String COLUMN_ITEM_CATALOGUE_CD      = TableConfigUtil.getColumnName(
                                                        "jp.co.melmelor.foundation.datastore.common",
                                                        "ItemCatalogue",
                                                        "itemCatalogueCode");
    /** カタログマスタ.メディア種別                  */
    public static final String COLUMN_MEDIA_CLS     = TableConfigUtil.getColumnName(
                                                        "jp.co.melmelor.foundation.datastore.common",
                                                        "ItemCatalogue",
                                                        "mediaCls");
    /** カタログマスタ.メディア                      */
    public static final String COLUMN_MEDIA     = TableConfigUtil.getColumnName(
                                                        "jp.co.melmelor.foundation.datastore.common",
                                                        "ItemCatalogue",
                                                        "media");
    /** カタログマスタ.備考                          */
    public static final String COLUMN_NOTES     = TableConfigUtil.getColumnName(
                                                        "jp.co.melmelor.foundation.datastore.common",
                                                        "ItemCatalogue",
                                                        "notes");
    /** カタログマスタ.ソートキー                    */
    public static final String COLUMN_SORT_KEY     = TableConfigUtil.getColumnName(
                                                        "jp.co.melmelor.foundation.datastore.common",
                                                        "ItemCatalogue",
                                                        "SortKey");

    /** カタログマスタ                             */
    public static final String TABLE_B          = TableConfigUtil.getBaseTableName(
                                                        "jp.co.melmelor.foundation.datastore.common",
                                                        "ItemCatalogue");

    /**
     * ItemCatalogue の配列を取得します
     *
     * @param resultSet 結果
     * @return ItemCatalogue の配列
     * @throws SQLException
     */
    public static ItemCatalogue[] getSimpleItemCatalogues(ResultSet resultSet) throws SQLException {
        // An ArrayList keeps row order, so the query's ORDER BY carries through to the array, and
        // no rows give an empty array. The cursor ends up past the last row and is left for the
        // caller to close.
        List daos = new ArrayList();
        while(resultSet.next()){
            daos.add(getSimpleItemCatalogue(resultSet));
        }

        return (ItemCatalogue[])daos.toArray(new ItemCatalogue[daos.size()]);
    }

    /**
     * SQL演算結果をDtoに変換<BR>
     *
     * @param resultSet 変換もと
     * @return ItemCatalogue
     * @throws SQLException
     */
    public static ItemCatalogue getSimpleItemCatalogue(ResultSet resultSet) throws SQLException {
        // Reads the current row only and does not move the cursor, so next must already have
        // returned true.
        return getItemCatalogueBase(resultSet);
    }

    /**
     * SQL演算結果をDtoに変換<BR>
     *
     * @param resultSet 変換もと
     * @return ItemCatalogue
     * @throws SQLException
     */
    private static ItemCatalogue getItemCatalogueBase(ResultSet resultSet) throws SQLException {
        ItemCatalogue dto = new ItemCatalogue();

        // Every column is read by its configured name, so the query has to select all six of them
        // or the getter throws SQLException.
        dto.setItemCode (resultSet.getString(COLUMN_ITEM_CD));
        dto.setItemCatalogueCode (resultSet.getString(COLUMN_ITEM_CATALOGUE_CD));
        // getInt turns SQL NULL into 0, so a null media class or sort key cannot be told apart
        // from a stored zero.
        dto.setMediaCls(resultSet.getInt(COLUMN_MEDIA_CLS));
        dto.setMedia(resultSet.getString(COLUMN_MEDIA));
        dto.setNotes(resultSet.getString(COLUMN_NOTES));
        dto.setSortKey(resultSet.getInt(COLUMN_SORT_KEY));

        return dto;
    }

}
