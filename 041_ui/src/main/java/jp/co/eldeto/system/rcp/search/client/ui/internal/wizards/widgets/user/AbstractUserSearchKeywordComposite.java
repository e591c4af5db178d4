/*
 * Builds a user search panel that finds users in one of two ways: a typed keyword with chosen
 * match targets and a match pattern, or a click on a headword button. Results are shown in the
 * inherited user table. The constructor reads its settings from the context, then init sets label
 * texts, disposes target widgets that are not needed, builds the headword grid, binds widgets to
 * two condition beans, adds listeners and clears everything, in that order. The search button
 * checks the keyword condition and passes it to searchUsersByKeyword. A headword click passes the
 * headword condition to searchUsersByHeadword. Either result replaces the table rows, and
 * subclasses supply all three lookups.
 */
package jp.co.eldeto.system.rcp.search.client.ui.internal.wizards.widgets.user;

import java.util.ArrayList;
import java.util.List;

import jp.co.eldeto.system.rcp.common.client.databinding.RadioGroup;
import jp.co.eldeto.system.rcp.common.client.databinding.RadioGroupObservableValue;
import jp.co.eldeto.system.rcp.connector.client.ConnectionException;
import jp.co.eldeto.system.rcp.search.client.ui.Parameter;
import jp.co.eldeto.system.rcp.search.client.ui.SearchWizardProviderContext;
import jp.co.eldeto.system.rcp.search.client.ui.internal.ExceptionHandler;
import jp.co.eldeto.system.rcp.search.client.ui.internal.UserMatchingTargetType;
import jp.co.eldeto.system.rcp.search.client.ui.internal.util.Messages;
import jp.co.eldeto.system.rcp.search.client.ui.internal.wizards.widgets.MessageDialogUtil;
import jp.co.eldeto.system.rcp.search.client.ui.internal.wizards.widgets.SearchItemFocusListener;
import jp.co.eldeto.system.rcp.search.model.HeadwordLineModel;
import jp.co.eldeto.system.rcp.search.model.HeadwordModel;
import jp.co.eldeto.system.rcp.search.model.MatchType;
import jp.co.eldeto.system.rcp.search.model.UserBelongFullNameModel;
import jp.co.eldeto.system.rcp.search.model.UserListHeadwordCondition;
import jp.co.eldeto.system.rcp.search.model.UserListKeywordCondition;
import jp.co.eldeto.system.rcp.search.model.UserModel;

import org.eclipse.core.databinding.DataBindingContext;
import org.eclipse.core.databinding.UpdateValueStrategy;
import org.eclipse.core.databinding.beans.BeansObservables;
import org.eclipse.core.databinding.observable.list.IListChangeListener;
import org.eclipse.jface.databinding.swt.SWTObservables;
import org.eclipse.jface.viewers.ISelectionChangedListener;
import org.eclipse.osgi.util.NLS;
import org.eclipse.swt.SWT;
import org.eclipse.swt.custom.ScrolledComposite;
import org.eclipse.swt.events.MouseListener;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Group;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.ToolBar;
import org.eclipse.swt.widgets.ToolItem;

/**
 * ユーザ検索ウィジェット抽象クラス。
 */
abstract class AbstractUserSearchKeywordComposite extends BaseUserSearchKeywordComposite {
	/** 初期化データ */
	protected final SearchWizardProviderContext initializeDataProvider;
	/** 見出しアイテム */
	private List<HeadwordToolItem> headwordItems = null;
	/** キーワード検索条件 */
	private final UserListKeywordCondition keywordCondition;
	/** 見出し検索条件 */
	private final UserListHeadwordCondition headwordCondition;
	/** 一致対象 */
	private final List<UserMatchingTargetType> targetSelected;
	/** 一致パターン */
	private final MatchType matchType;
	/** 制限モードかどうか */
	private final boolean isLimited;

	/**
	 * Used only by ToolTipListener to load a user's department names for the result table tooltip;
	 * the user code comes from the hovered row.
	 */
	protected abstract List<UserBelongFullNameModel> searchUserBelongFullNames(String userCode) throws ConnectionException;
	/**
	 * ユーザを取得します。（キーワード検索）
	 * @param condition キーワード検索条件
	 * @return ユーザモデル
	 * @throws Exception 実装側の検索処理の例外
	 */
	protected abstract List<UserModel> searchUsersByKeyword(UserListKeywordCondition condition) throws Exception;
	/**
	 * ユーザを取得します。（見出し検索）
	 * @param condition 見出し検索条件
	 * @return ユーザモデル
	 * @throws Exception 実装側の検索処理の例外
	 */
	protected abstract List<UserModel> searchUsersByHeadword(UserListHeadwordCondition condition) throws Exception;
	
	/**
	 * コンストラクタ。
	 * @param parent 親のコンポジット
	 * @param style コンポジットのスタイル
	 * @param initializeDataProvider 初期化データ
	 */
	public AbstractUserSearchKeywordComposite(Composite parent, int style, final SearchWizardProviderContext initializeDataProvider) {
		super(parent, style);

		// The provider is kept because the listeners later need its search adapter when they pass
		// an exception to ExceptionHandler.
		this.initializeDataProvider = initializeDataProvider;

		// Both condition beans live as long as this widget: bind ties widget values to them, and
		// the same instances are passed to the subclass searches, so they must exist before init
		// runs bind.
		this.keywordCondition = new UserListKeywordCondition();
		this.headwordCondition = new UserListHeadwordCondition();

		// These three settings must be read before init, because setText, limitedMode, bind and
		// clear all read the fields.
		this.isLimited = initializeDataProvider.isUserSearchLimited();
		this.matchType = initializeDataProvider.findUserMatchingPattern();
		this.targetSelected = initializeDataProvider.findUserTargetSelected();

		init(initializeDataProvider);
	}

	/**
	 *  条件の初期化
	 * @param context ウィジェット表示情報
	 */
	private void init(SearchWizardProviderContext context) {

		// Only the two detail keys are read from params. Both are cast to Boolean and later
		// unboxed into setListener's boolean parameters.
		Parameter  params = context.getParameters();

		boolean isMultipleSelection = context.isMultipleSelection();
		boolean isDisplayedUserInformation = context.isDisplayedUserInformation();
		List<UserMatchingTargetType> targetItems = context.findUserTargetItems();

		// 「詳細表示」パラメータ
		Boolean isDisplayedUserNameKana = (Boolean)params.get(Parameter.Key.ADDITIONAL_USER_NAME_KANA);
		// Values prepared here are used in the fixed order below. Target widgets must be disposed
		// before bind and setListener, which skip disposed controls. headwordItems must exist
		// before bind and setListener. clear runs last, so its defaults are written into beans
		// that are already bound.
		Boolean isDisplayedUserSubBelongFullNames = (Boolean)params.get(Parameter.Key.ADDITIONAL_SUB_DEPARTMENT);

		//ラベル等の設定
		setText();

		// A null or empty list means no headword area is built, so headwordItems stays null and
		// every later headword step is skipped.
		List<HeadwordLineModel> headwordLines = context.findHeadwordsForSearchUser();

		//コンポーネントの作成・データ設定
		initMultipleStyle(isMultipleSelection);
		// initTargetItems first removes targets the context does not offer, then limitedMode
		// removes whichever widget kind is unused. Example: targets CODE and NAME in limited mode
		// leave only the code and name radio buttons.
		initTargetItems(targetItems);
		createHeadwordsComposite(headwordLines);
		limitedMode(isLimited);

		//バインディング
        bind();
        //リスナの追加
        setListener(isDisplayedUserInformation, isDisplayedUserNameKana, isDisplayedUserSubBelongFullNames);
        //リスト情報のクリア
        clear(true);
	}

	/**
	 * ラベルテキストの設定をします。
	 */
	private void setText() {

		// Each target control is labelled only if not disposed. The branch picks radio buttons in
		// limited mode and check boxes otherwise.
		keywordGroup.setText(Messages.getString("widget.search.grouping.keyword"));  //$NON-NLS-1$

		keywordMatchItemLabel.setText(Messages.getString("widget.search.matching.target"));  //$NON-NLS-1$
		if (isLimited) {
			if (!targetUserCodeRadioButton.isDisposed()) targetUserCodeRadioButton.setText(Messages.getString("widget.search.matching.target.code"));  //$NON-NLS-1$
			if (!targetUserNameRadioButton.isDisposed()) targetUserNameRadioButton.setText(Messages.getString("widget.search.matching.target.name"));  //$NON-NLS-1$
			if (!targetUserNameKanaRadioButton.isDisposed()) targetUserNameKanaRadioButton.setText(Messages.getString("widget.search.matching.target.kana"));  //$NON-NLS-1$
		} else {
			if (!targetUserCodeCheckBox.isDisposed()) targetUserCodeCheckBox.setText(Messages.getString("widget.search.matching.target.code"));  //$NON-NLS-1$
			if (!targetUserNameCheckBox.isDisposed()) targetUserNameCheckBox.setText(Messages.getString("widget.search.matching.target.name"));  //$NON-NLS-1$
			if (!targetUserNameKanaCheckBox.isDisposed()) targetUserNameKanaCheckBox.setText(Messages.getString("widget.search.matching.target.kana"));  //$NON-NLS-1$
		}

		patternLabel.setText(Messages.getString("widget.search.matching.pattern"));  //$NON-NLS-1$
		patternStandardRadioButton.setText(Messages.getString("widget.search.matching.pattern.standard"));  //$NON-NLS-1$
		patternPrefixRadioButton.setText(Messages.getString("widget.search.matching.pattern.prefix"));  //$NON-NLS-1$
		patternSuffixRadioButton.setText(Messages.getString("widget.search.matching.pattern.suffix"));  //$NON-NLS-1$

		keywordLabel.setText(Messages.getString("widget.search.keyword"));  //$NON-NLS-1$

		searchButton.setText(Messages.getString("widget.search"));  //$NON-NLS-1$

		// Packing after the texts are set makes the condition area size itself to the new label
		// widths.
		conditionComposite.pack();
	}

	/**
	 * 制限モードを設定します。
	 * @param isLimited 制限モードかどうか
	 */
	private void limitedMode(boolean isLimited) {
		// 制限モード
		patternStandardRadioButton.setEnabled(!isLimited);
		// In limited mode the standard pattern cannot be picked, and single-choice radio buttons
		// replace the check boxes; checkUserSearchKeywordCondition enforces the same rules.
		if (isLimited) {
			targetUserCodeCheckBox.dispose();
			targetUserNameCheckBox.dispose();
			targetUserNameKanaCheckBox.dispose();
		} else {
			targetUserCodeRadioButton.dispose();
			targetUserNameRadioButton.dispose();
			targetUserNameKanaRadioButton.dispose();
		}
	}

	/**
	 * DataBaindingContextを設定します。
	 */
	private void bind() {
		// The bindings update the condition beans whenever the widgets change, so a search reads
		// the current input without copying it from the widgets.
		DataBindingContext bindingContext = new DataBindingContext();
		bindKeywordCondition(bindingContext);
		bindHeadwordCondition(bindingContext);
	}

	/**
	 * キーワード検索条件のバインディング。
	 * @param bindingContext
	 */
	private void bindKeywordCondition(DataBindingContext bindingContext) {
		// The radio buttons map by position to the match types: standard, prefix, suffix.
		RadioGroup matchRadioGroup = new RadioGroup(new Control[] {
		        patternStandardRadioButton,
		        patternPrefixRadioButton,
		        patternSuffixRadioButton
		    }, new MatchType[] {
		        MatchType.STANDARD,
		        MatchType.PREFIX,
		        MatchType.SUFFIX
		    });
		// 一致パターン
		bindingContext.bindValue(new RadioGroupObservableValue(matchRadioGroup),
				BeansObservables.observeValue(keywordCondition, "matchType"),  //$NON-NLS-1$
				null,
				null);

		// キーワード
		bindingContext.bindValue(
				SWTObservables.observeText(keywordText, SWT.Modify),
				BeansObservables.observeValue(keywordCondition, "keyword"),  //$NON-NLS-1$
				null,
				null);

		bindingContext.bindValue(new RadioGroupObservableValue(matchRadioGroup),
				BeansObservables.observeValue(keywordCondition, "matchType"),  //$NON-NLS-1$
				null,
				null);

		// Each containUser* property is bound to whichever control of its pair is still alive. A
		// target removed by initTargetItems has no binding, so its flag keeps the value set by
		// clearCondition.
		if (isLimited) {
			if (!targetUserCodeRadioButton.isDisposed())
				bindingContext.bindValue(
						SWTObservables.observeSelection(targetUserCodeRadioButton),
						BeansObservables.observeValue(keywordCondition,  "containUserCode"),  //$NON-NLS-1$
						null,
						null);
			if (!targetUserNameRadioButton.isDisposed())
				bindingContext.bindValue(
						SWTObservables.observeSelection(targetUserNameRadioButton),
						BeansObservables.observeValue(keywordCondition,  "containUserName"),  //$NON-NLS-1$
						null,
						null);
			if (!targetUserNameKanaRadioButton.isDisposed())
				bindingContext.bindValue(
						SWTObservables.observeSelection(targetUserNameKanaRadioButton),
						BeansObservables.observeValue(keywordCondition,  "containUserNameKana"),  //$NON-NLS-1$
						null,
						null);
		} else {
			if (!targetUserCodeCheckBox.isDisposed())
				bindingContext.bindValue(
						SWTObservables.observeSelection(targetUserCodeCheckBox),
						BeansObservables.observeValue(keywordCondition,  "containUserCode"),  //$NON-NLS-1$
						null,
						null);
			if (!targetUserNameCheckBox.isDisposed())
				bindingContext.bindValue(
						SWTObservables.observeSelection(targetUserNameCheckBox),
						BeansObservables.observeValue(keywordCondition,  "containUserName"),  //$NON-NLS-1$
						null,
						null);
			if (!targetUserNameKanaCheckBox.isDisposed())
				bindingContext.bindValue(
						SWTObservables.observeSelection(targetUserNameKanaCheckBox),
						BeansObservables.observeValue(keywordCondition,  "containUserNameKana"),  //$NON-NLS-1$
						null,
						null);
		}
	}

	/**
	 * 見出し検索条件のバインディング。
	 * @param bindingContext
	 */
	private void bindHeadwordCondition(DataBindingContext bindingContext) {
		// headwordItems is non-null only when createHeadwordItems ran, so with no headword lines
		// there are no headword bindings.
		if (headwordItems != null) {
			// One list is shared by every headword item's observable. All items write into the
			// same "headwords" value of headwordCondition; the items are never set from it.
			List<String> selectionValue = new ArrayList<String>();
			for(HeadwordToolItem item: headwordItems) {
				bindingContext.bindValue(
						new HeadwordToolItemObservableValue(item, selectionValue),
						BeansObservables.observeValue(headwordCondition, "headwords"),  //$NON-NLS-1$
						null,
						new UpdateValueStrategy(UpdateValueStrategy.POLICY_NEVER));
			}
		}
	}

	/**
	 * 複数選択スタイルの初期化をします。<br>
	 * システム設定による複数選択スタイルの抑制
	 * @param isMultipleSelection
	 */
	private void initMultipleStyle(boolean isMultipleSelection) {
		// Multiple selection in the result table is switched on only when the context asks for it;
		// otherwise the table keeps its default style.
		if (isMultipleSelection) {
			userTable.initMultipleStyle();
		}
	}

	/**
	 * 一致対象の初期化
	 * @param targetItems 一致対象ODテーブル
	 */
	private void initTargetItems(List<UserMatchingTargetType> targetItems) {
		// A null list counts as no targets offered, so all six target controls are disposed.
		// Disposing a control that limitedMode disposes again later is a no-op in SWT.
		if (targetItems != null) {
			if (!targetItems.contains(UserMatchingTargetType.USER_CODE)) {
				targetUserCodeCheckBox.dispose();
				targetUserCodeRadioButton.dispose();
			}
			if (!targetItems.contains(UserMatchingTargetType.USER_NAME)) {
				targetUserNameCheckBox.dispose();
				targetUserNameRadioButton.dispose();
			}
			if (!targetItems.contains(UserMatchingTargetType.USER_NAME_KANA)) {
				targetUserNameKanaCheckBox.dispose();
				targetUserNameKanaRadioButton.dispose();
			}
		} else {
			targetUserCodeCheckBox.dispose();
			targetUserCodeRadioButton.dispose();
			targetUserNameCheckBox.dispose();
			targetUserNameRadioButton.dispose();
			targetUserNameKanaCheckBox.dispose();
			targetUserNameKanaRadioButton.dispose();
		}
	}

	/**
	 * 見出し一覧の初期化をします。
	 * @param headwordLines 見出し一覧
	 */
	private void createHeadwordsComposite(List<HeadwordLineModel> headwordLines) {
		// Runs only when there is at least one headword line. The headword group sits inside a
		// ScrolledComposite so it can scroll vertically once the panel is made smaller than the
		// group.
		if (headwordLines != null && headwordLines.size() > 0) {
			// 下の方を狭めた場合にスクロールバーが出るようにScrolledCompositeで囲む
			ScrolledComposite sc = createScrolledConditionComposite();

			// 見出しのコンポジット
			Composite composite = createBaseComposite(sc);
			sc.setContent(composite);
			sc.setExpandHorizontal(true);
			sc.setExpandVertical(true);

			// 見出しリスト(Group)
			Group headwordGroup = createHeardwordGroup(composite, headwordLines);

			// 一旦ここでpackし、userTableの列に合わせて見出しGroupを各列に分散させる
			GridData gd = (GridData)userTable.getLayoutData();
			// The cast assumes userTable's layout data is a GridData. The span is changed before
			// pack so the sizes computed there already include it.
			gd.verticalSpan = 2;
			pack();

			// 一旦ここで見出しの領域サイズを設定
			// ただし右側のスクロールバーの分は減算しておく
			int scWidth = keywordGroup.getSize().x - 15;
			int scHeight = headwordGroup.getSize().y;
			sc.setMinSize(scWidth, scHeight);
		}
	}

	/**
	 * ScroolComposite
	 * @return ScroolComposite
	 */
	private ScrolledComposite createScrolledConditionComposite() {
		GridLayout gridLayout = new GridLayout();
		gridLayout.horizontalSpacing = 0;
		gridLayout.marginWidth = 0;
		gridLayout.marginHeight = 0;
		gridLayout.verticalSpacing = 0;
		// The scrolled area takes spare vertical space but not spare horizontal space, and is
		// centred horizontally.
		GridData gridData11 = new GridData(GridData.CENTER, GridData.FILL, false, true);
		// Only SWT.V_SCROLL is given, so this area never shows a horizontal scroll bar.
		ScrolledComposite sc = new ScrolledComposite(this, SWT.V_SCROLL);
		sc.setLayoutData(gridData11);
		sc.setLayout(gridLayout);
		return sc;
	}

	/**
	 * 見出し、検索結果テーブルのBaseComposite生成
	 * @param parent 親
	 * @return 見出し、検索結果テーブルBaseComposite
	 */
	private Composite createBaseComposite(Composite parent) {
		GridLayout gridLayout = new GridLayout();
		gridLayout.horizontalSpacing = 0;
		gridLayout.marginWidth = 0;
		gridLayout.marginHeight = 0;
		gridLayout.verticalSpacing = 0;
		// No margins or spacing, so the headword group fills the scrolled content exactly.
		GridData gridData11 = new GridData(GridData.FILL, GridData.FILL, false, false);
		Composite composite = new Composite(parent, SWT.NONE);
		composite.setLayoutData(gridData11);
		composite.setLayout(gridLayout);
		return composite;
	}


	/**
	 * 見出しグループ作成
	 * @param parent 見出しまるごと
	 * @param headwordLines 見出し一覧
	 * @return 見出しグループGroup
	 */
	private Group createHeardwordGroup(Composite parent, List<HeadwordLineModel> headwordLines) {

		// The group spans two columns of the parent grid and fills horizontally.
		GridData gridData5 = new GridData(GridData.FILL, GridData.CENTER, true, false);
		gridData5.horizontalSpan = 2;
        GridLayout gridLayout7 = new GridLayout(1, true);
        gridLayout7.marginHeight = 0;

		Group headwordGroup = new Group(parent, SWT.NONE);
		headwordGroup.setText(Messages.getString("widget.search.grouping.headword"));  //$NON-NLS-1$
		headwordGroup.setLayout(gridLayout7);
		headwordGroup.setLayoutData(gridData5);

		// The group is packed after its contents exist, so the height read later in
		// createHeadwordsComposite covers every headword row.
		createHeadwordComposite(headwordGroup, headwordLines);

		headwordGroup.pack();
		return headwordGroup;
	}

	/**
	 * 見出しリスト部分コンポジット作成
	 * @param parent 見出しGroup
	 * @param headwordLines 見出し一覧
	 */
	private void createHeadwordComposite(Composite parent, List<HeadwordLineModel> headwordLines) {
        GridData gridData = new GridData(GridData.CENTER, GridData.CENTER, true, false);

		// The grid is as wide as the longest line. Example: lines with 5 and 3 headwords give 5
		// equal-width columns.
		int maxColumnCount = 0;
		for(HeadwordLineModel line: headwordLines) {
			int columnCount = line.getHeadwords().size();
			if (maxColumnCount < columnCount)
				maxColumnCount = columnCount;
		}
		// All spacing and margins are zero, so the headword buttons sit next to each other.
		GridLayout gridLayout = new GridLayout(maxColumnCount, true);
        gridLayout.marginHeight = 0;
        gridLayout.marginWidth = 0;
        gridLayout.horizontalSpacing = 0;
        gridLayout.verticalSpacing = 0;
		Composite headwordComposite = new Composite(parent, SWT.NONE);
		headwordComposite.setLayoutData(gridData);
		headwordComposite.setLayout(gridLayout);

		createHeadwordItems(headwordComposite, headwordLines, maxColumnCount);
	}

	/**
	 * 見出し領域の初期化
	 * @param parent 見出しリスト部分コンポジット
	 * @param headwordLines 見出しリスト
	 * @param maxColumnCount カラム数
	 */
	private void createHeadwordItems(Composite parent, List<HeadwordLineModel> headwordLines, int maxColumnCount) {
		// A new list replaces any earlier headwordItems. Only non-blank headwords get a clickable
		// check tool item, each on its own ToolBar, so blank cells can never start a search.
		if (headwordLines != null) {
			headwordItems = new ArrayList<HeadwordToolItem>();
			for(HeadwordLineModel line: headwordLines) {
				int cnt=0;
				for(HeadwordModel headword: line.getHeadwords()) {
					if (!headword.isBlank()) {
						ToolBar toolBar = new ToolBar (parent, SWT.NONE);
						HeadwordToolItem toolItem = new HeadwordToolItem(toolBar, SWT.CHECK);
						toolItem.setHeadwords(headword.getKeys(), headword.getCaption());
						headwordItems.add(toolItem);
					} else {
						// A blank headword takes up its grid cell as a label, showing its caption
						// only when the caption is non-empty.
						Label fill = new Label (parent, SWT.NONE);
						String data = headword.getCaption();
						if (data != null && data.length() > 0)
							fill.setText(headword.getCaption());
					}
					++cnt;
				}
                // 1レコード分の格納要素数を同じにする。
                if(cnt < maxColumnCount){
                	// Continuing the example, the 3-headword line gets 2 empty labels, so every
                	// line has 5 cells and the next line starts on a new grid row.
                	for(; cnt < maxColumnCount; ++cnt) {
    					new Label(parent, SWT.NONE);
                	}
                }
			}
		}
	}

	/**
	 * リスナの設定
	 * @param isDisplayedUserInformation ユーザ情報のツールチップ
	 * @param isDisplayedUserNameKana ユーザ名カナ
	 * @param isDisplayedUserSubBelongFullNames 兼務部署名
	 */
	private void setListener(boolean isDisplayedUserInformation,
			boolean isDisplayedUserNameKana, boolean isDisplayedUserSubBelongFullNames) {

		// The search button runs the keyword search.
		searchButton.addSelectionListener(new SearchSelectionListener());

		// The focus listener gets the search button and is added to the keyword field, the pattern
		// buttons and the target controls still alive after disposal.
		keywordText.addFocusListener(new SearchItemFocusListener(searchButton));
		if (isLimited) {
			if (!targetUserCodeRadioButton.isDisposed())
				targetUserCodeRadioButton.addFocusListener(new SearchItemFocusListener(searchButton));
			if (!targetUserNameRadioButton.isDisposed())
				targetUserNameRadioButton.addFocusListener(new SearchItemFocusListener(searchButton));
			if (!targetUserNameKanaRadioButton.isDisposed())
				targetUserNameKanaRadioButton.addFocusListener(new SearchItemFocusListener(searchButton));
		} else {
			if (!targetUserCodeCheckBox.isDisposed())
				targetUserCodeCheckBox.addFocusListener(new SearchItemFocusListener(searchButton));
			if (!targetUserNameCheckBox.isDisposed())
				targetUserNameCheckBox.addFocusListener(new SearchItemFocusListener(searchButton));
			if (!targetUserNameKanaCheckBox.isDisposed())
				targetUserNameKanaCheckBox.addFocusListener(new SearchItemFocusListener(searchButton));
		}
		patternStandardRadioButton.addFocusListener(new SearchItemFocusListener(searchButton));
		patternSuffixRadioButton.addFocusListener(new SearchItemFocusListener(searchButton));
		patternPrefixRadioButton.addFocusListener(new SearchItemFocusListener(searchButton));

		if (headwordItems != null) {
			// One listener instance is shared by every headword item; it finds the clicked item
			// from the event's widget.
			SelectionListener listener = new HeadwordSelectionListener();
			for (ToolItem headwordItem: headwordItems) {
				headwordItem.addSelectionListener(listener);
			}
		}

        // ToolTipの設定
		if (isDisplayedUserInformation) {
			// The tooltip always asks for the main department; the name-kana and sub-department
			// parts depend on the two detail parameters.
			this.userTable.addToolTipListener(new ToolTipListener(isDisplayedUserNameKana, true, isDisplayedUserSubBelongFullNames));
		}
	}

	/**
	 * クリア
	 * @param allClear 検索条件・ユーザリストの一時保持をクリアする場合はtrue
	 */
	protected void clear(boolean allClear) {
		// Resets the condition beans to the context defaults and empties the result table. With
		// allClear true the table's sort and filters are also reset.
		clearCondition();
		clearUserTable(allClear);
	}

	private void clearCondition() {
		// The defaults restore the context's selected targets and match type. Example:
		// targetSelected holding only USER_NAME leaves only containUserName true; a null list sets
		// all three flags false.
		keywordCondition.setKeyword(""); //$NON-NLS-1$
		if (targetSelected != null) {
			keywordCondition.setContainUserCode(targetSelected.contains(UserMatchingTargetType.USER_CODE));
			keywordCondition.setContainUserName(targetSelected.contains(UserMatchingTargetType.USER_NAME));
			keywordCondition.setContainUserNameKana(targetSelected.contains(UserMatchingTargetType.USER_NAME_KANA));
		} else {
			keywordCondition.setContainUserCode(false);
			keywordCondition.setContainUserName(false);
			keywordCondition.setContainUserNameKana(false);
		}
		keywordCondition.setMatchType(matchType);
		// Headword items are deselected, because this method never touches headwordCondition.
		deselectHeadwords();
	}

	private void clearUserTable(boolean allClear) {
		// A new search passes false, so the user's sort order and filters stay in place.
		userTable.clear();
		if (allClear) {
			userTable.sortClear();
			userTable.removeAllFilter();
		}
	}

	/**
	 * 選択済ユーザ情報を取得します。
	 * @return 選択済ユーザリスト
	 */
	public List<UserModel> getSelectionUsers() {
		// All four public accessors below pass the call straight to userTable.
		return userTable.getSelections();
	}

	/**
	 * 処理対象の全ユーザ情報を取得します。
	 * @return 全ユーザリスト
	 */
	public List<UserModel> getAllUsers() {
		return userTable.getAll();
	}

	/**
	 * ユーザ情報テーブルの選択解除フィルタに、ユーザモデルのリストを追加します。
	 * @param users
	 */
	public void addDeselectionUserFilter(List<UserModel> users) {
		userTable.addDeselectionUserFilter(users);
	}
	/**
	 * ユーザ情報テーブルの選択解除フィルタから、ユーザモデルのリストを削除します。
	 * @param users
	 */
	public void removeDeselectionUserFilter(List<UserModel> users) {
		userTable.removeDeselectionUserFilter(users);
	}

	// 検索したユーザを画面に反映します。
	private void reflectSearchedUsers(List<UserModel> users) {
		// Old rows are always removed first. A null result leaves the table empty, with no error
		// shown.
		clearUserTable(false);
		if (users != null) {
			userTable.addAll(users);
		}
	}

	//キーワード検索を行う
	private void searchUserByKeyword() throws Exception {
		// Nothing is searched when the check fails; the warning dialog has already been shown.
		if (checkUserSearchKeywordCondition(keywordCondition)) {
			// Headword buttons are cleared so none stays highlighted while keyword results are
			// shown.
			deselectHeadwords();
			List<UserModel> users = searchUsersByKeyword(keywordCondition);
			reflectSearchedUsers(users);
		}
	}

	/**
	 * 検索条件のチェック
	 *
	 * @param keywordCondition 検索条件
	 * @return 検索条件に誤りがある場合はfalse、条件に誤りがない場合はtrueを返します。
	 */
	private boolean checkUserSearchKeywordCondition(UserListKeywordCondition keywordCondition) {
		List<String> errorList = new ArrayList<String>();
		// Checks apply only in limited mode; otherwise errorList stays empty and the method
		// returns true. In limited mode all problems are collected and shown together in one
		// dialog.
		if (isLimited) {
			String data = keywordCondition.getKeyword();
			if (data==null || data.length()==0) {
				String message = Messages.getString("valid.required.input");
				message = NLS.bind(message, new String[]{Messages.getString("item.keyword")});
				errorList.add(message);
			}

			// Exactly one target must be chosen. Example: code and name both true gives checkcount
			// 2 and adds an error; none chosen gives 0 and also fails.
			int checkcount = 0;
			checkcount += keywordCondition.isContainUserCode() ? 1 : 0;
			checkcount += keywordCondition.isContainUserName() ? 1 : 0;
			checkcount += keywordCondition.isContainUserNameKana() ? 1 : 0;
			if (checkcount != 1) {
				String message = Messages.getString("valid.requiredOne.select");
				message = NLS.bind(message, new String[]{Messages.getString("item.matching.target")});
				errorList.add(message);
			}

			MatchType matchType = keywordCondition.getMatchType();
			// A null or standard pattern fails, leaving prefix or suffix as the only choices
			// accepted in limited mode.
			if (matchType == null || matchType.equals(MatchType.STANDARD)) {
				String message = Messages.getString("valid.required.select");
				message = NLS.bind(message, new String[]{Messages.getString("item.matching.pattern")});
				errorList.add(message);
			}
		}

		if (errorList.size() > 0) {
			String title = Messages.getString("title.dialog.userSearch.user.keyword");
			MessageDialogUtil.openWarning(this.getShell(), title, errorList);
		}
		return errorList.size() <= 0;
	}


	//見出し検索を行う
	private void searchUserByHeadword(HeadwordToolItem selectionItem) throws Exception {
		// The clicked item keeps its selection while every other headword is cleared, so only one
		// headword shows as active during its search.
		deselectHeadwords(selectionItem);
		List<UserModel> users = searchUsersByHeadword(headwordCondition);
		reflectSearchedUsers(users);
	}

	//見出しを解除する。
	private void deselectHeadwords(HeadwordToolItem ignore) {
		if (headwordItems != null) {
			for(HeadwordToolItem item: headwordItems) {
				// equals against a null ignore is always false, so passing null clears every item.
				if (!item.equals(ignore)) {
					item.setSelection(false);
				}
			}
		}
	}

	//見出しを解除する。
	private void deselectHeadwords() {
		if (headwordItems != null) {
			for(HeadwordToolItem item: headwordItems) {
				item.setSelection(false);
			}
		}
	}

	/**
	 * 検索結果が選択変更されたときのリスナーを追加します。
	 *
	 * @param listener 追加するリスナー
	 */
	public void addPostSelectionChangedListener(final ISelectionChangedListener listener) {
		userTable.addPostSelectionChangedListener(listener);
	}

	/**
	 * 検索結果のリストが変更されたときのリスナーを追加します。
	 *
	 * @param listener 追加するリスナー
	 */
	public void addListChangeListener(final IListChangeListener listener) {
		userTable.addListChangeListener(listener);
	}

	/**
	 * 検索結果テーブルにマウスリスナーを追加します。
	 *
	 * @param listener 追加するリスナー
	 */
	public void addSearchedTableMouseListener(MouseListener listener) {
		userTable.addMouseListener(listener);
	}

	/**
	 * 検索ボタン 選択処理
	 */
	private class SearchSelectionListener extends SelectionAdapter {
		@Override
		public void widgetSelected(SelectionEvent e) {
			// Any search exception, including a ConnectionException from the subclass, goes to
			// ExceptionHandler with the provider's search adapter. None of them propagate out of
			// the event handler.
			try {
				searchUserByKeyword();
			} catch (Exception ex) {
      			ExceptionHandler.handle(getShell(),
      					initializeDataProvider.getSearchAdapter(), ex);
			}
		}
	}

	/**
	 * 見出し クリック処理
	 */
	private class HeadwordSelectionListener extends SelectionAdapter {
		@Override
		public void widgetSelected(SelectionEvent e) {
			try {
				// The cast holds because this listener is added only to HeadwordToolItem instances
				// in setListener.
				HeadwordToolItem item = (HeadwordToolItem)e.widget;
				// A check item clears its selection when clicked again, so the click turns it back
				// on and sets doit false. Clicking the active headword keeps it selected and runs
				// its search again.
				if (!item.getSelection()) {
					// ラジオボタンとして利用するための処理
					item.setSelection(true);
					e.doit = false;
				}

				searchUserByHeadword(item);
			} catch (Exception ex) {
      			ExceptionHandler.handle(getShell(),
      					initializeDataProvider.getSearchAdapter(), ex);
			}
		}
	}

	/**
	 * 検索結果テーブルのユーザ情報ToolTipリスナ
	 */
	private class ToolTipListener extends AbstractUserTableToolTipListener {

		/**
		 * The three flags choose which extra user details the inherited tooltip shows.
		 */
		public ToolTipListener(boolean showUserNameKana, boolean showMainDepartment, boolean showSubDepartment) {
			super(showUserNameKana, showMainDepartment, showSubDepartment);
		}

		@Override
		protected List<UserBelongFullNameModel> findUserBelongFullName(String userCode) throws ConnectionException {
			// Each tooltip lookup calls the subclass's searchUserBelongFullNames, so a
			// ConnectionException from it propagates to the inherited tooltip code.
			return searchUserBelongFullNames(userCode);
		}
	}
}
