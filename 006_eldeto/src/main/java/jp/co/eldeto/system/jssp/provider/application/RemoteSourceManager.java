/*
 * Serves JSSP source files for one locale through a nested RemoteSource component. getSource hands
 * the path to getSourceFile, which passes it to the inherited execute. RemoteSource's action
 * resolves paths against a resource-based SourceManager that is cached per locale in its own
 * static map.
 */
package jp.co.eldeto.system.jssp.provider.application;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.Serializable;
import java.io.UnsupportedEncodingException;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import jp.co.eldeto.foundation.service.client.information.core.AbstractComponent;
import jp.co.eldeto.system.jssp.provider.SourceManager;
import jp.co.eldeto.system.jssp.provider.SourceManagerBuilder;
import jp.co.eldeto.system.jssp.provider.resource.SourceManagerBuilder4resource;
import jp.co.eldeto.system.jssp.source.SourceFile;

public class RemoteSourceManager implements SourceManager {
	private RemoteSource remoteSource = null;

	public RemoteSourceManager(final Locale locale){
		remoteSource = new RemoteSource(locale);
	}

	@Override
	public SourceFile getSource(final String path) throws FileNotFoundException, UnsupportedEncodingException, IOException {
		SourceFile sourceFile = remoteSource.getSourceFile(path);
		// action signals a missing file by returning null, and this turns it back into a
		// FileNotFoundException for callers.
		if(sourceFile == null){
			throw new FileNotFoundException("File not found: " + path);
		}
		return sourceFile;
	}

	//***************************************************************
	// Remote Component
	//***************************************************************
	private static class RemoteSource extends AbstractComponent implements Serializable{
		// ソースマネージャーを保持
		private static Map sourceManagerMap = new HashMap();

		/**
		 * The locale is kept on the component so that action can pick the matching resource
		 * manager.
		 */
		private Locale locale = null;

		protected RemoteSource(final Locale locale){
			this.locale = locale;
		}

		public SourceFile getSourceFile(final String path) throws IOException, RuntimeException, Error{
			return (SourceFile)execute(path);
		}

		@Override
		public Object action(final Object argV){
			String src = (String)argV;

			// The manager is looked up by locale on every call, so all RemoteSource instances for
			// a locale share one resource manager.
			SourceManager sourceManager = getSourceManager(locale);

			SourceFile sourceFile;
			try{
				sourceFile = sourceManager.getSource(src);
				
			}catch(FileNotFoundException fnfe){
				// Returning null here, rather than throwing, lets a missing file reach getSource,
				// which rethrows it as FileNotFoundException.
				return null;
			}catch(IOException ioe){
				// Other read failures become an unchecked IllegalStateException that carries the
				// path and keeps the IOException as its cause.
				IllegalStateException ise = new IllegalStateException("Source read error: " + src);
				ise.initCause(ioe);
				throw ise;
			}

			return sourceFile;
		}

		/**
		 *  ソースマネージャー生成
		 *  
		 */
		private synchronized static SourceManager getSourceManager(final Locale locale){
			// ソースマネージャーを取得
			SourceManager sourceManager = (SourceManager)sourceManagerMap.get(locale);

			// ソースマネージャーが null の場合
			if(sourceManager == null){
				// Built only on a cache miss, inside the class-level lock, so each locale gets one
				// resource manager.
				SourceManagerBuilder sourceManagerBuilder = new SourceManagerBuilder4resource();
				sourceManager = sourceManagerBuilder.getManager(locale);

				// ソースマネージャーを登録
				sourceManagerMap.put(locale, sourceManager);
			}

			return sourceManager;
		}
	}
}
