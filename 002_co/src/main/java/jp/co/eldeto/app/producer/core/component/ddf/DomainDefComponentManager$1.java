/*
 * Declares an empty package-private class with no fields or methods.
 */
package jp.co.eldeto.app.producer.core.component.ddf;

class DomainDefComponentManager$1 {
}
