/*
 * Brings the input and output ports of a mapping file into line with the service architecture that
 * holds the wizard's source element. specialInit must run first, as it sets that architecture from
 * the source's container; the inherited fileManager holds the ports. syncSourceStartElement
 * rebuilds the indirect input ports for a start element, and syncTargetIsEnd rebuilds the output
 * port for an end element. Each returns true only when nothing had to change.
 */
package jp.co.eldeto.app.producer.process.soap.custom.wizards;

import java.util.List;

import jp.co.eldeto.app.producer.core.model.Element;
import jp.co.eldeto.app.producer.core.model.Interface;
import jp.co.eldeto.app.producer.core.model.ifm.IfmFactory;
import jp.co.eldeto.app.producer.core.model.ifm.IndirectInputPort;
import jp.co.eldeto.app.producer.core.model.ifm.OutputPort;
import jp.co.eldeto.app.producer.core.model.process.EndElement;
import jp.co.eldeto.app.producer.core.model.process.ServiceArchitecture;
import jp.co.eldeto.app.producer.core.model.process.StartElement;
import jp.co.eldeto.app.producer.core.util.IFMUtil;
import jp.co.eldeto.app.producer.mapping.wizard.ProcessMappingSelectWizard;

import org.eclipse.emf.ecore.EObject;

public class WSMSelectWizard extends ProcessMappingSelectWizard {
    /**
     * Stays null unless the source element's container is a ServiceArchitecture.
     */
    private ServiceArchitecture component;
    
    public WSMSelectWizard(Object selectObject, String mappingTitle, String fileExtension) {
        super(selectObject, mappingTitle, fileExtension);
    }
    
    public boolean syncSourceStartElement(StartElement source) {
        boolean result = true;
        
        List<Interface> inputs = this.component.getInputs();
        // A direct input is never kept: it is removed and the result reported as changed.
        if (this.fileManager.getInputDataSource() != null) {
            result = false;
            this.fileManager.getIfmComponent().setDirectInput(null);
        }
        List<IndirectInputPort> indirectDataSource = this.fileManager.getIndirectDataSource();
        
        // Ports are matched by position: port i must carry input i's XSD info, input i's variable
        // name as select info, and the start element's idx; the first mismatch ends the
        // comparison.
        if (inputs.size() == indirectDataSource.size()) {
            for (int i = 0; i < inputs.size(); i ++) {
                IndirectInputPort indirectInputPort = indirectDataSource.get(i);
                Interface interface1 = inputs.get(i);
                
                if (!IFMUtil.isEqual(interface1, indirectInputPort.getXsdInfor())) {
                    result = false;
                    break;
                }
                
                if (!interface1.getVariableName().equals(indirectInputPort.getSelectInfo())) {
                    result = false;
                    break;
                }
                if (!source.getIdx().equals(indirectInputPort.getIndex())) {
                    result = false;
                    break;
                }
            }
        }
        else {
            result = false;
        }
        
        // Any mismatch discards every indirect port and creates one per input, e.g. two inputs
        // against one port yields two new ports, both indexed by the start's idx; the list
        // returned by the file manager is changed in place.
        if (!result) {
            indirectDataSource.clear();

            for (int i = 0; i < inputs.size(); i ++) {
                Interface interface1 = inputs.get(i);
                
                IndirectInputPort inputPort = IfmFactory.eINSTANCE.createIndirectInputPort();
                inputPort.setIndex(source.getIdx());
                inputPort.setSelectInfo(interface1.getVariableName());
                inputPort.setXsdInfor(IFMUtil.copyInterface(interface1));
                IFMUtil.setPortId(inputPort, source);
                indirectDataSource.add(inputPort);
            }
        }
        
        return result;
    }

    public boolean syncTargetIsEnd(EndElement end) {
        boolean result = true;
        OutputPort outputDataSource = this.fileManager.getOutputDataSource();
        Interface interface1 = null;
        // Only the first output interface is synced; further outputs are ignored.
        if (!this.component.getOutputs().isEmpty()) {
            interface1 = this.component.getOutputs().get(0);
        }
        
        if (interface1 == null) {
            // With no output interface, an existing output port is removed.
            if (outputDataSource != null) {
                result = false;
                this.fileManager.getIfmComponent().setOutput(null);
            }
        }
        else {
            if (outputDataSource == null) {
                result = false;
            }
            else {
                // All three checks run without stopping, but any single mismatch replaces the
                // whole port.
                if (!interface1.getVariableName().equals(outputDataSource.getSelectInfo())) {
                    result = false;
                }
                if (!end.getIdx().equals(outputDataSource.getIndex())) {
                    result = false;
                }
                if (!IFMUtil.isEqual(interface1, outputDataSource.getXsdInfor())) {
                    result = false;
                }
            }
            
            if (!result) {
                // A new port is built rather than the old one updated, and it replaces the
                // component's output.
                outputDataSource = IfmFactory.eINSTANCE.createOutputPort();
                outputDataSource.setIndex(end.getIdx());
                outputDataSource.setSelectInfo(interface1.getVariableName());
                outputDataSource.setXsdInfor(IFMUtil.copyInterface(interface1));
                IFMUtil.setPortId(outputDataSource, end);
                this.fileManager.getIfmComponent().setOutput(outputDataSource);
            }
        }
        
        return result;
    }

    public void afterFinishOperation() { }

    protected void specialInit() {
        Element element = this.getSource();
        EObject object = element.eContainer();
        if (object instanceof ServiceArchitecture) {
            this.component = (ServiceArchitecture) object;
        }
    }
}
