/*
 * Builds a bordered, scrollable four-column TableViewer about fifteen rows tall over a given list
 * of platform models and links a CheckboxItem to each row. The list becomes the viewer's input as
 * is, so callers that change it and refresh the viewer change the table. Check boxes are made only
 * once, in the constructor, for the models present at that time.
 */
package jp.co.eldeto.app.producer.core.component.ui.property;

import java.util.List;

import jp.co.eldeto.app.producer.core.compoent.I18N.Messages;
import jp.co.eldeto.app.producer.core.model.PlatformModel;

import org.eclipse.jface.viewers.ColumnWeightData;
import org.eclipse.jface.viewers.TableLayout;
import org.eclipse.jface.viewers.TableViewer;
import org.eclipse.swt.SWT;
import org.eclipse.swt.graphics.Rectangle;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Table;
import org.eclipse.swt.widgets.TableColumn;

/**
 * プラットホーム設定のテーブルビューアを持つクラスです
 */
public class PlatformTableList {

	private TableViewer tableview;

	/**
	 * The same list object that is used as the viewer input.
	 */
	private List<PlatformModel> platformModel;

	/**
	 * コンストラクタ
	 * @param composite 親コンポジット
	 * @param platformModel プラットホームモデルリスト
	 */
	public PlatformTableList(Composite composite,
			List<PlatformModel> platformModel) {
		this.platformModel = platformModel;
		// The list must be stored before this call, because creatTableListUI passes it to
		// setInput.
		creatTableListUI(composite);
	}

	/**
	 * Null only before creatTableListUI has run, which the constructor always does.
	 */
	public TableViewer getTableViewer() {
		return tableview;
	}

	/**
	 * プラットホーム一覧のテーブルリストを生成します。
	 * @param composite 親コンポジット
	 */
	private void creatTableListUI(Composite composite) {

		tableview = new TableViewer(composite, SWT.FULL_SELECTION | SWT.BORDER | SWT.V_SCROLL | SWT.H_SCROLL);
		Table table = tableview.getTable();

		table.setHeaderVisible(true);
		table.setLinesVisible(true);

		//高さの設定
		int listHeight = table.getItemHeight() * 15;
		Rectangle trim = table.computeTrim(0, 0, 0, listHeight);
		GridData aGridData = new GridData();

		aGridData.widthHint = 600;
		aGridData.heightHint = trim.height;

		TableLayout layout = new TableLayout();
		table.setLayout(layout);
		table.setLayoutData(aGridData);

		// The weights 120, 120, 120 and 240 give the last column a third of the width and each of
		// the others a sixth.
		layout.addColumnData(new ColumnWeightData(120));
		new TableColumn(table, SWT.CENTER).setText(Messages.PlatformTableList_COL1);

		layout.addColumnData(new ColumnWeightData(120));
		new TableColumn(table, SWT.LEFT).setText(Messages.PlatformTableList_COL11);

		layout.addColumnData(new ColumnWeightData(120));
		new TableColumn(table, SWT.LEFT).setText(Messages.PlatformTableList_COL2);

		layout.addColumnData(new ColumnWeightData(240));
		new TableColumn(table, SWT.LEFT).setText(Messages.PlatformTableList_COL3);

		//コンテントプロバイダ設定
		platformModelContentProvider contentProvider = new platformModelContentProvider();
		tableview.setContentProvider(contentProvider);

		//ラベルプロバイダ設定
		platformModelLableProvider labelProvider = new platformModelLableProvider();
		tableview.setLabelProvider(labelProvider);

		//input設定
		tableview.setInput(platformModel);

		//チェックBoxの作成
		if (platformModel != null) {
			for (int i = 0; i < platformModel.size(); i++) {
				// The i-th table item is paired with the i-th model, so the row order must match
				// the list order.
				new CheckboxItem(tableview.getTable().getItem(i), platformModel.get(i));
			}
		}
	}
}
