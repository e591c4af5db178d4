/*
 * Runs one of several standard importers on a file fetched through NetworkFile and turns the
 * outcome into a string result. Each import method builds its importer, opens the file through
 * getInputStream and passes the stream, user and group to doImport. On success it returns null. On
 * any Exception it logs to Report.error and returns the exception's class name, so callers receive
 * no thrown Exception.
 */
package jp.co.eldeto.system.datastore.application.domain;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;

import jp.co.eldeto.foundation.datastore.application.domain.company.CompanyImporter;
import jp.co.eldeto.foundation.datastore.application.domain.company.CompanyPostImporter;
import jp.co.eldeto.foundation.datastore.application.domain.company.StandardCompanyImporter;
import jp.co.eldeto.foundation.datastore.application.domain.company.StandardCompanyPostImporter;
import jp.co.eldeto.foundation.datastore.application.domain.item.ItemImporter;
import jp.co.eldeto.foundation.datastore.application.domain.item.StandardItemImporter;
import jp.co.eldeto.foundation.datastore.application.domain.item_category.ItemAttachImporter;
import jp.co.eldeto.foundation.datastore.application.domain.item_category.ItemCategoryImporter;
import jp.co.eldeto.foundation.datastore.application.domain.item_category.StandardItemAttachImporter;
import jp.co.eldeto.foundation.datastore.application.domain.item_category.StandardItemCategoryImporter;
import jp.co.eldeto.foundation.datastore.application.domain.item_template.ItemTemplateImporter;
import jp.co.eldeto.foundation.datastore.application.domain.item_template.StandardItemTemplateImporter;
import jp.co.eldeto.foundation.datastore.application.domain.public_group.PublicGroupImporter;
import jp.co.eldeto.foundation.datastore.application.domain.public_group.StandardPublicGroupImporter;
import jp.co.eldeto.foundation.datastore.application.domain.user.StandardUserImporter;
import jp.co.eldeto.foundation.datastore.application.domain.user.UserImporter;
import jp.co.eldeto.foundation.service.client.file.NetworkFile;
import jp.co.eldeto.system.Report;

/**
 * Has no fields, so one instance can be reused across imports; the import methods differ only in
 * which importer class they create.
 */
public class StandardImporterFacade {

	public String importCompany(String filePath, String user, String group) {
		// Null means success; otherwise it holds the fully qualified exception class name, for
		// example java.io.IOException if getInputStream throws one.
		String errorName;

		try {
			// The importer is created inside the try, so a failure while creating it is reported
			// the same way as a failure during the import.
			CompanyImporter importer = new StandardCompanyImporter();

			// getInputStream is evaluated before doImport is entered, so if loading fails, no
			// import work starts.
			importer.doImport(getInputStream(filePath), user, group);
			errorName = null;
		} catch (Exception e) {
			// Logs the message together with the full exception; only the class name goes back to
			// the caller, not the message.
			Report.error.write(e.getMessage(), e);
			errorName = e.getClass().getName();
		}

		return errorName;
	}

	public String importCompanyPost(String filePath, String user, String group) {
		String errorName;

		try {
			CompanyPostImporter importer = new StandardCompanyPostImporter();

			importer.doImport(getInputStream(filePath), user, group);
			errorName = null;
		} catch (Exception e) {
			Report.error.write(e.getMessage(), e);
			errorName = e.getClass().getName();
		}

		return errorName;
	}

	public String importUser(String filePath, String user, String group) {
		String errorName;

		try {
			UserImporter importer = new StandardUserImporter();

			importer.doImport(getInputStream(filePath), user, group);
			errorName = null;
		} catch (Exception e) {
			Report.error.write(e.getMessage(), e);
			errorName = e.getClass().getName();
		}

		return errorName;
	}

	public String importPublicGroup(String filePath, String user, String group) {
		String errorName;

		try {
			PublicGroupImporter importer = new StandardPublicGroupImporter();

			importer.doImport(getInputStream(filePath), user, group);
			errorName = null;
		} catch (Exception e) {
			Report.error.write(e.getMessage(), e);
			errorName = e.getClass().getName();
		}

		return errorName;
	}

	public String importItem(String filePath, String user, String group) {
		String errorName;

		try {
			ItemImporter importer = new StandardItemImporter();

			importer.doImport(getInputStream(filePath), user, group);
			errorName = null;
		} catch (Exception e) {
			Report.error.write(e.getMessage(), e);
			errorName = e.getClass().getName();
		}

		return errorName;
	}

	public String importItemAttach(String filePath, String user, String group) {
		String errorName;

		try {
			ItemAttachImporter importer = new StandardItemAttachImporter();

			// Same contract as importCompany: null on success, exception class name on failure.
			importer.doImport(getInputStream(filePath), user, group);
			errorName = null;
		} catch (Exception e) {
			Report.error.write(e.getMessage(), e);
			errorName = e.getClass().getName();
		}

		return errorName;
	}

	public String importItemTemplate(String filePath, String user, String group) {
		String errorName;

		try {
			ItemTemplateImporter importer = new StandardItemTemplateImporter();

			importer.doImport(getInputStream(filePath), user, group);
			errorName = null;
		} catch (Exception e) {
			Report.error.write(e.getMessage(), e);
			errorName = e.getClass().getName();
		}

		return errorName;
	}

	public String importItemCategory(String filePath, String user, String group) {
		String errorName;

		try {
			ItemCategoryImporter importer = new StandardItemCategoryImporter();

			importer.doImport(getInputStream(filePath), user, group);
			errorName = null;
		} catch (Exception e) {
			Report.error.write(e.getMessage(), e);
			errorName = e.getClass().getName();
		}

		return errorName;
	}

	
	/**
	 * Protected, so a subclass can supply the stream from another source; every import method gets
	 * its stream only through this method.
	 */
	protected InputStream getInputStream(String filePath) throws IOException {
		NetworkFile file        = new NetworkFile(filePath);
		// load reads the whole file into memory as a byte array before the importer sees it, and
		// the importer reads from that in-memory copy.
		InputStream inputStream = new ByteArrayInputStream(file.load());

		return inputStream;
	}
}
