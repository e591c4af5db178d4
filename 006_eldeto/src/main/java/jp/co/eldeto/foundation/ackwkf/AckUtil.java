/*
 * Gives one connection group two ways to manage approval workflows. Some methods run named
 * functions in a script scope: each call enters a VirtualSession4Script and a script Context,
 * calls `scope.call`, converts an array or object result into a Java List or Map, and on any
 * failure logs and returns null. The rest read and write route, kind, category, program and agent
 * records through DbsConnection. Each of these writers comes in two forms: one opens its own
 * DbManager connection and runs the private `...Body` method with isTran true, and the other takes
 * the caller's connection and transaction flag. GROUP_ID, set once in the constructor, selects the
 * connection group for every call, so the constructor must complete before anything else is used.
 */
package jp.co.eldeto.foundation.ackwkf;

import java.io.IOException;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import jp.co.eldeto.foundation.ackwkf.agent.AgentAcknowledge;
import jp.co.eldeto.foundation.ackwkf.agent.AgentApplicant;
import jp.co.eldeto.foundation.ackwkf.block.AckProgram;
import jp.co.eldeto.foundation.ackwkf.block.AckUser;
import jp.co.eldeto.foundation.ackwkf.block.AcknowledgeBlockModel;
import jp.co.eldeto.foundation.ackwkf.block.ApplyBlockModel;
import jp.co.eldeto.foundation.ackwkf.block.AttachedAcknowledgeBlockModel;
import jp.co.eldeto.foundation.ackwkf.block.CandidateType;
import jp.co.eldeto.foundation.ackwkf.block.ChoiceAcknowledgeBlockModel;
import jp.co.eldeto.foundation.ackwkf.block.EveryoneCandidateType;
import jp.co.eldeto.foundation.ackwkf.block.GroupingAcknowledgeBlockModel;
import jp.co.eldeto.foundation.ackwkf.block.PostCandidateType;
import jp.co.eldeto.foundation.ackwkf.block.RoleCandidateType;
import jp.co.eldeto.foundation.ackwkf.block.RouteModel;
import jp.co.eldeto.foundation.ackwkf.block.UpperAcknowledgeBlockModel;
import jp.co.eldeto.foundation.ackwkf.block.UserAcknowledgeBlockModel;
import jp.co.eldeto.foundation.ackwkf.category.AckCategory;
import jp.co.eldeto.foundation.ackwkf.history.RouteHistory;
import jp.co.eldeto.foundation.ackwkf.kind.AckKind;
import jp.co.eldeto.foundation.database.DbManager;
import jp.co.eldeto.foundation.database.DbsConnection;
import jp.co.eldeto.foundation.scenario.core.VirtualSession4Script;
import jp.co.eldeto.foundation.service.client.information.Identifier;
import jp.co.eldeto.foundation.service.client.information.Lock;
import jp.co.eldeto.system.ackwkfimpl.agent.AgentAcknowledgeImpl;
import jp.co.eldeto.system.ackwkfimpl.agent.AgentApplicantImpl;
import jp.co.eldeto.system.ackwkfimpl.block.AckProgramImpl;
import jp.co.eldeto.system.ackwkfimpl.block.RouteModelImpl;
import jp.co.eldeto.system.ackwkfimpl.category.AckCategoryImpl;
import jp.co.eldeto.system.ackwkfimpl.history.RouteHistoryImpl;
import jp.co.eldeto.system.ackwkfimpl.kind.AckKindImpl;
import jp.co.eldeto.system.common.Log;
import jp.co.eldeto.system.javascript.Context;
import jp.co.eldeto.system.javascript.JavaScriptException;
import jp.co.eldeto.system.javascript.NativeArray;
import jp.co.eldeto.system.javascript.ScriptableObject;
import jp.co.eldeto.system.javascript.imapi.SystemObject;
import jp.co.eldeto.system.javascript.imapi.ValueObject;

/**
 * Extends WorkFlow, which supplies the script `scope`, `makeScope`, the JS-to-Java converters and
 * the record user and date used in every row this class writes.
 */
public class AckUtil extends WorkFlow {

    private static final boolean DEBUG = false;
    /**
     * Virtual user id used for every VirtualSession4Script and for `makeScope`, so all script
     * calls run under this same session identity.
     */
    private static final String virtualUID = "AckUtil";

    /**
     * Connection id from the constructor. It goes to each DbManager, each model implementation and
     * each `Log.dbErr` call. It stays null if entering the virtual session fails during
     * construction.
     */
    private String GROUP_ID;


    /**
     * <p>コンストラクタです。
     * </p>
     */
    public AckUtil(String connectID) {
        // Builds the script scope inside a virtual session for the given connection, because
        // `makeScope` must run while the session is entered.
        VirtualSession4Script vs4s = new VirtualSession4Script(virtualUID, connectID);
        try {
            try {
                // If entering the session throws, the constructor logs and returns early.
                // `makeScope` is then never called and GROUP_ID stays null, yet the finally block
                // still runs `exit`.
                vs4s.entry() ;
            } catch (Exception e) {
                Log.sysErr("AckUtil constructor: Exception!");
                Log.sysErr(e);
                return ;
            }
            // The connection id is the single argument handed to the script scope as it is built.
            Object[] args = {connectID};
            this.makeScope(virtualUID, args);
            // GROUP_ID is assigned only after `makeScope` succeeds, so a failure inside
            // `makeScope` leaves it unset as well.
            this.GROUP_ID = connectID;
        }
        finally {
            // Runs on every path, including the early return above, so the entered session is
            // always paired with an exit.
            vs4s.exit() ;
        }
    }

    // SQL の文字列リテラルに埋め込めるよう、シングルクォートを二重化します。
    private static String escapeSql(String value) {
        // Doubles single quotes so a value can sit inside '...' in the hand-built SQL below; for
        // example O'Neil becomes O''Neil. A null stays null, and string concatenation then writes
        // the text null between the quotes.
        return value == null ? null : value.replace("'", "''");
    }

    //=========================================================================
    //   ワークフロー　ユーティリティ
    //=========================================================================
    /**
     * <P>すべてのルート情報の変更フラグを立てます。</P>
     *
     * @return
     *           <p>true：変更フラグの更新に成功</p>
     *           <p>false：変更フラグの更新に失敗</p>
     */
    public boolean notifyChgFormation(){
        
        // `ret` becomes true only after the table update completes without an exception; every
        // other path returns false.
        boolean ret = false;
        // One timestamp is taken up front and written as `record_date` for the update.
        String now = DbManager.dateToString(new java.util.Date());
        String update_user = "melmelor";
        boolean lock_flg = false;
        Lock lock;
        DbsConnection connection = null;

        // Reads the lock wait time from the IM_WF_LOCK_TIMEOUT setting, falling back to 10 when
        // the setting is absent.
        long timeout = SystemObject.jsStaticFunction_getInteger("IM_WF_LOCK_TIMEOUT", 10);

        // A single named lock shared by route-changing work, so this flag update does not overlap
        // other holders of the same lock.
        lock = new Lock(AckConst.IM_ACK_LOCK_ROUTE);

        try{
            // When the lock is already held (the code comment says by this thread), the method
            // skips `begin`. `lock_flg` stays false, so the method also does not end a lock it did
            // not take.
            if (lock.isLocked()) {
                // スレッドでロックしているのなら何もしない。
            } else {
                // ロック開始
                if (lock.begin(timeout)) {
                    // Records that this call acquired the lock, which is the only case in which it
                    // later calls `end`.
                    lock_flg = true;
                } else {
                    // タイムアウト
                    Log.write("Error(workflow notifyChgFormation):Lock.begin() timeout",
                            "ERROR");
                    // On a lock timeout the method returns before any database work, so no change
                    // flag is set.
                    return false;
                }
            }

            try{
                // Column values for the update: `chg_flg` is switched on, and the record date and
                // user mark who made the change.
                Map objUpd = new HashMap();
                objUpd.put("chg_flg",AckConst.IM_ACK_FLG_ON);
                objUpd.put("record_date",now);
                objUpd.put("record_user_cd",update_user);

                DbManager manager = new DbManager(GROUP_ID);
                connection = manager.getConnection();

                // The empty condition string leaves the update without a route filter, so the
                // change flag is set table-wide rather than for one route.
                connection.update("b_m_ack_rt_info","",objUpd);
                // Reached only when the update did not throw. A failure goes to the catch below
                // and leaves `ret` false.
                ret = true;

            }catch(Exception e){
                Log.write("Error(workflow notifyChgFormation):update - " + e.getMessage(),
                            "ERROR");
            }
            finally{
                // The connection goes back to the pool whether or not the update failed.
                if (connection!=null) connection.release();
            }

            // The lock is released only when this call began it. If the update threw, its catch
            // has already run, so this line is still reached.
            if(lock_flg){
                // 明示的にロックを解除(終了)
                lock.end();
            }

        }catch(Exception e){
            // Catches failures from the lock calls themselves. `ret` keeps its last value, so an
            // exception from `end` after a successful update still returns true.
            Log.write("Error(workflow notifyChgFormation):Lock","ERROR");
        }

        return ret;
    }




    //=========================================================================
    //   ワークフロー　アイテム情報取得
    //=========================================================================
    /**
     * <P>指定条件に該当する申請番号の一覧をスクリプトから取得します。</P>
     *
     * @param datas 取得条件
     * @param isEnd スクリプトに渡す終了フラグ
     * @return 取得結果のリスト。失敗した場合は null
     */
    public List getItemNo(Map datas, boolean isEnd){
        // The condition Map is wrapped in ValueObject so the script can read it, and the end flag
        // is boxed as a Boolean script argument.
        Object[] args = { new ValueObject( datas ), new Boolean( isEnd ) };
        List retList = null;

        // Every script-backed method below follows the same pattern: session object, Context.enter
        // before the try, then Context.exit and `vs4s.exit` in the finally, in that order.
        VirtualSession4Script vs4s = new VirtualSession4Script(virtualUID, GROUP_ID);

        Context cx = Context.enter();
        try {
            vs4s.entry() ;
            // Runs the script function named getItemNo in this object's scope, with the wrapped
            // conditions and flag as arguments.
            Object result = this.scope.call( cx, "getItemNo", args );
            // Any result that is not a script array (for example undefined or a plain object)
            // becomes null. The finally block still exits both the Context and the session.
            if (!(result instanceof NativeArray)) {
                return null;
            }
            // Converts each element of the script array into a Java List through the superclass
            // helper.
            retList = jsArrayToList( (NativeArray)result );
        } catch (JavaScriptException j) {
            Log.sysErr("AckUtil getItemNo: Exception!");
            Log.sysErr(j);
            // A script-thrown error and any other exception end the same way: logged, with null
            // returned to the caller.
            retList = null;
        } catch (Exception e) {
            Log.sysErr("AckUtil getItemNo: Exception!");
            Log.sysErr(e);
            retList = null;
        } finally {
            // Context.exit is called only when `enter` produced a context. The session exit
            // follows regardless.
            if (cx != null) {
                Context.exit();
            }
            vs4s.exit() ;
        }
        return retList;
    }

    /**
     * <P>指定条件に該当する申請情報の一覧をスクリプトから取得します。</P>
     *
     * @param datas 取得条件
     * @param isEnd スクリプトに渡す終了フラグ
     * @return 取得結果のリスト。失敗した場合は null
     */
    public List getItems(Map datas, boolean isEnd){
        // Same argument shape as getItemNo: wrapped conditions plus a boxed end flag.
        Object[] args = { new ValueObject( datas ), new Boolean( isEnd ) };
        List retList = null;

        VirtualSession4Script vs4s = new VirtualSession4Script(virtualUID, GROUP_ID);

        Context cx = Context.enter();
        try {
            vs4s.entry() ;
            // Calls the script function getItems. Only a script array result is converted;
            // anything else gives null.
            Object result = this.scope.call( cx, "getItems", args );
            if (!(result instanceof NativeArray)) {
                return null;
            }
            retList = jsArrayToList( (NativeArray)result );
        } catch (JavaScriptException j) {
            Log.sysErr("AckUtil getItemNo: Exception!");
            Log.sysErr(j);
            retList = null;
        } catch (Exception e) {
            Log.sysErr("AckUtil getItemNo: Exception!");
            Log.sysErr(e);
            retList = null;
        } finally {
            if (cx != null) {
                Context.exit();
            }
            vs4s.exit() ;
        }
        return retList;
    }

    /**
     * <P>指定した申請情報を削除します。</P>
     *
     * @param itemNo   申請番号
     * @param delRoute ルート情報も削除する場合にtrue
     */
    public void deleteItem(String itemNo, boolean delRoute) {
        // Two-argument form: the script's deleteItem receives only the item number and the
        // route-deletion flag.
        Object[] args = { itemNo, new Boolean(delRoute) };

        VirtualSession4Script vs4s = new VirtualSession4Script(virtualUID, GROUP_ID);
        Context cx = Context.enter();
        try {
            vs4s.entry() ;
            // Any return value from the script is ignored. Failures are only logged, so the caller
            // cannot tell whether the delete happened.
            this.scope.call( cx, "deleteItem", args );
        } catch (JavaScriptException j) {
            Log.sysErr("AckUtil deleteItem: Exception!");
            Log.sysErr(j);
            return;
        } catch (Exception e) {
            Log.sysErr("AckUtil deleteItem: Exception!");
            Log.sysErr(e);
            return;
        } finally {
            if (cx != null) {
                Context.exit();
            }
            vs4s.exit() ;
        }
    }

    /**
     * <P>指定した申請情報を削除します。</P>
     *
     * @param itemNo    申請番号
     * @param delRoute  ルート情報も削除する場合にtrue
     * @param isFileDel 添付ファイルも削除する場合にtrue
     */
    public void deleteItem(String itemNo, boolean delRoute, boolean isFileDel) {
        // The three overloads all call the same script function deleteItem and differ only in how
        // many arguments are passed; this one adds the attached-file flag.
        Object[] args = { itemNo, new Boolean(delRoute), new Boolean(isFileDel) };

        VirtualSession4Script vs4s = new VirtualSession4Script(virtualUID, GROUP_ID);
        Context cx = Context.enter();
        try {
            vs4s.entry() ;
            this.scope.call( cx, "deleteItem", args );
        } catch (JavaScriptException j) {
            Log.sysErr("AckUtil deleteItem: Exception!");
            Log.sysErr(j);
            return;
        } catch (Exception e) {
            Log.sysErr("AckUtil deleteItem: Exception!");
            Log.sysErr(e);
            return;
        } finally {
            if (cx != null) {
                Context.exit();
            }
            vs4s.exit() ;
        }
    }

    /**
     * <P>指定した申請情報を削除します。</P>
     *
     * @param itemNo        申請番号
     * @param delRoute      ルート情報も削除する場合にtrue
     * @param isFileDel     添付ファイルも削除する場合にtrue
     * @param isTransaction トランザクションを使用する場合にtrue
     */
    public void deleteItem(String itemNo, boolean delRoute, boolean isFileDel, boolean isTransaction) {
        // The four-argument form also tells the script whether to use a transaction. Java does no
        // transaction work here.
        Object[] args = { itemNo, new Boolean(delRoute), new Boolean(isFileDel), new Boolean(isTransaction) };

        VirtualSession4Script vs4s = new VirtualSession4Script(virtualUID, GROUP_ID);
        Context cx = Context.enter();
        try {
            vs4s.entry() ;
            this.scope.call( cx, "deleteItem", args );
        } catch (JavaScriptException j) {
            Log.sysErr("AckUtil deleteItem: Exception!");
            Log.sysErr(j);
            return;
        } catch (Exception e) {
            Log.sysErr("AckUtil deleteItem: Exception!");
            Log.sysErr(e);
            return;
        } finally {
            if (cx != null) {
                Context.exit();
            }
            vs4s.exit() ;
        }
    }

    /**
     * <P>申請番号を指定して、承認進捗情報を取得します。</P>
     *
     * @param itemNo 申請番号
     * @return 承認進捗情報。失敗した場合は null
     */
    public Map getAckProgress(String itemNo){
        // Passes the item number as the single argument to the script function getAckProgress.
        Object[] args = {itemNo};
        Map retInfo = null;

        VirtualSession4Script vs4s = new VirtualSession4Script(virtualUID, GROUP_ID);
        Context cx = Context.enter();
        try {
            vs4s.entry() ;
            Object result = this.scope.call( cx, "getAckProgress", args );
            // The script must return an object. An array or primitive result is not converted and
            // gives null.
            if (!(result instanceof ScriptableObject)) {
                return null;
            }
            // Turns the script object's properties into a Java Map through the superclass helper.
            retInfo = jsObjectToMap( (ScriptableObject)result );
        } catch (JavaScriptException j) {
            Log.sysErr("AckUtil getAckProgress: Exception!");
            Log.sysErr(j);
            retInfo = null;
        } catch (Exception e) {
            Log.sysErr("AckUtil getAckProgress: Exception!");
            Log.sysErr(e);
            retInfo = null;
        } finally {
            if (cx != null) {
                Context.exit();
            }
            vs4s.exit() ;
        }
        return retInfo;
    }

    /**
     * <P>申請番号を指定して承認履歴情報を取得します。</P>
     *
     * @param itemNo 申請番号
     * @return 承認履歴情報。失敗した場合は null
     */
    public Map getAckHistory(String itemNo) {
        Object[] args = {itemNo};
        Map retInfo = null;

        VirtualSession4Script vs4s = new VirtualSession4Script(virtualUID, GROUP_ID);
        Context cx = Context.enter();
        try {
            vs4s.entry() ;
            // Calls getAckHistory. As with progress, only a ScriptableObject result is converted
            // to a Map.
            Object result = this.scope.call( cx, "getAckHistory", args );
            if (!(result instanceof ScriptableObject)) {
                return null;
            }
            retInfo = jsObjectToMap( (ScriptableObject)result );
        } catch (JavaScriptException j) {
            Log.sysErr("AckUtil getAckHistory: Exception!");
            Log.sysErr(j);
            retInfo = null;
        } catch (Exception e) {
            Log.sysErr("AckUtil getAckHistory: Exception!");
            Log.sysErr(e);
            retInfo = null;
        } finally {
            if (cx != null) {
                Context.exit();
            }
            vs4s.exit() ;
        }
        return retInfo;
    }





    //=========================================================================
    //   ワークフロー　カテゴリ情報取得
    //=========================================================================
    /**
     * <P>申請のカテゴリ一覧情報を取得します。</P>
     *
     * @return カテゴリ一覧情報。失敗した場合は null
     */
    public Map getCategories() {

        // The script function getCategories takes no arguments, so an empty argument array is
        // passed.
        Object[] args = {};
        Map retCategories = null;

        VirtualSession4Script vs4s = new VirtualSession4Script(virtualUID, GROUP_ID);
        Context cx = Context.enter();
        try {
            vs4s.entry() ;
            // Only an object result is converted. The caller gets null both for an unexpected type
            // and for any exception.
            Object result = this.scope.call( cx, "getCategories", args );
            if (!(result instanceof ScriptableObject)) {
                return null;
            }
            retCategories = jsObjectToMap( (ScriptableObject)result );
        } catch (JavaScriptException j) {
            Log.sysErr("AckUtil getCategories: Exception!");
            Log.sysErr(j);
            retCategories = null;
        } catch (Exception e) {
            Log.sysErr("AckUtil getCategories: Exception!");
            Log.sysErr(e);
            retCategories = null;
        } finally {
            if (cx != null) {
                Context.exit();
            }
            vs4s.exit() ;
        }
        return retCategories;
    }




    //=========================================================================
    //   ワークフロー　種類・ルート情報取得
    //=========================================================================
    /**
     * <P>カテゴリに属する種類一覧情報を取得します。</P>
     *
     * @param cat_cd String カテゴリコード
     * @return 種類一覧情報。失敗した場合は null
     */
    public Map getKinds(String cat_cd) {
        // The category code is passed unchanged, including null, to the script function getKinds.
        Object[] args = {cat_cd};
        Map retKinds = null;

        VirtualSession4Script vs4s = new VirtualSession4Script(virtualUID, GROUP_ID);
        Context cx = Context.enter();
        try {
            vs4s.entry() ;
            Object result = this.scope.call( cx, "getKinds", args );
            if (!(result instanceof ScriptableObject)) {
                return null;
            }
            retKinds = jsObjectToMap( (ScriptableObject)result );
        } catch (JavaScriptException j) {
            Log.sysErr("AckUtil getKinds: Exception!");
            Log.sysErr(j);
            retKinds = null;
        } catch (Exception e) {
            Log.sysErr("AckUtil getKinds: Exception!");
            Log.sysErr(e);
            retKinds = null;
        } finally {
            if (cx != null) {
                Context.exit();
            }
            vs4s.exit() ;
        }
        return retKinds;
    }

    /**
     * <P>カテゴリに属するルート一覧情報を取得します。</P>
     *
     * @param cat_cd String カテゴリコード
     * @return ルート一覧情報。失敗した場合は null
     */
    public Map getRoutes(String cat_cd) {
        // The category code is passed to the script function getRoutes. The result handling
        // matches getKinds.
        Object[] args = {cat_cd};
        Map retRoutes = null;

        VirtualSession4Script vs4s = new VirtualSession4Script(virtualUID, GROUP_ID);
        Context cx = Context.enter();
        try {
            vs4s.entry() ;
            Object result = this.scope.call( cx, "getRoutes", args );
            if (!(result instanceof ScriptableObject)) {
                return null;
            }
            retRoutes = jsObjectToMap( (ScriptableObject)result );
        } catch (JavaScriptException j) {
            Log.sysErr("AckUtil getRoutes: Exception!");
            Log.sysErr(j);
            retRoutes = null;
        } catch (Exception e) {
            Log.sysErr("AckUtil getRoutes: Exception!");
            Log.sysErr(e);
            retRoutes = null;
        } finally {
            if (cx != null) {
                Context.exit();
            }
            vs4s.exit() ;
        }
        return retRoutes;
    }




    //=========================================================================
    //   ワークフロー　申請権判定
    //=========================================================================
    /**
     * <P>ユーザーが申請可能な情報を取得します。</P>
     *
     * @param user_cd String ユーザーコード
     * @return 申請可能な情報。失敗した場合は null
     */
    public Map getCanApply(String user_cd) {
        // The user code is the only argument to the script function getCanApply.
        Object[] args = {user_cd};
        Map retInfo = null;

        VirtualSession4Script vs4s = new VirtualSession4Script(virtualUID, GROUP_ID);
        Context cx = Context.enter();
        try {
            vs4s.entry() ;
            // Any result other than a ScriptableObject gives null, so null covers both failure and
            // an unexpected result shape.
            Object result = this.scope.call( cx, "getCanApply", args );
            if (!(result instanceof ScriptableObject)) {
                return null;
            }
            retInfo = jsObjectToMap( (ScriptableObject)result );
        } catch (JavaScriptException j) {
            Log.sysErr("AckUtil getCanApply: Exception!");
            Log.sysErr(j);
            retInfo = null;
        } catch (Exception e) {
            Log.sysErr("AckUtil getCanApply: Exception!");
            Log.sysErr(e);
            retInfo = null;
        } finally {
            if (cx != null) {
                Context.exit();
            }
            vs4s.exit() ;
        }
        return retInfo;
    }









    //=========================================================================
    //   ワークフロー　ルート割当て設定
    //=========================================================================
    /**
     * <P>組織(グループ)に対して種類のルートを設定します。</P>
     *
     * @param grouping_cd  String   組織(グループ)コード
     * @param ack_kind_cd  String   種類コード
     * @param route_cd     String   ルートコード
     * @param mode         boolean  スクリプトに渡すモード
     * @return スクリプトの結果。Boolean 以外の場合や失敗した場合は null
     */
    public Boolean setGroupRootInf(String grouping_cd, String ack_kind_cd, String route_cd, boolean mode) {
        // Argument order must match the script function: grouping code, kind code, route code,
        // then the boxed mode flag.
        Object[] args = { grouping_cd,
                ack_kind_cd,
                route_cd,
                new Boolean(mode)
        };
        Object result = null;

        VirtualSession4Script vs4s = new VirtualSession4Script(virtualUID, GROUP_ID);
        Context cx = Context.enter();
        try {
            vs4s.entry() ;
            // The raw script result is kept and checked only after the finally block has exited
            // the context and session.
            result = scope.call(cx, "setGroupRootInf", args);
        } catch (JavaScriptException j) {
            Log.sysErr("AckUtil setGroupRootInf: Exception!");
            Log.sysErr(j);
            result = null;
        } catch (Exception e) {
            Log.sysErr("AckUtil setGroupRootInf: Exception!");
            Log.sysErr(e);
            result = null;
        } finally {
            if (cx != null) {
                Context.exit();
            }
            vs4s.exit() ;
        }
        // A script result that is not a Boolean becomes null. This is distinct from Boolean.FALSE,
        // which the script returns as a real result.
        if (!(result instanceof Boolean)) {
            return null;
        }
        return (Boolean) result;
    }

    /**
     * <P>組織(グループ)に対する種類のルート設定を解除します。</P>
     *
     * @param grouping_cd    String   組織(グループ)コード
     * @param ack_kind_cd    String   種類コード
     * @param route_cd       String   ルートコード
     * @param cat_cd         String   カテゴリコード
     * @param mode           boolean  スクリプトに渡すモード
     * @return スクリプトの結果。Boolean 以外の場合や失敗した場合は null
     */
    public Boolean delGroupRootInf(String grouping_cd, String ack_kind_cd, String route_cd, String cat_cd, boolean mode) {
        // The delete form adds the category code before the mode flag, giving five script
        // arguments in this order.
        Object[] args = { grouping_cd,
                ack_kind_cd,
                route_cd,
                cat_cd,
                new Boolean(mode)
        };
        Object result = null;

        VirtualSession4Script vs4s = new VirtualSession4Script(virtualUID, GROUP_ID);
        Context cx = Context.enter();
        try {
            vs4s.entry() ;
            // Runs the script function delGroupRootInf. Exceptions reset the result to null before
            // the Boolean check below.
            result = scope.call(cx, "delGroupRootInf", args);
        } catch (JavaScriptException j) {
            Log.sysErr("AckUtil delGroupRootInf: Exception!");
            Log.sysErr(j);
            result = null;
        } catch (Exception e) {
            Log.sysErr("AckUtil delGroupRootInf: Exception!");
            Log.sysErr(e);
            result = null;
        } finally {
            // The Context is exited directly here, followed by the session exit.
            Context.exit();
            vs4s.exit() ;
        }
        // Only a Boolean script result is returned. Anything else, including a failure, gives
        // null.
        if (!(result instanceof Boolean)) {
            return null;
        }
        return (Boolean) result;
    }

    /**
     * <P>ユーザーに対する種類のルート設定を解除します。</P>
     *
     * @param user_cd            String   ユーザーコード
     * @param ack_kind_cd        String   種類コード
     * @param route_cd           String   ルートコード
     * @param cat_cd             String   カテゴリコード
     * @param mode               boolean  スクリプトに渡すモード
     * @return スクリプトの結果。Boolean 以外の場合や失敗した場合は null
     */
    public Boolean delUserRootInf(String user_cd, String ack_kind_cd, String route_cd, String cat_cd, boolean mode) {
        // Same five-argument order as the group form, with a user code in place of the grouping
        // code.
        Object[] args = { user_cd,
                ack_kind_cd,
                route_cd,
                cat_cd,
                new Boolean(mode)
        };
        Object result = null;

        VirtualSession4Script vs4s = new VirtualSession4Script(virtualUID, GROUP_ID);
        Context cx = Context.enter();
        try {
            vs4s.entry() ;
            // Runs the script function delUserRootInf. The result is checked after the finally
            // block.
            result = scope.call(cx, "delUserRootInf", args);
        } catch (JavaScriptException j) {
            Log.sysErr("AckUtil delUserRootInf: Exception!");
            Log.sysErr(j);
            result = null;
        } catch (Exception e) {
            Log.sysErr("AckUtil delUserRootInf: Exception!");
            Log.sysErr(e);
            result = null;
        } finally {
            Context.exit();
            vs4s.exit() ;
        }
        if (!(result instanceof Boolean)) {
            return null;
        }
        return (Boolean) result;
    }

     /**
     * <P>ユーザーに対して種類のルートを設定します。</P>
     *
     * @param user_cd            String   ユーザーコード
     * @param ack_kind_cd        String   種類コード
     * @param route_cd           String   ルートコード
     * @param mode               boolean  スクリプトに渡すモード
     * @return スクリプトの結果。Boolean 以外の場合や失敗した場合は null
     */
    public Boolean setUserRootInf (String user_cd, String ack_kind_cd, String route_cd, boolean mode) {
        // Four arguments for the script function setUserRootInf: user, kind, route and the boxed
        // mode flag.
        Object[] args = { user_cd,
                ack_kind_cd,
                route_cd,
                new Boolean(mode)
        };
        Object result = null;

        VirtualSession4Script vs4s = new VirtualSession4Script(virtualUID, GROUP_ID);
        Context cx = Context.enter();
        try {
            vs4s.entry() ;
            result = scope.call(cx, "setUserRootInf", args);
        } catch (JavaScriptException j) {
            Log.sysErr("AckUtil setUserRootInf: Exception!");
            Log.sysErr(j);
            result = null;
        } catch (Exception e) {
            Log.sysErr("AckUtil setUserRootInf: Exception!");
            Log.sysErr(e);
            result = null;
        } finally {
            Context.exit();
            vs4s.exit() ;
        }
        // A non-Boolean result becomes null, so callers must handle three outcomes: true, false
        // and null.
        if (!(result instanceof Boolean)) {
            return null;
        }
        return (Boolean) result;
    }



    //=========================================================================
    //   ワークフロー　アイテム検索
    //=========================================================================
    /**
     * <P>終了していない申請の一覧情報を取得します。</P>
     *
     * @param kind_cd        種類コード
     * @param start          取得開始位置
     * @param amount         取得件数
     * @param objSorts       ソート順(null または空の場合は指定なし)
     * @param start_date     取得開始日付
     * @param end_date       取得終了日付
     * @return 申請の一覧。失敗した場合は null
     */
    public List getYetEndItems(String kind_cd, Number start, Number amount, Map objSorts, String start_date,
             String end_date) {
        // The sort slot starts as an empty string, so the script receives "" when no sort order is
        // given.
        Object[] args = {kind_cd, start, amount, "", start_date, end_date};
        List retItems = null;

        // The sort map is wrapped only when it is non-null and non-empty. For example, an empty
        // map still sends "" to the script.
        if ((objSorts!=null)&&(objSorts.size()!=0)) args[3] = new ValueObject(objSorts);

        VirtualSession4Script vs4s = new VirtualSession4Script(virtualUID, GROUP_ID);
        Context cx = Context.enter();
        try {
            vs4s.entry() ;
            // Runs the script function getYetEndItems with six arguments; paging values are passed
            // through as the caller's Number objects.
            Object result = scope.call( cx, "getYetEndItems", args );
            if (!(result instanceof NativeArray)) {
                return null;
            }
            // Each element of the returned script array becomes an element of the Java List.
            retItems = jsArrayToList( (NativeArray)result );
        } catch (JavaScriptException j) {
            Log.sysErr("AckUtil getYetEndItems: Exception!");
            Log.sysErr(j);
            retItems = null;
        } catch (Exception e) {
            Log.sysErr("AckUtil getYetEndItems: Exception!");
            Log.sysErr(e);
            retItems = null;
        } finally {
            if (cx != null) {
                Context.exit();
            }
            vs4s.exit() ;
        }
        return retItems;
    }

    /**
     * <P>終了していない申請の件数を取得します。</P>
     *
     * @param kind_cd        種類コード
     * @param start_date     取得開始日付
     * @param end_date       取得終了日付
     * @return 件数。失敗した場合は null
     */
    public Number getYetEndItemCnt(String kind_cd, String start_date, String end_date) {
        // The count function takes the kind code and the date range only, with no paging or sort
        // arguments.
        Object[] args = {kind_cd, start_date, end_date};
        Number retCnt = null;

        VirtualSession4Script vs4s = new VirtualSession4Script(virtualUID, GROUP_ID);
        Context cx = Context.enter();
        try {
            vs4s.entry() ;
            Object result = scope.call( cx, "getYetEndItemCnt", args );
            // A result that is not a Java Number gives null rather than zero, so callers must test
            // for null before reading the count.
            if (!(result instanceof Number)) {
                return null;
            }
            retCnt = (Number) result;
        } catch (JavaScriptException j) {
            Log.sysErr("AckUtil getYetEndItemCnt: Exception!");
            Log.sysErr(j);
            retCnt = null;
        } catch (Exception e) {
            Log.sysErr("AckUtil getYetEndItemCnt: Exception!");
            Log.sysErr(e);
            retCnt = null;
        } finally {
            if (cx != null) {
                Context.exit();
            }
            vs4s.exit() ;
        }
        return retCnt;
    }

    /**
     * <P>終了した申請の一覧情報を取得します。</P>
     *
     * @param kind_cd        種類コード
     * @param start          取得開始位置
     * @param amount         取得件数
     * @param objSorts       ソート順(省略可)
     * @param status_cd      申請ステータス
     * @param start_date     取得開始日付
     * @param end_date       取得終了日付
     * @return 申請の一覧。失敗した場合は null
     */
    public List getEndItems(String kind_cd, Number start, Number amount, Map objSorts, String status_cd,
            String start_date, String end_date) {
        // Unlike the unfinished-item list, the sort slot starts as null here, not as an empty
        // string.
        Object[] args = {kind_cd, start, amount, null, status_cd, start_date, end_date};
        List retItems = null;

        // Any non-null sort map is wrapped, including an empty one, which the unfinished-item list
        // would send as "".
        if(objSorts!=null) args[3] = new ValueObject(objSorts);

        VirtualSession4Script vs4s = new VirtualSession4Script(virtualUID, GROUP_ID);
        Context cx = Context.enter();
        try {
            vs4s.entry() ;
            // Seven arguments in fixed order: kind, start, amount, sort, status, start date, end
            // date.
            Object result = scope.call( cx, "getEndItems", args );
            if (!(result instanceof NativeArray)) {
                return null;
            }
            retItems = jsArrayToList( (NativeArray)result );
        } catch (JavaScriptException j) {
            Log.sysErr("AckUtil getEndItems: Exception!");
            Log.sysErr(j);
            retItems = null;
        } catch (Exception e) {
            Log.sysErr("AckUtil getEndItems: Exception!");
            Log.sysErr(e);
            retItems = null;
        } finally {
            if (cx != null) {
                Context.exit();
            }
            vs4s.exit() ;
        }
        return retItems;
    }

    /**
     * <P>終了した申請の件数を取得します。</P>
     *
     * @param kind_cd        種類コード
     * @param status_cd      申請ステータス
     * @param start_date     取得開始日付
     * @param end_date       取得終了日付
     * @return 件数。失敗した場合は null
     */
    public Number getEndItemCnt(String kind_cd, String status_cd, String start_date, String end_date) {
        // Same as the unfinished count, with the status code added after the kind code.
        Object[] args = {kind_cd, status_cd, start_date, end_date};
        Number retCnt = null;

        VirtualSession4Script vs4s = new VirtualSession4Script(virtualUID, GROUP_ID);
        Context cx = Context.enter();
        try {
            vs4s.entry() ;
            // Only a Number result is returned; anything else, or an exception, gives null.
            Object result = scope.call( cx, "getEndItemCnt", args );
            if (!(result instanceof Number)) {
                return null;
            }
            retCnt = (Number) result;
        } catch (JavaScriptException j) {
            Log.sysErr("AckUtil getEndItemCnt: Exception!");
            Log.sysErr(j);
            retCnt = null;
        } catch (Exception e) {
            Log.sysErr("AckUtil getEndItemCnt: Exception!");
            Log.sysErr(e);
            retCnt = null;
        } finally {
            if (cx != null) {
                Context.exit();
            }
            vs4s.exit() ;
        }
        return retCnt;
    }




    //=========================================================================
    //   ワークフロー　添付データ取得
    //=========================================================================
    /**
     * <P>指定した申請番号に添付されているデータを取得します。</P>
     *
     * @param ack_no   申請番号
     * @return 添付データの一覧。失敗した場合は null
     */

    public List getAttachData(String ack_no) {
        // The item number is passed to the script function getAttachData.
        Object[] args = {ack_no};
        List retData = null;

        VirtualSession4Script vs4s = new VirtualSession4Script(virtualUID, GROUP_ID);
        Context cx = Context.enter();
        try {
            vs4s.entry() ;
            Object result = this.scope.call( cx, "getAttachData", args );
            // Attachment data must come back as a script array; an object result gives null.
            if (!(result instanceof NativeArray)) {
                return null;
            }
            retData = jsArrayToList( (NativeArray)result );
        } catch (JavaScriptException j) {
            Log.sysErr("AckUtil getAttachData: Exception!");
            Log.sysErr(j);
            retData = null;
        } catch (Exception e) {
            Log.sysErr("AckUtil getAttachData: Exception!");
            Log.sysErr(e);
            retData = null;
        } finally {
            if (cx != null) {
                Context.exit();
            }
            vs4s.exit() ;
        }
        return retData;
    }




    //=========================================================================
    //   ワークフロー　ワークフロールートオブジェクト取得(現在の履歴)
    //=========================================================================

    /**
     * <p>ワークフロールートオブジェクトを取得する。</p>
     *
     * @param route_cd  ルートコード
     * @param con       データベースコネクション。DbsConnection
     * @return ワークフロールートオブジェクトを返す。SQL エラーの場合は null<br>
     *         RouteModel
     */
    public RouteModel getRoute(String route_cd, DbsConnection con)
        throws DataNotFoundException {
        // Passes null as the history code. A SQLException becomes null, while
        // DataNotFoundException reaches the caller, so null means a database error rather than a
        // missing route.
        try {
            return (new RouteModelImpl(route_cd, null, con, GROUP_ID));
        }
        catch (SQLException e) {
            return null;
        }
    }



    //=========================================================================
    //   ワークフロー　ワークフロールートオブジェクト取得(指定された履歴)
    //=========================================================================
    /**
     * <p>指定した履歴のワークフロールートオブジェクトを取得する。</p>
     *
     * @param route_cd       ルートコード
     * @param rt_history_cd  ルート履歴コード
     * @param con            データベースコネクション。DbsConnection
     * @return ワークフロールートオブジェクトを返す。SQL エラーの場合は null<br>
     *         RouteModel
     */
    public RouteModel getRoute(String route_cd, String rt_history_cd, DbsConnection con)
        throws DataNotFoundException {
        try {
            // Loads the route for the given history code on the caller's connection. Error
            // handling matches the one-history form.
            return (new RouteModelImpl(route_cd, rt_history_cd, con, GROUP_ID));
        }
        catch (SQLException e) {
            return null;
        }
    }



    //=========================================================================
    //   ワークフロー　ワークフロールートオブジェクト取得(新規作成)
    //=========================================================================
    /**
     * <p>新しくワークフロールートオブジェクトを作成する。</p>
     *
     * @param route_cd      ルートコード
     * @param route_name    ルート名
     * @param con           データベースコネクション。DbsConnection
     * @return 新しくワークフロールートオブジェクトを返す。<br>
     *         RouteModel
     */
    public RouteModel getNewRoute(String route_cd, String route_name, DbsConnection con) {
        // Builds a route model in memory only; nothing is written until setRoute is called. The
        // argument order selects the constructor that takes a name instead of a history code.
        return (new RouteModelImpl(route_cd, route_name, GROUP_ID, con));
    }


    //=========================================================================
    //   ワークフロー　ワークフロールートオブジェクト取得(履歴コード指定新規作成)
    //=========================================================================
    /**
     * <p>履歴コードを指定して新しくワークフロールートオブジェクトを作成する。</p>
     * <p>指定した履歴コードが既に存在する場合は IllegalArgumentException をスローします。</p>
     *
     * @param route_cd      ルートコード
     * @param route_name    ルート名
     * @param history_cd    ルート履歴コード
     * @param con           データベースコネクション。DbsConnection
     * @return 新しくワークフロールートオブジェクトを返す。SQL エラーの場合は null<br>
     *         RouteModel
     */
    public RouteModel getNewRoute(String route_cd, String route_name,
                                        String history_cd, DbsConnection con)
        throws IllegalArgumentException {
        String strSql = null;
        try {

            // Looks for an existing history row with this route and history code before the model
            // is built.
            strSql = "SELECT * FROM b_m_ack_rt_hist";
            strSql += " WHERE ack_route_cd=\'"+escapeSql(route_cd)+"\'";
            strSql += " AND   rt_history_cd=\'"+escapeSql(history_cd)+"\'";
            List listHist = con.select(strSql);
            // A matching row means the history code is already used. The IllegalArgumentException
            // is not a SQLException, so it passes through the catch below to the caller.
            if (!listHist.isEmpty()) {
                //既に存在する。
                throw new IllegalArgumentException();
            }
            // The five-argument constructor is used when the history code is fixed by the caller
            // rather than generated at save time.
            return (new RouteModelImpl(route_cd, route_name, history_cd, GROUP_ID, con));
        }
        catch (SQLException e) {
            // Logs the failing SQL with the connection id and returns null, so the caller cannot
            // tell this apart from other null results.
            Log.dbErr(GROUP_ID, e, strSql, con.getConnectionInfo().getConId());
            return null;
        }
    }



    //=========================================================================
    //   ワークフロー　ワークフロールートオブジェクト設定
    //=========================================================================
    /**
     * <p>ワークフロールートオブジェクトを設定する。</p>
     * <p>データベースに登録されます。</p>
     *
     * @param routeModel 設定するワークフロールートオブジェクトを指定。<br>
     *                   RouteModel
     */
    public void setRoute(RouteModel routeModel) throws SQLException, IOException {
        // Opens its own connection and lets setRouteBody own the transaction (isTran true).
        DbManager dbm = new DbManager(GROUP_ID);
        DbsConnection connect = null;

        try{
            connect = dbm.getConnection();
            // The model is cast to RouteModelImpl, so any other RouteModel implementation fails
            // here with a ClassCastException.
            setRouteBody((RouteModelImpl)routeModel, connect, true);
        }finally{
            if (connect!=null) {
                try {
                    // An error while releasing is swallowed so that it cannot replace an exception
                    // already thrown by the save.
                    connect.release();
                } catch (SQLException e) {}
            }
        }
    }



    //=========================================================================
    //   ワークフロー　ワークフロールートオブジェクト設定
    //=========================================================================
    /**
     * <p>ワークフロールートオブジェクトを設定する。</p>
     * <p>
     *     呼び出し元にトランザクションを任せる場合に使用します。<br>
     * </p>
     *
     * @param routeModel 設定するワークフロールートオブジェクトを指定。<br>
     *                      RouteModel
     * @param con 接続先となるコネクション。
     *                    DbsConnection
     * @param isTran 内部でトランザクションを開始する場合に真。<br>
     *                    呼び出し元でトランザクションを管理する場合偽。
     *                    boolean
     */
    public void setRoute(RouteModel routeModel, DbsConnection con, boolean isTran)
        throws SQLException, IOException {
        // The caller supplies the connection and decides, through isTran, whether the body begins
        // and ends its own transaction.
        setRouteBody((RouteModelImpl)routeModel, con, isTran);
    }



    //=========================================================================
    //   ワークフロー　ワークフロールートオブジェクト削除
    //=========================================================================
    /**
     * <P>ワークフロールートオブジェクトを削除する。</P>
     * <P>ルートコード、ルート履歴コードにぶら下がっている情報を削除します。</P>
     *
     * @param route_cd    ルートコード
     * @param history_cd  ルート履歴コード
     * @param con         接続先となるコネクション。
     * @param isTran      内部でトランザクションを開始する場合に真。
     * @return
     *           <p>true：ワークフロールートの削除に成功<p>
     *           <p>false：使用中のため削除しなかった<p>
     */
    public boolean delRoute(String route_cd, String history_cd,
                                  DbsConnection con, boolean isTran)
        throws SQLException {
        try {
            // `where1` matches every history of the route. `where2` narrows to one history and is
            // used for the usage checks and the per-history deletes.
            String where1 = "ack_route_cd=\'"
                            + escapeSql(route_cd) + "\'";
            String where2 = where1 + " AND rt_history_cd=\'"
                            + escapeSql(history_cd) + "\'";

            boolean allErase = false;
            // Refuses (returns false) when any b_t_ack_rslt row uses this route history, before
            // anything is changed.
            String strSql = "SELECT ack_route_cd FROM b_t_ack_rslt WHERE " + where2;
            List listKind = con.select(strSql);
            if (!listKind.isEmpty()) {
                //このルートを使って申請している。
                return false;
            }

            // Also refuses when b_m_ack_rslt holds rows for this route history.
            strSql = "SELECT ack_route_cd FROM b_m_ack_rslt WHERE " + where2;
            listKind = con.select(strSql);
            if (!listKind.isEmpty()) {
                //過去のデータが存在するルート。
                return false;
            }

            // A b_m_ack_rt_info row matching this history means it is the route's current history.
            strSql = "SELECT ack_route_cd FROM b_m_ack_rt_info WHERE " + where2;
            listKind = con.select(strSql);

            if (!listKind.isEmpty()) {
                //現在の履歴として使われている。
                strSql = "SELECT rt_history_cd FROM b_m_ack_rt_hist WHERE " + where1;
                listKind = con.select(strSql);

                // The current history can be deleted only if it is the route's only history. For
                // example, with histories H1 (current) and H2, deleting H1 returns false, while
                // deleting H2 removes only H2's rows.
                if (listKind.size()>1) {
                    //複数の履歴がこのルートに存在する場合。
                    return false;
                }
                // With the current and only history going, the route-level rows are removed as
                // well.
                allErase = true;
            }

            // The transaction begins only after every check, so a refusal returns without opening
            // one.
            if (isTran) con.transaction();

            // The per-history rows go in this order: candidates, block links, blocks, then the
            // history row itself.
            con.remove("b_m_ack_candidate", where2);
            con.remove("b_m_ack_route", where2);
            con.remove("b_m_ack_block", where2);
            con.remove("b_m_ack_rt_hist", where2);
            if (allErase) {
                // These use `where1` (route code only) and remove the route's info row and its
                // user and group assignments for every kind.
                con.remove("b_m_ack_rt_info", where1);
                con.remove("b_m_ack_usr_rt", where1);
                con.remove("b_m_ack_grp_rt", where1);
            }

            if (isTran) con.commit();
        }
        catch (SQLException e) {
            // Rolls back only a transaction this method began, then rethrows. A refusal never
            // reaches this path.
            if (isTran) con.rollback();
            throw e;
        }
        return true;
    }



    //=========================================================================
    //   ワークフロー　現在のルート履歴更新
    //=========================================================================
    /**
     * <P>現在のルート履歴を、指定したルート履歴に差し替えます。</P>
     * <P>指定した履歴が存在しない場合は IllegalArgumentException をスローします。</P>
     *
     * @param route_cd          String ルートコード<br>
     * @param history_cd        String ルート履歴コード<br>
     * @param con               DbsConnection<br>
     * @param isTran            boolean トランザクション
     */
    public void setCurrentHistoryCd(String route_cd, String history_cd, DbsConnection con, boolean isTran)
        throws IllegalArgumentException, SQLException {
        try {
            String strSql = null;
            // Confirms the target history exists for this route before changing anything.
            strSql = "SELECT * FROM b_m_ack_rt_hist";
            strSql += " WHERE ack_route_cd=\'"+escapeSql(route_cd)+"\'";
            strSql += " AND   rt_history_cd=\'"+escapeSql(history_cd)+"\'";
            List listHist = con.select(strSql);
            // A missing history throws IllegalArgumentException before the transaction starts, so
            // there is nothing to roll back.
            if (listHist.isEmpty()) {
                //対象の履歴がない
                throw new IllegalArgumentException();
            }
            if (isTran) con.transaction();
            // Only the history code and the record user and date are changed on the route's info
            // row.
            Map routeMap = new HashMap();
            routeMap.put("rt_history_cd",history_cd);
            routeMap.put("record_user_cd",getUserCode());
            routeMap.put("record_date",getRecordDate());

            // Switches the route's current history by updating the b_m_ack_rt_info row keyed by
            // route code alone.
            con.update("b_m_ack_rt_info", "ack_route_cd=\'"+escapeSql(route_cd)+"\'", routeMap);

            if (isTran) con.commit();
        }
        catch (SQLException e) {
            // Only SQLException triggers the rollback; the IllegalArgumentException above leaves
            // earlier.
            if (isTran) con.rollback();
            throw e;
        }
    }



    //=========================================================================
    //   ワークフロー　現在のルート履歴検出
    //=========================================================================
    /**
     * <P>ルートコードからルート履歴コードを求めます。</P>
     * <P>b_m_ack_rt_info に記録されている現在の rt_history_cd を返します。</P>
     *
     * @param route_cd ルートコード
     * @param con      データベースコネクション
     * @return ルート履歴コード。SQL エラーの場合は null
     */
    public String getCurrentHistoryCd(String route_cd, DbsConnection con) throws DataNotFoundException {
        String strSql = "";
        try {

            // Reads the history code that b_m_ack_rt_info currently records for the route.
            strSql = "SELECT rt_history_cd FROM b_m_ack_rt_info";
            strSql += " WHERE ack_route_cd=\'"+escapeSql(route_cd)+"\'";

            List listHist = con.select(strSql);
            // No info row means the route is unknown, which is reported as DataNotFoundException
            // rather than null.
            if(listHist.isEmpty()) {
            	throw new DataNotFoundException();
            }
            // Takes the first row. The value is cast to String, so a non-String column value would
            // throw ClassCastException.
            Map mp = (Map)listHist.get(0);
            return (String)mp.get("rt_history_cd");
        } catch (SQLException e) {
            // A SQL error is logged and the method then falls through to return null.
            Log.dbErr(GROUP_ID, e, strSql, con.getConnectionInfo().getConId());
        }
        return null;
    }


    //=========================================================================
    //   ワークフロー　ワークフロールート設定部分処理
    //=========================================================================
    private void setRouteBody(RouteModelImpl routeModel,
                                    DbsConnection connect, boolean isTran)
            throws SQLException, IOException {

        String strSql = null;
        // Route code, history code, record date and record user are read once, so every row this
        // save writes carries the same values.
        String route_cd = routeModel.getRouteCode();
        String record_date = getRecordDate();
        String record_user_cd = getUserCode();
        String rt_history_cd = routeModel.getRouteHistoryCode();

        // A model without a history code is new, so a fresh code is generated from Identifier for
        // this save.
        if (rt_history_cd==null) {
            // 履歴コードがない場合。新規。
            Identifier identifier = new Identifier();
            rt_history_cd = identifier.get();
        }

        //-------------------------------------------------
        // ルート情報
        //-------------------------------------------------
        Map routeMap = new HashMap();

        // 履歴コード
        routeMap.put("rt_history_cd", rt_history_cd);
        // 変更フラグ
        routeMap.put("chg_flg", AckConst.IM_ACK_FLG_OFF);
        // 分類コード
        routeMap.put("cat_cd", routeModel.getRealCategoryCode());
        // 登録者
        routeMap.put("record_user_cd", record_user_cd);
        // 登録日
        routeMap.put("record_date", record_date);

        try {
            // The transaction begins before the existence check, so the check and all inserts run
            // together when isTran is true.
            if (isTran) connect.transaction();

            String strWhere;
            //---------------------------------------------
            // ルート情報の登録判定を行う。
            //---------------------------------------------
            strSql = "SELECT * FROM b_m_ack_rt_info";
            strSql += " WHERE ack_route_cd=\'"+escapeSql(route_cd);
            strSql += "\'";

            List listHist = connect.select(strSql);
            // Upsert on the route: insert when no info row exists, otherwise update. The route
            // code is added only for the insert because the update locates the row by its
            // condition.
            if (listHist.isEmpty()) {
                //-------------------------------------------------
                // ルート情報を新規登録
                //-------------------------------------------------
                routeMap.put("ack_route_cd", route_cd);
                connect.insert("b_m_ack_rt_info", routeMap);
            }
            else {
                //-------------------------------------------------
                // ルート情報を更新
                //-------------------------------------------------
                strWhere = "ack_route_cd=\'"+escapeSql(route_cd)+"\'";
                // Points the existing info row at this history code and refreshes its category and
                // record fields.
                int sqlNum = connect.update("b_m_ack_rt_info", strWhere, routeMap);
            }

            //-------------------------------------------------
            // 履歴情報を登録する。
            //-------------------------------------------------
            Map histMap = new HashMap();

            histMap.put("ack_route_cd", route_cd);
            histMap.put("rt_history_cd", rt_history_cd);
            histMap.put("name", routeModel.getName());
            histMap.put("record_user_cd", record_user_cd);
            histMap.put("record_date", record_date);

            // A history row is inserted on every save, whether the code was generated or came with
            // the model.
            int sqlNum = connect.insert("b_m_ack_rt_hist", histMap);

            //-------------------------------------------------
            // ブロック情報を登録する。
            //-------------------------------------------------
            //申請ブロックから取り出す。
            ApplyBlockModel routeApply = routeModel.getApplyBlock();
            //ブロックのリスト
            ArrayList blocks = new ArrayList();
            //初期ブロック(申請ブロック)
            setBlocks((RouteModelImpl.RouteBlockModelImpl)routeApply, blocks);

            Iterator routeBlocks = blocks.iterator();
            String candidate_type = null;
            String candidate_cd = null;
            // One b_m_ack_block row is written per collected block, in the order setBlocks added
            // them, followed by its outgoing links.
            while (routeBlocks.hasNext()) {
                RouteModelImpl.RouteBlockModelImpl anyRoute = (RouteModelImpl.RouteBlockModelImpl)routeBlocks.next();
                Map blockMap = new HashMap();

                //-------------------------------------------------
                // ブロック種別ごとの情報を設定する。
                //-------------------------------------------------
                if (anyRoute instanceof ApplyBlockModel) {
                    // The `ack_type` written here is overwritten by the common put further down,
                    // since the same key is written again. `ack_path` keeps this value because the
                    // apply block is not an AcknowledgeBlockModel.
                    blockMap.put("ack_type", AckTypes.IM_ACK_TYPE_EMPTY);
                    blockMap.put("ack_path", AckConst.IM_ACK_CD_NOTHING);
                    blockMap.put("end_flg", AckConst.IM_ACK_FLG_OFF);
                }
                else if (anyRoute instanceof UserAcknowledgeBlockModel) {
                    //---------------承認処理の登録-----------------
                    //承認処理の場合は、承認者を登録する。
                    UserAcknowledgeBlockModel ackBlock = (UserAcknowledgeBlockModel)anyRoute;
                    // A user block records the approver's user code together with grouping name,
                    // organization path and post name.
                    blockMap.put("ack_user_cd", ackBlock.getUserCode());
                    blockMap.put("grouping_name", ackBlock.getGroupingName());
                    blockMap.put("end_flg", AckConst.IM_ACK_FLG_OFF);
                    blockMap.put("orgn_path", ackBlock.getOrgnPath());
                    blockMap.put("post_name", ackBlock.getPostName());
                }
                else if (anyRoute instanceof GroupingAcknowledgeBlockModel) {
                    // 組織またはグループブロックの場合
                    GroupingAcknowledgeBlockModel ackBlock = (GroupingAcknowledgeBlockModel)anyRoute;
                    // For a grouping block, the grouping code is stored in the `ack_user_cd`
                    // column.
                    blockMap.put("ack_user_cd", ackBlock.getGroupingCode());
                    blockMap.put("grouping_name", ackBlock.getGroupingName());

                    CandidateType candidate = ackBlock.getCandidateType();
                    // Candidate rule mapping: everyone gives EVERY with no code; post gives POST
                    // with the post code; role gives ROLE with the role code.
                    if (candidate instanceof EveryoneCandidateType) {
                        candidate_type  = AckTypes.IM_ACK_TYPE_EVERY;
                        candidate_cd    = null;
                    }
                    else if (candidate instanceof PostCandidateType) {
                        candidate_type  = AckTypes.IM_ACK_TYPE_POST;
                        candidate_cd    = ((PostCandidateType)candidate).getCode();
                    }
                    else if (candidate instanceof RoleCandidateType) {
                        candidate_type  = AckTypes.IM_ACK_TYPE_ROLE;
                        candidate_cd    = ((RoleCandidateType)candidate).getCode();
                    }

                    blockMap.put("candidate_type", candidate_type);
                    blockMap.put("candidate_cd",   candidate_cd);

                    // 組織パスの登録
                    blockMap.put( "orgn_path", ackBlock.getOrgnPath() );
                    blockMap.put("end_flg", AckConst.IM_ACK_FLG_OFF);

                    /*** 候補者を登録する ***/
                    Map map = new HashMap();
                    // Shared key columns for this block's candidate rows. setOrgnCandidate adds
                    // the user and post values for each candidate.
                    map.put("ack_route_cd", route_cd);
                    map.put("rt_history_cd", rt_history_cd);
                    map.put("blk_cd", anyRoute.getBlockCodeForSet());
                    map.put("record_user_cd", record_user_cd);
                    map.put("record_date", record_date);

                    // Candidate rows are written before the block row itself, inside the same
                    // transaction.
                    setOrgnCandidate(ackBlock, map, connect);
                }
                else if (anyRoute instanceof ChoiceAcknowledgeBlockModel) {
                    //-----------選択承認処理の登録----------------
                    //完了するかどうかの設定をする。
                    ChoiceAcknowledgeBlockModel ackBlock = (ChoiceAcknowledgeBlockModel)anyRoute;
                    String end_flg;
                    // A choice block stores only its end flag: ON when the block can end the
                    // route, OFF otherwise.
                    if (ackBlock.isEndable()) {
                        end_flg = AckConst.IM_ACK_FLG_ON;
                    }
                    else {
                        end_flg = AckConst.IM_ACK_FLG_OFF;
                    }
                    blockMap.put("end_flg", end_flg);
                }
                else if (anyRoute instanceof AttachedAcknowledgeBlockModel) {
                    //-----------付属承認処理の登録----------------
                    //完了するかどうかの設定をする。
                    AttachedAcknowledgeBlockModel ackBlock = (AttachedAcknowledgeBlockModel)anyRoute;

                    // Attached blocks map only the everyone and role candidate rules; a post rule
                    // is not handled here.
                    CandidateType candidate = ackBlock.getCandidateType();
                    if (candidate instanceof EveryoneCandidateType) {
                        candidate_type  = AckTypes.IM_ACK_TYPE_EVERY;
                        candidate_cd    = null;
                    }
                    else if (candidate instanceof RoleCandidateType) {
                        candidate_type  = AckTypes.IM_ACK_TYPE_ROLE;
                        candidate_cd    = ((RoleCandidateType)candidate).getCode();
                    }

                    blockMap.put("candidate_type", candidate_type);
                    blockMap.put("candidate_cd",   candidate_cd);

                    String end_flg;
                    if (ackBlock.isEndable()) {
                        end_flg = AckConst.IM_ACK_FLG_ON;
                    }
                    else {
                        end_flg = AckConst.IM_ACK_FLG_OFF;
                    }
                    blockMap.put("end_flg", end_flg);
                }
                else if (anyRoute instanceof UpperAcknowledgeBlockModel) {
                    //-----------上位承認処理の登録----------------
                    //完了するかどうかの設定をする。
                    UpperAcknowledgeBlockModel ackBlock = (UpperAcknowledgeBlockModel)anyRoute;

                    // Upper blocks use the same candidate and end-flag mapping as attached blocks.
                    CandidateType candidate = ackBlock.getCandidateType();
                    if (candidate instanceof EveryoneCandidateType) {
                        candidate_type  = AckTypes.IM_ACK_TYPE_EVERY;
                        candidate_cd    = null;
                    }
                    else if (candidate instanceof RoleCandidateType) {
                        candidate_type  = AckTypes.IM_ACK_TYPE_ROLE;
                        candidate_cd    = ((RoleCandidateType)candidate).getCode();
                    }

                    blockMap.put("candidate_type", candidate_type);
                    blockMap.put("candidate_cd",   candidate_cd);

                    String end_flg;
                    if (ackBlock.isEndable()) {
                        end_flg = AckConst.IM_ACK_FLG_ON;
                    }
                    else {
                        end_flg = AckConst.IM_ACK_FLG_OFF;
                    }
                    blockMap.put("end_flg", end_flg);
                }

                // Columns common to every block type, written after the type-specific ones so that
                // these keys take the final values.
                blockMap.put("ack_route_cd", route_cd);
                blockMap.put("rt_history_cd", rt_history_cd);
                blockMap.put("blk_cd", anyRoute.getBlockCodeForSet());
                blockMap.put("ack_type", anyRoute.getAcknowledgeType());
                blockMap.put("before_cd", anyRoute.getBeforeProgram());

                //-------------------------------------------------
                // 後続ブロックが存在するかどうかをチェック
                //-------------------------------------------------
                Iterator itr = anyRoute.getNextBlocks();
                // The after-program is compared with `equals`, so it must not be null.
                String aft = anyRoute.getAfterProgram();
                // The default after-program is kept only when the block has successors. Otherwise
                // TM_DEF is stored instead. For example, a final block whose after-program is
                // ST_DEF is saved with TM_DEF, while a middle block keeps ST_DEF.
                if (aft.equals(AckOthers.IM_ACK_DSP_ST_DEF)) {
                    blockMap.put("after_cd", AckOthers.IM_ACK_DSP_TM_DEF);
                    if (itr.hasNext()) {
                       blockMap.put("after_cd", aft);
                    }
                }
                else {
                   blockMap.put("after_cd", aft);
                }


                //-------------------------------------------------
                // 承認ブロック以外は、承認期限を'0'とする。
                //-------------------------------------------------
                if (anyRoute instanceof AcknowledgeBlockModel) {
                    blockMap.put("ack_term", new Integer(((AcknowledgeBlockModel)anyRoute).getAcknowledgeTerm()));
                    blockMap.put("ack_path", ((AcknowledgeBlockModel)anyRoute).getAcknowledgeContentsPath());
                }
                else {
                    blockMap.put("ack_term", new Integer(0));
                }
                blockMap.put("record_user_cd", record_user_cd);
                blockMap.put("record_date", record_date);

                // Inserts the block row. Its links are written next, in separate rows.
                sqlNum = connect.insert("b_m_ack_block", blockMap);

                //-------------------------------------------------
                // つながりを登録する。
                //-------------------------------------------------
                Iterator itrBlk = anyRoute.getNextBlocks();
                while (itrBlk.hasNext()) {
                    String next_blk_cd = ((RouteModelImpl.RouteBlockModelImpl)itrBlk.next()).getBlockCodeForSet();
                    Map ackMap = new HashMap();
                    ackMap.put("ack_route_cd", route_cd);
                    ackMap.put("rt_history_cd", rt_history_cd);
                    ackMap.put("blk_cd", anyRoute.getBlockCodeForSet());
                    ackMap.put("next_blk_cd", next_blk_cd);
                    ackMap.put("record_user_cd", record_user_cd);
                    ackMap.put("record_date", record_date);
                    sqlNum = connect.insert("b_m_ack_route", ackMap);
                }
            }

            // Commits the info, history, block, candidate and link rows together, but only when
            // this call opened the transaction.
            if (isTran) connect.commit();

        }
        catch (SQLException e) {
            // Any SQL failure undoes the whole save when the transaction is owned here, then
            // propagates to the caller.
            if (isTran) connect.rollback();
            throw e;
        }
    }


    // 後続ブロックを辿ってリストに集め、各ブロックの配置座標を設定する。
    private void setBlocks(RouteModelImpl.RouteBlockModelImpl rbm, ArrayList blocks) {

        // Counts successors as they are visited, including ones already collected, so only the
        // first successor stays on the parent's row.
        int counter = 0;

        Iterator block = rbm.getNextBlocks();
        // `contains` guards against adding a block twice when several paths lead to it.
        if (!blocks.contains(rbm)) {
            blocks.add(rbm);
        }

        while (block.hasNext()) {
            RouteModelImpl.RouteBlockModelImpl nextBlock =
                    (RouteModelImpl.RouteBlockModelImpl)block.next();
            // A block that is already collected is not visited again. Its position is adjusted
            // only in the case checked next.
            if (blocks.contains(nextBlock)) {
                // When the existing block sits left of this parent, it is re-anchored to this
                // parent one column to the right, and everything after it is shifted along.
                if (nextBlock.bX < rbm.myX) {
                    //再訪問の折り返し時。
                    nextBlock.bX = rbm.myX;
                    nextBlock.bY = rbm.myY;
                    nextBlock.myX = rbm.myX + 1;
                    shift(nextBlock);
                }
            }
            else {
                // Each new successor records its parent's coordinates as bX/bY and is placed one
                // column to the right of the parent.
                nextBlock.bX = rbm.myX;
                nextBlock.bY = rbm.myY;
                nextBlock.myX = rbm.myX + 1;
                // The first successor keeps the parent's row. Every later successor gets parent
                // row + 1. For example, a parent at row 0 with successors A, B and C puts A on row
                // 0 and both B and C on row 1.
                if (counter==0) {
                    nextBlock.myY = rbm.myY;     //カウンターが0の時には同じ高さ。
                }
                else {
                    nextBlock.myY = rbm.myY + 1; //分岐する場合には下から。
                }
                // Depth-first recursion: this successor's whole chain is laid out before the
                // parent's next successor.
                setBlocks(nextBlock,blocks);
            }
            counter++;
        }
    }



    // 後続ブロックの X 座標を再帰的にずらす。
    private void shift(RouteModelImpl.RouteBlockModelImpl rbm){
        // Pushes every descendant one column to the right of its new parent, leaving each
        // descendant's row (myY) unchanged.
        Iterator block = rbm.getNextBlocks();
        while (block.hasNext()) {
            RouteModelImpl.RouteBlockModelImpl nextBlock =
                    (RouteModelImpl.RouteBlockModelImpl)block.next();
            nextBlock.bX=rbm.myX;
            nextBlock.bY=rbm.myY;
            nextBlock.myX=rbm.myX+1;
            // Recurses through every successor without tracking visited blocks.
            shift(nextBlock);
        }
    }



    /**
     * Writes one b_m_ack_candidate row per candidate user of the grouping block, reusing the key
     * map built by the caller.
     */
    private void setOrgnCandidate(GroupingAcknowledgeBlockModel ackBlock, Map map, DbsConnection connect)
                    throws SQLException {
        Iterator itr = ackBlock.getCandidateUsers();
        while (itr.hasNext()) {
            AckUser ack = (AckUser)itr.next();
            // The same map is reused on every pass; only the user and post values are overwritten
            // before each insert.
            map.put("user_cd", ack.getUserCd());
            map.put("post_name", ack.getPostName());
            connect.insert("b_m_ack_candidate", map);
        }
    }



    //=========================================================================
    //   ワークフロー　ワークフロー種別オブジェクト取得
    //=========================================================================
    /**
     * <p>ワークフロー種別オブジェクトを取得する。</p>
     *
     * @param ack_kind_cd    種別コード
     * @return ワークフロー種別オブジェクトを返す。SQL エラーの場合は null。AckKind
     */
    public AckKind getKind(String ack_kind_cd)
        throws DataNotFoundException {

        // Opens a connection just for loading the kind, then releases it in the finally block.
        DbManager dbm = new DbManager(GROUP_ID);
        DbsConnection connect = null;
        AckKind ackKind;

        try{
            connect = dbm.getConnection();
            // AckKindImpl loads the kind. A SQLException gives null, while DataNotFoundException
            // propagates to the caller.
            ackKind = new AckKindImpl(ack_kind_cd, connect, GROUP_ID);
        }catch (SQLException e) {
            return null;
        }finally{
            if (connect!=null) {
                try {
                    connect.release();
                } catch (SQLException e) {}
            }
        }
        return ackKind;
    }


    //=========================================================================
    //   ワークフロー　ワークフロー種別オブジェクト取得
    //=========================================================================
    /**
     * <p>ワークフロー種別オブジェクトを取得する。</p>
     *
     * @param ack_kind_cd    種別コード
     * @param con       データベースコネクション。DbsConnection
     * @return ワークフロー種別オブジェクトを返す。SQL エラーの場合は null。AckKind
     */
    public AckKind getKind(String ack_kind_cd, DbsConnection con)
        throws DataNotFoundException {
        try {
            // Loads on the caller's connection with the same null-on-SQL-error behavior.
            AckKind ackKind = new AckKindImpl(ack_kind_cd, con, GROUP_ID);
            return ackKind;
        }
        catch (SQLException e) {
            return null;
        }
    }


    //=========================================================================
    //   ワークフロー　ワークフロー種別オブジェクト取得(新規作成)
    //=========================================================================
    /**
     * <p>新しくワークフロー種別オブジェクトを作成する。</p>
     * <p>種別コード、種別名、申請画面、承認画面、照会画面を指定します。
     *
     * @param ack_kind_cd    種別コード
     * @param ack_kind_name  種別名
     * @param apply_path     申請画面のパス
     * @param ack_std_path   承認画面のパス
     * @param disp_path      照会画面のパス
     * @return ワークフロー種別オブジェクトを返す。AckKind
     */
    public AckKind getNewKind(String ack_kind_cd, String ack_kind_name,
                String apply_path, String ack_std_path, String disp_path){
        // Creates the kind in memory only; it reaches the database only through setKind.
        return (new AckKindImpl(ack_kind_cd, ack_kind_name,
                apply_path, ack_std_path, disp_path, GROUP_ID));
    }


    //=========================================================================
    //   ワークフロー　ワークフロー種別オブジェクト設定
    //=========================================================================
    /**
     * <p>ワークフロー種別オブジェクトを設定する。</p>
     * <p>既存の種別コードは上書きされ、データベースに登録されます。</p>
     *
     * @param ackKind    設定する種別オブジェクトを指定。<br>
     *                   AckKind
     */
    public void setKind(AckKind ackKind) throws SQLException {
        // Self-managed form: owns the connection and passes isTran true so setKindBody commits or
        // rolls back.
        DbManager dbm = new DbManager(GROUP_ID);
        DbsConnection connect = null;

        try{
            connect = dbm.getConnection();
            setKindBody(ackKind, connect, true);
        }finally{
            if (connect!=null) {
                try {
                    connect.release();
                } catch (SQLException e) {}
            }
        }
    }


    //=========================================================================
    //   ワークフロー　ワークフロー種別オブジェクト設定
    //=========================================================================
    /**
     * <p>ワークフロー種別オブジェクトを設定する。</p>
     * <p>既存の種別コードは上書きされ、データベースに登録されます。</p>
     * <p>
     *     呼び出し元にトランザクションを任せる場合に使用します。<br>
     * </p>
     *
     * @param ackKind    設定する種別オブジェクトを指定。<br>
     *                      AckKind
     * @param con 接続先となるコネクション。
     *                    DbsConnection
     * @param isTran 内部でトランザクションを開始する場合に真。<br>
     *                    呼び出し元でトランザクションを管理する場合偽。
     *                    boolean
     */
    public void setKind(AckKind ackKind, DbsConnection con, boolean isTran)
            throws SQLException{
        // Caller-managed form: the connection and transaction choice come from the caller.
        setKindBody(ackKind, con, isTran);
    }


    private void setKindBody(AckKind ackKind, DbsConnection connect, boolean isTran)
                        throws SQLException{
        String ack_kind_cd = ackKind.getAckKindCode();
        String record_user_cd = getUserCode();
        String record_date = getRecordDate();
        // The approval term is boxed so it can be stored as a map column value.
        Integer intAckTerm = new Integer(ackKind.getAckTerm());

        Map kindMap = new HashMap();
        kindMap.put("ack_kind_name", ackKind.getAckKindName());
        kindMap.put("apply_path", ackKind.getApplyPath());
        kindMap.put("ack_std_path", ackKind.getAckStandardPath());
        kindMap.put("disp_path", ackKind.getDispPath());
        kindMap.put("ack_term", intAckTerm);

        // Each boolean feature switch is stored as the ON or OFF flag constant rather than as a
        // Java boolean.
        kindMap.put("back_func", ackKind.isBackFunc() ?
                AckConst.IM_ACK_FLG_ON : AckConst.IM_ACK_FLG_OFF);
        kindMap.put("agnt_func", ackKind.isAgntFunc()  ?
                AckConst.IM_ACK_FLG_ON : AckConst.IM_ACK_FLG_OFF);
        kindMap.put("ntfy_func", ackKind.isNtfyFunc()  ?
                AckConst.IM_ACK_FLG_ON : AckConst.IM_ACK_FLG_OFF);
        kindMap.put("apply_pull_func", ackKind.isApplyPullFunc()  ?
                AckConst.IM_ACK_FLG_ON : AckConst.IM_ACK_FLG_OFF);
        kindMap.put("ack_pull_func", ackKind.isAckPullFunc()  ?
                AckConst.IM_ACK_FLG_ON : AckConst.IM_ACK_FLG_OFF);
        kindMap.put("pass_func", ackKind.isPassFunc()  ?
                AckConst.IM_ACK_FLG_ON : AckConst.IM_ACK_FLG_OFF);
        kindMap.put("rprt_func", ackKind.isRprtFunc()  ?
                AckConst.IM_ACK_FLG_ON : AckConst.IM_ACK_FLG_OFF);

        kindMap.put("ack_auto_pass", ackKind.isAckAutoPass()  ?
                AckConst.IM_ACK_FLG_ON : AckConst.IM_ACK_FLG_OFF);
        kindMap.put("std_apply_flg", ackKind.isStandardApplyFlg()  ?
                AckConst.IM_ACK_FLG_ON : AckConst.IM_ACK_FLG_OFF);

        kindMap.put("agt_apl_fc", ackKind.isAgntApplyFunc() ?
                AckConst.IM_ACK_FLG_ON : AckConst.IM_ACK_FLG_OFF);
        kindMap.put("atc_fil_fc", ackKind.isAtcFileFunc()  ?
                AckConst.IM_ACK_FLG_ON : AckConst.IM_ACK_FLG_OFF);

        kindMap.put("comp_zone", ackKind.getCompZone());
        kindMap.put("comp_attribute", ackKind.getCompAttribute());
        kindMap.put("official_zone", ackKind.getOfficialZone());

        // A parameter of 0 is stored as null, and any other value as its decimal text; for example
        // 3 is stored as "3".
        kindMap.put("pass_param1", ackKind.getPassParam()==0 ? null : String.valueOf(ackKind.getPassParam()));
        // The second parameter column is always cleared on save.
        kindMap.put("pass_param2", null);

        kindMap.put("rprt_param1", ackKind.getRprtParam()==0 ?  null : String.valueOf(ackKind.getRprtParam()));
        kindMap.put("rprt_param2", null);

        // The kind is cast to AckKindImpl to read its stored category code, so other AckKind
        // implementations fail here with a ClassCastException.
        kindMap.put("cat_cd", ((AckKindImpl)ackKind).getRealCategoryCode());

        kindMap.put("record_user_cd", record_user_cd);
        kindMap.put("record_date", record_date);

        List listKind = null;
        try {
            if (isTran) connect.transaction();

            String strSql = "SELECT * FROM b_m_ack_kind WHERE ack_kind_cd=\'";
            strSql += escapeSql(ack_kind_cd) + "\'";

            listKind = connect.select(strSql);

            String strSql2 = "ack_kind_cd=\'" + escapeSql(ack_kind_cd) + "\'";

            // Upsert keyed on the kind code: insert with the code added when no row exists,
            // otherwise update in place.
            if (listKind.isEmpty()) {
                kindMap.put("ack_kind_cd", ack_kind_cd);
                connect.insert("b_m_ack_kind", kindMap);
            }
            else {
                connect.update("b_m_ack_kind", strSql2, kindMap);
            }

            // Access roles are replaced in full: every existing row for the kind is deleted, then
            // one row is inserted per role id. An empty iterator leaves the kind with no access
            // rows.
            connect.remove("b_m_ack_kind_acs", strSql2);
            Iterator itr = ackKind.getAccessAuth();
            Map kindAckMap = new HashMap();
            kindAckMap.put("ack_kind_cd", ack_kind_cd);
            kindAckMap.put("record_user_cd", record_user_cd);
            kindAckMap.put("record_date", record_date);
            while (itr.hasNext()) {
                // The same map is reused and only `role_id` changes between inserts.
                kindAckMap.put("role_id", itr.next());
                connect.insert("b_m_ack_kind_acs", kindAckMap);
            }

            // Kind row and access rows commit together when this call owns the transaction.
            if (isTran) connect.commit();
        }
        catch (SQLException e) {
            if (isTran) connect.rollback();
            throw e;
        }
    }


    //=========================================================================
    //   ワークフロー　ワークフロー種別オブジェクト削除
    //=========================================================================
    /**
     * <P>ワークフロー種別オブジェクトを削除する。</P>
     * <P>種別コードにぶら下がっている情報を削除します。</P>
     *
     * @param ack_kind_cd   種別コード<br>
     *                      String
     * @param con           接続先となるコネクション。
     *                      DbsConnection
     * @param isTran        内部でトランザクションを開始する場合に真。<br>
     *                      呼び出し元でトランザクションを管理する場合偽。
     * @return
     *           <p>true：ワークフロー種別の削除に成功</p>
     *           <p>false：使用中のため削除しなかった</p>
     */
    public boolean delKind(String ack_kind_cd, DbsConnection con, boolean isTran)
        throws SQLException{

        try {

            // One condition string serves both the usage checks and the deletes.
            String where = "ack_kind_cd=\'"+escapeSql(ack_kind_cd)+"\'";

            // A kind still referenced by b_t_ack_rslt rows is refused with false.
            String strSql = "SELECT ack_kind_cd FROM b_t_ack_rslt WHERE " + where;
            List listKind = con.select(strSql);

            if (!listKind.isEmpty()) {
                return false;
            }

            // A kind with rows in b_m_ack_rslt is also kept.
            strSql = "SELECT ack_kind_cd FROM b_m_ack_rslt WHERE " + where;
            listKind = con.select(strSql);

            if (!listKind.isEmpty()) {
                return false;
            }

            // The transaction opens only after both checks pass.
            if (isTran) con.transaction();

            // 関連テーブルを削除する。
            con.remove("b_m_ack_grp_rt", where);
            con.remove("b_m_ack_usr_rt", where);

            con.remove("b_m_ack_kind_acs", where);

            con.remove("b_m_ack_kind", where);

            if (isTran) con.commit();

        }
        catch (SQLException e) {
            if (isTran) con.rollback();
            throw e;
        }
        return true;
    }





    //=========================================================================
    //   ワークフロー　ワークフロー分類オブジェクト取得
    //=========================================================================
    /**
     * <p>ワークフロー分類オブジェクトを取得する。</p>
     *
     * @param cat_cd    分類コード
     * @return ワークフロー分類オブジェクトを返す。SQL エラーの場合は null。AckCategory
     */
    public AckCategory getCategory(String cat_cd)
        throws DataNotFoundException{


        // Opens and releases its own connection around loading the category.
        DbManager dbm = new DbManager(GROUP_ID);
        DbsConnection connect = null;
        AckCategory routeCat;

        try{
            connect = dbm.getConnection();
            // A SQLException while loading gives null; DataNotFoundException reaches the caller.
            routeCat = new AckCategoryImpl(cat_cd, connect, GROUP_ID);
        }catch (SQLException e) {
            return null;
        }finally{
            if (connect!=null) {
                try {
                    connect.release();
                } catch (SQLException e) {}
            }
        }

        return routeCat;
    }


    //=========================================================================
    //   ワークフロー　ワークフロー分類オブジェクト取得
    //=========================================================================
    /**
     * <p>ワークフロー分類オブジェクトを取得する。</p>
     *
     * @param cat_cd    分類コード
     * @param con       データベースコネクション。DbsConnection
     * @return ワークフロー分類オブジェクトを返す。SQL エラーの場合は null。AckCategory
     */
    public AckCategory getCategory(String cat_cd, DbsConnection con)
        throws DataNotFoundException {
        try {
            // Loads on the caller's connection and returns null only on a SQL error.
            AckCategory routeCat = new AckCategoryImpl(cat_cd, con, GROUP_ID);
            return routeCat;
        }
        catch (SQLException e) {
            return null;
        }
    }


    //=========================================================================
    //   ワークフロー　ワークフロー分類オブジェクト取得(新規作成)
    //=========================================================================
    /**
     * <p>新しくワークフロー分類オブジェクトを作成する。</p>
     * <p>分類コード、分類名を指定します。
     *
     * @param cat_cd    分類コード
     * @param cat_name  分類名
     * @return ワークフロー分類オブジェクトを返す。AckCategory
     */
    public AckCategory getNewCategory(String cat_cd, String cat_name){

        // Creates the category in memory only; setCategory is what stores it.
        return (new AckCategoryImpl(cat_cd, cat_name, GROUP_ID));
    }


    //=========================================================================
    //   ワークフロー　ワークフロー分類オブジェクト設定
    //=========================================================================
    /**
     * <p>ワークフロー分類オブジェクトを設定する。</p>
     * <p>既存の分類コードは上書きされ、データベースに登録されます。</p>
     *
     * @param routeCat    設定する分類オブジェクトを指定。<br>
     *                   AckCategory
     */
    public void setCategory(AckCategory routeCat) throws SQLException {

        // Owns its connection and transaction for a single category save.
        DbManager dbm = new DbManager(GROUP_ID);
        DbsConnection connect = null;

        try{
            connect = dbm.getConnection();
            setCategoryBody(routeCat, connect, true);
        }finally{
            if (connect!=null) {
                try {
                    connect.release();
                } catch (SQLException e) {}
            }
        }
    }


    //=========================================================================
    //   ワークフロー　ワークフロー分類オブジェクト設定
    //=========================================================================
    /**
     * <p>ワークフロー分類オブジェクトを設定する。</p>
     * <p>既存の分類コードは上書きされ、データベースに登録されます。</p>
     * <p>
     *     呼び出し元にトランザクションを任せる場合に使用します。<br>
     * </p>
     *
     * @param routeCat    設定する分類オブジェクトを指定。<br>
     *                      AckCategory
     * @param con 接続先となるコネクション。
     *                    DbsConnection
     * @param isTran 内部でトランザクションを開始する場合に真。<br>
     *                    呼び出し元でトランザクションを管理する場合偽。
     *                    boolean
     */
    public void setCategory(AckCategory routeCat, DbsConnection con, boolean isTran)
            throws SQLException{
        // Uses the caller's connection, with the caller choosing whether a transaction is opened
        // here.
        setCategoryBody(routeCat, con, isTran);
    }


    private void setCategoryBody(AckCategory routeCat, DbsConnection connect, boolean isTran)
            throws SQLException {
        String cat_cd = routeCat.getCategoryCode();

        Map CatMap = new HashMap();
        // Name, notes and record fields are written on both insert and update.
        CatMap.put("cat_name", routeCat.getCategoryName());
        CatMap.put("notes", routeCat.getCategoryNotes());
        CatMap.put("record_user_cd", getUserCode());
        CatMap.put("record_date", getRecordDate());
        try {
            if (isTran) connect.transaction();
            String strSql = "SELECT cat_cd FROM b_m_ack_category WHERE cat_cd=\'";
            strSql += escapeSql(cat_cd) + "\'";
            List listKind = connect.select(strSql);
            // Upsert by category code: insert with the code added, or update the existing row.
            if (listKind.isEmpty()) {
                CatMap.put("cat_cd", cat_cd);
                connect.insert("b_m_ack_category", CatMap);
            }
            else {
                String strSql2 = "cat_cd=\'"+escapeSql(cat_cd)+"\'";
                connect.update("b_m_ack_category", strSql2, CatMap);
            }

            if (isTran) connect.commit();
        }
        catch (SQLException e) {
            if (isTran) connect.rollback();
            throw e;
        }
    }



    //=========================================================================
    //   ワークフロー　ワークフロー分類オブジェクト削除
    //=========================================================================
    /**
     * <P>ワークフロー分類オブジェクトを削除する。</P>
     * <P>この分類を参照している種別・ルートの分類コードは未設定に戻します。</P>
     *
     * @param cat_cd        分類コード<br>
     *                      String
     * @param con           接続先となるコネクション。
     *                      DbsConnection
     * @param isTran        内部でトランザクションを開始する場合に真。<br>
     *                      呼び出し元でトランザクションを管理する場合偽。
     */
    public void delCategory(String cat_cd, DbsConnection con, boolean isTran)
        throws SQLException{
        try {
            // Unlike the other deletes, this opens the transaction first and runs no usage check,
            // so the category is always removed.
            if (isTran) con.transaction();

            String where = "cat_cd="
                                + "\'" + escapeSql(cat_cd) + "\'";

            Map mp = new HashMap();
            // References are reset rather than removed: kinds, route info and route info templates
            // that used this category get the "nothing" code.
            mp.put("cat_cd", AckConst.IM_ACK_CD_NOTHING);

            con.update("b_m_ack_kind", where, mp);

            con.update("b_m_ack_rt_info", where, mp);
            con.update("b_m_ack_rt_info_tpl", where, mp);
            // The category row goes last, after every reference to it has been reset.
            con.remove("b_m_ack_category", where);
            if (isTran) con.commit();
        }
        catch (SQLException e) {
            if (isTran) con.rollback();
            throw e;
        }
    }


    //=========================================================================
    //   ワークフロー　ルート履歴情報一覧取得
    //=========================================================================
    /**
     * <p>指定したルートコードのルート履歴情報一覧を取得する。</p>
     *
     * @param route_cd        ルートコード
     * @return RouteHistory のコレクション。SQL エラーの場合は null
     */
    public Collection getRouteHistory(String route_cd) {

        // A SQLException here can only come from obtaining the connection, because the body
        // handles its own query errors.
        DbManager dbm = new DbManager(GROUP_ID);
        DbsConnection connect = null;

        try{
            connect = dbm.getConnection();
            return getRouteHistoryBody(route_cd, connect);
        }catch (SQLException e) {
            return null;
        }finally{
            if (connect!=null) {
                try {
                    connect.release();
                } catch (SQLException e) {}
            }
        }

    }


    //=========================================================================
    //   ワークフロー　ルート履歴情報一覧取得
    //=========================================================================
    /**
     * <p>指定したルートコードのルート履歴情報一覧を取得する。</p>
     *
     * @param route_cd  ルートコード
     * @param con       データベースコネクション DbsConnection
     * @return RouteHistory のコレクション。SQL エラーの場合は null
     */
    public Collection getRouteHistory(String route_cd, DbsConnection con) {
        // Reads on the caller's connection; the result shape matches the self-connecting form.
        return getRouteHistoryBody(route_cd, con);
    }


    private Collection getRouteHistoryBody(String route_cd, DbsConnection connect) {
        List listHist = null;
        String strSql = null;
        try {

            // Histories come back oldest first, ordered by record date.
            strSql = "SELECT ack_route_cd,name,rt_history_cd,record_user_cd,record_date FROM b_m_ack_rt_hist";
            strSql += " WHERE ack_route_cd=\'"+escapeSql(route_cd);
            strSql += "\' order by record_date asc";
            listHist = connect.select(strSql);
        } catch (SQLException e) {
            Log.dbErr(GROUP_ID, e, strSql, connect.getConnectionInfo().getConId());
            return null;
        }
        // No rows gives an empty list, not null. Null is returned only after a SQL error.
        if (listHist.isEmpty()) return new ArrayList();

        Iterator  viewHist = listHist.iterator();

        ArrayList arrList = new ArrayList();

        while ( viewHist.hasNext() ) {
            Map    map            = (Map)viewHist.next();
            // Non-String column values (for example SQL NULL) become "" rather than null in the
            // RouteHistory.
            String rt_history_cd  = (map.get("rt_history_cd") instanceof String) ?
                                        (String)map.get("rt_history_cd") : "";
            String route_name   = (map.get("name") instanceof String) ?
                                        (String)map.get("name") : "";
            String record_date  = (map.get("record_date") instanceof String) ?
                                        (String)map.get("record_date") : "";

            RouteHistory routeHist = new RouteHistoryImpl(route_cd, rt_history_cd, route_name, record_date);
            arrList.add (routeHist) ;
        }
        return arrList;
    }


    //=========================================================================
    //   ワークフロー　申請プログラム一覧取得
    //=========================================================================
    /**
     * <p>ワークフロー申請プログラムオブジェクトを抽出する。</p>
     *
     * @return AckProgram のイテレータ。SQL エラーの場合は null
     */

    public Iterator getAckPrograms() {
        // The body builds the whole list before returning its iterator, so releasing the
        // connection in the finally block does not affect the iterator.
        DbManager dbm = new DbManager(GROUP_ID);
        DbsConnection connect = null;

        try{
            connect = dbm.getConnection();
            return getAckProgramBody(connect);
        }catch (SQLException e) {
            // Logs with the connection id when a connection was obtained, and as a system error
            // otherwise.
            if (connect!=null) {
                Log.dbErr(GROUP_ID,e,"",connect.getConnectionInfo().getConId());
            } else {
                Log.sysErr(e);
            }
            return null;
        }finally{
            if (connect!=null) {
                try {
                    connect.release();
                } catch (SQLException e) {}
            }
        }
    }


    //=========================================================================
    //   ワークフロー　申請プログラム一覧取得
    //=========================================================================
    /**
     * <p>ワークフロー申請プログラムオブジェクトを抽出する。</p>
     *
     * @param con       データベースコネクション。DbsConnection
     * @return AckProgram のイテレータ。SQL エラーの場合は null
     */
    public Iterator getAckPrograms(DbsConnection con) {
        return getAckProgramBody(con);
    }



    private Iterator getAckProgramBody(DbsConnection connect) {
        List listPrgs = null;
        String strSql = null;
        try {

            // Programs are ordered by program class and then by path.
            strSql = "SELECT disp_path, disp_name, disp_cd, notes, std_flg";
            strSql += " FROM b_m_ack_program";
            strSql += " ORDER BY disp_cd, disp_path";
            listPrgs = connect.select(strSql);
        } catch (SQLException e) {
            Log.dbErr(GROUP_ID, e, strSql, connect.getConnectionInfo().getConId());
            return null;
        }
        // No rows gives an empty iterator, while a SQL error gives null.
        if (listPrgs.isEmpty()) return new ArrayList().iterator();
        Iterator  viewPrg = listPrgs.iterator();
        ArrayList arrList = new ArrayList();

        while ( viewPrg.hasNext() ) {
            Map    map   = (Map)viewPrg.next();
            String disp_path  = (map.get("disp_path") instanceof String) ?
                                        (String)map.get("disp_path") : "";
            String disp_name   = (map.get("disp_name") instanceof String) ?
                                        (String)map.get("disp_name") : "";
            // As with the other columns, a non-String `disp_cd` becomes an empty string.
            String disp_cd   = (map.get("disp_cd") instanceof String) ?
                                        (String)map.get("disp_cd") : "";
            String notes   = (map.get("notes") instanceof String) ?
                                        (String)map.get("notes") : "";

            // Built with the four-value constructor, so the notes come from the stored row.
            AckProgram ackProgram = new AckProgramImpl(disp_path, disp_name, disp_cd, notes);
            arrList.add (ackProgram);
        }
        return arrList.iterator();

    }



    //=========================================================================
    //   ワークフロー　申請プログラムオブジェクト取得(新規作成)
    //=========================================================================
    /**
     * <p>ワークフロー申請プログラムオブジェクトを新しく作成する。</p>
     * <p>パス、プログラム名、プログラム区分を指定します。
     *
     * @param path     パス
     * @param name     プログラム名
     * @param type     プログラム区分
     * @return 申請プログラムオブジェクトを返す。AckProgram
     */
    public AckProgram getNewAckProgram(String path, String name, String type) {
        // The three-value constructor takes path, name and program class; nothing is stored until
        // setAckProgram.
        return new AckProgramImpl(path, name, type);
    }



    //=========================================================================
    //   ワークフロー　申請プログラムオブジェクト設定
    //=========================================================================
    /**
     * <p>ワークフロー申請プログラムオブジェクトを設定する。</p>
     * <p>既存のパスは上書きされ、データベースに登録されます。</p>
     *
     * @param ackProgram    設定する申請プログラムオブジェクトを指定。<br>
     *                      AckProgram
     */
    public void setAckProgram(AckProgram ackProgram) throws SQLException {
        // Owns the connection and the transaction for a single program save.
        DbManager dbm = new DbManager(GROUP_ID);
        DbsConnection connect = null;

        try{
            connect = dbm.getConnection();
            setAckProgramBody(ackProgram, connect, true);
        }finally{
            if (connect!=null) {
                try {
                    connect.release();
                } catch (SQLException e) {}
            }
        }

    }


    //=========================================================================
    //   ワークフロー　申請プログラムオブジェクト設定
    //=========================================================================
    /**
     * <p>ワークフロー申請プログラムオブジェクトを設定する。</p>
     * <p>既存のパスは上書きされ、データベースに登録されます。</p>
     * <p>
     *     呼び出し元にトランザクションを任せる場合に使用します。<br>
     * </p>
     *
     * @param ackProgram    設定する申請プログラムオブジェクトを指定。<br>
     *                      AckProgram
     * @param con 接続先となるコネクション。
     *                    DbsConnection
     * @param isTran 内部でトランザクションを開始する場合に真。<br>
     *                    呼び出し元でトランザクションを管理する場合偽。
     *                    boolean
     */
    public void setAckProgram(AckProgram ackProgram, DbsConnection con, boolean isTran)
            throws SQLException{
        // Uses the caller's connection and lets the caller decide on the transaction.
        setAckProgramBody(ackProgram, con, isTran);
    }


    //=========================================================================
    //   ワークフロー　申請プログラムオブジェクト削除
    //=========================================================================
    /**
     * <P>ワークフロー申請プログラムオブジェクトを削除する。</P>
     * <P>標準プログラムや、ブロックから参照されているプログラムは削除しません。</P>
     *
     * @param path           申請プログラムのパス<br>
     *                       String
     * @param con            接続先となるコネクション。
     *                       DbsConnection
     * @param isTran         内部でトランザクションを開始する場合に真。<br>
     *                       呼び出し元でトランザクションを管理する場合偽。
     * @return
     *           <p>true：削除に成功、または対象が存在しない</p>
     *           <p>false：削除できないため削除しなかった</p>
     */
    public boolean delAckProgram(String path, DbsConnection con, boolean isTran)
                throws SQLException{

        try {
            // `where1` finds the program itself. `where2` and `where3` find blocks that use it as
            // a before- or after-program.
            String where1 = "disp_path=\'"
                            + escapeSql(path) + "\'";
            String where2 = "before_cd=\'"
                            + escapeSql(path) + "\'";
            String where3 = "after_cd=\'"
                            + escapeSql(path) + "\'";

            String strSql = "SELECT std_flg FROM b_m_ack_program WHERE " + where1;

            List listKind = con.select(strSql);

            // A program that does not exist counts as deleted, so true is returned.
            if (listKind.isEmpty()) {
                return true;
            }

            Map mp = (Map)listKind.get(0);

            // A standard program (std_flg ON) is never deleted. A null flag is treated as
            // non-standard.
            if (mp.get("std_flg")!=null) {
                if (((String)mp.get("std_flg")).equals(AckConst.IM_ACK_FLG_ON)) {
                    return false;
                }
            }

            // Any route block naming this program before or after refuses the delete.
            strSql = "SELECT ack_route_cd FROM b_m_ack_block WHERE " + where2;
            strSql += " OR " + where3;
            listKind = con.select(strSql);

            // ブロックから参照されている場合は削除しない。
            if (!listKind.isEmpty()) {
                return false;
            }

            // Template blocks are checked the same way, so a program used only in templates is
            // also kept.
            strSql = "SELECT ack_route_cd FROM b_m_ack_blk_tpl WHERE " + where2;
            strSql += " OR " + where3;
            listKind = con.select(strSql);
            if (!listKind.isEmpty()) {
                return false;
            }

            // Only the program row is removed, inside a transaction opened after all the checks.
            if (isTran) con.transaction();
            con.remove("b_m_ack_program", where1);
            if (isTran) con.commit();
        }
        catch (SQLException e) {
            if (isTran) con.rollback();
            throw e;
        }
        return true;
    }


    //=========================================================================
    //   ワークフロー　申請プログラムオブジェクト設定部分処理
    //=========================================================================
    private void setAckProgramBody(AckProgram ackProgram, DbsConnection connect,
                            boolean isTran)
                throws SQLException{
        // The path is the key; it must not be null because of the `equalsIgnoreCase` calls below.
        String disp_path = ackProgram.getPath();

        Map prgMap = new HashMap();
        prgMap.put("disp_name", ackProgram.getName());
        prgMap.put("disp_cd", ackProgram.getType());
        prgMap.put("notes", ackProgram.getNotes());
        prgMap.put("record_user_cd", getUserCode());
        prgMap.put("record_date", getRecordDate());
        try {
            if (isTran) connect.transaction();
            String strSql = "SELECT disp_path, std_flg FROM b_m_ack_program WHERE disp_path=\'";
            strSql += escapeSql(disp_path) + "\'";
            List listPrg = connect.select(strSql);
            // `std_flg` is recomputed from the path on every save: any of the four default paths,
            // compared case-insensitively, marks the program standard, whatever the model holds.
            if (disp_path.equalsIgnoreCase(AckOthers.IM_ACK_DSP_CB_DEF) ||
                disp_path.equalsIgnoreCase(AckOthers.IM_ACK_DSP_JC_DEF) ||
                disp_path.equalsIgnoreCase(AckOthers.IM_ACK_DSP_ST_DEF) ||
                disp_path.equalsIgnoreCase(AckOthers.IM_ACK_DSP_TM_DEF)) {
                // 標準プログラム
                prgMap.put("std_flg", AckConst.IM_ACK_FLG_ON);
            }
            else {
                prgMap.put("std_flg", AckConst.IM_ACK_FLG_OFF);
            }
            // Upsert by path: insert with the path added, otherwise update the existing row.
            if (listPrg.isEmpty()) {
                prgMap.put("disp_path", disp_path);
                connect.insert("b_m_ack_program", prgMap);
            }
            else {
                String strSql2 = "disp_path=\'" + escapeSql(disp_path) + "\'";
                connect.update("b_m_ack_program", strSql2, prgMap);
            }
            if (isTran) connect.commit();
        }
        catch (SQLException e) {
            if (isTran) connect.rollback();
            throw e;
        }
    }



    //=========================================================================
    //   ワークフロー　代理承認オブジェクト取得
    //=========================================================================
    /**
     * <p>代理承認オブジェクトを取得する。</p>
     *
     * @param user_cd       ユーザーコード
     * @param kind_cd       種類コード
     * @return 代理承認オブジェクトを返す。SQL エラーの場合は null。AgentAcknowledge
     */
    public AgentAcknowledge getAgentAcknowledge(String user_cd, String kind_cd)
            throws DataNotFoundException{

        // Opens a connection only for loading the agent setting and releases it in the finally
        // block.
        DbManager dbm = new DbManager(GROUP_ID);
        DbsConnection connect = null;
        AgentAcknowledge agentAck;

        try{
            connect = dbm.getConnection();
            // A SQLException is logged and gives null; DataNotFoundException reaches the caller.
            agentAck = new AgentAcknowledgeImpl(user_cd, kind_cd, connect, GROUP_ID);
        }catch (SQLException e) {
            if (connect!=null) {
                Log.dbErr(GROUP_ID,e,"",connect.getConnectionInfo().getConId());
            } else {
                Log.sysErr(e);
            }
            return null;
        }finally{
            if (connect!=null) {
                try {
                    connect.release();
                } catch (SQLException e) {}
            }
        }

        return agentAck;
    }


    //=========================================================================
    //   ワークフロー　代理承認オブジェクト取得
    //=========================================================================
    /**
     * <p>代理承認オブジェクトを取得する。</p>
     *
     * @param user_cd       ユーザーコード
     * @param kind_cd       種類コード
     * @param con           データベースコネクション。DbsConnection
     * @return 代理承認オブジェクトを返す。SQL エラーの場合は null。AgentAcknowledge
     */
    public AgentAcknowledge getAgentAcknowledge(String user_cd, String kind_cd,
                    DbsConnection con)
            throws DataNotFoundException {
        try {
            // Uses the caller's connection; a SQL error gives null without logging.
            AgentAcknowledge agentAck = new AgentAcknowledgeImpl(user_cd, kind_cd, con, GROUP_ID);
            return agentAck;
        }
        catch (SQLException e) {
            return null;
        }
    }


    //=========================================================================
    //   ワークフロー　代理承認オブジェクト取得(新規作成)
    //=========================================================================
    /**
     * <p>新しく代理承認オブジェクトを作成する。</p>
     *
     * @param user_cd       ユーザーコード
     * @param kind_cd       種類コード
     * @param start_date    開始日付
     * @param end_date      終了日付
     * @param agent_type    代理種別
     * @param agent_user_cd 代理者コード
     * @return 代理承認オブジェクトを返す。AgentAcknowledge
     */
    public AgentAcknowledge getNewAgentAcknowledge(String user_cd, String kind_cd,
                                    Date start_date, Date end_date,
                                    String agent_type, String agent_user_cd) {
        // Creates the agent setting in memory; setAgentAcknowledge writes it.
        return (new AgentAcknowledgeImpl(user_cd, kind_cd,
                                    start_date, end_date,
                                    agent_type,agent_user_cd, GROUP_ID));
    }


    //=========================================================================
    //   ワークフロー　代理承認オブジェクト設定
    //=========================================================================
    /**
     * <p>代理承認オブジェクトを設定する。</p>
     * <p>既に登録されている場合は IllegalArgumentException をスローします。</p>
     *
     * @param agentAck    設定する代理承認オブジェクトを指定。<br>
     *                    AgentAcknowledge
     */
    public void setAgentAcknowledge(AgentAcknowledge agentAck)
            throws SQLException, IllegalArgumentException {

        // Owns the connection, with setAgentAcknowledgeBody managing the transaction.
        DbManager dbm = new DbManager(GROUP_ID);
        DbsConnection connect = null;

        try{
            connect = dbm.getConnection();
            setAgentAcknowledgeBody(agentAck, connect, true);
        }finally{
            if (connect!=null) {
                try {
                    connect.release();
                } catch (SQLException e) {}
            }
        }
    }


    //=========================================================================
    //   ワークフロー　代理承認オブジェクト設定
    //=========================================================================
    /**
     * <p>代理承認オブジェクトを設定する。</p>
     * <p>既に登録されている場合は IllegalArgumentException をスローします。</p>
     * <p>
     *     呼び出し元にトランザクションを任せる場合に使用します。<br>
     * </p>
     *
     * @param agentAck    設定する代理承認オブジェクトを指定。<br>
     *                      AgentAcknowledge
     * @param con 接続先となるコネクション。
     *                    DbsConnection
     * @param isTran 内部でトランザクションを開始する場合に真。<br>
     *                    呼び出し元でトランザクションを管理する場合偽。
     *                    boolean
     */
    public void setAgentAcknowledge(AgentAcknowledge agentAck, DbsConnection con,
                    boolean isTran)
            throws SQLException, IllegalArgumentException {
        // Caller-managed form with the same duplicate rule as the self-managed one.
        setAgentAcknowledgeBody(agentAck, con, isTran);
    }


    private void setAgentAcknowledgeBody(AgentAcknowledge agentAck,
                    DbsConnection connect, boolean isTran)
            throws SQLException, IllegalArgumentException {
        String user_cd = agentAck.getClientCode();
        String kind_cd = agentAck.getKindCode();
        String ack_type = agentAck.getType();
        // Dates are converted to the database string form once and reused for the agent row and
        // every candidate row.
        String start_date = DbManager.dateToString(agentAck.getStartDate());
        String end_date = DbManager.dateToString(agentAck.getEndDate());
        String record_date = getRecordDate();

        Map agentMap = new HashMap();
        agentMap.put("user_cd", user_cd);
        agentMap.put("ack_kind_cd", kind_cd);
        agentMap.put("start_date", start_date);
        agentMap.put("end_date", end_date);
        agentMap.put("ack_type", ack_type);
        agentMap.put("ack_user_cd", agentAck.getAgentCode());
        agentMap.put("grouping_name", agentAck.getOrgnName());
        // 組織パスの登録
        agentMap.put( "orgn_path", agentAck.getOrgnPath() );
        // 役職名の登録
        agentMap.put("post_name", agentAck.getPostName());

        agentMap.put("record_user_cd", getUserCode());
        agentMap.put("record_date", record_date);

        try {
            // The transaction opens before the duplicate check so the check and the inserts belong
            // to it.
            if (isTran) connect.transaction();

            String strSql = "SELECT user_cd FROM b_m_ack_agent";
            strSql += " WHERE user_cd=\'"+escapeSql(user_cd)+"\'";
            strSql += " AND ack_kind_cd=\'"+escapeSql(kind_cd)+"\'";
            List listAck = connect.select(strSql);
            // An existing row for the same user and kind refuses the save. The transaction is
            // rolled back here because the IllegalArgumentException bypasses the SQLException
            // handler; for example, a second save for the same user and kind throws without
            // inserting anything.
            if (!listAck.isEmpty()) {
                if (isTran) connect.rollback();
                throw new IllegalArgumentException();
            }

            // One b_m_ack_agent row per user and kind pair; the check above enforces this.
            connect.insert("b_m_ack_agent", agentMap);

            // 組織型の場合は代理候補者を登録する。
            if( ack_type.equalsIgnoreCase(AckTypes.IM_ACK_TYPE_ORGN) &&
                agentAck.getAgentUsers()!=null ){

                // The candidate iterator is requested a second time here, after the null check
                // above.
                Iterator itr = agentAck.getAgentUsers();
                Map userMap = new HashMap();
                while (itr.hasNext()) {
                    AckUser ack = (AckUser)itr.next();
                    // The map is reused; every key is rewritten on each pass before the insert.
                    userMap.put("user_cd", user_cd);
                    userMap.put("ack_kind_cd", kind_cd);
                    userMap.put("ack_user_cd", ack.getUserCd());
                    userMap.put("post_name", ack.getPostName());

                    userMap.put("start_date", start_date);
                    userMap.put("record_user_cd", getUserCode());
                    userMap.put("record_date", record_date);
                    connect.insert("b_m_ack_agent_cnddt", userMap);
                }
            }



            if (isTran) connect.commit();
        }
        catch (SQLException e) {
            if (isTran) connect.rollback();
            throw e;
        }
    }


    //=========================================================================
    //   ワークフロー　代理承認オブジェクト削除
    //=========================================================================
    /**
     * <p>代理承認オブジェクトを削除する。</p>
     *
     * @param user_cd       ユーザーコード
     * @param kind_cd       種類コード
     */
    public void delAgentAcknowledge(String user_cd, String kind_cd)
            throws SQLException {

        // Owns the connection, with the body managing the transaction.
        DbManager dbm = new DbManager(GROUP_ID);
        DbsConnection connect = null;

        try{
            connect = dbm.getConnection();
            delAgentAcknowledgeBody(user_cd, kind_cd, connect, true);
        }finally{
            if (connect!=null) {
                try {
                    connect.release();
                } catch (SQLException e) {}
            }
        }
    }



    //=========================================================================
    //   ワークフロー　代理承認オブジェクト削除
    //=========================================================================
    /**
     * <P>代理承認オブジェクトを削除する。</P>
     * <P>呼び出し元でトランザクションを管理する場合に使います。</P>
     *
     * @param user_cd        ユーザーコード
     * @param kind_cd        種類コード
     * @param con            接続先となるコネクション。
     *                       DbsConnection
     * @param isTran         内部でトランザクションを開始する場合に真。<br>
     *                       呼び出し元でトランザクションを管理する場合偽。
     */
    public void delAgentAcknowledge(String user_cd, String kind_cd, DbsConnection con,
                                        boolean isTran)
            throws SQLException{
        // Caller-managed removal; the caller decides whether a transaction is opened here.
        delAgentAcknowledgeBody(user_cd, kind_cd, con, isTran);
    }


    private void delAgentAcknowledgeBody(String user_cd, String kind_cd, DbsConnection connect, boolean isTran)
            throws SQLException{
        // Condition shared by the agent row and its candidate rows, keyed on user and kind.
        String strWhere = "user_cd=\'"
                            + escapeSql(user_cd) + "\' AND ack_kind_cd=\'"
                            + escapeSql(kind_cd) + "\'";
        try {
            if (isTran) connect.transaction();

            // The type is read before deletion because it decides whether candidate rows must also
            // be removed.
            String strSql = "SELECT ack_type FROM b_m_ack_agent";
            strSql += " WHERE user_cd=\'" + escapeSql(user_cd) + "\'";
            strSql += " AND ack_kind_cd=\'" + escapeSql(kind_cd) + "\'";
            List listAck = connect.select(strSql);
            // No agent row means nothing to remove, so the method returns early.
            if (listAck.isEmpty()) {
                return;
            }
            connect.remove("b_m_ack_agent", strWhere);
            Map map = (Map)listAck.get(0);
            // A non-String type becomes null. Calling `equalsIgnoreCase` on the constant then
            // simply yields false instead of throwing.
            String ack_type = (map.get("ack_type") instanceof String) ?
                                        (String)map.get("ack_type") : null;
            if (AckTypes.IM_ACK_TYPE_ORGN.equalsIgnoreCase(ack_type)) {
                // Only organization-type agents have candidate rows to remove.
                connect.remove("b_m_ack_agent_cnddt", strWhere);
            }

            if (isTran) connect.commit();
        }
        catch (SQLException e) {
            if (isTran) connect.rollback();
            throw e;
        }
    }
    
    

    
    
    
    //=========================================================================
    //   ワークフロー　代理申請オブジェクト取得
    //=========================================================================
    /**
     * <p>代理申請オブジェクトを取得する。</p>
     *
     * @param user_cd       ユーザーコード
     * @param kind_cd       種類コード
     * @return 代理申請オブジェクトを返す。SQL エラーの場合は null。AgentApplicant
     */
    public AgentApplicant getAgentApplicant(String user_cd, String kind_cd)
            throws DataNotFoundException {

        // Opens a connection for loading the applicant agent and releases it in the finally block.
        DbManager dbm = new DbManager(GROUP_ID);
        DbsConnection connect = null;
        AgentApplicant agentApp;

        try{
            connect = dbm.getConnection();
            // A SQLException is logged and gives null; DataNotFoundException propagates.
            agentApp = new AgentApplicantImpl(user_cd, kind_cd, connect, GROUP_ID);
        }catch (SQLException e) {
            if (connect!=null) {
                Log.dbErr(GROUP_ID,e,"",connect.getConnectionInfo().getConId());
            } else {
                Log.sysErr(e);
            }
            return null;
        }finally{
            if (connect!=null) {
                try {
                    connect.release();
                } catch (SQLException e) {}
            }
        }

        return agentApp;
    }


    //=========================================================================
    //   ワークフロー　代理申請オブジェクト取得
    //=========================================================================
    /**
     * <p>代理申請オブジェクトを取得する。</p>
     *
     * @param user_cd       ユーザーコード
     * @param kind_cd       種類コード
     * @param con           データベースコネクション。DbsConnection
     * @return 代理申請オブジェクトを返す。SQL エラーの場合は null。AgentApplicant
     */
    public AgentApplicant getAgentApplicant(String user_cd, String kind_cd,
                    DbsConnection con)
            throws DataNotFoundException {
        try {
            // Uses the caller's connection; a SQL error gives null without logging.
            AgentApplicant agentApp = new AgentApplicantImpl(user_cd, kind_cd, con, GROUP_ID);
            return agentApp;
        }
        catch (SQLException e) {
            return null;
        }
    }


    //=========================================================================
    //   ワークフロー　代理申請オブジェクト取得(新規作成)
    //=========================================================================
    /**
     * <p>新しく代理申請オブジェクトを作成する。</p>
     *
     * @param user_cd       ユーザーコード
     * @param kind_cd       種類コード
     * @param start_date    開始日付
     * @param end_date      終了日付
     * @param agent_user_cd 代理者コード
     * @return 代理申請オブジェクトを返す。AgentApplicant
     */
    public AgentApplicant getNewAgentApplicant(String user_cd, String kind_cd,
                                    Date start_date, Date end_date,
                                    String agent_user_cd) {
        // Creates the applicant agent in memory; setAgentApplicant writes it.
        return (new AgentApplicantImpl(user_cd, kind_cd,
                                    start_date, end_date,
                                    agent_user_cd, GROUP_ID));
    }


    //=========================================================================
    //   ワークフロー　代理申請オブジェクト設定
    //=========================================================================
    /**
     * <p>代理申請オブジェクトを設定する。</p>
     * <p>既に登録されている場合は IllegalArgumentException をスローします。</p>
     *
     * @param agentApp    設定する代理申請オブジェクトを指定。<br>
     *                    AgentApplicant
     */
    public void setAgentApplicant(AgentApplicant agentApp)
            throws SQLException, IllegalArgumentException {

        // Owns the connection, with the body managing the transaction.
        DbManager dbm = new DbManager(GROUP_ID);
        DbsConnection connect = null;

        try{
            connect = dbm.getConnection();
            setAgentApplicantBody(agentApp, connect, true);
        }finally{
            if (connect!=null) {
                try {
                    connect.release();
                } catch (SQLException e) {}
            }
        }
    }


    //=========================================================================
    //   ワークフロー　代理申請オブジェクト設定
    //=========================================================================
    /**
     * <p>代理申請オブジェクトを設定する。</p>
     * <p>既に登録されている場合は IllegalArgumentException をスローします。</p>
     * <p>
     *     呼び出し元にトランザクションを任せる場合に使用します。<br>
     * </p>
     *
     * @param agentApp    設定する代理申請オブジェクトを指定。<br>
     *                      AgentApplicant
     * @param con 接続先となるコネクション。
     *                    DbsConnection
     * @param isTran 内部でトランザクションを開始する場合に真。<br>
     *                    呼び出し元でトランザクションを管理する場合偽。
     *                    boolean
     */
    public void setAgentApplicant(AgentApplicant agentApp, DbsConnection con,
                     boolean isTran)
            throws SQLException, IllegalArgumentException {
        // Caller-managed form with the same duplicate rule.
        setAgentApplicantBody(agentApp, con, isTran);
    }


    private void setAgentApplicantBody(AgentApplicant agentApp,
                    DbsConnection connect, boolean isTran)
            throws SQLException, IllegalArgumentException {
        String user_cd = agentApp.getClientCode();
        String kind_cd = agentApp.getKindCode();
        // Start and end dates are converted to the database string form for the insert.
        String start_date = DbManager.dateToString(agentApp.getStartDate());
        String end_date = DbManager.dateToString(agentApp.getEndDate());
        String record_date = getRecordDate();

        Map agentMap = new HashMap();
        agentMap.put("user_cd", user_cd);
        agentMap.put("ack_kind_cd", kind_cd);
        agentMap.put("start_date", start_date);
        agentMap.put("end_date", end_date);
        agentMap.put("ack_user_cd", agentApp.getAgentCode());
        agentMap.put("grouping_name", agentApp.getOrgnName());
        // 組織パスの登録
        agentMap.put( "orgn_path", agentApp.getOrgnPath() );
        // 役職名の登録
        agentMap.put("post_name", agentApp.getPostName());

        agentMap.put("record_user_cd", getUserCode());
        agentMap.put("record_date", record_date);


        try {
            // The transaction opens before the duplicate check so the check and the insert share
            // it.
            if (isTran) connect.transaction();

            String strSql = "SELECT user_cd FROM b_m_ack_aply_agnt";
            strSql += " WHERE user_cd=\'"+escapeSql(user_cd)+"\'";
            strSql += " AND ack_kind_cd=\'"+escapeSql(kind_cd)+"\'";
            List listApp = connect.select(strSql);
            // An existing row for the same user and kind is rolled back when owned here and
            // refused with IllegalArgumentException.
            if (!listApp.isEmpty()) {
                if (isTran) connect.rollback();
                throw new IllegalArgumentException();
            }

            // Applicant agents have a single row each, with no candidate table as the acknowledge
            // agents have.
            connect.insert("b_m_ack_aply_agnt", agentMap);

            if (isTran) connect.commit();
        }
        catch (SQLException e) {
            if (isTran) connect.rollback();
            throw e;
        }
    }


    //=========================================================================
    //   ワークフロー　代理申請オブジェクト削除
    //=========================================================================
    /**
     * <p>代理申請オブジェクトを削除する。</p>
     *
     * @param user_cd       ユーザーコード
     * @param kind_cd       種類コード
     */
    public void delAgentApplicant(String user_cd, String kind_cd)
            throws SQLException {

        // Owns the connection, with the body managing the transaction.
        DbManager dbm = new DbManager(GROUP_ID);
        DbsConnection connect = null;

        try{
            connect = dbm.getConnection();
            delAgentApplicantBody(user_cd, kind_cd, connect, true);
        }finally{
            if (connect!=null) {
                try {
                    connect.release();
                } catch (SQLException e) {}
            }
        }
    }


    //=========================================================================
    //   ワークフロー　代理申請オブジェクト削除
    //=========================================================================
    /**
     * <P>代理申請オブジェクトを削除する。</P>
     * <P>呼び出し元でトランザクションを管理する場合に使います。</P>
     *
     * @param user_cd        ユーザーコード
     * @param kind_cd        種類コード
     * @param con            接続先となるコネクション。
     *                       DbsConnection
     * @param isTran         内部でトランザクションを開始する場合に真。<br>
     *                       呼び出し元でトランザクションを管理する場合偽。
     */
    public void delAgentApplicant(String user_cd, String kind_cd, DbsConnection con,
                                        boolean isTran)
            throws SQLException{
        // Uses the caller's connection and transaction choice.
        delAgentApplicantBody(user_cd, kind_cd, con, isTran);
    }


    private void delAgentApplicantBody(String user_cd, String kind_cd, DbsConnection connect, boolean isTran)
            throws SQLException{
        // Condition keyed on user and kind, matching how the applicant agent row was inserted.
        String strWhere = "user_cd=\'"
                            + escapeSql(user_cd) + "\' AND ack_kind_cd=\'"
                            + escapeSql(kind_cd) + "\'";
        try {
            if (isTran) connect.transaction();

            // Removes without checking first; when no row matches, the transaction simply commits
            // with nothing removed.
            connect.remove("b_m_ack_aply_agnt", strWhere);

            if (isTran) connect.commit();
        }
        catch (SQLException e) {
            if (isTran) connect.rollback();
            throw e;
        }
    }

}
