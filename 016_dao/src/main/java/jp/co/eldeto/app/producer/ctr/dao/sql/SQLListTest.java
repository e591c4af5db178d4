/*
 * Holds fixtures for runtime input options on a sample SQL with four placeholders, and defines no
 * test methods. replaceSQLList walks the input columns recursively and gives each one every option
 * type in turn, passing each complete combination to the shared conditioner.
 */
package jp.co.eldeto.app.producer.ctr.dao.sql;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import jp.co.eldeto.app.producer.core.model.dao.DaoFactory;
import jp.co.eldeto.app.producer.core.model.dao.InputColumn;
import jp.co.eldeto.app.producer.core.model.dao.PreparedStatementRuntimeOptionType;
import jp.co.eldeto.app.producer.core.util.sql.SQLConditioner;
import jp.co.eldeto.app.producer.core.util.sql.SQLManager;

import junit.framework.TestCase;

public class SQLListTest extends TestCase {
	SQLConditioner conditioner = new SQLConditioner();
	String sql = "select * from table where a = ? and b = ? or c = ? and d = ?";
	SQLManager manager = new SQLManager();

	List<String> replaceSQLList = new ArrayList<String>();
	int inputIndex = 1;

	/**
	 * Returns a new list, kept in the original order, holding only the columns with the runtime
	 * option enabled. The list is empty when none are enabled.
	 */
	protected List<InputColumn> getEnableList(List<InputColumn> list) {
		List<InputColumn> enableList = new ArrayList<InputColumn>();
		for(Iterator<InputColumn> ite = list.iterator();ite.hasNext();) {
			InputColumn column = ite.next();
			if(column.isEnableRuntimeOption()){
				enableList.add(column);
			}
		}
		return enableList;
	}

	// 各InputColumnに全てのRuntimeOptionの組み合わせを再帰的に設定する
	protected void replaceSQLList(int j,List<InputColumn> list) {
		// Four option types (indexes 0 to 3) per column means 4^n leaf combinations for n columns.
		// For example, 2 columns give 16 calls to setReplaceInputColumnList.
		for(int i = 0;i<4;i++) {
			list.get(j).setRuntimeInputOption(DaoFactory.eINSTANCE.createRuntimeInputOption());
			list.get(j).getRuntimeInputOption().setOptionType(PreparedStatementRuntimeOptionType.get(i));
			if(i == 3) {
				// Only option index 3 receives a fixed value, tagged with the column position, for
				// example "test0" for the first column.
				list.get(j).getRuntimeInputOption().setFixedValue("test" + Integer.toString(j));
			}
			if(j < list.size()-1){
				replaceSQLList(j+1,list);
			} else {
				// Every leaf hands over the same list object, which later iterations keep
				// changing.
				conditioner.setReplaceInputColumnList(list);
			}
		}
	}

}
