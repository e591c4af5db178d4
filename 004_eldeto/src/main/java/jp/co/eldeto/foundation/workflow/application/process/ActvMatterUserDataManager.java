/*
 * Replaces the user data ID linked to an active matter. It first looks up the active matter by its
 * system matter ID. It then moves the matter user data record from the old ID to the new one,
 * points the active matter record at the new ID, and rewrites the matter's XML file when the
 * transaction-file-level parameter asks for it. Both updates go through one UpdateDAO built for
 * the login group, and no transaction is begun here. Failures are wrapped in a
 * WorkflowApiException at ERROR level and handed to WorkflowExceptionDispatcher.
 */
package jp.co.eldeto.foundation.workflow.application.process;

import jp.co.eldeto.foundation.workflow.exception.WorkflowApiException;
import jp.co.eldeto.foundation.workflow.exception.WorkflowException;
import jp.co.eldeto.foundation.workflow.util.WorkflowParameterManager;
import jp.co.eldeto.system.workflow.common.AbstractBase;
import jp.co.eldeto.system.workflow.engine.common.EngineException;
import jp.co.eldeto.system.workflow.engine.database.SelectDao4Engine;
import jp.co.eldeto.system.workflow.engine.database.UpdateDAO;
import jp.co.eldeto.system.workflow.engine.database.UpdateDAOImpl;
import jp.co.eldeto.system.workflow.engine.database.model.ActvMatterDataModel;
import jp.co.eldeto.system.workflow.engine.database.model.MatterUserDataModel;
import jp.co.eldeto.system.workflow.engine.xmlparser.WorkflowXmlWriter;
import jp.co.eldeto.system.workflow.exception.LevelType;
import jp.co.eldeto.system.workflow.exception.WorkflowExceptionDispatcher;

/**
 * ワークフローの進行案件ユーザデータ管理クラス.
 */
public class ActvMatterUserDataManager extends AbstractBase
{
	/**
	 * コンストラクタ.<br>
	 *
	 */
	public ActvMatterUserDataManager()
	{
		// Delegates with a null login group ID.
		this(null);
	}

	/**
	 * ログイングループIdを指定して生成します.
	 *
	 * @param loginGroupId
	 *            ログイングループID
	 */
	public ActvMatterUserDataManager(String loginGroupId)
	{
		// The locale ID passed to AbstractBase is always null, so no locale is set for this
		// manager.
		super(loginGroupId, null);
	}

	/**
	 * 指定技術系案件IDの進行案件管理データのユーザデータIDを更新します.
	 *
	 * @param systemMatterId
	 *            技術系案件ID
	 * @param userDataId
	 *            更新対象ユーザデータID
	 * @throws WorkflowException
	 *             更新に失敗した場合などにスローされます.
	 */
	public void updateUserDataId(String systemMatterId, String userDataId) throws WorkflowException
	{
		try
		{
			// データアクセスオブジェクト
			UpdateDAO dao = new UpdateDAOImpl(loginGroupId);
			SelectDao4Engine selectDao = new SelectDao4Engine(loginGroupId);
			// The current row is needed because its user data ID is the key of the user data
			// record to be renamed.
			ActvMatterDataModel dataModel = selectDao.getActiveMatterData(systemMatterId);

			// 進行案件が存在しない場合はエラー
			if (dataModel == null)
			{
				// Thrown inside the outer try, so it reaches the catch below and is wrapped like
				// any other failure.
				throw new WorkflowException("IMW.SRV.ERR.0624");
			}

			// 案件ユーザデータ
			MatterUserDataModel userData = new MatterUserDataModel();
			// The old ID selects the record, and the new ID is the value it is changed to.
			userData.setUserDataId(dataModel.getUserDataId());
			userData.setUpdateUserDataId(userDataId);

			// The user data record is updated before the matter record that points to it, so the
			// matter is only repointed after its user data already carries the new ID.
			dao.update(userData); // 更新

			// 進行案件管理データ
			ActvMatterDataModel matterData = new ActvMatterDataModel();
			matterData.setSystemMatterId(systemMatterId);
			matterData.setUserDataId(userDataId);
			dao.update(matterData); // 更新

			//Xmlファイル更新
			String trLevel = null;
			try
			{
				// A failure to read the parameter is rethrown as an EngineException carrying the
				// original cause.
				trLevel = new WorkflowParameterManager().getParameter("transaction-file-level");
			} catch (WorkflowException e)
			{
				throw new EngineException("IMW.SRV.ERR.0608", e);
			}
			// The constant-first equals also handles a null level; only the exact value "2"
			// rewrites the file, and any other value skips it.
			if ("2".equals(trLevel))
			{
				WorkflowXmlWriter writer
					= new WorkflowXmlWriter(null, this.loginGroupId, systemMatterId);
				// Only the user data ID is passed; the other three arguments are null.
				writer.updateMatterXmlFile(null, null, userDataId, null);
			}

		} catch (WorkflowException e)
		{
			WorkflowExceptionDispatcher.dispatchException(new WorkflowApiException(LevelType.ERROR, "IMW.SRV.ERR.2782", e));
		}
	}
}
