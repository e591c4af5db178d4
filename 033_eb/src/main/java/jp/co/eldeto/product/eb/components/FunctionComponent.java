package jp.co.eldeto.product.eb.components;

import jp.co.eldeto.framework.base.data.DAOException;
import jp.co.eldeto.framework.base.data.DataAccessController;
import jp.co.eldeto.framework.base.data.DataConnectException;
import jp.co.eldeto.framework.base.data.DataConnectorException;
import jp.co.eldeto.framework.base.data.DataPropertyException;

/**
 * Function Component base class.
 */

public class FunctionComponent {

	/**
	 * DataAccessController instance.
	 */
	private DataAccessController controller;

	/**
	 * Constructor.
	 */
	protected FunctionComponent() { }


	/**
	 * Constructor.
	 * @param controller DataAccessController instance.
	 */
	protected FunctionComponent( DataAccessController controller ) {
		// May be null; getDAO then fails instead of this constructor.
		this.controller = controller;
	}


    /**
     * Getting DAO instance, for accessing Database.
     * 
     * @param provider Service provider name.
     * @param daoName DAO name.
     * @param connectName Connect name.
     * @return DAO instance.
     * @throws DataPropertyException Property error.
     * @throws DataConnectorException Data connector error.
     * @throws DAOException No DataAccessController, or DAO instance creation error.
     * @throws DataConnectException Connection creation error.
     */
	protected Object getDAO(
			String provider, String daoName, String connectName )
	throws DataPropertyException, DataConnectorException, DAOException, DataConnectException {
		// Checked here so a component built without a controller reports a DAOException rather
		// than a NullPointerException.
		if( controller == null ) {
			throw new DAOException( "DataAccessController is null. The Event Listener that invoke this function component has no DataAccessController.");
		}

		return this.controller.getDAO( provider, daoName, connectName );
	}

	/**
	 * Getting DA controller.
	 * @return DataAccessController instance.
	 */
	protected DataAccessController getDataAccessController() {
		// Returns null when the no-argument constructor was used.
		return this.controller;
	}
}
