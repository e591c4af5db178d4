/*
 * Shows a project's request controller end types in a three-column table and saves them back to
 * the project. Built-in types from RequestControllerEndTypeModelUtil come first, followed by the
 * project's own types read through CoreModelOperatorImpl, and each row's middle column holds a
 * checkbox for the rollback flag. The table's input list is the shared state: the add, edit and
 * delete buttons change that list in place and set it as input again, and checkbox editors are
 * then rebuilt row by row. On OK or Apply only the types that are not built in are written to the
 * project, and the project-scope folder is refreshed.
 */
package jp.co.eldeto.app.producer.core.component.ui.property;

import java.util.ArrayList;
import java.util.List;

import jp.co.eldeto.app.producer.core.compoent.I18N.Messages;
import jp.co.eldeto.app.producer.core.model.ModelFactory;
import jp.co.eldeto.app.producer.core.model.RequestControllerEndType;
import jp.co.eldeto.app.producer.core.util.DiagramUtil;
import jp.co.eldeto.app.producer.core.util.ICoreModelOperator;
import jp.co.eldeto.app.producer.core.util.RequestControllerEndTypeModelUtil;
import jp.co.eldeto.app.producer.core.util.impl.CoreModelOperatorImpl;
import jp.co.eldeto.app.producer.core.util.impl.DiagramUtilImpl;

import org.eclipse.core.resources.IContainer;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.ProjectScope;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.jface.dialogs.Dialog;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.jface.dialogs.StatusDialog;
import org.eclipse.jface.viewers.ColumnWeightData;
import org.eclipse.jface.viewers.ILabelProviderListener;
import org.eclipse.jface.viewers.ISelectionChangedListener;
import org.eclipse.jface.viewers.IStructuredContentProvider;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.viewers.ITableLabelProvider;
import org.eclipse.jface.viewers.SelectionChangedEvent;
import org.eclipse.jface.viewers.TableLayout;
import org.eclipse.jface.viewers.TableViewer;
import org.eclipse.jface.viewers.Viewer;
import org.eclipse.swt.SWT;
import org.eclipse.swt.custom.TableEditor;
import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.events.ModifyListener;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Listener;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Table;
import org.eclipse.swt.widgets.TableColumn;
import org.eclipse.swt.widgets.TableItem;
import org.eclipse.swt.widgets.Text;
import org.eclipse.ui.dialogs.PropertyPage;

/**
 * リクエストコントローラ終了種別の設定用プロパティページ
 */
public class RequestControllerEndTypeSetting extends PropertyPage
{
	/**
	 * Buttons are kept as fields so ButtonOnClick can tell which one fired by comparing the event
	 * source, and both listeners can switch edit and delete on or off.
	 */
	private Button addButton;
	private Button editButton;
	private Button delButton;
	/**
	 * Viewer whose input is the mutable list of all end types; finish and ButtonOnClick read that
	 * same list object back with getInput.
	 */
	private TableViewer tableview;

	public RequestControllerEndTypeSetting()
	{
		this.setMessage(Messages.RequestControllerEndTypeSetting_Title);
	}
	protected Control createContents(Composite parent)
	{
		GridLayout layout = new GridLayout();
		parent.setLayout(layout);
		GridData layoutData = new GridData(GridData.GRAB_HORIZONTAL | GridData.GRAB_VERTICAL | GridData.FILL_BOTH);
		parent.setLayoutData(layoutData);

		Label l = new Label(parent, 1);
		l.setText(Messages.RequestControllerEndTypeSetting_Title_Message);
		Composite composite = new Composite(parent, SWT.NONE);

		// Two grid columns: the table on the left and the button column on the right.
		layout = new GridLayout(2, false);
		composite.setLayout(layout);

		layoutData = new GridData(GridData.GRAB_HORIZONTAL | GridData.GRAB_VERTICAL | GridData.FILL_BOTH);
		composite.setLayoutData(layoutData);

		//一覧の作成------------------------------------------------------------------------------------------------------
		tableview = new TableViewer(composite, SWT.H_SCROLL | SWT.V_SCROLL | SWT.BORDER | SWT.FULL_SELECTION);
		Table table = tableview.getTable();
		table.setHeaderVisible(true);
		table.setLinesVisible(true);
		// TableLayout shares the table width among the ColumnWeightData entries below, which are
		// matched to columns in the order they are added.
		TableLayout tablelayout = new TableLayout();
		table.setLayout(tablelayout);

		GridData aGridData = new GridData(GridData.GRAB_HORIZONTAL | GridData.GRAB_VERTICAL | GridData.FILL_BOTH);
		aGridData.grabExcessHorizontalSpace = true;
		aGridData.grabExcessVerticalSpace = true;
		table.setLayoutData(aGridData);

		// Weights 150, 90 and 300 sum to 540, so the name, rollback and remark columns get about
		// 28%, 17% and 56% of the width.
		tablelayout.addColumnData(new ColumnWeightData(150));
		new TableColumn(table, SWT.CENTER).setText(Messages.RequestControllerEndTypeSetting_Name);

		tablelayout.addColumnData(new ColumnWeightData(90));
		// This column shows no label text; CheckboxItem places a checkbox editor over it in each
		// row.
		new TableColumn(table, SWT.LEFT).setText(Messages.RequestControllerEndTypeSetting_Trasaction);

		tablelayout.addColumnData(new ColumnWeightData(300));
		new TableColumn(table, SWT.LEFT).setText(Messages.RequestControllerEndTypeSetting_Remark);

		RequestControllerEndTypeContentProvider contentProvider = new RequestControllerEndTypeContentProvider();
		RequestControllerEndTypeLableProvider labelProvider = new RequestControllerEndTypeLableProvider();
		tableview.setContentProvider(contentProvider);
		tableview.setLabelProvider(labelProvider);

		//ボタンの作成-----------------------------------------------------------------------------------------------------------
		Composite buttonComposite = new Composite(composite, SWT.NULL);
		layout = new GridLayout();
		buttonComposite.setLayout(layout);
		layoutData = new GridData();
		// Keeps the buttons at the top of the column instead of centring them beside a tall table.
		layoutData.verticalAlignment = SWT.TOP;
		buttonComposite.setLayoutData(layoutData);

		layoutData = new GridData();
		// One GridData with a width hint of 70 is shared by all three buttons so they have the
		// same width.
		layoutData.widthHint = 70;
		addButton = new Button(buttonComposite, SWT.PUSH);
		addButton.setLayoutData(layoutData);
		addButton.setText(Messages.PlatformTypeSetting_BUTTON_Add);

		editButton = new Button(buttonComposite, SWT.PUSH);
		editButton.setLayoutData(layoutData);
		editButton.setText(Messages.PlatformTypeSetting_BUTTON_Edit);

		delButton = new Button(buttonComposite, SWT.PUSH);
		delButton.setLayoutData(layoutData);
		delButton.setText(Messages.PlatformTypeSetting_BUTTON_Delete);

		// A single listener serves all three buttons.
		ButtonOnClick buttonListener = new ButtonOnClick(tableview);
		addButton.addSelectionListener(buttonListener);
		editButton.addSelectionListener(buttonListener);
		delButton.addSelectionListener(buttonListener);

		// Edit and delete start disabled because no row is selected yet.
		editButton.setEnabled(false);
		delButton.setEnabled(false);

		// Must run after the content and label providers are set, because setInput builds the
		// table rows that CheckboxItem attaches its editors to.
		this.initialData();

		// リストが選択された時に、ボタンの活性/非活性を切り替える。
		tableview.addSelectionChangedListener(new ISelectionChangedListener()
		{

			@Override
			public void selectionChanged(SelectionChangedEvent event)
			{
				IStructuredSelection selection = (IStructuredSelection) tableview.getSelection();

				// An empty selection, for example after the selected row is removed, disables edit
				// and delete.
				if( selection.getFirstElement() == null ){
					editButton.setEnabled(false);
					delButton.setEnabled(false);
					return;
				}

				if( selection.getFirstElement() == null ){
					return;
				}

				RequestControllerEndType selectedModel = (RequestControllerEndType)selection.getFirstElement();

				// Built-in end types cannot be edited or deleted, so the buttons stay disabled
				// when one of them is selected.
				if( RequestControllerEndTypeModelUtil.isBaseEndType( selectedModel ) == true ){
					editButton.setEnabled(false);
					delButton.setEnabled(false);
				}
				else {
					editButton.setEnabled(true);
					delButton.setEnabled(true);
				}

			}});


		return composite;
	}

	/**
	 * リクエストコントローラ終了種別を読み込んで表示する。
	 */
	private void initialData(){
		//現在のプロジェクトからリクエストコントローラ終了種別を読み込む
		IProject project = (IProject) getElement().getAdapter(IResource.class);
		// The read method takes a list of projects, so the current project is wrapped in a
		// one-element list.
		List<IProject> projects = new ArrayList<IProject>();
		projects.add(project);
		List<RequestControllerEndType> allList = new ArrayList<RequestControllerEndType>();
		List<RequestControllerEndType> basedType =
				RequestControllerEndTypeModelUtil.getBasedEndType();
		ICoreModelOperator impl = new CoreModelOperatorImpl();
		List<RequestControllerEndType> customType =
				impl.readRequestControllerEndTypeModel(projects);
		// Built-in types are added first, so they take the top rows and custom types follow in the
		// order they were read.
		allList.addAll( basedType );
		allList.addAll( customType );
		// setInput makes the content provider dispose any checkbox buttons already on the table
		// before the rows are rebuilt.
		tableview.setInput(allList);
		//Checkboxを設定する
		for( int i = 0; i < allList.size(); i++ ){
			// No sorter or filter is set on the viewer, so table row i matches list element i, and
			// each row gets a checkbox bound to its own model.
			new CheckboxItem( tableview.getTable().getItem(i), allList.get(i));
		}
	}

	/**
	 * If finish throws, the trace is printed and false is returned, which keeps the page open.
	 */
	public boolean performOk()
	{
		try
		{
			this.finish();
		}
		catch (Throwable e)
		{
			e.printStackTrace();
			return false;
		}

		return true;
	}

	/**
	 * A confirmation dialog is shown only when finish returns true.
	 */
	protected void performApply()
	{
		if ( this.finish() )
		{
			Shell shell = new Shell();
			MessageDialog.openInformation(shell, Messages.PRODUCT_NAME,  Messages.PlatformTypeSetting_performApply_OK);
		}

		return ;
	}

	/**
	 * Builds the save list from the viewer's current input and leaves out built-in types, because
	 * initialData adds them again from RequestControllerEndTypeModelUtil each time the page opens.
	 */
	private boolean finish(){
		IProject project = (IProject) getElement().getAdapter(IResource.class);
		List<RequestControllerEndType> saveModels = new ArrayList<RequestControllerEndType>();
		List<RequestControllerEndType> models = (List<RequestControllerEndType>)tableview.getInput();
		for( RequestControllerEndType element : models ) {
			if( RequestControllerEndTypeModelUtil.isBaseEndType( element ) == false ){
				saveModels.add( element );
			}
		}

		//プロジェクトスコープの取得
		ProjectScope scope = new ProjectScope(project);

		ICoreModelOperator impl = new CoreModelOperatorImpl();
		//追加分のリクエストコントローラ終了種別の書き込み
		impl.writeRequestControllerEndTypeModel(project, saveModels);

		try
		{
			// Maps the project scope's file-system location back to a workspace container so the
			// workspace sees the files just written; a null result means no container covers that
			// location, and the refresh is skipped.
			IContainer scopeFolder = ResourcesPlugin.getWorkspace().getRoot().getContainerForLocation(scope.getLocation());
			if (scopeFolder != null)
			{
				// DEPTH_INFINITE refreshes the folder and everything below it.
				scopeFolder.refreshLocal(IResource.DEPTH_INFINITE, null);
			}
		}
		catch (CoreException e)
		{
			// A failed refresh is only printed and does not undo the write that has already
			// happened.
			e.printStackTrace();
		}

		return true;
	}

	/**
	 * ボタンがクリックされた時に
	 */
	class ButtonOnClick implements SelectionListener
	{
		/**
		 * This is the same viewer as the page's tableview field, and the code below uses both
		 * names.
		 */
		private TableViewer view;

		public ButtonOnClick(TableViewer view)
		{
			this.view = view;
		}

		public void widgetDefaultSelected(SelectionEvent e) {}

		public void widgetSelected(SelectionEvent e)
		{
			// The selection is read before any dialog opens, so it is the row that was selected
			// when the button was clicked.
			IStructuredSelection selectionObject = (IStructuredSelection) view.getSelection();
			if( e.getSource() == addButton ){
				//ここでDialog
				InputRequestControllerEndTypeDialog dialog =
						new InputRequestControllerEndTypeDialog( tableview.getTable().getShell(), null);
				// A null model makes the dialog build a new end type with a generated ID, and it
				// is added to the end of the list only when the user presses OK.
				if( dialog.open() == Dialog.OK)
				{
					RequestControllerEndType result = dialog.getResult();
					List<RequestControllerEndType> models =
						(List<RequestControllerEndType>) view.getInput();
					models.add(result);
					// The same list object is set again so the viewer redraws its rows from it.
					view.setInput(models);
				}
			}
			else if(e.getSource() == editButton)
			{
				// Editing needs a selected row.
				if( selectionObject != null && selectionObject.getFirstElement() != null ){
					RequestControllerEndType selectedElement = (RequestControllerEndType) selectionObject.getFirstElement();
					//ここでDialog
					InputRequestControllerEndTypeDialog dialog =
							new InputRequestControllerEndTypeDialog(
									tableview.getTable().getShell(), selectedElement);
					if( dialog.open() == Dialog.OK)
					{
						RequestControllerEndType result = dialog.getResult();
						List<RequestControllerEndType> models =
							(List<RequestControllerEndType>) view.getInput();
						for( RequestControllerEndType element : models ) {
							// Entries are matched by ID and only the remark is copied, because the
							// dialog locks the name field for an existing model.
							if ( element.getId().equals( result.getId() ) ){
								element.setRemark( result.getRemark() );
							}
						}
						view.setInput(models);
					}
				}
			}else if(e.getSource() == delButton){
				RequestControllerEndType selectedElement = (RequestControllerEndType) selectionObject.getFirstElement();
				List<RequestControllerEndType> models =
					(List<RequestControllerEndType>) view.getInput();
				for( RequestControllerEndType element : models ) {
					// Removes the first entry with the same ID and breaks at once, so the for-each
					// loop does not go on over the list it has just changed.
					if ( element.getId().equals( selectedElement.getId() ) ){
						models.remove(element);
						break;
					}
				}
				view.setInput(models);
			}

			//テーブルの内容を読み直す
			List<RequestControllerEndType> models =
				(List<RequestControllerEndType>) view.getInput();
			// setInput disposes the previous checkbox buttons, so each row i gets a new editor
			// bound to list element i.
			for( int i = 0; i < models.size(); i++){
				new CheckboxItem( view.getTable().getItem(i), models.get(i) );
			}

			// リクエストコントローラ終了種別の一覧にて選択されていた選択肢に応じて、
			// 各ボタンの活性/非活性を変える。
			IStructuredSelection selection = (IStructuredSelection) tableview.getSelection();
			// After the change, the same rule as the selection listener applies: edit and delete
			// are enabled only when a custom type is selected.
			if( selection.getFirstElement() == null ){
				editButton.setEnabled(false);
				delButton.setEnabled(false);
				return;
			}

			if( selection.getFirstElement() == null ){
				return;
			}

			RequestControllerEndType selectedModel = (RequestControllerEndType)selection.getFirstElement();

			if( RequestControllerEndTypeModelUtil.isBaseEndType( selectedModel ) == true ){
				editButton.setEnabled(false);
				delButton.setEnabled(false);
			}
			else {
				editButton.setEnabled(true);
				delButton.setEnabled(true);
			}
		}
	}

	/**
	 * 列項目のCheckBox
	 */
	class CheckboxItem implements Listener
	{
		/**
		 * The model this checkbox writes to; the flag reaches the project only when finish saves
		 * the list.
		 */
		private RequestControllerEndType model;
		private TableEditor checkboxEditor;
		private Button checkboxButton;

		public CheckboxItem(TableItem item, RequestControllerEndType model)
		{
			Table table = item.getParent();
			this.model = model;

			// The editor places the checkbox over column 1 of the given row and keeps it aligned
			// with that cell.
			checkboxEditor = new TableEditor(table);
			checkboxButton = new Button(table, SWT.CHECK);
			checkboxButton.pack();
			// pack gives the button its natural size, and that width becomes the editor's minimum
			// so the checkbox is not cut off.
			checkboxEditor.minimumWidth = checkboxButton.getSize().x;
			checkboxEditor.horizontalAlignment = SWT.CENTER;
			checkboxEditor.setEditor(checkboxButton, item, 1);
			checkboxButton.setSelection( model.isInvokeRollback() );

			// Built-in types show their rollback flag but it cannot be changed.
			if( RequestControllerEndTypeModelUtil.isBaseEndType( model ) ){
				checkboxButton.setEnabled( false );
			}

			checkboxButton.addListener(SWT.Selection, this);
		}
		public void handleEvent(Event event)
		{
			Button checkboxButton = (Button) event.widget;
			// Writes the checked state straight into the shared model object, so the viewer's
			// input list holds the change without a refresh.
			model.setInvokeRollback( checkboxButton.getSelection() );
		}
	}
	/**
	 * 行項目のContentsProvider
	 */
	class RequestControllerEndTypeContentProvider implements
			IStructuredContentProvider
	{
		/**
		 * Only a List input produces rows; any other value, null included, gives an empty table.
		 */
		public Object[] getElements(Object inputElement)
		{
			if (inputElement instanceof java.util.List)
			{
				java.util.List<RequestControllerEndType> list = (List<RequestControllerEndType>) inputElement;
				return list.toArray();
			}
			return new Object[0];
		}

		public void dispose()
		{
		}

		public void inputChanged(Viewer viewer, Object oldInput, Object newInput)
		{
			TableViewer tableView = (TableViewer) viewer;
			List<RequestControllerEndType> modelList = (List<RequestControllerEndType>) newInput;

			Table table = tableView.getTable();
			//既存のチェックボタンを消す
			Control controls[] = table.getChildren();
			for (int i = 0; i < controls.length; ++i)
			{
				if (controls[i] instanceof Button)
						controls[i].dispose();
			}
		}

		public void updateElement(int index)
		{

		}
	}

	/**
	 * 行項目のLabel
	 */
	class RequestControllerEndTypeLableProvider implements ITableLabelProvider
	{
		public Image getColumnImage(Object element, int columnIndex){
			return null;
		}

		/**
		 * Column 0 shows the name and column 2 the remark; column 1 is blank because a checkbox
		 * covers it, and any other index gives an empty string.
		 */
		public String getColumnText(Object element, int col){
			RequestControllerEndType model = (RequestControllerEndType)element;
			//１列目はCheck

			if(col == 0)
			{
				return model.getName();
			}
			else if(col == 1)
			{
				return "";
			}
			else if( col == 2 ){
				return model.getRemark();
			}
			return "";
		}
		public void addListener(ILabelProviderListener listener){}
		public void dispose() {}
		public boolean isLabelProperty(Object element, String property){
			return false;
		}
		public void removeListener(ILabelProviderListener listener){}

	}

	/**
	 * 新しく追加するリクエストコントローラ終了種別の
	 * 名前と説明を入力するダイアログ
	 */
	class InputRequestControllerEndTypeDialog extends StatusDialog
	{
		/**
		 * Null when adding a new end type; when editing, it is the model being edited, and
		 * getResult returns and updates that same object.
		 */
		private RequestControllerEndType selectedModel = null;

		/** リクエストコントローラ終了種別名称*/
		private String strEndTypeName = "";

		/** 説明*/
		private String strRemark = "";

		/** リクエストコントローラ終了種別名称 */
		private Text txtEndTypeName;

		/** 説明*/
		private Text txtRemark;

		/* コンストラクタ.
		 * 
		 */
		public InputRequestControllerEndTypeDialog( Shell parent, RequestControllerEndType selectedModel)
		{
			super(parent);
			// Adds modal and resizable behaviour to the default shell style.
			this.setShellStyle( this.getShellStyle() | SWT.APPLICATION_MODAL | SWT.RESIZE );
			this.selectedModel = selectedModel;
		}

		/*
		 * (non-Javadoc)
		 * 
		 * @see
		 * org.eclipse.jface.dialogs.Dialog#createDialogArea(org.eclipse.swt.widgets
		 * .Composite)
		 */
		@Override
		protected Control createDialogArea(Composite parent)
		{
			Composite container = new Composite(parent, SWT.NONE);
			// Three grid columns: each label takes one and its text field spans the other two.
			GridLayout layout = new GridLayout(3, false);
			container.setLayout(layout);
			GridData gd = new GridData(GridData.FILL_BOTH);
			container.setLayoutData(gd);

			Label label = new Label(container, SWT.NULL);
			label.setText(Messages.RequestControllerEndTypeSetting_Name);
			txtEndTypeName = new Text(container, SWT.BORDER | SWT.SINGLE);
			gd = new GridData(GridData.FILL_HORIZONTAL);
			gd.grabExcessHorizontalSpace = true;
			gd.horizontalSpan = 2;
			// The name field keeps at least 240 pixels of width when the dialog is resized.
			gd.minimumWidth = 240;
			txtEndTypeName.setLayoutData(gd);

			label = new Label(container, SWT.NULL);
			label.setText(Messages.RequestControllerEndTypeSetting_Remark);
			gd = new GridData();
			label.setLayoutData(gd);
			txtRemark = new Text(container, SWT.BORDER | SWT.SINGLE);
			gd = new GridData(GridData.FILL_HORIZONTAL);
			gd.horizontalSpan = 2;
			gd.grabExcessHorizontalSpace = true;
			txtRemark.setLayoutData(gd);

			// Both fields are validated again on every change, so the OK button always reflects
			// the current input.
			ModifyListener listener = new ModifyListener()
			{
				public void modifyText(ModifyEvent e)
				{
					dialogChanged();
				}
			};
			txtEndTypeName.addModifyListener(listener);
			txtRemark.addModifyListener(listener);

			setTitle(Messages.InputRequestControllerEndTypeDialog_Title);
			applyDialogFont(container);

			// Validation runs before initDate, so a new entry opens with the empty-name error;
			// setText in initDate then fires the modify listeners and validates again.
			dialogChanged();
			this.initDate();
			return container;
		}

		private void initDate()
		{
			if(selectedModel != null)
			{
				txtEndTypeName.setText(selectedModel.getName());
				txtRemark.setText(selectedModel.getRemark());
				// The name cannot be changed when editing, and the dark background shows that the
				// field is read-only.
				txtEndTypeName.setEditable(false);
				txtEndTypeName.setBackground(txtEndTypeName.getDisplay().getSystemColor(SWT.COLOR_DARK_GRAY));
			}
		}

		private void dialogChanged()
		{
			doValidation();
		}

		private IStatus doValidation()
		{
			IStatus status = createStatus(IStatus.OK, "");
			// The trimmed texts are cached in fields because getResult is called after the dialog
			// has closed and its Text widgets are disposed.
			strEndTypeName = txtEndTypeName.getText().trim();
			strRemark = txtRemark.getText().trim();
			// 名前の空チェックを行う
			if (strEndTypeName.length() == 0)
			{
				// Only an empty or whitespace-only name is an error, which disables OK through
				// updateStatus; an empty remark is allowed.
				status = createStatus(IStatus.ERROR, Messages.InputRequestControllerEndTypeDialog_Name_Emtpy);
			}

			updateStatus(status);
			return status;

		}

		private IStatus createStatus(int level, String message)
		{
			// The status code is IStatus.OK at both levels, so the severity alone decides whether
			// this counts as an error.
			return new Status(level, "jp.co.eldeto.app.producer.core", IStatus.OK, message, null);
		}

		/**
		 * 入力内容を反映したリクエストコントローラ終了種別を返す.
		 * 
		 * @return リクエストコントローラ終了種別.
		 */
		public RequestControllerEndType getResult()
		{
			DiagramUtil util = new DiagramUtilImpl();
			RequestControllerEndType model;

			if(selectedModel != null)
			{
				model = selectedModel;
			}
			else
			{
				// A new model gets a generated ID, rollback off and the entered name; when
				// editing, the existing name and ID are kept.
				model = ModelFactory.eINSTANCE.createRequestControllerEndType();
				model.setId(util.getAutoGenerateID());
				model.setInvokeRollback(false);
				model.setName(strEndTypeName);
			}

			// The remark is set in both cases, so editing an entry changes only its remark.
			model.setRemark(strRemark);

			return model;
		}
	}

}
