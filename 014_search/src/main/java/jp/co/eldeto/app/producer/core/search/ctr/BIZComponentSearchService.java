/*
 * Search service for components stored in files with the biz extension. It reports BIZ as both
 * type and alias and says which editor classes it serves. It locates each project's BIZ component
 * root folder through the project info helper and maps each condition type to a match service. The
 * search itself is inherited from AbstractComponentSearchService.
 */
package jp.co.eldeto.app.producer.core.search.ctr;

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

public class BIZComponentSearchService extends AbstractComponentSearchService {
	
	@Override
	public boolean isSupportSearchServiceType(String type) {
		// A null type is rejected; the comparison is exact and case-sensitive, so lower-case biz
		// does not match.
		return ((type==null)?false:"BIZ".equals(type));
	}

	@Override
	public String getSearchServiceType() {
		return "BIZ";
	}

	/**
	 * Each instance fills its own map in the initializer of an anonymous HashMap subclass; a
	 * condition type missing here has no match service.
	 */
	private final Map<ConditionType , ITypeMatchService> matchServiceMapps = new HashMap<ConditionType, ITypeMatchService>(){
	{
		this.put(ConditionType.DESC 				, new DescMatchService());
		this.put(ConditionType.ID 					, new IDMatchService());
		this.put(ConditionType.NAME 				, new NameMatchService());
		this.put(ConditionType.PROVIDER 			, new ProviderMatchService());
		this.put(ConditionType.UPDATE_DATE 			, new UpdateDateMatchService());
		this.put(ConditionType.VESION 				, new VersionMatchService());
	}};
		
	
	public ITypeMatchService getTypeMatchService(SearchCondition condition) {
		// Yields null for any condition type not in the map, so callers have to handle that case.
		return matchServiceMapps.get(condition.getType());
	}
	
	@Override
	public boolean isSupportTheEditor(String editorClass) {
		// This service answers for the CTR and BIZ editor class names from SearchUtil.
		return SearchUtil.CTR_EDITOR_CLASS_NAME.equals(editorClass) 
				|| SearchUtil.BIZ_EDITOR_CLASS_NAME.equals(editorClass);
	}

	@Override
	public boolean check(IFile f) {
		// The extension is compared case-insensitively: Order.BIZ gives BIZ, lowered to biz, which
		// matches; a file with no extension gives null and fails the first test.
		return f.getFileExtension() != null && "biz".toLowerCase().equals(f.getFileExtension().toLowerCase());
	}

	@Override
	public boolean isSupportReferenceProject() {
		return true;
	}

	@Override
	public IContainer getContainer(IProject project) {
		ApplicationProducerProjectInfoImpl applicationProducerProjectInfoImpl = new ApplicationProducerProjectInfoImpl(project);
		// The cast requires the root folder object to be an IContainer; a null root passes through
		// as null.
		return (IContainer) applicationProducerProjectInfoImpl.getBIZComponentRootFolder();
	}

	@Override
	public String getSearchServiceAlias() {
		return "BIZ";
	}
	
}
