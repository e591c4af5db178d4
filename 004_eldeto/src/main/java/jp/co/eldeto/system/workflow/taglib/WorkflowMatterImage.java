/*
 * Produces a matter's execution-flow image and its data for a tag, choosing the source by the
 * matter's current status code. Each overridden hook (flow XML, active nodes, image bytes) looks
 * up the user matter status for systemMatterId on its own and branches to the active, complete or
 * archived variant. Only the archived branch also passes the archive month taken from the status
 * model. The flow XML path loads the matter model for its apply base date and turns the matter's
 * exec-flow XML into route XML with a Draw2dUtil built for the login group. validate returns
 * false, with a warning, when no matter ID has been set through the attribute setter.
 */
package jp.co.eldeto.system.workflow.taglib;

import jp.co.eldeto.common.platform.log.Logger;
import jp.co.eldeto.foundation.workflow.application.general.ActvMatter;
import jp.co.eldeto.foundation.workflow.application.general.ArcMatter;
import jp.co.eldeto.foundation.workflow.application.general.CplMatter;
import jp.co.eldeto.foundation.workflow.application.model.ActvMatterModel;
import jp.co.eldeto.foundation.workflow.application.model.ArcMatterModel;
import jp.co.eldeto.foundation.workflow.application.model.CplMatterModel;
import jp.co.eldeto.foundation.workflow.application.model.UserMatterStatusModel;
import jp.co.eldeto.foundation.workflow.code.MatterStatus;
import jp.co.eldeto.foundation.workflow.exception.WorkflowException;
import jp.co.eldeto.foundation.workflow.util.WorkflowImageManager;
import jp.co.eldeto.system.workflow.exception.LevelType;
import jp.co.eldeto.system.workflow.exception.WorkflowExceptionDispatcher;
import jp.co.eldeto.system.workflow.taglib.util.ImartTag4WorkflowUtil;
import jp.co.eldeto.system.workflow.util.Draw2dUtil;
import jp.co.eldeto.system.workflow.util.WorkflowUtil;

import org.json.simple.JSONObject;

/**
 * 案件実行フロー画像タグを処理する
 */
public class WorkflowMatterImage extends AbstractImageTagHandler
{
	/**
	 * Class-wide logger; in this class it is used only by validate, to warn when the matter ID
	 * attribute is missing.
	 */
	protected static Logger logger = Logger.getLogger(WorkflowMatterImage.class);

	/** シリアルID */
	private static final long serialVersionUID = -5326932916276411348L;

	/** 実行フロー画像 の フィアル名 */
	private static final String IMAGE_FILE_NAME = "matter_image";

	/** 案件ID */
	private String systemMatterId = null;
	
	/**
	 * コンストラクタ
	 */
	public WorkflowMatterImage()
	{
		super();
		// Starts with no matter ID, so validate fails until setSystemMatterId has been called.
		systemMatterId = null;
	}

	/**
	 * [タグ属性] 案件ID のセットメソッド
	 * 
	 * @param str 案件Id
	 */
	public void setSystemMatterId(String str)
	{
		systemMatterId = str;
	}

	/**
	 * タグ属性チェック
	 * 
	 * @return  案件IDが指定されていれば true
	 */
	@Override
	protected boolean validate()
	{
		// A blank ID makes every lookup meaningless, so the hook logs the message for
		// IMW.SRV.ERR.2027 and reports failure instead of throwing.
		if (ImartTag4WorkflowUtil.isBlank(systemMatterId)) {
			logger.warn(WorkflowUtil.getMessage("IMW.SRV.ERR.2027"));
			return false;
		}
		
		return true;
	}

	/**
	 * XML ファイルの データ を取得する
	 * 
	 * @return  XML ファイル の データ を文字列で返却する
	 * @throws WorkflowException
	 */
	@Override
	protected String getXmlString() throws WorkflowException
	{
		// The status is not stored in a field, so this hook, getActvNodes and getImageFileData
		// each look it up separately.
		UserMatterStatusModel status = getUserMatterStatus(systemMatterId);
		String statusCd = status.getMatterStatusCode();
		
		// 実行中案件
		if (statusCd.equals(MatterStatus.matSts_Active.toString())) {
			return getActvXmlString();
		} else if (statusCd.equals(MatterStatus.matSts_Complete.toString())) {
			return getCplXmlString();
		} else if (statusCd.equals(MatterStatus.matSts_Archived.toString())) {
			// The archive month from the status model is passed on to the ArcMatter lookup.
			return getArcXmlString(status.getArchiveMonth());
		} else {
			// Any other status code is dispatched as an ERROR with the code as its parameter; null
			// is returned if control comes back from the dispatcher.
			WorkflowExceptionDispatcher.dispatchException(
				new WorkflowException(LevelType.ERROR, "IMW.SRV.ERR.2036", statusCd)
			);
			
			return null;
		}
	}

	/**
	 * 実行中案件実行フローXMLデータ取得
	 * @throws WorkflowException
	 */
	private String getActvXmlString() throws WorkflowException
	{
		try {
			// Both helpers use inherited handler state: the matter lookup takes localeId and the
			// matter ID, the drawing helper takes loginGroupId.
			ActvMatter actvManager = new ActvMatter(localeId, systemMatterId);
			Draw2dUtil util = new Draw2dUtil(loginGroupId);
			
			ActvMatterModel actvMatterModel = actvManager.getMatter();
			// A missing matter is reported with the same code, 2093, that the catch block uses for
			// a failed lookup.
			if(actvMatterModel == null) {
				WorkflowExceptionDispatcher.dispatchException(
						new WorkflowException(LevelType.ERROR, "IMW.SRV.ERR.2093", systemMatterId)
				);			
				return null;
			}
			
			// The exec-flow XML is first converted into route-file data for the locale, then
			// rendered as route XML against the matter's apply base date.
			return util.getRouteXmlString(
					util.getRouteXmlFileDataExecFlow(actvManager.getExecFlowXML(), localeId), 
					actvMatterModel.getApplyBaseDate(), 
					localeId);
		} catch (WorkflowException e) {
			// The failure is re-wrapped with code 2093 and the matter ID, keeping the cause; null
			// follows if the dispatcher returns.
			WorkflowExceptionDispatcher.dispatchException(
				new WorkflowException(LevelType.ERROR, "IMW.SRV.ERR.2093", e, systemMatterId)
			);			
			
			return null;
		}
	}

	/**
	 * 完了案件実行フローXMLデータ取得
	 * @throws WorkflowException
	 */
	private String getCplXmlString() throws WorkflowException
	{
		try {
			// Same steps as the active case, for a completed matter; both failure paths use code
			// 2094.
			CplMatter cplManager = new CplMatter(localeId, systemMatterId);
			Draw2dUtil util = new Draw2dUtil(loginGroupId);
			
			CplMatterModel cplMatterModel = cplManager.getMatter();
			if(cplMatterModel == null) {
				WorkflowExceptionDispatcher.dispatchException(
						new WorkflowException(LevelType.ERROR, "IMW.SRV.ERR.2094", systemMatterId)
				);			
				return null;
			}

			return util.getRouteXmlString(
					util.getRouteXmlFileDataExecFlow(cplManager.getExecFlowXML(), localeId),
					cplMatterModel.getApplyBaseDate(),
					localeId);
		} catch (WorkflowException e) {
			WorkflowExceptionDispatcher.dispatchException(
				new WorkflowException(LevelType.ERROR, "IMW.SRV.ERR.2094", e, systemMatterId)
			);			
			
			return null;
		}
	}

	/**
	 * 削除済案件実行フローXMLデータ取得
	 * @throws WorkflowException
	 */
	private String getArcXmlString(String archiveMonth) throws WorkflowException
	{
		try {
			// Same steps as the active case, with the archive month added to the lookup; both
			// failure paths use code 2095.
			ArcMatter arcManager = new ArcMatter(localeId, systemMatterId, archiveMonth);
			Draw2dUtil util = new Draw2dUtil(loginGroupId);
			
			ArcMatterModel arcMatterModel = arcManager.getMatter();
			if(arcMatterModel == null) {
				WorkflowExceptionDispatcher.dispatchException(
						new WorkflowException(LevelType.ERROR, "IMW.SRV.ERR.2095", systemMatterId)
				);			
				return null;
			}
			
			return util.getRouteXmlString(
					util.getRouteXmlFileDataExecFlow(arcManager.getExecFlowXML(), localeId),
					arcMatterModel.getApplyBaseDate(),
					localeId);
		} catch (WorkflowException e) {
			WorkflowExceptionDispatcher.dispatchException(
				new WorkflowException(LevelType.ERROR, "IMW.SRV.ERR.2095", e, systemMatterId)
			);			
				
			return null;
		}
	}

	/**
	 * アクティブノードをJSONで取得
	 * @return  アクティブノードの JSONObject
	 * @throws WorkflowException
	 */
	@Override
	protected String getActvNodes() throws WorkflowException
	{
		UserMatterStatusModel status = getUserMatterStatus(systemMatterId);
		String statusCd = status.getMatterStatusCode();
		
		// 実行中案件
		if (statusCd.equals(MatterStatus.matSts_Active.toString())) {
			return getActvNodes4SystemMatterId(systemMatterId);
		} else if (statusCd.equals(MatterStatus.matSts_Complete.toString())) {
			return getCplNodes4SystemMatterId(systemMatterId);
		} else if (statusCd.equals(MatterStatus.matSts_Archived.toString())) {
			return getArcNodes4SystemMatterId(systemMatterId, status.getArchiveMonth());
		} else {
			// An unknown status is not an error in this hook: an empty JSON object is returned, so
			// no active nodes are reported.
			JSONObject jsObject = new JSONObject();
			return jsObject.toString();
		}
	}
	
	/**
	 * ＜Override＞画像ファイルデータ取得
	 * 
	 * @return  画像ファイルデータ
	 * @throws WorkflowException 
	 */
	@Override
	protected byte[] getImageFileData() throws WorkflowException
	{
		UserMatterStatusModel status = getUserMatterStatus(systemMatterId);
		String statusCd = status.getMatterStatusCode();
		
		// One manager serves whichever branch is taken.
		WorkflowImageManager manager = new WorkflowImageManager();
		
		// 実行中案件
		if (statusCd.equals(MatterStatus.matSts_Active.toString())) {
			// 実行中案件実行フロー画像ファイルデータ取得
			return manager.getActvMatterExecFlowImage(systemMatterId);
		} else if (statusCd.equals(MatterStatus.matSts_Complete.toString())) {
			// 完了案件実行フロー画像ファイルデータ取得
			return manager.getCplMatterExecFlowImage(systemMatterId);
		} else if (statusCd.equals(MatterStatus.matSts_Archived.toString())) {
			// 削除済案件実行フロー画像ファイルデータ取得
			return manager.getArcMatterExecFlowImage(systemMatterId, status.getArchiveMonth());
		} else {
			// Same handling of an unknown status as in getXmlString, with code 2036.
			WorkflowExceptionDispatcher.dispatchException(
				new WorkflowException(LevelType.ERROR, "IMW.SRV.ERR.2036", statusCd)
			);			
			
			return null;
		}
	}

	/**
	 * 実行フロー画像のファイル名を取得する
	 */
	@Override
	protected String getImageFileName() throws WorkflowException
	{
		// The same fixed name is returned whatever the matter's status.
		return IMAGE_FILE_NAME;
	}
}
