/*
 * Wraps one IFM file and its in-memory mapping component. The IFile constructor either loads the
 * existing component through ComponentManager or builds a new component holding one empty
 * interface model. The set and add methods build direct input, indirect input and output ports
 * from a Component and a selected interface id, and the getters read them back. ifmComponent,
 * ifmModel and resource are shared by all methods, and clearData replaces them. The usual order
 * is: construct from an IFile, set the ports, optionally call setAutoMapping, then call
 * saveIFMFile to write ifmComponent back to ifmFile.
 */
package jp.co.eldeto.app.producer.mapping.util;

import java.util.List;

import jp.co.eldeto.app.producer.core.component.ComponentManager;
import jp.co.eldeto.app.producer.core.model.Component;
import jp.co.eldeto.app.producer.core.model.Interface;
import jp.co.eldeto.app.producer.core.model.RefComponent;
import jp.co.eldeto.app.producer.core.model.ifm.DirectInputPort;
import jp.co.eldeto.app.producer.core.model.ifm.IfmFactory;
import jp.co.eldeto.app.producer.core.model.ifm.IndirectInputPort;
import jp.co.eldeto.app.producer.core.model.ifm.InterfaceMapping;
import jp.co.eldeto.app.producer.core.model.ifm.InterfaceMappingComponent;
import jp.co.eldeto.app.producer.core.model.ifm.InterfaceModel;
import jp.co.eldeto.app.producer.core.model.ifm.OutputPort;
import jp.co.eldeto.app.producer.core.util.IFMUtil;

import org.eclipse.core.resources.IFile;
import org.eclipse.emf.ecore.resource.Resource;

/**
 * IFMファイル管理クラス
 * 
 */
public class IFMFileManager
{
	/** IFMコンポーネント */
	private InterfaceMappingComponent ifmComponent = null;
	/** IFMリソース */
	private Resource resource = null;
	/** IFMモデル */
	private InterfaceModel ifmModel = null;
	/** IFMファイル */
	private IFile ifmFile = null;
	
	/** IFMモデル */
	public InterfaceModel getIfmModel() {
		return this.ifmModel;
	}
	
	/** IFMコンポーネント */
	public InterfaceMappingComponent getIfmComponent() {
		return this.ifmComponent;
	}

	/** IFMユーティル */
	private IFMUtil manager = null;

	/**
	 * プロジェクトID、ST file ID、IFMファイルのインデックスを受け取るコンストラクタ（何も初期化しない）
	 */
	public IFMFileManager(String projectID, String stID, String index) {


	}

	/** IFMファイルが存在しているか
	 * 
	 * @return 存在するならtrueを、存在しないならfalseを返す
	 */
	public boolean exists()
	{
		// Asks the file system at call time, so the answer can differ from what the constructor
		// saw.
		return ifmFile.exists();
	}

	public IFMFileManager(IFile ifmFile) {

		this.ifmFile = ifmFile;
		manager = new IFMUtil();
		if (ifmFile.exists()) {
			// The loaded component supplies the resource and, through IFMUtil, the interface model
			// that the getters and setAutoMapping read.
			this.ifmComponent = (InterfaceMappingComponent) ComponentManager
					.getComponent(ifmFile);
			// resource is set only for an existing file; for a new file it stays null.
			this.resource = ifmComponent.eResource();
			this.ifmModel = manager.getIFMModelFromIFMComponent(this.ifmComponent);
		} else {
			// A new file gets a component stamped with the file's extension and the current time,
			// plus one interface model at index 0, which addInDirectInputDataSource relies on.
			this.ifmComponent = IfmFactory.eINSTANCE
					.createInterfaceMappingComponent();
			this.ifmComponent.setFileExtension(ifmFile.getFileExtension());
			this.ifmComponent.setLastUpdate(ComponentManager.getCurrentTime());
			this.ifmModel = IfmFactory.eINSTANCE.createInterfaceModel();
			this.ifmComponent.getInterfaceModels().add(ifmModel);
		}

	}

	/**
	 * IFM InputDataSource
	 * 
	 * @param component:コンポーネント
	 * @param selectStr選択されたID
	 * @param index索引
	 * @return 設定できればtrue、できなければfalseを返す
	 */
	public boolean setInputDataSource(Component component, String selectStr,
			String index) {
		// A null component or index clears any earlier direct input, so a failed call leaves no
		// input set.
		if (null == component || null == index) {
			ifmComponent.setDirectInput(null);
			return false;
		}
		DirectInputPort inputPort = IfmFactory.eINSTANCE
				.createDirectInputPort();
		Interface componentInterface = null;
		// With a null selectStr no interface is looked up and no select info is stored; the port
		// still gets the component reference and index.
		if (null != selectStr) {
			componentInterface = IFMUtil.getInterfaceFromComponent(component,
					selectStr, true);
			inputPort.setSelectInfo(selectStr);
		}
		// The port keeps a reference to the component and a copy of its selected interface, not
		// the interface itself.
		RefComponent portInfo = component.toRefComponent();
		Interface xsdInfo = IFMUtil.copyInterface(componentInterface);
		inputPort.setIndex(index);
		inputPort.setPortInfor(portInfo);
		inputPort.setXsdInfor(xsdInfo);
		// Replaces any earlier direct input; there is only one.
		this.ifmComponent.setDirectInput(inputPort);
		return true;
	}

	/**
	 * IFM 間接入力データソースを追加
	 * @param component
	 * @param selectStr
	 * @param index
	 * @return 追加できればtrue、できなければfalseを返す
	 */
	public boolean addInDirectInputDataSource(Component component,
			String selectStr, String index) {
		// Unlike the direct input setter, a null argument leaves the existing indirect list
		// untouched.
		if (null == component || null == index) {
			return false;
		}
		IndirectInputPort inputPort = IfmFactory.eINSTANCE
				.createIndirectInputPort();
		Interface componentInterface = null;
		if (null != selectStr) {
			componentInterface = IFMUtil.getInterfaceFromComponent(component,
					selectStr, true);

			inputPort.setSelectInfo(selectStr);

		}
		RefComponent portInfo = component.toRefComponent();
		Interface xsdInfo = IFMUtil.copyInterface(componentInterface);
		inputPort.setIndex(index);
		inputPort.setPortInfor(portInfo);
		inputPort.setXsdInfor(xsdInfo);
		// Appends to the first interface model, so repeated calls with the same component add
		// duplicate ports.
		this.ifmComponent.getInterfaceModels().get(0).getIndirects()
				.add(inputPort);
		return true;
	}

	/**
	 * IFMOutputDataSource
	 * 
	 * @param component:コンポーネント
	 * @param selectStr選択されたID
	 * @param index索引
	 * @return 設定できればtrue、できなければfalseを返す
	 */
	public boolean setOutputDataSource(Component component, String selectStr,
			String index) {
		if (null == component || null == index) {
			ifmComponent.setOutput(null);
			return false;
		}
		OutputPort outputPort = IfmFactory.eINSTANCE.createOutputPort();
		Interface componentInterface = null;

		// selectStr is passed even when null; the false flag asks for the output side of the
		// component.
		componentInterface = IFMUtil.getInterfaceFromComponent(component,
				selectStr, false);
		outputPort.setSelectInfo(selectStr);
		// When no interface is found, the method returns false without touching the current
		// output, and the port built above is dropped.
		if (null == componentInterface) {
			return false;
		}
		RefComponent portInfo = component.toRefComponent();
		Interface xsdInfo = IFMUtil.copyInterface(componentInterface);
		outputPort.setIndex(index);
		outputPort.setPortInfor(portInfo);
		outputPort.setXsdInfor(xsdInfo);
		this.ifmComponent.setOutput(outputPort);
		return true;
	}

	/**
	 * 参照するst終了IDを設定
	 * 
	 * @param id st終了ID
	 */
	public void setSTRefEndId(String id) {
		this.ifmComponent.setRefSTEndId(id);
	}

	/**
	 * 参照するst終了IDを取得
	 * 
	 * @return st終了ID
	 */
	public String getSTRefEndId() {
		return this.ifmComponent.getRefSTEndId();
	}

	/**
	 * IFMファイルを保存
	 */
	public void saveIFMFile() {
		ComponentManager.saveComponentToFile(ifmFile, ifmComponent);
	}

	/**
	 * すべての表データをクリア 
	 */
	public void clearData() {
		// When a resource is loaded, its contents are replaced so the next save writes the fresh
		// component; ifmModel and ifmComponent are reassigned together to stay linked.
		ifmModel = IfmFactory.eINSTANCE.createInterfaceModel();
		// Callers holding earlier results of getIfmComponent or getIfmModel keep the old objects
		// after this.
		ifmComponent = IfmFactory.eINSTANCE
				.createInterfaceMappingComponent();
		ifmComponent.getInterfaceModels().add(ifmModel);
		if (resource != null) {
			resource.getContents().clear();
			resource.getContents().add(ifmComponent);
		}
	}

	/**
	 * マッピングが空の場合のみ自動マッピングを行う
	 */
	public void setAutoMapping() {

		// Any existing mapping blocks auto mapping, so user-made mappings are never overwritten
		// here.
		if (!(ifmModel.getMappings().isEmpty())) {
			return;
		}
		manager.autoMapping(this.ifmComponent);
	}

	/**
	 * IFM入力
	 * @return IFM入力
	 */
	public DirectInputPort getInputDataSource() {
		return this.ifmComponent.getDirectInput();
	}

	/**
	 * IFM入力のコンポーネント
	 * @return IFM入力のコンポーネント
	 */
	public Component getInputComponent() {
		// Needs a direct input to be set, since the port is dereferenced without a check.
		return this.ifmComponent.getDirectInput().getPortInfor()
				.getComponent();
	}

	/**
	 * IFM出力
	 * @return IFM出力
	 */
	public OutputPort getOutputDataSource() {
		return this.ifmComponent.getOutput();
	}

	/** IFMマッピング 
	 * 
	 * @return IFMマッピング
	 */
	public List<InterfaceMapping> getMappings() {
		// Reads from ifmModel, the model the constructor or clearData assigned.
		return this.ifmModel.getMappings();
	}

	/**
	 * IFM間接入力
	 * @return IFM間接入力
	 */
	public List<IndirectInputPort> getIndirectDataSource() {
		return this.ifmModel.getIndirects();
	}

}
