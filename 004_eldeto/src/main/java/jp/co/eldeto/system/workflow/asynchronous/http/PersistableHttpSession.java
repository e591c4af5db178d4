/*
 * Captures an HttpSession's id, timestamps, timeout and Serializable attributes into a
 * Serializable snapshot, built by PersistableHttpServletRequest alongside the request snapshot.
 * Getters answer from the captured fields and log a configured warning through warningMessage.
 * Lifecycle operations such as invalidate and setMaxInactiveInterval throw
 * UnsupportedOperationException. The ServletContext is transient and must be restored with
 * setServletContext after deserialization.
 */
package jp.co.eldeto.system.workflow.asynchronous.http;

import java.io.Serializable;
import java.util.Collections;
import java.util.Enumeration;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

import javax.servlet.ServletContext;
import javax.servlet.http.HttpSession;
import javax.servlet.http.HttpSessionContext;

import jp.co.eldeto.foundation.security.exception.AccessSecurityException;
import jp.co.eldeto.foundation.security.message.MessageManager;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * HTTPセッションの永続化実装クラス
 * ワークフロー非同期実行に必要なHTTPリクエスト格納に利用する。
 * 返送を伴うメソッドの実装は主に情報取得系にする。
 * 取得したHTTPセッションデータの利用時に利用不可な情報が混在する可能性があるため、利用時の警告を行う。
 */
class PersistableHttpSession implements HttpSession, Serializable {

    /**
     * Fixes the serialized form's version id; changing it breaks reading session copies stored
     * earlier.
     */
    private static final long serialVersionUID = -1018526977495429350L;

    // Loggerオブジェクト
    private static final Logger LOGGER = LoggerFactory.getLogger(PersistableHttpSession.class);

    /** long */
    private final long creationTime;
    /** String */
    private final String id;
    /** long */
    private final long lastAccessedTime;
    /** ServletContext */
    private transient ServletContext servletContext;
    /** int */
    private final int maxInactiveInterval;
    /** Map */
    private final Map<String, Object> attributes = new LinkedHashMap<String, Object>();
    /** メッセージ */
    private String WARN_MSG = "";

    /**
     * PersistableHttpSessionコンストラクタ
     *
     * @param httpSession オリジナルのHttpSession。
     * @param servletContext サーブレットコンテキスト
     */
    @SuppressWarnings("unchecked")
    public PersistableHttpSession(final HttpSession httpSession, final ServletContext servletContext) {
        final HttpSession session = httpSession;

        // The times are frozen at capture, so getLastAccessedTime reports the original session's
        // last access, not any access to this copy.
        creationTime = session.getCreationTime();
        id = session.getId();
        lastAccessedTime = session.getLastAccessedTime();
        // Kept in a transient field and lost on serialization.
        this.servletContext = servletContext;
        maxInactiveInterval = session.getMaxInactiveInterval();

        for (final Iterator<String> it = Collections.list(session.getAttributeNames()).iterator(); it.hasNext();) {
            final String name = it.next();
            final Object value = session.getAttribute(name);
            // Uses the same filter as the request snapshot: non-Serializable values and null
            // values are dropped, so the copy can be written out.
            if (!(value instanceof Serializable)) {
                continue;
            }
            attributes.put(name, value);
        }

        // The warning text is looked up once. If the lookup throws AccessSecurityException,
        // WARN_MSG keeps its initial value.
        try {
           WARN_MSG = MessageManager.getInstance().getMessage("IMW.ASYNC.SRV.WRN.2200");
        } catch (AccessSecurityException e) { /* 何もしない */
        }
    }

    /**
     * サーブレットコンテキストの設定を行う。
     * @param servletContext
     */
    public void setServletContext(final ServletContext servletContext) {
        // Called from PersistableHttpServletRequest.setServletContext; without that call,
        // getServletContext returns null after deserialization.
        this.servletContext = servletContext;
    }

    /**
     * {@inheritDoc}
     */
    public long getCreationTime() {
        warningMessage();

        return creationTime;
    }

    /**
     * {@inheritDoc}
     */
    public String getId() {
        warningMessage();

        return id;
    }

    /**
     * {@inheritDoc}
     */
    public long getLastAccessedTime() {
        warningMessage();

        return lastAccessedTime;
    }

    /**
     * {@inheritDoc}
     */
    public ServletContext getServletContext() {
        warningMessage();

        return servletContext;
    }

    /**
     * {@inheritDoc}
     */
    public void setMaxInactiveInterval(final int interval) {
        throw new UnsupportedOperationException();
    }

    /**
     * {@inheritDoc}
     */
    public int getMaxInactiveInterval() {
        warningMessage();

        return maxInactiveInterval;
    }

    /**
     * {@inheritDoc}
     */
    @SuppressWarnings("deprecation")
    public HttpSessionContext getSessionContext() {
        throw new UnsupportedOperationException();
    }

    /**
     * {@inheritDoc}
     */
    public Object getAttribute(final String name) {
        warningMessage();

        return attributes.get(name);
    }

    /**
     * {@inheritDoc}
     */
    public Object getValue(final String name) {
        warningMessage();

        // Delegates to getAttribute, which logs again, so one getValue call logs the warning
        // twice. putValue and removeValue behave the same way.
        return getAttribute(name);
    }

    /**
     * {@inheritDoc}
     */
    public Enumeration<String> getAttributeNames() {
        warningMessage();

        return Collections.enumeration(attributes.keySet());
    }

    /**
     * {@inheritDoc}
     */
    public String[] getValueNames() {
        warningMessage();

        // Copies the names into a new array in insertion order; an empty attribute map gives a
        // zero-length array.
        return attributes.keySet().toArray(new String[attributes.size()]);
    }

    /**
     * {@inheritDoc}
     */
    public void setAttribute(final String name, final Object value) {
        warningMessage();

        // Changes only this copy and never the original session.
        attributes.put(name, value);
    }

    /**
     * {@inheritDoc}
     */
    public void putValue(final String name, final Object value) {
        warningMessage();

        setAttribute(name, value);
    }

    /**
     * {@inheritDoc}
     */
    public void removeAttribute(final String name) {
        warningMessage();

        attributes.remove(name);
    }

    /**
     * {@inheritDoc}
     */
    public void removeValue(final String name) {
        warningMessage();

        removeAttribute(name);
    }

    /**
     * {@inheritDoc}
     */
    public void invalidate() {
        // Throws, because there is no live session here to end.
        throw new UnsupportedOperationException();
    }

    /**
     * {@inheritDoc}
     */
    public boolean isNew() {
        // Constant false, and no warning is logged.
        return false;
    }

    // warningメッセージの出力
    private void warningMessage() {
        if (LOGGER.isWarnEnabled()) {
            LOGGER.warn(WARN_MSG);
        }
    }
}
