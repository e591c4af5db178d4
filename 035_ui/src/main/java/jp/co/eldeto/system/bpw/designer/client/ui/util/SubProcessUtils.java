/*
 * Fills SWT combos with process categories and with the process definitions of one category, and
 * builds the maps keyed by category code that those fills read from. createCategoryMap and
 * createProcessesMap are built first. The set methods then add the display names and return the
 * matching codes, with the same index as the combo items, so a selection index maps straight back
 * to a code. The two lookup methods convert between a process definition code and its category
 * code.
 */
package jp.co.eldeto.system.bpw.designer.client.ui.util;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import jp.co.eldeto.system.bpw.designer.model.CategoryDataModel;
import jp.co.eldeto.system.bpw.designer.model.ProcessDefDataModel;

import org.eclipse.swt.widgets.Combo;

public class SubProcessUtils {

	/**
	 * コンボボックスにカテゴリをセットします。
	 * @param combo コンボボックス
	 * @param categoryMap カテゴリマップ
	 * @return カテゴリコード配列
	 */
	public static String[] setCategoriesToCombo(final Combo combo, final Map<String, CategoryDataModel> categoryMap) {
		// Clears earlier items so that refilling the combo replaces its contents instead of adding
		// to them.
		combo.removeAll();
		// Names come from values() and codes from keySet() of the same HashMap from
		// createCategoryMap. Both iterate in the same order, so combo item i matches returned code
		// i. That order is not sorted.
		for (CategoryDataModel category : categoryMap.values()) {
			combo.add(category.getCategoryName());
		}
		Set<String> categoryCds = categoryMap.keySet();
		return categoryCds.toArray(new String[0]);
	}
	
	/**
	 * コンボボックスにプロセス定義データモデルをセットします。
	 * @param combo コンボボックス
	 * @param categoryCd カテゴリコード
	 * @param processesMap カテゴリコードをキー、プロセス定義データモデルの配列を値とするマップ
	 * @return プロセス定義コード配列
	 */
	public static String[] setProcessesToCombo(
			final Combo combo, final String categoryCd, final Map<String, ProcessDefDataModel[]> processesMap) {
		combo.removeAll();
		// categoryCd must be a key of processesMap, whose keys are only categories with at least
		// one process. For an absent key get returns null and the loop below throws
		// NullPointerException.
		ProcessDefDataModel[] processes = processesMap.get(categoryCd);
		List<String> processDefCds = new ArrayList<>();
		// The name and the code are added from the same process on each pass, which keeps the
		// returned array aligned with the combo items.
		for (ProcessDefDataModel process : processes) {
			combo.add(process.getProcessDefName());
			processDefCds.add(process.getProcessDefCd());
		}
		return processDefCds.toArray(new String[0]);
	}
	
	/**
	 * カテゴリマップを生成します。
	 * @param processCategories プロセスカテゴリデータモデルの配列
	 * @param availableCategories カテゴリコードの集合
	 * @return カテゴリコードをキー、データモデルを値とするマップ
	 */
	public static Map<String, CategoryDataModel> createCategoryMap(
			final CategoryDataModel[] processCategories, final Set<String> availableCategories) {
		
		// Only categories whose code appears in availableCategories are kept. If two categories
		// share a code, the later one in the array replaces the earlier one.
		Map<String, CategoryDataModel> map = new HashMap<>();
		
		for (CategoryDataModel category : processCategories) {
			String categoryCd = category.getCategoryCd();
			if (availableCategories.contains(categoryCd)) {
				map.put(categoryCd, category);
			}
		}
		
		return map;
	}
	
	/**
	 * カテゴリコードをキー、プロセスデータモデルの配列を値とするマップを生成します。
	 * @param processDefList プロセス定義リスト
	 * @return カテゴリコードをキー、プロセスデータモデルの配列を値とするマップ
	 */
	public static Map<String, ProcessDefDataModel[]> createProcessesMap(
			final ProcessDefDataModel[] processDefList) {
		
		Map<String, List<ProcessDefDataModel>> listMap = new HashMap<>();
		for (ProcessDefDataModel process : processDefList) {
			String categoryCd = process.getCategoryCd();
			// Groups processes by category code, creating a list the first time each code is seen.
			// Within a list the input order is kept until the sort below.
			if (!listMap.containsKey(categoryCd)) {
				listMap.put(categoryCd, new ArrayList<ProcessDefDataModel>());
			}
			List<ProcessDefDataModel> processeList = listMap.get(categoryCd);
			processeList.add(process);
		}
		
		// カテゴリ内のプロセスをプロセス定義コードを用いてソート
		Map<String, ProcessDefDataModel[]> arrayMap = new HashMap<>();
		for (Map.Entry<String, List<ProcessDefDataModel>> entry : listMap.entrySet()) {
			List<ProcessDefDataModel> processList = entry.getValue();
			// Sorting uses processComparator, so each array is in numeric order of process
			// definition code. Index 0 is what getProcessDefCdByCategoryCd returns.
			Collections.sort(processList, processComparator);
			ProcessDefDataModel[] categoryProcesses = processList.toArray(new ProcessDefDataModel[0]);
			arrayMap.put(entry.getKey(), categoryProcesses);
		}
		
		return arrayMap;
		
	}
	
	/**
	 * Compares codes as integers, not as text, so "9" sorts before "10", whereas string order
	 * would put "10" first. A code that is not an integer makes Integer.valueOf throw
	 * NumberFormatException during the sort.
	 */
	private static Comparator<ProcessDefDataModel> processComparator = new Comparator<ProcessDefDataModel>() {

		@Override
		public int compare(final ProcessDefDataModel o1, final ProcessDefDataModel o2) {
			return Integer.valueOf(o1.getProcessDefCd()).compareTo(Integer.valueOf(o2.getProcessDefCd()));
		}
		
	};
	
	/**
	 * プロセス定義コードに対応するカテゴリコードを返します。
	 * @param processDefCd プロセス定義コード
	 * @param processes プロセス定義データモデルの配列
	 * @return プロセス定義コードに対応するカテゴリコード
	 */
	public static String getCategoryCdByProcessDefCd(
			final String processDefCd, final ProcessDefDataModel[] processes) {
		
		// Linear scan in which the first process with an equal code decides the category.
		// processDefCd must not be null.
		for (ProcessDefDataModel process : processes) {
			if (processDefCd.equals(process.getProcessDefCd())) {
				return process.getCategoryCd();
			}
		}
		// When no process matches, the result is an empty string rather than null.
		return "";
	}
	
	/**
	 * カテゴリに属するプロセスのうち先頭に位置するプロセス定義コードを返します。
	 * @param categoryCd カテゴリコード
	 * @param processesMap カテゴリコードをキー、プロセス定義データモデルの配列を値とするマップ
	 * @return カテゴリに属するプロセスのうち先頭に位置するプロセス定義コード
	 */
	public static String getProcessDefCdByCategoryCd(
			final String categoryCd, final Map<String, ProcessDefDataModel[]> processesMap) {
		
		// Takes element 0 of the sorted array, which is the smallest numeric code in the category.
		// Example: codes "3", "12", "7" give "3". The category must be present in the map.
		return processesMap.get(categoryCd)[0].getProcessDefCd();
	}
}
