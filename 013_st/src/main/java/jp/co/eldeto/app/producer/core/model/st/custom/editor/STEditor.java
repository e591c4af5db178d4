/*
 * A multi-page form editor whose only page added here is the screen transition diagram editor; the
 * IDiagramWorkbenchPart methods forward to that page, and saving goes to the editor on the last
 * page. The edited component is read from the diagram document that the st diagram plugin's
 * document provider holds for the editor input. On a close with no unsaved changes, IFM files in
 * the component's IFM folder that the saved model no longer refers to are deleted: the needed set
 * is gathered from request events and IFM edges, then each matching file outside that set is
 * removed.
 */
package jp.co.eldeto.app.producer.core.model.st.custom.editor;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import jp.co.eldeto.app.producer.core.component.ComponentManager;
import jp.co.eldeto.app.producer.core.component.editors.AbstractComponentEditor;
import jp.co.eldeto.app.producer.core.model.Component;
import jp.co.eldeto.app.producer.core.model.st.DirectedEdgeElement;
import jp.co.eldeto.app.producer.core.model.st.DirectedEdgeElementWithIFM;
import jp.co.eldeto.app.producer.core.model.st.MaskatRequestEvent;
import jp.co.eldeto.app.producer.core.model.st.ScreenTransitionComponent;
import jp.co.eldeto.app.producer.core.model.st.ViewElement;
import jp.co.eldeto.app.producer.core.model.st.XMLHTTPRequestEvent;
import jp.co.eldeto.app.producer.core.model.st.diagram.part.App_producer_stDiagramEditor;
import jp.co.eldeto.app.producer.core.model.st.diagram.part.App_producer_stDiagramEditorPlugin;
import jp.co.eldeto.app.producer.core.util.IFMUtil;
import jp.co.eldeto.app.producer.core.util.LogUtil;
import jp.co.eldeto.app.producer.core.util.impl.DiagramUtilImpl;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IFolder;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.emf.common.util.EList;
import org.eclipse.gmf.runtime.diagram.ui.editparts.DiagramEditPart;
import org.eclipse.gmf.runtime.diagram.ui.parts.IDiagramEditDomain;
import org.eclipse.gmf.runtime.diagram.ui.parts.IDiagramGraphicalViewer;
import org.eclipse.gmf.runtime.diagram.ui.parts.IDiagramWorkbenchPart;
import org.eclipse.gmf.runtime.diagram.ui.resources.editor.document.IDiagramDocument;
import org.eclipse.gmf.runtime.notation.Diagram;
import org.eclipse.ui.IEditorPart;
import org.eclipse.ui.IEditorSite;
import org.eclipse.ui.PartInitException;
import org.eclipse.ui.forms.SectionPart;
import org.eclipse.ui.forms.editor.FormEditor;

/**
 * 画面遷移コンポーネント用の複数ページエディタ
 * @see FormEditor
 *
 *
 */
public class STEditor extends AbstractComponentEditor implements IDiagramWorkbenchPart {

	/**
	 * Diagram page created in addContentPages; the diagram accessor methods dereference it, so
	 * they need addContentPages to have run first.
	 */
	private App_producer_stDiagramEditor app_producer_stDiagramEditor;

	/** プロデューサー画面遷移エディタID */
	public static final String ID = "jp.co.eldeto.app.producer.core.model.st.custom.editor.STEditor";

	@Override
	protected void addContentPages(FormEditor formEditor) {

		try {

			// Assigned before addPage, so the field is set even if adding the page throws
			// PartInitException.
			app_producer_stDiagramEditor = new App_producer_stDiagramEditor();
			setPageText(formEditor.addPage(app_producer_stDiagramEditor, getEditorInput()), " 画面遷移図 ");

		} catch (PartInitException e) {

			e.printStackTrace();

		}

	}

	@Override
	public void dispose() {

		try {

			// ComponentEditorを閉じる時にIFMファイルを整理(不要なものを削除)
			// Closed without saving, the edited model is discarded, so the saved one may still need
			// the files: they are left for a close after a save.
			if (!isDirty()) {
				deleteUnavailableIFMFiles();
			}

		} catch (Exception e) {

			// Any failure, including a non-numeric IFM index or a CoreException while deleting, is
			// only logged, and the editor still closes through super.dispose().
			LogUtil.logError("jp.co.eldeto.app.producer.st", "Fail to delete unavailable IFM files..", e);

		}

		super.dispose();

	}

	/**
	 * 不要なIFMファイルを削除します。
	 * @throws CoreException
	 */
	private void deleteUnavailableIFMFiles() throws CoreException {

		ScreenTransitionComponent component = getScreenTransitionComponent();

		// The needed list is built in full before any file is deleted, so an exception while
		// building it leaves the folder untouched.
		List<IFile> necessaryIFMFiles = getNecessaryIFMFiles(component);
		IFolder ifmStoredFolder = IFMUtil.getIFMStoredFolder(component);

		if (ifmStoredFolder.exists()) {

			String ifmFilePrefixName = ComponentManager.getComponentSimpleName(component.getId());

			// For a component whose simple name is Foo, newPattern accepts names like Foo-12.ifm
			// and oldPattern names like Foo12.ifm; other .ifm files and non-file members are never
			// deleted.
			Pattern oldPattern = Pattern.compile(ifmFilePrefixName + "\\d+" + "." + "ifm");
			Pattern newPattern = Pattern.compile(ifmFilePrefixName + "-" + "\\d+" + "." + "ifm");

			// Only the folder's direct members are examined; files in subfolders are not visited.
			for (IResource aResource : ifmStoredFolder.members()) {

				if (aResource instanceof IFile && "ifm".equals(aResource.getFileExtension())) {

					Matcher newMatcher = newPattern.matcher(aResource.getName());

					if (newMatcher.matches()) {

						// 新式
						deleteUnavailableIFMFiles(necessaryIFMFiles, (IFile) aResource);

					} else {

						Matcher oldMatcher = oldPattern.matcher(aResource.getName());

						if (oldMatcher.matches()) {

							// 旧式
							deleteUnavailableIFMFiles(necessaryIFMFiles, (IFile) aResource);

						}

					}

				}

			}

		}

	}

	private void deleteUnavailableIFMFiles(List<IFile> necessaryIFMFiles, IFile ifmFile) throws CoreException {

		// remove() takes out one matching entry, so a needed file is kept and crossed off; a file
		// with no entry is deleted with force set, no local history kept and no progress monitor.
		if (!necessaryIFMFiles.remove(ifmFile)) {

			// 含まれていない場合、削除
			ifmFile.delete(true, false, null);

		}

	}

	private List<IFile> getNecessaryIFMFiles(ScreenTransitionComponent component) {

		// Duplicates are allowed: two events or edges mapping to the same index add the same file
		// twice, and each copy can protect one matching file.
		List<IFile> ifmFiles = new ArrayList<IFile>();

		DiagramUtilImpl util = new DiagramUtilImpl();

		IFile aIFMFile = null;

		for (ViewElement aViewElement : component.getViewElements()) {

			for (XMLHTTPRequestEvent requestEvent : aViewElement.getRequestEvent()) {

				// Every request event is cast to MaskatRequestEvent, and submitIFM and each
				// viewIFM entry must parse as a decimal integer; otherwise an exception ends the
				// cleanup.
				String submitIFM = ((MaskatRequestEvent) requestEvent).getSubmitIFM();
				aIFMFile = util.getCreateIFMFile(component, Integer.valueOf(submitIFM));
				ifmFiles.add(aIFMFile);

				EList<String> viewIFM = ((MaskatRequestEvent) requestEvent).getViewIFM();

				for (String string : viewIFM) {

					aIFMFile = util.getCreateIFMFile(component, Integer.valueOf(string));
					ifmFiles.add(aIFMFile);

				}

			}

		}

		EList<DirectedEdgeElement> edges = component.getEdges();

		for (DirectedEdgeElement relation : edges) {

			// Plain edges carry no IFM; only DirectedEdgeElementWithIFM edges contribute a file,
			// chosen by their index.
			if (!(relation instanceof DirectedEdgeElementWithIFM)) {

				continue;

			}

			aIFMFile = util.getCreateIFMFile(component, relation.getIdx());
			ifmFiles.add(aIFMFile);

		}

		return ifmFiles;

	}

	/**
	 * IFileが要求された場合はエディタ入力から取得する
	 * @param type 要求されたアダプタの型
	 * @return アダプタ
	 * @see AbstractComponentEditor#getAdapter(Class)
	 */
	@Override
	public Object getAdapter(Class type) {

		// Only an exact IFile.class request is answered from the editor input; every other type
		// goes to the superclass.
		if (type == IFile.class) {

			return getEditorInput().getAdapter(type);

		}

		return super.getAdapter(type);

	}

	@Override
	protected void createContentInformationSettingSectionPart(SectionPart sectionPart) {
	}

	@Override
	protected IEditorSite createSite(IEditorPart editor) {
		return super.createSite(editor);
	}

	/**
	 * 編集中のコンポーネントを返す
	 * @return 画面遷移図に関連付けられたコンポーネント
	 */
	public Component getComponent() {
		// Looked up on each call; the diagram's root element is cast to Component, and
		// getScreenTransitionComponent narrows it further to ScreenTransitionComponent.
		IDiagramDocument diagramDocument = App_producer_stDiagramEditorPlugin.getInstance().getDocumentProvider()
				.getDiagramDocument(getEditorInput());
		return (Component) diagramDocument.getDiagram().getElement();
	}

	@Override
	protected void doSaveComponent(IProgressMonitor monitor) {

		// The last page index is used, so the diagram editor is the one saved only while it is the
		// page added last.
		getEditor(getPageCount() - 1).doSave(monitor);

	}

	@Override
	public Diagram getDiagram() {
		return app_producer_stDiagramEditor.getDiagram();
	}

	@Override
	public IDiagramEditDomain getDiagramEditDomain() {
		return app_producer_stDiagramEditor.getDiagramEditDomain();
	}

	@Override
	public DiagramEditPart getDiagramEditPart() {
		return app_producer_stDiagramEditor.getDiagramEditPart();
	}

	@Override
	public IDiagramGraphicalViewer getDiagramGraphicalViewer() {
		return app_producer_stDiagramEditor.getDiagramGraphicalViewer();
	}

	public ScreenTransitionComponent getScreenTransitionComponent() {

		return (ScreenTransitionComponent) getComponent();

	}

}
