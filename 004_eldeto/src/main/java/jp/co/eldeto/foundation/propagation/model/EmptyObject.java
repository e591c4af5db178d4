package jp.co.eldeto.foundation.propagation.model;

/**
 * The result of an event that answers nothing.
 */
public class EmptyObject {
}
