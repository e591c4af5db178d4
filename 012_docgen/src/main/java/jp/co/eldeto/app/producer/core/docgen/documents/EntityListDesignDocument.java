/*
 * Writes a single entity list report that covers all selected data model diagrams together. Every
 * file is loaded first, in list order, and the whole list of diagrams goes into one context along
 * with the list of files. Rendering happens once, after all loading, to one destination derived
 * only from the destination folder and format. Selecting five files therefore still gives one
 * report that lists the entities of all five diagrams.
 */
package jp.co.eldeto.app.producer.core.docgen.documents;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import jp.co.eldeto.app.producer.core.docgen.DocumentCategory;
import jp.co.eldeto.app.producer.core.docgen.datasource.queries.EntityListQuery;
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

public class EntityListDesignDocument extends AbstractDesignDocument {

	@Override
	public String getName() {
		return "エンティティ一覧 (DM)";
	}

	@Override
	public DocumentCategory getCategory() {
		return DocumentCategory.DATABASE;
	}

	@Override
	protected String getReportDesignPreferenceStoreKey() {
		return "entityListReportDesign";
	}

	@Override
	public String[] getSupportExtensions() {
		return new String[] { "dm" };
	}

	@Override
	protected void generate(final IProgressMonitor monitor, final IProject project, final IApplicationProducerProjectInfo applicationProducerProjectInfo, final IReportEngine reportEngine,
			final IReportRunnable reportRunnable, final List<IFile> files, final String outputFormat, final String destination) throws CoreException, BirtException {
		// Filled in the same order as files, so the diagram at position n comes from the file at
		// position n in the context.
		final List<DataModelDiagram> dataModelDiagrams = new ArrayList<>();

		for (final IFile file : files) {
			final DataModelDiagram dataModelDiagram = ComponentUtil.loadDataModelDiagram(file.getFullPath().toString());
			dataModelDiagrams.add(dataModelDiagram);
		}

		// One context for the whole run, since only one report is produced.
		final Map<String, Object> context = new HashMap<>();

		this.setupDefaultValuesToContext(context, project);
		context.put(EntityListQuery.DATA_MODEL_DIAGRAMS, dataModelDiagrams);
		// The complete file list is passed, not a single file as the per-diagram documents do.
		context.put(EntityListQuery.FILE, files);
		final File dest = DestinationFileUtil.generateEntityListFile(destination, outputFormat);

		this.outputToFile(reportEngine, reportRunnable, outputFormat, context, dest);
	}
}
