/*
 * Builds the user-selection part of a search wizard from the inherited widgets: a tab folder with
 * keyword, group-tree and group-keyword tabs, select, select-all and deselect buttons, and a table
 * of chosen users. The constructor reads flags from the SearchWizardProviderContext and disposes
 * the widgets those flags rule out. It then creates a search composite for each remaining tab,
 * wires listeners and resets everything. Nested composites forward each search to the abstract
 * find methods, and completion is reported through setComplete. In multiple mode users move
 * between the active tab's results and the chosen table; in single mode the active tab's selection
 * is the result.
 */
package jp.co.eldeto.system.rcp.search.client.ui.internal.wizards.widgets.user;

import java.util.List;

import jp.co.eldeto.system.rcp.connector.client.ConnectionException;
import jp.co.eldeto.system.rcp.search.client.ui.Parameter;
import jp.co.eldeto.system.rcp.search.client.ui.SearchWizardProviderContext;
import jp.co.eldeto.system.rcp.search.client.ui.internal.ExceptionHandler;
import jp.co.eldeto.system.rcp.search.client.ui.internal.util.ArrayUtils;
import jp.co.eldeto.system.rcp.search.client.ui.internal.util.Messages;
import jp.co.eldeto.system.rcp.search.model.GroupKey;
import jp.co.eldeto.system.rcp.search.model.GroupListCondition;
import jp.co.eldeto.system.rcp.search.model.GroupModel;
import jp.co.eldeto.system.rcp.search.model.UserBelongFullNameModel;
import jp.co.eldeto.system.rcp.search.model.UserListGroupCondition;
import jp.co.eldeto.system.rcp.search.model.UserListHeadwordCondition;
import jp.co.eldeto.system.rcp.search.model.UserListKeywordCondition;
import jp.co.eldeto.system.rcp.search.model.UserModel;

import org.eclipse.core.databinding.observable.list.IListChangeListener;
import org.eclipse.core.databinding.observable.list.ListChangeEvent;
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
 * ユーザ検索コンポジットの基底クラス。
 */
public abstract class AbstractUserSearchComposite extends BaseUserSearchComposite {

    /** プロバイダAPI */
    protected final SearchWizardProviderContext initializeDataProvider;

    /** キーワード検索コンポジット */
    private UserSearchKeywordComposite keywordComposite;

    /** グループツリー選択コンポジット */
    private UserSearchGroupTreeComposite groupTreeComposite;

    /** グループキーワード選択コンポジット */
    private UserSearchGroupKeywordComposite groupKeywordComposite;

    /** 選択完了状態を設定します。 */
    protected abstract void setComplete(boolean status);

    /** 検索：キーワード */
    protected abstract List<UserModel> findUsersByKeyword(UserListKeywordCondition condition) throws Exception;

    /** 検索：前方一致 */
    protected abstract List<UserModel> findUsersByHeadword(UserListHeadwordCondition condition) throws Exception;

    /** 検索：グループ */
    protected abstract List<UserModel> findUsersByGroup(UserListGroupCondition condition) throws Exception;

    /** グループ一覧取得 */
    protected abstract List<GroupModel> findGroups(GroupListCondition condition) throws Exception;

    /** ユーザの所属グループの部署名（フルパス） */
    protected abstract List<UserBelongFullNameModel> findUserBelongFullNames(String userCode) throws ConnectionException;

    /**
     * ユーザ選択コンポジットのインスタンス化を行います。
     * 
     * @param parent 親コンポジット
     * @param style SWTのスタイル
     * @param initializeDataProvider ユーザ選択パラメータ
     */
    public AbstractUserSearchComposite(Composite parent, int style, SearchWizardProviderContext initializeDataProvider) {
        // init configures or disposes the inherited tab items, buttons and tables, so they have to
        // exist once the superclass constructor returns.
        super(parent, style);
        // Stored before init so that getSelections and the listeners' error handling can read the
        // provider from this field later.
        this.initializeDataProvider = initializeDataProvider;
        init(initializeDataProvider);
    }

    /**
     * ユーザ検索コンポジットの初期化を行います。
     * 
     * @param provider ユーザ選択パラメータ
     */
    private void init(SearchWizardProviderContext provider) {
        Parameter params = provider.getParameters();
        boolean isMultipleSelection = provider.isMultipleSelection();
        Boolean isDisplayedUserInformation = provider.isDisplayedUserInformation();
        // These two flags come from the raw parameter map and are cast to Boolean. setListener
        // takes primitives, so each flag, like isDisplayedUserInformation, must be present: a null
        // would throw NullPointerException on unboxing.
        Boolean isDisplayedUserNameKana = (Boolean) params.get(Parameter.Key.ADDITIONAL_USER_NAME_KANA);
        Boolean isDisplayedUserSubBelongFullNames = (Boolean) params.get(Parameter.Key.ADDITIONAL_SUB_DEPARTMENT);
        boolean isDisplayedByTree = provider.isDisplayedByTree();
        String targetDate = provider.getTargetDate();

        // テキストの設定
        setText();

        // グルーピングの取得
        GroupKey[] groupings = provider.getGroupings();

        // 単一選択の場合は複数選択コンポジットを破棄します
        if (!isMultipleSelection) {
            // In single mode the button areas and the chosen-users area are disposed; later code
            // either checks these widgets for null or disposal or runs only in multiple mode.
            disposeMultipleComposite();
        }

        // ツリー表示しない、もしくはツリーコンポジットに対するグルーピングがない場合
        if (!isDisplayedByTree || groupings.length == 0) {
            // Disposal comes before setTabItems, which skips disposed tab items and leaves
            // groupTreeComposite or groupKeywordComposite null; that is why later code guards both
            // fields. Example: tree display on with empty groupings disposes the tree tab, and the
            // next check disposes the group-keyword tab too.
            disposeTreeComposite();
        }

        // グループキーワードコンポジットに対するグルーピングがない場合
        if (!ArrayUtils.contains(groupings, GroupKey.DEPARTMENT) && !ArrayUtils.contains(groupings, GroupKey.PUBLIC)) {
            // The group-keyword tab survives if DEPARTMENT or PUBLIC is among the groupings,
            // whatever isDisplayedByTree says. For example, groupings {PUBLIC} with tree display
            // off keep this tab but drop the tree tab.
            disposeGroupKeywordComposite();
        }

        // 対象日を設定します
        setTargetDate(targetDate);

        // タブアイテム要素の作成
        setTabItems(provider);

        // 各種リスナーの設定
        setListener(isMultipleSelection, isDisplayedUserInformation,
                isDisplayedUserNameKana, isDisplayedUserSubBelongFullNames);

        // 初期化
        clear();
    }

    /**
     * テキストの設定
     */
    private void setText() {
        // Labels are set on all three tab items before any disposal, so every item is still alive
        // here.
        keywordTabItem.setText(Messages.getString("widget.tab.userSearch.keyword")); //$NON-NLS-1$
        groupTreeTabItem.setText(Messages.getString("widget.tab.userSearch.group.tree")); //$NON-NLS-1$
        groupKeywordTabItem.setText(Messages.getString("widget.tab.userSearch.group.keyword")); //$NON-NLS-1$
        selectButton.setText(Messages.getString("widget.select")); //$NON-NLS-1$
        allSelectButton.setText(Messages.getString("widget.select.all")); //$NON-NLS-1$
        selectedLabel.setText(Messages.getString("widget.selectedList")); //$NON-NLS-1$
        targetDateHeaderLabel.setText(Messages.getString("widget.targetDate")); //$NON-NLS-1$
    }

    /**
     * 対象日の表示を設定します。
     * 
     * @param targetDate 対象日
     */
    private void setTargetDate(String targetDate) {
        targetDateLabel.setText(targetDate);
    }

    /**
     * 複数選択時に必要なコンポジット(\<選択ボタン、キャンセルボタン、選択済みユーザ一覧を表示するコンポジット\>)の破棄を行います。
     */
    private void disposeMultipleComposite() {
        selectButtonsComposite.dispose();
        deselectButtonsComposite.dispose();
        selectComposite.dispose();
    }

    /**
     * 「グループ選択（ツリー式）」タブアイテムを破棄します。
     */
    private void disposeTreeComposite() {
        groupTreeTabItem.dispose();
    }

    /**
     * 「グループ選択（キーワード式）」タブアイテムを破棄します。
     */
    private void disposeGroupKeywordComposite() {
        groupKeywordTabItem.dispose();
    }

    /**
     * 各種コンポジットを初期化します。
     */
    public void clear() {
        // Passing true to clearSelectUser also resets the chosen table's sorting and filters, not
        // just its rows.
        clearSearchItems(true);
        clearSelectUser(true);
        // ボタン
        enabledDeselectButton(false);
        // All three buttons start disabled, and the listeners enable them once there is a
        // selection or a result list. The folder is then switched to index 0, the keyword tab,
        // which init never disposes, so that index always exists.
        enabledSelectButton(false);
        enabledAllSelectButton(false);

        // タブ選択をキーワードタブにします。
        tabFolder.setSelection(0);
    }

    /**
     * 選択されたユーザに関連する項目を初期化します。
     */
    private void clearSelectUser(boolean allClear) {
        // The table may be null or disposed in single mode, so it is only touched while live.
        if (selectedTable != null && !selectedTable.isDisposed()) {
            selectedTable.clear();
            if (allClear) {
                selectedTable.sortClear();
                selectedTable.removeAllFilter();
            }
        }
    }

    /**
     * 検索したユーザに関連するコンポーネントを初期化します。
     */
    private void clearSearchItems(boolean allClear) {
        // setTabItems always creates the keyword composite, so only the two group composites need
        // the null and disposed guard.
        keywordComposite.clear(allClear);
        if (groupTreeComposite != null && !groupTreeComposite.isDisposed()) {
            groupTreeComposite.clear(allClear);
        }
        if (groupKeywordComposite != null && !groupKeywordComposite.isDisposed()) {
            groupKeywordComposite.clear(allClear);
        }
    }

    /**
     * ユーザ検索コンポジットの各種リスナーの設定を行います。
     * 
     * @param isMultipleSelection 複数選択の有無
     * @param isDisplayedUserInformation ユーザ情報ツールチップ表示の有無
     * @param isDisplayedUserNameKana ユーザ名カナ表示フラグ
     * @param isDisplayedUserSubBelongFullNames 兼務部署表示フラグ
     */
    private void setListener(boolean isMultipleSelection,
            boolean isDisplayedUserInformation,
            boolean isDisplayedUserNameKana,
            boolean isDisplayedUserSubBelongFullNames) {

        // Multiple mode: search selections enable Select, non-empty result lists enable Select
        // All, and double-clicks select directly. The chosen table drives Deselect and, if
        // enabled, tooltips.
        if (isMultipleSelection) {
            selectButton.addSelectionListener(new UserSelectionListener());
            allSelectButton.addSelectionListener(new AllUserSelectionListener());
            deselectButton.addSelectionListener(new UserDeselectionListener());
            selectedTable.addPostSelectionChangedListener(new SelectedTableSelectionChangedListener());
            keywordComposite.addPostSelectionChangedListener(new SearchedTableSelectionChangedListener());
            if (groupTreeComposite != null && !groupTreeComposite.isDisposed()) {
                groupTreeComposite.addPostSelectionChangedListener(new SearchedTableSelectionChangedListener());
            }
            if (groupKeywordComposite != null && !groupKeywordComposite.isDisposed()) {
                groupKeywordComposite.addPostSelectionChangedListener(new SearchedTableSelectionChangedListener());
            }
            keywordComposite.addListChangeListener(new SearchedTableListChangedListener());
            if (groupTreeComposite != null && !groupTreeComposite.isDisposed()) {
                groupTreeComposite.addListChangeListener(new SearchedTableListChangedListener());
            }
            if (groupKeywordComposite != null && !groupKeywordComposite.isDisposed()) {
                groupKeywordComposite.addListChangeListener(new SearchedTableListChangedListener());
            }
            if (isDisplayedUserInformation) {
                // The middle argument always turns on the main-department part of the tooltip; the
                // kana and sub-department parts follow the flags.
                selectedTable.addToolTipListener(
                        new ToolTipListener(isDisplayedUserNameKana, true, isDisplayedUserSubBelongFullNames));
            }
            keywordComposite.addSearchedTableMouseListener(new SearchedTableMouseListener());
            if (groupTreeComposite != null && !groupTreeComposite.isDisposed()) {
                groupTreeComposite.addSearchedTableMouseListener(new SearchedTableMouseListener());
            }
            if (groupKeywordComposite != null && !groupKeywordComposite.isDisposed()) {
                groupKeywordComposite.addSearchedTableMouseListener(new SearchedTableMouseListener());
            }
        } else {
            // Single mode has no buttons: any selection change on a search table recomputes
            // completion from the active tab's current selection.
            keywordComposite.addPostSelectionChangedListener(new UserSelectionChangedListener());
            if (groupTreeComposite != null && !groupTreeComposite.isDisposed()) {
                groupTreeComposite.addPostSelectionChangedListener(new UserSelectionChangedListener());
            }
            if (groupKeywordComposite != null && !groupKeywordComposite.isDisposed()) {
                groupKeywordComposite.addPostSelectionChangedListener(new UserSelectionChangedListener());
            }
        }

        // Registered in both modes, so every tab switch clears the search composites with allClear
        // false.
        tabFolder.addSelectionListener(new TabFolderSelectionListener());
    }

    /**
     * タブアイテムごとのコンポジットをセットします。 破棄済みのタブアイテムに対しては生成を行いません。
     */
    private void setTabItems(SearchWizardProviderContext provider) {
        // The keyword tab always gets a composite. A group tab gets one only if it survived
        // disposal in init; otherwise its field stays null.
        keywordComposite = new UserSearchKeywordComposite(tabFolder, SWT.NONE, provider);
        keywordTabItem.setControl(keywordComposite);
        if (groupTreeTabItem != null && !groupTreeTabItem.isDisposed()) {
            groupTreeComposite = new UserSearchGroupTreeComposite(tabFolder, SWT.NONE, provider);
            groupTreeTabItem.setControl(groupTreeComposite);
        }
        if (groupKeywordTabItem != null && !groupKeywordTabItem.isDisposed()) {
            groupKeywordComposite = new UserSearchGroupKeywordComposite(tabFolder, SWT.NONE, provider);
            groupKeywordTabItem.setControl(groupKeywordComposite);
        }
    }

    /**
     * Userのリストを、選択済みユーザリストに追加します。
     * 
     * @param users 追加したいUserリスト
     * @return Userリスト
     */
    private List<UserModel> addSelectedUsers(List<UserModel> users) {
        // A null input yields null. Otherwise the result is whatever selectedTable.addAll returns,
        // and callers pass that list, not the input, to addFilterSearchedUsers.
        List<UserModel> addedlist = null;
        if (users != null) {
            addedlist = selectedTable.addAll(users);
        }
        return addedlist;
    }

    /**
     * Userリストを、選択済みユーザリストから削除します。
     * 
     * @param users 削除したいUserリスト
     * @return 削除されたユーザリスト
     */
    private List<UserModel> removeSelectedUsers(List<UserModel> users) {
        // A null input yields null. Otherwise callers pass the list that selectedTable.remove
        // returns to removeFilterSearchedUsers.
        List<UserModel> removelist = null;
        if (users != null) {
            removelist = selectedTable.remove(users);
        }
        return removelist;
    }

    /**
     * 検索済みユーザ一覧から、指定ユーザのフィルタを外します。 このメソッドは「選択解除」を行うときに使います。
     * 
     * @param users ユーザリスト
     */
    private void removeFilterSearchedUsers(List<UserModel> users) {
        // Applied to each live search composite, not only the active tab, so a deselected user is
        // unfiltered on every tab.
        keywordComposite.removeDeselectionUserFilter(users);
        if (groupTreeComposite != null && !groupTreeComposite.isDisposed()) {
            groupTreeComposite.removeDeselectionUserFilter(users);
        }
        if (groupKeywordComposite != null && !groupKeywordComposite.isDisposed()) {
            groupKeywordComposite.removeDeselectionUserFilter(users);
        }
    }

    /**
     * 検索済みユーザ一覧に、指定ユーザのフィルタを追加します。 このメソッドは「選択」を行うときに使います。
     * 
     * @param users ユーザリスト
     */
    private void addFilterSearchedUsers(List<UserModel> users) {
        // Applied to each live search composite, not only the active tab, so a chosen user gets
        // the filter on every tab.
        keywordComposite.addDeselectionUserFilter(users);
        if (groupTreeComposite != null && !groupTreeComposite.isDisposed()) {
            groupTreeComposite.addDeselectionUserFilter(users);
        }
        if (groupKeywordComposite != null && !groupKeywordComposite.isDisposed()) {
            groupKeywordComposite.addDeselectionUserFilter(users);
        }
    }

    /**
     * 検索した結果のうち、選択されたユーザを取得します。
     * 
     * @return 検索されたユーザリスト
     */
    private List<UserModel> getSelectedSearchedUsers() {
        List<UserModel> selections = null;
        // Only the composite behind the first selected tab item is asked; if that item matches
        // none of the three, the result is null.
        TabItem tabItem = tabFolder.getSelection()[0];
        if (tabItem.equals(keywordTabItem)) {
            selections = keywordComposite.getSelectionUsers();
        } else if (tabItem.equals(groupTreeTabItem)) {
            selections = groupTreeComposite.getSelectionUsers();
        } else if (tabItem.equals(groupKeywordTabItem)) {
            selections = groupKeywordComposite.getSelectionUsers();
        }

        return selections;
    }

    /**
     * 検索した結果のうち、全員のユーザを取得します。
     * 
     * @return 検索されたユーザリスト
     */
    private List<UserModel> getAllSearchedUser() {
        List<UserModel> all = null;
        // Same dispatch as getSelectedSearchedUsers, but it asks the active tab for its whole
        // result list instead of its selection.
        TabItem tabItem = tabFolder.getSelection()[0];
        if (tabItem.equals(keywordTabItem)) {
            all = keywordComposite.getAllUsers();
        } else if (tabItem.equals(groupTreeTabItem)) {
            all = groupTreeComposite.getAllUsers();
        } else if (tabItem.equals(groupKeywordTabItem)) {
            all = groupKeywordComposite.getAllUsers();
        }
        return all;
    }

    /**
     * 選択済みユーザ一覧で、選択されたユーザを取得します。
     * 
     * @return 選択されたユーザリスト
     */
    private List<UserModel> getDeselectedUsers() {
        return selectedTable.getSelections();
    }

    /**
     * 選択解除ボタンの有効/無効を設定します。
     * 
     * @param b ボタンの状態
     */
    private void enabledDeselectButton(boolean b) {
        // The deselect button is switched with setButtonEnabled rather than setEnabled. The guard
        // matters because clear calls this in single mode too.
        if (deselectButton != null && !deselectButton.isDisposed()) {
            deselectButton.setButtonEnabled(b);
        }
    }

    /**
     * 選択ボタンの有効/無効を設定します。
     * 
     * @param b ボタンの状態
     */
    private void enabledSelectButton(boolean b) {
        if (selectButton != null && !selectButton.isDisposed()) {
            selectButton.setEnabled(b);
        }
    }

    /**
     * 全て選択ボタンの有効/無効を設定します。
     * 
     * @param b ボタンの状態
     */
    private void enabledAllSelectButton(boolean b) {
        if (allSelectButton != null && !allSelectButton.isDisposed()) {
            allSelectButton.setEnabled(b);
        }
    }

    /**
     * 選択ユーザリストを取得します。
     * 
     * @return ユーザリスト
     */
    public List<UserModel> getSelections() {
        // Multiple mode answers with everything in the chosen table. Single mode answers with the
        // active tab's current search selection.
        boolean isMultipleSelection = initializeDataProvider.isMultipleSelection();
        if (isMultipleSelection) {
            return selectedTable.getAll();
        } else {
            return getSelectedSearchedUsers();
        }
    }

    /**
     * ユーザを選択する
     */
    private void selectUsers() {
        // The order matters: the chosen table is updated first, then only the users it returns are
        // filtered from the search lists, then completion is recomputed. Example: with 2 users
        // already chosen, adding 1 more makes getSelections return 3 and calls setComplete(true).
        List<UserModel> selectedUsers = getSelectedSearchedUsers();
        // 選択済み ユーザリストに追加されたUserリスト
        List<UserModel> addedlist = addSelectedUsers(selectedUsers);
        addFilterSearchedUsers(addedlist);
        List<UserModel> selectedList = getSelections();
        setComplete(selectedList != null && selectedList.size() > 0);
    }

    /**
     * 全員を選択する
     */
    private void selectAllUser() {
        // Same steps as selectUsers, but it takes the active tab's whole result list instead of
        // its selection.
        List<UserModel> allUsers = getAllSearchedUser();
        // 選択済み ユーザリストに追加されたUserリスト
        List<UserModel> addedlist = addSelectedUsers(allUsers);
        addFilterSearchedUsers(addedlist);
        List<UserModel> selectedList = getSelections();
        setComplete(selectedList != null && selectedList.size() > 0);
    }

    /**
     * 「選択」を押したときのリスナークラス
     */
    private class UserSelectionListener extends SelectionAdapter {
        @Override
        public void widgetSelected(SelectionEvent e) {
            try {
                // As in every listener here, errors go to ExceptionHandler with this shell and the
                // provider's search adapter instead of propagating out of the event handler.
                selectUsers();
            } catch (Exception ex) {
                ExceptionHandler.handle(getShell(), initializeDataProvider.getSearchAdapter(), ex);
            }
        }
    }

    /**
     * 「全員選択」を押したときのリスナークラス
     */
    private class AllUserSelectionListener extends SelectionAdapter {
        @Override
        public void widgetSelected(SelectionEvent e) {
            try {
                selectAllUser();
            } catch (Exception ex) {
                ExceptionHandler.handle(getShell(), initializeDataProvider.getSearchAdapter(), ex);
            }
        }
    }

    /**
     * 「選択解除」を押したときのリスナークラス
     */
    private class UserDeselectionListener extends SelectionAdapter {
        @Override
        public void widgetSelected(SelectionEvent e) {
            try {
                // 選択された選択済みユーザリスト
                List<UserModel> deselectedUsers = getDeselectedUsers();
                // 選択済み ユーザリストから削除されたUserリスト
                List<UserModel> removelist = removeSelectedUsers(deselectedUsers);
                // Only users the table returns as removed are unfiltered. Deselecting the last
                // chosen user leaves size 0, so setComplete(false) is called.
                removeFilterSearchedUsers(removelist);
                List<UserModel> selectedList = getSelections();
                setComplete(selectedList != null && selectedList.size() > 0);
            } catch (Exception ex) {
                ExceptionHandler.handle(getShell(), initializeDataProvider.getSearchAdapter(), ex);
            }
        }
    }

    /**
     * キーワードコンポジットを継承したクラス。 各メソッドをオーバーライドします。
     */
    private class UserSearchKeywordComposite extends AbstractUserSearchKeywordComposite {	
        public UserSearchKeywordComposite(Composite parent, int style, SearchWizardProviderContext initProvider) {
            super(parent, style, initProvider);
        }

        @Override
        protected List<UserModel> searchUsersByHeadword(UserListHeadwordCondition condition) throws Exception {
            // Each nested composite forwards its search hooks to the outer abstract find methods,
            // so one subclass implementation serves all three tabs.
            return findUsersByHeadword(condition);
        }

        @Override
        protected List<UserModel> searchUsersByKeyword(UserListKeywordCondition condition) throws Exception {
            return findUsersByKeyword(condition);
        }

        @Override
        protected List<UserBelongFullNameModel> searchUserBelongFullNames(String userCode) throws ConnectionException {
            return findUserBelongFullNames(userCode);
        }
    }

    /**
     * グループツリーコンポジットを継承したクラス。 各メソッドをオーバーライドします。
     */
    private class UserSearchGroupTreeComposite extends AbstractUserSearchGroupTreeComposite {

        public UserSearchGroupTreeComposite(Composite parent, int style, SearchWizardProviderContext provider) {
            super(parent, style, provider);
        }

        @Override
        protected List<GroupModel> searchGroups(GroupListCondition condition) throws Exception {
            // Both group tabs use the same findGroups and findUsersByGroup implementations.
            return findGroups(condition);
        }

        @Override
        protected List<UserModel> searchUsersByGroup(UserListGroupCondition condition) throws Exception {
            return findUsersByGroup(condition);
        }

        @Override
        protected List<UserBelongFullNameModel> searchUserBelongFullNames(String userCode) throws ConnectionException {
            return findUserBelongFullNames(userCode);
        }
    }

    /**
     * グループキーワードコンポジットを継承したクラス。 各メソッドをオーバーライドします。
     */
    private class UserSearchGroupKeywordComposite extends AbstractUserSearchGroupKeywordComposite {

        public UserSearchGroupKeywordComposite(Composite parent, int style,
                SearchWizardProviderContext initProvider) {
            super(parent, style, initProvider);
        }

        @Override
        protected List<GroupModel> searchGroups(GroupListCondition condition) throws Exception {
            return findGroups(condition);
        }

        @Override
        protected List<UserModel> searchUsersByGroup(UserListGroupCondition condition) throws Exception {
            return findUsersByGroup(condition);
        }

        @Override
        protected List<UserBelongFullNameModel> searchUserBelongFullNames(String userCode) throws ConnectionException {
            return findUserBelongFullNames(userCode);
        }
    }

    /**
     * 選択済みユーザ一覧のツールチップを表示するリスナクラス。
     */
    private class ToolTipListener extends AbstractUserTableToolTipListener {

        /**
         * コンストラクタ
         * 
         * @param showUserNameKana ユーザ名カナ表示フラグ
         * @param showMainDepartment メイン部署名表示フラグ
         * @param showSubDepartment 兼務部署名表示フラグ
         */
        public ToolTipListener(boolean showUserNameKana, boolean showMainDepartment, boolean showSubDepartment) {
            super(showUserNameKana, showMainDepartment, showSubDepartment);
        }

        @Override
        protected List<UserBelongFullNameModel> findUserBelongFullName(String userCode) throws ConnectionException {
            // Tooltip lookups for the chosen table use the same findUserBelongFullNames as the
            // search tabs.
            return findUserBelongFullNames(userCode);
        }
    }

    /**
     * 検索済みユーザ一覧での選択が変化した際のリスナクラス。
     */
    private class SearchedTableSelectionChangedListener implements ISelectionChangedListener {
        @Override
        public void selectionChanged(SelectionChangedEvent event) {
            try {
                // The cast expects the viewer to report a structured selection. Select is enabled
                // exactly while that selection is non-empty.
                IStructuredSelection sel = (IStructuredSelection) event.getSelection();
                boolean isEmpty = sel.isEmpty();

                enabledSelectButton(!isEmpty);

            } catch (Exception ex) {
                ExceptionHandler.handle(getShell(), initializeDataProvider.getSearchAdapter(), ex);
            }
        }
    }

    /**
     * 検索済みユーザ一覧が変化した際のリスナクラス。
     */
    private class SearchedTableListChangedListener implements IListChangeListener {
        @Override
        public void handleListChange(ListChangeEvent event) {

            try {
                // Checks the active tab's results, which need not be the list that fired the
                // event. Select All is enabled when that list holds at least one user.
                List<UserModel> all = getAllSearchedUser();
                enabledAllSelectButton(all != null && all.size() > 0);

            } catch (Exception ex) {
                ExceptionHandler.handle(getShell(), initializeDataProvider.getSearchAdapter(), ex);
            }
        }
    }

    /**
     * 検索済みユーザ一覧でマウスダブルクリック時のリスナクラス。
     */
    private class SearchedTableMouseListener extends MouseAdapter {
        @Override
        public void mouseDoubleClick(MouseEvent event) {
            try {
                // A double-click on a result acts like pressing Select, using the active tab's
                // current selection.
                selectUsers();

            } catch (Exception ex) {
                ExceptionHandler.handle(getShell(), initializeDataProvider.getSearchAdapter(), ex);
            }
        }
    }

    /**
     * 選択済みユーザ一覧での選択が変化した際のリスナクラス。
     */
    private class SelectedTableSelectionChangedListener implements ISelectionChangedListener {
        @Override
        public void selectionChanged(SelectionChangedEvent event) {
            try {
                IStructuredSelection sel = (IStructuredSelection) event.getSelection();
                boolean isEmpty = sel.isEmpty();

                // Deselect is enabled exactly while at least one chosen user is selected.
                enabledDeselectButton(!isEmpty);

            } catch (Exception ex) {
                ExceptionHandler.handle(getShell(), initializeDataProvider.getSearchAdapter(), ex);
            }
        }
    }

    /**
     * 検索条件タブフォルダでの選択が変化した際のリスナクラス。
     */
    private class TabFolderSelectionListener extends SelectionAdapter {
        @Override
        public void widgetSelected(SelectionEvent e) {
            try {
                // Partial clear of the search composites on each tab switch; the chosen-users
                // table is left as it is.
                clearSearchItems(false);

            } catch (Exception ex) {
                ExceptionHandler.handle(getShell(), initializeDataProvider.getSearchAdapter(), ex);
            }
        }
    }

    /**
     * 単一選択時に、検索済みユーザ一覧での選択が変化した際のリスナクラス。
     */
    private class UserSelectionChangedListener implements ISelectionChangedListener {
        @Override
        public void selectionChanged(SelectionChangedEvent event) {
            try {
                // In single mode getSelections returns the active tab's selection, so completion
                // is true while one or more search results are selected.
                List<UserModel> selectedList = getSelections();
                setComplete(selectedList != null && selectedList.size() > 0);
            } catch (Exception ex) {
                ExceptionHandler.handle(getShell(), initializeDataProvider.getSearchAdapter(), ex);
            }
        }
    }
}
