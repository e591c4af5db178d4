package jp.co.eldeto.app.producer.ctr.dao.sql;

import au.com.bytecode.opencsv.CSVReader;

import java.io.FileReader;
import java.util.ArrayList;
import java.util.List;

import jp.co.eldeto.app.producer.core.util.sql.SQLConditioner;
import jp.co.eldeto.app.producer.core.util.sql.SQLManager;

import junit.framework.TestCase;

/**
 * SQLの置き換えのテスト
 *
 */
public class SQLReplacerTest extends TestCase {

	/**
	 * Reads ReplaceTest1.csv to ReplaceTest8.csv by a path relative to the working directory, so
	 * it must be run from the project root. Any exception or a row whose result differs from the
	 * expected SQL fails the test.
	 */
	public void test1() {
		try {
			// Never incremented, so every row prints the same value.
			int test = 1;
			for(int i = 1;i<9;i++) {
				CSVReader reader = new CSVReader(new FileReader("src/jp/co/eldeto/app/producer/ctr/dao/sql/csv/ReplaceTest" + i + ".csv"));
				String[] nextLine;
				while ((nextLine = reader.readNext()) != null) {
					SQLManager sqlManager = new SQLManager();
					SQLConditioner conditioner = new SQLConditioner();
					List<String> inputOptionList = new ArrayList<String>();
					for (int j = 0; j < nextLine.length; j++) {
						inputOptionList.add(nextLine[j]);
					}
					// Each CSV row holds the SQL in its first column and the expected result in
					// its last. The whole row, SQL included, is passed to the conditioner.
					String sql = inputOptionList.get(0);
					sqlManager.parseQuerySql(sql);
					String expectedResultSQL = inputOptionList.get(inputOptionList.size() - 1);
					System.out.println(test);
					// Rows whose SQL has no input placeholders are skipped. The others fail when the
					// conditioned SQL differs from the expected SQL.
					if(!sqlManager.getInputList().isEmpty()){
						conditioner.checkVariableCondition(sqlManager.getInputList(),inputOptionList);
						assertEquals(expectedResultSQL, conditioner.replaceSql(sql, null));
					}
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
			fail();
		}
	}
}
