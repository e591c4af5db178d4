/*
 * Loads six workflow constants once, at class initialization, by reading named properties from the
 * runtime object registered as "Constant" and casting each to String, so Java code shares the
 * values the scripts use.
 */
package jp.co.eldeto.foundation.ackwkf;

import jp.co.eldeto.system.javascript.Scriptable;
import jp.co.eldeto.system.javascript.imapi.RuntimeObject;

/**
 * ACK Workflow用定数クラス。
 *
 * 承認ワークフローをプログラムする際に有効な定数群をJavaから利用用に提供します。
 *
 */
public class AckConst {

    /** ACCEPT ：承認 */
    public static final String IM_ACK_FLG_ON ;

    /** REJECT ：拒否 */
    public static final String IM_ACK_FLG_OFF ;

    /** アイテムの処理状態:ファーストブロック完了状態 */
    public static final String IM_ACK_CD_FIRST_BLK ;

    /** アイテムの処理状態:無し（未処理） */
    public static final String IM_ACK_CD_NOTHING ;

    /** スコープ状態のロックステップ:承認 */
    public static final String IM_ACK_LOCK_ACK ;

    /** スコープ状態のロックステップ:承認ルート選択 */
    public static final String IM_ACK_LOCK_ROUTE ;

    static {
        // Any exception thrown in this static block makes class initialization fail, so AckConst
        // cannot be used.
        Scriptable obj = (Scriptable)RuntimeObject.get( "Constant" ) ;

        // Each property value must be a String, or this cast throws during class initialization.
        IM_ACK_FLG_ON = (String)obj.get( "IM_ACK_FLG_ON", null ) ;

        IM_ACK_FLG_OFF = (String)obj.get( "IM_ACK_FLG_OFF", null ) ;

        IM_ACK_CD_FIRST_BLK = (String)obj.get( "IM_ACK_CD_FIRST_BLK", null ) ;

        IM_ACK_CD_NOTHING = (String)obj.get( "IM_ACK_CD_NOTHING", null ) ;

        IM_ACK_LOCK_ACK = (String)obj.get( "IM_ACK_LOCK_ACK", null ) ;

        IM_ACK_LOCK_ROUTE = (String)obj.get( "IM_ACK_LOCK_ROUTE", null ) ;

    }

}
