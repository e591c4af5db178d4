/*
 * Builds and drives the Input section of a DAO editor: a tree and a five-column table, both fed
 * from the DAOComponent's input columns. makeDAOInputTable turns each InputColumn into an
 * InputEditorModel in inputList, in the same order. Because of that order, a table row index can
 * be used directly on both inputList and component.getInputColumns(). Edits come from the option
 * combo listener, the fixed-value listener, BuiltInTableEditingSupport (columns 0 and 3) and the
 * drop handler. Each writes the change to both lists, rebuilds or refreshes the views, and marks
 * the owning editor and this part dirty.
 */
package jp.co.eldeto.app.producer.ctr.dao.editors.figures.formpart;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import jp.co.eldeto.app.producer.core.component.composite.DataTypeDialogCellEditor;
import jp.co.eldeto.app.producer.core.component.composite.InterfaceChangeListenerSupport;
import jp.co.eldeto.app.producer.core.component.ddf.DomainDefComponentManager;
import jp.co.eldeto.app.producer.core.component.dialog.DataTypeDialogSetting;
import jp.co.eldeto.app.producer.core.component.dnd.DAOComponentDropProvider;
import jp.co.eldeto.app.producer.core.component.ui.parts.DefaultValueCellLabelProvider;
import jp.co.eldeto.app.producer.core.component.ui.parts.DefaultValueEditingSupport;
import jp.co.eldeto.app.producer.core.component.ui.parts.ObjectComboBoxCellEditor;
import jp.co.eldeto.app.producer.core.model.Interface;
import jp.co.eldeto.app.producer.core.model.InterfaceType;
import jp.co.eldeto.app.producer.core.model.ModelFactory;
import jp.co.eldeto.app.producer.core.model.RefModel;
import jp.co.eldeto.app.producer.core.model.dao.DAOComponent;
import jp.co.eldeto.app.producer.core.model.dao.DaoFactory;
import jp.co.eldeto.app.producer.core.model.dao.InputColumn;
import jp.co.eldeto.app.producer.core.model.dao.PreparedStatementRuntimeOptionType;
import jp.co.eldeto.app.producer.core.model.dao.RuntimeInputOption;
import jp.co.eldeto.app.producer.core.project.ApplicationProducerProjectManager;
import jp.co.eldeto.app.producer.core.util.DefaultUtil;
import jp.co.eldeto.app.producer.core.util.XSDUtil;
import jp.co.eldeto.app.producer.ctr.dao.editors.DAOComponentEditor;
import jp.co.eldeto.app.producer.ctr.dao.editors.modifier.InterfaceCellModifier;
import jp.co.eldeto.app.producer.ctr.dao.editors.provider.DAOInputTreeLabelProvider;
import jp.co.eldeto.app.producer.ctr.dao.editors.provider.DAOInterfaceLabelProvider;
import jp.co.eldeto.app.producer.ctr.dao.editors.provider.InputDisplayContentProvider;
import jp.co.eldeto.app.producer.ctr.dao.editors.provider.InputTreeContentProvider;
import jp.co.eldeto.app.producer.ctr.dao.sql.model.InputEditorModel;
import jp.co.eldeto.app.producer.ctr.dao.util.DAOComponentUtil;
import jp.co.eldeto.app.producer.ctr.dao.util.InputOutputUtil;
import jp.co.eldeto.app.producer.ddf.Attribute;
import jp.co.eldeto.app.producer.ddf.Domain;
import jp.co.eldeto.app.producer.ddf.IDomain;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.jface.dialogs.ErrorDialog;
import org.eclipse.jface.viewers.CellEditor;
import org.eclipse.jface.viewers.ColumnViewer;
import org.eclipse.jface.viewers.ComboBoxCellEditor;
import org.eclipse.jface.viewers.ICellEditorListener;
import org.eclipse.jface.viewers.TableViewer;
import org.eclipse.jface.viewers.TableViewerColumn;
import org.eclipse.jface.viewers.TextCellEditor;
import org.eclipse.jface.viewers.TreeViewer;
import org.eclipse.swt.SWT;
import org.eclipse.swt.dnd.DropTargetEvent;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Table;
import org.eclipse.swt.widgets.TableColumn;
import org.eclipse.ui.forms.IManagedForm;
import org.eclipse.ui.forms.widgets.FormToolkit;
import org.eclipse.xsd.XSDComplexTypeDefinition;
import org.eclipse.xsd.XSDElementDeclaration;
import org.eclipse.xsd.XSDSimpleTypeDefinition;
import org.eclipse.xsd.XSDTypeDefinition;

/**
 * DaoEditor のInputForm部分制御を行うクラス
 */
public class InputFormPart extends AbstractDAOFormPart implements DataTypeDialogSetting{

	/** Inputのフォーム */
	final private Composite inputFormComposite;

	/** Input木構造のコンポーネント */
	final private Composite inputTreeComposite;

	/** InputTableのコンポーネント */
	final private Composite inputTableComposite;

	/** Input木構造管理インスタンス */
	private TreeViewer inputTreePanel;

	/** InputテーブルViewrインスタンス */
	final private TableViewer inputTableViewer;

	/**
	 * Cell editor for the "text" property (column 0): a read-only combo with one empty item.
	 * BuiltInTableEditingSupport builds a fresh per-row combo for that column.
	 */
	private CellEditor text;

	/**
	 * Free-text cell editor at index 3 of the editors array; its listener below writes the typed
	 * fixed value into the model.
	 */
	final private TextCellEditor comboText;

	/** 実行オプション選択のコンボボックスインスタンス */
	final private ComboBoxCellEditor combo;

	/**
	 * Cell editor for the "typeDialog" column, given this part as its DataTypeDialogSetting.
	 */
	final private DataTypeDialogCellEditor typeDialog;

	/** テーブル用フォーマットの変更制御 */
	private InterfaceCellModifier modifier;

	/**
	 * Holds this part so the inner editing-support class can pass it to its superclass
	 * constructor.
	 */
	private AbstractDAOFormPart formPart = this;

	/**
	 * Owning editor; it is marked dirty together with this part on every model change.
	 */
	private DAOComponentEditor componentEditor;

	/** hexBinary用のデフォルト値 */
	private static final String DEFAULT_HEXBINARY = "nullを設定";

	/** InputのTreeDisplay用データリスト */
	private ArrayList<InputEditorModel> inputList = new ArrayList<InputEditorModel>();

	/** テーブル情報 */
	private DAOComponent component;

	/** 各マネージャへ渡すための場所 */
	protected InterfaceChangeListenerSupport listenerSupport = new InterfaceChangeListenerSupport();

	/**
	 * component must be assigned before the TableViewerColumns are made, because the
	 * BuiltInTableEditingSupport constructor reads component's producer id. makeDAOInputTable must
	 * also run before setInput, so the table receives the freshly built inputList.
	 */
	public InputFormPart(Composite parent, FormToolkit toolKit, DAOComponent component, IManagedForm managedForm, DAOComponentEditor componentEditor){

		this.component = component;
		this.componentEditor = componentEditor;

		/** Inputのフォーム作成 */
		inputFormComposite = toolKit.createComposite(parent,SWT.NONE);
		// Two grid columns place the tree on the left and the table on the right.
		inputFormComposite.setLayout(new GridLayout(2,false));
		inputFormComposite.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));

		/** Input木構造のコンポーネント作成 */
		inputTreeComposite = toolKit.createComposite(inputFormComposite);
		inputTreeComposite.setLayout(new GridLayout(1, false));
		inputTreeComposite.setLayoutData(new GridData(GridData.FILL_BOTH));

		/** Input木構造定義 */
		inputTreePanel = new TreeViewer(inputTreeComposite,SWT.BORDER|SWT.FULL_SELECTION|SWT.V_SCROLL|SWT.H_SCROLL);
		inputTreePanel.getTree().setLayoutData(new GridData(300, 110));

		/** InputTableのコンポーネント作成 */
		inputTableComposite = toolKit.createComposite(inputFormComposite, SWT.NONE);
		inputTableComposite.setLayout(new GridLayout(1, false));
		inputTableComposite.setLayoutData(new GridData(800, 150));

		/** InputTableのテーブル構築 */
		inputTableViewer = new TableViewer(inputTableComposite, SWT.BORDER|SWT.FULL_SELECTION|SWT.V_SCROLL|SWT.H_SCROLL);

		/** テーブルのカラムヘッダーを表示する */
		Table inputTable = inputTableViewer.getTable();
		inputTable.setHeaderVisible(true);

		/** テーブルのカラム境界線を表示する */
		inputTable.setLinesVisible(true);

		/** テーブルのレイアウトを決める */
		inputTable.setLayoutData(new GridData(610, 110));

		// Only columns 0 and 3 are TableViewerColumns with editing support; the other three are
		// plain TableColumns.
		TableViewerColumn xsdColumn = new TableViewerColumn(inputTableViewer, SWT.NONE);
		xsdColumn.getColumn().setText("InputDTO(XSD)");
		xsdColumn.getColumn().setWidth(150);
		xsdColumn.setEditingSupport(new BuiltInTableEditingSupport(inputTableViewer, 0));


		TableColumn autoExtractColumn = new TableColumn(inputTable, SWT.NONE);
		autoExtractColumn.setText("自動抽出項目名");
		autoExtractColumn.setWidth(150);

		TableColumn actionComboColumn = new TableColumn(inputTable, SWT.NONE);
		actionComboColumn.setText("実効値null時");
		actionComboColumn.setWidth(150);

		TableViewerColumn fixValueColumn = new TableViewerColumn(inputTableViewer, SWT.NONE);
		fixValueColumn.getColumn().setText("固定値");
		fixValueColumn.getColumn().setWidth(300);
		fixValueColumn.setEditingSupport(new BuiltInTableEditingSupport(inputTableViewer, 3));

		TableColumn datatTypeColumn = new TableColumn(inputTable, SWT.NONE);
		datatTypeColumn.setText("DAO -> SQL");
		datatTypeColumn.setWidth(150);

		/** カラムプロパティ */
		String[] columnProperties = {"text","string","combo","comboText","typeDialog"};
		inputTableViewer.setColumnProperties(columnProperties);

		/** Inputをテーブルで見れる大きさに変換する */
		makeDAOInputTable();

		/** テキストのCell構築 */
		String[] dammy = {""};
		text = new ComboBoxCellEditor(inputTable, dammy, SWT.READ_ONLY);

		/** コンボボックスのCell構築 */
		combo = new ComboBoxCellEditor(inputTable, InputEditorModel.COMBO_ITEM, SWT.READ_ONLY);

		/** 固定値入力用テキストのCell構築 */
		comboText = new TextCellEditor(inputTable);

		typeDialog = new DataTypeDialogCellEditor(inputTable, this);

		/** テーブルCellのエディターを設定 */
		CellEditor[] editors = { text, new TextCellEditor(inputTable), combo,comboText, typeDialog };

		/** テーブルCellエディタをTableViewerに設定 */
		inputTableViewer.setCellEditors(editors);

		/** エディター制御の作成 */
		modifier = new InterfaceCellModifier(inputTableViewer);

		/** Modifierの設定 */
		inputTableViewer.setCellModifier(modifier);

		/** ツリーコンテンツの設定 */
		inputTreePanel.setContentProvider(new InputDisplayContentProvider());
		inputTreePanel.setLabelProvider(new DAOInputTreeLabelProvider());

		/** テーブルコンテンツの設定 */
		inputTableViewer.setContentProvider(new InputTreeContentProvider());
		inputTableViewer.setLabelProvider(new DAOInterfaceLabelProvider());

		/** 入力内容の設定 */
		inputTreePanel = InputOutputUtil.makeDAOInputTree(component , inputTreePanel);
		// Gives the table the list built by makeDAOInputTable earlier in this constructor.
		inputTableViewer.setInput(inputList);

		/** Sizeを自動調整する */
		TableColumn[] columns = inputTable.getColumns();
		// pack resizes each column to its content, replacing the widths set above.
		for(int i = 0; i < columns.length; i++){
			columns[i].pack();
		}

		/* ドロップ設定 */
		createDropProvider(inputTable);

		/* 実行オプション選択コンボの設定 */
		combo.addListener(new ICellEditorListener (){
			// Row index of the last applied edit; -1 means no row is selected.
			int index = -1;

			@Override
			public void applyEditorValue() {

				// The selected row index is used as-is on both component.getInputColumns() and
				// inputList, which relies on makeDAOInputTable keeping them in the same order.
				index = inputTableViewer.getTable().getSelectionIndex();

				if ( index > -1 ) {

					RuntimeInputOption run = DaoFactory.eINSTANCE.createRuntimeInputOption();

					/*　オプション選択値を設定する */
					run.setOptionType(PreparedStatementRuntimeOptionType.get((Integer) combo.getValue()));

					/* 移し替えるので元の値を取得する */
					String oldValue = component.getInputColumns().get(index).getRuntimeInputOption().getFixedValue();

					/* 実行オプションを差し替える */
					component.getInputColumns().get(index).setRuntimeInputOption(run);

					/* 固定値オプションで元の固定値がnullの場合は空文字を設定する */
					if (PreparedStatementRuntimeOptionType.FIXED_VALUE.equals(run.getOptionType())) {
						// A new option object replaces the old one, so the fixed value survives
						// only when switching to FIXED_VALUE. For example, an old value of "abc"
						// stays "abc", and an old null becomes "". For any other type, no fixed
						// value is copied.
						component.getInputColumns().get(index).getRuntimeInputOption().setFixedValue(oldValue == null ? "" : oldValue);
					}

					// Mirrors the option value into the row model so the label provider shows the
					// new choice.
					inputList.get(index).setOptionValue(run.getOptionType().getValue());

					inputTableViewer.refresh();
					componentEditor.markDirty();
					markDirty();
				}

			}

			@Override
			public void cancelEditor() {

			}

			@Override
			public void editorValueChanged(boolean oldValidState,
					boolean newValidState) {

			}

		});

		// For components whose id starts with "dm.", the option combo control is disabled.
		if (component.getId().startsWith("dm.")) {
			combo.getControl().setEnabled(false);
		}

		/* 固定値の設定 */
		comboText.addListener(new ICellEditorListener (){

			// Set by editorValueChanged and cleared by cancelEditor; applyEditorValue writes only
			// while it is true.
			boolean edit;
			int index = -1;

			@Override
			public void applyEditorValue() {

				// The selected row index addresses both the component's input columns and
				// inputList. The typed value goes to the runtime option and to the row model.
				if (edit) {
					index = inputTableViewer.getTable().getSelectionIndex();
					String changeValue = (String) comboText.getValue();
					component.getInputColumns().get(index).getRuntimeInputOption().setFixedValue(changeValue);
					inputList.get(index).setFixedValue(changeValue);
					inputTableViewer.refresh();
					componentEditor.markDirty();
					markDirty();
				}

			}

			@Override
			public void cancelEditor() {
				edit = false;
			}

			@Override
			public void editorValueChanged(boolean oldValidState, boolean newValidState) {
				edit = true;
			}

		});

		toolKit.createLabel(parent, "inputが カラム名 in(?)の時，引数はList型となりListのサイズが0のだとnullと同じ扱いになります");

	}

	@Override
	public void setFocus() {

		super.setFocus();

		// Rebuilds only after both viewers exist.
		if(inputTreePanel != null && inputTableViewer != null){
			refreshInputForm();
		}
	}

	/**
	 * Input木構造のインスタンス取得
	 * @return Input木構造
	 */
	public TreeViewer getInputPanel(){
		return inputTreePanel;
	}

	/**
	 * InputのTable管理のインスタンス取得
	 * @return InputTable
	 */
	public TableViewer getInputTable(){
		return inputTableViewer;
	}

	/**
	 * Form情報の最新化
	 */
	public void refreshInputForm(){
		// makeDAOInputTree returns the viewer it filled, so the result is stored back into the
		// field.
		inputTreePanel = InputOutputUtil.makeDAOInputTree(component, inputTreePanel);
		inputTreePanel.refresh();
		makeDAOInputTable();
		// setInput is needed because makeDAOInputTable replaces the inputList object; a refresh
		// alone would keep showing the old list.
		inputTableViewer.setInput(inputList);
		inputTableViewer.refresh();
	}


	/**
	 * DAO 用 Input Table のコンテンツ創設
	 */
	private void makeDAOInputTable() {

		// A new list is created rather than clearing the old one, so a caller must pass it to
		// setInput before the table shows it. Each InputColumn yields one row, in the component's
		// order.
		inputList = new ArrayList<InputEditorModel>();

		for(InputColumn input :component.getInputColumns()) {
			inputList.add(new InputEditorModel(component,input));
		}

	}

	/**
	 * Part of the DataTypeDialogSetting contract used by typeDialog; returns null for the DAO
	 * editor.
	 */
	@Override
	public Set<InterfaceType> getShowSettingTypes() {
		/* DAOには不要な設定 */
		return null;
	}

	@Override
	public boolean isPlatformLocalScope() {
		/* DAOには不要な設定 */
		return false;
	}

	@Override
	public boolean isXsdLocalScope() {
		/* DAOには不要な設定 */
		return false;
	}

	/**
	 * ドロップ設定
	 */
	private void createDropProvider(Composite composite) {


		// Wires drag-and-drop onto the input table; drop decides what the dragged object becomes
		// for the target row.
		new DAOComponentDropProvider(composite,inputTableViewer) {

			// Accepts a simple-type XSD element, or a Domain or Attribute list, dropped onto a row
			// that has no auto-extracted column name. It copies the name and type into that row.
			// Rejected drops show an error dialog and return before the inputs are rebuilt.
			@SuppressWarnings({ "unchecked", "rawtypes" })
			@Override
			public void drop(DropTargetEvent event) {

				/* 自動抽出項目が存在する行へのドロップはエラー */
				if ( getCurrentTarget() instanceof InputEditorModel && !"".equals(((InputEditorModel)getCurrentTarget()).getColumn())) {

					// A row whose getColumn() is non-empty already gets its value automatically,
					// so drops onto it are refused.
					IStatus status = new Status(IStatus.ERROR,
							"jp.co.eldeto.app.producer.ctr.dao",0,
							"ドロップが可能な行は自動抽出項目が存在しない場所のみです",
							null);

					Shell shell = composite.getShell();
					ErrorDialog.openError(shell, null, null, status);

					return;
				}

				/* デフォルト変数 */
				String elementName= "";
				// These defaults stay empty unless a later branch finds a name and type.
				String dataType = "";

				/* dataがIFileの場合 */
				if ( event.data instanceof IFile ) {
					IStatus status = new Status(IStatus.ERROR,
							"jp.co.eldeto.app.producer.ctr.dao", 0,
							"ファイルをドロップすることはできません",
							null);

					/** エラーダイアログを表示 */
					Shell shell = composite.getShell();
					ErrorDialog.openError(shell, null, null, status);
					return;
				}

				/* elementDeclartionの場合 */
				if ( event.data instanceof XSDElementDeclaration) {


					/* ドラッグしたカラムの取得 */
					XSDElementDeclaration elementDeclaration = (XSDElementDeclaration) event.data;

					/* 型定義の取得 */
					XSDTypeDefinition typeDefinition = elementDeclaration.getTypeDefinition();

					// A complex type describes an entity rather than a single value, so only
					// simple types go on.
					if ( typeDefinition instanceof XSDComplexTypeDefinition ) {

						IStatus status = new Status(IStatus.ERROR,
								"jp.co.eldeto.app.producer.ctr.dao",0,
								"エンティティをドロップすることはできません",
								null);

						/** エラーダイアログを表示 */
						Shell shell = composite.getShell();
						ErrorDialog.openError(shell, null, null, status);
						return;

					} else if (typeDefinition instanceof XSDSimpleTypeDefinition) {

						/* 変数名を取得 */
						elementName = elementDeclaration.getName();

						/* 型名の取得 */
						dataType = typeDefinition.getName();

						int index = -1;

						/* ドロップ先の行インデックスを取得 */
						if ( getCurrentTarget() instanceof InputEditorModel && inputTableViewer.getInput() instanceof List ) {
							// The viewer input is inputList, so the index found here addresses
							// inputList and the component's input columns alike.
							index = ((List<?>)inputTableViewer.getInput()).indexOf(getCurrentTarget());
						}

						// A row that is not found gives index -1 and an error dialog.
						if ( index <= -1 || inputList.get(index) == null || component.getInputColumns().get(index) == null  ) {

							IStatus status = new Status(IStatus.ERROR,
									"jp.co.eldeto.app.producer.ctr.dao",0,
									"inputが存在しません",
									null);

							/** エラーダイアログを表示 */
							Shell shell = composite.getShell();
							ErrorDialog.openError(shell, null, null, status);
							return;
						}

						// The element name becomes the variable name in both the row model and the
						// InputColumn; the XSD type name goes only to the row model.
						inputList.get(index).setValiableName(elementName);
						component.getInputColumns().get(index).setColumnValiableName(elementName);
						inputList.get(index).setDataType(dataType);

						// The input at the same index gets a RefModel with extension "dao" and id
						// set to the type name. For example, dropping an element of type "string"
						// creates the model, or re-points an existing model's id to "string".
						if(component.getInputs().get(index).getModel() == null) {
							/*　参照モデルの生成 */
							RefModel model = ModelFactory.eINSTANCE.createRefModel();
							model.setFileExtension("dao");
							model.setId(dataType);
							model.setProducerId(component.getProducerId());
							component.getInputs().get(index).setModel(model);
						}else {
							/* 参照モデルがある場合は差し替え */
							component.getInputs().get(index).getModel().setId(dataType);
						}

						/* テーブル同期 */
						inputTreePanel = InputOutputUtil.makeDAOInputTree(component,inputTreePanel);
						inputTreePanel.refresh();
						inputTableViewer.refresh();

						InputFormPart.this.markDirty();

					}


				} else if ( event.data instanceof ArrayList && event.data instanceof ArrayList && ((ArrayList)event.data).get(0) instanceof IDomain ) {

					/* ドメイン（アトリビュート）の取得 */
					List<IDomain> domains = (ArrayList<IDomain>) event.data;

					// Only the first dragged item is used; any further domains in the list are
					// ignored.
					IDomain domain = domains.get(0);

					// A Domain gives its physical name and model data type. An Attribute gives its
					// alias physical name and its parent domain's model data type.
					if ( domain instanceof Domain) {
						elementName = domain.getPhysicalName();
						dataType = domain.getModelDataType();
					} else if ( domain instanceof Attribute ) {
						elementName = ((Attribute)domain).getAliasPhysicalName();
						dataType = ((Attribute)domain).getDomain().getModelDataType();
					} else {
						/* それ以外　エラー処理 */

						IStatus status = new Status(IStatus.ERROR,
								"jp.co.eldeto.app.producer.ctr.dao", 0,
								"Drag and Drop操作を行えるのはDomain，もしくはAttributeのみです",
								null);
						Shell shell = composite.getShell();
						ErrorDialog.openError(shell, null, null, status);

					}

					int index = -1;

					/* ドロップ先の行インデックスを取得 */
					if ( getCurrentTarget() instanceof InputEditorModel && inputTableViewer.getInput() instanceof List ) {
						// Same row lookup as in the XSD branch; the viewer input is inputList.
						index = ((List<?>)inputTableViewer.getInput()).indexOf(getCurrentTarget());
					}

					if ( index <= -1 || inputList.get(index) == null || component.getInputColumns().get(index) == null  ) {

						IStatus status = new Status(IStatus.ERROR,
								"jp.co.eldeto.app.producer.ctr.dao",0,
								"inputが存在しません",
								null);

						/** エラーダイアログを表示 */
						Shell shell = composite.getShell();
						ErrorDialog.openError(shell, null, null, status);
						return;
					}

					// Unlike the XSD branch, no RefModel is created or changed here.
					inputList.get(index).setValiableName(elementName);
					component.getInputColumns().get(index).setColumnValiableName(elementName);
					inputList.get(index).setDataType(dataType);

					/* テーブル同期 */
					inputTreePanel = InputOutputUtil.makeDAOInputTree(component,inputTreePanel);
					inputTreePanel.refresh();
					inputTableViewer.refresh();

					componentEditor.markDirty();
					InputFormPart.this.markDirty();

				}

				// Runs after any drop that did not return early, including data of a type neither
				// branch handles. The inputs are rebuilt from the current input columns. If
				// getInputInterfaces throws, the exception is ignored and the list stays empty.
				component.getInputs().clear();

				/* DAO GUIからのカラム移し替え(ありえない) */
				try {

					/** XMLの行数分列分の処理を行う */
					component.getInputs().addAll(InputOutputUtil.getInputInterfaces(component));

				} catch (Exception e) {

				}

			}

		};

	}

	/**
	 * テーブル用のDomianEditingSupport
	 */
	class BuiltInTableEditingSupport extends DefaultValueEditingSupport {

		/**
		 * Table viewer passed to the constructor; getCellEditor casts it to TableViewer to parent
		 * its combos.
		 */
		private ColumnViewer viewer;

		/** 形式選択のセルエディタインスタンス */
		private CellEditor editor;

		/** 実行するCellのインデックス */
		private int columnIndex;

		/** ターゲットとなるモデルのリスト */
		private InputEditorModel targetModel;

		/** 変数名のリスト */
		private List<String> valiableNames;

		/**
		 * コンストラクタ
		 * @param viewer 対象Cell
		 * @param columnIndex テーブルインデックス
		 */
		public BuiltInTableEditingSupport(ColumnViewer viewer, int columnIndex) {

			// The superclass gets the project looked up by the component's producer id, and this
			// form part.
			super(viewer, ApplicationProducerProjectManager.getProjectByProducerId(InputFormPart.this.component.getProducerId()), InputFormPart.this.formPart,false);

			this.columnIndex = columnIndex;
			this.viewer = viewer;
			// Installs a default-value label provider on the whole viewer, using the same project
			// lookup.
			this.viewer.setLabelProvider(new DefaultValueCellLabelProvider(ApplicationProducerProjectManager.getProjectByProducerId(component.getProducerId()), false));

		}

		@Override
		protected boolean canEdit(Object element) {

			// When DAOComponentUtil.isEditable reports the component as not editable, every cell
			// is locked.
			if(!DAOComponentUtil.isEditable(component)) {
				return false;
			}

			// Each column index asks the modifier with the property name at the same position in
			// columnProperties.
			switch ( columnIndex ) {
			/* 特定カラムは編集可能とする */
			case 0 :
				return modifier.canModify(element, "text");

			case 1 :
				return modifier.canModify(element, "string");

			case 2 :
				/* nullor処理の設定 */
				return modifier.canModify(element, "combo");

			case 3 :
				return modifier.canModify(element, "comboText");

			case 4 :
				return modifier.canModify(element, "typeDialog");

			default:
				break;
			}

			// Indices outside 0 to 4 are editable.
			return true;
		}



		@Override
		protected CellEditor getCellEditor(Object element) {

			// The element is assumed to be an InputEditorModel, the type makeDAOInputTable puts in
			// the table.
			InputEditorModel model = (InputEditorModel)element;

			// For column 0, the editor is stored in the field because setValue later reads the
			// chosen index from it. Rows with an empty column name get no new combo and fall
			// through.
			if (  columnIndex == 0 ) {

				if ( !"".equals(model.getColumn()) ) {
					editor = new ComboBoxCellEditor(((TableViewer)viewer).getTable(), createComboMenu(model),SWT.READ_ONLY);
					return editor;
				}

			} else if ( columnIndex == 2 ) {

				/* コンボボックス */
				return editor = new ComboBoxCellEditor(((TableViewer)viewer).getTable(), InputEditorModel.COMBO_ITEM,SWT.READ_ONLY);

			} else if ( columnIndex == 3 ) {

				/* テキスト（コンボボックスともいう） */

				ObjectComboBoxCellEditor cellEditor = (ObjectComboBoxCellEditor) super.getCellEditor(model.getItf());
				// Column 3 uses the superclass editor for the row's Interface, filled with choices
				// that depend on its data type.
				cellEditor.setInput(getComboBoxContents(model.getItf()));
				return cellEditor;

			}

			// Returned for column 0 rows with an empty column name: the last stored editor, or
			// null if none has been made yet.
			return editor;

		}

		/**
		 * コンバートボックスの設定コンテンツを取得する
		 * @param interfaceModel 対象となるインターフェース情報定義オブジェクトモデル
		 * @return コンバートボックスの設定コンテンツ
		 */
		private String[] getComboBoxContents( Interface interfaceModel ) {

			// The choice list is chosen by the Interface's RefModel id, so that model must be set.
			String dataTypeName = interfaceModel.getModel().getId();

			/* リスト型選択の場合 */
			if ( interfaceModel.isIsList() ) {

				/* リスト型選択の場合、インスタンスの生成のみとする */
				return new String[] {
						"インスタンス生成"
				};

				/* プリミティブタイプか否か判定 */
			} else {

				/* 文字列型に設定している場合 */
				if ( XSDUtil.isWrapperType( dataTypeName, false ) ) {

					/* 日付型の場合 */
					if ( DefaultUtil.isDateType( dataTypeName ) ) {

						// Wrapper date types offer the current time, custom input or null.
						// hexBinary offers null only, and other wrapper types offer custom input
						// or null.
						return new String[] {
								"現在の時刻",
								"カスタマイズ（ユーザ入力）",
								"初期値(null)"
						};

						/* 文字列型の場合 */
					} else if ( "hexBinary".equalsIgnoreCase(dataTypeName) ) {

						/* 文字列型の場合（Binaryの場合） */
						return new String[] {
								"初期値(null)"
						};

					} else {

						/* 文字列型の場合 */
						return new String[] {
								"カスタマイズ（ユーザ入力）",
								"初期値(null)"
						};

					}
					/* ブール型の場合 */
				} else if ( DefaultUtil.isBoolean( dataTypeName ) ) {

					// Boolean types offer true, false or null.
					return new String[] {
							"初期値(true)",
							"初期値(false)",
							"初期値(null)"
					};

					/* ラッパータイプ以外の場合 */
				} else {

					/* Nullを許す場合 */
					if ( interfaceModel.isNillable() ) {

						// For every remaining type the choices are custom input and null, whether
						// or not the Interface is nillable.
						return new String[] {
								"カスタマイズ（ユーザ入力）",
								"初期値(null)"
						};

						/* Nullを許さない場合 */
					} else {

						return new String[] {
								"カスタマイズ（ユーザ入力）",
								"初期値(null)"
						};

					}

				}

			}

		}

		/**
		 * ドメインのコンバートボックス格納用メニューを取得する
		 * @param model 対象となる入力モデル
		 * @return String ドメインのコンバートボックス格納用メニューのリスト
		 */
		private String[] createComboMenu(InputEditorModel model) {

			// The row's column name is looked up as a domain or attribute in the producer's domain
			// definitions.
			IDomain domain = DomainDefComponentManager.getElementByColumnName(component.getProducerId(), model.getColumn());

			// The first entry is the domain's physical name when a domain is found, otherwise the
			// row's current variable name. The list is kept in a field for getValue and setValue.
			String valName = domain != null ? domain.getPhysicalName() : model.getValiableName();
			valiableNames = new ArrayList<String>();
			valiableNames.add(valName);

			/* テーブルなら扱いは変わる */
			if(domain != null && domain instanceof Domain) {

				// For a Domain, each attribute's alias physical name follows.
				Domain itDomain = (Domain) domain;
				for(Attribute attr : itDomain.getAttributes()) {
					valiableNames.add(attr.getAliasPhysicalName());
				}

			}else if(domain != null && domain instanceof Attribute) {
				// For an Attribute, the parent domain's physical name comes next, then the other
				// attributes' aliases. Example: attribute "a" in domain "D" with attributes a
				// (alias x) and b (alias y) gives ["a", "D", "y"]. Attribute a is skipped because
				// its physical name equals the first entry.
				Attribute attribute = (Attribute)domain;
				IDomain parentDomain = attribute.getDomain();
				valiableNames.add(parentDomain.getPhysicalName());

				Domain itDomain = (Domain)parentDomain;
				for(Attribute attr : itDomain.getAttributes()) {

					if ( ! valName.equals(attr.getPhysicalName())) {
						valiableNames.add(attr.getAliasPhysicalName());
					}

				}

			}

			// Combo items are in list order, so a selected index maps straight back into
			// valiableNames.
			return valiableNames.toArray(new String[0]);
		}

		@Override
		protected Object getValue(Object element) {

			if ( element instanceof InputEditorModel ) {
				// The last InputEditorModel seen is remembered, and column 0 reads from it.
				targetModel = (InputEditorModel) element;
			}

			/* 変数名の選択インデックス表示 */
			if ( columnIndex == 0 ) {

				// Relies on valiableNames from the createComboMenu call made when this row's
				// editor was built.
				String targetName = targetModel.getValiableName();

				/* ターゲットなる変数名が含まれるかをチェックする（名称変更されている）時はnullになるため */
				int existsIndex = valiableNames.indexOf(targetName);

				/* 存在する場合はそのインデックス値を返す */
				if ( existsIndex > -1 ) {
					// The combo is selected by position. For example, with ["a", "D", "y"] and
					// current name "D" it shows index 1; a name not in the list, such as a renamed
					// one, selects index 0.
					return existsIndex;

					/* 存在しない場合はインデックス0を返す */
				} else {
					return 0;
				}

			} else if ( columnIndex == 3 ) {

				if(element instanceof InputEditorModel) {

					InputEditorModel model = (InputEditorModel)element;

					// A non-empty stored fixed value is shown as-is. Otherwise a default label is
					// chosen by the data type in the same order as getComboBoxContents.
					if ( model.getFixedValue() != null && !"".equals(model.getFixedValue())) {
						return model.getFixedValue();
					}

					Interface interfaceModel = model.getItf();

					String dataTypeName = interfaceModel.getModel().getId();

					if ( XSDUtil.isWrapperType( dataTypeName, false ) ) {

						if ( DefaultUtil.isDateType( dataTypeName ) ) {

							return "現在の時刻";

						} else if ( "hexBinary".equalsIgnoreCase(dataTypeName) ) {

							// For hexBinary this returns DEFAULT_HEXBINARY.
							return DEFAULT_HEXBINARY;

						} else {

							return "カスタマイズ（ユーザ入力）";

						}

					} else if ( DefaultUtil.isBoolean( dataTypeName ) ) {

						// Boolean types default to showing "初期値(true)"; other non-wrapper types
						// show custom input.
						return "初期値(true)";

					} else {

						// 指定がないためカスタマイズを行う
						return "カスタマイズ（ユーザ入力）";

					}

				}
				// A non-model element in column 3 shows an empty string.
				return "";

			}

			// Columns other than 0 and 3 return the element unchanged.
			return element;

		}

		@Override
		protected void setValue(Object element, Object value) {

			/* 変数名変更 */
			if ( columnIndex == 0 ) {

				// The new name is taken from the stored editor's selected index, not from value,
				// and is looked up in valiableNames.
				String newValiableName = valiableNames.get((Integer)editor.getValue());

				/* ターゲットとなる設定値 */
				int targetModelIndex = inputList.indexOf(element);

				/* 一致する場合はなし */
				if ( targetModelIndex > -1 && !inputList.get(targetModelIndex).getValiableName().equals(newValiableName)) {

					// Written only when the name differs from the current one, to both the row
					// model and the InputColumn at the same index.
					inputList.get(targetModelIndex).setValiableName(newValiableName);
					component.getInputColumns().get(targetModelIndex).setColumnValiableName(newValiableName);

					// 変更状態にする
					componentEditor.markDirty();
					InputFormPart.this.markDirty();

				}

				// The tree is rebuilt and the component's inputs are regenerated even when the
				// name did not change. As in drop, a failure in getInputInterfaces leaves the
				// inputs empty.
				inputTreePanel = InputOutputUtil.makeDAOInputTree(component , inputTreePanel);

				component.getInputs().clear();

				/* DAO GUIからのカラム移し替え(ありえない) */
				try {

					/** XMLの行数分列分の処理を行う */
					component.getInputs().addAll(InputOutputUtil.getInputInterfaces(component));

				} catch (Exception e) {

				}

			} else if ( columnIndex == 3 ) {

				if(element instanceof InputEditorModel) {

					InputEditorModel model = (InputEditorModel)element;

					/* 固定値をセット */
					super.setValue(model.getItf(), value);

					// After the superclass stores the choice, the three fixed labels are turned
					// into stored default values. "初期値(true)" becomes "true", "初期値(false)" becomes
					// "false" and "初期値(null)" becomes "$CUSTOM:null". Any other value keeps what
					// the superclass set.
					if ( "初期値(true)".equals(value)) {

						model.getItf().setDefaultValue("true");

					} else if ( "初期値(false)".equals(value)) {

						model.getItf().setDefaultValue("false");

					} else if ( "初期値(null)".equals(value) ) {

						model.getItf().setDefaultValue("$CUSTOM:null");

					}

					/* ターゲットとなる設定値 */
					int targetModelIndex = inputList.indexOf(element);

					/* 一致する場合 */
					if ( targetModelIndex > -1 && targetModelIndex < inputList.size() ) {

						// The resulting default value is copied into the row in inputList, the
						// model itself and the runtime option of the matching InputColumn, keeping
						// all three in step.
						inputList.get(targetModelIndex).setFixedValue(model.getItf().getDefaultValue());
						model.setFixedValue(model.getItf().getDefaultValue());
						component.getInputColumns().get(targetModelIndex).getRuntimeInputOption().setFixedValue(model.getItf().getDefaultValue());

						// 変更状態にする
						componentEditor.markDirty();
						InputFormPart.this.markDirty();

					}

				}

			}

			// Refreshes the tree and redraws just this row of the table.
			inputTreePanel.refresh();

			getViewer().update(element, null);

		}

	}

}
