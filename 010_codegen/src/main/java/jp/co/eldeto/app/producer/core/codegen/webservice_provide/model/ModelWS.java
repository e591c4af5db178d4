package jp.co.eldeto.app.producer.core.codegen.webservice_provide.model;

import java.util.ArrayList;
import java.util.List;

import jp.co.eldeto.app.producer.core.codegen.model.Model;

/**
 * WebServiceのモデル
 *
 */
public class ModelWS extends Model {

	/** WS名.*/
	private String wsFileName = null;

	/** WS定義情報リスト. */
	private List<ModelWSComponentOperation> listOperation = new ArrayList<>();

	/** ワークフロー定義ID. */
	private String producerId = null;

	/**
	 * ImportPaths
	 */
	private List<String> listImportEventClassPath = new ArrayList<>();

	/**
	 * ImportPaths
	 */
	private List<String> listImportEventResultClassPath = new ArrayList<>();


	/** ImportPaths. */
	private List<String> listImportPath = new ArrayList<>();

	/** WSPackagePath. */
	private String wsPackagePath = null;

	/** WSPackagePath. */
	private String partOfWSPackagePath = null;


	/** 有効/無効フラグ. */
	private boolean isValidWS = true;


	/**
	 * AarFilePath
	 */
	private String aarFilePath = "";

	/**
	 * Defaults to an empty string rather than null, so callers reading it before any set get ""
	 * instead of null.
	 */
	private String description = "";

	/**
	 * @return wsFileName
	 */
	public String getWsFileName() {
		// May be null until set; the field starts as null.
		return wsFileName;
	}

	/**
	 * @param wsFileName セットする wsFileName
	 */
	public void setWsFileName(String wsFileName) {
		this.wsFileName = wsFileName;
	}

	/**
	 * @return producerId
	 */
	public String getProducerId() {
		return producerId;
	}

	/**
	 * @param producerId セットする producerId
	 */
	public void setProducerId(String producerId) {
		this.producerId = producerId;
	}

	/**
	 * @return listImportEventClassPath
	 */
	public List<String> getListImportEventClassPath() {
		// Returns the live list, not a copy, so callers that add to it change this model directly.
		return listImportEventClassPath;
	}

	/**
	 * @param listImportEventClassPath セットする listImportEventClassPath
	 */
	public void setListImportEventClassPath(List<String> listImportEventClassPath) {
		// Replaces the list by reference; a null argument makes the getter return null, where the
		// default is an empty list.
		this.listImportEventClassPath = listImportEventClassPath;
	}

	/**
	 * @return listImportEventResultClassPath
	 */
	public List<String> getListImportEventResultClassPath() {
		return listImportEventResultClassPath;
	}



	/**
	 * @param listImportEventResultClassPath セットする listImportEventResultClassPath
	 */
	public void setListImportEventResultClassPath(List<String> listImportEventResultClassPath) {
		this.listImportEventResultClassPath = listImportEventResultClassPath;
	}



	/**
	 * @return listImportPath
	 */
	public List<String> getListImportPath() {
		// Returns the live list, so additions by callers are kept in this model.
		return listImportPath;
	}

	/**
	 * @param listImportPath セットする listImportPath
	 */
	public void setListImportPath(List<String> listImportPath) {
		this.listImportPath = listImportPath;
	}

	/**
	 * @return wsPackagePath
	 */
	public String getWsPackagePath() {
		return wsPackagePath;
	}

	/**
	 * @param wsPackagePath セットする wsPackagePath
	 */
	public void setWsPackagePath(String wsPackagePath) {
		this.wsPackagePath = wsPackagePath;
	}

	/**
	 * @return partOfWSPackagePath
	 */
	public String getPartOfWSPackagePath() {
		return partOfWSPackagePath;
	}

	/**
	 * @param partOfWSPackagePath セットする partOfWSPackagePath
	 */
	public void setPartOfWSPackagePath(String partOfWSPackagePath) {
		this.partOfWSPackagePath = partOfWSPackagePath;
	}

	/**
	 * @return listOperation
	 */
	public List<ModelWSComponentOperation> getListOperation() {
		// Returns the live operation list; it starts empty, so it is never null unless set to
		// null.
		return listOperation;
	}

	/**
	 * @param listOperation セットする listOperation
	 */
	public void setListOperation(List<ModelWSComponentOperation> listOperation) {
		// Stored by reference; each operation's parent link is not updated here and must be set
		// separately.
		this.listOperation = listOperation;
	}

	/**
	 * @return isValidWS
	 */
	public boolean isValidWS() {
		// Starts true, so a new model counts as valid until something sets it false.
		return isValidWS;
	}

	/**
	 * @param isValidWS セットする isValidWS
	 */
	public void setValidWS(boolean isValidWS) {
		this.isValidWS = isValidWS;
	}

	/**
	 * @return aarFilePath
	 */
	public String getAarFilePath() {
		// Defaults to an empty string, not null.
		return aarFilePath;
	}

	/**
	 * @param aarFilePath セットする aarFilePath
	 */
	public void setAarFilePath(String aarFilePath) {
		this.aarFilePath = aarFilePath;
	}

	/**
	 * @return description
	 */
	public String getDescription() {
		return description;
	}

	/**
	 * @param description セットする description
	 */
	public void setDescription(String description) {
		this.description = description;
	}




	/**
	 *
	 * Instansiates the <strong>ModelWS</strong> object. <br>
	 *
	 */
	public ModelWS() {
		// Every list field starts empty and the string fields start null, except aarFilePath and
		// description, which start as "".
		super();
	}
}
