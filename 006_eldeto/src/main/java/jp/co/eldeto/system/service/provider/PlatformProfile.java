/*
 * Describes this platform instance: identity name, network address and port, load and registration
 * times, user service ids and a scope id. The shared instance is created lazily by instance();
 * construction reads the Registry and the local host, and fails with IllegalStateException if the
 * host cannot be resolved. Equality and hash code rest on the identity name, and ordering uses
 * registration time first, then that name. Serialization refreshes the standalone flag and moves
 * the registration time past the load time before writing.
 */
package jp.co.eldeto.system.service.provider;

import java.io.IOException;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.net.UnknownHostException;
import java.util.Collection;
import java.util.HashSet;

import jp.co.eldeto.bin.server.core.PlatformController;
import jp.co.eldeto.bin.server.core.ServiceProfileSet;
import jp.co.eldeto.common.aid.jdk.java.net.Localhost;
import jp.co.eldeto.system.Registry;
import jp.co.eldeto.system.Report;

/**
 * プラットフォームに関するプロファイルを管理するクラスです。
 */
public class PlatformProfile implements Comparable, Serializable{
    
    //-----------------------------------------------------------------------------
    // singleton
    //-----------------------------------------------------------------------------    
    private static PlatformProfile _instance = null;

    /**
     * Creates the shared profile on the first call and returns the same object afterwards.
     */
    static public PlatformProfile instance(){
        if(_instance == null){
            _instance = new PlatformProfile();
        }
        return _instance;
    }

    //-----------------------------------------------------------------------------
    // プラットフォームのプロファイル
    //-----------------------------------------------------------------------------    
    private long loadedTime = System.currentTimeMillis();    // JavaVM の環境依存の読み込み時間
    /**
     * Starts equal to loadedTime and stays so until writeObject moves it forward.
     */
    private long registTime = loadedTime;                    // 永続的なプラットフォームの起動時間

    private Localhost localhost = null;                        // 個別インスタンスの作成時に取得
    private String serverAddress = null;                    // プラットフォームの動作するネットワークアドレス
    /**
     * Read from the Registry during field initialization, before the constructor body runs, so it
     * is set when systemName is derived.
     */
    private int serverPort = Registry.instance().intValue("intra-mart/platform/network/port");        // プラットフォームのポート

    private boolean pluginModule = (PlatformController.getCommandLineArgument() == null);   /* コマンドライン引数がない場合はプラグインとみなす */
    
    private boolean isStandAloneServer = false;                                             /* スタンドアロンで動作するか */

    private Collection userServices = new HashSet();            // ユーザが設定したサービス
    /**
     * Empty when the Registry has no host id; the constructor then derives a name from address and
     * port.
     */
    private String systemName = Registry.instance().getProperty("intra-mart/platform/host/id", "");    // システム名
    private String scopeId = null;                            // スコープ ID
    
    
    private PlatformProfile(){
    	try {
            // A host lookup failure is rethrown as IllegalStateException with the original as
            // cause, so instance() fails with an unchecked exception.
            localhost = Localhost.instance();
        }catch(UnknownHostException e) {
            IllegalStateException ise = new IllegalStateException(e.getMessage());
            ise.initCause(e);
            throw ise;
        }
        // A Registry host address takes precedence over the local host's address.
        serverAddress = Registry.instance().getProperty("intra-mart/platform/host/address", localhost.getHostAddress());
        // Joins host name, load time, and the class loader's hash code and text: a host web1
        // loaded at 1000 ms with loader hash 42 gives web1/1000@42/ followed by the loader's
        // toString.
        scopeId = localhost.getHostName() + "/" + String.valueOf(loadedTime)
                    + "@" + String.valueOf(PlatformProfile.class.getClassLoader().hashCode()) + "/" + PlatformProfile.class.getClassLoader().toString();
        
        if(systemName.length() == 0){
			// Address A and port 8080 give the name A:8080.
			systemName = serverAddress.concat(":").concat(String.valueOf(serverPort));
        }
        // ユーザサービスの一覧を取得する。失敗した場合はエラーを報告して続行する。
        try{
            userServices.addAll(PlatformController.getUserServiceIds());
		}catch(Exception e){
		    Report.error.write("Configuration-file read error: " + e.getMessage(), e);
		}
	    Report.system.write("Application Scope ID: " + scopeId);
    }
    
    
    /**
     * プロファイルキーを取得します。このプロファイルを表すグローバルな名前です。
     * 
     * @return プロファイルキー
     */
    public String profileId(){
        return scopeId;
    }

    /**
     * This name alone decides equals and hashCode, and breaks ties in compareTo.
     */
    public String getIdentityName(){
        return systemName;
    }

    public boolean isPlugin(){
        return pluginModule;
    }

    public boolean hasService(String serviceId){
        return userServices.contains(serviceId);
    }
    
    public boolean isStandalone(){
        // Only the shared instance recomputes the flag, evaluating both the full-user-service
        // setting and the service profile set's standalone flag; other copies return the stored
        // value, and on error the previous value is kept.
        if(this == PlatformProfile.instance()){
            try{
                isStandAloneServer = PlatformController.isFullUserServiceSetting() | ServiceProfileSet.instance().isStandalone();
            }catch(Exception e){
                Report.error.write("Configuration read error: " + e.getMessage(), e);
            }
        }
        return isStandAloneServer;
    }
    
    public String getServerAddress(){
        return serverAddress;
    }

    public int getServerPort(){
        return serverPort;
    }

    public long serviceStartTime(){
        return loadedTime;
    }
    
    public long systemRegistedTime(){
        return registTime;
    }
    
    public Localhost getLocalhost(){
        return localhost;
    }
    
    //-----------------------------------------------------------------------------    
    // Java Beans
    //-----------------------------------------------------------------------------    
    public int hashCode(){
        return getIdentityName().hashCode();
    }
    
    public boolean equals(Object obj){
        if(this == obj)
            return true;
        
        // Instances of this class or its subclasses with the same identity name are equal,
        // whatever their times or addresses.
        if(! getClass().isInstance(obj))
            return false;
        
        if(obj != null){
            PlatformProfile target = (PlatformProfile)obj;

            return getIdentityName().equals(target.getIdentityName());
        }else{
            return false;
        }
    }
    
	/**
	 * Null and non-profile arguments return -1, so this profile sorts before them.
	 */
	public int compareTo(Object o){
		if(o != null && (o instanceof PlatformProfile)){
		    if(this.equals(o)){
		        return 0;
		    }
			// Profiles that are not equal are ordered by registration time, then by identity name.
			long t1 = systemRegistedTime();
			long t2 = ((PlatformProfile)o).systemRegistedTime();
			if(t1 != t2){
				// Registration times 100 and 200 give -1; 200 and 100 give 1.
				return (t1 < t2) ? -1 : 1;
			}
			return getIdentityName().compareTo(((PlatformProfile)o).getIdentityName());
		}else{
			return -1;
		}
	}
	
	private void writeObject(ObjectOutputStream out) throws IOException{
	    // Refreshes the standalone flag before its value is written.
	    isStandalone();
	    // Spins with yield until the clock changes, so a serialized profile carries a registration
	    // time different from its load time; once changed, later writes skip the loop.
	    while(registTime == loadedTime){
	        Thread.yield();
	        registTime = System.currentTimeMillis();
	    }
	    out.defaultWriteObject();
	}
	
	public String toString(){
        StringBuffer sb = new StringBuffer();
        sb.append("{");
        sb.append("<PlatformProfile> ... ");
        sb.append("loadedTime").append(":").append(loadedTime).append(", ");
        sb.append("registTime").append(":").append(registTime).append(", ");
        sb.append("localhost").append(":").append("'" + localhost + "'").append(", ");
        sb.append("serverAddress").append(":").append("'" + serverAddress + "'").append(", ");
        sb.append("serverPort").append(":").append(serverPort).append(", ");
        sb.append("pluginModule").append(":").append(pluginModule).append(", ");
        sb.append("isStandAloneServer").append(":").append(isStandAloneServer).append(", ");
        sb.append("userServices").append(":").append("'" + userServices + "'").append(", ");
        sb.append("systemName").append(":").append("'" + systemName + "'").append(", ");
        sb.append("scopeId").append(":").append("'" + scopeId + "'");
        sb.append("}");
        
	    return sb.toString();
	}
	
	public Object clone() throws CloneNotSupportedException{
	    // The private constructor redoes host lookup and Registry reads and reports a scope id;
	    // every field is then overwritten with this profile's values, and userServices is shared,
	    // not copied.
	    PlatformProfile clone = new PlatformProfile();

	    clone.loadedTime = this.loadedTime;
        clone.registTime = this.registTime;
        clone.localhost = this.localhost;
        clone.serverAddress = this.serverAddress;
        clone.serverPort = this.serverPort;
        clone.pluginModule = this.pluginModule;
        clone.isStandAloneServer = this.isStandAloneServer;
        clone.userServices = this.userServices;
        clone.systemName = this.systemName;
        clone.scopeId = this.scopeId;
        
        return clone;
	}
}
