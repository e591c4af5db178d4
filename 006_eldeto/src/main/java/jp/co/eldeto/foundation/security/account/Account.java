package jp.co.eldeto.foundation.security.account;

import java.io.Serializable;
import java.util.Date;
import java.util.Locale;

import jp.co.eldeto.common.aid.jdk.java.lang.StringUtil;
import jp.co.eldeto.common.platform.util.DateUtil;
import jp.co.eldeto.foundation.security.LocaleProvider;

/**
 * アカウント管理情報VOクラス<br>
 */
public class Account implements LocaleProvider, Serializable {

    /**
     * Every String field starts as the empty string and its setter maps null back to it, so
     * getters for these fields do not return null unless a constructor stores null directly.
     */
    private String encoding = StringUtil.EMPTY_STRING;

    private boolean goOut = false;

    /**
     * Unlike the String fields this stays null until setLocale is called, and setLocale passes
     * null through, so callers of getLocale must handle null.
     */
    private Locale locale = null;

    /**
     * A null lock date is what isLock reads as "not locked"; any non-null date means locked,
     * however old it is.
     */
    private Date lockdate = null;

    private int loginFailureCount = 0;

    private String mainPagePatternId = StringUtil.EMPTY_STRING;

    private String mobilePassword = StringUtil.EMPTY_STRING;

    private String description = StringUtil.EMPTY_STRING;

    private String colorPatternId = StringUtil.EMPTY_STRING;

    private String password = StringUtil.EMPTY_STRING;

    private String userId = StringUtil.EMPTY_STRING;

    /**
     * The validity range defaults to the widest span DateUtil offers, and both date setters
     * restore these bounds when given null.
     */
    private Date validEndDate = DateUtil.getMaxDate();

    private Date validStartDate = DateUtil.getMinDate();

    /**
     * コンストラクタ<br>
     */
    private Account() {
    }

    /**
     * コンストラクタ(構築)<br>
     * @param userID ユーザーID
     */
    public Account(String userID) {
        // The setter maps a null ID to the empty string, so equals and hashCode can call methods
        // on userId without a null check.
        this.setUserId(userID);
    }

    /**
     * Two accounts are equal when their user IDs match; no other field is compared, so copies with
     * different passwords or lock states still compare equal.
     */
    @Override
    public boolean equals(Object account) {

        // オブジェクトをスーパークラスで比較
        if (super.equals(account)) {
            // Identity short-circuit; the userId comparison below would give the same answer for
            // the same instance.
            return true;
        }

        if (account instanceof Account) {
            // instanceof also accepts subclasses, so a subclass instance with the same ID is equal
            // to a plain Account.
            return this.userId.equals(((Account) account).getUserId());
        }

        return false;
    }

    /**
     * エンコーディングを取得します。<br>
     * <br>
     * ＜使用例＞<br>
     * <p>
     * <code>
     *     	// ユーザがブラウザから Accountインスタンスをもらったとして<br>
     * 		//、そのEncodingでURLを生成する<br>
     * 		String basicEncoding = "UTF-8";<br>
     * 		Account account = acMgr.getAccount("jdbcAC1","user01");
     * 		String encoding = account.getEncoding();
     * 		if (encoding == null || encoding.equals("")) {
     * 			encoding = basicEncoding; // 指定されていなければ basicEncoding （UTF-8）
     * 		}
     * 		String url = url + "&func=" + URLEncoder.encode(func,encoding) ;
     * 		if (encoding != null) {
     * 			url = url + "&" + Parameter.ENCODING + "=" + encoding;
     * 		}
     * </code>
     *
     * @return エンコーディング（デフォルトは空文字）
     */
    @Override
    public String getEncoding() {

        return this.encoding;
    }

    /**
     * @see LocaleProvider#getLocale
     */
    @Override
    public Locale getLocale() {

        return locale;
    }

    /**
     * ユーザアカウントのロックがかかった時間を取得します。<br>
     * ロックがかかってない場合はnullを返す<br>
     * <br>
     * ＜使用例＞<br>
     * <p>
     * <code>
     * if (acc.getLockDate() != null){
     *     // エラー
     * }
     * </code>
     *
     * @return ロックをかけた日付
     */
    public Date getLockDate() {

        return lockdate;
    }

    /**
     * ユーザアカウントのログインに失敗した回数を取得します。<br>
     * <br>
     * ＜使用例＞<br>
     * <p>
     * <code>
     * if (acc.getLoginFailureCount() > 4){
     *     // 5回以上続けて失敗していたらエラー
     * }
     * </code>
     *
     * @return ログイン失敗を記録した回数
     */
    public int getLoginFailureCount() {

        return loginFailureCount;
    }

    /**
     * ログイン後最初に表示するページ(メイン画面)のパターンIDを取得します。<br>
     * <br>
     * @return ログイン後最初に表示するページ(メイン画面)のパターンID。<br>
     */
    public String getMainPagePatternId() {

        return mainPagePatternId;
    }

    /**
     * ログイン用の携帯パスワードを取得します。<br>
     * <br>
     * ＜使用例＞<br>
     * <p>
     * <code>
     *     // アクセスデータ接続用の情報を使って認証して<br>
     * 		Account account = acMgr.getAccount("jdbcAC1","user01") ;<br>
     * 		String p = account.getMobilePassword();<br>
     * 		if (p.equals(mobilePassword)) {
     * 				//
     * 		} else {
     * 				// エラー処理
     * 		}
     * </code>
     *
     * @return 携帯パスワード (登録されていなければ空文字)
     */
    public String getMobilePassword() {

        return mobilePassword;
    }

    /**
     * アカウントの説明を取得します。<br>
     * ＜使用例＞<br>
     * <p>
     * <code>
     *      // アカウント情報にアクセスできるならば…<br>
     * 		Account acc = getAccount(html, sessionObj);<br>
     * 		if (acc != null) {
     * 			String desc = acc.getDescription();<br>
     * 			if (desc == null || desc.equals("")) {
     * 				desc = sessionObj.getUserId();<br>
     * 			}
     * 			return desc;<br>
     * 		}
     * </code>
     *
     * @return アカウントの説明が入っている
     */
    public String getDescription() {

        return description;
    }

    /**
     * ログイン後最初に表示するページ(メイン画面)の色のパターンIDを取得します。<br>
     *
     * @return ログイン後最初に表示するページ(メイン画面)の色のパターンID。
     *               未設定の場合は空文字
     */
    public String getColorPatternId() {

        return colorPatternId;
    }

    /**
     * ユーザの認証パスワードを取得します<br>
     * <br>
     * ＜使用例＞<br>
     * <p>
     * <code>
     *   	Account account = acMgr.getAccount("jdbcAC1","user01") ;<br>
     * 		String p = account.getPassword();<br>
     * 		if (p.equals(password)) {
     * 				//
     * 		} else {
     * 				// エラー処理
     * 		}
     * </code>
     *
     * @return パスワード (登録されていなければ空文字)
     */
    public String getPassword() {

        return password;
    }

    /**
     * ユーザIDを取得します<br>
     * これは変更できない<br>
     * <br>
     * ＜使用例＞<br>
     * <p>
     * <code>
     * Account acc = getAccount(html, sessionObj);
     * if (acc != null) {
     *     logger.debug("** '" + acc.getUserId() + "' = '" + acc.getDescription() + "'");
     * }
     * </code>
     *
     * @return ユーザID
     */
    public String getUserId() {

        return userId;
    }

    /**
     * このアカウントが有効である期限日付を取得します。
     *
     * @return ユーザIDが有効である期限日付
     */
    public Date getValidEndDate() {

        return validEndDate;
    }

    /**
     * ユーザが有効となる開始日付を取得します。
     * @return 開始日付
     */
    public Date getValidStartDate() {

        return validStartDate;
    }

    /**
     * Must stay consistent with equals, which compares only userId; hashing any other field would
     * break lookups in hash-based collections.
     */
    @Override
    public int hashCode() {

        return this.userId.hashCode();
    }

    /**
     * ユーザアカウントのログインに失敗した回数を増やします。 現在の回数から +1 されます
     * <br>
     * ＜使用例＞<br>
     * <p>
     * <code>
     * 		// ログイン失敗
     * 		acc.increaseLoginFailureCount();<br>
     * 		if (acc.getLoginFailureCount() > 4){
     * 			acc.setLockDate(new java.util.Date());<br>
     * 		}
     * </code>
     */
    public void increaseLoginFailureCount() {

        // No upper bound is applied; callers decide the lock threshold themselves, as in the usage
        // example above where a count above 4 sets the lock date.
        this.loginFailureCount++;
    }

    public boolean isGoOut() {

        return goOut;
    }

    /**
     * ロックがかかっているか、否かを調べる<br>
     * <br>
     * ＜使用例＞<br>
     * <p>
     * <code>
     *     	if (isLoginDateCheck && account.isLock()) {
     * 			// ログイン失敗
     *
     * 			setLoginErrorMessage(
     * 					MessageUtil.getMessage(MessageCodeConstant.ERROR_ACCOUNT_LOCK),
     * 					account.getUserId(), sessionObj);
     * 			return false;
     * 		}
     * </code>
     *
     * @return true ロックがかかってる, false ロックがかかっていない
     */
    public boolean isLock() {

        // Locked status comes only from the lock date; the failure count is not consulted here.
        boolean result;
        if (this.lockdate == null) {
            result = false;
        } else {
            result = true;
        }
        return result;
    }

    /**
     * ユーザアカウントのロックをかけた時間を消し、ロックを外します。ログイン回数もリセットされます。<br>
     * <br>
     * ＜使用例＞<br>
     * <p>
     * <code>
     * 		// ログイン成功
     * 		account.resetLock();<br>
     * 		if (updateAccount(account, sessionObj)) {
     * 			storeAccount(account, sessionObj, html.getClient(), html.getRequest());<br>
     * 			html.putSessionValue(SecurityConstant.SESSION_KEY_SECURITY_LOGIN_ACCOUNT_INFO, account);<br>
     * 			return true;<br>
     * 		} else {
     * 			// エラー
     * 			return false;<br>
     * 		}
     * </code>
     *
     */
    public void resetLock() {

        // Clearing the date is what unlocks; resetting the count as well keeps the next failure
        // from locking again right away.
        this.setLockDate(null);
        this.setLoginFailureCount(0);
    }

    /**
     * セッションで持つエンコーディングを設定します<br>
     * <br>
     * ＜使用例＞<br>
     * <p>
     * <code>
     *     	Account account = ... ;
     *         HTML html = ... ;
     *         String encoding = html.getParam("encoding");
     * 		// 引数を使って認証して、エンコーディングを設定
     * 		account.setEncoding(encoding);
     * 		html.putSessionValue(SecurityConstants.ENCODING, account.getEncoding());
     * </code>
     *
     * @param encoding エンコーディング（デフォルトは空文字）
     */
    public void setEncoding(String encoding) {

        if (encoding == null) {
            encoding = StringUtil.EMPTY_STRING;
        }
        this.encoding = encoding;
    }

    /**
     * goOut フラグを設定します。
     *
     * @param goOut フラグ
     */
    public void setGoOut(boolean goOut) {

        this.goOut = goOut;
    }

    public void setLocale(Locale locale) {

        this.locale = locale;
    }

    /**
     * ユーザアカウントのロックをかけた時間を書き込みます<br>
     * nullを渡すことでロックを解除することもできます<br>
     * <br>
     * ＜使用例＞<br>
     * <p>
     * <code>
     *     	java.util.Date loginFailureCount_lockDate = null;<br>
     * 		acc.setLockDate(loginFailureCount_lockDate);
     * </code>
     *
     * @param lockDate ロックをかけた日付(ロックを解除したい場合はnull)
     */
    public void setLockDate(Date lockDate) {

        this.lockdate = lockDate;
    }

    /**
     * ユーザアカウントのログインに失敗した回数を設定します<br>
     * マイナス値が渡された場合は0を設定します。
     *
     * @param loginFailureCount ログイン失敗を記録した回数
     */
    public void setLoginFailureCount(int loginFailureCount) {

        // Negative counts are clamped, e.g. -3 is stored as 0, so the counter never goes below
        // zero through this setter.
        if (loginFailureCount < 0) {
            loginFailureCount = 0;
        }
        this.loginFailureCount = loginFailureCount;
    }

    /**
     * ログイン後最初に表示するページ(メイン画面)のパターンIDを設定します。<br>
     * <br>
     * @param mainPagePatternId ログイン後最初に表示するページ(メイン画面)のパターンID。 <br>
     */
    public void setMainPagePatternId(String mainPagePatternId) {

        if (mainPagePatternId == null) {
            mainPagePatternId = StringUtil.EMPTY_STRING;
        }
        this.mainPagePatternId = mainPagePatternId;
    }

    /**
     * ログイン用の携帯パスワードの登録<br>
     *
     * @param mobilePassword 携帯パスワード (nullの場合は空文字)
     */
    public void setMobilePassword(String mobilePassword) {

        if (mobilePassword == null) {
            mobilePassword = StringUtil.EMPTY_STRING;
        }
        this.mobilePassword = mobilePassword;
    }

    /**
     * アカウントの説明を登録します。nullの場合は空文字（""）が登録されます<br>
     *
     * @param description アカウントの説明(未入力時は空文字)
     */
    public void setDescription(String description) {

        if (description == null) {
            description = StringUtil.EMPTY_STRING;
        }
        this.description = description;
    }

    /**
     * ログイン後最初に表示するページ(メイン画面)の色のパターンIDを設定します。<br>
     *
     * @param colorPattrenId ログイン後最初に表示するページ(メイン画面)の色のパターンID。 nullの場合は空文字。
     */
    public void setColorPatternId(String colorPattrenId) {

        if (colorPattrenId == null) {
            colorPattrenId = StringUtil.EMPTY_STRING;
        }

        this.colorPatternId = colorPattrenId;
    }

    /**
     * ユーザの認証パスワードの登録<br>
     *
     * @param password 各アカウントのパスワード
     */
    public void setPassword(String password) {

        if (password == null) {
            password = StringUtil.EMPTY_STRING;
        }
        this.password = password;
    }

    /**
     * ユーザIDを設定します<br>
     *
     * @param userId ユーザID
     */
    protected void setUserId(String userId) {

        // Only a null ID is replaced; an empty or blank ID is stored as given.
        if (userId == null) {
            userId = StringUtil.EMPTY_STRING;
        }
        this.userId = userId;
    }

    /**
     * このアカウントが有効である期限日付を設定します。
     *
     * @param endDate 日付型
     */
    public void setValidEndDate(Date endDate) {

        // Passing null means "no end", stored as the maximum date rather than null, so
        // getValidEndDate never returns null.
        if (endDate != null) {
            this.validEndDate = endDate;
        } else {
            this.validEndDate = DateUtil.getMaxDate();
        }
    }

    /**
     * このアカウントが有効となる開始日付を設定します<br>
     * nullの場合は最小日付を設定します<br>
     *
     * @param startDate 日付型
     */
    public void setValidStartDate(Date startDate) {

        // Passing null means "no start", stored as the minimum date; unlike AccountRole, the given
        // date is stored without trimming its time part.
        if (startDate != null) {
            this.validStartDate = startDate;
        } else {
            this.validStartDate = DateUtil.getMinDate();
        }
    }
}
