/*
 * Records a user's confirmation (circulation comment) on one node of a workflow matter, which may
 * be in progress or completed, and also reads or clears the related confirmation tables. Each
 * instance is fixed to one group, locale, system matter ID and node ID, and every query and write
 * is keyed by these values. addConfirmComment runs in a set order: it calls checkActionType,
 * checks that the user is among the node's confirm-enabled users, and resolves display names. It
 * then inserts a history row and marks the user as done, and when the transaction file level is
 * "2" it also appends the entry to the matter's XML. setActionCheckFlag must be called before
 * confirming for the node action check to take effect.
 */
package jp.co.eldeto.system.workflow.internal.manager.action;

import java.util.Arrays;
import java.util.Date;
import java.util.Locale;
import java.util.Map;

import jp.co.eldeto.foundation.workflow.code.ProcessType;
import jp.co.eldeto.foundation.workflow.exception.WorkflowException;
import jp.co.eldeto.foundation.workflow.util.WorkflowParameterManager;
import jp.co.eldeto.system.workflow.engine.common.EngineException;
import jp.co.eldeto.system.workflow.engine.database.SelectDao4Engine;
import jp.co.eldeto.system.workflow.engine.database.UpdateDAO;
import jp.co.eldeto.system.workflow.engine.database.UpdateDAOImpl;
import jp.co.eldeto.system.workflow.engine.database.WorkflowDAOException;
import jp.co.eldeto.system.workflow.engine.database.model.ActvExecutableUserDataModel;
import jp.co.eldeto.system.workflow.engine.database.model.ConfirmDataModel;
import jp.co.eldeto.system.workflow.engine.database.model.ConfirmDataSelectModel;
import jp.co.eldeto.system.workflow.engine.database.model.ConfirmEnableUserDataModel;
import jp.co.eldeto.system.workflow.engine.database.model.ConfirmEnableUserDataSelectModel;
import jp.co.eldeto.system.workflow.engine.database.model.ConfirmEnableUserOrgzDataModel;
import jp.co.eldeto.system.workflow.engine.database.model.CplMatterConfirmDataModel;
import jp.co.eldeto.system.workflow.engine.database.model.CplMatterConfirmUserDataModel;
import jp.co.eldeto.system.workflow.engine.database.model.CplMatterConfirmUserOrgzDataModel;
import jp.co.eldeto.system.workflow.engine.tool.EngineMatterUtil;
import jp.co.eldeto.system.workflow.engine.tool.EngineNumberingUtil;
import jp.co.eldeto.system.workflow.engine.xmlparser.ConfirmXmlParser;
import jp.co.eldeto.system.workflow.engine.xmlparser.WorkflowXmlWriter;
import jp.co.eldeto.system.workflow.exception.LevelType;
import jp.co.eldeto.system.workflow.exception.WorkflowExceptionDispatcher;
import jp.co.eldeto.system.workflow.internal.manager.flow.Flow;
import jp.co.eldeto.system.workflow.internal.manager.flow.FlowManager;
import jp.co.eldeto.system.workflow.internal.manager.flow.Node;
import jp.co.eldeto.system.workflow.plugin.common.UserOrgzInfo;
import jp.co.eldeto.system.workflow.util.WorkflowPluginUtil;
import jp.co.eldeto.system.workflow.util.WorkflowUtil;

/**
 * 確認機能（回覧）の処理を行う
 * 
 */
public class ConfirmManager {
    /**
     * Defaults to false, so checkActionType skips the node lookup unless setActionCheckFlag(true)
     * was called first.
     */
    protected boolean actionCheckFlag;
    /**
     * Passed to every DAO, FlowManager, utility and XML helper built here, so all reads and writes
     * go to this group's data.
     */
    private final String groupId;
    /**
     * Its toString() form, for example "ja_JP", is the key used for stored-name lookups, for the
     * plugin result map and for the locale column of inserted rows.
     */
    private final Locale locale;
    /**
     * Together with nodeId, this selects the rows that each query reads, updates or deletes.
     */
    private final String systemMatterId;
    private final String nodeId;

    /**
     * コンストラクタ
     * 
     * @param groupId
     *            グループID
     * @param locale
     *            ロケール
     * @param systemMatterId
     *            システム案件ID
     * @param nodeId
     *            ノードID
     */
    public ConfirmManager(String groupId, Locale locale, String systemMatterId, String nodeId) {
        // The values are stored as given, with no checks, and stay fixed for the life of the
        // instance.
        this.groupId = groupId;
        this.locale = locale;
        this.systemMatterId = systemMatterId;
        this.nodeId = nodeId;
    }

    /**
     * 処理中案件に対して確認情報を追加する
     * 
     * @param userCode
     *            確認ユーザーのユーザーコード
     * @param companyCode
     *            確認ユーザーの所属会社コード
     * @param organizationSetCode
     *            確認ユーザーの所属組織グループコード
     * @param organizationCode
     *            確認ユーザーの所属組織コード
     * @param comment
     *            確認コメント
     * @throws WorkflowException 確認の実行中に例外が発生した場合
     */
    public void confirm(String userCode, String companyCode, String organizationSetCode, String organizationCode, String comment) throws WorkflowException {
        // In-progress path. The action check reads the transaction flow, and eligible users come
        // from the active-matter tables, with no confirm-permission check.
        addConfirmComment(userCode, companyCode, organizationSetCode, organizationCode, comment, false);
    }

    /**
     * 完了案件に対して確認情報を追加する
     * 
     * @param userCode
     *            確認ユーザーのユーザーコード
     * @param companyCode
     *            確認ユーザーの所属会社コード
     * @param organizationSetCode
     *            確認ユーザーの所属組織グループコード
     * @param organizationCode
     *            確認ユーザーの所属組織コード
     * @param comment
     *            確認コメント
     * @throws WorkflowException 確認の実行中に例外が発生した場合
     */
    public void confirm4EndItem(String userCode, String companyCode, String organizationSetCode, String organizationCode, String comment) throws WorkflowException {
        // Completed path. The matter must carry confirm permission "1" in its completed process
        // data, and the users, rows and XML are all taken from the completed-matter tables.
        addConfirmComment(userCode, companyCode, organizationSetCode, organizationCode, comment, true);
    }

    /**
     * 確認情報を追加する
     * 
     * @param userCode
     *            確認ユーザーのユーザーコード
     * @param companyCode
     *            確認ユーザーの所属会社コード
     * @param organizationSetCode
     *            確認ユーザーの所属組織グループコード
     * @param organizationCode
     *            確認ユーザーの所属組織コード
     * @param comment
     *            確認コメント
     * @param cplMatterFlag
     *            完了案件の場合、<code>true</code>
     * @throws WorkflowException
     *            例外発生時
     */
    private void addConfirmComment(String userCode, String companyCode, String organizationSetCode, String organizationCode, String comment, boolean cplMatterFlag)
            throws WorkflowException {
        // ノードのアクション設定をチェック（xpath、javaBean利用の場合）
        if (!checkActionType(nodeId, cplMatterFlag)) {
            // Fails before any database read or write when action checking is on and the node does
            // not allow the confirm action.
            throw new EngineException("IMW.SRV.ERR.0604");
        }
        SelectDao4Engine selectDao = new SelectDao4Engine(groupId);
        ConfirmEnableUserDataSelectModel[] results = null;
        if (cplMatterFlag) {
            // ・完了案件の場合

            // 完了案件のプロセスを取得
            // システム案件IDから確認権限付きの完了案件プロセステーブルの情報を取得する
            String confirmFlag = selectDao.getConfirmFlag4CompleteItem(systemMatterId);
            // 取得データが無い場合（確認権限なし）
            if (confirmFlag == null) {
                // 例外をスローする
                throw new WorkflowException("IMW.SRV.ERR.0801");
            } else {
                // A missing flag raises ERR.0801, and any value other than "1" (for example "0")
                // raises ERR.0802. Only an explicit "1" lets a completed matter be confirmed.
                if (!"1".equals(confirmFlag)) {
                    // 確認権限=1以外の場合、例外をスローする
                    throw new WorkflowException("IMW.SRV.ERR.0802");
                }
            }
            // Reached only after the permission check passes; the eligible users are read for this
            // matter and node.
            results = selectDao.getConfirmEnableUser4CompletedMatter(systemMatterId, nodeId);
        } else {
            // ・処理中案件の場合

            // 確認対象ユーザ情報の取得
            results = selectDao.getConfirmEnableUser4ActiveMatter(systemMatterId, nodeId);
        }
        // Null and empty results are treated alike. The error is handed to the dispatcher instead
        // of being thrown here; if the dispatcher returns, the return stops the method before
        // anything is written.
        if (results == null || results.length == 0) {
            // 確認者が存在しない場合例外をスロー
            WorkflowExceptionDispatcher.dispatchException(new WorkflowException(LevelType.ERROR, "IMW.SRV.ERR.0803"));
            return;
        }

        boolean findFlg = false;
        Date arriveddate = null;
        // The loop does not break, so if the same user code appears more than once, the arrival
        // date of the last matching entry is kept. Entries with a null user code are skipped.
        for (ConfirmEnableUserDataSelectModel result : results) {
            if (result.getUserCode() != null && result.getUserCode().equals(userCode)) {
                findFlg = true;
                arriveddate = result.getArrivedDate();
            }
        }

        // Also raised when userCode is null, because equals(null) is false for every entry.
        if (!findFlg) {
            // 確認対象ユーザーに該当ユーザーが見つからない場合は、例外をスローする
            throw new WorkflowException("IMW.SRV.ERR.0803");
        }

        // 現在日時を取得
        Date current = WorkflowUtil.getCurrentTime();
        // 一意になる番号を設定する
        String contentsNo = EngineNumberingUtil.createNewNumber();

        // Reads the stored user, company and organization names for this locale. The array is
        // indexed 0 user name, 1 company name, 2 organization name, the same layout the plugin
        // fallback builds.
        SelectDao4Engine dao = new SelectDao4Engine(groupId);
        // 入力ユーザー情報を取得
        String[] names = dao.getUserNameInfo4Confirm(systemMatterId, nodeId, userCode, locale.toString(), companyCode, organizationSetCode, organizationCode);
        // When no stored names exist, the names are resolved through the user-attach plugin as of
        // the matter's apply base date, so they reflect that date and not the current time.
        if (names == null) {
            // 入力ユーザーが存在しない場合
            // システム案件の申請基準日時を取得
            Date date = null;
            // The base date comes from the completed-matter or the active-matter data, according
            // to the same flag used throughout.
            if (cplMatterFlag) {
                date = EngineMatterUtil.getApplyBaseDate4CompletedMatter(groupId, systemMatterId);
            } else {
                date = EngineMatterUtil.getApplyBaseDate4ActiveMatter(groupId, systemMatterId);
            }
            // A plugin failure is rewrapped as an EngineException that keeps the original as its
            // cause.
            try {
                // ユーザー組織情報を取得
                Map<String, UserOrgzInfo> userOrgzInfos = WorkflowPluginUtil.getUserOrgzName(groupId, "jp.co.eldeto.workflow.plugin.standard.target.user.attach",
                        "jp.co.eldeto.workflow.plugin.standard.target.user.attach.search", date, locale, userCode, companyCode, organizationSetCode, organizationCode);
                // The plugin returns one UserOrgzInfo per locale string, and only the entry for
                // this instance's locale is used.
                UserOrgzInfo info = userOrgzInfos.get(locale.toString());
                // Builds the same three-slot layout as the DAO result, so the insert and XML calls
                // below can index names the same way.
                names = new String[] { info.getUserName(), info.getCompanyName(), info.getDepartmentName() };
            } catch (WorkflowException e) {
                // 例外が発生した場合
                throw new EngineException(e);
            }
        }

        // 確認情報テーブルに、引数の情報を追加する
        insertConfirmHistory(userCode, names[0], companyCode, names[1], organizationSetCode, organizationCode, names[2], comment, arriveddate, current, contentsNo, cplMatterFlag);

        // 処理中案件のユーザ情報の入力済みフラグを更新する
        updateConfirmCplFlag(userCode, cplMatterFlag);

        // XMLに編集履歴を追加する
        String trLevel = null;
        // The parameter is read only after the history insert and the flag update have been
        // issued, so a failure here (rewrapped as ERR.0608) comes after those writes.
        try {
            trLevel = new WorkflowParameterManager().getParameter("transaction-file-level");
        } catch (WorkflowException e) {
            throw new WorkflowException("IMW.SRV.ERR.0608", e);
        }

        // Only the value "2" writes the comment into the matter's XML, using the same contentsNo,
        // arrival date and timestamp as the table row. Any other value skips the XML step.
        if ("2".equals(trLevel)) {
            ConfirmXmlParser parser = new ConfirmXmlParser(groupId, systemMatterId, cplMatterFlag);
            parser.addComment(locale, nodeId, userCode, names[0], companyCode, names[1], organizationSetCode, organizationCode, names[2], comment, arriveddate, current, contentsNo);
        }
    }

    /**
     * 【内部使用】アクションチェックを行うか否かを設定する
     * 
     * @param actionCheckFlag
     *            アクションチェックフラグ（xpath, Jababeanを利用している場合は<code>true</code>）
     */
    public void setActionCheckFlag(boolean actionCheckFlag) {
        // Must be set before confirm or confirm4EndItem for the node check to run, and it stays in
        // effect for later calls on the same instance.
        this.actionCheckFlag = actionCheckFlag;
    }

    /**
     * ノードで確認アクションが許可されているかを判定する
     * 
     * @param nodeId
     *            ノードID
     * @return アクションチェックを行わない場合、またはノードで確認アクションが許可されている場合は、<code>true</code>
     * @throws WorkflowException 取得に失敗する場合、           
     */
    private boolean checkActionType(String nodeId, boolean cplMatterFlag) throws WorkflowException {
        //checkActionFlag false の場合は、チェックを行わない
        if (!actionCheckFlag) {
            // With checking off, every node passes, including one that is not present in the flow.
            return true;
        }

        Node node = null;
        // Completed matters are checked against their result flow, and active matters against
        // their transaction flow, so the node must exist in the flow that applies to the matter's
        // state.
        if (cplMatterFlag) {
            // 完了案件フローを取得する
            FlowManager flowManager = new FlowManager(groupId, locale);
            Flow trFlow = flowManager.getResultFlow4CompletedMatter(systemMatterId);

            // メイン処理が出来るかチェック
            node = trFlow.getNode(nodeId);
        } else {
            // 最終処理プロセスIDを取得
            String lastProcessId = EngineMatterUtil.getLastProcessID4ActiveMatter(groupId, systemMatterId);

            // 中間フローを取得する
            FlowManager flowManager = new FlowManager(groupId, locale);
            // The active-matter flow is loaded for this matter at the last process ID read just
            // above.
            Flow trFlow = flowManager.getTransactionFlow4ActiveMatter(systemMatterId, lastProcessId);

            // メイン処理が出来るかチェック
            node = trFlow.getNode(nodeId);
        }
        // A node missing from the flow, or one with no enabled-action list, is refused.
        if (node == null || node.getEnableActionList() == null) {
            return false;
        }
        // Compares ProcessType.procTyp_cnfm's toString() against the node's action strings. For
        // example, a list that does not contain that string returns false.
        if (Arrays.asList(node.getEnableActionList()).contains(ProcessType.procTyp_cnfm.toString())) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * 確認情報テーブルに、引数の情報を追加する
     * 
     * @param userCode
     *            確認ユーザーのユーザーコード
     * @param userName
     *            確認ユーザーの氏名
     * @param companyCode
     *            確認ユーザーの所属会社コード
     * @param companyName
     *            確認ユーザーの所属会社名
     * @param organizationSetCode
     *            確認ユーザーの所属組織グループコード
     * @param organizationCode
     *            確認ユーザーの所属組織コード
     * @param organizationName
     *            確認ユーザーの所属組織名
     * @param comment
     *            確認コメント
     * @param arriveddate
     *            回覧ユーザー到達日時
     * @param confirmDate
     *            入力日時
     * @param contentsNo
     *            内容連番
     * @param cplMatterFlag
     *            完了案件の場合、<code>true</code>
     * @throws WorkflowException
     *            例外発生時
     */
    private void insertConfirmHistory(String userCode, String userName, String companyCode, String companyName, 
          String organizationSetCode, String organizationCode, String organizationName,
            String comment, Date arriveddate, Date confirmDate, String contentsNo, boolean cplMatterFlag) throws WorkflowException {
        // A new DAO is built on each call, and nothing is kept between inserts.
        UpdateDAO dao = new UpdateDAOImpl(groupId);

        // The completed-matter model type is used for completed matters and the standard one for
        // active matters. Both are handled as ConfirmDataSelectModel, so the setters below fill
        // either one.
        ConfirmDataSelectModel model = null;
        if (cplMatterFlag) {
                // 完了案件の場合
            model = new CplMatterConfirmDataModel();
        }else{
            // 稼動中案件の場合
            model = new ConfirmDataModel();
        }
        // contentsNo, created by EngineNumberingUtil in the caller, becomes the row's number, and
        // the caller passes the same value to the XML entry.
        model.setNo(contentsNo);
        model.setSystemMatterId(systemMatterId);
        model.setNodeId(nodeId);
        // The locale is stored in its toString() form.
        model.setLocaleId(locale.toString());
        model.setArrivedDate(arriveddate);
        model.setConfirmDate(confirmDate);
        model.setUserCode(userCode);
        model.setUserName(userName);
        model.setCompanyCode(companyCode);
        model.setCompanyName(companyName);
        model.setOrganizationSetCode(organizationSetCode);
        model.setOrganizationCode(organizationCode);
        model.setOrganizationName(organizationName);
        model.setConfirmComment(comment);
        
        // 確認履歴を挿入する
        int result = dao.insert(model);
        // Exactly one inserted row is required, so a count of 0, or of more than 1, raises
        // ERR.0804.
        if (result != 1) {
            // 確認履歴の挿入に失敗した場合
            throw new WorkflowException("IMW.SRV.ERR.0804");
        }
    }

    /**
     * 確認対象ユーザーの入力済みフラグを「1:済」に更新する。
     * 
     * @param userCode
     *            更新対象ユーザーのユーザーコード
     * @param cplMatterFlag
     *            完了案件の場合、<code>true</code>
     * @throws WorkflowException
     *            例外発生時
     */
    private void updateConfirmCplFlag(String userCode, boolean cplMatterFlag) throws WorkflowException {
        UpdateDAO dao = new UpdateDAOImpl(groupId);

        ConfirmEnableUserDataSelectModel model = null;
        // The node ID is set on the concrete model; the matter ID, user code and flag are then set
        // through the shared type.
        if (cplMatterFlag) {
            // 完了案件の場合
            CplMatterConfirmUserDataModel cplModel = new CplMatterConfirmUserDataModel();
            cplModel.setNodeId(nodeId);
            model = cplModel;
        } else {
            // 稼動中案件の場合
            ConfirmEnableUserDataModel actvModel = new ConfirmEnableUserDataModel();
            actvModel.setNodeId(nodeId);
            model = actvModel;
        }
        // The update is matched on matter, node and user; the return value is
        // not checked, so zero updated rows passes silently.
        model.setSystemMatterId(systemMatterId);
        model.setUserCode(userCode);
        // "1" marks the user's confirmation as entered.
        model.setConfirmCplFlag("1");

        // 対象ユーザの入力済みフラグを更新する
        dao.update(model);
    }

    /**
     * 処理中案件のノードに対する確認情報テーブルのデータを取得する。<br>
     * 引数のシステム案件ID、ノードIDの一致するデータを取得する。
     * 
     * @return 確認情報テーブル１行分のデータが格納された配列オブジェクト
     * @throws WorkflowException
     *             取得に失敗する場合
     */
    public ConfirmDataSelectModel[] getConfirmInfo() throws WorkflowException {
        // Returns the active-matter rows for this matter and node as the DAO gives them, with no
        // filtering or sorting here.
        return getConfirmComment(false);
    }

    /**
     * 完了案件のノードに対する確認情報テーブルのデータを取得する。<br>
     * 引数のシステム案件ID、ノードIDの一致するデータを取得する。
     * 
     * @return 確認情報テーブル１行分のデータが格納された配列オブジェクト
     * @throws WorkflowException
     *             取得に失敗する場合
     */
    public ConfirmDataSelectModel[] getConfirmInfo4EndItem() throws WorkflowException {
        // Same as getConfirmInfo, but reads the completed-matter table.
        return getConfirmComment(true);
    }

    /**
     * 確認情報テーブルのデータを取得する。
     * 
     * @param cplMatterFlag
     *            完了案件の場合、<code>true</code>
     * @return 確認情報テーブル１行分のデータが格納された配列オブジェクト
     * @throws WorkflowException
     *             取得に失敗する場合
     */
    private ConfirmDataSelectModel[] getConfirmComment(boolean cplMatterFlag) throws WorkflowException {
        // 確認情報を取得
        SelectDao4Engine selectDao = new SelectDao4Engine(groupId);
        ConfirmDataSelectModel[] result = null;
        if (cplMatterFlag) {
            result = selectDao.getConfirmData4CompletedMatter(systemMatterId, nodeId);
        } else {
            result = selectDao.getConfirmData4ActiveMatter(systemMatterId, nodeId);
        }
        return result;
    }

    /**
     * 確認可能ユーザーXMLファイルを更新する
     * 
     * @param startNode
     *            ユーザ情報を追加するノード
     * @param arrivedDate
     *            回覧ユーザ迄に到達した日時
     * @param users
     *            追加されるユーザ一覧
     * @param cplMatterFlag
     *            完了案件の場合、<code>true</code>
     * @throws EngineException 処理中に例外が発生した場合
     */
    public void updateUserXML(Node startNode, String arrivedDate, ActvExecutableUserDataModel[] users, boolean cplMatterFlag) throws EngineException {

        // ワークフロー詳細ログに編集履歴を追加する
        String trLevel = null;
        // A failure to read the transaction file level is rewrapped as an EngineException with
        // ERR.0608, and no XML is touched in that case.
        try {
            trLevel = new WorkflowParameterManager().getParameter("transaction-file-level");
        } catch (WorkflowException e) {
            throw new EngineException("IMW.SRV.ERR.0608", e);
        }

        // Only level "2" updates the XML files. The node's confirm entry is written before its
        // enable-user list, and both are keyed by startNode's ID, not by this instance's nodeId.
        if ("2".equals(trLevel)) {
            WorkflowXmlWriter writer = new WorkflowXmlWriter(groupId, systemMatterId);
            // ノードを追加する
            writer.updateConfirmXmlFile(startNode.getId(), arrivedDate, cplMatterFlag);
            // 確認可能ユーザーを追加する
            writer.updateConfirmEnableUserXmlFile(startNode.getId(), users, arrivedDate, cplMatterFlag);
        }
    }

    /**
     * 処理中案件 確認可能ユーザーを取得する
     * 
     * @return {@link ConfirmEnableUserDataSelectModel}
     * @throws WorkflowDAOException 取得に失敗する場合
     */
    public ConfirmEnableUserDataSelectModel[] getConfirmUserInfo4ActvMatter() throws WorkflowDAOException {
        SelectDao4Engine dao = new SelectDao4Engine(groupId);
        // Unlike the completed-matter confirm path, no permission check is made here, and the
        // result is returned as the DAO gives it.
        return dao.getConfirmEnableUser4ActiveMatter(systemMatterId, nodeId);
    }

    /**
     * 完了案件 確認可能ユーザーを取得する
     * 
     * @return {@link ConfirmEnableUserDataSelectModel}
     * @throws WorkflowDAOException 取得に失敗する場合
     */
    public ConfirmEnableUserDataSelectModel[] getConfirmUserInfo4CplMatter() throws WorkflowDAOException {
        SelectDao4Engine dao = new SelectDao4Engine(groupId);
        // Reads the completed-matter eligible users without checking the confirm permission flag.
        return dao.getConfirmEnableUser4CompletedMatter(systemMatterId, nodeId);
    }

    /**
     * 処理中案件に対して、ノードの処理に関連する確認可能ユーザーテーブル/確認可能ユーザー組織テーブルのデータを削除する。
     * 
     * @throws WorkflowDAOException
     *             削除処理に失敗した場合
     */
    public void deleteExistData4ActvMatter() throws WorkflowDAOException {
        // Both deletes match on matter and node only, so the rows of every user for this node are
        // removed. Organization rows are deleted first, then user rows, through one shared DAO.
        UpdateDAO dao = new UpdateDAOImpl(groupId);

        // 確認可能ユーザー組織テーブルのデータを削除する
        ConfirmEnableUserOrgzDataModel orgzModel = new ConfirmEnableUserOrgzDataModel();
        orgzModel.setSystemMatterId(systemMatterId);
        orgzModel.setNodeId(nodeId);
        dao.delete(orgzModel);

        // 確認可能ユーザーテーブルのデータを削除する
        ConfirmEnableUserDataModel model = new ConfirmEnableUserDataModel();
        model.setSystemMatterId(systemMatterId);
        model.setNodeId(nodeId);
        dao.delete(model);
    }

    /**
     * 完了案件に対して、ノードの処理に関連する確認可能ユーザーテーブル/確認可能ユーザー組織テーブルのデータを削除する。
     * 
     * @throws WorkflowDAOException
     *             削除処理に失敗した場合
     */
    public void deleteExistData4CplMatter() throws WorkflowDAOException {
        // Works like deleteExistData4ActvMatter but against the completed-matter tables, again
        // removing organization rows before user rows.
        UpdateDAO dao = new UpdateDAOImpl(groupId);

        // 確認可能ユーザー組織テーブルのデータを削除する
        CplMatterConfirmUserOrgzDataModel orgzModel = new CplMatterConfirmUserOrgzDataModel();
        orgzModel.setSystemMatterId(systemMatterId);
        orgzModel.setNodeId(nodeId);
        dao.delete(orgzModel);

        // 確認可能ユーザーテーブルのデータを削除する
        CplMatterConfirmUserDataModel model = new CplMatterConfirmUserDataModel();
        model.setSystemMatterId(systemMatterId);
        model.setNodeId(nodeId);
        dao.delete(model);
    }

}
