/*
 * Holds one cached post-category record: a nullable id, a type string, a long time value and the
 * PostCategoryList payload. The nested converter lets greenDAO store that payload as one JSON text
 * column by serializing it with Gson. It passes null through unchanged in both directions.
 */
package com.quick.readoflobster.greendao.entity;

import com.google.gson.Gson;
import com.quick.readoflobster.api.response.model.PostCategoryList;

import org.greenrobot.greendao.converter.PropertyConverter;

public class CategoryList {

    /**
     * Boxed Long so it can be null, unlike the primitive time field.
     */
    private Long id;

    private String type;

    private long time;

    private PostCategoryList postCategoryList;

    /**
     * Argument order is id, type, time, payload. RefreshNews takes its arguments in a different
     * order.
     */
    public CategoryList(Long id, String type, long time,
            PostCategoryList postCategoryList) {
        this.id = id;
        this.type = type;
        this.time = time;
        this.postCategoryList = postCategoryList;
    }

    public CategoryList() {
    }

    public Long getId() {
        return this.id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getType() {
        return this.type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public PostCategoryList getPostCategoryList() {
        return this.postCategoryList;
    }

    public void setPostCategoryList(PostCategoryList postCategoryList) {
        this.postCategoryList = postCategoryList;
    }

    public long getTime() {
        return this.time;
    }

    public void setTime(long time) {
        this.time = time;
    }

    /**
     * Stateless, so greenDAO can create it as needed. Each call builds its own Gson instance.
     */
    public static class PostCategoryConverter implements PropertyConverter<PostCategoryList, String> {

        @Override
        public PostCategoryList convertToEntityProperty(String databaseValue) {
            if (databaseValue == null) {
                return null;
            }
            // Malformed JSON makes Gson throw here rather than return null.
            return new Gson().fromJson(databaseValue,PostCategoryList.class);
        }

        @Override
        public String convertToDatabaseValue(PostCategoryList entityProperty) {
            if (entityProperty == null) {
                return null;
            }
            return new Gson().toJson(entityProperty);
        }
    }

}
