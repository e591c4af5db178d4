/*
 * Produces one process definition document per controller reachable from the selected ctr, st and
 * vc files. Controllers are gathered and deduplicated by id through findIncludedControllers. Each
 * one is rendered with the shared report design into its own file chosen by DestinationFileUtil.
 * Its context holds the controller, its component file and the project.
 */
package jp.co.eldeto.app.producer.core.docgen.documents;

import java.io.File;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import jp.co.eldeto.app.producer.core.component.ComponentManager;
import jp.co.eldeto.app.producer.core.docgen.DocumentCategory;
import jp.co.eldeto.app.producer.core.docgen.datasource.queries.AbstractApProcessDefineQuery;
import jp.co.eldeto.app.producer.core.docgen.util.DestinationFileUtil;
import jp.co.eldeto.app.producer.core.model.ctr.BizProcessControllerComponent;
import jp.co.eldeto.app.producer.core.util.IApplicationProducerProjectInfo;

import org.eclipse.birt.core.exception.BirtException;
import org.eclipse.birt.report.engine.api.IReportEngine;
import org.eclipse.birt.report.engine.api.IReportRunnable;
import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;

public class ApProcessDefineDesignDocument extends AbstractDesignDocument {
	
	@Override
	public String getName() {
		return "処理定義書 (CTR)";
	}
	
	@Override
	public DocumentCategory getCategory() {
		return DocumentCategory.PROCESS;
	}
	
	@Override
	protected String getReportDesignPreferenceStoreKey() {
		return "apProcessDefinitionReportDesign";
	}
	
	@Override
	public String[] getSupportExtensions() {
		return new String[] { "ctr", "st", "vc" };
	}
	
	@Override
	protected void generate(
			IProgressMonitor monitor,
			IProject project,
			IApplicationProducerProjectInfo applicationProducerProjectInfo,
			IReportEngine reportEngine,
			IReportRunnable reportRunnable,
			List<IFile> files,
			String outputFormat,
			String destination) throws CoreException, BirtException {

		// A controller referenced from several screen transitions or views is output only once,
		// because the collection has one entry per id.
		Collection<BizProcessControllerComponent> ctrComponents = findIncludedControllers(files);
		for (BizProcessControllerComponent ctr: ctrComponents) {
			// A new map per controller keeps the previous controller's entries out of the next
			// report.
			Map<String, Object> context = toContext(ctr);
			this.setupDefaultValuesToContext(context, project);
			File dest = DestinationFileUtil.generateApProcessDefinitionFile(ctr, destination, outputFormat);
			outputToFile(reportEngine, reportRunnable, outputFormat, context, dest);
		}
		
	}
	
	private Map<String, Object> toContext(BizProcessControllerComponent ctr) {
		// The file is looked up from the producer id, extension and id rather than taken from the
		// input list. A controller found through an st or vc file has no input file of its own.
		IFile file = ComponentManager.getComponentFile(ctr.getProducerId(), ctr.getFileExtension(), ctr.getId());
		
		Map<String, Object> context = new HashMap<>();
		context.put(AbstractApProcessDefineQuery.FILE, file);
		context.put(AbstractApProcessDefineQuery.CTR_COMPONENT, ctr);
		return context;
	}
	
}
