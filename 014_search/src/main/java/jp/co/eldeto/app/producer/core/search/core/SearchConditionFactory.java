/*
 * Builds the list of search conditions to run. View mode reads the saved settings section and
 * fills SearchCondition.META with the pattern and the stored condition type. It clones that once
 * for the active project and, if the reference option is set, once per referenced project. Each of
 * those is then cloned once per service type. Dialog mode takes pattern, component type and
 * condition type directly and only expands by project. Every returned condition is a clone, so
 * later reuse of META does not change it.
 */
package jp.co.eldeto.app.producer.core.search.core;

import java.util.ArrayList;
import java.util.List;

import jp.co.eldeto.app.producer.core.search.Activator;
import jp.co.eldeto.app.producer.core.search.SearchUtil;
import jp.co.eldeto.app.producer.core.search.exception.ProjectNotFoundException;
import jp.co.eldeto.app.producer.core.search.exception.SearchServiceNotFoundException;
import jp.co.eldeto.app.producer.core.search.service.ComponentSearchServiceCollector;
import jp.co.eldeto.app.producer.core.search.service.IComponentSearchService;
import jp.co.eldeto.app.producer.core.search.ui.base.DialogSetting;
import jp.co.eldeto.app.producer.core.util.ProjectUtil;

import org.eclipse.core.resources.IProject;
import org.eclipse.jface.dialogs.IDialogSettings;
import org.eclipse.ui.IEditorPart;

/**
 * 検索条件を生成するファクトリークラス.
 */
public class SearchConditionFactory {
	
	/**
	 * Result size is projects times service types; for example, an active project with two
	 * referenced projects and two service types gives 3 × 2 = 6 conditions.
	 */
	public static List<SearchCondition> createViewModeSearchCondition(String pattern) throws ProjectNotFoundException, SearchServiceNotFoundException {
		List<SearchCondition> r = null;
		IDialogSettings settings = getViewModeDialogSettings();
		
		SearchCondition meta = createMetaCondition(pattern, settings);
		//プロジェクトごとの検索条件を生成
		r = createConditionForProject(settings, meta);
		List<SearchCondition> _r = new ArrayList<SearchCondition>();
		for (SearchCondition searchCondition : r) {
			_r.addAll(createConditionForServiceType(settings , searchCondition));
		}
		
		return _r;
	}


	private static List<SearchCondition> createConditionForServiceType(
			IDialogSettings settings, SearchCondition meta) throws SearchServiceNotFoundException {
		List<SearchCondition> r = new ArrayList<SearchCondition>();
		
		String[] serviceTypes = null;
		// An unset key reads as false, so by default the service types come from the active
		// editor.
		boolean un_link = settings.getBoolean("UN_LINK_WITH_ACTIVE_EDITOR");
		if(un_link){
			//エディターとリンクしていないときの処理
			serviceTypes = settings.getArray("COMPONENT_SERVICES");
		}else{
			//エディターとリンクしているときの処理.
			//アクティブなエディター取得.
			serviceTypes = getActiveServiceTypes();
		}
		
		// An empty saved list, or an active editor that no service supports, ends the search here
		// with an exception.
		if(serviceTypes.length == 0){
			throw new SearchServiceNotFoundException("search service not found.");
		}
		
		
		for (String type : serviceTypes) {
			// Each type gets its own clone, so setting the component type does not alter the
			// project-level condition.
			SearchCondition clone = (SearchCondition)meta.clone();
			clone.setComponentType(type);
			r.add(clone);
		}
		
		return r;
	}


	/**
	 * Matches services against the active editor's class name; with no active editor the array is
	 * empty.
	 */
	private static String[] getActiveServiceTypes() {
		List<String> types = new ArrayList<String>();
		IEditorPart activeEditor = SearchUtil.getActiveEditor();
		if(activeEditor != null){
			String name = activeEditor.getClass().getName();
			List<IComponentSearchService> searchServices = ComponentSearchServiceCollector.getSearchServices();
			for (IComponentSearchService componentSearchService : searchServices) {
				if(componentSearchService.isSupportTheEditor(name)){
					types.add(componentSearchService.getSearchServiceType());
				}
			}
		}
		return types.toArray(new String[types.size()]);
	}


	private static List<SearchCondition> createConditionForProject(IDialogSettings settings,
			SearchCondition meta) throws ProjectNotFoundException {
	
		boolean checked = settings.getBoolean("REFERENCE_PROJECT");
		return createConditionForProject(meta, checked);
	}


	/**
	 * The active project always comes first, with isRefProject copied from meta; referenced
	 * projects follow, each marked with setRefProject(true).
	 */
	private static List<SearchCondition> createConditionForProject(
			SearchCondition meta, boolean isRefProject) throws ProjectNotFoundException {
		List<SearchCondition> r = new ArrayList<SearchCondition>();
		
		IProject activeProject = SearchUtil.getActiveProject();
		SearchCondition clone = (SearchCondition)meta.clone();
		clone.setProject(activeProject);
		r.add(clone);
		
		if(isRefProject){
			List<IProject> referencedProjects = ProjectUtil.getReferencedProjects(activeProject);
			for (IProject project : referencedProjects) {
				clone = (SearchCondition)meta.clone();
				clone.setProject(project);
				clone.setRefProject(true);
				r.add(clone);
			}
		}
		
		return r;
	}
	
	/**
	 * Reads the plugin's settings section under a fixed name, adding an empty one on first use so
	 * the later getters always have a section to read.
	 */
	private static IDialogSettings getViewModeDialogSettings() {
		IDialogSettings settings = Activator.getDefault().getDialogSettings().getSection("jp.co.eldeto.app.producer.core.search.ui.view.SearchCondithionSettingDialog");
		if(settings == null){
			 settings = Activator.getDefault().getDialogSettings().addNewSection("jp.co.eldeto.app.producer.core.search.ui.view.SearchCondithionSettingDialog");
		}
		
		return settings;
	}
	
	/**
	 * Writes into the shared META before cloning; the component type is set once here instead of
	 * per service.
	 */
	public static List<SearchCondition> createDialogModeSearchCondition(String pattern, String componentType , ConditionType conditionType, boolean isRefProject) throws ProjectNotFoundException{
		List<SearchCondition> r = null;
		
		SearchCondition meta = SearchCondition.META;
		meta.setPattern(pattern);
		meta.setType(conditionType);
		meta.setComponentType(componentType);
		
		r = createConditionForProject(meta, isRefProject);
		
		return r;
	}
	
	private static SearchCondition createMetaCondition(String pattern , IDialogSettings settings){
		String selectType =  settings.get("CONDITION_TYPE");
		return createMetaCondition(pattern, selectType);
		
	}


	/**
	 * With no saved CONDITION_TYPE, the default from DialogSetting is used; a saved code that
	 * matches no constant sets the type to null.
	 */
	private static SearchCondition createMetaCondition(String pattern,
			String selectType) {
		SearchCondition meta = SearchCondition.META;
		meta.setPattern(pattern);
		ConditionType byType = DialogSetting.DEFAULT_CONDITION_TYPE;
		if(selectType != null){
			byType = ConditionType.getByType(selectType);
		}
		meta.setType(byType);
		return meta;
	}
}
