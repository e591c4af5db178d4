/*
 * Produces one CRUD report for the controller components reached from the selected files, but only
 * when at least one of them leads to a function or DAO component that has CRUD tables. generate
 * collects the controllers and builds one context for the whole report. It then walks each
 * controller through checkOutputToFile, which recurses into referenced biz components and sets
 * outputFlag on finding an fc or dao reference whose CRUD description lists tables. Rendering to
 * the single destination file happens only after every controller has been checked; if none
 * qualifies, nothing is written.
 */
package jp.co.eldeto.app.producer.core.docgen.documents;

import java.io.File;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import jp.co.eldeto.app.producer.core.docgen.DocumentCategory;
import jp.co.eldeto.app.producer.core.docgen.datasource.queries.CRUDDefinitionQuery;
import jp.co.eldeto.app.producer.core.docgen.util.DestinationFileUtil;
import jp.co.eldeto.app.producer.core.model.RefComponent;
import jp.co.eldeto.app.producer.core.model.ctr.BizProcessControllerComponent;
import jp.co.eldeto.app.producer.core.model.dao.DAOComponent;
import jp.co.eldeto.app.producer.core.model.fc.FunctionComponent;
import jp.co.eldeto.app.producer.core.util.IApplicationProducerProjectInfo;

import org.eclipse.birt.core.exception.BirtException;
import org.eclipse.birt.report.engine.api.IReportEngine;
import org.eclipse.birt.report.engine.api.IReportRunnable;
import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;

public class CRUDDefinitionDesignDocument extends AbstractDesignDocument {

	/**
	 * Gate for writing the report: it starts false, and checkOutputToFile is the only place that
	 * assigns it, always to true.
	 */
	private Boolean outputFlag = false;

	@Override
	public String getName() {
		return "CRUD図 (CTR)";
	}

	@Override
	public DocumentCategory getCategory() {
		return DocumentCategory.PROCESS;
	}

	@Override
	protected String getReportDesignPreferenceStoreKey() {
		return "crudDefinitionReportDesign";
	}

	@Override
	public String[] getSupportExtensions() {
		return new String[] { "ctr" };
	}

	@Override
	protected void generate(final IProgressMonitor monitor, final IProject project, final IApplicationProducerProjectInfo applicationProducerProjectInfo, final IReportEngine reportEngine,
			final IReportRunnable reportRunnable, final List<IFile> files, final String outputFormat, final String destination)
					throws CoreException, BirtException {
		// The same controller collection goes into the report context and through the table check
		// below.
		final Collection<BizProcessControllerComponent> bizProcessControllers = findIncludedControllers(files);
		final Map<String, Object> context = new HashMap<>();

		this.setupDefaultValuesToContext(context, project);
		context.put(CRUDDefinitionQuery.BIZ_PROCESS_CONTROLLERS, bizProcessControllers);
		// The destination is built from the destination folder and output format alone, so a run
		// yields at most one report, however many controllers were selected.
		final File dest = DestinationFileUtil.generateCRUDDefinitionFile(destination, outputFormat);
		// Every controller is checked before the flag is read, so any single qualifying controller
		// is enough to trigger output.
		for (final BizProcessControllerComponent biz : bizProcessControllers) {
			checkOutputToFile(biz);
		}

		if (this.outputFlag == true) {
			this.outputToFile(reportEngine, reportRunnable, outputFormat, context, dest);
		}
	}

	/**
	 * Walks a controller's references depth first: biz references recurse into this method, while
	 * fc and dao references are inspected in place. Example: controller A refers to biz B, and B
	 * refers to a dao with two tables; the recursive call on B sets the flag, so A's report is
	 * written. References whose target does not exist are skipped.
	 */
	public void checkOutputToFile(BizProcessControllerComponent bizProcessControllerComp) {
		for (RefComponent refComponent : bizProcessControllerComp.getRefComponents()) {
			if ("biz".equals(refComponent.getFileExtension())) {
				if (refComponent.exist()) {
					// A referenced biz component is treated as a controller so that its own
					// references are scanned the same way.
					checkOutputToFile((BizProcessControllerComponent) refComponent.getComponent());
				}
			}

			if ("fc".equals(refComponent.getFileExtension())) {
				if (refComponent.exist()) {
					FunctionComponent fc = (FunctionComponent) refComponent.getComponent();
					// The null check comes first so that a component without a CRUD description is
					// skipped instead of dereferenced; an empty table list also leaves the flag
					// unchanged.
					if (fc.getCurdDescription() != null && fc.getCurdDescription().getTables().size() > 0) {
						outputFlag = true;
					}
				}
			}
			if ("dao".equals(refComponent.getFileExtension())) {
				if (refComponent.exist()) {
					DAOComponent dao = (DAOComponent) refComponent.getComponent();
					if (dao.getCurdDescription() != null && dao.getCurdDescription().getTables().size() > 0) {
						outputFlag = true;
					}
				}
			}
		}
	}
}
