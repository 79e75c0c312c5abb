package com.quick.readoflobster.greendao.daoOperate;

import android.content.Context;

import com.quick.readoflobster.greendao.DbManager;
import com.quick.readoflobster.greendao.dao.RefreshNewsDao;
import com.quick.readoflobster.greendao.entity.RefreshNews;

import java.util.List;

/**
 * 新闻缓存数据表操作工具类
 */
public class RefreshNewsDaoOpe {

	/**
	 * 说明：添加新闻缓存数据<br>
	 * @param context 上下文对象
	 * @param refreshNews RefreshNews 新闻缓存实体类
	 * @return void 无返回值
	 */
	public static void saveData(Context context, RefreshNews refreshNews){
		// Overwrites a row with the same primary key rather than throwing.
		DbManager.getDaoSession(context).getRefreshNewsDao().insertOrReplace(refreshNews);
	}

	/**
	 * 说明：查询早于指定时间的新闻缓存数据<br>
	 * @param context 上下文对象
	 * @param time 时间
	 * @return List<RefreshNews> 新闻缓存数据
	 */
	public static List<RefreshNews> queryTimeWhere(Context context,long time){
		// Strict less-than: entries stamped exactly at time are kept out of the result.
		List<RefreshNews> mList = DbManager.getDaoSession(context).getRefreshNewsDao().queryBuilder().
				where(RefreshNewsDao.Properties.Time.lt(time)).list();
		return mList;
	}

	/**
	 * Zero-based: page 0 with limit 10 returns rows 1 to 10, and page 3 returns rows 31 to 40.
	 */
	public static List<RefreshNews> queryPaging(int page, int limit, Context context){
		//跳过前 page*limit 条数据，取 limit 条
		return DbManager.getDaoSession(context).getRefreshNewsDao().queryBuilder().offset(page * limit).limit(limit).list();
	}

	/**
	 * 说明：查询所有缓存的新闻<br>
	 * @param context 上下文对象
	 * @return List<RefreshNews> 缓存的新闻
	 */
	public static List<RefreshNews> queryAll(Context context){
		return DbManager.getDaoSession(context).getRefreshNewsDao().queryBuilder().build().list();
	}

	/**
	 * 说明：根据类型来查询数据<br>
	 * @param context 上下文对象
	 * @param type 类型
	 * @return List<RefreshNews> 新闻缓存数据
	 */
	public static List<RefreshNews> queryTypeWhere(Context context,String type){
		// Exact match on type; returns an empty list when no entry has this type.
		List<RefreshNews> mList = DbManager.getDaoSession(context).getRefreshNewsDao().queryBuilder().
				where(RefreshNewsDao.Properties.Type.eq(type)).list();
		return mList;
	}

	/**
	 * Removes by primary key; a missing key is not an error.
	 */
	public static void deleteByKeyData(Context context, long type ){
		DbManager.getDaoSession(context).getRefreshNewsDao().deleteByKey(type);
	}


}
