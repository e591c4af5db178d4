/*
 * Builds a sortable table on the base widget: one column per field from getFields, header texts,
 * header-click sorting, a one-time width pass, then the subclass's init. The constructor runs all
 * of this, so getFields and init are called before a subclass's own field initializers and
 * constructor body run. Sorting goes through a TableSorter that sortClear replaces.
 * initMultipleStyle rebuilds the whole table when the multi-select flag is missing.
 */
package jp.co.eldeto.system.rcp.search.client.ui.internal.wizards.widgets;

import jp.co.eldeto.system.rcp.search.client.ui.internal.ExceptionHandler;

import org.eclipse.core.databinding.observable.list.ObservableList;
import org.eclipse.core.databinding.observable.list.WritableList;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.MouseListener;
import org.eclipse.swt.events.PaintEvent;
import org.eclipse.swt.events.PaintListener;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Table;
import org.eclipse.swt.widgets.TableColumn;

/**
 * ソート可能な共通テーブル
 */
public abstract class AbstractTable extends BaseTable
{
	//リスト
	protected ObservableList items = new WritableList();
	//ソーター
	private TableSorter sorter;

	/**
	 * テーブルの列定義取得
	 * @return テーブルの列定義
	 */
	protected abstract TableField[] getFields();

	/**
	 * 拡張用初期化処理
	 */
	protected abstract void init();

	/**
	 * コンストラクタ
	 * 
	 * @param parent  
	 * @param style
	 */
	public AbstractTable(Composite parent, int style)
	{
		super(parent, style);

		initialize();
	}

	/**
	 * 初期化処理
	 */
	protected final void initialize()
	{
		// Columns are created in field order, so column i matches fields[i] in setText, the paint
		// pass and the sorter; each starts 100 pixels wide until the first paint.
		for (TableField field : getFields())
		{
			//列作成
			TableColumn column = new TableColumn(table, SWT.NONE);
			column.setResizable(field.isColumnResizable());
			column.setWidth(100);
		}

		//表示文字セット
		setText();
		//リスナーのセット
		setListener();
		//拡張用初期化処理
		this.init();
	}

	/**
	 * リスナーのセット。
	 */
	private void setListener()
	{
		for (TableColumn column : table.getColumns())
		{
			//ソートリスナーセット
			column.addSelectionListener(new TableHeaderSelectionListener());
		}

		//テーブルの表示が変わった時処理
		table.addPaintListener(new PaintListener()
		{

			public void paintControl(PaintEvent event)
			{
				// On the first paint, widths are split by weight, and the listener then removes
				// itself, so later resizes keep those widths.
				int tableWidth = table.getClientArea().width;

				int totalWeight = 0;

				for (TableField field : getFields())
					totalWeight += field.getColumnWeight();

				for (int index = 0; index < table.getColumnCount(); index++)
				{
					TableColumn column = table.getColumn(index);
					// Example: a client width of 400 with weights 1 and 3 gives 100 and 300
					// pixels, with any fraction cut off.
					float weight = (float) getFields()[index].getColumnWeight() / totalWeight;
					int width = (int) ((tableWidth) * weight);
					column.setWidth(width);
				}

				// 処理後に削除
				table.removePaintListener(this);
			}
		});
	}

	/**
	 * 列の表示タイトルセット
	 */
	private void setText()
	{
		TableField[] fields = getFields();
		int count = table.getColumnCount();

		for (int i = 0; i < count; i++)
		{
			TableColumn column = table.getColumn(i);
			column.setText(fields[i].getColumnHeaderText());
		}
	}

	/**
	 * ソート
	 * @param columnIndex
	 */
	private void sort(int columnIndex)
	{
		sorter.sort(columnIndex);
	}

	/**
	 * アイテムをクリア
	 */
	public void clear()
	{
		items.clear();
	}

	/**
	 * ソート情報をクリア
	 */
	public final void sortClear()
	{
		// Replaces the sorter with a new TableSorter over the current viewer and fields, dropping
		// the old one along with its state.
		sorter = new TableSorter(tableViewer, getFields());
		tableViewer.setSorter(sorter);
	}

	/**
	 * 列の表の表示文字セット
	 * @param index 列インデックス
	 * @param name 列名
	 */
	public final void setColumnHeader(int index, String name)
	{
		// An index outside the existing columns is ignored.
		if (index >= 0 && index < table.getColumnCount())
		{
			TableColumn column = table.getColumn(index);
			column.setText(name);
		}
	}

	/**
	 * 複数選択スタイルでなければ、複数選択スタイルでテーブルを作り直す。
	 */
	public final void initMultipleStyle()
	{
		// Does nothing when SWT.MULTI is already set. Otherwise it disposes the old table and
		// rebuilds it with the flag, then runs initialize again, which recreates columns and
		// listeners and calls init again. Listeners added earlier through addMouseListener or the
		// viewer go away with the old table.
		boolean isMulti = ((style & SWT.MULTI) == SWT.MULTI);

		if (!isMulti)
		{
			table.dispose();

			table = null;
			tableViewer = null;

			style |= SWT.MULTI;

			createTableComposite();

			initialize();
		}
	}

	/**
	 * 明示的にmouseListenerを追加する。
	 * @param listener
	 */
	public void addMouseListener(MouseListener listener)
	{
		table.addMouseListener(listener);
	}

	/********************************************************************
	 *
	 *
	 * 以下よりソート関連機能
	 * 
	 *
	 ********************************************************************/

	/**
	 * テーブルヘッダーソートリスナー
	 * 列ヘッダーをクリックしたらソートを実行
	 */
	private class TableHeaderSelectionListener extends SelectionAdapter
	{
		public void widgetSelected(SelectionEvent event)
		{
			try
			{
				// クリックされた列を取得
				TableColumn currentColumn = (TableColumn) event.getSource();
				Table table = tableViewer.getTable();
				// Finds the clicked column by its index in the current table and sorts by it; any
				// exception is passed to ExceptionHandler with this composite's shell.
				int columnIndex = table.indexOf(currentColumn);

				//ソート
				sort(columnIndex);

			}
			catch (Exception ex)
			{
				ExceptionHandler.handle(getShell(), ex);
			}
		}
	}

}
