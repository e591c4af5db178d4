/*
 * Opens the design-document generation wizard for the current context-menu selection. After a
 * license check, resolveAdaptable turns each selected element into a workspace file or resource
 * and rejects selections that span more than one project. If the first resolved element is a
 * resource, the user is asked about unsaved editors in its project, and the wizard opens only when
 * that confirmation returns 0. A multi-project selection ends in an error dialog instead of the
 * wizard, and every path returns null.
 */
package jp.co.eldeto.app.producer.core.docgen.handlers;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import jp.co.eldeto.app.producer.core.docgen.wizards.DocumentGenerateWizard;
import jp.co.eldeto.app.producer.core.util.ApplicationProducerLicenseUtil;
import jp.co.eldeto.app.producer.core.util.EditorUtil;

import org.eclipse.core.commands.AbstractHandler;
import org.eclipse.core.commands.ExecutionEvent;
import org.eclipse.core.commands.ExecutionException;
import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.IWorkspace;
import org.eclipse.core.resources.IWorkspaceRoot;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Path;
import org.eclipse.core.runtime.Status;
import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.jface.dialogs.ErrorDialog;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.jface.wizard.WizardDialog;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.handlers.HandlerUtil;

/**
 * 設計書出力メニューのハンドラ
 */
public class DocumentGenerateHandler extends AbstractHandler {

	/**
	 * 返り値(Object)は今後のAPI用に予約されているので常にnull
	 */
	@Override
	public Object execute(final ExecutionEvent event) throws ExecutionException {

		// The Checked variant throws ExecutionException when the event carries no menu selection,
		// so the handler cannot go on with a null selection.
		ISelection selection = HandlerUtil.getActiveMenuSelectionChecked(event);
		Shell shell = HandlerUtil.getActiveShell(event);

		// まずライセンスチェック
		if (!ApplicationProducerLicenseUtil.isValidLicense()) {
			// The license is checked before any selection conversion or dialog, so nothing else
			// runs without a valid license.
			return null;
		}

		try {

			// 選択した情報取得
			IStructuredSelection structuredSelection = resolveAdaptable(selection);

			// The converted selection holds only IFile or IResource objects, so any resolved
			// element passes the IResource test below; an empty result yields null and skips the
			// save prompt.
			Object firstElement = structuredSelection.getFirstElement();

			IProject targerProject = null;
			if (firstElement instanceof IResource) {
				targerProject = ((IResource) firstElement).getProject();
				// ファイル未保存の場合は、保存するかどうかの確認
				List<IProject> list = new ArrayList<IProject>();
				list.add(targerProject);

				// Only the project of the first element is offered for saving; any result other
				// than 0 stops before the wizard opens.
				int result = EditorUtil.confirmSaveResources(list, shell);
				if (result != 0) {
					return null;
				}
			}
			WizardDialog dialog = new WizardDialog(shell,
					new DocumentGenerateWizard(structuredSelection));
			dialog.open();

		} catch (MultipleProjectsSelectionException e) {
			String title = "設計書出力";
			String message = "同一プロジェクト内のファイルを選択してください。";
			ErrorDialog.openError(shell, title, message, new Status(IStatus.ERROR,
					"jp.co.eldeto.app.producer.core.docgen", "設計書は複数のプロジェクトをまたいで出力できません。"));
			return null;

		}

		return null;
	}

    /** 同一プロジェクトのファイルのみが選択されていることを保証したStructuredSelectionに変換します。 **/
    private IStructuredSelection resolveAdaptable(ISelection sel) throws MultipleProjectsSelectionException {
		// The cast assumes a structured selection, which is what a context-menu selection normally
		// is.
		IStructuredSelection ss = (IStructuredSelection)sel;

		Set<IProject> selectedProjects = new HashSet<IProject>();
		List<Object> result = new ArrayList<Object>();
		IFile file;
		for (Iterator<?> it = ss.iterator();
				it.hasNext(); ) {
			Object baseElm = it.next();
			if (baseElm instanceof IAdaptable) {
				IAdaptable adaptableElm = (IAdaptable)baseElm;
				EObject eobj = adaptableElm.getAdapter(EObject.class);
				if (eobj != null) {
					// The model object is mapped back to the workspace file that holds its
					// resource, using the platform-relative path of the resource URI.
					URI uri = eobj.eResource().getURI();
					IWorkspace workspace = ResourcesPlugin.getWorkspace();
					IWorkspaceRoot workspaceRoot = workspace.getRoot();
					String platformString = uri.toPlatformString(false);
					file = workspaceRoot.getFile(new Path(platformString));

					if (file != null) {
						result.add(file);
						selectedProjects.add(file.getProject());
					}

				} else {
					// EObjectが取れない場合でも、ファイル単位で選択された場合はIResourceで取れる
					IResource resource = adaptableElm.getAdapter(IResource.class);
					if (resource != null) {
						result.add(resource);
						selectedProjects.add(resource.getProject());
					}

				}
			}

		}
		// The set holds each project once, so many files from one project still count as one;
		// elements that adapt to neither EObject nor IResource are dropped, and an empty selection
		// passes.
		if (selectedProjects.size() > 1) {
			// 複数プロジェクトが選択された場合は、NGとする。
			throw new MultipleProjectsSelectionException();
		}
		return new StructuredSelection(result);
    }

	/**
	 * 選択された複数プロジェクトからファイルが選択されたときに発生する例外
	 */
	private static class MultipleProjectsSelectionException extends Exception {
		private static final long serialVersionUID = 1L;
	}
}
