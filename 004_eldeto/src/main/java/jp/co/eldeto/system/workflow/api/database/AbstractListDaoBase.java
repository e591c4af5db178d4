/*
 * Builds and runs the list-screen queries that subclasses use, turning a search condition into one
 * SQL string plus an ordered list of bind values. Subclasses supply the main-table subquery and
 * the per-key property subquery. createPreSQL assembles the text in layers: selected columns,
 * optional property columns, WHERE, DISTINCT wrapper, a subclass hook, ORDER BY wrapper, row
 * limit, then a second hook. executeSearch and executeCount then rewrite any flow group condition,
 * bind the values in the order they were collected and map or count the rows. The other two
 * condition types are first copied into a ListSearchCondition so they take the same path.
 */
package jp.co.eldeto.system.workflow.api.database;

import java.lang.reflect.Field;
import java.math.BigDecimal;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import jp.co.eldeto.foundation.context.Contexts;
import jp.co.eldeto.foundation.context.model.AccountContext;
import jp.co.eldeto.foundation.workflow.application.general.condition.ColumnCondition;
import jp.co.eldeto.foundation.workflow.application.general.condition.ListSearchCondition;
import jp.co.eldeto.foundation.workflow.application.general.condition.ListSearchConditionNoMatterProperty;
import jp.co.eldeto.foundation.workflow.application.general.condition.MatterPropertyKey;
import jp.co.eldeto.foundation.workflow.application.general.condition.OperatorType;
import jp.co.eldeto.foundation.workflow.application.general.condition.SortCondition;
import jp.co.eldeto.foundation.workflow.application.general.condition.SortConditionForAuthUser;
import jp.co.eldeto.foundation.workflow.application.model.column.ColumnType;
import jp.co.eldeto.system.workflow.engine.database.WorkflowDAOBase;
import jp.co.eldeto.system.workflow.engine.database.WorkflowDAOException;
import jp.co.eldeto.system.workflow.engine.database.dialect.DialectFactory;
import jp.co.eldeto.system.workflow.unit.UnitModeUtil;
import jp.co.eldeto.system.workflow.util.WorkflowUtil;

/**
 * Every constructor fills userCd and localeId once, taking a null or omitted argument from the
 * AccountContext held in Contexts.
 */
public abstract class AbstractListDaoBase extends WorkflowDAOBase {
    
    /** ユーザCD（未指定時はアカウント情報から取得） **/
    protected final String userCd;
    
    /** ロケールID（未指定時はアカウント情報から取得） **/
    protected final String localeId;
    
    /**
     * コンストラクタ
     * @param userCd ユーザCD
     * @param loginGroupId ログイングループID
     * @param localeId ロケールID
     */
    public AbstractListDaoBase(String userCd, String loginGroupId, String localeId) {
        // Only this constructor passes a login group ID to WorkflowDAOBase; the other three use
        // its no-argument constructor.
        super(loginGroupId);
        
        AccountContext accountContext = Contexts.get(AccountContext.class);
        
        if(null == localeId) {
            // The default comes from Locale.toString, so Japanese in Japan gives "ja_JP".
            this.localeId = accountContext.getLocale().toString();
        } else {
            this.localeId = localeId;
        }
        
        if(null == userCd) {
            this.userCd = accountContext.getUserCd();
        } else {
            this.userCd = userCd;
        }
    }

    /**
     * コンストラクタ
     * @param userCd ユーザCD
     * @param localeId ロケールID
     */
    public AbstractListDaoBase(String userCd, String localeId) {
        
        AccountContext accountContext = Contexts.get(AccountContext.class);
        
        if(null == localeId) {
            this.localeId = accountContext.getLocale().toString();
        } else {
            this.localeId = localeId;
        }
        
        if(null == userCd) {
            this.userCd = accountContext.getUserCd();
        } else {
            this.userCd = userCd;
        }
    }
    
    /**
     * コンストラクタ
     * @param userCd ユーザCD
     */
    public AbstractListDaoBase(String userCd) {

        AccountContext accountContext = Contexts.get(AccountContext.class);
        // This constructor always takes the locale from the account context, since it has no
        // locale parameter.
        this.localeId = accountContext.getLocale().toString();
        
        if(null == userCd) {
            this.userCd = accountContext.getUserCd();
        } else {
            this.userCd = userCd;
        }
    }
    
    /**
     * コンストラクタ
     */
    public AbstractListDaoBase() {

        // Both values come from the account context, so one must be registered in Contexts before
        // this DAO is created.
        AccountContext accountContext = Contexts.get(AccountContext.class);
        this.localeId = accountContext.getLocale().toString();
        this.userCd = accountContext.getUserCd();
    }
    
    /**
     * サブクエリの検索条件を保持するクラス
     */
    public static class SubSearchSql {
        /** SQL文 **/
        private String sql;
        /** バインド対象のデータ **/
        private final List<Object> bindList = new ArrayList<Object>();
        
        /**
         * 文字列を取得する
         * @return 文字列
         */
        public String getSql() {
            // Holds a SQL fragment, written after FROM and given an alias by the caller, together
            // with its own bind values in placeholder order.
            return sql;
        }
        
        /**
         * バインド対象のデータリストを取得する
         * @return バインド対象のデータリスト
         */
        public List<Object> getBindList() {
            // Returns the live list, not a copy; callers append its contents to the statement's
            // bind list right where the fragment sits in the SQL text.
            return bindList;
        }
        
        /**
         * 文字列を設定する
         * @param sql 文字列
         */
        public void setSql(String sql) {
            this.sql = sql;
        }

        /**
         * バインド対象のデータを追加する
         * @param bindValue バインド対象のデータ
         */
        public void addBindList(Object bindValue) {
            this.bindList.add(bindValue);
        }
    }
    
    /**
     * 汎用一覧データの検索を行う
     * @param clazz 対象クラス
     * @param cond 条件
     * @return 汎用一覧データ
     */
    @SuppressWarnings("rawtypes")
    protected <E>E[] executeSearch(Class<E> clazz, ListSearchCondition<? extends Enum> cond) throws WorkflowDAOException {

        // パラメータリスト
        List<Object> bindingList = new ArrayList<Object>();

        // 検索SQLを生成
        String sql = createPreSQL(clazz, cond, bindingList);
        // Runs after the whole SQL, limit included, is built, and rewrites the flow group
        // condition text in place without touching bindingList.
        sql  = exchangeFlowGroupCondition(cond, sql);

        Connection conn = null;
        PreparedStatement stmt = null;
        ResultSet resultSet = null;
        
        try {
            // The connection comes from WorkflowDAOBase; finally closes the result set and
            // statement every time, but the connection only in server mode.
            conn = super.getConnection();
            stmt = conn.prepareStatement(sql);
            
            // パラメータをセット
            if (bindingList.size() != 0) {
                // Values are bound in the order collected while building the SQL, which matches
                // the order of the ? placeholders in the text.
                super.bindingPreStatement(bindingList, stmt);
            }
            
            resultSet = stmt.executeQuery();
            
            // 検索結果をオブジェクトに変換
            return createResultObject(resultSet, clazz, cond.getMatterPropKeys4Column(), true);
            
        } catch (SQLException e) {
            // Every SQLException from connect, prepare, bind or execute is wrapped with the search
            // error code; the finally block still releases resources.
            throw new WorkflowDAOException("IMW.SRV.ERR.0282",e);

        } finally {
            
            super.closeResultSet(resultSet);
            super.closeStatement(stmt);
            
            // Outside server mode the connection is left open here, so the same one can be reused
            // by later calls.
            if (UnitModeUtil.getInstance().isServerMode()) {
                super.closeConnection(conn);
            }
        }
    }

    /**
     * 完成PreSQLに対して、最終的に処理を加える実装
     * @param sql 検索用SQL
     * @param bindingList バインドリスト
     * @param resultColumnList 取得対象のカラムリスト
     * @throws WorkflowDAOException 完成SQLの実行中エラーが発生
     */
    protected void modifyFinalSearchSQL(StringBuilder sql, List<Object> bindingList, String resultColumnList) throws WorkflowDAOException{
    }
    
    /**
     * 完成PreSQLに対して、最終的に処理を加える実装
     * @param sql 検索用SQL
     * @param bindingList バインドリスト
     * @throws WorkflowDAOException 完成SQLの実行中エラーが発生
     */
    protected void modifyFinalCompleteSQL(StringBuilder sql, List<Object> bindingList) throws WorkflowDAOException{
    }
    
    /**
     * 汎用一覧データの検索を行う
     * @param clazz 対象クラス
     * @param cond 条件
     * @return 汎用一覧データ
     */
    @SuppressWarnings({"rawtypes", "unchecked"})
    protected <E>E[] executeSearch(Class<E> clazz, ListSearchConditionNoMatterProperty<? extends Enum> cond) throws WorkflowDAOException {
        // The condition is copied into a ListSearchCondition by reflection before the main search
        // runs, so both paths build the same SQL.
        return (E[]) executeSearch(clazz, changeObjectInfo(cond));
    }
    
    /**
     * 汎用一覧データの検索を行う
     * @param clazz 対象クラス
     * @param cond 条件
     * @return 汎用一覧データ
     */
    @SuppressWarnings({"rawtypes", "unchecked"})
    protected <E>E[] executeSearch(Class<E> clazz, SortConditionForAuthUser<? extends Enum> cond) throws WorkflowDAOException {
        // Only orders, offset and count carry over, so the search runs with the default conditions
        // of a new ListSearchCondition.
        return (E[]) executeSearch(clazz, changeObjectInfo(cond));
    }
    

    /**
     * 汎用一覧データの件数取得を行う
     * @param clazz 対象クラス
     * @param cond 条件
     * @return 汎用一覧データの件数
     */
    @SuppressWarnings("rawtypes")
    protected <E>int executeCount(Class<E> clazz, ListSearchCondition<? extends Enum> cond) throws WorkflowDAOException{
        
        // パラメータリスト
        List<Object> bindingList = new ArrayList<Object>();
        
        // SQLを生成
        String sql = createPreSQL(clazz, cond, bindingList, false);
        // applyLimit is false above, so the count covers every matching row, not one page; the
        // flow group rewrite still applies so the count matches the search.
        sql = exchangeFlowGroupCondition(cond, sql);
        
        StringBuilder countSql = new StringBuilder();
        countSql.append("SELECT count(*) FROM ");
        countSql.append("(");
        // Removing the sort makes the wrapped query a plain derived table and avoids a needless
        // sort before counting.
        countSql.append(cutOrderByQuery(sql)); //ORDER BY句を削除
        countSql.append(") count");
        
        Connection conn = null;
        PreparedStatement stmt = null;
        ResultSet resultSet = null;

        try {
            conn = super.getConnection();
            stmt = conn.prepareStatement(countSql.toString());
            
            // パラメータをセット
            if (bindingList.size() != 0) {
                super.bindingPreStatement(bindingList, stmt);
            }
            
            resultSet = stmt.executeQuery();
            
            // 件数格納判定
            if (resultSet.next()) {
                // The count is read as a string and parsed, so it works whatever numeric type the
                // driver returns for count(*).
                String count = resultSet.getString(1);
                try {
                    // A value that does not fit in an int, or cannot be parsed, falls through to
                    // the return of 0, as does an empty result.
                    return Integer.parseInt(count);
                } catch (NumberFormatException e) {
                }

            }
            return 0;
            
        } catch (SQLException e) {
            throw new WorkflowDAOException("IMW.SRV.ERR.0283",e);
            
        } finally {
            
            super.closeResultSet(resultSet);
            super.closeStatement(stmt);
            
            if (UnitModeUtil.getInstance().isServerMode()) {
                super.closeConnection(conn);
            }
        }
    }

    /**
     * 汎用一覧データの件数取得を行う
     * @param clazz 対象クラス
     * @param cond 条件
     * @return 汎用一覧データの件数
     */
    @SuppressWarnings("rawtypes")
    protected <E>int executeCount(Class<E> clazz, ListSearchConditionNoMatterProperty<? extends Enum> cond) throws WorkflowDAOException {
        // Converts the condition by reflection, then counts it exactly like a ListSearchCondition.
        return executeCount(clazz, changeObjectInfo(cond));
    }
    
    /**
     * 汎用一覧データの件数取得を行う
     * @param clazz 対象クラス
     * @param cond 条件
     * @return 汎用一覧データの件数
     */
    @SuppressWarnings("rawtypes")
    protected <E>int executeCount(Class<E> clazz, SortConditionForAuthUser<? extends Enum> cond) throws WorkflowDAOException {
        return executeCount(clazz, changeObjectInfo(cond));
    }

    /**
     * 汎用一覧データの検索を行う
     * @param clazz 対象クラス
     * @param sql 検索用SQL
     * @param bindingList バインドリスト
     * @return 汎用一覧データ
     */
    protected <E>E[] executeSearch(Class<E> clazz, String sql, List<Object> bindingList) throws WorkflowDAOException{
        
        Connection conn = null;
        PreparedStatement stmt = null;
        ResultSet resultSet = null;

        try {
            conn = super.getConnection();
            stmt = conn.prepareStatement(sql);
            
            // パラメータをセット
            if (bindingList.size() != 0) {
                super.bindingPreStatement(bindingList, stmt);
            }
            
            resultSet = stmt.executeQuery();
            
            // Unlike the condition-based search, no property keys are passed, so only the class's
            // own mapped columns are filled.
            return createResultObject(resultSet, clazz, true);
            
        } catch (SQLException e) {
           // Like the condition-based search, SQL errors use the search error code 0282 and the
           // same cleanup rules.
           throw new WorkflowDAOException("IMW.SRV.ERR.0282",e);
           
        } finally {
            
            super.closeResultSet(resultSet);
            super.closeStatement(stmt);
            
            if (UnitModeUtil.getInstance().isServerMode()) {
                super.closeConnection(conn);
            }
        }
    }

    /**
     * 汎用一覧データの件数を取得を行う
     * @param sql 検索用SQL
     * @param bindingList バインドリスト
     * @return 汎用一覧データの件数
     */
    protected int executeCount(String sql, List<Object> bindingList) throws WorkflowDAOException {
        
        // The caller's SQL is taken as given: no flow group rewrite is done here, and bindingList
        // must already match its placeholders.
        StringBuilder countSql = new StringBuilder();
        countSql.append("SELECT count(*) FROM ");
        countSql.append("(");
        countSql.append(cutOrderByQuery(sql)); //ORDER BY句を削除
        // The derived table gets the alias cnt here and count in the condition-based variant; the
        // result is the same.
        countSql.append(") cnt");
        
        Connection conn = null;
        PreparedStatement stmt = null;
        ResultSet resultSet = null;

        try {
            conn = super.getConnection();
            stmt = conn.prepareStatement(countSql.toString());
            
            // パラメータをセット
            if (bindingList.size() != 0) {
                super.bindingPreStatement(bindingList, stmt);
            }
            
            resultSet = stmt.executeQuery();
            
            // 件数格納判定
            if (resultSet.next()) {
                String count = resultSet.getString(1);
                try {
                    return  Integer.parseInt(count);
                } catch (NumberFormatException e) {
                }

            }
            return 0;
            
        } catch (SQLException e) {
           throw new WorkflowDAOException("IMW.SRV.ERR.0283",e);

        } finally {
            
            super.closeResultSet(resultSet);
            super.closeStatement(stmt);
            
            if (UnitModeUtil.getInstance().isServerMode()) {
                super.closeConnection(conn);
            }
        }
    }
    
    /**
     * サブクエリの条件生成を行う
     * @return サブクエリの条件
     */
    protected abstract SubSearchSql getSearchMainTable() throws WorkflowDAOException;
    
    /**
     * 汎用一覧テーブルのプロパティテーブルを取得する
     * @return プロパティテーブルのサブクエリ
     */
    protected abstract SubSearchSql getPropertyTable() throws WorkflowDAOException;
    

    /**
     * PreSQLを完成させる
     * @param clazz 対象クラス
     * @param cond 条件
     * @param bindingList パラメータリスト
     */
    @SuppressWarnings("rawtypes")
    private <E>String createPreSQL(Class<E> clazz, ListSearchCondition<? extends Enum> cond, List<Object> bindingList) throws WorkflowDAOException{
        // The search path applies offset and count; executeCount calls the four-argument form with
        // false.
        return createPreSQL(clazz, cond, bindingList, true);
    }

    /**
     * PreSQLを完成させる
     * @param clazz 対象クラス
     * @param cond 条件
     * @param bindingList パラメータリスト
     * @param applyLimit オフセット・件数指定を適用するか
     */
    @SuppressWarnings("rawtypes")
    private <E>String createPreSQL(Class<E> clazz, ListSearchCondition<? extends Enum> cond, List<Object> bindingList, boolean applyLimit) throws WorkflowDAOException{
        
        // The column list is built from the result class's fields first, because both the select
        // list and modifyFinalSearchSQL need it.
        String search = getSearchResultColumn(clazz, cond).toString();
        // Called once per query; getPropertyTable is called again for each distinct property key.
        SubSearchSql subSearchSql = getSearchMainTable();
        
        StringBuilder sql = new StringBuilder();
        
        /* テキストプロパティの指定有無に応じて抽出TBLを生成 */
        addMatterPropertyCondition(cond, bindingList, sql, search, subSearchSql);

        // 一覧検索の条件を追加
        appendSearchCondition(cond, bindingList, sql);
        
        // 重複を除外する
        if(isDistinctSearch()){
        	// The DISTINCT wrapper comes before the ORDER BY wrapper, so the sort applies to the
        	// de-duplicated rows.
        	sql.insert(0, "SELECT distinct search2.* FROM (");
        	sql.append(") search2");
        }

        // The hook sees the SQL after the WHERE and DISTINCT steps but before sorting and
        // limiting; bind values it adds must match where its placeholders sit in the text.
        modifyFinalSearchSQL(sql, bindingList, search);
        
        // ソート条件を追加
        appendOrderCondition(cond, sql);

        // オフセット処理-件数取得
        if(applyLimit && (cond.getOffset() != 0 || cond.getCount() != 0)){
            // The dialect-specific paging is built by WorkflowDAOBase; a zero offset with a zero
            // count means no limit at all.
            String substitutionSql = super.convertLimitSql(sql.toString(), cond.getOffset(), cond.getCount()).toString();
            sql  = new StringBuilder(substitutionSql);
        }
        
        // Last hook, run after paging; by default it leaves the SQL and bindings unchanged.
        modifyFinalCompleteSQL(sql, bindingList);
        return sql.toString();
    }
    
    /**
     * distinctで重複を除外して検索するか
     */
    protected boolean isDistinctSearch(){
    	// Subclasses return false to skip the outer SELECT distinct wrapper, for example when the
    	// main subquery already yields unique rows.
    	return true;
    }

    /**
     * 汎用一覧テーブルのテキストプロパティを含めた抽出SQLを生成する
     * @param cond 一覧検索の条件
     * @param bindingList バインドデータ
     * @param sql SQL
     * @param search 取得対象のカラム
     * @param subSearchSql メインテーブルのサブクエリ
     */
    private void addMatterPropertyCondition(ListSearchCondition<? extends Enum> cond, List<Object> bindingList,
            StringBuilder sql, String search, SubSearchSql subSearchSql) throws WorkflowDAOException{
        
        // With no property keys the result is simply SELECT columns FROM mainSubquery search, and
        // the main subquery's bindings are the first values in the list.
        if(cond.getMatterPropKeys().size() == 0){
            
            sql.append("SELECT");
            sql.append(" ");
            sql.append(search);
            sql.append(" ");
            sql.append("FROM ");
            sql.append(subSearchSql.getSql());
            sql.append(" ");
            sql.append("search");
            
            if (subSearchSql.getBindList().size() != 0) {
               bindingList.addAll(subSearchSql.getBindList()); 
            }
        }
        
        // With property keys, each distinct key adds a scalar subquery column to a derived table
        // over the main subquery, which is still aliased search.
        if(cond.getMatterPropKeys().size() != 0){
            
            sql.append("SELECT");
            sql.append(" ");
            sql.append(search);
            sql.append(" ");
            sql.append("FROM (");
            sql.append("SELECT maintbl1.*");
            
            List<String> duplicateCehck = new ArrayList<String>();
            
            for(MatterPropertyKey matterPropertyKey : cond.getMatterPropKeys()){
                
                // テキストプロパティを抽出する場合、重複を除いてＳＱＬの発行を行う
                if(duplicateCehck.contains(matterPropertyKey.getPropKey())){
                    // Keys are de-duplicated by getPropKey, so two entries for the same key add
                    // only one column and one bind value.
                    continue;
                }
                
                SubSearchSql subSearchSqlProperty = getPropertyTable();
                
                // An empty string value is returned as null, so later casts to DATE or NUMERIC
                // never see ''.
                sql.append(",(SELECT CASE WHEN (matter_property_value = '') THEN null ELSE matter_property_value END FROM ");
                sql.append(subSearchSqlProperty.getSql());
                // The subquery is correlated to the outer row through user_data_id, and its column
                // alias is the key's modified name that getSearchResultColumn also selects.
                sql.append(" WHERE user_data_id=maintbl1.user_data_id and matter_property_key = ? ) as ");
                sql.append(matterPropertyKey.getModifyPropKey());
                
                if(subSearchSqlProperty.getBindList().size() != 0){
                    bindingList.addAll(subSearchSqlProperty.getBindList());
                }
                
                // Bind order follows the text: the property subquery's own values, then the key
                // for matter_property_key = ?.
                bindingList.add(matterPropertyKey.getPropKey());
                
                duplicateCehck.add(matterPropertyKey.getPropKey());
            }
            sql.append(" ");
            // The main subquery comes after all property columns in the text, so its bind values
            // are appended last.
            sql.append("FROM "+subSearchSql.getSql()+" maintbl1");
            sql.append(" ");
            sql.append(") search");
            
            if(subSearchSql.getBindList().size() != 0){
                bindingList.addAll(subSearchSql.getBindList());
            }
        }
        
    }
    
    /**
     * 一覧検索の条件を追加
     * 
     * @param cond 一覧検索の条件
     * @param bindingList バインドデータ
     * @param sql SQL
     */
    private void appendSearchCondition(ListSearchCondition<? extends Enum> cond, List<Object> bindingList, StringBuilder sql) throws WorkflowDAOException{
        
        // A null condition list leaves the query without a WHERE clause.
        if(cond.getConditions() == null){
            return;
        }
        
        int ith = 0;
        for (ColumnCondition condition : cond.getConditions()) {
            sql.append(" ");
            
            // The first condition opens WHERE; each later one is joined by AND or OR for the whole
            // list, with no grouping. Two conditions with AND give " WHERE a = ? AND b = ?".
            if (ith++ == 0) {
                sql.append("WHERE ");
            } else {
                
                if (cond.isAndCombination()) {
                    sql.append("AND");
                } else {
                    sql.append("OR");
                }
            }
            
            sql.append(" ");
            
            
            // Each branch writes the column expression and adds one bind value; the operator and
            // placeholder are written after the switch.
            switch(condition.getColumnType()) {
            
            case VARCHAR:
               sql.append(condition.getColumnName());
                
               // operatorTypeがLIKEの場合はエスケープした値をバインドする
               if(OperatorType.LIKE.equals(condition.getOperatorType())){
                   // For LIKE the value is escaped by WorkflowDAOBase before binding, so wildcard
                   // characters in user input are matched as plain text.
                   bindingList.add(super.getEscapedValue(condition.getValue()));
               }else{
                   bindingList.add(condition.getValue());
               }
                
               break;
            case DATE:
                
                // Property columns hold the text from the property subquery, so they are cast to
                // DATE before being compared with a date value.
                if(condition.isMatterPropertyColumn()){
                    sql.append("cast (");
                    sql.append(condition.getColumnName());
                    sql.append(" ");
                    sql.append("AS DATE)");
                }else{
                    sql.append(condition.getColumnName());
                }
                
                Date date = WorkflowUtil.getDateFromStr(condition.getValue());
                
                if(date == null){
                    // A value that WorkflowUtil cannot turn into a date stops the whole search
                    // with error 0288 before any SQL runs.
                    throw new WorkflowDAOException("IMW.SRV.ERR.0288");
                }
                
                // Only the date part is bound, as java.sql.Date.
                bindingList.add(new java.sql.Date(date.getTime()));
                
                break;
            case TIMESTAMP:

                if(condition.isMatterPropertyColumn()){
                    sql.append("cast (");
                    sql.append(condition.getColumnName());
                    sql.append(" ");
                    sql.append("AS");
                    sql.append(" ");
                    // The timestamp type name comes from the database dialect, since it differs
                    // between databases.
                    sql.append(DialectFactory.getDialect(super.getDbType()).getTimeStampDataType()); 
                    sql.append(")");
                }else{
                    sql.append(condition.getColumnName());
                }
                
                Date timestamp = null;
                
                // A dot in the value selects the pattern with milliseconds; without one, seconds
                // precision is used. Either parse failure raises 0288.
                if(condition.getValue().contains(".")){
                    timestamp = WorkflowUtil.getTimeFromStr(condition.getValue(), "yyyy/MM/dd HH:mm:ss.SSS");
                }else{
                    timestamp = WorkflowUtil.getTimeFromStr(condition.getValue(), "yyyy/MM/dd HH:mm:ss");
                }
                
                if(timestamp == null){
                    throw new WorkflowDAOException("IMW.SRV.ERR.0288");
                }
                
                bindingList.add(new Timestamp(timestamp.getTime()));
                
                break;
            case NUMBER:
                
                if(condition.isMatterPropertyColumn()){
                    sql.append("cast (");
                    sql.append(condition.getColumnName());
                    sql.append(" ");
                    // NUMERIC(30,10) holds values with up to 20 integer digits and 10 decimal
                    // places.
                    sql.append("AS NUMERIC(30,10))");
                }else{
                    sql.append(condition.getColumnName());
                }
                
                try{
                    // The value must be a plain decimal string such as "12.50"; anything else
                    // raises 0289 with the cause attached.
                    bindingList.add(new BigDecimal(condition.getValue()));
                }catch(NumberFormatException e){
                    throw new WorkflowDAOException("IMW.SRV.ERR.0289", e);
                }
                
                break;
            }
            
            // operator
            if(OperatorType.LIKE.equals(condition.getOperatorType())){
                sql.append(" ");
                // The LIKE text comes entirely from the dialect and no ? is added here, while the
                // escaped value was still bound above.
                sql.append(DialectFactory.getDialect(super.getDbType()).getLikeSearchStr());
                sql.append(" ");
            }else{
                sql.append(" ");
                // Any other operator is written from its toString, followed by a single
                // placeholder for the one value bound above.
                sql.append(condition.getOperatorType().toString());
                sql.append(" ");
                sql.append("?");
            }
            
        }
    }
    
    /**
     * ソート項目を追加
     * 
     * @param cond 一覧検索の条件
     * @param distinctSql 重複データを除外するSQL
     */
    private void appendOrderCondition(ListSearchCondition<? extends Enum> cond, StringBuilder distinctSql) {
        
        // Without sort conditions the SQL is returned unwrapped, so cutOrderByQuery then finds
        // nothing to remove.
        if(cond.getOrders() == null || cond.getOrders().size() == 0){
            return;
        }
        

        // Wrapping lets the ORDER BY refer to the derived table's column names after the DISTINCT
        // step.
        distinctSql.insert(0, "SELECT * FROM (");
        distinctSql.append(") orderTmpTbl ");
        
        int ith = 0;
        for (SortCondition sort : cond.getOrders()) {
            distinctSql.append(" ");
            
            if (ith++ == 0) {
                distinctSql.append("ORDER BY");
            } else {
                distinctSql.append(",");
            }
            
            distinctSql.append(" ");
            
            // Casting sorts numbers by value: as text "10" comes before "9", after the cast 9
            // comes before 10.
            if(ColumnType.NUMBER.equals(sort.getColumnType())){
                //文字列→数値という変換
                distinctSql.append("cast (");
                distinctSql.append(sort.getColumnName());
                distinctSql.append(" ");
                distinctSql.append("AS NUMERIC(30,10))");
            }else{
                distinctSql.append(sort.getColumnName());
            }
               
            distinctSql.append(" ");
            // The sort direction text comes from the enum's toString and is written directly into
            // the SQL.
            distinctSql.append(sort.getSortOrderType().toString());
        }
        
    }

    /**
     * 取得項目順番を取得
     */
    private <E> StringBuilder getSearchResultColumn(Class<E> clazz, ListSearchCondition<? extends Enum> cond) {
        
        StringBuilder search = new StringBuilder();
        
        int idx = 0;
        // Fields for which getColumnName returns an empty string are skipped; the others become
        // lower-cased columns of alias search, in declared field order.
        for (Field field : clazz.getDeclaredFields()) {
            String column = super.getColumnName(field);
            
            if(!column.isEmpty()){
                if(idx++ != 0){
                    search.append(",");
                }
                
                search.append("search.");
                search.append(column.toLowerCase());
            }
        }
        
        List<String> duplicateCheck = new ArrayList<String>();
        // Property columns follow the field columns, de-duplicated by key. Fields USER_DATA_ID and
        // TITLE plus one key give "search.user_data_id,search.title,search.<modified key>".
        if(cond.getMatterPropKeys4Column().size() != 0){
            for(MatterPropertyKey key : cond.getMatterPropKeys4Column()){
                
                if(!duplicateCheck.contains(key.getPropKey())){
                    if(idx++ != 0){
                        search.append(",");
                    }
                    search.append("search.");
                    search.append(key.getModifyPropKey());
                    duplicateCheck.add(key.getPropKey());
                }
            }
        }
        
        return search; 
    }
    
    /**
     * フローグループを検索時の内部結合の判定を行い、内部結合の文字列を取得する
     * @param cond 一覧検索の検索条件
     * @param sql SQL
     * @return 内部結合の文字列
     * @throws WorkflowDAOException
     */
    protected String checkJoinFlowGrpQuery(ListSearchCondition<? extends Enum> cond, String sql) throws WorkflowDAOException {
        // Returns the SQL wrapped in a flow group join template when any condition or sort column
        // is FLOW_GROUP_ID, otherwise the SQL unchanged.
        return checkJoinFlowGrpQueryExec(cond.getConditions(), cond.getOrders(), sql);
    }
    
    /**
     * フローグループを検索時の内部結合の判定を行い、内部結合の文字列を取得する
     * （ガジェット、ダッシュボード用）
     * @param cond ガジェット、ダッシュボード一覧検索の検索条件
     * @param sql SQL
     * @return 内部結合の文字列
     * @throws WorkflowDAOException
     */
    protected String checkJoinFlowGrpQueryNoMatterProp(ListSearchConditionNoMatterProperty<? extends Enum> cond, String sql) throws WorkflowDAOException {
        return checkJoinFlowGrpQueryExec(cond.getConditions(), cond.getOrders(), sql);
    }
    
    /**
     * フローグループを検索時の内部結合の判定を行い、内部結合の文字列を取得する
     * @param columns 検索条件のリスト
     * @param orders ソート条件のリスト
     * @param sql SQL
     * @return 内部結合の文字列
     * @throws WorkflowDAOException
     */
    private String checkJoinFlowGrpQueryExec(List<ColumnCondition> columns, List<SortCondition> orders, String sql) throws WorkflowDAOException {
        
        for(ColumnCondition column: columns) {
            // The column name is compared ignoring case; the first match, in a condition or in a
            // sort, ends the loop.
            if("FLOW_GROUP_ID".equals(column.getColumnName().toUpperCase())) {
                String org = super.getSQLString("search.createsubtbl.add.flowgroup");
                // The template text loaded by key from WorkflowDAOBase has the marker
                // $$EXCHANGE_STR$$ replaced by the given SQL.
                return org.replace("$$EXCHANGE_STR$$", sql.toString());
            }
        }
        
        for(SortCondition column: orders) {
            if("FLOW_GROUP_ID".equals(column.getColumnName().toUpperCase())) {
                String org = super.getSQLString("search.createsubtbl.add.flowgroup");
                return org.replace("$$EXCHANGE_STR$$", sql.toString());
            }
        }
        
        // Without a flow group column the SQL is returned as given.
        return sql;
    }

    /**
     * メタクラスをListSearchConditionへ変換する
     * @param cond 対象クラス
     * @return 変換後の検索条件
     * @throws WorkflowDAOException
     */
    @SuppressWarnings("rawtypes")
    private ListSearchCondition changeObjectInfo(ListSearchConditionNoMatterProperty<? extends Enum> cond)throws WorkflowDAOException {
        
        try {
            // conditions and orders are set through their private fields by name, so renaming
            // either field in ListSearchCondition fails at runtime with a wrapped
            // NoSuchFieldException.
            ListSearchCondition allCond = new ListSearchCondition();
            // Filed:conditionsを取得
            Field field1 = allCond.getClass().getDeclaredField("conditions");
            field1.setAccessible(true);
            field1.set(allCond, cond.getConditions());
            
            // Filed:ordersを取得
            Field field2 = allCond.getClass().getDeclaredField("orders");
            field2.setAccessible(true);
            field2.set(allCond, cond.getOrders());
            
            // Property keys are not copied, so the result keeps what the no-argument
            // ListSearchCondition constructor gives it.
            allCond.setOffset(cond.getOffset());
            allCond.setCount(cond.getCount());
            allCond.setAndCombination(cond.isAndCombination());
            
            return allCond;
        } catch (NoSuchFieldException e) {
            throw new WorkflowDAOException(e);
        } catch (IllegalArgumentException e) {
            throw new WorkflowDAOException(e);
        } catch (IllegalAccessException e) {
            throw new WorkflowDAOException(e);
        }
    }
    
    /**
     * メタクラスをListSearchConditionへ変換する
     * @param cond 対象クラス
     * @return 変換後の検索条件
     * @throws WorkflowDAOException
     */
    @SuppressWarnings("rawtypes")
    private ListSearchCondition changeObjectInfo(SortConditionForAuthUser<? extends Enum> cond)throws WorkflowDAOException {
        try {
            // Only orders, offset and count are copied; conditions and the AND/OR flag keep their
            // defaults.
            ListSearchCondition allCond = new ListSearchCondition();
            // Filed:ordersを取得
            Field field2 = allCond.getClass().getDeclaredField("orders");
            field2.setAccessible(true);
            field2.set(allCond, cond.getOrders());
            
            allCond.setOffset(cond.getOffset());
            allCond.setCount(cond.getCount());
            
            return allCond;
        } catch (SecurityException e) {
            throw new WorkflowDAOException(e);
        } catch (NoSuchFieldException e) {
            throw new WorkflowDAOException(e);
        } catch (IllegalArgumentException e) {
            throw new WorkflowDAOException(e);
        } catch (IllegalAccessException e) {
            throw new WorkflowDAOException(e);
        }
    }
    
    /**
     * フローグループの検索条件を下位グループを含む条件に置き換える
     */
    @SuppressWarnings("rawtypes")
    private String exchangeFlowGroupCondition(ListSearchCondition<? extends Enum> cond, String sql) throws WorkflowDAOException {
        
        // The search is done on the finished SQL, so the replacement also reaches text that the
        // limit step wrapped.
        for(ColumnCondition column: cond.getConditions()) {
            if("FLOW_GROUP_ID".equals(column.getColumnName().toUpperCase())) {
                String groupincSQL = super.getSQLString("search.createsubtbl.add.groupinc");
                // Only the exact lower-case text "flow_group_id = ?" is replaced, each time it
                // occurs, by the groupinc SQL from WorkflowDAOBase, so any other spelling or
                // operator is left as it is.
                return sql.replace("flow_group_id = ?", groupincSQL.toString());
            }
        }
        return sql;
    }
    
    /**
     * ORDER BY句を削除し、返却
     * @param sql
     * @return ORDER BY句を除いたSQL文
     */
    private String cutOrderByQuery(String sql) {
        int index = 0;
        // Only the last occurrence is cut, along with everything after it: "SELECT * FROM (x)
        // orderTmpTbl  ORDER BY a ASC" becomes "SELECT * FROM (x) orderTmpTbl  ".
        index = sql.lastIndexOf("ORDER BY");
        // The lower-case form is tried only when no upper-case ORDER BY exists; mixed-case
        // spellings are not found.
        if(index == -1 ) index = sql.lastIndexOf("order by");
        if(index == -1 ) return sql;
        return sql.substring(0, index);
    }
}
