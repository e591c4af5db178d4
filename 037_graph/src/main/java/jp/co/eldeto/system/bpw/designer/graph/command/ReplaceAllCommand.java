/*
 * Replaces the whole diagram with an imported model as one undoable step. It combines a
 * RemoveAllCommand over every current node and flow with an AddAllCommand over the imported ones.
 * Selected basic-info fields are copied into the existing ProcessBasicModel object rather than
 * swapping that object. execute and redo remove before adding, and undo reverses that order,
 * undoing the add before restoring the removed items.
 */
package jp.co.eldeto.system.bpw.designer.graph.command;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import jp.co.eldeto.system.bpw.designer.graph.BPWContext;
import jp.co.eldeto.system.bpw.designer.graph.BPWGraphScene;
import jp.co.eldeto.system.bpw.designer.graph.ContextListenerSupport;
import jp.co.eldeto.system.bpw.designer.graph.util.SerializationUtils;
import jp.co.eldeto.system.bpw.designer.model.BPWDesignerInfoModel;
import jp.co.eldeto.system.bpw.designer.model.FlowModel;
import jp.co.eldeto.system.bpw.designer.model.NodeModel;
import jp.co.eldeto.system.bpw.designer.model.ProcessBasicInfoOptionModel;
import jp.co.eldeto.system.bpw.designer.model.ProcessBasicModel;

public class ReplaceAllCommand extends AbstractContextCommand {
    private final Command removeCommand;
    private final Command addCommand;
    
    private final ProcessBasicModel basicInfo;
    private final ProcessBasicModel oldBasicInfo;
    private final ProcessBasicModel newBasicInfo;
    
    /**
     * Building the command already has effects on the context: each imported node and flow id is
     * reserved, and addCompleteNode is called for each imported node. The set to remove is taken
     * from the model as it stands at construction.
     */
    public ReplaceAllCommand(String label, BPWDesignerInfoModel importModel, BPWGraphScene scene, ContextListenerSupport listenerSupport) {
        super(label, scene.getContext(), listenerSupport);

        BPWContext context = scene.getContext();
        BPWDesignerInfoModel model = scene.getContext().getModel();

        Set<Object> oldModels = new HashSet<>();
        oldModels.addAll(Arrays.asList(model.getNodes()));
        oldModels.addAll(Arrays.asList(model.getFlows()));
        removeCommand = new RemoveAllCommand("", oldModels, getContext(), getListenerSupport());

        List<Object> models = new ArrayList<>();
        for (NodeModel nodeModel : importModel.getNodes()) {
            context.reserveObjectId(nodeModel.getId());
            models.add(nodeModel);
            
            scene.getContext().addCompleteNode(nodeModel);
        }
        for (FlowModel flowModel : importModel.getFlows()) {
            context.reserveObjectId(flowModel.getId());
            models.add(flowModel);
        }
        addCommand = new AddAllCommand("", models, scene, getListenerSupport());

        // basicInfo is the live object that later copies overwrite. oldBasicInfo is a
        // serialization clone, so those copies leave the snapshot unchanged for undo.
        basicInfo = model.getBasicInfo();
        oldBasicInfo = (ProcessBasicModel) SerializationUtils.clone(model.getBasicInfo());
        newBasicInfo = importModel.getBasicInfo();
    }

    @Override
    public void execute() {
        copy(newBasicInfo, basicInfo);
        removeCommand.execute();
        addCommand.execute();
    }

    @Override
    public void undo() {
        copy(oldBasicInfo, basicInfo);
        addCommand.undo();
        removeCommand.undo();
    }

    @Override
    public void redo() {
        copy(newBasicInfo, basicInfo);
        removeCommand.redo();
        addCommand.redo();
    }
    
    /**
     * Copies only process kind, sub-process flag, attachment flag, process type, path model and
     * refer path model, and leaves every other field of dest as it was. The path models are
     * assigned as references.
     */
    private void copy(ProcessBasicModel src, ProcessBasicModel dest) {
        ProcessBasicInfoOptionModel srcProcessData = src.getProcessData();
        ProcessBasicInfoOptionModel destProcessData = dest.getProcessData();

        destProcessData.setProcessKind(srcProcessData.getProcessKind());
        destProcessData.setSubProcessFlag(srcProcessData.getSubProcessFlag());
        destProcessData.setAttachmentFlag(srcProcessData.getAttachmentFlag());

        dest.setProcessType(src.getProcessType());
        dest.setPathModel(src.getPathModel());
        dest.setReferPathModel(src.getReferPathModel());
    }
}
