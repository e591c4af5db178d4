/*
 * Creates a semantic element inside the model element behind the request's container. When the
 * result is a CtrElement, it gets a new ID from EventUtil, the placeholder name <未設定>, and an
 * index that EventUtil.setIDX assigns against that container.
 */
package jp.co.eldeto.app.producer.process.event.diagram.edit.commands;

import jp.co.eldeto.app.producer.core.model.process.AbstractComponent;
import jp.co.eldeto.app.producer.core.model.process.CtrElement;
import jp.co.eldeto.app.producer.core.model.process.ProcessPackage;
import jp.co.eldeto.app.producer.process.event.diagram.custom.util.EventUtil;

import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.gmf.runtime.emf.type.core.commands.CreateElementCommand;
import org.eclipse.gmf.runtime.emf.type.core.requests.CreateElementRequest;
import org.eclipse.gmf.runtime.notation.View;

public class CtrElementCreateCommand extends CreateElementCommand {

    /**
     * Filled as a side effect of getElementToEdit and null before that runs;
     * doDefaultElementCreation reads it as the owning component.
     */
    EObject container;

    /**
     * Constructor
     * @param req - CreateElementRequest
     */
    public CtrElementCreateCommand(CreateElementRequest req) {
        super(req);
    }

    /**
     * コンテイナー要素を取得
     * @return EObject コンテイナー要素
     */
    protected EObject getElementToEdit() {
        container = ((CreateElementRequest) getRequest()).getContainer();
        // A notation view is swapped for its semantic element, so creation and indexing work on
        // the model rather than the diagram.
        if (container instanceof View) {
            container = ((View) container).getElement();
        }
        return container;
    }

    /**
     * エディットECLASSの取得
     * @return EClass ECLASS
     */
    protected EClass getEClassToEdit() {
        return ProcessPackage.eINSTANCE.getAbstractComponent();
    }

    /**
     * オーバーライド
     * @return EObject 実行後の結果
     */
    @Override
    protected EObject doDefaultElementCreation() {

        EObject result = super.doDefaultElementCreation();     
        
        // Other element types come back from the superclass unchanged.
        if (result instanceof CtrElement) {

            CtrElement element = (CtrElement) result;
        
            element.setId(EventUtil.createElementID());
            element.setName("<未設定>");

            EventUtil.setIDX((AbstractComponent)this.container, element);
            result = element;
        }
        return result;
    }
}
