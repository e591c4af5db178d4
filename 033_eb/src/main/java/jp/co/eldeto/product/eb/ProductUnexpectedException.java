/*
 * Unchecked exception that only wraps a cause passed by the caller.
 */
package jp.co.eldeto.product.eb;

public class ProductUnexpectedException extends RuntimeException {

    public ProductUnexpectedException(Throwable cause) {
        super(cause);
    }
}
