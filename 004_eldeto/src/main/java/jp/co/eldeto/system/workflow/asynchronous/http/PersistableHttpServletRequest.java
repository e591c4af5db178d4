/*
 * Captures a container HTTP request into a Serializable snapshot, so a workflow can run later
 * against the request's data without the live request. The constructor copies scalars, parameters,
 * headers, Serializable attributes and a PersistableHttpSession copy of the session into fields,
 * and the getters answer from those fields. Operations that need the live container throw
 * UnsupportedOperationException, such as reading the body, dispatching, cookies or authentication.
 * Most getters first call warningMessage, which logs a configured warning on each access. The
 * ServletContext is transient, so after deserialization setServletContext must be called, and it
 * also passes the context on to the session copy.
 */
package jp.co.eldeto.system.workflow.asynchronous.http;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.Serializable;
import java.io.UnsupportedEncodingException;
import java.security.Principal;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.Enumeration;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;
import java.util.Map.Entry;

import javax.servlet.AsyncContext;
import javax.servlet.DispatcherType;
import javax.servlet.RequestDispatcher;
import javax.servlet.ServletContext;
import javax.servlet.ServletException;
import javax.servlet.ServletInputStream;
import javax.servlet.ServletRequest;
import javax.servlet.ServletResponse;
import javax.servlet.http.Cookie;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;
import javax.servlet.http.Part;

import jp.co.eldeto.foundation.security.exception.AccessSecurityException;
import jp.co.eldeto.foundation.security.message.MessageManager;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * HTTPリクエストの永続化可能実装クラス
 * ワークフロー非同期実行に必要なHTTPリクエスト格納に利用する。
 * 返送を伴うメソッドの実装は主に情報取得系にする。
 * 取得したHTTPリクエストデータの利用時に利用不可な情報が混在する可能性があるため、利用時の警告を行う。
 */
class PersistableHttpServletRequest implements HttpServletRequest, Serializable {

    /**
     * Static, so the logger is shared by all instances and is not part of the serialized form.
     */
    private static final Logger LOGGER = LoggerFactory.getLogger(PersistableHttpServletRequest.class);

    /**
     * Fixes the serialized form's version id; changing it makes snapshots stored earlier fail to
     * deserialize.
     */
    private static final long serialVersionUID = -4845813692915870189L;

    /** Map */
    private final Map<String, Object> attributes = new LinkedHashMap<String, Object>();
    /** String */
    private final String characterEncoding;
    /** int */
    private final int contentLength;
    /** String */
    private final String contentType;
    /** Map */
    private final Map<String, String[]> parameters = new LinkedHashMap<String, String[]>();
    /** String */
    private final String protocol;
    /** String */
    private final String scheme;
    /** String */
    private final String serverName;
    /** int */
    private final int serverPort;
    /** String */
    private final String remoteAddr;
    /** String */
    private final String remoteHost;
    /** Locale */
    private final Locale locale;
    /** Collection */
    private final Collection<Locale> locales;
    /** boolean */
    private final boolean isSecure;
    /** int */
    private final int remotePort;
    /** String */
    private final String localName;
    /** String */
    private final String localAddr;
    /** int */
    private final int localPort;
    /** ServletContext */
    private transient ServletContext servletContext;
    /** String */
    private final String authType;
    /** Map */
    private final Map<String, String[]> headers = new LinkedHashMap<String, String[]>();
    /** String */
    private final String method;
    /** String */
    private final String pathInfo;
    /** String */
    private final String pathTranslated;
    /** String */
    private final String contextPath;
    /** String */
    private final String queryString;
    /** String */
    private final String remoteUser;
    /** String */
    private final String requestedSessionId;
    /** String */
    private final String requestURI;
    /** String */
    private final String requestURL;
    /** String */
    private final String servletPath;
    /** PersistableHttpSession */
    private final PersistableHttpSession session;
    /** boolean */
    private final boolean isRequestedSessionIdValid;
    /** boolean */
    private final boolean isRequestedSessionIdFromCookie;
    /** boolean */
    private final boolean isRequestedSessionIdFromURL;
    /** boolean */
    private final boolean isRequestedSessionIdFromUrl;
    /** メッセージ */
    private String WARN_MSG = "";
    /**
     * PersistableHttpServletRequestコンストラクタ
     *
     * @param httpServletRequest オリジナルのHttpServletRequest。
     * @param servletContext     サーブレットコンテキスト
     */
    @SuppressWarnings("unchecked")
    public PersistableHttpServletRequest(final HttpServletRequest httpServletRequest, final ServletContext servletContext) {
        // Every value is read once here, and the live request object itself is not kept, so later
        // changes to its fields are not reflected in this snapshot.
        final HttpServletRequest request = httpServletRequest;

        // Held only in a transient field, so it is lost when the snapshot is serialized; see
        // setServletContext.
        this.servletContext = servletContext;

        // 属性
        for (final Iterator<String> it = Collections.list(request.getAttributeNames()).iterator(); it.hasNext();) {
            final String name = it.next();
            final Object value = request.getAttribute(name);
            // Attributes whose value is not Serializable are skipped silently, and so are null
            // values, because null fails instanceof. This keeps the snapshot writable. Only the
            // top-level object is checked. For example, a String attribute is kept, while a
            // non-Serializable container object is simply absent after capture.
            if (!(value instanceof Serializable)) {
                continue;
            }
            attributes.put(name, value);
        }

        characterEncoding = request.getCharacterEncoding();
        // The container reports -1 when the body length is unknown, and that value is stored as it
        // is.
        contentLength = request.getContentLength();
        contentType = request.getContentType();

        // パラメータ
        for (final Entry<String, String[]> entry : request.getParameterMap().entrySet()) {
            // The container's value arrays are stored as given, and the LinkedHashMap keeps the
            // container's iteration order.
            parameters.put(entry.getKey(), entry.getValue());
        }

        protocol = request.getProtocol();
        scheme = request.getScheme();
        serverName = request.getServerName();
        serverPort = request.getServerPort();
        remoteAddr = request.getRemoteAddr();
        remoteHost = request.getRemoteHost();
        locale = request.getLocale();
        // Collections.list copies the enumeration into an ArrayList, which is Serializable, unlike
        // the Enumeration itself.
        locales = Collections.list(request.getLocales());
        isSecure = request.isSecure();
        remotePort = request.getRemotePort();
        localName = request.getLocalName();
        localAddr = request.getLocalAddr();
        localPort = request.getLocalPort();
        authType = request.getAuthType();

        // ヘッダ
        for (final Iterator<String> it = Collections.list(request.getHeaderNames()).iterator(); it.hasNext();) {
            final String name = it.next();
            // All values of a repeated header are kept in order for getHeaders; for example, two
            // Accept lines give a two-element array.
            final Collection<String> value = Collections.list(request.getHeaders(name));
            // Header names are stored with the case the container reported; later lookups ignore
            // case, as a container request does.
            headers.put(name, value.toArray(new String[value.size()]));
        }

        method = request.getMethod();
        pathInfo = request.getPathInfo();
        pathTranslated = request.getPathTranslated();

        contextPath = request.getContextPath();
        queryString = request.getQueryString();
        remoteUser = request.getRemoteUser();

        requestedSessionId = request.getRequestedSessionId();

        requestURI = request.getRequestURI();
        // Stored as a String, and getRequestURL builds a fresh StringBuffer from it on each call.
        requestURL = request.getRequestURL().toString();

        servletPath = request.getServletPath();
        // The no-argument getSession creates a session on the live request if none exists, so
        // capture always produces a session copy. It receives the same servletContext.
        session = new PersistableHttpSession(request.getSession(), servletContext);

        isRequestedSessionIdValid = request.isRequestedSessionIdValid();
        isRequestedSessionIdFromCookie = request.isRequestedSessionIdFromCookie();
        isRequestedSessionIdFromURL = request.isRequestedSessionIdFromURL();
        // Both spellings are captured because the interface declares the deprecated
        // isRequestedSessionIdFromUrl alongside isRequestedSessionIdFromURL.
        isRequestedSessionIdFromUrl = request.isRequestedSessionIdFromUrl();

        try {
           // The warning text is looked up once per capture. If the lookup throws
           // AccessSecurityException, WARN_MSG keeps its initial value, and warnings are still
           // logged with that value.
           WARN_MSG = MessageManager.getInstance().getMessage("IMW.ASYNC.SRV.WRN.2200");
        } catch (AccessSecurityException e) { /* 何もしない */
        }
    }

    /**
     * サーブレットコンテキストの設定を行う。
     * @param servletContext
     */
    public void setServletContext(ServletContext servletContext) {
        // Needed after deserialization, because the transient servletContext comes back null. The
        // call also forwards the context to the session copy, so both answer getServletContext
        // consistently; make it before any code calls getServletContext.
        this.servletContext = servletContext;
        session.setServletContext(servletContext);
    }

    /**
     * {@inheritDoc}
     */
    public Object getAttribute(String name) {
        warningMessage();
        // Returns what was captured or set later. Names dropped at capture because their value was
        // not Serializable return null here.
        return attributes.get(name);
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
    public String getCharacterEncoding() {
        warningMessage();
        return characterEncoding;
    }

    /**
     * {@inheritDoc}
     */
    public void setCharacterEncoding(final String encoding) throws UnsupportedEncodingException {
        // Throws instead of changing the captured encoding, which is held in a final field.
        throw new UnsupportedOperationException();
    }

    /**
     * {@inheritDoc}
     */
    public int getContentLength() {
        warningMessage();
        return contentLength;
    }

    /**
     * {@inheritDoc}
     */
    public String getContentType() {
        warningMessage();
        return contentType;
    }

    /**
     * {@inheritDoc}
     */
    public ServletInputStream getInputStream() throws IOException {
        // The body is not captured, so getInputStream and getReader both throw. Only the
        // parameters the container had already parsed are available.
        throw new UnsupportedOperationException();
    }

    /**
     * {@inheritDoc}
     */
    public String getParameter(final String name) {
        warningMessage();
        final String[] values = parameters.get(name);
        // Returns the first value, or null both when the name is absent and when it maps to an
        // empty array; for example, a -> {"x","y"} yields "x".
        if (values == null || values.length == 0) {
            return null;
        }
        return values[0];
    }

    /**
     * {@inheritDoc}
     */
    public Enumeration<String> getParameterNames() {
        warningMessage();
        return Collections.enumeration(parameters.keySet());
    }

    /**
     * {@inheritDoc}
     */
    public String[] getParameterValues(final String name) {
        warningMessage();
        // Returns the stored array itself, or null for an unknown name.
        return parameters.get(name);
    }

    /**
     * {@inheritDoc}
     */
    public Map<String, String[]> getParameterMap() {
        warningMessage();
        // Builds a new map on each call, so callers can add or remove entries without touching the
        // snapshot. The value arrays are the same instances held in parameters.
        final Map<String, String[]> clone = new LinkedHashMap<String, String[]>();
        for (final Entry<String, String[]> entry : parameters.entrySet()) {
            clone.put(entry.getKey(), entry.getValue());
        }
        return clone;
    }

    /**
     * {@inheritDoc}
     */
    public String getProtocol() {
        warningMessage();
        return protocol;
    }

    /**
     * {@inheritDoc}
     */
    public String getScheme() {
        warningMessage();
        return scheme;
    }

    /**
     * {@inheritDoc}
     */
    public String getServerName() {
        warningMessage();
        return serverName;
    }

    /**
     * {@inheritDoc}
     */
    public int getServerPort() {
        warningMessage();
        return serverPort;
    }

    /**
     * {@inheritDoc}
     */
    public BufferedReader getReader() throws IOException {
        throw new UnsupportedOperationException();
    }

    /**
     * {@inheritDoc}
     */
    public String getRemoteAddr() {
        warningMessage();
        return remoteAddr;
    }

    /**
     * {@inheritDoc}
     */
    public String getRemoteHost() {
        warningMessage();
        return remoteHost;
    }

    /**
     * {@inheritDoc}
     */
    public void setAttribute(final String name, final Object object) {
        warningMessage();
        // Stores into this snapshot's own map only; the original request is not affected.
        attributes.put(name, object);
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
    public Locale getLocale() {
        warningMessage();
        return locale;
    }

    /**
     * {@inheritDoc}
     */
    public Enumeration<Locale> getLocales() {
        warningMessage();
        // Enumerates the captured list in the container's preference order.
        return Collections.enumeration(locales);
    }

    /**
     * {@inheritDoc}
     */
    public boolean isSecure() {
        warningMessage();
        return isSecure;
    }

    /**
     * {@inheritDoc}
     */
    public RequestDispatcher getRequestDispatcher(final String path) {
        // Dispatching needs a live container, so this method and getRealPath both throw.
        throw new UnsupportedOperationException();
    }

    /**
     * {@inheritDoc}
     */
    public String getRealPath(final String path) {
        throw new UnsupportedOperationException();
    }

    /**
     * {@inheritDoc}
     */
    public int getRemotePort() {
        warningMessage();
        return remotePort;
    }

    /**
     * {@inheritDoc}
     */
    public String getLocalName() {
        warningMessage();
        return localName;
    }

    /**
     * {@inheritDoc}
     */
    public String getLocalAddr() {
        warningMessage();
        return localAddr;
    }

    /**
     * {@inheritDoc}
     */
    public int getLocalPort() {
        warningMessage();
        return localPort;
    }

    /**
     * {@inheritDoc}
     */
    public ServletContext getServletContext() {
        // Returns null after deserialization until setServletContext is called, and no warning is
        // logged here.
        return servletContext;
    }

    /**
     * {@inheritDoc}
     */
    public AsyncContext startAsync() throws IllegalStateException {
        throw new UnsupportedOperationException();
    }

    /**
     * {@inheritDoc}
     */
    public AsyncContext startAsync(final ServletRequest servletRequest, final ServletResponse servletResponse) throws IllegalStateException {
        throw new UnsupportedOperationException();
    }

    /**
     * {@inheritDoc}
     */
    public boolean isAsyncStarted() {
        warningMessage();
        // Constant false, consistent with startAsync and getAsyncContext, which throw.
        return false;
    }

    /**
     * {@inheritDoc}
     */
    public boolean isAsyncSupported() {
        warningMessage();
        return false;
    }

    /**
     * {@inheritDoc}
     */
    public AsyncContext getAsyncContext() {
        throw new UnsupportedOperationException();
    }

    /**
     * {@inheritDoc}
     */
    public DispatcherType getDispatcherType() {
        throw new UnsupportedOperationException();
    }

    /**
     * {@inheritDoc}
     */
    public String getAuthType() {
        warningMessage();
        return authType;
    }

    /**
     * {@inheritDoc}
     */
    public Cookie[] getCookies() {
        // Cookies are not captured separately. A raw Cookie header reported by the container is
        // still reachable through getHeader.
        throw new UnsupportedOperationException();
    }

    /**
     * {@inheritDoc}
     */
    public long getDateHeader(final String name) {
        // Typed header parsing is not offered here or in getIntHeader; the raw text is available
        // through getHeader.
        throw new UnsupportedOperationException();
    }

    /**
     * {@inheritDoc}
     */
    public String getHeader(final String name) {
        warningMessage();
        // Goes through findHeader, so the name is matched ignoring case. Returns null for an
        // unknown header or for one captured with no values.
        final String[] values = findHeader(name);
        if (values == null || values.length == 0) {
            return null;
        }
        return values[0];
    }

    /**
     * {@inheritDoc}
     */
    public Enumeration<String> getHeaders(final String name) {
        warningMessage();
        final String[] values = findHeader(name);
        if (values == null) {
            // An unknown header gives an empty enumeration rather than null.
            return Collections.enumeration(Collections.<String>emptyList());
        }
        return Collections.enumeration(Arrays.asList(values));
    }

    /**
     * {@inheritDoc}
     */
    public Enumeration<String> getHeaderNames() {
        warningMessage();
        // Names come back with the case the container reported at capture time.
        return Collections.enumeration(headers.keySet());
    }

    // ヘッダ名の大文字小文字を区別しない検索
    private String[] findHeader(final String name) {
        // Tries an exact key match first, and only on a miss scans every entry comparing names
        // ignoring case. A null name returns the exact-match result without scanning, so
        // equalsIgnoreCase is never called on null. For example, a stored "Content-Type" looked up
        // as "content-type" misses at get and is then found by the scan. If two stored names
        // differ only in case, the first in capture order wins.
        final String[] values = headers.get(name);
        if (values != null || name == null) {
            return values;
        }
        for (final Entry<String, String[]> entry : headers.entrySet()) {
            if (name.equalsIgnoreCase(entry.getKey())) {
                return entry.getValue();
            }
        }
        return null;
    }

    /**
     * {@inheritDoc}
     */
    public int getIntHeader(final String name) {
        throw new UnsupportedOperationException();
    }

    /**
     * {@inheritDoc}
     */
    public String getMethod() {
        warningMessage();
        return method;
    }

    /**
     * {@inheritDoc}
     */
    public String getPathInfo() {
        warningMessage();
        return pathInfo;
    }

    /**
     * {@inheritDoc}
     */
    public String getPathTranslated() {
        warningMessage();
        return pathTranslated;
    }

    /**
     * {@inheritDoc}
     */
    public String getContextPath() {
        warningMessage();
        return contextPath;
    }

    /**
     * {@inheritDoc}
     */
    public String getQueryString() {
        warningMessage();
        return queryString;
    }

    /**
     * {@inheritDoc}
     */
    public String getRemoteUser() {
        warningMessage();
        return remoteUser;
    }

    /**
     * {@inheritDoc}
     */
    public boolean isUserInRole(final String role) {
        // Role and principal checks need the live security context, so this method and
        // getUserPrincipal throw.
        throw new UnsupportedOperationException();
    }

    /**
     * {@inheritDoc}
     */
    public Principal getUserPrincipal() {
        throw new UnsupportedOperationException();
    }

    /**
     * {@inheritDoc}
     */
    public String getRequestedSessionId() {
        warningMessage();
        return requestedSessionId;
    }

    /**
     * {@inheritDoc}
     */
    public String getRequestURI() {
        warningMessage();
        return requestURI;
    }

    /**
     * {@inheritDoc}
     */
    public StringBuffer getRequestURL() {
        warningMessage();
        // A new buffer on each call, so a caller appending to it cannot alter the stored URL.
        return new StringBuffer(requestURL);
    }

    /**
     * {@inheritDoc}
     */
    public String getServletPath() {
        warningMessage();
        return servletPath;
    }

    /**
     * {@inheritDoc}
     */
    public HttpSession getSession(final boolean create) {
        warningMessage();
        // The create flag is ignored; the captured session copy is returned either way.
        return session;
    }

    /**
     * {@inheritDoc}
     */
    public HttpSession getSession() {
        warningMessage();
        return session;
    }

    /**
     * {@inheritDoc}
     */
    public boolean isRequestedSessionIdValid() {
        warningMessage();
        return isRequestedSessionIdValid;
    }

    /**
     * {@inheritDoc}
     */
    public boolean isRequestedSessionIdFromCookie() {
        warningMessage();
        return isRequestedSessionIdFromCookie;
    }

    /**
     * {@inheritDoc}
     */
    public boolean isRequestedSessionIdFromURL() {
        return isRequestedSessionIdFromURL;
    }

    /**
     * {@inheritDoc}
     */
    @SuppressWarnings("deprecation")
    public boolean isRequestedSessionIdFromUrl() {
        warningMessage();
        return isRequestedSessionIdFromUrl;
    }

    /**
     * {@inheritDoc}
     */
    public boolean authenticate(final HttpServletResponse response) throws IOException, ServletException {
        // Authentication, login and logout need the live container and throw.
        throw new UnsupportedOperationException();
    }

    /**
     * {@inheritDoc}
     */
    public void login(final String username, final String password) throws ServletException {
        throw new UnsupportedOperationException();
    }

    /**
     * {@inheritDoc}
     */
    public void logout() throws ServletException {
        throw new UnsupportedOperationException();
    }

    /**
     * {@inheritDoc}
     */
    public Collection<Part> getParts() throws IOException, ServletException {
        // Multipart parts are not captured, so getParts and getPart throw.
        throw new UnsupportedOperationException();
    }

    /**
     * {@inheritDoc}
     */
    public Part getPart(final String name) throws IOException, ServletException {
        throw new UnsupportedOperationException();
    }

    // warningメッセージの出力
    private void warningMessage() {
        // Checks the level first, so warn is not called when WARN logging is off. Since getters
        // call this at their start, each access logs one line.
        if (LOGGER.isWarnEnabled()) {
            LOGGER.warn(WARN_MSG);
        }
    }

    /**
     * {@inheritDoc}
     */
    public long getContentLengthLong() {
        warningMessage();
        // Widens the captured int. An unknown length stays -1, and lengths beyond int range cannot
        // be shown, since only the int value was captured.
        return contentLength;
    }

    /**
     * {@inheritDoc}
     */
    public String changeSessionId() {
        // Changing the session id needs the live container's session.
        throw new UnsupportedOperationException();
    }

    /**
     * {@inheritDoc}
     */
    public <T extends javax.servlet.http.HttpUpgradeHandler> T upgrade(final Class<T> handlerClass) throws IOException, ServletException {
        throw new UnsupportedOperationException();
    }
}
