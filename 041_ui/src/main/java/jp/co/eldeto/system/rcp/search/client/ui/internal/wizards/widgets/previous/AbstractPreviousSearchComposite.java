/*
 * Builds a search panel with two tabs: one searches posts by company, the other searches roles by
 * category and keyword. In multiple-selection mode it also shows a table of chosen items with
 * select and deselect buttons. The inner PostSearchComposite and RoleSearchComposite route their
 * searches back to the abstract findPosts and findRoles, so a subclass supplies only the data
 * access. Selecting copies the active tab's selection into the chosen table and hides those items
 * from the result tables through deselection filters; deselecting removes them and lifts the
 * filters. getSelections returns the chosen table's contents, or in single-selection mode the
 * first item selected on the active tab.
 */
package jp.co.eldeto.system.rcp.search.client.ui.internal.wizards.widgets.previous;

import java.util.ArrayList;
import java.util.List;

import jp.co.eldeto.system.rcp.search.client.ui.SearchWizardProviderContext;
import jp.co.eldeto.system.rcp.search.client.ui.internal.ExceptionHandler;
import jp.co.eldeto.system.rcp.search.client.ui.internal.util.Messages;
import jp.co.eldeto.system.rcp.search.model.PostListCondition;
import jp.co.eldeto.system.rcp.search.model.PostModel;
import jp.co.eldeto.system.rcp.search.model.RoleListCondition;
import jp.co.eldeto.system.rcp.search.model.RoleModel;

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

public abstract class AbstractPreviousSearchComposite extends BaseExecutorSearchComposite {

	/** 公開ディレクトリー情報(初期化時) */
	protected final SearchWizardProviderContext initializeDataProvider;

	/** タブアイテム 役職検索 */
	private PostSearchComposite postSearchComposite;
	/** タブアイテム 職位検索 */
	private RoleSearchComposite roleSearchComposite;

	/**
	 * 職位・役職検索条件に従って職位を検索します。
	 * @param condition 職位・役職検索条件
	 * @return 職位・役職検索条件に従って検索された職位のリスト
	 * @throws Exception 職位・役職検索条件に従って職位が検索に失敗した場合
	 */
	protected abstract List<RoleModel> findRoles(final RoleListCondition condition) throws Exception;

	/**
	 * 職位・役職検索条件に従って役職を検索します。
	 * @param condition 職位・役職検索条件
	 * @return 職位・役職検索条件に従って検索された役職のリスト
	 * @throws Exception 職位・役職検索条件に従って役職が検索に失敗した場合
	 */
	protected abstract List<PostModel> findPosts(final PostListCondition condition) throws Exception;

	public AbstractPreviousSearchComposite(Composite parent, int style, final SearchWizardProviderContext initializeDataProvider) {
		super(parent,style);

		this.initializeDataProvider = initializeDataProvider;

		this.init(initializeDataProvider);
	}

	/**
	 * The order of steps matters. setTabItems creates the tab composites before setListener
	 * attaches listeners to them and before clear resets them. clear runs last, so the panel
	 * starts on the first tab with empty tables and both buttons disabled.
	 */
	private void init( final SearchWizardProviderContext context ){
		//マルチ選択か？
		boolean isMultipleSelection = context.isMultipleSelection();

		// 対象日の取得
		String targetDate = context.getTargetDate();
		
		this.setText();

		if( !isMultipleSelection ){
			// マルチ選択でなければ、マルチ選択リスト用のコントロールを除去
			this.disposeMultipleComposite();
		}

		this.setTargetDate( targetDate );
		this.setTabItems(context);
		this.setListener( isMultipleSelection );

		this.clear();
	}

	private void setText(){
		this.postTabItem.setText(Messages.getString("widget.tab.preSearch.post"));
		this.roleTabItem.setText(Messages.getString("widget.tab.preSearch.role"));

		this.selectButton.setText(Messages.getString("widget.select"));
		this.selectedLabel.setText(Messages.getString("widget.selectedList"));
		
		targetDateHeaderLabel.setText( Messages.getString("widget.targetDate") );
	}
	
	private void setTargetDate( String targetDate ){
		
		// 対象日の表示設定
		targetDateLabel.setText(targetDate);
	}

	/**
	 * Only called in single-selection mode, and in that mode setListener also skips every listener
	 * that would touch these controls.
	 */
	private void disposeMultipleComposite(){
		selectButtonsComposite.dispose();
		deselectButtonComposite.dispose();
		selectComposite.dispose();
	}

	/**
	 * A full reset: search conditions, results, sorting and filters on both tabs are cleared, the
	 * chosen table is emptied and both buttons are disabled. Selecting tab 0 matters because later
	 * lookups read getSelection()[0].
	 */
	public void clear(){
		this.clearSearchItems( true );
		this.clearSelectTable( true );
		
		this.enabledDeselectButton(false);
		this.enabledSelectButton(false);

		tabFolder.setSelection(0);
	}

	private void clearSearchItems( final boolean allClear ){
		this.postSearchComposite.clear( allClear );
		this.roleSearchComposite.clear( allClear );
	}

	/**
	 * The null and disposed checks let this run even after disposeMultipleComposite, which init
	 * may call before clear.
	 */
	private void clearSelectTable( final boolean allClear ){
		if( selectedTable != null ){
			if( !this.selectedTable.isDisposed() ){
				this.selectedTable.clear();

				if( allClear ){
					this.selectedTable.sortClear();
				}
			}
		}
	}

	private void enabledDeselectButton( final boolean b ) {
		if( this.deselectButton != null ){
			if( !this.deselectButton.isDisposed() ){
				this.deselectButton.setButtonEnabled(b);
			}
		}
	}

	private void enabledSelectButton( final boolean b ) {
		if( this.selectButton != null ){
			if( !this.selectButton.isDisposed() ){
				this.selectButton.setEnabled(b);
			}
		}
	}

	/**
	 * In single-selection mode only the tab listener is attached, so the buttons, selection
	 * tracking and double-click handling are never wired.
	 */
	private void setListener(boolean isMultipleSelection){
		this.tabFolder.addSelectionListener( new TabFolderSelectionListener() );

		// マルチ選択の場合のみ
		if( isMultipleSelection ){
			this.selectButton.addSelectionListener( new SelectionListener() );
			this.deselectButton.addSelectionListener( new DeselectionListener() );

			this.selectedTable.addPostSelectionChangedListener( new SelectedTableSelectionChangedListener() );

			this.postSearchComposite.addPostSelectionChangedListener( new SearchedTableSelectionChangedListener() );
			this.roleSearchComposite.addPostSelectionChangedListener( new SearchedTableSelectionChangedListener() );

			this.postSearchComposite.addSearchedTableMouseListener( new SearchedTableMouseListener() );
			this.roleSearchComposite.addSearchedTableMouseListener( new SearchedTableMouseListener() );
		}

	}

	private class TabFolderSelectionListener extends SelectionAdapter{

		public void widgetSelected(SelectionEvent e) {
			try{
				// Switching tabs clears the conditions and results of both tabs with allClear
				// false. This keeps their sort orders and the filters that hide already-chosen
				// items.
				AbstractPreviousSearchComposite.this.clearSearchItems( false );

			} catch (Exception ex ) {
				ExceptionHandler.handle(getShell() , initializeDataProvider.getSearchAdapter() ,ex );
			}
		}
	}

	private void setTabItems( SearchWizardProviderContext initializeDataProvider ){
		this.postSearchComposite = new PostSearchComposite( this.tabFolder , SWT.NONE , initializeDataProvider );
		this.postTabItem.setControl( postSearchComposite );

		this.roleSearchComposite = new RoleSearchComposite( this.tabFolder , SWT.NONE , initializeDataProvider );
		this.roleTabItem.setControl( roleSearchComposite );
	}

	/**
	 * 選択済ポストまたは職位に、フィルタを設定します。
	 * ・選択済のアイテムは、再度選択できないようにします。
	 * @param items 選択済の役職または職位のリスト
	 */
	private void addFilterSearchedItems( List<PostRoleModel> items ){

		// Splits the wrapped sub-models by type and drops any that are neither PostModel nor
		// RoleModel. Both composites are called whenever items is non-null, even with an empty
		// list. Example: two posts and one role give a posts list of size 2 and a roles list of
		// size 1.
		if( items != null ){
			List<PostModel> posts = new ArrayList<PostModel>();
			List<RoleModel> roles = new ArrayList<RoleModel>();

			for( PostRoleModel item : items ){
				Object sub = item.getSubModel();

				if( sub instanceof PostModel ){
					PostModel post = (PostModel)sub;
					posts.add( post );

				} else if( sub instanceof RoleModel ){
					RoleModel role = (RoleModel)sub;
					roles.add(role);
				}
			}

			postSearchComposite.addDeselectionFilter( posts );
			roleSearchComposite.addDeselectionFilter( roles );
		}
	}

	/**
	 * 選択済ポストまたは職位に、設定されたフィルタを解除します。
	 * 選択済アイテムが削除された場合、アイテムが再度選択できるようにフィルタを解除します。
	 * @param items 選択済の役職または職位のリスト
	 */
	private void removeFilterSearchedItems( List<PostRoleModel> items ){
		// Uses the same split as addFilterSearchedItems, applied to the items actually removed
		// from the chosen table, so only those reappear in the search results.
		if( items != null ){

			List<PostModel> posts = new ArrayList<PostModel>();
			List<RoleModel> roles = new ArrayList<RoleModel>();

			// リストをポストと職位(ロール)振り分け
			for( PostRoleModel item : items ){
				Object sub = item.getSubModel();

				if( sub instanceof PostModel){
					// ポスト
					PostModel post = (PostModel)sub;
					posts.add( post );

				}else if(sub instanceof RoleModel){
					// ロール
					RoleModel role = (RoleModel)sub;
					roles.add(role);
				}
			}

			// フィルタの解除
			postSearchComposite.removeDeselectionFilter( posts );
			roleSearchComposite.removeDeselectionFilter( roles );
		}
	}

	/**
	 * 選択済ポストまたは職位テーブルに、選択された検索結果を追加します。
	 * ・アクティブ状態によってポストまたは職位を選択します。
	 */
	private List<PostRoleModel> addSelectedPostsOrRoles(){

		List<PostRoleModel> addedlist = null;

		// アクティブなテーブルの選択リストを追加
		TabItem tabItem = tabFolder.getSelection()[0];

		// Reads the first selected tab, which assumes a tab is selected; clear() ensures this. The
		// result stays null when the tab is neither known tab or the tab's selection is null.
		if( tabItem.equals(this.postTabItem) ){
			// 役職タブ
			List<PostModel> posts = postSearchComposite.getSelectionPosts();
			addedlist = this.addSelectedPosts( posts );

		}else if( tabItem.equals(this.roleTabItem) ){
			// 職位タブ
			List<RoleModel> roles = roleSearchComposite.getSelectionRoles();
			addedlist = this.addSelectedRoles( roles );
		}

		return addedlist;
	}

	/**
	 * 選択済アイテムテーブルから選択アイテムを取り出します。
	 * 役職・職位の両方を同じテーブルに持っている為、
	 * テーブルからの取り出し方は共通です。
	 * @return 選択項目のリスト
	 */
	private List<PostRoleModel> getDeselectedPostsOrRoles(){
		return selectedTable.getSelections();
	}

	/**
	 * 選択済ポストテーブルに、選択された検索結果(ポスト）を追加します。
	 */
	private List<PostRoleModel> addSelectedPosts( List<PostModel> posts ){
		// Returns whatever selectedTable.addPosts returns. Null posts give null, which
		// addFilterSearchedItems then ignores.
		List<PostRoleModel> addedlist = null;

		if( posts != null ){
			addedlist = selectedTable.addPosts( posts );
		}
		return addedlist;
	}

	/**
	 * 選択済職位テーブルに、選択された検索結果（職位）を追加します。
	 */
	private List<PostRoleModel> addSelectedRoles( List<RoleModel> roles ){
		List<PostRoleModel> addedlist = null;

		if( roles != null ){
			addedlist = selectedTable.addRoles( roles );
		}
		return addedlist;
	}

	/**
	 * 選択済テーブルから指定されたアイテムを除去します。
	 * @param postOrRoles 除去する役職または職位のリスト
	 * @return 除去されたアイテムのリスト
	 */
	private List<PostRoleModel> removeSelectedPostOfRoles(List<PostRoleModel> postOrRoles) {
		// Null input returns null, so removeFilterSearchedItems leaves all filters unchanged.
		List<PostRoleModel> removelist = null;

		if( postOrRoles != null ){
			removelist = selectedTable.remove( postOrRoles );
		}

		return removelist;
	}

	/**
	 * In multiple-selection mode the whole chosen table is returned. Otherwise only the first
	 * selected item of the active tab is wrapped in a new PostRoleModel, so two selected rows
	 * still give a one-element list. No selection gives null.
	 */
	public List<PostRoleModel> getSelections(){
		List<PostRoleModel> selections = null;

		//マルチ選択か？
		boolean isMultipleSelection = this.initializeDataProvider.isMultipleSelection();

		if( isMultipleSelection ){
			selections = selectedTable.getAll();
		}else{
			List<?> subs = getSelectedSubs();

			if( subs != null && subs.size() > 0 ){
				Object sub = subs.get(0) ;

				selections = new ArrayList<PostRoleModel>();
				selections.add( new PostRoleModel(sub) );
			}else{
				selections = null;
			}
		}

		return selections;
	}

	/**
	 * The list holds PostModel or RoleModel objects depending on the active tab, hence the
	 * wildcard type. It is null when neither tab matches.
	 */
	public List<?> getSelectedSubs(){
		List<?> subs = null;

		// アクティブなテーブルの選択リストを取得
		TabItem tabItem = tabFolder.getSelection()[0];

		if( tabItem.equals(this.postTabItem) ){
			// 役職タブ
			subs = this.postSearchComposite.getSelectionPosts();

		}else if( tabItem.equals(this.roleTabItem) ){
			// 職位タブ
			subs = this.roleSearchComposite.getSelectionRoles();
		}

		return subs;
	}

	private class SearchedTableSelectionChangedListener implements ISelectionChangedListener{

		public void selectionChanged(SelectionChangedEvent event) {
			try{
				IStructuredSelection sel = (IStructuredSelection)event.getSelection();

				boolean isEmpty = sel.isEmpty();

				// The select button is enabled only while the result table has a selection; one
				// instance of this listener is attached to each tab.
				AbstractPreviousSearchComposite.this.enabledSelectButton( !isEmpty );

			} catch (Exception ex ) {
				ExceptionHandler.handle(getShell() , initializeDataProvider.getSearchAdapter() ,ex );
			}
		}
	}

	private class SelectedTableSelectionChangedListener implements ISelectionChangedListener{

		public void selectionChanged(SelectionChangedEvent event) {
			try{
				IStructuredSelection sel = (IStructuredSelection)event.getSelection();

				//アイテムを選択してるかどうか？
				boolean isEmpty = sel.isEmpty();

				//選択済アイテムが選択されているなら true
				AbstractPreviousSearchComposite.this.enabledDeselectButton(!isEmpty);

			} catch (Exception ex ) {
				ExceptionHandler.handle(getShell() , initializeDataProvider.getSearchAdapter() ,ex );
			}
		}
	}

	private class SelectionListener extends SelectionAdapter{

		public void widgetSelected(SelectionEvent e) {
			try{
				AbstractPreviousSearchComposite.this.selectPostOrRoles();

			} catch (Exception ex ) {
				ExceptionHandler.handle(getShell() , initializeDataProvider.getSearchAdapter() ,ex );
			}
		}
	}

	/**
	 * Shared by the select button and by double-clicking a result row. Filters are added only for
	 * what addSelectedPostsOrRoles returns, and a null return adds none.
	 */
	private void selectPostOrRoles(){
		// 検索アイテム(ポスト・役職)を追加
		List<PostRoleModel> addedlist = this.addSelectedPostsOrRoles();

		// ポスト・役職のフィルタ追加
		this.addFilterSearchedItems( addedlist );
	}

	private class DeselectionListener extends SelectionAdapter{

		public void widgetSelected(SelectionEvent e) {
			try{
				AbstractPreviousSearchComposite.this.deselectPostOrRoles();

			} catch (Exception ex ) {
				ExceptionHandler.handle(getShell() , initializeDataProvider.getSearchAdapter() ,ex );
			}

		}
	}

	/**
	 * Removal comes first and only the returned items are unfiltered. If removal throws, the
	 * exception reaches the listener and the filters are left as they were.
	 */
	private void deselectPostOrRoles(){
		// 選択済ポスト・役職の取得
		List<PostRoleModel> deselectedItems = getDeselectedPostsOrRoles();

		// 選択済ポスト・役職を廃止
		List<PostRoleModel> removelist = this.removeSelectedPostOfRoles( deselectedItems );

		// ポスト・役職のフィルタ除去
		this.removeFilterSearchedItems( removelist );
	}

	private class SearchedTableMouseListener extends MouseAdapter{

		public void mouseDoubleClick(MouseEvent event) {
			try{
				AbstractPreviousSearchComposite.this.selectPostOrRoles();

			} catch (Exception ex ) {
				ExceptionHandler.handle(getShell() , initializeDataProvider.getSearchAdapter() ,ex );
			}
		}
	}

	/**
	 * 役職 画面部品
	 *
	 */
	private class PostSearchComposite extends AbstractPostSearchComposite{

		public PostSearchComposite(Composite parent, int style, SearchWizardProviderContext properties) {
			super(parent,style, properties);

			// Runs after the superclass constructor has filled and wired the panel. In
			// multiple-selection mode the post table is switched to its multiple style.
			this.init( properties );
		}

		private void init( SearchWizardProviderContext properties ){
			// マルチ選択か?
			boolean isMultipleSelection = properties.isMultipleSelection();

			this.initMultipleStyle( isMultipleSelection );
		}

		private void initMultipleStyle( boolean isMultipleSelection ){

			if( isMultipleSelection ){
				this.postTable.initMultipleStyle();
			}
		}

		@Override
		protected List<PostModel> searchPosts(PostListCondition condition) throws Exception {
			// Delegates to the outer class's findPosts, so the concrete subclass of
			// AbstractPreviousSearchComposite decides how posts are fetched.
			return AbstractPreviousSearchComposite.this.findPosts(condition);
		}
	}

	/**
	 * 職位 画面部品
	 *
	 */
	private class RoleSearchComposite extends AbstractRoleSearchComposite{

		public RoleSearchComposite(Composite parent, int style, SearchWizardProviderContext properties) {
			super(parent,style, properties);

			// Mirrors PostSearchComposite, applied to the role table.
			this.init( properties );
		}

		private void init( SearchWizardProviderContext context ){
			// マルチ選択か?
			boolean isMultipleSelection = context.isMultipleSelection();

			this.initMultipleStyle( isMultipleSelection );
		}

		private void initMultipleStyle( boolean isMultipleSelection ){
			if( isMultipleSelection ){
				this.roleTable.initMultipleStyle();
			}

		}

		@Override
		protected List<RoleModel> searchRoles(RoleListCondition condition) throws Exception {
			// Delegates to the outer class's findRoles.
			return AbstractPreviousSearchComposite.this.findRoles(condition);
		}
	}

}
