package jp.co.eldeto.mirage.ext.session;

import jp.co.eldeto.foundation.database.DatabaseManager;

/**
 * A database session: the transaction of the current thread as the platform's DatabaseManager keeps it.
 * A failure of the transaction manager is thrown unchecked (IllegalStateException with the cause).
 */
public class MelmelorSession {

    /** Whether a transaction is already open on this thread. */
    public boolean inTransaction() {
        try {
            return DatabaseManager.getInstance().isTransaction();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * The session has no fields and every call goes to DatabaseManager.getInstance(), so any
     * number of sessions on one thread act on the same transaction.
     */
    public void begin() {
        try {
            DatabaseManager.getInstance().beginTransaction();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    public void commit() {
        try {
            DatabaseManager.getInstance().commit();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * A failure here also surfaces as IllegalStateException. A caller that rolls back inside a
     * catch block loses the first exception unless it keeps it.
     */
    public void rollback() {
        try {
            DatabaseManager.getInstance().rollback();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /** Ends the use of the session; its connections are taken and closed by each statement, so none is held here. */
    public void release() {
    }
}
