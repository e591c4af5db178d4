package jp.co.eldeto.system.javascript.imapi;

/**
 * 
 * JavaScriptのグローバル関数を定義するクラスです。<br>
 * 
 */
public class GlobalFunction {
	
	/**
	 * javascriptファイルを読み込みます。<br>
	 * パスはベースパスからの相対パスで指定します。<br>
	 * 例) conf/local/auth/auth.js <br>
	 * 
	 * @param path javascriptファイルのベースパスからの相対パス
	 */
	public void load(final String ... path){
		//ダミー
	}
	
	/**
	 * 指定されたMIME type/subtype を含むコンテンツの種類を送ります。<br>
	 * 例) mdv("text/html")<br>
	 * 
	 * @param value MIME type/subtype
	 * @return Object
	 */
	public Object mdv(final Object value){
		return null;
	}
	
	/**
	 * 指定された名前のfunctionをscriptenvironment内で生成します。<br>
	 * 例)　execute({":proc":"a.b.c"});<br>
	 * 　　　　　　　[scriptenvironment内でa.b.cという名前でfunctionを生成]<br>
	 * 
	 * @param value name:生成するfunction名
	 * @return Object
	 */
	public Object execute(final Object value){
		return null;
	}
	
	/**
	 * 指定されたオブジェクトの内容をレスポンスに渡します。<br>
	 * 
	 * @param value inputstreamオブジェクト
	 * @return Object
	 */
	public Object transmission(final Object value){
		return null;
	}
	
	/**
	 * 指定されたテキストをレスポンスに渡します。<br>
	 * 例) echo("abc")<br>
	 * 　　　　[client にabcが送信される]<br>
	 * 
	 * @param value 文字列
	 * @return Object
	 */
	public Object echo(final Object value){
		// No text is written by this body; echo returns null whatever value is passed, including
		// null.
		return null;
	}
	
	/**
	 * 指定されたpathの内容をレスポンスに埋め込みます。<br>
	 * 例) include("a/b/c.txt")<br>
	 * 　　　　[a/b/c.txtの内容を埋め込む。]<br>
	 * 
	 * @param value パス
	 * @return Object
	 */
	public Object include(final Object value){
		return null;
	}
	
	/**
	 * 指定されたURIにフォワードします。<br>
	 * 例) forward("a/b/c.html")<br>
	 * 　　　　[a/b/c.htmlのforwardが行われる。]<br>
	 * 
	 * @param value 転送先のファイルパス
	 * @return Object
	 */
	public Object forward(final Object value){
		return null;
	}
	
	/**
	 * 指定されたURIにリダイレクトします。<br>
	 * 例) redirect("a/b/c.html")<br>
	 * 　　　　[a/b/c.htmlのredirectが行われる。]<br>
	 * 
	 * @param value 転送先のファイルパス
	 * @return Object
	 */
	public Object redirect(final Object value){
		// Both redirect and secureRedirect return null without reading the target, so neither
		// changes the response.
		return null;
	}
	
	
	/**
	 * 指定されたURIにリダイレクトします。<br>
	 * 
	 * @param value 転送先の指定
	 * @return Object
	 */
	public Object secureRedirect(final Object value){
		return null;
	}
	
	/**
	 * 指定されたオブジェクトのコピーを新規に作成します。<br>
	 * 
	 * @param value コピーされるオブジェクト
	 * @return Object
	 */
	public Object duplicate(final Object value){
		// No copy is made here; the result is null for every argument, not a duplicate of it.
		return null;
	}
	
	/**
	 * 指定されたオブジェクトが、同じかを比較します。<br>
	 * ax:A.X<br>
	 * bx:A.X<br>
	 * ay:A.Y<br>
	 * で有ったとき<br>
	 * isEqual(ax, ax) true<br>
	 * isEqual(ax, bx) true<br>
	 * isEqual(ax, ay) false<br><br>
	 * 
	 * isEqual({"value1":V1, "value2":V2});<br>
	 * 
	 * 
	 * @param value 1. 比較元のオブジェクト<br>
	 * 　　　　　　　2. 比較先のオブジェクト<br>
	 * @return Object
	 */
	public Object isEqual(final Object value){
		// The argument is taken whole, so the map form with value1 and value2 keys reaches this
		// method as one Object; the result is always null either way.
		return null;
	}
	
	/**
	 * 指定の値がBooleanであるかチェックします。<br>
	 * 例)isBoolean({object})<br>
	 * 　　　　[objectがBooleanか判定]<br>
	 * 	true Booleanである。<br>
	 * 	false Booleanで無い。<br>
	 * 
	 * @param value チェックするオブジェクト
	 * @return Object
	 */
	public Object isBoolean(final Object value){
		// The type checks from here to isFunction share one pattern: the argument is never read
		// and null is returned for every input.
		return null;
	}
	
	/**
	 * 指定の値がstringであるかチェックします。<br>
	 * 例)isString({object})<br>
	 * 　　　　[objectがStringか判定]<br>
	 * 	true Stringである。<br>
	 * 	false Stringで無い。<br>
	 * 
	 * @param value チェックするオブジェクト
	 * @return Object
	 */
	public Object isString(final Object value){
		return null;
	}
	
	/**
	 * 指定した値がNumber型かチェックする。<br>
	 * 
	 * @param value チェックするオブジェクト
	 * @return Object
	 */
	public Object isNumber(final Object value){
		return null;
	}
	
	/**
	 * 指定した値がNull型かチェックする。<br>
	 * 
	 * @param value チェックするオブジェクト
	 * @return Object
	 */
	public Object isNull(final Object value){
		return null;
	}
	
	/**
	 * 指定した値がUndefined型かチェックする。<br>
	 * 
	 * @param value チェックするオブジェクト
	 * @return Object
	 */
	public Object isUndefined(final Object value){
		return null;
	}
	
	/**
	 * 指定の値が空文字列かをチェック<br>
	 * 例)isBlank(obj)<br>
	 * '' / null / undefined の場合 true<br>
	 * 否の場合false<br>
	 * 
	 * @param value チェックするオブジェクト
	 * @return Object
	 */
	public Object isBlank(final Object value){
		// The Javadoc promises true for an empty string, null or undefined, but this body ignores
		// the argument and always returns null, so callers that test the result get null rather
		// than a Boolean.
		return null;
	}
	
	/**
	 * 指定の値がfalseであるかをチェック<br>
	 * 例)isFalse(obj)<br>
	 * valueが　false(Booleanオブジェクト) / 0 の場合<br>
	 * true<br>
	 * 否の場合false<br>
	 * 
	 * @param value チェックするオブジェクト
	 * @return Object
	 */
	public Object isFalse(final Object value){
		// Whether the argument is false, 0 or anything else, the result here is always null, never
		// the Boolean the Javadoc describes.
		return null;
	}
	
	/**
	 * 指定の値がtrueであるかをチェック<br>
	 * 例)isTrue(obj)<br>
	 * valueが　true(Booleanオブジェクト) / 1 の場合<br>
	 * true<br>
	 * 否の場合false<br>
	 * 
	 * @param value チェックするオブジェクト
	 * @return Object
	 */
	public Object isTrue(final Object value){
		// Like isFalse, this always returns null; a caller checking for true or 1 cannot tell a
		// match from a non-match by this result.
		return null;
	}
	
	/**
	 * 指定の値がobjectかをチェック<br>
	 * 例)isObject(obj)<br>
	 * valueがobject かつ null / undefined ではない→true<br>
	 * 否の場合false<br>
	 * 
	 * @param value チェックするオブジェクト
	 * @return Object
	 */
	public Object isObject(final Object value){
		return null;
	}
	
	/**
	 * 指定の値がDate型かをチェック<br>
	 * 例)isDate(obj)<br>
	 * 
	 * @param value チェックするオブジェクト
	 * @return Object
	 */
	public Object isDate(final Object value){
		return null;
	}
	
	/**
	 * 指定の値が配列かをチェック<br>
	 * 例)isArray(obj)<br>
	 * 
	 * @param value チェックするオブジェクト
	 * @return Object
	 */
	public Object isArray(final Object value){
		return null;
	}
	
	/**
	 * 指定の値が関数型かをチェック<br>
	 * 
	 * @param value チェックするオブジェクト
	 * @return Object
	 */
	public Object isFunction(final Object value){
		return null;
	}
	
	/**
	 * 文字列のメッセージダイジェストを取得します。<br>
	 * 
	 * @param algorithm アルゴリズム名
	 * @param value messagedigest対象の文字列
	 * @return String
	 */
	public static String getMessageDigest(final String algorithm, final String value){
		// This is static, unlike the other members, and returns null for every algorithm name and
		// input string, including a null algorithm.
		return null;
	}
	
	/**
	 * ガーベージコレクションを実行します。<br>
	 * 
	 * @param value パラメータ
	 * @return Object
	 */
	public Object garbageCollector(final Object value){
		return null;
	}
}
