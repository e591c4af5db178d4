/*
 * Authenticates web-service requests that carry a WSSE UsernameToken header string in WSUserInfo's
 * password. A request first runs init, which parses Username, PasswordDigest, Nonce and Created
 * into a WsseModel kept in a thread-local. Next, check rejects tokens outside the time window or
 * already seen. Then authentication rebuilds the digest from the stored account password and
 * compares it. The thread-local ties these calls together, so they must run in this order on one
 * thread, while a TimeLimitedMap keyed by Created and Nonce remembers seen tokens across threads
 * until they age out.
 */
package jp.co.eldeto.foundation.web_service.auth.impl;

import java.util.Iterator;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import jp.co.eldeto.common.platform.log.Logger;
import jp.co.eldeto.foundation.web_service.auth.WSUserInfo;
import jp.co.eldeto.foundation.web_service.auth.exception.AuthenticationBadElementsException;
import jp.co.eldeto.foundation.web_service.auth.exception.AuthenticationException;
import jp.co.eldeto.foundation.web_service.auth.exception.CheckException;
import jp.co.eldeto.foundation.web_service.auth.exception.ExpiredDataException;
import jp.co.eldeto.foundation.web_service.auth.exception.InvalidSecurityTokenException;
import jp.co.eldeto.foundation.web_service.util.impl.WSAuthDigestGenerator4WSSE;

import org.apache.axiom.om.OMElement;
import org.apache.axis2.context.MessageContext;

/**
 * <p>
 * WS-Securityの認証機能 実装クラスです。
 * </p>
 * 
 * <p>
 * WS-Security トークンを認証します。
 * </p>
 * 
 */
public class WSAuthModule4WSSE extends AbstractStandardWSAuthModule {
	
	
	
	private static final Logger _logger = Logger.getLogger();
	
	/**
	 * Can be overridden by a system property, read here and again in the static block below. The
	 * patterns are compiled after this field is set, in textual order, so they use the overridden quote.
	 */
	static String wsseQuote = System.getProperty(WSAuthDigestGenerator4WSSE.class.getCanonicalName() + ".wsseQuote", "\"");
	
	
	
	/**
	 * Each pattern finds its field name followed by a quoted run with no whitespace. Because \S+
	 * is greedy, the match ends at the last quote before the next whitespace, and callers cut the
	 * value out between the first and last quote.
	 */
	static final Pattern pattern4Username = Pattern.compile("Username="+wsseQuote+"\\S+"+wsseQuote);
	static final Pattern pattern4PasswordDigest = Pattern.compile("PasswordDigest="+wsseQuote+"\\S+"+wsseQuote);
	static final Pattern pattern4Nonce = Pattern.compile("Nonce="+wsseQuote+"\\S+"+wsseQuote);
	static final Pattern pattern4Created = Pattern.compile("Created="+wsseQuote+"\\S+"+wsseQuote);
	
	
	/**
	 * Seconds a token stays valid around its Created time, and also how long seen tokens are
	 * remembered; set through the expire configuration element.
	 */
	protected long expireSeconds = 300;
	
	
	/**
	 * Built by setConfiguration, or lazily by checkAlreadyReceived; all threads using this
	 * instance share it, which is why it is backed by concurrent maps.
	 */
	private TimeLimitedMap<String, WsseModel> timeLimitedMap = null;
	
	
	
	/**
	 * Per-thread handoff from init to check and authentication; it is not cleared, and the next
	 * init on the same thread overwrites it.
	 */
	private ThreadLocal<WsseModel> wsseThreadLocal = new ThreadLocal<WsseModel>();
	
	
	
	static {
		String prop = System.getProperty(WSAuthDigestGenerator4WSSE.class.getCanonicalName() + ".wsseQuote");
		
		if(prop != null){
			wsseQuote= prop;
		}
	}
	
	
	
	public String getAuthType() {
		return "WSSE";
	}
	
	
	
	/**
	 * 
	 * @param configuration OMElement
	 */
	public void setConfiguration(OMElement configuration) {
		_logger.trace("configuration: {}", configuration);
		
		
		Iterator<OMElement> childParamIterator = configuration.getChildElements();
		while(childParamIterator.hasNext()) {
			
			OMElement childElement = childParamIterator.next();
			
			
			String localName = childElement.getLocalName();
			if("expire".equals(localName)) {
				// Parsed as a long, so non-numeric text throws NumberFormatException; other child
				// elements are ignored.
				this.expireSeconds = Long.parseLong(childElement.getText());
				
				_logger.debug("expireSeconds: {}", expireSeconds);
			}
			
		}
		
		
		// The map is built after the loop so its memory length follows the configured value, for
		// example expire 120 gives 120000 ms. Calling this again replaces the map and forgets
		// every token seen so far.
		this.timeLimitedMap = new TimeLimitedMap<String, WsseModel>(expireSeconds * 1000);
		
	}
	
	
	
	/**
	 * 
	 * @param wsUserInfo WSUserInfo
	 * @param msgContext MessageContext
	 * @throws AuthenticationBadElementsException
	 */
	public void init(WSUserInfo wsUserInfo, MessageContext msgContext) throws AuthenticationBadElementsException {
		
		// サーバーに届いたWS-Security構造のデータを取得する
		WsseModel wsse = analyzeWsseAuthString(wsUserInfo.getPassword());
		
		// Stored per thread so that concurrent callers of this instance each see their own token.
		setCurrentThreadWsseModel(wsse);
	}
	
	
	
	/**
	 * 
	 * @param wsUserInfo WSUserInfo
	 * @param msgContext MessageContext
	 * @return boolean
	 * @throws CheckException
	 */
	public boolean check(WSUserInfo wsUserInfo, MessageContext msgContext) throws CheckException {
		
		// Reads the model set by init; without an earlier init on this thread it is null.
		WsseModel wsse = getCurrentThreadWsseModel();
		
		
		// パケットの有効時間チェック
		// expireSeconds が 0 の場合、パケットの有効時間チェックを行わない
		if (this.expireSeconds != 0) {
			// パケットの有効性チェック(Before)
			checkExpired(wsse);
			// 受信済みチェック
			checkAlreadyReceived(wsse);
		}
		
		
		// Failures throw ExpiredDataException or InvalidSecurityTokenException, so true is the
		// only return value.
		return true;
	}
	
	
	
	/**
	 * 
	 * @param wsse WsseModel
	 */
	protected void setCurrentThreadWsseModel(WsseModel wsse) {
		wsseThreadLocal.set(wsse);
	}
	
	
	
	/**
	 * 
	 * @return WsseModel
	 */
	protected WsseModel getCurrentThreadWsseModel() {
		return wsseThreadLocal.get();
	}
	
	
	
	/**
	 * 
	 * @param wsse WsseModel
	 * @throws ExpiredDataException
	 */
	private void checkExpired(WsseModel wsse) throws ExpiredDataException {
		
		// 現在時刻
		long currentTime = System.currentTimeMillis();
		
		// 作成日付
		long createdMillis = wsse.getCreatedDate().getTime();
		
		// 有効期限
		long expireMillis = createdMillis + (expireSeconds * 1000);
		
		_logger.trace("createdMillis: {}[ms]", createdMillis);
		_logger.trace("expireMillis:  {}[ms]", expireMillis);
		
		// With 300 s, a token created at t is rejected once now reaches t+300 s. A Created of
		// now+301 s is rejected as too far ahead, while now+300 s passes.
		if(expireMillis <= currentTime) {
			// 有効期限切れ
			throw new ExpiredDataException();
		}
		
		if(createdMillis - (expireSeconds * 1000) > currentTime) {
			// 作成日付が未来すぎる
			throw new ExpiredDataException();
		}
		
	}
	
	
	
	/**
	 * 
	 * @param wsse WsseModel
	 * @throws InvalidSecurityTokenException
	 */
	private void checkAlreadyReceived(WsseModel wsse) throws InvalidSecurityTokenException {
		
		// サブクラスが setConfiguration で保持Mapを作成しない場合に備える
		if(this.timeLimitedMap == null) {
			this.timeLimitedMap = new TimeLimitedMap<String, WsseModel>(expireSeconds * 1000);
		}
		
		// Created and Nonce together identify a token, so the same nonce with a different Created
		// counts as a new token.
		String key = wsse.getCreated() + "|" + wsse.getNonce();
		
		// The token is stored before the duplicate test, so a replay also replaces the stored
		// model and restarts its lifetime.
		WsseModel old = this.timeLimitedMap.put(key, wsse);
		
		// パケットの有効期限まではデータを保持する
		long remainingMillis = wsse.getCreatedDate().getTime() + (expireSeconds * 1000) - System.currentTimeMillis();
		// put gave the key a lifetime of expireSeconds from now; for a Created in the future, this
		// extends it to reach Created plus expireSeconds. With 300 s, a Created 60 s ahead leaves
		// 360000 ms, which is above 300000, so the entry lives 360 s.
		if(remainingMillis > expireSeconds * 1000) {
			this.timeLimitedMap.setLifetime(key, remainingMillis);
		}
		
		if(old != null){
			_logger.trace("This WsseModel was received two or more times.(created|nonce={})", key);
			
			throw new InvalidSecurityTokenException();
		}
		
		_logger.trace("This WsseModel was received for the first time.(created|nonce={})", key);
		
	}
	
	
	
	/**
	 * 
	 * @param wsUserInfo WSUserInfo
	 * @return boolean
	 * @throws AuthenticationException
	 */
	public boolean authentication(WSUserInfo wsUserInfo) throws AuthenticationException {
		
		// Model from init on this thread. The account is looked up by wsUserInfo's IDs, while the
		// digest is rebuilt with the token's own Username.
		WsseModel wsse = getCurrentThreadWsseModel();
		
		
		String passwordDigestOnServerSide;
		
		try {
			String loginGroupID = wsUserInfo.getLoginGroupID();
			String userID = wsUserInfo.getUserID();
			
			String passwordOnServerSide = super.getPasswordByAccountManager(loginGroupID, userID);
			
			
			// ユーザー名・暗号化済パスワード等から、AuthDigestを復元
			String wsseValueOnServerSide = WSAuthDigestGenerator4WSSE.createWsseAuthString(wsse.getUsername(), passwordOnServerSide, wsse.getNonceBase64Decoded(), wsse.getCreated());
			
			
			// If the rebuilt string has no PasswordDigest field, extraction throws and ends as
			// AuthenticationException below.
			passwordDigestOnServerSide = extractFromWsseAuthString(wsseValueOnServerSide, pattern4PasswordDigest);
		}
		catch (Exception e) {
			throw new AuthenticationException(e);
		}
		
		
		_logger.trace("authentication: passwordDigestOnServerSide = {}", passwordDigestOnServerSide);
		_logger.trace("authentication: wsse.getPasswordDigest()   = {}", wsse.getPasswordDigest());
		
		
		// クライアントのAuthDigest(PasswordDigest)と、サーバーで復元したPasswordDigestの一致チェック
		if (passwordDigestOnServerSide.equals(wsse.getPasswordDigest())) {
			return true;
		}
		else {
			throw new AuthenticationException("Illegal PasswordDigest.");
		}
		
	}
	
	
	
	
	/**
	 * AuthDigestから、PasswordDigest等を取得します。
	 * 
	 * @param wsseAuthString AuthDigest
	 * @param pattern 取得したい値
	 * @return String
	 */
	protected String extractFromWsseAuthString(String wsseAuthString, Pattern pattern) {
		
		// The result of find() is not tested: with no match, group() throws IllegalStateException,
		// which authentication catches as a general Exception.
		Matcher matcher = pattern.matcher(wsseAuthString);
		matcher.find();
		String result = matcher.group();
		
		// With the default quote, PasswordDigest="ab+c=" yields ab+c=.
		result = result.substring(
				result.indexOf(wsseQuote)+wsseQuote.length(),
				result.lastIndexOf(wsseQuote));
		
		return result;
	}
	
	
	
	/**
	 * WSSE認証文字列に詰まっているユーザー情報を分解
	 *
	 * @param wsseAuthString WSSE認証文字列
	 * @return ユーザー情報
	 * @throws AuthenticationBadElementsException 
	 */
	protected WsseModel analyzeWsseAuthString(String wsseAuthString)
			throws AuthenticationBadElementsException {
		
		// A field missing from the header, or a null header, ends in a runtime exception that the
		// catch turns into AuthenticationBadElementsException.
		try {
			
			//ユーザー名
			Matcher matcher = pattern4Username.matcher(wsseAuthString);
			matcher.find();
			String username = matcher.group();
			_logger.trace("username: {}", username);
			
			username = username.substring(
					username.indexOf(wsseQuote)+wsseQuote.length(),
					username.lastIndexOf(wsseQuote));
			
			
			//パスワードダイジェスト(BASE64)
			matcher = pattern4PasswordDigest.matcher(wsseAuthString);
			matcher.find();
			String passwordDigestBase64 = matcher.group();
			_logger.trace("passwordDigestBase64: {}", passwordDigestBase64);
			
			passwordDigestBase64 = passwordDigestBase64.substring(
					passwordDigestBase64.indexOf(wsseQuote)+wsseQuote.length(),
					passwordDigestBase64.lastIndexOf(wsseQuote));
			
			
			matcher = pattern4Nonce.matcher(wsseAuthString);
			matcher.find();
			String nonceBase64 = matcher.group();
			_logger.trace("nonceBase64: {}", nonceBase64);
			
			nonceBase64 = nonceBase64.substring(
					nonceBase64.indexOf(wsseQuote)+wsseQuote.length(),
					nonceBase64.lastIndexOf(wsseQuote));
			
			
			//作成日時
			matcher = pattern4Created.matcher(wsseAuthString);
			matcher.find();
			String created = matcher.group();
			_logger.trace("created: {}", created);
			
			created = created.substring(
					created.indexOf(wsseQuote)+wsseQuote.length(),
					created.lastIndexOf(wsseQuote));
			
			
			// Nonce and PasswordDigest are stored still Base64-encoded. Created is kept as the raw
			// text that forms the replay key and feeds the digest rebuild.
			WsseModel info = new WsseModel();
			info.setUsername(username);
			info.setPasswordDigest(passwordDigestBase64);
			info.setNonce(nonceBase64);
			info.setCreated(created);
			
			return info;
		} catch (Exception e) {
			throw new AuthenticationBadElementsException(e);
		}
	}
	
	
	
	
	/**
	 * 
	 * <p>
	 * Timeを元にして、データを保持しつづけるMapです。
	 * </p>
	 * 
	 * <p>
	 * 保有期間を過ぎたデータは、マップから消されます。
	 * </p>
	 * 
	 */
	private static class TimeLimitedMap<K, V> {
		
		
		// データ保持時間
		private long expireMillis = 0;
		
		// データ保持Map
		private Map<K, V> map4stock = new ConcurrentHashMap<K, V>();
		
		// 保持期限を保存するMap<K, 期限(仕様はSystem.currentTimeMillis()と同等)>
		private Map<K, Long> map4expire = new ConcurrentHashMap<K, Long>();
		
		
		
		/**
		 * 
		 * @param expireMillis long
		 */
		public TimeLimitedMap(long expireMillis) {
			this.expireMillis = expireMillis;
		}
		
		
		
		private void expungeStaleEntries() {
			
			// Runs on every get and put, scanning every lifetime and removing from both maps each
			// entry whose expiry is not after now. A key with no lifetime entry, as left by
			// eternize, is never removed here.
			long currentTime = System.currentTimeMillis();
			
	        for(Iterator<Map.Entry<K, Long>> iterator = map4expire.entrySet().iterator();
	            iterator.hasNext(); ) {
	            
	        	Map.Entry<K, Long> entry = iterator.next();
	            Long expireTime = entry.getValue();
	            
	            // A null lifetime is treated as already expired.
	            if(expireTime != null && expireTime > currentTime){
	            	continue;
	            }
	            
	        	map4stock.remove(entry.getKey());
	        	
	            iterator.remove();
	        }
	        
		}
		
		
		
		/**
		 * 
		 * @param key K
		 * @return V
		 */
		public V get(K key) {
			
			expungeStaleEntries();
			
			
			// Reading a key restarts its full lifetime, so a key that is read often enough never
			// expires.
			if(map4expire.containsKey(key)) {
				setLifetime(key); // 期限の更新
			}
			
			
			return map4stock.get(key);
		}
		
		
		
		/**
		 * 
		 * @param key K
		 * @param value V
		 * @return V
		 */
		public V put(K key, V value) {
			
			expungeStaleEntries();
			
			// Every put resets the key to the full expireMillis, dropping any earlier extension
			// until setLifetime is called again.
			setLifetime(key); // データ保持期限を付与します。
			
			// Returns the previous value for the key, which is how checkAlreadyReceived detects a
			// replay.
			return map4stock.put(key, value);
		}
		
		
		
		/**
		 * 
		 * @param key K
		 */
		public void invalidate(K key) {
			
			map4stock.remove(key);
			map4expire.remove(key);
		}
		
		
		
		/**
		 * 
		 * @param key K
		 */
		public void eternize(K key) {
			
			// Only the expiry is dropped; the value stays until invalidate removes it.
			map4expire.remove(key);
		}
		
		
		
		/**
		 * 
		 * @param key K
		 * @param millis long
		 */
		public void setLifetime(K key, long millis) {
			
			// Expiry is stored as an absolute time on the System.currentTimeMillis scale, and each
			// call replaces the earlier one.
			map4expire.put(key, new Long(System.currentTimeMillis() + millis));
		}
		
		
		
		/**
		 * 
		 * @param key K
		 */
		public void setLifetime(K key) {
			
			setLifetime(key,  this.expireMillis);
		}
		
		
	}
	
	
	
}
