/*
 * Supplies the model view of a TemplateHTML page paired with Maskat files by asking the plain
 * TemplateHTML reader first and then adding what the Maskat side brings. createInterfaces takes
 * the delegate's Interfaces and generates an XSD for the transition.xml that VCMaskatUtil derives
 * from the view content file. Then, for each layout file obtained from that transition file, it
 * adds one XML-HTTP-request input per result XSD id and one output per event XSD id.
 * getDependencyViewContents extends the delegate's list the same way with the transition file,
 * each layout file and its derived event file, while JSP middle-file updates are left wholly to
 * the delegate.
 */
package jp.co.eldeto.app.producer.vc.maskat;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import jp.co.eldeto.app.producer.core.model.Interface;
import jp.co.eldeto.app.producer.core.model.InterfaceType;
import jp.co.eldeto.app.producer.core.model.Interfaces;
import jp.co.eldeto.app.producer.core.model.ModelFactory;
import jp.co.eldeto.app.producer.core.model.RefModel;
import jp.co.eldeto.app.producer.core.model.vc.DependencyViewContent;
import jp.co.eldeto.app.producer.core.model.vc.VcFactory;
import jp.co.eldeto.app.producer.core.model.vc.ViewComponent;
import jp.co.eldeto.app.producer.core.model.vc.ViewContentType;
import jp.co.eldeto.app.producer.core.project.ApplicationProducerProjectManager;
import jp.co.eldeto.app.producer.vc.component.IViewContentReader;
import jp.co.eldeto.app.producer.vc.component.ViewComponentManager;
import jp.co.eldeto.app.producer.vc.component.ViewContentAccessException;
import jp.co.eldeto.app.producer.vc.maskat.util.VCMaskatUtil;
import jp.co.eldeto.app.producer.vc.maskat.xsd.MaskatXSDUtil;
import jp.co.eldeto.app.producer.vc.templatehtml.util.UtilMaskatAndTemplateHTML;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.NullProgressMonitor;
import org.eclipse.emf.common.util.EList;

/**
 * TemplateHTML + Maskat(マスカット)のViewContentReader 。
 * 
 *
 */
public class TemplateHTMLWithMaskatViewContentReader implements IViewContentReader {

	@Override
	public Interfaces createInterfaces(ViewComponent viewComponent,
			IFile viewContentFile) throws ViewContentAccessException {
		//TemplateHTMLからInterfaceを作成する
		IViewContentReader reader = ViewComponentManager.getViewContentReader(ViewContentType.TEMPLATE_HTML);
		// The delegate's Interfaces object is the one filled in below and returned, so the
		// TemplateHTML inputs and outputs come first, followed by the Maskat ones.
		Interfaces interfaces = reader.createInterfaces(viewComponent, viewContentFile);
		
		//transition.xmlに対するXSDを生成する
		IFile transitionFile = VCMaskatUtil.getTransitionXMLFile(viewContentFile);
		
		try {
			// The XSD for the transition file is generated before any layout file is read; a
			// CoreException here stops the method, wrapped as ViewContentAccessException.
			VCMaskatUtil.generateXSDFile(viewComponent, transitionFile, new NullProgressMonitor());
		} catch (CoreException e) {
			throw new ViewContentAccessException(e);
		}//try-catch

		//layout-def.xmlをもとに
		//Interfaceを作成する
		try {
			List<IFile> layoutFiles =
				UtilMaskatAndTemplateHTML.getLayoutFiles(transitionFile);
			
			// Every RefModel built below is tagged with the producer id of the project that owns
			// the view content file.
			String producerId = ApplicationProducerProjectManager.getProducerId(viewContentFile.getProject());

			for (IFile aLayoutFile : layoutFiles) {
				MaskatXSDUtil maskatXSDUtil =
					new MaskatXSDUtil(aLayoutFile);
				Map<String, String> eventXsdIdsMap =
					maskatXSDUtil.getEventXSDIds();
				Map<String, String> resultXsdIdsMap =
					maskatXSDUtil.getResultXSDIds();

				//入力Eventのを作成
				for (String aEventId : resultXsdIdsMap.keySet().toArray(new String[resultXsdIdsMap.size()])) {
					Interface aEventInterface = ModelFactory.eINSTANCE.createInterface();
					aEventInterface.setVariableName(aEventId);
					aEventInterface.setIsList(false);
					aEventInterface.setType(InterfaceType.TYPE_XML_HTTP_REQUEST);

					String xsdId = resultXsdIdsMap.get(aEventId);
					// A key mapped to null still yields an interface, just without a model type.
					if (xsdId != null) {
						RefModel model = ModelFactory.eINSTANCE.createRefModel();
						model.setProducerId(producerId);
						model.setId(xsdId);
						model.setFileExtension("xsd");

						aEventInterface.setModel(model);
					}

					interfaces.getInputs().add(aEventInterface);
				}//for

				//出力Eventのを作成
				for (String aEventId : eventXsdIdsMap.keySet().toArray(new String[eventXsdIdsMap.size()])) {
					Interface aEventInterface = ModelFactory.eINSTANCE.createInterface();
					aEventInterface.setVariableName(aEventId);
					aEventInterface.setIsList(false);
					aEventInterface.setType(InterfaceType.TYPE_XML_HTTP_REQUEST);

					//型を設定
					String xsdId = eventXsdIdsMap.get(aEventId);
					if (xsdId != null) {
						RefModel model = ModelFactory.eINSTANCE.createRefModel();
						model.setProducerId(producerId);
						model.setId(xsdId);
						model.setFileExtension("xsd");

						aEventInterface.setModel(model);
					}

					interfaces.getOutputs().add(aEventInterface);
				}//for
			}//for

		} catch (CoreException e) {
			throw new ViewContentAccessException(e);
		}//try-catch

		return interfaces;
	}//createInterfaces

	@Override
	public EList<DependencyViewContent> getDependencyViewContents(
			IFile viewContentFile) throws ViewContentAccessException {
		IViewContentReader reader = ViewComponentManager.getViewContentReader(ViewContentType.TEMPLATE_HTML);
		EList<DependencyViewContent> dependencyViewContents = reader.getDependencyViewContents(viewContentFile);

		IFile transitionFile = VCMaskatUtil.getTransitionXMLFile(viewContentFile);
		DependencyViewContent transitionDependencyViewContent = VcFactory.eINSTANCE.createDependencyViewContent();
		transitionDependencyViewContent.setContentPath(ViewComponentManager.getViewContentPath(transitionFile));
		// The transition file is listed ahead of its layout files, after whatever the TemplateHTML
		// reader already reported.
		dependencyViewContents.add(transitionDependencyViewContent);

		try {
			List<IFile> layoutFiles =
				UtilMaskatAndTemplateHTML.getLayoutFiles(transitionFile);

			for (IFile aLayoutFile : layoutFiles) {
				DependencyViewContent layoutDefDependencyViewContent = VcFactory.eINSTANCE.createDependencyViewContent();
				String layoutDefFilePath = ViewComponentManager.getViewContentPath(aLayoutFile);
				layoutDefDependencyViewContent.setContentPath(layoutDefFilePath);
				dependencyViewContents.add(layoutDefDependencyViewContent);

				DependencyViewContent eventDefDependencyViewContent = VcFactory.eINSTANCE.createDependencyViewContent();
				// Each layout file is followed by a companion event file path made by
				// String.replace, which rewrites every occurrence of .xml, e.g. a/b/main.xml
				// becomes a/b/main_e.xml.
				String eventDefFilePath = layoutDefFilePath.replace(".xml", "_e.xml");
				eventDefDependencyViewContent.setContentPath(eventDefFilePath);
				dependencyViewContents.add(eventDefDependencyViewContent);
			}

		} catch (CoreException e) {
			throw new ViewContentAccessException(e);
		}//try-catch

		return dependencyViewContents;
	}//getDependencyViewContents

	@Override
	public ViewContentType getViewContentType() {
		return ViewContentType.TEMPLATE_HTML_WITH_MASKAT;
	}

	@Override
	public List<String> getViewContentFileExtensions() {
		// A new list is built on each call and holds only the xml extension.
		List<String> fileExtensions =
			new ArrayList<String>();
		fileExtensions.add("xml");

		return fileExtensions;
	}//getViewContentFileExtensions

	@Override
	public void updateMiddleFileForJSP(ViewComponent viewComponent,
			IFile viewContentFile) {
		IViewContentReader reader = ViewComponentManager.getViewContentReader(ViewContentType.TEMPLATE_HTML);
		reader.updateMiddleFileForJSP(viewComponent, viewContentFile);
	}//updateMiddleFileForJSP

	

}
