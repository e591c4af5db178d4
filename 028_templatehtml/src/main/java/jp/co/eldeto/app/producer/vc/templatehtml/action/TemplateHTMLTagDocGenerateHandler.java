/*
 * Eclipse command handler that runs AntProjectExecutor on a folder the user picks. It also holds
 * the public category lists that CreateTemplateHTMLTagXML uses to classify tag ids. execute
 * resolves the menu selection into workspace resources and requires them to belong to at most one
 * project. It proposes that project's document-design temp folder as the default, and runs Ant
 * only when the dialog returns OK with a non-empty folder. Errors are printed, and the handler
 * always returns null.
 */
package jp.co.eldeto.app.producer.vc.templatehtml.action;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import jp.co.eldeto.app.producer.core.util.impl.ApplicationProducerProjectInfoImpl;
import jp.co.eldeto.app.producer.vc.templatehtml.core.AntProjectExecutor;
import jp.co.eldeto.app.producer.vc.templatehtml.dialogs.TemplateHTMLTagAPISaveFolderDialog;

import org.eclipse.core.commands.AbstractHandler;
import org.eclipse.core.commands.ExecutionEvent;
import org.eclipse.core.commands.ExecutionException;
import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IFolder;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.IWorkspace;
import org.eclipse.core.resources.IWorkspaceRoot;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.Path;
import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.jface.window.Window;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.handlers.HandlerUtil;

/**
 * Ant実行
 */
public class TemplateHTMLTagDocGenerateHandler extends AbstractHandler {

    /**
     * The category lists are filled in static blocks at class initialization. Callers only test
     * membership with contains, so the order of entries does not matter.
     */
    public static List<String> _category4indication = new ArrayList<String>();
    
    static {
        _category4indication.add("imFloatingCalendar");
        _category4indication.add("imLoginUser");
        _category4indication.add("imDesignCss");
        _category4indication.add("imIcon");
        _category4indication.add("imInputTd");
        _category4indication.add("imListControl");
        _category4indication.add("imListHeader");
        _category4indication.add("imSelectTd");
        _category4indication.add("imTitleBar");
        _category4indication.add("imToolbarFrame");
        _category4indication.add("imToolbarLeft");
        _category4indication.add("imTitleBar");
        _category4indication.add("imToolbarRight");
        
    }
    
    public static List<String> _category4statement = new ArrayList<String>();
    
    static {
        _category4statement.add("imCondition");
        _category4statement.add("imDecision");
        _category4statement.add("imRepeat");
    }

    public static List<String> _category4request = new ArrayList<String>();

    static {
        _category4request.add("imForm");
    }

    /**
     * response, graph and mobile have no entries, so no tag id is ever classified into them.
     */
    public static List<String> _category4response = new ArrayList<String>();

    public static List<String> _category4control = new ArrayList<String>();
    
    static {
    	_category4control.add("imSelect");
    }

    public static List<String> _category4graph = new ArrayList<String>();

    public static List<String> _category4mobile = new ArrayList<String>();
	
	/**
	 * Execute
	 * @param event
	 */
	public Object execute(ExecutionEvent event) throws ExecutionException {
		// The checked variant throws ExecutionException when the event carries no active menu
		// selection.
		ISelection selection = HandlerUtil.getActiveMenuSelectionChecked(event);
		Shell shell = Display.getCurrent().getActiveShell();

		try {
			String defaultSavaDirectory = getDefaultSavaDirectory(selection);

			TemplateHTMLTagAPISaveFolderDialog dialog = new TemplateHTMLTagAPISaveFolderDialog(shell, defaultSavaDirectory);

			if (Window.OK == dialog.open()) {

				String saveDirectory = dialog.getTemplateHtmlTagApiSaveDir();
				// Both null and empty strings skip the run. "".equals(null) is false, so the
				// equals call is made before the null test without failing.
				if (!"".equals(saveDirectory) && saveDirectory != null) {
					new AntProjectExecutor(saveDirectory).run();
				}
			}
		} catch (MultipleProjectsSelectionException e) {
			// A selection spanning several projects ends here: a trace is printed and no dialog is
			// shown.
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
		return null;
	}

	/**
	 * プロジェクトのドキュメント設計用一時フォルダのパスを返す
	 * @param selection 選択されたオブジェクト
	 * @return フォルダの絶対パス
	 */
	private String getDefaultSavaDirectory(ISelection selection) throws MultipleProjectsSelectionException {
		// The selection is first reduced to resources from a single project; only its first
		// element then decides which project is used.
		IStructuredSelection structuredSelection = resolveAdaptable(selection);

		IProject project = getCurrentProject(structuredSelection);

		ApplicationProducerProjectInfoImpl iProjectInfo = new ApplicationProducerProjectInfoImpl(project);
		IFolder iFolder = iProjectInfo.getTempRootFolder();

		// The document-design folder is looked up under the project's temp root and cast to
		// IFolder; its file-system location becomes the dialog default.
		IFolder javadocFolder = (IFolder) iProjectInfo.getDocumentDesignTempFolder(iFolder);
		return javadocFolder.getLocation().toOSString();
	}

	/**
	 * 選択されたオブジェクトのプロジェクトを返す。
	 *
	 * @param selection 選択されたオブジェクト
	 * @return プロジェクト
	 */
	private IProject getCurrentProject(IStructuredSelection selection) {
		// A project is used as is, any other resource gives its project, and any other element
		// raises IllegalArgumentException carrying the element's text.
		Object selected = selection.getFirstElement();
		IProject project;
		if (selected instanceof IProject) {
			project = (IProject)selected;

		} else if (selected instanceof IResource) {
			IResource iResource = (IResource)selected;
			project = iResource.getProject();

		} else {
			throw new IllegalArgumentException(selected.toString());
		}
		return project;
	}

	/**
	 * 選択されたオブジェクトを展開し、リソースにフィルタする。
	 * 複数のプロジェクトにまたがる場合は例外をthrowする。
	 *
	 * @param selection 選択されたオブジェクト
	 * @return フィルタされた選択したオブジェクト
	 */
	private IStructuredSelection resolveAdaptable(ISelection selection) throws MultipleProjectsSelectionException {
		// The cast assumes the menu selection is structured.
		IStructuredSelection structuredSelection = (IStructuredSelection)selection;

		Set<IProject> project_list = new HashSet<IProject>();
		List<Object> tmpObjects = new ArrayList<Object>();

		for (Iterator<?> selectionIter = structuredSelection.iterator(); selectionIter.hasNext();) {
			Object selected = selectionIter.next();

			// Elements that are not IAdaptable are dropped from the result.
			if (selected instanceof IAdaptable) {
				IAdaptable ad = (IAdaptable)selected;

				// An EMF object is mapped to the workspace file of its containing resource via the
				// resource's platform URI. toPlatformString(false) keeps the path undecoded.
				EObject eObject = ad.getAdapter(EObject.class);
				if (eObject != null) {
					URI fileURI = eObject.eResource().getURI();
					String absolutePath4File = fileURI.toPlatformString(false);

					IWorkspace workspace = ResourcesPlugin.getWorkspace();
					IWorkspaceRoot workSpaceRoot = workspace.getRoot();
					IPath filePath = new Path(absolutePath4File);
					IFile iFile = workSpaceRoot.getFile(filePath);

					if (null != iFile) {
						tmpObjects.add(iFile);
						project_list.add(iFile.getProject());
					}
				} else {
					// Objects that do not adapt to EObject are tried as IResource; if that also
					// fails they are dropped.
					IResource iResourcer = ad.getAdapter(IResource.class);
					if (iResourcer != null) {
						tmpObjects.add(iResourcer);
						project_list.add(iResourcer.getProject());
					}
				}
			}
		}
		// The set removes duplicates, so several files from one project pass. Files from two
		// projects raise the exception, and an empty selection passes with zero projects.
		if (project_list.size() > 1) {
			throw new MultipleProjectsSelectionException();
		}
		return new StructuredSelection(tmpObjects);
	}

	/**
	 * 複数のプロジェクトが選択された場合にthrowされる例外
	 *
	 */
	private static class MultipleProjectsSelectionException extends Exception {
		/**
		 * Checked exception with no message, used only to signal a selection spanning several
		 * projects.
		 */
		private static final long serialVersionUID = 1L;
	}
}
