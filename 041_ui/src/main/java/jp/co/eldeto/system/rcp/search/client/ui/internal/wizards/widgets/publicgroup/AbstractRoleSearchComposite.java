/*
 * Searches roles and lists them: the category combo, keyword text and search button feed a
 * RoleListCondition into the abstract search method, and the returned roles are shown in the role
 * table. The constructor stores the provider, then sets labels, fills the category combo and adds
 * listeners. Pressing search runs createRoleSearchCondition, search and reflectRoleTable in that
 * order, and any exception goes to ExceptionHandler. clear resets the inputs and the table, and
 * also the sort state when asked. Callers read the chosen roles through getSelectionRoles and can
 * attach mouse listeners to the result table.
 */
package jp.co.eldeto.system.rcp.search.client.ui.internal.wizards.widgets.publicgroup;

import java.util.List;

import jp.co.eldeto.system.rcp.search.client.ui.SearchWizardProviderContext;
import jp.co.eldeto.system.rcp.search.client.ui.internal.ExceptionHandler;
import jp.co.eldeto.system.rcp.search.client.ui.internal.util.ArrayUtils;
import jp.co.eldeto.system.rcp.search.client.ui.internal.util.Messages;
import jp.co.eldeto.system.rcp.search.client.ui.internal.wizards.widgets.SearchItemFocusListener;
import jp.co.eldeto.system.rcp.search.model.RoleListCondition;
import jp.co.eldeto.system.rcp.search.model.RoleModel;

import org.eclipse.swt.events.MouseListener;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.widgets.Composite;

/**
 * 機能 :
 * <ul>
 * 	<li>権限を検索し、一覧表示します。</li>
 * </ul>
 */
abstract class AbstractRoleSearchComposite extends BaseRoleSearchComposite {
	/**
	 * Kept so the search listener can pass the provider's search adapter to ExceptionHandler when
	 * a search fails.
	 */
	protected final SearchWizardProviderContext initializeDataProvider;
	
	
	/**
	 * 中心となる検索処理。
	 * 
	 * @param condition 条件（「区分」「権限名」を対象とする）
	 * @return {@link RoleModel} たちのリスト
	 * 
	 * @throws Exception 例外が発生した場合
	 */
	protected abstract List<RoleModel> search(RoleListCondition condition) throws Exception;

	
	/**
	 * コンストラクタ。<br>
	 * サブクラスで{@link #search 検索メソッド}を実装してください。
	 * 
	 * @param parent 親コンポジット
	 * @param style スタイル
	 * @param initializeDataProvider 初期化データプロバイダ
	 */
	public AbstractRoleSearchComposite(Composite parent, int style, SearchWizardProviderContext initializeDataProvider) {
		super(parent, style);
		this.initializeDataProvider = initializeDataProvider;
		
		// init uses the inherited label, combo, text and button widgets, so it must come after the
		// super call.
		init(initializeDataProvider);
	}

	//-------------------------------------------------------------------------
	//　以下、このコンポジットの初期化
	//-------------------------------------------------------------------------
	
	private void init(SearchWizardProviderContext context) {
		String[] roleCategories = context.getRoleCategories();

		setText();
		setCategoryComboItems(roleCategories);
		setListener();
	}
	
	/**
	 * テキストの設定。
	 * 
	 */
	private void setText() {
		categoryLabel.setText(Messages.getString("widget.search.role.category")); // [区分：]
		keywordLabel.setText(Messages.getString("widget.search.role")); // [権限：]
		
		searchButton.setText(Messages.getString("widget.search")); // [検索する]
	}

	/**
	 * リスナーの設定。
	 * 
	 */
	private void setListener() {
		// 「検索」ボタン:「選択」リスナー
		searchButton.addSelectionListener(new RoleSearchListener());
		
		// 検索項目:「フォーカス」リスナー
		categoryCombo.addFocusListener(new SearchItemFocusListener(searchButton));
		keywordText.addFocusListener(new SearchItemFocusListener(searchButton));
	}
	

	/**
	 * データのクリア。
	 * 
	 * @param allClear 
	 *     <ul>
	 *         <li>true ＝ 一覧テーブルのソート状態もクリアする</li>
	 *         <li>false ＝ 検索条件と一覧テーブルの内容だけクリアする</li>
	 *     </ul>
	 */
	public void clear(boolean allClear) {
		clearCondition();
		clearRoleTable();
		
		if (allClear) {
			roleTable.sortClear();
		}
	}

	/**
	 * 検索ボタン上部の、キーワードや条件項目の類をクリア。
	 * 
	 */
	private void clearCondition() {
		// Index 0 is the blank entry that setCategoryComboItems always puts first, so this resets
		// the category to blank rather than to a real category.
		categoryCombo.select(0);
		keywordText.setText("");
	}

	/**
	 * 一覧テーブルをクリア。
	 * 
	 */
	private void clearRoleTable() {
		roleTable.clear();
	}
	

	//-------------------------------------------------------------------------
	//　以下、各コンポジットの設定
	//-------------------------------------------------------------------------

	/**
	 * 権限カテゴリ検索ボックスの項目を設定。
	 * 
	 * @param categories アイテムを追加する権限カテゴリ配列
	 */
	private void setCategoryComboItems(String[] categories) {
		if (categories != null) {
			for (String category : categories) {
				// Null and empty names both become a blank item inserted at the top, and other
				// names are appended in array order; for example {"A", null, "B"} gives ["", "A",
				// "B"].
				if (null == category || category.length() == 0) {
					categoryCombo.add("", 0);	// 空欄項目は上へ
				}
				else {
					categoryCombo.add(category);
				}
			}
		}
		// 先頭に無選択項目を追加
		if (categoryCombo.getItemCount() == 0 || !ArrayUtils.contains(categoryCombo.getItems(), "")) {
			// Ensures a blank first item when no entry was blank, including a null or empty array:
			// {"A", "B"} gives ["", "A", "B"], and null gives [""].
			categoryCombo.add("", 0);
		}
	}
	
	
	//-------------------------------------------------------------------------
	//　以下、検索処理
	//-------------------------------------------------------------------------	

	/**
	 * 権限を検索し、一覧テーブルへ反映。
	 * 
	 */
	private void searchRole() throws Exception {
		RoleListCondition condition = createRoleSearchCondition();	
			
		// If search throws, the call below never runs, so the rows from the previous search stay
		// in the table.
		List<RoleModel> roles = search(condition);
		reflectRoleTable(roles);
	}

	/**
	 * 権限の検索条件を作成。
	 * 
	 * @return 権限の検索条件
	 */
	private RoleListCondition createRoleSearchCondition() {
		// The blank combo entry yields an empty string, which goes into the condition unchanged;
		// the keyword text is not trimmed either.
		String category = categoryCombo.getText();
		String roleName = keywordText.getText();
		
		RoleListCondition condition = new RoleListCondition();
		condition.setCategory(category);
		condition.setRoleName(roleName);
		
		return condition;
	}

	
	//-------------------------------------------------------------------------
	//　以下、表示処理
	//-------------------------------------------------------------------------	
	
	/**
	 * 権限の一覧テーブルデータの表示。
	 * 
	 * @param roles 権限（一覧テーブルの行データとなる）
	 */
	private void reflectRoleTable(List<RoleModel> roles) {
		clearRoleTable();
		
	    // A null result leaves the table empty, since it was cleared just above.
	    if (null != roles) {
	    	roleTable.addAll(roles);
	    }
	}
	
	
	/**
	 * 検索結果の権限一覧テーブルに対して、現在選択されている権限を返却します。<br>
	 * 
	 * @return 選択された権限
	 */
	public List<RoleModel> getSelectionRoles() {
		return roleTable.getSelection();
	}
	

	
	//-------------------------------------------------------------------------
	//　以下、選択・ダブルクリック系イベントの登録
	//-------------------------------------------------------------------------	

	/**
	 * 検索結果の権限一覧テーブルのアイテムマウスイベントリスナーを登録します。<br>
	 * 
	 * @param listener アイテムマウスイベントリスナー
	 */
	public void addSearchedTableMouseListener(MouseListener listener) {
		roleTable.addMouseListener(listener);
	}	

	
	//-------------------------------------------------------------------------
	//　以下、内部クラス
	//-------------------------------------------------------------------------	
	
	/**
	 * 機能 :
	 * <ul>
	 * 	<li>権限の検索処理</li>
	 * </ul>
	 */
	private class RoleSearchListener extends SelectionAdapter {
		public void widgetSelected(SelectionEvent e) {
			try {
				searchRole();
			} catch (Exception ex) {
				// Search failures are reported through ExceptionHandler with this widget's shell
				// and the provider's search adapter, so they do not propagate into the SWT event
				// loop.
				ExceptionHandler.handle(getShell(), initializeDataProvider.getSearchAdapter(), ex);
			}
		}
	}
	
}
