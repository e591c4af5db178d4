/*
 * Builds the role search panel on widgets inherited from BaseRoleSearchComposite. The constructor
 * fills the category combo from the context, wires the listeners and, when asked, switches the
 * role table to multiple selection. Pressing the search button reads the combo and keyword into a
 * RoleListCondition and passes it to the subclass's search. The returned rows then replace the
 * table contents, and any exception goes to ExceptionHandler. Callers reset the panel through
 * clear, read the chosen rows through getSelectionRoles, and can attach mouse listeners to the
 * result table.
 */
package jp.co.eldeto.system.rcp.search.client.ui.internal.wizards.widgets.department;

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
 * システムロール検索用のコンポジットの抽象クラスです。
 */
abstract class AbstractRoleSearchComposite extends BaseRoleSearchComposite {

	/** 初期化データ */
	protected final SearchWizardProviderContext initializeDataProvider;

	/**
	 * システムロール検索用のコンポジットを構築します。
	 * 
	 * @param parent 親コンポジット
	 * @param style スタイル
	 * @param initializeDataProvider 初期化データ
	 */
	public AbstractRoleSearchComposite(Composite parent, int style, SearchWizardProviderContext initializeDataProvider) {
		super(parent, style);
		
		// Stored before init so that RoleSearchListener, which fires later, can fetch the search
		// adapter for error reporting.
		this.initializeDataProvider = initializeDataProvider;
		
		// init dereferences the inherited label, combo, text, button and table fields, so they
		// must already be non-null once super returns.
		init(initializeDataProvider);
	}
	
	/**
	 * 初期化メソッドです。
	 * 
	 * @param properties ウィザード初期化データ
	 */
	private void init(SearchWizardProviderContext properties) {
		
		this.setText();

		// システムロールカテゴリー一覧
		String[] roleCategories = properties.getRoleCategories();
		// After this call index 0 of the combo is a blank entry, which clearCondition relies on
		// when it selects 0.
		this.setCategoryComboItems(roleCategories);

		this.setListener();

		// 多重選択
		this.initMultipleStyle(properties.isMultipleSelection());
	}

	/**
	 * 多重選択用コンポーネントを表示します。
	 * @param isMultipleSelection 多重選択するかどうか
	 */
	private void initMultipleStyle(boolean isMultipleSelection) {

		// 多重選択のとき
		if (isMultipleSelection) {

			// 一覧を多重選択用に変更します。
			this.roleTable.initMultipleStyle();
		}
	}
	
	/**
	 * このコンポーネントが持つ文字列プロパティの値を設定します。
	 */
	private void setText() {
		
		// カテゴリーラベル
		this.categoryLabel.setText(Messages.getString("widget.search.role.category"));
		// システムロールラベル
		this.keywordLabel.setText(Messages.getString("widget.search.role"));
		// 検索ボタン
		this.searchButton.setText(Messages.getString("widget.search"));
	}
	
	/**
	 * このコンポーネントが持つリスナを設定します。
	 */
	private void setListener() {
		this.searchButton.addSelectionListener(new RoleSearchListener());
		
		this.categoryCombo.addFocusListener(new SearchItemFocusListener(this.searchButton));
		this.keywordText.addFocusListener(new SearchItemFocusListener(this.searchButton));
	}
	
	/**
	 * このコンポーネントが保持する値をクリアします。
	 * 
	 * @param allClear クリアする値の範囲
	 */
	public void clear(boolean allClear) {
		
		// システムロール検索条件を設定しているコンポーネントのクリア
		this.clearCondition();
		
		// 検索結果のクリア
		this.clearRoleTable();
		
		// すべてクリア
		if (allClear) {
		
			// ソートクリア
			this.roleTable.sortClear();
		}
	}

	/**
	 * システムロール検索条件を設定しているコンポーネントの値のクリアを行います。
	 */
	private void clearCondition() {
		
		// システムロールカテゴリー
		this.categoryCombo.select(0);
		// キーワード
		this.keywordText.setText("");
	}
	
	/**
	 * システムロール検索結果を設定しているテーブルのクリアを行います。
	 */
	private void clearRoleTable() {
		
		// Shared by clear and by reflectRoleTable, so both empty the table the same way.
		this.roleTable.clear();
	}
	
	/**
	 * システムロールカテゴリー一覧をセットします。
	 * 
	 * @param categories システムロールカテゴリー一覧
	 */
	private void setCategoryComboItems(String[] categories) {
		
		// A null array leaves the combo without items, and the check below then adds a single
		// blank entry.
		if (categories != null) {
			
			for (String category : categories) {
				
				if (category == null || category.length() == 0) {
					// A null or empty category is added as a blank entry at index 0.
					categoryCombo.add("", 0);
				} else {
					categoryCombo.add(category);
				}
			}
		}
		
		// Every blank is inserted at index 0, so the first item ends up blank whether it came from
		// the input or from here. For example, {"A", null, "B"} gives A, then a blank before A,
		// then B, so the combo holds blank, A, B and nothing more is added. Null input gives just
		// one blank item.
		if (categoryCombo.getItemCount() == 0 
		|| !ArrayUtils.contains(categoryCombo.getItems(), "")) {
			this.categoryCombo.add("", 0);
		}
	}
	
	/**
	 * サブクラスで実装される、条件に従ったシステムロール検索を行う、テンプレートメソッドです。
	 *
	 * @param condition システムロールの検索条件
	 * 
	 * @return システムロールリスト
	 * 
	 * @throws Exception 検索時に発生した例外
	 */
	protected abstract List<RoleModel> search(RoleListCondition condition) throws Exception;

	/**
	 * システムロール検索を行います。
	 * 
	 * @throws Exception 検索時に発生した例外
	 */
	private void searchRole() throws Exception {

		// システムロール検索条件を取得
		RoleListCondition condition = this.createRoleSearchCondition();

		// If search throws, reflectRoleTable is skipped and the table keeps its previous rows,
		// while the exception reaches RoleSearchListener.
		List<RoleModel> roles = this.search(condition);

		this.reflectRoleTable(roles);
	}

	/**
	 * システムロール検索条件を取得します。
	 * 
	 * @return システムロール検索条件
	 */
	private RoleListCondition createRoleSearchCondition() {
		
		// システムロールカテゴリー
		String category = this.categoryCombo.getText();

		// 検索キーワード
		String roleName = this.keywordText.getText();
		
		// システムロール検索条件を生成
		RoleListCondition condition = new RoleListCondition();
		// The category is the combo's visible text, so the leading blank entry sends an empty
		// string. The keyword is passed as typed, possibly empty.
		condition.setCategory(category);
		condition.setRoleName(roleName);
		
		return condition;
	}

	/**
	 * システムロール検索結果をテーブルに反映します。
	 * 
	 * @param roles システムロールリスト
	 */
	private void reflectRoleTable(List<RoleModel> roles) {
		
		// Clearing first means a null result leaves an empty table rather than the rows of the
		// previous search.
		this.clearRoleTable();
		
		if (roles != null) {
			this.roleTable.addAll(roles);
		}
	}
	
	/**
	 * 選択されている行(リスト)を取得します。
	 * 
	 * @return 選択行(リスト)
	 */
	public List<RoleModel> getSelectionRoles() {
		
		return this.roleTable.getSelection();
	}

	/**
	 * テーブルにマウスリスナを設定します。
	 * 
	 * @param mouseListener マウスリスナ
	 */
	public void addSearchedTableMouseListener(MouseListener mouseListener) {
		this.roleTable.addMouseListener(mouseListener);
	}

	/**
	 * システムロールの検索時に行うリスナです。
	 */
	private class RoleSearchListener extends SelectionAdapter {

		@Override
		public void widgetSelected(SelectionEvent e) {
			try {
				// This call covers building the condition, the subclass search and the table
				// refresh. Any Exception from them is shown through ExceptionHandler with this
				// composite's shell and the context's search adapter instead of propagating into
				// the SWT event loop.
				searchRole();
			} catch (Exception ex) {

				// 例外発生時のエラーメッセージを表示
				ExceptionHandler.handle(getShell(), initializeDataProvider.getSearchAdapter(), ex);
			}
		}
	}
}
