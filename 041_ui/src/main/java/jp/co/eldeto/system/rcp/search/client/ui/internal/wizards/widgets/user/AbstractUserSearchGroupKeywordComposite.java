/*
 * Builds a search panel where the user chooses a grouping (department or public group), enters a
 * keyword with match pattern and target items, searches for groups, and then loads the users of a
 * chosen group into a user table. The constructor reads settings from the provider context, and
 * init then sets labels, disposes unwanted target checkboxes, binds the radio buttons, keyword
 * text and checkboxes to one shared GroupListCondition, attaches listeners and clears everything.
 * The search button runs validation and then the group lookup, and the result fills the group
 * table. Selecting a group, or toggling the subordinate checkbox, builds a user condition from the
 * selected row and fills the user table. When department search is limited, the standard match is
 * disabled and a department search must pass extra checks.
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
import jp.co.eldeto.system.rcp.search.client.ui.internal.GroupMatchingTargetType;
import jp.co.eldeto.system.rcp.search.client.ui.internal.util.ArrayUtils;
import jp.co.eldeto.system.rcp.search.client.ui.internal.util.Messages;
import jp.co.eldeto.system.rcp.search.client.ui.internal.wizards.widgets.MessageDialogUtil;
import jp.co.eldeto.system.rcp.search.client.ui.internal.wizards.widgets.SearchItemFocusListener;
import jp.co.eldeto.system.rcp.search.model.GroupKey;
import jp.co.eldeto.system.rcp.search.model.GroupListCondition;
import jp.co.eldeto.system.rcp.search.model.GroupModel;
import jp.co.eldeto.system.rcp.search.model.HeadwordLineModel;
import jp.co.eldeto.system.rcp.search.model.MatchType;
import jp.co.eldeto.system.rcp.search.model.UserBelongFullNameModel;
import jp.co.eldeto.system.rcp.search.model.UserListGroupCondition;
import jp.co.eldeto.system.rcp.search.model.UserModel;

import org.eclipse.core.databinding.DataBindingContext;
import org.eclipse.core.databinding.beans.BeansObservables;
import org.eclipse.core.databinding.observable.list.IListChangeListener;
import org.eclipse.jface.databinding.swt.SWTObservables;
import org.eclipse.jface.viewers.ISelectionChangedListener;
import org.eclipse.jface.viewers.SelectionChangedEvent;
import org.eclipse.osgi.util.NLS;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.MouseListener;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;

/**
 * Subclasses supply the three lookups (groups, users by group, a user's department names); the
 * widget fields used throughout are inherited from the base class.
 */
abstract class AbstractUserSearchGroupKeywordComposite extends
		BaseUserSearchGroupKeywordComposite {
	
	// 検索条件に使う値
	protected final SearchWizardProviderContext initializeDataProvider;
	/**
	 * Single condition instance bound to the widgets; the same object is passed to searchGroups,
	 * so it holds whatever the widgets show at the moment of the click.
	 */
	private final GroupListCondition groupCondition;
	/**
	 * Default target selection reapplied by every clearCondition; null means both code and name
	 * end up unchecked.
	 */
	private final List<GroupMatchingTargetType> targetSelected;
	/**
	 * Default match pattern restored into groupCondition by every clearCondition.
	 */
	private final MatchType matchType;
	/**
	 * When true and the grouping is DEPARTMENT, the standard pattern button is disabled and
	 * checkGroupSearchCondition adds its three checks.
	 */
	private final boolean isLimited;

	/**
	 * グループ一覧を検索し、結果を返します。
	 * 
	 * @param condition グループ一覧取得条件
	 * @return グループモデルの一覧
	 * @throws Exception 例外
	 */
	protected abstract List<GroupModel> searchGroups(GroupListCondition condition) throws Exception;
	
	/**
	 * ユーザ一覧を検索し、結果を返します。
	 * 
	 * @param condition ユーザ一覧検索条件
	 * @return ユーザモデルの一覧
	 * @throws Exception 例外
	 */
	protected abstract List<UserModel> searchUsersByGroup(UserListGroupCondition condition) throws Exception;

	/**
	 * ユーザーの所属部署一覧を取得します。
	 * 
	 * @param userCode ユーザーコード
	 * @return 指定したユーザーの所属部署フルネームの一覧
	 * @throws ConnectionException
	 */
	protected abstract List<UserBelongFullNameModel> searchUserBelongFullNames(String userCode) throws ConnectionException;
	
	public AbstractUserSearchGroupKeywordComposite(Composite parent, int style, SearchWizardProviderContext context) {
		super(parent, style);
		this.initializeDataProvider = context;
		groupCondition = new GroupListCondition();
		isLimited = context.isDepartmentSearchLimited();
		targetSelected = context.findGroupTargetSelected();
		matchType = context.findGroupMatchingPattern();
		// Called only after every final field is assigned, because the clear(true) at the end of
		// init reads targetSelected, matchType and isLimited.
		this.init(context);

	}

	/**
	 * 初期化
	 */
	private void init(SearchWizardProviderContext context) {
		Parameter params = context.getParameters();
		// パラメータから検索の初期化を行う。
		GroupKey[] groupings = context.getGroupings();
		boolean isMultipleSelection = context.isMultipleSelection(); // 複数選択が可能か
		boolean isDisplayedUserInformation = context.isDisplayedUserInformation(); // ユーザ情報を表示するか

		List<GroupMatchingTargetType> targetItems = context.findGroupTargetItems();
		Boolean isDisplayedUserNameKana = (Boolean)params.get(Parameter.Key.ADDITIONAL_USER_NAME_KANA); // ユーザー名（かな）を表示するか
		Boolean isDisplayedUserSubBelongFullNames = (Boolean)params.get(Parameter.Key.ADDITIONAL_SUB_DEPARTMENT); // ユーザー情報の兼務部署を表示するか

		List<HeadwordLineModel> headwordLines = context.findHeadwordsForNarrowUser();

		// 設定
		setText();
		initMultipleStyle(isMultipleSelection);
		// Must run before bind and setListener, which skip disposed checkboxes, so a checkbox
		// removed here is never bound or given a listener.
		initTargetItems(targetItems);
		createNarrowHeadwordsComposite(headwordLines);
		// Must run before clear, because clearCondition picks the first enabled grouping button as
		// the default group type.
		setEnabledGroupings(groupings);

		// バインド
		bind();

		// リスナ設定
		setListener(isDisplayedUserInformation, isDisplayedUserNameKana, isDisplayedUserSubBelongFullNames);

		// 共通クリア
		clear(true);

	}

	/**
	 * ウィジットに文字列を設定します。
	 */
	private void setText(){
		// グルーピング：グループ、部署、公開グループ
		groupLabel.setText(Messages.getString("widget.search.group"));
		departmentRadioButton.setText(Messages.getString("widget.search.group.department"));
		publicGroupRadioButton.setText(Messages.getString("widget.search.group.publicGroup"));
		// 対象アイテム、コード、名称
		targetLabel.setText(Messages.getString("widget.search.matching.target"));
		// A disposed control cannot take text, so each optional checkbox is touched only while it
		// still exists.
		if(!targetCodeCheckBox.isDisposed()){
			targetCodeCheckBox.setText(Messages.getString("widget.search.matching.target.code"));
		}
		if(!targetNameCheckBox.isDisposed()){
			targetNameCheckBox.setText(Messages.getString("widget.search.matching.target.name"));
		}
		// 一致パターン：部分一致、後方一致、前方一致
		patternLabel.setText(Messages.getString("widget.search.matching.pattern"));
		patternStandardRadioButton.setText(Messages.getString("widget.search.matching.pattern.standard"));
		patternPrefixRadioButton.setText(Messages.getString("widget.search.matching.pattern.prefix"));
		patternSuffixRadioButton.setText(Messages.getString("widget.search.matching.pattern.suffix"));
		// グループグルーピング
		conditionGroup.setText(Messages.getString("widget.search.grouping.group"));
		// 検索ボタン
		searchButton.setText(Messages.getString("widget.search"));
		
		// キーワード
		keywordLabel.setText(Messages.getString("widget.search.keyword"));
	}

	/**
	 * 絞込み条件(組織)のコントロール状態を設定します。
	 */
	private void limitedMode(){
		// With no group type yet, the standard button keeps its current enabled state.
		GroupKey groupType = groupCondition.getGroupType();
		if(groupType != null){
			// Example: isLimited true and DEPARTMENT disables the standard button; PUBLIC, or
			// isLimited false, re-enables it. Disabling does not change the selection, so a bound
			// STANDARD value stays and is rejected later by checkGroupSearchCondition.
			if(isLimited && groupType.equals(GroupKey.DEPARTMENT)){
				// 前方一致・後方一致のみ選択可
				patternStandardRadioButton.setEnabled(false);
			}else{
				patternStandardRadioButton.setEnabled(true);
			}
		}
	}

	/**
	 * 複数選択スタイルを設定します。
	 * @param isMultipleSelection 複数選択フラグ(true:複数選択可)
	 */
	private void initMultipleStyle(boolean isMultipleSelection) {
		// Only switches the table to multiple selection; otherwise the table keeps its own default
		// style.
		if (isMultipleSelection) {
			userTable.initMultipleStyle();
		}
	}

	/**
	 * 対象アイテムを設定します。
	 * @param targetItems 対象アイテム一覧
	 */
	private void initTargetItems(List<GroupMatchingTargetType> targetItems) {
		// 対象アイテム：コード、名称
		if (targetItems != null) {
			// Each checkbox is kept only if its target type is listed; for example [GROUP_NAME]
			// disposes the code checkbox and keeps the name checkbox.
			if (!targetItems.contains(GroupMatchingTargetType.GROUP_CODE)) {
				targetCodeCheckBox.dispose();
			}
			if (!targetItems.contains(GroupMatchingTargetType.GROUP_NAME)) {
				targetNameCheckBox.dispose();
			}
		} else {
			// A null list removes both checkboxes, so containCode and containName then come only
			// from clearCondition.
			targetCodeCheckBox.dispose();
			targetNameCheckBox.dispose();
		}
	}

	/**
	 * グルーピングの有効無効状態を設定します。
	 * @param groupings グルーピング一覧
	 */
	private void setEnabledGroupings(GroupKey[] groupings) {
		// A null array leaves both buttons in their current state; otherwise each button is
		// enabled only if its key appears in the array.
		if (groupings != null) {
			departmentRadioButton.setEnabled(ArrayUtils.contains(groupings, GroupKey.DEPARTMENT));
			publicGroupRadioButton.setEnabled(ArrayUtils.contains(groupings, GroupKey.PUBLIC));
		}
	}

	/**
	 * データバインドを行います。
	 */
	private void bind(){
		DataBindingContext bindingContext = new DataBindingContext();
		
		// All bindings are registered on this one context.
		bindGroupCondition(bindingContext);
	}

	/**
	 * グループ抽出条件のバインドを行います。
	 */
	private void bindGroupCondition(DataBindingContext bindingContext){

		// RadioGroup pairs each control with the value at the same index, so both arrays must keep
		// the same order and length.
		RadioGroup groupRadioGroup = new RadioGroup(
			new Control[]{
				departmentRadioButton,
				publicGroupRadioButton
			},
			new GroupKey[]{
				GroupKey.DEPARTMENT,
				GroupKey.PUBLIC
			}
		);

		// Three buttons map in order to STANDARD, PREFIX and SUFFIX; the trailing comma adds no
		// fourth value.
		RadioGroup matchRadioGroup = new RadioGroup(
				new Control[]{
					patternStandardRadioButton,
					patternPrefixRadioButton,
					patternSuffixRadioButton
				},
				new MatchType[]{
					MatchType.STANDARD,
					MatchType.PREFIX,
					MatchType.SUFFIX,
					
				}
			);
		
		// グループタイプ
		bindingContext.bindValue(new RadioGroupObservableValue(groupRadioGroup),
				BeansObservables.observeValue(groupCondition, "groupType"),
				null,
				null);
		
		// キーワード
		bindingContext.bindValue(SWTObservables.observeText(keywordText, SWT.Modify),
				BeansObservables.observeValue(groupCondition, "keyword"),
				null,
				null);
		
		// 一致パターン
		bindingContext.bindValue(new RadioGroupObservableValue(matchRadioGroup),
				BeansObservables.observeValue(groupCondition, "matchType"),
				null,
				null);
		// コードチェックボックス
		if(!targetCodeCheckBox.isDisposed()){
			// The checkbox selection feeds containCode, and it is bound only when the checkbox
			// survived initTargetItems.
			bindingContext.bindValue(SWTObservables.observeSelection(targetCodeCheckBox),
					BeansObservables.observeValue(groupCondition, "containCode"),
					null,
					null);
		}
		
		// 名称チェックボックス
		if(!targetNameCheckBox.isDisposed()){
			// Same as the code checkbox, feeding containName.
			bindingContext.bindValue(SWTObservables.observeSelection(targetNameCheckBox),
					BeansObservables.observeValue(groupCondition, "containName"),
					null,
					null);
		}
	}

	/**
	 * 絞込み条件のコントロールを作成します。
	 */
	private void createNarrowHeadwordsComposite(List<HeadwordLineModel> headwordLines){
		// Gives the narrowing control its headword lines and links it to userTable so its
		// narrowing acts on the listed users.
		narrowDownUserComposite.setHeadwords(headwordLines);
		
		// 絞込機能と連携
		narrowDownUserComposite.setNarrowDownTable(userTable);
	}

	/**
	 * リスナの追加を行います。
	 */
	private void setListener(boolean isDisplayedUserInformation, boolean isDisplayedUserNameKana, boolean isDisplayedUserSubBelongFullNames){
		// ボタンクリックリスナ
		searchButton.addSelectionListener(new SearchSelectionListener());
		
		// フォーカス取得のリスナ
		departmentRadioButton.addFocusListener(new SearchItemFocusListener(searchButton));
		publicGroupRadioButton.addFocusListener(new SearchItemFocusListener(searchButton));
		keywordText.addFocusListener(new SearchItemFocusListener(searchButton));
		if(!targetCodeCheckBox.isDisposed()){
			targetCodeCheckBox.addFocusListener(new SearchItemFocusListener(searchButton));
		}
		if(!targetNameCheckBox.isDisposed()){
			targetNameCheckBox.addFocusListener(new SearchItemFocusListener(searchButton));
		}
		patternStandardRadioButton.addFocusListener(new SearchItemFocusListener(searchButton));
		patternSuffixRadioButton.addFocusListener(new SearchItemFocusListener(searchButton));
		patternPrefixRadioButton.addFocusListener(new SearchItemFocusListener(searchButton));

		// グループ選択時のリスナ
		groupTable.addPostSelectionChangedListener(new GroupTableSelectionChangedListener());
		
		// 下位組織のチェックリスナ
		narrowDownUserComposite.addNotContainSubordinateSelectionListener(new NotContainSubordinateSelectionListener());
		
		// グループタイプ（ラジオボタン）リスナ
		departmentRadioButton.addSelectionListener(new GroupSelectionListener());
		// Both grouping buttons re-run limitedMode so the standard pattern button follows the
		// newly chosen grouping.
		publicGroupRadioButton.addSelectionListener(new GroupSelectionListener());
		
		// ユーザーについてのツールチップ
		if (isDisplayedUserInformation) {
			// The main department is always shown in the tooltip; kana and sub-departments follow
			// the parameters read in init.
			userTable.addToolTipListener(new ToolTipListener(isDisplayedUserNameKana, true, isDisplayedUserSubBelongFullNames));
		}
	}
	/**
	 * ユーザー・グループのテーブルのクリア
	 * @param allClear ソート、絞込みのクリアするかのフラグ（trueの場合はクリア）
	 */
	protected void clear(boolean allClear){
		// 検索条件
		clearCondition();
		// グループ一覧
		clearGroupTable(allClear);
		// ユーザー一覧
		clearUserTable(allClear);
		// 絞込
		clearNarrowItems();
	}

	/**
	 * 検索条件のクリアを行います。
	 */
	private void clearCondition(){
		// グループタイプ
		if(departmentRadioButton.getEnabled()){
			// The first enabled button wins, DEPARTMENT before PUBLIC; if neither is enabled, the
			// previous group type is kept.
			groupCondition.setGroupType(GroupKey.DEPARTMENT);
		}else if(publicGroupRadioButton.getEnabled()){
			groupCondition.setGroupType(GroupKey.PUBLIC);
		}
		
		// キーワード
		groupCondition.setKeyword("");
		
		// 対象アイテムの設定
		if(targetSelected != null){
			// Each flag is true only if its type appears in targetSelected, for example
			// [GROUP_CODE] gives containCode true and containName false.
			groupCondition.setContainCode(targetSelected.contains(GroupMatchingTargetType.GROUP_CODE));
			groupCondition.setContainName(targetSelected.contains(GroupMatchingTargetType.GROUP_NAME));
		}else{
			groupCondition.setContainCode(false);
			groupCondition.setContainName(false);
		}
		
		// 一致パターン
		groupCondition.setMatchType(matchType);

		// 組織に対するアクセス権コントロール
		limitedMode();
	}

	/**
	 * グループリストのクリアを行います。
	 */
	private void clearGroupTable(boolean allClear){
		// グループ抽出一覧のクリア
		groupTable.clear();
		// Headers are blanked until reflectGroupTable sets labels that match the grouping of the
		// next result.
		groupTable.setColumnHeader(0, "");
		groupTable.setColumnHeader(1, "");
		groupTable.setColumnHeader(2, "");
		// A partial clear keeps the sort order, so a fresh result shows in the order the user last
		// chose.
		if(allClear){
			// ソート
			groupTable.sortClear();
		}
	}

	/**
	 * ユーザーリストのクリアを行います。
	 */
	private void clearUserTable(boolean allClear){
		// ユーザー一覧のクリア
		userTable.clear();
		// A partial clear keeps sorting and every filter, including the deselection filters added
		// by addDeselectionUserFilter.
		if(allClear){
			// ソート
			userTable.sortClear();
			// フィルタの解除
			userTable.removeAllFilter();
		}
	}
	
	/**
	 * 選択されたユーザーの一覧を返します。
	 * @return ユーザーモデルの一覧
	 */
	public List<UserModel> getSelectionUsers(){
		// Delegates to the table; with multiple style from initMultipleStyle this can hold more
		// than one user.
		return userTable.getSelections();
	}
	
	/**
	 * ユーザー全リストを返します。
	 * @return ユーザーモデルの一覧
	 */
	public List<UserModel> getAllUsers(){
		return userTable.getAll();
	}

	/**
	 * 絞込みコントロールをクリアします。
	 */
	private void clearNarrowItems(){
		// Resets the narrowing control and hides it.
		narrowDownUserComposite.clear();
		narrowDownUserComposite.hide();
	}
	
	/**
	 * グループの一覧検索を行います。
	 * @throws Exception 
	 */
	private void searchGroups() throws Exception{
		// 条件のチェックを行う
		if (checkGroupSearchCondition(groupCondition)) {
			
			// Calls the abstract one-argument overload, implemented by the subclass, with the live
			// bound condition, and passes the grouping it used so the table knows which headers to
			// show.
			List<GroupModel> groups = searchGroups(groupCondition);
			reflectGroupTable(groups, groupCondition.getGroupType());
		}
	}

	/**
	 * グループ検索条件のチェックを行います。
	 * 
	 * @return 検索条件が障害ない場合は、true
	 */
	private boolean checkGroupSearchCondition(GroupListCondition groupCondition) {

		List<String> errorList = new ArrayList<String>();
		
		// The group type read here is the one the widgets hold at search time.
		GroupKey groupType = groupCondition.getGroupType();
		// 制限なし、またはグルーピングが部署以外の場合は何もしない
		if (!isLimited || !groupType.equals(GroupKey.DEPARTMENT)) {
			return true;
		}
		
		{
			// キーワード入力チェック
			String data = groupCondition.getKeyword();
			// Null or empty keyword is rejected; this is the only check on the keyword.
			if (data == null || data.length() == 0) {
				String message = Messages.getString("valid.required.input");
				message = NLS.bind(message, new String[]{Messages.getString("item.keyword")});
				errorList.add(message);
			}
		}
		
		// 対象アイテムの選択チェック 対象アイテムでコード、名称のどれか一つのみが選択されていることが条件
		{
			// Counts the checked targets; exactly one must be set, so both checked (2) or neither
			// (0) adds an error. A disposed checkbox still counts through the value set by
			// clearCondition.
			int checkcount = 0;
			checkcount += groupCondition.isContainCode() ? 1 : 0;
			checkcount += groupCondition.isContainName() ? 1 : 0;
			
			if (checkcount != 1) {
				String message = Messages.getString("valid.requiredOne.select");
				message = NLS.bind(message, new String[]{Messages.getString("item.matching.target")});
				errorList.add(message);
			}
		}
		
		{
			// 一致パターンの選択チェック
			MatchType matchType = groupCondition.getMatchType();
			
			// Null or STANDARD is rejected, so only PREFIX or SUFFIX passes in limited department
			// mode.
			if (matchType == null || matchType.equals(MatchType.STANDARD)) {
				String message = Messages.getString("valid.required.select");
				message = NLS.bind(message, new String[]{Messages.getString("item.matching.pattern")});
				
				errorList.add(message);
			}
		}

		// All failures are gathered first and shown together in one warning dialog, rather than
		// stopping at the first.
		if (errorList.size() > 0) {
			String title = Messages.getString("title.dialog.userSearch.group.keyword");
			MessageDialogUtil.openWarning(getShell(), title, errorList);
		}
		
		// Any error blocks the search.
		return errorList.size() > 0 ? false : true;
	}

	/**
	 * グループ一覧を反映させます。
	 * @param groups グループリスト
	 * @param groupType グループのタイプ
	 */
	private void reflectGroupTable(List<GroupModel> groups, GroupKey groupType){
		// ユーザー一覧クリア
		clearUserTable(false);
		// グループ抽出結果クリア	
		clearGroupTable(false);
		
		// Both tables are cleared first, so a null result leaves empty tables with blank headers.
		if(groups != null){
			// 抽出結果反映
			groupTable.setInput(groups, groupType);
			
			// The type is handed to the table with the rows; searchUsersByGroup later reads it
			// back from the table, not from groupCondition, so changing the grouping buttons
			// afterwards does not change the type used for users.
			if(groupType.equals(GroupKey.DEPARTMENT)){
				groupTable.setColumnHeader(0, Messages.getString("widget.column.companyCode"));
				groupTable.setColumnHeader(1, Messages.getString("widget.column.departmentCode"));
				groupTable.setColumnHeader(2, Messages.getString("widget.column.departmentName"));
			}else if(groupType.equals(GroupKey.PUBLIC)){
				groupTable.setColumnHeader(0, Messages.getString("widget.column.groupSetCode"));
				groupTable.setColumnHeader(1, Messages.getString("widget.column.groupCode"));
				groupTable.setColumnHeader(2, Messages.getString("widget.column.groupName"));
			}
			
		}
	}
	/**
	 * 選択されたグループモデルからユーザ一覧取得を行います。
	 * @throws Exception 例外
	 */
	private void searchUsersByGroup() throws Exception {
		// No selection leaves the user table untouched; with several rows selected, only the first
		// is used.
		List<GroupModel> selections = groupTable.getSelections();
		if (selections != null && selections.size() > 0) {
			GroupModel group = selections.get(0);
			GroupKey groupType = groupTable.getGroupType();
			// ユーザー検索条件を設定した抽出条件
			UserListGroupCondition condition = createUserSearchCondition(groupType, group);
			// ユーザー一覧検索
			List<UserModel> users = searchUsersByGroup(condition);
			
			// The user table is replaced, not merged, on every group selection.
			reflectSearchedUsers(users);
		}
	}

	/**
	 * ユーザ検索条件を作成します。
	 * @param groupType グループタイプ
	 * @param group グループモデル
	 * @return ユーザ一覧取得条件
	 */
	private UserListGroupCondition createUserSearchCondition(GroupKey groupType, GroupModel group) {
		UserListGroupCondition condition = new UserListGroupCondition();
		condition.setGroupType(groupType);
		condition.setGroupCode(group.getGroupCode());
		condition.setRootGroupCode(group.getRootGroupCode());
		// 下位組織も検索するかのフラグを設定
		condition.setContainSubordinate(narrowDownUserComposite.isContainSubordinate());
		return condition;
	}

	/**
	 * 検索されたユーザをリストに追加します。
	 * @param users ユーザー一覧
	 */
	private void reflectSearchedUsers(List<UserModel> users) {
		// ユーザ一覧クリア
		clearUserTable(false);
		
		// 抽出結果反映
		if (users != null) {
			// A null result leaves the user table empty after the partial clear.
			userTable.addAll(users);
		}
	}

	
	/**
	 * 確定済みユーザーの除外を解除します。
	 * @param users 確定済みユーザー一覧
	 */
	public void removeDeselectionUserFilter(List<UserModel> users){
		// Delegates to the user table to lift the exclusion of the given confirmed users.
		userTable.removeDeselectionUserFilter(users);
	}

	/**
	 * 確定済みユーザーを除外する
	 * @param users 確定済みユーザー一覧
	 */
	public void addDeselectionUserFilter(List<UserModel> users){
		// Delegates to the user table to hide the given confirmed users from the results.
		userTable.addDeselectionUserFilter(users);
	}
	
	/**
	 * 検索結果テーブルの行選択リスナを追加します。
	 * @param listener 選択リスナー
	 */
	public void addPostSelectionChangedListener(ISelectionChangedListener listener){
		// Listeners are attached to the user table, not to the group table.
		userTable.addPostSelectionChangedListener(listener);
	}

	/**
	 * 検索結果テーブルのリスト変更リスナを追加します。
	 * @param listener リスト変更リスナー
	 */
	public void addListChangeListener(IListChangeListener listener){
		userTable.addListChangeListener(listener);
	}

	/**
	 * 検索結果のマウスリスナ
	 */
	public void addSearchedTableMouseListener(MouseListener listener){
		userTable.addMouseListener(listener);
	}

	/**
	 * グループ検索ボタンのクリック時処理を行うリスナです。
	 */
	private class SearchSelectionListener extends SelectionAdapter{
		/**
		 * {@inheritDoc}
		 */
		public void widgetSelected(SelectionEvent e) {
			// Any failure, including from the subclass lookup, is passed to ExceptionHandler with
			// the shell and search adapter instead of leaving the event handler.
			try{
				// グループ一覧処理
				searchGroups();
			}catch(Exception ex){
				ExceptionHandler.handle(
					getShell(), initializeDataProvider.getSearchAdapter(),ex
				);
			}
		}
	}

	/**
	 * グループ選択時の処理を行うリスナです。
	 */
	private class GroupTableSelectionChangedListener implements ISelectionChangedListener{
		/**
		 * {@inheritDoc}
		 */
		public void selectionChanged(SelectionChangedEvent event) {
			// Runs on post-selection changes of the group table, so each newly selected group
			// triggers a fresh user lookup.
			try{
				// ユーザ一覧
				searchUsersByGroup();
			}catch(Exception ex){
				ExceptionHandler.handle(
					getShell(), initializeDataProvider.getSearchAdapter(),ex
				);
			}
		}
	}

	/**
	 * 下位組織チェック時に、ユーザ一覧検索処理を行うリスナです。
	 */
	private class NotContainSubordinateSelectionListener extends SelectionAdapter {
		/**
		 * {@inheritDoc}
		 */
		public void widgetSelected(SelectionEvent e) {
			// Repeats the user search for the current group so the result reflects the new
			// subordinate flag.
			try {
				// ユーザ一覧検索
				searchUsersByGroup();
			} catch (Exception ex) {
				ExceptionHandler.handle(
						getShell(), initializeDataProvider.getSearchAdapter(), ex
				);
			}
		}
	}

	/**
	 * グループタイプ（部門・公開グループ）選択時に、リミテッドモード切り替えを行うリスナです。
	 */
	private class GroupSelectionListener extends SelectionAdapter {
		/**
		 * {@inheritDoc}
		 */
		public void widgetSelected(SelectionEvent e) {
			// Only the enabled state of the standard pattern button changes here; no search is
			// run.
			try {
				// リミテッドモード切り替え
				limitedMode();
			} catch (Exception ex) {
				ExceptionHandler.handle(
						getShell(), initializeDataProvider.getSearchAdapter(), ex
				);
			}
		}
	}

	/**
	 * ユーザーを選択したときにユーザー情報を表示するリスナです。
	 */
	private class ToolTipListener extends AbstractUserTableToolTipListener {
		/**
		 * コンストラクタ
		 * 
		 * @param showUserNameKana ユーザー名（ふりがな）を表示するかどうか
		 * @param showMainDepartment 主務の部署フルネームを表示するかどうか
		 * @param showSubDepartment 兼務の部署フルネームを表示するかどうか
		 */
		public ToolTipListener(boolean showUserNameKana, boolean showMainDepartment, boolean showSubDepartment) {
			// The three flags pass unchanged to the base tooltip listener.
			super(showUserNameKana, showMainDepartment, showSubDepartment);
		}

		/**
		 * ユーザーが所属する部門名(部門フルネーム)を取得します。
		 */
		@Override
		protected List<UserBelongFullNameModel> findUserBelongFullName(String userCode) throws ConnectionException {
			// Forwards to the subclass lookup; the declared ConnectionException passes on to the
			// base listener.
			return searchUserBelongFullNames(userCode);
		}
	}
}
