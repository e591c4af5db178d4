/*
 * Builds the fixed widget tree of an abstract executor search panel and keeps each widget in a
 * protected field. The constructor calls initialize, which stacks three rows in a one-column grid.
 * The top row is a two-label date header, the middle is a sash that splits a tabbed condition area
 * and select button from a PostRoleTable of chosen entries, and the bottom is a right-aligned
 * delete button. Creation order matters throughout, because SWT fills grid cells in the order
 * children are built and a child needs its parent to exist first. No texts, tab captions or
 * listeners are set here, so a subclass must supply them through the fields.
 */
package jp.co.eldeto.system.rcp.search.client.ui.internal.wizards.widgets.previous;

import jp.co.eldeto.system.rcp.search.client.ui.internal.wizards.widgets.ImageButton;

import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.jface.resource.JFaceResources;
import org.eclipse.jface.resource.LocalResourceManager;
import org.eclipse.swt.SWT;
import org.eclipse.swt.custom.SashForm;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.TabFolder;
import org.eclipse.swt.widgets.TabItem;

/**
 * 実行者検索コンポジットです。
 *
 */
@SuppressWarnings("restriction")
abstract class BaseExecutorSearchComposite extends Composite {

    /**
     * Every widget field below is assigned by initialize during construction and stays null until
     * then.
     */
    protected TabFolder tabFolder = null;
    protected Composite postComposite = null;
    protected Composite roleComposite = null;
    protected SashForm sashForm = null;
    protected Composite conditionAndButtonsComposite = null;
    protected Composite selectButtonsComposite = null;
    protected Composite deselectButtonComposite = null;
    protected Button selectButton = null;
    protected ImageButton deselectButton = null;
    protected Composite selectComposite = null;
    protected Label selectedLabel = null;
    protected PostRoleTable selectedTable = null;
    /**
     * The tab items are created after both page composites, so the post page is the first tab and
     * the role page the second; neither gets its text here.
     */
    protected TabItem postTabItem;
    protected TabItem roleTabItem;



    /**
     * データ対象日設定コンポジット
     */
    protected Composite targetDateComposite = null;

    /**
     * Built before targetDateLabel, so it takes the left cell of the two-column date row.
     */
    protected Label targetDateHeaderLabel = null;

    /**
     * データ対象日ラベル
     */
    protected Label targetDateLabel = null;


    /**
     * The whole tree is built inside the constructor, so all widgets exist by the time a subclass
     * constructor continues after its super call.
     */
    public BaseExecutorSearchComposite(Composite parent, int style) {
        super(parent, style);
        initialize();
    }

    /**
     * This method initializes this
     *
     */
    private void initialize() {
        // Zero margins and spacing keep the three rows flush with the edges and with each other,
        // and the default single column stacks them vertically in creation order.
        GridLayout gridLayout1 = new GridLayout();
        gridLayout1.verticalSpacing = 0;
        gridLayout1.marginWidth = 0;
        gridLayout1.marginHeight = 0;
        gridLayout1.horizontalSpacing = 0;
        this.setLayout(gridLayout1);

        // The date row is built first so it appears at the top, then the sash that takes the extra
        // space, then the delete button row at the bottom.
        createTargetDateComposite();

        createSashForm();

        createDeselectButtonComposite();




    }

    /**
     * This method initializes tabFolder
     *
     */
    private void createTabFolder() {
        // The tab folder fills its cell and grows both ways, and it takes the left column of
        // conditionAndButtonsComposite because it is created before the select button composite.
        GridData gridData5 = new GridData(SWT.FILL, SWT.FILL, true, true);
        tabFolder = new TabFolder(conditionAndButtonsComposite, SWT.NONE);
        // Each page composite has the tab folder as its parent, which setControl requires, and it
        // must exist before its tab item can attach it.
        createPostComposite();
        tabFolder.setLayoutData(gridData5);
        createRoleComposite();
        postTabItem = new TabItem(tabFolder, SWT.NONE);
        postTabItem.setControl(postComposite);
        roleTabItem = new TabItem(tabFolder, SWT.NONE);
        roleTabItem.setControl(roleComposite);
    }

    /**
     * This method initializes postComposite
     *
     */
    private void createPostComposite() {
        postComposite = new Composite(tabFolder, SWT.NONE);
        postComposite.setLayout(new GridLayout());
    }

    /**
     * This method initializes roleComposite
     *
     */
    private void createRoleComposite() {
        roleComposite = new Composite(tabFolder, SWT.NONE);
        roleComposite.setLayout(new GridLayout());
    }

    /**
     * This method initializes sashForm
     *
     */
    private void createSashForm() {
        // The sash is the only row that grabs extra space, so the date header and delete button
        // keep their preferred heights.
        GridData gridData1 = new GridData(SWT.FILL, SWT.FILL, true, true);
        sashForm = new SashForm(this, SWT.NONE);
        sashForm.setLayoutData(gridData1);
        createConditionAndButtonsComposite();
        createSelectComposite();
        // setWeights needs exactly one weight per sash child, so it can only run after both
        // children exist; with weights of 3 and 1, an 800 pixel wide sash gives roughly 600 pixels
        // to the condition side and 200 to the selected list.
        sashForm.setWeights(new int[] {3, 1});
    }

    /**
     * This method initializes conditionAndButtonsComposite
     *
     */
    private void createConditionAndButtonsComposite() {
        // Two columns place the tab folder and the select button composite side by side.
        GridLayout gridLayout = new GridLayout(2, false);
        gridLayout.marginWidth = 0;
        gridLayout.marginHeight = 0;
        gridLayout.verticalSpacing = 0;
        gridLayout.horizontalSpacing = 0;
        conditionAndButtonsComposite = new Composite(sashForm, SWT.NONE);
        conditionAndButtonsComposite.setLayout(gridLayout);
        createTabFolder();
        createSelectButtonsComposite();
    }

    /**
     * This method initializes selectButtonsComposite
     *
     */
    private void createSelectButtonsComposite() {
        GridData gridData4 = new GridData(GridData.BEGINNING, GridData.CENTER, false, false);
        GridLayout gridLayout3 = new GridLayout();
        gridLayout3.marginWidth = 0;
        gridLayout3.horizontalSpacing = 0;
        selectButtonsComposite = new Composite(conditionAndButtonsComposite, SWT.NONE);
        selectButtonsComposite.setLayout(gridLayout3);
        selectButton = new Button(selectButtonsComposite, SWT.NONE);
        selectButton.setLayoutData(gridData4);
    }

    /**
     * This method initializes deselectButtonComposite
     *
     */
    private void createDeselectButtonComposite() {
        // END alignment pushes the delete button to the right edge of the panel's single column.
        GridData gridData2 = new GridData(GridData.END, GridData.CENTER, false, false);
        GridLayout gridLayout4 = new GridLayout();
        gridLayout4.horizontalSpacing = 0;
        gridLayout4.verticalSpacing = 0;
        gridLayout4.marginHeight = 0;
        gridLayout4.marginWidth = 0;
        deselectButtonComposite = new Composite(this, SWT.NONE);
        deselectButtonComposite.setLayout(gridLayout4);
        deselectButtonComposite.setLayoutData(gridData2);
        deselectButton = new ImageButton(deselectButtonComposite, SWT.NONE);
        // The images come from the enabled and disabled icons on the classpath and are disposed
        // with the button. JFaceResources.getResources() assumes the call runs on the UI thread.
        LocalResourceManager resources = new LocalResourceManager(JFaceResources.getResources(), deselectButton);
        deselectButton.setImage(
                resources.createImage(ImageDescriptor.createFromFile(getClass(), "/icons/delete.png")),
                resources.createImage(ImageDescriptor.createFromFile(getClass(), "/icons/delete-disabled.png"))
                );
    }

    /**
     * This method initializes selectComposite
     *
     */
    private void createSelectComposite() {
        // One column stacks the selected label above the table.
        GridLayout gridLayout5 = new GridLayout();
        gridLayout5.marginWidth = 0;
        gridLayout5.marginHeight = 0;
        gridLayout5.horizontalSpacing = 5;
        GridData gridData4 = new GridData(GridData.BEGINNING, GridData.FILL, false, true);
        GridData gridData7 = new GridData(GridData.FILL, GridData.FILL, true, true);
        // The width hint of 150 gives the table a preferred width, while FILL and grab let it take
        // all the remaining space in the column.
        gridData7.widthHint = 150;
        selectComposite = new Composite(sashForm, SWT.NONE);
        selectComposite.setLayoutData(gridData4);
        selectComposite.setLayout(gridLayout5);
        selectedLabel = new Label(selectComposite, SWT.NONE);
        // SWT.MULTI lets several rows be selected at once, and PostRoleTable.getSelections returns
        // them all together.
        selectedTable = new PostRoleTable(selectComposite, SWT.MULTI | SWT.BORDER | SWT.FULL_SELECTION);
        selectedTable.setLayoutData(gridData7);
    }

    /**
     * データ対象日設定コンポジットを生成します。
     */
    private void createTargetDateComposite() {
        // Two columns put the header label and the date value label on one row.
        GridLayout gridLayout6 = new GridLayout(2, false);
        gridLayout6.verticalSpacing = 5;
        gridLayout6.marginHeight = 5;

        targetDateComposite = new Composite(this, SWT.NONE);
        targetDateComposite.setLayout(gridLayout6);
        targetDateHeaderLabel = new Label(targetDateComposite, SWT.NONE);
        targetDateLabel = new Label(targetDateComposite, SWT.NONE);
    }

}
