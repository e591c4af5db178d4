/*
 * Unchecked exception that carries only a detail message.
 */
package jp.co.eldeto.system.javascript;

import java.io.Serializable;

public class EvaluatorException extends RuntimeException implements Serializable{
    public EvaluatorException(String detail) {
        super(detail);
    }
}
