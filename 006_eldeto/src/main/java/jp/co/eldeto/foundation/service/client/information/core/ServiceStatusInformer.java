/*
 * Answers two questions about a published service: how many platform profiles are running it, and
 * which ones. Each public query packs a command code and the service ID into a CarrierPigeon,
 * passes it to the inherited execute, and casts the reply. The action method is the receiving
 * side. It reads the command code, looks the ID up in the ServiceStatusMap held by
 * PlatformManagerMap, and returns an Integer or a Collection. An unknown service gives zero or an
 * empty list, and an unrecognised command gives null.
 */
package jp.co.eldeto.foundation.service.client.information.core;

import java.io.IOException;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collection;

import jp.co.eldeto.system.common.communication.CarrierPigeon;
import jp.co.eldeto.system.service.provider.administration.PlatformManagerMap;
import jp.co.eldeto.system.service.provider.administration.ServiceStatus;
import jp.co.eldeto.system.service.provider.administration.ServiceStatusMap;
import jp.co.eldeto.system.service.provider.platform.AdministrationConnector;

/**
 * Plarform管理装置の公開クラスです。
 * サービスの情報などを管理します。
 * 
 */
public final class ServiceStatusInformer extends AdministrationConnector implements Serializable {

    /** 【command】サービスのインスタンス数取得 */   
    private static final int CMD_GET_ACTIVE_SERVICE_COUNT     =  0x0101;
    /** 【command】サービス起動しているプラットフォームの取得 */
    private static final int CMD_GET_ACTIVE_PLATFORM_PROFILES = CMD_GET_ACTIVE_SERVICE_COUNT + 1;
    
    /**
     * 指定されたサービスのインスタンス数を取得する。
     * @param publishedServiceId 一般サービスID
     * @return インスタンス数
     */
    public int getActiveServiceCount(String publishedServiceId) 
    throws IOException {
        CarrierPigeon arg = new CarrierPigeon(CMD_GET_ACTIVE_SERVICE_COUNT, publishedServiceId);
        // The cast depends on action answering this command with an Integer. If execute returns
        // null, intValue on the next line throws NullPointerException.
        Integer activeServiceCount = (Integer)execute(arg);
        return activeServiceCount.intValue();
    }
    
    /**
     * 指定されたサービスがアクティブになっているプラットフォームのプロファイルを取得する。
     * @param publishedServiceId 一般サービスID
     * @return プラットフォームプロファイルのコレクション
     */
    public Collection getActivePlatformProfiles(String publishedServiceId) 
    throws IOException {
        CarrierPigeon arg = new CarrierPigeon(CMD_GET_ACTIVE_PLATFORM_PROFILES, publishedServiceId);
        Collection activePlatformProfiles = (Collection)execute(arg);
        return activePlatformProfiles;
    }
    
    //===========================================
    /* Platform Administration functions*/
    //===========================================
    /**
     * {@inheritDoc}
     * @see jp.co.eldeto.system.service.provider.platform.AdministrationConnector#action
     */
    public Object action(Object argV) {
        CarrierPigeon param = (CarrierPigeon)argV;
        int command = param.getCommand();
        
        // The two command codes are 0x0101 and 0x0102, the second being the first plus one. Any
        // other code falls through to the final null.
        if (command == CMD_GET_ACTIVE_SERVICE_COUNT) {
            String serviceId = (String)param.getValue();
            synchronized(getClass()) {
                PlatformManagerMap managerMap = PlatformManagerMap.instance();
                ServiceStatusMap serviceStatusMap = managerMap.getServiceStatus();
                ServiceStatus serviceStatus = (ServiceStatus)serviceStatusMap.get(serviceId);
                // A service with no status entry counts as zero running instances rather than
                // being treated as an error.
                if (serviceStatus == null) return new Integer(0);
                // The count is the size of the same profile collection that the other command
                // returns for this service ID.
                return new Integer(serviceStatus.getProfile().size());
            }
        
        } else if (command == CMD_GET_ACTIVE_PLATFORM_PROFILES) {
            String serviceId = (String)param.getValue();
            PlatformManagerMap managerMap = PlatformManagerMap.instance();
            ServiceStatusMap serviceStatusMap = managerMap.getServiceStatus();
            ServiceStatus serviceStatus = (ServiceStatus)serviceStatusMap.get(serviceId);
            // For an unknown service a new empty ArrayList is returned, so callers get an empty
            // collection instead of null.
            if (serviceStatus == null) return new ArrayList();
            return serviceStatus.getProfile();
            
        } else {
            return null;
        }
    }
    
    private static ServiceStatusInformer _instance = null;
    /**
     * Creates the single instance on the first call and reuses it afterwards. The constructor is
     * private, so this is the only way to obtain an instance.
     */
    public static ServiceStatusInformer instance() {
        if (_instance == null) _instance = new ServiceStatusInformer();
        return _instance;
    }
    private ServiceStatusInformer() {
        super();
    }
}
