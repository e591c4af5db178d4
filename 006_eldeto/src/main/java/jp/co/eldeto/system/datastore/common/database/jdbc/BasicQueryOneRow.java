/*
 * Narrows the parent's international and terminable SELECT statements by adding conditions on the
 * locale column, the term column, or both, with each value taken from the keys map under that
 * column's own name. Base and extended-base statements are inherited unchanged. The non-extended
 * overrides add mapped columns through a private helper that passes each mapping's name and
 * attribute to the handler. The extended overrides use BasicSQLHandlerUtil, as the parent does.
 * All state lives in the parent's shared SQL and result handlers, reached through getSQLHandler
 * and getResultHandler.
 */
package jp.co.eldeto.system.datastore.common.database.jdbc;

import java.util.Iterator;
import java.util.Map;

import jp.co.eldeto.foundation.datastore.common.config.ColumnMapping;
import jp.co.eldeto.foundation.datastore.common.config.Entity;
import jp.co.eldeto.foundation.datastore.common.config.ExtendedInternationalTable;
import jp.co.eldeto.foundation.datastore.common.config.ExtendedTerminableInternationalTable;
import jp.co.eldeto.foundation.datastore.common.config.ExtendedTerminableTable;
import jp.co.eldeto.foundation.datastore.common.config.InternationalTable;
import jp.co.eldeto.foundation.datastore.common.config.TerminableInternationalTable;
import jp.co.eldeto.foundation.datastore.common.config.TerminableTable;
import jp.co.eldeto.system.datastore.common.config.EntityConfigUtil;
import jp.co.eldeto.system.datastore.common.config.TableConfigUtil;

/**
 * 各属性値の永続化レコードが１行のみの場合に使用する．
 *
 */
public class BasicQueryOneRow extends BasicQuery {

    /**
     * Passes the entity to BasicQuery, which holds it together with the shared SQL and result
     * handlers.
     */
    public BasicQueryOneRow(Entity entity) {
        super(entity);
    }

    /**
     * Same columns as the parent's version, plus a condition on the locale column whose value is
     * keys.get(locale column name). For example, with a locale column named LOCALE, the keys map
     * must hold an entry under LOCALE for the wanted locale beside the primary-key values.
     */
    @Override
    public QueryGenerator getInternationalSQL(Map keys) {
        // 国際化テーブル設定情報を取得する
        InternationalTable table = TableConfigUtil.getInternationalTable(getEntity());

        getSQLHandler().initialize(table.getName());
        setColumnsByColumnMapping(table.getColumnMappings());
        getSQLHandler().setColumn(table.getLocaleColumnName());
        BasicSQLHandlerUtil.setConditionByColumnMapping(getSQLHandler(),
                                                        getEntity().getPrimaryKeys(),
                                                        keys,
                                                        table.getTable().getColumns(),
                                                        table.getColumnMappings()
        );
        // Added after the primary-key conditions; a missing entry makes keys.get return null,
        // which is passed to setCondition as is.
        getSQLHandler().setCondition(table.getLocaleColumnName(),
                                     keys.get(table.getLocaleColumnName())
                                    );

        setSQL(getSQLHandler().getSelectStatement());

        // リザルトハンドラを初期化する
        initResultHandler(getEntity());
        getResultHandler().setLocaleColumn(table.getLocaleColumnName());

        return this;
    }

    /**
     * Keeps the parent's term, start-date and end-date columns and adds a condition on the term
     * column using keys.get(term column name). The parent applies no term condition at all, so
     * this version limits the rows to the requested term.
     */
    @Override
    public QueryGenerator getTerminableSQL(Map keys) {
        // 時限テーブル設定情報を取得する
        TerminableTable table = TableConfigUtil.getTerminableTable(getEntity());

        getSQLHandler().initialize(table.getName());
        setColumnsByColumnMapping(table.getColumnMappings());
        getSQLHandler().setColumn(table.getTermColumnName());
        getSQLHandler().setColumn(table.getStartDateColumnName());
        getSQLHandler().setColumn(table.getEndDateColumnName());
        BasicSQLHandlerUtil.setConditionByColumnMapping(getSQLHandler(),
                                                        getEntity().getPrimaryKeys(),
                                                        keys,
                                                        table.getTable().getColumns(),
                                                        table.getColumnMappings()
        );
        getSQLHandler().setCondition(table.getTermColumnName(),
                                     keys.get(table.getTermColumnName())
                                    );

        setSQL(getSQLHandler().getSelectStatement());

        // リザルトハンドラを初期化する
        initResultHandler(getEntity());
        getResultHandler().setTermColumn(table.getTermColumnName(),
                                         table.getStartDateColumnName(),
                                         table.getEndDateColumnName()
                                        );

        return this;
    }

    /**
     * Conditions on both term and locale, term first, each value read from keys under its column
     * name; as in the parent, no start-date or end-date columns are selected, and null is passed
     * for them.
     */
    @Override
    public QueryGenerator getTerminableInternationalSQL(Map keys) {
        // 時限国際化テーブル設定情報を取得する
        TerminableInternationalTable table = TableConfigUtil.getTerminableInternationalTable(getEntity());

        getSQLHandler().initialize(table.getName());
        setColumnsByColumnMapping(table.getColumnMappings());
        getSQLHandler().setColumn(table.getLocaleColumnName());
        getSQLHandler().setColumn(table.getTermColumnName());
        BasicSQLHandlerUtil.setConditionByColumnMapping(getSQLHandler(),
                                                        getEntity().getPrimaryKeys(),
                                                        keys,
                                                        table.getTable().getColumns(),
                                                        table.getColumnMappings()
        );
        getSQLHandler().setCondition(table.getTermColumnName(),
                                     keys.get(table.getTermColumnName())
                                    );
        getSQLHandler().setCondition(table.getLocaleColumnName(),
                                     keys.get(table.getLocaleColumnName())
                                    );

        setSQL(getSQLHandler().getSelectStatement());

        // リザルトハンドラを初期化する
        initResultHandler(getEntity());
        // Locale is registered before term here, the reverse of the parent; both are set only
        // after initResultHandler has rebuilt the mapping.
        getResultHandler().setLocaleColumn(table.getLocaleColumnName());
        getResultHandler().setTermColumn(table.getTermColumnName(), null, null);

        return this;
    }

    /**
     * Extended international statement restricted by locale: the parent's primary-key mapping
     * condition, plus a condition on the locale column with keys.get(locale column name).
     */
    @Override
    public QueryGenerator getExtendedInternationalSQL(Map keys, String name) {
        // 拡張国際化テーブル設定情報を取得する
        ExtendedInternationalTable table = TableConfigUtil.getExtendedInternationalTable(getExtendedEntity(name));

        getSQLHandler().initialize(table.getName());
        BasicSQLHandlerUtil.setColumnsByColumnMapping(getSQLHandler(), table.getColumnMappings());
        getSQLHandler().setColumn(table.getLocaleColumnName());
        BasicSQLHandlerUtil.setConditionByPrimarykeyMapping(getSQLHandler(),
                                                            getEntity().getPrimaryKeys(),
                                                            keys,
                                                            getEntity().getTable().getColumns(),
                                                            table.getPrimaryKeyMappings()
        );
        getSQLHandler().setCondition(table.getLocaleColumnName(),
                                     keys.get(table.getLocaleColumnName())
                                    );

        setSQL(getSQLHandler().getSelectStatement());

        // リザルトハンドラを初期化する
        initExtendedResultHandler(EntityConfigUtil.getExtendedEntity(getEntity(), name));
        getResultHandler().setLocaleColumn(table.getLocaleColumnName());

        return this;
    }

    /**
     * Extended terminable statement restricted to the term found in keys under the term column's
     * name, on top of the primary-key mapping condition.
     */
    @Override
    public QueryGenerator getExtendedTerminableSQL(Map keys, String name) {
         // 拡張時限テーブル設定情報を取得する
        ExtendedTerminableTable table = TableConfigUtil.getExtendedTerminableTable(getExtendedEntity(name));

        getSQLHandler().initialize(table.getName());
        BasicSQLHandlerUtil.setColumnsByColumnMapping(getSQLHandler(), table.getColumnMappings());
        getSQLHandler().setColumn(table.getTermColumnName());
        BasicSQLHandlerUtil.setConditionByPrimarykeyMapping(getSQLHandler(),
                                                            getEntity().getPrimaryKeys(),
                                                            keys,
                                                            getEntity().getTable().getColumns(),
                                                            table.getPrimaryKeyMappings()
        );
        getSQLHandler().setCondition(table.getTermColumnName(),
                                     keys.get(table.getTermColumnName())
                                    );

        setSQL(getSQLHandler().getSelectStatement());

        // リザルトハンドラを初期化する
        initExtendedResultHandler(EntityConfigUtil.getExtendedEntity(getEntity(), name));
        getResultHandler().setTermColumn(table.getTermColumnName(), null, null);

        return this;
    }

    /**
     * Extended terminable international statement restricted by both term and locale, term
     * condition first, with both values looked up in keys by column name.
     */
    @Override
    public QueryGenerator getExtendedTerminableInternationalSQL(Map keys, String name) {
         // 拡張時限国際化テーブル設定情報を取得する
        ExtendedTerminableInternationalTable table = TableConfigUtil.getExtendedTerminableInternationalTable(getExtendedEntity(name));

        getSQLHandler().initialize(table.getName());
        BasicSQLHandlerUtil.setColumnsByColumnMapping(getSQLHandler(), table.getColumnMappings());
        getSQLHandler().setColumn(table.getTermColumnName());
        getSQLHandler().setColumn(table.getLocaleColumnName());
        BasicSQLHandlerUtil.setConditionByPrimarykeyMapping(getSQLHandler(),
                                                            getEntity().getPrimaryKeys(),
                                                            keys,
                                                            getEntity().getTable().getColumns(),
                                                            table.getPrimaryKeyMappings()
        );
        getSQLHandler().setCondition(table.getTermColumnName(),
                                     keys.get(table.getTermColumnName())
                                    );
        getSQLHandler().setCondition(table.getLocaleColumnName(),
                                     keys.get(table.getLocaleColumnName())
                                    );

        setSQL(getSQLHandler().getSelectStatement());

        // リザルトハンドラを初期化する
        initExtendedResultHandler(EntityConfigUtil.getExtendedEntity(getEntity(), name));
        getResultHandler().setTermColumn(table.getTermColumnName(), null, null);
        getResultHandler().setLocaleColumn(table.getLocaleColumnName());

        return this;
    }
    /**
     * カラムマッピング設定からカラム名をセットする．
     *
     * @param columnMappings カラムマッピング
     */
    private void setColumnsByColumnMapping(Map columnMappings) {
        // Columns are added in the mapping map's own iteration order, which the configuration's
        // Map implementation decides.
        Iterator it = columnMappings.values().iterator();
        while (it.hasNext()) {
            ColumnMapping mapping = (ColumnMapping)it.next();

            // Passes the attribute along with the column name; BasicResultHandler later reads
            // attributes back from the handler's column aliases to find each property.
            getSQLHandler().setColumn(mapping.getName(), mapping.getAttribute());

        }
    }

}
