/*
 * Serializable action that writes a char array to a path on the platform named by its id, by
 * running a Request4ServerFileWriter through that platform's manager and returning the Boolean it
 * reports.
 */
package jp.co.eldeto.tools.admin.io;

import java.io.IOException;
import java.io.Serializable;

import jp.co.eldeto.foundation.service.client.ActionListener;

public class FileWriterAgent implements ActionListener,Serializable {
	private String id;
	private String path;

	public FileWriterAgent(String id,String path) {
		this.id = id;
		this.path = path;
	}

	@Override
	public Object action(Object param) throws RuntimeException, Error {
		jp.co.eldeto.system.service.provider.administration.PlatformManagerMap managerMap =
				jp.co.eldeto.system.service.provider.administration.PlatformManagerMap.instance();
		jp.co.eldeto.system.service.provider.administration.PlatformManager manager =
					managerMap.getPlatformManager(id);
		// The parameter must be a char array; this cast sits outside the try, so a wrong type
		// reaches the caller as ClassCastException. Only UnsupportedOperationException and
		// IOException are caught, printed and turned into a null result.
		char[] ch = (char[]) param;
		Boolean res = null;
		try{
			res = (Boolean) manager.execute(
					new jp.co.eldeto.system.service.provider.administration.Request4ServerFileWriter(path),ch);
		}catch(UnsupportedOperationException ex){
            ex.printStackTrace();
		}catch(IOException ex){
            ex.printStackTrace();
		}
		return res;
	}

}
