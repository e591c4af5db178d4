/*
 * Turns one loaded component model inside a ParmModelGenSource into generated source under its
 * temporary source path, using the model's encoding. For BIZ, CTR and ST models, a middle file is
 * parsed through UtilCodeGen. A Java package name is then built from the producer id, a project
 * sub-package name and the dotted prefix of a component id, and the bean goes back to a
 * UtilCodeGen generation method. Batch and web service models are parsed from their diagrams and
 * written by BatchUtil or WSUtil, while view and event components are handed to
 * ViewComponentCodeGenerator. generator_Maskat_Event instead returns an event's operation code and
 * import and XSD data in a map.
 */
package jp.co.eldeto.app.producer.core.codegen.uitl;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import jp.co.eldeto.app.producer.core.codegen.batch.BatchUtil;
import jp.co.eldeto.app.producer.core.codegen.batch.LoadBatchDiagram;
import jp.co.eldeto.app.producer.core.codegen.batch.model.ModelBatch;
import jp.co.eldeto.app.producer.core.codegen.javaee.model.ParmBeanEvent;
import jp.co.eldeto.app.producer.core.codegen.javaee.model.ParmBeanService;
import jp.co.eldeto.app.producer.core.codegen.javaee.model.ParmBeanServiceContainerOfST;
import jp.co.eldeto.app.producer.core.codegen.maskat.vc.event_provide.LoadVCEventDiagram;
import jp.co.eldeto.app.producer.core.codegen.maskat.vc.event_provide.ModelVCEvent;
import jp.co.eldeto.app.producer.core.codegen.maskat.vc.event_provide.VCEventUtil;
import jp.co.eldeto.app.producer.core.codegen.model.ParmModelGenSource;
import jp.co.eldeto.app.producer.core.codegen.model.ParmModelLoadBIZ;
import jp.co.eldeto.app.producer.core.codegen.model.ParmModelLoadCTR;
import jp.co.eldeto.app.producer.core.codegen.model.ParmModelLoadEvent;
import jp.co.eldeto.app.producer.core.codegen.model.ParmModelLoadST;
import jp.co.eldeto.app.producer.core.codegen.webservice_provide.LoadWSDiagram;
import jp.co.eldeto.app.producer.core.codegen.webservice_provide.WSUtil;
import jp.co.eldeto.app.producer.core.codegen.webservice_provide.model.ModelWS;
import jp.co.eldeto.app.producer.core.component.ComponentManager;
import jp.co.eldeto.app.producer.core.exception.ApplicationProducerProductUnexpectedException;
import jp.co.eldeto.app.producer.core.model.process.EventComponent;
import jp.co.eldeto.app.producer.core.model.vc.DependencyViewContent;
import jp.co.eldeto.app.producer.core.model.vc.ViewComponent;
import jp.co.eldeto.app.producer.core.util.FileUtil;
import jp.co.eldeto.app.producer.core.util.IApplicationProducerProjectInfo;
import jp.co.eldeto.app.producer.core.util.impl.ApplicationProducerProjectInfoImpl;

import org.eclipse.core.resources.IFolder;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.emf.common.util.EList;

/**
 * Holds no fields, so each call works only from its arguments and the project info objects it
 * creates along the way.
 */
public class JavaEECodeGenerator implements IJavaEECodeGenerator {

	/**
	 * A null source model or missing BIZ model only prints a message and returns, while a missing
	 * middle file throws ApplicationProducerProductUnexpectedException.
	 */
	public void generator_Biz_Option_Invalid(ParmModelGenSource pModel, UtilCodeGen utilCodeGen) throws CoreException {
		if (pModel == null || pModel.getPModelLoadBIZ() == null) {
			System.out.println("generator_Biz_Option_Valid find error!!!");
			return;
		}

		String tempCodeGenPath = pModel.getDirectTempSrcPath();
		String encode = pModel.getEncoding();

		ParmBeanEvent eventParmBean = null;
		String eventBizPrefixPath = null;
		String eventPackagePath = null;

		ParmModelLoadBIZ parmBizModel = pModel.getPModelLoadBIZ();
		if (utilCodeGen.isMiddleFileExist(parmBizModel.getProducerId(), parmBizModel.getBizComponentId(), "biz")) {
			eventParmBean = utilCodeGen.parseJavaEEBizMiddleFile(parmBizModel);
			IApplicationProducerProjectInfo projectInfo = new ApplicationProducerProjectInfoImpl(parmBizModel.getProducerId());
			// The event part and the biz part are both set to the event-biz sub-package name, so
			// the BIZ event package is built from that one name.
			eventParmBean.setPartOfEventPackagePath(projectInfo.getEventBizSubPackageName());
			eventParmBean.setPartOfBizPackagePath(projectInfo.getEventBizSubPackageName());
			projectInfo = null;

			// The prefix is everything before the last dot of the component id, so "a.b.Foo" gives
			// "a.b" and "Foo" gives "".
			if (parmBizModel.getBizComponentId().indexOf('.') != -1) {
				eventBizPrefixPath = parmBizModel.getBizComponentId().substring(0, parmBizModel.getBizComponentId().lastIndexOf('.'));
			} else {
				eventBizPrefixPath = "";
			}

			// Only non-empty pieces are joined with dots: producer "prj", sub-package "biz" and
			// prefix "a.b" give "prj.biz.a.b", and empty sub-package and prefix give just "prj". A
			// null sub-package leaves the path null, and null is what gets set.
			if (eventParmBean.getPartOfEventPackagePath() != null) {
				if (!eventBizPrefixPath.equals("")) {
					if (!eventParmBean.getPartOfEventPackagePath().equals("")) {
						eventPackagePath = parmBizModel.getProducerId() + '.' + eventParmBean.getPartOfEventPackagePath() + '.' + eventBizPrefixPath;
					} else {
						eventPackagePath = parmBizModel.getProducerId() + '.' + eventBizPrefixPath;
					}
				} else {
					if (!eventParmBean.getPartOfEventPackagePath().equals("")) {
						eventPackagePath = parmBizModel.getProducerId() + '.' + eventParmBean.getPartOfEventPackagePath();
					} else {
						eventPackagePath = parmBizModel.getProducerId();
					}
				}
			}
			eventParmBean.setEventPackagePath(eventPackagePath);

			utilCodeGen.genJavaEEEventBizModule(eventParmBean, tempCodeGenPath, encode);
		} else {
			String msg = "BIZファイル(producerId: '" + parmBizModel.getProducerId() + "', id: '" + parmBizModel.getBizComponentId()
					+ "')の中間ファイルが存在しないため、ソースコードを生成することができません。";
			throw new ApplicationProducerProductUnexpectedException(msg);
		}
	}

	/**
	 * Follows the BIZ flow, but the event part uses the CTR sub-package while the biz part keeps
	 * the event-biz sub-package, and output goes through genJavaEEEventModule.
	 */
	public void generator_CTR_Option_Invalid(ParmModelGenSource pModel, UtilCodeGen utilCodeGen) throws CoreException {
		if (pModel == null || pModel.getPModelLoadCTR() == null) {
			System.out.println("generator_CTR_Option_Invalid find error!!!");
			return;
		}

		String tempCodeGenPath = pModel.getDirectTempSrcPath();
		String encode = pModel.getEncoding();
		ParmBeanEvent eventParmBean = null;
		String eventPackagePath = null;
		String eventCtrPrefixPath = null;

		ParmModelLoadCTR parmCtrModel = pModel.getPModelLoadCTR();
		if (utilCodeGen.isMiddleFileExist(parmCtrModel.getProducerId(), parmCtrModel.getCtrComponentId(), "ctr")) {
			eventParmBean = utilCodeGen.parseJavaEECTRMiddleFile(parmCtrModel);
			IApplicationProducerProjectInfo projectInfo = new ApplicationProducerProjectInfoImpl(parmCtrModel.getProducerId());
			eventParmBean.setPartOfEventPackagePath(projectInfo.getEventCtrSubPackageName());
			eventParmBean.setPartOfBizPackagePath(projectInfo.getEventBizSubPackageName());
			projectInfo = null;

			// Same prefix rule as for BIZ: text before the last dot of the CTR component id, or ""
			// when it has no dot.
			if (parmCtrModel.getCtrComponentId().indexOf('.') != -1) {
				eventCtrPrefixPath = parmCtrModel.getCtrComponentId().substring(0, parmCtrModel.getCtrComponentId().lastIndexOf('.'));
			} else {
				eventCtrPrefixPath = "";
			}

			if (eventParmBean.getPartOfEventPackagePath() != null) {
				if (!"".equals(eventCtrPrefixPath)) {
					if (!"".equals(eventParmBean.getPartOfEventPackagePath())) {
						eventPackagePath = parmCtrModel.getProducerId() + '.' + eventParmBean.getPartOfEventPackagePath() + '.'
								+ eventCtrPrefixPath;
					} else {
						eventPackagePath = parmCtrModel.getProducerId() + '.' + eventCtrPrefixPath;
					}
				} else {
					if (!"".equals(eventParmBean.getPartOfEventPackagePath())) {
						eventPackagePath = parmCtrModel.getProducerId() + '.' + eventParmBean.getPartOfEventPackagePath();
					} else {
						eventPackagePath = parmCtrModel.getProducerId();
					}
				}
			}
			eventParmBean.setEventPackagePath(eventPackagePath);

			utilCodeGen.genJavaEEEventModule(eventParmBean, tempCodeGenPath, encode);
		} else {
			String msg = "CTRファイル(producerId: '" + parmCtrModel.getProducerId() + "', id: '" + parmCtrModel.getCtrComponentId()
					+ "')の中間ファイルが存在しないため、ソースコードを生成することができません。";
			throw new ApplicationProducerProductUnexpectedException(msg);
		}
	}

	/**
	 * Produces one service module per service in the ST middle file; a missing middle file throws
	 * before anything is parsed.
	 */
	public void generator_ST_Option_Invalid(ParmModelGenSource pModel, UtilCodeGen utilCodeGen) throws CoreException {
		if (pModel == null || pModel.getPModelLoadST() == null) {
			System.out.println("generator_ST_Option_Invalid find error!!!");
			return;
		}

		String tempCodeGenPath = pModel.getDirectTempSrcPath();
		String encode = pModel.getEncoding();
		ParmBeanServiceContainerOfST stParmBean = null;
		ParmBeanService sParmBean = null;
		// rebuilt for each service
		String servicePackagePath = null;

		ParmModelLoadST stModel = pModel.getPModelLoadST();
		if (stModel == null) {
			return;
		}
		if (!utilCodeGen.isMiddleFileExist(stModel.getProducerId(), stModel.getStId(), "st")) {
			String msg = "STファイル(producerId: '" + stModel.getProducerId() + "', id: '" + stModel.getStId()
					+ "')の中間ファイルが存在しないため、ソースコードを生成することができません。";
			throw new ApplicationProducerProductUnexpectedException(msg);
		}
		stParmBean = utilCodeGen.parseJavaEESTMiddleFile(stModel);

		// The producer id used for packages comes from the parsed bean, not from the ST load
		// model.
		String stProducerId = stParmBean.getProducerId();
		List<ParmBeanService> lisServiceParm = stParmBean.getLisServiceParm();

		// A null service list generates nothing and raises no error.
		if (lisServiceParm != null) {
			try {
				String subPath;
				String stComponentId = stParmBean.getStComponentId();
				// One sub-package name, derived from the ST component id, is shared by every
				// service in the loop.
				String stSubPackageName = ViewComponentCodeGenerator.toPackageName(stComponentId);
				for (Iterator<ParmBeanService> itr = lisServiceParm.iterator(); itr.hasNext();) {
					sParmBean = itr.next();

					IApplicationProducerProjectInfo projectInfo = new ApplicationProducerProjectInfoImpl(stProducerId);
					sParmBean.setPartOfServicePackagePath(projectInfo.getServiceSubPackageName());
					projectInfo = null;

					String submitComponentId = sParmBean.getSubmitComonentId();
					subPath = "";
					// For submit element type 0 the package suffix is the dotted prefix of the
					// submit component id. Any other type needs a non-empty submit id (the menu
					// id) or throws, and its suffix stays empty.
					if (sParmBean.getServiceControllerParm().getSubmitElementType() == 0) {
						if (submitComponentId.indexOf('.') != -1) {
							subPath = submitComponentId.substring(0, submitComponentId.lastIndexOf('.'));
						}
					} else {
						if ("".equals(submitComponentId)) {
							String msg = "STファイル(producerId: '" + stModel.getProducerId() + "', id: '" + stModel.getStId()
									+ "')でメニューIDが設定されていない項目があります。";
							throw new ApplicationProducerProductUnexpectedException(msg);
						}
					}

					// Example: producer "prj", ST sub-package "st1", service part "svc" and suffix
					// "a" give "prj.st1.svc.a"; a null or empty service part is left out.
					if (sParmBean.getPartOfServicePackagePath() != null) {
						if (sParmBean.getPartOfServicePackagePath().equals("")) {
							servicePackagePath = stProducerId + "." + stSubPackageName;
						} else {
							servicePackagePath = stProducerId + "." + stSubPackageName + "." + sParmBean.getPartOfServicePackagePath();
						}
					} else {
						servicePackagePath = stProducerId + "." + stSubPackageName;
					}
					if (!"".equals(subPath)) {
						servicePackagePath = servicePackagePath + "." + subPath;
					}
					sParmBean.setServicePackagePath(servicePackagePath);
					// The temp path is stored on the bean as well as passed to the generator.
					sParmBean.setTempCcodeGenPath(tempCodeGenPath);

					utilCodeGen.genJavaEEServiceModule(sParmBean, tempCodeGenPath, encode);
				}
			} catch (CoreException e) {
				throw e;
			} catch (Exception e) {
				IStatus status = new Status(IStatus.ERROR, "jp.co.eldeto.app.producer.core.codegen", e.getMessage(), e);
				throw new CoreException(status);
			}
		}
	}

	/**
	 * Resource files are copied, if the VC model asks for it, before the view component's Java EE
	 * code is generated.
	 */
	public void generator_VC_Option_Invalid(ParmModelGenSource model, UtilCodeGen utilCodeGen) throws CoreException {
		ViewComponent targetViewComponent = (ViewComponent) model.getPModelLoadVC().getVcComponent();

		if (model.getPModelLoadVC().isNeedCopyResourceFiles()) {
			copyResourceFiles(model, targetViewComponent);
		}

		ViewComponentCodeGenerator.genJavaEE(utilCodeGen, model, targetViewComponent, Boolean.TRUE);
	}

	/**
	 * リソースファイルを作成先へコピーします。
	 * @param model 生成ソースモデル
	 * @param targetViewComponent コンポーネントモデル
	 * @exception CoreException Coreエラー
	 */
	private void copyResourceFiles(ParmModelGenSource model, ViewComponent targetViewComponent) throws CoreException {
		IPath pageLayoutRootPath = model.getPModelLoadVC().getContPathFolder();
		EList<DependencyViewContent> viewContents = targetViewComponent.getDependencyViewContents();
		for (DependencyViewContent content : viewContents) {
			String fileContentPath = content.getContentPath();

			// The source file is resolved under the VC model's content folder using the content's
			// relative path.
			String resFile = pageLayoutRootPath.append(fileContentPath).toFile().toString();

			try {
				// Because the check is "> 0", a path with no slash or only a leading slash creates
				// no folder; "css/a/x.css" creates "css/a" under the temp webapp folder first.
				if (fileContentPath.lastIndexOf("/") > 0) {
					String folder = fileContentPath.substring(0, fileContentPath.lastIndexOf("/"));
					IFolder targetFolder = model.getDirectTempWebappFolder().getFolder(folder);
					FileUtil.createFolder(targetFolder, false, true, null);
				}

				// The target is the same relative path under the temp webapp folder's raw
				// file-system location.
				String targetFile = model.getDirectTempWebappFolder().getRawLocation().append(fileContentPath).toFile().toString();
				FileUtil.copyFile(resFile, targetFile);
			} catch (CoreException e) {
				throw e;
			} catch (Exception e) {
				IStatus status = new Status(IStatus.ERROR, "jp.co.eldeto.app.producer.core.codegen", e.getMessage(), e);
				throw new CoreException(status);
			}
		}
	}

	/**
	 * @param pModel 生成ソースモデル
	 * @param utilCodeGen 中間ファイル読み込み
	 */
	public void generator_Batch_Option_Invalid(ParmModelGenSource pModel, UtilCodeGen utilCodeGen) throws CoreException {
		// 選択入力チェック
		if (pModel == null || pModel.getPModelLoadBatch() == null) {
			// Unlike the BIZ, CTR and ST methods, a null argument here throws a CoreException with
			// a two-line message instead of returning quietly.
			String errorMessage = "generator_Batch_Option_Invalid find error!!!" + '\n';
			errorMessage += "function parms is null" + '\n';
			IStatus status = new Status(IStatus.ERROR, "jp.co.eldeto.app.producer.core.codegen", errorMessage);
			throw new CoreException(status);
		}

		String tempCodeGenPath = pModel.getDirectTempSrcPath();
		String encode = pModel.getEncoding();

		LoadBatchDiagram loadDiagram = new LoadBatchDiagram(); // BATCH解析
		// The batch diagram is parsed into a ModelBatch, and BatchUtil writes the batch module
		// from it.
		ModelBatch mBatch = loadDiagram.loadDiagram(pModel.getPModelLoadBatch());

		BatchUtil.genBatchModule(mBatch, tempCodeGenPath, encode);
	}

	/**
	 * @param pModel 生成ソースモデル
	 * @param utilCodeGen 中間ファイル読み込み
	 */
	public void generator_WS_Option_Invalid(ParmModelGenSource pModel, UtilCodeGen utilCodeGen) throws CoreException {
		if (pModel == null || pModel.getPModelLoadWS() == null) {
			// 選択入力チェック
			String errorMessage = "generator_WS_Option_Invalid find error!!!" + '\n';
			errorMessage += "function parms is null" + '\n';
			IStatus status = new Status(IStatus.ERROR, "jp.co.eldeto.app.producer.core.codegen", errorMessage);
			throw new CoreException(status);
		}
		String tempCodeGenPath = pModel.getDirectTempSrcPath();
		String encode = pModel.getEncoding();

		LoadWSDiagram loadDiagram = new LoadWSDiagram(); // WS解析
		ModelWS mWS = loadDiagram.loadDiagram(pModel.getPModelLoadWS());
		// The output path and description are set on the parsed model before it is validated.
		mWS.setAarFilePath(pModel.getDirectTempWebServicePath());
		mWS.setDescription(pModel.getPModelLoadWS().getDescription());

		// A model that fails validation produces no output and no error.
		if (mWS.isValidWS()) {
			WSUtil.genWSModule(mWS, tempCodeGenPath, encode);
		}
	}

	public void generator_EVT_Option_Invalid(ParmModelGenSource model, UtilCodeGen utilCodeGen) throws CoreException {
		// The event component is looked up through ComponentManager by producer id, the "evt" kind
		// and component id, then cast to EventComponent.
		EventComponent targetEventComponent = (EventComponent) ComponentManager.getComponent(model.getPModelLoadEVT().getProducerId(), "evt",
				model.getPModelLoadEVT().getComponentId());
		ViewComponentCodeGenerator.genJavaEEXMLHTTPRequestEventController(utilCodeGen, model, targetEventComponent, Boolean.TRUE);
	}

	/**
	 * Returns an empty map when the event diagram can't be loaded, since load errors are printed
	 * and not rethrown; only a null component throws.
	 */
	public Map<String, Object> generator_Maskat_Event(EventComponent eventComponent) throws CoreException {
		Map<String, Object> mapValue = new HashMap<String, Object>();
		if (eventComponent == null) {
			String errorMessage = "generator_Maskat_Event find error!!!" + '\n';
			errorMessage += "EventComponent parms is null" + '\n';
			IStatus status = new Status(IStatus.ERROR, "jp.co.eldeto.app.producer.core.codegen", errorMessage);
			throw new CoreException(status);
		}

		// A fresh load model is filled from the component itself so that the diagram loader has
		// its id and producer id.
		ParmModelLoadEvent pModel = new ParmModelLoadEvent();
		pModel.setEventComponent(eventComponent);
		pModel.setComponentId(eventComponent.getId());
		pModel.setProducerId(eventComponent.getProducerId());

		ModelVCEvent eventModel = null;
		try {
			LoadVCEventDiagram loadDiagram = new LoadVCEventDiagram(); // EVENT解析
			eventModel = loadDiagram.loadDiagram(pModel);
		} catch (Exception e) {
			e.printStackTrace();
		}

		String returnValue = "";

		if (eventModel != null) {
			try {
				List<String> contentList = VCEventUtil.getOperationContent(eventModel);

				// Each content line gets a trailing newline, so ["a", "b"] becomes "a\nb\n".
				for (String content : contentList) {

					returnValue += content + '\n';
				}

				// Keys "0" to "5" hold the operation code, event class imports, event result class
				// imports, other imports, input XSD path and output XSD path.
				mapValue.put("0", returnValue);
				mapValue.put("1", eventModel.getListImportEventClassPath());
				mapValue.put("2", eventModel.getListImportEventResultClassPath());
				mapValue.put("3", eventModel.getListImportPath());
				mapValue.put("4", eventModel.getInputXSDPath());
				mapValue.put("5", eventModel.getOutputXSDPath());
			} catch (Exception e) {
				e.printStackTrace();
			}
		}

		return mapValue;
	}
}
