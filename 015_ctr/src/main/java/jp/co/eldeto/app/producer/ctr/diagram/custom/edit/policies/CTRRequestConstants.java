/*
 * String keys for request types shared by the diagram policies. The refresh policy uses CTR_ADD,
 * CTR_DELETE and CTR_DROP to choose its layout, and passes the type on upward.
 */
package jp.co.eldeto.app.producer.ctr.diagram.custom.edit.policies;

public class CTRRequestConstants {
	
	public static final String MOVEONDIAGRAM= "moveondiagram"; 
	
	public static final String UN_EXCITE_CONNECTION ="un_excite_connection";
	
	public static final String EXCITE_CONNECTION ="excite_connection";
	
	public static final String SELECT_EDITPART_SIZE="select_editPart_size";
	
	public static final String SELECT_N_EDITPART="N";
	
	public static final String CTR_DROP = "ctr_drop"; 
	
	public static final String CTR_MOVW = "ctr_move"; 
	
	public static final String CTR_DELETE = "ctr_delete";
	
	public static final String CTR_ADD = "ctr_add";

}
