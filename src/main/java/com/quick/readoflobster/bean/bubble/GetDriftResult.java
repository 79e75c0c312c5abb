/*
 * Describes a single bubble in one response: identity, text, time, counts and a liked flag at the
 * top level, with nested beans for author, topic and media. Pictures come as a list and a video as
 * a single object, both of the same VideoBean type of id, cover and resource. Nothing here
 * requires that only one of the two is filled.
 */
package com.quick.readoflobster.bean.bubble;

import com.quick.readoflobster.api.response.BaseResult;
import java.io.Serializable;
import java.util.List;

/**
 * A bubble with its author, topic, text, pictures or video and counts; its kind (text, image, video) is BaseResult's type.
 */
public class GetDriftResult extends BaseResult {
    private String id;
    private String thought;
    private String time;
    /**
     * The counts are ints and stay 0 when never set; liked likewise stays false.
     */
    private int comment_count;
    private int liked_count;
    private boolean liked;
    private UserBean user;
    private TopicBean topic;
    /**
     * Pictures use VideoBean too, so each picture has a cover and a resource string just like a
     * video; a list never set stays null rather than empty.
     */
    private List<VideoBean> images;
    /**
     * A single object, null when never set.
     */
    private VideoBean video;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getThought() {
        return thought;
    }

    public void setThought(String thought) {
        this.thought = thought;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public int getComment_count() {
        return comment_count;
    }

    public void setComment_count(int comment_count) {
        this.comment_count = comment_count;
    }

    public int getLiked_count() {
        return liked_count;
    }

    public void setLiked_count(int liked_count) {
        this.liked_count = liked_count;
    }

    public boolean isLiked() {
        return liked;
    }

    public void setLiked(boolean liked) {
        this.liked = liked;
    }

    public UserBean getUser() {
        return user;
    }

    public void setUser(UserBean user) {
        this.user = user;
    }

    public TopicBean getTopic() {
        return topic;
    }

    public void setTopic(TopicBean topic) {
        this.topic = topic;
    }

    public List<VideoBean> getImages() {
        return images;
    }

    public void setImages(List<VideoBean> images) {
        this.images = images;
    }

    public VideoBean getVideo() {
        return video;
    }

    public void setVideo(VideoBean video) {
        this.video = video;
    }

    /**
     * The author.
     */
    public static class UserBean implements Serializable {
        private String id;
        private String nickname;
        private String portrait;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getNickname() {
            return nickname;
        }

        public void setNickname(String nickname) {
            this.nickname = nickname;
        }

        public String getPortrait() {
            return portrait;
        }

        public void setPortrait(String portrait) {
            this.portrait = portrait;
        }
    }

    /**
     * The topic.
     */
    public static class TopicBean implements Serializable {
        /**
         * The topic id is an int while user and media ids are strings; TopicBean has the same two
         * fields as TopicResult but is a separate class, so one can't stand in for the other.
         */
        private int id;
        private String name;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }
    }

    /**
     * A picture or video of the bubble.
     */
    public static class VideoBean implements Serializable {
        /**
         * Shared by the images list and the video field above, so a change here changes both.
         */
        private String id;
        private String cover;
        private String resource;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getCover() {
            return cover;
        }

        public void setCover(String cover) {
            this.cover = cover;
        }

        public String getResource() {
            return resource;
        }

        public void setResource(String resource) {
            this.resource = resource;
        }
    }
}
