/*
 * Holds the company, department, category class and category codes of one company/department
 * category, plus a sorted map from Term periods to CompanyCategoryTerminable records. Records are
 * added and removed per Term, listed by getTerms in the map's order, and found for a date by
 * taking the first term in that order that contains it. Within this class only getDefaultDate
 * reads defaultDate, because no accessor here falls back to a default date.
 */
package jp.co.eldeto.foundation.datastore.application.domain.company.category;

import java.io.Serializable;
import java.util.Calendar;
import java.util.Date;
import java.util.Iterator;
import java.util.SortedMap;
import java.util.TreeMap;

import jp.co.eldeto.foundation.datastore.common.structure.Term;

/**
 * 会社・部課カテゴリを表現するドメインオブジェクトです
 *
 */
public class CompanyCategory implements Serializable
{
    private String companyCode;
    private String departmentCode;
    private String categoryClassCode;
    private String categoryCode;

    /**
     * The no-argument constructor sets this to the construction time once; it is not refreshed
     * afterwards.
     */
    private Date defaultDate = null;

    /**
     * Raw TreeMap with Term keys and CompanyCategoryTerminable values; its key ordering fixes the
     * order getTerms returns and which entry the date lookup finds first.
     */
    private SortedMap terminables = new TreeMap();

    /**
     * デフォルトコンストラクタ
     */
    public CompanyCategory()
    {
        super();

        this.setDefaultDate(Calendar.getInstance().getTime());
    }

    /**
     * 引数defaultDateを設定するコンストラクタ
     * @param defaultDate デフォルトの基準日
     */
    public CompanyCategory(Date defaultDate)
    {
        super();

        this.setDefaultDate( defaultDate );
    }

    /**
     * デフォルトの基準日を返します
     * @return defaultDate デフォルトの基準日
     */
    public Date getDefaultDate()
    {
        return defaultDate;
    }

    /**
     * デフォルトの基準日を設定します
     * @param defaultDate デフォルトの基準日
     */
    public void setDefaultDate(Date defaultDate)
    {
        this.defaultDate = defaultDate;
    }

    /**
     * 格納しているすべてのtermを返します
     * @return term Term型リスト
     */
    public Term[] getTerms()
    {
        // The array is sized before iterating and filled with exactly that many keys, so an empty
        // map yields an empty array.
        int num = terminables.size();
        Term[] result = new Term[ num ];

        Iterator terms = terminables.keySet().iterator();
        for( int i = 0; i < num; i++ )
        {
            Term term = (Term)(terms.next());

            result[ i ] = term;
        }

        return result;
    }

    /**
     * 指定されたtermのTerminableを返します
     * @param term タームオブジェクト
     * @return termに対応したTerminable
     */
    public CompanyCategoryTerminable getCompanyCategoryTerminable(Term term)
    {
        try
        {
            // An absent key returns null from get; only IllegalArgumentException is also mapped to
            // null, and other exceptions from the lookup propagate.
            return (CompanyCategoryTerminable)terminables.get( term );
        }
        catch (IllegalArgumentException e)
        {
            return null;
        }
    }

    /**
     * 指定された日付のTerminableを返します
     * @param date 日付
     * @return dateに対応したterminable
     */
    public CompanyCategoryTerminable getCompanyCategoryTerminable(Date date)
    {
        // Keys are visited in ascending order and the first term containing the date is returned,
        // so with overlapping terms the earlier-sorted one always shadows the later one.
        Iterator terminableKeys = this.terminables.keySet().iterator();
        while( terminableKeys.hasNext() )
        {
            Term term = (Term)terminableKeys.next();
            if( term.containsDate( date ) )
            {
                return (CompanyCategoryTerminable)terminables.get( term );
            }
        }

        // Reached when no term contains the date, including when the map is empty.
        return null;
    }

    /**
     * 引数のTermとTerminableのセットを格納します
     * @param term タームオブジェクト
     * @param data terminable
     */
    public void putCompanyCategoryTerminable(Term term, CompanyCategoryTerminable data)
    {
        // Storing under a Term equal to an existing key overwrites that key's record.
        this.terminables.put( term, data );
    }

    /**
     * 引数のTermに対応するTerminableを削除します
     * @param term タームオブジェクト
     */
    public void removeCompanyCategoryTerminable(Term term)
    {
        // Removing an absent Term is a no-op.
        this.terminables.remove( term );
    }

    /**
     * 会社コードを取得します
     * @return 会社コード
     */
    public String getCompanyCode()
    {
        return companyCode;
    }

    /**
     * 会社コードを設定します
     * @param companyCode 会社コード
     */
    public void setCompanyCode(String companyCode)
    {
        this.companyCode = companyCode;
    }

    /**
     * 部課コードを取得します
     * @return 部課コード
     */
    public String getDepartmentCode()
    {
        return departmentCode;
    }

    /**
     * 部課コードを設定します
     * @param departmentCode 部課コード
     */
    public void setDepartmentCode(String departmentCode)
    {
        this.departmentCode = departmentCode;
    }

    /**
     * カテゴリ区分コードを取得します
     * @return カテゴリ区分コード
     */
    public String getCategoryClassCode()
    {
        return categoryClassCode;
    }

    /**
     * カテゴリ区分コードを設定します
     * @param categoryClassCode カテゴリ区分コード
     */
    public void setCategoryClassCode(String categoryClassCode)
    {
        this.categoryClassCode = categoryClassCode;
    }

    /**
     * カテゴリコードを取得します
     * @return カテゴリコード
     */
    public String getCategoryCode()
    {
        return categoryCode;
    }

    /**
     * カテゴリコードを設定します
     * @param categoryCode カテゴリコード
     */
    public void setCategoryCode(String categoryCode)
    {
        this.categoryCode = categoryCode;
    }
}
