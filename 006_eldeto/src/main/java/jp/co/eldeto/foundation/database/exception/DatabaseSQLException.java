package jp.co.eldeto.foundation.database.exception;

import java.sql.SQLException;

/**
 * SQLエラー発生時に送出される例外。<br>
 * <p>
 * そのエラー発生に伴い、SQLException例外が送出された場合には、そのSQLExceptionを初期原因とする。<br>
 * 
 */
public class DatabaseSQLException extends SQLException {

    /**
     * コンストラクタ
     *
     * @param reason
     *            例外発生理由
     */
    public DatabaseSQLException(String reason) {
        // These constructors pass no cause to SQLException, so the cause is still unset and
        // initCause can be called once afterwards.
        super(reason);
    }

    /**
     * コンストラクタ
     *
     * @param reason
     *            例外発生理由
     * @param SQLState
     *            ステートメント・エラーのSQL 状態を示す XOPEN SQLstate を識別する
     *            文字列。
     */
    public DatabaseSQLException(String reason, String SQLState) {
        super(reason, SQLState);
    }

    /**
     * コンストラクタ
     *
     * @param reason
     *            例外発生理由
     * @param SQLState
     *            ステートメント・エラーのSQL 状態を示す XOPEN SQLstate を識別する
     *            文字列。
     * @param vendorCode
     *            データベースベンダー独自のエラー・コードを保持する整数値。
     */
    public DatabaseSQLException(String reason, String SQLState, int vendorCode) {
        super(reason, SQLState, vendorCode);
    }


    /**
     * コンストラクタ
     *
     * <p>
     * cause は、今後使用するために保存されます。
     *
     * @param reason
     *            例外発生理由
     * @param cause
     *            この例外の原因。nullの場合がある。
     */
    public DatabaseSQLException(String reason, Throwable cause) {
        // The cause is set only after super(reason), because initCause may be called just once and
        // only while the cause is still unset. A null cause is accepted and is recorded as the
        // cause.
        super(reason);
        super.initCause(cause);
    }

    /**
     * コンストラクタ
     *
     * <p>
     * cause は、今後使用するために保存されます。
     *
     * @param reason
     *            例外発生理由
     * @param cause
     *            この例外の原因。nullの場合がある。
     * @param SQLState
     *            ステートメント・エラーのSQL 状態を示す XOPEN SQLstate を識別する
     *            文字列。
     */
    public DatabaseSQLException(String reason, String SQLState, Throwable cause) {
        // Same order as the two-argument form. The SQLState is set by the superclass, and the
        // cause is set here just once.
        super(reason, SQLState);
        super.initCause(cause);
    }

    /**
     * コンストラクタ
     *
     * <p>
     * cause は、今後使用するために保存されます。
     *
     * @param reason
     *            例外発生理由
     * @param cause
     *            この例外の原因。nullの場合がある。
     * @param SQLState
     *            ステートメント・エラーのSQL 状態を示す XOPEN SQLstate を識別する
     *            文字列。
     * @param vendorCode
     *            データベースベンダー独自のエラー・コードを保持する整数値。
     */
    public DatabaseSQLException(String reason, String SQLState, int vendorCode, Throwable cause) {
        // The vendor code goes to SQLException as is, and the cause follows in the one allowed
        // initCause call.
        super(reason, SQLState, vendorCode);
        super.initCause(cause);
    }
}
