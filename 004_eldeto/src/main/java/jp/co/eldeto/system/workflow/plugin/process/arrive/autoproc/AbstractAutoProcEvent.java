/*
 * Base for arrival listeners that automatically approve the arrived node for a user who already
 * acted elsewhere in the matter. Subclasses build a list of candidate user codes in execute and
 * pass it to approve. approve reads the retry and lock settings, finds the first candidate listed
 * among the node's active executable users, and runs one approval for that user under a lock keyed
 * by the matter ID. Once a candidate matches, later ones are not tried, so list order decides who
 * approves.
 */
package jp.co.eldeto.system.workflow.plugin.process.arrive.autoproc;

import java.util.List;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

import jp.co.eldeto.common.aid.jdk.java.util.LocaleUtil;
import jp.co.eldeto.common.platform.log.Logger;
import jp.co.eldeto.foundation.service.client.information.NewLock;
import jp.co.eldeto.foundation.workflow.application.model.AuthUserOrgzModel;
import jp.co.eldeto.foundation.workflow.application.model.param.ApproveParam;
import jp.co.eldeto.foundation.workflow.application.process.ProcessManager;
import jp.co.eldeto.foundation.workflow.code.FlagStatus;
import jp.co.eldeto.foundation.workflow.exception.WorkflowException;
import jp.co.eldeto.foundation.workflow.util.WorkflowParameterManager;
import jp.co.eldeto.system.workflow.engine.database.SelectDao4Engine;
import jp.co.eldeto.system.workflow.engine.database.model.ActvExecutableUserCode;
import jp.co.eldeto.system.workflow.internal.manager.extendParams.ExtendApproveParam;
import jp.co.eldeto.system.workflow.listener.impl.WorkflowArriveProcessEventListener;
import jp.co.eldeto.system.workflow.listener.param.WorkflowArriveProcessParameter;
import jp.co.eldeto.system.workflow.util.WorkflowUtil;

/**
 *
 * <B>インターフェース概要:</B>
 * ワークフローの到達処理の後処理イベントを実装するための抽象クラスです。
 * <p>
 * @see WorkflowArriveProcessEventListener
 */
public abstract class AbstractAutoProcEvent extends WorkflowArriveProcessEventListener {

	/** ロガー */
	private static Logger logger = Logger.getLogger(AbstractAutoProcEvent.class);

	/** 自動承認ロック用プレフィックス */
	private static final String ARRIVED_AUTO_APPROVE_PREFIX = "ArrivedAutoApprove:";

	/**
	 * Each subclass shown returns true when it approves or finds nothing to do, and false after
	 * reporting a caught WorkflowException.
	 */
	@Override
	public abstract boolean execute(WorkflowArriveProcessParameter param) throws WorkflowException;

	/**
	 * 承認を実行します。
	 * @param workflowParam ワークフロープロセスイベント登録情報引数情報
	 * @param approveUserCds 承認ユーザーリスト
	 * @throws WorkflowException ワークフロー例外
	 */
	protected void approve(WorkflowArriveProcessParameter workflowParam, List<String> approveUserCds)
		throws WorkflowException{

		String groupId = workflowParam.getLoginGroupId();
		Locale locale = LocaleUtil.toLocale(workflowParam.getLocaleId()); // ローケール
		int retryCount = 0; // 取得できない場合のリトライ回数
		long waitSec = 0;  // リトライ間隔
		Boolean needLock = null;

		// 設定パラメータより取得
		WorkflowParameterManager parameter = new WorkflowParameterManager();
		// A missing or non-numeric setting makes parseInt throw NumberFormatException, which is
		// unchecked and passes through the subclasses' WorkflowException handlers.
		retryCount = Integer.parseInt(parameter.getParameter("arrive-approve-at-sametime-retry-count")); // 取得できない場合のリトライ回数
		waitSec = Long.parseLong(parameter.getParameter("arrive-approve-at-sametime-wait-second")); // リトライ間隔
		needLock = parameter.getBooleanParameter("arrive-process-async");

		// ロック条件が設定されていない場合
		if(needLock == null) {
			needLock = Boolean.TRUE; // trueを設定
		}

		// Candidates are checked in list order, and the break after the first match means at most
		// one approval per call.
		for(String userCd : approveUserCds) {
			if(isExistApproveUser(groupId, workflowParam, userCd)) {

				ProcessManager manager = new ProcessManager(locale.toString(), workflowParam.getSystemMatterId(), workflowParam.getNodeId());
				AuthUserOrgzModel[] orgz = manager.getAuthUserOrgz(userCd);
				// The lock name joins the prefix with the matter ID, so concurrent arrivals on the
				// same matter wait for each other while different matters do not.
				NewLock lock  = new NewLock(ARRIVED_AUTO_APPROVE_PREFIX + workflowParam.getSystemMatterId());

				try {
				int rptIdx = 1;
				boolean success = false;
				// The loop makes retryCount attempts, and at least one. With retryCount 3, failed
				// tries move rptIdx from 1 to 2, 3 and 4, and the check 3 >= 4 ends the loop after
				// the third try. With 0 or 1, only one try is made.
				do {
					if(needLock) {
						// tryLock waits up to waitSec seconds. The continue skips the approval but
						// still evaluates the while condition, so the counter advances.
						if(!lock.tryLock(waitSec, TimeUnit.SECONDS)) {
							// ロックに失敗した場合はリトライ回数を超えるまで繰り返し
    						logger.info(WorkflowUtil.getMessage("IMW.LOG.INF.2045",
									   	                    	String.valueOf(rptIdx) ,
		                    									String.valueOf(waitSec) ,
		                    									workflowParam.getSystemMatterId(),
		                    									workflowParam.getNodeId()));
							continue;
						}
					}

					// 処理を開始
					manager.approve(getApproveParam(groupId, locale, userCd, orgz), null);
					// リトライが不要になるため処理を終了
					success = true;

				} while(!success && retryCount >= (++rptIdx));

				// Reached only when every attempt failed to get the lock; an exception from
				// manager.approve propagates instead of being retried.
				if(!success) {
					logger.warn(WorkflowUtil.getMessage("IMW.LOG.INF.2201", workflowParam.getSystemMatterId(), workflowParam.getNodeId()));
				}

				} finally {
					// ロックを解放し、最初に見つかった承認ユーザーのみで処理を終了
					lock.unlock();
				}
				break;
			}
		}
	}

	/**
	 * 承認ユーザーコードが到達ノードの実行可能ユーザーに含まれるかを返します。
	 * @param groupId グループID
	 * @param workflowParam ワークフロープロセスイベント登録情報引数情報
	 * @param approveUserCd 承認ユーザーコード
	 * @return 実行可能ユーザーに含まれる場合はtrue
	 * @throws WorkflowException ワークフロー例外
	 */
	private boolean isExistApproveUser(String groupId, WorkflowArriveProcessParameter workflowParam, String approveUserCd)
		throws WorkflowException {

		// 権限チェック
		SelectDao4Engine dao = new SelectDao4Engine(groupId);
		// Queried again for each candidate, so approve issues one query per user it checks.
		ActvExecutableUserCode[] executableUserCodes =
				dao.getActiveExecutableUserCode(workflowParam.getLocaleId(),
												workflowParam.getSystemMatterId(),
												workflowParam.getNodeId());

		if(executableUserCodes == null || executableUserCodes.length == 0) {
			return false;
		}

		for(ActvExecutableUserCode executableUserCode : executableUserCodes) {
			String ckCode = executableUserCode.getAuthUserCode();
			// Entries with a null code never match, and the comparison is exact.
			if(ckCode != null
					&& ckCode.equals(approveUserCd)) {
				return true;
			}
		}

		return false;
	}

	/**
	 * 承認ユーザーコードに対応する承認パラメータを取得します。
	 * @param groupId グループID
	 * @param locale ロケール
	 * @param authUserCode 認証ユーザーコード
	 * @param orgz ユーザー所属情報
	 * @return 承認パラメータ
	 * @throws WorkflowException ワークフロー例外
	 */
	private ApproveParam getApproveParam(String groupId, Locale locale, String authUserCode, AuthUserOrgzModel[] orgz)
		throws WorkflowException {

		ExtendApproveParam param = new ExtendApproveParam();

		// The same code fills both the executing user and the authorised user.
		param.setExecuteUserCode(authUserCode);
		param.setAuthUserCode(authUserCode);

		if(orgz != null && orgz.length > 0) {
			// Only the first affiliation is used. If the array is null or empty, or its first
			// entry is null, the company and organisation codes stay unset.
			AuthUserOrgzModel info = orgz[0];
			if(info != null) {
				param.setAuthCompanyCode(info.getCompanyCode());
				param.setAuthOrgzSetCode(info.getOrgzSetCode());
				param.setAuthOrgzCode(info.getOrgzCode());
			}
		}
		param.setAutoProcessFlag(FlagStatus.Enable.toString());

		return param;
	}
}
