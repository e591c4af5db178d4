/*
 * Static operations on Terms and arrays of Terms: date validation, overlap detection, and
 * set-style subtraction and intersection. The array operations first pass each array through sort,
 * which inserts the terms into a TreeSet ordered by Term.compareTo. Because compareTo throws
 * IllegalArgumentException for overlapping terms, an overlap surfaces during insertion. It is then
 * turned into a TermManagerException naming the clashing pair, with messages built by
 * TermManagerErrorUtil. Subtraction and intersection then work pairwise on the sorted arrays and
 * return newly built Terms.
 */
package jp.co.eldeto.foundation.datastore.common.structure;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.SortedSet;
import java.util.TreeSet;

import jp.co.eldeto.common.platform.util.DateUtil;
import jp.co.eldeto.foundation.datastore.exception.TermManagerException;

/**
 * 有効期間にかかわるチェックや演算を行うクラスです。
 */
public class TermManager
{
	/**
	 * Only static members are used, so no instances are needed.
	 */
	private TermManager()
	{
		
	}
	
	/**
	 * 有効期間を作成するための有効日・無効日として、
	 * チェック処理を行います。<br />
	 * <br />
	 * <ol>
	 * <li>有効日・無効日ともに値が入っていて、最小値～最大値の範囲になければエラー。</li>
	 * <li>有効日・無効日ともに時間を切り捨てて判定すること。</li>
	 * <li>有効日 &lt; 無効日となっていること</li>
	 * </ol>
	 * <br />
	 * @param activationDate 有効日
	 * @param expirationDate 無効日
	 * @throws TermManagerException 問題が発生した場合
	 */
	public static void validateTerm(Date activationDate, Date expirationDate) throws TermManagerException
	{
		// 有効日が設定されているかどうかのチェック
		Date activation = convertOnlyDate(activationDate);  // convertOnlyDateは入出力ともにnull許可
		// isValidDate rejects null as well, so a missing activation date is reported here. The
		// message carries the raw argument, not the normalised value.
		if(!isValidDate(activation))
		{
			throw new TermManagerException(TermManagerErrorUtil.getMessage("invalid.activation_date", activationDate));
		}
		
		// 無効日が設定されているかどうかのチェック
		Date expiration = convertOnlyDate(expirationDate);  // convertOnlyDateは入出力ともにnull許可
		if(!isValidDate(expiration))
		{
			throw new TermManagerException(TermManagerErrorUtil.getMessage("invalid.expiration_date", expirationDate));
		}
		
		// 有効日と無効日の前後関係チェック
		if(!activation.before(expiration))
		{
			// The order check compares the normalised dates, so two arguments that normalise to
			// the same value fail here even when their raw values differ.
			throw new TermManagerException(TermManagerErrorUtil.getMessage("invalid.time.order", new Date[]{activationDate, expirationDate}));
		}
	}
	
	/**
	 * Term配列に有効日・無効日としてのチェック処理を順次実行します。
	 * <br />
	 * @param terms 有効期間の配列
	 * @throws TermManagerException 問題が発生した場合
	 */
	public static void validateTerms(Term[] terms) throws TermManagerException
	{
		// i is declared outside the loop so that the catch block knows which term triggered the
		// overlap.
		SortedSet set = new TreeSet();
		int i = 0;
		try
		{
			for(i = 0; i < terms.length; i++)
			{
				// A null or duplicate term raises TermManagerException, which is not caught here
				// and reaches the caller directly.
				addTermToSet(set, terms[i]);
			}
		}
		catch(IllegalArgumentException term_error) // setへ追加する際、期間が重複している場合の例外
		{
			Iterator it = set.iterator();
			while(it.hasNext())
			{
				Term term = (Term)it.next();
				try
				{
					// The overlap test in compareTo is symmetric, so comparing each stored term
					// with the failing term finds the one it clashes with. The message then names
					// both terms.
					term.compareTo(terms[i]);
				}
				catch(IllegalArgumentException notify_error)  // 期間が重複している場合の例外
				{
					throw new TermManagerException(TermManagerErrorUtil.getMessage("invalid.term.order", new Term[]{term, terms[i]}));
				}
			}
		}
	}
	
	public static Date getMinDate()
	{
		return Term.getMinDate();
	}
	
	public static Date getMaxDate()
	{
		return Term.getMaxDate();
	}
	
	/**
	 * 2つの有効期間の配列に対し、term1からterm2と重なる部分を取り除きます。（引き算のイメージ）<br />
	 * <br />
	 * @param term1 被減数
	 * @param term2 減数
	 * @return term1からterm2の時間軸を除いた配列
	 * @throws TermManagerException 不正な時間あるいは順序になっている場合
	 */
	public static Term[] subtract(Term[] term1, Term[] term2) throws TermManagerException
	{
		// A null array on either side gives an empty result rather than an error.
		if(null == term1 || null == term2)
		{
			return new Term[0];
		}
		
		// Sorting also rejects overlapping, duplicate or null terms within either array by
		// throwing TermManagerException.
		Term[] sortedTerm1 = sort(term1);
		Term[] sortedTerm2 = sort(term2);
		
		List list = new ArrayList();
		for(int i = 0; i < sortedTerm1.length; i++)
		{
			// For example, [Jan 1, Jun 1) minus {[Feb 1, Mar 1), [Apr 1, May 1)} first splits into
			// [Jan 1, Feb 1) and [Mar 1, Jun 1). The second subtrahend then splits the later piece
			// into [Mar 1, Apr 1) and [May 1, Jun 1), giving three pieces.
			Term[] subtractedTerm = doSubtraction(sortedTerm1[i], sortedTerm2);
			if(subtractedTerm.length > 0)
			{
				list.addAll(Arrays.asList(subtractedTerm));
			}
		}
		return (Term[])list.toArray(new Term[list.size()]);
	}
	
	// term1からterm2の各期間を順に引いた結果を返します。
	// （引き算のイメージ）
	private static Term[] doSubtraction(Term term1, Term[] term2)
	{
		// Each subtrahend is applied to every piece left by the previous ones.
		Term[] result = new Term[]{term1};
		for(int i = 0; i < term2.length; i++)
		{
			result = doSubtraction(result, term2[i]);
		}
		return result;
	}
	
	// term1, term2参照を比較し、term1からterm2を引いていきます。
	private static Term[] doSubtraction(Term[] term1, Term term2)
	{
		List list = new ArrayList();
		for(int i = 0; i < term1.length; i++)
		{
			doSubtraction(term1[i], term2, list);
		}
		return (Term[])list.toArray(new Term[list.size()]);
	}
	
	// term1からterm2を引いた残りの期間をlistに加えます。
	private static void doSubtraction(Term term1, Term term2, List list)
	{
			try
			{
				// A non-zero result means the terms are disjoint or only touch, so term1 survives
				// whole. Zero means they are equal, so nothing is added.
				if(0 != term1.compareTo(term2))
				{
					list.add(new Term(term1.getActivationDate(), term1.getExpirationDate()));
				}
			}
			catch(IllegalArgumentException error)
			{
				// The terms overlap. If term2 covers the start of term1, the part after term2's
				// expiration is kept; if it covers the end, the part before term2's activation is
				// kept.
				if(isContainsInFront(term1, term2))
				{
					list.add(new Term(term2.getExpirationDate(), term1.getExpirationDate()));
				}
				else if(isContainsInRear(term1, term2))
				{
					list.add(new Term(term1.getActivationDate(), term2.getActivationDate()));
				}
				else if(isContains(term1, term2))
				{
					// term2 lies strictly inside term1, leaving a piece on each side. When term2
					// covers all of term1, no branch matches and term1 disappears.
					list.add(new Term(term1.getActivationDate(), term2.getActivationDate()));
					list.add(new Term(term2.getExpirationDate(), term1.getExpirationDate()));
				}
			}
	}
	
	
	/**
	 * 二つの期間の配列 term1, term2において、重なる部分が存在する場合、
	 * 重なる期間を配列にして返します。<br />
	 * あふれる期間は除いていきます。<br />
	 * <br />
	 * @param term1 参照先
	 * @param term2 参照先
	 * @return 有効期間の配列
	 * @throws TermManagerException 不正な時間あるいは順序になっている場合
	 */
	public static Term[] getOverlap(Term[] term1, Term[] term2) throws TermManagerException
	{
		if(null == term1 || null == term2)
		{
			return new Term[0];
		}
		
		Term[] sortedTerm1 = sort(term1);
		Term[] sortedTerm2 = sort(term2);
		
		List list = new ArrayList();
		for(int i = 0; i < sortedTerm1.length; i++)
		{
			// term1 is walked in sorted order and term2 in sorted order for each entry, so the
			// resulting pieces come out in ascending order.
			setOverlap(sortedTerm1[i], sortedTerm2, list);
		}
		return (Term[])list.toArray(new Term[list.size()]);
	}

	// term1とterm2の各期間を比較して、重なる部分をlistに追加していきます。
	private static void setOverlap(Term term1, Term[] term2, List list)
	{

		for(int i = 0; i < term2.length; i++)
		{
			setOverlap(term1, term2[i], list);
		}
	}

	// 二つの期間で重なる部分を抽出し、listに追加します。
	private static void setOverlap(Term term1, Term term2, List list)
	{
		try
		{
			// Equal terms overlap entirely; a result of ±1 means they are disjoint or touching, so
			// nothing is added.
			if(0 == term1.compareTo(term2))
			{
				list.add(new Term(term1.getActivationDate(), term1.getExpirationDate()));
			}
		}
		catch(IllegalArgumentException error)
		{
			// For example, [Jan 1, Mar 1) and [Feb 1, Apr 1) fail the first three tests. They
			// match the rear test because Jan 1 is before Feb 1 and Mar 1 is not after Apr 1, so
			// [Feb 1, Mar 1) is added.
			if(isContained(term1, term2))
			{
				list.add(new Term(term1.getActivationDate(), term1.getExpirationDate()));
			}
			else if(isContains(term1, term2))
			{
				list.add(new Term(term2.getActivationDate(), term2.getExpirationDate()));
			}
			else if(isContainsInFront(term1, term2))
			{
				list.add(new Term(term1.getActivationDate(), term2.getExpirationDate()));
			}
			else if(isContainsInRear(term1, term2))
			{
				list.add(new Term(term2.getActivationDate(), term1.getExpirationDate()));
			}
		}
	}

	// term1がterm2にコンテインされているか
	private static boolean isContained(Term term1, Term term2)
	{
		// Inclusive at both ends, so a term equal to term2 at either end still counts as
		// contained.
		return isBeforeOrSame(term2.getActivationDate(), term1.getActivationDate())
			&& isBeforeOrSame(term1.getExpirationDate(), term2.getExpirationDate());
	}

	// term2がterm1の前半部分に重なっているか
	private static boolean isContainsInFront(Term term1, Term term2)
	{
		// term2 starts at or before term1 and ends strictly inside it.
		return isBeforeOrSame(term2.getActivationDate(), term1.getActivationDate())
			&& term1.getExpirationDate().after(term2.getExpirationDate());
	}

	// term2がterm1の後半部分にコンテインされているか
	private static boolean isContainsInRear(Term term1, Term term2)
	{
		// term2 starts strictly inside term1 and ends at or after term1's end.
		return term1.getActivationDate().before(term2.getActivationDate())
			&& isBeforeOrSame(term1.getExpirationDate(), term2.getExpirationDate());
	}

	// term2がterm1にコンテインされているか
	private static boolean isContains(Term term1, Term term2)
	{
		// Strict at both ends, so term2 touches neither end of term1.
		return term1.getActivationDate().before(term2.getActivationDate())
			&& term1.getExpirationDate().after(term2.getExpirationDate());
	}
	
	// 日付として有効か
	private static boolean isValidDate(Date date) throws TermManagerException
	{
		// Null is invalid, and the minimum and maximum dates themselves are valid.
		return date != null && !date.before(getMinDate()) && !date.after(getMaxDate()) ? true : false;
	}

	// date1がdate2よりも前の時刻、または同じ時刻ならtrue(各日付として有効かという判断はしないので注意)
	private static boolean isBeforeOrSame(Date date1, Date date2)
	{
		// Date.equals compares millisecond values, so this means date1 <= date2.
		return date1.before(date2) || date1.equals(date2) ? true : false;
	}
	
	// date型の時間部分を0にします。活性日と非活性日に時間部分を許さないための処理です。
	private static Date convertOnlyDate(Date date)
	{
		if(date == null)
		{
			return null;
		}
		// Applies the same rule as Term.checkValidDate: the maximum date is returned unchanged.
		return getMaxDate().equals(date) ? date : DateUtil.convertOnlyDate(date);
	}
	
	// Termの配列に対し、並び替えを行います。Termの配列に重複する期間があった場合、例外をスローします。
	private static Term[] sort(Term[] before) throws TermManagerException
	{
		// An empty or one-element array is returned as the same object, without copying or checks.
		if(before.length < 2)
		{
			return before;
		}

		SortedSet set = new TreeSet();
		int i = 0;
		try
		{
			for(i = 0; i < before.length; i++)
			{
				addTermToSet(set, before[i]);
			}
		}
		catch(IllegalArgumentException error) // setへ追加する際、期間が重複している場合の例外
		{
			// term配列の中身をチェック
			TermManager.validateTerms(before);
		}
		// Reached only if no exception occurred; for an overlap, validateTerms has already thrown
		// an exception naming the pair. The array is in ascending compareTo order.
		return (Term[])set.toArray(new Term[set.size()]);
	}
	
	// set型にTermを一つ追加します。ほかの要素との期間が重なっていた場合は例外をスローします。
	private static void addTermToSet(SortedSet set, Term term) throws TermManagerException
	{
		if(term == null)
		{
			// A null term cannot be compared, so it is rejected before reaching the TreeSet.
			throw new TermManagerException(TermManagerErrorUtil.getMessage("invalid.term.type", term));
		}
		
		// contains searches using compareTo, so an equal term is reported as a duplicate. An
		// overlapping term makes contains or add throw IllegalArgumentException, which propagates
		// to the caller's catch.
		if(set.contains(term))
		{
			throw new TermManagerException(TermManagerErrorUtil.getMessage("invalid.term.order", new Term[]{term, term}));
		}
		set.add(term);
	}
	
}
