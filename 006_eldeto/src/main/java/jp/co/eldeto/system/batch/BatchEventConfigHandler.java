/*
 * Supplies the scheduler with batch job definitions, either all of them or those of one group; the
 * scheduler loads the full list through the no-argument form.
 */
package jp.co.eldeto.system.batch;

/**************************************************************
 * Batchスケジュールを管理するクラスが実装するインターフェース
 **************************************************************/
public interface BatchEventConfigHandler
{
    public BatchEventConfig[] getBatchEventConfig() throws BatchEventException;
    
    public BatchEventConfig[] getBatchEventConfig(String groupId) throws BatchEventException ;

}
