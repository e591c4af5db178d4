/*
 * Answers the request with the PlatformProfile singleton, ignoring the argument entirely, so the
 * caller receives the running platform's profile object.
 */
package jp.co.eldeto.system.service.provider.administration;

import java.io.Serializable;

import jp.co.eldeto.system.service.provider.PlatformProfile;

/**
 * プラットフォームのプロファイル情報を確認する要求を扱います。
 */
public class Request4PlatformProfile extends AbstractServerRequest implements Serializable {
    public Request4PlatformProfile() {
        super();
    }

    @Override
    public Object action(Object arg) {
        return PlatformProfile.instance();
    }
}
