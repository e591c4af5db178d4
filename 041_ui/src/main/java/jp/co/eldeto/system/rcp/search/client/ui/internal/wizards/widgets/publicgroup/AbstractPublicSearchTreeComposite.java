package jp.co.eldeto.system.rcp.search.client.ui.internal.wizards.widgets.publicgroup;

import java.util.List;

import jp.co.eldeto.system.rcp.search.client.ui.SearchWizardProviderContext;
import jp.co.eldeto.system.rcp.search.client.ui.internal.ExceptionHandler;
import jp.co.eldeto.system.rcp.search.client.ui.internal.util.Messages;
import jp.co.eldeto.system.rcp.search.model.PublicGroupListCondition;
import jp.co.eldeto.system.rcp.search.model.PublicGroupModel;
import jp.co.eldeto.system.rcp.search.model.RoleListCondition;
import jp.co.eldeto.system.rcp.search.model.RoleModel;

import org.eclipse.jface.viewers.AbstractTreeViewer;
import org.eclipse.jface.viewers.ISelectionChangedListener;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.MouseListener;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.TabItem;

/**
 * 組織と権限の階層ツリー検索コンポジット です。
 * 
 */
abstract class AbstractPublicSearchTreeComposite extends
		BasePublicSearchTreeComposite {
	/** 初期化データプロバイダ */
	protected final SearchWizardProviderContext initializeDataProvider;
	
	/** 組織の階層ツリーを取得するための検索条件 */
	private final PublicGroupListCondition groupCondition;
	
	/** 権限の検索コンポジット */
	private RoleSearchComposite roleSearchComposite;

	
	/**
	 * 機能 :
	 * <ul>
	 * 	<li>権限を検索する</li>
	 * </ul>
	 * 
	 * @param condition 権限の検索条件
	 * 
	 * @return 検索結果の、権限一覧
	 * @throws Exception 例外が発生した場合
	 */
	protected abstract List<RoleModel> searchRoles(
			RoleListCondition condition) throws Exception;

	/**
	 * 機能 :
	 * <ul>
	 * 	<li>組織を検索する</li>
	 * </ul>
	 * 
	 * @param condition 組織の階層を取得する為に使用する条件
	 * 
	 * @return 階層ツリーを構成する、親の組織一覧
	 * @throws Exception 例外が発生した場合
	 */
	protected abstract List<PublicGroupModel> searchGroups(
			PublicGroupListCondition condition) throws Exception;
	
	
	

	/**
	 * コンストラクタ。<br>
	 * このクラスのサブクラスは、次のメソッドを実装しなければなりません。
	 * <ul>
	 * <li>{@link #searchRoles(RoleListCondition) searchRoles}メソッド</li>
	 * <li>{@link #searchGroups(PublicGroupListCondition) searchGroups}メソッド</li>
	 * </ul>
	 * 
	 * @param parent　親コンポジット
	 * @param style スタイル
	 * @param initializeDataProvider　初期化データプロバイダ
	 */
	public AbstractPublicSearchTreeComposite(Composite parent, int style,
			SearchWizardProviderContext initializeDataProvider) {
		// The superclass constructor builds the widgets, so tabFolder, roleTabItem and
		// searchButton exist before anything below touches them.
		super(parent, style);
		this.initializeDataProvider = initializeDataProvider;
		groupCondition = new PublicGroupListCondition();

		// Must run after groupCondition is set; the search listener added in init reads it on
		// every click.
		init(initializeDataProvider);
	}

	//-------------------------------------------------------------------------
	//　以下、このコンポジットの初期化
	//-------------------------------------------------------------------------

	/**
	 * このコンポジットの初期化。
	 * 
	 */
	private void init(SearchWizardProviderContext properties) {
		setText();
		// Creates roleSearchComposite, which clear(true) below calls into; swapping these steps
		// would throw a NullPointerException.
		setSubTabItems(properties);

		setListener();

		// 初期状態では全部クリアする。
		clear(true);
	}

	/**
	 * テキストの設定。
	 * 
	 */
	private void setText() {
		searchButton.setText(Messages.getString("widget.search")); // [検索する]
		subGroup.setText(Messages.getString("widget.narrow.grouping.role")); // [権限]
		roleTabItem.setText(Messages.getString("widget.tab.publicGroupSearch.role")); // [権限]
	}

	/**
	 * リスナーの設定。
	 * 
	 */
	private void setListener() {
		// 「検索」ボタン:「選択」リスナー
		searchButton.addSelectionListener(new SearchSelectionListener());
	}

	/**
	 * 各コンポジットの初期化。<br>
	 * 引数は、クリアするコンポジットの範囲を指定します。
	 * 
	 * @param allClear 
	 *     <ul>
	 *         <li>true ＝ このコンポジットにある全コンポジット。親コンポジットも含む</li>
	 *         <li>false ＝ このクラスに用意されている子コンポジットの中だけ</li>
	 *     </ul>
	 */
	protected void clear(boolean allClear) {
		clearCondition();
		clearGroupTree();
		clearSubTabItems(allClear);
		
		// Always returns to the first tab after a clear, so getSelectionSubs reads from a known
		// tab.
		tabFolder.setSelection(0);
	}

	/**
	 * 検索ボタン上部の、キーワードや条件項目の類をクリア。
	 * （このコンポジットには条件項目がないため、何もしない）
	 * 
	 */
	private void clearCondition() {
	}

	/**
	 * 階層ツリーのテーブルをクリア。
	 * 
	 */
	private void clearGroupTree() {
		groupTree.clear();
	}

	/**
	 * サブのコンポジットをクリア。
	 * 引数は、クリアするコンポジットの範囲を指定します。
	 * 
	 * @param allClear 
	 *     <ul>
	 *         <li>true ＝ コンポジットにある全コンポジット。親コンポジットも含む</li>
	 *         <li>false ＝ このクラスに用意されている子コンポジットの中だけ</li>
	 *     </ul>
	 */
	private void clearSubTabItems(boolean allClear) {
		// サブ：「権限」
		roleSearchComposite.clear(allClear);
	}

	
	
	//-------------------------------------------------------------------------
	//　以下、各コンポジットの設定
	//-------------------------------------------------------------------------
	
	/**
	 * サブコンポジット（「権限」）の設定。
	 * 
	 * @param properties 初期化データプロバイダー
	 */
	private void setSubTabItems(SearchWizardProviderContext properties) {
		// サブ：「権限」
		roleSearchComposite = new RoleSearchComposite(tabFolder, SWT.NONE, properties);
		roleTabItem.setControl(roleSearchComposite);
	}

	
	
	//-------------------------------------------------------------------------
	//　以下、データの各テーブルへの設定
	//-------------------------------------------------------------------------

	/**
	 * グループを検索し、階層ツリーテーブルへの設定。
	 * 
	 * @throws Exception 例外が発生した場合
	 */
	private void searchGroup() throws Exception {
		// The same condition object is reused for every search; nothing in this class ever changes
		// it after construction.
		List<PublicGroupModel> groups = searchGroups(groupCondition);
		reflectGroupTree(groups);
	}

	/**
	 * 階層ツリーテーブルへの設定。
	 * 
	 */
	private void reflectGroupTree(List<PublicGroupModel> groups) {
		// Old rows are cleared even when the search returns null, so a null result leaves an empty
		// tree rather than stale data.
		clearGroupTree();
		if (null != groups) {
			groupTree.setInput(groups);
			// Expands every level so that nested groups are visible without clicking through the
			// hierarchy.
			groupTree.expandToLevel(AbstractTreeViewer.ALL_LEVELS);
		}
	}

	
	
	//-------------------------------------------------------------------------
	//　以下、選択された対象の取得
	//-------------------------------------------------------------------------	
	
	/**
	 * ツリーで選択された組織を取得。
	 * 
	 * @return ツリーで選択された組織
	 */
	public List<PublicGroupModel> getSelectionPublicGroups() {
		return groupTree.getSelections();
	}

	/**
	 * 選択されているタブのアイテムによって、選択された「権限」オブジェクトを取得します。<br>
	 * 
	 * <ul>
	 * 	<li> "権限"タブが選択されているなら => 選択された権限を取得 </li>
	 * 	<li> それ以外なら => null を返却 </li>
	 * </ul>
	 * 
	 * @return 選択されている「権限」オブジェクト
	 */
	public List<RoleModel> getSelectionSubs() {
		List<RoleModel> subs = null;

		// Assumes the folder always has a selected tab; an empty selection array would throw
		// ArrayIndexOutOfBoundsException.
		TabItem tabItem = tabFolder.getSelection()[0];
		if (tabItem.equals( roleTabItem )) {
			// 権限
			subs = roleSearchComposite.getSelectionRoles();

		}
		
		// Null when any tab other than the role tab is selected, so callers must check for null.
		return subs;
	}
	
	
	
	
	//-------------------------------------------------------------------------
	//　以下、選択・ダブルクリック系イベントの登録
	//-------------------------------------------------------------------------
	
	/**
	 * 階層ツリーのアイテム選択が変更された時の、「ポスト処理」となるリスナを登録します。
	 * 
	 * @param listener 選択変更後に呼び出されるリスナ
	 */
	public void addPostSelectionChangedListener(ISelectionChangedListener listener) {
		groupTree.addPostSelectionChangedListener(listener);
	}

	/**
	 * テーブル上のアイテムマウスイベントリスナーを登録します。<br>
	 * 
	 * @param listener アイテムマウスイベントリスナー
	 */
	public void addSearchedTableMouseListener(MouseListener listener) {
		// 組織ツリーと権限テーブルの両方に登録
		groupTree.addMouseListener(listener);
		// Registering the same listener on both widgets means one handler must cope with events
		// from the tree and from the role table.
		roleSearchComposite.addSearchedTableMouseListener(listener);
	}

	
	
	//-------------------------------------------------------------------------
	//　以下、内部クラス
	//-------------------------------------------------------------------------
	
	/**
	 * 機能 :
	 * <ul>
	 * 	<li>検索実行時のイベント処理</li>
	 * </ul>
	 */
	private class SearchSelectionListener extends SelectionAdapter {
		public void widgetSelected(SelectionEvent e) {
			try {
				searchGroup();
			} catch (Exception ex) {
				// Any search failure is passed to the shared handler with this shell and search
				// adapter instead of escaping the SWT event loop.
				ExceptionHandler.handle(getShell(), initializeDataProvider.getSearchAdapter(), ex);
			}
		}
	}

	
	//-------------------------------------------------------------------------
	//　以下、内部クラス：RoleSearchComposite
	//-------------------------------------------------------------------------
	
	/**
	 * 権限の検索コンポジット
	 * 
	 * <ul>
	 * 	<li> {@link #search(RoleListCondition) 検索メソッド} で、
	 *        権限一覧を検索し、その結果を（権限一覧には）反映します。 </li>
	 * </ul>
	 * 
	 * 継承：{@link AbstractRoleSearchComposite AbstractRoleSearchComposite}
	 */
	private class RoleSearchComposite extends AbstractRoleSearchComposite {

		/**
		 * コンストラクタ。
		 * 
		 * @param parent 親コントロール
		 * @param style  スタイル
		 * @param properties 初期化データプロバイダー
		 */
		public RoleSearchComposite(Composite parent, int style,
				SearchWizardProviderContext properties) {
			super(parent, style, properties);
			// Runs after the superclass constructor, so roleTable already exists when the
			// multiple-selection style is applied.
			init(properties);
		}

		private void init(SearchWizardProviderContext context) {
			// 複数選択取得スタイル
			initMultipleStyle(context.isMultipleSelection());
		}

		/**
		 * プロバイダの「複数選択」スタイル有効フラグを反映。<br>
		 * 『trueなら複数選択。falseなら単一選択』という意味になります。
		 * 
		 * @param isMultipleSelection 「複数選択」パラメータ
		 */
		private void initMultipleStyle(boolean isMultipleSelection) {
			// When false, nothing is called, so the table keeps whatever default selection style
			// it was built with.
			if (isMultipleSelection) {
				// 複数選択取得設定
				roleTable.initMultipleStyle();
			}
		}

		@Override
		protected List<RoleModel> search(RoleListCondition condition) throws Exception {
			// Delegates to the outer class, so subclasses provide the role search only once,
			// through searchRoles.
			return searchRoles(condition);
		}
		
	}

}
