/*
 * Lays out a panel holding one PostTable inside a one-column GridLayout with 5-pixel horizontal
 * margins, and sets no columns, data or listeners on it.
 */
package jp.co.eldeto.system.rcp.search.client.ui.internal.wizards.widgets.department;

import jp.co.eldeto.system.rcp.search.client.ui.internal.wizards.widgets.PostTable;

import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;

/**
 * 帰属ポスト検索用のコンポジットの元となるクラスです。<br />
 * このクラスは直接使わないでください。
 */
abstract class BasePostSearchComposite extends Composite {

	/** 帰属ポストの汎用的な一覧表示用テーブルのコンポジット */
	protected PostTable postTable = null;

	/**
	 * 帰属ポスト検索用のコンポジットの元となるクラスをインスタンス化します。<br />
	 * このクラスを直接利用することはありません。
	 * 
	 * @param parent 親コンポジット
	 * @param style スタイル
	 */
	public BasePostSearchComposite(Composite parent, int style) {
		super(parent, style);
		initialize();
	}

	/**
	 * initializeメソッド
	 */
	private void initialize() {
		GridLayout gridLayout = new GridLayout();
		gridLayout.marginWidth = 5;
		gridLayout.horizontalSpacing = 5;
		
		this.setLayout(gridLayout);

		this.createPostTableComposite();
	}

	/**
	 * 帰属ポストの汎用的な一覧表示用テーブルのコンポジットの生成を行います。
	 */
	private void createPostTableComposite() {

		GridData gridData = new GridData(SWT.FILL, SWT.FILL, true, true);

		// 帰属ポストの汎用的な一覧表示用テーブルのコンポジットを生成します。
		postTable = new PostTable(this, SWT.BORDER | SWT.FULL_SELECTION);
		// FILL with grab in both directions makes the table take all the space the margins leave.
		postTable.setLayoutData(gridData);
	}
}
