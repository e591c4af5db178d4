/*
 * Writes a single web service list report. Every input file is loaded as a web service component
 * into one list, in input order, and the list is stored under the WebServiceListQuery key. Project
 * defaults are then added and the report is rendered to a path that depends only on the
 * destination and the output format.
 */
package jp.co.eldeto.app.producer.core.docgen.documents;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import jp.co.eldeto.app.producer.core.docgen.DocumentCategory;
import jp.co.eldeto.app.producer.core.docgen.datasource.queries.WebServiceListQuery;
import jp.co.eldeto.app.producer.core.docgen.util.ComponentUtil;
import jp.co.eldeto.app.producer.core.docgen.util.DestinationFileUtil;
import jp.co.eldeto.app.producer.core.model.process.WebserviceComponent;
import jp.co.eldeto.app.producer.core.util.IApplicationProducerProjectInfo;

import org.eclipse.birt.core.exception.BirtException;
import org.eclipse.birt.report.engine.api.IReportEngine;
import org.eclipse.birt.report.engine.api.IReportRunnable;
import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;

/**
 * Webサービス処理一覧のドキュメント生成.
 */
public class WebServiceListDesignDocument extends AbstractDesignDocument {
	
	@Override
	public String getName() {
		return "Webサービス処理一覧 (WS)";
	}
	
	@Override
	public DocumentCategory getCategory() {
		return DocumentCategory.PROCESS;
	}
	
	@Override
	protected String getReportDesignPreferenceStoreKey() {
		return "webServiceListReportDesign";
	}
	
	@Override
	public String[] getSupportExtensions() {
		return new String[] {"ws"};
	}
	
	@Override
	protected void generate(IProgressMonitor monitor, IProject project,
			IApplicationProducerProjectInfo applicationProducerProjectInfo, IReportEngine reportEngine,
			IReportRunnable reportRunnable, List<IFile> files, String outputFormat, String destination)
			throws CoreException, BirtException {
		
			ArrayList<WebserviceComponent> wsList = new ArrayList<>();
			
			// There is no extension check, so every file in the list is loaded as a web service
			// component. An empty list still produces a report.
			for (IFile file : files) {
				wsList.add(ComponentUtil.loadWebServiceFile(file));
			}
			Map<String, Object> context = new HashMap<>();
			context.put(WebServiceListQuery.WS_COMPONENT, wsList);
			// Here the defaults are added after the list, so a default under the same key would
			// replace it.
			setupDefaultValuesToContext(context, project);
			
			File dest = DestinationFileUtil.generateWebServiceListFile(destination, outputFormat);
			outputToFile(reportEngine, reportRunnable, outputFormat, context, dest);
		}
}
