/*
 * Moves the stamp data of a completed matter into the archive when that matter is archived, by
 * handing the system matter ID to StampProcessManager. The other execute arguments, including the
 * parameter, are not used. getDisplayName builds a localized caption for each requested target
 * locale from a fixed message key rather than from the parameter.
 */
package jp.co.eldeto.system.workflow.plugin.process.matter_archive.stamp;

import java.util.HashMap;
import java.util.Map;

import jp.co.eldeto.common.aid.jdk.java.util.LocaleUtil;
import jp.co.eldeto.foundation.security.message.MessageManager;
import jp.co.eldeto.foundation.workflow.exception.WorkflowException;
import jp.co.eldeto.foundation.workflow.exception.WorkflowPluginException;
import jp.co.eldeto.foundation.workflow.listener.param.WorkflowParameter;
import jp.co.eldeto.foundation.workflow.plugin.stamp.application.process.StampProcessManager;
import jp.co.eldeto.system.workflow.exception.LevelType;
import jp.co.eldeto.system.workflow.listener.impl.WorkflowMatterArchiveProcessEventListener;

/**
 * 案件アーカイブ時イベント処理：押印データのアーカイブ処理クラス
 *
 */
public class MatterArchiveProcessStampEvent
		extends WorkflowMatterArchiveProcessEventListener {

	/* ========================================================================================= */
	/**
	 * コンストラクタ
	 */
	public MatterArchiveProcessStampEvent() {
		super();
	}

	/* ========================================================================================= */
	/**
	 * 処理名を取得します.<br>
	 *
	 * @param workflowParam 引数情報
	 * @throws WorkflowException ワークフロー例外
	 * @return 処理名一覧
	 */
	@Override
	public Map<String, String> getDisplayName(WorkflowParameter workflowParam) throws WorkflowException {

		Map<String, String> localeMap = new HashMap<String, String>();

		// With no target locales the result is an empty map rather than null.
		if (workflowParam.getTargetLocales() == null) {
			return localeMap;
		}

		String displayName = null;

		for (String nextLocaleId : workflowParam.getTargetLocales()) {

			try {
				// An exception while converting the locale or reading the message is ignored, so
				// one bad locale does not end the loop.
				displayName = MessageManager.getInstance().getMessage(LocaleUtil.toLocale(nextLocaleId), "IMW.STAMP.CAP.PLG.0003");
			} catch (Exception ex) {}

			localeMap.put(nextLocaleId, displayName);
		}

		return localeMap;
	}

	/* ========================================================================================= */
	/**
	 * 完了案件の押印データをアーカイブへ移動します。<br>
	 *
	 * @param parameter 引数[パラメータ]
	 * @param loginGroupId 引数[ログイングループID]
	 * @param localeId 引数[ロケールID]
	 * @param systemMatterId 引数[システム案件ID]
	 * @param userDataId 引数[ユーザデータID]
	 * @throws WorkflowException ワークフロー例外
	 */
	@Override
	public void execute(
			String parameter,
			String loginGroupId,
			String localeId,
			String systemMatterId,
			String userDataId
	) throws WorkflowException {

		try {
			// A new manager is created on each call, so this listener keeps no state between
			// archive events.
			StampProcessManager processManager = new StampProcessManager();
			processManager.moveCplData2Arc(systemMatterId);
		} catch (WorkflowException ex) {
			// Only WorkflowException is wrapped, under the stamp plugin's own code and without the
			// matter ID.
			throw new WorkflowPluginException(LevelType.ERROR, "IMW.STAMP.PLG.ERR.9005", ex);
		}
	}
}
