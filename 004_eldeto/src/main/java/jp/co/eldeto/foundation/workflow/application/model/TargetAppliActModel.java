package jp.co.eldeto.foundation.workflow.application.model;

/**
 * Has no fields or methods, so an instance carries nothing beyond its type.
 */
public class TargetAppliActModel {
}
