/*
 * Holds the ClientAPI4Session being processed on the current thread in a static ThreadLocal,
 * reached through a lazily created singleton. Request handling registers the session with entry(),
 * later code reads it through currentContext() or getSignature(), and release() clears the slot so
 * the thread no longer holds the session. getSignature() derives a short per-session string once
 * and stores it back into the session under the key given by PresentationPagePropertyHandler, so
 * later calls read the stored value.
 */
package jp.co.eldeto.system.session.web.context;

import jp.co.eldeto.system.session.ClientAPI4Session;

/**
 * 現在処理中のセッション情報をThreadLocalに保持するためのクラスです.
 */
public class JavaScriptSessionMap {
    private static JavaScriptSessionMap _instance = null;
    private static final Object monitor = new Object();

    /**
     * JavaScriptSessionMapの専用インスタンスを取得します.
     * 全てのスレッドから同じインスタンスを取得します.
     * @return JavaScriptSessionMapの専用インスタンスを返します.
     */
    public static JavaScriptSessionMap instance(){
        if(_instance == null){
            synchronized (monitor) {
                if(_instance == null){
                    _instance = new JavaScriptSessionMap();
                }
            }
        }
        return _instance;
    }

    /**
     * Static, so every use shares the same per-thread slot; each thread sees only the session it
     * set itself.
     */
    private static ThreadLocal<ClientAPI4Session> threadLocal4session = new ThreadLocal<ClientAPI4Session>();

    private JavaScriptSessionMap(){}

    /**
     * 実行中スレッドのキーにクライアントAPIオブジェクトを登録します.
     * @param session 登録するクライアントAPIを指定します.
     * @return 前に登録されていたクライアントAPIを返します.
     */
    public ClientAPI4Session entry(ClientAPI4Session session){
        ClientAPI4Session old;
        if( session != null ){
            old = threadLocal4session.get();
            threadLocal4session.set(session);
        }else{
            // A null session clears the slot rather than storing null, in the same way as
            // JSSPContextMap.entry.
            old = release();
        }
        return old;
    }

    /**
     * 実行中スレッドのクライアントAPIを破棄します.
     * @return 破棄したクライアントAPIを返します.
     */
    public ClientAPI4Session release(){
        ClientAPI4Session old = threadLocal4session.get();
        threadLocal4session.remove();
        return old;
    }

    /**
     * 現在登録されているクライアントAPIオブジェクトを返します.
     * @return クライアントAPIを返します.
     */
    public ClientAPI4Session currentContext(){
        ClientAPI4Session session = threadLocal4session.get();
        return session;
    }

    /**
     * 現在登録されているクライアントAPIの署名を取得します.
     * 署名は現在接続しているセッションを示します. つまり同じセッションをを生成していれば同じ署名を生成します.
     * @return クライアントAPIの署名を返します.
     */
    public String getSignature() {
        PresentationPagePropertyHandler ppph = PresentationPagePropertyHandler.instance();
        ClientAPI4Session session = currentContext();
        // Needs a session registered on this thread first; caching the value in the session keeps
        // the signature the same for that session's whole life.
        String signature = (String) session.get(ppph.getSignatureKey());
        if( signature == null){
            // セッションID(ハッシュ値)を計算
            signature = Integer.toString(session.identifier().hashCode() ^ new Long(session.getCreationTime()).hashCode(),Character.MAX_RADIX);
            session.set(ppph.getSignatureKey(), signature );
        }
        return signature;
    }
}
