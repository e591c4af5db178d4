/*
 * Reads and writes item records for the data store, working between Item DTOs and item base
 * models. The insert, update, delete and replace paths each get a fresh ItemMapper from the mapper
 * factory, copy the DTO into a base model through ItemModelDtoConverter, and close the mapper in a
 * finally block. The search and attribute reads build SQL by hand, bind their placeholders in the
 * same order the SQL was built, and pass the result set to the select utilities. init must run
 * first, because every mapper is created with the user and group it stores.
 */
package jp.co.eldeto.system.datastore.application.domain.item;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Date;
import java.util.Locale;

import javax.naming.NamingException;

import jp.co.eldeto.common.platform.util.DateUtil;
import jp.co.eldeto.foundation.datastore.application.domain.item.attribute.ItemAttribute;
import jp.co.eldeto.foundation.datastore.application.domain.item.item.Item;
import jp.co.eldeto.foundation.datastore.application.model.item.item.ItemBaseModel;
import jp.co.eldeto.foundation.datastore.application.model.item.item.ItemMapper;
import jp.co.eldeto.foundation.datastore.common.config.Entity;
import jp.co.eldeto.foundation.datastore.exception.AccessorException;
import jp.co.eldeto.foundation.datastore.exception.DataStoreSystemException;
import jp.co.eldeto.foundation.datastore.exception.MapperException;
import jp.co.eldeto.foundation.security.exception.AccessSecurityException;
import jp.co.eldeto.foundation.security.exception.NotExistException;
import jp.co.eldeto.system.datastore.application.domain.AbstractDtoMapper;
import jp.co.eldeto.system.datastore.application.domain.ManagerDatabaseUtil;
import jp.co.eldeto.system.datastore.application.domain.ManagerErrorUtil;
import jp.co.eldeto.system.datastore.common.config.EntityConfigUtil;

public class ItemDtoMapper extends AbstractDtoMapper {
    /**
     * Set by init and passed to the mapper factory on every getItemMapper call, so they stay null
     * until init has run.
     */
    private String user, group;
    /**
     * Key passed to ManagerDatabaseUtil.getSearchMaxCount to get the row limit that checkRowSize
     * enforces.
     */
    private static String parameterKey = "item.search.max.count";

    @Override
    public void init(String user, String group) throws MapperException {
        // Kept locally because getItemMapper passes them to the mapper factory, then the base
        // class gets the same values.
        this.group = group;
        this.user = user;
        super.init(user, group);
    }

    void insert(Item dto) throws MapperException, AccessorException {
        // checkNull throws the unchecked DataStoreSystemException, so a null DTO fails before any
        // mapper is opened.
        checkNull(dto);

        ItemMapper mapper = null;
        try {
            // The item code must not exist yet; this method does not check for it, so what happens
            // on a duplicate code is left to mapper.insert.
            mapper = getItemMapper();

            //新規insert対象は存在しないはずのCodeを指定してmapperから取得
            ItemBaseModel bModel = mapper.create(dto.getItemCode());

            //モデルに変換
            ItemModelDtoConverter.dtoToModel(dto, bModel);

            //insert実行
            mapper.insert(bModel);

        } finally {
            // Runs on success and on failure; mapper is still null here if getItemMapper threw.
            closeMapper(mapper);
        }
    }

    /**
     * Unlike replace, a missing item is an error here and never falls back to an insert.
     */
    void update(Item dto) throws MapperException, AccessorException {
        checkNull(dto);

        ItemMapper mapper = null;
        try {
            mapper = getItemMapper();

            //更新対象のBModelを取得
            ItemBaseModel bModel = mapper.select(dto.getItemCode());
            // No row for the DTO's item code gives a MapperException keyed
            // "not.found.update_model" for the Item entity.
            if(bModel == null) {
                MapperException e = new MapperException();
                ManagerErrorUtil.setKey(e, "not.found.update_model", getEntity());
                throw e;
            }

            //モデルに変換
            ItemModelDtoConverter.dtoToModel(dto, bModel);

            //UPDATE実行
            mapper.update(bModel);

        } finally {
            closeMapper(mapper);
        }
    }

    /**
     * Only the DTO's item code is read; its other fields do not affect which row is deleted.
     */
    void delete(Item dto) throws MapperException {
        checkNull(dto);

        ItemMapper mapper = null;
        try {
            mapper = getItemMapper();

            //削除対象のBModelを取得
            ItemBaseModel bModel = mapper.select(dto.getItemCode());
            if(bModel == null) {
                MapperException e = new MapperException();
                ManagerErrorUtil.setKey(e, "not.found.delete_model", getEntity());
                throw e;
            }

            //DELETE実行
            mapper.delete(bModel);

        } finally {
            closeMapper(mapper);
        }
    }

    /**
     * Upsert: select by code, then either create, fill and insert, or fill the loaded model and
     * update it, all through one mapper.
     */
    void replace(Item dto) throws MapperException, AccessorException {
        checkNull(dto);

        ItemMapper mapper = null;
        try {
            mapper = getItemMapper();

            ItemBaseModel bModel = mapper.select(dto.getItemCode());
            if(bModel == null) {
                //存在しない場合は新規transient
                bModel = mapper.create(dto.getItemCode());
                //モデルに変換
                ItemModelDtoConverter.dtoToModel(dto, bModel);
                //insert実行
                mapper.insert(bModel);

            } else {
                //存在する場合はそのまま更新
                //モデルに変換
                ItemModelDtoConverter.dtoToModel(dto, bModel);
                //UPDATE実行
                mapper.update(bModel);
            }

        } finally {
            closeMapper(mapper);
        }
    }

    private ItemMapper getItemMapper() throws MapperException {
        // A new mapper is created on each call, and every caller closes it in its own finally
        // block.
        return (ItemMapper) getMapperFactory().createMapper(getApplicationName(), getEntityName(), group, user);
    }
    private Entity getEntity() {
        // Used only to attach the Item entity to the error keys set through ManagerErrorUtil.
        return EntityConfigUtil.getEntity(getApplicationName(), getEntityName());
    }

    private String getApplicationName() {
        // This fixed application name and the entity name below together select both the mapper
        // and the entity config.
        return "jp.co.melmelor.foundation.datastore.common";
    }

    private String getEntityName() {
        return "Item";
    }

    private void checkNull(Item dto) {
        if(dto == null) {
            throw new DataStoreSystemException("argument is null");
        }
    }


    /**
     * Placeholder order must match getItemsByKeySQL: 1 and 2 are the date window on item_t, 3 is
     * the locale on item_t_i, then two slots for code if given, then two for name if given. locale
     * must be non-null, since toString is called on it directly.
     */
    public Item[] getItemsByKey(String code, String name, Date date, Locale locale) throws NotExistException, AccessSecurityException, NamingException, MapperException, SQLException {
        Connection con = null;
        ResultSet resultSet = null;
        PreparedStatement statement = null;

        String localeString = locale.toString();
        String dateString = DateUtil.dateToString(date);

        try {
            con = getConnection();
            // A scrollable result set is needed because checkRowSize jumps to the last row and
            // then rewinds.
            statement = con.prepareStatement(getItemsByKeySQL(code, name), ResultSet.TYPE_SCROLL_INSENSITIVE,ResultSet.CONCUR_READ_ONLY);

            //使用Dateをセット
            statement.setString(1, dateString);
            // The same date fills both bounds: start_date <= date and end_date > date, so the date
            // must fall in a half-open period.
            statement.setString(2, dateString);

            //使用localeをセット
            statement.setString(3, localeString);

            //指定検索キーをプレースホルダにセット
            int index = 4;
            // Uses the same isBlank test as getItemsByKeySQL, so a placeholder is bound only when
            // the SQL has one. Example: code "A1" with a blank name binds "%A1%" to slots 4 and 5
            // and nothing more.
            if(!isBlank(code)) {
                //商品コードの部分一致かプロダクトコードの部分一致が該当すればOK
                statement.setString(index, "%" + code + "%");
                index += 1;

                statement.setString(index, "%" + code + "%");
                index += 1;
            }
            // If code was blank, index is still 4 here, so the name patterns go into slots 4 and
            // 5.
            if(!isBlank(name)) {
                //商品名の部分一致か説明の部分一致が該当すればOK
                statement.setString(index, "%" + name + "%");
                index += 1;

                statement.setString(index, "%" + name + "%");
                index += 1;
            }

            //問い合わせ実行
            resultSet = statement.executeQuery();

            //行件数のチェックを行う
            checkRowSize(resultSet);

            //SQLのカラムの意味に従ってDTO化する
            return ItemSelectUtil.getSimpleItems(resultSet, date, locale);

        } finally {
            // Closes the connection, statement and result set together, including when
            // checkRowSize throws.
            close(con, statement, resultSet);
        }
    }
    /**
     * The selected columns and their order are what ItemSelectUtil.getSimpleItems receives.
     */
    private String getItemsByKeySQL(String code, String name) {
        StringBuffer buffer = new StringBuffer();

        // The first key condition added uses WHERE and switches join to AND. With both keys the
        // query reads WHERE (code...) AND (name...); with neither key there is no WHERE at all.
        String join = " WHERE ";
        buffer.append("SELECT ");
        /** item_b **/
        buffer.append("item_b.").append(ItemSelectUtil.COLUMN_ITEM_CD).append(",");
        buffer.append("item_b.").append(ItemSelectUtil.COLUMN_PRODUCT_MODEL_CD).append(",");
        //NOTES
        buffer.append("item_b.").append(ItemSelectUtil.COLUMN_NOTES).append(",");
        /** item_t **/
        buffer.append("item_t.").append(ItemSelectUtil.COLUMN_SALES_UNIT_PRICE).append(",");
        buffer.append("item_t.").append(ItemSelectUtil.COLUMN_PURCHASE_UNIT_PRICE).append(",");
        buffer.append("item_t.").append(ItemSelectUtil.COLUMN_START_DATE).append(",");
        buffer.append("item_t.").append(ItemSelectUtil.COLUMN_END_DATE).append(",");
        /** item_t_i **/
        buffer.append("item_t_i.").append(ItemSelectUtil.COLUMN_ITEM_NAME).append(",");
        buffer.append("item_t_i.").append(ItemSelectUtil.COLUMN_ITEM_CAPTION).append(",");
        buffer.append("item_t_i.").append(ItemSelectUtil.COLUMN_LOCALE_ID_T_I);
        // item_b is the driving table; one row comes out per matching item_t and item_t_i
        // combination.
        buffer.append(" FROM ").append(ItemSelectUtil.TABLE_B).append(" item_b");

        // inner join (item_t)
        buffer.append(" INNER JOIN ");
        // The inner join drops any item that has no item_t row valid at the given date.
        buffer.append(ItemSelectUtil.TABLE_T).append(" item_t");
        buffer.append(" ON (");
        buffer.append("item_b.").append(ItemSelectUtil.COLUMN_ITEM_CD);
        buffer.append(" = ");
        buffer.append("item_t.").append(ItemSelectUtil.COLUMN_ITEM_CD);    //アイテムコードが一致
        // item_tの時間が範囲内
        buffer.append(" AND (");
        buffer.append("item_t.").append(ItemSelectUtil.COLUMN_START_DATE);
        buffer.append(" <= ");
        buffer.append("?");
        buffer.append(" AND ");
        buffer.append("item_t.").append(ItemSelectUtil.COLUMN_END_DATE);
        buffer.append(" > ");
        buffer.append("? ))");

        //left outer join (item_t_i)
        buffer.append(" LEFT OUTER JOIN ");
        // The outer join keeps items that have no localized row for the locale; their name and
        // caption come back null.
        buffer.append(ItemSelectUtil.TABLE_T_I).append(" item_t_i");
        buffer.append(" ON (");
        buffer.append("item_t.").append(ItemSelectUtil.COLUMN_ITEM_CD);
        buffer.append(" = ");   //コードの一致
        buffer.append("item_t_i.").append(ItemSelectUtil.COLUMN_ITEM_CD);
        buffer.append(" AND ");
        buffer.append("item_t.").append(ItemSelectUtil.COLUMN_TERM_CD_T);
        buffer.append(" = ");   //期間コードも一致
        buffer.append("item_t_i.").append(ItemSelectUtil.COLUMN_TERM_CD_T_I);
        buffer.append(" AND ");
        buffer.append("item_t_i.").append(ItemSelectUtil.COLUMN_LOCALE_ID_T_I);
        // The locale test sits in ON rather than WHERE, so a missing translation does not remove
        // the item.
        buffer.append(" = ? )");    //local_id一致

        //指定キーを検索条件に加える（部分一致）
        if(!isBlank(code)) {
            buffer.append(join);
            join = " AND ";

            //item_bの"部分一致"
            buffer.append("(item_b.").append(ItemSelectUtil.COLUMN_ITEM_CD);
            buffer.append(" LIKE ?");
            buffer.append(" OR ");
            buffer.append("item_b.").append(ItemSelectUtil.COLUMN_PRODUCT_MODEL_CD);
            buffer.append(" LIKE ?)");
        }
        // This filter is in WHERE on item_t_i columns, so when a name is given, items with no
        // localized row cannot match, because LIKE against null is not true.
        if(!isBlank(name)) {
            buffer.append(join);
            join = " AND ";

            //item_t_iの"部分一致"
            buffer.append("(item_t_i.").append(ItemSelectUtil.COLUMN_ITEM_NAME);
            buffer.append(" LIKE ?");
            buffer.append(" OR ");
            buffer.append("item_t_i.").append(ItemSelectUtil.COLUMN_ITEM_CAPTION);
            buffer.append(" LIKE ?)");
        }
        // Sorted by item code, so rows for the same item come out next to each other.
        buffer.append(" ORDER BY ");
        buffer.append("item_b.").append(ItemSelectUtil.COLUMN_ITEM_CD);
        buffer.append(" ASC");

        return buffer.toString();
    }
    /**
     * 検索条件に一致する件数が、定められた件数以内かどうかを判定する
     * @param resultSet
     */
    private void checkRowSize(ResultSet resultSet) throws SQLException, MapperException {
        // Counts rows by moving to the last one; on an empty result last() fails and getRow()
        // gives 0, which passes the check.
        resultSet.last();

        int rowSize = resultSet.getRow();
        // Rewinds so the caller can start reading from the first row.
        resultSet.beforeFirst();

        //対象レコードが上限件数を超えている場合
        if(rowSize > ManagerDatabaseUtil.getSearchMaxCount(parameterKey)) {
            MapperException e = new MapperException();
            e.setValues(new String[]{Integer.toString(rowSize)});
            ManagerErrorUtil.setKey(e,"too.many.row",getEntity());
            throw e;
        }
    }   //checkRowSize

    /**
     * Returns null instead of throwing when the code is not found. The default date and locale are
     * only stored on the DTO and do not affect the lookup.
     */
    public Item getItem(String itemCode, Date defaultDate, Locale defaultLocale) throws AccessorException, MapperException {
        ItemMapper mapper = null;
        try {
            mapper = getItemMapper();
            ItemBaseModel model = mapper.select(itemCode);
            if( model == null ){
                return null;
            }

            Item dto = new Item();
            ItemModelDtoConverter.modelToDTO(model, dto);
            dto.setDefaultDate(defaultDate);
            dto.setDefaultLocale(defaultLocale);

            return dto;
        } finally {
            closeMapper(mapper);
        }
    }


    private boolean isBlank(String value) {
        // Only null or empty counts as blank; a value of spaces still adds a LIKE condition, for
        // example "% %".
        if(value == null || value.length() == 0) {
            return true;
        }
        return false;
    }   //isBlank

    /**
     * Binds only the item code. defaultLocale is passed only to ItemAttributeSelectUtil, and
     * unlike the key search this one has no row-limit check and uses the default result-set type.
     */
    public ItemAttribute[] getAttributes(String itemCode, Locale defaultLocale) throws NotExistException, AccessSecurityException, NamingException, MapperException, SQLException {
        Connection con = null;
        ResultSet resultSet = null;
        PreparedStatement statement = null;

        try {
            con = getConnection();
            statement = con.prepareStatement(getAttributesSQL());

            //プレースホルダにセット
            statement.setString(1, itemCode);

            //問い合わせ実行
            resultSet = statement.executeQuery();

            return ItemAttributeSelectUtil.getItemAttributes(resultSet, defaultLocale);

        } finally {
            close(con, statement, resultSet);
        }
    }
    /**
     * Joins on item, template and template detail codes, with no locale condition, so one
     * attribute can return one row per locale. An attribute with no localized row still returns
     * one row with a null locale and string value.
     */
    private String getAttributesSQL() {
        StringBuffer buffer = new StringBuffer();
        buffer.append("SELECT ");
        buffer.append("attribute_b.").append(ItemAttributeSelectUtil.COLUMN_ITEM_CD).append(",");
        buffer.append("attribute_b.").append(ItemAttributeSelectUtil.COLUMN_TEMPLATE_CD).append(",");
        buffer.append("attribute_b.").append(ItemAttributeSelectUtil.COLUMN_TEMPLATE_DETAIL_CD).append(",");
        buffer.append("attribute_b.").append(ItemAttributeSelectUtil.COLUMN_NUMBER_VALUE).append(",");
        buffer.append("attribute_i.").append(ItemAttributeSelectUtil.COLUMN_LOCALE_ID_I).append(",");
        buffer.append("attribute_i.").append(ItemAttributeSelectUtil.COLUMN_STRING_VALUE);

        buffer.append(" FROM ").append(ItemAttributeSelectUtil.TABLE_B).append(" attribute_b");

        buffer.append(" LEFT OUTER JOIN ");
        buffer.append(ItemAttributeSelectUtil.TABLE_I).append(" attribute_i");
        buffer.append(" ON ");
        buffer.append("attribute_b.").append(ItemAttributeSelectUtil.COLUMN_ITEM_CD);
        buffer.append(" = ");
        buffer.append("attribute_i.").append(ItemAttributeSelectUtil.COLUMN_ITEM_CD);
        buffer.append(" AND ");
        buffer.append("attribute_b.").append(ItemAttributeSelectUtil.COLUMN_TEMPLATE_CD);
        buffer.append(" = ");
        buffer.append("attribute_i.").append(ItemAttributeSelectUtil.COLUMN_TEMPLATE_CD);
        buffer.append(" AND ");
        buffer.append("attribute_b.").append(ItemAttributeSelectUtil.COLUMN_TEMPLATE_DETAIL_CD);
        buffer.append(" = ");
        buffer.append("attribute_i.").append(ItemAttributeSelectUtil.COLUMN_TEMPLATE_DETAIL_CD);

        buffer.append(" WHERE ");
        buffer.append("attribute_b.").append(ItemAttributeSelectUtil.COLUMN_ITEM_CD);
        buffer.append("=?");

        return buffer.toString();
    }
}
