/*
 * Creates a composite with a zero-margin grid layout that holds one JFace table viewer. The
 * composite itself is always made with SWT.NULL, while the Table gets the style passed to the
 * constructor. The style is kept in a field so createTableComposite can later rebuild the table
 * with the same or changed flags.
 */
package jp.co.eldeto.system.rcp.search.client.ui.internal.wizards.widgets;

import org.eclipse.jface.viewers.TableViewer;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Table;

/**
 * 共通テーブルベース
 *
 */
abstract class BaseTable extends Composite
{
	//テーブルビューワ
	protected TableViewer tableViewer = null;
	//テーブル
	protected Table table = null;
	//スタイル
	protected int style;

	/**
	 * コンストラクタ
	 * 
	 * @param parent 親コンポーネント
	 * @param style  スタイル
	 */
	public BaseTable(Composite parent, int style)
	{
		//SWT.NULL固定でセット（外部から指定させない）
		super(parent, SWT.NULL);

		this.style = style;

		initialize();
	}

	/**
	 * 初期化
	 */
	private void initialize()
	{
		// With zero margins and spacing, the table fills the composite edge to edge.
		GridLayout layout = new GridLayout();
		layout.verticalSpacing = 0;
		layout.marginWidth = 0;
		layout.marginHeight = 0;
		layout.horizontalSpacing = 0;
		setLayout(layout);

		createTableComposite();
	}

	/**
	 * テーブルコンポジットの生成。
	 */
	protected void createTableComposite()
	{
		//グリッドデータ作成
		GridData gridData = new GridData(GridData.FILL_BOTH);
		// The table fills the single grid cell and takes all extra space in both directions.
		gridData.grabExcessHorizontalSpace = true;
		gridData.grabExcessVerticalSpace = true;

		//テーブルの作成
		table = new Table(this, style);

		//ヘッダーの表示
		table.setHeaderVisible(true);
		//レイアウトデータ
		table.setLayoutData(gridData);
		//線を表示
		table.setLinesVisible(true);

		//テーブルビューワーの作成とセット
		tableViewer = new TableViewer(table);
	}
}
