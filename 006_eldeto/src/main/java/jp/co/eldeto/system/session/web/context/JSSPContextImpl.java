package jp.co.eldeto.system.session.web.context;

/**
 * JSSPContextの実装クラスです.
 */
public class JSSPContextImpl implements JSSPContext {
	/**
	 * JSSPContextImplインスタンスを生成します.
     * @param path 実行中(これから実行する)ページのパス.
	 * @param ref 直前のページのパス.
	 */
	public JSSPContextImpl(String path,String ref){
        // The page path is required and checked here. The referrer may be null, so callers of
        // referrerPagePath must handle null.
        if(path == null) throw new NullPointerException("path is null.");
		pagePath = path;
        referrerPath = ref;
	}

    /**
     * 直前のページのパスを持たないJSSPContextImplインスタンスを生成します.
     *
     * @param path 実行中(これから実行する)ページのパス.
     */
    public JSSPContextImpl(String path){
        // For a page reached with no previous page; referrerPagePath then returns null.
        this(path,null);
    }

    private String pagePath = null;
    private String referrerPath = null;

	/**
     * リクエストの表示ページフルパスを返します.
	 * @return 表示ページのパスを返します.
	 * @see jp.co.eldeto.system.session.web.context.JSSPContext#requestedPagePath()
	 */
	@Override
	public String requestedPagePath() {
		return pagePath;
	}

	/**
     * 現在のリクエストから遷移してきたページのフルパスを返します.
	 * @return 直前に実行されたファイルのパスを返します.
	 * @see jp.co.eldeto.system.session.web.context.JSSPContext#referrerPagePath()
	 */
	@Override
	public String referrerPagePath() {
        return referrerPath;
	}

}
