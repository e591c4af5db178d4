package jp.co.eldeto.foundation.scenario;

/**
 * get property when he variable is not found
 */
public class NoSuchPropertyException extends Exception {

    /**
     * Thrown when a scope has no property of the given name.
     */
    public NoSuchPropertyException(String message) {
        super(message);
    }

}
