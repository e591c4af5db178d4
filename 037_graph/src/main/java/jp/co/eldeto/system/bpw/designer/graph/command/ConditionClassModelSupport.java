/*
 * Orders switch conditions by their numeric sort numbers, then renumbers them from one and returns
 * them as an array.
 */
package jp.co.eldeto.system.bpw.designer.graph.command;

import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import jp.co.eldeto.system.bpw.designer.model.ConditionClassModel;

class ConditionClassModelSupport {

	private static class ConditionComparator implements Comparator<ConditionClassModel> {

		@Override
		public int compare(ConditionClassModel o1, ConditionClassModel o2) {

			String sortNo1 = o1.getSortNo();
			String sortNo2 = o2.getSortNo();

			// Identical references, including two nulls, compare equal; a null sort number goes
			// after any non-null one.
			if (sortNo1 == sortNo2) {
				return 0;
			}
			else if (sortNo1 == null) {
				return 1;
			}
			else if (sortNo2 == null) {
				return -1;
			}
			else {
				// Sort numbers compare as integers, so "3" comes before "10"; a non-numeric one
				// makes parseInt throw NumberFormatException.
				return Integer.parseInt(sortNo1) - Integer.parseInt(sortNo2);
			}

		}

	}

	private static final ConditionComparator CONDITION_COMPARATOR = new ConditionComparator();

	public static ConditionClassModel[] conditionListToArrayWithSortAndRenumber(List<ConditionClassModel> conditionList) {

		// Sorts the caller's list in place before renumbering, so sort numbers null, "5", "2" end
		// up as "3", "2", "1".
		Collections.sort(conditionList, CONDITION_COMPARATOR);

		ConditionClassModel[] conditions = new ConditionClassModel[conditionList.size()];
		for (int i=0; i<conditions.length; i++) {
			conditions[i] = conditionList.get(i);
			conditions[i].setSortNo(Integer.toString(i+1));
		}

		return conditions;

	}

}
