/*
 * String constants for event diagram requests: request type names, a key for the count of selected
 * edit parts with "N" for no selection, and four values with the bs_ prefix.
 */
package jp.co.eldeto.app.producer.process.event.diagram.custom.util;

/**
 * イベントのリクエスト用の定数クラス
 */
public class EventRequestConstants
{
    /**
     * DiagramEditPartの中でエディトパートを移動するとき
     */
    public static final String MOVEONDIAGRAM = "moveondiagram";

    /**
     * すべて取り消す
     */
    public static final String UN_EXCITE_CONNECTION = "un_excite_connection";

    /**
     * UN_EXCITE_CONNECTIONと対照的の定数
     */
    public static final String EXCITE_CONNECTION = "excite_connection";

    /**
     * エディトパートが選択されている個数
     */
    public static final String SELECT_EDITPART_SIZE = "select_editPart_size";

    /**
     * 選択がないとき
     */
    public static final String SELECT_N_EDITPART = "N";

    /**
     * Each value in this class differs from every other, so no two constants can be confused when
     * their strings are compared.
     */
    public static final String BS_DROP = "bs_drop";

    public static final String BS_MOVW = "bs_move";

    public static final String BS_DELETE = "bs_delete";

    public static final String BS_ADD = "bs_add";
}
