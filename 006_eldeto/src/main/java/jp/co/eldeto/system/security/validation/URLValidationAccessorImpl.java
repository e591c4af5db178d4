/*
 * Loads the URL permission rules for one login group from conf/url-validation.xml. Each call to
 * getAllPathInfo opens and parses the file afresh and takes the first group-config whose name
 * equals the requested ID. Its url entries become exact-match validators and its regexp-url
 * entries become pattern validators. The entries of default-config are then appended the same way,
 * giving the order group exact, group pattern, default exact, default pattern.
 */
package jp.co.eldeto.system.security.validation;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import jp.co.eldeto.common.aid.jdk.java.lang.StringUtil;
import jp.co.eldeto.common.aid.jdk.javax.xml.DOMBuilder;
import jp.co.eldeto.common.aid.jdk.javax.xml.DOMInfo;
import jp.co.eldeto.common.platform.log.Logger;
import jp.co.eldeto.foundation.security.exception.AccessSecurityReadException;
import jp.co.eldeto.common.aid.jdk.javax.xml.XmlNode;
import jp.co.eldeto.system.service.provider.platform.AdministrationFile;

/**
 * 認証パターンパス情報をXMLファイルから取得する。
 *
 */
public class URLValidationAccessorImpl implements URLValidationAccessor {

	/** 設定ファイル */
    private static final String SETTING_FILE = "conf/url-validation.xml";
    
    /**
     * Element names looked up under the document root. Each group-config is matched against the
     * requested group by its name value.
     */
    private static final String NODE_URL_VALIDATION_CONFIG = "url-validation-config";
    private static final String NODE_DEFAULT_CONFIG = "default-config";
    private static final String NODE_GROUP_CONFIG = "group-config";

    /**
     * Rule element names read inside both group-config and default-config.
     */
    private static final String NODE_URL = "url";
    private static final String NODE_REGEXP_URL = "regexp-url";

    //------------------------------------------------------------------
    // 内部クラス定義
    //------------------------------------------------------------------
    /**
     * 通常URL用のURLValidatorクラス定義
     */
    private static class StandardURLValidator implements URLValidator {
        private String matchUrl = StringUtil.EMPTY_STRING;
        public StandardURLValidator(String matchUrl) {
            // A null or empty configured value keeps the empty-string default, so this validator
            // then matches only an empty URL.
            if(matchUrl != null && matchUrl.length() > 0) {
                this.matchUrl = matchUrl;
            }
        }
        @Override
        public boolean match(String url) {
            // Compares the whole string: rule /menu matches only /menu, not /menu/list or
            // /menu?x=1.
            return this.matchUrl.equals(url);
        }
    }
    /**
     * 正規表現URL用のURLValidatorクラス定義
     */
    private static class RegExpURLValidator implements URLValidator {
        private String matchUrl = StringUtil.EMPTY_STRING;
        public RegExpURLValidator(String matchUrl) {
            if(matchUrl != null && matchUrl.length() > 0) {
                this.matchUrl = matchUrl;
            }
        }
        @Override
        public boolean match(String url) {
            // The pattern is compiled again on every call, so a malformed pattern throws here
            // rather than when the file is read.
            Pattern pattern = Pattern.compile(this.matchUrl);
            Matcher matcher = pattern.matcher(url);
            
            // find() accepts a match anywhere in the URL: pattern admin matches /x/admin/y. The
            // anchors ^ and $ are needed for a whole-URL match. An empty pattern matches every
            // URL.
            return matcher.find();
        }
    }

    private InputStream getInputStream() throws AccessSecurityReadException {
        AdministrationFile adminFile = new AdministrationFile(SETTING_FILE);
        try {
            return adminFile.getInputStream();
        } catch (IOException e) {
            Logger logger = Logger.getLogger();
            logger.error(e.getMessage(), e);
            throw new AccessSecurityReadException(e);
        }
    }
    
    public List<URLValidator> getAllPathInfo(String groupId) throws AccessSecurityReadException {
        try {
            DOMInfo domInfo = DOMBuilder.newInstance(getInputStream());
            XmlNode root = new XmlNode(domInfo.getRootNode());
            
            XmlNode validationConfigNode = root.lookup(NODE_URL_VALIDATION_CONFIG);
            
            XmlNode[] groupConfigNodes = validationConfigNode.select(NODE_GROUP_CONFIG);
            
            List<URLValidator> urlList = new ArrayList<URLValidator>();
            
            if (groupConfigNodes != null) {
                for (XmlNode groupNode : groupConfigNodes) {
                    String gId = groupNode.getString("name");
                    // Only the first group-config with an equal name is used, because the break
                    // skips any later one with the same name. A group with no matching entry gets
                    // just the default rules.
                    if (gId.equals(groupId)) {
                        XmlNode[] urlNodes = groupNode.select(NODE_URL);
                        for (XmlNode node : urlNodes) {
                            urlList.add(new StandardURLValidator(node.getValue()));
                        }
                        
                        XmlNode[] regExpUrlNodes = groupNode.select(NODE_REGEXP_URL);
                        for (XmlNode node : regExpUrlNodes) {
                            urlList.add(new RegExpURLValidator(node.getValue()));
                        }
                        break;
                    }
                }
            }
            
            // Default rules are appended for every group, including a group that has no
            // group-config entry.
            XmlNode commonConfigNode = validationConfigNode.lookup(NODE_DEFAULT_CONFIG);
            
            XmlNode[] urlNodes = commonConfigNode.select(NODE_URL);
            for (XmlNode node : urlNodes) {
                urlList.add(new StandardURLValidator(node.getValue()));
            }
            
            XmlNode[] regExpUrlNodes = commonConfigNode.select(NODE_REGEXP_URL);
            for (XmlNode node : regExpUrlNodes) {
                urlList.add(new RegExpURLValidator(node.getValue()));
            }
            
            return urlList;
        } catch (Exception e) {
            Logger logger = Logger.getLogger();
            // Every failure is logged here and rethrown as a new AccessSecurityReadException,
            // including the already wrapped read error from getInputStream.
            logger.error(e.getMessage(), e);
            throw new AccessSecurityReadException(e);
        }
    }

}
