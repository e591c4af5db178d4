package jp.co.eldeto.foundation.security.batch;

import jp.co.eldeto.foundation.security.PropertyInitParamable;
import jp.co.eldeto.foundation.security.exception.AccessSecurityListenerExcpetion;

/**
 * バッチの機能を実行する前に呼び出される、
 * リスナインターフェイスです。<br>
 *
 */
public interface BatchQueryWriterListener extends PropertyInitParamable
{
        /**
         * バッチ追加時に呼び出され、バッキングストアに対し処理を実行します。<br>
         * <blockquote>
         * バッチ追加時に呼び出されます。<br>
         * 引数は、このオブジェクトの所有者（＝バッチ所有者） のグループIDと、<br>
         * 追加しようとするバッチデータが渡されます。<br>
         * 例外をスローした場合、機能は終了し次のバッチライタリスナの実行は行いません。<br>
         * また、バッチ追加処理は行われません。<br>
         * <br>
         * </blockquote>
         * 
         * @param groupId グループＩＤ
         * @param batch 追加しようとするバッチ
         * @exception AccessSecurityListenerExcpetion リスナ内で例外が発生した場合<br>
         */
        public abstract void queryCreate(
                String groupId,
                Batch batch
        ) throws AccessSecurityListenerExcpetion;

        /**
         * バッチ削除時に呼び出され、バッキングストアに対し処理を実行します。<br>
         * <blockquote>
         * バッチ削除時に呼び出されます。<br>
         * 引数は、このオブジェクトの所有者（＝バッチ所有者） のグループIDと、<br>
         * 削除しようとするバッチＩＤが渡されます。<br>
         * 例外をスローした場合、機能は終了し次のバッチライタリスナの実行は行いません。<br>
         * また、バッチ削除処理は行われません。<br>
         * <br>
         * 
         * @param groupId グループＩＤ
         * @param batchId 削除しようとするバッチＩＤ
         * @see Batch
         * @exception AccessSecurityListenerExcpetion リスナ内で例外が発生した場合<br>
         */
        public abstract void queryDelete(
                String groupId,
                String batchId
        ) throws AccessSecurityListenerExcpetion;

        /**
         * バッチの更新時に呼び出され、バッキングストアに対しての処理を実行します。<br>
         * <blockquote>
         * バッチの更新時に呼び出されます。<br>
         * 引数は、このオブジェクトの所有者（＝バッチの所有者）のグループＩＤと、<br>
         * 更新しようとするバッチが渡されます。<br>
         * 例外をスローした場合、機能は終了し次のバッチライタリスナの実行は行いません。<br>
         * また、バッチの更新処理は行われません。<br>
         * <br>
         * 
         * @param groupId グループＩＤ
         * @param batch 更新しようとするバッチ
         * @see Batch
         * @exception AccessSecurityListenerExcpetion リスナ内で例外が発生した場合<br>
         */
        public abstract void queryUpdate(
                String groupId,
                Batch batch
        ) throws AccessSecurityListenerExcpetion;
}
