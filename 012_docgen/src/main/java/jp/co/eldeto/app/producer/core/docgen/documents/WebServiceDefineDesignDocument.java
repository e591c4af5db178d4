/*
 * Writes one web service definition report per referenced SOAP service. First every .ws file in
 * the input is loaded into a list. Then, for each component, each referenced service is cast to
 * SoapService and its workspace file is looked up through ComponentManager. A context holding that
 * file, the web service component and the SOAP service is rendered to a path named from the
 * service. A component with no references produces no output.
 */
package jp.co.eldeto.app.producer.core.docgen.documents;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import jp.co.eldeto.app.producer.core.component.ComponentManager;
import jp.co.eldeto.app.producer.core.docgen.DocumentCategory;
import jp.co.eldeto.app.producer.core.docgen.datasource.queries.AbstractWebServiceDefineQuery;
import jp.co.eldeto.app.producer.core.docgen.util.ComponentUtil;
import jp.co.eldeto.app.producer.core.docgen.util.DestinationFileUtil;
import jp.co.eldeto.app.producer.core.model.RefComponent;
import jp.co.eldeto.app.producer.core.model.process.SoapService;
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
 * Webサービス処理定義書のドキュメント生成.
 */
public class WebServiceDefineDesignDocument extends AbstractDesignDocument {
	
	@Override
	public String getName() {
		return "Webサービス処理定義書 (WS)";
	}
	
	@Override
	public DocumentCategory getCategory() {
		return DocumentCategory.PROCESS;
	}
	
	@Override
	protected String getReportDesignPreferenceStoreKey() {
		return "webServiceDefinitionReportDesign";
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
		
		ArrayList<WebserviceComponent> components = new ArrayList<>();
		
		String fileExtension;
		for (IFile file : files) {
			fileExtension = file.getFileExtension();
			
			// Files with other extensions are skipped and add no component.
			if ("ws".equals(fileExtension)) {
				components.add(ComponentUtil.loadWebServiceFile(file));
			}
		}
		SoapService operation;
		IFile soapFile;
		// All loading finishes before any report is written, so if a load throws, no file of this
		// run has been written yet.
		for (WebserviceComponent component : components) {
			if (component.getRefService().size() > 0) {
				for (RefComponent ref : component.getRefService()) {
					// The cast requires each referenced component to be a SoapService; any other
					// type raises a ClassCastException.
					operation = (SoapService) ref.getComponent();
					soapFile = ComponentManager.getComponentFile(operation);
					
					Map<String, Object> context = new HashMap<>();
					// Defaults are added first and the three report keys after, so those keys hold
					// these values even if the defaults used the same names.
					setupDefaultValuesToContext(context, project);
					context.put(AbstractWebServiceDefineQuery.FILE, soapFile);
					context.put(AbstractWebServiceDefineQuery.WS_COMPONENT, component);
					context.put(AbstractWebServiceDefineQuery.SOAP_COMPONENT, operation);
					
					File dest = DestinationFileUtil.generateWebServiceDefinitionFile(operation, destination, outputFormat);
					outputToFile(reportEngine, reportRunnable, outputFormat, context, dest);
				}
			}
		}
	}
}
