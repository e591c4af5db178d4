/*
 * A JFace viewer filter that hides view component files (extension "vc") already referenced by a
 * screen transition component of the project whose file is open in the active editor. The
 * constructor walks the project's ST component root folder once, loads each ".st" file through
 * ComponentManager and records the internal hash key of every referenced view. select then looks
 * up each candidate's key and returns false on a hit; any other element, including anything that
 * is not an IFile, passes. References added after construction are not seen by this instance.
 */
package jp.co.eldeto.app.producer.core.component.dnd;

import java.util.HashMap;
import java.util.Map;

import jp.co.eldeto.app.producer.core.component.ComponentManager;
import jp.co.eldeto.app.producer.core.model.RefComponent;
import jp.co.eldeto.app.producer.core.model.st.ScreenTransitionComponent;
import jp.co.eldeto.app.producer.core.model.vc.ViewComponent;
import jp.co.eldeto.app.producer.core.util.IApplicationProducerProjectInfo;
import jp.co.eldeto.app.producer.core.util.impl.ApplicationProducerProjectInfoImpl;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.IResourceProxy;
import org.eclipse.core.resources.IResourceProxyVisitor;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.jface.viewers.Viewer;
import org.eclipse.jface.viewers.ViewerFilter;
import org.eclipse.ui.IEditorInput;
import org.eclipse.ui.IEditorPart;
import org.eclipse.ui.PlatformUI;

public class VCSelectFilter extends ViewerFilter {

	/** STコンポーネントから参照されているビューコンポーネントの情報 */
	private Map<String,Object> viewRefComponentMap = new HashMap<String,Object>();
	
	
	/**
	 * コンストラクター
	 */
	public VCSelectFilter() {
		
		/* 現在開いているエディターからファイルを取得 */
		IEditorPart editor = PlatformUI.getWorkbench()
										   .getActiveWorkbenchWindow()
										   .getActivePage()
										   .getActiveEditor();
		// Requires an active workbench window, page and editor at construction time; with no
		// active editor, editor is null here.
		IEditorInput input = editor.getEditorInput();
		// The editor input must adapt to IFile, because the project is taken from that file.
		IFile file = input.getAdapter(IFile.class);
		/* プロジェクトの取得 */
		IProject project = file.getProject();

		/* APのプロジェクト情報を取得 */
		IApplicationProducerProjectInfo info = new ApplicationProducerProjectInfoImpl(project);
		
		/* ＳＴコンポーネントフォルダの取得 */
		IResource stFolder = info.getSTComponentRootFolder();
		
		try{
			
			// A project without an ST component root folder leaves the map empty, so select
			// accepts every element.
			if (stFolder != null) {
				
				/* ＳＴコンポーネントフォルダ配下のコンポーネントの取得処理 */
				stFolder.accept(new IResourceProxyVisitor() {
					
					// Returning true for every resource makes the walk descend into subfolders, so
					// ".st" files at any depth are read.
					public boolean visit(IResourceProxy proxy) throws CoreException {

						/* ファイルの場合 */
						if( IResource.FILE == proxy.getType()) {
							/* 拡張子の判定 */
							if("st".equalsIgnoreCase(proxy.requestResource().getFileExtension())) {
								
								/* STコンポーネントを取得 */
								ScreenTransitionComponent stComponent = (ScreenTransitionComponent)ComponentManager.getComponent((IFile)proxy.requestResource());
								
								/* STコンポーネントに参照されているVCコンポーネントの取得 */
								for (RefComponent aViewRefComponent : stComponent.getViewRefComponents()) {
									// The map serves as a set: only keys are ever queried, values
									// stay null, and a view referenced by several ST components is
									// stored once.
									viewRefComponentMap.put(aViewRefComponent.toInternalHashKey(), null);
								}
							}							
						}
						/* 再帰的に処理 */
						return true;
					}
				},	IResource.NONE);
			}
		} catch (CoreException ex) {
			// A failure during the walk is only printed; keys gathered before it stay in the map,
			// so the filter works on that partial set.
			ex.printStackTrace();
		}


	}

	/*
	 * (非 Javadoc)
	 * @see org.eclipse.jface.viewers.ViewerFilter#select(org.eclipse.jface.viewers.Viewer, java.lang.Object, java.lang.Object)
	 */
	@Override
	public boolean select(Viewer viewer, Object parentElement, Object element) {

		/* VCの場合判定する*/
		if((element instanceof IFile) &&
				"vc".equals(((IFile) element).getFileExtension())) {
			
			/* ビューコンポーネントの取得 */
			ViewComponent viewComponent = (ViewComponent)ComponentManager.getComponent((IFile)element);
			
			/* STコンポーネントから参照されているか判定 */
			if(viewRefComponentMap.containsKey(viewComponent.toRefComponent().toInternalHashKey())) {
				/* 参照されているのでfalse(選択できない) */
				return false;
			}
		}
		/* それ以外はすべてtrue(選択できる) */
		return true;
	}

}
