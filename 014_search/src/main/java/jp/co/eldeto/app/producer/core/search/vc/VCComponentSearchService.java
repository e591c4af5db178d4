/*
 * Plugs the "VC" component type into the search framework. Each search condition is routed by its
 * type to a match service held in a fixed per-instance map. Files count as VC components only when
 * their extension is "vc" in any letter case. The search starts from the project's VC component
 * root folder, and the service reports that referenced projects are not searched.
 */
package jp.co.eldeto.app.producer.core.search.vc;

import java.util.HashMap;
import java.util.Map;

import jp.co.eldeto.app.producer.core.search.SearchUtil;
import jp.co.eldeto.app.producer.core.search.core.ConditionType;
import jp.co.eldeto.app.producer.core.search.core.SearchCondition;
import jp.co.eldeto.app.producer.core.search.service.AbstractComponentSearchService;
import jp.co.eldeto.app.producer.core.search.service.DescMatchService;
import jp.co.eldeto.app.producer.core.search.service.IDMatchService;
import jp.co.eldeto.app.producer.core.search.service.ITypeMatchService;
import jp.co.eldeto.app.producer.core.search.service.NameMatchService;
import jp.co.eldeto.app.producer.core.search.service.ProviderMatchService;
import jp.co.eldeto.app.producer.core.search.service.UpdateDateMatchService;
import jp.co.eldeto.app.producer.core.search.service.VersionMatchService;
import jp.co.eldeto.app.producer.core.util.impl.ApplicationProducerProjectInfoImpl;

import org.eclipse.core.resources.IContainer;
import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;

/**
 * VCコンポーネント検索サービス
 *
 */
public class VCComponentSearchService extends AbstractComponentSearchService {

	/*
	 * 
	 * 
	 *******************検索サービスMAPPS*********************** 
	 * 
	 * 
	 */
	private final Map<ConditionType, ITypeMatchService> matchServiceMapps = new HashMap<ConditionType, ITypeMatchService>() {
		{
			// The anonymous HashMap subclass fills this map once, when the service is created; a
			// condition type not put here has no match service.
			put(ConditionType.DESC, new DescMatchService());
			put(ConditionType.ID, new IDMatchService());
			put(ConditionType.NAME, new NameMatchService());
			put(ConditionType.PROVIDER, new ProviderMatchService());
			put(ConditionType.UPDATE_DATE, new UpdateDateMatchService());
			put(ConditionType.VESION, new VersionMatchService());
		}
	};

	/* (非 Javadoc)
	 * 
	 * @see jp.co.eldeto.app.producer.core.search.service.AbstractComponentSearchService#isSupportSearchServiceType(java.lang.String)
	 */
	@Override
	public boolean isSupportSearchServiceType(String type) {

		// Only the exact, case-sensitive string "VC" is accepted; null and "vc" both give false.
		return type != null && "VC".equals(type);

	}

	/*
	 * (非 Javadoc)
	 * 
	 * @see jp.co.eldeto.app.producer.core.search.service.AbstractComponentSearchService#getSearchServiceAlias()
	 */
	@Override
	public String getSearchServiceAlias() {
		return "VC";
	}

	/*
	 * (非 Javadoc)
	 * 
	 * @see jp.co.eldeto.app.producer.core.search.service.AbstractComponentSearchService#getSearchServiceType()
	 */
	@Override
	public String getSearchServiceType() {
		return "VC";
	}

	/*
	 * (非 Javadoc)
	 * 
	 * @see jp.co.eldeto.app.producer.core.search.service.AbstractComponentSearchService#getTypeMatchService(jp.co.eldeto.app.producer.core.search.core.SearchCondition)
	 */
	@Override
	public ITypeMatchService getTypeMatchService(SearchCondition condition) {

		// The lookup returns null for a condition type missing from the map, so callers must cope
		// with a null service; a null condition throws here.
		ITypeMatchService typeSearchService = matchServiceMapps.get(condition
				.getType());

		return typeSearchService;

	}

	/*
	 * (非 Javadoc)
	 * 
	 * @see jp.co.eldeto.app.producer.core.search.service.AbstractComponentSearchService#isSupportTheEditor(java.lang.String)
	 */
	@Override
	public boolean isSupportTheEditor(String editorClass) {
		// This is an exact string comparison with the shared editor class name, so a null editor
		// class gives false.
		return SearchUtil.ST_EDITOR_CLASS_NAME.equals(editorClass);
	}

	/*
	 * (非 Javadoc)
	 * 
	 * @see jp.co.eldeto.app.producer.core.search.service.AbstractComponentSearchService#check(org.eclipse.core.resources.IFile)
	 */
	@Override
	public boolean check(IFile file) {
		// files without an extension are not VC components
		String extension = file.getFileExtension();
		// Both sides are lowercased before comparing, so "Model.VC" gives extension "VC", which
		// becomes "vc" and matches; "Model.vcx" does not.
		return extension != null && "vc".toLowerCase().equals(
				extension.toLowerCase());
	}

	/*
	 * (非 Javadoc)
	 * 
	 * @see jp.co.eldeto.app.producer.core.search.service.AbstractComponentSearchService#isSupportReferenceProject()
	 */
	@Override
	public boolean isSupportReferenceProject() {
		// Tells the framework that VC search does not extend into referenced projects.
		return false;
	}

	/*
	 * (非 Javadoc)
	 * 
	 * @see jp.co.eldeto.app.producer.core.search.service.AbstractComponentSearchService#getContainer(org.eclipse.core.resources.IProject)
	 */
	@Override
	public IContainer getContainer(IProject project) {

		// A new project-info object is built on every call, so the root folder is looked up afresh
		// each time and nothing is cached.
		ApplicationProducerProjectInfoImpl applicationProducerProjectInfoImpl = new ApplicationProducerProjectInfoImpl(
				project);

		// The cast requires the VC root folder object to be an IContainer.
		IContainer container = (IContainer) applicationProducerProjectInfoImpl
				.getVCComponentRootFolder();

		return container;
	}

}
