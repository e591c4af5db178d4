/*
 * Shows and edits the descriptions of either the selected controller component or a selected
 * Control. setInput resolves the selection, passes the matching editing domain to the shared
 * DescriptionSettingComposite, and then initialization passes it the element's description list.
 * createControls must run first, since setInput uses the composite it creates.
 */
package jp.co.eldeto.app.producer.ctr.diagram.custom.sheet;

import jp.co.eldeto.app.producer.core.component.composite.DescriptionSettingComposite;
import jp.co.eldeto.app.producer.core.model.ctr.BizProcessControllerComponent;
import jp.co.eldeto.app.producer.core.model.ctr.Control;
import jp.co.eldeto.app.producer.ctr.diagram.edit.parts.BizProcessControllerComponentEditPart;

import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.transaction.util.TransactionUtil;
import org.eclipse.gmf.runtime.diagram.ui.editparts.CompartmentEditPart;
import org.eclipse.gmf.runtime.diagram.ui.editparts.ShapeNodeEditPart;
import org.eclipse.gmf.runtime.notation.Node;
import org.eclipse.gmf.runtime.notation.View;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.ui.IWorkbenchPart;
import org.eclipse.ui.views.properties.tabbed.AbstractPropertySection;
import org.eclipse.ui.views.properties.tabbed.TabbedPropertySheetPage;

/**
 *
 *
 * 説明文、Version、作成者、作成日時設定タブ
 *
 */
public class DescriptionPropertySection extends AbstractPropertySection {

	/**
	 * 説明文、Version、作成者、作成日時設定用COMPOSITE
	 */
	private DescriptionSettingComposite descriptionSettingComposite;

	// オブジェクト
	private Object object;


	/**
	 * setInput
	 * {@inheritDoc}
	 * @see org.eclipse.ui.views.properties.tabbed.AbstractPropertySection#setInput(org.eclipse.ui.IWorkbenchPart, org.eclipse.jface.viewers.ISelection)
	 */
	@Override
	public void setInput(IWorkbenchPart part, ISelection selection) {
		
		// Clears the previous target so that an unresolved selection leaves nothing to initialize.
		this.object = null;
		
		// An empty or non-structured selection only updates the base class, and the composite
		// keeps its previous data.
		if (selection.isEmpty() || false == (selection instanceof StructuredSelection)) {
			super.setInput(part, selection);
			return;
		}

		StructuredSelection sel = (StructuredSelection) selection;

		// 選択されたオブジェクト取得
		Object input = sel.getFirstElement();
		
		// The component edit part is checked first; its model is read as a View, and its own
		// editing domain is used.
		if (input instanceof BizProcessControllerComponentEditPart) {
			// コンポーネント
			Object obj = ((BizProcessControllerComponentEditPart) input).getModel();
			
			if(obj instanceof View){
				EObject eobj = ((View) obj).getElement();
				
				if (eobj instanceof BizProcessControllerComponent) {
					object = (BizProcessControllerComponent)eobj;

					// ドメイン設定
					descriptionSettingComposite.setEditingDomain(((BizProcessControllerComponentEditPart) input).getEditingDomain());
				}
			}
			
		} else {

			// Any other selection follows the shape path, and a compartment is first replaced by
			// its owning shape.
			if (input instanceof CompartmentEditPart) {
				input = ((CompartmentEditPart) input).getParent();
			}
	
			if (input instanceof ShapeNodeEditPart) {
				Object obj = ((ShapeNodeEditPart) input).getModel();
				if (obj instanceof Node) {
					EObject eobj = ((Node) obj).getElement();
	
					if (eobj instanceof Control) {
						object = (Control)eobj;
						
						// ドメイン設定
						descriptionSettingComposite.setEditingDomain(TransactionUtil.getEditingDomain(object));
					}
				}
	
			}
		}

		// データ初期化
		initialization();
	}
	
	/**
	 * データ初期化
	 */
	private void initialization() {

		if (this.object != null) {

			if (this.object instanceof BizProcessControllerComponent) {

				// データ設定
				descriptionSettingComposite.setDescriptions(((BizProcessControllerComponent) this.object).getDescriptions());

			} else if (this.object instanceof Control) {

				// データ設定
				descriptionSettingComposite.setDescriptions(((Control) this.object).getElementDescriptions());
			}
		}
	}
	
	/**
	 * createControls
	 * {@inheritDoc}
	 * @see org.eclipse.ui.views.properties.tabbed.AbstractPropertySection#createControls(org.eclipse.swt.widgets.Composite, org.eclipse.ui.views.properties.tabbed.TabbedPropertySheetPage)
	 */
	@Override
	public void createControls(Composite parent,
			TabbedPropertySheetPage tabbedPropertySheetPage) {
		// The super call comes first because getWidgetFactory depends on the page it stores.
		super.createControls(parent, tabbedPropertySheetPage);
		
		// Composite生成
		Composite composite = getWidgetFactory().createComposite(parent);
		// レイアウト設定
		GridLayout gridLayout = new GridLayout();
		composite.setLayout(gridLayout);
		
		// 説明文、Version、作成者、作成日時設定COMPOSITE生成
		descriptionSettingComposite = new DescriptionSettingComposite(composite);
	}
}
