package jp.co.eldeto.foundation.service.client.information;

import java.util.ArrayList;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import javax.servlet.http.HttpSession;

/**
 * サーバ側アプリケーションセッション操作メソッドクラス
 * 
 */
public class SessionMemory implements TreasureFile {
	private HttpSession session ;
	
	/**
	 * Rejects null so every method can use the session without checks.
	 */
	protected SessionMemory(HttpSession session) throws NullPointerException {
		if(session == null){
			throw new NullPointerException("session is null") ;
		}
		this.session = session ;
	}
	
	/**
	 * セッションＩＤの取得
	 * 
	 * <p>
	 * セッションＩＤを取得します。
	 * </p>
	 *
	 * @return セッションＩＤ
	 */
	public String getName(){
		return session.getId() ;
	}
	
	/**
	 * セッション情報の設定
	 * 
	 * <p>
	 * セッション情報を設定します。すでに同じキーの値が存在する場合、上書きされます。
	 * 値が null の場合はキーに対応した情報を削除します。
	 * </p>
	 *
	 * @param key   キー情報
	 * @param value 設定される値
	 * @return  すでにオブジェクト値が存在した場合、設定される以前の値
	 */
	public Object put(String key , Object value){
		if(value != null){
			// The finally block sets the new value after the old value has been read, so the
			// previous value is returned.
			try{
				return session.getAttribute(key) ;
			}finally{
				session.setAttribute(key , value) ;
			}
		}else{
			// A null value removes the key, as setAttribute with null would.
			return this.remove(key) ;
		}
	}
	
	/**
	 * セッション情報の設定
	 * 
	 * <p>
	 * セッション情報を設定します。すでに同じキーの値が存在する場合、上書きされます。
	 * </p>
	 *
	 * @param list 設定値
	 */
	public void putAll(Map list){
		if(list != null){
			Iterator cursor = list.entrySet().iterator() ;
			while(cursor.hasNext()){
				Map.Entry entry = (Map.Entry)cursor.next() ;
				// Each key is cast to String, so a non-String key throws ClassCastException after
				// earlier entries are already stored.
				this.put((String)entry.getKey() , entry.getValue()) ;
			}
		}
	}
	
	/**
	 * セッション情報の取得
	 * 
	 * <p>
	 * キーに対応した情報を取得します。
	 * </p>
	 *
	 * @param key 対応するキー
	 * @return キーに対応したオブジェクト
	 */
	public Object get(String key){
		return session.getAttribute(key) ;
	}
	
	/**
	 * 部分セッションマップの取得
	 * 
	 * <p>
	 * 指定されたキーに対応する値を返します。
	 * </p>
	 *
	 * @param keys 必要とされるキー値
	 * @return 指定されたキーに対応した値を持つマップ
	 */
	public Map subMap(String[] keys) {
		if(keys != null){
			Map map = new HashMap() ;
			
			// Order does not matter; keys with no value are omitted, and a duplicated key is
			// stored once.
			for(int idx = keys.length -1 ; idx >= 0 ; idx--){
				Object value = session.getAttribute(keys[idx]) ;
				if(value != null){
					map.put(keys[idx] , value) ;
				}
			}
			
			return map ;
		}else{
			throw new NullPointerException("keys is null.") ;
		}
	}
	
	/**
	 * 全セッション情報の取得
	 * 
	 * <p>
	 * 保持されている全てのオブジェクトを返します。
	 * </p>
	 *
	 * @return セッション情報の格納されたマップ
	 */
	public Map entryMap() {
		Map datas = new HashMap() ;
		
		// The result is a snapshot; later session changes are not reflected in the map.
		Enumeration cursor = session.getAttributeNames() ;
		while(cursor.hasMoreElements()){
			String key = (String)cursor.nextElement() ;
			
			datas.put(key , session.getAttribute(key)) ;
		}
		
		return datas ;
	}
	
	/**
	 * 全セッション情報の解放
	 * 
	 * <p>
	 * 保持しているすべてのオブジェクトを破棄します。<br />
	 * セッション情報は破棄されません。
	 * </p>
	 */
	public void clear(){
		// Attributes are removed while their name enumeration is still being read; the session
		// itself stays valid.
		Enumeration cursor = session.getAttributeNames() ;
		while(cursor.hasMoreElements()){
			session.removeAttribute((String)cursor.nextElement()) ;
		}
	}
	
	/**
	 * セッション情報の削除
	 * 
	 * <p>
	 * キーに対応した情報を削除します。
	 * </p>
	 *
	 * @param key 対応するキー
	 * @return キーに対応したオブジェクト
	 */
	public Object remove(String key) {
		// Returns the old value, or null if absent, before removing it.
		try{
			return session.getAttribute(key) ;
		}finally{
			session.removeAttribute(key) ;
		}
	}
	
	/**
	 * キー情報一覧の取得
	 * 
	 * <p>
	 * キー情報値の一覧を取得します。
	 * </p>
	 *
	 * @return キー情報値の一覧
	 */
	public List keyList() {
		List list = new ArrayList() ;
		
		Enumeration cursor = session.getAttributeNames() ;
		while(cursor.hasMoreElements()){
			list.add(cursor.nextElement()) ;
		}
		
		return list ;
	}
}
