/*
 * Chains validators and returns the first non-OK status, checking them in the order they were
 * added. Validators after a failure are not run. With no validators, or when all pass, the result
 * is OK. add returns this so that calls can be chained.
 */
package jp.co.eldeto.system.bpw.designer.client.ui.validators;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.core.databinding.validation.IValidator;
import org.eclipse.core.databinding.validation.ValidationStatus;
import org.eclipse.core.runtime.IStatus;

public class CompositeValidator implements IValidator {

	private final List<IValidator> validators = new ArrayList<IValidator>();

	@Override
	public IStatus validate(final Object value) {
		for (IValidator validator : validators) {
			IStatus status = validator.validate(value);
			if (!status.isOK()) {
				return status;
			}
		}
		return ValidationStatus.ok();
	}

	public CompositeValidator add(final IValidator validator) {
		validators.add(validator);
		return this;
	}

}
