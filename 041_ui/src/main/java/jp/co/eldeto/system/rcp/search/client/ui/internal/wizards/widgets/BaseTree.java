/*
 * Creates a composite with a zero-margin grid layout that holds one bordered tree and its viewer.
 * Unlike the table base, the constructor's style goes to the composite, and the tree is always
 * created with SWT.BORDER alone.
 */
package jp.co.eldeto.system.rcp.search.client.ui.internal.wizards.widgets;

import org.eclipse.jface.viewers.TreeViewer;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Tree;

/**
 * 共通ツリーベース
 *
 */
abstract class BaseTree extends Composite
{
	//ツリービューワ
	protected TreeViewer treeViewer = null;
	//ツリー
	protected Tree tree = null;

	/**
	 * コンストラクタ
	 * @param parent 親コンポーネント
	 * @param style スタイル
	 */
	public BaseTree(Composite parent, int style)
	{
		super(parent, style);

		initialize();
	}

	/**
	 * 初期化処理。
	 */
	private void initialize()
	{
		GridLayout layout = new GridLayout();
		layout.verticalSpacing = 0;
		layout.marginWidth = 0;
		layout.marginHeight = 0;
		layout.horizontalSpacing = 0;

		// The layout is set after the tree is created; the tree's FILL_BOTH data takes effect when
		// the composite is laid out.
		createTreeComposite();

		setLayout(layout);
	}

	/**
	 * ツリーコンポジットの生成。
	 */
	private void createTreeComposite()
	{
		//グリッドデータ作成
		GridData gridData = new GridData(GridData.FILL_BOTH);
		gridData.grabExcessHorizontalSpace = true;
		gridData.grabExcessVerticalSpace = true;

		//ツリーの作成
		tree = new Tree(this, SWT.BORDER);

		//レイアウトデータ
		tree.setLayoutData(gridData);

		//ツリービューワーの作成とセット
		treeViewer = new TreeViewer(tree);
	}
}
