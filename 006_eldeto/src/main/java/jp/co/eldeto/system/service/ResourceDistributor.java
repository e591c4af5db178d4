/*
 * Service provider whose fire callback accepts a profile and performs no action.
 */
package jp.co.eldeto.system.service;

import jp.co.eldeto.bin.server.core.ServiceProfile;

public class ResourceDistributor extends AbstractServiceProvider {
    
    public void fire(ServiceProfile profile){
        // 何もしません。
    }
}
