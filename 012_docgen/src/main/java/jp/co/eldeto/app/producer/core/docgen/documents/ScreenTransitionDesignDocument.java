/*
 * Writes one screen transition diagram report per input file. Each file is loaded as a screen
 * transition component. The context carries both that component and the workspace file it came
 * from, so the descriptions query and the diagram query each find their input. Project defaults
 * are then added, DestinationFileUtil names the output from the component and outputToFile renders
 * it.
 */
package jp.co.eldeto.app.producer.core.docgen.documents;

import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import jp.co.eldeto.app.producer.core.docgen.DocumentCategory;
import jp.co.eldeto.app.producer.core.docgen.datasource.queries.ScreenTransitionDescriptionsQuery;
import jp.co.eldeto.app.producer.core.docgen.datasource.queries.ScreenTransitionDiagramQuery;
import jp.co.eldeto.app.producer.core.docgen.util.ComponentUtil;
import jp.co.eldeto.app.producer.core.docgen.util.DestinationFileUtil;
import jp.co.eldeto.app.producer.core.model.st.ScreenTransitionComponent;
import jp.co.eldeto.app.producer.core.util.IApplicationProducerProjectInfo;

import org.eclipse.birt.core.exception.BirtException;
import org.eclipse.birt.report.engine.api.IReportEngine;
import org.eclipse.birt.report.engine.api.IReportRunnable;
import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;

public class ScreenTransitionDesignDocument extends AbstractDesignDocument {
	 
	@Override
	public String getName() {
		return "画面遷移図 (ST)";
	}
	
	@Override
	public DocumentCategory getCategory() {
		return DocumentCategory.SCREEN;
	}
	
	@Override
	protected String getReportDesignPreferenceStoreKey() {
		return "screenTransitionReportDesign";
	}
	
	@Override
	public String[] getSupportExtensions() {
		return new String[] {"st"};
	}
	
	@Override
	protected void generate(IProgressMonitor monitor, IProject project,
			IApplicationProducerProjectInfo applicationProducerProjectInfo, IReportEngine reportEngine,
			IReportRunnable reportRunnable, List<IFile> files, String outputFormat, String destination)
			throws CoreException, BirtException {
		
		for (IFile file : files) {
			// No extension check is made, so every file in the list is loaded as a screen
			// transition.
			ScreenTransitionComponent screenTransition = ComponentUtil.loadScreenTransition(file);
			// ContextMap には DescriptionsQuery と DiagramQuery の
			// それぞれのキーにデータを設定する。
			Map<String, Object> context = toContextMap(file, screenTransition);
			setupDefaultValuesToContext(context, project);
			File dest = DestinationFileUtil.generateScreenTransitionFile(screenTransition, destination, outputFormat);
			outputToFile(reportEngine, reportRunnable, outputFormat, context, dest);
		}
	}


	/**
	 * The component goes under the descriptions query key and the IFile it was loaded from under
	 * the diagram query key, so both queries describe the same transition.
	 */
	private Map<String, Object> toContextMap(IFile file, ScreenTransitionComponent stComponent) {
		Map<String, Object> context = new HashMap<>();
		context.put(ScreenTransitionDescriptionsQuery.ST_COMPONENT, stComponent);
		context.put(ScreenTransitionDiagramQuery.FILE, file);
		return context;
	}
	
}
