/*
 * Editor action that finds the function component files related to the method at the caret and
 * opens one of them. run resolves the element and requires a method. It then starts a background
 * task in a progress dialog, which refreshes the project's entries in FCMap and asks for the files
 * that match the type and method. The result goes back to the UI thread through asyncExec. One
 * file opens directly, several go through SelectFCDialog, and none produces an information
 * message. run stores the shell and the selection dialog in fields, and showFCEditor uses them
 * later on the UI thread. selectionChanged enables the action only when the caret maps to an
 * element.
 */
package jp.co.eldeto.app.producer.ctr.fc.actions;

import java.lang.reflect.InvocationTargetException;
import java.util.List;

import jp.co.eldeto.app.producer.ctr.fc.FunctionEditorPlugin;
import jp.co.eldeto.app.producer.ctr.fc.builders.store.FCMap;
import jp.co.eldeto.app.producer.ctr.fc.utility.UIUtil;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.jdt.core.ICompilationUnit;
import org.eclipse.jdt.core.IJavaElement;
import org.eclipse.jdt.core.IMethod;
import org.eclipse.jdt.core.IType;
import org.eclipse.jdt.core.JavaModelException;
import org.eclipse.jface.action.Action;
import org.eclipse.jface.action.IAction;
import org.eclipse.jface.dialogs.ProgressMonitorDialog;
import org.eclipse.jface.operation.IRunnableWithProgress;
import org.eclipse.jface.text.ITextSelection;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.ISelectionProvider;
import org.eclipse.jface.window.Window;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.IEditorActionDelegate;
import org.eclipse.ui.IEditorPart;
import org.eclipse.ui.IFileEditorInput;
import org.eclipse.ui.texteditor.ITextEditor;

/**
 * JavaファイルからFunctionComponentファイルを表示
 */
public class ShowFCFromJava extends Action implements IEditorActionDelegate {

	private IEditorPart editorPart;
	/**
	 * Updated only for file-backed editor inputs; otherwise it keeps the previous editor's
	 * project.
	 */
	private IProject project;

	/** 現在開いているエディタへJavaElementを取得 */
	protected IJavaElement javaElement;
	/**
	 * The shell that was active when run was called; the chosen file is opened against it.
	 */
	private Shell shell;
	/**
	 * The dialog is a widget and must be created on the UI thread, so run builds it before the
	 * task starts. showFCEditor only fills and opens it.
	 */
	private SelectFCDialog fcSelectionDialog;

	public ShowFCFromJava() {
	}

	/**
	 * アクションが実行されたときに呼び出される
	 */
	public void run(IAction action) {
		IJavaElement javaElement = getTypeElement();
		if (javaElement != null) {
			// The enclosing type is looked up before the method check. For a method it is the
			// declaring type.
			final IType type = (IType) javaElement.getAncestor(IJavaElement.TYPE);

			// Fields, types and other non-method elements stop here with an information message.
			if (!(javaElement instanceof IMethod)) {
				FunctionEditorPlugin.showInfoDialog("メソッドを選択してください。");
				return;
			}

			IRunnableWithProgress runnableToShowTargetFC = createRunnableToShowTargetFC(type, javaElement);
			shell = Display.getDefault().getActiveShell();
			ProgressMonitorDialog dialog = new ProgressMonitorDialog(shell);
			fcSelectionDialog = new SelectFCDialog(dialog.getShell());

			try {
				// fork=true runs the task off the UI thread. Exceptions from the task reach this
				// catch and are only logged.
				dialog.run(true, true, runnableToShowTargetFC);
			} catch (Exception e) {
				FunctionEditorPlugin.logException(e);
			}
		}
	}

	private IRunnableWithProgress createRunnableToShowTargetFC(final IType type, final IJavaElement javaElement) {
		IRunnableWithProgress runnable = new IRunnableWithProgress() {
			public void run(IProgressMonitor monitor) throws InvocationTargetException, InterruptedException {
				if (javaElement instanceof IMethod) {
					// Progress is reported once: worked goes from 1 to 2, so 2 of the 10 units are
					// marked after the project scan.
					int worked = 1;
					monitor.beginTask("FunctionComponent情報を収集中", 10);
					monitor.setTaskName("プロジェクト内のFC情報取得中");

					// This must run before getFCFiles in the same task, because getFCFiles queries
					// the project entries that this call builds.
					FCMap.getInstance().createProjectAll(project, monitor);
					worked++;
					monitor.worked(worked);

					monitor.setTaskName("関連するFC情報抽出中");
					final List<IFile> files = FCMap.getInstance().getFCFiles(project, type, javaElement);

					final Runnable r = new Runnable() {
						public void run() {
							showFCEditor(files);
						}
					};
					// Editors and dialogs must be opened on the UI thread. asyncExec hands the
					// list over, so it may run after the progress dialog has closed.
					Display.getDefault().asyncExec(r);
				}
			}
		};
		return runnable;
	}

	private void showFCEditor(List<IFile> files) {

		if (files != null && files.size() != 0) {
			if (files.size() == 1) {
				// A single match opens without asking the user to choose.
				UIUtil.asyncActivePage(files.get(0), shell);
			} else {
				fcSelectionDialog.setInput(files);
				if (fcSelectionDialog.open() == Window.OK) {
					// Only the first selected element is used.
					IFile file = (IFile) fcSelectionDialog.getResult()[0];
					UIUtil.asyncActivePage(file, shell);
				}
			}
		} else {
			FunctionEditorPlugin.showInfoDialog("このプロジェクト内には、関連するFunctionComponentはありませんでした。");
		}
	}

	/**
	 * エディタからIJavaElementを取得
	 */
	private IJavaElement getTypeElement() {
		// Unlike the same-named method in NewFCFromJava, this version has no fallback to the whole
		// unit. A null result disables the action.
		if (!(javaElement instanceof ICompilationUnit)) {
			return null;
		}

		ICompilationUnit unit = (ICompilationUnit) javaElement;
		if (unit == null) {
			return null;
		}

		if (editorPart instanceof ITextEditor) {
			ISelectionProvider provider = ((ITextEditor) editorPart).getSelectionProvider();
			ISelection selection = provider.getSelection();
			if (selection instanceof ITextSelection) {
				int offset = ((ITextSelection) selection).getOffset();
				try {
					// getElementAt returns null when the caret is outside every element. Both
					// selectionChanged and run then treat the action as inapplicable.
					return unit.getElementAt(offset);
				} catch (JavaModelException e) {
					FunctionEditorPlugin.logException(e);
				}
			}
		}
		return null;
	}

	/*
	 * (非 Javadoc)
	 *
	 * @see org.eclipse.ui.IActionDelegate#selectionChanged(org.eclipse.jface.action.IAction, org.eclipse.jface.viewers.ISelection)
	 */
	public void selectionChanged(IAction action, ISelection selection) {
		// The selection argument is ignored; enablement is recomputed from the editor's current
		// caret each time.
		if (getTypeElement() == null) {
			setEnabled(false);
		} else {
			setEnabled(true);
		}
	}

	/*
	 * (非 Javadoc)
	 *
	 * @see org.eclipse.ui.IEditorActionDelegate#setActiveEditor(org.eclipse.jface.action.IAction, org.eclipse.ui.IEditorPart)
	 */
	public void setActiveEditor(IAction action, IEditorPart targetEditor) {
		this.editorPart = targetEditor;
		if (this.editorPart != null && this.editorPart.getEditorInput() != null) {
			this.javaElement = editorPart.getEditorInput().getAdapter(IJavaElement.class);
			if (targetEditor.getEditorInput() instanceof IFileEditorInput) {
				project = ((IFileEditorInput) editorPart.getEditorInput()).getFile().getProject();
			}
		} else {
			this.javaElement = null;
			this.project = null;
		}
	}
}
