/*
 * Lays out a role search panel with a top row of category and keyword inputs beside a search
 * button, and a role table below that takes the remaining space. The constructor builds the
 * keyword row first and the table second, so this composite's one-column grid stacks them in that
 * order. The inputs, the button and the table are protected fields and get no text, items or
 * listeners here.
 */
package jp.co.eldeto.system.rcp.search.client.ui.internal.wizards.widgets.publicgroup;

import jp.co.eldeto.system.rcp.search.client.ui.internal.wizards.widgets.RoleTable;

import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Text;

/**
 * ロール情報の画面ベースクラス
 */
abstract class BaseRoleSearchComposite extends Composite {

	protected Composite groupComposite = null;
	protected Text keywordText = null;
	protected Composite keywordComposite = null;
	protected Label keywordLabel = null;
	protected Composite buttonComposite = null;
	protected Button searchButton = null;
	protected RoleTable roleTable = null;
	protected Label categoryLabel = null;
	protected Combo categoryCombo = null;

	/**
	 * コンストラクタ
	 */
	public BaseRoleSearchComposite(Composite parent, int style) {
		super(parent, style);
		initialize();
	}

	/**
	 * This method initializes this
	 */
	private void initialize() {
		GridLayout layout = new GridLayout();
		layout.marginWidth = 5;
		layout.horizontalSpacing = 5;
		this.setLayout(layout);
		createKeywordGroup();
		createRoleTableComposite();
	}

	/**
	 * キーワード部分の作成
	 */
	private void createKeywordGroup() {
		// Two columns place keywordComposite and buttonComposite side by side in one row.
		GridLayout groupLayout = new GridLayout(2, false);
		groupLayout.marginHeight = 0;
		groupLayout.horizontalSpacing = 0;
		groupLayout.marginWidth = 0;
		groupLayout.verticalSpacing = 0;

		// Default GridData keeps this row at its preferred size instead of stretching it with the
		// panel.
		GridData groupGridData = new GridData();

		groupComposite = new Composite(this, SWT.NONE);

		groupComposite.setLayout(groupLayout);
		groupComposite.setLayoutData(groupGridData);

		createKeywordComposite();
		createButtonComposite();
	}

	/**
	 * キーワードコンポジットの作成
	 */
	private void createKeywordComposite() {
		GridData keywordTextGridData = new GridData();
		keywordTextGridData.horizontalAlignment = GridData.CENTER;

		// The keyword field gets a fixed preferred width of 200 pixels.
		keywordTextGridData.widthHint = 200;
		GridData keywordGridData = new GridData();
		keywordGridData.horizontalAlignment = GridData.CENTER;
		GridLayout keywordLayout = new GridLayout(2, false);
		keywordLayout.marginHeight = 2;
		keywordComposite = new Composite(groupComposite, SWT.NONE);

		keywordComposite.setLayout(keywordLayout);
		keywordComposite.setLayoutData(keywordGridData);
		// keywordComposite has two columns, so creation order pairs the controls row by row:
		// categoryLabel with categoryCombo, then keywordLabel with keywordText. Moving
		// createCategoryCombo would break that pairing.
		categoryLabel = new Label(keywordComposite, SWT.NONE);
		createCategoryCombo();
		keywordLabel = new Label(keywordComposite, SWT.NONE);

		keywordText = new Text(keywordComposite, SWT.BORDER);
		keywordText.setLayoutData(keywordTextGridData);
	}

	/**
	 * ボタンコンポジットの作成
	 */
	private void createButtonComposite() {
		GridLayout buttonLayout = new GridLayout();
		buttonLayout.marginHeight = 0;
		GridData buttonGridData = new GridData();
		buttonGridData.horizontalAlignment = GridData.CENTER;
		// keywordComposite is two rows tall, so END vertical alignment puts the button at the
		// bottom of the row, toward the keyword field line.
		buttonGridData.verticalAlignment = GridData.END;

		buttonComposite = new Composite(groupComposite, SWT.NONE);

		buttonComposite.setLayoutData(buttonGridData);
		buttonComposite.setLayout(buttonLayout);

		searchButton = new Button(buttonComposite, SWT.NONE);
	}

	/**
	 * ロールテーブルコンポジットの作成
	 */
	private void createRoleTableComposite() {
		GridData roleTableGridData = new GridData();
		roleTableGridData.horizontalAlignment = GridData.FILL;
		roleTableGridData.verticalAlignment = GridData.FILL;
		roleTableGridData.grabExcessHorizontalSpace = true;
		roleTableGridData.grabExcessVerticalSpace = true;

		// The table has full-row selection and a border; its grab-and-fill data lets it take all
		// the height left under the keyword row.
		roleTable = new RoleTable(this, SWT.FULL_SELECTION | SWT.BORDER);
		roleTable.setLayoutData(roleTableGridData);
	}

	private void createCategoryCombo() {
		// READ_ONLY limits the combo to choosing among its items; no items are added here.
		categoryCombo = new Combo(keywordComposite, SWT.READ_ONLY);
	}

}
