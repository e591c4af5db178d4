/*
 * Builds a public-group picker: a keyword search tab is always shown, a tree search tab is shown
 * only when the provider context asks for tree display, and multiple-selection mode adds a table
 * of picked rows with select and deselect buttons. The constructor runs init once. It sets texts,
 * disposes the widgets the context's flags rule out, creates the tab contents, wires the listeners
 * and clears the form. Both inner search composites forward their searches to the abstract
 * findGroups and findRoles, and setComplete is called with the new completion state after each
 * change to the picked rows.
 */
package jp.co.eldeto.system.rcp.search.client.ui.internal.wizards.widgets.publicgroup;

import java.util.ArrayList;
import java.util.List;

import jp.co.eldeto.system.rcp.search.client.ui.SearchWizardProviderContext;
import jp.co.eldeto.system.rcp.search.client.ui.internal.ExceptionHandler;
import jp.co.eldeto.system.rcp.search.client.ui.internal.util.Messages;
import jp.co.eldeto.system.rcp.search.client.ui.internal.wizards.widgets.MainSubModel;
import jp.co.eldeto.system.rcp.search.model.PublicGroupListCondition;
import jp.co.eldeto.system.rcp.search.model.PublicGroupModel;
import jp.co.eldeto.system.rcp.search.model.RoleListCondition;
import jp.co.eldeto.system.rcp.search.model.RoleModel;

import org.eclipse.jface.viewers.ISelectionChangedListener;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.viewers.SelectionChangedEvent;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.MouseAdapter;
import org.eclipse.swt.events.MouseEvent;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.TabItem;

/**
 * 公開グループ検索ウィジェットです。
 * 
 * <p>
 * 公開グループの検索方法の違いにより、検索方法ごとに表示するタブアイテムを変更します。
 * また、選択方法の違いにより、表示する項目を変更します。
 * </p>
 * 
 * 
 */
public abstract class AbstractPublicSearchComposite extends BasePublicSearchComposite {
	
	/** 初期データプロバイダ */
	private final SearchWizardProviderContext initializeDataProvider;
	/** キーワード検索コンポジット */
	private PublicSearchKeywordComposite keywordComposite;
	/** ツリー検索コンポジット */
	private PublicSearchTreeComposite treeComposite;
	
	/**
	 * 遷移可能状態にします。
	 * @param complete 遷移可能状態にする場合はtrue、違う場合はfalse
	 */
	protected abstract void setComplete(boolean complete);
	
	/**
	 * 拡張ポイントに基づいて、ロールを検索します。
	 *  
	 * @param condition ロールリスト取得条件
	 * @return ロールリストを返します。
	 * @throws Exception 検索中にシステムエラーが発生した場合
	 */
	protected abstract List<RoleModel> findRoles(RoleListCondition condition) throws Exception;
	
	/**
	 * 拡張ポイントに基づいて、公開グループを検索します。
	 * 
	 * @param condition 公開グループリスト取得条件
	 * @return 公開グループリストを返します。
	 * @throws Exception 検索中にシステムエラーが発生した場合
	 */
	protected abstract List<PublicGroupModel> findGroups(PublicGroupListCondition condition) throws Exception;
	
	/**
	 * インスタンスを構築します。
	 * 
	 * @param parent 親コンポジット
	 * @param style コンポジットの表示スタイル
	 * @param initializeDataProvider 初期データプロバイダ
	 */
	public AbstractPublicSearchComposite(Composite parent, int style, SearchWizardProviderContext initializeDataProvider) {
		// The base constructor must run first because init reads, sets and disposes the inherited
		// tab items, buttons, labels and tab folder.
		super(parent, style);
		// Kept because getSelections and every listener's error handler read the context again
		// after construction.
		this.initializeDataProvider = initializeDataProvider;
		init(initializeDataProvider);
	}
	
	/**
	 * ウィジェットの初期化を行います。
	 * 
	 * @param properties 初期データプロバイダ
	 */
	private void init(SearchWizardProviderContext properties) {
		// The order below matters. setText runs before any disposal because it writes to
		// treeTabItem, and SWT throws when a disposed widget is used. setTabItems runs after
		// disposal so the tree composite is only built when the tree tab survives. setListener
		// needs the composites that setTabItems creates. clear comes last so the form starts empty
		// with tab index 0 shown.
		boolean isMultipleSelection = properties.isMultipleSelection();
		boolean isDisplayedByTree =  properties.isDisplayedByTree();
		String targetDate =  properties.getTargetDate();
		
		/* Text設定 */
		setText();
		/* 複数選択時でない場合は複数選択に関するコンポーネントを破棄 */
		if (!isMultipleSelection) disposeMultipleComposite();
		/* ツリーでの検索を行わない場合はツリー検索タブアイテムを破棄 */
		if (!isDisplayedByTree) disposeTreeComposite();
		/* 適用日を表示 */
		setTargetDate(targetDate);
		/* サブコンポジット配置 初期表示タブアイテムの配置 */
		setTabItems(properties);
		/* リスナー追加 */
		setListener(isMultipleSelection);
		/* フォーム項目初期化 */
		clear();
	}
	
	/**
	 * テキストを設定します。
	 */
	private void setText() {
		keywordTabItem.setText(Messages.getString("widget.tab.publicGroupSearch.keyword"));
		treeTabItem.setText(Messages.getString("widget.tab.publicGroupSearch.tree"));
		selectButton.setText(Messages.getString("widget.select"));
		selectedLabel.setText(Messages.getString("widget.selectedList"));
		targetDateHeaderLabel.setText(Messages.getString("widget.targetDate"));
	}

	/**
	 * 適用日を設定します。
	 * 
	 * @param targetDate 適用日のデフォルト項目
	 */
	private void setTargetDate(String targetDate) {
		// Shows the context's target date string as given, with no formatting.
		targetDateLabel.setText(targetDate);
	}
	
	/**
	 * 複数選択コンポジットを破棄します。
	 */
	private void disposeMultipleComposite() {
		// Used only in single-selection mode. Afterwards the multiple-selection widgets are
		// touched only behind isDisposed checks, or by listeners that single mode never registers.
		selectButtonsComposite.dispose();
		deselectButtonComposite.dispose();
		selectComposite.dispose();
	}
	
	/**
	 * ツリー検索コンポジットを破棄します。
	 */
	private void disposeTreeComposite() {
		// When the tree tab is disposed, treeComposite stays null because setTabItems checks
		// treeTabItem.isDisposed before building it. Other uses of treeComposite are guarded by
		// null checks or are reached only when the tree tab is the selected one.
		treeTabItem.dispose();
	}
	
	/**
	 * ウィジェットのフォーム項目をクリアします。
	 */
	public void clear() {
		/* 検索項目をクリア */
		clearSearchItems(true);
		/* 選択済み公開グループリストをクリア */
		clearSelectPublicGroup(true);
		/* 選択済みリストからの解除ボタン無効化 */
		enabledDeselectButton(false);
		/* 選択ボタン無効化 */
		enabledSelectButton(false);
		
		// Selects the first tab, which also leaves a selected tab for the getSelection()[0] reads
		// in the selection getters.
		tabFolder.setSelection(0);
	}
	
	/**
	 * 検索項目をクリアします。
	 * 
	 * @param allClear 全て初期化する場合true
	 */
	private void clearSearchItems(boolean allClear) {
		// The keyword composite always exists once setTabItems has run, so only the tree composite
		// needs the null and disposal guard.
		keywordComposite.clear(allClear);
		if (null != treeComposite && !treeComposite.isDisposed()) {
			treeComposite.clear(allClear);
		}
	}
	
	/**
	 * 選択済み公開グループリストをクリアします。
	 * 
	 * @param allClear ソート状態も初期化する場合true
	 */
	private void clearSelectPublicGroup(boolean allClear) {
		// Guarded because in single-selection mode the table may already be disposed. allClear
		// false keeps the sort order, while true also resets it.
		if (null != selectedTable && !selectedTable.isDisposed()) {
			selectedTable.clear();
			if (allClear) selectedTable.sortClear();
		}
	}

	/**
	 * 選択済みリスト外しボタンを設定します。
	 * 
	 * @param b 有効にする場合はtrue、無効にする場合はfalse
	 */
	private void enabledDeselectButton(boolean b) {
		if (null != deselectButton && !deselectButton.isDisposed()) {
			deselectButton.setButtonEnabled(b);
		}
	}

	/**
	 * 選択ボタンを設定します。
	 * 
	 * @param b 有効にする場合はtrue、無効にする場合はfalse
	 */
	private void enabledSelectButton(boolean b) {
		if (null != selectButton && !selectButton.isDisposed()) {
			selectButton.setEnabled(b);
		}
	}
	
	/**
	 * リスナーを設定します。
	 * @param isMultipleSelection 複数選択の場合true、単一選択の場合false
	 */
	private void setListener(boolean isMultipleSelection) {
		// In multiple mode, a search-result selection only enables the select button, and rows
		// reach selectedTable through that button or a double click. In single mode, every
		// selection change recomputes the completion state directly, with no staging table.
		if (isMultipleSelection) {
			/* 複数選択項目のリスナーを登録 */
			//選択項目の選択
			selectButton.addSelectionListener(new SelectionListener());
			//選択項目の解除
			selectedTable.addPostSelectionChangedListener(new DeselectableListener());
			deselectButton.addSelectionListener(new DeselectionListener());
			
			/* 検索項目に関するリスナ登録 */
			//検索項目の選択
			keywordComposite.addPostSelectionChangedListener(new SearchedTableSelectionChangedListener());
			if (null != treeComposite && !treeComposite.isDisposed()) treeComposite.addPostSelectionChangedListener(new SearchedTableSelectionChangedListener());
			//ダブルクリックでの検索項目と選択項目の移動
			keywordComposite.addSearchedTableMouseListener(new SearchedTableMouseListener());
			if (null != treeComposite && !treeComposite.isDisposed()) treeComposite.addSearchedTableMouseListener(new SearchedTableMouseListener());
			
		} else {
			keywordComposite.addPostSelectionChangedListener(new CompletableListener());
			if (null != treeComposite && !treeComposite.isDisposed()) treeComposite.addPostSelectionChangedListener(new CompletableListener());
		}
		
		/* タブフォルダのリスナー登録 */
		tabFolder.addSelectionListener(new TabFolderSelectionListener());
	}

	/**
	 * タブアイテムに紐づくコンポジットを配置します。
	 * 
	 * @param properties 初期データプロバイダ
	 */
	private void setTabItems(SearchWizardProviderContext properties) {
		// Both composites are parented to tabFolder and then attached to their tab items. The tree
		// one is built only while treeTabItem survives init's disposal step.
		keywordComposite = new PublicSearchKeywordComposite(tabFolder, SWT.NONE, properties);
		keywordTabItem.setControl(keywordComposite);
		
		if (null != treeTabItem && !treeTabItem.isDisposed()) {
			treeComposite = new PublicSearchTreeComposite(tabFolder, SWT.NONE, properties);
			treeTabItem.setControl(treeComposite);
		}
	}

	/**
	 * 選択された検索済み公開グループを取得します。
	 * 
	 * @return 公開グループ
	 */
	private PublicGroupModel getSelectedSearchedGroup() {
		List<PublicGroupModel> groups = null;
		// Reads from whichever tab is currently shown. If several groups are selected, only the
		// first is returned, and null means no group is selected in that tab.
		TabItem tabItem = tabFolder.getSelection()[0];

		if (tabItem.equals(keywordTabItem)) {
			groups = keywordComposite.getSelectionPublicGroups();
		} else if (tabItem.equals(treeTabItem)) {
			groups = treeComposite.getSelectionPublicGroups();
		}
		
		if (null != groups && 0 < groups.size()) {
			return groups.get(0);
		}
		
		return null;
	}
	
	/**
	 * 選択された検索済みロールを取得します。
	 * 
	 * @return ロールリスト
	 */
	private List<RoleModel> getSelectedSubs() {
		List<RoleModel> subs = null;
		// Returns the roles selected in the shown tab's composite, or null. In the keyword tab,
		// that composite returns roles only while its own role sub-tab is the shown one.
		TabItem tabItem = tabFolder.getSelection()[0];
		
		if (tabItem.equals(keywordTabItem)) {
			subs = keywordComposite.getSelectionSubs();
		} else if (tabItem.equals(treeTabItem)) {
			subs = treeComposite.getSelectionSubs();
		}
		
		return subs;
	}
	
	/**
	 * 選択された公開グループリストを取得します。
	 * 
	 * @return 公開グループリスト
	 */
	private List<MainSubModel> getDeselectedPublicGroups() {
		// These are the highlighted rows of selectedTable, which the deselect button removes.
		return selectedTable.getSelections();
	}
	
	/**
	 * 単一選択固定公開グループテーブルに公開グループを追加します。
	 * 
	 * @param group 選択された公開グループ
	 * @param subs 選択されたロールリスト
	 */
	private void addSelectedPublicGroups(PublicGroupModel group, List<RoleModel> subs) {
		// Example: group G with roles [R1, R2] adds rows (G, R1) and (G, R2). A null or empty role
		// list adds one row (G, null), and a null group adds nothing.
		if (null != group) {
			if (null != subs && 0 < subs.size()) {
				for (RoleModel sub:subs) {
					selectedTable.add(group, sub);
				}
			} else {
				selectedTable.add(group, null);
			}
		}
	}
	
	/**
	 * 単一選択固定公開グループテーブルから公開グループを除外します。
	 * 
	 * @param removes 削除する公開グループリスト
	 */
	private void removeSelectedPublicGroups(List<MainSubModel> removes) {
		// A null list is ignored, so the deselect listener can pass the table's selection straight
		// through.
		if (null != removes) {
			selectedTable.remove(removes);
		}
	}
	
	/**
	 * 選択済みの公開グループとロールの組を取得します。
	 * @return 公開グループとロールの組のリスト
	 */
	public List<MainSubModel> getSelections() {
		// The mode is read again from the stored context rather than inferred from the widgets.
		boolean isMultipleSelection = initializeDataProvider.isMultipleSelection();
		
		// Multiple mode returns every row in selectedTable, not just the highlighted ones.
		if (isMultipleSelection) {
			return selectedTable.getAll();
		} else {
			// Single mode builds a one-element list from the live search selection. With group G
			// and roles [R1, R2] selected, the result is [(G, R1)]. With no role selected it is
			// [(G, null)], and with no group selected the method returns null.
			PublicGroupModel main = getSelectedSearchedGroup();
			if (null!= main) {
				List<?> subs = getSelectedSubs();
				Object sub = null;
				if (null != subs && 0 < subs.size()) {
					 sub = subs.get(0);
				}
				List<MainSubModel> selections = new ArrayList<>();
				selections.add(new MainSubModel(main, sub));
				return selections;
			}
		}
		
		return null;
	}
	
	/**
	 * 選択された公開グループリストを追加します。
	 */
	private void selectPublicGroups() {
		// Reached only from the select-button and double-click listeners, which exist only in
		// multiple mode. So getSelections below returns all rows of selectedTable, and completion
		// means at least one row is staged.
		PublicGroupModel selectedGroup = getSelectedSearchedGroup();
		List<RoleModel> subs = getSelectedSubs();
		addSelectedPublicGroups(selectedGroup, subs);
		
		List<MainSubModel> selectedList = getSelections();
		setComplete((null != selectedList && 0 < selectedList.size()));
	}
	
	/**
	 * 単一選択時の遷移可能状態更新リスナー
	 * 
	 */
	private class CompletableListener implements ISelectionChangedListener {
		@Override
		public void selectionChanged(SelectionChangedEvent event) {
			try {
				// In single mode, completion follows the live search selection and becomes true as
				// soon as a group is selected in the shown tab.
				List<MainSubModel> selectedList = getSelections();
				setComplete((null != selectedList && 0 < selectedList.size()));
			} catch (Exception ex) {
				ExceptionHandler.handle(getShell(), initializeDataProvider.getSearchAdapter(), ex);
			}
		}
	}
	
	/**
	 * 公開グループキーワード検索コンポジットです。
	 * 
	 */
	private class PublicSearchKeywordComposite extends AbstractPublicSearchKeywordComposite {
		
		public PublicSearchKeywordComposite(Composite parent, int style, SearchWizardProviderContext properties) {
			super(parent, style, properties);
		}

		@Override
		protected List<PublicGroupModel> searchGroups(PublicGroupListCondition condition) throws Exception {
			// Forwards to the outer abstract method, so the subclass decides where the keyword
			// tab's groups and roles come from.
			return findGroups(condition);
		}
		
		@Override
		protected List<RoleModel> searchRoles(RoleListCondition condition) throws Exception {
			return findRoles(condition);
		}
	}
	
	/**
	 * 公開グループツリー検索コンポジットです。
	 * 
	 */
	private class PublicSearchTreeComposite extends AbstractPublicSearchTreeComposite {
		
		public PublicSearchTreeComposite(Composite parent, int style, SearchWizardProviderContext properties) {
			super(parent, style, properties);
		}

		@Override
		protected List<PublicGroupModel> searchGroups(PublicGroupListCondition condition) throws Exception {
			// Same forwarding for the tree tab, so both tabs share one data source.
			return findGroups(condition);
		}
		
		@Override
		protected List<RoleModel> searchRoles(RoleListCondition condition) throws Exception {
			return findRoles(condition);
		}
	}
	
	/**
	 * 検索結果テーブル選択リスナー
	 * 
	 */
	private class SearchedTableSelectionChangedListener implements ISelectionChangedListener {

		@Override
		public void selectionChanged(SelectionChangedEvent event) {
			try {
				IStructuredSelection sel = (IStructuredSelection) event.getSelection();
				boolean isEmpty = sel.isEmpty();
				// An empty selection disables the select button, and any non-empty one enables it.
				enabledSelectButton(!isEmpty); 
			} catch (Exception ex) {
				ExceptionHandler.handle(getShell(), initializeDataProvider.getSearchAdapter(), ex);
			}
		}
	}
	
	/**
	 * すでに選択済みの選択可能リストテーブル選択リスナー
	 * 
	 */
	private class DeselectableListener implements ISelectionChangedListener {

		@Override
		public void selectionChanged(SelectionChangedEvent event) {
			try {
				IStructuredSelection sel = (IStructuredSelection) event.getSelection();
				boolean isEmpty = sel.isEmpty();
				// The deselect button follows the highlight state of selectedTable in the same
				// way.
				enabledDeselectButton(!isEmpty);
			} catch (Exception ex) {
				ExceptionHandler.handle(getShell(), initializeDataProvider.getSearchAdapter(), ex);
			}
		}
	}
	
	/**
	 * 検索結果テーブルマウスダブルクリックリスナー
	 * 
	 */
	private class SearchedTableMouseListener extends MouseAdapter {
		
		@Override
		public void mouseDoubleClick(MouseEvent event) {
			try {				
				// A double click stages the shown tab's current group and roles exactly as the
				// select button does.
				selectPublicGroups();
			} catch (Exception ex) {
				ExceptionHandler.handle(getShell(), initializeDataProvider.getSearchAdapter(), ex);
			}
		}
	}

	/**
	 * 選択ボタンリスナー
	 * 
	 */
	private class SelectionListener extends SelectionAdapter {

		@Override
		public void widgetSelected(SelectionEvent e) {
			try {
				selectPublicGroups();
			} catch (Exception ex) {
				ExceptionHandler.handle(getShell(), initializeDataProvider.getSearchAdapter(), ex);
			}
		}
	}
	
	/**
	 * 選択済みリスト解除ボタンリスナー
	 * 
	 */
	private class DeselectionListener extends SelectionAdapter {

		@Override
		public void widgetSelected(SelectionEvent e) {
			try {
				// Removes the highlighted rows, then recomputes completion from the rows that
				// remain. Removing the last row turns completion off.
				List<MainSubModel> deselecteds = getDeselectedPublicGroups();
				removeSelectedPublicGroups(deselecteds);
				
				List<MainSubModel> selectedList = getSelections();
				setComplete((null != selectedList && 0 < selectedList.size()));
			} catch (Exception ex) {
				ExceptionHandler.handle(getShell(), initializeDataProvider.getSearchAdapter(), ex);
			}
		}
	}
	
	/**
	 * タブフォルダ選択リスナー
	 * 
	 */
	private class TabFolderSelectionListener extends SelectionAdapter {
		
		@Override
		public void widgetSelected(SelectionEvent e) {
			try {				
				// On every tab switch, both search composites are cleared with false, which asks
				// them to keep their sort state. For the keyword tab, this resets the condition,
				// the result rows and the role pane.
				clearSearchItems(false);
			} catch (Exception ex) {
				ExceptionHandler.handle(getShell(), initializeDataProvider.getSearchAdapter(), ex);
			}
		}
	}
}
