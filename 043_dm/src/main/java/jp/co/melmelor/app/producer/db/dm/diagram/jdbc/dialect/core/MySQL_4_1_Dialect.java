/*
 * Takes the inherited DATATYPES array and inserts a BOOLEAN type, mapped to Types.BIT, directly
 * after the first entry named BOOL.
 */
package jp.co.melmelor.app.producer.db.dm.diagram.jdbc.dialect.core;

import java.sql.Types;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import jp.co.melmelor.app.producer.db.dm.diagram.jdbc.model.DataType;

public class MySQL_4_1_Dialect extends jp.co.melmelor.app.producer.db.dm.diagram.jdbc.dialect.core.MySQL_4_0_Dialect {

	@Override
	public DataType[] getAvailableDataTypes() {
		// The list is copied into an ArrayList because Arrays.asList is fixed-size and rejects the
		// insert; with no BOOL entry the list comes back unchanged.
		List types = new ArrayList(Arrays.asList(DATATYPES));
		for (int i = 0; i < types.size(); i++) {
			if (((DataType) types.get(i)).getTypeName().equals("BOOL")) {
				types.add(
					i+1,
					new DataType("BOOLEAN", "BOOLEAN", Types.BIT, null, null));
				// The loop stops at the first match, so only one BOOLEAN is inserted.
				break;
			}
		}
		return (DataType[]) types.toArray(new DataType[types.size()]);
	}
	
}
