package com.quick.readoflobster.api.response;

import java.io.Serializable;
import java.util.List;

/**
 * The user's red-packet cards.
 */
public class PacketCardResp extends BaseResult {
    private List<ResultBean> result;

    public List<ResultBean> getResult() {
        return result;
    }

    public void setResult(List<ResultBean> result) {
        this.result = result;
    }

    /**
     * A red-packet card.
     */
    public static class ResultBean implements Serializable {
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
}
