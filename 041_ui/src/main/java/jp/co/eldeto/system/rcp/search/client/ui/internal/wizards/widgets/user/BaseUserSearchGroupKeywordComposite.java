/*
 * Lays out a group keyword user search in two columns: a condition group above a group table on
 * the left, and a user table above a narrow-down panel on the right. The condition group stacks
 * five rows in call order: a search-type row with department and public-group radio buttons, a
 * keyword row, a match-target row with two checkboxes, a match-pattern row with three radio
 * buttons, and a search button row. Widgets get no text, data or listeners here and are exposed to
 * subclasses through protected fields. Construction order matters, because each builder creates
 * children inside a parent field (searchComposite, conditionGroup, searchedComposite) that an
 * earlier builder set.
 */
package jp.co.eldeto.system.rcp.search.client.ui.internal.wizards.widgets.user;

import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Group;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Text;

/**
 * ユーザ検索(グループキーワード)コンポジットの基底クラス
 */
abstract class BaseUserSearchGroupKeywordComposite extends Composite {

	protected Composite searchComposite = null;

	/**
	 * User table in the right column, created without SWT.MULTI.
	 */
	protected UserTable userTable = null;

	protected Composite searchTypeComposite = null;

	protected Button departmentRadioButton = null;

	protected Button publicGroupRadioButton = null;

	protected Composite keywordMatchItemComposite = null;

	protected Button targetCodeCheckBox = null;

	protected Label targetLabel = null;

	protected Button targetNameCheckBox = null;

	protected Composite keywordMatchTypeComposite = null;

	protected Label patternLabel = null;

	protected Button patternStandardRadioButton = null;

	protected Button patternPrefixRadioButton = null;

	protected Button patternSuffixRadioButton = null;

	protected Group conditionGroup = null;

	protected Composite buttonsComposite = null;

	protected Button searchButton = null;

	protected Label groupLabel = null;

	protected Composite keywordComposite = null;

	protected Label keywordLabel = null;

	protected Text keywordText = null;

	/**
	 * Sits below userTable inside searchedComposite.
	 */
	protected NarrowDownUserComposite narrowDownUserComposite = null;

	/**
	 * Group table placed under the condition group in the left column.
	 */
	protected GroupTable groupTable = null;

	protected Composite searchedComposite = null;

	/**
	 * Constructor
	 *
	 * @param parent
	 * @param style
	 */
	public BaseUserSearchGroupKeywordComposite(Composite parent, int style) {
		super(parent, style);
		initialize();
	}

	/**
	 * This method initializes this
	 *
	 */
	private void initialize() {
		GridLayout layout = null;
		// Two columns: searchComposite lands on the left and searchedComposite on the right,
		// following the call order below.
		layout = new GridLayout(2, false);
		this.setLayout(layout);

		createSearchComposite();
		createSearchedComposite();
	}

	/**
	 * This method initializes searchComposite
	 *
	 */
	private void createSearchComposite() {
		GridLayout layout = new GridLayout();
		layout.horizontalSpacing = 0;
		layout.marginWidth = 0;
		layout.marginHeight = 0;
		layout.verticalSpacing = 2;
		// The left column fills and takes spare height, but is centered without taking spare
		// width, so spare width goes to the right column.
		GridData gridData = new GridData(GridData.CENTER,
				GridData.FILL, false, true);
		searchComposite = new Composite(this, SWT.NONE);
		searchComposite.setLayoutData(gridData);
		searchComposite.setLayout(layout);
		// ConditionGroupをこのCompositeに持たせる
		createConditionGroup();
		createGroupTableComposite();
	}

	/**
	 * This method initializes userTable
	 *
	 */
	private void createUserTableComposite() {
		GridData gridData = new GridData(GridData.FILL, GridData.FILL, true, true);
		GridLayout layout = new GridLayout();
		layout.verticalSpacing = 0;
		layout.marginHeight = 0;
		layout.horizontalSpacing = 0;
		layout.marginWidth = 0;
		userTable = new UserTable(searchedComposite, SWT.BORDER | SWT.FULL_SELECTION);
		userTable.setLayout(layout);
		userTable.setLayoutData(gridData);
	}

	/**
	 * This method initializes searchTypeComposite
	 *
	 */
	private void createSearchTypeComposite() {
		GridData gridData = new GridData(GridData.BEGINNING,
				GridData.CENTER, true, false);
		gridData.horizontalSpan = 2;
		GridLayout layout = new GridLayout(3, false);
		// A 30-pixel gap separates the label and the two radio buttons in one three-column row.
		layout.horizontalSpacing = 30;
		layout.marginHeight = 0;
		layout.marginWidth = 5;
		searchTypeComposite = new Composite(conditionGroup, SWT.NONE);
		searchTypeComposite.setLayout(layout);
		searchTypeComposite.setLayoutData(gridData);

		groupLabel = new Label(searchTypeComposite, SWT.NONE);

		// Both radio buttons share searchTypeComposite as their parent, so SWT makes them one
		// mutually exclusive group.
		departmentRadioButton = new Button(searchTypeComposite, SWT.RADIO);

		publicGroupRadioButton = new Button(searchTypeComposite, SWT.RADIO);

	}

	/**
	 * This method initializes keywordMatchItemComposite
	 *
	 */
	private void createKeywordMatchItemComposite() {
		GridData gridData = new GridData();
		gridData.horizontalSpan = 2;
		// Three columns: the label, then the code and name checkboxes, which can both be checked
		// at once.
		GridLayout layout = new GridLayout(3, false);
		layout.marginHeight = 0;
		layout.horizontalSpacing = 18;
		keywordMatchItemComposite = new Composite(conditionGroup, SWT.NONE);
		keywordMatchItemComposite.setLayout(layout);
		keywordMatchItemComposite.setLayoutData(gridData);

		targetLabel = new Label(keywordMatchItemComposite, SWT.NONE);

		targetCodeCheckBox = new Button(keywordMatchItemComposite, SWT.CHECK);

		targetNameCheckBox = new Button(keywordMatchItemComposite, SWT.CHECK);

	}

	/**
	 * This method initializes keywordMatchTypeComposite
	 *
	 */
	private void createKeywordMatchTypeComposite() {
		GridData gridData = new GridData();
		gridData.horizontalSpan = 2;
		// Four columns: the label and three pattern radio buttons. These are exclusive with each
		// other but independent of the search-type radios, because they have a different parent.
		GridLayout layout = new GridLayout(4, false);
		layout.marginHeight = 0;
		layout.horizontalSpacing = 18;
		keywordMatchTypeComposite = new Composite(conditionGroup, SWT.NONE);
		keywordMatchTypeComposite.setLayout(layout);
		keywordMatchTypeComposite.setLayoutData(gridData);

		patternLabel = new Label(keywordMatchTypeComposite, SWT.NONE);

		patternStandardRadioButton = new Button(keywordMatchTypeComposite,
				SWT.RADIO);

		patternPrefixRadioButton = new Button(keywordMatchTypeComposite,
				SWT.RADIO);

		patternSuffixRadioButton = new Button(keywordMatchTypeComposite,
				SWT.RADIO);

	}

	/**
	 * This method initializes conditionGroup
	 *
	 */
	private void createConditionGroup() {
		GridData gridData = new GridData(GridData.BEGINNING,
				GridData.CENTER, false, false);
		GridLayout layout = new GridLayout();
		layout.marginHeight = 0;
		layout.horizontalSpacing = 5;
		layout.marginWidth = 5;
		layout.verticalSpacing = 2;
		// The group uses a default single-column grid, so the five rows created below stack
		// vertically in call order.
		conditionGroup = new Group(searchComposite, SWT.NONE);
		conditionGroup.setLayout(layout);
		conditionGroup.setLayoutData(gridData);
		// createSearchTypeComposite 呼び出し
		createSearchTypeComposite();
		// createKeywordComposite 呼び出し
		createKeywordComposite();
		// createKeywordMatchItemComposite 呼び出し
		createKeywordMatchItemComposite();
		// createKeywordMatchTypeComposite 呼び出し
		createKeywordMatchTypeComposite();
		// createButtonsComposite
		createButtonsComposite();
	}

	/**
	 * This method initializes buttonsComposite
	 * ボタンコンポジットを構成します。
	 *
	 */
	private void createButtonsComposite() {
		GridData buttonGridData = new GridData(GridData.CENTER,
				GridData.END, false, false);
		// END alignment puts the search button at the right side of the condition group.
		GridData gridData = new GridData(GridData.END,
				GridData.CENTER, false, false);
		GridLayout layout = new GridLayout();
		layout.marginHeight = 0;
		layout.verticalSpacing = 0;
		layout.horizontalSpacing = 0;
		layout.marginWidth = 0;
		buttonsComposite = new Composite(conditionGroup, SWT.NONE);
		buttonsComposite.setLayout(layout);
		buttonsComposite.setLayoutData(gridData);
		searchButton = new Button(buttonsComposite, SWT.NONE);
		searchButton.setLayoutData(buttonGridData);
	}

	/**
	 * This method initializes keywordComposite
	 *
	 */
	private void createKeywordComposite() {
		// The keyword field has a fixed preferred width of 200 pixels and does not grow with the
		// group.
		GridData textGridData = new GridData(GridData.CENTER ,GridData.CENTER , false, false);
		textGridData.widthHint = 200;
		GridData gridData = new GridData(GridData.BEGINNING,
				GridData.CENTER, false, false);
		gridData.horizontalSpan = 2;
		GridLayout layout = new GridLayout(2, false);
		layout.marginHeight = 0;
		keywordComposite = new Composite(conditionGroup, SWT.NONE);
		keywordComposite.setLayout(layout);
		keywordComposite.setLayoutData(gridData);

		keywordLabel = new Label(keywordComposite, SWT.NONE);

		keywordText = new Text(keywordComposite, SWT.BORDER);
		keywordText.setLayoutData(textGridData);
	}

	/**
	 * This method initializes groupTable
	 *
	 */
	private void createGroupTableComposite() {
		// The table fills and takes the left column's spare height below the condition group, but
		// takes no spare width.
		GridData gridData = new GridData(GridData.FILL, GridData.FILL, false, true);
		GridLayout layout = new GridLayout();
		layout.verticalSpacing = 0;
		layout.marginHeight = 0;
		layout.horizontalSpacing = 0;
		layout.marginWidth = 0;
		groupTable = new GroupTable(searchComposite, SWT.FULL_SELECTION | SWT.BORDER);
		groupTable.setLayout(layout);
		groupTable.setLayoutData(gridData);
	}

	/**
	 * This method initializes searchedComposite
	 *
	 */
	private void createSearchedComposite() {
		GridLayout layout = new GridLayout();
		layout.horizontalSpacing = 0;
		layout.marginWidth = 0;
		layout.marginHeight = 0;
		layout.verticalSpacing = 0;
		GridData gridData = new GridData(GridData.FILL, GridData.FILL, true, true);
		// The right column fills and grabs both ways, so it absorbs extra width and height when
		// the composite is resized.
		searchedComposite = new Composite(this, SWT.NONE);
		searchedComposite.setLayoutData(gridData);
		searchedComposite.setLayout(layout);
		//searchedComposite にはテーブルをもたせる
		createUserTableComposite();
		createNarrowDownUserComposite();
	}

	/**
	 * This method initializes narrowDownUserComposite
	 *
	 */
	private void createNarrowDownUserComposite() {
		// The panel keeps its preferred size, aligned left in its row below the table.
		GridData gridData = new GridData(GridData.BEGINNING, GridData.CENTER, false, false);
		GridLayout layout = null;
		narrowDownUserComposite = new NarrowDownUserComposite(searchedComposite, SWT.NONE);

		layout = new GridLayout();
		layout.horizontalSpacing = 0;
		layout.marginWidth = 0;
		layout.marginHeight = 0;
		layout.verticalSpacing = 0;
		// A single-column grid with no margins and no spacing is set on the panel after its
		// construction.
		narrowDownUserComposite.setLayout(layout);
		narrowDownUserComposite.setLayoutData(gridData);
	}
}
