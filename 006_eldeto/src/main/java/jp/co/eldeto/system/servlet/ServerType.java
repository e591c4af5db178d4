/*
 * Classifies the servlet container by matching the lower-cased server-info string kept in
 * ServletContextInfo against each constant's regular expression, in declaration order, and returns
 * UNKNOWN when none matches.
 */
package jp.co.eldeto.system.servlet;

import java.util.regex.Pattern;

/**
 * サーバタイプを判別するクラス<br>
 * このクラスにより、サーバタイプ毎に表示やサービスチェックで必要となる情報を判別する。<br>
 * 文字列による判別であることに注意。<br>
 */
public enum ServerType {
    /**
     * Resinサーバ<br>
     */
    RESIN(".*resin.*"),
    
    /**
     * JBossサーバ<br>
     */
    JBOSS(".*jboss.*"),

    /**
     * WebSphereサーバ<br>
     */
    WEBSPHERE(".*websphere.*"),

    /**
     * WebLogicサーバ<br>
     */
    WEBLOGIC(".*weblogic.*"),

    /**
     * 不明なサーバ<br>
     * （リテラルなし。サーバ情報から何も一致しなかった場合はUnknown扱いとする）<br>
     */
    UNKNOWN("");
    
    /**
     * サーバタイプを判別するパターン<br>
     */
    private String pattern;

    /**
     * コンストラクタ<br>
     * @param pattern マッチングに使用するパターン。（Java正規表現）
     */
    private ServerType( String pattern ) {
        // Used with Pattern.matches, which needs the whole string to match, hence the leading and
        // trailing .* in each pattern.
        this.pattern = pattern;
    }

    /**
     * サーバタイプを取得する。<br>
     * 最初に一致したパターンを採用する。<br>
     * @return サーバタイプ
     */
    public static ServerType getServerType() {
        //サーバの情報を取得
        String serverInfo
                = ServletContextInfo.getInstance().getServerInfo().toLowerCase();

        //一致する情報を取得
        for ( ServerType type : ServerType.values() ) {
            // UNKNOWN is skipped because its empty pattern would match only an empty string; the
            // first match wins, so a string holding two names gives the earlier constant.
            if ( type != ServerType.UNKNOWN && Pattern.matches( type.pattern , serverInfo ) ) {
                return type;
            }
        }
        
        //見つからなかった場合はUnknown扱い
        return ServerType.UNKNOWN;
    }
}
