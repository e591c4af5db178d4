/*
 * Stores page-transition properties as a HashMap of strings and turns them into a URL-safe,
 * checksummed query string and back again. createQueryParameter writes "<mark><checksum in base
 * 36>*<session signature>*name[value]..." with each value passed through encode. analyzeImartQuery
 * splits that string, decodes the values into the map and rebuilds the XOR checksum, throwing if
 * it differs. The HttpServletRequest constructor strips the configured prefix and suffix from the
 * servlet path, then either parses a signed query or treats the path as an encoded page name.
 * verify needs a parsed query, because only parsing sets the security code it compares.
 */
package jp.co.eldeto.system.session;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.StringTokenizer;

import javax.servlet.http.HttpServletRequest;

import jp.co.eldeto.system.display.ScriptScope;
import jp.co.eldeto.system.javascript.Function;
import jp.co.eldeto.system.session.web.context.JavaScriptSessionMap;
import jp.co.eldeto.system.session.web.context.PresentationPagePropertyHandler;

/**
 * 入力ページに対するリクエスト情報を扱うクラスです。
 */
public class IMQuery extends HashMap
{
	/**
	 * Reserved map keys for the navigation entries; setProperty or setProperties with these names
	 * overwrites them.
	 */
	private static final String ID_NEXT_PAGE = "to";			//遷移先ページ名
	private static final String ID_CALLER_PAGE = "from";		//呼び出し元ページ名
	private static final String ID_ACTION_EVENT_NAME = "action";	//要求されたアクションイベント
	private static final String ID_ACTION_EVENT_PATH = "active";	//イベントを持つスクリプトパス

	/**
	 * プロパティ値をエンコードします。英数字以外の文字は "(16進コード)" の形式に変換されます。
	 */
	public static String encode( String str )
	{ // String str に対するデータをエンコードして返す
		StringBuffer encoded = new StringBuffer();
		int len = str.length();
		for ( int idx = 0 ; idx < len ; idx++ )
		{
			char c = str.charAt( idx );
			if      ( c >= '0' && c <= '9' ) encoded.append( c );
			else if ( c >= 'A' && c <= 'Z' ) encoded.append( c );
			else if ( c >= 'a' && c <= 'z' ) encoded.append( c );
			else {
				// Non-alphanumeric characters become their hex code in parentheses, with no
				// padding: '/' (0x2f) becomes "(2f)", so "a/b" encodes to "a(2f)b".
				encoded.append( '(' );
				encoded.append( Integer.toString( c , 16 ).toCharArray() );
				encoded.append( ')' );
			}
		}
		return encoded.toString();
	}

	public static String decode( String str )
	{ // String str の内容をデコードし解読する
		StringBuffer decoded = new StringBuffer();
		int len = str.length();
		for ( int idx = 0 ; idx < len ; idx++ )
		{
			char c = str.charAt( idx );
			// Reads hex digits up to ')' or the end of the string; "(2f)" gives 47, which is '/'.
			// Empty parentheses or non-hex digits make Integer.parseInt throw
			// NumberFormatException.
			if ( c == '(' )
			{
				StringBuffer sb = new StringBuffer();
				idx++;
				for ( ; idx < len ; idx++ ) {
					c = str.charAt(idx);
					if ( c == ')' ) break;
					else sb.append( c );
				}
				decoded.append( (char) Integer.parseInt( sb.toString() , 16 ) );
			} else {
				decoded.append( c );
			}
		}
		return decoded.toString();
	}


	/**
	 * Null until analyzeImartQuery runs; verify uses null to detect an instance that never parsed
	 * a query.
	 */
	private String securityCode = null;

	public IMQuery() {
	}

	/**
	 * リクエストクエリを解析しこの一時情報クラスを生成します。
	 * @param requestQuery iMartから渡されたリクエストクエリ
	 */
	public IMQuery( String requestQuery )
		throws NullPointerException , RequestQueryParseException , RequestQueryVerifyException
	{
		this();
		if ( requestQuery != null )
		{ // 解析を開始
			analyzeImartQuery( requestQuery );
		} else { // ヌルが渡された場合
			throw new NullPointerException();
		}
	}

	/** 暗号化されないJSSPのファイル名でパス区切り文字として扱う文字 */
	private static char[] fileNameSeparators4NonSecureJssp = new char[0];

	/**
	 * 暗号化されないJSSPのファイル名中で、パス区切り("/")として扱う文字を設定します。
	 * @param separators 区切り文字
	 */
	public static void setFileNameSeparators4NonSecureJssp( char[] separators ) {
		// Keeps the caller's array rather than a copy, and the field is static, so the setting
		// applies to every instance parsed afterwards.
		fileNameSeparators4NonSecureJssp = separators;
	}

	/**
	 * Both fields are set only by the HttpServletRequest constructor and stay null for other
	 * instances.
	 */
	private String jsspQueryString = null;
	private String nextEventName = null;

	/**
	 * JSSPリクエストを解析しこの一時情報クラスを生成します。<br>
	 * サーブレットパスから接頭辞と接尾辞を除いた部分がJSSPクエリです。暗号化されるリクエスト
	 * (URLサフィックス)とJSSP RPCリクエストでは {@link #createQueryParameter} の生成した署名付き
	 * クエリ、暗号化されないリクエストでは {@link #encode} されたページのパスです。
	 * @param request HTTPリクエスト
	 */
	public IMQuery( HttpServletRequest request )
		throws RequestQueryParseException , RequestQueryVerifyException
	{
		this();
		PresentationPagePropertyHandler ppph = PresentationPagePropertyHandler.instance();
		String path = request.getServletPath();
		if ( path.startsWith( "/" ) ) path = path.substring( 1 );
		if ( path.startsWith( ppph.getURIPrefix() ) ) path = path.substring( ppph.getURIPrefix().length() );
		// If the path ends with the RPC suffix, that suffix is used; otherwise the URL suffix is.
		// Either one marks a signed query.
		String secureSuffix = path.endsWith( ppph.getJsspRpcURISuffix() ) ? ppph.getJsspRpcURISuffix() : ppph.getURLSuffix();
		if ( path.endsWith( secureSuffix ) )
		{ // 署名付きクエリ
			this.jsspQueryString = path.substring( 0 , path.length() - secureSuffix.length() );
			analyzeImartQuery( this.jsspQueryString );
		} else {
			if ( path.endsWith( ppph.getNonSecureURLSuffix() ) ) {
				path = path.substring( 0 , path.length() - ppph.getNonSecureURLSuffix().length() );
			}
			this.jsspQueryString = path;
			// A non-secure path is only decoded, not checksummed. With '_' registered as a
			// separator, "top_menu(2e)jssp" becomes "top/menu.jssp".
			String page = decode( path );
			for ( int idx = 0 ; idx < fileNameSeparators4NonSecureJssp.length ; idx++ ) {
				page = page.replace( fileNameSeparators4NonSecureJssp[idx] , '/' );
			}
			this.setNextPage( page );
		}
		// Read from a request parameter and null when it is absent; the path parsing above does
		// not affect it.
		this.nextEventName = request.getParameter( ppph.getJsspKey4NextEventName() );
	}

	/**
	 * リクエストから解析したJSSPクエリ文字列(接頭辞・接尾辞を除いたもの)を取得します。
	 */
	public String getJsspQueryString() {
		return this.jsspQueryString;
	}

	/**
	 * リクエストで指定された、次に呼び出す関数名を取得します。
	 */
	public String getNextEventName() {
		return this.nextEventName;
	}

	/**
	 * プロパティを取得します。
	 */
	public String getProperty( String key ) {
		return (String) this.get( key );
	}
	/**
	 * プロパティをセットします。
	 */
	public String setProperty( String key , String value ) {
		return (String) this.put( key , value );
	}
	/**
	 * プロパティのセットをします。
	 */
	public void setProperties( IMQuery properties ) {
		// Entries in the argument replace existing ones with the same key, including the reserved
		// navigation keys; a null argument is ignored.
		if ( properties != null ) this.putAll( properties );
	}
	/**
	 * プロパティのセットをします。
	 */
	public void setProperties( String requestQuery )
		throws NullPointerException , RequestQueryParseException , RequestQueryVerifyException
	{
		if ( requestQuery != null )
		{ // 解析を開始
			// Merges into the current entries and replaces securityCode with the one parsed from
			// this query.
			analyzeImartQuery( requestQuery );
		} else { // ヌルが渡された場合
			throw new NullPointerException("request query is null.");
		}
	}

	/**
	 * 要求クエリを解析し、その内容をプロパティとして設定します。
	 */
	private void analyzeImartQuery( String requestQuery )
		throws RequestQueryParseException , RequestQueryVerifyException
	{
		// StringTokenizer skips empty tokens, so "**" acts as a single separator. An empty query
		// makes nextToken throw NoSuchElementException.
		StringTokenizer st = new StringTokenizer( requestQuery , "*" );
		String token1st = st.nextToken();
		// The first token must hold the one-character mark plus at least one base-36 digit of the
		// checksum.
		if ( token1st.length() < 2 ) {
			throw new IllegalArgumentException( "Required query data is not found: " + requestQuery );
		}
		String mark = token1st.substring( 0 , 1 );
		String proof = token1st.substring( 1 );
		if ( !st.hasMoreTokens() )
		{ //エラー
			throw new RequestQueryParseException( "Query format error: " + requestQuery );
		}
		this.securityCode = st.nextToken();
		if ( !st.hasMoreTokens() )
		{ //エラー
			throw new RequestQueryParseException( "Query format error: " + requestQuery );
		}
		// The third token holds all the name[value] pairs; any tokens after it are ignored.
		String token3rd = st.nextToken();

		StringBuffer buf = new StringBuffer();
		String name = null;
		int checkCode = 0;
		for ( int idx = 0 ; idx < token3rd.length() ; idx++ )
		{ // iMartで生成したクエリパラメータを解析する
			if ( token3rd.charAt(idx) == '[' )
			{ // プロパティ名の後に"["が存在した場合
				name = buf.toString();
				buf.setLength(0);
			} else if ( token3rd.charAt(idx) == ']' ) {
				// プロパティ値を設定する
				if ( buf.length() > 0 )
				{
					// A pair like "name[]" is skipped. This matches createQueryParameter, where an
					// empty value encodes to "" and adds 0 to the checksum, since "".hashCode() is
					// 0.
					try {
						String value = decode( buf.toString() );
						this.put( name , value );
						// XOR makes the checksum independent of the order of the pairs, so HashMap
						// iteration order on the writing side does not matter.
						checkCode ^= value.hashCode();
					} catch ( NullPointerException npe ) {
						throw new RequestQueryParseException( "Query format error: " + requestQuery );
					}
				}
				// Resetting name means characters after ']' start the next property name.
				name = null;
				buf.setLength(0);
			} else {
				// プロパティ名or値に結合する
				buf.append( token3rd.charAt(idx) );
			}
		}
		//入力値を検証する
		checkCode ^= mark.hashCode();
		checkCode ^= securityCode.hashCode();
		// Integer.toString and Integer.parseInt with radix 36 round-trip negative values as well
		// ("-5" gives -5). A proof that is not base 36 throws NumberFormatException rather than
		// the verify exception.
		if ( checkCode != Integer.parseInt( proof , 36 ) ) {
			throw new RequestQueryVerifyException( "Query adjustment error: " + requestQuery );
		}
	}

	/**
	 * セキュリティーコードを検証します。
	 * @return 検証結果をリターンします。セキュリティーコードが正しい場合にはtrueがリターンされます。
	 * @exception IllegalStateException このクラスのインスタンスを引数なしのコンストラクタで
	 *  生成し、リクエストクエリを解析せずにこのメソッドを呼んだ場合に発生します。
	 */
	public boolean verify()
	{
		if( this.securityCode != null ) {
			JavaScriptSessionMap jssm = JavaScriptSessionMap.instance();
			// The signature embedded in the query must equal the one currently returned by
			// JavaScriptSessionMap.
			return jssm.getSignature().equals( securityCode );
		}
		throw new IllegalStateException("Security-code is not found.");
	}

	/**
	 * 次遷移ページを設定します。
	 * @param page 次に遷移するページを設定します。
	 * @return 設定されているプロパティの古い値が返ります。値が設定されていない場合にはnullが
	 * リターンされます。
	 */
	public String setNextPage( String page ) {
		return (String) this.put( ID_NEXT_PAGE , page );
	}

	/**
	 * 次遷移ページを取得します。
	 * @return 次に遷移するページを取得します。値が設定されていない場合にはnullがリターン
	 * されます。
	 */
	public String getNextPage() {
		return (String) this.get( ID_NEXT_PAGE );
	}

	/**
	 * 次遷移ページを削除します。
	 * @return 次遷移ページとして保持していた値をリターンします。値が追加されていない場合にはnullが
	 * リターンされます。
	 */
	public String removeNextPage() {
		return (String) this.remove( ID_NEXT_PAGE );
	}

	/**
	 * 呼出ページの値を設定します。
	 * @param page 呼び出し元の画面を設定します。
	 * @see #getFromPage
	 */
	public void setFromPage( String page )
	{
		if ( page != null ) {
			this.put( ID_CALLER_PAGE , page );
		} else { // nullの場合は、項目をそもそも存在させないようにする
			// Keeps null out of the map, because createQueryParameter calls encode and hashCode on
			// every value.
			removeFromPage();
		}
	}

	/**
	 * 呼出ページの値を削除します。
	 * @see #setFromPage
	 */
	public void removeFromPage()
	{
			this.remove( ID_CALLER_PAGE );
	}

	/**
	 * 呼出ページの値を取得します。
	 * @return 呼び出し元の画面情報を取得します。値が設定されていない場合にはnullがリターンされます。
	 * @see #setFromPage
	 */
	public String getFromPage() {
		return (String) this.get( ID_CALLER_PAGE );
	}

	/**
	 * アクションイベントを指定します。画面を表示した時のイベントを指定します。
	 * @param actionEventName アクションをするイベントを指定します。
	 * @exception IllegalArgumentException 指定するスクリプトにアクションイベントを指定するメソッドが無い場合に発生します。
	 */
	public void setActionEvent( String actionEventName ) throws IllegalArgumentException
	{
		//実際に設定する時はスクリプトスコープから当該スクリプトを特定します
		ScriptScope scope = ScriptScope.current();
		Object value = scope.get( actionEventName , null );
		if ( value != null )
		{// スコープに関数が設定されている場合は、それを追加する
			if ( value instanceof Function ) {
				// Only a Function found in the current scope is accepted, and the scope's key is
				// recorded as the script path. Any other value, or no value, throws
				// IllegalArgumentException.
				this.setActionEvent( actionEventName , scope.getKey() );
			}else{
				throw new IllegalArgumentException(
					"Function is not found: " + actionEventName + "() in "
					+ scope.getKey() );
			}
		} else {
			throw new IllegalArgumentException(
				"Unknown Script has no Function: " + actionEventName + "()" );
		}
	}
	/**
	 * アクションイベントを指定します。画面を表示した時のイベントを指定します。<br>
	 * このメソッドでは指定するスクリプトにイベントがあるかのチェックは行われません。
	 * @param actionEventName アクションをするイベントを指定します。
	 * @param actionEventPath アクションをするスクリプトを指定します。
	 */
	protected void setActionEvent( String actionEventName , String actionEventPath )
	{
		this.put( ID_ACTION_EVENT_NAME , actionEventName );
		this.put( ID_ACTION_EVENT_PATH , actionEventPath );
	}
	/**
	 * アクションイベントを削除します。
	 * @return 何らかのアクションイベントが設定されていた場合にはtrueがリターンされます。
	 */
	public boolean removeActionEvent()
	{
			this.remove( ID_ACTION_EVENT_NAME );
			// setActionEvent always stores the name and the path together, so the presence of the
			// path decides the result.
			return( this.remove( ID_ACTION_EVENT_PATH ) != null );
	}


	/**
	 * i-Martに渡すためのクエリパラメータを作成します。
	 * @return iMartのビューに対する出力クエリをエンコードし、チェックサムを付けてリターンします。
	 */
	public String createQueryParameter() {
		JavaScriptSessionMap jssm = JavaScriptSessionMap.instance();
		int checkSum = 0;

		// 渡したいデータの初期化
		StringBuffer buf = new StringBuffer();
		Map.Entry e;
		Iterator i = this.entrySet().iterator();
		// プロパティエントリを繰り返す
		while ( i.hasNext() )
		{
			e = (Map.Entry) i.next();
			// Keys are written as they are and only values are encoded, so the '[' and ']'
			// delimiters in the output come from here.
			buf.append( e.getKey() ).append( "[" )
				.append( encode( (String) e.getValue() )).append( "]" );
			// Each value must be a non-null String: the cast above and hashCode here fail
			// otherwise.
			checkSum ^= e.getValue().hashCode();
		}

		// 出力データの初期化
		String signature = jssm.getSignature();

		// 確認のためのチェックサムを作成
		checkSum ^= signature.hashCode();
		// The low 5 bits of the clock select one of the 32 marks (0 to 31), so the same properties
		// can produce different query strings.
		String mark = markMap[ (int) (System.currentTimeMillis() & 0x1F) ];
		checkSum ^= mark.hashCode();
		// Produces the layout that analyzeImartQuery expects: the mark, then the base-36 checksum,
		// '*', the signature, '*', then the pairs.
		return( new StringBuffer().append( mark ).append( Integer.toString( checkSum , 36 ) )
				.append( "*" ).append( signature )
				.append( "*" ).append( buf.toString() )
				.toString() );
	}

	/**
	 * Exactly 32 single-character entries to match the 0x1F mask; one character each, so
	 * substring(0, 1) recovers the mark when parsing.
	 */
	private static String[] markMap = {
		"~","w","x","y","z","5","6","7","8","9","a","b","c","d","e","f",
		"g","h","i","j","k","l","m","n","o","p","q","r","s","t","u","v"
	};
}
