/*
 * Builds the operation list panel of a web service editor section: a table showing the service
 * references of the WebserviceComponent taken from the editor part, with handlers to open, add and
 * delete them. Selection and double-click both store the chosen RefComponent in
 * selectedRefComponent, which the Delete key and the context menu's delete action then read.
 * Adding shows a dialog, builds a SOAP service model, writes its diagram file in a workspace
 * operation, and only after that appends a matching RefComponent. Changes to the reference list go
 * through the editing domain's command stack when one exists, and each successful change marks the
 * section dirty and refreshes the table.
 */
package jp.co.eldeto.app.producer.process.ws.custom.part;

import java.lang.reflect.InvocationTargetException;

import jp.co.eldeto.app.producer.core.component.ComponentManager;
import jp.co.eldeto.app.producer.core.component.composite.InterfaceCompositeUtil;
import jp.co.eldeto.app.producer.core.model.Interfaces;
import jp.co.eldeto.app.producer.core.model.ModelFactory;
import jp.co.eldeto.app.producer.core.model.RefComponent;
import jp.co.eldeto.app.producer.core.model.process.ProcessFactory;
import jp.co.eldeto.app.producer.core.model.process.ServiceArchitecture;
import jp.co.eldeto.app.producer.core.model.process.WebserviceComponent;
import jp.co.eldeto.app.producer.core.util.EditorUtil;
import jp.co.eldeto.app.producer.process.soap.diagram.part.App_producer_processDiagramEditorUtil;
import jp.co.eldeto.app.producer.process.ws.custom.menu.ViewerAction;
import jp.co.eldeto.app.producer.process.ws.custom.menu.ViewerMenuManager;
import jp.co.eldeto.app.producer.process.ws.custom.menu.ViewerSeparator;
import jp.co.eldeto.app.producer.process.ws.custom.util.WebserviceUtil;
import jp.co.eldeto.app.producer.process.ws.diagram.part.App_producer_processDiagramEditorPlugin;
import jp.co.eldeto.app.producer.process.ws.diagram.part.Messages;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.draw2d.ColorConstants;
import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.transaction.RecordingCommand;
import org.eclipse.emf.transaction.TransactionalEditingDomain;
import org.eclipse.emf.transaction.util.TransactionUtil;
import org.eclipse.jface.dialogs.ErrorDialog;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.jface.dialogs.ProgressMonitorDialog;
import org.eclipse.jface.operation.IRunnableWithProgress;
import org.eclipse.jface.viewers.DoubleClickEvent;
import org.eclipse.jface.viewers.IDoubleClickListener;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.ISelectionChangedListener;
import org.eclipse.jface.viewers.SelectionChangedEvent;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.jface.viewers.TableViewer;
import org.eclipse.jface.window.Window;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.KeyEvent;
import org.eclipse.swt.events.KeyListener;
import org.eclipse.swt.layout.FillLayout;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Group;
import org.eclipse.ui.PartInitException;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.actions.WorkspaceModifyOperation;
import org.eclipse.ui.forms.SectionPart;
import org.eclipse.ui.part.FileEditorInput;

public class WebserviceTableViewerSectionPart {
	
	/**
	 * Its input is wsComponent, so refresh() re-reads the reference list after it is modified.
	 */
	private TableViewer tableViewer;
	
	/**
	 * Taken from the editor part once in the constructor; every add and delete edits this object's
	 * reference list.
	 */
	private WebserviceComponent wsComponent;
	
	/**
	 * Supplies the shell for dialogs and is marked dirty after each change to the list.
	 */
	private SectionPart sectionPart;
	
	// 現在選択しているReferenceオブジェクト
	private RefComponent selectedRefComponent;
	
	/** エディタへの参照 */
	private WebserviceDiagramEditorSectionPart part = null;
	
	
	/**
	 * The editor part must be non-null, since its component is read here before any widget is
	 * built.
	 */
	public WebserviceTableViewerSectionPart( Composite parent, final SectionPart _sectionPart, WebserviceDiagramEditorSectionPart _editorPart ){
		
		this.part = _editorPart;
		this.sectionPart = _sectionPart;
		this.wsComponent = _editorPart.getWebserviceComponent();
		Composite soapGroupTable = new Composite( parent , SWT.NONE  );
		FillLayout fillLayout = new FillLayout();
		soapGroupTable.setLayout( fillLayout );
		// FILL_VERTICAL with a 150 pixel width hint keeps the list a narrow column stretched to
		// the parent's height.
		GridData fill = new GridData(GridData.FILL_VERTICAL);
		fill.widthHint = 150;
		soapGroupTable.setLayoutData(fill);

		//　Groupの生成
		Group group = new Group(soapGroupTable,SWT.NONE);
		group.setText( Messages.WebserviceDiagramEditorSectionPart_operationList );
		group.setForeground(ColorConstants.titleBackground);
		// The same FillLayout instance serves the outer composite and the group, so the table
		// fills the group.
		group.setLayout(fillLayout);
		
		//　Tableの生成
		tableViewer = new TableViewer( group , SWT.BORDER | SWT.SINGLE | SWT.MULTI );
		
		tableViewer.setLabelProvider( new WebserviceLabelProvider() );
		tableViewer.setContentProvider( new WebserviceContentProvider() );
		tableViewer.setInput( wsComponent );
		
		//　Deleteキーを押すとイベントを発生
		tableViewer.getTable().addKeyListener(new KeyListener(){
			public void keyPressed(KeyEvent e) {
				// The Delete key is also the menu's delete accelerator, so both paths run the same
				// handler.
				if( SWT.DEL == e.keyCode ){
					deleteServiceHandle();
				}
			}

			public void keyReleased(KeyEvent e) {}
		});
		
		// タブアイテム（サービス一覧）の選択リスナー
		tableViewer.addSelectionChangedListener( new ISelectionChangedListener(){
			public void selectionChanged(
					SelectionChangedEvent event) {
				
				// 選択リストの取得
				ISelection selection = event.getSelection();
				// Only structured selections are read; a selection whose first element is not a
				// RefComponent leaves the stored reference unchanged.
				if( selection instanceof StructuredSelection ){
					StructuredSelection select = (StructuredSelection)selection;
					
					// 選択要素の取得とチェック
					final Object firstElement = select.getFirstElement();
					if( firstElement instanceof RefComponent ){
						
						// 参照コンポーネントの取得
						selectedRefComponent = (RefComponent)firstElement;
					}
				}
			}
		
		});
		
		// リスト内のサービスをダブルクリックしたとき、サービス図をエディタで開く
		tableViewer.addDoubleClickListener(new IDoubleClickListener() {
			public void doubleClick(DoubleClickEvent event) {
				
				// 選択リストの取得
				ISelection selection = event.getSelection();
				if( selection instanceof StructuredSelection ){
					StructuredSelection select = (StructuredSelection)selection;
					
					// 選択要素の取得とチェック
					final Object firstElement = select.getFirstElement();
					if( firstElement instanceof RefComponent ){
						
						// 参照コンポーネントの取得
						selectedRefComponent = (RefComponent)firstElement;
						// A reference whose component does not exist gets a warning instead of an
						// editor.
						if( selectedRefComponent.exist() ){
							
							// イベントハンドルのサービスチャートを表示
							IFile componentFile = ComponentManager.getComponentFile( selectedRefComponent );
							FileEditorInput fileEditorInput = new FileEditorInput( componentFile );
							// The editor id is chosen from the component file, so each kind of
							// service opens in its matching editor.
							String editorId = EditorUtil.getEditorId( componentFile );
							
							try {
								// A failed editor open is only logged, so the user sees no dialog
								// in that case.
								PlatformUI.getWorkbench().getActiveWorkbenchWindow().getActivePage().openEditor( fileEditorInput , editorId );
								
							} catch (PartInitException e) {
								App_producer_processDiagramEditorPlugin.getInstance().logInfo(e.getMessage(), e);
							}
						} else {
							MessageDialog.openWarning( sectionPart.getSection().getShell() , "warning", " SOAP Service not exists" );
						}
					}
				}
			}
		});
		
		configureSOAPmenu( tableViewer );
	}

	/**
	 * リスト内で右クリックのメニュー設定
	 * @param tableViewer　サービスリスト
	 */
	private void configureSOAPmenu(final TableViewer tableViewer) {
		
		// Menu entries appear in the order they are added: add, separator, delete.
		ViewerMenuManager menuManager = new ViewerMenuManager(tableViewer);
		ViewerAction add = new ViewerAction() {
			public void run() {
				// サービス追加ダイアログを表示
				WebserviceAddServiceDialog dialog = new WebserviceAddServiceDialog( sectionPart.getSection().getShell(), wsComponent );
				if( dialog.open() == Window.OK ){
					String operation = dialog.getName();
					String alias = dialog.getAlias();
					// The same value is passed as both the file extension and the folder id of the
					// new service.
					final String proceegerName = "sop";
					// This refresh runs before the service is created; the new row appears through
					// the refresh inside createNewServiceComponent.
					tableViewer.refresh();
					
					//　SOAPサービス図を追加する
					createNewServiceComponent( operation, alias, proceegerName, proceegerName );
				}
			}
		};

		// 右クリック選択の｢サービスを追加｣
		add.setText( Messages.WebserviceDiagramEditorSectionPart_service_add );
		menuManager.add(add);
	
		final ViewerSeparator separator = new ViewerSeparator();
		separator.setSelection(true);
		menuManager.add(separator);

		ViewerAction delete = new ViewerAction() {
			public void run() {
				deleteServiceHandle();
			}
		};

		//　右クリック選択の｢サービスを削除｣
		delete.setText( Messages.WebserviceDiagramEditorSectionPart_service_delete );
		delete.setSelection(true);
		// Gives the delete entry the same key that the table's key listener handles.
		delete.setAccelerator(SWT.DEL);
		
		menuManager.add(delete);
		
	}

	/**
	 * 選択中のSOAPServiceの削除を行います。
	 */
	private void deleteServiceHandle(){
		// Does nothing unless a reference has been selected.
		if( wsComponent != null && selectedRefComponent != null ){
			try {
				
				// 削除するファイルの存在チェック
				if( selectedRefComponent.exist() ){
					
					// プロジェクトから削除
					IFile serviceFile = ComponentManager.getComponentFile( selectedRefComponent );
					// Forced deletion with no progress monitor; a CoreException is printed and the
					// list entry is still removed below.
					serviceFile.delete( true, null );
				}
			} catch (CoreException e) {
				e.printStackTrace();
			}
			
			// リストからサービスを削除
			final RefComponent removeTarget = selectedRefComponent;
			TransactionalEditingDomain editingDomain = getTransactionalEditingDomain();
			// Without a transactional editing domain the list is edited directly; with one, the
			// change runs inside a RecordingCommand so it happens in a write transaction on the
			// command stack.
			if( editingDomain == null ){
				wsComponent.getRefService().remove( removeTarget );
			}else{
				editingDomain.getCommandStack().execute( new RecordingCommand( editingDomain ) {
					@Override
					protected void doExecute() {
						wsComponent.getRefService().remove( removeTarget );
					}
				});
			}
			sectionPart.markDirty();
			tableViewer.refresh();
			
			// サービス一覧に最初のサービスを選択状態に
			if( wsComponent.getRefService().size() > 0 ){
				final RefComponent refComponent = wsComponent.getRefService().get( 0 );
				tableViewer.setSelection( new StructuredSelection( refComponent ) , true );
			}else{
				part.clearService();
			}
			// Cleared after the programmatic selection above, so a second Delete does nothing
			// until the user selects a row again.
			selectedRefComponent = null;
		}
	}

	/**
	 * SOAPService図の作成
	 * @param serviceName　サービス図の名意
	 * @param alias　サービス図の表示名
	 * @return 作成結果
	 */
	private boolean createNewServiceComponent( final String serviceName, final String alias ,
			final String serviceFileExtension, final String serviceFolderID ){

		// サービス図作成
		final ServiceArchitecture serviceComponent = ProcessFactory.eINSTANCE.createSoapService();
		// The new service copies version, provider and producer id from the web service component.
		serviceComponent.setService( serviceName );
		serviceComponent.setFileExtension(serviceFileExtension);
		serviceComponent.setVersion(wsComponent.getVersion());
		serviceComponent.setProvider(wsComponent.getProvider());
		serviceComponent.setProducerId(wsComponent.getProducerId());
		// Ids are composed from the parent id and the service name, e.g. parent "ws1" and service
		// "getUser" give "ws1.getUser".
		serviceComponent.setId( wsComponent.getId() + "." + serviceName);
		
		// A null alias falls back to the service name as the display name.
		if (alias != null){
			serviceComponent.setName(alias);
		}
		else{
			serviceComponent.setName(serviceName);
		}
		
		serviceComponent.setLastUpdate( ComponentManager.getCurrentTime() );
		
		final Interfaces createInterfaces = ModelFactory.eINSTANCE.createInterfaces();
		
		// The service starts with one void interface each for input and output.
		serviceComponent.setInterfaces( createInterfaces );
		serviceComponent.getInputs().add( InterfaceCompositeUtil.createInterfaceVoid() );
		serviceComponent.getOutputs().add( InterfaceCompositeUtil.createInterfaceVoid() );
		
		final URI uri = WebserviceUtil.getServiceComponentFileURI(
				wsComponent , serviceName , serviceFileExtension, serviceFolderID );
		// Built now but added to the list only after the diagram file has been written
		// successfully.
		RefComponent refservice = getServiceRefcomponent( serviceComponent );
		
		// 新規サービスチャートの追加
		IRunnableWithProgress operation = new WorkspaceModifyOperation() {
			@Override
			protected void execute(IProgressMonitor monitor)
					throws CoreException, InvocationTargetException,
					InterruptedException {
				// Two work units: one reported before diagram creation and one after it.
				monitor.beginTask("ファイル作成中", 2);
				monitor.worked(1);
				App_producer_processDiagramEditorUtil.createDiagram( uri, serviceComponent, monitor);
				monitor.worked(1);
				monitor.done();
			}
		};
		
		ProgressMonitorDialog dialog = new ProgressMonitorDialog( sectionPart.getSection().getShell() );
		
		try {
			// Runs in the UI thread (fork false) and cannot be cancelled (cancelable false).
			dialog.run( false, false, operation );
			// Reached only when the operation completed without an exception, so the list never
			// references a diagram that failed to be written.
			setRefComponent( refservice );
			sectionPart.markDirty();
			tableViewer.refresh();
			tableViewer.setSelection( new StructuredSelection( refservice ) , true );
			return true;
		} catch (InterruptedException e) {
			return false;
		} catch (InvocationTargetException e) {
			// CoreExceptions are shown to the user with their status; any other cause is only
			// logged.
			if (e.getTargetException() instanceof CoreException) {
				ErrorDialog.openError( sectionPart.getSection().getShell(), "open service component error.", null, ((CoreException)e.getTargetException()).getStatus() );
			}
			else {
				App_producer_processDiagramEditorPlugin.getInstance().logError("Error creating diagram", e.getTargetException());
			}
		}
		// Reached only on InvocationTargetException.
		return false;
	}
	
	// ServiceArchitecture から RefComponent を取得
	private RefComponent getServiceRefcomponent( ServiceArchitecture service ){
		final RefComponent refService = ModelFactory.eINSTANCE.createRefComponent();
		// A null service yields an empty RefComponent with none of the three fields set.
		if( service != null ){
			refService.setFileExtension( service.getFileExtension() );
			refService.setId( service.getId() );
			refService.setProducerId( service.getProducerId() );
		}
		return refService;
	}
	
	// サービス追加処理
	private void setRefComponent( final RefComponent refservice ){
		
		// TransactionalEditingDomainの取得
		TransactionalEditingDomain editingDomain = getTransactionalEditingDomain();
		// Same rule as in deletion: a direct add without an editing domain, otherwise a recorded
		// command.
		if( editingDomain == null ){
			wsComponent.getRefService().add( refservice );
		}else{
			editingDomain.getCommandStack().execute( new RecordingCommand( editingDomain ) {
				
				@Override
				protected void doExecute() {
					// 指定されたSOAPServiceに追加
					wsComponent.getRefService().add( refservice );
				}
			});
		}
	}
	
	// TransactionalEditingDomainの取得
	private TransactionalEditingDomain getTransactionalEditingDomain() {
		// The domain is looked up from wsComponent each time, so it is null when the component
		// belongs to no transactional domain.
		return TransactionUtil.getEditingDomain( wsComponent );
	}

	public TableViewer getTableViewer() {
		return tableViewer;
	}
}
