/*
 * Builds one screen list report from screen transition files. Each .st file among the inputs is
 * loaded, and the views it includes are gathered into a sorted set with no duplicates. The set is
 * then copied to an array and passed to the report engine under the ScreenListQuery key. generate
 * collects the views, builds the context, adds the project defaults, resolves the destination path
 * and writes the file, in that order. Nothing is written when no view is found.
 */
package jp.co.eldeto.app.producer.core.docgen.documents;

import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeSet;

import jp.co.eldeto.app.producer.core.docgen.DocumentCategory;
import jp.co.eldeto.app.producer.core.docgen.datasource.queries.ScreenListQuery;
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

/**
 * Viewコンポーネント一覧のドキュメント生成.
 */
public class ScreenListDesignDocument extends AbstractDesignDocument {
	
	@Override
	public String getName() {
		return "画面一覧 (VC)";
	}
	
	@Override
	public DocumentCategory getCategory() {
		return DocumentCategory.SCREEN;
	}
	
	@Override
	protected String getReportDesignPreferenceStoreKey() {
		return "screenListReportDesign";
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
		
		// The TreeSet keeps views in COMPONENT_COMPARATOR order and drops any view that compares
		// equal to one already held, so a view reached from two .st files is listed once.
		Set<ViewComponent> vcSet = new TreeSet<>(ComponentUtil.COMPONENT_COMPARATOR);
		for (IFile file : files) {
			String extension = file.getFileExtension();
			// Files with any other extension stay in the list but add no views.
			if("st".equals(extension)) {
				ScreenTransitionComponent stComponent = ComponentUtil.loadScreenTransition(file);
				vcSet.addAll(ComponentUtil.findIncludedViews(stComponent));
			}
			
		}
		
		// The array receives the views in the set's sorted order; with three views they sit at
		// indexes 0, 1 and 2.
		ViewComponent[] vcList = new ViewComponent[vcSet.size()];
		int count = 0;
		for (ViewComponent vc : vcSet) {
			vcList[count] = vc;
			count++;
		}
		
		// With no views found, no context is built and no file is produced.
		if(vcSet.size() > 0) {
			Map<String, Object> context = toContextMap(vcList);
			setupDefaultValuesToContext(context, project);
			File dest = DestinationFileUtil.generateScreenListFile(destination, outputFormat);
			outputToFile(reportEngine, reportRunnable, outputFormat, context, dest);
		}
	}
	

	private Map<String, Object> toContextMap(ViewComponent[] vcList) {
		Map<String, Object> context = new HashMap<>();
		context.put(ScreenListQuery.VC_COMPONENTS, vcList);
		return context;
	}

}
