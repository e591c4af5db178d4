/*
 * Shows two editable lists of executor entries for the selected workflow node: work targets and
 * referentials, each with a table, a search button and a delete button. createControls builds the
 * widgets and must run before bind, which copies the node's current target and reference arrays
 * into mutable lists and makes them the table inputs. Search opens a search wizard and appends the
 * chosen entries, and delete drops the selected rows. Both rebuild the list in place and hand it
 * to an undoable operation run through the operation history. A property listener registered in
 * bind refreshes each table from the model's change events, so undo and redo also show up in the
 * tables.
 */
package jp.co.eldeto.system.bpw.designer.client.ui.properties.section;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import jp.co.eldeto.system.bpw.designer.client.ui.ExceptionHandler;
import jp.co.eldeto.system.bpw.designer.client.ui.ExecutorTableViewer;
import jp.co.eldeto.system.bpw.designer.client.ui.Messages;
import jp.co.eldeto.system.bpw.designer.client.ui.ObservableRegistry;
import jp.co.eldeto.system.bpw.designer.client.ui.SearchParameterWithProgress;
import jp.co.eldeto.system.bpw.designer.client.ui.io.IProcessAuthorityReader;
import jp.co.eldeto.system.bpw.designer.client.ui.io.ProcessAuthorityReader;
import jp.co.eldeto.system.bpw.designer.client.ui.operations.SetReferenceInfoOperation;
import jp.co.eldeto.system.bpw.designer.client.ui.operations.SetTargetInfoOperation;
import jp.co.eldeto.system.bpw.designer.client.ui.util.ExecutorInfoModelCreator;
import jp.co.eldeto.system.bpw.designer.model.BPWDesignerInfoModel;
import jp.co.eldeto.system.bpw.designer.model.ExecutorInfoModel;
import jp.co.eldeto.system.bpw.designer.model.NodeModel;
import jp.co.eldeto.system.bpw.designer.model.ProcessBasicModel;
import jp.co.eldeto.system.bpw.designer.model.TargetInfoOptionModel;
import jp.co.eldeto.system.rcp.connector.client.ConnectionException;
import jp.co.eldeto.system.rcp.connector.client.IClientConnectorProvider;
import jp.co.eldeto.system.rcp.search.client.ui.ISearchAdapter;
import jp.co.eldeto.system.rcp.search.client.ui.ISearchSelection;
import jp.co.eldeto.system.rcp.search.client.ui.Parameter;
import jp.co.eldeto.system.rcp.search.client.ui.Parameter.GroupType;
import jp.co.eldeto.system.rcp.search.client.ui.SearchAdapter;
import jp.co.eldeto.system.rcp.search.client.ui.wizards.SearchWizard;

import org.eclipse.core.commands.ExecutionException;
import org.eclipse.core.commands.operations.IUndoableOperation;
import org.eclipse.core.databinding.DataBindingContext;
import org.eclipse.jface.dialogs.ProgressMonitorDialog;
import org.eclipse.jface.viewers.ISelectionChangedListener;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.viewers.SelectionChangedEvent;
import org.eclipse.jface.viewers.TableViewer;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Table;
import org.eclipse.swt.widgets.TableColumn;
import org.eclipse.ui.forms.widgets.ExpandableComposite;
import org.eclipse.ui.forms.widgets.Section;
import org.eclipse.ui.views.properties.tabbed.TabbedPropertySheetPage;

/**
 * <ja>ノードのプロパティ情報セクション</ja>
 * <en>Node Property Information Section</en>
 */
public class WorkTargetSection extends AbstractSetExecutorOperation {

	/** <ja>作業対象者の一覧</ja><en>A Work Target List</en> */
	private TableViewer targetTableViewer;
	
	/** <ja>照会者の一覧</ja><en>A Referential List</en> */
	private TableViewer referenceTableViewer;
	
	/**
	 * Option model of the node last passed to bind. Search and delete read its current arrays as
	 * the base list to extend or shrink.
	 */
	private TargetInfoOptionModel targetInfo;
	/**
	 * Resizable list behind the target table, refilled in place by search and delete and passed to
	 * each set-operation. It is null when the node has no target section.
	 */
	private List<ExecutorInfoModel> targetItems;
	/**
	 * Resizable list behind the reference table, refilled in place by search and delete in the
	 * same way as the target list.
	 */
	private List<ExecutorInfoModel> referenceItems;
	
	/**
	 * The two target buttons exist only when the target section was built; for DRAFT_ROUTE nodes
	 * they stay null.
	 */
	private Button targetSearchButton;
	private Button targetDeleteButton;
	private Button referenceSearchButton;
	private Button referenceDeleteButton;
	
	/** <ja>作業対象者のセクション</ja><en>A Work Target Section</en> */
	private Section targetSection;
	
	/** <ja>照会者のセクション</ja><en>A Referential Section</en> */
	private Section referenceSection;
	
	/** <ja>プロパティのオブザーバー</ja><en>A Property Observer</en> */
	private final ObservableRegistry observableRegistry =
			new ObservableRegistry();
	
	/**
	 * {@inheritDoc}
	 */
	@Override
	public void createControls(Composite parent,
		TabbedPropertySheetPage tabbedPropertySheetPage) {
		// Runs the inherited setup before any widget is made with getCustomWidgetFactory below.
		super.createControls(parent, tabbedPropertySheetPage);
		
		parent.setLayoutData(new GridData(SWT.FILL, SWT.FILL, true, true));
		// Two equal-width columns place the target and reference sections side by side; when the
		// target section is skipped, the reference section fills only the first cell.
		parent.setLayout(new GridLayout(2, true));
		
		// DRAFT_ROUTE nodes get no target section, so target listener wiring and the delete-button
		// state change happen only in this branch, where the target widgets exist.
		if(getWorkNodeType() != AbstractWorkNodeSection.WorkNodeType.DRAFT_ROUTE) {
			createTargetSection(parent);
			setTargetListener();
			// Delete starts disabled; TargetSelectionListener enables it once a row is selected.
			changeTargetDeletable(false);
		} else {
			// Leaves targetSection null, which bind uses as the sign that there is no target list
			// to fill.
			clearTargetSection();
		}
		
		createReferenceSection(parent);
		setReferenceListener();
		// Delete starts disabled; ReferenceSelectionListener enables it once a row is selected.
		changeReferenceDeletable(false);
		
	}
	/**
	 * <ja>照会者のセクションを生成します。</ja>
	 * <en>create a Referential Section.</en>
	 * 
	 * @param parent
	 */
	private void createReferenceSection(Composite parent) {
		GridData layoutData = new GridData(SWT.FILL, SWT.FILL, true, true);
		
		// A title-bar-only section whose client area is the table-plus-buttons composite built
		// below.
		referenceSection = getCustomWidgetFactory().createSection(parent, ExpandableComposite.TITLE_BAR);
		referenceSection.setText(Messages.getString("WorkTargetSection.reference"));
		referenceSection.setLayoutData(layoutData);
		
		Composite referenceComposite = createReferenceComposite(referenceSection);
		referenceSection.setClient(referenceComposite);
		
	}
	
	/**
	 * <ja>照会者の親コンポジットを生成します。</ja>
	 * <en>Generate a Parent Composite of the Referential.</en>
	 * 
	 * @param parent
	 */
	private Composite createReferenceComposite(Composite parent) {
		GridData layoutData = new GridData(SWT.FILL, SWT.FILL, true, true);
		
		Composite referenceComposite = getCustomWidgetFactory().createComposite(parent);
		referenceComposite.setLayoutData(layoutData);
		referenceComposite.setLayout(new GridLayout());
		
		createReferenceTable(referenceComposite);
		createReferenceButtonComposite(referenceComposite);
		
		return referenceComposite;
	}
	
	/**
	 * <ja>照会者のテーブルを生成します。</ja>
	 * <en>Generate a Referential Table.</en>
	 * 
	 * @param parent
	 */
	private void createReferenceTable(Composite parent) {
		
		// テーブルの生成 / Generate table 
		GridData layoutData = new GridData(SWT.FILL, SWT.FILL, true, true);
		// SWT.MULTI allows several rows to be selected, which deleteReferences removes in one
		// operation.
		Table table = getCustomWidgetFactory().createTable(parent, SWT.MULTI);
		// A single left-aligned column holds each executor entry.
		new TableColumn(table, SWT.LEFT);
		table.setLayoutData(layoutData);
		
		referenceTableViewer = new ExecutorTableViewer(table);
	}
	
	/**
	 * <ja>照会者のボタンコンポジットを生成します。</ja>
	 * <en>Generate a button Composite of the Referential.</en>
	 * @param parent
	 */
	private void createReferenceButtonComposite(Composite parent) {
		Composite referenceButtonComposite = getCustomWidgetFactory().createComposite(parent);
		// Two columns put the search and delete buttons on one row.
		referenceButtonComposite.setLayout(new GridLayout(2, false));
		referenceSearchButton = getCustomWidgetFactory().createButton(
					referenceButtonComposite, Messages.getString("WorkTargetSection.referenceSearch"), SWT.PUSH);
		referenceDeleteButton = getCustomWidgetFactory().createButton(
					referenceButtonComposite, Messages.getString("WorkTargetSection.referenceDelete"), SWT.PUSH);
	}
	
	/**
	 * <ja>作業対象者のセクションを生成します。</ja>
	 * <en>create a Work Target Section.</en>
	 * 
	 * @param parent
	 */
	private void createTargetSection(Composite parent) {
		GridData layoutData = new GridData(SWT.FILL, SWT.FILL, true, true);
		
		// Same layout as the reference section, titled for work targets.
		targetSection = getCustomWidgetFactory().createSection(parent, ExpandableComposite.TITLE_BAR);
		targetSection.setText(Messages.getString("WorkTargetSection.target"));
		targetSection.setLayoutData(layoutData);
		
		Composite targetComposite = createTargetComposite(targetSection);
		targetSection.setClient(targetComposite);
		
	}
	
	/**
	 * <ja>作業対象者の親コンポジットを生成します。</ja>
	 * <en>Generate a Parent Composite of the Work Target.</en>
	 * 
	 * @param parent
	 */
	private Composite createTargetComposite(Composite parent) {
		GridData layoutData = new GridData(SWT.FILL, SWT.FILL, true, true);
		
		Composite targetComposite = getCustomWidgetFactory().createComposite(parent);
		targetComposite.setLayoutData(layoutData);
		targetComposite.setLayout(new GridLayout());
		
		createTargetTable(targetComposite);
		createTargetButtonComposite(targetComposite);
		
		return targetComposite;
	}
	
	/**
	 * <ja>作業対象者のテーブルを生成します。</ja>
	 * <en>Generate a Work Target Table.</en>
	 * 
	 * @param parent
	 */
	private void createTargetTable(Composite parent) {
		
		// テーブルの生成 / Generate table 
		GridData layoutData = new GridData(SWT.FILL, SWT.FILL, true, true);
		// Multi-row selection lets deleteTargets remove several entries at once.
		Table table = getCustomWidgetFactory().createTable(parent, SWT.MULTI);
		new TableColumn(table, SWT.LEFT);
		table.setLayoutData(layoutData);
		
		targetTableViewer = new ExecutorTableViewer(table);
	}
	
	/**
	 * <ja>作業対象者のボタンコンポジットを生成します。</ja>
	 * <en>Generate a button Composite of the Work Target.</en>
	 * @param parent
	 */
	private void createTargetButtonComposite(Composite parent) {

		Composite targetButtonComposite = getCustomWidgetFactory().createComposite(parent);
		targetButtonComposite.setLayout(
				new GridLayout(2, false));

		targetSearchButton =
				getCustomWidgetFactory().createButton(targetButtonComposite,
						Messages.getString("WorkTargetSection.targetSearch"),
						SWT.PUSH);

		targetDeleteButton =
				getCustomWidgetFactory().createButton(targetButtonComposite,
						Messages.getString("WorkTargetSection.targetDelete"),
						SWT.PUSH);
	}
	
	/**
	 * <ja>作業対象者のセクションをクリアします。</ja>
	 * <en>clear the Work Target Section.</en>
	 *
	 */
	private void clearTargetSection() {
		// The null value is the marker checked in bind; the target viewer and buttons are never
		// created in this case.
		targetSection = null; 
	}
	
	/**
	 * <ja>作業対象者のリスナーを設定します。</ja>
	 * <en>Set the Work Target Listener.</en>
	 */
	private void setTargetListener() {
		targetSearchButton.addSelectionListener(new TargetSearchListener());
		targetDeleteButton.addSelectionListener(new TargetDeleteListener());
		
		// A post-selection listener is notified after the selection settles, and it only toggles
		// the delete button.
		targetTableViewer.addPostSelectionChangedListener(
				new TargetSelectionListener());
	}
	
	/**
	 * <ja>照会者のリスナーを設定します。</ja>
	 * <en>Set the Referential Listener.</en>
	 */
	private void setReferenceListener() {
		referenceSearchButton.addSelectionListener(new ReferenceSearchListener());
		referenceDeleteButton.addSelectionListener(new ReferenceDeleteListener());
		
		referenceTableViewer.addPostSelectionChangedListener(
				new ReferenceSelectionListener());
	}
	/**
	 * {@inheritDoc}
	 * 
	 * <p>
	 * <ja>引数 <var>nodeModel</var> の作業対象者・照会者の情報をテーブルに設定し、その変更を監視します。
	 * 作業対象者のセクションがない場合、作業対象者の一覧は設定しません。</ja>
	 * 
	 * @param context {@inheritDoc}
	 * @param nodeModel {@inheritDoc}
	 */
	@Override
	protected void bind(DataBindingContext context, NodeModel nodeModel) {
		
		// Runs on every bind, so the lists always start from the node model's arrays rather than
		// from earlier edits.
		targetInfo = nodeModel.getTargetInfo();
		// Arrays.asList returns a fixed-size list, so the copy into an ArrayList is what lets
		// clear and addAll work later.
		referenceItems = new ArrayList<ExecutorInfoModel>(Arrays.asList(targetInfo.getReferenceInfo()));
		referenceTableViewer.setInput(referenceItems);

		// Without a target section there is no target viewer, so the target list is cleared to
		// null instead of loaded.
		if (targetSection != null) {
			targetItems = new ArrayList<ExecutorInfoModel>(Arrays.asList(targetInfo.getTargetInfo()));
			targetTableViewer.setInput(targetItems);
		} else {
			targetItems = null;
		}
		
		// オブザーバーの生成 / build observer
		observableRegistry.dispose();
		// Dispose first drops the listeners from a previous bind, so only the current node's
		// option model drives the tables.
		observableRegistry.register(nodeModel.getTargetInfo(), new PropertyChangeListener() {

			/**
			 * {@inheritDoc}
			 */
			@Override
			public void propertyChange(PropertyChangeEvent event) {
				// The event's new value becomes the viewer input directly, so after an undo or
				// redo the table shows what the model now holds.
				String propertyName = event.getPropertyName();
				// Names are matched by prefix; a name starting with targetInfo is never checked
				// against referenceInfo.
				if (propertyName.startsWith("targetInfo")) {
					// Guards against a missing target viewer on DRAFT_ROUTE nodes and against
					// events arriving after the table was disposed.
					if (targetTableViewer != null && !targetTableViewer.getTable().isDisposed()) {
						targetTableViewer.setInput(event.getNewValue());
					}
				} else if (propertyName.startsWith("referenceInfo")) {
					// Same guard for the reference table, which always exists once createControls
					// has run.
					if (referenceTableViewer != null && !referenceTableViewer.getTable().isDisposed()) {
						referenceTableViewer.setInput(event.getNewValue());
					}
				}
	            				
			}
			
		});
	}
	
	/**
	 * <ja>照会者の検索パラメータを生成します。</ja>
	 * <en>Generate a search parameter of the Referential search.</en>
	 * 
	 * @return <ja>照会者の検索パラメータ</ja><en>search parameter of the Referential search</en>
	 */
	private Parameter createReferenceSearchParameter() {
		
		// The process's effective date limits the search to entries valid on that date.
		BPWDesignerInfoModel designerInfoModel = super.getContext().getModel();
		ProcessBasicModel basicModel = designerInfoModel.getBasicInfo();
		String effectiveDate = basicModel.getEffectiveDate();
		
		Parameter parameter = new Parameter();
		
		// The five grouping types offered in the search wizard match those of the target search.
		parameter.put(Parameter.Key.GROUPINGS, new GroupType[] {
				GroupType.DEPARTMENT, GroupType.DEPARTMENT_MAIN,
				GroupType.PUBLIC, GroupType.PRIVATE, GroupType.ROLE });
		
		// Multiple selection lets one wizard run add several referentials.
		parameter.put(Parameter.Key.MULTIPLE_SELECTION, true);
		parameter.put(Parameter.Key.LOGIN_USER_ONLY, true);
		parameter.put(Parameter.Key.TARGET_DATE, effectiveDate);	
		return parameter;
	}
	
	/**
	 * <ja>作業対象者の検索パラメータを生成します。</ja>
	 * <en>Generate a search parameter of the Work Target search.</en>
	 * 
	 * @return <ja>作業対象者の検索パラメータ</ja><en>search parameter of the Work Target search.</en>
	 * @throws ConnectionException 
	 */
	private Parameter createTargetSearchParameter() throws ConnectionException {
		
		// The connector provider is needed because the role ids come from a reader built on it.
		IClientConnectorProvider provider = super.getConnectorProvider();
		
		BPWDesignerInfoModel designerInfoModel = super.getContext().getModel();
		ProcessBasicModel basicModel = designerInfoModel.getBasicInfo();
		String effectiveDate = basicModel.getEffectiveDate();
		String procDefCd = basicModel.getProcDefCd();
		
		IProcessAuthorityReader roleReader = new ProcessAuthorityReader(provider);
		// Role ids depend on the process definition code and may throw ConnectionException, which
		// reaches searchTarget through the progress runnable.
		String[] roleIds = roleReader.getRoleIds(procDefCd);
		
		Parameter parameter = new Parameter();
		
		parameter.put(Parameter.Key.GROUPINGS, new GroupType[] {
				GroupType.DEPARTMENT, GroupType.DEPARTMENT_MAIN,
				GroupType.PUBLIC, GroupType.PRIVATE, GroupType.ROLE });
		
		parameter.put(Parameter.Key.MULTIPLE_SELECTION, true);
		parameter.put(Parameter.Key.LOGIN_USER_ONLY, true);
		parameter.put(Parameter.Key.TARGET_DATE, effectiveDate);
		// ROLE_IDS is the only key that differs from the reference search parameter.
		parameter.put(Parameter.Key.ROLE_IDS, roleIds);
		return parameter;
	}
	
	/**
	 * <ja>作業対象者を検索します。</ja>
	 * <en>search a Work Target.</en>
	 * @throws Exception
	 */
	private void searchTarget() throws Exception {
		// The delete button's shell is the dialog parent; that button exists whenever the target
		// search button does.
		ProgressMonitorDialog progressDialog = new ProgressMonitorDialog(targetDeleteButton.getShell());
		
		// The parameter is built inside the runnable because it needs a server call for role ids;
		// the runnable keeps the result for getParameter.
		SearchParameterWithProgress operation = new SearchParameterWithProgress() {
			/**
			 * {@inheritDoc}
			 */
			@Override
			protected Parameter getTargetSearchParameter() throws ConnectionException {
				return createTargetSearchParameter();
			}
		};
		try {
			// Runs forked and cancelable, so the UI stays responsive while the role ids load.
			progressDialog.run(true, true, operation);
			
			// The parameter read here is the one the runnable built during run.
			ISearchAdapter searchAdapter = new SearchAdapter(
					"bpw.executor.target", getConnectorProvider(), operation.getParameter());
				// The selections are read once the wizard call returns; an empty or null result
				// changes nothing.
				SearchWizard.open(new Shell(), searchAdapter);				// 検索選択画面を開く
				setTargetSearchResult(searchAdapter);							// 検索結果を取得
			
		} catch (InvocationTargetException e) {
			throw e;
		} catch (InterruptedException e) {
		}
		
	}
	
	/**
	 * <ja>作業対象者情報を追加・設定します。</ja>
	 * <en>set Work Target Information.</en>
	 * 
	 * @param adapter
	 */
	private void setTargetSearchResult(ISearchAdapter adapter) {
		List<ISearchSelection> selections = adapter.getSelections();
		
		// Only a non-empty selection triggers a model change, so closing the wizard without
		// choosing adds no undo entry.
		if(selections != null && selections.size() > 0) {
			List<ExecutorInfoModel> targetModels = ExecutorInfoModelCreator.createExecutorInfo(selections);
			// The chosen entries are merged onto the model's current target array, and the merged
			// list replaces the table list in place.
			targetModels = ExecutorInfoModelCreator.append(targetInfo.getTargetInfo(), targetModels);
			targetItems.clear();
			targetItems.addAll(targetModels);
			
			// The operation receives the same list instance the table already shows as input.
			execute(new SetTargetInfoOperation(
					Messages.getString("UndoableUpdateValueStrategy.DoSetOperation.label"), getNodeModel(), targetItems, getEditor()));
		}
		
	}
	
	/**
	 * <ja>作業対象者一覧の選択内容を削除します。</ja>
	 * <en> delete the work target of selected table.</en>
	 * 
	 */
	private void deleteTargets() {
		
		Table table = targetTableViewer.getTable();
		// Nothing happens without a selected row, so no empty operation is recorded.
		int[] indices = table.getSelectionIndices();
		if(indices == null || indices.length <= 0) {
			return;
		}
		
		List<ExecutorInfoModel> removeList = new ArrayList<ExecutorInfoModel>();
		
		for(int index : indices) {
			// Each row's data is the ExecutorInfoModel shown in it, so the removal works on model
			// objects rather than row positions.
			ExecutorInfoModel target = (ExecutorInfoModel)table.getItem(index).getData();
			removeList.add(target);
		}

		// The target list is rebuilt from the model array minus the selected entries, matched by
		// equals. For example, with [A, B, C] and B selected, the list becomes [A, C].
		ExecutorInfoModelCreator.remove(targetInfo.getTargetInfo(), removeList);
		targetItems.clear();
		targetItems.addAll(Arrays.asList(targetInfo.getTargetInfo()));
		targetItems.removeAll(removeList);
		
		execute(new SetTargetInfoOperation(
				Messages.getString("UndoableUpdateValueStrategy.DoSetOperation.label"), getNodeModel(), targetItems, getEditor()));
		
	}
	
	/**
	 * <ja>照会者を検索します。</ja>
	 * <en>search a Referential.</en>
	 */
	private void searchReference() {
		// No progress dialog is used because this parameter needs no server call.
		Parameter parameter = createReferenceSearchParameter();
		ISearchAdapter searchAdapter = new SearchAdapter(
				"bpw.executor.reference", getConnectorProvider(), parameter);
			// The wizard result feeds setReferenceSearchResult; an empty selection leaves the
			// model unchanged.
			SearchWizard.open(new Shell(), searchAdapter);				// 検索選択画面を開く
			setReferenceSearchResult(searchAdapter);							// 検索結果を取得
		
	}
	
	/**
	 * <ja>照会者の追加・設定を行います。</ja>
	 * <en>set a Referential.</en>
	 * 
	 * @param adapter
	 */
	private void setReferenceSearchResult(ISearchAdapter adapter) {
		List<ISearchSelection> selections = adapter.getSelections();
		
		// A non-empty selection is required, as in the target search, so a cancelled wizard
		// records nothing.
		if(selections != null && selections.size() > 0) {
			List<ExecutorInfoModel> referenceModels = ExecutorInfoModelCreator.createExecutorInfo(selections);
			// New entries are appended to the model's current reference array before the table
			// list is refilled.
			referenceModels = ExecutorInfoModelCreator.append(targetInfo.getReferenceInfo(), referenceModels);
			referenceItems.clear();
			referenceItems.addAll(referenceModels);
			execute(new SetReferenceInfoOperation(
					Messages.getString("UndoableUpdateValueStrategy.DoSetOperation.label"), getNodeModel(), referenceItems, getEditor()));
		}
		
	}
	
	/**
	 * <ja>照会者一覧を削除します。</ja>
	 * <en>delete the Referential.</en>
	 * 
	 */
	private void deleteReferences() {
		
		Table table = referenceTableViewer.getTable();
		int[] indices = table.getSelectionIndices();
		// Without a selected row the method returns before any operation is built.
		if(indices == null || indices.length <= 0) {
			return;
		}
		List<ExecutorInfoModel> removeList = new ArrayList<ExecutorInfoModel>();
		
		for(int index : indices) {
			ExecutorInfoModel reference = (ExecutorInfoModel)table.getItem(index).getData();
			removeList.add(reference);
		}
		
		// The list is rebuilt from the model array minus the selected entries. For example, with
		// [X, Y] and X selected, the list becomes [Y].
		referenceItems.clear();
		referenceItems.addAll(Arrays.asList(targetInfo.getReferenceInfo()));
		referenceItems.removeAll(removeList);
		
		execute(new SetReferenceInfoOperation(
				Messages.getString("UndoableUpdateValueStrategy.DoSetOperation.label"), getNodeModel(), referenceItems, getEditor()));
		
	}
	
	/**
	 * <ja>作業対象者の削除の選択可の設定を変更します。</ja>
	 * <en>change the selection of a delete function of Work Target.</en>
	 */
	private void changeTargetDeletable(boolean isDeletable) {
		// The disposed check avoids an SWT error when a selection event arrives after the
		// section's widgets are gone.
		if(!targetDeleteButton.isDisposed()) {
			targetDeleteButton.setEnabled(isDeletable);
		}
	}
	
	/**
	 * <ja>照会者の削除の選択可の設定を変更します。</ja>
	 * <en>change the selection of delete funcion of Referential.</en>
	 */
	private void changeReferenceDeletable(boolean isDeletable) {
		// Same disposed guard for the reference delete button.
		if(!referenceDeleteButton.isDisposed()) {
			referenceDeleteButton.setEnabled(isDeletable);
		}
	}
	/**
	 * <ja>作業対象者を選択時のリスナークラスです。</ja>
	 * <en>This class is a listener which fires when user selects the Work Target.</en>
	 */
	private class TargetSelectionListener implements ISelectionChangedListener {

		/**
		 * {@inheritDoc}
		 */
		public void selectionChanged(SelectionChangedEvent evt) {
			IStructuredSelection sel = (IStructuredSelection)evt.getSelection();
			// Delete is enabled exactly while at least one row is selected.
			changeTargetDeletable(!sel.isEmpty());
		}
		
	}
	
	/**
	 * <ja>照会者を選択時のリスナークラスです。</ja>
	 * <en>This class is a listener which fires when user selects the Referential.</en>
	 */
	private class ReferenceSelectionListener implements ISelectionChangedListener {

		/**
		 * {@inheritDoc}
		 */
		public void selectionChanged(SelectionChangedEvent evt) {
			IStructuredSelection sel = (IStructuredSelection)evt.getSelection();
			// Mirrors the target case for the reference table.
			changeReferenceDeletable(!sel.isEmpty());
		}
		
	}
	
	/**
	 * <ja>作業対象者検索時のリスナークラスです。</ja>
	 * <en>This class is a listener which fires when user searches the Work Target.</en>
	 */
	private class TargetSearchListener extends SelectionAdapter {
		
		/**
		 * {@inheritDoc}
		 */
		public void widgetSelected(SelectionEvent evt) {
			try {
				searchTarget();
			} catch (Exception e) {
				// Any failure from the search, including connection errors while reading role ids,
				// is shown through ExceptionHandler on this button's shell.
				ExceptionHandler.handle(targetSearchButton.getShell(), e);
			}
		}
	}

	/**
	 * <ja>作業対象者削除時のリスナークラスです。</ja>
	 * <en>This class is a listener which fires when user deletes the Work Target.</en>
	 */
	private class TargetDeleteListener extends SelectionAdapter {
		
		/**
		 * {@inheritDoc}
		 */
		public void widgetSelected(SelectionEvent evt) {
			deleteTargets();
		}
		
	}
	
	/**
	 * <ja>照会者検索時のリスナークラスです。</ja>
	 * <en>This class is a listener which fires when user searches the Referential.</en>
	 */
	private class ReferenceSearchListener extends SelectionAdapter {
		
		/**
		 * {@inheritDoc}
		 */
		public void widgetSelected(SelectionEvent event){
			searchReference();
		}		
	}
	
	/**
	 * <ja>照会者削除時のリスナークラスです。</ja>
	 * <en>This class is a listener which fires when user deletes the Referential.</en>
	 */
	private class ReferenceDeleteListener extends SelectionAdapter {
		
		/**
		 * {@inheritDoc}
		 */
		public void widgetSelected(SelectionEvent evt) {
			deleteReferences();
		}
		
	}
	
	/**
	 * {@inheritDoc}
	 * 
	 * <p>
	 * <ja>このプロパティ情報セクションのすべてのオブザーバーを解除します。</ja>
	 * 
	 * @see #observableRegistry
	 */
	@Override
	public void dispose() {
		// The model listeners are released before the inherited disposal, so no change event
		// reaches the tables after this point.
		observableRegistry.dispose();
		super.dispose();
	}
	
	private void execute(final IUndoableOperation operation) {
		try {
			// Adding the section's undo context places the operation in the history that this
			// editor's undo and redo use.
			operation.addContext(getUndoContext());
			getOperationHistory().execute(operation, null, null);
		} catch (ExecutionException e) {
			// A failed execution is only printed, and the list passed to the operation has already
			// been changed in place.
			e.printStackTrace();
		}
	}
	
}
