/*
 * Property section that shows a menu's descriptions in a DescriptionSettingComposite.
 * createControls builds that composite inside a widget-factory container. setInput then resolves
 * the selected diagram shape to its MenuElement and passes the section's editing domain and the
 * menu's descriptions to the composite. createControls must run before setInput, since setInput
 * uses the composite field.
 */
package jp.co.eldeto.app.producer.core.model.st.custom.sheets;

import jp.co.eldeto.app.producer.core.component.composite.DescriptionSettingComposite;
import jp.co.eldeto.app.producer.core.model.st.MenuElement;

import org.eclipse.emf.ecore.EObject;
import org.eclipse.gmf.runtime.diagram.ui.editparts.ShapeNodeEditPart;
import org.eclipse.gmf.runtime.diagram.ui.properties.sections.AbstractModelerPropertySection;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.ui.IWorkbenchPart;
import org.eclipse.ui.views.properties.tabbed.TabbedPropertySheetPage;

/**
 * メニューのプロパティセクションです。
 *
 */
public class MenuAttributeDescriptionPropertySection extends AbstractModelerPropertySection {

	/** 説明文 */
	private DescriptionSettingComposite descriptionSettingComposite;

	/** Elementモデル */
	private MenuElement menuElement;

	/* (非 Javadoc)
	 * @see org.eclipse.gmf.runtime.diagram.ui.properties.sections.AbstractModelerPropertySection#createControls(org.eclipse.swt.widgets.Composite, org.eclipse.ui.views.properties.tabbed.TabbedPropertySheetPage)
	 */
	@Override
	public void createControls(Composite parent, TabbedPropertySheetPage tabbedPropertySheetPage) {
		// The base call must come first, because getWidgetFactory below relies on the page it
		// records.
		super.createControls(parent, tabbedPropertySheetPage);

		Composite composite = this.getWidgetFactory().createComposite(parent);
		composite.setLayout(new GridLayout());

		this.descriptionSettingComposite = new DescriptionSettingComposite(composite);
	}

	/* (非 Javadoc)
	 * @see org.eclipse.gmf.runtime.diagram.ui.properties.sections.AbstractModelerPropertySection#setInput(org.eclipse.ui.IWorkbenchPart, org.eclipse.jface.viewers.ISelection)
	 */
	@Override
	public void setInput(IWorkbenchPart part, ISelection selection) {
		super.setInput(part, selection);

		/**
		 * Menuモデルの取得
		 */
		StructuredSelection structuredSelection = (StructuredSelection) selection;
		// Assumes a structured selection whose first element is a shape edit part; anything else
		// throws ClassCastException here.
		ShapeNodeEditPart selObject = (ShapeNodeEditPart)structuredSelection.getFirstElement();
		EObject object = (EObject)selObject.getAdapter(EObject.class);
		// Checked only when assertions are enabled; otherwise a wrong type fails on the cast
		// below.
		assert (object instanceof MenuElement);
		this.menuElement = (MenuElement)object;

		/**
		 * 説明文の設定
		 */
		this.descriptionSettingComposite.setEditingDomain(this.getEditingDomain());
		this.descriptionSettingComposite.setDescriptions(menuElement.getDescriptions());
	}
}
