/*
 * Maps entity names to physical table and column names taken from the configuration. An entity's
 * Table is found in the application's table map under the key "application.entity" (getUnionKey)
 * and holds up to four parts: base, international, terminable and terminable-international. The
 * Entity-based overloads reach the same parts through entity.getTable, and extended entities reach
 * theirs through their ExtendedTable. The *ColumnNames methods turn a part's column mappings into
 * an attribute-to-column map via getColumn and add that part's own management columns keyed by
 * their column names. getColumnName ties these together, choosing the part from the attribute's
 * international and terminable flags.
 */
package jp.co.eldeto.system.datastore.common.config;

import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

import jp.co.eldeto.foundation.datastore.common.config.Attribute;
import jp.co.eldeto.foundation.datastore.common.config.BaseTable;
import jp.co.eldeto.foundation.datastore.common.config.ColumnMapping;
import jp.co.eldeto.foundation.datastore.common.config.Configuration;
import jp.co.eldeto.foundation.datastore.common.config.ConfigurationFactory;
import jp.co.eldeto.foundation.datastore.common.config.Entity;
import jp.co.eldeto.foundation.datastore.common.config.ExtendedBaseTable;
import jp.co.eldeto.foundation.datastore.common.config.ExtendedEntity;
import jp.co.eldeto.foundation.datastore.common.config.ExtendedInternationalTable;
import jp.co.eldeto.foundation.datastore.common.config.ExtendedTerminableInternationalTable;
import jp.co.eldeto.foundation.datastore.common.config.ExtendedTerminableTable;
import jp.co.eldeto.foundation.datastore.common.config.InternationalTable;
import jp.co.eldeto.foundation.datastore.common.config.Table;
import jp.co.eldeto.foundation.datastore.common.config.TerminableInternationalTable;
import jp.co.eldeto.foundation.datastore.common.config.TerminableTable;

public class TableConfigUtil {

    /**
     * プライベートコンストラクタ<br>
     *
     */
    private TableConfigUtil() {}


    /**
     * ベーステーブル名を取得します。<br>
     *
     * @param application アプリケーション名
     * @param entity エンティティ名
     *
     * @return ベーステーブル名
     */
    public static String getBaseTableName(String application, String entity) {
        // A null anywhere along the path (application, table or base table) yields null instead of
        // an exception.
        try {
            return getBaseTable(application, entity).getName();
        } catch(NullPointerException e) {
            return null;
        }
    }

    /**
     * ベーステーブルのカラム名一覧を取得します。<br>
     *
     * @param application アプリケーション名
     * @param entity エンティティ名
     *
     * @return ベーステーブルのカラム名一覧
     */
    public static Map getBaseTableColumnNames(String application, String entity){
        try {
            BaseTable baseTable = getBaseTable(application, entity);
            Map result = getColumn(baseTable.getColumnMappings());
            // Only this method returns null for an empty result; the other *ColumnNames methods
            // always add at least one management column, so their maps are never empty.
            return (result == null || result.isEmpty()) ? null : result;
        } catch(NullPointerException e) {
            return null;
        }
    }

    /**
     * インターナショナルテーブル名を取得します。<br>
     *
     * @param application アプリケーション名
     * @param entity エンティティ名
     *
     * @return インターナショナルテーブル名
     */
    public static String getInternationalTableName(String application, String entity) {
        // Returns null when the application, the table or its international part is missing.
        try {
            return getInternationalTable(application, entity).getName();
        } catch(NullPointerException e) {
            return null;
        }
    }

    public static Map getInternationalTableColumnNames(String application, String entity) {
        try {
            InternationalTable internationalTable = TableConfigUtil.getInternationalTable(application, entity);
            Map result = getColumn(internationalTable.getColumnMappings());
            // The locale column is added keyed by its own column name: a locale column named LANG
            // yields the entry LANG → LANG, next to the attribute-name keys.
            result.put(internationalTable.getLocaleColumnName(), internationalTable.getLocaleColumnName());
            return result;
        } catch(NullPointerException e) {
            return null;
        }
    }

    /**
     * ターミナブルテーブル名を取得します。<br>
     *
     * @param application アプリケーション名
     * @param entity エンティティ名
     *
     * @return ターミナブルテーブル名
     */
    public static String getTerminableTableName(String application, String entity) {
        // Returns null when the application, the table or its terminable part is missing.
        try {
            return getTerminableTable(application, entity).getName();
        } catch(NullPointerException e) {
            return null;
        }
    }

    /**
     * TerminableTableの有効開始日の
     * カラム名を取得します。<br>
     *
     * @param application アプリケーション名
     * @param entity エンティティ名
     *
     * @return TerminableTableの有効開始日のカラム名
     */
    public static String getTerminableTableStartDate(String application, String entity) {
        // Only a missing terminable part gives null here; this method has no catch, so an unknown
        // application or table raises NullPointerException from getTable. The end-date, term-code
        // and locale getters below behave the same way.
        TerminableTable tTable = getTerminableTable(application, entity);
        if (tTable != null) {
            return tTable.getStartDateColumnName();
        }
        return null;
    }

    /**
     * TerminableTableの有効終了日の
     * カラム名を取得します。<br>
     *
     * @param application アプリケーション名
     * @param entity エンティティ名
     *
     * @return TerminableTableの有効終了日のカラム名
     */
    public static String getTerminableTableEndDate(String application, String entity) {
        TerminableTable tTable = getTerminableTable(application, entity);
        if (tTable != null) {
            return tTable.getEndDateColumnName();
        }
        return null;
    }

    /**
     * TerminableTableのTermCdの名前を取得します。<br>
     *
     * @param application アプリケーション名
     * @param entity エンティティ名
     */
    public static String getTerminableTableTermCd(String application, String entity) {
        TerminableTable tTable = getTerminableTable(application, entity);
        if (tTable != null) {
            return tTable.getTermColumnName();
        }
        return null;
    }

    /**
     * return Map1 {属性名 -> column名}
     * ターミナブルテーブルに定義された、属性名とcolumn名の対応を取得します。
     * TERM_START_DATE や TERM_END_DATE や TERM_CD などのiValsysが
     * 管理するためのカラムは属性とは結び付けられず、
     * カラム名をキーとして追加されます。
     * @param application アプリケーション名
     * @param entity エンティティ名
     * @return TerminableTableに定義された属性の一覧
     */
    public static Map getTerminableTableColumnNames(String application, String entity) {
        try {
            TerminableTable terminableTable = getTerminableTable(application, entity);
            Map result = TableConfigUtil.getColumn(terminableTable.getColumnMappings());
            // The start, end and term columns go in keyed by their own names, giving three entries
            // beyond the attribute mappings; a mapping key equal to one of those names is
            // overwritten.
            result.put(terminableTable.getStartDateColumnName(), terminableTable.getStartDateColumnName());
            result.put(terminableTable.getEndDateColumnName(), terminableTable.getEndDateColumnName());
            result.put(terminableTable.getTermColumnName(), terminableTable.getTermColumnName());
            return result;
        } catch(NullPointerException e) {
            return null;
        }
    }

    /**
     * ターミナブルインターナショナルテーブル名を取得します。<br>
     *
     * @param application アプリケーション名
     * @param entity エンティティ名
     *
     * @return ターミナブルインターナショナルテーブル名
     */
    public static String getTerminableInternationalTableName(String application, String entity) {
        // Returns null when the application, the table or its terminable-international part is
        // missing.
        try {
            return getTerminableInternationalTable(application, entity).getName();
        } catch(NullPointerException e) {
            return null;
        }
    }

    public static Map getTerminableInternationalTableColumnNames(String application, String entity) {
        try {
            TerminableInternationalTable terminableInternationalTable = getTerminableInternationalTable(application, entity);
            Map result = getColumn(terminableInternationalTable.getColumnMappings());
            // This part gets the locale and term columns but no start or end date columns, so it
            // has two entries beyond the attribute mappings.
            result.put(terminableInternationalTable.getLocaleColumnName(), terminableInternationalTable.getLocaleColumnName());
            result.put(terminableInternationalTable.getTermColumnName(), terminableInternationalTable.getTermColumnName());
            return result;
        } catch(NullPointerException e) {
            return null;
        }
    }

    /**
     * TerminableInternationalTableのTermCdの名前を返却します。
     *
     * @param application アプリケーション名
     * @param entity エンティティ名
     */
    public static String getTerminableInternationalTableTermCd(String application, String entity) {
        TerminableInternationalTable tiTable = getTerminableInternationalTable(application, entity);
        if (tiTable != null) {
            return tiTable.getTermColumnName();
        }
        return null;
    }

    public static String getTerminableInternationalTableLocaleId(String application, String entity) {
        TerminableInternationalTable tiTable = getTerminableInternationalTable(application, entity);
        if (tiTable != null) {
            return tiTable.getLocaleColumnName();
        }
        return null;
    }

    public static String getInternationalTableLocaleId(String application, String entity) {
        InternationalTable iTable = getInternationalTable(application, entity);
        if (iTable != null) {
            return iTable.getLocaleColumnName();
        }
        return null;
    }

    /**
     * 指定したアプリケーション名、エンティティ名の
     * テーブル定義情報を取得します。
     * @param application アプリケーション名
     * @param entity エンティティ名
     * @return テーブル定義情報
     */
    public static Table getTable(String application, String entity) {
        // Builds a configuration through the factory on every call and looks the table up by
        // "application.entity", so ("sales", "Order") uses the key "sales.Order"; returns null
        // when no table has that key.
        Configuration config = ConfigurationFactory.getInstance().createConfiguration();
        return (Table)config.getApplication(application).getTables().get(getUnionKey(application, entity));
    }

    public static BaseTable getBaseTable(String application, String entity) {
        // The four table-part getters taking names throw NullPointerException when getTable finds
        // nothing; the *TableName and *ColumnNames methods catch it, while the start-date,
        // end-date, term-code and locale getters do not.
        return getTable(application, entity).getBaseTable();
    }

    /**
     * 指定したアプリケーション、エンティティの
     * 指定した属性に対応したカラム名を取得します。
     * @param applicationName アプリケーション名
     * @param entityName エンティティ名
     * @param attributeName 属性名
     * @return 対応するカラム名<br>（戻り値：null -> 指定したアプリケーション、エンティティ、属性が見つからない場合）
     */
    public static String getColumnName(String applicationName , String entityName, String attributeName) {
        // The result stays null when the entity or the attribute cannot be found.
        String result = null;
        // The entity comes from EntityConfigUtil, while the column maps come from the table map,
        // so both must be configured under the same application and entity names.
        Entity entity = EntityConfigUtil.getEntity(applicationName, entityName);
        if (entity != null) {
            Attribute attribute = (Attribute) entity.getAttributes().get(attributeName);
            if (attribute != null) {
                // The two attribute flags choose one of four parts: neither flag gives base,
                // international only gives international, terminable only gives terminable, and
                // both give terminable-international. For example, a terminable, non-international
                // attribute is looked up in getTerminableTableColumnNames. The chosen getter must
                // return a map; when it returns null, as it does for a base table with no column
                // mappings, the get call throws NullPointerException.
                if (!attribute.isInternational() && !attribute.isTerminable()) {
                    //base
                    result = (String) getBaseTableColumnNames(applicationName , entityName).get(attributeName);
                } else if (attribute.isInternational() && !attribute.isTerminable()) {
                    //international
                    result = (String) getInternationalTableColumnNames(applicationName , entityName).get(attributeName);
                } else if (!attribute.isInternational() && attribute.isTerminable()) {
                    //terminable
                    result = (String) getTerminableTableColumnNames(applicationName , entityName).get(attributeName);
                } else if (attribute.isInternational() && attribute.isTerminable()) {
                    //terminable_international
                    result = (String) getTerminableInternationalTableColumnNames(applicationName , entityName).get(attributeName);
                }
            }
        }
        return result;
    }

    public static InternationalTable getInternationalTable(String application, String entity) {
        return getTable(application, entity).getInternationalTable();
    }

    public static TerminableTable getTerminableTable(String application, String entity) {
        return getTable(application, entity).getTerminableTable();
    }

    public static TerminableInternationalTable getTerminableInternationalTable(String application, String entity) {
        return getTable(application, entity).getTerminableInternationalTable();
    }

    /**
     * ColumnMappingの一覧からカラム名の集合を取得します。
     * @param mapping ColumnMappingの一覧
     * @return カラム名の集合
     */
    private static Collection getColumnNames(Collection mapping) {
        try {
            Set result = new HashSet();
            for(Iterator it = mapping.iterator(); it.hasNext();) {
                result.add(((ColumnMapping)it.next()).getName());
            }
            return result;
        } catch(NullPointerException e) {
            return null;
        }
    }

    /**
     * Map1 {属性名 -> ColumnMapping} -> Map2 {属性名 -> ColumnMappingの名前}
     * 指定されたColumnMappingの一覧から
     * マッピング対象カラムの一覧を取得します。
     * 取得するのは業務で使用するカラムに限られ、
     * i-valsysの管理するTERM_START_DATE などのようなcolumnは含まれません。
     * @param mapping ColumnMappingの一覧
     * @return ColumnMappingの対応関係
     */
    private static Map getColumn(Map mapping) {
        try {
            // A new HashMap on each call lets the *ColumnNames callers add management columns
            // without changing the configuration's own mapping.
            Map result = new HashMap();
            for(Iterator it = mapping.entrySet().iterator(); it.hasNext();) {
                Map.Entry entry = (Map.Entry) it.next();
                // Keys are copied unchanged and each value becomes the ColumnMapping's name: an
                // attribute "price" mapped to a ColumnMapping named "PRICE" gives price → PRICE.
                result.put(entry.getKey(), ((ColumnMapping)entry.getValue()).getName());
            }
            return result;
        } catch(NullPointerException e) {
            // A null mapping ends here as null; each *ColumnNames caller then returns null, either
            // through its own null check or by catching the NullPointerException thrown by put.
            return null;
        }
    }

    private static String getUnionKey(String application, String entity) {
        // Builds the same "application.entity" form as EntityConfigUtil.getFullName; it must match
        // the keys in the application's table map for getTable to find anything.
        return new StringBuffer(application).append(".").append(entity).toString();
    }

    /**
     * The Entity-based overloads read the table object the entity holds instead of searching the
     * configuration, so no key is built and no configuration is created.
     */
    public static Table getTable(Entity entity) {
        return entity.getTable();
    }

    public static BaseTable getBaseTable(Entity entity) {
        return getTable(entity).getBaseTable();
    }

    public static InternationalTable getInternationalTable(Entity entity) {
        return getTable(entity).getInternationalTable();
    }

    public static TerminableTable getTerminableTable(Entity entity) {
        return getTable(entity).getTerminableTable();
    }

    public static TerminableInternationalTable getTerminableInternationalTable(Entity entity) {
        return getTable(entity).getTerminableInternationalTable();
    }

    /**
     * Extended tables come from the extended entity's ExtendedTable without any null check, so an
     * extended entity lacking one throws NullPointerException.
     */
    public static ExtendedBaseTable getExtendedBaseTable(ExtendedEntity entity) {
        return entity.getExtendedTable().getExtendedBaseTable();
    }

    public static ExtendedInternationalTable getExtendedInternationalTable(ExtendedEntity entity) {
        return entity.getExtendedTable().getExtendedInternationalTable();
    }

    public static ExtendedTerminableTable getExtendedTerminableTable(ExtendedEntity entity) {
        return entity.getExtendedTable().getExtendedTerminableTable();
    }

    public static ExtendedTerminableInternationalTable getExtendedTerminableInternationalTable(ExtendedEntity entity) {
        return entity.getExtendedTable().getExtendedTerminableInternationalTable();
    }
}
