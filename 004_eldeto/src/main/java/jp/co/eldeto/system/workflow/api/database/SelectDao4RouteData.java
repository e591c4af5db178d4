/*
 * Reads route definitions, their per-version detail rows and their plugin rows from the database,
 * as model arrays or as row counts. Each query builds its SQL text from fragments fetched by key
 * through getSQLString, adding a fragment only when its filter value is present. It then binds
 * parameters in exactly the order those fragments were appended. Paged list and count queries for
 * routes and route details share two private builders, getRouteDataListSql and
 * getRouteDetailDataListSql, so the caller and builder must agree on placeholder order. Every
 * query releases its result set and statement in finally, but closes the connection only in server
 * mode.
 */
package jp.co.eldeto.system.workflow.api.database;

import java.sql.Connection;
import java.sql.Date;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;

import jp.co.eldeto.foundation.i18n.datetime.format.DateTimeFormatter;
import jp.co.eldeto.foundation.i18n.datetime.format.DateTimeFormatterException;
import jp.co.eldeto.foundation.workflow.administrator.model.RouteDataModel;
import jp.co.eldeto.foundation.workflow.administrator.model.RouteDataSearchConditionInfo;
import jp.co.eldeto.foundation.workflow.administrator.model.RouteDetailDataModel;
import jp.co.eldeto.foundation.workflow.administrator.model.RoutePluginDataModel;
import jp.co.eldeto.foundation.workflow.application.model.TargetModel;
import jp.co.eldeto.foundation.workflow.code.AdministrationType;
import jp.co.eldeto.foundation.workflow.code.RouteSearchCondition;
import jp.co.eldeto.system.workflow.engine.database.WorkflowDAOBase;
import jp.co.eldeto.system.workflow.engine.database.WorkflowDAOException;
import jp.co.eldeto.system.workflow.engine.database.dialect.DialectFactory;
import jp.co.eldeto.system.workflow.unit.UnitModeUtil;

/**
 * 【管理】ルート定義参照時のデータベースからの取得処理を行うクラス
 *
 */
public class SelectDao4RouteData extends WorkflowDAOBase {

    /**
     * コンストラクタ
     * <p></p>
     * @param       loginGroupId            ログイングループID
     */
    public SelectDao4RouteData(String loginGroupId) {
        // The class declares no fields; connections, SQL fragments, limit conversion, escaping and
        // result mapping all come from WorkflowDAOBase.
        super(loginGroupId);
    }

    /**
     * ルート定義検索における条件を指定し、
     * ルート定義JavaModelのインスタンス配列を取得します。<br>
     *
     * @param   condition               ルート定義検索条件
     * @param   models                  アクセス権限
     * @return  RouteDataModel[]    ルート定義JavaModelのインスタンス配列
     * @throws  WorkflowDAOException    DAO例外
     */
    public RouteDataModel[] getRouteDataList(RouteDataSearchConditionInfo condition, TargetModel[] models) throws WorkflowDAOException {
        // The base date in the search condition must follow this pattern, year/month/day with
        // slashes; a value that fails to parse surfaces as a WorkflowDAOException with the same
        // code as an SQL failure.
        DateTimeFormatter df = DateTimeFormatter.withPattern("yyyy/MM/dd");

        StringBuilder sql = new StringBuilder();
        // The SQL is built before the try block, so an unsupported like-search condition throws
        // from getRouteDataListSql before any connection is opened.
        sql.append(getRouteDataListSql(condition, models));
        sql.append(condition.getOrderByString());
        // The ORDER BY text from the condition is appended before convertLimitSql, so the offset
        // and count window applies to the sorted rows rather than to an unordered set.
        String query = super.convertLimitSql(sql.toString(), condition.getOffset(), condition.getCount());

        Connection conn = null;
        PreparedStatement stmt = null;
        ResultSet resultSet = null;

        int index = 1;
        try {

            conn = super.getConnection();

            stmt = conn.prepareStatement(query);

            // The binding sequence below must match the placeholder order produced by
            // getRouteDataListSql: administration type, route type, locale, base date twice, like
            // value, version statuses, then one type/code pair per access model.
            if(models != null && models.length > 0){
                // Bound only when access models are given, because only that branch of the builder
                // appends the access-check fragments; it comes first because those fragments are
                // appended right after the FROM part.
                stmt.setString(index++, AdministrationType.adminTyp_Route.toString());
            }

            String routeType = condition.getRouteType();
            // Null and empty are treated alike, matching the builder, which skips
            // where.m.route.list.5 in both cases.
            if (routeType != null && !routeType.isEmpty()) {
                stmt.setString(index++, routeType);
            }

            String localeId = condition.getLocaleId();
            if(localeId != null && !localeId.isEmpty()){
                // Reads the locale from the condition again rather than using the local variable;
                // both give the same value.
                stmt.setString(index++, condition.getLocaleId());
            }

            String baseDate = condition.getBaseDate();
            if(baseDate != null && !baseDate.isEmpty()){
                // The parsed date is turned into a java.sql.Date from its epoch milliseconds so it
                // can be bound with setDate.
                Date sqlDate = new Date(df.parse(baseDate).getDate().getTime());
                stmt.setDate(index++, sqlDate);
                // The same date is bound twice because the base-date fragment takes two
                // placeholders; binding it once would shift every later parameter by one.
                stmt.setDate(index++, sqlDate);
            }

            String likeSearchCondition = condition.getLikeSearchCondition();
            String likeSearchValue = condition.getLikeSearchValue();
            // Both the condition type and the value must be non-empty, the same test the builder
            // uses before appending a like fragment; if either is missing nothing is bound here.
            if(likeSearchCondition != null && !likeSearchCondition.isEmpty() &&
                    likeSearchValue != null && !likeSearchValue.isEmpty()){
                // The search value goes through getEscapedValue before binding, so the user's text
                // is matched through the dialect's like-search string rather than passed raw.
                stmt.setString(index++, super.getEscapedValue(condition.getLikeSearchValue()));
            }

            String[] versionStatuses = condition.getVersionStatuses();
            if(versionStatuses != null && versionStatuses.length > 0){
                // One parameter per status, in array order, matching the "?,?,..." list the
                // builder wrote; three statuses bind three consecutive indexes.
                for(int i=0; i<versionStatuses.length; i++){
                    stmt.setString(index++, versionStatuses[i]);
                }
            }

            if(models != null && models.length > 0){
                for(int i=0; i<models.length; i++){
                    // Each access model takes two consecutive placeholders, type then code, one
                    // pair per OR term the builder emitted; two models therefore bind four
                    // parameters.
                    stmt.setString(index++, models[i].getTargetType());
                    stmt.setString(index++, models[i].getTargetCode());
                }
            }

            resultSet = stmt.executeQuery();

            // Rows are mapped by the base class into RouteDataModel instances; an empty result
            // yields whatever createResultObject returns for no rows.
            return super.createResultObject(resultSet, RouteDataModel.class);

        } catch (SQLException e) {
            // SQL failures and date parse failures are both wrapped with the list-retrieval code
            // IMW.SRV.ERR.1246.
            throw new WorkflowDAOException("IMW.SRV.ERR.1246", e);
        } catch (DateTimeFormatterException e) {
            throw new WorkflowDAOException("IMW.SRV.ERR.1246", e);
        } finally {
            super.closeResultSet(resultSet);
            super.closeStatement(stmt);

            // The connection is closed only in server mode; otherwise this method leaves it open,
            // so callers cannot assume each call releases its connection.
            if (UnitModeUtil.getInstance().isServerMode()) {
                super.closeConnection(conn);
            }
        }
    }

    /**
     * 指定されたルートIDのルート定義情報を取得します。<br>
     *
     * @param   routeId                 ルートID
     * @return  RouteDataModel[]        ルート定義JavaModelのインスタンス配列
     * @throws  WorkflowDAOException    DAO例外
     */
    public RouteDataModel[] getRouteData(String routeId) throws WorkflowDAOException{
        // Passing a null locale makes getRouteDataWithLocale skip the where.m.route.2 fragment and
        // its parameter, so every locale's rows for the route are returned.
        return getRouteDataWithLocale(routeId, null);
    }

    /**
     * Fetches the route rows for one route ID, optionally narrowed to one locale; the query is
     * select, from and where.m.route.1, plus where.m.route.2 when a locale is given.
     */
    public RouteDataModel[] getRouteDataWithLocale(String routeId, String localeId) throws WorkflowDAOException{
        StringBuilder sql = new StringBuilder();
        sql.append(super.getSQLString("select.m.route"));
        sql.append(" ");
        sql.append(super.getSQLString("from.m.route"));
        sql.append(" ");
        sql.append(super.getSQLString("where.m.route.1"));
        // The locale fragment and the locale binding below use the same null-or-empty test, which
        // keeps the placeholder count and bound values in step.
        if(localeId != null && !localeId.isEmpty()){
            sql.append(" ");
            sql.append(super.getSQLString("where.m.route.2"));
        }

        Connection conn = null;
        PreparedStatement stmt = null;
        ResultSet resultSet = null;

        int index = 1;

        try {
            conn = super.getConnection();
            stmt = conn.prepareStatement(sql.toString());

            // The route ID is bound unconditionally, so where.m.route.1 must always carry this
            // first placeholder.
            stmt.setString(index++, routeId);

            if(localeId != null && !localeId.isEmpty()){
                stmt.setString(index++, localeId);
            }

            resultSet = stmt.executeQuery();

            // No ORDER BY fragment is appended here, so row order is whatever the database
            // returns.
            return super.createResultObject(resultSet, RouteDataModel.class);

        } catch (SQLException e) {
            // Uses the same code as the paged list, IMW.SRV.ERR.1246.
            throw new WorkflowDAOException("IMW.SRV.ERR.1246", e);
        } finally {
            super.closeResultSet(resultSet);
            super.closeStatement(stmt);

            if (UnitModeUtil.getInstance().isServerMode()) {
                super.closeConnection(conn);
            }
        }
    }

    /**
     * ルート定義検索における条件を指定し、
     * ルート定義JavaModelのインスタンス配列の件数を返します。
     *
     * @param   condition               ルート定義検索条件
     * @param   models                  アクセス権限
     * @return  ルート定義JavaModelのインスタンス配列の件数
     * @throws  WorkflowDAOException    DAO例外
     */
    public int getRouteDataListCount(RouteDataSearchConditionInfo condition, TargetModel[] models) throws WorkflowDAOException {
        // Same date pattern as getRouteDataList; the count must apply identical filters so it
        // agrees with the paged list.
        DateTimeFormatter df = DateTimeFormatter.withPattern("yyyy/MM/dd");

        StringBuilder sql = new StringBuilder();
        // The shared list SQL sits between a count prefix and a count suffix fragment, and no
        // ORDER BY or limit is added, so the count covers all matching rows, not one page.
        sql.append(super.getSQLString("select.m.route.list.count"));
        sql.append(getRouteDataListSql(condition, models));
        sql.append(super.getSQLString("where.m.route.list.count.end"));

        Connection conn = null;
        PreparedStatement stmt = null;
        ResultSet resultSet = null;

        int index = 1;
        try {
            conn = super.getConnection();

            stmt = conn.prepareStatement(sql.toString());

            // This binding sequence duplicates the one in getRouteDataList because both use
            // getRouteDataListSql; any change to that builder's placeholder order must be made in
            // both methods.
            if(models != null && models.length > 0){
                stmt.setString(index++, AdministrationType.adminTyp_Route.toString());
            }

            String routeType = condition.getRouteType();
            if (routeType != null && !routeType.isEmpty()) {
                stmt.setString(index++, routeType);
            }

            String localeId = condition.getLocaleId();
            if(localeId != null && !localeId.isEmpty()){
                stmt.setString(index++, localeId);
            }

            String baseDate = condition.getBaseDate();
            if(baseDate != null && !baseDate.isEmpty()){
                Date sqlDate = new Date(df.parse(baseDate).getDate().getTime());
                stmt.setDate(index++, sqlDate);
                // Bound twice for the two base-date placeholders, as in the list query.
                stmt.setDate(index++, sqlDate);
            }

            String likeSearchCondition = condition.getLikeSearchCondition();
            String likeSearchValue = condition.getLikeSearchValue();
            if(likeSearchCondition != null && !likeSearchCondition.isEmpty() &&
                    likeSearchValue != null && !likeSearchValue.isEmpty()){
                stmt.setString(index++, super.getEscapedValue(condition.getLikeSearchValue()));
            }

            String[] versionStatuses = condition.getVersionStatuses();
            if(versionStatuses != null && versionStatuses.length > 0){
                for(int i=0; i<versionStatuses.length; i++){
                    stmt.setString(index++, versionStatuses[i]);
                }
            }

            if(models != null && models.length > 0){
                for(int i=0; i<models.length; i++){
                    stmt.setString(index++, models[i].getTargetType());
                    stmt.setString(index++, models[i].getTargetCode());
                }
            }

            resultSet = stmt.executeQuery();

            int cnt = 0;
            // The count query is read as a single row with a column named cnt; if no row comes
            // back the method returns 0.
            if (resultSet.next()) {
                cnt = resultSet.getInt("cnt");
            }

            return cnt;

        } catch (SQLException e) {
            // Count failures, including date parse errors, use IMW.SRV.ERR.1247, distinct from the
            // list code.
            throw new WorkflowDAOException("IMW.SRV.ERR.1247", e);
        } catch (DateTimeFormatterException e) {
            throw new WorkflowDAOException("IMW.SRV.ERR.1247", e);
        } finally {
            super.closeResultSet(resultSet);
            super.closeStatement(stmt);

            if (UnitModeUtil.getInstance().isServerMode()) {
                super.closeConnection(conn);
            }
        }
    }

    /**
     * 指定されたルートIDのルート定義情報数を取得します。<br>
     *
     * @param   routeId                 ルートID
     * @return  ルート定義情報配列の件数
     * @throws  WorkflowDAOException    DAO例外
     */
    public int getRouteDataCount(String routeId) throws WorkflowDAOException {
        // A null locale drops the locale fragment, so this counts the route's rows across all
        // locales.
        return getRouteDataCountWithLocale(routeId, null);
    }

    /**
     * Counts the same rows getRouteDataWithLocale returns for the same arguments, by wrapping that
     * query between the count prefix and suffix fragments.
     */
    public int getRouteDataCountWithLocale(String routeId, String localeId) throws WorkflowDAOException {
        StringBuilder sql = new StringBuilder();
        sql.append(super.getSQLString("select.m.route.count"));
        sql.append(super.getSQLString("select.m.route"));
        sql.append(" ");
        sql.append(super.getSQLString("from.m.route"));
        sql.append(" ");
        sql.append(super.getSQLString("where.m.route.1"));
        if(localeId != null && !localeId.isEmpty()){
            sql.append(" ");
            sql.append(super.getSQLString("where.m.route.2"));
        }
        // The count suffix is appended without a separating space, so the suffix fragment itself
        // must begin with whatever spacing it needs.
        sql.append(super.getSQLString("where.m.route.count.end"));

        Connection conn = null;
        PreparedStatement stmt = null;
        ResultSet resultSet = null;

        int index = 1;
        try {
            conn = super.getConnection();

            stmt = conn.prepareStatement(sql.toString());

            // Same binding as getRouteDataWithLocale: route ID always, locale only when non-empty.
            stmt.setString(index++, routeId);

            if(localeId != null && !localeId.isEmpty()){
                stmt.setString(index++, localeId);
            }

            resultSet = stmt.executeQuery();

            int cnt = 0;
            if (resultSet.next()) {
                cnt = resultSet.getInt("cnt");
            }

            return cnt;

        } catch (SQLException e) {
            throw new WorkflowDAOException("IMW.SRV.ERR.1247", e);
        } finally {
            super.closeResultSet(resultSet);
            super.closeStatement(stmt);

            if (UnitModeUtil.getInstance().isServerMode()) {
                super.closeConnection(conn);
            }
        }
    }

    /**
     * ルート定義詳細検索における条件を指定し、
     * ルート定義詳細JavaModelのインスタンス配列を取得します。<br>
     *
     * @param   routeId                 ルートID
     * @param   condition               ルート定義検索条件
     * @param   models                  アクセス権限
     * @return  RouteDetailDataModel[]  ルート定義詳細JavaModelのインスタンス配列
     * @throws  WorkflowDAOException    DAO例外
     */
    public RouteDetailDataModel[] getRouteDetailDataList(String routeId, RouteDataSearchConditionInfo condition, TargetModel[] models) throws WorkflowDAOException {
        // Same date pattern as the route list; the detail list reuses the search condition object
        // but builds SQL through getRouteDetailDataListSql.
        DateTimeFormatter df = DateTimeFormatter.withPattern("yyyy/MM/dd");

        StringBuilder sql = new StringBuilder();
        sql.append(getRouteDetailDataListSql(condition, models));
        sql.append(condition.getOrderByString());
        // As in getRouteDataList, the condition's ORDER BY is applied before the offset and count
        // limit is wrapped around the query.
        String query = super.convertLimitSql(sql.toString(), condition.getOffset(), condition.getCount());

        Connection conn = null;
        PreparedStatement stmt = null;
        ResultSet resultSet = null;

        int index = 1;
        try {

            conn = super.getConnection();

            stmt = conn.prepareStatement(query);

            // The binding order must match getRouteDetailDataListSql: administration type when
            // models are given, route ID, route type, locale, base date twice, like value, version
            // statuses, then access pairs.
            if(models != null && models.length > 0){
                stmt.setString(index++, AdministrationType.adminTyp_Route.toString());
            }

            // The route ID is always bound here, matching the where.m.route.detail.list.5 fragment
            // that the builder appends in both the access and non-access branches.
            stmt.setString(index++, routeId);

            String routeType = condition.getRouteType();
            if (routeType != null && !routeType.isEmpty()) {
                stmt.setString(index++, routeType);
            }

            String localeId = condition.getLocaleId();
            if(localeId != null && !localeId.isEmpty()){
                stmt.setString(index++, localeId);
            }

            String baseDate = condition.getBaseDate();
            if(baseDate != null && !baseDate.isEmpty()){
                Date sqlDate = new Date(df.parse(baseDate).getDate().getTime());
                stmt.setDate(index++, sqlDate);
                // Bound twice even though the detail builder adds only the single fragment
                // where.m.route.detail.list.11, so that fragment must carry two placeholders.
                stmt.setDate(index++, sqlDate);
            }

            String likeSearchCondition = condition.getLikeSearchCondition();
            String likeSearchValue = condition.getLikeSearchValue();
            if(likeSearchCondition != null && !likeSearchCondition.isEmpty() &&
                    likeSearchValue != null && !likeSearchValue.isEmpty()){
                // Only ID and note-type conditions reach this point with a value; the detail
                // builder throws for any other condition before a connection is opened.
                stmt.setString(index++, super.getEscapedValue(condition.getLikeSearchValue()));
            }

            String[] versionStatuses = condition.getVersionStatuses();
            if(versionStatuses != null && versionStatuses.length > 0){
                for(int i=0; i<versionStatuses.length; i++){
                    stmt.setString(index++, versionStatuses[i]);
                }
            }

            if(models != null && models.length > 0){
                for(int i=0; i<models.length; i++){
                    stmt.setString(index++, models[i].getTargetType());
                    stmt.setString(index++, models[i].getTargetCode());
                }
            }

            resultSet = stmt.executeQuery();

            // Rows map to RouteDetailDataModel through the base class.
            return super.createResultObject(resultSet, RouteDetailDataModel.class);

        } catch (SQLException e) {
            // Detail list failures, SQL or date parsing, use IMW.SRV.ERR.1248.
            throw new WorkflowDAOException("IMW.SRV.ERR.1248", e);
        } catch (DateTimeFormatterException e) {
            throw new WorkflowDAOException("IMW.SRV.ERR.1248", e);
        } finally {
            super.closeResultSet(resultSet);
            super.closeStatement(stmt);

            if (UnitModeUtil.getInstance().isServerMode()) {
                super.closeConnection(conn);
            }
        }
    }

    /**
     * 指定されたルートIDのルート定義詳細情報を取得します。<br>
     *
     * @param   routeId                     ルートID
     * @return  RouteDetailDataModel[]      ルート定義詳細JavaModelのインスタンス配列
     * @throws  WorkflowDAOException        DAO例外
     */
    public RouteDetailDataModel[] getRouteDetailData(String routeId) throws WorkflowDAOException {
        // All optional filters are null, so only where.m.route.detail.1 and the route ID fragment
        // apply; the result covers every version and locale of the route, ordered by the detail
        // ordering fragment.
        return getRouteDetailDataWithLocale(routeId, null, null, null);
    }

    /**
     * 指定されたルートIDの指定したルートバージョンのルート定義詳細情報を取得します。<br>
     *
     * @param   routeId                     ルートID
     * @param   routeVersionId              ルートバージョンID
     * @return  RouteDetailDataModel[]      ルート定義詳細JavaModelのインスタンス配列
     * @throws  WorkflowDAOException        DAO例外
     */
    public RouteDetailDataModel[] getRouteDetailData(String routeId, String routeVersionId) throws WorkflowDAOException{
        // Adds the route version filter; locale and version-status filters stay off.
        return getRouteDetailDataWithLocale(routeId, routeVersionId, null, null);
    }

    public RouteDetailDataModel[] getRouteDetailDataWithLocale(String routeId, String localeId) throws WorkflowDAOException{
        // Same call as getRouteDetailDataListWithLocale(routeId, localeId): route and locale
        // filters only, all versions.
        return getRouteDetailDataWithLocale(routeId, null, localeId, null);
    }


    public RouteDetailDataModel[] getRouteDetailDataWithLocale(String routeId, String routeVersionId, String localeId) throws WorkflowDAOException{
        // Route, version and locale filters; no version-status filter.
        return getRouteDetailDataWithLocale(routeId, routeVersionId, localeId, null);
    }

    public RouteDetailDataModel[] getRouteDetailDataListWithLocale(String routeId, String localeId) throws WorkflowDAOException{
        // Identical to getRouteDetailDataWithLocale(routeId, localeId); both delegate with the
        // version ID and statuses left null.
        return getRouteDetailDataWithLocale(routeId, null, localeId, null);
    }

    public RouteDetailDataModel[] getRouteDetailDataListWithLocale(String routeId, String localeId, String[] versionStatuses) throws WorkflowDAOException{
        // Filters by route and locale and restricts versions to the given statuses; a null or
        // empty status array disables that filter instead of matching nothing.
        return getRouteDetailDataWithLocale(routeId, null, localeId, versionStatuses);
    }

    /**
     * Central unpaged detail query: where.m.route.detail.1 is always present, and each further
     * fragment is appended only for a non-empty argument, then the detail ordering fragment closes
     * the statement.
     */
    public RouteDetailDataModel[] getRouteDetailDataWithLocale(String routeId, String routeVersionId, String localeId, String[] versionStatuses) throws WorkflowDAOException{

        StringBuilder sql = new StringBuilder();
        sql.append(super.getSQLString("select.m.route.detail"));
        sql.append(" ");
        sql.append(super.getSQLString("from.m.route.detail"));
        sql.append(" ");
        sql.append(super.getSQLString("where.m.route.detail.1"));
        // Unlike getRouteDataWithLocale, the route ID is optional here; with a null or empty ID
        // the query is not narrowed by route at all.
        if(routeId != null && !routeId.isEmpty()){
            sql.append(" ");
            sql.append(super.getSQLString("where.m.route.detail.2"));
        }
        if(routeVersionId != null && !routeVersionId.isEmpty()){
            sql.append(" ");
            sql.append(super.getSQLString("where.m.route.detail.3"));
        }
        if(localeId != null && !localeId.isEmpty()){
            sql.append(" ");
            sql.append(super.getSQLString("where.m.route.detail.4"));
        }
        // The IN list gets one placeholder per status; for three statuses the text between the
        // opening and closing fragments is "?,?,?".
        if(versionStatuses != null && versionStatuses.length > 0){
            sql.append(" ");
            sql.append(super.getSQLString("where.m.route.detail.in.1"));
            sql.append("?");
            for(int i=1; i<versionStatuses.length; i++){
                sql.append(",");
                sql.append("?");
            }
            sql.append(super.getSQLString("where.m.route.detail.in.end"));
        }
        sql.append(" ");
        // Ordering is appended last, after every WHERE fragment, so new filters must be inserted
        // before this point.
        sql.append(super.getSQLString("order.m.route.detail"));

        Connection conn = null;
        PreparedStatement stmt = null;
        ResultSet resultSet = null;

        int index = 1;
        try {
            conn = super.getConnection();
            stmt = conn.prepareStatement(sql.toString());

            // Each binding below repeats the exact null-or-empty test used when appending its
            // fragment, which keeps placeholder indexes aligned; changing one test without the
            // other misnumbers every later parameter.
            if(routeId != null && !routeId.isEmpty()){
                stmt.setString(index++, routeId);
            }

            if(routeVersionId != null && !routeVersionId.isEmpty()){
                stmt.setString(index++, routeVersionId);
            }

            if(localeId != null && !localeId.isEmpty()){
                stmt.setString(index++, localeId);
            }

            if(versionStatuses != null && versionStatuses.length > 0){
                for(int i=0; i<versionStatuses.length; i++){
                    // Statuses are bound in array order to the placeholders of the IN list.
                    stmt.setString(index++, versionStatuses[i]);
                }
            }

            resultSet = stmt.executeQuery();

            return super.createResultObject(resultSet, RouteDetailDataModel.class);

        } catch (SQLException e) {
            // Uses the detail code IMW.SRV.ERR.1248, the same as the paged detail list.
            throw new WorkflowDAOException("IMW.SRV.ERR.1248", e);
        } finally {
            super.closeResultSet(resultSet);
            super.closeStatement(stmt);

            if (UnitModeUtil.getInstance().isServerMode()) {
                super.closeConnection(conn);
            }
        }
    }

    /**
     * ルート定義詳細検索における条件を指定し、
     * ルート定義詳細JavaModelのインスタンス配列の件数を返します。
     *
     * @param   routeId                 ルートID
     * @param   condition               ルート定義検索条件
     * @param   models                  アクセス権限
     * @return  ルート定義詳細JavaModelのインスタンス配列の件数
     * @throws  WorkflowDAOException    DAO例外
     */
    public int getRouteDetailDataListCount(String routeId, RouteDataSearchConditionInfo condition, TargetModel[] models) throws WorkflowDAOException {
        // The paged detail count reuses getRouteDetailDataListSql so its filters match
        // getRouteDetailDataList exactly.
        DateTimeFormatter df = DateTimeFormatter.withPattern("yyyy/MM/dd");

        StringBuilder sql = new StringBuilder();
        sql.append(super.getSQLString("select.m.route.detail.list.count"));
        sql.append(getRouteDetailDataListSql(condition, models));
        // No ORDER BY or limit, so the result counts all matching detail rows, not one page.
        sql.append(super.getSQLString("where.m.route.detail.list.count.end"));

        Connection conn = null;
        PreparedStatement stmt = null;
        ResultSet resultSet = null;

        int index = 1;
        try {
            conn = super.getConnection();

            stmt = conn.prepareStatement(sql.toString());

            // This binding order must stay identical to getRouteDetailDataList because both
            // consume the same builder output.
            if(models != null && models.length > 0){
                stmt.setString(index++, AdministrationType.adminTyp_Route.toString());
            }

            // The route ID is bound even when null or empty, unlike the unpaged detail methods,
            // since the builder always appends its fragment.
            stmt.setString(index++, routeId);

            String routeType = condition.getRouteType();
            if (routeType != null && !routeType.isEmpty()) {
                stmt.setString(index++, routeType);
            }

            String localeId = condition.getLocaleId();
            if(localeId != null && !localeId.isEmpty()){
                stmt.setString(index++, localeId);
            }

            String baseDate = condition.getBaseDate();
            if(baseDate != null && !baseDate.isEmpty()){
                Date sqlDate = new Date(df.parse(baseDate).getDate().getTime());
                stmt.setDate(index++, sqlDate);
                // Two bindings for the two base-date placeholders.
                stmt.setDate(index++, sqlDate);
            }

            String likeSearchCondition = condition.getLikeSearchCondition();
            String likeSearchValue = condition.getLikeSearchValue();
            if(likeSearchCondition != null && !likeSearchCondition.isEmpty() &&
                    likeSearchValue != null && !likeSearchValue.isEmpty()){
                stmt.setString(index++, super.getEscapedValue(condition.getLikeSearchValue()));
            }

            String[] versionStatuses = condition.getVersionStatuses();
            if(versionStatuses != null && versionStatuses.length > 0){
                for(int i=0; i<versionStatuses.length; i++){
                    stmt.setString(index++, versionStatuses[i]);
                }
            }

            if(models != null && models.length > 0){
                for(int i=0; i<models.length; i++){
                    stmt.setString(index++, models[i].getTargetType());
                    stmt.setString(index++, models[i].getTargetCode());
                }
            }

            resultSet = stmt.executeQuery();

            int cnt = 0;
            // Reads the cnt column of the first row, defaulting to 0 when no row is returned.
            if (resultSet.next()) {
                cnt = resultSet.getInt("cnt");
            }

            return cnt;

        } catch (SQLException e) {
            // Detail count failures use IMW.SRV.ERR.1249, also when the base date cannot be
            // parsed.
            throw new WorkflowDAOException("IMW.SRV.ERR.1249", e);
        } catch (DateTimeFormatterException e) {
            throw new WorkflowDAOException("IMW.SRV.ERR.1249", e);
        } finally {
            super.closeResultSet(resultSet);
            super.closeStatement(stmt);

            if (UnitModeUtil.getInstance().isServerMode()) {
                super.closeConnection(conn);
            }
        }
    }

    /**
     * 指定されたルートIDのルート定義詳細情報数を取得します。<br>
     *
     * @param   routeId                 ルートID
     * @return  ルート定義詳細情報配列の件数
     * @throws  WorkflowDAOException    DAO例外
     */
    public int getRouteDetailDataCount(String routeId) throws WorkflowDAOException {
        // Counts every detail row of the route across versions and locales.
        return getRouteDetailDataCountWithLocale(routeId, null, null, null);
    }

    public int getRouteDetailDataCount(String routeId, String routeVersionId) throws WorkflowDAOException {
        // Counts detail rows of one route version across locales.
        return getRouteDetailDataCountWithLocale(routeId, routeVersionId, null, null);
    }

    public int getRouteDetailDataCountWithLocale(String routeId, String localeId) throws WorkflowDAOException {
        // Counts detail rows of the route in one locale across versions.
        return getRouteDetailDataCountWithLocale(routeId, null, localeId, null);
    }

    public int getRouteDetailDataCountWithLocale(String routeId, String routeVersionId, String localeId) throws WorkflowDAOException {
        // Counts detail rows of one route version in one locale.
        return getRouteDetailDataCountWithLocale(routeId, routeVersionId, localeId, null);
    }

    /**
     * Counts the rows getRouteDetailDataWithLocale would return for the same arguments by wrapping
     * the same select, from and where fragments in count prefix and suffix fragments.
     */
    public int getRouteDetailDataCountWithLocale(String routeId, String routeVersionId, String localeId, String[] versionStatuses) throws WorkflowDAOException {
        StringBuilder sql = new StringBuilder();
        sql.append(super.getSQLString("select.m.route.detail.count"));
        sql.append(super.getSQLString("select.m.route.detail"));
        sql.append(" ");
        sql.append(super.getSQLString("from.m.route.detail"));
        sql.append(" ");
        sql.append(super.getSQLString("where.m.route.detail.1"));
        // These conditional fragments mirror getRouteDetailDataWithLocale one for one, but no
        // ordering fragment is added, since the count does not need it.
        if(routeId != null && !routeId.isEmpty()){
            sql.append(" ");
            sql.append(super.getSQLString("where.m.route.detail.2"));
        }
        if(routeVersionId != null && !routeVersionId.isEmpty()){
            sql.append(" ");
            sql.append(super.getSQLString("where.m.route.detail.3"));
        }
        if(localeId != null && !localeId.isEmpty()){
            sql.append(" ");
            sql.append(super.getSQLString("where.m.route.detail.4"));
        }
        if(versionStatuses != null && versionStatuses.length > 0){
            sql.append(" ");
            sql.append(super.getSQLString("where.m.route.detail.in.1"));
            sql.append("?");
            // Builds the same "?,?,..." list as the detail query; with one status the loop does
            // not run and only a single "?" is written.
            for(int i=1; i<versionStatuses.length; i++){
                sql.append(",");
                sql.append("?");
            }
            sql.append(super.getSQLString("where.m.route.detail.in.end"));
        }
        // The suffix follows the last WHERE fragment with no separating space.
        sql.append(super.getSQLString("where.m.route.detail.count.end"));

        Connection conn = null;
        PreparedStatement stmt = null;
        ResultSet resultSet = null;

        int index = 1;
        try {
            conn = super.getConnection();

            stmt = conn.prepareStatement(sql.toString());

            if(routeId != null && !routeId.isEmpty()){
                stmt.setString(index++, routeId);
            }

            if(routeVersionId != null && !routeVersionId.isEmpty()){
                stmt.setString(index++, routeVersionId);
            }

            if(localeId != null && !localeId.isEmpty()){
                stmt.setString(index++, localeId);
            }

            // Status placeholders come last, after route, version and locale, matching the append
            // order above.
            if(versionStatuses != null && versionStatuses.length > 0){
                for(int i=0; i<versionStatuses.length; i++){
                    stmt.setString(index++, versionStatuses[i]);
                }
            }

            resultSet = stmt.executeQuery();

            int cnt = 0;
            // A missing row gives 0 rather than an exception.
            if (resultSet.next()) {
                cnt = resultSet.getInt("cnt");
            }

            return cnt;

        } catch (SQLException e) {
            // Shares IMW.SRV.ERR.1249 with the paged detail count.
            throw new WorkflowDAOException("IMW.SRV.ERR.1249", e);
        } finally {
            super.closeResultSet(resultSet);
            super.closeStatement(stmt);

            if (UnitModeUtil.getInstance().isServerMode()) {
                super.closeConnection(conn);
            }
        }
    }

    /**
     * 指定されたルートID、ルートバージョンIDのプラグインルート定義情報を取得します。<br>
     *
     * @param   routeId                 ルートID
     * @param   routeVersionId              ルートバージョンID
     * @return  RoutePluginDataModel[]          ルートプラグイン定義JavaModelのインスタンス配列
     * @throws  WorkflowDAOException        DAO例外
     */
    public RoutePluginDataModel[] getRoutePluginData(String routeId, String routeVersionId) throws WorkflowDAOException {
        // A null node ID means where.m.route.plugin.4 is not appended, so plugin rows of every
        // node in the version are returned.
        return getRoutePluginDataWithNode(routeId, routeVersionId, null);
    }

    /**
     * 指定されたルートID、ルートバージョンID、ノードIDのプラグインルート定義情報を取得します。<br>
     *
     * @param   routeId                 ルートID
     * @param   routeVersionId         ルートバージョンID
     * @param   nodeId                     ノードID
     * @return  RoutePluginDataModel[]          ルートプラグイン定義JavaModelのインスタンス配列
     * @throws  WorkflowDAOException        DAO例外
     */
    public RoutePluginDataModel[] getRoutePluginDataWithNode(String routeId, String routeVersionId, String nodeId) throws WorkflowDAOException {

        // Plugin rows are filtered through where.m.route.plugin.1 plus optional route, version and
        // node fragments; no ordering fragment is appended.
        StringBuilder sql = new StringBuilder();
        sql.append(super.getSQLString("select.m.route.plugin"));
        sql.append(" ");
        sql.append(super.getSQLString("from.m.route.plugin"));
        sql.append(" ");
        sql.append(super.getSQLString("where.m.route.plugin.1"));
        // Each of the three IDs is optional; null or empty skips both its fragment and its
        // binding, so calling with all three empty returns rows matching only
        // where.m.route.plugin.1.
        if(routeId != null && !routeId.isEmpty()){
            sql.append(" ");
            sql.append(super.getSQLString("where.m.route.plugin.2"));
        }
        if(routeVersionId != null && !routeVersionId.isEmpty()){
            sql.append(" ");
            sql.append(super.getSQLString("where.m.route.plugin.3"));
        }
        if(nodeId != null && !nodeId.isEmpty()){
            sql.append(" ");
            sql.append(super.getSQLString("where.m.route.plugin.4"));
        }

        Connection conn = null;
        PreparedStatement stmt = null;
        ResultSet resultSet = null;

        int index = 1;
        try {

            conn = super.getConnection();

            stmt = conn.prepareStatement(sql.toString());
            // Bindings follow the append order route, version, node, each guarded by the same test
            // as its fragment.
            if(routeId != null && !routeId.isEmpty()){
                stmt.setString(index++, routeId);
            }
            if(routeVersionId != null && !routeVersionId.isEmpty()){
                stmt.setString(index++, routeVersionId);
            }
            if(nodeId != null && !nodeId.isEmpty()){
                stmt.setString(index++, nodeId);
            }

            resultSet = stmt.executeQuery();

            // Rows map to RoutePluginDataModel through the base class.
            return super.createResultObject(resultSet, RoutePluginDataModel.class);

        } catch (SQLException e) {
            // Plugin retrieval failures use IMW.SRV.ERR.1250.
            throw new WorkflowDAOException("IMW.SRV.ERR.1250", e);
        } finally {
            super.closeResultSet(resultSet);
            super.closeStatement(stmt);

            if (UnitModeUtil.getInstance().isServerMode()) {
                super.closeConnection(conn);
            }
        }
    }

    /**
     * 指定されたルートID、ルートバージョンIDのプラグインルート定義情報数を取得します。<br>
     *
     * @param   routeId                 ルートID
     * @param   routeVersionId              ルートバージョンID
     * @return  ルートプラグイン定義情報数
     * @throws  WorkflowDAOException        DAO例外
     */
    public int getRoutePluginDataCount(String routeId, String routeVersionId) throws WorkflowDAOException {
        // Counts plugin rows of a route version across all nodes by passing a null node ID.
        return getRoutePluginDataCountWithNode(routeId, routeVersionId, null);
    }

    /**
     * 指定されたルートID、ルートバージョンID、ノードIDのプラグインルート定義情報数を取得します。<br>
     *
     * @param   routeId                 ルートID
     * @param   routeVersionId         ルートバージョンID
     * @param   nodeId                     ノードID
     * @return  ルートプラグイン定義情報数
     * @throws  WorkflowDAOException        DAO例外
     */
    public int getRoutePluginDataCountWithNode(String routeId, String routeVersionId, String nodeId) throws WorkflowDAOException {
        // Wraps the same plugin select, from and where fragments as getRoutePluginDataWithNode
        // between the count prefix and suffix, so the count matches that method for the same
        // arguments.
        StringBuilder sql = new StringBuilder();
        sql.append(super.getSQLString("select.m.route.plugin.count"));
        sql.append(super.getSQLString("select.m.route.plugin"));
        sql.append(" ");
        sql.append(super.getSQLString("from.m.route.plugin"));
        sql.append(" ");
        sql.append(super.getSQLString("where.m.route.plugin.1"));
        if(routeId != null && !routeId.isEmpty()){
            sql.append(" ");
            sql.append(super.getSQLString("where.m.route.plugin.2"));
        }
        if(routeVersionId != null && !routeVersionId.isEmpty()){
            sql.append(" ");
            sql.append(super.getSQLString("where.m.route.plugin.3"));
        }
        if(nodeId != null && !nodeId.isEmpty()){
            sql.append(" ");
            sql.append(super.getSQLString("where.m.route.plugin.4"));
        }
        // The count suffix is appended directly, without a leading space.
        sql.append(super.getSQLString("where.m.route.plugin.count.end"));

        Connection conn = null;
        PreparedStatement stmt = null;
        ResultSet resultSet = null;

        int index = 1;
        try {
            conn = super.getConnection();

            stmt = conn.prepareStatement(sql.toString());
            if(routeId != null && !routeId.isEmpty()){
                stmt.setString(index++, routeId);
            }
            if(routeVersionId != null && !routeVersionId.isEmpty()){
                stmt.setString(index++, routeVersionId);
            }
            if(nodeId != null && !nodeId.isEmpty()){
                stmt.setString(index++, nodeId);
            }

            resultSet = stmt.executeQuery();

            // Returns the cnt column of the single count row, or 0 when nothing is returned.
            int cnt = 0;
            if (resultSet.next()) {
                cnt = resultSet.getInt("cnt");
            }

            return cnt;
        } catch (SQLException e) {
            // Plugin count failures use IMW.SRV.ERR.1251.
            throw new WorkflowDAOException("IMW.SRV.ERR.1251", e);
        } finally {
            super.closeResultSet(resultSet);
            super.closeStatement(stmt);

            if (UnitModeUtil.getInstance().isServerMode()) {
                super.closeConnection(conn);
            }
        }
    }

    /**
     * ルート検索用のSQLを作成します。
     *
     * @param condition ルート定義一覧取得条件
     * @param models アクセス権限
     * @return SQL
     * @throws WorkflowDAOException DAO例外
     */
    private String getRouteDataListSql(RouteDataSearchConditionInfo condition, TargetModel... models) throws WorkflowDAOException{

        // Returns the filter SQL shared by getRouteDataList and getRouteDataListCount; it has no
        // ORDER BY or limit, which callers add as needed. Placeholders appear in this order:
        // access check, route type, locale, base date, like value, statuses, access pairs, and
        // both callers bind in that order.
        StringBuilder sql = new StringBuilder();
        sql.append(super.getSQLString("select.m.route.list"));
        sql.append(" ");
        sql.append(super.getSQLString("from.m.route.list.1"));

        String baseDate = condition.getBaseDate();
        String[] versionStatuses = condition.getVersionStatuses();
        // from.m.route.list.3 is added under the same condition as where.m.route.list.10 below, so
        // the two fragments always appear together.
        if((baseDate != null && !baseDate.isEmpty()) ||
                (versionStatuses != null && versionStatuses.length > 0)){
            sql.append(" ");
            sql.append(super.getSQLString("from.m.route.list.3"));
        }

        // With access models, the access FROM fragment and two WHERE fragments replace
        // where.m.route.list.1; the first placeholder, bound by callers to the route
        // administration type, comes from this branch.
        if(models != null && models.length != 0){
            // アクセス権限チェックあり
            sql.append(" ");
            sql.append(super.getSQLString("from.m.route.list.2"));
            sql.append(" ");
            sql.append(super.getSQLString("where.m.route.list.2"));
            sql.append(" ");
            sql.append(super.getSQLString("where.m.route.list.3"));

        }else{
            // アクセス権限チェックなし
            sql.append(" ");
            // Without access models only where.m.route.list.1 is used, and callers bind no
            // administration type and no target pairs.
            sql.append(super.getSQLString("where.m.route.list.1"));
        }

        String routeType = condition.getRouteType();
        if (routeType != null && !routeType.isEmpty()) {
            sql.append(" ");
            sql.append(super.getSQLString("where.m.route.list.5"));
        }

        String localeId = condition.getLocaleId();
        if(localeId != null && !localeId.isEmpty()){
            sql.append(" ");
            sql.append(super.getSQLString("where.m.route.list.6"));
        }

        // Shares its condition with the earlier from.m.route.list.3, so this fragment is present
        // whenever a base date or any version status is given, even if only one of them is.
        if((baseDate != null && !baseDate.isEmpty()) ||
                (versionStatuses != null && versionStatuses.length > 0)){
            sql.append(" ");
            sql.append(super.getSQLString("where.m.route.list.10"));
        }

        if(baseDate != null && !baseDate.isEmpty()){
            sql.append(" ");
            // Callers bind the base date twice for this fragment.
            sql.append(super.getSQLString("where.m.route.list.11"));
        }

        String likeSearchCondition = condition.getLikeSearchCondition();
        String likeSearchValue = condition.getLikeSearchValue();
        // Like search needs both a condition type and a value; if either is null or empty no like
        // fragment is added, and callers bind no like value.
        if(likeSearchCondition != null && !likeSearchCondition.isEmpty() &&
                likeSearchValue != null && !likeSearchValue.isEmpty()){
            // The condition type picks which column fragment is searched: ID, name and note-type
            // conditions map to fragments 7, 8 and 9, each followed by the like-search string of
            // the current database dialect.
            if(RouteSearchCondition.routeSrcCond_ID.toString().equals(likeSearchCondition)){
                sql.append(" ");
                sql.append(super.getSQLString("where.m.route.list.7"));
                sql.append(" ");
                // The dialect is looked up from the connection's database type on each call, so
                // the like syntax follows the configured database.
                sql.append(DialectFactory.getDialect(super.getDbType()).getLikeSearchStr());
            }else if(RouteSearchCondition.routeSrcCond_Nm.toString().equals(likeSearchCondition)){
                sql.append(" ");
                sql.append(super.getSQLString("where.m.route.list.8"));
                sql.append(" ");
                sql.append(DialectFactory.getDialect(super.getDbType()).getLikeSearchStr());
            }else if(RouteSearchCondition.routeSrcCond_Nt.toString().equals(likeSearchCondition)){
                sql.append(" ");
                sql.append(super.getSQLString("where.m.route.list.9"));
                sql.append(" ");
                sql.append(DialectFactory.getDialect(super.getDbType()).getLikeSearchStr());
            }else{
                // Any other condition value aborts the build with the list code IMW.SRV.ERR.1246;
                // since this runs before callers open a connection, nothing needs closing.
                throw new WorkflowDAOException("IMW.SRV.ERR.1246");
            }
        }

        // Writes one placeholder per status; for two statuses the list text is "?,?" followed by
        // the closing fragment.
        if(versionStatuses != null && versionStatuses.length > 0){
            sql.append(" ");
            sql.append(super.getSQLString("where.m.route.list.in.1"));
            sql.append("?");
            for(int i=1; i<versionStatuses.length; i++){
                sql.append(",?");
            }
            sql.append(super.getSQLString("where.m.route.list.in.end"));
        }

        // The access OR group starts with a literal "AND(" and is closed by the same closing
        // fragment the status IN list uses.
        if(models != null && models.length > 0){
            sql.append(" ");
            sql.append("AND");
            sql.append("(");

            // アクセッサの設定
            boolean isFirst = true;
            // Terms are joined with " OR " after the first; for two models the result is "AND(",
            // term, " OR ", term, then the closing fragment.
            for(int i=0; i<models.length; i++){
                if(!isFirst){
                    sql.append(" ");
                    sql.append("OR");
                    sql.append(" ");
                }else{
                    isFirst = false;
                }
                // Each term takes a target type and target code placeholder, which callers bind in
                // pairs in model order.
                sql.append(super.getSQLString("where.m.route.list.in.2"));
            }
            sql.append(super.getSQLString("where.m.route.list.in.end"));
        }

        return sql.toString();
    }

    /**
     * ルート詳細検索用のSQLを作成します。
     *
     * @param condition ルート定義詳細一覧取得条件
     * @param models アクセス権限
     * @return SQL
     * @throws WorkflowDAOException DAO例外
     */
    private String getRouteDetailDataListSql(RouteDataSearchConditionInfo condition, TargetModel... models) throws WorkflowDAOException{

        // Detail counterpart of getRouteDataListSql, used by getRouteDetailDataList and
        // getRouteDetailDataListCount; its placeholder order is access check, route ID, route
        // type, locale, base date twice, like value, statuses, access pairs.
        StringBuilder sql = new StringBuilder();
        sql.append(super.getSQLString("select.m.route.detail.list"));
        sql.append(" ");
        sql.append(super.getSQLString("from.m.route.detail.list.1"));

        // The access branch wraps where.m.route.detail.list.1 with the access FROM fragment and
        // two further WHERE fragments; the non-access branch uses only
        // where.m.route.detail.list.1.
        if(models != null && models.length != 0){
            // アクセス権限チェックあり
            sql.append(" ");
            sql.append(super.getSQLString("from.m.route.detail.list.2"));
            sql.append(" ");
            sql.append(super.getSQLString("where.m.route.detail.list.1"));
            sql.append(" ");
            sql.append(super.getSQLString("where.m.route.detail.list.2"));
            sql.append(" ");
            sql.append(super.getSQLString("where.m.route.detail.list.3"));

        }else{
            // アクセス権限チェックなし
            sql.append(" ");
            sql.append(super.getSQLString("where.m.route.detail.list.1"));
        }
        sql.append(" ");
        // Appended in both branches; callers always bind the route ID to this fragment, right
        // after the administration type when access models are present.
        sql.append(super.getSQLString("where.m.route.detail.list.5"));

        String routeType = condition.getRouteType();
        if (routeType != null && !routeType.isEmpty()) {
            sql.append(" ");
            sql.append(super.getSQLString("where.m.route.detail.list.6"));
        }

        String localeId = condition.getLocaleId();
        if(localeId != null && !localeId.isEmpty()){
            sql.append(" ");
            sql.append(super.getSQLString("where.m.route.detail.list.7"));
        }

        String baseDate = condition.getBaseDate();
        // The detail builder adds no extra FROM fragment for the base date and appends only
        // fragment 11, which callers still bind twice.
        if(baseDate != null && !baseDate.isEmpty()){
            sql.append(" ");
            sql.append(super.getSQLString("where.m.route.detail.list.11"));
        }

        String likeSearchCondition = condition.getLikeSearchCondition();
        String likeSearchValue = condition.getLikeSearchValue();
        if(likeSearchCondition != null && !likeSearchCondition.isEmpty() &&
                likeSearchValue != null && !likeSearchValue.isEmpty()){
            // Only ID and note-type conditions are accepted for details, mapping to fragments 8
            // and 10; a name condition, accepted by the route list builder, is rejected here.
            if(RouteSearchCondition.routeSrcCond_ID.toString().equals(likeSearchCondition)){
                sql.append(" ");
                sql.append(super.getSQLString("where.m.route.detail.list.8"));
                sql.append(" ");
                sql.append(DialectFactory.getDialect(super.getDbType()).getLikeSearchStr());
            }else if(RouteSearchCondition.routeSrcCond_Nt.toString().equals(likeSearchCondition)){
                sql.append(" ");
                sql.append(super.getSQLString("where.m.route.detail.list.10"));
                sql.append(" ");
                sql.append(DialectFactory.getDialect(super.getDbType()).getLikeSearchStr());
            }else{
                // Rejected conditions throw with the detail code IMW.SRV.ERR.1248, even when
                // called from the detail count method.
                throw new WorkflowDAOException("IMW.SRV.ERR.1248");
            }
        }

        String[] versionStatuses = condition.getVersionStatuses();
        // Same placeholder-list construction as the route list builder, using the detail IN
        // fragments.
        if(versionStatuses != null && versionStatuses.length > 0){
            sql.append(" ");
            sql.append(super.getSQLString("where.m.route.detail.list.in.1"));
            sql.append("?");
            for(int i=1; i<versionStatuses.length; i++){
                sql.append(",");
                sql.append("?");
            }
            sql.append(super.getSQLString("where.m.route.detail.list.in.end"));
        }

        // The access group reuses the detail IN closing fragment after a literal "AND("; with no
        // models the group is omitted and callers bind no target pairs.
        if(models != null && models.length > 0){
            sql.append(" ");
            sql.append("AND");
            sql.append("(");

            // アクセッサの設定
            boolean isFirst = true;
            for(int i=0; i<models.length; i++){
                if(!isFirst){
                    sql.append(" ");
                    sql.append("OR");
                    sql.append(" ");
                }else{
                    isFirst = false;
                }
                // One type/code placeholder pair per model, joined by OR, in the same order
                // callers bind them.
                sql.append(super.getSQLString("where.m.route.detail.list.in.2"));
            }
            sql.append(super.getSQLString("where.m.route.detail.list.in.end"));
        }

        return sql.toString();
    }

}
