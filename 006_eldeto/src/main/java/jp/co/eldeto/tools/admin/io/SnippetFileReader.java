/*
 * Action that asks the platform manager for an id to search a log of a given type, passing lines
 * per page, page number and filter keys in a Request4ServerLogFileSearcher, and returns a
 * SearchLogResult. Failures do not escape as exceptions; they are reported inside the returned
 * result instead.
 */
package jp.co.eldeto.tools.admin.io;

import java.io.IOException;

import jp.co.eldeto.foundation.service.client.ActionListener;
import jp.co.eldeto.system.service.provider.administration.Request4ServerLogFileSearcher;
import jp.co.eldeto.tools.admin.util.SearchLogResult;

public class SnippetFileReader implements ActionListener {
	private String id;
	private String type;
	private long lines;
	private long page;
    private String[] keys;

	public SnippetFileReader(String id,String type,long lines,long page,String[] keys) {
		this.id = id;
		this.type = type;
		this.lines = lines;
		this.page = page;
        this.keys = keys;
	}

	@Override
	public Object action(Object param) throws RuntimeException, Error {
		jp.co.eldeto.system.service.provider.administration.PlatformManagerMap managerMap =
				jp.co.eldeto.system.service.provider.administration.PlatformManagerMap.instance();
		jp.co.eldeto.system.service.provider.administration.PlatformManager manager =
					managerMap.getPlatformManager(id);
		// Created up front so that any throwable from execute, including a failed cast, still
		// yields a result with the error flag and message set; on success it is replaced by the
		// manager's own result.
		SearchLogResult obj = new SearchLogResult();
		try{
			obj = (SearchLogResult) manager.execute(new Request4ServerLogFileSearcher(type,lines,page,keys));
		}catch(UnsupportedOperationException ex){
			obj.setError(true);
			obj.setErrorMessage(ex.getMessage());
		}catch(IOException ex){
			obj.setError(true);
			obj.setErrorMessage(ex.getMessage());
		} catch (Throwable ex) {
			obj.setError(true);
			obj.setErrorMessage(ex.getMessage());
		}
		return obj;
	}

}
