/*
 * Builds a single-selection SWT table with a JFace viewer, and sizes and labels its columns from
 * resource-message keys formed from the constructor's prefix and column names. createTable creates
 * both widgets and attaches the providers, and getTable and getTableViewer return null until it
 * has run. The column-name array drives the width entries, the columns and the viewer's column
 * properties in the same order, so index i means the same column in all three.
 */
package jp.co.melmelor.app.producer.db.dm.diagram.util.maker;

import jp.co.melmelor.app.producer.db.dm.diagram.util.ResourceMessages;

import org.eclipse.jface.viewers.ColumnWeightData;
import org.eclipse.jface.viewers.ILabelProviderListener;
import org.eclipse.jface.viewers.IStructuredContentProvider;
import org.eclipse.jface.viewers.ITableLabelProvider;
import org.eclipse.jface.viewers.TableLayout;
import org.eclipse.jface.viewers.TableViewer;
import org.eclipse.jface.viewers.Viewer;
import org.eclipse.swt.SWT;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.graphics.Rectangle;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Table;
import org.eclipse.swt.widgets.TableColumn;

/**
 * <p>
 * テーブルを作成するクラス
 * </p>
 *
 */
public class TableMaker {

	/** 寄せ方法の指定がない場合のカラム寄せ方法 */
	private static final int ALIGN_DEFAULT = SWT.LEFT;

	/** 設定ファイルより項目幅を取得するキーの定数 */
	private static final String CONFIG_KEY_WIDTH = "Width_";

	/** 設定ファイルよりラベル名称を取得するキーの定数 */
	private static final String CONFIG_KEY_LABEL = "Label_";

	/** 画面項目リソースファイルのプレフィックス */
	private String configPrefix = null;

	/** テーブルカラム名称配列 */
	private String[] columnNames = null;

	/** テーブルカラム寄せ方法配列 */
	private int[] columnAligns = null;

	/** テーブル */
	private Table mTable = null;

	/** テーブルビューワー */
	private TableViewer mTableViewer = null;

	/**
	 * コンストラクタ
	 * @param configPrefix 画面項目リソースファイルのプレフィックス
	 * @param columnNames テーブルカラム名称配列
	 * @param columnAligns テーブルカラム寄せ方法配列
	 */
	public TableMaker(String configPrefix, String[] columnNames, int[] columnAligns) {
		this.configPrefix = configPrefix;
		this.columnNames = columnNames;
		// columnAligns may be null, in which case every column is left-aligned; otherwise it needs
		// at least as many entries as columnNames, because it is indexed by the same counter.
		this.columnAligns = columnAligns;
	}

	/**
	 * パラメータ指定テーブルを作成します.
	 * @param parent 親要素
	 */
	public void createTable(Composite parent) {

		// テーブルの作成
		mTable = new Table(parent, SWT.SINGLE | SWT.H_SCROLL | SWT.V_SCROLL | SWT.BORDER | SWT.FULL_SELECTION);
		mTableViewer = new TableViewer(mTable);
		mTable.setHeaderVisible(true);
		mTable.setLinesVisible(true);
		// テーブルの表示高さ
		int listHeight = mTable.getItemHeight() * 10;
		// computeTrim adds the border and header space to a ten-row body, so with a row height of
		// 18 the height hint is 180 pixels plus that trim.
		Rectangle trim = mTable.computeTrim(0, 0, 0, listHeight);	// get desired height
		GridData tblGD = new GridData(GridData.FILL_BOTH);
		tblGD.heightHint = trim.height;								// apply desired height to fixed height to table
		// The table takes two cells of the parent's grid row.
		tblGD.horizontalSpan = 2;
		mTable.setLayoutData(tblGD);

		// テーブルの列幅
		TableLayout tableLayout = new TableLayout();
		for (int i = 0; i < columnNames.length; i++) {
			// The width read from the key prefix + "Width_" + name becomes the column's minimum
			// width; every column gets weight 1 and is resizable, so TableLayout shares any extra
			// width equally.
			int width = ResourceMessages.getInt(configPrefix + CONFIG_KEY_WIDTH + columnNames[i]);
			tableLayout.addColumnData(new ColumnWeightData(1, width, true));
		}

		// テーブルカラムの作成
		for (int i = 0; i < columnNames.length; i++) {
			// カラム寄せ方法の決定
			int align = (columnAligns != null) ? columnAligns[i] : ALIGN_DEFAULT;
			//  テーブルカラムの作成
			TableColumn col = new TableColumn(mTable, align);
			// カラム見出しの設定
			String label = ResourceMessages.getString(configPrefix + CONFIG_KEY_LABEL + columnNames[i]);
			col.setText(label);
		}

		// テーブル幅の設定
		mTable.setLayout(tableLayout);
		// Setting the layout before pack lets pack size the table from the column data added
		// above.
		mTable.pack();

		// カラムプロパティの設定
		mTableViewer.setColumnProperties(columnNames);

		/** テーブルプロバイダーの設定 */
		// Provide the input to the ContentProvider
		mTableViewer.setContentProvider(new IStructuredContentProvider() {
			/*
			 * @see IStructuredContentProvider#getElements(Object)
			 */
			public Object[] getElements(Object element) {
				// Only an Object[] input yields rows, one per element; any other input, including
				// null, gives an empty table.
				if (element instanceof Object[]) {
					return (Object[]) element;
				} else {
					return new Object[0];
				}
			}

			/*
			 * @see IContentProvider#dispose()
			 */
			public void dispose() {
			}

			/*
			 * @see IContentProvider#inputChanged(Viewer, Object, Object)
			 */
			public void inputChanged(Viewer viewer, Object oldInput, Object newInput) {
			}
		});

		/** テーブルラベルプロバイダーの設定 */
		mTableViewer.setLabelProvider(new ITableLabelProvider() {
			/*
			 * @see ITableLabelProvider#getColumnImage(Object, int)
			 */
			public Image getColumnImage(Object object, int columnIndex) {
				// No column shows an image.
				return null;
			}

			/*
			 * @see IBaseLabelProvider#addListener(ILabelProviderListener)
			 */
			public void addListener(ILabelProviderListener listener) {
			}

			/*
			 * @see IBaseLabelProvider#dispose()
			 */
			public void dispose() {
			}

			/*
			 * @see ITableLabelProvider#getColumnText(Object, int)
			 */
			public String getColumnText(Object element, int col) {
				return "";
			}

			/*
			 * @see IBaseLabelProvider#isLabelProperty(Object, String)
			 */
			public boolean isLabelProperty(Object element, String property) {
				return false;
			}

			/*
			 * @see IBaseLabelProvider#removeListener(ILabelProviderListener)
			 */
			public void removeListener(ILabelProviderListener listener) {
			}
		});
	}

	/**
	 * テーブル情報を取得します
	 * @return テーブル
	 */
	public Table getTable() {
		return mTable;
	}

	/**
	 * テーブルビューワーを取得します
	 * @return テーブルビューワー
	 */
	public TableViewer getTableViewer() {
		return mTableViewer;
	}
}
