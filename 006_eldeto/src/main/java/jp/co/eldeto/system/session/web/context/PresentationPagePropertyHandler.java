/*
 * Holds the settings for presentation pages in one lazily created instance shared by all callers:
 * the URI suffixes that mark plain, encrypted and RPC page requests, a URI prefix, the session key
 * under which JavaScriptSessionMap caches a client signature, and the names of the request keys
 * used by JSSP requests. Each value starts from a built-in default and can be replaced through its
 * setter; the suffix, prefix and signature-key setters reject null, while the request-key setters
 * store any value. removeURLSuffix is the one method that computes anything, turning a request
 * name back into a page path.
 */
package jp.co.eldeto.system.session.web.context;

/**
 * Presentationページの動作設定を保持するためのユーティリティ・クラスです.<br>
 */
public class PresentationPagePropertyHandler {
//------------------------- static method -------------------------
	
    private static PresentationPagePropertyHandler ppContext = null;

	/**
     * PresentationPagePropertyHandlerの専用インスタンスを取得します.
     * 全てのスレッドから同じインスタンスを取得します.
     * @return PresentationPagePropertyHandlerの専用インスタンスを返します.
	 */
	public static synchronized PresentationPagePropertyHandler instance(){
		// The method is synchronized so that two threads calling it for the first time cannot each
		// create their own instance.
		if(ppContext == null){
			ppContext = new PresentationPagePropertyHandler();
		}
		return ppContext;
	}
	
//------------------------- private fields -------------------------
    private String nonSecureSuffix = ".jssp";
    /**
     * With the defaults a name never ends in both suffixes, since ".jssp" ends in "p" and ".jssps"
     * ends in "s".
     */
    private String uriSuffix = ".jssps";
	private String uriPrefix = "";

	
    /**
     * Session attribute name that JavaScriptSessionMap.getSignature() reads and writes; changing
     * it makes existing sessions compute and store their signature again under the new name.
     */
    private String signatureSaveID = "jp.co.eldeto.jssp.signature.id";
	
//------------------------- private constructor -------------------------
	private PresentationPagePropertyHandler(){}


//------------------------- public method -------------------------

    /**
     * 暗号化されないリクエストに用いるURIのサフィックスを返します.
     * @return 暗号化されないURIに対する正規のサフィックスを返します.
     */
    public String getNonSecureURLSuffix() {
        return nonSecureSuffix;
    }
	
    /**
     * 暗号化されないリクエストに用いるURIのサフィックス設定します.
     * @param nonSecureSuffix サフィックスとして設定する文字列を指定します.
     */
    public void setNonSecureURLSuffix(String nonSecureSuffix) {
        // Refusing null here, together with the non-null default, means getNonSecureURLSuffix
        // never returns null.
        if(nonSecureSuffix==null)throw new NullPointerException("nonSecureSuffix is null.");
        this.nonSecureSuffix = nonSecureSuffix;
	}
	
	/**
     * 暗号化されるリクエストに用いるURIのサフィックスを返します.
     * @return 暗号化されるURIに対する正規のサフィックスを返します.
	 */
    public String getURLSuffix() {
        return uriSuffix;
	}


	/**
     * 暗号化されるリクエストに用いるURIのサフィックスを設定します.
     * @param suffix サフィックスとして設定する文字列を指定します.
	 */
    public void setURLSuffix(String suffix) {
        if(suffix==null)throw new NullPointerException("suffix is null.");
        this.uriSuffix = suffix;
	}

    /**
     * Default suffix for JSSP Require RPC requests, kept separate from the plain and encrypted
     * page suffixes.
     */
    private String jsspRpcUriSuffix = ".jssprpc";
    /**
     * JSSP Require RPCリクエストに用いるURIのサフィックスを返します.
     * @return JSSP Require RPCのURIに対する正規のサフィックスを返します.
     */
    public String getJsspRpcURISuffix() {
        return jsspRpcUriSuffix;
    }
    
    /**
     * JSSP Require RPCリクエストに用いるURIのサフィックスを設定します.
     * @param suffix サフィックスとして設定する文字列を指定します.
     */
    public void setJsspRpcURISuffix(String suffix) {
    	if(suffix == null)throw new NullPointerException("suffix is null.");
    	this.jsspRpcUriSuffix = suffix;
    }

    /**
     * 暗号化されるリクエストに用いるURIのサフィックスを削除します.
     * サフィックスで終わらない場合はIllegalArgumentExceptionを送出します.
     * @param name URIのサフィックスを削除するパスを指定します.
     * @return サフィックスを削除したURIを返します.
     */
    public String removeURLSuffix(String name) {
        // Reads the suffix through getURLSuffix, so a value set by setURLSuffix applies. Example
        // with the default: "/app/top.jssps" becomes "/app/top", while "/app/top.jssp" throws
        // IllegalArgumentException; a null name throws NullPointerException at endsWith.
        String suffix = getURLSuffix();
        if(name.endsWith(suffix)){
            return name.substring(0,name.length()-suffix.length());
        }else{
            throw new IllegalArgumentException("name has not suffix<"+suffix+">: "+name);
        }
    }

    /**
     * URIプレフィックスを返します.
     * @return 接頭辞を返します.
     */
	public String getURIPrefix(){
		return uriPrefix;
	}

    /**
     * URIプレフィックスを設定します.
     * @param prefix 接頭辞とする文字列を指定します.
     */
	public void setURIPrefix(String prefix){
        if(prefix==null)throw new NullPointerException("prefix is null.");
		uriPrefix=prefix;
	}

    /**
     * クライアントとコンテキストの関係を記録するためのキーを取得します.
     * クライアント情報はセッションに対応します. つまりセッションが等しければ、同じクライアントを保証します.
     * @return 設定された値を返します.
     */
    public String getSignatureKey(){
    	return signatureSaveID;
    }
    
    /**
     * クライアントとコンテキストの関係を記録するためのキーを設定します.
     * クライアント情報はセッションに対応します. つまりセッションが等しければ、同じクライアントを保証します.
     * これ以外の目的で利用しないようにしてください.
     * @param key キーを指定します.
     */
    public void setSignatureKey(String key){
    	// Rejecting null keeps getSignatureKey non-null for the session reads and writes in
    	// getSignature.
    	if(key==null)throw new NullPointerException("key is null.");
    	signatureSaveID = key;
    }

    /**
     * JSSP リクエストのキーを取得します.
     * @return 何の契約関数を起動するかを指定するためのリクエストキーを返します.
     */
    public String getJsspKey4ActionEventName() {
        return jsspKey4ActionEventName;
    }

    /**
     * JSSP リクエストのキーを設定します.
     * @param jsspKey4ActionEventName 何の契約関数を起動するかを指定するためのリクエストキーを指定します.
     */
    public void setJsspKey4ActionEventName(String jsspKey4ActionEventName) {
        // Unlike the suffix, prefix and signature-key setters, the request-key setters store null
        // without a check, so their getters can return null after such a call.
        this.jsspKey4ActionEventName = jsspKey4ActionEventName;
    }

    /**
     * JSSP リクエストのキーを取得します.
     * @return 直前のページのいるパスを示すキーを返します.
     */
    public String getJsspKey4CallerPage() {
        return jsspKey4CallerPage;
    }

    /**
     * JSSP リクエストのキーを設定します.
     * @param jsspKey4CallerPage 直前のコールページのパスを保持するためのキーを指定します.
     */
    public void setJsspKey4CallerPage(String jsspKey4CallerPage) {
        this.jsspKey4CallerPage = jsspKey4CallerPage;
    }

    /**
     * JSSP リクエストのキーを取得します.<br>
     * このキーは、ワンタイムモード時のサーバ内サブリクエストの処理中であることを
     * 示します.また、サブリクエスト時に、非ユーザ操作判別のマークとしても利用します.
     * @return サブリクエスト処理中を示すマークを保持させるキー値を返します.
     */
    public String getJsspKey4Mark() {
        return jsspKey4Mark;
    }

    /**
     * JSSP リクエストのキーを設定します.<br>
     * このキーは、ワンタイムモード時のサーバ内サブリクエストの処理中であることを
     * 示します.また、サブリクエスト時に、非ユーザ操作判別のマークとしても利用します.
     * @param jsspKey4Mark サブリクエスト処理中を示すマークを保持させるキー値を指定します.
     */
    public void setJsspKey4Mark(String jsspKey4Mark) {
        this.jsspKey4Mark = jsspKey4Mark;
    }

    /**
     * JSSP リクエストのキーを取得します.
     * @return 指定された値を返します.
     */
    public String getJsspKey4ActionEventPath() {
        return jsspKey4ActionEventPath;
    }

    /**
     * JSSP リクエストのキーを設定します.
     * @param jsspKey4ActionEventPath 何の表示ページを起動するかを指定するためのリクエストキーを指定します.<br>
     * これは、クラスの契約関数若しくは、ポストバック型契約関数にて、表示ページを呼び出したい場合に利用されます.
     */
    public void setJsspKey4ActionEventPath(String jsspKey4ActionEventPath) {
        this.jsspKey4ActionEventPath = jsspKey4ActionEventPath;
    }

    /**
     * Default key for the next-request data set by the page before a postback or request
     * transition.
     */
    private String jsspKey4NextEventName = "im_func";
    /**
     * JSSP 引継ぎ情報のキーを取得します.<br>
     * ポストバック型,リクエスト型の遷移前のページで設定した次のリクエスト情報を格納するためのキーです.
     * @return リクエスト情報を格納するキー値を返します.
     */
    public String getJsspKey4NextEventName() { return jsspKey4NextEventName; }
    /**
     * JSSP 引継ぎ情報のキーを設定します.<br>
     * ポストバック型,リクエスト型の遷移前のページで設定した次のリクエスト情報を格納するためのキーです.
     * @param nextEventName リクエスト情報を格納するキー値を指定します.
     */
    public void setJsspKey4NextEventName(String nextEventName) { jsspKey4NextEventName = nextEventName; }

    /**
     * JSSPがリクエストパラメータを取得する方法を示す値を返します.
     * @return キータイプを返します.
     */
    public String getJsspKeyType() { return jsspKeyType; }
    
    /**
     * JSSPがリクエストパラメータを取得する方法を設定します.
     * @param jsspKeyType キータイプを指定します.
     */
    public void setJsspKeyType(String jsspKeyType) {  this.jsspKeyType = jsspKeyType; }

    /**
     * パスセグメント文字列型を表す文字列です.
     */
    public static final String JSSP_KEY_TYPE_4_PATH_SEGUMENT = "path_segument";
    /**
     * クエリ形式を表す文字列です.
     */
    public static final String JSSP_KEY_TYPE_4_QUERY_STRING = "query_string";

	/**
	 * Default request-key names, used until a setter replaces them; the key type starts as the
	 * query-string constant, and the setter stores any string without checking it against the two
	 * constants above.
	 */
	private String jsspKeyType = JSSP_KEY_TYPE_4_QUERY_STRING;
	private String jsspKey4Mark = "im_mark";
	private String jsspKey4CallerPage = "im_from";
	private String jsspKey4ActionEventName = "im_action";
	private String jsspKey4ActionEventPath = "im_active";
}
