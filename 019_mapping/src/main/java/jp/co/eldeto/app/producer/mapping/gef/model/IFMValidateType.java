/*
 * Severity levels that validation, such as ConstantModel's, assigns to a model.
 */
package jp.co.eldeto.app.producer.mapping.gef.model;

/**
 * エラータイプ
 *
 */
public enum IFMValidateType {
    ERROR, WARNING, NORMAL;
}
