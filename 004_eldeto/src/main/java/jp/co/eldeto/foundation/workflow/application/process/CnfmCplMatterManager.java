/*
 * Confirmation operations on a completed matter at one confirmation node. The class lists a user's
 * confirmation scope, runs the end-item confirmation, and tests whether a user may confirm. The
 * matter ID and node ID are fixed at construction, while login group and locale are held by
 * AbstractBase. The queries use the completed-matter variants of SelectDao4ProcessAPI. The
 * confirmation runs ConfirmManager.confirm4EndItem once for each system locale under a single
 * WorkflowTransactionManager transaction. Each failure is wrapped with its own error code and
 * handed to WorkflowExceptionDispatcher.
 */
package jp.co.eldeto.foundation.workflow.application.process;

import java.util.Locale;

import jp.co.eldeto.foundation.workflow.application.model.AuthUserOrgzModel;
import jp.co.eldeto.foundation.workflow.application.model.param.ConfirmParam;
import jp.co.eldeto.foundation.workflow.exception.WorkflowApiException;
import jp.co.eldeto.foundation.workflow.exception.WorkflowException;
import jp.co.eldeto.system.workflow.api.database.SelectDao4ProcessAPI;
import jp.co.eldeto.system.workflow.common.AbstractBase;
import jp.co.eldeto.system.workflow.engine.database.WorkflowDAOException;
import jp.co.eldeto.system.workflow.engine.database.transaction.WorkflowTransactionManager;
import jp.co.eldeto.system.workflow.exception.LevelType;
import jp.co.eldeto.system.workflow.exception.WorkflowExceptionDispatcher;
import jp.co.eldeto.system.workflow.internal.manager.action.ConfirmManager;
import jp.co.eldeto.system.workflow.util.WorkflowUtil;

/**
 * 完了案件のワークフローを操作するクラス.
 *
 */
@SuppressWarnings("unused")
public class CnfmCplMatterManager extends AbstractBase
{
	/** 技術系案件ID. */
	private final String systemMatterId;

	/** 対象のノードID. */
	private final String nodeId;

	/**
	 * コンストラクタ.<br>
	 *
	 * @param systemMatterId
	 *            技術系案件ID
	 * @param nodeId
	 *            処理確認ノードID
	 */
	public CnfmCplMatterManager(String systemMatterId, String nodeId)
	{
		// Passes null for both the login group ID and the locale ID.
		this(null, null, systemMatterId, nodeId);
	}

	/**
	 * コンストラクタ.<br>
	 *
	 * @param localeId
	 *            ロケールID
	 * @param systemMatterId
	 *            技術系案件ID
	 * @param nodeId
	 *            処理確認ノードID
	 */
	public CnfmCplMatterManager(String localeId,
								String systemMatterId,
								String nodeId)
	{
		// Passes null for the login group ID and keeps the given locale ID.
		this(null, localeId, systemMatterId, nodeId);
	}

	/**
	 * コンストラクタ.<br>
	 *
	 * @param loginGroupId
	 *            ログイングループID
	 * @param localeId
	 *            ロケールID
	 * @param systemMatterId
	 *            技術系案件ID
	 * @param nodeId
	 *            処理確認ノードID
	 */
	@Deprecated
	public CnfmCplMatterManager(String loginGroupId,
								String localeId,
								String systemMatterId,
								String nodeId)
	{
		// The base class keeps loginGroupId and localeId, which the methods below read.
		super(loginGroupId, localeId);
		this.systemMatterId = systemMatterId;
		this.nodeId = nodeId;
	}

	/**
	 * 確認ユーザ範囲を取得します.
	 *
	 * @param authUserCd
	 *             取得対象のユーザコード
	 * @return 処理ユーザ範囲の配列
	 * @throws WorkflowException
	 *             データベースアクセスで問題が発生した場合などに
	 *             スローされます。
	 */
	public AuthUserOrgzModel[] getAuthUserOrgz(String authUserCd)
		throws WorkflowException
	{
		try
		{
			SelectDao4ProcessAPI apiDao = new SelectDao4ProcessAPI(this.loginGroupId);
			// Reads the scope from completed-matter data, filtered by this manager's locale ID.
			return apiDao.getCnfmAuthUserOrgzData4Cpl(systemMatterId, authUserCd, localeId);
		}
		catch (WorkflowDAOException e)
		{
			// A WorkflowDAOException is wrapped at ERROR level and dispatched; the method then
			// continues to the return below.
			WorkflowExceptionDispatcher.dispatchException(new WorkflowApiException(LevelType.ERROR, "IMW.SRV.ERR.2691", e));
		}
		// Reached only after a caught DAO failure, so a normal dispatcher return gives the caller
		// null.
		return null;
	}

	/**
	 * 案件の確認処理を実行します.
	 *
	 * @param confirmParam
	 *            確認処理パラメータ
	 * @throws WorkflowException
	 *             確認処理に失敗した場合などにスローされます
	 */
	public void confirm(ConfirmParam confirmParam)
		throws WorkflowException
	{
		// Kept outside the try so the catch block can roll it back.
		WorkflowTransactionManager tr = new WorkflowTransactionManager();
		try
		{
			tr.begin();

			// Each system locale gets its own ConfirmManager. confirm4EndItem runs with identical
			// arguments for each one, all inside the same transaction.
			for (Locale locale : WorkflowUtil.getSystemLocales())
			{
				ConfirmManager manager = new ConfirmManager(
						loginGroupId, locale, systemMatterId,
						nodeId);
				// The completed-matter variant of the confirmation is used here, not the plain
				// confirm used for active matters.
				manager.confirm4EndItem(confirmParam.getAuthUserCode(),
						confirmParam.getAuthCompanyCode(),
						confirmParam.getAuthOrgzSetCode(),
						confirmParam.getAuthOrgzCode(),
						confirmParam.getConfirmComment());
			}
			// Reached only if every locale's confirmation finished without a WorkflowException.
			tr.commit();

		} catch(WorkflowException e)
		{
			// Rolling back first means any locales already confirmed are undone before the error
			// is dispatched.
			tr.rollback();
			WorkflowExceptionDispatcher.dispatchException(
					new WorkflowApiException(LevelType.ERROR, "IMW.SRV.ERR.2692", e));
		}
	}

	/**
	 * 指定した処理実行ユーザで案件に対し、確認処理を行えるかを判定します.
	 *
	 * @param execUserCd
	 *            確認実行対象ユーザのコード
	 * @return 確認処理を行えるかどうか <br>
	 *         確認処理を可能な場合は true, それ以外は false
	 * @throws WorkflowException
	 *             判定に失敗した場合などにスローされます.
	 */
	public Boolean isPossibleToConfirm(String execUserCd)
		throws WorkflowException
	{
		try {
			SelectDao4ProcessAPI dao = new SelectDao4ProcessAPI(this.loginGroupId);
			// Checks the given user against this manager's matter and node using completed-matter
			// data.
			return dao.isConfirmUser4Cpl(systemMatterId, nodeId, execUserCd);
		} catch (WorkflowDAOException e) {
			WorkflowExceptionDispatcher.dispatchException(
					new WorkflowApiException(LevelType.ERROR, "IMW.SRV.ERR.2693", e));
			// A query failure yields false after dispatch, which cannot be told apart from a plain
			// "not allowed".
			return false;
		}
	}

}
