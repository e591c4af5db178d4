/*
 * Validates components chosen in a workbench context menu. selectionChanged stores the current
 * structured selection, and run, if the license check passes, schedules a background workspace job
 * that reads the first element of that stored selection when the job executes. A Java project or a
 * plain project has its component markers cleared and is validated as a whole. A folder has every
 * component file below it booked and then validated in one batch, and a single file is validated
 * by itself.
 */
package jp.co.eldeto.app.producer.core.component.actions;

import jp.co.eldeto.app.producer.core.component.ComponentManager;
import jp.co.eldeto.app.producer.core.component.validator.ComponentValidatorManager;
import jp.co.eldeto.app.producer.core.util.ApplicationProducerLicenseUtil;
import jp.co.eldeto.app.producer.core.util.LogUtil;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IFolder;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.IResourceVisitor;
import org.eclipse.core.resources.WorkspaceJob;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.OperationCanceledException;
import org.eclipse.core.runtime.Status;
import org.eclipse.jdt.core.IJavaProject;
import org.eclipse.jface.action.IAction;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.ui.IObjectActionDelegate;
import org.eclipse.ui.IWorkbenchPart;

public class PopupMenuComponentValidationAction implements IObjectActionDelegate {

	/**
	 * Last structured selection seen. It stays null until selectionChanged receives one, and the
	 * job reads it when it runs rather than when it is scheduled.
	 */
	private IStructuredSelection selection;

	@Override
	public void setActivePart(final IAction action, final IWorkbenchPart targetPart) {
	}

	@Override
	public void run(final IAction action) {
		// 有効なライセンスがなければ何もしない
		if(ApplicationProducerLicenseUtil.isValidLicense() == false) {
			return;
		}

		/**
		 * 選択項目に対してコンポーネント単体検証を実行する
		 */
		WorkspaceJob job = new WorkspaceJob("コンポーネント検証") {
			@Override
			public IStatus runInWorkspace(final IProgressMonitor monitor) throws CoreException {
				try {
					// 選択対象
					Object obj = selection.getFirstElement();
					// Only the first selected element is handled. An empty selection yields null,
					// and the job ends with OK without doing anything.
					if(obj != null) {
						// 選択対象がJavaプロジェクトの場合
						if(obj instanceof IJavaProject) {
							// For a Java project the underlying IProject is taken, so it is
							// handled exactly like the plain project branch below.
							IProject project = ((IJavaProject)obj).getProject();

							// マーカーを削除し、検証を行う
							ComponentValidatorManager.cleanComponentMarkers(project);
							ComponentValidatorManager.validate(project, monitor);
						}
						// 選択対象がProjectの場合
						else if(obj instanceof IProject) {
							IProject project = (IProject)obj;

							// マーカーを削除し、検証を行う
							ComponentValidatorManager.cleanComponentMarkers(project);
							ComponentValidatorManager.validate(project, monitor);
						}
						// 選択対象がFolderの場合
						else if(obj instanceof IFolder) {
							IFolder folder = (IFolder)obj;

							// フォルダ配下を再帰的に走査し、コンポーネントファイルを検証対象として予約する。
							folder.accept(new IResourceVisitor() {
								public boolean visit(final IResource resource) throws CoreException {
									if(ComponentManager.isComponentFile(resource)) {
										// ここではキャッシュデータの再構築を行わない。コンポーネント情報のみを検証対象にする
										ComponentValidatorManager.bookValidateComponent(ComponentManager.getRefComponent((IFile)resource), false);
									}
									// Returning true makes the visitor descend into subfolders, so
									// components at any depth are booked before the batch
									// validation below.
									return true;
								}
							});
							// 予約した対象の検証を行う
							ComponentValidatorManager.validateBookedComponents(monitor);
						}
						// 選択対象がFileの場合
						else if(obj instanceof IFile) {
							IFile file = (IFile)obj;

							// 対象自身に対して単体検証を実施する
							ComponentValidatorManager.validate(ComponentManager.getComponent(file), true, monitor);
						}
					}
					// Element types other than the four handled also fall through to OK.
					return Status.OK_STATUS;
				} catch(OperationCanceledException ocex){
					// Cancellation raised inside validation is reported as a cancelled job rather
					// than an error.
					return Status.CANCEL_STATUS;
				} catch (Exception e) {
					// Any other failure is logged and returned as the job's ERROR status instead
					// of being rethrown.
					IStatus status = new Status(IStatus.ERROR, "jp.co.eldeto.app.producer.core",
							"コンポーネント検証中にエラーが発生しました..", e);
					LogUtil.log(status);
					return status;
				} finally {
					monitor.done();
				}
			}
		};
		job.schedule();
	}

	@Override
	public void selectionChanged(final IAction action, final ISelection selection) {
		// A non-structured selection is ignored and the previous one is kept.
		if(!(selection instanceof IStructuredSelection)) {
			return;
		}
		this.selection = (IStructuredSelection)selection;
	}

}
