/*
 * Generates the server-side Maskat artifacts for a view component of content type TemplateHTML
 * with Maskat, and passes the screen output itself to the plain TemplateHTML generator.
 * genJavaEEXMLHTTPRequestEvent first calls genJavaEEMaskatHTTPRequestEvent. That method reads
 * every layout file listed by the component's transition XML, indexes the layout events by their
 * slash-separated names and writes the converted event definitions into the temporary webapp
 * folder. It then writes a ServiceController and a ServiceResult source for each event: from evt
 * reference components when isSourceGen is true, or as mockups from the event response interfaces
 * otherwise. Both paths record each event's input model in a shared map, which the per-layout
 * service-config XML step reads afterwards, so the controller step must run first.
 */
package jp.co.eldeto.app.producer.vc.maskat.codegen;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import jp.co.eldeto.app.producer.core.codegen.model.ParmModelGenSource;
import jp.co.eldeto.app.producer.core.codegen.uitl.IJavaEECodeGenerator;
import jp.co.eldeto.app.producer.core.codegen.uitl.IViewComponentCodeGenerator;
import jp.co.eldeto.app.producer.core.codegen.uitl.JavaEECodeGenerator;
import jp.co.eldeto.app.producer.core.codegen.uitl.JavaFormatter;
import jp.co.eldeto.app.producer.core.codegen.uitl.UtilCodeGen;
import jp.co.eldeto.app.producer.core.codegen.uitl.ViewComponentCodeGenerator;
import jp.co.eldeto.app.producer.core.model.FormatPattern;
import jp.co.eldeto.app.producer.core.model.Interface;
import jp.co.eldeto.app.producer.core.model.InterfaceType;
import jp.co.eldeto.app.producer.core.model.PlatformModel;
import jp.co.eldeto.app.producer.core.model.RefComponent;
import jp.co.eldeto.app.producer.core.model.RefModel;
import jp.co.eldeto.app.producer.core.model.XSDDatatypeCategory;
import jp.co.eldeto.app.producer.core.model.process.EventComponent;
import jp.co.eldeto.app.producer.core.model.st.ScreenTransitionComponent;
import jp.co.eldeto.app.producer.core.model.vc.InputItemDetail;
import jp.co.eldeto.app.producer.core.model.vc.OutputItemDetail;
import jp.co.eldeto.app.producer.core.model.vc.ViewComponent;
import jp.co.eldeto.app.producer.core.model.vc.ViewContentType;
import jp.co.eldeto.app.producer.core.project.ApplicationProducerProjectManager;
import jp.co.eldeto.app.producer.core.util.ApplicationProducerDatatypeManager;
import jp.co.eldeto.app.producer.core.util.IApplicationProducerProjectInfo;
import jp.co.eldeto.app.producer.core.util.ModelUtil;
import jp.co.eldeto.app.producer.core.util.PlatformModelUtil;
import jp.co.eldeto.app.producer.core.util.StringUtil;
import jp.co.eldeto.app.producer.core.util.impl.ApplicationProducerProjectInfoImpl;
import jp.co.eldeto.app.producer.vc.maskat.codegen.java.impl.MKMockupServiceControllerClassGen;
import jp.co.eldeto.app.producer.vc.maskat.codegen.java.impl.MKServiceControllerClassGen;
import jp.co.eldeto.app.producer.vc.maskat.codegen.java.impl.MKServiceResultClassGen;
import jp.co.eldeto.app.producer.vc.maskat.codegen.java.impl.ServiceConfigXmlGen;
import jp.co.eldeto.app.producer.vc.maskat.util.MaskatContentsAccessor;
import jp.co.eldeto.app.producer.vc.templatehtml.util.UtilMaskatAndTemplateHTML;
import jp.sf.maskat.core.event.Bind;
import jp.sf.maskat.core.event.Event;
import jp.sf.maskat.core.event.Result;
import jp.sf.maskat.core.event.Target;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.emf.common.util.EList;

/**
 * Registered under ViewContentType.TEMPLATE_HTML_WITH_MASKAT, and holds no fields, so every call
 * works only on its arguments and the project state they point to.
 */
public class TemplateHTMLWithMaskatViewComponentCodeGenerator implements IViewComponentCodeGenerator{

	/* (非 Javadoc)
	 * @see jp.co.eldeto.app.producer.core.codegen.uitl.IViewComponentCodeGenerator#getViewContentType()
	 */
	@Override
	public ViewContentType getViewContentType() {
		return ViewContentType.TEMPLATE_HTML_WITH_MASKAT;
	}

	/* (非 Javadoc)
	 * @see jp.co.eldeto.app.producer.core.codegen.uitl.IViewComponentCodeGenerator#genJavaEEJSP(jp.co.eldeto.app.producer.core.codegen.uitl.UtilCodeGen, jp.co.eldeto.app.producer.core.model.st.ScreenTransitionComponent, jp.co.eldeto.app.producer.core.model.vc.ViewComponent, jp.co.eldeto.app.producer.core.codegen.model.ParmModelGenSource, boolean)
	 */
	@Override
	public void genJavaEEJSP(UtilCodeGen utilCodeGen, ScreenTransitionComponent stComponent,
			ViewComponent viewComponent, ParmModelGenSource model, boolean isSourceGen) throws CoreException {
		//画面情報は通常のTemplateHTMLと同じなのでそのViewComponentCodeGeneratorのgenJavaEEJSP呼び出すのみにしておく。
		IViewComponentCodeGenerator templateHTMLCodeGenerator = ViewComponentCodeGenerator.getViewComponentCodeGenerator(ViewContentType.TEMPLATE_HTML);
		templateHTMLCodeGenerator.genJavaEEJSP( utilCodeGen,  stComponent, viewComponent,  model,  isSourceGen);
	}

	/* (非 Javadoc)
	 * @see jp.co.eldeto.app.producer.core.codegen.uitl.IViewComponentCodeGenerator#genJavaEEXMLHTTPRequestEvent(jp.co.eldeto.app.producer.core.codegen.uitl.UtilCodeGen, jp.co.eldeto.app.producer.core.model.st.ScreenTransitionComponent, jp.co.eldeto.app.producer.core.model.vc.ViewComponent, jp.co.eldeto.app.producer.core.codegen.model.ParmModelGenSource, boolean)
	 */
	@Override
	public void genJavaEEXMLHTTPRequestEvent(UtilCodeGen utilCodeGen,
			ScreenTransitionComponent stComponent,
			ViewComponent viewComponent,
			ParmModelGenSource model,
			boolean isSourceGen)	throws CoreException {

		// The Maskat services, results and service-config files are written before the plain
		// TemplateHTML request-event generation runs on the same arguments.
		genJavaEEMaskatHTTPRequestEvent(utilCodeGen,
				stComponent,
				viewComponent,
				model,
				isSourceGen);

		// The TemplateHTML generator is looked up on every call rather than kept in a field.
		IViewComponentCodeGenerator templateHTMLCodeGenerator = ViewComponentCodeGenerator.getViewComponentCodeGenerator(ViewContentType.TEMPLATE_HTML);
		templateHTMLCodeGenerator.genJavaEEXMLHTTPRequestEvent(
				utilCodeGen,
				stComponent,
				viewComponent,
				model,
				isSourceGen);
	}

	/* (非 Javadoc)
	 * @see jp.co.eldeto.app.producer.core.codegen.uitl.IViewComponentCodeGenerator#genJavaEEXMLHTTPRequestEventController(jp.co.eldeto.app.producer.core.codegen.uitl.UtilCodeGen, jp.co.eldeto.app.producer.core.model.st.ScreenTransitionComponent, jp.co.eldeto.app.producer.core.model.vc.ViewComponent, jp.co.eldeto.app.producer.core.model.process.EventComponent, jp.co.eldeto.app.producer.core.codegen.model.ParmModelGenSource, boolean)
	 */
	@Override
	public void genJavaEEXMLHTTPRequestEventController(
			UtilCodeGen          utilCodeGen,
			ScreenTransitionComponent           stComponent,
			ViewComponent        viewComponent,
			EventComponent       eventComponent,
			ParmModelGenSource   model,
			boolean              isSourceGen)	throws CoreException {
	}


	/**
	 * Builds three indexes over all layout events, generates the controllers and results through
	 * one of two paths, then emits one service-config XML per layout file. The later config loop
	 * reads mkRequestModelMap, which only the controller step fills, so the two steps cannot swap
	 * order.
	 */
	private void genJavaEEMaskatHTTPRequestEvent(
			UtilCodeGen          utilCodeGen,
			ScreenTransitionComponent           stComponent,
			ViewComponent        viewComponent,
			ParmModelGenSource   model,
			boolean              isSourceGen)
	throws CoreException {
		// The target project comes from the view component's producer id, while the project info
		// (service sub-package name) comes from the screen transition component's producer id.
		IProject genSrcPrj = ApplicationProducerProjectManager.getProjectByProducerId(viewComponent.getProducerId());
		IApplicationProducerProjectInfo projectInfo = new ApplicationProducerProjectInfoImpl(stComponent.getProducerId());
		IFile transitionXml = UtilMaskatAndTemplateHTML.getTransitionXMLFile(viewComponent.getContentPath() , genSrcPrj );
		String stComponentId = stComponent.getId();

		// Root of every generated package, e.g. a common package path "app.common" and transition
		// id "st01" give "app.common.st01".
		String commonPakage  =
			model.getComPackagePath()
			+ "." + stComponentId;


		// Keys of the three maps below are full event names of the form layout/component/event. An
		// event name found in two layout files keeps the accessor and Event of whichever file is
		// read last.
		List<IFile> layoutFiles = UtilMaskatAndTemplateHTML.getLayoutFiles(transitionXml);
		Map<String, MaskatContentsAccessor> allLayoutInfoMap        = new HashMap<String, MaskatContentsAccessor>();
		Map<MaskatContentsAccessor, String[]> allLayoutInfoMapReverse = new HashMap<MaskatContentsAccessor, String[]>();
		Map<String, Event> allEvtInfoMap               = new HashMap<String, Event>();
		Map<String, String>                     mkRequestModelMap     = new HashMap<String, String>();

		//全layoutxmlファイルを解析して、evt単位にファイルと繋がるDictionaryと、layoutxmlファイルとevt単位で繋がるdictionaryと、マスカットのイベント単位の定義を保持する辞書を作成する。
		for(IFile layoutFile : layoutFiles){
			MaskatContentsAccessor currAccessor = new MaskatContentsAccessor(layoutFile);
			Map<String, Event> allEvtsOfOneLayoutFile = currAccessor.loadAllEvents();
			for(String eventName : allEvtsOfOneLayoutFile.keySet()){
				// Forward index from each event name to the accessor of the layout that defines
				// it. Both controller paths use it to find the layout package.
				allLayoutInfoMap.put(eventName, currAccessor);
			}
			// Reverse index from each layout to the names of its events. The config loop iterates
			// it, so each layout yields exactly one service-config file.
			allLayoutInfoMapReverse.put(currAccessor, allEvtsOfOneLayoutFile.keySet().toArray(new String[0]));
			allEvtInfoMap.putAll(allEvtsOfOneLayoutFile);

			//evtディレクトリにこのタイミングでコピーする。
			currAccessor.convertEvtDefXml4IM(ViewComponentCodeGenerator.toPackageName(commonPakage), model.getDirectTempWebappFolder());
		}



		// Both branches put an input model entry, keyed by event name, into mkRequestModelMap. In
		// the mockup branch that value is always null, because nothing there sets key "4".
		if(isSourceGen){
			maskatRequestEventRefSourceGen(viewComponent, model, genSrcPrj,
											projectInfo, commonPakage, allLayoutInfoMap,
											allEvtInfoMap, mkRequestModelMap);
		}else{
			maskatRequestEventRefSourceGenForMockup(viewComponent, model, genSrcPrj,
					projectInfo, commonPakage, allLayoutInfoMap,
					allEvtInfoMap, mkRequestModelMap);
		}

		//ServiceConfig.xmlの作成。全layoutXmlファイルに張り付いているevtのリストを作成して、コード生成を行う。
		for(MaskatContentsAccessor contentAccessor : allLayoutInfoMapReverse.keySet()){
			String[] eventIdentifiers = allLayoutInfoMapReverse.get(contentAccessor);
			List<Map<String, Object>> genSrcs = new ArrayList<Map<String, Object>>();

			//service-config.xmlはサービスのサブパッケージを付けずにlayout.xmlのパッケージ単位で作成する
			String confXmlPkg = MaskatCodeGenUtil.getGenSrcPkg(".xml", commonPakage, null, contentAccessor.getLayoutXmlPkg(), null);
			// The XML package is built without the service sub-package and without a layout name,
			// so the config sits at the layout.xml package level, as the existing comment
			// requires.
			confXmlPkg = ViewComponentCodeGenerator.toPackageName(confXmlPkg);
			String genXmlFullName = MaskatCodeGenUtil.getResourceFullName(confXmlPkg, contentAccessor.getLayoutName(), "service-config-", ".xml");

			// This must produce the same package that the controller paths compute for the same
			// event. Here the layout name comes from the accessor, while there it comes from the
			// event name's first segment, so the two point at one class only when those agree.
			String servicePkgStr = MaskatCodeGenUtil.getGenSrcPkg(".java", commonPakage, projectInfo.getServiceSubPackageName(), contentAccessor.getLayoutXmlPkg(), contentAccessor.getLayoutName());
			servicePkgStr = ViewComponentCodeGenerator.toPackageName(servicePkgStr);
			for(String eventIdentifier : eventIdentifiers){
				Map<String, Object> genSrcMap= new HashMap<String, Object>();
				// The format patterns of the event's request input items are collected in a
				// TreeMap, so the items appear sorted by physical name. Items with no format id,
				// or whose pattern is empty, are left out.
				EList<InputItemDetail> currInputItems = viewComponent.getInputItemsOfEvent(eventIdentifier, InterfaceType.TYPE_XML_HTTP_REQUEST);
				Map<String, String> formatsOfInputItem = new TreeMap<String, String>();
				for(InputItemDetail inputItem : currInputItems){
					String formatId = inputItem.getFormat();
					if(formatId != null && formatId.length() > 0){
						String patternStr = ApplicationProducerProjectManager.getFormatPattern(genSrcPrj, formatId).getPattern();
						if(patternStr != null && patternStr.length() > 0){
							formatsOfInputItem.put(inputItem.getPhysicalName(), patternStr);
						}
					}
				}

				// Event names need at least three slash-separated parts; with fewer, indexing
				// trims[2] throws ArrayIndexOutOfBoundsException. For "main/btnSearch/onclick",
				// serviceId becomes "btnSearch-onclick", and the class name is built from
				// upperFirst of "btnSearch" and "onclick".
				String[] trims = eventIdentifier.split("\\/");
				String currComponentId = trims[1];
				String currMaskatEventId = trims[2];
				StringBuffer serviceIdBf = new StringBuffer();
				serviceIdBf.append(StringUtil.upperFirst(currComponentId)).append(StringUtil.upperFirst(currMaskatEventId));
				String serviceControllerClazzName = serviceIdBf.toString();
				String serviceId = currComponentId + "-" + currMaskatEventId;
				String inputModelName = mkRequestModelMap.get(eventIdentifier);
				// A missing entry, a null value from the mockup path and the raw "void" stored by
				// the source path are all written as an empty input model.
				inputModelName = (inputModelName != null && !("void".equals(inputModelName))) ?  inputModelName : "";

				genSrcMap.put("KEY_SERVICEID", serviceId);
				// Fully qualified name built from the package and the class name above. It names
				// the controller that the controller paths write under the same package and base
				// name.
				genSrcMap.put("KEY_MKSERVICECONTROLLER_NAME", servicePkgStr + "." + serviceControllerClazzName);
				genSrcMap.put("KEY_InputModel", inputModelName);
				genSrcMap.put("KEY_ItemFormatList", formatsOfInputItem);
				genSrcs.add(genSrcMap);
			}

			//ServiceConfig.xml のコード生成を行う
			ServiceConfigXmlGen serviceConfigXmlClassGen = new ServiceConfigXmlGen();
			// One generate call per layout, with one map per event of that layout, written into
			// the temporary source folder in the model's encoding.
			String generatedSrc4Config = serviceConfigXmlClassGen.generate(genSrcs);
			String localFileName4Config = model.getDirectTempSrcPath() + genXmlFullName;
			JavaFormatter.doFormat(localFileName4Config, generatedSrc4Config, model.getEncoding());
		}
	}

	/**
	 * Walks the view component's references and treats only existing ones with the "evt" extension
	 * as event components. For each, it writes a ServiceController and then a ServiceResult, and
	 * the ServiceResult reuses the same genSrcMap.
	 */
	private void maskatRequestEventRefSourceGen(ViewComponent viewComponent,
			ParmModelGenSource model, IProject genSrcPrj,
			IApplicationProducerProjectInfo projectInfo, String commonPakage,
			Map<String, MaskatContentsAccessor> allLayoutInfoMap,
			Map<String, Event> allEvtInfoMap,
			Map<String, String> mkRequestModelMap) throws CoreException {
		//全evtファイルを解析してserviceクラスを作成する。resultを構成するServiceResultクラスも同時に作成する
		for(RefComponent evtRefComponent : viewComponent.getRefComponents()){
			// Null references, references to files other than evt, and references whose file is
			// missing are skipped rather than failing the whole run.
			if(evtRefComponent == null ||
					(!"evt".equals(evtRefComponent.getFileExtension())) ||
					!evtRefComponent.exist()) {
				continue;
			}
			EventComponent evtComponent =  (EventComponent) evtRefComponent.getComponent();

			IJavaEECodeGenerator gen = new JavaEECodeGenerator();
			// The map from generator_Maskat_Event is the template input. Its entries under "4" and
			// "5" are read below as the input and output model names.
			Map<String, Object> genSrcMap = gen.generator_Maskat_Event(evtComponent);

			//requestEventのフルネームから、layoutFileを引くことができる。
			String reqEvtName = evtComponent.getEvent();//このserviceと対応するevent文字列
			String[] trims = reqEvtName.split("\\/");
			String currLayoutName = trims[0];
			String currComponentId = trims[1];
			String currMaskatEventId = trims[2];

			// The evt's event string must match an event loaded from a layout file; otherwise
			// currAccessor is null and the package lookup on the next line fails.
			MaskatContentsAccessor currAccessor =  allLayoutInfoMap.get(reqEvtName);
			//ServiceController名を生成
			String servicePkgStr = MaskatCodeGenUtil.getGenSrcPkg(".java", commonPakage, projectInfo.getServiceSubPackageName(), currAccessor.getLayoutXmlPkg(), currLayoutName);
			servicePkgStr = ViewComponentCodeGenerator.toPackageName(servicePkgStr);
			genSrcMap.put("KEY_SERVICE_PACKAGE", servicePkgStr);
			StringBuffer serviceIdBf = new StringBuffer();
			serviceIdBf.append(StringUtil.upperFirst(currComponentId)).append(StringUtil.upperFirst(currMaskatEventId));
			String serviceControllerClazzName = serviceIdBf.toString();
			genSrcMap.put("KEY_MKSERVICECONTROLLER_NAME", serviceControllerClazzName);

			//ServiceController及びServiceResultの作成
			String inputModelName = (String)genSrcMap.get("4");
			String outputModelName = (String)genSrcMap.get("5");
			// An absent, empty or "void" model is stored as null in the template map, so the
			// controller template can treat all three cases alike.
			if(inputModelName == null || "".equals(inputModelName) || "void".equals(inputModelName)){
				genSrcMap.put("4",null);//voidの場合はnullにする
			}
			if(outputModelName == null || "".equals(outputModelName) || "void".equals(outputModelName)){
				genSrcMap.put("5", null);//voidの場合はnullにする
			}else{
				//メソッド作成に必要な全サブクラスのフル参照文字列を取得する。
				List<String> allSubClasses = MaskatCodeGenUtil.getAllSubClasses(viewComponent.getProducerId(), outputModelName);
				genSrcMap.put("KEY_ResultClazzImportList", allSubClasses);
			}
			// The raw value is stored before normalisation, so it can still be "" or "void". The
			// service-config loop turns those into an empty string.
			mkRequestModelMap.put(reqEvtName, inputModelName);
			//ServiceControllerのコード生成を行う
			MKServiceControllerClassGen serviceCtrlrClassGen = new MKServiceControllerClassGen();
			String codeGenSrc = serviceCtrlrClassGen.generate(genSrcMap);
			// The file path joins the service package, the controller class name and the
			// "ServiceController" suffix with the .java extension, under the temporary source
			// path.
			String serviceCtrlrSrcFullName = MaskatCodeGenUtil.getResourceFullName(servicePkgStr, serviceControllerClazzName, "ServiceController", ".java");
			String localFileName = model.getDirectTempSrcPath() + serviceCtrlrSrcFullName;
			JavaFormatter.doFormat(localFileName, codeGenSrc, model.getEncoding());

			//ServiceResultクラスの作成
			createServiceResult( allEvtInfoMap,  reqEvtName,  viewComponent,
				genSrcMap,  genSrcPrj, servicePkgStr,  serviceControllerClazzName, model);
		}
	}

	/**
	 * マスカットのイベントのresult定義からServiceResultクラスのコード生成を行う。
	 * @param allEvtInfoMap
	 * @param reqEvtName
	 * @param viewComponent
	 * @param genSrcMap
	 * @param genSrcPrj
	 * @param servicePkgStr
	 * @param serviceControllerClazzName
	 * @param model
	 */
	private void createServiceResult(Map<String, Event> allEvtInfoMap,
			String reqEvtName, ViewComponent viewComponent,
			Map<String, Object> genSrcMap, IProject genSrcPrj,
			String servicePkgStr, String serviceControllerClazzName,
			ParmModelGenSource model) {
		// reqEvtName must be a key of allEvtInfoMap, or maskatEvent is null.
		Event maskatEvent = allEvtInfoMap.get(reqEvtName);
		Result result = maskatEvent.getResult();
		Target[] targets = result.getTargets();
		String rootNode = result.getRootNode();
		// The XML root node of the result falls back to "result" when the Maskat result definition
		// leaves it empty.
		rootNode = (rootNode == null || rootNode.length() == 0) ? "result" : rootNode;
		genSrcMap.put("KEY_MASKAT_RESULT_ROOTNODE", rootNode);

		Map<String, String> formatMap = new HashMap<String, String>();
		// Builds, for each response output item whose data type is not the default XSD type of the
		// String category, a Java expression that converts the model getter's value to a string.
		// String items need no conversion and get no entry.
		EList<OutputItemDetail> outputItemDetails = viewComponent.getOutputItemsOfEvent(reqEvtName, InterfaceType.TYPE_XML_HTTP_REQUEST);
		for(OutputItemDetail outputItemDetail : outputItemDetails){
			XSDDatatypeCategory strCategory = ApplicationProducerDatatypeManager.getXSDDatatypeCategoryByCategoryName("String");
			String strDefaultModelType = strCategory.getDefaultXSDDatatype();
			if(!strDefaultModelType.equals(outputItemDetail.getDataType())){
				String physicalName = outputItemDetail.getPhysicalName();
				String modelVariableName = "";
				String physicalNameOfDomain = MaskatCodeGenUtil.upperFirst(physicalName);
				// A dotted physical name refers to a nested model: only the part after the last
				// dot names the getter, called on aModel. A plain name is read from model. The map
				// key stays the full physical name.
				int indexOfDot = physicalName.lastIndexOf(".");
				if(indexOfDot >-1){
					physicalNameOfDomain = MaskatCodeGenUtil.upperFirst(physicalName.substring( indexOfDot + 1));//途中以降の値を使う。
					modelVariableName = "aModel.get" + physicalNameOfDomain + "()";
				}else{
					modelVariableName = "model.get" + physicalNameOfDomain + "()";
				}
				String formatId = outputItemDetail.getFormat();
				String patternStr = "";
				// A non-empty pattern becomes an extra quoted argument to the converter. For
				// pattern #,##0 the suffix is , "#,##0".
				if(formatId != null && formatId.length() > 0){
					FormatPattern formatPattern = ApplicationProducerProjectManager.getFormatPattern(genSrcPrj, formatId);
					patternStr = formatPattern.getPattern();
					if(patternStr != null && patternStr.length() > 0){
						patternStr = ", \"" + patternStr +"\"" ;
					}else{
						patternStr = "";
					}
				}
				String typeStr = outputItemDetail.getDataType();
				PlatformModel modelType = PlatformModelUtil.getPrimitiveTypeByPropertyName(typeStr);
				String javaType = null;
				if(modelType != null){
					String jClzNm = modelType.getJavaClassName();
					if(jClzNm != null){
						// A qualified Java class name is reduced to its simple name, e.g.
						// java.math.BigDecimal gives BigDecimal. A name without a dot is only
						// capitalised with upperFirst.
						int dotLastIdx = jClzNm.lastIndexOf(".");
						if(dotLastIdx != -1){
							javaType = jClzNm.substring(dotLastIdx + 1);
						}else{
							javaType = jClzNm;
							javaType = MaskatCodeGenUtil.upperFirst(javaType);
						}
					}
				}

				// For physical name order.amount, a BigDecimal type and pattern #,##0 the entry is
				// SimpleDataTypeConverter.convertBigDecimalToString(aModel.getX(), "#,##0"), where
				// X is upperFirst of amount.
				String convertStr = "SimpleDataTypeConverter.convert" + javaType + "ToString(" + modelVariableName + patternStr + ")";

				formatMap.put(physicalName, convertStr);
			}
		}
		// Holds mixed values: each target's in maps to its inkey string, and in.inkey maps to the
		// list of bound node names. The TreeMap keeps the keys sorted and rejects a null in.
		Map<String, Object> nodeNameMap = new TreeMap<String, Object>();
		//listモデルとして扱うかどうかを示す変数。
		boolean isList = true;

		for(Target target : targets){
			String in = target.getIn();
			String inKey = target.getInkey();
			// A later target with the same in replaces the inkey stored by an earlier one.
			nodeNameMap.put(in, inKey);

			String inKeyForMap = null;
			if(inKey != null && inKey.length() > 0){
				inKeyForMap = in + "." + inKey;
			}
			Bind[] binds = target.getBinds();

			//bindが1つも無い場合は、listのテンプレートと解釈される。
			if(binds == null || binds.length == 0){
				isList = (!isList) ? true : isList ;
			}

			// The bind node names are kept in the order the target lists them.
			List<String> bindNodes = new ArrayList<String>();
			if(binds != null){
				for(Bind bind : binds){
					bindNodes.add(bind.getNode());
				}
			}
			if(inKeyForMap != null && bindNodes.size() > 0){
				// A target with no inkey is a single item, whose binds the ServiceResult template
				// never reads, so they get no entry.
				nodeNameMap.put(inKeyForMap, bindNodes);

			}
		}

		// These keys are added to the map that already holds the controller's package, class name
		// and model entries, and the result template reads all of them.
		genSrcMap.put("KEY_ISLIST", isList);
		genSrcMap.put("KEY_EVENT_NODE_LIST", nodeNameMap);
		genSrcMap.put("KEY_ACTIVE_PRJ_PRODUCERID", viewComponent.getProducerId());
		genSrcMap.put("KEY_ItemFormatList", formatMap);
		// ServiceResultのコード生成を行う
		MKServiceResultClassGen serviceResultClassGen = new MKServiceResultClassGen();
		String generatedSrc4Result = serviceResultClassGen.generate(genSrcMap);

		// The result file is named like the controller, with the "ServiceResult" suffix instead,
		// so each event's pair lives in the same package.
		String serviceResultSrcFullName = MaskatCodeGenUtil.getResourceFullName(servicePkgStr, serviceControllerClazzName, "ServiceResult", ".java");
		String localFileName4Result = model.getDirectTempSrcPath() + serviceResultSrcFullName;
		JavaFormatter.doFormat(localFileName4Result, generatedSrc4Result, model.getEncoding());
	}

	/**
	 * maskatRequestEvent作成のソース生成処理。但しモックアップ用のControllerを作成する
	 * @param viewComponent
	 * @param model
	 * @param genSrcPrj
	 * @param projectInfo
	 * @param commonPakage
	 * @param allLayoutInfoMap
	 * @param allEvtInfoMap
	 * @param mkRequestModelMap
	 * @throws CoreException
	 */
	private void maskatRequestEventRefSourceGenForMockup(ViewComponent viewComponent,
			ParmModelGenSource model, IProject genSrcPrj,
			IApplicationProducerProjectInfo projectInfo, String commonPakage,
			Map<String, MaskatContentsAccessor> allLayoutInfoMap,
			Map<String, Event> allEvtInfoMap,
			Map<String, String> mkRequestModelMap) throws CoreException {
		//全イベント応答インタフェースからserviceクラスを作成する。resultを構成するServiceResultクラスも同時に作成する
		EList<Interface> eventResponseInterfaces = viewComponent.getEventResponseInterfaces();
		// Each event response interface stands for one Maskat event, named by its variable name.
		// The output model comes from the interface's model reference, and nothing here sets an
		// input model.
		for(Interface maskatRequestEvent : eventResponseInterfaces){
			Map<String, Object> genSrcMap= new HashMap<String, Object>();

			// The output model name is the referenced model's producer id and id joined with a
			// dot. Without a model, key "5" stays absent and is normalised to null below.
			if(maskatRequestEvent.getModel() != null){
				genSrcMap.put("5", maskatRequestEvent.getModel().getProducerId() + "." + maskatRequestEvent.getModel().getId());
			}

			//requestEventフルネームから、layoutFileを引くことができる。
			String reqEvtName = maskatRequestEvent.getVariableName();//このserviceと対応するevent文字列
			// The variable name must have the layout/component/event form and must name an event
			// loaded from a layout file, for the same reasons as in the evt path.
			String[] trims = reqEvtName.split("\\/");
			String currLayoutName = trims[0];
			String currComponentId = trims[1];
			String currMaskatEventId = trims[2];

			MaskatContentsAccessor currAccessor =  allLayoutInfoMap.get(reqEvtName);
			//ServiceController名を生成
			String servicePkgStr = MaskatCodeGenUtil.getGenSrcPkg(".java", commonPakage, projectInfo.getServiceSubPackageName(), currAccessor.getLayoutXmlPkg(), currLayoutName);
			// The package name here is normalised with ModelUtil.toPackageName, while the evt path
			// and the config loop use ViewComponentCodeGenerator.toPackageName.
			servicePkgStr = ModelUtil.toPackageName(servicePkgStr);
			genSrcMap.put("KEY_SERVICE_PACKAGE", servicePkgStr);
			StringBuffer serviceIdBf = new StringBuffer();
			serviceIdBf.append(StringUtil.upperFirst(currComponentId)).append(StringUtil.upperFirst(currMaskatEventId));
			String serviceControllerClazzName = serviceIdBf.toString();
			genSrcMap.put("KEY_MKSERVICECONTROLLER_NAME", serviceControllerClazzName);

			//ServiceController及びServiceResultの作成
			String inputModelName = (String)genSrcMap.get("4");
			String outputModelName = (String)genSrcMap.get("5");
			if(inputModelName == null || "".equals(inputModelName) || "void".equals(inputModelName)){
				genSrcMap.put("4",null);//voidの場合はnullにする
			}
			if(outputModelName == null || "".equals(outputModelName) || "void".equals(outputModelName)){
				genSrcMap.put("5", null);//voidの場合はnullにする
			}else{
				//メソッド作成に必要な全サブクラスのフル参照文字列を取得する。
				List<String> allSubClasses = MaskatCodeGenUtil.getAllSubClasses(viewComponent.getProducerId(), outputModelName);
				genSrcMap.put("KEY_ResultClazzImportList", allSubClasses);
			}
			mkRequestModelMap.put(reqEvtName, inputModelName);
			//ServiceControllerのコード生成を行う
			String codeGenSrc = null;
			// The same interface list is scanned again to find the XSD model that backs the output
			// model. The first interface in list order whose model id ends the output model name
			// wins; it is a suffix test, not an equality test.
			EList<Interface> dummyEventResList = viewComponent.getEventResponseInterfaces();
			for(Interface inf : dummyEventResList){
				RefModel refModel = inf.getModel();
				if(refModel == null){
					continue;
				}
				String xsdId = refModel.getModel().getId();
				if(genSrcMap.get("5") != null && genSrcMap.get("5").toString().endsWith(xsdId)){
					// The producer id and the XSD id have their dots turned into slashes. For
					// producer com.ex.app and XSD id order.Result the path is
					// com/ex/app/mockup/order/Result.xml.
					genSrcMap.put("mockupDataFilePath", viewComponent.getProducerId().replaceAll("\\.", "/") + "/mockup/" + xsdId.replaceAll("\\.", "/") + ".xml");
					genSrcMap.put("mockupObject", ModelUtil.getSimpleName((String)genSrcMap.get("5")));
					break;
				}
			}
			// When no interface matched, the template map has no mockupDataFilePath or
			// mockupObject entries. The mockup controller is still written to the same file name
			// the evt path would use.
			MKMockupServiceControllerClassGen serviceCtrlrClassGen = new MKMockupServiceControllerClassGen();
			codeGenSrc = serviceCtrlrClassGen.generate(genSrcMap);
			String serviceCtrlrSrcFullName = MaskatCodeGenUtil.getResourceFullName(servicePkgStr, serviceControllerClazzName, "ServiceController", ".java");
			String localFileName = model.getDirectTempSrcPath() + serviceCtrlrSrcFullName;
			JavaFormatter.doFormat(localFileName, codeGenSrc, model.getEncoding());

			//ServiceResultクラスの作成
			createServiceResult( allEvtInfoMap,  reqEvtName,  viewComponent,
				genSrcMap,  genSrcPrj, servicePkgStr,  serviceControllerClazzName, model);
		}
	}
}
