/*
 * Looks up enum constants by their code string and lists codes with message IDs. On the first call
 * for an enum class, stringToEnum builds a map from each constant's toString value to the constant
 * and keeps it in a shared static cache; later calls reuse that map. getCodeMessageIdList builds a
 * fresh CodeModel array on each call, in declaration order.
 */
package jp.co.eldeto.system.workflow.util;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import jp.co.eldeto.foundation.workflow.code.CodeModel;
import jp.co.eldeto.foundation.workflow.code.EnumConstants;

/**
 * ワークフローで使用する列挙子の定数値のUtilクラス
 * 
 */
public final class WorkflowCodeUtil {
	// 列挙子ごとの定数値が入っているMap
	private static Map<Class<? extends Enum<?>>, Map<String, ? extends Enum<?>>> enumConstants =
		new HashMap<Class<? extends Enum<?>>, Map<String, ? extends Enum<?>>>();

	/**
	 * ワークフローで使用する列挙子の定数をString値から取得します。
	 *
	 * @param <T> 列挙子のクラスタイプ
	 * @param clazz 列挙子の対象の列挙クラス
	 * @param code 列挙子の定数値
	 * @return 列挙子の定数値に対応する列挙子
	 */
	@SuppressWarnings("unchecked")
	public static <T extends Enum<?> & EnumConstants> T stringToEnum(Class<T> clazz, String code) {

		Map<String, T> work = null;
		// All reads and writes of the shared cache happen inside this lock, so each class's map is
		// built once and never read half-filled.
		synchronized(enumConstants) {
			work = (Map<String, T>)(Map<?, ?>)enumConstants.get(clazz);
			if(work == null) {
				work = new HashMap<String, T>();
				enumConstants.put(clazz, work);

				T[] values = clazz.getEnumConstants();
				for(T t : values) {
					// If two constants share a code, the later one in declaration order wins,
					// because put replaces the earlier entry.
					String cd = t.toString();
					if(cd == null) cd = "";
					work.put(cd, t);
				}
			}

			// A null code is looked up under the empty string, where constants with a null
			// toString are stored; an unknown code returns null.
			if(code == null) return work.get("");//null要素のある列挙型に対する保険
			else return work.get(code);
		}
	}
	
	/**
	 *  指定列挙型からコードとメッセージの一覧配列を取得します。(アプリケーション情報から使用)<br>
	 * @param clazz 列挙型クラス
	 * @return CodeModel[] コードとメッセージの一覧配列
	 */
	public static synchronized <T extends Enum<T> & EnumConstants> CodeModel[] getCodeMessageIdList(Class<T> clazz) {
		List<CodeModel> list = new ArrayList<CodeModel>();
		for (Enum<?> e : clazz.getEnumConstants()) {
			CodeModel model = new CodeModel();
			model.setCode(e.toString());
			model.setMessageId(((EnumConstants)e).getMessageId());
			list.add(model);
		}
		return list.toArray(new CodeModel[list.size()]);
	}
}
