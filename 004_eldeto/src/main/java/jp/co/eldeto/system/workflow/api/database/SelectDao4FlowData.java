/*
 * Reads flow master data and its related detail, handle-user, default-organization, cooperation,
 * attribute and branch-union tables, and returns either mapped model arrays or row counts. Each
 * query is assembled from SQL fragments that the base DAO looks up by key. Optional WHERE
 * fragments are appended only for non-null, non-empty arguments, and parameters are then bound in
 * the same order with a running 1-based index. Overloads fill absent filters with null and
 * delegate to one full method per table, and count methods read a column labelled cnt. The two
 * flow list searches share private builders for access-role, locale, base-date, contents, route,
 * LIKE, version-status and flow-group conditions; their callers must bind in exactly the builder's
 * fragment order.
 */
package jp.co.eldeto.system.workflow.api.database;

import java.sql.Connection;
import java.sql.Date;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;

import jp.co.eldeto.foundation.i18n.datetime.format.DateTimeFormatter;
import jp.co.eldeto.foundation.i18n.datetime.format.DateTimeFormatterException;
import jp.co.eldeto.foundation.workflow.administrator.model.BranchUnionDetailDataModel;
import jp.co.eldeto.foundation.workflow.administrator.model.FlowCooperationDataModel;
import jp.co.eldeto.foundation.workflow.administrator.model.FlowCooperationDetailDataModel;
import jp.co.eldeto.foundation.workflow.administrator.model.FlowDataModel;
import jp.co.eldeto.foundation.workflow.administrator.model.FlowDataSearchConditionInfo;
import jp.co.eldeto.foundation.workflow.administrator.model.FlowDefaultOrgzDataModel;
import jp.co.eldeto.foundation.workflow.administrator.model.FlowDetailDataModel;
import jp.co.eldeto.foundation.workflow.administrator.model.FlowHandleUserDataModel;
import jp.co.eldeto.foundation.workflow.administrator.model.NodeAttributeCooperationDataModel;
import jp.co.eldeto.foundation.workflow.administrator.model.NodeCooperationDataModel;
import jp.co.eldeto.foundation.workflow.administrator.model.NodeCooperationDetailDataModel;
import jp.co.eldeto.foundation.workflow.administrator.model.OrderByModel;
import jp.co.eldeto.foundation.workflow.application.model.TargetModel;
import jp.co.eldeto.foundation.workflow.code.AdministrationType;
import jp.co.eldeto.foundation.workflow.code.AttributeKey;
import jp.co.eldeto.foundation.workflow.code.AttributeType;
import jp.co.eldeto.foundation.workflow.code.FlagStatus;
import jp.co.eldeto.foundation.workflow.code.FlowSearchCondition;
import jp.co.eldeto.system.workflow.engine.database.WorkflowDAOBase;
import jp.co.eldeto.system.workflow.engine.database.WorkflowDAOException;
import jp.co.eldeto.system.workflow.engine.database.dialect.DialectFactory;
import jp.co.eldeto.system.workflow.unit.UnitModeUtil;

/**
 *
 * フローデータSELECT DAO
 *
 *
 */
public class SelectDao4FlowData extends WorkflowDAOBase {

    /**
     *
     * コンストラクタ
     *
     * @param groupId テナントID
     */
    public SelectDao4FlowData(String groupId) {
        // This class declares no fields, so the group id handed to the base DAO is the only state
        // an instance carries. Every query below reaches its SQL text, connection, escaping and
        // database type through that base.
        super(groupId);
    }

    /**
     *
     * フローマスタを検索する
     *
     *
     *
     * @param flowDSCInfo 検索条件
     * @return フローリスト
     * @exception WorkflowDAOException DAOException
     */
    public FlowDataModel[] getFlowDataList(FlowDataSearchConditionInfo flowDSCInfo)
            throws WorkflowDAOException {

        // Passing a null target list makes the builder take its plain WHERE branch. As a result,
        // neither the administration type nor any target type/code pair is bound.
        return this.getFlowDataListWithAccessRole(flowDSCInfo, null);
    }

    /**
     *
     * フローマスタを検索する(アクセスロール付き)
     *
     *
     *
     * @param flowDSCInfo 検索条件
     * @param targetLst 検索条件(ユーザ・部署・役職)リスト
     * @return フローリスト
     * @exception WorkflowDAOException DAOException
     */
    public FlowDataModel[] getFlowDataListWithAccessRole
        (FlowDataSearchConditionInfo flowDSCInfo, TargetModel[] targetLst)
            throws WorkflowDAOException {

        // The base date string must match the pattern yyyy/MM/dd. A value that fails to parse
        // raises DateTimeFormatterException, which is rethrown below as WorkflowDAOException with
        // the same code as SQL failures.
        DateTimeFormatter df = DateTimeFormatter.withPattern("yyyy/MM/dd");
        StringBuilder sql = new StringBuilder();
        // The builder runs before any connection is taken. An unsupported LIKE search condition
        // therefore throws from here without opening a connection or statement, and the finally
        // block below is never entered.
        sql.append(this.getFlowDataListSql(flowDSCInfo, targetLst));
        // The ORDER BY text from the search condition goes after every WHERE fragment, including
        // the closing bracket fragment of the access-role group, so it is the last clause before
        // paging.
        sql.append(flowDSCInfo.getOrderByString());
        // The complete ordered SQL is handed to the base's convertLimitSql with the condition's
        // offset and count, and only the string it returns is prepared. The placeholders bound
        // below must still line up with the builder's fragment order inside it.
        String query = super.convertLimitSql(sql.toString(), flowDSCInfo.getOffset(), flowDSCInfo.getCount());

        Connection conn = null;
        PreparedStatement stmt = null;
        ResultSet resultSet = null;
        // This running 1-based parameter position is advanced only when the matching fragment was
        // added by getFlowDataListSql. Reordering these blocks, or testing a field differently
        // from the builder, shifts every later parameter onto the wrong placeholder.
        int index = 1;

        try {
            conn = super.getConnection();
            stmt = conn.prepareStatement(query);

            // 検索対象を指定する
            if (targetLst != null && targetLst.length > 0) {
                // When targets are given, this is the first placeholder. It belongs to the
                // access-role fragments, which the builder emits before the locale fragment, and
                // fixes the administration type to the flow constant.
                stmt.setString(index++, AdministrationType.adminTyp_Flow.toString());
            }

            // ロケールIDを指定する
            String localeId = flowDSCInfo.getLocaleId();
            if (localeId != null && !localeId.isEmpty()) {
                // This binds the single placeholder of where.m.flow.list.5. The null-and-empty
                // test repeats the builder's test exactly; an empty locale adds neither the
                // fragment nor the parameter.
                stmt.setString(index++, localeId);
            }

            // 基準日を指定する
            String basedate = flowDSCInfo.getBaseDate();
            if (basedate != null && !basedate.isEmpty()) {
                // The formatter's parsed value is turned into a java.sql.Date through its epoch
                // milliseconds, so the same date object can be bound to both placeholders that
                // follow.
                java.sql.Date sqlDate = new java.sql.Date(df.parse(basedate).getDate().getTime());
                // The same date is bound twice because where.m.flow.list.10 takes two base-date
                // parameters. For example, with only a locale and a base date given, position 1 is
                // the locale and positions 2 and 3 are the date.
                stmt.setDate(index++, sqlDate);
                stmt.setDate(index++, sqlDate);
            }

            // コンテンツIDを指定する
            String contentsId = flowDSCInfo.getContentsId();
            if (contentsId != null && !contentsId.isEmpty()) {
                // This binds the contents id for where.m.flow.list.11, which the builder appends
                // only after the base-date fragment. The binding therefore comes after both date
                // positions.
                stmt.setString(index++, contentsId);
            }

            // ルートIDを指定する
            String routeId = flowDSCInfo.getRouteId();
            if (routeId != null && !routeId.isEmpty()) {
                // This binds the route id for where.m.flow.list.12. It follows the contents id so
                // that the order of the builder's fragments is kept.
                stmt.setString(index++, routeId);
            }

            // あいまい検索を指定する
            String likeSearchCondition = flowDSCInfo.getLikeSearchCondition();
            String likeSearchValue = flowDSCInfo.getLikeSearchValue();
            // Both the condition and the value must be non-empty, matching the builder's test.
            // Unknown conditions were already rejected there, so only the value is bound here,
            // after the base class escapes it for the LIKE fragment.
            if (likeSearchCondition != null && !likeSearchCondition.isEmpty() &&
                    likeSearchValue != null && !likeSearchValue.isEmpty()) {

                stmt.setString(index++, super.getEscapedValue(flowDSCInfo.getLikeSearchValue()));
            }

            // バージョン状態
            String[] versionStatuses = flowDSCInfo.getVersionStatuses();
            // One placeholder is bound per status, matching the ?-list the builder writes inside
            // the version-status IN fragment. Three statuses take three consecutive positions; a
            // null or empty array takes none.
            if (versionStatuses != null && versionStatuses.length > 0) {
                for (String versionStatus : versionStatuses) {
                    stmt.setString(index++, versionStatus);
                }
            }

            // フローグループが指定されている場合のみ
            String[] flowGroupIds = flowDSCInfo.getFlowGroupIds();
            // Flow group ids follow the statuses because the builder emits the flow-group WHERE
            // and IN fragments after the version-status IN list. Each id fills one placeholder.
            if (flowGroupIds != null && flowGroupIds.length > 0) {
                for (String flowGroupId : flowGroupIds) {
                    stmt.setString(index++, flowGroupId);
                }
            }

            // 対象アクセス権
            if (targetLst != null && targetLst.length > 0) {
                // Two placeholders are bound per target, type first and code second, matching each
                // where.m.flow.list.in.2 fragment in the OR group. Two targets therefore take the
                // last four positions.
                for (int i = 0; i < targetLst.length; i++) {
                    // 検索対象(管理種類)
                    stmt.setString(index++, targetLst[i].getTargetType());
                    // 検索対象
                    stmt.setString(index++, targetLst[i].getTargetCode());
                }
            }

            resultSet = stmt.executeQuery();
            // The result set is converted inside the try, before the finally block closes it, so
            // the rows are read while the cursor is still open.
            return super.<FlowDataModel>createResultObject(resultSet, FlowDataModel.class);
        } catch (SQLException e) {
            // SQL failures and date-parse failures share one message code, and the original
            // exception is kept as the cause so the two can still be told apart.
            throw new WorkflowDAOException("IMW.SRV.ERR.1252", e);
        } catch (DateTimeFormatterException e) {
            throw new WorkflowDAOException("IMW.SRV.ERR.1252", e);
        } finally {
            super.closeResultSet(resultSet);
            super.closeStatement(stmt);
            // The connection is closed only in server mode. In any other mode this method closes
            // its result set and statement but leaves the connection open.
            if (UnitModeUtil.getInstance().isServerMode()) {
                super.closeConnection(conn);
            }
        }
    }

    /**
     *
     * フローマスタを取得する
     *
     * @param flowId フローID
     * @return フローリスト
     * @exception WorkflowDAOException DAOException
     */
    public FlowDataModel[] getFlowData(String flowId) throws WorkflowDAOException {

        // A null locale means where.m.flow.2 is not appended, so only the flow id is bound.
        return this.getFlowDataWithLocale(flowId, null);
    }

    /**
     *
     * フローマスタを取得する
     *
     * @param flowId フローID
     * @param localeId ロケールID
     * @return フローリスト
     * @exception WorkflowDAOException DAOException
     */
    public FlowDataModel[] getFlowDataWithLocale(String flowId, String localeId)
            throws WorkflowDAOException {

        StringBuilder sql = new StringBuilder();
        sql.append(super.getSQLString("select.m.flow"));
        sql.append(" ");
        sql.append(super.getSQLString("from.m.flow"));
        sql.append(" ");
        // where.m.flow.1 is always present and takes the flow id as parameter 1. The flow id is
        // therefore bound even when the caller passed null or an empty string.
        sql.append(super.getSQLString("where.m.flow.1"));
        // The locale fragment is added only for a non-empty locale. The binding block below
        // repeats the same test, so the locale lands at position 2 exactly when this fragment
        // exists.
        if (localeId != null && !localeId.isEmpty()) {
            sql.append(" ");
            sql.append(super.getSQLString("where.m.flow.2"));
        }

        Connection conn = null;
        PreparedStatement stmt = null;
        ResultSet resultSet = null;
        int index = 1;

        try {
            conn = super.getConnection();
            stmt = conn.prepareStatement(sql.toString());

            // フローID
            stmt.setString(index++, flowId);

            // ロケールID
            if (localeId != null && !localeId.isEmpty()) {
                // The locale is position 2 and is bound only under the same condition that
                // appended where.m.flow.2.
                stmt.setString(index++, localeId);
            }
            resultSet = stmt.executeQuery();
            // The base class turns the rows into the FlowDataModel array before finally closes the
            // result set.
            return super.<FlowDataModel>createResultObject(resultSet, FlowDataModel.class);
        } catch (SQLException e) {
            // Both by-id flow methods and the list search report failures under IMW.SRV.ERR.1252.
            throw new WorkflowDAOException("IMW.SRV.ERR.1252", e);
        } finally {
            super.closeResultSet(resultSet);
            super.closeStatement(stmt);
            if (UnitModeUtil.getInstance().isServerMode()) {
                super.closeConnection(conn);
            }
        }
    }

    /**
     *
     * フローマスタの件数を取得する
     *
     * @param flowDSCInfo 閲覧権限の検索条件
     * @return フローリスト件数
     * @exception WorkflowDAOException DAOException
     */
    public int getFlowDataListCount(FlowDataSearchConditionInfo flowDSCInfo)
            throws WorkflowDAOException {

        // The null target list keeps the count query on the plain WHERE branch, just like
        // getFlowDataList.
        return this.getFlowDataListCountWithAccessRole(flowDSCInfo, null);
    }

    /**
     *
     * フローマスタの件数を取得する
     *
     *
     *
     * @param flowDSCInfo 閲覧権限の検索条件
     * @param targetLst 検索条件(ユーザ・部署・役職)リスト
     * @return フローリスト件数
     * @exception WorkflowDAOException DAOException
     */
    public int getFlowDataListCountWithAccessRole
        (FlowDataSearchConditionInfo flowDSCInfo, TargetModel[] targetLst)
            throws WorkflowDAOException {

        DateTimeFormatter df = DateTimeFormatter.withPattern("yyyy/MM/dd");
        StringBuilder sql = new StringBuilder();
        // The count prefix fragment goes before the shared list SQL, with no ORDER BY and no
        // paging. The count therefore covers every matching flow rather than a single page.
        sql.append(super.getSQLString("select.m.flow.list.count"));
        // An unsupported LIKE condition makes the builder throw IMW.SRV.ERR.1252, the list-search
        // code, before this method's own IMW.SRV.ERR.1253 handling is reached.
        sql.append(this.getFlowDataListSql(flowDSCInfo, targetLst));
        // The end fragment closes whatever the count prefix opened. Together they add no
        // placeholders, since binding below starts at position 1 with the list parameters.
        sql.append(super.getSQLString("where.m.flow.list.count.end"));

        Connection conn = null;
        PreparedStatement stmt = null;
        ResultSet resultSet = null;
        // The binding sequence below must match getFlowDataListWithAccessRole step for step,
        // because both methods bind against the same getFlowDataListSql output.
        int index = 1;

        try {
            conn = super.getConnection();
            stmt = conn.prepareStatement(sql.toString());

            // 検索対象を指定する
            if (targetLst != null && targetLst.length > 0) {
                // This administration-type parameter is bound only for a non-empty target list,
                // which is the same condition under which the builder adds the access-role
                // fragments.
                stmt.setString(index++, AdministrationType.adminTyp_Flow.toString());
            }

            // ロケールIDを指定する
            String localeId = flowDSCInfo.getLocaleId();
            if (localeId != null && !localeId.isEmpty()) {
                stmt.setString(index++, localeId);
            }

            // 基準日を指定する
            String basedate = flowDSCInfo.getBaseDate();
            if (basedate != null && !basedate.isEmpty()) {
                // A base date that does not match yyyy/MM/dd fails here and surfaces as
                // IMW.SRV.ERR.1253.
                java.sql.Date sqlDate = new java.sql.Date(df.parse(basedate).getDate().getTime());
                // The count query binds the base date twice, as the list query does, because
                // where.m.flow.list.10 has two placeholders.
                stmt.setDate(index++, sqlDate);
                stmt.setDate(index++, sqlDate);
            }

            // コンテンツIDを指定する
            String contentsId = flowDSCInfo.getContentsId();
            if (contentsId != null && !contentsId.isEmpty()) {
                stmt.setString(index++, contentsId);
            }

            // ルートIDを指定する
            String routeId = flowDSCInfo.getRouteId();
            if (routeId != null && !routeId.isEmpty()) {
                stmt.setString(index++, routeId);
            }

            // あいまい検索を指定する
            String likeSearchCondition = flowDSCInfo.getLikeSearchCondition();
            String likeSearchValue = flowDSCInfo.getLikeSearchValue();
            if (likeSearchCondition != null && !likeSearchCondition.isEmpty() &&
                    likeSearchValue != null && !likeSearchValue.isEmpty()) {

                // The value is escaped by the base class before binding, just as in the list
                // query, so the count and list results agree for the same search text.
                stmt.setString(index++, super.getEscapedValue(flowDSCInfo.getLikeSearchValue()));
            }

            // バージョン状態
            String[] versionStatuses = flowDSCInfo.getVersionStatuses();
            if (versionStatuses != null && versionStatuses.length > 0) {
                for (String versionStatus : versionStatuses) {
                    stmt.setString(index++, versionStatus);
                }
            }

            // フローグループが指定されている場合のみ
            String[] flowGroupIds = flowDSCInfo.getFlowGroupIds();
            if (flowGroupIds != null && flowGroupIds.length > 0) {
                for (String flowgroupId : flowGroupIds) {
                    stmt.setString(index++, flowgroupId);
                }
            }

            // 対象アクセス権
            if (targetLst != null && targetLst.length > 0) {
                // Each target adds a type/code pair in array order. This keeps them aligned with
                // the OR-joined in.2 fragments that the builder wrote in the same order.
                for (int i = 0; i < targetLst.length; i++) {
                    // 検索対象(管理種類)
                    stmt.setString(index++, targetLst[i].getTargetType());
                    // 検索対象
                    stmt.setString(index++, targetLst[i].getTargetCode());
                }
            }

            resultSet = stmt.executeQuery();

            int cnt = 0;
            // The count is read from the column labelled cnt in the first row. If the query
            // returns no row, the method returns 0.
            if (resultSet.next()) {
                cnt = resultSet.getInt("cnt");
            }
            return cnt;
        } catch (SQLException e) {
            // Count failures use IMW.SRV.ERR.1253, not the list code, so callers can tell which of
            // the two queries failed.
            throw new WorkflowDAOException("IMW.SRV.ERR.1253", e);
        } catch (DateTimeFormatterException e) {
            throw new WorkflowDAOException("IMW.SRV.ERR.1253", e);
        } finally {
            super.closeResultSet(resultSet);
            super.closeStatement(stmt);
            if (UnitModeUtil.getInstance().isServerMode()) {
                super.closeConnection(conn);
            }
        }
    }

    /**
     *
     * フローマスタの件数を取得する
     *
     * @param flowId フローID
     * @return フローリスト件数
     * @exception WorkflowDAOException DAOException
     */
    public int getFlowDataCount(String flowId) throws WorkflowDAOException {

        // A null locale limits the count to the flow id filter alone.
        return this.getFlowDataCountWithLocale(flowId, null);
    }

    /**
     *
     * フローマスタの件数を取得する
     *
     * @param flowId フローID
     * @param localeId ロケールID
     * @return フローリスト件数
     * @exception WorkflowDAOException DAOException
     */
    public int getFlowDataCountWithLocale(String flowId, String localeId)
            throws WorkflowDAOException {

        StringBuilder sql = new StringBuilder();
        // The count prefix is joined directly to select.m.flow with no space in between. The end
        // fragment follows the last WHERE fragment, so the count wraps the same SELECT that
        // getFlowDataWithLocale runs.
        sql.append(super.getSQLString("select.m.flow.count"));
        sql.append(super.getSQLString("select.m.flow"));
        sql.append(" ");
        sql.append(super.getSQLString("from.m.flow"));
        sql.append(" ");
        sql.append(super.getSQLString("where.m.flow.1"));
        // The locale fragment is appended under the same test used when binding, so position 2
        // exists only for a non-empty locale.
        if (localeId != null && !localeId.isEmpty()) {
            sql.append(" ");
            sql.append(super.getSQLString("where.m.flow.2"));
        }
        // No ORDER BY is appended here; the end fragment directly follows the last WHERE
        // condition.
        sql.append(super.getSQLString("where.m.flow.count.end"));

        Connection conn = null;
        PreparedStatement stmt = null;
        ResultSet resultSet = null;
        int index = 1;

        try {
            conn = super.getConnection();
            stmt = conn.prepareStatement(sql.toString());

            // フローID
            stmt.setString(index++, flowId);

            // ロケールID
            if (localeId != null && !localeId.isEmpty()) {
                // The flow id always takes position 1 because where.m.flow.1 is unconditional, and
                // the locale can only ever be position 2.
                stmt.setString(index++, localeId);
            }
            resultSet = stmt.executeQuery();

            int cnt = 0;
            if (resultSet.next()) {
                // A missing row yields 0, so the result is never negative or undefined.
                cnt = resultSet.getInt("cnt");
            }
            return cnt;
        } catch (SQLException e) {
            throw new WorkflowDAOException("IMW.SRV.ERR.1253", e);
        } finally {
            super.closeResultSet(resultSet);
            super.closeStatement(stmt);
            if (UnitModeUtil.getInstance().isServerMode()) {
                super.closeConnection(conn);
            }
        }
    }

    /**
     *
     * フロー詳細マスタを検索する
     *
     *
     *
     * @param flowDSCInfo 検索条件
     * @return フロー詳細リスト
     * @exception WorkflowDAOException DAOException
     */
    public FlowDetailDataModel[] getFlowDetailDataList(FlowDataSearchConditionInfo flowDSCInfo)
            throws WorkflowDAOException {

        // Null flow id and null targets mean the detail builder neither narrows to one flow nor
        // adds the access-role fragments. The two Enable flags are still bound.
        return this.getFlowDetailDataListWithAccessRole(null, flowDSCInfo, null);
    }

    /**
     *
     * フロー詳細マスタを検索する
     *
     *
     *
     * @param flowId フローID
     * @param flowDSCInfo 検索条件
     * @return フロー詳細リスト
     * @exception WorkflowDAOException DAOException
     */
    public FlowDetailDataModel[] getFlowDetailDataList(String flowId,
            FlowDataSearchConditionInfo flowDSCInfo) throws WorkflowDAOException {

        // Passing the flow id adds where.m.flow.detail.list.5, and its parameter is bound right
        // after the optional administration type.
        return this.getFlowDetailDataListWithAccessRole(flowId, flowDSCInfo, null);
    }

    /**
     *
     * フロー詳細マスタを検索する(アクセスロール付き)
     *
     *
     *
     * @param flowId フローID
     * @param flowDSCInfo 検索条件
     * @param targetLst 検索条件(ユーザ・部署・役職)リスト
     * @return フロー詳細リスト
     * @exception WorkflowDAOException DAOException
     */
    public FlowDetailDataModel[] getFlowDetailDataListWithAccessRole
        (String flowId, FlowDataSearchConditionInfo flowDSCInfo, TargetModel[] targetLst)
            throws WorkflowDAOException {

        // The base date must use the pattern yyyy/MM/dd; a parse failure is rethrown as
        // IMW.SRV.ERR.1254.
        DateTimeFormatter df = DateTimeFormatter.withPattern("yyyy/MM/dd");
        StringBuilder sql = new StringBuilder();
        // Only flowSrcCond_ID and flowSrcCond_Nt are accepted as LIKE conditions by the detail
        // builder. Any other non-empty condition throws IMW.SRV.ERR.1254 here, before a connection
        // is opened.
        sql.append(this.getFlowDetailDataListSql(flowId, flowDSCInfo, targetLst));
        sql.append(flowDSCInfo.getOrderByString());
        // Paging is applied to the ordered detail SQL through the base's convertLimitSql, using
        // the offset and count from the search condition.
        String query = super.convertLimitSql(sql.toString(), flowDSCInfo.getOffset(), flowDSCInfo.getCount());

        Connection conn = null;
        PreparedStatement stmt = null;
        ResultSet resultSet = null;
        int index = 1;

        try {
            conn = super.getConnection();
            stmt = conn.prepareStatement(query);

            // 未定義は許可しない
            String enable = FlagStatus.Enable.toString();
            // The two Enable flags always take positions 1 and 2. The detail builder must
            // therefore emit exactly two placeholders in fragments that are unconditionally placed
            // before the access-role branch.
            stmt.setString(index++, enable);
            stmt.setString(index++, enable);

            // 検索対象を指定する
            if (targetLst != null && targetLst.length > 0) {
                // This is bound only when targets exist. It fills the single administration-type
                // placeholder spread across the access-role FROM and WHERE fragments, after the
                // two flags.
                stmt.setString(index++, AdministrationType.adminTyp_Flow.toString());
            }

            // FlowId
            if (flowId != null && !flowId.isEmpty()) {
                // The flow id fills where.m.flow.detail.list.5. With no targets it is position 3,
                // because the two Enable flags come first.
                stmt.setString(index++, flowId);
            }

            // ロケールIDを指定する
            String localeId = flowDSCInfo.getLocaleId();
            if (localeId != null && !localeId.isEmpty()) {
                // The locale follows the flow id because where.m.flow.detail.list.6 is appended
                // after where.m.flow.detail.list.5.
                stmt.setString(index++, localeId);
            }

            // 基準日を指定する
            String basedate = flowDSCInfo.getBaseDate();
            if (basedate != null && !basedate.isEmpty()) {
                // A base date is parsed once and reused for both placeholders of
                // where.m.flow.detail.list.7.
                java.sql.Date sqlDate = new java.sql.Date(df.parse(basedate).getDate().getTime());
                // This binds the same date twice. For example, with no targets, no flow id and no
                // locale, the dates take positions 3 and 4 after the two flags.
                stmt.setDate(index++, sqlDate);
                stmt.setDate(index++, sqlDate);
            }

            // コンテンツIDを指定する
            String contentsId = flowDSCInfo.getContentsId();
            if (contentsId != null && !contentsId.isEmpty()) {
                // The contents id matches where.m.flow.detail.list.8. Unlike the flow list, no
                // extra join fragment is added for it.
                stmt.setString(index++, contentsId);
            }

            // ルートIDを指定する
            String routeId = flowDSCInfo.getRouteId();
            if (routeId != null && !routeId.isEmpty()) {
                // The route id matches where.m.flow.detail.list.9 and follows the contents id, in
                // the builder's order.
                stmt.setString(index++, routeId);
            }

            // あいまい検索を指定する
            String likeSearchCondition = flowDSCInfo.getLikeSearchCondition();
            String likeSearchValue = flowDSCInfo.getLikeSearchValue();
            if (likeSearchCondition != null && !likeSearchCondition.isEmpty() &&
                    likeSearchValue != null && !likeSearchValue.isEmpty()) {

                // This binds the escaped search value for whichever of the two accepted column
                // fragments the builder chose.
                stmt.setString(index++, super.getEscapedValue(flowDSCInfo.getLikeSearchValue()));
            }

            // バージョン状態
            String[] versionStatuses = flowDSCInfo.getVersionStatuses();
            if (versionStatuses != null && versionStatuses.length > 0) {
                for (String versionStatus : versionStatuses) {
                    // One placeholder is bound per version status, filling the ?-list inside
                    // where.m.flow.detail.list.in.1.
                    stmt.setString(index++, versionStatus);
                }
            }

            // フローグループが指定されている場合のみ
            String[] flowGroupIds = flowDSCInfo.getFlowGroupIds();
            if (flowGroupIds != null && flowGroupIds.length > 0) {
                for (String flowGroupId : flowGroupIds) {
                    // Flow group ids fill the ?-list after where.m.flow.detail.list.13. An empty
                    // array binds nothing, and the builder adds no group fragments.
                    stmt.setString(index++, flowGroupId);
                }
            }

            // 対象アクセス権
            if (targetLst != null && targetLst.length > 0) {
                // Type then code is bound per target, two positions for each
                // where.m.flow.detail.list.in.2 fragment in the OR group.
                for (int i = 0; i < targetLst.length; i++) {
                    // 検索対象(管理種類)
                    stmt.setString(index++, targetLst[i].getTargetType());
                    // 検索対象
                    stmt.setString(index++, targetLst[i].getTargetCode());
                }
            }

            resultSet = stmt.executeQuery();
            return super.<FlowDetailDataModel>createResultObject(resultSet, FlowDetailDataModel.class);
        } catch (SQLException e) {
            // Detail list failures, including date parse errors, are reported under
            // IMW.SRV.ERR.1254.
            throw new WorkflowDAOException("IMW.SRV.ERR.1254", e);
        } catch (DateTimeFormatterException e) {
            throw new WorkflowDAOException("IMW.SRV.ERR.1254", e);
        } finally {
            super.closeResultSet(resultSet);
            super.closeStatement(stmt);
            if (UnitModeUtil.getInstance().isServerMode()) {
                super.closeConnection(conn);
            }
        }
    }

    /**
     *
     * フロー詳細マスタを取得する
     *
     *
     *
     * @param flowId フローID
     * @return フロー詳細リスト
     * @exception WorkflowDAOException DAOException
     */
    public FlowDetailDataModel[] getFlowDetailData(String flowId)
            throws WorkflowDAOException {
        // With only a flow id, the version, locale and status fragments are all skipped.
        return this.getFlowDetailDataWithLocale(flowId, null, null, null);
    }

    /**
     *
     * フロー詳細マスタを取得する
     *
     * @param flowId フローID
     * @param flowVersionId フローバージョンID
     * @return フロー詳細リスト
     * @exception WorkflowDAOException DAOException
     */
    public FlowDetailDataModel[] getFlowDetailData(String flowId, String flowVersionId)
            throws WorkflowDAOException {
        // Adds the flow version filter only; the locale and version statuses stay null.
        return this.getFlowDetailDataWithLocale(flowId, flowVersionId, null, null);
    }

    /**
     *
     * フロー詳細マスタを取得する
     *
     * @param flowId フローID
     * @param localeId ロケール
     * @return フロー詳細リスト
     * @exception WorkflowDAOException DAOException
     */
    public FlowDetailDataModel[] getFlowDetailDataListWithLocale(
            String flowId, String localeId) throws WorkflowDAOException {
        // Skips the flow version id but narrows by locale.
        return this.getFlowDetailDataWithLocale(flowId, null, localeId, null);
    }

    /**
     *
     * フロー詳細マスタを取得する
     *
     * @param flowId フローID
     * @param localeId ロケール
     * @param versionStatuses バージョン状態
     * @return フロー詳細リスト
     * @exception WorkflowDAOException DAOException
     */
    public FlowDetailDataModel[] getFlowDetailDataListWithLocale(
            String flowId, String localeId, String[] versionStatuses)
            throws WorkflowDAOException {
        // Adds a version-status IN list to the locale lookup; a null or empty array leaves it out.
        return this.getFlowDetailDataWithLocale(flowId, null, localeId, versionStatuses);
    }

    /**
     *
     * フロー詳細マスタを取得する
     *
     * @param flowId フローID
     * @param flowVersionId フローバージョンID
     * @param localeId ロケールID
     * @return フロー詳細リスト
     * @exception WorkflowDAOException DAOException
     */
    public FlowDetailDataModel[] getFlowDetailDataWithLocale(
            String flowId, String flowVersionId, String localeId)
            throws WorkflowDAOException {
        // The three-argument form passes null statuses, so no IN list is built.
        return this.getFlowDetailDataWithLocale(flowId, flowVersionId, localeId, null);
    }

    /**
     *
     * フロー詳細マスタを取得する
     *
     * @param flowId フローID
     * @param flowVersionId フローバージョンID
     * @param localeId ロケールID
     * @param versionStatuses バージョン状態
     * @return フロー詳細リスト
     * @exception WorkflowDAOException DAOException
     */
    public FlowDetailDataModel[] getFlowDetailDataWithLocale(
            String flowId, String flowVersionId, String localeId, String[] versionStatuses)
            throws WorkflowDAOException {
        StringBuilder sql = new StringBuilder();
        // where.m.flow.detail.1 is always present but takes no parameter, because the first
        // binding below is the optional flow id. With every argument null, this is the only filter
        // and details of every flow are returned.
        sql.append(super.getSQLString("select.m.flow.detail"));
        sql.append(" ");
        sql.append(super.getSQLString("from.m.flow.detail"));
        sql.append(" ");
        sql.append(super.getSQLString("where.m.flow.detail.1"));

        // where.m.flow.detail.2 is added only for a non-empty flow id and takes it as the next
        // position.
        if (flowId != null && !flowId.isEmpty()) {
            sql.append(" ");
            sql.append(super.getSQLString("where.m.flow.detail.2"));
        }

        // The version fragment follows the flow id fragment, and binding below keeps the same
        // order.
        if (flowVersionId != null && !flowVersionId.isEmpty()) {
            sql.append(" ");
            sql.append(super.getSQLString("where.m.flow.detail.3"));
        }

        // The locale fragment is added after the version fragment, under the same null-and-empty
        // test used when binding.
        if (localeId != null && !localeId.isEmpty()) {
            sql.append(" ");
            sql.append(super.getSQLString("where.m.flow.detail.4"));
        }

        // The IN list is written as one placeholder plus one more per extra status. For example,
        // three statuses produce ?,?,? between the in.1 and in.end fragments.
        if (versionStatuses != null && versionStatuses.length > 0) {
            sql.append(" ");
            sql.append(super.getSQLString("where.m.flow.detail.in.1"));
            sql.append("?");
            // The loop starts at 1 because the first placeholder is already written; a one-element
            // array writes a single ? with no comma.
            for (int i = 1; i < versionStatuses.length; i++) {
                sql.append(",");
                sql.append("?");
            }
            sql.append(super.getSQLString("where.m.flow.detail.in.end"));
        }

        sql.append(" ");
        // The ORDER BY fragment is appended last, after the IN list has been closed by its end
        // fragment.
        sql.append(super.getSQLString("order.m.flow.detail"));

        Connection conn = null;
        PreparedStatement stmt = null;
        ResultSet resultSet = null;
        int index = 1;

        try {
            conn = super.getConnection();
            stmt = conn.prepareStatement(sql.toString());

            // フローID
            if (flowId != null && !flowId.isEmpty()) {
                // Positions are taken in this order: flow id, version id, locale, then each
                // status. For example, a flow id with two statuses binds positions 1, 2 and 3.
                stmt.setString(index++, flowId);
            }

            // フローバージョンID
            if (flowVersionId != null && !flowVersionId.isEmpty()) {
                stmt.setString(index++, flowVersionId);
            }

            // ロケールID
            if (localeId != null && !localeId.isEmpty()) {
                stmt.setString(index++, localeId);
            }

            // バージョン状態
            if (versionStatuses != null && versionStatuses.length > 0) {
                for (String versionStatus : versionStatuses) {
                    stmt.setString(index++, versionStatus);
                }
            }

            resultSet = stmt.executeQuery();
            // The detail rows are mapped by the base class before finally releases the result set.
            return super.<FlowDetailDataModel>createResultObject(resultSet, FlowDetailDataModel.class);
        } catch (SQLException e) {
            // This shares IMW.SRV.ERR.1254 with the search-condition detail list.
            throw new WorkflowDAOException("IMW.SRV.ERR.1254", e);
        } finally {
            super.closeResultSet(resultSet);
            super.closeStatement(stmt);
            if (UnitModeUtil.getInstance().isServerMode()) {
                super.closeConnection(conn);
            }
        }
    }

    /**
     *
     * フロー詳細マスタの件数を取得する
     *
     *
     *
     * @param flowDSCInfo 閲覧権限の検索条件
     * @return フロー詳細リスト件数
     * @exception WorkflowDAOException DAOException
     */
    public int getFlowDetailDataListCount(FlowDataSearchConditionInfo flowDSCInfo)
            throws WorkflowDAOException {
        // With a null flow id and no targets, this counts details across all flows that pass the
        // search condition.
        return this.getFlowDetailDataListCountWithAccessRole(null, flowDSCInfo, null);
    }

    /**
     *
     * フロー詳細マスタの件数を取得する
     *
     *
     *
     * @param flowId フローID
     * @param flowDSCInfo 閲覧権限の検索条件
     * @return フロー詳細リスト件数
     * @exception WorkflowDAOException DAOException
     */
    public int getFlowDetailDataListCount(String flowId,
            FlowDataSearchConditionInfo flowDSCInfo) throws WorkflowDAOException {
        // Adds the flow id filter to the count through where.m.flow.detail.list.5.
        return this.getFlowDetailDataListCountWithAccessRole(flowId, flowDSCInfo, null);
    }

    /**
     *
     * フロー詳細マスタの件数を取得する
     *
     *
     *
     * @param flowId フローID
     * @param flowDSCInfo 閲覧権限の検索条件
     * @param targetLst 検索条件(ユーザ・部署・役職)リスト
     * @return フロー詳細リスト件数
     * @exception WorkflowDAOException DAOException
     */
    public int getFlowDetailDataListCountWithAccessRole
        (String flowId, FlowDataSearchConditionInfo flowDSCInfo, TargetModel[] targetLst)
            throws WorkflowDAOException {

        DateTimeFormatter df = DateTimeFormatter.withPattern("yyyy/MM/dd");
        StringBuilder sql = new StringBuilder();
        // The detail count prefix comes before the shared builder output, and no ORDER BY or
        // paging is applied, so the whole filtered set is counted.
        sql.append(super.getSQLString("select.m.flow.detail.list.count"));
        // An unsupported LIKE condition throws from the builder with the list code
        // IMW.SRV.ERR.1254, not this method's IMW.SRV.ERR.1255.
        sql.append(this.getFlowDetailDataListSql(flowId, flowDSCInfo, targetLst));
        sql.append(super.getSQLString("where.m.flow.detail.list.count.end"));

        Connection conn = null;
        PreparedStatement stmt = null;
        ResultSet resultSet = null;
        int index = 1;

        try {
            conn = super.getConnection();
            stmt = conn.prepareStatement(sql.toString());

            // 未定義は許可しない
            String enable = FlagStatus.Enable.toString();
            // The count binds the same two Enable flags first, since it uses the same
            // getFlowDetailDataListSql output as the list search.
            stmt.setString(index++, enable);
            stmt.setString(index++, enable);

            // 検索対象を指定する
            if (targetLst != null && targetLst.length > 0) {
                stmt.setString(index++, AdministrationType.adminTyp_Flow.toString());
            }

            // FlowId
            if (flowId != null && !flowId.isEmpty()) {
                // The flow id position depends on whether targets exist: it is position 3 without
                // targets and position 4 with them.
                stmt.setString(index++, flowId);
            }

            // ロケールIDを指定する
            String localeId = flowDSCInfo.getLocaleId();
            if (localeId != null && !localeId.isEmpty()) {
                stmt.setString(index++, localeId);
            }

            // 基準日を指定する
            String basedate = flowDSCInfo.getBaseDate();
            if (basedate != null && !basedate.isEmpty()) {
                // The base date pattern and parsing match the list search; an invalid string
                // surfaces as IMW.SRV.ERR.1255.
                java.sql.Date sqlDate = new java.sql.Date(df.parse(basedate).getDate().getTime());
                stmt.setDate(index++, sqlDate);
                stmt.setDate(index++, sqlDate);
            }

            // コンテンツIDを指定する
            String contentsId = flowDSCInfo.getContentsId();
            if (contentsId != null && !contentsId.isEmpty()) {
                stmt.setString(index++, contentsId);
            }

            // ルートIDを指定する
            String routeId = flowDSCInfo.getRouteId();
            if (routeId != null && !routeId.isEmpty()) {
                stmt.setString(index++, routeId);
            }

            // あいまい検索を指定する
            String likeSearchCondition = flowDSCInfo.getLikeSearchCondition();
            String likeSearchValue = flowDSCInfo.getLikeSearchValue();
            if (likeSearchCondition != null && !likeSearchCondition.isEmpty() &&
                    likeSearchValue != null && !likeSearchValue.isEmpty()) {

                // The escaped value is bound to the single LIKE placeholder of the chosen column
                // fragment.
                stmt.setString(index++, super.getEscapedValue(flowDSCInfo.getLikeSearchValue()));
            }

            // バージョン状態
            String[] versionStatuses = flowDSCInfo.getVersionStatuses();
            if (versionStatuses != null && versionStatuses.length > 0) {
                for (String versionStatus : versionStatuses) {
                    stmt.setString(index++, versionStatus);
                }
            }

            // フローグループが指定されている場合のみ
            String[] flowGroupIds = flowDSCInfo.getFlowGroupIds();
            if (flowGroupIds != null && flowGroupIds.length > 0) {
                for (String flowgroupId : flowGroupIds) {
                    stmt.setString(index++, flowgroupId);
                }
            }

            // 対象アクセス権
            if (targetLst != null && targetLst.length > 0) {
                // Each target contributes its type and code in array order, matching the OR-joined
                // fragments.
                for (int i = 0; i < targetLst.length; i++) {
                    // 検索対象(管理種類)
                    stmt.setString(index++, targetLst[i].getTargetType());
                    // 検索対象
                    stmt.setString(index++, targetLst[i].getTargetCode());
                }
            }

            resultSet = stmt.executeQuery();

            int cnt = 0;
            if (resultSet.next()) {
                // The count comes from the cnt column of the first row, or 0 if no row comes back.
                cnt = resultSet.getInt("cnt");
            }
            return cnt;
        } catch (SQLException e) {
            throw new WorkflowDAOException("IMW.SRV.ERR.1255", e);
        } catch (DateTimeFormatterException e) {
            throw new WorkflowDAOException("IMW.SRV.ERR.1255", e);
        } finally {
            super.closeResultSet(resultSet);
            super.closeStatement(stmt);
            if (UnitModeUtil.getInstance().isServerMode()) {
                super.closeConnection(conn);
            }
        }
    }

    /**
     *
     * フロー詳細マスタの件数を取得する
     *
     *
     *
     * @param flowId フローID
     * @return フロー詳細リスト件数
     * @exception WorkflowDAOException DAOException
     */
    public int getFlowDetailDataCount(String flowId) throws WorkflowDAOException {
        // Counts all details of one flow: only the flow id fragment is added.
        return this.getFlowDetailDataCountWithLocale(flowId, null, null, null);
    }

    /**
     *
     * フロー詳細マスタの件数を取得する
     *
     * @param flowId フローID
     * @param flowVersionId フローバージョンID
     * @return フロー詳細リスト件数
     * @exception WorkflowDAOException DAOException
     */
    public int getFlowDetailDataCount(String flowId, String flowVersionId) throws WorkflowDAOException {
        // Counts details for one flow version; the locale and statuses are not filtered.
        return this.getFlowDetailDataCountWithLocale(flowId, flowVersionId, null, null);
    }

    /**
     *
     * フロー詳細マスタの件数を取得する
     *
     * @param flowId フローID
     * @param localeId ロケール
     * @return フロー詳細リスト件数
     * @exception WorkflowDAOException DAOException
     */
    public int getFlowDetailDataCountWithLocale(
            String flowId, String localeId) throws WorkflowDAOException {
        // Counts by flow and locale, leaving the version id out.
        return this.getFlowDetailDataCountWithLocale(flowId, null, localeId, null);
    }

    /**
     *
     * フロー詳細マスタの件数を取得する
     *
     * @param flowId フローID
     * @param flowVersionId フローバージョンID
     * @param localeId ロケールID
     * @return フロー詳細リスト件数
     * @exception WorkflowDAOException DAOException
     */
    public int getFlowDetailDataCountWithLocale
        (String flowId, String flowVersionId, String localeId)
            throws WorkflowDAOException {

        // Passes a null status array, so the count has no version-status IN list.
        return this.getFlowDetailDataCountWithLocale
            (flowId, flowVersionId, localeId, null);
    }

    /**
     *
     * フロー詳細マスタの件数を取得する
     *
     * @param flowId フローID
     * @param flowVersionId フローバージョンID
     * @param localeId ロケールID
     * @param versionStatuses バージョン状態
     * @return フロー詳細リスト件数
     * @exception WorkflowDAOException DAOException
     */
    public int getFlowDetailDataCountWithLocale
        (String flowId, String flowVersionId, String localeId, String[] versionStatuses)
            throws WorkflowDAOException {

        StringBuilder sql = new StringBuilder();
        // The count prefix is joined directly to the detail SELECT, and the count end fragment
        // follows the last condition. The wrapped query therefore matches
        // getFlowDetailDataWithLocale without its ORDER BY.
        sql.append(super.getSQLString("select.m.flow.detail.count"));
        sql.append(super.getSQLString("select.m.flow.detail"));
        sql.append(" ");
        sql.append(super.getSQLString("from.m.flow.detail"));
        sql.append(" ");
        // This fixed WHERE fragment takes no parameter, so all filters bound below are optional.
        sql.append(super.getSQLString("where.m.flow.detail.1"));

        if (flowId != null && !flowId.isEmpty()) {
            sql.append(" ");
            sql.append(super.getSQLString("where.m.flow.detail.2"));
        }

        if (flowVersionId != null && !flowVersionId.isEmpty()) {
            sql.append(" ");
            sql.append(super.getSQLString("where.m.flow.detail.3"));
        }

        if (localeId != null && !localeId.isEmpty()) {
            sql.append(" ");
            sql.append(super.getSQLString("where.m.flow.detail.4"));
        }

        // The ?-list is sized to the status array. Two statuses, for example, give ?,? inside the
        // IN fragments.
        if (versionStatuses != null && versionStatuses.length > 0) {
            sql.append(" ");
            sql.append(super.getSQLString("where.m.flow.detail.in.1"));
            sql.append("?");
            for (int i = 1; i < versionStatuses.length; i++) {
                sql.append(",");
                sql.append("?");
            }
            sql.append(super.getSQLString("where.m.flow.detail.in.end"));
        }

        // No ORDER BY is used here, because only the count is read.
        sql.append(super.getSQLString("where.m.flow.detail.count.end"));

        Connection conn = null;
        PreparedStatement stmt = null;
        ResultSet resultSet = null;
        int index = 1;

        try {
            conn = super.getConnection();
            stmt = conn.prepareStatement(sql.toString());

            // フローID
            if (flowId != null && !flowId.isEmpty()) {
                // The binding order mirrors the fragment order: flow id, version id, locale, then
                // statuses.
                stmt.setString(index++, flowId);
            }

            // フローバージョンID
            if (flowVersionId != null && !flowVersionId.isEmpty()) {
                stmt.setString(index++, flowVersionId);
            }

            // ロケールID
            if (localeId != null && !localeId.isEmpty()) {
                stmt.setString(index++, localeId);
            }

            // バージョン状態
            if (versionStatuses != null && versionStatuses.length > 0) {
                for (String versionStatus : versionStatuses) {
                    stmt.setString(index++, versionStatus);
                }
            }

            resultSet = stmt.executeQuery();

            int cnt = 0;
            if (resultSet.next()) {
                // The cnt column of the first row is returned; an empty result gives 0.
                cnt = resultSet.getInt("cnt");
            }
            return cnt;
        } catch (SQLException e) {
            // Detail count failures use IMW.SRV.ERR.1255.
            throw new WorkflowDAOException("IMW.SRV.ERR.1255", e);
        } finally {
            super.closeResultSet(resultSet);
            super.closeStatement(stmt);
            if (UnitModeUtil.getInstance().isServerMode()) {
                super.closeConnection(conn);
            }
        }
    }

    /**
     *
     * コンテンツIDに紐付くフロー詳細マスタを取得する。
     *
     *
     *
     * @param contentsId コンテンツID
     * @return フロー詳細リスト
     * @exception WorkflowDAOException DAOException
     */
    public FlowDetailDataModel[] getFlowDetailDataWithContents(String contentsId)
            throws WorkflowDAOException {
        StringBuilder sql = new StringBuilder();
        // The listing shares the base detail SELECT and fixed WHERE, then narrows by contents id
        // through where.m.flow.detail.5, with no ORDER BY fragment.
        sql.append(super.getSQLString("select.m.flow.detail"));
        sql.append(" ");
        sql.append(super.getSQLString("from.m.flow.detail"));
        sql.append(" ");
        sql.append(super.getSQLString("where.m.flow.detail.1"));
        sql.append(" ");
        // where.m.flow.detail.5 holds the only placeholder, so the contents id is bound directly
        // at position 1 rather than through the running index.
        sql.append(super.getSQLString("where.m.flow.detail.5"));

        Connection conn = null;
        PreparedStatement stmt = null;
        ResultSet resultSet = null;
        int index = 1;

        try {
            conn = super.getConnection();
            stmt = conn.prepareStatement(sql.toString());

            // コンテンツID
             stmt.setString(1, contentsId);

            // The contents id is always bound, even if null or empty, because the contents
            // fragment is appended unconditionally.
            resultSet = stmt.executeQuery();
            return super.<FlowDetailDataModel>createResultObject(resultSet, FlowDetailDataModel.class);
        } catch (SQLException e) {
            // Failures of this listing are reported under IMW.SRV.ERR.1255.
            throw new WorkflowDAOException("IMW.SRV.ERR.1255", e);
        } finally {
            super.closeResultSet(resultSet);
            super.closeStatement(stmt);
            if (UnitModeUtil.getInstance().isServerMode()) {
                super.closeConnection(conn);
            }
        }
    }

    /**
     *
     * コンテンツIDに紐付くフロー詳細マスタの件数を取得する。
     *
     *
     *
     * @param contentsId コンテンツID
     * @return フロー詳細リスト件数
     * @exception WorkflowDAOException DAOException
     */
    public int getFlowDetailDataCountWithContents(String contentsId)
            throws WorkflowDAOException {
        StringBuilder sql = new StringBuilder();
        // The count uses the same contents-filtered detail query, wrapped by the detail count
        // prefix and end fragments.
        sql.append(super.getSQLString("select.m.flow.detail.count"));
        sql.append(super.getSQLString("select.m.flow.detail"));
        sql.append(" ");
        sql.append(super.getSQLString("from.m.flow.detail"));
        sql.append(" ");
        sql.append(super.getSQLString("where.m.flow.detail.1"));
        sql.append(" ");
        sql.append(super.getSQLString("where.m.flow.detail.5"));
        // The end fragment directly follows where.m.flow.detail.5, so the contents id is still the
        // only parameter.
        sql.append(super.getSQLString("where.m.flow.detail.count.end"));

        Connection conn = null;
        PreparedStatement stmt = null;
        ResultSet resultSet = null;
        int index = 1;

        try {
            conn = super.getConnection();
            stmt = conn.prepareStatement(sql.toString());

            // コンテンツID
             stmt.setString(1, contentsId);

            resultSet = stmt.executeQuery();

            int cnt = 0;
            // The count is taken from cnt in the first row, defaulting to 0.
            if (resultSet.next()) {
                cnt = resultSet.getInt("cnt");
            }
            return cnt;
        } catch (SQLException e) {
            throw new WorkflowDAOException("IMW.SRV.ERR.1255", e);
        } finally {
            super.closeResultSet(resultSet);
            super.closeStatement(stmt);
            if (UnitModeUtil.getInstance().isServerMode()) {
                super.closeConnection(conn);
            }
        }
    }

    /**
     *
     * ルートIDに紐付くフロー詳細マスタを取得する。
     *
     *
     *
     * @param routeId ルートID
     * @return フロー詳細リスト
     * @exception WorkflowDAOException DAOException
     */
    public FlowDetailDataModel[] getFlowDetailDataWithRoute(String routeId)
            throws WorkflowDAOException {
        StringBuilder sql = new StringBuilder();
        // Narrows details by route id through where.m.flow.detail.6, with the same fixed SELECT,
        // FROM and first WHERE as the contents lookup.
        sql.append(super.getSQLString("select.m.flow.detail"));
        sql.append(" ");
        sql.append(super.getSQLString("from.m.flow.detail"));
        sql.append(" ");
        sql.append(super.getSQLString("where.m.flow.detail.1"));
        sql.append(" ");
        // where.m.flow.detail.6 carries the single placeholder, and the route id is bound at
        // position 1.
        sql.append(super.getSQLString("where.m.flow.detail.6"));

        Connection conn = null;
        PreparedStatement stmt = null;
        ResultSet resultSet = null;
        int index = 1;

        try {
            conn = super.getConnection();
            stmt = conn.prepareStatement(sql.toString());

            // ルートID
             stmt.setString(1, routeId);

            // The route id is bound unconditionally, since the route fragment is always appended.
            resultSet = stmt.executeQuery();
            return super.<FlowDetailDataModel>createResultObject(resultSet, FlowDetailDataModel.class);
        } catch (SQLException e) {
            throw new WorkflowDAOException("IMW.SRV.ERR.1255", e);
        } finally {
            super.closeResultSet(resultSet);
            super.closeStatement(stmt);
            if (UnitModeUtil.getInstance().isServerMode()) {
                super.closeConnection(conn);
            }
        }
    }

    /**
     *
     * ルートIDに紐付くフロー詳細マスタの件数を取得する。
     *
     *
     *
     * @param routeId ルートID
     * @return フロー詳細リスト件数
     * @exception WorkflowDAOException DAOException
     */
    public int getFlowDetailDataCountWithRoute(String routeId)
            throws WorkflowDAOException {
        StringBuilder sql = new StringBuilder();
        sql.append(super.getSQLString("select.m.flow.detail.count"));
        // The count prefix wraps the route-filtered detail query; its only parameter is still the
        // route id.
        sql.append(super.getSQLString("select.m.flow.detail"));
        sql.append(" ");
        sql.append(super.getSQLString("from.m.flow.detail"));
        sql.append(" ");
        sql.append(super.getSQLString("where.m.flow.detail.1"));
        sql.append(" ");
        sql.append(super.getSQLString("where.m.flow.detail.6"));
        sql.append(super.getSQLString("where.m.flow.detail.count.end"));

        Connection conn = null;
        PreparedStatement stmt = null;
        ResultSet resultSet = null;
        int index = 1;

        try {
            conn = super.getConnection();
            stmt = conn.prepareStatement(sql.toString());

            // ルートID
             stmt.setString(1, routeId);

            resultSet = stmt.executeQuery();

            int cnt = 0;
            // Returns the cnt value of the first row, or 0 when no row is returned.
            if (resultSet.next()) {
                cnt = resultSet.getInt("cnt");
            }
            return cnt;
        } catch (SQLException e) {
            throw new WorkflowDAOException("IMW.SRV.ERR.1255", e);
        } finally {
            super.closeResultSet(resultSet);
            super.closeStatement(stmt);
            if (UnitModeUtil.getInstance().isServerMode()) {
                super.closeConnection(conn);
            }
        }
    }

    /**
     *
     * ルートテンプレートIDに紐づくフロー詳細マスタを取得する。
     *
     *
     *
     * @param routeTemplateId ルートテンプレートID
     * @return フロー詳細リスト
     * @exception WorkflowDAOException DAOException
     */
    public FlowDetailDataModel[] getFlowDetailDataWithRouteTemplate(String routeTemplateId)
            throws WorkflowDAOException {
        StringBuilder sql = new StringBuilder();
        // This lookup uses the list SELECT and FROM fragments plus the template fragments. It has
        // exactly three placeholders, bound below in order: attribute type, attribute key and
        // attribute content.
        sql.append(super.getSQLString("select.m.flow.detail.list.1"));
        sql.append(" ");
        sql.append(super.getSQLString("select.m.flow.detail.template.1"));
        sql.append(" ");
        sql.append(super.getSQLString("from.m.flow.detail.list.1"));
        sql.append(" ");
        sql.append(super.getSQLString("from.m.flow.detail.template.1"));
        sql.append(" ");
        sql.append(super.getSQLString("where.m.flow.detail.list.1"));
        sql.append(" ");
        sql.append(super.getSQLString("where.m.flow.detail.template.1"));
        sql.append(" ");
        sql.append(super.getSQLString("where.m.flow.detail.template.2"));
        sql.append(" ");
        sql.append(super.getSQLString("where.m.flow.detail.template.3"));
        sql.append(" ");
        sql.append(super.getSQLString("where.m.flow.detail.template.4"));
        sql.append(" ");
        // No ORDER BY fragment is added, so row order is left to the database.
        sql.append(super.getSQLString("where.m.flow.detail.template.5"));

        Connection conn = null;
        PreparedStatement stmt = null;
        ResultSet resultSet = null;
        int index = 1;

        try {
            conn = super.getConnection();
            // The three bindings are fixed in order: the replace-route attribute type, the
            // no-setting attribute key, then the template id as the attribute content.
            stmt = conn.prepareStatement(sql.toString());

            // 属性種類
            stmt.setString(index++, AttributeType.attrTyp_replaceRoute.toString());

            // 属性キー
            stmt.setString(index++, AttributeKey.attrKey_NoSetting.toString());

            // 属性内容
            stmt.setString(index++, routeTemplateId);

            // The template id is the only caller-supplied value; the type and key are constants.
            resultSet = stmt.executeQuery();
            return super.<FlowDetailDataModel>createResultObject(resultSet, FlowDetailDataModel.class);
        } catch (SQLException e) {
            // Failures here use IMW.SRV.ERR.1254, the same code as the flow detail list.
            throw new WorkflowDAOException("IMW.SRV.ERR.1254", e);
        } finally {
            super.closeResultSet(resultSet);
            super.closeStatement(stmt);
            if (UnitModeUtil.getInstance().isServerMode()) {
                super.closeConnection(conn);
            }
        }
    }

    /**
     *
     * ルートテンプレートIDに紐づくフロー詳細マスタの件数を取得する。
     *
     *
     *
     * @param routeTemplateId ルートテンプレートID
     * @return フロー詳細リスト件数
     * @exception WorkflowDAOException DAOException
     */
    public int getFlowDetailDataCountWithRouteTemplate(String routeTemplateId)
            throws WorkflowDAOException {
        StringBuilder sql = new StringBuilder();
        sql.append(super.getSQLString("select.m.flow.detail.count"));
        // The count prefix is joined directly to select.m.flow.detail.list.1, and the template
        // fragments follow unchanged. The count therefore matches exactly the rows
        // getFlowDetailDataWithRouteTemplate returns.
        sql.append(super.getSQLString("select.m.flow.detail.list.1"));
        sql.append(" ");
        sql.append(super.getSQLString("select.m.flow.detail.template.1"));
        sql.append(" ");
        sql.append(super.getSQLString("from.m.flow.detail.list.1"));
        sql.append(" ");
        sql.append(super.getSQLString("from.m.flow.detail.template.1"));
        sql.append(" ");
        sql.append(super.getSQLString("where.m.flow.detail.list.1"));
        sql.append(" ");
        sql.append(super.getSQLString("where.m.flow.detail.template.1"));
        sql.append(" ");
        sql.append(super.getSQLString("where.m.flow.detail.template.2"));
        sql.append(" ");
        sql.append(super.getSQLString("where.m.flow.detail.template.3"));
        sql.append(" ");
        sql.append(super.getSQLString("where.m.flow.detail.template.4"));
        sql.append(" ");
        sql.append(super.getSQLString("where.m.flow.detail.template.5"));
        // The count end fragment closes the wrapped template query; no parameter is added.
        sql.append(super.getSQLString("where.m.flow.detail.count.end"));

        Connection conn = null;
        PreparedStatement stmt = null;
        ResultSet resultSet = null;
        int index = 1;

        try {
            conn = super.getConnection();
            // The parameters are the same three as in the listing: the replace-route type, the
            // no-setting key and the template id.
            stmt = conn.prepareStatement(sql.toString());

            // 属性種類
            stmt.setString(index++, AttributeType.attrTyp_replaceRoute.toString());

            // 属性キー
            stmt.setString(index++, AttributeKey.attrKey_NoSetting.toString());

            // 属性内容
            stmt.setString(index++, routeTemplateId);

            resultSet = stmt.executeQuery();

            int cnt = 0;
            if (resultSet.next()) {
                // cnt is read from the first row, and 0 is returned if none exists.
                cnt = resultSet.getInt("cnt");
            }
            return cnt;
        } catch (SQLException e) {
            // Count failures here use IMW.SRV.ERR.1255, not the 1254 code of the listing.
            throw new WorkflowDAOException("IMW.SRV.ERR.1255", e);
        } finally {
            super.closeResultSet(resultSet);
            super.closeStatement(stmt);
            if (UnitModeUtil.getInstance().isServerMode()) {
                super.closeConnection(conn);
            }
        }
    }

    /**
     *
     * フローハンドルユーザマスタを取得する
     *
     * @param flowId フローID
     * @return フローハンドルユーザリスト
     * @exception WorkflowDAOException DAOException
     */
    public FlowHandleUserDataModel[] getFlowHandleUserData(String flowId) throws WorkflowDAOException {

        // With only a flow id, handle users of every version of the flow are returned.
        return this.getFlowHandleUserData(flowId, null);
    }

    /**
     *
     * フローハンドルユーザマスタを取得する
     *
     * @param flowId フローID
     * @param flowVersionId フローバージョンID
     * @return フローハンドルユーザリスト
     * @exception WorkflowDAOException DAOException
     */
    public FlowHandleUserDataModel[] getFlowHandleUserData(String flowId, String flowVersionId)
            throws WorkflowDAOException {

        StringBuilder sql = new StringBuilder();
        sql.append(super.getSQLString("select.m.flow.handle.user"));
        sql.append(" ");
        sql.append(super.getSQLString("from.m.flow.handle.user"));
        sql.append(" ");
        // where.m.flow.handle.user.1 carries the flow id placeholder and is always present, so the
        // flow id is always bound at position 1.
        sql.append(super.getSQLString("where.m.flow.handle.user.1"));
        // The version fragment is added only for a non-empty version id, which then takes position
        // 2.
        if (flowVersionId != null && !flowVersionId.isEmpty()) {
            sql.append(" ");
            sql.append(super.getSQLString("where.m.flow.handle.user.2"));
        }
        sql.append(" ");
        // The ORDER BY fragment is appended after the optional version filter.
        sql.append(super.getSQLString("order.m.flow.handle.user"));

        Connection conn = null;
        PreparedStatement stmt = null;
        ResultSet resultSet = null;
        int index = 1;

        try {
            conn = super.getConnection();
            stmt = conn.prepareStatement(sql.toString());

            // フローID
            stmt.setString(index++, flowId);

            // フローバージョンID
            if (flowVersionId != null && !flowVersionId.isEmpty()) {
                // Binding is conditional here, exactly as the fragment was, so position 2 exists
                // only when the version fragment was appended.
                stmt.setString(index++, flowVersionId);
            }

            resultSet = stmt.executeQuery();
            // The rows are mapped to FlowHandleUserDataModel instances before finally closes the
            // result set.
            return super.<FlowHandleUserDataModel>createResultObject(resultSet, FlowHandleUserDataModel.class);
        } catch (SQLException e) {
            // Handle-user listing failures use IMW.SRV.ERR.1256.
            throw new WorkflowDAOException("IMW.SRV.ERR.1256", e);
        } finally {
            super.closeResultSet(resultSet);
            super.closeStatement(stmt);
            if (UnitModeUtil.getInstance().isServerMode()) {
                super.closeConnection(conn);
            }
        }
    }

    /**
     *
     * フローハンドルユーザマスタの件数を取得する
     *
     * @param flowId フローID
     * @return フローハンドルユーザ件数
     * @exception WorkflowDAOException DAOException
     */
    public int getFlowHandleUserDataCount(String flowId) throws WorkflowDAOException {

        // Counts handle users across all versions of the flow.
        return this.getFlowHandleUserDataCount(flowId, null);
    }

    /**
     *
     * フローハンドルユーザマスタの件数を取得する
     *
     * @param flowId フローID
     * @param flowVersionId フローバージョンID
     * @return フローハンドルユーザ件数
     * @exception WorkflowDAOException DAOException
     */
    public int getFlowHandleUserDataCount(String flowId, String flowVersionId)
            throws WorkflowDAOException {

        StringBuilder sql = new StringBuilder();
        // The count prefix and end fragments wrap the same flow-id and optional version query,
        // without the ORDER BY.
        sql.append(super.getSQLString("select.m.flow.handle.user.count"));
        sql.append(super.getSQLString("select.m.flow.handle.user"));
        sql.append(" ");
        sql.append(super.getSQLString("from.m.flow.handle.user"));
        sql.append(" ");
        sql.append(super.getSQLString("where.m.flow.handle.user.1"));
        if (flowVersionId != null && !flowVersionId.isEmpty()) {
            sql.append(" ");
            sql.append(super.getSQLString("where.m.flow.handle.user.2"));
        }
        // The end fragment follows the last WHERE fragment directly.
        sql.append(super.getSQLString("where.m.flow.handle.user.count.end"));

        Connection conn = null;
        PreparedStatement stmt = null;
        ResultSet resultSet = null;
        int index = 1;

        try {
            conn = super.getConnection();
            stmt = conn.prepareStatement(sql.toString());

            // フローID
            stmt.setString(index++, flowId);

            // フローバージョンID
            if (flowVersionId != null && !flowVersionId.isEmpty()) {
                // The version id is bound at position 2 only when the version fragment was added
                // above.
                stmt.setString(index++, flowVersionId);
            }

            resultSet = stmt.executeQuery();

            int cnt = 0;
            // The cnt column of the first row is returned, or 0 if the result is empty.
            if (resultSet.next()) {
                cnt = resultSet.getInt("cnt");
            }
            return cnt;
        } catch (SQLException e) {
            // Handle-user count failures use IMW.SRV.ERR.1257.
            throw new WorkflowDAOException("IMW.SRV.ERR.1257", e);
        } finally {
            super.closeResultSet(resultSet);
            super.closeStatement(stmt);
            if (UnitModeUtil.getInstance().isServerMode()) {
                super.closeConnection(conn);
            }
        }
    }

    /**
     *
     * フロー既定部署マスタを取得する
     *
     * @param flowId フローID
     * @return フロー既定部署リスト
     * @exception WorkflowDAOException DAOException
     */
    public FlowDefaultOrgzDataModel[] getFlowDefaultOrgzData(String flowId)
            throws WorkflowDAOException {

        // Returns default organizations for every version of the flow.
        return this.getFlowDefaultOrgzData(flowId, null);
    }

    /**
     *
     * フロー既定部署マスタを取得する
     *
     * @param flowId フローID
     * @param flowVersionId フローバージョンID
     * @return フロー既定部署リスト
     * @exception WorkflowDAOException DAOException
     */
    public FlowDefaultOrgzDataModel[] getFlowDefaultOrgzData(String flowId, String flowVersionId)
            throws WorkflowDAOException {

        StringBuilder sql = new StringBuilder();
        sql.append(super.getSQLString("select.m.flow.default.orgz"));
        sql.append(" ");
        sql.append(super.getSQLString("from.m.flow.default.orgz"));
        sql.append(" ");
        // The flow id fragment is unconditional and holds parameter 1; the version fragment is
        // optional and holds parameter 2.
        sql.append(super.getSQLString("where.m.flow.default.orgz.1"));
        if (flowVersionId != null && !flowVersionId.isEmpty()) {
            sql.append(" ");
            sql.append(super.getSQLString("where.m.flow.default.orgz.2"));
        }
        sql.append(" ");
        // The ORDER BY fragment is appended last so that it follows the optional version
        // condition.
        sql.append(super.getSQLString("order.m.flow.default.orgz"));

        Connection conn = null;
        PreparedStatement stmt = null;
        ResultSet resultSet = null;
        int index = 1;

        try {
            conn = super.getConnection();
            stmt = conn.prepareStatement(sql.toString());

            // フローID
            stmt.setString(index++, flowId);

            // フローバージョンID
            if (flowVersionId != null && !flowVersionId.isEmpty()) {
                // This position exists only when where.m.flow.default.orgz.2 was appended, under
                // the same test.
                stmt.setString(index++, flowVersionId);
            }

            resultSet = stmt.executeQuery();
            // The base class converts the rows into the FlowDefaultOrgzDataModel array while the
            // result set is still open.
            return super.<FlowDefaultOrgzDataModel>createResultObject(resultSet, FlowDefaultOrgzDataModel.class);
        } catch (SQLException e) {
            // Default-organization listing failures use IMW.SRV.ERR.1258.
            throw new WorkflowDAOException("IMW.SRV.ERR.1258", e);
        } finally {
            super.closeResultSet(resultSet);
            super.closeStatement(stmt);
            if (UnitModeUtil.getInstance().isServerMode()) {
                super.closeConnection(conn);
            }
        }
    }

    /**
     *
     * フロー既定部署マスタの件数を取得する
     *
     * @param flowId フローID
     * @return フロー既定部署件数
     * @exception WorkflowDAOException DAOException
     */
    public int getFlowDefaultOrgzDataCount(String flowId)
            throws WorkflowDAOException {

        // Counts default organizations across all versions of the flow.
        return this.getFlowDefaultOrgzDataCount(flowId, null);
    }

    /**
     *
     * フロー既定部署マスタの件数を取得する
     *
     * @param flowId フローID
     * @param flowVersionId フローバージョンID
     * @return フロー既定部署件数
     * @exception WorkflowDAOException DAOException
     */
    public int getFlowDefaultOrgzDataCount(
            String flowId, String flowVersionId) throws WorkflowDAOException {

        StringBuilder sql = new StringBuilder();
        sql.append(super.getSQLString("select.m.flow.default.orgz.count"));
        // The count prefix wraps the same default-organization query without its ORDER BY
        // fragment.
        sql.append(super.getSQLString("select.m.flow.default.orgz"));
        sql.append(" ");
        sql.append(super.getSQLString("from.m.flow.default.orgz"));
        sql.append(" ");
        sql.append(super.getSQLString("where.m.flow.default.orgz.1"));
        if (flowVersionId != null && !flowVersionId.isEmpty()) {
            sql.append(" ");
            sql.append(super.getSQLString("where.m.flow.default.orgz.2"));
        }
        sql.append(" ");
        // Unlike most count methods here, a space is written before the count end fragment. No
        // parameter is added either way.
        sql.append(super.getSQLString("where.m.flow.default.orgz.count.end"));

        Connection conn = null;
        PreparedStatement stmt = null;
        ResultSet resultSet = null;
        int index = 1;

        try {
            conn = super.getConnection();
            stmt = conn.prepareStatement(sql.toString());

            // フローID
            stmt.setString(index++, flowId);

            // フローバージョンID
            if (flowVersionId != null && !flowVersionId.isEmpty()) {
                // The version id, when present, is always position 2, right after the flow id.
                stmt.setString(index++, flowVersionId);
            }

            resultSet = stmt.executeQuery();

            int cnt = 0;
            if (resultSet.next()) {
                // cnt from the first row is returned; an empty result gives 0.
                cnt = resultSet.getInt("cnt");
            }
            return cnt;
        } catch (SQLException e) {
            // Default-organization count failures use IMW.SRV.ERR.1259.
            throw new WorkflowDAOException("IMW.SRV.ERR.1259", e);
        } finally {
            super.closeResultSet(resultSet);
            super.closeStatement(stmt);
            if (UnitModeUtil.getInstance().isServerMode()) {
                super.closeConnection(conn);
            }
        }
    }

    /**
     *
     * フロー操作マスタを取得する
     *
     * @param flowId フローID
     * @return フロー操作リスト
     * @exception WorkflowDAOException DAOException
     */
    public FlowCooperationDataModel[] getFlowCooperationData(String flowId)
            throws WorkflowDAOException {

        // All filters except the flow id are null, so only where.m.flow.cooperation.2 is added
        // after the fixed WHERE.
        return this.getFlowCooperationDataWithType(flowId, null, null, null, null);
    }

    /**
     *
     * フロー操作マスタを取得する
     *
     * @param flowId フローID
     * @param flowVersionId フローバージョンID
     * @return フロー操作リスト
     * @exception WorkflowDAOException DAOException
     */
    public FlowCooperationDataModel[] getFlowCooperationData(
            String flowId, String flowVersionId) throws WorkflowDAOException {

        // Adds the flow version filter; the contents version, route version and operation type
        // stay unset.
        return this.getFlowCooperationDataWithType(flowId, flowVersionId, null, null, null);
    }

    /**
     *
     * フロー操作マスタを取得する
     *
     * @param flowId フローID
     * @param flowVersionId フローバージョンID
     * @param contentsVersionId コンテンツバージョンID
     * @param routeVersionId ルートバージョンID
     * @return フロー操作リスト
     * @exception WorkflowDAOException DAOException
     */
    public FlowCooperationDataModel[] getFlowCooperationData(
            String flowId, String flowVersionId,
            String contentsVersionId, String routeVersionId) throws WorkflowDAOException {

        // Filters by flow, flow version, contents version and route version, with no operation
        // type.
        return this.getFlowCooperationDataWithType
            (flowId, flowVersionId, contentsVersionId, routeVersionId, null);
    }

    /**
     *
     * フロー操作マスタを取得する
     *
     * @param flowId フローID
     * @param flowVersionId フローバージョンID
     * @param contentsVersionId コンテンツバージョンID
     * @param routeVersionId ルートバージョンID
     * @param operationType 操作種類
     * @return フロー操作リスト
     * @exception WorkflowDAOException DAOException
     */
    public FlowCooperationDataModel[] getFlowCooperationDataWithType(
            String flowId, String flowVersionId,
            String contentsVersionId, String routeVersionId, String operationType)
            throws WorkflowDAOException {

        StringBuilder sql = new StringBuilder();
        sql.append(super.getSQLString("select.m.flow.cooperation"));
        sql.append(" ");
        sql.append(super.getSQLString("from.m.flow.cooperation"));
        sql.append(" ");
        // where.m.flow.cooperation.1 takes no parameter, because the first possible binding is the
        // optional flow id. With every argument null or empty, this fragment is the only filter
        // and rows of every flow match.
        sql.append(super.getSQLString("where.m.flow.cooperation.1"));
        // Each optional fragment is appended in a fixed order: flow, flow version, contents
        // version, route version, operation type. The binding below follows that same order.
        if (flowId != null && !flowId.isEmpty()) {
            sql.append(" ");
            sql.append(super.getSQLString("where.m.flow.cooperation.2"));
        }
        if (flowVersionId != null && !flowVersionId.isEmpty()) {
            sql.append(" ");
            sql.append(super.getSQLString("where.m.flow.cooperation.3"));
        }
        if (contentsVersionId != null && !contentsVersionId.isEmpty()) {
            sql.append(" ");
            sql.append(super.getSQLString("where.m.flow.cooperation.4"));
        }
        if (routeVersionId != null && !routeVersionId.isEmpty()) {
            sql.append(" ");
            sql.append(super.getSQLString("where.m.flow.cooperation.5"));
        }
        // The operation type fragment comes last among the conditions, so its value is always the
        // last parameter.
        if (operationType != null && !operationType.isEmpty()) {
            sql.append(" ");
            sql.append(super.getSQLString("where.m.flow.cooperation.6"));
        }

        Connection conn = null;
        PreparedStatement stmt = null;
        ResultSet resultSet = null;
        int index = 1;

        try {
            conn = super.getConnection();
            stmt = conn.prepareStatement(sql.toString());

            // フローID
            if (flowId != null && !flowId.isEmpty()) {
                // The position depends on which earlier filters exist. For example, flow id and
                // operation type alone bind positions 1 and 2.
                stmt.setString(index++, flowId);
            }

            // フローバージョンID
            if (flowVersionId != null && !flowVersionId.isEmpty()) {
                stmt.setString(index++, flowVersionId);
            }

            // コンテンツバージョンID
            if (contentsVersionId != null && !contentsVersionId.isEmpty()) {
                stmt.setString(index++, contentsVersionId);
            }

            // ルートバージョンID
            if (routeVersionId != null && !routeVersionId.isEmpty()) {
                stmt.setString(index++, routeVersionId);
            }

            // The operation type is bound last, under the same test that appended
            // where.m.flow.cooperation.6.
            if (operationType != null && !operationType.isEmpty()) {
                stmt.setString(index++, operationType);
            }

            resultSet = stmt.executeQuery();
            // Rows are mapped to FlowCooperationDataModel instances before finally closes the
            // result set.
            return super.<FlowCooperationDataModel>createResultObject(resultSet, FlowCooperationDataModel.class);
        } catch (SQLException e) {
            // Flow cooperation listing failures use IMW.SRV.ERR.1260, a code the node cooperation
            // listing also uses.
            throw new WorkflowDAOException("IMW.SRV.ERR.1260", e);
        } finally {
            super.closeResultSet(resultSet);
            super.closeStatement(stmt);
            if (UnitModeUtil.getInstance().isServerMode()) {
                super.closeConnection(conn);
            }
        }
    }

    /**
     *
     * フロー操作マスタの件数を取得する
     *
     * @param flowId フローID
     * @return 件数
     * @exception WorkflowDAOException DAOException
     */
    public int getFlowCooperationDataCount(String flowId)
            throws WorkflowDAOException {

        // Counts the cooperation rows of one flow across all its versions.
        return this.getFlowCooperationDataCountWithType(flowId, null, null, null, null);
    }

    /**
     *
     * フロー操作マスタの件数を取得する
     *
     * @param flowId フローID
     * @param flowVersionId フローバージョンID
     * @return 件数
     * @exception WorkflowDAOException DAOException
     */
    public int getFlowCooperationDataCount(String flowId,
            String flowVersionId) throws WorkflowDAOException {

        // Counts one flow version's cooperation rows.
        return this.getFlowCooperationDataCountWithType(flowId, flowVersionId, null, null, null);
    }

    /**
     *
     * フロー操作マスタの件数を取得する
     *
     * @param flowId フローID
     * @param flowVersionId フローバージョンID
     * @param operationType 操作種類
     * @return 件数
     * @exception WorkflowDAOException DAOException
     */
    public int getFlowCooperationDataCount(String flowId,
            String flowVersionId, String operationType)
            throws WorkflowDAOException {

        // Skips the contents and route version ids but keeps the operation type, which therefore
        // follows the flow version in the bindings.
        return this.getFlowCooperationDataCountWithType(flowId, flowVersionId, null, null, operationType);
    }

    /**
     *
     * フロー操作マスタの件数を取得する
     *
     * @param flowId フローID
     * @param flowVersionId フローバージョンID
     * @param contentsVersionId コンテンツバージョンID
     * @param routeVersionId ルートバージョンID
     * @return 件数
     * @exception WorkflowDAOException DAOException
     */
    public int getFlowCooperationDataCount(String flowId,
            String flowVersionId, String contentsVersionId,
            String routeVersionId) throws WorkflowDAOException {

        // Counts with all four id filters and no operation type.
        return this.getFlowCooperationDataCountWithType
            (flowId, flowVersionId, contentsVersionId, routeVersionId, null);
    }

    /**
     *
     * フロー操作マスタの件数を取得する
     *
     * @param flowId フローID
     * @param flowVersionId フローバージョンID
     * @param contentsVersionId コンテンツバージョンID
     * @param routeVersionId ルートバージョンID
     * @param operationType 操作種類
     * @return 件数
     * @exception WorkflowDAOException DAOException
     */
    public int getFlowCooperationDataCountWithType(String flowId,
            String flowVersionId, String contentsVersionId,
            String routeVersionId, String operationType)
            throws WorkflowDAOException {

        StringBuilder sql = new StringBuilder();
        // The count prefix is joined directly to the cooperation SELECT, and the end fragment
        // closes it after the last optional condition, with no ORDER BY.
        sql.append(super.getSQLString("select.m.flow.cooperation.count"));
        sql.append(super.getSQLString("select.m.flow.cooperation"));
        sql.append(" ");
        sql.append(super.getSQLString("from.m.flow.cooperation"));
        sql.append(" ");
        sql.append(super.getSQLString("where.m.flow.cooperation.1"));
        if (flowId != null && !flowId.isEmpty()) {
            sql.append(" ");
            sql.append(super.getSQLString("where.m.flow.cooperation.2"));
        }
        if (flowVersionId != null && !flowVersionId.isEmpty()) {
            sql.append(" ");
            sql.append(super.getSQLString("where.m.flow.cooperation.3"));
        }
        if (contentsVersionId != null && !contentsVersionId.isEmpty()) {
            sql.append(" ");
            sql.append(super.getSQLString("where.m.flow.cooperation.4"));
        }
        if (routeVersionId != null && !routeVersionId.isEmpty()) {
            sql.append(" ");
            sql.append(super.getSQLString("where.m.flow.cooperation.5"));
        }
        if (operationType != null && !operationType.isEmpty()) {
            sql.append(" ");
            sql.append(super.getSQLString("where.m.flow.cooperation.6"));
        }
        // The count end fragment carries no placeholder, so the parameters stay exactly those of
        // the listing query.
        sql.append(super.getSQLString("where.m.flow.cooperation.count.end"));

        Connection conn = null;
        PreparedStatement stmt = null;
        ResultSet resultSet = null;
        int index = 1;

        try {
            conn = super.getConnection();
            stmt = conn.prepareStatement(sql.toString());

            // フローID
            if (flowId != null && !flowId.isEmpty()) {
                // The bindings mirror the fragments appended above, in the same order and under
                // the same null-and-empty tests.
                stmt.setString(index++, flowId);
            }

            // フローバージョンID
            if (flowVersionId != null && !flowVersionId.isEmpty()) {
                stmt.setString(index++, flowVersionId);
            }

            // コンテンツバージョンID
            if (contentsVersionId != null && !contentsVersionId.isEmpty()) {
                stmt.setString(index++, contentsVersionId);
            }

            // ルートバージョンID
            if (routeVersionId != null && !routeVersionId.isEmpty()) {
                stmt.setString(index++, routeVersionId);
            }

            if (operationType != null && !operationType.isEmpty()) {
                // The operation type is always bound in the last position when present.
                stmt.setString(index++, operationType);
            }

            resultSet = stmt.executeQuery();

            int cnt = 0;
            if (resultSet.next()) {
                // Returns cnt from the first row, or 0 when the query yields no row.
                cnt = resultSet.getInt("cnt");
            }
            return cnt;
        } catch (SQLException e) {
            // Flow cooperation count failures use IMW.SRV.ERR.1261.
            throw new WorkflowDAOException("IMW.SRV.ERR.1261", e);
        } finally {
            super.closeResultSet(resultSet);
            super.closeStatement(stmt);
            if (UnitModeUtil.getInstance().isServerMode()) {
                super.closeConnection(conn);
            }
        }
    }

    /**
     *
     * フロー動作詳細マスタを取得する
     *
     * @param flowId フローID
     * @return フロー動作詳細リスト
     * @exception WorkflowDAOException DAOException
     */
    public FlowCooperationDetailDataModel[] getFlowCooperationDetailData(String flowId)
            throws WorkflowDAOException {

        // Lists cooperation detail rows for one flow across all versions.
        return this.getFlowCooperationDetailDataWithType(flowId, null, null, null, null);
    }

    /**
     *
     * フロー動作詳細マスタを取得する
     *
     * @param flowId フローID
     * @param flowVersionId フローバージョンID
     * @return フロー動作詳細リスト
     * @exception WorkflowDAOException DAOException
     */
    public FlowCooperationDetailDataModel[] getFlowCooperationDetailData(
            String flowId, String flowVersionId) throws WorkflowDAOException {

        // Adds the flow version filter to the detail lookup.
        return this.getFlowCooperationDetailDataWithType(flowId, flowVersionId, null, null, null);
    }

    /**
     *
     * フロー動作詳細マスタを取得する
     *
     * @param flowId フローID
     * @param flowVersionId フローバージョンID
     * @param contentsVersionId コンテンツバージョンID
     * @param routeVersionId ルートバージョンID
     * @return フロー動作詳細リスト
     * @exception WorkflowDAOException DAOException
     */
    public FlowCooperationDetailDataModel[] getFlowCooperationDetailData(
            String flowId, String flowVersionId, String contentsVersionId,
            String routeVersionId) throws WorkflowDAOException {

        // Passes contents and route version ids with a null operation type, so
        // where.m.flow.cooperation.detail.6 is not added.
        return this.getFlowCooperationDetailDataWithType
            (flowId, flowVersionId, contentsVersionId, routeVersionId, null);
    }

    /**
     *
     * フロー動作詳細マスタを取得する
     *
     * @param flowId フローID
     * @param flowVersionId フローバージョンID
     * @param contentsVersionId コンテンツバージョンID
     * @param routeVersionId ルートバージョンID
     * @param operationType 操作種類
     * @return フロー動作詳細リスト
     * @exception WorkflowDAOException DAOException
     */
    public FlowCooperationDetailDataModel[] getFlowCooperationDetailDataWithType(String flowId,
            String flowVersionId, String contentsVersionId,
            String routeVersionId, String operationType)
            throws WorkflowDAOException {

        StringBuilder sql = new StringBuilder();
        sql.append(super.getSQLString("select.m.flow.cooperation.detail"));
        sql.append(" ");
        sql.append(super.getSQLString("from.m.flow.cooperation.detail"));
        sql.append(" ");
        // where.m.flow.cooperation.detail.1 is fixed and takes no parameter. The optional
        // fragments .2 to .6 follow in the order that the bindings below repeat.
        sql.append(super.getSQLString("where.m.flow.cooperation.detail.1"));
        if (flowId != null && !flowId.isEmpty()) {
            sql.append(" ");
            sql.append(super.getSQLString("where.m.flow.cooperation.detail.2"));
        }
        if (flowVersionId != null && !flowVersionId.isEmpty()) {
            sql.append(" ");
            sql.append(super.getSQLString("where.m.flow.cooperation.detail.3"));
        }
        if (contentsVersionId != null && !contentsVersionId.isEmpty()) {
            sql.append(" ");
            sql.append(super.getSQLString("where.m.flow.cooperation.detail.4"));
        }
        if (routeVersionId != null && !routeVersionId.isEmpty()) {
            sql.append(" ");
            sql.append(super.getSQLString("where.m.flow.cooperation.detail.5"));
        }
        // where.m.flow.cooperation.detail.6 is appended last among the filters and holds the
        // operation type.
        if (operationType != null && !operationType.isEmpty()) {
            sql.append(" ");
            sql.append(super.getSQLString("where.m.flow.cooperation.detail.6"));
        }
        sql.append(" ");
        // The detail ORDER BY fragment is placed after every optional condition.
        sql.append(super.getSQLString("order.m.flow.cooperation.detail"));

        Connection conn = null;
        PreparedStatement stmt = null;
        ResultSet resultSet = null;
        int index = 1;

        try {
            conn = super.getConnection();
            stmt = conn.prepareStatement(sql.toString());

            // フローID
            if (flowId != null && !flowId.isEmpty()) {
                // Positions are assigned in fragment order. For example, flow id, flow version id
                // and operation type alone take positions 1, 2 and 3.
                stmt.setString(index++, flowId);
            }

            // フローバージョンID
            if (flowVersionId != null && !flowVersionId.isEmpty()) {
                stmt.setString(index++, flowVersionId);
            }

            // コンテンツバージョンID
            if (contentsVersionId != null && !contentsVersionId.isEmpty()) {
                stmt.setString(index++, contentsVersionId);
            }

            // ルートバージョンID
            if (routeVersionId != null && !routeVersionId.isEmpty()) {
                stmt.setString(index++, routeVersionId);
            }

            if (operationType != null && !operationType.isEmpty()) {
                // The operation type is bound last, matching the last optional fragment.
                stmt.setString(index++, operationType);
            }

            resultSet = stmt.executeQuery();
            // Rows become FlowCooperationDetailDataModel instances before the result set is closed
            // in finally.
            return super.
                <FlowCooperationDetailDataModel>createResultObject(resultSet, FlowCooperationDetailDataModel.class);
        } catch (SQLException e) {
            // Cooperation detail failures use IMW.SRV.ERR.1262; the node detail and with-contents
            // lookups below use the same code.
            throw new WorkflowDAOException("IMW.SRV.ERR.1262", e);
        } finally {
            super.closeResultSet(resultSet);
            super.closeStatement(stmt);
            if (UnitModeUtil.getInstance().isServerMode()) {
                super.closeConnection(conn);
            }
        }
    }

    /**
     * 連鎖フローと連鎖処理の連鎖元のフロー動作詳細マスタを取得する
     *
     * @param contentsVersionId コンテンツバージョンID
     * @param cooperationClassify 連鎖分類
     * @param callFlowId 連鎖フロー
     * @return フロー動作詳細リスト
     * @exception WorkflowDAOException DAOException
     */
    public FlowCooperationDetailDataModel[] getFlowCooperationDetailDataWithContentsChild(String contentsVersionId,
            String cooperationClassify, String callFlowId)
            throws WorkflowDAOException {

        StringBuilder sql = new StringBuilder();
        sql.append(super.getSQLString("select.m.flow.cooperation.detail"));
        sql.append(" ");
        sql.append(super.getSQLString("from.m.flow.cooperation.detail"));
        sql.append(" ");
        // This lookup reuses the cooperation detail fragments but picks only .4, .7 and .8,
        // skipping the flow and version filters, so it is not limited to one flow.
        sql.append(super.getSQLString("where.m.flow.cooperation.detail.1"));
        // The contents version id reuses where.m.flow.cooperation.detail.4, the same fragment that
        // getFlowCooperationDetailDataWithType uses for that id.
        if (contentsVersionId != null && !contentsVersionId.isEmpty()) {
            sql.append(" ");
            sql.append(super.getSQLString("where.m.flow.cooperation.detail.4"));
        }
        // The cooperation classification fragment .7 is appended only for a non-empty value and is
        // bound after the contents version id.
        if (cooperationClassify != null && !cooperationClassify.isEmpty()) {
            sql.append(" ");
            sql.append(super.getSQLString("where.m.flow.cooperation.detail.7"));
        }
        // The called flow id fragment .8 is last, so its value is always the final parameter.
        if (callFlowId != null && !callFlowId.isEmpty()) {
            sql.append(" ");
            sql.append(super.getSQLString("where.m.flow.cooperation.detail.8"));
        }
        sql.append(" ");
        // The same detail ORDER BY fragment as the main lookup sorts these rows.
        sql.append(super.getSQLString("order.m.flow.cooperation.detail"));

        Connection conn = null;
        PreparedStatement stmt = null;
        ResultSet resultSet = null;
        int index = 1;

        try {
            conn = super.getConnection();
            stmt = conn.prepareStatement(sql.toString());

            // コンテンツバージョンID
            if (contentsVersionId != null && !contentsVersionId.isEmpty()) {
                // With all three arguments null or empty, no parameter is bound and only the fixed
                // WHERE fragment applies.
                stmt.setString(index++, contentsVersionId);
            }

            // 連鎖分類
            if (cooperationClassify != null && !cooperationClassify.isEmpty()) {
                stmt.setString(index++, cooperationClassify);
            }

            // 連鎖フロー
            if (callFlowId != null && !callFlowId.isEmpty()) {
                stmt.setString(index++, callFlowId);
            }

            resultSet = stmt.executeQuery();
            // Rows are mapped to FlowCooperationDetailDataModel instances while the result set is
            // open.
            return super
                .<FlowCooperationDetailDataModel>createResultObject(resultSet, FlowCooperationDetailDataModel.class);
        } catch (SQLException e) {
            throw new WorkflowDAOException("IMW.SRV.ERR.1262", e);
        } finally {
            super.closeResultSet(resultSet);
            super.closeStatement(stmt);
            if (UnitModeUtil.getInstance().isServerMode()) {
                super.closeConnection(conn);
            }
        }
    }

    /**
     *
     * フロー動作詳細マスタの件数を取得する
     *
     * @param flowId フローID
     * @return フロー動作詳細リスト件数
     * @exception WorkflowDAOException DAOException
     */
    public int getFlowCooperationDetailDataCount(String flowId)
            throws WorkflowDAOException {

        // Counts cooperation detail rows for one flow across all versions.
        return this.getFlowCooperationDetailDataCountWithType(flowId, null, null, null, null);
    }

    /**
     *
     * フロー動作詳細マスタの件数を取得する
     *
     * @param flowId フローID
     * @param flowVersionId フローバージョンID
     * @return フロー動作詳細リスト件数
     * @exception WorkflowDAOException DAOException
     */
    public int getFlowCooperationDetailDataCount(
            String flowId, String flowVersionId) throws WorkflowDAOException {

        // Counts one flow version's cooperation detail rows.
        return this.getFlowCooperationDetailDataCountWithType(flowId, flowVersionId, null, null, null);
    }

    /**
     *
     * フロー動作詳細マスタの件数を取得する
     *
     * @param flowId フローID
     * @param flowVersionId フローバージョンID
     * @param contentsVersionId コンテンツバージョンID
     * @param routeVersionId ルートバージョンID
     * @return フロー動作詳細リスト件数
     * @exception WorkflowDAOException DAOException
     */
    public int getFlowCooperationDetailDataCount(String flowId,
            String flowVersionId, String contentsVersionId,
            String routeVersionId) throws WorkflowDAOException {

        // Counts with contents and route version filters and no operation type.
        return this.getFlowCooperationDetailDataCountWithType
            (flowId, flowVersionId, contentsVersionId, routeVersionId, null);
    }

    /**
     *
     * フロー動作詳細マスタの件数を取得する
     *
     * @param flowId フローID
     * @param flowVersionId フローバージョンID
     * @param contentsVersionId コンテンツバージョンID
     * @param routeVersionId ルートバージョンID
     * @param operationType 操作種類
     * @return フロー動作詳細リスト件数
     * @exception WorkflowDAOException DAOException
     */
    public int getFlowCooperationDetailDataCountWithType(String flowId,
            String flowVersionId, String contentsVersionId,
            String routeVersionId, String operationType)
            throws WorkflowDAOException {

        StringBuilder sql = new StringBuilder();
        // The count prefix wraps the same detail SELECT and conditions as the listing, minus the
        // ORDER BY fragment.
        sql.append(super.getSQLString("select.m.flow.cooperation.detail.count"));
        sql.append(super.getSQLString("select.m.flow.cooperation.detail"));
        sql.append(" ");
        sql.append(super.getSQLString("from.m.flow.cooperation.detail"));
        sql.append(" ");
        sql.append(super.getSQLString("where.m.flow.cooperation.detail.1"));
        if (flowId != null && !flowId.isEmpty()) {
            sql.append(" ");
            sql.append(super.getSQLString("where.m.flow.cooperation.detail.2"));
        }
        if (flowVersionId != null && !flowVersionId.isEmpty()) {
            sql.append(" ");
            sql.append(super.getSQLString("where.m.flow.cooperation.detail.3"));
        }
        if (contentsVersionId != null && !contentsVersionId.isEmpty()) {
            sql.append(" ");
            sql.append(super.getSQLString("where.m.flow.cooperation.detail.4"));
        }
        if (routeVersionId != null && !routeVersionId.isEmpty()) {
            sql.append(" ");
            sql.append(super.getSQLString("where.m.flow.cooperation.detail.5"));
        }
        if (operationType != null && !operationType.isEmpty()) {
            sql.append(" ");
            sql.append(super.getSQLString("where.m.flow.cooperation.detail.6"));
        }
        // The count end fragment follows the last optional condition and carries no parameter.
        sql.append(super.getSQLString("where.m.flow.cooperation.detail.count.end"));

        Connection conn = null;
        PreparedStatement stmt = null;
        ResultSet resultSet = null;
        int index = 1;

        try {
            conn = super.getConnection();
            stmt = conn.prepareStatement(sql.toString());

            // フローID
            if (flowId != null && !flowId.isEmpty()) {
                // The bindings follow the fragment order: flow id, flow version, contents version,
                // route version, operation type.
                stmt.setString(index++, flowId);
            }

            // フローバージョンID
            if (flowVersionId != null && !flowVersionId.isEmpty()) {
                stmt.setString(index++, flowVersionId);
            }

            // コンテンツバージョンID
            if (contentsVersionId != null && !contentsVersionId.isEmpty()) {
                stmt.setString(index++, contentsVersionId);
            }

            // ルートバージョンID
            if (routeVersionId != null && !routeVersionId.isEmpty()) {
                stmt.setString(index++, routeVersionId);
            }

            if (operationType != null && !operationType.isEmpty()) {
                // The operation type, if given, always takes the last position.
                stmt.setString(index++, operationType);
            }

            resultSet = stmt.executeQuery();

            int cnt = 0;
            if (resultSet.next()) {
                // cnt from the first row is returned, or 0 when no row exists.
                cnt = resultSet.getInt("cnt");
            }
            return cnt;
        } catch (SQLException e) {
            // Cooperation detail count failures use IMW.SRV.ERR.1263; the node detail count uses
            // it too.
            throw new WorkflowDAOException("IMW.SRV.ERR.1263", e);
        } finally {
            super.closeResultSet(resultSet);
            super.closeStatement(stmt);
            if (UnitModeUtil.getInstance().isServerMode()) {
                super.closeConnection(conn);
            }
        }
    }

    /**
     *
     * ノード操作マスタを取得する
     *
     * @param flowId フローID
     * @return ノード操作リスト
     * @exception WorkflowDAOException DAOException
     */
    public NodeCooperationDataModel[] getNodeCooperationData(String flowId)
            throws WorkflowDAOException {
        // Lists node cooperation rows for one flow; the version, contents, route and node filters
        // stay unset.
        return this.getNodeCooperationDataWithNode(flowId, null, null, null, null);
    }

    /**
     *
     * ノード操作マスタを取得する
     *
     * @param flowId フローID
     * @param flowVersionId フローバージョンID
     * @return ノード操作リスト
     * @exception WorkflowDAOException DAOException
     */
    public NodeCooperationDataModel[] getNodeCooperationData
        (String flowId, String flowVersionId) throws WorkflowDAOException {

        // Adds the flow version filter only.
        return this.getNodeCooperationDataWithNode(flowId, flowVersionId, null, null, null);
    }

    /**
     *
     * ノード操作マスタを取得する
     *
     * @param flowId フローID
     * @param flowVersionId フローバージョンID
     * @param nodeId ノードID
     * @return ノード操作リスト
     * @exception WorkflowDAOException DAOException
     */
    public NodeCooperationDataModel[] getNodeCooperationData
        (String flowId, String flowVersionId, String nodeId) throws WorkflowDAOException {

        // The node id goes to the fifth argument while the contents and route version ids stay
        // null. Only the flow, version and node fragments are added, and the node id binds at
        // position 3.
        return this.getNodeCooperationDataWithNode(flowId, flowVersionId, null, null, nodeId);
    }

    /**
     *
     * ノード操作マスタを取得する
     *
     * @param flowId フローID
     * @param flowVersionId フローバージョンID
     * @param contentsVersionId コンテンツバージョンID
     * @param routeVersionId ルートバージョンID
     * @return ノード操作リスト
     * @exception WorkflowDAOException DAOException
     */
    public NodeCooperationDataModel[] getNodeCooperationData(String flowId,
            String flowVersionId, String contentsVersionId,
            String routeVersionId) throws WorkflowDAOException {

        // Passes the contents and route version ids with a null node id, so
        // where.m.node.cooperation.6 is not used.
        return this.getNodeCooperationDataWithNode
            (flowId, flowVersionId, contentsVersionId, routeVersionId, null);
    }

    /**
     *
     * ノード操作マスタを取得する
     *
     * @param flowId フローID
     * @param flowVersionId フローバージョンID
     * @param contentsVersionId コンテンツバージョンID
     * @param routeVersionId ルートバージョンID
     * @param nodeId ノードID
     * @return ノード操作リスト
     * @exception WorkflowDAOException DAOException
     */
    public NodeCooperationDataModel[] getNodeCooperationDataWithNode
        (String flowId, String flowVersionId, String contentsVersionId,
            String routeVersionId, String nodeId) throws WorkflowDAOException {

        StringBuilder sql = new StringBuilder();
        sql.append(super.getSQLString("select.m.node.cooperation"));
        sql.append(" ");
        sql.append(super.getSQLString("from.m.node.cooperation"));
        sql.append(" ");
        // where.m.node.cooperation.1 is unconditional and carries no parameter. If every argument
        // is null or empty, node cooperation rows of all flows match.
        sql.append(super.getSQLString("where.m.node.cooperation.1"));
        // The optional fragments .2 to .6 are appended in argument order, and the bindings below
        // must follow the same order.
        if (flowId != null && !flowId.isEmpty()) {
            sql.append(" ");
            sql.append(super.getSQLString("where.m.node.cooperation.2"));
        }
        if (flowVersionId != null && !flowVersionId.isEmpty()) {
            sql.append(" ");
            sql.append(super.getSQLString("where.m.node.cooperation.3"));
        }
        if (contentsVersionId != null && !contentsVersionId.isEmpty()) {
            sql.append(" ");
            sql.append(super.getSQLString("where.m.node.cooperation.4"));
        }
        if (routeVersionId != null && !routeVersionId.isEmpty()) {
            sql.append(" ");
            sql.append(super.getSQLString("where.m.node.cooperation.5"));
        }
        // The node id fragment comes last, so the node id is always the final parameter.
        if (nodeId != null && !nodeId.isEmpty()) {
            sql.append(" ");
            sql.append(super.getSQLString("where.m.node.cooperation.6"));
        }

        Connection conn = null;
        PreparedStatement stmt = null;
        ResultSet resultSet = null;
        int index = 1;

        try {
            conn = super.getConnection();
            stmt = conn.prepareStatement(sql.toString());

            // フローID
            if (flowId != null && !flowId.isEmpty()) {
                // Each filter takes the next position only when its fragment was appended. For
                // example, flow id plus node id binds positions 1 and 2.
                stmt.setString(index++, flowId);
            }

            // フローバージョンID
            if (flowVersionId != null && !flowVersionId.isEmpty()) {
                stmt.setString(index++, flowVersionId);
            }

            // コンテンツバージョンID
            if (contentsVersionId != null && !contentsVersionId.isEmpty()) {
                stmt.setString(index++, contentsVersionId);
            }

            // ルートバージョンID
            if (routeVersionId != null && !routeVersionId.isEmpty()) {
                stmt.setString(index++, routeVersionId);
            }

            // ノードID
            if (nodeId != null && !nodeId.isEmpty()) {
                stmt.setString(index++, nodeId);
            }

            resultSet = stmt.executeQuery();
            // Rows are mapped to NodeCooperationDataModel instances before finally closes the
            // result set.
            return super.<NodeCooperationDataModel>createResultObject(resultSet, NodeCooperationDataModel.class);
        } catch (SQLException e) {
            // This shares IMW.SRV.ERR.1260 with the flow cooperation listing.
            throw new WorkflowDAOException("IMW.SRV.ERR.1260", e);
        } finally {
            super.closeResultSet(resultSet);
            super.closeStatement(stmt);
            if (UnitModeUtil.getInstance().isServerMode()) {
                super.closeConnection(conn);
            }
        }
    }

    /**
     *
     * ノード操作マスタの件数を取得する
     *
     * @param flowId フローID
     * @return ノード操作件数
     * @exception WorkflowDAOException DAOException
     */
    public int getNodeCooperationDataCount(String flowId) throws WorkflowDAOException {

        // Counts node cooperation rows for one flow across all versions.
        return this.getNodeCooperationDataCountWithNode(flowId, null, null, null, null);
    }

    /**
     *
     * ノード操作マスタの件数を取得する
     *
     * @param flowId フローID
     * @param flowVersionId フローバージョンID
     * @return ノード操作件数
     * @exception WorkflowDAOException DAOException
     */
    public int getNodeCooperationDataCount(String flowId, String flowVersionId)
            throws WorkflowDAOException {

        // Counts one flow version's node cooperation rows.
        return this.getNodeCooperationDataCountWithNode(flowId, flowVersionId, null, null, null);
    }

    /**
     *
     * ノード操作マスタの件数を取得する
     *
     * @param flowId フローID
     * @param flowVersionId フローバージョンID
     * @param nodeId ノードID
     * @return ノード操作件数
     * @exception WorkflowDAOException DAOException
     */
    public int getNodeCooperationDataCount(String flowId,
            String flowVersionId, String nodeId) throws WorkflowDAOException {

        // The node id takes the fifth argument; the contents and route version filters are
        // skipped.
        return this.getNodeCooperationDataCountWithNode(flowId, flowVersionId, null, null, nodeId);
    }

    /**
     *
     * ノード操作マスタの件数を取得する
     *
     * @param flowId フローID
     * @param flowVersionId フローバージョンID
     * @param contentsVersionId コンテンツバージョンID
     * @param routeVersionId ルートバージョンID
     * @return ノード操作件数
     * @exception WorkflowDAOException DAOException
     */
    public int getNodeCooperationDataCount
        (String flowId, String flowVersionId,
            String contentsVersionId, String routeVersionId)
                throws WorkflowDAOException {

        // Counts with contents and route version ids and without a node filter.
        return this.getNodeCooperationDataCountWithNode
            (flowId, flowVersionId, contentsVersionId, routeVersionId, null);
    }

    /**
     *
     * ノード操作マスタの件数を取得する
     *
     * @param flowId フローID
     * @param flowVersionId フローバージョンID
     * @param contentsVersionId コンテンツバージョンID
     * @param routeVersionId ルートバージョンID
     * @param nodeId ノードID
     * @return ノード操作件数
     * @exception WorkflowDAOException DAOException
     */
    public int getNodeCooperationDataCountWithNode(String flowId,
            String flowVersionId, String contentsVersionId,
            String routeVersionId, String nodeId)
            throws WorkflowDAOException {

        StringBuilder sql = new StringBuilder();
        // The count prefix is joined directly to the node cooperation SELECT, with the end
        // fragment after the last condition. No ORDER BY is involved, since the listing query has
        // none either.
        sql.append(super.getSQLString("select.m.node.cooperation.count"));
        sql.append(super.getSQLString("select.m.node.cooperation"));
        sql.append(" ");
        sql.append(super.getSQLString("from.m.node.cooperation"));
        sql.append(" ");
        sql.append(super.getSQLString("where.m.node.cooperation.1"));
        if (flowId != null && !flowId.isEmpty()) {
            sql.append(" ");
            sql.append(super.getSQLString("where.m.node.cooperation.2"));
        }
        if (flowVersionId != null && !flowVersionId.isEmpty()) {
            sql.append(" ");
            sql.append(super.getSQLString("where.m.node.cooperation.3"));
        }
        if (contentsVersionId != null && !contentsVersionId.isEmpty()) {
            sql.append(" ");
            sql.append(super.getSQLString("where.m.node.cooperation.4"));
        }
        if (routeVersionId != null && !routeVersionId.isEmpty()) {
            sql.append(" ");
            sql.append(super.getSQLString("where.m.node.cooperation.5"));
        }
        if (nodeId != null && !nodeId.isEmpty()) {
            sql.append(" ");
            sql.append(super.getSQLString("where.m.node.cooperation.6"));
        }
        // The end fragment adds no parameter, so the bindings below are the same as the listing's.
        sql.append(super.getSQLString("where.m.node.cooperation.count.end"));

        Connection conn = null;
        PreparedStatement stmt = null;
        ResultSet resultSet = null;
        int index = 1;

        try {
            conn = super.getConnection();
            stmt = conn.prepareStatement(sql.toString());

            // フローID
            if (flowId != null && !flowId.isEmpty()) {
                // Positions follow the appended fragments: flow id, flow version, contents
                // version, route version, node id.
                stmt.setString(index++, flowId);
            }

            // フローバージョンID
            if (flowVersionId != null && !flowVersionId.isEmpty()) {
                stmt.setString(index++, flowVersionId);
            }

            // コンテンツバージョンID
            if (contentsVersionId != null && !contentsVersionId.isEmpty()) {
                stmt.setString(index++, contentsVersionId);
            }

            // ルートバージョンID
            if (routeVersionId != null && !routeVersionId.isEmpty()) {
                stmt.setString(index++, routeVersionId);
            }

            // ノードID
            if (nodeId != null && !nodeId.isEmpty()) {
                stmt.setString(index++, nodeId);
            }
            resultSet = stmt.executeQuery();

            int cnt = 0;
            if (resultSet.next()) {
                // Returns the cnt value of the first row, or 0 if there is none.
                cnt = resultSet.getInt("cnt");
            }
            return cnt;
        } catch (SQLException e) {
            // Node cooperation count failures use IMW.SRV.ERR.1261, the flow cooperation count
            // code.
            throw new WorkflowDAOException("IMW.SRV.ERR.1261", e);
        } finally {
            super.closeResultSet(resultSet);
            super.closeStatement(stmt);
            if (UnitModeUtil.getInstance().isServerMode()) {
                super.closeConnection(conn);
            }
        }
    }

    /**
     *
     * ノード動作詳細マスタを取得する
     *
     * @param flowId フローID
     * @return ノード動作詳細リスト
     * @exception WorkflowDAOException DAOException
     */
    public NodeCooperationDetailDataModel[] getNodeCooperationDetailData(String flowId)
            throws WorkflowDAOException {

        // Only the flow id is set; the other five filters, including the operation type, are null.
        return this.getNodeCooperationDetailDataWithNodeAndType(flowId, null, null, null, null, null);
    }

    /**
     *
     * ノード動作詳細マスタを取得する
     *
     * @param flowId フローID
     * @param flowVersionId フローバージョンID
     * @return ノード動作詳細リスト
     * @exception WorkflowDAOException DAOException
     */
    public NodeCooperationDetailDataModel[] getNodeCooperationDetailData(
            String flowId, String flowVersionId)
            throws WorkflowDAOException {

        // Adds the flow version filter to the node detail lookup.
        return this.getNodeCooperationDetailDataWithNodeAndType(flowId, flowVersionId, null, null, null, null);
    }

    /**
     *
     * ノード動作詳細マスタを取得する
     *
     * @param flowId フローID
     * @param flowVersionId フローバージョンID
     * @param nodeId ノードID
     * @return ノード動作詳細リスト
     * @exception WorkflowDAOException DAOException
     */
    public NodeCooperationDetailDataModel[] getNodeCooperationDetailData(
            String flowId, String flowVersionId, String nodeId)
            throws WorkflowDAOException {

        // The node id fills the fifth argument and the operation type stays null, so the node id
        // binds right after the version id.
        return this.getNodeCooperationDetailDataWithNodeAndType(flowId, flowVersionId, null, null, nodeId, null);
    }

    /**
     *
     * ノード動作詳細マスタを取得する
     *
     * @param flowId フローID
     * @param flowVersionId フローバージョンID
     * @param contentsVersionId コンテンツバージョンID
     * @param routeVersionId ルートバージョンID
     * @return ノード動作詳細リスト
     * @exception WorkflowDAOException DAOException
     */
    public NodeCooperationDetailDataModel[] getNodeCooperationDetailData(
            String flowId, String flowVersionId, String contentsVersionId,
            String routeVersionId) throws WorkflowDAOException {

        // Filters by contents and route version ids without a node id or operation type.
        return this.getNodeCooperationDetailDataWithNodeAndType
            (flowId, flowVersionId, contentsVersionId, routeVersionId, null, null);
    }

    /**
     *
     * ノード動作詳細マスタを取得する
     *
     * @param flowId フローID
     * @param flowVersionId フローバージョンID
     * @param contentsVersionId コンテンツバージョンID
     * @param routeVersionId ルートバージョンID
     * @param nodeId ノードID
     * @return ノード動作詳細リスト
     * @exception WorkflowDAOException DAOException
     */
    public NodeCooperationDetailDataModel[] getNodeCooperationDetailData(
            String flowId, String flowVersionId, String contentsVersionId,
            String routeVersionId, String nodeId) throws WorkflowDAOException {

        // Passes every id filter but no operation type, so where.m.node.cooperation.detail.7 is
        // left out.
        return this.getNodeCooperationDetailDataWithNodeAndType
            (flowId, flowVersionId, contentsVersionId, routeVersionId, nodeId, null);
    }

    /**
     *
     * ノード動作詳細マスタを取得する
     *
     * @param flowId フローID
     * @param flowVersionId フローバージョンID
     * @param contentsVersionId コンテンツバージョンID
     * @param routeVersionId ルートバージョンID
     * @param nodeId ノードID
     * @param operationType 操作種類
     * @return ノード動作詳細リスト
     * @exception WorkflowDAOException DAOException
     */
    public NodeCooperationDetailDataModel[] getNodeCooperationDetailDataWithNodeAndType(String flowId,
            String flowVersionId, String contentsVersionId,
            String routeVersionId, String nodeId, String operationType)
            throws WorkflowDAOException {

        StringBuilder sql = new StringBuilder();
        sql.append(super.getSQLString("select.m.node.cooperation.detail"));
        sql.append(" ");
        sql.append(super.getSQLString("from.m.node.cooperation.detail"));
        sql.append(" ");
        // where.m.node.cooperation.detail.1 is fixed and takes no parameter. Optional fragments .2
        // to .7 follow in argument order.
        sql.append(super.getSQLString("where.m.node.cooperation.detail.1"));
        if (flowId != null && !flowId.isEmpty()) {
            sql.append(" ");
            sql.append(super.getSQLString("where.m.node.cooperation.detail.2"));
        }
        if (flowVersionId != null && !flowVersionId.isEmpty()) {
            sql.append(" ");
            sql.append(super.getSQLString("where.m.node.cooperation.detail.3"));
        }
        if (contentsVersionId != null && !contentsVersionId.isEmpty()) {
            sql.append(" ");
            sql.append(super.getSQLString("where.m.node.cooperation.detail.4"));
        }
        if (routeVersionId != null && !routeVersionId.isEmpty()) {
            sql.append(" ");
            sql.append(super.getSQLString("where.m.node.cooperation.detail.5"));
        }
        if (nodeId != null && !nodeId.isEmpty()) {
            sql.append(" ");
            sql.append(super.getSQLString("where.m.node.cooperation.detail.6"));
        }
        // The operation type fragment .7 is appended last among the conditions.
        if (operationType != null && !operationType.isEmpty()) {
            sql.append(" ");
            sql.append(super.getSQLString("where.m.node.cooperation.detail.7"));
        }
        sql.append(" ");
        // The detail ORDER BY fragment follows every optional condition.
        sql.append(super.getSQLString("order.m.node.cooperation.detail"));

        Connection conn = null;
        PreparedStatement stmt = null;
        ResultSet resultSet = null;
        int index = 1;

        try {
            conn = super.getConnection();
            stmt = conn.prepareStatement(sql.toString());

            // フローID
            if (flowId != null && !flowId.isEmpty()) {
                // The bindings follow the fragment order. For example, flow id, node id and
                // operation type alone take positions 1, 2 and 3.
                stmt.setString(index++, flowId);
            }

            // フローバージョンID
            if (flowVersionId != null && !flowVersionId.isEmpty()) {
                stmt.setString(index++, flowVersionId);
            }

            // コンテンツバージョンID
            if (contentsVersionId != null && !contentsVersionId.isEmpty()) {
                stmt.setString(index++, contentsVersionId);
            }

            // ルートバージョンID
            if (routeVersionId != null && !routeVersionId.isEmpty()) {
                stmt.setString(index++, routeVersionId);
            }

            // ノードID
            if (nodeId != null && !nodeId.isEmpty()) {
                stmt.setString(index++, nodeId);
            }

            if (operationType != null && !operationType.isEmpty()) {
                // The operation type is bound in the last position, under the same test that
                // appended fragment .7.
                stmt.setString(index++, operationType);
            }

            resultSet = stmt.executeQuery();
            // Rows are mapped to NodeCooperationDetailDataModel instances while the result set is
            // still open.
            return super
                .<NodeCooperationDetailDataModel>createResultObject(resultSet, NodeCooperationDetailDataModel.class);
        } catch (SQLException e) {
            // Node cooperation detail failures use IMW.SRV.ERR.1262, the same code as the flow
            // cooperation detail lookups.
            throw new WorkflowDAOException("IMW.SRV.ERR.1262", e);
        } finally {
            super.closeResultSet(resultSet);
            super.closeStatement(stmt);
            if (UnitModeUtil.getInstance().isServerMode()) {
                super.closeConnection(conn);
            }
        }
    }

    /**
     * 連鎖フローと連鎖処理の連鎖元のノード動作詳細マスタを取得する
     *
     * @param contentsVersionId コンテンツバージョンID
     * @param cooperationClassify 連鎖分類
     * @param callFlowId 連鎖フロー
     * @return ノード動作詳細リスト
     * @exception WorkflowDAOException DAOException
     */
    public NodeCooperationDetailDataModel[] getNodeCooperationDetailDataWithContentsChild(String contentsVersionId,
            String cooperationClassify, String callFlowId)
            throws WorkflowDAOException {

        StringBuilder sql = new StringBuilder();
        sql.append(super.getSQLString("select.m.node.cooperation.detail"));
        sql.append(" ");
        sql.append(super.getSQLString("from.m.node.cooperation.detail"));
        sql.append(" ");
        // This lookup reuses the node detail fragments but picks .4, .8 and .9, so it is not
        // limited to a flow or flow version.
        sql.append(super.getSQLString("where.m.node.cooperation.detail.1"));
        // The contents version id reuses fragment .4, the same fragment used by
        // getNodeCooperationDetailDataWithNodeAndType.
        if (contentsVersionId != null && !contentsVersionId.isEmpty()) {
            sql.append(" ");
            sql.append(super.getSQLString("where.m.node.cooperation.detail.4"));
        }
        // The cooperation classification uses fragment .8, which the full node detail lookup never
        // appends.
        if (cooperationClassify != null && !cooperationClassify.isEmpty()) {
            sql.append(" ");
            sql.append(super.getSQLString("where.m.node.cooperation.detail.8"));
        }
        // The called flow id fragment .9 is last, so its value is always the final parameter.
        if (callFlowId != null && !callFlowId.isEmpty()) {
            sql.append(" ");
            sql.append(super.getSQLString("where.m.node.cooperation.detail.9"));
        }
        sql.append(" ");
        // These rows share the node detail ORDER BY fragment.
        sql.append(super.getSQLString("order.m.node.cooperation.detail"));

        Connection conn = null;
        PreparedStatement stmt = null;
        ResultSet resultSet = null;
        int index = 1;

        try {
            conn = super.getConnection();
            stmt = conn.prepareStatement(sql.toString());

            // コンテンツバージョンID
            if (contentsVersionId != null && !contentsVersionId.isEmpty()) {
                // With all three arguments null or empty, no parameter is bound and only the fixed
                // WHERE applies.
                stmt.setString(index++, contentsVersionId);
            }

            // 連鎖分類
            if (cooperationClassify != null && !cooperationClassify.isEmpty()) {
                stmt.setString(index++, cooperationClassify);
            }

            // 連鎖フロー
            if (callFlowId != null && !callFlowId.isEmpty()) {
                stmt.setString(index++, callFlowId);
            }

            resultSet = stmt.executeQuery();
            // Rows become NodeCooperationDetailDataModel instances before finally closes the
            // result set.
            return super
                .<NodeCooperationDetailDataModel>createResultObject(resultSet, NodeCooperationDetailDataModel.class);
        } catch (SQLException e) {
            throw new WorkflowDAOException("IMW.SRV.ERR.1262", e);
        } finally {
            super.closeResultSet(resultSet);
            super.closeStatement(stmt);
            if (UnitModeUtil.getInstance().isServerMode()) {
                super.closeConnection(conn);
            }
        }
    }

    /**
     * ノード動作詳細マスタの件数を取得する
     *
     * @param flowId フローID
     * @return ノード動作詳細リスト件数
     * @exception WorkflowDAOException DAOException
     */
    public int getNodeCooperationDetailDataCount(String flowId)
            throws WorkflowDAOException {

        // Counts node detail rows for one flow across all versions and operation types.
        return this.getNodeCooperationDetailDataCountWithNodeAndType(flowId, null, null, null, null, null);
    }

    /**
     * ノード動作詳細マスタの件数を取得する
     *
     * @param flowId フローID
     * @param flowVersionId フローバージョンID
     * @return ノード動作詳細リスト件数
     * @exception WorkflowDAOException DAOException
     */
    public int getNodeCooperationDetailDataCount(String flowId, String flowVersionId)
            throws WorkflowDAOException {

        // Counts node detail rows for one flow version.
        return this.getNodeCooperationDetailDataCountWithNodeAndType(flowId, flowVersionId, null, null, null, null);
    }

    /**
     * ノード動作詳細マスタの件数を取得する
     *
     * @param flowId フローID
     * @param flowVersionId フローバージョンID
     * @param nodeId ノードID
     * @return ノード動作詳細リスト件数
     * @exception WorkflowDAOException DAOException
     */
    public int getNodeCooperationDetailDataCount(String flowId, String flowVersionId, String nodeId)
            throws WorkflowDAOException {

        // Adds the node id in the fifth argument; the contents and route version ids stay null.
        return this.getNodeCooperationDetailDataCountWithNodeAndType(flowId, flowVersionId, null, null, nodeId, null);
    }

    /**
     * ノード動作詳細マスタの件数を取得する
     *
     * @param flowId フローID
     * @param flowVersionId フローバージョンID
     * @param contentsVersionId コンテンツバージョンID
     * @param routeVersionId ルートバージョンID
     * @return ノード動作詳細リスト件数
     * @exception WorkflowDAOException DAOException
     */
    public int getNodeCooperationDetailDataCount(String flowId,
            String flowVersionId, String contentsVersionId,
            String routeVersionId) throws WorkflowDAOException {

        // Counts with contents and route version ids, without a node or operation type filter.
        return this.getNodeCooperationDetailDataCountWithNodeAndType
            (flowId, flowVersionId, contentsVersionId, routeVersionId, null, null);
    }

    /**
     *
     * ノード動作詳細マスタの件数を取得する
     *
     * @param flowId フローID
     * @param flowVersionId フローバージョンID
     * @param contentsVersionId コンテンツバージョンID
     * @param routeVersionId ルートバージョンID
     * @param nodeId ノードID
     * @return ノード動作詳細リスト件数
     * @exception WorkflowDAOException DAOException
     */
    public int getNodeCooperationDetailDataCount(String flowId,
            String flowVersionId, String contentsVersionId,
            String routeVersionId, String nodeId)
            throws WorkflowDAOException {

        // Counts with every id filter and a null operation type.
        return this.getNodeCooperationDetailDataCountWithNodeAndType
            (flowId, flowVersionId, contentsVersionId, routeVersionId, nodeId, null);
    }

    /**
     *
     * ノード動作詳細マスタの件数を取得する
     *
     * @param flowId フローID
     * @param flowVersionId フローバージョンID
     * @param contentsVersionId コンテンツバージョンID
     * @param routeVersionId ルートバージョンID
     * @param nodeId ノードID
     * @param operationType 操作種類
     * @return ノード動作詳細リスト件数
     * @exception WorkflowDAOException DAOException
     */
    public int getNodeCooperationDetailDataCountWithNodeAndType(String flowId,
            String flowVersionId, String contentsVersionId,
            String routeVersionId, String nodeId, String operationType)
            throws WorkflowDAOException {

        StringBuilder sql = new StringBuilder();
        // The count prefix wraps the node detail SELECT and conditions, without the ORDER BY
        // fragment.
        sql.append(super.getSQLString("select.m.node.cooperation.detail.count"));
        sql.append(super.getSQLString("select.m.node.cooperation.detail"));
        sql.append(" ");
        sql.append(super.getSQLString("from.m.node.cooperation.detail"));
        sql.append(" ");
        sql.append(super.getSQLString("where.m.node.cooperation.detail.1"));
        if (flowId != null && !flowId.isEmpty()) {
            sql.append(" ");
            sql.append(super.getSQLString("where.m.node.cooperation.detail.2"));
        }
        if (flowVersionId != null && !flowVersionId.isEmpty()) {
            sql.append(" ");
            sql.append(super.getSQLString("where.m.node.cooperation.detail.3"));
        }
        if (contentsVersionId != null && !contentsVersionId.isEmpty()) {
            sql.append(" ");
            sql.append(super.getSQLString("where.m.node.cooperation.detail.4"));
        }
        if (routeVersionId != null && !routeVersionId.isEmpty()) {
            sql.append(" ");
            sql.append(super.getSQLString("where.m.node.cooperation.detail.5"));
        }
        if (nodeId != null && !nodeId.isEmpty()) {
            sql.append(" ");
            sql.append(super.getSQLString("where.m.node.cooperation.detail.6"));
        }
        if (operationType != null && !operationType.isEmpty()) {
            sql.append(" ");
            sql.append(super.getSQLString("where.m.node.cooperation.detail.7"));
        }
        // The count end fragment adds no parameter.
        sql.append(super.getSQLString("where.m.node.cooperation.detail.count.end"));

        Connection conn = null;
        PreparedStatement stmt = null;
        ResultSet resultSet = null;
        int index = 1;

        try {
            conn = super.getConnection();
            stmt = conn.prepareStatement(sql.toString());

            // フローID
            if (flowId != null && !flowId.isEmpty()) {
                // Positions follow the appended fragments, from flow id through operation type.
                stmt.setString(index++, flowId);
            }

            // フローバージョンID
            if (flowVersionId != null && !flowVersionId.isEmpty()) {
                stmt.setString(index++, flowVersionId);
            }

            // コンテンツバージョンID
            if (contentsVersionId != null && !contentsVersionId.isEmpty()) {
                stmt.setString(index++, contentsVersionId);
            }

            // ルートバージョンID
            if (routeVersionId != null && !routeVersionId.isEmpty()) {
                stmt.setString(index++, routeVersionId);
            }

            // ノードID
            if (nodeId != null && !nodeId.isEmpty()) {
                stmt.setString(index++, nodeId);
            }

            // 操作種類
            if (operationType != null && !operationType.isEmpty()) {
                // The operation type is always the last parameter when present.
                stmt.setString(index++, operationType);
            }

            resultSet = stmt.executeQuery();

            int cnt = 0;
            if (resultSet.next()) {
                // Returns cnt from the first row, defaulting to 0.
                cnt = resultSet.getInt("cnt");
            }
            return cnt;
        } catch (SQLException e) {
            // Node detail count failures use IMW.SRV.ERR.1263, shared with the flow cooperation
            // detail count.
            throw new WorkflowDAOException("IMW.SRV.ERR.1263", e);
        } finally {
            super.closeResultSet(resultSet);
            super.closeStatement(stmt);
            if (UnitModeUtil.getInstance().isServerMode()) {
                super.closeConnection(conn);
            }
        }
    }

    /**
     *
     * ノード属性動作マスタを取得する
     *
     * @param flowId フローID
     * @return ノード属性動作リスト
     * @exception WorkflowDAOException DAOException
     */
    public NodeAttributeCooperationDataModel[] getNodeAttributeCooperationData
        (String flowId) throws WorkflowDAOException {

        // Only the flow id is set, so attribute rows for every version, node and locale of the
        // flow are returned.
        return this.getNodeAttributeCooperationDataWithLocale(flowId, null, null, null, null, null);
    }

    /**
     *
     * ノード属性動作マスタを取得する
     *
     * @param flowId フローID
     * @param flowVersionId フローバージョンID
     * @return ノード属性動作リスト
     * @exception WorkflowDAOException DAOException
     */
    public NodeAttributeCooperationDataModel[] getNodeAttributeCooperationData(
            String flowId, String flowVersionId) throws WorkflowDAOException {

        // Adds the flow version filter to the attribute lookup.
        return this.getNodeAttributeCooperationDataWithLocale
            (flowId, flowVersionId, null, null, null, null);
    }

    /**
     *
     * ノード属性動作マスタを取得する
     *
     * @param flowId フローID
     * @param flowVersionId フローバージョンID
     * @param nodeId ノードID
     * @return ノード属性動作リスト
     * @exception WorkflowDAOException DAOException
     */
    public NodeAttributeCooperationDataModel[] getNodeAttributeCooperationData(
            String flowId, String flowVersionId, String nodeId)
            throws WorkflowDAOException {

        // The node id fills the fifth argument; the contents version, route version and locale
        // stay null.
        return this.getNodeAttributeCooperationDataWithLocale
            (flowId, flowVersionId, null, null, nodeId, null);
    }

    /**
     *
     * ノード属性動作マスタを取得する
     *
     * @param flowId フローID
     * @param flowVersionId フローバージョンID
     * @param contentsVersionId コンテンツバージョンID
     * @param routeVersionId ルートバージョンID
     * @return ノード属性動作リスト
     * @exception WorkflowDAOException DAOException
     */
    public NodeAttributeCooperationDataModel[] getNodeAttributeCooperationData(
            String flowId, String flowVersionId, String contentsVersionId,
            String routeVersionId) throws WorkflowDAOException {

        // Filters by the four version-related ids with no node or locale.
        return this.getNodeAttributeCooperationDataWithLocale
            (flowId, flowVersionId, contentsVersionId, routeVersionId, null, null);
    }

    /**
     *
     * ノード属性動作マスタを取得する
     *
     * @param flowId フローID
     * @param flowVersionId フローバージョンID
     * @param contentsVersionId コンテンツバージョンID
     * @param routeVersionId ルートバージョンID
     * @param nodeId ノードID
     * @return ノード属性動作リスト
     * @exception WorkflowDAOException DAOException
     */
    public NodeAttributeCooperationDataModel[] getNodeAttributeCooperationData(
            String flowId, String flowVersionId, String contentsVersionId,
            String routeVersionId, String nodeId) throws WorkflowDAOException {

        // Passes every id but no locale, so where.m.node.attr.cooperation.7 is not appended.
        return this.getNodeAttributeCooperationDataWithLocale
            (flowId, flowVersionId, contentsVersionId, routeVersionId, nodeId, null);
    }

    /**
     *
     * ノード属性動作マスタを取得する
     *
     * @param flowId フローID
     * @param flowVersionId フローバージョンID
     * @param contentsVersionId コンテンツバージョンID
     * @param routeVersionId ルートバージョンID
     * @param nodeId ノードID
     * @param localeId ロケールID
     * @return ノード属性動作リスト
     * @exception WorkflowDAOException DAOException
     */
    public NodeAttributeCooperationDataModel[] getNodeAttributeCooperationDataWithLocale
        (String flowId, String flowVersionId, String contentsVersionId,
            String routeVersionId, String nodeId, String localeId)
                throws WorkflowDAOException {

        StringBuilder sql = new StringBuilder();
        sql.append(super.getSQLString("select.m.node.attr.cooperation"));
        sql.append(" ");
        sql.append(super.getSQLString("from.m.node.attr.cooperation"));
        sql.append(" ");
        // where.m.node.attr.cooperation.1 is fixed and takes no parameter. Fragments .2 to .7 are
        // appended in argument order when their values are non-empty.
        sql.append(super.getSQLString("where.m.node.attr.cooperation.1"));
        if (flowId != null && !flowId.isEmpty()) {
            sql.append(" ");
            sql.append(super.getSQLString("where.m.node.attr.cooperation.2"));
        }
        if (flowVersionId != null && !flowVersionId.isEmpty()) {
            sql.append(" ");
            sql.append(super.getSQLString("where.m.node.attr.cooperation.3"));
        }
        if (contentsVersionId != null && !contentsVersionId.isEmpty()) {
            sql.append(" ");
            sql.append(super.getSQLString("where.m.node.attr.cooperation.4"));
        }
        if (routeVersionId != null && !routeVersionId.isEmpty()) {
            sql.append(" ");
            sql.append(super.getSQLString("where.m.node.attr.cooperation.5"));
        }
        if (nodeId != null && !nodeId.isEmpty()) {
            sql.append(" ");
            sql.append(super.getSQLString("where.m.node.attr.cooperation.6"));
        }
        // The locale fragment .7 is last among the conditions, so the locale is always the final
        // parameter.
        if (localeId != null && !localeId.isEmpty()) {
            sql.append(" ");
            sql.append(super.getSQLString("where.m.node.attr.cooperation.7"));
        }
        sql.append(" ");
        // The attribute ORDER BY fragment is appended after all conditions.
        sql.append(super.getSQLString("order.m.node.attr.cooperation"));

        Connection conn = null;
        PreparedStatement stmt = null;
        ResultSet resultSet = null;
        int index = 1;

        try {
            conn = super.getConnection();
            stmt = conn.prepareStatement(sql.toString());

            // フローID
            if (flowId != null && !flowId.isEmpty()) {
                // Each filter takes the next position only when its fragment was added. For
                // example, flow id and locale alone bind positions 1 and 2.
                stmt.setString(index++, flowId);
            }

            // フローバージョンID
            if (flowVersionId != null && !flowVersionId.isEmpty()) {
                stmt.setString(index++, flowVersionId);
            }

            // コンテンツバージョンID
            if (contentsVersionId != null && !contentsVersionId.isEmpty()) {
                stmt.setString(index++, contentsVersionId);
            }

            // ルートバージョンID
            if (routeVersionId != null && !routeVersionId.isEmpty()) {
                stmt.setString(index++, routeVersionId);
            }

            // ノードID
            if (nodeId != null && !nodeId.isEmpty()) {
                stmt.setString(index++, nodeId);
            }

            // ロケールID
            if (localeId != null && !localeId.isEmpty()) {
                stmt.setString(index++, localeId);
            }

            resultSet = stmt.executeQuery();
            // Rows are mapped to NodeAttributeCooperationDataModel instances before the result set
            // is closed.
            return super.<NodeAttributeCooperationDataModel>
                createResultObject(resultSet, NodeAttributeCooperationDataModel.class);
        } catch (SQLException e) {
            // Attribute listing failures use IMW.SRV.ERR.1264.
            throw new WorkflowDAOException("IMW.SRV.ERR.1264", e);
        } finally {
            super.closeResultSet(resultSet);
            super.closeStatement(stmt);
            if (UnitModeUtil.getInstance().isServerMode()) {
                super.closeConnection(conn);
            }
        }
    }

    /**
     *
     * ノード属性動作マスタを取得する
     *
     * @param flowId フローID
     * @param flowVersionId フローバージョンID
     * @param localeId ロケールID
     * @param attributeType 属性種類
     * @return ノード属性動作リスト
     * @exception WorkflowDAOException DAOException
     */
    public NodeAttributeCooperationDataModel[] getNodeAttributeCooperationDataWithType
        (String flowId, String flowVersionId, String localeId, String attributeType)
            throws WorkflowDAOException {

        StringBuilder sql = new StringBuilder();
        sql.append(super.getSQLString("select.m.node.attr.cooperation"));
        sql.append(" ");
        sql.append(super.getSQLString("from.m.node.attr.cooperation"));
        sql.append(" ");
        // This lookup shares the attribute fragments with
        // getNodeAttributeCooperationDataWithLocale but picks only .2, .3, .7 and .8, so the
        // contents version, route version and node are not filtered.
        sql.append(super.getSQLString("where.m.node.attr.cooperation.1"));
        if (flowId != null && !flowId.isEmpty()) {
            sql.append(" ");
            sql.append(super.getSQLString("where.m.node.attr.cooperation.2"));
        }
        if (flowVersionId != null && !flowVersionId.isEmpty()) {
            sql.append(" ");
            sql.append(super.getSQLString("where.m.node.attr.cooperation.3"));
        }
        // The locale reuses fragment .7 and here comes before the attribute type.
        if (localeId != null && !localeId.isEmpty()) {
            sql.append(" ");
            sql.append(super.getSQLString("where.m.node.attr.cooperation.7"));
        }
        // The attribute type uses fragment .8, appended last, so its value is the last parameter.
        if (attributeType != null && !attributeType.isEmpty()) {
            sql.append(" ");
            sql.append(super.getSQLString("where.m.node.attr.cooperation.8"));
        }
        sql.append(" ");
        // The same attribute ORDER BY fragment is applied after the type filter.
        sql.append(super.getSQLString("order.m.node.attr.cooperation"));

        Connection conn = null;
        PreparedStatement stmt = null;
        ResultSet resultSet = null;
        int index = 1;

        try {
            conn = super.getConnection();
            stmt = conn.prepareStatement(sql.toString());

            // フローID
            if (flowId != null && !flowId.isEmpty()) {
                // The bindings follow the order flow id, flow version id, locale, attribute type,
                // each only when its fragment exists.
                stmt.setString(index++, flowId);
            }

            // フローバージョンID
            if (flowVersionId != null && !flowVersionId.isEmpty()) {
                stmt.setString(index++, flowVersionId);
            }

            // ロケールID
            if (localeId != null && !localeId.isEmpty()) {
                stmt.setString(index++, localeId);
            }

            // 属性種類
            if (attributeType != null && !attributeType.isEmpty()) {
                stmt.setString(index++, attributeType);
            }

            resultSet = stmt.executeQuery();
            // Rows become NodeAttributeCooperationDataModel instances while the result set is
            // open.
            return super.<NodeAttributeCooperationDataModel>
                createResultObject(resultSet, NodeAttributeCooperationDataModel.class);
        } catch (SQLException e) {
            // This shares IMW.SRV.ERR.1264 with the locale-based attribute lookup.
            throw new WorkflowDAOException("IMW.SRV.ERR.1264", e);
        } finally {
            super.closeResultSet(resultSet);
            super.closeStatement(stmt);
            if (UnitModeUtil.getInstance().isServerMode()) {
                super.closeConnection(conn);
            }
        }
    }

    /**
     * ノード属性動作マスタの件数を取得する
     *
     * @param flowId フローID
     * @return ノード属性動作件数
     * @exception WorkflowDAOException DAOException
     */
    public int getNodeAttributeCooperationDataCount(String flowId) throws WorkflowDAOException {

        // Counts attribute rows for one flow across all versions, nodes and locales.
        return this.getNodeAttributeCooperationDataCountWithLocale(flowId, null, null, null, null, null);
    }

    /**
     * ノード属性動作マスタの件数を取得する
     *
     * @param flowId フローID
     * @param flowVersionId フローバージョンID
     * @return ノード属性動作件数
     * @exception WorkflowDAOException DAOException
     */
    public int getNodeAttributeCooperationDataCount(String flowId, String flowVersionId)
        throws WorkflowDAOException {

        // Counts attribute rows for one flow version.
        return this.getNodeAttributeCooperationDataCountWithLocale(flowId, flowVersionId, null, null, null, null);
    }

    /**
     * ノード属性動作マスタの件数を取得する
     *
     * @param flowId フローID
     * @param flowVersionId フローバージョンID
     * @param nodeId ノードID
     * @return ノード属性動作件数
     * @exception WorkflowDAOException DAOException
     */
    public int getNodeAttributeCooperationDataCount(String flowId, String flowVersionId, String nodeId)
        throws WorkflowDAOException {

        // The node id goes to the fifth argument, leaving the contents version, route version and
        // locale unset.
        return this.getNodeAttributeCooperationDataCountWithLocale(flowId, flowVersionId, null, null, nodeId, null);
    }

    /**
     * ノード属性動作マスタの件数を取得する
     *
     * @param flowId フローID
     * @param flowVersionId フローバージョンID
     * @param contentsVersionId コンテンツバージョンID
     * @param routeVersionId ルートバージョンID
     * @return ノード属性動作件数
     * @exception WorkflowDAOException DAOException
     */
    public int getNodeAttributeCooperationDataCount(String flowId, String flowVersionId,
            String contentsVersionId, String routeVersionId) throws WorkflowDAOException {

        // Counts with the four version-related ids and no node or locale.
        return this.getNodeAttributeCooperationDataCountWithLocale(flowId, flowVersionId, contentsVersionId, routeVersionId, null, null);
    }

    /**
     * ノード属性動作マスタの件数を取得する
     *
     * @param flowId フローID
     * @param flowVersionId フローバージョンID
     * @param contentsVersionId コンテンツバージョンID
     * @param routeVersionId ルートバージョンID
     * @param nodeId ノードID
     * @return ノード属性動作件数
     * @exception WorkflowDAOException DAOException
     */
    public int getNodeAttributeCooperationDataCount(String flowId, String flowVersionId,
            String contentsVersionId, String routeVersionId, String nodeId) throws WorkflowDAOException {

        // Counts with every id and no locale filter.
        return this.getNodeAttributeCooperationDataCountWithLocale(flowId, flowVersionId, contentsVersionId, routeVersionId, nodeId, null);
    }

    /**
     *
     * ノード属性動作マスタの件数を取得する
     *
     * @param flowId フローID
     * @param flowVersionId フローバージョンID
     * @param contentsVersionId コンテンツバージョンID
     * @param routeVersionId ルートバージョンID
     * @param nodeId ノードID
     * @param localeId ロケールID
     * @return ノード属性動作件数
     * @exception WorkflowDAOException DAOException
     */
    public int getNodeAttributeCooperationDataCountWithLocale
        (String flowId, String flowVersionId, String contentsVersionId, String routeVersionId,
            String nodeId, String localeId) throws WorkflowDAOException {

        StringBuilder sql = new StringBuilder();
        // The count prefix is joined directly to the attribute SELECT; the end fragment closes it
        // after the last condition, with no ORDER BY.
        sql.append(super.getSQLString("select.m.node.attr.cooperation.count"));
        sql.append(super.getSQLString("select.m.node.attr.cooperation"));
        sql.append(" ");
        sql.append(super.getSQLString("from.m.node.attr.cooperation"));
        sql.append(" ");
        sql.append(super.getSQLString("where.m.node.attr.cooperation.1"));
        if (flowId != null && !flowId.isEmpty()) {
            sql.append(" ");
            sql.append(super.getSQLString("where.m.node.attr.cooperation.2"));
        }
        if (flowVersionId != null && !flowVersionId.isEmpty()) {
            sql.append(" ");
            sql.append(super.getSQLString("where.m.node.attr.cooperation.3"));
        }
        if (contentsVersionId != null && !contentsVersionId.isEmpty()) {
            sql.append(" ");
            sql.append(super.getSQLString("where.m.node.attr.cooperation.4"));
        }
        if (routeVersionId != null && !routeVersionId.isEmpty()) {
            sql.append(" ");
            sql.append(super.getSQLString("where.m.node.attr.cooperation.5"));
        }
        if (nodeId != null && !nodeId.isEmpty()) {
            sql.append(" ");
            sql.append(super.getSQLString("where.m.node.attr.cooperation.6"));
        }
        if (localeId != null && !localeId.isEmpty()) {
            sql.append(" ");
            sql.append(super.getSQLString("where.m.node.attr.cooperation.7"));
        }
        // The count end fragment adds no placeholder.
        sql.append(super.getSQLString("where.m.node.attr.cooperation.count.end"));

        Connection conn = null;
        PreparedStatement stmt = null;
        ResultSet resultSet = null;
        int index = 1;

        try {
            conn = super.getConnection();
            stmt = conn.prepareStatement(sql.toString());

            // フローID
            if (flowId != null && !flowId.isEmpty()) {
                // Positions follow the appended fragments, from flow id through locale.
                stmt.setString(index++, flowId);
            }

            // フローバージョンID
            if (flowVersionId != null && !flowVersionId.isEmpty()) {
                stmt.setString(index++, flowVersionId);
            }

            // コンテンツバージョンID
            if (contentsVersionId != null && !contentsVersionId.isEmpty()) {
                stmt.setString(index++, contentsVersionId);
            }

            // ルートバージョンID
            if (routeVersionId != null && !routeVersionId.isEmpty()) {
                stmt.setString(index++, routeVersionId);
            }

            // ノードID
            if (nodeId != null && !nodeId.isEmpty()) {
                stmt.setString(index++, nodeId);
            }

            // ロケールID
            if (localeId != null && !localeId.isEmpty()) {
                stmt.setString(index++, localeId);
            }

            resultSet = stmt.executeQuery();

            int cnt = 0;
            if (resultSet.next()) {
                // Returns cnt from the first row, or 0 when no row is returned.
                cnt = resultSet.getInt("cnt");
            }
            return cnt;
        } catch (SQLException e) {
            // Attribute count failures use IMW.SRV.ERR.1265; both other attribute counts use it
            // too.
            throw new WorkflowDAOException("IMW.SRV.ERR.1265", e);
        } finally {
            super.closeResultSet(resultSet);
            super.closeStatement(stmt);
            if (UnitModeUtil.getInstance().isServerMode()) {
                super.closeConnection(conn);
            }
        }
    }

    /**
     *
     * ノード属性動作マスタの件数を取得する
     *
     * @param flowId フローID
     * @param flowVersionId フローバージョンID
     * @param localeId ロケールID
     * @param attributeType 属性種類
     * @return ノード属性動作件数
     * @exception WorkflowDAOException DAOException
     */
    public int getNodeAttributeCooperationDataCountWithType
        (String flowId, String flowVersionId, String localeId, String attributeType)
            throws WorkflowDAOException {

        StringBuilder sql = new StringBuilder();
        // This count wraps the same four-filter query as getNodeAttributeCooperationDataWithType,
        // using fragments .2, .3, .7 and .8.
        sql.append(super.getSQLString("select.m.node.attr.cooperation.count"));
        sql.append(super.getSQLString("select.m.node.attr.cooperation"));
        sql.append(" ");
        sql.append(super.getSQLString("from.m.node.attr.cooperation"));
        sql.append(" ");
        sql.append(super.getSQLString("where.m.node.attr.cooperation.1"));
        if (flowId != null && !flowId.isEmpty()) {
            sql.append(" ");
            sql.append(super.getSQLString("where.m.node.attr.cooperation.2"));
        }
        if (flowVersionId != null && !flowVersionId.isEmpty()) {
            sql.append(" ");
            sql.append(super.getSQLString("where.m.node.attr.cooperation.3"));
        }
        if (localeId != null && !localeId.isEmpty()) {
            sql.append(" ");
            sql.append(super.getSQLString("where.m.node.attr.cooperation.7"));
        }
        if (attributeType != null && !attributeType.isEmpty()) {
            sql.append(" ");
            sql.append(super.getSQLString("where.m.node.attr.cooperation.8"));
        }

        // The count end fragment follows the type condition directly and binds nothing.
        sql.append(super.getSQLString("where.m.node.attr.cooperation.count.end"));

        Connection conn = null;
        PreparedStatement stmt = null;
        ResultSet resultSet = null;
        int index = 1;

        try {
            conn = super.getConnection();
            stmt = conn.prepareStatement(sql.toString());

            // フローID
            if (flowId != null && !flowId.isEmpty()) {
                // The bindings follow the order flow id, version id, locale, attribute type.
                stmt.setString(index++, flowId);
            }

            // フローバージョンID
            if (flowVersionId != null && !flowVersionId.isEmpty()) {
                stmt.setString(index++, flowVersionId);
            }

            // ロケールID
            if (localeId != null && !localeId.isEmpty()) {
                stmt.setString(index++, localeId);
            }

            // 属性種類
            if (attributeType != null && !attributeType.isEmpty()) {
                stmt.setString(index++, attributeType);
            }

            resultSet = stmt.executeQuery();

            int cnt = 0;
            if (resultSet.next()) {
                // cnt from the first row is returned, or 0 if empty.
                cnt = resultSet.getInt("cnt");
            }
            return cnt;
        } catch (SQLException e) {
            throw new WorkflowDAOException("IMW.SRV.ERR.1265", e);
        } finally {
            super.closeResultSet(resultSet);
            super.closeStatement(stmt);
            if (UnitModeUtil.getInstance().isServerMode()) {
                super.closeConnection(conn);
            }
        }
    }

    /**
     *
     * ノード属性動作マスタの件数を取得する
     *
     * @param attributeType 属性種類
     * @return ノード属性動作件数
     * @exception WorkflowDAOException DAOException
     */
    public int getNodeAttributeCooperationDataCountWithAttribute(String attributeType)
        throws WorkflowDAOException {

        // With only an attribute type, neither fragment .9 nor .10 is appended. The count is never
        // restricted to one flow, because this family has no flow filter.
        return this.getNodeAttributeCooperationDataCountWithAttribute(attributeType, null, null);
    }

    /**
     *
     * ノード属性動作マスタの件数を取得する
     *
     * @param attributeType 属性種類
     * @param attributeKey 属性キー
     * @return ノード属性動作件数
     * @exception WorkflowDAOException DAOException
     */
    public int getNodeAttributeCooperationDataCountWithAttribute
        (String attributeType, String attributeKey)
            throws WorkflowDAOException {

        // Adds the attribute key filter; the attribute value stays null.
        return this.getNodeAttributeCooperationDataCountWithAttribute(attributeType, attributeKey, null);
    }

    /**
     *
     * ノード属性動作マスタの件数を取得する
     *
     * @param attributeType 属性種類
     * @param attributeKey 属性キー
     * @param attributeValue 属性設定内容
     * @return ノード属性動作件数
     * @exception WorkflowDAOException DAOException
     */
    public int getNodeAttributeCooperationDataCountWithAttribute
        (String attributeType, String attributeKey, String attributeValue)
            throws WorkflowDAOException {

        StringBuilder sql = new StringBuilder();
        // This count narrows only by attribute type, key and value, through fragments .8, .9 and
        // .10. With all three null or empty, it counts every row that passes the fixed WHERE
        // fragment.
        sql.append(super.getSQLString("select.m.node.attr.cooperation.count"));
        sql.append(super.getSQLString("select.m.node.attr.cooperation"));
        sql.append(" ");
        sql.append(super.getSQLString("from.m.node.attr.cooperation"));
        sql.append(" ");
        sql.append(super.getSQLString("where.m.node.attr.cooperation.1"));
        if (attributeType != null && !attributeType.isEmpty()) {
            sql.append(" ");
            sql.append(super.getSQLString("where.m.node.attr.cooperation.8"));
        }
        // The key fragment .9 follows the type fragment, and its value is bound after the type.
        if (attributeKey != null && !attributeKey.isEmpty()) {
            sql.append(" ");
            sql.append(super.getSQLString("where.m.node.attr.cooperation.9"));
        }
        // The value fragment .10 is last, so the attribute value is always the final parameter.
        if (attributeValue != null && !attributeValue.isEmpty()) {
            sql.append(" ");
            sql.append(super.getSQLString("where.m.node.attr.cooperation.10"));
        }
        sql.append(super.getSQLString("where.m.node.attr.cooperation.count.end"));

        Connection conn = null;
        PreparedStatement stmt = null;
        ResultSet resultSet = null;
        int index = 1;

        try {
            conn = super.getConnection();
            stmt = conn.prepareStatement(sql.toString());

            // 属性種類
            if (attributeType != null && !attributeType.isEmpty()) {
                // Positions follow the type, key and value order, each only when present. A key
                // alone, for example, binds at position 1.
                stmt.setString(index++, attributeType);
            }

            // 属性キー
            if (attributeKey != null && !attributeKey.isEmpty()) {
                stmt.setString(index++, attributeKey);
            }

            // 属性設定内容
            if (attributeValue != null && !attributeValue.isEmpty()) {
                stmt.setString(index++, attributeValue);
            }

            resultSet = stmt.executeQuery();

            int cnt = 0;
            if (resultSet.next()) {
                // Returns the first row's cnt, or 0 if no row comes back.
                cnt = resultSet.getInt("cnt");
            }
            return cnt;
        } catch (SQLException e) {
            throw new WorkflowDAOException("IMW.SRV.ERR.1265", e);
        } finally {
            super.closeResultSet(resultSet);
            super.closeStatement(stmt);
            if (UnitModeUtil.getInstance().isServerMode()) {
                super.closeConnection(conn);
            }
        }
    }

    /**
     *
     * 合流ノード詳細マスタを取得する
     *
     * @param flowId フローID
     * @return 合流ノード詳細リスト
     * @exception WorkflowDAOException DAOException
     */
    public BranchUnionDetailDataModel[] getBranchUnionDetailData(String flowId)
            throws WorkflowDAOException {

        // Only the flow id is set, so branch-union details of every version and node of the flow
        // are returned.
        return this.getBranchUnionDetailDataWithNode(flowId, null, null, null, null);
    }

    /**
     *
     * 合流ノード詳細マスタを取得する
     *
     * @param flowId フローID
     * @param flowVersionId フローバージョンID
     * @return 合流ノード詳細リスト
     * @exception WorkflowDAOException DAOException
     */
    public BranchUnionDetailDataModel[] getBranchUnionDetailData
        (String flowId, String flowVersionId) throws WorkflowDAOException {

        // Adds the flow version filter.
        return this.getBranchUnionDetailDataWithNode(flowId, flowVersionId, null, null, null);
    }

    /**
     *
     * 合流ノード詳細マスタを取得する
     *
     * @param flowId フローID
     * @param flowVersionId フローバージョンID
     * @param nodeId ノードID
     * @return 合流ノード詳細リスト
     * @exception WorkflowDAOException DAOException
     */
    public BranchUnionDetailDataModel[] getBranchUnionDetailData
        (String flowId, String flowVersionId, String nodeId) throws WorkflowDAOException {

        // The node id fills the fifth argument and the contents and route version ids stay null,
        // so the node id binds right after the version id.
        return this.getBranchUnionDetailDataWithNode(flowId, flowVersionId, null, null, nodeId);
    }

    /**
     *
     * 合流ノード詳細マスタを取得する
     *
     * @param flowId フローID
     * @param flowVersionId フローバージョンID
     * @param contentsVersionId コンテンツバージョンID
     * @param routeVersionId ルートバージョンID
     * @return 合流ノード詳細リスト
     * @exception WorkflowDAOException DAOException
     */
    public BranchUnionDetailDataModel[] getBranchUnionDetailData
        (String flowId, String flowVersionId,
            String contentsVersionId, String routeVersionId)
                throws WorkflowDAOException {

        // Filters by the four version-related ids with no node.
        return this.getBranchUnionDetailDataWithNode
            (flowId, flowVersionId, contentsVersionId, routeVersionId, null);
    }

    /**
     *
     * 合流ノード詳細マスタを取得する
     *
     * @param flowId フローID
     * @param flowVersionId フローバージョンID
     * @param contentsVersionId コンテンツバージョンID
     * @param routeVersionId ルートバージョンID
     * @param nodeId ノードID
     * @return 合流ノード詳細リスト
     * @exception WorkflowDAOException DAOException
     */
    public BranchUnionDetailDataModel[] getBranchUnionDetailDataWithNode
        (String flowId, String flowVersionId, String contentsVersionId,
            String routeVersionId, String nodeId) throws WorkflowDAOException {

        StringBuilder sql = new StringBuilder();
        sql.append(super.getSQLString("select.m.branch.union.detail"));
        sql.append(" ");
        sql.append(super.getSQLString("from.m.branch.union.detail"));
        sql.append(" ");
        // where.m.branch.union.detail.1 is fixed and takes no parameter. Fragments .2 to .6 follow
        // in argument order when their values are non-empty.
        sql.append(super.getSQLString("where.m.branch.union.detail.1"));
        if (flowId != null && !flowId.isEmpty()) {
            sql.append(" ");
            sql.append(super.getSQLString("where.m.branch.union.detail.2"));
        }
        if (flowVersionId != null && !flowVersionId.isEmpty()) {
            sql.append(" ");
            sql.append(super.getSQLString("where.m.branch.union.detail.3"));
        }
        if (contentsVersionId != null && !contentsVersionId.isEmpty()) {
            sql.append(" ");
            sql.append(super.getSQLString("where.m.branch.union.detail.4"));
        }
        if (routeVersionId != null && !routeVersionId.isEmpty()) {
            sql.append(" ");
            sql.append(super.getSQLString("where.m.branch.union.detail.5"));
        }
        // The node fragment .6 is last, so the node id is always the final parameter.
        if (nodeId != null && !nodeId.isEmpty()) {
            sql.append(" ");
            sql.append(super.getSQLString("where.m.branch.union.detail.6"));
        }

        // No ORDER BY fragment is appended to this lookup, so row order is left to the database.
        Connection conn = null;
        PreparedStatement stmt = null;
        ResultSet resultSet = null;
        int index = 1;

        try {
            conn = super.getConnection();
            stmt = conn.prepareStatement(sql.toString());

            // フローID
            if (flowId != null && !flowId.isEmpty()) {
                // Each filter takes the next position only when its fragment was added. For
                // example, flow id and node id bind positions 1 and 2.
                stmt.setString(index++, flowId);
            }

            // フローバージョンID
            if (flowVersionId != null && !flowVersionId.isEmpty()) {
                stmt.setString(index++, flowVersionId);
            }

            // コンテンツバージョンID
            if (contentsVersionId != null && !contentsVersionId.isEmpty()) {
                stmt.setString(index++, contentsVersionId);
            }

            // ルートバージョンID
            if (routeVersionId != null && !routeVersionId.isEmpty()) {
                stmt.setString(index++, routeVersionId);
            }

            // ノードID
            if (nodeId != null && !nodeId.isEmpty()) {
                stmt.setString(index++, nodeId);
            }
            resultSet = stmt.executeQuery();
            // Rows are mapped to BranchUnionDetailDataModel instances before finally closes the
            // result set.
            return super.
                <BranchUnionDetailDataModel>createResultObject(resultSet, BranchUnionDetailDataModel.class);
        } catch (SQLException e) {
            // Branch-union listing failures use IMW.SRV.ERR.1266.
            throw new WorkflowDAOException("IMW.SRV.ERR.1266", e);
        } finally {
            super.closeResultSet(resultSet);
            super.closeStatement(stmt);
            if (UnitModeUtil.getInstance().isServerMode()) {
                super.closeConnection(conn);
            }
        }
    }

    /**
     *
     * 合流ノード詳細マスタの件数を取得する
     *
     * @param flowId フローID
     * @return 合流ノード詳細リスト件数
     * @exception WorkflowDAOException DAOException
     */
    public int getBranchUnionDetailDataCount(String flowId) throws WorkflowDAOException {

        // Counts branch-union details for one flow across all versions and nodes.
        return this.getBranchUnionDetailDataCountWithNode(flowId, null, null, null, null);
    }

    /**
     *
     * 合流ノード詳細マスタの件数を取得する
     *
     * @param flowId フローID
     * @param flowVersionId フローバージョンID
     * @return 合流ノード詳細リスト件数
     * @exception WorkflowDAOException DAOException
     */
    public int getBranchUnionDetailDataCount
        (String flowId, String flowVersionId) throws WorkflowDAOException {

        // Counts one flow version's branch-union details.
        return this.getBranchUnionDetailDataCountWithNode(flowId, flowVersionId, null, null, null);
    }

    /**
     *
     * 合流ノード詳細マスタの件数を取得する
     *
     * @param flowId フローID
     * @param flowVersionId フローバージョンID
     * @param nodeId ノードID
     * @return 合流ノード詳細リスト件数
     * @exception WorkflowDAOException DAOException
     */
    public int getBranchUnionDetailDataCount(String flowId,
            String flowVersionId, String nodeId) throws WorkflowDAOException {

        // The node id goes to the fifth argument; the contents and route version filters are
        // skipped.
        return this.getBranchUnionDetailDataCountWithNode(flowId, flowVersionId, null, null, nodeId);
    }

    /**
     *
     * 合流ノード詳細マスタの件数を取得する
     *
     * @param flowId フローID
     * @param flowVersionId フローバージョンID
     * @param contentsVersionId コンテンツバージョンID
     * @param routeVersionId ルートバージョンID
     * @return 合流ノード詳細リスト件数
     * @exception WorkflowDAOException DAOException
     */
    public int getBranchUnionDetailDataCount(String flowId,
            String flowVersionId, String contentsVersionId,
            String routeVersionId) throws WorkflowDAOException {

        // Counts with the four version-related ids and no node filter.
        return this.getBranchUnionDetailDataCountWithNode
            (flowId, flowVersionId, contentsVersionId, routeVersionId, null);
    }

    /**
     *
     * 合流ノード詳細マスタの件数を取得する
     *
     * @param flowId フローID
     * @param flowVersionId フローバージョンID
     * @param contentsVersionId コンテンツバージョンID
     * @param routeVersionId ルートバージョンID
     * @param nodeId ノードID
     * @return 合流ノード詳細リスト件数
     * @exception WorkflowDAOException DAOException
     */
    public int getBranchUnionDetailDataCountWithNode(String flowId,
            String flowVersionId, String contentsVersionId,
            String routeVersionId, String nodeId)
                throws WorkflowDAOException {

        StringBuilder sql = new StringBuilder();
        // The count prefix wraps the same branch-union query, and the end fragment follows the
        // last condition.
        sql.append(super.getSQLString("select.m.branch.union.detail.count"));
        sql.append(super.getSQLString("select.m.branch.union.detail"));
        sql.append(" ");
        sql.append(super.getSQLString("from.m.branch.union.detail"));
        sql.append(" ");
        sql.append(super.getSQLString("where.m.branch.union.detail.1"));
        if (flowId != null && !flowId.isEmpty()) {
            sql.append(" ");
            sql.append(super.getSQLString("where.m.branch.union.detail.2"));
        }
        if (flowVersionId != null && !flowVersionId.isEmpty()) {
            sql.append(" ");
            sql.append(super.getSQLString("where.m.branch.union.detail.3"));
        }
        if (contentsVersionId != null && !contentsVersionId.isEmpty()) {
            sql.append(" ");
            sql.append(super.getSQLString("where.m.branch.union.detail.4"));
        }
        if (routeVersionId != null && !routeVersionId.isEmpty()) {
            sql.append(" ");
            sql.append(super.getSQLString("where.m.branch.union.detail.5"));
        }
        if (nodeId != null && !nodeId.isEmpty()) {
            sql.append(" ");
            sql.append(super.getSQLString("where.m.branch.union.detail.6"));
        }
        // The count end fragment carries no parameter.
        sql.append(super.getSQLString("where.m.branch.union.detail.count.end"));

        Connection conn = null;
        PreparedStatement stmt = null;
        ResultSet resultSet = null;
        int index = 1;

        try {
            conn = super.getConnection();
            stmt = conn.prepareStatement(sql.toString());

            // フローID
            if (flowId != null && !flowId.isEmpty()) {
                // Positions follow the appended fragments, from flow id through node id.
                stmt.setString(index++, flowId);
            }

            // フローバージョンID
            if (flowVersionId != null && !flowVersionId.isEmpty()) {
                stmt.setString(index++, flowVersionId);
            }

            // コンテンツバージョンID
            if (contentsVersionId != null && !contentsVersionId.isEmpty()) {
                stmt.setString(index++, contentsVersionId);
            }

            // ルートバージョンID
            if (routeVersionId != null && !routeVersionId.isEmpty()) {
                stmt.setString(index++, routeVersionId);
            }

            // ノードID
            if (nodeId != null && !nodeId.isEmpty()) {
                stmt.setString(index++, nodeId);
            }

            resultSet = stmt.executeQuery();

            int cnt = 0;
            if (resultSet.next()) {
                // Returns cnt from the first row, or 0 when none exists.
                cnt = resultSet.getInt("cnt");
            }
            return cnt;
        } catch (SQLException e) {
            // Branch-union count failures use IMW.SRV.ERR.1267.
            throw new WorkflowDAOException("IMW.SRV.ERR.1267", e);
        } finally {
            super.closeResultSet(resultSet);
            super.closeStatement(stmt);
            if (UnitModeUtil.getInstance().isServerMode()) {
                super.closeConnection(conn);
            }
        }
    }

    /**
     * フローデータ一覧検索SQL文字列の組み立て
     *
     *
     *
     *
     * @param flowDSCInfo 検索条件
     * @param targetLst 検索条件(ユーザ・部署・役職)リスト
     *
     * @throws WorkflowDAOException
     *
     * @return String
     *
     */
    private String getFlowDataListSql(FlowDataSearchConditionInfo flowDSCInfo, TargetModel... targetLst)
            throws WorkflowDAOException {

        // 基本SQL
        StringBuilder sql = new StringBuilder();
        // Builds the body shared by the flow list and flow count queries; the callers append ORDER
        // BY and paging, or the count wrapper. Fragment order here fixes parameter order:
        // access-role type, locale, base date twice, contents id, route id, LIKE value, version
        // statuses, flow groups, then a type/code pair per target.
        sql.append(super.getSQLString("select.m.flow.list"));
        sql.append(" ");
        sql.append(super.getSQLString("from.m.flow.list.1"));

        // コンテンツID/ルートID/基準日/バージョン状態 の指定ありの場合のみ
        String basedate = flowDSCInfo.getBaseDate();
        String contentsId = flowDSCInfo.getContentsId();
        String routeId    = flowDSCInfo.getRouteId();
        String[] versionStatuses = flowDSCInfo.getVersionStatuses();
        // from.m.flow.list.3 is joined only when a base date, contents id, route id or version
        // status is given. The same four-way test guards where.m.flow.list.9 further down, so the
        // two must change together.
        if ((basedate != null && !basedate.isEmpty()) ||
            (contentsId != null && !contentsId.isEmpty()) ||
            (routeId != null && !routeId.isEmpty()) ||
            (versionStatuses != null && versionStatuses.length > 0)){

            sql.append(" ");
            sql.append(super.getSQLString("from.m.flow.list.3"));
        }

        // フローグループが指定されている場合のみ
        String[] flowGroupIds = flowDSCInfo.getFlowGroupIds();
        // from.m.flow.list.4 is joined only for flow groups; it pairs with where.m.flow.list.13
        // and the group IN list added later. It takes no parameter, since groups are bound after
        // the statuses.
        if (flowGroupIds != null && flowGroupIds.length > 0) {

            sql.append(" ");
            sql.append(super.getSQLString("from.m.flow.list.4"));
        }

        // A non-empty target list swaps the plain WHERE for the access-role FROM and WHERE
        // fragments. Callers bind exactly one administration type for this branch, before the
        // locale. A null or empty list falls to the plain branch.
        if (targetLst != null && targetLst.length != 0) {
            sql.append(" ");
            // 検索条件(ユーザ・部署・役職)利用時は、権限付きFROM文を選択
            sql.append(super.getSQLString("from.m.flow.list.2"));
            sql.append(" ");
            // WHERE文（指定した管理権限をもつフローに絞り込む）
            sql.append(super.getSQLString("where.m.flow.list.2"));
            sql.append(" ");
            // 検索条件(ユーザ・部署・役職)利用時は、WHERE文で対象を指定
            sql.append(super.getSQLString("where.m.flow.list.3"));

        } else {
            sql.append(" ");
            // 通常時のWHERE文を指定
            sql.append(super.getSQLString("where.m.flow.list.1"));
        }

        // ロケールID指定
        String localeId = flowDSCInfo.getLocaleId();
        // The locale fragment is the first optional condition after the WHERE start, which is why
        // callers bind the locale right after the optional administration type.
        if (localeId != null && !localeId.isEmpty()) {
            sql.append(" ");
            sql.append(super.getSQLString("where.m.flow.list.5"));
        }

        // 条件指定
        if ((basedate != null && !basedate.isEmpty()) ||
                (contentsId != null && !contentsId.isEmpty()) ||
                (routeId != null && !routeId.isEmpty()) ||
                (versionStatuses != null && versionStatuses.length > 0)) {
            // where.m.flow.list.9 goes with the from.m.flow.list.3 join added under the same
            // condition. Callers bind nothing for it, so it must carry no placeholder.
            sql.append(" ");
            sql.append(super.getSQLString("where.m.flow.list.9"));
        }
        // where.m.flow.list.10 receives both base-date bindings; callers bind the same date twice.
        if (basedate != null && !basedate.isEmpty()) {
            sql.append(" ");
            sql.append(super.getSQLString("where.m.flow.list.10"));
        }
        // The contents and route fragments follow the base date. Callers bind them in that order,
        // after the two dates.
        if (contentsId != null && !contentsId.isEmpty()) {
            sql.append(" ");
            sql.append(super.getSQLString("where.m.flow.list.11"));
        }
        if (routeId != null && !routeId.isEmpty()) {
            sql.append(" ");
            sql.append(super.getSQLString("where.m.flow.list.12"));
        }
        String condition = flowDSCInfo.getLikeSearchCondition();
        String value = flowDSCInfo.getLikeSearchValue();
        // Both the condition and the value must be non-empty. flowSrcCond_ID, flowSrcCond_Nm and
        // flowSrcCond_Nt each pick their own column fragment, and each is followed by the LIKE
        // text that the dialect for the current database type supplies. Every branch takes one
        // placeholder for the escaped value.
        if (condition != null && !condition.isEmpty() && value != null && !value.isEmpty()) {

            if (FlowSearchCondition.flowSrcCond_ID.toString().equals(condition)) {
                // フローIDによるあいまい検索
                sql.append(" ");
                sql.append(super.getSQLString("where.m.flow.list.6"));
                sql.append(" ");
                // The dialect is looked up by the base's database type on each call, so the LIKE
                // syntax follows whichever database the DAO is configured for.
                sql.append(DialectFactory.getDialect(super.getDbType()).getLikeSearchStr());

            } else if (FlowSearchCondition.flowSrcCond_Nm.toString().equals(condition)) {
                // フロー名称によるあいまい検索
                sql.append(" ");
                sql.append(super.getSQLString("where.m.flow.list.7"));
                sql.append(" ");
                sql.append(DialectFactory.getDialect(super.getDbType()).getLikeSearchStr());

            } else if (FlowSearchCondition.flowSrcCond_Nt.toString().equals(condition)) {
                // フロー注釈によるあいまい検索
                sql.append(" ");
                sql.append(super.getSQLString("where.m.flow.list.8"));
                sql.append(" ");
                sql.append(DialectFactory.getDialect(super.getDbType()).getLikeSearchStr());

            } else {
                // Any other non-empty condition throws IMW.SRV.ERR.1252 instead of being ignored,
                // so an unknown condition never silently drops the text filter. This happens even
                // when called from the count path.
                throw new WorkflowDAOException("IMW.SRV.ERR.1252");
            }
        }

        // 指定されたバージョン状態に絞り込み
        if (versionStatuses != null && versionStatuses.length > 0) {

            sql.append(" ");
            // INサブクエリ
            sql.append(super.getSQLString("where.m.flow.list.in.1"));
            // The IN list starts with one placeholder and adds ,? per extra status. For example,
            // three statuses give ?,?,? before where.m.flow.list.in.end.
            sql.append("?");
            for (int i = 1; i < versionStatuses.length; i++) {
                sql.append(",?");
            }
            // INサブクエリの末尾括弧を指定
            sql.append(super.getSQLString("where.m.flow.list.in.end"));
        }

        // フローグループに絞り込み
        if (flowGroupIds != null && flowGroupIds.length > 0) {

            // The flow-group filter is written as where.m.flow.list.13 followed by its own IN
            // fragment in.3 and a ?-list sized to the group array.
            sql.append(" ");
            // WHERE文でフローグループで絞り込み
            sql.append(super.getSQLString("where.m.flow.list.13"));
            sql.append(" ");
            // INサブクエリ
            sql.append(super.getSQLString("where.m.flow.list.in.3"));
            // Two group ids produce ?,? here, matching the two bindings made in the callers' group
            // loop.
            sql.append("?");
            for (int i = 1; i < flowGroupIds.length; i++) {
                sql.append(",?");
            }
            // INサブクエリの末尾括弧を指定
            sql.append(super.getSQLString("where.m.flow.list.in.end"));
        }

        // 対象アクセス権指定の場合のみ
        if (targetLst != null && targetLst.length > 0) {

            // This opens an AND group with one where.m.flow.list.in.2 fragment per target, joined
            // by OR. For example, three targets give AND( in.2 OR in.2 OR in.2, and in.end is
            // appended once after the last one.
            sql.append(" ");
            // 各対象をORで連結した条件を作成
            sql.append("AND");
            sql.append("(");
            // This flag stops an OR being written before the first fragment only; every later
            // fragment is preceded by " OR ".
            boolean bFirstTarget = true;
            for (int i = 0; i < targetLst.length; i++) {
                if (!bFirstTarget) {
                    sql.append(" ");
                    sql.append("OR");
                    sql.append(" ");
                } else {
                    bFirstTarget = false;
                }
                // INサブクエリ
                sql.append(super.getSQLString("where.m.flow.list.in.2"));
            }
            // INサブクエリの末尾括弧を指定
            sql.append(super.getSQLString("where.m.flow.list.in.end"));
        }

        // The returned text has no ORDER BY, no paging and no count wrapper; each caller adds what
        // it needs.
        return sql.toString();
    }

    /**
     * フロー詳細データ一覧検索SQL文字列の組み立て
     *
     *
     *
     *
     * @param flowId フローID
     * @param flowDSCInfo 検索条件
     * @param targetLst 検索条件(ユーザ・部署・役職)リスト
     *
     * @throws WorkflowDAOException
     *
     * @return String
     *
     */
    private String getFlowDetailDataListSql(String flowId, FlowDataSearchConditionInfo flowDSCInfo,
        TargetModel... targetLst) throws WorkflowDAOException {

        // 基本SQL
        StringBuilder sql = new StringBuilder();
        // Builds the body shared by the flow detail list and count queries. The two Enable
        // parameters that callers bind first must sit in fragments emitted unconditionally before
        // the access-role branch. The order after them is: administration type, flow id, locale,
        // base date twice, contents id, route id, LIKE value, statuses, groups, then a type/code
        // pair per target.
        sql.append(super.getSQLString("select.m.flow.detail.list.1"));
        sql.append(" ");
        sql.append(super.getSQLString("select.m.flow.detail.list.2"));
        sql.append(" ");

        // When any order-by entry names flowName, select.m.flow.detail.list.3 is added to the
        // select list once; the break prevents adding it twice. A null order-by list skips the
        // check, and the fragment carries no placeholder.
        OrderByModel[] orderByList = flowDSCInfo.getOrderByList();
        if (orderByList != null) {
            for (OrderByModel orderBy : orderByList) {
                if ("flowName".toString().equals(orderBy.getColumnName())) {
                    // フロー名称での並び替え指定がある場合
                    sql.append(super.getSQLString("select.m.flow.detail.list.3"));
                    sql.append(" ");
                    break;
                }
            }
        }

        // The three detail FROM fragments are always joined. Unlike the flow list, no extra join
        // is added for base-date, contents or route filters.
        sql.append(super.getSQLString("from.m.flow.detail.list.1"));
        sql.append(" ");
        sql.append(super.getSQLString("from.m.flow.detail.list.2"));
        sql.append(" ");
        sql.append(super.getSQLString("from.m.flow.detail.list.3"));

        // フローグループが指定されている場合のみ
        String[] flowGroupIds = flowDSCInfo.getFlowGroupIds();
        // from.m.flow.detail.list.5 is joined only for flow groups and pairs with
        // where.m.flow.detail.list.13 later on.
        if (flowGroupIds != null && flowGroupIds.length > 0) {

            sql.append(" ");
            sql.append(super.getSQLString("from.m.flow.detail.list.5"));
        }

        // A non-empty target list adds the access-role FROM, the common WHERE start, the target
        // WHERE and a flow id narrowing fragment. Together these take the one administration type
        // parameter that callers bind after the Enable flags.
        if (targetLst != null && targetLst.length != 0) {
            sql.append(" ");
            // 検索条件(ユーザ・部署・役職)利用時は、権限付きFROM文を選択
            sql.append(super.getSQLString("from.m.flow.detail.list.4"));
            sql.append(" ");
            // WHERE文（指定した管理権限をもつフローに絞り込む）
            sql.append(super.getSQLString("where.m.flow.detail.list.1"));
            sql.append(" ");
            // 検索条件(ユーザ・部署・役職)利用時は、WHERE文で対象を指定
            sql.append(super.getSQLString("where.m.flow.detail.list.2"));
            sql.append(" ");
            // フローIDで絞り込み
            sql.append(super.getSQLString("where.m.flow.detail.list.3"));

        } else {
            // Without targets, only where.m.flow.detail.list.1 starts the WHERE clause. It is
            // shared with the access-role branch.
            sql.append(" ");
            // 通常時は”WHERE”を指定
            sql.append(super.getSQLString("where.m.flow.detail.list.1"));
        }

        // フローID指定
        if (flowId != null && !flowId.isEmpty()) {
            // The flow id fragment is optional, which lets the detail list run across all flows
            // when no flow id is given.
            sql.append(" ");
            sql.append(super.getSQLString("where.m.flow.detail.list.5"));
        }

        // ロケールID指定
        String localeId = flowDSCInfo.getLocaleId();
        // The locale follows the flow id in both fragment and binding order.
        if (localeId != null && !localeId.isEmpty()) {
            sql.append(" ");
            sql.append(super.getSQLString("where.m.flow.detail.list.6"));
        }

        // 基準日
        String basedate = flowDSCInfo.getBaseDate();
        // where.m.flow.detail.list.7 takes the base date twice, matching the two setDate calls in
        // the callers.
        if (basedate != null && !basedate.isEmpty()) {
            sql.append(" ");
            sql.append(super.getSQLString("where.m.flow.detail.list.7"));
        }

        String contentsId = flowDSCInfo.getContentsId();
        // The contents id goes to where.m.flow.detail.list.8 directly, with no joint fragment
        // before it.
        if (contentsId != null && !contentsId.isEmpty()) {
            sql.append(" ");
            sql.append(super.getSQLString("where.m.flow.detail.list.8"));
        }

        String routeId = flowDSCInfo.getRouteId();
        // The route id is bound after the contents id, in the same order as these fragments.
        if (routeId != null && !routeId.isEmpty()) {
            sql.append(" ");
            sql.append(super.getSQLString("where.m.flow.detail.list.9"));
        }

        String condition = flowDSCInfo.getLikeSearchCondition();
        String value = flowDSCInfo.getLikeSearchValue();
        // Only flowSrcCond_ID and flowSrcCond_Nt are accepted here, each followed by the dialect's
        // LIKE text. flowSrcCond_Nm and any other non-empty value throw IMW.SRV.ERR.1254, from
        // both the list and the count path.
        if (condition != null && !condition.isEmpty() && value != null && !value.isEmpty()) {

            if (FlowSearchCondition.flowSrcCond_ID.toString().equals(condition)) {
                // フローIDによるあいまい検索
                sql.append(" ");
                sql.append(super.getSQLString("where.m.flow.detail.list.10"));
                sql.append(" ");
                sql.append(DialectFactory.getDialect(super.getDbType()).getLikeSearchStr());

            } else if (FlowSearchCondition.flowSrcCond_Nt.toString().equals(condition)) {
                // フロー注釈によるあいまい検索
                sql.append(" ");
                sql.append(super.getSQLString("where.m.flow.detail.list.12"));
                sql.append(" ");
                sql.append(DialectFactory.getDialect(super.getDbType()).getLikeSearchStr());
            } else {
                // The exception is raised during SQL assembly, before callers obtain a connection,
                // so nothing needs closing.
                throw new WorkflowDAOException("IMW.SRV.ERR.1254");
            }
        }

        // 指定されたバージョン状態に絞り込み
        String[] versionStatuses = flowDSCInfo.getVersionStatuses();
        // The status IN list is written as ? plus ,? per extra status. For example, two statuses
        // give ?,? inside the detail IN fragments.
        if (versionStatuses != null && versionStatuses.length > 0) {

            sql.append(" ");
            // INサブクエリ
            sql.append(super.getSQLString("where.m.flow.detail.list.in.1"));
            sql.append("?");
            for (int i = 1; i < versionStatuses.length; i++) {
                sql.append(",?");
            }
            // INサブクエリの末尾括弧を指定
            sql.append(super.getSQLString("where.m.flow.detail.list.in.end"));
        }

        // フローグループに絞り込み
        if (flowGroupIds != null && flowGroupIds.length > 0) {

            // The group filter uses where.m.flow.detail.list.13 and IN fragment in.3 with a ?-list
            // sized to the group array.
            sql.append(" ");
            // WHERE文でフローグループで絞り込み
            sql.append(super.getSQLString("where.m.flow.detail.list.13"));
            sql.append(" ");
            // INサブクエリ
            sql.append(super.getSQLString("where.m.flow.detail.list.in.3"));
            sql.append("?");
            for (int i = 1; i < flowGroupIds.length; i++) {
                sql.append(",?");
            }
            // INサブクエリの末尾括弧を指定
            sql.append(super.getSQLString("where.m.flow.detail.list.in.end"));
        }

        // 検索条件設定
        // 対象アクセス権指定の場合のみ追加
        if (targetLst != null && targetLst.length > 0) {

            // This wraps one where.m.flow.detail.list.in.2 fragment per target in an AND group,
            // joined by OR and closed once by in.end. For example, two targets give AND( in.2 OR
            // in.2.
            sql.append(" ");
            // 各対象をORで連結した条件を作成
            sql.append("AND");
            sql.append("(");
            // This flag writes OR only between fragments, never before the first one.
            boolean bFirstTarget = true;
            for (int i = 0; i < targetLst.length; i++) {
                if (!bFirstTarget) {
                    sql.append(" ");
                    sql.append("OR");
                    sql.append(" ");
                } else {
                    bFirstTarget = false;
                }
                // INサブクエリ
                sql.append(super.getSQLString("where.m.flow.detail.list.in.2"));
            }
            // INサブクエリの末尾括弧を指定
            sql.append(super.getSQLString("where.m.flow.detail.list.in.end"));
        }

        // The builder adds no ORDER BY, paging or count wrapper; the two callers add these.
        return sql.toString();
    }

    /**
     * 連鎖フローと連鎖処理の連鎖元のフロー動作詳細データを取得する。
     *
     * @param contentsId コンテンツID
     * @param contentsVersionId コンテンツバージョンID
     * @param cooperationClassify 連鎖分類
     * @param callFlowId 連鎖フロー
     *
     * @throws WorkflowDAOException
     *
     * @return 連鎖フローと連鎖処理の連鎖元のフロー動作詳細
     */
    public FlowCooperationDetailDataModel[] getFlowCooperationDetailDataWithContentsChild(
            String contentsId, String contentsVersionId,
            String cooperationClassify, String callFlowId)
            throws WorkflowDAOException {

        StringBuilder sql = new StringBuilder();
        // This overload uses its own with.contents fragment set. The three fixed WHERE fragments
        // carry exactly one placeholder, the contents id, which is always bound at position 1.
        sql.append(super.getSQLString("select.m.flow.cooperation.detail.with.contents"));
        sql.append(" ");
        sql.append(super.getSQLString("from.m.flow.cooperation.detail.with.contents"));
        sql.append(" ");
        sql.append(super.getSQLString("where.m.flow.cooperation.detail.with.contents.1"));
        sql.append(" ");
        sql.append(super.getSQLString("where.m.flow.cooperation.detail.with.contents.2"));
        sql.append(" ");
        sql.append(super.getSQLString("where.m.flow.cooperation.detail.with.contents.3"));
        // The optional contents version fragment .4 takes position 2 when present.
        if (contentsVersionId != null && !contentsVersionId.isEmpty()) {
            sql.append(" ");
            sql.append(super.getSQLString("where.m.flow.cooperation.detail.with.contents.4"));
        }
        // The classification fragment .7 follows the contents version and binds next.
        if (cooperationClassify != null && !cooperationClassify.isEmpty()) {
            sql.append(" ");
            sql.append(super.getSQLString("where.m.flow.cooperation.detail.with.contents.7"));
        }
        // The called flow fragment .8 is last, so its value is always the final parameter.
        if (callFlowId != null && !callFlowId.isEmpty()) {
            sql.append(" ");
            sql.append(super.getSQLString("where.m.flow.cooperation.detail.with.contents.8"));
        }
        sql.append(" ");
        // Rows are sorted by the with.contents ORDER BY fragment, not the plain detail one.
        sql.append(super.getSQLString("order.m.flow.cooperation.detail.with.contents"));

        Connection conn = null;
        PreparedStatement stmt = null;
        ResultSet resultSet = null;
        int index = 1;

        try {
            conn = super.getConnection();
            stmt = conn.prepareStatement(sql.toString());

            // コンテンツID
            stmt.setString(index++, contentsId);

            // コンテンツバージョンID
            if (contentsVersionId != null && !contentsVersionId.isEmpty()) {
                // Positions shift with each present filter. For example, with no contents version,
                // the classification takes position 2.
                stmt.setString(index++, contentsVersionId);
            }

            // 連鎖分類
            if (cooperationClassify != null && !cooperationClassify.isEmpty()) {
                stmt.setString(index++, cooperationClassify);
            }

            // 連鎖フロー
            if (callFlowId != null && !callFlowId.isEmpty()) {
                stmt.setString(index++, callFlowId);
            }
            resultSet = stmt.executeQuery();
            return super.
                <FlowCooperationDetailDataModel>createResultObject(resultSet, FlowCooperationDetailDataModel.class);
        } catch (SQLException e) {
            // This shares IMW.SRV.ERR.1262 with the other cooperation detail lookups.
            throw new WorkflowDAOException("IMW.SRV.ERR.1262", e);
        } finally {
            super.closeResultSet(resultSet);
            super.closeStatement(stmt);
            if (UnitModeUtil.getInstance().isServerMode()) {
                super.closeConnection(conn);
            }
        }
    }

    /**
     * 連鎖フローと連鎖処理の連鎖元のノード動作詳細データを取得する。
     *
     * @param contentsId コンテンツID
     * @param contentsVersionId コンテンツバージョンID
     * @param cooperationClassify 連鎖分類
     * @param callFlowId 連鎖フロー
     *
     * @throws WorkflowDAOException
     *
     * @return 連鎖フローと連鎖処理の連鎖元のノード動作詳細
     */
    public NodeCooperationDetailDataModel[] getNodeCooperationDetailDataWithContentsChild(
            String contentsId, String contentsVersionId,
            String cooperationClassify, String callFlowId)
            throws WorkflowDAOException {

        StringBuilder sql = new StringBuilder();
        // This is the node counterpart of the with-contents flow lookup. Its three fixed WHERE
        // fragments carry exactly one placeholder, the contents id bound first.
        sql.append(super.getSQLString("select.m.node.cooperation.detail.with.contents"));
        sql.append(" ");
        sql.append(super.getSQLString("from.m.node.cooperation.detail.with.contents"));
        sql.append(" ");
        sql.append(super.getSQLString("where.m.node.cooperation.detail.with.contents.1"));
        sql.append(" ");
        sql.append(super.getSQLString("where.m.node.cooperation.detail.with.contents.2"));
        sql.append(" ");
        sql.append(super.getSQLString("where.m.node.cooperation.detail.with.contents.3"));
        // The contents version fragment .4 is optional and binds right after the contents id.
        if (contentsVersionId != null && !contentsVersionId.isEmpty()) {
            sql.append(" ");
            sql.append(super.getSQLString("where.m.node.cooperation.detail.with.contents.4"));
        }
        // The classification uses fragment .8 and the called flow uses .9 in this node set, unlike
        // .7 and .8 in the flow set.
        if (cooperationClassify != null && !cooperationClassify.isEmpty()) {
            sql.append(" ");
            sql.append(super.getSQLString("where.m.node.cooperation.detail.with.contents.8"));
        }
        if (callFlowId != null && !callFlowId.isEmpty()) {
            sql.append(" ");
            sql.append(super.getSQLString("where.m.node.cooperation.detail.with.contents.9"));
        }
        sql.append(" ");
        // These rows are ordered by the node with-contents ORDER BY fragment.
        sql.append(super.getSQLString("order.m.node.cooperation.detail.with.contents"));

        Connection conn = null;
        PreparedStatement stmt = null;
        ResultSet resultSet = null;
        int index = 1;

        try {
            conn = super.getConnection();
            stmt = conn.prepareStatement(sql.toString());

            // コンテンツID
            stmt.setString(index++, contentsId);

            // コンテンツバージョンID
            if (contentsVersionId != null && !contentsVersionId.isEmpty()) {
                // For example, with all optional filters present, the bindings are contents id,
                // contents version, classification and called flow at positions 1 to 4.
                stmt.setString(index++, contentsVersionId);
            }

            // 連鎖分類
            if (cooperationClassify != null && !cooperationClassify.isEmpty()) {
                stmt.setString(index++, cooperationClassify);
            }

            // 連鎖フロー
            if (callFlowId != null && !callFlowId.isEmpty()) {
                stmt.setString(index++, callFlowId);
            }
            resultSet = stmt.executeQuery();
            return super.
                <NodeCooperationDetailDataModel>createResultObject(resultSet, NodeCooperationDetailDataModel.class);
        } catch (SQLException e) {
            // Node with-contents failures use IMW.SRV.ERR.1262, the same code as the flow lookup.
            throw new WorkflowDAOException("IMW.SRV.ERR.1262", e);
        } finally {
            super.closeResultSet(resultSet);
            super.closeStatement(stmt);
            if (UnitModeUtil.getInstance().isServerMode()) {
                super.closeConnection(conn);
            }
        }
    }
}
