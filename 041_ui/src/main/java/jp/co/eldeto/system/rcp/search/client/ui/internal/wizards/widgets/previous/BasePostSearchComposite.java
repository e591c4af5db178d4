/*
 * Builds an abstract post search panel with a single row of company label, read-only company combo
 * and search button, placed above a PostTable that fills the rest of the panel. The constructor
 * calls initialize, which creates the row before the table so the row sits on top in the
 * one-column grid. Texts, combo items and listeners are not set here, so a subclass supplies them
 * through the protected fields.
 */
package jp.co.eldeto.system.rcp.search.client.ui.internal.wizards.widgets.previous;

import jp.co.eldeto.system.rcp.search.client.ui.internal.wizards.widgets.CompanyCombo;
import jp.co.eldeto.system.rcp.search.client.ui.internal.wizards.widgets.PostTable;

import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Label;

/**
 * 実行者の所属を定義するためのコンポジットです。
 *
 */
@SuppressWarnings("restriction")
abstract class BasePostSearchComposite extends Composite {

    protected PostTable postTable = null;

    protected Composite searchComposite = null;
    protected Label companyLabel = null;
    protected CompanyCombo companyCombo = null;

    protected Composite searchButtonComposite = null;
    protected Button searchButton = null;


    public BasePostSearchComposite(Composite parent, int style) {
        super(parent, style);
        initialize();
    }

    /**
     * This method initializes this
     *
     */
    private void initialize() {
        GridLayout gridLayout1 = new GridLayout();
        gridLayout1.marginWidth = 5;
        gridLayout1.verticalSpacing = 5;
        gridLayout1.marginHeight = 5;
        gridLayout1.horizontalSpacing = 5;
        this.setLayout(gridLayout1);
        // Order decides position: the search row comes first and the table goes below it.
        createSearchComposite();

        createPostTableComposite();


    }

    /**
     * This method initializes postTable
     *
     */
    private void createPostTableComposite() {
        GridLayout gridLayout6 = new GridLayout();
        gridLayout6.horizontalSpacing = 0;
        gridLayout6.marginWidth = 0;
        gridLayout6.marginHeight = 0;
        gridLayout6.verticalSpacing = 0;
        GridData gridData6 = new GridData(SWT.FILL, SWT.FILL, true, true);
        // The table fills and grabs in both directions, so it takes all the space left under the
        // search row, and FULL_SELECTION highlights whole rows.
        postTable = new PostTable(this, SWT.BORDER | SWT.FULL_SELECTION);
        postTable.setLayoutData(gridData6);
    }

    /**
     * This method initializes searchComposite
     *
     */
    private void createSearchComposite() {
        // Three columns hold the label, the combo and the button composite in one row, in the
        // order the calls below create them.
        GridLayout gridLayout = new GridLayout(3, false);
        searchComposite = new Composite(this, SWT.NONE);
        searchComposite.setLayout(gridLayout);
        companyLabel = new Label(searchComposite, SWT.NONE);
        // The combo must be created after the label and before the button composite to land in the
        // middle cell.
        createCompanyCombo();
        createSearchButtonComposite();
    }

    /**
     * This method initializes companyCombo
     *
     */
    private void createCompanyCombo() {
        // READ_ONLY lets the user pick only entries already in the combo, not type a new one.
        companyCombo = new CompanyCombo(searchComposite, SWT.READ_ONLY);
    }

    /**
     * This method initializes searchButtonComposite
     *
     */
    private void createSearchButtonComposite() {
        GridLayout gridLayout2 = new GridLayout();
        gridLayout2.horizontalSpacing = 0;
        gridLayout2.marginWidth = 0;
        gridLayout2.marginHeight = 0;
        gridLayout2.verticalSpacing = 0;
        // The zero-margin wrapper keeps the button from adding any spacing of its own in the third
        // cell.
        searchButtonComposite = new Composite(searchComposite, SWT.NONE);
        searchButtonComposite.setLayout(gridLayout2);
        searchButton = new Button(searchButtonComposite, SWT.NONE);
    }
}
