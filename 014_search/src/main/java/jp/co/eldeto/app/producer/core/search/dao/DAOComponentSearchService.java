/*
 * Plugs DAO components into the shared component search by supplying the type string, the folder
 * to scan and the file filter. The inherited search walks that folder and applies one matcher per
 * condition type. A condition is searched only when its component type is DAO and its condition
 * type is in the inherited list. Each .dao file under the project's DAO root is then loaded and
 * handed to the matcher chosen from the map below. Conditions aimed at reference projects are
 * accepted as well as those for the editing project.
 */
package jp.co.eldeto.app.producer.core.search.dao;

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
 * DAOコンポーネントのサーチサービスクラスです。
 * このクラスはAbstractComponentSearchServiceを継承しています。
 *
 */
public class DAOComponentSearchService extends AbstractComponentSearchService {

	/**
	 * One matcher instance per condition type, created once per service and reused for every file;
	 * a type with no entry makes getTypeMatchService return null.
	 */
	private final Map<ConditionType, ITypeMatchService> matchServiceMapps = new HashMap<ConditionType, ITypeMatchService>(){
		{
			put(ConditionType.DESC,new DescMatchService());
			put(ConditionType.ID,new IDMatchService());
			put(ConditionType.NAME,new NameMatchService());
			put(ConditionType.PROVIDER,new ProviderMatchService());
			put(ConditionType.UPDATE_DATE,new UpdateDateMatchService());
			put(ConditionType.VESION,new VersionMatchService());
		}
	};

	/**
	 * @inheritdoc
	 */
	public boolean isSupportSearchServiceType(String type) {
		if(type == null)return false;
		// Only the exact, case-sensitive string DAO is accepted, and null is turned away by the
		// check above.
		return DAO_TYPE.equals(type);
	}

	/**
	 * @inheritdoc
	 */
	public String getSearchServiceAlias() {
		return DAO_TYPE;
	}

	/**
	 * @inheritdoc
	 */
	public String getSearchServiceType() {
		return DAO_TYPE;
	}

	/**
	 * @inheritdoc
	 */
	public ITypeMatchService getTypeMatchService(SearchCondition condition) {
		// The visitor calls the returned matcher once per qualifying file, so a condition type
		// missing from the map yields null here.
		return matchServiceMapps.get(condition.getType());
	}

	/**
	 * @inheritdoc
	 */
	@Override
	public boolean isSupportTheEditor(String editorClass) {
		// Only the two editor class names held in SearchUtil are supported; any other name,
		// including null, gives false.
		return SearchUtil.CTR_EDITOR_CLASS_NAME.equals(editorClass) || SearchUtil.BIZ_EDITOR_CLASS_NAME.equals(editorClass);
	}

	@Override
	public IContainer getContainer(IProject project) {
		ApplicationProducerProjectInfoImpl applicationProducerProjectInfoImpl = new ApplicationProducerProjectInfoImpl(project);
		// The scan root is the project's DAO component root folder, cast to a container so the
		// visitor can walk it.
		return (IContainer)applicationProducerProjectInfoImpl.getDAOComponentRootFolder();
	}


	@Override
	public boolean check(IFile f) {
		// Extensions are compared case-insensitively, so Foo.DAO and foo.dao both pass; a file
		// with no extension is rejected by the null test before toLowerCase is reached.
		return f.getFileExtension() != null && "dao".toLowerCase().equals(f.getFileExtension().toLowerCase());
	}


	@Override
	public boolean isSupportReferenceProject() {
		// Returning true lets isSupportCondition accept conditions whose isRefProject flag is set.
		return true;
	}


}
