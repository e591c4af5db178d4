/*
 * Serializable action that reads a file through a platform manager: it keeps a manager id and a
 * path, looks the manager up in PlatformManagerMap when run, and returns the result of a
 * Request4ServerFileReader as a char array.
 */
package jp.co.eldeto.tools.admin.io;

import java.io.IOException;
import java.io.Serializable;

import jp.co.eldeto.foundation.service.client.ActionListener;
import jp.co.eldeto.system.service.provider.administration.Request4ServerFileReader;

public class FileReaderAgent implements ActionListener,Serializable {
	private String id;
	private String path;

	public FileReaderAgent(String id,String path) {
		this.id = id;
		this.path = path;
	}

	@Override
	public Object action(Object param) throws RuntimeException, Error {
		jp.co.eldeto.system.service.provider.administration.PlatformManagerMap managerMap =
				jp.co.eldeto.system.service.provider.administration.PlatformManagerMap.instance();
		jp.co.eldeto.system.service.provider.administration.PlatformManager manager =
					managerMap.getPlatformManager(id);
		char[] ch = null;
		// Every throwable, including a failed cast of the result, is printed and swallowed, so a
		// null return is the only sign of failure.
		try{
			ch = (char[]) manager.execute(
						new Request4ServerFileReader(path));
		}catch(UnsupportedOperationException ex){
            ex.printStackTrace();
		}catch(IOException ex){
            ex.printStackTrace();
		} catch (Throwable ex) {
            ex.printStackTrace();
		}
		return ch;
	}

}
