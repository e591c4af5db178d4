/*
 * Reads users from the master tables through SQL templates obtained with super.getSQLString,
 * expanding IN-list placeholders into one "?" marker per value. The public methods split long
 * user-code arrays into chunks no larger than maximumL (1000 unless a parameter overrides it).
 * Each chunk goes to a private helper that runs one query, and the public method merges the chunk
 * results. getIMMUserInfoWithDept folds the rows into one UserDataModel per user with its
 * organisations, optionally filtered by company, department set and department. getIMMUserInfo
 * groups plain UserInfo records by locale.
 */
package jp.co.eldeto.system.workflow.plugin.database;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Map.Entry;

import jp.co.eldeto.foundation.master.company.model.DepartmentBizKey;
import jp.co.eldeto.foundation.workflow.exception.WorkflowException;
import jp.co.eldeto.foundation.workflow.plugin.authority.im_master.model.UserDataModel;
import jp.co.eldeto.foundation.workflow.util.WorkflowParameterManager;
import jp.co.eldeto.system.workflow.engine.common.EngineException;
import jp.co.eldeto.system.workflow.engine.database.WorkflowDAOBase;
import jp.co.eldeto.system.workflow.engine.database.WorkflowDAOException;
import jp.co.eldeto.system.workflow.plugin.common.UserInfo;
import jp.co.eldeto.system.workflow.unit.UnitModeUtil;
import jp.co.eldeto.system.workflow.util.WorkflowUtil;

/**
 * ワークフロー標準プラグインの共通DAOクラス。
 *
 *
 */
public class SelectDao4IMMaster extends WorkflowDAOBase {

    /** IN句が一度に使える最大数　１０００ */
    private int maximumL = 1000;

    /**
     * コンストラクタ
     */
    public SelectDao4IMMaster(String loginGroupId) {
        super(loginGroupId);
        try {
            // The chunk size comes from a parameter; a missing or empty value, a lookup failure or
            // non-numeric text all keep the default of 1000.
            WorkflowParameterManager manager = new WorkflowParameterManager();
            String length = manager.getParameter("standard-plugin-user-info-max-select-length");
            if(length != null && !length.isEmpty()) {
                maximumL = Integer.parseInt(length);
            }
        } catch (WorkflowException e) {
        }catch (NumberFormatException e) {
        }
    }

    /**
     * 組織情報をつけて、ユーザ一覧を取得する。<br>
     * @param userCds ユーザコード
     * @param applyBaseDate 適用基準日
     * @param localeId 言語（Locale）
     * @return ユーザモデルリスト
     */
    public List<UserDataModel> getIMMUserInfoWithDept(
            String[] userCds,
            Date applyBaseDate,
            String[] localeId) throws WorkflowDAOException{

        // Passes a null bizKey, so users of every organisation are returned.
        return getIMMUserInfoWithDept(userCds,applyBaseDate,localeId,null);
    }

    /**
     * 組織情報をつけて、ユーザ一覧を取得する。<br>
     * <br>
     * 部門部署コードを指定した場合は、兼務兼任を含め、その組織に所属するユーザのみを取得対象とする。<br>
     * ※部門部署コードの指定は オプション のため、未入力の場合は、全組織情報を取得対象とする。<br>
     *
     * @param userCds ユーザコード
     * @param applyBaseDate 適用基準日
     * @param localeId 言語（Locale）
     * @param bizKey 部門部署コード（オプション）
     * @return ユーザモデルリスト
     * @throws WorkflowDAOException
     */
    public List<UserDataModel> getIMMUserInfoWithDept(
            String[] userCds,
            Date applyBaseDate,
            String[] localeId,
            DepartmentBizKey bizKey) throws WorkflowDAOException {

        List<UserDataModel> rtnList = new ArrayList<UserDataModel>();

        // No codes means no query at all and an empty list.
        if(userCds == null || userCds.length == 0) {
            return rtnList;
        }

        // The two conditions are exclusive, so exactly one branch runs even though the second is a
        // separate if.
        if(userCds.length <= maximumL) {
            rtnList.addAll(getlimitUserInfoWithDept(userCds,applyBaseDate,localeId,bizKey));
        }if(userCds.length > maximumL){
            //in句で許される最大値 以上の場合、分けて取得する。
            String[] temp = null;
            // Example with maximumL 1000 and 2500 codes: i = 0 and 1 copy 1000 codes from offsets
            // 0 and 1000, and i = 2 copies the remaining 500 from offset 2000. With 2000 codes the
            // last pass computes 2000 % 1000 = 0 and breaks, so no empty query is sent.
            for(int i = 0; i <= (userCds.length / maximumL); i++) {

                int restLength = (i != (userCds.length / maximumL)) ? maximumL : (userCds.length % maximumL);
                if(restLength == 0) {
                    break;
                }
                temp = new String[restLength];
                System.arraycopy(userCds,
                        maximumL * i,
                        temp,
                        0,
                        restLength
                        );

                // Each chunk is folded on its own, so rows for the same user are combined only
                // within one chunk; results are appended in chunk order.
                rtnList.addAll(getlimitUserInfoWithDept(temp,applyBaseDate,localeId,bizKey));
            }
        }

        return rtnList;
    }

    private List<UserDataModel> getlimitUserInfoWithDept(
            String[] userCds,
            Date applyBaseDate,
            String[] localeId,
            DepartmentBizKey bizKey) throws WorkflowDAOException {

        // The setters below assume the template's markers come in this order: the user codes, two
        // base dates, the locale ids, then six more base dates.
        String sql = super.getSQLString("select.im.master.user.info.with.dept");

        // USERCDのIN句のパラメータ文字列を作成する。
        sql = sql.replaceAll("##USER_IN_PARAMETER##", makeHatenaString(userCds.length));
        // LOCALE IDのIN句のパラメータ文字列を作成する。
        sql = sql.replaceAll("##LOCALE_IN_PARAMETER##", makeHatenaString(localeId.length));

        Connection conn = null;
        PreparedStatement stmt = null;
        ResultSet resultSet = null;

        // index is the 1-based JDBC parameter position, advanced before each set; e.g. 3 user
        // codes and 2 locales use positions 1-3 for users, 4-5 for dates, 6-7 for locales and 8-13
        // for the remaining dates.
        int index = 0;

        try {

            conn = super.getConnection();
            stmt = conn.prepareStatement(sql.toString());

            for(String user : userCds) {
                index++;
                stmt.setString(index,user);
            }

            // 基準日（１）
            index++;
            // applyBaseDate must not be null; its millisecond value becomes a java.sql.Date for
            // every date marker.
            stmt.setDate(index,new java.sql.Date(applyBaseDate.getTime()));
            // 基準日（１）
            index++;
            stmt.setDate(index,new java.sql.Date(applyBaseDate.getTime()));

            // localeId must not be null either, since its length already sized the locale
            // placeholder string.
            for(String l : localeId) {
                index++;
                stmt.setString(index,l);
            }

            // 基準日（２）
            index++;
            stmt.setDate(index,new java.sql.Date(applyBaseDate.getTime()));
            // 基準日（２）
            index++;
            stmt.setDate(index,new java.sql.Date(applyBaseDate.getTime()));
            // 基準日（２）
            index++;
            stmt.setDate(index,new java.sql.Date(applyBaseDate.getTime()));
            // 基準日（２）
            index++;
            stmt.setDate(index,new java.sql.Date(applyBaseDate.getTime()));
            // 基準日（２）
            index++;
            stmt.setDate(index,new java.sql.Date(applyBaseDate.getTime()));
            // 基準日（２）
            index++;
            stmt.setDate(index,new java.sql.Date(applyBaseDate.getTime()));

            resultSet = stmt.executeQuery();

            // The query returns one row per user and organisation combination; the rows are folded
            // here into one model per distinct user.
            List<UserDataModel> model = new ArrayList<UserDataModel>();
            UserDataModel checkModel = null;

            while(resultSet.next()) {

                String rstLocaleId = resultSet.getString("locale_id");
                checkModel = new UserDataModel();
                checkModel.setUser(
                        rstLocaleId,
                        resultSet.getString("user_cd"),
                        resultSet.getString("user_name"));

                String rstCompanyCd = resultSet.getString("company_cd");
                String rstCompanyName = resultSet.getString("company_name");
                String rstDepartmentSetCd = resultSet.getString("department_set_cd");
                String rstDepartmentCd = resultSet.getString("department_cd");
                String rstDepartmentName = resultSet.getString("department_name");

                String d1 = resultSet.getString("d_flag1");
                String d3 = resultSet.getString("d_flag3");

                // 部門部署を指定している場合は、除外条件あり。
                if(bizKey != null) {
                    // Each non-null part of bizKey must equal the row's value, and a null part
                    // matches anything. Rows failing the filter are skipped before they can create
                    // or extend a model.
                    if((bizKey.getCompanyCd() != null && !bizKey.getCompanyCd().equals(rstCompanyCd))
                            || (bizKey.getDepartmentSetCd() != null && !bizKey.getDepartmentSetCd().equals(rstDepartmentSetCd))
                            || (bizKey.getDepartmentCd() != null && !bizKey.getDepartmentCd().equals(rstDepartmentCd))) {
                        // DEPTCDの条件と異なるため、追加しない。また、checkModelも使わない
                        continue;
                    }
                }

                boolean duplicateUser = false;
                // Linear search over the models built so far, relying on UserDataModel.equals; the
                // cost grows with the square of the distinct users in one chunk.
                for(UserDataModel m : model) {
                    if(m.equals(checkModel)) {

                        // 重複があり
                        // 同一ユーザコードで同一のmodelを探し、その人に所属情報を追加したい。
                        // d_flag1, d_flag3 のいずれも "1" でない場合のみ所属組織情報を追加する。
                        if(!("1".equals(d1) || "1".equals(d3))) {
                            // The organisation is attached only when neither d_flag1 nor d_flag3
                            // is "1"; otherwise the row adds nothing to the existing model.
                            m.addUserOrgz(
                                    rstLocaleId,
                                    rstCompanyCd,
                                    rstCompanyName,
                                    rstDepartmentSetCd,
                                    rstDepartmentCd,
                                    rstDepartmentName);
                        }
                        duplicateUser = true;
                        break;
                    }
                }
                // A new user is added even when its first row's flags exclude the organisation, so
                // the user may end up with no organisation or gain one from a later row.
                if(!duplicateUser) {
                    // 新規ユーザとして情報を追加する。
                    if(!("1".equals(d1) || "1".equals(d3))) {
                        checkModel.addUserOrgz(
                                rstLocaleId,
                                rstCompanyCd,
                                rstCompanyName,
                                rstDepartmentSetCd,
                                rstDepartmentCd,
                                rstDepartmentName);
                    }
                    model.add(checkModel);
                }
            }

            return model;
        } catch (SQLException e) {
            // SQL and engine failures are both rethrown as WorkflowDAOException with the same
            // message code, and the finally block still releases resources.
            throw new WorkflowDAOException("IMW.PLG.ERR.9069",e);
        } catch (EngineException e) {
            throw new WorkflowDAOException("IMW.PLG.ERR.9069",e);
        } finally{
            // The result set and statement are always closed here; the connection is closed only
            // in server mode and is otherwise left open by this method.
            super.closeResultSet(resultSet);
            super.closeStatement(stmt);
            // サーバモードの場合はconnectionを閉じる。
            if(UnitModeUtil.getInstance().isServerMode()) {
                super.closeConnection(conn);
            }
        }
    }

    /**
     * ユーザ情報だけ取得する。<br>
     * @param userCds ユーザコード
     * @param applyBaseDate 適用基準日
     * @return ロケールごとのユーザ情報マップ
     */
    public Map<String,List<UserInfo>> getIMMUserInfo(
            String[] userCds,
            Date applyBaseDate) throws WorkflowDAOException{

        // Always returns a map, empty when no codes are given.
        Map<String,List<UserInfo>> rtnMap = new HashMap<String,List<UserInfo>>();

        if(userCds == null || userCds.length == 0) {
            return rtnMap;
        }

        // Same chunking as getIMMUserInfoWithDept; when there is only one chunk, its map is
        // returned as is.
        if(userCds.length <= maximumL) {
            // 最大値以下の場合は一回クエリを投げるだけ
            rtnMap = getLimitIMMUserInfo(
                    userCds,
                    applyBaseDate);
        }if(userCds.length > maximumL){
            //in句で許される最大値 以上の場合、分けて取得する。
            String[] temp = null;
            for(int i = 0; i <= (userCds.length / maximumL); i++) {

                int restLength = (i != (userCds.length / maximumL)) ? maximumL : (userCds.length % maximumL);
                if(restLength == 0) {
                    break;
                }
                temp = new String[restLength];
                System.arraycopy(userCds,
                        maximumL * i,
                        temp,
                        0,
                        restLength
                        );

                Map<String,List<UserInfo>> tmp = getLimitIMMUserInfo(
                        temp,
                        applyBaseDate);

                // Locale lists from later chunks are appended to the list already stored for that
                // locale, which is the mutable ArrayList created by getLimitIMMUserInfo.
                for(Entry<String,List<UserInfo>> entry : tmp.entrySet()) {
                    String key= entry.getKey();
                    List<UserInfo> value = entry.getValue();

                    if(rtnMap.containsKey(entry.getKey())) {
                        rtnMap.get(key).addAll(value);
                    }else {
                        rtnMap.put(key, value);
                    }
                }
            }
        }

        return rtnMap;
    }

    private Map<String,List<UserInfo>> getLimitIMMUserInfo(
            String[] userCds,
            Date applyBaseDate) throws WorkflowDAOException{

        // This template binds only the user codes followed by two base dates.
        String sql = super.getSQLString("select.im.master.user.info");

        // USERCDのIN句のパラメータ文字列を作成する。
        sql = sql.replaceAll("##USER_IN_PARAMETER##", makeHatenaString(userCds.length));

        Connection conn = null;
        PreparedStatement stmt = null;
        ResultSet resultSet = null;

        int index = 0;

        try {
            conn = super.getConnection();
            stmt = conn.prepareStatement(sql.toString());

            for(String user : userCds) {
                index++;
                stmt.setString(index,user);
            }

            // 基準日（１）
            index++;
            stmt.setDate(index,new java.sql.Date(applyBaseDate.getTime()));
            // 基準日（１）
            index++;
            stmt.setDate(index,new java.sql.Date(applyBaseDate.getTime()));

            resultSet = stmt.executeQuery();

            Map<String,List<UserInfo>> model = new HashMap<String,List<UserInfo>>();

            while(resultSet.next()) {

                // Rows are grouped by locale_id, one list per locale, keeping the order the query
                // returns them.
                String rstLocaleId = resultSet.getString("locale_id");
                List<UserInfo> mappingList = null;

                if(model.containsKey(rstLocaleId)) {
                    mappingList = model.get(rstLocaleId);
                }else {
                    mappingList = new ArrayList<UserInfo>();
                    model.put(rstLocaleId,mappingList);
                }
                // start_date and end_date are read as text and converted by
                // WorkflowUtil.getTimeFromStr using the yyyy/MM/dd pattern.
                mappingList.add(
                        new UserInfo(
                                resultSet.getString("user_cd"),
                                resultSet.getString("user_name"),
                                WorkflowUtil.getTimeFromStr(resultSet.getString("start_date"),"yyyy/MM/dd"),
                                WorkflowUtil.getTimeFromStr(resultSet.getString("end_date"),"yyyy/MM/dd"),
                                resultSet.getString("email_address1"),
                                resultSet.getString("sort_key")));

            }

            return model;
        } catch (SQLException e) {
            // Failures are wrapped with a message code separate from the one used by the
            // organisation query.
            throw new WorkflowDAOException("IMW.PLG.ERR.9070",e);
        } catch (EngineException e) {
            throw new WorkflowDAOException("IMW.PLG.ERR.9070",e);
        } finally{
            // Same release rule as above: the connection is closed only in server mode.
            super.closeResultSet(resultSet);
            super.closeStatement(stmt);
            // サーバモードの場合はconnectionを閉じる。
            if(UnitModeUtil.getInstance().isServerMode()) {
                super.closeConnection(conn);
            }
        }

    }

    /**
     * Builds the comma-separated marker list for an IN clause, e.g. 3 gives "?,?,?" and 0 gives an
     * empty string. The result has no "$" or "\", so replaceAll inserts it literally.
     */
    private String makeHatenaString(int length){

        StringBuilder sb = new StringBuilder();
        for(int i = 0; i < length; i++) {
            if(i != 0) {
                sb.append(",");
            }
            sb.append("?");
        }
        return sb.toString();
    }

}
