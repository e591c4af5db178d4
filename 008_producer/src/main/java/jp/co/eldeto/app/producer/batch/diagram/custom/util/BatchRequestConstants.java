package jp.co.eldeto.app.producer.batch.diagram.custom.util;

/**
 * リクエスト定数クラス<br>
 */
public class BatchRequestConstants {
	/** ダイアグラム上の移動 */
	public static final String MOVEONDIAGRAM = "moveondiagram";

	/** 非活性化矢印線 */
	public static final String UN_EXCITE_CONNECTION = "un_excite_connection";
	
	/** 活性化矢印線 */
	public static final String EXCITE_CONNECTION = "excite_connection";

	/** 選択されたグラフィカルオブジェクトの数 */
	public static final String SELECT_EDITPART_SIZE = "select_editPart_size";

	/** 選択されたオブジェクトのタイプ定数　N個ノードタイプ */
	public static final String SELECT_N_EDITPART = "N";
	
	/** ドロップ */
	public static final String BS_DROP = "bs_drop";

	/** 移動 */
	public static final String BS_MOVW = "bs_move";

	/** 削除 */
	public static final String BS_DELETE = "bs_delete";
	
	/** 追加 */
	public static final String BS_ADD = "bs_add";

}
