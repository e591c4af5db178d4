/*
 * Writes one screen definition report per view component reachable from the selected files. Screen
 * transition files contribute every view they include, view files contribute themselves, and files
 * with any other extension are ignored. All views are gathered in a TreeSet ordered by the shared
 * component comparator, so a view reached both ways is reported once. Each view then gets its
 * context from toContextMap, with project defaults added afterwards, and is rendered to its own
 * destination file.
 */
package jp.co.eldeto.app.producer.core.docgen.documents;

import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeSet;

import jp.co.eldeto.app.producer.core.component.ComponentManager;
import jp.co.eldeto.app.producer.core.docgen.DocumentCategory;
import jp.co.eldeto.app.producer.core.docgen.datasource.queries.AbstractScreenDefineQuery;
import jp.co.eldeto.app.producer.core.docgen.datasource.queries.ScreenDefineImagesQuery;
import jp.co.eldeto.app.producer.core.docgen.util.ComponentUtil;
import jp.co.eldeto.app.producer.core.docgen.util.DestinationFileUtil;
import jp.co.eldeto.app.producer.core.model.st.ScreenTransitionComponent;
import jp.co.eldeto.app.producer.core.model.vc.ViewComponent;
import jp.co.eldeto.app.producer.core.util.IApplicationProducerProjectInfo;

import org.eclipse.birt.core.exception.BirtException;
import org.eclipse.birt.report.engine.api.IReportEngine;
import org.eclipse.birt.report.engine.api.IReportRunnable;
import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;

public class ScreenDefineDesignDocument extends AbstractDesignDocument {

	@Override
	public String getName() {
		return "画面定義書 (VC)";
	}

	@Override
	public DocumentCategory getCategory() {
		return DocumentCategory.SCREEN;
	}

	@Override
	protected String getReportDesignPreferenceStoreKey() {
		return "screenDefinitionReportDesign";
	}

	@Override
	public String[] getSupportExtensions() {
		return new String[] { "st", "vc" };
	}

	@Override
	protected void generate(final IProgressMonitor monitor, final IProject project, final IApplicationProducerProjectInfo applicationProducerProjectInfo, final IReportEngine reportEngine,
			final IReportRunnable reportRunnable, final List<IFile> files, final String outputFormat, final String destination) throws CoreException, BirtException {
		// The TreeSet drops any view that the comparator ranks equal to one already present and
		// iterates in comparator order, so the output order does not follow the order of files.
		final Set<ViewComponent> vcSet = new TreeSet<>(ComponentUtil.COMPONENT_COMPARATOR);
		for (final IFile file : files) {
			final String extension = file.getFileExtension();
			if ("st".equals(extension)) {
				final ScreenTransitionComponent stComponent = ComponentUtil.loadScreenTransition(file);
				// Every view that the transition includes is added, so selecting only an st file
				// is enough to document all of its screens.
				vcSet.addAll(ComponentUtil.findIncludedViews(stComponent));
			} else if ("vc".equals(extension)) {
				final ViewComponent vc = ComponentUtil.loadView(file);
				vcSet.add(vc);
			}
		}

		for (final ViewComponent vc : vcSet) {
			// toContextMap creates the map, so project defaults are added to it afterwards, not
			// before.
			final Map<String, Object> context = this.toContextMap(vc);
			this.setupDefaultValuesToContext(context, project);
			final File dest = DestinationFileUtil.generateScreenDefineFile(vc, destination, outputFormat);

			this.outputToFile(reportEngine, reportRunnable, outputFormat, context, dest);
		}
	}

	/**
	 * Resolves the view's file through ComponentManager from producer ID, extension and ID to find
	 * the project that owns the view. The view and that project are stored under the query
	 * classes' keys. The project comes from the component's own file, not from the project passed
	 * to generate.
	 */
	private Map<String, Object> toContextMap(final ViewComponent vc) {
		final IFile file = ComponentManager.getComponentFile(vc.getProducerId(), vc.getFileExtension(), vc.getId());
		final Map<String, Object> context = new HashMap<>();
		context.put(AbstractScreenDefineQuery.VIEW_COMPONENT, vc);
		context.put(ScreenDefineImagesQuery.PROJECT, file.getProject());
		return context;
	}
}
