/*
 * Runs a batch job: the controller creates one listener and passes it each job's configuration
 * through handleEvent.
 */
package jp.co.eldeto.system.batch;

/**********************************************************
 * Batchプログラムの実行を行うインターフェース
 **********************************************************/
public interface BatchEventListener
{
    public void handleEvent(BatchEventConfig info) throws BatchEventException;
}
