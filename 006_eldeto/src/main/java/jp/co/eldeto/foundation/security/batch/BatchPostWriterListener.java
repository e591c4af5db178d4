package jp.co.eldeto.foundation.security.batch;

import jp.co.eldeto.foundation.security.PropertyInitParamable;
import jp.co.eldeto.foundation.security.exception.AccessSecurityListenerExcpetion;

/**
 * 親機能を実行後、バッチに関する処理を行うインタフェースを提供します。<br>
 *
 */
public interface BatchPostWriterListener extends PropertyInitParamable
{

        /**
         * バッチ追加後の処理を行います。<br>
         * <blockquote>
         * バッチ追加メソッドは、登録されたバッチライタリスナそれぞれの
         * postCreate()メソッドを実行します。<br>
         * <br>
         * 本メソッドは、親機能の機能実行完了後に実行されます。<br>
         * 
         * @param groupId グループＩＤ
         * @param batch 追加したバッチ
         * @exception AccessSecurityListenerExcpetion リスナ内で例外が発生した場合<br>
         */
        public abstract void postCreate(
                String groupId,
                Batch batch
        ) throws AccessSecurityListenerExcpetion;

        /**
         * バッチ削除後の処理を行います。<br>
         * <blockquote>
         * バッチ削除メソッドが実行された後に呼び出されます。<br>
         * その時に保持されているグループIDと削除に成功したバッチＩＤを引数に渡します。<br>
         * <br>
         * 本メソッドは、親機能の機能実行完了後に実行されます。<br>
         * 
         * @param groupId グループＩＤ
         * @param batchId バッチＩＤ
         * @exception AccessSecurityListenerExcpetion リスナ内で例外が発生した場合<br>
         */
        public abstract void postDelete(
                String groupId,
                String batchId
        ) throws AccessSecurityListenerExcpetion;

        /**
         * バッチ更新後の処理を行います。<br>
         * <blockquote>
         * バッチ更新メソッドは、バッキングストアに対しての更新後に呼び出されます。<br>
         * その時に保持されているグループＩＤと更新に成功したバッチを引数に渡します。<br>
         * <br>
         * 本メソッドは、親機能の機能実行完了後に実行されます。<br>
         * 
         * @param groupId グループＩＤ
         * @param batch 更新に成功したバッチ
         * @exception AccessSecurityListenerExcpetion リスナ内で例外が発生した場合<br>
         */
        public abstract void postUpdate(
                String groupId,
                Batch batch
        ) throws AccessSecurityListenerExcpetion;
}
