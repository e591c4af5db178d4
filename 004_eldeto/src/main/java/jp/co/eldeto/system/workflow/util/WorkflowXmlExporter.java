/*
 * Builds an XML export of one workflow configuration item and writes it to the given stream. The
 * dataType option picks a manager, which loads the item and its related records by uniqueId.
 * WorkflowExportUtil turns the loaded array into an XML string, which is then written in the
 * requested encoding. For flow groups and admin groups, child arrays are first gathered into a
 * local map and then set on every group model. Each call replaces the logger field with one bound
 * to executeId, and getDataExportFailResult writes to that logger, so it only works after
 * exportData has set it.
 */
package jp.co.eldeto.system.workflow.util;

import java.io.IOException;
import java.io.OutputStream;
import java.util.HashMap;
import java.util.Map;

import jp.co.eldeto.foundation.data.OptionKeyName;
import jp.co.eldeto.foundation.data.exporter.DataExportResult;
import jp.co.eldeto.foundation.data.exporter.DataExportResultImpl;
import jp.co.eldeto.foundation.data.exporter.DataExporter;
import jp.co.eldeto.foundation.data.util.ImportExportLog;
import jp.co.eldeto.foundation.workflow.administrator.ActAuthorityUserManager;
import jp.co.eldeto.foundation.workflow.administrator.AdminGroupManager;
import jp.co.eldeto.foundation.workflow.administrator.ContentsDataManager;
import jp.co.eldeto.foundation.workflow.administrator.FlowDataManager;
import jp.co.eldeto.foundation.workflow.administrator.FlowGroupManager;
import jp.co.eldeto.foundation.workflow.administrator.ImBoxTemplateManager;
import jp.co.eldeto.foundation.workflow.administrator.ListDisplayPatternManager;
import jp.co.eldeto.foundation.workflow.administrator.MailTemplateManager;
import jp.co.eldeto.foundation.workflow.administrator.MatterPropertyDataManager;
import jp.co.eldeto.foundation.workflow.administrator.RouteDataManager;
import jp.co.eldeto.foundation.workflow.administrator.RuleDataManager;
import jp.co.eldeto.foundation.workflow.administrator.model.AdminGroupAuthModel;
import jp.co.eldeto.foundation.workflow.administrator.model.AdminGroupManageModel;
import jp.co.eldeto.foundation.workflow.administrator.model.AdminGroupModel;
import jp.co.eldeto.foundation.workflow.administrator.model.AdminGroupOrgzModel;
import jp.co.eldeto.foundation.workflow.administrator.model.FlowGroupConfigModel;
import jp.co.eldeto.foundation.workflow.administrator.model.FlowGroupIncModel;
import jp.co.eldeto.foundation.workflow.administrator.model.FlowGroupModel;
import jp.co.eldeto.foundation.workflow.exception.WorkflowException;

/**
 * ワークフロー設定情報 エクスポート処理実装
 * 
 */
public class WorkflowXmlExporter implements DataExporter
{
	// ワークフロー用(ツールから転送される)ログクラス
	private ImportExportLog logger;

	/** データインポート&エクスポート フレームワーク ==================================================================================== **/
	/**
	 * 個別データのエクスポート処理本体
	 * 
	 * @param executeId
	 * 			実行ID
	 * @param  	out
	 * 			出力用ストリーム
	 * @param 	option
	 * 			エクスポート時に渡される情報
	 * @return 	エクスポート結果
	 */
	public DataExportResult exportData(String executeId, OutputStream out, Map<String, Object> option)
	{
		// ワークフロー用(ツールから転送される)ログクラスの初期化
		this.logger = new ImportExportLog(executeId);

		// All options are read as Strings by cast. includeMaster and includeFlow only matter for
		// admin_group and flow_group, where the value "1" turns on the extra child data.
		String dataType = (String) option.get("dataType");
		String uniqueId = (String) option.get("uniqueId");
		String includeMaster = (String) option.get("includeMaster");
		String includeFlow = (String) option.get("includeFlow");
		// Used by String.getBytes below. An unsupported name makes getBytes throw
		// UnsupportedEncodingException, which is an IOException, so it ends in the IOException
		// branch and is reported as a failure.
		String encodeing = (String) option.get(OptionKeyName.ENCODING.value()); // 文字コード(XML用)

		// If dataType matches no branch, this stays null and is still passed to getXML together
		// with dataType and uniqueId.
		Object[] data = null; // エクスポートデータ
		try
		{
			if (dataType.equals("contents")) // コンテンツ
			{
				ContentsDataManager manager = new ContentsDataManager();
				data = manager.getContentsDataFamily(uniqueId);
			}
			else if (dataType.equals("route")) // 経路
			{
				RouteDataManager manager = new RouteDataManager();
				data = manager.getRouteDataFamily(uniqueId);
			}
			else if (dataType.equals("flow")) // フロー
			{
				FlowDataManager manager = new FlowDataManager();
				data = manager.getFlowDataFamily(uniqueId);
			}
			else if (dataType.equals("matter_property")) // 案件プロパティ
			{
				MatterPropertyDataManager manager = new MatterPropertyDataManager();
				data = manager.getMatterPropertyData(uniqueId);
			}
			else if (dataType.equals("rule")) // ルール
			{
				RuleDataManager manager = new RuleDataManager();
				data = manager.getRuleDataFamily(uniqueId);
			}
			else if (dataType.equals("mail")) // メールテンプレート
			{
				MailTemplateManager manager = new MailTemplateManager();
				data = manager.getMailTemplateDataFamily(uniqueId);
			}
			else if (dataType.equals("imBox")) // IM-Box
			{
				ImBoxTemplateManager manager = new ImBoxTemplateManager();
				data = manager.getImBoxTemplateDataFamily(uniqueId);
			}
			else if (dataType.equals("list_pattern")) // 案件一覧パターン
			{
				ListDisplayPatternManager manager = new ListDisplayPatternManager();
				data = manager.getListPatternDataFamily(uniqueId);
			}
			else if (dataType.equals("flow_group")) // フローグループ
			{
				FlowGroupManager manager = new FlowGroupManager();

				// Keys map to child arrays. A key is only put when its array is non-null and
				// non-empty, so a later get returns null for an empty or missing child list.
				Map<String, Object> appendData = new HashMap<String, Object>();
				FlowGroupIncModel[] data0 = manager.getFlowGroupInc(uniqueId);
				if (data0 != null && data0.length > 0) { // NullPointerException回避
					appendData.put("flowGroupInc", data0);
				}
				// When includeFlow is not "1", flowGroupInfo is never put, so every group model
				// below gets null for it.
				if (includeFlow.equals("1")) { // フロー含む
					FlowGroupConfigModel[] data1 = manager.getFlowGroupInfo(uniqueId);
					if (data1 != null && data1.length > 0) { // NullPointerException回避
						appendData.put("flowGroupInfo", data1);
					}
				}

				FlowGroupModel[] data2 = manager.getFlowGroup(uniqueId);
				if (data2 != null) { // NullPointerException回避
					// Every group model receives the same array references from appendData, not
					// per-group copies made here.
					for (int i = 0; i < data2.length; i++) {
						data2[i].setFlowGroupInc((FlowGroupIncModel[]) appendData.get("flowGroupInc"));
						data2[i].setFlowGroupInfo((FlowGroupConfigModel[]) appendData.get("flowGroupInfo"));
					}
				}
				data = data2;
			}
			else if (dataType.equals("admin_group")) // 管理者グループ
			{
				AdminGroupManager manager = new AdminGroupManager();

				Map<String, Object> appendData = new HashMap<String, Object>();
				AdminGroupAuthModel[] data0 = manager.getAdminGroupAuth(uniqueId);
				// Unlike the other lookups, these two arrays are used without a null test, so a
				// null return from the manager fails at .length.
				if (data0.length > 0) {
					appendData.put("adminGroupAuth", data0);
				}
				AdminGroupOrgzModel[] data3 = manager.getAdminGroupOrgz(uniqueId);
				if (data3.length > 0) {
					appendData.put("adminGroupOrgz", data3);
				}
				// The manage data is exported only when includeMaster is "1". Otherwise every
				// admin group model gets null for it.
				if (includeMaster.equals("1")) { // マスタ含む
					AdminGroupManageModel[] data1 = manager.getAdminGroupManage(uniqueId);
					if (data1 != null && data1.length > 0) { // NullPointerException回避
						appendData.put("adminGroupManage", data1);
					}
				}
				AdminGroupModel[] data2 = manager.getAdminGroup(uniqueId);
				if (data2 != null) { // NullPointerException回避
					for (int i = 0; i < data2.length; i++) {
						data2[i].setAdminGroupAuth((AdminGroupAuthModel[]) appendData.get("adminGroupAuth"));
						data2[i].setAdminGroupOrgz((AdminGroupOrgzModel[]) appendData.get("adminGroupOrgz"));
						data2[i].setAdminGroupManage((AdminGroupManageModel[]) appendData.get("adminGroupManage"));
					}
				}
				data = data2;
			}
			else if (dataType.equals("act_auth")) // 管理者設定
			{
				ActAuthorityUserManager manager = new ActAuthorityUserManager();
				// act_auth ignores uniqueId and loads the whole administration list.
				data = manager.getActAdministrationDataList();
			}

			// エクスポート
			WorkflowExportUtil exportUtil = new WorkflowExportUtil();
			// dataType and uniqueId go to getXML along with the loaded array, which is null for an
			// unmatched dataType.
			String xml = exportUtil.getXML(dataType, uniqueId, data);

			// 文字コード変換
			out.write(xml.getBytes(encodeing)); // エクスポート先へ書き込み
			// The stream is flushed but not closed here.
			out.flush(); // 書き込み確定

		}
		catch (WorkflowException e)
		{
			// A workflow failure is reported as count 0 and fault count 1, carrying the
			// exception's message ID.
			return getDataExportFailResult(executeId, 0, uniqueId, e.getMessageId(), e.getMessage(), 1, e);
		}
		catch (IOException e)
		{
			// I/O and encoding failures have no message ID, so an empty string is passed.
			return getDataExportFailResult(executeId, 0, uniqueId, "", e.getMessage(), 1, e);
		}

		// Success always reports one item and zero faults with an empty message, since one call
		// exports one item.
		return new DataExportResultImpl(executeId, true, 1L, 0L, "");
	}

	/**
	 * データエクスポート失敗結果を返す
	 * 
	 * @param executeId
	 *            実行ID
	 * @param count
	 *            失敗した件数
	 * @param dataKey
	 *            エクスポートが失敗したデータのキー
	 * @param messageId
	 *            メッセージID
	 * @param message
	 *            エラーメッセージ
	 * @param faultCount
	 *            失敗件数
	 * @param cause
	 *            例外
	 * @return 失敗結果
	 */
	private DataExportResult getDataExportFailResult(String executeId, int count, String dataKey, String messageId, String message,
			int faultCount, Throwable cause)
	{
		// Writes through the logger that exportData set for this executeId.
		logger.error(count, dataKey, messageId, message, cause);

		// count is passed both as the logged count and as the result's count, and faultCount is
		// widened to the result's count type.
		return new DataExportResultImpl(executeId, false, count, faultCount, message);
	}
}
