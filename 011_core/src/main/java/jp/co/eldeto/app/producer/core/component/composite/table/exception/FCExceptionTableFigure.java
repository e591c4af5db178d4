/*
 * Builds a form-toolkit composite that shows FCException entries in a table, with an optional
 * column of action buttons beside it. The two-column grid puts the table on the left and, only
 * when isEditable is true, a vertical button panel on the right. The constructor creates the
 * table, attaches FCExceptionTableLabelProvider, sets up four columns, and then fills the
 * inherited button fields; listeners for those buttons are not registered in this class.
 */
package jp.co.eldeto.app.producer.core.component.composite.table.exception;

import jp.co.eldeto.app.producer.core.component.composite.table.AbstractTableComposite;
import jp.co.eldeto.app.producer.core.model.fc.FCException;

import org.eclipse.jface.viewers.TableViewer;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Table;
import org.eclipse.swt.widgets.TableColumn;
import org.eclipse.ui.forms.widgets.FormToolkit;

public class FCExceptionTableFigure extends
		AbstractTableComposite<FCException> {

	/**
	 * コンストラクタ
	 * 
	 * @param parent
	 * @param isEditable
	 * @param toolKit
	 */
	public FCExceptionTableFigure(final Composite parent, boolean isEditable, FormToolkit toolKit) {
		super(parent, SWT.NULL);

		setLayout(new GridLayout(2, false));
		setLayoutData(new GridData(GridData.FILL_BOTH));

		// テーブル
		tableViewer = createTable(this, toolKit);
		// The provider's column indexes 0 to 3 must match the order of the columns added by
		// setupColumns.
		tableViewer.setLabelProvider(new FCExceptionTableLabelProvider());

		// テーブルカラムのセットアップ
		setupColumns(tableViewer.getTable());

		// ボタン
		if (isEditable) {
			// When isEditable is false the panel is not built and the inherited button fields are
			// left unset by this constructor.
			Composite panel = createButtonPanel(this, toolKit);

			// 追加
			addButton = toolKit.createButton(panel, "追加...", SWT.PUSH);
			addButton.setLayoutData(new GridData(GridData.HORIZONTAL_ALIGN_FILL));

			editButton = toolKit.createButton(panel, "編集", SWT.PUSH);
			editButton.setLayoutData(new GridData(GridData.HORIZONTAL_ALIGN_FILL));

			// 削除
			deleteButton = toolKit.createButton(panel, "削除", SWT.PUSH);
			deleteButton.setLayoutData(new GridData(GridData.HORIZONTAL_ALIGN_FILL));

			// "上へ"ボタンを追加
			upButton = toolKit.createButton(panel, "上へ", SWT.PUSH);
			upButton.setLayoutData(new GridData(GridData.HORIZONTAL_ALIGN_FILL));

			// "下へ"ボタン
			downButton = toolKit.createButton(panel, "下へ", SWT.PUSH);
			downButton.setLayoutData(new GridData(GridData.HORIZONTAL_ALIGN_FILL));
		}
	}

	/**
	 * テーブル作成
	 * 
	 * @param parent
	 * @return
	 */
	private TableViewer createTable(final Composite parent, FormToolkit toolKit) {

		// Single selection with full-row highlighting; only vertical scrolling is requested.
		final int tableStyle = SWT.V_SCROLL | SWT.SINGLE | SWT.FULL_SELECTION;

		final Table table = toolKit.createTable(parent, tableStyle);

		// テーブルデータ座標設定
		table.setLayoutData(new GridData(GridData.FILL_BOTH));

		// ヘッダー出力
		table.setHeaderVisible(true);
		// 縦行の出力
		table.setLinesVisible(true);

		return new TableViewer(table);
	}

	/**
	 * ボタンパネル作成
	 * 
	 * @param parent
	 * @return
	 */
	private Composite createButtonPanel(final Composite parent, FormToolkit toolKit) {
		// composite生成・設定
		final Composite composite = toolKit.createComposite(parent);

		// レイアウト設定
		composite.setLayoutData(new GridData(GridData.FILL_VERTICAL | GridData.HORIZONTAL_ALIGN_FILL));
		// A default one-column GridLayout stacks the buttons vertically, one per row.
		final GridLayout layout = new GridLayout();
		composite.setLayout(layout);

		return composite;
	}

	/**
	 * カラム設定
	 * 
	 * @param table
	 */
	private void setupColumns(final Table table) {

		TableColumn column0 = new TableColumn(table, SWT.LEFT);
		column0.setText("種類");
		column0.setWidth(100);

		TableColumn column1 = new TableColumn(table, SWT.LEFT);
		column1.setText("名前");
		column1.setWidth(150);

		TableColumn column2 = new TableColumn(table, SWT.LEFT);
		column2.setText("Java");
		column2.setWidth(180);

		// JavaScriptカラムは非表示
		TableColumn column3 = new TableColumn(table, SWT.LEFT);
		column3.setText("JavaScript");
		column3.setWidth(180);
		column3.setResizable(false);
		column3.setWidth(0);
	}
}
