/*
 * A company-based post search panel. The constructor labels the widgets, fills the company combo
 * from the context's company list and wires the search button. Pressing that button builds a
 * condition from the chosen company, hands it to the subclass's searchPosts and shows the returned
 * posts in the inherited post table. Exceptions from a search go to ExceptionHandler instead of
 * leaving the SWT event. The enclosing wizard reads the table's selection and can hide or reshow
 * given posts through the deselection filter methods.
 */
package jp.co.eldeto.system.rcp.search.client.ui.internal.wizards.widgets.previous;

import java.util.List;

import jp.co.eldeto.system.rcp.search.client.ui.SearchWizardProviderContext;
import jp.co.eldeto.system.rcp.search.client.ui.internal.ExceptionHandler;
import jp.co.eldeto.system.rcp.search.client.ui.internal.util.Messages;
import jp.co.eldeto.system.rcp.search.client.ui.internal.wizards.widgets.SearchItemFocusListener;
import jp.co.eldeto.system.rcp.search.model.CompanyModel;
import jp.co.eldeto.system.rcp.search.model.PostListCondition;
import jp.co.eldeto.system.rcp.search.model.PostModel;

import org.eclipse.jface.viewers.ISelectionChangedListener;
import org.eclipse.swt.events.MouseListener;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.widgets.Composite;

abstract class AbstractPostSearchComposite extends BasePostSearchComposite{

	/** 公開ディレクトリー情報(初期化時) */
	protected final SearchWizardProviderContext initializeDataProvider;

	/**
	 * 会社、ポスト検索条件に従ってポストを検索します。
	 * @param condition 会社、ポスト検索条件
	 * @return 会社、ポスト検索条件に従って検索されたポストのリスト
	 * @throws Exception 会社、ポスト検索条件に従ってポストが検索に失敗した場合
	 */
	protected abstract List<PostModel> searchPosts(final PostListCondition condition) throws Exception;
	
	public AbstractPostSearchComposite(Composite parent, int style, final SearchWizardProviderContext initializeDataProvider) {
		super(parent,style);

		this.initializeDataProvider = initializeDataProvider;
		
		// init runs inside the constructor, after super has built the widgets it labels and fills.
		// By the time a subclass constructor body runs, the combo is already populated and the
		// button already wired.
		this.init(initializeDataProvider);
	}

	private void init(final SearchWizardProviderContext properties ){
		this.setText();

		List<CompanyModel> companies = properties.getCompanies();

		this.setCompanyComboItems(companies);

		this.setListener();
	}

	private void setText(){
		companyLabel.setText( Messages.getString("widget.search.company"));

		searchButton.setText( Messages.getString("widget.search"));
	}

	private void setListener(){
		this.searchButton.addSelectionListener(new PostSearchListener());

		this.companyCombo.addFocusListener( new SearchItemFocusListener( this.searchButton ) );
	}

	/**
	 * With allClear true, the sort order is also reset and every deselection filter is removed.
	 * With false, the rows are emptied and the combo goes back to its first item, but the sort and
	 * filters stay.
	 */
	public void clear( final boolean allClear ){
		this.clearCondition();
		this.clearPostTable( allClear );
	}

	private void clearCondition(){
		this.companyCombo.select(0);
	}

	private void clearPostTable( final boolean allClear ){
		postTable.clear();

		if( allClear ){
			postTable.sortClear();
			postTable.removeAllFilter();
		}
	}

	private class PostSearchListener extends SelectionAdapter{
		public void widgetSelected(SelectionEvent e) {
			try{
				searchPost();

			} catch (Exception ex ) {
				ExceptionHandler.handle(getShell() , initializeDataProvider.getSearchAdapter() ,ex );
			}
		}
	}

	private void setCompanyComboItems(List<CompanyModel> companies) {

		// A null list leaves the combo without items; otherwise companies are added in the order
		// the context returns them.
		if( companies != null){
			for( CompanyModel group : companies ){
				companyCombo.add(group);
			}
		}
	}

	public List<PostModel> getSelectionPosts(){
		return postTable.getSelection();
	}

	public void addPostSelectionChangedListener(
			ISelectionChangedListener listener) {

		postTable.addPostSelectionChangedListener(listener);
	}

	public void addSearchedTableMouseListener(MouseListener listener) {

		postTable.addMouseListener(listener);
	}

	private void searchPost() throws Exception{

		// ポスト検索条件を作成
		PostListCondition condition = this.createPostSearchCondition();

		// ポストを検索
		List<PostModel> posts = this.searchPosts(condition);

		// 検索結果を反映
		this.reflectPostTable(posts);
	}

	private PostListCondition createPostSearchCondition(){

		// グループコードを取得
		String groupCode = this.companyCombo.getSelectionCode();

		// ポスト検索条件
		PostListCondition condition = new PostListCondition();
		condition.setCompanyCode(groupCode);

		return condition;
	}

	/**
	 * Clearing with allClear false keeps the sort order and the filters that hide already-chosen
	 * posts across a new search. A null result leaves the table empty.
	 */
	private void reflectPostTable( List<PostModel> posts ){
		// テーブルをクリア
		this.clearPostTable( false );

		// 取得したデータを追加
		if( posts != null ){
			postTable.addAll( posts );
		}
	}
	
	
	public void addDeselectionFilter( List<PostModel> posts ){
		this.postTable.addDeselectionFilter(posts);
	}
	
	public void removeDeselectionFilter( List<PostModel> posts ){
		this.postTable.removeDeselectionFilter(posts);
	}

}
