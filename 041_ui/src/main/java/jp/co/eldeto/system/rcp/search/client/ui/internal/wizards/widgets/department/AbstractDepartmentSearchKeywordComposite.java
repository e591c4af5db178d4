/*
 * Builds the keyword-driven department search panel: the user types a keyword, picks a code or
 * name target and a match pattern, and presses search to fill the department table. The
 * constructor copies the provider's defaults into final fields and then runs init. init disposes
 * the target controls that are not used, binds the remaining widgets to one shared
 * DepartmentListCondition, attaches listeners and resets everything. The search button validates
 * the condition and then calls the subclass's searchGroups. A change of selection in the
 * department table runs searchPosts for the post sub-tab, and role searches are delegated from the
 * role sub-tab to searchRoles.
 */
package jp.co.eldeto.system.rcp.search.client.ui.internal.wizards.widgets.department;

import java.util.ArrayList;
import java.util.List;

import jp.co.eldeto.system.rcp.common.client.databinding.RadioGroup;
import jp.co.eldeto.system.rcp.common.client.databinding.RadioGroupObservableValue;
import jp.co.eldeto.system.rcp.search.client.ui.SearchWizardProviderContext;
import jp.co.eldeto.system.rcp.search.client.ui.internal.ExceptionHandler;
import jp.co.eldeto.system.rcp.search.client.ui.internal.GroupMatchingTargetType;
import jp.co.eldeto.system.rcp.search.client.ui.internal.util.Messages;
import jp.co.eldeto.system.rcp.search.client.ui.internal.wizards.widgets.MessageDialogUtil;
import jp.co.eldeto.system.rcp.search.client.ui.internal.wizards.widgets.SearchItemFocusListener;
import jp.co.eldeto.system.rcp.search.model.DepartmentListCondition;
import jp.co.eldeto.system.rcp.search.model.DepartmentModel;
import jp.co.eldeto.system.rcp.search.model.MatchType;
import jp.co.eldeto.system.rcp.search.model.PostListCondition;
import jp.co.eldeto.system.rcp.search.model.PostModel;
import jp.co.eldeto.system.rcp.search.model.RoleListCondition;
import jp.co.eldeto.system.rcp.search.model.RoleModel;

import org.eclipse.core.databinding.DataBindingContext;
import org.eclipse.core.databinding.beans.BeansObservables;
import org.eclipse.jface.databinding.swt.SWTObservables;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.ISelectionChangedListener;
import org.eclipse.jface.viewers.SelectionChangedEvent;
import org.eclipse.osgi.util.NLS;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.MouseListener;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.TabItem;

abstract class AbstractDepartmentSearchKeywordComposite extends
		BaseDepartmentSearchKeywordComposite {

	/** ウィザードの初期表示時にプロバイダから取得した初期化情報を保持 */
	protected final SearchWizardProviderContext initializeDataProvider;

	/**
	 * Created in setSubTabItems during init, so any code that runs earlier in init must not touch
	 * this field or roleSearchComposite.
	 */
	private PostSearchComposite postSearchComposite;

	private RoleSearchComposite roleSearchComposite;

	/**
	 * A single instance is shared by the widget bindings, clearCondition, the validator and
	 * searchGroups, so a search sees exactly what the widgets show at that moment.
	 */
	private final DepartmentListCondition groupCondition;

	/** 対象項目選択値 */
	private final List<GroupMatchingTargetType> targetSelected;

	/** 対象項目パターン値 */
	private final MatchType matchType;

	/**
	 * 検索対象絞込モード(プロバイダから取得したisDepartmentSearchLimitedの値)を持つフラグ<br>
	 * 画面へ表示されているフラグ値を持つフラグではないことに注意
	 */
	private final boolean isLimited;

	/**
	 * Called only by the role sub-tab, through RoleSearchComposite.search.
	 */
	abstract protected List<RoleModel> searchRoles(RoleListCondition condition)
			throws Exception;

	/**
	 * Called by the search button, and only after checkGroupSearchCondition accepts the condition;
	 * a null result leaves the department table empty.
	 */
	abstract protected List<DepartmentModel> searchGroups(
			DepartmentListCondition condition) throws Exception;

	/**
	 * Called when the department table selection changes, with a condition carrying at most the
	 * company code of the first selected department.
	 */
	abstract protected List<PostModel> searchPosts(PostListCondition condition)
			throws Exception;

	public AbstractDepartmentSearchKeywordComposite(Composite parent,
			int style, SearchWizardProviderContext initializeDataProvider) {
		super(parent, style);

		this.initializeDataProvider = initializeDataProvider;

		groupCondition = new DepartmentListCondition();
		targetSelected = initializeDataProvider.findGroupTargetSelected();
		matchType = initializeDataProvider.findGroupMatchingPattern();
		isLimited = initializeDataProvider.isDepartmentSearchLimited();

		// init runs after the final fields are assigned because setText, limitedMode, bind,
		// setListener and clearCondition all read isLimited, targetSelected or matchType.
		init(initializeDataProvider);
	}

	private void init(SearchWizardProviderContext context) {
		List<GroupMatchingTargetType> targetItems = context
				.findGroupTargetItems();

		setText();
		initTargetItems(targetItems);
		// The sub-tab composites must exist before clear(true) runs, because clearSubTabItems
		// calls clear on both of them.
		setSubTabItems(context);
		limitedMode(isLimited);
		// bind and setListener run after initTargetItems and limitedMode have disposed the unused
		// controls, and both skip disposed controls, because SWT widgets cannot be used after
		// dispose.
		bind();
		setListener();
		clear(true);
	}

	private void setText() {
		targetLabel
				.setText(Messages.getString("widget.search.matching.target")); //$NON-NLS-1$

		// パターンの絞込モードに応じて文言変更
		if (isLimited) { // 絞込モード
			// In limited mode only the radio buttons survive limitedMode, so they get the labels;
			// otherwise the check boxes do.
			if (!targetCodeRadioButton.isDisposed()) {
				targetCodeRadioButton
						.setText(Messages.getString("widget.search.matching.target.code")); //$NON-NLS-1$
			}
			if (!targetNameRadioButton.isDisposed()) {
				targetNameRadioButton
						.setText(Messages.getString("widget.search.matching.target.name")); //$NON-NLS-1$
			}
		} else {// 非絞込モード
			if (!targetCodeCheckBox.isDisposed()) {
				targetCodeCheckBox
						.setText(Messages.getString("widget.search.matching.target.code")); //$NON-NLS-1$
			}
			if (!targetNameCheckBox.isDisposed()) {
				targetNameCheckBox
						.setText(Messages.getString("widget.search.matching.target.name")); //$NON-NLS-1$
			}
		}
		patternLabel
				.setText(Messages.getString("widget.search.matching.pattern")); //$NON-NLS-1$
		patternStandardRadioButton
				.setText(Messages.getString("widget.search.matching.pattern.standard")); //$NON-NLS-1$
		patternPrefixRadioButton
				.setText(Messages.getString("widget.search.matching.pattern.prefix")); //$NON-NLS-1$
		patternSuffixRadioButton
				.setText(Messages.getString("widget.search.matching.pattern.suffix")); //$NON-NLS-1$

		searchButton.setText(Messages.getString("widget.search")); //$NON-NLS-1$

		keywordLabel.setText(Messages.getString("widget.search.keyword")); //$NON-NLS-1$

		subGroup.setText(Messages.getString("widget.narrow.grouping.postOrRole")); //$NON-NLS-1$

		postTabItem.setText(Messages
				.getString("widget.tab.departmentSearch.post")); //$NON-NLS-1$
		roleTabItem.setText(Messages
				.getString("widget.tab.departmentSearch.role")); //$NON-NLS-1$
	}

	/**
	 * Each target item has both a check box and a radio button, and an item missing from the list
	 * loses both. For example, a list holding only GROUP_NAME disposes the code pair and keeps the
	 * name pair, while a null list disposes all four.
	 */
	private void initTargetItems(List<GroupMatchingTargetType> targetItems) {
		if (targetItems != null) {
			if (!targetItems.contains(GroupMatchingTargetType.GROUP_CODE)) {
				// コード項目が設定されていないということは両方ともないということ
				targetCodeCheckBox.dispose();
				targetCodeRadioButton.dispose();
			}
			if (!targetItems.contains(GroupMatchingTargetType.GROUP_NAME)) {
				targetNameCheckBox.dispose();
				targetNameRadioButton.dispose();
			}
		} else {
			// nullの場合も表示させたくないってこと
			targetCodeCheckBox.dispose();
			targetCodeRadioButton.dispose();
			targetNameCheckBox.dispose();
			targetNameRadioButton.dispose();
		}
	}

	/**
	 * Limited mode keeps the radio pair, so at most one target can be chosen; non-limited mode
	 * keeps the check boxes. The standard pattern is disabled in limited mode, which matches the
	 * validator's rejection of STANDARD.
	 */
	private void limitedMode(boolean isLimited) {
		if (isLimited) { // 絞込モード
			// 非絞込モードコントロールを破棄
			targetCodeCheckBox.dispose();
			targetNameCheckBox.dispose();
		} else {// 非絞込モード
			// 絞込モードコントロールを破棄
			targetCodeRadioButton.dispose();
			targetNameRadioButton.dispose();
		}
		// 完全一致の有効無効
		patternStandardRadioButton.setEnabled(!isLimited);
	}

	private void bind() {
		DataBindingContext bindingContext = new DataBindingContext();
		bindGroupCondition(bindingContext);
	}

	private void bindGroupCondition(DataBindingContext bindingContext) {
		// The radios map to the values by position: the standard radio gives STANDARD, the prefix
		// radio gives PREFIX and the suffix radio gives SUFFIX.
		RadioGroup matchRadioGroup = new RadioGroup(new Control[] {
				patternStandardRadioButton, patternPrefixRadioButton,
				patternSuffixRadioButton }, new MatchType[] {
				MatchType.STANDARD, MatchType.PREFIX, MatchType.SUFFIX });

		// キーワード
		bindingContext.bindValue(SWTObservables.observeText(keywordText,
				SWT.Modify), BeansObservables.observeValue(groupCondition,
						"keyword"), null, null); //$NON-NLS-1$

		// マッチングパターン
		bindingContext.bindValue(new RadioGroupObservableValue(matchRadioGroup),
				BeansObservables.observeValue(groupCondition,
						"matchType"), null, //$NON-NLS-1$

				null);

		// 検索対象モード
		if (isLimited) {
			// 絞込モード
			if (!targetCodeRadioButton.isDisposed()) {
				// In either mode, whichever code or name control is still present is bound to the
				// same containCode or containName property.
				bindingContext.bindValue(SWTObservables.observeSelection(targetCodeRadioButton),
						BeansObservables.observeValue(groupCondition, "containCode"), null, //$NON-NLS-1$
						null);
			}
			if (!targetNameRadioButton.isDisposed()) {
				bindingContext.bindValue(SWTObservables.observeSelection(targetNameRadioButton),
						BeansObservables.observeValue(groupCondition, "containName"), null, //$NON-NLS-1$
						null);
			}
		} else {
			// 非絞込モード
			if (!targetCodeCheckBox.isDisposed()) {
				bindingContext.bindValue(SWTObservables.observeSelection(targetCodeCheckBox),
						BeansObservables.observeValue(groupCondition, "containCode"), null, //$NON-NLS-1$
						null);
			}
			if (!targetNameCheckBox.isDisposed()) {
				bindingContext.bindValue(SWTObservables.observeSelection(targetNameCheckBox),
						BeansObservables.observeValue(groupCondition, "containName"), null, //$NON-NLS-1$
						null);
			}
		}
	}

	private void setListener() {
		// The search button starts searchGroup, and each input control gets a
		// SearchItemFocusListener that is given this same button.
		searchButton.addSelectionListener(new SearchSelectionListener());
		keywordText.addFocusListener(new SearchItemFocusListener(searchButton));

		// 各種対象モードイベント設定
		if (isLimited) {
			// 絞込モード
			if (!targetCodeRadioButton.isDisposed()) {
				targetCodeRadioButton.addFocusListener(new SearchItemFocusListener(searchButton));
			}
			if (!targetNameRadioButton.isDisposed()) {
				targetNameRadioButton.addFocusListener(new SearchItemFocusListener(searchButton));
			}
		} else {
			// 非絞込モード
			if (!targetCodeCheckBox.isDisposed()) {
				targetCodeCheckBox.addFocusListener(new SearchItemFocusListener(searchButton));
			}
			if (!targetNameCheckBox.isDisposed()) {
				targetNameCheckBox.addFocusListener(new SearchItemFocusListener(searchButton));
			}
		}
		patternStandardRadioButton.addFocusListener(new SearchItemFocusListener(searchButton));
		patternSuffixRadioButton.addFocusListener(new SearchItemFocusListener(searchButton));
		patternPrefixRadioButton.addFocusListener(new SearchItemFocusListener(searchButton));

		// The post-selection listener on the department table is what drives the post sub-tab's
		// search.
		groupTable
				.addPostSelectionChangedListener(new GroupTableSelectionChangedListener());
	}

	/**
	 * With allClear true, the department table and both sub tables also drop their sort order;
	 * with false the sort is kept. The folder always returns to the first tab.
	 */
	protected void clear(boolean allClear) {
		clearCondition();
		clearGroupTable(allClear);
		clearSubTabItems(allClear);
		tabFolder.setSelection(0);
	}

	/**
	 * Resets the condition to the provider defaults. For example, targetSelected holding only
	 * GROUP_CODE gives containCode true and containName false, and a null targetSelected gives
	 * false for both.
	 */
	private void clearCondition() {
		groupCondition.setKeyword(""); //$NON-NLS-1$

		// 対象項目が設定された場合は設定された情報を使う
		if(targetSelected != null){
			groupCondition.setContainCode(targetSelected
					.contains(GroupMatchingTargetType.GROUP_CODE));
			groupCondition.setContainName(targetSelected
					.contains(GroupMatchingTargetType.GROUP_NAME));
		}else{
			groupCondition.setContainCode(false);
			groupCondition.setContainName(false);
		}
		groupCondition.setMatchType(matchType);
	}

	private void clearGroupTable(boolean allClear) {
		groupTable.clear();
		if (allClear) {
			groupTable.sortClear();
		}
	}

	private void clearSubTabItems(boolean allClear) {
		postSearchComposite.clear(allClear);
		roleSearchComposite.clear(allClear);
	}

	private void setSubTabItems(SearchWizardProviderContext initProvider) {
		postSearchComposite = new PostSearchComposite(tabFolder, SWT.NONE,
				initProvider);
		postTabItem.setControl(postSearchComposite);

		roleSearchComposite = new RoleSearchComposite(tabFolder, SWT.NONE,
				initProvider);
		roleTabItem.setControl(roleSearchComposite);
	}

	private void searchGroup() throws Exception {
		// 検索条件をチェック
		if (checkGroupSearchCondition(groupCondition)) {
			// 検索
			List<DepartmentModel> groups = searchGroups(groupCondition);
			// 検索結果を反映
			reflectGroupTable(groups);
		}
	}

	/**
	 * 部門一覧で設定された条件が検索可能な条件か否かをチェック
	 * @param groupCondition
	 * @return 検索可能な場合はtrue、それ以外はfalse
	 */
	private boolean checkGroupSearchCondition(
			DepartmentListCondition groupCondition) {
		/** エラーメッセージを保持 */
		List<String> errorList = new ArrayList<String>();

		// 絞込モードの場合のみチェック
		if (isLimited) {
			/** メッセージを一時保持 */
			String message;

			// キーワードの必須チェック
			String data = groupCondition.getKeyword();
			// Only null and empty count as missing, because only length is checked, so a keyword
			// of spaces passes.
			if (data == null || data.length() == 0) {
				message = Messages.getString("valid.required.input"); //$NON-NLS-1$
				message = NLS
						.bind(message,
								new String[] { Messages.getString("item.keyword") }); //$NON-NLS-1$
				errorList.add(message);
			}
			// 対象コード、対象名どちらか一方の必須選択チェック
			int checkcount = 0;
			// checkcount is the number of targets ticked, and it must be exactly one: both ticked
			// gives 2 and neither gives 0, and each of these adds the same error.
			checkcount += (groupCondition.isContainCode() ? 1 : 0);
			checkcount += (groupCondition.isContainName() ? 1 : 0);
			if (checkcount != 1) {
				message = Messages.getString("valid.requiredOne.select"); //$NON-NLS-1$
				message = NLS
						.bind(message,
								new String[] { Messages.getString("item.matching.target") }); //$NON-NLS-1$
				errorList.add(message);
			}
			// パターンの必須チェック(標準はチェック)
			MatchType matchType = groupCondition.getMatchType();
			// In limited mode only PREFIX or SUFFIX passes; a null or STANDARD match type adds an
			// error.
			if (matchType == null || matchType.equals(MatchType.STANDARD)) {
				message = Messages.getString("valid.required.select"); //$NON-NLS-1$
				message = NLS
						.bind(message,
								new String[] { Messages.getString("item.matching.pattern") }); //$NON-NLS-1$
				errorList.add(message);
			}
		}
		// All failures are shown together in one warning. For example, an empty keyword with
		// STANDARD produces two messages and a false result, and the search is skipped. In
		// non-limited mode the list stays empty, so the result is always true and no dialog opens.
		if (errorList.size() > 0) {
			// エラーダイアログを表示
			String title = Messages
					.getString("title.dialog.departmentSearch.group.keyword"); //$NON-NLS-1$
			MessageDialogUtil.openWarning(getShell(), title, errorList);
		}
		return errorList.size() <= 0;
	}

	/**
	 * The table is cleared with allClear false, so the user's sort order survives a new search.
	 */
	private void reflectGroupTable(List<DepartmentModel> groups) {
		clearGroupTable(false);
		if (groups != null) {
			groupTable.setInput(groups);
		}
	}

	/**
	 * The post list is cleared before the search, so posts from an earlier selection do not remain
	 * if searchPosts throws.
	 */
	private void searchPost() throws Exception {
		// 役職一覧をクリア
		postSearchComposite.clear(false);

		// 検索
		PostListCondition condition = createPostSearchCondition();
		List<PostModel> posts = searchPosts(condition);

		// 検索結果を反映
		reflectPostTable(posts);
	}

	/**
	 * Only the first selected department's company code is used; with no selection the condition
	 * is returned as constructed.
	 */
	private PostListCondition createPostSearchCondition() {
		List<DepartmentModel> groups = groupTable.getSelections();

		// 役職一覧検索条件作成
		PostListCondition condition = new PostListCondition();

		if (groups != null && groups.size() > 0) {
			condition.setCompanyCode(groups.get(0).getCompanyCd());
		}

		return condition;
	}

	private void reflectPostTable(List<PostModel> posts) {
		postSearchComposite.clear(false);
		if (posts != null) {
			postSearchComposite.addAll(posts);
		}
	}

	public List<DepartmentModel> getSelectionDepartments() {
		return groupTable.getSelections();
	}

	/**
	 * The result depends on the selected tab: the post tab gives post selections, the role tab
	 * gives role selections, and any other tab gives null.
	 */
	public List<?> getSelectionSubs() {
		List<?> subs = null;
		TabItem tabItem = tabFolder.getSelection()[0];
		if (tabItem.equals(postTabItem)) {
			subs = postSearchComposite.getSelectionPosts();
		} else if (tabItem.equals(roleTabItem)) {
			subs = roleSearchComposite.getSelectionRoles();
		}
		return subs;
	}

	public void addPostSelectionChangedListener(ISelectionChangedListener listener) {
		groupTable.addPostSelectionChangedListener(listener);
	}

	/**
	 * The same listener is registered on the department table and on the tables of both sub-tabs.
	 */
	public void addSearchedTableMouseListener(MouseListener listener) {
		groupTable.addMouseListener(listener);
		roleSearchComposite.addSearchedTableMouseListener(listener);
		postSearchComposite.addSearchedTableMouseListener(listener);
	}

	/**
	 * Exceptions from validation or searching go to ExceptionHandler with the shell and the search
	 * adapter instead of reaching the SWT event loop.
	 */
	private class SearchSelectionListener extends SelectionAdapter {
		@Override
		public void widgetSelected(SelectionEvent e) {
			try {
				searchGroup();
			} catch (Exception ex) {
				ExceptionHandler.handle(getShell(),
						initializeDataProvider.getSearchAdapter(), ex);
			}
		}
	}

	private class GroupTableSelectionChangedListener implements
			ISelectionChangedListener {

		/**
		 * The last selection handled; it is null until the first event, so the first event always
		 * runs a search.
		 */
		private ISelection selection;

		public void selectionChanged(SelectionChangedEvent event) {
			try {
				// 前回と同じ選択状態の場合は何もしない
				ISelection selection = event.getSelection();
				if (this.selection == null
						|| !this.selection.equals(selection)) {
					searchPost();
				}
				// The selection is stored even when unchanged. If searchPost throws, this line is
				// skipped, so the old selection stays and the same selection is searched again on
				// the next event.
				this.selection = selection;
			} catch (Exception ex) {
				ExceptionHandler.handle(getShell(),
						initializeDataProvider.getSearchAdapter(), ex);
			}
		}
	}

	/**
	 * This class adds nothing of its own, because the outer class fills it through searchPost and
	 * addAll.
	 */
	private class PostSearchComposite extends AbstractPostSearchComposite {

		public PostSearchComposite(Composite parent, int style,
				SearchWizardProviderContext properties) {
			super(parent, style, properties);
		}
	}

	private class RoleSearchComposite extends AbstractRoleSearchComposite {
		public RoleSearchComposite(Composite parent, int style, SearchWizardProviderContext properties) {
			super(parent, style, properties);
		}

		/**
		 * Role searches are delegated to the outer instance's searchRoles implementation.
		 */
		@Override
		protected List<RoleModel> search(RoleListCondition condition) throws Exception {
			return AbstractDepartmentSearchKeywordComposite.this.searchRoles(condition);
		}
	}
}
