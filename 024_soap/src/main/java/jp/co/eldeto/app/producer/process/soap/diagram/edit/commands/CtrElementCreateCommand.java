/*
 * Creates CTR elements in a process diagram and gives each new one a fixed placeholder name, a
 * generated id and an index within its containing component.
 */
package jp.co.eldeto.app.producer.process.soap.diagram.edit.commands;

import jp.co.eldeto.app.producer.core.model.process.AbstractComponent;
import jp.co.eldeto.app.producer.core.model.process.CtrElement;
import jp.co.eldeto.app.producer.core.model.process.ProcessPackage;
import jp.co.eldeto.app.producer.process.soap.custom.util.SoapUtil;

import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.gmf.runtime.emf.type.core.commands.CreateElementCommand;
import org.eclipse.gmf.runtime.emf.type.core.requests.CreateElementRequest;
import org.eclipse.gmf.runtime.notation.View;

public class CtrElementCreateCommand extends CreateElementCommand {
    /**
     * Set by getElementToEdit and read by doDefaultElementCreation, which therefore depends on the
     * container already being resolved.
     */
    EObject container;
    
    public CtrElementCreateCommand(CreateElementRequest req) {
        super(req);
    }

    protected EObject getElementToEdit() {
        // A notation View container is swapped for its semantic element, so the index is assigned
        // against the model object.
        container = ((CreateElementRequest) getRequest()).getContainer();
        if (container instanceof View) {
            container = ((View) container).getElement();
        }
        return container;
    }

    protected EClass getEClassToEdit() {
        return ProcessPackage.eINSTANCE.getAbstractComponent();
    }

    protected EObject doDefaultElementCreation() {
        EObject doDefaultElementCreation = super.doDefaultElementCreation();
        if (doDefaultElementCreation instanceof CtrElement) {
            CtrElement element = (CtrElement)doDefaultElementCreation;
            element.setName("<未設定>");
            element.setId(SoapUtil.createElementID());
            // The container is cast to AbstractComponent, matching the class given by
            // getEClassToEdit.
            SoapUtil.setIDX((AbstractComponent)container, (CtrElement)doDefaultElementCreation);
        }
        return doDefaultElementCreation;
    }
}
