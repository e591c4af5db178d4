/*
 * Property-sheet section that hosts a DaoAdvancedComposite for DAO nodes of the controller
 * diagram. createControls builds the composite once, and setInput, which must run after it,
 * initialises the composite with the selected DAO model element and that node's editing domain. A
 * selection whose first item is neither DAO edit part kind leaves the composite bound to its
 * previous input.
 */
package jp.co.eldeto.app.producer.ctr.diagram.custom.sheet;

import jp.co.eldeto.app.producer.core.component.composite.DaoAdvancedComposite;
import jp.co.eldeto.app.producer.core.model.ctr.DaoComponentElement;
import jp.co.eldeto.app.producer.ctr.diagram.custom.edit.parts.CTRNodeEditPart;
import jp.co.eldeto.app.producer.ctr.diagram.edit.parts.DaoComponentElement2EditPart;
import jp.co.eldeto.app.producer.ctr.diagram.edit.parts.DaoComponentElementEditPart;

import org.eclipse.gmf.runtime.diagram.ui.properties.sections.AbstractModelerPropertySection;
import org.eclipse.gmf.runtime.notation.View;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.ui.IWorkbenchPart;
import org.eclipse.ui.views.properties.tabbed.TabbedPropertySheetPage;

/**
 * プロパティシート「Component」タブ　Daoコンポーネント詳細設定プロパティビュー.<br>
 * <br>
 *
 */
public class AdvancedForDaoComponentPropertySection extends AbstractModelerPropertySection{

    /**
     * 編集コンポジット
     */
    private DaoAdvancedComposite daoAdvancedComposite;

	/*
	 * (非 Javadoc)
	 * @see org.eclipse.gmf.runtime.diagram.ui.properties.sections.AbstractModelerPropertySection#createControls(org.eclipse.swt.widgets.Composite, org.eclipse.ui.views.properties.tabbed.TabbedPropertySheetPage)
	 */
	@Override
	public void createControls(Composite parent,TabbedPropertySheetPage tabbedPropertySheetPage) {
		super.createControls(parent, tabbedPropertySheetPage);

		// SWT.NULL is style 0, so the composite gets no style bits.
		this.daoAdvancedComposite = new DaoAdvancedComposite(parent, SWT.NULL);	
	}

	/* (非 Javadoc)
	 * @see org.eclipse.gef.ui.properties.AbstractPropertySection#getSelection()
	 */
	@Override
	public ISelection getSelection() {
		return super.getSelection();
	}

	/* (非 Javadoc)
	 * @see org.eclipse.ui.views.properties.IPropertySection#setInput(org.eclipse.ui.IWorkbenchPart, org.eclipse.jface.viewers.ISelection)
	 */
	@Override
	public void setInput(IWorkbenchPart part, ISelection selection) {
		super.setInput(part, selection);
		// The superclass call above always runs, even when the selection is not structured.
		if(selection instanceof IStructuredSelection) { 
			Object firstElement = ((IStructuredSelection)selection).getFirstElement() ; 
			if(
						(firstElement instanceof DaoComponentElementEditPart) 
					||  (firstElement instanceof DaoComponentElement2EditPart)
			){
				// 選択中ノードのEditPart取得
				CTRNodeEditPart daoEditPart = (CTRNodeEditPart)firstElement ; 
				// Model要素の取得
				DaoComponentElement element = (DaoComponentElement)((View)daoEditPart.getModel()).getElement() ; 
				// 要素と編集ドメインでコンポジットを初期化
				this.daoAdvancedComposite.init(element, daoEditPart.getEditingDomain()) ; 
			}
		} 
	}
	
	
}
