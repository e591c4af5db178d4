/*
 * Converts a project selected in the Eclipse UI from 7.1 to 7.2 format. setActivePart stores the
 * shell and selectionChanged stores the selection, so both must run before run. run takes the
 * first selected element, leaves unless it is a project, logs a start time, converts project
 * properties on the calling thread, then schedules a ConverterJob that runs the XSD schema
 * conversion in the background with the job's own progress monitor. Both paths set the shared
 * hasConvertedTarget flag. Private helpers split a dotted version string into numeric parts and a
 * build date.
 */
package jp.co.eldeto.app.producer.convert.v71tov72.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

import jp.co.eldeto.app.producer.convert.v71tov72.property.ProjectPropertyConverter;
import jp.co.eldeto.app.producer.convert.v71tov72.xsd.XSDSchemaConverter;
import jp.co.eldeto.app.producer.core.project.ApplicationProducerProjectManager;
import jp.co.eldeto.app.producer.core.util.ApplicationProducerCommonContentSupporter;
import jp.co.eldeto.app.producer.core.util.LogUtil;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.WorkspaceJob;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.jface.action.IAction;
import org.eclipse.jface.action.IStatusLineManager;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.IActionBars;
import org.eclipse.ui.IObjectActionDelegate;
import org.eclipse.ui.IWorkbench;
import org.eclipse.ui.IWorkbenchPart;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.internal.WorkbenchWindow;

/**
 * バージョン 7.1 から 7.2 への変換処理を行うクラス。
 * 
 */
public class ApplicationProducerConvertActionDelegate implements IObjectActionDelegate {

	/** workbench パートのシェル */
	private Shell shell;
	/** 選択情報格納用 */
	private IStructuredSelection selection;
	/** SimpleDateFormat */
	private static SimpleDateFormat format = new SimpleDateFormat("yyyyMMdd");

	/**
	 * Set by run and read by ConverterJob's constructor and the information dialog; it keeps the
	 * last project run handled.
	 */
	private IProject selectedProject;
	private String version;
	/**
	 * Written both on the UI thread in run and on the job thread in runInWorkspace; not volatile.
	 */
	private boolean hasConvertedTarget;

	/*
	 * (non-Javadoc)
	 *
	 * @see
	 * IObjectActionDelegate
	 * #setActivePart(org.eclipse.jface.action.IAction,
	 * org.eclipse.ui.IWorkbenchPart)
	 */
	public void setActivePart(IAction action, IWorkbenchPart targetPart) {
		// The shell is the parent for openInformationDialog, so this must be called before run can
		// show the dialog.
		shell = targetPart.getSite().getShell();
	}

	/*
	 * (non-Javadoc)
	 *
	 * @see IActionDelegate#run(org.eclipse.jface.action.IAction)
	 */
	public void run(IAction action) {
		// No structured selection has arrived yet, so there is nothing to convert.
		if (selection == null) {
			return;
		}

		// Only the first element is used; any further selected projects are ignored.
		Object obj = selection.getFirstElement();
		if (obj instanceof IProject) {
			selectedProject = (IProject)obj;
		} else {
			// プロジェクト以外の場合は処理しない
			return;
		}

		// The property may be null or empty for a project that never recorded a plugin version;
		// both cases take the same path below.
		version = ApplicationProducerProjectManager.getProperty(selectedProject, ApplicationProducerCommonContentSupporter.PLUGIN_VERSION_ID);
		// This local formatter shadows the static yyyyMMdd one and is used only for the log
		// timestamp.
		SimpleDateFormat format = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss SSS");
		LogUtil.logInfo("jp.co.eldeto.app.producer.convert.v71tov72", "【!!!!!!コンバート開始時刻 ： " + format.format(System.currentTimeMillis()) + " 】");

		ProjectPropertyConverter projectPropertyConverter = new ProjectPropertyConverter();

		// Either branch sets the flag and converts the properties synchronously, before the job
		// starts.
		if (version != null && !"".equals(version)) {
			setConvertedFlag(true);
			projectPropertyConverter.convert(selectedProject, null);
		} else {
			setConvertedFlag(true);
			projectPropertyConverter.convert(selectedProject, null);
		}

		// The job is an inner class and copies selectedProject and version from this delegate when
		// it is created.
		ApplicationProducerConvertActionDelegate.ConverterJob job = new ApplicationProducerConvertActionDelegate.ConverterJob();
		// schedule returns at once, so the check below runs before the XSD conversion has
		// finished.
		job.schedule();

		// This reads the flag set just above in this method, not anything the job sets.
		if (!hasConvertedTarget()) {
			openInformationDialog();
		}
	}

	/**
	 * コンバーター実行クラス。
	 */
	class ConverterJob extends WorkspaceJob {
		private final IProject project;
		private final String projectVersion;

		/**
		 * コンストラクター。
		 */
		public ConverterJob() {
			// The job name shows the project name, so selectedProject must be non-null; run
			// assigns it before creating the job.
			super(selectedProject.getName() + " プロジェクトをコンバートしています。");
			project = selectedProject;
			projectVersion = version;
		}

		@Override
		public IStatus runInWorkspace(IProgressMonitor monitor) throws CoreException {


			XSDSchemaConverter convert = new XSDSchemaConverter();
			// Both branches call setConvertedFlag on the enclosing delegate, from the job's worker
			// thread.
			if (projectVersion != null && !"".equals(projectVersion)) {
				setConvertedFlag(true);
				convert.convert(project, monitor);
			} else {
				setConvertedFlag(true);
				convert.convert(project, monitor);
			}

			// Always reports OK; a CoreException thrown by the converter propagates out of this
			// method instead.
			return Status.OK_STATUS;
		}
	}

	/**
	 * @return コンバートしているか。
	 */
	private boolean hasConvertedTarget() {
		return hasConvertedTarget;
	}

	/**
	 * @param isConvert クラス変数 hasConvertedTarget に設定する値。
	 */
	private void setConvertedFlag(boolean isConvert) {
		this.hasConvertedTarget = isConvert;
	}

	/*
	 * (non-Javadoc)
	 *
	 * @see
	 * IObjectActionDelegate
	 * #selectionChanged(org.eclipse.jface.action.IAction,
	 * org.eclipse.jface.viewers.ISelection)
	 */
	public void selectionChanged(IAction action, ISelection selection) {
		if (!(selection instanceof IStructuredSelection)) {
			return;
		}
		this.selection = (IStructuredSelection)selection;
	}

	/**
	 * 変換実行対象がない場合にダイアログを表示する。
	 */
	private void openInformationDialog() {
		MessageDialog.openInformation(
				shell,
				"お知らせ",
				"「" + selectedProject.getName() + "」プロジェクトには必要なコンバート処理がありません。");
	}

	/**
	 * @param in_ver バージョン
	 * @return メジャーバージョン番号
	 */
	private int getMajorVersion(String in_ver) {
		// For "7.2" the split gives ["7","2"] and this returns 7; a non-numeric first part throws
		// NumberFormatException, which is not caught.
		return Integer.parseInt(getSplitVersion(in_ver)[0]);
	}

	/**
	 * @param in_ver バージョン
	 * @return マイナーバージョン番号
	 */
	private int getMinerVersion(String in_ver) {
		try {
			// A version such as "7" has no second element, so the index exception maps to 0.
			return Integer.parseInt(getSplitVersion(in_ver)[1]);
		} catch (IndexOutOfBoundsException e) {
			// 省略されるケースがあるので0で返す
			return 0;
		}
	}

	/**
	 * @param in_ver バージョン
	 * @return パッチバージョン番号
	 */
	private int getPatchVersion(String in_ver) {
		try {
			// For "7.2" there is no third element, so the patch number becomes 0.
			return Integer.parseInt(getSplitVersion(in_ver)[2]);
		} catch (IndexOutOfBoundsException e) {
			// 省略されるケースがあるので0で返す
			return 0;
		}
	}

	/**
	 * バージョンより、日付型を取得します。
	 *
	 * @return Date 日付型
	 */
	private Date getBuildDate(String in_ver) {
		// 4 番目の要素の 2 文字目から 8 文字を yyyyMMdd として解析する
		String date = null;
		try {
			// Needs a fourth element of at least 9 characters; its first character is skipped. For
			// "7.2" the fourth element is missing, so null is returned.
			date = getSplitVersion(in_ver)[3].substring(1, 9);
			return format.parse(date);
		} catch (IndexOutOfBoundsException e) {
			// バージョンの要素または文字数が足りない場合
			return null;
		} catch (ParseException e) {
			// 日付として解析できない場合
			return null;
		}
	}

	/**
	 * バージョンを'.'で分割し、配列で返却します。
	 *
	 * @param _version
	 *            バージョン
	 * @return String[] バージョンが'.'で分割された配列
	 */
	private String[] getSplitVersion(String _version) {
		// split takes a regex, so the dot is escaped; a null version throws NullPointerException
		// here.
		return _version.split("\\.");
	}

	/**
	 * ランタイムのProgressMonitorを返却します。
	 *
	 * @return IProgressMonitor ステータスラインの ProgressMonitor（取得できない場合は null）
	 */
	private IProgressMonitor getProgressMonitor() {
		// Any null along the workbench, window, action-bar and status-line chain ends in the
		// NullPointerException catch and yields null.
		try {
			IWorkbench workbench = PlatformUI.getWorkbench();
			// The cast needs the active window to be the internal WorkbenchWindow class, which
			// exposes getActionBars.
			WorkbenchWindow window = (WorkbenchWindow)workbench.getActiveWorkbenchWindow();
			IActionBars bars = window.getActionBars();
			IStatusLineManager statusLineMgr = bars.getStatusLineManager();
			return statusLineMgr.getProgressMonitor();
		} catch (NullPointerException e) {
			return null;
		}
	}
}
