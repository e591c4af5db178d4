/*
 * Holds the helpers shared by the filter, request wrapper and dispatcher. They build a log map
 * with default values and session login data, work out previous and next page paths from the
 * Referer header, servlet path and JSSP query, and normalise paths with a leading slash. Log maps
 * wait in a thread-local list in output order. writeLogFromTransitionLogList copies each map into
 * the MDC, logs it and removes the keys. resetTransitionPerThread must follow, so the list does
 * not carry over to the next request on the same thread.
 */
package jp.co.eldeto.system.log.transition;

import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import javax.servlet.ServletRequest;
import javax.servlet.ServletResponse;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import jp.co.eldeto.common.platform.log.Logger;
import jp.co.eldeto.common.platform.log.MDC;
import jp.co.eldeto.foundation.security.AccessSecurityManager;
import jp.co.eldeto.foundation.security.SessionInfo;
import jp.co.eldeto.foundation.security.exception.AccessSecurityException;
import jp.co.eldeto.system.log.SpecificLoggerFactory;
import jp.co.eldeto.system.session.IMQuery;
import jp.co.eldeto.system.session.web.context.PresentationPagePropertyHandler;

/**
 * 遷移ログ出力フィルタ用のユーティリティクラス
 *
 * <p>このユーティリティはログ出力情報用のRequest/Responseからの必要な情報の抽出や
 * Loggerインスタンスの保持を行っている.</p>
 *
 */
public class TransitionLogUtil {

	/** 遷移ログ出力ロガー */
	private static Logger transitionLogger = SpecificLoggerFactory.getLogger(SpecificLoggerFactory.LogKind.TRANSITION_LOG);

	/** ログ間連の出力キー - リクエストの連続終了フラグ */
	public static final String KEY_LOG_TRANSITION_SEQUENCE_END_FLG = "transition.sequence.end_flg";

	/** ログ間連の出力キー - ログ種別ID */
	public static final String KEY_LOG_TYPE_ID = "transition.log.type.id";

	/** ログ間連の出力キー - ログイン種別 */
	public static final String KEY_LOGIN_TYPE = "transition.access.login.type";

	/** ログイン間連の出力キー - ログイン先グループ(クラスタID) */
	public static final String KEY_LOGIN_GROUP = "transition.access.login.group";

	/** ログイン間連の出力キー - ユーザID */
	public static final String KEY_USER_ID  = "transition.access.user.id";

	/** ログ間連の出力キー - 遷移前ページのパス */
	public static final String KEY_PREVIOUTS_PATH = "transition.path.page.previous";

	/** ログ間連の出力キー - 次画面のパス */
	public static final String KEY_NEXT_PATH  = "transition.path.page.next";

	/** ログ間連の出力キー - レスポンス時間 */
	public static final String KEY_RESPONSE_TIME  = "transition.time.response";

	/** ログ間連の出力キー - 例外クラス名 */
	public static final String KEY_EXCEPTION_NAME  = "transition.exception.name";

	/** ログ間連の出力キー - 例外メッセージ */
	public static final String KEY_EXCEPTION_MSG  = "transition.exception.message";

	/** リクエストに関するログ出力を行うことを表す識別値  */
	public static final String LOG_TYPE_ID_REQUEST = "REQUEST";

	/** RequestDispatcher（forward）に関するログ出力を行うことを表す識別値  */
	public static final String LOG_TYPE_ID_FORWARD = "FORWARD";

	/** RequestDispatcher（include）に関するログ出力を行うことを表す識別値 */
	public static final String LOG_TYPE_ID_INCLUDE = "INCLUDE";

	/** ログ出力時に未設定の値が格納される際に、変わりに設定される文字列 */
	public static final String EXP_STR_UNSET = "-";

	/**
	 * スレッドローカル変数に格納されたログ出力用Mapのリスト
	 *
	 * <b>キー</b>
	 * <br>
	 * <ul>
	 * <li>ログ間連の出力キー - リクエストの連続終了フラグ</li>
	 * <li>ログ間連の出力キー - ログ種別ID</li>
	 * <li>ログイン間連の出力キー  - ログイン種別</li>
	 * <li>ログイン間連の出力キー - ログイン先グループ(クラスタID)</li>
	 * <li>ログイン間連の出力キー - ユーザID</li>
	 * <li>ログ間連の出力キー - 遷移前ページのパス</li>
	 * <li>ログ間連の出力キー - 次画面のパス</li>
	 * <li>ログ間連の出力キー - レスポンス時間</li>
	 * <li>ログ間連の出力キー - 例外クラス名</li>
	 * <li>ログ間連の出力キー - 例外メッセージ</li>
	 * </ul>
	 */
	private static ThreadLocal<List<Map<String, Object>>> TransitionLogInfoMapPerThread = new ThreadLocal<List<Map<String, Object>>>();

	/**
	 * ログ出力用Mapの生成
	 *
	 * <p>この処理では、ログ出力時にMDCに値を渡すためのMapを生成する。<br>
	 * 生成時のMapがこのサポートクラスを通して渡される予定のため、それぞれの意味については、このソースから確認すること。
	 * </p>
	 *
	 * @param request ログ対象情報を生成したリクエストインスタンス
	 * @param response ログ対象情報を生成したレスポンスインスタンス
	 * @param logTypeId ログ種別ID
	 *
	 * @return ログ出力機能(MDC)について必要な情報が格納されたMap
	 */
	static Map<String, Object> createLogMap(ServletRequest request, ServletResponse response, String logTypeId) {
		// Unchecked casts: callers must pass HTTP request and response objects, or a
		// ClassCastException is thrown.
		HttpServletRequest httpServletRequest = (HttpServletRequest) request;
		HttpServletResponse httpServletResponse = (HttpServletResponse) response;

		// Every standard key starts with a default ("-", false or "0"), so each written entry
		// carries the same keys and callers overwrite only what they know.
		Map<String, Object> map = new HashMap<String, Object>();

		//連続した遷移の終了フラグ(Default false)
		map.put(KEY_LOG_TRANSITION_SEQUENCE_END_FLG, false);

		//ログ種別ID
		map.put(KEY_LOG_TYPE_ID, logTypeId);

		//ログイン情報
		SessionInfo _sessionInfo = getSessionInfo(httpServletRequest, httpServletResponse);
		// A null session info, which also covers a lookup that threw AccessSecurityException, sets
		// all three login fields to "-".
		if (_sessionInfo == null) {
			map.put(KEY_LOGIN_TYPE, EXP_STR_UNSET);
			map.put(KEY_LOGIN_GROUP, EXP_STR_UNSET);
			map.put(KEY_USER_ID, EXP_STR_UNSET);
		} else {
			map.put(KEY_LOGIN_TYPE, _sessionInfo.getLoginType());
			map.put(KEY_LOGIN_GROUP, _sessionInfo.getLoginGroup());
			map.put(KEY_USER_ID, _sessionInfo.getUser());
		}

		//遷移前パス、次遷移ページのパス
		map.put(KEY_PREVIOUTS_PATH, EXP_STR_UNSET);
		map.put(KEY_NEXT_PATH, EXP_STR_UNSET);

		//例外情報
		map.put(KEY_EXCEPTION_NAME, EXP_STR_UNSET);
		map.put(KEY_EXCEPTION_MSG, EXP_STR_UNSET);

		//レスポンス時間
		map.put(KEY_RESPONSE_TIME, new Long(0L).toString());

		return map;
	}

	/**
	 * セッション情報を取得する
	 *
	 * @param request HttpServletRequestのインスタンス
	 * @param response HttpServletResponseのインスタンス
	 *
	 * @return セッション情報(取得に失敗した場合はnull)
	 */
	private static SessionInfo getSessionInfo(HttpServletRequest request, HttpServletResponse response) {
		SessionInfo _sessionInfo = null;
		try {
			// Only AccessSecurityException is caught and turned into null; other runtime
			// exceptions from the lookup still propagate to the caller.
			_sessionInfo = AccessSecurityManager.getInstance().getSessionInfo(request, response);
		} catch (AccessSecurityException e) {
			_sessionInfo = null;
		}
		return _sessionInfo;
	}

	/**
	 * 遷移前後のページのパスを生成する.
	 *
	 * <p>このメソッドでは、利用中のJSSPのルールに沿って、遷移元/遷移先のページのパスを接頭辞・接尾語からの判定の上で抽出する。
	 * JSSPからJSSPへページ遷移が行われた場合で、クエリでIMQueryのクラスを利用できる場合は、IMQueryのメソッドでページのパスを取得する。
	 * <p>
	 * @param request トレース対象のリクエストインスタンス
	 * @return 画面遷移前後情報が格納されたインスタンス
	 */
	static PageTransition getPageTransition(HttpServletRequest request) {

		//Context Root/Presentation Servletの設定の取得
		PresentationPagePropertyHandler _handler = PresentationPagePropertyHandler.instance(); //シングルトンインスタンス取得
		String _suffix = _handler.getURLSuffix(); //Property中の拡張子
		String _uriPrefix = _handler.getURIPrefix(); //Property中のPresentationServlet Pathからの接頭辞

		//変数初期化
		String previousPagePath = EXP_STR_UNSET;
		String nextPagePath = null;

		// The servlet path is the default next page; the JSSP handling below may replace it with
		// the page named in the query.
		nextPagePath = request.getServletPath();

		//リクエスト中のReferer項目からのパス情報取得
		String _referer = request.getHeader("Referer");
		// Any exception in this block, such as MalformedURLException from a Referer that is not an
		// absolute URL, is swallowed, and the previous path stays "-".
		try {
			// A missing or empty Referer also leaves the previous path as "-".
			if ((_referer != null) && !"".equals(_referer)) {
				URL url = new URL(_referer);

				//まずはIMQueryのクラスがrefererのパスを扱えるかのチェックを行う
				IMQuery _referrerIMQuery = createIMQuery(url.getPath());

				// A Referer path that IMQuery parses with a next page is logged as that page plus
				// the suffix; any other path is trimmed by hand below.
				if (_referrerIMQuery != null && _referrerIMQuery.getNextPage() != null) {
					//JSSPのリクエストだった場合はIMQueryを利用する
					previousPagePath = createJsspPath4Log(_referrerIMQuery.getNextPage());
				} else {
					//URLのパスから設定値で扱っている接頭辞以降の抜き出しを行う
					String _urlPath = url.getPath();
					int _index = 0;

					//まずはContext Root以降のURLパス部分を取り出す
					_index = _urlPath.indexOf(request.getContextPath());
					// Example: a Referer path /ctx/pres/a/b with context path /ctx and prefix
					// /pres becomes /pres/a/b here and /a/b at the next step. A part that is not
					// found leaves the path unchanged at that step, and an empty context path
					// matches at 0 and removes nothing.
					if (_index != -1) {
						_urlPath = _urlPath.substring(_index
								+ request.getContextPath().length());
					}

					//次にPresentationServlet Path以降のURLパスを取り出す。
					_index = _urlPath.indexOf(_uriPrefix);
					if (_index != -1) {
						_urlPath = _urlPath.substring(_index
								+ _uriPrefix.length());
					}
					// The trimmed path is passed through IMQuery.decode before it is used as the
					// previous page.
					previousPagePath = IMQuery.decode(_urlPath);
				}
			}
		} catch (Exception e) {
			//遷移前のページのパス情報は取得しない
		}

		//JSSPの場合は、クエリから遷移前後のパスを設定する
		String servletPathExtention = null;
		// Example: /app/list.jssp yields the extension .jssp. A path with no dot leaves the
		// extension null, which equals no suffix, so the JSSP branch below is skipped.
		if (nextPagePath != null && (nextPagePath.lastIndexOf(".") != -1)) {
			//拡張子が無いケースも考えられるため、確認を行う
			servletPathExtention = nextPagePath.substring(nextPagePath.lastIndexOf("."));
		}
		if (_suffix.equals(servletPathExtention)) {

			//クエリを分解
			IMQuery _imQuery4Next = createIMQuery(request.getServletPath()
					+ "?" + request.getQueryString());

			// The parsed text is the servlet path, "?" and the query string; when there is no
			// query string, Java string concatenation appends "null". A parse failure gives null
			// and skips this block.
			if (_imQuery4Next != null) {
				//起動元のJSSPの確定を行う
				if (_imQuery4Next.getFromPage() != null) {
					// A from page in the query overrides the Referer-based previous path, and a
					// next page overrides the servlet path, each with the URL suffix added.
					previousPagePath = createJsspPath4Log(_imQuery4Next
							.getFromPage());
				}

				//リクエストの種別のログ出力は次画面の取得も行う
				if (_imQuery4Next.getNextPage() != null) {
					nextPagePath = createJsspPath4Log(_imQuery4Next
							.getNextPage());
				}
			}
		}

		//ログ表示用に先頭に"/"を付与する場合は付与する
		if (!"-".equals(previousPagePath)) {
			// The "-" placeholder gets no slash, so an unknown previous page is still logged as
			// "-".
			previousPagePath = insertSlashIntoHead(previousPagePath);
		}
		nextPagePath = insertSlashIntoHead(nextPagePath);

		//ログ表示用に抜き出したパスはここでデコードを行う
		previousPagePath = IMQuery.decode(previousPagePath);
		nextPagePath = IMQuery.decode(nextPagePath);

		return new PageTransition(previousPagePath, nextPagePath);
	}

	/**
	 * IMQueryインスタンス生成
	 *
	 * @param jsspQuery
	 *
	 * @return IMQueryのインスタンス(生成に失敗した場合はnull)
	 */
	static IMQuery createIMQuery(String jsspQuery) {
		//クエリを分解
		IMQuery _imQuery;
		try {
			// Any exception from the IMQuery constructor becomes null, and every caller in this
			// class checks for null before using the result.
			_imQuery = new IMQuery(jsspQuery);
		} catch (Exception e) {
			_imQuery = null;
		}
		return _imQuery;
	}

	/**
	 * 遷移後のJSSPパス生成(ログ用)
	 *
	 * <p>このメソッドでは、JSSPの遷移後のパスにログ用として設定ファイルのURL接尾辞を付与する。
	 * </p>
	 *
	 * @param nextPath 遷移後のJSSPパス
	 *
	 * @return URL接尾辞付きのJSSPのパス
	 */
	static String createJsspPath4Log(String nextPath) {
		// Null passes through as null. Otherwise the configured URL suffix is appended, e.g. menu
		// with a suffix of .do gives menu.do.
		if (nextPath == null) {
			return null;
		}

		//Context Root/Presentation Servletの設定の取得
		PresentationPagePropertyHandler _handler = PresentationPagePropertyHandler.instance(); //シングルトンインスタンス取得
		String _suffix = _handler.getURLSuffix(); //Property中の拡張子

		StringBuffer buf = new StringBuffer();
		buf.append(nextPath);
		buf.append(_suffix);

		return buf.toString();
	}

    /**
     * "/"をパス先頭に付け加え、返す. 既に先頭が"/"の場合は付け加えない
     *
     * @param targetStr 処理対象文字列
     *
     * @return 先頭に"/"を付与し、ログ出力方法を合わせた文字列
     */
    static String insertSlashIntoHead(String targetStr) {
        // Example: "top.do" becomes "/top.do", "/top.do" is returned unchanged, and null or "" is
        // returned as is.
        return insertIntoHead(targetStr, "/");
    }

    /**
     * 第一引数の文字列の先頭に第二引数の文字列を付け加える。第一引数の先頭1文字が第二引数と等しい場合は付け加えない
     *
     * <p><b>※第一引数自体を変更することはなく、返却された値を利用する必要があります。</b></p>
     *
     * @param targetStr 処理対象文字列（値がnullまたは「""」の場合はそのまま返す）
     * @param insertStr 追加する文字列(値がnullまたは「""」の場合は、何もせずそのまま第一引数の文字列を返す)
     */
    private static String insertIntoHead(String targetStr, String insertStr) {
        if ((targetStr == null) || (targetStr.length() == 0)) {
            return targetStr;
        }
        if ((insertStr == null) || (insertStr.length() == 0)) {
            return targetStr;
        }

        //既に指定した文字列が存在する場合は何も行わない
        if (!insertStr.equals(targetStr.substring(0,1))) {
            // Only the first character of targetStr is compared. This matches the whole insert
            // string only when it is one character long, as "/" is here.
            targetStr = insertStr + targetStr;
        }
        return targetStr;
    }

	/**
	 * スレッドローカル変数に格納されたログ出力用Mapのリストに、引数のログ情報を格納する
	 *
	 * <p>このメソッドではスレッドローカル変数へログ出力情報を格納する。
	 * 渡されたログ情報はリストの末尾に格納されることになる。
	 * </p>
	 *
	 * @param map ログ出力内容が格納されたMap
	 */
	static void addLogMapPerThread(Map<String, Object> map) {
		// -1 fails the index check in the two-argument form, so this overload always appends to
		// the end of the list.
		TransitionLogUtil.addLogMapPerThread(-1, map);
	}

	/**
	 * スレッドローカル変数に格納されたログ出力用Mapのリストに、引数のログ情報を格納する
	 *
	 * <p>このメソッドではスレッドローカル変数へログ出力情報を格納する。
	 * 渡されたログ情報は指定されたインデックスに挿入される。インデックスが範囲外の場合は末尾に追加される。
	 * </p>
	 *
	 * @param index スレッドローカル変数(リスト)内への格納位置
	 * @param map ログ出力内容が格納されたMap
	 */
	static void addLogMapPerThread(int index, Map<String, Object> map) {
		// The list is created on the first add for this thread and stored back on the ThreadLocal,
		// where it stays until resetTransitionPerThread. Index 0 inserts at the front, even on an
		// empty list. A negative index, or one larger than the size (e.g. 5 with 2 entries),
		// appends instead.
		List<Map<String, Object>> _list = TransitionLogInfoMapPerThread.get();
		if (_list == null) {
			_list = new ArrayList<Map<String, Object>>();
		}

		//要素の挿入・追記
		if (index >= 0 && (_list.size() >= index)) {
			//挿入
			_list.add(index, map);
		} else {
			//追記
			_list.add(map);
		}
		//元の変数へ詰め直し
		TransitionLogInfoMapPerThread.set(_list);
		return;
	}

	/**
	 * スレッドローカル変数に格納されたログ出力用Mapのリストから、ログ出力を行う。
	 *
	 * <p>このメソッドではログ出力情報が格納されたThreadLocal変数を参照しながら、
	 * 各Mapの内容をMDCに設定してログ出力を行う。リストの最後の要素には連続終了フラグを設定する。
	 * </p>
	 */
	static void writeLogFromTransitionLogList() {

		//ログ出力レベルが有効な場合のみ、各要素をループして処理を行う
		if (transitionLogger.isErrorEnabled() == true) {
			//変数からリストを取り出す
			List<Map<String, Object>> _list = TransitionLogInfoMapPerThread.get();
			// Output happens only when the logger reports the error level as enabled. A null list
			// means nothing was recorded on this thread, so only the MDC keys are cleared.
			if (_list != null) {
				//ログ出力
				for (Iterator<Map<String, Object>> it = _list.iterator(); it.hasNext();) {
					// MDCにログ出力内容を格納する
					Map<String, Object> map = it.next();

					//最後尾の場合は、連続した接続が途切れたことを示すフラグをONにする
					if (!it.hasNext()) {
						// Only the last entry in list order gets the end flag true; every earlier
						// entry keeps the false set by createLogMap. The last entry is the final
						// dispatch entry, or the REQUEST entry when nothing was dispatched.
						map.put(KEY_LOG_TRANSITION_SEQUENCE_END_FLG, true);
					}

					//ログ出力内容を格納したMapをMDCに詰める
					TransitionLogUtil.copyFromMapToMDC(map);

					//ログを出力
					transitionLogger.info("");
		            //MDCから、本処理で利用したキーを除去する
		            TransitionLogUtil.removeStatusMDC();
				}
			} else {
	            //MDCから、本処理で利用したキーを除去する
	            TransitionLogUtil.removeStatusMDC();
			}
		}
	}

	/**
	 * MapからMDCに情報を詰める
	 *
	 * @param map ログ出力情報が格納されたMap
	 */
	private static void copyFromMapToMDC(Map<String, Object> map) {
		//各Mapの要素をMDCに設定
		Map.Entry<String, Object> entry;
		// Values are stored through toString, e.g. Boolean true as "true". Entries with a null key
		// or value are skipped, so an exception with no message puts no message key into the MDC
		// for that entry.
		Iterator<Map.Entry<String, Object>> itr = map.entrySet().iterator();
		while (itr.hasNext() == true) {
			entry = itr.next();

			//キーまたは値がnullの場合はMDCにputしない
			String key = entry.getKey();
			Object value = entry.getValue();

			if (key != null && value != null) {
				MDC.put(key, value.toString());
			}
		}
	}

	/**
	 * 本フィルタ用のキーをMDCから削除する
	 */
	private static void removeStatusMDC() {
		//リクエストの連続終了フラグ
		MDC.remove(KEY_LOG_TRANSITION_SEQUENCE_END_FLG);
		//ログ種別ID
		MDC.remove(KEY_LOG_TYPE_ID);
		//ログイン種別
		MDC.remove(KEY_LOGIN_TYPE);
		//ログイン先グループ（クラスタID）
		MDC.remove(KEY_LOGIN_GROUP);
		//ユーザID
		MDC.remove(KEY_USER_ID);
		//遷移前ページのパス
		MDC.remove(KEY_PREVIOUTS_PATH);
		//次画面のパス
		MDC.remove(KEY_NEXT_PATH);
		//レスポンス時間
		MDC.remove(KEY_RESPONSE_TIME);
		//例外クラス名
		MDC.remove(KEY_EXCEPTION_NAME);
		//例外メッセージ
		MDC.remove(KEY_EXCEPTION_MSG);
	}

	/**
	 * ログ出力対象の遷移前後情報を格納するためのクラス
	 *
	 */
	static class PageTransition {
		/**
		 * コンストラクタ
		 *
		 * @param previousPagePath 遷移前のページのパス
		 * @param nextPagePath 遷移後のパス
		 */
		public PageTransition(String previousPagePath, String nextPagePath) {
			this.previousPagePath = previousPagePath;
			this.nextPagePath = nextPagePath;
		}

		/** 遷移前のページのパス */
		private String previousPagePath;

		/** 遷移後のページのパス */
		private String nextPagePath;


		public String getNextPagePath() {
			return nextPagePath;
		}

		public String getPreviousPagePath() {
			return previousPagePath;
		}
	}

	/**
	 * スレッドローカル変数のクリアを行う.
	 * <p>スレッドローカル変数に「null」を設定する。
	 * </p>
	 */
	public static void resetTransitionPerThread() {
		// Setting null instead of emptying the list makes the next addLogMapPerThread on this
		// thread start a fresh list, and makes a later writeLogFromTransitionLogList write
		// nothing.
		TransitionLogInfoMapPerThread.set(null);
	}
}
