/*
 * Search service for components stored in files with the ctr extension. Its structure mirrors the
 * BIZ service: the type and alias are CTR, and each condition type maps to the same six match
 * services. The editor classes it serves differ, and it reads the CTR component root folder of
 * each project. The search itself is inherited from AbstractComponentSearchService.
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

public class CTRComponentSearchService extends AbstractComponentSearchService {
	
	@Override
	public boolean isSupportSearchServiceType(String type) {
		// Null is rejected and the match is exact, so only the upper-case string CTR is accepted.
		return ((type==null)?false:"CTR".equals(type));
	}

	@Override
	public String getSearchServiceAlias() {
		return "CTR";
	}

	@Override
	public String getSearchServiceType() {
		return "CTR";
	}
	
	/**
	 * Built per instance by an anonymous HashMap subclass; condition types outside these six have
	 * no entry.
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
		// Returns null when the condition's type has no entry in the map.
		return matchServiceMapps.get(condition.getType());
	}
	
	@Override
	public boolean isSupportTheEditor(String editorClass) {
		// Unlike the BIZ service, this one answers for the ST, SOAP, BS and EVT editor class
		// names.
		return SearchUtil.ST_EDITOR_CLASS_NAME.equals(editorClass) || SearchUtil.SOAP_EDITOR_CLASS_NAME.equals(editorClass) || SearchUtil.BS_EDITOR_CLASS_NAME.equals(editorClass) || SearchUtil.EVT_EDITOR_CLASS_NAME.equals(editorClass);
	}


	@Override
	public boolean check(IFile f) {
		// Lowering both sides makes Order.CTR and order.ctr both match; a file with no extension
		// fails the null test before toLowerCase is reached.
		return f.getFileExtension() != null && "ctr".toLowerCase().equals(f.getFileExtension().toLowerCase());
	}

	@Override
	public boolean isSupportReferenceProject() {
		return true;
	}

	@Override
	public IContainer getContainer(IProject project) {
		ApplicationProducerProjectInfoImpl applicationProducerProjectInfoImpl = new ApplicationProducerProjectInfoImpl(project);
		// Uses the CTR root folder, unlike the BIZ service; the cast requires that object to be an
		// IContainer.
		return (IContainer) applicationProducerProjectInfoImpl.getCTRComponentRootFolder();
	}
	
}
