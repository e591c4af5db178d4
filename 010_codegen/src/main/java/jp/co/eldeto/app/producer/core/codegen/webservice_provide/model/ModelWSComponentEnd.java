/*
 * Models the return-value step of a web service operation: it carries the mapping component that
 * feeds its input and supplies a fixed Java comment line.
 */
package jp.co.eldeto.app.producer.core.codegen.webservice_provide.model;

/**
 *  WebServiceの返却値処理のモデル
 *
 */
public  class ModelWSComponentEnd extends ModelWSComponent {

	/**
	 * 返却値処理のコメント行を返します。
	 */
	public String getMessage(){
		// Returns the same constant text on every call, whatever the fields hold.
		return "//返却値処理";
	}

	/** InputComponent（IFM）. */
	private ModelWSComponentIFM inputComponentIFM = null;

	/**
	 * @return inputComponentIFM
	 */
	public ModelWSComponentIFM getInputComponentIFM() {
		return inputComponentIFM;
	}

	/**
	 * @param inputComponentIFM セットする inputComponentIFM
	 */
	public void setInputComponentIFM(ModelWSComponentIFM inputComponentIFM) {
		this.inputComponentIFM = inputComponentIFM;
	}


	/**
	 * Consutructor
	 */
	public ModelWSComponentEnd() {
		super();
	}

}
