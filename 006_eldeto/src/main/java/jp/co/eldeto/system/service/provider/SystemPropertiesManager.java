/*
 * Holds the identification properties, product properties and platform profile singletons together
 * in one object that is created eagerly when the class is initialized. compatibleWith and
 * agreement decide whether another manager may work with this one by comparing package versions.
 */
package jp.co.eldeto.system.service.provider;

import java.io.Serializable;

import jp.co.eldeto.bin.server.core.IdentificationProperties;
import jp.co.eldeto.bin.server.core.ProductProperties;
import jp.co.eldeto.system.Report;

/**
 * プラットフォームで利用するプロパティ情報を管理するクラスです。
 * このクラスはシングルトンとして同一JVM内に複数存在しません。
 */
public class SystemPropertiesManager implements Serializable{

    
	//----------------------------------------------------------------------------
	// instance area
	//----------------------------------------------------------------------------
    static private SystemPropertiesManager _instance = new SystemPropertiesManager();

    /**
     * プロファイルマネージャのシングルトンインスタンスを取得します。
     * 
     * @return 自デプロイのプロファイルマネージャ
     */
    static public SystemPropertiesManager instance(){
        return _instance;
    }

    private IdentificationProperties identificationProperties;
    private ProductProperties productProperties;
    private PlatformProfile platformProfile;
    
    // このクラスはデフォルトでは単一JVM内で唯一のものです。
    private SystemPropertiesManager(){
        // Creating the manager also creates the PlatformProfile, so initializing this class
        // triggers host lookup and Registry reads.
        identificationProperties = IdentificationProperties.instance();
        productProperties = ProductProperties.instance();
        platformProfile = PlatformProfile.instance();
    }
    
    public IdentificationProperties getIdentificationProperties(){
        return identificationProperties;
    }
    
    public ProductProperties getProductProperties(){
        return productProperties;
    }
    
    public PlatformProfile getPlatformProfile(){
        return platformProfile;
    }
    
    public boolean compatibleWith(SystemPropertiesManager target){
        if(this != target){
            // The default text keeps a missing local version from matching; a target without a
            // version yields null, which never equals the local string.
            String currentVersion = identificationProperties.getProperty("product.package.version", "product.package.version -> Unknown");
            String targetVersion = target.getIdentificationProperties().getProperty("product.package.version");
            if(currentVersion.equals(targetVersion)){
                return true;
            }else if(identificationProperties.compatibleWith(target.getIdentificationProperties())){
                Report.error.write("Version is not compatible[" + currentVersion + "]: connected from " + targetVersion);
                return true;
            }else{
                return false;
            }
        }else{
            return true;
        }
    }
    
    public boolean agreement(SystemPropertiesManager target){
        // Returns the same result as compatibleWith, which also answers true for the same object.
        if(this != target){
            return compatibleWith(target);
        }else{
            return true;
        }
    }
    
}
