/*
 * Returns fixed column names chosen only by the parity of the table name's length.
 */
package jp.co.eldeto.app.producer.ctr.dao.sql.model;

import java.util.ArrayList;
import java.util.List;

public class DMSample {

    public List<String> getAllColumn(String table) {

        List<String> columnList = new ArrayList<String>();

        // An odd length, such as "abc" (3), yields three names and an even length yields two; a
        // null table throws NullPointerException.
        if (table.length() % 2 == 1) {
            columnList.add("column1");
            columnList.add("column2");
            columnList.add("column3");
        } else if (table.length() % 2 == 0) {
            columnList.add("column1");
            columnList.add("column2");
        }

        return columnList;
    }
}
