/*
 * Reads a template HTML view content for a view component. createInterfaces has
 * TemplateHTMLGeneration write a view-model XSD, submit-model XSDs and a JavaEE intermediate file.
 * It then builds an Interfaces model with one input for the view model and one output per submit
 * form, each pointing to its XSD when an id exists. The reader also reports the content file
 * itself as the only dependency, the TEMPLATE_HTML type and the html, htm and xhtml extensions.
 * updateMiddleFileForJSP regenerates only the intermediate file.
 */
package jp.co.eldeto.app.producer.vc.templatehtml;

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
import jp.co.eldeto.app.producer.vc.templatehtml.generator.TemplateHTMLGeneration;

import org.eclipse.core.resources.IFile;
import org.eclipse.emf.common.util.EList;

public class TemplateHTMLViewContentReader implements IViewContentReader {

    @Override
    public Interfaces createInterfaces(ViewComponent vc, IFile iFile) throws ViewContentAccessException {
        TemplateHTMLGeneration gen = new TemplateHTMLGeneration(vc, iFile);
        
        Interfaces interfaces = ModelFactory.eINSTANCE.createInterfaces();
        
        // Both XSD files are created before the id getters below are called, so getViewModelXSDId
        // and getSubmitModelXSDIdMap are read only after generation has run.
        gen.createViewModelXSDFile(vc);
        gen.createSubmitModelXSDFile(vc);
        
        // 中間ファイル生成
        gen.genMiddleFileForJavaEE();
        
        // One producer id, taken from the file's project, is shared by every RefModel built in
        // this method.
        String producerId = ApplicationProducerProjectManager.getProducerId(iFile.getProject());

        String viewModelXSDId = gen.getViewModelXSDId();
        Interface viewModel = ModelFactory.eINSTANCE.createInterface();
        viewModel.setVariableName("viewModel");
        viewModel.setIsList(false);
        viewModel.setType(InterfaceType.TYPE_HTTP_REQUEST_POST);
        // With no XSD id, the interface is still added, just without a model reference.
        if (viewModelXSDId != null) {
            RefModel viewRefModel = ModelFactory.eINSTANCE.createRefModel();
            viewRefModel.setProducerId(producerId);
            viewRefModel.setId(viewModelXSDId);
            viewRefModel.setFileExtension("xsd");
            viewModel.setModel(viewRefModel);
        }
        interfaces.getInputs().add(viewModel);

        Map<String, String> submitModelXSDIdMap = gen.getSubmitModelXSDIdMap();
        // Each form name (map key) becomes the variable name of one output interface, in the map's
        // key order. For example, {"searchForm" -> "abc"} yields one output named searchForm whose
        // RefModel has id abc and extension xsd.
        String[] submitModelIds =
            submitModelXSDIdMap.keySet().toArray(
                new String[submitModelXSDIdMap.keySet().size()]);
        for (String formName : submitModelIds) {
            String submitXSDId = submitModelXSDIdMap.get(formName);
            Interface submitModel = ModelFactory.eINSTANCE.createInterface();
            submitModel.setVariableName(formName);
            submitModel.setIsList(false);
            submitModel.setType(InterfaceType.TYPE_HTTP_REQUEST_POST);
            if (submitXSDId != null) {
                RefModel submitRefModel = ModelFactory.eINSTANCE.createRefModel();
                submitRefModel.setProducerId(producerId);
                submitRefModel.setId(submitXSDId);
                submitRefModel.setFileExtension("xsd");
                submitModel.setModel(submitRefModel);
            }
            interfaces.getOutputs().add(submitModel);
        }
        
        return interfaces;
    }

    @Override
    public EList<DependencyViewContent> getDependencyViewContents(IFile iFile) throws ViewContentAccessException {
        // A new ViewComponent is created only to get an empty dependency list of the right EMF
        // list type; the returned list belongs to that component.
        EList<DependencyViewContent> dependencyViewContents =
            VcFactory.eINSTANCE.createViewComponent().getDependencyViewContents();

        DependencyViewContent templateHtmlDependencyViewContent = VcFactory.eINSTANCE.createDependencyViewContent();
        templateHtmlDependencyViewContent.setContentPath(ViewComponentManager.getViewContentPath(iFile));

        dependencyViewContents.add(templateHtmlDependencyViewContent);

        return dependencyViewContents;
    }

    @Override
    public ViewContentType getViewContentType() {
        return ViewContentType.TEMPLATE_HTML;
    }

    @Override
    public List<String> getViewContentFileExtensions() {
        // A new list is built on each call, so callers may change it freely.
        List<String> fileExtensions = new ArrayList<String>();
        fileExtensions.add("html");
        fileExtensions.add("htm");
        fileExtensions.add("xhtml");
        return fileExtensions;
    }

    @Override
    public void updateMiddleFileForJSP(ViewComponent vc, IFile iFile) {
        // Unlike createInterfaces, no XSD files are regenerated and no Interfaces model is built.
        TemplateHTMLGeneration gen = new TemplateHTMLGeneration(vc, iFile);
        // 中間ファイル生成
        gen.genMiddleFileForJavaEE();
    }

}
