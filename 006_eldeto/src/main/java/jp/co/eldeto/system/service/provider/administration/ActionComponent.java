package jp.co.eldeto.system.service.provider.administration;

import java.io.IOException;
import java.io.Serializable;

import jp.co.eldeto.foundation.service.client.ActionListener;
import jp.co.eldeto.foundation.service.client.NetworkConnector;
import jp.co.eldeto.foundation.utility.net.ExtendedSocket;
import jp.co.eldeto.foundation.utility.net.SocketConnection;
import jp.co.eldeto.system.net.NetworkShutdownController;
import jp.co.eldeto.system.net.UnsupportedAgentOperationException;

public class ActionComponent extends NetworkConnector implements Serializable {
  /**
   * Socket connection.
   */
  private transient SocketConnection connection;
  
  /**
   * <p>Creates a new instance of ActionComponent.</p>
   * @param socket Resource connection.
   * @exception java.io.IOException
   */
  public ActionComponent(final ExtendedSocket socket) throws IOException {
    // The connection is registered with NetworkShutdownController on creation. close() removes it
    // again.
    connection = new SingleSocketConnection(socket);
    NetworkShutdownController.instance().addConnection(connection);
  }
  
  /**
   * Network error.
   */
  private transient IOException networkException = null;
  
  /**
   * <p>Return connection.</p>
   * @return Connection.
   * @exception IOException Throw exception if can't connect.
   */
  protected SocketConnection connection() throws IOException {
    // The first connection error is turned into an UnsupportedAgentOperationException and kept.
    // Every later call throws that same exception, because this class never resets it.
    if (networkException == null) {
      final Throwable t = connection.lastError();
      if (t == null) {
        return(connection);
      }
      networkException = new UnsupportedAgentOperationException(
        "Network connection error["+t.getClass().getName()+"]: "+
        t.getMessage());
      // The error is cleared on the connection because it now lives in networkException.
      connection.clearError();
    }
    throw(networkException);
  }
  
  /**
   * <p>Made an inquiry to the server within synchronization.</p>
   * @param arg Arguments to Server.
   * @param queryExec The implementation of inquiry.
   * @return Answer from server.
   * @exception IOException Network error.
   */
  public synchronized Object synchronizedExecute(final ActionListener queryExec, final Object arg)
  throws IOException {
    return(execute(queryExec, arg));
  }
  
  /**
   * <p>Whether this connection has been closed.</p>
   */
  private boolean afterClosed = false;
  public synchronized void close() throws IOException {
    // This is set before closing, so isActive() reports false even when super.close() throws. The
    // finally still unregisters the connection.
    afterClosed = true;
    try {
      super.close();
    } finally {
      NetworkShutdownController.instance().removeConnection(connection);
    }
  }
  
  /**
   * <p>Check close.</p>
   */
  public boolean isActive() {
    return(!afterClosed);
  }
}
