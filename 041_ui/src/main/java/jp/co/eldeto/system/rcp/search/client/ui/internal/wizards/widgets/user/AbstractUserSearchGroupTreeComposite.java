/*
 * Builds a group-based user search panel: a combo picks a grouping type, the search button loads
 * that grouping's groups into a tree, and selecting a tree node loads that group's users into a
 * table. Subclasses supply the three lookups: groups, users for a group, and the affiliation names
 * shown in user tooltips. The combo is data-bound to groupCondition, so the group search always
 * sends the grouping type the combo currently shows. The tree remembers the type it was loaded
 * with, and the user search and the subordinate check box read that type from the tree. Exceptions
 * raised inside the listeners are reported through ExceptionHandler and are not rethrown.
 */
package jp.co.eldeto.system.rcp.search.client.ui.internal.wizards.widgets.user;

import java.util.List;

import jp.co.eldeto.system.rcp.common.client.databinding.ComboValues;
import jp.co.eldeto.system.rcp.common.client.databinding.ComboValuesObservableValue;
import jp.co.eldeto.system.rcp.connector.client.ConnectionException;
import jp.co.eldeto.system.rcp.search.client.ui.Parameter;
import jp.co.eldeto.system.rcp.search.client.ui.SearchWizardProviderContext;
import jp.co.eldeto.system.rcp.search.client.ui.internal.ExceptionHandler;
import jp.co.eldeto.system.rcp.search.client.ui.internal.util.Messages;
import jp.co.eldeto.system.rcp.search.client.ui.internal.wizards.widgets.SearchItemFocusListener;
import jp.co.eldeto.system.rcp.search.model.GroupKey;
import jp.co.eldeto.system.rcp.search.model.GroupListCondition;
import jp.co.eldeto.system.rcp.search.model.GroupModel;
import jp.co.eldeto.system.rcp.search.model.HeadwordLineModel;
import jp.co.eldeto.system.rcp.search.model.UserBelongFullNameModel;
import jp.co.eldeto.system.rcp.search.model.UserListGroupCondition;
import jp.co.eldeto.system.rcp.search.model.UserModel;

import org.eclipse.core.databinding.DataBindingContext;
import org.eclipse.core.databinding.beans.BeansObservables;
import org.eclipse.core.databinding.observable.list.IListChangeListener;
import org.eclipse.jface.viewers.AbstractTreeViewer;
import org.eclipse.jface.viewers.ISelectionChangedListener;
import org.eclipse.jface.viewers.SelectionChangedEvent;
import org.eclipse.swt.events.MouseListener;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.widgets.Composite;

/**
 * ユーザー検索（グルーピング）UIコンポーネント<br>
 *
 */
abstract class AbstractUserSearchGroupTreeComposite extends BaseUserSearchGroupTreeComposite {

	/** 初期化データ */
	protected final SearchWizardProviderContext initializeDataProvider;

	/** グループ条件 */
	private final GroupListCondition groupCondition;

	/** グルーピング */
	private final GroupKey[] groupings;

	/**
	 * グループ検索処理
	 *
	 * @param condition 検索条件
	 * @return グループ一覧
	 * @throws Exception 予期しない異常
	 */
	protected abstract List<GroupModel> searchGroups(GroupListCondition condition) throws Exception;

	/**
	 * ユーザー検索処理
	 *
	 * @param condition 検索条件
	 * @return ユーザー一覧
	 * @throws Exception 予期しない異常
	 */
	protected abstract List<UserModel> searchUsersByGroup(UserListGroupCondition condition) throws Exception;

	/**
	 * ユーザー所属フルネーム検索処理
	 *
	 * @param usercode ユーザーコード
	 * @return ユーザー所属フルネーム
	 * @throws ConnectionException 例外が発生した場合
	 */
	protected abstract List<UserBelongFullNameModel> searchUserBelongFullNames(String usercode) throws ConnectionException;

	/**
	 * コンストラクタ<br>
	 */
	public AbstractUserSearchGroupTreeComposite(Composite parent, int style,
												SearchWizardProviderContext initializeDataProvider) {

		super(parent, style);

		// Both fields must be assigned before init runs, because init binds groupCondition to the
		// combo and clear reads groupings.
		this.initializeDataProvider = initializeDataProvider;

		// 初期化
		this.groupCondition = new GroupListCondition();
		this.groupings = initializeDataProvider.getGroupings();

		init(initializeDataProvider);

	}

	/**
	 * 初期化
	 *
	 * @param context 初期化データ
	 */
	private void init(SearchWizardProviderContext context){

		// The three context flags and the two parameter flags only decide setup here (multi-select
		// style and which tooltip details appear); none of them is kept in a field.
		Parameter params = context.getParameters();
		Boolean isMultipleSelection = context.isMultipleSelection();
		Boolean isDisplayedUserInformation= context.isDisplayedUserInformation();

		// 詳細情報
		Boolean isDisplayedUserNameKana = (Boolean)params.get(Parameter.Key.ADDITIONAL_USER_NAME_KANA);
		Boolean isDisplayedUserSubBelongFullNames = (Boolean)params.get(Parameter.Key.ADDITIONAL_SUB_DEPARTMENT);

		// 文言設定
		setText();

		// 絞込み文字一覧
		List<HeadwordLineModel> headwordLines = context.findHeadwordsForNarrowUser();

		// ユーザー一覧複数選択設定
		initMultipleStyle(isMultipleSelection);

		// グルーピングのコンボ内容設定
		setGroupComboItems(groupings);

		// 絞込み設定
		createNarrowHeadwordsComposite(headwordLines);

		// リスト絞込み設定
		this.narrowDownUserComposite.setNarrowDownTable(this.userTable);

		// リスナー
		setListener(isDisplayedUserInformation, isDisplayedUserNameKana, isDisplayedUserSubBelongFullNames);

		// データバインディング設定
		bind(groupings);

		// 初期化
		clear(true);

	}

	/**
	 * 文言設定
	 */
	private void setText(){

		this.groupGroup.setText(Messages.getString("widget.search.grouping.group"));
		this.groupLabel.setText(Messages.getString("widget.search.group"));
		this.searchButton.setText(Messages.getString("widget.search"));

	}

	/**
	 * ユーザー一覧複数選択設定
	 *
	 * @param isMultipleSelection 複数選択
	 */
	private void initMultipleStyle(boolean isMultipleSelection){

		if(isMultipleSelection)
			this.userTable.initMultipleStyle();

	}

	/**
	 * データバインディング
	 *
	 * @param groupKeys グルーピング
	 */
	private void bind(GroupKey[] groupKeys){

		DataBindingContext bindingContext = new DataBindingContext();
		bindGroupCondition(bindingContext, groupKeys);

	}

	/**
	 * グループ条件をコンボへバインドする
	 */
	private void bindGroupCondition(DataBindingContext bindingContext, GroupKey[] groupKeys){

		// グループタイプ
		ComboValues referContentsPathComboValues = new ComboValues(this.groupCombo, groupKeys);
		// Null update strategies give the default policy in both directions, so choosing an item
		// in the combo writes its GroupKey into groupCondition.groupType, which searchGroups then
		// receives.
		bindingContext.bindValue(new ComboValuesObservableValue(referContentsPathComboValues),
									  BeansObservables.observeValue(this.groupCondition, "groupType"),
									  null, null);

	}

	/**
	 * 絞込み条件から絞込みを行うコンポジットを生成します。
	 */
	private void createNarrowHeadwordsComposite(List<HeadwordLineModel> headwordLines){

		this.narrowDownUserComposite.setHeadwords(headwordLines);

	}

	/**
	 * グルーピングのコンボ内容設定
	 *
	 * @param groupings グルーピング
	 */
	private void setGroupComboItems(GroupKey[] groupings) {

		// The combo is emptied first so repeated calls do not duplicate items; each GroupKey is
		// added as an item, and the first becomes the selection.
		this.groupCombo.removeAll();

		for (GroupKey grouping : groupings) {
			groupCombo.add(grouping);
		}

		if (groupings != null && groupings.length > 0) {
			groupCombo.select(0);
		}
		else {
			// With no groupings the combo and the search button are disabled, so searchGroup
			// cannot be started without a grouping type.
			groupCombo.setEnabled(false);
			this.searchButton.setEnabled(false);
		}

	}

	/**
	 * リスナー
	 *
	 * @param isDisplayedUserInformation 詳細用ユーザー情報を表示するか
	 * @param isDisplayedUserNameKana ユーザー情報のユーザー名（フリガナ）を表示するか
	 * @param isDisplayedUserSubBelongFullNames ユーザー情報の兼務部署を表示するか
	 */
	private void setListener(boolean isDisplayedUserInformation, boolean isDisplayedUserNameKana,
			boolean isDisplayedUserSubBelongFullNames) {

		// 検索ボタン押下
		this.searchButton.addSelectionListener(new SearchSelectionListener());

		// グループ検索コンボ
		this.groupCombo.addFocusListener(new SearchItemFocusListener(this.searchButton));

		// グループツリー
		this.groupTree.addPostSelectionChangedListener(new GroupTreeSelectionChangedListener());

		// 配下の所属含めるボタン
		this.narrowDownUserComposite.addNotContainSubordinateSelectionListener(new NotContainSubordinateSelectionListener());

		// 詳細用ユーザー情報表示
		if (isDisplayedUserInformation) {
			// The main department is always shown in the tooltip; only the kana name and
			// sub-departments depend on the parameters.
			this.userTable.addToolTipListener(new ToolTipListener(isDisplayedUserNameKana, true,
					isDisplayedUserSubBelongFullNames));
		}

	}

	/**
	 * グループツリーとユーザー一覧とグループコンボを初期化します。
	 * 更に絞り込み条件もクリアします。
	 *
	 * @param allClear 引き継ぎ以外の条件もクリアするかどうか
	 */
	protected void clear(boolean allClear) {

		// Resets the condition to the first grouping, empties tree and table, and clears and hides
		// the narrowing controls; allClear only affects the table's sort and filters.
		this.clearCondition();
		this.clearGroupTree();
		this.clearUserTable(allClear);
		this.clearNarrowItems();

	}

	/**
	 * グループコンボを初期化します。
	 */
	private void clearCondition(){
		// With an empty groupings array the grouping type is left as it was.
		if(groupings != null && groupings.length > 0)
			groupCondition.setGroupType(groupings[0]);
	}

	/**
	 * グループツリーを初期化します。
	 */
	private void clearGroupTree(){

		groupTree.clear();

	}

	/**
	 * ユーザー一覧を初期化します。
	 */
	private void clearUserTable(boolean allClear){

		userTable.clear();

		// Only a full clear (from init) drops sorting and deselection filters; refreshes after a
		// search pass false, so the user's sort order and filters survive new results.
		if(allClear) {
			// ソート条件クリア
			userTable.sortClear();

			// フィルタ条件解除
			userTable.removeAllFilter();
		}

	}

	/**
	 * 絞り込み条件を初期化します。
	 */
	private void clearNarrowItems() {

		// Recomputes the check box's enablement from the combo before the narrowing composite is
		// cleared and hidden.
		this.enabledNotContainSubordinate();

		this.narrowDownUserComposite.clear();
		this.narrowDownUserComposite.hide();

	}

	/**
	 * 検索結果を反映します
	 *
	 * @param users ユーザーデータリスト
	 */
	private void reflectSearchedUsers(final List<UserModel> users) {

		// The table is always emptied first, so a null result leaves it empty rather than showing
		// the previous group's users.
		this.clearUserTable(false);

		if (users != null) {
			userTable.addAll(users);
		}

	}

	/**
	 * 選択されたユーザーデータリストを返します。
	 *
	 * @return ユーザーデータリスト
	 */
	public List<UserModel> getSelectionUsers() {

		return this.userTable.getSelections();

	}

	/**
	 * 一覧に表示されている全てのユーザーデータリストを返します。
	 *
	 * @return ユーザーデータリスト
	 */
	public List<UserModel> getAllUsers() {

		return this.userTable.getAll();

	}

	/**
	 * グループ検索処理
	 */
	private void searchGroup() throws Exception {

		// 検索
		List<GroupModel> groups = this.searchGroups(groupCondition);

		// 表示
		reflectGroupTree(groups, groupCondition.getGroupType());

		// 「配下の所属含める」活性・非活性設定
		this.enabledNotContainSubordinate();

	}

	/**
	 * グループツリーにグループデータリストを反映させます
	 *
	 * @param groups グループデータリスト
	 */
	private void reflectGroupTree(final List<GroupModel> groups, final GroupKey groupType) {

		// A new tree invalidates the user list of the previously selected group, so the table is
		// emptied before the tree is replaced; a null group list clears the tree.
		this.clearUserTable(false);

		if (groups != null) {

			this.groupTree.setInput(groups, groupType);
			// Every level is expanded so nested groups are visible without manual expansion.
			this.groupTree.expandToLevel(AbstractTreeViewer.ALL_LEVELS);

		}
		else {
			this.clearGroupTree();
		}

	}

	/**
	 * グループツリー選択イベント時のユーザー検索処理
	 */
	private void searchUserByGroup() throws Exception{

		// 内部処理用
		GroupModel group;
		UserListGroupCondition condition;
		List<UserModel> users;

		// 選択された項目のみを取得
		List<GroupModel> selections = groupTree.getSelections();

		// 項目数チェック (選択した先頭の１つを対象とする)
		if ( selections != null && selections.size() > 0 ){

			// グループを取り出し
			group = selections.get(0);
			// The type comes from the tree, not the combo, so changing the combo without pressing
			// search does not change how a selected node is searched.
			GroupKey groupType = groupTree.getGroupType();

			// 条件作成
			condition = this.createUserSearchCondition(groupType, group);
			users = this.searchUsersByGroup(condition);
			this.reflectSearchedUsers(users);

		}

	}

	/** ユーザーを検索する為の条件を作成します。 */
	private UserListGroupCondition createUserSearchCondition(final GroupKey groupType, final GroupModel group) {

		UserListGroupCondition condition = new UserListGroupCondition();
		condition.setGroupType(groupType);
		condition.setGroupCode(group.getGroupCode());
		condition.setRootGroupCode(group.getRootGroupCode());
		// The subordinate flag is read at search time; for the ROLE grouping the next statement
		// also copies the group code into a one-element role-id array, e.g. code R1 gives roleIds
		// [R1].
		condition.setContainSubordinate(narrowDownUserComposite.isContainSubordinate());

		// ロールの場合、グループコードをロールIDとして設定
		if (groupType.equals(GroupKey.ROLE))
			condition.setRoleIds(new String[]{group.getGroupCode()});

		return condition;

	}

	/** フィルタを解除します。 */
	public void removeDeselectionUserFilter(List<UserModel> users) {

		this.userTable.removeDeselectionUserFilter(users);

	}

	/** 非選択ユーザーを一覧に表示しないようにします。 */
	public void addDeselectionUserFilter(List<UserModel> users) {

		this.userTable.addDeselectionUserFilter(users);

	}

	/**
	 * 選択項目変更イベントリスナーを登録します。
	 *
	 * @param listener 選択項目変更イベントリスナー
	 */
	public void addPostSelectionChangedListener(ISelectionChangedListener listener) {

		// The listener is attached to the user table, so it reports user selections, not tree
		// selections.
		userTable.addPostSelectionChangedListener(listener);

	}

	/**
	 *  リスト変更リスナー リストの内容が変更された場合に通知を受け取るリスナー
	 *
	 * @param listener リスト変更リスナー
	 */
	public void addListChangeListener(IListChangeListener listener){

		userTable.addListChangeListener(listener);

	}

	/**
	 * ユーザーの一覧のマウスリスナー
	 */
	public void addSearchedTableMouseListener(MouseListener listener) {

		userTable.addMouseListener(listener);

	}

	/**
	 * 「配下の所属含めるボタン」の活性状態を設定します。
	 *
	 */
	private void enabledNotContainSubordinate(){

		boolean enabled = false;

		// Enablement follows the combo's current selection: only DEPARTMENT, DEPARTMENT_MAIN and
		// PUBLIC allow including subordinate departments; any other type, or none, disables the
		// check box.
		GroupKey groupType = groupCombo.getSelectionGroupType();
		if(groupType != null && (groupType.equals(GroupKey.DEPARTMENT) ||
				 				 groupType.equals(GroupKey.DEPARTMENT_MAIN) ||
				 				 groupType.equals(GroupKey.PUBLIC)))
			enabled = true;

		this.narrowDownUserComposite.setEnabledNotContainSubordinate(enabled);

	}

	/**
	 * 検索ボタン押下
	 */
	private class SearchSelectionListener extends SelectionAdapter {

	    /**
	     * {@inheritDoc}
	     */
		@Override
		public void widgetSelected(SelectionEvent e) {

			try {
				searchGroup();
			}
			catch (Exception ex) {
				// Search failures, including connection errors, are shown through ExceptionHandler
				// with this shell and the context's search adapter.
				ExceptionHandler.handle(getShell(), initializeDataProvider.getSearchAdapter(),
						ex);
			}

		}

	}

	/**
	 * グループツリー選択変更（フォーカスチェックあり）
	 */
	private class GroupTreeSelectionChangedListener implements ISelectionChangedListener {

	    /**
	     * {@inheritDoc}
	     */
		public void selectionChanged(SelectionChangedEvent event) {

			// Selection changes that happen while the tree does not have focus start no user
			// search; only a selection made in the focused tree queries users.
			try {
				// フォーカスチェック
				if (groupTree.isFocusControl()) {
					// ユーザーの検索
			        searchUserByGroup();
				}

			}
			catch (Exception ex) {
				ExceptionHandler.handle(getShell(), initializeDataProvider.getSearchAdapter(),
						ex);
			}

		}

	}

	/**
	 * 配下の所属含めるボタン
	 */
	private class NotContainSubordinateSelectionListener extends SelectionAdapter {

	    /**
	     * {@inheritDoc}
	     */
		@Override
	    public void widgetSelected(SelectionEvent e) {

			try {
				// ツリーが DEPARTMENT, DEPARTMENT_MAIN, PUBLIC の何れかのグルーピングか判断
				GroupKey groupType = groupTree.getGroupType();
				// The check is made against the tree's loaded type rather than the combo, so
				// toggling the check box re-searches users only when the displayed tree is one of
				// the three department-like groupings.
				if (groupType != null && (groupType.equals(GroupKey.DEPARTMENT) ||
						 				  groupType.equals(GroupKey.DEPARTMENT_MAIN) ||
						 				  groupType.equals(GroupKey.PUBLIC))) {

					// 選択状態が変更された時にユーザーの再検索
					searchUserByGroup();
				}
			}
			catch (Exception ex) {
				ExceptionHandler.handle(getShell(), initializeDataProvider.getSearchAdapter(),
						ex);
			}

		}

	}

	/**
	 * ツールチップリスナー
	 */
	private class ToolTipListener extends AbstractUserTableToolTipListener {

		/**
		 * コンストラクタ<br>
		 *
		 * @param showUserNameKana ユーザー情報のユーザー名（フリガナ）を表示するか
		 * @param showMainDepartment ユーザー情報の本務を表示するか
		 * @param showSubDepartment ユーザー情報の兼務部署を表示するか
		 */
		public ToolTipListener(boolean showUserNameKana,
				boolean showMainDepartment, boolean showSubDepartment) {
			// Flags are passed in the order kana name, main department, sub-departments; the
			// caller always passes true for the main department.
			super(showUserNameKana, showMainDepartment, showSubDepartment);
		}

		/**
		 * ユーザー所属フルネーム検索処理
		 *
		 * @param usercode ユーザーコード
		 * @return ユーザー所属フルネーム
		 * @throws ConnectionException 例外が発生した場合
		 */
		@Override
		protected List<UserBelongFullNameModel> findUserBelongFullName(final String usercode)
			throws ConnectionException {

			// Delegates the tooltip's affiliation lookup to the subclass, so tooltips use the same
			// data source as the searches.
			return searchUserBelongFullNames(usercode);

		}

	}

}
