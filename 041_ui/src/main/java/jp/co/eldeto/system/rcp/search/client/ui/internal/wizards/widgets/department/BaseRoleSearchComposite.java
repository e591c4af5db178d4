/*
 * Builds a reusable role search panel with two stacked rows: a keyword group on top and a role
 * table below that takes the remaining space. The keyword group has a category combo and a keyword
 * text box, arranged as label and control pairs, with a search button beside them. The constructor
 * builds every widget through initialize, so all the protected fields are set once a subclass's
 * super call returns. No label text, combo items or listeners are set here; the fields are
 * protected so subclasses can reach them.
 */
package jp.co.eldeto.system.rcp.search.client.ui.internal.wizards.widgets.department;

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
 * ロールの選択を行うための基底コンポジット
 */
abstract class BaseRoleSearchComposite extends Composite {
    /** グループ化のためのコンポジット */
    protected Composite groupComposite = null;
    /** 検索文字列 */
    protected Text keywordText = null;
    /** 検索文字列のコンポジット */
    protected Composite keywordComposite = null;
    /** 検索文字列のラベル */
    protected Label keywordLabel = null;
    /** ボタンのコンポジット */
    protected Composite buttonComposite = null;
    /** 検索ボタン */
    protected Button searchButton = null;
    /** ロールを表示するテーブル */
    protected RoleTable roleTable = null;
    /** カテゴリーのラベル */
    protected Label categoryLabel = null;
    /** カテゴリーのコンボ */
    protected Combo categoryCombo = null;

    /**
     * 引数付きのコンストラクタ
     * 
     * @param parent 親のコンポジット
     * @param style このウィジェットのスタイル
     */
    public BaseRoleSearchComposite(Composite parent, int style) {
        super(parent, style);
        initialize();
    }

    /**
     * ウインドウを表示するための各種初期化処理を行います。
     */
    private void initialize() {
        GridLayout layout = new GridLayout();
        layout.marginWidth = 5;
        layout.horizontalSpacing = 5;
        setLayout(layout);

        // The outer GridLayout has one column, so the keyword group is placed above the table
        // because it is created first; swapping these two calls would swap the rows.
        createKeywordGroup();
        createRoleTableComposite();
    }

    /**
     * 検索文字列のグループ・コンポジットを作成します。
     */
    private void createKeywordGroup() {
        // Group化しているので、Compositeの余白を0にする
        GridLayout groupLayout = new GridLayout(2, false);
        // The two-column group holds the keyword composite and the button composite side by side,
        // and the spacing between them comes only from those inner composites.
        groupLayout.marginHeight = 0;
        groupLayout.horizontalSpacing = 0;
        groupLayout.marginWidth = 0;
        groupLayout.verticalSpacing = 0;
        // The group neither grabs extra space nor fills, so it keeps its natural size at the top
        // left while the table below expands.
        GridData groupData = new GridData(GridData.BEGINNING, GridData.CENTER, false, false);
        groupComposite = new Composite(this, SWT.NONE);
        groupComposite.setLayout(groupLayout);
        groupComposite.setLayoutData(groupData);

        createKeywordComposite();
        createButtonComposite();
    }

    /**
     * 検索文字列のコンポジットを生成します。
     */
    private void createKeywordComposite() {
        GridData keywordTextData = new GridData(GridData.CENTER, GridData.CENTER, false, false);
        // The keyword field is fixed at 200 pixels wide instead of sizing to its contents.
        keywordTextData.widthHint = 200;
        GridData keywordCompositeData = new GridData(GridData.CENTER, GridData.CENTER, false, false);
        // The two columns pair each label with its control: categoryLabel with categoryCombo on
        // the first row, and keywordLabel with keywordText on the second, in the order they are
        // created below.
        GridLayout keywordLayout = new GridLayout(2, false);
        keywordLayout.marginHeight = 2;
        keywordComposite = new Composite(groupComposite, SWT.NONE);
        keywordComposite.setLayout(keywordLayout);
        keywordComposite.setLayoutData(keywordCompositeData);

        categoryLabel = new Label(keywordComposite, SWT.NONE);
        createCategoryCombo();

        keywordLabel = new Label(keywordComposite, SWT.NONE);
        keywordText = new Text(keywordComposite, SWT.BORDER);
        keywordText.setLayoutData(keywordTextData);
    }

    /**
     * ボタンのコンポジットを初期化します。
     */
    private void createButtonComposite() {
        GridLayout buttonLayout = new GridLayout();
        buttonLayout.marginHeight = 0;
        // END vertical alignment puts the button at the bottom of the group row, level with the
        // lower of the two keyword rows rather than centred between them.
        GridData buttonCompositeData = new GridData(GridData.CENTER, GridData.END, false, false);
        buttonComposite = new Composite(groupComposite, SWT.NONE);
        buttonComposite.setLayoutData(buttonCompositeData);
        buttonComposite.setLayout(buttonLayout);

        searchButton = new Button(buttonComposite, SWT.NONE);
    }

    /**
     * ロールを表示するテーブルを初期化します。
     */
    private void createRoleTableComposite() {
        // The table grabs space and fills it in both directions, so resizing the composite resizes
        // only the table.
        GridData roleTableData = new GridData(GridData.FILL, GridData.FILL, true, true);
        roleTable = new RoleTable(this, SWT.FULL_SELECTION|SWT.BORDER);
        roleTable.setLayoutData(roleTableData);
    }

    /**
     * カテゴリーのコンボを生成します。
     */
    private void createCategoryCombo() {
        // READ_ONLY limits the combo to choosing one of its items; no free text can be typed.
        categoryCombo = new Combo(keywordComposite, SWT.READ_ONLY);
    }
}
