/*
 * Keeps only an access URL for script tests; the account and scenario path are accepted but not
 * stored, and entry and exit do nothing.
 */
package jp.co.eldeto.foundation.scenario.core;

import java.io.Serializable;

/**
 * <p>スクリプトテスト用の仮想セッション実装クラス</p>
 */
public class VirtualSession4Script implements Serializable{
    
    /** アクセスURL */
    private String absoluteURL = null;
    
    /**
     * コンストラクタ
     */
    public VirtualSession4Script(final String account, final String scenarioPath){}
    
    /**
     * コンストラクタ
     */
    public VirtualSession4Script(final String account, final String scenarioPath, final String absoluteURL){
        // Chains to the two-argument constructor, which stores nothing, so only the URL below is
        // kept.
        this(account, scenarioPath);
        
        // The two-argument constructor leaves absoluteURL null, so requestAbsoluteURL then returns
        // null.
        this.absoluteURL = absoluteURL;
    }
    
    /**
     * <p>アクセスURLを取得します。</p>
     */
    public String requestAbsoluteURL(){return absoluteURL;}
    
    public void entry() throws Exception {};
    
    public void exit(){};
}
