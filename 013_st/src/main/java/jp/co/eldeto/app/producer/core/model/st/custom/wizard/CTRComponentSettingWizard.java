/*
 * Drives a wizard that attaches a CTR component to a screen-transition diagram. It works either on
 * a request-controller element the user right-clicked or by inserting a new request-controller
 * element onto a selected connection. init records the selection and, for a connection, its
 * source, default target and candidate targets. addPages, getNextPage and canFinish all branch on
 * the same first selected element and on the source and target element kinds to decide which pages
 * appear and which must be complete. On finish the component is either created through the CTR
 * creation wizard or taken from the base wizard's selection. It is then set into the element, or,
 * for a connection, sent in an add request and followed by IFM mapping files from the source to
 * the CTR and from each CTR end to its target.
 */
package jp.co.eldeto.app.producer.core.model.st.custom.wizard;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.regex.Pattern;

import jp.co.eldeto.app.producer.core.component.composite.InterfaceCompositeUtil;
import jp.co.eldeto.app.producer.core.component.model.InterfaceModelManager;
import jp.co.eldeto.app.producer.core.component.ui.util.XSDEntityUtil;
import jp.co.eldeto.app.producer.core.component.wizard.ComponentNewWizardManager;
import jp.co.eldeto.app.producer.core.component.wizard.ComponentSelectWizardPage;
import jp.co.eldeto.app.producer.core.component.wizard.ComponentSettingWizard;
import jp.co.eldeto.app.producer.core.component.wizard.IComponentNewWizardPage;
import jp.co.eldeto.app.producer.core.model.Component;
import jp.co.eldeto.app.producer.core.model.Interface;
import jp.co.eldeto.app.producer.core.model.InterfaceType;
import jp.co.eldeto.app.producer.core.model.ModelFactory;
import jp.co.eldeto.app.producer.core.model.RefComponent;
import jp.co.eldeto.app.producer.core.model.RefModel;
import jp.co.eldeto.app.producer.core.model.XSDModel;
import jp.co.eldeto.app.producer.core.model.ctr.BizProcessControllerComponent;
import jp.co.eldeto.app.producer.core.model.ctr.EnderElement;
import jp.co.eldeto.app.producer.core.model.ifm.InterfacePort;
import jp.co.eldeto.app.producer.core.model.st.EndElement;
import jp.co.eldeto.app.producer.core.model.st.MenuElement;
import jp.co.eldeto.app.producer.core.model.st.OutsideViewElement;
import jp.co.eldeto.app.producer.core.model.st.RefElement;
import jp.co.eldeto.app.producer.core.model.st.RequestControllerElement;
import jp.co.eldeto.app.producer.core.model.st.RequestElement;
import jp.co.eldeto.app.producer.core.model.st.ScreenTransitionComponent;
import jp.co.eldeto.app.producer.core.model.st.ScreenTransitionElement;
import jp.co.eldeto.app.producer.core.model.st.StFactory;
import jp.co.eldeto.app.producer.core.model.st.StartElement;
import jp.co.eldeto.app.producer.core.model.st.ViewElement;
import jp.co.eldeto.app.producer.core.model.st.custom.wizard.pages.CTREndsSelectionPage;
import jp.co.eldeto.app.producer.core.model.st.custom.wizard.pages.FormSelectionPage;
import jp.co.eldeto.app.producer.core.model.st.custom.wizard.pages.ViewComponentViewPage;
import jp.co.eldeto.app.producer.core.model.st.diagram.custom.constraints.RealLinkConstraints;
import jp.co.eldeto.app.producer.core.model.st.diagram.custom.edit.part.RequestControllerElementEditPart;
import jp.co.eldeto.app.producer.core.model.st.diagram.custom.util.Util;
import jp.co.eldeto.app.producer.core.model.vc.ViewComponent;
import jp.co.eldeto.app.producer.core.project.ApplicationProducerProjectManager;
import jp.co.eldeto.app.producer.core.util.IFMUtil;
import jp.co.eldeto.app.producer.core.util.impl.DiagramUtilImpl;
import jp.co.eldeto.app.producer.ctr.diagram.custom.wizards.App_producer_ctr_CreationWizard;
import jp.co.eldeto.app.producer.mapping.util.IFMFileManager;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.util.EcoreUtil;
import org.eclipse.gef.EditPart;
import org.eclipse.gef.Request;
import org.eclipse.gmf.runtime.diagram.ui.editparts.ConnectionEditPart;
import org.eclipse.gmf.runtime.notation.View;
import org.eclipse.jface.dialogs.PageChangedEvent;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.jface.wizard.IWizardPage;
import org.eclipse.ui.PlatformUI;

/**
 * CTR用編集画面のウィザード
 */
public class CTRComponentSettingWizard extends ComponentSettingWizard {

	/**
	 * Connection mode only: form, view model and end-mapping pages; they stay null when the wizard
	 * was opened on a request-controller element.
	 */
	private FormSelectionPage formSelectionPage;
	private ViewComponentViewPage viewComponentViewPage;
	private CTREndsSelectionPage ctrEndsSelectionPage;
	
	/**
	 * Page that collects the new CTR component file; built by getCreateNewCTRPage in both modes
	 * and read whenever isCreate() is true.
	 */
	private IComponentNewWizardPage componentNewWizardPage; 
	
	/**
	 * Semantic elements at the two ends of the selected connection, adapted from their edit parts;
	 * they stay null when a request-controller element was selected.
	 */
	private ScreenTransitionElement sourceElement;
	private ScreenTransitionElement defaultTargetElement;
	private RefComponent refComponent;
	
	/**
	 * Diagram elements a CTR end may link to, offered by the ends page; empty in element mode.
	 */
	private List<ScreenTransitionElement> targetElements = new ArrayList<ScreenTransitionElement>();
	/**
	 * Every lifecycle method reads getFirstElement() from this, so a StructuredSelection must be
	 * passed to the constructor.
	 */
	private StructuredSelection selection = null;
	
	/**
	 * Request-controller element created on finish for a connection; its port ids are written into
	 * both IFM files, so it must exist before those files are built.
	 */
	private ScreenTransitionElement addCtrElement;
	
	public CTRComponentSettingWizard(){
	}
	
	/**
	 * ST画面遷移のedit partを受けて、ウィザードpage表示に必要なパラメータを設定する
	 * @param selectObject
	 */
	public CTRComponentSettingWizard(Object selectObject){
		// The no-argument constructor skips this, leaving selection null.
		init(selectObject);
	}
	
	/**
	 * ST画面遷移のedit partを受けて、ウィザードpage表示に必要なパラメータを設定する
	 * @param selectObject
	 */
	private void init(Object selectObject){
		if(selectObject instanceof StructuredSelection){
			this.selection = (StructuredSelection) selectObject;
		}
		
		Object firstElement = this.selection.getFirstElement();
		
		//RequestControllerElementを右クリック
		if(firstElement instanceof RequestControllerElementEditPart){
			return;
		}else{//ST画面遷移のRequestControllerElementを追加したい場合
			// Any other first element is treated as the selected connection;
			// getAdapter(EObject.class) yields the semantic elements at its ends.
			ConnectionEditPart edge = (ConnectionEditPart)firstElement;
			EditPart source = edge.getSource();
			EditPart target = edge.getTarget();
			this.sourceElement = (ScreenTransitionElement)source.getAdapter(EObject.class);
			this.defaultTargetElement = (ScreenTransitionElement)target.getAdapter(EObject.class);
			//選択可能ターゲット　edit partを取得する
			this.targetElements = getTargetElements(source.getParent());
		}
	}

	/**
	 * 接続先を選択するためのedit part一覧を取得する
	 * @param StDiagram
	 * @return
	 */
	private List<ScreenTransitionElement> getTargetElements(EditPart StDiagram) {
		// A fresh, unattached request-controller element is used only as the link source for
		// testLinkTarget, which checks whether each element may be the target of a link from a
		// CTR.
		RequestControllerElement source = StFactory.eINSTANCE.createRequestControllerElement();
		List<ScreenTransitionElement> elements = new ArrayList<ScreenTransitionElement>();
		//全てのScreenTransitionElementを取得する
		EList<ScreenTransitionElement> children = Util.getElements((ScreenTransitionComponent)StDiagram.getAdapter(EObject.class));
		
		for(ScreenTransitionElement element : children) {
			if(!RealLinkConstraints.testLinkTarget(element, source)) {
				continue;
			}
			// Start, menu and request elements and unnamed elements are dropped even when the
			// constraint allows them; e.g. a named ViewElement that passes testLinkTarget is kept,
			// a MenuElement is not.
			if(element instanceof StartElement
				|| element instanceof MenuElement
				|| element instanceof RequestElement
				|| element.getName() == null) {
				continue;
			}
			elements.add(element);
		}
		
		return elements;
	}

	/*
	 * ウィザードタイトル
	 */
	public String getComponentFullName() {
		return "Request Controller Component (CTR)";
	}
	
	/*
	 * ウィザードショートタイトル
	 */
	public String getComponentShortName() {
		return "CTR";
	}
	
	/*
	 * ウィザードpage及び順番を追加
	 */
	@Override
	public void addPages() {
		// Base pages are registered first, so getPages()[0], checked in canFinish, is the first
		// page the base class registers, if it registers any.
		super.addPages();
		
		Object firstElement = this.selection.getFirstElement();
		
		// Element mode shows only the base pages and the component-creation page.
		if(firstElement instanceof RequestControllerElementEditPart){		
			//1.CTR component作成画面を表示する
			componentNewWizardPage = getCreateNewCTRPage(this.selection);
			addPage(componentNewWizardPage);
		}else{
			
			//2.フォーム指定連携画面を表示する
			formSelectionPage = new FormSelectionPage(sourceElement, selection);
			// Pages are registered in form, view model, ends, creation order; getNextPage jumps
			// past the ones a given source or target does not need.
			addPage(formSelectionPage);
			
			//3.デフォルトで接続するVCのviewモデルを表示する
			viewComponentViewPage = new ViewComponentViewPage(defaultTargetElement);
			addPage(viewComponentViewPage);
			
			//3.END連携画面を表示する
			ctrEndsSelectionPage = new CTREndsSelectionPage(defaultTargetElement, targetElements);
			// The ends page starts from the connection's target and lets each CTR end pick from
			// targetElements.
			addPage(ctrEndsSelectionPage);
	
			//4.CTR component作成画面を表示する
			componentNewWizardPage = getCreateNewCTRPage(this.selection);
			addPage(componentNewWizardPage);
		}
		
	}
	
	/*
	 * 次のpageを返す
	 */
	@Override
	public IWizardPage getNextPage(IWizardPage page) {
		
		Object firstElement = this.selection.getFirstElement();
		
		//CTR component作成画面から開く
		if(firstElement instanceof RequestControllerElementEditPart){
			// In element mode the base flow continues only while creating a component; choosing an
			// existing one makes the current page the last.
			if(isCreate()){
				return super.getNextPage(page);	
			}else{
				return null;
			}
		}else{//ST画面遷移のRequestControllerElementを追加したい場合
			// From the component selection page, sources that need no form (start, menu, request)
			// skip straight to the view model page; otherwise the base order applies.
			if(page instanceof ComponentSelectWizardPage && !isNeedFormSelectPage()){
				return this.viewComponentViewPage;
			}else if (page instanceof FormSelectionPage && !isNeedViewSelectPage()) {
				if (isCreate()){
					return this.componentNewWizardPage;
				}
				else{
					return ctrEndsSelectionPage;
				}
			}else if(page instanceof ViewComponentViewPage){
				if (isCreate()){
					return this.componentNewWizardPage;
				}
				else{
					return ctrEndsSelectionPage;
				}
			} else if (page instanceof CTREndsSelectionPage) {
				// The ends page is always last.
				return null;
			} else {
				return super.getNextPage(page);
			}
		}
	}
	
	/**
	 * フォーム指定連携画面を表示しなければいけないの
	 * @return
	 */
	private boolean isNeedFormSelectPage(){
		// False for start, menu and request sources, which have no form to pick; any other source,
		// including null, needs the page.
		if(this.sourceElement instanceof StartElement
				|| this.sourceElement instanceof MenuElement
				|| this.sourceElement instanceof RequestElement) {
			return false;
		} else {
			return true;
		}
	}
	
	/**
	 * ViewComponentViewPageを表示しなければいけないの
	 * @return
	 */
	private boolean isNeedViewSelectPage(){
		// False when the connection leads to an end or outside-view element; any other target,
		// including null, gets the view model page.
		if(this.defaultTargetElement instanceof EndElement
				|| this.defaultTargetElement instanceof OutsideViewElement){
			return false;
		}else{
			return true;
		}
	}
	
	/**
	 * Menu and request sources supply parameters from which createSourceSubmitInterface builds a
	 * new XSD instead of copying a form interface.
	 */
	private boolean isNeedCreateInputXSD(){
		if (sourceElement instanceof MenuElement
				|| sourceElement instanceof RequestElement) {
			return true;
		} else {
			return false;
		}
	}
	
	/**
	 * 完了ボタン押せるの
	 */
	@Override
	public boolean canFinish() {
		
		Object firstElement = this.selection.getFirstElement();
		
		// Element mode: the first registered page must be complete, and when creating, the new
		// component page too.
		if(firstElement instanceof RequestControllerElementEditPart){
			if(isCreate()){
				return componentNewWizardPage.isPageComplete()
					&& this.getPages()[0].isPageComplete();
			}else{
				return getPages()[0].isPageComplete();
			}
		}else{
			// When creating, each page the creation flow can visit must be complete; the ends page
			// is not checked because that flow skips it.
			if(isCreate()){
				if(isNeedFormSelectPage()){
					// Without a view page, the view page is not checked here.
					if(!isNeedViewSelectPage()){
						return this.formSelectionPage.isPageComplete() 
								&& this.componentNewWizardPage.isPageComplete()
								&& this.getPages()[0].isPageComplete();
					}else{
						return this.formSelectionPage.isPageComplete() 
								&& this.viewComponentViewPage.isPageComplete()
								&& this.componentNewWizardPage.isPageComplete()
								&& this.getPages()[0].isPageComplete();
					}
				}else{
					// A source without a form skips the form page, so only the view, creation and
					// first pages are checked.
					return this.viewComponentViewPage.isPageComplete()
							&& this.componentNewWizardPage.isPageComplete()
							&& this.getPages()[0].isPageComplete();
				}
				
			}else{
				// Choosing an existing CTR: the form page (when needed) and the ends page must be
				// complete; the view and creation pages are not checked.
				if(isNeedFormSelectPage()){
					return this.formSelectionPage.isPageComplete()
							&& ctrEndsSelectionPage.isPageComplete()
							&& this.getPages()[0].isPageComplete();
				}else{
					return ctrEndsSelectionPage.isPageComplete()  && this.getPages()[0].isPageComplete();
				}
			}
		}
	}

	/*
	 * 選択可能なrusourceタイプ
	 */
	public String getCanbeSelectedResourceType() {
		return "CTR";
	}

	/*
	 *  複数選択可能か
	 */
	public boolean isOnlySelectedSingleComponent() {
		return true;
	}
	
	/**
	 * 左のVC（ｓｃｒｅｅｎＥｌｅｍｅｎｔの）ifmのデータを作成する
	 */
	private void createSourceIFMFile(){
		// IDX values derive from the diagram's largest IDX: with largest 10, the IFM file is keyed
		// by 10 and the CTR side uses 12, the same CTR idx createTargetIFMFile computes as (10 +
		// 1) + 1 for its first end.
		ScreenTransitionComponent stComponent = (ScreenTransitionComponent)this.sourceElement.eContainer();
		// Index of the connection's source element, used as the input side's idx.
		int sourceVCIdx = getSourceElementIdx();
		//接続線のIDXを取得する
		int sourceEdgIdx = stComponent.getLargestIDX();
		//CTRのidxを生成する
		int ctrElementIdx = sourceEdgIdx +2;
		//CTRコンポーネント
		Component ctrComponent = this.refComponent.getComponent();
		
		DiagramUtilImpl diagramUtil = new DiagramUtilImpl();
		IFile sourceIFMFile = diagramUtil.getCreateIFMFile(stComponent, sourceEdgIdx);
		IFMFileManager ifmManager = new IFMFileManager(sourceIFMFile);
		
		// Only a view source with a linked component gets data sources: input is its form
		// (getFormName) at the source idx, output is the CTR at ctrElementIdx, each tied to its
		// diagram element by port id; for any other source the IFM file is still auto-mapped and
		// saved.
		if(this.sourceElement instanceof ViewElement
				&& this.sourceElement!=null
				&& this.sourceElement.getComponent()!=null
				&& this.sourceElement.getComponent().getComponent()!=null) {
			//STとコネクトしたVCコンポーネント
			Component sourceVCComponent = this.sourceElement.getComponent().getComponent();
			
			ifmManager.setInputDataSource(sourceVCComponent, getFormName(), String.valueOf(sourceVCIdx));
			
			//Port idを設定する
			IFMUtil.setPortId(ifmManager.getInputDataSource(), this.sourceElement);
			
			ifmManager.setOutputDataSource(ctrComponent, null, String.valueOf(ctrElementIdx));
			
			IFMUtil.setPortId(ifmManager.getOutputDataSource(), this.addCtrElement);
			
		}
		ifmManager.setAutoMapping();
		
		//ifmファイルを保存する
		ifmManager.saveIFMFile();
	}
	
	/**
	 * CTRのENDごとに、右の接続先へのifmのデータを作成する
	 */
	private void createTargetIFMFile(){
			//IFMファイルの作成
		ScreenTransitionComponent stComponent = (ScreenTransitionComponent)this.defaultTargetElement.eContainer();
			//接続線のIDXを取得する
		int targetEdgIdx = stComponent.getLargestIDX() +1;
		//CTRのidxを生成する
		int ctrElementIdx = targetEdgIdx + 1;
		// The referenced component is cast to BizProcessControllerComponent; one IFM file is
		// written per ender element.
		BizProcessControllerComponent ctrComponent =   (BizProcessControllerComponent) this.refComponent.getComponent();
		// Indices advance per end: with largest IDX 10, the first end uses file idx 11 and CTR idx
		// 12, the second 12 and 13, and so on.
		for(EnderElement enderElement : ctrComponent.getAllEnderElements()){
			
			DiagramUtilImpl diagramUtil = new DiagramUtilImpl();
			IFile targetIFMFile = diagramUtil.getCreateIFMFile(stComponent, targetEdgIdx);
			IFMFileManager ifmManager = new IFMFileManager(targetIFMFile);
			
			// Input is the CTR's output for this end, named by the ender id.
			ifmManager.setInputDataSource(ctrComponent, enderElement.getId(), String.valueOf(ctrElementIdx));
			
			//Port idを設定する
			IFMUtil.setPortId(ifmManager.getInputDataSource(), this.addCtrElement);
			
			if(this.sourceElement instanceof ViewElement
					&& this.sourceElement!=null
					&& this.sourceElement.getComponent()!=null
					&& this.sourceElement.getComponent().getComponent()!=null) {
				//STとコネクトしたVCコンポーネント
				Component sourceVCComponent = this.sourceElement.getComponent().getComponent();
				int sourceVCIdx = getSourceElementIdx();
				
				// A view source's form is also added as an indirect input; only the first indirect
				// source gets the source element's port id.
				ifmManager.addInDirectInputDataSource(sourceVCComponent, getFormName(), String.valueOf(sourceVCIdx));
				if (ifmManager.getIndirectDataSource().size() > 0) {
					//Port idを設定する
					IFMUtil.setPortId((InterfacePort) ifmManager.getIndirectDataSource().get(0), this.sourceElement);
				}
			}
			
			ScreenTransitionElement targetElement = getTargetElement(enderElement);
			// A reference element is resolved to the element it points at, expected to be a view
			// or request-controller element, before the output side is built.
			if(targetElement instanceof RefElement){
				targetElement = Util.getTrueTargetElement((RefElement)targetElement);
				assert targetElement instanceof ViewElement
						|| targetElement instanceof RequestControllerElement;
			}
			// The target element's own idx is passed as the output idx, not the edge counter.
			setOutputDataSource(targetElement.getIdx(), ifmManager, targetElement, enderElement);
			ifmManager.setAutoMapping();
			//ifmファイルを保存する
			ifmManager.saveIFMFile();
			// Counters advance only after saving, so each end gets its own IFM file and CTR idx.
			targetEdgIdx++;
			ctrElementIdx++;
			
		}
	}

	/**
	 * 右の素子及びIFMファイルを設定する
	 * @param ifmManager
	 */
	private void setOutputDataSource(int targetEdgIdx, IFMFileManager ifmManager,
			ScreenTransitionElement trueTargetElement, EnderElement enderElement) {
		// A view target uses its view model's variable name as the output name when it has one,
		// else null; any other target with a linked component uses null; a null target or one
		// without a component gets no output side.
		if(trueTargetElement instanceof ViewElement) {
			ViewComponent targetComponent = (ViewComponent) trueTargetElement
					.getComponent().getComponent();
			if(targetComponent.getViewModel()!=null){
				ifmManager.setOutputDataSource(targetComponent, targetComponent
						.getViewModel().getVariableName(), String
						.valueOf(targetEdgIdx));
				IFMUtil.setPortId(ifmManager.getOutputDataSource(), trueTargetElement);
			}else{
				ifmManager.setOutputDataSource(targetComponent, null,
						String.valueOf(targetEdgIdx));
				//Port idを設定する
				IFMUtil.setPortId(ifmManager.getOutputDataSource(), trueTargetElement);
			}
		}
		else if(trueTargetElement!=null
				&& trueTargetElement.getComponent()!=null
				&& trueTargetElement.getComponent().getComponent()!=null) {
			Component targetComponent = trueTargetElement
					.getComponent().getComponent();
			ifmManager
					.setOutputDataSource(targetComponent, null,
							String.valueOf(targetEdgIdx));
			//Port idを設定する
			IFMUtil.setPortId(ifmManager.getOutputDataSource(), trueTargetElement);
		}
	}
	
	/**
	 * 接続先のVCコンポーネントを取得する
	 * @return
	 */
	private ScreenTransitionElement getTargetElement(EnderElement enderElement) {
		ScreenTransitionElement targetElement = null;
		// Creating a CTR, or finishing from any page but the ends page, sends every end to the
		// default target; only finishing on the ends page uses its per-end mapping, which yields
		// null for an unmapped end id.
		if (isCreate()) {
			targetElement = this.defaultTargetElement;
		}else if(!(this.getContainer().getCurrentPage() instanceof CTREndsSelectionPage)){
			targetElement = this.defaultTargetElement;
		} else {
			Map<String, ScreenTransitionElement> mappingResult = this.ctrEndsSelectionPage
					.getMappingResult();
			targetElement = mappingResult.get(enderElement.getId());
		}
		return targetElement;
	}
	
	/**
	 * Same rule as getTargetElement(EnderElement), collected as one entry per ender element in
	 * getAllEnderElements order, nulls included.
	 */
	private List<ScreenTransitionElement> getTargetElement() {
		
		List<ScreenTransitionElement> vcElements = new ArrayList<ScreenTransitionElement>();
		BizProcessControllerComponent ctrComponent =   (BizProcessControllerComponent) this.refComponent.getComponent();
		for(EnderElement enderElement : ctrComponent.getAllEnderElements()){
			ScreenTransitionElement targetVCElement = null;
			if (isCreate()) {
				targetVCElement = this.defaultTargetElement;
			}else if(!(this.getContainer().getCurrentPage() instanceof CTREndsSelectionPage)){
				targetVCElement = this.defaultTargetElement;
			} else {
				Map<String, ScreenTransitionElement> mappingResult = this.ctrEndsSelectionPage
						.getMappingResult();
				targetVCElement = mappingResult.get(enderElement.getId());
			}
			vcElements.add(targetVCElement);
		}
		return vcElements;
	}
	
	private String getFormName() {
		// Variable name of the form picked on the form page, or an empty string when none was
		// picked.
		if(this.formSelectionPage.getSelectSubmitInterface() != null){
			return this.formSelectionPage.getSelectSubmitInterface().getVariableName();
		}else{
			return "";
		}
	}
	
	/**
	 * FormSelectPage上のインタフェースを作成する
	 */
	private Interface createSourceSubmitInterface(){
		// Menu and request sources get a new XSD interface built from copies of their parameters;
		// other sources reuse the form interface chosen on the form page.
		if(isNeedCreateInputXSD()){
			// The ST file is taken from the active editor, so this must run while the ST diagram
			// editor is active.
			IFile stFile = PlatformUI.getWorkbench().getActiveWorkbenchWindow().getActivePage().getActiveEditor().getEditorInput().getAdapter(IFile.class);
			IProject project = stFile.getProject();
			// Strips the extension once, quoted so the dot is literal: e.g. order.st gives order.
			String stName = stFile.getName().replaceFirst(Pattern.quote("."+stFile.getFileExtension()), "");
			//トランジションのidxタを生成する
			int ctrIdx = ((ScreenTransitionComponent)this.sourceElement.eContainer()).getLargestIDX() +1;
			
			IFile ctrFile = this.componentNewWizardPage.getNewComponentFile();
			String ctrName = ctrFile.getName().replaceFirst(Pattern.quote("." + ctrFile.getFileExtension()), "");
			List<Interface> interfaces = new ArrayList<Interface>();
			if (this.sourceElement instanceof MenuElement) {
				// EcoreUtil.copyAll deep-copies the parameters, so the XSD is built from copies
				// rather than the element's own parameter objects.
				interfaces.addAll(EcoreUtil.copyAll(((MenuElement) this.sourceElement).getMenuParameters()));
			}else if(this.sourceElement instanceof RequestElement){
				interfaces.addAll(EcoreUtil.copyAll(((RequestElement) this.sourceElement).getParameters()));
			}
			
			// Without parameters no interface is created and the caller gets null.
			if(interfaces.size() == 0)
				return null;
			
			XSDModel xModel = ModelFactory.eINSTANCE.createXSDModel();
			xModel.setFileExtension("xsd");
			xModel.setProducerId(ApplicationProducerProjectManager.getProducerId(project));
			// E.g. ST file order.st, CTR file entry.ctr and largest IDX 4 give ctr.order. followed
			// by Util.firstChartoUpperCase(entry) and 5.
			String id = "ctr." + stName + "." + Util.firstChartoUpperCase(ctrName)+ ctrIdx;
			xModel.setId(id);
			Interface inf = InterfaceCompositeUtil.createInterface(xModel);
	
			inf.setNillable(false);
			inf.setIsList(false);
			inf.setVariableName(ctrName);
	
			IFile file = InterfaceModelManager.getModelFile(xModel);
			// An existing model file with this id is force-deleted first so createXsdFile writes
			// it anew; a CoreException is only printed and generation continues.
			if (file != null && file.exists()) {
				try {
					file.delete(true, null);
				} catch (CoreException e) {
					e.printStackTrace();
				}
	
			}
			XSDEntityUtil.createXsdFile(stFile.getProject(), id, interfaces , Util.firstChartoUpperCase(ctrName),"", null);
	
			return inf;
		}else{
			Interface selectSubmitInterface = this.formSelectionPage.getSelectSubmitInterface();
			return CopyInterface(selectSubmitInterface);
		}
	}
	

	/**
	 * ViewModel(デフォルトに接続先)より、CTRに連携するmodelを作成する
	 * @return
	 */
	private Interface createDefaultTargetViewInterface(){
		// End and outside-view targets have no view model, so no output interface is passed.
		if(!isNeedViewSelectPage()) {
			return null;
		}
		Interface targetViewInterface = this.viewComponentViewPage.getViewModel();
		
		return CopyInterface(targetViewInterface);
	}
	
	/**
	 * 参照モデルを複製したXSD型のインタフェースを作成する
	 * @param sourceinterface
	 * @return
	 */
	private Interface CopyInterface(Interface sourceinterface){
		// Returns null for a null interface or one without a model.
		if(sourceinterface == null) {
			return null;
		}
		
		RefModel model = sourceinterface.getModel();
		if(model == null){
			return null;
		}
		
		// The copy gets a new RefModel naming the same model by extension, id and producer id,
		// instead of the source's RefModel object.
		RefModel refModel = ModelFactory.eINSTANCE.createRefModel();
		refModel.setFileExtension(model.getFileExtension());
		refModel.setId(model.getId());
		refModel.setProducerId(model.getProducerId());
		
		Interface newInterface = ModelFactory.eINSTANCE.createInterface();
		newInterface.setIsList(sourceinterface.isIsList());
		newInterface.setNillable(sourceinterface.isNillable());
		newInterface.setModel(refModel);
		// The type is always TYPE_XSD, whatever the source interface's type.
		newInterface.setType(InterfaceType.TYPE_XSD);
		newInterface.setVariableName(sourceinterface.getVariableName());
		
		return newInterface;
	}
	
	/**
	 *  ウィザード完了ボタン押下
	 */
	public boolean performFinish() {
		// Any other selection type finishes with true and no changes.
		Object firstElement = this.selection.getFirstElement();
		boolean createSTComponent = true;
		if(firstElement instanceof RequestControllerElementEditPart){
			createSTComponent = doFinishSelectCtrElement((RequestControllerElementEditPart) firstElement);
		}else if(firstElement instanceof ConnectionEditPart){
			createSTComponent = doFinishSelectConnection((ConnectionEditPart) firstElement);
		}
		
		return createSTComponent;
	}

	
	/**
	 * Connection を右クリックして、CTRを設定する
	 * @param selectObject
	 * @return 
	 */
	private boolean doFinishSelectConnection(ConnectionEditPart selectObject) {
		boolean createSTComponent = true;
		// Both interfaces are built before the component exists because they are handed to the
		// creation wizard as its input and output interfaces.
		if (isCreate()) {// componentViewPage上でチェックしましたか

			// formSelectPage上のインターフェースを取得する
			// input mode:form submit data
			Interface sourceSubmitInterface = createSourceSubmitInterface();
			// CTRのciewModel上のインタフェースを作成し、その中に、表示画面のインタフェースを渡す
			// output mode:ctr view data
			Interface defaultTargetViewInterface = createDefaultTargetViewInterface();
			
			createSTComponent = createCTRComponent(this.componentNewWizardPage, sourceSubmitInterface, defaultTargetViewInterface);
			if (!createSTComponent) {
				return false;
			}
			// The new component is referenced from the file the creation page wrote.
			this.refComponent = Util.createRefComponent(this.componentNewWizardPage.getNewComponentFile());
		} else {
			// Otherwise the component chosen on the base selection page is used.
			this.refComponent = this.getRefComponent();
		}
		
		// request to add st element
		this.addCtrElement = StFactory.eINSTANCE
				.createRequestControllerElement();
		// The request carries the new element, the component, one target per CTR end and the form
		// name to the connection's edit part.
		Request request = new Request("request_add_refComponent_to_ctr_element");
		request.getExtendedData().put("st_addCtrElement", addCtrElement);
		request.getExtendedData().put("st_refComponent", refComponent);
		request.getExtendedData().put("request_insert_st_element_target_vc_components", getTargetElement());
		request.getExtendedData().put("request_insert_st_element_fore_name", getFormName());
		selectObject.getCommand(request);

		// ifmファイルを作成する
		this.createSourceIFMFile();
		// ifmファイルを作成する
		this.createTargetIFMFile();
		return createSTComponent;
	}

	/**
	 * stエディターで直接右クリックして、Request Controllerを設定する
	 * @param selectObject
	 * @return 
	 */
	private boolean doFinishSelectCtrElement(RequestControllerElementEditPart selectObject) {
		boolean success = true;
		// The edit part's model is a notation View; its semantic element is the request-controller
		// element that receives the component.
		View model = (View) selectObject.getModel();
		if(isCreate()){ //componentNewWizardPage上でチェックする場合
			// Element mode has no form or view model, so the component is created without input or
			// output interfaces.
			success = createCTRComponent(this.componentNewWizardPage, null, null);
			if (!success) {
				return false;
			}
			this.refComponent = Util.createRefComponent(this.componentNewWizardPage.getNewComponentFile());
		}else{
			this.refComponent = this.getRefComponent();
		}
		setRefComponentIntoElement((RequestControllerElement) model.getElement(), this.refComponent);
		return success;
	}
	
	/**
	 * ページ遷移時の設定、
	 * CTREndsSelectionPageだったら、コンポーネントを設定する
	 */
	public void pageChanged(PageChangedEvent event) {
		Object selectedPage = event.getSelectedPage();
		// Opening the ends page hands it the component selected on the base page so it can list
		// that component's ends.
		if(selectedPage==this.ctrEndsSelectionPage){
			this.ctrEndsSelectionPage.setCTRComponent(this.getRefComponent().getComponent());
		}
	}
	
	/**
	 * CTR component作成画面を作成する
	 * @param selectObject
	 * @return
	 */
	private IComponentNewWizardPage getCreateNewCTRPage(StructuredSelection selectObject){
		EditPart source = null;
		StructuredSelection selectionObject = null;
		// The selection field decides the source edit part: the element itself, or the
		// connection's source.
		if(selection instanceof StructuredSelection){
			selectionObject = selection;
		}
		
		Object firstElement = selectionObject.getFirstElement();
		//RequestControllerElementを右クリック
		if(firstElement instanceof RequestControllerElementEditPart){
			source = (EditPart) firstElement;
		}else{//ST画面遷移のRequestControllerElementを追加したい場合
			ConnectionEditPart edge = (ConnectionEditPart)firstElement;
			source = edge.getSource();
		}
		
		// CTR creation pages are looked up for type ctr with a selection holding that edit part;
		// only the first page is used, and it is also stored in the field.
		List<IWizardPage> wizardPages = ComponentNewWizardManager.getComponentNewWizardPages(new StructuredSelection(source), "ctr");
		
		componentNewWizardPage = (IComponentNewWizardPage) wizardPages.get(0);
		
		return this.componentNewWizardPage;
	}
	
	/**
	 * 
	 * エレメントindexを取得する情報
	 */
	private int getSourceElementIdx(){
		
			int idx = 0;
			Object firstElement = this.selection.getFirstElement();
			// Connection mode only; reads the idx of the semantic element behind the edge's source
			// edit part.
			assert firstElement instanceof ConnectionEditPart;
			ConnectionEditPart edge = (ConnectionEditPart)firstElement;
			EditPart source = edge.getSource();
			
			idx = ((ScreenTransitionElement)((View)source.getModel()).getElement()).getIdx();
			
			return idx;
	}
	
	/**
	 * CTR component作成画面の内容で、component作成
	 * @param componentNewWizardPage
	 * @param sourceSubmitInterface
	 * @param defaultTargetViewInterface
	 * @return 
	 */
	private boolean createCTRComponent(IComponentNewWizardPage componentNewWizardPage, Interface sourceSubmitInterface, Interface defaultTargetViewInterface){
		// Creation is delegated to the CTR diagram creation wizard, which shares this wizard's
		// container and does not open the new diagram; its doFinish result decides whether
		// finishing goes on.
		App_producer_ctr_CreationWizard utilWizard = new App_producer_ctr_CreationWizard();
		utilWizard.setContainer(getContainer());
		utilWizard.setOpenNewlyCreatedDiagramEditor(false);
		
		
		return utilWizard.doFinish(componentNewWizardPage, sourceSubmitInterface, defaultTargetViewInterface);
	}
	
}
