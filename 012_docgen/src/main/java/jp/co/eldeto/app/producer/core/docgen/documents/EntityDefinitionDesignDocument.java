/*
 * Writes one entity definition report for every entity in every selected data model diagram. Each
 * diagram is loaded from its file's workspace path. For each of its entities, a new context
 * carries the diagram, the entity, the project's producer ID and the source file, so each report
 * has both the single entity and its surrounding diagram. A diagram with three entities therefore
 * yields three files, each named from its file and entity by DestinationFileUtil.
 */
package jp.co.eldeto.app.producer.core.docgen.documents;

import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import jp.co.eldeto.app.producer.core.docgen.DocumentCategory;
import jp.co.eldeto.app.producer.core.docgen.datasource.queries.EntityDefinitionQuery;
import jp.co.eldeto.app.producer.core.docgen.util.ComponentUtil;
import jp.co.eldeto.app.producer.core.docgen.util.DestinationFileUtil;
import jp.co.eldeto.app.producer.core.project.ApplicationProducerProjectManager;
import jp.co.eldeto.app.producer.core.util.IApplicationProducerProjectInfo;
import jp.co.melmelor.app.producer.db.dm.DataModelDiagram;
import jp.co.melmelor.app.producer.db.dm.Entity;

import org.eclipse.birt.core.exception.BirtException;
import org.eclipse.birt.report.engine.api.IReportEngine;
import org.eclipse.birt.report.engine.api.IReportRunnable;
import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;

public class EntityDefinitionDesignDocument extends AbstractDesignDocument {

	@Override
	public String getName() {
		return "エンティティ定義 (DM)";
	}

	@Override
	public DocumentCategory getCategory() {
		return DocumentCategory.DATABASE;
	}

	@Override
	protected String getReportDesignPreferenceStoreKey() {
		return "entityDefinitionReportDesign";
	}

	@Override
	public String[] getSupportExtensions() {
		return new String[] { "dm" };
	}

	@Override
	protected void generate(final IProgressMonitor monitor, final IProject project, final IApplicationProducerProjectInfo applicationProducerProjectInfo, final IReportEngine reportEngine,
			final IReportRunnable reportRunnable, final List<IFile> files, final String outputFormat, final String destination) throws CoreException, BirtException {
		// The producer ID is read once from the project and shared by every report of this run.
		final String producerId = ApplicationProducerProjectManager.getProducerId(project);
		for (final IFile file : files) {
			final String filePath = file.getFullPath().toString();
			// The full workspace path, not a local file system path, is what the loader receives.
			final DataModelDiagram dataModelDiagram = ComponentUtil.loadDataModelDiagram(filePath);

			int count = 0;
			for (final Entity entity : dataModelDiagram.getEntityList()) {
				// Rebuilt for each entity so that no value from the previous entity's report
				// remains.
				final Map<String, Object> context = new HashMap<>();

				this.setupDefaultValuesToContext(context, project);
				context.put(EntityDefinitionQuery.DATA_MODEL_DIAGRAM, dataModelDiagram);
				context.put(EntityDefinitionQuery.ENTITY, entity);
				context.put(EntityDefinitionQuery.PRODUCER_ID, producerId);
				context.put(EntityDefinitionQuery.FILE, file);
				// The destination depends on the file as well as the entity, so entities with
				// equal names in different diagrams get separate output paths if
				// DestinationFileUtil uses both.
				final File dest = DestinationFileUtil.generateEntityDefinitionFile(file, entity, destination, outputFormat);

				this.outputToFile(reportEngine, reportRunnable, outputFormat, context, dest);
				count++;
			}
		}
	}
}
