/*
 * Packs one WorkflowNetworkFileManager.COMMAND and an ordered array of arguments into a
 * Serializable object. A reader calls getCommand and then fetches arguments by position, so the
 * sender and the reader must agree on the argument order for each command. The data sits in the
 * class's own fields, not in the HashMap entries it inherits.
 */
package jp.co.eldeto.system.workflow.engine.file;

import java.io.Serializable;
import java.util.HashMap;

/**
 * ネットワーク経由のファイル操作クラス用送信コマンド。<br>
 * 
 *
 */
public final class WorkflowNetworkFileCmd extends HashMap<Object,Object> implements Serializable {
    private static final long serialVersionUID = 1L;

    /** コマンド */
    private WorkflowNetworkFileManager.COMMAND cmd;

    /** パラメータ */
    private Object[] paramater;

    /**
     * コンストラクタ。<br>
     *
     */
    WorkflowNetworkFileCmd(){

    }

    /**
     * コンストラクタ。<br>
     *
     * @param cmd コマンド
     * @param paramater パラメータ
     */
    public WorkflowNetworkFileCmd(WorkflowNetworkFileManager.COMMAND cmd , Object... paramater){
        this.cmd = cmd;
        // The varargs array is stored as given. A call with no extra arguments stores a
        // zero-length array.
        this.paramater  = paramater;
    }

    /**
     * コマンド種別取得します。
     *
     * @return コマンド種別
     */
    public WorkflowNetworkFileManager.COMMAND getCommand(){
        return cmd;
    }

    /**
     * パラメターを取得します。
     *
     * @param index 取得対象のインデックス
     *
     * @return パラメター(指定されたIndex番目のノード)
     */
    public Object getParamater(int index){
        // An index outside the array throws ArrayIndexOutOfBoundsException. After the no-argument
        // constructor, paramater is null and any call throws NullPointerException.
        return this.paramater[index];
    }
}
