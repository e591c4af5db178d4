/*
 * Opens files under a classpath directory as streams, locating each through the class loader and
 * returning null when it cannot be found or opened.
 */
package jp.co.eldeto.system.security;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URI;
import java.net.URL;

/**
 * CommonSourceProvider実装クラス
 */
public class LocalCommonSourceProviderImpl implements CommonSourceProvider{
	private static final String DEFAULT_XML_PATH_ROOT =
			"/jp/co/eldeto/system/security/";

	private String directory = null;

	public LocalCommonSourceProviderImpl(){
		this(DEFAULT_XML_PATH_ROOT);
	}

	public LocalCommonSourceProviderImpl(String path){
		// ClassLoader.getResource takes names without a leading slash, so one is stripped; each
		// requested path is appended to the directory as is, e.g. "jp/co/eldeto/system/security/"
		// plus "a.xml".
		if( path.startsWith("/") ){
			path = path.substring(1);
		}
		this.directory = path;
	}

	public InputStream getInputStream(String path){
		File file = getFile( directory + path );
		if( file != null ){
			try{
				return new FileInputStream(file);
			}catch(IOException e){
				return null;
			}
		}
		return null;
	}

	private File getFile(String path){
		try{
			ClassLoader loader = LocalCommonSourceProviderImpl.class.getClassLoader();
			URL url = loader.getResource(path);
			if( url == null ){
				return null;
			}else{
				// new File(URI) accepts only file: URIs, so a resource packed inside a jar fails
				// here and yields null after the stack trace is printed.
				return new File( new URI( url.toString() ) );
			}
		}catch(Exception e){
			e.printStackTrace();
			return null;
		}
	}
}
