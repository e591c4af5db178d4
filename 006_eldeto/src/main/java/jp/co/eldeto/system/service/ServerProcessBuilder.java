/*
 * Contract for launching a server as an external operating-system process.
 */
package jp.co.eldeto.system.service;

import java.io.IOException;

public interface ServerProcessBuilder {
	public Process createProcess() throws IOException;
	
}
