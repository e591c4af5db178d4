/*
 * Lets a component report the values NodePanel.getDOMValues gathers.
 */
package jp.co.eldeto.tools.admin.view.config;

import java.util.List;

/**
 * DOMコンテナインタフェース
 *
 */
public interface DomContainer {

  List getDomValue();

}
