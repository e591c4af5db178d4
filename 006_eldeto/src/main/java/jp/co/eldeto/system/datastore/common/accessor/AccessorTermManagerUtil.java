package jp.co.eldeto.system.datastore.common.accessor;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Date;
import java.util.List;

import jp.co.eldeto.foundation.datastore.common.structure.Term;
import jp.co.eldeto.foundation.datastore.common.structure.TermManager;
import jp.co.eldeto.foundation.datastore.exception.TermManagerException;

/**
 * 期間管理のユーティリティです。
 * 
 */
public class AccessorTermManagerUtil {


	
	/**
	 * 指定の期間配列より指定の期間配列を引き算します。<br>
	 * 引き算に失敗した場合はnullを返します。<br>
	 * <br>
	 * @param source 引かれる期間配列
	 * @param target 引く期間配列
	 * @return 減算した後の期間配列
	 */
	static Term[] remove(Term[] source, Term[] target) {
		try {
			// Any subtraction error is reported as null, so callers must check for it.
			return TermManager.subtract(source, target);
		} catch (TermManagerException e) {
			return null;
		}
	}
	
	/**
	 * 指定の期間配列より指定の期間を引き算します。<br>
	 * 引き算に失敗した場合はnullを返します。<br>
	 * <br>
	 * @param terms 引かれる期間配列
	 * @param term 引く期間
	 * @return 減算した後の期間配列
	 */
	static Term[] remove(Term[] terms, Term term) {
		try {
			return TermManager.subtract(terms, new Term[]{ term });
		} catch (TermManagerException e) {
			return null;
		}
	}
	
	/**
	 * 指定の期間より指定の期間を引き算します。<br>
	 * 引き算に失敗した場合はnullを返します。<br>
	 * <br>
	 * @param term1 引かれる期間
	 * @param term2 引く期間
	 * @return 減算した後の期間のコレクション
	 */
	static Collection getRemoveNewTerm(Term term1, Term term2) {
		try {
			Term[] result = TermManager.subtract(new Term[]{ term1 }, new Term[]{ term2 });
			// If subtraction fails this returns null, and callers iterating the result would
			// throw.
			return Arrays.asList(result);
		} catch (TermManagerException e) {
			return null;
		}
	}

	/**
	 * 指定の期間と重なる期間を取得します。<br>
	 * @param terms 期間配列
	 * @param term 指定の期間
	 * @return 指定の期間と重なるの期間。存在しない場合は長さ0の配列を返します。
	 */
	public static Term[] findTerm(Term[] terms, Term term) {
		Term[] result = null;
	
		List list = new ArrayList();
		boolean startFlag = false;
		// Stops at the first non-overlap after a match, which is only correct when terms are
		// sorted and disjoint.
		for (int i = 0; i < terms.length; i++) {
			if (isOverlap(terms[i], term)) {
				list.add(terms[i]);
				startFlag = true;
			} else if (startFlag) {
				break;
			}
		}
		
		result = (Term[])list.toArray(new Term[list.size()]);
		
		return result;
	}

	/**
	 * 指定の日付が属する期間を取得します。<br>
	 * <br>
	 * @param terms 期間配列
	 * @param date 指定の日付
	 * @return 指定の日付が属する期間。存在しない場合はnullを返します。
	 */
	public static Term findTerm(Term[] terms, Date date) {
		Term result = null;
		
		for (int i = 0; i < terms.length; i++) {
			if (terms[i].containsDate(date)) {
				result = terms[i];
				break;
			}
		}
		
		return result;
	}
	
	/**
	 * 指定の期間が重なるかを判断します。<br>
	 * <br>
	 * @param terms 期間配列
	 * @param term 期間
	 * @return 重なる時にはtrue,重ならない時にはfalse。
	 */
	public static boolean isOverlap(Term[] terms, Term term) {
		boolean result = false;
		
		for (int i = 0; i < terms.length; i++) {
			if (isOverlap(terms[i], term)) {
				result = true;
				break;
			}
		}
		
		return result;
	}
	
	/**
	 * 指定の期間が重なるかを判断します。<br>
	 * <br>
	 * @param term1 期間
	 * @param term2 期間
	 * @return 重なる時にはtrue,重ならない時にはfalse。
	 */
	static boolean isOverlap(Term term1, Term term2) {
		boolean result = false;
		
		// Terms overlap when one starts before the other ends and ends after the other starts;
		// equal end and start points do not count, so [1,5] and [5,9] do not overlap. Identical
		// terms always count.
		result = !activationAfterOrSame(term1, term2.getExpirationDate()) &&
					!expirationBeforeOrSame(term1, term2.getActivationDate()) ||
							term1.equals(term2);
		
		return result;
	}
	
	/**
	 * 終了日時が指定日以前か判断する
	 * @param term1 期間
	 * @param date 指定日
	 * @return 終了日時が指定日以前の場合はTrue
	 */
	static boolean expirationBeforeOrSame(Term term1, Date date){
		
		Date expiration = term1.getExpirationDate();
		// Dates must be non-null; a null expiration throws NullPointerException.
		boolean result = expiration.before(date) || expiration.equals(date);
		
		return result;
	}
	
	/**
	 * 開始日時が指定日以降か判断する
	 * @param term1 期間
	 * @param date 指定日
	 * @return 開始日時が指定日以降の場合はTrue
	 */
	static boolean activationAfterOrSame(Term term1, Date date){
		
		Date activate = term1.getActivationDate();
		boolean result = activate.after(date) || activate.equals(date);
		
		return result;
	}
	
}
