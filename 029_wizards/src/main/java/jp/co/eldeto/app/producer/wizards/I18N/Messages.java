/*
 * Holds the wizard's user-visible strings as public static fields that the static initializer
 * fills from a properties bundle through Eclipse NLS, so other classes read them directly, such as
 * Messages.NewApplicationProjectWizard_wizardName.
 */
package jp.co.eldeto.app.producer.wizards.I18N;

import org.eclipse.osgi.util.NLS;

public class Messages extends NLS {
	/**
	 * Base name of the bundle; NLS resolves it to properties files in this package and picks
	 * locale variants by the running locale.
	 */
	private static final String BUNDLE_NAME = "jp.co.eldeto.app.producer.wizards.I18N.messages"; //$NON-NLS-1$

	/**
	 * Each field name must match a bundle key exactly, because NLS assigns values by field name; a
	 * field with no key gets a missing-message placeholder instead of text.
	 */
	public static String NewApplicationProjectWizard_wizardName;

	public static String NewApplicationProjectMainPage_mainPageTitle;
	public static String NewApplicationProjectMainPage_mainPageDescription;

	public static String NewApplicationProjectWizard_caseVariantExistsErrorTitle;
	public static String NewApplicationProjectWizard_caseVariantExistsError;
	public static String NewApplicationProjectWizard_createProjectFailedError;
	public static String NewApplicationProjectWizard_createApplicationProject_ProcessBar;

	public static String NewApplicationProjectProjectIdPage_DESCRIPTION;
	public static String NewApplicationProjectProjectIdPage_ERROR_MESSAGE_EMPTY;
	public static String NewApplicationProjectProjectIdPage_ERROR_MESSAGE_INVALID;
	public static String NewApplicationProjectProjectIdPage_ERROR_MESSAGE_DUPLICATION_PRODUCERID;
	public static String NewApplicationProjectProjectIdPage_ID;
	public static String NewApplicationProjectProjectIdPage_TITLE;

	public static String NewApplicationProjectSelectComponentLibraryPage_selectComponentLibraryPageTitle;
	public static String NewApplicationProjectSelectComponentLibraryPage_selectComponentLibraryPageDecription;
	public static String NewApplicationProjectSelectComponentLibraryPage_sourceTableItemText;
	public static String NewApplicationProjectSelectComponentLibraryPage_sourceDescriptionLabel;
	static {
		// initialize resource bundle
		NLS.initializeMessages(BUNDLE_NAME, Messages.class);
	}

	/**
	 * Private so the class is used only through its static fields.
	 */
	private Messages() {
	}
}
