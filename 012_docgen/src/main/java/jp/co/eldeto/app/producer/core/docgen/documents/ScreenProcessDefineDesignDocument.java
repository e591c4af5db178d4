/*
 * Writes screen process definition reports, one file per unit. Each .st file gives one report per
 * menu element and one per request element. Each .vc file gives one report per event detail,
 * except the viewModel event. Every unit gets its own context map from one of the two toContext
 * overloads, which use different keys so the report queries read either a transition and its
 * element or a view and its event. The project defaults are then added, DestinationFileUtil picks
 * the output path and outputToFile renders it with the shared report design.
 */
package jp.co.eldeto.app.producer.core.docgen.documents;

import java.io.File;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import jp.co.eldeto.app.producer.core.docgen.DocumentCategory;
import jp.co.eldeto.app.producer.core.docgen.datasource.queries.AbstractScreenProcessDefineQuery;
import jp.co.eldeto.app.producer.core.docgen.util.ComponentUtil;
import jp.co.eldeto.app.producer.core.docgen.util.DestinationFileUtil;
import jp.co.eldeto.app.producer.core.model.st.MenuElement;
import jp.co.eldeto.app.producer.core.model.st.RequestElement;
import jp.co.eldeto.app.producer.core.model.st.ScreenTransitionComponent;
import jp.co.eldeto.app.producer.core.model.st.ScreenTransitionElement;
import jp.co.eldeto.app.producer.core.model.vc.EventDetail;
import jp.co.eldeto.app.producer.core.model.vc.ViewComponent;
import jp.co.eldeto.app.producer.core.model.vc.ViewComponentDocument;
import jp.co.eldeto.app.producer.core.util.IApplicationProducerProjectInfo;

import org.eclipse.birt.core.exception.BirtException;
import org.eclipse.birt.report.engine.api.IReportEngine;
import org.eclipse.birt.report.engine.api.IReportRunnable;
import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;

/**
 * 画面処理定義書のドキュメント生成.
 */
public class ScreenProcessDefineDesignDocument extends AbstractDesignDocument {
	
	@Override
	public String getName() {
		return "画面処理定義書(ST,VC,EVT)";
	}
	
	@Override
	public DocumentCategory getCategory() {
		return DocumentCategory.PROCESS;
	}
	
	@Override
	protected String getReportDesignPreferenceStoreKey() {
		return "screenProcessDefinitionReportDesign";
	}
	
	@Override
	public String[] getSupportExtensions() {
		return new String[] {"st", "vc"};
	}
	
	@Override
	protected void generate(IProgressMonitor monitor, IProject project,
			IApplicationProducerProjectInfo applicationProducerProjectInfo, IReportEngine reportEngine,
			IReportRunnable reportRunnable, List<IFile> files, String outputFormat, String destination)
			throws CoreException, BirtException {
		
		for (IFile file : files) {
			String extension = file.getFileExtension();
			if("st".equals(extension)) {
				// Both sets are made fresh for each .st file, so elements of one transition are
				// never rendered with another transition's component.
				Set<ScreenTransitionElement> menuSet = new HashSet<>();
				Set<ScreenTransitionElement> requestElementSet = new HashSet<>();
				ScreenTransitionComponent stComponent = ComponentUtil.loadScreenTransition(file);
				// Elements that are neither menus nor requests go into neither set and produce no
				// report.
				for(ScreenTransitionElement element : stComponent.getElements()) {
					if(element instanceof MenuElement) {
						menuSet.add(element);
					} else if (element instanceof RequestElement) {
						requestElementSet.add(element);
					}
				}
				
				// countA restarts at 1 for each .st file and rises by one per menu in the set's
				// iteration order; with three menus the destination calls receive 1, 2 and 3.
				int countA = 1;
				for (ScreenTransitionElement element : menuSet) {
					Map<String, Object> context = toContext(stComponent, element);
					setupDefaultValuesToContext(context, project);
					// The cast holds because menuSet only receives elements that passed the
					// MenuElement check above.
					MenuElement menu = (MenuElement) element;
					File dest = DestinationFileUtil.generateScreenProcessDefinitionFileMenu(stComponent, menu, countA, destination, outputFormat);
					outputToFile(reportEngine, reportRunnable, outputFormat, context, dest);
					countA++;
				}
				
				// Request elements are numbered the same way with their own counter, so the first
				// request file of a transition also gets 1.
				int countB = 1;
				for (ScreenTransitionElement element : requestElementSet) {
					Map<String, Object> context = toContext(stComponent, element);
					setupDefaultValuesToContext(context, project);
					RequestElement requestElement = (RequestElement) element;
					File dest = DestinationFileUtil.generateScreenProcessDefinitionFileRequestElement(stComponent, requestElement , countB , destination, outputFormat);
					outputToFile(reportEngine, reportRunnable, outputFormat, context, dest);
					countB++;
				}
			} else if ("vc".equals(extension)) {
				ViewComponent viewComponent = ComponentUtil.loadView(file);
				// A .vc file that yields no view component is skipped and produces no report.
				if (viewComponent != null) {
					
					ViewComponentDocument viewDocument = viewComponent.getInputItemDocument();
					
					for (EventDetail event : viewDocument.getEventDetails()) {
						// イベントIDが viewModel のものは出力しない
						if (!"viewModel".equals(event.getEventId())) {
							Map<String, Object> context = toContext(viewComponent, event);
							setupDefaultValuesToContext(context, project);
							// The path here comes from the view and the event, with no counter.
							File dest = DestinationFileUtil.generateScreenProcessDefinitionFile(viewComponent, event, destination, outputFormat);
							
							outputToFile(reportEngine, reportRunnable, outputFormat, context, dest);
						}
						
					}

				}
			}
		}
	}

	/**
	 * Context for a transition element: the report reads the owning transition under ST_COMPONENT
	 * and the element under ELEMENT.
	 */
	private Map<String, Object> toContext(ScreenTransitionComponent stComponent, ScreenTransitionElement element) {
		Map<String, Object> context = new HashMap<>();
		context.put(AbstractScreenProcessDefineQuery.ST_COMPONENT, stComponent);
		context.put(AbstractScreenProcessDefineQuery.ELEMENT, element);
		return context;
	}

	/**
	 * Context for a view event, using the VC_COMPONENT and EVENT_DETAIL keys instead of the
	 * transition keys.
	 */
	private Map<String, Object> toContext(ViewComponent viewComponent, EventDetail event) {
		Map<String, Object> context = new HashMap<>();
		context.put(AbstractScreenProcessDefineQuery.VC_COMPONENT, viewComponent);
		context.put(AbstractScreenProcessDefineQuery.EVENT_DETAIL, event);
		return context;
	}
}
