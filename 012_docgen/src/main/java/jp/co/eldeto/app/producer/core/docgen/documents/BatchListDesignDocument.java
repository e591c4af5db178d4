/*
 * Produces one batch process list document covering all selected bs files. toContext loads each
 * file as a BatchComponent and puts the whole list under BatchListQuery.BS_COMPONENT. The project
 * is then added, and the report is written to the list file that DestinationFileUtil names for the
 * destination and format.
 */
package jp.co.eldeto.app.producer.core.docgen.documents;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import jp.co.eldeto.app.producer.core.docgen.DocumentCategory;
import jp.co.eldeto.app.producer.core.docgen.datasource.queries.BatchListQuery;
import jp.co.eldeto.app.producer.core.docgen.util.ComponentUtil;
import jp.co.eldeto.app.producer.core.docgen.util.DestinationFileUtil;
import jp.co.eldeto.app.producer.core.model.process.BatchComponent;
import jp.co.eldeto.app.producer.core.util.IApplicationProducerProjectInfo;

import org.eclipse.birt.core.exception.BirtException;
import org.eclipse.birt.report.engine.api.IReportEngine;
import org.eclipse.birt.report.engine.api.IReportRunnable;
import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;

public class BatchListDesignDocument extends AbstractDesignDocument {
	
	@Override
	public String getName() {
		return "バッチ処理一覧 (BS)";
	}
	
	@Override
	public DocumentCategory getCategory() {
		return DocumentCategory.PROCESS;
	}
	
	@Override
	protected String getReportDesignPreferenceStoreKey() {
		return "batchListReportDesign";
	}
	
	@Override
	public String[] getSupportExtensions() {
		return new String[] { "bs" };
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
		
		// BatchDefineDesignDocument takes the same bs files but renders once per file, whereas
		// this renders once for the whole selection.
		Map<String, Object> context = this.toContext(files);
		this.setupDefaultValuesToContext(context, project);
		File dest = DestinationFileUtil.generateBatchListFile(destination, outputFormat);
		outputToFile(reportEngine, reportRunnable, outputFormat, context, dest);
	}
	
	/**
	 * Components keep the order of files and are not deduplicated. Only the loaded components go
	 * into the context, not the IFile objects.
	 */
	private Map<String, Object> toContext(List<IFile> files) {
		ArrayList<BatchComponent> components = new ArrayList<>();
		for (IFile file: files) {
			components.add(ComponentUtil.loadBatch(file));
		}
		Map<String, Object> context = new HashMap<>();
		context.put(BatchListQuery.BS_COMPONENT, components);
		return context;
	}
	
}
