/*
 * Supplies the ST-specific hooks of the component search service, which is selected by the type
 * string "ST". Each condition type is mapped to a matcher from a fixed table. The folder to scan
 * is resolved per project, files with the extension "st" (in any letter case) are accepted, and
 * referenced projects are declared unsupported. The service holds no state apart from the matcher
 * table, which is filled once per instance.
 */
package jp.co.eldeto.app.producer.core.search.st;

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
 * STコンポーネント用の検索サービス
 *
 */
public class STComponentSearchService extends
		AbstractComponentSearchService {
	
	/**
	 * One matcher instance per condition type, built once in a double-brace initializer (an
	 * anonymous HashMap subclass) and reused for every lookup; a ConditionType without an entry
	 * here has no matcher.
	 */
	private final Map<ConditionType, ITypeMatchService> matchServiceMapps = new HashMap<ConditionType, ITypeMatchService>(){
		{
			put(ConditionType.DESC, new DescMatchService());
			put(ConditionType.ID, new IDMatchService());
			put(ConditionType.NAME, new NameMatchService());
			put(ConditionType.PROVIDER, new ProviderMatchService());
			put(ConditionType.UPDATE_DATE, new UpdateDateMatchService());
			put(ConditionType.VESION, new VersionMatchService());
		}
	};

	public STComponentSearchService() {
		super();
	}

	/* (非 Javadoc)
	 * @see jp.co.eldeto.app.producer.core.search.core.ISearchServiceTypeDetector#isSupportSearchServiceType(java.lang.String)
	 */
	public boolean isSupportSearchServiceType(String type) {
		// Matching is exact and case-sensitive, so "st" or a null type gives false.
		return type != null && "ST".equals(type);
	}

	/* (非 Javadoc)
	 * @see jp.co.eldeto.app.producer.core.search.core.ISearchService#getSearchServiceAlias()
	 */
	public String getSearchServiceAlias() {
		return "ST";
	}

	/* (非 Javadoc)
	 * @see jp.co.eldeto.app.producer.core.search.core.ISearchService#getSearchServiceType()
	 */
	public String getSearchServiceType() {
		return "ST";
	}

	/* (非 Javadoc)
	 * @see jp.co.eldeto.app.producer.core.search.service.AbstractComponentSearchService#getTypeMatchService(jp.co.eldeto.app.producer.core.search.core.SearchCondition)
	 */
	public ITypeMatchService getTypeMatchService(SearchCondition condition){
		// Plain map lookup on the condition's type: a NAME condition returns the NameMatchService
		// instance, and a type outside the six entries returns null. The condition itself must not
		// be null.
		return matchServiceMapps.get(condition.getType());
	}

	/* (非 Javadoc)
	 * @see jp.co.eldeto.app.producer.core.search.service.AbstractComponentSearchService#isSupportTheEditor(java.lang.String)
	 */
	public boolean isSupportTheEditor(String editorClass) {
		// A null editor class name compares unequal, so it gives false.
		return SearchUtil.ST_EDITOR_CLASS_NAME.equals(editorClass);
	}

	/* (非 Javadoc)
	 * @see jp.co.eldeto.app.producer.core.search.service.AbstractComponentSearchService#getContainer(org.eclipse.core.resources.IProject)
	 */
	public IContainer getContainer(IProject project) {
		// A new project info object is built on each call; the cast requires the ST component root
		// to be a folder or project resource.
		final ApplicationProducerProjectInfoImpl applicationProducerProjectInfoImpl = new ApplicationProducerProjectInfoImpl(project);
		return (IContainer) applicationProducerProjectInfoImpl.getSTComponentRootFolder();
	}

	/* (非 Javadoc)
	 * @see jp.co.eldeto.app.producer.core.search.service.AbstractComponentSearchService#check(org.eclipse.core.resources.IFile)
	 */
	public boolean check(IFile f) {
		final String extension = f.getFileExtension();
		// Both sides are lower-cased, so "Comp.ST" gives "st" and matches; a file with no
		// extension has a null extension and is rejected.
		return extension != null && "st".toLowerCase().equals(extension.toLowerCase());
	}

	/* (非 Javadoc)
	 * @see jp.co.eldeto.app.producer.core.search.service.AbstractComponentSearchService#isSupportReferenceProject()
	 */
	public boolean isSupportReferenceProject() {
		// Fixed answer: this service never offers to include components from referenced projects.
		return false;
	}
	
}
