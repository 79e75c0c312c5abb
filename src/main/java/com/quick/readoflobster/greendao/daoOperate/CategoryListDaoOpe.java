/*
 * Static helpers reach the category table through the DAO from DbManager's session for the given
 * context, and keep no state of their own. Each method runs one greenDAO query or write.
 */
package com.quick.readoflobster.greendao.daoOperate;

import android.content.Context;

import com.quick.readoflobster.greendao.DbManager;
import com.quick.readoflobster.greendao.dao.CategoryListDao;
import com.quick.readoflobster.greendao.entity.CategoryList;

import java.util.List;

/**
 * 栏目数据表操作工具类
 */
public class CategoryListDaoOpe {

	/**
	 * 说明：添加栏目数据<br>
	 * @param context 上下文对象
	 * @param categoryList CategoryList 栏目实体类
	 * @return void 无返回值
	 */
	public static void saveData(Context context, CategoryList categoryList){
		// insertOrReplace overwrites any row with the same primary key, so saving the same
		// category twice leaves one row.
		DbManager.getDaoSession(context).getCategoryListDao().insertOrReplace(categoryList);
	}

	/**
	 * 说明：查询所有栏目数据<br>
	 * @param context 上下文对象
	 * @return List<CategoryList> 栏目数据
	 */
	public static List<CategoryList> queryAll(Context context){
		return DbManager.getDaoSession(context).getCategoryListDao().queryBuilder().build().list();
	}
	/**
	 * 说明：根据类型来查询数据<br>
	 * @param context 上下文对象
	 * @param type 类型
	 * @return List<CategoryList> 栏目数据
	 */
	public static List<CategoryList> queryTypeWhere(Context context,String type){
		List<CategoryList> mList = DbManager.getDaoSession(context).getCategoryListDao().queryBuilder().
				where(CategoryListDao.Properties.Type.eq(type)).list();
		return mList;
	}


	/**
	 * Time.lt is a strict less-than: with time 1000, a row stamped 999 is returned but one stamped
	 * 1000 is not.
	 */
	public static List<CategoryList> queryTimeWhere(Context context,long time){
		List<CategoryList> mList = DbManager.getDaoSession(context).getCategoryListDao().queryBuilder().
				where(CategoryListDao.Properties.Time.lt(time)).list();
		return mList;
	}

	/**
	 * Despite its name, type is passed to deleteByKey as the primary key value.
	 */
	public static void deleteByKeyData(Context context, long type ){
		DbManager.getDaoSession(context).getCategoryListDao().deleteByKey(type);
	}

	
}
