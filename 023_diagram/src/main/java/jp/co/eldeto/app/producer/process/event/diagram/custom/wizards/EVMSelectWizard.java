/*
 * Mapping selection wizard for an edge in an event-processing diagram that keeps the mapping file
 * manager's input and output ports in line with the event's start and end elements. specialInit
 * reads the event component, its view component and the event name from the container of the
 * source element, and both sync methods depend on those fields. Each sync method returns true only
 * when the existing port already belonged to the view component and carried the element's index;
 * otherwise it rewrites the port and returns false.
 */
package jp.co.eldeto.app.producer.process.event.diagram.custom.wizards;

import jp.co.eldeto.app.producer.core.model.Element;
import jp.co.eldeto.app.producer.core.model.RefComponent;
import jp.co.eldeto.app.producer.core.model.ifm.DirectInputPort;
import jp.co.eldeto.app.producer.core.model.ifm.OutputPort;
import jp.co.eldeto.app.producer.core.model.process.EndElement;
import jp.co.eldeto.app.producer.core.model.process.EventComponent;
import jp.co.eldeto.app.producer.core.model.process.StartElement;
import jp.co.eldeto.app.producer.core.model.vc.ViewComponent;
import jp.co.eldeto.app.producer.core.util.IFMUtil;
import jp.co.eldeto.app.producer.mapping.wizard.ProcessMappingSelectWizard;

import org.eclipse.emf.ecore.EObject;

public class EVMSelectWizard extends ProcessMappingSelectWizard {
    private EventComponent component;         // VCと紐づくイベント処理コンポーネント
    private ViewComponent vcComponent;       // VCコンポーネント情報
    private String eventName;           // VCと紐づくイベント名

    public EVMSelectWizard(Object selectObject, String mappingTitle, String fileExtension) {
        super(selectObject, mappingTitle, fileExtension);
    }

    /**
     * If the current input port does not match the view component, a new one is created for the
     * view component, event and start index, and false is returned. If it matches but the index
     * differs (e.g. port index "1", start index "2"), the index and port ID are updated in place,
     * and false is still returned.
     */
    public boolean syncSourceStartElement(StartElement element) {
        DirectInputPort inputDataSource = this.fileManager.getInputDataSource();
        boolean mapping = IFMUtil.checkComponent(inputDataSource, this.vcComponent, true);
        if (!mapping) {
            this.fileManager.setInputDataSource(this.vcComponent, this.eventName, element.getIdx());
            IFMUtil.setPortId(this.fileManager.getInputDataSource(), element);
        }
        
        // The extra null test only guards the in-place update.
        if(mapping && inputDataSource != null) {
            mapping = element.getIdx().equals(inputDataSource.getIndex());
            if(!mapping) {
                inputDataSource.setIndex(element.getIdx());
                IFMUtil.setPortId(inputDataSource, element);
            }
        }
        
        return mapping;
    }
    
    /**
     * Mirrors syncSourceStartElement for the output port, using the end element's index and
     * passing false to checkComponent.
     */
    public boolean syncTargetIsEnd(EndElement element) {
        OutputPort outputDataSource = this.fileManager.getOutputDataSource();
        boolean mapping = IFMUtil.checkComponent(outputDataSource, vcComponent, false);
        if (!mapping) {
            this.fileManager.setOutputDataSource(this.vcComponent, this.eventName, element.getIdx());
            IFMUtil.setPortId(this.fileManager.getOutputDataSource(), element);
        }

        if(mapping && outputDataSource != null) {
            mapping = element.getIdx().equals(outputDataSource.getIndex());
            if(!mapping) {
                outputDataSource.setIndex(element.getIdx());
                IFMUtil.setPortId(outputDataSource, element);
            }
        }
        
        return mapping;
    }

    public void afterFinishOperation() {
    }
    
    /**
     * ソース要素の親がイベント処理コンポーネントの場合、VCとイベント名を取得する
     */
    protected void specialInit() {
        Element element = this.getSource();
        EObject object = element.eContainer();
        // When the source's container is not an event component, all three fields stay null and
        // the sync methods work against a null view component.
        if (object instanceof EventComponent) {
            component = (EventComponent)object;
            RefComponent vcRef = component.getRefVC();
            // A missing or non-existent view reference leaves vcComponent null while component and
            // eventName are still set.
            if (vcRef != null && vcRef.exist()) {
                vcComponent = (ViewComponent)vcRef.getComponent();
            }
            eventName = component.getEvent();
        }
    }
}
