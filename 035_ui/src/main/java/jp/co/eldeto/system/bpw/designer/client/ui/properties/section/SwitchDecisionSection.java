/*
 * Builds a tabbed-property section that shows a branching node's condition classes in a
 * three-column table ordered by priority, with the last row treated as the default branch, plus
 * buttons to move the selected row up or down or make it the default. createControls builds the
 * widgets and button listeners, and bind, which uses the viewer and columns created there, fills
 * the table from the node model. Moves and default-setting run as undoable operations that rewrite
 * only sortNo values and executor classes on the models. Listeners registered through
 * observableRegistry then re-sort the list and table on the UI thread, restore the selection and
 * recompute which buttons are enabled.
 */
package jp.co.eldeto.system.bpw.designer.client.ui.properties.section;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.EnumSet;
import java.util.List;

import jp.co.eldeto.system.bpw.designer.client.ui.CustomFormToolkit;
import jp.co.eldeto.system.bpw.designer.client.ui.ExceptionHandler;
import jp.co.eldeto.system.bpw.designer.client.ui.Messages;
import jp.co.eldeto.system.bpw.designer.client.ui.ObservableRegistry;
import jp.co.eldeto.system.bpw.designer.client.ui.util.ObservableHack;
import jp.co.eldeto.system.bpw.designer.graph.BPWContext;
import jp.co.eldeto.system.bpw.designer.model.ConditionClassModel;
import jp.co.eldeto.system.bpw.designer.model.ConditionInfoOptionModel;
import jp.co.eldeto.system.bpw.designer.model.NodeModel;

import org.eclipse.core.commands.ExecutionException;
import org.eclipse.core.commands.operations.AbstractOperation;
import org.eclipse.core.commands.operations.IUndoableOperation;
import org.eclipse.core.databinding.AggregateValidationStatus;
import org.eclipse.core.databinding.Binding;
import org.eclipse.core.databinding.DataBindingContext;
import org.eclipse.core.databinding.beans.BeansObservables;
import org.eclipse.core.databinding.observable.list.ObservableList;
import org.eclipse.core.databinding.observable.list.WritableList;
import org.eclipse.core.databinding.observable.map.IObservableMap;
import org.eclipse.core.databinding.observable.value.IObservableValue;
import org.eclipse.core.databinding.observable.value.IValueChangeListener;
import org.eclipse.core.databinding.observable.value.ValueChangeEvent;
import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.jface.databinding.swt.SWTObservables;
import org.eclipse.jface.databinding.viewers.ObservableListContentProvider;
import org.eclipse.jface.databinding.viewers.ObservableMapLabelProvider;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.jface.viewers.CellEditor;
import org.eclipse.jface.viewers.ColumnViewer;
import org.eclipse.jface.viewers.EditingSupport;
import org.eclipse.jface.viewers.ISelectionChangedListener;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.viewers.SelectionChangedEvent;
import org.eclipse.jface.viewers.TableViewer;
import org.eclipse.jface.viewers.TableViewerColumn;
import org.eclipse.jface.viewers.TextCellEditor;
import org.eclipse.jface.viewers.Viewer;
import org.eclipse.jface.viewers.ViewerCell;
import org.eclipse.jface.viewers.ViewerSorter;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Table;
import org.eclipse.ui.views.properties.tabbed.TabbedPropertySheetPage;

/**
 * 分岐ノードプロパティセクション
 */
public class SwitchDecisionSection extends AbstractNodeSection {

	/** 優先順のテーブルカラムインデックス */
	private static final int PRIORITY_COLUMN		= 0;
	/** 分岐先ノードのテーブルカラムインデックス */
	private static final int TASK_NAME_COLUMN		= 1;
	/** 条件クラスのテーブルカラムインデックス */
	private static final int CONDITION_CLASS_COLUMN	= 2;

	/** ウィジェットファクトリ */
	private CustomFormToolkit toolkit;
	/** 条件クラステーブルビューア */
	private TableViewer conditionClassTableViewer;
	/** 優先順テーブルカラムビューア */
	private TableViewerColumn indexColumn;
	/** 分岐先ノードテーブルカラムビューア */
	private TableViewerColumn taskColumn;
	/** 条件クラステーブルカラムビューア */
	private TableViewerColumn conditionClassColumn;
	/** 上ボタン */
	private Button upButton;
	/** 下ボタン */
	private Button downButton;
	/** デフォルト設定ボタン */
	private Button defaultSettingButton;

	/** テーブル表示する条件 */
	private ObservableList conditionItems;
	/** テーブルで表示対象となる条件リスト */
	private List<ConditionClassModel> conditionClasses;

	/** 監視対象のオブザーバブルを管理するレジストリ */
	private final ObservableRegistry observableRegistry = new ObservableRegistry();

	/**
	 * テーブル行位置情報
	 */
	private enum RowPosition {
		/** 最上位置 */
		FIRST,
		/** 最下位置 */
		LAST,
		/** デフォルト位置 */
		DEFAULT,
		/** なし */
		NONE
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public void createControls(Composite parent, TabbedPropertySheetPage aTabbedPropertySheetPage) {
		super.createControls(parent, aTabbedPropertySheetPage);
		// The toolkit is kept in a field because the helper methods below create all their widgets
		// through it.
		toolkit = getCustomWidgetFactory();

		GridLayout layout = new GridLayout();
		GridData layoutData = new GridData(SWT.FILL, SWT.FILL, true, true);

		parent.setLayout(layout);
		parent.setLayoutData(layoutData);

		// Order matters: the table and buttons must exist before listeners are attached, and
		// changeMovable reads the table selection, which is empty at this point, so all three
		// buttons start disabled.
		createSwitchDecisionComposite(parent);
		setupListener();
		changeMovable();

	}

	/**
	 * 条件クラスリスト、ボタンのコンポジットの作成
	 * @param parent コンポジットの親
	 */
	private void createSwitchDecisionComposite(Composite parent) {
		GridData layoutData = new GridData(SWT.FILL, SWT.FILL, true, true);
		GridLayout layout = new GridLayout(2, false);
		Composite composite = toolkit.createComposite(parent);

		composite.setLayout(layout);
		composite.setLayoutData(layoutData);

		createSwitchDecisionTable(composite);
		createTargetButtonComposite(composite);
	}

	/**
	 * 条件クラスを表示するテーブルの作成
	 * @param parent コンポジットの親
	 */
	private void createSwitchDecisionTable(Composite parent) {
		// SWT.SINGLE limits the table to one selected row, so the first selected index read in
		// getSelectionIndex is the only one.
		Table switchDecisionTable = toolkit.createTable(parent, SWT.FULL_SELECTION | SWT.SINGLE);
		conditionClassTableViewer = new TableViewer(switchDecisionTable);

		indexColumn = new TableViewerColumn(conditionClassTableViewer, SWT.LEFT);
		indexColumn.getColumn().setText(Messages.getString("SwitchDecisionSection.priority"));
		indexColumn.getColumn().setWidth(30);

		taskColumn = new TableViewerColumn(conditionClassTableViewer, SWT.LEFT);
		taskColumn.getColumn().setText(Messages.getString("SwitchDecisionSection.taskName"));
		taskColumn.getColumn().setWidth(100);

		conditionClassColumn = new TableViewerColumn(conditionClassTableViewer, SWT.LEFT);
		conditionClassColumn.getColumn().setText(Messages.getString("SwitchDecisionSection.conditionClass"));
		conditionClassColumn.getColumn().setWidth(300);

		switchDecisionTable.setHeaderVisible(true);
		switchDecisionTable.setLinesVisible(true);
		switchDecisionTable.setLayoutData(new GridData(SWT.FILL, SWT.FILL, true, true));
	}

	/**
	 * 上下、デフォルト設定ボタンの作成
	 * @param parent コンポジットの親
	 */
	private void createTargetButtonComposite(Composite parent) {
		GridLayout layout = new GridLayout();
		layout.marginWidth = 0;
		layout.marginHeight = 0;
		GridData layoutData = new GridData();
		layoutData.grabExcessVerticalSpace = true;
		layoutData.verticalAlignment = GridData.CENTER;

		Composite targetButtonComposite = toolkit.createComposite(parent);
		targetButtonComposite.setLayout(layout);

		// Only the up button gets the vertically centering layout data; the other two buttons use
		// the composite's default layout.
		upButton = toolkit.createButton(targetButtonComposite, Messages.getString("RouteSelectRouteSelectSection.up"), SWT.PUSH);
		upButton.setLayoutData(layoutData);
		downButton = toolkit.createButton(targetButtonComposite, Messages.getString("RouteSelectRouteSelectSection.down"), SWT.PUSH);
		defaultSettingButton = toolkit.createButton(targetButtonComposite, Messages.getString("SwitchDecisionSection.default"), SWT.PUSH);
	}

	/**
	 * リスナの設定
	 */
	private void setupListener() {
		defaultSettingButton.addSelectionListener(new DefaultSelectionListener());
		upButton.addSelectionListener(new UpListener());
		downButton.addSelectionListener(new DownListener());

		// A post-selection listener is used, so button enablement is recomputed after the
		// selection settles rather than on every intermediate change.
		conditionClassTableViewer.addPostSelectionChangedListener(new SelectionTableListener());

	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	protected void bind(DataBindingContext dataBindingContext, NodeModel nodeModel) {
		// 表示用のデータを設定
		final ConditionInfoOptionModel model = nodeModel.getConditionInfo();
		// The array from the model is copied into a modifiable ArrayList so it can be sorted here
		// and re-sorted later by the sortNo listener without touching the model's array.
		conditionClasses = new ArrayList<ConditionClassModel>((Collection<ConditionClassModel>) Arrays.asList(model.getConditions()));
		// 優先順でソート
		Collections.sort(conditionClasses, new SwitchComparator());
		// conditionItems is the observable list the viewer displays, while conditionClasses keeps
		// the priority order that the label provider and the operations use for positions.
		conditionItems = new WritableList(conditionClasses, ConditionClassModel.class);

		// 実行クラス名カラムを編集可能にセット
		final EditingSupport editingSupport = new InlineEditingSupport(conditionClassTableViewer, dataBindingContext,
				"executorClass", conditionClasses);
		// Only the condition class column is editable; the priority and destination columns get no
		// editing support.
		conditionClassColumn.setEditingSupport(editingSupport);

		final ObservableListContentProvider viewerContent = new ObservableListContentProvider();
		conditionClassTableViewer.setContentProvider(viewerContent);
		// The observed maps track nextNodeId and executorClass on every element the content
		// provider knows, so the label provider can update a row when either property changes.
		IObservableMap[] attributeMaps = ObservableHack.observeMaps(viewerContent.getKnownElements(),
				ConditionClassModel.class, new String[]{"nextNodeId", "executorClass"});
		conditionClassTableViewer.setLabelProvider(new SwitchDecisionTableLabelProvider(attributeMaps));
		conditionClassTableViewer.setInput(conditionItems);
		// The sorter orders rows by numeric sortNo, independently of the order of conditionItems.
		conditionClassTableViewer.setSorter(new SwitchDecisionTableSorter());

		// イベントリスナの設定
		indexColumn.getColumn().pack();
		// MAX_SEVERITY makes the aggregate status the worst status among all bindings in the
		// context, including the cell editor binding created in InlineEditingSupport.
		AggregateValidationStatus aggregateValidationStatus = new AggregateValidationStatus(
				dataBindingContext.getBindings(), AggregateValidationStatus.MAX_SEVERITY);
		aggregateValidationStatus
		.addValueChangeListener(new IValueChangeListener() {
			@Override
			public void handleValueChange(ValueChangeEvent event) {
				IStatus currentStatus = (IStatus) event.diff.getNewValue();
				IStatus oldStatus = (IStatus) event.diff.getOldValue();
				if (currentStatus != null
						&& currentStatus.getSeverity() == IStatus.ERROR) {
					// The error dialog opens only on the transition from OK to ERROR, so further
					// invalid edits while already in error do not open repeated dialogs.
					if (oldStatus != null && oldStatus.getSeverity() == IStatus.OK) {
						MessageDialog.openError(conditionClassTableViewer.getTable().getShell(), null, currentStatus.getMessage());
					}
					// asyncExec runs the recovery later on the display thread; updateTargets
					// copies the current model values back into the bound widgets, and editing is
					// then reopened on the selected element.
					conditionClassTableViewer.getTable().getDisplay().asyncExec(new Runnable() {
						@Override
						public void run() {
							dataBindingContext.updateTargets();
							int row = conditionClassTableViewer.getTable().getSelectionIndex();
							editCell(row);
						}
					});
				}
			}
		});

		// 変更を監視するオブザーバブルの設定
		observableRegistry.dispose();
		observableRegistry.register(model, new PropertyChangeListener() {

			@Override
			public void propertyChange(PropertyChangeEvent event) {
				// On a new conditions array the table items are replaced in place, sorted by
				// priority; conditions without a sortNo listener yet get one.
				if ("conditions".equals(event.getPropertyName())) {
					conditionClassTableViewer.getTable().getDisplay().asyncExec(new Runnable() {
						@Override
						public void run() {
							// The new value of the conditions property is cast to an array of
							// ConditionClassModel; a null new value would make Arrays.asList
							// throw.
							ConditionClassModel[] conditionList = (ConditionClassModel[]) event.getNewValue();
							List<ConditionClassModel> newConditions = new ArrayList<ConditionClassModel>(Arrays.asList(conditionList));
							for (ConditionClassModel condition : newConditions) {
								if (!observableRegistry.contain(condition)) {
									registerSortNoListener(condition);
								}
							}
							Collections.sort(newConditions, new SwitchComparator());
							conditionItems.clear();
							conditionItems.addAll(newConditions);
						}
					});
				}
			}
		});
		// Conditions present at bind time get a sortNo listener here, and later ones get it when
		// the conditions array changes; each bind clears the
		// registry first so listeners from an earlier node do not pile up.
		for (final ConditionClassModel condition : model.getConditions()) {
			registerSortNoListener(condition);
		}

	}

	/**
	 * 条件クラスの優先順の変更を監視するリスナを登録する
	 * @param condition 監視対象の条件クラス
	 */
	private void registerSortNoListener(final ConditionClassModel condition) {
		// Each condition gets one listener that reacts only to sortNo changes, which are what
		// renumberSortNo writes when a move or default-setting operation runs.
		observableRegistry.register(condition,
				new PropertyChangeListener() {

			@Override
			public void propertyChange(PropertyChangeEvent event) {
				if ("sortNo".equals(event.getPropertyName())) {
					conditionClassTableViewer.getTable().getDisplay().asyncExec(new Runnable() {
						@Override
						public void run() {

							Table table = conditionClassTableViewer.getTable();
							// The selected element is read before re-sorting so the same model can
							// be reselected after its row moves.
							ConditionClassModel selectModel = getSelectionElement();
							Collections.sort(conditionClasses, new SwitchComparator());
							// Setting a new sorter instance makes the viewer re-sort and refresh
							// its rows by the new sortNo values; the button state is then
							// recomputed for the selection's new position, and keyboard focus
							// returns to the table.
							conditionClassTableViewer.setSorter(new SwitchDecisionTableSorter());
							setSelection(table, selectModel);
							changeMovable();
							table.forceFocus();
						}
					});
				}
			}
		});
	}


	/**
	 * 並べ替えされたあとの条件クラスリストに従って表示優先順を設定する。
	 * @param newConditionClasses 条件クラスリスト
	 */
	private static void renumberSortNo(List<ConditionClassModel> newConditionClasses) {

		// Priorities are rewritten as consecutive strings from 1, in list order; for example a
		// list [B, A, C] ends with B = "1", A = "2", C = "3", whatever values they held before.
		for (int i = 0; i < newConditionClasses.size(); i++) {
			ConditionClassModel conditionClass = newConditionClasses.get(i);
			conditionClass.setSortNo(Integer.toString(i + 1));
		}
	}

	/**
	 * デフォルト設定のアクションを行う<br>
	 * <br>
	 * 選択項目の実行クラス名を空にして、最後尾（デフォルト）に移動する
	 */
	private void toDefaultSelectionElement() {
		// The check excludes only the last row, which is already the default; the default button
		// is disabled by changeMovable when nothing is selected.
		int index = getSelectionIndex(conditionClassTableViewer.getTable());
		if (index < conditionClassTableViewer.getTable().getItemCount() - 1) {
			// The index of the last element of conditionClasses is passed as the position of the
			// current default.
			IUndoableOperation operation = new ToDefaultOperation(
					Messages.getString("UndoableUpdateValueStrategy.DoSetOperation.label"),
					index, conditionClasses.size() - 1);
			operation.addContext(getUndoContext());
			try {
				getOperationHistory().execute(operation, null, null);
			} catch (ExecutionException e) {
				ExceptionHandler.handle(null, e);
			}
		}
	}

	/**
	 * 選択項目を上に移動させる
	 */
	private void up() {
		int index = getSelectionIndex(conditionClassTableViewer
				.getTable());
		// Index 0 is the top row and -1 means no selection; both are excluded, so a move up always
		// has a row above it.
		if (index > 0) {
			IUndoableOperation operation = new MoveOperation(
					Messages.getString("UndoableUpdateValueStrategy.DoSetOperation.label"),
					index, -1);
			operation.addContext(getUndoContext());
			try {
				getOperationHistory().execute(operation, null, null);
			} catch (ExecutionException e) {
				ExceptionHandler.handle(null, e);
			}
		}
	}

	/**
	 * 選択項目を下に移動させる
	 */
	private void down() {
		int index = getSelectionIndex(conditionClassTableViewer
				.getTable());
		// The last row cannot move down; changeMovable also disables this button on the row just
		// above the default, so normal conditions do not swap with the default.
		if (index < conditionClassTableViewer.getTable().getItemCount() - 1) {
			IUndoableOperation operation = new MoveOperation(
					Messages.getString("UndoableUpdateValueStrategy.DoSetOperation.label"),
					index, 1);
			operation.addContext(getUndoContext());
			try {
				getOperationHistory().execute(operation, null, null);
			} catch (ExecutionException e) {
				ExceptionHandler.handle(null, e);
			}
		}
	}

	/**
	 * 選択状態を設定する
	 * @param table 選択状態となるテーブル
	 * @param selectModel 選択モデル
	 */
	private void setSelection(Table table, ConditionClassModel selectModel) {

		// Every row is compared with equals, and a matching row becomes the table's selection;
		// with a null model the selection is left as it is.
		if (selectModel != null) {
			for (int i = 0; i < table.getItemCount(); i++) {
				ConditionClassModel data = (ConditionClassModel) table.getItem(i).getData();
				if (data.equals(selectModel)) {
					table.setSelection(i);
				}
			}
		} else {
			return;
		}

	}

	/**
	 * 選択インデックスの取得
	 * @param table 対象テーブル
	 * @return 選択しているインデックス(複数選択された場合には1番先頭)
	 */
	private static int getSelectionIndex(Table table) {
		// Returns -1 when nothing is selected, which getRowPositions maps to NONE.
		int[] selections = table.getSelectionIndices();
		if (selections != null && selections.length > 0) {
			return selections[0];
		}
		return -1;
	}

	/**
	 * テーブル選択肢位置を取得する。<br>
	 * FIRST:分岐条件の1番先頭にあるの意味<br>
	 * LAST:デフォルトを除いた分岐条件の最後にあるの意味。<br>
	 * DEFAULT:デフォルトの条件を選択しているの意味<br>
	 * NONE:選択がないの意味<br>
	 * @param table 判定対象のテーブル
	 * @return テーブルの選択しているオブジェクトのRowPositionの集合
	 */
	private static EnumSet<RowPosition> getSelectionRowPositions(Table table) {
		int index = getSelectionIndex(table);
		return getRowPositions(table.getItemCount(), index);
	}

	/**
	 * 要素の行位置を取得する。<br>
	 * 要素の位置をリストから取得して、リストに基づいて位置を決定する。<br>
	 * FIRST:リストの1番先頭にあるの意味<br>
	 * LAST:デフォルトを除いたリストの最後にあるの意味。<br>
	 * DEFAULT:デフォルトの条件であるの意味<br>
	 * NONE:リストに含まれないの意味<br>
	 * @param list 条件クラスのリスト
	 * @param element 位置を判定する要素
	 * @return 要素のRowPositionの集合
	 */
	private static EnumSet<RowPosition> getRowPositions(List<?> list, Object element) {
		// An element not in the list gives indexOf -1 and therefore NONE.
		int index = list.indexOf(element);
		return getRowPositions(list.size(), index);
	}

	/**
	 * 行位置を見て判定するヘルパーメソッド。<br>
	 * テーブルリストの長さと選択位置で判定する<br>
	 * FIRST:分岐条件の1番先頭にあるの意味<br>
	 * LAST:デフォルトを除いた分岐条件の最後にあるの意味。<br>
	 * DEFAULT:デフォルトの条件を選択しているの意味<br>
	 * NONE:選択がないの意味<br>
	 * @param size テーブルリストの長さ
	 * @param index 選択位置。選択がない場合は負の値を指定する。
	 * @return 選択位置のRowPositionの集合
	 */
	private static EnumSet<RowPosition> getRowPositions(int size, int index) {
		// Worked cases for size 4: index 0 gives FIRST, index 2 gives LAST, index 3 gives DEFAULT.
		// For size 2, index 0 is both FIRST and LAST. For size 1, index 0 is both FIRST and
		// DEFAULT, and LAST cannot occur because size - 2 is -1.
		if (index < 0) {
			return EnumSet.of(RowPosition.NONE);
		} else {
			EnumSet<RowPosition> selectionRows = EnumSet.noneOf(RowPosition.class);
			if (index == 0) {
				// 一番上に選択がある場合
				selectionRows.add(RowPosition.FIRST);
			}
			if (index == size - 2) {
				// デフォルトの直前に選択がある場合
				selectionRows.add(RowPosition.LAST);
			}
			if (index == size - 1) {
				// 一番最後に選択がある場合
				selectionRows.add(RowPosition.DEFAULT);
			}
			return selectionRows;
		}
	}

	/**
	 * 上下、デフォルト設定ボタンが使用可能かどうかを切り替える
	 */
	private void changeMovable() {
		// For example, with 3 rows and the middle one selected (LAST only), up and default are
		// enabled and down is disabled; with the default row selected, all three are disabled.
		EnumSet<RowPosition> selectionRows = getSelectionRowPositions(conditionClassTableViewer.getTable());

		// 「上へ」ボタンの切替
		if (selectionRows.contains(RowPosition.NONE) || selectionRows.contains(RowPosition.FIRST) || selectionRows.contains(RowPosition.DEFAULT)) {
			upButton.setEnabled(false);
		} else {
			upButton.setEnabled(true);
		}

		// 「下へ」ボタンの切替
		if (selectionRows.contains(RowPosition.NONE) || selectionRows.contains(RowPosition.LAST) || selectionRows.contains(RowPosition.DEFAULT)) {
			downButton.setEnabled(false);
		} else {
			downButton.setEnabled(true);
		}

		// 「デフォルト設定」ボタンの切替
		if (selectionRows.contains(RowPosition.NONE) || selectionRows.contains(RowPosition.DEFAULT)) {
			defaultSettingButton.setEnabled(false);
		} else {
			defaultSettingButton.setEnabled(true);
		}
	}

	/**
	 * 編集可能に設定する
	 * @param row 選択位置
	 */
	private void editCell(int row) {
		// The row argument is not used; the element to edit comes from the viewer's current
		// selection, and nothing happens when there is none.
		Object selectedElem = getSelectionElement();
		if (selectedElem != null) {
			conditionClassTableViewer.editElement(selectedElem, TASK_NAME_COLUMN);
		}
	}

	/**
	 * @return 選択されている条件クラス。選択がない場合はnull
	 */
	private ConditionClassModel getSelectionElement() {
		// The first element of the structured selection is returned; with SWT.SINGLE there is at
		// most one.
		IStructuredSelection selection = (IStructuredSelection) conditionClassTableViewer.getSelection();
		if (selection != null && !selection.isEmpty()) {
			return (ConditionClassModel) selection.getFirstElement();
		}
		return null;
	}

	/**
	 * 条件クラステーブルのソートクラス
	 *
	 */
	private class SwitchDecisionTableSorter extends ViewerSorter {
		/** {@inheritDoc} */
		@Override
		public int compare(Viewer viewer, Object e1, Object e2) {
			// sortNo is stored as a string and compared numerically, so "9" sorts before "10"; a
			// value that is not a decimal integer makes Integer.parseInt throw
			// NumberFormatException.
			ConditionClassModel model1 = (ConditionClassModel) e1;
			ConditionClassModel model2 = (ConditionClassModel) e2;

			// 優先順でソートする
			Integer sortNo1 = Integer.parseInt(model1.getSortNo());
			Integer sortNo2 = Integer.parseInt(model2.getSortNo());
			return sortNo1.compareTo(sortNo2);
		}
	}

	/**
	 * 条件クラステーブルのラベルプロバイダ
	 *
	 */
	private class SwitchDecisionTableLabelProvider extends ObservableMapLabelProvider {
		/**
		 * インスタンス生成
		 * @param attributeMaps 属性マップ
		 */
		public SwitchDecisionTableLabelProvider(IObservableMap[] attributeMaps) {
			super(attributeMaps);
		}

		/**
		 * {@inheritDoc}
		 */
		@Override
		public String getColumnText(Object element, int columnIndex) {
			ConditionClassModel conditionClass = (ConditionClassModel) element;
			EnumSet<RowPosition> rows = getRowPositions(conditionClasses, conditionClass);

			// Columns without a case, and a destination node that cannot be found, give an empty
			// label.
			String text = "";
			switch (columnIndex) {
			case PRIORITY_COLUMN:
				if (rows.contains(RowPosition.DEFAULT)) {
					text = "DEFAULT";
				} else {
					// The shown priority is the row's 1-based position in conditionClasses, not
					// its stored sortNo string.
					text = Integer.toString(conditionClasses.indexOf(element) + 1);
				}
				break;

			case TASK_NAME_COLUMN:
				// The destination column shows the node name looked up from the branch's
				// nextNodeId in the graph context.
				BPWContext context = getContext();
				NodeModel nextNodeModel = context.getNodeModel(conditionClass.getNextNodeId());
				if (nextNodeModel != null) {
					text = nextNodeModel.getBasicInfo().getNodeName();
				}
				break;
			case CONDITION_CLASS_COLUMN:
				text = conditionClass.getExecutorClass();
				break;
			default:
				break;
			}

			return text;
		}
	}

	/**
	 * 条件クラステーブルの実行クラス名を編集可能にするクラス
	 *
	 */
	private class InlineEditingSupport extends EditingSupport {
		/** 条件クラスのリスト */
		protected List<ConditionClassModel> conditionClasses;
		/** テキストCellEditor */
		protected TextCellEditor editor;
		/** データバインディングコンテキスト */
		protected DataBindingContext dataBindingContext;
		/** テキストCellEditorと実行クラスモデルのバインディング */
		protected Binding binding;
		/** 編集時に更新されるオブザーバブル */
		private IObservableValue observableValue;
		/** バインド対象のプロパティ名 */
		private final String propertyName;

		/**
		 * インスタンス作成
		 * @param viewer 編集可能カラムのビューア
		 * @param bindingContext データバインディングコンテキスト
		 * @param propertyName バインド対象のプロパティ名
		 * @param conditionClasses 表示対象となる条件クラスのリスト
		 */
		public InlineEditingSupport(ColumnViewer viewer, DataBindingContext bindingContext, String propertyName, List<ConditionClassModel> conditionClasses) {
			super(viewer);
			// One TextCellEditor is created on the viewer's table and reused for every row this
			// column edits.
			this.editor = new TextCellEditor((Composite) viewer.getControl());
			this.dataBindingContext = bindingContext;
			this.propertyName = propertyName;
			this.conditionClasses = conditionClasses;
		}

		/**
		 * {@inheritDoc}
		 */
		@Override
		protected boolean canEdit(Object element) {
			// The check uses the table's current selection rather than the element argument, so
			// editing is refused whenever the default row is selected.
			EnumSet<RowPosition> rows = getSelectionRowPositions(conditionClassTableViewer.getTable());
			// デフォルト選択の場合は編集を許可しない
			return !rows.contains(RowPosition.DEFAULT);
		}

		/**
		 * {@inheritDoc}
		 */
		@Override
		protected CellEditor getCellEditor(Object element) {
			// Because getValue and setValue do nothing, the viewer moves no values itself; the
			// editor text and the model property are kept in step only by the binding made in
			// initializeCellEditorValue.
			return editor;
		}

		/**
		 * {@inheritDoc}
		 */
		@Override
		protected Object getValue(Object element) {
			// 値はバインディングで設定する
			return null;
		}

		/**
		 * {@inheritDoc}
		 */
		@Override
		protected void setValue(Object element, Object value) {
			// 値はバインディングで反映する
		}

		/**
		 * {@inheritDoc}
		 */
		@Override
		protected void initializeCellEditorValue(
				CellEditor cellEditor, ViewerCell cell) {
			Object modelElement = cell.getElement();

			// The previous row's binding is removed from the context and disposed, together with
			// its observable, so only the row being edited stays bound to the shared editor.
			if (this.binding != null) {
				dataBindingContext.removeBinding(binding);
				binding.dispose();
				observableValue.dispose();
			}
			// Observing SWT.Modify pushes each keystroke through the binding to the model property
			// and into the aggregate validation status checked in bind.
			observableValue = SWTObservables.observeText(
					cellEditor.getControl(), SWT.Modify);
			binding = dataBindingContext.bindValue(observableValue,
					BeansObservables.observeValue(modelElement,
							propertyName), null, null);
		}
	}

	/**
	 * 選択状態の移動アクション
	 *
	 */
	private class MoveOperation extends AbstractOperation {
		/** 選択されているモデル */
		private final ConditionClassModel model1;
		/** 入れ替え先のモデル */
		private final ConditionClassModel model2;
		/** 条件クラスのリスト */
		private final List<ConditionClassModel> conditions;

		/**
		 * インスタンス作成
		 * @param label ラベル
		 * @param selectionIndex 選択されているインデックス
		 * @param direction 移動方向。負の場合上方向に移動、正の場合下方向に移動する
		 */
		public MoveOperation(String label, int selectionIndex, int direction) {
			super(label);
			// Both models are read from table rows when the operation is built, so the swap target
			// is the row that is adjacent on screen at that moment.
			model1 = (ConditionClassModel) conditionClassTableViewer.getTable()
					.getItem(selectionIndex).getData();
			model2 = (ConditionClassModel) conditionClassTableViewer.getTable()
					.getItem(selectionIndex + direction).getData();
			// The operation works on its own copy of the list taken at creation; execute, undo and
			// redo reorder that copy and renumber its models.
			conditions = new ArrayList<ConditionClassModel>(conditionClasses);
		}

		/**
		 * {@inheritDoc}
		 */
		@Override
		public IStatus execute(IProgressMonitor monitor, IAdaptable info)
				throws ExecutionException {
			// Swapping and renumbering change only the sortNo values on the models; the table
			// re-sorts through the sortNo listeners.
			move(model1, model2);
			return Status.OK_STATUS;
		}

		/**
		 * {@inheritDoc}
		 */
		@Override
		public IStatus undo(IProgressMonitor monitor, IAdaptable info)
				throws ExecutionException {
			// Swapping the same two models again restores their positions in the copy; for example
			// [A, B, C] moved to [B, A, C] returns to [A, B, C] with sortNo 1, 2, 3.
			move(model2, model1);
			return Status.OK_STATUS;
		}

		/**
		 * {@inheritDoc}
		 */
		@Override
		public IStatus redo(IProgressMonitor monitor, IAdaptable info)
				throws ExecutionException {
			return execute(monitor, info);
		}

		/**
		 * 2つのモデルの位置を入れ替えてリナンバーするヘルパーメソッド
		 * @param model1 入れ替えるモデル
		 * @param model2 入れ替える相手のモデル
		 */
		private void move(ConditionClassModel model1,
				ConditionClassModel model2) {
			// Positions are looked up in the copy at each call rather than stored, so undo and
			// redo swap whichever places the two models currently hold.
			int index1 = conditions.indexOf(model1);
			int index2 = conditions.indexOf(model2);
			Collections.swap(conditions, index1, index2);
			renumberSortNo(conditions);
		}
	}

	/**
	 * デフォルト表示の移動アクション
	 *
	 */
	private class ToDefaultOperation extends AbstractOperation {

		/** 選択モデル */
		private final ConditionClassModel selectModel;
		/** 選択モデルの実行クラス名 */
		private final String selectModelExecutorClass;
		/** デフォルト設定される前のモデル */
		private final ConditionClassModel beforeDefaultCondition;
		/** デフォルトになる前の実行クラス名 */
		private final String beforeDefaultConditionExecutorClass;
		/** 条件クラスのリスト */
		private final List<ConditionClassModel> conditions;
		/** デフォルト設定される前の選択モデルの位置 */
		private final int selectModelIndex;

		/**
		 * インスタンス作成
		 * @param label ラベル
		 * @param selectIndex 選択位置
		 * @param defaultIndex 現在のデフォルトのモデルの位置
		 */
		public ToDefaultOperation(String label, int selectIndex, int defaultIndex) {
			super(label);
			// The selected model, its executor class and its index in the list copy are saved at
			// construction so undo can put back both its class and its position.
			selectModel = (ConditionClassModel) conditionClassTableViewer.getTable()
					.getItem(selectIndex).getData();
			selectModelExecutorClass = selectModel.getExecutorClass();
			// The model at the given default index is remembered as the previous default, together
			// with its executor class at that time.
			beforeDefaultCondition = conditionClasses.get(defaultIndex);
			beforeDefaultConditionExecutorClass = beforeDefaultCondition
					.getExecutorClass();
			conditions = new ArrayList<ConditionClassModel>(conditionClasses);
			selectModelIndex = conditions.indexOf(selectModel);
		}

		/**
		 * {@inheritDoc}
		 */
		@Override
		public IStatus execute(IProgressMonitor monitor, IAdaptable info)
				throws ExecutionException {
			// Execute writes back the previous default's executor class as it was saved at
			// construction, then clears the selected model's class and moves it to the end of the
			// list, which makes it the new default.
			beforeDefaultCondition
			.setExecutorClass(beforeDefaultConditionExecutorClass);
			// For example, with [A, B, C] and A selected, execute leaves A's class null and the
			// order [B, C, A] with sortNo 1, 2, 3; undo restores [A, B, C].
			selectModel.setExecutorClass(null);
			move(selectModel);
			return Status.OK_STATUS;
		}

		/**
		 * {@inheritDoc}
		 */
		@Override
		public IStatus undo(IProgressMonitor monitor, IAdaptable info)
				throws ExecutionException {
			// Undo clears the old default's executor class again and puts the selected model back
			// at its original position with its restored class, so the old default is last again.
			beforeDefaultCondition.setExecutorClass(null);
			selectModel.setExecutorClass(selectModelExecutorClass);
			conditions.remove(selectModel);
			conditions.add(selectModelIndex, selectModel);
			renumberSortNo(conditions);
			return Status.OK_STATUS;
		}

		/**
		 * {@inheritDoc}
		 */
		@Override
		public IStatus redo(IProgressMonitor monitor, IAdaptable info)
				throws ExecutionException {
			return execute(monitor, info);
		}

		/**
		 * 条件クラスを最後尾に移動しリナンバーするヘルパーメソッド
		 * @param model 移動させるモデル
		 */
		private void move(ConditionClassModel model) {

			// Removing and appending puts the model last, that is in the default position, and
			// renumbering gives every model in the copy a consecutive sortNo.
			conditions.remove(model);
			conditions.add(model);
			renumberSortNo(conditions);
		}
	}

	/**
	 * ソート用のComparator
	 *
	 */
	private class SwitchComparator implements Comparator<ConditionClassModel> {

		@Override
		public int compare(ConditionClassModel o1, ConditionClassModel o2) {
			// This comparator orders the plain lists sorted in bind and in the listeners with the
			// same numeric rule as SwitchDecisionTableSorter uses for the viewer.
			Integer sortNo1 = getSortNo(o1);
			Integer sortNo2 = getSortNo(o2);
			return sortNo1.compareTo(sortNo2);
		}

		/** モデルから優先順を取得するヘルパーメソッド */
		private Integer getSortNo(ConditionClassModel model) {
			return Integer.parseInt(model.getSortNo());
		}

	}

	/** デフォルトボタン選択リスナ */
	private class DefaultSelectionListener extends SelectionAdapter {
		/** ボタン選択 */
		@Override
		public void widgetSelected(SelectionEvent evt) {
			toDefaultSelectionElement();
		}
	}

	/** 上ボタン選択リスナ */
	private class UpListener extends SelectionAdapter {
		/** ボタン選択 */
		@Override
		public void widgetSelected(SelectionEvent evt) {
			up();
		}
	}

	/** 下ボタン選択リスナ */
	private class DownListener extends SelectionAdapter {
		/** ボタン選択 */
		@Override
		public void widgetSelected(SelectionEvent evt) {
			down();
		}
	}

	/** テーブル選択リスナ */
	private class SelectionTableListener implements
	ISelectionChangedListener {
		/** テーブル選択 */
		@Override
		public void selectionChanged(SelectionChangedEvent evt) {
			// Each selection change recomputes which of the three buttons apply to the newly
			// selected row.
			changeMovable();
		}
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public void dispose() {
		// The model listeners registered through the registry are released before the superclass
		// disposes the section.
		this.observableRegistry.dispose();
		super.dispose();
	}
}
