/*
 * Produces a single process list document covering all selected ctr files. Each file is loaded as
 * a controller, and the whole list goes into one context together with the project. outputToFile
 * writes it to the list file that DestinationFileUtil names for the destination and format.
 */
package jp.co.eldeto.app.producer.core.docgen.documents;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import jp.co.eldeto.app.producer.core.docgen.DocumentCategory;
import jp.co.eldeto.app.producer.core.docgen.datasource.queries.ApProcessListQuery;
import jp.co.eldeto.app.producer.core.docgen.util.ComponentUtil;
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

public class ApProcessListDesignDocument extends AbstractDesignDocument {
	
	@Override
	public String getName() {
		return "処理一覧 (CTR)";
	}
	
	@Override
	public DocumentCategory getCategory() {
		return DocumentCategory.PROCESS;
	}
	
	@Override
	protected String getReportDesignPreferenceStoreKey() {
		return "apProcessListReportDesign";
	}
	
	@Override
	public String[] getSupportExtensions() {
		return new String[] { "ctr" };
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
		
		// Only ctr files arrive here, because getSupportExtensions limits extract to that
		// extension. Controllers are not deduplicated, so a file passed twice appears twice, and
		// the order follows the files list.
		ArrayList<BizProcessControllerComponent> bizComponents = new ArrayList<>();
		for (IFile file: files) {
			BizProcessControllerComponent bizComponent = ComponentUtil.loadController(file);
			bizComponents.add(bizComponent);
		}
		Map<String, Object> context = new HashMap<>();
		// The report reads the entire list under one key. The definition document, by contrast,
		// renders one controller per output file.
		context.put(ApProcessListQuery.CTR_COMPONENT, bizComponents);
		this.setupDefaultValuesToContext(context, project);
		File dest = DestinationFileUtil.generateApProcessListFile(destination, outputFormat);
		outputToFile(reportEngine, reportRunnable, outputFormat, context, dest);
	}
	
}
