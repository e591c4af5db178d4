package jp.co.eldeto.mirage.session;

import jp.co.eldeto.mirage.ext.session.MelmelorSession;

/**
 * Hands out the database session of the current thread.
 */
public final class SessionFactory {

    private SessionFactory() {
    }

    /** A session on the platform's transaction of the current thread. */
    public static MelmelorSession getSession() {
        // Returns a new instance on each call; since the session holds no state, any instance
        // serves as well as another.
        return new MelmelorSession();
    }
}
