/*
 * Robolectric tests of the greenDAO cache helpers, each calling the static DaoOpe methods with the
 * application context. Rows are saved, found by a time cut-off or by type, deleted by id and then
 * counted again. The time queries are expected to return only rows strictly older than the
 * cut-off. The stored PostList and PostCategoryList values must come back whole, nested lists and
 * flags included.
 */
package com.quick.readoflobster.greendao;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.quick.readoflobster.api.response.model.Post;
import com.quick.readoflobster.api.response.model.PostCategory;
import com.quick.readoflobster.api.response.model.PostCategoryList;
import com.quick.readoflobster.api.response.model.PostList;
import com.quick.readoflobster.greendao.daoOperate.CategoryListDaoOpe;
import com.quick.readoflobster.greendao.daoOperate.CityConfigDaoOpe;
import com.quick.readoflobster.greendao.daoOperate.ReadConfigDaoOpe;
import com.quick.readoflobster.greendao.daoOperate.RefreshNewsDaoOpe;
import com.quick.readoflobster.greendao.entity.CategoryList;
import com.quick.readoflobster.greendao.entity.CityConfig;
import com.quick.readoflobster.greendao.entity.ReadConfig;
import com.quick.readoflobster.greendao.entity.RefreshNews;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Collections;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class CacheDaoTest {

    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void readMarksOlderThanTheCutOffAreFoundAndDeleted() {
        // Each row is saved with a null id and later read back with a non-null one from getId. The
        // three times sit below, at and above the cut-off of 2000.
        ReadConfigDaoOpe.saveData(context, new ReadConfig(null, "old", 1000L));
        ReadConfigDaoOpe.saveData(context, new ReadConfig(null, "cut", 2000L));
        ReadConfigDaoOpe.saveData(context, new ReadConfig(null, "new", 3000L));

        List<ReadConfig> old = ReadConfigDaoOpe.queryTimeWhere(context, 2000L);
        // Only 1000 lies below 2000, so the row saved at exactly 2000 is not returned.
        assertEquals(1, old.size());
        assertEquals("old", old.get(0).getCode());

        ReadConfigDaoOpe.deleteByKeyData(context, old.get(0).getId());
        assertTrue(ReadConfigDaoOpe.queryTimeWhere(context, 2000L).isEmpty());
        // Deleting the old row leaves the ones at 2000 and 3000.
        assertEquals(2, ReadConfigDaoOpe.queryAll(context).size());
    }

    @Test
    public void refreshHistoryKeepsItsPostsThroughTheDatabase() {
        Post post = new Post();
        post.setId(41);
        post.setTitle("Stored title");
        PostList page = new PostList();
        page.setList(Collections.singletonList(post));
        page.setMore(true);
        // One page is saved at 500 and an empty page at 9000. The cut-off of 1000 finds only the
        // first, whose post title and more flag must survive storage.
        RefreshNewsDaoOpe.saveData(context, new RefreshNews(null, page, "article", 500L));
        RefreshNewsDaoOpe.saveData(context, new RefreshNews(null, new PostList(), "article", 9000L));

        List<RefreshNews> old = RefreshNewsDaoOpe.queryTimeWhere(context, 1000L);
        assertEquals(1, old.size());
        assertEquals("Stored title", old.get(0).getPostList().getList().get(0).getTitle());
        assertTrue(old.get(0).getPostList().isMore());

        RefreshNewsDaoOpe.deleteByKeyData(context, old.get(0).getId());
        assertTrue(RefreshNewsDaoOpe.queryTimeWhere(context, 1000L).isEmpty());
        // After the delete, the row at 9000 is the only one left for the article type.
        assertEquals(1, RefreshNewsDaoOpe.queryTypeWhere(context, "article").size());
    }

    @Test
    public void categoriesAreCachedByTypeAndExpireByTime() {
        PostCategory category = new PostCategory();
        category.setId(37);
        category.setName("Local");
        PostCategoryList categories = new PostCategoryList();
        categories.setPostCategoryList(Collections.singletonList(category));
        CategoryListDaoOpe.saveData(context, new CategoryList(null, "article", 100L, categories));

        List<CategoryList> cached = CategoryListDaoOpe.queryTypeWhere(context, "article");
        assertEquals("Local", cached.get(0).getPostCategoryList().getPostCategoryList().get(0).getName());

        // A cut-off of 200 finds the row saved at 100. Deleting it by id must leave the table
        // empty.
        CategoryListDaoOpe.deleteByKeyData(context, CategoryListDaoOpe.queryTimeWhere(context, 200L).get(0).getId());
        assertTrue(CategoryListDaoOpe.queryAll(context).isEmpty());
    }

    @Test
    public void thePickedCityReplacesTheOneBefore() {
        // Both saves use id 1, and the test expects the second to replace the first rather than
        // add a row.
        CityConfigDaoOpe.saveData(context, new CityConfig(1L, "Hangzhou"));
        CityConfigDaoOpe.saveData(context, new CityConfig(1L, "Suzhou"));

        List<CityConfig> cities = CityConfigDaoOpe.queryAll(context);
        assertEquals(1, cities.size());
        assertEquals("Suzhou", cities.get(0).getCity());
    }
}
