/*
 * Form editor for one DAO component model, built from the editor's file or created new when
 * nothing can be read. It attaches an EMF adapter that marks the editor dirty on model changes,
 * then adds an SQL editing page and, once the SQL has parsed, an interface page; elsewhere index 1
 * is treated as the SQL page and index 2 as the interface page. On save, page change and focus,
 * the SQL page text is compared with the model, reparsed through SQLManager into access lists,
 * input/output columns, interfaces, order-by and CRUD tables, and checkInterface then moves the
 * state towards COMPLETE. The fields isDirty, isRewriteSQL, isSaveflg and itfValNameList carry
 * state between these calls, and every section method reads daoComponent and daoSection, so
 * loadDAOComponent and createContentInformationSettingSectionPart must have run before parsing or
 * refreshing.
 */
package jp.co.eldeto.app.producer.ctr.dao.editors;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import jp.co.eldeto.app.producer.core.component.ComponentManager;
import jp.co.eldeto.app.producer.core.component.editors.AbstractComponentEditor;
import jp.co.eldeto.app.producer.core.model.Component;
import jp.co.eldeto.app.producer.core.model.Interface;
import jp.co.eldeto.app.producer.core.model.InterfaceType;
import jp.co.eldeto.app.producer.core.model.dao.CrudType;
import jp.co.eldeto.app.producer.core.model.dao.DAOComponent;
import jp.co.eldeto.app.producer.core.model.dao.DAOComponentState;
import jp.co.eldeto.app.producer.core.model.dao.DaoFactory;
import jp.co.eldeto.app.producer.core.model.dao.DaoPackage;
import jp.co.eldeto.app.producer.core.model.dao.InputColumn;
import jp.co.eldeto.app.producer.core.model.dao.PreparedStatementRuntimeOptionType;
import jp.co.eldeto.app.producer.core.model.fc.FcFactory;
import jp.co.eldeto.app.producer.core.model.fc.Table;
import jp.co.eldeto.app.producer.core.project.ApplicationProducerProjectManager;
import jp.co.eldeto.app.producer.core.util.DAOUtil;
import jp.co.eldeto.app.producer.core.util.ModelUtil;
import jp.co.eldeto.app.producer.core.util.sql.SQLManager;
import jp.co.eldeto.app.producer.core.util.sql.SQLUtil;
import jp.co.eldeto.app.producer.ctr.dao.editors.figures.section.DAOInterfaceSection;
import jp.co.eldeto.app.producer.ctr.dao.editors.figures.section.DAOSection;
import jp.co.eldeto.app.producer.ctr.dao.util.DAOComponentUtil;
import jp.co.eldeto.app.producer.ctr.dao.util.InputOutputUtil;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResourceChangeListener;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.datatools.sqltools.parsers.sql.SQLParserException;
import org.eclipse.emf.common.notify.Adapter;
import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.common.notify.Notifier;
import org.eclipse.jface.dialogs.ErrorDialog;
import org.eclipse.jface.dialogs.IMessageProvider;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.IEditorPart;
import org.eclipse.ui.IEditorSite;
import org.eclipse.ui.IFileEditorInput;
import org.eclipse.ui.IWorkbenchPage;
import org.eclipse.ui.PartInitException;
import org.eclipse.ui.forms.SectionPart;
import org.eclipse.ui.forms.editor.FormEditor;
import org.eclipse.ui.internal.PageEventAction;
import org.eclipse.ui.internal.WorkbenchPage;
import org.eclipse.ui.texteditor.ITextEditor;
import org.eclipse.ui.texteditor.ITextEditorActionConstants;

/**
 * DAOコンポーネントのエディタ.
 * 
 */
public class DAOComponentEditor extends AbstractComponentEditor {

	/** エディタID. */
	public static final String EDITOR_ID = "jp.co.eldeto.app.producer.ctr.dao.editors.DAOComponentEditor";

	/** モデルになるコンポーネント. */
	private DAOComponent daoComponent;
	
	/** DAOSection. */
	private DAOSection daoSection;
	
	/** SQLのエディタ. */
	private IMSQLBridgeEditor sqlLBridgeEditor;
	
	/** DAOコンポーネントのセクション. */
	private DAOInterfaceSection daoInterfaceSection;

	/** エディタのform */
	private FormEditor formEditor;

	/** モデルを更新した時のリスナ. */
	private DAOComponentAdapter daoComponentAdapter;

	/** リソース変更リスナ. */
	private final IResourceChangeListener resourceChangeListener = 
		new DAOResourceChangeListener(this);

	/** インターフェース変数名のリスト */
	private List<String> itfValNameList = new ArrayList<String>();

	/** SQLが書き換わったどうか */
	private boolean isRewriteSQL = false;
	
	/** ダーティーステートかどうか */
	private boolean isDirty = false;
	
	/** 保存フラグ */
	private boolean isSaveflg = false;
	
	/**
	 * リスナを解除して破棄する.
	 */
	public void dispose() {
        // The workspace listener was registered in addContentPages and the adapter in
        // loadDAOComponent; removing both before super.dispose stops either from calling back into
        // a disposed editor or keeping it referenced.
        ResourcesPlugin.getWorkspace().removeResourceChangeListener(resourceChangeListener);
        daoComponent.eAdapters().remove(daoComponentAdapter);
        super.dispose();
	}

	/**
	 * エディタを保存する際に行われる処理.
	 * @param monitor 進捗を表示するための<code>IProgressMonitor</code>インスタンス.
	 */ 
	protected void doSaveComponent(IProgressMonitor monitor) {
		// CRUDタイプが「その他」の時
		if (CrudType.OTHER.equals(daoComponent.getCrudType())) {
			// With CRUD type OTHER the state is forced to NOT_SELECT_CRUD and every form message
			// is replaced by this one error, but the save below still goes ahead.
			daoComponent.setState(DAOComponentState.NOT_SELECT_CRUD);
			daoSection.getManagedForm().getMessageManager().removeAllMessages();
			daoSection.getManagedForm().getMessageManager().addMessage(DAOComponentState.NOT_SELECT_CRUD,
					"SQLタイプが設定されていません", null, IMessageProvider.ERROR);
		}

		// SQLを解析する
		parseSQL();

		try {
			// The SQL page is null while the CRUD type is OTHER, so in that case only the
			// component model is written.
			if (sqlLBridgeEditor != null) {
				// SQL保存する
				sqlLBridgeEditor.doSave(monitor);
			}
			// Componentの変更を保存する
			saveNewComponent(monitor, DaoPackage.eINSTANCE);
			// isSaveflg lets the next call to the overriding editorDirtyStateChanged clear the
			// flag instead of setting it, so a dirty notification that arrives after the save does
			// not mark the editor dirty again; the super call here bypasses that override.
			isSaveflg = true;
			isDirty = false;
			super.editorDirtyStateChanged();
		} catch (Exception e) {
			// A failure in either save lands here before isDirty is cleared, so the editor stays
			// dirty and the user sees the exception message in an error dialog.
			e.printStackTrace();
			Shell shell = getSite().getWorkbenchWindow().getShell();
			MessageDialog.openError(shell, "保存エラー", "コンポーネントの保存に失敗しました: " + e.getMessage());
		}
	}

	/**
	 * エディタサイトを生成する.
	 * @param editor エディタ
	 */
	@Override
	protected IEditorSite createSite(IEditorPart editor) {
	    // Nested page editors get a DAOEditorSite built with this editor as well as the nested
	    // part.
	    return new DAOEditorSite(this, editor);
	}
	
	/**
	 * Returns the same model as getDAOComponent; it is null until loadDAOComponent has run.
	 */
	@Override
	public Component getComponent() {
		return daoComponent;
	}
	
	/**
	 * DAOComponentを返す.
	 * @return DAOComponent
	 */
	public DAOComponent getDAOComponent() {
		return daoComponent;
	}
	
	/** daoComponentの更新を監視するAdapter */
	private class DAOComponentAdapter implements Adapter {
		
		/** 監視対象のComponent */
		private Notifier target;
		
		/**
		 * target is whatever EMF last passed to setTarget.
		 */
		@Override
		public Notifier getTarget() {
			return target;
		}

		@Override
		public boolean isAdapterForType(Object type) {
			// Returning false for every type means EMF type lookups never pick this adapter;
			// dispose removes it by reference instead.
			return false;
		}

		/**
		 * モデルの変更通知を受け取る
		 * @see org.eclipse.emf.common.notify.Adapter#notifyChanged(org.eclipse.emf.common.notify.Notification)
		 */
		@Override
		public void notifyChanged(Notification notification) {
			// Adapter削除の通知は無視する
			if (notification.getEventType() == Notification.REMOVING_ADAPTER) {
				// The REMOVING_ADAPTER notification is raised when dispose removes this adapter,
				// and ignoring it keeps disposal from marking the editor dirty or touching pages.
				return;
			} else {
				// CRUDタイプ変更時にSQLページを削除または追加する
				if (DaoPackage.DAO_COMPONENT__CRUD_TYPE == notification.getFeatureID(DaoPackage.class)) {
					// Switching to OTHER removes the SQL page at index 1 and nulls the field, so
					// parseSQL and the save path skip all SQL work from then on.
					if (CrudType.OTHER.equals(((DAOComponent) this.target).getCrudType())) {
						removePage(1);
						sqlLBridgeEditor = null;
						// 初期CRUD「その他」から変更の際にsqlPageを挿入する
					} else if (sqlLBridgeEditor == null) {
						try {
							// Switching from OTHER to a real CRUD type re-adds the SQL page only
							// when none exists, so repeated type changes do not stack pages.
							addSQLPages(((DAOComponent) this.target).getCrudType());
						} catch (PartInitException e) {
						}
					}
				}

				// Every notification other than adapter removal marks the editor dirty, the CRUD
				// type change included.
				isDirty = true;
				
				// sql変更
				if (sqlLBridgeEditor != null && daoComponent.getSqlStatement() != null) {
					// Here the page text and model SQL are compared exactly, without the
					// SQLUtil.trimSql step parseSQL uses; any difference sets isRewriteSQL so the
					// next parseSQL reparses.
					if (!sqlLBridgeEditor.getText().equals(daoComponent.getSqlStatement())) {
						isRewriteSQL = true;
					}
				}
			}
		}

		/**
		 * {@inheritDoc}
		 * modelのSetTargetがかけかえられると、daoComponentにも影響がある.
		 */
		@Override
		public void setTarget(Notifier newTarget) {
			// daoComponent is replaced only when the previous target was a DAOComponent; on the
			// first call target is still null, so only the target is recorded.
			if (this.target instanceof DAOComponent) {
				daoComponent = (DAOComponent) newTarget;
			}
			this.target = newTarget;
		}
	}

	/**
	 * ダーティーステートを返す
	 * @return ダーティーステートかどうか
	 */
	public boolean isDirty() {
		// Answers from this class's own flag, which the adapter, editorDirtyStateChanged, save and
		// the parse methods maintain.
		return isDirty;
	}

	/**
	 * Only sets the flag; no listener is notified here.
	 */
	public void markDirty() {
		this.isDirty = true;
	}
	
	/**
	 * editorDirtyStateChangedを呼び出す
	 * 無理やりにダーティーステートをかける
	 */
	@Override
    public void editorDirtyStateChanged() {
		// isSaveflg is consumed once: the first call after a save clears dirty and skips the super
		// notification, and later calls set dirty and notify.
		if (this.isSaveflg) {
			isDirty = false;
			isSaveflg = false;
		} else {
			if (!isDirty) {
				isDirty = true;
			}
			super.editorDirtyStateChanged();
		}
	}
	
	/**
	 * ダーティーステートを確認する
	 */
    public void dirtyStateChanged() {
        this.isDirty();
	}
	
	/**
	 * ページ追加する.<br>
	 * {@inheritDoc}
	 */
	@Override
	protected void addContentPages(FormEditor formEditor) throws PartInitException {
		// Kept for later addPage and removePage calls from addSQLPages, addInterfacePages,
		// checkSQLParse, updateDaoComponent and the adapter.
		this.formEditor = formEditor;
		
		// Componentファイルから読み込み
		loadDAOComponent();
		
		// loadDAOComponent must come first because both page builders read daoComponent; adding
		// the SQL page before the interface page matches the indices 1 and 2 used elsewhere.
		if (sqlLBridgeEditor == null) {
			// SQLのエディタを追加
			addSQLPages(daoComponent.getCrudType());
		}
		// addInterfacePages adds nothing until the stored component reports parsed SQL, so a
		// component with unparsed SQL opens without the interface page.
		if (daoInterfaceSection == null) {
			// インターフェイスのエディタを追加
			addInterfacePages();
		}
		
		// リソースの変更を監視するリスナを登録
		ResourcesPlugin.getWorkspace()
			.addResourceChangeListener(this.resourceChangeListener);
	}

	/**
	 * 保存アクションにアクティブページを通知する
	 * @param textEditor
	 */
	public void refreshActivePage(ITextEditor textEditor) {
		// The casts assume the nested editor's save action is a PageEventAction and the page a
		// WorkbenchPage; any exception is printed and ignored so page setup continues.
		try{
	        PageEventAction saveAction = (PageEventAction)textEditor.getAction(ITextEditorActionConstants.SAVE);
	        WorkbenchPage p = (WorkbenchPage)this.getEditorSite().getPage();
	        IWorkbenchPage activePage = p.getWorkbenchWindow().getActivePage();
	        // Tells the nested editor's save action which workbench page is active so it follows
	        // that page.
	        saveAction.pageActivated(activePage);
		}
		catch(Exception ex){
		    ex.printStackTrace();
		}
	}
	
	/**
	 * SQLエディタを追加する.
	 * @throws PartInitException 
	 */
	private void addSQLPages(CrudType crud) throws PartInitException {
		// For OTHER no SQL page is created and sqlLBridgeEditor keeps its previous value.
		if (!CrudType.OTHER.equals(crud)) {
			// SQL編集画面を追加.
			sqlLBridgeEditor = new IMSQLBridgeEditor(daoComponent, this);
			// addPage returns the index the new page received, used to label its tab.
			int index = formEditor.addPage(sqlLBridgeEditor, getEditorInput());
			setPageText(index, "SQL編集");
			// 保存アクションを更新する.
			refreshActivePage(sqlLBridgeEditor);
		}
	}
	
	/**
	 * インターフェイスエディタを追加する.
	 * @throws PartInitException 
	 */
	private void addInterfacePages() throws PartInitException {
		// Both conditions are needed: the page is built only from parsed SQL, and the null check
		// stops refreshSection and addContentPages from adding it twice.
		if (daoComponent.isHasParsedSQL()&&daoInterfaceSection == null) {	
			daoInterfaceSection = new DAOInterfaceSection(this,daoComponent);
			formEditor.addPage(daoInterfaceSection);
		}
	}
	

	/**
	 * コンポーネントをファイルから読み込む.
	 */
	private void loadDAOComponent() {
		// コンポーネントファイルを取得する
		IFile daoComponentFile = getComponentFile();
		// The reader is chosen by the file's extension; a read failure is printed and leaves
		// daoComponent as it was, null on first load, so the block below creates a new model.
		try {
			daoComponent = 
				(DAOComponent) ComponentManager
					.getComponentReader(daoComponentFile.getFileExtension())
					.getComponent(daoComponentFile);
		} catch (Exception e) {
			e.printStackTrace();
		}
		// A new component takes its two DAO-implementation flags from the project settings keys
		// passed here.
		if (daoComponent == null) {
			daoComponent = DAOComponentUtil.createNewDAOComponent();
			// ログイングループのDaoImpleクラスを生成するかどうかを設定
			daoComponent.setGenLoginGroupDBDAOImpl(
					ApplicationProducerProjectManager.getBoolean(daoComponentFile.getProject(), "loginDataSouceSetting"));
			daoComponent.setGenSystemDBDAOImpl(
					ApplicationProducerProjectManager.getBoolean(daoComponentFile.getProject(), "systemDataSourceSetting"));
		}
		
		// DAOComponentのAdapterを作成する
		this.daoComponentAdapter = new DAOComponentAdapter();
		// From here on every model change reaches DAOComponentAdapter and marks the editor dirty.
		this.daoComponent.eAdapters().add(this.daoComponentAdapter);

		//インタンフェースの変数名
		if (daoComponent.getInputs() != null) {
			// Snapshot of the input variable names; checkInterface compares the model against it
			// to decide whether the executable SQL must be rebuilt.
			for (Interface itf : daoComponent.getInputs()) {
				this.itfValNameList.add(itf.getVariableName());			
			}
		}
		//DAOComponentのメソッド名を設定する
		daoComponent.setJavaMethodName(ModelUtil.getSimpleName(daoComponent.getId()));
	}
	
	/**
	 * コンテント情報設定画面を設定する
	 */
	@Override
	protected void createContentInformationSettingSectionPart(
		SectionPart sectionPart) {
		// daoSection is built here, and all messages and refreshes in the parse and check methods
		// go through it, so those methods must not run before this.
		daoSection = new DAOSection(sectionPart,daoComponent, this);
		
		// The state saved in the model picks the initial check; every branch except
		// DM_COLUMN_DEF_CHANGED leaves the editor clean, since those only recompute what was
		// stored.
		switch (daoComponent.getState().getValue()) {
			// CRUD未設定
			case DAOComponentState.NOT_SELECT_CRUD_VALUE: {
				// Only shows the error; nothing is reparsed while no CRUD type is chosen.
				daoSection.getManagedForm().getMessageManager().addMessage(DAOComponentState.NOT_SELECT_CRUD,
						"SQLタイプが設定されていません", null, IMessageProvider.ERROR);
				isDirty = false;
				break;
			}
				
			// SQL未入力
			case DAOComponentState.EMPTY_SQL_VALUE: {
				// SQL再解析
				checkSQLParse(daoComponent.getSqlStatement());
				// checkSQLParse rebuilds messages and interface data from the stored SQL;
				// resetting isDirty discards the adapter notifications that reparse raises.
				isDirty = false;
				break;
			}
			
			// 入力SQL解析未完了
			case DAOComponentState.NOT_COMPLETE_EDIT_SQL_VALUE: {
				// SQL再解析
				checkSQLParse(daoComponent.getSqlStatement());
				isDirty = false;
				break;
			}
			
			// SQL解析完了＆入力値未完了
			case DAOComponentState.NOT_COMPLETE_EDIT_INTERFACE_VALUE: {
				// SQL is already parsed here, so only the input checks are rerun, which may
				// promote the state to COMPLETE.
				checkInterface();
				isDirty = false;
				break;
			}
			
			// 入力完了
			case DAOComponentState.COMPLETE_VALUE: {
				isDirty = false;
				break;
			}
				
			// Mainファイルを編集して、SQLが自動的に変更される
			case DAOComponentState.DM_COLUMN_DEF_CHANGED_VALUE: {
				// A full reparse through updateDaoComponent; on success it leaves
				// NOT_COMPLETE_EDIT_INTERFACE, and the check below may then advance the state to
				// COMPLETE.
				updateDaoComponent(daoComponent.getSqlStatement());
				// 操作なし状態で、解析完了の場合、入力値チェックを行う
				if (DAOComponentState.NOT_COMPLETE_EDIT_INTERFACE.equals(daoComponent.getState())) {
					checkInterface();
				}
				// Unlike the other branches the editor is left dirty and the form is told, so the
				// updated state is written only when the user saves.
				isDirty = true;
				daoSection.getManagedForm().dirtyStateChanged();
				StringBuilder sb = new StringBuilder(DAOUtil.CHANGED_DAO_SETTING);
				// The message gets a result suffix per resulting state, e.g. a failed parse leaves
				// NOT_COMPLETE_EDIT_SQL and appends RESULT_BAD_PARSE, COMPLETE appends
				// RESULT_NO_UNUSUAL_SETTING, and EMPTY_SQL or other states append nothing.
				switch (daoComponent.getState()) {
					case NOT_COMPLETE_EDIT_SQL: {
						sb.append(DAOUtil.RESULT_BAD_PARSE);
						break;
					}
					case NOT_COMPLETE_EDIT_INTERFACE: {
						sb.append(DAOUtil.RESULT_BAD_INTERFACE);
						break;
					}
					case COMPLETE: {
						sb.append(DAOUtil.RESULT_NO_UNUSUAL_SETTING);
						break;
					}
					default:
						break;
				}
				sb.append("DAOコンポーネントのステータスを更新しましたので、保存してください。");
				
				// メッセージダイヤログを表示する
				Shell shell = getSite().getWorkbenchWindow().getShell();
				// The warning opens while the section is still being created, before the user has
				// touched the editor.
				MessageDialog.openWarning(shell, "コンポーネント情報を更新しました", sb.toString());
				break;
			}
			
		default:
			break;
		}

		sectionPart.getManagedForm();
	}
	
	/**
	 * エディタ入力のファイルを返す.
	 * @return エディタ入力のファイル
	 */
	public IFile getFile() {
		// Assumes the editor input is an IFileEditorInput; any other input throws
		// ClassCastException.
		return ((IFileEditorInput) this.getEditorInput()).getFile();
	}

	/**
	 * エディタ入力のファイルが属するプロジェクトを返す.
	 * @return プロジェクト
	 */
	public IProject getProject() {
		IFileEditorInput fileEditorInput = ((IFileEditorInput) this.getEditorInput());
		return fileEditorInput.getFile().getProject();
	}
	
	/**
	 * ページ変更.<br>
	 * {@inheritDoc}
	 */
	@Override
	protected void pageChange(int newPageIndex) {
		// The page switch is passed to the superclass before any parsing.
		super.pageChange(newPageIndex);
		
		// Leaving for any page other than the SQL page commits SQL edits through parseSQL, e.g.
		// moving from page 1 to page 0 or 2; with no SQL page nothing is parsed.
		if (newPageIndex != 1&&sqlLBridgeEditor !=null) {
			parseSQL();
		
			// Interfaceタブクリック
			if (newPageIndex == 2) {
				// Entering the interface page while SQL is empty or failed to parse is refused
				// with an error dialog.
				if (DAOComponentState.EMPTY_SQL.equals(daoComponent.getState())||
						DAOComponentState.NOT_COMPLETE_EDIT_SQL.equals(daoComponent.getState())) {
					IStatus status =
						new Status(IStatus.ERROR,
							"jp.co.eldeto.app.producer.ctr.dao",
							0, "編集したSQLに問題があります", null);
					Shell shell = getSite().getWorkbenchWindow().getShell();
					ErrorDialog.openError(shell, null, null, status);
					// Calls super.pageChange for the SQL page directly, bypassing this override so
					// no second parse runs.
					super.pageChange(1);
				}
			}
		}
	}

	/**
	 * AccessTableListをCRUDテーブルに変換
	 * @param manager 
	 * @return crudTableList CRUDテーブルのリスト
	 */
	private List<Table> makeCRUDTableList(SQLManager manager) {
		// One FC table per element of getTableList, duplicates included, with the flag for its
		// CRUD type set, e.g. a READ table gets select=true and no other flag; any other type gets
		// a table with no flag.
		List<Table> crudTableList = new ArrayList<Table>();
		for (jp.co.eldeto.app.producer.core.model.dao.Table daoTable : manager.getTableList()) {
			
			Table crudTable = FcFactory.eINSTANCE.createTable();
			crudTable.setTableName(daoTable.getTableName());
			switch (daoTable.getCrudType()) {
				case READ:
					crudTable.setSelect(true);
					break;
					
				case CREATE:
					crudTable.setInsert(true);
					break;
					
				case UPDATE:
					crudTable.setUpdate(true);
					break;
					
				case DELETE:
					crudTable.setDelete(true);
					break;
					
				default:
					break;
			}
			crudTableList.add(crudTable);
		}
		return crudTableList;
	}


	/**
	 * セクション更新する
	 * @throws PartInitException 
	 */
	private void refreshSection() throws PartInitException {
		// Main section parts refresh first, then the interface page parts when that page exists.
		daoSection.getCRUDFormPart().refreshCombo();
		daoSection.getCRUDTableFormPart().refreshCRUDTable();
		daoSection.getInputOutputFormPart().getInputPanel().refresh(daoComponent);
		daoSection.getInputOutputFormPart().getOutputPanel().refresh(daoComponent);
		// SQL失敗の場合、インターフェイスのタブは存在しない.
		if (daoInterfaceSection != null &&daoInterfaceSection.getInputFormPart()!=null) {
			// The interface input form is refreshed on every call; the output form below only for
			// READ components, and the label order last.
			daoInterfaceSection.getInputFormPart().refreshInputForm();
			// 読み込むの場合
			if (CrudType.READ.equals(daoComponent.getCrudType())) {
				// Only READ components have their output form refreshed here.
				daoInterfaceSection.getOutputFormPart().refreshOutputFormPart();
			}
			daoInterfaceSection.getLabelFormPart().refreshOrder();
		} else {
			addInterfacePages();
		}
	}

	/**
	 * SQL失敗する場合、セクション初期化する
	 */
	private void refreshErrorSection() {
		// After a failed parse every derived input and output list is emptied so the sections show
		// no stale parameters.
		daoComponent.getInputs().clear();
		daoComponent.getOutputs().clear();
		daoComponent.getOutputColumns().clear();
		daoComponent.getInputColumns().clear();
		// Crudテーブルクリアする
		if (daoComponent.getCurdDescription() != null) {
			// The CRUD description is only cleared when present, since the model can hold none.
			daoComponent.getCurdDescription().getTables().clear();
		}
		// セクションを初期化する
		try {
			// refreshSection's PartInitException can come only from addInterfacePages and is
			// ignored, so the combo refresh below still runs.
			refreshSection();
		} catch (PartInitException e) {
			//do nothing
		}
		daoSection.getCRUDFormPart().reCombo();
	}

	/**
	 * SQL文をリフレッシュする
	 */
	private void parseSQL() {
		// Without an SQL page, i.e. CRUD type OTHER, there is nothing to parse and checkInterface
		// is not run either.
		if(sqlLBridgeEditor == null) {
			return;
		}
		// SQL
		String newSql = sqlLBridgeEditor.getText();
		// 現在モデルは保存しているSql文
		String oldSql = daoComponent.getSqlStatement();
		// SQLが既に変更している
		if (newSql != null &&!SQLUtil.trimSql(newSql).equals(SQLUtil.trimSql(oldSql))) {
			// Texts are compared after SQLUtil.trimSql; isRewriteSQL may also already be true from
			// the adapter, and checkInterface clears it once the executable SQL is rebuilt.
			isRewriteSQL = true;
		}
		// SQLが変更した時
		if (isRewriteSQL) {
			// A reparse happens only when the SQL was rewritten, so switching pages without
			// editing keeps the parsed data.
			updateDaoComponent(newSql);
		}
		
		//インターフェイスチェック
		checkInterface();
	}

	/**
	 * SQL文を確認する
	 * @param sql SQL文
	 */
	private void checkSQLParse(String sql) {
		// Unlike updateDaoComponent this neither stores the SQL nor refills the access lists; it
		// only re-derives input/output data and checks the CRUD type, using a fresh SQLManager
		// keyed by producer id.
		SQLManager manager = new SQLManager(daoComponent.getProducerId());
		
		try {
			// SQLをパーサーする
			manager.parseQuerySql(sql);
			// SQLタイプをチェック
			if (!daoComponent.getCrudType().equals(manager.getCrudType())) {
				// A CRUD mismatch goes to the generic catch, where the message is shown and the
				// state set as described there.
				throw new Exception("CRUDタイプが一致していません");
			}
			
			// 入力パラメータチェック
			if (!InputOutputUtil.compareInputColumns(daoComponent.getInputColumns(), manager.getInputList())) {
				// クリア入力
				daoComponent.getInputs().clear();
				// Inputs are replaced only when the column comparison reports a difference, so
				// interfaces already edited by the user survive a reparse with the same columns.
				daoComponent.getInputColumns().clear();
				// コレクション追加
				daoComponent.getInputColumns().addAll(manager.getInputList());
				// A CREATE statement with no input columns gets its inputs from the data-model
				// entity of the first parsed table in the producer's project.
				if (CrudType.CREATE.equals(daoComponent.getCrudType()) 
						&& daoComponent.getInputColumns().size() == 0) {
					daoComponent.getInputs().addAll(
							InputOutputUtil.entityInterface(
									daoComponent, 
									ApplicationProducerProjectManager.getDMEntityByTableName(
											ApplicationProducerProjectManager.getProjectByProducerId(daoComponent.getProducerId()), 
											manager.getTableList().get(0).getTableName())));
				} else {
					// Otherwise one input interface set is derived from the input columns just
					// stored.
					daoComponent.getInputs().addAll(InputOutputUtil.getInputInterfaces(daoComponent));
				}
			}
			
			// 出力パラメータチェック
			if (!InputOutputUtil.compareOutputColumns(daoComponent.getOutputColumns(), manager.getOutputList())) {
				// クリア出力
				daoComponent.getOutputs().clear();
				daoComponent.getOutputColumns().clear();

				// コレクション追加
				daoComponent.getOutputColumns().addAll(manager.getOutputList());
				// All output columns feed one output interface.
				daoComponent.getOutputs().add(InputOutputUtil.getOutputInterfaces(daoComponent));
			}
			
			// SQLタイプをチェック
			if (CrudType.OTHER.equals(daoComponent.getCrudType())) {
				// A component still at OTHER adopts the CRUD type found by the parser.
				daoComponent.setCrudType(manager.getCrudType());
			} else {
				// クエリSQLとモデルSQLのタイプが一致かどうか検査する
				if (!daoComponent.getCrudType().equals(manager.getCrudType())) {
					throw new Exception("CRUDタイプが一致していません");
				}
			}

		} catch (IOException e) {
          	// 予期しないエラー
          	daoSection.getManagedForm().getMessageManager().removeAllMessages();
			// An IOException only shows a message and returns, leaving state and data untouched;
			// the finally block still clears isDirty.
			daoSection.getManagedForm().getMessageManager().addMessage(
					DAOComponentState.NOT_COMPLETE_EDIT_SQL,
					"SQLのパース中に予想外のエラーが発生しました",
					null, IMessageProvider.ERROR);
			return;
		} catch (SQLParserException e) {
			// パース失敗
			daoComponent.setHasParsedSQL(false);
			// A syntax error drops the interface page at index 2 and nulls its field, so
			// addInterfacePages can build it again after a later successful parse.
			daoComponent.setState(DAOComponentState.NOT_COMPLETE_EDIT_SQL);
			if (daoInterfaceSection != null) {
				daoInterfaceSection = null;
				formEditor.removePage(2);
			}
			
			StringBuilder errorDetail = new StringBuilder("入力されたSQLに文法エラーが存在します");
			daoSection.getManagedForm().getMessageManager().removeAllMessages();
			daoSection.getManagedForm().getMessageManager().addMessage(
					DAOComponentState.NOT_COMPLETE_EDIT_SQL,
					errorDetail.toString(),
					null, IMessageProvider.ERROR);
			// セクションアップレード
			refreshErrorSection();
			return;
		} catch (Exception e) {
			if (CrudType.OTHER.equals(daoComponent)) {
				daoComponent.setState(DAOComponentState.NOT_SELECT_CRUD);
				daoComponent.setHasParsedSQL(false);
				daoSection.getManagedForm().getMessageManager().removeAllMessages();
				daoSection.getManagedForm().getMessageManager().addMessage(DAOComponentState.NOT_SELECT_CRUD,
						"SQLタイプが設定されていません", null, IMessageProvider.ERROR);
			}
			// SQLが未入力の場合
			if ("".equals(SQLUtil.trimSql(sql))) {
				// SQL that is empty after SQLUtil.trimSql gives EMPTY_SQL with the exception's
				// message.
				daoComponent.setState(DAOComponentState.EMPTY_SQL);
				daoComponent.setHasParsedSQL(false);
				daoSection.getManagedForm().getMessageManager().removeAllMessages();
				daoSection.getManagedForm().getMessageManager().addMessage(
						DAOComponentState.EMPTY_SQL,
						e.getMessage(),
						null, IMessageProvider.ERROR);
			} else if (DAOComponentState.NOT_COMPLETE_EDIT_INTERFACE.equals(daoComponent.getState())) {
				// セクションにエラーメッセージを表示する
				daoSection.getManagedForm().getMessageManager().removeAllMessages();
				// When the state is already NOT_COMPLETE_EDIT_INTERFACE only the message changes;
				// the state is kept and the check below keeps the interface page.
				daoSection.getManagedForm().getMessageManager().addMessage(
						DAOComponentState.NOT_COMPLETE_EDIT_INTERFACE,
						e.getMessage(),
						null, IMessageProvider.ERROR);
			} else {
				// Any other failure, e.g. a CRUD mismatch, marks the SQL as not parsed.
				daoComponent.setState(DAOComponentState.NOT_COMPLETE_EDIT_SQL);
				daoComponent.setHasParsedSQL(false);
				// セクションにエラーメッセージを表示する
				daoSection.getManagedForm().getMessageManager().removeAllMessages();
				daoSection.getManagedForm().getMessageManager().addMessage(
						DAOComponentState.NOT_COMPLETE_EDIT_SQL,
						e.getMessage(),
						null, IMessageProvider.ERROR);
			}
			// セクションを初期化する
			refreshErrorSection();
			// The interface page is removed unless the state is still NOT_COMPLETE_EDIT_INTERFACE.
			if (daoInterfaceSection != null&&
					!DAOComponentState.NOT_COMPLETE_EDIT_INTERFACE.equals(daoComponent.getState())) {
				// 前回のinterfaceタブを削除する
				daoInterfaceSection = null;
				daoComponent.setHasParsedSQL(false);
				formEditor.removePage(2);
			}
			return;
		} finally {
			// Runs on every path, the early returns included, so the adapter notifications raised
			// by the model changes above do not leave the editor dirty.
			isDirty = false;
		}
	}

	/**
	 * コンポーネントを更新する
	 * @param newSql Sql文
	 */
	private void updateDaoComponent(String newSql) {
		// The SQL is stored before parsing, so the model holds the new text even when the parse
		// fails.
		SQLManager manager = new SQLManager(daoComponent.getProducerId());
		try {
			daoComponent.setSqlStatement(newSql);
			// SQLをパーサーする
			manager.parseQuerySql(newSql);
			
			// Order-by and access lists are reset before being refilled, so data from the old SQL
			// never mixes with the new.
			daoComponent.setDefaultOrderByClause(DaoFactory.eINSTANCE.createOrderByClause());
			daoComponent.getAccessColumnList().clear();
			daoComponent.getAccessTableList().clear();
			//　モデル保存
			daoComponent.getAccessColumnList().addAll(manager.getColumnList());
			daoComponent.getAccessTableList().addAll(manager.getTableList());
			// hasParsedSQL is set before the CRUD check; a mismatch reaches the generic catch,
			// which resets it unless the state is NOT_COMPLETE_EDIT_INTERFACE.
			daoComponent.setHasParsedSQL(true);
			// SQLタイプをチェック(その他からCrudtypeの変更の場合）
			if (CrudType.OTHER.equals(daoComponent.getCrudType())) {
				daoComponent.setCrudType(manager.getCrudType());
			} else {
				// クエリSQLとモデルSQLのタイプが一致かどうか検査する
				if (!daoComponent.getCrudType().equals(manager.getCrudType())) {
					throw new Exception("CRUDタイプが一致していません");
				}
			}
			
			// 入力パラメータチェック
			if (!InputOutputUtil.compareInputColumns(daoComponent.getInputColumns(), manager.getInputList())) {
				// クリア入力
				daoComponent.getInputs().clear();
				daoComponent.getInputColumns().clear();
				// コレクション追加
				daoComponent.getInputColumns().addAll(manager.getInputList());
				if (CrudType.CREATE.equals(daoComponent.getCrudType()) 
						&& daoComponent.getInputColumns().size() == 0) {
					daoComponent.getInputs().addAll(
							InputOutputUtil.entityInterface(
									daoComponent, 
									ApplicationProducerProjectManager.getDMEntityByTableName(
											ApplicationProducerProjectManager.getProjectByProducerId(daoComponent.getProducerId()), 
											manager.getTableList().get(0).getTableName())));
				} else {
					daoComponent.getInputs().addAll(InputOutputUtil.getInputInterfaces(daoComponent));
				}
			}
			
			// 出力パラメータチェック
			if (!InputOutputUtil.compareOutputColumns(daoComponent.getOutputColumns(), manager.getOutputList())) {
				// クリア出力
				daoComponent.getOutputs().clear();
				daoComponent.getOutputColumns().clear();

				// コレクション追加
				daoComponent.getOutputColumns().addAll(manager.getOutputList());
				daoComponent.getOutputs().add(InputOutputUtil.getOutputInterfaces(daoComponent));
			}
			
			// SQLタイプをチェック(その他からCrudtypeの変更の場合）
			if (CrudType.OTHER.equals(daoComponent.getCrudType())) {
				daoComponent.setCrudType(manager.getCrudType());
			} else {
				if (!daoComponent.getCrudType().equals(manager.getCrudType())) {
					throw new Exception("CRUDタイプが一致していません");
				}
			}
			// リード場合、リストになる
			if (CrudType.READ.equals(manager.getCrudType())) {
				// A READ statement yields a list result whose base SQL is the parser's main query;
				// every other type yields a single result with the full SQL as base.
				daoComponent.setSingleResult(false);
				daoComponent.setBaseSqlStatement(manager.getMainQuery());
			} else {
				daoComponent.setSingleResult(true);
				daoComponent.setBaseSqlStatement(newSql);
			}

			// 定義順序をモデルにコピーする
			if (manager.getOrderList().size() > 0) {	
				// The clause was created fresh at the start of the try, so addAll starts from an
				// empty list; with no ORDER BY it is replaced with another empty clause.
				daoComponent.getDefaultOrderByClause().getOrderByOutputColumns().addAll(manager.getOrderList());
			} else {
				daoComponent.setDefaultOrderByClause(DaoFactory.eINSTANCE.createOrderByClause());
			}
			// crudのテーブルを更新する
			daoComponent.setCurdDescription(FcFactory.eINSTANCE.createCRUDDescription());
			// The CRUD description is rebuilt from scratch from the parsed tables on every
			// successful parse.
			daoComponent.getCurdDescription().getTables().addAll(this.makeCRUDTableList(manager));
			
			// 成功
			daoComponent.setHasParsedSQL(true);
			
			daoSection.getManagedForm().getMessageManager().removeAllMessages();
			// Success always ends at NOT_COMPLETE_EDIT_INTERFACE; only checkInterface can move it
			// to COMPLETE.
			daoComponent.setState(DAOComponentState.NOT_COMPLETE_EDIT_INTERFACE);
		} catch (IOException e) {
          	// 予期しないエラー
			daoSection.getManagedForm().getMessageManager().removeAllMessages();
			// An IOException only replaces the messages; the state is not changed here.
			daoSection.getManagedForm().getMessageManager().addMessage(
					DAOComponentState.NOT_COMPLETE_EDIT_SQL,
					"SQLのパース中に予想外のエラーが発生しました",
					null, IMessageProvider.ERROR);
			
		} catch (SQLParserException e) {
			// パース失敗
			daoComponent.setHasParsedSQL(false);
			// Same handling as in checkSQLParse: state NOT_COMPLETE_EDIT_SQL, interface page
			// removed, derived data cleared.
			daoComponent.setState(DAOComponentState.NOT_COMPLETE_EDIT_SQL);
			if (daoInterfaceSection != null) {
				daoInterfaceSection = null;
				formEditor.removePage(2);
			}
			
			StringBuilder errorDetail = new StringBuilder("入力されたSQLに文法エラーが存在します");
			daoSection.getManagedForm().getMessageManager().removeAllMessages();
			daoSection.getManagedForm().getMessageManager().addMessage(
					DAOComponentState.NOT_COMPLETE_EDIT_SQL,
					errorDetail.toString(),
					null, IMessageProvider.ERROR);
			// セクションアップレード
			refreshErrorSection();
		}  catch (Exception e) {
			if (CrudType.OTHER.equals(daoComponent)) {
				daoComponent.setState(DAOComponentState.NOT_SELECT_CRUD);
				daoComponent.setHasParsedSQL(false);
				daoSection.getManagedForm().getMessageManager().removeAllMessages();
				daoSection.getManagedForm().getMessageManager().addMessage(DAOComponentState.NOT_SELECT_CRUD,
						"SQLタイプが設定されていません", null, IMessageProvider.ERROR);
			}
			// SQLが未入力の場合
			if ("".equals(SQLUtil.trimSql(newSql))) {
				daoComponent.setState(DAOComponentState.EMPTY_SQL);
				daoComponent.setHasParsedSQL(false);
				daoSection.getManagedForm().getMessageManager().removeAllMessages();
				daoSection.getManagedForm().getMessageManager().addMessage(
						DAOComponentState.EMPTY_SQL,
						e.getMessage(),
						null, IMessageProvider.ERROR);
			} else if (DAOComponentState.NOT_COMPLETE_EDIT_INTERFACE.equals(daoComponent.getState())) {
				// セクションにエラーメッセージを表示する
				daoSection.getManagedForm().getMessageManager().removeAllMessages();
				daoSection.getManagedForm().getMessageManager().addMessage(
						DAOComponentState.NOT_COMPLETE_EDIT_INTERFACE,
						e.getMessage(),
						null, IMessageProvider.ERROR);
			} else {
				daoComponent.setState(DAOComponentState.NOT_COMPLETE_EDIT_SQL);
				daoComponent.setHasParsedSQL(false);
				// セクションにエラーメッセージを表示する
				daoSection.getManagedForm().getMessageManager().removeAllMessages();
				daoSection.getManagedForm().getMessageManager().addMessage(
						DAOComponentState.NOT_COMPLETE_EDIT_SQL,
						e.getMessage(),
						null, IMessageProvider.ERROR);
			}
			// Clears the derived data on every generic failure, even when the state stays
			// NOT_COMPLETE_EDIT_INTERFACE.
			refreshErrorSection();
			if (daoInterfaceSection != null&&
					!DAOComponentState.NOT_COMPLETE_EDIT_INTERFACE.equals(daoComponent.getState())) {
				// 前回のinterfaceタブを削除する
				daoInterfaceSection = null;
				daoComponent.setHasParsedSQL(false);
				formEditor.removePage(2);
			}
		}
	}

	/**
	 * 入力値をチェックする
	 */
	private void checkInterface()  {
		// compFlg starts true and each later check runs only while it stays true, so the first
		// failure's message replaces all others and is the only one shown.
		boolean compFlg = true;
		// 行引数チェック
		for (InputColumn input : daoComponent.getInputColumns()) {
			// Only inputs with an enabled runtime option of type FIXED_VALUE have their fixed
			// value checked.
			if(input.isEnableRuntimeOption() && 
					(PreparedStatementRuntimeOptionType.FIXED_VALUE).equals(input.getRuntimeInputOption().getOptionType())) {
				if (!InputOutputUtil.checkValue(daoComponent, input)) {
					compFlg = false;
					daoSection.getManagedForm().getMessageManager().removeAllMessages();
					daoSection.getManagedForm().getMessageManager().addMessage(
							DAOComponentState.NOT_COMPLETE_EDIT_INTERFACE,
							"Inputの実行値null時の固定値が正しく入力されていません",
							null, IMessageProvider.ERROR);
					break;
				}
			}
		}
		// ユーザ引数チェック
		for (Interface itf : daoComponent.getInputs()) {
			// An input interface still of type TYPE_VOID counts as a variable the user has not
			// entered.
			if (compFlg&&InterfaceType.TYPE_VOID.equals(itf.getType())) {
				compFlg = false;
				daoSection.getManagedForm().getMessageManager().removeAllMessages();
				daoSection.getManagedForm().getMessageManager().addMessage(
						DAOComponentState.NOT_COMPLETE_EDIT_INTERFACE,
						"Inputの変数が入力されていません",
						null, IMessageProvider.ERROR);
				break;
			}
		}
		// 引数対応のチェック
		if (compFlg&&!InputOutputUtil.inputInterfaceCheck(daoComponent)) {
			compFlg = false;
			daoSection.getManagedForm().getMessageManager().removeAllMessages();
			daoSection.getManagedForm().getMessageManager().addMessage(
					DAOComponentState.NOT_COMPLETE_EDIT_INTERFACE,
					"inputの変数名に不整合が発生しています", 
					null, IMessageProvider.ERROR);
		}
		
		// COMPLETE is reached only from NOT_COMPLETE_EDIT_INTERFACE, e.g. EMPTY_SQL with all
		// checks passing stays EMPTY_SQL, while any failure forces NOT_COMPLETE_EDIT_INTERFACE
		// from any state.
		if (compFlg&&DAOComponentState.NOT_COMPLETE_EDIT_INTERFACE.equals(daoComponent.getState())) {
			daoComponent.setState(DAOComponentState.COMPLETE);
		} else if (!compFlg) {
			daoComponent.setState(DAOComponentState.NOT_COMPLETE_EDIT_INTERFACE);
		}
		
		// 実行SQLを更新する
		if (isRewriteSQL||!DAOUtil.equalsInterfaceValName(daoComponent, itfValNameList)) {
			// The executable SQL is rebuilt when the SQL was rewritten or the input variable names
			// differ from the snapshot; the snapshot is then refreshed and the flag cleared so the
			// next call skips this unless something changes.
			daoComponent.getExecutableSQLList().clear();
			daoComponent.getExecutableSQLList().addAll(DAOUtil.getExecutableSQLList(daoComponent));
			itfValNameList.clear();
			for (Interface itf : daoComponent.getInputs()) {
				itfValNameList.add(itf.getVariableName());			
			}
			isRewriteSQL = false;
		}
		
		// セクションアップレード
		try {
			// Messages are cleared only on COMPLETE, so a failure message set above stays visible
			// after the refresh.
			if (DAOComponentState.COMPLETE.equals(daoComponent.getState())) {
				daoSection.getManagedForm().getMessageManager().removeAllMessages();
			}
			refreshSection();
		} catch (PartInitException e) {
		}
	}

	@Override
	public void setFocus() {
		// Each focus gain refreshes every section part and may add the interface page; a
		// PartInitException from that is ignored.
		try {
			refreshSection();
		} catch (PartInitException e) {
		}
	}
}
