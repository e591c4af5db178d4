package jp.co.eldeto.app.producer.ctr.diagram.part;

import java.io.IOException;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import jp.co.eldeto.app.producer.core.component.composite.InterfaceCompositeUtil;
import jp.co.eldeto.app.producer.core.model.Interface;
import jp.co.eldeto.app.producer.core.model.ModelFactory;
import jp.co.eldeto.app.producer.core.model.ctr.BizProcessControllerComponent;
import jp.co.eldeto.app.producer.core.model.ctr.CtrFactory;
import jp.co.eldeto.app.producer.core.model.ctr.EnderElement;
import jp.co.eldeto.app.producer.core.model.ctr.Relation;
import jp.co.eldeto.app.producer.core.model.ctr.StarterElement;
import jp.co.eldeto.app.producer.ctr.diagram.custom.part.App_producer_multiPage_ctrDiagramEditor;
import jp.co.eldeto.app.producer.ctr.diagram.custom.util.CTRLayoutUtil;
import jp.co.eldeto.app.producer.ctr.diagram.edit.parts.EnderElementEditPart;
import jp.co.eldeto.app.producer.ctr.diagram.edit.parts.StarterElementEditPart;

import org.eclipse.core.commands.ExecutionException;
import org.eclipse.core.commands.operations.OperationHistoryFactory;
import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.NullProgressMonitor;
import org.eclipse.core.runtime.Path;
import org.eclipse.core.runtime.SubProgressMonitor;
import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.emf.ecore.xmi.XMLResource;
import org.eclipse.emf.transaction.TransactionalEditingDomain;
import org.eclipse.emf.workspace.util.WorkspaceSynchronizer;
import org.eclipse.gmf.runtime.common.core.command.CommandResult;
import org.eclipse.gmf.runtime.diagram.core.services.ViewService;
import org.eclipse.gmf.runtime.emf.commands.core.command.AbstractTransactionalCommand;
import org.eclipse.gmf.runtime.emf.core.GMFEditingDomainFactory;
import org.eclipse.gmf.runtime.notation.Bounds;
import org.eclipse.gmf.runtime.notation.Diagram;
import org.eclipse.gmf.runtime.notation.Node;
import org.eclipse.ui.IWorkbenchPage;
import org.eclipse.ui.PartInitException;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.part.FileEditorInput;

/**
 * @generated
 */
public class App_producer_ctrDiagramEditorUtil {

	/**
	 * @generated
	 */
	public static Map getSaveOptions() {
		Map saveOptions = new HashMap();
		saveOptions.put(XMLResource.OPTION_ENCODING, "UTF-8"); //$NON-NLS-1$
		saveOptions.put(Resource.OPTION_SAVE_ONLY_IF_CHANGED, Resource.OPTION_SAVE_ONLY_IF_CHANGED_MEMORY_BUFFER);
		return saveOptions;
	}

	/**
	 * @generated
	 */
	public static boolean openDiagram(Resource diagram) throws PartInitException {
		String path = diagram.getURI().toPlatformString(true);
		IResource workspaceResource = ResourcesPlugin.getWorkspace().getRoot().findMember(new Path(path));
		if (workspaceResource instanceof IFile) {
			IWorkbenchPage page = PlatformUI.getWorkbench().getActiveWorkbenchWindow().getActivePage();
			return null != page.openEditor(new FileEditorInput((IFile) workspaceResource),
					App_producer_multiPage_ctrDiagramEditor.ID);
		}
		return false;
	}

	/**
	 * @generated
	 */
	public static void setCharset(IFile file) {
		if (file == null) {
			return;
		}
		try {
			file.setCharset("UTF-8", new NullProgressMonitor()); //$NON-NLS-1$
		} catch (CoreException e) {
			App_producer_ctrDiagramEditorPlugin.getInstance().logError("Unable to set charset for file " + file.getFullPath(), e); //$NON-NLS-1$
		}
	}

	/**
	 * @generated
	 */
	public static String getUniqueFileName(IPath containerFullPath, String fileName, String extension) {
		if (containerFullPath == null) {
			containerFullPath = new Path(""); //$NON-NLS-1$
		}
		if (fileName == null || fileName.trim().length() == 0) {
			fileName = "default"; //$NON-NLS-1$
		}
		IPath filePath = containerFullPath.append(fileName);
		if (extension != null && !extension.equals(filePath.getFileExtension())) {
			filePath = filePath.addFileExtension(extension);
		}
		extension = filePath.getFileExtension();
		fileName = filePath.removeFileExtension().lastSegment();
		int i = 1;
		while (ResourcesPlugin.getWorkspace().getRoot().exists(filePath)) {
			i++;
			filePath = containerFullPath.append(fileName + i);
			if (extension != null) {
				filePath = filePath.addFileExtension(extension);
			}
		}
		return filePath.lastSegment();
	}

	/**
	 * Makes the file of a new controller component: the component with its starter and ender
	 * elements joined by one relation, and the diagram showing the two elements (the diagram's
	 * canonical policy adds the relation's edge when the diagram is shown), in one resource. A given input
	 * (output) interface becomes the component's input (output); without an output the ender (of a
	 * "ctr" or a "biz" component) returns void, an output the component holds.
	 *
	 * @generated NOT
	 */
	public static Resource createDiagram(URI diagramURI, IProgressMonitor progressMonitor,
			final BizProcessControllerComponent model, final Interface input, final Interface output) {
		TransactionalEditingDomain editingDomain = GMFEditingDomainFactory.INSTANCE.createEditingDomain();
		progressMonitor.beginTask(Messages.App_producer_ctrDiagramEditorUtil_CreateDiagramProgressTask, 3);
		final Resource diagramResource = editingDomain.getResourceSet().createResource(diagramURI);
		final String diagramName = diagramURI.lastSegment();
		AbstractTransactionalCommand command = new AbstractTransactionalCommand(editingDomain,
				Messages.App_producer_ctrDiagramEditorUtil_CreateDiagramCommandLabel, Collections.EMPTY_LIST) {

			protected CommandResult doExecuteWithResult(IProgressMonitor monitor, IAdaptable info)
					throws ExecutionException {
				diagramResource.getContents().add(model);
				if (model.getInterfaces() == null) {
					model.setInterfaces(ModelFactory.eINSTANCE.createInterfaces());
				}
				if (input != null) {
					model.getInterfaces().getInputs().add(input);
				}
				if (output != null) {
					model.getInterfaces().getOutputs().add(output);
				}

				// 要素の番号付けは空の最大IDXから始まる
				if (model.getLargestIDX() == null) {
					model.setLargestIDX(""); //$NON-NLS-1$
				}

				// starter要素を生成
				StarterElement starter = CtrFactory.eINSTANCE.createStarterElement();
				starter.setName("start"); //$NON-NLS-1$
				starter.setId(CTRLayoutUtil.createCTRElementID());
				model.getElements().add(starter);
				CTRLayoutUtil.setIDX(model, starter);

				// ender要素を生成
				EnderElement ender = CtrFactory.eINSTANCE.createEnderElement();
				ender.setName("<未設定>"); //$NON-NLS-1$
				ender.setEndTypeId("1"); //$NON-NLS-1$
				ender.setId(CTRLayoutUtil.createCTRElementID());
				model.getElements().add(ender);
				CTRLayoutUtil.setIDX(model, ender);
				if (output != null) {
					ender.setOutput(output);
				} else {
					Interface voidOutput = InterfaceCompositeUtil.createInterfaceVoid();
					model.getInterfaces().getOutputs().add(voidOutput);
					ender.setOutput(voidOutput);
				}

				// starterからenderへの関連
				Relation relation = CtrFactory.eINSTANCE.createRelation();
				relation.setSource(starter);
				relation.setTarget(ender);
				model.getMappings().add(relation);

				Diagram diagram = ViewService.createDiagram(model, "App_producer_ctr", //$NON-NLS-1$
						App_producer_ctrDiagramEditorPlugin.DIAGRAM_PREFERENCES_HINT);
				if (diagram != null) {
					diagramResource.getContents().add(diagram);
					diagram.setName(diagramName);
					diagram.setElement(model);

					Node starterNode = ViewService.createNode(diagram, starter, String.valueOf(StarterElementEditPart.VISUAL_ID),
							App_producer_ctrDiagramEditorPlugin.DIAGRAM_PREFERENCES_HINT);
					Bounds starterConstraint = (Bounds) starterNode.getLayoutConstraint();
					starterConstraint.setX(CTRLayoutUtil.CTR_DIAGRAM_LINE_LENGTH);
					starterConstraint.setY(CTRLayoutUtil.SDD_VERTICAL_SPACEING);

					Node enderNode = ViewService.createNode(diagram, ender, String.valueOf(EnderElementEditPart.VISUAL_ID),
							App_producer_ctrDiagramEditorPlugin.DIAGRAM_PREFERENCES_HINT);
					Bounds enderConstraint = (Bounds) enderNode.getLayoutConstraint();
					enderConstraint.setX(CTRLayoutUtil.CTR_DIAGRAM_LINE_LENGTH);
					enderConstraint.setY(CTRLayoutUtil.SDD_VERTICAL_SPACEING + CTRLayoutUtil.CTR_NODE_HEIGHT_DEFAULT
							+ CTRLayoutUtil.CTR_DIAGRAM_LINE_LENGTH);
				}

				try {
					diagramResource.save(getSaveOptions());
				} catch (IOException e) {
					App_producer_ctrDiagramEditorPlugin.getInstance().logError(
							"Unable to store model and diagram resources", e); //$NON-NLS-1$
				}
				return CommandResult.newOKCommandResult();
			}
		};
		try {
			OperationHistoryFactory.getOperationHistory().execute(command, new SubProgressMonitor(progressMonitor, 1),
					null);
		} catch (ExecutionException e) {
			App_producer_ctrDiagramEditorPlugin.getInstance().logError("Unable to create model and diagram", e); //$NON-NLS-1$
		}
		setCharset(WorkspaceSynchronizer.getFile(diagramResource));
		return diagramResource;
	}
}
