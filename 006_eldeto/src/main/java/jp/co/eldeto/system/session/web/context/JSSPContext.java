package jp.co.eldeto.system.session.web.context;

/**
 * JSSP標準スクリプトを処理中に表示ページのコンテキストを取得するためのインターフェイスです.
 */
public interface JSSPContext {
    /**
     * リクエストの表示ページフルパスを返します.
     * @return 表示ページのパス.
     */
    public String requestedPagePath();

    /**
     * 現在のリクエストから遷移してきたページのフルパスを返します.
     * @return 前の表示ページのパス.
     */
     public String referrerPagePath();
}
