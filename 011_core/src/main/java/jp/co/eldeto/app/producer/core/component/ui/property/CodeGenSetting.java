/*
 * Builds a project property page for code-generation settings, split into two tabs: a list of
 * no-copy regex patterns, and JavaEE settings (application ID, sub-package names, event listener
 * factory and listener classes, and XSD paths excluded from Java model generation). createContents
 * reads every stored value once through initPageData, as a string map, and both tab builders fill
 * their widgets from it. Each list is a mutable ArrayList held as its viewer's input; the add,
 * edit and delete handlers change that list in place and then set it again as input. performOk
 * writes every value back with PluginUtil.setProperty, joining each list with ",@,", the same
 * separator the builders split on when loading.
 */
package jp.co.eldeto.app.producer.core.component.ui.property;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.regex.Pattern;

import jp.co.eldeto.app.producer.core.compoent.I18N.Messages;
import jp.co.eldeto.app.producer.core.component.Activator;
import jp.co.eldeto.app.producer.core.util.IApplicationProducerProjectInfo;
import jp.co.eldeto.app.producer.core.util.PluginUtil;
import jp.co.eldeto.app.producer.core.util.ProjectUtil;
import jp.co.eldeto.app.producer.core.util.ValidationException;
import jp.co.eldeto.app.producer.core.util.ValidationUtil;
import jp.co.eldeto.app.producer.core.util.impl.ApplicationProducerProjectInfoImpl;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IFolder;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.jdt.core.search.IJavaSearchScope;
import org.eclipse.jdt.internal.ui.wizards.TypedElementSelectionValidator;
import org.eclipse.jface.dialogs.Dialog;
import org.eclipse.jface.dialogs.StatusDialog;
import org.eclipse.jface.viewers.DoubleClickEvent;
import org.eclipse.jface.viewers.IDoubleClickListener;
import org.eclipse.jface.viewers.ISelectionChangedListener;
import org.eclipse.jface.viewers.IStructuredContentProvider;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.viewers.LabelProvider;
import org.eclipse.jface.viewers.SelectionChangedEvent;
import org.eclipse.jface.viewers.TableViewer;
import org.eclipse.jface.viewers.Viewer;
import org.eclipse.jface.viewers.ViewerFilter;
import org.eclipse.jface.viewers.ViewerSorter;
import org.eclipse.jface.window.Window;
import org.eclipse.swt.SWT;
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
import org.eclipse.swt.widgets.Group;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.TabFolder;
import org.eclipse.swt.widgets.TabItem;
import org.eclipse.swt.widgets.Text;
import org.eclipse.ui.dialogs.ElementTreeSelectionDialog;
import org.eclipse.ui.dialogs.PropertyPage;
import org.eclipse.ui.model.WorkbenchContentProvider;
import org.eclipse.ui.model.WorkbenchLabelProvider;

/**
 * The page's element must adapt to IResource and be an IProject, because the code casts
 * getElement().getAdapter(IResource.class) to IProject in four places.
 */
public class CodeGenSetting extends PropertyPage {

	/**
	 * Holds the no-copy patterns; its input is the List<String> that getNoCopyString serializes,
	 * so it must be built before performDefaults or performOk run.
	 */
	private TableViewer listView = null;
	/**
	 * Entries are paths relative to the project's xsd-model folder, for example "a/b.xsd", not
	 * workspace paths.
	 */
	private TableViewer notCreateJavaModel = null;
	private Text txtApplicationID;

	private Text txtService;

	private Text txtEventCTR;

	private Text txtEventBiz;

	private Text txtDao ;
	private Text txtBatch;
	private Text txtWebService;

	/**
	 * Both class fields are read-only and change only through handleBrowseClass or
	 * performDefaults.
	 */
	private Text txtEventFactory;
	private Text txtEventListener;

	@Override
	protected Control createContents(Composite parent) {
		setTitle("ソース生成の設定");
		Composite composite = new Composite(parent, SWT.NONE);
		composite.setLayout(new GridLayout());
		GridData data = new GridData(GridData.FILL_BOTH);
		composite.setLayoutData(data);

		// Read once and shared by both tabs; each key they read must be present, since a missing
		// noCopyPattern would fail on pattern.equals and SWT's Text.setText rejects null.
		final Map<String, String> pageData = this.initPageData();
		//Tab
		TabFolder fTabFolder;
		fTabFolder = new TabFolder(composite, SWT.NONE);
		fTabFolder.setLayoutData(new GridData(SWT.FILL, SWT.FILL, true, true,
				2, 1));
		TabItem sourceCreateCommonItem = new TabItem(fTabFolder, SWT.NONE);
		sourceCreateCommonItem.setText("共通設定");
		sourceCreateCommonItem.setImage(Activator.getImage("icons/prj_obj.gif"));
		// The common tab is built first, so listView exists before the JavaEE tab and before any
		// later defaults or save call.
		sourceCreateCommonItem.setControl(createCommonSettingTab(fTabFolder,pageData));

		TabItem taskItem = new TabItem(fTabFolder, SWT.NONE);
		taskItem.setText(Messages.CodeGenSetting_JavaeeGroup);
		taskItem.setImage(Activator.getImage("icons/prj_obj.gif"));
		taskItem.setControl(createJavaeeGroup(fTabFolder, pageData));
		return composite;
	}

	@Override
	protected void performDefaults() {

		// New mutable lists replace the viewer inputs, so the later add and remove handlers can
		// still change them in place; nothing is stored until performOk.
		final List<String> DEFAULT_NOT_COPY_PATTERN = new ArrayList<String>();
		DEFAULT_NOT_COPY_PATTERN.add(".svn");
		DEFAULT_NOT_COPY_PATTERN.add(".cvs");

		this.listView.setInput(DEFAULT_NOT_COPY_PATTERN);

		// Each setText fires the modify listeners added in createJavaeeGroup, so the defaults are
		// checked again and can change the page's valid state and error message.
		this.txtApplicationID.setText("");
		this.txtService.setText("service");
		this.txtEventCTR.setText("event");
		this.txtEventBiz.setText("event.biz");
		this.txtDao.setText("data");
		this.txtBatch.setText("batch");
		this.txtWebService.setText("webservice");
		this.txtEventFactory.setText("jp.co.eldeto.framework.base.event.StandardEventListenerFactory");
		this.txtEventListener.setText("jp.co.eldeto.framework.base.event.StandardEventListener");

		// An empty list rather than null, so the XSD add handler takes its addAll branch and
		// getNotCreateJavaModelPattern can iterate it.
		this.notCreateJavaModel.setInput(new ArrayList<String>());

		super.performDefaults();
	}


	/* 共通設定 **/
	private Composite createCommonSettingTab(final Composite parent, final Map<String, String> pageData){
		final Composite composite = new Composite(parent, SWT.NONE);
		composite.setLayout(new GridLayout());
		composite.setLayoutData(new GridData());

		final Group commonGroup = new Group(composite, SWT.NONE);
		commonGroup.setText(Messages.CodeGenSetting_commonGroup);
		commonGroup.setLayout(new GridLayout(2, false));
		GridData data = new GridData(GridData.FILL_HORIZONTAL);
		commonGroup.setLayoutData(data);

		final Label label = new Label(commonGroup, SWT.BEGINNING);
		label.setText(Messages.CodeGenSetting_NotCopyTitle);

		final Composite viewComposite = new Composite(commonGroup, SWT.NONE);
		data = new GridData();
		data.horizontalSpan = 2;
		viewComposite.setLayoutData(data);
		viewComposite.setLayout(new GridLayout(2, false));

		// SWT.SINGLE limits the table to one selected row, which is why the handlers below only
		// look at getFirstElement.
		this.listView = new TableViewer(viewComposite, SWT.BORDER | SWT.V_SCROLL | SWT.H_SCROLL | SWT.FULL_SELECTION
				| SWT.SINGLE);
		data = new GridData();
		data.heightHint = 34;
		data.widthHint = 300;
		this.listView.getTable().setLayoutData(data);
		this.listView.setContentProvider(new IStructuredContentProvider() {

			public Object[] getElements(Object inputElement) {
				// The input is always a List<String> set by this class; the returned array is a
				// copy, so the viewer never holds the backing list directly.
				final List<String> items = (List<String>) inputElement;

				return items.toArray(new String[items.size()]);
			}

			public void dispose() {
			}

			public void inputChanged(Viewer viewer, Object oldInput, Object newInput) {
			}
		});
		// Rows are shown in case-sensitive String.compareTo order, while the list keeps insertion
		// order, and insertion order is the order that gets saved.
		this.listView.setSorter(new ViewerSorter() {

			@Override
			public int compare(Viewer viewer, Object e1, Object e2) {
				return ((String) e1).compareTo((String) e2);
			}
		});

		this.listView.setLabelProvider(new LabelProvider() {

			@Override
			public Image getImage(Object element) {
				return Activator.getImage("icons/no_copy.png");
			}

			@Override
			public String getText(Object element) {
				return (String) element;
			}
		});
		// Double-click edits a row: the dialog opens pre-filled with the old value, and on OK the
		// old value is removed and the trimmed result appended. remove drops only the first equal
		// entry, so if a pattern appears twice one copy stays.
		this.listView.addDoubleClickListener(new IDoubleClickListener() {

			public void doubleClick(DoubleClickEvent event) {
				final IStructuredSelection selection = (IStructuredSelection) event.getSelection();
				if ((selection != null) && (selection.getFirstElement() != null)) {
					final String oldValue = (String) selection.getFirstElement();
					final PatternInputDialog dialog = new PatternInputDialog(CodeGenSetting.this.listView.getTable()
							.getShell(), oldValue);
					if (dialog.open() == Window.OK) {
						final List list = (List) CodeGenSetting.this.listView.getInput();

						list.remove(oldValue);
						list.add(dialog.getResult());

						// Setting the same list object again makes the viewer rebuild its rows
						// from the changed contents.
						CodeGenSetting.this.listView.setInput(list);
					}
				}
			}
		});

		final Composite buttonsComp = new Composite(viewComposite, SWT.NONE);
		buttonsComp.setLayoutData(new GridData(GridData.VERTICAL_ALIGN_FILL));
		buttonsComp.setLayout(new GridLayout());
		// One GridData instance is shared by the add and delete buttons, giving both a 70-pixel
		// width hint.
		data = new GridData(GridData.HORIZONTAL_ALIGN_FILL | GridData.VERTICAL_ALIGN_BEGINNING);
		data.widthHint = 70;
		final Button addButton = new Button(buttonsComp, SWT.PUSH);
		addButton.setText(Messages.CodeGenSetting_Add);
		addButton.setLayoutData(data);
		addButton.addSelectionListener(new SelectionListener() {

			public void widgetDefaultSelected(SelectionEvent e) {
			}

			public void widgetSelected(SelectionEvent e) {
				final PatternInputDialog dialog = new PatternInputDialog(CodeGenSetting.this.listView.getTable()
						.getShell(), null);
				if (dialog.open() == Window.OK) {
					final String value = dialog.getResult();
					final List list = (List) CodeGenSetting.this.listView.getInput();
					// Appended without a duplicate check, so the same pattern can be listed and
					// saved twice.
					list.add(value);
					CodeGenSetting.this.listView.setInput(list);
				}
			}
		});

		final Button delButton = new Button(buttonsComp, SWT.PUSH);
		delButton.setText(Messages.CodeGenSetting_Delete);
		delButton.setLayoutData(data);
		delButton.addSelectionListener(new SelectionListener() {

			public void widgetDefaultSelected(SelectionEvent e) {
			}

			public void widgetSelected(SelectionEvent event) {
				final IStructuredSelection selection = (IStructuredSelection) CodeGenSetting.this.listView
						.getSelection();
				if ((selection != null) && (selection.getFirstElement() != null)) {
					final List list = (List) CodeGenSetting.this.listView.getInput();

					// The selected element is the String itself, so remove(Object) deletes the
					// first equal entry from the backing list.
					list.remove(selection.getFirstElement());

					CodeGenSetting.this.listView.setInput(list);
				}
			}
		});

		// Keeps the delete button enabled only while a row is selected; selecting nothing or
		// clearing the table disables it.
		this.listView.addSelectionChangedListener(new ISelectionChangedListener() {

			public void selectionChanged(SelectionChangedEvent event) {
				final IStructuredSelection selection = (IStructuredSelection) event.getSelection();
				if ((selection != null) && (selection.getFirstElement() != null)) {
					delButton.setEnabled(true);
				} else {
					delButton.setEnabled(false);
				}
			}
		});

		// The stored value is split on ",@,"; for example "\.svn,@,\.cvs" gives two entries. The
		// empty-string check matters, because "".split would give one empty entry instead of an
		// empty list.
		final String pattern = pageData.get("noCopyPattern");
		final List<String> contents = new ArrayList<String>();
		if (!pattern.equals("")) {
			final String[] items = pattern
					.split(",@,");
			for (final String str : items) {
				contents.add(str);
			}
		}

		this.listView.setInput(contents);
		// Starts disabled because no row is selected until the user picks one.
		delButton.setEnabled(false);
		return composite;
	}

	/**
	 * JavaE開発向け設定を作成する。
	 * @param parent composite
	 * @param pageData プロパティ情報マップ
	 */
	private Control createJavaeeGroup(final Composite parent,
			final Map<String, String> pageData) {

		final Composite composite = new Composite(parent, SWT.NONE);
		composite.setLayout(new GridLayout());
		composite.setLayoutData(new GridData());

		final Composite appComp = new Composite(composite, SWT.NONE);
		appComp.setLayout(new GridLayout(2,false));
		appComp.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));

		// The application ID row sits outside the package group in its own two-column composite.
		final Label lblApplicationID = new Label(appComp,SWT.BEGINNING);
		GridData data = new GridData();
		data.horizontalIndent = 5;
		lblApplicationID.setText(Messages.CodeGenSetting_lblApplicationID);
		lblApplicationID.setLayoutData(data);

		this.txtApplicationID = new Text(appComp,SWT.BORDER);
		data = new GridData();
		data.minimumWidth = 300;
		data.grabExcessHorizontalSpace = true;
		this.txtApplicationID.setLayoutData(data);

		final Group JavaeePackageGroup = new Group(composite, SWT.NONE);
		JavaeePackageGroup.setText(Messages.CodeGenSetting_JavaeePackageGroup);
		JavaeePackageGroup.setLayout(new GridLayout(2, false));
		data = new GridData(GridData.FILL_HORIZONTAL);
		data.horizontalSpan = 2;
		JavaeePackageGroup.setLayoutData(data);

		final Label lblService = new Label(JavaeePackageGroup, SWT.BEGINNING);
		lblService.setText(Messages.CodeGenSetting_lblService);

		this.txtService = new Text(JavaeePackageGroup, SWT.BORDER);
		data = new GridData();
		data.minimumWidth = 300;
		data.grabExcessHorizontalSpace = true;
		this.txtService.setLayoutData(data);

		final Label lblEventCtr = new Label(JavaeePackageGroup, SWT.BEGINNING);
		lblEventCtr.setText(Messages.CodeGenSetting_lblEventCtr);

		this.txtEventCTR = new Text(JavaeePackageGroup, SWT.BORDER);
		data = new GridData();
		data.minimumWidth = 300;
		data.grabExcessHorizontalSpace = true;
		this.txtEventCTR.setLayoutData(data);

		final Label lblEventBiz = new Label(JavaeePackageGroup, SWT.BEGINNING);
		lblEventBiz.setText(Messages.CodeGenSetting_lblEventBiz);

		this.txtEventBiz = new Text(JavaeePackageGroup, SWT.BORDER);
		data = new GridData();
		data.minimumWidth = 300;
		data.grabExcessHorizontalSpace = true;
		this.txtEventBiz.setLayoutData(data);

		final Label lblDao  = new Label(JavaeePackageGroup, SWT.BEGINNING);
		lblDao.setText(Messages.CodeGenSetting_lblDao);

		this.txtDao = new Text(JavaeePackageGroup, SWT.BORDER);
		data = new GridData();
		data.minimumWidth = 300;
		data.grabExcessHorizontalSpace = true;
		this.txtDao.setLayoutData(data);

		// The batch and web service rows get no modify listener, unlike the four rows above, so
		// their text is not checked as it is typed.
		final Label lblBatch  = new Label(JavaeePackageGroup, SWT.BEGINNING);
		lblBatch.setText("バッチ処理 (BS)");

		this.txtBatch = new Text(JavaeePackageGroup, SWT.BORDER);
		this.txtBatch.setLayoutData(data);

		final Label lblWebService  = new Label(JavaeePackageGroup, SWT.BEGINNING);
		lblWebService.setText("Webサービス処理 (WS)");

		this.txtWebService = new Text(JavaeePackageGroup, SWT.BORDER);
		this.txtWebService.setLayoutData(data);

		//イベントリスナーの設定
		createEventListenerSettingProperty(composite);
		createXsdToJavaModelSettingProperty(composite , pageData);

		String value = null;

		// The text is set before the listener is added, so loading the stored value does not
		// trigger validation or an error message.
		value = pageData.get("javaee.service.subpackage");
		this.txtService.setText(value);
		this.addModifyListener(this.txtService, Messages.CodeGenSetting_lblService);

		value = pageData.get("javaee.event.ctr.subpackage");
		this.txtEventCTR.setText(value);
		this.addModifyListener(this.txtEventCTR, Messages.CodeGenSetting_lblEventCtr);


		value = pageData.get("javaee.event.biz.subpackage");
		this.txtEventBiz.setText(value);
		this.addModifyListener(this.txtEventBiz, Messages.CodeGenSetting_lblEventBiz);

		value = pageData.get("javaee.dao.subpackage");
		this.txtDao.setText(value);
		this.addModifyListener(this.txtDao, Messages.CodeGenSetting_lblDao);

		// Set before its listener is added at the end of this method, so the stored ID is not
		// checked on load.
		value = pageData.get("applicaiton.id");
		this.txtApplicationID.setText(value);

		value = pageData.get("eventListenerFactory.class");
		this.txtEventFactory.setText(value);

		value = pageData.get("eventListener.class");
		this.txtEventListener.setText(value);

		value = pageData.get("javaee.patch.subpackage");
		this.txtBatch.setText(value);

		value = pageData.get("javaee.webservice.subpackage");
		this.txtWebService.setText(value);

	    // Checks the whole ID on each change: a failure shows a fixed message and marks the page
	    // invalid, and a success clears both. Every field listener clears the error on its own
	    // success, so the page state follows whichever field was edited last.
	    this.txtApplicationID.addModifyListener(new ModifyListener(){
		    public void modifyText(final ModifyEvent event) {
		    	try {
					ValidationUtil.validateVariableName(txtApplicationID.getText(), "アプリケーションID");
				} catch (final ValidationException e) {
					setErrorMessage("アプリケーションIDが正しくない。ex: applicationID");
					setValid(false);
					return;
				}
				setValid(true);
				setErrorMessage(null);
		    }
	    });

		return composite;
	}

	/**
	 * JavaEE部品作成画面用のテキストボックスにテキスト変更リスナーを登録する。
	 * @param text 追加するテキストボックス
	 * @param labelName エラーメッセージに使う項目名
	 */
	private void addModifyListener(final Text text, final String labelName){
		text.addModifyListener(new ModifyListener() {
			public void modifyText(final ModifyEvent event) {
				// The source is the Text the listener was added to; the instanceof check only
				// guards the cast.
				final Object obj = event.getSource();
				//TEXTボックスのテキストが変更された？
				if(obj instanceof Text){
					String txtStr = ((Text)obj).getText();			//テキストボックス
					if(txtStr == null){
						txtStr = "";						//未入力の場合は空文字
					}
					// Empty text is skipped entirely, so clearing a field leaves any earlier error
					// and the valid flag as they were. For example, typing a bad name and then
					// deleting it keeps the page invalid.
					if(txtStr.length() > 0){
						try{
							ValidationUtil.validateSubPackageName(
									txtStr,
									labelName);
						} catch(final ValidationException e) {
							//エラー
							setErrorMessage( e.getMessage() );
							setValid(false);
							return;
						}

						//OK
						setValid(true);
						setErrorMessage( null);
					}
				}
			}
		});
	}

	/**
	 * Builds the group for XSD files and folders that should not get Java model classes. Its list
	 * uses the same in-place edit pattern as the no-copy list, but entries come from a workspace
	 * tree dialog instead of free text.
	 */
	private void createXsdToJavaModelSettingProperty(final Composite parent , final Map<String,String> pageData){

		final Composite composite = new Composite(parent, SWT.NONE);
		composite.setLayout(new GridLayout());
		GridData data = new GridData(GridData.FILL_BOTH);
		composite.setLayoutData(new GridData(GridData.FILL_BOTH));

		final Group notCreateJavaModelGroup = new Group(composite, SWT.NONE);
		notCreateJavaModelGroup.setText("生成しないXSDパターン");
		notCreateJavaModelGroup.setLayout(new GridLayout(2 , false));
		data = new GridData(GridData.FILL_HORIZONTAL);
		notCreateJavaModelGroup.setLayoutData(data);

		new Label(notCreateJavaModelGroup , SWT.BEGINNING).setText("Javaモデルクラスを生成しないXSDファイル・フォルダ名のパターン");

		final Composite viewComposite =  new Composite(notCreateJavaModelGroup, SWT.NONE);
		data = new GridData();
		data.horizontalSpan = 2;
		viewComposite.setLayoutData(data);
		viewComposite.setLayout(new GridLayout(2, false));

		this.notCreateJavaModel = new TableViewer(viewComposite,SWT.BORDER | SWT.V_SCROLL | SWT.H_SCROLL | SWT.FULL_SELECTION | SWT.SINGLE);

		data = new GridData();
		data.heightHint = 34;
		data.widthHint = 300;
		this.notCreateJavaModel.getTable().setLayoutData(data);

		this.notCreateJavaModel.setContentProvider(new IStructuredContentProvider(){

			public Object[] getElements(final Object inputElement) {
				final List<String> items = (List<String>)inputElement;
				return items.toArray( new String[items.size()]);
			}

			public void dispose() {}

			public void inputChanged(final Viewer viewer, final Object oldInput,
					final Object newInput) {}
		});

		this.notCreateJavaModel.setSorter(new ViewerSorter(){

			@Override
			public int compare(final Viewer viewer, final Object e1, final Object e2) {
				return ((String) e1).compareTo((String) e2);
			}
		});

		this.notCreateJavaModel.setLabelProvider(new LabelProvider(){

			@Override
			public Image getImage(final Object element) {
				// The icon test is a case-sensitive ".xsd" suffix, so "A.XSD" gets the folder icon
				// even though the dialog filter accepts it.
				if(element.toString().endsWith(".xsd")){
					return Activator.getImage("icons/xsd.gif");
				}
				return Activator.getImage("icons/prj_obj.gif");
			}

			@Override
			public String getText(final Object element) {
				return (String)element;
			}

		});

		final Composite buttonsComp = new Composite(viewComposite, SWT.NONE);
		buttonsComp.setLayoutData(new GridData(GridData.VERTICAL_ALIGN_FILL));
		buttonsComp.setLayout(new GridLayout());
		data = new GridData(GridData.HORIZONTAL_ALIGN_FILL | GridData.VERTICAL_ALIGN_BEGINNING);
		data.widthHint = 70;
		final Button addButton = new Button(buttonsComp, SWT.PUSH);
		addButton.setText(Messages.CodeGenSetting_Add);
		addButton.setLayoutData(data);
		addButton.addSelectionListener(new SelectionListener() {

			public void widgetDefaultSelected(final SelectionEvent e) {
			}

			public void widgetSelected(final SelectionEvent e) {

				//プロジェクト情報の取得。
				final IProject currentProject = (IProject) getElement().getAdapter(IResource.class);
				final ApplicationProducerProjectInfoImpl projectInfo = new ApplicationProducerProjectInfoImpl(currentProject);

				// The xsd-model folder is both the root of the selection tree and the base that
				// every stored path is made relative to.
				final IFolder xsdModelFolder = (IFolder)projectInfo.getApplicaitonProjectDirectoryByID("xsd-model");

				final ElementTreeSelectionDialog dialog = new ElementTreeSelectionDialog(
						notCreateJavaModel.getTable().getShell() ,
						new WorkbenchLabelProvider() ,
						new WorkbenchContentProvider());
				dialog.setTitle("作成しないXSDパターン");
				dialog.setMessage("Javaモデルを作成しないXSDファイル又は、フォルダを選択");

				dialog.setAllowMultiple(false);
				dialog.setDoubleClickSelects(true);
				// Files are shown only if their extension is xsd in any case. Every other element
				// is treated as an IFolder, and folders named .svn or .csv are hidden along with
				// their contents.
				dialog.addFilter(new ViewerFilter() {

					@Override
					public boolean select(final Viewer viewer, final Object parentElement, final Object element) {
						if(element instanceof IFile){
							final IFile xsdFile = (IFile)element;
							if("xsd".equalsIgnoreCase(xsdFile.getFileExtension())){
								return true;
							}
							return false;
						}
						final IFolder xsdFolder = (IFolder)element;
						if(".svn".equalsIgnoreCase(xsdFolder.getName()) || ".csv".equalsIgnoreCase(xsdFolder.getName())){
							return false;
						}
						return true;
					}
				});
				final Class<?>[] acceptedClasses = new Class[] { IFolder.class , IFile.class };
				// Accepts only IFolder or IFile selections; the false argument disallows multiple
				// selection, and isSelectedValid also rejects a path that is already listed.
				dialog.setValidator(new TypedElementSelectionValidator(acceptedClasses, false) {

					@Override
					protected boolean isSelectedValid(final Object elem) {
						final List<String> hasItem = (List<String>)notCreateJavaModel.getInput();		//生成しないXSDパターンに設定済みのデータ

						final IResource selectedResource = (IResource)elem;

						final String xsdModelFolderPath =
							xsdModelFolder.getFullPath().toPortableString();
						final String pathFromXsdModelFolder =
							selectedResource.getFullPath().toPortableString();

						// Strips the folder path plus its trailing slash. For example, with
						// xsd-model at /proj/xsd-model, /proj/xsd-model/a/b.xsd becomes "a/b.xsd".
						// This relies on the selection lying under that folder, which setInput
						// below ensures.
						final String selectedPath =
							pathFromXsdModelFolder.substring(
									xsdModelFolderPath.length() + 1 ,
									pathFromXsdModelFolder.length());

						if(hasItem.contains(selectedPath)){
							//ダブるので選択出来ない。
							return false;
						}

						//ダブらないので選択出来る。
						return true ;
					}
				});
				// The tree starts at the xsd-model folder, so nothing outside it can be chosen.
				dialog.setInput(xsdModelFolder);

				if (dialog.open() == Window.OK) {
					// Results are converted to relative paths the same way the validator does, so
					// the duplicate check and the stored entries use the same form.
					final Object[] results = dialog.getResult();

					final List<String> list = new ArrayList<String>();
					for(final Object obj : results){
						final IResource resource = (IResource)obj;
						final String pakagePath = resource.getFullPath().toPortableString();
						final String xsdModelFolderPath = xsdModelFolder.getFullPath().toPortableString();
						list.add(pakagePath.substring(
								xsdModelFolderPath.length() + 1,pakagePath.length()));
					}

					final List<String> hasList = (List<String>)notCreateJavaModel.getInput();
					// The input is normally the list set when the tab is built; the null branch
					// only covers an unset input.
					if(hasList != null){
						hasList.addAll(list);
						notCreateJavaModel.setInput(hasList);
					}else{
						notCreateJavaModel.setInput(list);
					}
				}
			}
		});

		final Button delButton = new Button(buttonsComp, SWT.PUSH);
		delButton.setText(Messages.CodeGenSetting_Delete);
		delButton.setLayoutData(data);
		delButton.addSelectionListener(new SelectionListener() {

			public void widgetDefaultSelected(final SelectionEvent e) {
			}

			public void widgetSelected(final SelectionEvent event) {
				final IStructuredSelection selection = (IStructuredSelection) notCreateJavaModel
						.getSelection();
				if ((selection != null) && (selection.getFirstElement() != null)) {
					final List<String> list = (List<String>)notCreateJavaModel.getInput();

					list.remove(selection.getFirstElement());

					notCreateJavaModel.setInput(list);
				}
			}
		});

		this.notCreateJavaModel.addSelectionChangedListener(new ISelectionChangedListener() {

			public void selectionChanged(final SelectionChangedEvent event) {
				final IStructuredSelection selection =(IStructuredSelection)event.getSelection();
				if(selection != null && selection.getFirstElement() != null ){
					delButton.setEnabled(true);
				}else{
					delButton.setEnabled(false);
				}
			}
		});

		// Same load rule as the no-copy list: split on ",@,", with an empty stored value giving an
		// empty list.
		final String pattern = pageData.get("notCreateJavaModelPattern");
		final List<String> contents = new ArrayList<String>();
		if(!"".equals(pattern)){
			final String[] items =
				pattern.split(",@,");
			for(final String str : items){
				contents.add(str);
			}
		}

		this.notCreateJavaModel.setInput(contents);

		// Starts disabled because the table has no selection yet.
		delButton.setEnabled(false);

	}

	/**
	 * Lays out a three-column grid with one row each for the factory and the listener: a label, a
	 * read-only class-name field, and a browse button that fills the field through
	 * handleBrowseClass.
	 */
	private void createEventListenerSettingProperty(final Composite composite){

		final Group eventListenerGroup = new Group(composite, SWT.NONE);
		eventListenerGroup.setText(Messages.CodeGenSetting_EventGroupSetting);
		eventListenerGroup.setLayout( new GridLayout(3, false));
		GridData data  = new GridData(GridData.FILL_HORIZONTAL);
		eventListenerGroup.setLayoutData(data);

		//Fatorylabel
		final Label lbleventFactory = new Label(eventListenerGroup, SWT.BEGINNING);
		data = new GridData();
		data.horizontalIndent = 10;
		lbleventFactory.setText(Messages.CodeGenSetting_EventFactoryLabel);
		lbleventFactory.setLayoutData(data);
		//FatoryText
		this.txtEventFactory = new Text(eventListenerGroup, SWT.BORDER | SWT.READ_ONLY);
		data = new GridData();
		data.widthHint = 300;
		this.txtEventFactory.setLayoutData(data);
		//FatoryButton
		final Button factorySelectButton = new Button(eventListenerGroup, SWT.PUSH);
		factorySelectButton.setText(Messages.CodeGenSetting_FactoryButtonLabel);
		factorySelectButton.addSelectionListener(new SelectionListener() {
			public void widgetDefaultSelected(final SelectionEvent e) {
			}
			public void widgetSelected(final SelectionEvent event) {
				final Text bindText = CodeGenSetting.this.txtEventFactory;
				// The fully qualified framework class is passed so the type search is scoped by
				// that class within the project.
				handleBrowseClass(bindText ,
						"jp.co.eldeto.framework.base.event.StandardEventListenerFactory" ,
						Messages.CodeGenSetting_EventFactorySelectTitle,
						Messages.CodeGenSetting_EventFactorySelectMessage);
			}
		});

		//Listener label
		final Label lbleventListener = new Label(eventListenerGroup, SWT.BEGINNING);
		data = new GridData();
		data.horizontalIndent = 10;
		lbleventListener.setText(Messages.CodeGenSetting_EventListenerLabel);
		lbleventListener.setLayoutData(data);
		//listenerText
		this.txtEventListener = new Text(eventListenerGroup, SWT.BORDER | SWT.READ_ONLY);
		data = new GridData();
		data.widthHint = 300;
		this.txtEventListener.setLayoutData(data);
		//listner button
		final Button listenerSelectButton = new Button(eventListenerGroup, SWT.PUSH);
		listenerSelectButton.setText(Messages.CodeGenSetting_EventListenerButton);
		listenerSelectButton.addSelectionListener(new SelectionListener() {
			public void widgetDefaultSelected(final SelectionEvent e) {
			}
			public void widgetSelected(final SelectionEvent event) {
				final Text bindText = CodeGenSetting.this.txtEventListener;
				handleBrowseClass(bindText ,
						"jp.co.eldeto.framework.base.event.StandardEventListener" ,
						Messages.CodeGenSetting_EventListenerSelectTitle,
						Messages.CodeGenSetting_EventListenerMessage);
			}
		});
	}

	/**
	 * Builds a search scope from the project and supperClassName through ProjectUtil, opens the
	 * type dialog with the field's current text as the initial value, and writes the returned name
	 * into bindText.
	 */
	private void handleBrowseClass( final Text bindText ,
									final String supperClassName ,
									final String title ,
									final String message ){

		final IProject project = (IProject)getElement().getAdapter(IResource.class);

		final String value = bindText.getText();

		final IJavaSearchScope scope = ProjectUtil.createProjectScope(project, supperClassName);

		final String select = ProjectUtil.showTypeSelectionDialog(getShell(),
				title ,
				message ,
				value, scope);

		bindText.setText(select);
	}

	/**
	 * Returns the project's stored code-generation values keyed by property name; createContents
	 * calls it once before building the tabs.
	 */
	private Map<String, String> initPageData() {
		final IProject project = (IProject) getElement().getAdapter(IResource.class);
		final IApplicationProducerProjectInfo projectInfo = new ApplicationProducerProjectInfoImpl(project);

		return projectInfo.getApplicationCodeGenDefaultInfo();
	}

	/**
	 * Stores all eleven properties in one pass: the two lists joined with ",@,", and each text
	 * trimmed. It always returns true, so the page accepts the save whenever this method is
	 * reached.
	 */
	@Override
	public boolean performOk() {//NOPMD
		final IProject project = (IProject) getElement().getAdapter(IResource.class);

		PluginUtil.setProperty(project, "noCopyPattern", getNoCopyString());
		PluginUtil.setProperty(project, "notCreateJavaModelPattern" ,
				this.getNotCreateJavaModelPattern());

		PluginUtil.setProperty(project, "javaee.service.subpackage",
				txtService.getText().trim());
		PluginUtil.setProperty(project, "javaee.event.ctr.subpackage",
				txtEventCTR.getText().trim());
		PluginUtil.setProperty(project, "javaee.event.biz.subpackage",
				txtEventBiz.getText().trim());
		PluginUtil.setProperty(project, "javaee.dao.subpackage",
				txtDao.getText().trim());
		PluginUtil.setProperty(project, "applicaiton.id",
				txtApplicationID.getText().trim());

		PluginUtil.setProperty(project, "javaee.patch.subpackage",
				txtBatch.getText().trim());
		PluginUtil.setProperty(project, "javaee.webservice.subpackage",
				txtWebService.getText().trim());

		PluginUtil.setProperty(project, "eventListenerFactory.class",
				txtEventFactory.getText().trim());
		PluginUtil.setProperty(project, "eventListener.class",
				txtEventListener.getText().trim());


		return true;
	}

	/**
	 * Joins entries in list order, not the viewer's sorted order. For [a.xsd, dir], the loop gives
	 * "a.xsd,@,dir,@,", and the trailing separator is deleted to leave "a.xsd,@,dir"; an empty
	 * list gives "". An entry that itself contains ",@," would split into two entries on reload.
	 */
	private String getNotCreateJavaModelPattern(){
		final List<String> list = (List<String>)this.notCreateJavaModel.getInput();

		final StringBuffer strbuffer = new StringBuffer();
		for (final String str : list) {
			strbuffer.append(str).append(
					",@,");
		}

		if (strbuffer.length() > 0) {
			strbuffer.delete(strbuffer.lastIndexOf(",@,"), strbuffer.length());
		}

		return strbuffer.toString();
	}

	/**
	 * Same join as getNotCreateJavaModelPattern; for example [.svn, .cvs] is stored as
	 * ".svn,@,.cvs".
	 */
	private String getNoCopyString() {
		final List<String> list = (List<String>) this.listView.getInput();

		final StringBuffer strbuffer = new StringBuffer();
		for (final String str : list) {
			strbuffer.append(str).append(
					",@,");
		}

		if (strbuffer.length() > 0) {
			strbuffer.delete(strbuffer.lastIndexOf(",@,"), strbuffer.length());
		}

		return strbuffer.toString();
	}

	/**
	 *
	 * パターン
	 *
	 */
	class PatternInputDialog extends StatusDialog {

		/**
		 * Starts as the value to edit and is overwritten with the trimmed text on every
		 * validation, so getResult returns what was last typed, trimmed.
		 */
		private String strPattern;

		private Text txtPattern;

		public PatternInputDialog(final Shell parent, final String value) {
			super(parent);

			this.setShellStyle(this.getShellStyle() | SWT.APPLICATION_MODAL | SWT.RESIZE);
			this.setHelpAvailable(false);
			this.strPattern = value;
		}

		@Override
		protected Control createDialogArea(final Composite parent) {
			final Composite container = new Composite(parent, SWT.NONE);
			final GridLayout layout = new GridLayout(3, false);
			container.setLayout(layout);
			GridData gd = new GridData(GridData.FILL_BOTH);
			container.setLayoutData(gd);

			// パターン
			final Label label = new Label(container, SWT.NULL);
			label.setText(Messages.CodeGenSetting_Pattern);

			this.txtPattern = new Text(container, SWT.BORDER | SWT.SINGLE);
			gd = new GridData(GridData.FILL_HORIZONTAL);
			gd.grabExcessHorizontalSpace = true;
			gd.horizontalSpan = 2;
			gd.minimumWidth = 240;
			this.txtPattern.setLayoutData(gd);

			final ModifyListener listener = new ModifyListener() {

				public void modifyText(final ModifyEvent e) {
					dialogChanged(e);
				}
			};

			// The old value is filled in before the listener is added; the explicit
			// dialogChanged(null) below then validates it once.
			initDate();

			this.txtPattern.addModifyListener(listener);

			this
					.setTitle(Messages.CodeGenSetting_AddPattern);
			Dialog.applyDialogFont(container);

			// Sets the first status, so a new, empty pattern opens in the error state and OK stays
			// unusable until valid text is entered.
			dialogChanged(null);

			return container;
		}

		private void initDate() {
			if (null != this.strPattern) {
				this.txtPattern.setText(this.strPattern);
			}
		}

		private void dialogChanged(final ModifyEvent e) {
			this.doValidation(e);
		}

		/**
		 * Produces an ERROR status when the text is blank or is not a valid java.util.regex
		 * pattern. For example, "\.svn" passes, while "*.svn" fails to compile because of the
		 * leading quantifier. Both error statuses have empty messages.
		 */
		private IStatus doValidation(final ModifyEvent e) {

			IStatus status = this.createStatus(IStatus.OK, "");

			this.strPattern = this.txtPattern.getText().trim();
			// チェック

			if (this.strPattern.trim().length() == 0) {
				status = this.createStatus(IStatus.ERROR, "");
			} else {
				try {
					Pattern.compile(this.txtPattern.getText().trim());
				} catch (final Exception ex) {
					status = this.createStatus(IStatus.ERROR, "");
				}
			}

			// 実行
			this.updateStatus(status);

			return status;
		}

		/**
		 * Every status carries the fixed plug-in ID, code 0, and no exception.
		 */
		private IStatus createStatus(final int level, final String message) {
			return new Status(level, "jp.co.eldeto.app.producer.core", 0, message, null);
		}

		public String getResult() {
			return this.strPattern;
		}

	}

}
