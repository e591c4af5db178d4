/*
 * Plugs FC components into the shared component search by naming the FC type, the FC root folder
 * to scan and the .fc file filter. The inherited search loop walks that folder and tests each
 * qualifying file with the matcher mapped to the condition's type. A condition is searched only
 * when its component type is FC and its condition type is in the inherited list. Reference
 * projects are accepted as well as the editing project.
 */
package jp.co.eldeto.app.producer.core.search.fc;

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
 * FCコンポーネント用サーチサービスクラスです。
 * このクラスはAbstractComponentSearchServiceを継承します。
 *
 */
public class FCComponentSearchService extends AbstractComponentSearchService {

	/**
	 * Maps each of six condition types to its matcher; these instances are reused for every file,
	 * and an unmapped type yields null.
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
		// Exact, case-sensitive comparison with FC; null has already been turned away above.
		return FC_TYPE.equals(type);
	}

	/**
	 * @inheritdoc
	 */
	public String getSearchServiceAlias() {
		return FC_TYPE;
	}

	/**
	 * @inheritdoc
	 */
	public String getSearchServiceType() {
		return FC_TYPE;
	}

	/**
	 * @inheritdoc
	 */
	public ITypeMatchService getTypeMatchService(SearchCondition condition) {
		// A condition type with no map entry gives null, and the visitor calls the result for each
		// file.
		return matchServiceMapps.get(condition.getType());
	}


	/**
	 * @inheritdoc
	 */
	@Override
	public boolean isSupportTheEditor(String editorClass) {
		// Only the two editor class names held in SearchUtil count; any other name or null gives
		// false.
		return SearchUtil.CTR_EDITOR_CLASS_NAME.equals(editorClass) || SearchUtil.BIZ_EDITOR_CLASS_NAME.equals(editorClass);
	}

	@Override
	public boolean check(IFile f) {
		// The extension check ignores case, so both x.FC and x.fc qualify; a file without an
		// extension fails the null test first.
		return f.getFileExtension() != null && "fc".toLowerCase().equals(f.getFileExtension().toLowerCase());
	}

	public boolean isSupportReferenceProject(){
		// Returning true lets isSupportCondition pass conditions flagged for reference projects.
		return true;
	}

	@Override
	public IContainer getContainer(IProject project) {
		ApplicationProducerProjectInfoImpl applicationProducerProjectInfoImpl = new ApplicationProducerProjectInfoImpl(project);
		// The scan root is the project's FC component root folder, cast so it can be walked as a
		// container.
		return (IContainer)applicationProducerProjectInfoImpl.getFCComponentRootFolder();
	}

}
