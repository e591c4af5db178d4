/*
 * Implements the empty operator interface and itself adds no members.
 */
package jp.co.eldeto.app.producer.core.validation.util.impl;

import jp.co.eldeto.app.producer.core.validation.util.IValidationModelOperator;

public class ValidationModelOperation implements IValidationModelOperator {

	
	
}
