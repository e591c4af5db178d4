/*
 * Empty marker interface declaring no methods, so implementers owe nothing.
 */
package jp.co.eldeto.app.producer.core.validation.util;

public interface IValidationModelOperator {

}
