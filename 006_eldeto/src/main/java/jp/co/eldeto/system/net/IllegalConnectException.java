/*
 * Checked I/O exception for a refused connection, with an optional message.
 */
package jp.co.eldeto.system.net;

import java.io.IOException;
import java.io.Serializable;


public class IllegalConnectException extends IOException implements Serializable {

	
	public IllegalConnectException() {
	}
	
	public IllegalConnectException(String message){
		super(message);
	}
	
	
}
