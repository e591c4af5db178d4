/*
 * Serializable action that sends a process-control value to the platform manager chosen by id,
 * wrapped in a Request4ServerProcessControll, and returns whatever that manager answers.
 */
package jp.co.eldeto.tools.admin.io;

import java.io.IOException;
import java.io.Serializable;

import jp.co.eldeto.foundation.service.client.ActionListener;
import jp.co.eldeto.system.service.provider.administration.Request4ServerProcessControll;

public class ProcessControllAgent implements ActionListener, Serializable {

	private String id;
	private String processCtrl;

	public ProcessControllAgent(String id,String takeOut) {
		this.id = id;
		processCtrl = takeOut;
	}

	@Override
	public Object action(Object param) throws RuntimeException, Error {

		jp.co.eldeto.system.service.provider.administration.PlatformManagerMap managerMap =
				jp.co.eldeto.system.service.provider.administration.PlatformManagerMap.instance();
		jp.co.eldeto.system.service.provider.administration.PlatformManager manager =
					managerMap.getPlatformManager(id);
		Object obj = null;
		try{
			obj = manager.execute(new Request4ServerProcessControll(),processCtrl);
		}catch(UnsupportedOperationException ex){
			return new IOException(ex.getMessage());
		}catch(IOException ex){
			return ex;
		}

		return obj;
	}

}
