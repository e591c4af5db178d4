/*
 * Saves the current HTTP request to system storage under a random ID so it can be restored later
 * as the current HTTP context. store writes a serialized PersistableHttpServletRequest, built with
 * the QueueManager servlet context, to im_workflow/async under a UUID. load reads that object,
 * sets the servlet context again and registers a new HTTPContextImpl through
 * HTTPContextManagerImpl.entry. remove releases the current context and deletes the file. An ID
 * must go through store before load and remove. IO and class-loading errors become
 * ContextPersistenceException.
 */
package jp.co.eldeto.system.workflow.asynchronous.http;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.UUID;

import javax.servlet.http.HttpServletRequest;

import jp.co.eldeto.common.aid.jdk.java.io.IOUtil;
import jp.co.eldeto.common.aid.jsdk.javax.servlet.http.HTTPContext;
import jp.co.eldeto.common.aid.jsdk.javax.servlet.http.HTTPContextManager;
import jp.co.eldeto.common.aid.jsdk.javax.servlet.http.impl.HTTPContextImpl;
import jp.co.eldeto.common.aid.jsdk.javax.servlet.http.impl.HTTPContextManagerImpl;
import jp.co.eldeto.foundation.context.core.ContextPersistenceException;
import jp.co.eldeto.foundation.service.client.file.Storage;
import jp.co.eldeto.foundation.service.client.file.SystemStorage;
import jp.co.eldeto.system.workflow.asynchronous.queue.QueueManager;

/**
 * HTTPコンテキストファイル保存管理クラス
 *
 *
 */
public class HTTPContextStore {

	/**
	 * ワークフロー用のストレージルート。
	 */
	private static final String STORAGE_ROOT = "im_workflow/async";

	/**
	 * 現在処理中のHTTPコンテキストをファイルストレージに保存します。
	 * @return IDを返します。
	 * @throws ContextPersistenceException
	 * 					保存に失敗した場合。
	 */
    public static String store() throws ContextPersistenceException {

		// 現在のコンテキストを取得
        HTTPContext currentContext = HTTPContextManager.getInstance().getCurrentContext();
        // With no current context, or below with no request, store returns null rather than
        // throwing, so callers must handle a null ID.
        if(currentContext == null){ return null; }

        HttpServletRequest request = currentContext.getRequest();
        if(request == null){ return null; }

        // 永続可能なHTTPServletRequestに変換
        PersistableHttpServletRequest copy = new PersistableHttpServletRequest(
        		request, QueueManager.getServletContext());

        // ID生成
        String id = UUID.randomUUID().toString();

		// キャッシュストレージを取得
        Storage<?> storage = HTTPContextStore.getStorage(id);

        // 保存
        ObjectOutputStream out = null;
        // An IOException from creating or writing the stream becomes ContextPersistenceException;
        // the stream is closed quietly in finally either way.
        try {
            out = new ObjectOutputStream(storage.create());
            out.writeObject(copy);
        } catch (IOException e) {
        	throw new ContextPersistenceException(e);
        } finally {
			IOUtil.closeCloseableQuietly(out);
        }

        // IDを返却
        return id;

    }

    /**
     * 指定されたIDのHTTPコンテキストを読み込み、
     * 現在のHTTPコンテキストとして格納します。
     * @param id
     * 			HTTPコンテキストID。
     * @throws ContextPersistenceException
     * 					読み込み、登録に失敗した場合。
     */
    public static void load(String id) throws ContextPersistenceException {

		// キャッシュストレージを取得
        Storage<?> storage = HTTPContextStore.getStorage(id);
        try {
            // A missing entry is reported as ContextPersistenceException carrying the ID in its
            // message, before any read is tried.
            if(storage == null || !storage.exists()){
	            throw new ContextPersistenceException("saved request(" + id + ") not found.");
            }
        } catch (IOException e) {
        	throw new ContextPersistenceException(e);
        }

        // 読み込み
        ObjectInputStream in = null;

        // If reading fails, control leaves through an exception, so request is not null once the
        // try block completes.
        PersistableHttpServletRequest request = null;
        try {
            in = new ObjectInputStream(storage.open());
            request = (PersistableHttpServletRequest)in.readObject();
        } catch (IOException e) {
        	throw new ContextPersistenceException(e);
        } catch (ClassNotFoundException e) {
        	throw new ContextPersistenceException(e);
        } finally {
			IOUtil.closeCloseableQuietly(in);
        }

        // コンテキスト復元
        request.setServletContext(QueueManager.getServletContext());
        // The cast requires the manager returned by getInstance to be an HTTPContextManagerImpl,
        // otherwise a ClassCastException is thrown.
        HTTPContextManagerImpl httpContextManager = (HTTPContextManagerImpl)HTTPContextManager.getInstance();
    	// The restored context is built from the request's own servlet context, set just above,
    	// with null as the third constructor argument.
    	HTTPContext httpContext = new HTTPContextImpl(request.getServletContext(), request, null);
    	httpContextManager.entry(httpContext);


    }

    /**
     * 指定されたIDのデータを削除します。
     * @param id
     * 			キャッシュID
     * @throws ContextPersistenceException
     * 				削除に失敗した場合。
     */
    public static void remove(String id) throws ContextPersistenceException {

		// 現在のコンテキストを解放
        HTTPContextManagerImpl httpContextManager = (HTTPContextManagerImpl)HTTPContextManager.getInstance();
        // The current context is released before the delete is tried, so it is gone even if
        // removing the file then fails.
        httpContextManager.release();

        // 削除
        try {
            getStorage(id).remove();
        } catch (IOException ignore) {
        	throw new ContextPersistenceException(ignore);
        }

    }

    /**
     * 指定されたIDのストレージオブジェクトを取得します。
     * @param id
     * 			ストレージID。
     * @return 取得されたストレージオブジェクト。
     * @throws ContextPersistenceException
     * 					取得に失敗した場合。
     */
    private static Storage<?> getStorage(String id) throws ContextPersistenceException {

		// ストレージ
    	SystemStorage parent = new SystemStorage(STORAGE_ROOT);

		// 親フォルダを作成しておく
        try {
			// Parent directories are created on each lookup, so the first store works on empty
			// storage; a failure is wrapped in ContextPersistenceException.
			parent.makeDirectories();
		} catch (IOException ignore) {
        	throw new ContextPersistenceException(ignore);
		}

        // Each ID maps to its own entry under STORAGE_ROOT, so the same ID finds the same data in
        // store, load and remove.
        return new SystemStorage(parent, id);
    }

}
