/*
 * Generates source code for a selected set of components in six fixed phases: view, business
 * logic, controller, batch, screen transition and web service. All phases share one generator
 * (full or mockup, chosen by a flag), one UtilCodeGen and one parameter object, whose per-type
 * load model is overwritten for each component before the generator reads it. The monitor's 100
 * units are split 30/10/20/10/10/10 across the phases, 90 in total. A phase with no components
 * reports its share as worked directly; a non-empty phase hands its share to a SubProgressMonitor.
 * Any product or core exception logs a failure to the realtime log and ends the whole run.
 * Separately, loadGenerators fills a static registry of generators keyed by file extension from a
 * plugin extension point.
 */
package jp.co.eldeto.app.producer.core.codegen;

import java.util.HashMap;
import java.util.Map;

import jp.co.eldeto.app.producer.core.codegen.I18N.Messages;
import jp.co.eldeto.app.producer.core.codegen.javaee.util.classfile.listmapping.GenerateListMappingCodeGenAdapter;
import jp.co.eldeto.app.producer.core.codegen.model.ParmModelGenSource;
import jp.co.eldeto.app.producer.core.codegen.model.ParmModelLoadBIZ;
import jp.co.eldeto.app.producer.core.codegen.model.ParmModelLoadBS;
import jp.co.eldeto.app.producer.core.codegen.model.ParmModelLoadCTR;
import jp.co.eldeto.app.producer.core.codegen.model.ParmModelLoadEvent;
import jp.co.eldeto.app.producer.core.codegen.model.ParmModelLoadST;
import jp.co.eldeto.app.producer.core.codegen.model.ParmModelLoadVC;
import jp.co.eldeto.app.producer.core.codegen.model.ParmModelLoadWS;
import jp.co.eldeto.app.producer.core.codegen.model.SelectedComonentsParmModel;
import jp.co.eldeto.app.producer.core.codegen.uitl.CodeGenRealtimeLogUtil;
import jp.co.eldeto.app.producer.core.codegen.uitl.IJavaEECodeGenerator;
import jp.co.eldeto.app.producer.core.codegen.uitl.JavaEECodeGenerator;
import jp.co.eldeto.app.producer.core.codegen.uitl.JavaEEMockupCodeGenerator;
import jp.co.eldeto.app.producer.core.codegen.uitl.UtilCodeGen;
import jp.co.eldeto.app.producer.core.component.ComponentManager;
import jp.co.eldeto.app.producer.core.exception.ApplicationProducerProductUnexpectedException;
import jp.co.eldeto.app.producer.core.model.RefComponent;
import jp.co.eldeto.app.producer.core.model.st.ScreenTransitionComponent;
import jp.co.eldeto.app.producer.core.model.vc.ViewComponent;
import jp.co.eldeto.app.producer.core.project.ApplicationProducerProjectManager;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IConfigurationElement;
import org.eclipse.core.runtime.IExtension;
import org.eclipse.core.runtime.IExtensionPoint;
import org.eclipse.core.runtime.IExtensionRegistry;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.OperationCanceledException;
import org.eclipse.core.runtime.Platform;
import org.eclipse.core.runtime.SubProgressMonitor;

public class ComponentCodeGeneratorManager {
	
	/**
	 * Id of the extension point that loadGenerators reads generator contributions from.
	 */
	private static final String GENERATOR_EXTENSION_ID = "jp.co.eldeto.app.producer.core.codegen.ComponentCodeGenerator" ;

	
	/**
	 * Static registry shared by all callers, keyed by the value each generator returns from
	 * getComponentFileExtension. Filled only by loadGenerators.
	 */
	private static final Map<String, IComponentCodeGenerator> generators = new HashMap<String, IComponentCodeGenerator>();
		
	public static void generateSourceCode(ParmModelGenSource parameter, IProject project,SelectedComonentsParmModel componentModel, boolean isGenSourceCode, IProgressMonitor monitor) throws CoreException, ApplicationProducerProductUnexpectedException,OperationCanceledException {
		final int work = 100;
		try {
			IJavaEECodeGenerator generator;
			// True selects the full JavaEE generator; false selects the mockup generator. Both are
			// driven through the same IJavaEECodeGenerator calls below.
			if (isGenSourceCode) {
				generator = new JavaEECodeGenerator();
			}else {
				generator = new JavaEEMockupCodeGenerator();
			}
			UtilCodeGen util = new UtilCodeGen();
			// The producer id is the project key used for every component lookup and log reference
			// in this run. The raw location of the page-layout folder becomes the content root
			// handed to each VC model.
			String projectIdKey = ApplicationProducerProjectManager.getProducerId(project);
			IPath vcContentRootPath = ApplicationProducerProjectManager.getApplicaitonProjectFolderByID(project, "page-layout").getRawLocation();

			int subWork;
			// VCコンポーネントを生成
			subWork = (int) (work*0.3);
			// An empty selection still advances the parent by the phase's share, so later phases
			// begin at the same point in the overall bar.
			if (componentModel.getVcComponentsId().keySet().size()>0) {
				monitor.setTaskName(Messages.GenComponentSource_vcComponentGen);
				// The sub-monitor maps its own count onto the 30 parent units. With 3 view
				// components, each worked(1) moves the parent by 10.
				IProgressMonitor vcsubmonitor = new SubProgressMonitor(monitor,subWork);
				int count = componentModel.getVcComponentsId().size();
				int currentIndex = 1;
				vcsubmonitor.beginTask(Messages.GenComponentSource_vcComponentGen, count);
				for(String vcComponentId:componentModel.getVcComponentsId().keySet()){
					if(vcsubmonitor.isCanceled()){
						throw new OperationCanceledException();
					}
					try {
						// Resource files are copied only when the generate-all flag is off,
						// because the model's copy flag is its inverse.
						ParmModelLoadVC vcModel = prepareForVCComponentGen(vcComponentId, vcContentRootPath, projectIdKey, parameter.isGenerateAllofComponents());
						parameter.setPModelLoadVC(vcModel);
						// A view component is generated only together with its mapped screen
						// transition. The ST model is placed on the shared parameter before the VC
						// generator runs, so that generator sees both.
						RefComponent stRefComponent = ((ViewComponent)vcModel.getVcComponent()).getMappedScreenTransitionRefComponent();
						// 画面遷移が紐付かないVCは生成対象外
						if (stRefComponent==null) {
							// A skipped view component does not call worked(1) or advance
							// currentIndex. The sub-monitor's remaining share is consumed by
							// done() after the loop.
							continue;
						}
						ScreenTransitionComponent stComponent = (ScreenTransitionComponent)stRefComponent.getComponent();
						if (stComponent==null) {
							continue;
						}
						ParmModelLoadST stModel = prepareForSTComponentGen(stComponent.getId(), projectIdKey);
						parameter.setPModelLoadST(stModel);
						// Post-increment makes the first label read "(1/n)".
						vcsubmonitor.subTask(vcModel.getVcComponentId()+" ("+(currentIndex++)+"/"+count+")");
						RefComponent refVC = ComponentManager.createRefComponent(projectIdKey, "vc", vcComponentId);
						// The VC phase logs with the explicit reference on both start and success
						// and prints an empty line between them. The other phases call
						// successGenComponent without arguments.
						CodeGenRealtimeLogUtil.startGenComponent(refVC);
						CodeGenRealtimeLogUtil.println("");
						generator.generator_VC_Option_Invalid(parameter, util);
						CodeGenRealtimeLogUtil.successGenComponent(refVC);
						vcsubmonitor.worked(1);
						
					} catch (ApplicationProducerProductUnexpectedException e) {
						CodeGenRealtimeLogUtil.failGenComponent();
						throw e;
					} catch (CoreException e) {
						CodeGenRealtimeLogUtil.failGenComponent();
						throw e;
					}
				}
				
				// done() claims whatever part of the phase's share was not yet reported, such as
				// the share of skipped components.
				vcsubmonitor.done();
			}else {
				monitor.worked(subWork);
			}

			// ビジネスロジック生成
			subWork =  (int) (work*0.1);
			if (componentModel.getBizComponentsId().keySet().size()>0) {
				monitor.setTaskName(Messages.GenComponentSource_bizComponentGen);
				IProgressMonitor bizsubmonitor = new SubProgressMonitor(monitor,subWork);
				int count = componentModel.getBizComponentsId().size();
				int currentIndex = 1;
				bizsubmonitor.beginTask(Messages.GenComponentSource_bizComponentGen, count);
				for(String bizComponentId:componentModel.getBizComponentsId().keySet()){
					if(bizsubmonitor.isCanceled()){
						throw new OperationCanceledException();
					}
					try {
						parameter.setPModelLoadBIZ(prepareForBizComponentGen(bizComponentId, projectIdKey));
						bizsubmonitor.subTask(bizComponentId+" ("+(currentIndex++)+"/"+count+")");
						// Resets the static variable index in GenerateListMappingCodeGenAdapter
						// before each business component. The controller phase does the same; the
						// other phases do not call it.
						GenerateListMappingCodeGenAdapter.initialVaribleIndex();
						CodeGenRealtimeLogUtil.startGenComponent(ComponentManager.createRefComponent(projectIdKey, "biz", bizComponentId));
						generator.generator_Biz_Option_Invalid(parameter, util);
						CodeGenRealtimeLogUtil.successGenComponent();
						bizsubmonitor.worked(1);
					} catch (ApplicationProducerProductUnexpectedException e) {
						CodeGenRealtimeLogUtil.failGenComponent();
						throw e;
					} catch (CoreException e) {
						CodeGenRealtimeLogUtil.failGenComponent();
						throw e;
					}
				}
				bizsubmonitor.done();
			}else{
				monitor.worked(subWork);
			}

			// コントローラコンポーネントを生成
			subWork =  (int) (work*0.2);
			if (componentModel.getCtrComponentsId().keySet().size()>0) {
				monitor.setTaskName(Messages.GenComponentSource_ctrComponentGen);
				IProgressMonitor ctrsubmonitor = new SubProgressMonitor(monitor,subWork);
				int count = componentModel.getCtrComponentsId().size();
				int currentIndex = 1;
				ctrsubmonitor.beginTask(Messages.GenComponentSource_ctrComponentGen, count);
				for(String ctrComponentId:componentModel.getCtrComponentsId().keySet()){
					if(ctrsubmonitor.isCanceled()){
						throw new OperationCanceledException();
					}
					try {
						parameter.setPModelLoadCTR(prepareForCTRComponentGen(ctrComponentId, projectIdKey));
						ctrsubmonitor.subTask(ctrComponentId+" ("+(currentIndex++)+"/"+count+")");
						GenerateListMappingCodeGenAdapter.initialVaribleIndex();
						CodeGenRealtimeLogUtil.startGenComponent(ComponentManager.createRefComponent(projectIdKey, "ctr", ctrComponentId));
						generator.generator_CTR_Option_Invalid(parameter, util);
						CodeGenRealtimeLogUtil.successGenComponent();
						ctrsubmonitor.worked(1);
					} catch (ApplicationProducerProductUnexpectedException e) {
						CodeGenRealtimeLogUtil.failGenComponent();
						throw e;
					} catch (CoreException e) {
						CodeGenRealtimeLogUtil.failGenComponent();
						throw e;
					}
				}
				ctrsubmonitor.done();
			}else{
				monitor.worked(subWork);
			}
			
			// バッチコンポーネントを生成
			subWork =  (int) (work*0.1);
			if(componentModel.getBatchComponentsId().keySet().size()>0) {
				monitor.setTaskName(Messages.GenComponentSource_batchComponentGen);
				IProgressMonitor batchsubmonitor = new SubProgressMonitor(monitor, subWork);
				int count = componentModel.getBatchComponentsId().size();
				int currentIndex = 1;
				batchsubmonitor.beginTask(Messages.GenComponentSource_batchComponentGen, componentModel.getBatchComponentsId().size());
				for(String batchComponentId:componentModel.getBatchComponentsId().keySet()) {
					if(batchsubmonitor.isCanceled()) {
						throw new OperationCanceledException();
					}
					try {
						parameter.setPModelLoadBatch(prepareForBatchComponentGen(batchComponentId, projectIdKey));
						batchsubmonitor.subTask(batchComponentId+" ("+(currentIndex++)+"/"+count+")");
						batchsubmonitor.subTask(batchComponentId);
						// Batch components are logged and loaded under the type key "bs".
						CodeGenRealtimeLogUtil.startGenComponent(ComponentManager.createRefComponent(projectIdKey, "bs", batchComponentId));
						generator.generator_Batch_Option_Invalid(parameter, util);
						CodeGenRealtimeLogUtil.successGenComponent();
						batchsubmonitor.worked(1);
					} catch (ApplicationProducerProductUnexpectedException e) {
						CodeGenRealtimeLogUtil.failGenComponent();
						throw e;
					} catch (CoreException e) {
						CodeGenRealtimeLogUtil.failGenComponent();
						throw e;
					}
				}
				batchsubmonitor.done();
			}else {
				monitor.worked(subWork);
			}
			// Screen transitions get 10 parent units.
			subWork =  (int) (work*0.1);
			// 画面遷移コンポーネントを生成
			if (componentModel.getStComponentsId().keySet().size()>0) {
				monitor.setTaskName(Messages.GenComponentSource_stComponentGen);
				IProgressMonitor stsubmonitor = new SubProgressMonitor(monitor,subWork);
				int count = componentModel.getStComponentsId().size();
				int currentIndex = 1;
				stsubmonitor.beginTask(Messages.GenComponentSource_stComponentGen, count);
				for(String stComponentId:componentModel.getStComponentsId().keySet()){
					if(stsubmonitor.isCanceled()){
						throw new OperationCanceledException();
					}
					try {
						// This overwrites any ST model left on the parameter by the view phase.
						// Each screen transition is loaded again here by its own id.
						parameter.setPModelLoadST(prepareForSTComponentGen(stComponentId, projectIdKey));
						stsubmonitor.subTask(stComponentId+" ("+(currentIndex++)+"/"+count+")");
						CodeGenRealtimeLogUtil.startGenComponent(ComponentManager.createRefComponent(projectIdKey, "st", stComponentId));
						generator.generator_ST_Option_Invalid(parameter, util);
						CodeGenRealtimeLogUtil.successGenComponent();
						stsubmonitor.worked(1);
					} catch (ApplicationProducerProductUnexpectedException e) {
						CodeGenRealtimeLogUtil.failGenComponent();
						throw e;
					} catch (CoreException e) {
						CodeGenRealtimeLogUtil.failGenComponent();
						throw e;
					}
				}
				stsubmonitor.done();
				
			}else{
				monitor.worked(subWork);
			}
			

			// Web Service コンポーネントを生成
			subWork =  (int) (work*0.1);
			if (componentModel.getSoapComponentGroupId().keySet().size()>0) {
				monitor.setTaskName(Messages.GenComponentSource_wsComponentGen);
				IProgressMonitor wssubmonitor = new SubProgressMonitor(monitor,subWork);
				int count = componentModel.getSoapComponentGroupId().size();
				int currentIndex = 1;
				wssubmonitor.beginTask(Messages.GenComponentSource_wsComponentGen, count);
				// This loop checks no cancellation flag, so a cancel requested during this phase
				// lets it run to the end.
				for(String wsId:componentModel.getSoapComponentGroupId().keySet()){
					try {
						parameter.setPModelLoadWS(prepareForWSComponentGen(wsId, projectIdKey));
						wssubmonitor.subTask(wsId+" ("+(currentIndex++)+"/"+count+")");
						// The log reference uses the type key "wsm", while
						// prepareForWSComponentGen loads the component under "ws".
						CodeGenRealtimeLogUtil.startGenComponent(ComponentManager.createRefComponent(projectIdKey, "wsm", wsId));
						generator.generator_WS_Option_Invalid(parameter, util);
						CodeGenRealtimeLogUtil.successGenComponent();
						wssubmonitor.worked(1);
					} catch (ApplicationProducerProductUnexpectedException e) {
						CodeGenRealtimeLogUtil.failGenComponent();
						throw e;
					} catch (CoreException e) {
						CodeGenRealtimeLogUtil.failGenComponent();
						throw e;
					}
				}
				wssubmonitor.done();
				
			}else{
				monitor.worked(subWork);
			}
		} finally {
			// Calling done() in finally ends the parent monitor on success, on cancellation and on
			// any exception.
			monitor.done();
		}
	}
	
	/**
	 * The VC model carries only ids, the content root and the copy flag. Unlike the batch, ST and
	 * WS preparers, it fetches no component here.
	 */
	private static ParmModelLoadVC prepareForVCComponentGen(String vcComponentId, IPath vcContentRootPath, String ownerProducerId,boolean  isGenerateAllofComponents){
		ParmModelLoadVC model = new ParmModelLoadVC();
		model.setProducerId(ownerProducerId);
		model.setVcComponentId(vcComponentId);
		model.setContPathFolder(vcContentRootPath);
		model.setNeedCopyResourceFiles(!isGenerateAllofComponents);
		
		return model;
	}
	
	private static ParmModelLoadEvent prepareForEVTComponentGen(String evtComponentId, String ownerProducerId){
		ParmModelLoadEvent model = new ParmModelLoadEvent();
		model.setProducerId(ownerProducerId);
		model.setComponentId(evtComponentId);
		return model;
	}

	/**
	 * Business and controller models hold only the producer id and component id.
	 */
	private static ParmModelLoadBIZ prepareForBizComponentGen(String bizComponentId, String ownerProducerId ){
		ParmModelLoadBIZ model = new ParmModelLoadBIZ();
		model.setProducerId(ownerProducerId);
		model.setBizComponentId(bizComponentId);
		return model;
	}
	
	private static ParmModelLoadCTR prepareForCTRComponentGen(String ctrComponentId, String ownerProducerId ){
		ParmModelLoadCTR model = new ParmModelLoadCTR();
		model.setProducerId(ownerProducerId);
		model.setCtrComponentId(ctrComponentId);
		return model;
	}

	/**
	 * Batch, ST and WS preparers also load the component through ComponentManager.getComponent
	 * with their type keys ("bs", "st", "ws"), so a lookup problem surfaces while the model is
	 * being prepared.
	 */
	private static ParmModelLoadBS prepareForBatchComponentGen(String batchComponentId, String ownerProducerId) {
	  ParmModelLoadBS model = new ParmModelLoadBS();
	  model.setProducerId(ownerProducerId);
	  model.setComponentId(batchComponentId);
	  model.setBatchComponent(ComponentManager.getComponent(ownerProducerId, "bs", batchComponentId));
	  return model;
	}
	
	private static ParmModelLoadST prepareForSTComponentGen(String stComponentId, String ownerProducerId ){
		ParmModelLoadST model = new ParmModelLoadST();
		model.setProducerId(ownerProducerId);
		model.setStComponent(ComponentManager.getComponent(ownerProducerId, "st", stComponentId));
		model.setStId(stComponentId);
		return model;
	}
	
	
	
	private static ParmModelLoadWS prepareForWSComponentGen(String wsComponentId, String ownerProducerId){
		ParmModelLoadWS model = new ParmModelLoadWS();
		model.setProducerId(ownerProducerId);
		model.setComponentId(wsComponentId);
		model.setWebserviceComponent(ComponentManager.getComponent(ownerProducerId, "ws", wsComponentId));
		return model;
	}

	/**
	 * The registry is filled from every "generator" element of every contribution to the extension
	 * point; a missing extension point leaves the registry unchanged. Each element's class
	 * attribute is instantiated, and objects that do not implement IComponentCodeGenerator are
	 * ignored. A CoreException from one contribution is dropped so the others still load. The map
	 * is never cleared, so a later generator with the same extension replaces the earlier one,
	 * including on a repeated call.
	 */
	public static void loadGenerators() {
		IExtensionRegistry registry = Platform.getExtensionRegistry();
		IExtensionPoint point = registry.
		 	getExtensionPoint(GENERATOR_EXTENSION_ID);

		if(point == null){
			// 拡張ポイントなし
			return;
		}

		IExtension[] extensions = point.getExtensions();

		for(IExtension extension : extensions){
			IConfigurationElement[] cfgElements = extension.getConfigurationElements();
			for(IConfigurationElement cfgElement : cfgElements){
				if("generator".equals(cfgElement.getName())){
					try {
						Object object = cfgElement.createExecutableExtension("class");

						if (object instanceof IComponentCodeGenerator) {
							IComponentCodeGenerator componentCodeGenerator= (IComponentCodeGenerator)object;
							generators.put(componentCodeGenerator.getComponentFileExtension(), componentCodeGenerator);
						}
					} catch (CoreException e) {
					}
				}
			}
		}
	}
	
}
