/*
 * Provides a role search panel: a category combo and a role-name text are bound into one
 * RoleListCondition, and the search button hands that condition to the subclass's findRoles, whose
 * result fills searchedTable. In multiple-selection mode, the select, select-all, double-click and
 * deselect actions move roles between searchedTable and selectedTable. A deselection filter hides
 * chosen roles from the results and is removed again when they are deselected. In single mode the
 * multi-select widgets are disposed, and the results table's own selection is the answer. After
 * each selection change getSelections is checked and setComplete reports whether any role is
 * chosen; listener failures go to ExceptionHandler with the shell and the context's search
 * adapter.
 */
package jp.co.eldeto.system.rcp.search.client.ui.internal.wizards.widgets.role;

import java.util.List;

import jp.co.eldeto.system.rcp.search.client.ui.SearchWizardProviderContext;
import jp.co.eldeto.system.rcp.search.client.ui.internal.ExceptionHandler;
import jp.co.eldeto.system.rcp.search.client.ui.internal.util.ArrayUtils;
import jp.co.eldeto.system.rcp.search.client.ui.internal.util.Messages;
import jp.co.eldeto.system.rcp.search.client.ui.internal.wizards.widgets.SearchItemFocusListener;
import jp.co.eldeto.system.rcp.search.model.RoleListCondition;
import jp.co.eldeto.system.rcp.search.model.RoleModel;

import org.eclipse.core.databinding.DataBindingContext;
import org.eclipse.core.databinding.beans.BeansObservables;
import org.eclipse.core.databinding.observable.list.IListChangeListener;
import org.eclipse.core.databinding.observable.list.ListChangeEvent;
import org.eclipse.jface.databinding.swt.SWTObservables;
import org.eclipse.jface.viewers.ISelectionChangedListener;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.viewers.SelectionChangedEvent;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.MouseAdapter;
import org.eclipse.swt.events.MouseEvent;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.widgets.Composite;

public abstract class AbstractRoleSearchComposite extends BaseRoleSearchComposite {
	/**
	 * Read for the selection mode and the categories, and for the search adapter that every
	 * listener passes to ExceptionHandler on failure.
	 */
	protected final SearchWizardProviderContext initializeDataProvider;	
	/**
	 * The one condition object shared by the data bindings and searchRole, so findRoles sees the
	 * current combo and text input without reading the widgets.
	 */
	private final RoleListCondition condition;
	/**
	 * Fixed at construction; it decides which widgets are kept, which listeners are attached and
	 * where getSelections reads from.
	 */
	private final boolean isMultipleSelection;
	
	/**
	 * Called with true when getSelections returns at least one role and false otherwise, after
	 * select, select-all, deselect and, in single mode, each change of the results selection.
	 */
	abstract protected void setComplete(boolean complete);	
	/**
	 * Runs on the UI thread from the search button listener; a null return leaves the results
	 * table empty, and a thrown exception is passed to ExceptionHandler.
	 */
	abstract protected List<RoleModel> findRoles(RoleListCondition condition) throws Exception;
	
	public AbstractRoleSearchComposite(Composite parent, int style, SearchWizardProviderContext initializeDataProvider) {
		super(parent, style);
		this.initializeDataProvider = initializeDataProvider;
		// Must be assigned before init, because init and every helper it calls branch on this
		// flag.
		isMultipleSelection = initializeDataProvider.isMultipleSelection();
		this.condition = new RoleListCondition();
		// The base constructor has already built every widget, so all fields that init touches
		// exist here.
		init(initializeDataProvider);
	}
	
	private void init (SearchWizardProviderContext context) {
		String[] roleCategories = context.getRoleCategories();
		
		setText();
		initMultipleStyle(isMultipleSelection);
		
		if (isMultipleSelection == false) {
			// 複数選択用のUIは不要
			disposeMultipleComposite();
		} else {
			// In multiple mode the selected-list table is kept, but its column at index 0 is
			// removed.
			selectedTable.disposeColumn(0);
		}
		
		// Items are added before bind and clear; clear then sets the category to an empty string,
		// which setCategoryComboItems guarantees is an item.
		setCategoryComboItems(roleCategories);
		setListener(isMultipleSelection);
		
		bind();
		clear();
	}
	
	private void setText () {
		conditionGroup.setText(Messages.getString("widget.search.grouping.condition"));		//$NON-NLS-1$
		categoryLabel.setText(Messages.getString("widget.search.role.category"));			// カテゴリ //$NON-NLS-1$	
		keywordLabel.setText(Messages.getString("widget.search.role"));						//$NON-NLS-1$
		searchButton.setText(Messages.getString("widget.search"));							// 検索 //$NON-NLS-1$
		selectedLabel.setText(Messages.getString("widget.selectedList"));					// 選択済み一覧 //$NON-NLS-1$
		selectButton.setText(Messages.getString("widget.select"));							// 選択 //$NON-NLS-1$
		allSelectButton.setText(Messages.getString("widget.select.all"));					// すべて選択 //$NON-NLS-1$
	}
	
	private void bind () {
		// The binding context is local; its two bindings are made in bindRoleCondition.
		final DataBindingContext bindingContext = new DataBindingContext();
		bindRoleCondition(bindingContext);
	}
	
	private void bindRoleCondition (DataBindingContext bindingContext) {
		// Null strategies mean default two-way updates between the combo's selected text and
		// condition.category.
		bindingContext.bindValue(
				SWTObservables.observeSelection(categoryCombo),
				BeansObservables.observeValue(condition, "category"),		//$NON-NLS-1$
				null,
				null);
		// Observed on SWT.Modify, so roleName follows every keystroke rather than waiting for
		// focus loss.
		bindingContext.bindValue(
				SWTObservables.observeText(keywordText, SWT.Modify),
				BeansObservables.observeValue(condition, "roleName"),	//$NON-NLS-1$
				null,
				null);
	}
	
	/**
	 * Only used in single mode. Afterwards these fields and their children refer to disposed
	 * widgets, so later code checks either the mode or isDisposed before touching them.
	 */
	private void disposeMultipleComposite() {
		selectButtonsComposite.dispose();		// 選択ボタンコンポジットをDispose
		deselectComposite.dispose();			// 選択解除コンポジットをDispose
		selectedComposite.dispose();			// 選択済み表示コンポジットをDispose
	}
	
	/**
	 * Resets the condition, the results (including filters and sort order) and the selected list,
	 * then disables the buttons. In single mode the selected list is skipped because each helper
	 * checks the mode or disposal first.
	 */
	public void clear() {
		// 検索条件のクリア
		clearCondition();
		
		// 結果表示のクリア
		clearSearchRole(true);
		
		// 選択済み一覧のクリア
		clearSelectRole(true);
		
		// ボタンをDisable状態に設定
		enabledDeselectButton(false);
		enabledSelectButton(false);
		enabledAllSelectButton(false);
	}
	
	/**
	 * 初期化時のカテゴリプロバイダからコンボボックスにアイテムを設定します。<br>
	 * nullまたは空要素は先頭に配置します。<br>
	 * 空文字列が含まれていない場合は自動的に追加されます。
	 * @param categories カテゴリ値
	 */
	private void setCategoryComboItems (String[] categories) {
		if (null != categories) {
			for (String category : categories) {
				// Each null or empty entry is inserted at index 0, so an input of {"A", null, "B"}
				// yields "", "A", "B"; several such entries give several empty items at the front.
				if (null == category || category.length() == 0) {
					categoryCombo.add("", 0); //$NON-NLS-1$
				} else {
					categoryCombo.add(category);
				}
			}
		}
		
		// 必ず先頭に空文字列が存在するようにする
		if (categoryCombo.getItemCount() == 0 || !ArrayUtils.contains(categoryCombo.getItems(), "")) { //$NON-NLS-1$
			categoryCombo.add("", 0); //$NON-NLS-1$
		}
	}
	
	/**
	 * 選択取消ボタンUI部品の有効化.
	 * @param b
	 */
	private void enabledDeselectButton (boolean b) {
		// The null and disposal checks cover single mode, where deselectComposite and the button
		// inside it are disposed.
		if( deselectButton != null && !deselectButton.isDisposed() ) {
			deselectButton.setButtonEnabled(b);
		}
	}
	
	/**
	 * 検索条件をクリア
	 */
	private void clearCondition () {
		condition.setCategory(""); //$NON-NLS-1$
		condition.setRoleName(""); //$NON-NLS-1$
	}
	
	/**
	 * 取得結果をクリアします。
	 * @param allClear
	 */
	private void clearSearchRole (boolean allClear) {
		searchedTable.clear();
		// A new search passes false: the rows are emptied but the filters and sort order stay.
		// clear passes true and drops them as well.
		if (allClear) {
			searchedTable.removeAllFilter();
			searchedTable.sortClear();
		}
	}
	
	/**
	 * 選択済の結果をクリアします。<br>
	 * デザインが非表示状態の場合は処理を行いません。
	 * @param allClear
	 */
	private void clearSelectRole (boolean allClear) {
		// In single mode selectedTable was disposed along with selectedComposite, so this does
		// nothing there.
		if (null != selectedTable && !selectedTable.isDisposed()) {
			selectedTable.clear();
			if (allClear) {
				selectedTable.sortClear();
			}
		}
	}
	
	/**
	 * Multiple mode wires the buttons and both tables; single mode wires only the results
	 * selection, since the other widgets were disposed.
	 */
	private void setListener (boolean isMultipleSelection) {
		// 検索ボタン
		searchButton.addSelectionListener(new RoleSearchListener());	
		
		categoryCombo.addFocusListener(new SearchItemFocusListener(searchButton));
		keywordText.addFocusListener(new SearchItemFocusListener(searchButton));
		
		// 複数選択時の場合
		if (isMultipleSelection) {
			// 選択
			selectButton.addSelectionListener(new RoleSelectionListener());
			
			// すべて選択
			allSelectButton.addSelectionListener(new AllRoleSelectionListener());
			
			// 選択取り消し
			deselectButton.addSelectionListener(new RoleDeselectionListener());
			
			// 選択済み側の選択イベント
			selectedTable.addPostSelectionChangedListener(new SelectedTableSelectionChangedListener());	
			
			// 候補テーブルの選択イベント
			searchedTable.addPostSelectionChangedListener(new SearchedTableSelectionChangedListener());	
			
			// 候補テーブルのイベント
			searchedTable.addListChangeListener(new SearchedTableListChangedListener());
			
			// 候補テーブルのダブルクリックイベント
			searchedTable.addMouseListener(new SearchedTableMouseListener());
		}
		// 単一選択時の場合
		else {
			// 結果側の選択イベント
			searchedTable.addPostSelectionChangedListener(new RoleSelectionChangedListener());
		}
	}
	
	private void searchRole () throws Exception {
		// condition already holds the bound combo and text values, so no widget is read here.
		List<RoleModel> roles = findRoles(condition);
		reflectSearchRole(roles);
	}
	
	
	/**
	 * 結果の反映を行います。<br>
	 * 
	 * @param roles 取得結果
	 */
	private void reflectSearchRole (List<RoleModel> roles) {
		// Deselection filters are kept, so roles already in the selected list stay hidden when new
		// results arrive.
		clearSearchRole(false);
		if (null != roles) searchedTable.addAll(roles);
	}
	
	/**
	 * ロールを選択済み一覧に引き渡します。<br>
	 * 選択済み一覧に実際に追加されたロールのみが返ります。<br>
	 * @param roles 選択するロール
	 * @return 選択済み一覧に追加されたロール
	 */
	private List<RoleModel> addSelectedRoles (List<RoleModel> roles) {
		List<RoleModel> addedlist = null;
		// A null input gives a null result, which then goes straight on to addDeselectionFilter;
		// otherwise the result is what selectedTable.addAll returns.
		if (null != roles) addedlist = selectedTable.addAll(roles);
		return addedlist;
	}
	
	/**
	 * 選択済みロールを取り消します。<br>
	 * 取り消すロールのうち、実際に削除された分だけが返却されます。
	 * @param roles 選択を取り消すロール
	 * @return 取り消され正常に削除されたロール一覧
	 */
	private List<RoleModel> removeSelectedRoles (List<RoleModel> roles) {
		List<RoleModel> removelist = null;
		// As with adding, null in gives null out; the result is passed to removeDeselectionFilter
		// to show those roles again.
		if (null != roles) removelist = selectedTable.remove(roles);
		return removelist;
	}
	
	/**
	 * 選択取消フィルタの削除を行い、指定ロールを対象一覧に再表示させます。
	 * @param roles
	 */
	private void removeDeselectionFilter (List<RoleModel> roles) {
		searchedTable.removeDeselectionFilter(roles);
	}
	
	/**
	 * 選択済みのロールを対象一覧で非表示にするフィルタを追加します。
	 * @param roles
	 */
	private void addDeselectionFilter (List<RoleModel> roles) {
		searchedTable.addDeselectionFilter(roles);
	}
	
	/**
	 * 対象一覧から選択されているロールを取得します。
	 * @return 選択しているロール一覧
	 */
	private List<RoleModel> getSelectedSearchedRoles () {
		return searchedTable.getSelection();
	}
	
	/**
	 * 対象一覧のロールすべてを取得します。
	 * @return 対象一覧に設定されたすべてのロール一覧
	 */
	private List<RoleModel> getAllSearchedRole () {
		return searchedTable.getAll();
	}
	
	/**
	 * 選択解除リストから選択されているロールを取得します。
	 * @return 選択しているロール一覧
	 */
	private List<RoleModel> getDeselectedRoles () {
		// The rows highlighted in selectedTable are the ones the deselect button removes.
		return selectedTable.getSelections();
	}
	
	/**
	 * 複数選択時の設定を対象一覧に行います。
	 */
	private void initMultipleStyle (boolean isMultipleSelection) {
		// 複数選択ならば設定を行う
		if (isMultipleSelection) searchedTable.initMultipleStyle();
	}
	
	/**
	 * 選択ボタンのEnabled状態を設定します。
	 * 単一選択時は処理されません。
	 * @param b
	 */
	private void enabledSelectButton (boolean b) {
		// In single mode selectButton is disposed, so the mode check keeps this from touching it.
		if (isMultipleSelection) selectButton.setEnabled(b);
	}
	
	/**
	 * 全選択ボタンのEnabled状態を設定します。
	 * 単一選択時は処理されません。
	 * @param b
	 */
	private void enabledAllSelectButton (boolean b) {
		// Called on each change of the results list, so the mode check matters just as for the
		// select button.
		if (isMultipleSelection) allSelectButton.setEnabled(b);
	}
	
	/**
	 * ロールの選択されている状態を取得します。
	 * @return ロールのリスト情報
	 */
	public List<RoleModel> getSelections () {
		// 複数選択の場合は選択済みテーブルのEntryグループを返す
		if (isMultipleSelection) {
			// Every row of the selected list counts, whether or not it is highlighted.
			return selectedTable.getAll();
		}
		
		// 単一選択の場合は結果テーブルを返す
		return searchedTable.getSelection();
	}
	
	/**
	 * Shared by the select button and a double-click on the results. For example, selecting 2 of 5
	 * results adds those 2 to the selected list, hides them from the results, and calls
	 * setComplete(true).
	 */
	private void selectRoles () {
		// 選択されたロール一覧の取得
		List<RoleModel> selectedRoles = getSelectedSearchedRoles();
		
		// 選択済みの一覧へ追加
		List<RoleModel> addedlist = addSelectedRoles(selectedRoles);
		
		// 選択されたロール一覧を非表示に設定
		addDeselectionFilter(addedlist);
		
		// 選択状態を設定
		List<RoleModel> selectedList = getSelections();
		setComplete(selectedList != null && selectedList.size() > 0);
	}
	
	/**
	 * Works like selectRoles, but takes every row of the results table regardless of which rows
	 * are highlighted.
	 */
	private void selectAllRole () {
		// すべてのロール一覧の取得
		List<RoleModel> allRoles = getAllSearchedRole();
		
		// 選択済みの一覧へ追加
		List<RoleModel> addedlist = addSelectedRoles(allRoles);
		
		// 選択されたロール一覧を非表示に設定
		addDeselectionFilter(addedlist);
		
		// 選択状態を設定
		List<RoleModel> selectedList = getSelections();
		setComplete(selectedList != null && selectedList.size() > 0);
	}
	
	
	/**
	 * すべて選択ボタンが押されたときのリスナ
	 */
	private class AllRoleSelectionListener extends SelectionAdapter {
		public void widgetSelected(SelectionEvent e) {
			// Each listener catches Exception so that a failure is reported through
			// ExceptionHandler and does not escape into the SWT event loop.
			try {
				// すべてのロールを選択済み一覧へ適用
				selectAllRole();
			} catch (Exception ex) {
				ExceptionHandler.handle(getShell(), initializeDataProvider.getSearchAdapter(), ex);
			}
		}
	}
	
	/**
	 * 選択解除ボタンが押されたときのリスナ
	 */
	private class RoleDeselectionListener extends SelectionAdapter {
		public void widgetSelected(SelectionEvent e) {
			try {
				// 選択解除されたロール一覧の取得
				List<RoleModel> deselectedRoles = getDeselectedRoles();
				
				// 選択済み一覧から削除
				List<RoleModel> removelist = removeSelectedRoles(deselectedRoles);
				
				// 選択済み一覧を表示状態に設定
				removeDeselectionFilter(removelist);
				
				// 選択状態を設定
				List<RoleModel> selectedList = getSelections();
				// If the deselect empties the selected list, getSelections is empty and
				// setComplete(false) is called.
				setComplete(selectedList != null && selectedList.size() > 0);
			} catch (Exception ex) {
				ExceptionHandler.handle(getShell(), initializeDataProvider.getSearchAdapter(), ex);
			}
		}
	}
	
	/**
	 * 検索ボタンが押されたときのリスナ
	 */
	private class RoleSearchListener extends SelectionAdapter {
		public void widgetSelected(SelectionEvent e) {
			try {
				searchRole();
			} catch (Exception ex) {
				ExceptionHandler.handle(getShell(), initializeDataProvider.getSearchAdapter(), ex);
			}
		}
	}

	/**
	 * 単一選択時に結果テーブルの選択が変わった時のリスナ
	 */
	private class RoleSelectionChangedListener implements ISelectionChangedListener {
		public void selectionChanged(SelectionChangedEvent event) {
			try {
				// 選択状態を設定
				List<RoleModel> selectedList = getSelections();
				// Single mode only: completion tracks whether a results row is currently
				// highlighted.
				setComplete(selectedList != null && selectedList.size() > 0);
			} catch (Exception ex) {
				ExceptionHandler.handle(getShell(), initializeDataProvider.getSearchAdapter(), ex);
			}
		}
	}
	
	/**
	 * 選択ボタンが押されたときのリスナ
	 */
	private class RoleSelectionListener extends SelectionAdapter {
		public void widgetSelected(SelectionEvent e) {
			try {
				selectRoles();
			} catch (Exception ex) {
				ExceptionHandler.handle(getShell(), initializeDataProvider.getSearchAdapter(), ex);
			}
		}
	}
	
	/**
	 * 取得したロールリストテーブルのリスナ
	 */
	private class SearchedTableListChangedListener implements IListChangeListener {
		public void handleListChange(ListChangeEvent event) {
			try {
				List<RoleModel> all = getAllSearchedRole();
				// The select-all button follows whether the results have any rows; for example, a
				// search returning no roles disables it.
				enabledAllSelectButton(all != null && all.size() > 0);
			} catch (Exception ex) {
				ExceptionHandler.handle(getShell(), initializeDataProvider.getSearchAdapter(), ex);
			}
		}
	}
	
	/**
	 * 取得したロールリストテーブルのマウスリスナ
	 */
	private class SearchedTableMouseListener extends MouseAdapter {
		public void mouseDoubleClick(MouseEvent event) {
			try {
				selectRoles();
			} catch (Exception ex) {
				ExceptionHandler.handle(getShell(), initializeDataProvider.getSearchAdapter(), ex);
			}
		}
	}
	
	/**
	 * 取得したロールリストテーブルの選択リスナ
	 */
	private class SearchedTableSelectionChangedListener implements ISelectionChangedListener {
		public void selectionChanged(SelectionChangedEvent event) {
			try {
				IStructuredSelection sel = (IStructuredSelection) event.getSelection();
				boolean isEmpty = sel.isEmpty();
				// The select button is enabled exactly when some results row is highlighted.
				enabledSelectButton(!isEmpty);
			} catch (Exception ex) {
				ExceptionHandler.handle(getShell(), initializeDataProvider.getSearchAdapter(), ex);
			}
		}
	}
	
	/**
	 * 選択したロールリストテーブルの選択リスナ
	 */
	private class SelectedTableSelectionChangedListener implements ISelectionChangedListener {
		public void selectionChanged(SelectionChangedEvent event) {
			try {
				IStructuredSelection sel = (IStructuredSelection) event.getSelection();
				boolean isEmpty = sel.isEmpty();
				// The deselect button is enabled exactly when some row of the selected list is
				// highlighted.
				enabledDeselectButton(!isEmpty);
			} catch (Exception ex) {
				ExceptionHandler.handle(getShell(), initializeDataProvider.getSearchAdapter(), ex);
			}
		}
	}
}
