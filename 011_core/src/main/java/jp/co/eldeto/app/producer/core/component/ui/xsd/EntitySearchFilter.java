/*
 * Filters a JFace viewer's XSD model tree down to the elements that match the current search text.
 * An empty search text shows everything. Projects and XSD element declarations always pass. A file
 * passes when its name without the extension matches. A folder passes only if some .xsd file
 * somewhere beneath it matches, and a passing folder is also expanded one level in a TreeViewer.
 * The text comes in through setFilterString and is loaded into the shared SearchPattern on every
 * select call, so the viewer must be refreshed to apply a new value.
 */
package jp.co.eldeto.app.producer.core.component.ui.xsd;

import java.util.ArrayList;
import java.util.List;

import jp.co.eldeto.app.producer.core.component.Activator;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IFolder;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.IResourceProxy;
import org.eclipse.core.resources.IResourceProxyVisitor;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.jface.viewers.TreeViewer;
import org.eclipse.jface.viewers.Viewer;
import org.eclipse.jface.viewers.ViewerFilter;
import org.eclipse.ui.dialogs.SearchPattern;
import org.eclipse.xsd.XSDElementDeclaration;

/**
 * エンティティにフィルターをかける為の ViewerFilter 
 */

public class EntitySearchFilter extends ViewerFilter {

	private String filterString = "";
	private SearchPattern pattern = new SearchPattern();
	
	/**
	 * 検索条件設定
	 * @param str 対象文字列
	 */
	public void setFilterString(String str) {
		this.filterString = str;
	}
	
	/**
	 * 対応するselectメソッド
	 */
	public boolean select(Viewer viewer, Object parentElement, Object element) {
		// Empty search text means no filtering, so every element is shown.
		if ("".equals(filterString)) return Boolean.TRUE;
		
		boolean result = Boolean.FALSE;
		
		// The pattern is reloaded on each call, so a value set earlier through setFilterString
		// takes effect at the next viewer refresh.
		pattern.setPattern(filterString);
		
		// プロジェクトの場合表示
		if (element instanceof IProject) {
			return true;
		}
		// フォルダの場合
		else if (element instanceof IFolder) {
			// フォルダの場合、使用可能なxsdファイルがあるかどうかを調査
			IFolder folder = (IFolder)element;
			
			// The anonymous visitor cannot assign a local variable, so this list acts as a
			// found-flag: any match adds TRUE to it.
			final List<Boolean> dummyList = new ArrayList<Boolean>();
			
			try {
				// The visitor always returns true, so the whole subtree is walked even after a
				// match has been found.
				folder.accept(new IResourceProxyVisitor() {
					@Override
					public boolean visit(IResourceProxy proxy) throws CoreException {

						if (IResource.FILE == proxy.getType() 
								&& "xsd".equalsIgnoreCase(proxy.requestResource().getFileExtension())) {
							// The file is matched on its base name: for example,
							// /P/model/Order.xsd is tested as "Order".
							if (pattern.matches(((IFile)proxy.requestResource()).getFullPath().removeFileExtension().lastSegment())) {

								dummyList.add(Boolean.TRUE);
							}
						}
						return true;
					}
				}, IResource.NONE);
			} catch (CoreException e) {
				// On failure the error is logged and the folder passes only if a match was
				// recorded before the failure.
				Activator.getDefault().getLog().log(e.getStatus());
			}
			
			result = dummyList.contains(Boolean.TRUE);
			
			// 展開しておく
			if (result) {
				// The folder is expanded so that its matching files become visible without a
				// manual click.
				expandTree(viewer, element);
			}
			
			return result;
			
		}
		// ファイルの場合
		else if (element instanceof IFile) {
			
			// Any file is matched here, whatever its extension.
			result = pattern.matches(((IFile)element).getFullPath().removeFileExtension().lastSegment());
			
			return result;
		}
		// エンティティの場合
		else if (element instanceof XSDElementDeclaration) {
			return true;
		}

		// Element types not handled above are hidden while a search is active.
		return false;
	}
	
	/**
	 * ツリービューに対して、選択したオブジェクトまで展開する
	 * @param viewer ツリービュー
	 * @param elementOrTree 選択要素
	 */
	private void expandTree(Viewer viewer, Object elementOrTree) {
		// Expansion applies only to a TreeViewer; for any other viewer this does nothing.
		if (viewer instanceof TreeViewer) {
			TreeViewer treeViewer = (TreeViewer)viewer;
			treeViewer.expandToLevel(elementOrTree, 1);
		}
	}
}
