/*
 * Builds an abstract role search panel with a category combo, a keyword field and a search button
 * above a RoleTable that fills the remaining space. The constructor calls initialize, which
 * creates one condition composite holding the input group on top and the table below it. Inside
 * the group, a two-column input grid sits to the left of the button. Grid cells are filled in
 * creation order, so the sequence of the create calls decides where each control lands. Texts,
 * combo items and listeners are not set here, so a subclass sets them through the protected
 * fields.
 */
package jp.co.eldeto.system.rcp.search.client.ui.internal.wizards.widgets.previous;

import jp.co.eldeto.system.rcp.search.client.ui.internal.wizards.widgets.RoleTable;

import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Text;

@SuppressWarnings("restriction")
abstract class BaseRoleSearchComposite extends Composite {

    protected Composite conditionComposite = null;
    protected Composite groupComposite = null;

    protected Text keywordText = null;
    protected Composite keywordComposite = null;
    protected Label keywordLabel = null;
    protected Composite buttonComposite = null;

    protected Button searchButton = null;
    protected RoleTable roleTable = null;

    protected Label categoryLabel = null;
    protected Combo categoryCombo = null;


    public BaseRoleSearchComposite(Composite parent, int style) {
        super(parent, style);
        initialize();
    }

    /**
     * This method initializes this
     *
     */
    private void initialize() {
        // Only margin width and spacing change; the default single column holds the condition
        // composite.
        GridLayout gridLayout1 = new GridLayout();
        gridLayout1.marginWidth = 5;
        gridLayout1.horizontalSpacing = 5;
        this.setLayout(gridLayout1);
        createConditionComposite();
    }

    /**
     * This method initializes conditionComposite
     *
     */
    private void createConditionComposite() {
        GridLayout gridLayout = new GridLayout();
        gridLayout.verticalSpacing = 0;
        gridLayout.marginWidth = 0;
        gridLayout.marginHeight = 0;
        gridLayout.horizontalSpacing = 0;
        // The condition composite fills and grabs both ways, so the table inside it can grow with
        // the panel.
        GridData gridData11 = new GridData(SWT.FILL, SWT.FILL, true, true);
        conditionComposite = new Composite(this, SWT.NONE);
        conditionComposite.setLayoutData(gridData11);
        conditionComposite.setLayout(gridLayout);
        // The input group is created first and the table second, which keeps the inputs on top.
        createKeywordGroup();
        createRoleTableComposite();
    }

    /**
     * This method initializes groupComposite
     *
     */
    private void createKeywordGroup() {
        // Two columns put the input grid on the left and the button composite on the right.
        GridLayout gridLayout4 = new GridLayout(2, false);
        gridLayout4.marginHeight = 5;
        gridLayout4.horizontalSpacing = 5;
        gridLayout4.marginWidth = 5;
        gridLayout4.verticalSpacing = 5;
        GridData gridData3 = new GridData(GridData.BEGINNING, GridData.CENTER, false, false);
        groupComposite = new Composite(conditionComposite, SWT.NONE);
        groupComposite.setLayout(gridLayout4);
        groupComposite.setLayoutData(gridData3);
        createKeywordComposite();
        createButtonComposite();
    }

    /**
     * This method initializes keywordComposite
     *
     */
    private void createKeywordComposite() {
        // gridData1 sets the keyword field's preferred width to 200 pixels and keeps it from
        // growing.
        GridData gridData1 = new GridData(GridData.CENTER, GridData.CENTER, false, false);
        gridData1.widthHint = 200;
        GridData gridData = new GridData(GridData.FILL, GridData.CENTER, true, false);
        // Two columns pair each label with its control: the category label and combo form the
        // first row, and the keyword label and text field form the second.
        GridLayout gridLayout2 = new GridLayout(2, false);
        gridLayout2.marginHeight = 2;
        keywordComposite = new Composite(groupComposite, SWT.NONE);
        keywordComposite.setLayout(gridLayout2);
        keywordComposite.setLayoutData(gridData);
        categoryLabel = new Label(keywordComposite, SWT.NONE);
        // This call sits between the two labels so the combo lands in the second cell of the first
        // row; moving it would shift every later control by one cell.
        createCategoryCombo();
        keywordLabel = new Label(keywordComposite, SWT.NONE);
        keywordText = new Text(keywordComposite, SWT.BORDER);
        keywordText.setLayoutData(gridData1);
    }

    /**
     * This method initializes buttonComposite
     *
     */
    private void createButtonComposite() {
        GridLayout gridLayout3 = new GridLayout();
        gridLayout3.marginHeight = 0;
        gridLayout3.verticalSpacing = 0;
        gridLayout3.marginWidth = 0;
        gridLayout3.horizontalSpacing = 0;
        // END vertical alignment keeps the search button at the bottom of the group, near the
        // keyword row rather than the category row.
        GridData gridData2 = new GridData(GridData.CENTER, GridData.END, false, false);
        buttonComposite = new Composite(groupComposite, SWT.NONE);
        buttonComposite.setLayoutData(gridData2);
        buttonComposite.setLayout(gridLayout3);
        searchButton = new Button(buttonComposite, SWT.NONE);
    }

    /**
     * This method initializes roleTable
     *
     */
    private void createRoleTableComposite() {
        GridLayout gridLayout6 = new GridLayout();
        gridLayout6.horizontalSpacing = 0;
        gridLayout6.marginWidth = 0;
        gridLayout6.marginHeight = 0;
        gridLayout6.verticalSpacing = 0;
        GridData gridData6 = new GridData(SWT.FILL, SWT.FILL, true, true);
        // The table's parent is conditionComposite, not the group, so it spans the full width
        // below the inputs and takes the extra space.
        roleTable = new RoleTable(conditionComposite, SWT.BORDER | SWT.FULL_SELECTION);
        roleTable.setLayoutData(gridData6);
    }

    /**
     * This method initializes categoryCombo
     *
     */
    private void createCategoryCombo() {
        // READ_ONLY limits the category to entries that have been placed in the combo.
        categoryCombo = new Combo(keywordComposite, SWT.READ_ONLY);
    }
}
