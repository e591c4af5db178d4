/*
 * Data access exception whose message comes from the message bundle entry
 * "dao.DaoNonAssessableException", filled with the producer ID and the DAO component ID.
 */
package jp.co.eldeto.product.eb.javaee.extension;

import jp.co.eldeto.framework.base.data.DataAccessException;
import jp.co.eldeto.product.eb.message.EBMessageBundle;

public class DaoNonAssessableException extends DataAccessException {
	
	public DaoNonAssessableException(String producerId, String daoComponentId) {
		super(EBMessageBundle.getMessage("dao.DaoNonAssessableException", producerId, daoComponentId));
	}
}
