package jp.co.eldeto.foundation.security.batch;

import jp.co.eldeto.foundation.security.PropertyInitParamable;
import jp.co.eldeto.foundation.security.exception.AccessSecurityReadException;
import jp.co.eldeto.foundation.security.exception.AccessSecurityWriteException;
import jp.co.eldeto.foundation.security.exception.DuplicateException;
import jp.co.eldeto.foundation.security.exception.NotExistException;

/**
 * バッチ情報アクセサインタフェース
 */
public interface BatchAccessor extends PropertyInitParamable {

    /**
     * バッチ情報削除
     * @param userId ユーザID
     * @param batchId バッチID
     * @throws AccessSecurityWriteException バッチ情報削除時に例外が発生
     * @throws NotExistException 削除対象が存在しない場合
     */
    public void deleteBatch(String userId, String batchId) throws AccessSecurityWriteException, NotExistException;

    /**
     * バッチ情報更新
     * @param userId ユーザID
     * @param batch バッチ情報
     * @throws AccessSecurityWriteException バッチ情報更新時に例外が発生
     * @throws NotExistException 更新対象が存在しない場合
     */
    public void updateBatch(String userId, Batch batch) throws AccessSecurityWriteException, NotExistException;

    /**
     * バッチ情報登録
     * @param userId ユーザID
     * @param description バッチ情報
     * @throws AccessSecurityWriteException バッチ情報登録時に例外が発生
     * @throws DuplicateException 登録対象が重複の場合
     */
    public void insertBatch(String userId, Batch description) throws AccessSecurityWriteException, DuplicateException;

    /**
     * バッチ情報取得
     * @param userId ユーザID
     * @param batchId バッチID
     * @return バッチ情報（＝<code>Batch</code>を継承したクラス）
     * @throws AccessSecurityReadException バッチ情報取得時に例外が発生
     */
    public Batch getBatch(String userId, String batchId) throws AccessSecurityReadException;

    /**
     * バッチ情報一覧を取得
     * @param userId ユーザID
     * @return バッチ条件を示したBatchの継承クラス・配列（０で要素無し）
     * @throws AccessSecurityReadException バッチ情報取得時に例外が発生
     */
    public Batch[] getBatches(String userId) throws AccessSecurityReadException;

    /**
     * バッチ情報一覧を取得
     * @param userId ユーザID
     * @param batchIdList バッチID　配列
     * @return バッチ条件を示したBatchの継承クラス・配列（０で要素無し）
     * @throws AccessSecurityReadException バッチ情報取得時に例外が発生
     */
    public Batch[] getBatchesByIds(String userId, String[] batchIdList) throws AccessSecurityReadException;

    /**
     * 指定ユーザの所持しているバッチ情報IDを取得する
     * @param userId ユーザID
     * @return バッチID - String配列（０で要素無し）。
     * @throws AccessSecurityReadException バッチ条件情報ID一覧取得時に例外が発生
     */
    public String[] getBatchIds(String userId) throws AccessSecurityReadException;
}
