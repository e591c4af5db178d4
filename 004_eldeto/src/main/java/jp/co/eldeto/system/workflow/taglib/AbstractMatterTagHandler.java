/*
 * Base for JSP tags whose subclass builds the whole markup in getTagData, which doStartTag prints
 * in a single write. setDisplayData looks up the matter status for systemMatterId and calls
 * exactly one of the three abstract setters, for the active, complete or archived state. tagData
 * starts as null and nothing here creates it, so a subclass must assign a StringBuilder before it
 * calls setTagData.
 */
package jp.co.eldeto.system.workflow.taglib;

import java.io.IOException;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.jsp.JspException;
import javax.servlet.jsp.JspWriter;
import javax.servlet.jsp.tagext.TagSupport;

import jp.co.eldeto.foundation.workflow.application.general.UserMatterStatus;
import jp.co.eldeto.foundation.workflow.application.model.UserMatterStatusModel;
import jp.co.eldeto.foundation.workflow.code.MatterStatus;
import jp.co.eldeto.foundation.workflow.exception.WorkflowException;
import jp.co.eldeto.system.workflow.exception.LevelType;
import jp.co.eldeto.system.workflow.exception.WorkflowExceptionDispatcher;
import jp.co.eldeto.system.workflow.taglib.util.ImartTag4WorkflowUtil;
import jp.co.eldeto.system.workflow.util.WorkflowUtil;

/**
 * <p>
 * 構文のみ出力するTagLibHandler 抽象クラス
 * </p>
 *
 */
public abstract class AbstractMatterTagHandler extends TagSupport {

	private static final long serialVersionUID = -2808145942337089932L;

	// --------------------------------------------------------------
	// フィールド
	/** 出力タグデータ */
	protected StringBuilder tagData = null;

	/** システム案件ID */
	protected String systemMatterId = null;

	/** 追加属性 */
	protected String attr = null;

	/**
	 * tagData is left untouched; only the two attribute fields are reset.
	 */
	public AbstractMatterTagHandler() {

		// フィールド初期化
		this.systemMatterId = null;
		this.attr = null;
	}

	@Override
	public int doStartTag() throws JspException {

		try {
	        HttpServletRequest request = (HttpServletRequest)pageContext.getRequest();
	        HttpServletResponse response = (HttpServletResponse)pageContext.getResponse();
	        JspWriter out = pageContext.getOut();
			// Any IOException or WorkflowException from writing or from the subclass's getTagData
			// is rethrown as a JspException, keeping the cause.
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
		// Only delegates; systemMatterId, attr and tagData are not cleared here.
		super.release();
	}

	/**
	 * <p>
	 * システム案件IDのセッター
	 * </p>
	 *
	 * @param systemMatterId システム案件ID
	 */
	public void setSystemMatterId(String systemMatterId) {
		this.systemMatterId = systemMatterId;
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

	/** タグの内容を取得します*/
	/**
	 * タグの内容を取得します
	 *
	 * @param request リクエスト
	 * @param response レスポンス
	 * @return HTMLタグ
	 *
	 * @throws WorkflowException ワークフローの実行で例外が発生した場合
	 */
	public abstract String getTagData(HttpServletRequest request, HttpServletResponse response) throws WorkflowException;

	/** ステータスに応じてデータを設定します*/
	/**
	 * <p>
	 * 案件データを設定します
	 * </p>
	 *
	 * <p>
	 * システム案件IDに関連する、案件のステータスに応じて、タグの
	 * ステータスを設定します。
	 * </p>
	 *
	 *
	 * @throws WorkflowException ワークフローの実行で例外が発生した場合
	 */
	protected void setDisplayData() throws WorkflowException {

		// ユーザ所属のステータスを取得
		UserMatterStatus manager = new UserMatterStatus(WorkflowUtil.getLocale().toString(), MatterStatus.matSts_Archived.toString());
		// systemMatterId should be set through its setter before this lookup; otherwise a null id
		// is passed on.
		UserMatterStatusModel status = manager.getMatterStatus(systemMatterId);

		// ステータス情報が取得できない場合は、エラー
		if(status == null || status.getMatterStatusCode() == null) {
			// 例外をスロー
			WorkflowExceptionDispatcher.dispatchException(new WorkflowException(LevelType.ERROR, "IMW.SRV.ERR.2035", systemMatterId));
			// This return is reached only if the dispatcher does not throw, and then no setter is
			// called.
			return;
		}

		// Cannot be null here, because the check above has already ruled that out. A code that
		// matches none of the three states is reported with IMW.SRV.ERR.2036. The archived branch
		// passes the archive month taken from the same status model.
		String statusCd = status.getMatterStatusCode();

		// 01.案件ステータスが「アクティブ」の場合
		if(statusCd.equals(MatterStatus.matSts_Active.toString())) {

			// MatterStatusがアクティブの場合の表示値設定処理を呼び出す
			setActvMatterData();

		// 02.案件ステータスが「完了」の場合
		} else if(statusCd.equals(MatterStatus.matSts_Complete.toString())) {

			// MatterStatusが完了の場合の表示値設定処理を呼び出す
			setCplMatterData();

		// 03.案件ステータスが「アーカイブ」の場合
		} else if(statusCd.equals(MatterStatus.matSts_Archived.toString())) {

			// MatterStatusがアーカイブの場合の表示値設定処理を呼び出す
			setArcMatterData(status.getArchiveMonth());

		// 上記以外の場合、存在しないステータスとするので、例外
		} else {

			// 例外をスロー
			WorkflowExceptionDispatcher.dispatchException(new WorkflowException(LevelType.ERROR, "IMW.SRV.ERR.2036", statusCd));
		}
	}

	/**
	 * <p>
	 * 案件のステータスがアクティブの場合の、タグの表示値を設定します
	 * </p>
	 *
	 * @throws WorkflowException ワークフローの実行で例外が発生した場合
	 */
	protected abstract void setActvMatterData() throws WorkflowException;

	/**
	 * <p>
	 * 案件のステータスが完了の場合の、タグの表示値を設定します
	 * </p>
	 *
	 * @throws WorkflowException ワークフローの実行で例外が発生した場合
	 */
	protected abstract void setCplMatterData() throws WorkflowException;

	/**
	 * <p>
	 * 案件のステータスがアーカイブの場合の、タグの表示値を設定します
	 * </p>
	 *
	 * @param archiveMonth アーカイブ月
	 * @throws WorkflowException ワークフローの実行で例外が発生した場合
	 */
	protected abstract void setArcMatterData(String archiveMonth) throws WorkflowException;

	/**
	 * 出力パラメータを格納してください。
	 *
	 * @param tagData 出力パラメータ
	 * @param tabCount タブを追加する数
	 */
	protected void setTagData(String tagData, int tabCount) {
		// Indents with getTab(tabCount) and ends each entry with LINE_SEPARATOR; a tagData still
		// null causes a NullPointerException.
		this.tagData.append( ImartTag4WorkflowUtil.getTab(tabCount) + tagData + ImartTag4WorkflowUtil.LINE_SEPARATOR );
	}
}
