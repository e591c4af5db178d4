package jp.co.eldeto.foundation.security.admin;

import java.io.Serializable;
import java.util.Locale;

import jp.co.eldeto.common.aid.jdk.java.lang.StringUtil;
import jp.co.eldeto.foundation.security.LocaleProvider;

/**
 * 管理者情報単体クラス
 */
public class SuperUser implements LocaleProvider, Serializable {

    /** エンコーディング */
    private String encoding = StringUtil.EMPTY_STRING;

    /** ロケール */
    private Locale locale = null;

    /** メールアドレス */
    private String mailAddress = StringUtil.EMPTY_STRING;

    /** パスワード */
    private String password = StringUtil.EMPTY_STRING;

    /** 連絡先 */
    private String telNo = StringUtil.EMPTY_STRING;

    /** ユーザID */
    private String userId = StringUtil.EMPTY_STRING;

    /**
     * 空のインスタンス生成
     */
    protected SuperUser() {
    }

    /**
     * ユーザIDのみを指定したインスタンス生成（プログラムからの新規生成用)
     * @param userId ユーザID
     */
    public SuperUser(String userId) {
        // A null ID is stored as the empty string, so the instance still takes part in equals and
        // hashCode.
        this.setUserId(userId);
    }

    /**
     * 判別処理
     * @param superUser 判別対象オブジェクト
     * @return 比較対象オブジェクトと同一ユーザIDかの判別
     */
    public boolean equals(Object superUser) {
        // Identity match short-circuits before the user ID comparison; Object.equals here is
        // reference equality.
        if (super.equals(superUser)) {
            return true;
        }
        if (superUser instanceof SuperUser) {
            // Equality rests on user ID alone, so two instances differing only in password, locale
            // or contact details compare equal. hashCode must stay on the same field.
            return this.getUserId().equals(((SuperUser)superUser).getUserId());
        }
        return false;
    }

    /**
     * エンコーディング取得
     * @return エンコーディング
     */
    public String getEncoding() {
        return this.encoding;
    }

    /**
     * ロケール取得
     * @return ロケール
     */
    public Locale getLocale() {
        return this.locale;
    }

    /**
     * メールアドレス取得
     * @return メールアドレス
     */
    public String getMailAddress() {
        return this.mailAddress;
    }

    /**
     * パスワード取得
     * @return パスワード
     */
    public String getPassword() {
        return this.password;
    }

    /**
     * 連絡先取得
     * @return 連絡先
     */
    public String getTelNo() {
        return this.telNo;
    }

    /**
     * ユーザID取得
     * @return ユーザID
     */
    public String getUserId() {
        return this.userId;
    }

    /**
     * ハッシュコード生成
     * @return ハッシュコード
     */
    public int hashCode() {
        // Never throws on a fresh instance because setUserId maps null to the empty string; keep
        // that rule or this call can fail.
        return this.getUserId().hashCode();
    }

    /**
     * エンコーディング設定
     * @param encoding エンコーディング
     */
    public void setEncoding(String encoding) {
        if ( encoding == null ) encoding = StringUtil.EMPTY_STRING;
        this.encoding = encoding;
    }

    /**
     * ロケール設定
     * @param locale ロケール
     */
    public void setLocale(Locale locale) {
        // Unlike the string setters, null is kept as is, so getLocale may return null.
        this.locale = locale;
    }

    /**
     * メールアドレス設定
     * @param mailAddress メールアドレス
     */
    public void setMailAddress(String mailAddress) {
        if ( mailAddress == null ) mailAddress = StringUtil.EMPTY_STRING;
        this.mailAddress = mailAddress;
    }

    /**
     * パスワード設定
     * @param password パスワード（文字列）
     */
    public void setPassword(String password) {
        // Null becomes the empty string, so callers cannot tell a cleared password from one never
        // set.
        if ( password == null ) password = StringUtil.EMPTY_STRING;
        this.password = password;
    }

    /**
     * 連絡先設定
     * @param telNo 連絡先
     */
    public void setTelNo(String telNo) {
        if ( telNo == null ) telNo = StringUtil.EMPTY_STRING;
        this.telNo = telNo;
    }

    /**
     * ユーザIDの設定
     * @param id ユーザID
     */
    public void setUserId(String id) {
        if ( id == null ) id = StringUtil.EMPTY_STRING;
        this.userId = id;
    }
}
