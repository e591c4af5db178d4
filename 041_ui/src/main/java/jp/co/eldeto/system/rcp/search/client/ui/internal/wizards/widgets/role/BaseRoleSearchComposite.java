/*
 * Builds the widget tree for the role search panel and exposes each widget as a protected field
 * that a subclass labels, binds and wires; no text or listeners are set here. The root is a
 * one-column grid holding a SashForm with the deselect button row beneath it. The sash splits
 * between a left area and the selected list: the left area holds the condition group, the results
 * table and the select buttons. Creation order matters, because each create method uses a parent
 * field that an earlier call must already have set. For example, createSearchComposite needs
 * searchAndButtonsComposite.
 */
package jp.co.eldeto.system.rcp.search.client.ui.internal.wizards.widgets.role;

import jp.co.eldeto.system.rcp.search.client.ui.internal.wizards.widgets.ImageButton;
import jp.co.eldeto.system.rcp.search.client.ui.internal.wizards.widgets.RoleTable;

import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.jface.resource.JFaceResources;
import org.eclipse.jface.resource.LocalResourceManager;
import org.eclipse.swt.SWT;
import org.eclipse.swt.custom.SashForm;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Group;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Text;

abstract class BaseRoleSearchComposite extends Composite {
	protected Composite searchComposite = null;
	protected Group conditionGroup = null;	// 検索条件グループ
	protected Text keywordText = null;		// 検索キーワード入力
	protected Composite keywordComposite = null;
	protected Label keywordLabel = null;
		
	protected Composite buttonComposite = null;
	protected Button searchButton = null;
	
	/**
	 * Created without SWT.MULTI, unlike selectedTable.
	 */
	protected RoleTable searchedTable = null;			
	
	protected Composite selectedComposite = null;
	protected Label selectedLabel = null;
		
	/**
	 * Created with SWT.MULTI so that several rows can be highlighted at once for deselection.
	 */
	protected RoleTable selectedTable = null;
	
	protected Composite selectButtonsComposite = null;
	protected Button selectButton = null;
	protected Button allSelectButton = null;
	
	protected Composite deselectComposite = null;
	/**
	 * Placed directly on the root below the sash, not inside it.
	 */
	protected ImageButton deselectButton = null;
	
	protected SashForm sashForm = null;
	
	protected Composite searchAndButtonsComposite = null;
	
	protected Label categoryLabel = null;
	protected Combo categoryCombo = null;
	
	public BaseRoleSearchComposite(Composite parent, int style) {
		super(parent, style);
		// initialize calls only private methods, so no subclass override runs before the
		// subclass's own fields are assigned.
		initialize();
	}

	/**
	 * This method initializes this
	 * 
	 * @return void
	 */
	private void initialize() {
		// Zero margins and spacing let the sash and the deselect row fill the composite edge to
		// edge.
		GridLayout gridLayout1 = new GridLayout();
		gridLayout1.marginWidth = 0;
		gridLayout1.verticalSpacing = 0;
		gridLayout1.marginHeight = 0;
		gridLayout1.horizontalSpacing = 0;
		this.setLayout(gridLayout1);
		// The sash is created first, so it sits above the deselect row in the single-column grid.
		this.createSashForm();
		
		this.createDeselectComposite();
	}

	/**
	 * This method initializes searchComposite	
	 *
	 */
	private void createSearchComposite() {
		GridLayout gridLayout = new GridLayout();
		gridLayout.marginWidth = 0;
		gridLayout.marginHeight = 0;
		// Fills and grabs space in both directions, so the results table below the condition group
		// takes the spare room.
		GridData gridData11 = new GridData(SWT.FILL, SWT.FILL, true, true);
		searchComposite = new Composite(searchAndButtonsComposite, SWT.NONE);
		searchComposite.setLayoutData(gridData11);
		searchComposite.setLayout(gridLayout);
		// The condition group is created before the table, and in this one-column layout creation
		// order is vertical order.
		this.createConditionGroup();
		this.createRoleTableComposite();
	}

	/**
	 * This method initializes conditionGroup	
	 *
	 */
	private void createConditionGroup() {
		// Two columns: the keyword inputs on the left and the search button on the right.
		GridLayout gridLayout4 = new GridLayout(2, false);
		gridLayout4.marginHeight = 0;
		gridLayout4.horizontalSpacing = 0;
		gridLayout4.verticalSpacing = 0;
		GridData gridData3 = new GridData(GridData.BEGINNING, GridData.CENTER, false, false);
		conditionGroup = new Group(searchComposite, SWT.NONE);
		conditionGroup.setLayout(gridLayout4);
		conditionGroup.setLayoutData(gridData3);
		this.createKeywordComposite();
		this.createButtonComposite();
	}

	/**
	 * This method initializes keywordComposite	
	 *
	 */
	private void createKeywordComposite() {
		GridData gridData1 = new GridData(GridData.CENTER, GridData.CENTER, false, false);
		// The keyword text gets a width hint of 200 pixels instead of stretching.
		gridData1.widthHint = 200;
		GridData gridData = new GridData(SWT.FILL, GridData.CENTER, true, false);
		// Two columns pair each label with its input. createCategoryCombo must run between the two
		// labels so the rows read category label and combo, then keyword label and text.
		GridLayout gridLayout2 = new GridLayout(2, false);
		gridLayout2.marginHeight = 2;
		
		keywordComposite = new Composite(conditionGroup, SWT.NONE);
		keywordComposite.setLayout(gridLayout2);
		keywordComposite.setLayoutData(gridData);
		
		categoryLabel = new Label(keywordComposite, SWT.NONE);
		this.createCategoryCombo();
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
		// END vertical alignment puts the search button at the bottom of its cell.
		GridData gridData2 = new GridData(GridData.CENTER, GridData.END, false, false);
		buttonComposite = new Composite(conditionGroup, SWT.NONE);
		buttonComposite.setLayoutData(gridData2);
		buttonComposite.setLayout(gridLayout3);
		searchButton = new Button(buttonComposite, SWT.NONE);
	}

	/**
	 * This method initializes roleTableComposite	
	 *
	 */
	private void createRoleTableComposite() {
		GridLayout gridLayout6 = new GridLayout();
		gridLayout6.horizontalSpacing = 0;
		gridLayout6.marginWidth = 0;
		gridLayout6.marginHeight = 0;
		gridLayout6.verticalSpacing = 0;
		GridData gridData6 = new GridData(GridData.FILL, GridData.FILL, true, true);
		// The table fills the rest of searchComposite under the condition group.
		searchedTable = new RoleTable(searchComposite, SWT.FULL_SELECTION | SWT.BORDER);
		searchedTable.setLayoutData(gridData6);
	}

	/**
	 * This method initializes selectedComposite	
	 *
	 */
	private void createSelectedComposite() {
		GridLayout gridLayout7 = new GridLayout();
		gridLayout7.marginWidth = 0;
		gridLayout7.marginHeight = 0;
		GridData gridData4 = new GridData(GridData.FILL, GridData.FILL, true, true);
		selectedComposite = new Composite(sashForm, SWT.NONE);
		selectedComposite.setLayoutData(gridData4);
		selectedComposite.setLayout(gridLayout7);
		selectedLabel = new Label(selectedComposite, SWT.NONE);
		this.createRoleSelectedTableComposite();
	}

	/**
	 * This method initializes RoleSelectedTableComposite	
	 *
	 */
	private void createRoleSelectedTableComposite() {
		GridLayout gridLayout8 = new GridLayout();
		gridLayout8.horizontalSpacing = 0;
		gridLayout8.marginWidth = 0;
		gridLayout8.marginHeight = 0;
		gridLayout8.verticalSpacing = 0;
		GridData gridData7 = new GridData(GridData.FILL, GridData.FILL, true, true);
		selectedTable = new RoleTable(selectedComposite, SWT.FULL_SELECTION | SWT.MULTI | SWT.BORDER);
		selectedTable.setLayoutData(gridData7);
		selectedTable.setLayout(gridLayout8);
	}

	/**
	 * This method initializes selectButtonsComposite	
	 *
	 */
	private void createSelectButtonsComposite() {
		GridData gridData12 = new GridData(SWT.FILL, GridData.CENTER, true, false);
		GridData gridData10 = new GridData(SWT.FILL, GridData.CENTER, true, false);
		// One equal-width column stacks the select and select-all buttons, and their FILL data
		// makes both the same width.
		GridLayout gridLayout9 = new GridLayout(1, true);
		gridLayout9.horizontalSpacing = 0;
		gridLayout9.marginWidth = 0;
		// This becomes the second column of searchAndButtonsComposite, to the right of
		// searchComposite.
		selectButtonsComposite = new Composite(searchAndButtonsComposite, SWT.NONE);
		selectButtonsComposite.setLayout(gridLayout9);
		selectButton = new Button(selectButtonsComposite, SWT.NONE);
		selectButton.setLayoutData(gridData10);
		allSelectButton = new Button(selectButtonsComposite, SWT.NONE);
		allSelectButton.setLayoutData(gridData12);
	}

	/**
	 * This method initializes deselectComposite	
	 *
	 */
	private void createDeselectComposite() {
		// END alignment right-aligns the deselect row under the sash without grabbing extra space.
		GridData gridData5 = new GridData(GridData.END, GridData.CENTER, false, false);
		GridData gridData14 = new GridData(SWT.FILL, GridData.CENTER, true, false);
		GridLayout gridLayout11 = new GridLayout(1, true);
		gridLayout11.horizontalSpacing = 0;
		gridLayout11.verticalSpacing = 0;
		gridLayout11.marginHeight = 0;
		gridLayout11.marginWidth = 0;
		deselectComposite = new Composite(this, SWT.NONE);
		deselectComposite.setLayout(gridLayout11);
		deselectComposite.setLayoutData(gridData5);
		deselectButton = new ImageButton(deselectComposite, SWT.NONE);
		// Each image is created from a classpath resource and bound to the current display, so
		// this must run on the UI thread; it is disposed with the button.
		LocalResourceManager resources = new LocalResourceManager(JFaceResources.getResources(), deselectButton);
		deselectButton.setImage(
				resources.createImage(ImageDescriptor.createFromFile(getClass(), "/icons/delete.png")), //$NON-NLS-1$
				resources.createImage(ImageDescriptor.createFromFile(getClass(), "/icons/delete-disabled.png")) //$NON-NLS-1$
				);
		deselectButton.setLayoutData(gridData14);
		
	}

	/**
	 * This method initializes sashForm	
	 *
	 */
	private void createSashForm() {
		GridData gridData1 = new GridData(SWT.FILL, SWT.FILL, true, true);
		sashForm = new SashForm(this, SWT.NONE);
		sashForm.setLayoutData(gridData1);
		this.createSearchAndButtonsComposite();
		this.createSelectedComposite();
		// SashForm is horizontal by default, and the weights apply to its children in creation
		// order. For example, on a width of 500 the left area gets about 300 and the selected list
		// about 200.
		sashForm.setWeights(new int[] {3, 2});
	}

	/**
	 * This method initializes searchAndButtonsComposite	
	 *
	 */
	private void createSearchAndButtonsComposite() {
		// Two columns: searchComposite and then selectButtonsComposite.
		GridLayout gridLayout4 = new GridLayout(2, false);
		gridLayout4.horizontalSpacing = 0;
		gridLayout4.marginHeight = 0;
		gridLayout4.marginWidth = 0;
		gridLayout4.verticalSpacing = 0;
		GridData gridData12 = new GridData(SWT.FILL, SWT.FILL, true, true);
		searchAndButtonsComposite = new Composite(sashForm, SWT.NONE);
		searchAndButtonsComposite.setLayout(gridLayout4);
		searchAndButtonsComposite.setLayoutData(gridData12);
		this.createSearchComposite();
		this.createSelectButtonsComposite();
	}

	/**
	 * This method initializes categoryCombo	
	 *
	 */
	private void createCategoryCombo() {
		// READ_ONLY limits the user to the listed items; nothing can be typed in.
		categoryCombo = new Combo(keywordComposite, SWT.READ_ONLY);
	}

}
