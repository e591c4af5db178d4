/*
 * Chooses the location string shown for a page id, from XML settings that vary it by whether a
 * request header is present and by the session's client type. init must run first. It reads the
 * page-specific entries, then merges the default-page entries into the same per-id records in
 * accessSecurityPageInfos. Each lookup takes the client type from the session, or the empty string
 * when none is found, and finds the record for the page id. The record then walks its location
 * entries in three priority passes before falling back to its default location.
 */
package jp.co.eldeto.system.security;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import jp.co.eldeto.common.aid.jdk.java.lang.StringUtil;
import jp.co.eldeto.common.aid.jdk.javax.xml.XmlNode;
import jp.co.eldeto.foundation.security.AccessSecurityManager;
import jp.co.eldeto.foundation.security.SessionInfo;
import jp.co.eldeto.foundation.security.exception.AccessSecurityConfigException;
import jp.co.eldeto.foundation.security.exception.AccessSecurityException;
import jp.co.eldeto.foundation.security.exception.NotExistException;

import org.w3c.dom.Node;

/**
 * AccessSecurityPageProviderImpl
 * 
 * 
 */
public class AccessSecurityPageProviderImpl
  implements AccessSecurityPageProvider
{
    /**
     * Kind label passed to NotExistException when a page id has no record.
     */
    private static final String KIND_ACCESS_SECURITY_PAGE_PROVIDER = "AccessSecurityPageProvider";

    /**
     * Page id to AccessSecurityPageInfo; init fills it and every getPageLocation call reads it.
     */
    private Map accessSecurityPageInfos = new HashMap();

    public AccessSecurityPageProviderImpl()
    {
        super();
    }

    public void init(Node defaultPageNodes, Node pageNodes)
      throws AccessSecurityConfigException
    {
        // <access-security-page>タグの設定の処理を行う
        if (pageNodes != null)
        {
            XmlNode xmlPageNodes = new XmlNode(pageNodes);
            XmlNode[] xmlPageNode = xmlPageNodes.select("access-security-page");

            for (int i = 0; i < xmlPageNode.length; ++i)
            {
                XmlNode aXmlPageNode = xmlPageNode[i];
                String pageId = aXmlPageNode.getString("page-id");
                // A missing or empty page-id stops init with AccessSecurityConfigException;
                // records stored before it stay in the map.
                if (isBlank(pageId))
                {
                    throw new AccessSecurityConfigException();
                }
                AccessSecurityPageInfo pageInfo = new AccessSecurityPageInfo();

                XmlNode[] locationNodes = aXmlPageNode.select("location");

                for (int j = 0; j < locationNodes.length; ++j)
                {
                    AccessSecurityPageLocationInfo locationInfo = createAccessSecurityPageLocationInfo(locationNodes[j]);
                    // A location with neither request-header nor client-type is the page's
                    // default; when several are given, the last one read wins.
                    if (isBlank(locationInfo.getRequestHeader())
                      && isBlank(locationInfo.getClientType()))
                    {
                        pageInfo.setDefaultAccessSecurityPageLocationInfo(locationInfo);
                    }
                    else
                    {
                        pageInfo.addAccessSecurityPageLocationInfo(locationInfo);
                    }
                }

                // A repeated page-id in pageNodes replaces the earlier record outright, because a
                // fresh AccessSecurityPageInfo is built for each entry.
                accessSecurityPageInfos.put(pageId, pageInfo);
            }
        }
        // <default-page>タグの設定の処理を行う
        XmlNode xmlDefaultPageNodes = new XmlNode(defaultPageNodes);
        XmlNode[] xmlDefaultPageNode = xmlDefaultPageNodes.select("access-security-page");

        for (int i = 0; i < xmlDefaultPageNode.length; ++i)
        {
            XmlNode aXmlPageNode = xmlDefaultPageNode[i];
            String pageId = aXmlPageNode.getString("page-id");
            if (isBlank(pageId))
            {
                throw new AccessSecurityConfigException();
            }
            // Default-page entries merge into any record already built from pageNodes, so
            // page-specific locations sit earlier in the list and win within each matching pass.
            AccessSecurityPageInfo pageInfo = (AccessSecurityPageInfo)accessSecurityPageInfos.get(pageId);
            if (pageInfo == null)
            {
                pageInfo = new AccessSecurityPageInfo();
            }

            XmlNode[] locationNodes = aXmlPageNode.select("location");
            for (int j = 0; j < locationNodes.length; ++j)
            {
                AccessSecurityPageLocationInfo locationInfo = createAccessSecurityPageLocationInfo(locationNodes[j]);
                if (isBlank(locationInfo.getRequestHeader())
                  && isBlank(locationInfo.getClientType()))
                {
                    // A default already set from pageNodes takes precedence over the one from the
                    // default-page settings.
                    if (!pageInfo.wasSetDefaultAccessSecurityPageLocationInfo())
                    {
                        pageInfo.setDefaultAccessSecurityPageLocationInfo(locationInfo);
                    }
                }
                else
                {
                    pageInfo.addAccessSecurityPageLocationInfo(locationInfo);
                }
            }
            // Every id listed in defaultPageNodes must end up with a default location; this check
            // runs only for those ids.
            if (!pageInfo.wasSetDefaultAccessSecurityPageLocationInfo())
            {
                // default-pageが無い場合
                throw new AccessSecurityConfigException();
            }

            accessSecurityPageInfos.put(pageId, pageInfo);
        }
    }

    /**
     * The request-header and client-type attributes decide when the entry applies; the element's
     * own value is the location returned.
     */
    private AccessSecurityPageLocationInfo createAccessSecurityPageLocationInfo(XmlNode locationNode)
    {
        String requestHeader = locationNode.getString("request-header");
        String clientType = locationNode.getString("client-type");
        String location = locationNode.getValue();

        AccessSecurityPageLocationInfo locationInfo = new AccessSecurityPageLocationInfo();
        locationInfo.setRequestHeader(requestHeader);
        locationInfo.setClientType(clientType);
        locationInfo.setLocation(location);

        return locationInfo;
    }

    public String getPageLocation(String pageId, HttpServletRequest request, HttpServletResponse response)
      throws NotExistException
    {
        String clientType;
        try
        {
            // セッション情報取得
            SessionInfo sessionInfo = AccessSecurityManager.getInstance().getSessionInfo(request, response);
            // A null session is turned into AccessSecurityException so that it and a failed lookup
            // both fall back to the empty client type below.
            if (sessionInfo == null)
            {
                throw new AccessSecurityException();
            }
            clientType = sessionInfo.getClientType();
        }
        catch (AccessSecurityException e)
        {
            // セッション情報が無い場合は、クライアントタイプを空文字として取得を試みる
            clientType = StringUtil.EMPTY_STRING;
        }

        // デバイス種別に応じたURLを取得
        return getPageLocation( pageId, clientType, request );
    }

    public String getPageLocation(String pageId, SessionInfo sessionInfo, HttpServletRequest request, HttpServletResponse response)
      throws NotExistException
    {
        // sessionInfo must be non-null and so must its client type, because the private lookup
        // calls clientType.equals.
        return getPageLocation(pageId, sessionInfo.getClientType(), request);
    }

    private String getPageLocation(String pageId, String clientType, HttpServletRequest request)
      throws NotExistException
    {
        AccessSecurityPageInfo pageInfo = (AccessSecurityPageInfo)accessSecurityPageInfos.get(pageId);
        if (pageInfo == null)
        {
            // pageIdが対応するページロケーションは存在しない場合
            throw new NotExistException(pageId, KIND_ACCESS_SECURITY_PAGE_PROVIDER);
        }
        // The record's default location is the last resort, so it must have been set by init for
        // this id.
        return pageInfo.getPageLocation(clientType, request);
    }

    private boolean isBlank(String str)
    {
        // Whitespace-only text is not blank here, so such an attribute makes a location
        // non-default.
        return str == null || str.length() == 0;
    }

    /**
     * <p>
     * <p>情報を保持します。
     */
    public class AccessSecurityPageInfo
    {
        /**
         * Non-default location entries, in the order init added them; each pass scans them from
         * the start.
         */
        private List accessSecurityPageLocationInfos = null;
        /**
         * Fallback location; null until init sets one.
         */
        private AccessSecurityPageLocationInfo defaultPageLocationInfo = null;

        public AccessSecurityPageInfo()
        {
            accessSecurityPageLocationInfos = new ArrayList();
        }

        public void addAccessSecurityPageLocationInfo(AccessSecurityPageLocationInfo pageInfo)
        {
            accessSecurityPageLocationInfos.add(pageInfo);
        }

        public void setDefaultAccessSecurityPageLocationInfo(AccessSecurityPageLocationInfo pageInfo)
        {
            defaultPageLocationInfo = pageInfo;
        }

        public boolean wasSetDefaultAccessSecurityPageLocationInfo()
        {
            return defaultPageLocationInfo != null;
        }

        public String getPageLocation(String clientType, HttpServletRequest request)
        {
            // 判定は以下の優先順位で選択される
            // 1.リクエストヘッダが存在する且つクライアントタイプが一致する場合
            // 2.リクエストヘッダのみが一致する場合
            // 3.クライアントタイプのみ一致する場合
            // 4.上記のどれにも一致しない場合はdefault-page
            Iterator it = accessSecurityPageLocationInfos.iterator();
            // Example: with entries A{header X-Foo, client pc} and B{client mobile}, a request
            // carrying X-Foo from a mobile session fails A in this pass, then matches A in the
            // header-only pass, so A's location wins over B's client-type match.
            while (it.hasNext())
            {
                AccessSecurityPageLocationInfo pageLocationInfo = (AccessSecurityPageLocationInfo)it.next();
                // A configured header counts as matching whenever the request has any value for
                // it, since getHeader gives null only for an absent header.
                if (pageLocationInfo.getRequestHeader() != null
                  && request.getHeader(pageLocationInfo.getRequestHeader()) != null
                  && clientType.equals(pageLocationInfo.getClientType()))
                {
                    return pageLocationInfo.getLocation();
                }
            }
            it = accessSecurityPageLocationInfos.iterator();
            while (it.hasNext())
            {
                AccessSecurityPageLocationInfo pageLocationInfo = (AccessSecurityPageLocationInfo)it.next();
                if (pageLocationInfo.getRequestHeader() != null
                  && request.getHeader(pageLocationInfo.getRequestHeader()) != null)
                {
                    return pageLocationInfo.getLocation();
                }
            }
            it = accessSecurityPageLocationInfos.iterator();
            while (it.hasNext())
            {
                AccessSecurityPageLocationInfo pageLocationInfo = (AccessSecurityPageLocationInfo)it.next();
                // An entry with a null client-type never matches here, as equals on a non-null
                // clientType returns false for null.
                if (clientType.equals(pageLocationInfo.getClientType()))
                {
                    return pageLocationInfo.getLocation();
                }
            }
            // Reached only when no pass matched; defaultPageLocationInfo must be non-null by now.
            return defaultPageLocationInfo.getLocation();
        }
    }

    /**
     * <p>
     * <p>情報を保持します。
     */
    public class AccessSecurityPageLocationInfo
    {
        /**
         * Name of a header whose presence in the request is tested; its value is never compared.
         */
        private String requestHeader;
        private String clientType;
        private String location;

        public String getClientType()
        {
            return clientType;
        }

        public void setClientType( String clientType )
        {
            this.clientType = clientType;
        }

        public String getLocation()
        {
            return location;
        }

        public void setLocation( String location )
        {
            this.location = location;
        }

        public String getRequestHeader()
        {
            return requestHeader;
        }

        public void setRequestHeader( String requestHeader )
        {
            this.requestHeader = requestHeader;
        }

    }
}
