/*
 * Sends commands to a remote service over a SocketConnection supplied by the subclass's
 * connection(), and falls back to local work when that method throws
 * UnsupportedNetworkConnectException. Each request takes a connection and holds its monitor while
 * it writes a command code and reads the reply, then releases it in a finally block. execute
 * writes the listener and its argument after EXEC_AGENT and returns the one object read back; it
 * retries on socket failures while isConnected() still succeeds, and runs listener.action locally
 * when offline. The static requestCounter counts execute calls in progress, and queueCount reports
 * it when offline.
 */
package jp.co.eldeto.foundation.service.client;

import java.io.IOException;
import java.io.InterruptedIOException;
import java.io.InvalidClassException;
import java.io.Serializable;
import java.net.SocketException;

import jp.co.eldeto.common.platform.log.Logger;
import jp.co.eldeto.foundation.utility.io.ExtendedOutputStream;
import jp.co.eldeto.foundation.utility.net.ExtendedSocket;
import jp.co.eldeto.foundation.utility.net.SocketConnection;
import jp.co.eldeto.foundation.utility.net.UnsupportedNetworkConnectException;
import jp.co.eldeto.system.Report;
import jp.co.eldeto.system.log.ReportRecord;
import jp.co.eldeto.system.log.SpecificLoggerFactory;
import jp.co.eldeto.system.net.UnsupportedAgentOperationException;

/**
 *
 * リモートに接続するための固定連携プロトコルを定義します。<br>
 */

public abstract class NetworkConnector implements Serializable{

	/**
	 * Shared by all instances: raised on entry to execute and lowered in its finally, so it holds
	 * the number of execute calls still running.
	 */
	private static volatile int requestCounter = 0;

	/**
	 * Control command codes. EXEC_CONNECT and EXEC_BUSY get a boolean reply, EXEC_COUNT an int,
	 * and EXEC_TIME, EXEC_TOTALMEM and EXEC_FREEMEM a long. Nothing is read back after EXEC_CLOSE,
	 * and EXEC_AGENT is followed by two objects.
	 */
	private static final int EXEC_CLOSE		= 0x00FF;
	private static final int EXEC_CONNECT	= 0x00FE;
	private static final int EXEC_FREEMEM	= 0x00FD;
	private static final int EXEC_TOTALMEM	= 0x00FC;
	private static final int EXEC_TIME		= 0x00FB;
	private static final int EXEC_AGENT		= 0x00FA;
	private static final int EXEC_COUNT		= 0x00F9;
	private static final int EXEC_BUSY		= 0x00F8;

/**
 * 通信プロトコルを定義します。
 */
protected static final int SET=0x10;
/**
 * 通信プロトコルを定義します。
 */
protected static final int SET_ITEM=0x11;
/**
 * 通信プロトコルを定義します。
 */
protected static final int SET_ENTIRETY=0x12;
/**
 * 通信プロトコルを定義します。
 */
protected static final int GET=0x20;
/**
 * 通信プロトコルを定義します。
 */
protected static final int GET_ITEM=0x21;
/**
 * 通信プロトコルを定義します。
 */
protected static final int GET_ENTIRETY=0x22;
/**
 * 通信プロトコルを定義します。
 */
protected static final int GET_SUBSET=0x23;
/**
 * 通信プロトコルを定義します。
 */
protected static final int GET_ITEM_KEY=0x24;
/**
 * 通信プロトコルを定義します。
 */
protected static final int GET_ENTIRETY_KEY=0x28;
/**
 * 通信プロトコルを定義します。
 */
protected static final int REMOVE=0x40;
/**
 * 通信プロトコルを定義します。
 */
protected static final int REMOVE_ITEM=0x41;
/**
 * 通信プロトコルを定義します。
 */
protected static final int REMOVE_ENTIRETY=0x42;
/**
 * 通信プロトコルを定義します。
 */
protected static final int MOVE=0x80;
/**
 * 通信プロトコルを定義します。
 */
protected static final int MOVE_ITEM=0x81;
/**
 * 通信プロトコルを定義します。
 */
protected static final int MOVE_ENTIRETY=0x82;
/**
 * インスタンスを生成します。
 */
protected NetworkConnector(){
	super();
}
/**
  * 接続を取得します。
  *
  * @return 通信に使う接続を返します。
  * @exception UnsupportedNetworkConnectException 接続が不可の場合
  * @exception java.io.IOException 通信でIOエラーが起きた場合
  */
abstract protected SocketConnection connection() throws UnsupportedNetworkConnectException, IOException;
/**
  * プロトコルを実行します。
  *
  * @param obj 実行先
  * @param exec プロトコルで使う情報
  * @return プロトコルで通信した結果を返します
  * @exception RuntimeException
  * @exception Error
  * @exception java.io.IOException
  */
public Object execute(ActionListener obj,Object exec) throws IOException,RuntimeException,Error{
	// Matched by the decrement in the outer finally, so every return, throw or retry path restores
	// the count.
	requestCounter++;

	// The error-level check stored in enabledFlg also gates the debug message below.
	Logger networkLogger = SpecificLoggerFactory.getLogger(SpecificLoggerFactory.LogKind.NETWORK_LOG);
	boolean enabledFlg = networkLogger.isErrorEnabled();

	try{
		// Each pass gets a fresh connection. A pass returns, throws, or repeats only through the
		// continue in the SocketException and IOException handlers.
		for(;;){
			SocketConnection sock=null;
			boolean networkConnected=false;
			try {
				sock = connection();
				// The connection's monitor is held across the busy check, the request and the
				// reply, so another thread sharing this connection cannot interleave its own
				// bytes.
				synchronized(sock){
					try{
						// Add the service process busy check.
						if( this.isBusy(sock) ){
							if( enabledFlg ) {
								networkLogger.debug("Server is in a busy state: " + sock.getSocket().getInetAddress().toString());
							}
							Thread.yield();
						}
						// Set only after the busy exchange. From here on, a plain IOException is
						// rethrown by the outer handler instead of being retried.
						networkConnected=true;
						ExtendedOutputStream out = sock.getOutputStream();
						out.write(EXEC_AGENT);
						out.writeObject(obj);
						out.writeObject(exec);
						out.flush();
						// readObject may throw ClassNotFoundException, which the outer handler
						// turns into InvalidClassException.
						return sock.getInputStream().readObject();
					}catch(InterruptedIOException iioe){
						try{
							close(sock);
						}finally{
							if(enabledFlg) networkLogger.error("Network timeout: address="+sock.getSocket().getInetAddress().getHostAddress()+"/port="+sock.getSocket().getPort()+": "+iioe.getMessage(),iioe);
						}
						throw iioe;
					}catch(IOException ioe){
						if(enabledFlg) networkLogger.error("Network error: address="+sock.getSocket().getInetAddress().getHostAddress()+"/port="+sock.getSocket().getPort()+": "+ioe.getMessage(),ioe);
						throw ioe;
					}finally{
						// Runs on every path, so the connection is given back even after a
						// failure.
						sock.release();
					}
				}
			}catch(ClassNotFoundException cnfe){
				// Converted to InvalidClassException, an IOException, so callers only handle the
				// declared IOException.
				Report.system.writeError(new ReportRecord("Runtime error."),cnfe);
				throw new InvalidClassException("ClassNotFoundException: "+cnfe.getMessage());
			}catch(UnsupportedNetworkConnectException unce){
				/*
				 * ネットワークが接続されていない。
				 * ローカルで実行
				 */
				return obj.action(exec);
			}catch(UnsupportedAgentOperationException uaoe){
				/*
				 * 接続先マシンではこのメソッドは使えない
				 */
				throw new IOException("This operation is unsupported: "+uaoe.getMessage());
			}catch(SocketException se){
				// SocketException is caught here before the general IOException handler. It is
				// retried whenever isConnected() succeeds, whether or not the request was already
				// written.
				if(isConnected()){
					/*
					 * ソケットがしんでいたらもう一度接続
					 */
					continue;
				}
				throw se;
			}catch(IOException ioe){
				// Example: the connection fails during the busy check (networkConnected false) and
				// the probe answers true, so the loop reconnects. The same failure after the write
				// is rethrown.
				if(!networkConnected && isConnected()){
					/*
					 * まだ接続をしていないのにもかかわらず
					 * ソケットがしんでいたらもう一度接続
					 */
					continue;
				}
				throw ioe;
			}
		}
	}
	finally{
		requestCounter--;
	}
}
/**
  * 通信プロトコルで接続が可能かを判定します。
  */
public boolean isConnected(){
	// Makes up to three probe attempts. Timeouts, and IOExceptions raised while talking on an
	// obtained socket, each use up one attempt. Having no network counts as connected. An
	// IOException from obtaining the connection returns false at once, and three failed attempts
	// also give false.
	Logger networkLogger = SpecificLoggerFactory.getLogger(SpecificLoggerFactory.LogKind.NETWORK_LOG);
	boolean enabledFlg = networkLogger.isErrorEnabled();

	for(int count=3;count>0;count--){
		try{
			SocketConnection sock = connection();
			synchronized(sock){
				try{
					return isConnected(sock);
				}catch(InterruptedIOException iioe){
				}catch(IOException ioe){
					if(enabledFlg) networkLogger.debug("Network error["+sock.getSocket().getInetAddress().toString()+"]: "+ioe.getMessage(),ioe);
				}finally{
					sock.release();
				}
			}
		}catch(InterruptedIOException iioe){
		}catch(UnsupportedNetworkConnectException unce){
			/*
			 * 非接続状態の時はネットワークが無いからしょうがない
			 */
			return true;
		}catch(IOException ioe){
			if(enabledFlg) networkLogger.debug("Network error: "+ioe.getMessage(),ioe);
			return false;
		}
	}
	return false;
}
/**
 * Writes EXEC_CONNECT and reads the boolean answer from the same socket.
 */
private boolean isConnected(ExtendedSocket sock) throws IOException{
	ExtendedOutputStream out=sock.getOutputStream();

	out.write(EXEC_CONNECT);
	out.flush();
	return sock.getInputStream().readBoolean();
}
/**
 * Same exchange as the probe, but with EXEC_BUSY.
 */
private boolean isBusy(SocketConnection sock) throws IOException{
    ExtendedOutputStream out = sock.getOutputStream();
    out.write(EXEC_BUSY);
    out.flush();
    return sock.getInputStream().readBoolean();
}
/**
 * Writes EXEC_COUNT and reads an int.
 */
private int queueCount(SocketConnection sock) throws IOException{
	ExtendedOutputStream out=sock.getOutputStream();

	out.write(EXEC_COUNT);
	out.flush();
	return sock.getInputStream().readInt();
}
/**
  * プロトコルを実行し、待ち行列の数を返します。
  */
private int queueCount() throws IOException{
	// Loops again after every timeout with no limit. When offline it returns the local
	// requestCounter. Any other IOException propagates.
	for(;;){
		try{
			SocketConnection sock = connection();
			synchronized(sock){
				try{
					return queueCount(sock);
				}finally{
					sock.release();
				}
			}
		}catch(InterruptedIOException iioe){
		}catch(UnsupportedNetworkConnectException unce){
			/*
			 * 非接続状態の時はローカルで実行中の要求数
			 */
			return requestCounter;
		}
	}
}
/**
  * プロトコルを実行し、サーバーの時刻をミリ秒の形で返します。
  */
public long serverTime() throws IOException{
	// A timeout is rethrown rather than retried. When offline the local clock is returned.
	for(;;){
		try{
			SocketConnection sock = connection();
			synchronized(sock){
				try{
					ExtendedOutputStream out = sock.getOutputStream();
					out.write(EXEC_TIME);
					out.flush();
					return sock.getInputStream().readLong();
				}finally{
					sock.release();
				}
			}
		}catch(InterruptedIOException iioe){
			throw iioe;
		}catch(UnsupportedNetworkConnectException unce){
			/*
			 * 非接続状態の時はローカルの時刻(所詮ネットワークがないからしょうがない)
			 */
			return System.currentTimeMillis();
		}
	}
}
/**
  * プロトコルを実行し、サーバーのtotalMemoryをバイトの形で返します。
  */
public long totalMemory() throws IOException{
	// Same pattern as serverTime. When offline it reports this JVM's total memory.
	for(;;){
		try{
			SocketConnection sock = connection();
			synchronized(sock){
				try{
					ExtendedOutputStream out = sock.getOutputStream();
					out.write(EXEC_TOTALMEM);
					out.flush();
					return sock.getInputStream().readLong();
				}finally{
					sock.release();
				}
			}
		}catch(InterruptedIOException iioe){
			throw iioe;
		}catch(UnsupportedNetworkConnectException unce){
			/*
			 * 非接続状態の時はアクセスしているマシンのtotalMemory
			 */
			return Runtime.getRuntime().totalMemory();
		}
	}
}
/**
  * プロトコルを実行し、サーバーのfreeMemoryをバイトの形で返します。
  */
public long freeMemory() throws IOException{
	// Same pattern as serverTime. When offline it reports this JVM's free memory.
	for(;;){
		try{
			SocketConnection sock = connection();
			synchronized(sock){
				try{
					ExtendedOutputStream out = sock.getOutputStream();
					out.write(EXEC_FREEMEM);
					out.flush();
					return sock.getInputStream().readLong();
				}finally{
					sock.release();
				}
			}
		}catch(InterruptedIOException iioe){
			throw iioe;
		}catch(UnsupportedNetworkConnectException unce){
			/*
			 * 非接続状態の時はアクセスしているマシンのfreeMemory
			 */
			return Runtime.getRuntime().freeMemory();
		}
	}
}
/**
  * ソケットを閉じます。
  *
  * @exception java.io.IOException
  */
public void close() throws IOException{
	// When offline there is no socket, so it returns without doing anything.
	try{
		SocketConnection sock = connection();
		synchronized(sock){
			try{
				close(sock);
			}finally{
				sock.release();
			}
		}
	}catch(UnsupportedNetworkConnectException unce){
		/*
		 * 非接続状態の時は特に何もやるものは無い
		 */
		return ;
	}
}
/**
  * プロトコルを実行し、ソケットを閉じます。
  *
  * @exception java.io.IOException
  */
private void close(SocketConnection sock) throws IOException{
	// The socket is closed in finally, even if sending EXEC_CLOSE fails.
	try{
		ExtendedOutputStream out=sock.getOutputStream();
		out.write(EXEC_CLOSE);
		out.flush();
	}finally{
		sock.close();
	}
}
}
