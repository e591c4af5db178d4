/*
 * Builds, inside a caller-supplied parent, a table of the project's FCException models with add,
 * edit and delete buttons, and saves the edited list back to the project. initialData reads every
 * FCException for the project and shows only those whose IDs are not in unselectableIds, holding
 * the rest aside. finish appends the held-back models to the shown list and writes the whole list
 * through ApplicationProducerProjectManager. The mode decides which buttons exist, and a selection
 * listener tracks the selected model and enables edit and delete. ButtonOnClick opens
 * InputFCExceptionDialog to create or change a model, and the table's input list is the working
 * copy that every button and finish act on.
 */
package jp.co.eldeto.app.producer.core.component.composite;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import jp.co.eldeto.app.producer.core.compoent.I18N.Messages;
import jp.co.eldeto.app.producer.core.model.fc.FCException;
import jp.co.eldeto.app.producer.core.model.fc.FcFactory;
import jp.co.eldeto.app.producer.core.project.ApplicationProducerProjectManager;
import jp.co.eldeto.app.producer.core.util.DiagramUtil;
import jp.co.eldeto.app.producer.core.util.ICoreModelOperator;
import jp.co.eldeto.app.producer.core.util.ProjectUtil;
import jp.co.eldeto.app.producer.core.util.impl.CoreModelOperatorImpl;
import jp.co.eldeto.app.producer.core.util.impl.DiagramUtilImpl;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.jdt.core.search.IJavaSearchScope;
import org.eclipse.jface.dialogs.Dialog;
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
import org.eclipse.jface.window.Window;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.events.ModifyListener;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Table;
import org.eclipse.swt.widgets.TableColumn;
import org.eclipse.swt.widgets.Text;

/**
 *
 * FCException設定のコンポジットです。
 *
 */
public class FCExceptionSettingComposite {

	/** FCExceptionが追加できるモード */
	public static final int MODE_ADD 	= 1;
	
	/** FCExceptionが追加,編集できるモード */
	public static final int MODE_ADD_EDIT = 2;
	
	/** FCExceptionが追加,編集,削除できるモード */
	public static final int MODE_ADD_EDIT_DELETE = 3;
	
	/** FCExceptionを追加するボタン */
	private Button addButton;

	/** FCExceptionを編集するボタン */
	private Button editButton;
	
	/** FCExceptionを削除するボタン */
	private Button delButton;
	
	/** FCExceptionを表示するテーブル */
	private TableViewer tableview;

	/** {@link IProject} */
	private IProject project;
	
	/** モード */
	private int mode;
	
	/** テーブル上で選択できないidのリスト */
	private List<String> unselectableIds;
	
	/** テーブル上で選択できないFCException */
	private List<FCException> unselectableFCExceptions;
	
	/** 現在選択されているFCException */
	private FCException currentSelectedFCException;

	/**
	 * コンストラクタ
	 * @param parent 親のコンポジット
	 * @param project プロジェクト
	 * @param mode モード
	 */
	public FCExceptionSettingComposite( Composite parent, IProject project, int mode ) {
		// With no IDs to exclude, every FCException read for the project is shown.
		this( parent, project, mode, new ArrayList<String>() );
	}
	
	/**
	 * コンストラクタ
	 * @param parent 親のコンポジット
	 * @param project プロジェクト
	 * @param mode モード
	 * @param unselectableIds 選択できないID
	 */
	public FCExceptionSettingComposite( Composite parent, IProject project, int mode, List<String> unselectableIds ) {
		// createContents runs last because it reads mode and unselectableIds when it builds the
		// buttons and loads the data.
		this.project = project;
		this.mode = mode;
		this.unselectableIds = unselectableIds;
		createContents( parent );
	}

	/**
	 * UIを作成します。
	 * @param parent
	 * @return  {@link Control}
	 */
	protected Control createContents( Composite parent ) {
		{
			GridLayout layout = new GridLayout();
			// The parent's own layout and layout data are replaced, so the caller should pass a
			// composite this code may lay out freely.
			parent.setLayout( layout );
			GridData layoutData = new GridData( GridData.FILL_BOTH );
			parent.setLayoutData( layoutData );

			Label infoLabel = new Label( parent, 1 );
			infoLabel.setText( Messages.FCExceptionSetting_Title_Message );
		}
		{
			//コンポジットを作成
			Composite composite = new Composite( parent, SWT.NONE );
			{
				GridLayout layout = new GridLayout( 2 , false );
				composite.setLayout( layout );
				GridData layoutData = new GridData( GridData.FILL_BOTH );
				composite.setLayoutData( layoutData );
			}

			//テーブルを作成
			tableview = new TableViewer( composite, SWT.FULL_SELECTION|SWT.BORDER|SWT.V_SCROLL|SWT.H_SCROLL );
			Table table = tableview.getTable();
			table.setHeaderVisible( true );
			table.setLinesVisible( true );

				// Weights of 150, 150 and 300 split the width 1:1:2 among the first three columns.
				TableLayout tablelayout = new TableLayout();
				table.setLayout( tablelayout );
				GridData aGridData = new GridData( GridData.FILL_BOTH );
				aGridData.grabExcessHorizontalSpace = true;
				aGridData.grabExcessVerticalSpace = true;
				table.setLayoutData( aGridData );

					//カラム値の変更
					tablelayout.addColumnData( new ColumnWeightData( 150 ) );
					TableColumn tablecol1 = new TableColumn( table,SWT.LEFT );
					tablecol1.setText( Messages.FCExceptionSetting_ExceptionType );

					//カラム値の変更
					tablelayout.addColumnData( new ColumnWeightData( 150 ) );
					TableColumn tablecol2 = new TableColumn( table,SWT.CENTER );
					tablecol2.setText( Messages.FCExceptionSetting_Name );

					//カラム値の変更
					tablelayout.addColumnData( new ColumnWeightData( 300 ) );
					TableColumn tablecol3 = new TableColumn( table,SWT.LEFT );
					tablecol3.setText( Messages.FCExceptionSetting_JavaExceptionClassName );
					
					// The fourth column gets no weight entry, a width of 0 and no resizing, so it
					// stays hidden while the label provider still fills it.
					TableColumn tablecol4 = new TableColumn( table,SWT.LEFT );
					tablecol4.setText( Messages.FCExceptionSetting_JavascriptExceptionObjectName );
					//幅を0に設定
					tablecol4.setWidth( 0 );
					tablecol4.setResizable( false );

			FCExceptionContentProvider contentProvider = new FCExceptionContentProvider();
			FCExceptionLableProvider labelProvider = new FCExceptionLableProvider();

			// The providers must be set before setInput in initialData, which turns the input list
			// into rows.
			tableview.setContentProvider( contentProvider );
			tableview.setLabelProvider( labelProvider );

			//ボタンをまとめるコンポジット
			Composite buttonComposite = new Composite( composite, SWT.NONE );
			{
				GridLayout layout = new GridLayout();
				buttonComposite.setLayout( layout );
				GridData layoutData = new GridData();
				layoutData.verticalAlignment = SWT.TOP;
				buttonComposite.setLayoutData( layoutData );
			}

			{
				GridData layoutData = new GridData();
				// This one layout data object gives every button the same 70-pixel width hint.
				layoutData.widthHint = 70;
				// One listener serves all three buttons and tells them apart by the event source.
				ButtonOnClick buttonListener = new ButtonOnClick( tableview );

				//追加ボタンを生成
				addButton = new Button( buttonComposite, SWT.PUSH );
				addButton.setLayoutData( layoutData );
				addButton.setText( Messages.PlatformTypeSetting_BUTTON_Add );
				addButton.addSelectionListener( buttonListener );

				// Modes are ordered: MODE_ADD creates only the add button, MODE_ADD_EDIT also
				// creates edit, and MODE_ADD_EDIT_DELETE adds delete too. Any button not created
				// stays null.
				if( mode > MODE_ADD ) {
					// 編集ボタンを生成
					editButton = new Button( buttonComposite, SWT.PUSH );
					editButton.setLayoutData( layoutData );
					editButton.setText( Messages.PlatformTypeSetting_BUTTON_Edit );
					editButton.addSelectionListener( buttonListener );
					// Edit and delete start disabled until a row is selected.
					editButton.setEnabled( false );
				}

				if( mode > MODE_ADD_EDIT ) {
					// 削除ボタンを生成
					delButton = new Button( buttonComposite, SWT.PUSH );
					delButton.setLayoutData( layoutData );
					delButton.setText( Messages.PlatformTypeSetting_BUTTON_Delete );
					delButton.addSelectionListener( buttonListener );
					delButton.setEnabled( false );
				}
			}

			//初期データを設定します。
			initialData();

			// On a non-empty selection, the first element becomes currentSelectedFCException and
			// edit and delete are enabled. An empty selection only disables the buttons.
			tableview.addSelectionChangedListener( new ISelectionChangedListener() {
					public void selectionChanged(SelectionChangedEvent event) {
						IStructuredSelection selection = (IStructuredSelection) tableview.getSelection();

						if( selection.getFirstElement() != null && selection.getFirstElement() != null ) {
							setEditAndDelButtonEnable( true );
							currentSelectedFCException = (FCException) selection.getFirstElement();
						} else {
							setEditAndDelButtonEnable( false );							
						}
					}
				}
			);

			// Returns the composite that holds the table and buttons; the info label sits above
			// it, directly in parent.
			return composite;
		}
	}
	
	/**
	 * 編集ボタンと削除ボタンのenableを設定します。
	 * @param enable enable値
	 */
	private void setEditAndDelButtonEnable(boolean enable) {
		// The null checks cover modes in which these buttons were never created.
		if( editButton != null ) {
			editButton.setEnabled( enable );
		}
		if( delButton != null ) {
			delButton.setEnabled( enable );
		}
	}

	/**
	 * テーブルの選択状態が変化した場合のリスナーを追加します。
	 * @param listener リスナー
	 */
	public void addSelectionChangedListener( ISelectionChangedListener listener ) {
		// Added listeners see the same viewer selection as the internal listener.
		tableview.addSelectionChangedListener( listener );
	}


	/**
	 * コンテントプロバイダクラス
	 */
	class FCExceptionContentProvider implements IStructuredContentProvider{
		@Override
		public void dispose() {
			//処理なし
		}

		@Override
		@SuppressWarnings("unchecked")
		public Object[] getElements( Object inputElement ) {
			// Any input other than a List shows an empty table.
			if( inputElement instanceof List ) {
				List<FCException> list = (List<FCException>)inputElement;
				// toArray gives the viewer a snapshot, so later list changes appear only after
				// setInput or a refresh.
				return list.toArray();
			} else {
				return new Object[0];
			}
		}

		@Override
		public void inputChanged( Viewer viewer,Object oldInput,Object newInput ) {
			//処理なし
		}

		public void updateElement( int index ) {
			//処理なし			
		}
	}

	/**
	 * ラベルプロバイダクラス
	 */
	class FCExceptionLableProvider implements ITableLabelProvider {

		@Override
		public Image getColumnImage( Object element, int columnIndex ) {
			return null;
		}

		@Override
		public String getColumnText( Object element, int col ) {
			// Column indexes follow the column order: type, name, Java class name, then the hidden
			// JavaScript object name.
			FCException model = (FCException)element;

			switch( col ) {
				case 0 : return model.getExceptionType();

				case 1 : return model.getExceptionName();

				case 2 : return model.getJavaExceptionClassName();

				case 3 : return model.getJavascriptExceptionObjectName();

				// Indexes beyond the four defined columns get empty text.
				default: return "";
			}
		}

		@Override
		public void addListener(ILabelProviderListener listener) {
			//処理なし
		}

		@Override
		public void dispose() {
			//処理なし
		}

		@Override
		public boolean isLabelProperty( Object element, String property ) {
			return false;
		}

		@Override
		public void removeListener( ILabelProviderListener listener ) {
			//処理なし			
		}
	}
	
	/**
	 * テーブルを初期化します。
	 */
	private void initialData() {
		// The project's models are read once here; their IDs then decide which ones the table
		// shows.
		ICoreModelOperator impl = new CoreModelOperatorImpl();
		List<FCException> exceptions = impl.readFCExceptionModel( project );		
		List<FCException> selectableFCExceptions = new ArrayList<FCException>();
		unselectableFCExceptions = new ArrayList<FCException>();
		// The map serves only as a set of IDs; its null values are never read.
		Map<String, Object> unselectableIdMap = new HashMap<String, Object>();
		
		for( String aId : unselectableIds ) {
			unselectableIdMap.put( aId, null );
		}
		
		// Example: with models A, B and C and unselectableIds holding B's ID, the table shows A
		// and C, while B waits in unselectableFCExceptions for finish.
		for( FCException aFCException : exceptions ) {
			if( unselectableIdMap.containsKey( aFCException.getId() ) ) {
				unselectableFCExceptions.add( aFCException );				
			} else {
				selectableFCExceptions.add( aFCException );
			}				
		}
		
		// This list becomes the working copy that the buttons modify and finish saves.
		tableview.setInput( selectableFCExceptions );
	}
		
	/**
	 * FCExceptionを追加・編集するダイアログ
	 */
	class InputFCExceptionDialog extends StatusDialog {

		/**
		 * Null means the dialog creates a new model; otherwise it edits this model in place.
		 */
		private FCException selectedModel = null;		
		/**
		 * Trimmed copies of the inputs, refreshed on every change, let getResult run after the
		 * dialog's widgets are gone.
		 */
		private String strExceptionName = "";
		private String strExceptionType = "";
		private String strJavaExceptionClassName = "";
		private String strJavascriptExceptionObjectName = "";
		
		private Text txtExceptionName;
		private Combo cmbExceptionType;
		private Text txtJavaExceptionClassName;
		private Text txtJavascriptExceptionObjectName;

		/**
		 * コンストラクタ
		 * @param parent 親のシェル
		 * @param selectedModel 編集対象のFCException(新規追加時はnull)
		 */
		public InputFCExceptionDialog( Shell parent, FCException selectedModel ) {
			super( parent );
			// Adds application-modal and resizable behavior on top of the default shell style.
			this.setShellStyle( this.getShellStyle() | SWT.APPLICATION_MODAL | SWT.RESIZE );
			this.selectedModel = selectedModel;
		}

		protected Control createDialogArea( Composite parent ) {
			this.setTitle( Messages.InputFCExceptionDialog_Title );

			Composite container = new Composite( parent, SWT.NONE );
			// Three columns hold a label, a field, and a third cell used only by the class browse
			// button; the other fields span two columns.
			GridLayout layout = new GridLayout( 3 , false );
			container.setLayout( layout );
			GridData gd = new GridData( GridData.FILL_HORIZONTAL | GridData.FILL_VERTICAL );
			container.setLayoutData( gd );

			Label label = new Label( container, SWT.NONE );
			label.setText( Messages.FCExceptionSetting_ExceptionType );
			gd = new GridData();
			label.setLayoutData( gd );

			// DROP_DOWN lets the user type a new type as well as pick an existing one.
			cmbExceptionType = new Combo( container, SWT.DROP_DOWN | SWT.BORDER );
			gd = new GridData( GridData.FILL_HORIZONTAL );
			gd.horizontalSpan = 2;
			gd.grabExcessHorizontalSpace = true;
			cmbExceptionType.setLayoutData( gd );

			label = new Label( container, SWT.NONE );
			label.setText( Messages.FCExceptionSetting_Name );

			txtExceptionName = new Text( container, SWT.BORDER | SWT.SINGLE );
			gd = new GridData( GridData.FILL_HORIZONTAL );
			gd.grabExcessHorizontalSpace = true;
			gd.horizontalSpan = 2;
			gd.minimumWidth = 240;
			txtExceptionName.setLayoutData( gd );

			label = new Label(container, SWT.NONE);
			label.setText( Messages.FCExceptionSetting_JavaExceptionClassName );
			gd = new GridData();
			label.setLayoutData( gd );

			txtJavaExceptionClassName = new Text( container, SWT.BORDER | SWT.SINGLE );
			gd = new GridData( GridData.FILL_HORIZONTAL );
			gd.horizontalSpan = 1;
			gd.grabExcessHorizontalSpace = true;
			txtJavaExceptionClassName.setLayoutData( gd );

			Button fs = new Button( container, SWT.PUSH );
			fs.setText( Messages.FCExceptionSetting_JavaClassBrowser );
			fs.setLayoutData( new GridData() );

			fs.addSelectionListener( new SelectionAdapter(){
				public void widgetSelected( SelectionEvent e ) {
					handleBrowseClass();
				}
			});
			
			/* JavaScript例外オブジェクト名の入力欄は作成しますが、
			 * UIは非表示にします。
			 */
			label = new Label(container, SWT.NONE);
			label.setText( Messages.FCExceptionSetting_JavascriptExceptionObjectName );
			gd = new GridData();
			label.setLayoutData( gd );

			txtJavascriptExceptionObjectName = new Text( container, SWT.BORDER | SWT.SINGLE );
			gd = new GridData( GridData.FILL_HORIZONTAL );
			gd.horizontalSpan = 2;
			gd.grabExcessHorizontalSpace = true;			
			txtJavascriptExceptionObjectName.setLayoutData( gd );
			
			// The JavaScript field stays in the layout and in validation but is not shown. It
			// still carries the edited model's value through to getResult.
			label.setVisible( false );
			txtJavascriptExceptionObjectName.setVisible( false );

			ModifyListener listener = new ModifyListener() {
				public void modifyText( ModifyEvent e ) {
					dialogChanged();
				}
			};

			// Every field change re-runs validation.
			txtExceptionName.addModifyListener(  listener );
			cmbExceptionType.addModifyListener( listener );
			txtJavaExceptionClassName.addModifyListener( listener );
			txtJavascriptExceptionObjectName.addModifyListener( listener );

			Dialog.applyDialogFont(container);

			// Validates once before initDate fills the fields, so an empty add form starts with an
			// error status.
			dialogChanged();
			
			// initDate's setText calls on the text fields fire the modify listeners, so validation
			// runs again on the filled values.
			initDate();

			return container;
		}

		/**
		 * 入力項目を初期化します。
		 */
		private void initDate() {
			
			// The combo choices come from the types already in the table's working list, each
			// added only once.
			List<FCException> list = (List<FCException>)tableview.getInput();
			
			for( FCException fcExcepiton : list ) {
				if( cmbExceptionType.indexOf( fcExcepiton.getExceptionType() ) == -1 ) {				
					cmbExceptionType.add( fcExcepiton.getExceptionType() );
				}
			}
			
			if( selectedModel != null ){
				// Selects the combo item that equals the edited model's type; with no match, the
				// combo stays unselected.
				int i = 0;
				for( String item : cmbExceptionType.getItems() ) {
					if( item.equals( selectedModel.getExceptionType() ) ) {
						cmbExceptionType.select(i);
					}
					i++;
				}
				txtExceptionName.setText( selectedModel.getExceptionName() );
				txtJavaExceptionClassName.setText( selectedModel.getJavaExceptionClassName() );
				txtJavascriptExceptionObjectName.setText( selectedModel.getJavascriptExceptionObjectName() );
				// The name is locked while editing, and getResult never changes an existing
				// model's name.
				txtExceptionName.setEditable( false );
				txtExceptionName.setBackground( txtExceptionName.getDisplay().getSystemColor( SWT.COLOR_DARK_GRAY ) );
			} else {
				// A new model defaults to the first known type, when one exists.
				if( cmbExceptionType.getItemCount() > 0 ) {  
					cmbExceptionType.select(0);
				}				
			}
		}
		
		/**
		 * JavaクラスBrowserを表示させる処理
		 */
		private void handleBrowseClass() {
			String className = "";
			// The browser opens at the edited model's stored class name, not at the text currently
			// in the field.
			if( selectedModel != null ) {
				className = selectedModel.getJavaExceptionClassName();
			}
			String select = showTypeSelectionDialog( className );
			// The chosen name replaces the field text, which triggers validation.
			txtJavaExceptionClassName.setText( select );
		}

		/**
		 * Javaクラス選択ダイアログを表示します。
		 * @param value
		 * @return String
		 */
		public String showTypeSelectionDialog( String value ) {
			// プロジェクト内のThrowableのサブクラスを対象とするIJavaSearchScopeを生成
			IJavaSearchScope scope = ProjectUtil.createProjectScope(
					project, Throwable.class.getName() );

			// The search scope is built from the project and the class name of Throwable.
			return ProjectUtil.showTypeSelectionDialog( getShell(),
					Messages.PlatformAddEditAction_InputPlatformDialog_fJavaClassSelect,
					Messages.PlatformAddEditAction_InputPlatformDialog_fJavaClassSelectMsg,
					value, scope );
		}

		/**
		 * ダイアログの内容が変更された時に入力チェックを行います
		 */
		private void dialogChanged() {
			doValidation();
		}

		/**
		 * ダイアログの内容をチェックします。
		 */
		private IStatus doValidation() {
			// Severity 0 is IStatus.OK, and the 4 used below is IStatus.ERROR.
			IStatus status = createStatus( 0, "" );

			strExceptionName = txtExceptionName.getText().trim();
			strExceptionType = cmbExceptionType.getText().trim();
			strJavaExceptionClassName = txtJavaExceptionClassName.getText().trim();
			strJavascriptExceptionObjectName = txtJavascriptExceptionObjectName.getText().trim();
			
			// Name and type are required, plus at least one of the two class fields. For example,
			// name "E1" and type "biz" with both class fields empty gives an ERROR status.
			if( strExceptionName.length() == 0
				|| strExceptionType.length() == 0
				|| (strJavaExceptionClassName.length() == 0 && strJavascriptExceptionObjectName.length() == 0) ) {
				status = createStatus( 4, "すべての項目は必須です" );
			}

			//チェックの結果を反映させる
			updateStatus( status );

			return status;
		}

		/**
		 * ステータスクラスの作成
		 * @return IStatus
		 */
		private IStatus createStatus( int level, String message ) {
			// The plug-in ID string names the status source, with code 0 and no exception.
			return new Status( level, "jp.co.eldeto.app.producer.core", 0, message, null );
		}

		/**
		 * {@link FCException}を取得します。
		 * @return
		 */
		public FCException getResult() {
			FCException model;
			DiagramUtil util = new DiagramUtilImpl();

			// Editing returns the same object held in the table's list, so setting fields here
			// changes that list entry directly.
			if(  selectedModel != null ) {
				model = selectedModel;
			} else {
				model = FcFactory.eINSTANCE.createFCException();
				model.setId( util.getAutoGenerateID() );
				model.setExceptionName( strExceptionName );
			}
			
			model.setExceptionType( strExceptionType );
			model.setJavaExceptionClassName( strJavaExceptionClassName );
			model.setJavascriptExceptionObjectName( strJavascriptExceptionObjectName );
			
			return model;
		}
	}
	
	
	/**
	 * ボタン押下時のリスナーです。
	 *
	 *
	 */
	class ButtonOnClick implements SelectionListener{
		private TableViewer view;

		public ButtonOnClick( TableViewer view ) {
			this.view = view;
		}

		public void widgetDefaultSelected(SelectionEvent e) {
			//処理なし
		}

		public void widgetSelected(SelectionEvent e) {
			// Re-syncs the edit and delete enablement with whether any model has been selected.
			setEditAndDelButtonEnable( currentSelectedFCException != null );
			
			if( e.getSource() == addButton ){
				InputFCExceptionDialog dialog = new InputFCExceptionDialog( tableview.getTable().getShell(), null );
				if( dialog.open() == Window.OK ) {
					FCException result = dialog.getResult();
					// Appends to the same list the viewer holds; setInput then rebuilds the rows.
					List<FCException> models = (List<FCException>)view.getInput(); 
					models.add( result );
					view.setInput( models );
				}
			} else if( e.getSource() == editButton && currentSelectedFCException != null ) {				
				// The edit dialog opens only when a model has been selected.
				InputFCExceptionDialog dialog = new InputFCExceptionDialog( tableview.getTable().getShell(), currentSelectedFCException );
				if( dialog.open() == Window.OK ) {
					FCException result = dialog.getResult();
					List<FCException> models = (List<FCException>)view.getInput();
					for( FCException element : models ) {
						if( element.getId().equals( result.getId() ) ) {
						}
					}
					// Calling setInput again re-reads the list, so the fields that getResult
					// changed in place are shown.
					view.setInput( models );
				}
			} else if( e.getSource() == delButton && currentSelectedFCException != null ) {
				List<FCException> models = (List<FCException>)view.getInput();
				for( FCException element : models ) {
					// Deletes only the first model whose ID matches the selected one.
					if( element.getId().equals( currentSelectedFCException.getId() ) ) {
						models.remove( element );
						// Stopping right after remove avoids continuing the for-each loop over a
						// modified list, which would throw ConcurrentModificationException.
						break;
					}
				}
				view.setInput( models );
			} else {
				// Clicks on edit or delete with no selection end here.
				return;
			}
		}
	}

	/**
	 * ダイアログで選択された{@link FCException}を保存します。
	 * @return boolean 保存が完了した場合はtrue
	 */
	public boolean finish() {
		
		// The held-back models are appended to the working list itself before saving, so the saved
		// list holds both the shown and the hidden models.
		List<FCException> models = (List<FCException>)tableview.getInput();
		models.addAll( unselectableFCExceptions );
		ApplicationProducerProjectManager.setFCExceptions( project, models );
		
		
		// Returns true on every path.
		return true;
	}
	
	/**
	 * 現在選択されているFCExceptionを取得します。
	 * @return 選択されている {@link FCException} 
	 * 
	 */
	public FCException getSelectedFCException(){
		// Returns the model last recorded by the selection listener, or null before any selection.
		return currentSelectedFCException;
	}
	
}
