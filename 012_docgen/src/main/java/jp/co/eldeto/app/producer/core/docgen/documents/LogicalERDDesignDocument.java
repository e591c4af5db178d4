/*
 * Writes one logical ER diagram report per selected data model file. For each file, the diagram is
 * loaded from its workspace path and placed in a fresh context together with the file itself and
 * the project defaults. The report is then rendered to a destination named after that file. Two
 * selected files therefore give two reports, and an empty list gives none.
 */
package jp.co.eldeto.app.producer.core.docgen.documents;

import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import jp.co.eldeto.app.producer.core.docgen.DocumentCategory;
import jp.co.eldeto.app.producer.core.docgen.datasource.queries.LogicalERDQuery;
import jp.co.eldeto.app.producer.core.docgen.util.ComponentUtil;
import jp.co.eldeto.app.producer.core.docgen.util.DestinationFileUtil;
import jp.co.eldeto.app.producer.core.util.IApplicationProducerProjectInfo;
import jp.co.melmelor.app.producer.db.dm.DataModelDiagram;

import org.eclipse.birt.core.exception.BirtException;
import org.eclipse.birt.report.engine.api.IReportEngine;
import org.eclipse.birt.report.engine.api.IReportRunnable;
import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;

public class LogicalERDDesignDocument extends AbstractDesignDocument {

	@Override
	public String getName() {
		return "論理ER図 (DM)";
	}

	@Override
	public DocumentCategory getCategory() {
		return DocumentCategory.DATABASE;
	}

	@Override
	protected String getReportDesignPreferenceStoreKey() {
		return "logicalERDReportDesign";
	}

	@Override
	public String[] getSupportExtensions() {
		return new String[] { "dm" };
	}

	@Override
	protected void generate(final IProgressMonitor monitor, final IProject project, final IApplicationProducerProjectInfo applicationProducerProjectInfo, final IReportEngine reportEngine,
			final IReportRunnable reportRunnable, final List<IFile> files, final String outputFormat, final String destination) throws CoreException, BirtException {
		for (final IFile file : files) {
			// Each diagram is loaded and rendered before the next file is read, so only one
			// diagram is held at a time.
			final DataModelDiagram dataModelDiagram = ComponentUtil.loadDataModelDiagram(file.getFullPath().toString());

			// A new map per file keeps the previous file's diagram out of this report.
			final Map<String, Object> context = new HashMap<>();

			this.setupDefaultValuesToContext(context, project);
			context.put(LogicalERDQuery.FILE, file);
			context.put(LogicalERDQuery.DATA_MODEL_DIAGRAM, dataModelDiagram);
			// The path is derived from the source file, which keeps reports for different diagrams
			// from sharing one output name.
			final File dest = DestinationFileUtil.generateLogicalERDFile(file, destination, outputFormat);

			this.outputToFile(reportEngine, reportRunnable, outputFormat, context, dest);
		}
	}
}
