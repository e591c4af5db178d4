/*
 * Lets the user set a work node's auto-pass term and, for work nodes that are not draft-route
 * work, a list of target executors enabled by a check box. The constructor takes the editor,
 * connector provider, designer model and node model from the creation context. createControl
 * builds the widgets first, then binds them to the node's auto-pass info, then attaches
 * WizardPageSupport, then adds listeners. The search and delete actions both edit the shared
 * autoPassTargetItems list, run SetAutoPassTargetInfoOperation on the node model, reset the table
 * input and call updateModels so that the check box validator runs again against the new row
 * count.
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
import jp.co.eldeto.system.bpw.designer.client.ui.operations.SetAutoPassTargetInfoOperation;
import jp.co.eldeto.system.bpw.designer.client.ui.util.ExecutorInfoModelCreator;
import jp.co.eldeto.system.bpw.designer.client.ui.validators.CompositeValidator;
import jp.co.eldeto.system.bpw.designer.client.ui.validators.NegativeNumberValidator;
import jp.co.eldeto.system.bpw.designer.client.ui.validators.NumberValidator;
import jp.co.eldeto.system.bpw.designer.client.ui.wizards.INodeCreationContext;
import jp.co.eldeto.system.bpw.designer.model.AutoPassInfoOptionModel;
import jp.co.eldeto.system.bpw.designer.model.BPWDesignerInfoModel;
import jp.co.eldeto.system.bpw.designer.model.ExecutorInfoModel;
import jp.co.eldeto.system.bpw.designer.model.Node;
import jp.co.eldeto.system.bpw.designer.model.NodeModel;
import jp.co.eldeto.system.bpw.designer.model.ProcessBasicModel;
import jp.co.eldeto.system.rcp.common.client.databinding.TextUtils;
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
import org.eclipse.core.databinding.UpdateValueStrategy;
import org.eclipse.core.databinding.beans.BeansObservables;
import org.eclipse.core.databinding.validation.IValidator;
import org.eclipse.core.databinding.validation.ValidationStatus;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.jface.databinding.swt.SWTObservables;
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
import org.eclipse.swt.widgets.Text;
import org.eclipse.ui.forms.widgets.ColumnLayout;

/**
 * {@link WizardPage}を継承する「作業自動パス」ウィザードページクラスです.
 *
 */
public class WorkAutoPassWizardPage extends WizardPage {

	/** エディター */
	private final BPWEditor editor;

	/** データバインディングコンテキスト */
	private final DataBindingContext dataBindingContext = new DataBindingContext();
	
	/** プロセス情報モデル */
	private final BPWDesignerInfoModel designerModel;

	/** コネクタープロバイダー */
	private final IClientConnectorProvider connectorProvider;
	
	/** ノードモデル */
	private final NodeModel nodeModel;

	/** 自動パス期限 */
	private Text autoPassLimitText;

	/** 対象設定 */
	private Button autoPassTargetButton;

	/** 検索ボタン */
	private Button targetSearchButton;

	/** 削除ボタン */
	private Button targetDeleteButton;

	/** 自動パス対象検索テーブルビューワ */
	private TableViewer autoPassTargetSearchTableViewer;
	
	/** 自動パス対象リスト */
	private List<ExecutorInfoModel> autoPassTargetItems;

	/**
	 * コンストラクター
	 *
	 * @param context ノード生成コンテキスト
	 */
	public WorkAutoPassWizardPage(final INodeCreationContext context) {
		super("WorkNodeAutoPassWizardPage");
		editor = context.getEditor();
		connectorProvider = context.getEditor().getConnectorProvider();
		designerModel = context.getModel();
		nodeModel = context.getNodeModel();

		setTitle(Messages.getString("WorkNodeWizardPageCommonness.work"));
		setDescription(Messages.getString("WorkNodeWizardPageCommonness.newWork"));

		// The page starts complete; WizardPageSupport later marks it incomplete whenever a binding
		// validator reports an error.
		setPageComplete(true);
	}

	@Override
	public void createControl(final Composite parent) {
		Composite container = new Composite(parent, SWT.NONE);
		ColumnLayout bodyLayout = new ColumnLayout();
		// The bindings write straight into this option model, so edits on the page change the node
		// model being created.
		AutoPassInfoOptionModel autoPassInfo = nodeModel.getAutoPassInfo();

		container.setLayout(bodyLayout);
		
		bodyLayout.maxNumColumns = 1;

		{
			Label autoPassLimitLabel = new Label(container, SWT.NONE);
			autoPassLimitLabel.setText(Messages.getString("WorkNodeAutoPassWizardPage.autoPassLimit"));

			// The widgets must exist before binding runs, because binding observes
			// autoPassLimitText, autoPassTargetButton and the table viewer through their fields.
			createViewPart(container);
		}

		// Binding comes before WizardPageSupport so both bindings' validation is shown on the
		// page, and before setupListener, which depends on the target widgets being created.
		binding(dataBindingContext, autoPassInfo);
		
		WizardPageSupport.create(this, dataBindingContext);
		
		setupListener();
		
		setControl(container);
	}

	// バインディングを行います.
	private void binding(DataBindingContext dataBindingContext, AutoPassInfoOptionModel autoPassInfo) {
		// 自動パス期限を関連付け 
		dataBindingContext.bindValue(
				SWTObservables.observeText(autoPassLimitText, SWT.Modify),
				BeansObservables.observeValue(autoPassInfo, "autoPassTermDate"),
				new UpdateValueStrategy().setAfterGetValidator(buildAutoPassTermDateAfterGetValidator()),
				null);
		
		// 対象フィールドが表示状態の場合
		if (isVisibleTarget(nodeModel)) {
			// 対象を関連付ける
			dataBindingContext.bindValue(
					SWTObservables.observeSelection(autoPassTargetButton),
					BeansObservables.observeValue(autoPassInfo, "enableAutoPass"),
					new UpdateValueStrategy().setAfterGetValidator(new IValidator() {
						// 入力値バリデートを実装します.
						@Override
						public IStatus validate(Object value) {
							// The value argument is ignored: the rule reads the check box and the
							// table directly, so it gives a fresh answer each time updateModels
							// runs after the table changes. For example, checked with 0 rows gives
							// errorMessage3, checked with 2 rows gives ok, and unchecked is always
							// ok.
							if (autoPassTargetButton.getSelection()) {
								int itemCount = autoPassTargetSearchTableViewer.getTable().getItemCount();
								if (itemCount == 0) {
									return ValidationStatus.error(
											Messages.getString("WorkNodeAutoPassWizardPage.errorMessage3"));
								}
							}
							return ValidationStatus.ok();
						}
					}), 
					null);

			// Copies the model's array into an ArrayList because the fixed-size list from
			// Arrays.asList would throw on the removeAll and clear calls used later. The viewer,
			// the delete action and the search action all share this one list.
			autoPassTargetItems = new ArrayList<ExecutorInfoModel>(Arrays.asList(autoPassInfo.getAutoPassTarget()));
			autoPassTargetSearchTableViewer.setInput(autoPassTargetItems);
		}
	}
	
	/**
	 * Validates the term text with NumberValidator and NegativeNumberValidator, each reporting its
	 * own error message.
	 */
	private CompositeValidator buildAutoPassTermDateAfterGetValidator() {
		return new CompositeValidator()
		.add(new NumberValidator(
				Messages.getString("WorkNodeAutoPassWizardPage.errorMessage")))
		.add(new NegativeNumberValidator(
				Messages.getString("WorkNodeAutoPassWizardPage.errorMessage2")));
	}
	
	// ウィジットを作成します.
	private void createViewPart(Composite container) {
		// The term field is always created; the target field and its widgets are created only when
		// isVisibleTarget allows them, so those fields stay null for other nodes.
		createAutoPassLimitComposite(container);
		
		// 対象フィールドを表示する場合(ドラフト経路作業の場合のみfalseです)
		if (isVisibleTarget(nodeModel)) {
			Label autoPassTargetLabel = new Label(container, SWT.NONE);
			autoPassTargetLabel.setText(Messages.getString("WorkNodeAutoPassWizardPage.autoPassTarget"));

			createAutoPassTargetComposite(container);
		}
	}

	// 自動パス期限Compositeを作成します.
	private void createAutoPassLimitComposite(Composite container) {
		Composite autoPassLimitComposite = new Composite(container, SWT.NONE);
		// Three columns hold the prefix label, the numeric text and the suffix label on one row.
		autoPassLimitComposite.setLayout(new GridLayout(3, false));

		Label autoPassLimitLabel1 = new Label(autoPassLimitComposite, SWT.NONE);
		autoPassLimitLabel1.setText(Messages.getString("WorkNodeAutoPassWizardPage.message1"));

		autoPassLimitText = new Text(autoPassLimitComposite, SWT.SINGLE | SWT.BORDER | SWT.RIGHT);
		TextUtils.toNumeric(autoPassLimitText);
		// Nine characters is the input limit, and the width hint of 87 below is sized to match it.
		autoPassLimitText.setTextLimit(9);

		GridData gd = new GridData();
		gd.widthHint = 87;	// 9文字分の幅
		autoPassLimitText.setLayoutData(gd);
		
		Label autoPassLimitLabel2 = new Label(autoPassLimitComposite, SWT.NONE);
		autoPassLimitLabel2.setText(Messages.getString("WorkNodeAutoPassWizardPage.message2"));
	}

	// 自動パス対象Compositeを作成します.
	private void createAutoPassTargetComposite(Composite container) {
		Composite autoPassTargetComposite = new Composite(container, SWT.NONE);
		ColumnLayout autoPassTargetLayout = new ColumnLayout();
		autoPassTargetLayout.maxNumColumns = 1;

		autoPassTargetComposite.setLayout(autoPassTargetLayout);

		Label autoPassTargetLabel1 = new Label(autoPassTargetComposite, SWT.NONE);
		autoPassTargetLabel1.setText(Messages.getString("WorkNodeAutoPassWizardPage.object"));
		
		autoPassTargetButton = new Button(autoPassTargetComposite, SWT.CHECK);
		autoPassTargetButton.setText(Messages.getString("WorkNodeAutoPassWizardPage.use"));
		
		Label autoPassTargetLabel2 = new Label(autoPassTargetComposite, SWT.NONE);
		autoPassTargetLabel2.setText(Messages.getString("WorkNodeAutoPassWizardPage.target"));

		createAutoPassTargetSearchTable(autoPassTargetComposite);
		createAutoPassTargetButtonComposite(autoPassTargetComposite);
	}

	// 自動パス対象検索テーブルを作成します.
	private void createAutoPassTargetSearchTable(Composite parent) {
		// SWT.MULTI lets several rows be selected so that deleteAutoPassTargets can remove them
		// all in one operation; the single column is the one ExecutorTableViewer displays.
		Table autoPassTargetSearchTable = new Table(parent, SWT.MULTI);
		new TableColumn(autoPassTargetSearchTable, SWT.LEFT);
		
		autoPassTargetSearchTableViewer = new ExecutorTableViewer(autoPassTargetSearchTable);
	}

	// 自動パス対象の検索・削除ボタンCompositeを作成します.
	private void createAutoPassTargetButtonComposite(Composite parent) {
		Composite buttonComposite = new Composite(parent, SWT.NONE);
		buttonComposite.setLayout(new GridLayout(2, false));

		targetSearchButton = new Button(buttonComposite, SWT.PUSH);
		targetSearchButton.setText(Messages.getString("WorkAutoPassSection.search"));

		targetDeleteButton = new Button(buttonComposite, SWT.PUSH);
		targetDeleteButton.setText(Messages.getString("WorkAutoPassSection.delete"));
	}
	
	// リスナーを設定します.
	private void setupListener() {
		// 対象フィールドが表示状態の場合
		if (isVisibleTarget(nodeModel)) {
			// 検索ボタンにリスナー追加
			targetSearchButton.addSelectionListener(
					new AutoPassTargetSearchListener());

			// 削除ボタンにリスナー追加
			targetDeleteButton.addSelectionListener(
					new AutoPassTargetDeleteListener());
			
			// 対象のテーブルビューワにリスナー追加
			autoPassTargetSearchTableViewer.addPostSelectionChangedListener(
					new AutoPassTargetSelectionListener());

			// The delete button starts disabled and is enabled only by
			// AutoPassTargetSelectionListener once a row is selected.
			changeAutoPassTargetDeletable(false);
		}		
	}

	// 自動パス対象検索ボタン選択時のリスナーです.
	private class AutoPassTargetSearchListener extends SelectionAdapter {
		@Override
		public void widgetSelected(final SelectionEvent evt) {
			try {
				// Exceptions from the search, including the InvocationTargetException that
				// searchAutoPassTarget rethrows, are shown in a dialog instead of propagating out
				// of the SWT event.
				searchAutoPassTarget();
			} catch (Exception e) {
				ExceptionHandler.handle(targetSearchButton.getShell(), e);
			}
		}
	}

	// 自動パス対象削除ボタン選択時のリスナーです.
	private class AutoPassTargetDeleteListener extends SelectionAdapter {
		@Override
		public void widgetSelected(final SelectionEvent evt) {
			deleteAutoPassTargets();
		}
	}

	// 自動パス対象選択リスナーです.
	private class AutoPassTargetSelectionListener implements ISelectionChangedListener {
		@Override
		public void selectionChanged(final SelectionChangedEvent evt) {
			// 削除ボタンを押下可能にします.
			IStructuredSelection sel = (IStructuredSelection) evt.getSelection();
			// The button is enabled exactly when at least one row is selected, and disabled again
			// when the selection is cleared.
			changeAutoPassTargetDeletable(!sel.isEmpty());
		}
	}

	// 自動パス対象を削除します.
	private void deleteAutoPassTargets() {
		Table table = autoPassTargetSearchTableViewer.getTable();

		// 選択されている場合のみ
		int[] selections = table.getSelectionIndices();
		// With no selection the method returns at once, so no operation runs and the model is left
		// untouched.
		if (selections == null || selections.length <= 0) {
			return;
		}

		// 選択されている自動パス対象をリストから削除します.
		List<ExecutorInfoModel> removeList = new ArrayList<ExecutorInfoModel>();
		for (int index : selections) {
			// Each selected row's data is its ExecutorInfoModel. For example, selecting rows 0 and
			// 2 of [A, B, C] collects A and C.
			ExecutorInfoModel remove = (ExecutorInfoModel) table.getItem(index).getData();
			removeList.add(remove);
		}
		// removeAll drops every element equal to one that was collected, leaving [B] in the
		// example above. The edited list is then written to the node through the undoable
		// operation, shown again in the table, and updateModels runs the check box validator
		// against the new row count.
		autoPassTargetItems.removeAll(removeList);
		
		// 自動パス対象情報設定処理を実行します.
		execute(new SetAutoPassTargetInfoOperation(
				Messages.getString("UndoableUpdateValueStrategy.DoSetOperation.label"),
				nodeModel, autoPassTargetItems, editor));
		
		// 自動パス対象テーブルビューアに反映.
		autoPassTargetSearchTableViewer.setInput(autoPassTargetItems);

		// Modelを更新します.
		dataBindingContext.updateModels();
	}

	// 自動パス対象削除ボタンの押下制御を行います.
	private void changeAutoPassTargetDeletable(boolean isDeletable) {
		// The check guards against a disposed button, because SWT throws when setEnabled is called
		// on a disposed widget.
		if (!targetDeleteButton.isDisposed()) {
			targetDeleteButton.setEnabled(isDeletable);
		}
	}

	// 自動パス対象オペレーターを検索します.
	private void searchAutoPassTarget() throws InvocationTargetException {
		// The runnable's getTargetSearchParameter hook builds the search parameter, which runs the
		// role lookup inside the wizard container's progress run.
		SearchParameterWithProgress runnable = new SearchParameterWithProgress() {
			@Override
			protected Parameter getTargetSearchParameter() throws ConnectionException {
				return createAutoPassTargetSearchParameter();
			}
		};

		IWizardContainer container = getContainer();

		try {
			// run(true, true, …) forks the work and allows cancelling. Cancelling raises
			// InterruptedException, which is caught below so that no search wizard opens. A
			// failure while building the parameter arrives as InvocationTargetException and is
			// rethrown to the button listener.
			container.run(true, true, runnable);
			
			// The search wizard gets the parameter that the runnable built, and only the
			// selections it returns are applied to the list.
			ISearchAdapter searchAdapter = new SearchAdapter("bpw.executor.autopasstarget", connectorProvider, runnable.getParameter());
			SearchWizard.open(new Shell(), searchAdapter);
			setAutoPassTargetSearchResult(searchAdapter);
		} catch (InvocationTargetException e) {
			// 例外が発生した場合は例外処理へ
			throw e;
		} catch (InterruptedException e) {
			// 処理やめた場合は特に何もしない
		}
    }

	// 自動パス対象検索パラメータを作成します.
	private Parameter createAutoPassTargetSearchParameter() throws ConnectionException {
		// The effective date and the process definition code come from the designer model's basic
		// info. The role lookup goes through the connector and can throw ConnectionException,
		// which then surfaces from the progress run.
		IClientConnectorProvider provider = this.connectorProvider;
		BPWDesignerInfoModel designerInfoModel = designerModel;
		ProcessBasicModel basicModel = designerInfoModel.getBasicInfo();

		// 適用開始日
		String effectiveDate = basicModel.getEffectiveDate();
		// プロセス定義コード
		String procDefCd = basicModel.getProcDefCd();

		IProcessAuthorityReader roleReader = new ProcessAuthorityReader(provider);
		String[] roleIds = roleReader.getRoleIds(procDefCd);

		// The parameter asks for five grouping types and allows several picks. It limits results
		// to the login user, uses the process effective date as the target date, and passes the
		// role IDs from the lookup.
		Parameter parameter = new Parameter();
		// 取得するオペレーター情報
		parameter.put(Parameter.Key.GROUPINGS, new Parameter.GroupType[] {
				Parameter.GroupType.DEPARTMENT,
				Parameter.GroupType.DEPARTMENT_MAIN,
				Parameter.GroupType.PUBLIC,
				Parameter.GroupType.PRIVATE,
				Parameter.GroupType.ROLE,
				});
		// 複数選択
		parameter.put(Parameter.Key.MULTIPLE_SELECTION, true);
		// ログインユーザ限定
		parameter.put(Parameter.Key.LOGIN_USER_ONLY, true);
		// 適用開始日
		parameter.put(Parameter.Key.TARGET_DATE, effectiveDate);
		// 参加可能ロールID
		parameter.put(Parameter.Key.ROLE_IDS, roleIds);

		return parameter;
	}

	private void setAutoPassTargetSearchResult(ISearchAdapter searchAdapter) {
		// 選択してもらったオペレーターを取得する前に、予めオペレーターが選択されているかチェック
		List<ISearchSelection> searchSelections = searchAdapter.getSelections();
		// A null or empty selection, such as after the wizard is cancelled, leaves the list and
		// the model unchanged.
		if (searchSelections == null || searchSelections.size() <= 0) {
			return;
		}
		// 検索結果から自動パス対象作成
		List<ExecutorInfoModel> selections = ExecutorInfoModelCreator.createExecutorInfo(searchSelections);
		// 実行者情報を追加
		List<ExecutorInfoModel> appended = 
				ExecutorInfoModelCreator.append(nodeModel.getAutoPassInfo().getAutoPassTarget(), selections);
		// 自動パス対象リストに反映
		autoPassTargetItems.clear();
		// The new picks are merged with the targets currently stored in the node model. The shared
		// list is refilled in place so it stays the same object the table was given. It then goes
		// through the same operation, setInput and updateModels steps as a delete.
		autoPassTargetItems.addAll(appended);
		
		// 自動パス対象情報設定処理を実行します.
		execute(new SetAutoPassTargetInfoOperation(
				Messages.getString("UndoableUpdateValueStrategy.DoSetOperation.label"),
				nodeModel, autoPassTargetItems, editor));
		
		// 自動パス対象テーブルビューアに反映.
		autoPassTargetSearchTableViewer.setInput(autoPassTargetItems);

		// Modelを更新します.
		dataBindingContext.updateModels();
	}

	/**
	 * 対象のフィールドを表示/非表示判定して返します.
	 *
	 * @param nodeModel ノードモデル
	 * @return true:表示/false:非表示
	 */
	private boolean isVisibleTarget(NodeModel nodeModel) {
		// The target field is shown only for nodes of type "work" that are not draft-route work; a
		// null, empty or other node type hides it.
		String nodeType = nodeModel.getNodeType();
		if (nodeType != null && nodeType.length() > 0 && nodeType.equals("work")) {
			// ドラフト経路作業の場合は非表示
			return !Node.isDraftRouteWork(nodeModel);
		}

		return false;
	}

	// 編集コマンドを実行します.
	private void execute(IUndoableOperation operation) {
		try {
			// The operation runs with no progress monitor and no info adapter. An
			// ExecutionException is shown in a dialog and not rethrown, so the caller still
			// refreshes the table afterwards.
			operation.execute(null, null);
		} catch (ExecutionException e) {
			// 例外処理へ
			ExceptionHandler.handle(getShell(), e);
		}
	}
}
