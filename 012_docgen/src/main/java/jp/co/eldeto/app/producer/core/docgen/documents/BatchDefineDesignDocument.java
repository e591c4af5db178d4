/*
 * Produces one batch process definition document per selected bs file. All files are first loaded
 * into a list of BatchComponent, kept in step with a list of their files. Each pair is then
 * rendered with the shared design into the file that DestinationFileUtil derives from the
 * component.
 */
package jp.co.eldeto.app.producer.core.docgen.documents;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import jp.co.eldeto.app.producer.core.docgen.DocumentCategory;
import jp.co.eldeto.app.producer.core.docgen.datasource.queries.AbstractBatchDefineQuery;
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

public class BatchDefineDesignDocument extends AbstractDesignDocument {
	
	@Override
	public String getName() {
		return "バッチ処理定義書 (BS)";
	}
	
	@Override
	public DocumentCategory getCategory() {
		return DocumentCategory.PROCESS;
	}
	
	@Override
	protected String getReportDesignPreferenceStoreKey() {
		return "batchDefinitionReportDesign";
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
		
		// Both lists are filled in the same loop, so index i in each refers to the same bs file.
		// Reordering either list alone would pair a component with the wrong file.
		ArrayList<BatchComponent> components = new ArrayList<>();
		ArrayList<IFile> fileList = new ArrayList<>();
		// Every file is loaded before any output is written, so if loading any file throws, no
		// document has been created yet.
		for (IFile file: files) {
			components.add(ComponentUtil.loadBatch(file));
			fileList.add(file);
		}
		for (int i = 0; i < components.size(); i++) {
			// Each document gets its own map holding the project, the bs file and its component.
			Map<String, Object> context = new HashMap<>();
			this.setupDefaultValuesToContext(context, project);
			context.put(AbstractBatchDefineQuery.FILE, fileList.get(i));
			context.put(AbstractBatchDefineQuery.BS_COMPONENT, components.get(i));
			File dest = DestinationFileUtil.generateBatchDefinitionFile(components.get(i), destination, outputFormat);
			outputToFile(reportEngine, reportRunnable, outputFormat, context, dest);
		}
	}
	
}
