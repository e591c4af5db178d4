/*
 * Static string helpers for template variables written as $name or ${name}. They capitalize a
 * first letter, strip the $ or ${...} wrapper, collect every variable in a text, and escape $ and
 * braces with backslashes.
 */
package jp.co.eldeto.app.producer.vc.util;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import jp.co.eldeto.app.producer.core.util.ModelUtil;

public class ConvertUtil {
	/**
	 * Group 1 is a run of one or more $ signs. Group 2 is the following word characters, dots and
	 * braces.
	 */
	private static Pattern patten = Pattern.compile("(\\$+)([\\w.{}]+)",
			Pattern.DOTALL);

	/**
	 * 先頭の文字を大文字にする
	 */
	public static String toUpperCastForFirstIndex(String target) {
		if (target != null && 1 < target.length()) {
			String fChar = target.substring(0, 1);
			String subChar = target.substring(1);
			return fChar.toUpperCase().concat(subChar);
		} else if (target != null && target.length() == 1) {
			return target.toUpperCase();
		}

		// Reached for null or empty input.
		return null;
	}

	/**
	 * $や$&#123;だけをのぞいて取り出す。
	 * 
	 * @param variable
	 *            処理対象文字列
	 */
	public static String getVariableName(String variable) {
		if (variable == null) {
			throw new IllegalArgumentException("variable is null");
		} else if (variable.indexOf("${") != -1 && variable.indexOf("}") != -1) {
			return variable.substring(2, variable.length() - 1);
		} else if (variable.indexOf("$") != -1) {
			return variable.substring(1);
		}

		return variable;
	}

	/**
	 * text内のすべての変数を取得する。
	 */
	public static List<String> getVariableNames(String text) {
		if (text == null) {
			throw new IllegalArgumentException("text is null");
		}

		List<String> variableList = new ArrayList<String>();

		Matcher matcher = patten.matcher(text);

		while (matcher.find()) {
			// Matches led by two or more $ signs are skipped. For "${x}", group 2 is "{x}", so
			// "${x}" is returned as written.
			if (matcher.group(1).length() == 1) {
				String variableName = matcher.group(2);
				// Trailing dots are trimmed, so "$a.b." in a sentence yields "$a.b".
				while (variableName.endsWith(".")) {
					variableName = variableName.substring(0,
							variableName.length() - 1);
				}
				variableList.add("$".concat(variableName));
			}
		}

		return variableList;
	}

	public static String getEscapeVariable(String variable) {
		if (variable == null) {
			throw new IllegalArgumentException("variable is null");
		}

		if (variable.indexOf("$") != -1) {
			// "${a}" ends up as "\$\{a\}".
			variable = variable.replace("$", "\\$");
		}

		if (variable.indexOf("{") != -1 || variable.indexOf("}") != -1) {
			variable = variable.replace("{", "\\{").replace("}", "\\}");
		}

		return variable;
	}
	
	/**
	 * 大文字化＆アンダーバーカットを実施します。
	 * 
	 * @param methodName
	 * @return 整形後の文字列
	 */
	public static String capitalizeAndCuttingUnderbar(String methodName){
		return ModelUtil.capitalize(methodName);
	}
}
