package jp.co.eldeto.foundation.security.certification;

import java.util.HashMap;
import java.util.Map;

/**
 * ページ遷移時URL
 * ログイン処理によって、遷移することになるページのURLとパラメータを保持するクラスです。
 */
public class PageUrl {
	
	private String url = null;  
	/**
	 * Never null and starts empty, so the parameter getters work even when no parameters were
	 * given.
	 */
	private Map<String, String> params = new HashMap<String, String>();  
	
	public PageUrl(){  
		super();  
	}  
	
	/**
	 * 初期化_URL、パラメータ
	 * <p>指定されたURLとパラメータを利用して本クラスを初期化します。</p>
	 * @param url URL
	 * @param params 利用するパラメータ。<br>本オブジェクトから変更を加えることは不可。
	 */
	public PageUrl( String url, Map<String, String> params ){  
		this();
		setUrl( url );  
		  
		// Entries are copied into this object's own map, so later changes to the caller's map do
		// not show here. A null map throws NullPointerException.
		this.params.putAll( params );  
	}  
	
	/**
	 * 初期化_URL
	 * <p>指定されたURLを利用して本クラスを初期化します。</p>
	 * @param url URL
	 */
	public PageUrl( String url ){  
		this();
		setUrl( url );  
	}  
	
	/**
	 * パラメータをクリアします。
	 */
	public void clearParameter(){  
		params.clear();
	}  
	
	/**
	 * 指定された項目名に対応するパラメータを返します。
	 * @param key 画面項目名
	 * @return パラメータ
	 */
	public String getParameter( String key ){
		return params.get( key );
	}  
	
	/**
	 * パラメータの項目名を返します。
	 * @return 項目名
	 */
	public String[] getParameterNames(){  
		// Order follows HashMap iteration, not the order in which parameters were set.
		return params.keySet().toArray(new String[params.size()]);
	}  
	
	/**
	 * URLを返します。
	 * @return URL
	 */
	public String getUrl(){
		return url;
	}  
	
	/**
	 * 指定されたパラメータを削除します。
	 * 削除に成功すると、そのパラメータを返します。
	 * @param name 画面項目名
	 * @return パラメータ
	 */
	public String removeParameter( String name ){  
		// Returns null when the name is absent.
		return params.remove( name );  
	}  
	
	/**
	 * パラメータを設定します。
	 * @param name 画面項目名
	 * @param value 入力値
	 */
	public void setParameter( String name, String value ){
		params.put( name, value );  
	}  
	
	/**
	 * URLを設定します。
	 * @param url URL
	 */
	public void setUrl( String url ){
		this.url = url;  
	}  
	
	
	/**
	 * パラメータを返します。
	 * @return パラメータ
	 */
	public Map<String, String> getParameterMap(){  
		// Returns a copy, so changes to it do not affect this object's parameters.
		return new HashMap<String, String>(params);  
	}  

}
