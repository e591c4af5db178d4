/*
 * Renders a JSP custom tag in one of two forms. The first is an <IMG> that points at a PNG file
 * written to a temp directory for each login group and user. The second is a hidden block with
 * scripts that starts a workflow route designer frame. doStartTag calls getTagData, which loads
 * the login group, locale and user into fields, asks the subclass to validate, resets the tagData
 * buffer and then lets setOutputTag choose the form from imageFlag. Subclasses supply the XML, the
 * active-node JSON, the image bytes and the file name. The protected helpers turn a matter's node
 * progress list into JSON that maps each node id to a status code of "1", "2" or "3".
 */
package jp.co.eldeto.system.workflow.taglib;

import java.io.IOException;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.Collection;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.jsp.JspException;
import javax.servlet.jsp.JspWriter;
import javax.servlet.jsp.tagext.TagSupport;

import jp.co.eldeto.common.aid.jsdk.utility.URLUtil;
import jp.co.eldeto.foundation.service.client.file.PublicStorage;
import jp.co.eldeto.foundation.service.client.information.Identifier;
import jp.co.eldeto.foundation.workflow.application.general.ActvMatter;
import jp.co.eldeto.foundation.workflow.application.general.ArcMatter;
import jp.co.eldeto.foundation.workflow.application.general.CplMatter;
import jp.co.eldeto.foundation.workflow.application.general.UserMatterStatus;
import jp.co.eldeto.foundation.workflow.application.model.NodeProgressModel;
import jp.co.eldeto.foundation.workflow.application.model.UserMatterStatusModel;
import jp.co.eldeto.foundation.workflow.code.MatterStatus;
import jp.co.eldeto.foundation.workflow.code.TaskStatus;
import jp.co.eldeto.foundation.workflow.exception.WorkflowApiException;
import jp.co.eldeto.foundation.workflow.exception.WorkflowException;
import jp.co.eldeto.jssp.net.URLBuilder;
import jp.co.eldeto.system.workflow.engine.file.WorkflowFileManager;
import jp.co.eldeto.system.workflow.exception.LevelType;
import jp.co.eldeto.system.workflow.exception.WorkflowExceptionDispatcher;
import jp.co.eldeto.system.workflow.taglib.util.ImartTag4WorkflowUtil;
import jp.co.eldeto.system.workflow.util.WorkflowUtil;

import org.json.simple.JSONObject;

/**
 * <p>
 * 画像形式のTagLibHandler 抽象クラス
 * </p>
 *
 */
public abstract class AbstractImageTagHandler extends TagSupport {

	private static final long serialVersionUID = 5787093637449394472L;

	// --------------------------------------------------------------
	// 定数

	/** ノード状態：アクティブ */
	protected static final String NODE_STATUS_ACTIVE = "1";

	/** ノード状態：予約 */
	protected static final String NODE_STATUS_RESERVE = "2";

	/** ノード状態：完了 */
	protected static final String NODE_STATUS_COMPLETE = "3";

	/**
	 * 経路デザイナのパス
	 */
	private static final String ROUTE_DESIGNER_PAGE = "workflow/common/designer/route_designer";

	/** 画像取得用URL */
	private static final String IMAGE_PAGE_URL = "system/common/parts/dynamic_image/sender";

	/** ワークフロー一時ディレクトリ */
	private static final String WORKFLOW_TEMP_DIR = "im_workflow/temp/";

	/** タグライブラリ用ディレクトリ */
	private static final String TAGLIB_DIR = "/taglib/";

	/** ファイル拡張子(img) */
	private static final String IMAGE_FILE_EXTENSION = ".png";

	/** デフォルトフレーム高 */
	private static final String DEFAULT_FRAME_HEIGHT = "300";

	/** 出力タグデータ */
	protected StringBuilder tagData = null;

	// --------------------------------------------------------------
	// フィールド
	/** フレーム幅   */
	private String frameWidth = null;

	/** フレーム高   */
	private String frameHeight = null;

	/** イメージフラグ */
	private String imageFlag = null;

	/** 追加属性   */
	private String attr = null;

	/** ログイングループID */
	protected String loginGroupId;

	/** ログインロケールID */
	protected String localeId;

	/** ユーザID */
	private String userId;

	/**
	 * Clears only the four tag attributes; loginGroupId, localeId and userId stay unset until
	 * getTagData fills them.
	 */
	public AbstractImageTagHandler() {

		// フィールド初期化
		frameWidth  = null;
		frameHeight = null;
		imageFlag   = null;
		attr        = null;
	}

	@Override
	public int doStartTag() throws JspException {

		try {
	        HttpServletRequest request = (HttpServletRequest)pageContext.getRequest();
	        HttpServletResponse response = (HttpServletResponse)pageContext.getResponse();
	        JspWriter out = pageContext.getOut();
			// All markup is built before anything is written, so a failure leaves nothing
			// half-printed from this tag; SKIP_BODY means any tag body is never evaluated.
			out.print(this.getTagData(request, response));

			return SKIP_BODY;
		} catch (IOException e) {
			// IOExceptionの場合は、JspExceptionに詰め替えて再送
			throw new JspException(e.getMessage(),e);
		} catch (WorkflowException e) {
			// WorkflowExceptionの場合は、JspExceptionに詰め替えて再送
			throw new JspException(e.getMessage(),e);
		}
	}
	/* (非 Javadoc)
	 * @see javax.servlet.jsp.tagext.TagSupport#release()
	 *
	 */
	public void release() {
		// Only delegates to the superclass; the attribute fields and tagData are not cleared here.
		super.release();
	}

	/**
	 * <p>
	 * フレーム幅のセッター
	 * </p>
	 *
	 * @param frameWidth フレーム幅
	 */
	public void setFrameWidth(String frameWidth) {
		this.frameWidth = frameWidth;
	}

	/**
	 * <p>
	 * フレーム高のセッター
	 * </p>
	 *
	 * @param frameHeight フレーム高
	 */
	public void setFrameHeight(String frameHeight) {
		this.frameHeight = frameHeight;
	}

	/**
	 * <p>
	 * イメージフラグのセッター
	 * </p>
	 *
	 * @param imageFlag イメージフラグ
	 */
	public void setImageFlag(String imageFlag) {
		this.imageFlag = imageFlag;
	}

	/**
	 * <p>
	 * 追加属性のセッター
	 * </p>
	 *
	 * @param attr 追加属性
	 */
	public void setAttr(String attr) {
		this.attr = attr;
	}

	/** パラメータのバリデーション */
	/**
	 * <p>
	 * 全ての変数値を正しく設定しているかチェックする。
	 * </p>
	 *
	 * @return バリデーション結果
	 */
	protected abstract boolean validate();


	/**
	 * タグの内容を取得します
	 *
	 * @param request リクエスト
	 * @param response レスポンス
	 * @return HTMLタグ
	 *
	 * @throws WorkflowException ワークフローの実行で例外が発生した場合
	 */
	public String getTagData(HttpServletRequest request, HttpServletResponse response) throws WorkflowException {

		// The three identity fields are read first because validate, the temp file path and the
		// node helpers all depend on them.
		try {

			// リクエスト情報から、言語(ロケール)、ログイングループID、ユーザIDを取得する。
			loginGroupId = WorkflowUtil.getLoginGroupId();
			localeId = WorkflowUtil.getLocale().toString();
			// If validate returns false, an empty string is returned before tagData is recreated,
			// so nothing from this call is written.
			userId = WorkflowUtil.getUserId();

			// パラメータのバリデーション
			if (!validate()) return "";

			// タグデータの初期化
			tagData = new StringBuilder();

	        // 生成するタグのデータを出力する。
			setOutputTag(new Identifier().get(), request, response);

	        // タグデータを返却する。
			return tagData.toString();

		} catch (IOException e) {
			// An IOException raised while building the output is swallowed and the tag prints
			// nothing rather than failing the page.
			return "";
		}
	}

	/**
	 * 生成するタグのデータを出力する。
	 *
	 * @param uniqueId UUID
	 * @param request リクエスト
	 * @param response レスポンス
	 * @throws WorkflowException ワークフローの実行で例外が発生した場合
	 *
	 */
	private void setOutputTag(String uniqueId, HttpServletRequest request, HttpServletResponse response) throws WorkflowException {

		// Only the exact, case-sensitive string "true" selects image mode; null, "TRUE" or any
		// other value falls through to the designer markup.
		if (imageFlag != null && imageFlag.equals("true")) {

			setImageTagData(request, response);

		} else {

			// WfDesigner領域生成処理を登録
			// 画面上で最初に行う必要があるのでスクリプトタグを出力
			setTagData("<script type=\"text/javascript\">", 0);

			// WfDesigner作成
			setTagData("imwTagLibDesigner.push(\"" + uniqueId + "\")", 1);

			// The first script pushes uniqueId into imwTagLibDesigner ahead of the div that uses
			// it. Every element id is derived from that id, so a uniqueId of "abc" gives the ids
			// imwDesignerabc, imwDesignerabcXmlString and imwDesignerabcActiveNode. Both hidden
			// values pass through escapeHTML so the XML and JSON cannot break out of the attribute
			// quotes.
			setTagData("</script>", 0);

			// デザイナ ステータス領域出力
			setTagData("<div id=\"imwDesigner" + uniqueId + "\" style=\"visibility: hidden;\">", 0);
			{
				// WFXmlデータ出力
				setTagData("<input type=\"hidden\" id=\"imwDesigner" + uniqueId + "XmlString\" value=\"" + ImartTag4WorkflowUtil.escapeHTML(this.getXmlString()) + "\">", 1);

				// ActvNodesデータ出力
				setTagData("<input type=\"hidden\" id=\"imwDesigner" + uniqueId + "ActiveNode\" value=\"" + ImartTag4WorkflowUtil.escapeHTML(this.getActvNodes()) + "\">", 1);

				// 生成スクリプト出力
				setTagData("<script type=\"text/javascript\">", 1);
				{
					// Writes the makeWorkflowDesigner call inside the script at tab depth 2, one
					// level deeper than the script tags.
					setImwDesignerTagData(uniqueId, response);
				}
				setTagData("</script>", 1);
			}
			setTagData("</div>", 0);
		}
	}

	/**
	 * imwDesigner上指定時、タグの生成スクリプトを追加します
	 * @param uniqueId UUID
	 * @param response レスポンス
	 */
	private void setImwDesignerTagData(String uniqueId, HttpServletResponse response) {

		// 幅サイズの設定
		String width = this.getFrameWidthValue();

		// A missing or non-integer width gives the four-argument call. For example, no height and
		// width "800" produce makeWorkflowDesigner("<url>", 300, 0, "id", 800); while width "80%"
		// drops the last argument.
		if (width == null) {

			// 幅指定なし
			setTagData("makeWorkflowDesigner(\"" + ImartTag4WorkflowUtil.getScriptPageUrl(response, ROUTE_DESIGNER_PAGE, ImartTag4WorkflowUtil.getCurrentPath()) + "\", " + this.getFrameHeightValue() + ", 0, \"" + uniqueId + "\");", 2);
		} else {

			// 幅指定あり
			setTagData("makeWorkflowDesigner(\"" + ImartTag4WorkflowUtil.getScriptPageUrl(response, ROUTE_DESIGNER_PAGE, ImartTag4WorkflowUtil.getCurrentPath()) + "\", " + this.getFrameHeightValue() + ", 0, \"" + uniqueId + "\", " + width + ");", 2);
		}
	}

	/**
	 * <p>
	 * イメージファイルを作成し、イメージタグを出力します
	 * </p>
	 *
	 * @param request リクエスト
	 * @param response レスポンス
	 *
	 * @throws WorkflowException ワークフローの実行で例外が発生した場合
	 */
	public void setImageTagData(HttpServletRequest request, HttpServletResponse response) throws WorkflowException {

		// The file lives under a directory for each group and user. With group "g1", user "u1" and
		// an image name "flow", the path is im_workflow/temp/g1/u1/taglib/flow.png. A
		// MalformedURLException is caught silently, which leaves the buffer without an IMG tag.
		try {

			// イメージファイル名
			String fileName = this.getImageFileName() + IMAGE_FILE_EXTENSION;

			// 一時ディレクトリ
			String filePath = WORKFLOW_TEMP_DIR + loginGroupId + "/" + userId + TAGLIB_DIR;

			// イメージファイル作成処理
			this.createImageFile(filePath, fileName);

			// URLの生成
		    URLBuilder urlBuilder = new URLBuilder(request, response);
		    URL urlContext = URLUtil.getContextURL(request);
		    // getFile returns the path and query of the session URL, and the temp path plus file
		    // name is appended to it as the path parameter read by the image sender page.
		    URL url = urlBuilder.createURLonSession(urlContext, IMAGE_PAGE_URL);

		    // 出力データ取得
			setTagData("<IMG src=\"" + url.getFile() + "&path=" + filePath + fileName + "\" " + ImartTag4WorkflowUtil.nullToBlank(attr) + ">" , 0);

		} catch(MalformedURLException e) {

		}
	}

	/** イメージファイルデータを取得します*/
	/**
	 * <p>
	 * イメージファイルデータを取得します
	 * </p>
	 *
	 * @return ファイルデータ
	 *
	 * @throws WorkflowException ワークフローの実行で例外が発生した場合
	 */
	protected abstract byte[] getImageFileData() throws WorkflowException;

	/** イメージファイルを作成します*/
	/**
	 * <p>
	 * イメージファイルを作成します
	 * </p>
	 *
	 * @param filePath ファイルパス
	 * @param fileName ファイル名
	 *
	 * @throws WorkflowException ワークフローの実行で例外が発生した場合
	 */
	private void createImageFile(String filePath, String fileName) throws WorkflowException {

		// Any earlier file with the same name is removed before the subclass's bytes are written.
		// An IOException from either step is passed to the dispatcher as a WorkflowApiException
		// with code IMW.SRV.ERR.0630.
		try {

			// 既存ファイルを削除
			removeImageFile(filePath, fileName);

			// ファイル出力処理
			WorkflowFileManager manager = new WorkflowFileManager();

			// ファイル出力
			manager.writeOutPngImageFile(getImageFileData(), filePath + fileName);

		} catch (IOException e) {
			WorkflowExceptionDispatcher.dispatchException(new WorkflowApiException(LevelType.ERROR, "IMW.SRV.ERR.0630", e));
		}
	}

	/**
	 * <p>
	 * 既にイメージファイルが存在する場合、削除します
	 * </p>
	 *
	 * @param filePath ファイルパス
	 * @param fileName ファイル名
	 *
	 * @throws IOException ファイルの操作で例外が発生した場合
	 */
	private void removeImageFile(String filePath, String fileName) throws IOException {

		// ディレクトリ存在チェック
		PublicStorage tempDir = new PublicStorage(filePath);

		// A missing directory is created and the method returns at once, since a new directory
		// cannot hold an old file.
		if (!tempDir.isDirectory()) {

			tempDir.makeDirectories();
			return;

		} else {

			// ディレクトリにあるファイルチェック
			Collection<String> fileList = tempDir.files(false);

			// Names are compared exactly, so only a file named identically to fileName is removed.
			for(String existFile : fileList ) {

				// ファイル名が一致した場合
				if (existFile != null && existFile.equals(fileName)) {
					// 存在するファイルを削除
					PublicStorage tempFile = new PublicStorage(filePath + existFile);

					// Existence is checked again before remove, in case the listed entry no longer
					// exists.
					if (tempFile.exists()) {
						tempFile.remove();
					}
				}
			}
		}
	}

	/**
	 * フレーム幅を取得します
	 *
	 * @return フレーム幅
	 */
	private String getFrameWidthValue() {

		// 値が設定されていない場合、null
		if(frameWidth == null) {
			return null;
		}

		// Integerへキャスト、例外の場合、null
		try {
			// The width is only checked by parsing it as an Integer, and the original string is
			// returned unchanged: "640" gives "640", while "640px" or " 640" gives null.
			Integer.valueOf(frameWidth);
		} catch (Exception e) {
			return null;
		}

		return frameWidth;
	}

	/**
	 * フレーム高を取得します
	 *
	 * @return フレーム高
	 */
	private String getFrameHeightValue() {

		// 値が設定されていない場合、デフォルト値設定
		if(frameHeight == null) {
			// A missing height falls back to "300", and so does one that fails Integer parsing,
			// such as "abc"; a valid value such as "500" is returned as given.
			return DEFAULT_FRAME_HEIGHT;
		}

		// Integerへキャスト、例外の場合、デフォルト値を設定
		try {
			Integer.valueOf(frameHeight);
		} catch (Exception e) {
			return DEFAULT_FRAME_HEIGHT;
		}

		return frameHeight;
	}


	/**
	 * 出力パラメータを格納してください。
	 *
	 * @param tagData 出力パラメータ
	 * @param tabCount タブを追加する数
	 */
	private void setTagData(String tagData, int tabCount) {
		// Prefixes each line with getTab(tabCount) and ends it with LINE_SEPARATOR. tagData must
		// already have been created by getTagData, or this append fails with a
		// NullPointerException.
		this.tagData.append( ImartTag4WorkflowUtil.getTab(tabCount) + tagData + ImartTag4WorkflowUtil.LINE_SEPARATOR );
	}


	/** ワークフローXMLデータを取得します*/
	/**
	 * <p>
	 * ワークフローXMLデータを取得します
	 * </p>
	 *
	 * @return XMLデータ
	 *
	 * @throws WorkflowException ワークフローの実行で例外が発生した場合
	 */
	protected abstract String getXmlString() throws WorkflowException;

	/** アクティブノードIDリストを取得します*/
	/**
	 * <p>
	 * アクティブノードIDリストを取得します
	 * </p>
	 *
	 * @return アクティブノードIDリスト(JSON形式)
	 *
	 * @throws WorkflowException ワークフローの実行で例外が発生した場合
	 */
	protected abstract String getActvNodes() throws WorkflowException;

	/** イメージ名を取得します*/
	/**
	 * <p>
	 * 生成するファイル名を取得します
	 * </p>
	 *
	 * @return ファイル名
	 *
	 * @throws WorkflowException ワークフローの実行で例外が発生した場合
	 */
	protected abstract String getImageFileName() throws WorkflowException;

	/**
	 * ノード状態を取得します(作業中、予約、完了以外はnull)
	 * @param status ノード状態
	 * @return ノード状態（イメージフラグ）
	 */
	protected String getNodeStatus(String status) {

		// Maps a task status string to "1" for waiting states, "2" for reserve states and "3" for
		// finished states. A null status or any status not listed returns null, which leaves that
		// node out of the JSON.
		if (status == null) return null;

		// 01.処理中ステータスの場合、作業中
		if (TaskStatus.APPLYWAIT.toString().equals(status) ||
			TaskStatus.REAPPLYWAIT.toString().equals(status) ||
			TaskStatus.APPROVEWAIT.toString().equals(status) ||
			TaskStatus.CANCELWAIT.toString().equals(status) ||
			TaskStatus.SYSTEMWAIT.toString().equals(status) ||
			TaskStatus.MATTERSTARTWAIT.toString().equals(status) ||
			TaskStatus.MATTERCOMPLETEWAIT.toString().equals(status)) {
			return NODE_STATUS_ACTIVE;

		// 02.予約系ステータスの場合、予約
		} else if (TaskStatus.RESERVEWAIT.toString().equals(status) ||
				   TaskStatus.RESERVE.toString().equals(status)) {
			return NODE_STATUS_RESERVE;

		// 03.完了系ステータスの場合、完了
		} else if (TaskStatus.APPLY.toString().equals(status) ||
				   TaskStatus.APPLYRESTORE.toString().equals(status) ||
				   TaskStatus.REAPPLY.toString().equals(status) ||
				   TaskStatus.REAPPLYRESTORE.toString().equals(status) ||
				   TaskStatus.APPROVE.toString().equals(status) ||
				   TaskStatus.APPROVERESTORE.toString().equals(status) ||
				   TaskStatus.APPROVEEND.toString().equals(status) ||
				   TaskStatus.BRANCH.toString().equals(status) ||
				   TaskStatus.UNION.toString().equals(status) ||
				   TaskStatus.DENY.toString().equals(status) ||
				   TaskStatus.MATTERSTART.toString().equals(status) ||
				   TaskStatus.MATTERCOMPLETE.toString().equals(status)) {
			return NODE_STATUS_COMPLETE;
		}

		return null;
	}

	/**
	 * ユーザ案件ステータス情報を取得します
	 * @param systemMatterId システム案件ID
	 * @return ユーザ案件ステータスデータ
	 * @throws WorkflowException ワークフローの実行で例外が発生した場合
	 */
	protected UserMatterStatusModel getUserMatterStatus(String systemMatterId) throws WorkflowException {

		// ユーザ権限のステータスを取得
		UserMatterStatus manager = new UserMatterStatus(localeId, MatterStatus.matSts_Archived.toString());
		// A status that is null or has no status code is reported with IMW.SRV.ERR.2035 and the
		// matter id. If the dispatcher returns instead of throwing, the caller receives null.
		UserMatterStatusModel status = manager.getMatterStatus(systemMatterId);

		// ステータス情報が取得できない場合は、エラー
		if(status == null || status.getMatterStatusCode() == null) {
			// 例外をスロー
			WorkflowExceptionDispatcher.dispatchException(new WorkflowException(LevelType.ERROR, "IMW.SRV.ERR.2035", systemMatterId));
			return null;
		}

		return status;
	}

	/**
	 * アクティブノード(案件状態は進行中)情報を取得します
	 * @param systemMatterId システム案件ID
	 * @return アクティブノード情報(JSON形式)
	 * @throws WorkflowException ワークフローの実行で例外が発生した場合
	 */
	protected String getActvNodes4SystemMatterId(String systemMatterId) throws WorkflowException {

		// アクティブモデル取得
		ActvMatter actvManager;

		try {
			// A WorkflowException from building the matter model or reading its progress list is
			// rewrapped with code IMW.SRV.ERR.2088 and the matter id; null is returned if the
			// dispatcher returns.
			actvManager = new ActvMatter(localeId, systemMatterId);

			return getActvNodesObject(actvManager.getNodeProgressList());

		} catch (WorkflowException e) {
			// 例外をスロー
			WorkflowExceptionDispatcher.dispatchException(new WorkflowException(LevelType.ERROR, "IMW.SRV.ERR.2088", e, systemMatterId));
			return null;
		}
	}

	/**
	 * アクティブノード(案件状態は完了)情報を取得します
	 * @param systemMatterId システム案件ID
	 * @return アクティブノード情報(JSON形式)
	 * @throws WorkflowException ワークフローの実行で例外が発生した場合
	 */
	protected String getCplNodes4SystemMatterId(String systemMatterId) throws WorkflowException {

		// 完了モデル取得
		CplMatter cplManager;

		try {
			// Same pattern as the active case, reading the progress list of a completed matter.
			cplManager = new CplMatter(localeId, systemMatterId);

			return getActvNodesObject(cplManager.getNodeProgressList());

		} catch (WorkflowException e) {
			// 例外をスロー
			WorkflowExceptionDispatcher.dispatchException(new WorkflowException(LevelType.ERROR, "IMW.SRV.ERR.2088", e, systemMatterId));
			return null;
		}
	}

	/**
	 * アクティブノード(案件状態はアーカイブ)情報を取得します
	 * @param systemMatterId システム案件ID
	 * @param archiveMonth アーカイブ月
	 * @return アクティブノード情報(JSON形式)
	 * @throws WorkflowException ワークフローの実行で例外が発生した場合
	 */
	protected String getArcNodes4SystemMatterId(String systemMatterId, String archiveMonth) throws WorkflowException {

		// アーカイブモデル取得
		ArcMatter arcManager;

		try {
			// Same pattern again, and it also needs the archive month to locate the archived
			// matter.
			arcManager = new ArcMatter(localeId, systemMatterId, archiveMonth);

			return getActvNodesObject(arcManager.getNodeProgressList());

		} catch (WorkflowException e) {
			// 例外をスロー
			WorkflowExceptionDispatcher.dispatchException(new WorkflowException(LevelType.ERROR, "IMW.SRV.ERR.2088", e, systemMatterId));
			return null;
		}
	}

	/**
	 * アクティブノード情報を取得します
	 * @param progressModels 進行状況モデル
	 * @return アクティブノード情報
	 */
	private String getActvNodesObject(NodeProgressModel[] progressModels) {

		// A null array gives "{}". Nodes whose status maps to null are skipped, and a repeated
		// node id keeps the last value put. For example, node A at APPROVEWAIT, node B at APPROVE
		// and node C at an unlisted status give {"A":"1","B":"3"}.
		JSONObject object  = new JSONObject();

		// ノード状態情報がなければ生成しない
		if (progressModels != null) {
			// JSONオブジェクトを生成

			for (NodeProgressModel model : progressModels) {
				// 状態から、必要なノードのみ抽出
				String nodeStatus = getNodeStatus(model.getStatus());

				if (nodeStatus != null) {
					object.put(model.getNodeId(), nodeStatus);
				}
			}
		}

		return object.toString();
	}
}
