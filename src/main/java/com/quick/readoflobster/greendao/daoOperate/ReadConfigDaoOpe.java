package com.quick.readoflobster.greendao.daoOperate;

import android.content.Context;

import com.quick.readoflobster.greendao.DbManager;
import com.quick.readoflobster.greendao.dao.ReadConfigDao;
import com.quick.readoflobster.greendao.entity.ReadConfig;

import java.util.List;

/**
 * 阅读配置数据表操作工具类
 */
public class ReadConfigDaoOpe {


	/**
	 * 说明：添加数据<br>
	 * @param context 上下文对象
	 * @param readConfig ReadConfig 阅读实体类
	 * @return void 无返回值
	 */
	public static void insertData(Context context, ReadConfig readConfig){
		// Plain insert: if a row with the same primary key already exists, this throws. Use
		// saveData to overwrite.
		DbManager.getDaoSession(context).getReadConfigDao().insert(readConfig);
	}
	/**
	 * 说明：添加数据<br>
	 * @param context 上下文对象
	 * @param readConfigs List<ReadConfig> 阅读实体类列表
	 * @return void 无返回值
	 */
	public static void insertData(Context context, List<ReadConfig> readConfigs){
		// Null or empty lists are skipped. The batch runs in one transaction, so one failing row
		// rolls back all of them.
		if(readConfigs!=null&&readConfigs.size()>0){
			DbManager.getDaoSession(context).getReadConfigDao().insertInTx(readConfigs);
		}
	}

	/**
	 * 说明：添加数据<br>
	 * @param context 上下文对象
	 * @param readConfig ReadConfig 阅读实体类
	 * @return void 无返回值
	 */
	public static void saveData(Context context, ReadConfig readConfig){
		DbManager.getDaoSession(context).getReadConfigDao().insertOrReplace(readConfig);
	}

	/**
	 * 说明：添加数据<br>
	 * @param context 上下文对象
	 * @param readConfigs List<ReadConfig> 阅读实体类列表
	 * @return void 无返回值
	 */
	public static void saveData(Context context, List<ReadConfig> readConfigs){
		// Same guard as insertData; rows with matching keys are replaced within one transaction.
		if(readConfigs!=null&&readConfigs.size()>0){
			DbManager.getDaoSession(context).getReadConfigDao().insertOrReplaceInTx(readConfigs);
		}
	}

	/**
	 * 说明：删除数据<br>
	 * @param context 上下文对象
	 * @param readConfig ReadConfig 阅读实体类
	 * @return void 无返回值
	 */
	public static void deleteData(Context context, ReadConfig readConfig){
		DbManager.getDaoSession(context).getReadConfigDao().delete(readConfig);
	}

	/**
	 * The argument is the primary key; an unknown key deletes nothing.
	 */
	public static void deleteByKeyData(Context context, long type ){
		DbManager.getDaoSession(context).getReadConfigDao().deleteByKey(type); ;
	}

	/**
	 * 说明：删除所有阅读数据<br>
	 * @param context 上下文对象
	 * @return void 无返回值
	 */
	public static void deleteAllData(Context context){
		DbManager.getDaoSession(context).getReadConfigDao().deleteAll();
	}

	/**
	 * 说明：更新阅读数据<br>
	 * @param context 上下文对象
	 * @param config ReadConfig 阅读实体类
	 * @return void 无返回值
	 */
	public static void updateData(Context context, ReadConfig config){
		DbManager.getDaoSession(context).getReadConfigDao().update(config);
	}


	/**
	 * 说明：查询所有阅读配置数据<br>
	 * @param context 上下文对象
	 * @return List<ReadConfig> 阅读数据
	 */
	public static List<ReadConfig> queryAll(Context context){
		return DbManager.getDaoSession(context).getReadConfigDao().queryBuilder().build().list();
	}
	/**
	 * 说明：根据CODE来查询数据<br>
	 * @param context 上下文对象
	 * @param code 阅读源类型
	 * @return ReadConfig 阅读数据
	 */
	public static ReadConfig queryWhere(Context context,String code){
		// unique() returns null when no row has this code and throws if more than one does.
		ReadConfig mList = DbManager.getDaoSession(context).getReadConfigDao().queryBuilder().
				where(ReadConfigDao.Properties.Code.eq(code)).unique();
		return mList;
	}


	/**
	 * Strictly earlier than time; equal timestamps are excluded.
	 */
	public static List<ReadConfig> queryTimeWhere(Context context, long time){
		List<ReadConfig> mList = DbManager.getDaoSession(context).getReadConfigDao().queryBuilder().
				where(ReadConfigDao.Properties.Time.lt(time)).list();
		return mList;
	}

	/**
	 * Page is zero-based: page 2 with limit 20 skips 40 rows and returns rows 41 to 60.
	 */
	public static List<ReadConfig>  queryPaging(int page,int limit, Context context){
		//跳过前 page*limit 条数据，取 limit 条
		return DbManager.getDaoSession(context).getReadConfigDao().queryBuilder().offset(page * limit).limit(limit).list();
	}
}
