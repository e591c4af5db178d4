/*
 * Serves a list of Description objects as a two-column result set of section and contents, indexed
 * by the base class's current row.
 */
package jp.co.eldeto.app.producer.core.docgen.datasource.queries;

import java.sql.Types;
import java.util.Arrays;
import java.util.List;

import jp.co.eldeto.app.producer.core.model.Description;

import org.eclipse.datatools.connectivity.oda.OdaException;

class DescriptionsResultSet extends AbstractResultSet {
	static final List<Column> COLUMNS = Arrays.asList(//
			new Column("セクション", Types.CHAR), //
			new Column("セクションの内容", Types.CHAR) //
	);

	private List<Description> descriptions;

	DescriptionsResultSet() {
		super(COLUMNS);
	}

	DescriptionsResultSet(final List<Description> descriptions) throws OdaException {
        super(COLUMNS);
        this.descriptions = descriptions;
        // A null list gives zero rows instead of failing.
        if (descriptions == null) {
        	setMaxRows(0);
        } else {
        	setMaxRows(descriptions.size());
        }
    }

	@Override
	public String getString(final int index) throws OdaException {
        switch (index) {
		case 1:
			// セクション
			return current().getSection();
		case 2:
			// セクションの内容
			return current().getContents();
		default:
		}
		// Any index other than 1 or 2 throws.
		throw new UnsupportedOperationException();
    }

	private Description current() throws OdaException {
        return descriptions.get(getRow());
    }
}
