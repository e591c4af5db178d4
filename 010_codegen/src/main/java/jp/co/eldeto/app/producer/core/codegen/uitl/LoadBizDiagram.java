/*
 * Builds a ModelBiz from a biz process controller component. Id and producer id fall back to ""
 * when null. The event key comes from DiagramUtilImpl, and the factory class, listener class and
 * before-advice operations are copied onto the model. The inherited referenced-biz list is reset
 * to a new empty list before parsing, and whatever it holds afterward is attached to the model.
 * Diagram elements are parsed into a ModelCTRDiagramProcess by the inherited parseElements. Any
 * exception while building is rethrown as ApplicationProducerProductUnexpectedException, with the
 * inherited currentElementName in its message.
 */
package jp.co.eldeto.app.producer.core.codegen.uitl;

import java.util.ArrayList;

import jp.co.eldeto.app.producer.core.codegen.model.ParmModelLoadBIZ;
import jp.co.eldeto.app.producer.core.codegen.model.biz.ModelBiz;
import jp.co.eldeto.app.producer.core.codegen.model.ctr.ModelCTRDiagramProcess;
import jp.co.eldeto.app.producer.core.codegen.model.ctr.ModelCTRLogicComponentBean;
import jp.co.eldeto.app.producer.core.exception.ApplicationProducerProductUnexpectedException;
import jp.co.eldeto.app.producer.core.model.Component;
import jp.co.eldeto.app.producer.core.model.ctr.BizProcessControllerComponent;
import jp.co.eldeto.app.producer.core.model.ctr.BizProcessControllerElement;
import jp.co.eldeto.app.producer.core.util.DiagramUtil;
import jp.co.eldeto.app.producer.core.util.impl.DiagramUtilImpl;

import org.eclipse.emf.common.util.EList;

public class LoadBizDiagram extends LoadCTRDiagram {

    private BizProcessControllerComponent bizComponent = null;

    /**
     * Returns null when the load model has no biz component. The field holds the component only
     * for this call and is cleared before returning normally.
     */
    public ModelBiz loadBiz(ParmModelLoadBIZ pModel) {

        ModelBiz mBiz = null;

        bizComponent = (BizProcessControllerComponent) pModel.getBizComponent();
        try {
            if (bizComponent != null) {

                mBiz = new ModelBiz();
                setLisRefBizComponent(new ArrayList<ModelBiz>());

                mBiz.setId(bizComponent.getId() == null ? "" : bizComponent.getId());
                mBiz.setProducerId(bizComponent.getProducerId() == null ? "" : bizComponent.getProducerId());
                 DiagramUtil  diagramUtilImpr = new DiagramUtilImpl();
                 // The event key is looked up with the id values after the null-to-empty
                 // replacement, so a null id is looked up as "".
                 mBiz.setEventKey(diagramUtilImpr.getBizEventKeyByBizComponent(mBiz.getProducerId(),mBiz.getId()));                 
                mBiz.setFactoryCalssPath( bizComponent.getEventListenerFactoryClassName());
                  mBiz.setParentEventListenerPath  (bizComponent.getEventListenerClassName());                   
                mBiz.setListBeforeAdvicesOperation(UtilForBeforeAdvice.getBeforeAdviceOperation(bizComponent));

                parseBizDiagram(bizComponent, mBiz);
                mBiz.setLisRefBizComponent(getLisRefBizComponent());
            }
        } catch (Exception e) {
            throw new ApplicationProducerProductUnexpectedException(
                    "BIZでElementを解析するとき、「" + this.currentElementName + "」多分問題がある、ご調査していただけませんか。", e);
        }

        bizComponent = null;
        return mBiz;
    }

    /**
     * Components that are not BizProcessControllerComponent are ignored, which leaves the diagram
     * process of mBiz unset. For a biz component, the root logic bean is named "biz". The process
     * takes its key id and auto-transaction flag from the component. The parsed bean is attached
     * only after parseElements has filled it.
     */
    private void parseBizDiagram(Component bizComponentParm, ModelBiz mBiz) throws Exception {

        BizProcessControllerComponent bizComponent = null;
        ModelCTRDiagramProcess diagramProcess = null;
        if (bizComponentParm instanceof BizProcessControllerComponent) {
            
            bizComponent = (BizProcessControllerComponent) bizComponentParm;
            diagramProcess = new ModelCTRDiagramProcess();
            EList<BizProcessControllerElement> bizElements = bizComponent.getElements();
            ModelCTRLogicComponentBean bizElementBean = new ModelCTRLogicComponentBean();
            bizElementBean.setName("biz");
            diagramProcess.setKeyID(bizComponent.getId());
            diagramProcess.setAutoTransition(bizComponent.isIsAutoTransactionManager());
            // Null is passed as the third argument to the inherited parseElements.
            parseElements(bizElements, bizElementBean, null, diagramProcess);
            diagramProcess.setLogicBean(bizElementBean);
            mBiz.setDiagramProcessModel(diagramProcess);
        }
        bizComponent = null;
        diagramProcess = null;
    }

}
