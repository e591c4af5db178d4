/*
 * Property section that lists a menu's parameters in an editable key and value table.
 * createControls adds a title label and a KeyValueSettingComposite. setInput resolves the selected
 * shape to its MenuElement, wraps each of its parameters in a ParameterModel, and passes that
 * list, the editing domain and the menu to the composite. The composite's add, delete and reorder
 * actions depend on the domain and menu set here.
 */
package jp.co.eldeto.app.producer.core.model.st.custom.sheets;

import java.util.ArrayList;
import java.util.List;

import jp.co.eldeto.app.producer.core.model.st.MenuElement;
import jp.co.eldeto.app.producer.core.model.st.Parameter;
import jp.co.eldeto.app.producer.core.model.st.diagram.custom.i10n.Messages;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.gmf.runtime.diagram.ui.editparts.ShapeNodeEditPart;
import org.eclipse.gmf.runtime.diagram.ui.properties.sections.AbstractModelerPropertySection;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.ui.IWorkbenchPart;
import org.eclipse.ui.views.properties.tabbed.TabbedPropertySheetPage;

/**
 * メニューのパラメータ設定プロパティセクションです。
 *
 */
public class MenuAttributePropertySectionOfParameterSetting extends AbstractModelerPropertySection {
	
	/** Elementモデル */
	private MenuElement elementModel;

	/** テーブルリスト */
	private KeyValueSettingComposite keyValueComposite;

	/* (非 Javadoc)
	 * @see org.eclipse.gmf.runtime.diagram.ui.properties.sections.AbstractModelerPropertySection#createControls(org.eclipse.swt.widgets.Composite, org.eclipse.ui.views.properties.tabbed.TabbedPropertySheetPage)
	 */
	@Override
	public void createControls(Composite parent, TabbedPropertySheetPage tabbedPropertySheetPage) {
		super.createControls(parent, tabbedPropertySheetPage);

		GridLayout layout = new GridLayout();
		// Replaces the layout of the parent given by the page, so the label and the composite
		// stack in one column.
		parent.setLayout(layout);
		GridData layoutData = new GridData(GridData.FILL_HORIZONTAL);
		parent.setLayoutData(layoutData);

		this.getWidgetFactory().createLabel(parent, Messages.MenuAttributePropertySectionOfParameterSetting_propertyTitle);

		// Creating the composite also resets ParameterTable.ROW_INDEX to 0.
		this.keyValueComposite = new KeyValueSettingComposite(parent);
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
		// 表データ初期化
		IStructuredSelection sel = (IStructuredSelection)selection;
		// Assumes the first selected element is a shape edit part; any other selection fails on
		// this cast.
		ShapeNodeEditPart selObject = (ShapeNodeEditPart)sel.getFirstElement();
		EObject object = (EObject)selObject.getAdapter(EObject.class);

		this.elementModel = (MenuElement)object;

		// 表データ編集Modelの新規作成と引数データのセットアップ
		List<ParameterModel> models = new ArrayList<ParameterModel>();

		for(Parameter param : this.getParameters()) {
			// Row indices continue from the shared counter and are not reset here. After the
			// composite is created, a menu with two parameters gets 1 and 2, and a later input of
			// three parameters gets 3, 4 and 5.
			models.add(new ParameterModel(param,++ParameterTable.ROW_INDEX,this.getEditingDomain()));
		}

		// setElements only refreshes the table, so calling it before the domain and menu are set
		// works; the composite needs them only when a button or key edits the rows.
		this.keyValueComposite.setElements(models);
		this.keyValueComposite.setEditingDomain(this.getEditingDomain());
		this.keyValueComposite.setMenuElement(this.elementModel);
		
	}

	/**
	 * パラメータのリストを取得します。
	 *
	 * @return
	 *        パラメータのリスト
	 */
	private EList<Parameter> getParameters() {
		assert(this.elementModel instanceof MenuElement);
		MenuElement menu = this.elementModel;
		//Modelのgetter
		return menu.getMenuParameters();
	}
}
