/*
 * Lays out a user selection screen as a one-column grid: a target-date row at the top, a
 * horizontal sash in the middle, and a right-aligned row holding an image deselect button at the
 * bottom. The sash's left pane holds a three-tab folder beside a column of select and select-all
 * buttons. The right pane holds a label above the UserTable of selected users, and the two panes
 * are weighted 3 to 1. Widgets are exposed as protected fields, with no text or listeners set
 * here. The private builders depend on order, because each one fills a parent field (sashForm,
 * tabAndButtonsComposite) that the next one builds into.
 */
package jp.co.eldeto.system.rcp.search.client.ui.internal.wizards.widgets.user;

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
 * ユーザ選択コンポジットの基底クラス
 */
abstract class BaseUserSearchComposite extends Composite {

	protected TabFolder tabFolder = null;

	protected TabItem keywordTabItem = null;

	protected TabItem groupTreeTabItem = null;

	protected TabItem groupKeywordTabItem = null;

	protected Composite selectButtonsComposite = null;

	protected Composite selectComposite = null;

	protected Button selectButton = null;

	protected Button allSelectButton = null;

	/**
	 * Multi-selection, full-row table of chosen users inside selectComposite.
	 */
	protected UserTable selectedTable = null;

	protected Label selectedLabel = null;

	protected SashForm sashForm = null;

	protected Composite tabAndButtonsComposite = null;

	protected Composite deselectButtonsComposite = null;

	/**
	 * ImageButton given separate enabled and disabled images in createDeselectButtonsComposite.
	 */
	protected ImageButton deselectButton = null;

	protected Composite targetDateComposite = null;

	protected Label targetDateHeaderLabel = null;

	protected Label targetDateLabel = null;

	/**
	 * Constructor
	 *
	 * @param parent
	 * @param style
	 */
	public BaseUserSearchComposite(Composite parent, int style) {
		super(parent, style);
		initialize();
	}

	/**
	 * This method initializes this
	 *
	 */
	private void initialize() {
		// Zero vertical spacing and zero margins make the three rows touch each other and the
		// composite's edges.
		GridLayout layout = new GridLayout(1, false);
		layout.verticalSpacing = 0;
		layout.marginWidth = 0;
		layout.marginHeight = 0;
		layout.horizontalSpacing = 2;

		this.setLayout(layout);

		// 有効日時
		createTargetDateComposite();

		// Only the sash grabs spare space in both directions, so it takes up any resizing.
		createSashForm();

		createDeselectButtonsComposite();
	}

	/**
	 * This method initializes tabFolder
	 *
	 */
	private void createTabFolder() {
		// The folder fills and grabs both ways, so it takes all the width that the button column
		// beside it does not need.
		GridData gridData = new GridData(GridData.FILL, GridData.FILL, true, true);
		tabFolder = new TabFolder(tabAndButtonsComposite, SWT.NONE);
		tabFolder.setLayoutData(gridData);

		// Three empty tabs in this order; no text or control is set on them here.
		keywordTabItem = new TabItem(tabFolder, SWT.NONE);
		groupTreeTabItem = new TabItem(tabFolder, SWT.NONE);
		groupKeywordTabItem = new TabItem(tabFolder, SWT.NONE);
	}

	/**
	 * This method initializes selectButtonsComposite
	 *
	 */
	private void createSelectButtonsComposite() {
		GridLayout layout = new GridLayout(1, false);
		layout.marginWidth = 0;
		layout.horizontalSpacing = 0;
		// Only selectButton gets this layout data; allSelectButton keeps the default.
		GridData gridData = new GridData(GridData.FILL, GridData.CENTER, false, true);
		selectButtonsComposite = new Composite(tabAndButtonsComposite,
				SWT.NONE);
		selectButtonsComposite.setLayout(layout);
		selectButton = new Button(selectButtonsComposite, SWT.NONE);
		selectButton.setLayoutData(gridData);
		allSelectButton = new Button(selectButtonsComposite, SWT.NONE);
	}

	/**
	 * This method initializes selectComposite
	 *
	 */
	private void createSelectComposite() {
		GridLayout layout = new GridLayout();
		layout.marginWidth = 0;
		layout.marginHeight = 0;
		layout.horizontalSpacing = 5;
		GridData compositeGridData = new GridData(GridData.BEGINNING, GridData.FILL, false, true);
		GridData tableGridData = new GridData(GridData.FILL,GridData.FILL,true,true);
		// The table's preferred width is 150 pixels; the sash weights still decide the pane's
		// actual share.
		tableGridData.widthHint=150;
		selectComposite = new Composite(sashForm, SWT.NONE);
		selectComposite.setLayoutData(compositeGridData);
		selectComposite.setLayout(layout);
		selectedLabel = new Label(selectComposite, SWT.NONE);

		selectedTable = new UserTable(selectComposite, SWT.FULL_SELECTION | SWT.MULTI
				| SWT.BORDER);
		selectedTable.setLayoutData(tableGridData);
	}

	/**
	 * This method initializes sashForm
	 *
	 */
	private void createSashForm() {
		GridData gridData = new GridData(GridData.FILL, GridData.FILL, true, true);
		sashForm = new SashForm(this, SWT.NONE);
		sashForm.setLayoutData(gridData);
		//SashForm に TabAndButtonsCompositeを持たせる
		createTabAndButtonsComposite();

		createSelectComposite();

		// Weights apply to the sash's children in creation order: the tab-and-buttons pane gets 3
		// parts and the selected pane 1. For example, 800 pixels splits into about 600 and 200,
		// less the sash bar. The array length must match the child count of two, or SashForm
		// throws IllegalArgumentException.
		sashForm.setWeights(new int[]{3, 1});
	}

	/**
	 * This method initializes tabAndButtonsComposite
	 *
	 */
	private void createTabAndButtonsComposite() {
		// Two columns: the tab folder on the left and the select button column on the right.
		GridLayout layout = new GridLayout(2, false);
		layout.horizontalSpacing = 0;
		layout.marginHeight = 0;
		layout.marginWidth = 0;
		layout.verticalSpacing = 0;
		tabAndButtonsComposite = new Composite(sashForm, SWT.NONE);
		tabAndButtonsComposite.setLayout(layout);
		// TabFolderをこのCompositeに持たせる
		createTabFolder();
		// SelectButtonsCompositeをこのCompositeに持たせる
		createSelectButtonsComposite();
	}

	/**
	 * This method initializes deselectButtonsComposite
	 *
	 */
	private void createDeselectButtonsComposite() {
		// END alignment pushes the deselect row to the right edge, and the row takes no spare
		// space.
		GridData gridData = new GridData(GridData.END, GridData.CENTER, false, false);
		GridLayout layout = new GridLayout();
		layout.horizontalSpacing = 5;
		layout.marginWidth = 0;
		layout.marginHeight = 0;
		layout.verticalSpacing = 0;
		deselectButtonsComposite = new Composite(this, SWT.NONE);
		deselectButtonsComposite.setLayout(layout);
		deselectButtonsComposite.setLayoutData(gridData);
		deselectButton = new ImageButton(deselectButtonsComposite, SWT.NONE);
		// The first image is the enabled icon and the second the disabled one, each loaded from
		// the classpath root; the resource manager disposes them with the button.
		LocalResourceManager resources = new LocalResourceManager(JFaceResources.getResources(), deselectButton);
		deselectButton.setImage(resources.createImage(ImageDescriptor.createFromFile(getClass(), "/icons/delete.png")), //$NON-NLS-1$
				resources.createImage(ImageDescriptor.createFromFile(getClass(), "/icons/delete-disabled.png"))); //$NON-NLS-1$
	}

	/**
	 * 有効日時に入力される日時のフォームを構成します。
	 *
	 */
	private void createTargetDateComposite() {
		// Two columns put the header label and the value label side by side; neither gets text
		// here.
		GridLayout layout = new GridLayout(2, false);
		targetDateComposite = new Composite(this, SWT.NONE);
		targetDateComposite.setLayout(layout);
		targetDateHeaderLabel = new Label(targetDateComposite, SWT.NONE);
		targetDateLabel = new Label(targetDateComposite, SWT.NONE);
	}
}
