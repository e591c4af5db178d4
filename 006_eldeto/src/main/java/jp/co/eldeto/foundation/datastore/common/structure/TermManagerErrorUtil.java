package jp.co.eldeto.foundation.datastore.common.structure;

import java.util.Date;

import jp.co.eldeto.common.platform.util.DateUtil;
import jp.co.eldeto.system.datastore.common.MessageUtil;
import jp.co.eldeto.system.datastore.common.structure.SystemLocale;

/**
 * TermManagerのメッセージを生成するクラスです。
 */

/* package private */ class TermManagerErrorUtil 
{
	/** メッセージリソースのベース名。 */
	private static String baseName = "jp.co.eldeto.foundation.datastore.common.structure.i18n";
	
	/**
	 * Term型のメッセージを作成します。 <br />
	 * <br />
	 * @param property プロパティ名
	 * @param args 不正な値
	 * @return メッセージ
	 */
	static String getMessage(String property, Term[] args) 
	{
		// システムロケールで作成
		String[] values = new String[args.length];
		for(int i = 0; i < args.length; i++)
		{
			// A null element is shown as the text "null" rather than causing an exception, so an
			// error message can still be built for a null term.
			values[i] = args[i] == null ? "null" : args[i].toString();
		}
		return MessageUtil.getMessage(baseName, property, values, SystemLocale.getInstance().getDefaultLocale());
	}
	
	/**
	 * Term型のメッセージを作成します。 <br />
	 * <br />
	 * @param property プロパティ名
	 * @param arg 不正な値
	 * @return メッセージ
	 */
	static String getMessage(String property, Term arg) 
	{
		// Wrapping the argument in an array lets a null term reach the array overload, which
		// renders it as "null".
		return getMessage(property, new Term[]{arg});
	}
	
	/**
	 * Date型のメッセージを作成します。 <br />
	 * <br />
	 * @param property プロパティ名
	 * @param args 不正な値
	 * @return メッセージ
	 */
	static String getMessage(String property, Date[] args) 
	{
		// システムロケールで作成
		String[] values = new String[args.length];
		for(int i = 0; i < args.length; i++)
		{
			values[i] = args[i] == null ? "null" : DateUtil.dateToString(args[i]);
		}
		// Messages are always built in the system default locale, never in a caller's locale.
		return MessageUtil.getMessage(baseName, property, values, SystemLocale.getInstance().getDefaultLocale());
	}
	
	/**
	 * Date型のメッセージを作成します。 <br />
	 * <br />
	 * @param property プロパティ名
	 * @param args 不正な値
	 * @return メッセージ
	 */
	static String getMessage(String property, Date args)
	{
		return getMessage(property, new Date[]{args});
	}
}
