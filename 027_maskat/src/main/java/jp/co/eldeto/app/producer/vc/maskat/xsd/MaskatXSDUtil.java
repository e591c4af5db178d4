/*
 * Turns the remote events of one Maskat layout XML into XSD variable models, and reports which
 * events own an event XSD or a result XSD. Every model name is built from the component id, the
 * event id, an optional node name and an "Event" or "Result" suffix. Its namespace is a prefix
 * taken from the layout file's folder under the page-layout directory, followed by that model
 * name. The save folder repeats the same prefix under the xsd-model directory. createEventXSD and
 * createResultXSD build the models, and getXSDIDs walks the init events and then the component
 * events to map each one to its namespace or to null.
 */
package jp.co.eldeto.app.producer.vc.maskat.xsd;

import java.util.HashMap;
import java.util.Map;
import java.util.regex.Pattern;

import jp.co.eldeto.app.producer.core.util.IApplicationProducerProjectInfo;
import jp.co.eldeto.app.producer.core.util.ModelUtil;
import jp.co.eldeto.app.producer.core.util.impl.ApplicationProducerProjectInfoImpl;
import jp.co.eldeto.app.producer.vc.maskat.util.MaskatContentsAccessor;
import jp.co.eldeto.app.producer.vc.model.VariableDataBean;
import jp.co.eldeto.app.producer.vc.model.VariableModel;
import jp.sf.maskat.core.event.Bind;
import jp.sf.maskat.core.event.Component;
import jp.sf.maskat.core.event.Event;
import jp.sf.maskat.core.event.Param;
import jp.sf.maskat.core.event.Result;
import jp.sf.maskat.core.event.Source;
import jp.sf.maskat.core.event.Target;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IFolder;
import org.eclipse.core.runtime.CoreException;

public class MaskatXSDUtil extends MaskatContentsAccessor {
	/**
	 * イベントモデル接尾字
	 */
	final static String REQ_XSD_SUFFIX = "Event";
	/**
	 * リザルトモデル接尾字
	 */
	final static String RES_XSD_SUFFIX = "Result";
	/**
	 * Maskatの基本型
	 */
	final static String MASKAT_DEFAULT_TYPE = "string";

	/**
	 * Passes the layout file to the superclass; layoutXMLFile, which all path and namespace
	 * methods use, comes from it.
	 */
	public MaskatXSDUtil(IFile layoutXml) throws CoreException{
		super(layoutXml);
	}

	/**
	 * XSDモデル名(ユニークになること)を取得
	 * コンポーネントID、イベントID、モデルの種類(0:event,1result)から作成する
	 * @param msgType 0:event,1result
	 * @param componentId コンポーネントID
	 * @param eventId イベントID
	 * @param node ノード名
	 * @return XSDモデル名
	 */
	String getXsdModelName(int msgType,String componentId,String eventId,String node){
		// The name has no separator between its parts, so it stays unique only as long as the
		// component, event and node ids combine uniquely.
		StringBuffer sbf = new StringBuffer(512);
		sbf.append(this.toFirstCharUpper(componentId));
		sbf.append(this.toFirstCharUpper(eventId));
		// A node is given only for nested models built from Bind children, so each nested model
		// name sits between the ids and the suffix.
		if(node != null && node.length()>0){
			sbf.append(this.toFirstCharUpper(node));
		}

		// Any msgType other than 0 or 1 adds no suffix, so the event and result models for the
		// same ids differ only by this suffix.
		if(msgType == 0){
			sbf.append(REQ_XSD_SUFFIX);//XSDモデル名にイベントモデル接尾字を与える
		}else if(msgType == 1){
			sbf.append(RES_XSD_SUFFIX);//XSDモデル名にリザルトモデル接尾字を与える
		}
		return sbf.toString();
	}

	/**
	 * Maskat XMLで定義しているXSDを保存するフォルダを取得<br>
	 * xsd-modelフォルダ/{page-layout以下のLayoutXML示すファイルのパス}/{layoutファイル名}/event<br>
	 *
	 * @return XSD保存フォルダ
	 */
	IFolder getXsdSaveFolder(){
		// Resolves the project's configured directories by id each call; the cast assumes the
		// xsd-model entry is a folder.
		IApplicationProducerProjectInfo applicationProducerProjectInfo = new ApplicationProducerProjectInfoImpl(this.layoutXMLFile.getProject());

		//パッケージ作成用の起点フォルダを取得
		IFolder xsdSaveBaseFolder = (IFolder)applicationProducerProjectInfo.getApplicaitonProjectDirectoryByID("xsd-model");

		//ネームスペースのプレフィックスから保存先のパスを作成
		StringBuffer sbf = new StringBuffer(256);
		// The save path is derived from the namespace prefix, so files land in the folder that
		// matches their namespace.
		sbf.append(getXsdNamespacePrefix());

		String saveDir = sbf.toString();

		//パス区切り文字を変換
		saveDir = Pattern.compile("\\.").matcher(saveDir).replaceAll("/");

		saveDir = ModelUtil.toPackageName(saveDir);

		return xsdSaveBaseFolder.getFolder(saveDir);
	}

	/**
	 * XSDネームスペースのプレフィックスを取得<br>
	 * vc.{layoutXML示すディレクトリのロケーション}.{layoutファイル名}.event.<br>
	 * 例：vc.folder1.folder2.layout.event.
	 *
	 * @return XSDネームスペースプレフィックス
	 */
	String getXsdNamespacePrefix() {
		IApplicationProducerProjectInfo applicationProducerProjectInfo = new ApplicationProducerProjectInfoImpl(this.layoutXMLFile.getProject());
		//LayoutXMLファイル自身のロケーション
		String layoutXmlSegment = null;
		// The folder holding the layout file, not the file itself, decides the package segment.
		String layoutXmlPath = this.layoutXMLFile.getParent().getFullPath().toString();

		//基準起点フォルダ
		IFolder maskatLayoutXmlFolder = (IFolder)applicationProducerProjectInfo.getApplicaitonProjectDirectoryByID("page-layout");
		String pageLayoutPath = maskatLayoutXmlFolder.getFullPath().toString();

		//プロジェクトからのLayoutXML示すファイルのロケーション
		if (layoutXmlPath.startsWith(pageLayoutPath)) {
			// For page-layout "/p/page-layout" and parent "/p/page-layout/folder1/folder2" this
			// leaves "/folder1/folder2".
			layoutXmlSegment = layoutXmlPath.replace(pageLayoutPath, "");
		} else {
			throw new RuntimeException("MaskatLayoutXML file path is invalid....");
		}

		//パッケージ作成実施
		String layoutXmlNotExt = getNameNotExt(this.layoutXMLFile);

		StringBuffer sbf = new StringBuffer(256);
		sbf.append("vc.");
		// The leading slash is dropped so that the package does not get an empty segment after
		// "vc.".
		if (layoutXmlSegment.startsWith("/")) {
			layoutXmlSegment = layoutXmlSegment.substring(1);
		}
		// "folder1/folder2" becomes "folder1.folder2"; getFormat then joins it with "." to the
		// layout name without its extension.
		layoutXmlSegment = Pattern.compile("/").matcher(layoutXmlSegment).replaceAll(".");
		sbf.append(getFormat(layoutXmlSegment, "."));
		sbf.append(getFormat(layoutXmlNotExt,  "."));
		sbf.append("event.");
		// The result always starts with "vc." and, before normalisation, ends with "event.", so a
		// model name can be appended directly.
		return ModelUtil.toPackageName(sbf.toString());
	}

	/**
	 * XSDネームスペースを取得
	 * @param modelName XSDモデル名
	 * @return XSDネームスペース
	 */
	String getXsdNamespace(String modelName){
		// Rebuilds the prefix on every call, which resolves the project directories again each
		// time.
		StringBuffer sbf = new StringBuffer(this.getXsdNamespacePrefix());
		sbf.append(modelName);
		return sbf.toString();
	}

	/**
	 * Event定義のxsdを生成
	 * @param layoutName レイアウトXML名
	 * @param componentId コンポーネントタグのid
	 * @param eventId イベントタグのid
	 * @param reqParam リクエストパラメータ(Event-Param配下)
	 * @return モデル
	 */
	VariableModel createEventXSD(String layoutName,String componentId,String eventId,Param reqParam){
		// The main event model is named and typed after the component and event ids with the
		// "Event" suffix, whatever the param's root node is.
		VariableModel mainVariableModel = new VariableModel();

		//メインモデルの命名
		String modelName = reqParam.getRootNode();
		modelName = this.getXsdModelName(0, componentId, eventId, null);
		mainVariableModel.setVariableName(modelName);
		mainVariableModel.setVariableDataType(modelName);

		//ソースが存在しない場合は処理を止める
		Source[] reqSources = reqParam.getSources();
		// With no sources the event yields no model at all, so the caller adds nothing to its
		// list.
		if (reqSources == null || reqSources.length == 0) {
			return null;
		}

		VariableModel outModel = null;
		String importXSDType = null;
		VariableDataBean variableDataBean = null;
		// Each source becomes one variable of the main model, named after the source node.
		for (Source reqSource : reqSources ) {
			//各ソースに対する対応
			String reqSourceNode = reqSource.getNode();

			//外部XSDの有無をチェック
			outModel = this.setVariableModelForOuterXSD(0,layoutName, componentId, eventId,reqSourceNode,reqSource.getBinds());

			// A source with Bind children becomes a nested model: the main model refers to it by
			// the nested model's namespace, and that namespace is also set as the nested model's
			// own target namespace.
			if (outModel!=null) {
				importXSDType = this.getXsdNamespace(outModel.getVariableDataType());
				variableDataBean = new VariableDataBean(reqSourceNode, importXSDType,false,true);
				mainVariableModel.addBindVariable(variableDataBean, outModel);
				outModel.setTargetNamespace(importXSDType);
				mainVariableModel.setTargetNamespace(this.getXsdNamespace(modelName));
			} else {
				//VariableModelをセットする
				mainVariableModel.addInternalVariable(new VariableDataBean(reqSourceNode, MASKAT_DEFAULT_TYPE,false,false));
				mainVariableModel.setTargetNamespace(this.getXsdNamespace(modelName));
			}
		}

		// Only event models are flagged with setMKControllerObject; result models are not.
		mainVariableModel.setMKControllerObject(true);
		return mainVariableModel;
	}

	/**
	 * EventのXSDネームスペースを取得
	 * @param keyForXsdId マップのキー
	 * @param layoutName レイアウトXML名
	 * @param componentId コンポーネントタグのid
	 * @param eventId イベントタグのid
	 * @param reqParam リクエストパラメータ(Event-Param配下)
	 * @return キーとXSDネームスペースのマップ(ソースを持っていない場合はnull値)
	 */
	private Map<String,String> existsEventXSD(String keyForXsdId, String layoutName,String componentId,String eventId,Param reqParam){
		//ソースのノードが存在する場合は「有り」
		Source[] reqSrcs = reqParam.getSources();
		// The returned map always holds exactly one entry, keyed by keyForXsdId.
		Map<String,String>  xsdIds = new HashMap<String, String>();
		if (reqSrcs !=null && reqSrcs.length != 0) {
			String modelName = this.getXsdModelName(0, componentId, eventId, null);
			xsdIds.put(keyForXsdId,this.getXsdNamespace(modelName));
		}else{
			// A null value marks an event that has an enabled param but no sources, and so no
			// event XSD.
			xsdIds.put(keyForXsdId, null);
		}
		return xsdIds;
	}

	/**
	 *　イベントタグとリザルトタグまでのイベント所有判定マップのキーを返す。
	 * @param layoutName
	 * @param componentId
	 * @param eventId
	 * @return
	 */
	private String getKeyForXsdId(String layoutName,String componentId,String eventId){
		// The key has the form "layout/component/event"; init events pass the layout name as the
		// component, giving "layout/layout/event".
		StringBuffer sbf = new StringBuffer(512);
		sbf.append(layoutName);
		sbf.append("/");
		sbf.append(componentId);
		sbf.append("/");
		sbf.append(eventId);
		return sbf.toString();
	}

	/**
	 * Result-Target定義のxsdを生成
	 * @param layoutName レイアウトXML名
	 * @param componentId コンポーネントタグのid
	 * @param eventId イベントタグのid
	 * @param resResult リザルトリクエストパラメータ(Result-Target配下)
	 * @return 結果モデル
	 */
	VariableModel createResultXSD(String layoutName,String componentId,String eventId,Result resResult){
		VariableModel mainVariableModel = new VariableModel();
		//メインモデルの命名
		String modelName = resResult.getRootNode();
		// Uses msgType 1, so the name ends in "Result" and matches the namespace that
		// existsResultXSD reports for the same ids.
		modelName = this.getXsdModelName(1, componentId, eventId, null);
		mainVariableModel.setVariableName(modelName);
		mainVariableModel.setVariableDataType(modelName);

		//ターゲットが存在しない場合は処理を止める
		Target[] resTargets = resResult.getTargets();
		// With no targets there is no result model; the caller checks for null.
		if (resTargets == null || 0 == resTargets.length) {
			return null;
		}
		VariableModel outModel = null;
		String importXSDType = null;
		VariableDataBean variableDataBean = null;
		for (Target resTarget : resTargets) {
			//各ターゲットに対する対応
			String resIn = resTarget.getIn();
			//外部XSDの有無をチェック
			outModel = setVariableModelForOuterXSD(1,layoutName, componentId, eventId,resIn,resTarget.getBinds());
			// Targets are keyed by their "in" node; targets with Bind children become nested
			// models referenced through their namespace, and the others become plain string
			// variables.
			if (outModel!=null) {
				importXSDType = this.getXsdNamespace(outModel.getVariableDataType());
				outModel.setTargetNamespace(importXSDType);
				variableDataBean = new VariableDataBean(resIn, importXSDType,false,true);
				mainVariableModel.addBindVariable(variableDataBean, outModel);
				mainVariableModel.setTargetNamespace(this.getXsdNamespace(modelName));
			}else {
				//内部XSDのみの場合はModelNameのネームスペースを採用
				mainVariableModel.addInternalVariable(new VariableDataBean(resIn, MASKAT_DEFAULT_TYPE,false,false));
				mainVariableModel.setTargetNamespace(this.getXsdNamespace(modelName));
			}
		}

		return mainVariableModel;
	}


	/**
	 * ResultのXSDネームスペースを取得
	 * @param keyForXsdId マップのキー
	 * @param layoutName レイアウトXML名
	 * @param componentId コンポーネントタグのid
	 * @param eventId イベントタグのid
	 * @param resResult リザルトオブジェクト
	 * @return キーとXSDネームスペースのマップ(ターゲットを持っていない場合はnull値)
	 */
	private Map<String,String>  existsResultXSD(String keyForXsdId, String layoutName,String componentId,String eventId,Result resResult){
		// Mirrors existsEventXSD for results: one entry, with a null value when there are no
		// targets.
		Map<String,String>  xsdIds = new HashMap<String, String>();
		//ターゲットが存在しない場合は「なし」
		Target[] resTargets = resResult.getTargets();
		if (resTargets == null || 0 == resTargets.length) {
			xsdIds.put(keyForXsdId, null);
		} else {
			String modelName = this.getXsdModelName(1, componentId, eventId, null);
			xsdIds.put(keyForXsdId, this.getXsdNamespace(modelName));
		}
		return xsdIds;
	}

	/**
	 * 外部XSDを取得
	 * 	1.外部XSDが存在する場合のみ処理を続行<br>
	 *  2.VariableModelを生成<br>
	 * @param type 種類(0:イベント、1:リザルト)
	 * @param layoutName レイアウトXML名
	 * @param componentId コンポーネントタグのid
	 * @param eventId イベントタグのid
	 * @param node       対象ノード名
	 * @param childrens  対象ノードの子属性
	 * @return 生成VariableModel
	 */
	VariableModel setVariableModelForOuterXSD(int type,String layoutName,String componentId,String eventId,String node,Bind[] childrens){
		VariableModel variableModel = null;
		// The nested model name includes the node, so two sources or targets of one event get
		// distinct nested models only if their node names differ.
		String xsdId = this.existsOuterXSD(type ,layoutName, componentId, eventId,node,childrens);
		if (xsdId != null) {
			variableModel = new VariableModel();
			variableModel.setVariableName(xsdId);
			variableModel.setVariableDataType(xsdId);
		}
		// This loop runs only when the existence check returned a name, which existsOuterXSD
		// yields exactly when childrens is non-empty.
		if (variableModel != null) {
			// Every Bind child becomes a string-typed internal variable named after its node.
			for (Bind subNode :childrens) {
				//変数作成 変数名：モデルのnodeが対象
				variableModel.addInternalVariable(new VariableDataBean(subNode.getNode(), MASKAT_DEFAULT_TYPE,false,false));
			}
		}
		return variableModel;
	}

	/**
	 * 外部XSDの有無を判定する
	 * @param type 種類(0:イベント、1:リザルト)
	 * @param layoutName レイアウトXML名
	 * @param componentId コンポーネントタグのid
	 * @param eventId イベントタグのid
	 * @param node       対象ノード名
	 * @param childrens  対象ノードの子属性
	 * @return 子属性を持っている場合はXSDモデル名、持っていない場合はnull
	 */
	private String existsOuterXSD(int type,String layoutName,String componentId,String eventId,String node,Bind[] childrens){
		String xsdId = null;
		// A null or empty Bind array means the node has no nested structure, so no nested name is
		// produced.
		if (childrens != null && childrens.length > 0) {
			xsdId = this.getXsdModelName(type, componentId, eventId,node);
		}
		return xsdId;
	}

	/**
	 * XSDIDを取得する
	 * @param type 0:イベント,1:リザルト
	 * @return イベントXSDのID 重複を許さず、1度のみとする
	 */
	public Map<String,String> getXSDIDs(int type){

		// Entries are merged with putAll, so a key seen twice keeps the value from the later
		// event.
		Map<String,String> xsdIds = new HashMap<String,String>();
		//イベント探索
		Event[] initActionEvts = this.getInitEvents();
		boolean isRemoteEvt = false;

		// Init events have no component, so getXSDID receives a null componentId while the map key
		// repeats the layout name in the component slot.
		for (Event initActionEvt :initActionEvts) {
			isRemoteEvt = this.isRemoteEvent(initActionEvt.getType(), initActionEvt.getRemoteUrl());
			if (isRemoteEvt) {
				Map<String,String> xsdIdsTmp = null;
				String keyForXsdId = null;
				String layoutName = this.getLayoutName();
				String eventId = initActionEvt.getId();
				// The init-event key is built before the call because getXSDID stores its entry
				// under the key it is given.
				keyForXsdId = this.getKeyForXsdId(layoutName, layoutName, eventId);//キーの作成

				xsdIdsTmp =this.getXSDID(type,keyForXsdId,layoutName, null, eventId, initActionEvt);
				if (xsdIdsTmp != null && xsdIdsTmp.size() > 0) {
					xsdIds.putAll(xsdIdsTmp);
					xsdIdsTmp = null;
				}
			}
		}

		//コンポーネントとイベント探索
		Component[] components = this.getAllComponents();
		String componentId = null;
		Map<String,String> xsdIdsTmp = null;
		String keyForXsdId = null;
		String layoutName = null;
		String eventId = null;

		// Component events are scanned after init events, in the order getAllComponents and
		// getAllEvents return them.
		for (Component component :components) {
			componentId = component.getId();
			Event[] events = component.getAllEvents();
			for (Event event : events) {
				isRemoteEvt = this.isRemoteEvent(event.getType(), event.getRemoteUrl());
				if (isRemoteEvt) {
					layoutName = this.getLayoutName();
					eventId = event.getId();
					keyForXsdId = this.getKeyForXsdId(layoutName, componentId, eventId);//キーの作成
					// Only remote events reach getXSDID; non-remote events leave the temporary map
					// null, because it is reset after each merge.
					xsdIdsTmp = this.getXSDID(type,keyForXsdId,layoutName, componentId, eventId, event);
				}
				if (xsdIdsTmp != null && xsdIdsTmp.size() > 0) {
					xsdIds.putAll(xsdIdsTmp);
					xsdIdsTmp = null;
				}
			}
		}

		return xsdIds;
	}

	/**
	 * XSDIDを取得する
	 * @param type 0:イベント,1:リザルト
	 * @param layoutName
	 * @param componentId
	 * @param eventId
	 * @param maskatEventInfo
	 * @return
	 */
	private Map<String,String> getXSDID(int type,String keyForXsdId,String layoutName, String componentId, String eventId, Event maskatEventInfo){
		// The map is empty for a null event or for a type other than 0 and 1; otherwise it holds
		// exactly one entry.
		Map<String,String> xsdIds = new HashMap<String, String>();
		if (maskatEventInfo == null) {
			return xsdIds;
		}
		//	 リクエストパラメータ取得
		Param reqParam = maskatEventInfo.getParam();

		//リクエスト生成
		if (type == 0) {
			//	イベント定義 & 処理対象下位ソースを持っている
			if (reqParam.isEnable()) {
				// An enabled param defers to existsEventXSD, which returns the namespace only when
				// sources exist.
				xsdIds = this.existsEventXSD(keyForXsdId,layoutName, componentId, eventId, reqParam);
			} else {
				// A disabled param still records the key, with a null value, so the caller can see
				// the event was checked.
				xsdIds.put(keyForXsdId, null);
			}
		}

		//レスポンス生成
		//	リザルト取得
		Result resResult = maskatEventInfo.getResult();

		// The result is fetched for type 0 as well, but it is only read when type is 1.
		if (type == 1) {
			//	リザルト定義 & ターゲットを持っている
			if (resResult.isEnable()) {
				xsdIds = this.existsResultXSD(keyForXsdId,layoutName, componentId, eventId, resResult);
			} else {
				xsdIds.put(keyForXsdId, null);
			}
		}

		// The value is the namespace or null, keyed by "layout/component/event".
		return xsdIds;
	}

	/**
	 * イベント定義のイベントIDを取得
	 * 重複を許さず、1度のみとする
	 * @return イベントXSDのID
	 */
	public Map<String,String> getEventXSDIds(){
		// Keys are unique per layout/component/event, and the values are event-model namespaces or
		// null.
		return this.getXSDIDs(0);
	}

	/**
	 * リザルトイベントのイベントIDを取得
	 * 重複を許さず、1度のみとする
	 * @return リザルトXSDのID
	 */
	public Map<String,String> getResultXSDIds(){
		// Same walk as getEventXSDIds, but the values are result-model namespaces.
		return this.getXSDIDs(1);
	}
}
