/*
 * Reads message properties from the "conf/" + "message/" folder through AdministrationFile.
 * getProperties lists the folder's files, and getPropertyStream opens the file whose name it is
 * given within that folder. Read failures are reported and give an empty array or null.
 */
package jp.co.eldeto.system.security;

import java.io.IOException;
import java.io.InputStream;
import java.util.Collection;

import jp.co.eldeto.system.Report;
import jp.co.eldeto.system.service.provider.platform.AdministrationFile;

public class MessageSourceProviderImpl implements MessageSourceProvider {

	private static final String ROOT_FOLDER    = "conf/";
	private static final String MESSAGE_FOLDER = ROOT_FOLDER + "message/";

	@Override
	public String[] getProperties() {
		AdministrationFile adminFile = new AdministrationFile(MESSAGE_FOLDER);
		try {
			Collection list = adminFile.files();
			return (String[]) list.toArray(new String[list.size()]);
		} catch (IOException e) {
			e.printStackTrace();
		}
		// After an IOException callers see no message files rather than an exception.
		return new String[0];
	}

	@Override
	public InputStream getPropertyStream(String name) {
		AdministrationFile adminFile = new AdministrationFile(MESSAGE_FOLDER + name);
		try {
			return adminFile.getInputStream();
		} catch (IOException e) {
			// The failure is logged through Report.error with a bundle message naming the path,
			// and the method falls through to return null.
			Report.error.write(AccessSecurityMessageBundle.getMessage("access.security.file.not.found", MESSAGE_FOLDER + name), e);
		}

		/* 読み込めなかった場合 */
		return null;
	}
}
