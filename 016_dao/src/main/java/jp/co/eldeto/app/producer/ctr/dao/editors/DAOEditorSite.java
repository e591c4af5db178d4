/*
 * Nested editor site for a page inside a multi-page editor; it reports a fixed editor id and hands
 * out the outer editor's action bar contributor, so the page shares the enclosing editor's
 * contributor.
 */
package jp.co.eldeto.app.producer.ctr.dao.editors;

import org.eclipse.ui.IEditorActionBarContributor;
import org.eclipse.ui.IEditorPart;
import org.eclipse.ui.part.MultiPageEditorPart;
import org.eclipse.ui.part.MultiPageEditorSite;

/**
 * IActionBarContributorを<br>
 * マルチページエディタのものに対応させる機能を拡張している。
 */
public class DAOEditorSite extends MultiPageEditorSite {

	public DAOEditorSite(MultiPageEditorPart multiPageEditor, IEditorPart editor) {
		super(multiPageEditor, editor);
	}

	/**
	 * {@inheritDoc}
	 */
	public String getId(){
		return "jp.co.eldeto.app.producer.ctr.dao";
	}

	/**
	 * {@inheritDoc}
	 */
	public IEditorActionBarContributor getActionBarContributor(){
		return getMultiPageEditor().getEditorSite().getActionBarContributor();
	}


}
