/*
 * Reacts to a domain-definition change for a "vc" file by rechecking the formats set on the view
 * component's items. After the guard checks and a general revalidation, it clears each format that
 * ViewComponentUtil now reports as invalid. This covers the output items of every input event and
 * the input items of every output event. The component is saved only if something was cleared:
 * through the open editor if the file is open, otherwise straight to the file.
 */
package jp.co.eldeto.app.producer.vc.listener.ddf;

import jp.co.eldeto.app.producer.core.component.ComponentManager;
import jp.co.eldeto.app.producer.core.component.IComponentUpdateExecuter;
import jp.co.eldeto.app.producer.core.component.ddf.IDomainChangeListener;
import jp.co.eldeto.app.producer.core.model.Component;
import jp.co.eldeto.app.producer.core.model.Interface;
import jp.co.eldeto.app.producer.core.model.RefComponent;
import jp.co.eldeto.app.producer.core.model.RefEObjectFile;
import jp.co.eldeto.app.producer.core.model.vc.InputItemDetail;
import jp.co.eldeto.app.producer.core.model.vc.OutputItemDetail;
import jp.co.eldeto.app.producer.core.model.vc.ViewComponent;
import jp.co.eldeto.app.producer.core.util.DomainUtil;
import jp.co.eldeto.app.producer.core.util.EditorUtil;
import jp.co.eldeto.app.producer.core.util.ViewComponentUtil;
import jp.co.eldeto.app.producer.ddf.IDomain;
import jp.co.eldeto.app.producer.vc.component.ViewComponentManager;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.emf.common.util.EList;

public class ViewComponentDomainChangeListener 
    implements IDomainChangeListener {


    @Override
    public void notifyDomainChanged(int refactoringMode,
                                    IDomain changediDomain, 
                                    RefEObjectFile refEObjectFile)
            throws CoreException {

        // Notifications that carry no file are ignored.
        if(refEObjectFile == null) {
            return;
        }
        
        // Only files with the extension "vc" are handled here.
        if(!"vc".equals(refEObjectFile.getFileExtension())) {
            return;
        }
        
        // Refactoring modes that do not change the model type need no format recheck.
        if(!DomainUtil.isChangedModelType(refactoringMode)) {
            return;
        }
        
        RefComponent refComponent = ComponentManager.getRefComponent(refEObjectFile);
        Component component = refComponent.getComponent();

        // Other component kinds in a "vc" file are left alone.
        if (! (component instanceof ViewComponent)) {
            return;
        }

        // General validation runs first, so the format checks below see the updated component.
        ViewComponentManager.validateAndUpdateViewComponent((ViewComponent) component);
        ViewComponent viewComponent = (ViewComponent) component;
        
        boolean isChangedViewComponent = false;

        // ユーザが設定したフォーマットのバリデートチェック
        EList<Interface> inputs = component.getInputs();
        // Each input interface is paired with the output items that the component defines for that
        // event.
        for (Interface input : inputs) {
            
            EList<OutputItemDetail> responseItems = viewComponent.getOutputItemsOfEvent(
                    input.getVariableName(), input.getType());
            for (OutputItemDetail outputItem : responseItems) {
                
                /*
                 * もし、フォーマットが使えない時は設定しないようにする。
                 */
                String errMssg = ViewComponentUtil.isValidateFormat(
                        viewComponent, outputItem);
                // A non-empty message means the format no longer fits the item; null or "" means
                // it is still valid.
                if (errMssg != null && errMssg.length() > 0) {
                    outputItem.setFormat(null);
                    // このコンポーネントに変更があったことをマークする。 
                    isChangedViewComponent = true;
                }
                
            }
        }
        // Mirrors the loop above: each output interface is paired with its event's input items.
        EList<Interface> outputs = component.getOutputs();
        for (Interface output : outputs) {
            
            EList<InputItemDetail> requestItems = viewComponent.getInputItemsOfEvent(
                    output.getVariableName(), output.getType());
            for (InputItemDetail inputItem : requestItems) {
                
                /*
                 * もし、フォーマットが使えない時は設定しないようにする。
                 */
                String errMssg = ViewComponentUtil.isValidateFormat(
                        viewComponent, inputItem);
                if (errMssg != null && errMssg.length() > 0) {
                    inputItem.setFormat(null);
                    // このコンポーネントに変更があったことをマークする。 
                    isChangedViewComponent = true;
                }
                
            }
        }

        
        // Nothing was cleared, so the file is not rewritten.
        if(!isChangedViewComponent) {
            return;
        }
        
        // ViewComponent保存処理
        IFile viewComponentFile = ComponentManager.getComponentFile(viewComponent);
        // Whether the file is open in an editor decides which save path is used, so the editor's
        // copy and the file stay consistent.
        boolean isOpendInEditor = EditorUtil.isOpenEditor(viewComponentFile);
        
        // Both callbacks are empty, so the editor save runs with no extra work before or after the
        // update.
        IComponentUpdateExecuter componentUpdateExcuter = new IComponentUpdateExecuter() {
            
            @Override
            public void update(Component component) {
                
            }
            
            @Override
            public void afterUpdate(Component component) {
                
            }
            
        };
        
        if(isOpendInEditor) {
            EditorUtil.saveComponentOfOpenedInEditor(viewComponentFile, viewComponent, componentUpdateExcuter);
        } else {
            ComponentManager.saveComponent(viewComponentFile, viewComponent);
        }
        
    }
    
}
