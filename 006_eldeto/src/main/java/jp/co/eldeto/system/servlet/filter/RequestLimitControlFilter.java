/*
 * Limits how many matching requests run at once, queueing the rest and retrying before it forwards
 * to an error page. handleInit reads the resource named by the config init parameter through
 * initFilter, which validates it and any included extension files against bundled schemas via
 * loadXmlConfig. It fills the limit, the retry settings and three pattern lists. doFilter asks
 * matchFiltersRequest whether the servlet path is covered, appends the request to requestStack, a
 * list shared by all threads, and lets it through only once its index is below the limit. A
 * finally block removes each request's entry, which moves later requests forward.
 */
package jp.co.eldeto.system.servlet.filter;

import java.io.IOException;
import java.io.InputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.regex.PatternSyntaxException;

import javax.resource.ResourceException;
import javax.servlet.FilterChain;
import javax.servlet.FilterConfig;
import javax.servlet.RequestDispatcher;
import javax.servlet.ServletException;
import javax.servlet.ServletRequest;
import javax.servlet.ServletResponse;
import javax.servlet.http.HttpServletRequest;
import javax.xml.XMLConstants;
import javax.xml.bind.JAXBContext;
import javax.xml.bind.JAXBElement;
import javax.xml.bind.Unmarshaller;
import javax.xml.bind.ValidationEvent;
import javax.xml.bind.ValidationEventHandler;
import javax.xml.transform.Source;
import javax.xml.transform.stream.StreamSource;
import javax.xml.validation.Schema;
import javax.xml.validation.SchemaFactory;

import jp.co.eldeto.system.servlet.exception.ExtendedServletException;
import jp.co.eldeto.common.aid.jsdk.javax.servlet.filter.AbstractFilter;
import jp.co.eldeto.common.platform.log.Logger;
import jp.co.eldeto.system.servlet.filter.xml.request_limit_control.PatternElement;
import jp.co.eldeto.system.servlet.filter.xml.request_limit_control.RootElement;
import jp.co.eldeto.system.servlet.filter.xml.request_limit_control.extend.ExtendPatternElement;
import jp.co.eldeto.system.servlet.filter.xml.request_limit_control.extend.ExtendRootElement;
import jp.co.eldeto.system.session.IMQuery;

/**
 * URLに対してリクエストの数を制限します。<br>
 * 
 *
 */
public class RequestLimitControlFilter extends AbstractFilter{
	Logger logger = Logger.getLogger(getClass());
	
	/** 設定XML */
	private static final String INIT_PARAM_CONFIG = "config";
	/** パターンタイプ：URL */
	private static final String PATTERN_TYPE_URL = "url";
	/** パターンタイプ：JavaEEサービス */
	private static final String PATTERN_TYPE_JAVAEE = "service";
	/** パターンタイプ：IM-JavaServerPages（JSSP） */
	private static final String PATTERN_TYPE_JSSP = "jssp";
	/** パターンタイプ：正規表現 */
	private static final String PATTERN_TYPE_REGEX = "regex";
	/** JAXBコンテキスト（フィルタ設定） */
	private static final String JAXB_CONTEXT = "jp.co.eldeto.system.servlet.filter.xml.request_limit_control";
	/** JAXBコンテキスト（フィルタ拡張設定） */
	private static final String JAXB_CONTEXT_EXTEND = "jp.co.eldeto.system.servlet.filter.xml.request_limit_control.extend";
	/** XML検証用XSDパス */
	private static final String FILE_PATH_XSD = "jp/co/eldeto/system/servlet/filter/RequestLimitControlFilter.xsd";
	/** XML検証用XSDパス（拡張設定） */
	private static final String FILE_PATH_XSD_EXTEND = "jp/co/eldeto/system/servlet/filter/RequestLimitControlFilterExtend.xsd";
	/** 同時実行スタックリスト */
	private LinkedList<ServletRequest> requestStack;
	/** 設定XML */
	private String xmlConfigPath;
	/** 同時実行制御数 */
	private Integer requestLimit;
	/** エラーページ */
	private String errorPage;
	/** リトライ回数 */
	private Integer retryLimit;
	/** リトライ間隔 */
	private Integer retryWait;
	/** URLパターンリスト */
	private List<String> urlPatternList;
	/** JavaEE、JSSPパターンリスト */
	private List<String> imPatternList;
	/** 正規表現パターンリスト */
	private List<String> regexPatternList;
	
	
	/**
	 * フィルタ初期化処理
	 */
	@Override
	protected void handleInit() throws ServletException {
		// Any failure here clears the settings. Because doFilter tests requestLimit for null, this
		// instance then passes every request straight through.
		try {
			logger.debug("Start  " + getClass().getSimpleName() + "#" + new Throwable().getStackTrace()[0].getMethodName()+"("+new SimpleDateFormat("yyyy/MM/dd hh:mm:ss:SS").format(new Date())+")");
			// 同時実行スタックリストを生成
			this.requestStack = new LinkedList<ServletRequest>();
			// URLパターンリスト初期化
			this.urlPatternList = new ArrayList<String>();
			// JavaEE、JSSPパターンリスト初期化
			this.imPatternList = new ArrayList<String>();
			// 正規表現パターンリスト初期化
			this.regexPatternList = new ArrayList<String>();
			
			// フィルタ設定値取得
			FilterConfig config = getFilterConfig();
			// 設定XML取得
			this.xmlConfigPath = config.getInitParameter(INIT_PARAM_CONFIG);
			// 指定XMLをロード
			initFilter();
			
			// Trace output shows the resolved settings and the merged pattern lists after includes
			// have been applied and duplicates removed.
			logger.trace("RequestLimitControlFilter (FilterName:" + getFilterConfig().getFilterName() + ")");
			logger.trace("request-limit:" + this.requestLimit);
			logger.trace("error-page   :" + this.errorPage);
			logger.trace("retry-limit  :" + this.retryLimit);
			logger.trace("retry-wait   :" + this.retryWait);
			logger.trace("url-pattern（size:" + this.urlPatternList.size() + "）");
			for (String pattern : this.urlPatternList) {
				logger.trace("  pattern:" + pattern);
			}
			logger.trace("melmelor-pattern（size:" + this.imPatternList.size() + "）");
			for (String pattern : this.imPatternList) {
				logger.trace("  pattern:" + pattern);
			}
			logger.trace("regex-pattern（size:" + this.regexPatternList.size() + "）");
			for (String pattern : this.regexPatternList) {
				logger.trace("  pattern:" + pattern);
			}
		} catch (Exception e) {
			// 同時実行制御数
			this.requestLimit = null;
			// エラーページ
			this.errorPage    = null;
			// リトライ回数
			this.retryLimit   = null;
			// リトライ間隔
			this.retryWait    = null;
			
			// ExtendedServletException attaches the original failure as its cause.
			throw new ExtendedServletException("RequestLimitControlFilter initialize error (FilterName:" + getFilterConfig().getFilterName() + ")",  e);
		}finally{
			logger.debug("Finish " + getClass().getSimpleName() + "#" + new Throwable().getStackTrace()[0].getMethodName()+"("+new SimpleDateFormat("yyyy/MM/dd hh:mm:ss:SS").format(new Date())+")");
		}
	}
	
	/**
	 * フィルタ実行処理<br>
	 * リクエストを受信したタイミングで起動<br>
	 * <br>
	 * 設定XMLを元にフィルタリクエストか否かを確認し、<br>
	 * フィルタ対象のリクエストであれば、<br>
	 * 同時実行制限数以下なら以後処理を実施<br>
	 * 制限数を超えていた場合はリトライ回数・リトライ間隔の設定に合わせてリクエストを順次制御<br>
	 * リトライオーバーした場合はエラーページへの遷移<br>
	 * をするフィルタ処理<br>
	 */
	@Override
	public void doFilter(ServletRequest request, ServletResponse response,
			FilterChain chain) throws ServletException, IOException {
		try {
			logger.debug("Start  " + getClass().getSimpleName() + "#" + new Throwable().getStackTrace()[0].getMethodName()+"("+new SimpleDateFormat("yyyy/MM/dd hh:mm:ss:SS").format(new Date())+")");
			
			// 同時実行数が無効の場合
			if(null == this.requestLimit){
				// requestLimit is null here after an initialization failure, so the filter does
				// not limit anything.
				logger.trace("フィルタの対象外（初期化エラー）");
				chain.doFilter(request, response);
				return ;
			}
			
			// フィルタ対象のリクエストでない場合
			if(!matchFiltersRequest(request)){
				// A request that does not match never enters requestStack, so it does not count
				// against the limit.
				logger.trace("フィルタの対象外（マッピング不一致）");
				chain.doFilter(request, response);
				return ;
			}
			
			// The retry loop below makes retryLimit + 1 position checks when retryLimit is zero or
			// more, and keeps checking without end when it is negative. With retryLimit 3 and
			// retryWait 500, a request is checked up to 4 times, with 1500 ms of sleep in total,
			// before it falls through to the error page.
			int count;
			try{
				// 同時実行制御開始（スタック数は待機中を含むリクエスト数）
				logger.trace("同時実行の制御開始（リクエストスタック数：" + this.requestStack.size() + "）");
				
				// The stack holds running and waiting requests in arrival order, so a request's
				// index is the number of requests ahead of it.
				synchronized (this.requestStack) {
					this.requestStack.addLast(request);
				}
				
				// リトライ処理
				for(count = 0;0 > this.retryLimit.intValue() || 
						count <= this.retryLimit.intValue(); count++){
					// 初回はウェイトなし
					if(0 != count){
						// The first pass, where count is 0, checks the position at once; each
						// later pass sleeps retryWait milliseconds first.
						logger.trace("リトライ（"+ count + "回）...");
						// リトライウェイト
						try {
							// リトライ時間待ち
							Thread.sleep(this.retryWait.intValue());
						} catch (InterruptedException e) {
							// An interrupt only ends the current wait early; the loop goes on to
							// the position check.
							logger.warn(e.getMessage(),e);
						}
					}
					
					// 以後の処理
					// 同時実行スタックの待ち行列内でこのリクエスト位置を取得
					// 取得位置が同時実行制限数より小さい場合のみ実行継続
					int position;
					synchronized (this.requestStack) {
						// Example with a limit of 2 and a stack of [A, B, C]: C sits at index 2,
						// which is not below 2, so C waits until A or B is removed.
						position = this.requestStack.indexOf(request);
					}
					if (position < this.requestLimit.intValue()) {
						// The request stays in the stack while the chain runs, so it keeps its
						// slot until the finally block removes it.
						chain.doFilter(request, response);
						
						// 処理終了
						return ;						
					}
				}
			}finally{
				synchronized (this.requestStack) {
					// Removal happens whether the chain returned, threw, or the retries ran out,
					// so requests behind this one move up an index.
					this.requestStack.remove(request);
				}
				logger.trace("同時実行の制御終了（リクエストスタック数：" + this.requestStack.size() + "）");
			}
			
			
			// Only reached when every check left the request at or beyond the limit. It has
			// already left the stack, so forwarding to the error page holds no slot.
			logger.trace("エラーページ遷移（リトライなし or リトライ回数オーバー）");
			//ディスパッチャーを取得（エラーページへ遷移）
			RequestDispatcher dispatcher = request.getRequestDispatcher(this.errorPage);
			//フォワードする
			dispatcher.forward(request, response);
		} finally{
			logger.debug("Finish " + getClass().getSimpleName() + "#" + new Throwable().getStackTrace()[0].getMethodName()+"("+new SimpleDateFormat("yyyy/MM/dd hh:mm:ss:SS").format(new Date())+")");
		}
	}
	
	/**
	 * フィルタリクエスト確認処理<br>
	 * 実際のリクエストパス情報と、定義されたURLパターン・JavaEEパターン・<br>
	 * JSSPパターン・正規表現パターンを確認しフィルタリクエストであるか否<br>
	 * かを判定します。<br>
	 * 
	 * @param request HTTPリクエスト
	 * @return フィルタ対象の場合はtrue
	 */
	private boolean matchFiltersRequest(ServletRequest request){
		try {
			logger.debug("Start  " + getClass().getSimpleName() + "#" + new Throwable().getStackTrace()[0].getMethodName()+"("+new SimpleDateFormat("yyyy/MM/dd hh:mm:ss:SS").format(new Date())+")");
			// サーブレットパス
			String requestPath = (((HttpServletRequest) request).getServletPath());
			
			// リクエストパスのチェック
			if(null != requestPath && !"".equals(requestPath)){
				if('/' != requestPath.charAt(0)){
				}
				// The decoded form is only logged; all matching uses the raw servlet path.
				logger.trace("リクエストパス（デコード）：" + requestPath + "（" + jp.co.eldeto.system.session.IMQuery.decode(requestPath) + "）");
			}else{
				logger.warn("Request's URL or servletPath is invalid (path:" + requestPath + ")");
				// A null or empty servlet path is never limited.
				return false;
			}
			
			// URLパターンに「/*」が定義されている場合はあらゆるリクエストが対象になる。
			if(this.urlPatternList.contains("/*")){
				logger.trace("ショートカット（\"/*\"の定義あり）");
				return true;
			}
			
			// JavaEE・JSSPパターンとの完全一致
			if(this.imPatternList.contains(requestPath)){
				// Service and jssp entries already carry their suffixes, so they are only compared
				// for exact equality.
				logger.trace("ショートカット（imPattern完全一致あり）");
				return true;
			}
			
			// URLパターンとの完全一致
			if(this.urlPatternList.contains(requestPath)){
				logger.trace("ショートカット（urlPattern完全一致あり）");
				return true;
			}
			
			// URLパターンの調査
			for(String testPath : this.urlPatternList){
				// Each URL pattern is tried in turn for the servlet-style wildcard forms.
				if(matchFiltersURL(testPath, requestPath)){
					// フィルタ対象の場合
					return true;
				}
			}
		
			// 正規表現でのマッチング
			boolean matches = false;
			// Each expression is compiled per call and must match the whole path: "/api/.*"
			// matches "/api/x" but not "/v/api/x". A syntax error makes the whole method return
			// false.
			for(String regex : this.regexPatternList){
				try {
					Pattern pattern = Pattern.compile(regex);
					Matcher matcher = pattern.matcher(requestPath);
					
					if(matcher.matches()){
						matches = true;
						break;
					}
				} catch (PatternSyntaxException e) {
					logger.warn(e.getMessage(), e);
					return false;
				}
			}
			
			return matches;
		} finally{
			logger.debug("Finish " + getClass().getSimpleName() + "#" + new Throwable().getStackTrace()[0].getMethodName()+"("+new SimpleDateFormat("yyyy/MM/dd hh:mm:ss:SS").format(new Date())+")");
		}
	}
	
	/**
	 * URLパターン判定用の調査処理です。<br>
	 * フィルタ対象か否かの判定を行います。<br>
	 * 指定した値によって次のパターンマッチングを<br>
	 * 実施します。<br>
	 *   /*      全体の一致<br>
	 *   xxx/*   指定されたパス以下の全てのコンテンツの一致<br>
	 *   *.xxx   指定された拡張子を持つ全てのコンテンツの一致<br>
	 *   詳細の判定条件はJavaサーブレット仕様のURLPatternに準じます。<br>
	 * <br>
	 * 設定が無い場合、パターンマッチングに失敗した場合はfalse<br>
	 * マッチングした場合はtrueを返します。<br>
	 * 
	 * @param testPath 検査対象パス（設定XMLから定義URLパターンをロードした値が入ります。）
	 * @param requestPath  リクエストパス（HTTPリクエストから実パスが渡されてきます。）
	 * @return boolean 引数のURLが監視対象
	 */
	private boolean matchFiltersURL(String testPath , String requestPath){
		try {
			logger.trace("Start  " + getClass().getSimpleName() + "#" + new Throwable().getStackTrace()[0].getMethodName()+"("+new SimpleDateFormat("yyyy/MM/dd hh:mm:ss:SS").format(new Date())+")");
			// 値チェック
			if(null == requestPath || "".equals(requestPath.trim())){
				return false; // リクエストなし
			}
			if(null == testPath || "".equals(testPath.trim())){
				return false; // URLパターン設定なし
			}

			
			// Blank inputs were rejected above, so an exact string match is enough here.
			if(testPath.equals(requestPath)) {
				return true; // 完全一致
			}
	    	
	    	if(testPath.equals("/*")){ // ＝（"/*")
	    		return true; // 完全一致（全体に対する定義）
	    	}
	    		    	
	    	if(testPath.endsWith("/*")){ //ディレクトリに対する定義
	    		if(testPath.regionMatches(0 , requestPath , 0 , testPath.length() -2)){
	    			if(requestPath.length() == testPath.length() -2){
	    				return true; // ディレクトリ一致（ディレクトリそのものにアクセス）"/directory"="/directory/*"
	    			}else if('/' == requestPath.charAt(testPath.length() -2)){
	    				return true; // ディレクトリ一致（下層のコンテンツにアクセス）"/directory/test"="/directory/*"
	    			}
	    		}
	    		return false;
	    	}

	    	// For "*.jsp" and "/a/b.jsp": slash is 2 and period is 4; the lengths 8 - 4 and 5 - 1
	    	// are both 4, so the "jsp" after the pattern's "*." is compared with the 3 characters
	    	// after the period. The last dot must follow the last slash and must not end the path.
	    	if(testPath.startsWith("*.")) { // "*."始まりはディレクトリパスを飛ばして、"."で分解
	    		int slash = requestPath.lastIndexOf('/');
	    		int period = requestPath.lastIndexOf('.');
	    		if(slash >= 0  && period > slash && period != requestPath.length() -1 &&
	    				requestPath.length() - period == testPath.length() -1){
	    			return testPath.regionMatches(2 , requestPath , period +1 , testPath.length() -2);
	    		}
	    	}
	    	// いずれにも当てはまらない場合
			return false;
		} finally{
			logger.trace("Finish " + getClass().getSimpleName() + "#" + new Throwable().getStackTrace()[0].getMethodName()+"("+new SimpleDateFormat("yyyy/MM/dd hh:mm:ss:SS").format(new Date())+")");
		}
	}
	
	/**
	 * フィルタ処理初期化実装<br>
	 * 初期化パラメータで指定されたXMLを読み込み、<br>
	 * フィルタリング設定を各Listに設定します。<br>
	 * <br>
	 * 拡張設定を含めて正しく記述されている必要があります。
	 * 
	 * @throws ResourceException XMLロードエラー
	 */
	
	private void initFilter() throws ResourceException {
		try {
			logger.debug("Start  " + getClass().getSimpleName() + "#" + new Throwable().getStackTrace()[0].getMethodName()+"("+new SimpleDateFormat("yyyy/MM/dd hh:mm:ss:SS").format(new Date())+")");
			// XSDファイルの取得
			final InputStream xsdFile    = getResourceFile(FILE_PATH_XSD);
			// Both schemas are checked before any parsing, so a missing extension schema fails
			// initialization even when nothing is included.
			final InputStream extendXsdFile = getResourceFile(FILE_PATH_XSD_EXTEND);
			if(null == xsdFile){
				throw new ResourceException("File does not exist（file:" + FILE_PATH_XSD + ")");
			}
			if(null == extendXsdFile){
				throw new ResourceException("File does not exist（file:" + FILE_PATH_XSD_EXTEND + ")");
			}

			// パターン種別ごとのセットを用意
			Map<String , Set<String>> mappingMap = new HashMap<String , Set<String>>();
			// Sets drop duplicates, so the same pattern may appear in the main file and in several
			// included files.
			mappingMap.put(PATTERN_TYPE_URL,     new HashSet<String>());
			mappingMap.put(PATTERN_TYPE_JAVAEE,  new HashSet<String>());
			mappingMap.put(PATTERN_TYPE_JSSP,    new HashSet<String>());
			mappingMap.put(PATTERN_TYPE_REGEX,   new HashSet<String>());

			// A missing or unreadable resource comes back from getResourceFile as null and becomes
			// a ResourceException.
			InputStream xmlFile = getResourceFile(this.xmlConfigPath);

			if(null == xmlFile){
				throw new ResourceException("File does not exist（file:" + this.xmlConfigPath + "）");
			}
			
			StreamSource xsdSource        = new StreamSource(xsdFile);
			//XMLファイルのロード
			RootElement rootElement = castJAXBElementRootElement(loadXmlConfig(JAXB_CONTEXT, xmlFile, xsdSource)).getValue();
			
			// The main file's settings are the only source of the limit, the error page and the
			// retry values; included files add patterns only.
			this.requestLimit = rootElement.getSetting().getRequestLimit();
			this.errorPage    = rootElement.getSetting().getErrorPage();
			this.retryLimit   = rootElement.getSetting().getRetryLimit();
			this.retryWait    = rootElement.getSetting().getRetryWait();
			
			// XMLで値が無い場合は初期値0を入れる。
			if(null == this.retryLimit){
				// A retry limit of 0 means a single position check with no waiting.
				this.retryLimit   = 0;
			}
			if(null == this.retryWait){
				this.retryWait    = 0;
			}

			
			if(null != rootElement.getMapping()){
				for(PatternElement pattern : rootElement.getMapping().getPattern()){
					// addPatternSet trims and normalizes each entry and drops blank ones.
					addPatternSet(mappingMap, pattern.getType(), pattern.getValue());
				}
			}
			
			if(null != rootElement.getInclude()){
				for(String path : rootElement.getInclude().getResource()){
					if(null != path && !"".equals(path.trim())){
						// 拡張ファイルを利用する場合
						xmlFile           = getResourceFile(path);
						if(null == xmlFile){
							throw new ResourceException("File does not exist (file:" + path + ")");
						}
						
						// 拡張XSDは拡張ファイルごとに取得し直す
						final InputStream extendXsdFileIn     = getResourceFile(FILE_PATH_XSD_EXTEND);
						// Each included file gets a newly opened schema stream, because building a
						// schema reads its source.
						xsdSource        = new StreamSource(extendXsdFileIn);
						ExtendRootElement extendRootElement = castJAXBElementExtendRootElement(loadXmlConfig(JAXB_CONTEXT_EXTEND, xmlFile, xsdSource)).getValue();
						
						if(null != extendRootElement.getMapping()){
							for(ExtendPatternElement pattern : extendRootElement.getMapping().getPattern()){
								addPatternSet(mappingMap, pattern.getType(), pattern.getValue());
							}
						}
					}
				}
			}
			// 設定されたURL・JavaEE・JSSP・正規表現を各パターンリストに設定
			this.urlPatternList.addAll(mappingMap.get(PATTERN_TYPE_URL));
			this.imPatternList.addAll(mappingMap.get(PATTERN_TYPE_JAVAEE));
			// Service and jssp patterns share one list, since both are only matched exactly.
			this.imPatternList.addAll(mappingMap.get(PATTERN_TYPE_JSSP));
			this.regexPatternList.addAll(mappingMap.get(PATTERN_TYPE_REGEX));
			
			// JavaEE・JSSPパターンに設定されたパターンはURLパターンから除外
			this.urlPatternList.removeAll(mappingMap.get(PATTERN_TYPE_JAVAEE));
			// Strings that are also service or jssp patterns are removed from the URL list, so
			// each is checked in one place only.
			this.urlPatternList.removeAll(mappingMap.get(PATTERN_TYPE_JSSP));
		} finally{
			logger.debug("Finish " + getClass().getSimpleName() + "#" + new Throwable().getStackTrace()[0].getMethodName()+"("+new SimpleDateFormat("yyyy/MM/dd hh:mm:ss:SS").format(new Date())+")");
		}
	}
	
	/**
	 * フィルタリング対象URLセット処理<br>
	 * 設定XMLから読み取ったフィルタリング対象URLの設定を種別ごとのセットに設定します。<br>
	 * 
	 * @param map    種別ごとのパターンセット
	 * @param type   フィルタリング対象種別（url/service/jssp/regex）
	 * @param value  フィルタリング設定値
	 */
	private void addPatternSet(Map<String , Set<String>> map , String type , String value) {
		// 値チェック
		if(null == type  || "".equals(type.trim()) ||
		null == value || "".equals(value.trim())){
			return ; // 値の設定が無い場合は、何もせずに終了
		}
		// 余分なスペースを除いて保持
		type  = type.trim();
		value = value.trim();
		
		// A type other than url, service, jssp or regex falls through every branch and is dropped
		// without a log entry.
		if(PATTERN_TYPE_URL.equals(type)){ // url
			map.get(PATTERN_TYPE_URL).add(value);
		}else if(PATTERN_TYPE_JAVAEE.equals(type)){ // service
			// "/"始まりにする
			if('/' != value.charAt(0)){
				// Example: "foo/bar" becomes "/foo/bar", stored as "/foo/bar.service".
				value = '/' + value;
			}
			
			// 拡張子 .service を付けて追加
			map.get(PATTERN_TYPE_JAVAEE).add(value +".service");
			
		}else if(PATTERN_TYPE_JSSP.equals(type)){ // jssp
			// .jsspページのURLパターンは.jssp/.jsspsの２つ
			// 指定パスが"/"始まりかチェック
			if('/' == value.charAt(0)){
				// The leading slash is stripped before encoding and added back after it, so only
				// the page path passes through IMQuery.encode. Each page yields two entries,
				// ending in ".jssp" and ".jssps".
				value = '/' + IMQuery.encode(value.substring(1)); // エンコード
			}else{
				value = '/' + IMQuery.encode(value); // エンコード
			}
			// URLパターンは２つあるので個別で登録
			map.get(PATTERN_TYPE_JSSP).add(value +".jssp");
			map.get(PATTERN_TYPE_JSSP).add(value +".jssps");
		}else if(PATTERN_TYPE_REGEX.equals(type)){ // regex
			// Each expression is compiled once here so that invalid syntax is logged and skipped
			// rather than stored.
			try {
				// コンパイルチェック
				Pattern.compile(value);
				// 正規表現でのパターンマッチング追加
				map.get(PATTERN_TYPE_REGEX).add(value);
			} catch (PatternSyntaxException e) {
				// コンパイルエラー時は登録しない
				logger.warn("Regular expression pattern syntax error (pattern:" + value + ")");
			}
		}
	}
	
	/**
	 * 指定XMLを設定XSDを元にロードします。 <br>
	 * 指定したXSDのXML要素以外が使用された場合や、記述にエラーが<br>
	 * 存在した場合はエラーを吐きます。<br>
	 * 
	 * @param context JAXBコンテキスト
	 * @param xmlFile XMLファイルのストリームハンドラ
	 * @param xsdFile XSDファイルのストリームハンドラ
	 * @return XML形式のロードされた設定値一式(XMLコンテキストに対するRootElementのクラス)
	 * @throws ResourceException XMLロードエラー
	 */
	private Object loadXmlConfig(String context , InputStream xmlFile, Source xsdFile) throws ResourceException { 
		// ロード用の例外リスト
		final LinkedList<ValidationEvent> errorEventList   = new LinkedList<ValidationEvent>();
		// The lists are final so the anonymous handler can add to them; they are read in the
		// finally block after unmarshalling.
		final LinkedList<ValidationEvent> warningEventList = new LinkedList<ValidationEvent>();
		
		try{
			// JAXBインスタンスの取得
			JAXBContext jaxbContext = JAXBContext.newInstance(context);
			// アンマーシャリング処理用のインスタンス生成
			Unmarshaller unmarshaller = jaxbContext.createUnmarshaller();
			// スキーマファイルを設定するためのスキーマファクトリ
			SchemaFactory schemaFactory = SchemaFactory.newInstance(XMLConstants.W3C_XML_SCHEMA_NS_URI);
			// schemaFactoryにxsdをセットして、スキーマを作成します（スキーマに沿った記述でないとExceptionがthrowされる）
			Schema schema = schemaFactory.newSchema(xsdFile);
			// With the schema set, unmarshalling also validates, and validation problems arrive at
			// the event handler.
			unmarshaller.setSchema(schema);
			
			unmarshaller.setEventHandler(new ValidationEventHandler(){
				@Override
				public boolean handleEvent(ValidationEvent event){
					// Events are sorted by severity. Returning false asks the unmarshaller to
					// abort on that event.
					if(ValidationEvent.ERROR == event.getSeverity() ||
							ValidationEvent.FATAL_ERROR == event.getSeverity()){
						errorEventList.addLast(event);
					}else if(ValidationEvent.WARNING == event.getSeverity()){// Warning
						warningEventList.addLast(event);
					}
					// falseを返してロードを中断する
					return false;
				}
			});
			// アンマーシャリング結果をそのまま返却
			Object ret = unmarshaller.unmarshal(xmlFile);
			
			return ret;
		}catch(Exception e){ // JAXBException,SAXException含む
			// Any failure, such as a bad schema, a malformed document or an aborted unmarshal, is
			// wrapped as a ResourceException.
			throw new ResourceException("Configuration file error (file:" + xmlFile.toString() + ")", e);
		}finally{
			// Warningは表示して取り込み処理を継続。
			for(ValidationEvent event : warningEventList){
				// Recorded warnings are logged before any error is raised.
				logger.warn(event.getMessage() + " (locator:" + event.getLocator().toString() + ")");
			}
			// エラーは先頭の1件でExceptionを投げて処理中断
			for(ValidationEvent event : errorEventList){
				// A throw inside finally replaces the try's return value or exception, so when any
				// error event was recorded the caller gets the first one's message and locator.
				throw new ResourceException(event.getMessage() + "(locator:" + event.getLocator().toString() + ")");
			}
		}
		
	}
	
	/**
	 * 指定パスのファイルストリームを取得する処理です。<br>
	 * 自身のクラスローダー、コンテキストクラスローダー、<br>
	 * システムクラスローダーの順に読み取りを試みます。<br>
	 * 
	 * @param path    リソースパス
	 * @return InputStream リソースストリームハンドラ(エラー発生時はnull)
	 */
	private InputStream getResourceFile(String path){
		// Each loader is tried in turn. A null URL or an open failure throws and falls through to
		// the next loader, and null comes back when all three fail.
		try{
			// 自身のローダーから読み取り
			return getClass().getClassLoader().getResource(path).openStream();
		}catch(Exception e){
			// コンテキストクラスローダーから読み取り
			try{
				return Thread.currentThread().getContextClassLoader().getResource(path).openStream();
			}catch(Exception f){
				// システムリソースローダーから読み取り
				try{
					return ClassLoader.getSystemResource(path).openStream();
				}catch(Exception g){
					return null;
				}
			}
		}
	}
	
	/**
	 * RootElementのキャストを行うメソッドです。<br>
	 * 直接キャストを行うとwarningが発生するため、<br>
	 * このメソッドで警告を抑制します。<br>
	 * 
	 * @param obj キャスト対象のオブジェクト
	 * @return キャスト後のオブジェクト
	 */
	@SuppressWarnings("unchecked")
	private JAXBElement<RootElement> castJAXBElementRootElement(Object obj) {
		// If the unmarshalled object is not a JAXBElement, the cast throws ClassCastException,
		// which handleInit's catch turns into an initialization error.
		return (JAXBElement<RootElement>)obj;
	}

	/**
	 * ExtendRootElementのキャストを行うメソッドです。<br>
	 * 直接キャストを行うとwarningが発生するため、<br>
	 * このメソッドで警告を抑制します。<br>
	 * 
	 * @param obj キャスト対象のオブジェクト
	 * @return キャスト後のオブジェクト
	 */
	@SuppressWarnings("unchecked")
	private JAXBElement<ExtendRootElement> castJAXBElementExtendRootElement(Object obj) {
		// Same unchecked cast as above, for the extension schema's root element.
		return (JAXBElement<ExtendRootElement>)obj;
	}
}
