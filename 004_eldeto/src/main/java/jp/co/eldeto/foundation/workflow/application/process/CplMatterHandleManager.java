/*
 * Dynamic changes to who handles a completed matter. On a confirmation node it adds users, removes
 * users, removes all users, and re-expands the user range. For the matter it adds, overwrites,
 * removes, removes all, and re-expands reference users. Each public method turns its input models
 * into the engine's PluginInfo or MatterHandleUserInfo objects. It then builds a
 * UserOperationManager from loginGroupId, the Locale from localeId, systemMatterId and
 * OperationType.CPL_MATTER, and makes one call on it. Most calls also pass operateUserCode and a
 * "Class#method" label. No transaction is opened here. A WorkflowException from any step is
 * wrapped at ERROR level with a method-specific code and handed to WorkflowExceptionDispatcher.
 */
package jp.co.eldeto.foundation.workflow.application.process;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;

import jp.co.eldeto.common.aid.jdk.java.util.LocaleUtil;
import jp.co.eldeto.foundation.workflow.application.model.MatterHandleAuthModel;
import jp.co.eldeto.foundation.workflow.application.model.PluginModel;
import jp.co.eldeto.foundation.workflow.exception.WorkflowApiException;
import jp.co.eldeto.foundation.workflow.exception.WorkflowException;
import jp.co.eldeto.system.workflow.common.AbstractBase;
import jp.co.eldeto.system.workflow.engine.tool.EngineMatterUtil;
import jp.co.eldeto.system.workflow.exception.LevelType;
import jp.co.eldeto.system.workflow.exception.WorkflowExceptionDispatcher;
import jp.co.eldeto.system.workflow.internal.manager.action.UserOperationManager;
import jp.co.eldeto.system.workflow.internal.manager.action.UserOperationManager.OperationType;
import jp.co.eldeto.system.workflow.internal.manager.flow.MatterHandleUserInfo;
import jp.co.eldeto.system.workflow.internal.manager.flow.PluginInfo;
import jp.co.eldeto.system.workflow.util.WorkflowPluginUtil;
import jp.co.eldeto.system.workflow.util.WorkflowUtil;

/**
 * 完了案件処理者動的設定Manager.
 *
 */
@SuppressWarnings("unused")
public class CplMatterHandleManager extends AbstractBase
{
	/** 案件ID. */
	private final String systemMatterId;

	/** 動的設定処理実行者. */
	private final String operateUserCode;

	/**
	 * コンストラクタ.<br>
	 *
	 * @param systemMatterId
	 *            案件ID
	 * @param operateUserCode
	 *            動的設定処理実行者
	 */
	public CplMatterHandleManager(String systemMatterId,
								String operateUserCode)
	{
		// Both the login group ID and the locale ID are null.
		this(null, null, systemMatterId, operateUserCode);
	}

	/**
	 * コンストラクタ.<br>
	 *
	 * @param localeId
	 *            ロケールID
	 * @param systemMatterId
	 *            案件ID
	 * @param operateUserCode
	 *            動的設定処理実行者
	 */
	public CplMatterHandleManager(String localeId,
								String systemMatterId,
								String operateUserCode)
	{
		// The login group ID is null; the locale ID is kept for the display-name lookup and the
		// manager's Locale.
		this(null, localeId,  systemMatterId,  operateUserCode);
	}

	/**
	 * コンストラクタ.<br>
	 *
	 * @param loginGroupId
	 *            ログイングループID
	 * @param localeId
	 *            ロケールID
	 * @param systemMatterId
	 *            案件ID
	 * @param operateUserCode
	 *            動的設定処理実行者
	 */
	public CplMatterHandleManager(String loginGroupId,
								String localeId,
								String systemMatterId,
								String operateUserCode)
	{
		// localeId stored here is later turned into a Locale with LocaleUtil.toLocale in every
		// method.
		super(loginGroupId, localeId);
		this.systemMatterId = systemMatterId;
		this.operateUserCode = operateUserCode;
	}

	/**
	 * 待ち処理ノード(処理確認ノード)に対し,指定したユーザ群を動的に追加します.
	 * <p>
	 * 追加前に対象待ち処理ノードの条件設定で「ユーザ数上限設定」に指定されている数を超えないかチェックします.
	 * </p>
	 *
	 * @param nodeId
	 *            対象待ち処理ノードID
	 * @param plugins
	 *            待ち処理ノードに追加するユーザを設定したPluginModelの配列
	 * @throws WorkflowException
	 *             ユーザの追加に失敗した場合などにスローされます.
	 */
	public void createConfirmTarget(String nodeId, PluginModel[] plugins)
			throws WorkflowException
	{
		try
		{
			// Collects one engine-side PluginInfo per input model, in input order.
			List<PluginInfo> transferDataList = new ArrayList<PluginInfo>();
			PluginInfo transferData = null;
			// The completed matter's base date is computed once before the loop. Every plugin's
			// display name is therefore resolved against the same date string.
			Date baseDate = EngineMatterUtil.
					getApplyBaseDate4CompletedMatter(loginGroupId, systemMatterId);
			// plugins must not be null, because the for-each would throw a NullPointerException,
			// which the WorkflowException catch does not handle. An empty array results in an
			// empty array being passed to the add call.
			for (PluginModel model : plugins)
			{
				transferData = new PluginInfo();
				// Copies the extension point, the plugin ID and the parameter, which together
				// identify the user group to add.
				transferData.setExtensionPointId(model.getExtensionPointId());
				transferData.setPluginId(model.getPluginId());
				transferData.setParameter(model.getParameter());


				// ノード表示名を取得する
			    //プラグインから表示名を取得します。
			    Map<String, String> name =
			    WorkflowPluginUtil.getDisplayName(this.loginGroupId, this.localeId,
			    		WorkflowPluginUtil.getPluginModel(model.getExtensionPointId(),
			    		model.getPluginId(), model.getParameter()),
			    		WorkflowUtil.getCurrentDateStr(baseDate),
			    		WorkflowUtil.getSystemLocalesId());
				transferData.setDisplayName(name);

				transferDataList.add(transferData);
			}
			// The operation type CPL_MATTER makes the manager act on the completed matter.
			UserOperationManager manager = new UserOperationManager(loginGroupId,
					LocaleUtil.toLocale(localeId), systemMatterId, OperationType.CPL_MATTER);

			// The node, the operating user, a label naming this method, and the collected plugins
			// are passed together.
			manager.userAddByMatterHandle(nodeId, operateUserCode,
					"CplMatterHandleManager#createConfirmTarget",
					transferDataList.toArray(new PluginInfo[0]));

		} catch (WorkflowException e)
		{
			WorkflowExceptionDispatcher.dispatchException(
					new WorkflowApiException(LevelType.ERROR, "IMW.SRV.ERR.2671", e));
		}
	}

	/**
	 * 待ち処理ノード(処理確認ノード)に対し,指定したユーザ群を動的に削除します.
	 * <p>
	 * 指定したユーザ群に待ち処理ノード既存予約ユーザが含まれる場合、予約が削除されます.
	 * </p>
	 *
	 * @param nodeId
	 *            対象待ち処理ノードID
	 * @param plugins
	 *            待ち処理ノードから削除するユーザを設定したPluginModelの配列
	 * @throws WorkflowException
	 *             ユーザの削除に失敗した場合などにスローされます.
	 */
	public void deleteConfirmTarget(String nodeId, PluginModel[] plugins)
			throws WorkflowException
	{
		try
		{
			List<PluginInfo> transferDataList = new ArrayList<PluginInfo>();
			PluginInfo transferData = null;
			// Only the identifying values are copied here; the display name is set to null, so no
			// base date or plugin name lookup is needed for a removal.
			for (PluginModel model : plugins)
			{
				transferData = new PluginInfo();
				transferData.setExtensionPointId(model.getExtensionPointId());
				transferData.setPluginId(model.getPluginId());
				transferData.setParameter(model.getParameter());
				transferData.setDisplayName(null);
				transferDataList.add(transferData);
			}
			UserOperationManager manager = new UserOperationManager(loginGroupId,
					LocaleUtil.toLocale(localeId), systemMatterId,
					OperationType.CPL_MATTER);

			// The concatenation of two literals yields the same
			// "CplMatterHandleManager#deleteConfirmTarget" label form used by the other methods.
			manager.userDeleteByMatterHandle(nodeId, operateUserCode,
					"CplMatterHandleManager" + "#deleteConfirmTarget",
					transferDataList.toArray(new PluginInfo[0]));

		} catch (WorkflowException e)
		{
			WorkflowExceptionDispatcher.dispatchException(
					new WorkflowApiException(LevelType.ERROR, "IMW.SRV.ERR.2672", e));
		}
	}

	/**
	 * 待ち処理ノード(処理確認ノード)に対し,全ユーザ群を動的に削除します.
	 * <p>
	 * 待ち処理ノードに既存予約ユーザが含まれる場合、予約が削除されます.
	 * </p>
	 *
	 * @param nodeId
	 *            対象待ち処理ノードID
	 * @throws WorkflowException
	 *             ユーザの削除に失敗した場合などにスローされます.
	 */
	public void deleteConfirmTargetAll(String nodeId)
			throws WorkflowException
	{
		try
		{
			UserOperationManager manager = new UserOperationManager(loginGroupId,
					LocaleUtil.toLocale(localeId), systemMatterId,
					OperationType.CPL_MATTER);

			// No user list is passed; the node, operator and label alone select the removal of
			// every user on the node.
			manager.userDeleteAllByMatterHandle(nodeId,
					operateUserCode,
					"CplMatterHandleManager#deleteConfirmTargetAll");
		} catch (WorkflowException e)
		{
			WorkflowExceptionDispatcher.dispatchException(
					new WorkflowApiException(LevelType.ERROR, "IMW.SRV.ERR.2673", e));
		}
	}

	/**
	 * 待ち処理ノード(処理確認ノード)の処理ユーザ範囲を再展開します.
	 * <p>
	 * 既存予約ユーザが含まれる場合、処理方法がパラレルなら再展開、シリアル直列なら上書きで無視されます.
	 * </p>
	 *
	 * @param nodeId
	 *            対象待ち処理ノードID
	 * @throws WorkflowException
	 *             再展開に失敗した場合などにスローされます.
	 */
	public void expandConfirmTarget(String nodeId)
		throws WorkflowException
	{
		try
		{
			UserOperationManager manager = new UserOperationManager(loginGroupId,
					LocaleUtil.toLocale(localeId), systemMatterId,
					OperationType.CPL_MATTER);

			// Only the node ID is passed; neither the operating user nor a label is given for a
			// re-expansion.
			manager.confirmUserReExtendByMatterHandle(nodeId);
		} catch (WorkflowException e)
		{
			WorkflowExceptionDispatcher.dispatchException(
					new WorkflowApiException(LevelType.ERROR, "IMW.SRV.ERR.2766", e));
		}
	}

	/**
	 * 案件に対し,指定したユーザ群に該当するユーザを参照ユーザとして追加します.
	 *
	 * @param matterHandleAuth
	 *            案件に追加するユーザを設定した定数設定情報MatterHandleAuthModelの配列
	 * @throws WorkflowException
	 *             ユーザの追加に失敗した場合などにスローされます.
	 */
	public void createMatterHandleAuth(MatterHandleAuthModel[] matterHandleAuth)
			throws WorkflowException
	{
		try
		{
			// A null array becomes an empty one, and entries without user info are dropped, so the
			// manager may receive fewer entries than were given.
			MatterHandleUserInfo[] info = makeUserInfo(matterHandleAuth);
			UserOperationManager manager = new UserOperationManager(loginGroupId,
					LocaleUtil.toLocale(localeId), systemMatterId,
					OperationType.CPL_MATTER);

			// Adds reference users at matter level, so no node ID is passed.
			manager.refUserAddByMatterHandle(operateUserCode,
					"CplMatterHandleManager#createMatterHandleAuth",
					info);

		} catch (WorkflowException e)
		{
			WorkflowExceptionDispatcher.dispatchException(
					new WorkflowApiException(LevelType.ERROR, "IMW.SRV.ERR.2679", e));
		}
	}

	/**
	 * 案件に対し,指定したユーザ群に該当する参照ユーザの処理可能項目を上書きします.
	 *
	 * @param matterHandleAuth
	 *            案件に追加するユーザを設定した定数設定情報MatterHandleAuthModelの配列
	 * @throws WorkflowException
	 *             ユーザの更新に失敗した場合などにスローされます.
	 */
	public void updateMatterHandleAuth(MatterHandleAuthModel[] matterHandleAuth)
			throws WorkflowException
	{
		try
		{
			// Uses the same conversion as the add, so the flags written by the overwrite are those
			// copied in makeUserInfo.
			MatterHandleUserInfo[] info = makeUserInfo(matterHandleAuth);

			UserOperationManager manager = new UserOperationManager(loginGroupId,
					LocaleUtil.toLocale(localeId), systemMatterId,
					OperationType.CPL_MATTER);

			manager.refUserUpdateByMatterHandle(operateUserCode,
					"CplMatterHandleManager#updateMatterHandleAuth", info);
		} catch (WorkflowException e)
		{
			WorkflowExceptionDispatcher.dispatchException(
					new WorkflowApiException(LevelType.ERROR, "IMW.SRV.ERR.2680", e));
		}
	}

	/**
	 * 案件に対し,指定したユーザ群に該当する参照ユーザを削除します.
	 *
	 * @param matterHandleAuth
	 *            案件から削除するユーザを設定した定数設定情報MatterHandleAuthModelの配列
	 * @throws WorkflowException
	 *             ユーザの削除に失敗した場合などにスローされます.
	 */
	public void deleteMatterHandleAuth(MatterHandleAuthModel[] matterHandleAuth)
			throws WorkflowException
	{
		try
		{
			// For deletion the permission flags are still copied, although the plugin identifiers
			// are what name the users.
			MatterHandleUserInfo[] info = makeUserInfo(matterHandleAuth);

			UserOperationManager manager = new UserOperationManager(loginGroupId,
					LocaleUtil.toLocale(localeId), systemMatterId,
					OperationType.CPL_MATTER);

			manager.refUserDeleteByMatterHandle(operateUserCode,
					"CplMatterHandleManager#deleteMatterHandleAuth", info);
		} catch (WorkflowException e)
		{
			WorkflowExceptionDispatcher.dispatchException(
					new WorkflowApiException(LevelType.ERROR, "IMW.SRV.ERR.2681", e));
		}
	}

	/**
	 * 動的参照ユーザ操作にて渡されたMatterHandleAuthModelからMatterHandleUserInfoを生成します.
	 *
	 * @param matterHandleAuths
	 *            MatterHandleAuthModelの配列
	 * @return MatterHandleUserInfoの配列
	 */
	private MatterHandleUserInfo[] makeUserInfo(
			MatterHandleAuthModel[] matterHandleAuths)
	{
		// A null input yields a zero-length array rather than null.
		if (matterHandleAuths == null)
		{
			return new MatterHandleUserInfo[0];
		}

		List<MatterHandleUserInfo> infoList = new ArrayList<MatterHandleUserInfo>();
		MatterHandleUserInfo info = null;
		for (MatterHandleAuthModel matterHandleAuth : matterHandleAuths)
		{
			// Models whose user info is null are skipped. For example, three models with the
			// middle one lacking user info produce two entries. A null element in the array throws
			// a NullPointerException here.
			if (matterHandleAuth.getMatterHandleUserInfo() != null)
			{
				info = new MatterHandleUserInfo();

				// The PluginInfo gets only the extension point, plugin ID and parameter; its
				// display name is left unset.
				PluginInfo transferData = new PluginInfo();
				transferData.setExtensionPointId(matterHandleAuth.getMatterHandleUserInfo().getExtensionPointId());
				transferData.setPluginId(matterHandleAuth.getMatterHandleUserInfo().getPluginId());
				transferData.setParameter(matterHandleAuth.getMatterHandleUserInfo().getParameter());

				info.setPluginInfo(transferData);
				// The handle level and each permission flag are copied one-to-one from the model.
				info.setChangeUserFlag(matterHandleAuth.getChangeUserFlag());
				info.setDeleteDynamicNodeFlag(matterHandleAuth.getDeleteDynamicNodeFlag());
				info.setExpandUserFlag(matterHandleAuth.getExpandUserFlag());
				info.setHandleLevel(matterHandleAuth.getHandleLevel());
				info.setHandleMoveBackwardFlag(matterHandleAuth.getHandleMoveBackwardFlag());
				info.setHandleMoveForwardFlag(matterHandleAuth.getHandleMoveForwardFlag());
				info.setHandleTerminateFlag(matterHandleAuth.getHandleTerminateFlag());
				info.setHorizontalNodeConfigFlag(matterHandleAuth.getHorizontalNodeConfigFlag());
				info.setReserveCancelFlag(matterHandleAuth.getReserveCancelFlag());
				info.setUndeleteDynamicNodeFlag(matterHandleAuth.getUndeleteDynamicNodeFlag());
				info.setVerticalNodeConfigFlag(matterHandleAuth.getVerticalNodeConfigFlag());

				infoList.add(info);
			}
		}
		// Returns the kept entries in input order.
		return infoList.toArray(new MatterHandleUserInfo[0]);
	}

	/**
	 * 参照ユーザを全て削除します.
	 *
	 * @throws WorkflowException
	 *             参照ユーザの更新に失敗した場合などにスローされます.
	 */
	public void deleteMatterHandleAuthAll()
			throws WorkflowException
	{
		try
		{
			UserOperationManager manager = new UserOperationManager(
					loginGroupId,
					LocaleUtil.toLocale(localeId),
					systemMatterId,
					OperationType.CPL_MATTER);

			// No user list is passed; the operator and label alone request the removal of every
			// reference user.
			manager.refUserDeleteAllByMatterHandle(
					operateUserCode,
					"CplMatterHandleManager#deleteMatterHandleAuthAll");
		} catch (WorkflowException e)
		{
			WorkflowExceptionDispatcher.
				dispatchException(
					new WorkflowApiException(LevelType.ERROR, "IMW.SRV.ERR.2682", e));
		}
	}

	/**
	 * 参照ユーザを再展開します.
	 *
	 * @throws WorkflowException
	 *             再展開に失敗した場合などにスローされます.
	 */
	public void expandMatterHandleAuth()
			throws WorkflowException
	{
		try
		{
			UserOperationManager manager = new UserOperationManager(
					loginGroupId,
					LocaleUtil.toLocale(localeId),
					systemMatterId,
					OperationType.CPL_MATTER);

			// Takes no arguments beyond those fixed in the manager, so the re-expansion applies to
			// the whole matter.
			manager.refUserReExtendByMatterHandle();
		} catch (WorkflowException e)
		{
			WorkflowExceptionDispatcher.dispatchException(
					new WorkflowApiException(LevelType.ERROR, "IMW.SRV.ERR.2683", e));
		}
	}
}
