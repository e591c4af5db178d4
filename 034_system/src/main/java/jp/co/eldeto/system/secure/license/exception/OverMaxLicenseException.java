package jp.co.eldeto.system.secure.license.exception;

/**
 * A LicenseException raised when registering a licence would go beyond the number of licences the
 * licence key allows.
 */
public class OverMaxLicenseException extends LicenseException {

	/**
	 * Keep this value unchanged so serialized instances stay readable across builds of the class.
	 */
	private static final long serialVersionUID = 1L;

	public OverMaxLicenseException() {
		super();
	}

	public OverMaxLicenseException(String message) {
		super(message);
	}

	public OverMaxLicenseException(Throwable cause) {
		super(cause);
	}

	public OverMaxLicenseException(String message, Throwable cause) {
		super(message, cause);
	}

}
