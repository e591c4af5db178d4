/*
 * Builds a ModelSTForMaskat from a screen-transition component. Each view element on the diagram
 * yields one ModelSTForMaskat_VC holding the view component's producer id. Each Maskat request
 * event on that view adds one event entry recording the target controller's producer id and
 * component id, the event name, and the submit and view IFM indexes. Elements that are not views,
 * and request events that are not Maskat events, are skipped. The component is held in a field
 * only for the duration of loadST.
 */
package jp.co.eldeto.app.producer.core.codegen.uitl;

import java.util.ArrayList;
import java.util.List;

import jp.co.eldeto.app.producer.core.codegen.model.ParmModelLoadST;
import jp.co.eldeto.app.producer.core.codegen.model.st.ModelSTForMaskat;
import jp.co.eldeto.app.producer.core.codegen.model.st.ModelSTForMaskat_VC;
import jp.co.eldeto.app.producer.core.codegen.model.st.ModelSTForMaskat_VC_Event;
import jp.co.eldeto.app.producer.core.model.Component;
import jp.co.eldeto.app.producer.core.model.ctr.BizProcessControllerComponent;
import jp.co.eldeto.app.producer.core.model.st.MaskatRequestEvent;
import jp.co.eldeto.app.producer.core.model.st.RequestControllerElement;
import jp.co.eldeto.app.producer.core.model.st.ScreenTransitionComponent;
import jp.co.eldeto.app.producer.core.model.st.ScreenTransitionElement;
import jp.co.eldeto.app.producer.core.model.st.ViewElement;
import jp.co.eldeto.app.producer.core.model.st.XMLHTTPRequestEvent;
import jp.co.eldeto.app.producer.core.model.vc.ViewComponent;

import org.eclipse.emf.common.util.EList;

public class LoadSTDiagramForMaskat {

    private ScreenTransitionComponent stComponent = null;

    /**
     * Returns null when the load model has no ST component. A null id becomes "", and a null
     * producer id becomes "project_name_not_be_set".
     */
    public ModelSTForMaskat loadST(ParmModelLoadST pModel) {

        ModelSTForMaskat vcEventModel = null;

        stComponent = (ScreenTransitionComponent) pModel.getStComponent();
        if (stComponent != null) {

            vcEventModel = new ModelSTForMaskat();

            vcEventModel.setStComponentId(stComponent.getId() == null ? "" : stComponent.getId());

            vcEventModel.setProducerId(stComponent.getProducerId() == null ? "project_name_not_be_set" : stComponent.getProducerId());

            parseDiagram(stComponent, vcEventModel);

        }

        stComponent = null;
        return vcEventModel;
    }

    /**
     * Only a ScreenTransitionComponent is parsed. Any other component leaves the model without a
     * VC list.
     */
    private void parseDiagram(Component stComponentParm, ModelSTForMaskat vcEventModel) {

        ScreenTransitionComponent stComponent = null;
        if (stComponentParm instanceof ScreenTransitionComponent) {

            stComponent = (ScreenTransitionComponent) stComponentParm;
            EList<ScreenTransitionElement> stElements = stComponent.getElements();
            parseElementsOnSTDiagram(stElements, vcEventModel);
        }
    }

    private void parseElementsOnSTDiagram(EList<ScreenTransitionElement> stElements, ModelSTForMaskat vcEventModel) {

        // With a null or empty element list, a message is printed and setLisVcModel is never
        // called. A diagram that has elements but no views gets an empty list instead.
        if (stElements == null || stElements.size() < 1) {

            System.out.println("not find any elements on this st file!!!");
            return;
        }

        List<ModelSTForMaskat_VC> lisVcModel = new ArrayList<ModelSTForMaskat_VC>();
        ModelSTForMaskat_VC vcModel = null;

        for (ScreenTransitionElement stElement : stElements) {

            if (stElement instanceof ViewElement) {
                
                vcModel = new ModelSTForMaskat_VC();
                insertVcModelForMaskat((ViewElement) stElement, vcModel);
                lisVcModel.add(vcModel);
            }
        }
        vcEventModel.setLisVcModel(lisVcModel);
    }

    private void insertVcModelForMaskat(ViewElement vcElement, ModelSTForMaskat_VC vcModel) {

        EList<XMLHTTPRequestEvent> lisRequestEvent = vcElement.getRequestEvent();
        // The element's component reference is resolved and cast to ViewComponent. Only its
        // producer id is taken.
        ViewComponent vcComponent = (ViewComponent) vcElement.getComponent().getComponent();

        vcModel.setVcProducerId(vcComponent.getProducerId());

        List<ModelSTForMaskat_VC_Event> lisEvent = null;
        // A null request event list leaves the VC's event list unset. A list with no Maskat events
        // produces an empty event list.
        if (lisRequestEvent != null) {

            lisEvent = new ArrayList<ModelSTForMaskat_VC_Event>();
            ModelSTForMaskat_VC_Event eventModel = null;
            for (XMLHTTPRequestEvent event : lisRequestEvent) {

                if (event instanceof MaskatRequestEvent) {

                    eventModel = new ModelSTForMaskat_VC_Event();
                    MaskatRequestEvent maskatEvent = (MaskatRequestEvent) event;
                    RequestControllerElement stCTRElement = maskatEvent.getController();
                    // The event's controller element is resolved to its component, which is cast
                    // to BizProcessControllerComponent. This is the controller the event refers
                    // to.
                    BizProcessControllerComponent ctrComponent = (BizProcessControllerComponent) stCTRElement.getComponent().getComponent();

                    eventModel.setRefCtrProducerId(ctrComponent.getProducerId());
                    eventModel.setRefCtrComponentId(ctrComponent.getId());
                    eventModel.setEventName(maskatEvent.getEventName());
                    // The submit and view IFM values are stored as indexes on the event model.
                    eventModel.setSubmitIfmIdx(maskatEvent.getSubmitIFM());
                    eventModel.setViewIfmIdx(maskatEvent.getViewIFM());

                    lisEvent.add(eventModel);
                }
            }
            vcModel.setLisEvent(lisEvent);
        }
    }

}
