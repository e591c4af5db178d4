package jp.co.eldeto.framework.base.service.controller;

/**
 * コントローラコンバータがリクエストから生成し、サービスコントローラへ渡すオブジェクトを示す。
 */
public interface ControllerObject {
}
