/*
 * Subtype of ServiceArchitecture that declares no members of its own.
 */
package jp.co.eldeto.app.producer.core.model.process;

public interface JosnService extends ServiceArchitecture {
	
	
}
