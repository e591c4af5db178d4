/*
 * Turns a log template into a MessageFormat whose numbered arguments are filled from a
 * ReportRecord. Static setup reads the escape template, the dynamic-key regular expressions and a
 * bundle of constants from Registry. The constructor rewrites the template so that each matched
 * alias, essence and dynamic key becomes an argument index, and it records in elements what fills
 * that index. format then resolves each element against the record.
 */
package jp.co.eldeto.system.log;

import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.MissingResourceException;
import java.util.ResourceBundle;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import jp.co.eldeto.common.aid.jdk.java.lang.StdErr;
import jp.co.eldeto.system.Registry;

/**
 * ログ情報をフィルタリングするためのクラスです。
 * 
 * 
 */
public class  RecordFormatter {
	static private ExtendedString escapeString = null;
	static private String escapeSymble = null;
	static private String dynamicEscape = null;
	static private String dynamicSymbol = null;
	static private Map CONST_MAP = new HashMap();
	
	/**
	 * Builds the escaped form of a key from the configured escape template. Without a template the
	 * key is returned unchanged; with a template but no key symbol, every key maps to the same
	 * template text.
	 */
	private static String replaceArias(String name){
		if(escapeString != null){
			if(escapeSymble != null){
				return escapeString.replace(escapeSymble, name);
			}
			else{
				return escapeString.toString();
			}
		}
		else{
			return name;
		}
	}
	
	static{
		// 定数キーエスケープを取得
		Registry conf = Registry.instance();
		// エスケープ文字の種類
		String escapeData = conf.getProperty("intra-mart/log/construction/escape");
		if(escapeData != null){
			escapeString = new ExtendedString(escapeData);
		}
		
		escapeSymble = conf.getProperty("intra-mart/log/construction/key");
		
		// 動的なキーエスケープと構成値を取得
		dynamicEscape = conf.getProperty("intra-mart/log/construction/dynamic/escape");
		dynamicSymbol = conf.getProperty("intra-mart/log/construction/dynamic/symbol");

		String resourceName = conf.getProperty("intra-mart/log/construction/constant");
		if(resourceName != null){
			resourceName = resourceName.trim();
			if(resourceName.length() > 0){
				try{
					ResourceBundle rb = ResourceBundle.getBundle(resourceName);
					Enumeration cursor = rb.getKeys();
					while(cursor.hasMoreElements()){
						String key = (String)cursor.nextElement();
						// Constant keys are stored in escaped form so that the later replace on
						// the template matches them as they are written there.
						CONST_MAP.put(replaceArias(key), rb.getString(key));
					}
				}
				catch(MissingResourceException mre){
					StdErr.write("The resource file("+resourceName+") was not found", mre);
				}
			}
		}
	}
	
	/**
	 * 指定されたリソースファイルからマップオブジェクトを生成します。
	 * 指定が間違っていた場合は要素のない HashMap を生成して返します。
	 * 
	 * 
	 * @param resourceName リソースファイル名
	 * @return 設定値
	 */
	private static Map getResourceProperties(String resourceName){
		try{
			return new ResourceBundleMap(resourceName);
		}
		catch(MissingResourceException mre){
			// A missing bundle gives an empty, modifiable map, so the caller's putAll still works
			// and only the passed entries apply.
			return new HashMap();
		}
	}

	private MessageFormat filter;
	private Collection elements = new ArrayList();
	
	/**
	 * 指定されたリソース情報を利用してフィルタを構成します。
	 * <p>
	 * リソース情報の値が文字列のキーはテンプレート内に存在する場合のみ実際の値に展開されます。<br>
	 * <p>
	 * ex)<br>
	 * id = system.message.id    .. String型に集約<br>
	 * date = log.date            .. Date型に集約<br>
	 * level = log.level         .. LogLevel型に集約
	 * <p>
	 * <p>
	 * 
	 * @param pattern 解析するログテンプレート
	 * @param ariases 評価対象のバインドアリアス
	 * @param essences 評価対象の構成要素
	 */
	public RecordFormatter(String pattern, Map ariases, Map essences){
		Map ariasList = getResourceProperties(Registry.instance().getProperty("intra-mart/log/construction/alias"));
		// Passed entries are added after the configured ones, so on a shared key the passed value
		// wins.
		ariasList.putAll(ariases);
		Map essenceList = getResourceProperties(Registry.instance().getProperty("intra-mart/log/construction/essence"));
		essenceList.putAll(essences);
		
		ExtendedStringBuffer esb = new ExtendedStringBuffer(pattern);
		Iterator cursor = ariasList.entrySet().iterator();
		while(cursor.hasNext()){
			Map.Entry entry = (Map.Entry)cursor.next();
			String key = (String)entry.getKey();
			String arias = replaceArias(key);
			String mes = (String)entry.getValue();
			
			if(pattern.indexOf(arias) != -1) {
				EssenceFormatter ef = new EssenceFormatter(mes, essenceList);
				// The alias becomes a braced argument numbered by the EssenceFormatter's index in
				// elements; for example, a third element gives {2}.
				esb.replace(arias, "{"+String.valueOf(elements.size())+"}");
				elements.add(ef);
			}
		}
		
		cursor = essenceList.entrySet().iterator();
		while(cursor.hasNext()){
			Map.Entry entry = (Map.Entry)cursor.next();
			String arias = (String)entry.getValue();
			
			if(pattern.indexOf(arias) != -1) {
				// Only the index digits are written, so any braces around an essence reference
				// must come from the template itself. The element is the essence key, which format
				// looks up in the record.
				esb.replace(arias, String.valueOf(elements.size()));
				elements.add(entry.getKey());
			}
		}
		
		esb.replace(CONST_MAP);
		
		String formatPattern = esb.toString();
		// 動的なキーエスケープを解析
		String ariasPattern = dynamicEscape;
		String symbolPattern = dynamicSymbol;
		Pattern ariasRegExp = Pattern.compile(ariasPattern);
		Pattern symbolRegExp = Pattern.compile(symbolPattern);
		Matcher matcher = ariasRegExp.matcher(formatPattern);
		// キー群
		while(matcher.find()){
			String matchString = matcher.group();
			// replaceFirst rewrites the earliest match, which is the one just found. The matcher
			// is rebuilt afterwards because the old one still scans the text from before the
			// replacement.
			formatPattern = matcher.replaceFirst(String.valueOf(elements.size()));
			// The symbol pattern picks the record key out of the matched text; when it finds
			// nothing, the whole match is used as the key.
			Matcher symbolMatcher = symbolRegExp.matcher(matchString);
			// 実際の構成値
			if(symbolMatcher.find()){
				elements.add(symbolMatcher.group());
			}
			// 構成値なし。キーそのものを構成値とする
			else{
				elements.add(matchString);
			}
			
			matcher = ariasRegExp.matcher(formatPattern);
		}
		
		filter = new MessageFormat(formatPattern);
	}
	
	/**
	 * モデル中のデータを評価し、テンプレートに展開された文字列を返します。
	 * 
	 * @param list 評価対象
	 * @return 評価結果を組み込んだテンプレート
	 */
	public String format(ReportRecord list){
		// Slot i fills argument {i}. An EssenceFormatter slot becomes its own formatting of the
		// record; any other slot becomes the record's value under that key, and MessageFormat
		// prints an absent value as null.
		Object[] datas = elements.toArray();
		for(int idx = datas.length-1 ; idx >= 0 ;idx--) {
			if(datas[idx] instanceof EssenceFormatter) {
				datas[idx] = ((EssenceFormatter)datas[idx]).format(list);
			}
			else {
				datas[idx] = list.get(datas[idx]);
			}
		}
		return filter.format(datas);
	}
}
