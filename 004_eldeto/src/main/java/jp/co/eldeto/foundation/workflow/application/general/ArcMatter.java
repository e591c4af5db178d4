/*
 * Reads the records of one archived workflow matter from the archive tables of one month; the
 * matter ID and archive month are fixed when the object is constructed. Most query methods first
 * ask EngineArchiveUtil whether that month's matter table exists, and if it does not they return
 * null, an empty array or 0 without running any query. Otherwise they fetch a named SQL text
 * through getSQLString and put the archive month in place of the %%%TABLE_NAME%%% marker. They
 * then bind the matter ID, and often the locale ID, in placeholder order and run the query through
 * the inherited executeSearch or executeCount. Flow and node data come from FlowManager instead,
 * and CommonApiLogic maps them into models. A failure is handed to WorkflowExceptionDispatcher
 * with a message code specific to the method, after which the method returns null or 0.
 */
package jp.co.eldeto.foundation.workflow.application.general;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

import jp.co.eldeto.common.aid.jdk.java.util.LocaleUtil;
import jp.co.eldeto.foundation.workflow.application.model.ArcMatterModel;
import jp.co.eldeto.foundation.workflow.application.model.MatterAttachFileModel;
import jp.co.eldeto.foundation.workflow.application.model.MatterCnfmHistoryModel;
import jp.co.eldeto.foundation.workflow.application.model.MatterFlowModel;
import jp.co.eldeto.foundation.workflow.application.model.MatterNodeWithProcessTypeModel;
import jp.co.eldeto.foundation.workflow.application.model.MatterProcessHistoryModel;
import jp.co.eldeto.foundation.workflow.application.model.NodeProgressModel;
import jp.co.eldeto.foundation.workflow.application.model.UserMatterPropertyModel;
import jp.co.eldeto.foundation.workflow.exception.WorkflowApiException;
import jp.co.eldeto.foundation.workflow.exception.WorkflowException;
import jp.co.eldeto.system.workflow.api.common.CommonApiLogic;
import jp.co.eldeto.system.workflow.api.database.AbstractListDaoBase;
import jp.co.eldeto.system.workflow.engine.common.EngineException;
import jp.co.eldeto.system.workflow.engine.database.WorkflowDAOException;
import jp.co.eldeto.system.workflow.exception.LevelType;
import jp.co.eldeto.system.workflow.exception.WorkflowExceptionDispatcher;
import jp.co.eldeto.system.workflow.internal.manager.flow.Flow;
import jp.co.eldeto.system.workflow.internal.manager.flow.FlowManager;
import jp.co.eldeto.system.workflow.unit.UnitModeUtil;
import jp.co.eldeto.system.workflow.util.ProgressXmlUtil;

/**
 * 過去案件を表すInstanceです.
 * <br><br>
 * 取得したarchiveMonthの案件管理テーブルが存在しない場合は、
 * 空の結果(nullまたは空配列、件数0)を返すことに注意してください。
 */
public class ArcMatter extends AbstractListDaoBase {
    //案件ID
    private final String systemMatterId;

    //対象の過去ログ月
    private final String archiveMonth;

    /**
     * コンストラクタ
     * @param systemMatterId 案件ID
     * @param theArcMonth 過去月情報
     */
    public ArcMatter (String systemMatterId, String theArcMonth) {
        // Passes null for both the login group and the locale ID to the four-argument constructor,
        // so any locale-bound query made through this object binds a null locale.
        this(null, null, systemMatterId, theArcMonth);
    }

    /**
     * コンストラクタ
     * @param localeId ロケールID
     * @param systemMatterId 案件ID
     * @param theArcMonth 過去月情報
     */
    public ArcMatter (String localeId, String systemMatterId, String theArcMonth) {
        this(null, localeId, systemMatterId, theArcMonth);
    }

    /**
     * コンストラクタ
     * @param loginGroupId ログイングループID
     * @param localeId ロケールID
     * @param systemMatterId 案件ID
     * @param theArcMonth 過去月情報
     */
    public ArcMatter (String loginGroupId, String localeId, String systemMatterId, String theArcMonth) {
        // No user code is given to the base class; every query in this class is keyed by matter ID
        // and never by user. Both IDs are final and stay the same for the life of the object.
        super(null, loginGroupId, localeId);
        this.systemMatterId = systemMatterId;
        this.archiveMonth = theArcMonth;
    }

    /**
     * 本クラスでは使用しない.
     */
    @Override
    protected SubSearchSql getSearchMainTable() throws WorkflowDAOException{
        // Returns null because every method here builds its own SQL and runs it directly. The
        // condition-based list search, which would need a main table, is never used through this
        // class.
        return null;
    }

    /**
     * 本クラスでは使用しない.
     */
    @Override
    protected SubSearchSql getPropertyTable() throws WorkflowDAOException{
        // Returns null for the same reason as getSearchMainTable: no condition-based search runs
        // through this class, so no property table is needed.
        return null;
    }

    /**
     * 対象の案件モデルを取得する.
     * @return 対象の案件モデル
     * @throws WorkflowException
     */
    public ArcMatterModel getMatter() throws WorkflowException {
        try {
            // When the month's archive matter table is absent, the method returns null before
            // building any SQL, so no query is run against a table that does not exist.
            if (!new jp.co.eldeto.system.workflow.engine.tool.EngineArchiveUtil(loginGroupId).isArchiveMatterTable(archiveMonth)) {
                return null;
            }

            String sql = super.getSQLString("search.arcmatter.getmatter");
            // The stored SQL names its tables only through the placeholder. String.replace swaps
            // every occurrence, so an archive month "X" makes the query read that month's tables.
            sql = sql.replace("%%%TABLE_NAME%%%", archiveMonth);

            // Values are bound by position, so the list must follow the placeholder order in the
            // SQL: the matter ID first, then the locale ID.
            List<Object> bindList = new ArrayList<Object>();
            bindList.add(systemMatterId);
            bindList.add(localeId);

            ArcMatterModel[] model = super.executeSearch(ArcMatterModel.class, sql, bindList);
            // Exactly one row is expected. Zero rows, such as for an unknown matter ID, and two or
            // more rows both give null; the method does not pick one of several rows.
            if (model.length != 1) {
                return null;
            } else {
                // User properties are loaded by a second query through getMatterPropertyList,
                // which repeats the table check. If that query fails, it returns null and the
                // model is given null properties.
                model[0].setMatterProperty(this.getMatterPropertyList());
                return model[0];
            }
        } catch (WorkflowDAOException e) {
            // The failure is dispatched with code 2521. If the dispatcher returns, the caller gets
            // null, just as it would for a matter that is not found.
            WorkflowExceptionDispatcher.dispatchException(new WorkflowApiException(
                    jp.co.eldeto.system.workflow.exception.LevelType.ERROR, "IMW.SRV.ERR.2521", e));
            return null;
        }    
    }
    //++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++
    //+++ Process History
    //++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++
    /**
     * 対象の案件の処理履歴を取得する.
     * @return 案件の処理履歴
     * @throws WorkflowException
     */
    public MatterProcessHistoryModel[] getProcessHistoryList() throws WorkflowException {
        try {
            if (!new jp.co.eldeto.system.workflow.engine.tool.EngineArchiveUtil(loginGroupId).isArchiveMatterTable(archiveMonth)) {
                return new MatterProcessHistoryModel[0];
            }

            String sql = super.getSQLString("search.arcmatter.getprocesshistorylist");
            sql = sql.replace("%%%TABLE_NAME%%%", archiveMonth);

            List<Object> bindList = new ArrayList<Object>();
            bindList.add(systemMatterId);
            bindList.add(localeId);
		    // Same positional binds as getMatter: the matter ID, then the locale ID.
		    MatterProcessHistoryModel[] models = super.executeSearch(MatterProcessHistoryModel.class, sql, bindList);
		    CommonApiLogic logic = new CommonApiLogic();
		    // The fetched models go through CommonApiLogic.processTypeMapping, and the same array
		    // instance is then returned.
		    logic.processTypeMapping(models);
            return models;
        } catch (WorkflowDAOException e) {
            WorkflowExceptionDispatcher.dispatchException(new WorkflowApiException(
                    LevelType.ERROR, "IMW.SRV.ERR.2522", e));
            return null;
        }
    }
    
    /**
     * 対象の案件の処理の履歴の数量を取得する.
     * @return 案件の処理履歴の件数
     * @throws WorkflowException
     */
    public int getProcessHistoryListCount() throws WorkflowException {
        try {
            if (!new jp.co.eldeto.system.workflow.engine.tool.EngineArchiveUtil(loginGroupId).isArchiveMatterTable(archiveMonth)) {
                return 0;
            }

            // Runs the same SQL text and binds as getProcessHistoryList through executeCount, so
            // the list and the count are built from one identical query.
            String sql = super.getSQLString("search.arcmatter.getprocesshistorylist");
            sql = sql.replace("%%%TABLE_NAME%%%", archiveMonth);

            List<Object> bindList = new ArrayList<Object>();
            bindList.add(systemMatterId);
            bindList.add(localeId);
            return super.executeCount(sql, bindList);
        } catch (WorkflowDAOException e) {
            WorkflowExceptionDispatcher.dispatchException(new WorkflowApiException(
                    LevelType.ERROR, "IMW.SRV.ERR.2523", e));
            return 0;
        }    
    }
    
    //++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++
    //+++ Latest Process History
    //++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++
    /**
     * 過去案件に紐づく最新処理履歴情報を取得します。
     * @return 対象の最新処理履歴の情報群
     * @throws WorkflowException
     */
    public MatterProcessHistoryModel[] getProcessHistoryLatestList()
    throws WorkflowException {
        try {
            if (!new jp.co.eldeto.system.workflow.engine.tool.EngineArchiveUtil(loginGroupId).isArchiveMatterTable(archiveMonth)) {
                return new MatterProcessHistoryModel[0];
            }

            String sql = super.getSQLString("search.arcmatter.getprocesshistorylatestlist");
            sql = sql.replace("%%%TABLE_NAME%%%", archiveMonth);

            List<Object> bindList = new ArrayList<Object>();
            bindList.add(systemMatterId);
            // The latest-history query takes the matter ID at two placeholders before the locale,
            // so it is bound twice. Dropping one bind would shift the locale ID into a matter-ID
            // slot.
            bindList.add(systemMatterId);
            bindList.add(localeId);
		    MatterProcessHistoryModel[] models = super.executeSearch(MatterProcessHistoryModel.class, sql, bindList);
		    CommonApiLogic logic = new CommonApiLogic();
		    // As in getProcessHistoryList, the result passes through processTypeMapping before it
		    // is returned.
		    logic.processTypeMapping(models);
            return models;
        } catch (WorkflowDAOException e) {
            WorkflowExceptionDispatcher.dispatchException(new WorkflowApiException(
                    LevelType.ERROR, "IMW.SRV.ERR.2621", e));
            return null;
        }        
    }
    //++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++
    //+++ Cnfm History
    //++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++
    /**
     * 対象案件の確認履歴を取得する.
     * @return 案件の確認履歴
     * @throws WorkflowException
     */
    public MatterCnfmHistoryModel[] getCnfmHistoryList() throws WorkflowException {
        try {
            if (!new jp.co.eldeto.system.workflow.engine.tool.EngineArchiveUtil(loginGroupId).isArchiveMatterTable(archiveMonth)) {
                return new MatterCnfmHistoryModel[0];
            }

            String sql = super.getSQLString("search.arcmatter.getcnfmhistorylist");
            sql = sql.replace("%%%TABLE_NAME%%%", archiveMonth);

            List<Object> bindList = new ArrayList<Object>();
            bindList.add(systemMatterId);
            bindList.add(localeId);
            // Confirmation history is returned straight from the search, without the
            // processTypeMapping step that the process-history methods apply.
            return super.executeSearch(MatterCnfmHistoryModel.class, sql, bindList);
        } catch (WorkflowDAOException e) {
            WorkflowExceptionDispatcher.dispatchException(new WorkflowApiException(
                    LevelType.ERROR, "IMW.SRV.ERR.2524", e));
            return null;
        }
    }
    
    /**
     * 案件の確認履歴の件数を取得する.
     * @return 案件の確認履歴の件数
     * @throws WorkflowException
     */
    public int getCnfmHistoryListCount() throws WorkflowException {
        try {
            if (!new jp.co.eldeto.system.workflow.engine.tool.EngineArchiveUtil(loginGroupId).isArchiveMatterTable(archiveMonth)) {
                return 0;
            }

            // Shares SQL and binds with getCnfmHistoryList, so the count is taken over the same
            // query that produces the list.
            String sql = super.getSQLString("search.arcmatter.getcnfmhistorylist");
            sql = sql.replace("%%%TABLE_NAME%%%", archiveMonth);

            List<Object> bindList = new ArrayList<Object>();
            bindList.add(systemMatterId);
            bindList.add(localeId);
            return super.executeCount(sql, bindList);
        } catch (WorkflowDAOException e) {
            WorkflowExceptionDispatcher.dispatchException(new WorkflowApiException(
                    LevelType.ERROR, "IMW.SRV.ERR.2525", e));
            return 0;
        }        
    }
    //++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++
    //+++ Ref Auth User
    //++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++
    
    /**
     * 本案件に参照権を持つユーザ一覧を取得する.
     * 
     * @return 本案件に参照権を持つユーザ一覧
     * @throws WorkflowException
     */
    public String[] getRefAuthUserList() throws WorkflowException {
        // Here the table check runs outside any try block. The method uses plain JDBC, so it
        // handles SQLException itself instead of WorkflowDAOException.
        if (!new jp.co.eldeto.system.workflow.engine.tool.EngineArchiveUtil(loginGroupId).isArchiveMatterTable(archiveMonth)) {
            return new String[0];
        }

        String sql = super.getSQLString("search.arcmatter.getrefauthuserlist");
        sql = sql.replace("%%%TABLE_NAME%%%", archiveMonth);

        Connection conn = null;
        PreparedStatement stmt = null;
        ResultSet resultSet = null;
        try {
            // The connection comes from the base class, and the statement is prepared from the
            // month-substituted SQL text.
            conn = super.getConnection();
            stmt = conn.prepareStatement(sql);
            // Only the matter ID is bound; this query has no locale parameter.
            stmt.setString(1, this.systemMatterId);

            resultSet = stmt.executeQuery();
            List<String> rntList = new ArrayList<String>();
            // Each row contributes the value of its auth_user_code column. An empty result gives
            // an empty array, not null.
            while (resultSet.next()) {
                rntList.add(resultSet.getString("auth_user_code"));
            }
            return rntList.toArray(new String[0]);
        } catch (SQLException e) {
            // A JDBC failure is dispatched with code 2767. If the dispatcher returns, the method
            // yields null.
            WorkflowExceptionDispatcher.dispatchException(new WorkflowApiException(
                LevelType.ERROR, "IMW.SRV.ERR.2767", e));
            return null;
        } finally {
            // The result set and the statement are closed on every path, in reverse order of
            // opening. The connection is closed only when UnitModeUtil reports server mode; in any
            // other mode it is not closed here.
            super.closeResultSet(resultSet);
            super.closeStatement(stmt);
            if(UnitModeUtil.getInstance().isServerMode()) super.closeConnection(conn);
        }
    }
    
    /**
     * 本案件に参照権を持つユーザの件数を取得する.
     * @return 件数
     * @throws WorkflowException
     */
    public int getRefAuthUserListCount()
    throws WorkflowException {
        try {
            if (!new jp.co.eldeto.system.workflow.engine.tool.EngineArchiveUtil(loginGroupId).isArchiveMatterTable(archiveMonth)) {
                return 0;
            }

            // Uses the same SQL as getRefAuthUserList, with the matter ID as its only bind.
            String sql = super.getSQLString("search.arcmatter.getrefauthuserlist");
            sql = sql.replace("%%%TABLE_NAME%%%", archiveMonth);

            List<Object> bindList = new ArrayList<Object>();
            bindList.add(systemMatterId);
            return super.executeCount(sql, bindList);
        } catch (WorkflowDAOException e) {
            // Unlike the other methods, a DAO failure here is wrapped and thrown to the caller
            // instead of being dispatched, so callers receive a WorkflowApiException with code
            // 2531.
            throw new WorkflowApiException("IMW.SRV.ERR.2531", e);
        }
    }

    //++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++
    //+++ Matter Property 
    //++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++
    /**
     * 対象の案件のユーザープロパティ情報を取得します.
     * @param key プロパティ情報のキー
     * @return キーより特定されるユーザープロパティ情報
     * @throws WorkflowException
     */
    public UserMatterPropertyModel getMatterProperty(String key) throws WorkflowException{
        try {
            if (!new jp.co.eldeto.system.workflow.engine.tool.EngineArchiveUtil(loginGroupId).isArchiveMatterTable(archiveMonth)) {
                return null;
            }

            // The key condition is joined onto the full property-list query with " AND ". The list
            // query's text must therefore accept a trailing AND condition.
            StringBuilder sqlBuilder = new StringBuilder();
            sqlBuilder.append(super.getSQLString("search.arcmatter.getmatterpropertylist"));
            sqlBuilder.append(" AND ");
            sqlBuilder.append(super.getSQLString("search.arcmatter.getmatterproperty.key"));
            // The placeholder is replaced after the two fragments are joined, so both of them read
            // the same month's table.
            String sql = sqlBuilder.toString().replace("%%%TABLE_NAME%%%", archiveMonth);

            List<Object> bindList = new ArrayList<Object>();
            // Positional binds: the matter ID for the list query, then the key for the appended
            // condition.
            bindList.add(systemMatterId);
            bindList.add(key);

            UserMatterPropertyModel[] models = super.executeSearch(UserMatterPropertyModel.class, sql, bindList);
            // When no row matches, the result is null; when several rows match, the first row in
            // the query's order is returned.
            return models.length < 1 ? null : models[0];

        } catch (WorkflowDAOException e) {
            WorkflowExceptionDispatcher.dispatchException(new WorkflowApiException(
                    LevelType.ERROR, "IMW.SRV.ERR.2528", e));
            return null;
        }
    }
    
    /**
     * 対象案件の全ユーザープロパティ情報を取得します.
     * @return 対象の案件の全ユーザープロパティ情報
     * @throws WorkflowException
     */
    public UserMatterPropertyModel[] getMatterPropertyList() throws WorkflowException{
        try {
            if (!new jp.co.eldeto.system.workflow.engine.tool.EngineArchiveUtil(loginGroupId).isArchiveMatterTable(archiveMonth)) {
                return new UserMatterPropertyModel[0];
            }

            String sql = super.getSQLString("search.arcmatter.getmatterpropertylist");
            sql = sql.replace("%%%TABLE_NAME%%%", archiveMonth);

            List<Object> bindList = new ArrayList<Object>();
            // Only the matter ID is bound, so properties are not filtered by locale.
            bindList.add(systemMatterId);

            // The same call feeds getMatter, which attaches the whole array to the matter model.
            return super.executeSearch(UserMatterPropertyModel.class, sql, bindList);
        } catch (WorkflowDAOException e) {
            WorkflowExceptionDispatcher.dispatchException(new WorkflowApiException(
                    LevelType.ERROR, "IMW.SRV.ERR.2529", e));
            return null;
        }
    }

    /**
     * 対象案件のユーザープロパティ情報の件数を取得します.
     * @return 件数
     * @throws WorkflowException
     */
    public int getMatterPropertyListCount() throws WorkflowException{
        try {
            if (!new jp.co.eldeto.system.workflow.engine.tool.EngineArchiveUtil(loginGroupId).isArchiveMatterTable(archiveMonth)) {
                return 0;
            }

            // Same SQL and single bind as getMatterPropertyList, so the count covers the same
            // rows.
            String sql = super.getSQLString("search.arcmatter.getmatterpropertylist");
            sql = sql.replace("%%%TABLE_NAME%%%", archiveMonth);

            List<Object> bindList = new ArrayList<Object>();
            bindList.add(systemMatterId);

            return super.executeCount(sql, bindList);
        } catch (WorkflowDAOException e) {
            WorkflowExceptionDispatcher.dispatchException(new WorkflowApiException(
                    LevelType.ERROR, "IMW.SRV.ERR.2530", e));
            return 0;
        }
    }

    //++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++
    //+++ Attach File
    //++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++
    /**
     * 案件の添付ファイルのリストを取得する.
     * @return 案件の添付ファイルの一覧
     * @throws WorkflowException
     */
    public MatterAttachFileModel[] getAttachFileList() throws WorkflowException {
        try {
            if (!new jp.co.eldeto.system.workflow.engine.tool.EngineArchiveUtil(loginGroupId).isArchiveMatterTable(archiveMonth)) {
                return new MatterAttachFileModel[0];
            }

            String sql = super.getSQLString("search.arcmatter.getattachfilelist");
            // replaceAll treats the marker as a regular expression. Its percent signs and letters
            // have no special meaning there, so it matches the literal marker, as replace does
            // elsewhere.
            sql = sql.replaceAll("%%%TABLE_NAME%%%", archiveMonth);

            List<Object> bindList = new ArrayList<Object>();
            bindList.add(systemMatterId);
            bindList.add(localeId);
            MatterAttachFileModel[] models = super.executeSearch(MatterAttachFileModel.class, sql, bindList);

            // A null or empty result is returned as it is, which skips the base-path lookup when
            // no attachments exist.
            if (models==null) {
                return models;
            }
            if (models.length == 0) {
                return models;
            }
            // Gets the base path of the archived matter from EngineFilePathUtil. A leading slash
            // is stripped so that the path that is built is relative.
            String basePath = jp.co.eldeto.system.workflow.engine.tool.EngineFilePathUtil.getArchiveMatterBasePath(loginGroupId, systemMatterId, archiveMonth);
            if (basePath.startsWith("/")) {
                basePath = basePath.substring(1);
            }

            // Example: a base path of "/arc/base/" becomes "arc/base/", and for matter "M1" the
            // result is "arc/base/M1/attachfile/".
            String attachFilePath = basePath + systemMatterId + "/"+
                    "attachfile" + "/";
            
            // Every attachment model gets the same path, ending in a slash, that is shared by all
            // of the matter's attachments.
            for (MatterAttachFileModel model : models) {
                model.setFilePath(attachFilePath);
            }

            return models;
        } catch (WorkflowDAOException e) {
            WorkflowExceptionDispatcher.dispatchException(new WorkflowApiException(
                    LevelType.ERROR, "IMW.SRV.ERR.2526", e));
            return null;
        }    
    }
    
    /**
     * 案件の添付ファイルのリスト件数を取得する.
     * @return 案件の添付ファイルリストの数量
     * @throws WorkflowException
     */
    public int getAttachFileListCount() throws WorkflowException {
        try {
            if (!new jp.co.eldeto.system.workflow.engine.tool.EngineArchiveUtil(loginGroupId).isArchiveMatterTable(archiveMonth)) {
                return 0;
            }

            String sql = super.getSQLString("search.arcmatter.getattachfilelist");
            // Same SQL and binds as getAttachFileList; the count does not involve the file-path
            // step.
            sql = sql.replace("%%%TABLE_NAME%%%", archiveMonth);

            List<Object> bindList = new ArrayList<Object>();
            bindList.add(systemMatterId);
            bindList.add(localeId);
            return super.executeCount(sql, bindList);
        } catch (WorkflowDAOException e) {
            WorkflowExceptionDispatcher.dispatchException(new WorkflowApiException(
                    LevelType.ERROR, "IMW.SRV.ERR.2527", e));
            return 0;
        }            
    }

    //++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++
    //+++ Instance Flow
    //++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++
    /**
     * 本案件でInstance Flowを取得する.
     * @return Instance Flow
     * @throws WorkflowException
     */
    public MatterFlowModel getExecFlow() throws WorkflowException {
        try {
            if (!new jp.co.eldeto.system.workflow.engine.tool.EngineArchiveUtil(loginGroupId).isArchiveMatterTable(archiveMonth)) {
                return null;
            }

            // FlowManager receives the login group and the Locale converted from the locale ID.
            FlowManager manager = new FlowManager(loginGroupId, LocaleUtil.toLocale(localeId));
	        // Loads the flow recorded for this matter in the archive month, and mappingFlow
	        // converts it into the API model for the locale. Any WorkflowException is caught and
	        // dispatched with code 2653.
	        Flow flow = manager.getResultFlow4ArchiveMatter(systemMatterId, archiveMonth);
	        CommonApiLogic logic = new CommonApiLogic();
            return logic.mappingFlow(localeId, flow);
        } catch (WorkflowException e) {
            WorkflowExceptionDispatcher.dispatchException(new WorkflowApiException(
                    LevelType.ERROR, "IMW.SRV.ERR.2653", e));
            return null;
        }    
    }
    

    /**
     * 本案件でInstance FlowのXMLを返却.
     *
     * @return Instance Flow
     * @throws WorkflowException
     */
    public String getExecFlowXML() throws WorkflowException {
        try {
            if (!new jp.co.eldeto.system.workflow.engine.tool.EngineArchiveUtil(loginGroupId).isArchiveMatterTable(archiveMonth)) {
                return null;
            }

            FlowManager manager = new FlowManager(loginGroupId, LocaleUtil.toLocale(localeId));
            // Returns the flow as an XML string without mapping it into a model. Only
            // EngineException is caught here; any other declared exception reaches the caller.
            return manager.getResultFlowString4ArchiveMatter(systemMatterId, archiveMonth);
        } catch (EngineException e) {
            WorkflowExceptionDispatcher.dispatchException(new WorkflowApiException(
                    LevelType.ERROR, "IMW.SRV.ERR.2654", e));
            return null;
        }    
    }
    
    //++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++
    //+++ Master Flow
    //++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++
    /**
     * 本案件のマスタのフロー情報を返却.
     * @return　マスタのフローデータ
     * @throws WorkflowException        
     */
    public MatterFlowModel getMasterFlow() throws WorkflowException {
        try {
            // This method has no archive-table check, so a missing month table is left to
            // FlowManager and its exceptions, which are dispatched with code 2787.
            FlowManager manager = new FlowManager(loginGroupId, LocaleUtil.toLocale(localeId));
            Flow flow = manager.getMasterFlow4ArcMatter(systemMatterId, archiveMonth);
            CommonApiLogic logic = new CommonApiLogic();
            return logic.mappingFlow(localeId, flow);
        } catch (WorkflowException e) {
            WorkflowExceptionDispatcher.dispatchException(new WorkflowApiException(
                    LevelType.ERROR, "IMW.SRV.ERR.2787", e));
            return null;
        }
    }
    
    /**
     * 本案件のマスタのフロー情報のXMLを返却.
     * @return　MasterFlowのXML
     * @throws WorkflowException        
     */
    public String getMasterFlowXML() throws WorkflowException {
        try {
            FlowManager manager = new FlowManager(loginGroupId, LocaleUtil.toLocale(localeId));
            // Like getMasterFlow, this method has no table check. It returns the master flow as
            // XML without mapping it.
            return manager.getMasterFlowString4ArcMatter(systemMatterId, archiveMonth);
        } catch (WorkflowException e) {
            WorkflowExceptionDispatcher.dispatchException(new WorkflowApiException(
                    LevelType.ERROR, "IMW.SRV.ERR.2785", e));
            return null;
        }    
    }

    /**
     * 本案件のInstance Flowからノード一覧を取得する
     * @return ノード一覧
     * @throws WorkflowException
     */
	public MatterNodeWithProcessTypeModel[] getExecNodeListWithProcessType() throws WorkflowException {
	    try{
            if (!new jp.co.eldeto.system.workflow.engine.tool.EngineArchiveUtil(loginGroupId).isArchiveMatterTable(archiveMonth)) {
                return new MatterNodeWithProcessTypeModel[0];
            }

            FlowManager manager = new FlowManager(loginGroupId, LocaleUtil.toLocale(localeId));
	        // Uses the same archived flow as getExecFlow, but only its nodes are mapped, together
	        // with their process types.
	        Flow flow = manager.getResultFlow4ArchiveMatter(systemMatterId, archiveMonth);

	        CommonApiLogic logic = new CommonApiLogic();
	        return logic.nodeMappingWithProcessType(localeId, flow.getNode());
	    } catch (WorkflowException e) {
	        WorkflowExceptionDispatcher.dispatchException(new WorkflowApiException(
	                LevelType.ERROR, "IMW.SRV.ERR.2656", e));
	        return null;
	    } 
	}

	/**
	 * マスタフローのノード一覧を取得します.
	 * @return ノード一覧
	 * @throws WorkflowException
	 */
	public MatterNodeWithProcessTypeModel[] getMasterNodeListWithProcessType () 
	throws WorkflowException {
	    try{
            if (!new jp.co.eldeto.system.workflow.engine.tool.EngineArchiveUtil(loginGroupId).isArchiveMatterTable(archiveMonth)) {
                return new MatterNodeWithProcessTypeModel[0];
            }

	        FlowManager manager = new FlowManager(loginGroupId, LocaleUtil.toLocale(localeId));
	        // Uses the master flow from getMasterFlow4ArcMatter; its nodes are mapped the same way
	        // as in getExecNodeListWithProcessType.
	        Flow flow = manager.getMasterFlow4ArcMatter(systemMatterId, archiveMonth);

	        CommonApiLogic logic = new CommonApiLogic();
	        return logic.nodeMappingWithProcessType(localeId, flow.getNode());

	    } catch (WorkflowException e) {
	        WorkflowExceptionDispatcher.dispatchException(new WorkflowApiException(
	                LevelType.ERROR, "IMW.SRV.ERR.2814", e));
	        return null;
	    } 
	}

	/**
	 * 過去案件の進捗状態を取得します。
	 * @return 対象のノードの情報群
	 * @throws WorkflowException
	 */
	public NodeProgressModel[] getNodeProgressList() 
	throws WorkflowException {

	    try {
	        // ProgressXmlUtil reads the progress using the login group, matter ID and archive
	        // month. No table check is made here.
	        return new ProgressXmlUtil().getArcProgressInfo(loginGroupId, systemMatterId, archiveMonth);
	    } catch (WorkflowException e) {
            WorkflowExceptionDispatcher.dispatchException(new WorkflowApiException(
                    LevelType.ERROR, "IMW.SRV.ERR.2779", e));
            return null;
	    }
	}

}
