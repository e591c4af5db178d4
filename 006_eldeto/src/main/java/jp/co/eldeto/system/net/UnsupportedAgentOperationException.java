/*
 * I/O exception whose no-argument form reports that the remote server is not connected.
 */
package jp.co.eldeto.system.net;

import java.io.IOException;

public class UnsupportedAgentOperationException extends IOException{
	
	public UnsupportedAgentOperationException() {
		this("Network remote server is not connected.");
	}
	
	public UnsupportedAgentOperationException(String message) {
		super(message);
	}
}
