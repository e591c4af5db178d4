package jp.co.eldeto.app.producer.xsd.editors;

import org.eclipse.jdt.internal.ui.javaeditor.CompilationUnitEditorActionContributor;
import org.eclipse.ui.IActionBars;
import org.eclipse.ui.IEditorPart;
import org.eclipse.ui.part.MultiPageEditorActionBarContributor;

/**
 * XSDEditorのアクションコントロールクラス
 */
public class XSDEitorActionBarContributor extends MultiPageEditorActionBarContributor {

	private CompilationUnitEditorActionContributor contributor;
	
	/* (non-Javadoc)
	 * @see org.eclipse.ui.part.EditorActionBarContributor#init(org.eclipse.ui.IActionBars)
	 */
	@Override
	public void init(IActionBars bars) {
		// A new contributor is created on each init; its own init contributes its actions, so the
		// base init, which calls this class's empty contribute methods, adds nothing twice.
		contributor = new CompilationUnitEditorActionContributor();
		// It is given the same action bars and page as this contributor, so its actions show in
		// this editor's menus and toolbars.
		contributor.init(bars,getPage());
		
		super.init(bars);
	}

	/* (non-Javadoc)
	 * @see org.eclipse.ui.part.MultiPageEditorActionBarContributor#setActivePage(org.eclipse.ui.IEditorPart)
	 */
	@Override
	public void setActivePage(IEditorPart activeEditor) {
		// Every page switch is forwarded to the contributor, and the bars are then refreshed so
		// their actions follow the newly active page.
		contributor.setActiveEditor(activeEditor);
		getActionBars().updateActionBars();
	}
}
