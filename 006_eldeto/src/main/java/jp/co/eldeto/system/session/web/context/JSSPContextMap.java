/*
 * Keeps one JSSPContext per thread in a single shared map, so code on a request thread can reach
 * the page context through currentContext() even where none is passed in. Callers register with
 * entry() before page work and drop it with release(); the Thread keys are held weakly, so an
 * entry also vanishes once its thread is collected.
 */
package jp.co.eldeto.system.session.web.context;

import java.util.Map;
import java.util.WeakHashMap;

/**
 * 実行中(遷移中)のJSSPContextを保持し、<br>
 * Errorオブジェクトなどコンテキストの情報が表示ページ中で取得出来ない場合用に、<br>
 * JSSPContextを管理するマップクラスです.<br>
 */
public class JSSPContextMap {
    private static JSSPContextMap _instance = null;

    /**
     * JSSPContextMapの専用インスタンスを取得します.
     * 全てのスレッドから同じインスタンスを取得します.
     * @return JSSPContextMapの専用インスタンスを返します.
     */
    public static synchronized JSSPContextMap instance(){
        if(_instance == null){
            _instance = new JSSPContextMap();
        }
        return _instance;
    }
	
	private Map contextMap = new WeakHashMap();
	private JSSPContextMap(){}

	/**
     * 実行中スレッドのキーにJSSPContextオブジェクトを登録します.
	 * @param cx 登録するJSSPContextを指定します.
	 * @return 前に登録されていたJSSPContextを返します.
	 */
	public synchronized JSSPContext entry(JSSPContext cx){
		// A null context counts as a release, so entry(null) removes this thread's entry and
		// returns it instead of storing null.
		if( cx != null ){
			return (JSSPContext) contextMap.put(Thread.currentThread(),cx);
		}else{
			return release();
		}
	}
	
	/**
     * 実行中スレッドのキーに登録されたJSSPContextオブジェクトを破棄します.
	 * @return 破棄したコンテキストオブジェクトを返します.
	 */
	public synchronized JSSPContext release(){
		return (JSSPContext) contextMap.remove(Thread.currentThread());
	}
	
	/**
     * 現在登録されているJSSPContextオブジェクトを返します.
	 * @return コンテキストを返します.
	 */
	public synchronized JSSPContext currentContext(){
		return (JSSPContext) contextMap.get(Thread.currentThread());
	}
}
