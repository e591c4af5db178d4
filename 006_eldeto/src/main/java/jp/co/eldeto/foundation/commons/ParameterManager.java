/*
 * Exposes named string parameters through one lazily created shared instance. Its constructor asks
 * SourceProviderHandler for the provider registered as init-param, and every lookup reads that
 * provider's map afresh. The package-private setter can swap the provider.
 */
package jp.co.eldeto.foundation.commons;

import java.util.Set;

public class ParameterManager {
	private static ParameterManager manager = null;
	private static String PROVIDER_NAME = "init-param";
	
	private ParameterSourceProvider provider = null; 
	
	private ParameterManager(){
		provider = (ParameterSourceProvider)SourceProviderHandler.getInstance().getClassInstance(PROVIDER_NAME);
	}
	
	public static synchronized ParameterManager getInstance(){
		if(manager == null){
			manager = new ParameterManager();
		}
		return manager;
	}

	public String getParameter(String paramName){
		return (String)provider.getParameters().get(paramName);
	}
	
	public String[] getParameterNames(){
		Set set = provider.getParameters().keySet();
		// Copies the keys, so later changes to the array do not touch the map; a key that is not a
		// String makes toArray fail.
		String[] parameterNames = (String[])set.toArray(new String[set.size()]);
		return parameterNames;
	}
	
	/**
	 * パラメータのProviderのセット
	 * @param provider
	 */
	void setSourceProvider(ParameterSourceProvider provider){
		this.provider = provider;
	}
}
