/*
 * Collects the XSD variable models for every remote event of one layout XML and writes them out in
 * one call. Init events are handled first, with no component id, then the events of each
 * component. Each event can give an event model and a result model, and all of them go to
 * XSDManager in one batch in the folder the util derives.
 */
package jp.co.eldeto.app.producer.vc.maskat.xsd;

import java.util.ArrayList;
import java.util.List;

import jp.co.eldeto.app.producer.core.model.vc.ViewComponent;
import jp.co.eldeto.app.producer.vc.model.VariableModel;
import jp.co.eldeto.app.producer.vc.util.XSDManager;
import jp.sf.maskat.core.event.Component;
import jp.sf.maskat.core.event.Event;
import jp.sf.maskat.core.event.Param;
import jp.sf.maskat.core.event.Result;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IFolder;
import org.eclipse.core.runtime.CoreException;

public class XSDGenerator {

	/**
	 * Built once per layout file and shared by every step, so all names, namespaces and the save
	 * folder come from the same layout.
	 */
	private MaskatXSDUtil xsdUtil = null;
	public IFile contentFile;

	public XSDGenerator(IFile layoutXMLFile)throws CoreException {
		xsdUtil = new MaskatXSDUtil(layoutXMLFile);

	}

	/**
	 * XSDファイル生成
	 */
	public void generateXSDFile(ViewComponent viewComponent) {
		// contentFile is set as a side effect each time this method runs.
		this.contentFile = xsdUtil.getMaskatContainerHTMLFile();	//containerHTMLファイル取得
		Event[] initActionEvts = xsdUtil.getInitEvents();
		boolean isRemoteEvt = false;

		//VariableModelはこの配列に随時追加していき、最後にファイルに書き出す
		List<VariableModel> modelList = new ArrayList<VariableModel>();	//VariableModelリスト
		List<VariableModel> perEvtModelList = null;	//イベントごとのVariableModelリスト

		// Only remote events produce models; the rest are skipped.
		for (Event initActionEvt :initActionEvts) {
			isRemoteEvt = xsdUtil.isRemoteEvent(initActionEvt.getType(), initActionEvt.getRemoteUrl());
			if (isRemoteEvt) {
			// A null componentId marks an init event; model names then rest on the event id alone
			// plus its suffix.
			perEvtModelList = this.generateXSD(viewComponent, xsdUtil.getLayoutName(), null, initActionEvt.getId(), initActionEvt);
				if (perEvtModelList != null && perEvtModelList.size() > 0) {
					modelList.addAll(perEvtModelList);
				}
			}
		}

		// Component events are added after init events, so the list keeps that order when written.
		Component[] components = xsdUtil.getAllComponents();
		//マスカットXMLよりコンポーネント取得
		String componentId = null;
		for (Component component :components) {
			componentId = component.getId();
			Event[] events = component.getAllEvents();
			for (Event event : events) {
				isRemoteEvt = xsdUtil.isRemoteEvent(event.getType(), event.getRemoteUrl());
				if (isRemoteEvt) {
					perEvtModelList = this.generateXSD(viewComponent, xsdUtil.getLayoutName(), componentId, event.getId(), event);
					if (perEvtModelList != null && perEvtModelList.size() > 0) {
						modelList.addAll(perEvtModelList);
					}
				}
			}
		}

		//モデルが存在する場合
		if (modelList.size() > 0) {
			//XSD保存
			IFolder saveFolder = xsdUtil.getXsdSaveFolder();
			// No file is written when no remote event produced a model.
			XSDManager.createXsdFile(viewComponent, saveFolder, modelList);
		}
	}


	/**
	 * Event/Resultタグにあった情報を元に、XSD用のモデルを生成します。
	 * @param viewComponent ViewComponentオブジェクト
	 * @param layoutName レイアウトXMLファイル名
	 * @param componentId コンポーネントID
	 * @param eventId イベントID
	 * @param maskatEventInfo イベント情報
	 * @return モデルリスト
	 */
	private List<VariableModel> generateXSD(ViewComponent viewComponent,String layoutName, String componentId, String eventId, Event maskatEventInfo){
		// Nested models for bound nodes are not added here; they hang off the main models through
		// addBindVariable.
		List<VariableModel> modelList = new ArrayList<VariableModel>();

		if (maskatEventInfo == null){
			return modelList;
		}

		//	 リクエストパラメータ取得
		Param reqParam = maskatEventInfo.getParam();
		VariableModel reqModel = null;

		//リクエスト生成
		//	イベント定義 & 処理対象下位ソースを持っている
		if (reqParam.isEnable()) {
			// createEventXSD returns null when the param has no sources, so the null check is
			// needed.
			reqModel = xsdUtil.createEventXSD(layoutName, componentId, eventId, reqParam);
			if (reqModel!=null) {
				modelList.add(reqModel);
			}
		}


		//レスポンス生成
		//	リザルト取得
		Result resResult = maskatEventInfo.getResult();

		VariableModel resModel = null;
		//	リザルト定義 & ターゲットを持っている
		if (resResult.isEnable()){
			// The result model is built independently of the event model, so an event can
			// contribute zero, one or two models.
			resModel = xsdUtil.createResultXSD(layoutName, componentId, eventId, resResult);
			if (resModel!=null) {
				modelList.add(resModel);
			}
		}
		return modelList;
	}

}
