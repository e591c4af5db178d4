/*
 * Static helpers for event process diagrams: they validate variable names, number elements and
 * edges from a component's largest-IDX counter, locate evt files and folders, and turn a
 * screen-transition request event into a new evt diagram resource. The conversion runs in one
 * transactional command and builds an EventComponent with start, controller and end elements. The
 * submit ifm becomes a start-to-controller edge, and each view ifm whose file exists becomes a
 * controller-to-end edge. Each converted edge gets its own evm file, named by the edge index,
 * whose mappings are copied from the old ifm with ids rewritten through indexReplace. The nodes
 * are then laid out, the resource is saved and its charset is set.
 */
package jp.co.eldeto.app.producer.process.event.diagram.custom.util;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import jp.co.eldeto.app.producer.core.component.ComponentManager;
import jp.co.eldeto.app.producer.core.model.Component;
import jp.co.eldeto.app.producer.core.model.RefComponent;
import jp.co.eldeto.app.producer.core.model.ctr.BizProcessControllerComponent;
import jp.co.eldeto.app.producer.core.model.ifm.IfmFactory;
import jp.co.eldeto.app.producer.core.model.ifm.InterfaceMapping;
import jp.co.eldeto.app.producer.core.model.ifm.InterfacePort;
import jp.co.eldeto.app.producer.core.model.process.AbstractComponent;
import jp.co.eldeto.app.producer.core.model.process.AbstractElement;
import jp.co.eldeto.app.producer.core.model.process.CtrElement;
import jp.co.eldeto.app.producer.core.model.process.DirectedEdge;
import jp.co.eldeto.app.producer.core.model.process.EndElement;
import jp.co.eldeto.app.producer.core.model.process.EventComponent;
import jp.co.eldeto.app.producer.core.model.process.ProcessFactory;
import jp.co.eldeto.app.producer.core.model.process.StartElement;
import jp.co.eldeto.app.producer.core.model.st.MaskatRequestEvent;
import jp.co.eldeto.app.producer.core.model.st.ScreenTransitionComponent;
import jp.co.eldeto.app.producer.core.model.vc.ViewComponent;
import jp.co.eldeto.app.producer.core.util.IFMUtil;
import jp.co.eldeto.app.producer.core.util.impl.DiagramUtilImpl;
import jp.co.eldeto.app.producer.mapping.util.IFMFileManager;
import jp.co.eldeto.app.producer.process.event.diagram.edit.parts.CtrElementEditPart;
import jp.co.eldeto.app.producer.process.event.diagram.edit.parts.EndElementEditPart;
import jp.co.eldeto.app.producer.process.event.diagram.edit.parts.StartElementEditPart;
import jp.co.eldeto.app.producer.process.event.diagram.part.App_producer_processDiagramEditorPlugin;
import jp.co.eldeto.app.producer.process.event.diagram.part.App_producer_processDiagramEditorUtil;
import jp.co.eldeto.app.producer.process.event.diagram.part.Messages;

import org.eclipse.core.commands.ExecutionException;
import org.eclipse.core.commands.operations.OperationHistoryFactory;
import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.SubProgressMonitor;
import org.eclipse.emf.common.notify.Notifier;
import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.common.util.TreeIterator;
import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.emf.transaction.TransactionalEditingDomain;
import org.eclipse.emf.workspace.util.WorkspaceSynchronizer;
import org.eclipse.gmf.runtime.common.core.command.CommandResult;
import org.eclipse.gmf.runtime.diagram.core.services.ViewService;
import org.eclipse.gmf.runtime.emf.commands.core.command.AbstractTransactionalCommand;
import org.eclipse.gmf.runtime.emf.core.GMFEditingDomainFactory;
import org.eclipse.gmf.runtime.notation.Bounds;
import org.eclipse.gmf.runtime.notation.Diagram;
import org.eclipse.gmf.runtime.notation.Node;

/**
 * Holds only static members; nothing in it keeps per-instance state.
 */
public class EventUtil {

	/**
	 * Identifier rule: the first character is a letter or underscore, and any further characters
	 * are letters, digits or underscores.
	 */
	private static String regVar = "[a-zA-Z_][a-zA-Z0-9_]*";

	/**
	 * Compiled once and shared by every call to checkVariableName.
	 */
	private static Pattern varPattern = Pattern.compile(regVar);
	
	/**
	 * ElementID生成
	 * @return
	 */
	public static String createElementID() {
		
		// A fresh DiagramUtilImpl is created on every call, and the id it generates is returned as
		// is.
		return new DiagramUtilImpl().getAutoGenerateID();
	}

	public static boolean checkVariableName(String varName) {
		// matches() tests the whole string, so "_a1" and "abc" pass while "1a", "a-b" and the
		// empty string fail.
		Matcher matcher = varPattern.matcher(varName);
		if(matcher.matches()){
			return true;
		}
		return false;
	}
	
	@Deprecated
	public static void saveComponent(IFile file, Component component) throws IOException {
		// The false flag is passed straight through to ComponentManager.saveComponent.
		ComponentManager.saveComponent(file, component, false);
	}
	
	/**
	 * 要素のIDXを採番する
	 * @param component
	 * @param element
	 */
	public static void setIDX(AbstractComponent component, AbstractElement element) {
		// Reads the component's counter, increments it, gives the value to the element and writes
		// it back; for example, a largest value of "1" gives the element "2" and leaves the
		// counter at "2".
		String largestIDX = nextIDX(component.getLargestIDX());
		element.setIdx(largestIDX);
		component.setLargestIDX(largestIDX);
	}
	
	/**
	 * エッジのIDXを採番する
	 * @param component
	 * @param edge
	 */
	public static void setIDX4Edge(AbstractComponent component, DirectedEdge edge) {
		// Uses the same counter as setIDX, so elements and edges numbered through these two
		// methods receive distinct, increasing indexes.
		String largestIDX = nextIDX(component.getLargestIDX());
		edge.setIdx(largestIDX);
		component.setLargestIDX(largestIDX);
	}
		
	/**
	 * An empty string starts numbering at "0"; otherwise the value is parsed and incremented, so
	 * "5" becomes "6". A non-numeric or null value makes Integer.parseInt throw
	 * NumberFormatException.
	 */
	private static String nextIDX(String largestIDX) {
		Integer nextIdx = 0;
		if (!"".equals(largestIDX)) {
			int idx = Integer.parseInt(largestIDX);
			nextIdx = idx + 1;
		}
		
		return nextIdx.toString();
	}
	
	/**
	 * component配下のend要素を取得する
	 * @param component
	 * @return 結果リスト
	 */
	public static List<EndElement> getAllEndersByComponent(Component component) {
		// Stays empty when the component is not an AbstractComponent.
		List<EndElement> enders = new ArrayList<EndElement>();
		if (component instanceof AbstractComponent) {
			component = (AbstractComponent) component;
			// eAllContents walks the whole containment tree, so end elements nested at any depth
			// are collected in traversal order.
			TreeIterator<EObject> allContents = component.eAllContents();
			while (allContents.hasNext()) {
				Notifier next = (Notifier) allContents.next();
				if (next instanceof EndElement) {
					EndElement e = (EndElement) next;
					enders.add(e);
				}
			}
		}
		return enders;
	}
	
	public static Resource createEvtFile(URI uri, EventComponent component, IProgressMonitor monitor) {
		return App_producer_processDiagramEditorUtil.createDiagram(uri, component, monitor);
	}
	
	@Deprecated
	public static String getEventID(ViewComponent vcComponent, String eventName) {
		// Takes the id of the event's RefComponent for the given event name.
		return vcComponent.getEventRefComponent(eventName).getId();
	}
	
	public static URI getEvtFileURI(ViewComponent vcComponent,String eventName) {
		// A null view component or event name yields null instead of a lookup.
		if (vcComponent == null || eventName == null) {
			return null;
		}
		
		RefComponent eventRefComponent = vcComponent.getEventRefComponent(eventName);
		
		IFile evtFile = ComponentManager.getComponentFile(eventRefComponent);
		
		// Builds a platform resource URI from the file's workspace full path, with encoding
		// enabled.
		return URI.createPlatformResourceURI(evtFile.getFullPath().toString(), true);
	}

	public static IResource getEvtFolder(IProject project) {
		if (project == null) {
			return null;
		}

		// Returns the component folder named "evt" in the given project; a null project yields
		// null.
		return ComponentManager.getComponentFolder(project, "evt");
	}
	
	/**
	 * 将MaskatRequestEvent转化为evt文件
	 */
	public static Resource convertEventToEvtFile(final ViewComponent viewComponent,
			final ScreenTransitionComponent stComponent, 
			final MaskatRequestEvent data,
			final URI diagramURI,
			final IProgressMonitor progressMonitor, 
			final RefComponent component) {
		
		// Create a new editing domain
		final TransactionalEditingDomain editingDomain = GMFEditingDomainFactory.INSTANCE.createEditingDomain();
		// Report operation progress
		progressMonitor.beginTask(Messages.App_producer_processDiagramEditorUtil_CreateDiagramProgressTask, 3);

		// Create the diagram resource
		Resource diagramResource = editingDomain.getResourceSet().createResource(diagramURI);
		
		// Becomes the diagram's name once the diagram is created inside the command.
		final String diagramName = diagramURI.lastSegment();
		
		// Add the initial model object to the contents
		AbstractTransactionalCommand command = new AbstractTransactionalCommand(editingDomain,
			Messages.App_producer_processDiagramEditorUtil_CreateDiagramCommandLabel, Collections.EMPTY_LIST) {

			// All model and diagram construction happens here, inside the transaction, so the new
			// resource's contents can be modified.
			protected CommandResult doExecuteWithResult(IProgressMonitor monitor, IAdaptable info)
				throws ExecutionException {
				// イベントコンポーネント
				EventComponent model = ProcessFactory.eINSTANCE.createEventComponent();
				
				RefComponent refComponent = viewComponent.toRefComponent();

				// The id and file extension come from the passed RefComponent, while the provider
				// and version are copied from the view component.
				model.setFileExtension(component.getFileExtension());
				model.setId(component.getId());
				model.setProvider(viewComponent.getProvider());
				model.setVersion(viewComponent.getVersion());
				model.setLastUpdate(ComponentManager.getCurrentTime());
				model.getDescriptions().add(ComponentManager.createDefaultDescription());

				// 名前
				int index = component.getId().lastIndexOf(".");
				// The name is the part of the id after its last dot; for example, "a.b.evt1" gives
				// "evt1", and an id without a dot is used whole.
				String name = index == -1 ? component.getId() : component.getId()
						.substring(index + 1);

				model.setName(name);
				model.setProducerId(component.getProducerId());
				// VCコンポーネント
				model.setRefVC(refComponent);
				// イベント
				model.setEvent(data.getEventName());
				// component
				diagramResource.getContents().add(model);
				
				// start要素を生成
				StartElement startElement = ProcessFactory.eINSTANCE.createStartElement();
				startElement.setId(EventUtil.createElementID());
				startElement.setName("start");
				// Start and end get fixed indexes "0" and "1" instead of going through setIDX.
				startElement.setIdx("0");

				// end要素を生成
				EndElement endElement = ProcessFactory.eINSTANCE.createEndElement();
				endElement.setId(EventUtil.createElementID());
				endElement.setName("end");
				endElement.setIdx("1");
				
				model.getElements().add(startElement);
				model.getElements().add(endElement);

				// Setting the counter to "1" makes the next setIDX give the controller "2", the
				// submit edge "3" and the view edges "4" onward.
				model.setLargestIDX("1");
				
				// Ctr要素を生成
				BizProcessControllerComponent ctrComponent = (BizProcessControllerComponent)data.getController().getComponent().getComponent();
				
				CtrElement ctrElement = ProcessFactory.eINSTANCE.createCtrElement();
				ctrElement.setId(EventUtil.createElementID());
				ctrElement.setName(ctrComponent.getName());
				ctrElement.setComponent(ctrComponent.toRefComponent());
				model.getElements().add(ctrElement);
				// The controller is added to the elements before it is numbered; here it receives
				// "2".
				EventUtil.setIDX(model, ctrElement);
				
				// STのsubmit遷移ifmからCtrElement配下にifmと引数を生成する
				// view遷移ifmからend要素配下にifmと引数を生成する
				String submitIFM = data.getSubmitIFM();
				// Each entry is an ifm number held as a string and parsed with Integer.valueOf
				// during conversion.
				List<String> viewIFM = data.getViewIFM();
				
				// ifm相关util
				IFMUtil util = new IFMUtil();
				// 1.start → ctr : ifm_1
				DirectedEdge submitEdge = convertSubmitIfm(stComponent, submitIFM, model, ctrElement,
						startElement, ctrComponent, viewComponent, util);
				// convertSubmitIfm leaves the edge unconnected, so source and target are set here.
				submitEdge.setEdgeSource(startElement);
				submitEdge.setEdgeTarget(ctrElement);
				model.getEdges().add(submitEdge);
				
				// 2.ctr → end : ifm_2,...ifm_n
				List<DirectedEdge> viewEdges = convertViewIfm(stComponent, viewIFM, model, ctrElement,
						startElement, endElement, ctrComponent, viewComponent, util);
				// Only view edges whose ifm file existed come back, so a skipped entry adds no
				// edge even though its index was already consumed.
				for (DirectedEdge edge : viewEdges) {
					edge.setEdgeSource(ctrElement);
					edge.setEdgeTarget(endElement);
					model.getEdges().add(edge);
				}
				
				// If no diagram is created, nothing is added to the resource here.
				Diagram diagram = ViewService.createDiagram(model, "App_producer_process_event",
						App_producer_processDiagramEditorPlugin.DIAGRAM_PREFERENCES_HINT);
				if (diagram != null) {
					diagramResource.getContents().add(diagram);

					diagram.setName(diagramName);
					diagram.setElement(model);
				}

				// The three nodes sit at y 200, at x 100, 250 and 500, left to right: start,
				// controller, end.
				Node startNode = ViewService.createNode(diagram, startElement,
						String.valueOf(StartElementEditPart.VISUAL_ID), App_producer_processDiagramEditorPlugin.DIAGRAM_PREFERENCES_HINT);
				// The layout constraint is cast to Bounds so that absolute x and y can be set.
				Bounds startConstraint = (Bounds) startNode.getLayoutConstraint();
				startConstraint.setX(100);
				startConstraint.setY(200);
				
				Node endNode = ViewService.createNode(diagram, endElement,
						String.valueOf(EndElementEditPart.VISUAL_ID), App_producer_processDiagramEditorPlugin.DIAGRAM_PREFERENCES_HINT);
				Bounds endConstraint = (Bounds) endNode.getLayoutConstraint();
				endConstraint.setX(500);
				endConstraint.setY(200);

				Node ctrNode = ViewService.createNode(diagram, ctrElement,
						String.valueOf(CtrElementEditPart.VISUAL_ID), App_producer_processDiagramEditorPlugin.DIAGRAM_PREFERENCES_HINT);
				Bounds ctrConstraint = (Bounds) ctrNode.getLayoutConstraint();
				ctrConstraint.setX(250);
				ctrConstraint.setY(200);
				
				// Save the newly loaded resource (containing the shapes layout)
				try {
					// A failed save is only logged, and the command still reports OK.
					diagramResource.save(App_producer_processDiagramEditorUtil.getSaveOptions());
				} catch (IOException e) {
					App_producer_processDiagramEditorPlugin.getInstance().logError(
						"Unable to store model and diagram resources", e);//$NON-NLS-1$
				}
				
				return CommandResult.newOKCommandResult();
			}
		};
		
		try {
			// The command is given one unit of the three-unit progress task.
			OperationHistoryFactory.getOperationHistory().execute(command,
					new SubProgressMonitor(progressMonitor, 1), null);
		} catch (ExecutionException e) {
			// An execution failure is logged, and the diagram resource is still returned to the
			// caller.
			App_producer_processDiagramEditorPlugin.getInstance().logError("Unable to create model and diagram", e);//$NON-NLS-1$
		}
		
		// The charset is applied to the workspace file that backs the saved resource.
		App_producer_processDiagramEditorUtil.setCharset(WorkspaceSynchronizer.getFile(diagramResource));

		return diagramResource;
	}

	/**
	 * 转换view遷移ifm为evm文件 
	 * ctr → end
	 */
	private static List<DirectedEdge> convertViewIfm(
			ScreenTransitionComponent stComponent, List<String> viewIFM,
			EventComponent eventComponent, CtrElement ctrElement,
			StartElement startElement, EndElement endElement,
			BizProcessControllerComponent ctrComponent,
			ViewComponent viewComponent, IFMUtil util) {
		List<DirectedEdge> edgeList = new ArrayList<DirectedEdge>();

		// Each view ifm number is converted separately, in list order.
		for (int i = 0; i < viewIFM.size(); i++) {
			// The edge is numbered before the file check, so a missing ifm still advances the
			// component counter.
			DirectedEdge edge = ProcessFactory.eINSTANCE.createDirectedEdge();
			setIDX4Edge(eventComponent, edge);
			// 「view遷移ifm_x.ifm」ファイルの引数入力Data編集する場合
			IFile ifmFile = IFMUtil.getCreateIFMFile(stComponent, Integer.valueOf(viewIFM.get(i)), "ifm");
			// view遷移ifmを元にevt端末まで
			if (ifmFile.exists()) {
				// The old ifm is read from the screen-transition component, and the new evm file
				// takes its number from the edge index.
				IFMFileManager oldIfm = new IFMFileManager(ifmFile);
				IFile evmFile = IFMUtil.getCreateIFMFile(eventComponent, Integer.valueOf(edge.getIdx()), "evm");
				IFMFileManager newEvm = new IFMFileManager(evmFile);
				// An existing evm for this index has all its data cleared so that no stale
				// mappings remain.
				if (evmFile.exists()) {
					// 既に引数入力Dataある場合、全部クリア
					newEvm.clearData();
				}
				// 设置新evm的input
				newEvm.setInputDataSource(ctrComponent, oldIfm.getInputDataSource().getSelectInfo(), ctrElement.getIdx());
				// The input side is the controller, so its port id is tied to the controller
				// element.
				IFMUtil.setPortId(newEvm.getInputDataSource(), ctrElement);
				// 设置新evm的output
				newEvm.setOutputDataSource(viewComponent, eventComponent.getEvent(), "1");
				// The output goes back to the view event at index "1", the end element's fixed
				// index.
				IFMUtil.setPortId(newEvm.getOutputDataSource(), endElement);
				// 设置新evm的间接数据
				newEvm.addInDirectInputDataSource(viewComponent, eventComponent.getEvent(), "0");
				// Indirect input from the view event at index "0" is wired to the start element
				// only when a data source was actually added.
				if (newEvm.getIndirectDataSource().size() > 0) {
					IFMUtil.setPortId((InterfacePort) newEvm.getIndirectDataSource().get(0), startElement);
				}
				// mapping转换
				convertMapping(newEvm, oldIfm);

				// 保存新evm设置
				newEvm.saveIFMFile();
				
				// Added only after its evm has been saved.
				edgeList.add(edge);
			}
		}
		return edgeList;
	}

	/**
	 * 转换ST的submit遷移ifm为evm文件 
	 * start → ctr
	 */
	private static DirectedEdge convertSubmitIfm(ScreenTransitionComponent stComponent, String submitIFM,
			EventComponent eventComponent, CtrElement ctrElement,
			StartElement startElement,
			BizProcessControllerComponent ctrComponent,
			ViewComponent viewComponent, IFMUtil util) {
		// The edge is always created and numbered, even when no ifm file is found.
		DirectedEdge edge = ProcessFactory.eINSTANCE.createDirectedEdge();
		setIDX4Edge(eventComponent, edge);
		// 「ifm_1.ifm」ファイルの引数入力Data編集する場合
		IFile ifmFile = IFMUtil.getCreateIFMFile(stComponent, Integer.valueOf(submitIFM), "ifm");
		// ifm_1和evm的转换
		if (!ifmFile.exists()) {
			// With no submit ifm file, a bare edge without an evm is returned, and the caller
			// still connects it from start to controller.
			return edge;
		}
		IFMFileManager oldIfm = new IFMFileManager(ifmFile);
		IFile evmFile = IFMUtil.getCreateIFMFile(eventComponent, Integer.valueOf(edge.getIdx()), "evm");
		IFMFileManager newEvm = new IFMFileManager(evmFile);
		// Existing evm data is cleared before being rebuilt, as in the view conversion.
		if (evmFile.exists()) {
			// 既に引数入力Dataある場合、全部クリア
			newEvm.clearData();
		}
		// 设置新evm的input
		newEvm.setInputDataSource(viewComponent, eventComponent.getEvent(), "0");
		// The input is the view event at index "0", the start element's fixed index.
		IFMUtil.setPortId(newEvm.getInputDataSource(), startElement);
		// 设置新evm的output
		newEvm.setOutputDataSource(ctrComponent, null, ctrElement.getIdx());
		// The output is the controller at its own index, passed with a null second argument.
		IFMUtil.setPortId(newEvm.getOutputDataSource(), ctrElement);
		// mapping转换
		convertMapping(newEvm, oldIfm);
		
		// 保存新evm设置
		newEvm.saveIFMFile();
		return edge;
	}
	
	/**
	 * 设置evmIfm的mapping
	 * @param newEvm
	 * @param oldIfm
	 */
	private static void convertMapping(IFMFileManager newEvm, IFMFileManager oldIfm) {
		// mapping转换
		if (oldIfm.getIfmModel() == null || oldIfm.getIfmModel().getMappings() == null) {
			// Without an ifm model or a mappings list there is nothing to copy, and the evm keeps
			// only its data sources.
			return;
		}
		// Both ids are taken after the data sources were set, so they reflect the new evm's input
		// and output indexes.
		String sourceID = newEvm.getInputDataSource().getIndex();
		String targetID = newEvm.getOutputDataSource().getIndex();
		EList<InterfaceMapping> mappings = oldIfm.getIfmModel().getMappings();
		for (InterfaceMapping mapping : mappings) {
			InterfaceMapping newMapping = IfmFactory.eINSTANCE.createInterfaceMapping();
			// The advice id and format id are copied unchanged when present.
			if (mapping.getBeforeAdvicesId() != null) {
				// copy from beforeAdvicesId
				newMapping.setBeforeAdvicesId(mapping.getBeforeAdvicesId());
			}
			
			if (mapping.getFormatid() != null) {
				// copy from formatid
				newMapping.setFormatid(mapping.getFormatid());
			}

			// source ID
			if (mapping.getSourceid() == null) {
				if (mapping.getSource() != null) {
					newMapping.setSource(mapping.getSource());
				}
			} else {
				// When the old mapping names a source id, that id is rewritten to the new input
				// index inside the source path, and the source interface is taken from the new
				// input data source.
				String id = mapping.getSourceid();
				if (mapping.getSource() != null) {
					String source = indexReplace(mapping.getSource(), id, sourceID);
					newMapping.setSource(source);
				}
				newMapping.setSourceid(sourceID);
				newMapping.setSourceInterface(newEvm.getInputDataSource().getXsdInfor());
			}
			
			// 引数入力Dataタイプ
			if (mapping.getSourceType() != null) {
				newMapping.setSourceType(mapping.getSourceType());
			}
			
			// 引数出力Data接続
			newMapping.setTargetid(targetID);
			// The target id is always replaced with the new output index, even when the old
			// mapping had none; the target path is rewritten only when an old target id exists.
			if (mapping.getTargetid() == null) {
				if (mapping.getTarget() != null) {
					newMapping.setTarget(mapping.getTarget());
				}
			} else {
				String id = mapping.getTargetid();
				if (mapping.getTarget() != null) {
					String target = indexReplace(mapping.getTarget(), id , targetID);
					newMapping.setTarget(target);
				}
				newMapping.setTargetInterface(newEvm.getOutputDataSource().getXsdInfor());
			}
			
			// 引数出力Dataタイプ
			if (mapping.getTargetType() != null) {
				newMapping.setTargetType(mapping.getTargetType());
			}
				

			// Mappings are appended in the order of the old ifm.
			newEvm.getMappings().add(newMapping);
		}
	}
	
	/**
	 * Only the text before the first dot is rewritten. For example, "in_2.name" with old "2" and
	 * new "0" ends with "2" and becomes "in_0.name", while "*abc1|x.f" with old "abc1" and new "3"
	 * becomes "*3|x.f".
	 */
	private static String indexReplace(String text, String oldId, String newId) {
		String source = text;
		String afterStr = "";
		// ドット区切り
		int indexOfpoint = source.indexOf(".");
		if (indexOfpoint != -1) {
			afterStr = source.substring(indexOfpoint);
			source = source.substring(0, indexOfpoint);
		}
		
		if (source.startsWith("*") && source.contains("|")) {
			// oldId is inserted into a regular expression, and only its first occurrence followed
			// by "|" is replaced.
			source = source.replaceFirst(oldId + "\\|", newId + "|");
		} else if (source.endsWith(oldId)) {
			source = source.substring(0, source.length() - oldId.length()) + newId;
		}
		// Text matching neither form is returned unchanged, with the dotted suffix reattached.
		return source + afterStr;
	}

}
