/*
 * Edits which Application Producer projects the current project references, then writes that list
 * both as project entries in the Java build path and as the project description's referenced
 * projects. createContents reads the project from the page element, loads a baseline list through
 * initialize, and builds a ListDialogField shown inside a ClasspathOrderingWorkbookPage tab. The
 * add button opens a selection dialog of eligible projects, while remove and reordering are left
 * to the field itself. isChanged compares the field with the baseline, and both performOk and the
 * prompt in setVisible depend on that comparison.
 */
package jp.co.eldeto.app.producer.core.component.ui.property;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import jp.co.eldeto.app.producer.core.component.Activator;
import jp.co.eldeto.app.producer.core.util.ProjectUtil;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IProjectDescription;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.NullProgressMonitor;
import org.eclipse.jdt.core.IClasspathEntry;
import org.eclipse.jdt.core.IJavaProject;
import org.eclipse.jdt.core.JavaCore;
import org.eclipse.jdt.core.JavaModelException;
import org.eclipse.jdt.internal.corext.buildpath.ClasspathModifier;
import org.eclipse.jdt.internal.ui.viewsupport.JavaUILabelProvider;
import org.eclipse.jdt.internal.ui.wizards.IStatusChangeListener;
import org.eclipse.jdt.internal.ui.wizards.NewWizardMessages;
import org.eclipse.jdt.internal.ui.wizards.buildpaths.CPListElement;
import org.eclipse.jdt.internal.ui.wizards.buildpaths.ClasspathOrderingWorkbookPage;
import org.eclipse.jdt.internal.ui.wizards.dialogfields.DialogField;
import org.eclipse.jdt.internal.ui.wizards.dialogfields.IDialogFieldListener;
import org.eclipse.jdt.internal.ui.wizards.dialogfields.IListAdapter;
import org.eclipse.jdt.internal.ui.wizards.dialogfields.IStringButtonAdapter;
import org.eclipse.jdt.internal.ui.wizards.dialogfields.ListDialogField;
import org.eclipse.jdt.ui.JavaElementComparator;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.jface.viewers.ArrayContentProvider;
import org.eclipse.jface.viewers.LabelProvider;
import org.eclipse.jface.window.Window;
import org.eclipse.swt.SWT;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.TabFolder;
import org.eclipse.swt.widgets.TabItem;
import org.eclipse.ui.dialogs.ListSelectionDialog;
import org.eclipse.ui.dialogs.PropertyPage;

/**
 * Application Producer プロジェクトの参照プロジェクト設定プロパティー・ページ
 */
@SuppressWarnings("restriction")
public class ApplicationProjectReference extends PropertyPage implements
		IStatusChangeListener {

	/**
	 * アプリケーション参照プロジェクトリスト操作ボタンのラベルインデックス定数：追加
	 */
	private static final int IDX_ADD = 0;

	/**
	 * アプリケーション参照プロジェクトリスト操作ボタンのラベルインデックス定数：削除
	 */
	private static final int IDX_DEL = 1;

	/**
	 * アプリケーション参照プロジェクトリスト操作ボタンのラベルインデックス定数：上移動
	 */
	private static final int IDX_UP = 3;

	/**
	 * アプリケーション参照プロジェクトリスト操作ボタンのラベルインデックス定数：下移動
	 */
	private static final int IDX_DOWN = 4;

	/**
	 * [プロジェクト参照] 設定タブ・フォルダー
	 */
	private TabFolder fTabFolder;

	/**
	 * [プロジェクト参照] 設定対象のアプリケーションプロジェクト
	 */
	private IProject currentProject = null;

	/**
	 * Java model handle for currentProject; performOk rewrites its raw classpath and
	 * addReferenceProject takes its candidate projects from its Java model.
	 */
	private IJavaProject fCurrJProject = null;
	
	/**
	 * 現在の参照プロジェクト・リスト
	 */
	private List<IProject> referencedProjects;

	/**
	 * 参照プロジェクト・リスト表示コントロール
	 */
	private ListDialogField<IProject> referencedProjectListField;


	@Override
	protected Control createContents(Composite parent) {
		setTitle("プロジェクト参照");  //$NON-NLS-1$
		// Hides the Restore Defaults and Apply buttons, so edits are saved only through performOk,
		// either from OK or from the prompt in setVisible.
		super.noDefaultAndApplyButton();
		// The project and its Java handle are resolved first because initialize reads
		// currentProject, and initialize runs before the field is built because
		// getCheckedListDialogField seeds the field from referencedProjects.
		currentProject = this.getElement().getAdapter(IProject.class);
		fCurrJProject = JavaCore.create(currentProject);
		initialize();
		Composite composite = new Composite(parent, SWT.NONE );

		GridLayout compositeLayout = new GridLayout();
		composite.setLayout(compositeLayout);

		fTabFolder = new TabFolder(composite, SWT.NONE);
		fTabFolder.setLayoutData(new GridData(SWT.FILL, SWT.FILL,
				true, true, 2, 1));

		// The ordering workbook page wraps the reference field and supplies its list control with
		// buttons as the single tab's content.
		ClasspathOrderingWorkbookPage ordpage = new ClasspathOrderingWorkbookPage(
				getCheckedListDialogField());
		TabItem taskItem = new TabItem(fTabFolder, SWT.NONE);
		taskItem.setText("プロジェクト参照");  //$NON-NLS-1$
		taskItem.setImage(Activator.getDefault().getImage("icons/prj_obj.gif"));
		taskItem.setData(ordpage);
		taskItem.setControl(ordpage.getControl(fTabFolder));

		return composite;
	}
	
	/**
	 * [OK] ボタン押下時のイベントハンドリングを行います。
	 */
	@Override
	public boolean performOk() {
		try {
			// An unchanged list skips every write, leaving the classpath and the description
			// untouched.
			if(!this.isChanged()) {
				return true;
			}

			// プロジェクトからクラスパスに登録されているエントリーのリストを取得
			List<CPListElement> existingEntries = ClasspathModifier.getExistingEntries(fCurrJProject);

			List<IClasspathEntry> newClasspathEntrieList = new ArrayList<IClasspathEntry>();

			// プロジェクト以外のエントリーを新エントリーリストに追加
			for (int index = 0; index < existingEntries.size(); index++) {
				CPListElement curr = existingEntries.get(index);
				if (curr.getEntryKind() != IClasspathEntry.CPE_PROJECT) {
					newClasspathEntrieList.add(curr.getClasspathEntry());
				}
			}

			// プロジェクトのエントリーを新エントリーリストに追加
			for (IProject project : referencedProjectListField.getElements()) {
				IJavaProject javaProject = JavaCore.create(project);
				CPListElement cpe = new CPListElement(fCurrJProject, IClasspathEntry.CPE_PROJECT, javaProject.getPath(), javaProject.getResource());
				newClasspathEntrieList.add(cpe.getClasspathEntry());
			}

			// set and apply entries
			fCurrJProject.setRawClasspath(newClasspathEntrieList.toArray(new IClasspathEntry[newClasspathEntrieList.size()]),new NullProgressMonitor());

			// The same list, in the same order, replaces the description's referenced projects, so
			// both settings match after a save that succeeds.
			IProjectDescription description = currentProject.getDescription();
			List<IProject> projects = referencedProjectListField.getElements();
			description.setReferencedProjects(projects.toArray(new IProject[projects.size()]));
			currentProject.setDescription(description, new NullProgressMonitor());
		} catch (JavaModelException e) {
			Activator.getDefault().getLog().log(e.getStatus());
		} catch (CoreException e) {
			Activator.getDefault().getLog().log(e.getStatus());
		}
		return true;
	}

	/**
	 * 初期化を行います。
	 */
	private void initialize() {
		// Builds a new baseline list from ProjectUtil; isChanged compares the field against it, so
		// calling this after a save or a discard resets what counts as unsaved.
		this.referencedProjects = new ArrayList<IProject>();
		this.referencedProjects.addAll(ProjectUtil.getReferencedProjects(currentProject));
	}

	/**
	 * 参照プロジェクト・リスト表示コントロールの初期化を行います。
	 * 
	 * @return 参照プロジェクト・リスト表示コントロール
	 */
	@SuppressWarnings("deprecation")
	private ListDialogField getCheckedListDialogField() {

		// Slot 2 has no label, which is why the up and down constants are 3 and 4 rather than 2
		// and 3.
		String[] buttonLabels = new String[] {
				"追加(&A)...", "削除(&D)...", null, //$NON-NLS-1$  //$NON-NLS-2$
				"上へ(&U)", "下へ(&B)", //$NON-NLS-1$    //$NON-NLS-2$
		};

		// One listener object serves both as the list adapter that receives button presses and as
		// the dialog field listener.
		ProjectReferenceDialogFieldListener listener = new ProjectReferenceDialogFieldListener();

		// Every row shows the same icon and the project's name; the cast expects each element to
		// be an IProject.
		this.referencedProjectListField = new ListDialogField(listener, buttonLabels, new LabelProvider() {
			
			@Override
			public Image getImage(Object element) {
				return Activator.getDefault().getImage("icons/app_pro_ref.gif");
			}
			
			@Override
			public String getText(Object element) {
				return ((IProject)element).getName();
			}
		});

		this.referencedProjectListField.setDialogFieldListener(listener);

		this.referencedProjectListField.setLabelText("この Application Producer プロジェクトの開発に必要なプロジェクトを設定します。\n"
													+"ここで設定された参照プロジェクトの順序は Java のビルド・パスの順序と同等です。");
		// Remove, up and down are registered by index so the field handles them itself; the add
		// button is left unregistered and goes to the adapter's customButtonPressed.
		this.referencedProjectListField.setUpButtonIndex(IDX_UP);
		this.referencedProjectListField
				.setDownButtonIndex(IDX_DOWN);
		this.referencedProjectListField.setRemoveButtonIndex(IDX_DEL);
		this.referencedProjectListField.setElements(this.referencedProjects);

		return this.referencedProjectListField;
	}

	/**
	 * 参照プロジェクト・リストフィールドのイベント・ハンドラの実装
	 */
	private class ProjectReferenceDialogFieldListener implements
			IStringButtonAdapter, IDialogFieldListener, IListAdapter {

		public void changeControlPressed(DialogField field) {
		}

		/**
		 * The only handler with behaviour; it passes the pressed button index on.
		 */
		public void customButtonPressed(ListDialogField field, int index) {
			selectApplicationProducerProject(field, index);
		}

		public void dialogFieldChanged(DialogField field) {
		}

		public void doubleClicked(ListDialogField field) {
		}

		public void selectionChanged(ListDialogField field) {
		}

	}

	public void selectApplicationProducerProject(ListDialogField field, int index){
		// Any index other than IDX_ADD is ignored here.
		if(index==IDX_ADD){
			this.addReferenceProject();
		}
	}

	/**
	 * 表示／非表示の切り替え処理を定義します。<br>
	 * 他のプロジェクト選択リソースに遷移する時に呼び出されます。
	 * 
	 * @see org.eclipse.jface.preference.DialogPage#setVisible(boolean)
	 */
	@Override
	public void setVisible(boolean visible) {
		super.setVisible(visible);

		// The prompt appears only when the page is being hidden while it has unsaved edits.
		if(!visible){
			if(isChanged()){
				String title = "Application Producer のプロジェクト参照設定";
				String message = "Application Producer のプロジェクト参照設定ページに保管されていない変更が含まれています。変更内容を保管して、他のプロパティー・ページを更新できるようにしますか？";
				String[] buttonLabels = {"適用","破壊","後で適用"};

				// Default button index 0 is the first label, the apply choice.
				MessageDialog dialog = new MessageDialog(
						getShell(), title, null, message, MessageDialog.QUESTION,
						buttonLabels, 0);
				int res = dialog.open();

				// Result 0 saves through performOk and then reloads the baseline; result 1 reloads
				// the baseline and resets the field's contents to it, dropping the edits; any
				// other result leaves the edits pending in the field.
				if(res==0){
					this.performOk();
					this.initialize();
				}else if(res==1){
					this.initialize();
					this.referencedProjectListField.removeAllElements();
					this.referencedProjectListField.addElements(referencedProjects);
				}
			}
		}
	}

	private boolean isChanged(){
		// List.hashCode depends on element order, so reordering alone also counts as a change; for
		// example, a field holding [A, B] against a baseline of [B, A] normally yields different
		// hashes.
		if(this.referencedProjectListField.getElements().hashCode()!=this.referencedProjects.hashCode()){
			return true;
		}
		return false;
	}

	/**
	 * ステータス変更リスナーの定義
	 * 
	 * @see org.eclipse.jdt.internal.ui.wizards.IStatusChangeListener#statusChanged(org.eclipse.core.runtime.IStatus)
	 */
	@Override
	public void statusChanged(IStatus status) {

	}

	/**
	 * 参照プロジェクトを追加します。
	 */
	@SuppressWarnings("deprecation")
	private void addReferenceProject() {

		// Candidates are Application Producer projects other than the current one, matched by
		// name, that are not already in the list.
		List<IJavaProject> selectable = new ArrayList<IJavaProject>();
		IJavaProject[] javaProjects;
		try {
			javaProjects = fCurrJProject.getJavaModel().getJavaProjects();

			for (IJavaProject javaProject : javaProjects) {
				if(ProjectUtil.isApplicationProducerProject(javaProject.getProject())){
					if(!javaProject.getProject().getName().equals(currentProject.getName())
							&& !this.referencedProjectListField.getElements().contains(javaProject.getProject())) {
						selectable.add(javaProject);
					}
				}
			}
		} catch (JavaModelException e) {
			// On a Java model failure the error is logged and the dialog still opens with whatever
			// candidates were collected before it, possibly none.
			Activator.getDefault().getLog().log(e.getStatus());
		}
		
		Object[] selectArr = selectable.toArray();

		// 名前順にソート
		JavaElementComparator javaElementComparator = new JavaElementComparator();
		// The comparator sorts the array in place; the null viewer means only the comparator's own
		// ordering of Java elements applies.
		javaElementComparator.sort(null, selectArr);

		ListSelectionDialog dialog = new ListSelectionDialog(getShell(), Arrays
				.asList(selectArr), new ArrayContentProvider(),
				new JavaUILabelProvider(),
				NewWizardMessages.ProjectsWorkbookPage_chooseProjects_message);

		dialog
				.setTitle(NewWizardMessages.ProjectsWorkbookPage_chooseProjects_title);

		dialog
				.setTitle(NewWizardMessages.ProjectsWorkbookPage_chooseProjects_title);
		dialog.setHelpAvailable(false);

		// Each chosen project is checked again before it is added, so the list never gets a
		// duplicate; a cancelled dialog adds nothing.
		if (dialog.open() == Window.OK) {
			Object[] result = dialog.getResult();
			for (int i = 0; i < result.length; i++) {
				IJavaProject curr = (IJavaProject) result[i];
				IProject project = curr.getProject();

				if (!this.referencedProjectListField.getElements().contains(project)) {
					this.referencedProjectListField.addElement(project);
					this.referencedProjectListField.refresh();
				}
			}
		}
	}
}
