/*
 * Models one page of a user's activity feed: the owning user, a list of entries and a flag for
 * further pages. Each entry names its action and target in two strings and carries the matching
 * object in one of four slots, bubble, post, comment or reply. Bubbles reuse
 * BubbleAllResp.ListBean, and comments and replies reuse the package's top-level ListBean. Nothing
 * here ties the filled slot to obj_type, so a reader must null-check the slot it reads.
 */
package com.quick.readoflobster.bean.bubble;

import com.quick.readoflobster.api.response.BaseResult;
import java.io.Serializable;
import java.util.List;

/**
 * One page of a user's activity: bubbles posted, comments and replies on bubbles and posts.
 */
public class DynamicAllResp extends BaseResult {
    private List<ListBean> list;
    /**
     * The feed owner, typed as DynamicAllResp.UserBean; each entry's user is the separate nested
     * ListBean.UserBean, even though both have the same three fields.
     */
    private UserBean user;
    /**
     * Stays false when never set, which reads as no further page.
     */
    private boolean more;

    public List<ListBean> getList() {
        return list;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    public UserBean getUser() {
        return user;
    }

    public void setUser(UserBean user) {
        this.user = user;
    }

    public boolean isMore() {
        return more;
    }

    public void setMore(boolean more) {
        this.more = more;
    }

    /**
     * The user whose activity it is.
     */
    public static class UserBean implements Serializable {
        private String id;
        private String nickname;
        private String portrait;

        /**
         * The user id is a String, unlike the int ids of TopicBean and ReplysBean elsewhere in
         * this package.
         */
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
     * One activity entry: what was done (opts_type) on what (obj_type), with the bubble, post, comment or reply concerned.
     */
    public static class ListBean implements Serializable {
        private String id;
        /**
         * Kept as the raw string; no parsing or format is applied here.
         */
        private String time;
        /**
         * Both type fields are free strings with no enum or check, so whatever value is set is
         * kept, and code choosing which slot below to read must compare them itself.
         */
        private String opts_type;
        private String obj_type;
        /**
         * Inside ListBean the simple name UserBean resolves to the nested ListBean.UserBean
         * declared below, not to DynamicAllResp.UserBean, so the outer bean can't be assigned
         * here.
         */
        private UserBean user;
        /**
         * The bubble type is borrowed from BubbleAllResp, so any change to that class changes what
         * this slot holds.
         */
        private BubbleAllResp.ListBean bubble;
        private PostBean post;
        /**
         * Fully qualified because inside this class the simple name ListBean means
         * DynamicAllResp.ListBean itself; comment and reply both use the package's top-level
         * comment bean.
         */
        private com.quick.readoflobster.bean.bubble.ListBean comment;
        private com.quick.readoflobster.bean.bubble.ListBean reply;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getTime() {
            return time;
        }

        public void setTime(String time) {
            this.time = time;
        }

        public String getOpts_type() {
            return opts_type;
        }

        public void setOpts_type(String opts_type) {
            this.opts_type = opts_type;
        }

        public String getObj_type() {
            return obj_type;
        }

        public void setObj_type(String obj_type) {
            this.obj_type = obj_type;
        }

        public UserBean getUser() {
            return user;
        }

        public void setUser(UserBean user) {
            this.user = user;
        }

        public BubbleAllResp.ListBean getBubble() {
            return bubble;
        }

        public void setBubble(BubbleAllResp.ListBean bubble) {
            this.bubble = bubble;
        }

        public PostBean getPost() {
            return post;
        }

        public void setPost(PostBean post) {
            this.post = post;
        }

        public com.quick.readoflobster.bean.bubble.ListBean getComment() {
            return comment;
        }

        public void setComment(com.quick.readoflobster.bean.bubble.ListBean comment) {
            this.comment = comment;
        }

        public com.quick.readoflobster.bean.bubble.ListBean getReply() {
            return reply;
        }

        public void setReply(com.quick.readoflobster.bean.bubble.ListBean reply) {
            this.reply = reply;
        }

        /**
         * Who did it.
         */
        public static class UserBean implements Serializable {
            /**
             * Same fields as the outer UserBean but a distinct class, so values must be copied
             * field by field to move from one to the other.
             */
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
         * The article concerned.
         */
        public static class PostBean implements Serializable {
            /**
             * All five are strings, id included; code and type are kept exactly as set, with no
             * meaning enforced here.
             */
            private String id;
            private String code;
            private String type;
            private String title;
            private String thumb;

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public String getCode() {
                return code;
            }

            public void setCode(String code) {
                this.code = code;
            }

            public String getType() {
                return type;
            }

            public void setType(String type) {
                this.type = type;
            }

            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public String getThumb() {
                return thumb;
            }

            public void setThumb(String thumb) {
                this.thumb = thumb;
            }
        }
    }
}
