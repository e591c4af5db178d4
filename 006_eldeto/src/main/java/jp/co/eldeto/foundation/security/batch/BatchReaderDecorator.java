package jp.co.eldeto.foundation.security.batch;

import jp.co.eldeto.foundation.security.PropertyInitParamable;

/**
 * バッチの読み込み時に加工を行うインタフェースを提供します。
 * <p>
 * 実装クラスは、バッチを参照する場合にバッチの加工を行います。<br>
 * このクラスを実装した場合、<br>
 * バッチ参照メソッドの際の処理内容をカスタマイズすることができます。<br>
 * 下記のどのメソッドから呼び出しても本クラスを経由するため注意してください。<br>
 * <br>
 * @see BatchManager#getBatches
 * @see BatchManager#getBatchesByIds
 * @see BatchManager#getBatch
 */
public interface BatchReaderDecorator extends PropertyInitParamable
{
    /**
     * 引数のバッチを加工し、加工されたバッチを返します。
     * <p>
     * <blockquote>
     * 引数には、グループIDとバッチが設定されます。<br>
     * バッチを参照する場合は、この処理を通過します。<br>
     * 
     * @param groupId 所有者ＩＤ<br>
     * @param batch 加工するバッチ<br>
     * @return バッチ<br>
     */
    public abstract Batch doDecoration(
        String groupId,
        Batch  batch
    );
}
