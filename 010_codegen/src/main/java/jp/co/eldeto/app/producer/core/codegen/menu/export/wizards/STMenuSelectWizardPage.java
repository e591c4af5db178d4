/*
 * Lets the user pick menu elements from the screen-transition (.st) files of the selected project
 * and turns each pick into a MenuDocModel in the wizard's shared MenuGenerateModel. The resource
 * tree offers only the selected project, and inside it only .st files and the folders that equal
 * the project's base-design, application-design or st-component directory or lie under
 * st-component. Those directory paths are read once per project name and cached. getNextPage
 * rebuilds the menu list from the selection in iteration order, giving each entry a new
 * identifier, the root menu ID as parent, its position as sort number and a service URL.
 */
package jp.co.eldeto.app.producer.core.codegen.menu.export.wizards;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import jp.co.eldeto.app.producer.core.model.Description;
import jp.co.eldeto.app.producer.core.model.st.MenuElement;
import jp.co.eldeto.app.producer.core.model.st.Parameter;
import jp.co.eldeto.app.producer.core.model.st.ScreenTransitionComponent;
import jp.co.eldeto.app.producer.core.util.IApplicationProducerProjectInfo;
import jp.co.eldeto.app.producer.core.util.Identifier;
import jp.co.eldeto.app.producer.core.util.ModelUtil;
import jp.co.eldeto.app.producer.core.util.ProjectUtil;
import jp.co.eldeto.app.producer.core.util.impl.ApplicationProducerProjectInfoImpl;

import org.eclipse.core.resources.IContainer;
import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IFolder;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.jface.viewers.ILabelProvider;
import org.eclipse.jface.viewers.IStructuredContentProvider;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.viewers.ITreeContentProvider;
import org.eclipse.jface.wizard.IWizardPage;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Event;
import org.eclipse.ui.model.WorkbenchContentProvider;

/**
 * 画面遷移のメニューを選択して、ファイル生成ビジネスクラスを提供します。
 */
public class STMenuSelectWizardPage extends AbstractSTMenuSelectWizardPage {

	/**
	 * プロジェクト情報のキャッシュ
	 */
	private Map<String, Map<String, String>> projectInfoCache = new HashMap<String, Map<String, String>>();
	
	/**
	 * Project taken from the wizard's selection; it is the only project listed by
	 * getDisplayProjects.
	 */
	private IProject projectBySelected;
	
	protected STMenuSelectWizardPage(String pageName,
			IStructuredSelection selection) {
		super(pageName, selection);
		setTitle("メニューインポートファイル生成ウィザード");
		setDescription("メニューを選択してファイルを生成します");
		this.projectBySelected = ProjectUtil.getProjectBySelectedStructure(selection);
	}
	
	@Override
	protected void createDestinationGroup(Composite parent) {
		parent.getParent().getChildren();
	}

	@Override
	protected ITreeContentProvider getResourceProvider(
			final int resourceType) {
		// Filters the workbench tree so only matching resource types, permitted folders and files
		// with the "st" extension appear.
		return new WorkbenchContentProvider() {

			@Override
			public Object[] getChildren(Object o) {
				if (o instanceof IContainer) {
					IResource[] members = null;

					try {
						members = ((IContainer) o).members();
					} catch (CoreException e) {
						// A container whose members cannot be read shows as having no children.
						return new Object[0];
					}

					ArrayList<IResource> results = new ArrayList<IResource>();

					for (int i = 0; i < members.length; i++) {
						// resourceType is treated as a bit mask of IResource type constants, so a
						// member passes when its type bit is set in it.
						if ((members[i].getType() & resourceType) > 0) {
							if (members[i] instanceof IFolder) {
								// すべてのフォルダを表示はNG
								if(isShowFolder(members[i])){
									results.add(members[i]);
								}
							}else if(members[i] instanceof IFile){
								IFile file  = (IFile) members[i];
								String fileExtension =  file.getFileExtension();
								if("st".equals(fileExtension)){
									results.add(members[i]);
								}
							}
						}
					}
					return results.toArray();

				} else if (o instanceof ArrayList) {
					// A list given as input yields its items as the root elements.
					return ((ArrayList) o).toArray();
				}
				return new Object[0];
			}
			
			/**
			 * フォルダを表示のチェック
			 */
			public boolean isShowFolder(IResource resource){
				Map<String, String> projectInfo =getApplicationInfoByResouce(resource);
				String detaiDesignFolder = projectInfo.get("base-design");
				String applicationFolder = projectInfo.get("application-design");
				String stComponentFolder = projectInfo.get("st-component");
				String resourceFolder = resource.getFullPath().toString();
				// Exact comparison of full workspace paths, such as "/proj/design/st" against the
				// stored st-component path.
				if(detaiDesignFolder.equals(resourceFolder) ||
						applicationFolder.equals(resourceFolder) ||
						stComponentFolder.equals(resourceFolder)
						){
					return true;
				}
				// 該当の画面フォルダ内
				if(resourceFolder.indexOf(stComponentFolder) ==0){
					return true;
				}
				return false;
			}
		};
	}
	
	/**
	 * Results are cached by project name; the first call reads the three directories and stores a
	 * new map, and later calls return that same map instance.
	 */
	public Map<String,String> getApplicationInfoByResouce(IResource resource) {
		Map<String,String> info = new HashMap<String, String>();
		IProject project = resource.getProject();
		if(projectInfoCache.get(project.getName()) ==null){
			IApplicationProducerProjectInfo projectInfo = new ApplicationProducerProjectInfoImpl(project);
			String applicationFolder = projectInfo.getApplicaitonProjectDirectoryByID("application-design").getFullPath().toString();
			String baseDesignFolder = projectInfo.getApplicaitonProjectDirectoryByID("base-design").getFullPath().toString();
			String pageLayoutFolder = projectInfo.getApplicaitonProjectDirectoryByID("st-component").getFullPath().toString();
			info.put("application-design", applicationFolder);
			info.put("base-design", baseDesignFolder);
			info.put("st-component", pageLayoutFolder);
			projectInfoCache.put(project.getName(), info);
			return info;
		}else{
			return projectInfoCache.get(resource.getProject().getName());
		}
	}
	
	public IProject getSelectedProject() {
		return projectBySelected;
	}
	@Override
	protected List<IProject> getDisplayProjects() {
		List<IProject> projects = new ArrayList<>();
		projects.add(projectBySelected);
		return projects;
	}
	
	public void handleEvent(Event event) {
		
	}

	@Override
	public IWizardPage getNextPage() {
		List<MenuDocModel> menuList = ((MenuGenerateWizard)getWizard()).getInput().getMenuDoc();
		// Cleared first so that going back and pressing Next again rebuilds the list instead of
		// appending duplicates.
		menuList.clear();
		String parentMenuId = ((MenuGenerateWizard)getWizard()).getInput().getRootMenuId();
		Iterator<MenuElement> elements = this.getSelectedResourcesIterator();
		int menuIndex = 0;
		while (elements.hasNext()) {
			MenuElement object = elements.next();
			// The element's EMF container is taken as the screen-transition component that owns
			// the menu.
			ScreenTransitionComponent stComponent =(ScreenTransitionComponent)object.eContainer();
			// menuIndex starts at 0 and goes up once per selected element, giving the sort numbers
			// "0", "1" and so on.
			MenuDocModel mentItem = cretaeMenuByMenuItem(stComponent,object,parentMenuId,menuIndex++);
			menuList.add(mentItem);
		}
		return super.getNextPage();
	}

	/**
	 * 画面遷移からメニューを作成します
	 * @param stComponent
	 * @param menuElement
	 * @param parentMenuId
	 */
	private MenuDocModel cretaeMenuByMenuItem(ScreenTransitionComponent stComponent, MenuElement menuElement, String parentMenuId,int index) {
		MenuDocModel mentItem = new MenuDocModel();
		// A new identifier is drawn on each call, so regenerating gives the same menu a different
		// menu ID.
		String menuId = Identifier.get();
		mentItem.setMenuId(menuId);
		mentItem.setMenuUIId(menuElement.getMenuId());
		mentItem.setMenuName(menuElement.getName());
		mentItem.setLocaleDisplayName(menuElement.getName());
		mentItem.setParentMenuId(parentMenuId);
		mentItem.setStId(stComponent.getId());
		
		// Sections are joined with no separator: descriptions A/x and B/y give "A:xB:y".
		String description = "";
		for (Description desc: menuElement.getDescriptions()) {
			description += desc.getSection() + ":"  + desc.getContents();
		}
		mentItem.setDescription(description);
		
		
		List<Map<String,String>> args = new ArrayList<Map<String,String>>();
		// Each parameter gets its own single-entry map, which keeps their order and any repeated
		// variable names.
		for (Parameter param :  menuElement.getMenuParameters()) {
			Map<String,String> map = new HashMap<String, String>();
			map.put(param.getVariableName(), param.getValue());
			args.add(map);
		}
		mentItem.setArguments(args);
		mentItem.setSortNumber(String.valueOf(index));
		// Built as producerId + ".conf." + applicationID + "-" + the generated service ID +
		// ".service".
		String url = stComponent.getProducerId()+ ".conf."+
				((MenuGenerateWizard)getWizard()).getInput().getApplicationID()+"-"+ModelUtil.generatorServiceId(true, stComponent.getId(), menuElement.getMenuId(),null)+".service";
		mentItem.setUrl(url);
		return mentItem;
	}

	@Override
	protected IStructuredContentProvider getSTContentProvider() {
		return new MenuContentProvider();
	}

	@Override
	protected ILabelProvider getMenuLabelProvider() {
		return new MenuLabelProvider();
	}

}
