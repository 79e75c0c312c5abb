package com.quick.readoflobster.bean.bubble;

import com.quick.readoflobster.api.response.BaseResult;
import java.io.Serializable;
import java.util.List;

/**
 * One page of bubbles.
 */
public class BubbleAllResp extends BaseResult {
    private List<ListBean> list;
    private boolean more;

    public List<ListBean> getList() {
        return list;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    public boolean isMore() {
        return more;
    }

    public void setMore(boolean more) {
        this.more = more;
    }

    /**
     * A bubble in a list.
     */
    public static class ListBean implements Serializable {
        private String id;
        private String type;
        private String thought;
        private String time;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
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
    }
}
