/*
 * A wizard page where the user picks executors for a work node in two lists, targets and
 * references. createControl builds a two-column layout, and for draft-route work nodes it builds
 * only the reference section. Each section has a table showing a list copied from the node model's
 * target info, a search button that opens a SearchWizard, and a delete button enabled only while
 * rows are selected. Each change to a list is written back to the node model through an operation
 * run at once by execute. Page completion follows whether the target list is non-empty, and the
 * overridden setPageComplete shows or clears an error message to match.
 */
package jp.co.eldeto.system.bpw.designer.client.ui.wizards.pages;

import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import jp.co.eldeto.system.bpw.designer.client.ui.ExceptionHandler;
import jp.co.eldeto.system.bpw.designer.client.ui.ExecutorTableViewer;
import jp.co.eldeto.system.bpw.designer.client.ui.Messages;
import jp.co.eldeto.system.bpw.designer.client.ui.SearchParameterWithProgress;
import jp.co.eldeto.system.bpw.designer.client.ui.editors.BPWEditor;
import jp.co.eldeto.system.bpw.designer.client.ui.io.IProcessAuthorityReader;
import jp.co.eldeto.system.bpw.designer.client.ui.io.ProcessAuthorityReader;
import jp.co.eldeto.system.bpw.designer.client.ui.operations.SetReferenceInfoOperation;
import jp.co.eldeto.system.bpw.designer.client.ui.operations.SetTargetInfoOperation;
import jp.co.eldeto.system.bpw.designer.client.ui.util.ExecutorInfoModelCreator;
import jp.co.eldeto.system.bpw.designer.client.ui.wizards.INodeCreationContext;
import jp.co.eldeto.system.bpw.designer.model.BPWDesignerInfoModel;
import jp.co.eldeto.system.bpw.designer.model.ExecutorInfoModel;
import jp.co.eldeto.system.bpw.designer.model.Node;
import jp.co.eldeto.system.bpw.designer.model.NodeModel;
import jp.co.eldeto.system.bpw.designer.model.ProcessBasicModel;
import jp.co.eldeto.system.rcp.connector.client.ConnectionException;
import jp.co.eldeto.system.rcp.connector.client.IClientConnectorProvider;
import jp.co.eldeto.system.rcp.search.client.ui.ISearchAdapter;
import jp.co.eldeto.system.rcp.search.client.ui.ISearchSelection;
import jp.co.eldeto.system.rcp.search.client.ui.Parameter;
import jp.co.eldeto.system.rcp.search.client.ui.SearchAdapter;
import jp.co.eldeto.system.rcp.search.client.ui.wizards.SearchWizard;

import org.eclipse.core.commands.ExecutionException;
import org.eclipse.core.commands.operations.IUndoableOperation;
import org.eclipse.core.databinding.DataBindingContext;
import org.eclipse.jface.databinding.wizard.WizardPageSupport;
import org.eclipse.jface.viewers.ISelectionChangedListener;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.viewers.SelectionChangedEvent;
import org.eclipse.jface.viewers.TableViewer;
import org.eclipse.jface.wizard.IWizardContainer;
import org.eclipse.jface.wizard.WizardPage;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Table;
import org.eclipse.swt.widgets.TableColumn;

/**
 * 
 * 対象選択（追加）画面を表示するクラス
 * 
 */
public class WorkTargetWizardPage extends WizardPage {

	/** エディタ */
	private final BPWEditor editor;
	/** 通信プロバイダ */
	private final IClientConnectorProvider connectorProvider;
	/** BPW設計情報 */
	private final BPWDesignerInfoModel designerModel;
	/** ノードモデル */
	private final NodeModel nodeModel;
	/** 対象テーブル */
	private TableViewer targetTableViewer;
	/** 対象 検索ボタン */
	private Button targetSearchButton;
	/** 対象 削除ボタン */
	private Button targetDeleteButton;
	/** 対象リスト */
	private List<ExecutorInfoModel> targetItems;
	/** 参照テーブル */
	private ExecutorTableViewer referenceTableViewer;
	/** 参照 検索ボタン */
	private Button referenceSearchButton;
	/** 参照 削除ボタン */
	private Button referenceDeleteButton;
	/** 参照リスト */
	private List<ExecutorInfoModel> referenceItems;

	/**
	 * コンストラクタ
	 * 
	 * @param context ノード作成コンテキスト
	 */
	public WorkTargetWizardPage(final INodeCreationContext context) {
		super("WorkNodeTargetWizardPage");
		
		this.editor = context.getEditor();
		// The same connector provider serves both search adapters and the role lookup in
		// createTargetSearchParameter.
		this.connectorProvider = context.getEditor().getConnectorProvider();
		this.designerModel = context.getModel();
		this.nodeModel = context.getNodeModel();
		
		this.setTitle(Messages.getString("WorkNodeWizardPageCommonness.work"));
		this.setDescription(Messages.getString("WorkNodeWizardPageCommonness.newWork"));
	}
	
	/**
	 * 
	 * @see org.eclipse.jface.dialogs.IDialogPage#createControl(org.eclipse.swt.widgets.Composite)
	 */
	public void createControl(final Composite parent) {
		
		// No bindings are added to this context; it is only handed to WizardPageSupport further
		// down.
		DataBindingContext dataBindingContext = new DataBindingContext();

		Composite container = new Composite(parent, SWT.NONE);
		// Two equal-width columns: the target section fills the left and the reference section the
		// right. When the target section is skipped, the reference section takes the first column.
		GridLayout bodyLayout = new GridLayout(2, true);
		
		parent.setLayoutData(new GridData(GridData.FILL_BOTH));
		container.setLayoutData(new GridData(GridData.FILL_BOTH));
		container.setLayout(bodyLayout);
		
		// For a draft-route work node the target section, its buttons and targetItems are never
		// created and stay null. None of the target methods can run then, because their listeners
		// are never registered.
		boolean draftRoute = Node.isDraftRouteWork(this.nodeModel);
		
		if( !draftRoute ){
			
			this.createTargetSection(container);
			this.setTargetListener();
			// Nothing is selected yet, so deletion starts disabled. The selection listener turns
			// it on later.
			this.changeTargetDeletable(false);
		}
		this.createReferenceSection(container);
		this.setReferenceListener();
		
		// Runs after createReferenceSection has created the button; changeReferenceDeletable would
		// fail on a null button.
		this.changeReferenceDeletable(false);
		
		WizardPageSupport.create(this, dataBindingContext);
		
		// Draft-route pages are complete at once. Other pages start incomplete, with the error
		// message shown, whatever targetItems holds. Only a later target search or delete
		// recomputes this.
		this.setPageComplete(draftRoute);
		this.setControl(container);
	}
	
	/**
	 * 
	 * 対象セクションを作成する。
	 * 
	 * @param container Composite
	 */
	private void createTargetSection(final Composite container){
		
		//対象
		Composite targetComposite = new Composite(container, SWT.NONE);
		targetComposite.setLayoutData(new GridData(GridData.FILL_BOTH));
		targetComposite.setLayout(new GridLayout());
		
		Label targetLabel = new Label(targetComposite, SWT.NONE);
		targetLabel.setText(Messages.getString("WorkNodeTargetWizardPage.target")); //$NON-NLS-1$
		
		// SWT.MULTI allows several rows to be selected, and deleteTargets removes them all in one
		// pass.
		Table table = new Table(targetComposite, SWT.MULTI);	
		new TableColumn( table ,SWT.LEFT );

		table.setLayoutData(new GridData(GridData.FILL_BOTH));
		
		Composite targetButtonComposite = new Composite(targetComposite, SWT.NONE);
		targetButtonComposite.setLayout(new GridLayout(2,false));

		this.targetSearchButton = new Button(targetButtonComposite,SWT.PUSH);
		this.targetSearchButton.setText(Messages.getString("WorkNodeTargetWizardPage.search")); //$NON-NLS-1$

		this.targetDeleteButton = new Button(targetButtonComposite,SWT.PUSH);
		this.targetDeleteButton.setText(Messages.getString("WorkNodeTargetWizardPage.delete")); //$NON-NLS-1$
		
		this.targetTableViewer  = new ExecutorTableViewer(table);
		// Arrays.asList gives a fixed-size view of the model's array. Copying it into an ArrayList
		// lets clear, addAll and removeAll change this list later without touching the model
		// array.
		this.targetItems = new ArrayList<ExecutorInfoModel>( Arrays.asList( this.nodeModel.getTargetInfo().getTargetInfo() ) );
		// The viewer holds this same list instance. Later code changes the list in place and calls
		// setInput again to refresh the table.
		this.targetTableViewer.setInput( this.targetItems );
	}
	
	/**
	 * 
	 * 参照セクションを作成する
	 * 
	 * @param container Composite
	 */
	private void createReferenceSection(final Composite container){
		
		//参照
		Composite referenceComposite = new Composite(container, SWT.NONE);
		referenceComposite.setLayoutData(new GridData(GridData.FILL_BOTH));
		referenceComposite.setLayout(new GridLayout());
		
		Label referenceLabel = new Label(referenceComposite, SWT.NONE);
		referenceLabel.setText(Messages.getString("WorkNodeTargetWizardPage.reference")); //$NON-NLS-1$
		
		Table table = new Table(referenceComposite, SWT.MULTI);				
		new TableColumn(table, SWT.LEFT);

		table.setLayoutData(new GridData(GridData.FILL_BOTH));
		
		Composite referenceButtonComposite = new Composite(referenceComposite, SWT.NONE);
		referenceButtonComposite.setLayout(new GridLayout(2,false));

		this.referenceSearchButton = new Button(referenceButtonComposite,SWT.PUSH);
		this.referenceSearchButton.setText(Messages.getString("WorkNodeTargetWizardPage.search")); //$NON-NLS-1$

		this.referenceDeleteButton = new Button(referenceButtonComposite,SWT.PUSH);
		this.referenceDeleteButton.setText(Messages.getString("WorkNodeTargetWizardPage.delete")); //$NON-NLS-1$
		
		this.referenceTableViewer = new ExecutorTableViewer(table);
		// A separate copy of the node model's reference array, with the same reasons as the target
		// list.
		this.referenceItems = new ArrayList<ExecutorInfoModel>( Arrays.asList( this.nodeModel.getTargetInfo().getReferenceInfo() ) );
		this.referenceTableViewer.setInput( this.referenceItems );
	}
	
	/**
	 * 
	 * 対象セクションに処理のリスナーを設定する。
	 */
	private void setTargetListener(){
		
		this.targetSearchButton.addSelectionListener( new TargetSearchListener());
		this.targetDeleteButton.addSelectionListener( new TargetDeleteListener());
		// Post-selection events drive only the delete button state.
		this.targetTableViewer.addPostSelectionChangedListener( new TargetSelectionListener() );
	}

	/**
	 * 
	 * 参照セクションへのリスナーを設定する
	 */
	private void setReferenceListener(){
		
		this.referenceSearchButton.addSelectionListener( new ReferenceSearchListener());
		this.referenceDeleteButton.addSelectionListener( new ReferenceDeleteListener());
		this.referenceTableViewer.addPostSelectionChangedListener( new ReferenceSelectionListener() );
	}

	/**
	 * 
	 * 対象セクションの検索ボタンのリスナー
	 * 
	 */
	private class TargetSearchListener extends SelectionAdapter{

		/**
		 * 
		 * @see org.eclipse.swt.events.SelectionAdapter#widgetSelected(org.eclipse.swt.events.SelectionEvent)
		 */
		public void widgetSelected(final SelectionEvent evt){
			
			// Catches every exception from searchTarget, including the rethrown
			// InvocationTargetException from the progress run. Each is shown through
			// ExceptionHandler and does not reach SWT.
			try { 
				WorkTargetWizardPage.this.searchTarget();
				
			} catch (Exception e) {
				
				ExceptionHandler.handle(WorkTargetWizardPage.this.targetSearchButton.getShell(), e);
			}
		}
	}
	
	/**
	 * 
	 * 検索ウィザードを起動する
	 * @throws InvocationTargetException 
	 */
	private void searchTarget() throws InvocationTargetException {

		// Building the target parameter calls the server for role IDs, so it is wrapped in a
		// runnable to run under the wizard's progress display.
		SearchParameterWithProgress runnable = new SearchParameterWithProgress() {
			@Override
			protected Parameter getTargetSearchParameter() throws ConnectionException {
				return createTargetSearchParameter();
			}
		};
		
		IWizardContainer container = this.getContainer();
		try {
			// fork=true runs the runnable off the UI thread, and cancelable=true lets the user
			// cancel. A failure inside comes back as InvocationTargetException, and a cancel as
			// InterruptedException.
			container.run(true, true, runnable);
			
			// Uses the parameter the runnable produced. The search wizard is reached only when run
			// returned normally.
			ISearchAdapter searchAdapter = new SearchAdapter("bpw.executor.target", this.connectorProvider, runnable.getParameter());
			SearchWizard.open(new Shell(), searchAdapter);
			// Runs after the search wizard's open call has returned.
			this.setTargetSearchResult(searchAdapter);
		} catch (InvocationTargetException e) {
			// Rethrown so TargetSearchListener can report it. The completion update below is then
			// skipped.
			throw e;
		} catch (InterruptedException e) {
		}
		
		// Reached after a finished search or a cancelled progress run. A cancel leaves targetItems
		// unchanged, so only the error message state is refreshed.
		this.setPageComplete(!this.targetItems.isEmpty());
	}
	
	/**
	 * 
	 * ユーザ検索用パラメタを取得する。
	 * 
	 * @return {@link Parameter}
	 * @throws ConnectionException 
	 */
	private Parameter createTargetSearchParameter() throws ConnectionException {
		
		// The basic info supplies both the effective date used as the search date and the process
		// definition code used for the role lookup.
		ProcessBasicModel basicModel = this.designerModel.getBasicInfo();
		
		//対象日付
		String effectiveDate = basicModel.getEffectiveDate();
		
		//業務定義CD
		String procDefCd = basicModel.getProcDefCd();
		
		//ロールID取得APIクラス
		IProcessAuthorityReader roleReader = new ProcessAuthorityReader(this.connectorProvider);
		// Fetching role IDs contacts the server and may throw ConnectionException. That is why
		// this method runs inside the progress runnable.
		String[] roleIds = roleReader.getRoleIds(procDefCd);
		
		Parameter parameter = new Parameter();
		// Five grouping types are offered. The reference search offers the same five.
		parameter.put(Parameter.Key.GROUPINGS, new Parameter.GroupType[]{
				Parameter.GroupType.DEPARTMENT, Parameter.GroupType.DEPARTMENT_MAIN,
				Parameter.GroupType.PUBLIC, Parameter.GroupType.PRIVATE, Parameter.GroupType.ROLE});
		parameter.put(Parameter.Key.MULTIPLE_SELECTION, true);
		parameter.put(Parameter.Key.LOGIN_USER_ONLY, true);
		parameter.put(Parameter.Key.TARGET_DATE, effectiveDate);
		// ROLE_IDS is the only key that differs from the reference search parameter.
		parameter.put(Parameter.Key.ROLE_IDS, roleIds);
		
		return parameter;
	}

	/**
	 * 
	 * @param searchAdapter 検索アダプタ
	 */
	private void setTargetSearchResult(final ISearchAdapter searchAdapter){

		// A null or empty selection list leaves the table, targetItems and the node model
		// untouched.
		List<ISearchSelection> selections = searchAdapter.getSelections();
		
		if(selections != null && selections.size() > 0){
			
			//選択された検索結果
			List<ExecutorInfoModel> executorInfoList = ExecutorInfoModelCreator.createExecutorInfo(selections);
		
			//リストに設定済みの項目を除外したリスト
			List<ExecutorInfoModel> resultList = ExecutorInfoModelCreator.append(
					this.nodeModel.getTargetInfo().getTargetInfo(), executorInfoList);
			
			// The new contents come from the node model's current target array combined with the
			// new executors, not from targetItems. Clear then addAll keeps the same list instance
			// that the viewer and the operation receive.
			this.targetItems.clear();
			this.targetItems.addAll(resultList);
			// The operation receives the live targetItems list and the editor, and execute runs it
			// at once. If it fails, the error is shown and the table is still refreshed below.
			this.execute( new SetTargetInfoOperation( Messages.getString("UndoableUpdateValueStrategy.DoSetOperation.label"), this.nodeModel, this.targetItems, this.editor ));
			
			//テーブルに反映
			this.targetTableViewer.setInput( this.targetItems );
		}
	}
	
	/**
	 * 
	 * 対象セクションの削除ボタンのリスナー
	 * 
	 */
	private class TargetDeleteListener extends SelectionAdapter{

		public void widgetSelected(final SelectionEvent evt){
			
			WorkTargetWizardPage.this.deleteTargets();
	
		}
	}
	
	/**
	 * 
	 * 選択された対象を削除する。
	 */
	private void deleteTargets(){
		
		Table table = this.targetTableViewer.getTable();
		// Each index refers to a row of the table, and the row's data is the ExecutorInfoModel the
		// viewer placed there.
		int[] selections = table.getSelectionIndices();
		if( selections != null && selections.length > 0 ){
			List<ExecutorInfoModel> removeList = new ArrayList<ExecutorInfoModel>();
			
			// Example: with targets A, B and C and rows 0 and 2 selected, removeList becomes [A,
			// C] and targetItems ends as [B], so the page stays complete. Removing all three
			// empties the list, and setPageComplete(false) shows the error message.
			for( int index : selections ){
				ExecutorInfoModel remove = (ExecutorInfoModel)table.getItem(index).getData();
				removeList.add(remove);
			}
			
			//ノードモデルから削除
			List<ExecutorInfoModel> removed = ExecutorInfoModelCreator.remove(this.nodeModel.getTargetInfo().getTargetInfo(), removeList);
			// removeAll matches elements by equals, and every equal entry in targetItems is
			// removed.
			this.targetItems.removeAll(removeList);
			// The table is refreshed before the model operation runs, whichever branch follows.
			this.targetTableViewer.setInput( this.targetItems );
			
			// The model update runs only when the node model actually removed something; in both
			// cases page completion follows the target list.
			if( removed != null && removed.size() != 0 ){
				//新しいリストを設定
				this.execute( new SetTargetInfoOperation( Messages.getString("UndoableUpdateValueStrategy.DoSetOperation.label"), this.nodeModel, this.targetItems, this.editor ));
				this.setPageComplete(!this.targetItems.isEmpty());
				
			} else {
				
				this.setPageComplete(!this.targetItems.isEmpty());
			}
		}
	}

	/**
	 * 
	 * 対象リストの選択リスナー。選択された項目に応じて、操作可能な操作ボタンの状態を制御する。
	 */
	private class TargetSelectionListener implements ISelectionChangedListener{

		/**
		 * 
		 * @see org.eclipse.jface.viewers.ISelectionChangedListener#selectionChanged(org.eclipse.jface.viewers.SelectionChangedEvent)
		 */
		public void selectionChanged(final SelectionChangedEvent evt) {

			// The cast relies on the viewer reporting structured selections. An empty selection
			// disables the delete button.
			IStructuredSelection sel = (IStructuredSelection)evt.getSelection();
			WorkTargetWizardPage.this.changeTargetDeletable(!sel.isEmpty());
		}
	}
	
	/**
	 * 
	 * 対象の 削除ボタンの有効性を変更する。
	 * 
	 * @param isDeletable true:削除可能/ false:削除不可能
	 */
	private void changeTargetDeletable(final boolean isDeletable){
		
		// The button can already be disposed when a late selection event arrives, so setEnabled is
		// skipped then.
		if( !this.targetDeleteButton.isDisposed() ){
			this.targetDeleteButton.setEnabled(isDeletable);
		}
	}
	
	/**
	 * 
	 * 参照セクションの検索ボタンのリスナー
	 * 
	 */
	private class ReferenceSearchListener extends SelectionAdapter{

		/**
		 * 
		 * @see org.eclipse.swt.events.SelectionAdapter#widgetSelected(org.eclipse.swt.events.SelectionEvent)
		 */
		public void widgetSelected(final SelectionEvent evt){
			
			// Unlike the target listener, this call has no try/catch, and any runtime exception
			// goes to SWT's handling.
			WorkTargetWizardPage.this.searchReference();
		}
	}
	
	/**
	 * 
	 * 検索ウィザードを起動する
	 */
	private void searchReference(){

		// The reference parameter needs no server call, so it is built directly on the UI thread
		// without a progress run.
		Parameter parameter = this.createReferenceSearchParameter();
		
		ISearchAdapter searchAdapter = new SearchAdapter("bpw.executor.reference", this.connectorProvider, parameter);
		SearchWizard.open(new Shell(), searchAdapter);
		// The reference list never affects page completion, so setPageComplete is not called here.
		this.setReferenceSearchResult(searchAdapter);
	}
	
	/**
	 * 
	 * ユーザ検索用パラメタを取得する。
	 * 
	 * @return {@link Parameter}
	 */
	private Parameter createReferenceSearchParameter(){
		
		ProcessBasicModel basicModel = this.designerModel.getBasicInfo();
		
		//対象日付
		String effectiveDate = basicModel.getEffectiveDate();
		
		Parameter parameter = new Parameter();
		parameter.put(Parameter.Key.GROUPINGS, new Parameter.GroupType[]{
				Parameter.GroupType.DEPARTMENT, Parameter.GroupType.DEPARTMENT_MAIN,
				Parameter.GroupType.PUBLIC, Parameter.GroupType.PRIVATE, Parameter.GroupType.ROLE});
		parameter.put(Parameter.Key.MULTIPLE_SELECTION, true);
		// Same flags as the target search. There are no role IDs, so references are not limited by
		// the process's roles.
		parameter.put(Parameter.Key.LOGIN_USER_ONLY, true);
		parameter.put(Parameter.Key.TARGET_DATE, effectiveDate);
		
		return parameter;
	}

	/**
	 * 
	 * @param searchAdapter 検索アダプタ
	 */
	private void setReferenceSearchResult(ISearchAdapter searchAdapter){

		// A null or empty result leaves the references and the model as they were.
		List<ISearchSelection> selections = searchAdapter.getSelections();
		if( selections != null && selections.size() > 0 ){
			
			List<ExecutorInfoModel> executorInfoList = ExecutorInfoModelCreator.createExecutorInfo(selections);
			// As with targets, the merge starts from the node model's reference array, and
			// referenceItems is then refilled in place.
			List< ExecutorInfoModel > resultList = ExecutorInfoModelCreator.append(this.nodeModel.getTargetInfo().getReferenceInfo(), executorInfoList);
			
			this.referenceItems.clear();
			this.referenceItems.addAll(resultList);
			// The live referenceItems list goes to the operation, which runs before the table is
			// refreshed.
			this.execute( new SetReferenceInfoOperation( Messages.getString("UndoableUpdateValueStrategy.DoSetOperation.label"), this.nodeModel, this.referenceItems, this.editor ));
			
			this.referenceTableViewer.setInput( this.referenceItems );
		}
	}
	
	/**
	 * 
	 * 参照セクションの削除ボタンのリスナー
	 * 
	 */
	private class ReferenceDeleteListener extends SelectionAdapter{

		public void widgetSelected(final SelectionEvent evt){
			
			WorkTargetWizardPage.this.deleteReferences();
		}
	}
	
	/**
	 * 
	 * 削除を実行する。
	 */
	private void deleteReferences(){
		
		Table table = this.referenceTableViewer.getTable();
		
		int[] selections = table.getSelectionIndices();
		
		if( selections != null && selections.length > 0 ){
			List<ExecutorInfoModel> removeList = new ArrayList<ExecutorInfoModel>();
			
			for( int index : selections ){
				ExecutorInfoModel remove = (ExecutorInfoModel)table.getItem(index).getData();
				removeList.add(remove);
			}
			
			// Unlike deleteTargets, nothing checks what the node model removed. The operation
			// always runs with the reduced list, and page completion is left unchanged.
			this.referenceItems.removeAll(removeList);
			this.execute( new SetReferenceInfoOperation( Messages.getString("UndoableUpdateValueStrategy.DoSetOperation.label"), this.nodeModel, this.referenceItems, this.editor));
			this.referenceTableViewer.setInput( this.referenceItems );
		}
	}
	
	/**
	 * 
	 * 参照リストの選択リスナー。選択された項目に応じて、操作可能な操作ボタンの状態を制御する。
	 */
	private class ReferenceSelectionListener implements ISelectionChangedListener{

		/**
		 * 
		 * @see org.eclipse.jface.viewers.ISelectionChangedListener#selectionChanged(org.eclipse.jface.viewers.SelectionChangedEvent)
		 */
		public void selectionChanged(SelectionChangedEvent evt) {

			IStructuredSelection sel = (IStructuredSelection)evt.getSelection();
			// The delete button follows the selection: any selected row enables it, and none
			// disables it.
			WorkTargetWizardPage.this.changeReferenceDeletable(!sel.isEmpty());

		}
	}
	
	/**
	 * 
	 * 参照の 削除ボタンの有効性を変更する。
	 * 
	 * @param isDeletable true:削除可能/ false:削除不可能
	 */
	private void changeReferenceDeletable(final boolean isDeletable){
		
		// The same disposal guard as for the target delete button.
		if( !this.referenceDeleteButton.isDisposed() ){
			this.referenceDeleteButton.setEnabled(isDeletable);
		}
	}

	/**
	 * 
	 * @see org.eclipse.jface.wizard.WizardPage#setPageComplete(boolean)
	 */
	public void setPageComplete(final boolean isComplete){
		
		// Every caller, including createControl, goes through here. Passing false always shows the
		// fixed message, and passing true clears whatever error message was set.
		if(isComplete){
			setErrorMessage(null);
		} else {
			setErrorMessage( Messages.getString("WorkNodeTargetWizardPage.message") ); //$NON-NLS-1$
		}
		
		// The base class then stores the flag, which the wizard uses to enable its navigation
		// buttons.
		super.setPageComplete(isComplete);
	}

	/**
	 * 
	 * オペレーションを実行する。
	 * 
	 * @param operation 実行するオペレーション
	 * 
	 */
	private void execute(final IUndoableOperation operation){
		
		try {
			
			// Runs with no progress monitor and no adaptable info, directly and not through an
			// operation history.
			operation.execute(null, null);
			
		} catch (ExecutionException e) {

			// The failure is shown and the method returns normally, so callers carry on refreshing
			// their tables after a failed operation.
			ExceptionHandler.handle(this.getShell(), e);
		}
	}
}
