/*
 * Declares a filter in a handler chain whose only addition to the inherited filter is getName,
 * which reports the fully qualified name of the provider-side accessible-link filter event.
 */
package jp.co.eldeto.foundation.service.client.application.content;

import jp.co.eldeto.foundation.service.client.application.HTTPActionEventFilterHandler;
import jp.co.eldeto.foundation.service.client.application.HTTPActionEventHandler;

/**
 * アクセシビリティサポート：リンク書き換え<br>
 * リンクをProxy経由のURLに書き換える<br>
 * 機能を強制的に有効化します。<br>
 */
public class AccessibleLinkHTTPActionEventFilterHandler extends HTTPActionEventFilterHandler {

    private static final String EVENT_CLASS_NAME = "jp.co.eldeto.foundation.service.provider.application.core.AccessibleLinkFilterHTTPActionEvent";

    /**
     * インスタンス生成
     *
     * @param next：次処理となるフィルタ、イベントハンドラ
     */
    public AccessibleLinkHTTPActionEventFilterHandler(HTTPActionEventHandler next) {
        // The next filter or handler must already exist when this one is built, so a chain is
        // assembled from its inner end outward.
        super(next);
    }

    public String getName() {
        return EVENT_CLASS_NAME;
    }

}
