/*
 * Provides the keyword tab of the public-group picker: a group-condition form, a group results
 * table, and a nested role search pane in its own tab folder. The constructor reads the default
 * targets and match type from the provider context, then init builds, binds and clears the form.
 * Data bindings copy the keyword text, the match radio buttons and the target checkboxes into one
 * PublicGroupListCondition, which the search button passes to the abstract searchGroups. Role
 * searches go through the abstract searchRoles. The outer picker reads selections through
 * getSelectionPublicGroups and getSelectionSubs, and attaches its own listeners through the add
 * methods.
 */
package jp.co.eldeto.system.rcp.search.client.ui.internal.wizards.widgets.publicgroup;

import java.util.List;

import jp.co.eldeto.system.rcp.common.client.databinding.RadioGroup;
import jp.co.eldeto.system.rcp.common.client.databinding.RadioGroupObservableValue;
import jp.co.eldeto.system.rcp.search.client.ui.SearchWizardProviderContext;
import jp.co.eldeto.system.rcp.search.client.ui.internal.ExceptionHandler;
import jp.co.eldeto.system.rcp.search.client.ui.internal.GroupMatchingTargetType;
import jp.co.eldeto.system.rcp.search.client.ui.internal.util.Messages;
import jp.co.eldeto.system.rcp.search.client.ui.internal.wizards.widgets.SearchItemFocusListener;
import jp.co.eldeto.system.rcp.search.model.MatchType;
import jp.co.eldeto.system.rcp.search.model.PublicGroupListCondition;
import jp.co.eldeto.system.rcp.search.model.PublicGroupModel;
import jp.co.eldeto.system.rcp.search.model.RoleListCondition;
import jp.co.eldeto.system.rcp.search.model.RoleModel;

import org.eclipse.core.databinding.DataBindingContext;
import org.eclipse.core.databinding.beans.BeansObservables;
import org.eclipse.jface.databinding.swt.SWTObservables;
import org.eclipse.jface.viewers.ISelectionChangedListener;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.MouseListener;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.TabItem;

/**
 * 公開グループのキーワード検索を行うコンポジットです。
 * 
 * 
 */
abstract class AbstractPublicSearchKeywordComposite extends BasePublicSearchKeywordComposite {
	
	/** 初期データプロバイダ */
	protected final SearchWizardProviderContext initializeDataProvider;
	/** ロール検索コンポジット */
	private RoleSearchComposite roleSearchComposite;
	/** 公開グループリスト取得条件オブジェクト */
	private final PublicGroupListCondition groupCondition;
	/** マッチング対象対象項目 */
	private final List<GroupMatchingTargetType> targetSelected;
	/** マッチングパターン */
	private final MatchType matchType;
	
	/**
	 * 拡張ポイントに基づいて、ロールの検索を行います。
	 * 
	 * @param condition ロールリスト取得条件オブジェクト
	 * @return ロール一覧
	 * @throws Exception 検索中にエラーが発生した場合
	 */
	protected abstract List<RoleModel> searchRoles(RoleListCondition condition) throws Exception;
	
	/**
	 * 拡張ポイントに基づいて、公開グループの検索を行います。
	 * 
	 * @param condition 公開グループリスト取得条件オブジェクト
	 * @return 公開グループ一覧
	 * @throws Exception 検索中にエラーが発生した場合
	 */
	protected abstract List<PublicGroupModel> searchGroups(PublicGroupListCondition condition) throws Exception;

	/**
	 * インスタンスを構築します。
	 * 
	 * @param parent 親コンポジット
	 * @param style コンポジットの表示スタイル
	 * @param initializeDataProvider 初期データプロバイダ
	 */
	public AbstractPublicSearchKeywordComposite(Composite parent, int style, SearchWizardProviderContext initializeDataProvider) {
		// The fields are set before init because clearCondition reads targetSelected and
		// matchType, and bind observes groupCondition.
		super(parent, style);
		this.initializeDataProvider = initializeDataProvider;
		this.groupCondition = new PublicGroupListCondition();
		this.targetSelected = initializeDataProvider.findGroupTargetSelected();
		this.matchType = initializeDataProvider.findGroupMatchingPattern();
		init(initializeDataProvider);
	}
	
	/**
	 * ウィジェットの初期化を行います。
	 * 
	 * @param properties 初期データプロバイダ
	 */
	private void init(SearchWizardProviderContext properties) {
		//本コンポジットの項目を設定
		List<GroupMatchingTargetType> targetItems = properties.findGroupTargetItems();
		
		// setText checks the checkboxes for disposal itself. initTargetItems must precede bind and
		// setListener so that only surviving checkboxes get bindings and listeners. setSubTabItems
		// must precede clear, which calls roleSearchComposite.clear.
		setText();
		initTargetItems(targetItems);
		setSubTabItems(properties);
		bind();
		setListener();
		
		// Passing true also resets the sort state of the group table and the role pane.
		clear(true);
	}
	
	/**
	 * 各種テキストを設定します。
	 */
	private void setText() {
		targetLabel.setText(Messages.getString("widget.search.matching.target"));
		if (!targetCodeCheckBox.isDisposed()) {
			targetCodeCheckBox.setText(Messages.getString("widget.search.matching.target.code"));
		}
		if (!targetNameCheckBox.isDisposed()) {
			targetNameCheckBox.setText(Messages.getString("widget.search.matching.target.name"));
		}
		patternLabel.setText(Messages.getString("widget.search.matching.pattern"));
		patternStandardRadioButton.setText(Messages.getString("widget.search.matching.pattern.standard"));
		patternPrefixRadioButton.setText(Messages.getString("widget.search.matching.pattern.prefix"));
		patternSuffixRadioButton.setText(Messages.getString("widget.search.matching.pattern.suffix"));
		searchButton.setText(Messages.getString("widget.search"));
		keywordLabel.setText(Messages.getString("widget.search.keyword"));
		subGroup.setText(Messages.getString("widget.narrow.grouping.role"));
		roleTabItem.setText(Messages.getString("widget.tab.publicGroupSearch.role"));
	}
	
	/**
	 * 条件項目を設定します。
	 * @param targetItems マッチング対象項目
	 */
	private void initTargetItems(List<GroupMatchingTargetType> targetItems) {
		//項目の表示・非表示を設定
		if (null != targetItems) {
			// Example: targetItems [GROUP_NAME] disposes only the code checkbox. A null list
			// disposes both, leaving no target checkbox.
			if (!targetItems.contains(GroupMatchingTargetType.GROUP_CODE)) {
				targetCodeCheckBox.dispose();
			}
			if (!targetItems.contains(GroupMatchingTargetType.GROUP_NAME)) {
				targetNameCheckBox.dispose();
			}
		} else {
			targetCodeCheckBox.dispose();
			targetNameCheckBox.dispose();
		}
	}

	/**
	 * バインディングを設定します。
	 */
	private void bind() {
		DataBindingContext bindingContext = new DataBindingContext();
		
		//公開グループリスト取得条件のバインド
		bindGroupCondition(bindingContext);
	}

	/**
	 * 公開グループリスト取得条件のバインドを行います。
	 * @param bindingContext バインディングコンテキスト
	 */
	private void bindGroupCondition(DataBindingContext bindingContext) {
		// Maps each radio button to a MatchType by position: standard, prefix, suffix.
		RadioGroup matchRadioGroup = new RadioGroup(
				new Control[]{patternStandardRadioButton, patternPrefixRadioButton, patternSuffixRadioButton}, 
				new MatchType[]{MatchType.STANDARD, MatchType.PREFIX, MatchType.SUFFIX}
		);
		// With SWT.Modify, the keyword property is updated on every edit, so searchGroup can read
		// groupCondition without touching the text box.
		bindingContext.bindValue(
				SWTObservables.observeText(keywordText, SWT.Modify), 
				BeansObservables.observeValue(groupCondition, "keyword"), null, null
		);
		bindingContext.bindValue(
				new RadioGroupObservableValue(matchRadioGroup), 
				BeansObservables.observeValue(groupCondition, "matchType"), null, null
		);
		// A disposed checkbox gets no binding, so its containCode or containName value stays
		// whatever clearCondition set.
		if (!targetCodeCheckBox.isDisposed()) {
			bindingContext.bindValue(
					SWTObservables.observeSelection(targetCodeCheckBox),
					BeansObservables.observeValue(groupCondition, "containCode"), null, null
			);
		}
		if (!targetNameCheckBox.isDisposed()) {
			bindingContext.bindValue(
					SWTObservables.observeSelection(targetNameCheckBox),
					BeansObservables.observeValue(groupCondition, "containName"), null, null
			);
		}
	}
	
	/**
	 * リスナーを設定します。
	 */
	private void setListener() {
		// Each condition input gets a SearchItemFocusListener tied to the search button; a
		// checkbox gets one only if it survived initTargetItems.
		searchButton.addSelectionListener(new SearchSelectionListener());
		keywordText.addFocusListener(new SearchItemFocusListener(searchButton));
		if (!targetCodeCheckBox.isDisposed()) {
			targetCodeCheckBox.addFocusListener(new SearchItemFocusListener(searchButton));
		}
		if (!targetNameCheckBox.isDisposed()) {
			targetNameCheckBox.addFocusListener(new SearchItemFocusListener(searchButton));
		}
		patternStandardRadioButton.addFocusListener(new SearchItemFocusListener(searchButton));
		patternSuffixRadioButton.addFocusListener(new SearchItemFocusListener(searchButton));
		patternPrefixRadioButton.addFocusListener(new SearchItemFocusListener(searchButton));
	}

	/**
	 * ウィジェットのフォーム項目をクリアします。
	 * 
	 * @param allClear 全て初期化する場合true
	 */
	public void clear(boolean allClear) {
		/* 条件初期化 */
		clearCondition();
		/* テーブル初期化 */
		clearGroupTable(allClear);
		/* リスト初期化 */
		clearSubTabItems(allClear);
		
		// Shows index 0 of the nested tab folder after the reset.
		tabFolder.setSelection(0);
	}
	
	/**
	 * 公開グループリスト条件を初期化します。
	 */
	private void clearCondition() {
		/* キーワードを初期化 */
		this.groupCondition.setKeyword("");
		/* 対象項目を初期化 */
		if (null != targetSelected) {
			// The defaults come from the context: targetSelected [GROUP_CODE] gives containCode
			// true and containName false, and a null list gives both false.
			this.groupCondition.setContainCode(targetSelected.contains(GroupMatchingTargetType.GROUP_CODE));
			this.groupCondition.setContainName(targetSelected.contains(GroupMatchingTargetType.GROUP_NAME));
		} else {
			this.groupCondition.setContainCode(false);
			this.groupCondition.setContainName(false);
		}
		/* マッチング検索種別を初期化 */
		this.groupCondition.setMatchType(matchType);
	}
	
	/**
	 * 公開グループリストをクリアします。
	 * @param allClear ソート状態も初期化する場合true
	 */
	private void clearGroupTable(boolean allClear) {
		// Passing false clears the rows but keeps the sort state, which is how reflectGroupTable
		// uses it after each search.
		this.groupTable.clear();
		if (allClear) this.groupTable.sortClear();
	}

	/**
	 * タブアイテムに配置されたロール検索を行うコンポジットのフォーム項目をクリアします。
	 * @param allClear 全て初期化する場合true
	 */
	private void clearSubTabItems(boolean allClear) {
		this.roleSearchComposite.clear(allClear);
	}
	
	/**
	 * サブコンポジットを設定します。
	 * 
	 * @param properties 初期データプロバイダ
	 */
	private void setSubTabItems(SearchWizardProviderContext properties) {
		roleSearchComposite = new RoleSearchComposite(tabFolder, SWT.NONE, properties);
		this.roleTabItem.setControl(roleSearchComposite);
	}

	/**
	 * 公開グループの検索を行います。
	 * 
	 * @throws Exception 検索中にエラーが発生した場合
	 */
	private void searchGroup() throws Exception {
		/* 検索 */
		List<PublicGroupModel> groups = searchGroups(groupCondition);
		/* テーブルに反映 */
		reflectGroupTable(groups);
	}
	
	/**
	 * 公開グループリストを表示します。
	 * 
	 * @param groups 公開グループリスト
	 */
	private void reflectGroupTable(List<PublicGroupModel> groups) {
		/* 初期化 */
		clearGroupTable(false);
		/* 表示 */
		if (null != groups) {
			// The rows were cleared first, so a null result leaves an empty table.
			this.groupTable.setInput(groups);
		}
	}
	
	/**
	 * 選択された公開グループリストを返します。
	 * @return 公開グループリスト
	 */
	public List<PublicGroupModel> getSelectionPublicGroups() {
		return this.groupTable.getSelections();
	}
	
	/**
	 * 選択されたロールリストを返します。
	 * @return ロールリスト
	 */
	public List<RoleModel> getSelectionSubs() {
		List<RoleModel> subs = null;
		
		// Roles count only while the role tab is the shown one in the nested folder. Otherwise the
		// method returns null, which the outer picker pairs with the group as no role.
		TabItem tabItem = tabFolder.getSelection()[0]; 
		if (tabItem.equals(roleTabItem)) {
			subs = roleSearchComposite.getSelectionRoles();
		}
		
		return subs;
	}
	
	/**
	 * 選択リスナーを設定します。
	 * @param listener 選択リスナー
	 */
	public void addPostSelectionChangedListener(ISelectionChangedListener listener) {
		// Selection events come only from the group table, not from the role pane.
		this.groupTable.addPostSelectionChangedListener(listener);
	}
	
	/**
	 * マウスリスナーを設定します。
	 * @param listener マウスリスナー
	 */
	public void addSearchedTableMouseListener(MouseListener listener) {
		// Registering on both tables lets a double click on a group row or a role row trigger the
		// same outer action.
		this.groupTable.addMouseListener(listener);
		this.roleSearchComposite.addSearchedTableMouseListener(listener);
	}
	
	/**
	 * ロールを検索するサブコンポジットです。
	 * 
	 */
	private class RoleSearchComposite extends AbstractRoleSearchComposite {
		
		public RoleSearchComposite(Composite parent, int style, SearchWizardProviderContext properties) {
			super(parent, style, properties);
			init(properties);
		}

		private void init(SearchWizardProviderContext properties) {
			// In multiple-selection mode the role table is switched to its multiple style.
			// Otherwise it keeps the style the base class gave it.
			initMultipleStyle(properties.isMultipleSelection());
		}

		private void initMultipleStyle(boolean isMultipleSelection) {
			if (isMultipleSelection) {
				this.roleTable.initMultipleStyle();
			}
		}

		@Override
		protected List<RoleModel> search(RoleListCondition condition)
				throws Exception {
			// Delegates to the outer abstract searchRoles, so the role pane shares the subclass's
			// data source.
			return searchRoles(condition);
		}
	}

	/**
	 * 公開グループの検索を行います。
	 * 
	 */
	private class SearchSelectionListener extends SelectionAdapter {
		
		@Override
		public void widgetSelected(SelectionEvent e) {
			try {
				// If searchGroups throws, reflectGroupTable is never reached and the table keeps
				// its previous rows. The error then goes to ExceptionHandler.
				searchGroup();
			} catch (Exception ex) {
				ExceptionHandler.handle(getShell(), initializeDataProvider.getSearchAdapter(), ex);
			}
		}
	}
}
