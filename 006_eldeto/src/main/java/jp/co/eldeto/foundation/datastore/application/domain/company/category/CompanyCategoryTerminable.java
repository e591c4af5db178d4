package jp.co.eldeto.foundation.datastore.application.domain.company.category;

import java.io.Serializable;

/**
 * 　会社・部課カテゴリ時系列データを表現するドメインオブジェクトです
 * 　現在の所は何もすることがありません
 *
 */
public class CompanyCategoryTerminable implements Serializable
{
}
