/*
 * Holds one cached post-list record: a nullable id, a PostList payload, a type string and a long
 * time value. The nested converter stores the payload as a JSON string through Gson for greenDAO
 * and maps null to null both ways.
 */
package com.quick.readoflobster.greendao.entity;

import com.google.gson.Gson;
import com.quick.readoflobster.api.response.model.PostList;

import org.greenrobot.greendao.converter.PropertyConverter;

public class RefreshNews {

    private Long id;

    private String type;

    private long time;

    private PostList postList;

    /**
     * The payload comes second here, before type and time, unlike CategoryList's constructor.
     * Swapping the two string-like positions will not compile, but callers must follow this order.
     */
    public RefreshNews(Long id, PostList postList, String type, long time) {
        this.id = id;
        this.postList = postList;
        this.type = type;
        this.time = time;
    }

    public RefreshNews() {
    }

    public Long getId() {
        return this.id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public PostList getPostList() {
        return this.postList;
    }

    public void setPostList(PostList postList) {
        this.postList = postList;
    }

    public String getType() {
        return this.type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public long getTime() {
        return this.time;
    }

    public void setTime(long time) {
        this.time = time;
    }


    /**
     * Same pattern as the category converter: a fresh Gson per call and null kept as null.
     */
    public static class PostListConverter implements PropertyConverter<PostList, String> {

        @Override
        public PostList convertToEntityProperty(String databaseValue) {
            if (databaseValue == null) {
                return null;
            }
            // A stored string that is not valid JSON for PostList makes fromJson throw.
            return new Gson().fromJson(databaseValue,PostList.class);
        }

        @Override
        public String convertToDatabaseValue(PostList entityProperty) {
            if (entityProperty == null) {
                return null;
            }
            return new Gson().toJson(entityProperty);
        }
    }


}
