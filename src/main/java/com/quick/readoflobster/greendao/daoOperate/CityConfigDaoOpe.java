package com.quick.readoflobster.greendao.daoOperate;

import android.content.Context;

import com.quick.readoflobster.greendao.DbManager;
import com.quick.readoflobster.greendao.entity.CityConfig;

import java.util.List;

/**
 * 城市配置表操作工具类
 */
public class CityConfigDaoOpe {

	/**
	 * 说明：添加城市数据<br>
	 * @param context 上下文对象
	 * @param cityConfig CityConfig 城市配置实体类
	 * @return void 无返回值
	 */
	public static void saveData(Context context, CityConfig cityConfig){
		DbManager.getDaoSession(context).getCityConfigDao().insertOrReplace(cityConfig);
	}

	/**
	 * 说明：更新城市数据<br>
	 * @param context 上下文对象
	 * @param cityConfig CityConfig 城市配置实体类
	 * @return void 无返回值
	 */
	public static void updateData(Context context, CityConfig cityConfig){
		// Matches the row by the entity's primary key; if no row has that key nothing is written,
		// unlike saveData.
		DbManager.getDaoSession(context).getCityConfigDao().update(cityConfig);
	}

	
	/**
	 * 查询所有城市<br>
	 * @param context 上下文对象
	 * @return List<CityConfig> 城市配置数据
	 */
	public static List<CityConfig> queryAll(Context context){
		// Returns an empty list when no city is stored.
		return DbManager.getDaoSession(context).getCityConfigDao().queryBuilder().build().list();
	}

}
