/*
 * Checked exception whose message is the class name passed to its constructor.
 */
package jp.co.eldeto.system.javascript;

import java.io.Serializable;

/**
 *  クラス定義例外クラス
 * 
 */
public class ClassDefinitionException extends Exception implements Serializable{
    /**
     *  コンストラクタ
     */
    public ClassDefinitionException(String clsName) {
        super(clsName);
    }
}
