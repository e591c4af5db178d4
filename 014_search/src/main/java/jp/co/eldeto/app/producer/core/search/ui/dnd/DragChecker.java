/*
 * Decides whether a drag of search results may start. The constructor keeps the selection's
 * elements, and doit accepts only a single IFile when an active editor project exists. The file's
 * component must be droppable for that project's producer id and must pass VCSelectFilter. The
 * file must belong to the editor's project or to a project it references. Its extension must also
 * appear in the list chosen by the active editor's runtime class name.
 */
package jp.co.eldeto.app.producer.core.search.ui.dnd;

import java.util.List;

import jp.co.eldeto.app.producer.core.component.ComponentManager;
import jp.co.eldeto.app.producer.core.component.dnd.VCSelectFilter;
import jp.co.eldeto.app.producer.core.search.SearchUtil;
import jp.co.eldeto.app.producer.core.util.ComponentUtil;
import jp.co.eldeto.app.producer.core.util.ProjectUtil;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.ui.IEditorPart;

public class DragChecker {

	/** select items */
	private List selects = null;
	
	/** st - editor support type */
	private final static String[] ON_ST = new String[]{"st","vc","ctr"};
	
	/** controller editor support type */
	private final static String[] ON_CTR = new String[]{"fc","biz","dao"};
	
	/** biz editor support type */
	private final static String[] ON_BIZ = new String[]{"fc","biz","dao"};
	
	/** evt editor support type */
	private final static String[] ON_EVT = new String[]{"ctr"};
	
	/** bs editor support type */
	private final static String[] ON_BS = new String[]{"ctr"};
	
	/** soap editor support type */
	private final static String[] ON_SOAP = new String[]{"ctr"};
	

	public DragChecker(final ISelection sel) {
		if(sel instanceof IStructuredSelection) {
			selects = ((IStructuredSelection)sel).toList();
		}
	}
	
	/**
	 * Whether the single selected file can be dropped onto the active editor.
	 */
	public boolean doit() {
		if(selects != null && selects.size() == 1) {
			Object o = selects.get(0);
			if(o instanceof IFile) {
				IProject project = SearchUtil.getActiveEditorProject();
				if(project != null) {
					String producerId = ProjectUtil.getProducerId(project);
					boolean selectable = ComponentUtil.canDropComponent(producerId, ComponentManager.getComponent((IFile)o));
					// The filter is called with no viewer and no parent element, and a rejection
					// forces the result to false whatever canDropComponent returned.
					selectable = (new VCSelectFilter()).select(null, null, o) ? selectable : false;
					boolean inReferenceProjects = checkProject((IFile)o);
					// Because && binds tighter than ?:, checkExtension runs only when both the
					// drop check and the project check passed.
					selectable = selectable && inReferenceProjects ? checkExtension(o) : false;
					return selectable;
				}
			}
		}
		return false;
	}

	/**
	 * 対象のプロジェクトが範囲内判定<br>
	 * @return
	 */
	private boolean checkProject(final IFile f) {
		IProject editorProject = SearchUtil.getActiveEditorProject();
		List<IProject> referenceProjects = ProjectUtil.getReferencedProjects(editorProject);
		IProject fileProject = f.getProject();
		
		// A file qualifies when it lives in the active editor's own project or in one of the
		// projects that project references.
		return fileProject.equals(editorProject) || referenceProjects.contains(fileProject);
	}
	
	/**
	 * ドロップ先の処理対象ファイルタイプ判定
	 * @param o
	 * @return
	 */
	private boolean checkExtension(final Object o) {
		String[] supportedExtensions = getEditorSupportTypes();
		// No recognised active editor means no extension is accepted.
		if(supportedExtensions == null) {
			return false;
		}
		for(String ext: supportedExtensions) {
			if(ext.toLowerCase().equals(((IFile) o).getFileExtension().toLowerCase())) {
				return true;
			}
		}
		return false;
	}
	
	
	/**
	 * Extensions accepted by the active editor, or null if none.
	 */
	private String[] getEditorSupportTypes() {
		IEditorPart editor = SearchUtil.getActiveEditor();
		if(editor == null) {
			return null;
		}
		// Matching uses the exact runtime class name, so an editor subclass gets no list and the
		// drop is refused.
		String className = editor.getClass().getName(); 
		if(className.equals(SearchUtil.ST_EDITOR_CLASS_NAME)) {
			return ON_ST;

		} else if(className.equals(SearchUtil.CTR_EDITOR_CLASS_NAME)) {
			return ON_CTR;

		} else if(className.equals(SearchUtil.BIZ_EDITOR_CLASS_NAME)) {
			return ON_BIZ;

		} else if(className.equals(SearchUtil.BS_EDITOR_CLASS_NAME)) {
			return ON_BS;

		} else if(className.equals(SearchUtil.EVT_EDITOR_CLASS_NAME)) {
			return ON_EVT;
			
		} else if(className.equals(SearchUtil.SOAP_EDITOR_CLASS_NAME)) {
			return ON_SOAP;
		}
		return null;
	}
	
	
}
