package jp.co.eldeto.system.service.provider.platform;

import jp.co.eldeto.system.service.provider.PlatformProfile;

/**
 * サービス⇔プラットフォーム間のコネクションディストリビュータです。
 * 
 */
public interface ServicePlatformConnectionDistributor
{
  /**
   * 送信先プラットフォームのプロファイルを取得します。
   * @return プラットフォームプロファイル
   */
	public PlatformProfile getProfile();
}
