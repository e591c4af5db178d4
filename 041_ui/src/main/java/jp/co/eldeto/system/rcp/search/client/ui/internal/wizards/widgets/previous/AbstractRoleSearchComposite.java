/*
 * A role search panel. The constructor labels the widgets, fills the category combo from the
 * context's role categories with a blank entry added, and wires the search button. Pressing search
 * reads the combo text and keyword, passes them in a RoleListCondition to the subclass's
 * searchRoles and lists the returned roles in the inherited role table. Any exception goes to
 * ExceptionHandler. The wizard reads the table's selection and hides or reshows roles through the
 * deselection filter methods.
 */
package jp.co.eldeto.system.rcp.search.client.ui.internal.wizards.widgets.previous;

import java.util.List;

import jp.co.eldeto.system.rcp.search.client.ui.SearchWizardProviderContext;
import jp.co.eldeto.system.rcp.search.client.ui.internal.ExceptionHandler;
import jp.co.eldeto.system.rcp.search.client.ui.internal.util.ArrayUtils;
import jp.co.eldeto.system.rcp.search.client.ui.internal.util.Messages;
import jp.co.eldeto.system.rcp.search.client.ui.internal.wizards.widgets.SearchItemFocusListener;
import jp.co.eldeto.system.rcp.search.model.RoleListCondition;
import jp.co.eldeto.system.rcp.search.model.RoleModel;

import org.eclipse.jface.viewers.ISelectionChangedListener;
import org.eclipse.swt.events.MouseListener;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.widgets.Composite;

abstract class AbstractRoleSearchComposite extends BaseRoleSearchComposite{
	
	/** 公開ディレクトリー情報(初期化時) */
	protected final SearchWizardProviderContext initializeDataProvider;
	
	/**
	 * 職位・役職で検索する条件を元に、職位を検索します。
	 * @param condition 職位・役職で検索する条件
	 * @return 職位・役職を検索する条件を元に検索された職位のリスト
	 * @throws Exception 職位の検索に失敗した場合
	 */
	abstract protected List<RoleModel> searchRoles( RoleListCondition condition ) throws Exception;
	
	/**
	 * 
	 * @param parent 親コンポジット
	 * @param style スタイル
	 * @param context 初期化情報
	 */
	public AbstractRoleSearchComposite(Composite parent, int style, final SearchWizardProviderContext context) {
		super(parent, style);
		
		this.initializeDataProvider = context;
		
		this.init( context );
	}

	private void init( final SearchWizardProviderContext properties ){
		this.setText();
		
		String[] roleCategories = properties.getRoleCategories();
		
		this.setCategoryComboItems( roleCategories );
		
		this.setListener();
	}
	
	private void setText(){
		categoryLabel.setText( Messages.getString("widget.search.role.category"));
		keywordLabel.setText( Messages.getString("widget.search.role"));

		searchButton.setText( Messages.getString("widget.search"));
	}

	private void setListener(){
		this.searchButton.addSelectionListener(new RoleSearchListener());

		this.categoryCombo.addFocusListener( new SearchItemFocusListener( this.searchButton ));
		this.keywordText.addFocusListener( new SearchItemFocusListener( this.searchButton ));
	}
	
	/**
	 * With allClear true, the sort is also reset and every deselection filter is removed. In both
	 * cases the category returns to index 0, which setCategoryComboItems leaves as a blank entry,
	 * and the keyword is emptied.
	 */
	public void clear( final boolean allClear ){
		this.clearCondition();
		this.clearRoleTable( allClear );
	}
	
	private void clearCondition(){
		this.categoryCombo.select(0);
		this.keywordText.setText("");
	}
	
	private void clearRoleTable( final boolean allClear ){
		roleTable.clear();
		
		if( allClear ){
			roleTable.sortClear();
			roleTable.removeAllFilter();
		}
	}
	
	private class RoleSearchListener extends SelectionAdapter{
		public void widgetSelected(SelectionEvent e) {
			try {
				searchRole();
			} catch (Exception ex ) {
				ExceptionHandler.handle(getShell() , initializeDataProvider.getSearchAdapter() ,ex );
			}
		}
	}
	
	public List<RoleModel> getSelectionRoles(){
		return roleTable.getSelection();
	}
	
	public void addPostSelectionChangedListener(
			ISelectionChangedListener listener) {
		
		roleTable.addPostSelectionChangedListener(listener);
	}

	public void addSearchedTableMouseListener(MouseListener listener) {
		
		roleTable.addMouseListener(listener);
	}
	
	/**
	 * Null or empty categories become a blank item at index 0, and the others are appended in
	 * order. Afterwards a blank is inserted at index 0 if none exists. Example: {"A", null, "B"}
	 * gives "", "A", "B"; {"A", "B"} gives "A", "B" and then "", "A", "B". Two null entries give
	 * two blanks.
	 */
	private void setCategoryComboItems(String[] categories) {
		if( categories != null ){
			
			for( String category : categories ){
				if( category == null || category.length() == 0 ){
					// 未選択
					categoryCombo.add("" ,0 );
				}else{
					categoryCombo.add(category);
				}
			}
		}
		
		if( (categoryCombo.getItemCount() == 0) || !ArrayUtils.contains(categoryCombo.getItems(), "") ){
			categoryCombo.add("",0);
		}
	}
	
	private void searchRole() throws Exception {
		
		// 職位・役職検索条件を作成
		RoleListCondition condition = this.createRoleSearchCondition();
		
		// 職位を検索
		List<RoleModel> roles = this.searchRoles(condition);
		
		// 検索結果を反映
		this.reflectRoleTable( roles );
	}
	
	/**
	 * Reads the combo's text rather than an index, so choosing the blank entry sends an empty
	 * category. The keyword is passed exactly as typed.
	 */
	private RoleListCondition createRoleSearchCondition(){
		String category = this.categoryCombo.getText();
		String roleName = this.keywordText.getText();
		
		RoleListCondition condition = new RoleListCondition();
		
		condition.setCategory(category);
		condition.setRoleName(roleName);
		
		return condition;
	}

	/**
	 * Clearing with allClear false keeps the sort and the filters that hide already-chosen roles.
	 * A null result leaves the table empty.
	 */
	private void reflectRoleTable( List<RoleModel> roles ){
		// テーブルをクリア
		this.clearRoleTable( false );
		
		// 取得したデータを追加
		if( roles != null){
			roleTable.addAll( roles );
		}
	}
	
	
	public void addDeselectionFilter( List<RoleModel> roles ){
		this.roleTable.addDeselectionFilter(roles);
	}
	
	public void removeDeselectionFilter( List<RoleModel> roles ){
		this.roleTable.removeDeselectionFilter(roles);
	}
}
