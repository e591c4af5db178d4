/*
 * Builds the CRUD table area as a two-column grid, with the table filling the left cell and, only
 * in editable mode, a panel of push buttons on the right. The table allows a single selection with
 * full-row highlighting, which fits the binder's use of one selected row. No edit button is ever
 * created, so editing happens in the cells and a binder sees null for that button. In read-only
 * mode every button getter returns null.
 */
package jp.co.eldeto.app.producer.core.component.composite.table.crud;

import jp.co.eldeto.app.producer.core.component.composite.FCCRUDComposite;
import jp.co.eldeto.app.producer.core.component.composite.table.AbstractTableComposite;
import jp.co.eldeto.app.producer.core.model.fc.Table;

import org.eclipse.jface.viewers.TableViewer;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.ui.forms.widgets.FormToolkit;

/**
 * CRUDテーブル図のクラス
 *
 */
public class FCCRUDTableFigure extends AbstractTableComposite<Table> {

	private Button dbViewButton;

	public FCCRUDTableFigure(Composite parent, boolean isEditable, FormToolkit toolKit, FCCRUDComposite fcComposite) {
		super(parent, SWT.NONE);

		setLayout(new GridLayout(2, false));
		setLayoutData(new GridData(GridData.FILL_BOTH));

		// テーブル作成
		tableViewer = createTable(this, isEditable, toolKit, fcComposite);

		if(isEditable){
			final Composite panel = createButtonPanel(this, toolKit);

			// The DB definition button is not part of ITableComposite and can be reached only
			// through getDbViewButton.
			dbViewButton = toolKit.createButton(panel, "DB定義参照", SWT.PUSH);
			addButton = toolKit.createButton(panel, "追加", SWT.PUSH);
			deleteButton = toolKit.createButton(panel, "削除", SWT.PUSH);
			upButton = toolKit.createButton(panel, "上へ", SWT.PUSH);
			downButton = toolKit.createButton(panel, "下へ", SWT.PUSH);
		}
	}

	private TableViewer createTable(Composite parent, boolean isEditable, FormToolkit toolKit, FCCRUDComposite fcComposite){
		final org.eclipse.swt.widgets.Table table = toolKit.createTable(parent,
				SWT.FULL_SELECTION |
				SWT.V_SCROLL |
				SWT.SINGLE);
		table.setLayoutData(new GridData(GridData.FILL_BOTH));
		table.setHeaderVisible(true);
		table.setLinesVisible(true);

		return new CRUDTableViewer(table, isEditable, fcComposite);
	}

	private Composite createButtonPanel(Composite parent, FormToolkit toolKit) {
		final Composite composite = toolKit.createComposite(parent);
		composite.setLayoutData(new GridData(SWT.FILL, SWT.FILL, false, true));
		// A default GridLayout has one column, so the buttons stack vertically.
		final GridLayout layout = new GridLayout();
		composite.setLayout(layout);
		return composite;
	}

	public Button getDbViewButton() {
		return dbViewButton;
	}
}
