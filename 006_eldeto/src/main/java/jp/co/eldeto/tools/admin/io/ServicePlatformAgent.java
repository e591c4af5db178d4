/*
 * Server request that forwards another server request to the platform manager registered under an
 * id and returns that manager's result, ignoring its own parameter.
 */
package jp.co.eldeto.tools.admin.io;

import java.io.IOException;

import jp.co.eldeto.system.service.provider.administration.AbstractServerRequest;

public class ServicePlatformAgent extends AbstractServerRequest {
	private String id = null;
	private AbstractServerRequest request = null;

	public ServicePlatformAgent(String id,AbstractServerRequest request) {
		this.id = id;
		this.request = request;
	}

	@Override
	public Object action(Object param) {
		jp.co.eldeto.system.service.provider.administration.PlatformManagerMap managerMap =
						jp.co.eldeto.system.service.provider.administration.PlatformManagerMap.instance();
		jp.co.eldeto.system.service.provider.administration.PlatformManager manager =
						managerMap.getPlatformManager(id);

		Object obj = null;

		// Any throwable from the forwarded request is printed and swallowed, so a failure reaches
		// the caller only as a null result.
		try {
			obj = manager.execute(request);
		}catch(UnsupportedOperationException ex){
            ex.printStackTrace();
		}catch(IOException ex){
            ex.printStackTrace();
		} catch (Throwable ex) {
            ex.printStackTrace();
		}

		return obj;
	}
}
