/*
 * A wizard page that shows a checkbox tree of the selected project and its referenced projects.
 * The tree is narrowed to folders on the way to or inside component folders, and to component
 * files whose extension is a key of the shared extension map. The page also collects two options:
 * whether related components are included, and the source-folder-link flag, which is written
 * straight into the ParmModelGenSource. The static extension map is read by
 * CountOfSelectedComponents as well. isPageComplete and isGenerateAllofComponents judge the
 * selection from the checked and grayed state of the tree's first item. getDisplayProjects lists
 * the selected project first, ahead of its referenced projects.
 */
package jp.co.eldeto.app.producer.core.codegen.wizards;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import jp.co.eldeto.app.producer.core.Activator;
import jp.co.eldeto.app.producer.core.codegen.I18N.Messages;
import jp.co.eldeto.app.producer.core.codegen.model.ParmModelGenSource;
import jp.co.eldeto.app.producer.core.component.ComponentManager;
import jp.co.eldeto.app.producer.core.util.LogUtil;
import jp.co.eldeto.app.producer.core.util.ProjectUtil;

import org.eclipse.core.resources.IContainer;
import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IFolder;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IPath;
import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.jface.resource.JFaceResources;
import org.eclipse.jface.resource.LocalResourceManager;
import org.eclipse.jface.viewers.ILabelProvider;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.viewers.ITreeContentProvider;
import org.eclipse.jface.viewers.LabelProvider;
import org.eclipse.jface.viewers.Viewer;
import org.eclipse.jface.viewers.ViewerFilter;
import org.eclipse.jface.wizard.IWizardPage;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Group;
import org.eclipse.swt.widgets.TreeItem;
import org.eclipse.ui.internal.util.Util;
import org.eclipse.ui.model.IWorkbenchAdapter;
import org.eclipse.ui.model.WorkbenchContentProvider;

/**
 * コード生成アクションの起動後に表示される<br>
 * コード生成の対象となるコンポーネントを選択するページです。<br>
 * このページは、{@link NewWizardExportResourcesPage}を拡張しています。<br>
 */
public class ComponentSelectPage extends NewWizardExportResourcesPage {

	/** コード生成適応ファイル拡張子 */
	public static Map<String,Object> condeGenTargetComponentFileExtensions = new HashMap<String,Object>();
	static{
		// Only the keys matter, since every lookup uses containsKey. The null values are never
		// read.
		condeGenTargetComponentFileExtensions.put("vc",null);
		condeGenTargetComponentFileExtensions.put("fc",null);
		condeGenTargetComponentFileExtensions.put("dao",null);
		condeGenTargetComponentFileExtensions.put("biz",null);
		condeGenTargetComponentFileExtensions.put("ctr",null);
		condeGenTargetComponentFileExtensions.put("st",null);
		condeGenTargetComponentFileExtensions.put("bs",null);
		condeGenTargetComponentFileExtensions.put("ws",null);
	}
	
	/** 選択オプショングループ */
	private Group sourceLingGroup1;
	/** 関連コンポーネント選択チェックボタン */
	private Button includeSubComponentButton;
	/** ソースリンクチェックボタン */
	private Button sourceFolderLinkButton;
	/** ページ表示時に選択されている要素(Selection) */
	private IStructuredSelection selection;
	/** オプションチェック状態。関連コンポーネント選択チェックボタンのチェック状態が格納されます。 */
	private boolean isOptionChecked = true;
	/** ページ表示時に選択されている要素が含まれるプロジェクト*/
	private IProject projectBySelected;
	/** コード生成パラメータ */
	private ParmModelGenSource paramInfo;
	
	private Map<String, Map<String, String>> projectInfoCache = 
        new HashMap<String, Map<String, String>>();
	
	/**
	 * コンストラクタ
	 * @param pageName String NonSWT用識別文字列
	 * @param selection IStructuredSelection 選択リソースツリーオブジェクト
	 */
	protected ComponentSelectPage(String pageName, IStructuredSelection selection, ParmModelGenSource paramInfo) {
		super(pageName, selection);
		this.paramInfo = paramInfo;
		this.selection = selection;
		setTitle(Messages.GenerateCodeToProjectSelectPage_Title);
		setDescription(Messages.GenerateCodeToProjectSelectPage_setDescription);
		// This project is used three ways: as the first display project, as the label provider's
		// reference point, and for the referenced-project check.
		this.projectBySelected = ProjectUtil.getProjectBySelectedStructure(selection);
	}

	/**
	 * コンポーネント選択ページの構築を行います。
	 * @param parent Composite 親
	 */
	public void createControl(Composite parent) {
		// The parent builds the tree and list views here, so getListView only has a viewer to
		// filter after this call.
		super.createControl(parent);
		
		// 親クラスで生成されたツリービューに、コード生成対象コンポーネントフィルタを設定
		getListView().addFilter(new ViewerFilter() {
			public boolean select(Viewer viewer, Object parentElement, Object element) {

				// Every list element is cast to IFile. For example, "Order.dao" has the extension
				// "dao" and is shown. A file with no extension yields null, which is not a key, so
				// it is hidden.
				IFile file = (IFile)element;
				String fileExtension = file.getFileExtension();
				return condeGenTargetComponentFileExtensions.containsKey(fileExtension);
			}
			
		});
	}
	
	/**
	 * 規定では{@link ComponentSelectPage#createOptionsGroupButtons(Group)}を呼び出して<br>
	 * オプション選択用のグループを作成するが、ここではそれを作成しない。<br>
	 * @param parent グループが作成される親
	 */
	protected void createDestinationGroup(Composite parent) {
		Composite parent2 = parent.getParent();
		Control[] childrens = parent2.getChildren();
	}

	/**
	 * 親クラスで作成されたグループに対して、オプション選択用のコントロールを追加します。<br>
	 * @param optionsGroup グループ
	 */
	protected void createOptionsGroupButtons(Group optionsGroup) {
		
		{
			// This first group holds the related-components checkbox.
			Group sourceLingGroup = new Group(optionsGroup, SWT.NONE);
			sourceLingGroup.setText(Messages.ComponentSelectPage_referComponentSetting);
			GridLayout layout = new GridLayout(2,false);
			sourceLingGroup.setLayout(layout);
			GridData data = new GridData(GridData.FILL_HORIZONTAL);
			sourceLingGroup.setLayoutData(data);
			
			includeSubComponentButton = new Button(sourceLingGroup, SWT.CHECK | SWT.LEFT);
			// ファイル・フォルダが選択されている場合はチェックなし
			Object firstElement = selection.getFirstElement();
			// The checkbox defaults to unchecked when the selection starts at a file or folder,
			// and to checked for anything else, such as a project. isOptionChecked starts out
			// true, so only the false branch must update it.
			if(firstElement instanceof IFile || firstElement instanceof IFolder){
				isOptionChecked = false;
				includeSubComponentButton.setSelection(false);
			}else{
				includeSubComponentButton.setSelection(true);
			}
			includeSubComponentButton.setText(Messages.GenerateCodeToComponentSelectPage_GenCodeOption);
			includeSubComponentButton.addSelectionListener(new SelectionListener() {
				public void widgetDefaultSelected(SelectionEvent e) {
				}
				public void widgetSelected(SelectionEvent e) {
					// Keeps isOptionChecked in step with the checkbox. getNextPage also re-reads
					// it.
					isOptionChecked = ((Button)e.getSource()).getSelection();
				}
			});
		}
		
		{
			// This group is kept in a field because updateSourceFolderLinkLabel relabels it when
			// the user leaves the page.
			sourceLingGroup1 = new Group(optionsGroup, SWT.NONE);
			GridLayout layout = new GridLayout(2,false);
			sourceLingGroup1.setLayout(layout);
			GridData data = new GridData(GridData.FILL_HORIZONTAL);
			sourceLingGroup1.setLayoutData(data);
			
			sourceFolderLinkButton = new Button(sourceLingGroup1, SWT.CHECK | SWT.LEFT);
			// The checkbox starts from the flag in paramInfo, and each click writes back to
			// paramInfo. The wizard therefore reads the option from paramInfo, not from this page.
			sourceFolderLinkButton.setSelection(paramInfo.isSourceFolderLink());
			sourceFolderLinkButton.addSelectionListener(new SelectionListener() {
				public void widgetDefaultSelected(SelectionEvent e) {
				}
				public void widgetSelected(SelectionEvent e) {
					paramInfo.setSourceFolderLink(((Button)e.getSource()).getSelection());
				}
			});
						
			// These labels are the defaults. updateSourceFolderLinkLabel may replace them later.
			sourceLingGroup1.setText(Messages.ComponentSelectPage_sourceLinkGroup);
			sourceFolderLinkButton.setText(Messages.ComponentSelectPage_sourceLink);
		}
		
	}
	
	public void handleEvent(Event event) {
	}

	/**
	 * コード生成時の関連コンポーネントの選択オプション状態を返却します。<br>
	 * @return true:関連コンポーネントを選択状態、false:未選択状態
	 */
	public boolean isAssociated() {
		// Returns the state from the last checkbox event, or from the refresh in getNextPage,
		// whichever came last.
		return this.isOptionChecked;
	}

	/**
	 * rootビュウで選択されたリソースツリー要素の<code>Iterator</code>を返却します。<br>
	 */
	public Iterator getSelectedResourcesIterator() {
		return super.getSelectedResourcesIterator();
	}
	
	/**
	 * 親クラスで保持しているリソースコンテンツ情報を最上部の要素をもつリソースコンテンツに
	 * 切り替えて返却します。<br>
	 * (正確には、ITreeContentProvider.getChildrenを実装・オーバーライドして
	 * 、リソースツリーの作成を行っている)<br>
	 * @return ITreeContentProvider
	 */
	protected ITreeContentProvider getResourceProvider(final int resourceType) {
		// Only getChildren is overridden, so labels and parents still come from
		// WorkbenchContentProvider.
		return new WorkbenchContentProvider() {
		     public Object[] getChildren(Object o) {
		         if (o instanceof IContainer) {
		             IResource[] members = null;
		             try {
						// If members() fails, the error is logged and the container shows as empty
						// instead of breaking the tree.
						members = ((IContainer) o).members();
		             } catch (CoreException e) {
						LogUtil.log(e);
						return new Object[0];
		             }
		             List<IResource> results = new ArrayList<IResource>();
		             for (int i = 0; i < members.length; i++) {
		                IResource aResource = members[i];
		                // resourceType is a bitmask of IResource type constants. Any nonzero AND
		                // keeps a member of a requested kind. Team-private members are always
		                // skipped.
		                if (!aResource.isTeamPrivateMember() && (aResource.getType() & resourceType) > 0) {
							if(aResource instanceof IFolder){
								// A folder survives only if it is a component folder, an ancestor
								// of one, or lies inside one.
								if(isComponentStoredFolder((IFolder)aResource)){
				                	results.add(aResource);
				                }						
							}else if(aResource instanceof IFile){
								if(isCodegeTargetComponentFile((IFile)aResource)){
				                	results.add(aResource);
				                }
							}
		                }
		             }
		             return results.toArray();
		         }
		         // An ArrayList element is the tree's virtual root, whose children are its own
		         // entries, such as the display projects.
		         if (o instanceof ArrayList) { // the virtual candidate root
		             return ((ArrayList) o).toArray();
		         }
		         // Files and any other elements have no children.
		         return new Object[0];
		     }
		   };
	}
	
	/**
	 * 選択されたリソースツリーで指定されているリソースツリー要素のファイルオブジェクトが
	 * コード生成対象のコンポーネントファイルであるか否かを返却します。<br>
	 * @param resource　ファイルオブジェクト
	 * @return true:コード生成処理対象コンポーネントファイル、false:対象コンポーネントファイル以外
	 */
	private boolean isCodegeTargetComponentFile(IFile resource){
		//1.コンポーネントのファイル拡張子かどうかを判定
		String resourceName = resource.getFileExtension();
		// The extension check comes first. A non-component extension returns false without looking
		// up any folder.
		boolean result = condeGenTargetComponentFileExtensions.containsKey(resourceName);
		
		if(result){
			//2.コンポーネントが格納する所定のフォルダ内かどうかを判定
			IProject project = resource.getProject();
			// Looks up the folder where ComponentManager stores components of this extension in
			// the file's project.
			IFolder aFolder = ComponentManager.getComponentFolder(project, resourceName);
			
			// The full paths are compared as plain strings. For example, a folder "/P/dao" with a
			// file "/P/dao/A.dao" passes, because the file path starts with the folder path.
			IPath aFolderPath  = aFolder.getFullPath();
			IPath aFilePath = resource.getFullPath();
			String aFolderPathStr = aFolderPath.toString();
			String aFilePathStr = aFilePath.toString();
			// ファイルのパスにコンポーネントが格納されているフォルダのパスが一致するかを判定
			// 一致すればコード生成対象コンポーネントファイル
			result = aFilePathStr.startsWith(aFolderPathStr);
		}
		return result;
	}
	
	/**
	 * 選択されたリソースツリーで指定されているリソースツリー要素のフォルダオブジェクトが
	 * コンポーネントの格納フォルダ(またはその上位・配下のフォルダ)であるか否かを返却します。<br>
	 * @param resource　フォルダオブジェクト
	 * @return true:所定のフォルダなので生成処理対象、false:所定のフォルダ以外
	 */
	private boolean isComponentStoredFolder(IFolder resource){
		// Tests two directions against each extension's component folder. Say the component folder
		// is "/P/src/dao". "/P/src" is shorter and is a prefix of it, so it passes as an ancestor.
		// "/P/src/dao/sub" is longer and starts with it, so it passes as a descendant. "/P/doc"
		// matches in neither direction. The loop stops at the first match.
		String checkTargetFolderName = resource.getFullPath().toString();
		int checkTargetFolderNameLength = checkTargetFolderName.length();
		boolean result = false;
		
		Set<String> acodeGenTargetComponentFileExtensionSet = condeGenTargetComponentFileExtensions.keySet();
		for(String codeGenTargetComponentFileExtension: acodeGenTargetComponentFileExtensionSet){
			IProject project = resource.getProject();
			IFolder aFolder = ComponentManager.getComponentFolder(project, codeGenTargetComponentFileExtension);
			String componentFolderName = aFolder.getFullPath().toString();
			int componentFolderNameLength = componentFolderName.length();
			if(checkTargetFolderNameLength < componentFolderNameLength){
				if(componentFolderName.startsWith(checkTargetFolderName)){
					result = true;
					break;
				}
			}else{
				if(checkTargetFolderName.startsWith(componentFolderName)){
					result = true;
					break;
				}
			}
		}
		return result;
	}
	
	
	/**
	 * 親クラスからリソースファイルのLabelProiderを継承し一部のみ独自の処理を置き換えます。<br>
	 * ラベルプロバイダはプロジェクトおよびファイルやフォルダ等の表示オブジェクト作成を担う<br>
	 * ところで使われています。<br>
	 * @return ILabelProvider
	 */
	protected ILabelProvider getProjectLabelProvider(){
		// The selected project is passed in so the provider can give every other project the
		// reference icon.
		return new ProjectLabelProvider(projectBySelected);
	}
	
	/**
	 * コード生成ダイアログ表示元を基準に参照関係のあるプロジェクトを表示名称に使用します。<br>
	 * 選択したプロジェクトを含めたすべて表示プロジェクトになります。表示順は選択したプロジェクト
	 * が一番上に表示されます。<br>
	 * @return ダイアログに表示するプロジェクトリスト
	 */
	protected List<IProject> getDisplayProjects(){
		List<IProject> input = new ArrayList<IProject>();
		// The selected project goes first, then the projects ProjectUtil reports as referenced by
		// it.
		input.add(projectBySelected);
		
		List<IProject> referedProjects = ProjectUtil.getReferencedProjects(projectBySelected);
		input.addAll(referedProjects);
		return input;
	}
	
	/**
	 * 親クラスより追加処理を行います。
	 * ここでは前ページから、コード生成ページへの遷移時現在選択されている選択項目を保持します。<br>
	 */
	public IWizardPage getNextPage() {
		// Re-reads the checkbox when leaving the page, so isAssociated reflects the current state
		// even if no selection event fired.
		this.isOptionChecked = includeSubComponentButton.getSelection();
		
		// The labels follow paramInfo's selected option as it stands when the user moves on.
		updateSourceFolderLinkLabel();
		
		return super.getNextPage();
	}
	
	private void updateSourceFolderLinkLabel(){
		// When the option is 2, the group and checkbox get fixed literal Japanese texts. Any other
		// value restores the message-bundle texts.
		if(paramInfo.getSelectedOption() == 2){
			sourceLingGroup1.setText("ソースフォルダ内のファイルを除く");
			sourceFolderLinkButton.setText("すべてのソースフォルダ内のファイルを「生成フォルダ」にコピーしない");
		}else{
			sourceLingGroup1.setText(Messages.ComponentSelectPage_sourceLinkGroup);
			sourceFolderLinkButton.setText(Messages.ComponentSelectPage_sourceLink);
		}
	}
	
	/**
	 * 親クラスより、追加処理を行います。
	 * @return boolean true:次ページに遷移可能、false:次ページに遷移不可能
	 */
	public boolean isPageComplete(){
		// The page is complete as long as the first tree item is checked. Unlike
		// isGenerateAllofComponents, its grayed state is not examined.
		return getTreeView().getTree().getItem(0).getChecked();
	}
	
	/**
	 * ツリーの最上位要素がすべて選択されており、参照プロジェクトがないか否かを返却します。<br>
	 * @return boolean true 参照関連がないすべてコンポーネントが対象
	 */
	public boolean isGenerateAllofComponents(){
		TreeItem topItem = getTreeView().getTree().getItem(0);
		// Counts as a full selection only if the first item is checked and not grayed.
		boolean isSelectAll = topItem.getChecked() && !topItem.getGrayed();
		
		boolean isRefereceProject = ProjectUtil.getReferencedProjects(projectBySelected).size() != 0;
		
		// For example, a checked but grayed top item returns false. A full selection also returns
		// false when the project has even one referenced project.
		if(isSelectAll && !isRefereceProject ){
			return true;
		}
		
		return false;
	}
	
	/**
	 * コード生成ダイアログ表示元のプロジェクトを返します。<br>
	 * @return IProject Appプロファイルであれば起動元IProject、ComponentFileであれば所属するプロジェクトを返します。
	 */
	public IProject getSelectedProject(){
		return projectBySelected;
	}

    /**
     * Resolves text and images through IWorkbenchAdapter and swaps in a plugin icon for projects
     * other than the selected one.
     */
    class ProjectLabelProvider extends LabelProvider {
    	
    	// 画面に表示されているつリーで選択されているオブジェクトをもつプロジェクト
    	private IProject selectedProject = null;
    	
    	// 生成したイメージ(dispose時に破棄)
    	private LocalResourceManager images = new LocalResourceManager(JFaceResources.getResources());
    	
    	public ProjectLabelProvider(IProject selectedProject){
    		this.selectedProject = selectedProject;
    	}
    	
        /**
         * Returns the workbench adapter for the given object.
         * 
         * @param o
         *            the adaptable object
         * @return the workbench adapter, or <code>null</code> if the adapter
         *         is not defined or the object is not adaptable
         */
        protected final IWorkbenchAdapter getAdapter(Object o) {
            // Adapters.adapt returns null when the object cannot be adapted. Both getImage and
            // getText check for that.
            return org.eclipse.core.runtime.Adapters.adapt(o,
                    IWorkbenchAdapter.class);
        }

        /**
         * This implementation returns the image for the workbench adapter, if
         * available.
         */
        public final Image getImage(Object element) {
            IWorkbenchAdapter adapter = getAdapter(element);
            if (adapter == null) {
                return null;
            }

            ImageDescriptor descriptor = adapter.getImageDescriptor(element);
            if (descriptor == null) {
                return null;
            }
           
            // 参照プロジェクトには専用のアイコンを表示
            if(element instanceof IProject && !element.equals(selectedProject)){
            	Activator plugin = Activator.getDefault();
            	return plugin.getImage("jp.co.eldeto.app.producer.core.codegen","icon/app_pro_ref.gif"); //$NON-NLS-1$
            }
            // The descriptor's image is created through the local resource manager, which tracks
            // it for disposal.
            return images.create(descriptor);
        }

        public void dispose() {
            // Releases every image this provider created before the base class cleans up.
            images.dispose();
            super.dispose();
        }

        /**
         * This implementation returns the text from the workbench adapter, if
         * available.
         */
        public final String getText(Object element) {
            IWorkbenchAdapter adapter = getAdapter(element);
            if (adapter == null) {
                // Elements without an adapter get an empty label instead of null.
                return ""; //$NON-NLS-1$
            }

            return adapter.getLabel(element);
        }
    }
}
