/*
 * Builds Term objects from dates or date strings, formats their parts through DateUtil, and checks
 * that a start date lies strictly before an end date. validateStartDateEndDate checks for a null
 * start first, then a null end, then the order of the two dates. Each failure is raised as a
 * TermException carrying a message key.
 */
package jp.co.eldeto.system.datastore.common.structure;

import java.util.Calendar;
import java.util.Date;

import jp.co.eldeto.common.platform.util.DateUtil;
import jp.co.eldeto.foundation.datastore.common.structure.Term;

/**
 * <p>Termに関連したヘルパークラスです。</p>
 * 
 */
public class TermUtil {
    /**
     * Termオブジェクトを取得します。
     * @param activation 有効開始日を文字列に変換した情報
     * @param expiration 有効終了日を文字列に変換した情報
     * @return Term
     */
    public static Term getTerm(String activation, String expiration) {
        // A null or empty string becomes a null date instead of being passed to the parser; the
        // same rule applies to the expiration string.
        Date activationDate = 
            ((activation == null) || (activation.length() == 0)) ? null : DateUtil.stringToDate(activation);
        Date expirationDate = 
            ((expiration == null) || (expiration.length() == 0)) ? null : DateUtil.stringToDate(expiration);
        return getTerm(activationDate, expirationDate);
    }
    /**
     * Termオブジェクトを取得します。
     * @param activationDate 有効開始日
     * @param expirationDate 有効終了日
     * @return Term
     */
    public static Term getTerm(Date activationDate, Date expirationDate) {
        // The dates go to the Term constructor unchanged, nulls included.
        return new Term(activationDate, expirationDate);
    }

    /**
     * 有効開始日を文字列で取得します。
     * @param term Term
     * @return 有効開始日を表す文字列
     */
    public static String getActivation(Term term) {
        return DateUtil.dateToString(term.getActivationDate());
    }
    /**
     * 有効終了日を文字列で取得します。
     * @param term Term
     * @return 有効終了日を表す文字列
     */
    public static String getExpiration(Term term) {
        return DateUtil.dateToString(term.getExpirationDate());
    }
    /**
     * 有効期間を表す文字列を返します。
     * @param term Term
     * @return Termを表す文字列
     */
    public static String termToString(Term term) {
        return term.toString();
    }
    /**
     * 有効開始日・有効終了日の整合性を判定します。<br>
     * 有効開始日が有効終了日と同じか、それより後の場合はTermExceptionを投げます。<br>
     * ミリ秒は比較の対象外です。<br>
     * @param activationDate 有効開始日
     * @param expirationDate 有効終了日
     * @throws TermException 有効開始日・有効終了日の関係が異なる場合はスローされます
     */
    public static void validateStartDateEndDate(Date activationDate, Date expirationDate) throws TermException {
        // 有効開始日チェック
        if(activationDate == null) {
            TermException exception = new TermException();
            exception.setKey("start.date.null");
            throw exception;
        }
        // 有効終了日チェック
        if(expirationDate == null) {
            TermException exception = new TermException();
            exception.setKey("end.date.null");
            throw exception;
        }
        // 有効開始日・有効終了日のチェック
        Calendar activation = Calendar.getInstance();
        Calendar expiration = Calendar.getInstance();
        activation.setTime(activationDate);
        // Clearing milliseconds on both calendars makes times that differ only below a second
        // compare equal. For example, 10:00:00.500 and 10:00:00.900 both become 10:00:00.000, so
        // they are rejected as equal.
        activation.clear(Calendar.MILLISECOND);
        expiration.setTime(expirationDate);
        expiration.clear(Calendar.MILLISECOND);
        // Equal times are rejected too, so the truncated end must be at least one second past the
        // truncated start. For example, 10:00:00.900 to 10:00:01.100 passes.
        if(activation.equals(expiration) || activation.after(expiration)) {
            TermException exception = new TermException();
            exception.setKey("illegal.start.date");
            // The message values are the dates as passed in, formatted by DateUtil, not the
            // truncated calendars.
            exception.setValues(new String[] {DateUtil.dateToString(activationDate), DateUtil.dateToString(expirationDate)});
            throw exception;
        }
    }
}
