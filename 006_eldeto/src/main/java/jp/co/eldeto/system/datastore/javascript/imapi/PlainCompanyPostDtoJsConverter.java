/*
 * Converts PlainCompanyPost DTOs into script objects. toScriptable maps a single post, and maps
 * null to null. toNativeArray maps an array element by element, keeping each position. Each
 * converted post is a ValueObject holding the company code, post code, post name, notes, sort key,
 * startDate and endDate as script Date objects, and the locale as a string. Script runtime
 * exceptions raised while building the object are rethrown as JsDtoConvertException.
 */
package jp.co.eldeto.system.datastore.javascript.imapi;

import jp.co.eldeto.foundation.datastore.application.domain.company.post.PlainCompanyPost;
import jp.co.eldeto.system.javascript.JavaScriptException;
import jp.co.eldeto.system.javascript.NativeArray;
import jp.co.eldeto.system.javascript.NotAFunctionException;
import jp.co.eldeto.system.javascript.PropertyException;
import jp.co.eldeto.system.javascript.Scriptable;
import jp.co.eldeto.system.javascript.imapi.RuntimeObject;
import jp.co.eldeto.system.javascript.imapi.ValueObject;

public class PlainCompanyPostDtoJsConverter {

	/**
	 * 会社コード
	 */
	private static final String COMPANY_CODE = "companyCode";
	/**
	 * 部署コード
	 */
	private static final String DEPARTMENT_CODE = "departmentCode";
	/**
	 * 職位コード
	 */
	private static final String POST_CODE = "postCode";
	/**
	 * 職位名
	 */
	private static final String POST_NAME = "postName";
	/**
	 * 補足情報
	 */
	private static final String NOTES = "notes";
	/**
	 * ソートキー
	 */
	private static final String SORT_KEY = "sortKey";
	
	/**
	 * Private constructor: the class offers only static methods.
	 */
	private PlainCompanyPostDtoJsConverter(){
		
	}
	
	/**
	 * {@link PlainCompanyPost} から {@link Scriptable}に変換する
	 * @param plainCompanyPost
	 * @return
	 * @throws JsDtoConvertException
	 */
	public static Scriptable toScriptable(PlainCompanyPost plainCompanyPost) throws JsDtoConvertException{
		Scriptable plainCompanyPostScriptable;

		try{
			// null の場合に nullのオブジェクトを返却する
			plainCompanyPostScriptable = plainCompanyPost == null ? null : getPost(plainCompanyPost);
		} catch (PropertyException e) {
			throw new JsDtoConvertException(e);
		} catch (NotAFunctionException e) {
			throw new JsDtoConvertException(e);
		} catch (JavaScriptException e) {
			throw new JsDtoConvertException(e);
		}

		return plainCompanyPostScriptable;
	}
	
	/**
	 * {@link PlainCompanyPost} から {@link Scriptable}に変換する
	 * @param post
	 * @return
	 * @throws PropertyException
	 * @throws NotAFunctionException
	 * @throws JavaScriptException
	 */
	private static Scriptable getPost(PlainCompanyPost post)
			throws PropertyException, NotAFunctionException, JavaScriptException{
		ValueObject ret = new ValueObject();

		// 値の取得
		ret.put(COMPANY_CODE, ret, post.getCompanyCode());
		ret.put(POST_CODE, ret, post.getPostCode());
		ret.put(POST_NAME, ret, post.getPostName());
		ret.put(NOTES, ret, post.getNotes());
		ret.put(SORT_KEY, ret, Integer.valueOf(post.getSortKey()));
		// Activation and expiration dates must be non-null, because getTime is called on them
		// directly. Their millisecond values become script Date objects.
		ret.put(JsDtoConverterUtil.START_DATE, ret, RuntimeObject.newDate(post.getActivationDate().getTime()));
		ret.put(JsDtoConverterUtil.END_DATE, ret, RuntimeObject.newDate(post.getExpirationDate().getTime()));
		// The locale is stored in its toString form; for example, Locale.JAPAN gives "ja_JP". A
		// null locale stays null.
		ret.put(JsDtoConverterUtil.LOCALE, ret, post.getLocale() == null ? null : post.getLocale().toString());
		
		return ret;
	}
	
	public static NativeArray toNativeArray(PlainCompanyPost[] plainCompanyPost)
			throws JsDtoConvertException{
		// A null array gives an empty script array of length 0 rather than null.
		return plainCompanyPost == null ? RuntimeObject.newArrayInstance(0) : getPosts(plainCompanyPost);
	}

	/**
	 * {@link PlainCompanyPost} から {@link NativeArray}に変換する
	 */
	private static NativeArray getPosts(PlainCompanyPost[] posts) throws JsDtoConvertException{
		NativeArray array = RuntimeObject.newArrayInstance(0);
		for(int i = 0; i < posts.length; i++){
			// Each element keeps its index. A null element becomes a null entry, because
			// toScriptable maps null to null.
			array.put(i, array, toScriptable(posts[i]));
		}
		return array;
	}
}
