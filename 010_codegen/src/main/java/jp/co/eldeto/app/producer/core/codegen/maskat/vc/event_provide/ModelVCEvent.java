package jp.co.eldeto.app.producer.core.codegen.maskat.vc.event_provide;

import java.util.ArrayList;
import java.util.List;

import jp.co.eldeto.app.producer.core.codegen.webservice_provide.model.ModelWSComponentOperation;
import jp.co.eldeto.app.producer.core.model.Interface;

/**
 * VC イベントInput/Outputを持つMODEL
 */
public class ModelVCEvent extends ModelWSComponentOperation {

	/** input root interface object */
	private Interface inputInterface = null;

	/** output interface object */
	private Interface outputInterface = null;

	/** プロデューサId */
	private String producerId = "";

	/** コンポーネントId */
	private String componentId = "";

	/**input event側で必要になるjavaファイルのリスト*/
	private List<String> listImportEventClassPath = new ArrayList<String>();

	/**output result側で必要になるjavaファイルのリスト*/
	private List<String> listImportEventResultClassPath = new ArrayList<String>();

	/**
	 * These are the import paths shared by all IFM components of the event. The loader passes this
	 * one list into every mapping it builds.
	 */
	private List<String> listImportPath = new ArrayList<String>();

	/** 入力用のXSDファイルのパス */
	private String inputXSDPath = null;

	/** 出力用のXSDファイルのパス */
	private String outputXSDPath = null;

	/**
	 * @return the inputInterface
	 */
	public Interface getInputInterface() {
		return inputInterface;
	}

	/**
	 * @param inputInterface the inputInterface to set
	 */
	public void setInputInterface(Interface inputInterface) {
		this.inputInterface = inputInterface;
	}

	/**
	 * @return the outputInterface
	 */
	public Interface getOutputInterface() {
		return outputInterface;
	}

	/**
	 * @param outputInterface the outputInterface to set
	 */
	public void setOutputInterface(Interface outputInterface) {
		this.outputInterface = outputInterface;
	}

	/**
	 * @return the producerId
	 */
	public String getProducerId() {
		return producerId;
	}

	/**
	 * @param producerId the producerId to set
	 */
	public void setProducerId(String producerId) {
		this.producerId = producerId;
	}

	/**
	 * @return the componentId
	 */
	public String getComponentId() {
		return componentId;
	}

	/**
	 * @param componentId the componentId to set
	 */
	public void setComponentId(String componentId) {
		this.componentId = componentId;
	}

	/**
	 * @return the listImportPath
	 */
	public List<String> getListImportPath() {
		return listImportPath;
	}

	/**
	 * @param listImportPath the listImportPath to set
	 */
	public void setListImportPath(List<String> listImportPath) {
		this.listImportPath = listImportPath;
	}

	/**
	 * @return the listImportEventClassPath
	 */
	public List<String> getListImportEventClassPath() {
		return listImportEventClassPath;
	}

	/**
	 * @param listImportEventClassPath the listImportEventClassPath to set
	 */
	public void setListImportEventClassPath(List<String> listImportEventClassPath) {
		this.listImportEventClassPath = listImportEventClassPath;
	}

	/**
	 * @return the listImportEventResultClassPath
	 */
	public List<String> getListImportEventResultClassPath() {
		return listImportEventResultClassPath;
	}

	/**
	 * @param listImportEventResultClassPath the listImportEventResultClassPath to set
	 */
	public void setListImportEventResultClassPath(List<String> listImportEventResultClassPath) {
		this.listImportEventResultClassPath = listImportEventResultClassPath;
	}

	/**
	 * @return the inputXSDPath
	 */
	public String getInputXSDPath() {
		return inputXSDPath;
	}

	/**
	 * @param inputXSDPath the inputXSDPath to set
	 */
	public void setInputXSDPath(String inputXSDPath) {
		this.inputXSDPath = inputXSDPath;
	}

	/**
	 * @return the outputXSDPath
	 */
	public String getOutputXSDPath() {
		return outputXSDPath;
	}

	/**
	 * @param outputXSDPath the outputXSDPath to set
	 */
	public void setOutputXSDPath(String outputXSDPath) {
		this.outputXSDPath = outputXSDPath;
	}

}
