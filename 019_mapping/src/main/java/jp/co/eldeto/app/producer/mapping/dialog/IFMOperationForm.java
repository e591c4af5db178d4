package jp.co.eldeto.app.producer.mapping.dialog;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;
import java.util.ArrayList;
import java.util.List;

import jp.co.eldeto.app.producer.core.model.Interface;
import jp.co.eldeto.app.producer.core.model.ifm.InterfaceMapping;
import jp.co.eldeto.app.producer.core.model.ifm.InterfaceMappingComponent;
import jp.co.eldeto.app.producer.core.model.ifm.InterfaceModel;
import jp.co.eldeto.app.producer.core.model.ifm.InterfacePort;
import jp.co.eldeto.app.producer.core.project.ApplicationProducerProjectManager;
import jp.co.eldeto.app.producer.core.util.IFMUtil;
import jp.co.eldeto.app.producer.mapping.gef.I18N.Messages;
import jp.co.eldeto.app.producer.mapping.gef.command.CreateConnectionCommand;
import jp.co.eldeto.app.producer.mapping.gef.command.CreateContentCommand;
import jp.co.eldeto.app.producer.mapping.gef.command.RemoveConnectionCommand;
import jp.co.eldeto.app.producer.mapping.gef.command.RemoveNodeCommand;
import jp.co.eldeto.app.producer.mapping.gef.model.ConstantModel;
import jp.co.eldeto.app.producer.mapping.gef.model.LeftTreeItemNodeModel;
import jp.co.eldeto.app.producer.mapping.gef.model.MConnectionModel;
import jp.co.eldeto.app.producer.mapping.gef.model.MappingDiagramModel;
import jp.co.eldeto.app.producer.mapping.gef.model.MappingModel;
import jp.co.eldeto.app.producer.mapping.gef.model.RightTreeItemNodeModel;
import jp.co.eldeto.app.producer.mapping.gef.parts.MappingEditPartFactory;
import jp.co.eldeto.app.producer.mapping.model.IFMBaseModel;
import jp.co.eldeto.app.producer.mapping.model.IFMDataModel;
import jp.co.eldeto.app.producer.mapping.model.IFMModelTree;
import jp.co.eldeto.app.producer.mapping.util.IFMMappingUtil;
import jp.co.eldeto.app.producer.mapping.util.MappingCommonComponentValidatorUtil;

import org.eclipse.core.resources.IProject;
import org.eclipse.draw2d.geometry.Point;
import org.eclipse.gef.DefaultEditDomain;
import org.eclipse.gef.EditPart;
import org.eclipse.gef.GraphicalViewer;
import org.eclipse.gef.commands.Command;
import org.eclipse.gef.ui.parts.ScrollingGraphicalViewer;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.swt.SWT;
import org.eclipse.swt.dnd.DND;
import org.eclipse.swt.dnd.DragSource;
import org.eclipse.swt.dnd.DragSourceAdapter;
import org.eclipse.swt.dnd.DragSourceEvent;
import org.eclipse.swt.dnd.DropTarget;
import org.eclipse.swt.dnd.DropTargetAdapter;
import org.eclipse.swt.dnd.DropTargetEvent;
import org.eclipse.swt.dnd.TextTransfer;
import org.eclipse.swt.dnd.Transfer;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Group;
import org.eclipse.swt.widgets.Listener;
import org.eclipse.swt.widgets.Tree;
import org.eclipse.swt.widgets.TreeItem;

/**
 * マッピング操作フォーム。
 * <pre>
 * 左ツリー (マッピング元)、マッピング図 (GEF)、右ツリー (マッピング先) を並べ、
 * 左ツリーの項目を右ツリーの項目へドラッグ＆ドロップしてマッピングを作成します。
 * 右ツリーの項目を選択して固定値を作成すると、その項目への固定値マッピングができます。
 * マッピングの変更のたびにプロパティ "Close" を通知し、{@link #canClose()} で閉じられるかを返します。
 * </pre>
 */
public class IFMOperationForm {

	/** 閉じられる状態が変わったかもしれないことを知らせるプロパティ名 */
	private static final String PROP_CLOSE = "Close";

	/**
	 * Only controller mappings copy the source's before-advice id onto a new mapping.
	 */
	private final boolean isCtr;

	private final PropertyChangeSupport listeners = new PropertyChangeSupport(this);

	private final MappingDiagramModel diagram = new MappingDiagramModel();

	private final IFMModelTree leftModel;

	private final IFMModelTree rightModel;

	/** 保存先のマッピング一覧 (IFMモデルまたはコントロールのマッピング) */
	private List<InterfaceMapping> mappings;

	private Tree leftTree;

	private Tree rightTree;

	private GraphicalViewer viewer;

	/** ドラッグ中の左ツリーの項目 */
	private TreeItem dragItem;

	/**
	 * Each diagram change is sent on as a Close event with the diagram's property name. The null
	 * old value means PropertyChangeSupport never drops the event as unchanged.
	 */
	private final PropertyChangeListener diagramListener = new PropertyChangeListener() {
		public void propertyChange(PropertyChangeEvent evt) {
			listeners.firePropertyChange(PROP_CLOSE, null, evt.getPropertyName());
		}
	};

	/**
	 * @param isCtr コントローラのマッピングであれば true
	 */
	public IFMOperationForm(boolean isCtr) {
		this.isCtr = isCtr;
		leftModel = new IFMModelTree(isCtr);
		rightModel = new IFMModelTree(isCtr);
		diagram.addPropertyChangeListener(diagramListener);
	}

	/**
	 * 編集対象のプロジェクトを設定します (コントローラの項目のプロデューサIDになります)。
	 * @param project プロジェクト、null可
	 */
	public void setProject(IProject project) {
		// A null project leaves the producer ids already set.
		if (project != null) {
			String producerId = ApplicationProducerProjectManager.getProducerId(project);
			leftModel.setProducerId(producerId);
			rightModel.setProducerId(producerId);
		}
	}

	/**
	 * フォームを作成します。
	 * @param parent 親
	 * @param height フォームの高さ
	 * @return フォーム
	 */
	public Composite createControl(Composite parent, int height) {
		Composite form = new Composite(parent, SWT.NONE);
		form.setLayout(new GridLayout(3, false));
		form.setLayoutData(new GridData(GridData.FILL_BOTH));

		leftTree = createTree(form, Messages.IFMOperationForm_LeftGroupName, height);

		Composite center = new Composite(form, SWT.NONE);
		center.setLayout(new GridLayout(1, false));
		GridData centerData = new GridData(GridData.FILL_VERTICAL);
		centerData.widthHint = 160;
		center.setLayoutData(centerData);
		createButtons(center);
		viewer = new ScrollingGraphicalViewer();
		Control canvas = viewer.createControl(center);
		canvas.setLayoutData(new GridData(GridData.FILL_BOTH));
		// The edit domain has no editor part. Commands in this form run directly, not through its
		// command stack.
		viewer.setEditDomain(new DefaultEditDomain(null));
		viewer.setEditPartFactory(new MappingEditPartFactory());
		viewer.setContents(diagram);

		rightTree = createTree(form, Messages.IFMOperationForm_RightGroupName, height);

		Listener relocate = new Listener() {
			public void handleEvent(Event event) {
				// Expanding or scrolling moves the items only after the event, so the nodes follow later.
				event.display.asyncExec(new Runnable() {
					public void run() {
						relocate();
					}
				});
			}
		};
		// Expanding, collapsing, resizing or scrolling either tree or the canvas moves rows
		// against the diagram, so each one repositions the nodes.
		for (Tree tree : new Tree[] { leftTree, rightTree }) {
			tree.addListener(SWT.Expand, relocate);
			tree.addListener(SWT.Collapse, relocate);
			tree.addListener(SWT.Resize, relocate);
			tree.getVerticalBar().addListener(SWT.Selection, relocate);
		}
		canvas.addListener(SWT.Resize, relocate);

		addDragAndDrop();
		for (IFMBaseModel model : leftModel.getElements()) {
			createItem(leftTree, null, model);
		}
		for (IFMBaseModel model : rightModel.getElements()) {
			createItem(rightTree, null, model);
		}
		// Mappings passed before the control existed were only stored. They are shown here, once
		// the trees exist.
		if (mappings != null) {
			addMappingData(mappings);
		}
		return form;
	}

	/**
	 * Wraps the tree in a titled group with the given height hint. Children are created when an
	 * item is first expanded.
	 */
	private Tree createTree(Composite parent, String title, int height) {
		Group group = new Group(parent, SWT.NONE);
		group.setText(title == null ? "" : title);
		group.setLayout(new GridLayout(1, false));
		GridData data = new GridData(GridData.FILL_BOTH);
		data.heightHint = height;
		group.setLayoutData(data);
		// Single selection, so dragging and the constant button each act on exactly one item.
		final Tree tree = new Tree(group, SWT.BORDER | SWT.SINGLE);
		tree.setLayoutData(new GridData(GridData.FILL_BOTH));
		tree.addListener(SWT.Expand, new Listener() {
			public void handleEvent(Event event) {
				fillChildren((TreeItem) event.item);
			}
		});
		return tree;
	}

	private void createButtons(Composite parent) {
		Button constant = new Button(parent, SWT.PUSH);
		constant.setText(text(Messages.TreeMapping_CreateConstantButton));
		constant.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
		constant.addSelectionListener(new SelectionAdapter() {
			public void widgetSelected(SelectionEvent e) {
				// A constant is made only when exactly one data item is selected in the right
				// tree.
				TreeItem[] selection = rightTree.getSelection();
				if (selection.length == 1 && selection[0].getData() instanceof IFMDataModel) {
					// Starts with an empty value, and a new mapping is built for the selected
					// item.
					createConstantMapping("", selection[0], null);
					relocate();
				}
			}
		});
		Button delete = new Button(parent, SWT.PUSH);
		delete.setText(text(Messages.TreeMapping_DeleteButton));
		delete.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
		delete.addSelectionListener(new SelectionAdapter() {
			public void widgetSelected(SelectionEvent e) {
				removeSelected();
			}
		});
		Button removeAll = new Button(parent, SWT.PUSH);
		removeAll.setText(text(Messages.TreeMapping_RemoveAllActionName));
		removeAll.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
		removeAll.addSelectionListener(new SelectionAdapter() {
			public void widgetSelected(SelectionEvent e) {
				// The loops walk copies because each command removes from the list being walked.
				for (MConnectionModel connection : new ArrayList<MConnectionModel>(diagram.getRelations())) {
					new RemoveConnectionCommand(diagram, connection).execute();
				}
				for (ConstantModel constant : new ArrayList<ConstantModel>(diagram.getConstants())) {
					new RemoveNodeCommand(diagram, constant).execute();
				}
			}
		});
	}

	private static String text(String message) {
		return message == null ? "" : message;
	}

	/** 左ツリーの項目を右ツリーの項目へドロップするとマッピングを作成します。 */
	private void addDragAndDrop() {
		// Only text is transferred. The drop reads the dragged item from dragItem, never from the
		// transfer data.
		Transfer[] transfers = new Transfer[] { TextTransfer.getInstance() };
		DragSource source = new DragSource(leftTree, DND.DROP_LINK | DND.DROP_COPY);
		source.setTransfer(transfers);
		source.addDragListener(new DragSourceAdapter() {
			public void dragStart(DragSourceEvent event) {
				TreeItem[] selection = leftTree.getSelection();
				// Only a single data item can be dragged. dragItem is cleared when the drag is
				// refused.
				event.doit = selection.length == 1 && selection[0].getData() instanceof IFMDataModel;
				dragItem = event.doit ? selection[0] : null;
			}

			public void dragSetData(DragSourceEvent event) {
				event.data = ((IFMDataModel) dragItem.getData()).getFullMappingStr();
			}

			public void dragFinished(DragSourceEvent event) {
				dragItem = null;
			}
		});
		// DROP_DEFAULT is accepted as well; dragOver then sets the operation to DROP_LINK or
		// DROP_NONE.
		DropTarget target = new DropTarget(rightTree, DND.DROP_LINK | DND.DROP_COPY | DND.DROP_DEFAULT);
		target.setTransfer(transfers);
		target.addDropListener(new DropTargetAdapter() {
			public void dragOver(DropTargetEvent event) {
				event.feedback = DND.FEEDBACK_SELECT | DND.FEEDBACK_EXPAND | DND.FEEDBACK_SCROLL;
				event.detail = canMap(event.item) ? DND.DROP_LINK : DND.DROP_NONE;
			}

			public void drop(DropTargetEvent event) {
				// canMap is checked again at drop time; a refused drop changes nothing.
				if (canMap(event.item)) {
					createTreeMapping(dragItem, (TreeItem) event.item);
					relocate();
				}
			}
		});
	}

	private boolean canMap(Object item) {
		// dragItem is null for a drag that did not start in the left tree, so such drops are
		// refused.
		if (dragItem == null || !(item instanceof TreeItem) || !(((TreeItem) item).getData() instanceof IFMDataModel)) {
			return false;
		}
		IFMDataModel source = (IFMDataModel) dragItem.getData();
		IFMDataModel target = (IFMDataModel) ((TreeItem) item).getData();
		// Compatibility is decided by the two simple type names alone.
		return IFMMappingUtil.isMapping(source.getSimpleTypeName(), target.getSimpleTypeName());
	}

	/**
	 * IFMコンポーネントの入力 (間接入力と直接入力) を左ツリーに、出力を右ツリーに展開し、マッピングを表示します。
	 * @param ifmComponent IFMコンポーネント
	 */
	public void setIFMModel(InterfaceMappingComponent ifmComponent) {
		// Clears the previous trees, error items and diagram before loading the new component.
		clear();
		InterfaceModel ifmModel = new IFMUtil().getIFMModelFromIFMComponent(ifmComponent);
		List<InterfacePort> indirects = new ArrayList<InterfacePort>(ifmModel.getIndirects());
		// A missing direct input or output leaves that side null.
		Interface source = ifmComponent.getDirectInput() == null ? null : ifmComponent.getDirectInput().getXsdInfor();
		String sourceIdx = ifmComponent.getDirectInput() == null ? null : ifmComponent.getDirectInput().getIndex();
		Interface target = ifmComponent.getOutput() == null ? null : ifmComponent.getOutput().getXsdInfor();
		String targetIdx = ifmComponent.getOutput() == null ? null : ifmComponent.getOutput().getIndex();
		MappingCommonComponentValidatorUtil.addMappingTreeData(source, sourceIdx, target, targetIdx, indirects, leftModel, rightModel);
		// Before createControl the trees do not exist. The mappings are kept, and createControl
		// shows them.
		if (leftTree == null) {
			mappings = ifmModel.getMappings();
			return;
		}
		for (IFMBaseModel model : leftModel.getElements()) {
			createItem(leftTree, null, model);
		}
		for (IFMBaseModel model : rightModel.getElements()) {
			createItem(rightTree, null, model);
		}
		addMappingData(ifmModel.getMappings());
	}

	/** 表示中のツリーとマッピングをすべて消します。 */
	private void clear() {
		diagram.clear();
		leftModel.getElements().clear();
		leftModel.removeErrors();
		rightModel.getElements().clear();
		rightModel.removeErrors();
		// Both trees are made together in createControl, so checking one is enough.
		if (leftTree != null) {
			leftTree.removeAll();
			rightTree.removeAll();
		}
	}

	/**
	 * コントローラのマッピング元のデータを左ツリーに追加します。
	 */
	public void addDataToLeftTreeForCtr(Interface intf, String index, String name, String beforeAdviceId) {
		// The model gets the element now. Before createControl the item is made later, from
		// leftModel.
		IFMBaseModel model = leftModel.addElementForCtr(intf, index, name, beforeAdviceId);
		if (leftTree != null) {
			createItem(leftTree, null, model);
		}
	}

	/**
	 * コントローラのマッピング先のデータを右ツリーに追加します。
	 */
	public void addDataToRightTreeForCtr(Interface intf, String index, String name, String beforeAdviceId) {
		IFMBaseModel model = rightModel.addElementForCtr(intf, index, name, beforeAdviceId);
		if (rightTree != null) {
			createItem(rightTree, null, model);
		}
	}

	/**
	 * マッピングを表示します。これ以降の保存はこの一覧に対して行います。
	 * マッピング元・先が見つからない項目はエラー項目として各ツリーに追加し、エラーのマッピングとして表示します。
	 * @param mappingList マッピング一覧
	 */
	public void addMappingData(List<InterfaceMapping> mappingList) {
		// Later saves write into this same list.
		this.mappings = mappingList;
		for (InterfaceMapping mapping : mappingList) {
			// A target that cannot be found becomes an error item, so every mapping still gets a
			// connection.
			TreeItem target = findItem(rightTree, rightModel, mapping.getTarget(), mapping.getTargetType());
			// A source starting with ^ is a constant, and the rest is its value: "^abc" gives the
			// constant abc.
			if (mapping.getSource() != null && mapping.getSource().startsWith("^")) {
				createConstantMapping(mapping.getSource().substring(1), target, mapping);
			} else {
				TreeItem source = findItem(leftTree, leftModel, mapping.getSource(), mapping.getSourceType());
				new CreateConnectionCommand(diagram, leftNode(source), rightNode(target), mapping).execute();
			}
		}
		relocate();
	}

	/**
	 * 編集の開始時に呼ばれます。マッピングの変更の通知を始め、現在の状態を通知します。
	 */
	public void firstOperation() {
		diagram.setListening(true);
		relocate();
		// The current state is sent once here, with a null old value so it is always delivered.
		listeners.firePropertyChange(PROP_CLOSE, null, Boolean.valueOf(canClose()));
	}

	/**
	 * エラーのマッピングも、エラーの固定値もなければ閉じられます。
	 * @return 閉じられる場合 true
	 */
	public boolean canClose() {
		return diagram.getErrorRelations().isEmpty() && diagram.getErrorConstants().isEmpty();
	}

	/**
	 * 表示中のマッピングを、{@link #addMappingData(List)} または {@link #setIFMModel(InterfaceMappingComponent)} で
	 * 渡されたマッピング一覧へ書き戻します。
	 */
	public void saveMappingData() {
		// Nothing is written back until a mapping list has been given.
		if (mappings == null) {
			return;
		}
		// The list is refilled in place in diagram order, so anyone holding it sees the saved
		// mappings.
		mappings.clear();
		for (MConnectionModel connection : diagram.getRelations()) {
			mappings.add(connection.getMapping());
		}
	}

	/**
	 * マッピング図のリスナーを解除します。
	 */
	public void dispose() {
		diagram.removeAllListener(diagramListener);
	}

	public void addPropertyChangeListener(PropertyChangeListener listener) {
		listeners.addPropertyChangeListener(listener);
	}

	public void removePropertyChangeListener(PropertyChangeListener listener) {
		listeners.removePropertyChangeListener(listener);
	}

	/** 左ツリーの項目から右ツリーの項目へのマッピングを作成します。 */
	private void createTreeMapping(TreeItem sourceItem, TreeItem targetItem) {
		IFMDataModel source = (IFMDataModel) sourceItem.getData();
		IFMDataModel target = (IFMDataModel) targetItem.getData();
		// The index and the interface are taken from the top item of each tree.
		IFMDataModel sourceRoot = root(source);
		IFMDataModel targetRoot = root(target);
		InterfaceMapping mapping = new IFMUtil().createIFMMapping(source.getFullMappingStr(), target.getFullMappingStr(),
				sourceRoot.getIndex(), targetRoot.getIndex(), source.getSimpleTypeName(), target.getSimpleTypeName());
		mapping.setSourceInterface(sourceRoot.getReferInterface());
		mapping.setTargetInterface(targetRoot.getReferInterface());
		if (isCtr) {
			mapping.setBeforeAdvicesId(sourceRoot.getBeforeAdviceId());
		}
		new CreateConnectionCommand(diagram, leftNode(sourceItem), rightNode(targetItem), mapping).execute();
	}

	/**
	 * 固定値とそのマッピングを作成します。
	 * @param value 固定値 (空なら空文字列 "")
	 * @param targetItem マッピング先の項目
	 * @param mapping 既存のマッピング (null なら作成)
	 */
	private void createConstantMapping(String value, TreeItem targetItem, InterfaceMapping mapping) {
		// The constant sits at x 30. relocate moves only tree-item nodes, never constants.
		ConstantModel constant = new ConstantModel(new Point(30, 0), value);
		if (mapping == null) {
			IFMDataModel target = (IFMDataModel) targetItem.getData();
			IFMDataModel targetRoot = root(target);
			// The constant's own type is the source type when it has one; otherwise the target's
			// type is used.
			String sourceType = constant.getConstantType() != null ? constant.getConstantType() : target.getSimpleTypeName();
			// The source is ^ plus the constant's name, the form addMappingData reads back as a
			// constant. A constant has no source index.
			mapping = new IFMUtil().createIFMMapping("^" + constant.getName(), target.getFullMappingStr(),
					null, targetRoot.getIndex(), sourceType, target.getSimpleTypeName());
			mapping.setTargetInterface(targetRoot.getReferInterface());
		}
		new CreateContentCommand(diagram, constant).execute();
		new CreateConnectionCommand(diagram, constant, rightNode(targetItem), mapping).execute();
	}

	/** GEF で選択されているマッピングと固定値を削除します。 */
	private void removeSelected() {
		// Commands are collected first and run afterwards, so removals do not disturb the
		// selection being walked.
		List<?> selected = ((IStructuredSelection) viewer.getSelection()).toList();
		List<Command> commands = new ArrayList<Command>();
		for (Object part : selected) {
			Object model = ((EditPart) part).getModel();
			if (model instanceof MConnectionModel) {
				commands.add(new RemoveConnectionCommand(diagram, (MConnectionModel) model));
			} else if (model instanceof ConstantModel) {
				commands.add(new RemoveNodeCommand(diagram, (ConstantModel) model));
			}
		}
		for (Command command : commands) {
			command.execute();
		}
	}

	/**
	 * Climbs to the top item, which holds the index, the interface and the before-advice id.
	 */
	private static IFMDataModel root(IFMDataModel model) {
		IFMDataModel root = model;
		while (root.getParent() != null) {
			root = root.getParent();
		}
		return root;
	}

	/** 左ツリーの項目のノード (図に無ければ追加) */
	private LeftTreeItemNodeModel leftNode(TreeItem item) {
		// Left nodes are shared, so all mappings from one item use a single node.
		for (LeftTreeItemNodeModel node : diagram.getLeftTreeItemNodeModels()) {
			if (node.getTreeItem() == item) {
				return node;
			}
		}
		LeftTreeItemNodeModel node = new LeftTreeItemNodeModel(new Point(0, 0), item);
		diagram.addChild(node);
		return node;
	}

	/** 右ツリーの項目のノード (マッピングごとに一つ) */
	private RightTreeItemNodeModel rightNode(TreeItem item) {
		// A new node on every call, so each mapping to an item has its own right node.
		RightTreeItemNodeModel node = new RightTreeItemNodeModel(new Point(0, 0), item);
		diagram.addChild(node);
		return node;
	}

	/**
	 * Creates the item under the tree, or under parent when one is given, with the model as its
	 * data.
	 */
	private TreeItem createItem(Tree tree, TreeItem parent, IFMDataModel model) {
		TreeItem item = parent == null ? new TreeItem(tree, SWT.NONE) : new TreeItem(parent, SWT.NONE);
		item.setText(text(model.getDisplayName()));
		item.setData(model);
		if (!model.getElements().isEmpty()) {
			// A placeholder child shows the expand arrow; the real children are made on expand.
			new TreeItem(item, SWT.NONE);
		}
		return item;
	}

	private void fillChildren(TreeItem item) {
		TreeItem[] children = item.getItems();
		// Only a lone child with no data is the placeholder. An item that is already filled is
		// left alone, so expanding it again adds no duplicate children.
		if (children.length == 1 && children[0].getData() == null) {
			children[0].dispose();
			for (IFMDataModel child : ((IFMDataModel) item.getData()).getElements()) {
				// item.getParent() is the tree; the new child goes under item.
				createItem(item.getParent(), item, child);
			}
		}
	}

	/**
	 * マッピング文字列 (a.b.c) の項目を探します。無ければエラー項目をツリーに追加して返します。
	 */
	private TreeItem findItem(Tree tree, IFMModelTree modelTree, String mappingStr, String type) {
		TreeItem[] items = tree.getItems();
		TreeItem found = null;
		// Each dot-separated segment matches one level, and that level is filled before its
		// children are searched. For a.b.c, a is looked up at the top, b under a, and c under b.
		for (String segment : mappingStr.split("\\.")) {
			found = null;
			for (TreeItem item : items) {
				if (item.getData() instanceof IFMDataModel && segment.equals(((IFMDataModel) item.getData()).getMappingStr())) {
					found = item;
					break;
				}
			}
			if (found == null) {
				// A partial match is dropped: the whole path becomes a single error item at the
				// top level.
				break;
			}
			fillChildren(found);
			items = found.getItems();
		}
		if (found == null) {
			found = createItem(tree, null, modelTree.addErrorElement(mappingStr, type));
		}
		return found;
	}

	/** ノードをツリーの項目の高さに合わせ、左ツリーのノードは図の左端、右ツリーのノードは右端に置きます。 */
	private void relocate() {
		// A queued relocation may run before the viewer exists or after the form is disposed.
		if (viewer == null || viewer.getControl() == null || viewer.getControl().isDisposed()) {
			return;
		}
		int width = viewer.getControl().getSize().x;
		for (MappingModel model : diagram.getAllChildren()) {
			if (model instanceof LeftTreeItemNodeModel) {
				LeftTreeItemNodeModel node = (LeftTreeItemNodeModel) model;
				node.setLocation(new Point(0, itemY(node.getTreeItem())));
			} else if (model instanceof RightTreeItemNodeModel) {
				RightTreeItemNodeModel node = (RightTreeItemNodeModel) model;
				// Right nodes sit at the last pixel column; max keeps a zero-width canvas at x 0.
				node.setLocation(new Point(Math.max(0, width - 1), itemY(node.getTreeItem())));
			}
		}
	}

	/** 項目 (折りたたまれていれば、見えている祖先) の中央の高さを図の座標で返します。 */
	private int itemY(TreeItem item) {
		if (item == null || item.isDisposed()) {
			// A missing or disposed item puts its node at the top.
			return 0;
		}
		TreeItem shown = item;
		// The topmost collapsed ancestor is kept, since it is the row actually shown.
		for (TreeItem parent = item.getParentItem(); parent != null; parent = parent.getParentItem()) {
			if (!parent.getExpanded()) {
				shown = parent;
			}
		}
		org.eclipse.swt.graphics.Rectangle bounds = shown.getBounds();
		// The row's middle is converted from tree coordinates to canvas coordinates through
		// display coordinates. A row at y 40 with height 20 has its middle at y 50 in the tree.
		org.eclipse.swt.graphics.Point onDisplay = shown.getParent().toDisplay(0, bounds.y + bounds.height / 2);
		return viewer.getControl().toControl(onDisplay).y;
	}
}
