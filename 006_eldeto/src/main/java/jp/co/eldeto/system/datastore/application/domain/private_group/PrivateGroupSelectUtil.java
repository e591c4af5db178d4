/*
 * Holds the private-group base table name and column names, each resolved once from
 * TableConfigUtil for the PrivateGroup entity when the class is initialised. PrivateGroupDtoMapper
 * builds its owner query from these constants and reads the result columns by them, so the SELECT
 * list and the getString/getInt calls stay consistent. An exception from TableConfigUtil during
 * initialisation makes the class unusable.
 */
package jp.co.eldeto.system.datastore.application.domain.private_group;

import jp.co.eldeto.system.datastore.common.config.TableConfigUtil;

public class PrivateGroupSelectUtil {

    /**
     * Column used both as the query's filter and as a selected value.
     */
    public static final String COLUMN_OWNER_CD 
        = TableConfigUtil.getColumnName(
                "jp.co.melmelor.foundation.datastore.common", 
                "PrivateGroup",
                "ownerCode");
    
    public static final String COLUMN_PRIVATE_GROUP_CD
        = TableConfigUtil.getColumnName(
                "jp.co.melmelor.foundation.datastore.common", 
                "PrivateGroup",
                "privateGroupCode");
    
    public static final String COLUMN_NOTES
        = TableConfigUtil.getColumnName(
                "jp.co.melmelor.foundation.datastore.common", 
                "PrivateGroup",
                "notes");
 
    /**
     * Column for sorting the owner's group list as well as a selected value.
     */
    public static final String COLUMN_SORT_KEY
        = TableConfigUtil.getColumnName(
                "jp.co.melmelor.foundation.datastore.common", 
                "PrivateGroup",
                "sortKey");

    public static final String COLUMN_NAME
        = TableConfigUtil.getColumnName(
                "jp.co.melmelor.foundation.datastore.common", 
                "PrivateGroup",
                "name");
    
    public static final String COLUMN_NAME_SYLLABARY  
        = TableConfigUtil.getColumnName(
                "jp.co.melmelor.foundation.datastore.common", 
                "PrivateGroup",
                "nameSyllabary");
    
    public static final String COLUMN_NAME_ENG  
        = TableConfigUtil.getColumnName(
                "jp.co.melmelor.foundation.datastore.common", 
                "PrivateGroup",
                "nameEnglish");
    
    /**
     * Base table name, aliased in the query so each column can be qualified.
     */
    public static final String TABLE_B = TableConfigUtil.getBaseTableName(
            "jp.co.melmelor.foundation.datastore.common", 
            "PrivateGroup");
    
}
