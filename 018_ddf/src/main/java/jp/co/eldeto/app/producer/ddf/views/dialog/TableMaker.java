/*
 * Builds a single-selection SWT table and its JFace viewer from a list of column names. Each
 * column's minimum width and header label are read from the message resources under a caller-given
 * prefix. Callers construct it with the prefix, names and optional alignments, call createTable
 * once on a grid-laid-out parent, and then take the table or viewer through the getters, which
 * return null before that call. The viewer takes an Object array as input, one row per element.
 */
package jp.co.eldeto.app.producer.ddf.views.dialog;

import jp.co.eldeto.app.producer.ddf.I18N.Messages;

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

public class TableMaker {
	
	/**
	 * Used for every column when no alignment array is given.
	 */
	private static final int ALIGN_DEFAULT = SWT.LEFT;
	/**
	 * Resource keys are prefix + this + column name, so prefix "X_" and column "id" give
	 * "X_Width_id", and likewise "X_Label_id" for the header label.
	 */
	private static final String CONFIG_KEY_WIDTH = "Width_";
	private static final String CONFIG_KEY_LABEL = "Label_";
	
	/** カラムの配置 */
	private int[] columnAligns = null;
	/** カラムのラベル値 */
	private String[] columnNames = null;
	/** 設定ファイルのプレフィクス */
	private String configPrefix = null;
	/** テーブル */
	private Table mTable = null;
	/** テーブルビュー */
	private TableViewer mTableViewer = null;
	
	/**
	 * コンストラクタ
	 * @param configPrefix
	 * @param columnNames
	 * @param columnAligns
	 */
	public TableMaker(String configPrefix, String[] columnNames, int[] columnAligns) {
		this.configPrefix = configPrefix;
		this.columnNames = columnNames;
		this.columnAligns = columnAligns;
	}
	
	/**
	 * テーブルを作成します。
	 * @param parent
	 */
	public void createTable(Composite parent) {
		mTable = new Table(parent, SWT.SINGLE | SWT.H_SCROLL | SWT.V_SCROLL | SWT.BORDER | SWT.FULL_SELECTION);
		mTableViewer = new TableViewer( mTable );

		mTable.setHeaderVisible(true);
		mTable.setLinesVisible(true);

		// Height for ten rows; computeTrim adds the table's border, header and scroll bar space on
		// top of the row area.
		int listHeight = mTable.getItemHeight() * 10;
		Rectangle trim = mTable.computeTrim(0, 0, 0, listHeight);
		GridData tblGD = new GridData(GridData.FILL_BOTH);
		tblGD.heightHint = trim.height;
		// Spans two cells, which assumes the parent uses a GridLayout with at least two columns.
		tblGD.horizontalSpan = 2;
		mTable.setLayoutData(tblGD);

		TableLayout tableLayout = new TableLayout();

		// カラムリサイザーの設定
		for (int i = 0; i < columnNames.length; i++) {
            int width = Messages.getInt(this.configPrefix + CONFIG_KEY_WIDTH + columnNames[i]);
            // Weight 1 for every column shares any extra width equally; the resource value is each
            // column's minimum width, and columns stay resizable.
            tableLayout.addColumnData(new ColumnWeightData(1, width, true));
		}

		// カラムの設定
		for (int i = 0; i < columnNames.length; i++) {
			int align = (columnAligns != null)
								? columnAligns[i]
								: ALIGN_DEFAULT;
			TableColumn col = new TableColumn(mTable, align);
			String label = Messages.getString(this.configPrefix + CONFIG_KEY_LABEL + columnNames[i]);
			col.setText(label);
		}

		// TableLayout matches its column data to the table columns by index, so both loops must
		// walk columnNames in the same order.
		mTable.setLayout(tableLayout);
		mTable.pack();
		// プロパティの設定
		mTableViewer.setColumnProperties(columnNames);
		// コンテンツプロバイダの設定
		mTableViewer.setContentProvider(new IStructuredContentProvider() {
			public void dispose() {
			}

			public Object[] getElements(Object element) {
				// Null or any non-array input yields an empty table.
				if (element instanceof Object[]) {
					return (Object[]) element;
				} else {
					return new Object[0];
				}
			}

			public void inputChanged(Viewer viewer, Object oldInput, Object newInput) {
			}
		});

		// ラベルプロバイダの設定
		mTableViewer.setLabelProvider(new ITableLabelProvider() {
			public void addListener(ILabelProviderListener arg0) {}
			public void dispose() {}
			public Image getColumnImage(Object object, int columnIndex) {
				return null;
			}
			public String getColumnText(Object element, int col) {
				return "";
			}
			public boolean isLabelProperty(Object arg0, String arg1) {
				return false;
			}
			public void removeListener(ILabelProviderListener arg0) {}
		});
	}

	
	/**
	 * Tableを返却します。
	 * @return
	 */
	public Table getTable() {
		return mTable;
	}
	
	/**
	 * TableViewerを返却します。
	 * @return
	 */
	public TableViewer getTableViewer() {
		return mTableViewer;
	}
}
