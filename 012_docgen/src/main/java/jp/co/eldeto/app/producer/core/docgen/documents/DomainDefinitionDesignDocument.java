/*
 * Writes one domain definition report per application project: the given project first, then each
 * project it references. Domains for all projects are loaded once, grouped under producer ID. Each
 * report's context gets the list stored under that project's producer ID, plus default values
 * taken from that same project. Each project is resolved to its producer ID and back again through
 * ApplicationProducerProjectManager, so the list holds projects as that manager maps them. The
 * selected files are not used.
 */
package jp.co.eldeto.app.producer.core.docgen.documents;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import jp.co.eldeto.app.producer.core.component.ddf.DomainDefComponentManager;
import jp.co.eldeto.app.producer.core.docgen.DocumentCategory;
import jp.co.eldeto.app.producer.core.docgen.datasource.queries.DomianDefinitionQuery;
import jp.co.eldeto.app.producer.core.docgen.util.DestinationFileUtil;
import jp.co.eldeto.app.producer.core.project.ApplicationProducerProjectManager;
import jp.co.eldeto.app.producer.core.util.IApplicationProducerProjectInfo;
import jp.co.eldeto.app.producer.core.util.ProjectUtil;
import jp.co.eldeto.app.producer.ddf.IDomain;

import org.eclipse.birt.core.exception.BirtException;
import org.eclipse.birt.report.engine.api.IReportEngine;
import org.eclipse.birt.report.engine.api.IReportRunnable;
import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;

public class DomainDefinitionDesignDocument extends AbstractDesignDocument{
	public DomainDefinitionDesignDocument() {
	}

	@Override
	public String getName() {
		return "ドメイン定義 (DDF)";
	}

	@Override
	public DocumentCategory getCategory() {
		return DocumentCategory.COMMON;
	}

	@Override
	protected String getReportDesignPreferenceStoreKey() {
		return "domainDefinitionReportDesign";
	}

	@Override
	public String[] getSupportExtensions() {
		return new String[] { "ddf" };
	}

	@Override
	protected void generate(final IProgressMonitor monitor
			, final IProject project
			, final jp.co.eldeto.app.producer.core.util.IApplicationProducerProjectInfo applicationProducerProjectInfo
			, final IReportEngine reportEngine
			, final IReportRunnable reportRunnable
			, final List<IFile> files
			, final String outputFormat
			, final String destination)
					throws CoreException, BirtException {
		// Keys are producer IDs; the loop below looks up each collected project's ID in this map.
		final Map<String, List<IDomain>> domaindef = DomainDefComponentManager
				.getElementsGrpByPrj(project);

		final String producerId = ApplicationProducerProjectManager.getProducerId(project);
		final List<IProject> refPrjs = ProjectUtil.getReferencedProjects(project);
		// Index 0 is always the project being documented, and referenced projects follow in the
		// order ProjectUtil returns them; the loop depends on this order for numbering.
		final ArrayList<IProject> allRelatedProducerIds = new ArrayList<>();
		allRelatedProducerIds
		.add(ApplicationProducerProjectManager.getProjectByProducerId(producerId));

		for (final IProject refPrj : refPrjs) {
			allRelatedProducerIds
			.add(ApplicationProducerProjectManager.getProjectByProducerId(ApplicationProducerProjectManager
					.getProducerId(refPrj)));
		}

		for (int i = 0; i < allRelatedProducerIds.size(); i++) {
			final List<IDomain> domains = domaindef
					.get(ApplicationProducerProjectManager
							.getProducerId(allRelatedProducerIds.get(i)));
			// A fresh context per project keeps one report's domain list from carrying into the
			// next.
			final Map<String, Object> context = new HashMap<>();
			context.put(DomianDefinitionQuery.DOMAIN, domains);

			//共通でも自アプリIDがデフォルトで表示されるようにする
			this.setupDefaultValuesToContext(context, allRelatedProducerIds.get(i));
			// One-based position used in the output file name: with two referenced projects, the
			// own project gets 1 and the referenced ones get 2 and 3.
			final int count = i+1;
			final File dest = DestinationFileUtil.generateDomianDefinitionFile(destination
					, ApplicationProducerProjectManager.getProducerId(allRelatedProducerIds.get(i))
					, count
					, outputFormat);

			this.outputToFile(reportEngine, reportRunnable, outputFormat, context, dest);
		}
	}
}
